// Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor (not in the build): c is the element count, e the element names.
package gx;

public class c2_2 {
    public int c;
    public String[] e;
}
