/*
 * Builds a sorted text dump of the JVM's system properties on the computation executor.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.Properties;
import java.util.TreeSet;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Reads the system properties of the app's runtime (its VM, OS and network settings) as text, one
 * "name=value" line per property in name order. The status is OK with the text.
 */
public class GetSystemPropertiesCmd extends Command<Void, CommandStatus<?>> {

    public GetSystemPropertiesCmd(Context context) {
        // There are no params, and the context is not kept.
        super(null);
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final Properties properties = System.getProperties();
        final StringBuilder text = new StringBuilder();
        // stringPropertyNames keeps only entries whose key and value are both strings, and the
        // TreeSet orders the names, so the output is stable from run to run.
        for (String name : new TreeSet<>(properties.stringPropertyNames())) {
            text.append(name).append('=').append(properties.getProperty(name)).append('\n');
        }
        return new CommandStatus.OK<>(text.toString());
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // The command is pure CPU work, so it runs on the "COMPUTATION" executor.
        return selector.getExecutor("COMPUTATION");
    }
}
