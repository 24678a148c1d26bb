/*
 * Base for parsers that map JSON objects to entities: a subclass supplies parseProvider for one
 * object, and parseProviders applies it across an array, skipping the entries that hasContent
 * rejects.
 */
package ru.pelraro.data.cmd.server.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns JSON objects into entities of type T.
 */
public abstract class JSONParser<T> {

    /**
     * Whether the object holds anything to parse.
     */
    protected boolean hasContent(JSONObject jsonObject) {
        return jsonObject != null && jsonObject.length() > 0;
    }

    /**
     * Parses every object of the array that has content, in order.
     */
    public List<T> parseProviders(JSONArray jsonArray) throws JSONException {
        List<T> result = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // getJSONObject throws when an entry is not an object, so one bad entry fails the
            // whole array, while an empty {} is skipped: [{}, {...}] yields one entity.
            JSONObject item = jsonArray.getJSONObject(i);
            if (hasContent(item)) {
                result.add(parseProvider(item));
            }
        }
        return result;
    }

    public abstract T parseProvider(JSONObject jsonObject) throws JSONException;
}
