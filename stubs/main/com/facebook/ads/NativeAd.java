/* Stand-in for the Audience Network SDK (not served here): no ad ever loads. */
package com.facebook.ads;

public class NativeAd implements Ad {
}
