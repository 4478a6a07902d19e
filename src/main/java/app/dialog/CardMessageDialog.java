/*
 * Shows a card-style message dialog with a title, an image area, a message and one button, looking
 * its views up by id once onCreate has set the card_message layout. The button dismisses the
 * dialog by default, and setButtonListener replaces that. The setters work only after onCreate has
 * bound the views.
 */
package app.dialog;

import app.res.R;
import app.util.ViewDimens;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.arefbhrn.usefulcustomviews.AspectRatioLayout;

public class CardMessageDialog extends BaseDialog {
    private ViewGroup root;
    private CardView card;
    private TextView titleView;
    private AspectRatioLayout aspectLayout;
    private ImageView imageView;
    private TextView messageView;
    private Button button;

    public CardMessageDialog(Context activity) {
        super(activity);
    }

    /**
     * Called from onCreate right after setContentView, so the ids resolve in the inflated content.
     */
    private void bindViews() {
        root = findViewById(R.id.root);
        card = findViewById(R.id.card);
        titleView = findViewById(R.id.title);
        aspectLayout = findViewById(R.id.aspectLayout);
        imageView = findViewById(R.id.image);
        messageView = findViewById(R.id.message);

        CardMessageDialog that = this;

        button = findViewById(R.id.button);
        // Default action only; a later setButtonListener call replaces this listener.
        button.setOnClickListener(v -> that.dismiss());

        // The dialog takes 92% of the screen width
        ViewGroup.LayoutParams params = root.getLayoutParams();
        // On a 1080-pixel-wide screen this gives 993.6, which the int cast truncates to 993 rather
        // than rounding.
        params.width = (int) (ViewDimens.getScreenWidth() * .92);
        root.setLayoutParams(params);
    }

    public void setMessage(String text) {
        messageView.setText(text);
    }

    public void setButtonListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.card_message);

        bindViews();
    }
}
