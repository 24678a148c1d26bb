/*
 * An immutable value built through Builder and read by WorkScheduler, which turns each field into
 * WorkManager settings. Builder takes the worker class and unique id up front and defaults the
 * rest: no constraints, zero delay, empty input. Builder's type parameter only ties the worker
 * class to a ListenableWorker subtype; the built request does not keep it.
 */
package ru.pelraro.march.internal.work;

import androidx.work.Data;
import androidx.work.ListenableWorker;

import java.util.concurrent.TimeUnit;

/**
 * A piece of background work for the {@link WorkScheduler}: the worker class, an id that keeps
 * one scheduled instance per piece of work, its constraints, start delay and input.
 */
public class WorkRequest {

    /**
     * What the work needs before it can run.
     */
    public enum Constraints {
        NONE,
        NETWORK
    }

    private final Class<? extends ListenableWorker> workerClass;
    private final String uniqueId;
    private final Constraints constraints;
    private final long initialDelayMillis;
    private final Data inputData;

    /**
     * Copies each builder field, so later builder calls leave an already built request unchanged.
     */
    private WorkRequest(Builder<?> builder) {
        workerClass = builder.workerClass;
        uniqueId = builder.uniqueId;
        constraints = builder.constraints;
        initialDelayMillis = builder.initialDelayMillis;
        inputData = builder.inputData;
    }

    public Class<? extends ListenableWorker> getWorkerClass() {
        return workerClass;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public Constraints getConstraints() {
        return constraints;
    }

    public long getInitialDelayMillis() {
        return initialDelayMillis;
    }

    public Data getInputData() {
        return inputData;
    }

    public static class Builder<W extends ListenableWorker> {
        private final Class<W> workerClass;
        private final String uniqueId;
        /**
         * With these defaults, a request runs as soon as WorkManager allows, with Data.EMPTY
         * rather than null as input.
         */
        private Constraints constraints = Constraints.NONE;
        private long initialDelayMillis;
        private Data inputData = Data.EMPTY;

        public Builder(Class<W> workerClass, String uniqueId) {
            this.workerClass = workerClass;
            this.uniqueId = uniqueId;
        }

        public Builder<W> setConstraints(Constraints constraints) {
            this.constraints = constraints;
            return this;
        }

        public Builder<W> setInitialDelay(long delay, TimeUnit unit) {
            // Stored in milliseconds, e.g. 2 minutes becomes 120000; TimeUnit.toMillis saturates
            // at Long.MAX_VALUE instead of overflowing.
            this.initialDelayMillis = unit.toMillis(delay);
            return this;
        }

        public Builder<W> setInputData(Data inputData) {
            this.inputData = inputData;
            return this;
        }

        public WorkRequest build() {
            return new WorkRequest(this);
        }
    }
}
