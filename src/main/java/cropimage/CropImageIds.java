package cropimage;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class CropImageIds {

    private CropImageIds() {
    }

    public static final int cropImageLayout = ir.brireto.cashbox.R.layout.crop_image_layout;
}
