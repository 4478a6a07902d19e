package ir.brireto.cashbox.activities.cashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import api2.CashboxApi;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.activities.cashbox.payment.CashboxPayActivity;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.Member;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A member pays the share through the gateway: the app opens the gateway and keeps the payment
 * pending; the gateway stand-in never takes the money, so the payment comes back unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CashboxPayActivityTest {

    @After
    public void tearDown() {
        Backends.reset();
    }

    @Test
    public void aSharePaidThroughTheGatewayStaysUnpaid() throws Exception {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        CashboxApp.letMembersPayOnline(cashbox);
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());

        host.tap("Pay the share");
        host.tap("Confirm");
        assertTrue(host.describe(), host.current() instanceof CashboxPayActivity);
        assertTrue(host.texts().toString(), host.texts().contains("Amount: 100,000 toman"));
        host.tap("gatewayRadio");
        host.tap("Pay");

        // The gateway page opens in the browser; the gateway stand-in takes no money and sends
        // the browser back to the app's result.
        Intent gateway = shadowOf(host.current()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, gateway.getAction());
        assertEquals("PaymentResponseActivity", host.describe());

        // Back in the box, nothing was paid into the owner's share.
        List<?> members = (List<?>) Backends.await(callback -> CashboxApi.getMembers(cashbox.getId(), "", callback));
        assertEquals(0, ((Member) members.get(0)).getCurrentPayAmount());
    }
}

