package androidx.work

import android.content.Context
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext

/** Contains file, range and type descriptor utility methods. */
object WorkUtils {
  /**
   * Gets the app data directory for the given `context`.
   *
   * @param context A `context`.
   * @return The app data directory for the given `context`.
   */
  @JvmStatic
  fun getDataDir(context: Context): File {
    // For example, a filesDir of "/x/files" gives "/x/files/data".
    return File(String.format("%s%s%s", context.filesDir, File.separator, "data"))
  }

  /**
   * Deletes files recursively starting from given `file` node.
   *
   * @param file The parent file node to delete files starting from.
   */
  @JvmStatic
  fun deleteRecursively(file: File) {
    if (file.isDirectory) {
      // Children go first so each directory is empty before its own delete. listFiles returns null
      // on an I/O error, and then !! throws.
      for (child in file.listFiles()!!) {
        deleteRecursively(child)
      }
    }
    file.delete()
  }

  /**
   * Counts the number of files recursively starting from given `file` node.
   *
   * @param file The file on which recursive count has to start.
   * @return The number of files.
   */
  @JvmStatic
  fun countFiles(file: File): Int {
    var numFiles = 0
    // Only plain files are counted, not directories. A path that is not a directory makes
    // listFiles return null, and !! throws.
    for (child in file.listFiles()!!) {
      if (child.isDirectory) {
        numFiles += countFiles(child)
      } else {
        numFiles++
      }
    }
    return numFiles
  }

  /**
   * Reads text contents from a given `file`.
   *
   * @param file The given file to read data from.
   * @return The contents as [String], or `null` if reading fails.
   */
  @JvmStatic
  fun readFileText(file: File): String? {
    try {
      if (!file.exists()) {
        // A missing file gives an empty string, while a read failure gives null.
        return ""
      }
      val sb: StringBuilder = StringBuilder()
      val br = BufferedReader(FileReader(file))
      try {
        var line: String?
        while ((br.readLine().also { line = it }) != null) {
          sb.append(line)
        }
      } finally {
        br.close()
      }
      return sb.toString()
    } catch (e: java.lang.Exception) {
      return null
    }
  }

  /**
   * Given a range indicated by `start` and `end`, packs the range into a [Long]. The high 32 bits
   * represent the `start` and the low 32 bits represent the `end`.
   *
   * @param start The start of the range.
   * @param end The end of the range.
   * @return The packed number indicating the range.
   */
  @JvmStatic
  fun packRange(start: Int, end: Int): Long {
    if (start < 0 || end < 0) {
      throw IllegalArgumentException("start and end cannot be negative. [start: $start, end: $end]")
    }
    // For example, packRange(1, 2) is 0x0000000100000002. The mask keeps a negative end from
    // sign-extending over the start bits.
    return start.toLong() shl Integer.SIZE or (end.toLong() and 0xFFFFFFFFL)
  }

  /**
   * Writes data to a file. It will delete the file if it exists and re-create it, and write the data to it eventually.
   *
   * @param context A `context`.
   * @param input The data to write to the file.
   * @param fname The name of the file to write data to.
   * @return The file object for the newly created file.
   */
  @JvmStatic
  fun writeFile(context: Context, input: ByteArray, fname: String): File? {
    val file: File = File(StringBuilder().append(getDataDir(context)).append(File.separator).append(fname).toString())
    // Any existing file is removed first so createNewFile makes a fresh one. Failing to create or
    // open it returns null.
    if (file.exists()) {
      file.delete()
    }
    val parent = File(file.parent)
    //noinspection ResultOfMethodCallIgnored
    parent.mkdirs()
    try {
      file.createNewFile()
    } catch (e: java.io.IOException) {
      return null
    }

    val stream: FileOutputStream?
    try {
      stream = FileOutputStream(file)
    } catch (e: java.io.FileNotFoundException) {
      return null
    }

    try {
      stream.use { it.write(input) }
    } catch (e: java.io.IOException) {}
    return file
  }

  /**
   * Given a declaration descriptor, finds the classifier declared directly in a package fragment
   * that contains it.
   */
  @JvmStatic
  fun findOwningClass(descriptor: DeclarationDescriptor): ClassifierDescriptor? {
    // This walks up containers until the next container up is a package fragment. The result is
    // that container if it is a classifier, otherwise null.
    val container = descriptor.containingDeclaration
    if (container != null && descriptor !is PackageFragmentDescriptor) {
      if (container.containingDeclaration !is PackageFragmentDescriptor) {
        return findOwningClass(container)
      }
      if (container is ClassifierDescriptor) {
        return container
      }
    }
    return null
  }

  /** Attempts to resolve `fqName` into a class descriptor, also looking into outer classes. */
  @JvmStatic
  fun findClassByFqName(
    moduleDescriptor: ModuleDescriptor,
    fqName: FqName,
    lookupLocation: LookupLocation,
  ): ClassDescriptor? {
    val unsafe = fqName.toUnsafe()
    // Recursion stops at the root name.
    if (!unsafe.isRoot) {
      val scope = moduleDescriptor.getPackage(fqName.parent()).memberScope
      // The first lookup is the short name in the scope of the parent package.
      val classifier = scope.getContributedClassifier(unsafe.shortName(), lookupLocation)
      if (classifier is ClassDescriptor) {
        return classifier
      }

      // Failing that, the parent is resolved as an outer class and the short name is looked up in
      // its inner classes scope.
      val outerClass = findClassByFqName(moduleDescriptor, fqName.parent(), lookupLocation)
      if (outerClass != null) {
        val innerClassifier = outerClass.unsubstitutedInnerClassesScope?.getContributedClassifier(unsafe.shortName(), lookupLocation)
        if (innerClassifier is ClassDescriptor) {
          return innerClassifier
        }
      }
    }
    return null
  }

  /** Compares two simple types by constructor, nullability, annotations and arguments. */
  @JvmStatic
  fun areTypesEqual(typeSystemContext: TypeSystemContext, c1: RigidTypeMarker, c2: RigidTypeMarker): Boolean {
    // Cheap checks run first: the argument count, nullability, definitely-not-null, then the type
    // constructors. If the arguments are identical, the types are equal without comparing them.
    if (typeSystemContext.argumentsCount(c1) != typeSystemContext.argumentsCount(c2)) return false
    if (typeSystemContext.isMarkedNullable(c1) != typeSystemContext.isMarkedNullable(c2))
      return false
    if (typeSystemContext.isDefinitelyNotNullType(c1) != typeSystemContext.isDefinitelyNotNullType(c2))
      return false
    if (!typeSystemContext.areEqualTypeConstructors(
        typeSystemContext.typeConstructor(c1),
        typeSystemContext.typeConstructor(c2)
      )
    ) return false
    if (typeSystemContext.identicalArguments(c1, c2)) return true

    for (indexOfArgument in 0 until typeSystemContext.argumentsCount(c1)) {
      val a1 = typeSystemContext.getArgument(c1, indexOfArgument)
      val a2 = typeSystemContext.getArgument(c2, indexOfArgument)

      if (typeSystemContext.isStarProjection(a1) != typeSystemContext.isStarProjection(a2)) {
        return false
      }

      // Two star projections match without checking the variance or the inner types.
      if (typeSystemContext.isStarProjection(a1)) continue
      if (typeSystemContext.getVariance(a1) !== typeSystemContext.getVariance(a2)) {
        return false
      }
      val t1 = typeSystemContext.getType(a1)!!
      val t2 = typeSystemContext.getType(a2)!!
      if (!areEqualTypes(typeSystemContext, t1, t2)) return false
    }

    return true
  }

  /** Compares two types as simple types, or else by the lower and upper bounds of their flexible forms. */
  @JvmStatic
  fun areEqualTypes(
    typeSystemContext: TypeSystemContext,
    c1: KotlinTypeMarker,
    c2: KotlinTypeMarker,
  ): Boolean {
    // The same reference is always equal. Two simple types are compared directly, two flexible
    // types by both bounds, and a mix is unequal.
    if (c1 !== c2) {
      val simple1 = typeSystemContext.asRigidType(c1)
      val simple2 = typeSystemContext.asRigidType(c2)
      if (simple1 != null && simple2 != null) {
        return areTypesEqual(typeSystemContext, simple1, simple2)
      }

      val flexible1 = typeSystemContext.asFlexibleType(c1)
      val flexible2 = typeSystemContext.asFlexibleType(c2)
      if (flexible1 == null || flexible2 == null ||
        !areTypesEqual(typeSystemContext, typeSystemContext.lowerBound(flexible1), typeSystemContext.lowerBound(flexible2)) ||
        !areTypesEqual(typeSystemContext, typeSystemContext.upperBound(flexible1), typeSystemContext.upperBound(flexible2))
      ) return false
    }
    return true
  }

  fun currentTime(): Long = System.currentTimeMillis()
}
