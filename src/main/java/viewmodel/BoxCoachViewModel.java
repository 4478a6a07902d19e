package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api2.ApiClient;
import api2.BoxApi;

import ir.brireto.cashbox.models.BoxCoach;
import ir.brireto.cashbox.models.BoxCoachItem;

import java.util.List;

/**
 * State of the box coach walkthrough, shared by BoxCoachActivity and its fragments: the twelve
 * coach levels and the items shown on the create-box step.
 */
public class BoxCoachViewModel extends ViewModel {

    public final MutableLiveData<List<BoxCoach>> coaches = new MutableLiveData<>();
    public final MutableLiveData<List<BoxCoachItem>> boxItems = new MutableLiveData<>();

    public void initialize() {
        BoxApi.fetchBoxCoaches(new ApiClient.BaseCallback<List<BoxCoach>>() {
            @Override
            public void onSuccess(List<BoxCoach> response) {
                coaches.setValue(response);
            }
        });
    }

    public void loadBoxItems() {
        BoxApi.fetchBoxCoachItems(new ApiClient.BaseCallback<List<BoxCoachItem>>() {
            @Override
            public void onSuccess(List<BoxCoachItem> response) {
                boxItems.setValue(response);
            }
        });
    }

    /**
     * The levels are listed in month order, so month 1 is the first level.
     */
    public BoxCoach findCoach(int monthId, List<BoxCoach> coaches) {
        return coaches.get(monthId - 1);
    }
}
