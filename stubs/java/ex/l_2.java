// Stand-in for kotlinx.serialization's SerialKind (a Kotlin sealed class Java cannot extend; the library is not in the build): the base of the kinds in this package.
package ex;

public abstract class l_2 {
}
