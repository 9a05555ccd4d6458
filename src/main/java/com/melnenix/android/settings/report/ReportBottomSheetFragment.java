/*
 * Shows a bottom sheet form for sending a report with a chosen subject and a message. open
 * attaches it to an activity with the initial subject index in the arguments. onCreateView
 * inflates the form, builds the binding and fills the subject spinner, and onViewCreated wires the
 * buttons. Send passes the spinner position and text to ReportSubmitter and at once shows an alert
 * whose close button finishes the host activity, while cancel only dismisses the sheet.
 */
package com.melnenix.android.settings.report;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;

import app.ui.binding.ContactFormBinding;
import com.melnenix.android.R;
import com.melnenix.android.alert.Alert;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import providers.ViewModelLocator;
import views.ViewLookup;

import java.util.ArrayList;

public class ReportBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Initial spinner position, read from the DataItem argument or 0 when the fragment has no
     * arguments.
     */
    int mDefaultSubjectIndex;
    /**
     * Set in onCreateView; onViewCreated and getPostReviewMessage rely on it being non-null.
     */
    ContactFormBinding mBinding;

    /**
     * Static entry point for ReportClickListener with kind 0, used by the completion alert's close
     * button.
     */
    public static void onAlertCloseClick(final ReportBottomSheetFragment reportBottomSheetFragment, View view) {
        reportBottomSheetFragment.finishHostActivity(view);
    }

    public static void onDismissClick(final ReportBottomSheetFragment reportBottomSheetFragment, View view) {
        reportBottomSheetFragment.dismissSheet(view);
    }

    /**
     * Positions 0 to 3 get the long message and 4 and 5 the short one; with the list built in
     * onCreateView, choosing the feature request subject at position 4 gives the short text.
     */
    private String getPostReviewMessage() {
        if (mBinding.subjectSpinner.getSelectedItemPosition() < 4) {
            return this.getString(R.string.report_completed_alert_message_long);
        }
        return this.getString(R.string.report_completed_alert_message_short);
    }

    private void dismissSheet(View v) {
        this.dismiss();
    }

    private void finishHostActivity(View v) {
        this.requireActivity().finish();
    }

    /**
     * The context must be an AppCompatActivity, otherwise the cast throws ClassCastException
     * before the sheet is shown.
     */
    public static void open(final Context context, final int dataItem) {

        final ReportBottomSheetFragment bottomSheetDialogFragment = new ReportBottomSheetFragment();
        final Bundle b = new Bundle();
        b.putInt("DataItem", dataItem);
        bottomSheetDialogFragment.setArguments(b);
        AppCompatActivity activity = (AppCompatActivity) context;
        bottomSheetDialogFragment.show(activity.getSupportFragmentManager(), ReportBottomSheetFragment.class.getSimpleName());
    }

    /**
     * The alert cannot be cancelled, so its close button, which finishes the whole host activity,
     * is the way out.
     */
    private void showCompleteAlert() {
        new Alert.AlertBuilder(this.getActivity())
                .setAlertStyle(Alert.AlertStyle.AlertStyleMessageButton)
                .setMessage(this.getPostReviewMessage())
                .setMessageTextViewGravity(Gravity.CENTER)
                .setCancelable(false)
                .setOnPositiveOnClickListener(new ReportClickListener(this, 0))
                .setPositveButtonText(this.getResources().getString(R.string.close))
                .build()
                .show();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.contact_form, container, false);
        int id = R.id.cancel_button;

        // Each lookup runs only if the one before succeeded, and id always holds the last ID
        // tried, so the error below names the first missing view.
        View child = ViewLookup.findChildViewById(id, rootView);
        if (child != null) {
            final AppCompatButton cancelButton = (AppCompatButton) child;
            id = R.id.messageEditText;
            child = ViewLookup.findChildViewById(id, rootView);
            if (child != null) {
                final EditText messageEdittext = (EditText) child;
                id = R.id.send_button;
                child = ViewLookup.findChildViewById(id, rootView);
                if (child != null) {
                    final AppCompatButton sendButton = (AppCompatButton) child;
                    id = R.id.subjectSpinner;
                    child = ViewLookup.findChildViewById(id, rootView);
                    if (child != null) {
                        final AppCompatSpinner subjectSpinner = (AppCompatSpinner) child;
                        this.mBinding = new ContactFormBinding((LinearLayout) rootView, cancelButton, messageEdittext, sendButton, subjectSpinner);
                        this.mDefaultSubjectIndex = 0;
                        if (this.getArguments() != null) {
                            this.mDefaultSubjectIndex = this.getArguments().getInt("DataItem");
                        }

                        // The order of this list fixes the position numbers sent as the report
                        // subject and compared against 4 in getPostReviewMessage.
                        final ArrayList<String> subjects = new ArrayList<>();
                        subjects.add(this.getString(R.string.contact_subject_acceptance));
                        subjects.add(this.getString(R.string.contact_subject_abusive_content));
                        subjects.add(this.getString(R.string.contact_subject_misleading_content));
                        subjects.add(this.getString(R.string.contact_subject_copyright_infringement));
                        subjects.add(this.getString(R.string.account_settings_feature_request));
                        subjects.add(this.getString(R.string.contact_subject_other));
                        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.requireContext(), R.layout.spinner_dropdown_item, subjects);
                        this.mBinding.subjectSpinner.setAdapter(adapter);
                        this.mBinding.subjectSpinner.setSelection(this.mDefaultSubjectIndex);
                        return this.mBinding.root;
                    }
                }
            }
        }

        // Reached only when a lookup returned null.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        final ReportSubmitter reportSubmitter = ViewModelLocator.get(this, ReportSubmitter.class);
        // The alert is shown right after send is called, without waiting for the request to finish
        // or fail.
        this.mBinding.sendButton.setOnClickListener((View.OnClickListener) (View it) -> {
            reportSubmitter.send(
                    this.mBinding.subjectSpinner.getSelectedItemPosition(),
                    this.mBinding.messageEditText.getText().toString()
            );

            showCompleteAlert();
        });
        // Cancel goes through the static bridge and dismisses only the sheet, leaving the activity
        // open.
        this.mBinding.cancelButton.setOnClickListener(v -> onDismissClick(this, v));
    }
}
