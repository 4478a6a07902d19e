/*
 * Fills a transfer tracking row. With no transfer the row is hidden; otherwise it sets the title,
 * a colored state label chosen by stateColors, and a click action that opens the transfer's URL.
 */
package app.ui;

import app.res.ColorIds;
import app.res.ResourceIds;
import app.res.StringIds;

import app.util.IntentNavigator;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ir.brireto.cashbox.models.zenmetec.TransferTracking;

public abstract class TransferTrackingBinder {
  public static void bindTransfer(View view, TransferTracking transfer, int titleStr, Runnable onTransferClick) {
    view.setVisibility(transfer == null ? View.GONE : View.VISIBLE);
    if (transfer == null) return;

    Context context = view.getContext();

    TextView title = view.findViewById(ResourceIds.transferTitle);
    title.setText(titleStr);

    TextView state = view.findViewById(ResourceIds.transferState);
    // States other than 1 to 4 yield null, so the label is hidden for them.
    int[] stateParams = stateColors(transfer.state);
    state.setVisibility(stateParams == null ? View.GONE : View.VISIBLE);
    if (stateParams != null) {
      state.setText(stateParams[0]);
      state.setTextColor(ContextCompat.getColor(context, stateParams[2]));
      // mutate gives this view its own drawable state, so the tint does not spread to other views
      // that share the same background resource.
      Drawable background = state.getBackground().mutate();
      background.setColorFilter(ContextCompat.getColor(context, stateParams[1]), PorterDuff.Mode.SRC_IN);
    }

    view.setOnClickListener(v -> {
      // The optional callback runs before navigation. A null callback is skipped, and the URL
      // still opens.
      if (onTransferClick != null) onTransferClick.run();
      IntentNavigator.openUrl(context, transfer.url);
    });
  }

  // Returns {label string, background color, text color} for a transfer state, or null if the state has no label.
  public static int[] stateColors(int state) {
    // States 1 and 2 share the pending colors and differ only in their label text.
    switch (state) {
      case 1 : {
        return new int[]{StringIds.stateTextReview, ColorIds.statePendingBackground, ColorIds.statePendingText};
      }
      case 3 : {
        return new int[]{StringIds.stateTextPaid, ColorIds.statePaidBackground, ColorIds.statePaidText};
      }
      case 4 : {
        return new int[]{StringIds.stateTextCancelled, ColorIds.stateCancelledBackground, ColorIds.stateCancelledText};
      }
      case 2 : {
        return new int[]{StringIds.stateTextPending, ColorIds.statePendingBackground, ColorIds.statePendingText};
      }
    }
    return null;
  }
}
