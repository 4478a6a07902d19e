package app.model;

/**
 * Abstract work counts; each subclass decides how every number is computed.
 */
public abstract class ProgressCounts {

    public abstract int total();
    public abstract int pending();
    public abstract int failed();
    public abstract int done();

}
