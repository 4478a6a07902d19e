/*
 * Stand-in under the host for the identity-check SDK's native library (libfarashenasa-main-lib.so,
 * shipped only for Android devices, which the JVM cannot load). Robolectric instruments the SDK's
 * network module (robolectric.properties: instrumentedPackages), which makes its
 * System.loadLibrary call a no-op, and this shadow answers its one native call, getCPCPT: the
 * certificate pins for the SDK's server. The server's stand-in speaks plain HTTP on 127.0.0.1, so
 * there is no certificate to pin: the answer is no pins.
 */
package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "ir.calrovan.sdk.farashenasa.core.di.module.NetworkModule")
public class ShadowFarashenasaNative {

    @Implementation
    protected String[] getCPCPT() {
        return new String[0];
    }
}
