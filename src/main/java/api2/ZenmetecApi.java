/*
 * Turns app-level calls about boxes, members, loans, cashins, cashouts, announcements and settings
 * into request bodies for the service returned by getApiService(), then hands each request to
 * ApiClient's execute or executeSimple. A method either forwards the caller's ResponseCallback
 * unchanged or wraps it in an anonymous BaseCallback that reshapes the response into a model,
 * list, map, code or string before calling it. Several public methods are thin aliases that
 * forward to another method here, and two chain requests: findLoanRecursive asks for one page
 * after another, and updatePoolshipRole may reissue itself with the ship's share count. State
 * comes from outside the class: updateBox reads the box cached in ModelManager, and the member,
 * score and candidate queries take their date filter from JalaliDateUtils for the given box.
 */
package api2;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import io.reactivex.rxjava3.core.Observable;

import app.util.JalaliDateUtils;

import retrofit2.Response;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import app.network.JsonHelper;

import app.network2.ModelManager;

import logging.Logger2;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.BoxFacilities;
import ir.brireto.cashbox.models.User;
import ir.brireto.cashbox.models.zenmetec.Announce;
import ir.brireto.cashbox.models.zenmetec.AnnounceReceiver;
import ir.brireto.cashbox.models.zenmetec.AnnouncementSettings;
import ir.brireto.cashbox.models.zenmetec.ApiLoan;
import ir.brireto.cashbox.models.zenmetec.Cashin;
import ir.brireto.cashbox.models.zenmetec.Cashout;
import ir.brireto.cashbox.models.zenmetec.DefaultSettings;
import ir.brireto.cashbox.models.zenmetec.DraftInstallment;
import ir.brireto.cashbox.models.zenmetec.GroupPayMoneypoolship;
import ir.brireto.cashbox.models.zenmetec.GuarantorNudge;
import ir.brireto.cashbox.models.zenmetec.Installment;
import ir.brireto.cashbox.models.zenmetec.Loan;
import ir.brireto.cashbox.models.zenmetec.LoanDemand;
import ir.brireto.cashbox.models.zenmetec.LoanDemandDetail;
import ir.brireto.cashbox.models.zenmetec.LoanGrant;
import ir.brireto.cashbox.models.zenmetec.LoanRequest;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecSettings;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShipRetroModel;
import ir.brireto.cashbox.models.zenmetec.MpGpCashin;
import ir.brireto.cashbox.models.zenmetec.MpMoneyFlow;
import ir.brireto.cashbox.models.zenmetec.MpTransaction;
import ir.brireto.cashbox.models.zenmetec.ResetPoolshipPortionAmountRB;
import ir.brireto.cashbox.models.zenmetec.TransferInstallmentAmountRB;
import ir.brireto.cashbox.models.zenmetec.TransparencySettings;
import ir.brireto.cashbox.models.zenmetec.statute.StatuteLink;
import ir.brireto.cashbox.models.zenmetec.statute.StatuteResponse;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static request wrappers for the zenmetec endpoints, each call with a fresh request id.
 * executeSimple paths get a raw JsonObject and parse it here. execute paths get already-typed data
 * or pass it straight through.
 */
public abstract class ZenmetecApi extends ApiClient {

    // ==========================================
    // Zenmetec - Box Management
    // ==========================================

    public static void createBox(boolean isTransferBox, String name, int imageId, String customAvatar, int bankAccountId,
                                 String interval, long comrerceAmount, String trustState, int dayOfDuetion,
                                 BankAccount bankAccount, String trustTitle, ZenmetecSettings settings,
                                 boolean trustPerm, String boxType, String goal,
                                 String goalDescription, ResponseCallback callback) {
        // Most fields are always sent, and a null String among them goes out as JSON null. Only
        // some are conditional: image_id only when customAvatar is null (customAvatar itself never
        // enters the body), type only for a non-empty boxType, bank_account and plan only when
        // non-null, and goal with goal_description only for a non-empty goal. Several arguments
        // travel under other keys: bankAccountId as bank_balance, comrerceAmount as share_value,
        // trustPerm as made_by_kuching and trustTitle as plan.
        String uid = createRequestId();
        JsonObject req = new JsonObject();
        req.addProperty("is_transfer_box", isTransferBox);
        req.addProperty("name", name);
        if (customAvatar == null) {
            req.addProperty("image_id", imageId);
        }
        if (boxType != null && !boxType.isEmpty()){
            req.addProperty("type", boxType);
        }
        req.addProperty("bank_balance", bankAccountId);
        req.addProperty("interval", interval);
        req.addProperty("share_value", comrerceAmount);

        req.addProperty("made_by_kuching", trustPerm);
        req.addProperty("trust_state", trustState);
        req.addProperty("day_of_duetion", dayOfDuetion);
        if (bankAccount != null) {
            req.addProperty("bank_account", bankAccount.getId());
        }
        if (trustTitle != null) {
            req.addProperty("plan", trustTitle);
        }
        // goal_description goes with the goal only. A null description becomes "" and any other is
        // trimmed, so goal "x" with description "  y " sends goal "x" and goal_description "y",
        // while an empty goal sends neither key whatever the description holds.
        if (goal != null && !goal.isEmpty()) {
            req.addProperty("goal", goal);
            req.addProperty("goal_description", goalDescription == null ? "" : goalDescription.trim());
        }
        // Serialised with a plain new Gson rather than JsonHelper's instance, so any configuration
        // on that instance does not apply here. A null settings object becomes a JSON null under
        // box_setting instead of leaving the key out.
        req.add("box_setting", new Gson().toJsonTree(settings));

        executeSimple(getApiService().createZenmetec(req), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject res = (JsonObject) data;
                // The cast above runs first, but the return comes before any field access, so a
                // response without code or results only fails when a callback is actually given.
                if (callback == null) return;
                Map<String, Object> map = new HashMap<>();
                // The response must carry "code" and "results". The callback gets a map with
                // "code" and "zenmetec", the zenmetec parsed with JsonHelper's Gson.
                map.put("code", res.get("code").getAsInt());
                map.put("zenmetec",
                        JsonHelper.getGson().fromJson(res.getAsJsonObject("results"), Zenmetec.class));
                callback.onSuccess(map);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                // With no caller callback the failure falls back to BaseCallback's own onFailure;
                // with one, the error and status code go to the caller instead. Most wrappers
                // below repeat this split, though unwrapGuarantorNudge and findLoanRecursive pass
                // failures on without the null check.
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void getBulletinStickers(ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getZenmetecBulletinStickers(), uid, callback);
    }

    /**
     * The key string is passed to getExitRequestListAdmin untouched; no trimming or blank check
     * happens here, unlike the search parameters of getGroupPoolships and getPoolshipsPage.
     */
    public static void getExitRequestListAdmin(String key, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getExitRequestListAdmin(key), uid, callback);
    }

    public static void getBulletins(int boxId, ResponseCallback callback) {
        // Builds its request id inline; the result is the same as the separate uid variable used
        // by most other methods.
        execute(getApiService().getZenmetecBulletins(boxId), createRequestId(), callback);
    }

    public static void deleteBulletin(int boxId, int bulletinId, ResponseCallback callback) {
        execute(getApiService().deleteZenmetecBulletin(boxId, bulletinId), createRequestId(), callback);
    }

    public static void getAdminMembers(int boxId, String query, String sort, String tag, int page,
                                       ResponseCallback callback) {
        // A plain alias: every argument goes on to loadAdminMembers in the same order, with boxId
        // taking the place of oppId.
        loadAdminMembers(boxId, query, sort, tag, page, callback);
    }

    public static void archiveZenmetec(int boxId, ResponseCallback callback) {
        String uid = createRequestId();
        executeSimple(getApiService().archiveZenmetec(boxId), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject res = (JsonObject) data;
                if (callback == null) return;
                // Only the integer code reaches the callback, so the response must hold a numeric
                // code field once a callback is given; the rest of the body is dropped.
                callback.onSuccess(res.get("code").getAsInt());
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void deleteStatute(int boxId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().deleteStatute(boxId), uid, callback);
    }

    public static void getZenmetecDetails(int boxId, ResponseCallback callback) {
        String uid = createRequestId();
        // No wrapping callback here, so the caller's callback gets the executeSimple result as is
        // and must do its own parsing.
        executeSimple(getApiService().getZenmetecDetails(boxId), uid, callback);
    }

    public static void createAdminExitRequest(int oppId, int exitRequestId, ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject req = new JsonObject();
        // createAdminExitRequest and updateAdminExitRequest send the same one-field body and
        // differ only in the service method they call.
        req.addProperty("exit_request_id", exitRequestId);
        execute(getApiService().createAdminExitRequest(oppId, req), uid, callback);
    }

    public static void updateAdminExitRequest(int oppId, int exitRequestId, ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject req = new JsonObject();
        req.addProperty("exit_request_id", exitRequestId);
        execute(getApiService().updateAdminExitRequest(oppId, req), uid, callback);
    }

    public static void getZenmetec(int boxId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getZenmetec(boxId), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The data is cast straight to Zenmetec; a null result skips settleCapabilities
                // and reaches the callback as null.
                Zenmetec mp = (Zenmetec) data;
                // Capabilities are settled on the zenmetec even when there is no callback.
                if (mp != null) mp.settleCapabilities();
                if (callback != null) callback.onSuccess(mp);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void getMemberScores(int boxId, boolean requestsOnly, boolean inflation,
                                       ResponseCallback callback) {
        // Another alias: both flags are forwarded unchanged to getLoanCandidates, so this overload
        // and that method produce the same request.
        getLoanCandidates(boxId, requestsOnly, inflation, callback);
    }

    public static void getLoanCandidates(int boxId, boolean requestsOnly, boolean inflation,
                                        ResponseCallback callback) {
        String uid = createRequestId();
        // The two flags go out as integers, true as 1 and false as 0, so requestsOnly true with
        // inflation false sends 1 and 0. The date filter is read from JalaliDateUtils for this box
        // at call time, so changing that filter before the call changes which candidates come
        // back.
        execute(getApiService().getLoanCandidates(boxId, requestsOnly ? 1 : 0, inflation ? 1 : 0,
                JalaliDateUtils.getDateFilter(boxId)), uid, callback);
    }

    public static void getAdminMonthDetail(int oppId, String title, String desc, ResponseCallback callback) {
        String uid = createRequestId();
        // title and desc are passed to getAdminMonthDetail as given, including null.
        execute(getApiService().getAdminMonthDetail(oppId, title, desc), uid, callback);
    }

    public static void updateBoxIncome(int oppId, String boxIncomeType, float boxIncomeValue,
                                       ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject req = new JsonObject();
        // Goes through updateZenmetec, the same service method updateBox uses, but with only the
        // two income fields in the body, so other box fields are not sent by this call.
        req.addProperty("box_income_type", boxIncomeType);
        req.addProperty("box_income_value", boxIncomeValue);
        execute(getApiService().updateZenmetec(oppId, req), uid, callback);
    }

    public static void updateSupportContacts(int oppId, String phone, String bale, String eitaa,
                                             ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject req = new JsonObject();
        // Each contact is added even when null, which sends a JSON null for it. These settings go
        // to updateFundSupportSettings and are read back by getFundSupportSettings through
        // getZenmetecFundSettings.
        req.addProperty("support_phone", phone);
        req.addProperty("support_bale", bale);
        req.addProperty("support_eitaa", eitaa);
        execute(getApiService().updateFundSupportSettings(oppId, req), uid, callback);
    }

    // ==========================================
    // Zenmetec - Statute / Box Settings
    // ==========================================

    public static void getStatute(int boxId, ResponseCallback callback) {
        // The whole response object, not a results sub-object, is parsed into StatuteResponse, and
        // with a plain new Gson rather than JsonHelper's instance.
        String uid = createRequestId();
        executeSimple(getApiService().getStatute(boxId), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject res = (JsonObject) data;
                if (callback == null) return;
                StatuteResponse response = new Gson().fromJson(res, StatuteResponse.class);
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void uploadStatute(int oppId, StatuteResponse body, ResponseCallback callback) {
        String uid = createRequestId();
        // Takes the same StatuteResponse type that getStatute and getStatuteTemplate produce, so
        // an object from either can be passed here; updateStatute below sends the same type
        // through updateStatute instead of createStatute.
        execute(getApiService().createStatute(oppId, body), uid, callback);
    }

    public static void updateStatute(int oppId, StatuteResponse body, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().updateStatute(oppId, body), uid, callback);
    }

    public static void uploadStatuteLogo(int oppId, File file, ResponseCallback callback) {
        String uid = createRequestId();
        // The file is sent as one multipart form part named statute_logo, labelled with the file's
        // own name. OkHttp reads the file when the body is written, so it must still exist when
        // the request actually goes out.
        RequestBody requestFile = RequestBody.create(file, MultipartBody.FORM);
        MultipartBody.Part body = MultipartBody.Part.createFormData("statute_logo", file.getName(), requestFile);
        execute(getApiService().updateStatuteLogo(oppId, body), uid, callback);
    }

    public static void getStatuteLink(int oppId, ResponseCallback callback) {
        String uid = createRequestId();
        executeSimple(getApiService().getStatuteHtml(oppId), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject res = (JsonObject) data;
                if (callback == null) return;
                // As with getStatute, the entire response object is mapped, here onto StatuteLink,
                // using a plain Gson.
                callback.onSuccess(new Gson().fromJson(res, StatuteLink.class));
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void getStatuteTemplate(int oppId, ResponseCallback callback) {
        String uid = createRequestId();
        executeSimple(getApiService().getStatuteTemplate(oppId), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject res = (JsonObject) data;
                if (callback == null) return;
                // The template is returned as a StatuteResponse parsed from the whole response,
                // the same shape getStatute yields.
                callback.onSuccess(new Gson().fromJson(res, StatuteResponse.class));
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void getBulletinReach(int oppId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getZenmetecBulletinReach(oppId), uid, callback);
    }

    public static void updateBox(int oppId, String title, int imageId, String customAvatar,
                                 boolean kuching_permission, String interval_type, long share_value,
                                 int day_of_duetion, BankAccount bankAccount, String boxType,
                                 String notificationAnnounce, String smsAnnounce,
                                 ResponseCallback callback) {
        // name, interval, share_value, day_of_duetion, type, notification_announce and
        // sms_announce are always sent, so a null String among them goes out as JSON null rather
        // than being left out; only bank_account depends on a non-null argument.
        String uid = createRequestId();
        JsonObject req = new JsonObject();
        req.addProperty("name", title);
        req.addProperty("interval", interval_type);
        req.addProperty("share_value", share_value);
        req.addProperty("day_of_duetion", day_of_duetion);
        req.addProperty("type", boxType);
        req.addProperty("notification_announce", notificationAnnounce);
        req.addProperty("sms_announce", smsAnnounce);
        if (bankAccount != null) {
            req.addProperty("bank_account", bankAccount.getId());
        }
        // Reads the cached zenmetec for oppId from ModelManager, so it must already be loaded
        // there. trust_state "wdip" is added only when that box is trusted and the permission flag
        // is set; otherwise trust_state is not sent.
        if (ModelManager.getInstance().getZenmetecById(oppId).isTrusted() && kuching_permission) {
            req.addProperty("trust_state", "wdip");
        }
        // The two image rules are independent. imageId 2 with customAvatar null sends
        // custom_avatar "None" and image_id 2; imageId 4 with customAvatar null sends only
        // image_id 4; imageId 4 with a non-null customAvatar sends neither key.
        if (imageId != 4) {
            req.addProperty("custom_avatar", "None");
        }
        if (customAvatar == null) {
            req.addProperty("image_id", imageId);
        }

        // The raw JsonObject reaches the callback unparsed; unlike archiveZenmetec, no code is
        // pulled out of it here.
        executeSimple(getApiService().updateZenmetec(oppId, req), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject response = (JsonObject) data;
                if (callback == null) return;
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void checkoutPoolship(int oppId, int shipId, BankAccount bankAccount,
                                         ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject req = new JsonObject();
        // Without a bank account the body is an empty JSON object, not a missing body.
        if (bankAccount != null) {
            req.addProperty("bank_account", bankAccount.getId());
        }
        executeSimple(getApiService().checkoutPoolship(oppId, shipId, req), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                if (callback == null) return;
                // Success always yields null; whatever the response holds is ignored, so callers
                // can only learn that the request did not fail.
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void submitUserRate(String market, String version, ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject body = new JsonObject();
        // submitUserRate, checkUserRate and updateUserRate all send the same two-key body of
        // market and app_version.
        body.addProperty("market", market);
        body.addProperty("app_version", version);
        execute(getApiService().submitUserRate(body), uid, callback);
    }

    public static void cancelExitRequest(int oppId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().cancelExitRequest(oppId), uid, callback);
    }

    public static void checkUserRate(String market, String version, ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject body = new JsonObject();
        body.addProperty("market", market);
        body.addProperty("app_version", version);
        // checkUserRate alone passes a constant true as the first argument to its service method,
        // before the body.
        execute(getApiService().checkUserRate(true, body), uid, callback);
    }

    public static void updateUserRate(String market, String version, ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject body = new JsonObject();
        body.addProperty("market", market);
        body.addProperty("app_version", version);
        execute(getApiService().updateUserRate(body), uid, callback);
    }

    public static void getMyGuarantees(ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getMyGuarantees(), uid, callback);
    }

    // ==========================================
    // Zenmetec - Members / Pool Ships
    // ==========================================

    public static void getZenmetecBulletins(int partnershipId, ResponseCallback callback) {
        String uid = createRequestId();
        // Same request as getBulletins, which takes its id under a different parameter name.
        execute(getApiService().getZenmetecBulletins(partnershipId), uid, callback);
    }

    public static void getPoolshipGrant(int oppId, int memberId, ResponseCallback callback) {
        String uid = createRequestId();
        // getPoolshipGrant, getGuarantorMembership and getPoolshipForMember all call getPoolship
        // with the same two ids; they differ only in what the callback gets: the raw result here,
        // a LoanGrant.Guarantor from ofMembership, or a ZenmetecShip from toPoolship.
        executeSimple(getApiService().getPoolship(oppId, memberId), uid, callback);
    }

    public static void getGuarantorMembership(int oppId, int memberId, ResponseCallback callback) {
        executeSimple(getApiService().getPoolship(oppId, memberId), createRequestId(), new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject response = (JsonObject) data;
                if (callback != null) {
                    // The raw response object, not a results sub-object, is handed to ofMembership
                    // for conversion.
                    callback.onSuccess(LoanGrant.Guarantor.ofMembership(response));
                }
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void getMyDeposits(ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getMyDeposits(), uid, callback);
    }

    public static void updateMemberIdentity(int oppId, int shipId, JsonObject body, ResponseCallback callback) {
        // The caller builds the whole body; it is sent without any change or check.
        executeSimple(getApiService().updateMemberIdentity(oppId, shipId, body), createRequestId(), callback);
    }

    public static void updatePoolshipRole(int oppId, ZenmetecShip poolShip, Integer poolShipCount,
                                          String roleType, Integer guarantor, Integer recommender,
                                          ResponseCallback callback) {
        // number_of_shares goes in only when poolShipCount is non-null, while role, guarantor and
        // recommender are always added, a null one as JSON null. poolShip must be non-null because
        // its id, and on retry its share count, are read.
        String uid = createRequestId();
        JsonObject body = new JsonObject();
        if (poolShipCount != null) {
            body.addProperty("number_of_shares", poolShipCount);
        }
        body.addProperty("role", roleType);
        body.addProperty("guarantor", guarantor);
        body.addProperty("recommender", recommender);

        executeSimple(getApiService().updateZenmetecShip(oppId, poolShip.getId(), body), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject response = (JsonObject) data;
                JsonElement codeField = response == null ? null : response.get("code");
                JsonElement paramsField = response == null ? null : response.get("params");

                // errorCode stays 0 when the response is null, lacks code, or holds a non-numeric
                // code, so {"code":"x"} is treated like success with code 0.
                int errorCode = 0;
                if ((codeField != null) && (codeField.isJsonPrimitive()) && (codeField.getAsJsonPrimitive().isNumber())) {
                    errorCode = codeField.getAsInt();
                }

                // share count was rejected while none was sent: retry with the ship's current count
                if ((errorCode == 2052) && (poolShipCount == null) && (paramsField != null) && (paramsField.isJsonPrimitive()) && ("number_of_shares".equals(paramsField.getAsString()))) {
                    // The retry sends poolShip.getNumberOfShares() as the count. Example: a call
                    // with a null count gets code 2052 and params "number_of_shares", so it
                    // reissues itself with, say, 3 shares; that second call has a non-null count,
                    // so the retry test cannot match again as long as the getter returns a value,
                    // and its code reaches the callback.
                    updatePoolshipRole(oppId, poolShip, poolShip.getNumberOfShares(), roleType, guarantor, recommender, callback);
                    return;
                }

                if (callback != null) {
                    // Any code, zero or not, is delivered through onSuccess, so callers must
                    // inspect the integer to tell an accepted change from a rejected one.
                    callback.onSuccess(errorCode);
                }
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    // ==========================================
    // Zenmetec - Loans
    // ==========================================

    public static void getAnnounceTags(int zenmetecId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getAnnounceTags(zenmetecId), uid, callback);
    }

    public static void getPoolshipLoans(int oppId, int shipId, int pageIndex, String minDate, String maxDate,
                                          ResponseCallback callback) {
        String uid = createRequestId();
        // Both dates must be non-null because equals is called on them; an empty string is turned
        // into null so no empty date value is passed on.
        maxDate = maxDate.equals("") ? null : maxDate;
        minDate = minDate.equals("") ? null : minDate;
        executeSimple(getApiService().getPoolshipLoans(oppId, shipId, pageIndex, minDate, maxDate), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject response = (JsonObject) data;
                if (callback == null) return;

                List<Loan> list = new ArrayList<>();
                // The response must hold a results array, and each element must carry a numeric
                // poolship_id, which is copied onto the Loan after Gson parsing. searchLoans reads
                // its pages the same way.
                JsonArray resultsTree = response.getAsJsonArray("results");
                for (JsonElement member : resultsTree) {
                    Loan loan = JsonHelper.getGson().fromJson(member.getAsJsonObject(), Loan.class);
                    loan.setPoolshipId(member.getAsJsonObject().get("poolship_id").getAsInt());
                    list.add(loan);
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void getAdminGuarantorGraph(int oppId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getAdminGuarantorGraph(oppId), uid, callback);
    }

    public static void getAdminExitRequests(int oppId, String fromDate, String toDate, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getAdminExitRequests(oppId, fromDate, toDate), uid, callback);
    }

    public static void getAdminStats(int oppId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getAdminStats(oppId), uid, callback);
    }

    public static void getFinancialDashboard(int loanId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getFinancialDashboard(loanId), uid, callback);
    }

    public static void getMemberLoans(int oppId, int poolShipId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getMemberLoans(oppId, poolShipId), uid, callback);
    }

    public static void getWithdrawalRequestList(int oppId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getWithdrawalRequestList(oppId), uid, callback);
    }

    public static void getZenmetecSettings(int oppId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getZenmetecSettings(oppId), uid, callback);
    }

    public static void getFundSupportSettings(int oppId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getZenmetecFundSettings(oppId), uid, callback);
    }

    public static void submitLoanRequest(int oppId, LoanRequest request, ResponseCallback callback) {
        String uid = createRequestId();
        // The LoanRequest supplies its own payload through body(); nothing is added here.
        execute(getApiService().createLoanDemand(oppId, request.body()), uid, callback);
    }

    public static void uploadCustomAvatar(int oppId, File file, ResponseCallback callback) {
        String uid = createRequestId();
        // Same multipart pattern as uploadStatuteLogo, with the part named custom_avatar and sent
        // through updateZenmetecMultipart.
        RequestBody requestFile = RequestBody.create(file, MultipartBody.FORM);
        MultipartBody.Part body = MultipartBody.Part.createFormData("custom_avatar", file.getName(), requestFile);
        execute(getApiService().updateZenmetecMultipart(oppId, body), uid, callback);
    }

    // ==========================================
    // Zenmetec - Transactions / Flows
    // ==========================================

    public static void getFilteredTransactions(int oppId, int page, String from, String to,
                                               String zenmetecShipType,
                                               Integer zenmetecShipId, ResponseCallback callback) {
        // Passes a null search, so in fetchMpTransactions the page number is always sent for this
        // path.
        fetchMpTransactions(oppId, page, from, to, zenmetecShipType, zenmetecShipId, null, callback);
    }

    /**
     * Loads a page of zenmetec transactions. Blank filters are sent as absent;
     * when a search key is given the page number is not sent.
     */
    public static void fetchMpTransactions(int oppId, int page, String from, String to,
                                           String zenmetecShipType, Integer zenmetecShipId,
                                           String search, ResponseCallback callback) {
        String uid = createRequestId();
        // Blank means null or only whitespace, and kept values are trimmed: from "  " becomes
        // null, to " a " becomes "a". A ship id of 0 or below is dropped as well, so shipId 0
        // sends no ship filter and 7 sends 7.
        String fromDate = from == null || from.trim().isEmpty() ? null : from.trim();
        String toDate = to == null || to.trim().isEmpty() ? null : to.trim();
        String shipType = zenmetecShipType == null || zenmetecShipType.trim().isEmpty()
                ? null
                : zenmetecShipType.trim();
        Integer shipId = zenmetecShipId == null || zenmetecShipId <= 0
                ? null
                : zenmetecShipId;
        // page is boxed and sent only when search is null. With search "42" and page 3, the page
        // is left out and the search alone picks the rows.
        executeSimple(getApiService().getCashinsAndCashouts(oppId, search == null ? Integer.valueOf(page) : null,
                fromDate, toDate, shipType, shipId, search), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject res = (JsonObject) data;
                if (callback == null) return;

                Map<String, Object> map = new HashMap<>();
                // A response with no code field is reported as 2050; a code that is present must
                // be numeric.
                int code = res.has("code") ? res.get("code").getAsInt() : 2050;
                map.put("code", code);

                JsonObject results = res.getAsJsonObject("results");
                List<MpTransaction> transactions = new ArrayList<>();
                // Transactions come from results.result, one Gson parse per element; a missing
                // results object or result array yields an empty list, never null.
                if (results != null && results.has("result")) {
                    for (int idx = 0; idx < results.getAsJsonArray("result").size(); idx ++) {
                        transactions.add(JsonHelper.getGson().fromJson(results.getAsJsonArray("result").get(idx), MpTransaction.class));
                    }
                }
                map.put("mp_transactions", transactions);

                JsonObject pagination = results != null && results.has("pagination")
                        ? results.getAsJsonObject("pagination") : null;
                // Pagination defaults: has_next false, count -1 and page 1 when the pagination
                // object or the field is missing or null. For example {"page":3,"count":null}
                // gives page 3, count -1 and has_next false.
                map.put("has_pagination_next",
                        pagination != null && pagination.has("has_next") && pagination.get("has_next").getAsBoolean());
                map.put("pagination_count",
                        pagination != null && pagination.has("count") && !pagination.get("count").isJsonNull()
                                ? pagination.get("count").getAsInt() : -1);
                map.put("pagination_page",
                        pagination != null && pagination.has("page") && !pagination.get("page").isJsonNull()
                                ? pagination.get("page").getAsInt() : 1);
                // pagination_around_found is put into the map only when the server sends a
                // non-null value, so callers must treat that key as optional rather than expect
                // false.
                if (pagination != null && pagination.has("around_found") && !pagination.get("around_found").isJsonNull()) {
                    map.put("pagination_around_found", pagination.get("around_found").getAsBoolean());
                }
                callback.onSuccess(map);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void getCheckoutStatus(int oppId, int bankId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getCheckoutStatus(oppId, bankId), uid, callback);
    }

    public static void activatePoolship(int oppId, int shipId, ResponseCallback callback) {
        String uid = createRequestId();
        executeSimple(getApiService().activatePoolship(oppId, shipId), uid, callback);
    }

    public static void getLoanDemandDetail(int oppId, int poolShipId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getLoanDemandDetail(oppId, poolShipId), uid, callback);
    }

    public static void getGroupPoolships(int oppId, String searchKey, ResponseCallback callback) {
        String uid = createRequestId();
        // An empty key becomes null, but whitespace is neither trimmed nor dropped, so " " is sent
        // as is, unlike getPoolshipsPage, which trims first.
        if ((searchKey != null) && (searchKey.length() == 0)) {
            searchKey = null;
        }
        executeSimple(getApiService().initZenmetecGroupPay(oppId, searchKey), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject res = (JsonObject) data;
                if (callback == null) return;
                List<GroupPayMoneypoolship> list = new ArrayList<>();
                // The response must hold results.poolships as an array; each element becomes a
                // GroupPayMoneypoolship in server order.
                for (int i = 0; i < res.getAsJsonObject("results").getAsJsonArray("poolships").size(); i++) {
                    list.add(JsonHelper.getGson().fromJson(res.getAsJsonObject("results").getAsJsonArray("poolships").get(i), GroupPayMoneypoolship.class));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void sendTransaction(int oppId, int shipId, long amount, String destType,
                                       ResponseCallback callback) {
        String uid = createRequestId();
        // The transaction object is tied to the box through ctx_id and ctx_type, with destType as
        // destination and a fixed source.
        JsonObject transaction = new JsonObject();
        transaction.addProperty("ctx_id", oppId);
        transaction.addProperty("ctx_type", "mnp");
        transaction.addProperty("destination", destType);
        transaction.addProperty("source", "hwt");

        // The flow is the same poolship, amount, type and empty tag body sendCashin uses, plus the
        // nested transaction. The body is an array holding that single flow.
        JsonObject flow = buildCashinBody(shipId, amount);
        flow.add("transaction", transaction);

        JsonArray body = new JsonArray();
        body.add(flow);
        execute(getApiService().createZenmetecCashins(oppId, body), uid, callback);
    }

    public static void addLoanDemandComment(int oppId, int shipId, String note, String visibility,
                                      List mentions, ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject req = new JsonObject();
        req.addProperty("note", note);
        // A null visibility leaves audience out entirely.
        if (visibility != null) req.addProperty("audience", visibility);
        if ((mentions != null) && (!mentions.isEmpty())) {
            JsonArray arr = new JsonArray();
            // Each mention is cast to Integer, so a list holding any other type throws
            // ClassCastException before a request is made. A null or empty list leaves the
            // mentions key out.
            for (Object uidVal : mentions) {
                arr.add((Integer) uidVal);
            }
            req.add("mentions", arr);
        }
        execute(getApiService().addLoanDemandComment(oppId, shipId, req), uid, callback);
    }

    public static void updateExitRequest(int oppId, int flowId, String notes, int accountId,
                                         ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject req = new JsonObject();
        // The notes go under the key discription and accountId under selected_card_number,
        // together with the flow id in the body.
        req.addProperty("discription", notes);
        req.addProperty("selected_card_number", accountId);
        req.addProperty("id", flowId);
        execute(getApiService().updateExitRequest(oppId, req), uid, callback);
    }

    public static void updateTransactionDescription(int oppId, MpTransaction flow, String tagText,
                                            ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject req = new JsonObject();
        req.addProperty("tag", tagText);
        // The path segment is chosen by the transaction's direction: "zenmetec-cashins" for
        // cashins, "zenmetec-cashouts" otherwise.
        executeSimple(getApiService().updatePaymentDescription(oppId, flow.isCashin() ? "zenmetec-cashins" : "zenmetec-cashouts",
                flow.getId(), req), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject response = (JsonObject) data;
                if (callback == null) return;
                JsonElement tagField = response == null ? null : response.get("tag");
                // A missing or null tag in the response is reported as "", so the callback always
                // gets a String, never null.
                String returnedTag = tagField == null || tagField.isJsonNull() ? "" : tagField.getAsString();
                callback.onSuccess(returnedTag);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void addLoanDemandObjection(int oppId, int id, String text, ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject body = new JsonObject();
        body.addProperty("note", text);
        execute(getApiService().addLoanDemandObjection(oppId, id, body), uid, callback);
    }

    public static void markReceived(int oppId, int id, boolean received, String note,
                                    ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject body = new JsonObject();
        body.addProperty("received", received);
        // A null note is sent as "", while received is always present as a boolean.
        body.addProperty("note", note == null ? "" : note);
        execute(getApiService().updateWithdrawalRequest(oppId, id, body), uid, callback);
    }

    public static void createZenmetecDraft(long amount, String mode, float value, String type,
                                            long flatAmount, ArrayList<Installment> items,
                                            ResponseCallback callback) {
        // Builds a draft from the amounts and installments and only validates it; there is no box
        // id, and validateDraftInstallments creates its own request id and returns the raw
        // response.
        JsonObject body = new JsonObject();
        body.addProperty("total_amount", amount);
        body.addProperty("interest_pay_mode", mode);
        body.addProperty("interest_rate", value);
        body.addProperty("interest_type", type);
        body.addProperty("fixed_interest_amount", flatAmount);

        JsonObject install;
        JsonArray installments = new JsonArray();
        // Installments are written in list order with their own index, amount and due_date; items
        // must be non-null, and an empty list sends an empty installments array.
        for (Installment item : items) {
            install = new JsonObject();
            install.addProperty("index", item.getIndex());
            install.addProperty("amount", item.getAmount());
            install.addProperty("due_date", item.getDueDate());
            installments.add(install);
        }
        body.add("installments", installments);
        validateDraftInstallments(body, callback);
    }

    public static void createLoanRequest(int oppId, long amount, String mode, float costRatio,
                                         String costType, long flatRate, int installmentCount,
                                         String startDate, String firstDue, int skipCount,
                                         String cycle, ResponseCallback callback) {
        // The argument names differ from the keys: costRatio goes as interest_rate, flatRate as
        // fixed_interest_amount, skipCount as number_of_repaid_installments and cycle as
        // repayment_interval. createDraftInstallment sends the body for the given box and returns
        // a DraftInstallment.
        JsonObject body = new JsonObject();
        body.addProperty("amount", amount);
        body.addProperty("interest_pay_mode", mode);
        body.addProperty("interest_rate", costRatio);
        body.addProperty("interest_type", costType);
        body.addProperty("fixed_interest_amount", flatRate);
        body.addProperty("number_of_repayments", installmentCount);
        body.addProperty("pay_date", startDate);
        body.addProperty("due_date", firstDue);
        body.addProperty("number_of_repaid_installments", skipCount);
        body.addProperty("repayment_interval", cycle);
        createDraftInstallment(oppId, body, callback);
    }

    // ==========================================
    // Zenmetec - Cashout / Withdrawal
    // ==========================================

    public static void cashout(Zenmetec mp, ZenmetecShip poolShip, int reason, long amount,
                               String tag, ResponseCallback callback) {
        // Forwards to cashoutWithRequest with a null withdrawal request id.
        cashoutWithRequest(mp, poolShip, reason, amount, tag, null, callback);
    }

    public static void cashoutWithRequest(Zenmetec oppRecord, ZenmetecShip poolShip,
                                          int selectedReason, long givingCost, String neckVein,
                                          Integer withdrawalRequestId, ResponseCallback callback) {
        String uid = createRequestId();
        // Unlike cashoutWithTransaction, no ApiTransaction is attached here. withdrawalRequestId
        // may be null, while oppRecord and poolShip must be non-null because their ids are read.
        Cashout cashout = new Cashout();
        cashout.setWithdrawalRequestId(withdrawalRequestId);
        cashout.setPoolship(poolShip.getId());
        cashout.setAmount(givingCost);
        cashout.setTag(neckVein);
        cashout.setReason(selectedReason);
        cashout.setType("ctc");

        executeSimple(getApiService().createZenmetecCashout(oppRecord.getId(), cashout), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject response = (JsonObject) data;
                if (callback == null) return;
                // Only the cashout object inside the response is mapped; if that key is missing
                // Gson returns null, which the callback then receives.
                Cashout result = JsonHelper.getGson().fromJson(response.getAsJsonObject("cashout"), Cashout.class);
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void cashoutWithTransaction(Zenmetec oppRecord, ZenmetecShip poolShip,
                                              int selectedReason, long givingCost, String neckVein,
                                              int accountid, Integer gateway,
                                              ResponseCallback callback) {
        String uid = createRequestId();
        Cashout cashout = new Cashout();
        cashout.setPoolship(poolShip.getId());
        cashout.setReason(selectedReason);
        cashout.setAmount(givingCost);
        cashout.setTag(neckVein);
        cashout.setType("ctc");
        ApiTransaction ApiTransaction = new ApiTransaction();

        // The source code depends on isWorried: "hbb" when false and "bba" when true. The
        // destination stays "mba" either way. payAllSelectedFromWallet and cashinToShip use the
        // same two codes the other way round, as destinations with source "hwt".
        if (!oppRecord.isWorried()) {
            ApiTransaction.setSource("hbb");
        } else {
            ApiTransaction.setSource("bba");
        }
        ApiTransaction.setDestination("mba");

        ApiTransaction.setCtxType("mnp");
        ApiTransaction.setCtxId(oppRecord.getId());
        // The receiver is the ship's member id, not the ship id; accountid and the possibly null
        // gateway go into the transaction, not the cashout itself.
        ApiTransaction.setReceiverId(poolShip.getMemberId());
        ApiTransaction.setBankAccount(accountid);
        ApiTransaction.setGatewayId(gateway);
        cashout.setTransaction(ApiTransaction);

        executeSimple(getApiService().createZenmetecCashout(oppRecord.getId(), cashout), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject response = (JsonObject) data;
                if (callback == null) return;
                Cashout result = JsonHelper.getGson().fromJson(response.getAsJsonObject("cashout"), Cashout.class);
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    // ==========================================
    // Zenmetec - Loan Demands / Grants
    // ==========================================

    public static void loadAdminMembers(int oppId, String query, String sort,
                                        String tag, int page, ResponseCallback callback) {
        String uid = createRequestId();
        // A null query is sent as "". The date filter comes from JalaliDateUtils for this
        // box.
        execute(getApiService().getAdminMembers(oppId, query == null ? "" : query, sort, tag, page,
                JalaliDateUtils.getDateFilter(oppId)), uid, callback);
    }

    public static void getAnnounceEventsPage(int oppId, String description, int amount, ResponseCallback callback) {
        // description and amount are passed on as given to getAnnounceEventsPage.
        execute(getApiService().getAnnounceEventsPage(oppId, description, amount), createRequestId(), callback);
    }

    public static void getAdminFollowups(int oppId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getAdminFollowups(oppId), uid, callback);
    }

    public static void getLoansFilter(int oppId, int shipId, String fromDate, String toDate,
                                      String filterStatus, ResponseCallback callback) {
        String uid = createRequestId();
        // TextUtils.isEmpty counts null and "" as empty, so both become null; a whitespace-only
        // date is still sent. An empty filterStatus is treated the same way.
        if (TextUtils.isEmpty(fromDate)) fromDate = null;
        if (TextUtils.isEmpty(toDate)) toDate = null;
        execute(getApiService().getLoanDemands(oppId, fromDate, toDate, shipId,
                TextUtils.isEmpty(filterStatus) ? null : filterStatus), uid, callback);
    }

    public static void submitWithdrawalRequest(int oppId, long amount, String loanNumber, boolean isQuarter,
                                        Integer cardNumber, ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject req = new JsonObject();
        req.addProperty("amount", amount);
        req.addProperty("partial_accepted", isQuarter);
        // loanNumber is sent as user_description, with null becoming "". The card number key is
        // left out entirely when null, and isQuarter goes as partial_accepted.
        req.addProperty("user_description", loanNumber == null ? "" : loanNumber);
        if (cardNumber != null) {
            req.addProperty("selected_card_number", cardNumber);
        }
        execute(getApiService().createWithdrawalRequest(oppId, req), uid, callback);
    }

    public static void updateLoanDemandNote(int oppId, int loanDemandId, String newNote,
                                            ResponseCallback callback) {
        String requestId = createRequestId();
        // The note decides the request: "  " trims to "" and calls deleteLoanDemand, while " ok "
        // trims to "ok" and calls cancelLoanDemand with note "ok". A null note takes the delete
        // path.
        newNote = newNote == null ? "" : newNote.trim();

        Observable<Response<LoanDemand>> request;
        if (newNote.isEmpty()) {
            request = getApiService().deleteLoanDemand(oppId, loanDemandId);
        } else {
            JsonObject body = new JsonObject();
            body.addProperty("note", newNote);
            request = getApiService().cancelLoanDemand(oppId, loanDemandId, body);
        }
        execute(request, requestId, callback);
    }

    public static void deleteZenmetecCashin(int oppId, int loanDemandId, ResponseCallback callback) {
        String requestId = createRequestId();
        // loanDemandId is used as the cashin id for deleteZenmetecCashin. The callback gets the
        // fixed string "OK" and never sees the response body.
        executeSimple(getApiService().deleteZenmetecCashin(oppId, loanDemandId), requestId, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                if (callback == null) return;
                callback.onSuccess("OK");
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void deleteZenmetecCashout(int oppId, int requestId, ResponseCallback callback) {
        String uid = createRequestId();
        executeSimple(getApiService().deleteZenmetecCashout(oppId, requestId), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                if (callback == null) return;
                // Like deleteZenmetecCashin, success always yields "OK" regardless of what the
                // server returned.
                callback.onSuccess("OK");
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void sendCashin(int oppId, int shipId, long amount, ResponseCallback callback) {
        String uid = createRequestId();
        JsonArray body = new JsonArray();
        // The same single-flow array as sendTransaction, but without a nested transaction object.
        JsonObject flow = buildCashinBody(shipId, amount);
        body.add(flow);
        execute(getApiService().createZenmetecCashins(oppId, body), uid, callback);
    }

    // ==========================================
    // Zenmetec - Loan Creation / Management
    // ==========================================

    public static void createLoan(int oppId, int numberOfRepayments, String repaymentInterval,
                                  int numberOfRepaidInstallments, String description, long amount,
                                  String payDate, int recipientId, String dueDate,
                                  boolean applyServiceFeeIfNeeded, float interestRate,
                                  long increaseAmount, String interestPayMode, Integer loanDemandId,
                                  ArrayList<Installment> customInstallments,
                                  ResponseCallback callback) {
        String uid = createRequestId();
        ApiLoan ApiLoan = new ApiLoan();
        // applyServiceFeeIfNeeded goes into setNotInterestRate and increaseAmount into
        // setIncreaseAmount. loanDemandId may be null and is set as is.
        ApiLoan.setNumberOfRepayments(numberOfRepayments);
        ApiLoan.setRepaymentInterval(repaymentInterval);
        ApiLoan.setNumberOfRepaidInstallments(numberOfRepaidInstallments);
        ApiLoan.setInterestRate(interestRate);
        ApiLoan.setNotInterestRate(applyServiceFeeIfNeeded);
        ApiLoan.setIncreaseAmount(increaseAmount);
        ApiLoan.setInterestPayMode(interestPayMode);
        ApiLoan.setPayDate(payDate);

        // Custom installments are set only when given, and the due date only when non-empty;
        // otherwise those fields keep whatever ApiLoan holds by default.
        if (customInstallments != null) ApiLoan.setInstallments(customInstallments);
        if (!TextUtils.isEmpty(dueDate)) ApiLoan.setDueDate(dueDate);
        ApiLoan.setDemandId(loanDemandId);

        // The payout to the recipient travels inside the loan as a Cashout of type "ctl", with
        // description as its tag and recipientId as its poolship.
        Cashout cashout = new Cashout();
        cashout.setPoolship(recipientId);
        cashout.setAmount(amount);
        cashout.setTag(description);
        cashout.setType("ctl");
        ApiLoan.setCashout(cashout);

        execute(getApiService().createApiLoan(oppId, ApiLoan), uid, callback);
    }

    public static void getAdminTopMembers(int oppId, String jalaliDate, String installments,
                                          ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getAdminTopMembers(oppId, jalaliDate, installments), uid, callback);
    }

    public static void grantLoan(int zenmetecId, JsonObject body, ResponseCallback callback) {
        // Unlike createLoan, which sends an ApiLoan model through createApiLoan, this sends a
        // caller-built JsonObject through createLoan.
        execute(getApiService().createLoan(zenmetecId, body), createRequestId(), callback);
    }

    public static void getDestinationInstallments(int oppId, int loanId, int statusCode,
                                        ResponseCallback callback) {
        String uid = createRequestId();
        // statusCode here is a filter value passed to getUnpaidSiblingInstallments, not an HTTP
        // status.
        execute(getApiService().getUnpaidSiblingInstallments(oppId, loanId, statusCode), uid, callback);
    }

    public static void getLoanInstallments(int oppId, int loanId, ResponseCallback callback) {
        String uid = createRequestId();
        executeSimple(getApiService().getInstallmentList(oppId, loanId), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject res = (JsonObject) data;
                if (callback == null) return;

                Map<String, Object> map = new HashMap<>();

                // Code is -1 when the response is null or its code is missing or not a primitive.
                JsonElement codeIt = res == null ? null : res.get("code");
                map.put("code",
                        (codeIt != null) && (codeIt.isJsonPrimitive()) ? codeIt.getAsInt() : -1);

                JsonElement resultsIt = res == null ? null : res.get("results");
                // A missing or non-object results field becomes an empty object, so the lookups
                // below give null instead of throwing.
                JsonObject batchResult = (resultsIt != null && resultsIt.isJsonObject()) ? resultsIt.getAsJsonObject() : new JsonObject();

                List<Installment> installments = new ArrayList<>();
                JsonElement installmentsIt = batchResult.get("installments");
                // installments is always put into the map, empty when the array is missing;
                // loan_demand is put only when results holds an object under that key. For
                // {"code":0,"results":{}} the map is code 0, an empty installments list and no
                // loan_demand.
                if ((installmentsIt != null) && (installmentsIt.isJsonArray())) {
                    for (JsonElement element : installmentsIt.getAsJsonArray()) {
                        installments.add(JsonHelper.getGson().fromJson(element, Installment.class));
                    }
                }
                map.put("installments", installments);

                JsonElement loanIt = batchResult.get("loan_demand");
                if ((loanIt != null) && (loanIt.isJsonObject())) {
                    map.put("loan_demand", JsonHelper.getGson().fromJson(loanIt, LoanDemandDetail.OfLoan.class));
                }

                callback.onSuccess(map);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void getMemberShareHistory(int oppId, int poolShipId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getMemberShareHistory(oppId, poolShipId), uid, callback);
    }

    public static void searchLoans(int oppId, int page, String filterType, String filterStatus,
                                   String minDate, String maxDate, ResponseCallback callback) {
        String uid = createRequestId();
        // Each empty or null filter becomes null. The last argument, the poolship filter, is
        // always null here, whereas findLoanRecursive fills it.
        filterStatus = TextUtils.isEmpty(filterStatus) ? null : filterStatus;
        filterType = TextUtils.isEmpty(filterType) ? null : filterType;
        minDate = TextUtils.isEmpty(minDate) ? null : minDate;
        maxDate = TextUtils.isEmpty(maxDate) ? null : maxDate;
        executeSimple(getApiService().getLoans(oppId, page, filterType, filterStatus, minDate, maxDate, null), uid,
                new BaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        JsonObject res = (JsonObject) data;
                        if (callback == null) return;

                        List<Loan> list = new ArrayList<>();
                        // The response must hold a results array and every element a numeric
                        // poolship_id, as in getPoolshipLoans.
                        for (JsonElement member : res.getAsJsonArray("results")) {
                            Loan loan = JsonHelper.getGson().fromJson(member.getAsJsonObject(), Loan.class);
                            loan.setPoolshipId(member.getAsJsonObject().get("poolship_id").getAsInt());
                            list.add(loan);
                        }

                        callback.onSuccess(list);
                    }

                    @Override
                    public void onFailure(Throwable error, int statusCode) {
                        if (callback == null) {
                            super.onFailure(error, statusCode);
                        } else {
                            callback.onFailure(error, statusCode);
                        }
                    }
                });
    }

    public static void getMemberIdentity(int oppId, int poolShipId, ResponseCallback callback) {
        // The caller gets the executeSimple result without any parsing.
        executeSimple(getApiService().getMemberIdentity(oppId, poolShipId), createRequestId(), callback);
    }

    /**
     * Pages through the loans (filtered by the poolship when it is positive) until
     * the loan with the given id is found.
     */
    public static void getLoanByPoolship(int oppId, int poolShipId, int loanId, ResponseCallback callback) {
        // A poolShipId of 0 or below means no ship filter: poolShipId 0 searches all loans of the
        // box, and 5 searches only that ship's loans. The search always starts at page 1.
        findLoanRecursive(oppId, poolShipId > 0 ? Integer.valueOf(poolShipId) : null, loanId, 1, callback);
    }

    public static void getMemberRecord(int oppId, int passedLoanId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getMemberRecord(oppId, passedLoanId), uid, callback);
    }

    public static void getAnnounceHistoryPersonPage(int oppId, int countVal, int recipientId,
                                            ResponseCallback callback) {
        execute(getApiService().getAnnounceHistoryPersonPage(oppId, countVal, recipientId), createRequestId(), callback);
    }

    // ==========================================
    // Zenmetec - Loan Guarantors
    // ==========================================

    public static void getLoanGuarantorNudge(int oppId, int loanId, ResponseCallback callback) {
        // Both guarantor-nudge readers wrap the callback in unwrapGuarantorNudge, so it must be
        // non-null; it receives the envelope's results, not the envelope.
        execute(getApiService().getLoanGuarantorNudge(oppId, loanId), createRequestId(),
                unwrapGuarantorNudge(callback));
    }

    public static void getGuarantorNudge(int oppId, int prevId, ResponseCallback callback) {
        execute(getApiService().getGuarantorNudge(oppId, prevId), createRequestId(), unwrapGuarantorNudge(callback));
    }

    public static void addLoanGuarantors(int oppId, int loanId, List guarantorIds,
                                          ResponseCallback callback) {
        String uid = createRequestId();
        JsonArray idsArray = new JsonArray();
        // A null list still sends guarantor_ids as an empty array; every element must be an
        // Integer.
        if (guarantorIds != null) {
            for (Object idVal : guarantorIds) {
                idsArray.add((Integer) idVal);
            }
        }
        JsonObject req = new JsonObject();
        req.add("guarantor_ids", idsArray);
        execute(getApiService().addLoanGuarantors(oppId, loanId, req), uid, callback);
    }

    public static void sendLoanGuarantorNudge(int oppId, int loanId, String tone, List guarantorIds,
                                        boolean informMember, ResponseCallback callback) {
        // tone is sent only by this loan variant; sendGuarantorNudge passes null, so its body has
        // no tone key.
        execute(getApiService().sendLoanGuarantorNudge(oppId, loanId, buildGuarantorBody(tone, guarantorIds, informMember)),
                createRequestId(), callback);
    }

    public static void sendGuarantorNudge(int oppId, int loanId, List guarantorIds,
                                                   boolean informMember, ResponseCallback callback) {
        execute(getApiService().sendGuarantorNudge(oppId, loanId, buildGuarantorBody(null, guarantorIds, informMember)),
                createRequestId(), callback);
    }

    /**
     * guarantorIds must be non-null here, unlike in addLoanGuarantors, and every element must be
     * an Integer. inform_member is always present.
     */
    private static JsonObject buildGuarantorBody(String tone, List guarantorIds, boolean informMember) {
        JsonObject body = new JsonObject();
        if (tone != null) body.addProperty("tone", tone);
        JsonArray guarantorIdsArray = new JsonArray();
        for (Object idVal : guarantorIds) {
            guarantorIdsArray.add((Integer) idVal);
        }
        body.add("guarantor_ids", guarantorIdsArray);
        body.addProperty("inform_member", informMember);
        return body;
    }

    // Hands the envelope's results, not the envelope itself, to the callback.
    private static ResponseCallback unwrapGuarantorNudge(ResponseCallback callback) {
        // Unlike most wrappers, this one calls the caller's callback without a null check in both
        // branches, so callers must always pass one.
        return new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                // A null envelope becomes a null result instead of a failure.
                GuarantorNudge.Envelope envelope = (GuarantorNudge.Envelope) data;
                callback.onSuccess(envelope == null ? null : envelope.getResults());
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                callback.onFailure(error, statusCode);
            }
        };
    }

    // ==========================================
    // Zenmetec - Installment Payments
    // ==========================================

    public static void transferInstallmentAmount(int oppId, int installmentId,
                                                 TransferInstallmentAmountRB reqBody,
                                                 ResponseCallback callback) {
        String uid = createRequestId();
        // The request body model is passed through unchanged with the installment id.
        execute(getApiService().transferInstallmentAmount(oppId, installmentId, reqBody), uid, callback);
    }

    public static void getAnnounceEventPage(int oppId, String jalaliDate, int installmentId,
                                    ResponseCallback callback) {
        execute(getApiService().getAnnounceEventPage(oppId, jalaliDate, installmentId), createRequestId(), callback);
    }

    // ==========================================
    // Zenmetec - Member Actions / Poolship Details
    // ==========================================

    public static void getMemberScore(int oppId, int shipId, ResponseCallback callback) {
        String uid = createRequestId();
        // As with the candidate and member lists, the date filter comes from JalaliDateUtils for
        // this box at call time.
        execute(getApiService().getMemberScore(oppId, shipId, JalaliDateUtils.getDateFilter(oppId)),
                uid, callback);
    }

    public static void getAdminMonthlyCharts(int listId, int memberId, ResponseCallback callback) {
        String uid = createRequestId();
        // listId and memberId are passed to getAdminMonthlyCharts as given.
        execute(getApiService().getAdminMonthlyCharts(listId, memberId), uid, callback);
    }

    public static void createPoolship(int oppId, ZenmetecShipRetroModel reqBody,
                                       ResponseCallback callback) {
        String uid = createRequestId();
        // createPoolship and updatePoolship take the same ZenmetecShipRetroModel body; the update
        // also needs the ship id.
        execute(getApiService().createPoolship(oppId, reqBody), uid, callback);
    }

    public static void updatePoolship(int oppId, int shipId, ZenmetecShipRetroModel reqBody,
                                              ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().updatePoolship(oppId, shipId, reqBody), uid, callback);
    }

    public static void getWithdrawalRequest(int oppId, int shipId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getWithdrawalRequest(oppId, shipId), uid, callback);
    }

    public static void getWithdrawalCartable(int oppId, String note, String phoneNumber,
                                        ResponseCallback callback) {
        String uid = createRequestId();
        // note and phoneNumber are passed to getWithdrawalRequests as given, null included.
        execute(getApiService().getWithdrawalRequests(oppId, note, phoneNumber), uid, callback);
    }

    public static void getAdminRoundMembers(int oppId, String term, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getAdminRoundMembers(oppId, term), uid, callback);
    }

    public static void likeLoanDemand(int oppId, int shipId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().likeLoanDemand(oppId, shipId), uid, callback);
    }

    public static void getMemberProfile(int oppId, int shipId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getMemberProfile(oppId, shipId), uid, callback);
    }

    public static void getPoolshipForMember(int oppId, int memberId, ResponseCallback callback) {
        String uid = createRequestId();
        executeSimple(getApiService().getPoolship(oppId, memberId), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject res = (JsonObject) data;
                if (callback == null) return;
                // The raw response is turned into a ZenmetecShip by toPoolship, which also copies
                // in the member's id, phone number and name.
                callback.onSuccess(toPoolship(res));
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void getExitRequest(int poolShipId, ResponseCallback callback) {
        String uid = createRequestId();
        // Only the poolship id is sent; no box id is part of this request.
        execute(getApiService().getExitRequest(poolShipId), uid, callback);
    }

    public static void deactivatePoolship(int oppId, int poolShipId, ResponseCallback callback) {
        String uid = createRequestId();
        // The caller gets the raw executeSimple result; activatePoolship above works the same way.
        executeSimple(getApiService().deactivatePoolship(oppId, poolShipId), uid, callback);
    }

    public static void getLoanGuarantors(int oppId, int shipId, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().getLoanGuarantors(oppId, shipId), uid, callback);
    }

    public static void getPoolshipsPage(int prevId, String pageToken, String status,
                                               ResponseCallback callback) {
        String uid = createRequestId();
        // The token is trimmed and a blank one becomes null, so " " asks for the first page just
        // like null.
        if (pageToken != null) pageToken = pageToken.trim();
        if ((pageToken != null) && (pageToken.length() == 0)) pageToken = null;
        executeSimple(getApiService().getPoolships(prevId, pageToken, status), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject response = (JsonObject) data;
                if (callback == null) return;
                Map<String, Object> list = new HashMap<>();
                // A next value must contain "cursor=": the text after it is URL-decoded as UTF-8
                // and cut at the first "&". For "...?cursor=ab%2Bc&status=x" the stored cursor is
                // "ab+c". A missing or JSON-null next stores a null cursor. If decoding throws,
                // the key is left out of the map rather than set to null.
                if ((response.has("next")) && (!(response.get("next") instanceof JsonNull))) {
                    try {
                        String ee = URLDecoder.decode(response.get("next").getAsString().split("cursor=")[1], "UTF-8");
                        if (ee.contains("&")) {
                            ee = ee.substring(0, ee.indexOf("&"));
                        }
                        list.put("next_page_cursor", ee);
                    } catch (UnsupportedEncodingException ignored) {
                    }
                } else {
                    list.put("next_page_cursor", null);
                }
                List<ZenmetecShip> poolships = new ArrayList<>();
                JsonArray it = response.getAsJsonArray("results");
                for (JsonElement item : it) {
                    JsonObject kKatz = item.getAsJsonObject();
                    // Entries whose member is not a JSON object are dropped, so the poolships list
                    // can be shorter than results.
                    if ((kKatz.has("member")) && (kKatz.get("member").isJsonObject())) {
                        ZenmetecShip ship = JsonHelper.getGson().fromJson(kKatz, ZenmetecShip.class);
                        User mbr = JsonHelper.getGson().fromJson(kKatz.getAsJsonObject("member"), User.class);

                        // The member's id, phone number and full name are copied onto the ship, as
                        // toPoolship does for a single record.
                        ship.setMemberId(mbr.getId());
                        ship.setPhoneNumber(mbr.getPhoneNumber());
                        ship.setName(mbr.getFullName());

                        poolships.add(ship);
                    }
                }
                list.put("poolships", poolships);
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    // ==========================================
    // Zenmetec - Grace Interval & Installments
    // ==========================================

    public static void updateGraceInterval(int oppId, int gracePeriodFlag,
                                           int stepNow_Annotat, String intervalUnit,
                                           ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject body = new JsonObject();
        body.addProperty("grace_interval_type", intervalUnit);
        // intervalUnit must be non-null. "monthly" sends stepNow_Annotat as grace_intervals_count,
        // "daily" sends it as day_of_month, and any other unit sends only grace_interval_type.
        if (intervalUnit.equals("monthly")) {
            body.addProperty("grace_intervals_count", stepNow_Annotat);
        } else if (intervalUnit.equals("daily")) {
            body.addProperty("day_of_month", stepNow_Annotat);
        }

        executeSimple(getApiService().createGraceInstallments(oppId, gracePeriodFlag, body), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject response = (JsonObject) data;
                if (callback == null) return;
                // The response must hold a numeric code; only that integer reaches the callback.
                callback.onSuccess(response.get("code").getAsInt());
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void updateTag(int oppId, int shipId, String notes, ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject body = new JsonObject();
        // The tag is trimmed and added only when non-blank, so a blank note sends an empty object
        // to payInstallment.
        if ((notes != null) && (!notes.trim().isEmpty())) {
            body.addProperty("tag", notes.trim());
        }

        executeSimple(getApiService().payInstallment(oppId, shipId, body), uid, callback);
    }

    // ==========================================
    // Zenmetec - Cashin / Transfer / Transactions
    // ==========================================

    public static void getTransactions(int oppId, String type, String direction,
                                       ResponseCallback callback) {
        String uid = createRequestId();
        // Both strings must be non-null because equals is called on them; an empty one becomes
        // null.
        direction = direction.equals("") ? null : direction;
        type = type.equals("") ? null : type;
        executeSimple(getApiService().getPoolshipCashinsAndCashouts(oppId, type, direction), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject response = (JsonObject) data;
                if (callback == null) return;

                List<MpTransaction> flows = new ArrayList<>();
                // Here the array sits at the top level under result, whereas fetchMpTransactions
                // reads it from results.result.
                JsonArray flowsIt = response.getAsJsonArray("result");
                for (JsonElement flowIt : flowsIt) {
                    MpTransaction flow = JsonHelper.getGson().fromJson(flowIt, MpTransaction.class);
                    flows.add(flow);
                }
                callback.onSuccess(flows);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void createFacilitiesReport(int oppId, String emailAddress, ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject body = new JsonObject();
        body.addProperty("email", emailAddress);
        executeSimple(getApiService().createFacilitiesReport(oppId, body), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject response = (JsonObject) data;
                if (callback == null) return;
                JsonElement dataIt = response == null ? null : response.get("data");
                // The callback gets a BoxFacilities parsed from data, or null when the response or
                // data object is missing.
                callback.onSuccess(dataIt != null && dataIt.isJsonObject() ?
                        (BoxFacilities) JsonHelper.getGson().fromJson(dataIt, BoxFacilities.class) : null);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void getMemberScores(int oppId, ResponseCallback callback) {
        // Shortcut with requestsOnly true, which ends in getLoanCandidates with requests 1 and
        // inflation 0.
        getMemberScores(oppId, true, callback);
    }

    public static void getMemberScores(int boxId, boolean requestsOnly, ResponseCallback callback) {
        // The loan candidates list, with inflation off.
        getLoanCandidates(boxId, requestsOnly, false, callback);
    }

    public static void cashinSingle(int oppId, long amount, String type, String tag, int shipId,
                                    ResponseCallback callback) {
        String uid = createRequestId();
        List<MpMoneyFlow> flows = new ArrayList<>();
        // A single Cashin with no transaction attached, sent as a one-element list through
        // createCashins.
        MpMoneyFlow flow = new Cashin();
        flow.setPoolship(shipId);
        flow.setAmount(amount);
        flow.setTag(tag);
        flow.setType(type);
        flows.add(flow);

        execute(getApiService().createCashins(oppId, flows), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                MpGpCashin cashin = (MpGpCashin) data;
                if (callback == null) return;
                // The response must be an MpGpCashin with at least one cashin; only the first
                // reaches the callback.
                callback.onSuccess(cashin.getCashins().get(0));
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void payAllSelectedFromWallet(Zenmetec mp, ResponseCallback callback) {
        String uid = createRequestId();
        List<MpMoneyFlow> flows = new ArrayList<>();
        MpMoneyFlow flow;
        // Only ships marked selected are included, each with its remaining amount, type "cnp" and
        // an empty tag. When none are selected, an empty list is still sent.
        for (int idx = 0; idx < mp.getGroupPayZenmetecShips().size(); idx++) {
            GroupPayMoneypoolship oppShip = mp.getGroupPayZenmetecShips().get(idx);
            if (oppShip.isSelected()) {
                flow = new Cashin();
                flow.setPoolship(oppShip.getId());
                flow.setAmount(oppShip.getRemainingAmount());
                flow.setTag("");
                flow.setType("cnp");

                ApiTransaction ApiTransaction = new ApiTransaction();
                ApiTransaction.setCtxType("mnp");
                ApiTransaction.setCtxId(mp.getId());
                ApiTransaction.setSource("hwt");
                // Source is always "hwt"; the destination is "hbb" when the box is not worried and
                // "bba" when it is. The receiver is the ship's member id.
                if (!mp.isWorried()) {
                    ApiTransaction.setDestination("hbb");
                } else {
                    ApiTransaction.setDestination("bba");
                }
                ApiTransaction.setReceiverId(oppShip.getMemberId());

                flow.setTransaction(ApiTransaction);

                flows.add(flow);
            }
        }
        execute(getApiService().createCashins(mp.getId(), flows), uid, callback);
    }

    public static void cashinAllSelected(Zenmetec mp, ResponseCallback callback) {
        String uid = createRequestId();
        List<MpMoneyFlow> flows = new ArrayList<>();
        MpMoneyFlow flow;
        // The same selection and amounts as payAllSelectedFromWallet, but the flows carry no
        // transaction object.
        for (int idx = 0; idx < mp.getGroupPayZenmetecShips().size(); idx++) {
            GroupPayMoneypoolship oppShip = mp.getGroupPayZenmetecShips().get(idx);
            if (oppShip.isSelected()) {
                flow = new Cashin();
                flow.setPoolship(oppShip.getId());
                flow.setAmount(oppShip.getRemainingAmount());
                flow.setTag("");
                flow.setType("cnp");
                flows.add(flow);
            }
        }
        execute(getApiService().createCashins(mp.getId(), flows), uid, callback);
    }

    public static void cashinToShip(Zenmetec mp, ZenmetecShip ship, long amount, String tag,
                                    String type, ResponseCallback callback) {
        // A single flow like payAllSelectedFromWallet's, but with the caller's amount, tag and
        // type instead of the remaining amount and "cnp".
        String uid = createRequestId();
        List<MpMoneyFlow> flows = new ArrayList<>();
        MpMoneyFlow flow;
        flow = new Cashin();
        flow.setPoolship(ship.getId());
        flow.setAmount(amount);
        flow.setTag(tag);
        flow.setType(type);

        ApiTransaction ApiTransaction = new ApiTransaction();
        ApiTransaction.setCtxType("mnp");
        ApiTransaction.setCtxId(mp.getId());
        ApiTransaction.setSource("hwt");
        if (!mp.isWorried()) {
            ApiTransaction.setDestination("hbb");
        } else {
            ApiTransaction.setDestination("bba");
        }
        ApiTransaction.setReceiverId(ship.getMemberId());

        flow.setTransaction(ApiTransaction);

        flows.add(flow);
        execute(getApiService().createCashins(mp.getId(), flows), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                MpGpCashin cashin = (MpGpCashin) data;
                if (callback == null) return;
                // As in cashinSingle, only the first cashin of the MpGpCashin response is
                // returned.
                callback.onSuccess(cashin.getCashins().get(0));
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    // ==========================================
    // Zenmetec - Announcements
    // ==========================================

    public static void getAnnouncements(int oppId, int poolshipId, String filterType,
                                        ResponseCallback callback) {
        String uid = createRequestId();
        executeSimple(getApiService().getAnnounce(oppId, poolshipId, filterType), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject response = (JsonObject) data;
                if (callback == null) return;
                Map<String, Object> output = new HashMap<>();
                List<Announce> announces = new ArrayList<>();
                // The array is read under the capitalised key Announcements; a missing array gives
                // an empty list.
                JsonArray arr = response.getAsJsonArray("Announcements");
                if (arr != null) {
                    for (int idx = 0; idx < arr.size(); idx++) {
                        // Each element is parsed on its own, so one that fails is logged and
                        // skipped while the rest are still returned.
                        try {
                            Announce announce = JsonHelper.getGson().fromJson(arr.get(idx), Announce.class);
                            announces.add(announce);
                        } catch (Exception e) {
                            Logger2.e(e);
                        }
                    }
                }
                output.put("Announcements", announces);
                callback.onSuccess(output);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void getAnnouncePeoplePage(int aintValue, String note, String tag, int oppId,
                                          ResponseCallback callback) {
        // aintValue, note and tag are passed to getAnnouncePeoplePage as given, together with the
        // box id.
        execute(getApiService().getAnnouncePeoplePage(aintValue, note, tag, oppId), createRequestId(), callback);
    }

    public static void getAnnounceDetails(int poolshipId, int oppId, int moneypoolship,
                                           ResponseCallback callback) {
        String uid = createRequestId();
        executeSimple(getApiService().getAnnounceDetails(poolshipId, oppId, moneypoolship), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject response = (JsonObject) data;
                if (callback == null) return;
                Map<String, Object> output = new HashMap<>();
                List<AnnounceReceiver> newLotech = new ArrayList<>();
                // Messages are parsed one by one like getAnnouncements; a missing
                // announce_messages array yields an empty list.
                JsonArray lio = response.getAsJsonArray("announce_messages");
                if (lio != null) {
                    for (int i = 0; i < lio.size(); i++) {
                        try {
                            newLotech.add(JsonHelper.getGson().fromJson(lio.get(i),
                                    AnnounceReceiver.class));
                        } catch (Exception e) {
                            Logger2.e(e);
                        }
                    }
                }
                output.put("announce_messages", newLotech);
                // announce is put into the map only when it is an object and parses, so callers
                // must treat it as optional.
                if (response.has("announce") && response.get("announce").isJsonObject()) {
                    try {
                        output.put("announce",
                                JsonHelper.getGson()
                                        .fromJson(response.get("announce"), Announce.class));
                    } catch (Exception e) {
                        Logger2.e(e);
                    }
                }
                callback.onSuccess(output);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void createBulletin(int oppId, String text, int stickerId, boolean sendSms,
                                   ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject message = new JsonObject();
        message.addProperty("text", text);
        // sticker is always sent here; updateBulletin below sends it only when stickerId is
        // non-null.
        message.addProperty("sticker", stickerId);
        // send_sms is added only when sendSms is true. Otherwise the field is absent, not false.
        if (sendSms) message.addProperty("send_sms", Boolean.TRUE);

        execute(getApiService().createZenmetecBulletin(oppId, message), uid, callback);
    }

    public static void updateBulletin(int oppId, int bulletinId, String text, Integer stickerId,
                                   ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject message = new JsonObject();
        message.addProperty("text", text);
        if (stickerId != null) message.addProperty("sticker", stickerId);
        execute(getApiService().updateZenmetecBulletin(oppId, bulletinId, message), uid, callback);
    }

    // ==========================================
    // Zenmetec - Transparency / Statute
    // ==========================================

    public static void updateSettingsMap(int oppId, Map<String, Boolean> settings,
                                         ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject req = new JsonObject();
        // Each entry becomes one boolean field; a null value is sent as JSON null. settings must
        // be non-null, and an empty map sends an empty body.
        for (Map.Entry<String, Boolean> setting : settings.entrySet()) {
            req.addProperty(setting.getKey(), setting.getValue());
        }
        execute(getApiService().updateZenmetecSettings(oppId, req), uid, callback);
    }

    public static void updateTransparencySettings(int oppId, TransparencySettings settings,
                                                  ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject body = new JsonObject();
        // This method and the two below share updateZenmetecSettings but each sends only its own
        // group of fields. Note that isShowOthersToBePaid maps to show_others_to_be_paid_portion.
        body.addProperty("show_others_loans", settings.isShowOthersLoans());
        body.addProperty("show_others_loan_demands", settings.isShowOthersLoanDemands());
        body.addProperty("show_others_transactions", settings.isShowOthersTransactions());
        body.addProperty("show_other_members", settings.isShowOtherMembers());
        body.addProperty("show_others_to_be_paid_portion", settings.isShowOthersToBePaid());
        body.addProperty("show_box_balance", settings.isShowBoxBalance());
        body.addProperty("show_others_installments", settings.isShowOthersInstallments());

        execute(getApiService().updateZenmetecSettings(oppId, body), uid, callback);
    }

    public static void updateDefaultSettings(int oppId, DefaultSettings settings,
                                             ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject body = new JsonObject();
        // Only the three default-loan-interest fields are sent.
        body.addProperty("default_loan_interest_type", settings.getDefaultLoanInterestType());
        body.addProperty("default_loan_interest_value", settings.getDefaultLoanInterestValue());
        body.addProperty("is_default_loan_interest_enabled", settings.isDefaultLoanInterestEnabled());

        execute(getApiService().updateZenmetecSettings(oppId, body), uid, callback);
    }

    public static void updateAnnouncementSettings(int oppId, AnnouncementSettings settings,
                                                  ResponseCallback callback) {
        String uid = createRequestId();
        JsonObject body = new JsonObject();
        // Eight announcement fields, including the SMS opening and closing times, are sent
        // together.
        body.addProperty("sms_others_define_loan", settings.isSmsOthersDefineLoan());
        body.addProperty("sms_pay_portion_reminder", settings.isSmsPayPortionReminder());
        body.addProperty("sms_pay_installment_reminder", settings.isSmsPayInstallmentReminder());
        body.addProperty("sms_inform_managers_of_cashins", settings.isSmsInformManagersOfCashins());
        body.addProperty("sms_opening_time", settings.getSmsOpeningTime());
        body.addProperty("sms_closing_time", settings.getSmsClosingTime());
        body.addProperty("message_others_loan", settings.isMessageOthersLoan());
        body.addProperty("notif_others_loan", settings.isNotifOthersLoan());

        execute(getApiService().updateZenmetecSettings(oppId, body), uid, callback);
    }

    // ==========================================
    // Zenmetec - Misc
    // ==========================================

    public static void resetPortionAmount(int oppId, int shipId, ResetPoolshipPortionAmountRB reqBody,
                                          ResponseCallback callback) {
        String uid = createRequestId();
        // The request body model is passed through unchanged with the ship id.
        execute(getApiService().resetPoolshipPortions(oppId, shipId, reqBody), uid, callback);
    }

    public static void validateDraftInstallments(JsonObject body, ResponseCallback callback) {
        String uid = createRequestId();
        // No box id is involved; the callback gets the response as a JsonObject.
        execute(getApiService().validateDraftInstallments(body), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject response = (JsonObject) data;
                if (callback == null) return;
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    public static void createDraftInstallment(int oppId, JsonObject req, ResponseCallback callback) {
        String uid = createRequestId();
        execute(getApiService().createDraftInstallment(oppId, req), uid, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The typed result is cast to DraftInstallment and returned as is.
                DraftInstallment installment = (DraftInstallment) data;
                if (callback == null) return;
                callback.onSuccess(installment);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                if (callback == null) {
                    super.onFailure(error, statusCode);
                } else {
                    callback.onFailure(error, statusCode);
                }
            }
        });
    }

    // ==========================================
    // Private Helpers
    // ==========================================

    /**
     * Searches the loans page by page for the loan with the given id.
     */
    private static void findLoanRecursive(int oppId, Integer poolShipId, int loanId, int page,
                                          ResponseCallback callback) {
        // Every page is a new request with its own id, and the callback is used without a null
        // check. Example: a loan on page 3 costs three requests, pages 1 to 3, before onSuccess
        // gets it.
        String uid = createRequestId();
        executeSimple(getApiService().getLoans(oppId, page, null, null, null, null, poolShipId), uid, new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                JsonObject response = (JsonObject) data;
                // loans of this page, or an empty array when there are none
                JsonArray resultsArray = (response != null && response.has("results") && response.get("results").isJsonArray()) ? response.getAsJsonArray("results") : new JsonArray();

                for (JsonElement element : resultsArray) {
                    JsonObject jLoan = element.getAsJsonObject();
                    // The id is compared before parsing, so only the matching element is mapped
                    // into a Loan; poolship_id is copied only when present and not null.
                    if (jLoan.has("id") && jLoan.get("id").getAsInt() == loanId) {
                        // loan found
                        Loan loan = JsonHelper.getGson().fromJson(jLoan, Loan.class);
                        if (jLoan.has("poolship_id") && !jLoan.get("poolship_id").isJsonNull()) {
                            loan.setPoolshipId(jLoan.get("poolship_id").getAsInt());
                        }
                        callback.onSuccess(loan);
                        return;
                    }
                }

                JsonElement nP = response == null ? null : response.get("next");

                // stop on an empty page or when there is no next page
                if ((resultsArray.size() == 0) || (nP == null) || (nP.isJsonNull())) {
                    callback.onSuccess(null);
                    return;
                }

                // go to next page
                findLoanRecursive(oppId, poolShipId, loanId, page + 1, callback);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                // Any failing page stops the whole search at once and passes the error on.
                callback.onFailure(error, statusCode);
            }
        });
    }

    /**
     * The shared flow body for sendCashin and sendTransaction: type is always "cnp" and the tag is
     * always empty.
     */
    private static JsonObject buildCashinBody(int shipId, long amount) {
        JsonObject body = new JsonObject();
        body.addProperty("poolship", shipId);
        body.addProperty("amount", amount);
        body.addProperty("type", "cnp");
        body.addProperty("tag", "");
        return body;
    }

    private static ZenmetecShip toPoolship(JsonObject response) {
        // A null response yields a null ship, because Gson returns null for a null element and the
        // member branch is skipped.
        ZenmetecShip ps = JsonHelper.getGson().fromJson(response, ZenmetecShip.class);

        // Parse the member data if it exists and is not null
        if (response != null && (response.has("member")) && (response.get("member").isJsonObject())) {
            User mbr = JsonHelper.getGson().fromJson(response.getAsJsonObject("member"), User.class);

            ps.setMemberId(mbr.getId());
            ps.setPhoneNumber(mbr.getPhoneNumber());
            ps.setName(mbr.getFullName());
        }
        return ps;
    }
}
