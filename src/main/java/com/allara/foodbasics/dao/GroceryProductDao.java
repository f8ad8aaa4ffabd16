/*
 * Maps GroceryProduct objects to rows of the GROCERY_PRODUCT SQLite table for greenDAO in the same
 * way: each of the seven fields has one position shared by its Property ordinal, its column in
 * createTable, its bind index (ordinal + 1) and its cursor column (offset + ordinal). The two
 * bindValues methods write an object into an insert or update statement, the readEntity methods
 * build or refresh objects from cursor rows, and updateKeyAfterInsert stores the new row id on the
 * object.
 */
package com.allara.foodbasics.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.foodbasics.model.GroceryProduct;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GROCERY_PRODUCT".
 * */
public class GroceryProductDao extends AbstractDao<GroceryProduct, Long> {

    public static final String TABLENAME = "GROCERY_PRODUCT";

    /**
     * Properties of entity GroceryProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 6; for example Quantity at ordinal 3 binds at index 4 and is read from
         * offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DescriptionEn = new Property(1, String.class, "descriptionEn", false, "DESCRIPTION_EN");
        public final static Property DescriptionFr = new Property(2, String.class, "descriptionFr", false, "DESCRIPTION_FR");
        public final static Property Quantity = new Property(3, int.class, "quantity", false, "QUANTITY");
        public final static Property Note = new Property(4, String.class, "note", false, "NOTE");
        public final static Property Collected = new Property(5, boolean.class, "collected", false, "COLLECTED");
        public final static Property TimeStamps = new Property(6, long.class, "timeStamps", false, "TIME_STAMPS");
    }

    public GroceryProductDao(DaoConfig config) {
        super(config);
    }

    public GroceryProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" uses AUTOINCREMENT, so a NULL id on insert gets an id larger than any this table
        // has ever used and ids of deleted rows are not reused. Description and note columns may
        // be NULL; quantity, collected and timestamp are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint
                + "\"GROCERY_PRODUCT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"DESCRIPTION_EN\" TEXT,\"DESCRIPTION_FR\" TEXT,\"QUANTITY\" INTEGER NOT NULL ,\"NOTE\" TEXT,\"COLLECTED\" INTEGER NOT NULL ,\"TIME_STAMPS\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROCERY_PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long getKey(GroceryProduct entity) {
        // Accepts null and returns null, while hasKey below needs a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroceryProduct entity) {
        return entity.getId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the slice at offset; NULL reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final Long updateKeyAfterInsert(GroceryProduct entity, long rowId) {
        // Copies the id SQLite assigned so the object now refers to its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GroceryProduct entity) {
        // Clears values left from the previous entity, so skipped null fields become SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves "_id" unbound and SQLite picks the next id.
        if (id != null) stmt.bindLong(1, id);

        String descriptionEn = entity.getDescriptionEn();
        if (descriptionEn != null) stmt.bindString(2, descriptionEn);

        String descriptionFr = entity.getDescriptionFr();
        if (descriptionFr != null) stmt.bindString(3, descriptionFr);
        stmt.bindLong(4, entity.getQuantity());

        String note = entity.getNote();
        if (note != null) stmt.bindString(5, note);
        // true binds 1 and false binds 0; readers treat any non-zero value as true.
        stmt.bindLong(6, entity.getCollected() ? 1L: 0L);
        stmt.bindLong(7, entity.getTimeStamps());
    }

    @Override
    public GroceryProduct readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow the ordinal order; nullable text columns check isNull,
        // NOT NULL columns are read directly.
        GroceryProduct entity = new GroceryProduct(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // descriptionEn
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // descriptionFr
                cursor.getInt(offset + 3), // quantity
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // note
                cursor.getShort(offset + 5) != 0, // collected
                cursor.getLong(offset + 6) // timeStamps
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroceryProduct entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescriptionEn(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescriptionFr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuantity(cursor.getInt(offset + 3));
        entity.setNote(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCollected(cursor.getShort(offset + 5) != 0);
        entity.setTimeStamps(cursor.getLong(offset + 6));
    }

     @Override
    public final void bindValues(SQLiteStatement stmt, GroceryProduct entity) {
		// Mirror of the DatabaseStatement version for Android's SQLiteStatement; indexes and null
		// rules must match it.
		stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String descriptionEn = entity.getDescriptionEn();
        if (descriptionEn != null) {
            stmt.bindString(2, descriptionEn);
        }

        String descriptionFr = entity.getDescriptionFr();
        if (descriptionFr != null) {
            stmt.bindString(3, descriptionFr);
        }
        stmt.bindLong(4, entity.getQuantity());

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(5, note);
        }
        stmt.bindLong(6, entity.getCollected() ? 1L : 0L);
        stmt.bindLong(7, entity.getTimeStamps());
    }

}
