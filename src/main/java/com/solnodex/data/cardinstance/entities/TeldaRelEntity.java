package com.solnodex.data.cardinstance.entities;

public class TeldaRelEntity {
    public String id = "1";
    public String instanceId;
    public String instanceIdSec;
    /**
     * representationType and protocol are boxed, so they may be null, and unboxing a null throws.
     */
    public Integer representationType;
    public String representationSubType;
    public Integer protocol;
    public String value;
    public String metadata;
}
