// Stand-in for the ad SDK (not served by any registry): never fills; listeners get an error.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
