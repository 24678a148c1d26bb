/*
 * Parses a header-style address list with Android's Rfc822Tokenizer into view models on the
 * "CACHE_IO" executor. The result is never null: an empty or null text gives an empty list.
 */
package ru.pelraro.data.cmd;

import android.text.TextUtils;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.ui.fragments.view.AddressViewModel;

/**
 * Reads a list of mail addresses ("Name &lt;address&gt;, ...", as in a message's header) into one
 * view model for each address, in order; tokens without an address are left out.
 */
public class LoadAddressViewModelsCmd extends Command<LoadAddressViewModelsCmd.Params, List<AddressViewModel>> {

    public LoadAddressViewModelsCmd(Params params) {
        super(params);
    }

    @Override
    protected List<AddressViewModel> onExecute(ExecutorSelector selector) {
        final List<AddressViewModel> addresses = new ArrayList<>();
        final String text = getParams().addresses;
        // TextUtils.isEmpty covers both null and "", so tokenize is never given null.
        if (TextUtils.isEmpty(text)) {
            return addresses;
        }
        for (Rfc822Token token : Rfc822Tokenizer.tokenize(text)) {
            if (!TextUtils.isEmpty(token.getAddress())) {
                // For "Ann <addr1>, addr2" this gives ("Ann", addr1) then (null, addr2): an empty
                // name is stored as null, and a token with an empty address is skipped.
                addresses.add(new AddressViewModel(TextUtils.isEmpty(token.getName()) ? null : token.getName(), token.getAddress()));
            }
        }
        return addresses;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // The parse touches no database or network, so it runs on the executor named "CACHE_IO".
        return selector.getExecutor("CACHE_IO");
    }

    public static class Params {
        private final String addresses;

        public Params(String addresses) {
            this.addresses = addresses;
        }
    }
}
