/*
 * Implemented by the screen, and BaseViewImpl forwards the access processor's failures to it.
 * Generic errors go to showError, folder refusals to showFolderError, missing permissions to
 * showPermissionError, and a refused wait to onAccessCancelled.
 */
package ru.pelraro.ui.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.Permission;

/**
 * Shows the user why an access check of the screen failed, and what the screen's orientation is.
 */
public interface BaseErrorResolver {

    void showError();

    void showFolderError(@Nullable MailBoxFolder folder);

    /**
     * The permissions the screen needs and does not have: asks for them.
     */
    void showPermissionError(@Nullable List<Permission> permissions);

    void onFolderLoginCancelled(@NonNull MailBoxFolder folder);

    /**
     * The access the screen waited for was refused.
     */
    void onAccessCancelled();

    int getOrientation();
}
