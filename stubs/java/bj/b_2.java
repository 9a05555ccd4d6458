// Stand-in for Firebase's component description; f is the factory that builds the component.
package bj;

public class b_2 {
    public e_2 f;
}
