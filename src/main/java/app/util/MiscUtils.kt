/*
 * Top-level helpers: a relative timestamp formatter built on the app context's localized strings,
 * a radix range check, a case-insensitive character compare, extensions that attach or strip an
 * enhancement origin on kotlin-reflect types, and a broad whitespace test. The functions share no
 * state; formatRelativeTime reads the current clock and default locale on every call.
 */
@file:JvmName("MiscUtils")

package app.util

import com.melnenix.android.R
import com.melnenix.android.utils.MelneNix
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import java.util.Calendar
import java.util.Date

/**
 * Picks a label from the elapsed seconds: up to one day gives HH:mm, over one and under two days
 * gives yesterday, two to six whole days the weekday name, and seven or more days dd/MM. Example:
 * 3 days ago is 259200 s, so timeValue is 3 with the day label, giving the weekday.
 */
fun formatRelativeTime(time: Long): String {
    val currentTime = Date().time
    // Integer division truncates to whole seconds; a future time gives a negative difference,
    // which falls to the clock-time branch.
    val timeDifference = (currentTime - time.toString().toLong()) / 1000

    val (timeValue, ago) = when {
        timeDifference > 7 * 24 * 60 * 60 -> Pair(
            (timeDifference / (7 * 24 * 60 * 60)).toInt(),
            MelneNix.appContext.getString(R.string.week)
        )

        timeDifference > 24 * 60 * 60 -> Pair(
            (timeDifference / (24 * 60 * 60)).toInt(),
            MelneNix.appContext.getString(R.string.day)
        )

        else -> Pair(0, MelneNix.appContext.getString(R.string.hour))
    }

    val relativeTimeStr: String = when {
        // Covers every difference up to exactly one day, so 86400 s still prints HH:mm.
        ago == MelneNix.appContext.getString(R.string.hour) -> {
            val sdf = java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault())
            val date = java.util.Date(time.toString().toLong())
            sdf.format(date)
        }

        timeValue == 1 && ago == MelneNix.appContext.getString(R.string.day) -> MelneNix.appContext.getString(
            R.string.yesterday
        )

        timeValue > 0 && timeValue < 7 && ago == MelneNix.appContext.getString(R.string.day) -> {
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = time.toString().toLong()
            when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> MelneNix.appContext.getString(R.string.sunday)
                Calendar.MONDAY -> MelneNix.appContext.getString(R.string.monday)
                Calendar.TUESDAY -> MelneNix.appContext.getString(R.string.tuesday)
                Calendar.WEDNESDAY -> MelneNix.appContext.getString(R.string.wednesday)
                Calendar.THURSDAY -> MelneNix.appContext.getString(R.string.thursday)
                Calendar.FRIDAY -> MelneNix.appContext.getString(R.string.friday)
                Calendar.SATURDAY -> MelneNix.appContext.getString(R.string.saturday)
                else -> ""
            }
        }

        else -> {
            // Reached for the week label and for exactly seven days, since timeValue 7 fails the
            // under-7 test.
            val sdf = java.text.SimpleDateFormat("dd/MM", java.util.Locale.getDefault())
            val date = java.util.Date(time.toString().toLong())
            sdf.format(date)
        }
    }

    return relativeTimeStr
}

/**
 * require throws IllegalArgumentException for a radix outside 2 to 36, such as 1 or 37.
 */
fun checkRadix(radix: Int) {
    require(radix in 2..36) {
        "radix $radix was not in valid range ${2..36}"
    }
}

fun equalsChar(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
    if (char1 == char2) return true
    if (!ignoreCase) return false
    // Compares both the upper-case forms and the lower case of those upper-case forms.
    return Character.toUpperCase(char1) == Character.toUpperCase(char2) || Character.toLowerCase(
        Character.toUpperCase(
            char1
        )
    ) == Character.toLowerCase(Character.toUpperCase(char2))
}

/**
 * Returns the enhancement of an enhanced type, or null for any other type.
 */
fun KotlinType.unwrapDelegate(): KotlinType? = if (this is TypeWithEnhancement) enhancement else null

/**
 * For an origin that is not a TypeWithEnhancement, unwrapDelegate gives null and the receiver
 * returns unchanged apart from TypeWithEnhancement unwrapping.
 */
fun UnwrappedType.withOrigin(origin: KotlinType): UnwrappedType = withOriginRecursive(origin.unwrapDelegate())

/**
 * Strips every enhancement layer from the receiver first, then wraps the bare type with origin as
 * its enhancement unless origin is null or equal to it.
 */
fun UnwrappedType.withOriginRecursive(origin: KotlinType?): UnwrappedType = when (this) {
    is TypeWithEnhancement -> this.origin.withOriginRecursive(origin)
    else -> when {
        origin == null || origin == this -> this
        else -> when (this) {
            is SimpleType -> SimpleTypeWithEnhancement(this, origin)
            is FlexibleType -> FlexibleTypeWithEnhancement(this, origin)
            // UnwrappedType has only these two kinds; kotlin-reflect's classes do not tell the
            // compiler so.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/**
 * Also counts Unicode space characters such as the no-break space, which Character.isWhitespace
 * rejects.
 */
fun isWhitespaceChar(ch: Char): Boolean = Character.isWhitespace(ch) || Character.isSpaceChar(ch)
