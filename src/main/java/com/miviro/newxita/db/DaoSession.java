/*
 * Holds one instance of each DAO for a single session. Each configuration from DaoMaster is cloned
 * before its identity scope is set, so sessions with different scope types keep separate entity
 * caches. Each DAO is registered under its entity class so the session's generic entity methods
 * can find it.
 */
package com.miviro.newxita.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig navTypeDaoConfig;
    private final DaoConfig goodsTypeDaoConfig;

    private final NavTypeDao navTypeDao;
    private final GoodsTypeDao goodsTypeDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                              daoConfigMap) {
        super(db);

        // get returns null for an unregistered DAO class, and clone then throws.
        navTypeDaoConfig = daoConfigMap.get(NavTypeDao.class).clone();
        navTypeDaoConfig.initIdentityScope(type);

        goodsTypeDaoConfig = daoConfigMap.get(GoodsTypeDao.class).clone();
        goodsTypeDaoConfig.initIdentityScope(type);

        navTypeDao = new NavTypeDao(navTypeDaoConfig, this);
        goodsTypeDao = new GoodsTypeDao(goodsTypeDaoConfig, this);

        registerDao(ArticleType.class, navTypeDao);
        registerDao(GoodsType.class, goodsTypeDao);
    }

    public NavTypeDao getNavTypeDao() {
        return navTypeDao;
    }

    public GoodsTypeDao getGoodsTypeDao() {
        return goodsTypeDao;
    }

}
