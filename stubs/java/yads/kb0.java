// Stand-in for an internal class of the Yandex mobile ads SDK; no ad is loaded, so the step does nothing.
package yads;

public class kb0 {

    public void d() {
    }
}
