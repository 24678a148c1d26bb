/*
 * Opens the asset and reads it whole with LoadStringAssetsCommand.readText. It then splits the
 * text into lines and keeps each non-blank line, trimmed and lower-cased.
 */
package ru.pelraro.data.cmd.fs;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Reads the list of mail domains the app knows from the asset {@value #ASSET_NAME}, one domain a
 * line. The result is the set of domains in lower case; without the asset it is empty.
 */
@LogConfig(logLevel = Level.D, logTag = "LoadDomainsList")
public class LoadDomainsList extends Command<Void, Set<String>> {
    static final String ASSET_NAME = "domains.txt";
    private static final Log LOG = Log.getLog(LoadDomainsList.class);

    private final Context context;

    public LoadDomainsList(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    protected Set<String> onExecute(ExecutorSelector selector) {
        final Set<String> domains = new HashSet<>();
        try (InputStream in = context.getAssets().open(ASSET_NAME)) {
            // Splitting on "\n" alone also works for CRLF text, since trim removes the trailing
            // "\r".
            for (String line : LoadStringAssetsCommand.readText(in).split("\n")) {
                // Locale.ROOT keeps lower-casing independent of the device language; " ABC\r"
                // becomes "abc", and a line of spaces becomes empty and is skipped.
                final String domain = line.trim().toLowerCase(Locale.ROOT);
                if (!domain.isEmpty()) {
                    // The set drops duplicates, such as the same domain written in two cases.
                    domains.add(domain);
                }
            }
        } catch (IOException e) {
            // The text is read whole before any line is added, so a failure to open or read yields
            // an empty set.
            LOG.w("Cannot read the domains list " + ASSET_NAME, e);
        }
        return domains;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("FILE_IO");
    }
}
