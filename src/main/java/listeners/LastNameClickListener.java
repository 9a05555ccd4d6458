/*
 * Click handler on the profile screen that opens the edit sheet for the last name; the sheet
 * learns its field only from the arguments bundle.
 */
package listeners;

import android.os.Bundle;
import android.view.View;

import app.dialog.EditFieldSheet;

import com.melnenix.android.profile.ProfileActivity;

/**
 * Opens EditFieldSheet on the LastName field; the field goes in "DataItem" as its FieldKind ordinal.
 */
public final class LastNameClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int kind;

    public LastNameClickListener(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        EditFieldSheet sheet = new EditFieldSheet();
        Bundle args = new Bundle();
        // An ordinal depends on FieldKind's declaration order, so moving enum constants changes
        // which field this opens.
        args.putInt("DataItem", EditFieldSheet.FieldKind.LastName.ordinal());
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), sheet.getTag());
    }
}
