package ru.pelraro.util.push;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * The app's push part: the transports push messages come through.
 */
public class PushComponent {

    private final Collection<PushMessagesTransport> transports;

    public PushComponent(@NonNull Collection<PushMessagesTransport> transports) {
        this.transports = Collections.unmodifiableList(new ArrayList<>(transports));
    }

    @NonNull
    public Collection<PushMessagesTransport> getPushMessagesTransports() {
        return transports;
    }
}
