/*
 * Shows one mail thread as a ThreadMessagesFragment, optionally beside a second pane for an opened
 * message, and drives its reply menu, animated toolbar, snackbars and accessibility hiding. The
 * thread comes from the "thread_representation" intent extra and is mapped once in onCreate; the
 * thread's folder then decides the write and forward grants. Reply, reply-all and forward pick a
 * header (the selected one, else the first thread item) and log analytics. They then wrap a
 * ReplyIntentBuilder in an access event that checks folder access before opening the compose
 * screen. The list fragment is found by tag, and a data observer registered between
 * onResumeFragments and onPause refreshes the reply menu when the list becomes empty or non-empty.
 * Launches from a push change close and back handling.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.RepresentationToThreadModelMapper;
import ru.pelraro.data.entities.ThreadModel;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.ActionBuilder;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.EmptyCallHandler;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.header.HeaderInfoBuilder;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarUpdaterImpl;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment;
import ru.pelraro.ui.fragments.mailbox.BaseReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.BottomLineReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.FloatingMenuInfoHolder;
import ru.pelraro.ui.fragments.mailbox.MailsAbstractFragment;
import ru.pelraro.ui.fragments.mailbox.ReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.Replyable;
import ru.pelraro.ui.fragments.mailbox.ThreadMessagesFragment;
import ru.pelraro.ui.fragments.mailbox.ToolbarConfigurationResolver;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.view.RelativeLayoutPosition;
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.base.CustomToolbarResolver;
import ru.pelraro.ui.fragments.view.toolbar.base.ThemeConfigToolbarConfigurationCreator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerFactory;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;
import ru.pelraro.ui.portal.MailPortalActivity;
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.animation.ToolBarAnimatorImpl;
import ru.pelraro.uikit.animation.ToolbarLayoutAction;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;

@LogConfig(logTag = "ThreadMessagesActivity", logLevel = Level.D)
public class ThreadMessagesActivity extends TwoPanelActivity implements FloatingMenuInfoHolder,
        SetTagInterface, BaseReplyMenuFragment.ReplyMenuInterface, Replyable,
        ViewTreeObserver.OnGlobalLayoutListener, SnackbarUpdater, ToolbarManagerResolver,
        NavigationIconSetter, CustomToolbarResolver, ToolbarConfigurationResolver,
        BaseReplyMenuFragment.AccessibilityVisibilityInterface {

    /**
     * Set by setUpToolbar during onCreate and used by setNavigationIcon; getToolbar looks the view
     * up again instead of returning this field.
     */
    private CustomToolbar toolbar;
    /**
     * Built from the theme toolbar configuration in setUpToolbar; getToolbarConfiguration and
     * getToolbarManager read it.
     */
    private ToolbarManager toolbarManager;
    /**
     * Built once in onCreate from the launch intent. hasGrant reads its actual folder for every
     * reply and forward check.
     */
    private ThreadModel threadModel;
    /**
     * On first creation this is the fragment just added; after recreation it is whatever the
     * fragment manager restored under the "thread_messages_fragment" tag.
     */
    private ThreadMessagesFragment messagesFragment;

    /**
     * Created on first use by getToolbarAnimator and reused afterwards.
     */
    private ToolBarAnimator toolBarAnimator;
    /**
     * Created on first use by getScrollListenerDelegate.
     */
    private MailsScrollListenerDelegate scrollListenerDelegate;
    /**
     * A single instance, so the register call in onResumeFragments and the unregister call in
     * onPause act on the same observer.
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver = new MailHeadersListChangeListener();
    /**
     * Fallback snackbar target, built on the list container; used only when the list fragment
     * cannot be found.
     */
    private SnackbarUpdaterImpl snackbarUpdater;

    @Override
    @Nullable
    public HeaderInfo getHeaderInfo() {
        // With two panes only the explicitly selected header counts, and the result may be null; a
        // single pane falls back to the first thread item.
        if (hasTwoPaneContainer()) {
            return getSelectedHeaderInfo();
        }
        return resolveHeaderInfo();
    }

    @Override
    protected void onHeaderOpened(HeaderInfo headerInfo) {
        super.onHeaderOpened(headerInfo);
        if (messagesFragment != null) {
            // Keeps the list's selection in step with the header opened elsewhere; the null check
            // covers calls before onCreate has assigned the fragment.
            messagesFragment.selectHeader(headerInfo);
        }
    }

    @Override
    public void replyAll() {
        // The grant is checked against the thread's folder, not the selected header's folder.
        if (!hasGrant(GrantsEnum.WRITE)) {
            showActionDisabledNotification();
            return;
        }
        HeaderInfo headerInfo = resolveHeaderInfo();
        if (headerInfo != null) {
            // Analytics are logged here, before the folder access check in the access event has
            // run.
            MailAppDependencies.analytics(getApplicationContext())
                    .messageInThreadAction(headerInfo.getMailMessageId(), "ReplyAll", headerInfo.getAccountName());
            ReplyIntentBuilder intentBuilder = new ReplyIntentBuilder(getString(R.string.action_reply));
            intentBuilder.addExtra("reply_all", true);
            // The previous folder is the first thread item's folder, or -1 when the list is empty,
            // whichever header is being replied to.
            intentBuilder.addExtra("previous_folder", getPreviousFolderId());
            intentBuilder.addExtra("extra_new_mail_params", createParameters(headerInfo));
            // The compose screen is not started directly. The access event first checks the
            // header's folder, then launches the intent built from these extras.
            startReplyAccessEvent(headerInfo, intentBuilder);
        }
    }

    @Override
    public void reply() {
        if (!hasGrant(GrantsEnum.WRITE)) {
            showActionDisabledNotification();
            return;
        }
        // Like replyAll and onForward, this falls back to the first thread item when nothing is
        // selected.
        HeaderInfo headerInfo = resolveHeaderInfo();
        if (headerInfo != null) {
            MailAppDependencies.analytics(getApplicationContext())
                    .messageInThreadAction(headerInfo.getMailMessageId(), "Reply", headerInfo.getAccountName());
            ReplyIntentBuilder intentBuilder = new ReplyIntentBuilder(getString(R.string.action_reply));
            intentBuilder.addExtra("reply_all", false);
            intentBuilder.addExtra("previous_folder", getPreviousFolderId());
            intentBuilder.addExtra("extra_new_mail_params", createParameters(headerInfo));
            startReplyAccessEvent(headerInfo, intentBuilder);
        }
    }

    private NewMailParameters createParameters(HeaderInfo headerInfo) {
        // Only the header info is set on the new-mail parameters.
        return new NewMailParameters.Builder()
                .setHeaderInfo(headerInfo)
                .build();
    }

    private ThreadModel createThreadModel() {
        // Precondition: the launch intent must carry extras with "thread_representation". The
        // thread model is then mapped with the login of the active profile.
        Intent intent = getIntent();
        MailThreadRepresentation representation =
                (MailThreadRepresentation) intent.getExtras().getParcelable("thread_representation");
        return RepresentationToThreadModelMapper.mapToThreadModel(representation,
                CommonDataManager.getInstance(this).getActiveContext().getProfile().getLogin());
    }

    private MailThreadRepresentation getThreadRepresentation() {
        // Reads the same extra as createThreadModel. The caller in checkIntentAccessibility
        // tolerates a null result.
        return (MailThreadRepresentation) getIntent().getExtras().getParcelable("thread_representation");
    }

    @Override
    protected void checkIntentAccessibility() throws AccessibilityException {
        // Only push launches are checked: the folder named in the thread representation must be
        // accessible for its account, and other launches skip this check.
        if (isLaunchedFromPush()) {
            MailThreadRepresentation representation = getThreadRepresentation();
            if (representation != null) {
                checkFolderAccessibility(representation.getMailThread().getAccountName(), representation.getFolderId());
            }
        }
    }

    @Override
    protected HeaderInfo resolveHeaderInfo(HeaderInfo headerInfo) {
        // Passes the header through HeaderInfoBuilder.copyOf before the superclass uses it.
        return HeaderInfoBuilder.copyOf(headerInfo);
    }

    @Nullable
    private HeaderInfo resolveHeaderInfo() {
        HeaderInfo headerInfo = getSelectedHeaderInfo();
        // Returns null only when nothing is selected and the thread list is empty or missing.
        return (headerInfo != null) ? headerInfo : findHeaderInfoFromFragment();
    }

    @Override
    public void onSelectionModeChanged(boolean isSelectionModeEnabled) {
        super.onSelectionModeChanged(isSelectionModeEnabled);
        if (isSelectionModeEnabled) {
            // Entering selection mode forces the toolbar to be shown.
            getToolbarAnimator().setToolbarVisibility(true, true);
            ReplyMenuPresenter presenter = getReplyMenuPresenter();
            if (presenter != null) {
                HeaderInfo headerInfo = getSelectedHeaderInfo();
                // Without a selected header this is false, so the presenter is told the selection
                // is not in the outbox.
                boolean isOutbox = ((headerInfo != null)
                        && ContextualMailBoxFolder.isOutbox(headerInfo.getFolderId()));
                presenter.setSelectionMode(isSelectionModeEnabled, isOutbox);
            }
        }
        // Runs on both transitions: the reply menu is off while selection mode is on and back on
        // when it ends, though the presenter is only told when entering.
        setReplyMenuEnabled(!isSelectionModeEnabled);
    }

    @Override
    public int getReplyMenuState() {
        BaseReplyMenuFragment menuFragment = getReplyMenuFragment();
        if (menuFragment != null) {
            return menuFragment.getMenuState();
        }
        // 0 is reported when no reply menu fragment exists.
        return 0;
    }

    @Nullable
    private HeaderInfo findHeaderInfoFromFragment() {
        ThreadMessagesFragment fragment = getThreadMessagesFragment();
        if (fragment == null) {
            return null;
        }
        List<MailListItem> items = fragment.getMailItems();
        if (!items.isEmpty()) {
            // Uses the first item of the list, so for a thread this is the header at position 0 as
            // the fragment orders it.
            return fragment.getMessagesController().getHeaderInfo(items.get(0));
        }
        return null;
    }

    @Override
    protected boolean isHeaderClearable() {
        // A header cannot be cleared while the thread list is refreshing, even if the superclass
        // allows it.
        return super.isHeaderClearable() && !messagesFragment.isRefreshing();
    }

    public long getPreviousFolderId() {
        HeaderInfo headerInfo = findHeaderInfoFromFragment();
        // -1L stands for "no folder" when the thread list has no items.
        return headerInfo != null ? headerInfo.getFolderId() : -1L;
    }

    private void setUpToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar before the manager is built on it.
        setSupportActionBar(toolbar);
        ThemeConfigToolbarConfigurationCreator creator = new ThemeConfigToolbarConfigurationCreator(getApplicationContext());
        ThemeToolbarConfiguration themeToolbarConfiguration = creator.create();
        ToolbarManagerFactory factory = new ToolbarManagerFactory();
        toolbarManager = factory.create(this, themeToolbarConfiguration, toolbar);

        // The shadow under the toolbar follows the visibility chosen by the theme configuration.
        findViewById(R.id.toolbar_shadow).setVisibility(themeToolbarConfiguration.getShadowVisibility());
    }

    @Override
    public void hideRootFromAccessibility() {
        // Hides the thread list and the toolbar, including all their children, from accessibility
        // services.
        setViewImportantForAccessibility(R.id.thread_messages_fragment_container, false);
        setViewImportantForAccessibility(R.id.toolbar_layout, false);
    }

    private void setViewImportantForAccessibility(@IdRes int id, boolean value) {
        View view = findViewById(id);
        if (view != null) {
            if (value) {
                // true restores the system default (AUTO); false hides the view and its
                // descendants. A view missing from the layout is ignored.
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            } else {
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }

    @Override
    protected void onFragmentActivityResult(RequestCode requestCode, int resultCode, Intent data) {
        ThreadMessagesFragment fragment = getThreadMessagesFragment();
        if (fragment != null) {
            // The list fragment sees the result before the superclass handles it.
            fragment.onActivityRequestResult(requestCode, resultCode, data);
        }
        super.onFragmentActivityResult(requestCode, resultCode, data);
    }

    private ThreadMessagesFragment getThreadMessagesFragment() {
        // Looked up by tag on every call rather than read from messagesFragment, so it can return
        // null before the fragment is attached.
        return (ThreadMessagesFragment) getSupportFragmentManager().findFragmentByTag("thread_messages_fragment");
    }

    @Override
    public void updateReplyMenu() {
        ThreadMessagesFragment fragment = getThreadMessagesFragment();
        // Assumes the fragment is attached; this runs from onResumeFragments and from the data
        // observer.
        boolean isNotEmpty = !fragment.getMailItems().isEmpty();
        boolean isInProgress = fragment.isRefreshing() || fragment.isLoadingMore();
        ReplyMenuPresenter presenter = getReplyMenuPresenter();
        if (presenter != null) {
            presenter.updateMenu();
        }
        // Keeps the toolbar's current visibility and sets the second flag from the list state. For
        // example, an empty list that is neither refreshing nor loading more gives false; any item
        // or loading in progress gives true.
        getToolbarAnimator().setToolbarVisibility(getToolbarAnimator().isToolbarVisible(), isNotEmpty || isInProgress);
    }

    public void showActionDisabledNotification() {
        AppReporter.from(getApplicationContext())
                .newBuilder()
                .setMessageRes(R.string.disable_action_notification)
                .show();
    }

    @Override
    public boolean isFastReplyAvailable() {
        // Fast reply needs the answer-editor feature and a single pane.
        return getDataManager().hasFeature(MailFeature.ANSWER_EDITOR, getApplicationContext())
                && !hasTwoPaneContainer();
    }

    @NotNull
    @Override
    public FastReplyMode getFastReplyMode() {
        if (hasTwoPaneContainer()) {
            // With two panes the mode comes from resolveFastReplyMode; otherwise it depends only
            // on the answer-editor feature.
            return resolveFastReplyMode();
        } else {
            if (getDataManager().hasFeature(MailFeature.ANSWER_EDITOR, getApplicationContext())) {
                return FastReplyMode.EDIT_ONLY;
            } else {
                return FastReplyMode.NONE;
            }
        }
    }

    @Nullable
    @Override
    protected BaseReplyMenuFragment createReplyMenuFragment() {
        // Follows getReplyMenuMode: two panes get the bottom-line menu, a single pane gets
        // ReplyMenuFragment for floating-button mode.
        if (BaseReplyMenuFragment.Mode.BOTTOM_LINE == getReplyMenuMode()) {
            return new BottomLineReplyMenuFragment();
        } else {
            return new ReplyMenuFragment();
        }
    }

    @Override
    protected boolean isToolbarAnimated() {
        // The toolbar animates when a message is open in the second pane or the thread list has at
        // least one item.
        return getCurrentFragment() != null || !getThreadMessagesFragment().getMailItems().isEmpty();
    }

    @Override
    public View getScrollableView() {
        if (getCurrentFragment() != null) {
            // While a message is open in the second pane, that pane's container is what scrolls.
            return findTwoPaneContainer();
        }
        Fragment fragment = getThreadMessagesFragment();
        View fragmentView = fragment != null ? fragment.getView() : null;
        // Otherwise it is the list's recycler view, or null if the fragment or its view is not
        // there yet.
        return fragmentView != null ? fragmentView.findViewById(R.id.recycler_view) : null;
    }

    @Override
    public void onCloseRequested() {
        // Push launches go through onBackPressed so they end on the main screen instead of simply
        // finishing.
        if (isLaunchedFromPush()) {
            onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        ReplyMenuPresenter presenter = getReplyMenuPresenter();
        // If the presenter handles back itself, nothing else happens.
        if (presenter != null && presenter.onBackPressed()) {
            return;
        }
        // Push launches with a reply menu open the portal or the slide-stack screen, with
        // CLEAR_TOP reusing an existing instance in the task, and finish without animation.
        if (presenter != null && isLaunchedFromPush()) {
            Intent intent = new Intent();
            if (getPortalManager().isPortalEnabled()) {
                intent.setClass(this, MailPortalActivity.class);
            } else {
                intent.setClass(this, SlideStackActivity.class);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
            // Ordinary back uses a fade-out as the exit animation.
            overridePendingTransition(0, R.anim.fade_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The thread model must exist before the fragment is created from it and before any grant
        // check.
        threadModel = createThreadModel();
        // The content view is set before the toolbar, snackbar updater and fragment look up their
        // views.
        setContentView(R.layout.thread_messages_activity);
        setUpToolbar();
        configureStatusBar();
        snackbarUpdater = new MailSnackbarUpdaterImpl((ViewGroup) findViewById(R.id.thread_messages_fragment_container),
                LayoutInflater.from(this),
                this);
        ReplyMenuPresenter presenter = getReplyMenuPresenter();
        if (presenter != null) {
            presenter.onCreate();
        }

        // Only a fresh start adds the fragment; after recreation the fragment manager has restored
        // it, and adding again would create a duplicate.
        if (savedInstanceState == null) {
            messagesFragment = ThreadMessagesFragment.newInstance(threadModel);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.thread_messages_fragment_container, messagesFragment, "thread_messages_fragment")
                    .commitAllowingStateLoss();
        } else {
            messagesFragment = (ThreadMessagesFragment) getSupportFragmentManager().findFragmentByTag("thread_messages_fragment");
        }

        // The presenter gets the container from onGlobalLayout once it has a size.
        getRootView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The account-change access event runs on creation and again for every new intent.
        runAccessEvent(new BaseMailActivity.ChangeAccountAccessEvent(getAccessFragment()));

        MailAppDependencies.analytics(this).threadMessagesView(isLaunchedFromPush());
    }

    private void configureStatusBar() {
        StatusBarConfigurator.configure(this);
    }

    @Override
    public void onGlobalLayout() {
        ReplyMenuPresenter presenter = getReplyMenuPresenter();
        View view = findViewById(R.id.thread_messages_fragment_container);
        // Waits until the container has been measured before handing it to the presenter
        if (presenter != null && view != null && view.getHeight() > 0 && view.getWidth() > 0) {
            // The listener is removed after the first successful handoff, so the presenter gets
            // the container once. Without a presenter it keeps listening on every layout pass.
            getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            presenter.onContainerLaidOut(view);
        }
    }

    @Override
    public CustomToolbar getToolbar() {
        // Looked up on each call rather than read from the toolbar field.
        return (CustomToolbar) findViewById(R.id.toolbar);
    }

    @Override
    @NotNull
    protected MailsAbstractFragment findMailsFragment() {
        // May be null after recreation if no fragment was restored under the tag.
        return messagesFragment;
    }

    @Override
    @NotNull
    public ThemeToolbarConfiguration getToolbarConfiguration() {
        return toolbarManager.getToolbarConfiguration();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the access event is rerun; the thread model built in onCreate is kept, not rebuilt
        // from the new intent.
        runAccessEvent(new BaseMailActivity.ChangeAccountAccessEvent(getAccessFragment()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the observer registered in onResumeFragments.
        getThreadMessagesFragment().unregisterDataObserver(adapterDataObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the toolbar animator's state and refreshes the panels on every resume.
        getToolbarAnimator().restore();
        updatePanels();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Registered here, when fragments are resumed, so the observer is active only between this
        // call and onPause.
        getThreadMessagesFragment().registerDataObserver(adapterDataObserver);
        // Refreshes the menu once on resume, since changes while paused were not observed.
        updateReplyMenu();
    }

    @Override
    @Nullable
    protected RelativeLayoutPosition findPanelPosition() {
        View view = findViewById(R.id.fragment_root_view);
        // The root view is used as the panel position only if it implements
        // RelativeLayoutPosition; otherwise there is none.
        if (view instanceof RelativeLayoutPosition) {
            return (RelativeLayoutPosition)view;
        } else {
            return null;
        }
    }

    @Override
    public void onForward() {
        // Forward needs its own grant, checked on the thread's folder.
        if (!hasGrant(GrantsEnum.FORWARD)) {
            showActionDisabledNotification();
            return;
        }
        HeaderInfo headerInfo = resolveHeaderInfo();
        if (headerInfo != null) {
            MailAppDependencies.analytics(getApplicationContext())
                    .messageInThreadAction(headerInfo.getMailMessageId(), "Forward", headerInfo.getAccountName());
            ReplyIntentBuilder intentBuilder = new ReplyIntentBuilder(getString(R.string.action_forward));
            // Unlike replies, a forward carries neither the "reply_all" flag nor the previous
            // folder.
            intentBuilder.addExtra("extra_new_mail_params", createParameters(headerInfo));
            startReplyAccessEvent(headerInfo, intentBuilder);
        }
    }

    @Override
    protected BaseReplyMenuFragment.Mode getReplyMenuMode() {
        if (hasTwoPaneContainer()) {
            // Two panes get a bottom-line menu; a single pane gets a floating action button.
            return BaseReplyMenuFragment.Mode.BOTTOM_LINE;
        } else {
            return BaseReplyMenuFragment.Mode.FLOATING_ACTION_BUTTON;
        }
    }

    @Override
    protected boolean supportsTwoPanels() {
        return true;
    }

    @NonNull
    protected View getRootView() {
        // The same view the toolbar animator is built on and the global layout listener is
        // attached to.
        return findViewById(R.id.fragment_root_view);
    }

    @Override
    public ToolBarAnimator getToolbarAnimator() {
        // Built once with the root view, the toolbar layout and the toolbar timeout from settings;
        // the layout action is added only on that first call.
        if (toolBarAnimator == null) {
            final View toolbarLayout = findViewById(R.id.toolbar_layout);
            toolBarAnimator = ToolBarAnimatorImpl.create(findViewById(R.id.fragment_root_view),
                    toolbarLayout,
                    BaseSettingsActivity.getToolbarTimeout(this));
            toolBarAnimator.addAction(new ToolbarLayoutAction(toolbarLayout));
        }
        return toolBarAnimator;
    }

    @Override
    public ToolBarAnimator.InnerScrollListenerDelegate getScrollListenerDelegate() {
        if (scrollListenerDelegate == null) {
            // Created on first use and reused afterwards.
            scrollListenerDelegate = new MailsScrollListenerDelegate();
        }
        return scrollListenerDelegate;
    }

    // Refreshes the reply menu whenever the thread switches between empty and non-empty
    private class MailHeadersListChangeListener extends RecyclerView.AdapterDataObserver {

        /**
         * Starts at 0, so the first onChanged that finds items triggers a menu update. For
         * example, counts 0→5 update, 5→3 do not, and 3→0 update. Only onChanged is overridden;
         * the item-range callbacks of AdapterDataObserver do nothing by default.
         */
        private int lastItemCount = 0;


        @Override
        public void onChanged() {
            int newItemCount = getThreadMessagesFragment().getMailItems().size();
            if (lastItemCount == 0 && newItemCount > 0 || lastItemCount > 0 && newItemCount == 0) {
                updateReplyMenu();
            }
            lastItemCount = newItemCount;
        }
    }

    @Override
    protected boolean handleActivityResult(RequestCode requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are never handled here.
        if (resultCode == Activity.RESULT_OK) {
            EntityAction entityAction = EntityAction.from(requestCode);
            if (entityAction == EntityAction.MOVE) {
                // A missing target folder reads as -1. A move is handled only when the target
                // folder does not show threads.
                long folderId = data.getLongExtra("extra_folder_to", -1);
                return !MailBoxFolder.isThreadEnabled(folderId);
            }
            // Other results count as handled when the request code maps to any EntityAction, and
            // not when it maps to none.
            return entityAction != null;
        }
        return false;
    }

    @Override
    public void setTag(String tag) {
        // Stores the tag on the toolbar view; nothing happens if the view is absent.
        View view = findViewById(R.id.toolbar);
        if (view != null) {
            view.setTag(tag);
        }
    }

    @Override
    public void showRootToAccessibility() {
        // Undoes hideRootFromAccessibility for the same two views.
        setViewImportantForAccessibility(R.id.thread_messages_fragment_container, true);
        setViewImportantForAccessibility(R.id.toolbar_layout, true);
    }

    @Override
    public ToolbarManager getToolbarManager() {
        return toolbarManager;
    }

    @Override
    public void setNavigationIcon(@Nullable Drawable icon) {
        // Uses the field set in onCreate.
        toolbar.setNavigationIcon(icon);
    }

    @Override
    public boolean showSnackbar(@NonNull SnackbarParams snackbarParams) {
        // Goes to the list fragment when present, otherwise to the activity's own updater.
        return getSnackbarUpdaterTarget().showSnackbar(snackbarParams);
    }

    @Override
    public void replaceSnackbar(@NonNull SnackbarParams currentParams, @NonNull SnackbarParams newParams) {
        getSnackbarUpdaterTarget().replaceSnackbar(currentParams, newParams);
    }

    @Override
    public boolean isMessageFragmentShown() {
        return getCurrentFragment() != null;
    }

    private SnackbarUpdater getSnackbarUpdaterTarget() {
        // The fragment is preferred whenever it is attached; snackbarUpdater is only the fallback.
        return getThreadMessagesFragment() != null ? getThreadMessagesFragment() : snackbarUpdater;
    }

    /**
     * Shows the toolbar when scrolled to the top. The second flag is true only when at the top and
     * the thread list has items.
     */
    public class MailsScrollListenerDelegate extends ToolBarAnimator.InnerScrollListenerDelegateImpl {

        @Override
        public void onInnerScroll(boolean topScrolled) {
            getToolbarAnimator().setToolbarVisibility(topScrolled,
                    topScrolled && !getThreadMessagesFragment().getMailItems().isEmpty());
        }
    }

    /**
     * An access event that opens the compose screen only after the header's folder passes the
     * access check. It is serializable, so it holds the header and the ReplyIntentBuilder rather
     * than a built Intent.
     */
    private static class ReplyMenuAccessEvent extends FragmentAccessEvent<AbstractAccessFragment, EmptyCallHandler> {

        private static final long serialVersionUID = 2072031423763589698L;
        private HeaderInfo mHeaderInfo;
        private ReplyIntentBuilder mIntentBuilder;

        protected ReplyMenuAccessEvent(AbstractAccessFragment owner, HeaderInfo header, ReplyIntentBuilder builder) {
            super(owner);
            mHeaderInfo = header;
            mIntentBuilder = builder;
        }

        @Override
        public void access(AccessCallBackHolder callBackHolder) throws AccessibilityException {
            // The action builder checks access to the header's folder, then starts the compose
            // screen from the owner's activity. If the owner has no activity, nothing starts.
            new ActionBuilderImpl<>(getOwnerOrThrow().getContext(), getDataManagerOrThrow())
                    .withAccessCallBack(callBackHolder)
                    .withFolderAccessCheck(mHeaderInfo.getFolderId())
                    .doAction(new ActionBuilder.AccessAction() {
                        @Override
                        public void run() {
                            Activity activity = getOwnerOrThrow().getActivity();
                            if (activity != null) {
                                activity.startActivity(mIntentBuilder.build(activity));
                            }
                        }
                    });
            // Marks the event complete right after doAction returns.
            onEventComplete();
        }

        @Override
        @NonNull
        protected EmptyCallHandler getCallHandler(@NonNull AbstractAccessFragment owner) {
            // Returns a call handler of the EmptyCallHandler type.
            return new EmptyCallHandler();
        }

        @Override
        public boolean onCancelled() {
            // Returns false on cancellation.
            return false;
        }
    }

    /**
     * Serializable holder for the compose action and its extras, so the access event can keep it
     * and build the Intent only when access is granted.
     */
    private static class ReplyIntentBuilder implements Serializable {

        private static final long serialVersionUID = -4253441806827110403L;
        private final String mAction;
        private final Map<String, Serializable> mExtras = new HashMap<>();

        public Intent build(Context context) {
            Intent intent = WriteActivity.createIntentForAction(context, mAction);
            for (Map.Entry<String, Serializable> e : mExtras.entrySet()) {
                // Each key is put once, so the HashMap's iteration order does not affect the
                // resulting intent.
                intent.putExtra(e.getKey(), e.getValue());
            }
            return intent;
        }

        private ReplyIntentBuilder(String action) {
            mAction = action;
        }

        public void addExtra(String key, Serializable value) {
            // A repeated key replaces the earlier value.
            mExtras.put(key, value);
        }

        public String getAction() {
            return mAction;
        }

        public Map<String, Serializable> getExtras() {
            return mExtras;
        }

    }

    @Override
    public int getToolbarMinHeight() {
        // Minimum toolbar height in pixels, from the toolbar_min_height dimension.
        return getResources().getDimensionPixelSize(R.dimen.toolbar_min_height);
    }

    @Override
    @Nullable
    protected ViewGroup findTwoPaneContainer() {
        // The container for an opened message. When the layout has none, this is null, and with it
        // the two-pane checks above take their single-pane branches.
        return (ViewGroup) findViewById(R.id.message_fragment_container);
    }

    @Override
    @Nullable
    protected ViewGroup findReplyMenuContainer() {
        // Where the reply menu fragment is placed.
        return (ViewGroup) findViewById(R.id.floating_menu_fragment);
    }

    private void startReplyAccessEvent(HeaderInfo headerInfo, ReplyIntentBuilder builder) {
        // The event's owner is the access fragment, whose context and activity are used when the
        // event runs.
        ReplyMenuAccessEvent event = new ReplyMenuAccessEvent(getAccessFragment(), headerInfo, builder);
        runAccessEvent(event);
    }

    @Override
    protected boolean hasGrant(GrantsEnum grant) {
        // All grant checks use the thread's actual folder, whichever header is being acted on.
        return FolderGrantsManager.isGranted(threadModel.getActualFolder(), grant);
    }
}
