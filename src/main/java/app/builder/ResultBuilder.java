/*
 * Template for producing a Result: build() hands a fresh ResultImpl to the subclass's fill(), then
 * returns the result that sink holds.
 */
package app.builder;

import app.callbacks2.CallbackBase;
import app.impl.ResultImpl;
import app.result.Result;
import app.sink.ResultSink;

public abstract class ResultBuilder extends CallbackBase {

    public abstract void fill(ResultSink sink);

    public final Result build() {
        final ResultImpl impl = new ResultImpl();
        fill(impl);
        return impl.result;
    }
}
