/*
 * Fields form a tree in which each node sits in its parent's map under its key. Asking a field for
 * an object through g or b swaps it out of that map for an object field with the same key and
 * presence flag, so later lookups through the parent find the object. The typed value accessors
 * all share one lazily made ValueField.
 */
package ru.pelraro.flexsettings.field;

import java.util.Map;

/**
 * A node of the settings tree: the field of one key of its object. Its first typed step picks
 * what it holds: a value ({@link #a()}, {@link #c()}, {@link #d()}, {@link #h()}) or an object of
 * more fields ({@link #g()}, {@link #b()}); it also holds a flag telling whether the key is present.
 */
public class Field {
    /** The fields of the object this field belongs to; null for a root object. */
    private final Map<String, Field> siblings;
    private final String key;
    private ValueField<?> valueField;
    private boolean present;

    /**
     * Package-private: only the object fields of this package make fields, and each passes its own
     * child map as siblings.
     */
    Field(Map<String, Field> siblings, String key) {
        this.siblings = siblings;
        this.key = key;
    }

    /** The boolean value of this field. */
    public ValueField<Boolean> a() {
        return value();
    }

    /** The int value of this field. */
    public ValueField<Integer> c() {
        return value();
    }

    /** The long value of this field. */
    public ValueField<Long> d() {
        return value();
    }

    /** The String value of this field. */
    public ValueField<String> h() {
        return value();
    }

    /**
     * This field as an object whose fields have fixed keys; the object takes this field's place
     * under its key, with its presence flag.
     */
    public StrictObjectField g() {
        // For example, with a strict parent p and f = p.E("k"), calling f.g() stores the new
        // object under "k", so p.E("k") now returns that object rather than f. Any value set on f
        // stays with f and is not carried over.
        StrictObjectField object = new StrictObjectField(siblings, key);
        object.z(present);
        siblings.put(key, object);
        return object;
    }

    /**
     * This field as an object whose keys come from the data; the object takes this field's place
     * under its key, with its presence flag.
     */
    public FreeObjectField b() {
        // Works the same way as g(). A FreeObjectField returns itself here, but a
        // StrictObjectField asked for b() is replaced by a new, empty free object.
        FreeObjectField object = new FreeObjectField(siblings, key);
        object.z(present);
        siblings.put(key, object);
        return object;
    }

    /** Sets whether the key of this field is present. */
    public void z(boolean present) {
        this.present = present;
    }

    public boolean isPresent() {
        return present;
    }

    @SuppressWarnings("unchecked")
    private <T> ValueField<T> value() {
        if (valueField == null) {
            valueField = new ValueField<T>();
        }
        return (ValueField<T>) valueField;
    }
}
