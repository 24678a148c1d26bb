/*
 * Turns each event from the sign-in and registration screens into one info-level log line under
 * the AuthAnalytics tag. The named methods fix the event name and pass their parameters to send.
 * One instance is shared through @Singleton and the @Inject constructor, and a subclass can
 * override send to route events elsewhere.
 */
package ru.pelraro.auth;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * The analytics events of the sign-in and registration screens; each call sends one event with
 * its parameters.
 */
@Singleton
@LogConfig(logTag = "AuthAnalytics", logLevel = Level.I)
public class Analytics {
    private static final Log LOG = Log.getLog(Analytics.class);

    @Inject
    public Analytics() {
    }

    /**
     * A registration tab (Common or Child) was opened; from says where registration was started.
     */
    public void openRegistration(@Nullable String from, String tab) {
        // A null from is logged as the text "null", because send applies String.valueOf.
        send("Registration_Open", "from", from, "tab", tab);
    }

    public void leaveRegistration(String tab) {
        send("Registration_Leave", "tab", tab);
    }

    public void onClickBindAnotherChildTab() {
        send("Registration_Child_Another_Parent_Click");
    }

    public void onClickLoginChildTab() {
        send("Registration_Child_Login_Click");
    }

    public void onClickAboutChildReg() {
        send("Registration_Child_About_Click");
    }

    /**
     * The birthday entered on the child tab does not allow a child's mailbox.
     */
    public void onCantShowCreateChildMail() {
        send("Registration_Child_Age_Error");
    }

    /**
     * Every event goes out here: it is written to the log as its name followed by its parameters,
     * given as name, value pairs.
     */
    protected void send(String event, Object... params) {
        // A LinkedHashMap keeps the parameters in call order in the log line; a repeated name
        // keeps its first position but takes the last value.
        Map<String, String> values = new LinkedHashMap<>();
        // Reads params two at a time as name and value. The check i + 1 < length drops an unpaired
        // last element, so ("a", 1, "b") yields {a=1}.
        for (int i = 0; i + 1 < params.length; i += 2) {
            values.put(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        // The map's toString produces a line such as "Registration_Open {from=menu, tab=Child}".
        LOG.i(event + " " + values);
    }
}
