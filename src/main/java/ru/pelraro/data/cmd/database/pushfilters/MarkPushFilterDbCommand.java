/*
 * Base for the push filter switch commands. It shares the param type, the entity DAO and the
 * column names used by the subclasses' UPDATE statements.
 */
package ru.pelraro.data.cmd.database.pushfilters;

import android.content.Context;

import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterEntity;

/**
 * Switches a stored push filter on or off; the subclasses say which rows the filter is.
 */
public abstract class MarkPushFilterDbCommand extends DatabaseCommandBase<MarkPushFilterDbCommand.Param, PushFilterEntity, Long> {
    /**
     * Column written with the param's enabled flag.
     */
    static final String COL_STATE = "state";
    /**
     * Column matched against the filter's id by the item command.
     */
    static final String COL_ID = "id";

    protected MarkPushFilterDbCommand(Context context, Param param) {
        super(context, PushFilterEntity.class, param);
    }

    /**
     * The filter and its new state.
     */
    public static class Param {
        private final PushFilter filter;
        private final boolean enabled;

        /**
         * A Param is immutable: one instance describes one switch of one filter.
         */
        public Param(PushFilter filter, boolean enabled) {
            this.filter = filter;
            this.enabled = enabled;
        }

        public PushFilter getFilter() {
            return filter;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
