// Stand-in for the premium/ads helper SDK's trial length; the order indexes the sku_*_prices arrays.
package vq;

public enum TrialPeriod {
    NONE,
    THREE_DAYS,
    SEVEN_DAYS,
    THIRTY_DAYS
}
