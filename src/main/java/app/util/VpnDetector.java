/*
 * Reports whether any network interface whose name starts with tun is up. It returns false for
 * premium users and when listing the interfaces throws.
 */
package app.util;

import ir.brireto.cashbox.MyApp;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public abstract class VpnDetector {

	public static boolean isVpnActive() {
		if (MyApp.isPremium()) {
			return false;
		}
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				if (intf.getName().startsWith("tun") && intf.isUp()) {
					return true;
				}
			}
		} catch (Exception ignored) {
		}
		return false;
	}

}
