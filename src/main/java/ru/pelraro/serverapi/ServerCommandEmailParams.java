/*
 * Adds an optional email address to the base params by copying the account and folder out of an
 * existing base params object. The email is marked as a GET parameter, so GetServerRequest sends
 * it in the query.
 */
package ru.pelraro.serverapi;

import androidx.annotation.Nullable;

import java.util.Objects;

import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;

/**
 * The params of a server command made for an address of the account (its own, or an alias), on
 * top of the account and folder it is made in.
 */
public class ServerCommandEmailParams extends ServerCommandBaseParams {
    /**
     * The query key is "email". When the value is null, this field supplies no query value.
     */
    @Param(name = "email", method = HttpMethod.GET)
    @Nullable
    private final String email;

    public ServerCommandEmailParams(@Nullable String email, ServerCommandBaseParams authParams) {
        super(authParams.getAccountInfo(), authParams.getFolderState());
        this.email = email;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Override
    public boolean equals(Object o) {
        // super.equals has already required the same class, so the cast is only reached when o is
        // a ServerCommandEmailParams. A null email equals another null email.
        return super.equals(o) && Objects.equals(email, ((ServerCommandEmailParams) o).email);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), email);
    }
}
