package app.res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class SoundIds {

    private SoundIds() {
    }

    public static final int click = ir.brireto.cashbox.R.raw.click;
    public static final int coin = ir.brireto.cashbox.R.raw.coin;
    public static final int crack = ir.brireto.cashbox.R.raw.crack;
    public static final int silence = ir.brireto.cashbox.R.raw.silence;
}
