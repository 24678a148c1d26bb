package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailWebView;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.analytics.PerformanceEvents;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.appmetricstracker.api.TimeTracker;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.EditOperationContextImpl;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MetaContact;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.converter.MoneyToViewModelConverter;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.ui.CancelMoneyTransactionDialog;
import ru.pelraro.ui.NavigationIconSetter;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.ToolbarAnimatorFactory;
import ru.pelraro.ui.attachmentsgallery.AttachmentGalleryActivity;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.fragments.AttachMoneyViewModel;
import ru.pelraro.ui.fragments.adapter.AttachLocation;
import ru.pelraro.ui.fragments.adapter.AttachViewBinder;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.AttachmentsInReadMailDecorator;
import ru.pelraro.ui.fragments.adapter.BaseAttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewAccessibilityDelegate;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.menu.MailViewMenuBuilder;
import ru.pelraro.ui.fragments.mailbox.menu.Resolution;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.DateFormat;
import ru.pelraro.util.analytics.AppMetricsTrackerUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.AccessibilityUtils;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.utils.safeutils.PackageManagerUtil;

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
		MessageRenderStatusListener, Replyable,
		MailFooterConfiguration.MailFooterContainer,
		FastReplyPresenter.SmartReplyLoadedListener,
		SubmitHandlerListener,
		MailViewMutationHost,
		DateTimePickerDialog.DateTimePickerObserver,
		WebEventsInterface.AmpListener,
		AmpBridge.AmpLoadingListener,
		ToolbarPromoManager.MailView,
		DialogPromoManager.MailView,
		MailMessageContentProvider,
		AbstractPlateDelegate.PlateOwner,
		AbstractPlateDelegate.PlateViewOwner,
		ReceiptViewDelegate.AttachOwner,
		PhishingViewDelegate.PhishingOwner,
		ParentModeratePlateViewDelegate.ParentModeratePlateOwner,
		MonetaViewDelegate.MessageCategoryProvider,
		FileSaver,
		FragmentPaymentPlatesDelegate.Listener,
		OnTranslateListener,
		MailViewViewModel.View,
		TrustedMailViewDelegate.TrustedMailOwner,
		MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
		PushPromoViewDelegate.PushPromoDelegateOwner,
		SnackbarHost
{

	private static final Log log = Log.getLog(MailViewFragment.class);

	@NonNull
	private Resolution resolution;

	private SaveAsActionConfiguration saveAsActionConfiguration;


	@Nullable
	private MailMessageContent messageContent;

	private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
	private TextView dateView;
	private TextView attachCountLabel;
	private View attachCounterView;
	private MailWebView webView;
	private View bodyContainer;
	private ToggleButton toggleButton;
	private AttachmentsAdapter attachmentsAdapter;
	private Collection<Attach> attaches;
	private Collection<AttachLink> attachLinks;
	private Collection<AttachCloud> attachClouds;
	private Collection<AttachCloudStock> attachCloudStocks;
	/**
	 * Starts as an empty list so it is non-null before the first bind replaces it.
	 */
	private Collection<AttachMoney> moneyAttaches = new ArrayList<>();
	private String from;
	private RecyclerView attachmentsRecycler;
	private TextView subjectView;
	private int attachCount;
	private CommonDataManager dataManager;

	private BaseAttachmentsAdapter.DeleteAttachmentCallback deleteAttachmentCallback;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private ToolbarManager toolbarManager;
	private boolean darkThemeEnabled;
	private MailViewAccessibilityDelegate accessibilityDelegate = new MailViewAccessibilityDelegate();

	private LetterReminderDelegate letterReminderDelegate;

	private ParentModeratePlateViewDelegate parentModerateDelegate;
	private HeaderInfo headerInfo;
	private boolean bodyRenderPending;

	private boolean ampBodyPresent;

	private boolean contactAddPending;

	private LinearLayout addressBlockContainer;

	private boolean addressesExpanded;

	private MetaContact metaContact;

	private CheckableImageView flagView;

	private MailViewViewModel viewModel;


	@Inject
	Lazy<AppMetricsTracker> appMetricsTracker;

	/**
	 * Setting the state also re-enables the view.
	 */
	private void setFlagChecked(boolean checked) {
		flagView.setChecked(checked);
		flagView.setEnabled(true);
	}

	/**
	 * A failed resolution falls back to null, so any lookup failure counts as having no contacts
	 * app.
	 */
	private boolean hasContactsApp() {
		Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
		intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
		return PackageManagerUtil.from(getActivity())
				.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
				.withDefault(null)
				.get() != null;
	}

	/**
	 * Returns null and leaves the previous resolution in place when there is no activity or header
	 * yet. Otherwise it rebuilds the resolution and invalidates the menu so the activity queries
	 * it again.
	 */
	@Nullable
	private Resolution updateOptionsMenu() {
		Activity activity = getActivity();
		if (activity == null || headerInfo == null) {
			return null;
		}
		boolean hasLaterSetReminder = letterReminderDelegate != null && letterReminderDelegate.hasReminder();
		resolution = new MailViewMenuBuilder(activity).build(
				headerInfo,
				messageContent,
				addressesExpanded,
				hasLaterSetReminder,
				getDarkThemeEnabled(),
				isContentReady()
		);
		activity.invalidateOptionsMenu();
		return resolution;
	}

	private void openBannerAd(BannersAdapterOld.StaticBannerHolder holder,
							  AdLocation.Type locationType) {
		dataManager.getAdsStatistic()
				.withLocation(locationType)
				.withProvider(holder.getBanner().getCurrentProvider())
				.open()
				.send();
	}


	/**
	 * Reports only if a timer was started for this message id. The timer is stopped even when no
	 * tracker is available, so one started timer yields at most one event.
	 */
	private void trackOpenMailFromPush() {
		MailMessageContent messageContent = getMailMessageContent();
		if (messageContent == null) {
			return;
		}

		String eventId = PerformanceEvents.getOpenMailFromPush(messageContent.getId());

		if (!TimeTracker.isStarted(eventId)) {
			return;
		}

		AppMetricsTracker appMetricsTracker = this.appMetricsTracker.get();
		if (appMetricsTracker != null) {
			AppMetricsTrackerUtils.trackEvent(
					"open_mail_from_push",
					messageContent,
					appMetricsTracker,
					dataManager,
					getActivity(),
					TimeTracker.getElapsedTime(eventId)
			);
		}

		TimeTracker.stop(eventId);
	}


	/**
	 * A saved instance state wins over the current theme setting. If there is no state, or the key
	 * is missing, the current setting is used.
	 */
	private void restoreDarkTheme(Bundle savedInstanceState) {
		boolean currentTheme = DarkThemeUtils.isDarkThemeEnabled(getContext());
		darkThemeEnabled = savedInstanceState != null ? savedInstanceState.getBoolean("extra_dark_theme_in_mail", currentTheme) : currentTheme;
	}


	private boolean hasAttachments() {
		if (messageContent == null) {
			return false;
		}
		return !messageContent.getAttachList(Attach.Disposition.ATTACHMENT).isEmpty();
	}


	private void onMessageLeave(long duration) {
		MailAppDependencies.analytics(getMailApplication()).messageLeave(getAccount(), getMailMessageId2(), duration);
		trackReadDuration(duration);
	}

	/**
	 * commitAllowingStateLoss keeps the add from throwing after the state has been saved. The
	 * dialog may then be missing after a restore.
	 */
	private void showCancelMoneyDialog(AttachMoneyViewModel model) {
		ResultReceiverDialog dialog = CancelMoneyTransactionDialog.newInstance(model.getId(), "SENT");
		dialog.setResultReceiver(this, RequestCode.CANCEL_TRANSACTION);
		getFragmentManager().beginTransaction().add(dialog, "cancel_money").commitAllowingStateLoss();
	}

	/**
	 * Every blocked call reports to analytics which of the three conditions failed, so repeated
	 * calls produce repeated events.
	 */
	private boolean isRenderingBlocked() {
		boolean notAdded = !isAdded();
		boolean noWebView = webView == null;
		boolean noContent = messageContent == null;
		boolean blocked = notAdded || noWebView || noContent;
		if (blocked) {
			MailAppDependencies.analytics(getContext()).onMailViewNotReadyForRendering(
					notAdded,
					noWebView,
					noContent);
		}
		return blocked;
	}

	/**
	 * The settings check comes first. The configuration is consulted only if that check denies
	 * access.
	 */
	private boolean isAccessAllowed() {
		if (BaseSettingsActivity.isAccessAllowed(getActivity())) {
			return true;
		}
		return getConfiguration2().isAccessAllowed();
	}

	/**
	 * The pending flag is cleared before the footer update so the footer reflects the completed
	 * add.
	 */
	private void onAddContactSuccess() {
		contactAddPending = false;
		updateFooter();
		MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddSuccess");
	}

	private void announceSubjectAndDate(String subject, long timestamp) {
		if (AccessibilityUtils.isAccessibilityEnabled(requireContext())) {
			// A zero timestamp produces empty date and time strings rather than a formatted epoch.
			String date = 0L == timestamp ? "" :
					DateUtils.formatDateTime(requireContext(), timestamp,
							DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
			String time = 0L == timestamp ? "" :
					DateUtils.formatDateTime(requireContext(), timestamp, DateUtils.FORMAT_SHOW_TIME);

			accessibilityDelegate.setHeaderDescription(subjectView, dateView, subject, date, time);
		}
	}

	/**
	 * Does nothing if rendering is blocked. A RuntimeException while setting up or loading the
	 * WebView is logged and passed to onWebViewError. The footer, ad requests and ad display after
	 * the try block still run in that case.
	 */
	private void loadContentIntoWebView(String body) {
		if (isRenderingBlocked()) {
			return;
		}
		log.d("Setting message content to the WebView");
		try {
			// Clears the cache and back history first, so a previously shown message leaves no
			// cached resources or back entries in this WebView.
			webView.clearCache(true);
			webView.clearHistory();
			webView.setTag(headerInfo.getMailMessageId());
			setupWebViewContent(
					webView,
					messageContent,
					new MessageContentInlineAttachProvider(messageContent),
					new MailWebViewClient.AMPCallback() {
						@Override
						public void onAmpError() {
							// The AMP error callback is reposted through mainHandler, which is
							// bound to the main looper, so onAmpLoadingError always runs on the UI
							// thread, whatever thread the WebView client reports the error from.
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									onAmpLoadingError();
								}
							});
						}
					}
			);
			maybeLoadImages();
			loadHtmlContent(body);
			webView.refreshDrawableState();
		} catch (RuntimeException e) {
			log.e("Web view init error on content ready", e);
			onWebViewError();
		}
		// For an AMP body, visibility is left to the AMP loading path. Only a plain HTML body
		// refreshes it here.
		if (!ampBodyPresent) {
			refreshWebViewVisibility();
		}
		updateFooter();
		requestReadEmailAds();
		showTopAd();
		showBottomAd();
		// Updating the sender contact here happens only in debug builds.
		if (BuildVariantHelper.isDebug()) {
			updateSenderContact();
		}
	}

	private ToolBarAnimator.InnerScrollListenerDelegate getScrollListenerDelegate(Activity activity) {
		return CastUtils.cast(activity, ToolbarAnimatorFactory.class).getInnerScrollListenerDelegate();
	}

	/**
	 * Counts as shown only if a view with this tag exists in the address block and is visible.
	 */
	private boolean isChangeCategoryDialogShown() {
		View dialogue = addressBlockContainer.findViewWithTag("CHANGE_CATEGORY_DLG");
		return dialogue != null && dialogue.getVisibility() == View.VISIBLE;
	}

	private boolean canChangeCategory() {
		return dataManager.hasFeature(MailFeature.CHANGE_CATEGORY, new MailFeature.ChangeCategoryParams(getContext(),
				getHeaderInfo3().getFolderId()));
	}

	/**
	 * Returns silently when detached from a context. The file is always saved under the fixed name
	 * attach.png.
	 */
	private void downloadAttachment(String fileId) {
		Context context = getContext();
		if (context == null) {
			return;
		}
		Uri destination = DestinationToDownloads.getDownloadsUri(context);
		viewModel.downloadAttachment(getHeaderInfo3().getAccountName(), fileId, destination, "attach.png");
	}

	private void updateNavigationIcon() {
		toolbarManager.updateToolbar();
		if (getActivity() instanceof NavigationIconSetter) {
			int iconRes = toolbarManager.getToolbarConfiguration().getNavigationIcon();
			((NavigationIconSetter) getActivity()).setNavigationIcon(
					AppCompatResources.getDrawable(getActivity(), iconRes)
			);
		}
	}

	/**
	 * Same early return and fixed file name as downloadAttachment, but this calls saveAttachment
	 * instead.
	 */
	private void saveAttachmentToDownloads(String fileId) {
		Context context = getContext();
		if (context == null) {
			return;
		}
		Uri destination = DestinationToDownloads.getDownloadsUri(context);
		viewModel.saveAttachment(getHeaderInfo3().getAccountName(), fileId, destination, "attach.png");
	}

	/**
	 * Null attaches count as having no empty attach.
	 */
	private boolean hasEmptyAttach() {
		if (attaches == null) {
			return false;
		}
		for (Attach attach : attaches) {
			if (attach.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	@Nullable
	private String getPaymentsMeta() {
		return (headerInfo != null) ? headerInfo.getMailPaymentsMeta() : null;
	}


	/**
	 * Requires messageContent to be non-null. The recycler gets an adapter and the counter is
	 * shown only when hasAttachMoney() is true. Otherwise the recycler is hidden and the fields
	 * keep the lists just read.
	 */
	private void bindAttachmentData() {
		attachCount = messageContent.getAttachCount();
		attaches = messageContent.getAttachList(Attach.Disposition.ATTACHMENT);
		attachLinks = messageContent.getAttachLinksList();
		attachClouds = messageContent.getAttachmentsCloud();
		attachCloudStocks = messageContent.getAttachmentsCloudStock();
		moneyAttaches = messageContent.getAttachMoney();
		from = messageContent.getFrom();

		logAttachmentsState();
		if (hasAttachMoney()) {
			attachmentsRecycler.setVisibility(View.VISIBLE);
			attachmentsRecycler.setItemAnimator(new SimpleAnimation());
			attachmentsRecycler.addItemDecoration(new AttachmentsInReadMailDecorator(getActivity()));
			// Raw list, because it mixes Attach, AttachLink, AttachCloud and AttachCloudStock
			// items. The order they are added is the order shown in the adapter.
			List attachesViewModelList = new ArrayList<>();
			attachesViewModelList.addAll(attaches);
			if (!attachLinks.isEmpty()) {
				attachesViewModelList.addAll(attachLinks);
				// Links are refreshed only when at least one link exists and no attach has a file
				// id.
				if (!hasAttachWithFileId()) {
					refreshAttachLinks();
				}
			}
			if (shouldShowAttachMoney()) {
				markOpenedMessage();
			}

			attachesViewModelList.addAll(attachClouds);
			attachesViewModelList.addAll(attachCloudStocks);

			// Money attaches are converted to view models and appended after every other kind.
			List allViewModelAttachesList = new ArrayList<>();
			allViewModelAttachesList.addAll(attachesViewModelList);
			allViewModelAttachesList.addAll(MoneyToViewModelConverter.convert(moneyAttaches));

			attachmentsAdapter = new AttachmentsAdapter(getActivity(), allViewModelAttachesList,
					getHeaderInfo3().getAccountName(), this, deleteAttachmentCallback, AttachLocation.MAIL_READ);
			attachmentsRecycler.setAdapter(attachmentsAdapter);
			attachCounterView.setVisibility(View.VISIBLE);
			// The count sums the non-money items and the money attaches. For example, 2 files, 1
			// link and 1 money transfer give 4.
			attachCountLabel.setText(AttachmentHelper.getAttachmentsCountText(requireContext(), attachesViewModelList.size() + moneyAttaches.size(), attachesViewModelList));
		} else {
			attachmentsRecycler.setVisibility(View.GONE);
		}
	}


	private void copyUrlToClipboard(String url) {
		new CopyToClipboardListener(R.string.clipboard_label_url, url, R.string.copied_to_clipboard_toast_url).copy(getActivity());
	}


	/**
	 * The minimum width fits the wider of the two uppercase labels plus horizontal padding, so
	 * switching labels never resizes the container. For example, 16 + 16 padding with "HIDE" at 40
	 * px and "SHOW" at 48 px gives 80.
	 */
	private void updateToggleWidth() {
		int finalWidth = (int) (toggleButton.getPaddingLeft() + toggleButton.getPaddingRight()
				+ Math.max(
				toggleButton.getPaint().measureText(
						getString(R.string.mailbox_hide).toUpperCase()),
				toggleButton.getPaint().measureText(getString(R.string.mailbox_show).toUpperCase())));
		bodyContainer.setMinimumWidth(finalWidth);
	}

	/**
	 * The parsed contact is cached after the first success. When the meta is empty, or there is no
	 * content yet, null is returned and parsing is tried again on the next call.
	 */
	@Nullable
	private MetaContact getMetaContact() {
		MailMessageContent messageContent = getMailMessageContent();
		if (this.metaContact == null && messageContent != null) {
			final String contactMeta = messageContent.getContactMeta();
			if (!TextUtils.isEmpty(contactMeta)) {
				this.metaContact = MetaContact.parse(contactMeta);
			}
		}
		return this.metaContact;
	}

	/**
	 * Null urls return false before the pattern is matched. The folder-type check also has to
	 * pass.
	 */
	private static boolean isValidWebUrl(String url, int dataType) {
		return url != null && isSpecialFolderType(dataType) && Patterns.WEB_URL.matcher(url).matches();
	}

	private void saveImageAttachment(String src) {
		saveAsActionConfiguration.setImageSource(src);
		requestMailboxAccess("attach.png", "image/png");
	}

	/**
	 * Renders only while a render is pending and content exists. An AMP body takes precedence, and
	 * the HTML path with the palette is then skipped entirely.
	 */
	private void renderMailBody() {
		if (bodyRenderPending && messageContent != null) {
			if (ampBodyPresent) {
				viewModel.renderAmpBody(messageContent.getAmpBody());
				return;
			}
			MailPalette mailPalette = new MailPalette(
					getDarkThemeEnabled(),
					ContextCompat.getColor(getContext(), R.color.bg),
					ContextCompat.getColor(getContext(), R.color.link)
			);
			viewModel.renderHtmlBody(
					mailPalette,
					messageContent.getFormattedBodyHtml()
			);
		}
	}

	/**
	 * Holds the thumbnail's position in window coordinates plus the visible part in its own
	 * coordinates. A thumbnail partly scrolled off screen gives a rect smaller than width by
	 * height.
	 */
	private AttachmentGalleryActivity.PreviewInfo buildPreviewInfo(View itemView) {
		AttachmentGalleryActivity.PreviewInfo info = new AttachmentGalleryActivity.PreviewInfo();
		ImageView imageView = itemView.findViewById(R.id.attachment_thumbnail);
		int[] location = new int[2];
		imageView.getLocationInWindow(location);
		info.startX = location[0];
		info.startY = location[1];
		info.width = imageView.getWidth();
		info.height = imageView.getHeight();
		Rect rect = new Rect();
		imageView.getLocalVisibleRect(rect);
		info.left = rect.left;
		info.top = rect.top;
		info.right = rect.right;
		info.bottom = rect.bottom;
		return info;
	}

	private void onBannerClick(BannersAdapterOld.StaticBannerHolder holder) {
		openBannerAd(holder, AdLocation.Type.MSG_BODY);
		MailAppDependencies.analytics(getContext()).adsReadMsgAction();
	}

	private void bindHeaderInfo(HeaderInfo headerInfo) {
		String subject = headerInfo.getSubject();
		setSubject(subject);
		setActionButtonsEnabled(headerInfo.isComparableWithMailMessage());
		updateImportantFlag();
		setFavoriteChecked(headerInfo.isFlagged());
		setFlagChecked(headerInfo.isNew());
		// The date is formatted with the application context, and the same string is what the long
		// press copies.
		String date = DateFormat.getInstance().format(headerInfo.getTime(), getActivity().getApplicationContext());
		dateView.setText(date);
		dateView.setOnLongClickListener(new CopyToClipboardListener(R.string.clipboard_label_date, date));
		announceSubjectAndDate(subject, headerInfo.getTime());
		updateFromField(headerInfo);
		setupToggleListener();
		ensureHiddenBlock();
	}

	/**
	 * A non-comparable single message is edited as its thread. Otherwise it is edited by message
	 * id.
	 */
	private EditorFactory createEditorFactory() {
		if (isNotComparableSingle()) {
			EditOperationContextImpl context = new EditOperationContextImpl(getFolderIds(), isNewsletter());
			return new EditorFactory.ThreadEditorFactory(Collections.singletonList(getThreadId()), context);
		} else {
			EditOperationContextImpl context = new EditOperationContextImpl(isNewsletter());
			return new EditorFactory.MailsEditorFactory(getMailMessageId2(), context);
		}
	}

	/**
	 * Returns null when the item at this position has no laid-out view holder or its thumbnail has
	 * not loaded yet.
	 */
	private AttachmentGalleryActivity.PreviewInfo buildPreviewInfoForPosition(AttachInformation attachInfo, int position) {
		AttachmentGalleryActivity.PreviewInfo res = null;
		RecyclerView.ViewHolder viewHolder = attachmentsRecycler.findViewHolderForPosition(position);
		View itemView = viewHolder == null ? null : viewHolder.itemView;
		if (itemView != null) {
			boolean isThumbnailLoaded = AttachViewBinder.isThumbnailLoaded(getContext(), itemView, attachInfo);
			if (isThumbnailLoaded) {
				res = buildPreviewInfo(itemView);
			}
		}
		return res;
	}

	// 7 is WebView.HitTestResult.SRC_ANCHOR_TYPE
	private static boolean isWebUrlOfType(String url, int type) {
		return url != null && type == 7 && Patterns.WEB_URL.matcher(url).matches();
	}

	/**
	 * The listener is attached only when the body container exists.
	 */
	private void setupToggleListener() {
		if (bodyContainer != null) {
			toggleButton.setOnCheckedChangeListener(
					(compoundButton, state) -> onToggleStateChanged(compoundButton, state));
		}
	}
}
