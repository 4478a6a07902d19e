/*
 * Two-button dialog with a title, a subtitle label and a hidden tick image. Callers set texts and
 * listeners only after the dialog has been created, because onCreate is where the views are looked
 * up.
 */
package app.dialog;

import app.res.ResourceIds;
import app.res.LayoutIds;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.brireto.cashbox.models.Box;

public class ActionDialog extends BaseDialog {

    private TextView subtitleView;
    private TextView titleView;
    private Button primaryButton;
    private Button secondaryButton;
    private Box box;

    public ActionDialog(@NonNull Context context, Box boxType) {
        super(context);
        box = boxType;
    }

    /**
     * Like the other setters, this needs onCreate to have run (for example after show()); before
     * that primaryButton is still null.
     */
    public void setPrimaryText(String text) {
        primaryButton.setText(text);
    }

    public void setPrimaryClickListener(View.OnClickListener onClickListener) {
        primaryButton.setOnClickListener(onClickListener);
    }

    public void setSecondaryClickListener(View.OnClickListener onClickListener) {
        secondaryButton.setOnClickListener(onClickListener);
    }

    public void setSecondaryText(String text) {
        secondaryButton.setText(text);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.action_vb);
        // The pairing is crossed: first_label feeds subtitleView and second_label feeds titleView,
        // while the first button is the secondary one and the second button is the primary one.
        subtitleView =  findViewById(ResourceIds.first_label);
        titleView =  findViewById(ResourceIds.second_label);
        secondaryButton = findViewById(ResourceIds.first_btn);
        primaryButton = findViewById(ResourceIds.second_btn);
        // By default the primary button only dismisses. setPrimaryClickListener replaces this
        // listener, so a caller's listener must dismiss the dialog itself if that is wanted.
        primaryButton.setOnClickListener(view -> dismiss());
        findViewById(ResourceIds.tick_img).setVisibility(View.GONE);

    }
}
