/*
 * Shared base for reporters that tell the user something through a snackbar or, failing that, a
 * toast. BaseAppReporter holds the application context and the app's ActivityLifecycleHandler, and
 * leaves newBuilder to subclasses. BaseBuilder collects the message, period, optional
 * SnackbarUpdater and the force and suppress flags through chained setters. Its show first tries
 * the updater, then a top activity that is a SnackbarUpdater via ShowOnTopAction, and shows a
 * Toast only when neither handled it. Subclass builders override self so chained calls keep their
 * own type.
 */
package ru.pelraro.util.reporter;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.lang.ref.WeakReference;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.uikit.reporter.ErrorBuilder;
import ru.pelraro.uikit.reporter.Period;
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;

public abstract class BaseAppReporter<T extends ErrorBuilder> {

    public static class BaseBuilder<T extends ErrorBuilder<T>> implements ErrorBuilder<T> {
        private final Context context;

        private final ActivityLifecycleHandler lifecycleHandler;
        /**
         * Stays the short period unless setPeriod or setLongPeriod changes it.
         */
        private Period period = SHORT.INSTANCE;
        private String message = null;
        private SnackbarUpdater updater = null;
        private boolean forceShow = false;
        private boolean suppressed = false;

        public BaseBuilder(Context context, ActivityLifecycleHandler lifecycleHandler) {
            this.context = context;
            this.lifecycleHandler = lifecycleHandler;
        }

        @Override
        public void show() {
            // Message and snackbar duration go into one params object, so the updater and the top
            // activity both receive the same values.
            SnackbarParams snackBarParams = new SnackbarParams()
                    .setMessage(message)
                    .setDuration(period.getSnackbarDuration(context));
            // Sent on every show call before any check, so even a builder with no message is
            // reported.
            MailAppDependencies.analytics(context)
                    .sendUserAppReport();
            // A null message shows nothing, even when forced. With force, both snackbar attempts
            // and the suppressed flag are skipped and a toast is shown directly. Otherwise the
            // checks short-circuit in order: if the updater shows a snackbar, the top activity is
            // never asked. Suppressed is tested only after both snackbar attempts return false, so
            // suppress stops the toast but not a snackbar.
            if (message == null || (!forceShow && (isShownByUpdater(snackBarParams)
                    || isShownOnTop(snackBarParams)
                    || suppressed))) {
                return;
            }

            Toast.makeText(context, message, period.getToastDuration()).show();
        }

        @Override
        public T force() {
            forceShow = true;
            return self();
        }

        @Override
        public T suppress() {
            suppressed = true;
            return self();
        }

        @Override
        public T setFormattedMessage(@StringRes int messageFormat, @NonNull Object... formatArgs) {
            // Formatted with the builder's context when set; a later setter call replaces the
            // message.
            this.message = context.getString(messageFormat, formatArgs);
            return self();
        }

        @Override
        public T setPeriod(Period period) {
            this.period = period;
            return self();
        }

        @Override
        public T setUpdater(SnackbarUpdater updater) {
            this.updater = updater;
            return self();
        }

        @Override
        public T setMessage(String message) {
            this.message = message;
            return self();
        }

        @Override
        public T setMessageRes(@StringRes int message) {
            this.message = context.getString(message);
            return self();
        }

        private boolean isShownByUpdater(SnackbarParams params) {
            // With no updater this is false, and show moves on to the top activity.
            return updater != null && updater.showSnackbar(params);
        }

        private boolean isShownOnTop(SnackbarParams params) {
            // ShowOnTopAction decides the result, reporting whether the top activity displayed a
            // snackbar.
            return lifecycleHandler.performOnTopActivity(new ShowOnTopAction(params));
        }

        /**
         * Unchecked cast that holds only when T is the builder's own type; AppErrorReporter's
         * builder overrides it to return itself directly.
         */
        protected T self() {
            return (T) this;
        }

        @Override
        public T setLongPeriod() {
            return setPeriod(LONG.INSTANCE);
        }
    }

    private static class ShowOnTopAction implements ActivityLifecycleHandler.ActivityAction<Boolean> {

        private final SnackbarParams params;

        private ShowOnTopAction(SnackbarParams params) {
            this.params = params;
        }

        @Override
        public Boolean perform(@Nullable WeakReference<Activity> activityWrapper) {
            // A null wrapper, a cleared reference or an activity that is not a SnackbarUpdater all
            // count as not shown, so show falls back to a toast.
            if (activityWrapper == null) {
                return false;
            }
            Activity activity = activityWrapper.get();
            if (activity instanceof SnackbarUpdater) {
                return ((SnackbarUpdater) activity).showSnackbar(params);
            }
            return false;
        }
    }

    private final ActivityLifecycleHandler lifecycleHandler;
    private final Context context;

    public BaseAppReporter(@NonNull Context context) {
        this.context = context;
        // Context must be the MailApplication instance itself; any other Context makes this cast
        // throw ClassCastException.
        this.lifecycleHandler = ((MailApplication) context).getLifecycleHandler();
    }

    public Context getContext() {
        return context;
    }

    public ActivityLifecycleHandler getLifecycleHandler() {
        return lifecycleHandler;
    }

    @NonNull
    public abstract T newBuilder();
}
