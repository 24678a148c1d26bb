/*
 * Wraps a parsed configuration JSONObject and answers each getter by looking its key up when the
 * getter is called. from() stores the object, the top-level getters read the segment keys, and
 * getConfig() wraps the "config" child, whose own getters wrap deeper children in further Group
 * subclasses. Nothing is parsed ahead, checked or cached, and every nested getter builds a new
 * wrapper. Values pass through the org.json opt methods, which convert or fall back instead of
 * throwing, while the has() getters only report that a key exists. The shared helpers object(),
 * strings() and stringLists() set the empty-input rules for every level at once.
 */
package ru.pelraro.mailapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The configuration the mail API gives, read from its JSON for {@link ConfigSettingsMapper}. Each
 * object of the JSON is a nested class; for each of its keys there is a getter of the value and a
 * getter telling whether the key is in the object (a missing key reads as false, 0 or null), and a
 * getter for each nested object, which is never null: a missing object reads as an empty one. The
 * getter names are the ones the mapper calls.
 */
public class DTOConfiguration {
    /**
     * The whole configuration object, read by every top-level getter and by getConfig(). It is set
     * once and never replaced, so an instance always answers from the object that was handed to
     * from().
     */
    private final JSONObject json;

    /**
     * Private, so every instance comes from from(); no other class can build one around a
     * different object.
     */
    private DTOConfiguration(@NonNull JSONObject json) {
        this.json = json;
    }

    /**
     * Reads the configuration from its JSON, the object with "config" and the segment keys.
     */
    @NonNull
    public static DTOConfiguration from(@NonNull JSONObject json) {
        // The object goes in unchecked. One without a "config" key still gives a working instance:
        // its getConfig() reads an empty object, so every Config getter returns its default and
        // every Config presence check returns false.
        return new DTOConfiguration(json);
    }

    /**
     * A string comes back as it is, and a number or boolean comes back as its JSON text, so
     * {"segment": 3} gives "3". Only a missing key yields the null fallback. A value getter and
     * its presence check share a key, not a naming pattern: here n() pairs with h().
     */
    @Nullable
    public String n() {
        return json.optString("segment", null);
    }

    /**
     * has() is true for any value under the key, a JSON null included, so h() returning true does
     * not by itself promise that n() gives a usable string.
     */
    public boolean h() {
        return json.has("segment");
    }

    /**
     * Builds a new map on each call, so a caller may change it without touching the JSON, and two
     * calls give two separate maps. A missing "segments" key and a value that is not an object
     * both give an empty map; only e() tells those two cases apart.
     */
    @NonNull
    public Map<String, String> a() {
        return strings(json, "segments");
    }

    public boolean e() {
        return json.has("segments");
    }

    /**
     * Read as text, so a version sent as the number 12 comes back as "12". No numeric getter
     * exists for this key, so ordering versions needs parsing by the caller. Its presence check is
     * f().
     */
    @Nullable
    public String g() {
        return json.optString("config_v", null);
    }

    public boolean f() {
        return json.has("config_v");
    }

    /**
     * Same conversion as n(): any non-null JSON value comes back as text and a missing key gives
     * null. d() says whether the key was sent.
     */
    @Nullable
    public String c() {
        return json.optString("cond_s", null);
    }

    public boolean d() {
        return json.has("cond_s");
    }

    /**
     * Each call wraps the child in a new Config. If the key is missing, or holds an array, string
     * or number, object() supplies an empty JSONObject and every Config getter reads its default.
     * b() is true in the second case, so it only tells that the key was sent.
     */
    @NonNull
    public Config getConfig() {
        return new Config(object(json, "config"));
    }

    /**
     * b() and getConfig() read the same key. b() true together with an all-default Config means
     * "config" held something other than an object.
     */
    public boolean b() {
        return json.has("config");
    }

    /**
     * The object under the key, or an empty one when the key is missing.
     */
    @NonNull
    static JSONObject object(@NonNull JSONObject json, @NonNull String key) {
        // optJSONObject returns null both for a missing key and for a value of another type, so {}
        // and {"x": [1]} both reach the empty object on the next line. That empty object is not
        // stored back into json, so the parent stays as sent and each call builds its own.
        JSONObject object = json.optJSONObject(key);
        return object != null ? object : new JSONObject();
    }

    /**
     * The entries of the object under the key, with their values as strings.
     */
    @NonNull
    static Map<String, String> strings(@NonNull JSONObject json, @NonNull String key) {
        // object() supplies the empty-input rule, so a missing or non-object value gives an empty
        // map, never null. The LinkedHashMap keeps the order in which keys() yields the names.
        // That order is whatever the org.json build keeps, so look entries up by name, not by
        // position.
        JSONObject object = object(json, key);
        Map<String, String> entries = new LinkedHashMap<>();
        Iterator<String> names = object.keys();
        while (names.hasNext()) {
            String name = names.next();
            // optString without a fallback turns each value into text: {"a": "x", "b": 2, "c":
            // true} gives a→"x", b→"2" and c→"true", and a nested object or array comes back as
            // its JSON text. Names from keys() are unique within one object, so put() never
            // replaces an earlier entry.
            entries.put(name, object.optString(name));
        }
        return entries;
    }

    /**
     * The entries of the object under the key, with their values as lists of strings.
     */
    @NonNull
    static Map<String, List<String>> stringLists(@NonNull JSONObject json, @NonNull String key) {
        // Every name in the object gets an entry, even when its value is not an array. {"x": ["a",
        // 1], "y": "a"} gives x→["a", "1"] and y→[], because optJSONArray returns null for the
        // string and that list stays empty.
        JSONObject object = object(json, key);
        Map<String, List<String>> entries = new LinkedHashMap<>();
        Iterator<String> names = object.keys();
        while (names.hasNext()) {
            String name = names.next();
            List<String> values = new ArrayList<>();
            JSONArray array = object.optJSONArray(name);
            if (array != null) {
                // optString(i) converts each element the way strings() converts values, so the
                // list keeps the array's length and order, with numbers and booleans turned into
                // text.
                for (int i = 0; i < array.length(); i++) {
                    values.add(array.optString(i));
                }
            }
            entries.put(name, values);
        }
        return entries;
    }

    /**
     * An object of the configuration JSON, which the getters of its class read.
     */
    abstract static class Group {
        /**
         * The object this group reads. It is package-private and final so that every subclass
         * getter reads it directly. When built through object() it is never null, since a missing
         * child is replaced by an empty object before the wrapper is made.
         */
        final JSONObject json;

        /**
         * Stores the child object as given and reads nothing yet. Subclass constructors only
         * forward here, so building a group costs no parsing.
         */
        Group(@NonNull JSONObject json) {
            this.json = json;
        }
    }

    /** The "config" object of the configuration JSON. */
    public static class Config extends Group {
        /**
         * Built only by getConfig(). Each key it reads has a value getter and a has() getter, and
         * each child object has a wrapper getter plus a has() getter, the same pairing the top
         * level uses.
         */
        Config(@NonNull JSONObject json) {
            super(json);
        }

        /**
         * Returns a new wrapper on each call, so compare the values read from it, not the
         * wrappers. l3() is true whenever the key is present, even if the value is an array, which
         * this getter then reads as an empty object.
         */
        @NonNull
        public Prebid L2() {
            return new Prebid(object(json, "prebid"));
        }

        public boolean l3() {
            return json.has("prebid");
        }

        /**
         * optLong converts any JSON number and drops the fraction, so 1500.9 reads as 1500; a
         * numeric string such as "1500" is parsed too. A non-numeric value reads as 0, the same as
         * a missing key, and only m8() tells the two apart.
         */
        public long k() {
            return json.optLong("ok_http_ping_interval");
        }

        public boolean m8() {
            return json.has("ok_http_ping_interval");
        }

        /**
         * optBoolean accepts a JSON true or false and also the strings "true" and "false" in any
         * letter case. Any other value, including the number 1, reads as false, the same as a
         * missing key. R1() is the presence check.
         */
        public boolean S0() {
            return json.optBoolean("request_duration_analytics_enabled");
        }

        public boolean R1() {
            return json.has("request_duration_analytics_enabled");
        }

        /**
         * Read the same way as S0(), so 1 or "yes" count as false; k6() is the matching presence
         * check.
         */
        public boolean x0() {
            return json.optBoolean("crashlytics_enabled");
        }

        public boolean k6() {
            return json.has("crashlytics_enabled");
        }

        /**
         * Pairs with B7(). A server that leaves the key out gets false here with no error, so a
         * caller that needs another default must test B7() first.
         */
        public boolean J7() {
            return json.optBoolean("batch_prefetch_enabled");
        }

        public boolean B7() {
            return json.has("batch_prefetch_enabled");
        }

        public boolean i1() {
            return json.optBoolean("enable_system_useragent_update");
        }

        public boolean Q5() {
            return json.has("enable_system_useragent_update");
        }

        /**
         * N4() and M2() form one pair. Letter-and-digit names here say nothing about which key
         * they read, so follow the string literal when tracing a value.
         */
        public boolean N4() {
            return json.optBoolean("move_push_processing_enabled");
        }

        public boolean M2() {
            return json.has("move_push_processing_enabled");
        }

        /**
         * Wraps the child under "clicker", while the class is named ClickerConfig, so search by
         * key when tracing from the JSON. t5() is its presence check.
         */
        @NonNull
        public ClickerConfig V6() {
            return new ClickerConfig(object(json, "clicker"));
        }

        public boolean t5() {
            return json.has("clicker");
        }

        /**
         * The returned DarkTheme has no isEnabled(); its main flag is read by a(). Code written
         * against the "enabled" pattern of other groups does not carry over. j3() is the presence
         * check.
         */
        @NonNull
        public DarkTheme m3() {
            return new DarkTheme(object(json, "dark_theme"));
        }

        public boolean j3() {
            return json.has("dark_theme");
        }

        /**
         * Named like a bean getter, unlike its neighbours, but it works the same way: a new
         * OrderStatus on each call, over the child or over an empty object. J5() is its presence
         * check.
         */
        @NonNull
        public OrderStatus getOrderStatus() {
            return new OrderStatus(object(json, "order_status"));
        }

        public boolean J5() {
            return json.has("order_status");
        }

        public boolean c3() {
            return json.optBoolean("message_style_notification");
        }

        public boolean D5() {
            return json.has("message_style_notification");
        }

        /**
         * Wraps "restore_auth_flow" in RestoreAuthFlowConfig. The numbers inside are read only
         * when that wrapper's getters run, so a malformed value there does not affect this call.
         * C1() is the presence check.
         */
        @NonNull
        public RestoreAuthFlowConfig l0() {
            return new RestoreAuthFlowConfig(object(json, "restore_auth_flow"));
        }

        public boolean C1() {
            return json.has("restore_auth_flow");
        }

        public boolean o1() {
            return json.optBoolean("router_notification_enabled");
        }

        public boolean Y1() {
            return json.has("router_notification_enabled");
        }

        public boolean W2() {
            return json.optBoolean("beta_channel_enabled");
        }

        public boolean p6() {
            return json.has("beta_channel_enabled");
        }

        /**
         * B() and Z2() read one key, as text and as presence. An empty string "" stays "", which
         * differs from the null of a missing key, so a caller that treats both as absent must
         * check for both.
         */
        @Nullable
        public String B() {
            return json.optString("gibdd_plate_skin", null);
        }

        public boolean Z2() {
            return json.has("gibdd_plate_skin");
        }

        /**
         * Returned as raw text with no check that it is a URL. An empty string passes through
         * unchanged, and only a missing key gives null. T7() is the presence check.
         */
        @Nullable
        public String o0() {
            return json.optString("gibdd_plate_check_fines_url", null);
        }

        public boolean T7() {
            return json.has("gibdd_plate_check_fines_url");
        }

        /**
         * optInt narrows the number: 4.7 reads as 4, "4" is parsed to 4, and a value beyond the
         * int range such as 3000000000 wraps the way Number.intValue does instead of being
         * clamped. e7() tells a sent 0 from a missing key.
         */
        public int M0() {
            return json.optInt("moneta_plate_max_lines");
        }

        public boolean e7() {
            return json.has("moneta_plate_max_lines");
        }

        /**
         * Wraps one child object. Its keys overlap those read through i6(), but the two getters
         * read different children, so a value set under one is never seen through the other. h8()
         * is the presence check.
         */
        @NonNull
        public RedesignPaymentPlates u5() {
            return new RedesignPaymentPlates(object(json, "redesign_payment_plates"));
        }

        public boolean h8() {
            return json.has("redesign_payment_plates");
        }

        /**
         * Pairs with O3(). The wrapped class reads "map_enabled", "map_zoom" and "map_url" through
         * the same letters d(), b() and h() as the group from u5(), plus its own preview and
         * close-button flags.
         */
        @NonNull
        public MailsListPaymentPlates i6() {
            return new MailsListPaymentPlates(object(json, "mails_list_payment_plates"));
        }

        public boolean O3() {
            return json.has("mails_list_payment_plates");
        }

        /**
         * A plain text value paired with k5(). A JSON object sent under this key comes back as its
         * JSON text, not as something further getters could read.
         */
        @Nullable
        public String M3() {
            return json.optString("jsonname", null);
        }

        public boolean k5() {
            return json.has("jsonname");
        }

        /**
         * Goes through strings(), so a non-string value turns into text, and a missing or
         * non-object key gives an empty map. The map is new on each call and can be changed
         * without touching the configuration. g6() reports whether the key was sent.
         */
        @NonNull
        public Map<String, String> getTrustedUrls() {
            return strings(json, "trusted_urls");
        }

        public boolean g6() {
            return json.has("trusted_urls");
        }

        /**
         * Uses the same helper as getTrustedUrls() on another key, so the same empty and
         * conversion rules hold. Its presence check is M7().
         */
        @NonNull
        public Map<String, String> q() {
            return strings(json, "internal_api_urls_handlers");
        }

        public boolean M7() {
            return json.has("internal_api_urls_handlers");
        }

        /**
         * Wraps the smart-reply child. Its retry and delay numbers are read with optInt and
         * optLong inside that class, not here. N3() is the presence check.
         */
        @NonNull
        public NotificationSmartReplies T5() {
            return new NotificationSmartReplies(object(json, "notification_smart_replies"));
        }

        public boolean N3() {
            return json.has("notification_smart_replies");
        }

        /**
         * Pairs with e1(). The two sizes inside the wrapped group are ints, so a size beyond the
         * int range wraps when read there.
         */
        @NonNull
        public TechStats i4() {
            return new TechStats(object(json, "tech_stats"));
        }

        public boolean e1() {
            return json.has("tech_stats");
        }

        /**
         * Pairs with h5(). The wrapped group holds three flags and one text value, each with its
         * own presence check.
         */
        @NonNull
        public QrAuth f8() {
            return new QrAuth(object(json, "qr_auth"));
        }

        public boolean h5() {
            return json.has("qr_auth");
        }

        /**
         * Pairs with u7(). Every flag of the wrapped group is read separately, so no flag inside
         * it switches the others off.
         */
        @NonNull
        public SocialLogin H5() {
            return new SocialLogin(object(json, "social_login"));
        }

        public boolean u7() {
            return json.has("social_login");
        }

        @NonNull
        public EsiaConfig Q0() {
            return new EsiaConfig(object(json, "esia_config"));
        }

        public boolean Q1() {
            return json.has("esia_config");
        }

        /**
         * Pairs with s3(). The wrapped group has two flags and one text value, and the text value
         * comes back as text even when the server sends a number.
         */
        @NonNull
        public PhishingConfig W() {
            return new PhishingConfig(object(json, "phishing_config"));
        }

        public boolean s3() {
            return json.has("phishing_config");
        }

        /**
         * Wraps a group whose own flag sits beside two more child objects. The children are read
         * without looking at that flag, so a false there leaves their values as sent. q7() is the
         * presence check.
         */
        @NonNull
        public TrustedMailConfig w0() {
            return new TrustedMailConfig(object(json, "trusted_mail_config"));
        }

        public boolean q7() {
            return json.has("trusted_mail_config");
        }

        /**
         * Pairs with b6(). Like every wrapper getter here it never returns null, so a caller can
         * chain into the returned group without a null check even when the key is missing.
         */
        @NonNull
        public CategoryFeedbackConfig v() {
            return new CategoryFeedbackConfig(object(json, "category_feedback_config"));
        }

        public boolean b6() {
            return json.has("category_feedback_config");
        }

        /**
         * Pairs with a8(). The day count inside the wrapped group is an int, so 2.5 days reads as
         * 2.
         */
        @NonNull
        public PushPromoConfig g0() {
            return new PushPromoConfig(object(json, "push_promo_config"));
        }

        public boolean a8() {
            return json.has("push_promo_config");
        }

        /**
         * Wraps "auth_flow", whose group holds flags, text values and three more children. Z4() is
         * the presence check.
         */
        @NonNull
        public AuthFlow L5() {
            return new AuthFlow(object(json, "auth_flow"));
        }

        public boolean Z4() {
            return json.has("auth_flow");
        }

        /**
         * Pairs with I4(). The wrapped group reads one flag and one text value.
         */
        @NonNull
        public RegFlow U6() {
            return new RegFlow(object(json, "reg_flow"));
        }

        public boolean I4() {
            return json.has("reg_flow");
        }

        /**
         * The wrapped Promo declares no getters, so this call is useful only to code in this
         * package that reads its json field. U4() is the public sign that the key was sent.
         */
        @NonNull
        public Promo Y7() {
            return new Promo(object(json, "promo"));
        }

        public boolean U4() {
            return json.has("promo");
        }

        /**
         * The key "resources" matches the class name. Its one flag is read by d(), with a() as the
         * presence check.
         */
        @NonNull
        public Resources e8() {
            return new Resources(object(json, "resources"));
        }

        public boolean u3() {
            return json.has("resources");
        }

        /**
         * e6() and e3() read one flag. Any value other than a JSON boolean or a "true" or "false"
         * string reads as false.
         */
        public boolean e6() {
            return json.optBoolean("use_common_mail_list");
        }

        public boolean e3() {
            return json.has("use_common_mail_list");
        }

        /**
         * Pairs with c4(). Only a present true, or a "true" string in any letter case, sets it.
         */
        public boolean Z3() {
            return json.optBoolean("use_reference_table");
        }

        public boolean c4() {
            return json.has("use_reference_table");
        }

        public boolean G6() {
            return json.optBoolean("is_using_js_calculated_height");
        }

        public boolean M4() {
            return json.has("is_using_js_calculated_height");
        }

        /**
         * A text value paired with h7(). An empty string and a missing key differ here: "" against
         * null.
         */
        @Nullable
        public String J0() {
            return json.optString("restore_access_url", null);
        }

        public boolean h7() {
            return json.has("restore_access_url");
        }

        @Nullable
        public String C7() {
            return json.optString("cleanmaster_url", null);
        }

        public boolean B3() {
            return json.has("cleanmaster_url");
        }

        @Nullable
        public String K0() {
            return json.optString("covid_url", null);
        }

        public boolean P4() {
            return json.has("covid_url");
        }

        /**
         * Pairs with S3(). Read as text with no URL check.
         */
        @Nullable
        public String w() {
            return json.optString("theme_picker_url", null);
        }

        public boolean S3() {
            return json.has("theme_picker_url");
        }

        /**
         * Pairs with i8(). optString does not trim, so any spaces the server sends around the text
         * stay in the result.
         */
        @Nullable
        public String D() {
            return json.optString("online_bonus_url", null);
        }

        public boolean i8() {
            return json.has("online_bonus_url");
        }

        /**
         * The key is "payment_center", while the wrapper is PaymentCenterSettings. The URL, limits
         * and flags inside are read by that class. Q2() is the presence check.
         */
        @NonNull
        public PaymentCenterSettings C0() {
            return new PaymentCenterSettings(object(json, "payment_center"));
        }

        public boolean Q2() {
            return json.has("payment_center");
        }

        /**
         * Pairs with E4(). W0() below is a separate flag and does not depend on whether this URL
         * is present.
         */
        @Nullable
        public String N7() {
            return json.optString("eula_url", null);
        }

        public boolean E4() {
            return json.has("eula_url");
        }

        public boolean W0() {
            return json.optBoolean("use_new_eula_strings");
        }

        public boolean z1() {
            return json.has("use_new_eula_strings");
        }

        /**
         * Pairs with B1(). A missing key reads as false, so a server that omits this flag looks
         * the same as one that turns it off.
         */
        public boolean b1() {
            return json.optBoolean("allow_registrations_without_phone");
        }

        public boolean B1() {
            return json.has("allow_registrations_without_phone");
        }

        public boolean o2() {
            return json.optBoolean("authentication_social_vk_registration_by_default");
        }

        public boolean D2() {
            return json.has("authentication_social_vk_registration_by_default");
        }

        /**
         * Read separately: J1() does not depend on o2(), so the JSON can hold this flag true while
         * the other is false or missing. A caller that needs both must test both.
         */
        public boolean J1() {
            return json.optBoolean("authentication_social_vk_registration_by_default_can_be_skipped");
        }

        public boolean w1() {
            return json.has("authentication_social_vk_registration_by_default_can_be_skipped");
        }

        public boolean y5() {
            return json.optBoolean("internetru_registration_enabled");
        }

        public boolean x6() {
            return json.has("internetru_registration_enabled");
        }

        public boolean z3() {
            return json.optBoolean("internetru_security_enabled");
        }

        public boolean k8() {
            return json.has("internetru_security_enabled");
        }

        /**
         * Pairs with u2(). A string "TRUE" counts as true, while "1" counts as false.
         */
        public boolean a3() {
            return json.optBoolean("light_mode");
        }

        public boolean u2() {
            return json.has("light_mode");
        }

        /**
         * V() is the value and v6() the presence check of the same flag. A string "True" counts as
         * true, since optBoolean ignores letter case.
         */
        public boolean V() {
            return json.optBoolean("unsubscribe_enabled");
        }

        public boolean v6() {
            return json.has("unsubscribe_enabled");
        }

        @Nullable
        public String I() {
            return json.optString("security_settings_url", null);
        }

        public boolean u6() {
            return json.has("security_settings_url");
        }

        /**
         * Read as one string, not a list: a JSON array here comes back as its JSON text, such as
         * ["a","b"], so any splitting is left to the caller. S4() is the presence check.
         */
        @Nullable
        public String p0() {
            return json.optString("security_settings_domains", null);
        }

        public boolean S4() {
            return json.has("security_settings_domains");
        }

        /**
         * Pairs with L7(). A missing key and a sent false both give false.
         */
        public boolean C2() {
            return json.optBoolean("show_remove_dialog_in_mail_view");
        }

        public boolean L7() {
            return json.has("show_remove_dialog_in_mail_view");
        }

        /**
         * Pairs with y2(). The key is read from this object only, so a key of the same name in a
         * nested group does not affect it.
         */
        public boolean k3() {
            return json.optBoolean("sanitize_html_enabled");
        }

        public boolean y2() {
            return json.has("sanitize_html_enabled");
        }

        public boolean A() {
            return json.optBoolean("check_facebook_installed");
        }

        public boolean f3() {
            return json.has("check_facebook_installed");
        }

        /**
         * A one-letter getter paired with t4(). The flag is read at call time, and nothing here
         * remembers an earlier answer.
         */
        public boolean z() {
            return json.optBoolean("enable_report_last_exit_reason_id");
        }

        public boolean t4() {
            return json.has("enable_report_last_exit_reason_id");
        }

        public boolean n8() {
            return json.optBoolean("enable_force_auth_by_vkid");
        }

        public boolean l1() {
            return json.has("enable_force_auth_by_vkid");
        }

        /**
         * Wraps a promo group that has a flag and two timeouts read as longs. M() is the presence
         * check.
         */
        @NonNull
        public VkidBindEmailPromo H7() {
            return new VkidBindEmailPromo(object(json, "vkid_bind_email_promo"));
        }

        public boolean M() {
            return json.has("vkid_bind_email_promo");
        }

        @NonNull
        public VkBindInSettings E7() {
            return new VkBindInSettings(object(json, "vk_bind_in_settings"));
        }

        public boolean F6() {
            return json.has("vk_bind_in_settings");
        }

        /**
         * Pairs with X2(). The period inside the wrapped group is an int.
         */
        @NonNull
        public NpcPromo b5() {
            return new NpcPromo(object(json, "npc_promo"));
        }

        public boolean X2() {
            return json.has("npc_promo");
        }

        /**
         * Pairs with l5(). The wrapped group has a force flag that its own enabled flag does not
         * clear.
         */
        @NonNull
        public MultiaccPromo E2() {
            return new MultiaccPromo(object(json, "multiacc_promo"));
        }

        public boolean l5() {
            return json.has("multiacc_promo");
        }

        public boolean l6() {
            return json.optBoolean("data_attributes_extraction_enabled");
        }

        public boolean a4() {
            return json.has("data_attributes_extraction_enabled");
        }

        /**
         * Config.e() returns the value of its flag, while the top-level e() is the presence check
         * for "segments"; the shared name means nothing across the two classes. K7() is the
         * presence check here.
         */
        public boolean e() {
            return json.optBoolean("add_contact_footer_enabled");
        }

        public boolean K7() {
            return json.has("add_contact_footer_enabled");
        }

        public boolean i2() {
            return json.optBoolean("read_push_button_show");
        }

        public boolean V4() {
            return json.has("read_push_button_show");
        }

        public boolean X() {
            return json.optBoolean("push_action_icon_allowed");
        }

        public boolean T3() {
            return json.has("push_action_icon_allowed");
        }

        public boolean P0() {
            return json.optBoolean("libverify_enabled");
        }

        public boolean a1() {
            return json.has("libverify_enabled");
        }

        /**
         * C() gives the flag and J3() whether the key was sent. C() false with J3() true means the
         * server sent false or a value that is not a boolean.
         */
        public boolean C() {
            return json.optBoolean("account_manager_fallback_enabled");
        }

        public boolean J3() {
            return json.has("account_manager_fallback_enabled");
        }

        public boolean v0() {
            return json.optBoolean("recaptcha_enabled");
        }

        public boolean O6() {
            return json.has("recaptcha_enabled");
        }

        /**
         * Pairs with A7(). Like every flag here, its only fallback is false.
         */
        public boolean i0() {
            return json.optBoolean("msg_body_ad_block_enabled");
        }

        public boolean A7() {
            return json.has("msg_body_ad_block_enabled");
        }

        /**
         * Read as int seconds, so 2.5 becomes 2 and a missing key 0. Nothing here replaces 0 with
         * a default, so a caller that schedules with this value must handle 0 itself. Q4() is the
         * presence check.
         */
        public int D0() {
            return json.optInt("connection_sampling_period_seconds");
        }

        public boolean Q4() {
            return json.has("connection_sampling_period_seconds");
        }

        public boolean J6() {
            return json.optBoolean("use_not_only_transaction_categories_for_search");
        }

        public boolean V3() {
            return json.has("use_not_only_transaction_categories_for_search");
        }

        /**
         * Pairs with U7(). It is separate from the search group from s4(), whose flags are read
         * from another object.
         */
        public boolean e0() {
            return json.optBoolean("search_by_labels_enabled");
        }

        public boolean U7() {
            return json.has("search_by_labels_enabled");
        }

        public boolean S5() {
            return json.optBoolean("logs_in_crash_report_enabled");
        }

        public boolean T1() {
            return json.has("logs_in_crash_report_enabled");
        }

        /**
         * d0() is the value and t8() its presence check. Neither caches, so each call runs a new
         * lookup.
         */
        public boolean d0() {
            return json.optBoolean("user_data_refresh_enabled");
        }

        public boolean t8() {
            return json.has("user_data_refresh_enabled");
        }

        public boolean f0() {
            return json.optBoolean("submit_form_enabled");
        }

        public boolean R3() {
            return json.has("submit_form_enabled");
        }

        public boolean H0() {
            return json.optBoolean("safety_verification_enabled");
        }

        public boolean d2() {
            return json.has("safety_verification_enabled");
        }

        /**
         * The key is "change_category". Its one flag is read by b(), with e() as the presence
         * check; W3() tests this key.
         */
        @NonNull
        public ChangeCategoryConfig h6() {
            return new ChangeCategoryConfig(object(json, "change_category"));
        }

        public boolean W3() {
            return json.has("change_category");
        }

        /**
         * The key is "schedule", while the wrapper is ScheduleSendConfig. K2() is the presence
         * check.
         */
        @NonNull
        public ScheduleSendConfig u8() {
            return new ScheduleSendConfig(object(json, "schedule"));
        }

        public boolean K2() {
            return json.has("schedule");
        }

        /**
         * Wraps "app_sync", whose eight values are all ints. b7() is the presence check.
         */
        @NonNull
        public AppSyncConfig N2() {
            return new AppSyncConfig(object(json, "app_sync"));
        }

        public boolean b7() {
            return json.has("app_sync");
        }

        /**
         * Pairs with F1(). The hours, periods and limits inside are read as ints with no range or
         * order checks.
         */
        @NonNull
        public ShrinkConfig u0() {
            return new ShrinkConfig(object(json, "shrink_config"));
        }

        public boolean F1() {
            return json.has("shrink_config");
        }

        /**
         * h0() and p() are two separate flags. p() reads its own key and is not gated by h0(), so
         * the trash flag can be true while the general one is false. r5() and S2() are their
         * presence checks.
         */
        public boolean h0() {
            return json.optBoolean("real_select_all_enabled");
        }

        public boolean r5() {
            return json.has("real_select_all_enabled");
        }

        public boolean p() {
            return json.optBoolean("real_select_all_enabled_in_trash");
        }

        public boolean S2() {
            return json.has("real_select_all_enabled_in_trash");
        }

        /**
         * A version kept as text: a JSON number 12.5 comes back as "12.5". Compared as text, "9"
         * sorts after "12", so parse before comparing. B2() is the presence check.
         */
        @Nullable
        public String N5() {
            return json.optString("min_supported_sbrowser_version", null);
        }

        public boolean B2() {
            return json.has("min_supported_sbrowser_version");
        }

        public boolean O() {
            return json.optBoolean("unified_attach_download_enabled");
        }

        public boolean j7() {
            return json.has("unified_attach_download_enabled");
        }

        public boolean m0() {
            return json.optBoolean("personal_data_processing_denial_visible");
        }

        public boolean F7() {
            return json.has("personal_data_processing_denial_visible");
        }

        public boolean H4() {
            return json.optBoolean("cloud_upload_enabled");
        }

        public boolean I2() {
            return json.has("cloud_upload_enabled");
        }

        /**
         * A one-letter text getter paired with R6(). A JSON object sent here comes back as its
         * JSON text.
         */
        @Nullable
        public String Z() {
            return json.optString("dkim_warning", null);
        }

        public boolean R6() {
            return json.has("dkim_warning");
        }

        /**
         * Read as text, though most of its neighbours are flags; a JSON true here comes back as
         * "true". O5() is the presence check.
         */
        @Nullable
        public String k0() {
            return json.optString("contacts_orm", null);
        }

        public boolean O5() {
            return json.has("contacts_orm");
        }

        /**
         * Pairs with c2(). Text only, with no URL check.
         */
        @Nullable
        public String b4() {
            return json.optString("default_dkim_more_url", null);
        }

        public boolean c2() {
            return json.has("default_dkim_more_url");
        }

        public boolean q0() {
            return json.optBoolean("smart_reply_enabled");
        }

        public boolean l4() {
            return json.has("smart_reply_enabled");
        }

        /**
         * A one-letter wrapper getter for the quick-reply group. o5() is the presence check, and,
         * like all wrappers here, the result is new on each call.
         */
        @NonNull
        public FastReply y() {
            return new FastReply(object(json, "fast_reply"));
        }

        public boolean o5() {
            return json.has("fast_reply");
        }

        /**
         * Pairs with d8(). Q7() below reads a separate int key and does not depend on this flag.
         */
        public boolean n7() {
            return json.optBoolean("backend_quote_enabled");
        }

        public boolean d8() {
            return json.has("backend_quote_enabled");
        }

        public int Q7() {
            return json.optInt("server_quotation_trashold");
        }

        public boolean c1() {
            return json.has("server_quotation_trashold");
        }

        /**
         * An int with no range check: a negative or very large angle passes through as sent, and
         * 30.5 reads as 30. b3() is the presence check.
         */
        public int O0() {
            return json.optInt("drawer_scroll_angle");
        }

        public boolean b3() {
            return json.has("drawer_scroll_angle");
        }

        public boolean q4() {
            return json.optBoolean("firebase_performance_enabled");
        }

        public boolean R() {
            return json.has("firebase_performance_enabled");
        }

        public boolean g8() {
            return json.optBoolean("auth_type_preference_enabled");
        }

        public boolean Q3() {
            return json.has("auth_type_preference_enabled");
        }

        public boolean H2() {
            return json.optBoolean("sanitize_cookie_redirect_enabled");
        }

        public boolean K4() {
            return json.has("sanitize_cookie_redirect_enabled");
        }

        /**
         * Wraps "calendar_todo", whose group holds flags, URLs as text and an offline-mode child.
         * d6() is the presence check.
         */
        @NonNull
        public CalendarTodo A6() {
            return new CalendarTodo(object(json, "calendar_todo"));
        }

        public boolean d6() {
            return json.has("calendar_todo");
        }

        /**
         * Wraps a group with one child object and no values of its own. n5() is the presence
         * check.
         */
        @NonNull
        public CalendarPlatesConfig J() {
            return new CalendarPlatesConfig(object(json, "calendar_plates_config"));
        }

        public boolean n5() {
            return json.has("calendar_plates_config");
        }

        public boolean x4() {
            return json.optBoolean("contacs_request_agreement_usage");
        }

        public boolean L3() {
            return json.has("contacs_request_agreement_usage");
        }

        /**
         * Wraps the agreement group, where some checkbox keys are read as text and others as
         * booleans. O7() is the presence check.
         */
        @NonNull
        public LicenseAgreement j8() {
            return new LicenseAgreement(object(json, "license_agreement"));
        }

        public boolean O7() {
            return json.has("license_agreement");
        }

        /**
         * An int period paired with W4(). J2() below reads a similar period as a long, so the two
         * keys can carry different ranges.
         */
        public int P3() {
            return json.optInt("out_date_period");
        }

        public boolean W4() {
            return json.has("out_date_period");
        }

        public int P() {
            return json.optInt("glide_cache_size_kb");
        }

        public boolean C6() {
            return json.has("glide_cache_size_kb");
        }

        /**
         * Read as a long, while P3() above is an int, so a period above 2147483647 survives here
         * but would wrap through optInt. Z5() is the presence check.
         */
        public long J2() {
            return json.optLong("sending_outdate_period_s");
        }

        public boolean Z5() {
            return json.has("sending_outdate_period_s");
        }

        /**
         * The three bandwidth values are read separately, with no check that poor, moderate and
         * good rise in order; JSON with them out of order is returned as sent. W1(), s1() and t3()
         * are their presence checks.
         */
        public int I1() {
            return json.optInt("default_poor_bandwidth");
        }

        public boolean W1() {
            return json.has("default_poor_bandwidth");
        }

        public int A2() {
            return json.optInt("default_moderate_bandwidth");
        }

        public boolean s1() {
            return json.has("default_moderate_bandwidth");
        }

        public int p8() {
            return json.optInt("default_good_bandwidth");
        }

        public boolean t3() {
            return json.has("default_good_bandwidth");
        }

        /**
         * Pairs with k1(). 0 comes back both when sent and when the key is missing.
         */
        public int m4() {
            return json.optInt("local_push_polling_period");
        }

        public boolean k1() {
            return json.has("local_push_polling_period");
        }

        /**
         * H() is a text value paired with u4(). A JSON list here comes back as its JSON text.
         */
        @Nullable
        public String H() {
            return json.optString("allowed_ads_management", null);
        }

        public boolean u4() {
            return json.has("allowed_ads_management");
        }

        /**
         * Here d() is the value and a() the presence check, the same letters the pulse group uses
         * for its own "ads_enabled" key. The two keys live in different objects and are read
         * separately.
         */
        public boolean d() {
            return json.optBoolean("ads_enabled");
        }

        public boolean a() {
            return json.has("ads_enabled");
        }

        /**
         * The key is "amp_settings", while the wrapper is AmpConfig. v5() is the presence check.
         */
        @NonNull
        public AmpConfig S() {
            return new AmpConfig(object(json, "amp_settings"));
        }

        public boolean v5() {
            return json.has("amp_settings");
        }

        public boolean m6() {
            return json.optBoolean("webview_mixed_sources_enabled");
        }

        public boolean U() {
            return json.has("webview_mixed_sources_enabled");
        }

        public boolean y0() {
            return json.optBoolean("money_transfer_enabled");
        }

        public boolean q2() {
            return json.has("money_transfer_enabled");
        }

        public boolean k7() {
            return json.optBoolean("radars_enabled");
        }

        public boolean P7() {
            return json.has("radars_enabled");
        }

        /**
         * The key is "oauth_button". In the wrapped group a() is a value, not a presence check.
         * F3() is the presence check here.
         */
        @NonNull
        public OAuthButtonConfig k4() {
            return new OAuthButtonConfig(object(json, "oauth_button"));
        }

        public boolean F3() {
            return json.has("oauth_button");
        }

        /**
         * The key is "metathreads", while the wrapper is MetaThreadConfig, which holds flags and
         * two more children. e4() is the presence check.
         */
        @NonNull
        public MetaThreadConfig z5() {
            return new MetaThreadConfig(object(json, "metathreads"));
        }

        public boolean e4() {
            return json.has("metathreads");
        }

        /**
         * Wraps a different key, "metathread_to_myself", in its own class; nothing here links it
         * to the group from z5(). C5() is the presence check.
         */
        @NonNull
        public ToMyselfMetaThreadConfig b0() {
            return new ToMyselfMetaThreadConfig(object(json, "metathread_to_myself"));
        }

        public boolean C5() {
            return json.has("metathread_to_myself");
        }

        /**
         * Pairs with I3(). The wrapped group nests two levels deeper, and each level has its own
         * presence check.
         */
        @NonNull
        public MassOperationsAnyFolder p1() {
            return new MassOperationsAnyFolder(object(json, "mass_operations_any_folder"));
        }

        public boolean I3() {
            return json.has("mass_operations_any_folder");
        }

        /**
         * Same JSON shape as p1() under another key, but the getter letters of the wrapped classes
         * differ, so code written for one group cannot be reused on the other by name. d3() is the
         * presence check.
         */
        @NonNull
        public MassOperationsSearch s8() {
            return new MassOperationsSearch(object(json, "mass_operations_search"));
        }

        public boolean d3() {
            return json.has("mass_operations_search");
        }

        /**
         * r(), a0() and Q() read three separate flags. a0() and Q() are read whether or not r() is
         * true, so any rule that the last two only count when the first is on belongs to the
         * caller.
         */
        public boolean r() {
            return json.optBoolean("remove_after_spam_enabled");
        }

        public boolean u1() {
            return json.has("remove_after_spam_enabled");
        }

        public boolean a0() {
            return json.optBoolean("remove_after_spam_granted_by_default");
        }

        public boolean h3() {
            return json.has("remove_after_spam_granted_by_default");
        }

        public boolean Q() {
            return json.optBoolean("remove_after_spam_newsletters_only");
        }

        public boolean m5() {
            return json.has("remove_after_spam_newsletters_only");
        }

        /**
         * Pairs with Y4(). The tutorial group holds four launch counts, a text type and two
         * children.
         */
        @NonNull
        public EditModeTutorial n0() {
            return new EditModeTutorial(object(json, "edit_mode_tutorial"));
        }

        public boolean Y4() {
            return json.has("edit_mode_tutorial");
        }

        /**
         * A text value paired with l7(). Whatever form the server sends, the caller gets a string,
         * or null when the key is missing.
         */
        @Nullable
        public String x2() {
            return json.optString("imap_redirect", null);
        }

        public boolean l7() {
            return json.has("imap_redirect");
        }

        public boolean U2() {
            return json.optBoolean("show_calendar_thumbnail_html");
        }

        public boolean p4() {
            return json.has("show_calendar_thumbnail_html");
        }

        public boolean d1() {
            return json.optBoolean("request_phone_permissions");
        }

        public boolean x7() {
            return json.has("request_phone_permissions");
        }

        /**
         * Any text is accepted: an unknown mode name is returned as sent, so code matching it
         * against known names needs a case for the rest. y3() is the presence check.
         */
        @Nullable
        public String B0() {
            return json.optString("thread_view_actions_mode", null);
        }

        public boolean y3() {
            return json.has("thread_view_actions_mode");
        }

        /**
         * Pairs with A1(). The wrapped group has flags and two text values.
         */
        @NonNull
        public Highlights O4() {
            return new Highlights(object(json, "highlights"));
        }

        public boolean A1() {
            return json.has("highlights");
        }

        /**
         * Wraps a group whose only content is another child with no getters. r7() is the presence
         * check.
         */
        @NonNull
        public BarActions a7() {
            return new BarActions(object(json, "bar_actions"));
        }

        public boolean r7() {
            return json.has("bar_actions");
        }

        /**
         * A one-letter wrapper getter paired with D7(). The wrapped group reads a flag, a start
         * counter and a text design name.
         */
        @NonNull
        public QuickActionsTutorial E() {
            return new QuickActionsTutorial(object(json, "quick_actions_tutorial"));
        }

        public boolean D7() {
            return json.has("quick_actions_tutorial");
        }

        public boolean N0() {
            return json.optBoolean("app_metrics_tracker_enabled");
        }

        public boolean i7() {
            return json.has("app_metrics_tracker_enabled");
        }

        public boolean A0() {
            return json.optBoolean("notification_filter_enabled");
        }

        public boolean q8() {
            return json.has("notification_filter_enabled");
        }

        /**
         * An int limit. 0 comes back both when sent and when missing, so B5() decides whether 0 is
         * a real limit.
         */
        public int l() {
            return json.optInt("prefetch_attachments_limit_size_mb");
        }

        public boolean B5() {
            return json.has("prefetch_attachments_limit_size_mb");
        }

        public boolean w3() {
            return json.optBoolean("mail_cloud_section_enabled");
        }

        public boolean W6() {
            return json.has("mail_cloud_section_enabled");
        }

        /**
         * Pairs with H3(). A period in seconds read as an int, so 90.9 reads as 90.
         */
        public int G7() {
            return json.optInt("cloud_space_sync_period_in_seconds");
        }

        public boolean H3() {
            return json.has("cloud_space_sync_period_in_seconds");
        }

        /**
         * Pairs with D3(). The wrapped group reads a flag and two ints.
         */
        @NonNull
        public NotificationFilterPromo E6() {
            return new NotificationFilterPromo(object(json, "notification_filter_promo"));
        }

        public boolean D3() {
            return json.has("notification_filter_promo");
        }

        public boolean V0() {
            return json.optBoolean("libverify_pushes_pass_enabled");
        }

        public boolean T6() {
            return json.has("libverify_pushes_pass_enabled");
        }

        /**
         * Pairs with s7(). The times inside the wrapped group are ints with no range check.
         */
        @NonNull
        public ImportantLetterReminder O1() {
            return new ImportantLetterReminder(object(json, "important_letter_reminder"));
        }

        public boolean s7() {
            return json.has("important_letter_reminder");
        }

        /**
         * Pairs with q1(). The wrapped group has a main flag and three promo flags, each read
         * separately.
         */
        @NonNull
        public BonusOffline o3() {
            return new BonusOffline(object(json, "bonus_offline"));
        }

        public boolean q1() {
            return json.has("bonus_offline");
        }

        /**
         * A one-letter wrapper getter paired with c7(). The wrapped group holds two ints.
         */
        @NonNull
        public SenderKarmaSettings F() {
            return new SenderKarmaSettings(object(json, "sender_karma_settings"));
        }

        public boolean c7() {
            return json.has("sender_karma_settings");
        }

        /**
         * Pairs with q3(). The wrapped group has only its enabled flag.
         */
        @NonNull
        public AppUpdate g4() {
            return new AppUpdate(object(json, "app_update"));
        }

        public boolean q3() {
            return json.has("app_update");
        }

        /**
         * L() is the flag and g3() its presence check. A sent "false" string reads as false, and
         * g3() still returns true.
         */
        public boolean L() {
            return json.optBoolean("map_plate_enabled");
        }

        public boolean g3() {
            return json.has("map_plate_enabled");
        }

        public boolean d4() {
            return json.optBoolean("use_json_ld");
        }

        public boolean p7() {
            return json.has("use_json_ld");
        }

        /**
         * A one-letter wrapper getter paired with v1(). Inside, the second flag is read separately
         * from isEnabled().
         */
        @NonNull
        public WelcomeLoginScreen u() {
            return new WelcomeLoginScreen(object(json, "welcome_login_screen"));
        }

        public boolean v1() {
            return json.has("welcome_login_screen");
        }

        @NonNull
        public LeelooDesign c0() {
            return new LeelooDesign(object(json, "leeloo_design"));
        }

        public boolean U5() {
            return json.has("leeloo_design");
        }

        @NonNull
        public UserThemes F2() {
            return new UserThemes(object(json, "user_themes"));
        }

        public boolean o4() {
            return json.has("user_themes");
        }

        public boolean t() {
            return json.optBoolean("app_center_enabled");
        }

        public boolean P1() {
            return json.has("app_center_enabled");
        }

        public boolean E0() {
            return json.optBoolean("app_center_send_native_crash");
        }

        public boolean z4() {
            return json.has("app_center_send_native_crash");
        }

        /**
         * Pairs with H6(). In the wrapped group, a() tests a key other than "enabled".
         */
        @NonNull
        public EmailToMyselfSuggestions V1() {
            return new EmailToMyselfSuggestions(object(json, "email_to_myself_suggestions"));
        }

        public boolean H6() {
            return json.has("email_to_myself_suggestions");
        }

        /**
         * Pairs with y1(). The wrapped group shares key names with the one from A3() but reads a
         * different child.
         */
        @NonNull
        public NewEmailPopup g5() {
            return new NewEmailPopup(object(json, "new_email_popup"));
        }

        public boolean y1() {
            return json.has("new_email_popup");
        }

        /**
         * The key is "new_actions", while the wrapper is NewActionsDrawer. g2() is the presence
         * check.
         */
        @NonNull
        public NewActionsDrawer A3() {
            return new NewActionsDrawer(object(json, "new_actions"));
        }

        public boolean g2() {
            return json.has("new_actions");
        }

        @NonNull
        public AccountsPopup X5() {
            return new AccountsPopup(object(json, "accounts_popup"));
        }

        public boolean D6() {
            return json.has("accounts_popup");
        }

        /**
         * Pairs with F5(). The wrapped group only holds another child, whose getters carry the
         * values.
         */
        @NonNull
        public SuggestsFromClipboard n4() {
            return new SuggestsFromClipboard(object(json, "suggests_from_clipboard"));
        }

        public boolean F5() {
            return json.has("suggests_from_clipboard");
        }

        /**
         * Pairs with E5(). The one value inside is text.
         */
        @NonNull
        public MailsListAttachesPreview R7() {
            return new MailsListAttachesPreview(object(json, "mails_list_attaches_preview"));
        }

        public boolean E5() {
            return json.has("mails_list_attaches_preview");
        }

        /**
         * Pairs with b8(). The wrapped group holds a default int and a map of per-folder text
         * values.
         */
        @NonNull
        public MailsListPrefetcherDelay M6() {
            return new MailsListPrefetcherDelay(object(json, "mails_list_prefetcher_delay"));
        }

        public boolean b8() {
            return json.has("mails_list_prefetcher_delay");
        }

        @NonNull
        public ContactsExport Y3() {
            return new ContactsExport(object(json, "contacts_export"));
        }

        public boolean t6() {
            return json.has("contacts_export");
        }

        @NonNull
        public Marusia Z1() {
            return new Marusia(object(json, "marusia"));
        }

        public boolean m1() {
            return json.has("marusia");
        }

        /**
         * Pairs with w2(). The ad group inside holds three children and many flags, each read
         * separately.
         */
        @NonNull
        public AdConfig j0() {
            return new AdConfig(object(json, "ad_config"));
        }

        public boolean w2() {
            return json.has("ad_config");
        }

        /**
         * Pairs with E3(). Every call flag inside is read on its own.
         */
        @NonNull
        public Calls W5() {
            return new Calls(object(json, "calls"));
        }

        public boolean E3() {
            return json.has("calls");
        }

        @NonNull
        public CallerIdentification l2() {
            return new CallerIdentification(object(json, "caller_identification"));
        }

        public boolean Y5() {
            return json.has("caller_identification");
        }

        /**
         * A one-letter int getter paired with M5(). A negative level passes through unchanged, and
         * a non-numeric value reads as 0, like a missing key.
         */
        public int x() {
            return json.optInt("max_nesting_folders_level");
        }

        public boolean M5() {
            return json.has("max_nesting_folders_level");
        }

        @NonNull
        public ContactCard F0() {
            return new ContactCard(object(json, "contact_card"));
        }

        public boolean w7() {
            return json.has("contact_card");
        }

        @NonNull
        public GooglePay N1() {
            return new GooglePay(object(json, "google_pay"));
        }

        public boolean W7() {
            return json.has("google_pay");
        }

        public boolean t0() {
            return json.optBoolean("archive_action_enabled");
        }

        public boolean S7() {
            return json.has("archive_action_enabled");
        }

        /**
         * Pairs with c8(). The wrapped group reads flags and a text default action.
         */
        @NonNull
        public QuickActionSwipeRight V5() {
            return new QuickActionSwipeRight(object(json, "quick_action_swipe_right"));
        }

        public boolean c8() {
            return json.has("quick_action_swipe_right");
        }

        /**
         * Pairs with K6(). The four values inside are all text.
         */
        @NonNull
        public Miniapps N6() {
            return new Miniapps(object(json, "miniapps"));
        }

        public boolean K6() {
            return json.has("miniapps");
        }

        public boolean R5() {
            return json.optBoolean("use_supervisor_job_in_workers");
        }

        public boolean b2() {
            return json.has("use_supervisor_job_in_workers");
        }

        public boolean O2() {
            return json.optBoolean("analytic_of_sending_open_and_ack_enabled");
        }

        public boolean U3() {
            return json.has("analytic_of_sending_open_and_ack_enabled");
        }

        public boolean F4() {
            return json.optBoolean("analytic_open_url_save_in_local_data_base_enabled");
        }

        public boolean Y6() {
            return json.has("analytic_open_url_save_in_local_data_base_enabled");
        }

        /**
         * Pairs with e5(). The wrapped group holds four flags and four children, the last two of
         * which have four children each.
         */
        @NonNull
        public OkTracer s6() {
            return new OkTracer(object(json, "ok_tracer"));
        }

        public boolean e5() {
            return json.has("ok_tracer");
        }

        public boolean f1() {
            return json.optBoolean("select_from_other_app_button_in_file_picker_enabled");
        }

        public boolean y4() {
            return json.has("select_from_other_app_button_in_file_picker_enabled");
        }

        /**
         * A one-letter wrapper getter paired with X7(). The group inside holds flags, ints, a
         * long, text values, a map and a child.
         */
        @NonNull
        public Portal K() {
            return new Portal(object(json, "portal"));
        }

        public boolean X7() {
            return json.has("portal");
        }

        /**
         * Pairs with t1(). The three periods inside are longs.
         */
        @NonNull
        public TimeSpent X6() {
            return new TimeSpent(object(json, "time_spent"));
        }

        public boolean t1() {
            return json.has("time_spent");
        }

        @NonNull
        public SignOutSection S6() {
            return new SignOutSection(object(json, "sign_out_section"));
        }

        public boolean v7() {
            return json.has("sign_out_section");
        }

        /**
         * The wrapped class declares no getters, so the returned object carries the child only in
         * its package-private field. B6() is how this class exposes whether the key was sent.
         */
        @NonNull
        public AdditionalAppSizeTracking G2() {
            return new AdditionalAppSizeTracking(object(json, "additional_app_size_tracking"));
        }

        public boolean B6() {
            return json.has("additional_app_size_tracking");
        }

        /**
         * Pairs with V2(). The ttl inside is a long, and the other values are booleans.
         */
        @NonNull
        public LastSeen z2() {
            return new LastSeen(object(json, "last_seen"));
        }

        public boolean V2() {
            return json.has("last_seen");
        }

        public boolean I0() {
            return json.optBoolean("hms_message_services_enabled");
        }

        public boolean K3() {
            return json.has("hms_message_services_enabled");
        }

        /**
         * Pairs with C4(). The wrapped group is the only one that reads a map of string lists.
         */
        @NonNull
        public WebviewConfig v4() {
            return new WebviewConfig(object(json, "webview_config"));
        }

        public boolean C4() {
            return json.has("webview_config");
        }

        public boolean T() {
            return json.optBoolean("calls_promo_in_contacts_enabled");
        }

        public boolean p3() {
            return json.has("calls_promo_in_contacts_enabled");
        }

        /**
         * Pairs with X3(). Two of the keys inside use camel case, which has() and the opt methods
         * match exactly.
         */
        @NonNull
        public Pulse p5() {
            return new Pulse(object(json, "pulse"));
        }

        public boolean X3() {
            return json.has("pulse");
        }

        /**
         * A wrapper getter paired with c5(). The seven flags inside are read separately.
         */
        @NonNull
        public Search s4() {
            return new Search(object(json, "search"));
        }

        public boolean c5() {
            return json.has("search");
        }

        /**
         * Pairs with y7(). The day counts inside are longs and the start count is an int.
         */
        @NonNull
        public InAppReview j1() {
            return new InAppReview(object(json, "in_app_review"));
        }

        public boolean y7() {
            return json.has("in_app_review");
        }

        @NonNull
        public Cloud r2() {
            return new Cloud(object(json, "cloud"));
        }

        public boolean j4() {
            return json.has("cloud");
        }

        /**
         * N() is the flag and U1() its presence check. Neither looks at the ad group from j0().
         */
        public boolean N() {
            return json.optBoolean("ad_banner_reload_enabled");
        }

        public boolean U1() {
            return json.has("ad_banner_reload_enabled");
        }

        /**
         * Pairs with l8(). The three values inside are booleans.
         */
        @NonNull
        public Vk r3() {
            return new Vk(object(json, "vk"));
        }

        public boolean l8() {
            return json.has("vk");
        }

        @NonNull
        public PopularContactSection e2() {
            return new PopularContactSection(object(json, "popular_contact_section"));
        }

        public boolean s5() {
            return json.has("popular_contact_section");
        }

        public boolean Z0() {
            return json.optBoolean("dark_theme_webview_hotfix_enabled");
        }

        public boolean r4() {
            return json.has("dark_theme_webview_hotfix_enabled");
        }

        public boolean i5() {
            return json.optBoolean("deeplink_smart_reply_enabled");
        }

        public boolean K1() {
            return json.has("deeplink_smart_reply_enabled");
        }

        /**
         * Config.f() returns a flag, while the top-level f() is the presence check for "config_v";
         * the same name does different work in the two classes. g1() is the presence check here.
         */
        public boolean f() {
            return json.optBoolean("new_network_request_enabled");
        }

        public boolean g1() {
            return json.has("new_network_request_enabled");
        }

        public boolean Y2() {
            return json.optBoolean("enable_mail_list_dividers");
        }

        public boolean V7() {
            return json.has("enable_mail_list_dividers");
        }

        /**
         * Pairs with x3(). Both values inside are text.
         */
        @NonNull
        public MailsListView A4() {
            return new MailsListView(object(json, "mails_list_view"));
        }

        public boolean x3() {
            return json.has("mails_list_view");
        }

        @NonNull
        public EmptyState j2() {
            return new EmptyState(object(json, "empty_state"));
        }

        public boolean w4() {
            return json.has("empty_state");
        }

        @NonNull
        public PermissionViewDesign H1() {
            return new PermissionViewDesign(object(json, "permission_view_design"));
        }

        public boolean n3() {
            return json.has("permission_view_design");
        }

        public boolean s2() {
            return json.optBoolean("ssl_certificates_installation_enabled");
        }

        public boolean m7() {
            return json.has("ssl_certificates_installation_enabled");
        }

        /**
         * Pairs with w6(). The sync interval inside is a long.
         */
        @NonNull
        public ParentalControl v8() {
            return new ParentalControl(object(json, "parental_control"));
        }

        public boolean w6() {
            return json.has("parental_control");
        }

        /**
         * A5() and i3() read two flags separately. The autodetect flag is not gated by A5(), so
         * the caller decides how they combine. f7() and o8() are their presence checks.
         */
        public boolean A5() {
            return json.optBoolean("enable_translate_letter");
        }

        public boolean f7() {
            return json.has("enable_translate_letter");
        }

        public boolean i3() {
            return json.optBoolean("enable_autodetect_translate_letter");
        }

        public boolean o8() {
            return json.has("enable_autodetect_translate_letter");
        }

        /**
         * Pairs with j5(). The threshold inside is an int.
         */
        @NonNull
        public BigBundleSaveConfig G0() {
            return new BigBundleSaveConfig(object(json, "big_bundle_save_config"));
        }

        public boolean j5() {
            return json.has("big_bundle_save_config");
        }

        public boolean a5() {
            return json.optBoolean("show_definitely_spam");
        }

        public boolean I5() {
            return json.has("show_definitely_spam");
        }

        /**
         * Pairs with n2(). The wrapped group reads its check flag separately from its enabled
         * flag.
         */
        @NonNull
        public OpenInWebview D4() {
            return new OpenInWebview(object(json, "open_in_webview"));
        }

        public boolean n2() {
            return json.has("open_in_webview");
        }

        @NonNull
        public MyTracker g7() {
            return new MyTracker(object(json, "my_tracker"));
        }

        public boolean L4() {
            return json.has("my_tracker");
        }

        /**
         * A one-letter int getter paired with G3(). A missing key gives 0, and G3() shows whether
         * the key was sent.
         */
        public int o() {
            return json.optInt("copyright_year");
        }

        public boolean G3() {
            return json.has("copyright_year");
        }

        /**
         * C3() and o6() read two separate flags. The purchase flag is not gated by the quota flag.
         */
        public boolean C3() {
            return json.optBoolean("show_cloud_quota");
        }

        public boolean X4() {
            return json.has("show_cloud_quota");
        }

        public boolean o6() {
            return json.optBoolean("show_cloud_quota_purchase");
        }

        public boolean X1() {
            return json.has("show_cloud_quota_purchase");
        }

        public boolean z0() {
            return json.optBoolean("colored_tags_on");
        }

        public boolean T2() {
            return json.has("colored_tags_on");
        }

        public boolean s0() {
            return json.optBoolean("go_to_action_button_in_mails_list_enabled");
        }

        public boolean h4() {
            return json.has("go_to_action_button_in_mails_list_enabled");
        }

        /**
         * A one-letter wrapper getter paired with v3(). The group inside has two text values and
         * two flags.
         */
        @NonNull
        public KasperskyConfig m() {
            return new KasperskyConfig(object(json, "kaspersky_config"));
        }

        public boolean v3() {
            return json.has("kaspersky_config");
        }

        /**
         * Pairs with q5(). The group inside holds flags, one text value and a child.
         */
        @NonNull
        public RustoreSdk L1() {
            return new RustoreSdk(object(json, "rustore_sdk"));
        }

        public boolean q5() {
            return json.has("rustore_sdk");
        }

        /** The "config.prebid" object of the configuration JSON. */
        public static class Prebid extends Group {
            /**
             * Built only through L2(). Like every group here, it stores the child and reads it
             * only when a getter runs.
             */
            Prebid(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * isEnabled() reads the flag and a() reports the key, the pairing most groups here use
             * for "enabled".
             */
            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * Ids are read as text, so a numeric id 12345 comes back as "12345". d(), g() and f()
             * pair with e(), h() and c().
             */
            @Nullable
            public String d() {
                return json.optString("banner_config_id", null);
            }

            public boolean e() {
                return json.has("banner_config_id");
            }

            @Nullable
            public String g() {
                return json.optString("interstitial_config_id", null);
            }

            public boolean h() {
                return json.has("interstitial_config_id");
            }

            @Nullable
            public String f() {
                return json.optString("host_url", null);
            }

            public boolean c() {
                return json.has("host_url");
            }
        }

        /** The "config.clicker" object of the configuration JSON. */
        public static class ClickerConfig extends Group {
            ClickerConfig(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * f() pairs with b() and d() with e(). Both values are raw text with no URL check.
             */
            @Nullable
            public String f() {
                return json.optString("link_url", null);
            }

            public boolean b() {
                return json.has("link_url");
            }

            @Nullable
            public String d() {
                return json.optString("api_url", null);
            }

            public boolean e() {
                return json.has("api_url");
            }
        }

        /** The "config.dark_theme" object of the configuration JSON. */
        public static class DarkTheme extends Group {
            DarkTheme(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * Here a() is the value of the theme flag and b() its presence check, the reverse of
             * groups where a() tests "enabled". f() with g() and e() with d() follow the same
             * value-then-presence order.
             */
            public boolean a() {
                return json.optBoolean("dark_theme_enabled");
            }

            public boolean b() {
                return json.has("dark_theme_enabled");
            }

            public boolean f() {
                return json.optBoolean("auto_enabled");
            }

            public boolean g() {
                return json.has("auto_enabled");
            }

            /**
             * The default state is text, so a sent true comes back as "true" and a sent number as
             * its text.
             */
            @Nullable
            public String e() {
                return json.optString("default_state", null);
            }

            public boolean d() {
                return json.has("default_state");
            }
        }

        /** The "config.order_status" object of the configuration JSON. */
        public static class OrderStatus extends Group {
            OrderStatus(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * The group's only two getters. A JSON "enabled": "yes" reads as false, while a()
             * still returns true.
             */
            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }
        }

        /** The "config.restore_auth_flow" object of the configuration JSON. */
        public static class RestoreAuthFlowConfig extends Group {
            RestoreAuthFlowConfig(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * An int delay paired with e(). 1.9 reads as 1.
             */
            public int g() {
                return json.optInt("minimum_delay");
            }

            public boolean e() {
                return json.has("minimum_delay");
            }

            /**
             * d() pairs with h(). The flag is read separately from isEnabled().
             */
            public boolean d() {
                return json.optBoolean("force_service_chooser");
            }

            public boolean h() {
                return json.has("force_service_chooser");
            }

            /**
             * A limit of 0 comes back both when the server sends 0 and when the key is missing;
             * c() tells which.
             */
            public int b() {
                return json.optInt("max_show_limit");
            }

            public boolean c() {
                return json.has("max_show_limit");
            }
        }

        /** The "config.redesign_payment_plates" object of the configuration JSON. */
        public static class RedesignPaymentPlates extends Group {
            RedesignPaymentPlates(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * Here d() is the map flag and a() its presence check, the same letters the other
             * payment-plate group uses for its "map_enabled".
             */
            public boolean d() {
                return json.optBoolean("map_enabled");
            }

            public boolean a() {
                return json.has("map_enabled");
            }

            /**
             * Zoom is read as an int, so 14.5 reads as 14. e() is the presence check.
             */
            public int b() {
                return json.optInt("map_zoom");
            }

            public boolean e() {
                return json.has("map_zoom");
            }

            @Nullable
            public String h() {
                return json.optString("map_url", null);
            }

            public boolean i() {
                return json.has("map_url");
            }

            /**
             * Read as one string: an array sent here comes back as its JSON text, not as a list.
             * c() is the presence check.
             */
            @Nullable
            public String g() {
                return json.optString("photos", null);
            }

            public boolean c() {
                return json.has("photos");
            }
        }

        /** The "config.mails_list_payment_plates" object of the configuration JSON. */
        public static class MailsListPaymentPlates extends Group {
            MailsListPaymentPlates(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * j() pairs with n(). The map keys below repeat those of RedesignPaymentPlates with
             * the same letters.
             */
            public boolean j() {
                return json.optBoolean("preview_image_enabled");
            }

            public boolean n() {
                return json.has("preview_image_enabled");
            }

            public boolean d() {
                return json.optBoolean("map_enabled");
            }

            public boolean a() {
                return json.has("map_enabled");
            }

            public int b() {
                return json.optInt("map_zoom");
            }

            public boolean e() {
                return json.has("map_zoom");
            }

            @Nullable
            public String h() {
                return json.optString("map_url", null);
            }

            public boolean i() {
                return json.has("map_url");
            }

            /**
             * c() is a value here and m() its presence check.
             */
            public boolean c() {
                return json.optBoolean("close_button_enabled");
            }

            public boolean m() {
                return json.has("close_button_enabled");
            }
        }

        /** The "config.notification_smart_replies" object of the configuration JSON. */
        public static class NotificationSmartReplies extends Group {
            NotificationSmartReplies(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            public boolean f() {
                return json.optBoolean("mark_read_enabled");
            }

            public boolean l() {
                return json.has("mark_read_enabled");
            }

            /**
             * A text value paired with d(). The caller interprets the action name, and an unknown
             * one is returned as sent.
             */
            @Nullable
            public String b() {
                return json.optString("action_on_select", null);
            }

            public boolean d() {
                return json.has("action_on_select");
            }

            /**
             * c() pairs with i(). A missing key also gives a limit of 0.
             */
            public int c() {
                return json.optInt("retries_amount_limit");
            }

            public boolean i() {
                return json.has("retries_amount_limit");
            }

            /**
             * retry_delay is read as an int, while send_delay below is read as a long, so the same
             * large number can survive through h() and wrap through k(). k() pairs with e() and
             * h() with g().
             */
            public int k() {
                return json.optInt("retry_delay");
            }

            public boolean e() {
                return json.has("retry_delay");
            }

            public long h() {
                return json.optLong("send_delay");
            }

            public boolean g() {
                return json.has("send_delay");
            }
        }

        /** The "config.tech_stats" object of the configuration JSON. */
        public static class TechStats extends Group {
            TechStats(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * The activity size pairs with g() and the fragment size with a(). Both are ints.
             */
            public int c() {
                return json.optInt("activity_bundle_considerable_size");
            }

            public boolean g() {
                return json.has("activity_bundle_considerable_size");
            }

            public int b() {
                return json.optInt("fragment_bundle_considerable_size");
            }

            public boolean a() {
                return json.has("fragment_bundle_considerable_size");
            }
        }

        /** The "config.qr_auth" object of the configuration JSON. */
        public static class QrAuth extends Group {
            QrAuth(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * d() pairs with b(), g() with i() and h() with f().
             */
            public boolean d() {
                return json.optBoolean("web_auth_enabled");
            }

            public boolean b() {
                return json.has("web_auth_enabled");
            }

            public boolean g() {
                return json.optBoolean("show_confirm_warning");
            }

            public boolean i() {
                return json.has("show_confirm_warning");
            }

            public boolean h() {
                return json.optBoolean("show_domain_warning");
            }

            public boolean f() {
                return json.has("show_domain_warning");
            }

            /**
             * The group's one text value. a() is its presence check here, not the check for an
             * "enabled" key.
             */
            @Nullable
            public String e() {
                return json.optString("help_no_account", null);
            }

            public boolean a() {
                return json.has("help_no_account");
            }
        }

        /** The "config.social_login" object of the configuration JSON. */
        public static class SocialLogin extends Group {
            SocialLogin(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * e() and m() are the two text values of this group, with d() and u() as their
             * presence checks. Every other getter pair reads a boolean with optBoolean.
             */
            @Nullable
            public String e() {
                return json.optString("vkconnect_host", null);
            }

            public boolean d() {
                return json.has("vkconnect_host");
            }

            public boolean j() {
                return json.optBoolean("vkconnect_signup_enabled");
            }

            public boolean q() {
                return json.has("vkconnect_signup_enabled");
            }

            public boolean r() {
                return json.optBoolean("vkconnect_login_enabled");
            }

            public boolean h() {
                return json.has("vkconnect_login_enabled");
            }

            public boolean g() {
                return json.optBoolean("super_app_kit_enabled");
            }

            public boolean o() {
                return json.has("super_app_kit_enabled");
            }

            /**
             * Read as a single string, so scopes sent as an array come back as the array's JSON
             * text.
             */
            @Nullable
            public String m() {
                return json.optString("vkconnect_scopes", null);
            }

            public boolean u() {
                return json.has("vkconnect_scopes");
            }

            public boolean c() {
                return json.optBoolean("onetap_enabled");
            }

            public boolean t() {
                return json.has("onetap_enabled");
            }

            public boolean l() {
                return json.optBoolean("force_vk_reg_enabled");
            }

            public boolean b() {
                return json.has("force_vk_reg_enabled");
            }

            public boolean i() {
                return json.optBoolean("vk_reg_with_only_email");
            }

            public boolean p() {
                return json.has("vk_reg_with_only_email");
            }

            /**
             * a() here is the presence check for the flag that n() reads; this group reads no
             * "enabled" key.
             */
            public boolean n() {
                return json.optBoolean("vk_reg_with_full_data");
            }

            public boolean a() {
                return json.has("vk_reg_with_full_data");
            }
        }

        /** The "config.esia_config" object of the configuration JSON. */
        public static class EsiaConfig extends Group {
            EsiaConfig(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * b() pairs with g() and f() with d(). The two flags are read separately.
             */
            public boolean b() {
                return json.optBoolean("enabled_login");
            }

            public boolean g() {
                return json.has("enabled_login");
            }

            public boolean f() {
                return json.optBoolean("enabled_registration");
            }

            public boolean d() {
                return json.has("enabled_registration");
            }

            /**
             * c() is text and a() its presence check.
             */
            @Nullable
            public String c() {
                return json.optString("help_2fa_error_url", null);
            }

            public boolean a() {
                return json.has("help_2fa_error_url");
            }
        }

        /** The "config.phishing_config" object of the configuration JSON. */
        public static class PhishingConfig extends Group {
            PhishingConfig(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * b() is the plate flag and a() its presence check. The text variant c() pairs with
             * f() and is read whether or not the plate flag is on.
             */
            public boolean b() {
                return json.optBoolean("plate_enabled");
            }

            public boolean a() {
                return json.has("plate_enabled");
            }

            @Nullable
            public String c() {
                return json.optString("plate_text_variant", null);
            }

            public boolean f() {
                return json.has("plate_text_variant");
            }

            public boolean e() {
                return json.optBoolean("highlight_email_enabled");
            }

            public boolean g() {
                return json.has("highlight_email_enabled");
            }
        }

        /** The "config.trusted_mail_config" object of the configuration JSON. */
        public static class TrustedMailConfig extends Group {
            TrustedMailConfig(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * The flag does not cover anything below it: c() and f() read their children whether
             * isEnabled() is true or not.
             */
            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * Each call wraps the child anew. b() is the presence check.
             */
            @NonNull
            public BimiConfig c() {
                return new BimiConfig(object(json, "bimi"));
            }

            public boolean b() {
                return json.has("bimi");
            }

            @NonNull
            public OfficialConfig f() {
                return new OfficialConfig(object(json, "official"));
            }

            public boolean d() {
                return json.has("official");
            }

            /** The "config.trusted_mail_config.bimi" object of the configuration JSON. */
            public static class BimiConfig extends Group {
                BimiConfig(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * d() pairs with a(), b() with c() and g() with e(). The official group below uses
                 * d(), a(), b() and c() for the same two keys in its own child.
                 */
                public boolean d() {
                    return json.optBoolean("enabled_on_list");
                }

                public boolean a() {
                    return json.has("enabled_on_list");
                }

                public boolean b() {
                    return json.optBoolean("enabled_on_read_mail");
                }

                public boolean c() {
                    return json.has("enabled_on_read_mail");
                }

                public boolean g() {
                    return json.optBoolean("highlight_bimi_important_msg");
                }

                public boolean e() {
                    return json.has("highlight_bimi_important_msg");
                }
            }

            /** The "config.trusted_mail_config.official" object of the configuration JSON. */
            public static class OfficialConfig extends Group {
                OfficialConfig(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * Same keys and letters as the first four getters of BimiConfig, read from a
                 * different child, so the two can disagree.
                 */
                public boolean d() {
                    return json.optBoolean("enabled_on_list");
                }

                public boolean a() {
                    return json.has("enabled_on_list");
                }

                public boolean b() {
                    return json.optBoolean("enabled_on_read_mail");
                }

                public boolean c() {
                    return json.has("enabled_on_read_mail");
                }

                public boolean f() {
                    return json.optBoolean("highlight_official");
                }

                public boolean m() {
                    return json.has("highlight_official");
                }

                /**
                 * l() reads the newsletter highlight separately from f(), so either can be true on
                 * its own. l() pairs with h(), k() with j() and e() with i().
                 */
                public boolean l() {
                    return json.optBoolean("highlight_official_newsletter");
                }

                public boolean h() {
                    return json.has("highlight_official_newsletter");
                }

                public boolean k() {
                    return json.optBoolean("enabled_official_metathread");
                }

                public boolean j() {
                    return json.has("enabled_official_metathread");
                }

                public boolean e() {
                    return json.optBoolean("show_sign_in_metathread");
                }

                public boolean i() {
                    return json.has("show_sign_in_metathread");
                }
            }
        }

        /** The "config.category_feedback_config" object of the configuration JSON. */
        public static class CategoryFeedbackConfig extends Group {
            CategoryFeedbackConfig(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * b() is the flag and a() its presence check. g() pairs with d().
             */
            public boolean b() {
                return json.optBoolean("plate_enabled");
            }

            public boolean a() {
                return json.has("plate_enabled");
            }

            public boolean g() {
                return json.optBoolean("is_show_one_per_day");
            }

            public boolean d() {
                return json.has("is_show_one_per_day");
            }
        }

        /** The "config.push_promo_config" object of the configuration JSON. */
        public static class PushPromoConfig extends Group {
            PushPromoConfig(@NonNull JSONObject json) {
                super(json);
            }

            public boolean b() {
                return json.optBoolean("plate_enabled");
            }

            public boolean a() {
                return json.has("plate_enabled");
            }

            /**
             * A day count read as an int: 1.5 days reads as 1, and a missing key gives 0, which
             * c() tells apart from a sent 0.
             */
            public int e() {
                return json.optInt("days_delay_if_not_enabled_push");
            }

            public boolean c() {
                return json.has("days_delay_if_not_enabled_push");
            }
        }

        /** The "config.auth_flow" object of the configuration JSON. */
        public static class AuthFlow extends Group {
            AuthFlow(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * Wraps the two-step child. R() is new on each call, and f() is its presence check.
             */
            @NonNull
            public TwoStepAuth R() {
                return new TwoStepAuth(object(json, "two_step_auth"));
            }

            public boolean f() {
                return json.has("two_step_auth");
            }

            public boolean q() {
                return json.optBoolean("email_services_locale_independent_enabled");
            }

            public boolean p() {
                return json.has("email_services_locale_independent_enabled");
            }

            /**
             * This group and its two-step child each read a "code_auth_enabled" key. U() reads the
             * parent's and the child's i() reads its own, and neither falls back to the other. m()
             * is the presence check.
             */
            public boolean U() {
                return json.optBoolean("code_auth_enabled");
            }

            public boolean m() {
                return json.has("code_auth_enabled");
            }

            /**
             * A text value paired with e(), with no URL check.
             */
            @Nullable
            public String l() {
                return json.optString("code_auth_url", null);
            }

            public boolean e() {
                return json.has("code_auth_url");
            }

            public boolean k() {
                return json.optBoolean("oauth_enabled");
            }

            public boolean j() {
                return json.has("oauth_enabled");
            }

            public boolean c() {
                return json.optBoolean("refresh_token_update_allowed");
            }

            public boolean d() {
                return json.has("refresh_token_update_allowed");
            }

            /**
             * Read as text: a JSON true here comes back as the string "true", and the caller
             * decides how to interpret it. o() is the presence check.
             */
            @Nullable
            public String n() {
                return json.optString("new_logins_suppress_oauth", null);
            }

            public boolean o() {
                return json.has("new_logins_suppress_oauth");
            }

            /**
             * Same form as n(), for the key about existing logins. h() is its presence check.
             */
            @Nullable
            public String g() {
                return json.optString("existing_logins_suppress_oauth", null);
            }

            public boolean h() {
                return json.has("existing_logins_suppress_oauth");
            }

            public boolean s() {
                return json.optBoolean("multi_account_enabled");
            }

            public boolean b() {
                return json.has("multi_account_enabled");
            }

            /**
             * Wraps a child that reads the key "enable", not "enabled". r() is the presence check.
             */
            @NonNull
            public Smartlock t() {
                return new Smartlock(object(json, "smartlock"));
            }

            public boolean r() {
                return json.has("smartlock");
            }

            /**
             * Like the smartlock child, the account-manager child reads "enable"; an "enabled" key
             * there is never seen. i() is the presence check.
             */
            @NonNull
            public AccountManager getAccountManager() {
                return new AccountManager(object(json, "account_manager"));
            }

            public boolean i() {
                return json.has("account_manager");
            }

            /** The "config.auth_flow.two_step_auth" object of the configuration JSON. */
            public static class TwoStepAuth extends Group {
                TwoStepAuth(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * m() pairs with n(). isEnabled() below reads this child's own flag.
                 */
                public boolean m() {
                    return json.optBoolean("skip_domain_chooser");
                }

                public boolean n() {
                    return json.has("skip_domain_chooser");
                }

                public boolean isEnabled() {
                    return json.optBoolean("enabled");
                }

                public boolean a() {
                    return json.has("enabled");
                }

                /**
                 * A text value paired with g(). Any position name is returned as sent.
                 */
                @Nullable
                public String k() {
                    return json.optString("enter_btn_position", null);
                }

                public boolean g() {
                    return json.has("enter_btn_position");
                }

                /**
                 * d() pairs with b() and i() with e(). i() reads this child's own code-auth key,
                 * not the one U() reads in the parent.
                 */
                public boolean d() {
                    return json.optBoolean("immediate_code_auth_enabled");
                }

                public boolean b() {
                    return json.has("immediate_code_auth_enabled");
                }

                public boolean i() {
                    return json.optBoolean("code_auth_enabled");
                }

                public boolean e() {
                    return json.has("code_auth_enabled");
                }

                /**
                 * l() is text and pairs with h(). f() below pairs with c().
                 */
                @Nullable
                public String l() {
                    return json.optString("immediate_code_auth_url", null);
                }

                public boolean h() {
                    return json.has("immediate_code_auth_url");
                }

                public boolean f() {
                    return json.optBoolean("use_provider_info");
                }

                public boolean c() {
                    return json.has("use_provider_info");
                }
            }

            /** The "config.auth_flow.smartlock" object of the configuration JSON. */
            public static class Smartlock extends Group {
                Smartlock(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * b() is the value and a() the presence check of "enable".
                 */
                public boolean b() {
                    return json.optBoolean("enable");
                }

                public boolean a() {
                    return json.has("enable");
                }
            }

            /** The "config.auth_flow.account_manager" object of the configuration JSON. */
            public static class AccountManager extends Group {
                AccountManager(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * Same key and letters as in Smartlock, read from another child.
                 */
                public boolean b() {
                    return json.optBoolean("enable");
                }

                public boolean a() {
                    return json.has("enable");
                }
            }
        }

        /** The "config.reg_flow" object of the configuration JSON. */
        public static class RegFlow extends Group {
            RegFlow(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * e() pairs with b(), and the text getter d() with a().
             */
            public boolean e() {
                return json.optBoolean("use_tabs");
            }

            public boolean b() {
                return json.has("use_tabs");
            }

            @Nullable
            public String d() {
                return json.optString("child_eula_url", null);
            }

            public boolean a() {
                return json.has("child_eula_url");
            }
        }

        /** The "config.resources" object of the configuration JSON. */
        public static class Resources extends Group {
            Resources(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * d() is the flag and a() its presence check.
             */
            public boolean d() {
                return json.optBoolean("overridden");
            }

            public boolean a() {
                return json.has("overridden");
            }
        }

        /** The "config.payment_center" object of the configuration JSON. */
        public static class PaymentCenterSettings extends Group {
            PaymentCenterSettings(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * Text paired with d(), with no URL check.
             */
            @Nullable
            public String getUrl() {
                return json.optString("url", null);
            }

            public boolean d() {
                return json.has("url");
            }

            /**
             * n() pairs with m(). a() is a value here and e() its presence check.
             */
            public boolean n() {
                return json.optBoolean("enabled_in_account_menu");
            }

            public boolean m() {
                return json.has("enabled_in_account_menu");
            }

            public boolean a() {
                return json.optBoolean("unpaid_bills_counter_enabled");
            }

            public boolean e() {
                return json.has("unpaid_bills_counter_enabled");
            }

            /**
             * i() pairs with b() and g() with h(). Both limits are ints and read 0 when missing.
             */
            public int i() {
                return json.optInt("fines_limit");
            }

            public boolean b() {
                return json.has("fines_limit");
            }

            public int g() {
                return json.optInt("bills_limit");
            }

            public boolean h() {
                return json.has("bills_limit");
            }

            /**
             * l() pairs with j(). The scanner flag is read separately from the account-menu flag.
             */
            public boolean l() {
                return json.optBoolean("qr_scanner_enabled");
            }

            public boolean j() {
                return json.has("qr_scanner_enabled");
            }

            /**
             * Read as text, not as a boolean: a JSON true gives "true" and false gives "false",
             * which the caller has to parse. k() is the presence check.
             */
            @Nullable
            public String c() {
                return json.optString("refresh_webview_after_scanner", null);
            }

            public boolean k() {
                return json.has("refresh_webview_after_scanner");
            }
        }

        /** The "config.vkid_bind_email_promo" object of the configuration JSON. */
        public static class VkidBindEmailPromo extends Group {
            VkidBindEmailPromo(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * The timeouts are longs: f() pairs with d() and c() with b(). 2000.5 reads as 2000.
             */
            public long f() {
                return json.optLong("get_social_accounts_request_timeout");
            }

            public boolean d() {
                return json.has("get_social_accounts_request_timeout");
            }

            public long c() {
                return json.optLong("bind_email_request_timeout");
            }

            public boolean b() {
                return json.has("bind_email_request_timeout");
            }
        }

        /** The "config.vk_bind_in_settings" object of the configuration JSON. */
        public static class VkBindInSettings extends Group {
            VkBindInSettings(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * Same key and letters as c() and b() of the previous promo group, read from a
             * separate child.
             */
            public long c() {
                return json.optLong("bind_email_request_timeout");
            }

            public boolean b() {
                return json.has("bind_email_request_timeout");
            }
        }

        /** The "config.npc_promo" object of the configuration JSON. */
        public static class NpcPromo extends Group {
            NpcPromo(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * An int period paired with c().
             */
            public int b() {
                return json.optInt("period");
            }

            public boolean c() {
                return json.has("period");
            }
        }

        /** The "config.multiacc_promo" object of the configuration JSON. */
        public static class MultiaccPromo extends Group {
            MultiaccPromo(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * i() pairs with j(), b() with c() and d() with g().
             */
            public boolean i() {
                return json.optBoolean("email_promo_enabled");
            }

            public boolean j() {
                return json.has("email_promo_enabled");
            }

            public int b() {
                return json.optInt("period");
            }

            public boolean c() {
                return json.has("period");
            }

            public int d() {
                return json.optInt("app_runs_before_start");
            }

            public boolean g() {
                return json.has("app_runs_before_start");
            }

            /**
             * force_show is read on its own. isEnabled() false does not clear it, so the caller
             * decides which one wins. e() is the presence check.
             */
            public boolean f() {
                return json.optBoolean("force_show");
            }

            public boolean e() {
                return json.has("force_show");
            }
        }

        /** The "config.change_category" object of the configuration JSON. */
        public static class ChangeCategoryConfig extends Group {
            ChangeCategoryConfig(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * b() is the flag and e() its presence check.
             */
            public boolean b() {
                return json.optBoolean("allow_filter_creation");
            }

            public boolean e() {
                return json.has("allow_filter_creation");
            }
        }

        /** The "config.schedule" object of the configuration JSON. */
        public static class ScheduleSendConfig extends Group {
            ScheduleSendConfig(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * c() pairs with e().
             */
            public boolean c() {
                return json.optBoolean("schedule_send");
            }

            public boolean e() {
                return json.has("schedule_send");
            }

            /**
             * In this group a() is a text value, not a presence check. Its presence check is f().
             */
            @Nullable
            public String a() {
                return json.optString("default_tab", null);
            }

            public boolean f() {
                return json.has("default_tab");
            }

            /**
             * An int delay paired with g(). 0 also comes back when the key is missing.
             */
            public int b() {
                return json.optInt("delay");
            }

            public boolean g() {
                return json.has("delay");
            }
        }

        /** The "config.app_sync" object of the configuration JSON. */
        public static class AppSyncConfig extends Group {
            AppSyncConfig(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * All eight values of this group are ints read with optInt, each with its own presence
             * getter: Q() with X(), U() with W(), V() with a0(), P() with N(), O() with Y(),
             * getFilters() with R(), L() with S() and T() with M().
             */
            public int Q() {
                return json.optInt("meta_thread_option");
            }

            public boolean X() {
                return json.has("meta_thread_option");
            }

            public int U() {
                return json.optInt("mail_check");
            }

            public boolean W() {
                return json.has("mail_check");
            }

            public int V() {
                return json.optInt("helpers");
            }

            public boolean a0() {
                return json.has("helpers");
            }

            public int P() {
                return json.optInt("security");
            }

            public boolean N() {
                return json.has("security");
            }

            public int O() {
                return json.optInt("bound_accs_list");
            }

            public boolean Y() {
                return json.has("bound_accs_list");
            }

            public int getFilters() {
                return json.optInt("filters");
            }

            public boolean R() {
                return json.has("filters");
            }

            public int L() {
                return json.optInt("aliases");
            }

            public boolean S() {
                return json.has("aliases");
            }

            /**
             * Unrelated to the payment-center flag a(), which reads a different key in a different
             * object.
             */
            public int T() {
                return json.optInt("unpaid_bills_counter");
            }

            public boolean M() {
                return json.has("unpaid_bills_counter");
            }
        }

        /** The "config.shrink_config" object of the configuration JSON. */
        public static class ShrinkConfig extends Group {
            ShrinkConfig(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * j() pairs with h(). The count of missed starts is an int.
             */
            public int j() {
                return json.optInt("max_missed_starts");
            }

            public boolean h() {
                return json.has("max_missed_starts");
            }

            /**
             * e() pairs with i() and d() with f(). Period and flex are ints, with no check on how
             * they relate.
             */
            public int e() {
                return json.optInt("time_period");
            }

            public boolean i() {
                return json.has("time_period");
            }

            public int d() {
                return json.optInt("time_flex");
            }

            public boolean f() {
                return json.has("time_flex");
            }

            /**
             * start_hour and end_hour are read as given, with no range or order check:
             * {"start_hour": 22, "end_hour": 6} returns 22 and 6, and what a window across
             * midnight means is left to the caller. c() pairs with o() and b() with n().
             */
            public int c() {
                return json.optInt("start_hour");
            }

            public boolean o() {
                return json.has("start_hour");
            }

            public int b() {
                return json.optInt("end_hour");
            }

            public boolean n() {
                return json.has("end_hour");
            }

            /**
             * m() pairs with k() and p() with g(). Both are ints and read 0 when missing.
             */
            public int m() {
                return json.optInt("shrink_attachments_limit_size_mb");
            }

            public boolean k() {
                return json.has("shrink_attachments_limit_size_mb");
            }

            public int p() {
                return json.optInt("shrink_soft_mode_period_in_days");
            }

            public boolean g() {
                return json.has("shrink_soft_mode_period_in_days");
            }
        }

        /** The "config.fast_reply" object of the configuration JSON. */
        public static class FastReply extends Group {
            FastReply(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * k() pairs with c() and e() with i(). The mail and thread flags are read separately.
             */
            public boolean k() {
                return json.optBoolean("enabled_in_mail");
            }

            public boolean c() {
                return json.has("enabled_in_mail");
            }

            public boolean e() {
                return json.optBoolean("enabled_in_thread");
            }

            public boolean i() {
                return json.has("enabled_in_thread");
            }

            /**
             * A text value paired with a().
             */
            @Nullable
            public String b() {
                return json.optString("bubble_action", null);
            }

            public boolean a() {
                return json.has("bubble_action");
            }

            public boolean j() {
                return json.optBoolean("clean_btn_enabled");
            }

            public boolean d() {
                return json.has("clean_btn_enabled");
            }

            /**
             * g() pairs with h(). 0 comes back when the key is missing.
             */
            public int g() {
                return json.optInt("max_edit_lines");
            }

            public boolean h() {
                return json.has("max_edit_lines");
            }
        }

        /** The "config.calendar_todo" object of the configuration JSON. */
        public static class CalendarTodo extends Group {
            CalendarTodo(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * t() pairs with w(). The URL getters n() and C() pair with F() and i().
             */
            public boolean t() {
                return json.optBoolean("calendar_enabled");
            }

            public boolean w() {
                return json.has("calendar_enabled");
            }

            /**
             * Raw text with no URL check.
             */
            @Nullable
            public String n() {
                return json.optString("portal_calendar_url", null);
            }

            public boolean F() {
                return json.has("portal_calendar_url");
            }

            @Nullable
            public String C() {
                return json.optString("calendar_new_event_url", null);
            }

            public boolean i() {
                return json.has("calendar_new_event_url");
            }

            /**
             * g() pairs with z() and h() with D().
             */
            public boolean g() {
                return json.optBoolean("tasks_enabled");
            }

            public boolean z() {
                return json.has("tasks_enabled");
            }

            @Nullable
            public String h() {
                return json.optString("portal_tasks_url", null);
            }

            public boolean D() {
                return json.has("portal_tasks_url");
            }

            /**
             * The offline child is read separately from the calendar flag. I() is its presence
             * check.
             */
            @NonNull
            public CalendarOfflineMode E() {
                return new CalendarOfflineMode(object(json, "calendar_offline_mode"));
            }

            public boolean I() {
                return json.has("calendar_offline_mode");
            }

            /**
             * b() pairs with e(), G() with J(), p() with K() and H() with A().
             */
            public boolean b() {
                return json.optBoolean("open_message_deeplink_enabled");
            }

            public boolean e() {
                return json.has("open_message_deeplink_enabled");
            }

            public boolean G() {
                return json.optBoolean("open_attach_deeplink_enabled");
            }

            public boolean J() {
                return json.has("open_attach_deeplink_enabled");
            }

            public boolean p() {
                return json.optBoolean("create_event_from_message_enabled");
            }

            public boolean K() {
                return json.has("create_event_from_message_enabled");
            }

            public boolean H() {
                return json.optBoolean("create_event_from_third_party_apps_enabled");
            }

            public boolean A() {
                return json.has("create_event_from_third_party_apps_enabled");
            }

            /**
             * a() is a text value here and pairs with l(); v() pairs with x().
             */
            @Nullable
            public String a() {
                return json.optString("graph_ql_api_url", null);
            }

            public boolean l() {
                return json.has("graph_ql_api_url");
            }

            @Nullable
            public String v() {
                return json.optString("auth_type", null);
            }

            public boolean x() {
                return json.has("auth_type");
            }

            /**
             * B() pairs with k().
             */
            public boolean B() {
                return json.optBoolean("notification_snooze_button_enabled");
            }

            public boolean k() {
                return json.has("notification_snooze_button_enabled");
            }

            /** The "config.calendar_todo.calendar_offline_mode" object of the configuration JSON. */
            public static class CalendarOfflineMode extends Group {
                CalendarOfflineMode(@NonNull JSONObject json) {
                    super(json);
                }

                public boolean isEnabled() {
                    return json.optBoolean("enabled");
                }

                public boolean a() {
                    return json.has("enabled");
                }
            }
        }

        /** The "config.calendar_plates_config" object of the configuration JSON. */
        public static class CalendarPlatesConfig extends Group {
            CalendarPlatesConfig(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * c() wraps the child and b() tests it.
             */
            @NonNull
            public IcsInMailView c() {
                return new IcsInMailView(object(json, "ics_in_mail_view"));
            }

            public boolean b() {
                return json.has("ics_in_mail_view");
            }

            /** The "config.calendar_plates_config.ics_in_mail_view" object of the configuration JSON. */
            public static class IcsInMailView extends Group {
                IcsInMailView(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * isEnabled() pairs with a().
                 */
                public boolean isEnabled() {
                    return json.optBoolean("enabled");
                }

                public boolean a() {
                    return json.has("enabled");
                }
            }
        }

        /** The "config.license_agreement" object of the configuration JSON. */
        public static class LicenseAgreement extends Group {
            LicenseAgreement(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * The date stays the text the server sent. Nothing here parses it or checks its
             * format, so an unexpected format reaches the caller unchanged. h() is the presence
             * check.
             */
            @Nullable
            public String i() {
                return json.optString("agreement_date", null);
            }

            public boolean h() {
                return json.has("agreement_date");
            }

            /**
             * o() pairs with b(), f() with m() and n() with c().
             */
            @Nullable
            public String o() {
                return json.optString("privacy_policy_url", null);
            }

            public boolean b() {
                return json.has("privacy_policy_url");
            }

            @Nullable
            public String f() {
                return json.optString("terms_of_use_url", null);
            }

            public boolean m() {
                return json.has("terms_of_use_url");
            }

            @Nullable
            public String n() {
                return json.optString("changes_high_level_summary_url", null);
            }

            public boolean c() {
                return json.has("changes_high_level_summary_url");
            }

            /**
             * The newsletter checkbox keys are read as text by k() and p(), while the accept
             * checkbox keys are read as booleans by e() and r(). A boolean sent for the former
             * comes back as "true" or "false".
             */
            @Nullable
            public String k() {
                return json.optString("newsletters_checkbox_initial_dialog", null);
            }

            public boolean j() {
                return json.has("newsletters_checkbox_initial_dialog");
            }

            @Nullable
            public String p() {
                return json.optString("newsletters_checkbox_agreement_updated_dialog", null);
            }

            public boolean q() {
                return json.has("newsletters_checkbox_agreement_updated_dialog");
            }

            public boolean e() {
                return json.optBoolean("accept_checkbox_initial_dialog");
            }

            public boolean l() {
                return json.has("accept_checkbox_initial_dialog");
            }

            public boolean r() {
                return json.optBoolean("accept_checkbox_agreement_updated_dialog");
            }

            public boolean d() {
                return json.has("accept_checkbox_agreement_updated_dialog");
            }

            /**
             * a() is a value here and g() its presence check.
             */
            public boolean a() {
                return json.optBoolean("show_relocation_message");
            }

            public boolean g() {
                return json.has("show_relocation_message");
            }
        }

        /** The "config.amp_settings" object of the configuration JSON. */
        public static class AmpConfig extends Group {
            AmpConfig(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * d() pairs with k(), c() with f() and getProxyHost() with j().
             */
            @Nullable
            public String d() {
                return json.optString("iframe_src", null);
            }

            public boolean k() {
                return json.has("iframe_src");
            }

            @Nullable
            public String c() {
                return json.optString("cdn_host", null);
            }

            public boolean f() {
                return json.has("cdn_host");
            }

            @Nullable
            public String getProxyHost() {
                return json.optString("proxy_host", null);
            }

            public boolean j() {
                return json.has("proxy_host");
            }

            /**
             * e() pairs with g().
             */
            public boolean e() {
                return json.optBoolean("debug");
            }

            public boolean g() {
                return json.has("debug");
            }

            /**
             * An int timeout paired with i(). 0 also comes back when the key is missing.
             */
            public int b() {
                return json.optInt("timeout");
            }

            public boolean i() {
                return json.has("timeout");
            }

            /**
             * m() pairs with h().
             */
            @Nullable
            public String m() {
                return json.optString("viewer_log_tag", null);
            }

            public boolean h() {
                return json.has("viewer_log_tag");
            }
        }

        /** The "config.oauth_button" object of the configuration JSON. */
        public static class OAuthButtonConfig extends Group {
            OAuthButtonConfig(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * a() is a value here and b() its presence check. c() pairs with d().
             */
            public boolean a() {
                return json.optBoolean("show_email");
            }

            public boolean b() {
                return json.has("show_email");
            }

            public boolean c() {
                return json.optBoolean("show_user_info_multiple_accounts");
            }

            public boolean d() {
                return json.has("show_user_info_multiple_accounts");
            }
        }

        /** The "config.metathreads" object of the configuration JSON. */
        public static class MetaThreadConfig extends Group {
            MetaThreadConfig(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * a() is a value here and h() its presence check.
             */
            public boolean a() {
                return json.optBoolean("show_subject");
            }

            public boolean h() {
                return json.has("show_subject");
            }

            /**
             * Wraps the status child. f() is its presence check.
             */
            @NonNull
            public Status getStatus() {
                return new Status(object(json, "status"));
            }

            public boolean f() {
                return json.has("status");
            }

            /**
             * l() pairs with k(), n() with c(), b() with d() and j() with m().
             */
            public boolean l() {
                return json.optBoolean("show_new_counter");
            }

            public boolean k() {
                return json.has("show_new_counter");
            }

            public boolean n() {
                return json.optBoolean("bold_domains_enabled");
            }

            public boolean c() {
                return json.has("bold_domains_enabled");
            }

            public boolean b() {
                return json.optBoolean("undo_enabled");
            }

            public boolean d() {
                return json.has("undo_enabled");
            }

            public boolean j() {
                return json.optBoolean("new_settings_enabled");
            }

            public boolean m() {
                return json.has("new_settings_enabled");
            }

            /**
             * Wraps the promo child. i() is its presence check.
             */
            @NonNull
            public MetaThreadsPromoConfig e() {
                return new MetaThreadsPromoConfig(object(json, "metathreads_promo"));
            }

            public boolean i() {
                return json.has("metathreads_promo");
            }

            /** The "config.metathreads.status" object of the configuration JSON. */
            public static class Status extends Group {
                Status(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * Read as text, so a JSON array under either force key comes back as its JSON
                 * text. Both keys can be present at once, and nothing here decides between them.
                 * h() pairs with i() and f() with b().
                 */
                @Nullable
                public String h() {
                    return json.optString("force_enabled", null);
                }

                public boolean i() {
                    return json.has("force_enabled");
                }

                @Nullable
                public String f() {
                    return json.optString("force_disabled", null);
                }

                public boolean b() {
                    return json.has("force_disabled");
                }

                /**
                 * g() pairs with e() and a() with c().
                 */
                @Nullable
                public String g() {
                    return json.optString("use_ui_flag", null);
                }

                public boolean e() {
                    return json.has("use_ui_flag");
                }

                @Nullable
                public String a() {
                    return json.optString("default_policy", null);
                }

                public boolean c() {
                    return json.has("default_policy");
                }
            }

            /** The "config.metathreads.metathreads_promo" object of the configuration JSON. */
            public static class MetaThreadsPromoConfig extends Group {
                MetaThreadsPromoConfig(@NonNull JSONObject json) {
                    super(json);
                }

                public boolean isEnabled() {
                    return json.optBoolean("enabled");
                }

                public boolean a() {
                    return json.has("enabled");
                }

                /**
                 * b() pairs with c().
                 */
                public int b() {
                    return json.optInt("start_counter");
                }

                public boolean c() {
                    return json.has("start_counter");
                }

                /**
                 * Reads this child's own "version" int only; it is unrelated to the top-level
                 * "config_v" text read by g(). e() is the presence check.
                 */
                public int getVersion() {
                    return json.optInt("version");
                }

                public boolean e() {
                    return json.has("version");
                }
            }
        }

        /** The "config.metathread_to_myself" object of the configuration JSON. */
        public static class ToMyselfMetaThreadConfig extends Group {
            ToMyselfMetaThreadConfig(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * c() pairs with f(), d() with a() and g() with e().
             */
            public boolean c() {
                return json.optBoolean("enabled_in_settings");
            }

            public boolean f() {
                return json.has("enabled_in_settings");
            }

            /**
             * A limit in symbols read as an int, 0 when missing.
             */
            public int d() {
                return json.optInt("subject_limit_in_symbols");
            }

            public boolean a() {
                return json.has("subject_limit_in_symbols");
            }

            public int g() {
                return json.optInt("subjects_max_lines");
            }

            public boolean e() {
                return json.has("subjects_max_lines");
            }
        }

        /** The "config.mass_operations_any_folder" object of the configuration JSON. */
        public static class MassOperationsAnyFolder extends Group {
            MassOperationsAnyFolder(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * d() wraps the actions child and c() tests it.
             */
            @NonNull
            public AnyFolderActions d() {
                return new AnyFolderActions(object(json, "actions"));
            }

            public boolean c() {
                return json.has("actions");
            }

            /** The "config.mass_operations_any_folder.actions" object of the configuration JSON. */
            public static class AnyFolderActions extends Group {
                AnyFolderActions(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * d() pairs with e() and a() with c().
                 */
                @NonNull
                public AnyFolderHasUnreadMail d() {
                    return new AnyFolderHasUnreadMail(object(json, "has_unread_mail"));
                }

                public boolean e() {
                    return json.has("has_unread_mail");
                }

                @NonNull
                public AnyFolderNoUnreadMail a() {
                    return new AnyFolderNoUnreadMail(object(json, "no_unread_mail"));
                }

                public boolean c() {
                    return json.has("no_unread_mail");
                }

                /** The "config.mass_operations_any_folder.actions.has_unread_mail" object of the configuration JSON. */
                public static class AnyFolderHasUnreadMail extends Group {
                    AnyFolderHasUnreadMail(@NonNull JSONObject json) {
                        super(json);
                    }

                    /**
                     * The one text value of this child. b() is its presence check.
                     */
                    @Nullable
                    public String a() {
                        return json.optString("main", null);
                    }

                    public boolean b() {
                        return json.has("main");
                    }
                }

                /** The "config.mass_operations_any_folder.actions.no_unread_mail" object of the configuration JSON. */
                public static class AnyFolderNoUnreadMail extends Group {
                    AnyFolderNoUnreadMail(@NonNull JSONObject json) {
                        super(json);
                    }

                    @Nullable
                    public String a() {
                        return json.optString("main", null);
                    }

                    public boolean b() {
                        return json.has("main");
                    }
                }
            }
        }

        /** The "config.mass_operations_search" object of the configuration JSON. */
        public static class MassOperationsSearch extends Group {
            MassOperationsSearch(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * Same JSON shape as the any-folder group, but here c() wraps "actions" and d() tests
             * it, the reverse of that group's letters.
             */
            @NonNull
            public SearchActions c() {
                return new SearchActions(object(json, "actions"));
            }

            public boolean d() {
                return json.has("actions");
            }

            /** The "config.mass_operations_search.actions" object of the configuration JSON. */
            public static class SearchActions extends Group {
                SearchActions(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * b() pairs with d() and e() with c(), again unlike the any-folder actions.
                 */
                @NonNull
                public SearchHasUnreadMail b() {
                    return new SearchHasUnreadMail(object(json, "has_unread_mail"));
                }

                public boolean d() {
                    return json.has("has_unread_mail");
                }

                @NonNull
                public SearchNoUnreadMail e() {
                    return new SearchNoUnreadMail(object(json, "no_unread_mail"));
                }

                public boolean c() {
                    return json.has("no_unread_mail");
                }

                /** The "config.mass_operations_search.actions.has_unread_mail" object of the configuration JSON. */
                public static class SearchHasUnreadMail extends Group {
                    SearchHasUnreadMail(@NonNull JSONObject json) {
                        super(json);
                    }

                    /**
                     * Same a() and b() as the any-folder child for the same key.
                     */
                    @Nullable
                    public String a() {
                        return json.optString("main", null);
                    }

                    public boolean b() {
                        return json.has("main");
                    }
                }

                /** The "config.mass_operations_search.actions.no_unread_mail" object of the configuration JSON. */
                public static class SearchNoUnreadMail extends Group {
                    SearchNoUnreadMail(@NonNull JSONObject json) {
                        super(json);
                    }

                    @Nullable
                    public String a() {
                        return json.optString("main", null);
                    }

                    public boolean b() {
                        return json.has("main");
                    }
                }
            }
        }

        /** The "config.edit_mode_tutorial" object of the configuration JSON. */
        public static class EditModeTutorial extends Group {
            EditModeTutorial(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * Four launch counts read separately with optInt: n() with i(), c() with o(), k() with
             * j(), p() with h(). Nothing checks that a second threshold is larger than the first,
             * so a first of 5 and a second of 3 come back as 5 and 3.
             */
            public int n() {
                return json.optInt("min_launches_before_first_showing");
            }

            public boolean i() {
                return json.has("min_launches_before_first_showing");
            }

            public int c() {
                return json.optInt("min_launches_before_second_showing");
            }

            public boolean o() {
                return json.has("min_launches_before_second_showing");
            }

            public int k() {
                return json.optInt("min_launches_without_user_interaction_before_first_showing");
            }

            public boolean j() {
                return json.has("min_launches_without_user_interaction_before_first_showing");
            }

            public int p() {
                return json.optInt("min_launches_without_user_interaction_before_second_showing");
            }

            public boolean h() {
                return json.has("min_launches_without_user_interaction_before_second_showing");
            }

            /**
             * Text paired with g(). l() and m() below wrap the slide and list children, with e()
             * and f() as their presence checks.
             */
            @Nullable
            public String b() {
                return json.optString("edit_mode_tutorial_type", null);
            }

            public boolean g() {
                return json.has("edit_mode_tutorial_type");
            }

            @NonNull
            public EditModeTutorialSlide l() {
                return new EditModeTutorialSlide(object(json, "edit_mode_tutorial_slide"));
            }

            public boolean e() {
                return json.has("edit_mode_tutorial_slide");
            }

            @NonNull
            public EditModeTutorialList m() {
                return new EditModeTutorialList(object(json, "edit_mode_tutorial_list"));
            }

            public boolean f() {
                return json.has("edit_mode_tutorial_list");
            }

            /** The "config.edit_mode_tutorial.edit_mode_tutorial_slide" object of the configuration JSON. */
            public static class EditModeTutorialSlide extends Group {
                EditModeTutorialSlide(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * a() pairs with g(), b() with f() and c() with d().
                 */
                public boolean a() {
                    return json.optBoolean("add_pulsar_on_edit_mode_tutorial_slide");
                }

                public boolean g() {
                    return json.has("add_pulsar_on_edit_mode_tutorial_slide");
                }

                public boolean b() {
                    return json.optBoolean("add_close_on_edit_mode_tutorial_slide");
                }

                public boolean f() {
                    return json.has("add_close_on_edit_mode_tutorial_slide");
                }

                public boolean c() {
                    return json.optBoolean("close_on_click_everywhere_in_edit_mode_tutorial_slide");
                }

                public boolean d() {
                    return json.has("close_on_click_everywhere_in_edit_mode_tutorial_slide");
                }
            }

            /** The "config.edit_mode_tutorial.edit_mode_tutorial_list" object of the configuration JSON. */
            public static class EditModeTutorialList extends Group {
                EditModeTutorialList(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * Text paired with b().
                 */
                @Nullable
                public String a() {
                    return json.optString("animation_type", null);
                }

                public boolean b() {
                    return json.has("animation_type");
                }
            }
        }

        /** The "config.highlights" object of the configuration JSON. */
        public static class Highlights extends Group {
            Highlights(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * f() pairs with k().
             */
            @Nullable
            public String f() {
                return json.optString("feature_name", null);
            }

            public boolean k() {
                return json.has("feature_name");
            }

            /**
             * c() reads highlight_settings_button as a boolean, while e() below reads
             * highlight_settings_item as text.
             */
            public boolean c() {
                return json.optBoolean("highlight_settings_button");
            }

            public boolean b() {
                return json.has("highlight_settings_button");
            }

            /**
             * i() pairs with a() and j() with h().
             */
            public boolean i() {
                return json.optBoolean("highlight_toolbar_counter");
            }

            public boolean a() {
                return json.has("highlight_toolbar_counter");
            }

            /**
             * e() pairs with d().
             */
            @Nullable
            public String e() {
                return json.optString("highlight_settings_item", null);
            }

            public boolean d() {
                return json.has("highlight_settings_item");
            }

            public boolean j() {
                return json.optBoolean("go_straight_to_highlighted_item");
            }

            public boolean h() {
                return json.has("go_straight_to_highlighted_item");
            }
        }

        /** The "config.bar_actions" object of the configuration JSON. */
        public static class BarActions extends Group {
            BarActions(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * a() wraps a child that has no getters. b() tests the key.
             */
            @NonNull
            public MessagesInThread a() {
                return new MessagesInThread(object(json, "messages_in_thread"));
            }

            public boolean b() {
                return json.has("messages_in_thread");
            }

            /** The "config.bar_actions.messages_in_thread" object of the configuration JSON. */
            public static class MessagesInThread extends Group {
                /**
                 * Declares no getters, so anything under its key can be reached only through the
                 * json field, by code in this package.
                 */
                MessagesInThread(@NonNull JSONObject json) {
                    super(json);
                }
            }
        }

        /** The "config.quick_actions_tutorial" object of the configuration JSON. */
        public static class QuickActionsTutorial extends Group {
            QuickActionsTutorial(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * b() pairs with c() and e() with f().
             */
            public int b() {
                return json.optInt("start_counter");
            }

            public boolean c() {
                return json.has("start_counter");
            }

            @Nullable
            public String e() {
                return json.optString("tutorial_design_name", null);
            }

            public boolean f() {
                return json.has("tutorial_design_name");
            }
        }

        /** The "config.notification_filter_promo" object of the configuration JSON. */
        public static class NotificationFilterPromo extends Group {
            NotificationFilterPromo(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * c() pairs with f() and b() with d(). Both are ints.
             */
            public int c() {
                return json.optInt("max_impressions");
            }

            public boolean f() {
                return json.has("max_impressions");
            }

            public int b() {
                return json.optInt("period_in_days");
            }

            public boolean d() {
                return json.has("period_in_days");
            }
        }

        /** The "config.important_letter_reminder" object of the configuration JSON. */
        public static class ImportantLetterReminder extends Group {
            ImportantLetterReminder(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * Morning, afternoon and evening are plain ints with no range check, so 25 comes back
             * as 25. k() pairs with c(), f() with m() and n() with j().
             */
            public int k() {
                return json.optInt("morning");
            }

            public boolean c() {
                return json.has("morning");
            }

            public int f() {
                return json.optInt("afternoon");
            }

            public boolean m() {
                return json.has("afternoon");
            }

            public int n() {
                return json.optInt("evening");
            }

            public boolean j() {
                return json.has("evening");
            }

            /**
             * i() pairs with l(), g() with d() and h() with b(). All are ints and read 0 when
             * missing.
             */
            public int i() {
                return json.optInt("diff_in_minutes");
            }

            public boolean l() {
                return json.has("diff_in_minutes");
            }

            public int g() {
                return json.optInt("min_time_in_minutes");
            }

            public boolean d() {
                return json.has("min_time_in_minutes");
            }

            public int h() {
                return json.optInt("default_custom_offset");
            }

            public boolean b() {
                return json.has("default_custom_offset");
            }
        }

        /** The "config.bonus_offline" object of the configuration JSON. */
        public static class BonusOffline extends Group {
            BonusOffline(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * The three promo flags are read separately from isEnabled(): b() with i(), d() with
             * k(), c() with f().
             */
            public boolean b() {
                return json.optBoolean("promo_in_toolbar_enabled");
            }

            public boolean i() {
                return json.has("promo_in_toolbar_enabled");
            }

            public boolean d() {
                return json.optBoolean("promo_button_new_enabled");
            }

            public boolean k() {
                return json.has("promo_button_new_enabled");
            }

            public boolean c() {
                return json.optBoolean("promo_star_in_sidebar_enabled");
            }

            public boolean f() {
                return json.has("promo_star_in_sidebar_enabled");
            }

            /**
             * An int day count paired with j(). The two URLs below are text: h() with m() and g()
             * with e().
             */
            public int l() {
                return json.optInt("sync_period_in_days");
            }

            public boolean j() {
                return json.has("sync_period_in_days");
            }

            @Nullable
            public String h() {
                return json.optString("terms_of_agreement_url", null);
            }

            public boolean m() {
                return json.has("terms_of_agreement_url");
            }

            @Nullable
            public String g() {
                return json.optString("feedback_url", null);
            }

            public boolean e() {
                return json.has("feedback_url");
            }
        }

        /** The "config.sender_karma_settings" object of the configuration JSON. */
        public static class SenderKarmaSettings extends Group {
            SenderKarmaSettings(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * b() pairs with c() and d() with a().
             */
            public int b() {
                return json.optInt("period");
            }

            public boolean c() {
                return json.has("period");
            }

            public int d() {
                return json.optInt("recognizable_delete_actions_amount");
            }

            public boolean a() {
                return json.has("recognizable_delete_actions_amount");
            }
        }

        /** The "config.app_update" object of the configuration JSON. */
        public static class AppUpdate extends Group {
            AppUpdate(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * The group's only two getters.
             */
            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }
        }

        /** The "config.welcome_login_screen" object of the configuration JSON. */
        public static class WelcomeLoginScreen extends Group {
            WelcomeLoginScreen(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * f() is read separately from isEnabled(). b() is its presence check, and e() pairs
             * with c().
             */
            public boolean f() {
                return json.optBoolean("enabled_with_check_was_login");
            }

            public boolean b() {
                return json.has("enabled_with_check_was_login");
            }

            @Nullable
            public String e() {
                return json.optString("icon_type", null);
            }

            public boolean c() {
                return json.has("icon_type");
            }
        }

        /** The "config.leeloo_design" object of the configuration JSON. */
        public static class LeelooDesign extends Group {
            LeelooDesign(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * a() is a value here and b() its presence check.
             */
            public boolean a() {
                return json.optBoolean("accounts_chooser_cycle_enabled");
            }

            public boolean b() {
                return json.has("accounts_chooser_cycle_enabled");
            }
        }

        /** The "config.user_themes" object of the configuration JSON. */
        public static class UserThemes extends Group {
            UserThemes(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }
        }

        /** The "config.email_to_myself_suggestions" object of the configuration JSON. */
        public static class EmailToMyselfSuggestions extends Group {
            EmailToMyselfSuggestions(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * In this group a() tests "address_book_enabled", which c() reads, not an "enabled"
             * key. f() pairs with b(), d() with i() and e() with g().
             */
            public boolean f() {
                return json.optBoolean("drop_down_list_enabled");
            }

            public boolean b() {
                return json.has("drop_down_list_enabled");
            }

            public boolean c() {
                return json.optBoolean("address_book_enabled");
            }

            public boolean a() {
                return json.has("address_book_enabled");
            }

            public boolean d() {
                return json.optBoolean("force_showing_email_in_drop_down");
            }

            public boolean i() {
                return json.has("force_showing_email_in_drop_down");
            }

            public boolean e() {
                return json.optBoolean("showing_email_in_address_book");
            }

            public boolean g() {
                return json.has("showing_email_in_address_book");
            }
        }

        /** The "config.new_email_popup" object of the configuration JSON. */
        public static class NewEmailPopup extends Group {
            NewEmailPopup(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * h() pairs with j(), d() with b(), f() with e() and g() with c().
             */
            public boolean h() {
                return json.optBoolean("email_to_myself_enabled");
            }

            public boolean j() {
                return json.has("email_to_myself_enabled");
            }

            public boolean d() {
                return json.optBoolean("create_new_task_enabled");
            }

            public boolean b() {
                return json.has("create_new_task_enabled");
            }

            public boolean f() {
                return json.optBoolean("create_new_event_enabled");
            }

            public boolean e() {
                return json.has("create_new_event_enabled");
            }

            public int g() {
                return json.optInt("contacts_count");
            }

            public boolean c() {
                return json.has("contacts_count");
            }
        }

        /** The "config.new_actions" object of the configuration JSON. */
        public static class NewActionsDrawer extends Group {
            NewActionsDrawer(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * Same keys and letters as the popup group for contacts_count, create_new_task_enabled
             * and create_new_event_enabled, read from a different child.
             */
            public int g() {
                return json.optInt("contacts_count");
            }

            public boolean c() {
                return json.has("contacts_count");
            }

            public boolean d() {
                return json.optBoolean("create_new_task_enabled");
            }

            public boolean b() {
                return json.has("create_new_task_enabled");
            }

            public boolean f() {
                return json.optBoolean("create_new_event_enabled");
            }

            public boolean e() {
                return json.has("create_new_event_enabled");
            }

            /**
             * Wraps the style child. h() tests it.
             */
            @NonNull
            public EmailToMyselfStyle i() {
                return new EmailToMyselfStyle(object(json, "email_to_myself_style"));
            }

            public boolean h() {
                return json.has("email_to_myself_style");
            }

            /** The "config.new_actions.email_to_myself_style" object of the configuration JSON. */
            public static class EmailToMyselfStyle extends Group {
                EmailToMyselfStyle(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * All style values are text: h() with d(), a() with f(), k() with j(), b() with
                 * e(), i() with g().
                 */
                @Nullable
                public String h() {
                    return json.optString("icon_style", null);
                }

                public boolean d() {
                    return json.has("icon_style");
                }

                @Nullable
                public String a() {
                    return json.optString("title_dynamic_string_key", null);
                }

                public boolean f() {
                    return json.has("title_dynamic_string_key");
                }

                @Nullable
                public String k() {
                    return json.optString("title_typeface", null);
                }

                public boolean j() {
                    return json.has("title_typeface");
                }

                @Nullable
                public String b() {
                    return json.optString("title_font_family", null);
                }

                public boolean e() {
                    return json.has("title_font_family");
                }

                /**
                 * The color is returned as the text sent, with no parsing into a color value; a
                 * JSON number comes back as its text.
                 */
                @Nullable
                public String i() {
                    return json.optString("title_text_color", null);
                }

                public boolean g() {
                    return json.has("title_text_color");
                }
            }
        }

        /** The "config.accounts_popup" object of the configuration JSON. */
        public static class AccountsPopup extends Group {
            AccountsPopup(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * d() pairs with c().
             */
            public int d() {
                return json.optInt("accounts_count");
            }

            public boolean c() {
                return json.has("accounts_count");
            }
        }

        /** The "config.suggests_from_clipboard" object of the configuration JSON. */
        public static class SuggestsFromClipboard extends Group {
            SuggestsFromClipboard(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * c() wraps the child and a() tests it.
             */
            @NonNull
            public NewMailSuggests c() {
                return new NewMailSuggests(object(json, "new_mail_suggests"));
            }

            public boolean a() {
                return json.has("new_mail_suggests");
            }

            /** The "config.suggests_from_clipboard.new_mail_suggests" object of the configuration JSON. */
            public static class NewMailSuggests extends Group {
                NewMailSuggests(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * f() pairs with h() and e() with l().
                 */
                public boolean f() {
                    return json.optBoolean("enabled_for_email");
                }

                public boolean h() {
                    return json.has("enabled_for_email");
                }

                public boolean e() {
                    return json.optBoolean("enabled_for_text");
                }

                public boolean l() {
                    return json.has("enabled_for_text");
                }

                /**
                 * The two TTLs are read as int seconds, so 90.5 reads as 90: k() pairs with m()
                 * and b() with i(). d() below pairs with c().
                 */
                public int k() {
                    return json.optInt("email_suggest_ttl_in_seconds");
                }

                public boolean m() {
                    return json.has("email_suggest_ttl_in_seconds");
                }

                public int b() {
                    return json.optInt("text_suggest_ttl_in_seconds");
                }

                public boolean i() {
                    return json.has("text_suggest_ttl_in_seconds");
                }

                public int d() {
                    return json.optInt("clipboard_expiry_time");
                }

                public boolean c() {
                    return json.has("clipboard_expiry_time");
                }
            }
        }

        /** The "config.mails_list_attaches_preview" object of the configuration JSON. */
        public static class MailsListAttachesPreview extends Group {
            MailsListAttachesPreview(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * Read as text: a JSON true gives "true" and an array gives its JSON text. e() is the
             * presence check.
             */
            @Nullable
            public String b() {
                return json.optString("enabled_in_folder", null);
            }

            public boolean e() {
                return json.has("enabled_in_folder");
            }
        }

        /** The "config.mails_list_prefetcher_delay" object of the configuration JSON. */
        public static class MailsListPrefetcherDelay extends Group {
            MailsListPrefetcherDelay(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * a() is an int value here and b() its presence check.
             */
            public int a() {
                return json.optInt("default_delay");
            }

            public boolean b() {
                return json.has("default_delay");
            }

            /**
             * Per-folder delays come back as text in a new map, so {"custom_folders": {"inbox":
             * 200}} gives inbox→"200", which the caller has to parse. e() is the presence check.
             */
            @NonNull
            public Map<String, String> c() {
                return strings(json, "custom_folders");
            }

            public boolean e() {
                return json.has("custom_folders");
            }
        }

        /** The "config.contacts_export" object of the configuration JSON. */
        public static class ContactsExport extends Group {
            ContactsExport(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * h() pairs with d(), b() with e() and c() with g().
             */
            public int h() {
                return json.optInt("upload_period_in_hours");
            }

            public boolean d() {
                return json.has("upload_period_in_hours");
            }

            public boolean b() {
                return json.optBoolean("force_export");
            }

            public boolean e() {
                return json.has("force_export");
            }

            public boolean c() {
                return json.optBoolean("has_menu_item");
            }

            public boolean g() {
                return json.has("has_menu_item");
            }
        }

        /** The "config.marusia" object of the configuration JSON. */
        public static class Marusia extends Group {
            Marusia(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * s() pairs with l(), p() with j() and e() with h(). Further down, a() and b() are a
             * value-and-presence pair for their own key, not for "enabled".
             */
            public boolean s() {
                return json.optBoolean("marusia_enabled");
            }

            public boolean l() {
                return json.has("marusia_enabled");
            }

            public boolean p() {
                return json.optBoolean("anon_session_enabled");
            }

            public boolean j() {
                return json.has("anon_session_enabled");
            }

            public boolean a() {
                return json.optBoolean("mail_ru_skill_enabled");
            }

            public boolean b() {
                return json.has("mail_ru_skill_enabled");
            }

            public boolean e() {
                return json.optBoolean("welcome_logo_enabled");
            }

            public boolean h() {
                return json.has("welcome_logo_enabled");
            }

            /**
             * The group's one text value, paired with c().
             */
            @Nullable
            public String m() {
                return json.optString("marusia_read_mail", null);
            }

            public boolean c() {
                return json.has("marusia_read_mail");
            }

            /**
             * r() pairs with d(), k() with i(), q() with g(), u() with f() and o() with n().
             */
            public boolean r() {
                return json.optBoolean("marusia_skill_flow_mode_enabled");
            }

            public boolean d() {
                return json.has("marusia_skill_flow_mode_enabled");
            }

            public boolean k() {
                return json.optBoolean("deeplinks_enabled");
            }

            public boolean i() {
                return json.has("deeplinks_enabled");
            }

            public boolean q() {
                return json.optBoolean("snow_promo_enabled");
            }

            public boolean g() {
                return json.has("snow_promo_enabled");
            }

            public boolean u() {
                return json.optBoolean("marusia_show_promo_popup");
            }

            public boolean f() {
                return json.has("marusia_show_promo_popup");
            }

            public boolean o() {
                return json.optBoolean("marusia_tab_logo_animation_enabled");
            }

            public boolean n() {
                return json.has("marusia_tab_logo_animation_enabled");
            }
        }

        /** The "config.ad_config" object of the configuration JSON. */
        public static class AdConfig extends Group {
            AdConfig(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * b() wraps the consent child and M() tests it. K() with E() and c() with q() do the
             * same for the design and tracking children.
             */
            @NonNull
            public ConsentManager b() {
                return new ConsentManager(object(json, "consent_manager"));
            }

            public boolean M() {
                return json.has("consent_manager");
            }

            @NonNull
            public Design K() {
                return new Design(object(json, "design"));
            }

            public boolean E() {
                return json.has("design");
            }

            @NonNull
            public TrackingConfig c() {
                return new TrackingConfig(object(json, "tracking_config"));
            }

            public boolean q() {
                return json.has("tracking_config");
            }

            /**
             * Text paired with H(). A() pairs with n().
             */
            @Nullable
            public String B() {
                return json.optString("mt_cache_clear_strategy", null);
            }

            public boolean H() {
                return json.has("mt_cache_clear_strategy");
            }

            public int A() {
                return json.optInt("mt_cached_banner_ttl");
            }

            public boolean n() {
                return json.has("mt_cached_banner_ttl");
            }

            public boolean y() {
                return json.optBoolean("mt_handle_data_enabled");
            }

            public boolean h() {
                return json.has("mt_handle_data_enabled");
            }

            /**
             * e() pairs with J(), and C() below with o(). The override and the ttl above are two
             * separate ints; nothing here applies one to the other.
             */
            public int e() {
                return json.optInt("preload_cache_duration");
            }

            public boolean J() {
                return json.has("preload_cache_duration");
            }

            public int C() {
                return json.optInt("ttl_override");
            }

            public boolean o() {
                return json.has("ttl_override");
            }

            /**
             * d() pairs with j() and g() with k().
             */
            public boolean d() {
                return json.optBoolean("mobile_ads_initialization_enabled");
            }

            public boolean j() {
                return json.has("mobile_ads_initialization_enabled");
            }

            public boolean g() {
                return json.optBoolean("enabled_in_filtered_folder");
            }

            public boolean k() {
                return json.has("enabled_in_filtered_folder");
            }

            /**
             * a() is text here and pairs with L().
             */
            @Nullable
            public String a() {
                return json.optString("scheme", null);
            }

            public boolean L() {
                return json.has("scheme");
            }

            /**
             * Three module flags read separately: r() with p(), i() with D(), w() with z(). i()
             * and w() are not gated by r().
             */
            public boolean r() {
                return json.optBoolean("new_module");
            }

            public boolean p() {
                return json.has("new_module");
            }

            public boolean i() {
                return json.optBoolean("new_module_loading");
            }

            public boolean D() {
                return json.has("new_module_loading");
            }

            public boolean w() {
                return json.optBoolean("new_module_stats");
            }

            public boolean z() {
                return json.has("new_module_stats");
            }

            /**
             * u() pairs with v(), x() with m(), I() with s() and F() with G().
             */
            public boolean u() {
                return json.optBoolean("applovin_init_on_start");
            }

            public boolean v() {
                return json.has("applovin_init_on_start");
            }

            public boolean x() {
                return json.optBoolean("mt_load_with_video");
            }

            public boolean m() {
                return json.has("mt_load_with_video");
            }

            public boolean I() {
                return json.optBoolean("mt_preload_with_video");
            }

            public boolean s() {
                return json.has("mt_preload_with_video");
            }

            public boolean F() {
                return json.optBoolean("ad_loading_analytics");
            }

            public boolean G() {
                return json.has("ad_loading_analytics");
            }

            /** The "config.ad_config.consent_manager" object of the configuration JSON. */
            public static class ConsentManager extends Group {
                ConsentManager(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * An int id paired with f(). e() pairs with b() and j() with c().
                 */
                public int m() {
                    return json.optInt("sdk_id");
                }

                public boolean f() {
                    return json.has("sdk_id");
                }

                @Nullable
                public String e() {
                    return json.optString("server_domain", null);
                }

                public boolean b() {
                    return json.has("server_domain");
                }

                @Nullable
                public String j() {
                    return json.optString("show_strategy", null);
                }

                public boolean c() {
                    return json.has("show_strategy");
                }

                /**
                 * a() is a value here and pairs with l(). h() pairs with d().
                 */
                public boolean a() {
                    return json.optBoolean("force_load_ad");
                }

                public boolean l() {
                    return json.has("force_load_ad");
                }

                public boolean h() {
                    return json.optBoolean("force_cmp_server_update");
                }

                public boolean d() {
                    return json.has("force_cmp_server_update");
                }
            }

            /** The "config.ad_config.design" object of the configuration JSON. */
            public static class Design extends Group {
                Design(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * e() pairs with o(), k() with p(), q() with h(), f() with l(), d() with a() and
                 * m() with i().
                 */
                public boolean e() {
                    return json.optBoolean("new_ad_style");
                }

                public boolean o() {
                    return json.has("new_ad_style");
                }

                public boolean k() {
                    return json.optBoolean("show_close");
                }

                public boolean p() {
                    return json.has("show_close");
                }

                public boolean q() {
                    return json.optBoolean("square_icon");
                }

                public boolean h() {
                    return json.has("square_icon");
                }

                public boolean f() {
                    return json.optBoolean("colored_background");
                }

                public boolean l() {
                    return json.has("colored_background");
                }

                public boolean d() {
                    return json.optBoolean("ads_icon_background_enabled");
                }

                public boolean a() {
                    return json.has("ads_icon_background_enabled");
                }

                public boolean m() {
                    return json.optBoolean("button_for_mt_multiformat_enabled");
                }

                public boolean i() {
                    return json.has("button_for_mt_multiformat_enabled");
                }

                /**
                 * An int duration paired with g(). b() pairs with c().
                 */
                public int n() {
                    return json.optInt("show_disclaimer_duration");
                }

                public boolean g() {
                    return json.has("show_disclaimer_duration");
                }

                public boolean b() {
                    return json.optBoolean("label_visible");
                }

                public boolean c() {
                    return json.has("label_visible");
                }
            }

            /** The "config.ad_config.tracking_config" object of the configuration JSON. */
            public static class TrackingConfig extends Group {
                TrackingConfig(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * A percentage read as an int with no range check, so 150 or -5 pass through and
                 * 50.5 reads as 50. d() is the presence check.
                 */
                public int b() {
                    return json.optInt("banner_min_height_percent");
                }

                public boolean d() {
                    return json.has("banner_min_height_percent");
                }

                /**
                 * Milliseconds read as an int, not a long, so a value above 2147483647 wraps when
                 * optInt narrows it. c() is the presence check.
                 */
                public int a() {
                    return json.optInt("banner_shown_milliseconds");
                }

                public boolean c() {
                    return json.has("banner_shown_milliseconds");
                }
            }
        }

        /** The "config.calls" object of the configuration JSON. */
        public static class Calls extends Group {
            Calls(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * r() pairs with s(), j() with k(), q() with e() and g() with c().
             */
            public boolean r() {
                return json.optBoolean("link_enabled");
            }

            public boolean s() {
                return json.has("link_enabled");
            }

            public boolean j() {
                return json.optBoolean("popup_enabled");
            }

            public boolean k() {
                return json.has("popup_enabled");
            }

            public boolean q() {
                return json.optBoolean("account_menu_enabled");
            }

            public boolean e() {
                return json.has("account_menu_enabled");
            }

            public boolean g() {
                return json.optBoolean("viewfinder_enabled");
            }

            public boolean c() {
                return json.has("viewfinder_enabled");
            }

            /**
             * Text paired with x(). h() pairs with l(), t() with y() and i() with u().
             */
            @Nullable
            public String b() {
                return json.optString("video_priority", null);
            }

            public boolean x() {
                return json.has("video_priority");
            }

            public boolean h() {
                return json.optBoolean("join_enabled");
            }

            public boolean l() {
                return json.has("join_enabled");
            }

            public boolean t() {
                return json.optBoolean("chat_enabled");
            }

            public boolean y() {
                return json.has("chat_enabled");
            }

            public boolean i() {
                return json.optBoolean("quality_survey_enabled");
            }

            public boolean u() {
                return json.has("quality_survey_enabled");
            }

            /**
             * p() pairs with a() and w() with f(). The outgoing flag is read separately, so w()
             * can be true while p() is false.
             */
            public boolean p() {
                return json.optBoolean("p2p_enabled");
            }

            public boolean a() {
                return json.has("p2p_enabled");
            }

            public boolean w() {
                return json.optBoolean("p2p_outgoing_enabled");
            }

            public boolean f() {
                return json.has("p2p_outgoing_enabled");
            }

            /**
             * An int timeout paired with m(). 20.5 reads as 20.
             */
            public int v() {
                return json.optInt("p2p_ringing_timeout");
            }

            public boolean m() {
                return json.has("p2p_ringing_timeout");
            }
        }

        /** The "config.caller_identification" object of the configuration JSON. */
        public static class CallerIdentification extends Group {
            CallerIdentification(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * d() pairs with c(). a() below is an int value, not a presence check, and e() is its
             * presence check.
             */
            public boolean d() {
                return json.optBoolean("notification_enabled");
            }

            public boolean c() {
                return json.has("notification_enabled");
            }

            public int a() {
                return json.optInt("update_period");
            }

            public boolean e() {
                return json.has("update_period");
            }
        }

        /** The "config.contact_card" object of the configuration JSON. */
        public static class ContactCard extends Group {
            ContactCard(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * a() wraps the actions child and c() tests it.
             */
            @NonNull
            public ContactCardActions a() {
                return new ContactCardActions(object(json, "contact_card_actions"));
            }

            public boolean c() {
                return json.has("contact_card_actions");
            }

            /** The "config.contact_card.contact_card_actions" object of the configuration JSON. */
            public static class ContactCardActions extends Group {
                ContactCardActions(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * a() pairs with b() and h() with e(). Both action names are text.
                 */
                @Nullable
                public String a() {
                    return json.optString("main", null);
                }

                public boolean b() {
                    return json.has("main");
                }

                @Nullable
                public String h() {
                    return json.optString("secondary", null);
                }

                public boolean e() {
                    return json.has("secondary");
                }
            }
        }

        /** The "config.google_pay" object of the configuration JSON. */
        public static class GooglePay extends Group {
            GooglePay(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * A text id paired with e(). b() wraps the plates child and c() tests it.
             */
            @Nullable
            public String a() {
                return json.optString("merchant_id", null);
            }

            public boolean e() {
                return json.has("merchant_id");
            }

            @NonNull
            public PaymentPlates b() {
                return new PaymentPlates(object(json, "payment_plates"));
            }

            public boolean c() {
                return json.has("payment_plates");
            }

            /** The "config.google_pay.payment_plates" object of the configuration JSON. */
            public static class PaymentPlates extends Group {
                PaymentPlates(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * p() pairs with e() and g() with m().
                 */
                public boolean p() {
                    return json.optBoolean("force_google_pay_button_on_plate");
                }

                public boolean e() {
                    return json.has("force_google_pay_button_on_plate");
                }

                public boolean g() {
                    return json.optBoolean("allow_credit_card_fallback");
                }

                public boolean m() {
                    return json.has("allow_credit_card_fallback");
                }

                /**
                 * f() pairs with d().
                 */
                @Nullable
                public String f() {
                    return json.optString("gateway_merchant_id", null);
                }

                public boolean d() {
                    return json.has("gateway_merchant_id");
                }

                /**
                 * Read as one string, so a list sent as an array comes back as its JSON text. n()
                 * is the presence check.
                 */
                @Nullable
                public String r() {
                    return json.optString("filter_merchants", null);
                }

                public boolean n() {
                    return json.has("filter_merchants");
                }
            }
        }

        /** The "config.quick_action_swipe_right" object of the configuration JSON. */
        public static class QuickActionSwipeRight extends Group {
            QuickActionSwipeRight(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * b() pairs with h(), e() with g() and f() with d().
             */
            public boolean b() {
                return json.optBoolean("vibrate");
            }

            public boolean h() {
                return json.has("vibrate");
            }

            /**
             * Any action name comes back as sent.
             */
            @Nullable
            public String e() {
                return json.optString("default_action", null);
            }

            public boolean g() {
                return json.has("default_action");
            }

            public boolean f() {
                return json.optBoolean("enabled_for_custom_archive_folders");
            }

            public boolean d() {
                return json.has("enabled_for_custom_archive_folders");
            }
        }

        /** The "config.miniapps" object of the configuration JSON. */
        public static class Miniapps extends Group {
            Miniapps(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * All four values are text: getUsage() with f(), h() with b(), d() with g(), c() with
             * e().
             */
            @Nullable
            public String getUsage() {
                return json.optString("usage", null);
            }

            public boolean f() {
                return json.has("usage");
            }

            @Nullable
            public String h() {
                return json.optString("miniapps_catalog_in_more_tab_usage", null);
            }

            public boolean b() {
                return json.has("miniapps_catalog_in_more_tab_usage");
            }

            @Nullable
            public String d() {
                return json.optString("app_url", null);
            }

            public boolean g() {
                return json.has("app_url");
            }

            @Nullable
            public String c() {
                return json.optString("url_type", null);
            }

            public boolean e() {
                return json.has("url_type");
            }
        }

        /** The "config.ok_tracer" object of the configuration JSON. */
        public static class OkTracer extends Group {
            OkTracer(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * p() pairs with h(), a() with j(), f() with q() and d() with n().
             */
            public boolean p() {
                return json.optBoolean("debug_upload_enabled");
            }

            public boolean h() {
                return json.has("debug_upload_enabled");
            }

            public boolean a() {
                return json.optBoolean("crash_reports_enabled");
            }

            public boolean j() {
                return json.has("crash_reports_enabled");
            }

            public boolean f() {
                return json.optBoolean("asserter_enabled");
            }

            public boolean q() {
                return json.has("asserter_enabled");
            }

            public boolean d() {
                return json.optBoolean("send_logs_enabled");
            }

            public boolean n() {
                return json.has("send_logs_enabled");
            }

            /**
             * The four children come through g() with o(), i() with e(), b() with k() and l() with
             * c().
             */
            @NonNull
            public DiskUsage g() {
                return new DiskUsage(object(json, "disk_usage"));
            }

            public boolean o() {
                return json.has("disk_usage");
            }

            @NonNull
            public HeapDump i() {
                return new HeapDump(object(json, "heap_dump"));
            }

            public boolean e() {
                return json.has("heap_dump");
            }

            @NonNull
            public SystraceProfiling b() {
                return new SystraceProfiling(object(json, "systrace_profiling"));
            }

            public boolean k() {
                return json.has("systrace_profiling");
            }

            @NonNull
            public SamplingProfiling l() {
                return new SamplingProfiling(object(json, "sampling_profiling"));
            }

            public boolean c() {
                return json.has("sampling_profiling");
            }

            /** The "config.ok_tracer.disk_usage" object of the configuration JSON. */
            public static class DiskUsage extends Group {
                DiskUsage(@NonNull JSONObject json) {
                    super(json);
                }

                public boolean isEnabled() {
                    return json.optBoolean("enabled");
                }

                public boolean a() {
                    return json.has("enabled");
                }

                /**
                 * b() pairs with c() and d() with g(). Both are read with optLong.
                 */
                public long b() {
                    return json.optLong("probability");
                }

                public boolean c() {
                    return json.has("probability");
                }

                public long d() {
                    return json.optLong("interesting_size");
                }

                public boolean g() {
                    return json.has("interesting_size");
                }
            }

            /** The "config.ok_tracer.heap_dump" object of the configuration JSON. */
            public static class HeapDump extends Group {
                HeapDump(@NonNull JSONObject json) {
                    super(json);
                }

                public boolean isEnabled() {
                    return json.optBoolean("enabled");
                }

                public boolean a() {
                    return json.has("enabled");
                }

                /**
                 * b() pairs with c().
                 */
                public long b() {
                    return json.optLong("probability");
                }

                public boolean c() {
                    return json.has("probability");
                }
            }

            /** The "config.ok_tracer.systrace_profiling" object of the configuration JSON. */
            public static class SystraceProfiling extends Group {
                SystraceProfiling(@NonNull JSONObject json) {
                    super(json);
                }

                public boolean isEnabled() {
                    return json.optBoolean("enabled");
                }

                public boolean a() {
                    return json.has("enabled");
                }

                /**
                 * An int duration paired with b(). The four children come through f() with h(),
                 * g() with c(), k() with e() and j() with d().
                 */
                public int getDuration() {
                    return json.optInt("duration");
                }

                public boolean b() {
                    return json.has("duration");
                }

                @NonNull
                public AppStartSystraceProfiling f() {
                    return new AppStartSystraceProfiling(object(json, "app_start_systrace_profiling"));
                }

                public boolean h() {
                    return json.has("app_start_systrace_profiling");
                }

                @NonNull
                public AppStartUiSystraceProfiling g() {
                    return new AppStartUiSystraceProfiling(object(json, "app_start_ui_systrace_profiling"));
                }

                public boolean c() {
                    return json.has("app_start_ui_systrace_profiling");
                }

                @NonNull
                public UiStartAnrSystraceProfiling k() {
                    return new UiStartAnrSystraceProfiling(object(json, "ui_start_anr_systrace_profiling"));
                }

                public boolean e() {
                    return json.has("ui_start_anr_systrace_profiling");
                }

                @NonNull
                public UiStartFreezeSystraceProfiling j() {
                    return new UiStartFreezeSystraceProfiling(object(json, "ui_start_freeze_systrace_profiling"));
                }

                public boolean d() {
                    return json.has("ui_start_freeze_systrace_profiling");
                }

                /** The "config.ok_tracer.systrace_profiling.app_start_systrace_profiling" object of the configuration JSON. */
                public static class AppStartSystraceProfiling extends Group {
                    AppStartSystraceProfiling(@NonNull JSONObject json) {
                        super(json);
                    }

                    /**
                     * All four systrace children and all four sampling children read probability
                     * through b() with c() and interesting_duration through d() with a(); only the
                     * child object differs.
                     */
                    public long b() {
                        return json.optLong("probability");
                    }

                    public boolean c() {
                        return json.has("probability");
                    }

                    public long d() {
                        return json.optLong("interesting_duration");
                    }

                    public boolean a() {
                        return json.has("interesting_duration");
                    }
                }

                /** The "config.ok_tracer.systrace_profiling.app_start_ui_systrace_profiling" object of the configuration JSON. */
                public static class AppStartUiSystraceProfiling extends Group {
                    AppStartUiSystraceProfiling(@NonNull JSONObject json) {
                        super(json);
                    }

                    public long b() {
                        return json.optLong("probability");
                    }

                    public boolean c() {
                        return json.has("probability");
                    }

                    public long d() {
                        return json.optLong("interesting_duration");
                    }

                    public boolean a() {
                        return json.has("interesting_duration");
                    }
                }

                /** The "config.ok_tracer.systrace_profiling.ui_start_anr_systrace_profiling" object of the configuration JSON. */
                public static class UiStartAnrSystraceProfiling extends Group {
                    UiStartAnrSystraceProfiling(@NonNull JSONObject json) {
                        super(json);
                    }

                    public long b() {
                        return json.optLong("probability");
                    }

                    public boolean c() {
                        return json.has("probability");
                    }

                    public long d() {
                        return json.optLong("interesting_duration");
                    }

                    public boolean a() {
                        return json.has("interesting_duration");
                    }
                }

                /** The "config.ok_tracer.systrace_profiling.ui_start_freeze_systrace_profiling" object of the configuration JSON. */
                public static class UiStartFreezeSystraceProfiling extends Group {
                    UiStartFreezeSystraceProfiling(@NonNull JSONObject json) {
                        super(json);
                    }

                    public long b() {
                        return json.optLong("probability");
                    }

                    public boolean c() {
                        return json.has("probability");
                    }

                    public long d() {
                        return json.optLong("interesting_duration");
                    }

                    public boolean a() {
                        return json.has("interesting_duration");
                    }
                }
            }

            /** The "config.ok_tracer.sampling_profiling" object of the configuration JSON. */
            public static class SamplingProfiling extends Group {
                SamplingProfiling(@NonNull JSONObject json) {
                    super(json);
                }

                public boolean isEnabled() {
                    return json.optBoolean("enabled");
                }

                public boolean a() {
                    return json.has("enabled");
                }

                /**
                 * An int duration paired with b(). The child getters use different letters than in
                 * the systrace group: c() with f(), g() with h(), j() with e(), d() with k().
                 */
                public int getDuration() {
                    return json.optInt("duration");
                }

                public boolean b() {
                    return json.has("duration");
                }

                @NonNull
                public AppStartSamplingProfiling c() {
                    return new AppStartSamplingProfiling(object(json, "app_start_sampling_profiling"));
                }

                public boolean f() {
                    return json.has("app_start_sampling_profiling");
                }

                @NonNull
                public AppStartUiSamplingProfiling g() {
                    return new AppStartUiSamplingProfiling(object(json, "app_start_ui_sampling_profiling"));
                }

                public boolean h() {
                    return json.has("app_start_ui_sampling_profiling");
                }

                @NonNull
                public UiStartAnrSamplingProfiling j() {
                    return new UiStartAnrSamplingProfiling(object(json, "ui_start_anr_sampling_profiling"));
                }

                public boolean e() {
                    return json.has("ui_start_anr_sampling_profiling");
                }

                @NonNull
                public UiStartFreezeSamplingProfiling d() {
                    return new UiStartFreezeSamplingProfiling(object(json, "ui_start_freeze_sampling_profiling"));
                }

                public boolean k() {
                    return json.has("ui_start_freeze_sampling_profiling");
                }

                /** The "config.ok_tracer.sampling_profiling.app_start_sampling_profiling" object of the configuration JSON. */
                public static class AppStartSamplingProfiling extends Group {
                    AppStartSamplingProfiling(@NonNull JSONObject json) {
                        super(json);
                    }

                    /**
                     * Same two keys and letters as the systrace children.
                     */
                    public long b() {
                        return json.optLong("probability");
                    }

                    public boolean c() {
                        return json.has("probability");
                    }

                    public long d() {
                        return json.optLong("interesting_duration");
                    }

                    public boolean a() {
                        return json.has("interesting_duration");
                    }
                }

                /** The "config.ok_tracer.sampling_profiling.app_start_ui_sampling_profiling" object of the configuration JSON. */
                public static class AppStartUiSamplingProfiling extends Group {
                    AppStartUiSamplingProfiling(@NonNull JSONObject json) {
                        super(json);
                    }

                    public long b() {
                        return json.optLong("probability");
                    }

                    public boolean c() {
                        return json.has("probability");
                    }

                    public long d() {
                        return json.optLong("interesting_duration");
                    }

                    public boolean a() {
                        return json.has("interesting_duration");
                    }
                }

                /** The "config.ok_tracer.sampling_profiling.ui_start_anr_sampling_profiling" object of the configuration JSON. */
                public static class UiStartAnrSamplingProfiling extends Group {
                    UiStartAnrSamplingProfiling(@NonNull JSONObject json) {
                        super(json);
                    }

                    public long b() {
                        return json.optLong("probability");
                    }

                    public boolean c() {
                        return json.has("probability");
                    }

                    public long d() {
                        return json.optLong("interesting_duration");
                    }

                    public boolean a() {
                        return json.has("interesting_duration");
                    }
                }

                /** The "config.ok_tracer.sampling_profiling.ui_start_freeze_sampling_profiling" object of the configuration JSON. */
                public static class UiStartFreezeSamplingProfiling extends Group {
                    UiStartFreezeSamplingProfiling(@NonNull JSONObject json) {
                        super(json);
                    }

                    public long b() {
                        return json.optLong("probability");
                    }

                    public boolean c() {
                        return json.has("probability");
                    }

                    public long d() {
                        return json.optLong("interesting_duration");
                    }

                    public boolean a() {
                        return json.has("interesting_duration");
                    }
                }
            }
        }

        /** The "config.portal" object of the configuration JSON. */
        public static class Portal extends Group {
            Portal(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * q() pairs with B(), E() with n(), O() with D(), F() with H(), i() with k() and J()
             * with K().
             */
            public boolean q() {
                return json.optBoolean("portal_mode_enabled");
            }

            public boolean B() {
                return json.has("portal_mode_enabled");
            }

            public boolean E() {
                return json.optBoolean("enabled_for_new");
            }

            public boolean n() {
                return json.has("enabled_for_new");
            }

            /**
             * An int count paired with g(). 0 also comes back when the key is missing.
             */
            public int I() {
                return json.optInt("max_fragments_count");
            }

            public boolean g() {
                return json.has("max_fragments_count");
            }

            public boolean O() {
                return json.optBoolean("with_promo_dialog");
            }

            public boolean D() {
                return json.has("with_promo_dialog");
            }

            public boolean F() {
                return json.optBoolean("leave_button_enabled");
            }

            public boolean H() {
                return json.has("leave_button_enabled");
            }

            public boolean i() {
                return json.optBoolean("enter_button_enabled");
            }

            public boolean k() {
                return json.has("enter_button_enabled");
            }

            /**
             * Text paired with o(). Any mode name is returned as sent.
             */
            @Nullable
            public String p() {
                return json.optString("switcher_mode", null);
            }

            public boolean o() {
                return json.has("switcher_mode");
            }

            public boolean J() {
                return json.optBoolean("apps_chooser_in_settings_enabled");
            }

            public boolean K() {
                return json.has("apps_chooser_in_settings_enabled");
            }

            @Nullable
            public String A() {
                return json.optString("secret_phrase", null);
            }

            public boolean l() {
                return json.has("secret_phrase");
            }

            /**
             * A text id paired with u().
             */
            @Nullable
            public String f() {
                return json.optString("home_page_app_id", null);
            }

            public boolean u() {
                return json.has("home_page_app_id");
            }

            /**
             * A long timeout paired with y(). 3000.7 reads as 3000.
             */
            public long N() {
                return json.optLong("prefetch_apps_timeout");
            }

            public boolean y() {
                return json.has("prefetch_apps_timeout");
            }

            /**
             * c() pairs with M(), s() with v() and x() with j().
             */
            public boolean c() {
                return json.optBoolean("use_layer_type_refresh");
            }

            public boolean M() {
                return json.has("use_layer_type_refresh");
            }

            public boolean s() {
                return json.optBoolean("cloud_domains_filtering_enabled");
            }

            public boolean v() {
                return json.has("cloud_domains_filtering_enabled");
            }

            public boolean x() {
                return json.optBoolean("show_disabled_service_in_menu");
            }

            public boolean j() {
                return json.has("show_disabled_service_in_menu");
            }

            /**
             * Wraps the notifications child. z() tests it.
             */
            @NonNull
            public Notifications G() {
                return new Notifications(object(json, "notifications"));
            }

            public boolean z() {
                return json.has("notifications");
            }

            /**
             * Positions come back as text values, so {"p": 2} gives p→"2"; parse before using one
             * as an index. a() is the presence check here.
             */
            @NonNull
            public Map<String, String> L() {
                return strings(json, "app_forced_positions");
            }

            public boolean a() {
                return json.has("app_forced_positions");
            }

            /** The "config.portal.notifications" object of the configuration JSON. */
            public static class Notifications extends Group {
                Notifications(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * Wraps the experiment child, and c() tests it. m() pairs with b() and e() with
                 * j().
                 */
                @NonNull
                public Experiment l() {
                    return new Experiment(object(json, "experiment"));
                }

                public boolean c() {
                    return json.has("experiment");
                }

                public boolean m() {
                    return json.optBoolean("summary_text_enabled");
                }

                public boolean b() {
                    return json.has("summary_text_enabled");
                }

                public boolean e() {
                    return json.optBoolean("unique_app_icons_enabled");
                }

                public boolean j() {
                    return json.has("unique_app_icons_enabled");
                }

                /**
                 * Unlike the isEnabled() getters elsewhere, this reads "enabled" as text: a JSON
                 * true gives "true" and any string passes through, so callers compare strings
                 * instead of testing a boolean. f() is the presence check.
                 */
                @Nullable
                public String g() {
                    return json.optString("enabled", null);
                }

                public boolean f() {
                    return json.has("enabled");
                }

                /** The "config.portal.notifications.experiment" object of the configuration JSON. */
                public static class Experiment extends Group {
                    Experiment(@NonNull JSONObject json) {
                        super(json);
                    }

                    /**
                     * getAppId() pairs with c(), f() with j() and b() with i().
                     */
                    @Nullable
                    public String getAppId() {
                        return json.optString("app_id", null);
                    }

                    public boolean c() {
                        return json.has("app_id");
                    }

                    @Nullable
                    public String f() {
                        return json.optString("experiment_id", null);
                    }

                    public boolean j() {
                        return json.has("experiment_id");
                    }

                    @Nullable
                    public String b() {
                        return json.optString("experiment_channel_name", null);
                    }

                    public boolean i() {
                        return json.has("experiment_channel_name");
                    }

                    /**
                     * Importance is text, not an int, so a JSON 3 comes back as "3". e() is the
                     * presence check.
                     */
                    @Nullable
                    public String d() {
                        return json.optString("importance", null);
                    }

                    public boolean e() {
                        return json.has("importance");
                    }

                    /**
                     * g() pairs with l() and h() with a().
                     */
                    public boolean g() {
                        return json.optBoolean("sound_enabled");
                    }

                    public boolean l() {
                        return json.has("sound_enabled");
                    }

                    public boolean h() {
                        return json.optBoolean("vibration_enabled");
                    }

                    public boolean a() {
                        return json.has("vibration_enabled");
                    }
                }
            }
        }

        /** The "config.time_spent" object of the configuration JSON. */
        public static class TimeSpent extends Group {
            TimeSpent(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * All three periods are longs: d() with c(), a() with f(), b() with g(). Here a() is a
             * value, not a presence check.
             */
            public long d() {
                return json.optLong("timer_period");
            }

            public boolean c() {
                return json.has("timer_period");
            }

            public long a() {
                return json.optLong("skip_session_period");
            }

            public boolean f() {
                return json.has("skip_session_period");
            }

            public long b() {
                return json.optLong("launch_timeout");
            }

            public boolean g() {
                return json.has("launch_timeout");
            }
        }

        /** The "config.sign_out_section" object of the configuration JSON. */
        public static class SignOutSection extends Group {
            SignOutSection(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * c() pairs with b() and d() with a().
             */
            public boolean c() {
                return json.optBoolean("add_account_button_enabled");
            }

            public boolean b() {
                return json.has("add_account_button_enabled");
            }

            public int d() {
                return json.optInt("number_of_exit_or_add_account_pop_up_impressions");
            }

            public boolean a() {
                return json.has("number_of_exit_or_add_account_pop_up_impressions");
            }
        }

        /** The "config.last_seen" object of the configuration JSON. */
        public static class LastSeen extends Group {
            LastSeen(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * e() pairs with g() and h() with c(). Both are read separately from isEnabled().
             */
            public boolean e() {
                return json.optBoolean("in_address_book_enabled");
            }

            public boolean g() {
                return json.has("in_address_book_enabled");
            }

            public boolean h() {
                return json.optBoolean("in_contact_info_enabled");
            }

            public boolean c() {
                return json.has("in_contact_info_enabled");
            }

            /**
             * A long ttl paired with d().
             */
            public long f() {
                return json.optLong("last_seen_update_ttl");
            }

            public boolean d() {
                return json.has("last_seen_update_ttl");
            }
        }

        /** The "config.webview_config" object of the configuration JSON. */
        public static class WebviewConfig extends Group {
            WebviewConfig(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * Wraps the event child, and l() tests it.
             */
            @NonNull
            public WebviewEvent s() {
                return new WebviewEvent(object(json, "webview_event"));
            }

            public boolean l() {
                return json.has("webview_event");
            }

            /**
             * r() pairs with h(), c() with f(), g() with p() and e() with j().
             */
            public boolean r() {
                return json.optBoolean("trusted_urls_loading_view_enabled");
            }

            public boolean h() {
                return json.has("trusted_urls_loading_view_enabled");
            }

            public boolean c() {
                return json.optBoolean("third_party_cookies_enabled");
            }

            public boolean f() {
                return json.has("third_party_cookies_enabled");
            }

            public boolean g() {
                return json.optBoolean("webview_dom_storage_enabled");
            }

            public boolean p() {
                return json.has("webview_dom_storage_enabled");
            }

            public boolean e() {
                return json.optBoolean("disable_service_worker");
            }

            public boolean j() {
                return json.has("disable_service_worker");
            }

            /**
             * The only getter built on stringLists(): each name maps to the strings of its array,
             * so {"a": ["p", "q"], "b": "r"} gives a→["p", "q"] and b→[]. i() is the presence
             * check.
             */
            @NonNull
            public Map<String, List<String>> d() {
                return stringLists(json, "inner_domains");
            }

            public boolean i() {
                return json.has("inner_domains");
            }

            /**
             * k() wraps the dark-mode child and m() tests it.
             */
            @NonNull
            public Darkosha k() {
                return new Darkosha(object(json, "darkosha"));
            }

            public boolean m() {
                return json.has("darkosha");
            }

            /**
             * a() is the value and b() the presence check, the same letters DarkTheme uses for its
             * own key of this name. The two keys live in different objects.
             */
            public boolean a() {
                return json.optBoolean("dark_theme_enabled");
            }

            public boolean b() {
                return json.has("dark_theme_enabled");
            }

            /** The "config.webview_config.webview_event" object of the configuration JSON. */
            public static class WebviewEvent extends Group {
                WebviewEvent(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * d() pairs with g().
                 */
                public boolean d() {
                    return json.optBoolean("logging_enabled");
                }

                public boolean g() {
                    return json.has("logging_enabled");
                }

                /**
                 * The pattern comes back as raw text with no compile step, so an invalid pattern
                 * only shows up where a caller compiles it. f() is the presence check.
                 */
                @Nullable
                public String c() {
                    return json.optString("analytics_regex", null);
                }

                public boolean f() {
                    return json.has("analytics_regex");
                }
            }

            /** The "config.webview_config.darkosha" object of the configuration JSON. */
            public static class Darkosha extends Group {
                Darkosha(@NonNull JSONObject json) {
                    super(json);
                }

                /**
                 * Read as text while its two neighbours are booleans, so a JSON true here comes
                 * back as "true". b() is the presence check; g() pairs with d() and a() with f().
                 */
                @Nullable
                public String e() {
                    return json.optString("dark_mode_async", null);
                }

                public boolean b() {
                    return json.has("dark_mode_async");
                }

                public boolean g() {
                    return json.optBoolean("dark_mode_sneaky");
                }

                public boolean d() {
                    return json.has("dark_mode_sneaky");
                }

                public boolean a() {
                    return json.optBoolean("dark_mode_media_query");
                }

                public boolean f() {
                    return json.has("dark_mode_media_query");
                }
            }
        }

        /** The "config.pulse" object of the configuration JSON. */
        public static class Pulse extends Group {
            Pulse(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * Text paired with u().
             */
            @Nullable
            public String h() {
                return json.optString("ua_suffix", null);
            }

            public boolean u() {
                return json.has("ua_suffix");
            }

            /**
             * The key is camel case, "newsLimit", unlike the snake-case keys around it. has() and
             * optInt match keys exactly, so a "news_limit" key would not be seen. q() is the
             * presence check.
             */
            public int r() {
                return json.optInt("newsLimit");
            }

            public boolean q() {
                return json.has("newsLimit");
            }

            public boolean k() {
                return json.optBoolean("alpha_enabled");
            }

            public boolean i() {
                return json.has("alpha_enabled");
            }

            /**
             * Another camel-case key, "feedTtl", read as a long. m() is the presence check.
             */
            public long t() {
                return json.optLong("feedTtl");
            }

            public boolean m() {
                return json.has("feedTtl");
            }

            /**
             * d() pairs with a(), e() with s() and f() with b().
             */
            public boolean d() {
                return json.optBoolean("ads_enabled");
            }

            public boolean a() {
                return json.has("ads_enabled");
            }

            public int e() {
                return json.optInt("plate_provider_items_count");
            }

            public boolean s() {
                return json.has("plate_provider_items_count");
            }

            public boolean f() {
                return json.optBoolean("olympiad_informer_enabled");
            }

            public boolean b() {
                return json.has("olympiad_informer_enabled");
            }

            /**
             * Text paired with l(). j() below pairs with n().
             */
            @Nullable
            public String o() {
                return json.optString("olympiad_informer_url", null);
            }

            public boolean l() {
                return json.has("olympiad_informer_url");
            }

            public boolean j() {
                return json.optBoolean("subscription_settings_enabled");
            }

            public boolean n() {
                return json.has("subscription_settings_enabled");
            }
        }

        /** The "config.search" object of the configuration JSON. */
        public static class Search extends Group {
            Search(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * d() pairs with m(), b() with k(), a() with p(), c() with l() and e() with g().
             */
            public boolean d() {
                return json.optBoolean("request_analytics_enabled");
            }

            public boolean m() {
                return json.has("request_analytics_enabled");
            }

            public boolean b() {
                return json.optBoolean("sites_search_enabled");
            }

            public boolean k() {
                return json.has("sites_search_enabled");
            }

            public boolean a() {
                return json.optBoolean("mail_offline_search_enabled");
            }

            public boolean p() {
                return json.has("mail_offline_search_enabled");
            }

            /**
             * force_old_mail_search and new_mails_search_enabled are two separate flags, read by
             * h() and f(). Both can be true at once, and this class does not rank them. o() and
             * n() are their presence checks.
             */
            public boolean h() {
                return json.optBoolean("force_old_mail_search");
            }

            public boolean o() {
                return json.has("force_old_mail_search");
            }

            public boolean c() {
                return json.optBoolean("use_new_search_icon");
            }

            public boolean l() {
                return json.has("use_new_search_icon");
            }

            public boolean f() {
                return json.optBoolean("new_mails_search_enabled");
            }

            public boolean n() {
                return json.has("new_mails_search_enabled");
            }

            public boolean e() {
                return json.optBoolean("order_by_param_enabled");
            }

            public boolean g() {
                return json.has("order_by_param_enabled");
            }
        }

        /** The "config.in_app_review" object of the configuration JSON. */
        public static class InAppReview extends Group {
            InAppReview(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * The three day counts are longs: d() with j(), i() with g(), h() with f(). The start
             * count e() is an int and pairs with c().
             */
            public long d() {
                return json.optLong("days_flow_success");
            }

            public boolean j() {
                return json.has("days_flow_success");
            }

            public long i() {
                return json.optLong("days_request_failed");
            }

            public boolean g() {
                return json.has("days_request_failed");
            }

            public long h() {
                return json.optLong("days_request_success_flow_failed");
            }

            public boolean f() {
                return json.has("days_request_success_flow_failed");
            }

            public int e() {
                return json.optInt("app_starts_before_show_rate");
            }

            public boolean c() {
                return json.has("app_starts_before_show_rate");
            }
        }

        /** The "config.cloud" object of the configuration JSON. */
        public static class Cloud extends Group {
            Cloud(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * e() pairs with b(), a() with g() and d() with c().
             */
            public boolean e() {
                return json.optBoolean("save_folder_chooser_enabled");
            }

            public boolean b() {
                return json.has("save_folder_chooser_enabled");
            }

            public boolean a() {
                return json.optBoolean("enable_stories");
            }

            public boolean g() {
                return json.has("enable_stories");
            }

            public boolean d() {
                return json.optBoolean("enable_opening_pdf_in_cloud");
            }

            public boolean c() {
                return json.has("enable_opening_pdf_in_cloud");
            }
        }

        /** The "config.vk" object of the configuration JSON. */
        public static class Vk extends Group {
            Vk(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * a() is a value here and d() its presence check. e() pairs with c() and f() with b().
             */
            public boolean a() {
                return json.optBoolean("show_widget");
            }

            public boolean d() {
                return json.has("show_widget");
            }

            public boolean e() {
                return json.optBoolean("show_widget_unread_counter");
            }

            public boolean c() {
                return json.has("show_widget_unread_counter");
            }

            public boolean f() {
                return json.optBoolean("vk_stat_events_enabled");
            }

            public boolean b() {
                return json.has("vk_stat_events_enabled");
            }
        }

        /** The "config.popular_contact_section" object of the configuration JSON. */
        public static class PopularContactSection extends Group {
            PopularContactSection(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * An int amount paired with b().
             */
            public int d() {
                return json.optInt("contacts_amount");
            }

            public boolean b() {
                return json.has("contacts_amount");
            }
        }

        /** The "config.mails_list_view" object of the configuration JSON. */
        public static class MailsListView extends Group {
            MailsListView(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * Both values are read as text, so a boolean sent under either comes back as "true" or
             * "false". a() pairs with d() and b() with c().
             */
            @Nullable
            public String a() {
                return json.optString("force_hide_snippet_settings", null);
            }

            public boolean d() {
                return json.has("force_hide_snippet_settings");
            }

            @Nullable
            public String b() {
                return json.optString("force_hide_avatar_settings", null);
            }

            public boolean c() {
                return json.has("force_hide_avatar_settings");
            }
        }

        /** The "config.empty_state" object of the configuration JSON. */
        public static class EmptyState extends Group {
            EmptyState(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * c() pairs with a(), f() with b() and e() with g(). The settings checkbox flag is
             * read separately from the feed flag.
             */
            public boolean c() {
                return json.optBoolean("use_animated_empty_states");
            }

            public boolean a() {
                return json.has("use_animated_empty_states");
            }

            public boolean f() {
                return json.optBoolean("pulse_feed_enabled");
            }

            public boolean b() {
                return json.has("pulse_feed_enabled");
            }

            public boolean e() {
                return json.optBoolean("pulse_feed_checkbox_in_settings_visible");
            }

            public boolean g() {
                return json.has("pulse_feed_checkbox_in_settings_visible");
            }
        }

        /** The "config.permission_view_design" object of the configuration JSON. */
        public static class PermissionViewDesign extends Group {
            PermissionViewDesign(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * b() pairs with e() and c() with a().
             */
            public boolean b() {
                return json.optBoolean("with_close_button");
            }

            public boolean e() {
                return json.has("with_close_button");
            }

            public boolean c() {
                return json.optBoolean("with_skip_button");
            }

            public boolean a() {
                return json.has("with_skip_button");
            }
        }

        /** The "config.parental_control" object of the configuration JSON. */
        public static class ParentalControl extends Group {
            ParentalControl(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * e() pairs with i(), h() with f() and b() with d(). These flags are read separately
             * from isEnabled().
             */
            public boolean e() {
                return json.optBoolean("child_auth_enabled");
            }

            public boolean i() {
                return json.has("child_auth_enabled");
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            public boolean h() {
                return json.optBoolean("child_trash_enabled");
            }

            public boolean f() {
                return json.has("child_trash_enabled");
            }

            public boolean b() {
                return json.optBoolean("parent_moderate_plate_enabled");
            }

            public boolean d() {
                return json.has("parent_moderate_plate_enabled");
            }

            /**
             * A long interval paired with j().
             */
            public long c() {
                return json.optLong("parent_account_sync_interval");
            }

            public boolean j() {
                return json.has("parent_account_sync_interval");
            }
        }

        /** The "config.big_bundle_save_config" object of the configuration JSON. */
        public static class BigBundleSaveConfig extends Group {
            BigBundleSaveConfig(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * An int threshold paired with d(). A size beyond the int range wraps.
             */
            public int c() {
                return json.optInt("bundle_size_threshold");
            }

            public boolean d() {
                return json.has("bundle_size_threshold");
            }
        }

        /** The "config.open_in_webview" object of the configuration JSON. */
        public static class OpenInWebview extends Group {
            OpenInWebview(@NonNull JSONObject json) {
                super(json);
            }

            public boolean isEnabled() {
                return json.optBoolean("enabled");
            }

            public boolean a() {
                return json.has("enabled");
            }

            /**
             * e() pairs with b() and is read separately from isEnabled().
             */
            public boolean e() {
                return json.optBoolean("check_cert");
            }

            public boolean b() {
                return json.has("check_cert");
            }
        }

        /** The "config.my_tracker" object of the configuration JSON. */
        public static class MyTracker extends Group {
            MyTracker(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * d() pairs with g(), e() with f() and a() with b().
             */
            public boolean d() {
                return json.optBoolean("flush_on_background_enabled");
            }

            public boolean g() {
                return json.has("flush_on_background_enabled");
            }

            public boolean e() {
                return json.optBoolean("flush_on_account_switch_enabled");
            }

            public boolean f() {
                return json.has("flush_on_account_switch_enabled");
            }

            public boolean a() {
                return json.optBoolean("set_custom_user_ids_call_removed");
            }

            public boolean b() {
                return json.has("set_custom_user_ids_call_removed");
            }
        }

        /** The "config.kaspersky_config" object of the configuration JSON. */
        public static class KasperskyConfig extends Group {
            KasperskyConfig(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * Text paired with a(). c() pairs with e(), d() with h(), and the text getter f() with
             * g().
             */
            @Nullable
            public String i() {
                return json.optString("promo_type", null);
            }

            public boolean a() {
                return json.has("promo_type");
            }

            public boolean c() {
                return json.optBoolean("antivirus_item_enabled");
            }

            public boolean e() {
                return json.has("antivirus_item_enabled");
            }

            public boolean d() {
                return json.optBoolean("show_info_enabled");
            }

            public boolean h() {
                return json.has("show_info_enabled");
            }

            @Nullable
            public String f() {
                return json.optString("info_btn_link", null);
            }

            public boolean g() {
                return json.has("info_btn_link");
            }
        }

        /** The "config.rustore_sdk" object of the configuration JSON. */
        public static class RustoreSdk extends Group {
            RustoreSdk(@NonNull JSONObject json) {
                super(json);
            }

            /**
             * c() pairs with i() and d() with a(). The second flag is read separately from the
             * first.
             */
            public boolean c() {
                return json.optBoolean("init_push_sdk");
            }

            public boolean i() {
                return json.has("init_push_sdk");
            }

            public boolean d() {
                return json.optBoolean("init_push_sdk_for_all_apps");
            }

            public boolean a() {
                return json.has("init_push_sdk_for_all_apps");
            }

            /**
             * A text id paired with b(). g() pairs with e().
             */
            @Nullable
            public String f() {
                return json.optString("push_project_id", null);
            }

            public boolean b() {
                return json.has("push_project_id");
            }

            public boolean g() {
                return json.optBoolean("push_analytics_enabled");
            }

            public boolean e() {
                return json.has("push_analytics_enabled");
            }

            /**
             * Wraps the show-push child, and j() tests it.
             */
            @NonNull
            public ShowPushConfig k() {
                return new ShowPushConfig(object(json, "show_push_config"));
            }

            public boolean j() {
                return json.has("show_push_config");
            }

            /** The "config.rustore_sdk.show_push_config" object of the configuration JSON. */
            public static class ShowPushConfig extends Group {
                ShowPushConfig(@NonNull JSONObject json) {
                    super(json);
                }

                public boolean isEnabled() {
                    return json.optBoolean("enabled");
                }

                public boolean a() {
                    return json.has("enabled");
                }

                /**
                 * A long read with optLong and paired with c(). A whole number such as 123 reads
                 * as 123, and a missing key as 0.
                 */
                public long b() {
                    return json.optLong("rustore_min_version");
                }

                public boolean c() {
                    return json.has("rustore_min_version");
                }
            }
        }

        /** The "config.promo" object of the configuration JSON. */
        public static class Promo extends Group {
            /**
             * Declares no getters, so the wrapper from Y7() only carries the child in its json
             * field. U4() is the public sign that the key was sent.
             */
            Promo(@NonNull JSONObject json) {
                super(json);
            }
        }

        /** The "config.additional_app_size_tracking" object of the configuration JSON. */
        public static class AdditionalAppSizeTracking extends Group {
            /**
             * Same empty shape as Promo. Code in this package that wants a value under this key
             * reads the json field directly, and the opt methods keep a missing key harmless
             * there.
             */
            AdditionalAppSizeTracking(@NonNull JSONObject json) {
                super(json);
            }
        }
    }
}
