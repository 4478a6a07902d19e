/*
 * Shows a three-step roadmap built once in onCreate from ModelManager data. Step 1 is done when
 * any cashbox or moneypool exists, step 2 when an active cashbox exists, and step 3 when
 * stepsLocked is true. The first unfinished step becomes clickable and leads to creating a box, a
 * dialog that opens the selected model to activate it, or a low-credit notice. Steps after it and
 * their connecting lines are grayed out. Handlers that navigate away finish this activity.
 */
package ir.brireto.cashbox.activities.hamyar;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import analytics.Analytics;

import app.dialog.ButtonDialog;

import com.bumptech.glide.Glide;

import fk.AptboxNavigator;
import app.util.IntentNavigator;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.models._BaseModel;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import app.activity.BaseActivity;

import common.UserRepository;

import app.network2.ModelManager;
import xi.AppSession;

import zj.Aptbox;

public class HamyarRoadMapActivity extends BaseActivity {

    /**
     * Decides step 3: true draws it with a green check, false makes it open the low-credit dialog.
     */
    private boolean stepsLocked = false;

    /**
     * Only adds colors and listeners and never restores earlier ones; onCreate calls it once on a
     * fresh layout.
     */
    private void updateSteps() {

        TextView title = findViewById(R.id.tv_title);

        RelativeLayout lytStep1 = findViewById(R.id.lyt_step_1);
        RelativeLayout lytStep2 = findViewById(R.id.lyt_step_2);
        RelativeLayout lytStep3 = findViewById(R.id.lyt_step_3);

        CardView cvStep1 = findViewById(R.id.cv_step_1);
        CardView cvStep2 = findViewById(R.id.cv_step_2);
        CardView cvStep3 = findViewById(R.id.cv_step_3);

        TextView tvStep1 = findViewById(R.id.tv_step_1);
        TextView tvStep2 = findViewById(R.id.tv_step_2);
        TextView tvStep3 = findViewById(R.id.tv_step_3);

        ImageView imgStartStep1 = findViewById(R.id.img_start_1);
        ImageView imgStartStep2 = findViewById(R.id.img_start_2);
        ImageView imgStartStep3 = findViewById(R.id.img_start_3);

        View viewLine1 = findViewById(R.id.view_vertical_line_step_1);
        View viewLine2 = findViewById(R.id.view_vertical_line_step_2);

        TextView step1Desc = findViewById(R.id.tv_step_1_desc);
        TextView step2Desc = findViewById(R.id.tv_step_2_desc);
        TextView step3Desc = findViewById(R.id.tv_step_3_desc);

        int colorGreen = ContextCompat.getColor(getHostActivity(), R.color.hamyan_green);
        int colorGray = ContextCompat.getColor(getHostActivity(), R.color.hamyan_gray);

        // Step 1 counts as done when the session has at least one box or zenmetec; for example, 0
        // boxes and 1 zenmetec gives true.
        boolean boxAvailable = ModelManager.getInstance().getAllCashboxes().size() + ModelManager.getInstance().getMoneypools().size() > 0;

        if (boxAvailable) {
            // A finished step gets the green check drawable, also tinted green.
            Glide.with(getHostActivity()).load(R.drawable.ic_check_green).into(imgStartStep1);
            imgStartStep1.setColorFilter(colorGreen);

            // Counts only active cashboxes; moneypools do not count toward step 2.
            boolean coachesAvailable = ModelManager.getInstance().getActiveCashboxes().size() > 0;

            if (coachesAvailable) {
                Glide.with(getHostActivity()).load(R.drawable.ic_check_green).into(imgStartStep2);
                imgStartStep2.setColorFilter(colorGreen);

                if (stepsLocked) {
                    Glide.with(getHostActivity()).load(R.drawable.ic_check_green).into(imgStartStep3);
                    imgStartStep3.setColorFilter(colorGreen);
                } else {
                    // Only reached when steps 1 and 2 are done, so step 3 is the first unfinished
                    // step.
                    lytStep3.setOnClickListener(this::onLowCreditClicked);
                }
            } else {
                // Step 2 is pending: it becomes clickable, and the line to step 3 and step 3
                // itself turn gray. SRC_ATOP paints gray over the icon's opaque pixels.
                lytStep2.setOnClickListener(this::onActivateClicked);
                ViewCompat.setBackgroundTintList(viewLine2, ColorStateList.valueOf(colorGray));

                cvStep3.setCardBackgroundColor(colorGray);
                tvStep3.setTextColor(colorGray);
                step3Desc.setTextColor(colorGray);
                imgStartStep3.setColorFilter(colorGray, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            // Nothing exists yet: step 1 is clickable, and both lines and steps 2 and 3 are
            // grayed.
            lytStep1.setOnClickListener(this::onCreateBoxClicked);
            ViewCompat.setBackgroundTintList(viewLine1, ColorStateList.valueOf(colorGray));

            cvStep2.setCardBackgroundColor(colorGray);
            tvStep2.setTextColor(colorGray);
            step2Desc.setTextColor(colorGray);
            imgStartStep2.setColorFilter(colorGray, PorterDuff.Mode.SRC_ATOP);

            ViewCompat.setBackgroundTintList(viewLine2, ColorStateList.valueOf(colorGray));

            cvStep3.setCardBackgroundColor(colorGray);
            tvStep3.setTextColor(colorGray);
            step3Desc.setTextColor(colorGray);
            imgStartStep3.setColorFilter(colorGray, PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void onCreateBoxClicked(View view) {
        Analytics.getInstance().logEventWithCategory("create_hmyn", "Hamyani");
        // Finishes after opening the add-box screen, so this screen is not left behind in the back
        // stack.
        IntentNavigator.openAddBox(getHostActivity(), false);
        finish();
    }

    /**
     * Opens the detail screen that matches the selected model's runtime type. For any other type
     * nothing opens, but the dialog is still dismissed and the activity finished.
     */
    private void onActivateConfirmed(ButtonDialog dialog, View view) {
        UserRepository repository = new UserRepository(getHostActivity());
        _BaseModel model = repository.getSelectedModel();

        if (model instanceof Cashbox) {
            IntentNavigator.openCashboxDetail(getHostActivity(), model.getId(), false);
        } else if (model instanceof Zenmetec) {
            IntentNavigator.openZenmetecDetail(getHostActivity(), model.getId(), false);
        } else if (model instanceof Aptbox) {
            AptboxNavigator.openAptbox(getHostActivity(), model.getId(), false);
        }

        dialog.dismiss();
        finish();
    }

    private void onActivateClicked(View view) {
        Analytics.getInstance().logEventWithCategory("actv_hmyn", "Hamyani");
        ButtonDialog dialog = new ButtonDialog(getHostActivity());
        dialog.show();
        dialog.setMessage(getString(R.string.hamyar_activate_box_guide));
        dialog.setPrimaryText(getString(R.string.confirm));
        // Passes the dialog along so the confirm handler can dismiss it before finishing.
        dialog.setPrimaryClickListener(v -> onActivateConfirmed(dialog, v));
    }

    private void onLowCreditClicked(View view) {
        ButtonDialog dialog = new ButtonDialog(getHostActivity());
        dialog.show();
        // Only sets the message and button text; no click action is attached here.
        dialog.setMessage(getString(R.string.hamyar_low_credit))
                .setPrimaryText(getString(R.string.confirm));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hamyar_road_map);
        updateSteps();
    }
}
