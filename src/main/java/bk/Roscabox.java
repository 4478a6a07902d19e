package bk;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.BoxShip;

import java.util.ArrayList;

/**
 * A rotating box ("roscabox"): members buy options (shares) of its rounds, and each round one
 * member takes the collected money. The balances, states, trust state and package are the ones
 * every box has (see Box).
 */
public class Roscabox extends Box {

    @SerializedName("membership")
    private BoxShip membership;
    @SerializedName("options")
    private ArrayList<RoscaboxOption> options;
    /** The id of the option that is due now. */
    @SerializedName("current_option")
    private int currentOptionId;
    @SerializedName("closed")
    private boolean closed;
    @SerializedName("tutorial_needed")
    private boolean tutorialNeeded;

    @Override
    public BoxShip getBoxShip() {
        return membership;
    }

    public ArrayList<RoscaboxOption> getOptions() {
        if (options == null)
            options = new ArrayList<>();
        return options;
    }

    /** The option due now, or null when the box has none. */
    public RoscaboxOption getCurrentOption() {
        for (RoscaboxOption option : getOptions())
            if (option.getId() == currentOptionId)
                return option;
        return null;
    }

    public boolean isClosed() {
        return closed;
    }

    /** The member has not seen the box's introduction yet. */
    public boolean needsTutorial() {
        return tutorialNeeded;
    }

    /**
     * Takes every field of the given roscabox; the option list is shared, not copied.
     */
    public void update(Roscabox roscabox) {
        super.update(roscabox);
        membership = roscabox.membership;
        options = roscabox.options;
        currentOptionId = roscabox.currentOptionId;
        closed = roscabox.closed;
        tutorialNeeded = roscabox.tutorialNeeded;
    }
}
