/*
 * Drives one interstitial ad through a state machine held in status, and it has no view of its
 * own. setStatus stores the new state and immediately runs its impl, so one transition can chain
 * into the next. Creation enters LOADING_DATA, which asks the ads manager for the interstitial and
 * arms a timeout. The loaded content leads to LOADING_ADS, which walks its providers one by one
 * through a binder. Binder callbacks then move the machine to READY, try the next provider, or end
 * in FAILED and RETURN. Every timed step uses the same main-thread handler, and removeTimeouts
 * clears both of its pending tasks.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Arrays;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.MailApplication;
import ru.pelraro.data.cmd.database.InterstitialAdvertisingContentInfo;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingContent;
import ru.pelraro.data.entities.ad.Interstitial;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.fragments.adapter.ad.InterstitialsBinder;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@AndroidEntryPoint
@LogConfig(logLevel = Level.D, logTag = "InterstitialsFragment")
public class InterstitialsFragment extends Hilt_InterstitialsFragment implements OnInterstitialLoadListener, AdsManager.AdsLoadListener {
    private static final Log log = Log.getLog(InterstitialsFragment.class);
    @Nullable
    private OnResumeAppListener resumeListener;
    @Nullable
    private Interstitial interstitial;
    private InterstitialsBinder binder;
    /**
     * Only setStatus changes this, and callbacks check it to ignore results that arrive in the
     * wrong phase.
     */
    private InterstitialShowStatus status = InterstitialShowStatus.EMPTY;
    /**
     * Holds the creation timestamp from the start_time argument, and the deadline is counted from
     * it.
     */
    private long totalLoadTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Replaced in onCreate by the load_timeout argument, so the field initializer matters only
     * before that.
     */
    private int loadTimeout = 15000;
    private boolean resumed;
    @Inject
    ConsentManager consentManager;

    enum InterstitialShowStatus {
        EMPTY {
            @Override
            void impl(InterstitialsFragment fragment) {
            }
        },
        LOADING_DATA {
            @Override
            void impl(InterstitialsFragment fragment) {
                log.d("loading data from DB");
                // Restores the start time so the deadline covers the whole time since newInstance,
                // not just the time since onCreate.
                fragment.totalLoadTime = fragment.getArguments().getLong("start_time");
                fragment.loadData();
            }
        },
        LOADING_ADS {
            @Override
            void impl(InterstitialsFragment fragment) {
                Interstitial interstitial = fragment.interstitial;
                if (interstitial == null) {
                    fragment.setStatus(FAILED);
                    return;
                }
                // Advances to the next provider. When the list is exhausted the interstitial
                // fails.
                boolean moveToNext = interstitial.moveToNext();
                log.d("moveToNext : " + moveToNext);
                log.d("Providers : " + Arrays.toString(interstitial.getProviders().toArray()));
                if (moveToNext) {
                    fragment.startBinder(interstitial);
                } else {
                    fragment.setStatus(FAILED);
                }
            }
        },
        READY {
            private boolean isAppInForeground(@Nullable Activity activity) {
                if (activity != null) {
                    MailApplication application = (MailApplication) activity.getApplication();
                    return application.getLifecycleHandler().isActivityInForeground(activity);
                }
                return false;
            }

            @Override
            void impl(InterstitialsFragment fragment) {
                // Shows the ad only when it was requested immediately and the app has resumed.
                // Otherwise the state stays READY until onResumeApp or tryShowIfReady.
                if (fragment.getArguments().getBoolean("load_immediately") && fragment.isAppResumed()) {
                    if (fragment.hasTimeRemaining() && isAppInForeground(fragment.getActivity())) {
                        fragment.setStatus(SHOWN);
                    } else {
                        fragment.setStatus(FAILED);
                    }
                }
            }
        },
        SHOWN {
            @Override
            void impl(InterstitialsFragment fragment) {
                fragment.binder.show();
            }
        },
        FAILED {
            @Override
            void impl(InterstitialsFragment fragment) {
                // Cancels pending tasks first so a late timeout cannot run FAILED again.
                fragment.removeTimeouts();
                if (fragment.binder != null) {
                    fragment.binder.cancel();
                }
                // Without immediate loading, the state stays FAILED and the listener is not told.
                if (fragment.getArguments().getBoolean("load_immediately")) {
                    fragment.setStatus(RETURN);
                }
            }
        },
        RETURN {
            @Override
            void impl(InterstitialsFragment fragment) {
                if (fragment.resumeListener != null) {
                    fragment.resumeListener.onReturn();
                }
            }
        };

        abstract void impl(InterstitialsFragment interstitialsFragment);
    }

    /**
     * Does nothing unless ads are allowed. Otherwise it attaches a fresh instance under the
     * INTERSTITIAL tag.
     */
    public static void show(BaseMailActivity activity, InterstitialAdvertisingContentInfo info, boolean loadImmediately) {
        if (canShowInterstitial(activity)) {
            InterstitialsFragment fragment =
                    newInstance(info, loadImmediately, getTimeoutForLocation(info.getLocation()));
            activity.attachFragment(fragment, "INTERSTITIAL");
        }
    }

    private void setStatus(@NotNull InterstitialShowStatus newStatus) {
        log.d("change status to " + newStatus);
        status = newStatus;
        status.impl(this);
    }

    /**
     * Returns the milliseconds left until the deadline, which is start time plus the
     * interstitial's timeout. For a start of 1000, a timeout of 5000 and a current time of 4000,
     * it returns 2000. A timeout of zero or less means no limit and yields Integer.MAX_VALUE. A
     * missing interstitial yields 0, which counts as no time left.
     */
    private long getRemainingTime() {
        long result = 0;
        if (interstitial == null) {
            log.d("mInterstitial == null");
        } else if (interstitial.getTimeout() <= 0) {
            log.d("mInterstitial.getTimeout() <= 0");
            result = Integer.MAX_VALUE;
        } else {
            log.d("mTotalLoadTime = " + totalLoadTime);
            log.d("mInterstitial.getTimeout() = " + interstitial.getTimeout());
            long timeMillis = System.currentTimeMillis();
            log.d("timeMillis = " + timeMillis);
            result = this.totalLoadTime + interstitial.getTimeout() - timeMillis;
            log.d("else result = " + result);
        }
        return result;
    }

    /**
     * SPLASH locations get 5000 ms. Any other type, or a null location or type, keeps 15000 ms.
     */
    private static int getTimeoutForLocation(AdLocation location) {
        int result = 15000;
        if (location != null && location.getType() != null) {
            switch (location.getType()) {
                case SPLASH:
                    result = 5000;
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    public interface OnResumeAppListener {
        void onReturn();
    }

    public static boolean canShowInterstitial(Context context) {
        // All three checks must pass: the build flavour, the user's advertising setting and the
        // recorded consent.
        return BuildVariantHelper.isAdvertisingBuild() && BaseSettingsActivity.isAdvertisingEnabled(context) && ConsentManager.from(context).isConsentGiven();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null view makes this a headless fragment that exists only for its lifecycle and state.
        return null;
    }

    private void loadData() {
        // The timeout below is posted even when nothing is requested, so a disabled setting still
        // ends in FAILED.
        if (BaseSettingsActivity.isAdvertisingEnabled(requireContext()) && consentManager.isConsentGiven()) {
            InterstitialAdvertisingContentInfo info = (InterstitialAdvertisingContentInfo) getArguments().getSerializable("interstitial_params");
            MailApplication app = (MailApplication) getActivity().getApplication();
            app.getDataManager().getAdsManager().loadInterstitial(info, this);
        }
        postTimeout(timeoutTask, loadTimeout);
    }

    @NotNull
    public static InterstitialsFragment newInstance(InterstitialAdvertisingContentInfo info,
                                                    boolean loadImmediately,
                                                    int loadTimeout) {
        InterstitialsFragment fragment = new InterstitialsFragment();
        Bundle args = new Bundle();
        args.putSerializable("interstitial_params", info);
        args.putBoolean("load_immediately", loadImmediately);
        args.putLong("start_time", System.currentTimeMillis());
        args.putInt("load_timeout", loadTimeout);
        fragment.setArguments(args);
        return fragment;
    }

    private void onDataLoaded(Interstitial interstitial) {
        this.interstitial = interstitial;
        // Swaps the load timeout for one that fires at the remaining deadline. If no time is left,
        // the interstitial fails at once.
        if (hasTimeRemaining()) {
            long timeRemains = getRemainingTime();
            log.d("onDataLoadedOk, timeRemains : " + timeRemains);
            postTimeout(timeoutTask, timeRemains);
            setStatus(InterstitialShowStatus.LOADING_ADS);
        } else {
            removeTimeouts();
            setStatus(InterstitialShowStatus.FAILED);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host receives onReturn only if it implements the listener.
        if (context instanceof OnResumeAppListener) {
            resumeListener = (OnResumeAppListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadTimeout = getArguments().getInt("load_timeout");
        setStatus(InterstitialShowStatus.LOADING_DATA);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the pending tasks so they cannot change state after the fragment leaves.
        removeTimeouts();
    }

    @Override
    public void onError() {
        // Errors matter only while loading data, and binder-stage errors are ignored here.
        if (status == InterstitialShowStatus.LOADING_DATA) {
            setStatus(InterstitialShowStatus.FAILED);
        }
    }

    private void postTimeout(Runnable callback, long timeout) {
        log.d("postTimeout " + timeout);
        // Removing the callback first keeps at most one pending copy of each task.
        handler.removeCallbacks(callback);
        handler.postDelayed(callback, timeout);
    }

    private void removeTimeouts() {
        log.d("remove timeout callbacks");
        handler.removeCallbacks(cancelBinderTask);
        handler.removeCallbacks(timeoutTask);
    }

    private void startBinder(@NotNull Interstitial interstitial) {
        AdsProvider current = interstitial.getCurrent();
        Context context = getContext();
        // Fails when there is no current provider, no context, or no time left.
        if (current == null || context == null || !hasTimeRemaining()) {
            setStatus(InterstitialShowStatus.FAILED);
            return;
        }
        log.d("Create interstitial binder");
        this.binder = interstitial.getCurrent().getType().getBinderFactory()
                .createInterstitialsBinder(getActivity(), interstitial, this);
        binder.load();

        // A positive delay bounds how long this provider may take before the next one is tried.
        if (current.getDelayTimeout() > 0)
            postTimeout(cancelBinderTask, current.getDelayTimeout());
    }

    private boolean isAppResumed() {
        return resumed;
    }

    private boolean hasTimeRemaining() {
        return getRemainingTime() > 0;
    }

    private final Runnable cancelBinderTask = new Runnable() {
        @Override
        public void run() {
            log.d("mBinder.cancel()");
            // Cancels the slow provider and returns to LOADING_ADS, which moves on to the next
            // provider. The binder is set, because this task is posted only after startBinder
            // assigns it.
            binder.cancel();
            onDelayExpired();
        }
    };

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            log.d("change status to FAILED on ResumeTimeout task");
            setStatus(InterstitialShowStatus.FAILED);
        }
    };

    @Override
    public void onDelayExpired() {
        setStatus(InterstitialShowStatus.LOADING_ADS);
    }

    @Override
    public void onReturn() {
        setStatus(InterstitialShowStatus.RETURN);
    }

    @Override
    public void onAdsLoaded(AdvertisingContent advertisingContent) {
        // Ignores content that arrives outside LOADING_DATA or that is not an Interstitial.
        if (status == InterstitialShowStatus.LOADING_DATA && advertisingContent instanceof Interstitial) {
            onDataLoaded((Interstitial) advertisingContent);
        }
    }

    public void onResumeApp() {
        // Records the resume even when not READY, so a later READY with immediate loading can show
        // straight away.
        resumed = true;
        if (status == InterstitialShowStatus.READY) {
            setStatus(InterstitialShowStatus.SHOWN);
        }
    }

    /**
     * Returns true only if this call moved the state from READY to SHOWN.
     */
    public boolean tryShowIfReady() {
        if (status == InterstitialShowStatus.READY) {
            setStatus(InterstitialShowStatus.SHOWN);
            return true;
        }
        return false;
    }

    @Override
    public void onAdsReady() {
        // Clears the deadline first so the pending timeout cannot fail an ad that is already
        // ready.
        removeTimeouts();
        setStatus(InterstitialShowStatus.READY);
    }
}
