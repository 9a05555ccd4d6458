// Stand-in for the premium/ads helper SDK's kind of premium screen.
package np

enum class ScreenType {
    RELAUNCH,
    START_LIKE_PRO
}
