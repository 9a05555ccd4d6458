/*
 * Groups several unrelated callbacks in one class: a color component transform, a no-op listener
 * event, a 0 to 1 range validator and a failure handler that logs the exception. A static helper
 * reads a required config value or throws.
 */
package com.melnenix.android.settings

import com.google.android.gms.tasks.OnFailureListener
import com.yandex.div.internal.parser.ValueValidator
import androidx.media3.common.util.ListenerSet
import app.colorspace.DoubleTransform
import e00.a_2
import k5.b_2
import sp.c_2
import sp.e_2

class SettingsCallbacks : DoubleTransform, ListenerSet.Event<b_2>, ValueValidator<Double>, OnFailureListener {

    // sRGB decoding: maps an encoded component to linear light, keeping its sign
    override fun transform(d: Double): Double {
        // Component values at or above the threshold go through a power curve, and smaller ones
        // through a linear scale. copySign restores the sign, so -0.5 maps to the negative of what
        // 0.5 maps to.
        val absC = if (d < 0.0) -d else d
        return Math.copySign(
            if (absC >= 0.04045) Math.pow(0.9478672985781991 * absC + 0.05213270142180095, 2.4)
            else absC * 0.07739938080495357,
            d
        )
    }

    override fun invoke(listener: b_2) {
        // No-op
    }

    override fun isValid(value: Double): Boolean {
        // Both ends are inclusive. NaN fails both comparisons and is rejected.
        return value >= 0.0 && value <= 1.0
    }

    override fun onFailure(it: Exception) {
        val logger = a_2.a
        logger.o("PremiumHelper")
        logger.c(it)
    }

    companion object {
        fun requireConfigValue(
            checkedKey: e_2<*>?,
            checkedKeyName: String,
            config: c_2,
            key: e_2<*>,
            valueName: String
        ): Any {
            // checkedKey is tested before config is read, so a null key throws without touching
            // config.
            if (checkedKey == null) {
                throw NullPointerException("$checkedKeyName must not be null")
            }
            return config.f(key) ?: throw NullPointerException("$valueName must not be null")
        }
    }
}
