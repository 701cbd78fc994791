// Stand-in for the User Messaging Platform SDK, for running the app under Robolectric.
package com.google.android.ump;

/** Holds only the dismissal listener: no form is ever shown here. */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        /** {@code formError} is null when the form closed without error. */
        void onConsentFormDismissed(FormError formError);
    }
}
