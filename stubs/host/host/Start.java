/*
 * The start command's host (README, "Start"): starts the backend stand-in, lets Robolectric create
 * MyApp, launches the launcher activity and then reads steps, one a line, from standard input or
 * from the file that -Dsteps names:
 *   open <Activity>        name a screen: launch it (simple name or full class name)
 *   tap <id or text>       tap a view found by its id name or its text
 *   type <id or hint> <t>  type text t into a field
 *   back                   the system back button
 *   wait                   let the app work (network, delays)
 *   quit
 * After each step it prints the screen's name, its visible texts and the latest toast, and saves
 * a PNG of it under target/screens.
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
