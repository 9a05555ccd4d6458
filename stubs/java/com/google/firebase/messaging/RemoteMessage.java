// Stand-in for Firebase Cloud Messaging's push message.
package com.google.firebase.messaging;

public class RemoteMessage {
}
