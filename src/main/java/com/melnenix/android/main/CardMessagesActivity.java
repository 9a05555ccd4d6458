/*
 * Shows a MessagesFragment for a card, optionally with a member or a card id string. The start
 * methods add the parcelable extras; onCreate reads them, tracks the view, and sets up the toolbar
 * and theme. On first creation it builds the fragment, passing whichever of the three values are
 * non-null as arguments. After recreation it adopts the first fragment the manager restored.
 */
package com.melnenix.android.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.melnenix.android.R;
import com.melnenix.android.cards.model.CardModel;

import e9.MessagesFragment;

import g2.AppLogger;

import oa.AppUtils;
import oa.ThemeUtils;

import q5.BaseActivity;

import p8.MemberItem;

import s9.Tracker;

public class CardMessagesActivity extends BaseActivity {

	/**
	 * Filled from the intent in onCreate before getOrCreateFragment reads them; each may be null.
	 */
	CardModel card;
	MemberItem member;
	String cardId;

	MessagesFragment fragment;

	private void attachFragment() {
		// Any failure is logged, and the activity then shows no messages fragment.
		try {
			getSupportFragmentManager()
					.beginTransaction()
					.r(R.id.root_activity_container, getOrCreateFragment())
					.k();
		} catch (Exception ex) {
			AppLogger.logError(ex);
		}
	}

	public static void startForCard(Context context, CardModel card) {
		Intent activityIntent = new Intent(context, CardMessagesActivity.class);
		activityIntent.putExtra("card", card);
		context.startActivity(activityIntent);
	}

	public static void startForMember(Context context, MemberItem member, CardModel card) {
		Intent activityIntent = new Intent(context, CardMessagesActivity.class);
		activityIntent.putExtra("member", member);
		activityIntent.putExtra("card", card);
		context.startActivity(activityIntent);
	}

	private MessagesFragment getOrCreateFragment() {
		// Built once and cached, so later calls return the same instance even if the fields have
		// changed.
		if (fragment == null) {
			fragment = new MessagesFragment();
			Bundle args = new Bundle();
			if(card != null) {
				args.putParcelable("card", card);
			}
			if(member != null) {
				args.putParcelable("member", member);
			}
			if(cardId != null) {
				args.putString("card_id", cardId);
			}
			fragment.setArguments(args);
		}
		return fragment;
	}

	private void setFragment(MessagesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messages);

		card = getIntent().getParcelableExtra("card");
		member = getIntent().getParcelableExtra("member");
		// Neither start method sets "DataItem", so for those launches cardId is null.
		cardId = getIntent().getStringExtra("DataItem");
		Tracker.trackCardView(card, member);

		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		if (card != null && card.getName() != null) {
			getSupportActionBar().s(card.getName());
		}
		getSupportActionBar().o(true);
		getSupportActionBar().n(true);
		// Theming runs only when the card has a primary color, but the color applied comes from
		// AppUtils.primaryColor(this).
		if (card != null && card.getPrimaryColor() != null)
			try {
				ThemeUtils.apply(this, null, AppUtils.primaryColor(this));
			} catch (Exception ex) {
				AppLogger.logError(ex);
			}
		getSupportActionBar().q(ThemeUtils.getThemeColor(this));

		// Let the window draw the system bar backgrounds, only on Android 5.0+
		if (AppUtils.sdkInt() >= 21)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		if (savedInstanceState == null) {
			attachFragment();
		} else {
			// Relies on the restored fragment list being non-empty with the MessagesFragment
			// first.
			setFragment((MessagesFragment) getSupportFragmentManager().getFragments().get(0));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Home acts as back, and the item is still passed on to the superclass.
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
}
