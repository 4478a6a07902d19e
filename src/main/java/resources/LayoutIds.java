package resources;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int barrierItem = ir.brireto.cashbox.R.layout.list_item_bulletin;
    public static final int numberPickerDialog = ir.brireto.cashbox.R.layout.bottom_sheet_date_picker;
    public static final int selectableItem = ir.brireto.cashbox.R.layout.item_add_calendar_event;
}
