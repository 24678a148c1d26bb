/*
 * Builds the bottom-line reply menu from its layout and routes each button. Reply, reply all and
 * forward go to the Replyable that ReplyMenuFragment finds from the activity; close goes to the
 * activity if it implements ReplyMenuInterface. The flags from applyMenuState are stored in fields
 * and drawn by render. render runs both when the flags change and when the view is created, so
 * state set before the view exists is applied later.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

/**
 * The reply menu as a line at the bottom of a mail shown beside the list: reply, reply to all,
 * forward, and close, which asks the screen to close the mail. It has no expanded state.
 */
public class BottomLineReplyMenuFragment extends BaseReplyMenuFragment {
    private View root;
    private View replyView;
    private View replyAllView;
    private View forwardView;
    private boolean shown;
    /**
     * Reply and forward start enabled, and the menu starts hidden until applyMenuState says
     * otherwise.
     */
    private boolean replyEnabled = true;
    private boolean forwardEnabled = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.bottom_line_reply_menu_fragment, container, false);
        replyView = root.findViewById(R.id.reply_menu_reply);
        replyAllView = root.findViewById(R.id.reply_menu_reply_all);
        forwardView = root.findViewById(R.id.reply_menu_forward);
        replyView.setOnClickListener(v -> {
            // Looked up on every click rather than kept, so a click does nothing when no Replyable
            // is found.
            Replyable replyable = ReplyMenuFragment.findReplyable(getActivity());
            if (replyable != null) {
                replyable.reply();
            }
        });
        replyAllView.setOnClickListener(v -> {
            Replyable replyable = ReplyMenuFragment.findReplyable(getActivity());
            if (replyable != null) {
                replyable.replyAll();
            }
        });
        forwardView.setOnClickListener(v -> {
            Replyable replyable = ReplyMenuFragment.findReplyable(getActivity());
            if (replyable != null) {
                replyable.onForward();
            }
        });
        root.findViewById(R.id.reply_menu_close).setOnClickListener(v -> {
            Activity activity = getActivity();
            // When the activity does not implement ReplyMenuInterface, close is a no-op.
            if (activity instanceof ReplyMenuInterface) {
                ((ReplyMenuInterface) activity).onCloseRequested();
            }
        });
        // Applies flags that were stored before the view existed, such as shown being set to true
        // while there was no view.
        render();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing root makes render a no-op until the next onCreateView. The child view fields
        // keep their old values, but render reads them only once root is set again.
        root = null;
    }

    @NonNull
    @Override
    public Mode getMode() {
        return Mode.BOTTOM_LINE;
    }

    @Override
    public int getMenuState() {
        // Always collapsed, because this menu has no expanded form.
        return MENU_STATE_COLLAPSED;
    }

    @Override
    public void applyMenuState(boolean shown, boolean replyEnabled, boolean forwardEnabled) {
        this.shown = shown;
        this.replyEnabled = replyEnabled;
        this.forwardEnabled = forwardEnabled;
        render();
    }

    @Override
    public boolean collapse() {
        // There is nothing to collapse, so callers always learn that no collapse happened.
        return false;
    }

    private void render() {
        if (root == null) {
            return;
        }
        // Hiding uses GONE, so the line takes no room in the layout while it is not shown.
        root.setVisibility(shown ? View.VISIBLE : View.GONE);
        replyView.setEnabled(replyEnabled);
        // Reply all follows the reply flag; it has no flag of its own.
        replyAllView.setEnabled(replyEnabled);
        forwardView.setEnabled(forwardEnabled);
    }
}
