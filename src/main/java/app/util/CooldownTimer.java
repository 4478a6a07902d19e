/*
 * Keeps one process-wide cooldown deadline on the elapsed-realtime clock, which callers start,
 * restart, shorten or clear. Every change runs each registered listener. All state is static, so
 * every caller shares the same deadline and flag.
 */
package app.util;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class CooldownTimer {

	private static long cooldownUntil = 0;
	/**
	 * When true, expireCooldown leaves the deadline alone; only startShortCooldown sets it to
	 * true.
	 */
	private static boolean longCooldown = false;
	private static final Set<Runnable> listeners = new LinkedHashSet<>();

	public static boolean isCoolingDown() {
		return now() < cooldownUntil;
	}

	public static long getRemainingMillis() {
		return Math.max(0, cooldownUntil - now());
	}

	public static boolean startCooldown() {
		if (isCoolingDown()) {
			return false;
		} else {
			// The deadline is 130,000 ms ahead. A call made while still cooling down returns false
			// and leaves the deadline unchanged.
			cooldownUntil = now() + 130000;
			longCooldown = false;
			notifyListeners();
			return true;
		}
	}

	public static void restartCooldown() {
		cooldownUntil = now() + 130000;
		longCooldown = false;
		notifyListeners();
	}

	public static void startShortCooldown() {
		cooldownUntil = now() + 15000;
		longCooldown = true;
		notifyListeners();
	}

	public static void expireCooldown() {
		if (longCooldown) return;
		cooldownUntil = 0;
		notifyListeners();
	}

	public static void clearCooldown() {
		cooldownUntil = 0;
		longCooldown = false;
		notifyListeners();
	}

	public static void addListener(Runnable listener) {
		listeners.add(listener);
	}

	public static void removeListener(Runnable listener) {
		listeners.remove(listener);
	}

	private static void notifyListeners() {
		for (Runnable listener : new ArrayList<>(listeners)) {
			listener.run();
		}
	}

	private static long now() {
		return SystemClock.elapsedRealtime();
	}

}
