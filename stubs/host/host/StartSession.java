/*
 * One run of the start command under Robolectric (see host.Start): the steps a user gives are
 * carried out on the app through AppHost.
 */
package host;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h740dp-xxhdpi")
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
                        host.launch(screenIntent(arg));
                        break;
                    case "tap":
                        if (nth(arg) > 1 && host.find(arg) == null) {
                            host.tap(arg.substring(0, arg.lastIndexOf(' ')), nth(arg));
                        } else {
                            host.tap(arg);
                        }
                        break;
                    case "type": {
                        // The field's name may have spaces (a hint such as "Phone number"): the
                        // longest run of first words that names a field is the field.
                        String[] words = arg.split("\\s+");
                        int k = words.length - 1;
                        while (k > 1 && !host.hasField(String.join(" ", java.util.Arrays.copyOf(words, k)))) {
                            k--;
                        }
                        String field = String.join(" ", java.util.Arrays.copyOf(words, Math.max(k, 1)));
                        host.type(field, arg.substring(Math.min(arg.length(), field.length())).trim());
                        break;
                    }
                    case "stroke":
                        if (nth(arg) > 1 && host.find(arg) == null) {
                            host.stroke(arg.substring(0, arg.lastIndexOf(' ')), nth(arg));
                        } else {
                            host.stroke(arg);
                        }
                        break;
                    case "allow":
                        host.allow();
                        break;
                    case "deny":
                        host.deny();
                        break;
                    case "back":
                        host.back();
                        break;
                    case "push":
                        push(arg);
                        host.settle();
                        break;
                    case "roscabox":
                        roscabox(arg);
                        host.settle();
                        break;
                    case "wait":
                        host.settle();
                        break;
                    case "dump":
                        System.out.print(host.dump());
                        break;
                    default:
                        System.out.println("steps: open <Activity> [KEY=value ...] | tap <id or text> [n] | type <id or hint> <text>"
                                + " | stroke <id or text> [n] | allow | deny | back | push <title>: <text> | roscabox <name> | wait | dump | quit");
                        continue;
                }
            } catch (RuntimeException | LinkageError e) {
                // A LinkageError: native code that a phone has and this host cannot load (TensorFlow Lite).
                System.out.println("! " + e);
            }
            report(host, step++);
            System.out.print("> ");
            System.out.flush();
        }
    }

    /**
     * "title: text": the push server stand-in sends the message to each installation it holds
     * over its realtime server, as the push provider's console does.
     */
    private static void push(String arg) {
        int colon = arg.indexOf(':');
        String title = colon < 0 ? "" : arg.substring(0, colon).trim();
        String text = arg.substring(colon + 1).trim();
        try {
            pushserver.PushServer server = pushserver.PushServer.start();
            if (server.installations().isEmpty()) {
                throw new IllegalStateException("The push server holds no installation yet");
            }
            for (org.json.JSONObject installation : server.installations()) {
                server.send(installation.getString("id"), title, text);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("The push server could not send", e);
        }
    }

    /**
     * "name": the backend stand-in makes a rotating box of two rounds for the signed-in user, as
     * the server's side does, and the app loads it, as the list that opens it would; prints its id.
     */
    private static void roscabox(String name) {
        String phone = app.network2.ModelManager.getInstance().getUser().getPhoneNumber();
        int id = backend.AptboxRoutes.createRoscabox(Backends.backend(), name.isEmpty() ? "Rotating box" : name,
                phone, new String[]{"Round 1", "Round 2"}, new long[]{300000, 300000});
        Backends.await(cb -> ek.RoscaboxApi.getRoscabox(id, cb));
        System.out.println("   rotating box " + id + " made for " + phone);
    }

    /**
     * "Activity KEY=value ...": the screen's intent, with each extra as the screens read their ids:
     * a whole number is an int, true or false a boolean, anything else a string.
     */
    private static Intent screenIntent(String arg) throws ClassNotFoundException {
        String[] words = arg.split("\\s+");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screenClass(words[0]));
        for (int i = 1; i < words.length; i++) {
            int eq = words[i].indexOf('=');
            String key = words[i].substring(0, Math.max(eq, 0));
            String value = words[i].substring(eq + 1);
            if (key.isEmpty()) {
                throw new IllegalArgumentException("An extra is KEY=value: " + words[i]);
            } else if (value.matches("-?\\d+")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    /** The number that ends a step's argument ("iconThree 2": the second iconThree), or 1. */
    private static int nth(String arg) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(".*\\S\\s+(\\d+)$").matcher(arg);
        return m.matches() ? Integer.parseInt(m.group(1)) : 1;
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
        for (String f : host.faults()) {
            System.out.println("   fault: " + f);
        }
        for (String t : host.shownBriefly()) {
            System.out.println("   shown briefly: " + t);
        }
        if (host.lastToast() != null) {
            System.out.println("   toast: " + host.lastToast());
        }
        for (String n : host.notifications()) {
            System.out.println("   notification: " + n);
        }
        File png = host.screenshot(new File("target/screens",
                String.format("%02d-%s.png", step, host.describe())));
        if (png != null) {
            System.out.println("   picture: " + png.getPath());
        }
    }
}
