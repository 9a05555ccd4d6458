// Stand-in for DivKit's histogram Cancelable type (not served); only the type is used.
package com.yandex.div.histogram.util;

public interface Cancelable {
}
