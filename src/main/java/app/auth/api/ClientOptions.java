/*
 * Holds sign-in options for the Play services API as an optional options type, with value equality
 * over nine fields. Because the constructor fixes every field at its default, any two instances,
 * DEFAULT_OPTIONS included, compare equal and return the same hash code.
 */
package app.auth.api;

import internal.EqualityUtils;

public final class ClientOptions implements com.google.android.gms.common.api.Api.ApiOptions.Optional {

    /**
     * Shared instance with every flag false and every reference null; the final ConstructorMarker
     * argument is passed as null.
     */
    public static final ClientOptions DEFAULT_OPTIONS = new ClientOptions(false, false, null, false, null, null, false, null, null, null);
    private final String accountName;
    private final String serverClientId;
    private final boolean forceRefresh;
    private final boolean offlineAccess;
    private final boolean consentRequired;
    private final String hostedDomain;
    private final boolean allowSignIn;
    private final Long expirationTime;
    private final Long issuedAt;

    // Every instance holds the default values; the arguments are not stored.
    ClientOptions(
            boolean allowSignIn,
            boolean forceRefresh,
            String accountName,
            boolean consentRequired,
            String serverClientId,
            String hostedDomain,
            boolean offlineAccess,
            Long expirationTime,
            Long issuedAt,
            ConstructorMarker ignored) {
        this.allowSignIn = false;
        this.forceRefresh = false;
        this.accountName = null;
        this.consentRequired = false;
        this.serverClientId = null;
        this.hostedDomain = null;
        this.offlineAccess = false;
        this.expirationTime = null;
        this.issuedAt = null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut, so an object equals itself without any field being compared.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(obj instanceof ClientOptions)) {
            return false;
        }
        ClientOptions other = (ClientOptions) obj;
        // Booleans compare with ==; the String and Long fields go through EqualityUtils.equal
        // instead, since == on boxed Longs would compare references rather than values.
        return allowSignIn == other.allowSignIn
                && forceRefresh == other.forceRefresh
                && EqualityUtils.equal(accountName, other.accountName)
                && consentRequired == other.consentRequired
                && offlineAccess == other.offlineAccess
                && EqualityUtils.equal(serverClientId, other.serverClientId)
                && EqualityUtils.equal(hostedDomain, other.hostedDomain)
                && EqualityUtils.equal(expirationTime, other.expirationTime)
                && EqualityUtils.equal(issuedAt, other.issuedAt);
    }

    @Override
    public final int hashCode() {
        // Hashes the same nine fields that equals compares, with the booleans autoboxed into the
        // array; a field added to equals must be added here too, or equal objects could hash
        // differently.
        return EqualityUtils.hashOf(new Object[]{
                allowSignIn,
                forceRefresh,
                accountName,
                consentRequired,
                offlineAccess,
                serverClientId,
                hostedDomain,
                expirationTime,
                issuedAt});
    }
}
