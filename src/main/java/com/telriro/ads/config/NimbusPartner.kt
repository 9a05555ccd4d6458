package com.telriro.ads.config

/**
 * Partner configuration for Nimbus.
 *
 * Each variant carries only what that partner needs.
 */
sealed interface NimbusPartner {

    /**
     * ### Mintegral
     *
     * Placement IDs default to empty strings when not given.
     */
    data class Mintegral(
        val appId: String,
        val appKey: String,
        val bannerId: String,
        val mrecId: String,
        val interstitialId: String,
        val rewardedId: String,
        val placementBanner: String = "",
        val placementMrec: String = "",
        val placementInterstitial: String = "",
        val placementRewarded: String = "",
    ) : NimbusPartner

    /** ### Meta Audience Network */
    data class Meta(val appId: String) : NimbusPartner

    /** ### AdMob partner */
    data class AdMob(
        val bannerId: String,
        val mrecId: String,
        val interstitialId: String,
        val rewardedId: String,
    ) : NimbusPartner

    /** ### Liftoff / Vungle */
    data class Liftoff(val appId: String) : NimbusPartner
}
