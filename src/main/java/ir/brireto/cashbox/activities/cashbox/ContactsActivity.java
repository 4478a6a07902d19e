/*
 * Gets a phone contact for its caller. It checks or requests the contacts permission, opens the
 * system phone-contact picker, and passes the picker's result code and data straight back before
 * finishing.
 */
package ir.brireto.cashbox.activities.cashbox;

import ir.brireto.cashbox.R;

import app.activity.BaseActivity;

import app.util.PermissionUtils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.snackbar.Snackbar;

/**
 * ContactsActivity - picks a phone contact through the system picker once the contacts permission is granted.
 */
public class ContactsActivity extends BaseActivity {

    FragmentContainerView fragmentContainer;

    /**
     * If permission is already granted, the picker opens at once. Otherwise the request is made
     * with code 10004, which onRequestPermissionsResult answers.
     */
    private void checkContactsPermission() {
        if (PermissionUtils.hasContacts(getActivityContext())) {
            pickContact();
        } else {
            PermissionUtils.requestContacts(getActivityContext(), 10004);
        }
    }

    private void pickContact() {
        startActivityForResult(
            new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
            10003
        );
    }

    /**
     * Every request code and result, including a cancel, is forwarded unchanged and the activity
     * finishes, so it does not stay open after the picker returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        fragmentContainer = findViewById(R.id.fragment_container);

        applyLightStatusBar(this);
        checkContactsPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10004) {
            // An empty result array, as on an interrupted request, counts as a denial. The
            // indefinite snackbar keeps the activity open, and its OK action asks again with the
            // same code.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Snackbar.make(fragmentContainer, R.string.permission_contacts_rationale, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.ok, v -> PermissionUtils.requestContacts(getActivityContext(), 10004))
                        .show();
            } else {
                pickContact();
            }
        }
    }
}
