/*
 * Shows an image loaded from a URL with Glide in a title-less dialog pinned to the bottom of a
 * transparent window, 92% of the screen wide. Tapping the root layout or the action button
 * dismisses it. The binding is created in onCreate, so showImage needs the dialog to have been
 * created first. The image view is hidden for a null URL or a failed load.
 */
package app.dialog;

import com.bumptech.glide.load.DataSource;

import app.res.LayoutIds;

import app.util.ViewDimens;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.target.Target;

import app.databinding.ButtonRelativeBinding;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestListener;

public class ImageDialog extends BaseDialog {

    private ButtonRelativeBinding binding;

    public ImageDialog(Activity ownerActivity) {
        super(ownerActivity);
        // Records the activity as the dialog's owner in addition to passing it to the superclass.
        this.setOwnerActivity(ownerActivity);
    }

    private void setUp() {
        binding.rootLayout.setOnClickListener(v -> dismiss());
        binding.actionButton.setOnClickListener(view -> dismiss());
        ViewGroup.LayoutParams params = binding.rootLayout.getLayoutParams();
        // Example: on a 1080-pixel-wide screen, 1080 × 0.92 = 993.6, which the int cast truncates
        // to 993.
        params.width = (int) (ViewDimens.getScreenWidth() * 0.92);
        binding.rootLayout.setLayoutParams(params);
    }

    public void showImage(String url) {
        // The visibility is set before loading, so a null URL leaves the view hidden and skips
        // Glide entirely.
        binding.iconImage.setVisibility(url == null ? View.GONE : View.VISIBLE);
        if (url == null) return;
        Glide.with(getContext())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        binding.iconImage.setVisibility(View.GONE);
                        // Returning false lets Glide go on with its normal handling of the target;
                        // these callbacks only adjust visibility.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.iconImage.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(binding.iconImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.U1, null, false);
        setContentView(binding.getRoot());
        setUp();
    }

    @Override
    public void show() {
        // Background and gravity are applied before super.show(), so the dialog first appears
        // already transparent and at the bottom.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
        super.show();
    }
}
