/*
 * Base for serializable descriptions of what an edit operation changes: subclasses name their
 * items by id, count them and tell whether a header was edited. Meta-threads can be added for one
 * run, but that list is transient, so it is lost when the editor is serialized and read back;
 * getMetaThreadsInjection then gives an empty list. The newsletter flag comes from the optional
 * operation context.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.header.HeaderInfo;

/**
 * Names the mail items an edit operation works on: its own items and the meta-threads added to
 * them for one operation.
 */
public abstract class EditorFactory implements Serializable {

    /**
     * Set for one operation on this screen; not passed on with the editor.
     */
    @Nullable
    private transient List<MetaThread> metaThreadsInjection;

    /**
     * What the operation knows of the items besides their ids; none when the editor was made
     * without it.
     */
    @Nullable
    private final EditOperationContextImpl operationContext;

    protected EditorFactory() {
        // Without a context, hasNewsletters is always false.
        this(null);
    }

    protected EditorFactory(@Nullable EditOperationContextImpl operationContext) {
        this.operationContext = operationContext;
    }

    /**
     * Whether the items edited are newsletters, as the editor's context tells.
     */
    public boolean hasNewsletters() {
        return operationContext != null && operationContext.hasNewsletters();
    }

    /**
     * The number of the editor's own items.
     */
    public abstract int getCount();

    /**
     * The ids of the editor's own items.
     */
    @NonNull
    public abstract List<String> getIds();

    /**
     * Whether the operation of this editor changed the mail of the header.
     */
    public abstract boolean isHeaderEdited(@NonNull HeaderInfo header);

    /**
     * Adds the mails of these meta-threads to the items the operation works on.
     */
    public void setMetaThreadsInjection(@NonNull List<MetaThread> metaThreads) {
        // Copied, so later changes to the caller's list do not change the operation's items.
        metaThreadsInjection = new ArrayList<>(metaThreads);
    }

    @NonNull
    public List<MetaThread> getMetaThreadsInjection() {
        // A null list, either never set or lost through serialization, gives an empty list;
        // otherwise the stored list itself is returned, not a copy.
        return metaThreadsInjection == null ? Collections.<MetaThread>emptyList() : metaThreadsInjection;
    }

    /**
     * Threads, by their ids, edited as a whole.
     */
    public static class ThreadEditorFactory extends EditorFactory {
        private static final long serialVersionUID = 1L;

        private final ArrayList<String> threadIds;

        public ThreadEditorFactory(@NonNull List<String> threadIds, @Nullable EditOperationContextImpl operationContext) {
            super(operationContext);
            // Copied into an ArrayList, which is Serializable, whatever list type was passed in.
            this.threadIds = new ArrayList<>(threadIds);
        }

        @Override
        public int getCount() {
            return threadIds.size();
        }

        @NonNull
        @Override
        public List<String> getIds() {
            // Returns the stored list itself, so changes made through it change the editor.
            return threadIds;
        }

        @Override
        public boolean isHeaderEdited(@NonNull HeaderInfo header) {
            // A header counts as edited when its thread id is among the ids; for example, with ids
            // t1 and t2, a header of thread t2 gives true.
            return threadIds.contains(header.getThreadId());
        }
    }
}
