package ru.pelraro.ui.fragments.tutorial.permissions;

import androidx.fragment.app.Fragment;

/**
 * The tutorial fragment that asks for the permission to show notifications. Only the Hilt component
 * names it; it declares no injected field of its own.
 */
public class NotificationPermissionFragment extends Fragment {
}
