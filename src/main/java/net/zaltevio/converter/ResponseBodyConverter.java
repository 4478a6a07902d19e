package net.zaltevio.converter;

import E7.F_2;

import S7.f_2;
import S7.g_2;

import V7.k_2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

final class ResponseBodyConverter implements k_2 {
   /**
    * UTF-8 byte order mark, given as hex bytes.
    */
   private static final g_2 UTF8_BOM = g_2.h("EFBBBF");
   private final JsonAdapter adapter;

   ResponseBodyConverter(JsonAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public Object a(Object value) throws IOException {
      return this.readJson((F_2) value);
   }

   public Object readJson(F_2 body) throws IOException {
      f_2 source = body.j();
      Object result;
      try {
         g_2 bom = UTF8_BOM;
         // Skip a leading UTF-8 byte order mark before parsing.
         if (source.rangeEquals(0L, bom)) {
            // Only the mark's three bytes are skipped. The JSON after them is read unchanged.
            source.skip(bom.z());
         }
         JsonReader reader = JsonReader.of(source);
         result = this.adapter.fromJson(reader);
         // Any content after the first JSON value fails the read instead of being ignored.
         if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
            throw new JsonDataException("JSON document was not fully consumed.");
         }
      } finally {
         // The body is closed whether parsing succeeds or throws.
         body.close();
      }
      return result;
   }
}
