// Stand-in for Compose ui's Placeable (r_2) and its PlacementScope (a_2); Compose is not in the build.
package androidx.compose.ui.layout;

public abstract class r_2 {
    public abstract static class a_2 {
    }
}
