// Stand-in for the premium/ads helper SDK's fullscreen ad kinds.
package ads

enum class AdType {
    INTERSTITIAL,
    REWARDED
}
