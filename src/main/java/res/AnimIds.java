package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class AnimIds {

    private AnimIds() {
    }

    public static final int avatarTap = ir.brireto.cashbox.R.anim.avatar_tap;
}
