package androidx.work

import android.content.Context
import hu.e_2
import hu.g0_2
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader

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
      var line: String?
      while ((br.readLine().also { line = it }) != null) {
        sb.append(line)
      }
      br.close()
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
      o2.a_2.a("start and end cannot be negative. [start: $start, end: $end]")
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
    val file: File = File(c.b_2.e(StringBuilder().append(getDataDir(context)), File.separator, fname))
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
      stream.write(input)
      stream.close()
    } catch (e: java.io.IOException) {}
    return file
  }

  /**
   * Given a declaration descriptor, finds the classifier declared directly in a package fragment
   * that contains it.
   */
  @JvmStatic
  fun findOwningClass(descriptor: hu.k_2): hu.h_2? {
    // This walks up containers until the next container up is a g0_2. The result is that container
    // if it is an hu.h_2, otherwise null.
    val container = descriptor.e_5()
    if (container != null && descriptor !is g0_2) {
      if (container.e_5() !is g0_2) {
        return findOwningClass(container)
      }
      if (container is hu.h_2) {
        return container
      }
    }
    return null
  }

  /** Attempts to resolve `fqName` into a class descriptor, also looking into outer classes. */
  @JvmStatic
  fun findClassByFqName(
    moduleDescriptor: hu.b0_2,
    fqName: gv.c_2,
    lookupLocation: pu.b_2,
  ): e_2? {
    val unsafe = fqName.a
    // Recursion stops when c() is true on the name.
    if (!unsafe.c()) {
      val scope = moduleDescriptor.y0(fqName.b()).n()
      // The first lookup is the last name segment f() in the scope of fqName.b().
      val classifier = (scope as qv.a_2).e(unsafe.f(), lookupLocation)
      if (classifier is e_2) {
        return classifier
      }

      // Failing that, fqName.b() is resolved as an outer class and the segment is looked up in its
      // R() scope.
      val outerClass = findClassByFqName(moduleDescriptor, fqName.b(), lookupLocation)
      if (outerClass != null) {
        val innerClassifier = outerClass.R()?.e(unsafe.f(), lookupLocation)
        if (innerClassifier is e_2) {
          return innerClassifier
        }
      }
    }
    return null
  }

  /** Compares two simple types by constructor, nullability, annotations and arguments. */
  @JvmStatic
  fun areTypesEqual(typeSystemContext: aw.l_2, c1: aw.f_2, c2: aw.f_2): Boolean {
    // Cheap checks run first: the r() count, b() identity, k(), then E() through d(). If x()
    // holds, the types are equal without comparing arguments.
    if (typeSystemContext.r(c1) != typeSystemContext.r(c2)) return false
    if (typeSystemContext.b(c1) !== typeSystemContext.b(c2))
      return false
    if (typeSystemContext.k(c1) != typeSystemContext.k(c2))
      return false
    if (!typeSystemContext.d(
        typeSystemContext.E(c1),
        typeSystemContext.E(c2)
      )
    ) return false
    if (typeSystemContext.x(c1, c2)) return true

    for (indexOfArgument in 0 until typeSystemContext.r(c1)) {
      val a1 = typeSystemContext.j(c1, indexOfArgument)
      val a2 = typeSystemContext.j(c2, indexOfArgument)

      if (typeSystemContext.K(a1) != typeSystemContext.K(a2)) {
        return false
      }

      // When K() is true for both arguments, they match without checking l0() or the inner types.
      if (typeSystemContext.K(a1)) continue
      if (typeSystemContext.l0(a1) !== typeSystemContext.l0(a2)) {
        return false
      }
      val t1 = typeSystemContext.k0(a1)!!
      val t2 = typeSystemContext.k0(a2)!!
      if (!areEqualTypes(typeSystemContext, t1, t2)) return false
    }

    return true
  }

  /** Compares two types as simple types, or else by the lower and upper bounds of their flexible forms. */
  @JvmStatic
  fun areEqualTypes(
    typeSystemContext: aw.l_2,
    c1: aw.e_2,
    c2: aw.e_2,
  ): Boolean {
    // The same reference is always equal. Two simple types are compared directly, two flexible
    // types by both bounds, and a mix is unequal.
    if (c1 !== c2) {
      val simple1 = typeSystemContext.l(c1)
      val simple2 = typeSystemContext.l(c2)
      if (simple1 != null && simple2 != null) {
        return areTypesEqual(typeSystemContext, simple1, simple2)
      }

      val flexible1 = typeSystemContext.N(c1)
      val flexible2 = typeSystemContext.N(c2)
      if (flexible1 == null || flexible2 == null ||
        !areTypesEqual(typeSystemContext, typeSystemContext.n(flexible1), typeSystemContext.n(flexible2)) ||
        !areTypesEqual(typeSystemContext, typeSystemContext.S(flexible1), typeSystemContext.S(flexible2))
      ) return false
    }
    return true
  }

  fun currentTime(): Long = System.currentTimeMillis()
}
