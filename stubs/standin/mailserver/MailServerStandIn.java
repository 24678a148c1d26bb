// Stand-in for the mail server (the maker's service, which is not rebuilt): a small loopback HTTP
// server, plain Java on the JDK's HTTP server, that the tests start in-process and that main()
// starts on its own. It keeps accounts, sessions, folders, messages, filters, cloud files and the
// like in memory, loaded from a JSON data file (sample-data.json beside it), and answers each
// server command's route by doing the work on that state, from the request.
package standin.mailserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The mail server stand-in. A test starts it ({@link #start()}, loopback, port 0), points the app
 * at it (the test helper {@code ru.pelraro.testing.pointAppAt} sets the "new_mail_api"
 * preference), fills its state ({@link #load}, {@link #addAccount}, the test helper
 * {@code signInApp}, the public fields of {@link Account} and the others), runs the app, then reads
 * the state and the record of requests ({@link #awaitRequest}). The state is changed and read
 * between requests, or under {@code synchronized (standIn)}. {@link #main} serves a data file on a
 * port of this machine.
 *
 * <p>The wire shape is the one of {@code ru.pelraro.data.cmd.server.MailServerCommand}: a GET of
 * "/path?query", the session as "Authorization: Bearer &lt;token&gt;" (passwords too go as
 * headers), a JSON object as the
 * answer; an error is a 4xx/5xx status with {"error": code, "description": text}, and 401 when a
 * route needs a session and the request has no known one. A list parameter is a JSON array.
 *
 * <p>Adding a route (one per server command): put it above the line
 * {@code // routes above this line} in {@link #routes()}, e.g.
 * {@code route("filters/add", true, this::addFilter);} (the path without its leading slash, where a
 * "{name}" segment matches any segment and lands in {@link Request#path(String)}; true when the
 * request needs a session, and then {@link Request#account} is its account), and its method above
 * the line {@code // route methods above this line}:
 * {@code private Answer addFilter(Request r) throws JSONException { ... }}, which does the work on
 * the state and answers {@link #ok(JSONObject)} or {@link #error(int, String, String)}. New state
 * goes into {@link Account} or the server fields, before their "state above this line" marker.
 * Route methods run one at a time under the server's lock.
 */
public final class MailServerStandIn implements Closeable {
    /** How long a confirmation code and a session are said to last, in seconds. */
    public static final int EXPIRES_IN = 600;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, RouteEntry> routes = new LinkedHashMap<>();
    private final Deque<Request> unawaited = new ArrayDeque<>();
    private final List<Request> requests = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    /** The accounts, by login. */
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Session token -> login. */
    public final Map<String, String> sessions = new LinkedHashMap<>();
    /** The pings sent by push: id -> whether the app answered with a pong. */
    public final Map<String, Boolean> pings = new LinkedHashMap<>();
    /** Payment orders by id. */
    public final Map<String, Payment> payments = new LinkedHashMap<>();
    /** Domain -> its mail hosts ("host:port"). */
    public final Map<String, List<String>> domains = new LinkedHashMap<>();
    /** VK user (token) -> counter kind -> count. */
    public final Map<String, Map<String, Integer>> vkCounters = new LinkedHashMap<>();
    /** Old login -> new login, for each account that changed its login. */
    public final Map<String, String> renamedLogins = new LinkedHashMap<>();
    /** Order id -> the Google Play purchase it was paid with. */
    public final Map<String, String> paidOrders = new LinkedHashMap<>();
    /** Address -> the address a taxi service takes for it. */
    public final Map<String, String> taxiAddresses = new LinkedHashMap<>();
    /**
     * Slot -> the ad configuration the ad server gives for it ("mobile/{slot}"; the app finds the
     * ad server at the "pubnative_cmd" preference, which a test may point here too).
     */
    public final Map<String, JSONObject> adConfigs = new LinkedHashMap<>();
    /**
     * The configuration the mail API gives the app ("config"): {"segment", "segments", "config_v",
     * "cond_s", "config": {...}}; null when the server has none.
     */
    public JSONObject configuration;
    /** The actions the users chose in ads' AdChoices menus, by value, in order. */
    public final List<String> adChoicesActions = new ArrayList<>();
    // state above this line

    private MailServerStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        routes();
    }

    /** Starts an empty server on a free loopback port. */
    public static MailServerStandIn start() throws IOException {
        MailServerStandIn standIn = new MailServerStandIn(0);
        standIn.server.start();
        return standIn;
    }

    /**
     * Serves the data file (args[0], e.g. sample-data.json) on the loopback port args[1] (8080 when
     * absent, a free one for 0), and prints its base URL.
     */
    public static void main(String[] args) throws IOException, JSONException {
        MailServerStandIn standIn = new MailServerStandIn(args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        standIn.load(new JSONObject(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8)));
        standIn.server.start();
        System.out.println("Mail server stand-in at " + standIn.getBaseUrl());
    }

    /**
     * Adds the accounts of a data file: {"accounts": [{"login", "password", "first_name",
     * "last_name", "phone", "sessions": [token], "folders": [{"id", "name"}], "messages": [{"id",
     * "folder", "thread", "from", "to", "cc", "subject", "date" (an ISO-8601 instant, such as
     * "2026-12-01T09:30:00Z"), "body" (HTML), "amp_body", "unread", "flags": [name
     * of a flag that is set: "english", "flagged", "maybe_phishing", "newsletter", "smart_reply",
     * "smart_reply_stage"], "attachments": [{"name", "content_type", "content", "disposition"
     * (ATTACHMENT or INLINE), "thumbnail_html"}]}], "filters": [{"id", "senders": [address],
     * "folder"}]}]}; all but the login and password may be left out. Its "configuration", when it
     * has one, becomes the one the server gives ({@link #configuration}); its "ad_configs" (slot ->
     * ad configuration) are added to {@link #adConfigs}.
     */
    public synchronized void load(JSONObject data) throws JSONException {
        if (data.has("configuration")) {
            configuration = data.getJSONObject("configuration");
        }
        JSONObject ads = data.optJSONObject("ad_configs");
        for (String slot : strings(ads == null ? null : ads.names())) {
            adConfigs.put(slot, ads.getJSONObject(slot));
        }
        JSONArray accountsJson = data.optJSONArray("accounts");
        for (int i = 0; accountsJson != null && i < accountsJson.length(); i++) {
            JSONObject json = accountsJson.getJSONObject(i);
            Account a = addAccount(json.getString("login"), json.getString("password"));
            a.firstName = json.optString("first_name");
            a.lastName = json.optString("last_name");
            a.phone = json.has("phone") ? normalizePhone(json.getString("phone")) : null;
            for (String token : strings(json.optJSONArray("sessions"))) {
                sessions.put(token, a.login);
                a.sessions.add(token);
            }
            for (JSONObject folder : objects(json.optJSONArray("folders"))) {
                a.addFolder(folder.getLong("id"), folder.getString("name"));
            }
            for (JSONObject m : objects(json.optJSONArray("messages"))) {
                Message message = a.addMessage(m.getString("id"), m.getLong("folder"));
                message.from = m.optString("from");
                message.thread = m.optString("thread", null);
                message.to = m.optString("to");
                message.cc = m.optString("cc");
                message.subject = m.optString("subject");
                message.date = m.has("date") ? Instant.parse(m.getString("date")).toEpochMilli() : 0;
                message.body = m.optString("body");
                message.ampBody = m.optString("amp_body");
                message.unread = m.optBoolean("unread", true);
                message.flags.addAll(strings(m.optJSONArray("flags")));
                for (JSONObject attach : objects(m.optJSONArray("attachments"))) {
                    Attachment attachment = message.addAttachment(attach.getString("name"),
                            attach.optString("content_type", "application/octet-stream"),
                            attach.optString("content").getBytes(StandardCharsets.UTF_8));
                    attachment.disposition = attach.optString("disposition", attachment.disposition);
                    attachment.thumbnailHtml = attach.optString("thumbnail_html");
                }
            }
            for (JSONObject filter : objects(json.optJSONArray("filters"))) {
                a.filters.put(filter.getString("id"), new Filter(strings(filter.getJSONArray("senders")), filter.getLong("folder")));
            }
        }
    }

    private static List<String> strings(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    private static List<JSONObject> objects(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** "http://127.0.0.1:port" */
    public String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public synchronized Account addAccount(String login, String password) {
        Account account = new Account(login, password);
        accounts.put(login, account);
        return account;
    }

    public synchronized Account account(String login) {
        return accounts.get(login);
    }

    /** A new session of the account, as a sign-in gives it; the token goes to the app's account. */
    public synchronized String openSession(String login) {
        String token = newToken();
        sessions.put(token, login);
        accounts.get(login).sessions.add(token);
        return token;
    }

    /** A ping to send by push; the answer is its pong URL. */
    public synchronized String newPing() {
        String id = newToken();
        pings.put(id, false);
        return getBaseUrl() + "/pong?id=" + id;
    }

    /** Where the app downloads a message's attachment. */
    public String attachUri(Message message, Attachment attachment) {
        return getBaseUrl() + "/attach/" + message.id + "/" + attachment.id;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /**
     * Waits for the next request to the path (a route pattern, e.g. "user/edit") that no earlier
     * call has returned, up to the timeout; null when none came.
     */
    public synchronized Request awaitRequest(String route, long timeoutMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            for (Request request : unawaited) {
                if (request.route.equals(route)) {
                    unawaited.remove(request);
                    return request;
                }
            }
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
    }

    /** Every request answered so far, in order. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    private void routes() {
        route("user", true, this::userData);
        route("golang/user", true, this::userData);
        route("user/edit", true, this::editUser);
        route("user/password", true, this::changePassword);
        route("user/phone", true, this::verifiedPhone);
        route("user/auth_type", true, this::changeAuthType);
        route("tokens/send", true, this::sendToken);
        route("phone/check", true, this::checkPhone);
        route("phone/confirm", true, this::confirmPhone);
        route("phone/check_confirm", true, this::checkPhoneConfirm);
        route("sessions/terminate", true, this::terminateSessions);
        route("pong", false, this::pong);
        route("pusher/portal_apps", true, this::portalApps);
        route("cloud", true, this::cloudInfo);
        route("cloud/save", true, this::saveToCloud);
        route("payments/check", true, this::checkPayment);
        route("messages/translate", true, this::translate);
        route("messages/category_feedback", true, this::categoryFeedback);
        route("pusher/settings", true, this::pushSettings);
        route("clicker/token", true, this::clickerToken);
        route("attach/{message}/{attach}", true, this::attachment);
        route("user/avatar", true, this::changeAvatar);
        route("domains/hosts", false, this::domainHosts);
        route("bonuses", true, this::bonuses);
        route("filters/add", true, this::addFilter);
        route("filters/delete", true, this::deleteFilters);
        route("users/last_seen", true, this::lastSeen);
        route("messages/smart_replies", true, this::smartReplies);
        route("threads/smart_replies", true, this::threadSmartReplies);
        route("messages/attach_links", true, this::attachLinks);
        route("vk/counters", false, this::vkCounters);
        route("helpers/update", true, this::updateHelper);
        route("folders", true, this::folders);
        route("folders/{id}/login", true, this::folderLogin);
        route("filters", true, this::filters);
        route("filters/check", true, this::checkFilter);
        route("filters/edit", true, this::editFilter);
        route("messages", true, this::messagesPage);
        route("messages/count", true, this::countMessages);
        route("messages/{id}", true, this::messageContent);
        route("user/meta_threads/edit", true, this::editMetaThreadStates);
        route("user/login/edit", true, this::changeLogin);
        route("payments/google", true, this::googlePay);
        route("sync/actions", true, this::syncAction);
        route("money/cancel", true, this::cancelMoney);
        route("messages/search", true, this::searchMessages);
        route("taxi/resolve", true, this::resolveTaxiAddresses);
        route("mobile/{slot}", false, this::adConfig);
        route("config", false, this::config);
        route("adchoices/action", false, this::adChoicesAction);
        route("messages/edit", true, this::editMessages);
        route("pusher/apps", true, this::pushApps);
        route("auth/login", false, this::signIn);
        // routes above this line
    }

    /** The user's data. */
    private Answer userData(Request r) throws JSONException {
        Account a = r.account;
        JSONArray states = new JSONArray();
        for (Map.Entry<String, Boolean> state : a.metaThreadStates.entrySet()) {
            states.put(new JSONObject().put("type", state.getKey()).put("enabled", state.getValue()));
        }
        JSONArray phones = new JSONArray();
        if (a.phone != null) {
            phones.put(a.phone);
        }
        return ok(new JSONObject().put("first_name", a.firstName).put("last_name", a.lastName).put("avatar", a.avatarUrl)
                .put("birthday", a.birthday).put("gender", a.gender).put("phones", phones)
                .put("meta_threads", a.metaThreads).put("meta_thread_states", states)
                .put("newsletters", a.newsletters).put("privacy_policy", a.privacyPolicyAccepted).put("mail_check", a.mailCheck));
    }

    /** Changes the fields of the user's data that the request names. */
    private Answer editUser(Request r) {
        Account a = r.account;
        if (r.param("privacy_policy") != null) {
            a.privacyPolicyAccepted = r.flag("privacy_policy");
        }
        if (r.param("newsletters") != null) {
            a.newsletters = r.flag("newsletters");
        }
        if (r.param("mail_check") != null) {
            a.mailCheck = r.flag("mail_check");
        }
        if (r.param("meta_threads") != null) {
            a.metaThreads = r.flag("meta_threads");
        }
        if (r.param("first_name") != null) {
            a.firstName = r.param("first_name");
        }
        if (r.param("last_name") != null) {
            a.lastName = r.param("last_name");
        }
        return ok();
    }

    /**
     * A new password ("X-New-Password" header), given the old one ("X-Old-Password"): every session
     * ends and a new one starts.
     */
    private Answer changePassword(Request r) throws JSONException {
        Account a = r.account;
        String newPassword = r.header("X-New-Password");
        if (!a.password.equals(r.header("X-Old-Password"))) {
            return error(403, "invalid_password", "the old password is wrong");
        }
        if (newPassword == null || newPassword.isEmpty()) {
            return error(400, "invalid_password", "the new password is empty");
        }
        a.password = newPassword;
        endSessions(a);
        return ok(new JSONObject().put("token", openSession(a.login)).put("phone", a.phone == null ? "" : a.phone)
                .put("expires_in", EXPIRES_IN));
    }

    /** The confirmed phone, empty when none. */
    private Answer verifiedPhone(Request r) throws JSONException {
        return ok(new JSONObject().put("phone", r.account.phone == null ? "" : r.account.phone));
    }

    /** Sign-in by password or by SMS code; SMS needs a confirmed phone. */
    private Answer changeAuthType(Request r) throws JSONException {
        String type = r.param("auth_type");
        if (!"password".equals(type) && !"sms".equals(type)) {
            return error(400, "bad_request", "auth type " + type);
        }
        if ("sms".equals(type) && r.account.phone == null) {
            return error(400, "no_phone", "the account has no confirmed phone");
        }
        r.account.authType = type;
        return ok(new JSONObject().put("auth_type", type));
    }

    /** A code to the phone for the target action. */
    private Answer sendToken(Request r) throws JSONException {
        String phone = normalizePhone(r.param("phone"));
        if (phone == null) {
            return error(400, "invalid_phone", "not a phone number: " + r.param("phone"));
        }
        if (r.param("target") == null) {
            return error(400, "bad_request", "no target");
        }
        return sendCode(r.account, r.param("target"), phone, r.param("code"));
    }

    /** A code to the account's phone to confirm deleting the account. */
    private Answer checkPhone(Request r) throws JSONException {
        if (r.account.phone == null) {
            return error(400, "no_phone", "the account has no confirmed phone");
        }
        return sendCode(r.account, "delete_account", r.account.phone, null);
    }

    /** The code sent for change_phone makes the phone the account's. */
    private Answer confirmPhone(Request r) throws JSONException {
        Code code = takeCode(r, "change_phone");
        if (code == null) {
            return error(400, "invalid_code", "no such code for this phone");
        }
        r.account.phone = code.phone;
        return ok(new JSONObject().put("phone", code.phone));
    }

    /** Checks the code sent for check_phone. */
    private Answer checkPhoneConfirm(Request r) throws JSONException {
        Code code = takeCode(r, "check_phone");
        if (code == null) {
            return error(400, "invalid_code", "no such code for this phone");
        }
        return ok(new JSONObject().put("phone", code.phone));
    }

    /** Ends every session of the account. */
    private Answer terminateSessions(Request r) {
        endSessions(r.account);
        return ok();
    }

    private Answer sendCode(Account a, String target, String phone, String clientCode) throws JSONException {
        Code code = new Code(newToken(), target, phone, newCode(), clientCode);
        a.codes.add(code);
        return ok(new JSONObject().put("token", code.token).put("phone", phone).put("expires_in", EXPIRES_IN));
    }

    /** Removes and gives the code for the target that the request's phone and code name, or null. */
    private static Code takeCode(Request r, String target) {
        String phone = normalizePhone(r.param("phone"));
        for (Code code : r.account.codes) {
            if (code.target.equals(target) && code.phone.equals(phone) && code.code.equals(r.param("code"))) {
                r.account.codes.remove(code);
                return code;
            }
        }
        return null;
    }

    private void endSessions(Account a) {
        for (String session : a.sessions) {
            sessions.remove(session);
        }
        a.sessions.clear();
    }

    /** "+" and the digits of a phone number; null when it has too few digits to be one. */
    public static String normalizePhone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        return digits.length() < 7 ? null : "+" + digits;
    }

    /** The answer to a ping push: the ping is marked answered. */
    private Answer pong(Request r) {
        String id = r.param("id");
        if (id == null || !pings.containsKey(id)) {
            return error(404, "unknown_ping", "no ping " + id);
        }
        pings.put(id, true);
        return ok();
    }

    /** The portal apps' notification settings of the account. */
    private Answer portalApps(Request r) throws JSONException {
        JSONObject apps = new JSONObject();
        for (Map.Entry<String, PortalApp> app : r.account.portalApps.entrySet()) {
            apps.put(app.getKey(), new JSONObject().put("enabled", app.getValue().enabled)
                    .put("tags", new JSONArray(app.getValue().tags)));
        }
        return ok(new JSONObject().put("apps", apps));
    }

    /** The cloud's size and the part its files take. */
    private Answer cloudInfo(Request r) throws JSONException {
        return ok(new JSONObject().put("total", r.account.cloudQuota).put("used", r.account.cloudUsed()));
    }

    /** Copies attachments of the account's messages (named by their URIs) into a cloud folder. */
    private Answer saveToCloud(Request r) throws JSONException {
        Account a = r.account;
        String folder = r.param("folder");
        JSONArray uris = r.array("attaches");
        List<Attachment> attachments = new ArrayList<>();
        for (int i = 0; i < uris.length(); i++) {
            Attachment attachment = findAttachment(a, uris.getString(i));
            if (attachment == null) {
                return error(404, "attach_not_found", uris.getString(i));
            }
            attachments.add(attachment);
        }
        long size = 0;
        for (Attachment attachment : attachments) {
            size += attachment.content.length;
        }
        if (a.cloudUsed() + size > a.cloudQuota) {
            return error(507, "cloud_is_full", "no room for " + size + " bytes");
        }
        JSONArray links = new JSONArray();
        for (Attachment attachment : attachments) {
            CloudFile file = new CloudFile(folder, attachment.name, attachment.content.length,
                    getBaseUrl() + "/cloud/files/" + newId());
            a.cloud.add(file);
            links.put(file.link);
        }
        return ok(new JSONObject().put("links", links).put("folder", folder));
    }

    /** The fee and total of a payment order whose signature matches. */
    private Answer checkPayment(Request r) throws JSONException {
        Payment payment = payments.get(r.param("id"));
        if (payment == null) {
            return error(404, "unknown_order", "no order " + r.param("id"));
        }
        if (!payment.login.equals(r.param("login")) || !payment.signature.equals(r.param("signature"))) {
            return error(403, "invalid_signature", "the order's signature does not match");
        }
        return ok(new JSONObject().put("fee", payment.fee).put("total", payment.total));
    }

    /** A message's translation into the language. */
    private Answer translate(Request r) throws JSONException {
        Message message = r.account.messages.get(r.param("id"));
        if (message == null) {
            return error(404, "no_message", "no message " + r.param("id"));
        }
        String body = message.translations.get(r.param("language"));
        if (body == null) {
            return error(422, "no_translation", "no translation into " + r.param("language"));
        }
        return ok(new JSONObject().put("body", body).put("source_language", message.language));
    }

    /** The user's category of a message becomes its category. */
    private Answer categoryFeedback(Request r) throws JSONException {
        Message message = r.account.messages.get(r.param("id"));
        if (message == null) {
            return error(404, "no_message", "no message " + r.param("id"));
        }
        message.category = r.param("category");
        return ok(new JSONObject().put("category", message.category));
    }

    /** The attachment of the account's messages at the URI (one of {@link #attachUri}), or null. */
    private Attachment findAttachment(Account a, String uri) {
        String prefix = getBaseUrl() + "/attach/";
        if (uri == null || !uri.startsWith(prefix)) {
            return null;
        }
        String[] ids = uri.substring(prefix.length()).split("/");
        Message message = ids.length == 2 ? a.messages.get(ids[0]) : null;
        if (message != null) {
            for (Attachment attachment : message.attachments) {
                if (attachment.id.equals(ids[1])) {
                    return attachment;
                }
            }
        }
        return null;
    }

    /** The account's push settings: each setting the request names is stored. */
    private Answer pushSettings(Request r) {
        for (String name : new String[]{"filters_enabled", "folder", "service", "social"}) {
            if (r.param(name) != null) {
                r.account.pushSettings.put(name, r.flag(name));
            }
        }
        return ok();
    }

    /** A new clicker token of the account, which replaces the one it had. */
    private Answer clickerToken(Request r) throws JSONException {
        r.account.clickerToken = newToken();
        return ok(new JSONObject().put("token", r.account.clickerToken));
    }

    /** The content of an attachment of the account's messages. */
    private Answer attachment(Request r) {
        Message message = r.account.messages.get(r.path("message"));
        if (message != null) {
            for (Attachment attachment : message.attachments) {
                if (attachment.id.equals(r.path("attach"))) {
                    return new Answer(200, attachment.contentType, attachment.content);
                }
            }
        }
        return error(404, "attach_not_found", r.path);
    }

    /** A new avatar image (base64); the answer is its URL. */
    private Answer changeAvatar(Request r) throws JSONException {
        String avatar = r.param("avatar");
        if (avatar == null || avatar.isEmpty()) {
            return error(400, "bad_request", "no image");
        }
        r.account.avatar = java.util.Base64.getUrlDecoder().decode(avatar);
        r.account.avatarUrl = getBaseUrl() + "/avatars/" + newId();
        return ok(new JSONObject().put("avatar", r.account.avatarUrl));
    }

    /** The mail hosts of a domain. */
    private Answer domainHosts(Request r) throws JSONException {
        List<String> hosts = domains.get(r.param("domain"));
        if (hosts == null) {
            return error(404, "unknown_domain", "no hosts for " + r.param("domain"));
        }
        return ok(new JSONObject().put("hosts", new JSONArray(hosts)));
    }

    /** The account's bonuses, or only those not fetched before; all become fetched. */
    private Answer bonuses(Request r) throws JSONException {
        JSONArray items = new JSONArray();
        for (Bonus bonus : r.account.bonuses) {
            if (!r.flag("only_new") || !bonus.fetched) {
                items.put(new JSONObject().put("id", bonus.id).put("title", bonus.title).put("url", bonus.url));
            }
            bonus.fetched = true;
        }
        return ok(new JSONObject().put("bonuses", items));
    }

    /** A new filter moving mail of its senders to its folder, unless the same one exists or there are too many. */
    private Answer addFilter(Request r) throws JSONException {
        Account a = r.account;
        JSONArray sendersJson = r.array("senders");
        List<String> senders = new ArrayList<>();
        for (int i = 0; i < sendersJson.length(); i++) {
            senders.add(sendersJson.getString(i));
        }
        Filter filter = new Filter(senders, Long.parseLong(r.param("folder")));
        if (senders.isEmpty()) {
            return error(400, "bad_request", "no senders");
        }
        if (a.filters.size() >= a.filtersLimit) {
            return error(400, "over_limit", "at most " + a.filtersLimit + " filters");
        }
        if (a.filters.containsValue(filter)) {
            return error(409, "exists", "the same filter exists");
        }
        String id = newId();
        while (a.filters.containsKey(id)) { // an id a data file gave
            id = newId();
        }
        a.filters.put(id, filter);
        return ok(new JSONObject().put("id", id));
    }

    /** Removes the filters of the ids, all or none. */
    private Answer deleteFilters(Request r) throws JSONException {
        JSONArray ids = r.array("ids");
        for (int i = 0; i < ids.length(); i++) {
            if (!r.account.filters.containsKey(ids.getString(i))) {
                return error(404, "unknown_filter", "no filter " + ids.getString(i));
            }
        }
        for (int i = 0; i < ids.length(); i++) {
            r.account.filters.remove(ids.getString(i));
        }
        return ok();
    }

    /** When each of the addresses that are accounts here was last seen, in epoch millis. */
    private Answer lastSeen(Request r) throws JSONException {
        JSONArray emails = r.array("emails");
        JSONObject seen = new JSONObject();
        for (int i = 0; i < emails.length(); i++) {
            Account account = accounts.get(emails.getString(i));
            if (account != null && account.lastSeen > 0) {
                seen.put(account.login, account.lastSeen);
            }
        }
        return ok(new JSONObject().put("last_seen", seen));
    }

    /** The replies the server suggests to a message. */
    private Answer smartReplies(Request r) throws JSONException {
        Message message = r.account.messages.get(r.param("id"));
        if (message == null) {
            return error(404, "no_message", "no message " + r.param("id"));
        }
        return ok(new JSONObject().put("replies", new JSONArray(message.smartReplies)));
    }

    /** The replies the server suggests in a message's thread after the action of the id. */
    private Answer threadSmartReplies(Request r) throws JSONException {
        Message message = r.account.messages.get(r.param("id"));
        if (message == null) {
            return error(404, "no_message", "no message " + r.param("id"));
        }
        List<String> replies = message.threadSmartReplies.get(r.param("action_id"));
        return ok(new JSONObject().put("replies", new JSONArray(replies == null ? new ArrayList<String>() : replies)));
    }

    /** The cloud links of a message's large attachments (its link group). */
    private Answer attachLinks(Request r) throws JSONException {
        Message message = r.account.messages.get(r.param("id"));
        if (message == null || !message.attachLinkGroupId.equals(r.param("group_id"))) {
            return error(404, "no_links", "no link group " + r.param("group_id"));
        }
        JSONArray links = new JSONArray();
        for (CloudFile file : message.attachLinks) {
            links.put(new JSONObject().put("name", file.name).put("url", file.link).put("size", file.size));
        }
        return ok(new JSONObject().put("links", links));
    }

    /** A VK user's counter of a kind ("messages", ...). */
    private Answer vkCounters(Request r) throws JSONException {
        Map<String, Integer> counters = vkCounters.get(r.param("user_id"));
        if (counters == null) {
            return error(401, "no_auth", "unknown VK user");
        }
        Integer count = counters.get(r.param("filter"));
        return ok(new JSONObject().put("count", count == null ? 0 : count));
    }

    /** Sets one helper of the account: {"index": n, "enabled": bool}. */
    private Answer updateHelper(Request r) throws JSONException {
        int index = Integer.parseInt(r.param("index"));
        boolean enabled = r.flag("enabled");
        if (r.flag("validate") && r.account.helpers.containsKey(index) && r.account.helpers.get(index) == enabled) {
            return error(409, "not_changed", "helper " + index + " is already " + enabled);
        }
        r.account.helpers.put(index, enabled);
        return ok(new JSONObject().put("index", index).put("enabled", enabled));
    }

    /** The account's folders, each with its count of unread messages. */
    private Answer folders(Request r) throws JSONException {
        JSONArray folders = new JSONArray();
        for (Folder folder : r.account.folders.values()) {
            int unread = 0;
            for (Message message : r.account.messages.values()) {
                if (message.folderId == folder.id && message.unread) {
                    unread++;
                }
            }
            folders.put(new JSONObject().put("id", folder.id).put("name", folder.name).put("unread", unread));
        }
        return ok(new JSONObject().put("folders", folders));
    }

    /** Opens a password-protected folder for the session, given its password (the "X-Password" header). */
    private Answer folderLogin(Request r) {
        long id = Long.parseLong(r.path("id"));
        if (!r.account.folders.containsKey(id)) {
            return error(404, "no_folder", "no folder " + id);
        }
        String password = r.account.folderPasswords.get(id);
        if (password != null && !password.equals(r.header("X-Password"))) {
            return error(403, "access_denied", "wrong password of folder " + id);
        }
        r.account.openedFolders.add(r.session + "/" + id);
        return ok();
    }

    /** The account's filters: {"id", "senders", "folder"} each. */
    private Answer filters(Request r) throws JSONException {
        JSONArray filters = new JSONArray();
        for (Map.Entry<String, Filter> entry : r.account.filters.entrySet()) {
            filters.put(new JSONObject().put("id", entry.getKey()).put("senders", new JSONArray(entry.getValue().senders))
                    .put("folder", entry.getValue().folderId));
        }
        return ok(new JSONObject().put("filters", filters));
    }

    private static Filter filterOf(Request r) throws JSONException {
        JSONArray sendersJson = r.array("senders");
        List<String> senders = new ArrayList<>();
        for (int i = 0; i < sendersJson.length(); i++) {
            senders.add(sendersJson.getString(i));
        }
        return new Filter(senders, Long.parseLong(r.param("folder")));
    }

    /** Whether the account has a filter of these senders and folder. */
    private Answer checkFilter(Request r) throws JSONException {
        return ok(new JSONObject().put("exists", r.account.filters.containsValue(filterOf(r))));
    }

    /** Gives a filter of the account new senders and folder. */
    private Answer editFilter(Request r) throws JSONException {
        String id = r.param("id");
        if (!r.account.filters.containsKey(id)) {
            return error(404, "unknown_filter", "no filter " + id);
        }
        Filter filter = filterOf(r);
        if (filter.senders.isEmpty()) {
            return error(400, "bad_request", "no senders");
        }
        for (Map.Entry<String, Filter> entry : r.account.filters.entrySet()) {
            if (!entry.getKey().equals(id) && entry.getValue().equals(filter)) {
                return error(409, "exists", "the same filter exists");
            }
        }
        r.account.filters.put(id, filter);
        return ok(new JSONObject().put("id", id));
    }

    /**
     * A page of a folder's messages (or of a thread's), in the order they were added, each with its
     * sender, date, read and flag state. With threads, the messages of a thread in the folder stand
     * as one: its last, at the place of its first, with the thread's id.
     */
    private Answer messagesPage(Request r) throws JSONException {
        String thread = r.param("thread");
        Long folderId = thread == null ? Long.valueOf(r.param("folder")) : null;
        boolean threads = r.flag("threads");
        int offset = Integer.parseInt(r.param("offset"));
        int limit = Integer.parseInt(r.param("limit"));
        List<Message> listed = new ArrayList<>();
        Map<String, Integer> threadPlaces = new LinkedHashMap<>();
        for (Message message : r.account.messages.values()) {
            if (thread != null ? !thread.equals(message.thread) : message.folderId != folderId) {
                continue;
            }
            Integer place = threads && thread == null && message.thread != null
                    ? threadPlaces.putIfAbsent(message.thread, listed.size()) : null;
            if (place == null) {
                listed.add(message);
            } else {
                listed.set(place, message);
            }
        }
        JSONArray messages = new JSONArray();
        for (Message message : listed.subList(Math.min(offset, listed.size()), Math.min(offset + limit, listed.size()))) {
            JSONObject item = new JSONObject().put("id", message.id).put("folder_id", message.folderId).put("from", message.from)
                    .put("date", message.date).put("unread", message.unread).put("flagged", message.flags.contains("flagged"));
            messages.put(threads && message.thread != null ? item.put("thread_id", message.thread) : item);
        }
        return ok(new JSONObject().put("messages", messages));
    }

    /** How many of the account's messages come from the senders. */
    private Answer countMessages(Request r) throws JSONException {
        JSONArray sendersJson = r.array("senders");
        Set<String> senders = new LinkedHashSet<>();
        for (int i = 0; i < sendersJson.length(); i++) {
            senders.add(sendersJson.getString(i));
        }
        int count = 0;
        for (Message message : r.account.messages.values()) {
            if (senders.contains(message.from)) {
                count++;
            }
        }
        return ok(new JSONObject().put("count", count));
    }

    /**
     * A message's content: its addresses, subject, bodies, flags and attachments (each downloaded
     * from its "uri"). The number of recipients, whether the body shows images and whether an
     * attachment is inline follow from the message; the other flags are those it was given.
     */
    private Answer messageContent(Request r) throws JSONException {
        Message message = r.account.messages.get(r.path("id"));
        if (message == null) {
            return error(404, "no_msg", "no message " + r.path("id"));
        }
        JSONArray attaches = new JSONArray();
        boolean inline = false;
        for (Attachment attachment : message.attachments) {
            inline |= "INLINE".equals(attachment.disposition);
            attaches.put(new JSONObject().put("name", attachment.name).put("content_type", attachment.contentType)
                    .put("uri", attachUri(message, attachment)).put("part_id", attachment.id)
                    .put("disposition", attachment.disposition).put("thumbnail_html", attachment.thumbnailHtml)
                    .put("size", attachment.content.length));
        }
        JSONObject content = new JSONObject().put("id", message.id).put("from", message.from)
                .put("attach_count", message.attachments.size()).put("attach_link_group_id", message.attachLinkGroupId)
                .put("subject", message.subject).put("to", message.to).put("cc", message.cc)
                .put("recipients_count", commaList(message.to).size() + commaList(message.cc).size())
                .put("body_html", message.body).put("amp_body", message.ampBody)
                .put("has_images", message.body.toLowerCase(Locale.ROOT).contains("<img"))
                .put("has_inline_attaches", inline).put("attaches", attaches);
        for (String flag : new String[]{"english", "maybe_phishing", "newsletter", "smart_reply", "smart_reply_stage"}) {
            content.put(flag, message.flags.contains(flag));
        }
        return ok(content);
    }

    /** The items of a comma-separated list. */
    private static List<String> commaList(String list) {
        List<String> items = new ArrayList<>();
        for (String item : list.split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    /** Sets which kinds of meta-threads are on; answers the states the account now has. */
    private Answer editMetaThreadStates(Request r) throws JSONException {
        JSONArray states = r.array("states");
        for (int i = 0; i < states.length(); i++) {
            JSONObject state = states.getJSONObject(i);
            r.account.metaThreadStates.put(state.getString("type"), state.getBoolean("enabled"));
        }
        JSONArray now = new JSONArray();
        for (Map.Entry<String, Boolean> state : r.account.metaThreadStates.entrySet()) {
            now.put(new JSONObject().put("type", state.getKey()).put("enabled", state.getValue()));
        }
        return ok(new JSONObject().put("meta_thread_states", now));
    }

    /**
     * Moves the account to a new login, given its password (the "X-Password" header): it is found under the new login from
     * then on, its sessions go on, and {@link #renamedLogins} records the move.
     */
    private Answer changeLogin(Request r) throws JSONException {
        Account a = r.account;
        String newLogin = r.param("new_login");
        if (!a.password.equals(r.header("X-Password"))) {
            return error(403, "invalid_password", "wrong password");
        }
        if (newLogin == null || newLogin.isEmpty()) {
            return error(400, "bad_request", "no login");
        }
        if (accounts.containsKey(newLogin)) {
            return error(409, "exists", newLogin + " is taken");
        }
        String oldLogin = null;
        for (Map.Entry<String, Account> entry : accounts.entrySet()) {
            if (entry.getValue() == a) {
                oldLogin = entry.getKey();
            }
        }
        accounts.remove(oldLogin);
        accounts.put(newLogin, a);
        for (String token : a.sessions) {
            sessions.put(token, newLogin);
        }
        renamedLogins.put(oldLogin, newLogin);
        return ok(new JSONObject().put("login", newLogin));
    }

    /** Pays an order of the account with a Google Play purchase; an order is paid once. */
    private Answer googlePay(Request r) throws JSONException {
        String orderId = r.param("order");
        Payment payment = payments.get(orderId);
        if (payment == null) {
            return error(404, "unknown_order", "no order " + orderId);
        }
        if (!payment.login.equals(r.param("login"))) {
            return error(403, "invalid_order", "the order is not of " + r.param("login"));
        }
        if (paidOrders.containsKey(orderId)) {
            return error(409, "already_paid", "order " + orderId + " is paid");
        }
        if (r.param("purchase") == null || r.param("signature") == null) {
            return error(400, "bad_request", "no purchase");
        }
        paidOrders.put(orderId, r.param("purchase"));
        return ok(new JSONObject().put("state", "paid"));
    }

    /**
     * Takes a change the app made on the device: it is recorded in {@link Account#syncActions}, and
     * a folder's mark (all read) or move (its mail into the destination, the folder gone) is applied
     * to the mail.
     */
    private Answer syncAction(Request r) throws JSONException {
        String type = r.param("type");
        JSONObject data = new JSONObject(r.param("data"));
        Account a = r.account;
        if ("CHANGE_MAIL_FOLDER_MARK".equals(type)) {
            long folderId = data.getLong("folder_id");
            if (!"UNREAD_UNSET".equals(data.getString("operation"))) {
                return error(400, "bad_request", "unknown mark " + data.getString("operation"));
            }
            for (Message message : a.messages.values()) {
                if (message.folderId == folderId) {
                    message.unread = false;
                }
            }
        } else if ("CHANGE_MAIL_FOLDER_MOVE".equals(type)) {
            long folderId = data.getLong("folder_id");
            long destination = data.getLong("destination_folder_id");
            if (!a.folders.containsKey(folderId) || !a.folders.containsKey(destination)) {
                return error(404, "no_folder", "no folder " + folderId + " or " + destination);
            }
            for (Message message : a.messages.values()) {
                if (message.folderId == folderId) {
                    message.folderId = destination;
                }
            }
            a.folders.remove(folderId);
        }
        a.syncActions.add(new JSONObject().put("type", type).put("data", data).toString());
        return ok();
    }

    /** Cancels the money transfer attached to a message of the account. */
    private Answer cancelMoney(Request r) throws JSONException {
        String messageId = r.param("message");
        String state = r.account.moneyTransfers.get(messageId);
        if (state == null) {
            return error(404, "no_transfer", "no transfer attached to " + messageId);
        }
        r.account.moneyTransfers.put(messageId, "cancelled");
        return ok(new JSONObject().put("state", "cancelled"));
    }

    /**
     * A page of the results of a search in the account's mailbox: the messages of the sender
     * ("from"), or every message of the account when none is named, in the order the account keeps
     * them; each with its sender, date, read and flag state and its thread.
     */
    private Answer searchMessages(Request r) throws JSONException {
        int offset = Integer.parseInt(r.param("offset"));
        int limit = Integer.parseInt(r.param("limit"));
        JSONArray messages = new JSONArray();
        int index = 0;
        for (Message message : r.account.messages.values()) {
            if (r.param("from") != null && !r.param("from").equals(message.from)) {
                continue;
            }
            if (index >= offset && messages.length() < limit) {
                messages.put(new JSONObject().put("id", message.id).put("folder_id", message.folderId)
                        .put("from", message.from).put("date", message.date).put("unread", message.unread)
                        .put("flagged", message.flags.contains("flagged")).put("thread_id", message.thread));
            }
            index++;
        }
        return ok(new JSONObject().put("messages", messages));
    }

    /** Resolves the addresses the server knows ({@link #taxiAddresses}) for a taxi service. */
    private Answer resolveTaxiAddresses(Request r) throws JSONException {
        JSONArray addresses = r.array("addresses");
        JSONObject resolved = new JSONObject();
        for (int i = 0; i < addresses.length(); i++) {
            String address = addresses.getString(i);
            if (taxiAddresses.containsKey(address)) {
                resolved.put(address, taxiAddresses.get(address));
            }
        }
        return ok(new JSONObject().put("addresses", resolved));
    }

    /** The ad configuration of the slot. */
    private Answer adConfig(Request r) {
        JSONObject config = adConfigs.get(r.path("slot"));
        return config == null ? error(404, "no_ads", "no ads for slot " + r.path("slot")) : ok(config);
    }

    /**
     * The configuration for the app's platform and version (the query's "platform" and
     * "app_version", which every request of the app carries): the one the server holds.
     */
    private Answer config(Request r) {
        if (r.param("platform") == null || r.param("app_version") == null) {
            return error(400, "bad_request", "no platform or app version");
        }
        return configuration == null ? error(404, "no_config", "no configuration") : ok(configuration);
    }

    /** The ad host takes the action chosen in an ad's AdChoices menu: it is recorded. */
    private Answer adChoicesAction(Request r) {
        String action = r.param("action");
        if (action == null || action.isEmpty()) {
            return error(400, "bad_request", "no action");
        }
        adChoicesActions.add(action);
        return ok();
    }

    /**
     * Edits messages of the account, all or none (an id names a message wherever it lies; an id
     * that names no message names a thread: its messages in the folder sent): "move", "spam" and
     * "unspam" put them into the target folder, "read" and "unread" mark them read or unread,
     * "flag" and "unflag" set or take off their "flagged" flag, "unsubscribe" records that the
     * account unsubscribed from their senders ({@link Account#unsubscribedSenders}), "delete"
     * removes them. Answers how many changed.
     */
    private Answer editMessages(Request r) throws JSONException {
        Account a = r.account;
        String action = r.param("action");
        long folderId = Long.parseLong(r.param("folder"));
        JSONArray ids = r.array("ids");
        List<Message> messages = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            Message message = a.messages.get(ids.getString(i));
            if (message == null) {
                int before = messages.size();
                for (Message m : a.messages.values()) {
                    if (ids.getString(i).equals(m.thread) && m.folderId == folderId) {
                        messages.add(m);
                    }
                }
                if (messages.size() > before) {
                    continue;
                }
            }
            if (message == null) {
                return error(404, "no_msg", "no message " + ids.getString(i) + " in folder " + folderId);
            }
            messages.add(message);
        }
        switch (action == null ? "" : action) {
            case "move":
            case "spam":
            case "unspam":
                long target = Long.parseLong(r.param("target"));
                if (!a.folders.containsKey(target)) {
                    return error(404, "no_folder", "no folder " + target);
                }
                for (Message message : messages) {
                    message.folderId = target;
                }
                break;
            case "read":
            case "unread":
                for (Message message : messages) {
                    message.unread = "unread".equals(action);
                }
                break;
            case "flag":
                for (Message message : messages) {
                    message.flags.add("flagged");
                }
                break;
            case "unflag":
                for (Message message : messages) {
                    message.flags.remove("flagged");
                }
                break;
            case "unsubscribe":
                for (Message message : messages) {
                    a.unsubscribedSenders.add(message.from);
                }
                break;
            case "delete":
                for (Message message : messages) {
                    a.messages.remove(message.id);
                }
                break;
            default:
                return error(400, "bad_request", "unknown action " + action);
        }
        return ok(new JSONObject().put("changed", messages.size()));
    }

    /**
     * Which portal apps send push notifications to the account's device: the apps of "enabled" do,
     * those of "disabled" do not (comma lists of app ids); {@link Account#portalApps} keeps it.
     */
    private Answer pushApps(Request r) {
        List<String> enabled = commaList(r.param("enabled") == null ? "" : r.param("enabled"));
        List<String> disabled = commaList(r.param("disabled") == null ? "" : r.param("disabled"));
        for (String id : enabled) {
            if (disabled.contains(id)) {
                return error(400, "bad_request", "app " + id + " both enabled and disabled");
            }
        }
        for (String id : enabled) {
            r.account.portalApps.computeIfAbsent(id, key -> new PortalApp(true)).enabled = true;
        }
        for (String id : disabled) {
            r.account.portalApps.computeIfAbsent(id, key -> new PortalApp(false)).enabled = false;
        }
        return ok();
    }

    /**
     * A sign-in: the login (a query parameter) and password (the "X-Password" header) of an account
     * of the data file open a new session of it, whose token is the answer ({"token",
     * "expires_in"}); a wrong pair is 403 invalid_credentials.
     */
    private Answer signIn(Request r) throws JSONException {
        String login = r.param("login");
        String password = r.header("X-Password");
        if (login == null || password == null) {
            return error(400, "bad_request", "no login or password");
        }
        Account account = accounts.get(login);
        if (account == null || !account.password.equals(password)) {
            return error(403, "invalid_credentials", "wrong login or password");
        }
        return ok(new JSONObject().put("token", openSession(login)).put("expires_in", EXPIRES_IN));
    }

    // route methods above this line

    // ---- the HTTP side ----

    private interface Handler {
        Answer answer(Request request) throws JSONException;
    }

    private static final class RouteEntry {
        final String pattern;
        final String[] segments;
        final boolean needsSession;
        final Handler handler;

        RouteEntry(String pattern, boolean needsSession, Handler handler) {
            this.pattern = pattern;
            this.segments = pattern.split("/");
            this.needsSession = needsSession;
            this.handler = handler;
        }
    }

    private void route(String pattern, boolean needsSession, Handler handler) {
        routes.put(pattern, new RouteEntry(pattern, needsSession, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            answer = dispatch(exchange);
        } catch (JSONException | RuntimeException e) {
            answer = error(400, "bad_request", String.valueOf(e));
        }
        byte[] body = answer.body;
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        exchange.sendResponseHeaders(answer.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized Answer dispatch(HttpExchange exchange) throws JSONException, IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
        Request request = new Request(path, parseQuery(exchange.getRequestURI().getRawQuery()),
                exchange.getRequestHeaders(), readAll(exchange.getRequestBody()));
        RouteEntry entry = match(path, request);
        Answer answer;
        if (entry == null) {
            answer = error(404, "not_found", path);
        } else {
            request.route = String.join("/", entry.segments);
            String token = request.authorization != null && request.authorization.startsWith("Bearer ")
                    ? request.authorization.substring("Bearer ".length()) : null;
            String login = token == null ? null : sessions.get(token);
            request.session = login == null ? null : token;
            request.account = login == null ? null : accounts.get(login);
            if (request.account != null) {
                request.account.lastSeen = System.currentTimeMillis();
            }
            answer = entry.needsSession && request.account == null
                    ? error(401, "no_auth", "no session") : entry.handler.answer(request);
        }
        request.answerStatus = answer.status;
        requests.add(request);
        unawaited.add(request);
        notifyAll();
        return answer;
    }

    /** The route of the path, one without "{name}" segments first ("messages/count" before "messages/{id}"). */
    private RouteEntry match(String path, Request request) {
        String[] segments = path.split("/");
        List<RouteEntry> entries = new ArrayList<>(routes.values());
        entries.sort((a, b) -> Boolean.compare(a.pattern.contains("{"), b.pattern.contains("{")));
        for (RouteEntry entry : entries) {
            if (entry.segments.length != segments.length) {
                continue;
            }
            Map<String, String> values = new LinkedHashMap<>();
            boolean matches = true;
            for (int i = 0; i < segments.length && matches; i++) {
                String part = entry.segments[i];
                if (part.startsWith("{") && part.endsWith("}")) {
                    values.put(part.substring(1, part.length() - 1), decode(segments[i]));
                } else {
                    matches = part.equals(segments[i]);
                }
            }
            if (matches) {
                request.pathValues.putAll(values);
                return entry;
            }
        }
        return null;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null && !rawQuery.isEmpty()) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return query;
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** A code of six digits, as an SMS would carry. */
    private String newCode() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
    }

    public static Answer ok(JSONObject json) {
        return new Answer(200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Answer ok() {
        return ok(new JSONObject());
    }

    public static Answer error(int status, String error, String description) {
        try {
            return new Answer(status, "application/json",
                    new JSONObject().put("error", error).put("description", description).toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer to a request. */
    public static final class Answer {
        final int status;
        final String contentType;
        final byte[] body;

        Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** A request as the server got it, with the account of its session. */
    public static final class Request {
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> pathValues = new LinkedHashMap<>();
        public final String authorization;
        public final Headers headers;
        public final byte[] body;
        /** The route pattern it matched. */
        public String route = "";
        public String session;
        public Account account;
        public int answerStatus;

        Request(String path, Map<String, String> query, Headers headers, byte[] body) {
            this.path = path;
            this.query = query;
            this.authorization = headers.getFirst("Authorization");
            this.headers = headers;
            this.body = body;
        }

        /** The query parameter, or null. */
        public String param(String name) {
            return query.get(name);
        }

        public boolean flag(String name) {
            return Boolean.parseBoolean(query.get(name));
        }

        /** A query parameter holding a JSON array; empty when absent. */
        public JSONArray array(String name) throws JSONException {
            String value = query.get(name);
            return value == null || value.isEmpty() ? new JSONArray() : new JSONArray(value);
        }

        /** The request header, or null (passwords come as headers, not in the URL). */
        public String header(String name) {
            return headers.getFirst(name);
        }

        /** The value of a "{name}" segment of the route. */
        public String path(String name) {
            return pathValues.get(name);
        }

        @Override
        public String toString() {
            return path + query;
        }
    }

    /** An account of the mail service and everything the server keeps for it. */
    public static final class Account {
        public final String login;
        public String password;
        public String firstName = "";
        public String lastName = "";
        public String birthday = "";
        public String gender = "";
        public String avatarUrl = "";
        /** The confirmed phone, "+" and digits; null when none. */
        public String phone;
        public boolean newsletters;
        public boolean privacyPolicyAccepted;
        public boolean mailCheck = true;
        public boolean metaThreads;
        /** Meta-thread kind -> whether it is on. */
        public final Map<String, Boolean> metaThreadStates = new LinkedHashMap<>();
        /** "password" or "sms". */
        public String authType = "password";
        public final Set<String> sessions = new LinkedHashSet<>();
        /** When a request last came with a session of the account, epoch millis; 0 for never. */
        public long lastSeen;
        /** The confirmation codes sent and not yet used. */
        public final List<Code> codes = new ArrayList<>();
        /** Portal app id -> its notification settings on the push server. */
        public final Map<String, PortalApp> portalApps = new LinkedHashMap<>();
        /** Folders by id. */
        public final Map<Long, Folder> folders = new LinkedHashMap<>();
        /** Messages by id. */
        public final Map<String, Message> messages = new LinkedHashMap<>();
        /** The size of the cloud, in bytes. */
        public long cloudQuota;
        public final List<CloudFile> cloud = new ArrayList<>();
        /** Push setting ("filters_enabled", "folder", "service", "social") -> whether it is on. */
        public final Map<String, Boolean> pushSettings = new LinkedHashMap<>();
        /** The token the links of the account's mail are opened with; null before the app asked for one. */
        public String clickerToken;
        /** The avatar image last uploaded. */
        public byte[] avatar;
        /** Partner offers. */
        public final List<Bonus> bonuses = new ArrayList<>();
        /** Mail filters by id. */
        public final Map<String, Filter> filters = new LinkedHashMap<>();
        public int filtersLimit = 100;
        /** Helper index -> whether it is on. */
        public final Map<Integer, Boolean> helpers = new LinkedHashMap<>();
        /** The passwords of password-protected folders, by folder id. */
        public final Map<Long, String> folderPasswords = new LinkedHashMap<>();
        /** The folders opened with their password, as "session/folder id". */
        public final Set<String> openedFolders = new LinkedHashSet<>();
        /** The changes the app sent with "sync/actions", as {"type", "data"} JSON, in order. */
        public final List<String> syncActions = new ArrayList<>();
        /** Message id -> the state of the money transfer attached to it ("attached", "cancelled"). */
        public final Map<String, String> moneyTransfers = new LinkedHashMap<>();
        /** The senders whose mail the account unsubscribed from ("messages/edit", "unsubscribe"), in order. */
        public final Set<String> unsubscribedSenders = new LinkedHashSet<>();
        // account state above this line

        Account(String login, String password) {
            this.login = login;
            this.password = password;
        }

        public Folder addFolder(long id, String name) {
            Folder folder = new Folder(id, name);
            folders.put(id, folder);
            return folder;
        }

        public Message addMessage(String id, long folderId) {
            Message message = new Message(id, folderId);
            messages.put(id, message);
            return message;
        }

        public long cloudUsed() {
            long used = 0;
            for (CloudFile file : cloud) {
                used += file.size;
            }
            return used;
        }
    }

    /** A mail filter: mail from its senders goes to its folder. */
    public static final class Filter {
        public final List<String> senders;
        public final long folderId;

        public Filter(List<String> senders, long folderId) {
            this.senders = new ArrayList<>(senders);
            this.folderId = folderId;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Filter && ((Filter) o).senders.equals(senders) && ((Filter) o).folderId == folderId;
        }

        @Override
        public int hashCode() {
            return senders.hashCode() * 31 + Long.hashCode(folderId);
        }
    }

    /** A folder of an account. */
    public static final class Folder {
        public final long id;
        public String name;

        public Folder(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** A message of an account. */
    public static final class Message {
        public final String id;
        public long folderId;
        public String from = "";
        /** The thread it belongs to; null for a mail of no thread. */
        public String thread;
        public String to = "";
        public String cc = "";
        public String subject = "";
        /** When it was sent, in milliseconds. */
        public long date;
        /** The body, HTML. */
        public String body = "";
        public String ampBody = "";
        /** The flags that are set ("english", "flagged", "maybe_phishing", "newsletter", "smart_reply", "smart_reply_stage"). */
        public final Set<String> flags = new LinkedHashSet<>();
        public boolean unread = true;
        public String category = "";
        /** The language it is written in. */
        public String language = "";
        /** Language -> the body translated into it. */
        public final Map<String, String> translations = new LinkedHashMap<>();
        public final List<Attachment> attachments = new ArrayList<>();
        /** The replies the server suggests. */
        public final List<String> smartReplies = new ArrayList<>();
        /** Action id -> the replies suggested in the thread after that action. */
        public final Map<String, List<String>> threadSmartReplies = new LinkedHashMap<>();
        /** The group of its large attachments kept in the cloud, and their links. */
        public String attachLinkGroupId = "";
        public final List<CloudFile> attachLinks = new ArrayList<>();
        // message state above this line

        public Message(String id, long folderId) {
            this.id = id;
            this.folderId = folderId;
        }

        public Attachment addAttachment(String name, String contentType, byte[] content) {
            Attachment attachment = new Attachment(String.valueOf(attachments.size()), name, contentType, content);
            attachments.add(attachment);
            return attachment;
        }
    }

    /** An attachment of a message; it is downloaded from {@link #attachUri}. */
    public static final class Attachment {
        public final String id;
        public final String name;
        public final String contentType;
        public final byte[] content;
        /** "ATTACHMENT" or "INLINE". */
        public String disposition = "ATTACHMENT";
        public String thumbnailHtml = "";

        public Attachment(String id, String name, String contentType, byte[] content) {
            this.id = id;
            this.name = name;
            this.contentType = contentType;
            this.content = content;
        }
    }

    /** A file in an account's cloud. */
    public static final class CloudFile {
        public final String folder;
        public final String name;
        public final long size;
        public final String link;

        public CloudFile(String folder, String name, long size, String link) {
            this.folder = folder;
            this.name = name;
            this.size = size;
            this.link = link;
        }
    }

    /** A payment order: the account it is paid from, its signature, fee and total. */
    public static final class Payment {
        public final String login;
        public final String signature;
        public final String fee;
        public final String total;

        public Payment(String login, String signature, String fee, String total) {
            this.login = login;
            this.signature = signature;
            this.fee = fee;
            this.total = total;
        }
    }

    /** A partner offer of an account. */
    public static final class Bonus {
        public final String id;
        public final String title;
        public final String url;
        /** Whether the app has fetched it. */
        public boolean fetched;

        public Bonus(String id, String title, String url) {
            this.id = id;
            this.title = title;
            this.url = url;
        }
    }

    /** The notification settings of a portal app on the push server. */
    public static final class PortalApp {
        public boolean enabled;
        public final Set<String> tags = new LinkedHashSet<>();

        public PortalApp(boolean enabled, String... tags) {
            this.enabled = enabled;
            this.tags.addAll(java.util.Arrays.asList(tags));
        }
    }

    /** A confirmation code sent to a phone for an action ("change_phone", "check_phone", ...). */
    public static final class Code {
        public final String token;
        public final String target;
        public final String phone;
        public final String code;
        /** What the client sent with the request for the code, if anything. */
        public final String clientCode;

        Code(String token, String target, String phone, String code, String clientCode) {
            this.token = token;
            this.target = target;
            this.phone = phone;
            this.code = code;
            this.clientCode = clientCode;
        }
    }
}
