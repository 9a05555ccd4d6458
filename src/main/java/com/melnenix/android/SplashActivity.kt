/*
 * Splash screen whose u() opens MainActivity with two extras and then finishes itself.
 */
package com.melnenix.android

import android.content.Intent
import com.melnenix.android.main.MainActivity
import com.telriro.premiumhelper.ui.splash.PHSplashActivity
import jb.FlagInitializer

class SplashActivity : PHSplashActivity() {

    companion object {
        const val INITIAL_STATE = 0
    }

    @JvmField
    val firstLaunch: Lazy<Boolean> = lazy(FlagInitializer(0))

    override fun u() {
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("from_splash", true)
            // show_relaunch is the negation of firstLaunch, so it is true only when that lazy
            // value resolves to false.
            putExtra("show_relaunch", !firstLaunch.value)
        }
        startActivity(intent)
        finish()
    }
}
