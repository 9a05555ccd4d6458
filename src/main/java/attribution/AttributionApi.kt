/*
 * Declares a Retrofit suspend call that posts an app conversion event with every value sent as a
 * query parameter and no request body. It returns the raw Response, so callers can check the
 * status code and also read the Gson-parsed body.
 */
package attribution

import com.telriro.premiumhelper.attribution.AttributionResponse
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface AttributionApi {

    /**
     * Content-Length 0 matches the empty body, since all data travels in the query.
     */
    @Headers("Content-Type: application/json", "Content-Length: 0")
    @POST("/pagead/conversion/app/1.0")
    suspend fun sendConversion(
        @Header("User-Agent") userAgent: String,
        @Header("X-Forwarded-For") userIp: String,
        @Query("dev_token") appToken: String,
        @Query("link_id") linkId: String,
        @Query("app_event_type") at: String,
        @Query("app_event_name") ae: String,
        @Query("rdid") rdid: String,
        @Query("id_type") idType: String?,
        @Query("lat") lat: String?,
        @Query("eea") isEea: Int,
        @Query("app_version") appVersionName: String,
        @Query("os_version") osVersionName: String,
        @Query("sdk_version") sdkVersionName: String,
        @Query("timestamp") ts: String
    ): Response<AttributionResponse>
}
