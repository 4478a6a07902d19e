package xi;

import bk.Roscabox;

import zj.Aptbox;

import java.util.ArrayList;

/**
 * The signed-in user's building funds and rotating boxes as last loaded, for the screens that open
 * one by id. The rest of the session (balance, user, cashboxes, loan funds) is held by
 * app.network2.ModelManager.
 */
public class AppSession {

    private static AppSession instance;

    private final ArrayList<Aptbox> aptboxes = new ArrayList<>();
    private final ArrayList<Roscabox> roscaboxes = new ArrayList<>();

    public static synchronized AppSession getInstance() {
        if (instance == null)
            instance = new AppSession();
        return instance;
    }

    /** The aptbox with this id, or null when none is loaded. */
    public Aptbox getAptbox(int aptboxId) {
        for (Aptbox aptbox : aptboxes)
            if (aptbox.getId() == aptboxId)
                return aptbox;
        return null;
    }

    /**
     * Keeps one object per id: a known aptbox takes the new data, so screens holding it see the
     * change; an unknown one is added. Returns the object that is kept.
     */
    public Aptbox putAptbox(Aptbox aptbox) {
        Aptbox known = getAptbox(aptbox.getId());
        if (known == null) {
            aptboxes.add(aptbox);
            return aptbox;
        }
        if (known != aptbox)
            known.update(aptbox);
        return known;
    }

    /** The roscabox with this id, or null when none is loaded. */
    public Roscabox getRoscabox(int roscaboxId) {
        for (Roscabox roscabox : roscaboxes)
            if (roscabox.getId() == roscaboxId)
                return roscabox;
        return null;
    }

    /** Same rule as putAptbox. */
    public Roscabox putRoscabox(Roscabox roscabox) {
        Roscabox known = getRoscabox(roscabox.getId());
        if (known == null) {
            roscaboxes.add(roscabox);
            return roscabox;
        }
        if (known != roscabox)
            known.update(roscabox);
        return known;
    }
}
