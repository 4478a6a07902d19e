package app.rx.subject;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
/**
 * Base type for a_2. It only combines Observable and Observer and adds no members of its own.
 */
public abstract class b_2 extends Observable implements Observer {}
