/*
 * Feeds a fragment state pager from the mails of a CommonMailListAdapter. readHeaders turns each
 * mail into a HeaderInfo through the HeadersLoader, dropping mails it maps to null, and getCount
 * adds a loading page while the loader reports more. MailsObserver re-reads all headers on any
 * change and notifies the pager, and getItemPosition then moves each existing mail page to its
 * mail's new index or drops it. When the loading page becomes primary, a posted call asks the
 * loader for more, at most once per loaded count. destroy unregisters the observer and releases
 * the list adapter.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * The pages of the read screen: one mail view per mail of the list the mail was opened from, in the
 * list's order, and after them, while the list can load more, a loading page; reaching it asks the
 * list for more mails. Until the opened mail is among the loaded ones its index is -1, and the
 * read screen shows the last page; a mail that the list never showed a row of is shown after the
 * list's mails once they are all loaded.
 */
public class EndlessViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Where the pager's mails come from: it loads more of them and says which mail an item of the
     * list opens.
     */
    public interface HeadersLoader extends EndlessAdapterLoader.AdapterListener {

        /**
         * Whether more mails can be loaded after the loaded ones; true until the first ones
         * arrive.
         */
        boolean isMoreAvailable();

        /**
         * The mail the item opens; null for an item that opens none.
         */
        @Nullable
        HeaderInfo getHeaderInfo(@NonNull MailListItem<?> item);
    }

    /**
     * Differs from any count of 0 or more, so the first request always goes out.
     */
    private static final int NOT_REQUESTED = -1;

    @NonNull
    private final CommonMailListAdapter listAdapter;
    @NonNull
    private final HeadersLoader headersLoader;
    /**
     * The pages' mails in order; changed only by readHeaders, which rebuilds it from scratch.
     */
    private final List<HeaderInfo> headers = new ArrayList<>();
    /**
     * Kept in a field so destroy unregisters the same instance that was registered.
     */
    private final RecyclerView.AdapterDataObserver mailsObserver = new MailsObserver();
    /**
     * The opened mail, null when none; getHeader serves it in place of an equal loaded header.
     */
    @Nullable
    private HeaderInfo currentHeader;
    /**
     * Whether the current mail was once among the list's mails: one that then leaves the list was
     * moved away and is not shown after them.
     */
    private boolean currentListed;
    /**
     * The number of loaded mails when more were last asked for.
     */
    private int requestedAtCount = NOT_REQUESTED;

    public EndlessViewPagerAdapter(@NonNull Context context, @NonNull FragmentManager fragmentManager,
                                   @Nullable HeaderInfo currentHeader, @NonNull CommonMailListAdapter listAdapter,
                                   @NonNull HeadersLoader headersLoader) {
        // Only the current page's fragment is resumed; the others are held at most started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.currentHeader = currentHeader;
        this.listAdapter = listAdapter;
        this.headersLoader = headersLoader;
        // Headers are read before the observer is registered, so the count is ready when the pager
        // first asks.
        readHeaders();
        listAdapter.registerMailsObserver(mailsObserver);
    }

    @NonNull
    public CommonMailListAdapter getListAdapter() {
        return listAdapter;
    }

    public void setCurrentHeader(@Nullable HeaderInfo currentHeader) {
        // Neither re-reads headers nor notifies, so the pages reflect the new mail only after the
        // list's next change.
        this.currentHeader = currentHeader;
    }

    @Nullable
    public String getCurrentMailId() {
        return currentHeader == null ? null : currentHeader.getMailMessageId();
    }

    /**
     * The index of the current mail among the loaded ones; -1 when it is not loaded yet.
     */
    public int getCurrentHeaderIndex() {
        return getPosition(getCurrentMailId());
    }

    /**
     * The index of the mail with the id among the loaded ones; -1 when it is not loaded.
     */
    public int getPosition(@Nullable String mailMessageId) {
        // A linear scan by id in which the first match wins; TextUtils.equals lets a null id match
        // a header whose id is null.
        for (int i = 0; i < headers.size(); i++) {
            if (TextUtils.equals(headers.get(i).getMailMessageId(), mailMessageId)) {
                return i;
            }
        }
        return -1;
    }

    public int getHeadersCount() {
        return headers.size();
    }

    @NonNull
    public HeaderInfo getHeader(int position) {
        // Matched by compareTo here, not by id as in getPosition.
        HeaderInfo header = headers.get(position);
        // The opened mail keeps the header it was opened with, which knows more of it.
        return currentHeader != null && header.compareTo(currentHeader) == 0 ? currentHeader : header;
    }

    private boolean hasLoadingPage() {
        // Follows the loader's flag alone, so the loading page exists even with no headers loaded.
        return headersLoader.isMoreAvailable();
    }

    @Override
    public int getCount() {
        // For example 10 headers with more available give 11 pages, the loading page at index 10.
        return headers.size() + (hasLoadingPage() ? 1 : 0);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Positions below the header count show mails; the one after them is the loading page.
        if (position < headers.size()) {
            return MailViewFragment.newInstanceForHeader(getHeader(position));
        }
        return new LoadingPageFragment();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A mail page that is still loaded moves to its mail's new index, for example from 3 to 5
        // after two mails are inserted above it; an unloaded one gets POSITION_NONE and is
        // destroyed.
        if (object instanceof MailViewFragment) {
            HeaderInfo header = ((MailViewFragment) object).getHeaderInfo();
            int position = header == null ? -1 : getPosition(header.getMailMessageId());
            return position == -1 ? POSITION_NONE : position;
        }
        // The loading page is always dropped on a change, so after a load a mail page can take its
        // index.
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Runs whenever the loading page is reported as primary, which can happen repeatedly;
        // requestMoreHeaders filters the repeats.
        if (object instanceof LoadingPageFragment) {
            // Asked after the pager's layout pass: the answer may change the pages.
            container.post(this::requestMoreHeaders);
        }
    }

    /**
     * Asks for more mails once per number of loaded mails.
     */
    private void requestMoreHeaders() {
        int loadedCount = listAdapter.getMailsCount();
        // For example with 40 mails loaded the first call asks and records 40, and later calls ask
        // nothing until the count changes, say to 60.
        if (loadedCount != requestedAtCount) {
            requestedAtCount = loadedCount;
            headersLoader.onMoreItemsRequired();
        }
    }

    private void readHeaders() {
        // Mails whose header the loader reports as null get no page.
        headers.clear();
        for (int i = 0; i < listAdapter.getMailsCount(); i++) {
            HeaderInfo header = headersLoader.getHeaderInfo(listAdapter.getMail(i));
            if (header != null) {
                headers.add(header);
            }
        }
        // a mail that the list never showed a row of (an earlier mail of a thread, opened from the
        // thread screen) is shown after the list's mails, once they are all loaded
        currentListed |= getCurrentHeaderIndex() != -1;
        // The opened mail is appended only once the loader has no more to give, since until then
        // it could still arrive with a later load; it is appended again on each read while that
        // holds.
        if (currentHeader != null && !currentListed && !hasLoadingPage()) {
            headers.add(currentHeader);
        }
    }

    /**
     * The pager no longer shows the list.
     */
    public void destroy() {
        // After this, changes to the list no longer rebuild the pages.
        listAdapter.unregisterMailsObserver(mailsObserver);
        listAdapter.release();
    }

    private class MailsObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            // Every kind of change re-reads all headers and refreshes every page, since a range of
            // mails need not match a range of pages when some mails have no header.
            readHeaders();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }

    /**
     * The page shown while more mails load.
     */
    public static class LoadingPageFragment extends Fragment {
        @NonNull
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            // Built in code: a progress bar centred in a frame filling the page.
            FrameLayout root = new FrameLayout(inflater.getContext());
            root.addView(new ProgressBar(inflater.getContext()), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return root;
        }
    }
}
