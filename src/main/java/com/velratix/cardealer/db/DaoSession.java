/*
 * Builds the per-session DAO for Account: the constructor copies the shared AccountDao
 * configuration, gives the copy an identity scope of the requested type, creates the DAO bound to
 * this session and registers it under Account.class, so the base session's generic entity calls
 * can find it.
 */
package com.velratix.cardealer.db;

import com.velratix.cardealer.entity.Account;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session over the DAOs of DaoMaster; each session has its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final AccountDao accountDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone() keeps the identity scope set up next private to this session; initialising it on
        // the shared map entry would change that entry for every session built from the same map.
        DaoConfig accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        accountDao = new AccountDao(accountDaoConfig, this);

        // Without this registration the base class's generic methods for Account objects have no
        // DAO to route to.
        registerDao(Account.class, accountDao);
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }
}
