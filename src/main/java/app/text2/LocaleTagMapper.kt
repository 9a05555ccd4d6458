package app.text2

import android.util.Log
import app.intl.LocaleWrapper
import java.util.Locale

/**
 * Function object whose behaviour depends on [variant]: 0 parses a language tag into a
 * [LocaleWrapper], the other variants test whether a character is a colon.
 */
class LocaleTagMapper(val variant: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? =
        when (variant) {
            0 -> {
                val languageTag = value as String
                val locale = Locale.forLanguageTag(languageTag)
                if (locale.toLanguageTag() == "") {
                    Log.e(
                        "Locale",
                        "The language tag $languageTag is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'.",
                    )
                }
                LocaleWrapper(locale)
            }

            else -> (value as Char) == ':'
        }
}
