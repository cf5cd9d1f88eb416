/*
 * Holds one greenDAO session over a Database and hands out the four table DAOs. For each DAO, the
 * constructor clones its config from daoConfigMap, gives the clone an identity scope of the
 * requested type, builds the DAO with the clone and this session, and registers the DAO by entity
 * class so AbstractDaoSession calls can route to it. clear empties those identity scopes, so later
 * reads go back to the database instead of returning cached entities.
 */
package com.lanriza.clean.dao;

import com.lanriza.clean.db.CleanConfig;
import com.lanriza.clean.db.GarbageScanResult;
import com.lanriza.clean.db.SecurityConfig;
import com.lanriza.clean.db.WhiteList;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cleanConfigDaoConfig;
    private final DaoConfig garbageScanResultDaoConfig;
    private final DaoConfig securityConfigDaoConfig;
    private final DaoConfig whiteListDaoConfig;

    private final CleanConfigDao cleanConfigDao;
    private final GarbageScanResultDao garbageScanResultDao;
    private final SecurityConfigDao securityConfigDao;
    private final WhiteListDao whiteListDao;

    /**
     * daoConfigMap must hold an entry for each of the four DAO classes; a missing one makes get
     * return null, and the clone call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned before initIdentityScope, so the scope belongs to this session
        // rather than to the shared map entry.
        cleanConfigDaoConfig = daoConfigMap.get(CleanConfigDao.class).clone();
        cleanConfigDaoConfig.initIdentityScope(type);

        garbageScanResultDaoConfig = daoConfigMap.get(GarbageScanResultDao.class).clone();
        garbageScanResultDaoConfig.initIdentityScope(type);

        securityConfigDaoConfig = daoConfigMap.get(SecurityConfigDao.class).clone();
        securityConfigDaoConfig.initIdentityScope(type);

        whiteListDaoConfig = daoConfigMap.get(WhiteListDao.class).clone();
        whiteListDaoConfig.initIdentityScope(type);

        cleanConfigDao = new CleanConfigDao(cleanConfigDaoConfig, this);
        garbageScanResultDao = new GarbageScanResultDao(garbageScanResultDaoConfig, this);
        securityConfigDao = new SecurityConfigDao(securityConfigDaoConfig, this);
        whiteListDao = new WhiteListDao(whiteListDaoConfig, this);

        registerDao(CleanConfig.class, cleanConfigDao);
        registerDao(GarbageScanResult.class, garbageScanResultDao);
        registerDao(SecurityConfig.class, securityConfigDao);
        registerDao(WhiteList.class, whiteListDao);
    }
    
    /**
     * Only the in-memory caches are cleared; rows in the tables are untouched.
     */
    public void clear() {
        cleanConfigDaoConfig.clearIdentityScope();
        garbageScanResultDaoConfig.clearIdentityScope();
        securityConfigDaoConfig.clearIdentityScope();
        whiteListDaoConfig.clearIdentityScope();
    }

    public CleanConfigDao getCleanConfigDao() {
        return cleanConfigDao;
    }

    public GarbageScanResultDao getGarbageScanResultDao() {
        return garbageScanResultDao;
    }

    public SecurityConfigDao getSecurityConfigDao() {
        return securityConfigDao;
    }

    public WhiteListDao getWhiteListDao() {
        return whiteListDao;
    }

}
