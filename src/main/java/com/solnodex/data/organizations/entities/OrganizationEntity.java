/*
 * Declares an organization record type with no fields or methods.
 */
package com.solnodex.data.organizations.entities;

public class OrganizationEntity {
}
