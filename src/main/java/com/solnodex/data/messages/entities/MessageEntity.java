package com.solnodex.data.messages.entities;

/**
 * Declares no fields, so instances carry no data.
 */
public class MessageEntity {
}
