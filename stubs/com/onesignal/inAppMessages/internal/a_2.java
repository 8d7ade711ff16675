// Stand-in for the OneSignal push SDK, which is not served here: the calls run and deliver nothing.
package com.onesignal.inAppMessages.internal;

/** An in-app message of the push SDK; none is ever received here. */
public class a_2 {
}
