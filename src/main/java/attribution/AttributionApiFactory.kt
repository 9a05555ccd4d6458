/*
 * Builds the attribution API client on each invoke, using Retrofit with Gson conversion over an
 * OkHttp client that has body logging and 30-second timeouts.
 */
package attribution

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Because it implements a function type, callers can invoke it like a lambda, and each call gets a
 * new client.
 */
class AttributionApiFactory : () -> AttributionApi {
    override fun invoke(): AttributionApi {
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://www.googleadservices.com/")
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(
                OkHttpClient.Builder().apply {
                    addInterceptor(
                        HttpLoggingInterceptor().apply {
                            // BODY level logs the headers and bodies of every request and
                            // response.
                            level = HttpLoggingInterceptor.Level.BODY
                        }
                    )
                    readTimeout(30000, TimeUnit.MILLISECONDS)
                    connectTimeout(30000, TimeUnit.MILLISECONDS)
                    callTimeout(30000, TimeUnit.MILLISECONDS)
                }.build()
            )
            .build()

        return retrofit.create(AttributionApi::class.java)
    }
}
