package app.util;

import reactive.RequestBuilder;
import scheduling.MainScheduler;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.s_2;

import java.util.HashMap;
import java.util.Map;

public class LoadingViewModel extends AndroidViewModel {

	/**
	 * The loading flag starts as false.
	 */
	private final s_2<Boolean> loadingState = new s_2<>(false);
	private final io.reactivex.rxjava3.disposables.a_2 disposables = new io.reactivex.rxjava3.disposables.a_2();
	private final Map<String, Object> cache = new HashMap<>();

	public LoadingViewModel(Application application) {
		super(application);
	}

	public LiveData<Boolean> getLoadingState() {
		return loadingState;
	}

	/**
	 * showLoading and hideLoading differ only in the value. The update is delivered via
	 * MainScheduler.mainThread().
	 */
	public void showLoading() {
		RequestBuilder.of(true).observeOn(MainScheduler.mainThread()).subscribe(loadingState::l);
	}

	public void hideLoading() {
		RequestBuilder.of(false).observeOn(MainScheduler.mainThread()).subscribe(loadingState::l);
	}

}
