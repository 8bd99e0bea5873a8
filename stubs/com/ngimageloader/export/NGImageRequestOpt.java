/* Stand-in for the vendor image-loader SDK (com.ngimageloader.export), handing on to Universal Image Loader 1.9.5. */
package com.ngimageloader.export;

/** Rewrites an image URL before it is fetched over HTTP. */
public interface NGImageRequestOpt {
    String optHttpRequestUrl(String url, int targetW, int targetH);
}
