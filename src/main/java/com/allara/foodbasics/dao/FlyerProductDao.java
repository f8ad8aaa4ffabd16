/*
 * Maps FlyerProduct objects to rows of the FLYER_PRODUCT SQLite table for greenDAO, which calls
 * these methods when it inserts, updates, loads and refreshes entities. Each of the 25 fields has
 * one fixed position that four places share: its Property ordinal, its column in createTable, its
 * 1-based statement bind index (ordinal + 1) and its cursor column (offset + ordinal). Writing
 * goes through one of the two bindValues methods, reading goes through readKey and the two
 * readEntity methods, and after an insert updateKeyAfterInsert copies the new row id back onto the
 * object. Reordering, adding or removing a field means changing all of these places together, or
 * values land in the wrong columns.
 */
package com.allara.foodbasics.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.foodbasics.model.FlyerProduct;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FLYER_PRODUCT".
 * */
public class FlyerProductDao extends AbstractDao<FlyerProduct, Long> {

    /**
     * Must match the quoted table name in the create and drop SQL below.
     */
    public static final String TABLENAME = "FLYER_PRODUCT";

    /**
     * Properties of entity FlyerProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the position readEntity reads (offset + ordinal) and bindValues binds
         * (ordinal + 1), so Id at 0 binds at index 1 and TimeStamps at 24 binds at index 25. The
         * key field maps to the column "_id", not "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property PrePriceText = new Property(3, String.class, "prePriceText", false, "PRE_PRICE_TEXT");
        public final static Property PriceText = new Property(4, String.class, "priceText", false, "PRICE_TEXT");
        public final static Property PostPriceText = new Property(5, String.class, "postPriceText", false, "POST_PRICE_TEXT");
        public final static Property SaleStory = new Property(6, String.class, "saleStory", false, "SALE_STORY");
        public final static Property DollarsOff = new Property(7, String.class, "dollarsOff", false, "DOLLARS_OFF");
        public final static Property PercentOff = new Property(8, String.class, "percentOff", false, "PERCENT_OFF");
        /**
         * Date fields are kept in INTEGER columns: bindValues stores Date.getTime() epoch
         * milliseconds and readEntity rebuilds the Date from that long.
         */
        public final static Property ValidFrom = new Property(9, java.util.Date.class, "validFrom", false, "VALID_FROM");
        public final static Property ValidTo = new Property(10, java.util.Date.class, "validTo", false, "VALID_TO");
        public final static Property Images = new Property(11, String.class, "images", false, "IMAGES");
        public final static Property ImageUrl = new Property(12, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * Properties with primitive types (int, float, boolean, long) match NOT NULL columns, so
         * they are bound and read without any null check.
         */
        public final static Property Page = new Property(13, int.class, "page", false, "PAGE");
        public final static Property DisclaimerText = new Property(14, String.class, "disclaimerText", false, "DISCLAIMER_TEXT");
        public final static Property PageRelativeLeftOffset = new Property(15, float.class, "pageRelativeLeftOffset", false, "PAGE_RELATIVE_LEFT_OFFSET");
        public final static Property PageRelativeTopOffset = new Property(16, float.class, "pageRelativeTopOffset", false, "PAGE_RELATIVE_TOP_OFFSET");
        public final static Property Width = new Property(17, float.class, "width", false, "WIDTH");
        public final static Property Height = new Property(18, float.class, "height", false, "HEIGHT");
        public final static Property WebUrl = new Property(19, String.class, "webUrl", false, "WEB_URL");
        public final static Property ItemType = new Property(20, int.class, "itemType", false, "ITEM_TYPE");
        public final static Property Quantity = new Property(21, int.class, "quantity", false, "QUANTITY");
        public final static Property Note = new Property(22, String.class, "note", false, "NOTE");
        /**
         * A boolean is stored as INTEGER 1 or 0.
         */
        public final static Property Collected = new Property(23, boolean.class, "collected", false, "COLLECTED");
        public final static Property TimeStamps = new Property(24, long.class, "timeStamps", false, "TIME_STAMPS");
    }

    /**
     * Constructor for use inside a DaoSession; the single-argument one below works from the
     * DaoConfig alone.
     */
    public FlyerProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public FlyerProductDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "FLYER_PRODUCT"
        // (...) and does nothing when the table exists; with false SQLite raises an error if it
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here follows the Properties ordinals. "_id" is INTEGER PRIMARY KEY without
        // AUTOINCREMENT, so it is SQLite's rowid alias: inserting a NULL id gets a fresh rowid,
        // but ids of deleted rows at the top of the range can be handed out again. Nullable object
        // fields get plain column types, primitive fields are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint
                + "\"FLYER_PRODUCT\" (\"_id\" INTEGER PRIMARY KEY ,\"NAME\" TEXT,\"DESCRIPTION\" TEXT,\"PRE_PRICE_TEXT\" TEXT,\"PRICE_TEXT\" TEXT,\"POST_PRICE_TEXT\" TEXT,\"SALE_STORY\" TEXT,\"DOLLARS_OFF\" TEXT,\"PERCENT_OFF\" TEXT,\"VALID_FROM\" INTEGER,\"VALID_TO\" INTEGER,\"IMAGES\" TEXT,\"IMAGE_URL\" TEXT,\"PAGE\" INTEGER NOT NULL ,\"DISCLAIMER_TEXT\" TEXT,\"PAGE_RELATIVE_LEFT_OFFSET\" REAL NOT NULL ,\"PAGE_RELATIVE_TOP_OFFSET\" REAL NOT NULL ,\"WIDTH\" REAL NOT NULL ,\"HEIGHT\" REAL NOT NULL ,\"WEB_URL\" TEXT,\"ITEM_TYPE\" INTEGER NOT NULL ,\"QUANTITY\" INTEGER NOT NULL ,\"NOTE\" TEXT,\"COLLECTED\" INTEGER NOT NULL ,\"TIME_STAMPS\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLYER_PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long getKey(FlyerProduct entity) {
        // Unlike hasKey, this accepts a null entity and returns null for it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FlyerProduct entity) {
        // The entity must not be null; a null id means the object has no row yet.
        return entity
                .getId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first column of the row slice starting at offset; a NULL "_id"
        // reads as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor
                .getLong(offset + 0);
    }

    @Override
    public final Long updateKeyAfterInsert(FlyerProduct entity, long rowId) {
        // rowId is the id SQLite assigned on insert, which equals "_id" because that column is the
        // rowid alias; storing it lets later updates and deletes target this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FlyerProduct entity) {
        // Needed because a statement is reused across entities: null fields are skipped below and
        // must end up as SQL NULL, not as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves "_id" unbound, so SQLite chooses the row id on insert.
        if (id != null) stmt.bindLong(1, id);

        String name = entity.getName();
        if (name != null) stmt.bindString(2, name);

        String description  = entity.getDescription();
        if (description != null) stmt.bindString(3, description);

        String prePriceText = entity.getPrePriceText();
        if (prePriceText != null) stmt.bindString(4, prePriceText);

        String priceText = entity.getPriceText();
        if (priceText != null) stmt.bindString(5, priceText);

        String postPriceText = entity.getPostPriceText();
        if (postPriceText != null) stmt.bindString(6, postPriceText);

        String saleStory = entity.getSaleStory();
        if (saleStory != null) stmt.bindString(7, saleStory);

        String dollarsOff = entity.getDollarsOff();
        if (dollarsOff != null) stmt.bindString(8, dollarsOff);

        String percentOff = entity.getPercentOff();
        if (percentOff != null) stmt.bindString(9, percentOff);

        java.util.Date validFrom = entity.getValidFrom();
        // Example: a Date 1000 ms after the epoch binds 1000; a null Date leaves VALID_FROM NULL.
        if (validFrom != null) stmt.bindLong(10, validFrom.getTime());

        java.util.Date validTo = entity.getValidTo();
        if (validTo != null) stmt.bindLong(11, validTo.getTime());

        String images = entity.getImages();
        if (images != null) stmt.bindString(12, images);

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) stmt.bindString(13, imageUrl);

        // Primitives are bound unconditionally, matching the NOT NULL columns.
        stmt.bindLong(14, entity.getPage());

        String disclaimer = entity.getDisclaimerText();
        if (disclaimer != null) stmt.bindString(15, disclaimer);

        // The float fields widen to double for binding; readEntity narrows them back with
        // getFloat.
        stmt.bindDouble(16, entity.getPageRelativeLeftOffset());
        stmt.bindDouble(17, entity.getPageRelativeTopOffset());
        stmt.bindDouble(18, entity.getWidth());
        stmt.bindDouble(19, entity.getHeight());

        String webUrl = entity.getWebUrl();
        if (webUrl != null) stmt.bindString(20, webUrl);
        stmt.bindLong(21, entity.getItemType());
        stmt.bindLong(22, entity.getQuantity());
        String note = entity.getNote();
        if (note != null) stmt.bindString(23, note);
        // true binds 1 and false binds 0; readEntity treats any non-zero value as true.
        stmt.bindLong(24, entity.getCollected() ? 1L : 0L);
        stmt.bindLong(25, entity.getTimeStamps());
    }

    @Override
    public FlyerProduct readEntity(Cursor cursor, int offset) {
        // Builds a new FlyerProduct through its constructor, whose argument order must follow the
        // ordinals. offset lets this row's columns start anywhere in the cursor, such as after
        // another table's columns in a joined query. Object columns check isNull so NULL becomes
        // null instead of a default value; primitive columns are read directly since the schema
        // forbids NULL there.
        FlyerProduct entity = new FlyerProduct(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // prePriceText
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // priceText
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // postPriceText
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // saleStory
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dollarsOff
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // percentOff
                cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // validFrom
                cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // validTo
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // images
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // imageUrl
                cursor.getInt(offset + 13), // page
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // disclaimerText
                cursor.getFloat(offset + 15), // pageRelativeLeftOffset
                cursor.getFloat(offset + 16), // pageRelativeTopOffset
                cursor.getFloat(offset + 17), // width
                cursor.getFloat(offset + 18), // height
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // webUrl
                cursor.getInt(offset + 20),                                        // itemType
                cursor.getInt(offset + 21),                                        // quantity
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // note
                cursor.getShort(offset + 23) != 0,                                        // collected
                cursor.getLong(offset + 24)                                        // timeStamps
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FlyerProduct entity, int offset) {
        // Same column mapping as the constructor form, but it writes into an existing instance so
        // an object already in memory can be refreshed; every field is overwritten, the id
        // included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrePriceText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPriceText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPostPriceText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSaleStory(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDollarsOff(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPercentOff(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setValidFrom(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setValidTo(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setImages(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImageUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPage(cursor.getInt(offset + 13));
        entity.setDisclaimerText(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPageRelativeLeftOffset(cursor.getFloat(offset + 15));
        entity.setPageRelativeTopOffset(cursor.getFloat(offset + 16));
        entity.setWidth(cursor.getFloat(offset + 17));
        entity.setHeight(cursor.getFloat(offset + 18));
        entity.setWebUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setItemType(cursor.getInt(offset + 20));
        entity.setQuantity(cursor.getInt(offset + 21));
        entity.setNote(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCollected(cursor.getShort(offset + 23) != 0);
        entity.setTimeStamps(cursor.getLong(offset + 24));
    }

     /**
      * Same binding as the DatabaseStatement version, for Android's SQLiteStatement; the indexes
      * and null handling of the two methods must stay identical.
      */
     @Override
    public final void bindValues(SQLiteStatement stmt, FlyerProduct entity) {
		stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description  = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String prePriceText = entity.getPrePriceText();
        if (prePriceText != null) {
            stmt.bindString(4, prePriceText);
        }

        String priceText = entity.getPriceText();
        if (priceText != null) {
            stmt.bindString(5, priceText);
        }

        String postPriceText = entity.getPostPriceText();
        if (postPriceText != null) {
            stmt.bindString(6, postPriceText);
        }

        String saleStory = entity.getSaleStory();
        if (saleStory != null) {
            stmt.bindString(7, saleStory);
        }

        String dollarsOff = entity.getDollarsOff();
        if (dollarsOff != null) {
            stmt.bindString(8, dollarsOff);
        }

        String percentOff = entity.getPercentOff();
        if (percentOff != null) {
            stmt.bindString(9, percentOff);
        }

        java.util.Date validFrom = entity.getValidFrom();
        if (validFrom != null) {
            stmt.bindLong(10, validFrom.getTime());
        }

        java.util.Date validTo = entity.getValidTo();
        if (validTo != null) {
            stmt.bindLong(11, validTo.getTime());
        }

        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(12, images);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(13, imageUrl);
        }

        stmt.bindLong(14, entity.getPage());

        String disclaimer = entity.getDisclaimerText();
        if (disclaimer != null) {
            stmt.bindString(15, disclaimer);
        }

        stmt.bindDouble(16, entity.getPageRelativeLeftOffset());
        stmt.bindDouble(17, entity.getPageRelativeTopOffset());
        stmt.bindDouble(18, entity.getWidth());
        stmt.bindDouble(19, entity.getHeight());

        String webUrl = entity.getWebUrl();
        if (webUrl != null) {
            stmt.bindString(20, webUrl);
        }

        stmt.bindLong(21, entity.getItemType());
        stmt.bindLong(22, entity.getQuantity());
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(23, note);
        }
        stmt.bindLong(24, entity.getCollected() ? 1L : 0L);
        stmt.bindLong(25, entity.getTimeStamps());
    }

}
