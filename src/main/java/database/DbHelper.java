package database;

import android.content.Context;

import com.allara.foodbasics.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's greenDAO database. The tables hold cached server data and the grocery list; a
 * schema change recreates them.
 */
public class DbHelper extends DaoMaster.OpenHelper {

    public static final String DATABASE_NAME = "foodbasics.db";

    public DbHelper(Context context) {
        super(context, DATABASE_NAME);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Every upgrade discards all stored data, the grocery list included; true skips tables
        // that do not exist.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
