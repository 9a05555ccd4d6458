// Stand-in for the premium/ads helper SDK's premium-screen arguments.
package np

data class ScreenArgs(val screenType: ScreenType, val source: String?)
