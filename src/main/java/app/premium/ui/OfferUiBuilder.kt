/*
 * Turns loaded offers into the premium screen's UI state. The first offer drives the
 * call-to-action text and the main price, and the second offer supplies a restore price. When
 * onboarding is on and start-like-pro is off, the special-price path shows one-time purchase
 * prices for both offers with a fixed CTA. Every other case picks a trial-aware CTA from the main
 * offer's product id and a long subscription price built from a string-array pattern.
 * getOfferPrices returns, for the same two flags, the configuration values stored under the offer
 * keys.
 */
package app.premium.ui

import android.app.Application
import com.melnenix.android.R
import e00.AppLogger
import java.text.MessageFormat
import app.premium.PremiumKeys
import rp.Offer
import sp.c_2 as AdsConfig
import vq.BillingPeriod
import vq.PriceFormatter
import vq.PriceFormatter.PriceLength
import vq.TrialPeriod

class OfferUiBuilder(
    val application: Application,
    val priceFormat: PriceFormatter,
    val configuration: AdsConfig
) {

    fun buildOfferState(
        offers: List<Offer>,
        isOnboardingEnabled: Boolean,
        startLikeProEnabled: Boolean
    ): OfferUiState {
        // Index 0 is the main offer and index 1 the restore offer; an empty list fails here before
        // any formatting.
        val mainOffer = offers.firstOrNull() ?: throw RuntimeException("Main Offer details not found")

        // Precedence: the special-price path comes first. Then any offer without product details
        // other than EmptyOffer, such as NoneOffer, gets the generic trial CTA. Otherwise the
        // trial period read from the product id decides.
        val ctaResId =
            if (isOnboardingEnabled && !startLikeProEnabled) R.string.ph_get_special_price
            else when {
                (mainOffer as? Offer.ProductOffer)?.productDetails == null && mainOffer !is Offer.EmptyOffer -> R.string.ph_start_trial_cta
                else -> when (getTrialPeriodForPlan(mainOffer)) {
                    TrialPeriod.NONE -> R.string.ph_start_premium_cta
                    // For every trial length, a non-blank start_like_pro_text_trial string wins,
                    // then PH_SHOW_TRIAL_ON_CTA chooses between the generic and the day-specific
                    // CTA. Example: an id containing "trial_3d", a blank override and the flag
                    // true give ph_start_3_day_trial_cta.
                    TrialPeriod.THREE_DAYS -> if (application.getString(R.string.start_like_pro_text_trial)
                            .isNotBlank()
                    ) {
                        R.string.start_like_pro_text_trial
                    } else if (!configuration.get(PremiumKeys.PH_SHOW_TRIAL_ON_CTA)) {
                        R.string.ph_start_trial_cta
                    } else {
                        R.string.ph_start_3_day_trial_cta
                    }

                    TrialPeriod.SEVEN_DAYS -> if (application.getString(R.string.start_like_pro_text_trial)
                            .isNotBlank()
                    ) {
                        R.string.start_like_pro_text_trial
                    } else if (!configuration.get(PremiumKeys.PH_SHOW_TRIAL_ON_CTA)) {
                        R.string.ph_start_trial_cta
                    } else {
                        R.string.ph_start_7_day_trial_cta
                    }

                    TrialPeriod.THIRTY_DAYS -> if (application.getString(R.string.start_like_pro_text_trial)
                            .isNotBlank()
                    ) {
                        R.string.start_like_pro_text_trial
                    } else if (!configuration.get(PremiumKeys.PH_SHOW_TRIAL_ON_CTA)) {
                        R.string.ph_start_trial_cta
                    } else {
                        R.string.ph_start_30_day_trial_cta
                    }
                }
            }

        // The special-price path shows only one-time purchase prices, so a product without
        // oneTimePurchaseOfferDetails yields null here.
        val mainOfferPrice: String? = if (isOnboardingEnabled && !startLikeProEnabled) {
            when (mainOffer) {
                is Offer.EmptyOffer -> null
                is Offer.NoneOffer -> null
                is Offer.ProductOffer -> mainOffer.productDetails.oneTimePurchaseOfferDetails?.formattedPrice
            }
        } else {
            getFormattedPrice(mainOffer, PriceLength.LONG)
        }

        // getOrNull makes the second offer optional: with a single offer this is null, and the
        // else branch below maps it, like NoneOffer, to a null price.
        val restoreOffer = offers.getOrNull(1)

        // Only the special-price path has a restore price; all other screens get null.
        val restoreOfferPrice: String? =
            if (isOnboardingEnabled && !startLikeProEnabled) {
                when (restoreOffer) {
                    is Offer.EmptyOffer -> null
                    is Offer.ProductOffer -> restoreOffer.productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                    else -> null
                }
            } else null

        return OfferUiState(
            mainOfferPrice = mainOfferPrice,
            mainRestoreOfferPrice = restoreOfferPrice,
            isOnboardingEnabled = isOnboardingEnabled,
            ctaResId = ctaResId,
            startLikeProEnabled = startLikeProEnabled,
        )
    }

    /**
     * Reads the trial marker from productDetails.productId, while getFormattedPrice reads
     * offer.planId; ids without a known marker count as NONE.
     */
    private fun getTrialPeriodForPlan(offer: Offer): TrialPeriod = when (offer) {
        // An EmptyOffer carries no SKU to read the trial period from
        is Offer.EmptyOffer -> throw NullPointerException("sku")
        is Offer.NoneOffer -> TrialPeriod.NONE
        is Offer.ProductOffer -> {
            val planId = offer.productDetails.productId

            when {
                planId.contains("trial_0d") -> TrialPeriod.NONE
                planId.contains("trial_3d") -> TrialPeriod.THREE_DAYS
                planId.contains("trial_7d") -> TrialPeriod.SEVEN_DAYS
                planId.contains("trial_30d") -> TrialPeriod.THIRTY_DAYS
                else -> TrialPeriod.NONE
            }
        }
    }

    /**
     * SHORT returns the raw store price string, and LONG wraps it in a billing-period pattern.
     * NoneOffer gives an empty string, and EmptyOffer gives null for SHORT.
     */
    private fun getFormattedPrice(offer: Offer, priceLength: PriceLength): String? {
        AppLogger.tag("PremiumHelper")
        AppLogger.d("Formatting SKU price for offer: $offer")
        return when (offer) {
            // An EmptyOffer carries no SKU to format a long price from
            is Offer.EmptyOffer -> if (priceLength != PriceLength.SHORT) throw NullPointerException("sku") else null
            is Offer.NoneOffer -> ""
            is Offer.ProductOffer -> {
                val planId = offer.planId
                // Uses the last pricing phase of the first subscription offer. Play Billing lists
                // phases in order, so this is the recurring price after any free or intro phase. A
                // product with no subscription offers gets "" from the else below.
                val formattedPrice =
                    offer.productDetails.subscriptionOfferDetails?.getOrNull(0)
                        ?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice

                if (formattedPrice != null) {
                    if (priceLength == PriceLength.SHORT) {
                        return formattedPrice
                    }

                    // The id suffix sets the period, and an unknown suffix falls back to the
                    // one-time pattern.
                    val billingPeriod = when {
                        planId.endsWith("_onetime") -> BillingPeriod.NONE
                        planId.endsWith("_weekly") -> BillingPeriod.WEEKLY
                        planId.endsWith("_monthly") -> BillingPeriod.MONTHLY
                        planId.endsWith("_yearly") -> BillingPeriod.YEARLY
                        else -> BillingPeriod.NONE
                    }

                    val trialPeriod = when {
                        planId.contains("trial_0d") -> TrialPeriod.NONE
                        planId.contains("trial_3d") -> TrialPeriod.THREE_DAYS
                        planId.contains("trial_7d") -> TrialPeriod.SEVEN_DAYS
                        planId.contains("trial_30d") -> TrialPeriod.THIRTY_DAYS
                        else -> TrialPeriod.NONE
                    }

                    // Patterns are read through the PriceFormatter's context resources, not
                    // through application.
                    val priceFormats = priceFormat.context.resources

                    // Each period array is indexed by TrialPeriod.ordinal, so it needs one entry
                    // per enum constant, in declaration order. Example: planId
                    // "pro_trial_7d_monthly" picks sku_monthly_prices at SEVEN_DAYS's index, and
                    // MessageFormat puts the store price into its {0} slot.
                    val priceFormatId = when (billingPeriod) {
                        BillingPeriod.WEEKLY -> priceFormats.getStringArray(R.array.sku_weekly_prices)[trialPeriod.ordinal]
                        BillingPeriod.MONTHLY -> priceFormats.getStringArray(R.array.sku_monthly_prices)[trialPeriod.ordinal]
                        BillingPeriod.YEARLY -> priceFormats.getStringArray(R.array.sku_yearly_prices)[trialPeriod.ordinal]
                        BillingPeriod.NONE -> priceFormats.getString(R.string.sku_price_onetime)
                    }
                    MessageFormat.format(priceFormatId, formattedPrice)
                } else ""
            }
        }
    }

    /**
     * Despite its name, this returns the configuration values under the offer keys, in key order:
     * the special main and second keys on the special-price path, otherwise MAIN_OFFER alone.
     */
    fun getOfferPrices(
        isOnboardingEnabled: Boolean,
        startLikeProEnabled: Boolean
    ): ArrayList<String> {
        // listOfNotNull drops the absent second key, so the result holds one or two entries.
        val keys = listOfNotNull(
            if (isOnboardingEnabled && !startLikeProEnabled) PremiumKeys.SPECIAL_MAIN_OFFER
            else PremiumKeys.MAIN_OFFER,
            if (isOnboardingEnabled && !startLikeProEnabled) PremiumKeys.SPECIAL_SECOND_OFFER
            else null
        )

        return ArrayList<String>(keys.size).apply {
            keys.forEach { key ->
                add(configuration.get(key))
            }
        }
    }
}
