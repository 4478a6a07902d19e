/*
 * Holds a loading flag as LiveData for screens to observe. showLoading and hideLoading push true
 * or false into it.
 */
package app.util;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import java.util.HashMap;
import java.util.Map;

public class LoadingViewModel extends AndroidViewModel {

	/**
	 * Starts as false, so observers get a value before any call.
	 */
	private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);
	private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
	private final Map<String, Object> cache = new HashMap<>();

	public LoadingViewModel(Application application) {
		super(application);
	}

	public LiveData<Boolean> getLoadingState() {
		return loadingState;
	}

	/**
	 * showLoading and hideLoading differ only in the value. The update is delivered via
	 * AndroidSchedulers.mainThread().
	 */
	public void showLoading() {
		// postValue hands the value to the main thread again. If several values are posted before
		// the main thread runs, observers see only the last one.
		Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(loadingState::postValue);
	}

	public void hideLoading() {
		Observable.just(false).observeOn(AndroidSchedulers.mainThread()).subscribe(loadingState::postValue);
	}

}
