/*
 * Runnable that starts AutoDrawActivity's image scale animation, posted after a delay when there
 * are many candidates.
 */
package ir.brireto.cashbox.activities.cashbox;

class ScaleRunnable implements Runnable{

    final AutoDrawActivity activity;

    ScaleRunnable(AutoDrawActivity autoDrawActivity) {
        this.activity = autoDrawActivity;
    }

    @Override
    public void run() {
        activity.animateScale(activity.binding.firstImage, 1f, 1.5f, true);
    }
}
