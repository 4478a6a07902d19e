/*
 * Runs a camera screen that, in selfie mode, checks live frames for one well-lit, well-placed
 * face, and in signature mode shows the back camera behind a signature overlay. Permission checks
 * in onViewCreated and onResume lead to startCamera. startCamera picks the overlay and lens, opens
 * the camera and, for selfies only, registers processFrame as a frame processor. processFrame
 * converts, rotates and scales each accepted frame, runs the classifier and face detector, and
 * turns every failed check into a red overlay plus messages. The message set, the processing flag
 * and the preview dimensions are shared with UI updates posted to the main dispatcher, and onPause
 * resets most of this state.
 */
package ir.calrovan.sdk.farashenasa.verification.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import camera.CameraFragmentArgs
import camera.CameraFragmentListener
import verification.MessageAdapter
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.size.Size
import detection.FaceClassifier as Classifier
import detection.FaceDetector
import feedback.showError
import imaging.BitmapUtils
import imaging.ImageUtils
import imaging.RectBox
import ir.calrovan.sdk.farashenasa.R
import ir.calrovan.sdk.farashenasa.databinding.FarashenasaFragmentCameraBinding
import kotlinx.coroutines.Dispatchers
import logging.Logger2 as Logger
import overlay.SelfieHole
import overlay.SignatureHole
import overlay.TransparentHole
import utils.PermissionHelper
import utils.autoCleared
import utils.launchOn
import utils.messageDialog
import utils.shouldShowPermissionRationale
import java.io.IOException
import java.util.LinkedHashSet

class CameraFragment : BaseFragment() {

    /**
     * destroyCamera is handed to autoCleared together with the binding.
     */
    private var binding: FarashenasaFragmentCameraBinding by autoCleared(::destroyCamera)

    private val args by navArgs<CameraFragmentArgs>()

    /**
     * Set by the shutter button; while true, processFrame returns early, so no further frames are
     * analysed.
     */
    var captureRequested = false
    /**
     * Guards against overlapping analysis. It is set at the start of processFrame and cleared at
     * its end, in the frame processor's finally block, in onPause and in onDestroy.
     */
    var isProcessingFrame: Boolean = false
    /**
     * Stored in display orientation, so width and height are swapped for 90 and 270 degree
     * sensors. Null until the first analysed frame, and reset in onPause.
     */
    var previewWidth: Int? = null
    var previewHeight: Int? = null
    /**
     * While false, every analysed frame reports the orientation error and skips the placement
     * checks. onPause resets it, and this class never sets it to true.
     */
    var isFaceOrientationValid = false
    var sensorRotation: Int = 0
    lateinit var adapter: MessageAdapter
    /**
     * A LinkedHashSet drops duplicate strings and keeps insertion order, so takeLast(2) shows the
     * two newest distinct messages.
     */
    var messages: LinkedHashSet<String> = LinkedHashSet()
    lateinit var transparentHole: TransparentHole
    var classifier: Classifier? = null
    var faceDetector: FaceDetector? = null

    // Frame throttle — process at most 5 frames per second
    var lastFrameTime: Long = System.currentTimeMillis()
    /**
     * lastFrameTime starts at construction time, so frames arriving within 200 ms of creation are
     * skipped.
     */
    val frameIntervalMs = 200

    private fun startCamera() {
        val state = args.cameraState
        // Removing the previous overlay first keeps only one hole on screen when startCamera runs
        // again, for example from onResume after onViewCreated.
        if (::transparentHole.isInitialized) binding.camera.removeView(transparentHole)
        if (state == CameraState.SELFIE) {
            transparentHole = SelfieHole(requireContext(), false)
            binding.camera.addView(transparentHole)
        }
        if (state == CameraState.SIGNATURE) {
            transparentHole = SignatureHole(requireContext(), false)
            binding.camera.addView(transparentHole)
        }
        // Any failure here, including a missing front camera, becomes an error message; a failure
        // whose message is null shows nothing.
        runCatching {
            // If cameraOptions is null, the comparison becomes null == false, which is false, so
            // no exception is thrown.
            if (binding.camera.cameraOptions?.supportedFacing?.contains(Facing.FRONT) == false) throw Exception("No front camera found!")
            when (args.cameraState) {
                CameraState.SELFIE -> {
                    binding.setCameraState(CameraState.SELFIE)
                    binding.camera.set(Facing.FRONT)
                }
                CameraState.SIGNATURE -> {
                    binding.setCameraState(CameraState.SIGNATURE)
                    binding.camera.set(Facing.BACK)
                }
                else -> {}
            }
            binding.camera.mode = Mode.PICTURE
            setPictureSizeSelector()
            binding.camera.open()

            if (args.cameraState == CameraState.SELFIE) {
                // Clearing before adding stops a second processor from stacking up when
                // startCamera is called again.
                binding.camera.clearFrameProcessors()
                binding.camera.addFrameProcessor { frame ->
                    try {
                        processFrame(frame)
                    } finally {
                        // Clearing the flag in finally means an exception in processFrame cannot
                        // block all later frames.
                        isProcessingFrame = false
                    }
                }
            }
        }.onFailure {
            it.message?.let {
                showError(it)
            }
        }
    }

    private fun processFrame(frame: Frame) {
        // Throttle: skip if too soon since last processed frame
        val now = System.currentTimeMillis()
        // Example: with the last analysed frame at 1000 ms, a frame at 1150 is skipped and a frame
        // at 1200 is processed.
        if (now - lastFrameTime < frameIntervalMs) return
        lastFrameTime = now

        // The timestamp is updated before this check, so a frame dropped here still uses up its
        // 200 ms slot.
        if (isProcessingFrame || captureRequested) return
        isProcessingFrame = true

        // Convert frame to bitmap
        val rawData = frame.getData<ByteArray>()
        val frameWidth = frame.size.width
        val frameHeight = frame.size.height
        sensorRotation = frame.rotation

        val rawBitmap = ImageUtils.toBitmap(rawData, frameWidth, frameHeight)

        // Set preview dimensions on first valid frame
        var pw = previewWidth
        var ph = previewHeight
        // Example: a 640x480 raw bitmap with rotation 90 gives previewWidth 480 and previewHeight
        // 640.
        if (pw == null || ph == null) {
            if (sensorRotation == 90 || sensorRotation == 270) {
                pw = rawBitmap.height; ph = rawBitmap.width
            } else {
                pw = rawBitmap.width; ph = rawBitmap.height
            }
            previewWidth = pw
            previewHeight = ph
        }

        // Rotate the full-size bitmap first
        val rotationBitmap = ImageUtils.copy(rawBitmap)
        val rotatedBitmap = BitmapUtils.rotate(rotationBitmap)

        // Scale to 320×240 for recognition
        val scaledBitmap = BitmapUtils.scale(rotatedBitmap, 320, 240)

        // Detect faces on the scaled bitmap
        val recognitions = classifier!!.recognizeImage(scaledBitmap)

        // A fresh set per frame drops the previous frame's messages, but the list on screen only
        // changes when addMessage or the success branch submits.
        messages = linkedSetOf()
        val brightness = classifier?.measureBrightness(scaledBitmap)
        if (brightness != null) {
            // Brightness of 0.37 or below counts as too dark; a null result from the classifier
            // skips this check.
            if (brightness <= 0.37f) {
                setBoxColor(Color.RED)
                addMessage(getString(R.string.msg_no_brightness_error))
            }
        }
        // The same orientation string is added again in the errors list below, and the set keeps
        // only one copy.
        if (!isFaceOrientationValid) {
            setBoxColor(Color.RED)
            addMessage(getString(R.string.msg_face_orientation_error))
        }
        when {
            recognitions.isEmpty() -> {
                setBoxColor(Color.RED)
                addMessage(getString(R.string.msg_no_face_error))
            }
            recognitions.size != 1 -> {
                setBoxColor(Color.RED)
                addMessage(getString(R.string.msg_more_than_one_face_error))
            }
            else -> {
                val recognition = recognitions.first()
                val boundingBox = recognition.location

                // Crop face with a margin from the rotated bitmap
                var cropX = Math.max(
                    (rotatedBitmap.width * boundingBox.left - rotatedBitmap.width * boundingBox.width() * 0.4).toInt(),
                    0
                )
                var cropY = Math.max(
                    (rotatedBitmap.height * boundingBox.top - rotatedBitmap.height * boundingBox.height() * 0.3).toInt(),
                    0
                )
                var cropW = Math.min(
                    (rotatedBitmap.width * boundingBox.right + rotatedBitmap.width * boundingBox.width() * 0.4).toInt(),
                    rotatedBitmap.width - 1
                ) - cropX
                var cropH = Math.min(
                    (rotatedBitmap.height * boundingBox.bottom + rotatedBitmap.height * boundingBox.height() * 0.3).toInt(),
                    rotatedBitmap.height - 1
                ) - cropY
                val croppedBitmap = Bitmap.createBitmap(rotatedBitmap, cropX, cropY, cropW, cropH)

                val face = faceDetector?.detect(croppedBitmap)
                // Counts as not perpendicular when there is no face detector.
                val isPerpendicular = faceDetector?.isPerpendicular(face) ?: false

                val errors = mutableListOf<String>()
                if (!isFaceOrientationValid) {
                    errors.add(getString(R.string.msg_face_orientation_error))
                } else {
                    if (!isPerpendicular) {
                        errors.add(getString(R.string.label_face_not_perpendicular))
                    }
                    // Scales the fractional face box to the overlay view's pixels. RectBox takes
                    // top, bottom, left and right in that order.
                    val faceBox = RectBox(
                        recognition.location.top * transparentHole.height.toFloat(),
                        recognition.location.bottom * transparentHole.height.toFloat(),
                        recognition.location.left * transparentHole.width.toFloat(),
                        recognition.location.right * transparentHole.width.toFloat()
                    )
                    val holeBox = RectBox(
                        transparentHole.top().toFloat(),
                        transparentHole.bottom().toFloat(),
                        transparentHole.left().toFloat(),
                        transparentHole.right().toFloat()
                    )
                    val isInside = ImageUtils.isInside(holeBox, faceBox)
                    val ratio = ImageUtils.overlap(holeBox, faceBox)

                    if (!isInside) {
                        errors.add(getString(R.string.label_head_not_exist_in_box))
                    }
                    // The accepted overlap band is 0.17 up to, but not including, 0.5. Example:
                    // 0.3 passes, 0.5 is too big and 0.1 is too small.
                    if (ratio.toDouble() >= 0.5) {
                        errors.add(getString(R.string.msg_big_face_error))
                    }
                    if (ratio.toDouble() < 0.17) {
                        errors.add(getString(R.string.msg_small_face_error))
                    }
                }
                if (errors.isEmpty()) {
                    setBoxColor(Color.GREEN)
                    // On success this submits whatever the set already holds, which can still
                    // include this frame's brightness message.
                    val shown = messages.toList()
                    lifecycleScope.launchOn(Dispatchers.Main) { adapter.submit(shown) }
                } else {
                    setBoxColor(Color.RED)
                    errors.forEach { addMessage(it) }
                }
            }
        }
        isProcessingFrame = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FarashenasaFragmentCameraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Reset so the next session recomputes preview size and orientation from fresh frames.
        binding.camera.close()
        isProcessingFrame = false
        previewWidth = null
        previewHeight = null
        sensorRotation = 0
        isFaceOrientationValid = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for request code 10015 with at least one entry are handled, and the first
        // entry decides the outcome.
        if (requestCode == 10015 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera()
            } else {
                // When a rationale should be shown, a dialog stays on this screen; otherwise an
                // error is shown and the screen is popped.
                if (requireActivity().shouldShowPermissionRationale(Manifest.permission.CAMERA)) {
                    messageDialog(getString(R.string.grant_camera_permission_manually))
                        .show(childFragmentManager, "cameraPermission")
                } else {
                    showError(R.string.camera_permission_denied)
                    findNavController().popBackStack()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passing false starts the camera only if permission is already held, without prompting
        // again on each resume.
        checkCameraPermission(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = MessageAdapter()
        binding.recyclerMessages.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerMessages.adapter = adapter
        // messages is still empty here, so this submits an empty list.
        adapter.submit(messages.toList().takeLast(2))
        binding.setSignature(args.cameraState == CameraState.SIGNATURE)
        checkCameraPermission(true)

        try {
            // If loading fails with an IOException, the error is logged and classifier stays null.
            classifier = Classifier.create(
                requireActivity().assets,
                requireContext().applicationContext,
            ) as Classifier
        } catch (e: IOException) {
            Logger.error(e.message, "Exception initializing classifier!")
        }

        ImageUtils.lockOrientation(requireActivity())
        ImageUtils.keepScreenOn(requireActivity())
        faceDetector = FaceDetector(requireActivity().assets)
        setupListeners()

        binding.camera.addCameraListener(CameraFragmentListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        isProcessingFrame = false
    }

    override fun shouldShowBack(): Boolean {
        return false
    }

    private fun destroyCamera() {
        binding.camera.destroy()
    }

    /**
     * The library calls this selector with the supported sizes and uses the returned order.
     */
    private fun setPictureSizeSelector() {
        binding.camera.setPictureSize { sizes ->
            sortPictureSizes(sizes)
        }
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener(::onBackClick)
        binding.shutterButton.setOnClickListener(::onShutterClick)
        // Preview sizes follow the same filter and order as picture sizes.
        binding.camera.setPreviewStreamSize { sizes -> sortPreviewSizes(sizes) }
    }

    private fun onBackClick(view: View) {
        findNavController().popBackStack()
    }

    private fun onShutterClick(view: View) {
        // The flag is raised right after requesting the picture, so frame analysis stops from then
        // on.
        binding.camera.takePicture()
        captureRequested = true
    }

    private fun setBoxColor(color: Int) {
        // Posted to the main dispatcher because processFrame runs on the camera's frame thread.
        lifecycleScope.launchOn(Dispatchers.Main) {
            transparentHole.setColor(color)
            // The binding's signature flag becomes true for any color other than red.
            binding.setSignature(color != Color.RED)
        }
    }

    private fun addMessage(message: String) {
        messages.add(message)
        // toList makes a snapshot, so later changes to the set do not alter what the adapter
        // receives.
        val shown = messages.toList().takeLast(2)
        lifecycleScope.launchOn(Dispatchers.Main) { adapter.submit(shown) }
    }

    companion object {
        private fun sortPreviewSizes(source: List<Size>): List<Size> {
            // Drops sizes wider than 1536 or taller than 2048, then sorts largest first by width
            // and then by height. Example: 1280x720, 1920x1080 and 1280x960 become 1280x960,
            // 1280x720.
            return source.asSequence().filter { it.width <= 1536 && it.height <= 2048 }
                .sortedWith(Comparator { s1, s2 ->
                    when {
                        s1 == null || s2 == null -> 0
                        s1.width < s2.width -> 1
                        s1.width == s2.width && s1.height < s2.height -> 1
                        s1.width == s2.width && s1.height == s2.height -> 0
                        else -> -1
                    }
                }).toList()
        }

        private fun sortPictureSizes(source: List<Size>): List<Size> {
            // Same filter and order as sortPreviewSizes, applied to picture sizes.
            return source.asSequence().filter { it.width <= 1536 && it.height <= 2048 }
                .sortedWith(Comparator { s1, s2 ->
                    when {
                        s1 == null || s2 == null -> 0
                        s1.width < s2.width -> 1
                        s1.width == s2.width && s1.height < s2.height -> 1
                        s1.width == s2.width && s1.height == s2.height -> 0
                        else -> -1
                    }
                }).toList()
        }
    }

    private fun checkCameraPermission(request: Boolean) {
        // If permission is missing, a request is made only when asked; the result comes back
        // through onRequestPermissionsResult.
        if (PermissionHelper.hasCamera(requireContext())) {
            startCamera()
        } else {
            if (request) {
                PermissionHelper.request(this)
            }
        }
    }
}
