/*
 * Floating reply button whose menu expands into reply-all and forward items. The menu state,
 * visibility and enabled flags live in fields, so they survive the view being destroyed, and
 * render() replays them when onCreateView builds the views again. MenuStateController is the only
 * path that changes the state: it applies the matching state object, re-renders, and toggles the
 * accessibility of the activity's root. Every action collapses the menu first and then asks
 * findReplyable which target the activity offers.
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

import ru.pelraro.ui.CurrentMailViewFragmentInterface;

/**
 * The floating reply menu: a button that expands it into reply to all and forward over the dimmed
 * screen, and then replies itself. The actions go to what the screen answers: the shown mail on
 * the read screen, the screen itself when it answers (the thread screen), else the mail view
 * beside the list.
 */
public class ReplyMenuFragment extends BaseReplyMenuFragment {
    private final MenuStateController menuStateController = new MenuStateController();
    private View root;
    private View fabView;
    private View overlay;
    private View itemsContainer;
    private Item replyAllItem;
    private Item forwardItem;
    /**
     * Holds one of the base class's MENU_STATE_* values; it is kept across view recreation and
     * applied again in onCreateView.
     */
    private int menuState = MENU_STATE_COLLAPSED;
    /**
     * False until applyMenuState shows the menu, so a fresh fragment renders hidden.
     */
    private boolean shown;
    /**
     * Both actions are enabled until applyMenuState says otherwise.
     */
    private boolean replyEnabled = true;
    private boolean forwardEnabled = true;

    /**
     * What the menu of the activity answers; null when it has nothing to answer.
     */
    @Nullable
    public static Replyable findReplyable(@Nullable Activity activity) {
        // The read screen check comes first, so a read screen activity that is also Replyable
        // still routes to its current mail fragment.
        if (activity instanceof ReplyMenuInterface && ((ReplyMenuInterface) activity).isReadScreen()
                && activity instanceof CurrentMailViewFragmentInterface) {
            return ((CurrentMailViewFragmentInterface) activity).getCurrentFragment();
        }
        if (activity instanceof Replyable) {
            return (Replyable) activity;
        }
        // Last resort for a screen that shows the mail beside the list.
        if (activity instanceof CurrentMailViewFragmentInterface) {
            return ((CurrentMailViewFragmentInterface) activity).getCurrentFragment();
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The views are looked up once here and kept until the next onCreateView.
        root = inflater.inflate(R.layout.reply_menu_fragment, container, false);
        fabView = root.findViewById(R.id.reply_menu_fab);
        overlay = root.findViewById(R.id.reply_menu_overlay);
        itemsContainer = root.findViewById(R.id.reply_menu_items);
        replyAllItem = new Item(root.findViewById(R.id.reply_menu_reply_all));
        forwardItem = new Item(root.findViewById(R.id.reply_menu_forward));
        replyAllItem.getView().setOnClickListener(v -> onAction(Action.REPLY_ALL));
        forwardItem.getView().setOnClickListener(v -> onAction(Action.FORWARD));
        // Replays the kept state into the new views; the controller's state object lays them out
        // as expanded or collapsed.
        if (menuState == MENU_STATE_EXPANDED) {
            menuStateController.expand();
        } else {
            menuStateController.collapse();
        }
        render();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only root is cleared, and render, alignTo and the controller check only root, so they
        // skip all view work until the views are built again.
        root = null;
    }

    @NonNull
    @Override
    public Mode getMode() {
        return Mode.FLOATING_ACTION_BUTTON;
    }

    @Override
    public int getMenuState() {
        return menuState;
    }

    @Override
    public void applyMenuState(boolean shown, boolean replyEnabled, boolean forwardEnabled) {
        // The flags are stored even without a view, so render applies them later.
        this.shown = shown;
        this.replyEnabled = replyEnabled;
        this.forwardEnabled = forwardEnabled;
        // Hiding the menu also collapses it, so it comes back collapsed with the overlay gone.
        if (!shown) {
            menuStateController.collapse();
        }
        render();
    }

    @Override
    public boolean collapse() {
        // Read before collapsing; true tells the caller that an expanded menu was closed.
        boolean expanded = menuState == MENU_STATE_EXPANDED;
        menuStateController.collapse();
        return expanded;
    }

    /**
     * Keeps the menu's button at the bottom of the view it floats over.
     */
    public void alignTo(@NonNull View container) {
        // There is nothing to align before the view exists or after it is destroyed.
        if (root == null) {
            return;
        }
        int[] containerLocation = new int[2];
        int[] rootLocation = new int[2];
        container.getLocationInWindow(containerLocation);
        root.getLocationInWindow(rootLocation);
        int containerBottom = containerLocation[1] + container.getHeight();
        // The current translation is added back so the untranslated bottom is compared. For
        // example, with a container bottom of 1800, a root top of 1500, a translation of 40 and a
        // height of 200, the untranslated bottom is 1660, giving a new translation of 140. A
        // repeated call on an unchanged layout gives the same value.
        int rootBottom = rootLocation[1] - (int) root.getTranslationY() + root.getHeight();
        root.setTranslationY(containerBottom - rootBottom);
    }

    public View getFabView() {
        return fabView;
    }

    public View getOverlay() {
        return overlay;
    }

    public Item getReplyAllItem() {
        return replyAllItem;
    }

    public Item getForwardItem() {
        return forwardItem;
    }

    public MenuStateController getMenuStateController() {
        return menuStateController;
    }

    /**
     * Replies, in the expanded state.
     */
    public View.OnClickListener getReplyListener() {
        // Returns a new listener on each call; it goes through onAction, which collapses the menu
        // first.
        return v -> onAction(Action.REPLY);
    }

    private void render() {
        if (root == null) {
            return;
        }
        // A hidden menu leaves the root GONE whatever its state; the overlay and the items show
        // only while expanded.
        root.setVisibility(shown ? View.VISIBLE : View.GONE);
        boolean expanded = menuState == MENU_STATE_EXPANDED;
        overlay.setVisibility(expanded ? View.VISIBLE : View.GONE);
        itemsContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
        replyAllItem.getView().setEnabled(replyEnabled);
        forwardItem.getView().setEnabled(forwardEnabled);
        // The button stays enabled while either action is, and is disabled only when both are off.
        fabView.setEnabled(replyEnabled || forwardEnabled);
    }

    private void onAction(Action action) {
        // Collapsing first means the menu closes even when no target is found, in which case the
        // tap does nothing else.
        menuStateController.collapse();
        Replyable replyable = findReplyable(getActivity());
        if (replyable == null) {
            return;
        }
        switch (action) {
            case REPLY:
                replyable.reply();
                break;
            case REPLY_ALL:
                replyable.replyAll();
                break;
            case FORWARD:
                replyable.onForward();
                break;
        }
    }

    private enum Action {
        REPLY, REPLY_ALL, FORWARD
    }

    /**
     * An action of the expanded menu.
     */
    public static class Item {
        private final View view;

        Item(@NonNull View view) {
            this.view = view;
        }

        @NonNull
        public View getView() {
            return view;
        }
    }

    /**
     * Moves the menu between its collapsed and expanded states; the screen's content is hidden
     * from accessibility while the menu is expanded.
     */
    public class MenuStateController {
        /**
         * The listeners are made once, so callers always get the same instances.
         */
        private final View.OnClickListener expandListener = v -> expand();
        private final View.OnClickListener collapseListener = v -> collapse();

        public View.OnClickListener getExpandListener() {
            return expandListener;
        }

        public View.OnClickListener getCollapseListener() {
            return collapseListener;
        }

        void expand() {
            // The state object gets the fragment so it can lay out the fragment's views for that
            // state.
            setState(MENU_STATE_EXPANDED, new ExpandedMenuState(ReplyMenuFragment.this));
        }

        void collapse() {
            setState(MENU_STATE_COLLAPSED, new CollapsedMenuState(ReplyMenuFragment.this));
        }

        private void setState(int state, FloatingMenuState menuState) {
            // Computed before the write, so accessibility is toggled only on a real change, while
            // a repeated collapse still re-renders.
            boolean changed = ReplyMenuFragment.this.menuState != state;
            ReplyMenuFragment.this.menuState = state;
            // Without a view the state is only recorded; onCreateView applies it later.
            if (root != null) {
                menuState.applyState();
                render();
            }
            Activity activity = getActivity();
            // Only activities that implement the accessibility interface are told: the screen
            // behind is hidden while the menu is expanded and shown again on collapse.
            if (changed && activity instanceof AccessibilityVisibilityInterface) {
                if (state == MENU_STATE_EXPANDED) {
                    ((AccessibilityVisibilityInterface) activity).hideRootFromAccessibility();
                } else {
                    ((AccessibilityVisibilityInterface) activity).showRootToAccessibility();
                }
            }
        }
    }
}
