/*
 * Extends the general package-pay screen and keeps a static reference to its most recently created
 * instance.
 */
package ir.brireto.cashbox.activities;

import android.os.Bundle;

public class PackagePayActivity extends GeneralPackagePayActivity
{
    private static PackagePayActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        instance = this;
    }
}
