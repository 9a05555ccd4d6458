/*
 * Shows a bottom sheet for editing one account field, chosen by FieldKind. onCreateView inflates
 * the layout and gathers the required child views into an EditFieldBinding. It then reads the kind
 * from the arguments and uses it to set the title, hints, input types and whether a second field
 * appears. The view model's loading value drives a loader dialog that is created on first use and
 * then reused, and the main field takes focus 250 ms after the view is built. binding and kind
 * must be set before the per-kind setup, as the order inside onCreateView ensures.
 */
package app.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.EditFieldBinding
import dialog.AlertDialogHelper
import views.ViewLookup
import com.melnenix.android.R
import com.melnenix.android.cards.ui.AuthClickListener
import com.melnenix.android.loader.LoadingDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText

class EditFieldSheet : BottomSheetDialogFragment() {
    /**
     * Cached loader; stays null until loader is first read.
     */
    var loaderField: LoadingDialog? = null

    /**
     * Creates the loader through AlertDialogHelper on the first read and stores it, so every later
     * show or dismiss acts on the same dialog; requireContext throws if the fragment is not
     * attached.
     */
    val loader: LoadingDialog
        get() = loaderField ?: AlertDialogHelper.createLoader(requireContext()).also { loaderField = it }

    lateinit var binding: EditFieldBinding
    lateinit var viewModel: EditFieldViewModel

    /**
     * Used as is when no arguments were set, so a sheet without arguments edits the first name.
     */
    @JvmField
    var kind = FieldKind.FirstName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applied in onCreate so the style is in place before the dialog is built.
        setStyle(
                STYLE_NORMAL,
                R.style.BottomSheetContentAboveKeyboardStyle
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, since the fragment attaches the returned
        // root itself.
        val view = inflater.inflate(R.layout.common_bottom_sheet, container, false)

        // Every child view is required; the first missing one is reported by its resource name.
        val cancelButton = ViewLookup.findChildViewById(R.id.cancel_button, view) as AppCompatButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cancel_button))
        val closeButton = ViewLookup.findChildViewById(R.id.close_button, view) as AppCompatImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.close_button))
        val divider = ViewLookup.findChildViewById(R.id.divider, view) as View?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.divider))
        val editText = ViewLookup.findChildViewById(R.id.edit_text, view) as TextInputEditText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.edit_text))
        val editText1 = ViewLookup.findChildViewById(R.id.edit_text_1, view) as TextInputEditText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.edit_text_1))
        val saveButton = ViewLookup.findChildViewById(R.id.save_button, view) as AppCompatButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.save_button))
        val titleTextView = ViewLookup.findChildViewById(R.id.title_text_view, view) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_text_view))

        // The root is cast to ConstraintLayout, so a layout with another root type throws here.
        binding = EditFieldBinding(
            view as ConstraintLayout,
            cancelButton,
            closeButton,
            divider,
            editText,
            editText1,
            saveButton,
            titleTextView
        )

        if (arguments != null) {
            // The DataItem argument is a FieldKind ordinal: 3 gives Password and 4 gives
            // PhoneNumber, a missing key reads as 0 (FirstName), and a value outside 0 to 4
            // throws.
            kind = FieldKind.values()[requireArguments().getInt("DataItem")]
        }

        // Scoped to this fragment, so the instance outlives configuration changes of the fragment.
        viewModel = ViewModelProvider(this).get(EditFieldViewModel::class.java)

        binding.saveButton.setOnClickListener(AuthClickListener(this, 1))

        // Every branch hides the cancel button; only PhoneNumber and Password make the second
        // field visible, so the other kinds keep its visibility from the layout.
        when (kind) {
            FieldKind.FirstName -> {
                binding.titleTextView.text = getString(R.string.common_bottom_sheet_first_name_title)
                binding.editText.hint = getString(R.string.common_bottom_sheet_first_name_hint)
                binding.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                binding.cancelButton.visibility = View.GONE
            }

            FieldKind.LastName -> {
                binding.titleTextView.text = getString(R.string.common_bottom_sheet_last_name_title)
                binding.editText.hint = getString(R.string.common_bottom_sheet_last_name_hint)
                binding.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                binding.cancelButton.visibility = View.GONE
            }

            FieldKind.Email -> {
                binding.titleTextView.text = getString(R.string.common_bottom_sheet_email_title)
                binding.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                binding.editText.hint = getString(R.string.common_bottom_sheet_email_hint)
                binding.cancelButton.visibility = View.GONE
            }

            // The first field takes a name with capitalised sentences and the second takes the
            // phone number; the save button gets its own label.
            FieldKind.PhoneNumber -> {
                binding.titleTextView.text = getString(R.string.common_bottom_sheet_add_phone_number_title)
                binding.editText1.visibility = View.VISIBLE
                binding.editText.hint = getString(R.string.common_bottom_sheet_add_phone_number_name_hint)
                binding.editText1.hint = getString(R.string.common_bottom_sheet_add_phone_number_hint)
                binding.saveButton.text = getString(R.string.common_bottom_sheet_add_phone_number_save_button)
                binding.cancelButton.visibility = View.GONE

                binding.editText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                binding.editText1.inputType =
                    InputType.TYPE_CLASS_PHONE
            }

            // Both fields mask their text, the second being the retyped password.
            FieldKind.Password -> {
                binding.titleTextView.text = getString(R.string.common_bottom_sheet_password_title)
                binding.editText1.visibility = View.VISIBLE
                binding.editText.hint = getString(R.string.common_bottom_sheet_password_hint)
                binding.editText1.hint = getString(R.string.common_bottom_sheet_retype_password_hint)
                binding.editText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.editText1.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.cancelButton.visibility = View.GONE
            }
        }

        // True shows the loader and false dismisses it; ActionFunction with kind 0 sets loading to
        // false on this view model type.
        viewModel.loading.observe(this) { loading ->
            if (loading) loader.show() else loader.dismiss()
        }

        viewModel.isValid.observe(this) { isValid ->
        }
        binding.closeButton.setOnClickListener { dismiss() }

        // Focus is requested after a 250 ms delay on the main thread rather than while the view is
        // still being built in onCreateView.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.editText.isFocusableInTouchMode = true
            binding.editText.requestFocus()
        }, 250)

        viewModel.selectedIndex.observe(this) {
        }

        return binding.root
    }


    /**
     * Order matters: the ordinal is what the DataItem argument stores, so reordering entries
     * changes which field an existing argument selects.
     */
    enum class FieldKind {
        FirstName,
        LastName,
        Email,
        Password,
        PhoneNumber
    }

}
