package ru.pelraro.miniapp.view;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen of one mini app. Only the Hilt component names it; it declares no injected field of
 * its own.
 */
public class MiniappActivity extends AppCompatActivity {
}
