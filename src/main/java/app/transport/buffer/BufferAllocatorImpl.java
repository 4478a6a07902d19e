/*
 * Allocates gRPC writable buffers, each backed by a new ByteSink, with the requested size clamped
 * to between 4 KiB and 1 MiB.
 */
package app.transport.buffer;

import io.grpc.internal.WritableBuffer;
import io.grpc.internal.WritableBufferAllocator;

import sink.ByteSink;

class BufferAllocatorImpl implements WritableBufferAllocator {

    @Override
    public WritableBuffer allocate(int minWanted) {
        // For example, a request of 100 becomes 4096 and a request of 2,000,000 becomes 1048576;
        // sizes in between are used unchanged.
        int wanted = Math.min(1024 * 1024, Math.max(4 * 1024, minWanted));
        return new GrpcWritableBuffer(new ByteSink(), wanted);
    }
}
