/*
 * Stand-in for the device's camera under the host (Robolectric has none): hands a picture or a
 * video file to a CameraView's listeners at the point where the app receives them from the camera
 * (onPictureTaken, onVideoRecordingStart, onVideoTaken), as the camera library would. It lives in
 * the library's package because the results are built through the library's own Stub classes.
 */
package com.otaliastudios.cameraview;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;

import java.io.File;
import java.util.ArrayList;

public final class CameraStandIn {
    private CameraStandIn() {
    }

    /** The camera took a JPEG picture of width x height. */
    public static void handPicture(CameraView view, byte[] jpeg, int width, int height, Facing facing) {
        PictureResult.Stub stub = new PictureResult.Stub();
        stub.data = jpeg;
        stub.format = PictureFormat.JPEG;
        stub.facing = facing;
        stub.size = new Size(width, height);
        stub.rotation = 0;
        PictureResult result = new PictureResult(stub);
        for (CameraListener listener : new ArrayList<>(view.mListeners)) {
            listener.onPictureTaken(result);
        }
    }

    /** The camera began recording the video that takeVideo asked for. */
    public static void recordingStarted(CameraView view) {
        for (CameraListener listener : new ArrayList<>(view.mListeners)) {
            listener.onVideoRecordingStart();
        }
    }

    /** The camera finished the video, written to file. */
    public static void handVideo(CameraView view, File file, int width, int height) {
        VideoResult.Stub stub = new VideoResult.Stub();
        stub.file = file;
        stub.facing = Facing.FRONT;
        stub.size = new Size(width, height);
        stub.endReason = VideoResult.REASON_USER;
        VideoResult result = new VideoResult(stub);
        for (CameraListener listener : new ArrayList<>(view.mListeners)) {
            listener.onVideoTaken(result);
        }
    }
}
