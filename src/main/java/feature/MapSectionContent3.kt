/*
 * Composable receiver lambda that draws SectionContent from its captured map. A null map renders
 * no content, and the scope is never read.
 */
package feature

import androidx.compose.runtime.Composable

import section.SectionContent

internal class MapSectionContent3(
    val map: Map<String, *>?
) : @Composable e0.k_2.() -> Unit {

    @Composable
    override fun invoke(
        scope: e0.k_2
    ) {
        if (map != null) {
            SectionContent(map)
        }
    }
}
