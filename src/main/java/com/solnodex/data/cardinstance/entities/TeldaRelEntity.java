package com.solnodex.data.cardinstance.entities;

public class TeldaRelEntity {
    public String id;
    public String cardId;
    public String recipient;
    public Integer sequence;
    /**
     * state is boxed, so it may be null, and unboxing a null throws.
     */
    public Integer state;
    public String sentAt;
    public String note;
    public String version = "1";
}
