package app.io.forwarding

import yx.b0_2
import yx.i0_2
import yx.j0_2
import yx.l_2
import yx.m_2
import yx.n_2

/** A [n_2] which forwards all its method calls to another [n_2]. */
class ForwardingFileSystem(
  @JvmField
  val delegate: n_2,
) : n_2() {

  override fun a(file: b0_2): i0_2 = delegate.a(file)

  override fun b(source: b0_2, target: b0_2) = delegate.b(source, target)

  override fun c(dir: b0_2) = delegate.c(dir)

  override fun close() = delegate.close()

  override fun e(path: b0_2) = delegate.e(path)

  /**
   * The delegate's listing is copied before sorting, so callers always get a sorted list and the
   * delegate's list is never reordered.
   */
  override fun m(dir: b0_2): List<b0_2> = delegate.m(dir).toMutableList().apply { sort() }

  override fun q(path: b0_2): m_2? {
    // A null from the delegate is passed through as null.
    val metadata = delegate.q(path) ?: return null

    // Metadata with no symlink target is returned as the delegate's own object.
    val symlinkPath = metadata.c ?: return metadata

    // Metadata of a symlink is rebuilt with the same values.
    return m_2(
      metadata.a,
      metadata.b,
      symlinkPath,
      metadata.d,
      metadata.e,
      metadata.f,
      metadata.g,
      metadata.h,
    )
  }

  override fun r(file: b0_2): l_2 = delegate.r(file)

  override fun s(file: b0_2, mustExist: Boolean): i0_2 {
    // Create the missing parent directories before opening the sink.
    file.c()?.let { parent ->
      var parents: ArrayDeque<b0_2>? = null
      var path: b0_2? = parent
      // Walks upward from the parent and stops at the first ancestor for which i is true, or past
      // the root.
      while (path != null && !i(path)) {
        // The deque is only allocated once an ancestor needs creating, so it stays null in the
        // common case.
        if (parents == null) parents = ArrayDeque()
        // Each higher ancestor goes to the front, so c runs outermost first. For a/b/file with
        // neither a nor a/b passing i, c gets a, then a/b.
        parents.addFirst(path)
        path = path.c()
      }
      parents?.forEach(::c)
    }

    return delegate.s(file, mustExist)
  }

  override fun t(file: b0_2): j0_2 = delegate.t(file)

  override fun toString(): String = "${this::class.simpleName}($delegate)"
}
