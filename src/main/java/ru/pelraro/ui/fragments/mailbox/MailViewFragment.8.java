package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;
import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailInfo;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.MailPaymentsMetaUtils;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.AttachDialogItem;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewAccessibilityDelegate;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.newmail.FragmentPermissionListener;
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
import ru.pelraro.ui.fragments.mailbox.translate.TranslateSection;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.ui.writemail.SharingActivity;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.uikit.dialog.ProgressDialog;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.MessagePrinter;
import ru.pelraro.util.printing.PdfPrinter;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.UriUtils;
import ru.pelraro.view.letterview.LetterView;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener, MailWebView.ActionModeListener,
		BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView,
		MessageRenderStatusListener, Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener,
		MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener,
		ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider, AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner,
		ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner, ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider,
		FileSaver, FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner,
		MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner, PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {

	private static final Log log = Log.getLog(MailViewFragment.class);

	private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
	private FragmentPermissionListener permissionListener = new FragmentPermissionListener(this);
	private CommonDataManager dataManager;
	private ViewModelObtainer viewModelObtainer;
	private MailViewViewModel viewModel;

	/**
	 * Starts in INITIALIZATION_STARTED. A null pendingState means no transition is queued.
	 */
	private State state = State.INITIALIZATION_STARTED;
	private State pendingState = null;
	private boolean contactAddPending;

	private MailWebView webView;
	private CheckableImageView checkView;
	private CheckableImageView flagView;
	private HeaderInfo headerInfo;
	private String from;

	@Nullable
	private MailMessageContent messageContent;

	private AbstractPlateDelegate firstPlateDelegate;
	private AbstractPlateDelegate secondPlateDelegate;
	private AbstractPlateDelegate thirdPlateDelegate;
	private AbstractPlateDelegate fourthPlateDelegate;
	private AbstractPlateDelegate fifthPlateDelegate;
	private MailFooter mailFooter;

	private RelativeLayout fromAddrBlockContainer;
	private ViewGroup rootView;
	private ProgressDialog progressDialog;
	private ToggleButton toggleButton;
	private MailViewListener mailViewListener;
	private AttachmentsAdapter attachmentsAdapter;
	private LetterReminderDelegate letterReminderDelegate;
	private TranslateSection translateSection;
	private ScrollRegistry scrollRegistry = new ScrollRegistry();
	private MailViewAccessibilityDelegate accessibilityDelegate = new MailViewAccessibilityDelegate();
	private boolean ampBodyPresent;
	private ToolbarPromoManager toolbarPromoManager;
	private ViewGroup extraViewContainer;
	private PdfPrintWebViewClient pdfPrintWebViewClient;
	private MailMessageContainer messageContainer;
	private MailFooterConfiguration<FooterSections> footerConfiguration;

	@Override
	public void onHeaderInfoLoaded(HeaderInfo headerInfo) {
		// Any exception here is logged and reported with the lifecycle history instead of
		// propagating. A failure part way through skips the remaining steps, such as the plate
		// refreshes and the toolbar promo update.
		try {
			this.headerInfo = headerInfo;
			updateFooter();
			// The header is stored even when the action views do not exist yet, so a later update
			// can read it.
			if (flagView != null && checkView != null) {
				setActionButtonsEnabled(this.headerInfo.isComparableWithMailMessage());
				updateImportantFlag();
				setFlagChecked(this.headerInfo.isNew());
				setFavoriteChecked(this.headerInfo.isFlagged());
			}
			if (isChangeCategoryDialogShown()) {
				updateCategoryHeader();
			}
			// A reminder time of -1 means no reminder is set, so the delegate keeps its current
			// value.
			if (isFeatureEnabled() && headerInfo.getReminderTime() != -1L) {
				letterReminderDelegate.setReminderTime(headerInfo.getReminderTime());
			}
			firstPlateDelegate.refresh();
			secondPlateDelegate.refresh();
			thirdPlateDelegate.refresh();
			fourthPlateDelegate.refresh();
			fifthPlateDelegate.refresh();
			toolbarPromoManager.update(updateOptionsMenu());
		} catch (Exception e) {
			log.e("Error while updating header info", e);
			MailViewFragmentErrorTracker.trackError(e, getMailApplication(), lifecycleLogger.getHistory());
		}
	}

	@Override
	public void showSnackbarMessage(@NonNull String text, boolean showLonger) {
		// A long snackbar lasts 2750 ms and a short one 1500 ms.
		showSnackbar(new SnackbarParams().message(text).duration(showLonger ? 2750 : 1500));
	}

	@Override
	public void onPageRendered(int positionX) {
		trackOpenMailFromPush();
		trackLoadMailFromPush();
		// The scroll and performance steps run only once the message container exists. The view
		// analytics event is sent either way.
		if (messageContainer != null) {
			updateScrollAnalytics(messageContainer.getContentHeight());
			// The registry is invalidated after the content height is read, so it sees the
			// rendered page.
			scrollRegistry.invalidate(messageContainer);
			PerformanceMonitor performanceMonitor = PerformanceMonitor.from(getMailApplication());
			performanceMonitor.openMailTrace().stop();
			performanceMonitor.loadMailTrace().stop();
			performanceMonitor.renderMailTrace().stop();
			if (isPaddingResetNeeded()) {
				resetPadding();
			}
		}
		MailAppDependencies.analytics(getMailApplication()).messageViewEvent(hasHtmlThumbnail());
	}

	@Override
	public void onSearchFromClick(String fromAddress) {
		startActivity(new Intent(getActivity(), SearchActivity.class)
				.putExtra("extra_search_query", MailboxSearch.createSearchForFrom(fromAddress))
				.putExtra("extra_search_type", SearchMailsFragment.SearchType.FROM.toString())
				.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
	}

	@Override
	public void onSubmitClick() {
		log.d("onSubmitClick");
		performSubmit();
	}

	@Override
	public void shareFiles(@NonNull List<? extends File> fileList) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("*/*");
		ArrayList<Uri> files = new ArrayList<>();
		for (File file : fileList) {
			files.add(MailFileProvider.getUri(getMailApplication(), file));
		}
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
		startActivity(Intent.createChooser(intent, ""));
	}

	@Override
	protected void onLoadFailed() {
		super.onLoadFailed();
		// Any queued state is dropped before switching to the error state.
		pendingState = null;
		applyState(State.INITIALIZATION_ERROR);
	}

	@Nullable
	@Override
	public View findViewById(int id) {
		// Returns null unless this fragment is the top one, even when its view exists.
		if (isTopFragment()) {
			View view = getView();
			if (view != null) {
				return view.findViewById(id);
			}
		}
		return null;
	}

	@Nullable
	@Override
	public String getEventIcsMeta() {
		// A local copy keeps the null check and the read on the same reference.
		HeaderInfo headerInfo = this.headerInfo;
		return headerInfo != null ? headerInfo.getEventICSMeta() : null;
	}

	public void clearDialogs() {
		// Each tag must match the one used when that dialog was shown, or the dialog stays.
		removeFragmentByTag("MoveTrash");
		removeFragmentByTag("MoveFromTrash");
		removeFragmentByTag("MarkSpam");
		removeFragmentByTag("MarkNoSpam");
		removeFragmentByTag("MoveCompleteDialog");
		removeFragmentByTag("FOLDER_SELECTION_DIALOG");
		removeFragmentByTag("MoveArchive");
		removeFragmentByTag("MarkSpamComplete");
		removeFragmentByTag("tag_selsec_emails_spinner");
		removeFragmentByTag("save_all_attaches_dialog");
	}

	public void redirectMail() {
		Intent intent = WriteActivity.createIntentForActionRes(getContext(), R.string.action_redirect);
		intent.putExtra("extra_new_mail_params", buildNewMailParameters());
		startActivity(intent);
		MailAppDependencies.analytics(getContext()).messageAction("Redirect", isThreadEnabled(),
				getCurrentMailId(), getAccount());
	}

	@Override
	public void setupAmp(@NonNull String apiUrl, @NonNull String content) {
		// Both JavaScript interfaces are added before loadContentIntoWebView, because a WebView
		// exposes added interfaces only to pages loaded after the call.
		webView.addJavascriptInterface(new WebEventsInterface(getMailApplication(), getAppConfiguration().getWebViewConfig().getEventsSettings(), this), "MailRuWebviewInterface");
		MailMessageContent mailContent = getMailMessageContent();
		// Before the message content is loaded, the sender falls back to the stored from field and
		// the recipient to an empty string.
		final AmpBridge ampBridge = new AmpBridge(getAppConfiguration().getAmpConfig(), getDarkThemeEnabled(), apiUrl,
				mailContent != null ? mailContent.getFrom() : from,
				mailContent != null ? mailContent.getTo() : "",
				this);
		webView.addJavascriptInterface(ampBridge, "AmpBridge");
		webView.getSettings().setMixedContentMode(0);
		loadContentIntoWebView(content);
	}

	@Override
	public void renderAddresses(
			@NonNull LetterViewType type,
			@NonNull List<AddressViewModel> addresses
	) {
		LetterView letterView = type.getView(this);
		if (letterView == null) {
			return;
		}
		// Existing addresses are cleared first, so rendering the same list again does not
		// duplicate the bubbles.
		letterView.clearAddresses();
		for (AddressViewModel addressViewModel : addresses) {
			View viewArgument = createBubbleView(addressViewModel);
			accessibilityDelegate.setupAddressView(viewArgument, type, addressViewModel);
			letterView.addView(viewArgument, createLayoutParams());
		}
	}

	@Override
	public void setToggleChecked(boolean checked) {
		if (toggleButton == null) {
			return;
		}

		toggleButton.setChecked(checked);
	}

	public void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Cleared after dismissing, so a second call does nothing.
			progressDialog = null;
		}
	}

	@Override
	public void printMessage(@NonNull MailMessageContent message) {
		new MessagePrinter(getContext(), message).print(getActivity());
	}

	@Override
	public void onContactNotificationAction(String email, boolean isBlocked) {
		viewModel.setContactNotification(email, isBlocked);
		MailAppDependencies.analytics(getContext()).contactNotificationAction("menu", isBlocked);
	}

	@Override
	public void showSaveImageProgress() {
		Fragment progressDialog1 = ProgressDialogFragment.newInstance(getResources().getString(R.string.downloading));
		progressDialog1.setTargetFragment(this, RequestCode.PROGRESS.id());
		// commitAllowingStateLoss does not throw after the activity state is saved. The dialog may
		// then not survive a restore.
		getActivity().getSupportFragmentManager()
				.beginTransaction().add(progressDialog1, "save_image_progress").commitAllowingStateLoss();
	}

	@Override
	public void showLetterView(@NotNull LetterViewType type, boolean show) {
		// The view for the type is created first, so the lookup below can find it.
		type.initView(this);
		LetterView letterView = type.getView(this);
		if (letterView == null) {
			// Reports the missing view with the type, null checks and lifecycle state, then
			// returns without showing anything.
			MailViewFragmentErrorTracker.trackMissingView(getContext(), Descriptions.combine(
					Descriptions.text("LetterViewType: " + type),
					Descriptions.text("With addresses: " + show),
					Descriptions.text("Header is null: " + (rootView == null)),
					Descriptions.text("Fragment view is null: " + (getView() == null)),
					Descriptions.text("Fragment state: " + getLifecycle().getCurrentState().name()),
					Descriptions.text(lifecycleLogger.getHistory())));
			return;
		}
		View label = letterView.findViewById(R.id.mail_view_header_to_label_root);
		// Reuses a label already attached to this view. Otherwise it inflates one without a
		// parent.
		if (label == null) {
			label = LayoutInflater.from(getActivity())
					.inflate(R.layout.mailview_header_to_label, null);
		}
		label.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
		((TextView) label.findViewById(R.id.label)).setText(type.getLabelRes());
		View view = getLetterView(type);
		if (view == null) {
			// A Space stands in when the type has no view, so setHeaderViews always gets two
			// views.
			view = new Space(getActivity());
		}
		letterView.setHeaderViews(label, view);
		letterView.setVisibility(View.VISIBLE);
	}

	@Override
	public void checkStoragePermission() {
		// The toast appears only when the permission can no longer be requested. Otherwise this
		// method shows nothing.
		if (Permission.WRITE_EXTERNAL_STORAGE.cannotBeRequested(getActivity())) {
			Toast.makeText(getContext(), getString(R.string.permission_external_storage_attach), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void shareText(String text) {
		startActivity(WriteActivity.createIntentForAction(getContext(), Intent.ACTION_SEND).setClass(getActivity(), SharingActivity.class)
				.addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain").putExtra(Intent.EXTRA_EMAIL, new String[]{text}));
	}

	@Override
	public void onPhishingReport() {
		// Expects headerInfo to be loaded, since its message id is read directly.
		PhishingProvider.reportPhishing(getContext(), headerInfo.getMailMessageId());
		refreshHeader();
	}

	@Override
	public void onAttachMoneyLoaded(@NotNull Collection<AttachMoney> attaches) {
		setAttachMoneyList(attaches);
		updateAttachmentsList();
	}

	public void finishActionMode() {
		if (webView != null) {
			webView.finishActionMode();
		}
	}

	public void observeHeader() {
		if (headerInfo != null) {
			viewModel.observeHeader(headerInfo);
		} else {
			log.d("Mail header cannot be observed because it's null");
		}
	}

	@Override
	public MailFooter createFooter(MailInfo mailInfo, View.OnClickListener onClickListener) {
		// A single footer is created once and rebound with new data on each call.
		if (mailFooter == null) {
			mailFooter = new MailFooter(getContext());
		}
		mailFooter.bind(mailInfo, onClickListener);
		return mailFooter;
	}

	@Override
	public void onAttachPreview(int position) {
		if (isAdded()) {
			// The item at the given position is expected to be an AttachInformation. The click is
			// ignored while the fragment is not added.
			openAttach((AttachInformation) attachmentsAdapter.getItemAt(position), position);
			MailAppDependencies.analytics(getContext()).onAttachPreviewFromMailClicked(getCurrentMailId(), getAccount());
		}
	}

	public void forwardMail() {
		// Forwarding requires the FORWARD grant. Without it, a notification is shown and no intent
		// starts.
		if (!hasGrant(GrantsEnum.FORWARD)) {
			showActionDisabledNotification();
			return;
		}
		Intent intent = WriteActivity.createIntentForActionRes(getContext(), R.string.action_forward);
		intent.putExtra("extra_new_mail_params", buildNewMailParameters());
		startActivity(intent);
		MailAppDependencies.analytics(getContext()).messageAction("Forward", isThreadEnabled(),
				getCurrentMailId(), getAccount());
	}

	@Nullable
	@Override
	public MailPaymentsMeta getMailPaymentsMeta() {
		try {
			// Payment metadata that cannot be parsed yields null rather than an error.
			return MailPaymentsMetaUtils.parse(getPaymentsMeta());
		} catch (JSONException e) {
			log.w("Getting MailPaymentsMeta failed!", e);
			return null;
		}
	}

	@Nullable
	@Override
	public String getSubject() {
		final HeaderInfo headerInfo = this.headerInfo;
		return headerInfo != null ? headerInfo.getSubject() : null;
	}

	@Override
	public void refreshHeader() {
		// A header built from the loaded content takes precedence over the stored header.
		HeaderInfo headerInfo = messageContent != null ? buildHeaderInfo(messageContent) : this.headerInfo;

		updateFromField(headerInfo);
		ensureHiddenBlock();
	}

	protected String getFolderName() {
		long folderId = getCurrentHeaderInfo().getFolderId();
		FoldersManager folderManager = dataManager.getFoldersManager();
		ContextualMailBoxFolder box = folderManager.getFolder(new AccessCallBackHolder(getAccessCallBack(), null), folderId);
		String name = null;
		if (box != null) {
			name = box.getName(getActivity());
		}
		// With no resolvable folder name, the generic protected-folder text is used.
		return name == null ?
			getString(R.string.message_in_protected_folder) :
			getString(R.string.message_in_protected_folder_template, name);
	}

	public void replyToMail() {
		// Replying requires the WRITE grant. Smart-reply analytics are logged only when the
		// feature is enabled.
		if (!hasGrant(GrantsEnum.WRITE)) {
			showActionDisabledNotification();
			return;
		}
		if (isSmartReplyEnabled()) {
			logReplyWithoutSmartReply(wasSmartReplyShown(), canShowSmartReply());
		}
		Intent intent = WriteActivity.createIntentForActionRes(getContext(), R.string.action_reply);
		intent.putExtra("reply_all", false);
		intent.putExtra("extra_smart_reply_params", buildSmartReplyParams(false));
		intent.putExtra("extra_new_mail_params", buildNewMailParameters());
		startActivity(intent);
		MailAppDependencies.analytics(getContext()).messageAction("Reply", isThreadEnabled(),
				getCurrentMailId(), getAccount());
	}

	@Override
	public void removeExtraView(@NotNull View extraView) {
		extraViewContainer.removeView(extraView);
		// The container is hidden once its last extra view is removed.
		if (extraViewContainer.getChildCount() == 0) {
			extraViewContainer.setVisibility(View.GONE);
		}
	}

	public void replyAllMail() {
		if (!hasGrant(GrantsEnum.WRITE)) {
			showActionDisabledNotification();
			return;
		}
		if (isSmartReplyEnabled()) {
			logReplyWithoutSmartReply(wasSmartReplyShown(), canShowSmartReply());
		}
		Intent intent = WriteActivity.createIntentForActionRes(getContext(), R.string.action_reply);
		intent.putExtra("reply_all", true);
		// Reply-all also passes the current folder id, which the single reply does not.
		intent.putExtra("previous_folder", getCurrentFolderId());
		intent.putExtra("extra_smart_reply_params", buildSmartReplyParams(false));
		intent.putExtra("extra_new_mail_params", buildNewMailParameters());
		startActivity(intent);
		MailAppDependencies.analytics(getContext()).messageAction("replyAll", isThreadEnabled(),
				getCurrentMailId(), getAccount());
	}

	@Override
	public void printContent(@Nullable MailMessageContent content) {
		if (content != null) {
			new PdfPrinter(getMailApplication(), content).print(pdfPrintWebViewClient);
		}
	}

	@Override
	public void showAttachDialog(
			@NonNull List<? extends AttachDialogItem> items,
			AttachInformation attachInformation
	) {

		List<String> list = new ArrayList<>();
		for (AttachDialogItem item : items) {
			list.add(item.getItemTitle(getContext()));
		}

		// Each dialog row maps to actions[which] by position, so createAttachActions must return
		// one action per item, in the same order. A shorter array throws when a trailing row is
		// tapped.
		final Runnable[] actions = createAttachActions(attachInformation);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(attachInformation.getFullName());
		builder.setItems(list.toArray(new String[list.size()]), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				actions[which].run();
			}
		});
		builder.show();
	}

	@Override
	public void onFileSaved(@NonNull Uri uri, @NonNull String directory) {
		// A content URI has no file path to show, so only a generic success message appears.
		if (UriUtils.isContentUri(uri)) {
			showMessage(R.string.file_saved_successfully);
			return;
		}
		String path = uri.getPath();
		// A URI without a path shows no message.
		if (path == null) {
			return;
		}

		// Shows the folder holding the file, e.g. /sdcard/Download/a.pdf gives /sdcard/Download.
		String parent = new File(path).getParent();
		showFormattedMessage(R.string.file_saved_in_folder, parent);
	}

	public void addContact() {
		final Permission permission = Permission.READ_CONTACTS;
		// Adds the contact right away if READ_CONTACTS is granted, otherwise requests it. The
		// analytics event is sent in both cases.
		if (permission.isGranted(getActivity())) {
			performAddContact();
		} else {
			permissionListener.requestPermission(permission);
		}
		MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddClick");
	}

	@Override
	public boolean isMailVisible() {
		// Visible only when the listener shows this message, the fragment is resumed, and it is
		// the top fragment. headerInfo must be non-null.
		return mailViewListener.isMailShown(headerInfo.getMailMessageId()) && isResumed() && isTopFragment();
	}

	void updateSenderContact() {
		MailMessageContent content = getMailMessageContent();
		// Uses an empty sender while the content is not loaded. The contact is fetched only when
		// contact checking is enabled in settings.
		String fromAddress = content != null ? content.getFrom() : "";
		if (BaseSettingsActivity.isContactCheckEnabled(getMailApplication())) {
			viewModel.loadSenderContact(fromAddress);
		}
	}

	@Override
	public void setContactAddPending(boolean addPending) {
		contactAddPending = addPending;
		// Redraws the footer so it reflects the new pending state.
		updateFooter();
	}

	public void scrollToView(@NonNull View v) {
		// Only views inside the message container are scrolled. Other views are left where they
		// are.
		if (isDescendantOf(v, getMessageContainer())) {

			// keeps the view within the middle third of the screen
			int[] pos = new int[2];
			v.getLocationOnScreen(pos);
			int posY = pos[1];
			int heightScreen = getMailApplication().getResources().getDisplayMetrics().heightPixels;
			// Integer thirds of the display height. For example, at 1920 px the band is 640..1280.
			// A view at y=300 scrolls by -340 (up) and a view at y=1500 scrolls by 220. At 1000 px
			// the band is 333..666.
			int topEdge = heightScreen / 3;
			int bottomEdge = topEdge * 2;

			if(posY < topEdge) {
				getMessageContainer().scrollBy(0, posY - topEdge);
			} else if (posY > bottomEdge) {
				getMessageContainer().scrollBy(0, posY - bottomEdge);
			}
		}
	}

	public void showActionDisabledNotification() {
		AppReporter.get(getMailApplication()).newReport().message(R.string.disable_action_notification).build().show();
	}

}
