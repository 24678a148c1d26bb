/*
 * Appends one footer row after the rows of a composite adapter and hands every other position,
 * type, id and lifecycle call to that wrapper unchanged. The footer sits at the position equal to
 * the wrapper's count and is served by a FooterHolder, which shows progress or a retry button. Two
 * flags, retryAvailable and moreAvailable, decide whether the footer exists and what it shows, and
 * changing either refreshes everything. A WrapperObserver re-announces the wrapper's changes here,
 * turning structural ones into full refreshes because they can also add or remove the footer.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import ru.pelraro.logic.usecase.LoadMoreState;

/**
 * The adapter set on an endless mail list: the rows of the list's composite adapter followed, while
 * the list has mails, by one footer row. The footer shows progress while more mails can be loaded,
 * or a retry button after a load failed; with neither there is no footer.
 */
public class EndlessRegularAdapter<T extends BaseMailMessagesAdapter<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type of the footer; the composite adapter's own types are other values.
     */
    static final int FOOTER_VIEW_TYPE = Integer.MIN_VALUE + 1;

    @NonNull
    private final Context context;
    /**
     * Supplies every row except the footer; its item count is the footer's position.
     */
    @NonNull
    private final AbstractCompositeAdapter<?> wrapper;
    /**
     * Only its item count is read here: with zero items there is no footer, even while loading or
     * after a failure.
     */
    @NonNull
    private final T adapter;
    /**
     * When true the footer shows the retry button instead of progress; it wins over moreAvailable
     * both in bind and in isMoreAvailable.
     */
    private boolean retryAvailable;
    /**
     * Only the flag of the last LoadMoreState is kept; with retryAvailable false it makes the
     * footer show progress.
     */
    private boolean moreAvailable;
    /**
     * Read on each click by the footer's runnable, so a listener set after footers exist still
     * applies; null makes a click do nothing.
     */
    @Nullable
    private Runnable onRetryClickListener;

    public EndlessRegularAdapter(@NonNull Context context, @NonNull AbstractCompositeAdapter<?> wrapper, @NonNull T adapter) {
        this.context = context;
        this.wrapper = wrapper;
        this.adapter = adapter;
        // setHasStableIds throws once an observer is registered, so the wrapper's setting is
        // copied here in the constructor, before the list can observe this adapter.
        setHasStableIds(wrapper.hasStableIds());
        // From here on every change the wrapper announces is re-announced by this adapter through
        // WrapperObserver.
        wrapper.registerAdapterDataObserver(new WrapperObserver());
    }

    /**
     * Whether a failed load can be retried; the footer then offers the retry.
     */
    public void setRetryAvailable(boolean retryAvailable) {
        // Only a real change refreshes, and it is a full refresh because the footer may appear,
        // disappear or switch between progress and retry.
        if (this.retryAvailable != retryAvailable) {
            this.retryAvailable = retryAvailable;
            notifyDataSetChanged();
        }
    }

    public boolean isRetryAvailable() {
        return retryAvailable;
    }

    public void setLoadMoreState(@NonNull LoadMoreState loadMoreState) {
        boolean more = loadMoreState.isMoreAvailable();
        // Repeated states with the same flag cause no refresh.
        if (moreAvailable != more) {
            moreAvailable = more;
            notifyDataSetChanged();
        }
    }

    /**
     * Whether more mails can be loaded after the loaded ones, and no failed load waits for a retry.
     */
    public boolean isMoreAvailable() {
        // For example moreAvailable true with retryAvailable true gives false: the failed load
        // must be retried before paging goes on.
        return moreAvailable && !retryAvailable;
    }

    void setOnRetryClickListener(@Nullable Runnable listener) {
        onRetryClickListener = listener;
    }

    private boolean hasFooter() {
        // Either flag adds the footer, but only once the mails adapter has at least one item.
        return adapter.getItemCount() > 0 && (retryAvailable || moreAvailable);
    }

    @Override
    public int getItemCount() {
        // For example 20 wrapper rows with a footer give 21, the footer at position 20.
        return wrapper.getItemCount() + (hasFooter() ? 1 : 0);
    }

    private boolean isFooter(int position) {
        // Every position below the wrapper's count belongs to the wrapper; only the one just past
        // it can be the footer.
        return hasFooter() && position == wrapper.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? FOOTER_VIEW_TYPE : wrapper.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // A fixed id, so with stable ids the footer keeps its holder across the full refreshes
        // this adapter issues.
        return isFooter(position) ? Long.MIN_VALUE : wrapper.getItemId(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footer holders are built in code on a new FrameLayout from the adapter's context rather
        // than inflated into parent.
        if (viewType == FOOTER_VIEW_TYPE) {
            return new FooterHolder(new FrameLayout(context), new Runnable() {
                @Override
                public void run() {
                    // The listener field is read at click time rather than captured when the
                    // holder is built.
                    if (onRetryClickListener != null) {
                        onRetryClickListener.run();
                    }
                }
            });
        }
        // Every other type belongs to the wrapper, which creates its own holders.
        return wrapper.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, and the footer is bound with the current retry flag, so a
        // refresh switches it between progress and retry.
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).bind(retryAvailable);
        } else {
            wrapper.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Footer holders never reach the wrapper, which only knows holders it created itself.
        if (!(holder instanceof FooterHolder)) {
            wrapper.onViewRecycled(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) {
            wrapper.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) {
            wrapper.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The wrapper learns of the RecyclerView only through these forwarded calls, since this
        // adapter is the one set on it.
        wrapper.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        wrapper.onDetachedFromRecyclerView(recyclerView);
    }


    /**
     * A full-width frame holding a progress bar and a retry button stacked in its centre; bind
     * keeps exactly one of them visible.
     */
    private static class FooterHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progress;
        private final Button retry;

        FooterHolder(@NonNull FrameLayout root, @NonNull final Runnable onRetryClick) {
            super(root);
            // The root is created without a parent, so it gets RecyclerView layout params here:
            // full width, height of its content.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            FrameLayout.LayoutParams centered = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            progress = new ProgressBar(root.getContext());
            root.addView(progress, centered);
            retry = new Button(root.getContext());
            retry.setText(R.string.mails_list_retry);
            retry.setOnClickListener(v -> onRetryClick.run());
            // The button gets its own copy of the centred params instead of sharing the progress
            // bar's object.
            root.addView(retry, new FrameLayout.LayoutParams(centered));
        }

        void bind(boolean showRetry) {
            // showRetry true hides progress and shows the button; false does the reverse.
            progress.setVisibility(showRetry ? android.view.View.GONE : android.view.View.VISIBLE);
            retry.setVisibility(showRetry ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    /**
     * The footer follows the wrapper's rows, so their positions are the same here.
     */
    private class WrapperObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // The row count does not change, so the footer stays, and the changed rows keep their
            // positions.
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Inserting into an empty list may add the footer too.
            notifyDataSetChanged();
        }

        /**
         * A removal may empty the list and so drop the footer; a full refresh keeps the counts
         * consistent.
         */
        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    }
}
