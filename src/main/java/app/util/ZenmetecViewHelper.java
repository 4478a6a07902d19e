package app.util;

import app.res.DrawableIds;
import app.res.ResourceIds2;

import android.widget.TextView;

import ir.brireto.cashbox.models.zenmetec.Zenmetec;

public abstract class ZenmetecViewHelper {

	/**
	 * A null zenmetec or missing membership is never limited. Otherwise the balance is hidden
	 * only when neither finance viewing nor box balance display is allowed.
	 */
	public static boolean isLimitedAccess(Zenmetec zenmetec) {
		return zenmetec != null && zenmetec.getMembership() != null && !zenmetec.canViewFinance() && !zenmetec.isShowBoxBalance();
	}

	/**
	 * The limited branch shows the hidden-balance text and icon. The other branch removes the
	 * icon.
	 */
	public static void setBalanceText(TextView balanceTxt, boolean isLimitedAccess, CharSequence formattedAmount) {
		if (balanceTxt == null) return;
		if (isLimitedAccess) {
			balanceTxt.setText(ResourceIds2.hiddenBalance);
			balanceTxt.setCompoundDrawablePadding(DisplayUtils.dpToPx(4));
			balanceTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.hiddenBalanceIcon, 0, 0, 0);
		} else {
			balanceTxt.setText(formattedAmount);
			balanceTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
		}
	}

}
