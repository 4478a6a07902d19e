/*
 * FileProvider subclass whose static helper returns the app context's package name followed by
 * ".provider".
 */
package app.res;

import androidx.core.content.FileProvider;

import ir.brireto.cashbox.MyApp;

public abstract class AppFileProvider extends FileProvider {

    public static String getProviderAuthority() {
        return MyApp.getAppContext().getPackageName() + ".provider";
    }
}
