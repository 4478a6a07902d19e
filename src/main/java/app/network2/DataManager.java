/*
 * Lazily created single holder of the app's database repositories, each built once in the
 * constructor from the application context that MyApp provides. Callers reach the transaction,
 * seen-boxes and box-operations repositories through getters, and resetAll wipes those three in
 * turn. The contacts and API-cache repositories are kept in fields but have no getter here.
 */
package app.network2;

import ir.brireto.cashbox.MyApp;
import ir.brireto.cashbox.db.repository.ApiCachesRepository;
import ir.brireto.cashbox.db.repository.ContactsRepository;
import ir.brireto.cashbox.db.repository.TransactionsRepository;
import ir.brireto.cashbox.db.repository.BoxOperationsRepository;
import ir.brireto.cashbox.db.repository.SeenBoxesRepository;

public class DataManager {

    private BoxOperationsRepository preferences;
    private static DataManager instance;
    private ApiCachesRepository notifiableCache;
    private TransactionsRepository modelManager;
    private SeenBoxesRepository sessionStore;
    private ContactsRepository dataHelper;

    /**
     * Each repository is built from MyApp.getAppContext() at the moment of the first getInstance
     * call, not at class load.
     */
    private DataManager() {
        setNotifiableCache(new ApiCachesRepository(MyApp.getAppContext()));
        setModelManager(new TransactionsRepository(MyApp.getAppContext()));
        setDataHelper(new ContactsRepository(MyApp.getAppContext()));
        setSessionStore(new SeenBoxesRepository(MyApp.getAppContext()));
        setPreferences(new BoxOperationsRepository(MyApp.getAppContext()));
    }

    /**
     * Creates the instance on the first call; every later call returns that same object, so all
     * callers share the same repositories.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    private void setDataHelper(ContactsRepository dataHelper) {
        this.dataHelper = dataHelper;
    }

    private void setNotifiableCache(ApiCachesRepository notifiableCache) {
        this.notifiableCache = notifiableCache;
    }

    private void setSessionStore(SeenBoxesRepository sessionStore) {
        this.sessionStore = sessionStore;
    }

    private void setModelManager(TransactionsRepository modelManager) {
        this.modelManager = modelManager;
    }

    public BoxOperationsRepository getPreferences() {
        return preferences;
    }

    public SeenBoxesRepository getSessionStore() {
        return sessionStore;
    }

    public TransactionsRepository getModelManager() {
        return modelManager;
    }

    /**
     * Clears transactions, seen boxes and box operations in that order; contacts and API caches
     * are left as they are. The box-operations repository cleared is whichever one setPreferences
     * last stored.
     */
    public void resetAll() {
        getModelManager().clearAll();
        getSessionStore().clearAll();
        getPreferences().deleteAll();
    }

    public void setPreferences(BoxOperationsRepository preferences) {
        this.preferences = preferences;
    }
}
