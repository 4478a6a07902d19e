package ir.brireto.cashbox.activities.cashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import host.AppHost;
import host.Backends;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * While making a box, the owner shares a share with a group and adds its members from the phone's
 * contacts: the app asks for the contacts permission and opens the system's contact picker, and
 * the picked contact joins the group.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {
    @After
    public void tearDown() {
        Backends.reset();
    }

    @Test
    public void aGroupMemberIsPickedFromTheContacts() {
        AppHost host = CashboxApp.start();
        // As the main screen's "Create a new cashbox" opens it.
        CashboxApp.open(host, new Intent(RuntimeEnvironment.getApplication(), AddCashboxActivity.class)
                .putExtra("is_transfer_box", false));
        host.type("input_name", "Family box");
        host.type("input_share", "100000");
        host.tap("text_owner_share");
        host.type("valueInput", "2");     // a share held with others
        host.tap("confirmButton");
        host.tap("layTitle");             // add a member of the group
        host.allow();                     // the contacts permission
        host.tap("Ali Rostami");          // in the phone's contact picker
        assertEquals("AddCashboxActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains("Ali Rostami"));
    }
}
