/*
 * Implements ok1 by passing the MIME type and both flags straight to wk1.a. Its declared rk1
 * propagates unchanged.
 */
package app.dispatch;

import java.util.List;

import yads.ok1;
import yads.rk1;
import yads.wk1;

public final class DecoderInfoProvider implements ok1 {

    @Override
    public final List getDecoderInfos(String mimeType, boolean first, boolean second) throws rk1 {
        return wk1.a(mimeType, first, second);
    }
}
