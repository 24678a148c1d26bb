/*
 * Base for a mail screen that shows a message list and, when its layout has a two-pane container,
 * opens the chosen mail in a side panel instead of a separate screen. Opening goes through a
 * header presenter, which records the selected header and then either replaces the tagged mail
 * view fragment in the container or falls back to the inherited open methods. The selected header,
 * the current mail view fragment and the lazily built reply menu presenter are shared state; most
 * list, header and quick-action callbacks end in updateReplyMenu, which recomputes the menu from
 * that state. The selected header survives recreation through saved state and new intents, and
 * onPostCreate rebinds the mail view fragment and drops it when the layout has no side panel.
 * Subclasses supply the containers, the list fragment, the reply menu fragment and its mode.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.my.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.appupdates.BaseAppUpdateManager;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.mailbox.AbstractUndoHandlerFragment;
import ru.pelraro.ui.fragments.mailbox.BaseMailFragment;
import ru.pelraro.ui.fragments.mailbox.BaseReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.MailsAbstractFragment;
import ru.pelraro.ui.fragments.mailbox.SmartReplyInterface;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyViewProxy;
import ru.pelraro.ui.fragments.mailbox.promodialog.PromoteViewDialog;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoteMenuHelper;
import ru.pelraro.ui.fragments.view.RelativeLayoutPosition;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;
import ru.pelraro.ui.fragments.view.toolbar.base.FastReplyResolver;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "TwoPanelActivity")
@AndroidEntryPoint
public abstract class TwoPanelActivity extends Hilt_TwoPanelActivity implements MailViewListener, MailsFragmentListener, ToolbarAnimatorFactory,
		AdapterEventsService.QuickActionsListener, EditModeListener, PromoteMenuHelper.ToolbarActivity,
		PromoteViewDialog.PromoActivity, SmartReplyInterface, FastReplyResolver, CurrentMailViewFragmentInterface {

	/**
	 * The mail view shown in the side panel, or null when none is open. It is found again by tag
	 * in onPostCreate and is replaced or removed by the presenters and removeMailView.
	 */
	@Nullable
	private MailViewFragment mailViewFragment;
	@Nullable
	private RelativeLayoutPosition panelPosition;
	/**
	 * Header the user chose to open. It is kept across recreation under the "selected_mail" key
	 * and is cleared when the mail view closes or a read-mail result is canceled.
	 */
	@Nullable
	private HeaderInfo selectedHeader;
	private BaseAppUpdateManager appUpdateManager;
	/**
	 * True only while onNewIntent runs. This lets canOpenHeader open a header outside landscape
	 * mode.
	 */
	private boolean handlingNewIntent;
	/**
	 * Set in onDestroy so that late onMailViewClosed calls do no fragment work.
	 */
	private boolean destroyed;
	/**
	 * Side-panel container found in onPostCreate. It is null when the current layout has none,
	 * which sends every header down the separate-screen path in present.
	 */
	@Nullable
	private ViewGroup twoPaneContainer;
	/**
	 * Built lazily by getReplyMenuPresenter and then reused. replyMenuFragment holds the fragment
	 * it was built around.
	 */
	private ReplyMenuPresenter replyMenuPresenter;
	private BaseReplyMenuFragment replyMenuFragment;


	private void pauseMailView() {
		if (mailViewFragment != null) {
			mailViewFragment.resumeReadDurability();
		}
	}

	private void resumeMailView() {
		if (mailViewFragment != null) {
			mailViewFragment.resetReadDurability();
		}
	}

	private void showSelectedHeader() {
		MailsAbstractFragment fragment = findMailsFragment();
		if (fragment != null) {
			fragment.selectHeader(selectedHeader);
		}
	}

	/**
	 * Recomputes the reply menu from the current state. The list counts as empty when there is no
	 * list fragment, when it is in edit mode, or when the folder is empty. Content counts as
	 * present once the mail is loaded or rendered. Forward and reply each need WRITE plus their
	 * own grant; with no header shown, hasGrant returns true, so both stay allowed.
	 */
	protected void updateReplyMenu() {
		MailViewFragment mailViewFragment = getCurrentFragment();
		MailsAbstractFragment fragment = findMailsFragment();
		boolean isEmptyList = fragment == null || fragment.isInEditMode() || fragment.isFolderEmpty();
		boolean hasContent = mailViewFragment != null && (mailViewFragment.getState() == MailViewFragment.State.LOADED_CONTENT_OK
				|| mailViewFragment.getState() == MailViewFragment.State.RENDERED);
		ReplyMenuPresenter replyMenuPresenter = getReplyMenuPresenter();
		if (replyMenuPresenter != null) {
			HeaderInfo headerInfo = getSelectedHeaderInfo();
			boolean isOutboxMessage = headerInfo != null && ContextualMailBoxFolder.isOutbox(headerInfo.getFolderId());
			boolean isVisible = mailViewFragment != null;
			replyMenuPresenter.updateState(isVisible, hasContent, isEmptyList, isOutboxMessage,
					hasGrant(GrantsEnum.WRITE) && hasGrant(GrantsEnum.FORWARD),
					hasGrant(GrantsEnum.WRITE) && hasGrant(GrantsEnum.REPLY));
		}
	}

	/**
	 * Passes a result or intent to the list fragment's undo handling, and does nothing without a
	 * list fragment.
	 */
	private void dispatchIntentToFragment(Intent data) {
		AbstractUndoHandlerFragment fragment = findMailsFragment();
		if (fragment != null) {
			fragment.handleUndoIntent(data);
		}
	}

	/**
	 * True when the panel shows nothing or shows a different message. TextUtils.equals treats two
	 * null ids as equal, so a header with no id counts as new only when the panel has no header.
	 */
	private boolean isNewMailMessage(HeaderInfo headerInfo) {
		if (mailViewFragment == null || mailViewFragment.getHeaderInfo() == null) {
			return true;
		} else {
			return !TextUtils.equals(mailViewFragment.getHeaderInfo().getMailMessageId(), headerInfo.getMailMessageId());
		}
	}

	/**
	 * Once the mail view has content, the stored header state is replaced by a fresh unprocessed
	 * one if it belongs to another mail. The state is applied while unprocessed unless the
	 * activity is finishing, and then the content is reloaded. The reply menu is refreshed in
	 * every case, because loading changes whether content exists.
	 */
	@Override
	public void onMailLoaded(String mailMessageId) {
		invalidateOptionsMenu();
		if (mailViewFragment != null && mailViewFragment.getMailMessageContent() != null) {
			if (getHeaderInfoState() == null || !getHeaderInfoState().getMailId().equals(mailMessageId)) {
				setHeaderInfoState(new HeaderInfoState(mailMessageId, false));
			}
			if (!getHeaderInfoState().isProcessed() && !isFinishing()) {
				applyHeaderInfoState();
			}
			mailViewFragment.reloadContent();
		}
		updateReplyMenu();
	}

	/**
	 * Dialogs are cleared before removal. executePendingTransactions makes the removal happen now,
	 * so the fragment is already gone when the field is nulled and the panel hidden.
	 */
	protected void removeMailView() {
		if (mailViewFragment != null) {
			mailViewFragment.clearDialogs();
			getSupportFragmentManager().beginTransaction().remove(mailViewFragment).commitAllowingStateLoss();
			getSupportFragmentManager().executePendingTransactions();
			pauseMailView();
			mailViewFragment = null;
			if (panelPosition != null) {
				panelPosition.setMailViewVisible(false);
			}
		}
	}

	/**
	 * A true result means the mail is shown in the side panel, so the toolbar is forced visible
	 * and the row highlighted. Otherwise the mail went to the separate screen or was dropped, so
	 * the row is deselected and the panel closed. Nothing happens without a list fragment.
	 */
	@Override
	public void onMessageRequested(MailViewFragment.GetMessageEvent event) {
		MailsAbstractFragment fragment = findMailsFragment();
		if (fragment != null) {
			if (runPresenter(new EventPresenter(event))) {
				invalidateToolbar();
				getToolbarAnimator().setToolbarVisibility(true, true);
				fragment.selectHeader(event.getHeaderInfo());
			} else {
				invalidateToolbar();
				fragment.selectHeader(null);
				onMailViewClosed();
			}
		}
	}

	/**
	 * Fast reply is offered only when a two-pane container exists. In a layout without one the
	 * mode is NONE, whatever the feature flag says.
	 */
	@Override
	@NotNull
	public FastReplyMode getFastReplyMode() {
		return isSlideStackEnabled() ? resolveFastReplyMode() : FastReplyMode.NONE;
	}

	protected FastReplyMode resolveFastReplyMode() {
		return getDataManager().hasFeature(MailFeature.FAST_REPLY, getApplicationContext())
			? FastReplyMode.CAROUSEL_ONLY
			: FastReplyMode.NONE;
	}

	@Override
	public FastReplyViewProxy createFastReplyProxy() {
		return new FastReplyProxy();
	}

	/**
	 * Forwards fast-reply calls to the reply menu fragment, which it looks up by tag on each call
	 * so a replaced fragment is picked up. When that fragment is missing or is not a proxy, calls
	 * do nothing and visibility reads false.
	 */
	class FastReplyProxy implements FastReplyViewProxy {

		@Nullable
		private FastReplyViewProxy getReplyMenuProxy() {
			Fragment replyMenu = getSupportFragmentManager().findFragmentByTag("reply_menu_fragment_tag");
			if (replyMenu instanceof FastReplyViewProxy) {
				return (FastReplyViewProxy) replyMenu;
			}
			return null;
		}

		@Override
		public void hideFastReply() {
			FastReplyViewProxy replyPanelProxy = getReplyMenuProxy();
			if (replyPanelProxy != null) {
				replyPanelProxy.hideFastReply();
			}
		}

		@Override
		public boolean isFastReplyVisible() {
			FastReplyViewProxy replyPanelProxy = getReplyMenuProxy();
			if (replyPanelProxy != null) {
				return replyPanelProxy.isFastReplyVisible();
			}
			return false;
		}

		@Override
		public void showFastReply() {
			FastReplyViewProxy replyPanelProxy = getReplyMenuProxy();
			if (replyPanelProxy != null) {
				replyPanelProxy.showFastReply();
			}
		}

		@Override
		public void sendFastReply(@NotNull String initialText) {
			FastReplyViewProxy replyPanelProxy = getReplyMenuProxy();
			if (replyPanelProxy != null) {
				replyPanelProxy.sendFastReply(initialText);
			}
		}

	}

	@Override
	public boolean isMailViewActive() {
		MailViewFragment fragment = getCurrentFragment();
		return fragment != null ? fragment.isMailVisible() : false;
	}

	@Override
	public boolean shouldShowFastReply() {
		return false;
	}

	/**
	 * Lets the list fragment rebuild the edited header, then treats the header as absent if the
	 * landscape panel cannot show it. The list highlights the result. Then either the panel
	 * closes, or the header is requested again through onMessageRequested, which decides whether
	 * to replace the mail view.
	 */
	public void applyEditedHeader(HeaderInfo initialHeader, EditorFactory factory) {
		MailsAbstractFragment fragment = findMailsFragment();
		HeaderInfo header = fragment == null ? null : fragment.updateEditedHeader(initialHeader, factory);
		if (header != null && !header.supportMailViewTabletLandscape()) {
			header = null;
		}
		if (fragment != null) {
			fragment.selectHeader(header);
		}
		if (header == null) {
			onMailViewClosed();
		} else {
			onMessageRequested(new MailViewFragment.GetMessageEvent(fragment, header, false));
		}
	}

	@Override
	public void onQuickActionClicked(QuickActionsAdapter.QaHolder qa) {
		ReplyMenuPresenter presenter = getReplyMenuPresenter();
		if (presenter != null) {
			presenter.collapse();
		}
		updateReplyMenu();
	}

	@Override
	public void onQuickActionsChanged(QuickActionsAdapter.QaHolder qa) {
		updateReplyMenu();
	}

	@Override
	public void onFolderChanged(MailBoxFolder folder) {
		super.onFolderChanged(folder);
		MailsAbstractFragment fragment = findMailsFragment();
		if (fragment != null) {
			fragment.refreshFolder();
		}
	}

	/**
	 * Scrolls the open mail to the child view with the given id. A missing fragment, fragment view
	 * or child ends the call quietly.
	 */
	@Override
	public void onMailViewElementClicked(int id) {
		MailViewFragment fragment = getCurrentFragment();
		if (fragment != null) {
			View view = fragment.getView();
			if (view != null) {
				View viewToFind = view.findViewById(id);
				if (viewToFind != null) {
					fragment.scrollToView(viewToFind);
				}
			}
		}
	}

	@Override
	public void onSelectedHeaderRestored() {
		checkSelectedHeader();
	}

	protected boolean isHeaderClearable() {
		return true;
	}

	/**
	 * Returns true when nothing is remembered or opening is not allowed now; otherwise it returns
	 * the result of opening. onHeaderOpened runs after every attempt, including one that failed.
	 */
	protected boolean checkSelectedHeader() {
		boolean result = true;
		if (selectedHeader != null && canOpenHeader(selectedHeader)) {
			result = openHeader(selectedHeader);
			onHeaderOpened(selectedHeader);
		}
		return result;
	}

	protected HeaderInfo resolveHeaderInfo(HeaderInfo headerInfo) {
		return headerInfo;
	}

	/**
	 * Returns the view with the given id in the open mail together with its window coordinates as
	 * {x, y}. Returns null when there is no mail view, no fragment view, or no such child.
	 */
	@Nullable
	@Override
	public Pair<View, int[]> getViewLocation(int id) {
		Fragment fragment = getCurrentFragment();
		if (fragment != null) {
			View view = fragment.getView();
			if (view != null) {
				View viewToFind = view.findViewById(id);
				if (viewToFind != null) {
					int[] location = new int[2];
					viewToFind.getLocationInWindow(location);
					return new Pair<>(viewToFind, location);
				}
			}
		}
		return null;
	}

	/**
	 * False when there is no mail view or it has no header; otherwise compares the message ids.
	 */
	@Override
	public boolean isCurrentMail(String id) {
		MailViewFragment fragment = getCurrentFragment();
		if (fragment == null) {
			return false;
		}
		HeaderInfo headerInfo = fragment.getHeaderInfo();
		return headerInfo != null && id.equals(headerInfo.getMailMessageId());
	}

	/**
	 * A read-mail result carries the header and its state back from the separate screen, and they
	 * are reopened here so the panel can take over. A cancel clears the selection. App-update
	 * results are only reported. Any other request reopens the selected header when there is no
	 * side panel. In every case super runs and the intent then goes to the list's undo handling.
	 */
	@Override
	protected void processActivityResult(RequestCode requestCode, int resultCode, Intent data) {
		if (requestCode == RequestCode.READ_MAIL) {
			if (resultCode == Activity.RESULT_OK) {
				HeaderInfo headerInfo = data.getParcelableExtra("current_header");
				HeaderInfoState headerInfoState = data.getParcelableExtra("current_header_state");
				setHeaderInfoState(headerInfoState);
				headerInfo = resolveHeaderInfo(headerInfo);
				openHeader(headerInfo);
				onHeaderOpened(headerInfo);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				selectedHeader = null;
			}
		} else if (requestCode == RequestCode.APP_UPDATE_TRIGGERED) {
			if (resultCode == Activity.RESULT_OK) {
				appUpdateManager.reportUpdateButtonClicked();
				appUpdateManager.saveUpdateFlow();
			} else {
				appUpdateManager.reportUpdateDismissed();
			}
		} else {
			if (!hasTwoPaneContainer() && selectedHeader != null) {
				openHeader(selectedHeader);
			}
		}

		super.processActivityResult(requestCode, resultCode, data);
		dispatchIntentToFragment(data);
	}

	/**
	 * Returns the header of the mail actually shown in the panel. This differs from
	 * selectedHeader, which can be set while nothing is shown.
	 */
	@Nullable
	@Override
	protected HeaderInfo getSelectedHeaderInfo() {
		if (mailViewFragment != null) {
			return mailViewFragment.getHeaderInfo();
		}
		return null;
	}

	/**
	 * A remembered header may open in landscape, or during onNewIntent, so a mail passed by intent
	 * opens in any orientation.
	 */
	protected boolean canOpenHeader(@NotNull HeaderInfo headerInfo) {
		return isLandscapeMode(this) || handlingNewIntent;
	}

	protected void onHeaderOpened(HeaderInfo headerInfo) {}

	@Override
	public void onActivityStateRestored() {
		super.onActivityStateRestored();
		checkSelectedHeader();
	}

	/**
	 * True only when the header ended up in the side panel.
	 */
	public boolean openHeader(HeaderInfo headerInfo) {
		return runPresenter(new HeaderInfoPresenter(headerInfo));
	}

	/**
	 * Returns -1 when there is no slide stack; otherwise the landscape width dimension in pixels.
	 */
	@Override
	public int getSlideStackWidth() {
		int width = -1;
		if (isSlideStackEnabled()) {
			width = getResources().getDimensionPixelSize(R.dimen.slide_stack_landscape_width);
		}
		return width;
	}

	@Override
	public void onFragmentVisibilityChanged(boolean isFragmentHidden) {
		updateReplyMenu();
	}

	/**
	 * The edit-mode flag is passed on, but onFragmentVisibilityChanged only refreshes the reply
	 * menu.
	 */
	@Override
	public void onListChanged() {
		MailsAbstractFragment mailsFragment = findMailsFragment();
		if (mailsFragment != null) {
			onFragmentVisibilityChanged(mailsFragment.isInEditMode());
		}
	}

	@Override
	public void onHeaderChanged(String mailId) {
		updateReplyMenu();
	}

	@Override
	public void onHeaderUpdated(String mailId) {
		updateReplyMenu();
	}

	/**
	 * Refreshes only when the event concerns the mail the panel shows.
	 */
	@Override
	public void onPlaceholderShown(String mailMessageId) {
		if (isCurrentMail(mailMessageId)) {
			updateReplyMenu();
		}
	}

	@Override
	public void onMessageUnavailable(String mailMessageId) {
		if (isCurrentMail(mailMessageId)) {
			updateReplyMenu();
		}
	}

	/**
	 * When the subclass accepts the result and the side panel shows a mail, the header the mail
	 * view was created with is checked against the editor's result. If that header was edited, it
	 * is applied again. In that path a missing editor factory throws, with the intent, its extras
	 * and the request code in the message.
	 */
	@Override
	public void handleEditorResult(RequestCode requestCode, int resultCode, Intent data) {
		if (handleActivityResult(requestCode, resultCode, data)) {
			if (hasTwoPaneContainer()) {
				MailViewFragment mailViewFragment = getCurrentFragment();
				if (mailViewFragment != null) {
					HeaderInfo editedInitialHeader = mailViewFragment.getArguments().getParcelable("extra_mail_header_info");
					EditorFactory editorFactory = (EditorFactory) data.getSerializableExtra("editor_factory");
					if (editorFactory == null) {
						throw new NullPointerException("factory == null, Intent=" + data + " Intent.getExtra=" + data.getExtras()
								+ " requestCode=" + requestCode + " EntityAction.from(requestCode)=" + EntityAction.from(requestCode)
								+ " ");
					}
					if (editedInitialHeader != null && editorFactory.isHeaderEdited(editedInitialHeader)) {
						applyEditedHeader(editedInitialHeader, editorFactory);
					}
				}
			}
		}

		// Undo dispatch and super run whether or not the result was handled above.
		dispatchIntentToFragment(data);
		super.handleEditorResult(requestCode, resultCode, data);
	}

	/**
	 * Applies the flag to both the panel's menu and the mail view's options menu, each only when
	 * present.
	 */
	public void setOptionsMenuEnabled(boolean enable) {
		if (panelPosition != null) {
			panelPosition.setMenuEnabled(enable);
		}
		BaseMailFragment mailViewFragment = this.mailViewFragment;
		if (mailViewFragment != null) {
			mailViewFragment.setHasOptionsMenu(enable);
		}
	}

	@Override
	public boolean isEditModeActive() {
		return false;
	}

	@Override
	public void onSelectionModeChanged(boolean isSelectionModeEnabled) {
	}

	/**
	 * Returns 0 when there is no list fragment.
	 */
	@Override
	public int getMailsListCount() {
		MailsAbstractFragment fragment = findMailsFragment();
		return fragment == null ? 0 : fragment.getItemCount();
	}

	@Override
	public int getMailsListMode() {
		// Returns 1 while the list is in edit mode and 0 otherwise.
		return isMailsListEditing() ? 1 : 0;
	}

	@Override
	public void refreshMailsList() {
		MailsAbstractFragment fragment = findMailsFragment();
		if (fragment != null) {
			fragment.refreshFolder();
		}
	}

	@Override
	public void onMailsListStateChange() {
		updateReplyMenu();
	}

	/**
	 * A header remembered from the intent or saved state is tried again once the list reports it
	 * is ready.
	 */
	@Override
	public void onMailsListReady() {
		checkSelectedHeader();
	}

	/**
	 * With no list fragment the list counts as empty, which matches updateReplyMenu.
	 */
	@Override
	public boolean isMailsListEmpty() {
		MailsAbstractFragment fragment = findMailsFragment();
		return fragment == null || fragment.isFolderEmpty();
	}

	@Override
	public boolean isMailsListEditing() {
		MailsAbstractFragment fragment = findMailsFragment();
		return fragment != null && fragment.isInEditMode();
	}

	@Override
	@Nullable
	public HeaderInfo getCurrentHeader() {
		return getSelectedHeaderInfo();
	}

	/**
	 * A fresh start takes the header from the launching intent. A recreation takes it from the
	 * saved state, so a restored selection wins over the original intent's.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appUpdateManager = Locator.from(getApplicationContext()).locate(BaseAppUpdateManager.class);
		if (savedInstanceState == null) {
			selectedHeader = getIntent().getParcelableExtra("selected_mail");
		} else {
			selectedHeader = savedInstanceState.getParcelable("selected_mail");
		}
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}

	/**
	 * The flag is reset in finally, so non-landscape opens stop being allowed even if handling
	 * throws. When checkSelectedHeader returns true, the list highlights the header. An undo extra
	 * goes straight to the list fragment.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		handlingNewIntent = true;
		super.onNewIntent(intent);
		try {
			if (intent.hasExtra("selected_mail")) {
				selectedHeader = intent.getParcelableExtra("selected_mail");
				if (checkSelectedHeader()) {
					showSelectedHeader();
				}
			}
			if (intent.hasExtra("extra_undo")) {
				AbstractUndoHandlerFragment fragment = findMailsFragment();
				if (fragment != null) {
					fragment.handleUndoIntent(intent);
				}
			}
		} finally {
			handlingNewIntent = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseMailView();
	}

	/**
	 * Runs after onCreate and state restoration, so the containers and any re-created mail view
	 * fragment can be found by tag here. If the current layout has no side panel, a restored mail
	 * view fragment is removed. updateReplyMenu then builds the reply menu if needed and refreshes
	 * it.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		twoPaneContainer = findTwoPaneContainer();
		mailViewFragment = (MailViewFragment) getSupportFragmentManager().findFragmentByTag("MAILVIEWFRAGMENT");
		resumeMailView();
		panelPosition = findPanelPosition();
		if (panelPosition != null) {
			panelPosition.setMailViewVisible(mailViewFragment != null);
		}
		if (!hasTwoPaneContainer()) {
			removeMailView();
		}
		updateReplyMenu();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeMailView();
	}

	/**
	 * Only the selected header is saved here. The mail view fragment is restored by the fragment
	 * manager and found again in onPostCreate.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("selected_mail", selectedHeader);
	}

	/**
	 * An existing reply menu fragment is reused only if its mode matches getReplyMenuMode.
	 * Otherwise a new one replaces it in the container, provided the subclass has one. The
	 * presenter is created once and cached, so later calls return it without checking the fragment
	 * again.
	 */
	@Nullable
	protected ReplyMenuPresenter getReplyMenuPresenter() {
		if (replyMenuPresenter == null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			replyMenuFragment = (BaseReplyMenuFragment) fragmentManager.findFragmentByTag("reply_menu_fragment_tag");
			if (replyMenuFragment == null || replyMenuFragment.getMode() != getReplyMenuMode()) {
				ViewGroup replyMenuContainer = findReplyMenuContainer();
				if (replyMenuContainer != null) {
					replyMenuFragment = createReplyMenuFragment();
					fragmentManager.beginTransaction().replace(replyMenuContainer.getId(), replyMenuFragment,
							"reply_menu_fragment_tag").commitAllowingStateLoss();
				}
			}
			replyMenuPresenter = new ReplyMenuPresenterImpl(replyMenuFragment);
		}
		return replyMenuPresenter;
	}

	protected abstract BaseReplyMenuFragment createReplyMenuFragment();

	@Nullable
	protected abstract ViewGroup findReplyMenuContainer();

	@Nullable
	protected abstract MailsAbstractFragment findMailsFragment();

	@Nullable
	protected abstract ViewGroup findTwoPaneContainer();

	@Nullable
	protected abstract RelativeLayoutPosition findPanelPosition();

	@Nullable
	@Override
	public PromoteMenuHelper.ToolbarWrapper getToolbarWrapper() {
		// Wraps the content view's toolbar for the promo menu helper.
		return new TwoPanelToolbarWrapper((CustomToolbar) getContentView().findViewById(R.id.toolbar));
	}

	@Override
	public boolean shouldShowPromo() {
		return false;
	}

	protected abstract boolean isToolbarAnimated();

	protected abstract BaseReplyMenuFragment.Mode getReplyMenuMode();

	@Nullable
	protected BaseReplyMenuFragment getReplyMenuFragment() {
		return replyMenuFragment;
	}

	/**
	 * Reflects the container found in onPostCreate, and is false before then.
	 */
	public boolean hasTwoPaneContainer() {
		return twoPaneContainer != null;
	}

	/**
	 * Whether this screen shows a mail beside its list when its layout has room for it.
	 */
	protected boolean supportsTwoPanels() {
		return true;
	}

	/**
	 * Shows the panels as they stand: the mail view's panel when a mail view is open, and the
	 * reply menu that goes with it.
	 */
	protected void updatePanels() {
		if (panelPosition != null) {
			panelPosition.setMailViewVisible(mailViewFragment != null);
		}
		updateReplyMenu();
	}

	/**
	 * Shows or hides the reply menu, e.g. hidden while rows are being selected.
	 */
	protected void setReplyMenuEnabled(boolean enabled) {
		BaseReplyMenuFragment replyMenu = getReplyMenuFragment();
		// getView is null before the fragment's view exists or after it is destroyed, and then
		// nothing changes.
		if (replyMenu != null && replyMenu.getView() != null) {
			replyMenu.getView().setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Grants come from the folder of the shown mail. With no shown mail, or a null grant, the
	 * answer is true.
	 */
	protected boolean hasGrant(GrantsEnum grant) {
		HeaderInfo headerInfo = getSelectedHeaderInfo();
		if (headerInfo != null && grant != null) {
			return FolderGrantsManager.isGranted(headerInfo.getFolderId(), grant);
		}
		return true;
	}

	/**
	 * Looks up the container anew instead of using the field set in onPostCreate, so it also
	 * answers before onPostCreate has run.
	 */
	protected boolean isSlideStackEnabled() {
		return findTwoPaneContainer() != null;
	}

	/**
	 * Does nothing once the activity is destroyed. Otherwise it clears the selection, removes the
	 * panel's fragment, re-applies the toolbar's current visibility with the subclass's animation
	 * choice, and refreshes the reply menu.
	 */
	@Override
	public void onMailViewClosed() {
		if (!destroyed) {
			pauseMailView();
			selectedHeader = null;
			removeMailView();
			ToolBarAnimator toolbarAnimator = getToolbarAnimator();
			toolbarAnimator.setToolbarVisibility(toolbarAnimator.isToolbarVisible(), isToolbarAnimated());
			updateReplyMenu();
		}
	}

	@Override
	public DeepFastReply getDeepFastReply() {
		return null;
	}

	@Nullable
	@Override
	public MailViewFragment getCurrentFragment() {
		return mailViewFragment;
	}

	private boolean runPresenter(MailHeaderPresenter<?> presenter) {
		return presenter.present();
	}

	protected abstract boolean handleActivityResult(RequestCode requestCode, int resultCode, Intent data);

	/**
	 * The promo flag does not change the margin here.
	 */
	@Override
	public int getHeaderTopMargin(boolean isPromoVisible) {
		return getResources().getDimensionPixelSize(R.dimen.mailview_header_top_margin);
	}

	/**
	 * Opens one header that is given as a value of type T. Subclasses say how to get the header
	 * from that value and how to open it on a separate screen with the stored state.
	 */
	private abstract class MailHeaderPresenter<T> {
		private final T value;

		protected MailHeaderPresenter(T value) {
			this.value = value;
		}

		abstract HeaderInfo getHeader();

		abstract boolean openWithState(HeaderInfoState state);

		T getValue() {
			return value;
		}

		/**
		 * Returns true only when the mail is shown in the side panel. Without a container, or for
		 * a header the panel cannot show, it opens the separate screen if the subclass allows
		 * clearing. In that case the selection is kept only if opening succeeded and a container
		 * exists. The reply menu is told about the new header on both paths.
		 */
		public boolean present() {
			selectedHeader = getHeader();
			boolean result = false;
			// headers of folder 500001 are never shown in the side panel
			if (twoPaneContainer == null || getHeader().getFolderId() == 500001L
					|| !getHeader().supportMailViewTabletLandscape()) {
				if (isHeaderClearable()) {
					if (!openWithState(getHeaderInfoState()) || !hasTwoPaneContainer()) {
						selectedHeader = null;
					}
					onReadMailStarted();
				}
			} else {
				result = true;
				// An already shown message is not re-created; for example, tapping the same row
				// again just keeps the panel.
				if (isNewMailMessage(getHeader())) {
					replaceMailView();
				}
				if (panelPosition != null) {
					panelPosition.setMailViewVisible(true);
				}
			}
			ReplyMenuPresenter presenter = getReplyMenuPresenter();
			if (presenter != null) {
				presenter.onHeaderChanged();
			}
			return result;
		}

		/**
		 * The old fragment is paused before it is replaced, and the new one is reset after.
		 * twoPaneContainer is non-null here, because present reaches this path only when it is.
		 */
		private void replaceMailView() {
			pauseMailView();
			mailViewFragment = MailViewFragment.newInstanceForHeaderPrimary(getHeader(), true);
			getSupportFragmentManager().beginTransaction().replace(twoPaneContainer.getId(), mailViewFragment, "MAILVIEWFRAGMENT")
					.commitAllowingStateLoss();
			resumeMailView();
		}
	}

	/**
	 * Takes the header from a list event and opens it with openMailView.
	 */
	class EventPresenter extends MailHeaderPresenter<MailViewFragment.GetMessageEvent> {

		protected EventPresenter(MailViewFragment.GetMessageEvent value) {
			super(value);
		}

		@Override
		HeaderInfo getHeader() {
			return getValue().getHeaderInfo();
		}

		@Override
		boolean openWithState(HeaderInfoState state) {
			return openMailView(getValue(), state);
		}
	}

	/**
	 * Opens a bare header with openMailViewFromInfo.
	 */
	class HeaderInfoPresenter extends MailHeaderPresenter<HeaderInfo> {

		protected HeaderInfoPresenter(HeaderInfo value) {
			super(value);
		}

		@Override
		HeaderInfo getHeader() {
			return getValue();
		}

		@Override
		boolean openWithState(HeaderInfoState state) {
			return openMailViewFromInfo(getValue(), state);
		}
	}
}
