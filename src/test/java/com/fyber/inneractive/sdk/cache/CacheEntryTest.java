/*
 * Checks an entry built by d_2 from a URL: its key, the file Uri it makes from a path, and the
 * debug line logged when that Uri is committed.
 */
package com.fyber.inneractive.sdk.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CacheEntryTest {
    @Test
    public void keysByUrlHashGivesFileUrisAndLogsCommits() {
        String url = "https://cdn.example/video.mp4";
        a_2 entry = new d_2(url);
        assertEquals("-858761815", entry.c());

        Uri file = (Uri) entry.a("/cache/video.mp4");
        assertEquals("file:///cache/video.mp4", file.toString());
        // An empty path and a null one both give null instead of a Uri.
        assertNull(entry.a(""));
        assertNull(entry.a(null));

        entry.a(file);
        // IAlog.c logs through Log.d under the tag IAlog, and ShadowLog keeps those messages in
        // order.
        assertEquals("d_2: onCacheCommitted: file:///cache/video.mp4 for url: " + url,
            ShadowLog.getLogsForTag("IAlog").get(0).msg);
    }
}
