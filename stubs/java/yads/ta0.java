// Stand-in for a Yandex Mobile Ads internal callback interface (not served).
package yads;

public interface ta0 {
    void accept(Object item);
}
