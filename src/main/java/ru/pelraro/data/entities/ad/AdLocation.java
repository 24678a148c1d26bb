/*
 * Wraps an AdLocation.Type in a Serializable value built only through withType. Two instances with
 * the same type are equal and hash alike, so they can serve as map or set keys.
 */
package ru.pelraro.data.entities.ad;

import java.io.Serializable;

/**
 * Where in the app an ad is shown.
 */
public class AdLocation implements Serializable {

    public enum Type {
        READ,
        MESSAGE,
        MSG_BODY,
        MESSAGEBELOW,
        /**
         * The splash screen shown as the app starts.
         */
        SPLASH
    }


    private final Type type;

    private AdLocation(Type type) {
        this.type = type;
    }

    public static AdLocation withType(Type type) {
        return new AdLocation(type);
    }

    public Type getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on the type alone, the class's only field.
        return this == o || (o instanceof AdLocation && ((AdLocation) o).type == type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return "AdLocation{" + type + "}";
    }
}
