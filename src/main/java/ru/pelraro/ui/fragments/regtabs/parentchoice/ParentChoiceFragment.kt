/*
 * Shows the parent_choice layout and nothing else. It keeps no state and takes no arguments, so
 * newInstance only calls the constructor.
 */
package ru.pelraro.ui.fragments.regtabs.parentchoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.my.mail.R

/**
 * The step of child registration where another of the user's accounts is chosen as the parent.
 */
class ParentChoiceFragment : Fragment() {

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.parent_choice, container, false)

    companion object {
        // @JvmStatic lets Java call ParentChoiceFragment.newInstance() without going through
        // Companion.
        @JvmStatic
        fun newInstance(): ParentChoiceFragment = ParentChoiceFragment()
    }
}
