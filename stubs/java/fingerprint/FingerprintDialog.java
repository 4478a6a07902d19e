/*
 * Stand-in for the fingerprint dialog library that no registry serves: a dialog with a title, a
 * description and a negative button that asks for a fingerprint. The sensor is a device the host
 * does not have, so no scan ever succeeds here; the negative button cancels and reports it.
 */
package fingerprint;

import android.app.AlertDialog;
import android.content.Context;

public class FingerprintDialog {
    private final Context context;
    private final CharSequence title;
    private final CharSequence description;
    private final CharSequence negativeText;

    private FingerprintDialog(Builder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.description = builder.description;
        this.negativeText = builder.negativeText;
    }

    /** Shows the dialog; the callback hears of the negative button and of the dialog closing. */
    public void authenticate(FingerprintAuthCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(description)
                .setNegativeButton(negativeText, (d, which) -> callback.onNegativeClick())
                .create();
        dialog.setOnDismissListener(d -> callback.onDismiss());
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence description;
        private CharSequence negativeText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setNegativeButtonText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public FingerprintDialog build() {
            return new FingerprintDialog(this);
        }
    }
}
