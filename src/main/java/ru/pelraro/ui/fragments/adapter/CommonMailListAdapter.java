/*
 * Builds a folder's mail list from its parts: the headers adapter is wrapped in a
 * BannersAdapterWrapper, with or without a banners adapter, and the optional listeners are
 * installed during construction. After that the composite adapter goes to the RecyclerView, while
 * mail counts, single mails and data observers come straight from the headers adapter, so
 * positions there count mails only.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterWrapper;
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;

/**
 * The mail list of a folder as its screens share it: the mails of the headers source, with the
 * banners of the banners adapter (when there is one) and the configured items among them, in one
 * composite adapter. The parts that only a drawn list needs (the quick actions of its rows, its
 * row factory, who follows its edit mode) are optional: a screen that pages through the mails
 * without drawing the list gives none.
 */
public class CommonMailListAdapter {
    /**
     * Kept beside the wrapper so that mail counts and positions leave out banner and configured
     * rows.
     */
    @NonNull
    private final BaseMailMessagesAdapter<MailListItem<?>> headersSource;
    @NonNull
    private final BannersAdapterWrapper wrappedAdapter;
    @NonNull
    private final MetaThreadActionListener metaThreadActionListener;

    /**
     * @param context                  the context of the screen the list is on
     * @param headersSource            the loaded mails
     * @param bannersAdapter           the banners shown among the mails; null for none
     * @param metaThreadActionListener what the meta-thread rows of the list tell their actions to
     * @param listConfiguration        the other items shown among the mails
     * @param threadActionHandler      told when the quick actions of a row open or close; may be null
     * @param itemBinder               makes the rows; null when the list is not drawn
     * @param selectionProvider        told when the list enters or leaves edit mode; may be null
     */
    public CommonMailListAdapter(@NonNull Context context,
                                 @NonNull BaseMailMessagesAdapter<MailListItem<?>> headersSource,
                                 @Nullable BannersAdapterOld bannersAdapter,
                                 @NonNull MetaThreadActionListener metaThreadActionListener,
                                 @NonNull BannersAdapterWrapper.AdapterConfiguration[] listConfiguration,
                                 @Nullable QuickActionsAdapter.OnQaOpenListener<QuickActionsAdapter.QaHolder> threadActionHandler,
                                 @Nullable ViewTypeFactoryCreator itemBinder,
                                 @Nullable AdapterEventsService.OnEditModeStateChangedListener selectionProvider) {
        this.headersSource = headersSource;
        this.metaThreadActionListener = metaThreadActionListener;
        // The choice of constructor depends only on whether a banners adapter is given;
        // listConfiguration goes to both.
        this.wrappedAdapter = bannersAdapter == null
                ? new BannersAdapterWrapper(headersSource, listConfiguration)
                : new BannersAdapterWrapper(headersSource, bannersAdapter, listConfiguration);
        // Set even when null, which clears any listener already on the headers adapter.
        headersSource.setOnQaOpenListener(threadActionHandler);
        // When skipped, the headers adapter keeps whatever factory it had; with none, laying out
        // its rows throws IllegalStateException.
        if (itemBinder != null) {
            headersSource.setViewTypeFactoryCreator(itemBinder);
        }
        if (selectionProvider != null) {
            // Edit mode events come from the wrapper's events service, so the listener is added
            // there and not to the headers adapter.
            wrappedAdapter.getEventsService().addLifecycleListener(selectionProvider);
        }
    }

    /**
     * The composite adapter of the list; its events service tells the list's parts of its events.
     */
    @NonNull
    public RecyclerView.Adapter<RecyclerView.ViewHolder> getWrappedAdapter() {
        // Typed as a plain adapter, which keeps the wrapper's own methods out of callers' reach.
        return wrappedAdapter;
    }

    @NonNull
    public MetaThreadActionListener getMetaThreadActionListener() {
        return metaThreadActionListener;
    }

    /**
     * The number of loaded mails.
     */
    public int getMailsCount() {
        // Counts only the headers adapter, not the banner or configured rows of the composite
        // list.
        return headersSource.getItemCount();
    }

    @NonNull
    public MailListItem<?> getMail(int position) {
        // The position is a mail index, not a position in the composite list; a value out of range
        // throws.
        return headersSource.getItem(position);
    }

    /**
     * Told when the loaded mails change.
     */
    public void registerMailsObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        // Observes the headers adapter, so banner rows inserted into the composite list are not
        // reported.
        headersSource.registerAdapterDataObserver(observer);
    }

    public void unregisterMailsObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        headersSource.unregisterAdapterDataObserver(observer);
    }

    /**
     * The list is no longer shown: its parts are told nothing more.
     */
    public void release() {
        wrappedAdapter.release();
    }
}
