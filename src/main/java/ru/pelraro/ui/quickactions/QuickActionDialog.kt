/*
 * Shows a bottom dialog where the user picks one quick action, read, delete or archive, and saves
 * it. The saved choice is read once through QuickActionOptionProvider and preselected. Radio
 * changes update selectedOption, the bold label and the preview image. Save writes the choice only
 * when it differs from the saved one, closes the dialog and shows a snackbar whose action opens
 * the quick actions settings. The view fields are looked up lazily, so they must only be touched
 * after the view exists. The initial selection is applied before the radio listener is attached.
 */
package ru.pelraro.ui.quickactions

import android.graphics.Outline
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.my.mail.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.fragments.settings.navigation.SettingsNavigator
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@AndroidEntryPoint
@LogConfig(logLevel = Level.D, logTag = "QuickActions")
class QuickActionDialog : Hilt_QuickActionDialog() {
    /**
     * Each view is looked up once, on first access after onCreateView, and then cached for the
     * life of the fragment instance.
     */
    private val image by lazyView {
        requireView().findViewById<ImageView>(R.id.image)
    }

    private val buttonSave by lazyView {
        requireView().findViewById<Button>(R.id.button_save)
    }

    private val buttonClose by lazyView {
        requireView().findViewById<ImageButton>(R.id.button_close)
    }

    private val optionsGroup by lazyView {
        requireView().findViewById<RadioGroup>(R.id.options)
    }

    private val optionRead by lazyView {
        requireView().findViewById<RadioButton>(R.id.option_read)
    }

    private val optionDelete by lazyView {
        requireView().findViewById<RadioButton>(R.id.option_delete)
    }

    private val optionArchive by lazyView {
        requireView().findViewById<RadioButton>(R.id.option_archive)
    }

    private val optionProvider by lazyView { QuickActionOptionProvider(requireContext()) }

    /**
     * Starts as READ, so a saved NONE leaves READ preselected.
     */
    private var selectedOption = QuickActionOption.READ
    /**
     * Set only when Save actually stores a new option; onDismiss uses it to skip the closed event.
     */
    private var optionChanged = false

    /**
     * Read from storage on first access and kept, so later saves in this dialog do not change it.
     */
    private val currentOption by lazyView { optionProvider.getSavedOption() }

    override val layoutId: Int get() = R.layout.quick_action_dialog_layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MailAppDependencies.analytics(requireContext()).onQuickActionOptionsDialogOpened()
        // The archive radio button is made visible only when the configuration supports an archive
        // folder; otherwise its visibility is whatever the layout sets.
        val isArchiveFolderSupported = ConfigurationRepository.from(context).getConfiguration().isArchiveFolderSupported()
        if (isArchiveFolderSupported) {
            optionArchive.visibility = View.VISIBLE
        }
        applyRoundedOutline(image)
        // Runs before the checked-change listener is set, so checking the initial radio button
        // does not go through onOptionChecked.
        selectInitialOption()
        buttonClose.setOnClickListener(::onCloseClick)
        buttonSave.setOnClickListener(::onSaveClick)
        optionsGroup.setOnCheckedChangeListener(::onOptionChecked)
    }

    override fun getPeekHeight(): Int = 100

    private fun onApplyClick() {
        // Example: saved DELETE and user picks DELETE, so nothing is stored, no selection event is
        // sent and optionChanged stays false.
        if (currentOption != selectedOption) {
            optionProvider.saveOption(selectedOption)
            optionChanged = true
            MailAppDependencies.analytics(requireContext()).onQuickActionOptionSelected(selectedOption.name)
        }
        dismissDialog()
        // Once the dialog is dismissed, a detached fragment has no activity and the snackbar is
        // skipped.
        val activity = activity ?: return
        val params = SnackbarParams()
            .setMessage(getString(R.string.quick_action_dialog_message))
            .setAction(getString(R.string.quick_action_dialog_undo_label)) {
                openSettings(activity, it)
            }
            .setDuration(2750)
        (activity as SnackbarUpdater).showSnackbar(params)
    }

    /**
     * Exactly one of the three labels ends up bold, the one for the button passed in; the other
     * two are set back to normal.
     */
    private fun updateTypefaces(button: RadioButton) {
        optionRead.setTypeface(null, if (optionRead == button) Typeface.BOLD else Typeface.NORMAL)
        optionDelete.setTypeface(null, if (optionDelete == button) Typeface.BOLD else Typeface.NORMAL)
        optionArchive.setTypeface(null, if (optionArchive == button) Typeface.BOLD else Typeface.NORMAL)
    }

    /**
     * Example: saved DELETE replaces the default READ, so the delete image is shown and
     * option_delete is checked and bolded. Saved NONE keeps READ. Any value other than READ or
     * DELETE falls into the archive branch.
     */
    private fun selectInitialOption() {
        if (currentOption != QuickActionOption.NONE && currentOption != selectedOption) {
            selectedOption = currentOption
        }
        updateImage(selectedOption)
        when (selectedOption) {
            QuickActionOption.READ -> {
                selectedOption = QuickActionOption.READ
                optionRead.isChecked = true
                updateTypefaces(optionRead)
            }
            QuickActionOption.DELETE -> {
                selectedOption = QuickActionOption.DELETE
                optionDelete.isChecked = true
                updateTypefaces(optionDelete)
            }
            else -> {
                selectedOption = QuickActionOption.ARCHIVE
                optionArchive.isChecked = true
                updateTypefaces(optionArchive)
            }
        }
    }

    private fun applyRoundedOutline(view: View) {
        view.clipToOutline = true
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Example: with a 16 px radius and a 300 by 200 view, the rect spans 0 to 216
                // vertically, so only the two top corners fall inside the view.
                val cornerRadius = requireContext().resources.getDimension(R.dimen.bottom_sheet_corner_radius)
                // The outline reaches below the view, so only the top corners show as rounded
                outline.setRoundRect(Rect(0, 0, view.measuredWidth, view.measuredHeight + cornerRadius.toInt()), cornerRadius)
            }
        }
    }

    /**
     * READ and DELETE have their own images; every other option, NONE included, shows the archive
     * image.
     */
    private fun updateImage(option: QuickActionOption) {
        val drawable = when(option) {
            QuickActionOption.READ -> ResourcesCompat.getDrawable(resources, R.drawable.quick_action_image_read, null)
            QuickActionOption.DELETE -> ResourcesCompat.getDrawable(resources, R.drawable.quick_action_image_delete, null)
            else -> ResourcesCompat.getDrawable(resources, R.drawable.quick_action_image_archive, null)
        }
        image.setImageDrawable(drawable)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Closing without a stored change, by the close button or by saving the same option, sends
        // the closed event; a stored change does not.
        if (!optionChanged) {
            MailAppDependencies.analytics(requireContext()).onQuickActionOptionsDialogClosed()
        }
    }

    private fun onCloseClick(view: View) {
        dismissDialog()
    }

    private fun onSaveClick(view: View) {
        onApplyClick()
    }

    /**
     * An unknown id only logs an error with the saved option's name and keeps selectedOption, but
     * the image is still refreshed.
     */
    private fun onOptionChecked(radioGroup: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.option_archive -> {
                selectedOption = QuickActionOption.ARCHIVE
                updateTypefaces(optionArchive)
            }
            R.id.option_delete -> {
                selectedOption = QuickActionOption.DELETE
                updateTypefaces(optionDelete)
            }
            R.id.option_read -> {
                selectedOption = QuickActionOption.READ
                updateTypefaces(optionRead)
            }
            else -> LOG.e("Unexpected option. Current option " + currentOption.name)
        }
        updateImage(selectedOption)
    }

    /**
     * Uses LazyThreadSafetyMode.NONE, so initialization is not synchronized and every property
     * built with it must be read from one thread.
     */
    private fun <T> lazyView(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

    companion object {
        private val LOG = Log.getLog(QuickActionDialog::class.java)

        private const val ARG_FOR_PROMO = "QuickActionDialog.arg_for_promo"

        // Stores forPromo in a one-entry argument bundle under ARG_FOR_PROMO, so it survives
        // fragment recreation.
        @JvmStatic
        fun newInstance(forPromo: Boolean): QuickActionDialog {
            val fragment = QuickActionDialog()
            val args = Bundle(1)
            args.putBoolean(ARG_FOR_PROMO, forPromo)
            fragment.arguments = args
            return fragment
        }

        // Called from the snackbar action, and opens the quick actions settings screen for the
        // given activity.
        private fun openSettings(activity: FragmentActivity, view: View) {
            SettingsNavigator.openQuickActionsSettings(activity)
        }
    }
}
