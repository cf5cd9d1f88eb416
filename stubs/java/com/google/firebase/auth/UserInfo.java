// Stand-in for Firebase Auth (not served): one sign-in provider's view of a user.
package com.google.firebase.auth;

import android.net.Uri;

public interface UserInfo {
    String getProviderId();

    String getDisplayName();

    Uri getPhotoUrl();
}
