/*
 * Follows which mail rows are on screen and passes their ids to the data manager. Each draw pass
 * walks the list's attached children in child order. It keeps the non-null ids of the children
 * whose holders implement MailHolder. It calls updatePrefetchIds only when that ordered list
 * differs from the last one sent, so redraws that leave the visible mails unchanged cause no call.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Hands the ids of the mails shown on the list to the data manager's prefetcher, so that their
 * contents are loaded before the user opens them. Added to the list as an item decoration, it
 * looks at the rows after each layout and passes the ids on when they differ from the last ones.
 */
public class MailContentsPrefetchDecoration extends RecyclerView.ItemDecoration {

    /**
     * A row that shows one mail.
     */
    public interface MailHolder {
        /**
         * The id of the mail the row shows; null when it shows none yet.
         */
        @Nullable
        String getMailId();
    }

    @NonNull
    private final CommonDataManager dataManager;
    /**
     * The ids sent last. It starts empty, so a first pass with no mail rows sends nothing.
     */
    @NonNull
    private List<String> shownIds = new ArrayList<>();

    public MailContentsPrefetchDecoration(@NonNull CommonDataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * onDrawOver runs after the children are drawn, on every frame the list redraws, so this pass
     * repeats often; it only reads holders and compares lists.
     */
    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            if (holder instanceof MailHolder) {
                String mailId = ((MailHolder) holder).getMailId();
                if (mailId != null) {
                    ids.add(mailId);
                }
            }
        }
        // List equality checks order as well as content: the same mails in another order, e.g. [a,
        // b] and then [b, a], count as a change and are sent again.
        if (!ids.equals(shownIds)) {
            shownIds = ids;
            // A fresh copy is passed, so the manager never holds the list object kept in shownIds.
            dataManager.updatePrefetchIds(new ArrayList<>(ids));
        }
    }
}
