/*
 * Declares a callback that maps a Job, whose run() yields an Object, to an Object.
 */
package app.callback;

public interface Mapper {
    Object map(Job job);

    interface Job { // Job傳回Object物件
        Object run();
    }
}
