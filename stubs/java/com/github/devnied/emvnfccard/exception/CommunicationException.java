// Stand-in for EMV-NFC-Paycard's CommunicationException (com.github.devnied.emvnfccard:library cannot be resolved from Maven: its parent pom is missing).
package com.github.devnied.emvnfccard.exception;

import java.io.IOException;

public class CommunicationException extends IOException {
    public CommunicationException(String message) {
        super(message);
    }
}
