/*
 * Adds no members; subclasses inherit BaseItem's _className tag, which records their runtime
 * class.
 */
package com.solnodex.posom.transaction.models;

public class Action extends BaseItem {
}
