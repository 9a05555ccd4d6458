package com.solnodex.data.jobs.entity;

/**
 * Declares no fields or methods of its own.
 */
public class ScheduledJob {
}
