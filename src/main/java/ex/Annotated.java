/*
 * Describes a structure with a kind, a serial name and a count of indexed elements. Each element
 * has its own name, annotations, nested Annotated and optional flag. By default an implementer is
 * not optional, not inline and has no annotations.
 */
package ex;

import java.lang.annotation.Annotation;
import java.util.List;

public interface Annotated {
    l_2 getKind();

    default boolean isOptional() {
        return false;
    }

    default List<Annotation> getAnnotations() {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    int indexOf(String name);

    int getCount();

    default boolean isInline() {
        return false;
    }

    String getName(int index);

    List<Annotation> getElementAnnotations(int index);

    Annotated getElement(int index);

    String getSerialName();

    boolean isElementOptional(int index);
}
