// Stand-in for the premium/ads helper SDK's outcome of showing an ad.
package ads

sealed class SdkResult {
    open class Failure(val error: String?) : SdkResult()

    object NoFill : Failure("No fill")

    object Timeout : Failure("Timeout")

    class Error(message: String?) : Failure(message)
}
