// Stand-in for the ad SDK (com.google.ads), which no registry here serves: an ad that the
// stand-in's listener callbacks hand on. It serves no ad.
package com.google.ads;

public interface Ad {
}
