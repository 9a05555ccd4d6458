// Stand-in for kotlin-reflect's JavaTypeAttributes (kotlin-reflect is not in the build): how a Java type is used, whether raw, whether for an annotation parameter, and the type parameters already visited; flags marks the defaulted values.
package vu

import uu.SetSource
import xv.RequestSource

class RequestConfig(
    val howThisTypeIsUsed: RequestSource,
    val isRaw: Boolean,
    val isForAnnotationParameter: Boolean,
    val visitedTypeParameters: Set<SetSource>?,
    val flags: Int,
)
