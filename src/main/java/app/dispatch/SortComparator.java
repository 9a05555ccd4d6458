/*
 * Comparator whose behavior is chosen by kind. Kind 0 delegates a13 pairs to b13.b. Kind 1 orders
 * files by name, descending. Any other kind compares lists of k_2.i_2.
 */
package app.dispatch;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.common.collect.ComparisonChain;

import w5.k_2;

import yads.a13;
import yads.b13;

public final class SortComparator implements Comparator {

    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                return b13.b((a13) obj, (a13) obj2);
            case 1:
                // Sorts files by name in descending order
                return  ((File) obj2).getName().compareTo(((File) obj).getName());
            default:
                // Lists are compared in three steps: first the sign of k_2.i_2.c applied to each
                // list's maximum under w5.t_2, then list sizes, then maxima under w5.u_2. An empty
                // list makes Collections.max throw NoSuchElementException.
                return ComparisonChain.start().compare(k_2.i_2.c((k_2.i_2) Collections.max((List) obj, new w5.t_2()), (k_2.i_2) Collections.max((List) obj2, new w5.t_2())), 0).compare(((List) obj).size(), ((List) obj2).size()).compare((k_2.i_2) Collections.max((List) obj, new w5.u_2()), (k_2.i_2) Collections.max((List) obj2, new w5.u_2()), new w5.u_2()).result();
        }
    }
}
