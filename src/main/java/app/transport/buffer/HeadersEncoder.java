/*
 * Turns lists of HeaderField name/value pairs into gRPC Metadata, and uses the same conversion for
 * headers and trailers.
 */
package app.transport.buffer;

import framing.HeaderField;

import io.grpc.InternalMetadata;
import io.grpc.Metadata;
import io.grpc.internal.TransportFrameUtil;

import java.util.List;
import java.util.logging.Logger;

abstract class HeadersEncoder {

    private static final Logger logger = Logger.getLogger(HeadersEncoder.class.getName());

    public static Metadata encodeHeaders(List<HeaderField> headers) {
        return InternalMetadata.newMetadata(toHeaderBytes(headers));
    }

    private static byte[][] toHeaderBytes(List<HeaderField> headers) {
        // Each header takes two slots, with its name at an even index and its value at the next
        // odd one; for example, 3 headers give a 6-entry array.
        byte[][] serializedHeaders = new byte[headers.size() * 2][];

        int i = 0;
        for (HeaderField header : headers) {
            serializedHeaders[i++] = header.name.toByteArray();
            serializedHeaders[i++] = header.value.toByteArray();
        }

        // The interleaved name/value array goes through gRPC's transport helper before
        // InternalMetadata wraps it.
        return TransportFrameUtil.toRawSerializedHeaders(serializedHeaders);
    }

    /**
     * Uses exactly the same conversion as encodeHeaders.
     */
    public static Metadata encodeTrailers(List<HeaderField> trailers) {
        return InternalMetadata.newMetadata(toHeaderBytes(trailers));
    }
}
