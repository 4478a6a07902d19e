/*
 * Parses an HTTP response body into an object with the given Moshi adapter. A leading byte order
 * mark is dropped first, and any content left after the first JSON value is rejected.
 */
package net.zaltevio.converter;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

import retrofit2.Converter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

final class ResponseBodyConverter implements Converter {
   private static final ByteString UTF8_BOM = ByteString.decodeHex("EFBBBF");
   private final JsonAdapter adapter;

   ResponseBodyConverter(JsonAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public Object convert(Object value) throws IOException {
      return this.readJson((ResponseBody) value);
   }

   public Object readJson(ResponseBody body) throws IOException {
      BufferedSource source = body.source();
      Object result;
      try {
         ByteString bom = UTF8_BOM;
         // Skip a leading UTF-8 byte order mark before parsing.
         if (source.rangeEquals(0L, bom)) {
            source.skip(bom.size());
         }
         JsonReader reader = JsonReader.of(source);
         result = this.adapter.fromJson(reader);
         // Trailing data, such as a second value, throws JsonDataException instead of being
         // silently ignored.
         if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
            throw new JsonDataException("JSON document was not fully consumed.");
         }
      } finally {
         // The body is closed on success and on every failure alike.
         body.close();
      }
      return result;
   }
}
