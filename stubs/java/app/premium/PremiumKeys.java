// Stand-in for the premium/ads helper SDK's configuration keys, each with the value it has when nothing is configured.
package app.premium;

import sp.e_2;

public final class PremiumKeys {
    public static final e_2<Boolean> PH_SHOW_TRIAL_ON_CTA = new e_2<>(false);
    public static final e_2<String> MAIN_OFFER = new e_2<>("");
    public static final e_2<String> SPECIAL_MAIN_OFFER = new e_2<>("");
    public static final e_2<String> SPECIAL_SECOND_OFFER = new e_2<>("");
    public static final e_2<String> PH_ONBOARDING_LAYOUT_VARIANT = new e_2<>("");
    public static final e_2<Boolean> CONSENT_REQUEST_ENABLED = new e_2<>(true);
}
