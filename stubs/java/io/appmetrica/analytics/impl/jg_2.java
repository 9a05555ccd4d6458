// Stand-in for an AppMetrica internal class (not served); it only carries the type.
package io.appmetrica.analytics.impl;

public class jg_2 {
}
