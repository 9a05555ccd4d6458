package app.io.buffers

import okio.Buffer
import okio.BufferedSource

@JvmField
val DEFAULT: Int = 0

// Created once when this file's class is initialized; the instance is not used.
private val initializer = Buffer()

/**
 * This is read from the buffer on every access and not cached.
 */
val BufferedSource.bufferSize: Long
    get() { return buffer.size }
