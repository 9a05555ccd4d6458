package app.colorspace

/**
 * Base class of a color space, identified by its name, its packed color model and its ID.
 *
 * @throws IllegalArgumentException If the name is empty or the id is not in the range -1..63
 */
abstract class ColorSpace(
    val name: String,
    val model: Long,
    /** The ID of this color space, between -1 and 63 inclusive. */
    val id: Int,
) {

    init {
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }
        require(id in -1..63) { "The id must be between -1 and 63" }
    }

    /**
     * Converts a color component vector; the result is used by [computeDistance].
     *
     * @param v The component vector to convert
     *
     * @return A new color component vector
     */
    internal abstract fun toBase(v: FloatArray): FloatArray

    /**
     * Returns the minimum value of an identified component of this color space.
     *
     * @param component The index of the component to query
     */
    abstract fun getMinValue(component: Int): Float

    /**
     * Returns the maximum value of an identified component of this color space.
     *
     * @param component The index of the component to query
     */
    abstract fun getMaxValue(component: Int): Float

    /**
     * Indicates whether this color space encompasses a wide gamut; false unless overridden.
     */
    open val isWideGamut: Boolean
        get() = false

    /**
     * Packs the first two components returned by [convertFromBase] into a Long,
     * the first one in the upper 32 bits.
     */
    open fun packToLong(
        x: Float,
        y: Float,
        z: Float,
    ): Long {
        val rgb = convertFromBase(floatArrayOf(x, y, z))
        val xBits = rgb[0].toRawBits().toLong()
        val yBits = rgb[1].toRawBits().toLong()
        return (xBits shl 32) or (yBits and 0xffffffffL)
    }

    /**
     * Two color spaces are equal when they have the same class, ID, name and model.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ColorSpace
        if (id != that.id) return false
        if (this.name != that.name) return false
        return model == that.model
    }

    /**
     * Converts a color component vector.
     *
     * @param v The component vector to convert
     *
     * @return A new color component vector
     */
    internal abstract fun convertFromBase(v: FloatArray): FloatArray

    /**
     * Returns the third component returned by [convertFromBase].
     *
     * @param x The X component of the color
     * @param y The Y component of the color
     * @param z The Z component of the color
     */
    open fun getComponentZ(
        x: Float,
        y: Float,
        z: Float,
    ): Float {
        return convertFromBase(floatArrayOf(x, y, z))[2]
    }

    /**
     * Converts the three components with [toBase] and combines the result with [w] for [other].
     */
    open fun computeDistance(
        x: Float,
        y: Float,
        z: Float,
        w: Float,
        other: ColorSpace,
    ): Long {
        // The upper 32 bits of the model hold the component count.
        val components = FloatArray((model shr 32).toInt())
        components[0] = x
        components[1] = y
        components[2] = z
        val converted = toBase(components)
        return androidx.lifecycle.u_2.c(converted[0], converted[1], converted[2], w, other)
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        return 31 * result + id
    }

    final override fun toString(): String {
        val modelString =
            when {
                model == ColorModels.Rgb -> "Rgb"
                model == ColorModels.Xyz -> ""
                model == ColorModels.Lab -> ""
                model == ColorModels.Cmyk -> ""
                else -> "Unknown"
            }
        return name + "" + id + ", model=" + modelString + ")"
    }
}
