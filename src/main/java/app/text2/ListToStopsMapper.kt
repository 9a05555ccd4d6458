package app.text2

/**
 * Function object whose behaviour depends on [variant]: 0 restores [LinkStyles] from a saved list,
 * the other variants accept their argument and return [Unit].
 */
class ListToStopsMapper(val variant: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? =
        when (variant) {
            0 -> {
                val list = value as List<Any?>
                val first = list[0]
                val restore = StyleSavers.spanStyleSaver.restore
                // A saved false or null entry stands for a missing style.
                val firstStyle = if (first == false || first == null) null else restore(first) as TextSpanStyle?
                val second = list[1]
                val secondStyle = if (second == false || second == null) null else restore(second) as TextSpanStyle?
                val third = list[2]
                val thirdStyle = if (third == false || third == null) null else restore(third) as TextSpanStyle?
                val fourth = list[3]
                val fourthStyle = if (fourth != false && fourth != null) restore(fourth) as TextSpanStyle? else null
                LinkStyles(firstStyle, secondStyle, thirdStyle, fourthStyle)
            }

            1 -> {
                value as androidx.compose.ui.layout.r_2.a_2
                Unit
            }

            else -> {
                value as Throwable
                Unit
            }
        }
}
