package resources;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int msg_general_error_title = ir.brireto.cashbox.R.string.msg_general_error_title;
        public static final int msg_invalid_device = ir.brireto.cashbox.R.string.msg_invalid_device;
    }
}
