/*
 * Turns layout of the footer row into load requests; requestedAtCount is the only state, and it
 * allows one request per loaded count. A retry resets that state and asks at once instead of
 * waiting for layout. Network retries happen only when something calls onActiveNetworkChanged on
 * it.
 */
package ru.pelraro.ui.fragments.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelraro.logic.folders.ActiveNetworkStateReceiver;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * The loader of an endless mail list, added to the list as an item decoration so that it sees each
 * row being laid out. When the last row of the {@link EndlessRegularAdapter} (its footer) is laid
 * out while more items can be loaded, it asks for them once per number of loaded items. A failed
 * load is retried when the user taps the footer's retry or when the network comes back: the list
 * is loaded again from its start when it is empty, else the items after the loaded ones.
 */
@LogConfig(logTag = "EndlessAdapterLoaderImpl")
public class EndlessAdapterLoaderImpl extends RecyclerView.ItemDecoration
        implements EndlessAdapterLoader, ActiveNetworkStateReceiver.Listener {
    private static final Log LOG = Log.getLog(EndlessAdapterLoaderImpl.class);
    /**
     * No real count equals this value, so the first footer layout always sends a request.
     */
    private static final int NOT_REQUESTED = -1;

    @NonNull
    private final EndlessRegularAdapter<?> endlessAdapter;
    @NonNull
    private final BaseMailMessagesAdapter<?> messagesAdapter;
    @NonNull
    private final AdapterListener listener;
    /**
     * The number of loaded items when more were last asked for.
     */
    private int requestedAtCount = NOT_REQUESTED;

    public EndlessAdapterLoaderImpl(@NonNull EndlessRegularAdapter<?> endlessAdapter,
                                    @NonNull BaseMailMessagesAdapter<?> messagesAdapter,
                                    @NonNull AdapterListener listener) {
        this.endlessAdapter = endlessAdapter;
        this.messagesAdapter = messagesAdapter;
        this.listener = listener;
        endlessAdapter.setOnRetryClickListener(new Runnable() {
            @Override
            public void run() {
                retry();
            }
        });
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the adapter's last row counts, and only while more is available; NO_POSITION covers
        // views being removed.
        if (position == RecyclerView.NO_POSITION || position != endlessAdapter.getItemCount() - 1
                || !endlessAdapter.isMoreAvailable()) {
            return;
        }
        final int loadedCount = messagesAdapter.getItemCount();
        // getItemOffsets runs on every layout pass. With 50 mails the first pass records 50 and
        // posts; later passes see 50 and return until more mails load.
        if (loadedCount == requestedAtCount) {
            return;
        }
        // Recorded before posting, so passes that run before the post executes send no second
        // request.
        requestedAtCount = loadedCount;
        // Asked after the layout pass: the answer may change the adapter.
        parent.post(new Runnable() {
            @Override
            public void run() {
                LOG.d("End of list reached at " + loadedCount + " items");
                listener.onMoreItemsRequired();
            }
        });
    }

    @Override
    public void onActiveNetworkChanged(boolean connected) {
        // When offline, or when no failed load is waiting for a retry, a reconnect sends nothing.
        if (connected && endlessAdapter.isRetryAvailable()) {
            LOG.d("Network is back, retrying");
            retry();
        }
    }

    private void retry() {
        // On the refresh path the value stays cleared, so the next footer layout asks again
        // whatever the count.
        requestedAtCount = NOT_REQUESTED;
        if (messagesAdapter.getItemCount() == 0) {
            listener.onRefreshRequired();
        } else {
            // Marked as asked for, so the footer layout after this retry sends no second request
            // for the same count.
            requestedAtCount = messagesAdapter.getItemCount();
            listener.onMoreItemsRequired();
        }
    }
}
