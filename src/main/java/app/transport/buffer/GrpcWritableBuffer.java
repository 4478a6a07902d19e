/*
 * Adapts a ByteSink to gRPC's WritableBuffer interface. Each write goes straight to the sink, and
 * two counters track how much room is left and how much has been written. getSink lets code in
 * this package reach the bytes that have built up in the sink.
 */
package app.transport.buffer;

import io.grpc.internal.WritableBuffer;

import sink.ByteSink;

class GrpcWritableBuffer implements WritableBuffer {

    private final ByteSink sink;
    /**
     * Room left, which starts at the size given by the allocator and goes down with each write.
     */
    private int writableBytes;
    private int bytesWritten;

    GrpcWritableBuffer(ByteSink sink, int wanted) {
        this.sink = sink;
        this.writableBytes = wanted;
    }

    @Override
    public void release() {
        // No resources to release
    }

    @Override
    public int writableBytes() {
        return writableBytes;
    }

    @Override
    public void write(byte b) {
        sink.writeByte(b);
        writableBytes--;
        bytesWritten++;
    }

    ByteSink getSink() {
        return sink;
    }

    @Override
    public int readableBytes() {
        // Reports the running total of bytes written; for example, 10 single-byte writes and then
        // a 5-byte array give 15.
        return bytesWritten;
    }

    @Override
    public void write(byte[] data, int srcIndex, int length) {
        sink.write(data, srcIndex, length);
        writableBytes -= length;
        bytesWritten += length;
    }
}
