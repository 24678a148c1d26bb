/*
 * Fragment that loads the mails of one list for the read screen's pager and acts as the pager's
 * headers loader. loadHeaders creates the load use case once, from the list params the subclass
 * supplies, with the activity's accessibility error delegate in the access callback holder. The
 * use case's listener stores the more-state and puts the mails into headersSource, which the pager
 * reads. Refresh and load-more requests go to the same use case, and onDestroy releases it. The
 * params, use case and interactor factory are made on first use and kept.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import ru.pelraro.interactor.InteractorFactory;
import ru.pelraro.interactor.InteractorFactoryCreator;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.PersistentHolderAccessor;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.folders.interactor.ItemHeaderInfoBuilder;
import ru.pelraro.logic.folders.interactor.ItemsListParams;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.usecase.LoadItemsUseCase;
import ru.pelraro.logic.usecase.LoadMoreState;
import ru.pelraro.logic.usecase.RefreshResult;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.ui.fragments.InteractorAccessor;
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.adapter.EndlessViewPagerAdapter;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterWrapper;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * The fragment without a view that loads, for a read screen, the mails of the list the mail was
 * opened from, under the screen's access checks: the read screen pages through them. It draws no
 * list, so the list's rows get no binder, quick actions or edit mode.
 */
@LogConfig(logTag = "ReadMailsAccessorFragment")
public abstract class ReadMailsAccessorFragment extends Hilt_ReadMailsAccessorFragment
        implements EndlessViewPagerAdapter.HeadersLoader {
    private static final Log LOG = Log.getLog(ReadMailsAccessorFragment.class);

    /**
     * Holds the loaded mails for the pager; its item count is the offset used when loading more.
     */
    private final BaseMailMessagesAdapter<MailListItem<?>> headersSource = new BaseMailMessagesAdapter<>();
    private final ItemHeaderInfoBuilder headerInfoBuilder = new ItemHeaderInfoBuilder();
    @Nullable
    private ItemsListParams<?> params;
    @Nullable
    private LoadItemsUseCase<?> useCase;
    @Nullable
    private LoadMoreState loadMoreState;
    @Nullable
    private InteractorFactory interactorFactory;

    /**
     * The list the read screen pages through.
     */
    @NonNull
    protected abstract ItemsListParams<?> createItemsListParams();

    /**
     * Starts loading the list, once.
     */
    public void loadHeaders() {
        // A second call while the use case lives does nothing, so the load and its listener are
        // never doubled. After onDestroy clears the use case, a new call would start a fresh load.
        if (useCase != null) {
            return;
        }
        ItemsListParams<?> listParams = getItemsListParams();
        LOG.d("Load headers of " + listParams);
        // The accessor ties the load to the access callback holder and the app's data manager;
        // which use case is made depends on the params subclass.
        useCase = listParams.createUseCase(new PersistentHolderAccessor(createCallBackHolder(), getDataManager()));
        // Results come back through HeadersListener, which writes into this fragment's fields.
        useCase.load(new HeadersListener());
    }

    @NonNull
    private ItemsListParams<?> getItemsListParams() {
        if (params == null) {
            params = createItemsListParams();
        }
        return params;
    }

    @NonNull
    private AccessCallBackHolder createCallBackHolder() {
        FragmentActivity activity = getActivity();
        // The activity's accessibility error delegate is passed only when the activity provides
        // one; otherwise both holder arguments are null.
        return new AccessCallBackHolder(activity instanceof AccessibilityErrorDelegateProvider
                ? ((AccessibilityErrorDelegateProvider) activity).getAccessibilityErrorDelegate() : null, null);
    }

    @NonNull
    public CommonDataManager getDataManager() {
        // requireContext throws if the fragment is not attached, so loadHeaders must run after
        // attach.
        return CommonDataManager.getInstance(requireContext());
    }

    /**
     * The loaded mails.
     */
    @NonNull
    public BaseMailMessagesAdapter<MailListItem<?>> getHeadersSource() {
        return headersSource;
    }

    /**
     * Nothing is shown among the mails.
     */
    @NonNull
    public BannersAdapterWrapper.AdapterConfiguration[] getListConfiguration() {
        return new BannersAdapterWrapper.AdapterConfiguration[0];
    }

    @Nullable
    public QuickActionsAdapter.OnQaOpenListener<QuickActionsAdapter.QaHolder> getThreadActionHandler() {
        return null;
    }

    @Nullable
    public ViewTypeFactoryCreator getItemBinder() {
        return null;
    }

    @Nullable
    public AdapterEventsService.OnEditModeStateChangedListener getSelectionProvider() {
        return null;
    }

    @NonNull
    public EndlessViewPagerAdapter.HeadersLoader getHeadersLoader() {
        return this;
    }

    @Override
    public boolean isMoreAvailable() {
        // Before the first result there is no state, so more is assumed to be available; after
        // that, the use case's latest state decides.
        return loadMoreState == null || loadMoreState.isMoreAvailable();
    }

    @Nullable
    @Override
    public HeaderInfo getHeaderInfo(@NonNull MailListItem<?> item) {
        // Built against the same params as the load, so a header refers to the list being paged.
        return headerInfoBuilder.build(item, getItemsListParams());
    }

    @Override
    public void onRefreshRequired() {
        // Refresh and load-more requests that come before loadHeaders or after onDestroy are
        // ignored.
        if (useCase != null) {
            useCase.refresh();
        }
    }

    @Override
    public void onMoreItemsRequired() {
        if (useCase != null) {
            // The current item count is the offset: with 40 mails loaded, the next page is asked
            // for from 40.
            useCase.loadMore(headersSource.getItemCount());
        }
    }

    /**
     * An undone operation puts its mails back: the list is read again.
     */
    @Override
    public void handleUndoIntent(@Nullable Intent intent) {
        // Only an intent carrying the undo extra triggers a refresh; a null intent or any other
        // intent is ignored.
        if (intent != null && intent.hasExtra("extra_undo")) {
            onRefreshRequired();
        }
    }

    @Nullable
    @Override
    public Long getFolderId() {
        return getItemsListParams().getFolderId();
    }

    @NonNull
    @Override
    public InteractorAccessor getAccessor() {
        // Throws ClassCastException unless the host activity implements AccessorHolder.
        return ((AccessorHolder) requireActivity()).getInteractorAccessor();
    }

    @NonNull
    @Override
    public InteractorFactory getInteractorFactory() {
        // Built once and cached; the first call needs the fragment to be attached.
        if (interactorFactory == null) {
            interactorFactory = InteractorFactoryCreator.create(requireContext(), InteractorObtainers.from(this), getAccessor());
        }
        return interactorFactory;
    }

    @NonNull
    @Override
    public ViewModels getViewModels() {
        // Each call of the returned supplier asks a ViewModelProvider scoped to this fragment,
        // which gives the same EditViewModel for as long as the fragment lives.
        return () -> new ViewModelProvider(this).get(EditViewModel.class);
    }

    @Override
    public void onDestroy() {
        // Releasing and clearing the use case stops further callbacks into the fragment and lets a
        // later loadHeaders start over.
        if (useCase != null) {
            useCase.release();
            useCase = null;
        }
        super.onDestroy();
    }

    private class HeadersListener implements LoadItemsUseCase.Listener {
        @Override
        public void onItemsChanged(@NonNull List<MailListItem<?>> items, @NonNull LoadMoreState more) {
            // Set before the items, whose change the pager reads it on.
            loadMoreState = more;
            headersSource.setItems(items);
        }

        @Override
        public void onRefreshingChanged(boolean refreshing) {
        }

        @Override
        public void onRefreshResult(@NonNull RefreshResult result) {
            LOG.d("Headers refreshed: " + result);
        }

        @Override
        public void onLoadingCanceled() {
            // A canceled load is not shown as an empty list; finish() from the base class handles
            // it instead.
            finish();
        }
    }
}
