/*
 * Shows a details layout with amount and period rows, a hidden third row and an action button
 * whose listener the caller supplies. onCreate inflates the layout, looks up every row and label
 * and writes the default amount and period captions. The setters therefore work only once the
 * dialog is created, and calls made then override those defaults.
 */
package app.dialog;

import app.res.ResourceIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.brireto.cashbox.models.Box;

public class BoxDetailsDialog extends BaseDialog {

    private TextView firstLabel;
    private ViewGroup firstRow;
    private Button actionButton;
    private TextView secondLabel;
    private ViewGroup secondRow;
    private TextView thirdLabel;
    private ViewGroup thirdRow;
    private Box box;

    public BoxDetailsDialog(@NonNull Context context, Box boxType) {
        super(context);
        box = boxType;
    }

    public void setActionClickListener(View.OnClickListener onClickListener) {
        actionButton.setOnClickListener(onClickListener);
    }

    public void setFirstLabelText(String text) {
        firstLabel.setText(text);
    }

    public void setSecondLabelText(String text) {
        secondLabel.setText(text);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.box_vb);
        firstRow = findViewById(ResourceIds.first_row);
        firstLabel =  findViewById(ResourceIds.first_label);
        secondRow =  findViewById(ResourceIds.second_row);
        secondLabel =  findViewById(ResourceIds.second_label);
        thirdRow =  findViewById(ResourceIds.third_row);
        thirdLabel =  findViewById(ResourceIds.third_label);
        actionButton =  findViewById(ResourceIds.action_btn);
        // Default captions come from string resources; setFirstLabelText and setSecondLabelText
        // can replace them afterwards.
        setFirstLabelText(getContext().getString(ResourceIds2.amount));
        setSecondLabelText(getContext().getString(ResourceIds2.period));
        // The third row is hidden on every creation, leaving the first two rows and the action
        // button.
        thirdRow.setVisibility(View.GONE);
    }
}
