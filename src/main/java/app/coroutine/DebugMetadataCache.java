/*
 * Holds a process-wide slot for a MethodCache, a fixed trio of reflected methods, plus an EMPTY
 * instance whose three methods are all null.
 */
package app.coroutine;

import java.lang.reflect.Method;

public final class DebugMetadataCache {
  public static final MethodCache EMPTY = new MethodCache(null, null, null);

  /**
   * Starts null, and nothing in this class assigns it.
   */
  public static MethodCache cache;

  /**
   * The constructor arguments map by position: first to moduleMethod, second to labelMethod, third
   * to lineMethod.
   */
  public static final class MethodCache {
    public final Method moduleMethod;
    public final Method labelMethod;
    public final Method lineMethod;

    public MethodCache(Method method, Method method2, Method method3) {
      moduleMethod = method;
      labelMethod = method2;
      lineMethod = method3;
    }
  }
}
