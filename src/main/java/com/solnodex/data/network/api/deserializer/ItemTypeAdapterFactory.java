/*
 * Gson factory that wraps the adapter Gson would otherwise use for each type, so that envelope
 * objects are unwrapped on read. Writing goes straight to that delegate. Reading first parses a
 * JsonElement tree and, when it is an object with both "Data" and "Status", converts only "Data".
 */
package com.solnodex.data.network.api.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ItemTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {

        // getDelegateAdapter skips this factory, so the wrapper never wraps itself again.
        final TypeAdapter<T> delegateAdapter = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        // nullSafe writes and reads JSON null as a null value without calling the delegate.
        return new TypeAdapter<T>() {
            @Override public void write(JsonWriter out, T value) throws IOException {
                delegateAdapter.write(out, value);
            }
            @Override public T read(JsonReader in) throws IOException {
                JsonElement jsonElement = elementAdapter.read(in);
                if (jsonElement.isJsonObject()) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();

                    // Both keys must be present, so an object with only Data is read as a whole.
                    // For example, {"Status":1,"Data":{...}} yields the inner object.
                    if (jsonObject.has("Data") && jsonObject.has("Status")) {
                        jsonElement = jsonObject.get("Data");
                    }
                }
                return delegateAdapter.fromJsonTree(jsonElement);
            }
        }.nullSafe();
    }
}
