/*
 * Converts a ResponseBody into an object with the TypeAdapter for the target type. It requires the
 * body to hold exactly one JSON value, and it always closes the body.
 */
package gson.converter;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

final class GsonResponseBodyConverter implements Converter {
    private final Gson gson;
    private final TypeAdapter adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        // The value must be a ResponseBody, otherwise the cast throws ClassCastException.
        return read((ResponseBody) value);
    }

    public Object read(ResponseBody response) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(response.charStream());
        try {
            Object result = adapter.read(jsonReader);
            // Trailing content after the value, such as a second object, makes peek return
            // something other than END_DOCUMENT, so the read fails instead of silently ignoring
            // the extra data.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Runs on success and on any exception, so the body is closed either way.
            response.close();
        }
    }
}
