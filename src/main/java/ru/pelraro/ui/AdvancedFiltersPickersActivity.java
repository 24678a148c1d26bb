package ru.pelraro.ui;



/**
 * The screen of the advanced search filters. Only the Hilt component names it; it declares no
 * injected field of its own.
 */
public class AdvancedFiltersPickersActivity extends BaseMailActivity {
}
