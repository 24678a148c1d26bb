/*
 * A free object keeps its own ordered map of child fields and passes it to each child as siblings,
 * so a child that turns itself into an object replaces its own entry here. Children keep the order
 * in which their keys were first added.
 */
package ru.pelraro.flexsettings.field;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An object of the settings tree whose keys come from the data: the field of a key is added with
 * {@link #F(String)} and then found with {@link #E(String)}.
 */
public class FreeObjectField extends Field {
    private final Map<String, Field> fields = new LinkedHashMap<>();

    FreeObjectField(Map<String, Field> siblings, String key) {
        super(siblings, key);
    }

    /** Adds the field of the key. */
    public Field F(String key) {
        // Calling this again with the same key replaces the earlier field with a new one, which
        // drops its value and presence; the key keeps its first position.
        Field field = new Field(fields, key);
        fields.put(key, field);
        return field;
    }

    /** The field added for the key; null when none was. */
    public Field E(String key) {
        return fields.get(key);
    }

    /** Whether the key of this object itself is present (the flag {@link #z(boolean)} set). */
    public boolean q() {
        return isPresent();
    }

    /** This object itself. */
    @Override
    public FreeObjectField b() {
        // Overridden so that asking a free object for a free object does not swap in a new, empty
        // one and lose its children.
        return this;
    }
}
