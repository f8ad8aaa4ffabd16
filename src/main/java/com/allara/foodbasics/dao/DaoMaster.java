/*
 * Creates and drops the schema for five entity DAOs at schema version 7 and hands out sessions.
 * createAllTables and dropAllTables call each DAO's static DDL method in turn. OpenHelper builds
 * every table when the database is first created, while DevOpenHelper upgrades by dropping and
 * recreating all tables, which loses every stored row. The constructor registers each DAO class,
 * and newSession passes the resulting configuration map to each new DaoSession.
 */
package com.allara.foodbasics.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper. Raising it triggers onUpgrade on existing databases, and with
     * DevOpenHelper that wipes all data.
     */
    public final static int SCHEMA_VERSION = 7;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ConfigDao.createTable(db, ifNotExists);
        FlyerProductDao.createTable(db, ifNotExists);
        GroceryProductDao.createTable(db, ifNotExists);
        StoreDao.createTable(db, ifNotExists);
        UserProfileDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ConfigDao.dropTable(db, ifExists);
        FlyerProductDao.dropTable(db, ifExists);
        GroceryProductDao.dropTable(db, ifExists);
        StoreDao.dropTable(db, ifExists);
        UserProfileDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is passed because onCreate only runs on a new database, where none of the
            // tables exist yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that a table absent from the old schema does not stop the
            // upgrade.
            dropAllTables(db, true);
            // Rebuilds every table at the new version after the drop, leaving them empty.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface before delegating to the
        // other constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig entry to daoConfigMap. DaoSession looks these up by
        // DAO class, so a DAO left out here has no config there.
        registerDaoClass(ConfigDao.class);
        registerDaoClass(FlyerProductDao.class);
        registerDaoClass(GroceryProductDao.class);
        registerDaoClass(StoreDao.class);
        registerDaoClass(UserProfileDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Defaults to a session-wide identity scope, so repeated loads of the same keyed row
        // within a session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    public static DaoSession newDevSession(Context context,String name) {
        // Opens through DevOpenHelper, so any schema version change drops all tables and their
        // data.
        Database writableDb = new DevOpenHelper(context,name).getWritableDb();
        return new DaoMaster(writableDb).newSession();
    }
    
}
