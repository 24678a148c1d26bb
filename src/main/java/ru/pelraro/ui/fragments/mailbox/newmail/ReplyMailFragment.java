package ru.pelraro.ui.fragments.mailbox.newmail;

import androidx.fragment.app.Fragment;

/**
 * The editor fragment of a reply. Only the Hilt component names it; it declares no injected field
 * of its own.
 */
public class ReplyMailFragment extends Fragment {
}
