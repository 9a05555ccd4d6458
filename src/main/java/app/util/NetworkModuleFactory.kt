package app.util

import app.constants.MediaTypes
import app.prefs.AppPrefs
import com.solnodex.data.network.api.deserializer.ItemTypeAdapterFactory
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit

class NetworkModuleFactory : (ez.a_2, bz.a_2) -> Any {
    override fun invoke(scope: ez.a_2, parametersHolder: bz.a_2): Any {
        val mediaTypes = MediaTypes()
        // AppPrefs is fetched through gz.b_2.d rather than through the scope parameter.
        val appPrefs = gz.b_2.d(AppPrefs::class.java) as AppPrefs

        val loggingInterceptor = xx.a_2(0)
        loggingInterceptor.c = xx.a_2.a_3.BODY

        val defaultPins = arrayOf(
            "sha256/5Lyz+WjujbHJ++3lvvcHSuO4gtYwzqqNoOWau4iuUcU=",
            "sha256/klO23nT2ehFDXCfx3eHTDRESMz3asj1muO+4aIdjiuY="
        )
        val pinningBuilder = kx.g_2.a_2().apply {
            // Each pin string keeps its sha256/ prefix when it is passed to kx.g_2.c_2.
            defaultPins.forEach { a.add(kx.g_2.c_2(it)) }
        }
        val pinningConfig = kx.g_2(ct.y_2.q0(pinningBuilder.a), null)

        // The client and the Gson instance built here are not kept; only the media types are returned.
        val httpClientBuilder = kx.x_2.a_2().apply {
            // 10000 ms is a 10 second timeout.
            c(10000L, TimeUnit.MILLISECONDS)
            pinningConfig.equals(s)
            s = pinningConfig
        }
        kx.x_2(httpClientBuilder)

        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapterFactory(ItemTypeAdapterFactory())
        gsonBuilder.create()
        // ModuleFactory registers this factory under AppConfig, yet the returned object is
        // MediaTypes.
        return mediaTypes
    }
}
