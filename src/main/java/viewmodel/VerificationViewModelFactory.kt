package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the check's view model with what the component provides. */
class VerificationViewModelFactory(
    private val create: () -> VerificationViewModel,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(VerificationViewModel::class.java)) { "Unknown view model $modelClass" }
        return create() as T
    }
}
