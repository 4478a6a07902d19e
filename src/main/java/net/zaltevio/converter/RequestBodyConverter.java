package net.zaltevio.converter;

import E7.D_2;
import E7.y_2;

import S7.d_2;

import V7.k_2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

final class RequestBodyConverter implements k_2 {
   /**
    * Every request body is sent as UTF-8 JSON.
    */
   private static final y_2 MEDIA_TYPE = y_2.e("application/json; charset=UTF-8");
   private final JsonAdapter adapter;

   RequestBodyConverter(JsonAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public D_2 a(Object value) throws IOException {
      d_2 buffer = new d_2();
      JsonWriter writer = JsonWriter.of(buffer);
      // The whole value is serialized into an in-memory buffer before the request body is created.
      this.adapter.toJson(writer, value);
      return D_2.c(MEDIA_TYPE, buffer.X());
   }
}
