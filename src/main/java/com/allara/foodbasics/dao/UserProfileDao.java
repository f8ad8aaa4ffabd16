/*
 * Maps UserProfile objects to rows of the USER_PROFILE SQLite table for greenDAO's AbstractDao.
 * bindValues copies fields into 1-based statement slots for writes, and readEntity builds or
 * refreshes an object from cursor columns counted from an offset. Both follow the column order
 * fixed by Properties and createTable, so adding or moving a column means changing all of them
 * together. Object-typed fields are nullable and bound only when present, while the primitive
 * booleans, count, amount and store id are always bound into NOT NULL columns, with booleans kept
 * as 1 or 0 integers.
 */
package com.allara.foodbasics.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.foodbasics.model.UserProfile;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "USER_PROFILE".
*/
public class UserProfileDao extends AbstractDao<UserProfile, Long> {

    /**
     * The SQL in createTable and dropTable writes the table name literally, so renaming it means
     * changing those strings as well as this constant.
     */
    public static final String TABLENAME = "USER_PROFILE";

    /**
     * Properties of entity UserProfile.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n maps to cursor column offset + n and statement slot n + 1; for example storeId
         * (15) is read at offset + 15 and bound to slot 16, so ordinals must match the createTable
         * column order.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * A boxed Long, unlike the primitive id, so this column accepts NULL and the value read
         * back may be null.
         */
        public final static Property RegisteredAccountId = new Property(1, Long.class, "registeredAccountId", false, "REGISTERED_ACCOUNT_ID");
        public final static Property Email = new Property(2, String.class, "email", false, "EMAIL");
        public final static Property FacebookUserId = new Property(3, String.class, "facebookUserId", false, "FACEBOOK_USER_ID");
        /**
         * These boolean properties live in INTEGER NOT NULL columns and are written as 1 or 0.
         */
        public final static Property Newsletter = new Property(4, boolean.class, "newsletter", false, "NEWSLETTER");
        public final static Property EReceipt = new Property(5, boolean.class, "eReceipt", false, "E_RECEIPT");
        public final static Property Agreement = new Property(6, boolean.class, "agreement", false, "AGREEMENT");
        public final static Property ClientCode = new Property(7, String.class, "clientCode", false, "CLIENT_CODE");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Surname = new Property(9, String.class, "surname", false, "SURNAME");
        public final static Property PostalCode = new Property(10, String.class, "postalCode", false, "POSTAL_CODE");
        public final static Property Token = new Property(11, String.class, "token", false, "TOKEN");
        public final static Property ClippedCount = new Property(12, int.class, "clippedCount", false, "CLIPPED_COUNT");
        /**
         * A float kept in a REAL column: it is bound as a double and read back with getFloat,
         * which returns it to float precision.
         */
        public final static Property SavedClipped = new Property(13, float.class, "savedClipped", false, "SAVED_CLIPPED");
        public final static Property EmailProtected = new Property(14, boolean.class, "emailProtected", false, "EMAIL_PROTECTED");
        public final static Property StoreId = new Property(15, int.class, "storeId", false, "STORE_ID");
    }


    public UserProfileDao(DaoConfig config) {
        super(config);
    }
    
    public UserProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS and an existing
        // table is left untouched instead of causing a failure.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PROFILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"REGISTERED_ACCOUNT_ID\" INTEGER," + // 1: registeredAccountId
                "\"EMAIL\" TEXT," + // 2: email
                "\"FACEBOOK_USER_ID\" TEXT," + // 3: facebookUserId
                "\"NEWSLETTER\" INTEGER NOT NULL ," + // 4: newsletter
                "\"E_RECEIPT\" INTEGER NOT NULL ," + // 5: eReceipt
                "\"AGREEMENT\" INTEGER NOT NULL ," + // 6: agreement
                "\"CLIENT_CODE\" TEXT," + // 7: clientCode
                "\"NAME\" TEXT," + // 8: name
                "\"SURNAME\" TEXT," + // 9: surname
                "\"POSTAL_CODE\" TEXT," + // 10: postalCode
                "\"TOKEN\" TEXT," + // 11: token
                "\"CLIPPED_COUNT\" INTEGER NOT NULL ," + // 12: clippedCount
                "\"SAVED_CLIPPED\" REAL NOT NULL ," + // 13: savedClipped
                "\"EMAIL_PROTECTED\" INTEGER NOT NULL ," + // 14: emailProtected
                "\"STORE_ID\" INTEGER NOT NULL );"); // 15: storeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PROFILE\"";
        db.execSQL(sql);
    }

    /**
     * Binds for greenDAO's Database statement type; the SQLiteStatement overload below does the
     * same steps and must be kept identical.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserProfile entity) {
        // Statements can be reused, and null object fields are skipped rather than bound, so
        // clearing first makes each skipped slot NULL instead of keeping the last entity's value.
        stmt.clearBindings();
 
        // The primitive id is always bound to slot 1, one above its ordinal of 0.
        stmt.bindLong(1, entity.getId());
 
        // Auto-unboxed for bindLong only after the null check, so a missing account id leaves slot
        // 2 NULL rather than throwing.
        Long registeredAccountId = entity.getRegisteredAccountId();
        if (registeredAccountId != null) {
            stmt.bindLong(2, registeredAccountId);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
 
        String facebookUserId = entity.getFacebookUserId();
        if (facebookUserId != null) {
            stmt.bindString(4, facebookUserId);
        }
        // Primitive booleans have no null state, so they are always bound, true as 1 and false as
        // 0, which keeps the NOT NULL columns filled.
        stmt.bindLong(5, entity.getNewsletter() ? 1L: 0L);
        stmt.bindLong(6, entity.getEReceipt() ? 1L: 0L);
        stmt.bindLong(7, entity.getAgreement() ? 1L: 0L);
 
        String clientCode = entity.getClientCode();
        if (clientCode != null) {
            stmt.bindString(8, clientCode);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String surname = entity.getSurname();
        if (surname != null) {
            stmt.bindString(10, surname);
        }
 
        String postalCode = entity.getPostalCode();
        if (postalCode != null) {
            stmt.bindString(11, postalCode);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(12, token);
        }
        // The count, amount and store id are primitives and always bound; savedClipped widens from
        // float to double for bindDouble.
        stmt.bindLong(13, entity.getClippedCount());
        stmt.bindDouble(14, entity.getSavedClipped());
        stmt.bindLong(15, entity.getEmailProtected() ? 1L: 0L);
        stmt.bindLong(16, entity.getStoreId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserProfile entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        Long registeredAccountId = entity.getRegisteredAccountId();
        if (registeredAccountId != null) {
            stmt.bindLong(2, registeredAccountId);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
 
        String facebookUserId = entity.getFacebookUserId();
        if (facebookUserId != null) {
            stmt.bindString(4, facebookUserId);
        }
        stmt.bindLong(5, entity.getNewsletter() ? 1L: 0L);
        stmt.bindLong(6, entity.getEReceipt() ? 1L: 0L);
        stmt.bindLong(7, entity.getAgreement() ? 1L: 0L);
 
        String clientCode = entity.getClientCode();
        if (clientCode != null) {
            stmt.bindString(8, clientCode);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String surname = entity.getSurname();
        if (surname != null) {
            stmt.bindString(10, surname);
        }
 
        String postalCode = entity.getPostalCode();
        if (postalCode != null) {
            stmt.bindString(11, postalCode);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(12, token);
        }
        stmt.bindLong(13, entity.getClippedCount());
        stmt.bindDouble(14, entity.getSavedClipped());
        stmt.bindLong(15, entity.getEmailProtected() ? 1L: 0L);
        stmt.bindLong(16, entity.getStoreId());
    }

    /**
     * The key has ordinal 0, so it is read from the first column of this entity's block, at offset
     * itself.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this entity's columns begin in the cursor row; with offset 0, email comes
     * from column 2 and storeId from column 15.
     */
    @Override
    public UserProfile readEntity(Cursor cursor, int offset) {
        // Boolean columns are read with getShort and compared with 0, so any non-zero stored value
        // yields true, not only 1; the primitive columns skip the isNull check because they are
        // NOT NULL.
        UserProfile entity = new UserProfile( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // registeredAccountId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // email
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // facebookUserId
            cursor.getShort(offset + 4) != 0, // newsletter
            cursor.getShort(offset + 5) != 0, // eReceipt
            cursor.getShort(offset + 6) != 0, // agreement
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // clientCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // surname
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // postalCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // token
            cursor.getInt(offset + 12), // clippedCount
            cursor.getFloat(offset + 13), // savedClipped
            cursor.getShort(offset + 14) != 0, // emailProtected
            cursor.getInt(offset + 15) // storeId
        );
        return entity;
    }
     
    /**
     * Refreshes an existing UserProfile in place with the same column mapping as the
     * constructor-based readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, UserProfile entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setRegisteredAccountId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFacebookUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNewsletter(cursor.getShort(offset + 4) != 0);
        entity.setEReceipt(cursor.getShort(offset + 5) != 0);
        entity.setAgreement(cursor.getShort(offset + 6) != 0);
        entity.setClientCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSurname(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPostalCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setToken(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setClippedCount(cursor.getInt(offset + 12));
        entity.setSavedClipped(cursor.getFloat(offset + 13));
        entity.setEmailProtected(cursor.getShort(offset + 14) != 0);
        entity.setStoreId(cursor.getInt(offset + 15));
     }
    
    /**
     * _id is an INTEGER PRIMARY KEY, which SQLite uses as the row id, so the rowId returned by the
     * insert becomes the entity's id.
     */
    @Override
    public final Long updateKeyAfterInsert(UserProfile entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key; otherwise the primitive id is boxed, so a profile never
     * yields a null key.
     */
    @Override
    public Long getKey(UserProfile entity) {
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
    public boolean hasKey(UserProfile entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true tells greenDAO that UserProfile fields can be set in place, as the
     * three-argument readEntity does.
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
