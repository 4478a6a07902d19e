package app.rx.subject;

import app.callbacks2.o_2;
import app.callbacks2.q_2;

/**
 * Base type for a_2. It only combines o_2 and q_2 and adds no members of its own.
 */
public abstract class b_2 extends o_2 implements q_2 {}
