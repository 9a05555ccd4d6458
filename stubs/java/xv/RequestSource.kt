// Stand-in for kotlin-reflect's TypeUsage (kotlin-reflect is not in the build): where a Java type is used.
package xv

enum class RequestSource {
    SUPERTYPE,
    COMMON,
}
