/*
 * Static access point to the local database. The class initializer opens a writable database named
 * Newxita-db through DevOpenHelper and keeps one DaoMaster and one DaoSession for all later calls.
 * The methods replace or query the navigation type and goods type tables through that session. The
 * application instance must exist before this class is first used, because the initializer reads
 * it.
 */
package com.miviro.newxita.db;

import android.database.sqlite.SQLiteDatabase;

import com.miviro.newxita.NewXiTaApplication;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {

    private static SQLiteDatabase database;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    static {
        NewXiTaApplication instance = NewXiTaApplication.getInstance();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(instance, "Newxita-db", null);
        database = helper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public static void replaceNavTypes(List<ArticleType> navTypes) {
        NavTypeDao dao = daoSession.getNavTypeDao();
        // Every existing row is deleted before the new list is inserted in one transaction, so
        // afterwards the table holds only the given types.
        dao.deleteAll();
        dao.insertInTx(navTypes);
    }

    public static List<ArticleType> queryNavTypesByPid(String pid) {
        return daoSession.getNavTypeDao().queryBuilder().where(NavTypeDao.Properties.PID.eq(pid)).list();
    }

    /**
     * Runs one query per input type and returns the results in the same order, so groups.get(i)
     * belongs to navTypes.get(i). Each query matches rows whose TOP_ID equals that item's code,
     * whose LEVEL is 3 and whose TYPE is the given value. An empty input gives an empty list.
     */
    public static List<List<ArticleType>> queryNavTypeGroups(List<ArticleType> navTypes, int type) {
        NavTypeDao dao = daoSession.getNavTypeDao();
        List<List<ArticleType>> groups = new ArrayList<>();
        for (ArticleType type1 : navTypes) {
            groups.add(dao.queryBuilder().where(NavTypeDao.Properties.TOP_ID.eq(type1.getCode()), NavTypeDao.Properties.LEVEL.eq(3), NavTypeDao.Properties.TYPE.eq(type)).list());
        }
        return groups;
    }



    public static void replaceGoodsTypes(List<GoodsType> goodsTypes) {
        GoodsTypeDao dao = daoSession.getGoodsTypeDao();
        dao.deleteAll();
        dao.insertInTx(goodsTypes);
    }

    public static List<GoodsType> queryGoodsTypesByPid(String pid) {
        return daoSession.getGoodsTypeDao().queryBuilder().where(GoodsTypeDao.Properties.PID.eq(pid)).list();
    }
}
