/*
 * Holds a user's names, contact fields, account type, status and avatar URL.
 */
package com.solnodex.data.user.entity;

public class UserEntity {

    public Integer version = 1;
    
    public String firstName, lastName, email, phone;
    public int accountType, status;
    public String avatarUrl;

}
