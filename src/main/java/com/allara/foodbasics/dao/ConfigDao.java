/*
 * Maps the Config entity to a twelve-column SQLite table named CONFIG through greenDAO, with no
 * primary key column. createTable and dropTable issue the table's DDL. The two bindValues
 * overloads write an entity's fields into a prepared statement in column order, and the two
 * readEntity overloads read one cursor row, either into a new Config or into an existing one. Four
 * things must stay in step: the Property ordinals, the column order in createTable, the 1-based
 * bind indexes and the cursor offsets. Adding, removing or moving a column means changing all four
 * together.
 */
package com.allara.foodbasics.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.foodbasics.model.Config;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CONFIG".
*/
public class ConfigDao extends AbstractDao<Config, Void> {

    public static final String TABLENAME = "CONFIG";

    /**
     * Properties of entity Config.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position, which equals the cursor offset used in
         * readEntity and is one less than the bind index; the false flag marks the property as not
         * a primary key, which holds for all twelve, so the entity has no key.
         */
        public final static Property FenrolorEndPoint = new Property(0, String.class, "fenrolorEndPoint", false, "FENROLOR_END_POINT");
        /**
         * A primitive long property maps to an INTEGER NOT NULL column, while the String
         * properties map to nullable TEXT columns.
         */
        public final static Property FenrolorTimeout = new Property(1, long.class, "fenrolorTimeout", false, "FENROLOR_TIMEOUT");
        public final static Property CoupgonEndPoint = new Property(2, String.class, "coupgonEndPoint", false, "COUPGON_END_POINT");
        public final static Property CoupgonApiKey = new Property(3, String.class, "coupgonApiKey", false, "COUPGON_API_KEY");
        public final static Property CoupgonApiSecret = new Property(4, String.class, "coupgonApiSecret", false, "COUPGON_API_SECRET");
        public final static Property CoupgonTimeout = new Property(5, long.class, "coupgonTimeout", false, "COUPGON_TIMEOUT");
        public final static Property LegalUrl = new Property(6, String.class, "legalUrl", false, "LEGAL_URL");
        public final static Property SurveyUrl = new Property(7, String.class, "surveyUrl", false, "SURVEY_URL");
        public final static Property GiftCardUrl = new Property(8, String.class, "giftCardUrl", false, "GIFT_CARD_URL");
        public final static Property InformationUrl = new Property(9, String.class, "informationUrl", false, "INFORMATION_URL");
        /**
         * An int field is stored in an INTEGER column, bound with bindLong (which widens it) and
         * read back with getInt.
         */
        public final static Property AccountCreationPause = new Property(10, int.class, "accountCreationPause", false, "ACCOUNT_CREATION_PAUSE");
        public final static Property PasswordResetPause = new Property(11, int.class, "passwordResetPause", false, "PASSWORD_RESET_PAUSE");
    }


    public ConfigDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This is the constructor DaoSession uses, so the DAO is tied to that session and its identity
     * scope.
     */
    public ConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is a no-op; with false,
        // SQLite raises an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns are exactly those backed by primitive fields, which can never be
        // null; the TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG\" (" +
                "\"FENROLOR_END_POINT\" TEXT," + // 0: fenrolorEndPoint
                "\"FENROLOR_TIMEOUT\" INTEGER NOT NULL ," + // 1: fenrolorTimeout
                "\"COUPGON_END_POINT\" TEXT," + // 2: coupgonEndPoint
                "\"COUPGON_API_KEY\" TEXT," + // 3: coupgonApiKey
                "\"COUPGON_API_SECRET\" TEXT," + // 4: coupgonApiSecret
                "\"COUPGON_TIMEOUT\" INTEGER NOT NULL ," + // 5: coupgonTimeout
                "\"LEGAL_URL\" TEXT," + // 6: legalUrl
                "\"SURVEY_URL\" TEXT," + // 7: surveyUrl
                "\"GIFT_CARD_URL\" TEXT," + // 8: giftCardUrl
                "\"INFORMATION_URL\" TEXT," + // 9: informationUrl
                "\"ACCOUNT_CREATION_PAUSE\" INTEGER NOT NULL ," + // 10: accountCreationPause
                "\"PASSWORD_RESET_PAUSE\" INTEGER NOT NULL );"); // 11: passwordResetPause
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Config entity) {
        // Statements can be reused between entities. Null strings are skipped rather than bound,
        // so this clear is what leaves those parameters NULL; without it, a null field would
        // silently keep the previous entity's value.
        stmt.clearBindings();
 
        // A null string is not bound, so its column is stored as NULL.
        String fenrolorEndPoint = entity.getFenrolorEndPoint();
        if (fenrolorEndPoint != null) {
            stmt.bindString(1, fenrolorEndPoint);
        }
        // Bind indexes are 1-based, one more than the Property ordinal, e.g. fenrolorTimeout is
        // ordinal 1 and parameter 2.
        stmt.bindLong(2, entity.getFenrolorTimeout());
 
        String coupgonEndPoint = entity.getCoupgonEndPoint();
        if (coupgonEndPoint != null) {
            stmt.bindString(3, coupgonEndPoint);
        }
 
        String coupgonApiKey = entity.getCoupgonApiKey();
        if (coupgonApiKey != null) {
            stmt.bindString(4, coupgonApiKey);
        }
 
        String coupgonApiSecret = entity.getCoupgonApiSecret();
        if (coupgonApiSecret != null) {
            stmt.bindString(5, coupgonApiSecret);
        }
        // coupgonTimeout has ordinal 5 and is therefore parameter 6.
        stmt.bindLong(6, entity.getCoupgonTimeout());
 
        String legalUrl = entity.getLegalUrl();
        if (legalUrl != null) {
            stmt.bindString(7, legalUrl);
        }
 
        String surveyUrl = entity.getSurveyUrl();
        if (surveyUrl != null) {
            stmt.bindString(8, surveyUrl);
        }
 
        String giftCardUrl = entity.getGiftCardUrl();
        if (giftCardUrl != null) {
            stmt.bindString(9, giftCardUrl);
        }
 
        String informationUrl = entity.getInformationUrl();
        if (informationUrl != null) {
            stmt.bindString(10, informationUrl);
        }
        // Parameters 11 and 12 carry the two int fields, ordinals 10 and 11.
        stmt.bindLong(11, entity.getAccountCreationPause());
        stmt.bindLong(12, entity.getPasswordResetPause());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Config entity) {
        // Same mapping as the DatabaseStatement overload, but for the platform SQLiteStatement;
        // the two bodies must be kept identical or the two paths would write different rows.
        stmt.clearBindings();
 
        String fenrolorEndPoint = entity.getFenrolorEndPoint();
        if (fenrolorEndPoint != null) {
            stmt.bindString(1, fenrolorEndPoint);
        }
        stmt.bindLong(2, entity.getFenrolorTimeout());
 
        String coupgonEndPoint = entity.getCoupgonEndPoint();
        if (coupgonEndPoint != null) {
            stmt.bindString(3, coupgonEndPoint);
        }
 
        String coupgonApiKey = entity.getCoupgonApiKey();
        if (coupgonApiKey != null) {
            stmt.bindString(4, coupgonApiKey);
        }
 
        String coupgonApiSecret = entity.getCoupgonApiSecret();
        if (coupgonApiSecret != null) {
            stmt.bindString(5, coupgonApiSecret);
        }
        stmt.bindLong(6, entity.getCoupgonTimeout());
 
        String legalUrl = entity.getLegalUrl();
        if (legalUrl != null) {
            stmt.bindString(7, legalUrl);
        }
 
        String surveyUrl = entity.getSurveyUrl();
        if (surveyUrl != null) {
            stmt.bindString(8, surveyUrl);
        }
 
        String giftCardUrl = entity.getGiftCardUrl();
        if (giftCardUrl != null) {
            stmt.bindString(9, giftCardUrl);
        }
 
        String informationUrl = entity.getInformationUrl();
        if (informationUrl != null) {
            stmt.bindString(10, informationUrl);
        }
        stmt.bindLong(11, entity.getAccountCreationPause());
        stmt.bindLong(12, entity.getPasswordResetPause());
    }

    /** @inheritdoc */
    @Override
    public Void getKey(Config entity) {
        // Having no key column, the entity has no key value to return.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Config entity) {
        // Returning false tells greenDAO the entity never carries a key.
        return false;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Config readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. With offset 0,
        // fenrolorTimeout is column 1 and passwordResetPause is column 11. Strings are checked
        // with isNull so NULL stays null; primitives are read directly.
        Config entity = new Config(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // fenrolorEndPoint
            cursor.getLong(offset + 1), // fenrolorTimeout
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coupgonEndPoint
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // coupgonApiKey
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coupgonApiSecret
            cursor.getLong(offset + 5), // coupgonTimeout
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // legalUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // surveyUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // giftCardUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // informationUrl
            cursor.getInt(offset + 10), // accountCreationPause
            cursor.getInt(offset + 11) // passwordResetPause
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Config entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructor path, so both readEntity overloads must change together.
        entity.setFenrolorEndPoint(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFenrolorTimeout(cursor.getLong(offset + 1));
        entity.setCoupgonEndPoint(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoupgonApiKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCoupgonApiSecret(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoupgonTimeout(cursor.getLong(offset + 5));
        entity.setLegalUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSurveyUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGiftCardUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInformationUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAccountCreationPause(cursor.getInt(offset + 10));
        entity.setPasswordResetPause(cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    public final Void updateKeyAfterInsert(Config entity, long rowId) {
        // rowId is ignored because there is no key property to fill in after an insert.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists in the row, so there is nothing to read.
        return null;
    }

}
