package com.solnodex.security.envelope;

import androidx.annotation.Keep;

/**
 * The "Protocol" object of an envelope; nothing reads its members.
 */
@Keep
public class EnvelopeProtocol {
}
