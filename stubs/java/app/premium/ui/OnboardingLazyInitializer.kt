// Stand-in for the premium/ads helper SDK's onboarding check: there is no onboarding offer here.
package app.premium.ui

class OnboardingLazyInitializer : () -> Boolean {
    override fun invoke(): Boolean = false
}
