/*
 * Screen for entering a new card's name, with a live counter of characters left out of 25.
 * Submitting through the keyboard's done action or the floating button checks the text, shakes the
 * form if it is empty or a single space, and otherwise starts CreateCardIconActivity with the name
 * in the "DataItem" extra. That activity prefills its own name box from this extra and runs an
 * icon search at once. A "DataItem" extra given to this screen prefills the box in the same way.
 */
package com.melnenix.android.activities.create;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseActivity;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.utils.ViewUtils;

public class CreateCardNameActivity extends BaseActivity {

    TextView limitTextView;
    EditText nameEditText;

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_card_name);
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.card_name));
            a(toolbar);
            //noinspection ConstantConditions
            b().c(true);
            b().b(true);
            b().a(true);
            //noinspection ConstantConditions
            b().b(ViewUtils.getHomeIndicator(this));
            int statusColor = DeviceUtils.getStatusBarColor(this);
            ViewUtils.setStatusBarColor(this, null, statusColor);
        }catch (Exception ignored){

        }

        limitTextView = (TextView) findViewById(R.id.cardNameLimitTextView);

        nameEditText = (EditText) findViewById(R.id.cardNameEditText);
        // Focus goes to the name box at once so typing can start without tapping it.
        nameEditText.requestFocus();

        nameEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, a 10-character name leaves 15 shown in the counter.
                int limit = 25;
                int remaing = limit - nameEditText.getText().length();
                limitTextView.setText(String.valueOf(remaing));
            }
        });

        nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                if (actionId == 6) { // IME "done" action
                    submitName();
                }

                // true is returned for every editor action, not only done, so the keyboard's
                // default handling never runs for this box.
                return true;
            }
        });

        String data = getIntent().getStringExtra("DataItem");
        if (data != null){
            nameEditText.setText("");
            // Clearing and then appending, rather than setting the text, leaves the cursor after
            // the prefilled name.
            nameEditText.append(data);
        }

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        ViewUtils.styleFloatingButton(fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitName();
            }
        });

        // In right-to-left layouts the name is right-aligned, the counter moves to the left
        // (hidden below API 17, where removeRule does not exist), and the button uses the mirrored
        // arrow.
        if (DeviceUtils.isRtl()){
            nameEditText.setGravity(Gravity.RIGHT);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) limitTextView.getLayoutParams();
            if (DeviceUtils.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN_MR1){
                limitTextView.setVisibility(View.GONE);
            }else {
                params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            limitTextView.setLayoutParams(params);

            fab.setImageResource(R.drawable.next_arrow_rtl);
        }
    }

    private void submitName(){
        // Only an empty box or text that is exactly one space is rejected; the shake animation
        // plays on the container as feedback, and failures to load or run it are ignored.
        if (nameEditText.getText().length() == 0 || nameEditText.getText().toString().equals(" ")){
            try {
                Animation editTextFromRightToLeft = AnimationUtils.loadAnimation(CreateCardNameActivity.this, R.anim.edit_text_shake);
                LinearLayout container = (LinearLayout) findViewById(R.id.container);
                container.startAnimation(editTextFromRightToLeft);
            }catch (Exception e){

            }
            return;
        }

        DeviceUtils.hideKeyboard(this);

        Intent createLogo = new Intent(CreateCardNameActivity.this,CreateCardIconActivity.class);
        // After the check above the text is always non-empty, so the name extra is always set
        // here.
        if (nameEditText.getText() != null && nameEditText.getText().toString().length() > 0){
            createLogo.putExtra("DataItem", nameEditText.getText().toString());
        }
        startActivity(createLogo);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled; the call to the superclass still runs afterwards for
        // every item.
        switch(item.getItemId()){
            case android.R.id.home:
                onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }
}
