package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.AppDispatchers
import dm.SignatureMode
import event.Event
import ir.calrovan.sdk.farashenasa.verification.domain.start.Start
import ir.calrovan.sdk.farashenasa.verification.domain.submit.Submit
import ir.calrovan.sdk.farashenasa.verification.domain.test.GetTest
import ir.calrovan.sdk.farashenasa.verification.ui.FinalResultModel
import ir.calrovan.sdk.farashenasa.verification.ui.MessageModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.StartInput
import model.Task
import resource.Resource
import submitmodel.SubmitParam
import task.TaskName
import testmodel.GetTestParam
import testmodel.TestModel
import upload.UploadType
import verification.LivenessMode
import verification.RecordState
import java.io.File

/**
 * The state of one identity check, shared by its screens: the check's key, the tasks the server
 * gave (stepStack), what each task captured (selfie, signature, video), the test of the video task,
 * and the events that move the screens (stateEvent: next task or end; errorEvent: a failure;
 * event: loading on or off).
 */
class VerificationViewModel internal constructor(
    private val start: Start,
    private val getTest: GetTest,
    private val submit: Submit,
    private val dispatchers: AppDispatchers,
) : ViewModel() {

    var uniqueKey: String = ""
    var additionalInfo: String? = null

    /** The token of the started check, as the start call returned it. */
    var token: String? = null
        private set

    val stepStack = StepStack()

    private val stateData = MutableLiveData<Event<MainState>>()
    val stateEvent: LiveData<Event<MainState>> = stateData

    private val errorData = MutableLiveData<Event<MessageModel>>()
    val errorEvent: LiveData<Event<MessageModel>> = errorData

    private val loadingData = MutableLiveData<Event<Boolean>>()
    val event: LiveData<Event<Boolean>> = loadingData

    // ---- captures ----

    var signatureMode: SignatureMode? = null
    var videoMode: LivenessMode? = null
    val livenessMode: LivenessMode? get() = videoMode

    var selfieFile: File? = null
    var signatureFile: File? = null
        private set
    var videoFile: File? = null
    val recordedVideo: File? get() = videoFile

    // ---- the video task ----

    private val testData = MutableLiveData<Resource<TestModel>>()
    val viewState: LiveData<Resource<TestModel>> = testData

    private val configData = MutableLiveData<Resource<VideoConfig>>()
    val config: LiveData<Resource<VideoConfig>> = configData

    private val gestureData = MutableLiveData<Resource<GestureInfo>>()
    val gestureResult: LiveData<Resource<GestureInfo>> = gestureData

    val recordStateData = MutableLiveData(RecordState.NotStarted)
    val recordState: LiveData<RecordState> = recordStateData
    val remainingTimeData = MutableLiveData<Int>()
    val remainingTime: LiveData<Int> = remainingTimeData

    var isGestureGuideShown = false
    var scanAttempts = 0
    val gestureState = GestureState()
    private var gestureProgress = GestureProgress()

    fun gestureResult(): GestureProgress = gestureProgress

    /** Seconds the video records for, as the test gives them for the chosen way (30 without a test). */
    val recordDuration: Int
        get() {
            val test = testData.value?.data
            return when (videoMode) {
                LivenessMode.DoGesture -> test?.gesture?.time
                LivenessMode.ScanFace -> test?.manner?.time
                else -> test?.speaking?.seconds
            } ?: DEFAULT_RECORD_SECONDS
        }

    /** Seconds the video must at least last. */
    val requiredSeconds: Int
        get() {
            val test = testData.value?.data
            return when (videoMode) {
                LivenessMode.DoGesture -> test?.gesture?.minTime
                LivenessMode.ScanFace -> test?.manner?.minTime
                else -> test?.speaking?.minTime
            } ?: DEFAULT_REQUIRED_SECONDS
        }

    // ---- upload ----

    private var uploadJob: Job? = null
    private var uploadedPosition = -1

    /** Back to a fresh check (a new activity, or the activity going away). */
    fun resetState() {
        uploadJob?.cancel()
        token = null
        stepStack.reset(emptyList())
        uploadedPosition = -1
        signatureMode = null
        videoMode = null
        selfieFile = null
        signatureFile = null
        videoFile = null
        isGestureGuideShown = false
        scanAttempts = 0
        reset()
    }

    /**
     * Ends a loading flag. A screen observes the flags only while its view is started, and then only
     * the latest: one that never got the "loading" flag showed no dialog, so it gets no "done" flag
     * to dismiss one either.
     */
    private fun loadingDone() {
        loadingData.value = if (loadingData.value?.hasBeenHandled == false) null else Event(false)
    }

    /** Starts the check on the server; the first task (or the end) follows on stateEvent. */
    fun startAppChecks() {
        viewModelScope.launch(dispatchers.main) {
            loadingData.value = Event(true)
            val result = start(StartInput(uniqueKey, true))
            loadingDone()
            val data = result.data
            if (result.isSuccess && data != null) {
                token = data.token
                stepStack.reset(data.tasks.filter { it.name != TaskName.NotDefined })
                uploadedPosition = -1
                moveToCurrentTask(null)
            } else {
                errorData.value = Event(MessageModel("start_failed", result.message))
            }
        }
    }

    fun currentTask(): Task? = stepStack.current()

    /** The ways the current task may be done. */
    fun getChallenge(): Challenge? = currentTask()?.let { Challenge(ChallengeInfo(it.config.moves)) }

    /** Fetches the test of the video task (the sentence to read, the gestures to make). */
    suspend fun loadChallenge() {
        // The loading flags are set on the main thread, in order, so that the screen sees both.
        withContext(dispatchers.main) { loadingData.value = Event(true) }
        val result = getTest(GetTestParam(uniqueKey))
        withContext(dispatchers.main) { loadingDone() }
        val test = result.data
        if (!result.isSuccess || test == null) {
            testData.postValue(Resource.error(result.message))
            errorData.postValue(Event(MessageModel("test_failed", result.message)))
            return
        }
        testData.postValue(Resource.success(test))
        val gestures = GestureList(test.gesture?.moves?.map { GestureItem("/gestures/${it.mannerId}", it.orientation) })
        val hint = TextInfo(test.speaking?.sentence)
        configData.postValue(Resource.success(VideoConfig(gestures, hint)))
        gestureData.postValue(Resource.success(GestureInfo(hint, gestures)))
        gestureState.moves = test.gesture?.moves?.map { it.orientation } ?: test.manner?.moves.orEmpty()
    }

    /** Clears the progress of the video's gestures, so that a new recording starts over. */
    fun reset() {
        gestureState.progress = 0
        gestureProgress = GestureProgress()
    }

    /** Keeps the images the camera took for the selfie and the signature (null drops them). */
    fun setImageFiles(selfie: File?, signature: File?) {
        selfieFile = selfie
        signatureFile = signature
    }

    /** Hands in a capture made on a task's own screen; the upload screen sends it. */
    fun upload(file: File, type: UploadType) {
        when (type.type) {
            TaskName.Selfie -> selfieFile = file
            TaskName.Signature -> {
                signatureFile = file
                signatureMode = if (type == UploadType.Paint) SignatureMode.Paint else SignatureMode.Photo
            }
            TaskName.TestVideo -> videoFile = file
            TaskName.NotDefined -> Unit
        }
    }

    /**
     * Called when the upload screen opens (and on retry): sends what the current task captured,
     * unless it was sent already. A success moves on to the next task, or to the end.
     */
    fun resetVerification() {
        val position = stepStack.position
        val task = currentTask() ?: return
        if (uploadedPosition == position || uploadJob?.isActive == true) return
        val param = when (task.name) {
            TaskName.Selfie -> SubmitParam(uniqueKey, UploadType.Selfie, selfie = selfieFile)
            TaskName.Signature -> SubmitParam(
                uniqueKey,
                if (signatureMode == SignatureMode.Photo) UploadType.Photo else UploadType.Paint,
                signature = signatureFile,
            )
            TaskName.TestVideo -> SubmitParam(uniqueKey, UploadType.Video, testVideo = videoFile)
            TaskName.NotDefined -> return
        }
        if (param.selfie == null && param.signature == null && param.testVideo == null) {
            errorData.value = Event(MessageModel("nothing_to_upload", "Nothing was captured for this step"))
            return
        }
        uploadJob = viewModelScope.launch(dispatchers.main) {
            loadingData.value = Event(true)
            val result = submit(param)
            loadingDone()
            val data = result.data
            if (result.isSuccess && data != null) {
                uploadedPosition = position
                stepStack.position = position + 1
                moveToCurrentTask(MessageModel(data.status, "Uploaded: ${uploadName(task.name)}"))
            } else {
                errorData.value = Event(MessageModel("upload_failed", result.message))
            }
        }
    }

    private fun moveToCurrentTask(last: MessageModel?) {
        val next = currentTask()
        stateData.value = Event(
            if (next != null) {
                MainState.NextTask(next)
            } else {
                val status = last?.messageCode
                val success = status == STATUS_COMPLETED
                MainState.Finished(
                    FinalResultModel(
                        MessageModel(status ?: "no_task", if (success) "Identity check completed" else "Identity check not completed"),
                        status,
                    ),
                    success,
                )
            }
        )
    }

    private fun uploadName(name: TaskName) = when (name) {
        TaskName.Selfie -> "selfie"
        TaskName.Signature -> "signature"
        TaskName.TestVideo -> "video"
        TaskName.NotDefined -> "file"
    }

    companion object {
        const val STATUS_COMPLETED = "completed"
        private const val DEFAULT_RECORD_SECONDS = 30
        private const val DEFAULT_REQUIRED_SECONDS = 10
    }
}
