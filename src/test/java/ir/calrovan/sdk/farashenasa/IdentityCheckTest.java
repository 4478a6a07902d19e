package ir.calrovan.sdk.farashenasa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.otaliastudios.cameraview.CameraStandIn;
import com.otaliastudios.cameraview.controls.Facing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;

import farashenasaserver.FarashenasaServer;
import host.AppHost;
import ir.calrovan.sdk.farashenasa.verification.ui.FinalResultModel;

/**
 * The identity check run the way the app runs it: an activity of the app starts the SDK through
 * Farashenasa.Builder, and the user goes through the check's screens against the server's
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class IdentityCheckTest {

    /** The app's screen that starts the check (as StartFarashenasaActivity does) and keeps its result. */
    public static class StarterActivity extends Activity {
        static FinalResultModel result;
        static Boolean success;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            new Farashenasa.Builder()
                    .setContext(this)
                    .setUniqueKey(getIntent().getStringExtra("key"))
                    .setAuthStateListener(new AuthStateListener() {
                        @Override
                        public void onSuccess(Context context, FinalResultModel r) {
                            result = r;
                            success = true;
                        }

                        @Override
                        public void onFailure(Context context, FinalResultModel r) {
                            result = r;
                            success = false;
                        }
                    })
                    .build()
                    .start();
        }
    }

    private FarashenasaServer server;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = FarashenasaServer.start();
        server.pointAppAt(RuntimeEnvironment.getApplication());
        StarterActivity.result = null;
        StarterActivity.success = null;
        host = new AppHost();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
    }

    /** A JPEG as the camera would give it. */
    private static byte[] jpeg(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(width / 4, height / 4, width / 2, height / 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private <T extends View> T view(int id) {
        T view = host.current().findViewById(id);
        assertNotNull("no view " + host.current().getResources().getResourceEntryName(id) + " on " + host.describe(), view);
        return view;
    }

    /** The result screen's button ends the check; the app gets the result. */
    private void finishAndExpectSuccess() {
        assertTrue(host.texts().toString(), host.texts().contains("Identity check completed"));
        host.tap("continue_button");
        host.settle();
        assertEquals(Boolean.TRUE, StarterActivity.success);
        assertEquals("completed", StarterActivity.result.getState());
        assertTrue(host.current() instanceof StarterActivity);
    }

    private void startCheck(String key) {
        host.launch(new Intent(RuntimeEnvironment.getApplication(), StarterActivity.class).putExtra("key", key));
        host.settle();
    }

    @Test
    public void startOpensTheFirstTask() {
        server.setTasks("selfie", "signature", "testVideo");
        startCheck("start-1");
        System.out.println(host.describe());
        assertTrue(host.current() instanceof FaraShenasaActivity);
        assertNotNull(server.check("start-1"));
        assertNotNull(host.find("btn_start"));
    }

    @Test
    public void selfieIsTakenAndUploaded() throws Exception {
        server.setTasks("selfie");
        startCheck("selfie-1");
        host.tap("btn_start");
        host.settle();
        byte[] picture = jpeg(640, 480);
        CameraStandIn.handPicture(view(R.id.camera), picture, 640, 480, Facing.FRONT);
        host.settle();
        host.tap("btn_upload");
        host.settle();
        assertArrayEquals(picture, server.check("selfie-1").files.get("selfie"));
        finishAndExpectSuccess();
    }

    @Test
    public void signatureIsDrawnAndUploaded() {
        server.setTasks("signature");
        startCheck("signature-1");
        host.tap("btn_next");
        host.settle();
        View pad = view(R.id.sign_view);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 40, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20 + i * 15, 40 + (i % 3) * 10, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 170, 50, 0));
        host.tap("btn_confirm");
        host.settle();
        byte[] uploaded = server.check("signature-1").files.get("signature");
        assertNotNull(uploaded);
        assertEquals((byte) 0x89, uploaded[0]); // a PNG
        finishAndExpectSuccess();
    }
}
