/*
 * Downloads an image over HTTP into a new temporary file on the network executor. The params, made
 * through Builder with a Context, put the target directory under the app cache. onExecute first
 * creates that directory if needed, then streams the body into the file and returns it. If an I/O
 * step fails, it deletes the half-written file.
 */
package ru.pelraro.data.cmd.image;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ru.pelraro.imageloader.ImageDownloader;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.FileUtils;

/**
 * Loads an image that a mail of an account shows, by its URL, into a new file of the directory
 * its params name. The status is OK with the file, or ERROR with the failure.
 */
public class LoadImageCommand extends Command<LoadImageCommand.Params, CommandStatus<?>> {

    public LoadImageCommand(Params params) {
        super(params);
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final Params params = getParams();
        File file = null;
        try {
            // The cache subfolder may not exist yet, and createTempFile would fail without it.
            FileUtils.ensureDirectoryExists(params.directory);
            // Each call makes a file with a new unique name starting with "image". A null suffix
            // gives the standard ".tmp", so loads of the same URL never overwrite each other.
            file = File.createTempFile("image", null, params.directory);
            // Try-with-resources closes both streams before OK is returned, so the file is
            // complete once the caller gets it.
            try (InputStream in = ImageDownloader.HTTP.download(params.imageUrl); OutputStream out = new FileOutputStream(file)) {
                final byte[] buffer = new byte[8192];
                int count;
                // Copies 8 KB at a time until read returns -1 at the end of the stream.
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            }
            return new CommandStatus.OK<>(file);
        } catch (IOException e) {
            // file is still null when the directory or temp file could not be created, so there is
            // nothing to remove.
            if (file != null) {
                // Removes the partial download so a failed load leaves no stray file behind.
                file.delete();
            }
            return new CommandStatus.ERROR<>(e);
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // The work is a network download, so it runs on the "NETWORK" executor.
        return selector.getExecutor("NETWORK");
    }

    /**
     * The account the image is shown for, its URL and the directory it is loaded into.
     */
    public static class Params {
        private final String login;
        private final String imageUrl;
        private final File directory;

        private Params(String login, String imageUrl, File directory) {
            this.login = login;
            this.imageUrl = imageUrl;
            this.directory = directory;
        }

        public String getLogin() {
            return login;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public File getDirectory() {
            return directory;
        }

        public static class Builder {
            private final String login;
            private String imageUrl;

            public Builder(String login) {
                this.login = login;
            }

            public Builder setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            /**
             * The image goes into the app's cache directory for loaded images.
             */
            public Params build(Context context) {
                // build does not check that setImageUrl was called, so imageUrl stays null without
                // it.
                return new Params(login, imageUrl, new File(context.getCacheDir(), "loaded_images"));
            }
        }
    }
}
