/*
 * Collects an amount in a small dialog and sends it back to the MembershipCountDialog that opened
 * it. onCreate removes the title, sets the layout and then binds views, in that order. The input
 * starts with the listener's note followed by a unit suffix. On confirm the suffix is stripped,
 * the value is sent back through setNoteWithFlag and clickPositive runs. Back or cancel closes
 * both dialogs, while the cancel area closes only this one and asks the listener to show its note.
 */
package app.cashbox.dialogs2;

import app.dialog.BaseDialog;
import app.dialog.MembershipCountDialog;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringIds;
import app.util.AmountFormatWatcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class NumberInputDialog extends BaseDialog {

    private EditText input;
    private Button confirmButton;
    /**
     * The parent dialog, used as both the source of the starting value and the target of the
     * result.
     */
    private MembershipCountDialog listener;
    private Activity activity;
    private RelativeLayout cancelArea;
    private TextView titleView, subtitleView;

    public NumberInputDialog(Activity context, MembershipCountDialog listener) {
        super(context);
        this.activity   = context;
        this.listener   = listener;
    }

    private void bindViews() {
        titleView=findViewById(ResourceIds.titleView);
        subtitleView=findViewById(ResourceIds.subtitleView);
        // These lookups need the layout that onCreate sets just before calling bindViews.
        input=(EditText)findViewById(ResourceIds.inputField);
        confirmButton=(Button)findViewById(ResourceIds.confirmButton);
        if(listener.getNote()!=null && !listener.getNote().isEmpty()){
            // For example, a note of "500" is shown as "500 " plus the suffix. The confirm handler
            // removes that same space-plus-suffix text before sending the value back.
            input.setText(listener.getNote()+" "+activity.getResources().getString(ResourceIds2.unitSuffix));
            input.setGravity(Gravity.CENTER);
        }
        confirmButton.setOnClickListener(view -> {
            listener.setNoteWithFlag(
                    input.getText().toString()
                            .replace(" "+activity.getResources().getString(ResourceIds2.unitSuffix) , "")
                    ,true);
            listener.clickPositive();
            dismiss();
        });
        // Added before the visibility watcher, so formatting of the typed amount is attached
        // first.
        input.addTextChangedListener(new AmountFormatWatcher(input));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {

                final View clearButton = findViewById(ResourceIds.clearButton);

                // An empty field hides the clear button and restores the amount hint. The first
                // non-empty text shows the button and clears the hint.
                if (input.getText().toString().length()==0){
                    clearButton.setVisibility(View.GONE);
                    input.setHint(ResourceIds2.amountHint);
                }else if(input.getText().toString().length()>0 && clearButton.getVisibility()==View.GONE){
                    clearButton.setVisibility(View.VISIBLE);
                    input.setHint("");
                }

            }
        });
        cancelArea = (RelativeLayout)findViewById(ResourceIds.cancelArea);
        titleView.setTextColor(activity.getResources().getColor(StringIds.titleTextColor));
        subtitleView.setTextColor(activity.getResources().getColor(StringIds.subtitleTextColor));
        // Unlike back or cancel, this keeps the parent dialog open and returns to its note.
        cancelArea.setOnClickListener(view -> {
            dismiss();
            listener.showNote();
        });
    }

    /**
     * Closes this dialog and its parent together.
     */
    private void dismissAll() {
        dismiss();
        listener.dismiss();
    }

    /**
     * input is assigned only in bindViews, so call this after the dialog has been created.
     */
    public void setInputHint(String hint) {
        this.input.setHint(hint);
    }

    @Override
    public void onBackPressed() {
        dismissAll();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this line
        // must stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.numberInputDialog);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissAll();
            }
        });
        bindViews();
    }
}
