package di

import ir.calrovan.sdk.farashenasa.FaraShenasaActivity
import ir.calrovan.sdk.farashenasa.verification.ui.StartFragment

/** Fills the @Inject fields of the SDK's activity and screens. */
interface ComponentAccessor {
    fun inject(activity: FaraShenasaActivity)
    fun inject(fragment: StartFragment)
}
