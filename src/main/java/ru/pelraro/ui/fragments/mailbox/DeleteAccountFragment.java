package ru.pelraro.ui.fragments.mailbox;

import androidx.fragment.app.Fragment;

/**
 * The fragment that deletes the account. Only the Hilt component names it; it declares no injected
 * field of its own.
 */
public class DeleteAccountFragment extends Fragment {
}
