/*
 * Declares no fields or methods, so instances hold no data of their own.
 */
package com.solnodex.data.certificates.entities;

public class CertificateEntity {
}
