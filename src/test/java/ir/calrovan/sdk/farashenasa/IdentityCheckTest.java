package ir.calrovan.sdk.farashenasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network2.ModelManager;
import app.util.IntentNavigator;
import farashenasaserver.FarashenasaServer;
import gen.GenApp;
import host.AppHost;

/**
 * The identity check as the app runs it: after the start, StartFarashenasaActivity opens with the
 * intent its one caller sends (IntentNavigator.openStartFarashenasa, from EditCashboxActivity's
 * gateway switch, a screen that nothing in the app opens); the user types the national code and
 * serial and photographs the national card (the camera app and the cropper answer), the app sends
 * them to its server and starts the SDK, and the user goes through the check's screens against the
 * identity server's stand-in. The device camera is the host's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityCheckTest {
    private AppHost host;
    private String key;

    /** Signs a new user in, opens the check from the main screen and sends the card: the SDK's first screen shows. */
    private FarashenasaServer startCheck(String... tasks) throws Exception {
        FarashenasaServer server = FarashenasaServer.start();
        server.setTasks(tasks);
        host = GenApp.start();
        IntentNavigator.openStartFarashenasa(host.current());
        host.settle();
        host.type("firstInput", "0012345678");
        host.type("secondInput", "123456");
        host.tap("icon");
        host.tap("Camera");
        // The app asks for the camera, then the user picks the camera again: the camera app
        // takes the card's picture, and the user keeps the frame the cropper shows.
        host.allow();
        host.tap("icon");
        host.tap("Camera");
        host.tap("Crop");
        host.tap("confirmButton");
        key = String.valueOf(ModelManager.getInstance().getUser().getId());
        assertTrue(host.describe() + host.texts() + host.lastToast(), host.current() instanceof FaraShenasaActivity);
        return server;
    }

    private <T extends View> T view(int id) {
        T view = host.current().findViewById(id);
        assertNotNull("no view " + host.current().getResources().getResourceEntryName(id) + " on " + host.describe(), view);
        return view;
    }

    /** The result screen's button ends the check: the app's screen closes on the result and the main screen shows. */
    private void finishAndExpectSuccess() {
        assertTrue(host.texts().toString(), host.texts().contains("Identity check completed"));
        host.tap("continue_button");
        assertEquals("MainActivity", host.describe());
    }

    @Test
    public void theAppSendsTheCardAndStartsTheCheck() throws Exception {
        FarashenasaServer server = startCheck("selfie", "signature", "testVideo");
        assertTrue(ModelManager.getInstance().getUser().getNationalCardImage().startsWith("/media/"));
        assertEquals("0012345678", ModelManager.getInstance().getUser().getNationalCode());
        assertNotNull(server.check(key));
        assertNotNull(host.find("btn_start"));
    }

    /** The selfie, then the next task (the signature), through to the result. */
    @Test
    public void selfieAndSignatureAreUploaded() throws Exception {
        FarashenasaServer server = startCheck("selfie", "signature");
        host.tap("btn_start");
        host.allow(); // the camera view asks for the microphone too
        host.tap("shutter_button");
        host.tap("btn_upload");
        byte[] selfie = server.check(key).files.get("selfie");
        assertNotNull(selfie);
        assertEquals((byte) 0xFF, selfie[0]); // a JPEG
        assertTrue(host.texts().toString(), host.texts().contains("Your signature"));
        host.tap("btn_next");
        host.stroke("sign_view");
        host.tap("btn_confirm");
        byte[] uploaded = server.check(key).files.get("signature");
        assertNotNull(uploaded);
        assertEquals((byte) 0x89, uploaded[0]); // a PNG
        finishAndExpectSuccess();
    }

    /** Back on the upload screen, which allows it, goes back to the task's screen. */
    @Test
    public void backLeavesTheUploadScreen() throws Exception {
        startCheck("selfie");
        host.tap("btn_start");
        host.allow();
        host.tap("shutter_button");
        host.tap("btn_upload");
        assertTrue(host.texts().toString(), host.texts().contains("Identity check completed"));
        host.back();
        assertTrue(host.describe() + host.texts(), host.current() instanceof FaraShenasaActivity && host.find("btn_start") != null);
    }

    /**
     * The video step: the check's test (sentence, gestures) comes from the server and the user
     * picks how to record. Recording itself runs the face and gesture classifiers (TensorFlow
     * Lite), whose native interpreter the JVM cannot load: the test ends before it.
     */
    @Test
    public void theVideoStepGetsTheServersTestAndOffersItsMethods() throws Exception {
        FarashenasaServer server = startCheck("testVideo");
        host.tap("btn_read_sentence");
        assertTrue(view(R.id.btn_read_sentence).isSelected());
        assertNotNull(server.check(key).test.getJSONObject("speaking").getString("sentence"));
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.List.of("Make gestures", "Turn your face", "Record video")));
    }
}
