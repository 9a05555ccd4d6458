/*
 * Gson deserializer that ignores the outer object and parses only its "Data" member into the
 * requested type, using a fresh Gson with no custom adapters. Input that is not an object throws
 * from getAsJsonObject. A missing "Data" passes null to fromJson, which returns null.
 */
package com.solnodex.data.network.api.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CardsApiResponseDeserializer<T> implements JsonDeserializer<T> {

    @Override
    public final T deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        JsonElement content = je.getAsJsonObject().get("Data");
        return new Gson().fromJson(content, type);
    }
}
