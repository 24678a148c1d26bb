package ru.pelraro.ui.fragments.mailbox.newmail;

import ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment;

/**
 * The editor fragment of a mail to oneself opened from a shortcut. Only the Hilt component names
 * it; it declares no injected field of its own.
 */
public class FromShortcutToMyselfMailFragment extends AbstractWebViewHandlerFragment {
}
