/*
 * Click handler on the profile screen that opens the edit sheet for the password; which field to
 * edit reaches the sheet only through its arguments.
 */
package listeners;

import android.os.Bundle;
import android.view.View;

import app.dialog.EditFieldSheet;

import com.melnenix.android.profile.ProfileActivity;

/**
 * Opens EditFieldSheet on the Password field; the field goes in "DataItem" as its FieldKind ordinal.
 */
public final class PasswordClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int kind;

    public PasswordClickListener(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        EditFieldSheet sheet = new EditFieldSheet();
        Bundle args = new Bundle();
        // Since an ordinal follows FieldKind's declaration order, reordering that enum would make
        // this open a different field.
        args.putInt("DataItem", EditFieldSheet.FieldKind.Password.ordinal());
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), sheet.getTag());
    }
}
