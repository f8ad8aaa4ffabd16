/*
 * Holds one DAO for each of the five entity types, all on one database. The constructor copies
 * each DaoConfig from the master's map, sets up an identity scope of the requested type on the
 * copy, builds the DAO on it and registers it by entity class. Each session therefore has its own
 * entity cache. clear empties those caches, and the getters return the same DAO instances for the
 * session's whole lifetime.
 */
package com.allara.foodbasics.dao;

import com.allara.foodbasics.model.Config;
import com.allara.foodbasics.model.FlyerProduct;
import com.allara.foodbasics.model.GroceryProduct;
import com.allara.foodbasics.model.Store;
import com.allara.foodbasics.model.UserProfile;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding one DAO per entity.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * The configs are kept as fields so that clear can reach each DAO's identity scope later.
     */
    private final DaoConfig configDaoConfig;
    private final DaoConfig flyerProductDaoConfig;
    private final DaoConfig groceryProductDaoConfig;
    private final DaoConfig storeDaoConfig;
    private final DaoConfig userProfileDaoConfig;

    private final ConfigDao configDao;
    private final FlyerProductDao flyerProductDao;
    private final GroceryProductDao groceryProductDao;
    private final StoreDao storeDao;
    private final UserProfileDao userProfileDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up below on this session's copy rather than on the
        // shared map entry. If DaoMaster did not register the DAO class, get returns null and the
        // clone call fails.
        configDaoConfig = daoConfigMap.get(ConfigDao.class).clone();
        // With IdentityScopeType.None no scope is created, which is why clear checks each scope
        // for null.
        configDaoConfig.initIdentityScope(type);

        flyerProductDaoConfig = daoConfigMap.get(FlyerProductDao.class).clone();
        flyerProductDaoConfig.initIdentityScope(type);

        groceryProductDaoConfig = daoConfigMap.get(GroceryProductDao.class).clone();
        groceryProductDaoConfig.initIdentityScope(type);

        storeDaoConfig = daoConfigMap.get(StoreDao.class).clone();
        storeDaoConfig.initIdentityScope(type);

        userProfileDaoConfig = daoConfigMap.get(UserProfileDao.class).clone();
        userProfileDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs hold the scope, since each DAO takes its config
        // at construction.
        configDao = new ConfigDao(configDaoConfig, this);
        flyerProductDao = new FlyerProductDao(flyerProductDaoConfig, this);
        groceryProductDao = new GroceryProductDao(groceryProductDaoConfig, this);
        storeDao = new StoreDao(storeDaoConfig, this);
        userProfileDao = new UserProfileDao(userProfileDaoConfig, this);

        // Registering by entity class lets AbstractDaoSession's generic methods find the right DAO
        // for an entity object.
        registerDao(Config.class, configDao);
        registerDao(FlyerProduct.class, flyerProductDao);
        registerDao(GroceryProduct.class, groceryProductDao);
        registerDao(Store.class, storeDao);
        registerDao(UserProfile.class, userProfileDao);
    }
    
    /**
     * Only the in-memory caches are emptied; database rows are untouched, and later loads build
     * fresh objects from the database.
     */
    public void clear() {
        IdentityScope<?, ?> configScope = configDaoConfig.getIdentityScope();
        if (configScope != null) {
            configScope.clear();
        }
        IdentityScope<?, ?> flyerProductScope = flyerProductDaoConfig.getIdentityScope();
        if (flyerProductScope != null) {
            flyerProductScope.clear();
        }
        IdentityScope<?, ?> groceryProductScope = groceryProductDaoConfig.getIdentityScope();
        if (groceryProductScope != null) {
            groceryProductScope.clear();
        }
        IdentityScope<?, ?> storeScope = storeDaoConfig.getIdentityScope();
        if (storeScope != null) {
            storeScope.clear();
        }
        IdentityScope<?, ?> userProfileScope = userProfileDaoConfig.getIdentityScope();
        if (userProfileScope != null) {
            userProfileScope.clear();
        }
    }

    public ConfigDao getConfigDao() {
        return configDao;
    }

    public FlyerProductDao getFlyerProductDao() {
        return flyerProductDao;
    }

    public GroceryProductDao getGroceryProductDao() {
        return groceryProductDao;
    }

    public StoreDao getStoreDao() {
        return storeDao;
    }

    public UserProfileDao getUserProfileDao() {
        return userProfileDao;
    }

}
