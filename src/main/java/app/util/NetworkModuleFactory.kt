package app.util

import app.constants.MediaTypes
import app.prefs.AppPrefs
import com.solnodex.data.network.api.deserializer.ItemTypeAdapterFactory
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.java.KoinJavaComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NetworkModuleFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val mediaTypes = MediaTypes()
        // AppPrefs is fetched through KoinJavaComponent.get rather than through the scope parameter.
        val appPrefs = KoinJavaComponent.get<AppPrefs>(AppPrefs::class.java) as AppPrefs

        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val defaultPins = arrayOf(
            "sha256/5Lyz+WjujbHJ++3lvvcHSuO4gtYwzqqNoOWau4iuUcU=",
            "sha256/klO23nT2ehFDXCfx3eHTDRESMz3asj1muO+4aIdjiuY="
        )
        val pinningBuilder = CertificatePinner.Builder().apply {
            // Each pin string keeps its sha256/ prefix when it is passed to CertificatePinner.Pin.
            // The pinned host name is not in this copy; the client below is not used.
            defaultPins.forEach { pins.add(CertificatePinner.Pin("localhost", it)) }
        }
        val pinningConfig = pinningBuilder.build()

        // The client and the Gson instance built here are not kept; only the media types are returned.
        val httpClientBuilder = OkHttpClient.Builder().apply {
            // 10000 ms is a 10 second timeout.
            connectTimeout(10000L, TimeUnit.MILLISECONDS)
            certificatePinner(pinningConfig)
        }
        httpClientBuilder.build()

        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapterFactory(ItemTypeAdapterFactory())
        gsonBuilder.create()
        // MediaTypes is an AppConfig (app.network.ApiClient), the type ModuleFactory registers
        // this factory under.
        return mediaTypes
    }
}
