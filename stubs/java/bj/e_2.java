// Stand-in for Firebase's component factory interface (builds a component from the container).
package bj;

public interface e_2 {
    Object b(x_2 container);
}
