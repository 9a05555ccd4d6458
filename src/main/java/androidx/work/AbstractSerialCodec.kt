/*
 * Supplies default behaviour for a serialization-style base in which indexed calls funnel into
 * single-value hooks. Each indexed write first calls beginElement and then passes the value to a
 * per-type method, which by default rejects it through encodeNonSerializable. Indexed reads
 * forward to untyped readers, several of which fail through throwUntypedError. Every
 * nested-structure request returns this same object, so one instance carries state across all
 * elements. Alongside this, it answers temporal field queries from getLong and range, keeps a
 * stored counter through find and save, and guards subscribeActual and buffer decoding.
 */
package androidx.work

import android.graphics.Typeface
import android.net.Uri
import android.view.InputEvent
import gx.h2_2
import gx.y1_2
import java.nio.ByteBuffer
import kotlin.reflect.KClass
import kotlinx.serialization.SerializationException
import org.threeten.bp.temporal.UnsupportedTemporalTypeException
import xv.o1_2

abstract class AbstractSerialCodec(@JvmField val mode: Int) : fx.c_2, fx.a_2,
    fx.d_2, fx.b_2, oz.e_2 {

    /**
     * The flag argument is discarded, and only mode reaches the primary constructor.
     */
    constructor(flag: Boolean, mode: Int) : this(mode)

    /**
     * Reads the field as a long through getLong, then passes it and the field to the a method of
     * the range from range() to get the Int result.
     */
    override fun get(field: oz.h_2): Int {
        val range: oz.l_2 = range(field)
        return range.a(getLong(field), field)
    }

    /**
     * A field of type oz.a_2 must pass isSupported, or an UnsupportedTemporalTypeException is
     * thrown, and its own range() is returned. Any other field computes its range against this
     * object through rangeRefinedBy.
     */
    override fun range(field: oz.h_2): oz.l_2 {
        if (field is oz.a_2) {
            if (!isSupported(field)) throw UnsupportedTemporalTypeException(kz.a_2.a("Unsupported field: ", field))
            return field.range()
        }
        return field.rangeRefinedBy(this)
    }

    /**
     * The three queries oz.i_2.a, b and c are matched by identity and answered with null. Every
     * other query is evaluated against this object.
     */
    override fun <R> query(query: oz.j<R>): R? {
        return if (query !== oz.i_2.a &&
            query !== oz.i_2.b &&
            query !== oz.i_2.c
        ) query.a(this) else null
    }

    /**
     * Runs the inherited fx.b_2 default but ignores its answer, so this always returns true.
     */
    override fun d0(descriptor: ex.e_2, index: Int): Boolean {
        super<fx.b_2>.d0(descriptor, index)
        return true
    }

    /**
     * Hook called before each indexed write and before p hands out an element encoder; it does
     * nothing by default.
     */
    open fun beginElement(descriptor: ex.e_2, index: Int) {}

    /**
     * Can be overridden in order to encode non-serializable values.
     * By default it throws a [SerializationException].
     */
    open fun encodeNonSerializable(value: Any) {
        throw SerializationException("Non-serializable ${value::class} is not supported by ${this::class} encoder")
    }

    /**
     * Called when a value is requested without a known type.
     * By default it throws a [SerializationException].
     */
    open fun throwUntypedError() {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    //region Mappings
    override fun o0(descriptor: h2_2, index: Int): fx.c_2 = U(descriptor.l(index))

    /**
     * Unlike o0, this calls beginElement before returning the element's encoder, which with the
     * default S is this object.
     */
    override fun p(descriptor: h2_2, index: Int): fx.d_2 {
        beginElement(descriptor, index)
        return S(descriptor.l(index))
    }

    /**
     * All four structure accessors return this, so nested structures share this object's state
     * rather than getting their own.
     */
    override fun b_6(descriptor: ex.e_2): fx.a_2 = this
    override fun b(descriptor: ex.e_2): fx.b_2 = this
    override fun U(descriptor: ex.e_2): fx.c_2 = this
    override fun S(descriptor: ex.e_2): fx.d_2 = this

    /**
     * Ending a structure needs no work by default.
     */
    override fun c(descriptor: ex.e_2) {}

    /**
     * Each indexed write below keeps the same order: beginElement for the descriptor and index,
     * then the single-value method for that type.
     */
    override fun f0(descriptor: ex.e_2, index: Int, value: Boolean) {
        beginElement(descriptor, index)
        Q(value)
    }

    override fun B(descriptor: h2_2, index: Int, value: Byte) {
        beginElement(descriptor, index)
        g(value)
    }

    override fun b0(descriptor: h2_2, index: Int, value: Short) {
        beginElement(descriptor, index)
        O(value)
    }

    override fun y(descriptor: h2_2, index: Int, value: Char) {
        beginElement(descriptor, index)
        X(value)
    }

    override fun v(descriptor: ex.e_2, index: Int, value: Float) {
        beginElement(descriptor, index)
        V(value)
    }

    /**
     * The parameter order differs here, with index and value coming before descriptor.
     */
    override fun h0(index: Int, value: Int, descriptor: ex.e_2) {
        beginElement(descriptor, index)
        i0(value)
    }

    override fun l(descriptor: ex.e_2, index: Int, value: Long) {
        beginElement(descriptor, index)
        C(value)
    }

    override fun o(descriptor: ex.e_2, index: Int, value: Double) {
        beginElement(descriptor, index)
        f(value)
    }

    override fun H(descriptor: ex.e_2, index: Int, value: String) {
        beginElement(descriptor, index)
        p0(value)
    }

    /**
     * Nullable values go through the inherited fx.d_2 q default rather than through L, which the
     * variant x uses.
     */
    override fun <V : Any> Y(descriptor: ex.e_2, index: Int, serializer: cx.k_2<V>, value: V?) {
        beginElement(descriptor, index)
        super<fx.d_2>.q(serializer, value)
    }

    override fun <V> x(descriptor: ex.e_2, index: Int, serializer: cx.k_2<V>, value: V) {
        beginElement(descriptor, index)
        L(serializer, value)
    }

    //endregion

    //region Primitives
    override fun p0(value: String) = encodeNonSerializable(value)
    /**
     * These primitive writes, like p0 above, all funnel to encodeNonSerializable and so throw
     * SerializationException unless a subclass overrides them. For example, i0(5) reports a
     * non-serializable Int.
     */
    override fun X(value: Char) = encodeNonSerializable(value)
    override fun g(value: Byte) = encodeNonSerializable(value)
    override fun O(value: Short) = encodeNonSerializable(value)
    override fun i0(value: Int) = encodeNonSerializable(value)
    override fun C(value: Long) = encodeNonSerializable(value)
    override fun V(value: Float) = encodeNonSerializable(value)
    override fun f(value: Double) = encodeNonSerializable(value)
    override fun Q(value: Boolean) = encodeNonSerializable(value)
    /**
     * Enum writes pass only the index, so the error names Int rather than the enum.
     */
    override fun W(enumDescriptor: ex.e_2, index: Int) = encodeNonSerializable(index)
    /**
     * Writing null is rejected directly, without going through encodeNonSerializable.
     */
    override fun J() {
        throw SerializationException("'null' is not supported by default")
    }

    override fun Z() {}

    /**
     * Because this returns true, g0 never takes its early null return unless a subclass changes
     * e0.
     */
    override fun e0(): Boolean = true

    /**
     * Indexed reads ignore the descriptor and index and forward to the matching untyped reader, so
     * they inherit that reader's default.
     */
    override fun k0(descriptor: ex.e_2, index: Int): Boolean = M()
    override fun r(descriptor: h2_2, index: Int): Byte = m0()
    /**
     * throwUntypedError is expected to throw. If an override returns instead, the
     * NullPointerException still ends the call.
     */
    override fun n(enumDescriptor: ex.e_2): Int {
        throwUntypedError()
        throw NullPointerException()
    }

    override fun w(descriptor: h2_2, index: Int): Char = N()
    override fun u(descriptor: h2_2, index: Int): Short = E()
    override fun i(descriptor: ex.e_2, index: Int): Float = F()
    override fun s(descriptor: ex.e_2, index: Int): Int = k()
    override fun A(descriptor: ex.e_2, index: Int): Long = t()
    override fun I(descriptor: ex.e_2, index: Int): Double = G()
    override fun R(descriptor: ex.e_2, index: Int): String = a0()

    /**
     * Returns null without decoding only when the descriptor's g() and e0() are both false.
     * Otherwise the deserializer is handed to T, and previousValue is ignored.
     */
    override fun <V : Any> g0(descriptor: ex.e_2, index: Int, deserializer: cx.c_2<V?>, previousValue: V?): V? {
        if (!deserializer.descriptor.g() && !e0()) return null
        return T(deserializer)
    }

    /**
     * previousValue is ignored here too.
     */
    override fun <V> c0(descriptor: ex.e_2, index: Int, deserializer: cx.c_2<V>, previousValue: V?): V =
        T(deserializer)

    /**
     * Same throw-then-NullPointerException pattern as n, so untyped String reads fail by default.
     */
    override fun a0(): String {
        throwUntypedError()
        throw NullPointerException()
    }

    override fun N(): Char {
        throwUntypedError()
        throw NullPointerException()
    }

    /**
     * Byte, Short, Int and Long reads have no default and must come from subclasses, whereas Char,
     * Float, Double and Boolean reads fail by default.
     */
    abstract override fun m0(): Byte
    abstract override fun E(): Short

    override fun F(): Float {
        throwUntypedError()
        throw NullPointerException()
    }

    override fun G(): Double {
        throwUntypedError()
        throw NullPointerException()
    }

    abstract override fun k(): Int
    abstract override fun t(): Long

    override fun M(): Boolean {
        throwUntypedError()
        throw NullPointerException()
    }
    //endregion

    abstract fun obtainValue(): Any?

    abstract fun contextualSerializer(type: KClass<*>, typeArguments: List<*>): cx.d_2<*>?

    open fun findMatching(entry: gp.a_2): gp.a_2? = find(entry.a, entry.b)

    /**
     * findMatching calls this with the entry's a and b fields.
     */
    abstract fun find(first: String?, second: String?): gp.a_2?

    abstract fun isEnabled(): Boolean

    abstract suspend fun fetchStatus(): Any?

    abstract fun polymorphicDeserializer(className: String?, baseClass: KClass<*>): cx.c_2<*>?

    abstract fun polymorphicSerializer(baseClass: KClass<*>, value: Any?): cx.k_2<*>?

    abstract fun isActive(): Boolean

    abstract suspend fun fetch(request: q7.b_2): Any?

    /** Increments the stored counter for [entry], creating it when missing, and copies the new count back. */
    open fun incrementCount(entry: gp.a_2) {
        // A missing entry gets a fresh gp.a_2 keyed by the same a and b, and its starting count c
        // comes from that constructor.
        var stored = findMatching(entry)
        if (stored == null) {
            stored = gp.a_2(entry.a, entry.b)
        }
        System.currentTimeMillis()
        // The count is saved before it is copied back, so entry.c changes only after save returns.
        // For example, a stored count of 4 becomes 5, is saved, and entry.c becomes 5.
        stored.c++
        save(stored)
        val count = stored.c
        System.currentTimeMillis()
        entry.c = count
    }

    /**
     * Passes the shared gs.f_2.b value to kl.g_2.l under the label bufferSize before building
     * ss.c_2 over this object and mapper.
     */
    open fun flattenIterable(mapper: hs.b_2): ss.c_2 {
        val bufferSize = gs.f_2.b
        kl.g_2.l(bufferSize, "bufferSize")
        return ss.c_2(this, mapper, bufferSize)
    }

    abstract fun onFontFailed(reason: Int)

    abstract fun onFontLoaded(typeface: Typeface, flag: Boolean)

    abstract fun prepareType(type: aw.e_2): o1_2

    abstract fun refineType(type: aw.e_2): xv.c0_2

    abstract suspend fun registerUri(uri: Uri, inputEvent: InputEvent?): Any?

    abstract suspend fun deleteData(request: p7.m_2): Any?

    abstract suspend fun registerUri(uri: Uri): Any?

    abstract fun isAvailable(): Boolean

    /**
     * Hands the overridden collection straight to member.D0.
     */
    open fun setOverridden(member: hu.b_2, overridden: Collection<*>) {
        member.D0(overridden)
    }

    abstract fun save(entry: gp.a_2)

    /**
     * A NullPointerException from subscribeActual passes through unchanged. Any other Throwable is
     * first given to y1_2.f and zs.a_2.b, then rethrown as the cause of a new
     * NullPointerException.
     */
    open fun subscribe(subscriber: gs.l_2) {
        try {
            subscribeActual(subscriber)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            y1_2.f(e)
            zs.a_2.b(e)
            // Only a NullPointerException may leave here, so the real failure is attached as its cause.
            val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            wrapped.initCause(e)
            throw wrapped
        }
    }

    abstract fun subscribeActual(subscriber: gs.l_2)

    abstract fun finish()

    abstract fun processMember(member: hu.b_2)

    abstract fun processMembers(first: hu.b_2, second: hu.b_2)

    abstract fun accepts(key: x1.c_2): Boolean

    /**
     * The input's e buffer must be non-null, or the non-null assertion throws. d5.a_2.b then
     * receives whether the buffer sits at position 0 and is backed by an array at offset 0, and
     * decoding is delegated to the two-argument overload.
     */
    open fun decode(input: k6.a_2): a5.t_2 {
        val buffer: ByteBuffer = input.e!!
        d5.a_2.b(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decode(input, buffer)
    }

    abstract fun decode(input: k6.a_2, buffer: ByteBuffer): a5.t_2

    abstract fun handle(value: ix.f0_2)
}
