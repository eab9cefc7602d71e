// Stand-in for Firebase Authentication (not served here). A sign-in service is not rebuilt:
// the app only takes the instance.
package com.google.firebase.auth;

public class FirebaseAuth {
    public static FirebaseAuth getInstance() {
        return new FirebaseAuth();
    }
}
