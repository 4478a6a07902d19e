package se;

/**
 * Resource ids of a loan fund's built-in images and of the weekly interval names, indexed as the
 * edit screen reads them: imageIds[1] to imageIds[4] (index 0 is not a slot), intervalNames by the
 * number of weeks.
 */
public final class ZenmetecResources {

    private ZenmetecResources() {
    }

    public static final int[] imageIds = {
            ir.brireto.cashbox.R.drawable.zenmetec_image_1,
            ir.brireto.cashbox.R.drawable.zenmetec_image_1,
            ir.brireto.cashbox.R.drawable.zenmetec_image_2,
            ir.brireto.cashbox.R.drawable.zenmetec_image_3,
            ir.brireto.cashbox.R.drawable.zenmetec_image_4,
    };

    public static final int[] intervalNames = {
            ir.brireto.cashbox.R.string.week_interval_0,
            ir.brireto.cashbox.R.string.week_interval_1,
            ir.brireto.cashbox.R.string.week_interval_2,
            ir.brireto.cashbox.R.string.week_interval_3,
            ir.brireto.cashbox.R.string.week_interval_4,
            ir.brireto.cashbox.R.string.week_interval_5,
            ir.brireto.cashbox.R.string.week_interval_6,
            ir.brireto.cashbox.R.string.week_interval_7,
    };
}
