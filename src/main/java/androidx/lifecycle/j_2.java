/*
 * Abstract base class that implements StateHolder and adds no members of its own.
 */
package androidx.lifecycle;

import core.StateHolder;

public abstract class j_2 implements StateHolder {

}
