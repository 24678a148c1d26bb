/*
 * Starts a snapshot of the added commands on their own executors, then waits on each future in
 * insertion order from the group's own thread on the "COMMAND_GROUP" pool. Results keep that order
 * because both maps are LinkedHashMaps. Cancelling the group stops the waiting and cancels the
 * futures not yet read. A per-command callback, if set before execution, is wired through observe.
 */
package ru.pelraro.mailbox.cmd;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Runs its commands at the same time, each on its own executor, and ends when they all have; its
 * result maps each command to its result (null for one that failed or was cancelled). A callback
 * may hear of each command as it completes ({@link #setSingleCommandCallback}).
 */
public class SimultaneousCommandGroup extends Command<Void, Map<Command<?, ?>, Object>> {
    /**
     * Guarded by its own monitor, since addCommand may be called from any thread.
     */
    private final List<Command<?, ?>> commands = new ArrayList<>();
    @Nullable
    private Scheduler callbackScheduler;
    @Nullable
    private SingleCommandCallback callback;

    public SimultaneousCommandGroup() {
        // Passes null as the Void parameter, as the group takes no input.
        super(null);
    }

    public void addCommand(Command<?, ?> command) {
        synchronized (commands) {
            commands.add(command);
        }
    }

    /**
     * Sets the callback told, on the scheduler, of each command as it completes.
     */
    public void setSingleCommandCallback(Scheduler scheduler, SingleCommandCallback callback) {
        this.callbackScheduler = scheduler;
        this.callback = callback;
    }

    @Override
    protected Map<Command<?, ?>, Object> onExecute(ExecutorSelector selector) {
        List<Command<?, ?>> toRun;
        synchronized (commands) {
            // Copied under the lock, so commands added while the group runs are not started and
            // the loop cannot fail on a concurrent add.
            toRun = new ArrayList<>(commands);
        }
        Map<Command<?, ?>, ObservableFuture<?>> futures = new LinkedHashMap<>();
        for (final Command<?, ?> command : toRun) {
            ObservableFuture<?> future = command.execute(selector);
            // Read on each pass of the loop, so a callback set midway applies only to later
            // commands.
            final SingleCommandCallback singleCallback = callback;
            final Scheduler scheduler = callbackScheduler;
            if (singleCallback != null && scheduler != null) {
                future.observe(scheduler, new CompleteObserver<Object>() {
                    @Override
                    public void onComplete() {
                        singleCallback.onSingleCommandCompleted(command);
                    }
                });
            }
            futures.put(command, future);
        }
        Map<Command<?, ?>, Object> results = new LinkedHashMap<>();
        for (Map.Entry<Command<?, ?>, ObservableFuture<?>> entry : futures.entrySet()) {
            // Checked before each wait. Once the group is cancelled, every remaining future is
            // cancelled and mapped to null; e.g. cancelled after the first of three, the last two
            // map to null.
            if (isCancelled()) {
                entry.getValue().cancel();
                results.put(entry.getKey(), null);
                continue;
            }
            try {
                results.put(entry.getKey(), entry.getValue().getOrThrow());
            } catch (InterruptedException e) {
                // Restores the interrupt flag, then cancels the group so the following passes
                // cancel the rest.
                Thread.currentThread().interrupt();
                cancel();
                results.put(entry.getKey(), null);
            } catch (ExecutionException | CancellationException e) {
                // A failed or cancelled command maps to null, so a null value alone does not tell
                // failure from a command that returned null.
                results.put(entry.getKey(), null);
            }
        }
        return results;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("COMMAND_GROUP");
    }
}
