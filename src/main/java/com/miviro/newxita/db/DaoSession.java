package com.miviro.newxita.db;

import android.database.sqlite.SQLiteDatabase;

import com.renrelor.a.c_2;

import java.util.Map;

/**
 * Holds one instance of each DAO for the database given to it. Each DAO is registered under its
 * entity class.
 */
public class DaoSession extends c_2 {

    private final com.renrelor.a.b.a_2 navTypeDaoConfig;
    private final com.renrelor.a.b.a_2 goodsTypeDaoConfig;

    private final NavTypeDao navTypeDao;
    private final GoodsTypeDao goodsTypeDao;

    public DaoSession(SQLiteDatabase db, com.renrelor.a.a.d type,
                      Map<Class<? extends com.renrelor.a.a_2<?, ?>>, com.renrelor.a.b.a_2>
                              daoConfigMap) {
        super(db);

        // The config is taken per session from the map and then given the session's type.
        navTypeDaoConfig = daoConfigMap.get(NavTypeDao.class).a();
        navTypeDaoConfig.a(type);

        goodsTypeDaoConfig = daoConfigMap.get(GoodsTypeDao.class).a();
        goodsTypeDaoConfig.a(type);

        navTypeDao = new NavTypeDao(navTypeDaoConfig, this);
        goodsTypeDao = new GoodsTypeDao(goodsTypeDaoConfig, this);

        a(ArticleType.class, navTypeDao);
        a(GoodsType.class, goodsTypeDao);
    }

    public NavTypeDao getNavTypeDao() {
        return navTypeDao;
    }

    public GoodsTypeDao getGoodsTypeDao() {
        return goodsTypeDao;
    }

}
