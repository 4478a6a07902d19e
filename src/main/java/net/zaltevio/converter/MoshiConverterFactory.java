/*
 * Plugs Moshi into Retrofit as a converter factory. For each request or response type it asks
 * Moshi for a JSON adapter, narrowed by any JSON qualifier annotations, and wraps that adapter in
 * RequestBodyConverter or ResponseBodyConverter. Three flags can layer lenient parsing, failure on
 * unknown properties and null serialization onto each adapter.
 */
package net.zaltevio.converter;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class MoshiConverterFactory extends Converter.Factory {
   /**
    * This is the only way to build the factory, and it passes false for all three flags. A null
    * Moshi throws NullPointerException here rather than later.
    */
   public static MoshiConverterFactory create(Moshi moshi) {
      if (moshi != null) {
         return new MoshiConverterFactory(moshi, false, false, false);
      } else {
         throw new NullPointerException("moshi == null");
      }
   }

   private final boolean failOnUnknown;
   private final Moshi moshi;
   private final boolean lenient;
   private final boolean serializeNulls;

   private MoshiConverterFactory(Moshi moshi, boolean lenient, boolean failOnUnknown, boolean serializeNulls) {
      this.moshi = moshi;
      this.lenient = lenient;
      this.failOnUnknown = failOnUnknown;
      this.serializeNulls = serializeNulls;
   }

   // Keeps only the annotations that are themselves marked as JSON qualifiers.
   private static Set jsonQualifiers(Annotation[] annotations) {
      // The set is created only once a qualifier is found. With none found, the shared immutable
      // empty set is returned and Moshi looks up the type's unqualified adapter.
      Set qualifiers = null;
      for (Annotation annotation : annotations) {
         if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
            if (qualifiers == null) {
               qualifiers = new LinkedHashSet<>();
            }
            qualifiers.add(annotation);
         }
      }

      if (qualifiers != null) {
         return Collections.unmodifiableSet(qualifiers);
      }
      return Collections.EMPTY_SET;
   }

   @Override
   public Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
      // Qualifiers come from the annotations on the body parameter. Each flag wraps the previous
      // adapter in a new one, in the order lenient, failOnUnknown, serializeNulls.
      JsonAdapter adapter = this.moshi.adapter(type, jsonQualifiers(parameterAnnotations));
      if (this.lenient) {
         adapter = adapter.lenient();
      }

      if (this.failOnUnknown) {
         adapter = adapter.failOnUnknown();
      }

      JsonAdapter finalAdapter = adapter;
      if (this.serializeNulls) {
         finalAdapter = adapter.serializeNulls();
      }

      return new RequestBodyConverter(finalAdapter);
   }

   @Override
   public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
      // Here the qualifiers come from the annotations Retrofit passes for the response, and the
      // same three wrappers are applied in the same order.
      JsonAdapter adapter = this.moshi.adapter(type, jsonQualifiers(annotations));
      if (this.lenient) {
         adapter = adapter.lenient();
      }

      if (this.failOnUnknown) {
         adapter = adapter.failOnUnknown();
      }

      JsonAdapter finalAdapter = adapter;
      if (this.serializeNulls) {
         finalAdapter = adapter.serializeNulls();
      }

      return new ResponseBodyConverter(finalAdapter);
   }
}
