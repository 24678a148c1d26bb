/*
 * A strict object makes a child field on demand and never answers a lookup with null. The root has
 * no parent map and no key; every other strict object lives in its parent's map like any field.
 */
package ru.pelraro.flexsettings.field;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An object of the settings tree whose fields have fixed keys: the field of a key is made the
 * first time the key is asked for.
 */
public class StrictObjectField extends Field {
    private final Map<String, Field> fields = new LinkedHashMap<>();

    /** A root object of a settings tree: the field of no key. */
    public StrictObjectField() {
        super(null, null);
    }

    StrictObjectField(Map<String, Field> siblings, String key) {
        super(siblings, key);
    }

    /** The field of the key; made when the key has none yet. */
    public Field E(String key) {
        // A lookup never returns null: a missing key is added, so merely asking for a key creates
        // its field with presence false.
        Field field = fields.get(key);
        if (field == null) {
            field = new Field(fields, key);
            fields.put(key, field);
        }
        return field;
    }

    /** This object itself. */
    @Override
    public StrictObjectField g() {
        // Overridden so that asking a strict object for a strict object keeps it and its children
        // instead of swapping in an empty one.
        return this;
    }
}
