/*
 * Accessor fragment that pages the read screen through one folder. newInstance stores the folder
 * id in the fragment's arguments, and createItemsListParams reads it back into folder list params
 * when the base class first needs them.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.logic.folders.interactor.FolderItemsListParams;
import ru.pelraro.logic.folders.interactor.ItemsListParams;

/**
 * Loads, for the read screen, the mails of the folder the mail was opened from.
 */
public class ReadCommonMailsAccessorFragment extends ReadMailsAccessorFragment {
    private static final String ARG_FOLDER_ID = "folder_id";
    private static final String ARG_ACCOUNT = "account";

    @NonNull
    public static ReadMailsAccessorFragment newInstance(long folderId, @Nullable String account) {
        ReadCommonMailsAccessorFragment fragment = new ReadCommonMailsAccessorFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_FOLDER_ID, folderId);
        args.putString(ARG_ACCOUNT, account);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    protected ItemsListParams<?> createItemsListParams() {
        // requireArguments throws unless the fragment was made by newInstance. Arguments survive
        // recreation, so the folder is known again after a restore.
        return new FolderItemsListParams(requireArguments().getLong(ARG_FOLDER_ID));
    }
}
