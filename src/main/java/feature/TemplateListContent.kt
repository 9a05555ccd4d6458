/*
 * Composable that renders each template map through TemplateRenderer in list order. Every template
 * gets the same model, built from the current template variables plus the param map.
 */
package feature

import androidx.compose.runtime.Composable

import section.SectionContent

import template.LocalTemplateData
import template.TemplateRenderer

internal class TemplateListContent(val templates: List<Map<String,*>>) : @Composable e0.m0_2.(TemplateParam) -> Unit {

    @Composable
    override fun invoke(
        scope: e0.m0_2,
        param: TemplateParam
    ) {
        // Wraps each param value under a "value" key, so {a=1} becomes {a={value=1}}.
        val params = param.map.mapValues { mapOf("value" to it.value as Any) }
        // The model merges the current "variables" map with a "params" entry that replaces any
        // existing one. The unchecked cast fails if "variables" is absent.
        templates.forEach { template ->
            @Suppress("UNCHECKED_CAST")
            TemplateRenderer.Render(
                model = (LocalTemplateData.current["variables"] as Map<String, Map<String, Any>>) + ("params" to params),
                content = { SectionContent(template) }
            )
        }
    }

}
