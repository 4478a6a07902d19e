package ir.brireto.cashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import api2.CashboxApi2;

import app.network2.ModelManager;

import com.mukesh.OtpView;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.activities.LoginActivity;
import ir.brireto.cashbox.activities.MainActivity;
import ir.brireto.cashbox.activities.OtpCheckActivity;
import ir.brireto.cashbox.activities.SplashActivity;
import ir.brireto.cashbox.activities.StartProfileActivity;
import ir.brireto.cashbox.activities.WalkthroughActivity;
import ir.brireto.cashbox.models.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start: the launcher, sign-in with the server's code, and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppHost host;

    @Before
    public void setUp() {
        Backends.reset();
        Backends.start();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        Backends.reset();
    }

    /** Signs a new user in from the walkthrough and lands where the app sends them. */
    private void signIn(String phone) {
        host.launch(SplashActivity.class);
        host.tap("Skip");
        assertTrue(host.current() instanceof LoginActivity);
        host.type("inputField", phone);
        host.tap("closeButton");
        assertTrue(host.describe(), host.current() instanceof OtpCheckActivity);
        String code = Backends.backend().otpFor("+98" + phone.substring(1));
        assertNotNull("the server made no code", code);
        host.type("otpInput", code);
    }

    @Test
    public void startShowsTheSplashThenTheWalkthroughToANewUser() throws Exception {
        assertEquals(SplashActivity.class, Backends.launcherActivity());
        host.launch(SplashActivity.class);
        assertTrue(host.describe(), host.current() instanceof WalkthroughActivity);
        assertTrue(host.dump(), host.texts().contains("Save together"));
    }

    /** Signs a new user in and completes the profile: the app lands on its main screen. */
    private void signUp(String phone) {
        signIn(phone);
        assertTrue(host.describe() + host.texts(), host.current() instanceof StartProfileActivity);
        host.type("emailInput", "علی");
        host.type("addressInput", "رضایی");
        host.tap("submitButton");
        host.tap(host.current().getString(R.string.confirmAction));
    }

    @Test
    public void aNewUserSignsInWithTheServersCodeAndCompletesTheProfile() {
        signUp("09121110001");
        assertTrue(host.describe() + host.texts() + host.lastToast(), host.current() instanceof MainActivity);
    }

    /** A user whose stored first name is one letter signs in, types a valid name and saves the profile. */
    @Test
    public void aStoredOneLetterFirstNameStaysEditableAndTheProfileSaves() {
        // The account was made earlier (as from another device) with the first name "ع"; then signed out here.
        String phone = "+989121110003";
        Backends.await(callback -> CashboxApi2.requestOtp(phone, callback));
        User user = ModelManager.getInstance().getUser();
        user.setToken((String) Backends.await(callback -> CashboxApi2.verifyOtp(phone, Backends.backend().otpFor(phone), callback)));
        user.setFirstName("ع");
        user.setLastName("رضایی");
        Backends.await(callback -> CashboxApi2.updateUser(user, callback));
        user.logout();

        signIn("09121110003");
        assertTrue(host.describe() + host.texts(), host.current() instanceof StartProfileActivity);
        assertTrue("the one-letter first name is locked: " + host.texts(), host.find("emailInput").isEnabled());
        host.type("emailInput", "علی");
        host.tap("submitButton");
        host.tap(host.current().getString(R.string.confirmAction));
        assertTrue(host.describe() + host.texts() + host.lastToast(), host.current() instanceof MainActivity);
    }

    @Test
    public void theMainScreenShowsTheUsersBoxesFromTheServer() throws Exception {
        signUp("09121110002");
        // The user's loan fund, made on the server (as from another device of theirs).
        String token = ir.brireto.cashbox.models.User.class.cast(
                app.network2.ModelManager.getInstance().getUser()).getToken();
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(
                Backends.backend().url() + "zenmetec_management/zenmetec/create/").openConnection();
        post.setRequestMethod("POST");
        post.setRequestProperty("Authorization", "Token " + token);
        post.setRequestProperty("Content-Type", "application/json");
        post.setDoOutput(true);
        post.getOutputStream().write("{\"name\": \"Family fund\", \"share_value\": 100000}".getBytes("UTF-8"));
        assertEquals(200, post.getResponseCode());

        // The app starts again for the signed-in user: splash, then the main screen on its funds.
        host.launch(new android.content.Intent(host.current(), SplashActivity.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(host.describe() + host.texts(), host.current() instanceof MainActivity);
        assertTrue(host.texts().toString(), host.texts().contains("Family fund"));
        assertTrue(host.texts().toString(), host.texts().contains("Funds"));
    }
}
