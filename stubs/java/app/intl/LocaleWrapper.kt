// Stand-in for Compose ui-text's Locale (Compose is not in the build): wraps a platform locale.
package app.intl

class LocaleWrapper(val platformLocale: java.util.Locale)
