package ir.calrovan.sdk.farashenasa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.otaliastudios.cameraview.CameraStandIn;
import com.otaliastudios.cameraview.controls.Facing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;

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

    /** A JPEG as the camera would give it. */
    private static byte[] jpeg(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(width / 4, height / 4, width / 2, height / 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** FileProvider keeps its roots in a static cache: a new Application (a new process) starts without it. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // The device's graphics: the cropper asks OpenGL for its largest texture (the JVM has no OpenGL); a phone's answer.
        java.lang.reflect.Field texture = com.canhub.cropper.BitmapUtils.class.getDeclaredField("mMaxTextureSize");
        texture.setAccessible(true);
        texture.setInt(null, 4096);
    }

    /** Signs a new user in, opens the check from the main screen and sends the card: the SDK's first screen shows. */
    private FarashenasaServer startCheck(String... tasks) throws Exception {
        FarashenasaServer server = FarashenasaServer.start();
        server.setTasks(tasks);
        host = GenApp.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        IntentNavigator.openStartFarashenasa(host.current());
        host.settle();
        host.type("firstInput", "0012345678");
        host.type("secondInput", "123456");
        host.tap("icon");
        host.tap("Camera");
        // The camera app writes the photo where the app asked (a file of its external cache), and answers OK.
        IntentForResult shot = shadowOf(host.current()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(app.getExternalCacheDir(), photo.getLastPathSegment()).toPath(), jpeg(856, 540));
        shadowOf(host.current()).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        host.settle();
        // The cropper: the user keeps the frame it shows.
        shadowOf(host.current()).clickMenuItem(com.canhub.cropper.R.id.crop_image_menu_crop);
        host.settle();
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

    @Test
    public void selfieIsTakenAndUploaded() throws Exception {
        FarashenasaServer server = startCheck("selfie");
        host.tap("btn_start");
        byte[] picture = jpeg(640, 480);
        CameraStandIn.handPicture(view(R.id.camera), picture, 640, 480, Facing.FRONT);
        host.settle();
        host.tap("btn_upload");
        assertArrayEquals(picture, server.check(key).files.get("selfie"));
        finishAndExpectSuccess();
    }

    @Test
    public void signatureIsDrawnAndUploaded() throws Exception {
        FarashenasaServer server = startCheck("signature");
        host.tap("btn_next");
        View pad = view(R.id.sign_view);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 40, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20 + i * 15, 40 + (i % 3) * 10, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 170, 50, 0));
        host.tap("btn_confirm");
        byte[] uploaded = server.check(key).files.get("signature");
        assertNotNull(uploaded);
        assertEquals((byte) 0x89, uploaded[0]); // a PNG
        finishAndExpectSuccess();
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
