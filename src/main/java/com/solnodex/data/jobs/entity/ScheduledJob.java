package com.solnodex.data.jobs.entity;

/**
 * One row of the ScheduledJob table: a server request kept until the server accepts it. The
 * boxed fields may be null, and unboxing a null throws.
 */
public class ScheduledJob {
    /** Column UID. */
    public String uid;
    /** Column Type. */
    public Integer jobType;
    /** Column SchedulingType. */
    public Integer schedulingType;
    /** Column State. */
    public Integer status;
    /** Column Content: the request as JSON. */
    public String requestJson;
    /** Column LastTransit: when sending was last tried, in milliseconds. */
    public Long lastAttemptTime;
    /** Column Metadata. */
    public String metadata;
}
