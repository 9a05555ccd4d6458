// Stand-in for the dispatcher of the unidentified library whose lambda R8 merged into dispatch/DispatchTask (no registry serves it); nothing is dispatched.
package dispatch;

public class ActionDispatcher {
    public static void dispatch(ActionDispatcher dispatcher, String action) {
    }
}
