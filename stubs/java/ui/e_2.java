// Stand-in for Firebase's app object; no Firebase project is connected.
package ui;

public class e_2 {

    /** The key naming this app's stored data. */
    public String d() {
        return null;
    }
}
