/*
 * Opens each named asset through the context's asset manager and decodes it with readText, which
 * LoadDomainsList also uses.
 */
package ru.pelraro.data.cmd.fs;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Reads the named assets as UTF-8 text. The result holds the text of each asset in the order of
 * the names; an asset that cannot be read is logged and left out.
 */
@LogConfig(logLevel = Level.D, logTag = "LoadStringAssetsCommand")
public class LoadStringAssetsCommand extends Command<List<String>, List<String>> {
    private static final Log LOG = Log.getLog(LoadStringAssetsCommand.class);

    private final Context context;

    public LoadStringAssetsCommand(Context context, List<String> names) {
        super(names);
        this.context = context;
    }

    @Override
    protected List<String> onExecute(ExecutorSelector selector) {
        final List<String> texts = new ArrayList<>();
        for (String name : getParams()) {
            try (InputStream in = context.getAssets().open(name)) {
                // A failure skips only that asset, so positions shift: with names a, b and c and b
                // unreadable, the texts of a and c are at 0 and 1.
                texts.add(readText(in));
            } catch (IOException e) {
                LOG.e("Cannot read asset " + name, e);
            }
        }
        return texts;
    }

    /**
     * Reads the stream to its end into memory and decodes it once, so a multi-byte UTF-8 character
     * split across two reads still decodes correctly. The caller opens and closes the stream.
     */
    static String readText(InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        int count;
        // read returns -1 at the end; a 10000-byte asset can arrive in chunks of at most 8192
        // bytes, such as 8192 then 1808.
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("FILE_IO");
    }
}
