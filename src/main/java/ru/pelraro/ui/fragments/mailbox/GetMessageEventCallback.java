/*
 * A message load reports its progress here: showLoadingContent while it runs, then either the
 * loaded content or one of two failures, setLoadError for the message itself and onLoadFailed for
 * its folder.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.ad.BannersContent;

/**
 * What a message load reports to the fragment that shows the message: loading started, the
 * content with its banners, a load error, or a denied folder.
 */
public interface GetMessageEventCallback {

    void showLoadingContent();

    /**
     * Either banner may be null when there is none to show.
     */
    void onMessageContentLoaded(MailMessageContent content, @Nullable BannersContent topBanner,
                                @Nullable BannersContent bottomBanner);

    /**
     * The message could not be loaded; {@code isRetryPossible} is true when the message still
     * exists on the server, so loading it again may succeed.
     */
    void setLoadError(boolean isRetryPossible);

    /**
     * The message's folder could not be accessed.
     */
    void onLoadFailed();
}
