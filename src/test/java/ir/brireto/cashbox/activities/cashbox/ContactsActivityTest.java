package ir.brireto.cashbox.activities.cashbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;

import host.AppHost;
import host.Backends;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * While making a box, the owner shares a share with a group and adds its members from the phone's
 * contacts: the app opens the system's contact picker.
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // As the main screen's "Build new cash box" opens it.
        CashboxApp.open(host, new Intent(RuntimeEnvironment.getApplication(), AddCashboxActivity.class)
                .putExtra("is_transfer_box", false));
        host.type("input_name", "Family box");
        host.type("input_share", "100000");
        host.tap("text_owner_share");
        host.type("valueInput", "2");     // a share held with others
        host.tap("confirmButton");
        host.tap("layTitle");             // add a member of the group
        assertEquals("ContactsActivity", host.describe());
        Intent picker = shadowOf(host.current()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, picker.getData());
    }
}
