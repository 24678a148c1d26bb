/*
 * Request codes as an enum whose ids are the ordinal plus one, so ids start at 1 and follow
 * declaration order. from() turns an id back into its constant.
 */
package ru.pelraro.ui;

/**
 * Request codes of the activities and flows the app starts for a result.
 */
public enum RequestCode {
    APP_UPDATE_TRIGGERED,
    GET_BASE_PERMISSIONS,
    INSTALL_SSL_CERTIFICATES,
    SET_CHILDBOX_PASS_SUCCESS,
    SIGN_IN_DIALOG,
    PLUS_ONE,
    GOOGLE_PAY,
    READ_MAIL,
    LOGOUT,
    CLEAR_BIN,
    CLEAR_SPAM,
    MOVE_MAIL,
    UNSUBSCRIBE_MAIL,
    REMOVE_DIALOG,
    SPAM_DIALOG,
    NO_SPAM_DIALOG,
    ARCHIVE_MAIL_DIALOG,
    ADD_CONTACT,
    ATTACHMENTS_ACTIVITY,
    CANCEL_TRANSACTION,
    CHANGE_CATEGORY,
    CHANGE_CATEGORY_WITH_FILTER,
    CONTACT_INFO,
    CONTEXT_MENU,
    GET_CLOUD_PATH_FOR_ATTACHES,
    GET_CLOUD_PATH_FOR_ONE_ATTACH,
    GET_EXTERNAL_STORAGE_PERMISSION,
    LETTER_REMINDER,
    MOVE_DIALOG,
    PROGRESS,
    REMOVE_FROM_TRASH_DIALOG,
    SAVE_ATTACHMENT,
    SAVE_ATTACHMENTS_TO_CLOUD,
    SAVE_TO_CLOUD;

    public int id() {
        // Starting at 1 keeps 0 free. For example, APP_UPDATE_TRIGGERED is 1 and SAVE_TO_CLOUD is
        // 34. Inserting or reordering constants changes every later id.
        return ordinal() + 1;
    }

    /**
     * The request code of the id; throws IllegalArgumentException for an id no code has.
     */
    public static RequestCode from(int id) {
        RequestCode[] codes = values();
        // Rejects 0, negative ids and anything above the constant count. For example, 35 throws.
        if (id < 1 || id > codes.length) {
            throw new IllegalArgumentException("No request code " + id);
        }
        return codes[id - 1];
    }
}
