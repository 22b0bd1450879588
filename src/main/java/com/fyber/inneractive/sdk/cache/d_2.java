/*
 * Wraps one URL as a cache entry: it keeps the URL, derives a key string from the URL's hash code,
 * turns a non-empty file path into a file Uri, and logs the Uri when the entry is committed.
 */
package com.fyber.inneractive.sdk.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.fyber.inneractive.sdk.util.IAlog;

import java.io.File;

public final class d_2 implements a_2 {

    public static final String c = IAlog.a(d_2.class);
    public final String a;
    public final String b;

    public d_2(String url) {
        this.a = url;
        // The key is the decimal text of String.hashCode, so "a" gives "97" and the key may be
        // negative.
        this.b = String.valueOf(url.hashCode());
    }

    @Override
    public final String a() {
        return this.a;
    }

    @Override
    public final boolean d() {
        return true;
    }

    @Override
    public final String b() {
        return "";
    }

    @Override
    public final String c() {
        return this.b;
    }

    @Override
    public final Object a(String str) {
        // A null or empty path gives null instead of a Uri.
        return TextUtils.isEmpty(str) ? null : Uri.fromFile(new File(str));
    }

    @Override
    public final void a(Object obj) {
        Uri uri = (Uri) obj;
        IAlog.c("%s: onCacheCommitted: %s for url: %s", c, uri, this.a);
    }
}
