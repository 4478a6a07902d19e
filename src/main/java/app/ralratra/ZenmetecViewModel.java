/*
 * Holds the state of a fund-creation form in LiveData fields and runs the creation flow.
 * createFund records the analytics path, posts loading and calls ZenmetecApi.createBox. A success
 * response goes to handleCreateResponse, which registers the new fund with ModelManager when the
 * code is 2100 and, if a retro ship was given, updates the membership. uploadAvatarThenFinish then
 * uploads any custom avatar, and onFundCreated stores a BoxOperation, captures analytics and sets
 * createdFundId. createdFundId signals the outcome: the new id once finished, or null when the
 * avatar upload fails.
 */
package app.ralratra;

import api2.ApiClient;
import api2.CashboxApi2;
import api2.ZenmetecApi;

import analytics.Analytics;
import app.network.JsonHelper;
import app.network2.DataManager;
import app.network2.ModelManager;
import app.util.LoadingViewModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecSettings;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShipRetroModel;

import logging.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class ZenmetecViewModel extends LoadingViewModel {

    public final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>(0);
    public final MutableLiveData<File> avatarFile = new MutableLiveData<>(null);

    public final MutableLiveData<BankAccount> selectedAccount = new MutableLiveData<>(null);
    /**
     * The monthly and weekly flags start as true and false and are set independently; nothing in
     * this class keeps them mutually exclusive.
     */
    public final MutableLiveData<Boolean> monthlySelected = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> weeklySelected = new MutableLiveData<>(false);
    /**
     * The due day, weekday and share value start as null and are returned as boxed Integers, so
     * callers may receive null.
     */
    public final MutableLiveData<Integer> dueDay = new MutableLiveData<>(null);
    public final MutableLiveData<Integer> dueWeekday = new MutableLiveData<>(null);
    public final MutableLiveData<Integer> shareValue = new MutableLiveData<>(null);

    /**
     * Set to the new fund's id in onFundCreated, or to null when the avatar upload fails; a failed
     * create request leaves it unchanged.
     */
    public final MutableLiveData createdFundId = new MutableLiveData();
    /**
     * Updated only through postValue, so it can be written from any thread.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * Starts empty; getGoal turns a null value into "" before it is sent or logged.
     */
    public final MutableLiveData<String> goal = new MutableLiveData<>("");
    /**
     * Sent unchanged as the note argument of createBox.
     */
    public String note = "";

    // Set in createFund and read by onFundCreated for analytics.
    private String creationPath = "simple";

    // Analytics creation path derived from the request's inputs.
    private static String creationPathFor(boolean isBuyingPortion, ZenmetecShipRetroModel retroShip) {
        // Buying a portion takes precedence: if both the flag and retroShip are set, the path is
        // "transitional".
        if (isBuyingPortion) return "transitional";
        if (retroShip != null) return "with_manager_history";
        return "simple";
    }

    public ZenmetecViewModel(Application application) {
        super(application);
    }

    /**
     * Last step before completion. If zenmetec has a custom avatar path, that file is uploaded,
     * and on success the server's avatar value is copied back before onFundCreated runs. On
     * failure createdFundId becomes null and onFundCreated is skipped, so no BoxOperation or
     * fund_created event is recorded. Without an avatar it finishes directly.
     */
    private void uploadAvatarThenFinish(Zenmetec zenmetec) {
        if (zenmetec.getCustomAvatar() != null) {
            ZenmetecApi.uploadCustomAvatar(zenmetec.getId(), new File(zenmetec.getCustomAvatar()), new ApiClient.BaseCallback() {
                @Override
                public void onSuccess(Object responseObject) {
                    handleAvatarResponse((JsonObject) responseObject);
                }

                @Override
                public void onFailure(Throwable t, int statusCode) {
                    super.onFailure(t, statusCode);
                    createdFundId.setValue(null);
                }

                public void handleAvatarResponse(JsonObject response) {
                    // Parses "results" into a Zenmetec only to read its avatar; the parsed
                    // object's other fields are discarded.
                    Zenmetec updated = (Zenmetec) JsonHelper.getGson().fromJson(response.get("results"), Zenmetec.class);
                    zenmetec.setCustomAvatar(updated.getCustomAvatar());
                    onFundCreated(zenmetec);
                }
            });
        } else {
            onFundCreated(zenmetec);
        }
    }

    /**
     * Only code 2100 continues; any other code ends the flow silently, with loading already
     * cleared by the caller. Any exception, such as a missing code or one that is not an Integer,
     * is logged and swallowed, so createdFundId stays unset.
     */
    private void handleCreateResponse(Zenmetec zenmetec, Map responseObject, ZenmetecShipRetroModel retroShip) {
        try {
            int code = (int) responseObject.get("code");
            if (code == 2100) {
                // The instance returned by ModelManager is used from here on. The caller's image
                // id and avatar path are copied onto it, so the later upload sees the local avatar
                // file.
                Zenmetec created = ModelManager.getInstance().addZenmetec((Zenmetec) responseObject.get("zenmetec"));
                created.setImageId(zenmetec.getImageId());
                created.setCustomAvatar(zenmetec.getCustomAvatar());

                if (retroShip != null) {
                    // Overwrites the retro ship's share count with the created membership's count
                    // before the update is sent.
                    retroShip.setNumberOfShares(created.getMembership().getNumberOfShares());
                    ZenmetecApi.updatePoolship(created.getId(), created.getMembership().getId(), retroShip, new ApiClient.BaseCallback() {
                        @Override
                        public void onSuccess(Object responseObject) {
                            handleShipResponse((ZenmetecShip) responseObject);
                        }

                        @Override
                        public void onFailure(Throwable t, int statusCode) {
                            super.onFailure(t, statusCode);
                            // A failed ship update does not stop creation: the avatar upload and
                            // completion still run.
                            uploadAvatarThenFinish(created);
                        }

                        public void handleShipResponse(ZenmetecShip s) {
                            uploadAvatarThenFinish(created);
                        }
                    });
                } else {
                    uploadAvatarThenFinish(created);
                }
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    private void onFundCreated(Zenmetec zenmetec) {
        // createdFundId is set last, so observers react only after the operation is stored and the
        // event is captured.
        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(zenmetec));
        Analytics.capture("fund_created", Analytics.newProperties()
                .add("fund_id", zenmetec.getId())
                .add("creation_path", creationPath)
                .add("box_type", zenmetec.getType())
                .add("interval", zenmetec.getInterval())
                // An empty goal is sent as null.
                .add("goal", getGoal().isEmpty() ? null : getGoal()));
        // setValue must run on the main thread, so this depends on the API callbacks being
        // delivered there.
        createdFundId.setValue(zenmetec.getId());
    }

    /**
     * Needs zenmetec.getSettings() to be non-null. The response is handled asynchronously by the
     * callback below, and overlapping calls share the creationPath field.
     */
    public void createFund(boolean willPurchaseBox, Zenmetec zenmetec, ZenmetecShipRetroModel retroShip, String inviteMessage) {
        loading.postValue(true);
        // Capture the creation path before the request is sent.
        this.creationPath = creationPathFor(willPurchaseBox, retroShip);
        // Only announcement and transparency settings are copied into the request; other settings
        // on zenmetec are not sent.
        ZenmetecSettings createBoxSettings = new ZenmetecSettings();
        createBoxSettings.setAnnouncementSettings(zenmetec.getSettings().getAnnouncementSettings());
        createBoxSettings.setTransparencySettings(zenmetec.getSettings().getTransparencySettings());

        ZenmetecApi.createBox(
                willPurchaseBox,
                zenmetec.getName(),
                zenmetec.getImageId(),
                zenmetec.getCustomAvatar(),
                0,
                zenmetec.getInterval(),
                zenmetec.getShareValueAmount(),
                zenmetec.getState(),
                zenmetec.getDayOfDue(),
                zenmetec.getBankAccount(),
                null,
                createBoxSettings,
                zenmetec.isCoaching(),
                inviteMessage,
                getGoal(),
                note,
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object responseObject) {
                        handleResponse((Map) responseObject);
                    }

                    public void handleResponse(Map responseObject) {
                        // loading is cleared before handleCreateResponse, so it turns false even
                        // when the code is not 2100 or parsing throws.
                        loading.postValue(false);
                        handleCreateResponse(zenmetec, responseObject, retroShip);
                    }

                    @Override
                    public void onFailure(Throwable t, int statusCode) {
                        super.onFailure(t, statusCode);
                        // The path is recomputed from the same arguments, so it stays correct even
                        // if a later createFund call has overwritten creationPath.
                        Analytics.capture("fund_create_failed", Analytics.newProperties()
                                .add("status", statusCode)
                                .add("creation_path", creationPathFor(willPurchaseBox, retroShip))
                                // An empty goal is sent as null.
                                .add("goal", getGoal().isEmpty() ? null : getGoal()));
                        // On failure only loading is reset; createdFundId is not touched, so
                        // observers of it see no outcome.
                        loading.postValue(false);
                    }
                }
        );
    }

    /**
     * This setter and the ones below use setValue, so they must be called on the main thread.
     */
    public void setMonthlySelected(boolean selected) {
        monthlySelected.setValue(selected);
    }

    public void setWeeklySelected(boolean selected) {
        weeklySelected.setValue(selected);
    }


    public void setAvatarFile(File file) {
        avatarFile.setValue(file);
    }

    public void setSelectedIndex(int index) {
        selectedIndex.setValue(index);
    }

    public void setDueDay(Integer day) {
        dueDay.setValue(day);
    }

    public void setDueWeekday(Integer weekday) {
        dueWeekday.setValue(weekday);
    }

    public void setSelectedAccount(BankAccount bankAccount) {
        selectedAccount.setValue(bankAccount);
    }

    public void setShareValue(Integer value) {
        shareValue.setValue(value);
    }

    /**
     * Loads the current user's bank accounts into ModelManager. No onFailure override exists, so
     * failures get only the base callback's handling and selectedAccount is never changed here.
     */
    public void loadBankAccounts() {
        CashboxApi2.getBankAccounts(null, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object responseObject) {
                handleBankAccounts((Map) responseObject);
            }

            public void handleBankAccounts(Map r) {
                // The raw cast passes null through if the response has no "bank_accounts" key.
                ModelManager.getInstance().getUser().loadBankAccounts((ArrayList) r.get("bank_accounts"));
            }
        });
    }

    public String getGoal() {
        String v = goal.getValue();
        return v == null ? "" : v;
    }

    public File getAvatarFile() {
        return avatarFile.getValue();
    }

    /**
     * Unboxes the stored Integer. It starts at 0 and setSelectedIndex stores only ints, so null
     * does not arise through this class.
     */
    public int getSelectedIndex() {
        return selectedIndex.getValue();
    }

    public Integer getDueDay() {
        return dueDay.getValue();
    }

    public Integer getDueWeekday() {
        return dueWeekday.getValue();
    }

    public BankAccount getSelectedAccount() {
        return selectedAccount.getValue();
    }

    public Integer getShareValue() {
        return shareValue.getValue();
    }

    public Boolean getMonthlySelected() {
        return monthlySelected.getValue();
    }

    public Boolean getWeeklySelected() {
        return weeklySelected.getValue();
    }
}
