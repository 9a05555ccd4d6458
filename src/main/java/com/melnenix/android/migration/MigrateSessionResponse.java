/*
 * Holds the result of a session migration call as an ApiResponse: a new session ID plus the user's
 * first and last name, email and profile picture URL, each set once in the constructor and read
 * back through plain getters.
 */
package com.melnenix.android.migration;

import androidx.annotation.Keep;

import com.solnodex.base.network.response.ApiResponse;

@Keep
public final class MigrateSessionResponse extends ApiResponse {
    private final String NewSessionID;
    private final String FirstName;
    private final String LastName;
    private final String Email;
    private final String ProfilePictureURL;
    
    public MigrateSessionResponse(String NewSessionId, String FirstName, String LastName, String email, String ProfilePictureURL) {
        super();
        this.NewSessionID = NewSessionId;
        this.FirstName = FirstName;
        this.LastName = LastName;
        Email = email;
        this.ProfilePictureURL = ProfilePictureURL;
    }
    
    public String getEmail() {
        return Email;
    }
    
    public String getFirstName() {
        return FirstName;
    }
    
    public String getLastName() {
        return LastName;
    }

    public String getNewSessionID() {
        return NewSessionID;
    }
    
    public String getProfilePictureURL() {
        return ProfilePictureURL;
    }
}
