/*
 * Maps Store objects to rows of the STORE SQLite table for greenDAO's AbstractDao, which calls
 * these overrides on its insert, load and update paths. Writes go through bindValues, which copies
 * fields into 1-based statement slots. Reads go through readEntity, which pulls the same fields
 * from cursor columns counted from an offset; both follow the column order fixed by Properties and
 * createTable. Address, geolocation and regular opening hours are stored as TEXT and pass through
 * the three converter fields in each direction, while the other fields are stored as they are.
 */
package com.allara.foodbasics.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.foodbasics.model.Address;
import com.allara.foodbasics.model.OpeningHour;
import com.allara.foodbasics.model.Store;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "STORE".
*/
public class StoreDao extends AbstractDao<Store, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out literally, so a rename must
     * change those strings as well as this constant.
     */
    public static final String TABLENAME = "STORE";

    /**
     * Properties of entity Store.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column;
         * ordinal n is read from cursor column offset + n and bound to slot n + 1, so ordinals
         * must follow the column order in createTable.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Geolocation = new Property(3, String.class, "geolocation", false, "GEOLOCATION");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property BannerName = new Property(5, String.class, "bannerName", false, "BANNER_NAME");
        public final static Property RegularOpeningHours = new Property(6, String.class, "regularOpeningHours", false, "REGULAR_OPENING_HOURS");
        public final static Property BranchCode = new Property(7, String.class, "branchCode", false, "BRANCH_CODE");
    }

    /**
     * One converter instance per DAO is shared by every bind and read, turning the Address, LatLng
     * and opening-hour list into TEXT and back.
     */
    private final Address.AddressConverter addressConverter = new Address.AddressConverter();
    private final Store.GeolocationConverter geolocationConverter = new Store.GeolocationConverter();
    private final OpeningHour.HourConverter regularOpeningHoursConverter = new OpeningHour.HourConverter();


    public StoreDao(DaoConfig config) {
        super(config);
    }
    
    public StoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STORE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ADDRESS\" TEXT," + // 2: address
                "\"GEOLOCATION\" TEXT," + // 3: geolocation
                "\"PHONE\" TEXT," + // 4: phone
                "\"BANNER_NAME\" TEXT," + // 5: bannerName
                "\"REGULAR_OPENING_HOURS\" TEXT," + // 6: regularOpeningHours
                "\"BRANCH_CODE\" TEXT);"); // 7: branchCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORE\"";
        db.execSQL(sql);
    }

    /**
     * Binds for greenDAO's Database statement type; the SQLiteStatement overload below does
     * identical work, so the two must be changed together.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Store entity) {
        // A statement can be reused for many entities and null fields are skipped rather than
        // bound, so clearing first leaves each skipped slot NULL instead of holding the previous
        // entity's value.
        stmt.clearBindings();
 
        // The primitive id is always bound; each slot is the Property ordinal plus one, e.g. name
        // (ordinal 1) goes to slot 2 and branchCode (7) to slot 8.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Address address = entity.getAddress();
        if (address != null) {
            // The converter runs only when the field is present, so a null address is stored as
            // NULL and the converter is never handed null.
            stmt.bindString(3, addressConverter.convertToDatabaseValue(address));
        }
 
        LatLng geolocation = entity.getGeolocation();
        if (geolocation != null) {
            stmt.bindString(4, geolocationConverter.convertToDatabaseValue(geolocation));
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String bannerName = entity.getBannerName();
        if (bannerName != null) {
            stmt.bindString(6, bannerName);
        }
 
        List<OpeningHour> regularOpeningHours = entity.getRegularOpeningHours();
        if (regularOpeningHours != null) {
            stmt.bindString(7, regularOpeningHoursConverter.convertToDatabaseValue(regularOpeningHours));
        }
 
        String branchCode = entity.getBranchCode();
        if (branchCode != null) {
            stmt.bindString(8, branchCode);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Store entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Address address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, addressConverter.convertToDatabaseValue(address));
        }
 
        LatLng geolocation = entity.getGeolocation();
        if (geolocation != null) {
            stmt.bindString(4, geolocationConverter.convertToDatabaseValue(geolocation));
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String bannerName = entity.getBannerName();
        if (bannerName != null) {
            stmt.bindString(6, bannerName);
        }
 
        List<OpeningHour> regularOpeningHours = entity.getRegularOpeningHours();
        if (regularOpeningHours != null) {
            stmt.bindString(7, regularOpeningHoursConverter.convertToDatabaseValue(regularOpeningHours));
        }
 
        String branchCode = entity.getBranchCode();
        if (branchCode != null) {
            stmt.bindString(8, branchCode);
        }
    }

    /**
     * The key has ordinal 0, so it is the first column of this entity's block, at offset itself.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this entity's columns start within the cursor row; with offset 3, name is
     * read from column 4 and branchCode from column 10.
     */
    @Override
    public Store readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so a stored NULL comes back as null
        // and no converter is called on it.
        Store entity = new Store( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : addressConverter.convertToEntityProperty(cursor.getString(offset + 2)), // address
            cursor.isNull(offset + 3) ? null : geolocationConverter.convertToEntityProperty(cursor.getString(offset + 3)), // geolocation
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bannerName
            cursor.isNull(offset + 6) ? null : regularOpeningHoursConverter.convertToEntityProperty(cursor.getString(offset + 6)), // regularOpeningHours
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // branchCode
        );
        return entity;
    }
     
    /**
     * Refreshes an existing Store in place using the same column mapping as the constructor-based
     * readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, Store entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : addressConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setGeolocation(cursor.isNull(offset + 3) ? null : geolocationConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBannerName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRegularOpeningHours(cursor.isNull(offset + 6) ? null : regularOpeningHoursConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setBranchCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * _id is an INTEGER PRIMARY KEY, which SQLite treats as the row id, so the rowId from the
     * insert is written back as the entity's id.
     */
    @Override
    public final Long updateKeyAfterInsert(Store entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Store entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The id is a primitive long with no null state to test, so this check is not offered and
     * every call throws.
     */
    @Override
    public boolean hasKey(Store entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true tells greenDAO that Store fields can be set in place, which the
     * three-argument readEntity does.
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
