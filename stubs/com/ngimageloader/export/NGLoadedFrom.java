/* Stand-in for the vendor image-loader SDK (com.ngimageloader.export), handing on to Universal Image Loader 1.9.5. */
package com.ngimageloader.export;

/** Where a displayed bitmap came from; the names match UIL's LoadedFrom. */
public enum NGLoadedFrom {
    NETWORK, DISC_CACHE, MEMORY_CACHE
}
