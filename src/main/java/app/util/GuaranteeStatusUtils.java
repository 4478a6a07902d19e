/*
 * Maps a guarantee to one of four display statuses, each carrying three resource ids. It also
 * turns a 0–100 progress value into a colour on a two-segment gradient, interpolating each channel
 * linearly.
 */
package app.util;

import app.res.ResourceIds2;
import app.res.StringIds;

import ir.brireto.cashbox.models.zenmetec.MyGuarantees;

public abstract class GuaranteeStatusUtils {

	public enum GuaranteeStatus {
		SETTLED(ResourceIds2.guaranteeSettled, StringIds.guaranteeSettledBackground, StringIds.guaranteeSettledText),
		OVERDUE(ResourceIds2.guaranteeOverdue, StringIds.guaranteeOverdueBackground, StringIds.guaranteeOverdueText),
		DUE_SOON(ResourceIds2.guaranteeDueSoon, StringIds.guaranteeDueSoonBackground, StringIds.guaranteeDueSoonText),
		ON_TRACK(ResourceIds2.guaranteeOnTrack, StringIds.guaranteeOnTrackBackground, StringIds.guaranteeOnTrackText);

		public final int label;
		public final int background;
		public final int text;

		GuaranteeStatus(int label, int background, int text) {
			this.label = label;
			this.background = background;
			this.text = text;
		}
	}

	private static int interpolateColor(int start, int end, float ratio) {
		int alpha = 0xff;
		// Each channel moves from start toward end by ratio, rounded. Alpha is fixed at 0xff, so
		// the alpha bytes of start and end are ignored.
		int red = channelValue(start, 16) + Math.round((channelValue(end, 16) - channelValue(start, 16)) * ratio);
		int green = channelValue(start, 8) + Math.round((channelValue(end, 8) - channelValue(start, 8)) * ratio);
		int blue = channelValue(start, 0) + Math.round((channelValue(end, 0) - channelValue(start, 0)) * ratio);
		return (alpha << 24) | (red << 16) | (green << 8) | blue;
	}

	private static int channelValue(int color, int shift) {
		return (color >> shift) & 0xff;
	}

	public static int getProgressColor(float ratio) {
		int startColor = 0xff2e9e56;
		int midColor = 0xff9c6a0d;
		int endColor = 0xff8f2323;
		// ratio is read on a 0–100 scale. 0 or less gives the first colour, 100 or more the last,
		// and 50 gives exactly the middle colour. For example, 25 gives t = 0.5, halfway between
		// the first and middle colours.
		if (ratio <= 0f) return startColor;
		if (ratio >= 100f) return endColor;
		if (ratio <= 50f) {
			float t = ratio / 50f;
			return interpolateColor(startColor, midColor, t);
		} else {
			float t = (ratio - 50f) / 50f;
			return interpolateColor(midColor, endColor, t);
		}
	}

	/**
	 * Checks run in priority order, so a settled guarantee is SETTLED even if it also reports
	 * overdue. A null guarantee falls through to ON_TRACK.
	 */
	public static GuaranteeStatus getGuaranteeStatus(MyGuarantees.Guarantee guarantee) {
		if (guarantee == null) {
			return GuaranteeStatus.ON_TRACK;
		}
		if (guarantee.isSettled()) {
			return GuaranteeStatus.SETTLED;
		}
		if (guarantee.isOverdue()) {
			return GuaranteeStatus.OVERDUE;
		}
		if (guarantee.isDueSoon()) {
			return GuaranteeStatus.DUE_SOON;
		}
		return GuaranteeStatus.ON_TRACK;
	}

}
