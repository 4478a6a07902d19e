package ir.metrix;

/**
 * The SDK signature given in the manifest (metrix_signature), decoded: the secret id and the four
 * numbers that take part in request signing.
 */
public class SDKSignature {
    public int secretId;
    public long b;
    public long c;
    public long d;
    public long e;
}
