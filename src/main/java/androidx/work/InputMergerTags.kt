/*
 * Holds the logger tag for input merging, built by Logger.tagWithPrefix.
 */
package androidx.work

object InputMergerTags {
  @JvmField
  val TAG: String = Logger.tagWithPrefix("InputMerger")
}
