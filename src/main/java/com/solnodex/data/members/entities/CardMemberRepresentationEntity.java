package com.solnodex.data.members.entities;

public class CardMemberRepresentationEntity {
  public String id;
  public String cardInstanceId;
  public String localCardInstanceId;
  /**
   * The numbers are boxed, so null marks an unset value rather than zero.
   */
  public Integer representationType;
  public String representationSubType;
  public Integer origin;
  public Integer protocol;
  public String value;
  public String metadata;
}
