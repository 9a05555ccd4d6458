package b6;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/** Reads the text of a backup JSON file. */
public final class JsonFileReader {

    /**
     * Parses the text as JSON and returns it when it is an array, otherwise null. Malformed text
     * throws JsonSyntaxException.
     */
    public static JsonArray parseArray(String json) {
        JsonElement element = JsonParser.parseString(json);
        return element.isJsonArray() ? element.getAsJsonArray() : null;
    }
}
