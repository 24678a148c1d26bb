/*
 * Copies the total and used storage from the server's result into a new cloud info object, in that
 * argument order.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

import ru.pelraro.data.cmd.server.GetCloudInfoCommand;

/**
 * Makes the cloud info of an account from the mail server's answer.
 */
public class CloudInfoCreator {

    @NonNull
    public UserMailCloudInfo create(@NonNull GetCloudInfoCommand.Result result) {
        return new UserMailCloudInfo(result.getTotal(), result.getUsed());
    }
}
