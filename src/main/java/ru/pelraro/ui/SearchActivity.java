/*
 * Shows search results as a list. onCreate reads the MailboxSearch from the intent, builds list
 * params and a load use case from it, and the use case pushes items to the adapter through
 * ResultsListener. A row tap builds a header from the item and the params and starts the screen
 * that the header's intent names. onDestroy releases the use case, and a cancelled load finishes
 * the screen.
 */
package ru.pelraro.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.PersistentHolderAccessor;
import ru.pelraro.logic.folders.interactor.ItemHeaderInfoBuilder;
import ru.pelraro.logic.folders.interactor.SearchItemsListParams;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.usecase.LoadItemsUseCase;
import ru.pelraro.logic.usecase.LoadMoreState;
import ru.pelraro.logic.usecase.RefreshResult;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.mailbox.MailRowsFactory;

/**
 * The mails a search finds ("extra_search_query", of the kind "extra_search_type"), as a list; a
 * tap on one opens it in the read screen.
 */
@AndroidEntryPoint
public class SearchActivity extends Hilt_SearchActivity implements MailRowsFactory.RowListener {
    /**
     * Its rows come from a MailRowsFactory that onCreate binds to this activity as the row
     * listener.
     */
    private final BaseMailMessagesAdapter<MailListItem<?>> adapter = new BaseMailMessagesAdapter<>();
    private final ItemHeaderInfoBuilder headerInfoBuilder = new ItemHeaderInfoBuilder();
    /**
     * Null when the intent carried no search. In that case nothing loads and row taps do nothing.
     */
    @Nullable
    private SearchItemsListParams params;
    /**
     * Owned by this screen: made in onCreate and released in onDestroy.
     */
    @Nullable
    private LoadItemsUseCase<?> useCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter.setViewTypeFactoryCreator(mails -> new MailRowsFactory(this));
        list.setAdapter(adapter);
        // A missing extra leaves the list empty. An extra of another serializable type would fail
        // this cast with ClassCastException.
        MailboxSearch search = (MailboxSearch) getIntent().getSerializableExtra("extra_search_query");
        if (search != null) {
            params = new SearchItemsListParams(search);
            // Loading goes through the screen's accessibility error delegate and data manager. The
            // second argument of the callback holder is null.
            useCase = params.createUseCase(new PersistentHolderAccessor(
                    new AccessCallBackHolder(getAccessibilityErrorDelegate(), null), getDataManager()));
            useCase.load(new ResultsListener());
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers screens opened without a search. Setting the field to null means
        // the use case is released only once.
        if (useCase != null) {
            useCase.release();
            useCase = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRowClick(@NonNull MailListItem<?> item) {
        // The builder may return null for an item, and then the tap does nothing.
        HeaderInfo header = params == null ? null : headerInfoBuilder.build(item, params);
        if (header != null) {
            startActivity(header.getViewActivityIntent(this));
        }
    }

    /**
     * Long presses are ignored and no row is ever marked, so rows on this screen are never
     * selected.
     */
    @Override
    public void onRowLongClick(@NonNull MailListItem<?> item) {
    }

    @Override
    public boolean isRowMarked(@NonNull MailListItem<?> item) {
        return false;
    }

    private class ResultsListener implements LoadItemsUseCase.Listener {
        @Override
        public void onItemsChanged(@NonNull List<MailListItem<?>> items, @NonNull LoadMoreState loadMoreState) {
            // Each update replaces the adapter's items with the full list. The load-more state is
            // not shown anywhere.
            adapter.setItems(items);
        }

        @Override
        public void onRefreshingChanged(boolean refreshing) {
        }

        @Override
        public void onRefreshResult(@NonNull RefreshResult result) {
        }

        @Override
        public void onLoadingCanceled() {
            // A cancelled load leaves nothing to show, so the screen closes.
            finish();
        }
    }
}
