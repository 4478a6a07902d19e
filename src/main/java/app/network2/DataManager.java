package app.network2;

import ir.brireto.cashbox.MyApp;
import storage.CacheStore;
import storage.DataHelper;
import storage.ModelStore;
import storage.PreferenceHelper;
import storage.SessionStore;

public class DataManager {

    private PreferenceHelper preferences;
    private static DataManager instance;
    private CacheStore notifiableCache;
    private ModelStore modelManager;
    private SessionStore sessionStore;
    private DataHelper dataHelper;

    /**
     * All five stores are built from MyApp.getAppContext(), read only once, when the singleton is
     * first created.
     */
    private DataManager() {
        setNotifiableCache(new CacheStore(MyApp.getAppContext()));
        setModelManager(new ModelStore(MyApp.getAppContext()));
        setDataHelper(new DataHelper(MyApp.getAppContext()));
        setSessionStore(new SessionStore(MyApp.getAppContext()));
        setPreferences(new PreferenceHelper(MyApp.getAppContext()));
    }

    /**
     * Created lazily on first call. Later calls return the same object, so every caller shares
     * these stores.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    private void setDataHelper(DataHelper dataHelper) {
        this.dataHelper = dataHelper;
    }

    private void setNotifiableCache(CacheStore notifiableCache) {
        this.notifiableCache = notifiableCache;
    }

    private void setSessionStore(SessionStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    private void setModelManager(ModelStore modelManager) {
        this.modelManager = modelManager;
    }

    public PreferenceHelper getPreferences() {
        return preferences;
    }

    public SessionStore getSessionStore() {
        return sessionStore;
    }

    public ModelStore getModelManager() {
        return modelManager;
    }

    /**
     * Clears the model, session and preference stores in that order. The cache store and data
     * helper are left untouched.
     */
    public void resetAll() {
        getModelManager().clearAll();
        getSessionStore().clearAll();
        getPreferences().clearAll();
    }

    public void setPreferences(PreferenceHelper preferences) {
        this.preferences = preferences;
    }
}
