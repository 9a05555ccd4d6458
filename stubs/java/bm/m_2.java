// Stand-in for the IAB Open Measurement SDK's ad session (not served): e publishes its state.
package bm;

public class m_2 {
    public fm.a_2 e;
}
