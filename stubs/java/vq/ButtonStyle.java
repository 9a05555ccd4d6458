// Stand-in for the premium/ads helper SDK's call-to-action button style.
package vq;

public enum ButtonStyle {
    DEFAULT
}
