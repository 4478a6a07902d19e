/*
 * Title-less dialog showing the card-holder layout, whose close card dismisses it. The listener is
 * attached in onCreate right after the layout is set, because the card exists only from then on.
 */
package app.dialog;

import app.res.ResourceIds;
import app.res.LayoutIds;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public class CardDialog extends BaseDialog {
	private CardView closeCard;

	public CardDialog(@NonNull Context context) {
		super(context);
	}

	private void initCloseCard() {
		CardDialog cardDialog = this;

		closeCard =  findViewById(ResourceIds.close_card);
		closeCard.setOnClickListener(view -> cardDialog.dismiss());
	}

	@Override
	protected void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.cardholder_dialog_vb);
		initCloseCard();
	}
}
