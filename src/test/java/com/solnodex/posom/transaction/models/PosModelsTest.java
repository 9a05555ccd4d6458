/*
 * Round-trips each TransmissionChannel through its int code and each BarcodeTransmissionProtocol
 * through both name() and toString(), then parses one CardPaymentChargeTerms from JSON with Gson
 * and checks its fields, including one the JSON leaves out.
 */
package com.solnodex.posom.transaction.models;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

/** Codes and JSON of the POS transaction models read back as what was written. */
public class PosModelsTest {

  @Test
  public void everyTransmissionChannelReadsBackFromItsCode() {
    for (TransmissionChannel channel : TransmissionChannel.values()) {
      // Fails if two channels share a code, since fromInt can give back only one of them.
      assertEquals(channel, TransmissionChannel.fromInt(channel.toInt()));
    }
  }

  @Test
  public void everyBarcodeProtocolReadsBackFromItsNameAndTitle() {
    for (BarcodeTransmissionProtocol protocol : BarcodeTransmissionProtocol.values()) {
      assertEquals(protocol, BarcodeTransmissionProtocol.fromString(protocol.name()));
      // toString() may differ from name(), so fromString must accept both forms.
      assertEquals(protocol, BarcodeTransmissionProtocol.fromString(protocol.toString()));
    }
  }

  @Test
  public void chargeTermsWithFeeStepsParse() {
    // The JSON keys are lower camel case while the fields read back are capitalised, so this
    // breaks if the model's name mapping changes.
    CardPaymentChargeTerms terms = new Gson().fromJson(
        "{\"type\":\"PAYMENTS\",\"maxPayments\":3,\"paymentFeesSteps\":{\"2\":1.5,\"3\":2.5}}",
        CardPaymentChargeTerms.class);
    assertEquals(CardPaymentChargeType.PAYMENTS, terms.Type);
    assertEquals(Integer.valueOf(3), terms.MaxPayments);
    // The key "3" is read as an Integer map key, so get(3) finds the 2.5 fee.
    assertEquals(Float.valueOf(2.5f), terms.PaymentFeesSteps.get(3));
    // The JSON has no MaxCardsToSplit, so the 1 is the model's own default, which Gson keeps only
    // when it builds the object through a no-args constructor.
    assertEquals(Integer.valueOf(1), terms.MaxCardsToSplit);
  }
}
