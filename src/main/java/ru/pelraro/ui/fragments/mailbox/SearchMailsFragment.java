/*
 * Fragment class that, as shown, only declares the search type enum, whose single value searches
 * by sender.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.fragment.app.Fragment;

/**
 * The list of the mails a search found. The read screen opens a search of the mails from a
 * sender.
 */
public class SearchMailsFragment extends Fragment {

    /**
     * What a search looks at: the senders of the mails.
     */
    public enum SearchType {
        FROM
    }
}
