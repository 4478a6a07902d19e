/*
 * The start command's host (README, "Start"): starts the backend stand-in, lets Robolectric create
 * MyApp, launches the launcher activity and then reads steps, one a line, from standard input or
 * from the file that -Dsteps names:
 *   open <Activity>          name a screen: launch it (simple name or full class name)
 *   tap <id or text> [n]     tap a view found by its id name or its text (the n-th of several
 *                            that match; or a notification's), an item of a pop-up or dialog, a
 *                            line of the phone's own windows (a contact in the contacts picker)
 *   type <id or hint> <t>    type text t into a field (a hint may have spaces)
 *   stroke <id or text> [n]  draw a stroke across a view with touch events (a signature pad)
 *   allow | deny             answer the permission dialog that shows
 *   back                     the system back button
 *   push <title>: <text>     the push server stand-in sends a realtime message to the
 *                            installations it holds (as the push provider's console does)
 *   wait                     let the app work (network, delays)
 *   quit
 * After each step it prints the screen's name, its visible texts (the pop-up's, dialog's or
 * permission dialog's on top), what showed only briefly, the latest toast and the app's
 * notifications, and saves a PNG of it under target/screens.
 */
package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class Start {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartSession.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
