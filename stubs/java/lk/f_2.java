// Stand-in for a Firebase component type, used only as a lookup key.
package lk;

public interface f_2 {
}
