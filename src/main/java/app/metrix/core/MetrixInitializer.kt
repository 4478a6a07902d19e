/*
 * Starts the SDK in two phases. preInitialize runs on the caller's thread: it sets up the shared
 * components, makes sure WorkManager exists, loads the manifest settings and registers service
 * objects with ServiceLocator. postInitialize posts one task to the SDK's thread. That task
 * subscribes session handlers to activity signals, restores unsent events, starts attribution and
 * asks for install referrers not yet retrieved. initialize runs the second phase only when the
 * first completes without a MetrixException.
 */
package app.metrix.core

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.work.Configuration
import androidx.work.WorkManager
import app.analytics.init.AnalyticsInitializer
import app.component.MetrixComponent
import app.di.MetrixComponents
import app.dispatch.Dispatch
import app.dispatch.ServiceLocator
import app.messaging.EventTrackerProvider
import app.messaging.MainComponent
import app.referrer.ReferrerCapturerProvider
import app.sentry.ErrorMetrix
import app.session.ActivityDurationErrorHandler
import app.session.ActivityPauseUpdater
import app.session.ActivityResumeUpdater
import app.session.IdentityBoolean
import app.session.NegateBoolean
import app.session.SessionEndCanceller
import app.session.SessionEndScheduler
import app.session.SessionFlowProvider
import app.session.SessionResumeErrorHandler
import app.signal.subscribe
import app.util.time.Initializer
import app.util.time.ManifestReader
import ir.metrix.internal.MetrixException
import service.MetrixService

/**
 * Starts the SDK: first its components and the manifest settings, then, on the SDK's thread,
 * session tracking, the event store and sender, attribution and the install referrers.
 */
class MetrixInitializer : AnalyticsInitializer() {

    @Throws(MetrixException::class)
    override fun preInitialize(context: Context) {
        // This is marked before any setup step, so the flag is already set even if a later step
        // throws.
        Initializer.markInitialized()
        // Every later step reads MetrixComponents, so setUp must come first. The application
        // context is cast to Application because registering activity callbacks needs it.
        MetrixComponents.setUp(context.applicationContext as Application)
        // The session end is scheduled with WorkManager, which the manifest's startup provider
        // usually starts; where it did not run, it is started here.
        try {
            WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            WorkManager.initialize(context, Configuration.Builder().build())
        }
        // The holders are filled only when empty, so a preference or settings object placed there
        // earlier is kept.
        if (PreferencesHolder.instance == null) {
            PreferencesHolder.instance = UserConfiguration()
        }
        if (SettingsHolder.instance == null) {
            SettingsHolder.instance = SignatureVerifier()
        }
        // A MetrixException thrown from here on leaves preInitialize, and initialize then stops
        // before postInitialize.
        ComponentHolder.component =
            ManifestConfigLoader(ManifestReader(context), PreferencesHolder.instance, SettingsHolder.instance)
        ComponentHolder.component.loadManifestConfig()

        ServiceLocator.register(MetrixService::class.java, object : MetrixService {
            override fun eventTracker() = EventTrackerProvider.getInstance()
        })
        // ErrorMetrix is built only on the first errorMetrix() call and that instance is reused
        // afterwards. It reads the server config, so setUp must have run by then.
        val errorMetrix by lazy {
            ErrorMetrix(
                context.applicationContext,
                MetrixComponents.metrixInternalComponent.serverConfig(),
                MetrixComponents.metrixInternalComponent.getApplicationInfoHelper(),
            )
        }
        ServiceLocator.register(MetrixComponent::class.java, object : MetrixComponent {
            override fun errorMetrix() = errorMetrix
        })
    }

    override fun postInitialize(context: Context) {
        // All of the wiring below runs as a single task on the SDK's thread, so its steps happen
        // in this order.
        Dispatch.dispatch {
            val activityLifecycle = MetrixComponents.lifecycleComponent.activityLifecycle()

            // Sessions follow the activities that come to the front and leave it.
            val sessionFlow = SessionFlowProvider.getSessionFlow()
            val resumeUpdater = ActivityResumeUpdater(sessionFlow)
            val resumeErrorHandler = SessionResumeErrorHandler(sessionFlow)
            // An exception from the resume updater goes to its handler instead of escaping into
            // the signal's emission.
            activityLifecycle.activityNames().subscribe { name ->
                try {
                    resumeUpdater(name)
                } catch (e: Exception) {
                    resumeErrorHandler(e)
                }
            }
            val pauseUpdater = ActivityPauseUpdater(sessionFlow)
            val pauseErrorHandler = ActivityDurationErrorHandler(sessionFlow)
            // Pauses get the same treatment as resumes, with their own updater and error handler.
            activityLifecycle.activityPauses().subscribe { name ->
                try {
                    pauseUpdater(name)
                } catch (e: Exception) {
                    pauseErrorHandler(e)
                }
            }
            // In the background the session end is scheduled; back in front it is called off.
            sessionFlow.sessionActiveSubject.filter(NegateBoolean).subscribe(SessionEndScheduler(sessionFlow))
            sessionFlow.sessionActiveSubject.filter(IdentityBoolean).subscribe(SessionEndCanceller(sessionFlow))

            // Events an earlier run could not send go out now.
            MainComponent.postOffice().restore()

            val attributionManager = AttributionManagerProvider.getAttributionManager()
            activityLifecycle.activityCreations().subscribe(DeeplinkActivityListener(attributionManager))
            // Attribution is requested only while none has been captured, so a run after a
            // successful capture skips the request.
            if (!attributionManager.attributionCaptured) {
                AttributionRequestAction(attributionManager).invoke()
            }

            val referrerComponent = MetrixComponents.referrerComponent
            // Each time this signal fires, a new dispatcher is built around the deeplink handler
            // and invoked.
            referrerComponent.referrerLifecycle().allReferrersHandled
                .subscribe { ReferrerDeeplinkDispatcher(DeeplinkHandlerProvider.getDeeplinkHandler()).invoke() }
            val referrerStore = referrerComponent.referrerStore()
            val capturers = ReferrerCapturerProvider.getCapturers()
            // Each capturer is asked only when the store has no referrer for its source type. A
            // referrer retrieved on an earlier run is therefore not requested again.
            if (!referrerStore.isReferrerRetrieved(capturers.googlePlayReferrerCapturer.getSourceType())) {
                capturers.googlePlayReferrerCapturer.requestReferrer()
            }
            if (!referrerStore.isReferrerRetrieved(capturers.huaweiReferrerCapturer.getSourceType())) {
                capturers.huaweiReferrerCapturer.requestReferrer()
            }
        }
    }

    companion object {
        /**
         * The app's entry to the SDK, called once from Application.onCreate. A missing or invalid
         * manifest setting leaves the SDK off and is logged.
         */
        @JvmStatic
        fun initialize(context: Context) {
            val initializer = MetrixInitializer()
            try {
                initializer.preInitialize(context)
            } catch (e: MetrixException) {
                Log.e("Metrix", "Initializing Metrix failed", e)
                // Silencing stops later lookups of missing components from being reported. The
                // return skips postInitialize, so no session, event or referrer wiring starts.
                ServiceLocator.silence()
                return
            }
            // This runs only after preInitialize returned normally, so the components it reads
            // exist.
            initializer.postInitialize(context)
        }
    }
}
