package com.solnodex.data.members.entities;

public class CardMemberRepresentationEntity {
  /**
   * The coordinates are boxed, so null marks an unset position rather than zero.
   */
  public Integer positionX;
  public Integer positionY;
  public String memberName;
}
