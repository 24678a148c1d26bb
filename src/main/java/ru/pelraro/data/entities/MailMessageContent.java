/*
 * Maps the content of one loaded message. The database row holds the sender, subject, recipients,
 * body forms, server texts and flags. The five attachment lists have no DatabaseField, so they
 * live only in memory: a content read back from the table has them empty even when attachCount is
 * not zero. The row is unique by message id together with account, and the generated id is its own
 * key in the database. getAttachList with a disposition filters the in-memory attachments into a
 * new list.
 */
package ru.pelraro.data.entities;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The content of a mail message of an account, as it was loaded: what the message list does not
 * hold, such as its sender, its attachments and the group of its cloud attachment links. A
 * content is known by the message's id and account, and has an id of its own in the database
 * ({@link #getGeneratedId()}) that its money transfers refer to.
 */
@DatabaseTable(tableName = MailMessageContent.TABLE_NAME)
public class MailMessageContent {
    public static final String TABLE_NAME = "mail_message_content";
    public static final String COL_ID = "_id";
    public static final String COL_ACCOUNT = "account";

    /**
     * This int stays 0 until ORMLite creates the row and assigns the key, so it only identifies
     * contents that have been stored.
     */
    @DatabaseField(columnName = "generated_id", generatedId = true)
    private int generatedId;
    /**
     * The column is named _id but it is not the key; combined with the account it must be unique,
     * so one message id in two accounts gives two rows.
     */
    @DatabaseField(columnName = COL_ID, uniqueCombo = true)
    private String id;
    @DatabaseField(columnName = COL_ACCOUNT, uniqueCombo = true)
    private String accountName;
    @Nullable
    @DatabaseField(columnName = "from_address")
    private String from;
    /**
     * The count is stored apart from the attaches list, which is not stored. Because of this, the
     * count and the list can differ, for example on a row read back from the database.
     */
    @DatabaseField(columnName = "attach_count")
    private int attachCount;
    /**
     * The id of the group the mail's cloud attachment links are kept under; null when it has none.
     */
    @Nullable
    @DatabaseField(columnName = "attach_link_group_id")
    private String attachLinkGroupId;

    @Nullable
    @DatabaseField(columnName = "subject")
    private String subject;
    @Nullable
    @DatabaseField(columnName = "to_addresses")
    private String to;
    @Nullable
    @DatabaseField(columnName = "cc_addresses")
    private String cc;
    /**
     * The count is kept as its own column rather than derived from the to and cc strings.
     */
    @DatabaseField(columnName = "recipients_count")
    private int recipientsCount;
    /**
     * The body as HTML prepared for display.
     */
    @Nullable
    @DatabaseField(columnName = "body_html")
    private String formattedBodyHtml;
    /**
     * The AMP version of the body; null when the mail has none.
     */
    @Nullable
    @DatabaseField(columnName = "amp_body")
    private String ampBody;
    /**
     * The sender's contact card as the server sent it (JSON); null when there is none.
     */
    @Nullable
    @DatabaseField(columnName = "contact_meta")
    private String contactMeta;
    /**
     * The result of the sender's DKIM signature check, as the server sent it.
     */
    @Nullable
    @DatabaseField(columnName = "dkim")
    private String dkim;
    @DatabaseField(columnName = "has_images")
    private boolean hasImages;
    @DatabaseField(columnName = "has_inline_attaches")
    private boolean hasInlineAttaches;
    @DatabaseField(columnName = "english")
    private boolean english;
    @DatabaseField(columnName = "maybe_phishing")
    private boolean maybePhishing;
    @DatabaseField(columnName = "newsletter")
    private boolean newsletter;
    @DatabaseField(columnName = "smart_reply")
    private boolean smartReply;
    @DatabaseField(columnName = "smart_reply_stage")
    private boolean smartReplyStage;
    /**
     * The parts of the content that come with it from the server and are not kept in this table.
     */
    private List<Attach> attaches = new ArrayList<>();
    /**
     * Each list starts empty, so a new content never returns null from these getters. The setters
     * keep the caller's list itself, so later changes the caller makes to that list show up here.
     */
    private List<AttachLink> attachLinks = new ArrayList<>();
    private List<AttachCloud> attachmentsCloud = new ArrayList<>();
    private List<AttachCloudStock> attachmentsCloudStock = new ArrayList<>();
    private List<AttachMoney> attachMoney = new ArrayList<>();

    /**
     * ORMLite uses this package-private constructor to build rows before filling their fields.
     */
    MailMessageContent() {
    }

    public MailMessageContent(String id, String accountName) {
        this.id = id;
        this.accountName = accountName;
    }

    /**
     * Returns 0 until the content has been created in the database.
     */
    public int getGeneratedId() {
        return generatedId;
    }

    public String getId() {
        return id;
    }

    public String getAccountName() {
        return accountName;
    }

    @Nullable
    public String getFrom() {
        return from;
    }

    public void setFrom(@Nullable String from) {
        this.from = from;
    }

    public int getAttachCount() {
        return attachCount;
    }

    public void setAttachCount(int attachCount) {
        this.attachCount = attachCount;
    }

    @Nullable
    public String getAttachLinkGroupId() {
        return attachLinkGroupId;
    }

    public void setAttachLinkGroupId(@Nullable String attachLinkGroupId) {
        this.attachLinkGroupId = attachLinkGroupId;
    }

    @Nullable
    public String getSubject() {
        return subject;
    }

    public void setSubject(@Nullable String subject) {
        this.subject = subject;
    }

    @Nullable
    public String getTo() {
        return to;
    }

    public void setTo(@Nullable String to) {
        this.to = to;
    }

    @Nullable
    public String getCC() {
        return cc;
    }

    public void setCC(@Nullable String cc) {
        this.cc = cc;
    }

    public int getRecipientsCount() {
        return recipientsCount;
    }

    public void setRecipientsCount(int recipientsCount) {
        this.recipientsCount = recipientsCount;
    }

    @Nullable
    public String getFormattedBodyHtml() {
        return formattedBodyHtml;
    }

    public void setFormattedBodyHtml(@Nullable String formattedBodyHtml) {
        this.formattedBodyHtml = formattedBodyHtml;
    }

    @Nullable
    public String getAmpBody() {
        return ampBody;
    }

    public void setAmpBody(@Nullable String ampBody) {
        this.ampBody = ampBody;
    }

    @Nullable
    public String getContactMeta() {
        return contactMeta;
    }

    public void setContactMeta(@Nullable String contactMeta) {
        this.contactMeta = contactMeta;
    }

    @Nullable
    public String getDkim() {
        return dkim;
    }

    public void setDkim(@Nullable String dkim) {
        this.dkim = dkim;
    }

    public boolean hasImages() {
        return hasImages;
    }

    public void setHasImages(boolean hasImages) {
        this.hasImages = hasImages;
    }

    public boolean hasInlineAttaches() {
        return hasInlineAttaches;
    }

    public void setHasInlineAttaches(boolean hasInlineAttaches) {
        this.hasInlineAttaches = hasInlineAttaches;
    }

    public boolean isEnglish() {
        return english;
    }

    public void setEnglish(boolean english) {
        this.english = english;
    }

    public boolean isMaybePhishing() {
        return maybePhishing;
    }

    public void setMaybePhishing(boolean maybePhishing) {
        this.maybePhishing = maybePhishing;
    }

    public boolean isNewsletter() {
        return newsletter;
    }

    public void setNewsletter(boolean newsletter) {
        this.newsletter = newsletter;
    }

    public boolean isSmartReply() {
        return smartReply;
    }

    public void setSmartReply(boolean smartReply) {
        this.smartReply = smartReply;
    }

    public boolean isSmartReplyStage() {
        return smartReplyStage;
    }

    public void setSmartReplyStage(boolean smartReplyStage) {
        this.smartReplyStage = smartReplyStage;
    }

    /**
     * Returns the held list itself, so adding to it or removing from it changes this content.
     */
    public List<Attach> getAttachList() {
        return attaches;
    }

    /**
     * The attachments of one disposition, in the order the mail has them.
     */
    public List<Attach> getAttachList(Attach.Disposition disposition) {
        // A new list is built on every call, so changing the result does not touch the content.
        // For example, with attachments A, B and C where A and C share the asked disposition, the
        // result is A then C.
        List<Attach> result = new ArrayList<>();
        for (Attach attach : attaches) {
            // The dispositions are compared with ==, which is how enum constants are compared.
            if (attach.getDisposition() == disposition) {
                result.add(attach);
            }
        }
        return result;
    }

    /**
     * This replaces the whole list. The other getAttachList, which filters by disposition, reads
     * from whatever list is set here.
     */
    public void setAttachList(List<Attach> attaches) {
        this.attaches = attaches;
    }

    public List<AttachLink> getAttachLinksList() {
        return attachLinks;
    }

    public void setAttachLinksList(List<AttachLink> attachLinks) {
        this.attachLinks = attachLinks;
    }

    public List<AttachCloud> getAttachmentsCloud() {
        return attachmentsCloud;
    }

    public void setAttachmentsCloud(List<AttachCloud> attachmentsCloud) {
        this.attachmentsCloud = attachmentsCloud;
    }

    public List<AttachCloudStock> getAttachmentsCloudStock() {
        return attachmentsCloudStock;
    }

    public void setAttachmentsCloudStock(List<AttachCloudStock> attachmentsCloudStock) {
        this.attachmentsCloudStock = attachmentsCloudStock;
    }

    public List<AttachMoney> getAttachMoney() {
        return attachMoney;
    }

    public void setAttachMoney(List<AttachMoney> attachMoney) {
        this.attachMoney = attachMoney;
    }
}
