/*
 * Copies a contact's photo from the system address book into a caller-supplied output stream,
 * using the parameters' email to find the contact, and runs on the IPC executor. onExecute first
 * runs InstallationChecker, then validates the email, looks up the contact id, opens the photo and
 * copies it byte by byte. On success it returns OK with a Result whose date lies one day ahead. A
 * failed check, invalid email, missing contact, absent photo or I/O error each end in ERROR.
 */
package ru.pelraro.imageloader.cmd;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.systemaddressbook.ContactNotFoundException;
import ru.pelraro.systemaddressbook.SystemAddressBookManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.InstallationChecker;

@LogConfig(logTag = LoadAvatarFromLocalAdressbookCommand.TAG, logLevel = Level.D)
public class LoadAvatarFromLocalAdressbookCommand extends Command<ImageParameters, CommandStatus<?>> {

    static final String TAG = "LoadAvatarFromLocalAdressbookCommand";
    private static final Log log = Log.getLog(LoadAvatarFromLocalAdressbookCommand.class);

    private final Context context;
    /**
     * copyStream closes this once a copy ends, so an instance can write to it only once.
     */
    private OutputStream output;

    public LoadAvatarFromLocalAdressbookCommand(OutputStream outputStream, Context context, ImageParameters imageParameters) {
        super(imageParameters);
        this.context = context;
        this.output = outputStream;
    }

    /**
     * Holds the expiry date; the constructor and the getter both copy the Date, so callers cannot
     * change the stored value.
     */
    public static class Result {
        private final Date date;

        public Result(Date date) {
            this.date = new Date(date.getTime());
        }

        public Date getDate() {
            return new Date(date.getTime());
        }
    }

    /**
     * Adds one calendar day to now in the default time zone; for example, a call at 10:00 on the
     * 5th gives 10:00 on the 6th.
     */
    private Date getExpiryDate() {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DATE, 1);
        return cal.getTime();
    }

    /**
     * Null or empty emails fail at once; any other email is checked as a login by
     * Authenticator.isValidLogin, which is given a fixed non-empty password argument.
     */
    private boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        return Authenticator.isValidLogin(email, "noempty_password");
    }

    /**
     * Reads and writes one byte per call until end of stream. The finally block then closes output
     * and input, printing close failures instead of throwing them, so a read or write error still
     * propagates after both streams are closed.
     */
    private void copyStream(InputStream input) throws IOException {
        try {
            int i;

            while ((i = (input.read())) != -1) {
                output.write(i);
            }
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * An invalid email throws IllegalArgumentException instead of querying the address book;
     * onExecute catches that exception and returns ERROR.
     */
    protected long getContactId() throws ContactNotFoundException, IllegalArgumentException {
        if (isValidEmail(getParams().getEmail())) {
            return SystemAddressBookManager.getContactIdByEmail(context, getParams().getEmail());
        } else {
            throw new IllegalArgumentException("invalid email:" + getParams().getEmail());
        }
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        try {
            if (InstallationChecker.check(context)) {
                final InputStream inputStream = SystemAddressBookManager.openContactPhoto(context, getContactId());
                if (inputStream != null) {
                    copyStream(inputStream);
                    return new CommandStatus.OK<>(new Result(getExpiryDate()));
                }
            }
        } catch (ContactNotFoundException ex) {
            log.d(ex.getMessage());
        } catch (IOException ex) {
            log.d(ex.getMessage());
        } catch (IllegalArgumentException ex) {
            log.d(ex.getMessage());
        }
        return new CommandStatus.ERROR<>();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("IPC");
    }

}
