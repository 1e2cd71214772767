/*
 * Entry point of the greenDAO schema at version 1. It registers the NavTypeDao and GoodsTypeDao
 * configurations, creates or drops both tables, and opens sessions that share those
 * configurations. OpenHelper creates every table when the database file is new. DevOpenHelper
 * handles any version change by dropping both tables and recreating them, so stored rows are lost
 * on upgrade.
 */
package com.miviro.newxita.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import com.miviro.newxita.util.AppLogger;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        NavTypeDao.createTable(db, ifNotExists);
        GoodsTypeDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        NavTypeDao.dropTable(db, ifExists);
        GoodsTypeDao.dropTable(db, ifExists);
    }

    /**
     * onUpgrade stays abstract here, so only a subclass such as DevOpenHelper can be instantiated.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            // The version passed here must match the 1 given to the superclass in the DaoMaster
            // constructor.
            super(context, name, factory, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            AppLogger.info("greenDAO", "Creating tables for schema version 1");
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            AppLogger.info("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables are dropped with IF EXISTS before onCreate runs, so the upgrade still works
            // if one table was never created.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, 1);
        // Each DAO must be registered here, because DaoSession looks up its configuration in
        // daoConfigMap by class and fails on a missing entry.
        registerDaoClass(NavTypeDao.class);
        registerDaoClass(GoodsTypeDao.class);
    }

    /**
     * The default session uses Session identity scope, so within one session, loading the same key
     * returns the same entity object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
