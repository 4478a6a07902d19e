/*
 * Gathers the farashenasa layout resource ids as static int fields, one per layout, all of them
 * read from R.layout when the class loads. Code can then name these layouts through this class
 * rather than through the app's R class. The class holds no state and cannot be created.
 */
package layouts;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class LayoutIdConstants {

    /**
     * Private, because the class only holds constants and is never meant to be instantiated.
     */
    private LayoutIdConstants() {
    }

    /**
     * Each field name matches its R.layout name exactly, so renaming a layout file needs the same
     * rename here or the build fails on the missing R field. The eighteen fields are in
     * alphabetical order of that name, for example fragment_selfie before fragment_send_video;
     * keep that order when adding one.
     */
    public static final int farashenasa_action_layer = ir.brireto.cashbox.R.layout.farashenasa_action_layer;
    public static final int farashenasa_dialog_gesture_tip = ir.brireto.cashbox.R.layout.farashenasa_dialog_gesture_tip;
    public static final int farashenasa_dialog_manager_alert = ir.brireto.cashbox.R.layout.farashenasa_dialog_manager_alert;
    public static final int farashenasa_dialog_manager_loading = ir.brireto.cashbox.R.layout.farashenasa_dialog_manager_loading;
    public static final int farashenasa_dialog_manager_prompt = ir.brireto.cashbox.R.layout.farashenasa_dialog_manager_prompt;
    public static final int farashenasa_fragment_camera = ir.brireto.cashbox.R.layout.farashenasa_fragment_camera;
    public static final int farashenasa_fragment_draw_signature = ir.brireto.cashbox.R.layout.farashenasa_fragment_draw_signature;
    public static final int farashenasa_fragment_national_card = ir.brireto.cashbox.R.layout.farashenasa_fragment_national_card;
    public static final int farashenasa_fragment_play_video = ir.brireto.cashbox.R.layout.farashenasa_fragment_play_video;
    public static final int farashenasa_fragment_record_video = ir.brireto.cashbox.R.layout.farashenasa_fragment_record_video;
    public static final int farashenasa_fragment_selfie = ir.brireto.cashbox.R.layout.farashenasa_fragment_selfie;
    public static final int farashenasa_fragment_send_video = ir.brireto.cashbox.R.layout.farashenasa_fragment_send_video;
    public static final int farashenasa_fragment_show_picture = ir.brireto.cashbox.R.layout.farashenasa_fragment_show_picture;
    public static final int farashenasa_fragment_signature = ir.brireto.cashbox.R.layout.farashenasa_fragment_signature;
    public static final int farashenasa_fragment_start = ir.brireto.cashbox.R.layout.farashenasa_fragment_start;
    public static final int farashenasa_fragment_upload = ir.brireto.cashbox.R.layout.farashenasa_fragment_upload;
    public static final int farashenasa_item_show_error = ir.brireto.cashbox.R.layout.farashenasa_item_show_error;
    public static final int farashenasa_layout_tip = ir.brireto.cashbox.R.layout.farashenasa_layout_tip;
}
