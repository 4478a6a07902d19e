/*
 * A screen for a finished roscabox. It shows a layout, reads the "ERBID" extra, closes at once if
 * that extra is absent, and otherwise wires the back button to onBackPressed.
 */
package ir.brireto.cashbox.activities.roscabox;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import ir.brireto.cashbox.R;
import app.activity.BaseActivity;

public class RoscaboxDetailFinishedActivity extends BaseActivity {

    public Button backButton;
    public int erbId;

    // region internal methods
    private void onBackClicked(View view) {
        onBackPressed();
    }
    // endregion

    // region onCreate & helper methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roscabox_finished);

        // -1 marks a missing extra, so an intent that really carries -1 is treated as missing.
        erbId = getIntent().getIntExtra("ERBID", -1);
        if (erbId == -1) {
            finish();
            // The return keeps initBackButton from running on an activity that is already
            // finishing.
            return;
        }

        initBackButton();
    }

    public final void initBackButton() {
        backButton = (Button) findViewById(R.id.btn_back);
        // The lambda passes the view on, but onBackClicked ignores it.
        backButton.setOnClickListener(view -> onBackClicked(view));
    }
    // endregion
}
