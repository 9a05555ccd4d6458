package app.io.buffers

import zw.i_2

@JvmField
val DEFAULT: Int = 0

// Created once when this file's class is initialized; the instance is not used.
private val initializer = zw.a_2()

/**
 * This is read from the buffer on every access and not cached.
 */
val i_2.bufferSize: Long
    get() { return buffer.d }
