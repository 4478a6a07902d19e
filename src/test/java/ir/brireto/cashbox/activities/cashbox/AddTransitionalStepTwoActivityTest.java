package ir.brireto.cashbox.activities.cashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import api2.CashboxApi;

import app.network2.ModelManager;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.models.cashbox.Cashbox;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A box that ran on paper comes into the app as a draft: its members (step two), then who won its
 * past cycles (step three, each winner chosen on its own screen), sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AddTransitionalStepTwoActivityTest {
    @After
    public void tearDown() {
        Backends.reset();
    }

    @Test
    public void thePastWinnersOfADraftAreSent() {
        AppHost host = CashboxApp.start();
        // The draft with two cycles behind it, as step one registers it.
        Cashbox draft = ModelManager.getInstance().createCashbox("Paper box", 1, null, 100000L, "m", 1, 1);
        draft.setState("dft");
        draft.setDraftCycleCount(2);
        @SuppressWarnings("unchecked")
        Map<String, Object> made = (Map<String, Object>) Backends.await(callback -> CashboxApi.registerCashbox(draft, 1, false, null, null, callback));
        Cashbox cashbox = (Cashbox) made.get("cashbox");
        ModelManager.getInstance().addActiveCashbox(cashbox);
        Backends.await(callback -> CashboxApi.addMember(cashbox.getId(), "09123334455", "Ali", "Ahmadi", 1, "nrm", callback));
        CashboxApp.open(host, new Intent(RuntimeEnvironment.getApplication(), AddTransitionalStepTwoActivity.class)
                .putExtra("ECBID", cashbox.getId()));
        assertTrue(host.texts().toString(), host.texts().contains("Ali Ahmadi"));
        host.tap("next_button");
        assertEquals("AddDraftStepThreeActivity", host.describe());
        host.tap("emptyText");
        assertEquals("ChooseDraftWinnerActivity", host.describe());
        host.tap("Ali Ahmadi");
        host.tap("submitButton");
        assertEquals("AddDraftStepThreeActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains("Ali Ahmadi"));
        host.tap("confirm_button");
        // Sent: the app goes to the box on the main screen.
        assertEquals("CashboxDetailActivity", host.describe());
    }
}
