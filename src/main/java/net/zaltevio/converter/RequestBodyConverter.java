/*
 * Turns a request object into a JSON request body by writing it through the given Moshi adapter
 * into an in-memory buffer.
 */
package net.zaltevio.converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

final class RequestBodyConverter implements Converter {
   private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
   private final JsonAdapter adapter;

   RequestBodyConverter(JsonAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public RequestBody convert(Object value) throws IOException {
      Buffer buffer = new Buffer();
      JsonWriter writer = JsonWriter.of(buffer);
      this.adapter.toJson(writer, value);
      // The whole buffer is read out as bytes and sent with the JSON content type in UTF-8.
      return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
   }
}
