package zenmetec;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** zen2's scratch (deleted before the end). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp-xxhdpi")
public class Zen2ScratchTest {
    AppHost host;
    Zenmetec fund;

    @After
    public void tearDown() {
        Backends.reset();
    }

    void menu(String item) {
        host.tap("button_settings");
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.findViewById(content.getResources().getIdentifier(item, "id", content.getContext().getPackageName())).performClick();
        host.settle();
    }

    void show(String tag) {
        System.out.println("SCREEN" + tag + " " + host.describe() + host.texts() + " toast=" + host.lastToast());
        System.out.println(host.dump());
    }

    @Test
    public void scratch() throws Exception {
        host = ZenApp.start();
        fund = ZenApp.newFund("Family fund");
        ZenApp.openFund(host, "Family fund");
        host.tap("inviteCard");
        show("1");
        host.back();
        menu("announceHistoryItem");
        host.tap("headerAdd");
        show("2");
    }
}
