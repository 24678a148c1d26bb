/*
 * Gathers every remote setting into one object. A Builder starts each value at a default, its
 * setters replace values one by one and return the builder, and build() hands the builder to the
 * private constructor, which copies each field across. The getters return those values, except
 * isCloudEnabled and getCloudAccountNames, which read through the CloudConfig. The nested classes
 * group the settings of single features, almost all in final fields; only AdConfig can still be
 * changed through setters. Lists, maps, dates and nested objects are held by reference, so a
 * Configuration shares them with its builder and with whoever passed them in.
 */
package ru.pelraro.config;

import java.util.Collections;
import java.util.List;

import ru.pelraro.logic.appupdates.AppUpdateRule;

/**
 * The app's remote configuration: what each feature may do. A value not set through the
 * {@link Builder} keeps its default, which leaves the feature off.
 */
public class Configuration {
    /**
     * Every field is final and set only by the constructor, from the Builder field of the same
     * name; a new setting needs a field here, a copy line in the constructor, a Builder field with
     * its default, a setter and a getter.
     */
    private final boolean senderFiltersEnabled;
    /**
     * These are objects rather than flags; the Builder gives each a disabled instance, so neither
     * is null unless null was set.
     */
    private final AppUpdateConfig appUpdateConfig;
    private final AdConfig adConfig;
    private final boolean refreshUserDataOnStart;
    private final boolean notificationFiltersEnabled;
    private final boolean syncEnabled;
    private final boolean golangUserDataEnabled;
    private final MessagesCacheSettings messagesCacheSettings;
    private final DarkoshaSettings darkoshaSettings;
    private final PlateConfig plateConfig;
    /**
     * Counted in minutes; unless the Builder was told otherwise it is 15, so a poll falls due
     * every 15 minutes, four an hour.
     */
    private final long localPushPollingIntervalMinutes;
    /**
     * The fully written java.util.List is the same type as the imported List that other fields
     * use.
     */
    private final java.util.List<PackageCheckerItem> packageCheckerItems;
    private final boolean radarsEnabled;
    private final boolean facebookAppCheckEnabled;
    private final LicenseAgreementConfig licenseAgreementConfig;
    private final boolean archiveFolderSupported;
    private final ChildRegConfig childRegConfig;
    private final CallerInfoConfig callerInfoConfig;
    private final VideocallConfig videocallConfig;
    private final MarusiaConfig marusiaConfig;
    private final boolean bannerRefreshEnabled;
    private final NewActionsConfig newActionsConfig;
    private final CloudConfig cloudConfig;
    private final CategoryChangeBehavior categoryChangeBehavior;
    private final boolean deeplinkSmartRepliesEnabled;
    /**
     * Set apart from deeplinkSmartRepliesEnabled; nothing here ties the list to that flag.
     */
    private final List<DeeplinkSmartReply> deeplinkSmartReplies;
    private final String spamConfirmationTitle;
    private final String spamConfirmationMessage;
    private final boolean removeAfterSpamDialogEnabled;
    private final boolean translateFeatureEnabled;
    /**
     * The three translate flags are independent, each false unless set; no code here makes
     * translateEnabled or translateLetterEnabled depend on translateFeatureEnabled.
     */
    private final boolean translateEnabled;
    private final boolean translateLetterEnabled;
    private final PhishingConfig phishingConfig;
    private final WebViewConfig webViewConfig;
    private final AmpConfig ampConfig;
    private final ParentModerateConfig parentModerateConfig;
    private final boolean mailViewBannersEnabled;
    private final boolean headerOptionEnabled;
    private final boolean accessAllowed;
    private final boolean vkidBindEmailPromoEnabled;

    /**
     * Reads each Builder field once, so later setter calls on the same builder do not reach this
     * object, while objects they both hold, such as AdConfig or the lists, stay the same
     * instances; none of the assignments reads another field, so their order does not matter.
     */
    private Configuration(Builder builder) {
        newActionsConfig = builder.newActionsConfig;
        cloudConfig = builder.cloudConfig;
        senderFiltersEnabled = builder.senderFiltersEnabled;
        appUpdateConfig = builder.appUpdateConfig;
        adConfig = builder.adConfig;
        refreshUserDataOnStart = builder.refreshUserDataOnStart;
        notificationFiltersEnabled = builder.notificationFiltersEnabled;
        syncEnabled = builder.syncEnabled;
        golangUserDataEnabled = builder.golangUserDataEnabled;
        messagesCacheSettings = builder.messagesCacheSettings;
        darkoshaSettings = builder.darkoshaSettings;
        plateConfig = builder.plateConfig;
        localPushPollingIntervalMinutes = builder.localPushPollingIntervalMinutes;
        packageCheckerItems = builder.packageCheckerItems;
        radarsEnabled = builder.radarsEnabled;
        facebookAppCheckEnabled = builder.facebookAppCheckEnabled;
        licenseAgreementConfig = builder.licenseAgreementConfig;
        archiveFolderSupported = builder.archiveFolderSupported;
        childRegConfig = builder.childRegConfig;
        callerInfoConfig = builder.callerInfoConfig;
        videocallConfig = builder.videocallConfig;
        marusiaConfig = builder.marusiaConfig;
        bannerRefreshEnabled = builder.bannerRefreshEnabled;
        categoryChangeBehavior = builder.categoryChangeBehavior;
        deeplinkSmartRepliesEnabled = builder.deeplinkSmartRepliesEnabled;
        deeplinkSmartReplies = builder.deeplinkSmartReplies;
        spamConfirmationTitle = builder.spamConfirmationTitle;
        spamConfirmationMessage = builder.spamConfirmationMessage;
        removeAfterSpamDialogEnabled = builder.removeAfterSpamDialogEnabled;
        translateFeatureEnabled = builder.translateFeatureEnabled;
        translateEnabled = builder.translateEnabled;
        translateLetterEnabled = builder.translateLetterEnabled;
        phishingConfig = builder.phishingConfig;
        webViewConfig = builder.webViewConfig;
        ampConfig = builder.ampConfig;
        parentModerateConfig = builder.parentModerateConfig;
        mailViewBannersEnabled = builder.mailViewBannersEnabled;
        headerOptionEnabled = builder.headerOptionEnabled;
        accessAllowed = builder.accessAllowed;
        vkidBindEmailPromoEnabled = builder.vkidBindEmailPromoEnabled;
    }

    /**
     * Whether notifications can be muted per sender.
     */
    public boolean isSenderFiltersEnabled() {
        return senderFiltersEnabled;
    }

    public AppUpdateConfig getAppUpdateConfig() {
        return appUpdateConfig;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    /**
     * Whether the user data of the account is loaded again once the configuration is there.
     */
    public boolean d0() {
        // Returns refreshUserDataOnStart, the field set through setRefreshUserDataOnStart; false
        // unless the builder set it.
        return refreshUserDataOnStart;
    }

    /**
     * Whether notifications can be muted per folder (local notification filters).
     */
    public boolean A0() {
        // Returns notificationFiltersEnabled, set through setNotificationFiltersEnabled; false by
        // default.
        return notificationFiltersEnabled;
    }

    /**
     * Whether folders are synchronized with the server.
     */
    public boolean t0() {
        // Returns syncEnabled, set through setSyncEnabled; false by default.
        return syncEnabled;
    }

    /**
     * Whether the user data is loaded from the newer user data service.
     */
    public boolean isGolangUserDataEnabled() {
        return golangUserDataEnabled;
    }

    /**
     * Minutes between two polls of the server for new mail to notify of, without push.
     */
    public long getLocalPushPollingIntervalMinutes() {
        // 15 by default; the value is stored as given, with no bounds, so a 0 or a negative number
        // from the builder reaches callers unchanged.
        return localPushPollingIntervalMinutes;
    }

    /**
     * The apps whose installation the app checks and reports; none unless the configuration names them.
     */
    public java.util.List<PackageCheckerItem> getPackageCheckerItems() {
        // By default the empty list from Collections.emptyList(), which cannot be added to; a list
        // given to setPackageCheckerItems is the caller's own instance.
        return packageCheckerItems;
    }

    /**
     * Whether the app uploads its radar logs (internal diagnostics); off unless the configuration says.
     */
    public boolean isRadarsEnabled() {
        return radarsEnabled;
    }

    /**
     * Whether Facebook banners are shown only while the Facebook app is installed.
     */
    public boolean isFacebookAppCheckEnabled() {
        return facebookAppCheckEnabled;
    }

    public MessagesCacheSettings getMessagesCacheSettings() {
        // With the default Builder this holds DEFAULT_STORED_DAYS until setMessagesCacheSettings
        // replaces it.
        return messagesCacheSettings;
    }

    public DarkoshaSettings getDarkoshaSettings() {
        return darkoshaSettings;
    }

    public PlateConfig getPlateConfig() {
        return plateConfig;
    }

    public LicenseAgreementConfig getLicenseAgreementConfig() {
        // The default is a Date of 0 milliseconds and two empty strings, so its getters return
        // null only if null was passed in.
        return licenseAgreementConfig;
    }

    /**
     * Whether the account has an archive folder that mails can be moved to.
     */
    public boolean isArchiveFolderSupported() {
        return archiveFolderSupported;
    }

    public ChildRegConfig getChildRegConfig() {
        return childRegConfig;
    }

    public CallerInfoConfig getCallerInfoConfig() {
        return callerInfoConfig;
    }

    public VideocallConfig getVideocallConfig() {
        return videocallConfig;
    }

    /**
     * Whether the myTarget banners of the mail list load a new ad each time the list is set up
     * again.
     */
    public boolean isBannerRefreshEnabled() {
        return bannerRefreshEnabled;
    }

    public MarusiaConfig getMarusiaConfig() {
        return marusiaConfig;
    }

    public NewActionsConfig getNewActionsConfig() {
        return newActionsConfig;
    }

    /**
     * Whether the accounts drawer shows the cloud storage section.
     */
    public boolean isCloudEnabled() {
        // Delegates to cloudConfig.isEnabled(), so the CloudConfig given to the builder must not
        // be null; with the default it returns false.
        return cloudConfig.isEnabled();
    }

    public List<String> getCloudAccountNames() {
        // Returns the CloudConfig's own list, not a copy; empty by default.
        return cloudConfig.getAccountNames();
    }

    /**
     * How the read screen offers to change a mail's category: as a plate over the mail, from the menu, or both.
     */
    public CategoryChangeBehavior getCategoryChangeBehavior() {
        // Both lists are empty by default.
        return categoryChangeBehavior;
    }

    /**
     * Whether a mail from a sender of a configured service offers a reply that opens the service instead.
     */
    public boolean isDeeplinkSmartRepliesEnabled() {
        return deeplinkSmartRepliesEnabled;
    }

    /**
     * The services whose mails offer a deeplink reply, in the order they are matched.
     */
    public List<DeeplinkSmartReply> getDeeplinkSmartReplies() {
        // The list keeps the order given to setDeeplinkSmartReplies; it is empty by default and
        // set independently of isDeeplinkSmartRepliesEnabled.
        return deeplinkSmartReplies;
    }

    /**
     * The title of the question asked before mails are removed after being marked as spam.
     */
    public String getSpamConfirmationTitle() {
        // An empty string by default rather than null, as is getSpamConfirmationMessage.
        return spamConfirmationTitle;
    }

    /**
     * The text of the question asked before mails are removed after being marked as spam.
     */
    public String getSpamConfirmationMessage() {
        return spamConfirmationMessage;
    }

    /**
     * Whether the user is offered to remove the newsletters of a sender marked as spam or unsubscribed from.
     */
    public boolean isRemoveAfterSpamDialogEnabled() {
        return removeAfterSpamDialogEnabled;
    }

    /**
     * Whether mails can be translated at all.
     */
    public boolean isTranslateFeatureEnabled() {
        return translateFeatureEnabled;
    }

    /**
     * Whether mails in a foreign language are offered a translation when they are opened.
     */
    public boolean isTranslateEnabled() {
        return translateEnabled;
    }

    /**
     * Whether the read screen's menu offers to translate the mail.
     */
    public boolean isTranslateLetterEnabled() {
        return translateLetterEnabled;
    }

    /**
     * Whether the portal offers to bind the mailbox to a VK ID ("vkid_bind_email_promo").
     */
    public boolean isVkidBindEmailPromoEnabled() {
        return vkidBindEmailPromoEnabled;
    }

    public PhishingConfig getPhishingConfig() {
        // Disabled in the default Builder.
        return phishingConfig;
    }

    public WebViewConfig getWebViewConfig() {
        // By default its EventsSettings hold an empty event list.
        return webViewConfig;
    }

    public AmpConfig getAmpConfig() {
        return ampConfig;
    }

    public ParentModerateConfig getParentModerateConfig() {
        // By default its Settings hold an empty help address.
        return parentModerateConfig;
    }

    /**
     * Whether the read screen shows the banner over the mail.
     */
    public boolean isMailViewBannersEnabled() {
        return mailViewBannersEnabled;
    }

    /**
     * Whether the read screen shows the options of the mail's header.
     */
    public boolean isHeaderOptionEnabled() {
        return headerOptionEnabled;
    }

    /**
     * Whether the read screen may use the address book to offer adding the sender to the contacts.
     */
    public boolean isAccessAllowed() {
        return accessAllowed;
    }

    /**
     * Gives what the two delegating getters leave out, such as isSaveFolderChooserEnabled, which
     * is false by default.
     */
    public CloudConfig getCloudConfig() {
        return cloudConfig;
    }

    /**
     * Each Builder creates its own default objects in its field initializers, so two builders
     * never share defaults, but one builder passes the same objects to every Configuration it
     * builds.
     */
    public static class Builder {
        private boolean senderFiltersEnabled;
        /**
         * Disabled, through the one-argument constructor, which adds an empty rule list.
         */
        private AppUpdateConfig appUpdateConfig = new AppUpdateConfig(false);
        /**
         * All three ad flags off; the three-argument constructor also gives configTtl -1, an empty
         * compared-types list and cacheTtlMinutes 0, along with newDesign false and the default
         * design and multiformat settings.
         */
        private AdConfig adConfig = new AdConfig(false, false, false);
        private boolean refreshUserDataOnStart;
        private boolean notificationFiltersEnabled;
        private boolean syncEnabled;
        private boolean golangUserDataEnabled;
        private long localPushPollingIntervalMinutes = 15;
        /**
         * An empty list that cannot be added to, kept until setPackageCheckerItems.
         */
        private java.util.List<PackageCheckerItem> packageCheckerItems = java.util.Collections.emptyList();
        private boolean radarsEnabled;
        private boolean facebookAppCheckEnabled;
        /**
         * Starts at DEFAULT_STORED_DAYS, 30 days.
         */
        private MessagesCacheSettings messagesCacheSettings = new MessagesCacheSettings(MessagesCacheSettings.DEFAULT_STORED_DAYS);
        private DarkoshaSettings darkoshaSettings = new DarkoshaSettings(new DarkoshaConfig());
        private PlateConfig plateConfig = new PlateConfig(false);
        /**
         * A Date of 0 milliseconds and empty addresses stand in place of null until
         * setLicenseAgreementConfig.
         */
        private LicenseAgreementConfig licenseAgreementConfig = new LicenseAgreementConfig(new java.util.Date(0), "", "");
        private boolean archiveFolderSupported;
        /**
         * An empty agreement address rather than null.
         */
        private ChildRegConfig childRegConfig = new ChildRegConfig("");
        /**
         * The caller information, the calls and the assistant configs each start disabled.
         */
        private CallerInfoConfig callerInfoConfig = new CallerInfoConfig(false);
        private VideocallConfig videocallConfig = new VideocallConfig(false);
        private MarusiaConfig marusiaConfig = new MarusiaConfig(false);
        private boolean bannerRefreshEnabled;
        /**
         * Contacts limit 0, task and event creation off, an empty map of portal actions that
         * cannot be added to, and a to-myself style with DEFAULT text and icon styles, a null
         * title key, the DEFAULT typeface and no icon.
         */
        private NewActionsConfig newActionsConfig = new NewActionsConfig(0, false, false,
                java.util.Collections.<String, NewActionsConfig.PortalActions>emptyMap(),
                new NewActionsConfig.EmailToMyselfStyle(NewActionsConfig.EmailToMyselfStyle.Style.DEFAULT, null,
                        NewActionsConfig.EmailToMyselfStyle.Typeface.DEFAULT, false, NewActionsConfig.EmailToMyselfStyle.Style.DEFAULT));
        /**
         * Disabled, with an empty name list and no folder chooser, so isCloudEnabled returns false
         * until setCloudConfig.
         */
        private CloudConfig cloudConfig = new CloudConfig(false, java.util.Collections.<String>emptyList(), false);
        /**
         * Empty lists both for mails with a category and for mails without one.
         */
        private CategoryChangeBehavior categoryChangeBehavior = new CategoryChangeBehavior(java.util.Collections.<CategoryChangeBehavior.ViewType>emptyList(), java.util.Collections.<CategoryChangeBehavior.ViewType>emptyList());
        private boolean deeplinkSmartRepliesEnabled;
        private List<DeeplinkSmartReply> deeplinkSmartReplies = java.util.Collections.<DeeplinkSmartReply>emptyList();
        /**
         * Both spam dialog texts start as empty strings, not null.
         */
        private String spamConfirmationTitle = "";
        private String spamConfirmationMessage = "";
        private boolean removeAfterSpamDialogEnabled;
        private boolean translateFeatureEnabled;
        private boolean translateEnabled;
        private boolean translateLetterEnabled;
        private boolean vkidBindEmailPromoEnabled;
        /**
         * Phishing warnings and AMP mails start disabled, the web view allows no event names, and
         * the parent moderation help address is empty.
         */
        private PhishingConfig phishingConfig = new PhishingConfig(false);
        private WebViewConfig webViewConfig = new WebViewConfig(new WebViewConfig.EventsSettings(java.util.Collections.<String>emptyList()));
        private AmpConfig ampConfig = new AmpConfig(false);
        private ParentModerateConfig parentModerateConfig = new ParentModerateConfig(new ParentModerateConfig.Settings(""));
        private boolean mailViewBannersEnabled;
        private boolean headerOptionEnabled;
        private boolean accessAllowed;

        /**
         * Every setter stores its argument as given, null included, and returns this, so calls
         * chain, e.g. new Builder().setSyncEnabled(true).setAdConfig(ad).build().
         */
        public Builder setNewActionsConfig(NewActionsConfig newActionsConfig) {
            this.newActionsConfig = newActionsConfig;
            return this;
        }

        /**
         * A null CloudConfig is stored as well, and isCloudEnabled and getCloudAccountNames of the
         * built Configuration then throw NullPointerException.
         */
        public Builder setCloudConfig(CloudConfig cloudConfig) {
            this.cloudConfig = cloudConfig;
            return this;
        }

        public Builder setBannerRefreshEnabled(boolean bannerRefreshEnabled) {
            this.bannerRefreshEnabled = bannerRefreshEnabled;
            return this;
        }

        public Builder setSenderFiltersEnabled(boolean senderFiltersEnabled) {
            this.senderFiltersEnabled = senderFiltersEnabled;
            return this;
        }

        public Builder setAppUpdateConfig(AppUpdateConfig appUpdateConfig) {
            this.appUpdateConfig = appUpdateConfig;
            return this;
        }

        public Builder setAdConfig(AdConfig adConfig) {
            this.adConfig = adConfig;
            return this;
        }

        /**
         * Read back through d0().
         */
        public Builder setRefreshUserDataOnStart(boolean refreshUserDataOnStart) {
            this.refreshUserDataOnStart = refreshUserDataOnStart;
            return this;
        }

        /**
         * Read back through A0().
         */
        public Builder setNotificationFiltersEnabled(boolean notificationFiltersEnabled) {
            this.notificationFiltersEnabled = notificationFiltersEnabled;
            return this;
        }

        /**
         * Read back through t0().
         */
        public Builder setSyncEnabled(boolean syncEnabled) {
            this.syncEnabled = syncEnabled;
            return this;
        }

        /**
         * Replaces the 15-minute default with any long, 0 and negative numbers included.
         */
        public Builder setLocalPushPollingIntervalMinutes(long localPushPollingIntervalMinutes) {
            this.localPushPollingIntervalMinutes = localPushPollingIntervalMinutes;
            return this;
        }

        public Builder setRadarsEnabled(boolean radarsEnabled) {
            this.radarsEnabled = radarsEnabled;
            return this;
        }

        /**
         * Keeps the caller's list itself, so later changes to it show through
         * getPackageCheckerItems.
         */
        public Builder setPackageCheckerItems(java.util.List<PackageCheckerItem> packageCheckerItems) {
            this.packageCheckerItems = packageCheckerItems;
            return this;
        }

        public Builder setFacebookAppCheckEnabled(boolean facebookAppCheckEnabled) {
            this.facebookAppCheckEnabled = facebookAppCheckEnabled;
            return this;
        }

        public Builder setGolangUserDataEnabled(boolean golangUserDataEnabled) {
            this.golangUserDataEnabled = golangUserDataEnabled;
            return this;
        }

        public Builder setMessagesCacheSettings(MessagesCacheSettings messagesCacheSettings) {
            this.messagesCacheSettings = messagesCacheSettings;
            return this;
        }

        public Builder setDarkoshaSettings(DarkoshaSettings darkoshaSettings) {
            this.darkoshaSettings = darkoshaSettings;
            return this;
        }

        public Builder setPlateConfig(PlateConfig plateConfig) {
            this.plateConfig = plateConfig;
            return this;
        }

        /**
         * The agreement's Date is kept as given, so changing that Date afterwards also changes the
         * built configuration.
         */
        public Builder setLicenseAgreementConfig(LicenseAgreementConfig licenseAgreementConfig) {
            this.licenseAgreementConfig = licenseAgreementConfig;
            return this;
        }

        public Builder setArchiveFolderSupported(boolean archiveFolderSupported) {
            this.archiveFolderSupported = archiveFolderSupported;
            return this;
        }

        public Builder setChildRegConfig(ChildRegConfig childRegConfig) {
            this.childRegConfig = childRegConfig;
            return this;
        }

        public Builder setCallerInfoConfig(CallerInfoConfig callerInfoConfig) {
            this.callerInfoConfig = callerInfoConfig;
            return this;
        }

        public Builder setVideocallConfig(VideocallConfig videocallConfig) {
            this.videocallConfig = videocallConfig;
            return this;
        }

        public Builder setMarusiaConfig(MarusiaConfig marusiaConfig) {
            this.marusiaConfig = marusiaConfig;
            return this;
        }

        public Builder setCategoryChangeBehavior(CategoryChangeBehavior categoryChangeBehavior) {
            this.categoryChangeBehavior = categoryChangeBehavior;
            return this;
        }

        /**
         * This flag and the list from setDeeplinkSmartReplies are independent; setting one leaves
         * the other at its default.
         */
        public Builder setDeeplinkSmartRepliesEnabled(boolean deeplinkSmartRepliesEnabled) {
            this.deeplinkSmartRepliesEnabled = deeplinkSmartRepliesEnabled;
            return this;
        }

        public Builder setDeeplinkSmartReplies(List<DeeplinkSmartReply> deeplinkSmartReplies) {
            this.deeplinkSmartReplies = deeplinkSmartReplies;
            return this;
        }

        public Builder setSpamConfirmationTitle(String spamConfirmationTitle) {
            this.spamConfirmationTitle = spamConfirmationTitle;
            return this;
        }

        public Builder setSpamConfirmationMessage(String spamConfirmationMessage) {
            this.spamConfirmationMessage = spamConfirmationMessage;
            return this;
        }

        public Builder setRemoveAfterSpamDialogEnabled(boolean removeAfterSpamDialogEnabled) {
            this.removeAfterSpamDialogEnabled = removeAfterSpamDialogEnabled;
            return this;
        }

        /**
         * Each translate setter touches only its own flag.
         */
        public Builder setTranslateFeatureEnabled(boolean translateFeatureEnabled) {
            this.translateFeatureEnabled = translateFeatureEnabled;
            return this;
        }

        public Builder setVkidBindEmailPromoEnabled(boolean vkidBindEmailPromoEnabled) {
            this.vkidBindEmailPromoEnabled = vkidBindEmailPromoEnabled;
            return this;
        }

        public Builder setTranslateEnabled(boolean translateEnabled) {
            this.translateEnabled = translateEnabled;
            return this;
        }

        public Builder setTranslateLetterEnabled(boolean translateLetterEnabled) {
            this.translateLetterEnabled = translateLetterEnabled;
            return this;
        }

        public Builder setPhishingConfig(PhishingConfig phishingConfig) {
            this.phishingConfig = phishingConfig;
            return this;
        }

        public Builder setWebViewConfig(WebViewConfig webViewConfig) {
            this.webViewConfig = webViewConfig;
            return this;
        }

        public Builder setAmpConfig(AmpConfig ampConfig) {
            this.ampConfig = ampConfig;
            return this;
        }

        public Builder setParentModerateConfig(ParentModerateConfig parentModerateConfig) {
            this.parentModerateConfig = parentModerateConfig;
            return this;
        }

        public Builder setMailViewBannersEnabled(boolean mailViewBannersEnabled) {
            this.mailViewBannersEnabled = mailViewBannersEnabled;
            return this;
        }

        public Builder setHeaderOptionEnabled(boolean headerOptionEnabled) {
            this.headerOptionEnabled = headerOptionEnabled;
            return this;
        }

        public Builder setAccessAllowed(boolean accessAllowed) {
            this.accessAllowed = accessAllowed;
            return this;
        }

        /**
         * Each call makes a new Configuration from the builder's current values; two calls in a
         * row give two objects that hold the same nested instances.
         */
        public Configuration build() {
            return new Configuration(this);
        }
    }

    /**
     * The license agreement in force: its version (the date it took effect) and the addresses of
     * its terms of use and privacy policy (empty for the built-in ones).
     */
    public static class LicenseAgreementConfig {
        /**
         * java.util.Date is mutable and held as given, and getAgreementDate returns the same
         * instance, so a change to it by any holder is seen by all of them.
         */
        private final java.util.Date agreementDate;
        private final String userAgreementUrl;
        private final String privacyPolicyUrl;

        public LicenseAgreementConfig(java.util.Date agreementDate, String userAgreementUrl, String privacyPolicyUrl) {
            this.agreementDate = agreementDate;
            this.userAgreementUrl = userAgreementUrl;
            this.privacyPolicyUrl = privacyPolicyUrl;
        }

        public java.util.Date getAgreementDate() {
            return agreementDate;
        }

        public String getUserAgreementUrl() {
            return userAgreementUrl;
        }

        public String getPrivacyPolicyUrl() {
            return privacyPolicyUrl;
        }
    }

    /**
     * Child account registration: the address of its agreement (empty for the built-in one).
     */
    public static class ChildRegConfig {
        private final String agreementUrl;

        public ChildRegConfig(String agreementUrl) {
            this.agreementUrl = agreementUrl;
        }

        public String getAgreementUrl() {
            return agreementUrl;
        }
    }

    /**
     * In-app updates.
     */
    public static class AppUpdateConfig {
        private final boolean enabled;
        private final List<AppUpdateRule> rules;

        public AppUpdateConfig(boolean enabled) {
            // Supplies Collections.emptyList(), which cannot be added to, so a config built this
            // way has no rules to try.
            this(enabled, Collections.<AppUpdateRule>emptyList());
        }

        /**
         * The rules are tried in this order; the first that applies wins.
         */
        public AppUpdateConfig(boolean enabled, List<AppUpdateRule> rules) {
            this.enabled = enabled;
            // The caller's list is held as given, not copied.
            this.rules = rules;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public List<AppUpdateRule> getRules() {
            return rules;
        }
    }

    /**
     * Ad loading: whether a cached myTarget ad may be shown, whether a further ad is preloaded, and
     * whether the ad data that comes with the ad config is used instead of loading the ad.
     */
    public static class AdConfig {
        /**
         * The first six fields are final and fixed by a constructor; newDesign, designConfig and
         * multiformatConfig can still change later, through setters that return this.
         */
        private final boolean bannerCacheEnabled;
        private final boolean preloadEnabled;
        private final boolean mytargetDataEnabled;
        private final int configTtl;
        private final java.util.List<String> comparedTypes;
        private final long cacheTtlMinutes;
        /**
         * A change made here reaches every Configuration that holds this AdConfig, since they
         * share the instance.
         */
        private boolean newDesign;
        /**
         * Default: design off, rating hidden, disclaimer duration 0.
         */
        private DesignConfig designConfig = new DesignConfig(false, false, 0);
        /**
         * Default: no call to action.
         */
        private MultiformatConfig multiformatConfig = new MultiformatConfig(false);


        public AdConfig(boolean bannerCacheEnabled, boolean preloadEnabled, boolean mytargetDataEnabled) {
            // For example, new AdConfig(true, false, false) gives getConfigTtl() -1, an empty
            // getComparedTypes() and getCacheTtlMinutes() 0.
            this(bannerCacheEnabled, preloadEnabled, mytargetDataEnabled, -1, java.util.Collections.emptyList(), 0);
        }

        /**
         * Also the folder banners config: its TTL in seconds (-1 for the config's own), the provider
         * types kept on reload, and how many minutes the cached config counts as fresh.
         */
        public AdConfig(boolean bannerCacheEnabled, boolean preloadEnabled, boolean mytargetDataEnabled,
                        int configTtl, java.util.List<String> comparedTypes, long cacheTtlMinutes) {
            this.bannerCacheEnabled = bannerCacheEnabled;
            this.preloadEnabled = preloadEnabled;
            this.mytargetDataEnabled = mytargetDataEnabled;
            this.configTtl = configTtl;
            this.comparedTypes = comparedTypes;
            this.cacheTtlMinutes = cacheTtlMinutes;
        }

        public int getConfigTtl() {
            return configTtl;
        }

        public java.util.List<String> getComparedTypes() {
            return comparedTypes;
        }

        public long getCacheTtlMinutes() {
            return cacheTtlMinutes;
        }

        public boolean isBannerCacheEnabled() {
            return bannerCacheEnabled;
        }

        public boolean isPreloadEnabled() {
            return preloadEnabled;
        }

        public boolean isMytargetDataEnabled() {
            return mytargetDataEnabled;
        }

        /**
         * Whether the list banners are drawn in the new design.
         */
        public boolean isNewDesign() {
            return newDesign;
        }

        /**
         * Setters return this so they chain, e.g. new AdConfig(a, b,
         * c).setNewDesign(true).setMultiformatConfig(m).
         */
        public AdConfig setNewDesign(boolean newDesign) {
            this.newDesign = newDesign;
            return this;
        }

        public DesignConfig getDesignConfig() {
            return designConfig;
        }

        public AdConfig setDesignConfig(DesignConfig designConfig) {
            this.designConfig = designConfig;
            return this;
        }

        public MultiformatConfig getMultiformatConfig() {
            return multiformatConfig;
        }

        public AdConfig setMultiformatConfig(MultiformatConfig multiformatConfig) {
            this.multiformatConfig = multiformatConfig;
            return this;
        }

        /**
         * How the list banners look in the new design: whether it is on, whether the ad's rating is
         * shown, and for how many seconds an ad's disclaimer is shown before the ad.
         */
        public static class DesignConfig {
            private final boolean enabled;
            private final boolean ratingEnabled;
            private final int disclaimerDuration;

            public DesignConfig(boolean enabled, boolean ratingEnabled, int disclaimerDuration) {
                this.enabled = enabled;
                this.ratingEnabled = ratingEnabled;
                this.disclaimerDuration = disclaimerDuration;
            }

            public boolean isEnabled() {
                return enabled;
            }

            public boolean isRatingEnabled() {
                return ratingEnabled;
            }

            public int getDisclaimerDuration() {
                return disclaimerDuration;
            }
        }

        /**
         * Whether the multiformat banners show the ad's call to action.
         */
        public static class MultiformatConfig {
            private final boolean ctaEnabled;

            public MultiformatConfig(boolean ctaEnabled) {
                this.ctaEnabled = ctaEnabled;
            }

            public boolean isCtaEnabled() {
                return ctaEnabled;
            }
        }
    }

    /**
     * How long mails are kept on the device.
     */
    public static class MessagesCacheSettings {
        /**
         * Kept when the configuration does not say.
         */
        public static final int DEFAULT_STORED_DAYS = 30;

        /**
         * Held as given, without checks; the default Builder passes DEFAULT_STORED_DAYS.
         */
        private final int storedDays;

        public MessagesCacheSettings(int storedDays) {
            this.storedDays = storedDays;
        }

        public int getStoredDays() {
            return storedDays;
        }
    }

    /**
     * The dark rendering of mail bodies.
     */
    public static class DarkoshaSettings {
        /**
         * Only wraps a DarkoshaConfig; the default Builder gives one from its no-argument
         * constructor.
         */
        private final DarkoshaConfig config;

        public DarkoshaSettings(DarkoshaConfig config) {
            this.config = config;
        }

        public DarkoshaConfig getConfig() {
            return config;
        }
    }

    /**
     * Plates over the mail list: whether the list shows its empty state and its plates through the
     * empty state delegate rather than through its decoration.
     */
    public static class PlateConfig {
        /**
         * False in the default Builder.
         */
        private final boolean enabled;

        public PlateConfig(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Caller identification: whether the app tells who is calling in a notification of its own.
     */
    public static class CallerInfoConfig {
        /**
         * False in the default Builder.
         */
        private final boolean enabled;

        public CallerInfoConfig(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Calls between users of the mail service: whether an incoming call rings on the device.
     */
    public static class VideocallConfig {
        /**
         * False in the default Builder.
         */
        private final boolean enabled;

        public VideocallConfig(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * The voice assistant: whether the app offers it.
     */
    public static class MarusiaConfig {
        /**
         * False in the default Builder.
         */
        private final boolean enabled;

        public MarusiaConfig(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * The "new" actions sheet: how many frequent contacts it lists, whether tasks and events may be
     * made from it, the actions each portal shows (their order and the highlighted one, counted
     * from 1) and how the "to myself" entry among the contacts looks.
     */
    public static class NewActionsConfig {
        /**
         * 0 in the default Builder.
         */
        private final int contactsLimit;
        private final boolean taskEnabled;
        private final boolean eventEnabled;
        /**
         * Keyed by portal name; by default an empty map that cannot be added to, so no portal has
         * actions.
         */
        private final java.util.Map<String, PortalActions> actionsByPortal;
        private final EmailToMyselfStyle emailToMyselfStyle;

        public NewActionsConfig(int contactsLimit, boolean taskEnabled, boolean eventEnabled,
                                java.util.Map<String, PortalActions> actionsByPortal, EmailToMyselfStyle emailToMyselfStyle) {
            this.contactsLimit = contactsLimit;
            this.taskEnabled = taskEnabled;
            this.eventEnabled = eventEnabled;
            this.actionsByPortal = actionsByPortal;
            this.emailToMyselfStyle = emailToMyselfStyle;
        }

        public int getContactsLimit() {
            return contactsLimit;
        }

        public boolean isTaskEnabled() {
            return taskEnabled;
        }

        public boolean isEventEnabled() {
            return eventEnabled;
        }

        /**
         * Returns the map itself, not a copy.
         */
        public java.util.Map<String, PortalActions> getActionsByPortal() {
            return actionsByPortal;
        }

        public EmailToMyselfStyle getEmailToMyselfStyle() {
            return emailToMyselfStyle;
        }

        /**
         * The actions of one portal, by name, in their order, and the highlighted one (0 for none).
         */
        public static class PortalActions {
            private final List<String> actions;
            private final int highlightedPosition;

            public PortalActions(List<String> actions, int highlightedPosition) {
                this.actions = actions;
                this.highlightedPosition = highlightedPosition;
            }

            /**
             * The caller's list as given.
             */
            public List<String> getActions() {
                return actions;
            }

            public int getHighlightedPosition() {
                return highlightedPosition;
            }
        }

        /**
         * The look of the "to myself" entry: text and icon style, title (a dynamic string key, or
         * null for the built-in title), typeface and whether the icon shows.
         */
        public static class EmailToMyselfStyle {
            /**
             * Shared by the text and the icon: each takes DEFAULT or ACCENT on its own.
             */
            public enum Style {
                DEFAULT,
                ACCENT
            }

            public enum Typeface {
                DEFAULT,
                BOLD
            }

            private final Style textStyle;
            /**
             * Null in the default Builder.
             */
            private final String titleKey;
            private final Typeface typeface;
            private final boolean showIcon;
            private final Style iconStyle;

            public EmailToMyselfStyle(Style textStyle, String titleKey, Typeface typeface, boolean showIcon, Style iconStyle) {
                this.textStyle = textStyle;
                this.titleKey = titleKey;
                this.typeface = typeface;
                this.showIcon = showIcon;
                this.iconStyle = iconStyle;
            }

            public Style getTextStyle() {
                return textStyle;
            }

            public String getTitleKey() {
                return titleKey;
            }

            public Typeface getTypeface() {
                return typeface;
            }

            /**
             * Named getShowIcon rather than isShowIcon; it returns showIcon, false by default.
             */
            public boolean getShowIcon() {
                return showIcon;
            }

            public Style getIconStyle() {
                return iconStyle;
            }
        }
    }

    /**
     * The cloud storage section of the accounts drawer: whether it shows, and the names of the
     * device accounts of the cloud app it needs (none: no such account is needed); and whether
     * attachments saved to the cloud go to a folder the user picks.
     */
    public static class CloudConfig {
        private final boolean enabled;
        /**
         * The caller's list, not a copy; by default an empty list that cannot be added to.
         */
        private final List<String> accountNames;
        private final boolean saveFolderChooserEnabled;

        public CloudConfig(boolean enabled, List<String> accountNames, boolean saveFolderChooserEnabled) {
            this.enabled = enabled;
            this.accountNames = accountNames;
            this.saveFolderChooserEnabled = saveFolderChooserEnabled;
        }

        /**
         * Whether attachments saved to the cloud go to a folder the user picks (else to the
         * default folder).
         */
        public boolean isSaveFolderChooserEnabled() {
            return saveFolderChooserEnabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public List<String> getAccountNames() {
            return accountNames;
        }
    }

    /**
     * How changing a mail's category is offered, for a mail that has a category and for one that
     * has none: the ways (views) in which it is offered.
     */
    public static class CategoryChangeBehavior {
        /**
         * Two independent lists; nothing here keeps a ViewType from appearing in both lists,
         * appearing twice, or being left out of both.
         */
        private final List<ViewType> categoryViewTypes;
        private final List<ViewType> noCategoryViewTypes;

        public CategoryChangeBehavior(List<ViewType> categoryViewTypes, List<ViewType> noCategoryViewTypes) {
            this.categoryViewTypes = categoryViewTypes;
            this.noCategoryViewTypes = noCategoryViewTypes;
        }

        public List<ViewType> getCategoryViewTypes() {
            return categoryViewTypes;
        }

        public List<ViewType> getNoCategoryViewTypes() {
            return noCategoryViewTypes;
        }

        /**
         * A plate over the mail, or the item of the menu (the three dots).
         */
        public enum ViewType {
            PLATE,
            DOTS
        }
    }

    /**
     * A reply that opens a service instead of a reply mail, offered for the mails whose sender the
     * filter matches.
     */
    public static class DeeplinkSmartReply {
        private final Filter filter;

        public DeeplinkSmartReply(Filter filter) {
            this.filter = filter;
        }

        public Filter getFilter() {
            return filter;
        }

        /**
         * The senders matched: an address matches when the whole of it matches the expression.
         */
        public static class Filter {
            /**
             * Held as the expression string; no Pattern is compiled here.
             */
            private final String fromRegex;

            public Filter(String fromRegex) {
                this.fromRegex = fromRegex;
            }

            public String getFromRegex() {
                return fromRegex;
            }
        }
    }

    /**
     * Mails that may be phishing: whether the read screen warns of them.
     */
    public static class PhishingConfig {
        private final boolean enabled;

        /**
         * False in the default Builder.
         */
        public PhishingConfig(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * The web view of the read screen: the events its pages may report to the app.
     */
    public static class WebViewConfig {
        private final EventsSettings eventsSettings;

        public WebViewConfig(EventsSettings eventsSettings) {
            this.eventsSettings = eventsSettings;
        }

        public EventsSettings getEventsSettings() {
            return eventsSettings;
        }

        /**
         * The names of the events a page may report.
         */
        public static class EventsSettings {
            /**
             * Held as given; empty in the default Builder.
             */
            private final List<String> events;

            public EventsSettings(List<String> events) {
                this.events = events;
            }

            public List<String> getEvents() {
                return events;
            }
        }
    }

    /**
     * Interactive (AMP) mails: whether they are shown as such.
     */
    public static class AmpConfig {
        /**
         * False in the default Builder.
         */
        private final boolean enabled;

        public AmpConfig(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * The mails a child's account gets only after a parent approved them: how the read screen
     * tells of them.
     */
    public static class ParentModerateConfig {
        private final Settings settings;

        public ParentModerateConfig(Settings settings) {
            this.settings = settings;
        }

        public Settings getSettings() {
            return settings;
        }

        /**
         * The page that explains the parent's approval (empty: none).
         */
        public static class Settings {
            /**
             * Held as given; an empty string in the default Builder.
             */
            private final String helpUrl;

            public Settings(String helpUrl) {
                this.helpUrl = helpUrl;
            }

            public String getHelpUrl() {
                return helpUrl;
            }
        }
    }

    /**
     * An app whose installation is checked and reported, by its package name.
     */
    public static class PackageCheckerItem {
        /**
         * Holds the package name only; getPackageCheckerItems gives one item per app and is empty
         * by default.
         */
        private final String packageName;

        public PackageCheckerItem(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
