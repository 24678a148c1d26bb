/*
 * Shows one mail at a time in a swipeable pager and keeps the current header, the pager position
 * and the result returned to the caller in step; subclasses supply the accessor fragment that
 * loads the headers. onCreate reads the header from saved state or the launch intent, builds the
 * toolbar, snackbars and reply menu, and then runs an access event. Once that event's checks pass,
 * it builds the list and pager adapters and hands them to setAdapter. After that, page selections,
 * adapter data changes (dataSetObserver calls syncPagerWithAdapter) and mail-view callbacks update
 * currentHeader, the result intent and the reply menu state. Swipe and hint counts kept in default
 * shared preferences decide when the left and right swipe hints animate. The toolbar, or the
 * action-mode bar while action mode is active, is wrapped in an animator that slides it on scroll.
 */
package ru.pelraro.ui.readmail;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;
import com.nobu_games.android.view.web.MailWebView;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.analytics.PerformanceEvents;
import ru.pelraro.appmetricstracker.api.TimeTracker;
import ru.pelraro.data.cmd.database.InterstitialAdvertisingContentInfo;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.deeplink.InternalDeeplinkNavigation;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.ActivityAccess;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.EmptyCallHandler;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.Recoverable;
import ru.pelraro.logic.content.SendMessageProgressDetachableStatus;
import ru.pelraro.logic.content.SendingMessageSnackBarUpdater;
import ru.pelraro.logic.content.SimpleAccessor;
import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarUpdaterImpl;
import ru.pelraro.ui.AccessFragment;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.CurrentMailViewFragmentInterface;
import ru.pelraro.ui.CustomToolbar;
import ru.pelraro.ui.OnPageChangeListenerWrapper;
import ru.pelraro.ui.ReplyMenuPresenter;
import ru.pelraro.ui.ReplyMenuPresenterImpl;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.ToolbarAnimatorFactory;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.fragments.adapter.AbstractCompositeAdapter;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.adapter.CommonMailListAdapter;
import ru.pelraro.ui.fragments.adapter.EndlessViewPagerAdapter;
import ru.pelraro.ui.fragments.adapter.metathreads.StubMetaThreadActionListener;
import ru.pelraro.ui.fragments.mailbox.BaseReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.InterstitialsFragment;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor;
import ru.pelraro.ui.fragments.mailbox.ReadMailsAccessorFragment;
import ru.pelraro.ui.fragments.mailbox.ReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.SmartReplyInterface;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode;
import ru.pelraro.ui.fragments.mailbox.promodialog.PromoteViewDialog;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoteMenuHelper;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.view.ScrollableViewPager;
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.base.ThemeConfigToolbarConfigurationCreator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerFactory;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;
import ru.pelraro.ui.portal.MailPortalActivity;
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.animation.ToolBarAnimatorImpl;
import ru.pelraro.uikit.animation.ToolbarLayoutAction;
import ru.pelraro.util.WebViewUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.analytics.SessionTracker;

/**
 * Activity for reading mails
 */
@LogConfig(logLevel = Level.D, logTag = "ReadActivity")
public abstract class ReadActivity extends ReadAnalyticsActivity implements MailViewListener,
		                                                                        OnPageChangeListenerWrapper.ViewPagerListener,
                                                                                     ToolbarAnimatorFactory,
		                                                                        MailWebView.ActionModeListener,
		                                                                        BaseReplyMenuFragment.ReplyMenuInterface,
		                                                                        InterstitialsFragment.OnResumeAppListener,
                                                                                SnackbarUpdater, PromoteMenuHelper.ToolbarActivity,
                                                                                PromoteViewDialog.PromoActivity,
                                                                                ToolbarManagerResolver, ProgressListener<SendMessageProgressDetachableStatus>,
				SmartReplyInterface, BaseReplyMenuFragment.AccessibilityVisibilityInterface,
				CurrentMailViewFragmentInterface {

    private final static Log log = Log.getLog(ReadActivity.class);

    /**
     * Obtained in onCreate through CommonDataManager.getInstance; getFastReplyMode reads feature
     * flags from it, so it must not be called before onCreate.
     */
    protected CommonDataManager dataManager;
    /**
     * Assigned in onCreate from getSimpleAccessor, after the reply menu presenter is created;
     * exposed to subclasses.
     */
    protected SimpleAccessor accessor;
	/**
	 * Stays null until setAdapter runs from the InitViewPagerAdapter access event, so most readers
	 * check for null first; ensureAdapterReady throws instead for methods that cannot work without
	 * it.
	 */
	private EndlessViewPagerAdapter adapter;
    /**
     * Lets onMailLoaded show the swipe hint at most once per activity instance; it is not saved,
     * so a recreated activity may show it again.
     */
    private boolean tutorialShown;
    /**
     * Created lazily by getToolbarAnimator and replaced each time action mode starts or finishes,
     * so it always wraps the bar that is currently visible.
     */
    private ToolBarAnimator toolBarAnimator;
    private ToolBarAnimator.InnerScrollListenerDelegate scrollListenerDelegate;
    private ReplyMenuPresenter replyMenuPresenter;
    /**
     * The clipboard listener is registered in onResume and removed in onPause, so it only acts
     * while this screen is in the foreground.
     */
    private ClipboardManager clipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener clipChangedListener;
    /**
     * Stays null until onCreate has set the content view; until then showSnackbar returns false
     * and replaceSnackbar does nothing.
     */
    private SnackbarUpdaterImpl snackbarUpdater;
    private ToolbarManager toolbarManager;
    /**
     * Attached in onStart and detached in onStop; updateProgress forwards send progress to it, so
     * it must exist before the first onStart, which onCreate ensures.
     */
    private SendingMessageSnackBarUpdater sendingSnackBarUpdater;

    /**
     * The mail shown now: setCurrentHeader also pushes it into the adapter, onSaveInstanceState
     * stores it under "current_header", and readHeaderInfo restores it from there.
     */
    @Nullable
    private HeaderInfo currentHeader;
    private ScrollableViewPager pager;
    /**
     * Set by onPageSelected when the user lands on a page past the last loaded header;
     * syncPagerWithAdapter then moves one header forward once the adapter reports more headers.
     */
    private boolean increaseCurrentPagePosition = false;
    /**
     * Set to INTERNAL before programmatic page jumps and reset to SWIPE at the end of every
     * onPageSelected, so a selection counts as a user swipe unless marked otherwise.
     */
    private PageChangeMethod pageChangeMethod = PageChangeMethod.SWIPE;

    /**
     * Returns fragments collection from {@link androidx.fragment.app.FragmentManager}
     */
    @NotNull
    public MailViewFragments getMailFragments() {
        // Builds a new wrapper on every call over the fragment manager's current list; iterating
        // it yields only the MailViewFragment entries.
        return new MailViewFragments(getSupportFragmentManager().getFragments());
    }

    /**
     * True when there is no current fragment, when the intent has no "extra_msg_id_from_complete"
     * extra, or when that extra equals the current fragment's message id. For example, a null
     * extra makes equals return false, and the msgId == null test then yields true.
     */
    private boolean matchesCurrentMail(Intent intent) {
        MailViewFragment fragment = getCurrentFragment();
        if (fragment == null) {
            return true;
        }
        String msgId = intent.getStringExtra("extra_msg_id_from_complete");
        return fragment.getHeaderInfo().getMailMessageId().equals(msgId) || msgId == null;
    }

    /**
     * A missing header or a null grant counts as granted; otherwise the header's folder id decides
     * through FolderGrantsManager.
     */
    private boolean hasGrant(GrantsEnum grantsEnum) {
        HeaderInfo header = getCurrentHeader();
        return header == null || grantsEnum == null || FolderGrantsManager.isGranted(header.getFolderId(), grantsEnum);
    }

    /**
     * Stale when no state exists yet or when the state belongs to another mail; a null current
     * mail id also makes equals return false, so the state counts as stale.
     */
    private boolean isHeaderStateStale() {
        return getHeaderInfoState() == null || !getHeaderInfoState().getMailId().equals(getCurrentMailId());
    }

    /**
     * The hint keeps showing while the user has swiped fewer than 2 times and the hint has been
     * shown fewer than 10 times. For example, swipe_count 1 and read_tutorial_count 9 give true;
     * one more display raises the count to 10 and turns it off.
     */
    private boolean shouldShowTutorial() {
        final int TUTOR_COUNT = 10;
        final int SWIPE_THRESHOLD = 2;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getInt("swipe_count", 0) < SWIPE_THRESHOLD
                && prefs.getInt("read_tutorial_count", 0) < TUTOR_COUNT;
    }

    /**
     * Called from onPause so that no mail fragment believes it is on screen while the activity is
     * paused.
     */
    private void notifyFragmentsHidden() {
        for (MailViewFragment fragment : getMailFragments()) {
            fragment.onPageHidden();
        }
    }

    /**
     * The base back handling runs first, then returnToInboxIfPush opens the main screen for a
     * push-launched session so the user does not fall out of the app.
     */
    private void finishAndNavigateBack() {
		super.onBackPressed();
        log.d("Perform finish " + this);
		returnToInboxIfPush();
    }

    /**
     * Re-enables the hint only for users who have never swiped; anyone with at least one swipe
     * keeps the hint count they already have.
     */
    public static void resetTutorialCount(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences.getInt("swipe_count", 0) == 0) {
            preferences.edit().putInt("read_tutorial_count", 0).apply();
        }
    }

    /**
     * The caller receives both the header and its HeaderInfoState as extras; this runs on every
     * real page change and when the tablet layout closes, so the last call wins.
     */
    private void setResultWithHeader(int resultCode, HeaderInfo header) {
        Intent intent = new Intent();
        intent.putExtra("current_header", (Parcelable) header);
        intent.putExtra("current_header_state", getHeaderInfoState());
        setResult(resultCode, intent);
    }

    /**
     * Both arrows can animate at once when the mail has neighbours on each side; the display count
     * rises once per call, and not at all when there is no neighbour to swipe to.
     */
    private void showTutorialIfNeeded() {
        if (shouldShowTutorial()) {
            if (hasPreviousPage()) {
                startTutorialAnimation(findViewById(R.id.tutorial_left));
            }
            if (hasNextPage()) {
                startTutorialAnimation(findViewById(R.id.tutorial_right));
            }
            if (hasPreviousPage() || hasNextPage()) {
                incrementTutorialCount();
            }
        }
    }

    /**
     * Swipes count toward turning the hint off, BUTTON changes replay the hint instead, and
     * INTERNAL jumps do neither.
     */
    private void trackPageChangeTutorial() {
        if (pageChangeMethod == PageChangeMethod.SWIPE) {
            incrementSwipeCount();
        } else if (pageChangeMethod == PageChangeMethod.BUTTON) {
            showTutorialIfNeeded();
        }
    }

    /**
     * The listener makes the arrow visible only while the animation runs and hides it with GONE at
     * the end.
     */
    private void startTutorialAnimation(View v) {
        Animation readTutorialAnim = AnimationUtils.loadAnimation(this, R.anim.read_tutorial_anim);
        readTutorialAnim.setAnimationListener(new TutorialAnimationListener(v));
        v.startAnimation(readTutorialAnim);
    }

    /**
     * Nothing is updated until a current fragment exists.
     */
    private void updateReplyMenu() {
        MailViewFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) {
            return;
        }
        HeaderInfo header = getCurrentHeader();

        boolean isOutbox = header != null && ContextualMailBoxFolder.isOutbox(header.getFolderId());
        boolean showReplyMenu = true;
        // Content counts as loaded once the fragment has either loaded its content or rendered it.
        boolean mailLoaded = currentFragment.getState() == MailViewFragment.State.LOADED_CONTENT_OK
                || currentFragment.getState() == MailViewFragment.State.RENDERED;
        // Forward needs both the WRITE and FORWARD grants and reply needs both WRITE and REPLY;
        // with no header, hasGrant treats every grant as present.
        replyMenuPresenter.updateState(showReplyMenu, mailLoaded, false,
                isOutbox, hasGrant(GrantsEnum.WRITE) && hasGrant(GrantsEnum.FORWARD), hasGrant(GrantsEnum.WRITE) && hasGrant(GrantsEnum.REPLY));
    }

    @Override
    public boolean shouldShowPromo() {
        return false;
    }

	/**
	 * The fragment is added without a container under the tag that findAccessorFragment searches
	 * for. executePendingTransactions makes it findable right away, so a second
	 * getOrAddAccessorFragment in the same pass reuses it instead of adding a duplicate.
	 */
	private ReadMailsAccessorFragment addHeadersAccessorFragment(HeaderInfo headerInfo) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		ReadMailsAccessorFragment fragment = createAccessorFragment(headerInfo);
		transaction.add(fragment, "headers_accessor_fragment");
		// Allowing state loss lets the add go through even if the state has already been saved,
		// since the access event may run late.
		transaction.commitAllowingStateLoss();
		getSupportFragmentManager().executePendingTransactions();
        return fragment;
	}

	@Nullable
	protected ReadMailsAccessorFragment findAccessorFragment() {
		return (ReadMailsAccessorFragment) getSupportFragmentManager()
				.findFragmentByTag("headers_accessor_fragment");
	}

	/**
	 * Subclass hook that is called only when no fragment with the accessor tag exists yet.
	 */
	protected abstract ReadMailsAccessorFragment createAccessorFragment(HeaderInfo headerInfo);

    /**
     * The fragment whose message id equals the current mail id is told it is visible and every
     * other fragment is told it is hidden; a null current mail id hides them all.
     */
    private void refreshFragmentsVisibility() {
        final String currentLogin = getCurrentMailId();
        for (MailViewFragment fragment : getMailFragments()) {
            if (currentLogin != null && currentLogin.equals(fragment.getMailMessageId())) {
                fragment.onPageVisible();
            } else {
                fragment.onPageHidden();
            }
        }
    }

    /**
     * Create animator for toolbar sliding effects, wrapping either the action mode bar or the toolbar layout
     * <p/>
     * see {@link ToolBarAnimator}
     */
    private ToolBarAnimator createToolbarAnimator(boolean isActionModeStarted) {
        View wrappedView;
        ToolBarAnimator animator;
        // The slide timeout comes from settings, and both branches attach a ToolbarLayoutAction to
        // the same view the animator wraps.
        int timeout = BaseSettingsActivity.getToolbarTimeout(this);
        if (isActionModeStarted) {
            wrappedView = findViewById(com.vk.qr.R.id.action_mode_bar);
            animator = ToolBarAnimatorImpl.create(pager, wrappedView, timeout);
        } else {
            wrappedView = getToolbarLayout();
            animator = ToolBarAnimatorImpl.create(pager,
                    getToolbarLayout(), timeout);
        }
        animator.addAction(new ToolbarLayoutAction(wrappedView));
        return animator;
    }

    /**
     * Initialize headerInfo with value from bundle/intent
     */
    private HeaderInfo readHeaderInfo(Bundle state) {
        // With no saved state this is a fresh launch, so the header comes from the intent; after
        // recreation the saved header wins, because it holds the page the user had moved to.
        if (state == null) {
            return getIntent().getParcelableExtra("extra_mail_header_info");
        } else {
            return state.getParcelable("current_header");
        }
    }

    /**
     * An index of -1 means the current header is not among the loaded headers. With 5 headers,
     * index 3 gives true and index 4, the last one, gives false.
     */
    private boolean hasNextHeader() {
        if (getPagerAdapter() == null) {
            return false;
        }
        int currentIndex = getPagerAdapter().getCurrentHeaderIndex();
        return currentIndex >= 0 && currentIndex < getPagerAdapter().getHeadersCount() - 1;
    }

    /**
     * Read, increment and write back with apply, so the write happens in the background and the
     * next read in this process already sees the new value.
     */
    private void incrementTutorialCount() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int count = prefs.getInt("read_tutorial_count", 0);
        prefs.edit().putInt("read_tutorial_count", ++count).apply();
    }

    private void incrementSwipeCount() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int count = prefs.getInt("swipe_count", 0);
        prefs.edit().putInt("swipe_count", ++count).apply();
    }

    private void setupToolbar() {
        CustomToolbar toolbar = findViewById(R.id.toolbar);
        // Must run before any getSupportActionBar call in this class, or those calls would not
        // find this toolbar.
        setSupportActionBar(toolbar);

        // The theme configuration drives both the toolbar manager and the shadow visibility below.
        ThemeToolbarConfiguration config =
                new ThemeConfigToolbarConfigurationCreator(getApplicationContext())
                        .create();
        toolbarManager = new ToolbarManagerFactory().create(this, config, toolbar);
        toolbarManager.applyConfiguration();

        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.action_bar_shadow).setVisibility(config.getShadowVisibility());
    }

    private void setupViewPager() {
        pager = findViewById(R.id.view_pager);
        configurePager(pager);
    }

	/**
	 * An offscreen limit of 1 keeps one neighbour page alive on each side for swiping. The layout
	 * listener re-evaluates which fragment is visible every time the pager's bounds change.
	 */
	protected void configurePager(ScrollableViewPager viewPager) {
		Resources res = getResources();
		viewPager.setPageMargin(res.getDimensionPixelSize(R.dimen.view_pager_page_margin));
		viewPager.setOffscreenPageLimit(1);
		viewPager.setPageMarginDrawable(R.color.border);
        viewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                    int oldRight, int oldBottom) {
                refreshFragmentsVisibility();
            }
        });
    }

	/**
	 * Returns false until onCreate has built the updater.
	 */
	@Override
	public boolean showSnackbar(@NonNull SnackbarParams params) {
		return snackbarUpdater != null && snackbarUpdater.showSnackbar(params);
	}

	@Override
	public void replaceSnackbar(@NonNull SnackbarParams oldParams, @NonNull SnackbarParams newParams) {
		if (snackbarUpdater != null) {
			snackbarUpdater.replaceSnackbar(oldParams, newParams);
		}
	}

    /**
     * Acts only for the current mail. When its content is present, a HeaderInfoState that is
     * missing or belongs to another mail is replaced by a fresh unprocessed one, which is shared
     * with the fragment. The state is applied once unless the activity is finishing. The options
     * menu and reply menu refresh even when the content is not loaded yet.
     */
    @Override
    public void onHeaderChanged(String headerLogin) {
        if (headerLogin != null && headerLogin.equals(getCurrentMailId())) {
            MailViewFragment currentFragment = getCurrentFragment();
            if (currentFragment != null && currentFragment.getMessageContent() != null) {
                if (getHeaderInfoState() == null || !getHeaderInfoState().getMailId()
                        .equals(headerLogin)) {
                    HeaderInfoState headerInfoState = new HeaderInfoState(headerLogin, false);
                    setHeaderInfoState(headerInfoState);
                    currentFragment.setHeaderInfoState(headerInfoState);
                }
                // The earlier branch guarantees a state here, so getHeaderInfoState is not null.
                if (!getHeaderInfoState().isProcessed() && !isFinishing()) {
                    applyHeaderInfoState();
                }
                currentFragment.hideOverlay();
                showTutorialIfNeeded();
            }
            invalidateOptionsMenu();
            updateReplyMenu();
        }
    }

    /**
     * Only the current fragment's overlay is touched; overlays on neighbour pages stay as they
     * are.
     */
    protected void dismissFragmentOverlay() {
        MailViewFragment currentFragment = getCurrentFragment();
        if (currentFragment != null && currentFragment.isOverlayShown()) {
            currentFragment.hideOverlay();
        }
    }

    public boolean isContentActive() {
        MailViewFragment currentFragment = getCurrentFragment();
        return currentFragment != null && currentFragment.isMailVisible();
    }

    /**
     * Meant to run after the screen finishes: a read screen opened from a push notification has no
     * list under it, so the main screen is started instead.
     */
    protected void returnToInboxIfPush() {
        if (isLaunchedFromPush()) {
            log.d("Back pressed action when is launch from push");
            openMainScreen(getCurrentHeader());
        }
    }

    /**
     * Only request codes that map to an EntityAction are handled, and results that belong to
     * another mail are dropped. After an action on the current mail, the pager moves to the next
     * header and the new current fragment receives the result. On the last mail, the screen
     * finishes with RESULT_CANCELED and the data.
     */
    protected void handleEntityResult(RequestCode requestCode, int resultCode, Intent data) {
        EntityAction entity = EntityAction.from(requestCode);
        if (entity != null) {
            if (isForeignIntent(data)) {
                return;
            }

            // The next header is checked before advancing, because advanceToNextHeader reads index
            // + 1 without any bounds check.
            if (hasNextHeader()) {
                advanceToNextHeader();
                MailViewFragment currentFragment = getCurrentFragment();
                if (currentFragment != null) {
                    currentFragment.handleActivityResult(requestCode, resultCode, data);
                }
            } else {
                setResult(RESULT_CANCELED, data);
                finish();
                returnToInboxIfPush();
            }
        }

    }

    @Override
    public void onReturn() {
        finish();
        returnToInboxIfPush();
    }

    /**
     * Cancelled or failed editor results are ignored, so handleEntityResult never sees them.
     */
    @Override
    public void handleEditorResult(RequestCode requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            handleEntityResult(requestCode, resultCode, data);
        }
    }

    /**
     * This one request code goes to the current fragment and is reported as handled even when no
     * fragment is present; every other code goes to the superclass.
     */
    @Override
    protected boolean handleActivityResult(RequestCode requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case GOOGLE_PAY:
                MailViewFragment currentFragment = getCurrentFragment();
                if (currentFragment != null) {
                    currentFragment.handleActivityResult(requestCode, resultCode, data);
                }
                return true;
            default:
                return super.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public void refreshFragment() {
        MailViewFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.reloadContent();
        }
    }

    /**
     * Scrolls the current fragment to the view with that id; it does nothing if the fragment, its
     * view or the child is missing.
     */
    @Override
    public void onMailViewElementClicked(int resId) {
        MailViewFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            View fragmentRoot = currentFragment.getView();
            if (fragmentRoot != null) {
                View view = fragmentRoot.findViewById(resId);
                if (view != null) {
                    currentFragment.scrollToView(view);
                }
            }
        }
    }

    /**
     * Returns the view together with its window coordinates, x at index 0 and y at index 1, or
     * null when the fragment, its root or the view is absent.
     */
    @Override
    @Nullable
    public Pair<View, int[]> getViewLocation(int viewId) {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            View fragmentRoot = currentFragment.getView();
            if (fragmentRoot != null) {
                View view = fragmentRoot.findViewById(viewId);
                if (view != null) {
                    int[] cords = new int[2];
                    view.getLocationInWindow(cords);
                    return new Pair<>(view, cords);
                }
            }
        }
        return null;
    }

    /**
     * Before setAdapter runs only the field changes; the adapter is then built with this same
     * header by InitViewPagerAdapter.
     */
    protected void setCurrentHeader(HeaderInfo currentHeader) {
        this.currentHeader = currentHeader;
        if (adapter != null) {
            adapter.setCurrentHeader(currentHeader);
        }
    }

    @Override
    public void onHeaderUpdated(String login) {
        if (login != null && login.equals(getCurrentMailId())) {
            updateReplyMenu();
        }
    }

    /**
     * Runs after every adapter data change through dataSetObserver. If the current header is not
     * loaded (index -1), the pager jumps to the last page. If the pager is elsewhere after the
     * user landed on the page past the headers, it moves one header forward. For example, index 4
     * with 6 headers moves the pager to 5, makes header 5 current and reports it as the result.
     */
    protected void syncPagerWithAdapter() {
        ensureAdapterReady();
        int currentHeaderIndex = adapter.getCurrentHeaderIndex();
        if (currentHeaderIndex == -1) {
            // Marks the jump as programmatic so a page selection it triggers is not counted as a
            // swipe.
            pageChangeMethod = PageChangeMethod.INTERNAL;
            pager.setCurrentItem(adapter.getCount() - 1, false);
        } else if (pager.getCurrentItem() != currentHeaderIndex){
            if (increaseCurrentPagePosition && currentHeaderIndex + 1 < adapter.getHeadersCount()) {
                log.d("currentHeaderIndex  = " + currentHeaderIndex);
                pager.setCurrentItem(currentHeaderIndex + 1, false);

                HeaderInfo headerInfo = adapter.getHeader(currentHeaderIndex + 1);
                setCurrentHeader(headerInfo);
                updateReplyMenu();
                setResultWithHeader(RESULT_OK, headerInfo);
            }
            pageChangeMethod = PageChangeMethod.INTERNAL;
            // Reads the index again, since setCurrentHeader above may have changed the adapter's
            // current header.
            pager.setCurrentItem(adapter.getCurrentHeaderIndex(), false);
        }
    }

    /**
     * Returns the deep fast reply of the current mail fragment, if any
     */
    @Override
	public DeepFastReply getDeepFastReply() {
        // Returns null when no current fragment exists, for example before the adapter is set or
        // while the extra page is shown.
        MailViewFragment currentFragment = getCurrentFragment();
        return currentFragment != null ? currentFragment.getDeepFastReply() : null;
	}

	@NotNull
	@Override
	public FastReplyMode getFastReplyMode() {
		// Fast reply is offered in both modes only while the feature is enabled for this context;
		// otherwise it is off entirely.
		if (dataManager.hasFeature(MailFeature.FAST_REPLY, getApplicationContext())) {
			return FastReplyMode.BOTH;
		} else {
			return FastReplyMode.NONE;
		}
	}

	@NonNull
	public View getPagerView() {
		return pager;
	}

    /**
     * Precondition for every method that indexes into the adapter; throws IllegalStateException
     * before the access event has installed it.
     */
    protected void ensureAdapterReady() {
        if (adapter == null) {
            throw new IllegalStateException("adapter not initialized");
        }
	}

    public EndlessViewPagerAdapter getPagerAdapter() {
        return adapter;
    }

    /**
     * Reaches through the list adapter to its wrapped adapter; only a composite adapter carries an
     * events service, and null is returned otherwise or before setAdapter.
     */
    public AdapterEventsService getEventsService() {
        if (adapter == null) {
            return null;
        }
        RecyclerView.Adapter fromAdapter = adapter.getListAdapter().getWrappedAdapter();
        if (fromAdapter instanceof AbstractCompositeAdapter) {
            return ((AbstractCompositeAdapter<?>) fromAdapter).getEventsService();
        }
        return null;
    }

    /**
     * After recreation the fragment manager restores the headless fragment, so the existing one is
     * reused and createAccessorFragment is called only the first time.
     */
    @NonNull
    protected ReadMailsAccessorFragment getOrAddAccessorFragment(HeaderInfo headerInfo) {
        ReadMailsAccessorFragment headersAccessorFragment = findAccessorFragment();
        return headersAccessorFragment == null ? addHeadersAccessorFragment(headerInfo) : headersAccessorFragment;
	}

    /**
     * The main screen depends on whether the portal is enabled, and CLEAR_TOP brings an existing
     * instance forward instead of stacking a new one. The header is passed only in the two-pane
     * layout, so that screen can select the same mail.
     */
    public void openMainScreen(@Nullable HeaderInfo header) {
        Intent intent = new Intent();
        if (getPortalManager().isPortalEnabled()) {
            intent.setClass(this, MailPortalActivity.class);
        } else {
            intent.setClass(this, SlideStackActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        if (SlideStackActivity.isTwoPane(getResources()) && header != null) {
            intent.putExtra("selected_mail", (Parcelable) header);
        }
        startActivity(intent);
	}

    /**
     * Only the tablet layout closes here: the result is set first so the caller receives the
     * current header before the screen finishes.
     */
    @Override
    public void onCloseRequested() {
        super.onCloseRequested();
        if (isTabletLayout()) {
            setResultWithHeader(RESULT_OK, getCurrentHeader());
            prepareToClose();
            finishAndNavigateBack();
        }
    }

	/**
	 * The action bar is hidden and the animator is rebuilt around the action-mode bar. The
	 * fragment re-initialises its own animator so it picks up the new one, and refresh applies the
	 * current state.
	 */
	@Override
    public void onActionModeStarted() {
        getSupportActionBar().hide();
        toolBarAnimator = createToolbarAnimator(true);
        initFragmentToolbarAnimator();
        replyMenuPresenter.onActionModeStarted();
        toolBarAnimator.refresh();
    }

	/**
	 * Mirrors onActionModeStarted, switching the animator back to the toolbar layout.
	 */
	@Override
    public void onActionModeFinished() {
        getSupportActionBar().show();
        toolBarAnimator = createToolbarAnimator(false);
        initFragmentToolbarAnimator();
        replyMenuPresenter.onActionModeFinished();
        toolBarAnimator.refresh();
    }

    private void initFragmentToolbarAnimator() {
        MailViewFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.initToolbarAnimator();
        }
    }

	/**
	 * The result is set to RESULT_CANCELED before any branch. When an interstitial fragment is
	 * attached and tryShowIfReady reports that it showed, this method does not finish the screen;
	 * in every other case it finishes at once.
	 */
	@Override
    public void onBackPressed() {
        log.d("On back pressed " + this);
        setResult(RESULT_CANCELED, null);

        InterstitialsFragment interstitialsFragment =
                (InterstitialsFragment) findFragment("INTERSTITIAL");
        if (interstitialsFragment != null && interstitialsFragment.isAdded()) {
			if (!interstitialsFragment.tryShowIfReady()) {
                log.d("Interstitial fragment is not ready for show");
				finishAndNavigateBack();
			}
        } else {
			finishAndNavigateBack();
        }
    }

    /**
     * The animator is refreshed after rotation or another configuration change so the toolbar
     * position matches the new layout.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getToolbarAnimator().refresh();
    }

    @Override
    public void onContentRefresh() {
        super.onContentRefresh();
        MailViewFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onRefreshRequested();
        }
    }

    @Override
    public void onContentLoadStarted() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts the timing of screen creation; the matching stop is not in this method.
        TimeTracker.start("read_activity_create");
        // Window features must be requested before super.onCreate and setContentView, which is why
        // this call comes first.
        enableWindowFeature();
        super.onCreate(savedInstanceState);

        dataManager = CommonDataManager.getInstance(this);
        HeaderInfo headerInfo = readHeaderInfo(savedInstanceState);
        setCurrentHeader(headerInfo);

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipChangedListener = new RemoveSoftHyphensListener(clipboardManager);

        // Without a usable WebView no mail can render, so the app navigates to the WebView update
        // screen and this screen finishes before any layout is set.
        if (!WebViewUtils.isWebViewAvailable()) {
            getDeeplinkInteractor().navigate(InternalDeeplinkNavigation.WEBVIEW_UPDATE);
            finish();
            return;
        }

        // Without a header there is nothing to read, so the main screen opens with no mail
        // selected.
        if (getCurrentHeader() == null) {
            finish();
            openMainScreen(null);
            return;
        }

        if (isLaunchedFromPush()) {
            PerformanceMonitor monitor = PerformanceMonitor.from(getApplicationContext());
            monitor.getOpenMailTimer().start();
            monitor.getLoadMailTimer().start();
            monitor.getRenderMailTimer().start();
            // headerInfo is the same object as the current header, which the check above showed is
            // not null.
            final String messageId = headerInfo.getMailMessageId();
            new NotificationPromoPlate(
                    getApplicationContext()).onMailOpened(messageId);
        }

        setContentView(R.layout.read_activity);
        // The layout is laid out as if the navigation bar were hidden, with stable insets, so
        // content does not jump when the system bars change.
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        snackbarUpdater = new MailSnackbarUpdaterImpl((ViewGroup) findViewById(R.id.coordinator_layout),
				LayoutInflater.from(this), this);
        sendingSnackBarUpdater = new SendingMessageSnackBarUpdater(this, snackbarUpdater);
        setupToolbar();
        configureStatusBar();

        // The reply menu fragment is declared in the layout, so it can only be found after
        // setContentView.
        ReplyMenuFragment replyMenuFragment =
                (ReplyMenuFragment) getSupportFragmentManager().findFragmentById(R.id.floating_menu_fragment_container);
        replyMenuPresenter = new ReplyMenuPresenterImpl(replyMenuFragment);
        replyMenuPresenter.onCreate();
        accessor = getSimpleAccessor();
        runAccessEvent(new BaseMailActivity.ChangeAccountAccessEvent(getAccessFragment()));
        getSupportActionBar().setTitle("");

        // The pager must exist before the InitViewPagerAdapter event runs, because setAdapter
        // attaches the adapter to it.
        setupViewPager();

        runAccessEvent(new InitViewPagerAdapter(getAccessFragment(), savedInstanceState, headerInfo));

        // Prepares an interstitial for the read location without showing it now; onBackPressed
        // later asks it to show.
        InterstitialsFragment.show(this, new InterstitialAdvertisingContentInfo(AdLocation.withType(AdLocation.Type.READ)), false);
    }

    private boolean isForeignIntent(Intent intent) {
        return !matchesCurrentMail(intent);
    }

    private void configureStatusBar() {
        StatusBarConfigurator.configure(this);
    }

    private void enableWindowFeature() {
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
    }

    private View getToolbarLayout() {
        return findViewById(R.id.toolbar_layout);
    }

    /**
     * The adapter is destroyed after the superclass teardown; if the access event never completed,
     * there is no adapter to release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.destroy();
        }

        log.d("onDestroy");
    }

    /**
     * Resets the selected folder id to 0. A push-launched screen reopens the main screen first,
     * and the screen always finishes.
     */
    @Override
    public void onFolderLoginCancelled(MailBoxFolder boxFolder) {
        getDataManager().setFolderId(0L);
        if (isLaunchedFromPush()) {
            Intent intent = new Intent();
            if (getPortalManager().isPortalEnabled()) {
                intent.setClass(this, MailPortalActivity.class);
            } else {
                intent.setClass(this, SlideStackActivity.class);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
        finish();
    }

    /**
     * The hint is attempted on the first mail load of this instance, whichever mail it is; the
     * reply menu refreshes only for the current mail.
     */
    @Override
    public void onMailLoaded(String headerLogin) {
        if (!tutorialShown) {
            showTutorialIfNeeded();
            tutorialShown = true;
        }

        if (headerLogin != null && headerLogin.equals(getCurrentMailId())) {
            updateReplyMenu();
        }
    }

    public void onMailShown() {
        MailViewFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onMailViewShown();
        }
    }

    /**
     * Replacing the intent makes later getIntent calls see the newest launch data; the pages
     * already shown are not reloaded here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * A page at or past the header count is the page after the last loaded mail, so the flag is
     * set for syncPagerWithAdapter to advance once headers arrive. For a real header, the current
     * header and result change only when its message id differs, which avoids reporting the same
     * mail twice.
     */
    @Override
    public void onPageSelected(int page) {
        ensureAdapterReady();
        dismissFragmentOverlay();
        resetFragmentState();

        if (page >= adapter.getHeadersCount()) {
            increaseCurrentPagePosition = true;
        } else {
            HeaderInfo headerInfo = adapter.getHeader(page);
            if (!headerInfo.getMailMessageId().equals(adapter.getCurrentMailId())) {
                setCurrentHeader(headerInfo);
                setResultWithHeader(RESULT_OK, headerInfo);
            }
            increaseCurrentPagePosition = false;
        }
        trackPageChangeTutorial();
        getToolbarAnimator().setToolbarVisibility(true, true);
        // Resets the method after the tutorial tracking has used it, so the next selection counts
        // as a swipe unless marked otherwise.
        pageChangeMethod = PageChangeMethod.SWIPE;
        updateReplyMenu();

        if (getCurrentFragment() != null) {
            getCurrentFragment().onMailViewShown();
            // An already rendered mail gets no new render callback, so a stale HeaderInfoState is
            // replaced here with one marked processed and applied directly.
            if (getCurrentFragment().getState() == MailViewFragment.State.RENDERED) {
                if (isHeaderStateStale()) {
                    String headerLogin = getCurrentMailId();
                    if (headerLogin != null) {
                        setHeaderInfoState(new HeaderInfoState(headerLogin, true));
                    }
                    applyHeaderInfoState();
                }
            }
        }
        // The analytics event logs how the page changed, using the method already reset to SWIPE
        // above.
        MailAppDependencies.analytics(this).messagePageChange(getPageChangeMethod().toString(), getCurrentMailIdOrEmpty(),
                getCurrentAccount());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is removed before the fragments are hidden, matching the order used in
        // onResume.
        removeClipListener();
        notifyFragmentsHidden();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The toolbar state is refreshed before the fragments are told which one is visible.
        getToolbarAnimator().refresh();
        addClipListener();
        refreshFragmentsVisibility();
        // Push-launched screens start a session here, because no main screen ran first to start
        // it.
        if (isLaunchedFromPush()) {
            SessionTracker.getInstance(getApplicationContext()).startSession();
        }
    }

    private void addClipListener() {
        clipboardManager.addPrimaryClipChangedListener(clipChangedListener);
    }

    private void removeClipListener() {
        clipboardManager.removePrimaryClipChangedListener(clipChangedListener);
    }

    /**
     * A missing header throws IllegalArgumentException. onCreate finishes early when no header is
     * present, so a running screen normally has one; the key matches the one readHeaderInfo reads.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getCurrentHeader() == null) {
            throw new IllegalArgumentException("OnSaveInstanceState mAdapter.getCurrentHeader is null");
        } else {
            outState.putParcelable("current_header", getCurrentHeader());
        }
        AdapterEventsService eventsService = getEventsService();
        if (eventsService != null) {
            eventsService.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        HeaderInfo headerInfo = getCurrentHeader();
        // Timers for opening and loading a push-launched mail are keyed by its message id.
        if (isLaunchedFromPush() && headerInfo != null) {
            final String mailMessageId = headerInfo.getMailMessageId();
            TimeTracker.start(PerformanceEvents.getOpenMailFromPush(mailMessageId));
            TimeTracker.start(PerformanceEvents.getLoadMailFromPush(mailMessageId));
        }
        sendingSnackBarUpdater.attach(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sendingSnackBarUpdater.detach();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Scroll positions are only logged; page logic runs in onPageSelected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        log.d("onPageScrolled, v = " + positionOffset + ", i2 = " + positionOffsetPixels);
    }

    /**
     * The state argument is ignored; any page event tells the current fragment its content was
     * updated.
     */
    @Override
    public void onPageEvent(int state) {
        MailViewFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onContentUpdated();
        }
    }

    /**
     * Caller must first confirm hasNextHeader, because index + 1 is read without a bounds check.
     * notifyDataSetChanged triggers dataSetObserver, which moves the pager to the new header's
     * index.
     */
    protected void advanceToNextHeader() {
        ensureAdapterReady();
        int headerPosition = getPagerAdapter().getCurrentHeaderIndex();
        HeaderInfo nextHeader = getPagerAdapter().getHeader(headerPosition + 1);
        setCurrentHeader(nextHeader);
        adapter.notifyDataSetChanged();
        dismissFragmentOverlay();
        resetFragmentState();
        replyMenuPresenter.onHeaderChanged();
    }

    /**
     * Resets the current fragment's read duration tracking, so time spent reading starts over for
     * the newly shown mail.
     */
    protected void resetFragmentState() {
        if (getCurrentFragment() != null) {
            getCurrentFragment().resetReadDurability();
        }
    }

    public void onFragmentUpdate() {
        MailViewFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.refreshHeader();
        }
    }

    /**
     * Lazily creates the toolbar-layout animator; action mode replaces it with one around the
     * action-mode bar.
     */
    @Override
    public ToolBarAnimator getToolbarAnimator() {
        if (toolBarAnimator == null) {
            toolBarAnimator = createToolbarAnimator(false);
        }
        return toolBarAnimator;
    }

    @Override
    public ToolBarAnimator.InnerScrollListenerDelegate getScrollListenerDelegate() {
        if (scrollListenerDelegate == null) {
            scrollListenerDelegate = new MailsScrollListenerDelegate();
        }
        return scrollListenerDelegate;
    }

    /**
     * set adapter for view pager
     *
     * @param adapter adapter
     * @param state saved state to restore the adapter events from, may be null
     */
    protected void setAdapter(final EndlessViewPagerAdapter adapter, Bundle state) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
            this.adapter.destroy();
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataSetObserver);
        // Header loading starts here; the results reach the pager through the adapter and its data
        // set observer.
        ReadMailsAccessorFragment headersAccessorFragment = getOrAddAccessorFragment(getCurrentHeader());
        headersAccessorFragment.loadHeaders();
        pager.setAdapter(this.adapter);
        dataSetObserver.onChanged();
        if (state != null) {
            AdapterEventsService eventsService = getEventsService();
            eventsService.onRestoreInstanceState(state);
        }
        if (!isTabletLayout()) {
            pager.addOnPageChangeListener(new PageChangeListener(this, adapter));
        }
    }

    /**
     * Finds the fragment whose header compares equal to the header at the pager's current item.
     * Returns null without an adapter, on the page past the headers, or when that page's fragment
     * has not been created yet.
     */
    @Override
    public MailViewFragment getCurrentFragment() {
        if (adapter != null && pager.getCurrentItem() < adapter.getHeadersCount()) {
            HeaderInfo headerInfo = adapter.getHeader(pager.getCurrentItem());
            for (MailViewFragment fragment : getMailFragments()) {
                if (fragment.getHeaderInfo() != null && headerInfo.compareTo(fragment.getHeaderInfo()) == 0) {
                    return fragment;
                }
            }
        }
        return null;
    }

    @Nullable
    public HeaderInfo getCurrentHeaderInfo() {
        return currentHeader;
    }

    @Nullable
    @Override
    public HeaderInfo getCurrentHeader() {
        return currentHeader;
    }

    /**
     * Hides the whole read layout and its children from accessibility services, for example while
     * an overlay has focus; showRootToAccessibility restores automatic handling.
     */
    @Override
    public void hideRootFromAccessibility() {
        View root = findViewById(R.id.root_read_layout);
        if (root != null) {
            root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    @Override
    public void showRootToAccessibility() {
        View root = findViewById(R.id.root_read_layout);
        if (root != null) {
            root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
    }

    /**
     * Plain equality against the current mail id; login must not be null.
     */
    @Override
    public boolean isCurrentMail(String login) {
        return login.equals(getCurrentMailId());
    }

    /**
     * The read screen shows nothing but its mail views: it closes with them.
     */
    @Override
    public void onMailViewClosed() {
        finish();
    }

    /**
     * The mails are not shown beside a list here.
     */
    @Override
    public int getSlideStackWidth() {
        return -1;
    }

    /**
     * The read screen has no list to edit.
     */
    @Override
    public boolean isEditModeActive() {
        return false;
    }

    @Override
    public ToolbarManager getToolbarManager() {
        return toolbarManager;
    }

    @Override
    public void dismissReplyMenu() {
        replyMenuPresenter.collapse();
    }

    @Override
    public boolean isReadScreen() {
        return true;
    }

    /**
     * The same margin is used whether or not action mode is active.
     */
    @Override
    public int getHeaderTopMargin(boolean actionMode) {
        return getResources().getDimensionPixelSize(R.dimen.mailview_header_top_margin);
    }

    /**
     * Every request made here uses the external storage request code, so results come back through
     * the normal activity result path.
     */
    public void requestPermissions(List<Permission> permissions) {
        requestAppPermissions(permissions, RequestCode.GET_EXTERNAL_STORAGE_PERMISSION);
    }

    @Override
    public void updateProgress(SendMessageProgressDetachableStatus progress) {
        sendingSnackBarUpdater.onProgressUpdated(progress);
    }

    @Override
    @Nullable
    public PromoteMenuHelper.ToolbarWrapper getToolbarWrapper() {
        // Builds a new wrapper around the toolbar on every call.
        return new PromoteMenuHelper.ToolbarWrapperImpl((Toolbar) asFragmentActivity().findViewById(R.id.toolbar));
	}

    protected boolean isTabletLayout() {
        return SlideStackActivity.isTwoPane(getResources());
    }

    /**
     * hasNextPage compares against the full page count and hasPreviousPage against the header
     * index. So whenever getCount exceeds getHeadersCount, the last mail still has a next page to
     * reveal.
     */
    protected boolean hasNextPage() {
        return adapter != null && pager.getCurrentItem() < adapter.getCount() - 1;
    }

    protected boolean hasPreviousPage() {
        return adapter != null && adapter.getCurrentHeaderIndex() > 0;
    }

    /**
     * Keeps a reference to the fragment manager's list, not a copy, and filters it lazily while
     * iterating.
     */
    private static class MailViewFragments implements Iterable<MailViewFragment> {

        private final List<Fragment> fragments;

        private MailViewFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Iterator<MailViewFragment> iterator() {
            return new MailViewFragmentsIterator(fragments);
        }
    }

    /**
     * Look-ahead iterator: the constructor already finds the first MailViewFragment, so hasNext is
     * accurate before any next call. next returns null, rather than throwing, once the fragments
     * run out, and remove keeps the Iterator default, which throws UnsupportedOperationException.
     */
    public static class MailViewFragmentsIterator implements Iterator<MailViewFragment> {
        private final Iterator<Fragment> fragmentIterator;
        private MailViewFragment currentFragment;

        public MailViewFragmentsIterator(List<Fragment> fragments) {
            this.fragmentIterator = fragments.iterator();
            prepareNext();
        }

        /**
         * Skips every fragment of another type; the loop ends with currentFragment null when none
         * is left.
         */
        private void prepareNext() {
            currentFragment = null;
            while (fragmentIterator.hasNext() && currentFragment == null) {
                Fragment fragment = fragmentIterator.next();
                if (fragment instanceof MailViewFragment) {
                    currentFragment = (MailViewFragment) fragment;
                }
            }
        }

        @Override
        public MailViewFragment next() {
            MailViewFragment result = currentFragment;
            prepareNext();
            return result;
        }

        @Override
        public boolean hasNext() {
            return currentFragment != null;
        }
    }

    /**
     * Reports a mail change to the wrapper only when the adapter's current mail id differs from
     * the last one seen. The target position is that mail's position in the adapter.
     */
    private static class PageChangeListener extends OnPageChangeListenerWrapper {
        private String lastMailId;
        private final EndlessViewPagerAdapter pagerAdapter;

        public PageChangeListener(ViewPagerListener listener, EndlessViewPagerAdapter pagerAdapter) {
            super(listener);
            this.pagerAdapter = pagerAdapter;
        }

        @Override
        protected int getTargetPosition() {
            String mailMessageId = pagerAdapter.getCurrentMailId();
            return pagerAdapter.getPosition(mailMessageId);
        }

        /**
         * For i == 0 the id is compared and recorded. For example, last "a" and current "b" return
         * true and store "b", and an immediate second call returns false. Other values only seed
         * lastMailId the first time.
         */
        @Override
        protected boolean isMailChanged(int i) {
            if (i == 0) {
                String currentMailId = pagerAdapter.getCurrentMailId();
                if (!TextUtils.equals(currentMailId, lastMailId)) {
                    lastMailId = currentMailId;
                    return true;
                }
            } else if (lastMailId == null) {
                lastMailId = pagerAdapter.getCurrentMailId();
            }
            return false;
        }
    }

    /**
     * Builds the pager adapter once the access checks pass. The saved state and header are
     * transient, so they are not serialized with the event, and Recoverable.False is passed for
     * the event's recovery.
     */
    private static class InitViewPagerAdapter extends FragmentAccessEvent<AccessFragment, EmptyCallHandler> {
        private static final long serialVersionUID = -4703733790540668149L;

        private final transient Bundle savedState;
        private final transient HeaderInfo header;

        protected InitViewPagerAdapter(AccessFragment fragment, Bundle savedInstanceState, HeaderInfo header) {
            super(fragment, new Recoverable.False());
            savedState = savedInstanceState;
            this.header = header;
        }

        @Override
        @NonNull
        protected EmptyCallHandler getCallHandler(@NonNull AccessFragment owner) {
            return new EmptyCallHandler();
        }

        @Override
        public void access(AccessCallBackHolder holder) throws AccessibilityException {
            // The checks run first and may throw AccessibilityException, in which case no adapter
            // is built and the event is not completed.
            Context context = getOwnerOrThrow().requireContext();
            new ActionBuilderImpl<>(context, getDataManagerOrThrow())
                    .withAccessCallBack(holder)
                    .performChecks();
            ReadActivity owner = (ReadActivity) getOwnerOrThrow().getActivity();
            new ActivityAccess(owner).checkAccess();
            // The accessor fragment supplies every part of the list adapter, so the pager pages
            // over the same headers the accessor loads.
            ReadMailsAccessorFragment accessorFragment = owner.getOrAddAccessorFragment(header);
            CommonMailListAdapter commonAdapter = new CommonMailListAdapter(context, accessorFragment.getHeadersSource(),
                    null, new StubMetaThreadActionListener(),
                    accessorFragment.getListConfiguration(),
                    accessorFragment.getThreadActionHandler(),
                    accessorFragment.getItemBinder(),
                    accessorFragment.getSelectionProvider());
            EndlessViewPagerAdapter pagerAdapter = new EndlessViewPagerAdapter(owner.getApplicationContext(),
                    owner.getSupportFragmentManager(),
                    header, commonAdapter, accessorFragment.getHeadersLoader());
			// setAdapter also restores the adapter events from the saved state, which is why the
			// bundle travels with this event.
			owner.setAdapter(pagerAdapter, savedState);
            onEventComplete();
        }
    }

    /**
     * Makes the arrow visible only while its hint animation plays and removes it from the layout
     * with GONE at the end.
     */
    private static class TutorialAnimationListener implements Animation.AnimationListener {
        private View view;
        private TutorialAnimationListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // NOP
        }
    }

    /**
     * How the last page change happened: SWIPE is the default, BUTTON replays the hint, and
     * INTERNAL marks programmatic jumps that tutorial tracking ignores.
     */
    private enum PageChangeMethod {
        SWIPE, BUTTON, INTERNAL
    }

    /**
     * Created together with the activity, so it already exists when setAdapter registers it; every
     * adapter data change resyncs the pager.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            syncPagerWithAdapter();
        }
    };

    @Keep
    private PageChangeMethod getPageChangeMethod() {
        return pageChangeMethod;
    }

    /**
     * Scrolling inside the mail shows the toolbar with animation, and scrolling outside hides it;
     * both flags take the same value.
     */
    public class MailsScrollListenerDelegate extends ToolBarAnimator.InnerScrollListenerDelegateImpl {

        @Override
        public void onInnerScroll(boolean inside) {
            toolBarAnimator.setToolbarVisibility(inside, inside);
        }
    }
}
