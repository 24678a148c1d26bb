/*
 * Declares the hook that sets the mail list's header, and the header value it takes. Headers
 * compare by the characters of their titles, so two headers built from different CharSequence
 * objects with the same text are equal.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Something that shows a header above the mails of the list.
 */
public interface MailListHeaderManager {

    void setHeader(@NonNull Header header);

    /**
     * The header of the mail list: a title line, or none.
     */
    final class Header {
        @Nullable
        private final CharSequence title;

        public Header(@Nullable CharSequence title) {
            this.title = title;
        }

        /**
         * Null when the list shows no header.
         */
        @Nullable
        public CharSequence getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Header)) {
                return false;
            }
            CharSequence other = ((Header) o).title;
            // The comparison goes through toString, so styled text and a plain String with the
            // same characters match, e.g. a Spannable "Inbox" equals the String "Inbox"; styling
            // is ignored.
            return title == null ? other == null : other != null && title.toString().equals(other.toString());
        }

        @Override
        public int hashCode() {
            // Hashes the same string that equals compares, so equal headers get equal hashes; a
            // missing title hashes to 0.
            return title == null ? 0 : title.toString().hashCode();
        }

        @Override
        public String toString() {
            return "Header{" + title + '}';
        }
    }
}
