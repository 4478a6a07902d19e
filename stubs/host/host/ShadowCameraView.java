/*
 * Stand-in under the host for the device's camera behind a CameraView (Robolectric has no
 * camera): when the app presses the shutter (takePicture), the camera takes a plain picture that
 * the host makes and hands it to the view's listeners (CameraStandIn), as the library does with
 * what the camera gives.
 */
package host;

import android.os.Handler;
import android.os.Looper;

import com.otaliastudios.cameraview.CameraStandIn;
import com.otaliastudios.cameraview.CameraView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.IOException;

@Implements(value = CameraView.class, isInAndroidSdk = false)
public class ShadowCameraView extends org.robolectric.shadows.ShadowViewGroup {
    @RealObject
    private CameraView view;

    @Implementation
    protected void takePicture() {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                CameraStandIn.handPicture(view, PhoneApps.picture(640, 480), 640, 480, view.getFacing());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
