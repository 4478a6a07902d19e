package di

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import common.AppDispatchers
import config.ApiConfig
import config.ApiConstants
import interceptor.CustomInterceptor
import ir.calrovan.sdk.farashenasa.FaraShenasaActivity
import ir.calrovan.sdk.farashenasa.core.di.module.NetworkModule
import ir.calrovan.sdk.farashenasa.verification.domain.start.Start
import ir.calrovan.sdk.farashenasa.verification.domain.submit.Submit
import ir.calrovan.sdk.farashenasa.verification.domain.test.GetTest
import ir.calrovan.sdk.farashenasa.verification.ui.StartFragment
import okhttp3.logging.HttpLoggingInterceptor
import repository.StartRepository
import repository.VerificationService
import submitdata.SubmitRepository
import testdata.GetTestRepository
import viewmodel.VerificationViewModel
import viewmodel.VerificationViewModelFactory

/**
 * The SDK's component, written out: it builds the network client (NetworkModule), the repositories,
 * use cases and the view model factory of one FaraShenasaActivity, and fills the @Inject fields.
 * The server it talks to is read from the SDK's setting when it is made (see ApiConfig).
 */
class ComponentFactory(context: Context) : ComponentAccessor {

    private val dispatchers = AppDispatchers()

    private var viewModel: VerificationViewModel? = null

    private val service by lazy {
        val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
        val client = NetworkModule.createOkHttpClient(logging, CustomInterceptor { viewModel?.token })
        val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        VerificationService(client, moshi, dispatchers.io) { ApiConstants.BASE_URL }
    }

    private val viewModelFactory = VerificationViewModelFactory {
        VerificationViewModel(
            Start(StartRepository(service), dispatchers),
            GetTest(GetTestRepository(service), dispatchers),
            Submit(SubmitRepository(service), dispatchers),
            dispatchers,
        ).also { viewModel = it }
    }

    init {
        ApiConfig.load(context)
    }

    override fun inject(activity: FaraShenasaActivity) {
        activity.viewModelFactory = viewModelFactory
    }

    override fun inject(fragment: StartFragment) {
        fragment.dispatchers = dispatchers
    }
}
