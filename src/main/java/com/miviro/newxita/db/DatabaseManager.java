package com.miviro.newxita.db;

import android.database.sqlite.SQLiteDatabase;

import com.miviro.newxita.NewXiTaApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The static initializer runs on first use of this class. NewXiTaApplication.getInstance() must
 * already be set by then, and opening the writable database happens on the calling thread.
 */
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
        dao.e();
        dao.a(navTypes);
    }

    public static List<ArticleType> queryNavTypesByPid(String pid) {
        return daoSession.getNavTypeDao().f().a(NavTypeDao.Properties.PID.a(pid)).b();
    }

    /**
     * Returns one group per entry of navTypes, in the same order. Each group is queried with that
     * entry's code against TOP_ID, level 3 and the given type, which costs one query per entry. An
     * empty input gives an empty list.
     */
    public static List<List<ArticleType>> queryNavTypeGroups(List<ArticleType> navTypes, int type) {
        NavTypeDao dao = daoSession.getNavTypeDao();
        List<List<ArticleType>> groups = new ArrayList<>();
        for (ArticleType type1 : navTypes) {
            groups.add(dao.f().a(NavTypeDao.Properties.TOP_ID.a(type1.getCode()), NavTypeDao.Properties.LEVEL.a(3), NavTypeDao.Properties.TYPE.a(type)).b());
        }
        return groups;
    }



    public static void replaceGoodsTypes(List<GoodsType> goodsTypes) {
        GoodsTypeDao dao = daoSession.getGoodsTypeDao();
        dao.e();
        dao.a(goodsTypes);
    }

    public static List<GoodsType> queryGoodsTypesByPid(String pid) {
        return daoSession.getGoodsTypeDao().f().a(GoodsTypeDao.Properties.PID.a(pid)).b();
    }
}
