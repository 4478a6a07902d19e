/*
 * Static wrappers that read, test and write single int entries of an IntTable by index.
 */
package app.transport.buffer;

import framing.IntTable;

abstract class BufferHelper {

    public static int readAt(IntTable buf, int index) {
        return buf.get(index);
    }

    public static boolean hasAt(IntTable buf, int index) {
        return buf.isSet(index);
    }

    public static void writeAt(IntTable buf, int index, int value) {
        // Passes 0 as the second argument to IntTable.set on every write.
        buf.set(index, 0, value);
    }
}
