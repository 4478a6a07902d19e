/*
 * Runs a front-camera liveness recording screen. It gets camera and microphone permissions, opens
 * the camera in video mode, and checks preview frames about five times a second to guide the
 * user's face into an on-screen hole, both before and during recording. Each checked frame is
 * converted from YUV, rotated and scaled, then passed to a face classifier and a gesture
 * classifier; the results set the hole's color, enable or disable the record button, and fill a
 * message list of at most two lines. A coroutine counts the recording time down into the shared
 * view model, whose remaining-time observer unlocks early stopping and stops recording at zero.
 * When the video arrives, the fragment either stores it and navigates on, or shows an error dialog
 * and resets.
 */
package ir.calrovan.sdk.farashenasa.verification.ui

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import base.BaseFragment

import com.bumptech.glide.Glide
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.size.Size

import config.ApiConstants

import detection.FaceClassifier
import detection.GestureClassifier

import dialogs.MessageDialog

import imaging.BoxBounds
import imaging.applyScreenSettings
import imaging.applyWindowSettings
import imaging.isBoxInside
import imaging.overlapRatio
import imaging.prepareBitmap
import imaging.resizeBitmap
import imaging.rotateBitmap
import imaging.yuvToBitmap

import ir.calrovan.sdk.farashenasa.R
import ir.calrovan.sdk.farashenasa.databinding.FarashenasaFragmentRecordVideoBinding
import ir.calrovan.sdk.farashenasa.databinding.FarashenasaLayoutGestureDialogBinding

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import org.tensorflow.lite.Interpreter

import toast.showToast
import toast.showToastRes

import utils.PermissionUtils
import utils.autoCleared
import utils.createMessageDialog
import utils.createSettingsDialog
import utils.getVideoFilePath
import utils.isAccessibilityEnabled
import utils.isPermanentlyDenied
import utils.launchWithContext
import utils.safeNavigate

import verification.GestureStepState
import verification.LivenessMode
import verification.MessageAdapter
import verification.PermissionState
import verification.RecordState

import views.FaceHoleView
import views.GestureHoleView
import views.TransparentHoleView

class VideoFragment : BaseFragment() {

    /**
     * The binding is managed by autoCleared, which is also handed destroyCamera, so the camera
     * view is torn down together with the binding rather than in onDestroyView.
     */
    private var binding: FarashenasaFragmentRecordVideoBinding by autoCleared(this, ::destroyCamera)

    /**
     * Set when frame analysis starts and cleared when it ends, so at most one frame is analyzed at
     * a time on the frame-processor thread.
     */
    private var isProcessingFrame = false

    /**
     * Countdown coroutine started in onVideoRecordingStart; stopRecording and resetRecording
     * cancel it and set it back to null.
     */
    private var recordingJob: Job? = null


    /**
     * Rotation of the last analyzed frame relative to the user, in degrees. It is read when the
     * upright frame size is fixed.
     */
    private var frameRotation: Float = .0f
    /**
     * The upright frame size is recorded once, from the first analyzed frame after a reset. It
     * stays null until then, and resetFrameState nulls it again.
     */
    private var frameWidth: Int? = null
    private var frameHeight: Int? = null
    /**
     * True only while the camera reports a sensor offset of 0. Any other orientation adds an
     * orientation message to each frame.
     */
    private var isDeviceLevel = false
    /**
     * Starts equal to the full record duration, then follows each remaining-seconds value from the
     * countdown. isMinDurationReached compares it with the required recording time.
     */
    private var minRecordSeconds = 25
    /**
     * The last "video not confirmed" dialog, kept so that a later failure can dismiss it before a
     * new one is shown.
     */
    private var errorDialog: MessageDialog? = null
    private var instructionDialog: Dialog? = null

    private var faceClassifier: FaceClassifier? = null
    private var gestureClassifier: GestureClassifier? = null

    private lateinit var transparentHole: TransparentHoleView

    override fun isToolbarVisible(): Boolean = false

    private lateinit var adapter: MessageAdapter
    /**
     * Frames that arrive sooner than this many milliseconds after the last accepted one are
     * dropped before any conversion work.
     */
    private val frameIntervalMillis = 200 // 5 FPS
    private var lastFrameTime = System.currentTimeMillis()
    /**
     * Messages for the current frame. mutableSetOf keeps insertion order and drops repeats, so the
     * same message added twice shows once, and the first two added are the ones shown.
     */
    private var errorMessages: MutableSet<String> = mutableSetOf()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FarashenasaFragmentRecordVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Passes false so that returning to the screen only opens the camera when both permissions are
     * already granted; it never asks again here.
     */
    override fun onResume() {
        super.onResume()
        checkPermissions(false)
    }

    /**
     * Dismisses the instruction dialog so its window does not outlive the fragment's view.
     */
    override fun onDestroyView() {
        instructionDialog?.dismiss()
        instructionDialog = null
        super.onDestroyView()
    }

    /**
     * Sets up the screen: resets recording state, binds the message list, starts the permission
     * flow, loads both classifiers, then binds views and listeners. The camera itself opens only
     * once startCamera runs after permissions are granted.
     */
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // Starts every view creation from NotStarted with a reset view model, so earlier recording
        // or gesture progress is discarded.
        viewModel.recordStateData.setValue(RecordState.NotStarted)
        viewModel.reset()
        adapter = MessageAdapter()
        binding.rvMessages.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@VideoFragment.adapter
        }
        adapter.submitList(errorMessages.toList().take(2))


        // Passes true, so permissions that are missing are requested. If both are already granted,
        // the camera starts now, and it can start again from onResume.
        checkPermissions(true)
        val duration = viewModel.recordDuration
        viewModel.remainingTimeData.setValue(duration)

        // Before recording, the remaining time equals the full duration, so isMinDurationReached
        // is false and the record button is not yet unlocked for early stopping.
        minRecordSeconds = duration

        // A failed face model load is only logged. faceClassifier then stays null, and
        // onFrameAvailable drops every frame.
        try {
            faceClassifier = FaceClassifier.create(
                requireActivity().assets, requireContext().applicationContext
            ) as FaceClassifier
        } catch (e: IOException) {
            timber.log.Timber.e(e.message, "Exception initializing classifier!")
        }
        applyWindowSettings(requireActivity())
        applyScreenSettings(requireActivity())

        val assets = requireActivity().assets
        // The gesture interpreter is built from the model file loaded through the classifier's
        // assets, so assets must be set before loadModelFile runs.
        val classifier = GestureClassifier()
        classifier.assets = assets
        classifier.interpreter = Interpreter(GestureClassifier.loadModelFile(classifier))
        gestureClassifier = classifier
        bindViews()
        setupCameraListeners()

    }

    private fun destroyCamera() {
        binding.cameraView.destroy()
    }

    /**
     * Wires the UI to the liveness mode: it shows the gesture guide once, chooses the hole
     * overlay, loads the gesture preview images, and attaches the frame processor and buttons.
     */
    private fun bindViews() {
        val viewModel = viewModel

        // isGestureGuideShown lives in the view model, so the guide appears only once even when
        // the view is recreated.
        if (viewModel.livenessMode == LivenessMode.DoGesture && !viewModel.isGestureGuideShown) {
            showInstructionDialog()
            viewModel.isGestureGuideShown = true
        }
        val binding = binding


        // ScanFace and Speaking use a face-shaped hole, and every other mode uses the gesture
        // hole. onFrameAvailable later reads this view's hole bounds and size.
        transparentHole = if (viewModel.livenessMode == LivenessMode.ScanFace || viewModel.livenessMode == LivenessMode.Speaking) {
            FaceHoleView(requireContext(), false)
        } else {
            GestureHoleView(requireContext(), false)
        }

        binding.cameraView.addView(transparentHole)


        updateGestureProgress()

        // Expects at least three gesture entries. Each image path drops the first character of the
        // configured path and appends the first image name; for example, path "/g/left" becomes
        // "/g/left/1.png".
        viewModel.config.value?.data?.gestureConfig?.gestures?.let { gesture ->
            if (gesture[0].path.isNotEmpty()) {
                val gesture1 = "/${
                    gesture[0].path.subSequence(
                        1, gesture[0].path.length
                    )
                }/1.png"
                loadGestureImage(gesture1, binding.ivGestureOne)
            }
            if (gesture[1].path.isNotEmpty()) {
                val gesture2 = "/${
                    gesture[1].path.subSequence(
                        1, gesture[1].path.length
                    )
                }/1.png"
                loadGestureImage(gesture2, binding.ivGestureTwo)
            }
            if (gesture[2].path.isNotEmpty()) {
                val gesture3 = "/${
                    gesture[2].path.subSequence(
                        1, gesture[2].path.length
                    )
                }/1.png"
                loadGestureImage(gesture3, binding.ivGestureThree)
            }
        }


        binding.setLivenessMode(viewModel.livenessMode)
        binding.setHintText(viewModel.config.value?.data?.hintConfig?.text)

        binding.btnRecord.setOnClickListener { onRecordButtonClick() }
        // The finally block clears the busy flag even if analysis throws, so a single bad frame
        // cannot block all later frames.
        binding.cameraView.addFrameProcessor {
            try {
                onFrameAvailable(it)
            } finally {
                isProcessingFrame = false
            }
        }

        binding.root.announceForAccessibility(getString(R.string.videoRecordTitle, binding.title))

        binding.btnBack.setOnClickListener { navController.navigateUp() }

    }


    /**
     * Shows the gesture tip dialog. It cannot be cancelled by back or an outside tap, so it closes
     * only through its close button.
     */
    private fun showInstructionDialog() {
        val dialog = Dialog(requireContext(), 0)
        instructionDialog = dialog

        val dialogBinding: FarashenasaLayoutGestureDialogBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.farashenasa_dialog_gesture_tip,
                null,
                false
            )

        dialogBinding.lifecycleOwner = this

        dialog.setContentView(dialogBinding.root)
        dialog.show()
        dialog.setCancelable(false)
        // The window attributes are changed after show(): full width, content height, centered,
        // with a half-dim backdrop behind a transparent background.
        dialog.window?.apply {
            attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes?.gravity = Gravity.CENTER
            attributes?.dimAmount = 0.5f // Set the backdrop transparency
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        }

        dialogBinding.btnClose.setOnClickListener {
            dialog.dismiss()
        }


    }

    /**
     * Loads an image from the API base URL plus the given path, skipping Glide's memory cache so
     * each load goes past the in-memory copy.
     */
    private fun loadGestureImage(gesture: String, view: AppCompatImageView) {

        Glide.with(requireContext())
            .load(ApiConstants.BASE_URL + gesture)
            .skipMemoryCache(true)
            .into(view)
    }

    /**
     * Applies each record-state change from the view model to the binding, and announces the start
     * of recording for accessibility.
     */
    private fun onRecordStateChanged(state: RecordState) {
        binding.setRecordState(state)
        if (state == RecordState.Recording) {
            binding.btnRecord.announceForAccessibility(getString(R.string.videoRecordRecording))
        }
    }

    /**
     * Runs on the main thread for each countdown tick. For example, 75 seconds shows "01:15". It
     * records the remaining time, unlocks the record button once the minimum is met, and stops
     * recording at zero.
     */
    private fun onRemainingTimeChanged(remainingSeconds: Int) {
        minRecordSeconds = remainingSeconds
        binding.setTimerText(
            String.format(
                "%02d:%02d", remainingSeconds / 60, remainingSeconds % 60
            )
        )

        if (isMinDurationReached()) {
            binding.setRecordEnabled(true)
        }
        if (remainingSeconds <= 0) {
            stopRecording()
        }
    }

    /**
     * Asks only for what is missing when hasRationale is true. With false, it does nothing unless
     * both permissions are granted, in which case it starts the camera.
     */
    private fun checkPermissions(hasRationale: Boolean) {
        val cameraPermissionGranted = PermissionUtils.hasCameraPermission(requireContext())
        val microphonePermissionGranted = PermissionUtils.hasAudioPermission(requireContext())

        when (resolvePermissionState(
            cameraPermissionGranted,
            microphonePermissionGranted
        )) {
            PermissionState.JUST_RECORD_AUDIO_GRANTED -> {
                if (hasRationale) {
                    PermissionUtils.requestCameraPermission(this)
                }
            }

            PermissionState.JUST_CAMERA_GRANTED -> {
                if (hasRationale) {
                    requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), PERMISSION_RECORD_AUDIO)
                }
            }

            PermissionState.NEITHER_GRANTED -> {
                if (hasRationale) {
                    requestPermissions(
                        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                        PERMISSION_RECORD_AUDIO_AND_CAMERA
                    )
                }
            }

            PermissionState.BOTH_GRANTED -> {
                startCamera()
            }
        }
    }

    /**
     * Handles the three request codes. A full grant of both permissions starts the camera. A
     * permanent denial opens a settings dialog, and any other denial shows a toast and leaves the
     * screen.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CAMERA_PERMISSION -> {
                // An empty result, as when the request is interrupted, is ignored without leaving
                // the screen.
                if (grantResults.isEmpty()) {
                    return
                }
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (isPermanentlyDenied(requireActivity(), Manifest.permission.CAMERA)) {
                        showCameraPermissionDialog()
                    } else {
                        showToastRes(this, R.string.msg_camera_permission_denied)
                        navController.navigateUp()
                    }
                    return
                }
                // The camera was granted, but the microphone is still needed. A blocked microphone
                // permission leads to the settings dialog, and an unblocked one ends with a toast
                // and navigation up.
                if (PermissionUtils.hasAudioPermission(requireContext())) {
                    startCamera()
                } else if (!PermissionUtils.isAudioPermissionBlocked(requireActivity())) {
                    showToastRes(this, R.string.msg_audio_permission_denied)
                    navController.navigateUp()
                } else {
                    showAudioPermissionDialog()
                }
            }

            PERMISSION_RECORD_AUDIO -> {
                if (grantResults.isEmpty()) {
                    return
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (PermissionUtils.hasCameraPermission(requireContext())) {
                        startCamera()
                    } else if (PermissionUtils.isCameraPermissionBlocked(requireActivity())) {
                        showCameraPermissionDialog()
                    } else {
                        showToastRes(this, R.string.msg_camera_permission_denied)
                        navController.navigateUp()
                    }
                    return
                }
                if (!isPermanentlyDenied(requireActivity(), Manifest.permission.RECORD_AUDIO)) {
                    showToastRes(this, R.string.msg_audio_permission_denied)
                    navController.navigateUp()
                } else {
                    showAudioPermissionDialog()
                }
            }

            PERMISSION_RECORD_AUDIO_AND_CAMERA -> {
                // Results follow the requested array order, camera first and microphone second.
                // Any result without exactly two entries is ignored.
                if (grantResults.size != 2) {
                    return
                }
                if (resolvePermissionState(
                        grantResults[0] == PackageManager.PERMISSION_GRANTED,
                        grantResults[1] == PackageManager.PERMISSION_GRANTED
                    ) == PermissionState.BOTH_GRANTED
                ) {
                    startCamera()
                    return
                }
                // Permanent denial is checked for both permissions. If both are blocked, a single
                // combined settings dialog is shown instead of two separate ones.
                val audioDenied = isPermanentlyDenied(requireActivity(), Manifest.permission.RECORD_AUDIO)
                val cameraDenied = isPermanentlyDenied(requireActivity(), Manifest.permission.CAMERA)
                if (audioDenied && cameraDenied) {
                    val message = getString(R.string.grant_audio_and_camera_permission_manually)
                    createSettingsDialog(this, message).show(childFragmentManager, "audioAndCameraPermission")
                } else if (cameraDenied) {
                    showCameraPermissionDialog()
                } else if (!audioDenied) {
                    showToastRes(this, R.string.msg_permissions_denied)
                    navController.navigateUp()
                } else {
                    showAudioPermissionDialog()
                }
            }
        }
    }

    private fun showCameraPermissionDialog() {
        val message = getString(R.string.grant_camera_permission_manually)
        createSettingsDialog(this, message).show(childFragmentManager, "cameraPermission")
    }

    private fun showAudioPermissionDialog() {
        val message = getString(R.string.grant_audio_permission_manually)
        createSettingsDialog(this, message).show(childFragmentManager, "audioPermission")
    }

    /**
     * Maps two flags to a state; for example, camera false and microphone true gives
     * JUST_RECORD_AUDIO_GRANTED.
     */
    private fun resolvePermissionState(
        cameraPermissionGranted: Boolean,
        microphonePermissionGranted: Boolean
    ): PermissionState {
        return when {
            !cameraPermissionGranted && !microphonePermissionGranted -> PermissionState.NEITHER_GRANTED
            !cameraPermissionGranted && microphonePermissionGranted -> PermissionState.JUST_RECORD_AUDIO_GRANTED
            cameraPermissionGranted && !microphonePermissionGranted -> PermissionState.JUST_CAMERA_GRANTED
            else -> PermissionState.BOTH_GRANTED
        }
    }

    /**
     * Any failure while configuring or opening the camera, including a missing front camera, is
     * caught here and reported as a toast and a log entry.
     */
    private fun startCamera() {
        try {
            configureCamera()
            configureCameraSizes()
            binding.cameraView.open()

        } catch (err: Throwable) {
            showToastRes(this, R.string.farashenasa_error_open_camera)
            timber.log.Timber.e("Error opening camera: " + err.message)
        }
    }

    private fun configureCamera() {
        val cameraOptions = binding.cameraView.cameraOptions
        // Throws only when options are known and lack a front camera. If cameraOptions is still
        // null, the check passes and FRONT is set anyway.
        if (cameraOptions?.supportedFacing?.contains(Facing.FRONT) == false) {
            throw Exception("No front camera found!")
        }
        binding.cameraView.set(Facing.FRONT)
        binding.cameraView.setMode(Mode.VIDEO) // Ensure this is set to VIDEO mode
        // Caps the video bit rate at 960,000 bits per second and leaves lower rates unchanged.
        if (binding.cameraView.videoBitRate > 960 * 1000) {
            binding.cameraView.setVideoBitRate(960 * 1000)
        }
        binding.cameraView.setPreviewFrameRate(30F)
        binding.cameraView.setPlaySounds(false)
        // The video size is picked through filterPreviewSizes each time the camera offers its
        // supported sizes.
        binding.cameraView.setVideoSize { sizes -> filterPreviewSizes(sizes) }
    }

    private fun configureCameraSizes() {
        if (binding.cameraView.videoBitRate > 960 * 1000) {
            binding.cameraView.setVideoBitRate(960 * 1000)
        }
        binding.cameraView.setPreviewFrameRate(30F)
        // Snapshots are limited to 480 by 640, the portrait form of the preferred video size.
        binding.cameraView.setSnapshotMaxHeight(640)
        binding.cameraView.setSnapshotMaxWidth(480)
    }

    // Keeps the 480-wide sizes, with 480x640 first; falls back to all sizes when none match
    private fun filterPreviewSizes(sizes: MutableList<Size>): List<Size> {
        // Sorts the given list in place by width. For [640x480, 480x640, 480x360], the result is
        // [480x640, 480x360]. If there are several 480x640 entries, only the last one is kept.
        if (sizes.size > 1) {
            sizes.sortWith { o1, o2 ->
                compareValues(o1.width, o2.width)
            }
        }
        val filteredSizes = mutableListOf<Size>()
        var preferredSize: Size? = null
        for (size in sizes) {
            if (size.width >= 480 && size.width == 480) {
                if (size.height == 640) {
                    preferredSize = size
                } else {
                    filteredSizes.add(size)
                }
            }
        }
        if (preferredSize != null) {
            filteredSizes.add(0, preferredSize)
        }
        // When no 480-wide size exists, the whole list is returned, sorted by width.
        return if (filteredSizes.isNotEmpty()) filteredSizes else sizes
    }

    /**
     * Ends recording early or at time-out. The video itself arrives later in onVideoTaken, which
     * decides whether it is accepted.
     */
    private fun stopRecording() {
        try {
            recordingJob?.cancel()
            recordingJob = null
            binding.cameraView.stopVideo()
            viewModel.recordStateData.setValue(RecordState.Finished)
            binding.setRecordEnabled(false)
        } catch (err: Throwable) {
            timber.log.Timber.e(err)
        }
    }

    /**
     * When not recording, starts a video into the app's video file path; the Recording state is
     * set later in onVideoRecordingStart. While recording, it stops only after the minimum time,
     * and otherwise shows a warning toast.
     */
    private fun onRecordButtonClick() {
        if (viewModel.recordState.value != RecordState.Recording) {
            try {
                binding.cameraView.setMode(Mode.VIDEO)
                val videoPath = File(getVideoFilePath(requireContext()))
                binding.cameraView.takeVideo(videoPath)
                binding.setRecordEnabled(false)
            } catch (e: Throwable) {
                stopRecording()
            }
        } else {

            if (isMinDurationReached()) {
                stopRecording()
                return
            }

            // The seconds still needed are the required seconds minus the elapsed seconds. For
            // example, with required 10, duration 25 and remaining 20, it shows 5.
            if (isAccessibilityEnabled(requireContext())) {
                showToast(
                    this, getString(
                        R.string.farashenasa_error_face_camera_warning,
                        (viewModel.requiredSeconds - (viewModel.recordDuration - minRecordSeconds)).toString()
                    )
                )
            } else {
                showToast(
                    this, getString(
                        R.string.farashenasa_error_move_camera_warning, viewModel.requiredSeconds
                    )
                )
            }
        }
    }

    /**
     * True once more than the required seconds have passed. With a duration of 25 and 10 required,
     * that happens at a remaining time of 14, after 11 elapsed seconds.
     */
    private fun isMinDurationReached(): Boolean {
        return minRecordSeconds < viewModel.recordDuration - viewModel.requiredSeconds
    }

    /**
     * Closes the camera and forgets the frame size. A recording in progress is stopped, and its
     * video is then handled by onVideoTaken.
     */
    override fun onPause() {
        super.onPause()
        binding.cameraView.close()
        resetFrameState()
        if (viewModel.recordState.value == RecordState.Recording) {
            stopRecording()
        }
    }

    private fun resetFrameState() {
        frameWidth = null
        frameHeight = null
        frameRotation = .0f
    }

    /**
     * Shows gesture progress. Outside recording, both steps first reset to TO_DO, then the view
     * model's current gesture and progress decide which step is DOING or DONE.
     */
    private fun updateGestureProgress() {
        if (binding.recordState != RecordState.Recording) {
            binding.setSecondGestureState(GestureStepState.TO_DO)
            binding.setFirstGestureState(GestureStepState.TO_DO)
        }
        val gesture = viewModel.gestureState
        // At progress 1, "left" marks the second gesture done and "right" marks the first done,
        // both in the result and on screen. No current gesture means both are complete.
        when (gesture.currentGesture()) {
            "left" -> {
                binding.setFirstGestureState(GestureStepState.DOING)
                if (gesture.progress == 0) {
                    binding.setSecondGestureState(GestureStepState.TO_DO)
                } else if (gesture.progress == 1) {
                    viewModel.gestureResult().secondGestureDone = true
                    binding.setSecondGestureState(GestureStepState.DONE)
                }
            }

            "right" -> {
                binding.setSecondGestureState(GestureStepState.DOING)
                if (gesture.progress == 0) {
                    binding.setFirstGestureState(GestureStepState.TO_DO)
                } else if (gesture.progress == 1) {
                    viewModel.gestureResult().firstGestureDone = true
                    binding.setFirstGestureState(GestureStepState.DONE)
                }
            }

            null -> {
                viewModel.gestureResult().firstGestureDone = true
                binding.setFirstGestureState(GestureStepState.DONE)
                viewModel.gestureResult().secondGestureDone = true
                binding.setSecondGestureState(GestureStepState.DONE)
            }
        }
    }

    /**
     * Registers the camera callbacks and the two view-model observers. The observers are tied to
     * the view lifecycle, so they stop when the view is destroyed.
     */
    private fun setupCameraListeners() {
        binding.cameraView.addCameraListener(object : CameraListener() {
            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                timber.log.Timber.tag("Camera").d(exception)

                Toast.makeText(requireContext(), "$exception", Toast.LENGTH_SHORT).show()
                // Maps the exception's reason code to a localized message, with a generic camera
                // error for unlisted codes, after the raw exception text toast.
                showToastRes(
                    this@VideoFragment, when (exception.reason) {
                        1, 2 -> R.string.farashenasa_error_open_camera
                        4 -> R.string.farashenasa_error_missing_camera
                        5 -> R.string.farashenasa_error_restricted_camera
                        6 -> R.string.farashenasa_error_open_camera
                        else -> R.string.farashenasa_error_camera

                    }
                )
            }

            override fun onOrientationChanged(sensorOffset: Int) {
                super.onOrientationChanged(sensorOffset)
                isDeviceLevel = sensorOffset == 0
            }


            // Clears the messages, sets the Recording state, hides the back button so the user
            // cannot leave mid-recording, and starts the countdown.
            override fun onVideoRecordingStart() {
                errorMessages = mutableSetOf()
                viewModel.recordStateData.setValue(RecordState.Recording)
                binding.btnBack.visibility = View.INVISIBLE
                recordingJob = launchWithContext(lifecycleScope, Dispatchers.IO) {
                    // Counts the remaining recording time down once a second
                    var remainingSeconds = viewModel.recordDuration
                    // Runs off the main thread, so values are sent with postValue. Reaching zero
                    // makes onRemainingTimeChanged stop the recording.
                    while (remainingSeconds > 0) {
                        delay(1000L)
                        remainingSeconds--
                        viewModel.remainingTimeData.postValue(remainingSeconds)
                    }
                }
                super.onVideoRecordingStart()
            }

            // A video counts only if more than the required seconds were recorded. If the scan is
            // also complete, the file goes to the view model and the screen navigates on;
            // otherwise the user gets a dialog and a reset. Each path except successful navigation
            // ends in resetRecording.
            override fun onVideoTaken(result: VideoResult) {
                super.onVideoTaken(result)
                if (isMinDurationReached()) {

                    if (isScanComplete()) {
                        viewModel.videoFile = result.file
                        resetFrameState()
                        safeNavigate(
                            navController,
                            VideoFragmentDirections.actionVideoFragmentToPlayVideoFragment()
                        )
                        return
                    } else {
                        errorDialog?.dismiss()

                        val dialog = createMessageDialog(
                            requireContext(),
                            getString(R.string.label_video_error),
                            getString(R.string.msg_video_not_confirmed),
                            getString(R.string.farashenasa_error_face_not_detected_retry)
                        )
                        errorDialog?.dismiss()
                        dialog.show(
                            requireActivity().supportFragmentManager, "video not confirmed"
                        )
                        errorDialog = dialog

                        resetFrameState()

                        // Resets the view model so a failed attempt starts gesture tracking from
                        // scratch, then redraws the gesture steps.
                        viewModel.reset()
                        updateGestureProgress()
                    }

                }
                resetRecording()
            }
        })
        viewModel.recordState.observe(viewLifecycleOwner) { onRecordStateChanged(it) }
        viewModel.remainingTime.observe(viewLifecycleOwner) { onRemainingTimeChanged(it) }


    }

    /**
     *  this method is to detect the face and gesture
     */

    private fun onFrameAvailable(frame: Frame) {
        // Updating lastFrameTime before the busy check means a frame skipped for being busy still
        // restarts the 200 ms interval.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastFrameTime < frameIntervalMillis) return
        lastFrameTime = currentTime


        // Skips a frame while the previous one is still being analyzed; the frame processor clears
        // the flag when this method ends, even by an exception.
        if (isProcessingFrame) {
            return
        }
        isProcessingFrame = true

        val yuvBytes = frame.getData<ByteArray>()
        val frameWidth = frame.size.width
        val frameHeight = frame.size.height

        // rotationToUser is the rotation needed to show the frame upright. At 90 or 270 degrees,
        // the stored width and height are swapped below.
        frameRotation = frame.rotationToUser.toFloat()

        // Converting and rotating
        val bitmap = yuvToBitmap(yuvBytes, frameWidth, frameHeight)
        if (this.frameWidth == null || this.frameHeight == null) {
            if (frameRotation == 90f || frameRotation == 270f) {
                this.frameWidth = bitmap.height
                this.frameHeight = bitmap.width
            } else {
                this.frameWidth = bitmap.width
                this.frameHeight = bitmap.height
            }
        }
        // The bitmap is rotated and prepared, then scaled to 320 by 240 for the classifiers. Face
        // boxes are still mapped back onto this full-size sourceBitmap.
        val sourceBitmap = prepareBitmap(rotateBitmap(bitmap))

        // Converting and resizing
        val scaledBitmap = resizeBitmap(sourceBitmap, 320, 240)

        // Performing detection and updating UI
        val results = faceClassifier?.recognizeImage(scaledBitmap) ?: run {
            isProcessingFrame = false
            return
        }
        val brightness = faceClassifier?.measureBrightness(scaledBitmap)

        // The message set restarts here for each frame.
        errorMessages = mutableSetOf()
        // Brightness at or below 0.37 marks the frame too dark, with a red box and a message; the
        // checks that follow still run.
        if (brightness != null && brightness <= 0.37) {
            setBoxColor(Color.RED)
            addMessage(getString(R.string.msg_no_brightness_error))
        }

        if (!isDeviceLevel) {
            setBoxColor(Color.RED)
            addMessage(getString(R.string.msg_face_orientation_error))
        }

        when (results.size) {
            0 -> {
                setBoxColor(Color.RED)
                addMessage(getString(R.string.msg_no_face_error))
            }

            1 -> {
                // Crop the face from the bitmap
                val face = results.first()
                // Location values are used as fractions of the image size and multiplied by the
                // source bitmap's pixel size.
                val location = face.location
                val faceHeight = (location.bottom - location.top) * sourceBitmap.height
                val faceWidth = (location.right - location.left) * sourceBitmap.width
                val faceLeft = location.left * sourceBitmap.width
                val faceTop = location.top * sourceBitmap.height
                val faceRight = location.right * sourceBitmap.width
                val faceBottom = location.bottom * sourceBitmap.height

                // The crop widens the face by 40% of its width on each side and 20% of its height
                // above and below, clamped to the bitmap. For a 480x640 bitmap with a face at left
                // 0.25, right 0.75, top 0.2 and bottom 0.7, it starts at (24, 64) and is 432 by
                // 448 pixels.
                val horizontalMargin = faceWidth * 0.4
                val left = Math.max((faceLeft - horizontalMargin).toInt(), 0)
                val verticalMargin = faceHeight * 0.2
                val top = Math.max((faceTop - verticalMargin).toInt(), 0)

                val expandedCroppedBitmap = Bitmap.createBitmap(
                    sourceBitmap,
                    left,
                    top,
                    Math.min((faceRight + horizontalMargin).toInt(), sourceBitmap.width - 1) - left,
                    Math.min((faceBottom + verticalMargin).toInt(), sourceBitmap.height - 1) - top
                )



                // The gesture classifier sees the widened face crop. A null classifier counts as
                // no gesture detected.
                val input = gestureClassifier?.classify(expandedCroppedBitmap)
                val isGestureDetected = gestureClassifier?.isDetected(input) ?: false



                // Check if device is level
                val conditions = mutableListOf<String>()
                // When the device is not level, the same orientation message is added again; the
                // message set keeps only one copy, and the other checks are skipped.
                if (!isDeviceLevel) {
                    conditions.add(getString(R.string.msg_face_orientation_error))
                } else {
                    // Check if gesture is detected

                    if (!isGestureDetected) {
                        conditions.add(getString(R.string.label_face_not_perpendicular))
                    }

                    // Check if face is within the positioning frame
                    val isFaceInFrame = with(transparentHole) {
                        val positioningFrame = BoxBounds(holeTop(), holeBottom(), holeLeft(), holeRight())
                        val faceRect = BoxBounds(
                            face.location.top * height,
                            face.location.bottom * height,
                            face.location.left * width,
                            face.location.right * width
                        )
                        isBoxInside(positioningFrame, faceRect)
                    }

                    val areaRatio = with(transparentHole) {
                        val positioningFrame = BoxBounds(holeTop(), holeBottom(), holeLeft(), holeRight())
                        val faceRect = BoxBounds(
                            face.location.top * height,
                            face.location.bottom * height,
                            face.location.left * width,
                            face.location.right * width
                        )
                        overlapRatio(positioningFrame, faceRect)
                    }

                    if (!isFaceInFrame) {
                        conditions.add(getString(R.string.label_head_not_exist_in_box))
                    }

                    // A face covering 50% or more of the hole counts as too close, and one under
                    // 17% counts as too far.
                    if (areaRatio >= 0.5) {
                        conditions.add(getString(R.string.msg_big_face_error))
                    }

                    if (areaRatio < 0.17) {
                        conditions.add(getString(R.string.msg_small_face_error))
                    }
                }

                // Green with no new messages. The list still shows whatever earlier checks in this
                // frame added, such as low brightness.
                if (conditions.isEmpty()) {
                    setBoxColor(Color.GREEN)

                    val messages = synchronized(this) { errorMessages.toList() }
                    launchWithContext(lifecycleScope, Dispatchers.Main) {
                        adapter.submitList(messages)
                    }
                } else {
                    setBoxColor(Color.RED)

                    for (condition in conditions) {
                        addMessage(condition)
                    }
                }
            }

            else -> {
                setBoxColor(Color.RED)
                addMessage(getString(R.string.msg_more_than_one_face_error))
            }
        }

        isProcessingFrame = false

    }

    /**
     * Runs on the main thread. Before recording starts, red disables the record button and green
     * enables it; once recording, only the hole color changes.
     */
    private fun setBoxColor(color: Int) {
        launchWithContext(lifecycleScope, Dispatchers.Main) {
            transparentHole.setColor(color)
            if (color == Color.RED) {
                if (viewModel.recordState.value == RecordState.NotStarted) {
                    binding.setRecordEnabled(false)
                }
            } else if (color == Color.GREEN) {
                if (viewModel.recordState.value == RecordState.NotStarted) {
                    binding.setRecordEnabled(true)
                }
            }


        }
    }

    /**
     * Adds under a lock on the fragment, since the frame thread writes the set. At most the first
     * two messages are shown, on the main thread.
     */
    private fun addMessage(message: String) {
        val messages = synchronized(this) {
            errorMessages.add(message)
            errorMessages.toList().take(2)
        }
        launchWithContext(lifecycleScope, Dispatchers.Main) {
            adapter.submitList(messages)
        }
    }

    /**
     * Returns the screen to NotStarted with the record button enabled, after cancelling any
     * countdown and stopping the video.
     */
    private fun resetRecording() {
        try {
            recordingJob?.cancel()
            recordingJob = null
            binding.cameraView.stopVideo()
            viewModel.recordStateData.setValue(RecordState.NotStarted)
            binding.setRecordState(RecordState.NotStarted)
            binding.setRecordEnabled(true)
        } catch (err: Throwable) {
            timber.log.Timber.e(err)
        }
    }

    /**
     * In ScanFace mode, each of the first two checks adds one attempt and passes only if both
     * gestures are done. From the third check on, and in every other mode, it returns true.
     */
    private fun isScanComplete(): Boolean {
        return if (viewModel.livenessMode == LivenessMode.ScanFace && viewModel.scanAttempts < 2) {
            viewModel.scanAttempts++
            viewModel.gestureResult().let {
                it.firstGestureDone && it.secondGestureDone
            }
        } else {
            true
        }
    }

    /**
     * Request codes that tell apart the permission callbacks handled in
     * onRequestPermissionsResult.
     */
    companion object {
        private const val REQUEST_CAMERA_PERMISSION = 10015
        private const val PERMISSION_RECORD_AUDIO = 10025
        private const val PERMISSION_RECORD_AUDIO_AND_CAMERA = 10035
    }
}
