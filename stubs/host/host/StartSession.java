/*
 * One run of the start command under Robolectric (see host.Start): the steps a user gives are
 * carried out on the app through AppHost.
 */
package host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartSession {
    private static final String[] SCREEN_PACKAGES = {
            "ir.brireto.cashbox.activities.", "ir.brireto.cashbox.activities.cashbox.",
            "ir.brireto.cashbox.activities.zenmetec.", "ir.brireto.cashbox.activities.aptbox.",
            "ir.brireto.cashbox.activities.roscabox.", "ir.brireto.cashbox.activities.hamyar.", ""};

    @Test
    public void run() throws Exception {
        Backends.start();
        AppHost host = new AppHost();
        int step = 0;
        host.launch(Backends.launcherActivity());
        report(host, step++);
        String steps = System.getProperty("steps");
        BufferedReader in = new BufferedReader(steps != null && !steps.isEmpty()
                ? new FileReader(steps) : new InputStreamReader(System.in));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\s+", 2);
            String arg = parts.length > 1 ? parts[1] : "";
            try {
                switch (parts[0]) {
                    case "quit":
                        return;
                    case "open":
                        host.launch(screenClass(arg));
                        break;
                    case "tap":
                        host.tap(arg);
                        break;
                    case "type": {
                        String[] fieldAndText = arg.split("\\s+", 2);
                        host.type(fieldAndText[0], fieldAndText.length > 1 ? fieldAndText[1] : "");
                        break;
                    }
                    case "back":
                        host.back();
                        break;
                    case "wait":
                        host.settle();
                        break;
                    default:
                        System.out.println("steps: open <Activity> | tap <id or text> | type <id or hint> <text> | back | wait | quit");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            report(host, step++);
            System.out.print("> ");
            System.out.flush();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(String name) throws ClassNotFoundException {
        for (String p : SCREEN_PACKAGES) {
            try {
                return (Class<? extends Activity>) Class.forName(p + name);
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        throw new ClassNotFoundException(name);
    }

    private static void report(AppHost host, int step) throws Exception {
        System.out.println("== " + host.describe());
        for (String t : host.texts()) {
            System.out.println("   " + t);
        }
        if (host.lastToast() != null) {
            System.out.println("   toast: " + host.lastToast());
        }
        File png = host.screenshot(new File("target/screens",
                String.format("%02d-%s.png", step, host.describe())));
        if (png != null) {
            System.out.println("   picture: " + png.getPath());
        }
    }
}
