/*
 * Verification data for a record: certificate strings, a hash and a signature, all kept as
 * strings.
 */
package com.solnodex.security.envelope;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class EnvelopeRecordVerification {
    public List<String> Certificates;
    public String Hash;
    public String Signature;
}
