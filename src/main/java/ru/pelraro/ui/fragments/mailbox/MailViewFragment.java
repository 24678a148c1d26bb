package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.print.PrintDocumentAdapter;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.util.StateSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.color.MaterialColors;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;
import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;
import javax.inject.Inject;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import ru.pelraro.MailApplication;
import ru.pelraro.ads.ui.folder.google.GoogleSettingsProvider;
import ru.pelraro.ads.ui.message.GoogleMessageBannerBinder;
import ru.pelraro.ads.ui.message.MessageBannerActionTracker;
import ru.pelraro.ads.ui.message.MessageBannerHolder;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.analytics.PerformanceEvents;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.appmetricstracker.api.TimeTracker;
import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.AdvertisingParameters;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.logic.content.AccessCallBack;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.EditOperationContextImpl;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.FolderMatcher;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailAttacheMoney;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailInfo;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.MailPaymentsMetaUtils;
import ru.pelraro.logic.content.MetaContact;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.TransitionAccessEvent;
import ru.pelraro.logic.content.ad.AdParamsKeysResolver;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.EditOperationFactory;
import ru.pelraro.logic.content.impl.IsMetaThreadsEnabledForCurrentAccountEvaluator;
import ru.pelraro.logic.content.impl.MailboxAccessChecker;
import ru.pelraro.logic.content.impl.MarkNoSpamOperation;
import ru.pelraro.logic.content.impl.MessageReadDurationEvaluator;
import ru.pelraro.logic.content.impl.MoveArchiveOperation;
import ru.pelraro.logic.content.impl.MoveTrashOperation;
import ru.pelraro.logic.content.impl.RemoveFromTrashOperation;
import ru.pelraro.logic.converter.CategoryViewModelConverter;
import ru.pelraro.logic.converter.MoneyToViewModelConverter;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.header.HeaderInfoBuilder;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.march.viewmodel.ViewModelObtainerKt;
import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.portal.Features;
import ru.pelraro.portal.app.adapter.di.Portal;
import ru.pelraro.portal.features.CloudFolderChooserFeature;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarWrapper;
import ru.pelraro.ui.CancelMoneyTransactionDialog;
import ru.pelraro.ui.CurrentMailViewFragmentInterface;
import ru.pelraro.ui.CustomToolbar;
import ru.pelraro.ui.NavigationIconSetter;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.ui.ToolbarAnimatorFactory;
import ru.pelraro.ui.addressbook.card.ContactActivity;
import ru.pelraro.ui.addressbook.model.ContactInfo;
import ru.pelraro.ui.attachmentsgallery.AttachHolder;
import ru.pelraro.ui.attachmentsgallery.AttachmentGalleryActivity;
import ru.pelraro.ui.attachmentsgallery.browser.FileBrowserIntentProcessorCompat;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.calendar.CalendarCreateEventDelegate;
import ru.pelraro.ui.datepicker.DatePickerHelper;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.dialogs.FolderSelectDialog;
import ru.pelraro.ui.dialogs.ProgressCancelableDialog;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.SaveAllAttachToCloudProgress;
import ru.pelraro.ui.dialogs.SaveAttachesDialog;
import ru.pelraro.ui.dialogs.SaveToCloudBaseProgress;
import ru.pelraro.ui.dialogs.UndoListenerFabric;
import ru.pelraro.ui.dialogs.UndoListenerMailViewFabric;
import ru.pelraro.ui.dialogs.UnsubscribeCompleteDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamDialog;
import ru.pelraro.ui.dkim.DkimDelegate;
import ru.pelraro.ui.fragments.AttachMoneyViewModel;
import ru.pelraro.ui.fragments.OperationConfirmDialog;
import ru.pelraro.ui.fragments.adapter.AdsLoaderStrategyResolver;
import ru.pelraro.ui.fragments.adapter.AttachLocation;
import ru.pelraro.ui.fragments.adapter.AttachViewBinder;
import ru.pelraro.ui.fragments.adapter.AttachableEntity;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.AttachmentsInReadMailDecorator;
import ru.pelraro.ui.fragments.adapter.BaseAttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.CancelMoneyTransactionProcessor;
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate;
import ru.pelraro.ui.fragments.adapter.SmartReplyAdapter;
import ru.pelraro.ui.fragments.adapter.SpacingItemDecorator;
import ru.pelraro.ui.fragments.adapter.ad.BannerArbiterBinder;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;
import ru.pelraro.ui.fragments.adapter.ad.ReadEmailAdAdapter;
import ru.pelraro.ui.fragments.adapter.ad.wrapper.AdAnalyticsImpl;
import ru.pelraro.ui.fragments.adapter.ad.wrapper.AdBannerMapper;
import ru.pelraro.ui.fragments.adapter.metathreads.Colorizer;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import ru.pelraro.ui.fragments.mailbox.category.ChangeCategoryPlateTypeEvaluator;
import ru.pelraro.ui.fragments.mailbox.category.SelectCategoryDialog;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;
import ru.pelraro.ui.fragments.mailbox.mailview.AttachDialogItem;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewAccessibilityDelegate;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.menu.MailViewMenuBuilder;
import ru.pelraro.ui.fragments.mailbox.menu.Resolution;
import ru.pelraro.ui.fragments.mailbox.menu.ResolutionApplier;
import ru.pelraro.ui.fragments.mailbox.mutations.AbandonedCartViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.CategoryViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.FinesViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MailCategoryFeedbackMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.mutations.MobilesPaymentViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MonetaMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.Mutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MutationKt;
import ru.pelraro.ui.fragments.mailbox.mutations.NotificationFilterPromoMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.ParentModeratePlateViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PhishingViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PlateInviteViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PushPromoViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.ReceiptViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.TaxiMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.TrustedMailsMutation;
import ru.pelraro.ui.fragments.mailbox.newmail.BubbleView;
import ru.pelraro.ui.fragments.mailbox.newmail.FragmentPermissionListener;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory;
import ru.pelraro.ui.fragments.mailbox.plates.PlateDelegatesFactory;
import ru.pelraro.ui.fragments.mailbox.plates.ReadMailPlateDelegatesFactory;
import ru.pelraro.ui.fragments.mailbox.plates.calendarInvite.MailCalendarInviteDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.MoveToAnalyticsManager;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingProvider;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoteMenuHelper;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.mailbox.translate.TranslateSection;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.ui.fragments.utils.ViewHidingHelper;
import ru.pelraro.ui.fragments.view.AbstractMailsItemView;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.MailsBannerView;
import ru.pelraro.ui.fragments.view.SmartReplyView;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.photos.ImageViewerActivity;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.ui.writemail.SharingActivity;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.uikit.dialog.ProgressDialog;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.uikit.view.FontTextView;
import ru.pelraro.uikit.view.Fonts;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.DateFormat;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.analytics.AppMetricsTrackerUtils;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogBuilder;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.MessagePrinter;
import ru.pelraro.util.printing.PdfPrintAdapter;
import ru.pelraro.util.printing.PdfPrintLoader;
import ru.pelraro.util.printing.PdfPrinter;
import ru.pelraro.util.push.ClearNotificationParams;
import ru.pelraro.util.push.NotificationHandler;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.AccessibilityUtils;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.MemoryUtils;
import ru.pelraro.utils.SdkUtils;
import ru.pelraro.utils.UriUtils;
import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;
import ru.pelraro.utils.safeutils.PackageManagerUtil;
import ru.pelraro.view.letterview.LetterView;
import ru.pelraro.webcomponent.chrometabs.CustomTab;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Fragment that shows one mail message. It owns the web view, the toolbar menu, the plate
 * delegates and the ad banner, and it serves as callback target for many of those parts.
 *
 * Most interface methods here hand off to a plate, payment or footer
 * delegate, or to the view model, and hold little logic of their own.
 */
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements
        AttachmentsAdapter.OnAttachClickListener,
        MailWebView.ActionModeListener,
        BubblePopupWindow.BubbleActionsListener,
        LoaderManager.LoaderCallbacks<String>,
        GetMessageEventCallback,
        MailFooterState.FooterBroker,
        ContentImagesView,
        MessageRenderStatusListener,
        Replyable,
        MailFooterConfiguration.MailFooterContainer,
        FastReplyPresenter.SmartReplyLoadedListener,
        SubmitHandlerListener,
        MailViewMutationHost,
        DateTimePickerDialog.DateTimePickerObserver,
        WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider,
        AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner,
        ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner,
        ParentModeratePlateViewDelegate.ParentModeratePlateOwner,
        MonetaViewDelegate.MessageCategoryProvider, FileSaver,
        FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View,
        TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
        PushPromoViewDelegate.PushPromoDelegateOwner,
        SnackbarHost {
    /**
     * Static so the nested static classes can log through it as well, such as
     * PdfPrintWebViewClient and the INITIALIZATION_ERROR constant of State.
     */
    private static final Log log = Log.getLog(MailViewFragment.class);

    private View accessDeniedBlock;
    private DialogPromoManager dialogPromoManager;
    private View ccAddressDivider;
    private ToolbarManager toolbarManager;
    private View bccAddressDivider;
    private ToggleButton toggleButton;
    /**
     * Filled by Hilt injection. onAttach hands it to the payment plates delegate, so it has to be
     * present by the time super.onAttach has returned.
     */
    @Inject
    AuthOperationExecutor authOperationExecutor;
    private TextView attachCountLabel;
    @Inject
    ImageLoaderRepository imageLoaderRepository;
    /**
     * Header of the mail on screen. onCreate restores it from saved state, readArguments takes it
     * from the arguments only while it is still null, and onHeaderInfoLoaded replaces it.
     * createView, hasGrant and many other methods dereference it directly, so it has to be set
     * before the view is created.
     */
    private HeaderInfo headerInfo;
    private LinearLayout bottomLayout;
    @Inject
    Lazy<AppMetricsTracker> appMetricsTracker;
    /**
     * Nullable saved header state. getHeaderInfoState falls back to a new HeaderInfoState for the
     * message id when nothing was set or restored.
     */
    @Nullable
    private HeaderInfoState headerInfoState;
    private ViewGroup headerContainer;
    /**
     * Set by processDeeplinkSmartReplies when a configured sender regex matches the single sender
     * address of the current mail; it stays tied to that mail id.
     */
    @Nullable
    private DeepFastReply deepFastReply;
    private TextView subjectView;
    private View headerView;
    private TextView dateView;
    private MailViewListener mailViewListener;
    private MailMessageContainer messageContainer;
    private View progressView;
    private MailWebView webView;
    private View errorView;
    private ProgressDialog progressDialog;
    private ConstraintLayout headerLayout;
    private boolean smartRepliesLoaded;
    /**
     * Loaded message content. It is null until onMessageContentLoaded runs, and LOADED_CONTENT_OK
     * sets it back to null when its id differs from the header's mail id. Most readers check it
     * for null first.
     */
    @Nullable
    private MailMessageContent messageContent;
    private ViewGroup footerContainer;
    /**
     * Banners for the block at the top of the body. onMessageContentLoaded keeps them only when
     * the mail-view banner switch, the advertising setting and the consent all allow it; otherwise
     * the field is null and showTopAd hides the ad container.
     */
    @Nullable
    private BannersContent bannersContent;
    private MailViewImagePresenter imagePresenter;
    private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;
    @Nullable
    private BannersContent footerBannersContent;
    private CommonDataManager dataManager;
    private int contentOffset;
    private MailApplication mailApplication;
    /**
     * Nullable. Scroll and smart-reply analytics events are sent only after setAnalyticsListener
     * has supplied a listener; every scroll path checks it first.
     */
    @Nullable
    private AnalyticsEventListener analyticsEventListener;
    private ViewHidingHelper viewHidingHelper;
    private MailViewViewModel viewModel;
    private ToolBarAnimator toolBarAnimator;
    private ToolBarAnimator.ShowRule toolBarShowRule;
    private PdfPrintAdapter pdfPrintAdapter;
    private MetaContact metaContact;
    private TranslateSection translateSection;
    /**
     * Attachments with the ATTACHMENT disposition. This field and the other attachment collections
     * stay null until bindAttachmentData copies them from the content, and collectAttachments and
     * updateAttachmentsList add them without null checks.
     */
    private Collection<Attach> attaches;
    @Inject
    ConsentManager consentManager;
    private Collection<AttachLink> attachLinks;
    /**
     * Dark theme flag for the body. restoreDarkTheme takes it from the saved bundle or from the
     * current night mode, toggleDarkTheme flips it, and onSaveInstanceState stores it under
     * extra_dark_theme_in_mail.
     */
    private boolean darkThemeEnabled;
    private Collection<AttachCloud> attachClouds;
    /**
     * Expanded state of the first address view model. updateAddressViewModels keeps it current,
     * and the menu builder gets it, so a change here rebuilds the menu.
     */
    private boolean addressesExpanded;
    private LinearLayout platesContainer;
    private Collection<AttachCloudStock> attachCloudStocks;
    private RelativeLayout fromAddrBlockContainer;
    private View attachCounterView;
    private CategoryViewModel categoryViewModel;
    private RecyclerView attachmentsRecycler;
    private AttachmentsAdapter attachmentsAdapter;
    private LetterReminderDelegate letterReminderDelegate;
    private ViewGroup rootView;
    private CalendarCreateEventDelegate calendarCreateEventDelegate;
    private MailFooter mailFooter;
    private DkimDelegate dkimDelegate;
    private MessageBannerHolder bannerHolder;
    /**
     * True when onCreate received a saved bundle; ToolbarPromoManager is built with it.
     */
    private boolean hasSavedState;
    //Google Ads
    private GoogleMessageBannerBinder googleBannerBinder;
    private ViewModelObtainer viewModelObtainer;
    private MailFooterConfiguration<FooterSections> footerConfiguration;
    private AbstractPlateDelegate receiptPlateDelegate;
    private String selectedUrl;
    private AbstractPlateDelegate monetaPlateDelegate;
    private boolean attachmentsHidden;
    private AbstractPlateDelegate paymentPlateDelegate;
    private PdfPrintWebViewClient pdfPrintWebViewClient;
    private AbstractPlateDelegate categoryPlateDelegate;
    private CheckableImageView checkView;
    private AbstractPlateDelegate promoPlateDelegate;
    private CheckableImageView flagView;
    private MailCalendarInviteDelegate calendarInviteDelegate;
    private boolean imagesShown;
    private TaxiDelegate taxiDelegate;
    private LetterView letterView;
    private ParentModeratePlateViewDelegate parentModerateDelegate;
    private LetterView addressLetterView;
    private TrustedMailViewDelegate trustedMailDelegate;
    private LetterView ccLetterView;
    private MailCategoryFeedbackViewDelegate categoryFeedbackDelegate;
    private View categoryPlateView;
    private PushPromoViewDelegate pushPromoDelegate;
    private View reminderView;
    private View dkimView;
    private View translateView;
    private NotificationPromoPlate notificationPromoPlate;
    private View calendarView;
    private ToolbarPromoManager toolbarPromoManager;
    /**
     * Records the lifecycle calls. Its history goes with every error sent to
     * MailViewFragmentErrorTracker, so a report shows the lifecycle point where a plate or header
     * update failed.
     */
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    /**
     * Remembers the last save-to-cloud target. The Retry action of the failure snackbar uses it as
     * its click listener to repeat the same upload.
     */
    private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();
    /**
     * Starts as an empty list instead of null, so hasAttachMoney and shouldShowAttachMoney can run
     * before any content has loaded.
     */
    private Collection<AttachMoney> moneyAttaches = new ArrayList<>();
    private FragmentPermissionListener permissionListener = new FragmentPermissionListener(this);
    @Nullable
    private AttachInformation attachInformation = null;
    /**
     * Lifecycle callbacks are passed to this State object, which starts as INITIALIZATION_STARTED.
     * onViewCreated, onResume and onPause each forward to the current state. Code that replaces
     * the state must keep that forwarding in mind. isMessageReady treats only
     * INITIALIZATION_ERROR as failure.
     * pendingState holds a state that has not yet been applied, and it is null when nothing is
     * waiting.
     */
    private State state = State.INITIALIZATION_STARTED;
    // state to apply on the next resume
    private State pendingState = null;
    /**
     * Given to the message container as its scroll listener. Toolbar animation, message-viewed
     * analytics and the ad blocks register under their own ScrollRegistry positions.
     */
    private ScrollRegistry scrollRegistry = new ScrollRegistry();
    /**
     * Measures how long the mail is read. onPageVisible resets it, onContentHeightChanged reports
     * the render, and the duration is reported when the page is hidden or the fragment is
     * destroyed.
     */
    private ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();
    /**
     * Holds the read-mail ad banners that showAd loads. onResume and onSaveInstanceState pass
     * their lifecycle on to it.
     */
    private ReadEmailAdBannerStorage adBannerStorage = new ReadEmailAdBannerStorage();
    private final CancelMoneyTransactionProcessor cancelMoneyTransactionProcessor = new CancelMoneyTransactionProcessor();
    /**
     * isDefault flag of the first smart reply received. canShowSmartReply also needs the
     * smart-reply footer section.
     */
    private boolean hasDefaultSmartReply = false;
    private MailViewAccessibilityDelegate accessibilityDelegate = new MailViewAccessibilityDelegate();
    /**
     * Main-thread task that onDetach removes from mainHandler.
     */
    private Runnable delayedTask;
    private boolean readTracked;
    private boolean contentRendered;
    @NonNull
    private Resolution resolution;
    private AnalyticsProviderImpl analyticsProvider;
    private View.OnClickListener headerClickListener;
    private View.OnClickListener addressesClickListener;
    private View.OnClickListener showImagesClickListener;
    /**
     * Registered in State.onViewCreated and unregistered in onDestroyView, so only a fragment with
     * a view reacts when money attachments change.
     */
    private final ResourceObserver resourceObserver;
    private BaseAttachmentsAdapter.DeleteAttachmentCallback deleteAttachmentCallback;
    private SaveAsActionConfiguration saveAsActionConfiguration;

    /**
     * Builds the listeners and callbacks once for each instance. The lambdas read fields such as
     * toggleButton, imagePresenter and messageContent only when they fire, so those fields can
     * still be null while this constructor runs.
     */
    public MailViewFragment() {
        delayedTask = () -> runDelayedTask();
        readTracked = false;
        contentRendered = false;
        resolution = new Resolution(new HashMap<>());
        analyticsProvider = new AnalyticsProviderImpl();
        headerClickListener = view -> animateToolbar();
        // The retry view and the enter-password view both call refresh, which starts another
        // GetMessageEvent for the current header.
        firstClickListener = view -> refresh();
        enterPasswordClickListener = view -> refresh();
        addressesClickListener = view -> toggleButton.toggle();
        // Logs the current image loading policy before images are shown, so the event records the
        // policy the user overrode.
        showImagesClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MailAppDependencies.analytics(getContext())
                        .showImagesBtnPressed(createLoadingPolicyFactory().toString());
                imagePresenter.showImages();
            }
        };
        // Watches the content type named here. On a change it reloads money attachments by the
        // generated id, but only after content has loaded; onAttachMoneyLoaded then rebuilds the
        // list.
        resourceObserver = new ResourceObserver("vnd.android.cursor.dir/vnd.com.my.mailbox.content.mails_money_attachments") {
            @Override
            public void onChanged() {
                if (messageContent != null) {
                    viewModel.reloadMoneyAttaches(messageContent.getGeneratedId());
                }
            }
        };
        // Called when the delete control of an attachment item is tapped. Only a MailAttacheMoney
        // item opens the cancel-transaction dialog; any other item gives a null cast result and is
        // ignored.
        deleteAttachmentCallback = new BaseAttachmentsAdapter.DeleteAttachmentCallback() {
            @Override
            public void onDelete(int position) {
                MailAttacheMoney money = CastUtils.safeCast(attachmentsAdapter.getItem(position), MailAttacheMoney.class);
                if (money != null) {
                    showCancelMoneyDialog(money);
                }
            }
        };
        saveAsActionConfiguration = new SaveAsActionConfiguration();
    }

    /**
     * Hands the requested state to the current state. By default the new state is entered at once
     * when the fragment is resumed and otherwise parked in pendingState, while
     * INITIALIZATION_ERROR only logs, so no later state replaces it.
     */
    private void applyState(State state) {
        log.d("Apply pending state " + state + " this = " + this);
        this.state.applyPendingState(this, state);
    }

    /**
     * The evaluator turns the duration into a label such as a time bucket; when it reports abort,
     * no event is sent.
     */
    private void trackReadDuration(final long duration) {
        final MessageReadDurationEvaluator readDurationEvaluator = new MessageReadDurationEvaluator();
        final String timeDetermination = readDurationEvaluator.evaluate(duration);
        if (readDurationEvaluator.abort()) {
            return;
        }
        MailAppDependencies.analytics(getAppContext())
                .messageViewRead(timeDetermination);
    }

    /**
     * Rebuilds the adapter list in a fixed order: file attachments, links, cloud files, cloud
     * stock files, then money items. The raw List holds the mixed types, and adapter positions
     * follow this order. The collections have to be set, so this runs only after
     * bindAttachmentData.
     */
    private void updateAttachmentsList() {
        List items = new ArrayList<>();
        items.addAll(attaches);
        items.addAll(attachLinks);
        items.addAll(attachClouds);
        items.addAll(attachCloudStocks);
        items.addAll(MoneyToViewModelConverter.convert(moneyAttaches));
        attachmentsAdapter.setItems(items);
    }

    @Nullable
    private static String extractLinkPath(String url, int linkType) {
        String path = null;
        if (url != null && linkType == 4) {
            path = url;
        } else {
            if (isWebUrlOfType(url, linkType)) {
                path = MailWebViewClient.extractUrl(url);
                if (path != null) {
                    path = path.substring(7);
                }
            }
        }
        return path;
    }

    /**
     * Reports the load time of a mail opened from a push only while the timer for that mail id is
     * running, and then stops the timer, so each started timer is reported at most once.
     */
    private void trackLoadMailFromPush() {
        MailMessageContent messageContent = getMailMessageContent();
        if (messageContent == null) {
            return;
        }

        String eventId = PerformanceEvents.getLoadMailFromPush(messageContent.getId());
        if (!TimeTracker.isTracking(eventId)) {
            return;
        }
        AppMetricsTracker tracker = appMetricsTracker.get();
        if (tracker != null) {
            AppMetricsTrackerUtils.trackMailLoading("load_mail_from_push", messageContent, tracker, dataManager, getActivity());
        }
        TimeTracker.stop(eventId);
    }

    /**
     * True only when smart replies are on for this mail and the listener has already recorded the
     * smart-reply-shown event for this message id.
     */
    private boolean wasSmartReplyShown() {
        if (isSmartReplyEnabled() && analyticsEventListener != null) {
            String messageId = headerInfo.getMailMessageId();
            return analyticsEventListener.isEventHappened(AnalyticEventId.MESSAGE_VIEW_SMART_REPLY_SHOWN, messageId);
        }
        return false;
    }

    /**
     * A positive offset is required. When the attachment counter has not been measured yet it is
     * measured against its parent's width first. Total content height is offset + header height +
     * counter height + footer height - container height, floored at zero. Example: 2000 + 600 +
     * 100 + 300 - 1800 = 1200.
     */
    private void updateScrollAnalytics(int offset) {
        if (analyticsEventListener != null && offset > 0) {
            if (attachmentsAdapter != null && attachmentsAdapter.getItemCount() > 0 && attachCounterView.getMeasuredHeight() == 0) {
                View parent = (View) attachCounterView.getParent();
                attachCounterView.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST));
            }
            int measuredHeight = attachCounterView.getMeasuredHeight();
            int allContentHeight = Math.max(0, offset + rootView.getHeight() + measuredHeight + footerConfiguration.getContainer().getHeight() - messageContainer.getHeight());
            sendScrollEvents(messageContainer.getScrollContainerY(), allContentHeight);
        } else {
            log.d("mAnalyticsEventListener is null object or MessageContainer height less zero");
        }
    }

    /**
     * Fills a category notice. Drawables are mutated before tinting so the tint does not spread to
     * other users of the same resource. A switchIconRes of -1 hides the switch icon. Both the
     * switch and the whole view open the category dialog as a PLATE.
     */
    private void bindCategoryView(@NonNull View view, @DrawableRes int iconRes, @ColorInt int iconFg,
                                  @StringRes int nameRes, boolean nameBold, boolean nameAllCaps, @ColorInt int nameFg,
                                  @DrawableRes int switchIconRes, @ColorInt int switchIconFg) {
        ImageView icon = view.findViewById(R.id.category_icon);
        Drawable iconDrawable = VectorDrawableCompat.create(getResources(), iconRes, null).mutate();
        Colorizer.colorize(iconDrawable, iconFg);
        icon.setImageDrawable(iconDrawable);
        FontTextView name = (view.findViewById(R.id.category_name));
        name.setText(nameRes);
        if (nameBold) {
            name.setFont(FontTextView.loadFont(Fonts.FONT_ROBOTO_MEDIUM));
        } else {
            name.setFont(FontTextView.loadFont(Fonts.ROBOTO_REGULAR_TTF));
        }
        name.setAllCaps(nameAllCaps);
        name.setTextColor(nameFg);
        ImageView switchIcon = ((ImageView) view.findViewById(R.id.category_switch));
        if (switchIconRes != -1) {
            switchIcon.setVisibility(View.VISIBLE);
            Drawable switchIconDrawable = VectorDrawableCompat.create(getResources(), switchIconRes, null).mutate();
            Colorizer.colorize(switchIconDrawable, switchIconFg);
            switchIcon.setImageDrawable(switchIconDrawable);
            switchIcon.setClickable(true);
            switchIcon.setOnClickListener(new ChangeCategoryClickListener());
        } else {
            switchIcon.setVisibility(View.GONE);
        }
        view.setOnClickListener(new ChangeCategoryClickListener());
    }

    /**
     * Height kept free under the footer for the reply button: fab size, plus the reply menu margin
     * twice, plus the bottom padding for ads. Example: 56 + 2 × 16 + 8 = 96 px. It is set as
     * footer padding whenever a footer section changes.
     */
    private int getReplyMenuHeight() {
        return getResources().getDimensionPixelSize(R.dimen.fab_size_normal) +
                2 * getResources().getDimensionPixelSize(R.dimen.reply_menu_margin) +
                getResources().getDimensionPixelSize(R.dimen.ads_in_letter_bottom_padding);
    }

    /**
     * Each ScrollAnalyticEvent decides for itself whether its threshold is met, so a single scroll
     * can send both events.
     */
    private void sendScrollEvents(int scrollY, int contentsHeight) {
        ScrollAnalyticEvent.MESSAGE_VIEW_SCROLL.sendEventIfNeeded(scrollY, contentsHeight, this);
        ScrollAnalyticEvent.MESSAGE_VIEW_SMART_REPLY_SHOWN.sendEventIfNeeded(scrollY, contentsHeight, this);
    }

    /**
     * Top padding comes from the listener and depends on whether the toolbar is visible; action
     * mode passes true and its end passes false. The WebView is laid out again so the body follows
     * the new padding.
     */
    private void updateContentPadding(boolean isToolbarVisible) {
        if (rootView != null && mailViewListener != null) {
            int top = mailViewListener.getHeaderTopMargin(isToolbarVisible);
            rootView.setPadding(
                    rootView.getPaddingLeft(),
                    top,
                    rootView.getPaddingRight(),
                    rootView.getPaddingBottom()
            );
            webView.requestLayout();
        }
    }

    /**
     * Middle of the smart-reply section inside the footer: its offset plus half its height.
     * Example: offset 400 and height 120 give 460.
     */
    private int getSmartReplyOffset() {
        return footerConfiguration.getOffsetBefore(FooterSections.SMART_REPLY)
                + footerConfiguration.getItemHeight(FooterSections.SMART_REPLY) / 2;
    }

    /**
     * Always logs the opened event, and adds the stage event when the mail is in the smart-reply
     * stage.
     */
    private void trackSmartReplyOpened() {
        final MailAppAnalytics analytics = MailAppDependencies.analytics(getContext());
        analytics.messageViewMessageWithSmartReplyOpened(isInSmartReplyStage(), canShowSmartReply());
        if (isInSmartReplyStage()) {
            analytics.messageViewMessageWithSmartReplyOpenedStage(canShowSmartReply());
        }
    }

    /**
     * Registered on the support action bar in onCreateOptionsMenu at most once and removed in
     * onDestroyOptionsMenu. Opening the overflow also reports a menu view.
     */
    private class OnMenuListener implements ActionBar.OnMenuVisibilityListener {

        @Override
        public void onMenuVisibilityChanged(boolean show) {
            if (show) {
                reportMessageOptionMenuView();
            }
            toolbarPromoManager.onMenuVisibilityChanged(show);
        }
    }

    private class ChangeCategoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The header plate opens the same dialog as the overflow menu item, but reports PLATE
            // as its view type.
            showSelectCategoryDialog(Configuration.CategoryChangeBehavior.ViewType.PLATE);
        }
    }

    /**
     * Holds the pending save-as target while the system file picker is open. Setting an attachment
     * or a body image replaces the previous target, and saveAsRequested and
     * onAttachmentPathSelected run it through invokeSaveAs, which does nothing when no target was
     * set.
     */
    private class SaveAsActionConfiguration {
        private SaveAsCallback saveAsCallback;

        void invokeSaveAs(Uri target) {
            // Reads the field once into a local so the null check and the call use the same
            // callback.
            SaveAsCallback saveAsCallback = this.saveAsCallback;
            if (saveAsCallback != null) {
                saveAsCallback.save(target);
            }
        }

        void setAttachCallback(AttachInformation attachInformation) {
            saveAsCallback = new AttachSaveAsCallback(attachInformation);
        }

        void setBodyImageCallback(String url) {
            saveAsCallback = new BodyImageSaveAsCallback(url);
        }
    }

    /**
     * Retry handler for the failure snackbar. With an attachment bound it repeats the single
     * upload; with only a path bound it repeats the upload of all attachments. Nothing happens
     * until bindUrl or bindAttach has run.
     */
    private class SaveToCloudConfiguration implements View.OnClickListener {
        @Nullable
        private SaveToCloudArguments arguments;

        @Override
        public void onClick(View v) {
            if (arguments != null) {
                @NonNull String url = arguments.getUrl();
                @Nullable Attach attach = arguments.getAttach();
                if (attach != null) {
                    saveAttachToCloud(url, attach);
                } else {
                    saveAllAttachmentsToCloud(url);
                }
            }
        }

        void bindUrl(@NonNull String url) {
            this.arguments = SaveToCloudArguments.forUrl(url);
        }

        void bindAttach(@NonNull String url, @NonNull Attach attach) {
            this.arguments = SaveToCloudArguments.forAttach(url, attach);
        }

        View.OnClickListener asClickListener() {
            return this;
        }
    }

    /**
     * Sections of the mail footer, used as keys in MailFooterConfiguration. BLANK_FRAME gets a
     * BlankFrame delegate and every other section the Default delegate.
     */
    enum FooterSections implements AddFooterComponentDelegate.DelegateProvider {
        SMART_REPLY(),
        CARD(),
        DFP_AD_BAR(),
        BOTTOM_AD_BAR(),
        BLANK_FRAME(new AddFooterComponentDelegate.BlankFrame());

        @NonNull
        private final AddFooterComponentDelegate mDelegate;

        FooterSections(@NonNull AddFooterComponentDelegate delegate) {
            mDelegate = delegate;
        }

        FooterSections() {
            this(new AddFooterComponentDelegate.Default());
        }

        @NonNull
        @Override
        public AddFooterComponentDelegate getDelegate() {
            return mDelegate;
        }
    }
	/**
	 * View with the show/hide toggle, inflated without a parent in createView; the FROM letter
	 * view uses it as its header view.
	 */
	private View bodyContainer;
	// address of the sender that mute / unmute actions apply to
	private String from;
	/**
	 * Attachment count from the content. Any value above zero makes hasAttachMoney true, which
	 * decides whether the attachment gallery is shown.
	 */
	private int attachCount;

	/**
	 * Main-looper handler. AMP errors, menu refreshes and content updates arrive through callbacks
	 * and are posted here so they touch views on the main thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Whether the body should be rendered. It starts from the extra_is_primary_fragment argument
	 * or is raised by onContentReady, and renderMailBody does nothing while it is false, so pages
	 * that are not primary render only once shown.
	 */
	private boolean bodyRenderPending;
	// Whether this mail's page is the one shown, since it was last hidden.
	private boolean pageVisible;

	/**
	 * Set in onMessageContentLoaded when AMP is enabled and the content has an AMP body.
	 * onAmpLoadingError clears it so the HTML body is rendered instead.
	 */
	private boolean ampBodyPresent;

	/**
	 * Whether a contact add is still pending. setContactAddPending and onAddContactSuccess change
	 * it, and each change redraws the footer.
	 */
	private boolean contactAddPending;

	/**
	 * Notice container at the top of the header. The change-category notice is inserted at index 0
	 * with the tag CHANGE_CATEGORY_DLG, and plates add and remove their address views here.
	 */
	private LinearLayout addressBlockContainer;

	/**
	 * flagView carries the unread drawable, so checked means unread. The view is enabled again
	 * after each update.
	 */
	private void setFlagChecked(boolean checked) {
		flagView.setChecked(checked);
		flagView.setEnabled(true);
	}

	/**
	 * True when some activity can handle an insert-or-edit contact intent; without one the
	 * add-contact footer is not offered.
	 */
	private boolean hasContactsApp() {
		Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
		intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
		return PackageManagerUtil.from(getActivity())
				.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
				.execute() != null;
	}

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

	/**
	 * Sends a click for the location and the banner's current provider through the ads manager.
	 */
	private void openBannerAd(BannersAdapterOld.StaticBannerHolder holder,
							  AdLocation.Type locationType) {
		dataManager.getAdsManager()
				.forLocation(locationType)
				.forProvider(holder.getBanner().getCurrentProvider())
				.click()
				.send();
	}


	/**
	 * Same guard as trackLoadMailFromPush, but it reports the elapsed time of the open-from-push
	 * timer before stopping it.
	 */
	private void trackOpenMailFromPush() {
		MailMessageContent messageContent = getMailMessageContent();
		if (messageContent == null) {
			return;
		}

		String eventId = PerformanceEvents.getOpenMailFromPush(messageContent.getId());

		if (!TimeTracker.isTracking(eventId)) {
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
	 * A value saved in the bundle wins. Without a bundle, or without the key, the current night
	 * mode is used.
	 */
	private void restoreDarkTheme(Bundle savedInstanceState) {
		boolean currentTheme = DarkThemeUtils.isNightMode(getContext());
		darkThemeEnabled = savedInstanceState != null ? savedInstanceState.getBoolean("extra_dark_theme_in_mail", currentTheme) : currentTheme;
	}


	/**
	 * Counts only ATTACHMENT-disposition entries; the save-to-cloud menu item is enabled only when
	 * there is one.
	 */
	private boolean hasAttachments() {
		if (messageContent == null) {
			return false;
		}
		return !messageContent.getAttachList(Attach.Disposition.ATTACHMENT).isEmpty();
	}


	/**
	 * Sends the leave event with account, message id and duration, then the read-duration bucket.
	 */
	private void onMessageLeave(long duration) {
		MailAppDependencies.analytics(getMailApplication()).messageLeave(getAccount(), getMailMessageId(), duration);
		trackReadDuration(duration);
	}

	/**
	 * Added with commitAllowingStateLoss so the dialog can be shown even after state was saved.
	 * Its result comes back as CANCEL_TRANSACTION, and handleActivityResult then cancels the
	 * transaction in the adapter.
	 */
	private void showCancelMoneyDialog(MailAttacheMoney model) {
		ResultReceiverDialog dialog = CancelMoneyTransactionDialog.newInstance(model.getId(), "SENT");
		dialog.setResultReceiver(this, RequestCode.CANCEL_TRANSACTION);
		getFragmentManager().beginTransaction().add(dialog, "cancel_money").commitAllowingStateLoss();
	}

	/**
	 * Rendering needs the fragment added, a WebView and content. When any is missing the three
	 * flags are reported together so the missing part is visible in analytics.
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
	 * Settings can allow access directly; otherwise the remote configuration decides.
	 */
	private boolean isAccessAllowed() {
		if (BaseSettingsActivity.isAccessAllowed(getActivity())) {
			return true;
		}
		return getConfiguration().isAccessAllowed();
	}

	/**
	 * Clears the pending flag before redrawing the footer so the add-contact section no longer
	 * shows as pending.
	 */
	private void onAddContactSuccess() {
		contactAddPending = false;
		updateFooter();
		MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddSuccess");
	}

	/**
	 * Runs only when accessibility is on. A timestamp of 0 gives empty date and time strings, as
	 * used for the protected-folder state.
	 */
	private void announceSubjectAndDate(String subject, long timestamp) {
		if (AccessibilityUtils.isAccessibilityEnabled(requireContext())) {
			String date = 0L == timestamp ? "" :
					DateUtils.formatDateTime(requireContext(), timestamp,
							DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
			String time = 0L == timestamp ? "" :
					DateUtils.formatDateTime(requireContext(), timestamp, DateUtils.FORMAT_SHOW_TIME);

			accessibilityDelegate.setHeaderDescription(subjectView, dateView, subject, date, time);
		}
	}

	/**
	 * Does nothing when rendering is blocked. The cache and history are cleared so nothing of a
	 * previous body stays, and the view is tagged with the mail id before content is set. AMP
	 * errors are reported on a WebView thread and are posted to mainHandler. A RuntimeException
	 * while setting up goes to onWebViewError, but the footer, ads and visibility are still
	 * updated afterwards.
	 */
	private void loadContentIntoWebView(String body) {
		if (isRenderingBlocked()) {
			return;
		}
		log.d("Setting message content to the WebView");
		try {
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
		// With an AMP body the WebView is not made visible here; onContentUpdated posts
		// refreshWebViewVisibility for that path.
		if (!ampBodyPresent) {
			refreshWebViewVisibility();
		}
		updateFooter();
		requestReadEmailAds();
		showTopAd();
		showBottomAd();
		if (BuildVariantHelper.isDebug()) {
			updateSenderContact();
		}
	}

	/**
	 * The hosting activity has to implement ToolbarAnimatorFactory; onAttach and onDetach reach
	 * the show-rule registry through this cast.
	 */
	private ToolBarAnimator.InnerScrollListenerDelegate getScrollListenerDelegate(Activity activity) {
		return CastUtils.cast(activity, ToolbarAnimatorFactory.class).getScrollListenerDelegate();
	}

	/**
	 * Looks for the inflated change-category notice view by its tag, not for a dialog fragment.
	 */
	private boolean isChangeCategoryDialogShown() {
		View dialogue = addressBlockContainer.findViewWithTag("CHANGE_CATEGORY_DLG");
		return dialogue != null && dialogue.getVisibility() == View.VISIBLE;
	}

	private boolean canChangeCategory() {
		// Feature check for changing the category, scoped to the folder of the current header.
		return dataManager.hasFeature(MailFeature.CHANGE_CATEGORY, new MailFeature.ChangeCategoryParams(getContext(),
				getHeaderInfo().getFolderId()));
	}

	/**
	 * Saves to the downloads location under the fixed name attach.png for the account of the
	 * header.
	 */
	private void downloadAttachment(String fileId) {
		Context context = getContext();
		if (context == null) {
			return;
		}
		Uri destination = DestinationToDownloads.getDownloadsUri(context);
		viewModel.downloadAttachment(getHeaderInfo().getAccountName(), fileId, destination, "attach.png");
	}

	/**
	 * Rebuilds the toolbar and, when the activity can take it, applies the navigation icon from
	 * the toolbar configuration.
	 */
	private void updateNavigationIcon() {
		toolbarManager.updateToolbar();
		if (getActivity() instanceof NavigationIconSetter) {
			int iconRes = toolbarManager.getToolbarConfiguration().getNavigationIcon();
			((NavigationIconSetter) getActivity()).setNavigationIcon(
					AppCompatResources.getDrawable(getActivity(), iconRes)
			);
		}
	}

	private void saveAttachmentToDownloads(String fileId) {
		Context context = getContext();
		if (context == null) {
			return;
		}
		Uri destination = DestinationToDownloads.getDownloadsUri(context);
		viewModel.saveAttachment(getHeaderInfo().getAccountName(), fileId, destination, "attach.png");
	}

	/**
	 * Null attachments count as having no empty item. A single empty attachment is enough to
	 * disable the save-all and share-all menu items.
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
	 * Copies all attachment collections and the sender from the content. The gallery is set up
	 * only when there are counted attachments or money items. The count label adds money items to
	 * the size of the other list, while the adapter also gets the money view models. Money
	 * attachments shown here mark the message opened.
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
			List attachesViewModelList = new ArrayList<>();
			attachesViewModelList.addAll(attaches);
			if (!attachLinks.isEmpty()) {
				attachesViewModelList.addAll(attachLinks);
				// Links are loaded again only when the first link still lacks a file id.
				if (!hasAttachWithFileId()) {
					refreshAttachLinks();
				}
			}
			if (shouldShowAttachMoney()) {
				markOpenedMessage();
			}

			attachesViewModelList.addAll(attachClouds);
			attachesViewModelList.addAll(attachCloudStocks);

			List allViewModelAttachesList = new ArrayList<>();
			allViewModelAttachesList.addAll(attachesViewModelList);
			allViewModelAttachesList.addAll(MoneyToViewModelConverter.convert(moneyAttaches));

			attachmentsAdapter = new AttachmentsAdapter(getActivity(), allViewModelAttachesList,
					getHeaderInfo().getAccountName(), this, deleteAttachmentCallback, AttachLocation.MAIL_READ);
			attachmentsRecycler.setAdapter(attachmentsAdapter);
			attachCounterView.setVisibility(View.VISIBLE);
			attachCountLabel.setText(AttachmentHelper.getAttachmentsCountText(requireContext(), attachesViewModelList.size() + moneyAttaches.size(), attachesViewModelList));
		} else {
			attachmentsRecycler.setVisibility(View.GONE);
		}
	}


	private void copyUrlToClipboard(String url) {
		new CopyToClipboardListener(R.string.clipboard_label_url, url, R.string.copied_to_clipboard_toast_url).copy(getActivity());
	}


	/**
	 * Width is the padding plus the wider of the upper-cased hide and show labels, so switching
	 * the label never resizes the container. Example: padding 24 with labels 60 and 70 gives a
	 * minimum of 94.
	 */
	private void updateToggleWidth() {
		int finalWidth = (int) (toggleButton.getPaddingLeft() + toggleButton.getPaddingRight()
				+ Math.max(
				toggleButton.getPaint().measureText(
						getString(R.string.mailbox_hide).toUpperCase()),
				toggleButton.getPaint().measureText(getString(R.string.mailbox_show).toUpperCase())));
		bodyContainer.setMinimumWidth(finalWidth);
	}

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

	private static boolean isValidWebUrl(String url, int dataType) {
		return url != null && isSpecialFolderType(dataType) && Patterns.WEB_URL.matcher(url).matches();
	}

	private void saveImageAttachment(String src) {
		// Records the body image as the save-as target before the picker opens; the picker's
		// result then saves that image.
		saveAsActionConfiguration.setBodyImageCallback(src);
		saveAttachment("image/png", "attach.png");
	}

	/**
	 * Renders only when rendering is pending and content exists. An AMP body goes to the view
	 * model as it is. The HTML body goes with a palette of dark-theme flag, background color and
	 * link color, so the page matches the app colors.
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
	 * Collects the thumbnail's window position, its size and its locally visible rect; the gallery
	 * uses them for its opening transition.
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
		// Reports the click for the message-body location before the analytics event.
		openBannerAd(holder, AdLocation.Type.MSG_BODY);
		MailAppDependencies.analytics(getContext()).adsReadMsgAction();
	}

	/**
	 * Binds subject, action buttons, flags, date, sender and hidden block from the given header.
	 * The date is formatted once and copied on long click. ensureHiddenBlock runs last because it
	 * inflates the hidden block on first use and then refreshes the address blocks.
	 */
	private void bindHeaderInfo(HeaderInfo headerInfo) {
		String subject = headerInfo.getSubject();
		setSubject(subject);
		setActionButtonsEnabled(headerInfo.isComparableWithMailMessage());
		updateImportantFlag();
		setFavoriteChecked(headerInfo.isFlagged());
		setFlagChecked(headerInfo.isNew());
		String date = DateFormat.getInstance().format(headerInfo.getTime(), getActivity().getApplicationContext());
		dateView.setText(date);
		dateView.setOnLongClickListener(new CopyToClipboardListener(R.string.clipboard_label_date, date));
		announceSubjectAndDate(subject, headerInfo.getTime());
		updateFromField(headerInfo);
		setupToggleListener();
		ensureHiddenBlock();
	}

	/**
	 * A header that is neither comparable with a mail message nor a group of messages is edited as
	 * a thread, by thread id and folder ids. Any other header is edited as the single mail id.
	 * Both keep the newsletter flag.
	 */
	private EditorFactory createEditorFactory() {
		if (isNotComparableSingle()) {
			EditOperationContextImpl context = new EditOperationContextImpl(getFolderIds(), isNewsletter());
			return new EditorFactory.ThreadEditorFactory(Collections.singletonList(getThreadId()), context);
		} else {
			EditOperationContextImpl context = new EditOperationContextImpl(isNewsletter());
			return new MailsEditorFactory(Collections.singletonList(getMailMessageId()), context);
		}
	}

	/**
	 * Returns null when the item's view holder is not laid out or its thumbnail has not loaded, so
	 * the gallery opens without transition data.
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
	 * The listener is set only when the toggle container exists; each call replaces the previous
	 * listener.
	 */
	private void setupToggleListener() {
		if (bodyContainer != null) {
			toggleButton.setOnCheckedChangeListener(
					(compoundButton, state) -> onToggleCheckedChanged(compoundButton, state));
		}
	}
    /**
     * View with id unable_to_load_message. showPlaceholder shows it and the other states hide it.
     */
    private View loadingView;
    /**
     * Retry block that holds the retry and placeholder views.
     */
    private View contentContainer;
    /**
     * Created in onSmartRepliesLoaded before the smart-reply view is built, because the adapter
     * takes it as its action delegate.
     */
    private SmartReplyActionDelegate<MailViewFragment> smartReplyDelegate;

    /**
     * Builds the selector for the flagged (important) icon. StateListDrawable takes the first
     * matching entry, so the order matters: checked and enabled, then checked, then enabled, then
     * the wildcard for unchecked and disabled. Each drawable is mutated so its tint does not
     * change other uses of the same resource.
     */
    public static Drawable createFlagDrawable(Context context) {
        StateListDrawable selector = new StateListDrawable();
        Drawable checkedEnabled = AppCompatResources.getDrawable(context, R.drawable.ic_flag_checked).mutate();
        checkedEnabled.setTint(ContextCompat.getColor(context, R.color.ic_flag));
        selector.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, checkedEnabled);

        Drawable checkedDisabled = AppCompatResources.getDrawable(context, R.drawable.ic_flag_checked).mutate();
        checkedDisabled.setTint(ContextCompat.getColor(context, R.color.ic_flag_disabled));
        selector.addState(new int[]{android.R.attr.state_checked}, checkedDisabled);

        Drawable uncheckedEnabled = AppCompatResources.getDrawable(context, R.drawable.ic_flag_normal).mutate();
        uncheckedEnabled.setTint(ContextCompat.getColor(context, R.color.icon_secondary));
        selector.addState(new int[]{android.R.attr.state_enabled}, uncheckedEnabled);

        Drawable uncheckedDisabled = AppCompatResources.getDrawable(context, R.drawable.ic_flag_normal).mutate();
        uncheckedDisabled.setTint(ContextCompat.getColor(context, R.color.icon_secondary_disabled));
        selector.addState(StateSet.WILD_CARD, uncheckedDisabled);
        return selector;
    }

    @Nullable
    private ProgressDialogFragment findSaveAllAttachesDialog() {
        return (ProgressDialogFragment) getActivity().getSupportFragmentManager().
                findFragmentByTag("save_all_attaches_dialog");
    }

    /**
     * True only when the attach directory for the account exists or can be created, and its free
     * space is strictly greater than the attachment size. An exact fit returns false.
     */
    public static boolean isStorageReadyToReceiveFile(String login, AttachInformation attachInformation, Context context) {
        File attachDir = DirectoryRepository.from(context).getAttachDirectory(login);
        boolean result;
        if (attachDir == null) {
            log.w("isStorageReadyToReceiveFile = false, reason - attachDir is null");
            result = false;
        } else {
            // mkdirs runs only when the directory does not exist yet, so a missing directory is
            // created before its free space is read.
            boolean attachDirIsExist = (attachDir.exists()) || (attachDir.mkdirs());
            if (attachDirIsExist) {
                // the attachment must fit into the free space of the attach directory
                result = (MemoryUtils.getAvailableSpace(attachDir)) > (attachInformation.getFileSizeInBytes());
                log.d("isStorageReadyToReceiveFile = " + result);
            } else {
                log.w("isStorageReadyToReceiveFile = false, reason - dir not exists");
                result = false;
            }
        }
        return result;
    }

    /**
     * Reloads only after content has loaded or rendered. An AMP body is loaded as it is; otherwise
     * the formatted HTML goes through the translation path, which appends the scripts before
     * loading.
     */
    private void renderContent(MailMessageContent content) {
        State state = this.state;
        if (state == State.LOADED_CONTENT_OK || state == State.RENDERED) {
            if (ampBodyPresent) {
                loadHtmlContent(content.getAmpBody());
            } else {
                loadTranslation(content.getFormattedBodyHtml());
            }
        }
    }

    /**
     * Replaces the mail with the protected-folder block. Content, loading and the WebView are
     * hidden, the folder name fills the message, the action buttons are disabled, the listener is
     * told the mail is unavailable, the subject falls back to the placeholder, and every mutation
     * is removed before the menu is rebuilt.
     */
    private void showProtectedFolderState() {
        refreshWebViewVisibility();
        dismissProgressDialog();

        contentContainer.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        accessDeniedBlock.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.message_in_protected_folder)).setText(getFolderName());
        bottomLayout.setVisibility(View.GONE);

        flagView.setEnabled(false);
        checkView.setEnabled(false);

        mailViewListener.onMessageUnavailable(headerInfo.getMailMessageId());

        attachCounterView.setVisibility(View.GONE);
        setSubject(null);
        announceSubjectAndDate("", 0L);

        for (Mutation mutation : createMutations()) {
            mutation.remove();
        }
        updateOptionsMenu();
    }

    /**
     * flagView (unread) and checkView (important) are switched together.
     */
    private void setActionButtonsEnabled(boolean enabled) {
        flagView.setEnabled(enabled);
        checkView.setEnabled(enabled);
    }

    /**
     * An empty subject shows the placeholder text; the shown text is what long click copies and
     * what the content description reads.
     */
    private void setSubject(String subject) {
        String subText = getSubjectOrPlaceholder(subject);
        subjectView.setText(subText);
        subjectView.setOnLongClickListener(new CopyToClipboardListener(R.string.clipboard_label_subject, subText));
        subjectView.setContentDescription(getString(R.string.acs_subject) + subText);
    }

    /**
     * Inflates the reply chips in a FlowLayoutManager, so they wrap onto new lines, with spacing
     * between items. smartReplyDelegate has to be set before this runs, because the adapter is
     * built with it.
     */
    private View createSmartReplyView(List<String> smartReplies) {
        View parentView = getLayoutInflater(null).inflate(R.layout.smart_reply_view, null);
        SmartReplyView smartReplyRecyclerView = parentView.findViewById(R.id.smart_reply_recycler_view);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager(); //create a FlowLayoutManager
        flowLayoutManager.setAutoMeasureEnabled(true); //make sure FlowLayoutManager can auto measure
        smartReplyRecyclerView.setLayoutManager(flowLayoutManager);
        smartReplyRecyclerView.setAdapter(new SmartReplyAdapter(smartReplies, smartReplyDelegate));
        int horizontalOffset = getResources().getDimensionPixelOffset(R.dimen.smart_reply_items_horizontal_offset);
        int verticalOffset = getResources().getDimensionPixelOffset(R.dimen.smart_reply_items_vertical_offset);
        smartReplyRecyclerView.addItemDecoration(new SpacingItemDecorator(horizontalOffset, verticalOffset));
        return parentView;
    }

    /**
     * Maps a menu id to the folder grant it needs. Print and PDF need PRINT, bulk attachment
     * actions need VIEW_ATTACHMENT, and category change is allowed only outside shared folders.
     * Ids not listed here are allowed. onOptionsItemSelected blocks disallowed items and
     * updateMenuItem greys them.
     */
    private boolean isToolbarActionAllowed(int actionId) {
        boolean isAllowed;
        switch (actionId) {

            case R.id.toolbar_mailview_action_print:
            case R.id.toolbar_mailview_action_save_as_pdf:
                isAllowed = hasGrant(GrantsEnum.PRINT);
                break;
            case R.id.toolbar_mailview_action_save_all_attachments:
            case R.id.toolbar_mailview_action_share_all_attachments:
                isAllowed = hasGrant(GrantsEnum.VIEW_ATTACHMENT);
                break;
            case R.id.toolbar_mailview_action_redirect:
                isAllowed = hasGrant(GrantsEnum.REDIRECT_EVERYWHERE);
                break;
            case R.id.toolbar_mailview_action_spam:
            case R.id.toolbar_mailview_action_unspam:
                isAllowed = hasGrant(GrantsEnum.MOVE_TO_SPAM);
                break;
            case R.id.toolbar_mailview_action_create_event:
                isAllowed = hasGrant(GrantsEnum.CREATE_EVENT);
                break;
            case R.id.toolbar_mailview_action_delete:
                isAllowed = hasGrant(GrantsEnum.REMOVE);
                break;
            case R.id.toolbar_mailview_action_move:
                isAllowed = hasGrant(GrantsEnum.MOVE);
                break;
            case R.id.toolbar_mailview_action_archive:
                isAllowed = hasGrant(GrantsEnum.MOVE_TO_ARCHIVE);
                break;
            case R.id.toolbar_mailview_action_change_cat:
                isAllowed = !FolderGrantsManager.isSharedFolder(headerInfo.getFolderId());
                break;
            default:
                isAllowed = true;
                break;
        }
        return isAllowed;
    }

    /**
     * An image-type url that matches the special pattern opens in the image viewer; everything
     * else opens in a custom tab.
     */
    private void openLinkOrImage(String url, int urlType) {
        if (isValidWebUrl(url, urlType) && isSpecialUrl(url)) {
            startActivity(ImageViewerActivity.Companion.createIntent(requireContext(), Collections.singletonList(url)));
        } else {
            new CustomTab(url).open(requireActivity());
        }
    }

    /**
     * Passes the visible range of the horizontal gallery and the attachment data to the gallery
     * activity. The recycler must use a LinearLayoutManager, as set in createView. The transition
     * is turned off first so the gallery can play its own, and a deleted mail comes back as
     * ATTACHMENTS_ACTIVITY.
     */
    private void openAttachmentGallery(AttachInformation attachInformation, int attachPosition) {
        int firstVisiblePosition = ((LinearLayoutManager) attachmentsRecycler.getLayoutManager()).findFirstVisibleItemPosition();
        int lastVisiblePosition = ((LinearLayoutManager) attachmentsRecycler.getLayoutManager()).findLastVisibleItemPosition();
        Intent intent = new Intent(getActivity(), AttachmentGalleryActivity.class);
        intent.putExtra("visible_attachments", createAttachHolder(attachPosition, attachInformation));
        intent.putExtra("current_visible_attach_position", attachPosition);
        intent.putExtra("mail_id", headerInfo.getMailMessageId());
        intent.putExtra("mail_account", headerInfo.getAccountName());
        intent.putExtra("folder_id", headerInfo.getFolderId());
        intent.putExtra("from", from);
        intent.putExtra("start_position", attachPosition);
        intent.putExtra("attachments_count",
                messageContent.getAttachCount());
        intent.putExtra("first_visible_position", firstVisiblePosition);
        intent.putExtra("last_visible_position", lastVisiblePosition);
        intent.putExtra("has_empty_attach", hasEmptyAttach());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getActivity().overridePendingTransition(0, 0);

        startActivityForRequest(intent, RequestCode.ATTACHMENTS_ACTIVITY);
    }

    /**
     * Only in shared folders: without the MARK_AS_IMPORTANT grant the important icon cannot be
     * checked and is drawn at alpha 123 of 255.
     */
    private void updateImportantFlag() {
        if (FolderGrantsManager.isSharedFolder(getHeaderInfo().getFolderId())) {
            boolean getMarkImportantGrantAllowed = hasGrant(GrantsEnum.MARK_AS_IMPORTANT);
            checkView.setCheckable(getMarkImportantGrantAllowed);
            checkView.setImageAlpha(getMarkImportantGrantAllowed ? 255 : 123);
        }
    }

    /**
     * Looks only at the first link. An empty list returns false, which makes bindAttachmentData
     * request the links again.
     */
    private boolean hasAttachWithFileId() {
        Iterator<AttachLink> iterator = attachLinks.iterator();
        return iterator.hasNext() && iterator.next().getFileId() != null;
    }

    /**
     * New-mail parameters for forward, redirect and reply are built from the header alone.
     */
    private NewMailParameters buildNewMailParameters() {
        return new NewMailParameters.Builder()
                .setHeaderInfo(getHeaderInfo())
                .build();
    }

    /**
     * The view model prints by message id and folder; the result arrives through printContent or
     * printMessage.
     */
    private void printMail() {
        viewModel.print(getMailMessageId(), getHeaderInfo().getFolderId());
        MailAppDependencies.analytics(getContext())
                .messageAction("Print", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    private void shareText(String text) {
        Intent sendIntent = new Intent().setAction(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, text)
                .setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * The access checker is built over the active mailbox context, so the unsubscribe request runs
     * with folder access checks.
     */
    private void requestMailboxAccess(String accountId, String unsubscribeUrl) {
        viewModel.unsubscribe(accountId, unsubscribeUrl,
                new MailboxAccessChecker(getMailApplication(), (BaseMailboxContext) dataManager.getActiveContext(), dataManager));
    }

    /**
     * Used by the share-all menu item: sends every non-money attachment with the mail id and
     * sender to the view model.
     */
    private void refreshMessageState() {
        if (messageContent != null) {
            viewModel.updateAttachments(collectAttachments(), getHeaderInfo().getMailMessageId(), from);
        }
    }

    /**
     * Same four-state selector as createFlagDrawable, built from the unread icons; used by
     * flagView.
     */
    public static Drawable createUnreadDrawable(Context context) {
        StateListDrawable selector = new StateListDrawable();
        Drawable checkedEnabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_checked).mutate();
        checkedEnabled.setTint(ContextCompat.getColor(context, R.color.contrast_primary));
        selector.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, checkedEnabled);

        Drawable checkedDisabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_checked).mutate();
        checkedDisabled.setTint(ContextCompat.getColor(context, R.color.contrast_primary_disabled));
        selector.addState(new int[]{android.R.attr.state_checked}, checkedDisabled);

        Drawable uncheckedEnabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_normal).mutate();
        uncheckedEnabled.setTint(ContextCompat.getColor(context, R.color.icon_secondary));
        selector.addState(new int[]{android.R.attr.state_enabled}, uncheckedEnabled);

        Drawable uncheckedDisabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_normal).mutate();
        uncheckedDisabled.setTint(ContextCompat.getColor(context, R.color.icon_secondary_disabled));
        selector.addState(StateSet.WILD_CARD, uncheckedDisabled);
        return selector;
    }

    /**
     * Starts image loading only when the content has remote images or inline attachments.
     */
    private void maybeLoadImages() {
        if (messageContent != null
                && (messageContent.hasImages() || messageContent.hasInlineAttaches())) {
            imagePresenter.loadImages();
        }
    }

    /**
     * When both the remote switch and the remove-after-spam feature are on, a confirm dialog
     * carrying the configured spam title and message is returned. Otherwise the
     * unsubscribe-complete dialog is returned.
     */
    private AbstractAccessDialogFragment createConfirmDialog(EditorFactory factory) {
        if (isConfigFeatureEnabled() && isRemoveAfterSpamEnabled(factory)) {
            return OperationConfirmDialog.newInstance(new EditOperationFactory(factory).createOperation(),
                    getConfiguration().getSpamConfirmationTitle(),
                    getConfiguration().getSpamConfirmationMessage());
        }
        return UnsubscribeCompleteDialog.newInstance(factory);
    }

    /**
     * Created once and reused, because onAttach adds this rule and onDetach removes it, and
     * removal has to get the same instance.
     */
    private ToolBarAnimator.ShowRule getShowRule() {
        if (toolBarShowRule == null) {
            toolBarShowRule = new ToolBarShowRule();
            return toolBarShowRule;
        }
        return toolBarShowRule;
    }

    /**
     * Skips the work when the feature is off or when deepFastReply already belongs to this mail.
     * The sender must tokenize to exactly one address, and the first configured regex that matches
     * it wins. Errors, such as a bad pattern, are logged and leave deepFastReply unchanged.
     */
    private void processDeeplinkSmartReplies() {
        try {
            Configuration config = getConfiguration();
            HeaderInfo header = getHeaderInfo();
            if (!config.isDeeplinkSmartRepliesEnabled() || header == null) {
                return;
            }
            if (deepFastReply == null || !deepFastReply.getMailId().equals(header.getMailMessageId())) {
                List<Configuration.DeeplinkSmartReply> deeplinkList = config.getDeeplinkSmartReplies();
                if (deeplinkList != null && !deeplinkList.isEmpty()) {
                    Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(header.getFrom());
                    if (tokens.length != 1) {
                        return;
                    }
                    String address = tokens[0].getAddress();
                    for (Configuration.DeeplinkSmartReply deeplink : deeplinkList) {
                        if (Pattern.matches(deeplink.getFilter().getFromRegex(), address)) {
                            deepFastReply = new DeepFastReply(header.getMailMessageId(), deeplink);
                            return;
                        }
                    }
                }
            }
        } catch (Exception error) {
            log.w("Deeplinks smart replies processing failed!", error);
        }
    }

    /**
     * Runs pending transactions right after removing, so the dialog is gone before the next tag is
     * looked up. A fragment that is not added removes nothing.
     */
    private void removeFragmentByTag(String tag) {
        Fragment dialog = null;
        if (isAdded()) {
            dialog = getFragmentManager().findFragmentByTag(tag);
        }
        if (dialog != null) {
            getFragmentManager().beginTransaction().remove(dialog).commitAllowingStateLoss();
            getFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Describes the smart-reply context for the compose screen: whether replies exist, whether
     * they were seen, whether the compose was started from one, the stage, and whether a default
     * exists.
     */
    private SmartReplyFragmentParams buildSmartReplyParams(boolean fromSmartReply) {
        return new SmartReplyFragmentParams.Builder()
                .setHasSmartReply(isSmartReplyEnabled())
                .setBeenViewedSmartReply(wasSmartReplyShown())
                .setIsLaunchFromSmartReply(fromSmartReply)
                .setHasStageSmartReply(isInSmartReplyStage())
                .setIsDefault(canShowSmartReply())
                .build();
    }

    /**
     * Returns early when a header was already restored from saved state, so saved state wins over
     * the arguments. bodyRenderPending is only raised from the arguments, never lowered.
     */
    private void readArguments() {
        if (headerInfo != null) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments == null) {
            log.e("Mail view fragment invoked with null arguments");
            return;
        }
        HeaderInfo headerInfo = arguments.getParcelable("extra_mail_header_info");
        log.d("Header argument is '" + headerInfo);
        if (headerInfo != null) {
            this.headerInfo = headerInfo;
        }
        if (!bodyRenderPending) {
            bodyRenderPending = getArguments().getBoolean("extra_is_primary_fragment");
        }
    }

    private boolean isConfigFeatureEnabled() {
        return ConfigurationRepository.from(getContext()).getConfiguration().isRemoveAfterSpamDialogEnabled();
    }

    private boolean isRemoveAfterSpamEnabled(EditorFactory factory) {
        return dataManager.hasFeature(MailFeature.REMOVE_AFTER_SPAM,
                new MailFeature.RemoveAfterSpamParams[]{new MailFeature.RemoveAfterSpamParams(getContext(),
                        factory.hasNewsletters())});
    }

    @Override
    public boolean isFastReplyAvailable() {
        // True when the activity offers smart replies with a fast reply mode other than NONE;
        // startSmartReply then leaves loading to that mode.
        return (getActivity() instanceof SmartReplyInterface
                && ((SmartReplyInterface) getActivity()).getFastReplyMode() != FastReplyMode.NONE);
    }

    private String getSubjectOrPlaceholder(String subject) {
        return TextUtils.isEmpty(subject) ? getString(R.string.mailbox_mailmessage_empty_subject) : subject;
    }

    private class ToolBarShowRule implements ToolBarAnimator.ShowRule {

        // The toolbar may hide only while the content is scrolled away from both its top and its bottom.
        @Override
        public boolean canHide() {
            return !isTopFragment() || !isScrolledToTop() && !isScrolledToBottom();
        }

        /**
         * Bottom when the scroll position is within one minimum toolbar height of the maximum.
         * Example: max 5000, min height 56, scroll 4950 → 4944 < 4950, so true.
         */
        public boolean isScrolledToBottom() {
            return messageContainer.getMaxScrollContainerY()
                    - getToolbarMinHeight(messageContainer.getContext()) < messageContainer.getScrollContainerY();
        }

        /**
         * Top when the scroll position is less than one minimum toolbar height. Example: scroll 40
         * with height 56 is top.
         */
        public boolean isScrolledToTop() {
            return messageContainer.getScrollContainerY() < getToolbarMinHeight(messageContainer.getContext());
        }

        private int getToolbarMinHeight(Context context) {
            return context.getResources().getDimensionPixelSize(R.dimen.toolbar_min_height);
        }
    }
	/**
	 * Set when opening the message has marked it read through markOpenedMessage.
	 */
	private boolean messageMarkedOpened;
	/**
	 * When true, loadMessageBody always uses the default base host, even when the null-host
	 * feature or config asks for the other one.
	 */
	private boolean forceDefaultBaseHost;
	@Nullable
	private BannersContent bottomBannersContent;
	/**
	 * Container for the top ad. Its visibility also decides isReplyPanelVisible.
	 */
	private ViewGroup adContainer;

	/**
	 * Walks the parent chain up to the root; true as soon as the container is met.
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
	 * The footer state is applied only by the top fragment once content exists, so pages that are
	 * not current do not build contact or unsubscribe sections. Padding and the footer container
	 * are set again on every call.
	 */
	private void updateFooter() {
        if(isTopFragment() && getMailMessageContent() != null) {
            getFooterState().apply(getContext(), headerInfo.getFrom(), getMetaContact(), this, footerConfiguration);
        }
        footerConfiguration.setFooterPadding(getReplyMenuHeight());
        messageContainer.setFooter(footerConfiguration.getContainer());
    }

		/**
		 * A banner is shown only when it exists and the ads manager allows it; otherwise the
		 * container is hidden. The view event is sent only while the top fragment's ad container
		 * is visible.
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
		 * Missing items are skipped. In restricted folders, an item the folder grants do not allow
		 * gets a grey title and an icon at alpha 123, but its enabled state stays as given;
		 * tapping it then shows the disabled-action notice.
		 */
		private void updateMenuItem(@NonNull Menu menu, int itemId, boolean isEnabled) {
		MenuItem item = menu.findItem(itemId);
		if (item == null) {
			return;
		}
		item.setEnabled(isEnabled);

		if (FolderGrantsManager.isRestrictedFolder(getHeaderInfo().getFolderId())) {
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
	 * Marks the message read through the edit factory and remembers that it did.
	 */
	private void markOpenedMessage() {
		messageMarkedOpened = true;
		viewModel.markMessage(createEditorFactory(), MarkOperation.UNREAD_UNSET);
	}

		/**
		 * Loads only the first banner of the content, even when there are more.
		 */
		private void showAd(BannersContent bannersContent, ReadEmailAdAdapter.AdHostProvider hostProvider) {
		for (AdvertisingBanner adBlock : bannersContent.getBanners()) {
			adBannerStorage.obtain(getActivity(), adBlock, hostProvider, bannersContent.getLocation().getType()).load();
			break;
		}
	}

		/**
		 * Actions are enabled only with content loaded and outside ACCESS_DENIED. Save to cloud
		 * also needs attachments, and the bulk attachment actions need no empty attachment.
		 * Translate is enabled only when the content has no AMP body.
		 */
		private void updateToolbarMenu(@NonNull Menu menu) {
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
		updateMenuItem(menu, com.my.mail.R.id.toolbar_mailview_action_translate_letter, messageContent != null && TextUtils.isEmpty(messageContent.getAmpBody()));
	}

	/**
	 * Skipped when smart replies are unavailable or when the fast reply mode will handle them. The
	 * loader gets the mail id with its To and Cc.
	 */
	private void startSmartReply() {
	    if (!isSmartReplyAvailable() || isFastReplyAvailable()) {
	        return;
        }
        ReplyContainer container = new ReplyContainer(headerInfo.getMailMessageId(), headerInfo.getTo(), headerInfo.getCc());
        getSmartReplyLoader()
                .with(this)
                .load(container, null);
	}

	/**
	 * Unlike showTopAd, nothing is hidden when bottom banners are missing or not allowed.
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

    @Nullable
	private String getHitTestExtra() {
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result != null) {
            return result.getExtra();
        }
        return null;
	}

	/**
	 * The toggle changes only when onSwipeNavigate moved the hidden block. The toggle is then
	 * resized to fit its new label in upper case, and the view model is told. When nothing moved,
	 * the check is set back.
	 */
	private void onToggleCheckedChanged(CompoundButton button, boolean isChecked) {
		if (onSwipeNavigate(isChecked)) {
			ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
			int padding = toggleButton.getPaddingLeft() + toggleButton.getPaddingRight();
			String text = (isChecked ? toggleButton.getTextOn() : toggleButton.getTextOff()).toString();
			layoutParams.width = (int) (padding + toggleButton.getPaint().measureText(text.toUpperCase()));
			button.setLayoutParams(layoutParams);
			viewModel.onToggleChecked(isChecked);
		} else {
			button.setChecked(!isChecked);
		}
	}

	@SuppressLint("NewApi")
	private void loadMessageBody(String html) {
		boolean useNullHost = !forceDefaultBaseHost
				&& (CommonDataManager.getInstance(getContext()).hasFeature(MailFeature.NULL_WEBVIEW_BASE_HOST, new Void[0])
				|| AuthenticatorConfig.getInstance().useNullHost());
		String baseUrl = "https://" + getString(useNullHost ? com.my.mail.R.string.null_webview_base_host
				: com.my.mail.R.string.webview_base_host);
		webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
		PerformanceMonitor monitor = PerformanceMonitor.from(getContext());
		monitor.getLoadMailTimer().stop();
		monitor.getRenderMailTimer().start();
	}

	@Keep
	private String getNightModeSetting() {
		DarkThemeUtils.DarkThemeSetting setting = DarkThemeUtils.getSetting();
		if (setting == DarkThemeUtils.DarkThemeSetting.LIGHT) {
			return "light";
		}
		if (setting == DarkThemeUtils.DarkThemeSetting.DARK) {
			return "dark";
		}
		return "system";
	}

	/**
	 * Shows the dialog with a result receiver for CHANGE_CATEGORY_WITH_FILTER. The click analytics
	 * with the view type, meta-thread state and plate type is sent only when the evaluator does
	 * not abort.
	 */
	private void showSelectCategoryDialog(Configuration.CategoryChangeBehavior.ViewType viewType) {
		SelectCategoryDialog dialog = SelectCategoryDialog.newInstance(getHeaderInfo(), getMailApplication(), viewType);
		dialog.setResultReceiver(this, RequestCode.CHANGE_CATEGORY_WITH_FILTER);
		dialog.show(getFragmentManager(), "CHANGE_CATEGORY_DLG");
		IsMetaThreadsEnabledForCurrentAccountEvaluator evaluator = new IsMetaThreadsEnabledForCurrentAccountEvaluator(getContext());
		String metaThreadsEnabled = evaluator.evaluate(null);
		String plateType = new ChangeCategoryPlateTypeEvaluator(getCategoryViewModel()).evaluate(null);
		if (!evaluator.abort()) {
			MailAppDependencies.analytics(getContext()).addCategoryAlertActionClick(viewType.toString(), metaThreadsEnabled, plateType);
		}
	}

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
        return WebView.HitTestResult.UNKNOWN_TYPE;
	}

	/**
	 * The contact card closed; the sender line is drawn again, as the card may have muted the
	 * sender.
	 */
	private void onContactInfoClosed() {
		refreshHeader();
	}

	/**
	 * Passes name, email, full and muted flags to the contact card. A cancel result comes back as
	 * CONTACT_INFO, which redraws the sender line.
	 */
	private void openContactInfo(AddressViewModel addressModel) {
		ContactInfo contactInfo = new ContactInfo(addressModel.getName(), addressModel.getEmail());
		contactInfo.setFull(addressModel.isFull());
		contactInfo.setMuted(addressModel.isMuted());
		Intent intentToContactActivity = new Intent(getActivity(), ContactActivity.class);
		intentToContactActivity.putExtra("contactInfo", contactInfo);
		intentToContactActivity.putExtra("from", "MailView");
		startActivityForResultSafely(intentToContactActivity, RequestCode.CONTACT_INFO);
	}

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
	 * A missing handler or a denied start shows the cannot-open message; a null intent is skipped.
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

	/**
	 * The dialog sends the picked item back as CONTEXT_MENU, and handleActivityResult passes it to
	 * onWebMenuItemClick.
	 */
	private void showContextMenu(WebViewMenu.Creator creator) {
        ResultReceiverDialog dialog = creator.create();
        dialog.setResultReceiver(MailViewFragment.this, RequestCode.CONTEXT_MENU);
        getFragmentManager()
                .beginTransaction()
                .add(dialog, "CONTEXT_MENU_FRAGMENT")
                .commitAllowingStateLoss();
	}

	/**
	 * With no category in the result, or when the change is not transactional, null is applied as
	 * the transaction category for this mail id.
	 */
	private void applyTransactionCategory(Intent intent, boolean isTransactional) {
		MailItemTransactionCategory category = (MailItemTransactionCategory) intent.getSerializableExtra("transaction_cat");
		if (category == null) {
            CommonDataManager.getInstance(getContext()).applyTransaction(null, getHeaderInfo().getMailMessageId(), false);
		} else {
			CommonDataManager.getInstance(getContext()).applyTransaction(isTransactional ? category : null,
					getHeaderInfo().getMailMessageId(), false);
		}
	}

	/**
	 * Links are requested only when the content names a link group.
	 */
	private void refreshAttachLinks() {
		if (messageContent.getAttachLinkGroupId() != null) {
			viewModel.loadAttachLinks(getMailMessageContent());
		}
	}

	/**
	 * Deletes from trash through an undo-capable operation, with a fail dialog and an undo
	 * listener for folder -1, then logs the action.
	 */
	private void deleteMessage() {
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

    /**
     * Builds a sender or recipient bubble. When the mail may be phishing, phishing checks are on,
     * this address is in the From header and the phishing plate has not been shown, the raw email
     * is shown in the negative color instead of the display name. The mute icon follows the model,
     * and the avatar is loaded by email.
     */
    private View createBubbleView(@NotNull AddressViewModel addressViewModel) {
        BubbleView bubbleView = (BubbleView) (getActivity().getLayoutInflater().inflate(com.my.mail.R.layout.bubble_item, null));

        bubbleView.setIconVisibility(android.view.View.VISIBLE);

        bubbleView.setOnClickListener(new BubbleClickListener(addressViewModel));
        bubbleView.setOnLongClickListener(new BubbleLongClickListener(addressViewModel));
        TextView textView = bubbleView.findViewById(com.vk.qr.R.id.text);
        boolean mayBePhishing = messageContent != null && messageContent.isMaybePhishing();
        boolean isPhishingEnabled = getConfiguration().getPhishingConfig().isEnabled();
        boolean isSenderPhishing = headerInfo != null && headerInfo.getFrom() != null && headerInfo.getFrom().contains(addressViewModel.getEmail());
        boolean isPhishingPlateShown = headerInfo != null && PhishingProvider.isPlateShown(getContext(), headerInfo.getMailMessageId());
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

        ImageView imageView = bubbleView.findViewById(com.my.mail.R.id.left_icon);
        imageView.setImportantForAccessibility(android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        imageLoaderRepository.getLoader(addressViewModel.getEmail()).loadAvatar(imageView, addressViewModel.getName(), getActivity(), null);

        return bubbleView;
    }

	/**
	 * The placeholder and retry views are shown and the WebView hidden; the retry button appears
	 * only for an error.
	 */
	private void showPlaceholder(boolean isError) {
		showStatus(null);
		refreshWebViewVisibility();
		dismissProgressDialog();
		contentContainer.setVisibility(android.view.View.VISIBLE);
		loadingView.setVisibility(android.view.View.VISIBLE);
		if (isError) {
			errorView.setVisibility(android.view.View.VISIBLE);
		}
		mailViewListener.onPlaceholderShown(headerInfo.getMailMessageId());
        webView.setVisibility(android.view.View.GONE);
	}

	/**
	 * The target folder comes from FolderGrantsManager.resolveFolderId with the constant as its
	 * fallback, and the same id is given to the undo listener.
	 */
	private void archiveMessage() {
		MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);
		long archiveFolderId = FolderGrantsManager.resolveFolderId(getFolderId(), 500010L);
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
		builder.setPositiveButton(com.my.mail.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface di, final int which) {
				// Nothing to do
			}
		});
		builder.create().show();
	}

	/**
	 * Releases the banner of the footer binder when one was created.
	 */
	private void releaseBottomBanner() {
		if (googleBannerBinder != null) {
			googleBannerBinder.getBanner().release();
		}
	}

	/**
	 * Changes contact notifications only when there is a sender address, but logs the dots-menu
	 * action either way.
	 */
	private void notifyContactAction(@Nullable String from, boolean isSpam) {
		if (!TextUtils.isEmpty(from)) {
			viewModel.changeContactNotifications(from, isSpam);
		}

		MailAppDependencies.analytics(getContext()).contactNotificationAction("dots", isSpam);
	}

    /**
     * Money attachments are left out; downloads and shares take only these four kinds.
     */
    private Collection<AttachInformation> collectAttachments() {
        Collection<AttachInformation> allAttaches = new ArrayList<>();
        allAttaches.addAll(attaches);
        allAttaches.addAll(attachLinks);
        allAttaches.addAll(attachClouds);
        allAttaches.addAll(attachCloudStocks);
        return allAttaches;
    }

	/**
	 * Tapping a bubble logs the tap and opens the contact card for that address.
	 */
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
     * Long press shows the bubble's action popup and consumes the event.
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
    /**
     * View with id progress_bar. showContentView shows it and refreshWebViewVisibility hides it
     * once the body is displayed.
     */
    private View contentView;

    /**
     * Does nothing before content or views exist. The newsletter flag is copied into the header,
     * the header is rebuilt from the content and bound, attachments are bound only with the
     * VIEW_ATTACHMENT grant, the body is rendered, and the menu is rebuilt before the content is
     * stored.
     */
    private void showLoadedMessage() {
        if (messageContent == null || subjectView == null) {
            return;
        }
        log.d("loaded messageContent = " + messageContent.getId());
        // Whether the mail is a newsletter is known once its content is loaded.
        headerInfo.setNewsletter(messageContent.isNewsletter());
        bindHeaderInfo(buildHeaderInfo(messageContent));
        if (hasGrant(GrantsEnum.VIEW_ATTACHMENT)) {
            bindAttachmentData();
        }
        renderMailBody();
        toolbarPromoManager.onResolutionChanged(updateOptionsMenu());
        persistMessage();
    }

    /**
     * Debug line with each attachment collection's size, or null, and the sender.
     */
    private void logAttachmentsState() {
        StringBuilder builder = new StringBuilder();
        builder.append("setAttachments: ");
        builder.append("mAttachCount = ");
        builder.append(attachCount);
        if (attaches != null) {
            builder.append("mAttachments.size() = ");
            builder.append(attaches.size());
        } else {
            builder.append("mAttachments = null");
        }
        builder.append("; ");
        if (attachLinks != null) {
            builder.append("mAttachLink.size() = ");
            builder.append(attachLinks.size());
        } else {
            builder.append("mAttachLink = null");
        }
        builder.append("; ");
        if (attachClouds != null) {
            builder.append("mAttachsCloud.size() = ");
            builder.append(attachClouds.size());
        } else {
            builder.append("mAttachsCloud = null");
        }
        if (attachCloudStocks != null) {
            builder.append("mAttachCloudStock.size() = ");
            builder.append(attachCloudStocks.size());
        } else {
            builder.append("mAttachCloudStock = null");
        }
        builder.append("; ").append("mFrom = ").append(from).append(";");
        log.d(builder.toString());
    }

    /**
     * Outside trash the message moves to trash; inside trash it is deleted.
     */
    private void onDeleteClicked() {
        if (!FolderMatcher.isTrash(headerInfo.getFolderId())) {
            moveToTrash();
        } else {
            deleteMessage();
        }
    }

    /**
     * Shows the DKIM plate when the delegate accepts the content's DKIM value.
     */
    private void showDkimBanner() {
        if (messageContent != null && dkimDelegate.shouldShowPlate(messageContent.getDkim())) {
            dkimDelegate.showPlate(LayoutInflater.from(getContext()), rootView);
        }
    }

    /**
     * Unsubscribe wins when it is available. Otherwise the add-contact section is shown when
     * isReadyForAds holds, and the footer is disabled when neither holds.
     */
    private MailFooterState getFooterState() {
        boolean unsubscribeAvailable = false;
        Context context = getContext();
        if (context != null) {
            unsubscribeAvailable = new MailViewMenuBuilder.UnsubscribeAction(context).isAvailable(headerInfo, messageContent);
        }
        if (unsubscribeAvailable) {
            return MailFooterState.UNSUBSCRIBE;
        } else if (isReadyForAds()) {
            return MailFooterState.ADD_CONTACT;
        }
        return MailFooterState.DISABLED;
    }

    /**
     * Looks for a marker in the formatted body HTML.
     */
    private boolean hasReplacedSignature() {
        MailMessageContent msg = getMailMessageContent();
        return msg != null && msg.getFormattedBodyHtml().contains("mail-app-replaced-attr-sig");
    }

    /**
     * Sent only when the meta-thread evaluator does not abort, with its status and the plate type.
     */
    private void sendCategoryAlertAnalytics() {
        IsMetaThreadsEnabledForCurrentAccountEvaluator metaEvaluator = new IsMetaThreadsEnabledForCurrentAccountEvaluator(getContext());
        String metaStatus = metaEvaluator.evaluate(null);

        String plateType = new ChangeCategoryPlateTypeEvaluator(getCategoryViewModel()).evaluate(null);
        if (!metaEvaluator.abort()) {
            MailAppDependencies.analytics(getContext()).addCategoryAlertView(metaStatus, plateType);
        }
    }

    /**
     * True only for a header that is neither comparable with a mail message nor a group of
     * messages; createEditorFactory then edits by thread.
     */
    private boolean isNotComparableSingle() {
        return headerInfo != null && !headerInfo.isComparableWithMailMessage() && !headerInfo.hasMultipleMessages();
    }

    /**
     * Undo-capable not-spam operation with an access callback and the not-spam undo listener.
     */
    private void markNotSpam() {
        MailsUndoStringProvider undoProvider = new MailsUndoStringProvider(1);
        new MarkNoSpamOperation
                .Builder()
                .setAccessCallBack(getAccessCallBack())
                .setEditorFactory(createEditorFactory())
                .setUndoStringProvider(undoProvider)
                .setUndoListener(createUndoListener().getNotSpamListener())
                .setRequestCode(RequestCode.NO_SPAM_DIALOG)
                .setFragmentManager(getActivity().getSupportFragmentManager())
                .build()
                .execute();
        MailAppDependencies.analytics(getContext()).messageAction("MarkNotSpam", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    /**
     * The destination is resolved from the trash folder id by folder grants, and the undo listener
     * uses the same destination.
     */
    private void moveToTrash() {
        MailsUndoStringProvider undoProvider = new MailsUndoStringProvider(1);
        WaitForActionDialogComplereFactory dialogCompleteFactory = new WaitForActionDialogComplereFactory();
        long destinationFolderId = FolderGrantsManager.resolveFolderId(getFolderId(), MailBoxFolder.trashFolderId());

        new MoveTrashOperation.Builder()
                .setDestinationFolderId(destinationFolderId)
                .setUndoStringProvider(undoProvider)
                .setUndoListener(createUndoListener().getForFolder(destinationFolderId))
                .setEditorFactory(createEditorFactory())
                .setAccessCallBack(getAccessCallBack())
                .setFragmentManager(getActivity().getSupportFragmentManager())
                .setRequestCode(RequestCode.REMOVE_DIALOG)
                .setDialogFactory(dialogCompleteFactory)
                .build().execute();
        MailAppDependencies.analytics(getContext()).messageAction("MoveToBin", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    /**
     * Message plural follows the content's attachment count. Retry repeats the last bound upload
     * through saveToCloudConfiguration.
     */
    private void showSaveToCloudError() {
        String errorMessage = getResources().getQuantityString(com.my.mail.R.plurals.save_to_cloud_unable_to_upload, getMailMessageContent().getAttachCount());
        showSnackbar(new SnackbarParams()
                .setMessage(errorMessage)
                .setAction(getString(com.my.mail.R.string.retry), saveToCloudConfiguration.asClickListener())
                .setDuration(1500));
    }

    private List<String> getSmartReplyContents(List<SmartReply> smartReplies) {
        List<String> contents = new ArrayList<>();
        for (SmartReply reply : smartReplies) {
            contents.add(reply.getSmartReplyContent());
        }
        return contents;
    }

    /**
     * The confirm dialog gets the editor factory, the remote remove-after-spam switch, the undo
     * text and an undo listener for the given folder, and is added by tag so clearDialogs can
     * remove it.
     */
    private void showMarkSpamDialog() {
        ResultReceiverDialog dialog = ConfirmMarkSpamDialog.newInstance(
                createEditorFactory(),
                isConfigFeatureEnabled(),
                new MailsUndoStringProvider(1),
                createUndoListener().getForFolder(950L)
        );
        dialog.setRequestCode(RequestCode.SPAM_DIALOG);
        getFragmentManager()
                .beginTransaction()
                .add(dialog, "MarkSpam")
                .commitAllowingStateLoss();

        MailAppDependencies.analytics(getContext()).messageAction("MarkSpam", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    /**
     * Shows the progress view and hides the WebView, retry, access-denied and placeholder views;
     * refreshWebViewVisibility later swaps the progress view for the WebView.
     */
    private void showContentView() {
        webView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        accessDeniedBlock.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    private void setFlag() {
        viewModel.markMessage(createEditorFactory(), MarkOperation.FLAG_SET);
        MailAppDependencies.analytics(getContext()).messageAction("MarkFlag", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    /**
     * Uses the activity's snackbar when it offers one, otherwise a wrapper around this fragment.
     */
    private void showSnackbar(SnackbarParams params) {
        if (getActivity() instanceof SnackbarUpdater) {
            ((SnackbarUpdater) getActivity()).showSnackbar(params);
        } else {
            SnackbarWrapper.from(MailViewFragment.this).show(params);
        }
    }

    /*
        * Attach`s menu
        */
    private Runnable[] createAttachActions(final AttachInformation attachInformation) {
        return new Runnable[]{
                new Runnable() {
                    @Override
                    public void run() {
                        Context context = getContext();

                        if (context == null) {
                            return;
                        }

                        Uri destinationDir = DestinationToDownloads.getDestinationUri(context);
                        viewModel.downloadAttaches(Collections.singletonList(attachInformation),
                                messageContent.getId(),
                                from,
                                destinationDir);
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        saveAsActionConfiguration.setAttachCallback(attachInformation);
                        saveAttachment(
                                attachInformation.getContentType(),
                                attachInformation.getFullName());
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        viewModel.openAttachWith(
                                Collections.singletonList(attachInformation),
                                messageContent.getId(),
                                messageContent.getFrom(),
                                attachInformation.getContentType()
                        );
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        viewModel.shareAttaches(
                                Collections.singletonList(attachInformation),
                                messageContent.getId(),
                                messageContent.getFrom());
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        saveAttachToCloud((Attach) attachInformation);
                    }
                }
        };
    }

    /**
     * Marks read through the editor factory and logs it with the thread setting.
     */
    private void markRead() {
        viewModel.markMessage(createEditorFactory(), MarkOperation.UNREAD_UNSET);
        MailAppDependencies.analytics(getContext()).messageAction("MarkRead", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    /**
     * Auto-translates only an English, non-AMP body. Each way out is reported: feature disabled,
     * English interface, or auto-translate off. The interface language comes from the first locale
     * on API 24 and later, or from the single locale before that.
     */
    private void checkAutoTranslate() {
        if (messageContent != null && TextUtils.isEmpty(messageContent.getAmpBody())) {
            if (messageContent.isEnglish()) {
                Configuration configuration = getConfiguration();
                boolean translateEnabled = configuration.isTranslateFeatureEnabled() && configuration.isTranslateEnabled();
                if (!translateEnabled) {
                    reportTranslateStatus("disabled");
                    return;
                }
                Context context = getMailApplication();
                android.content.res.Configuration config = context.getResources().getConfiguration();
                Locale locale;
                if (Build.VERSION.SDK_INT >= 24) {
                    locale = config.getLocales().get(0);
                } else {
                    locale = config.locale;
                }
                String interfaceLanguage = locale.getLanguage();
                if (interfaceLanguage.equalsIgnoreCase(Locale.ENGLISH.getLanguage())) {
                    reportTranslateStatus("english_interface");
                    return;
                }
                boolean isAutoTranslate = translateSection.isAutoTranslateEnabled();
                if (!isAutoTranslate) {
                    reportTranslateStatus("never");
                    return;
                }
                String body = messageContent.getFormattedBodyHtml();
                if (!TextUtils.isEmpty(body)) {
                    translateSection.translate(body, false);
                    reportTranslateStatus("viewed");
                }
            }
        }
    }

    /**
     * Removes the flag through the editor factory and logs it.
     */
    private void unsetFlag() {
        viewModel.markMessage(createEditorFactory(), MarkOperation.FLAG_UNSET);
        MailAppDependencies.analytics(getContext()).messageAction("MarkUnflag", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    /**
     * With the folder chooser on, the attachment goes into the chooser intent and comes back in
     * GET_CLOUD_PATH_FOR_ONE_ATTACH with the picked path. Otherwise it uploads to the default
     * cloud folder.
     */
    private void saveAttachToCloud(@NonNull final Attach attach) {
        CloudFolderChooserFeature feature = Features.Companion.get(CloudFolderChooserFeature.class);
        boolean isCloudFolderChooserEnabled = getConfiguration().getCloudConfig().isSaveFolderChooserEnabled();

        if (feature != null && isCloudFolderChooserEnabled) {
            Intent cloudIntent = feature.createIntent(requireContext());
            cloudIntent.putExtra("EXTRA.HIDDEN.ATTACH", (Serializable) attach);
            startActivityForResultSafely(cloudIntent, RequestCode.GET_CLOUD_PATH_FOR_ONE_ATTACH);
        } else {
            saveAttachToCloud(getString(com.my.mail.R.string.cloud_folder_to_save), attach);
        }
    }

    /**
     * Must run on the main thread; callers post it to mainHandler. The AMP page is stopped,
     * mixed-content mode reset, blank page loaded and the AMP flag cleared, so renderMailBody
     * takes the HTML path. A setup failure is handled as a WebView error, and the AMP error is
     * reported either way.
     */
    private void onAmpLoadingError() {
        try {
            if (webView != null) {
                webView.stopLoading();
                webView.getSettings().setMixedContentMode(getMixedContentMode());
                webView.loadUrl("about:blank");

                ampBodyPresent = false;

                renderMailBody();
            }
        } catch (RuntimeException e) {
            log.e("Web view init error on switch from amp", e);
            handleWebViewError();
        }
        MailAppDependencies.analytics(getMailApplication()).ampLoadingError();
    }

    /**
     * Runs only with a parsed meta contact and the READ_CONTACTS permission. Name and phone are
     * added only when not empty, the editor is asked to finish once saved, and the result comes
     * back as ADD_CONTACT.
     */
    private void addSenderToContacts() {
        MetaContact contact = getMetaContact();
        if (contact != null && Permission.READ_CONTACTS.isGranted(getActivity())) {
            Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);

            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, contact.getEmail());

            if (!TextUtils.isEmpty(contact.getName())) {
                intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.getName());
            }
            if (!TextUtils.isEmpty(contact.getPhone())) {
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, contact.getPhone());
            }

            intent.putExtra("finishActivityOnSaveCompleted", true);
            startActivityForResultSafely(intent, RequestCode.ADD_CONTACT);
        }
    }

    /**
     * The notice is inflated only once and put first in the container with a tag, so later calls
     * find and rebind the same view.
     */
    private View getChangeCategoryNotice() {
        View result = addressBlockContainer.findViewWithTag("CHANGE_CATEGORY_DLG");
        if (result == null) {
            result = LayoutInflater.from(getActivity()).inflate(com.my.mail.R.layout.change_category_notice, addressBlockContainer, false);
            result.setTag("CHANGE_CATEGORY_DLG");
            addressBlockContainer.addView(result, 0);
        }
        return result;
    }

    /**
     * Reports a missing block to analytics, hides it and rebuilds the menu.
     */
    private void hideAccessDenied() {
        if (accessDeniedBlock == null) {
            MailAppDependencies
                    .analytics(getMailApplication())
                    .viewIsNull("mAccessDeniedBlock");
        }
        accessDeniedBlock.setVisibility(View.GONE);
        updateOptionsMenu();
    }

    /**
     * Marks unread through the editor factory and logs it.
     */
    private void markUnread() {
        viewModel.markMessage(createEditorFactory(), MarkOperation.UNREAD_SET);
        MailAppDependencies.analytics(getContext()).messageAction("MarkUnread", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    /**
     * With the folder chooser on, the picked path comes back in GET_CLOUD_PATH_FOR_ATTACHES;
     * otherwise everything goes to the default cloud folder.
     */
    private void saveAttachesToCloud() {
        CloudFolderChooserFeature feature = Features.Companion.get(CloudFolderChooserFeature.class);
        boolean isCloudFolderChooserEnabled = getConfiguration().getCloudConfig().isSaveFolderChooserEnabled();
        if (feature != null && isCloudFolderChooserEnabled) {
            Intent cloudIntent = feature.createIntent(requireContext());
            startActivityForResultSafely(cloudIntent, RequestCode.GET_CLOUD_PATH_FOR_ATTACHES);
        } else {
            saveAllAttachmentsToCloud(getString(com.my.mail.R.string.cloud_folder_to_save));
        }
    }

    /**
     * Sends the tracker of the MESSAGE ad location; onPause calls it while a banner holder exists.
     */
    private void requestMessageAd() {
        ((MailApplication) getMailApplication()).getDataManager().getAdsManager().getTracker(AdLocation.Type.MESSAGE).send();
    }

    /**
     * Link actions come first, then the title and the image actions, so an image inside a link
     * offers both.
     */
    private void fillImageMenu(WebViewMenu.Creator menuCreator, String title, String url, int hitTestType) {
        fillLinkActions(menuCreator, url, hitTestType);
        menuCreator.setTitle(title);
        menuCreator.addItem(com.my.mail.R.id.action_image_save, com.my.mail.R.string.action_image_save, url, hitTestType);
        menuCreator.addItem(com.my.mail.R.id.action_image_save_as, com.my.mail.R.string.action_image_save_as, url, hitTestType);
        menuCreator.addItem(com.my.mail.R.id.action_image_share, com.my.mail.R.string.action_image_share, url, hitTestType);
        menuCreator.addItem(com.my.mail.R.id.action_image_open, com.my.mail.R.string.action_image_open, url, hitTestType);
    }

    /**
     * Does nothing before content loads or after detach; downloads every non-money attachment to
     * the destination directory.
     */
    private void saveAttachments() {
        if (messageContent == null) {
            return;
        }

        Context context = getContext();

        if (context == null) {
            return;
        }

        Uri destinationDir = DestinationToDownloads.getDestinationUri(context);
        viewModel.downloadAllAttaches(collectAttachments(),
                getHeaderInfo().getMailMessageId(),
                from,
                destinationDir);
    }

    /**
     * Title, open link, then the image actions.
     */
    private void fillLinkMenu(WebViewMenu.Creator menuCreator, String title, String url, int hitTestType) {
        menuCreator.setTitle(title);
        menuCreator.addItem(com.my.mail.R.id.action_link_open, com.my.mail.R.string.action_link_open, url, hitTestType);
        menuCreator.addItem(com.my.mail.R.id.action_image_save, com.my.mail.R.string.action_image_save, url, hitTestType);
        menuCreator.addItem(com.my.mail.R.id.action_image_save_as, com.my.mail.R.string.action_image_save_as, url, hitTestType);
        menuCreator.addItem(com.my.mail.R.id.action_image_share, com.my.mail.R.string.action_image_share, url, hitTestType);
        menuCreator.addItem(com.my.mail.R.id.action_image_open, com.my.mail.R.string.action_image_open, url, hitTestType);
    }

    /**
     * The base WebView settings come first. Mixed-content mode and the user agent string from the
     * host preferences are set after them, console messages are logged, and the view is registered
     * for context menus.
     */
    private void setupWebView() {
        configureWebView(webView);

        webView.getSettings().setMixedContentMode(getMixedContentMode());

        PreferenceHostProvider hostProvider =
                new PreferenceHostProvider(getActivity().getApplicationContext(),
                        "new_mail_api", com.my.mail.R.string.new_mail_api_default_scheme,
                        com.my.mail.R.string.new_mail_api_default_host);
        webView.getSettings().setUserAgentString(hostProvider.getUserAgent());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                log.d("Console message: " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });

        registerForContextMenu(webView);
    }

    /**
     * Saves the PDF with folder access checks over the active mailbox context, then logs the
     * action.
     */
    private void saveAsPdf() {
        viewModel.saveAsPdf(
            getMailMessageId(),
            getHeaderInfo().getFolderId(),
            DirectoryRepository.from(getMailApplication()),
            new MailboxAccessChecker(getMailApplication(), (BaseMailboxContext) dataManager.getActiveContext(), dataManager)
        );
        MailAppDependencies.analytics(getContext()).messageAction("SaveAsPdf", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    /**
     * Open, copy and share, all carrying the url and hit-test type.
     */
    private void fillLinkActions(WebViewMenu.Creator menuCreator, String url, int hitTestType) {
        menuCreator.addItem(com.my.mail.R.id.action_link_open, com.my.mail.R.string.action_link_open, url, hitTestType);
        menuCreator.addItem(com.my.mail.R.id.action_link_copy, com.my.mail.R.string.action_link_copy, url, hitTestType);
        menuCreator.addItem(com.my.mail.R.id.action_link_share, com.my.mail.R.string.action_link_share, url, hitTestType);
    }

    private LinearLayout contentLayout;
    private TextView headerTextView;
    /**
     * View with id to_addr_block_top_divider, found in findAddrTopDivider; its visibility follows
     * whether the To field is empty.
     */
    private View bottomContainer;
    /**
     * Whether the last load reported an error; LOAD_ERROR reads it to decide if the error view
     * joins the placeholder.
     */
    private boolean loadError;
    /**
     * Same layout as bottomLayout; ensureHiddenBlock inflates the hidden block into it.
     */
    private LinearLayout hiddenBlockContainer;
    private View hiddenBlock;
    private MessageBannerHolder messageBannerHolder;

    /**
     * Set once onHeaderInfoLoaded has run; isReadyForAds needs it.
     */
    private boolean headerLoaded;

    /**
     * Passes each vertical scroll delta to the toolbar's inner scroll listener and keeps
     * listening.
     */
    public static class MailMessageContainerOnScrollListener implements ScrollRegistry.OnScrollListener {
        private final ToolBarAnimator.InnerScrollListener innerScrollListener;

        public MailMessageContainerOnScrollListener(Context ctx, ToolBarAnimator.InnerScrollListenerDelegate delegate) {
            innerScrollListener = new ToolBarAnimator.InnerScrollListener(ctx, delegate);
        }

        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer scrollView, int deltaX, int deltaY) {
            innerScrollListener.onScroll(deltaY);
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    /**
     * The configuration is looked up fresh on each call, so remote changes are seen.
     */
    private Configuration getConfiguration() {
        return Locator.from(getContext()).locate(ConfigurationRepository.class).getConfiguration();
    }

    /**
     * The flag is flipped before the WebView is retinted and the menu rebuilt. A WebView failure
     * is handled like other WebView errors.
     */
    private void toggleDarkTheme() {
        try {
            darkThemeEnabled = !darkThemeEnabled;
            webView.toggleDarkTheme(getContext(), getDarkThemeEnabled());
            updateOptionsMenu();
            MailAppDependencies.analytics(getContext()).toggleMailDarkMode(getDarkThemeEnabled(), getNightModeSetting());
        } catch (RuntimeException e) {
            log.e("Web view init error on toggle dark mode", e);
            handleWebViewError();
        }
    }

    /**
     * Copy, send and search actions for the address.
     */
    private void addEmailMenuItems(WebViewMenu.Creator creator,
            String url, int hitTestType) {
        creator.addItem(R.id.action_email_copy, R.string.action_email_copy, url, hitTestType);
        creator.addItem(R.id.action_email_send, R.string.action_email_send, url, hitTestType);
        creator.addItem(R.id.action_email_find, R.string.action_email_find, url, hitTestType);
    }

    /**
     * The activity must implement CurrentMailViewFragmentInterface; null when detached.
     */
    private MailViewFragment getCurrentMailViewFragment() {
        return isAdded() ? ((CurrentMailViewFragmentInterface) getActivity()).getCurrentFragment() : null;
    }

    /**
     * Only one cloud progress dialog at a time: while one with the tag exists, the call is
     * ignored. The target is bound before the dialog starts so a failure can be retried.
     */
    private void saveAttachToCloud(@NonNull String cloudPath, @NonNull Attach attach) {
        SaveToCloudBaseProgress prev = (SaveToCloudBaseProgress) getFragmentManager().findFragmentByTag("SAVE_ATTACH_TO_CLOUD");
        if (prev == null) {
            saveToCloudConfiguration.bindAttach(cloudPath, attach);
            ResultReceiverDialog progress = SaveAllAttachToCloudProgress.newInstanceForAttach(getResources(), attach, cloudPath);
            progress.setResultReceiver(this, RequestCode.SAVE_TO_CLOUD);
            getFragmentManager().beginTransaction().add(progress, "SAVE_ATTACH_TO_CLOUD").commitAllowingStateLoss();
        }
    }

    /**
     * A Uri without a scheme is treated as a file path and, on SDKs that restrict file uris,
     * turned into a provider content uri.
     */
    private Uri toContentUri(@NonNull Uri uri) {
        if (uri.getScheme() == null && SdkUtils.hasFileUriRestriction()) {
            File file = new File(uri.getPath());
            Context applicationContext = getMailApplication();
            return MailFileProvider.getUri(applicationContext, file);
        }
        return uri;
    }

    /**
     * With no ATTACHMENT-disposition files it shows the unsupported-attachments error instead of
     * starting. Otherwise the same single-dialog rule applies as for one attachment, and the
     * action is logged in both cases.
     */
    private void saveAllAttachmentsToCloud(String cloudPath) {
        if (messageContent.getAttachList(Attach.Disposition.ATTACHMENT).isEmpty()) {
            String msgUnsupportTypeReason = getResources()
                    .getQuantityString(R.plurals.save_to_cloud_unsupported_attachments, messageContent.getAttachCount());
            AbstractErrorReporter.from(getActivity()).newBuilder().setMessage(msgUnsupportTypeReason).show();
        } else {
            SaveToCloudBaseProgress prev = (SaveToCloudBaseProgress) getFragmentManager().findFragmentByTag("SAVE_ATTACH_TO_CLOUD");
            if (prev == null) {
                saveToCloudConfiguration.bindUrl(cloudPath);
                ResultReceiverDialog progress = SaveAllAttachToCloudProgress.newInstanceForMessage(getResources(), messageContent, cloudPath);
                progress.setResultReceiver(this, RequestCode.SAVE_ATTACHMENTS_TO_CLOUD);
                getFragmentManager().beginTransaction().add(progress, "SAVE_ATTACH_TO_CLOUD").commitAllowingStateLoss();
            }
        }
        MailAppDependencies.analytics(getContext()).messageAttachAction("SaveToCloud");
    }

    /**
     * The plate is detached from any former parent first, since a view can have only one parent. A
     * failure is logged and reported with the lifecycle history and returns false, so the
     * container stays hidden.
     */
    private boolean addPaymentPlate(@NotNull View plateView, ViewGroup plateContainer) {
        try {
            ViewParent currentParent = plateView.getParent();
            if(currentParent instanceof ViewGroup) {
                ((ViewGroup) currentParent).removeView(plateView);
            }
            plateContainer.addView(plateView);
            return true;
        } catch (Exception e) {
            log.e("Unable to add payment plate", e);
            MailViewFragmentErrorTracker.trackError(e, getContext(), lifecycleLogger.getHistory());
            return false;
        }
    }

    @Nullable
    @Override
    public String getPaymentsTitle() {
        // Null when the payments meta is missing or cannot be parsed.
        final MailPaymentsMeta meta = getMailPaymentsMeta();
        if (meta != null) {
            return meta.getTitle();
        } else {
            return null;
        }
    }

    /**
     * Updates only a shown save-all dialog: the name is cut to the message width with an ellipsis
     * and put under the downloading label, then the progress is set.
     */
    @Override
    public void updateDownloadProgress(@NonNull String attachName, int progress) {
        final ProgressDialogFragment saveAllAttachesDialog = findSaveAllAttachesDialog();
        if (saveAllAttachesDialog != null && saveAllAttachesDialog.isDialogShown()) {
            final TextView messageView = saveAllAttachesDialog.getMessageView();
            final CharSequence ellipsizedAttachName = TextUtils.ellipsize(attachName,
                    messageView.getPaint(), messageView.getWidth(), TextUtils.TruncateAt.END);
            saveAllAttachesDialog.setMessage(String.format("%s%n%s",
                    getResources().getString(R.string.downloading_attachment), ellipsizedAttachName));
            saveAllAttachesDialog.setProgress(progress);
        }
    }

    /**
     * Builds the palette and asks the data manager to append scripts to the HTML. The result goes
     * to callAppendScripts, which loads it.
     */
    private void loadTranslation(String html) {
        final MailPalette palette = new MailPalette(getDarkThemeEnabled(),
                ContextCompat.getColor(requireContext(), R.color.bg),
                ContextCompat.getColor(requireContext(), R.color.link));
        // The HTML is loaded once the append scripts arrive through the callAppendScripts
        // callback.
        dataManager.appendScriptsToBody(palette, html, this::callAppendScripts);
    }

    /**
     * First call inflates the hidden block into its container and creates ViewHidingHelper for it.
     * Both branches refresh the address blocks.
     */
    private void ensureHiddenBlock() {
        if (hiddenBlock == null) {
            LayoutInflater.from(getContext()).inflate(getHiddenBlockLayoutRes(),
                    hiddenBlockContainer, true /* attach to parent */);
            hiddenBlock = hiddenBlockContainer.findViewById(R.id.hidden_block);
            refreshAddressBlocks();
            viewHidingHelper = new ViewHidingHelper(hiddenBlock);
        } else { // view 'inflating' occurs only once per instance
            refreshAddressBlocks();
        }
    }

    /**
     * Sends the translate section status with account and mail id.
     */
    private void reportTranslateStatus(String status) {
        MailAppDependencies.analytics(getMailApplication()).onMailTranslateSectionStatus(status, getAccount(),
                getMailMessageId());
    }

    private void requestReadEmailAds() {
        // Tells the ads manager the read-email screen was shown.
        dataManager.getAdsManager().onScreenShown(AdsManager.Screen.READ_EMAIL);
    }

    /**
     * Clears the old letter views. A non-null view for the type is added; null hides the layout.
     */
    @Override
    public void addLetterView(@NotNull LetterViewType type) {
        final LetterView addressLayout = type.getView(this);
        if (addressLayout == null) {
            return;
        }
        addressLayout.clearLetterViews();
        final View letterView = getLetterViewForType(type);
        if (letterView != null) {
            addressLayout.addView(letterView, createLayoutParams());
        } else {
            addressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds To and Cc from the content, and shows each divider only when its field is not empty.
     * Missing dividers are reported before use.
     */
    protected void refreshAddressBlocks() {
        findAddrTopDivider();
        bindCcAddressBlock();
        if (messageContent != null) {
            updateLetterView(LetterViewType.TO, messageContent.getTo());
            updateLetterView(LetterViewType.CC, messageContent.getCC());
            bindCcAddressDivider();
            if (this.ccAddressDivider == null) {
                MailAppDependencies.analytics(getMailApplication()).viewIsNull("mCcAddrBlockDivider");
            }
            this.ccAddressDivider.setVisibility(TextUtils.isEmpty(messageContent.getCC()) ? View.GONE : View.VISIBLE);
            findAddrBlock();
            if (bottomContainer == null) {
                MailAppDependencies.analytics(getMailApplication()).viewIsNull("mToAddrBlockDivider");
            }
            bottomContainer.setVisibility(TextUtils.isEmpty(messageContent.getTo()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Sets the state before applying it, so an apply that enters another state leaves that one as
     * current; LOADED_CONTENT_OK ends in RENDERED this way.
     */
    protected void enterState(State state) {
        log.d("Apply state " + state + " this = " + this);
        this.state = state;
        state.apply(this);
    }

    /**
     * Only the top fragment stores its content in the data manager.
     */
    public void persistMessage() {
        if (isTopFragment() && messageContent != null) {
            dataManager.setMessageContent(messageContent);
        }
    }

    /**
     * checkView carries the important-flag drawable; it is enabled again after each change.
     */
    void setFavoriteChecked(boolean favorite) {
        checkView.setChecked(favorite);
        checkView.setEnabled(true);
    }

    /**
     * Copies the address and shows a copied toast.
     */
    @Override
    public void copyEmail(String email) {
        new CopyToClipboardListener(R.string.clipboard_label_email, email, R.string.copied_to_clipboard_toast_email).copy(getActivity());
    }

    /**
     * Releases the footer banner and redraws the footer when the view becomes current.
     */
    public void onMailViewShown() {
        releaseBottomBanner();
        updateFooter();
        if (isReplyPanelVisible()) {
            MailAppDependencies.analytics(getContext()).adsReadMsgView();
        }
    }

    /**
     * Reports a leave with the measured duration when reading was in progress.
     */
    public void resumeReadDurability() {
        if (readDurabilityDelegate.isReading()) {
            onMessageLeave(readDurabilityDelegate.getReadDuration());
        }
    }

    /**
     * Also gates the ADD_CONTACT footer: access allowed, header loaded, meta contact present and a
     * contacts app installed.
     */
    public boolean isReadyForAds() {
        return isAccessAllowed() && headerLoaded && getMetaContact() != null && hasContactsApp();
    }

    @Override
    public void reportError(int messageResId, @NotNull String... args) {
        String message = String.format(getResources().getString(messageResId), (Object[]) args);
        AppReporter.from(requireContext()).newBuilder().setMessage(message).show();
    }

    @Override
    public boolean isSmartReplyAvailable() {
        return messageContent != null && messageContent.isSmartReply()
                && (dataManager.hasFeature(MailFeature.SMART_REPLY, getMailApplication()) || isFastReplyAvailable());
    }

    @Override
    public void previewAttach(int position) {
        AttachInformation item = (AttachInformation) attachmentsAdapter.getItem(position);
        if (isAdded() && !item.isEmpty()) {
            viewModel.onAttachLongClicked(item);
            MailAppDependencies.analytics(getContext()).onAttachPreviewFromMailLongClicked(getMailMessageId(), getAccount());
        }
    }

    /**
     * Enters LOAD_ERROR at once through enterState, not applyState, so it does not wait for
     * resume.
     */
    @Override
    public void setLoadError(boolean isLoadError) {
        loadError = isLoadError;
        enterState(State.LOAD_ERROR);
    }

    /**
     * Runs on each resume through State.onResume. Needs a container; the activity must implement
     * ToolbarAnimatorFactory.
     */
    public void initToolbarAnimator() {
        if (getActivity() != null && messageContainer != null) {
            toolBarAnimator = ((ToolbarAnimatorFactory) getActivity()).getToolbarAnimator();
            final ToolBarAnimator.InnerScrollListenerDelegate delegate = getScrollListenerDelegate(getActivity());
            scrollRegistry.register(ScrollRegistry.Position.TOOLBAR, new MailMessageContainerOnScrollListener(getActivity(), delegate));

            messageContainer.setClickListener(() -> animateToolbar());
            messageContainer.setToolbarAnimator(toolBarAnimator);
        }
    }

    @Override
    public boolean hasNoPromoDialogs() {
        if (!isAdded()) {
            return false;
        }

        FragmentManager fm = getChildFragmentManager();
        fm.executePendingTransactions();
        Fragment promoFragment = fm.findFragmentByTag("FRAGMENT_FULLSCREEN_PROMO_TAG");
        Fragment promoDialog = fm.findFragmentByTag("dialog_promote_feature");
        return promoFragment == null && promoDialog == null;
    }

    public void clearMailNotification() {
        // Clears the notification for this mail id in the header's account.
        String mailMessageId = headerInfo != null ? headerInfo.getMailMessageId() : null;
        if (mailMessageId != null) {
            NotificationHandler.from(requireActivity()).clearNotification(
                    new ClearNotificationParams.Builder(headerInfo.getAccountName())
                            .setMessageIds(Collections.singletonList(headerInfo.getMailMessageId()))
                            .build()
            );
        }
    }

    @Override
    public void updateAddressViewModels(@NonNull List<AddressViewModel> viewModels) {
        final boolean toAddressExpanded = viewModels.get(0).isExpanded();
        if(addressesExpanded != toAddressExpanded) {
            addressesExpanded = toAddressExpanded;
            toolbarPromoManager.onResolutionChanged(updateOptionsMenu());
        } else {
            toolbarPromoManager.onResolutionChanged(resolution);
        }
    }

    protected void clearNotificationIfListed() {
        // Clears only when the listener reports this mail as current.
        final String mailMessageId = headerInfo == null ? null : headerInfo.getMailMessageId();
        if (mailMessageId != null && mailViewListener != null && mailViewListener.isCurrentMail(mailMessageId)) {
            clearMailNotification();
        }
    }

    /**
     * item.getExtra() carries the url. Email actions pass it through extractLinkPath with the
     * item's type, while link open uses the current hit-test type. Returns false for unknown ids
     * or when save has no context.
     */
    public boolean onWebMenuItemClick(WebViewMenu.Item item) {
        switch (item.getId()) {
            case R.id.action_image_open:
                startActivity(ImageViewerActivity.Companion.createIntent(requireContext(), Collections.singletonList(item.getExtra())));
                return true;
            case R.id.action_image_save:
                final Context context = getContext();
                if (context == null) {
                    return false;
                }
                Uri destination = DestinationToDownloads.getDownloadsUri(context);
                viewModel.saveImage(getHeaderInfo().getAccountName(), item.getExtra(), destination, "attach.png");
                return true;
            case R.id.action_image_save_as:
                saveImageAttachment(item.getExtra());
                return true;
            case R.id.action_image_share:
                shareText(item.getExtra());
                return true;
            case R.id.action_link_copy:
                copyUrlToClipboard(item.getExtra());
                return true;
            case R.id.action_link_open:
                openLinkOrImage(item.getExtra(), getHitTestType());
                return true;
            case R.id.action_link_share:
                shareText(item.getExtra());
                return true;
            case R.id.action_email_copy:
                copyEmail(extractLinkPath(item.getExtra(), item.getType()));
                return true;
            case R.id.action_email_send:
                sendEmail(extractLinkPath(item.getExtra(), item.getType()));
                return true;
            case R.id.action_email_find:
                onSearchFromClick(extractLinkPath(item.getExtra(), item.getType()));
                return true;
        }
        return false;
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public void configureWebView(WebView webView) {
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setLongClickable(true);
        webView.setInitialScale(1);
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * The provider gets the same listener so both send to one place.
     */
    public void setAnalyticsListener(AnalyticsEventListener analyticsListener) {
        analyticsEventListener = analyticsListener;
        analyticsProvider.setListener(analyticsListener);
    }

    @Nullable
    @Override
    public FragmentManager getChildManager() {
        return isAdded() ? getChildFragmentManager() : null;
    }

    @Override
    public boolean isPlateViewEnabled() {
        boolean enabled = false;
        ConfigurationRepository configProvider = ConfigurationRepository.from(getMailApplication());
        Configuration.CategoryChangeBehavior categoryBehavior = configProvider.getConfiguration().getCategoryChangeBehavior();
        if (canChangeCategory()) {
            switch (getCategoryViewModel().getType()) {
                case TRANSACTION:
                case METATHREAD:
                    enabled = categoryBehavior.getCategoryViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE);
                    break;
                case NO_CATEGORY:
                    enabled = categoryBehavior.getNoCategoryViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE);
                    break;
            }
        }
        return enabled;
    }

    /**
     * View with id payment_plate_container; payment plates go here, and it is hidden again once
     * its last child is removed.
     */
    private ViewGroup extraViewContainer;

    /**
     * View with id show_images_text; tapping it shows images.
     */
    private View bottomView;

    /**
     * View with id show_images_layout. It appears while images are blocked and is pinned under
     * different anchors when loading starts and when images are enabled.
     */
    private View progressBar;

    private ConstraintLayout constraintLayout;

    private View.OnClickListener enterPasswordClickListener;
    private View.OnClickListener firstClickListener;

    private AbstractPlateDelegate fifthPlateDelegate;

    private final class ToggleFlagUnflagListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Ignored when detached.
            if (getActivity() != null) {
                onMarkAsImportantClicked();
            }
        }
    }

    private final class ReadUnreadAction implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Ignored when detached.
            if (getActivity() != null) {
                toggleReadState();
            }
        }
    }

    private class MessageViewedAnalyticsScrollListener implements ScrollRegistry.OnScrollListener {
        /**
         * Adds this delta to the current position to get the new scroll value, then sends both
         * scroll events against the maximum.
         */
        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer view, int dx, int dy) {
            if (analyticsEventListener != null) {
                int actualScrollContainerY = messageContainer.getScrollContainerY() + dy;
                int maxScrollContainerY = view.getMaxScrollContainerY();
                sendScrollEvents(actualScrollContainerY, maxScrollContainerY);
            }
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    /**
     * Static so it keeps no fragment reference; only the impression handler, checked on each
     * scroll.
     */
    private static class AdScrollListener implements ScrollRegistry.OnScrollListener {

        @NonNull
        private GoogleMessageBannerBinder.ImpressionHandler impressionHandler;

        AdScrollListener(@NonNull GoogleMessageBannerBinder.ImpressionHandler impressionHandler) {
            this.impressionHandler = impressionHandler;
        }

        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer view, int dx, int dy) {
            impressionHandler.checkImpression();
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    @Override
    public void showAdBanner(
            @NonNull final AdvertisingParameters advertisingParameters,
            @NonNull final AdvertisingBanner banner
    ) {
        if (googleBannerBinder == null) {
            footerConfiguration.addFooter(messageBannerHolder.getBannerView(), FooterSections.DFP_AD_BAR);
            final AdAnalyticsImpl analytics = new AdAnalyticsImpl(requireContext(), MailAppDependencies.analytics(requireContext()));
            final GoogleSettingsProvider settingsProvider = () -> getAdParamsKeys();
            final AdsManager adsLocationService = ((MailApplication) requireActivity().getApplicationContext()).getDataManager().getAdsManager();
            final MessageBannerActionTracker actionTracker = new MessageBannerActionTracker() {
                @Override
                public void onOpen() {
                    adsLocationService.forLocation(AdLocation.Type.MESSAGE).forProvider(banner.getCurrentProvider()).click().send();
                }

                @Override
                public void onShow() {
                    adsLocationService.withStatistics(banner.getStatistics()).collect().send();
                }

                @Override
                public void onClose() {
                    adsLocationService.forLocation(AdLocation.Type.MESSAGE).forProvider(banner.getCurrentProvider()).close().send();
                }
            };
            googleBannerBinder = new GoogleMessageBannerBinder(
                advertisingParameters.getSegment(),
                AdBannerMapper.map(banner.getBannersContent()),
                analytics,
                settingsProvider,
                AdsLoaderStrategyResolver.resolve(requireContext()),
                actionTracker
            );
            googleBannerBinder.bind(messageBannerHolder);
            scrollRegistry.register(ScrollRegistry.Position.ITALIA_AD, new AdScrollListener(googleBannerBinder.getImpressionHandler()));
            footerConfiguration.setFooterPadding(getReplyMenuHeight());
        }
    }

    @Override
    @Nullable
    public String getHeaderTimeSeconds() {
        return headerInfo != null ? String.valueOf(headerInfo.getTime() / 1000) : null;
    }

    @Override
    public void dismissProgressDialog() {
        ProgressDialogFragment fragment = findSaveAllAttachesDialog();
        if (fragment != null && fragment.isShowing()) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onLoadFinished(Loader<String> loader, String data) {
        getLoaderManager().destroyLoader(loader.getId());
        AppReporter.from(getContext())
                .newBuilder()
                .setMessage(data)
                .show();
    }

    @Override
    public void onLoadingStarted() {
        if (progressBar != null) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.connect(R.id.progress_bar, ConstraintSet.TOP, R.id.line, ConstraintSet.BOTTOM);
            constraintSet.applyTo(constraintLayout);
            progressBar.setVisibility(View.VISIBLE);
        }
        if (webView != null) {
            webView.getSettings().setLoadsImagesAutomatically(false);
            webView.getSettings().setBlockNetworkImage(true);
        }
        LoadingPolicyEvaluator loadingPolicyEvaluator = new LoadingPolicyEvaluator(getImagesLoadingState());
        String pairSecond = loadingPolicyEvaluator.evaluate(null);
        if (!loadingPolicyEvaluator.abort()) {
                MailAppDependencies.analytics(getContext()).showImagesBtnVisible(pairSecond);
        }
    }

    /**
     * Aborts when the policy's first value is true, so no button-visible event is sent when images
     * already show.
     */
    static class LoadingPolicyEvaluator implements LogEvaluator<String> {
        private boolean aborted;
        private Pair<Boolean, String> loadingPolicy;

        public LoadingPolicyEvaluator(Pair<Boolean, String> loadingPolicy) {
            this.loadingPolicy = loadingPolicy;
        }

        @Override
        public String evaluate(String data) {
            if (loadingPolicy.first) {
                this.aborted = true;
            }
            return loadingPolicy.second;
        }

        @Override
        public boolean abort() {
            return aborted;
        }
    }

    @Override
    public void onPaymentPlateAttached(@NotNull View plateView) {
        if (addPaymentPlate(plateView, extraViewContainer)) {
            extraViewContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This mail's page is the one shown: its read time starts over, its content is shown, and an
     * unread mail is marked read, once while the page stays shown.
     */
    public void onPageVisible() {
        resetReadDurability();
        onContentReady();
        if (!pageVisible) {
            pageVisible = true;
            markAsReadIfNew();
        }
    }

    /**
     * Clears pageVisible so the next onPageVisible marks read again.
     */
    public void onPageHidden() {
        pageVisible = false;
        resumeReadDurability();
    }

    /**
     * Unchecks unread before the server call so the icon changes at once.
     */
    public void markAsReadIfNew() {
        if (headerInfo.isNew()) {
            setFlagChecked(false);
            viewModel.markMessage(createEditorFactory(), MarkOperation.UNREAD_UNSET);
        }
    }

    @Override
    public void onContentHeightChanged(int contentHeight) {
        if (messageContainer != null) {
            PerformanceMonitor.from(getMailApplication())
                    .getRenderMailTimer()
                    .stop();
            messageContainer.setContentHeight(contentHeight);
        }
        readDurabilityDelegate.onContentRendered();
    }

    @Override
    public void onSmartRepliesLoaded(@NotNull String folderId, @NotNull SmartReplyInfo smartReply, @NotNull String messageId) {
        final List<SmartReply> replies = smartReply.getReplies();
        if (replies.size() > 0) {
            hasDefaultSmartReply = replies.get(0).isDefault();
            smartReplyDelegate = new SmartReplyActionDelegate<>(this, getHeaderInfo());
            final View smartReplieView = createSmartReplyView(getSmartReplyContents(replies));
            footerConfiguration.addFooter(smartReplieView, FooterSections.SMART_REPLY);
            trackSmartReplyOpened();
            footerConfiguration.setFooterPadding(getReplyMenuHeight());
            messageContainer.setFooter(footerConfiguration.getContainer());
            smartReplyDelegate.setMessageId(messageId);
            smartReplyDelegate.updateState(isInSmartReplyStage(), canShowSmartReply());
        }
    }

    @Override
    public void showSaveAttachesDialog(@NotNull int title, @NotNull Cancelable cancelable, int progressMax) {
        final ProgressCancelableDialog saveAllAttachesDialog = SaveAttachesDialog.newInstance(getString(title), progressMax);
        saveAllAttachesDialog.setCancelableTask(cancelable);
        saveAllAttachesDialog.setTargetFragment(this, RequestCode.PROGRESS.id());
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(saveAllAttachesDialog, "save_all_attaches_dialog")
                .commitAllowingStateLoss();
    }

    /**
     * The first call raises bodyRenderPending and renders; later calls only send scroll analytics.
     */
    public void onContentReady() {
        if (!bodyRenderPending) {
            bodyRenderPending = true;
            renderMailBody();
        }
        if (messageContainer != null) {
            updateScrollAnalytics(messageContainer.getContentHeight());
        }
    }

    @Override
    public void onSquashToggled(boolean isSquashed) {
        webView.requestLayout();
        MailAppDependencies.analytics(getMailApplication()).messageViewSquashButtonClicked(isSquashed);
    }

    @Override
    public View createView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log.d(System.currentTimeMillis() + " onCreateView start");
        final View view = inflater.inflate(getMessageContainerLayoutRes(), container, false);
        view.setTag(R.id.tag_item_id, Long.valueOf(headerInfo.getMailMessageId().hashCode()));
        rootView = (ViewGroup) inflater.inflate(R.layout.mailview_header, null);
        addressBlockContainer = rootView.findViewById(R.id.notice_container);
        extraViewContainer = rootView.findViewById(R.id.payment_plate_container);
        bodyContainer = inflater.inflate(R.layout.mailview_toggle_view, null);

        messageContainer = view.findViewById(R.id.mailbox_mailmessage_content_view);
        // All scroll listeners hang off this registry.
        messageContainer.setScrollListener(scrollRegistry);
        messageContainer.setNeedDrawBody(true);
        progressBar = rootView.findViewById(R.id.show_images_layout);
        if (progressBar == null) {
            MailAppDependencies.analytics(getMailApplication()).viewIsNull("mShowImagesLayout");
        }
        progressBar.setVisibility(View.GONE);
        bottomView = rootView.findViewById(R.id.show_images_text);
        bottomView.setOnClickListener(showImagesClickListener);

        constraintLayout = rootView.findViewById(R.id.content_under_expandable_header);

        toolbarManager = CastUtils.cast(requireActivity(), ToolbarManagerResolver.class).getToolbarManager();
        updateNavigationIcon();

        webView = messageContainer.getWebView();
        webView.initBackground(getContext(), getDarkThemeEnabled());
        // Bridge names used by page scripts; the AMP bridge is added later in setupAmp.
        webView.addJavascriptInterface(new MessageRenderJsBridge(this), "MessageRenderJsBridge");
        webView.addJavascriptInterface(new SubmitHandlerJsBridge(this, getMailApplication()), "SubmitHandlerJsBridge");
        webView.addActionModeListener(this);
        final MailWebView.ActionModeListener activity = getActivity() instanceof MailWebView.ActionModeListener ? (MailWebView.ActionModeListener) getActivity() : null;
        if (activity != null) {
            webView.addActionModeListener(activity);
        }
        // Kept invisible until refreshWebViewVisibility shows it.
        webView.setVisibility(View.INVISIBLE);
        setupWebView();
        messageContainer.setHeader(rootView);
        updateContentPadding(false);
        contentView = rootView.findViewById(R.id.progress_bar);
        contentContainer = rootView.findViewById(R.id.retry_block);
        errorView = rootView.findViewById(R.id.retry);
        errorView.setOnClickListener(firstClickListener);
        accessDeniedBlock = rootView.findViewById(R.id.access_denied_block);
        rootView.findViewById(R.id.enter_password).setOnClickListener(enterPasswordClickListener);
        loadingView = rootView.findViewById(R.id.unable_to_load_message);
        attachCountLabel = rootView.findViewById(R.id.mailbox_attach_count_label);
        attachCounterView = rootView.findViewById(R.id.mailbox_mailcontent_attachcounter_view);
        subjectView = rootView.findViewById(R.id.mailbox_mailmessage_content_theme);

        dateView = rootView.findViewById(R.id.mailbox_mailmessage_content_date);

        checkView = rootView.findViewById(R.id.mailbox_mailmessage_content_flagged);
        checkView.setImageDrawable(createFlagDrawable(requireContext()));
        checkView.setOnClickListener(new ToggleFlagUnflagListener());
        accessibilityDelegate.setupFlagView(checkView);

        flagView = rootView.findViewById(R.id.mailbox_mailmessage_content_readed);
        flagView.setImageDrawable(createUnreadDrawable(requireContext()));
        flagView.setOnClickListener(new ReadUnreadAction());
        accessibilityDelegate.setupReadView(flagView);
        toggleButton = bodyContainer.findViewById(R.id.toggle_btn);
        accessibilityDelegate.setupToggleButton(toggleButton);
        // Enabled in LOADED_CONTENT_OK once the content is bound.
        toggleButton.setEnabled(false);
        updateToggleWidth();

        bottomLayout = rootView.findViewById(R.id.from_to_layout);
        inflater.inflate(getHeaderLayoutRes(), bottomLayout, true);
        fromAddrBlockContainer = bottomLayout.findViewById(R.id.from_addr_block_container);
        hiddenBlockContainer = bottomLayout;
        ensureHiddenBlock();
        bindFromAddressBlock();
        findAddrBlock();
        bindCcAddressBlock();
        adContainer = rootView.findViewById(R.id.read_msg_ad_block);

        // Needs subjectView, dateView, the flag views, the toggle and the hidden block container,
        // so it comes after they are found.
        bindHeaderInfo(headerInfo);

        attachmentsRecycler = rootView.findViewById(R.id.attachments_gallery);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        attachmentsRecycler.setLayoutManager(layoutManager);
        attachmentsRecycler.setAccessibilityDelegateCompat(new AccessibilityUtils.RecyclerAsTabViewDelegate(attachmentsRecycler, 0));

        // Only a loader that already exists is reconnected here; printing starts it through
        // setPrintAdapter.
        if (isLoaderActive()) {
            initLoader();
        }
        log.d(System.currentTimeMillis() + " onCreateView finish");
        // Only a fresh fragment asks for INITIALIZATION_FINISHED; when the view is rebuilt in a
        // later state, the loading does not start again.
        if (state == State.INITIALIZATION_STARTED) {
            applyState(State.INITIALIZATION_FINISHED);
        }
        // Built after bindHeaderInfo, and every footer call depends on it.
        footerConfiguration = new MailFooterConfiguration<>(requireActivity(), this);
        scrollRegistry.register(ScrollRegistry.Position.MESSAGE_SHOWED, new MessageViewedAnalyticsScrollListener());
        initMessageBanner();
        translateSection.bindView(view);
        return view;
    }

    @Nullable
    protected View getLetterView(@NonNull LetterViewType type) {
        if (type.equals(LetterViewType.FROM)) {
            return getBodyContainer();
        } else {
            return null;
        }
    }

    public void openAttach(AttachInformation attach, int position) {
        // check is attach prefetched
        boolean isAttachPrefetched = AttachmentHelper.isAttachPrefetched(getContext(),
                headerInfo.getAccountName(),
                headerInfo.getMailMessageId(),
                from,
                attach);
        boolean isStorageReady = isStorageReadyToReceiveFile(headerInfo.getAccountName(), attach, getMailApplication());
        log.d("openAttach() isAttachPrefetched = " + isAttachPrefetched + ", isStorageReadyToReceiveFile = " + isStorageReady);

        if (!(isAttachPrefetched || isStorageReady)) {
            log.w("Can not open attach");
            showSdCardNotReadyDialog();
        } else {
            log.d("Can open attach");
            openAttachmentGallery(attach, position);
        }
    }

	/**
	 * Plate delegates made by ReadMailPlateDelegatesFactory in onAttach. Each lifecycle step goes
	 * to all five in turn: restore, save, refresh and onDestroyView.
	 */
	private AbstractPlateDelegate firstPlateDelegate;
	private AbstractPlateDelegate secondPlateDelegate;
	private AbstractPlateDelegate thirdPlateDelegate;
	private AbstractPlateDelegate fourthPlateDelegate;

	@Override
	public void onHeaderInfoLoaded(HeaderInfo headerInfo) {
		try {
			this.headerInfo = headerInfo;
			headerLoaded = true;
			updateFooter();
			if (flagView != null && checkView != null) {
				setActionButtonsEnabled(this.headerInfo.isComparableWithMailMessage());
				updateImportantFlag();
				setFlagChecked(this.headerInfo.isNew());
				setFavoriteChecked(this.headerInfo.isFlagged());
			}
			if (isChangeCategoryDialogShown()) {
				updateCategoryHeader();
			}
			if (isFeatureEnabled() && headerInfo.getReminderTime() != -1L) {
				letterReminderDelegate.setReminderTime(headerInfo.getReminderTime());
			}
			firstPlateDelegate.refresh();
			secondPlateDelegate.refresh();
			thirdPlateDelegate.refresh();
			fourthPlateDelegate.refresh();
			fifthPlateDelegate.refresh();
			toolbarPromoManager.onResolutionChanged(updateOptionsMenu());
		} catch (Exception e) {
			log.e("Error while updating header info", e);
			MailViewFragmentErrorTracker.trackError(e, getMailApplication(), lifecycleLogger.getHistory());
		}
	}

	@Override
	public void showSnackbarMessage(@NonNull String text, boolean showLonger) {
		// 2750 ms for the longer message, 1500 ms otherwise.
		showSnackbar(new SnackbarParams().setMessage(text).setDuration(showLonger ? 2750 : 1500));
	}

	@Override
	public void onPageRendered(int positionX) {
		trackOpenMailFromPush();
		trackLoadMailFromPush();
		if (messageContainer != null) {
			updateScrollAnalytics(messageContainer.getContentHeight());
			scrollRegistry.invalidate(messageContainer);
			PerformanceMonitor performanceMonitor = PerformanceMonitor.from(getMailApplication());
			performanceMonitor.getOpenMailTimer().stop();
			performanceMonitor.getLoadMailTimer().stop();
			performanceMonitor.getRenderMailTimer().stop();
			updateContentPadding(false);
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
	public void onLoadFailed() {
		super.onLoadFailed();
		pendingState = null;
		applyState(State.INITIALIZATION_ERROR);
	}

	@Nullable
	@Override
	public View findViewById(int id) {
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
		HeaderInfo headerInfo = this.headerInfo;
		return headerInfo != null ? headerInfo.getEventICSMeta() : null;
	}

	/**
	 * Removes every dialog by its tag; each removal runs pending transactions.
	 */
	public void clearDialogs() {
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
		// Starts redirect with the header's new-mail parameters and logs it.
		Intent intent = WriteActivity.createIntentForActionRes(getContext(), R.string.action_redirect);
		intent.putExtra("extra_new_mail_params", buildNewMailParameters());
		startActivity(intent);
		MailAppDependencies.analytics(getContext()).messageAction("Redirect", isThreadEnabled(),
				getMailMessageId(), getAccount());
	}

	@Override
	public void setupAmp(@NonNull String apiUrl, @NonNull String content) {
		webView.addJavascriptInterface(new WebEventsInterface(getMailApplication(), getConfiguration().getWebViewConfig().getEventsSettings(), this), "MailRuWebviewInterface");
		MailMessageContent mailContent = getMailMessageContent();
		final AmpBridge ampBridge = new AmpBridge(getConfiguration().getAmpConfig(), getDarkThemeEnabled(), apiUrl,
				mailContent != null ? mailContent.getFrom() : from,
				mailContent != null ? mailContent.getTo() : "",
				this);
		webView.addJavascriptInterface(ampBridge, "AmpBridge");
		webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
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

	public void dismissProgressDialog2() {
		// Dismisses and clears the field so it cannot be dismissed twice.
		if (progressDialog != null) {
			progressDialog.dismiss();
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
		getActivity().getSupportFragmentManager()
				.beginTransaction().add(progressDialog1, "save_image_progress").commitAllowingStateLoss();
	}

	@Override
	public void showLetterView(@NotNull LetterViewType type, boolean show) {
		type.initView(this);
		LetterView letterView = type.getView(this);
		if (letterView == null) {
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
		if (label == null) {
			label = LayoutInflater.from(getActivity())
					.inflate(R.layout.mailview_header_to_label, null);
		}
		label.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
		((TextView) label.findViewById(R.id.label)).setText(type.getLabelRes());
		View view = getLetterView(type);
		if (view == null) {
			view = new Space(getActivity());
		}
		letterView.setHeaderViews(label, view);
		letterView.setVisibility(View.VISIBLE);
	}

	@Override
	public void checkStoragePermission() {
		if (Permission.WRITE_EXTERNAL_STORAGE.cannotBeRequested(getActivity())) {
			Toast.makeText(getContext(), getString(R.string.permission_external_storage_attach), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void sendEmail(String text) {
		startActivity(WriteActivity.createIntentForAction(getContext(), Intent.ACTION_SEND).setClass(getActivity(), SharingActivity.class)
				.addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain").putExtra(Intent.EXTRA_EMAIL, new String[]{text}));
	}

	@Override
	public void onPhishingReport() {
		PhishingProvider.reportPhishing(getContext(), headerInfo.getMailMessageId());
		refreshHeader();
	}

	@Override
	public void onAttachMoneyLoaded(@NotNull Collection<AttachMoney> attaches) {
		setAttachMoneyList(attaches);
		if (attachmentsAdapter != null) {
			updateAttachmentsList();
		}
	}

	public void finishActionMode() {
		if (webView != null) {
			webView.finishActionMode();
		}
	}

	public void observeHeader() {
		// Observes header changes; without a header only logs.
		if (headerInfo != null) {
			viewModel.observeHeader(headerInfo);
		} else {
			log.d("Mail header cannot be observed because it's null");
		}
	}

	@Override
	public MailFooter createFooter(MailInfo mailInfo, View.OnClickListener onClickListener) {
		if (mailFooter == null) {
			mailFooter = new MailFooter(getContext());
		}
		mailFooter.bind(mailInfo, onClickListener);
		return mailFooter;
	}

	@Override
	public void onAttachPreview(int position) {
		if (isAdded()) {
			openAttach((AttachInformation) attachmentsAdapter.getItem(position), position);
			MailAppDependencies.analytics(getContext()).onAttachPreviewFromMailClicked(getMailMessageId(), getAccount());
		}
	}

	@Override
	public void onForward() {
		if (!hasGrant(GrantsEnum.FORWARD)) {
			showActionDisabledNotification();
			return;
		}
		Intent intent = WriteActivity.createIntentForActionRes(getContext(), R.string.action_forward);
		intent.putExtra("extra_new_mail_params", buildNewMailParameters());
		startActivity(intent);
		MailAppDependencies.analytics(getContext()).messageAction("Forward", isThreadEnabled(),
				getMailMessageId(), getAccount());
	}

	@Nullable
	@Override
	public MailPaymentsMeta getMailPaymentsMeta() {
		try {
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
		HeaderInfo headerInfo = messageContent != null ? buildHeaderInfo(messageContent) : this.headerInfo;

		updateFromField(headerInfo);
		ensureHiddenBlock();
	}

	protected String getFolderName() {
		// Without a folder name the plain protected-folder text is used; otherwise the template
		// with the name.
		long folderId = getHeaderInfo().getFolderId();
		FoldersManager folderManager = dataManager.getFoldersManager();
		MailBoxFolder box = folderManager.getFolder(new AccessCallBackHolder(getAccessCallBack(), null), folderId);
		String name = null;
		if (box != null) {
			name = box.getName();
		}
		return name == null ?
			getString(R.string.message_in_protected_folder) :
			getString(R.string.message_in_protected_folder_template, name);
	}

	@Override
	public void reply() {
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
				getMailMessageId(), getAccount());
	}

	@Override
	public void removeExtraView(@NotNull View extraView) {
		extraViewContainer.removeView(extraView);
		if (extraViewContainer.getChildCount() == 0) {
			extraViewContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void replyAll() {
		if (!hasGrant(GrantsEnum.WRITE)) {
			showActionDisabledNotification();
			return;
		}
		if (isSmartReplyEnabled()) {
			logReplyWithoutSmartReply(wasSmartReplyShown(), canShowSmartReply());
		}
		Intent intent = WriteActivity.createIntentForActionRes(getContext(), R.string.action_reply);
		intent.putExtra("reply_all", true);
		intent.putExtra("previous_folder", getCurrentFolderId());
		intent.putExtra("extra_smart_reply_params", buildSmartReplyParams(false));
		intent.putExtra("extra_new_mail_params", buildNewMailParameters());
		startActivity(intent);
		MailAppDependencies.analytics(getContext()).messageAction("replyAll", isThreadEnabled(),
				getMailMessageId(), getAccount());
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
		if (UriUtils.isContentUri(uri)) {
			showMessage(R.string.file_saved_successfully);
			return;
		}
		String path = uri.getPath();
		if (path == null) {
			return;
		}

		String parent = new File(path).getParent();
		showFormattedMessage(R.string.file_saved_in_folder, parent);
	}

	public void addContact() {
		// Adds the sender when contacts can be read; otherwise asks, and
		// onRequestPermissionsResult tries again. The click is logged either way.
		final Permission permission = Permission.READ_CONTACTS;
		if (permission.isGranted(getActivity())) {
			addSenderToContacts();
		} else {
			permissionListener.requestPermission(permission);
		}
		MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddClick");
	}

	@Override
	public boolean isMailVisible() {
		return mailViewListener.isMailShown(headerInfo.getMailMessageId()) && isResumed() && isTopFragment();
	}

	void updateSenderContact() {
		// Loads the sender contact only when contact checking is on; without content an empty
		// address is sent.
		MailMessageContent content = getMailMessageContent();
		String fromAddress = content != null ? content.getFrom() : "";
		if (BaseSettingsActivity.isContactCheckEnabled(getMailApplication())) {
			viewModel.loadSenderContact(fromAddress);
		}
	}

	@Override
	public void setContactAddPending(boolean addPending) {
		contactAddPending = addPending;
		updateFooter();
	}

	/**
	 * Keeps the view within the middle third of the screen. Example: height 1800 gives edges 600
	 * and 1200; a view at 300 scrolls by -300 and one at 1500 by +300. Views outside the container
	 * are ignored.
	 */
	public void scrollToView(@NonNull View v) {
		if (isDescendantOf(v, getMessageContainer())) {

			// keeps the view within the middle third of the screen
			int[] pos = new int[2];
			v.getLocationOnScreen(pos);
			int posY = pos[1];
			int heightScreen = getMailApplication().getResources().getDisplayMetrics().heightPixels;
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
		// Shows the action-disabled notice.
		AppReporter.from(getMailApplication()).newBuilder().setMessageRes(R.string.disable_action_notification).show();
	}
    private OnMenuListener menuVisibilityListener;
    private PhishingViewDelegate phishingViewDelegate;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FragmentActivity activity = requireActivity();
        viewModelObtainer = new ViewModelObtainer(this, this);
        mailViewListener = CastUtils.cast(activity, MailViewListener.class);
        pdfPrintWebViewClient = new PdfPrintWebViewClient(this);
        getScrollListenerDelegate(activity).addShowRule(getShowRule());
        PlateDelegatesFactory delegatesFactory = new ReadMailPlateDelegatesFactory();

        paymentPlatesDelegate = new FragmentPaymentPlatesDelegate<>(this, requireActivity(),
                InteractorObtainers.from(this), createAccessCallbacks(activity), authOperationExecutor);
        final PaymentPlatesPresenterFactory paymentPlatesPresenterFactory = paymentPlatesDelegate.getPresenterFactory();
        firstPlateDelegate = delegatesFactory.createFirstPlateDelegate(this, this, requireActivity(), this,
                paymentPlatesPresenterFactory);
        secondPlateDelegate = delegatesFactory.createSecondPlateDelegate(this, this, requireActivity(), paymentPlatesPresenterFactory);
        thirdPlateDelegate = delegatesFactory.createThirdPlateDelegate(this, this, requireActivity(), paymentPlatesPresenterFactory);
        fourthPlateDelegate = delegatesFactory.createFourthPlateDelegate(this, this, requireActivity(), paymentPlatesPresenterFactory);
        fifthPlateDelegate = delegatesFactory.createFifthPlateDelegate(this, this, requireActivity(), this, paymentPlatesPresenterFactory);
        phishingViewDelegate = new PhishingViewDelegate(requireActivity(), this, this);
        parentModerateDelegate = new ParentModeratePlateViewDelegate(requireActivity(), this, this,
                getConfiguration().getParentModerateConfig().getSettings());
        trustedMailDelegate = new TrustedMailViewDelegate(requireActivity(),
                this, this);
        taxiDelegate = delegatesFactory.createTaxiDelegate(this);
        calendarInviteDelegate = new MailCalendarInviteDelegate(
                requireActivity(),
                imageLoaderRepository,
                this,
                viewModelObtainer,
                this,
                this,
                getConfiguration(),
                Portal.router()
        );
        log.d("onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelObtainerKt.obtainViewModel(this, MailViewViewModel.class, this);
        viewModel.setAccessCallBackHolder(createAccessCallbacks(requireActivity()));
        hasSavedState = savedInstanceState != null;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        imagePresenter = createImagePresenter(new ImageLoaderModeManagerImpl(prefs, getContext()), this);
        final MailAppAnalytics analytics = MailAppDependencies.analytics(requireContext().getApplicationContext());
        categoryFeedbackDelegate = new MailCategoryFeedbackViewDelegate(requireActivity(), prefs,
                analytics, this, this,
                ViewModelObtainerKt.createViewModelObtainer(this), getAccessCallbacks());
        pushPromoDelegate =
                new PushPromoViewDelegate(requireActivity(), analytics, this, this,
                ViewModelObtainerKt.createViewModelObtainer(this), getConfiguration());
        if (savedInstanceState != null) {
            attachInformation = (Attach) savedInstanceState.getSerializable("selected_attach");

            setMenuVisibility(savedInstanceState.getBoolean("menu_visibility"));

            MailViewImagePresenterImpl.State imageLoaderPresenterState =
                    (MailViewImagePresenterImpl.State) savedInstanceState.getParcelable("extra_image_loader_state");
            if (imageLoaderPresenterState != null) {
                imagePresenter.restoreState(imageLoaderPresenterState);
            }

            firstPlateDelegate.restoreState(savedInstanceState);
            secondPlateDelegate.restoreState(savedInstanceState);
            thirdPlateDelegate.restoreState(savedInstanceState);
            fourthPlateDelegate.restoreState(savedInstanceState);
            fifthPlateDelegate.restoreState(savedInstanceState);
            headerInfo = savedInstanceState.getParcelable("extra_mail_header_info");
            headerInfoState = savedInstanceState.getParcelable("extra_header_info_state");
        }

        restoreDarkTheme(savedInstanceState);

        mailApplication = (MailApplication) getActivity().getApplicationContext();
        toolbarPromoManager = new ToolbarPromoManager(this, hasSavedState);
        dialogPromoManager = DialogPromoManager.Companion.create(getMailApplication());
        dataManager = CommonDataManager.getInstance(getActivity());
        notificationPromoPlate = new NotificationPromoPlate(getMailApplication());
        readArguments();
        setHasOptionsMenu(true);
        letterReminderDelegate = new LetterReminderDelegate(this);

        calendarCreateEventDelegate = new CalendarCreateEventDelegate(this, dataManager,
                analytics, dataManager.getNetworkManager());
        dkimDelegate = new DkimDelegate(getActivity(), getConfiguration());
        translateSection = new TranslateSection(this, this, viewModelObtainer,
                getMailMessageId(), getAccessCallbacks(), prefs);
        updateOptionsMenu();
        processDeeplinkSmartReplies();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (v.getId() != webView.getId()) {
            return;
        }
        WebViewMenu.Creator creator = new WebViewMenu.Creator();
        final String extra = getHitTestExtra();
        final int type = getHitTestType();

        if (hasValue(extra, type)) {
            addEmailMenuItems(creator, extra, type);
        } else if (isWebUrlOfType(extra, type)) {
            fillLinkActions(creator, extra, type);
        } else if (isValidWebUrl(extra, type)) {
            if (isSpecialUrl(extra)) {
                fillLinkMenu(creator, extra, extra, type);
            } else {
                fillImageMenu(creator, extra, extra, type);
            }
        } else {
            return;
        }
        showContextMenu(creator);
    }

    @Override
    public Loader<String> onCreateLoader(int id, Bundle args) {
        String subject = getMailMessageContent().getSubject();
        if (TextUtils.isEmpty(subject)) {
            subject = getString(R.string.mailbox_mailmessage_empty_subject);
        }
        return new PdfPrintLoader(getMailApplication(), pdfPrintAdapter, subject);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (isVisible()) {
            menu.clear();
            menuInflater.inflate(toolbarManager.getToolbarConfiguration().getMenuResId(), menu);
            menuInflater.inflate(R.menu.mailview_additional_actions, menu);
            super.onCreateOptionsMenu(menu, menuInflater);
            ActionBar supportBar = getSupportBar();
            if (supportBar != null && menuVisibilityListener == null) {
                supportBar.addOnMenuVisibilityListener(menuVisibilityListener = new OnMenuListener());
            }
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                Drawable drawable = item.getIcon();
                if (drawable != null) {
                    DrawableCompat.setTint(drawable, toolbarManager.getToolbarConfiguration().getIconColor(false));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log.d("onDestroy");
        imagePresenter.onDestroy();
        if (readDurabilityDelegate.isReading()) {
            trackReadDuration(readDurabilityDelegate.getReadDuration());
        }
    }

    @Override
    public void onDestroyOptionsMenu() {
        if (menuVisibilityListener != null) {
            ActionBar supportBar = getSupportBar();
            if (supportBar != null) {
                supportBar.removeOnMenuVisibilityListener(menuVisibilityListener);
            }
            menuVisibilityListener = null;
        }
        super.onDestroyOptionsMenu();
    }

    @Override
    public void onDestroyView() {
        log.d("onDestroyView");
        dismissProgressDialog2();
        dataManager.unregisterObserver(resourceObserver);
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        viewHidingHelper = null;
        firstPlateDelegate.onDestroyView();
        secondPlateDelegate.onDestroyView();
        thirdPlateDelegate.onDestroyView();
        fourthPlateDelegate.onDestroyView();
        fifthPlateDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes any pending delayedTask so it cannot run on the main thread after the
        // fragment is detached.
        mainHandler.removeCallbacks(delayedTask);
        getScrollListenerDelegate(getActivity()).removeShowRule(getShowRule());
        pdfPrintWebViewClient.clearFragmentRef();
        log.d("onDetach");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (!isToolbarActionAllowed(id)) {
            showActionDisabledNotification();
            return true;
        }
        toolbarPromoManager.onMenuItemSelected(id);
        switch (id) {
            case android.R.id.home:
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().onBackPressed();
                return true;
            case R.id.toolbar_mailview_action_change_cat:
                showSelectCategoryDialog(Configuration.CategoryChangeBehavior.ViewType.DOTS);
                return true;
            case R.id.toolbar_mailview_action_remind:
                letterReminderDelegate.showReminderDialog();
                return true;
            case R.id.toolbar_mailview_action_create_event:
                calendarCreateEventDelegate.createEvent(headerInfo, messageContent);
                return true;
            case R.id.toolbar_mailview_action_move:
                showMoveToFolderDialog();
                MoveToAnalyticsManager.trackMoveTo(messageContent);
                return true;
            case R.id.toolbar_mailview_action_toggle_dark_mode:
                toggleDarkTheme();
                return true;
            case R.id.toolbar_mailview_action_translate_letter: {
                MailAppDependencies.analytics(requireContext()).onMailTranslateMenuOptionClicked();
                MailMessageContent content = messageContent;
                if (content == null) {
                    return true;
                } else {
                    final String body = content.getFormattedBodyHtml();
                    if (!TextUtils.isEmpty(body)) {
                        translateSection.translate(body, true);
                    }
                    return true;
                }
            }
            case R.id.toolbar_mailview_action_share_all_attachments:
                refreshMessageState();
                return true;
            case R.id.toolbar_mailview_action_save_as_pdf:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    printMail();
                } else {
                    saveAsPdf();
                }
                return true;
            case R.id.toolbar_mailview_action_save_to_cloud:
                saveAttachesToCloud();
                return true;
            case R.id.toolbar_mailview_action_save_all_attachments:
                saveAttachments();
                return true;
            case R.id.toolbar_mailview_action_print:
                printMail();
                return true;
            case R.id.toolbar_mailview_action_delete:
                log.d("mMailHeader.getMailMessageId() " + headerInfo.getMailMessageId());
                onDeleteClicked();
                trustedMailDelegate.trackAction(TrustedAnalyticsType.Delete.INSTANCE, getMailMessageContent());
                return true;
            case R.id.toolbar_mailview_action_archive:
                archiveMessage();
                trustedMailDelegate.trackAction(TrustedAnalyticsType.Archive.INSTANCE, getMailMessageContent());
                return true;
            case R.id.toolbar_mailview_action_spam:
                showMarkSpamDialog();
                trustedMailDelegate.trackAction(TrustedAnalyticsType.Spam.INSTANCE, getMailMessageContent());
                return true;
            case R.id.toolbar_mailview_action_unspam:
                markNotSpam();
                return true;
            case R.id.toolbar_mailview_action_mute:
                notifyContactAction(from, true);
                return true;
            case R.id.toolbar_mailview_action_unmute:
                notifyContactAction(from, false);
                return true;
            case R.id.toolbar_mailview_action_unsubscribe:
                showUnsubscribeDialog();
                return true;
            case R.id.toolbar_mailview_action_redirect: {
                redirectMail();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        super.onPause();
        state.onPause(this);
        getActivity().overridePendingTransition(0, R.anim.fade_out);
        if (messageBannerHolder != null) {
            requestMessageAd();
            messageBannerHolder.getBanner().pause();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (isVisible()) {
            mailViewListener.onOptionsMenuPrepared();
            log.d(new LogBuilder("onPrepareOptionsMenu").addString("subject", headerInfo.getSubject()).build());
            new ResolutionApplier(getMailApplication()).apply(menu, resolution);
            toolbarPromoManager.onPrepareMenu(menu);
            if (getConfiguration().isTranslateLetterEnabled()) {
                MenuItem translateMenuItem = menu.findItem(R.id.toolbar_mailview_action_translate_letter);
                if (translateMenuItem != null) {
                    translateMenuItem.setVisible(true);
                }
            }
            updateToolbarMenu(menu);

            toolbarPromoManager.onResolutionApplied(resolution);

            if (AccessibilityUtils.isAccessibilityEnabled(requireContext())) {
                final CustomToolbar toolbar = requireActivity().findViewById(R.id.toolbar);
                if (toolbar != null) {
                    AccessibilityUtils.requestAccessibilityFocus(toolbar.getTitleView(), getViewLifecycleOwner());
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The sender is added once READ_CONTACTS is granted; addSenderToContacts checks it.
        addSenderToContacts();
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        state.onResume(this);
        super.onResume();
        if (pendingState != null) {
            enterState(pendingState);
            pendingState = null;
        }
        imagePresenter.onResume();
        if (messageBannerHolder != null) {
            messageBannerHolder.getBanner().resume();
        }
        adBannerStorage.onResume();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onSaveInstanceState(Bundle outState) {
        adBannerStorage.onSaveState();
        super.onSaveInstanceState(outState);
        outState.putSerializable("selected_attach", attachInformation);
        outState.putBoolean("menu_visibility", isMenuVisible());
        outState.putBoolean("extra_dark_theme_in_mail", darkThemeEnabled);
        outState.putParcelable("extra_mail_header_info", headerInfo);
        outState.putParcelable("extra_header_info_state", headerInfoState);
        outState.putParcelable("extra_image_loader_state", imagePresenter.saveState());
        firstPlateDelegate.saveState(outState);
        secondPlateDelegate.saveState(outState);
        thirdPlateDelegate.saveState(outState);
        fourthPlateDelegate.saveState(outState);
        fifthPlateDelegate.saveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        state.onViewCreated(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onMessageContentLoaded(MailMessageContent messageContent, @Nullable BannersContent banners, @Nullable BannersContent filledBottomBanners) {
        this.messageContent = messageContent;

        final ConfigurationRepository configProvider = Locator.from(getContext()).locate(ConfigurationRepository.class);
        final boolean isAdsSettingEnabled = BaseSettingsActivity.isAdvertisingEnabled(getContext());
        final boolean adYandex = isAdsSettingEnabled && consentManager.isConsentGiven();
        bannersContent = dataManager == null ? null :
                configProvider.getConfiguration().isMailViewBannersEnabled() && adYandex ? banners : null;
        bottomBannersContent = adYandex ? filledBottomBanners : null;
        ampBodyPresent = getConfiguration().getAmpConfig().isEnabled() && messageContent != null && !TextUtils.isEmpty(messageContent.getAmpBody());

        if (webView != null) {
            webView.initBackground(getContext(), getDarkThemeEnabled());
        }
        updateOptionsMenu();
        applyState(State.LOADED_CONTENT_OK);
    }

    @Override
    public void showErrorMessage(int messageId, String... args) {
        String message = String.format(getResources().getString(messageId), args);
        AbstractErrorReporter.from(requireContext())
                .newBuilder()
                .setMessage(message)
                .show();
    }

    @Nullable
    public Attach findAttachByPartId(final String partId) {
        List<AttachableEntity> allAttaches = attachmentsAdapter.getAttachments();
        if (allAttaches == null) {
            return null;
        }
        log.d("Receipt view attachments size: " + allAttaches.size());
        for (int i = 0; i < allAttaches.size(); i++) {
            AttachableEntity attach = allAttaches.get(i);
            if (!(attach instanceof Attach)) {
                continue;
            }
            final Attach sourceAttach = (Attach) attach;
            if (sourceAttach.getPartId().equals(partId)) {
                return sourceAttach;
            }
        }
        return null;
    }

    /**
     * The folder dialog gets the editor factory, undo, the folder's grants, the current folder and
     * a constant folder id, and is added by tag.
     */
    public void showMoveToFolderDialog() {
        ResultReceiverDialog folderSelectDialog = FolderSelectDialog.newInstance(R.string.action_move_to_folder, createEditorFactory(), createUndoListener(), new MailsUndoStringProvider(1),
                new WaitForActionDialogComplereFactory(), FolderGrantsManager.getGrantsForFolder(getHeaderInfo().getFolderId()), getHeaderInfo().getFolderId(), 500014L);
        folderSelectDialog.setRequestCode(RequestCode.MOVE_DIALOG);
        getFragmentManager().beginTransaction().add(folderSelectDialog, "FOLDER_SELECTION_DIALOG").commitAllowingStateLoss();
        MailAppDependencies.analytics(getContext()).messageAction("Move", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    @Override
    public void showNotificationPromo() {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View rootView = layoutInflater.inflate(R.layout.notification_filter_promo, fromAddrBlockContainer, true);

        final View promoView = rootView.findViewById(R.id.notification_promo_view);

        promoView.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportContactNotificationClose();

                promoView.setVisibility(View.GONE);
                notificationPromoPlate.onCloseClicked();
            }
        });

        notificationPromoPlate.onShown();

        logContactNotificationView();
    }

    @Override
    public void shareAttachment(@NonNull final Uri uri, @Nullable final String contentType) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sharingIntent.setType(contentType);
        startActivitySafely(sharingIntent);
    }

    /**
     * The request code comes from the unsubscribe action for mail.
     */
    public void showUnsubscribeDialog() {
        final ResultReceiverDialog dialog = createConfirmDialog(createEditorFactory());
        dialog.setRequestCode(EntityAction.UNSUBSCRIBE.getCode(EntityAction.Entity.MAIL));
        getFragmentManager().beginTransaction().add(dialog, "UnsubscribeCompleteDialog").commitAllowingStateLoss();
        MailAppDependencies.analytics(getContext()).messageAction("Unsubscribe", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    @Override
    public void saveAttachment(@NonNull final String mimeType, @NonNull final String fileName) {
        startActivityForRequest(new FileBrowserIntentProcessorCompat().createSaveIntent(getContext(), fileName, mimeType), RequestCode.SAVE_ATTACHMENT);
        getActivity().overridePendingTransition(R.anim.open_up_activity, R.anim.close_up_activity);
    }

    @Override
    public void onAttachLinksLoaded(@Nullable final Collection<AttachLink> attachLinks) {
        setAttachLinks(attachLinks);
        updateAttachmentsList();
    }

    @Override
    public void showMoveCompleteDialog() {
        final UndoPreparedListener undoListener = createUndoListener().getForFolder(500017L);
        final EditorFactory editorFactory = createEditorFactory();
        final MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);

        final WaitForActionDialogComplereFactory dialogFactory = new WaitForActionDialogComplereFactory();
        final ResultReceiverDialog dialog = dialogFactory
                .createMoveCompleteDialog(0L, editorFactory, undoStringProvider, undoListener);
        dialog.setRequestCode(RequestCode.MOVE_MAIL);
        getFragmentManager().beginTransaction().add(dialog, "MoveCompleteDialog").commitAllowingStateLoss();
    }

    @Override
    public void viewAttachment(@NonNull final Uri uri, @Nullable final String contentType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(toContentUri(uri), contentType);
        startActivitySafely(intent);
    }

    @Override
    public void openAttachmentByPartId(final @NotNull String partId) {
        final Attach attach = findAttachByPartId(partId);
        if (attach == null) {
            log.w("Attach is null!! Part ID = " + partId);
            return;
        }
        openAttach(attach, 0);
    }

    @Override
    public void enableImageLoading() {
        if (progressBar != null) {
            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);
            set.connect(R.id.progress_bar, ConstraintSet.TOP, R.id.gray_line_divider3, ConstraintSet.BOTTOM);
            set.applyTo(constraintLayout);
            progressBar.setVisibility(View.GONE);
        }
        if (webView != null) {
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setBlockNetworkImage(false);
        }
        showImages = true;
    }

    @Override
    public void handleActivityResult(RequestCode code, int resultCode, Intent data) {
        if (code == RequestCode.GOOGLE_PAY) {
            paymentPlatesDelegate.onActivityResult(resultCode, data);
            return;
        } else {
            if (resultCode == Activity.RESULT_CANCELED) {
                switch (code) {
                    case ADD_CONTACT:
                        viewModel.onContactNotAdded(getMailMessageContent().getFrom());
                        break;
                    case CONTACT_INFO:
                        onContactInfoClosed();
                        break;
                    case SAVE_TO_CLOUD:
                    case SAVE_ATTACHMENTS_TO_CLOUD:
                        if (data != null && data.getBooleanExtra("retry", false)) {
                            showSaveToCloudError();
                        }
                        break;
                    case CHANGE_CATEGORY_WITH_FILTER:
                        applyTransactionCategory(data, false);
                        break;
                    case ATTACHMENTS_ACTIVITY: {
                        boolean fragmentCloseRequired = data != null && data.getBooleanExtra("mail_deleted", false);
                        if (fragmentCloseRequired) {
                            AbstractErrorReporter.from(getContext())
                                    .newBuilder()
                                    .setMessageRes(R.string.unable_to_load_message)
                                    .show();
                            getActivity().onBackPressed();
                        }
                        break;
                    }
                }
            }
            if (resultCode == Activity.RESULT_OK) {
                switch (code) {
                    case ADD_CONTACT:
                        onAddContactSuccess();
                        break;
                    case CANCEL_TRANSACTION:
                        String transactionId = data.getStringExtra("extra_tr_id");
                        cancelMoneyTransactionProcessor.cancelTransaction(attachmentsAdapter, transactionId);
                        break;
                    case CHANGE_CATEGORY_WITH_FILTER:
                        applyTransactionCategory(data, true);
                        break;
                    case CONTEXT_MENU:
                        final WebViewMenu.Item menuItem = WebViewMenu.getSelectedItem(data);
                        onWebMenuItemClick(menuItem);
                        break;
                    case SAVE_ATTACHMENT:
                        new FileBrowserIntentProcessorCompat().handleResult(data, this);
                        break;
                    case LETTER_REMINDER:
                        letterReminderDelegate.onReminderResult(data);
                        break;
                    case UNSUBSCRIBE_MAIL:
                        updateFooter();
                        break;
                    case GET_CLOUD_PATH_FOR_ONE_ATTACH:
                        CloudFolderChooserFeature chooserFeature = Features.Companion.get(CloudFolderChooserFeature.class);
                        String path = chooserFeature != null ?
                                chooserFeature.getSelectedPath(data) : getString(R.string.cloud_folder_to_save);
                        saveAttachToCloud(path,
                                (Attach) data.getSerializableExtra("EXTRA.HIDDEN.ATTACH"));
                        break;
                    case GET_CLOUD_PATH_FOR_ATTACHES:
                        CloudFolderChooserFeature feature = Features.Companion.get(CloudFolderChooserFeature.class);
                        String chosenPath = feature != null ?
                                feature.getSelectedPath(data) : getString(R.string.cloud_folder_to_save);
                        saveAllAttachmentsToCloud(chosenPath);
                        break;
                    case MOVE_MAIL: {
                        if (data != null) {
                            final long folderSelect = data.getLongExtra("extra_folder_to", -1L);
                            if (folderSelect > -1L) {
                                MoveToAnalyticsManager.onMovedToFolder(requireContext(), folderSelect);
                            }
                        }
                        break;
                    }
                }
            }
        }
        super.handleActivityResult(code, resultCode, data);
        handleResultIntent(data);
    }

    @Override
    public void updateCategoryHeader() {
        Configuration.CategoryChangeBehavior behavior = ConfigurationRepository.from(getMailApplication()).getConfiguration().getCategoryChangeBehavior();
        if (canChangeCategory()) {
            CategoryViewModel viewModel = getCategoryViewModel();
            boolean categoryAnnouncedToUser = false;
            switch (viewModel.getType()) {
                case NO_CATEGORY:
                    if (behavior.getNoCategoryViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE)) {
                        bindCategoryView(getChangeCategoryNotice(), R.drawable.ic_all_apps, getResources().getColor(R.color.icon_secondary),
                                R.string.add_mail_category, true, true,
                                getResources().getColor(R.color.contrast_primary), -1, -1);
                        categoryAnnouncedToUser = true;
                    } else {
                        addressBlockContainer.removeAllViews();
                    }
                    break;

                case METATHREAD:
                case TRANSACTION:
                    if (behavior.getCategoryViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE)) {
                        bindCategoryView(getChangeCategoryNotice(), viewModel.getIcon(), viewModel.getIconTintColor(), viewModel.getName(),
                                false, false, ContextCompat.getColor(requireContext(), R.color.text),
                                R.drawable.ic_arrow_down, getResources().getColor(R.color.icon_secondary));
                        categoryAnnouncedToUser = true;
                    } else {
                        addressBlockContainer.removeAllViews();
                    }
                    break;

                default:
                    throw new IllegalArgumentException("wrong cat");
            }
            if (categoryAnnouncedToUser && !viewModel.equals(categoryViewModel)) {
                sendCategoryAlertAnalytics();
            }
            categoryViewModel = viewModel;
        }
    }

    void refreshWebViewVisibility() {
        // Shows the WebView and hides the progress view; the attachment counter shows only with
        // attachments or money items.
        if (webView != null) {
            contentView.setVisibility(View.GONE);
            if (hasAttachMoney()) {
                attachCounterView.setVisibility(View.VISIBLE);
            } else {
                attachCounterView.setVisibility(View.GONE);
            }
            webView.setVisibility(View.VISIBLE);
        }
    }

    protected boolean onSwipeNavigate(boolean isNextPage) {
        webView.invalidate();
        // A visible hidden block is taken as the previous-page position. Swiping back collapses, and
        // swiping forward while the block is hidden expands. Any other combination returns false.
        // webView must be non-null.
        final boolean isPreviousPage = hiddenBlock.getVisibility() == View.VISIBLE;
        if (isPreviousPage && !isNextPage) {
            return viewHidingHelper.collapse();
        } else if (!isPreviousPage && isNextPage) {
            return viewHidingHelper.expand();
        }
        return false;
    }

    private void logContactNotificationView() {
        MailAppDependencies.analytics(getContext()).contactNotificationView();
    }

    @Override
    public void reloadContent() {
        try {
            renderContent(messageContent);
        } catch (RuntimeException e) {
            log.e("Web view init error on refresh content", e);
            onWebViewInitFailed();
        }
    }

    @Override
    public void onScriptsAppended(@NonNull String body) {
        if (messageContent == null) {
            MailAppDependencies.analytics(getMailApplication()).onMailViewAppendScriptsFinishedWithContentNull();
        }
        loadContentIntoWebView(body);
    }

    @Override
    public void openSecurityLink() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.security_letters_link)));
        startActivity(intent);
    }

    @Override
    public boolean canShowSmartPromo() {
        return getActivity() != null && letterView != null &&
                messageContent != null && notificationPromoPlate.shouldShow(messageContent.getId(), messageContent.isNewsletter());
    }

    private void initLoader() {
        // Loader id 7 is shared with restartLoader and isLoaderActive.
        getLoaderManager().initLoader(7, null, this);
    }

    private void restartLoader() {
        getLoaderManager().restartLoader(7, null, this);
    }

    public void onMarkAsImportantClicked() {
        // Without the grant only the notice shows; otherwise flips the header's flag.
        if (!hasGrant(GrantsEnum.MARK_AS_IMPORTANT)) {
            showActionDisabledNotification();
        } else if (headerInfo.isFlagged()) {
            unsetFlag();
        } else {
            setFlag();
        }
    }
    private void logContactTap() {
        MailAppDependencies.analytics(getContext()).messageAction("contactTap");
    }

    private boolean isAdAllowed(BannersContent bannersContent) {
        // The read-email screen decides whether the banners may show.
        return dataManager.getAdsManager().isBannerAllowed(AdsManager.Screen.READ_EMAIL, bannersContent);
    }

    private void logContactLongTap() {
        MailAppDependencies.analytics(getContext()).messageAction("contactLongTap");
    }

    private void logReplyWithoutSmartReply(boolean noMessages, boolean ignore) {
        MailAppDependencies.analytics(getContext()).replyWithoutSmartReply(isInSmartReplyStage(), noMessages, ignore);
    }

    private HeaderInfo buildHeaderInfo(MailMessageContent content) {
        // Fills a header from the content, using the stored header for missing fields.
        return HeaderInfoBuilder.build(content, headerInfo);
    }

    private Boolean isReplyPanelVisible() {
        // Top fragment with a visible ad container.
        return isTopFragment() && adContainer.getVisibility() == View.VISIBLE;
    }

    public void setPrintAdapter(PrintDocumentAdapter printAdapter) {
        // Wraps the new adapter and restarts the loader so it prints with it.
        pdfPrintAdapter = new PdfPrintAdapter(getActivity(), printAdapter);
        restartLoader();
    }

    public void toggleReadState() {
        // New mails are marked read, others unread, and the trusted delegate logs it.
        if (headerInfo.isNew()) {
            markRead();
            trustedMailDelegate.trackAction(TrustedAnalyticsType.MarkAsRead.INSTANCE, getMailMessageContent());
        } else {
            markUnread();
            trustedMailDelegate.trackAction(TrustedAnalyticsType.MarkAsUnread.INSTANCE, getMailMessageContent());
        }
    }

    @Override
    public void showPromoDialog() {
        if (isTopFragment()) {
            dialogPromoManager.show(this);
        }
    }

    private void setAttachLinks(Collection<AttachLink> links) {
        this.attachLinks = links;
    }
    private View overlayView;
    private boolean showImages;

    /**
     * Whether an overlay covers the message.
     */
    public boolean isOverlayShown() {
        // False when no overlay view exists.
        return overlayView != null && overlayView.getVisibility() == View.VISIBLE;
    }

    public void hideOverlay() {
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the message of the header again, asking for the folder password when the folder is
     * protected.
     */
    public void refresh() {
        if (headerInfo != null) {
            runAccessEvent(new GetMessageEvent(this, headerInfo, true));
        }
    }

    @Override
    public boolean isFooterAllowed() {
        return isTopFragment() && getMailMessageContent() != null;
    }

    /**
     * The text of the message body, without its markup; empty until the content has loaded.
     */
    @NonNull
    @Override
    public String getMessageText() {
        String body = messageContent != null ? messageContent.getFormattedBodyHtml() : null;
        return body == null ? "" : Html.fromHtml(body).toString();
    }

    /**
     * Starts an activity for a result like {@link #startActivityForRequest}; a missing handler or
     * a denied start shows an error message instead of throwing.
     */
    private void startActivityForResultSafely(Intent intent, RequestCode requestCode) {
        try {
            startActivityForRequest(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            AbstractErrorReporter.from(requireContext())
                    .newBuilder()
                    .setMessageRes(com.my.mail.R.string.application_unavailable_to_open_this_file)
                    .show();
        }
    }

    /**
     * Builds a fragment of the type the header's folder needs, with its arguments.
     */
    private static final class FragmentsFactory {

        @NonNull
        private static MailViewFragment createFragmentWithArgs(@NotNull HeaderInfo headerInfo, boolean isPrimary) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_mail_header_info", headerInfo);
            bundle.putBoolean("extra_is_primary_fragment", isPrimary);
            MailViewFragment fragment = createFragment(headerInfo);
            fragment.setArguments(bundle);
            return fragment;
        }

        @NonNull
        private static MailViewFragment createFragment(HeaderInfo headerInfo) {
            // The header's folder matching the constant gets the sent subclass.
            if (headerInfo != null && headerInfo.getFolderId() == 500000L) {
                return new MailViewSentFragment();
            }
            return new MailViewFragment();
        }

        @NonNull
        private static MailViewFragment createNonPrimaryFragment(@NotNull HeaderInfo headerInfo) {
            return createFragmentWithArgs(headerInfo, false);
        }
    }

    /**
     * A new list on each call, so LOADED_CONTENT_OK applies new mutations and
     * showProtectedFolderState removes new ones. The first argument to each constructor runs from
     * 5 down to 1.
     */
    private List<Mutation> createMutations() {
        return Arrays.asList(
                new PhishingViewMutation(5, this),
                new PlateInviteViewMutation(5, this),
                new PushPromoViewMutation(5, this),
                new ParentModeratePlateViewMutation(5, this),
                new TrustedMailsMutation(5, this),
                new MailCategoryFeedbackMutation(4, this),
                new ReceiptViewMutation(4, this),
                new AbandonedCartViewMutation(4, this),
                new FinesViewMutation(4, this),
                new MobilesPaymentViewMutation(4, this),
                new MonetaMutation(4, this),
                new TaxiMutation(3, this),
                new NotificationFilterPromoMutation(2, this),
                new CategoryViewMutation(1, this)
        );
    }

    private boolean isTopFragment() {
        // Identity check against the activity's current fragment.
        return getCurrentMailViewFragment() == this;
    }

    private void setAttachMoneyList(Collection<AttachMoney> attaches) {
        this.moneyAttaches = attaches;
    }

    private boolean canShowSmartReply() {
        // Needs the smart-reply section and a default reply.
        return isSmartReplyEnabled() && hasDefaultSmartReply;
    }

    private void reportMessageOptionMenuView() {
        MailAppDependencies.analytics(getMailApplication()).messageOptionMenuView();
    }

    private boolean hasGrant(GrantsEnum option) {
        // Needs headerInfo; grants come from its folder.
        return FolderGrantsManager.isGranted(getHeaderInfo().getFolderId(), option);
    }

    private void initMessageBanner() {
        // Created in createView; showAdBanner binds the footer banner to it.
        messageBannerHolder = new MessageBannerHolder(requireActivity());
    }

    private static boolean isSpecialFolderType(int folderType) {
        return folderType == 5 || folderType == 8;
    }

    private boolean isSpecialUrl(@NonNull String url) {
        return MailWebViewClient.SPECIAL_URL_PATTERN.matcher(url).matches();
    }

    private MailViewImagePresenter createImagePresenter(ImageLoaderModeManager manager, ContentImagesView presenter) {
        return new MailViewImagePresenterImpl(manager, presenter);
    }

    private static boolean hasValue(String source, int index) {
        // True when extractLinkPath finds an address.
        return extractLinkPath(source, index) != null;
    }

    private boolean isAtLeast(int requestType, int upperBound) {
        // True when the value is at least the bound.
        return requestType >= upperBound;
    }

    private boolean isFeatureEnabled() {
        return dataManager.hasFeature(MailFeature.MAIL_VIEW_FEATURE, getContext());
    }

    /**
     * Loads the HTML with the appended scripts.
     */
    private void appendScripts(String filePath) {
        loadHtmlContent(filePath);
    }

    private UndoListenerFabric createUndoListener() {
        return new UndoListenerMailViewFabric();
    }

    private void callAppendScripts(DataManager.Call stringCall) {
        // Passes appendScripts as the listener, so the result is loaded as HTML.
        stringCall.call((DataManager.AppendScriptsToMailBodyListener) this::appendScripts);
    }

    private void invalidateWebView() {
        getWebView().invalidate();
    }

    @Keep
    private boolean getDarkThemeEnabled() {
        return darkThemeEnabled;
    }

    private List getAdParamsKeys() {
        // The ad parameter keys only, as a new list.
        return new ArrayList<>(new AdParamsKeysResolver(requireContext()).resolve().keySet());
    }

    private void animateToolbar() {
        // Shows the toolbar, animated.
        toolBarAnimator.setToolbarVisibility(true, true);
    }

    @Keep
    private boolean isThreadEnabled() {
        return ThreadPreferenceActivity.isThreadsEnabled(getActivity(), getAccount());
    }

    private void updateViewModelOff(View view) {
        updateViewModel(false);
    }

    private void updateViewModelOn(View view) {
        updateViewModel(true);
    }

    private static LinearLayout.LayoutParams createLayoutParams() {
        // Wraps both sides; used for address and letter views.
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void reportFinesView() {
        MailAppDependencies.analytics(getMailApplication()).finesURLIdSigView();
    }

    public static MailViewFragment newInstanceForHeader(@NotNull HeaderInfo headerInfo) {
        // A fragment that is not primary, so its body waits until shown.
        return FragmentsFactory.createNonPrimaryFragment(headerInfo);
    }

    public static MailViewFragment newInstanceForHeaderPrimary(@NotNull HeaderInfo headerInfo, boolean isPrimary) {
        // The primary flag sets whether the body renders on load.
        return FragmentsFactory.createFragmentWithArgs(headerInfo, isPrimary);
    }

    private int getHeaderOption() {
        // 1 when the header option is off, 0 when on.
        return !getConfiguration().isHeaderOptionEnabled() ? 1 : 0;
    }

    private void reportContactNotificationClose() {
        MailAppDependencies.analytics(getContext()).contactNotificationAction("close");
    }

    private Context getMailApplication() {
        return mailApplication;
    }

    private boolean isLoaderActive() {
        // Checks whether loader 7 exists.
        return getLoaderManager().getLoader(7) != null;
    }

    private boolean isSmartReplyEnabled() {
        // Defined by the footer holding the smart-reply section, so it is false until
        // onSmartRepliesLoaded adds it.
        return footerConfiguration.contains(FooterSections.SMART_REPLY);
    }

    private AttachHolder createAttachHolder(int position, AttachInformation attach) {
        // Holder with preview data when the thumbnail is shown.
        return new AttachHolder(attach, buildPreviewInfoForPosition(attach, position), true);
    }

    private boolean isInSmartReplyStage() {
        // Needs the section and a content flag.
        return isSmartReplyEnabled() && messageContent != null && messageContent.isSmartReplyStage();
    }

    private boolean hasAttachMoney() {
        // True with any counted attachment or money item.
        return attachCount > 0 || !moneyAttaches.isEmpty();
    }

    private boolean shouldShowAttachMoney() {
        // Money items not hidden.
        return !moneyAttaches.isEmpty() && !attachmentsHidden;
    }

    protected int getHeaderLayoutRes() {
        return com.my.mail.R.layout.mailview_header_from_to;
    }

    @Override
    @NonNull
    public TransitionDetachableFactory createTransitionFactory() {
        return new TransitionDetachableFactory.MailViewFactory<>(getContext());
    }

    protected void updateActions() {
        // The view model updates actions for the folder.
        viewModel.updateActions(headerInfo.getFolderId(), new ActionBuilderImpl<>(getMailApplication(), dataManager));
    }

    protected void findAddrBlock() {
        addressLetterView = rootView.findViewById(com.my.mail.R.id.to_addr_block);
    }

    protected void findAddrTopDivider() {
        bottomContainer = rootView.findViewById(com.my.mail.R.id.to_addr_block_top_divider);
    }

    protected int getHiddenBlockLayoutRes() {
        return com.my.mail.R.layout.hidden_block_from_to;
    }

    protected LetterView getToAddrLetterView() {
        return addressLetterView;
    }

    protected View getToAddrDivider() {
        return bottomContainer;
    }

    protected View getBodyContainer() {
        return bodyContainer;
    }

    protected LetterView getLetterView() {
        return letterView;
    }

    @Override
    @Nullable
    public HeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    public long[] getFolderIds() {
        // Empty array without a header.
        return headerInfo == null ? new long[0] : new long[]{headerInfo.getFolderId()};
    }

    protected void updateFromField(HeaderInfo header) {
        updateLetterView(LetterViewType.FROM, header.getFrom());
    }

    public ViewGroup getAddrBlockContainer() {
        return addressBlockContainer;
    }

    public ViewGroup getRootContainer() {
        return rootView;
    }

    protected int getMessageContainerLayoutRes() {
        return R.layout.mailview_message_container;
    }

    public boolean isContentReady() {
        // True once content is set.
        return messageContent != null;
    }

    public boolean checkMessageReady() {
        // Needs content and no initialization error.
        return messageContent != null && state != State.INITIALIZATION_ERROR;
    }

    Pair<Boolean, String> getImagesLoadingState() {
        // The flag with the current policy name.
        return new Pair<>(showImages, createLoadingPolicyFactory().toString());
    }

    public boolean isNewsletter() {
        // False without a header.
        return headerInfo != null && headerInfo.isNewsletter();
    }

    public MailMessageContainer getMessageContainer() {
        return messageContainer;
    }

    public long getCurrentFolderId() {
        return getHeaderInfo().getFolderId();
    }

    public State getState() {
        return state;
    }

    public void resetReadDurability() {
        // Restarts the read duration.
        readDurabilityDelegate.reset();
    }

    @Override
    @NonNull
    public PushPromoViewDelegate getPushPromoDelegate() {
        return pushPromoDelegate;
    }

    @Override
    @NonNull
    public MailCategoryFeedbackViewDelegate getCategoryFeedbackDelegate() {
        return categoryFeedbackDelegate;
    }

    @Override
    @NonNull
    public TrustedMailViewDelegate getTrustedMailDelegate() {
        return trustedMailDelegate;
    }

    @Override
    @NonNull
    public MailCalendarInviteDelegate getCalendarInviteDelegate() {
        return calendarInviteDelegate;
    }

    @Override
    public void onMarkSpamClick() {
        showMarkSpamDialog();
    }

    @Override
    public void onDeleteClick() {
        onDeleteClicked();
    }

    @Override
    public void onUnsubscribeClick() {
        showUnsubscribeDialog();
    }

    @Override
    @Nullable
    public MailItemTransactionCategory getMailCategory() {
        return headerInfo != null ? headerInfo.getMailCategory() : null;
    }

    @Override
    public void onAddContactClick() {
        addContact();
    }

    @Override
    public void onLoadErrorState(boolean isLoadError) {
        setLoadError(isLoadError);
    }

    ImageLoaderModeManagerImpl.LoadingPolicyFactory createLoadingPolicyFactory() {
        // Policy from default preferences.
        return ImageLoaderModeManagerImpl.LoadingPolicyFactory.from(PreferenceManager.getDefaultSharedPreferences(getMailApplication()));
    }

    @Override
    public void onDatePickerChanged(boolean state) {
        DatePickerHelper.onPickerStateChanged(this, state);
    }

    @Override
    public void onTextChanged(String text) {

    }

    @Override
    public void onSubjectChanged(String subject) {

    }

    protected void updateLetterView(LetterViewType type, @Nullable String value) {
        // The view model resolves the addresses.
        viewModel.updateLetterView(type, value);
    }

    @Override
    @Nullable
    public MailMessageContent getMailMessageContent() {
        return messageContent;
    }

    @Override
    @NotNull
    public AbstractPlateDelegate getFirstPlateDelegate() {
        return firstPlateDelegate;
    }

    @Override
    @NotNull
    public AbstractPlateDelegate getFourthPlateDelegate() {
        return fourthPlateDelegate;
    }

    @Override
    @NotNull
    public AbstractPlateDelegate getSecondPlateDelegate() {
        return secondPlateDelegate;
    }

    @Override
    @NotNull
    public AbstractPlateDelegate getThirdPlateDelegate() {
        return thirdPlateDelegate;
    }

    @Override
    @Nullable
    public MailMessageContent getMessageContent() {
        return messageContent;
    }

    public void setHeaderInfoState(@NonNull HeaderInfoState headerInfoState) {
        this.headerInfoState = headerInfoState;
    }

    @Override
    @NotNull
    public String getMessageIdString() {
        return getMailMessageId();
    }

    @Override
    public long getFolderId() {
        // -1 when no header is set.
        return headerInfo != null ? headerInfo.getFolderId() : -1L;
    }

    @Override
    @Nullable
    public Long getFolderIdObject() {
        return headerInfo.getFolderId();
    }

    @Override
    @NotNull
    public String getAccountName() {
        return getAccount();
    }

    @Override
    public void addAddressView(@NotNull View view) {
        addressBlockContainer.addView(view);
    }

    @Override
    public void removeAddressView(@NotNull View view) {
        addressBlockContainer.removeView(view);
    }

    @Override
    public void refreshOptionsMenu() {
        // Posted so it runs on the main thread.
        mainHandler.post(() -> updateOptionsMenu());
    }

    @Override
    public void reportErrorCode(int errorCode) {
        AbstractErrorReporter.from(requireContext()).newBuilder().setMessageRes(errorCode).show();
    }

    @Override
    public void onAccessDenied() {
        applyState(State.ACCESS_DENIED);
    }

    @Override
    public void onSpamReportRequested() {
        showMarkSpamDialog();
    }

    @Override
    public void onRenderRequested() {
        renderMailBody();
    }

    @Override
    public void onContentUpdated() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshWebViewVisibility();
            }
        });
    }

    @Override
    public void saveAsRequested(@NotNull Uri attachUri) {
        // Runs the pending save-as target.
        saveAsActionConfiguration.invokeSaveAs(attachUri);
    }

    @Override
    public void onAttachmentPathSelected(@NotNull String filePath) {
        // Wraps the file path in a file uri first.
        saveAsActionConfiguration.invokeSaveAs(Uri.fromFile(new File(filePath)));
    }

    @Nullable
    protected View getLetterViewForType(@NonNull LetterViewType type) {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return handleBackPressed();
    }

    @Override
    public void onFileReady(@NonNull File file, String contentType) {
        Uri uri = MailFileProvider.getUri(getMailApplication(), file);
        viewAttachment(uri, contentType);
    }

    @Override
    @NonNull
    public HeaderInfoState getHeaderInfoState() {
        // A new state for the id when none was set.
        return headerInfoState != null ? headerInfoState : new HeaderInfoState(getMessageIdString(), false);
    }

    @NonNull
    public String getMailMessageId() {
        return headerInfo != null ? headerInfo.getMailMessageId() : "";
    }

    @Keep
    @NonNull
    public String getAccount() {
        return headerInfo != null ? headerInfo.getAccountName() : "";
    }

    @Override
    @NonNull
    public ParentModeratePlateViewDelegate getParentModerateDelegate() {
        return parentModerateDelegate;
    }

    @Override
    public void onAmpLoadingFailed() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onAmpLoadingError();
            }
        });
    }

    @Override
    public void restorePaymentState(@Nullable Bundle state) {
        paymentPlatesDelegate.restoreState(state);
    }

    public CategoryViewModel getCategoryViewModel() {
        // Built from the header each time.
        return CategoryViewModelConverter.convert(getHeaderInfo(), getMailApplication());
    }

    @Override
    public void onPaymentMethodSelected(@NotNull PaymentMethod paymentMethod, @Nullable Bundle data) {
        paymentPlatesDelegate.onPaymentMethodSelected(paymentMethod, data);
    }

    @Override
    public void onPaymentSucceeded() {
        paymentPlatesDelegate.onPaymentSucceeded();
    }

    @Override
    public void onPaymentFailed() {
        paymentPlatesDelegate.onPaymentFailed();
    }

    @Override
    @Nullable
    public PromoteMenuHelper.ToolbarActivity getToolbarActivity() {
        return (PromoteMenuHelper.ToolbarActivity) getActivity();
    }

    protected WebView getWebView() {
        return webView;
    }
    private boolean stateFlag;
    private View secondaryView;

    @Override
    @NonNull
    public PhishingViewDelegate getPhishingDelegate() {
        return phishingViewDelegate;
    }

    private LetterView ccAddressBlock;

    @Override
    public void showLoadingContent() {
        // Asks for LOADING_CONTENT.
        applyState(State.LOADING_CONTENT);
    }

    @Override
    public void showAccessDenied() {
        // Asks for ACCESS_DENIED.
        applyState(State.ACCESS_DENIED);
    }

    @Override
    public void onRefreshRequested() {
        refresh();
    }

    protected void updateViewModel(boolean isMessageInFolder) {
        // The header with the folder flag.
        viewModel.updateHeader(headerInfo, isMessageInFolder);
    }

    public void showErrorMessage(int errorRes) {
        AbstractErrorReporter.from(requireContext())
                .newBuilder()
                .setMessageRes(errorRes)
                .show();
    }

    public AnalyticsProvider getAnalyticsProvider() {
        return analyticsProvider;
    }

    /**
     * Each type locates its letter view on the fragment and binds it lazily when missing.
     */
    public enum LetterViewType {
        TO(R.string.mailbox_to) {
            @Override
            public void initView(MailViewFragment fragment) {
                if (getView(fragment) == null) {
                    fragment.findAddrBlock();
                }
            }

            @Override
            @Nullable
            public LetterView getView(MailViewFragment fragment) {
                return fragment.getToAddrLetterView();
            }
        }, FROM(R.string.mailbox_from) {
            @Override
            public void initView(MailViewFragment fragment) {
                if (getView(fragment) == null) {
                    fragment.bindFromAddressBlock();
                }
            }

            @Override
            @Nullable
            public LetterView getView(MailViewFragment fragment) {
                return fragment.getLetterView();
            }
        }, CC(R.string.mailbox_cc) {
            @Override
            public void initView(MailViewFragment fragment) {
                if (getView(fragment) == null) {
                    fragment.bindCcAddressBlock();
                }
            }

            @Override
            @Nullable
            public LetterView getView(MailViewFragment fragment) {
                return fragment.getCcAddressBlock();
            }
        };

        @StringRes
        private final int mLabelRes;

        LetterViewType(@StringRes int labelRes) {
            mLabelRes = labelRes;
        }

        @StringRes
        int getLabelRes() {
            return mLabelRes;
        }

        public abstract void initView(MailViewFragment fragment);

        @Nullable
        public abstract LetterView getView(MailViewFragment fragment);

    }

    @Override
    public void onActionModeFinished() {
        // Toolbar hidden, so the padding is reset.
        updateContentPadding(false);
    }


    @Override
    public void onActionModeStarted() {
        // Action mode shows the toolbar, so padding grows.
        updateContentPadding(true);
    }

    /**
     * A target for the picked save location.
     */
    private interface SaveAsCallback {
        void save(Uri uri);
    }

    /**
     * Saves one attachment of this mail to the uri.
     */
    private class AttachSaveAsCallback implements SaveAsCallback {
        private final AttachInformation attachInformation;

        AttachSaveAsCallback(AttachInformation attachInformation) {
            this.attachInformation = attachInformation;
        }

        @Override
        public void save(Uri uri) {
            viewModel.saveAttachments(
                Collections.singletonList(attachInformation),
                messageContent.getId(),
                from,
                uri
            );
        }
    }

    /**
     * Saves a body image under attach.png.
     */
    private class BodyImageSaveAsCallback implements SaveAsCallback {
        private final String imageUrl;

        public BodyImageSaveAsCallback(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public void save(Uri uri) {
            viewModel.saveBodyImage(
                getHeaderInfo().getAccountName(),
                imageUrl,
                uri,
                "attach.png"
            );
        }
    }

    @Override
    public void onLoaderReset(Loader<String> loader) {
    }

    public boolean hasMultipleRecipients() {
        // More than one recipient.
        return getMailMessageContent() != null && getMailMessageContent().getRecipientsCount() > 1;
    }

    @Override
    public boolean isMessageReady() {
        return checkMessageReady();
    }

    @Override
    public void showMessageContent(@NonNull MailMessageContent content, @Nullable BannersContent topBanners,
            @Nullable BannersContent bottomBanners) {
        onMessageContentLoaded(content, topBanners, bottomBanners);
    }

    @Override
    @NotNull
    public TaxiDelegate getTaxiDelegate() {
        return taxiDelegate;
    }

    @Override
    public void onFileSaved(@NonNull File file, String text) {
        onFileSaved(MailFileProvider.getUri(getAppContext(), file), text);
    }

    protected LetterView getCcAddressBlock() {
        return ccAddressBlock;
    }

    protected View getCcAddressDivider() {
        return ccAddressDivider;
    }

    protected void bindFromAddressBlock() {
        letterView = rootView.findViewById(R.id.from_addr_block);
    }

    protected void bindCcAddressBlock() {
        ccAddressBlock = rootView.findViewById(R.id.cc_addr_block);
    }

    protected void bindCcAddressDivider() {
        ccAddressDivider = rootView.findViewById(R.id.cc_addr_block_top_divider);
    }

    @Override
    @NotNull
    public String getThreadId() {
        HeaderInfo info = headerInfo;
        return info == null ? "" : info.getThreadId();
    }

    @Override
    @NotNull
    public AbstractPlateDelegate getPlateDelegate() {
        return fifthPlateDelegate;
    }

    @Override
    public void onPaymentPlatesResult(@Nullable Bundle bundle) {
        paymentPlatesDelegate.handleResult(bundle);
    }

    public void addPlateView(View view) {
        ViewGroup rootView = this.rootView;
        // goes right after the DKIM plate when that one is already shown
        rootView.addView(view, dkimDelegate.isPlateAdded(rootView) ? 1 : 0);
    }

    @Override
    public void onTranslateRequested(@NonNull String text) {
        // Translated text loads through the scripts path.
        loadTranslation(text);
    }

    @Override
    public void onRetryLoading() {
        // Asks for LOADING_CONTENT.
        showLoadingContent();
    }

    public DeepFastReply getDeepFastReply() {
        return deepFastReply;
    }

    /**
     * Bottom ads go into the footer. A default banner puts its divider on top, and big banners are
     * made transparent.
     */
    private class BottomAdBlockProvider implements ReadEmailAdAdapter.AdHostProvider {

        private final int bottomPadding;

        BottomAdBlockProvider() {
            bottomPadding = getResources().getDimensionPixelSize(R.dimen.bottom_banner_vertical_padding);
        }

        @Override
        public void attachHolder(ReadEmailAdAdapter.BannerType type, BannersAdapterOld.StaticBannerHolder holder) {
            if (type == ReadEmailAdAdapter.BannerType.DEFAULT_BANNER) {
                MailsBannerView view = holder.holderView.findViewById(R.id.item_view_base_internal);
                view.setDividerAlignment(AbstractMailsItemView.DividerAlignment.TOP);
            } else if (type == ReadEmailAdAdapter.BannerType.BIG_GOOGLE_BANNER
                || type == ReadEmailAdAdapter.BannerType.BIG_RB_BANNER
                || type == ReadEmailAdAdapter.BannerType.BIG_MY_TARGET_BANNER) {
                holder.holderView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            }
        }

        @Override
        public void bindArbiter(BannerArbiterBinder binder) {
            scrollRegistry.register(
                ScrollRegistry.Position.BOTTOM_AD_BLOCK,
                new BottomBarAdBlockScrollListener(getContext(), AdLocation.Type.MESSAGEBELOW, binder)
            );
        }

        @Override
        public void setActiveHolder(BannersAdapterOld.StaticBannerHolder holder) {
            footerConfiguration.addFooter(holder.holderView, FooterSections.BOTTOM_AD_BAR);
            footerConfiguration.setFooterPadding(getReplyMenuHeight());
        }

        @Override
        public void detachHolder() {
            footerConfiguration.removeFooter(FooterSections.BOTTOM_AD_BAR);
        }

        @Override
        public boolean isBannerAvailable() {
            return MailViewFragment.this.isAdded();
        }

        @Override
        public OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> getClickListener() {
            return new OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction>() {
                @Override
                public void onItemClick(BannersAdapterOld.BannerHolder holder, TrackAction trackAction) {
                    openBannerAd((BannersAdapterOld.StaticBannerHolder) holder, AdLocation.Type.MESSAGEBELOW);
                }
            };
        }
    }

    /**
     * Top ads replace the ad container's views and show it.
     */
    private class TopAdBlockProvider implements ReadEmailAdAdapter.AdHostProvider {

        @Override
        public void attachHolder(ReadEmailAdAdapter.BannerType type, BannersAdapterOld.StaticBannerHolder holder) {
        }

        @Override
        public void bindArbiter(BannerArbiterBinder binder) {
            scrollRegistry.register(
                ScrollRegistry.Position.TOP_AD_BLOCK,
                new TopBarAdBlockScrollListener(getContext(), AdLocation.Type.MSG_BODY, binder)
            );
        }

        @Override
        public void setActiveHolder(BannersAdapterOld.StaticBannerHolder holder) {
            adContainer.removeAllViews();
            holder.holderView.setLayoutParams(createLayoutParams());
            adContainer.addView(holder.holderView);
            adContainer.setVisibility(View.VISIBLE);
        }

        private ViewGroup.LayoutParams createLayoutParams() {
            return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }

        @Override
        public void detachHolder() {
            adContainer.removeAllViews();
        }

        @Override
        public boolean isBannerAvailable() {
            return MailViewFragment.this.isAdded();
        }

        @Override
        public OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> getClickListener() {
            return new OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction>() {
                @Override
                public void onItemClick(BannersAdapterOld.BannerHolder holder, TrackAction trackAction) {
                    onBannerClick((BannersAdapterOld.StaticBannerHolder) holder);
                }
            };
        }
    }

    @Override
    public void onDateTimeSelected(Date fullDateTime, Date date, String timeString) {
        // The date becomes the reminder time.
        letterReminderDelegate.setReminderTime(date.getTime());
    }

    /**
     * Does nothing for every event, so it can stand in where a callback is required but none
     * should react. It is used when the owner fragment does not implement
     * GetMessageEventCallback.
     */
    private static class GetMessageEventCallbackStub implements GetMessageEventCallback {
        @Override
        public void onLoadFailed() {
        }

        @Override
        public void onMessageContentLoaded(MailMessageContent messageContent, @Nullable BannersContent topBanners, @Nullable BannersContent bottomBanners) {
        }

        @Override
        public void showLoadingContent() {
        }

        @Override
        public void setLoadError(boolean isRetryPossible) {
        }
    }

    /**
     * Top banner rect is clamped to the header bottom and the container height. Example: bottom
     * 800, holder 200, height 1500 gives 600 to 800; height 500 gives 500 to 500.
     */
    private class TopBarAdBlockScrollListener extends AdBlockScrollListener {

        TopBarAdBlockScrollListener(Context context, AdLocation.Type location, BannerArbiterBinder binder) {
            super(context, location, binder);
        }

        @Override
        void computeBannerRect(BannersAdapterOld.BannerHolder holder, RectF containerRect) {
            int scrollY = messageContainer.getHeight();
            containerRect.set(
                rootView.getLeft(),
                Math.max(0, Math.min(rootView.getBottom() - holder.itemView.getHeight(), scrollY)),
                rootView.getRight(),
                Math.max(0, Math.min(rootView.getBottom(), scrollY))
            );
        }
    }

    /**
     * Bottom banner bounds come from the footer.
     */
    private class BottomBarAdBlockScrollListener extends AdBlockScrollListener {

        BottomBarAdBlockScrollListener(Context context, AdLocation.Type location, BannerArbiterBinder binder) {
            super(context, location, binder);
        }

        @Override
        void computeBannerRect(BannersAdapterOld.BannerHolder holder, RectF containerRect) {
            footerConfiguration.getBounds(holder.itemView, containerRect);
        }
    }

    /**
     * Loads the full body of one header, asking for formatted HTML and AMP. Outcomes are wrapped
     * in serializable runnables handed to handleAction and run against the owner through
     * getFragmentAsInterface. Owners that are not callbacks get a no-op stub.
     */
    @LogConfig(logLevel = Level.D, logTag = "GetMessageEvent")
    public static class GetMessageEvent extends TransitionAccessEvent<AbstractAccessFragment,
            GetMessageEventCallback, DataManager.OnGetMessageCompleteListener> {
        private static final long serialVersionUID = 9074578488588399815L;

        private static final Log LOG = Log.getLog(GetMessageEvent.class);
        private final HeaderInfo mHeaderInfo;
        private final boolean mShowPasswordDialog;

        private class OnGetMessageStartedPending implements TransitionAccessEvent.SerializableRunnable {
            private static final long serialVersionUID = 2237817037150862987L;

            @Override
            public void run() {
                getFragmentAsInterface(getOwner()).showLoadingContent();
            }
        }

        private class OnGetMessageErrorPending implements TransitionAccessEvent.SerializableRunnable {
            private static final long serialVersionUID = -4970961458129144187L;

            private boolean mIsRetryPossible;

            OnGetMessageErrorPending(boolean isRetryPossible) {
                mIsRetryPossible = isRetryPossible;
            }

            @Override
            public void run() {
                getFragmentAsInterface(getOwner()).setLoadError(mIsRetryPossible);
                onEventComplete();
            }
        }

        private class OnFolderAccessDeniedPending implements TransitionAccessEvent.SerializableRunnable {
            private static final long serialVersionUID = 2828645178678382091L;

            @Override
            public void run() {
                getFragmentAsInterface(getOwner()).onLoadFailed();
            }
        }

        private class OnGetMessageSuccessPending implements TransitionAccessEvent.SerializableRunnable {
            private static final long serialVersionUID = -4970961458129144187L;
            private final MailMessageContent mMailMessageContent;
            @Nullable
            private final BannersContent mTopBannersContent;
            @Nullable
            private final BannersContent mBottomBannersContent;
            private transient Command<?, ?> cmd;

            OnGetMessageSuccessPending(@Nullable BannersContent topBannersContent,
                                       @Nullable BannersContent bottomBannersContent,
                                       MailMessageContent messageContent) {
                mMailMessageContent = messageContent;
                mTopBannersContent = topBannersContent;
                mBottomBannersContent = bottomBannersContent;
            }

            @Override
            public void run() {
                getFragmentAsInterface(getOwner()).onMessageContentLoaded(mMailMessageContent,
                        mTopBannersContent, mBottomBannersContent);
                onEventComplete();
            }
        }

        public GetMessageEvent(AbstractAccessFragment fragment, HeaderInfo headerInfo,
                               boolean showPasswordDialog) {
            super(fragment);
            mHeaderInfo = headerInfo;
            mShowPasswordDialog = showPasswordDialog;
        }

        @Override
        public void access(AccessCallBackHolder accessCallBack) throws AccessibilityException {
            // Reports loading after the request starts.
            DataManager dataManager = getDataManagerOrThrow();
            dataManager.loadMessageFullBody(accessCallBack, mHeaderInfo, RequestInitiator.MANUAL,
                    this, SelectMailContent.ContentType.FORMATTED_HTML, SelectMailContent.ContentType.AMP);
            handleAction(new OnGetMessageStartedPending());
        }

        @Override
        public void onFolderAccessDenied(AccessCallBack accessCallBack, MailBoxFolder folder) {
            if (mShowPasswordDialog) {
                super.onFolderAccessDenied(accessCallBack, folder);
            } else {
                handleAction(new OnFolderAccessDeniedPending());
                setLogicallyComplete(true);
            }
        }

        @NonNull
        @Override
        protected DataManager.OnGetMessageCompleteListener getCallHandler(@NonNull AbstractAccessFragment fragment) {
            return createCompleteListener();
        }

        @Override
        public GetMessageEventCallback getFragmentAsInterface(Fragment fragment) {
            return (fragment instanceof GetMessageEventCallback) ? (GetMessageEventCallback) fragment : new GetMessageEventCallbackStub();
        }

        private DataManager.OnGetMessageCompleteListener createCompleteListener() {
            // Each result is passed on only when the event is logically complete.
            return new DataManager.OnGetMessageCompleteListener() {
                @Override
                public void onMessageCompleted(boolean isRetryPossible) {
                    if (isLogicallyComplete()) {
                        handleAction(new OnGetMessageErrorPending(isRetryPossible));
                    }
                }

                @Override
                public void onMessageBannersLoaded(MailMessageContent content, BannersContent topBanner,
                                                   BannersContent bottomBanner) {
                    if (isLogicallyComplete()) {
                        handleAction(new OnGetMessageSuccessPending(topBanner, bottomBanner, content));
                    }
                }

            };
        }

        public HeaderInfo getHeaderInfo() {
            return mHeaderInfo;
        }

        @Override
        public void handle(DataManager.Call<DataManager.OnGetMessageCompleteListener> call) {
            call.call(createCompleteListener());
        }

        @Override
        public boolean onCancelled() {
            return true;
        }
    }
    private boolean isPrimaryFragment;


    /**
     * Scroll events sent to the listener. The scroll event fires when the scroll reaches the
     * content height. The smart-reply event fires when it reaches the content height minus the
     * footer height plus the smart-reply offset. Example: 2000 - (600 - 460) = 1860.
     */
    enum ScrollAnalyticEvent {
        MESSAGE_VIEW_SCROLL {
            @Override
            public void sendEventIfNeeded(int verticalOffsetDp, int smartReplyDistanceDp, MailViewFragment cleanState) {
                if (cleanState.analyticsEventListener != null &&
                        cleanState.isAtLeast(verticalOffsetDp,
                                smartReplyDistanceDp)) {
                    cleanState.analyticsEventListener.onAnalyticsEvent(
                            AnalyticEventId.MESSAGE_VIEW_SCROLL, new MessageViewScrollAnalyticEvent(),
                            cleanState.headerInfo.getMailMessageId());
                }
            }
        },
        MESSAGE_VIEW_SMART_REPLY_SHOWN {
            private boolean isBeyondThreshold(int verticalOffsetDp, int smartReplyDistanceDp, MailViewFragment cleanState) {
                return cleanState.isAtLeast(verticalOffsetDp, toSmartReplyOffset(smartReplyDistanceDp, cleanState));
            }

            private int toSmartReplyOffset(int distance, MailViewFragment cleanState) {
                return distance - (cleanState.footerConfiguration.getContainer().getHeight() - cleanState.getSmartReplyOffset());
            }

            @Override
            public void sendEventIfNeeded(int verticalOffsetDp, int smartReplyDistanceDp, MailViewFragment cleanState) {
                boolean isSmartReplyVisible = cleanState.analyticsEventListener != null && cleanState.isSmartReplyEnabled() && isBeyondThreshold(verticalOffsetDp, smartReplyDistanceDp, cleanState);
                if (isSmartReplyVisible) {
                    cleanState.analyticsEventListener.onAnalyticsEvent(AnalyticEventId.MESSAGE_VIEW_SMART_REPLY_SHOWN,
                            new SmartReplyShownAnalyticEvent(cleanState.isInSmartReplyStage(), cleanState.canShowSmartReply()),
                            cleanState.headerInfo.getMailMessageId());
                }
            }
        };

        public abstract void sendEventIfNeeded(int verticalOffsetDp, int smartReplyDistanceDp, MailViewFragment cleanState);
    }

    /**
     * Weak reference so the client does not keep the fragment. Finishing a page makes a print
     * adapter, which restarts loader 7. print_logo.png is served from assets, and links are not
     * overridden.
     */
    private static class PdfPrintWebViewClient extends WebViewClient {

        private final WeakReference<MailViewFragment> fragmentRef;

        @Override
        public void onPageFinished(WebView view, String url) {
            log.d("PdfPrintWebViewClient onPageFinished");
            MailViewFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.setPrintAdapter(view.createPrintDocumentAdapter());
        }

        private PdfPrintWebViewClient(MailViewFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            try {
                if (url.endsWith("print_logo.png")) {
                    WebResourceResponse response = null;
                    try {
                        InputStream open = getPrintContext().getAssets().open("print_logo.png");
                        response = new WebResourceResponse("image/*", "UTF-8", open);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return response;
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            } finally {
            }
        }

        private Context getPrintContext() {
            MailViewFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return null;
            }
            return fragment.getMailApplication();
        }

        public void clearFragmentRef() {
            fragmentRef.clear();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

    /**
     * Target for save-to-cloud retry: a path, plus an attachment for one file.
     */
    private static class SaveToCloudArguments {

        @Nullable
        private final Attach attach;

        @NonNull
        private final String url;

        private SaveToCloudArguments(@NonNull String url, @Nullable Attach attach) {
            this.url = url;
            this.attach = attach;
        }

        public static SaveToCloudArguments forUrl(@NonNull String url) {
            return new SaveToCloudArguments(url, null);
        }

        public static SaveToCloudArguments forAttach(@NonNull String url, @NonNull Attach attach) {
            return new SaveToCloudArguments(url, attach);
        }

        @Nullable
        public Attach getAttach() {
            return attach;
        }

        @NonNull
        public String getUrl() {
            return url;
        }
    }

    /**
     * Fragment states. apply runs on entry, and the hooks get the lifecycle. The default
     * applyPendingState enters when resumed and otherwise parks the state.
     */
    public enum State {
        INITIALIZATION_STARTED {
            @Override
            void apply(MailViewFragment fragment) {

            }
        }, INITIALIZATION_FINISHED {

            @Override
            public void onViewCreated(MailViewFragment fragment) {
                // The base registers and observes first. Without a pending state or content it
                // asks for the header outside the folder and sets the buttons.
                super.onViewCreated(fragment);

                if (fragment.pendingState != null || fragment.messageContent != null) {
                    return;
                }
                fragment.updateViewModel(false);
                fragment.setActionButtonsEnabled(fragment.headerInfo.isComparableWithMailMessage());
            }

            @Override
            void apply(MailViewFragment fragment) {
                fragment.hideAccessDenied();
                fragment.refresh();
            }
        }, INITIALIZATION_ERROR {
            @Override
            void apply(MailViewFragment fragment) {

            }

            @Override
            public void applyPendingState(MailViewFragment fragment, State newState) {
                log.d("INITIALIZATION_ERROR, applyPendingState");
            }

            @Override
            public void onPause(MailViewFragment fragment) {
                log.d("INITIALIZATION_ERROR, onPause");
            }

            @Override
            public void onResume(MailViewFragment fragment) {
                log.d("INITIALIZATION_ERROR, onResume");
            }

            @Override
            public void onViewCreated(MailViewFragment fragment) {
                log.d("INITIALIZATION_ERROR, onViewCreated");
            }
        }, LOADING_CONTENT {

            @Override
            void apply(MailViewFragment fragment) {
                fragment.hideAccessDenied();
                fragment.showContentView();
            }
        }, LOADED_CONTENT_OK {

            @Override
            void apply(MailViewFragment fragment) {
                fragment.showContentView();
                if (fragment.messageContent != null) {
                    fragment.viewModel.updateSender(fragment.messageContent.getFrom());
                    if (!fragment.messageContent.getId().equals(fragment.headerInfo.getMailMessageId())) {
                        MailAppDependencies.analytics(fragment.getContext()).onMailViewSettingContentNull();
                        fragment.messageContent = null;
                    }
                }

                fragment.bottomLayout.setVisibility(View.VISIBLE);

                fragment.showDkimBanner();
                fragment.hideAccessDenied();

                fragment.showLoadedMessage();
                fragment.updateFooter();
                fragment.mailViewListener.onMailLoaded(fragment.headerInfo.getMailMessageId());
                fragment.toggleButton.setEnabled(true);
                fragment.startSmartReply();

                MutationKt.applyAll(fragment.createMutations());

                fragment.enterState(RENDERED);
                fragment.checkAutoTranslate();
            }
        }, RENDERED {
            @Override
            void apply(MailViewFragment fragment) {

            }
        }, LOAD_ERROR {
            @Override
            void apply(MailViewFragment fragment) {
                // The error view accompanies the placeholder when setLoadError reported an error.
                fragment.showPlaceholder(fragment.loadError);
            }
        }, ACCESS_DENIED {
            @Override
            void apply(MailViewFragment fragment) {
                fragment.showProtectedFolderState();
            }
        };

        public void applyPendingState(MailViewFragment fragment, State newState) {
            if (fragment.isResumed()) {
                fragment.enterState(newState);
            } else {
                fragment.pendingState = newState;
            }
        }

        abstract void apply(MailViewFragment fragment);

        public void onResume(MailViewFragment fragment) {
            // Updates actions and the toolbar, resumes the WebView only with content, and tells
            // the listener.
            fragment.updateActions();
            fragment.initToolbarAnimator();
            if (fragment.messageContent != null) {
                fragment.webView.onResume();
            }
            fragment.mailViewListener.onMailViewResumed();
        }

        public void onPause(MailViewFragment fragment) {
            // Pauses the WebView.
            fragment.webView.onPause();
        }

        public void onViewCreated(MailViewFragment fragment) {
            // Observes the header and registers the observer, reapplies LOADED_CONTENT_OK when
            // content exists, and clears a listed notification.
            fragment.observeHeader();
            fragment.dataManager.registerObserver(fragment.resourceObserver);
            if (fragment.messageContent != null) {
                fragment.applyState(LOADED_CONTENT_OK);
            }
            fragment.clearNotificationIfListed();
        }

    }
}
