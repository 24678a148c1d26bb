package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import com.google.android.material.color.MaterialColors;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.ads.ui.message.GoogleMessageBannerBinder;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.IsMetaThreadsEnabledForCurrentAccountEvaluator;
import ru.pelraro.logic.content.impl.MoveArchiveOperation;
import ru.pelraro.logic.content.impl.RemoveFromTrashOperation;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.addressbook.card.ContactActivity;
import ru.pelraro.ui.addressbook.model.ContactInfo;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.ad.ReadEmailAdAdapter;
import ru.pelraro.ui.fragments.mailbox.category.ChangeCategoryPlateTypeEvaluator;
import ru.pelraro.ui.fragments.mailbox.category.SelectCategoryDialog;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.newmail.BubbleView;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingProvider;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AbstractErrorReporter;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment
		implements AttachmentsAdapter.OnAttachClickListener,
		MailWebView.ActionModeListener,
		BubblePopupWindow.BubbleActionsListener,
		LoaderManager.LoaderCallbacks<String>,
		GetMessageEventCallback,
		MailFooterState.FooterBroker,
		ContentImagesView,
		MessageRenderStatusListener,
		Replyable,
		MailFooterConfiguration.MailFooterContainer,
		FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver,
		WebEventsInterface.AmpListener,
		AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView,
		MailMessageContentProvider,
		AbstractPlateDelegate.PlateOwner,
		AbstractPlateDelegate.PlateViewOwner,
		ReceiptViewDelegate.AttachOwner,
		PhishingViewDelegate.PhishingOwner,
		ParentModeratePlateViewDelegate.ParentModeratePlateOwner,
		MonetaViewDelegate.MessageCategoryProvider,
		FileSaver, FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View,
		TrustedMailViewDelegate.TrustedMailOwner,
		MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
		PushPromoViewDelegate.PushPromoDelegateOwner,
		SnackbarHost {

	@Inject
	ImageLoaderRepository imageLoaderRepository;

	private android.view.View contentContainer;
	private android.view.View loadingView;
	private android.view.View errorView;
	private ToggleButton toggleButton;
	private HeaderInfo headerInfo;
	@Nullable
	private HeaderInfoState headerInfoState;
	private MailViewListener mailViewListener;
	private MailMessageContainer messageContainer;
	private MailWebView webView;
	@Nullable
	private MailMessageContent messageContent;
	private CommonDataManager dataManager;
	private boolean messageMarkedOpened;
	private boolean forceDefaultBaseHost;
	private State state = State.INITIALIZATION_STARTED;

    private Collection<Attach> attaches;
    private Collection<AttachLink> attachLinks;
    private Collection<AttachCloud> attachClouds;
    private Collection<AttachCloudStock> attachCloudStocks;
    //Google Ads
	private GoogleMessageBannerBinder googleBannerBinder;
	@Nullable
	private BannersContent bannersContent;
	@Nullable
	private BannersContent bottomBannersContent;
	private ReadEmailAdBannerStorage adBannerStorage = new ReadEmailAdBannerStorage();
	private ViewGroup adContainer;
	private MailViewViewModel viewModel;
	private MailFooterConfiguration<FooterSections> footerConfiguration;
	private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);

	/**
	 * Walks only the ancestors of view. A view equal to container, or one with no parent, gives
	 * false.
	 */
	private boolean isDescendantOf(@NonNull View view, @NonNull ViewGroup container) {
		ViewParent parent = view.getParent();
		while (parent != null) {
			if (parent == container) {
				return true;
			}
			parent = parent.getParent();
		}
		return false;
	}

	/**
	 * The footer state is reapplied only for the top fragment with loaded content, which also
	 * needs headerInfo to be set. The reply height and the rebuilt footer are pushed every time.
	 */
	private void updateFooter() {
        if(isTopFragment() && getMailMessageContent() != null) {
            getFooterState().apply(getContext(), headerInfo.getFrom(), getMetaContact(), this, footerConfiguration);
        }
        footerConfiguration.setReplyMenuHeight(getReplyMenuHeight());
        messageContainer.setFooter(footerConfiguration.build());
    }

		/**
		 * The analytics event fires whenever the reply panel is visible, whether or not an ad was
		 * shown.
		 */
		private void showTopAd() {
		if (bannersContent != null && isAdAllowed(bannersContent)) {
			showAd(bannersContent, new TopAdBlockProvider());
		} else {
			adContainer.setVisibility(android.view.View.GONE);
		}
		if (isReplyPanelVisible()) {
			MailAppDependencies.analytics(getContext()).adsReadMsgView();
		}
	}

		/**
		 * Menu ids not present in this menu are ignored.
		 */
		private void updateMenuItem(@NonNull Menu menu, int itemId, boolean isEnabled) {
		MenuItem item = menu.findItem(itemId);
		if (item == null) {
			return;
		}
		item.setEnabled(isEnabled);

		// In restricted folders, disallowed actions get a gray title and icon alpha 123 of 255,
		// about 48% opacity. This method only applies the greying and never restores the original
		// title or alpha.
		if (FolderGrantsManager.isRestrictedFolder(getMailHeaderInfo().getFolderId())) {
			if (!isToolbarActionAllowed(itemId)) {
				Drawable itemIcon = item.getIcon();
				String title = item.getTitle().toString();

				SpannableString spanString = new SpannableString(title);
				spanString.setSpan(new ForegroundColorSpan(Color.GRAY), 0, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

				item.setTitle(spanString);
				if (itemIcon != null) {
					itemIcon.setAlpha(123);
				}
			}
		}
	}

	/**
	 * Needs messageContent to be non-null. The flag is set before the data manager call.
	 */
	private void markOpenedMessage() {
		messageMarkedOpened = true;
		dataManager.markMessageOpened(messageContent.getId(), messageContent.getFrom());
	}

		/**
		 * Only the first banner in the list is loaded; the loop exits after one pass, and an empty
		 * banner list loads nothing.
		 */
		private void showAd(BannersContent bannersContent, ReadEmailAdAdapter.AdHostProvider hostProvider) {
		for (AdvertisingBanner adBlock : bannersContent.getBanners()) {
			adBannerStorage.obtain(getActivity(), adBlock, hostProvider, bannersContent.getLocation().getType()).load();
			break;
		}
	}

		private void updateToolbarMenu(@NonNull Menu menu) {
		// Every item except translate is disabled until content is loaded or when access is
		// denied.
		boolean enableMenu = (getMailMessageContent() != null) && (state != State.ACCESS_DENIED);

		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_move, enableMenu);
		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_spam, enableMenu);
		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_unspam, enableMenu);
		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_delete, enableMenu);
		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_archive, enableMenu);
		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_print, enableMenu);
		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_change_cat, enableMenu);
		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_save_to_cloud, enableMenu && hasAttachments());
		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_save_as_pdf, enableMenu);
		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_unsubscribe, enableMenu);
		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_save_all_attachments, enableMenu && !hasEmptyAttach());
		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_share_all_attachments, enableMenu && !hasEmptyAttach());
		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_redirect, enableMenu);
		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_mute, enableMenu);
		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_unmute, enableMenu);
		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_remind, enableMenu);
		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_toggle_dark_mode, enableMenu);
		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_create_event, enableMenu);
		// Translate ignores enableMenu. It depends only on loaded content that has no AMP body.
		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_translate_letter, messageContent != null && TextUtils.isEmpty(messageContent.getAmpBody()));
	}

	private void startSmartReply() {
	    // Smart replies are not loaded when fast reply is available, even if smart reply is
	    // available too.
	    if (!isSmartReplyAvailable() || isFastReplyAvailable()) {
	        return;
        }
        ReplyContainer container = new ReplyContainer(headerInfo.getMailMessageId(), headerInfo.getTo(), headerInfo.getCc());
        getSmartReplyLoader()
                .with(this)
                .load(container, null);
	}

	/**
	 * Unlike the top ad, nothing is hidden when the bottom ad is not allowed.
	 */
	private void showBottomAd() {
		if (bottomBannersContent != null && isAdAllowed(bottomBannersContent)) {
			showAd(bottomBannersContent, new BottomAdBlockProvider());
		}
	}

	private void showBubblePopup(android.view.View anchorView, @NotNull AddressViewModel addressModel) {
		BubblePopupWindow bubblePopupWindow = new BubblePopupWindow(getActivity(), addressModel, this);
		bubblePopupWindow.showAsDropDown(anchorView, 0, 0);
	}

    /**
     * Returns null when the WebView has no hit test result.
     */
    @Nullable
	private String getHitTestExtra() {
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result != null) {
            return result.getExtra();
        }
        return null;
	}

	/**
	 * Resizes the toggle only when the swipe navigation accepts the change. Otherwise the button
	 * is put back to its previous checked state, so its look matches the message actually shown.
	 */
	private void onToggleCheckedChanged(CompoundButton button, boolean isChecked) {
		if (onSwipeNavigate(isChecked)) {
			ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
			int padding = toggleButton.getPaddingLeft() + toggleButton.getPaddingRight();
			String text = (isChecked ? toggleButton.getTextOn() : toggleButton.getTextOff()).toString();
			// Width is the horizontal padding plus the measured width of the upper-cased label.
			// For example, 16 + 16 padding and a label measuring 80 px gives a width of 112.
			layoutParams.width = (int) (padding + toggleButton.getPaint().measureText(text.toUpperCase()));
			button.setLayoutParams(layoutParams);
			viewModel.onToggleChecked(isChecked);
		} else {
			button.setChecked(!isChecked);
		}
	}

	@SuppressLint("NewApi")
	private void loadMessageBody(String html) {
		// forceDefaultBaseHost overrides both the feature flag and the authenticator setting. When
		// it is set, the default base host is always used.
		boolean useNullHost = !forceDefaultBaseHost
				&& (CommonDataManager.getInstance(getContext()).getFeatureRegistry().isFeatureEnabled(MailFeature.NULL_WEBVIEW_BASE_HOST, new Void[0])
				|| AuthenticatorConfig.getInstance().useNullHost());
		String baseUrl = "https://" + getString(useNullHost ? com.my.mail.R.string.null_webview_base_host
				: com.my.mail.R.string.webview_base_host);
		webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
		// The content-load trace is stopped only after the load is issued, and the render trace
		// starts right after. The two traces therefore meet at this call.
		PerformanceMonitor monitor = PerformanceMonitor.from(getContext());
		monitor.getContentLoadTrace().stop();
		monitor.getRenderTrace().start();
	}

	@Keep
	private String getNightModeSetting() {
		DarkThemeUtils.DarkThemeSetting setting = new DarkThemeUtils(getContext()).getSetting();
		if (setting == DarkThemeUtils.DarkThemeSetting.LIGHT) {
			return "light";
		}
		if (setting == DarkThemeUtils.DarkThemeSetting.DARK) {
			return "dark";
		}
		return "system";
	}

	private void showSelectCategoryDialog(Configuration.CategoryChangeBehavior.ViewType viewType) {
		SelectCategoryDialog dialog = SelectCategoryDialog.newInstance(getMailHeaderInfo(), getMailApplication(), viewType);
		dialog.setReceiver(this, RequestCode.CHANGE_CATEGORY);
		dialog.show(getFragmentManager(), "CHANGE_CATEGORY_DLG");
		// The evaluator is run before abort() is checked. Analytics is sent only if the evaluator
		// did not abort.
		IsMetaThreadsEnabledForCurrentAccountEvaluator evaluator = new IsMetaThreadsEnabledForCurrentAccountEvaluator(getContext());
		String metaThreadsEnabled = evaluator.evaluate(null);
		String plateType = new ChangeCategoryPlateTypeEvaluator(getCategoryViewModel()).evaluate(null);
		if (!evaluator.abort()) {
			MailAppDependencies.analytics(getContext()).addCategoryAlertActionClick(viewType.toString(), metaThreadsEnabled, plateType);
		}
	}

	/**
	 * True as soon as any attachment of the loaded message has a non-empty thumbnail HTML. False
	 * when no content is loaded.
	 */
	@Keep
	private boolean hasHtmlThumbnail() {
		MailMessageContent content = getMailMessageContent();
		if (content != null) {
			for (Attach attach : content.getAttachList()) {
				if (!TextUtils.isEmpty(attach.getThumbnailHtml())) {
					return true;
				}
			}
		}
		return false;
	}

    @Nullable
	private int getHitTestType() {
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result != null) {
            return result.getType();
        }
        // With no hit test result, this falls back to UNKNOWN_TYPE, so callers always get a valid
        // type.
        return WebView.HitTestResult.UNKNOWN_TYPE;
	}

	private void openContactInfo(AddressViewModel addressModel) {
		ContactInfo contactInfo = new ContactInfo(addressModel.getName(), addressModel.getEmail());
		contactInfo.setFull(addressModel.isFull());
		contactInfo.setMuted(addressModel.isMuted());
		Intent intentToContactActivity = new Intent(getActivity(), ContactActivity.class);
		intentToContactActivity.putExtra("contactInfo", contactInfo);
		intentToContactActivity.putExtra("from", "MailView");
		startActivityForResultSafely(intentToContactActivity, RequestCode.CONTACT_INFO);
	}

    /**
     * Returns null when the fragment is detached. The cast assumes the host activity is an
     * AppCompatActivity.
     */
    @Nullable
	private ActionBar getSupportBar() {
		FragmentActivity supportActivity = getActivity();
        if(supportActivity != null) {
            AppCompatActivity activity = (AppCompatActivity) supportActivity;
            return activity.getSupportActionBar();
        }
        return null;
	}

	/**
	 * A null intent is silently ignored. A missing handler or a denied start shows an error
	 * message instead of throwing.
	 */
	private void startActivitySafely(Intent intent) {
		try {
			if (intent != null) {
				startActivity(intent);
			}
		} catch (ActivityNotFoundException | SecurityException e) {
			AbstractErrorReporter.from(requireContext())
					.newBuilder()
					.setMessageRes(com.my.mail.R.string.application_unavailable_to_open_this_file)
					.show();
		}
	}

	private void showContextMenu(WebViewMenu.Creator creator) {
        ResultReceiverDialog dialog = creator.create();
        dialog.setReceiver(MailViewFragment.this, RequestCode.CONTEXT_MENU);
        // commitAllowingStateLoss lets the menu appear even after the activity state was saved. In
        // that case the dialog may not be restored after recreation.
        getFragmentManager()
                .beginTransaction()
                .add(dialog, "CONTEXT_MENU_FRAGMENT")
                .commitAllowingStateLoss();
	}

	private void applyTransactionCategory(Intent intent, boolean isTransactional) {
		// Without a "transaction_cat" extra, only the transactional flag is changed. With one, the
		// category is set along with the flag.
		MailItemTransactionCategory category = (MailItemTransactionCategory) intent.getSerializableExtra("transaction_cat");
		if (category == null) {
            CommonDataManager.getInstance(getContext()).setTransactional(getMailHeaderInfo().getMailMessageId(), isTransactional);
		} else {
			CommonDataManager.getInstance(getContext()).setTransactionCategory(category,
					getMailHeaderInfo().getMailMessageId(), isTransactional);
		}
	}

	private void refreshAttachLinks() {
		// Needs messageContent to be non-null. Attach links are reloaded only when the message
		// belongs to a link group.
		if (messageContent.getAttachLinkGroupId() != null) {
			viewModel.loadAttachLinks(getMailMessageContent());
		}
	}

	private void deleteMessage() {
		// The undo text is built for a single message.
		MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);
		WaitForActionDialogComplereFactory failDialogComplereFactory = new WaitForActionDialogComplereFactory();
		new RemoveFromTrashOperation.Builder()
				.setEditorFactory(createEditorFactory())
				.setUndoStringProvider(undoStringProvider)
				.setUndoListener(createUndoListener()
						   .getForFolder(-1L))
				.setRequestCode(RequestCode.REMOVE_FROM_TRASH_DIALOG)
				.setFailDialogFactory(failDialogComplereFactory)
				.setHost(getOperationHost())
				.setFragmentManager(getActivity().getSupportFragmentManager())
				.build().execute();
        MailAppDependencies.analytics(getContext()).messageAction("Delete", isThreadEnabled(), getMailMessageId(), getAccount());
	}

    private View createBubbleView(@NotNull AddressViewModel addressViewModel) {
        BubbleView bubbleView = (BubbleView) (getActivity().getLayoutInflater().inflate(com.my.mail.R.layout.bubble_item, null));

        bubbleView.setIconVisibility(android.view.View.VISIBLE);

        bubbleView.setOnClickListener(new BubbleClickListener(addressViewModel));
        bubbleView.setOnLongClickListener(new BubbleLongClickListener(addressViewModel));
        TextView textView = bubbleView.findViewById(com.vk.qr.R.id.text);
        boolean mayBePhishing = messageContent != null && messageContent.isMaybePhishing();
        boolean isPhishingEnabled = getAppConfiguration().getPhishingConfig().isEnabled();
        // Sender match is a substring check of the address inside the From string.
        boolean isSenderPhishing = headerInfo != null && headerInfo.getFrom() != null && headerInfo.getFrom().contains(addressViewModel.getEmail());
        boolean isPhishingPlateShown = headerInfo != null && PhishingProvider.isPlateShown(getContext(), headerInfo.getMailMessageId());
        // The raw address is shown in the negative color only when all four phishing conditions
        // hold. Otherwise the display name is used.
        if (mayBePhishing && isPhishingEnabled && isSenderPhishing && !isPhishingPlateShown) {
            textView.setText(addressViewModel.getEmail());
            textView.setTextColor(MaterialColors.getColor(textView, com.my.mail.R.attr.vkuiColorTextNegative));
        } else {
            textView.setText(addressViewModel.getDisplayName());
        }

        bubbleView.findViewById(com.my.mail.R.id.mute_icon)
                .setVisibility(
                        addressViewModel.isMuted()
                            ? android.view.View.VISIBLE
                            : android.view.View.GONE);

        ImageView imageView = (ImageView) bubbleView.findViewById(com.my.mail.R.id.left_icon);
        // The avatar is hidden from accessibility services because the label already names the
        // contact.
        imageView.setImportantForAccessibility(android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        imageLoaderRepository.getLoader(addressViewModel.getEmail()).loadAvatar(imageView, addressViewModel.getName(), getActivity(), null);

        return bubbleView;
    }

	/**
	 * The error view is only ever shown here, never hidden. The WebView is hidden last, after the
	 * listener has been notified.
	 */
	private void showPlaceholder(boolean isError) {
		showStatus(null);
		refreshWebViewVisibility();
		dismissProgress();
		contentContainer.setVisibility(android.view.View.VISIBLE);
		loadingView.setVisibility(android.view.View.VISIBLE);
		if (isError) {
			errorView.setVisibility(android.view.View.VISIBLE);
		}
		mailViewListener.onPlaceholderShown(headerInfo.getMailMessageId());
        webView.setVisibility(android.view.View.GONE);
	}

	private void archiveMessage() {
		MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);
		// Both the move and the undo listener use the resolved folder id, so undo targets the same
		// folder the message went to.
		long archiveFolderId = FolderGrantsManager.resolveArchiveFolderId(getFolderId(), 500010L);
		new MoveArchiveOperation.Builder()
				.setTargetFolder(archiveFolderId).setHost(getOperationHost())
				.setUndoStringProvider(undoStringProvider)
				.setUndoListener(createUndoListener().getForFolder(archiveFolderId))
				.setEditorFactory(createEditorFactory())
				.setFragmentManager(getActivity().getSupportFragmentManager())
				.setRequestCode(RequestCode.ARCHIVE_MAIL_DIALOG).build().execute();
        MailAppDependencies.analytics(getContext()).messageAction("Archive", isThreadEnabled(), getMailMessageId(), getAccount());
	}

	private void showSdCardNotReadyDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(getString(com.my.mail.R.string.mailbox_mailcontent_attach_sd_card_is_not_ready));
		builder.setTitle(com.my.mail.R.string.app_name);
		// The positive button only dismisses the dialog.
		builder.setPositiveButton(com.my.mail.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface di, final int which) {
				// Nothing to do
			}
		});
		builder.create().show();
	}

	private void releaseBottomBanner() {
		if (googleBannerBinder != null) {
			googleBannerBinder.getBanner().release();
		}
	}

	/**
	 * Notification settings change only for a non-empty sender, but the analytics event is always
	 * sent.
	 */
	private void notifyContactAction(@Nullable String from, boolean isSpam) {
		if (!TextUtils.isEmpty(from)) {
			viewModel.changeContactNotifications(from, isSpam);
		}

		MailAppDependencies.analytics(getContext()).contactNotificationAction("dots", isSpam);
	}

    /**
     * Order is plain attaches, links, cloud and cloud stock, with no duplicate removal. All four
     * collections must be non-null.
     */
    private Collection<AttachInformation> collectAttachments() {
        Collection<AttachInformation> allAttaches = new ArrayList<>();
        allAttaches.addAll(attaches);
        allAttaches.addAll(attachLinks);
        allAttaches.addAll(attachClouds);
        allAttaches.addAll(attachCloudStocks);
        return allAttaches;
    }

	private class BubbleClickListener implements android.view.View.OnClickListener {

		private final AddressViewModel addressModel;

		private BubbleClickListener(AddressViewModel addressModel) {
			this.addressModel = addressModel;
		}

		@Override
		public void onClick(android.view.View view) {
			logContactTap();
			openContactInfo(addressModel);
		}
	}

    /**
     * Returning true consumes the long press, so the click listener does not also open the contact
     * card.
     */
    private class BubbleLongClickListener implements android.view.View.OnLongClickListener {

        private final AddressViewModel addressModel;

        private BubbleLongClickListener(AddressViewModel addressModel) {
            this.addressModel = addressModel;
        }

        @Override
        public boolean onLongClick(android.view.View view) {
            logContactLongTap();
            showBubblePopup(view, addressModel);
            return true;
        }
    }
}
