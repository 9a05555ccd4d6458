// Stand-in for a Yandex Mobile Ads internal one-argument callback interface (not served).
package yads;

public interface mf1 {
    void invoke(Object arg);
}
