// Stand-in for the premium/ads helper SDK's billing period.
package vq;

public enum BillingPeriod {
    NONE,
    WEEKLY,
    MONTHLY,
    YEARLY
}
