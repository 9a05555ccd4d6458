// Stand-in for the premium/ads helper SDK's offer model.
package rp

import com.android.billingclient.api.ProductDetails

sealed class Offer {
    data class ProductOffer(val planId: String, val productDetails: ProductDetails) : Offer()

    object EmptyOffer : Offer()

    object NoneOffer : Offer()
}
