/*
 * Builds the home screen's profile header with an avatar, a name, a card count and a remove-ads
 * button. onCreateView binds the views, attaches AvatarObserver, NameObserver and
 * CardCountObserver to view models looked up against the activity, and then starts their loads.
 * Those observers write back into binding and avatarBitmap, and NameObserver calls bindProfile,
 * which draws initials only while no picture has arrived. Taps on the picture, the initials or the
 * container open the profile screen. onResume reloads the profile and re-checks whether the
 * remove-ads button is shown.
 */
package home;

import app.activity.BaseActivity;
import app.cards.home.CardsViewModel;
import providers.ViewModelLocator;
import app.text.TextChecks;
import app.ui.avatar.TextAvatarDrawable;
import app.ui.binding.MainHeaderBinding;
import app.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.melnenix.android.R;
import com.melnenix.android.common.views.image.CircleImageView;
import com.melnenix.android.common.views.image.RoundedImageView;
import com.melnenix.android.profile.ProfileActivity;

import locator.ServiceLocator;
import views.ViewLookup;
import api.ApiResult;
import account.AccountService;
import profile.ProfileViewModel;
import session.SessionManager;

public class HeaderFragment extends Fragment implements View.OnClickListener {
    /**
     * Set by AvatarObserver when a picture arrives. While it is non-null, bindProfile leaves the
     * icon alone.
     */
    public Bitmap avatarBitmap;
    public MainHeaderBinding binding;
    public ProfileViewModel viewModel;

    public HeaderFragment() {
        AccountService accountService = (AccountService) ServiceLocator.get(AccountService.class);
        SessionManager sessionManager = (SessionManager) ServiceLocator.get(SessionManager.class);
    }

    public final void bindProfile(ApiResult profileData) {
        // Observers can deliver after the fragment has left its activity. The colour lookup below
        // needs the activity.
        if (getActivity() == null) {
            return;
        }
        // Initials are drawn only when no picture has arrived and at least one name is non-empty.
        // When only one name is present, getUserName returns an empty string, so the oval is drawn
        // with no text.
        if (this.avatarBitmap == null && profileData != null && (!TextChecks.isNullOrEmpty(profileData.firstName) || !TextChecks.isNullOrEmpty(profileData.lastName))) {
            this.binding.icon.setVisibility(View.VISIBLE);
            this.binding.background.setVisibility(View.INVISIBLE);
            // The icon is shown and the picture hidden, so the initials replace the picture view.
            TextAvatarDrawable.Options options = new TextAvatarDrawable.Options();
            options.text = "";
            options.color = -7829368;
            options.shape = new RectShape();
            options.typeface = Typeface.create("sans-serif-light", 0);
            options.textSize = -1;
            String username = getUserName(profileData.firstName, profileData.lastName);
            int backgroundColor = AppUtils.getColorSafe(getActivity(), R.color.tip_icon_bg_color);
            // Overrides the rect shape and colour set above, while the typeface and text size are
            // kept.
            options.shape = new OvalShape();
            options.color = backgroundColor;
            options.text = username;
            TextAvatarDrawable avatarDrawable = new TextAvatarDrawable(options);
            this.binding.icon.setImageDrawable(avatarDrawable);
        }
    }

    // Initials of both names, or empty when either name is missing.
    private String getUserName(String firstName, String lastName) {
        // null and empty names are treated alike.
        if (firstName == null || firstName.length() == 0) {
            firstName = "";
        }
        if (lastName == null || lastName.length() == 0) {
            lastName = "";
        }
        // Takes the first character of each AppUtils.capitalize result and joins them with one
        // space, so two letters come back as "X Y".
        if (firstName.length() > 0 && lastName.length() > 0) {
            String title1 = AppUtils.capitalize(firstName);
            String title2 = AppUtils.capitalize(lastName);
            return title1.charAt(0) + " " + title2.charAt(0);
        }
        return "";
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v2) {
        // One handler serves the picture, the initials icon and the container.
        Context activity = getActivity();
        activity.startActivity(new Intent(activity, ProfileActivity.class));
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_header, container, false);
        // i follows the id being looked up, so the exception names the first missing child.
        int i = R.id.background;
        CircleImageView background = (CircleImageView) ViewLookup.findChildViewById(R.id.background, view);
        if (background != null) {
            i = R.id.btn_remove_ads;
            Button removeButton = (Button) ViewLookup.findChildViewById(R.id.btn_remove_ads, view);
            if (removeButton != null) {
                i = R.id.icon;
                RoundedImageView icon = (RoundedImageView) ViewLookup.findChildViewById(R.id.icon, view);
                if (icon != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = R.id.subtitle_text_view;
                    AppCompatTextView subtitleTextView = (AppCompatTextView) ViewLookup.findChildViewById(R.id.subtitle_text_view, view);
                    if (subtitleTextView != null) {
                        i = R.id.title_text_view;
                        AppCompatTextView titleTextView = (AppCompatTextView) ViewLookup.findChildViewById(R.id.title_text_view, view);
                        if (titleTextView != null) {
                            // The root layout is passed twice, as the root and as the container,
                            // so the container click listener set below lands on the whole header.
                            this.binding = new MainHeaderBinding(constraintLayout, background, removeButton, icon, constraintLayout, subtitleTextView, titleTextView);
                            this.viewModel = (ProfileViewModel) ViewModelLocator.get(requireActivity(), ProfileViewModel.class);
                            // The avatar, name and cards are observed against the view's
                            // lifecycle.
                            this.viewModel.avatarData.observe(getViewLifecycleOwner(), new AvatarObserver(this));
                            this.viewModel.nameData.observe(getViewLifecycleOwner(), new NameObserver(this));
                            this.viewModel.loadAvatar();
                            this.viewModel.loadProfile();
                            BaseActivity activity = (BaseActivity) getActivity();
                            this.binding.background.setOnClickListener(this);
                            this.binding.icon.setOnClickListener(this);
                            this.binding.btnRemoveAds.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 1));
                            // CardsViewModel is looked up against the activity, like the profile
                            // model. Its list drives the subtitle count through CardCountObserver.
                            CardsViewModel viewModel = (CardsViewModel) ViewModelLocator.get(requireActivity(), CardsViewModel.class);
                            viewModel.cardsLiveData.observe(getViewLifecycleOwner(), new CardCountObserver(this));
                            viewModel.loadCards();
                            // An exception here is swallowed, so the view is still returned.
                            try {
                                this.binding.container.setOnClickListener(this);
                            } catch (Exception unused) {
                            }
                            return this.binding.root;
                        }
                    }
                }
            }
        }
        // Reached only when a required child of the header layout is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        if (this.viewModel != null) {
            // Reloaded on each resume so the name reflects changes made while the fragment wasn't
            // visible.
            this.viewModel.loadProfile();
        }
        // Hides the remove-ads button when this external check returns true and shows it
        // otherwise, re-evaluated on every resume.
        if (com.telriro.premiumhelper.b_2.a_2.a().e.h()) {
            this.binding.btnRemoveAds.setVisibility(View.GONE);
        } else {
            this.binding.btnRemoveAds.setVisibility(View.VISIBLE);
        }
    }
}
