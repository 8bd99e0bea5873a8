/*
 * Holds one multipart part in two public fields, either a text value or a file URI.
 */
package cn.brivovia.library.network.datadroid.network.http;

import android.net.Uri;

/**
 * One part of a multipart upload: a text value, or the file behind a content or file URI.
 */
public final class RequestPart {
    public String value;
    public Uri fileUri;
}
