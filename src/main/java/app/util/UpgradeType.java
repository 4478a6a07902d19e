/*
 * Three upgrade kinds, each with a fixed display title. fromString matches titles
 * case-insensitively and returns null when nothing matches, including for null input.
 */
package app.util;

public enum UpgradeType {

	PACKAGE_UNSUCCESSFUL_PAY("\u0627\u0631\u062a\u0642\u0627\u0621 \u0646\u0627\u0645\u0648\u0641\u0642"),
	COMMISSION_PACKAGE("\u0627\u0631\u062a\u0642\u0627\u0621 \u0635\u0646\u062f\u0648\u0642 \u0628\u0647 \u06a9\u0627\u0631\u0645\u0632\u062f\u06cc"),
	DISCONNECT_BANK_ACCOUNT("\u0631\u0641\u0639 \u0627\u062a\u0635\u0627\u0644 \u0635\u0646\u062f\u0648\u0642 \u0628\u0647 \u062d\u0633\u0627\u0628 \u0645\u062f\u06cc\u0631");

	/**
	 * Set once by the constructor and read by getTitle and fromString.
	 */
	private String title;

	UpgradeType(String title) {
		this.title = title;
	}

	public static UpgradeType fromString(String value) {
		for (UpgradeType e : values()) {
			if (e.title.equalsIgnoreCase(value)) {
				return e;
			}
		}
		return null;
	}

	public String getTitle() {
		return title;
	}

}
