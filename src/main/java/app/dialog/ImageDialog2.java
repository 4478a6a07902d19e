/*
 * Bottom-anchored dialog showing an optional image loaded with Glide and an optional message.
 * Tapping the root, the image or the message dismisses it; the action button opens the add-box
 * screen from the owner activity, then dismisses. setupViews runs in onCreate, so setMessage and
 * loadImage must be called after the dialog is created.
 */
package app.dialog;

import com.bumptech.glide.load.DataSource;
import app.res.ResourceIds;
import app.res.LayoutIds;

import app.util.ViewDimens;
import app.util.IntentNavigator;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

public class ImageDialog2 extends BaseDialog {
	private ViewGroup root;
	private ImageView imageView;
	private TextView messageView;
	private Button actionButton;

	public ImageDialog2(Activity ownerActivity) {
		super(ownerActivity);
		// Registering the owner activity lets getOwnerActivity() return it when the action button
		// opens the add-box screen.
		this.setOwnerActivity(ownerActivity);
	}

	private void setupViews() {
		root = findViewById(ResourceIds.image_dialog_root);
		imageView = findViewById(ResourceIds.img);
		messageView = findViewById(ResourceIds.msg_txt);
		actionButton = findViewById(ResourceIds.action_txt);

		root.setOnClickListener(v -> this.dismiss());
		messageView.setOnClickListener(v -> this.dismiss());
		imageView.setOnClickListener(v -> this.dismiss());
		actionButton.setOnClickListener(v -> {
			IntentNavigator.openAddBox(getOwnerActivity(), false);
			this.dismiss();
		});
		ViewGroup.LayoutParams params = root.getLayoutParams();
		// The width is truncated to int: on a 1080px-wide screen, 1080 × 0.92 = 993.6 gives 993px.
		params.width = (int) (ViewDimens.getScreenWidth() * 0.92);
		root.setLayoutParams(params);
	}

	public void setMessage(String message) {
		messageView.setText(message);
		// A null message hides the view entirely instead of leaving an empty line.
		messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
	}

	public void loadImage(String imgSrc) {
		// For a non-null source the view is shown at once; the listener below hides it again if
		// loading fails, so a failed load leaves no empty space.
		imageView.setVisibility(imgSrc == null ? View.GONE : View.VISIBLE);

		if (imgSrc == null)
			return;

		com.bumptech.glide.Glide.with(getContext())
				.load(imgSrc)
				.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(
							@Nullable GlideException e,
							Object model,
							@NonNull com.bumptech.glide.request.target.Target<Drawable> target,
							boolean isFirstResource) {
						imageView.setVisibility(View.GONE);
						// Returning false lets Glide continue with its default failure handling on
						// the target.
						return false;
					}

					@Override
					public boolean onResourceReady(
							@NonNull Drawable resource,
							@NonNull Object model,
							com.bumptech.glide.request.target.Target<Drawable> target,
							@NonNull DataSource dataSource,
							boolean isFirstResource) {
						imageView.setVisibility(View.VISIBLE);
						// Returning false lets Glide still set the loaded drawable into imageView.
						return false;
					}
				})
				.into(imageView);
	}

	@Override
	protected void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.image_dialog);
		setupViews();
	}

	@Override
	public void show() {
		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawableResource(android.R.color.transparent);

			WindowManager.LayoutParams params = window.getAttributes();

			// Gravity is set before super.show(), which then runs BaseDialog's window setup.
			params.gravity = Gravity.BOTTOM;

			window.setAttributes(params);
		}

		super.show();
	}
}
