/*
 * Lets the rows of a folder banners adapter live in a list built on QuickActionsAdapter. Counts,
 * view types and ids come straight from the banners adapter, so positions here are its positions
 * and the wrapper keeps no banner data of its own. A row is made in two calls: createItemView asks
 * the banners adapter for a holder and keeps it in createdHolder, and createViewHolder pairs that
 * holder with the QuickActionView around it, so each createViewHolder must follow the
 * createItemView of the same row. Bind, attach, detach and recycle calls are passed on to the
 * inner banner holder.
 */
package ru.pelraro.ui.fragments.adapter.ad.wrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import ru.pelraro.ads.model.data.FolderBanner;
import ru.pelraro.ads.ui.folder.BannersAdapter;
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.adapter.RelativePositionViewHolder;
import ru.pelraro.ui.fragments.view.quickactions.ActionsAdapter;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionView;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;

/**
 * Shows the rows of the folder banners adapter in a mail list whose rows have quick actions: each
 * banner row sits in a {@link QuickActionView}. Folder banners offer no quick actions of their
 * own; entering edit mode closes the open ones of the list, and taking the banners away empties it.
 */
public class BannersAdapterWrapper extends QuickActionsAdapter<BannersAdapterWrapper.QaHolderWrapper>
        implements AdapterEventsService.OnEditModeStateChangedListener, AdapterEventsService.OnResetListener {

    @NonNull
    private final BannersAdapter bannersAdapter;
    /**
     * The holder of the banners adapter made for the row being made.
     */
    private FolderBannerHolder createdHolder;

    public BannersAdapterWrapper(@NonNull Context context, @NonNull BannersAdapter bannersAdapter) {
        super(context);
        this.bannersAdapter = bannersAdapter;
        // Ids are the banners adapter's ids, so with stable ids RecyclerView can match rows across
        // the full refresh that updateBanners sends; each id must stay with one banner.
        setHasStableIds(true);
    }

    /**
     * Shows the banners in place of those shown before.
     */
    public void updateBanners(@NonNull List<FolderBanner> banners) {
        bannersAdapter.setBanners(banners);
        // Needed because the wrapper reads count and ids live from the banners adapter; an empty
        // list leaves zero rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bannersAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return bannersAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return bannersAdapter.getItemId(position);
    }

    @Override
    public Object getStableItemId(int position) {
        // The same long id RecyclerView uses, boxed as an object, so the quick-actions base and
        // RecyclerView key a row alike.
        return getItemId(position);
    }

    @Override
    public ActionsAdapter createActionsAdapter(int position, QuickActionsRecycler recycler) {
        // An empty action list, so a banner row has no quick actions to open.
        return new ActionsAdapterImpl(Collections.emptyList(), recycler);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // Kept only until createViewHolder for this row reads it.
        createdHolder = bannersAdapter.onCreateViewHolder(parent, viewType);
        return createdHolder.itemView;
    }

    @Override
    public QaHolderWrapper createViewHolder(QuickActionView itemView, int viewType) {
        return new QaHolderWrapper(itemView, createdHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull QaHolderWrapper holder, int position) {
        // The base binds its quick-actions part first; the banner then binds into the inner holder
        // at the same position.
        super.onBindViewHolder(holder, position);
        bannersAdapter.onBindViewHolder(holder.bannerHolder, position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull QaHolderWrapper holder) {
        bannersAdapter.onViewAttachedToWindow(holder.bannerHolder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull QaHolderWrapper holder) {
        bannersAdapter.onViewDetachedFromWindow(holder.bannerHolder);
    }

    @Override
    public void onViewRecycled(@NonNull QaHolderWrapper holder) {
        super.onViewRecycled(holder);
        bannersAdapter.onViewRecycled(holder.bannerHolder);
    }

    @Override
    public void onEditModeStateChanged(boolean editMode, boolean animated) {
        if (editMode) {
            // Only entering edit mode acts; leaving it, animated or not, changes nothing.
            closeQuickActions();
        }
    }

    @Override
    public void onReset() {
        // Goes through updateBanners so the list is notified of the now empty set.
        updateBanners(Collections.emptyList());
    }

    /**
     * A banner row in its quick actions row.
     */
    public static class QaHolderWrapper extends QuickActionsAdapter.QaHolder implements RelativePositionViewHolder {
        @NonNull
        final FolderBannerHolder bannerHolder;
        private int relativePosition;
        private int absolutePosition;

        QaHolderWrapper(@NonNull QuickActionView itemView, @NonNull FolderBannerHolder bannerHolder) {
            super(itemView);
            this.bannerHolder = bannerHolder;
        }

        @NonNull
        public FolderBannerHolder getBannerHolder() {
            return bannerHolder;
        }

        @Override
        public void setRelativePosition(int position) {
            relativePosition = position;
        }

        @Override
        public void setAbsolutePosition(int position) {
            absolutePosition = position;
        }

        public int getRelativePosition() {
            return relativePosition;
        }

        public int getAbsolutePosition() {
            return absolutePosition;
        }
    }
}
