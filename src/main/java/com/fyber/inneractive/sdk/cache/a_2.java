package com.fyber.inneractive.sdk.cache;

/**
 * A cache entry: its URL, key and file, and the commit of a cached file.
 */
public interface a_2 {
    String a();

    boolean d();

    String b();

    String c();

    Object a(String str);

    void a(Object obj);
}
