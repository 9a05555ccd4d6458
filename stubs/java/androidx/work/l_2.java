// Stand-in for an R8-merged base class (Guava's GwtFuturesCatchingSpecialization merged with Compose's DrawStyle); it carries nothing.
package androidx.work;

public abstract class l_2 {
    public l_2(int kind) {
    }
}
