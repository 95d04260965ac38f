/*
 * Tests CacheSource, which sits between a response body and its cache entry: bytes read through it
 * must also reach the cache sink, that sink must be closed once the body ends, and the edit must
 * be aborted when reading fails or the body cannot be finished on close. The fields count aborts
 * and record whether the cache sink was closed.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.internal.cache.CacheInterceptor;
import okhttp3.internal.cache.CacheRequest;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import org.junit.Test;

public class CacheSourceTest {
    private final Buffer cached = new Buffer();
    private boolean cacheClosed;
    private int aborts;
    /**
     * Editor whose body discards everything; only its abort calls are counted.
     */
    private final CacheRequest editor = new CacheRequest() {
        @Override
        public Sink body() {
            return Okio.blackhole();
        }

        @Override
        public void abort() {
            aborts++;
        }
    };
    private final BufferedSink cacheSink = Okio.buffer(new ForwardingSink(cached) {
        @Override
        public void close() throws IOException {
            cacheClosed = true;
            super.close();
        }
    });

    /**
     * Source over any stream with a discarding cache sink, for tests that only watch aborts.
     */
    private CacheSource source(InputStream in) {
        return new CacheSource(new CacheInterceptor(null), Okio.buffer(Okio.source(in)), editor, Okio.buffer(Okio.blackhole()));
    }

    @Test
    public void passesTheBytesOnAndCompletesTheCachedCopyAtTheEnd() throws IOException {
        CacheSource source = new CacheSource(new CacheInterceptor(null), new Buffer().writeUtf8("hello"), editor, cacheSink);
        assertEquals("hello", Okio.buffer(source).readUtf8());
        assertTrue(cacheClosed);
        assertEquals("hello", cached.readUtf8());
        assertEquals(0, aborts);
    }

    @Test
    public void closeBeforeTheEndCachesTheRestOrAbortsWhenTheRestNeverEnds() throws IOException {
        CacheSource source = new CacheSource(new CacheInterceptor(null), new Buffer().writeUtf8("hello"), editor, cacheSink);
        // The buffer already holds one byte, so after reading 2 it reads as >he: read appends
        // rather than overwrites.
        Buffer out = new Buffer().writeUtf8(">");
        assertEquals(2, source.read(out, 2));
        // Closing after 2 of 5 bytes is expected to copy the remaining 3 into the cache, so the
        // cached copy is complete and nothing is aborted.
        source.close();
        assertEquals(">he", out.readUtf8());
        assertEquals("hello", cached.readUtf8());
        assertTrue(cacheClosed);
        assertEquals(0, aborts);

        // This stream returns 0 forever and so never ends; close cannot finish the copy and is
        // expected to abort the edit.
        source(new InputStream() {
            @Override
            public int read() {
                return 0;
            }
        }).close();
        assertTrue(aborts > 0);
    }

    @Test
    public void aReadFailureIsRethrownAndAbortsTheEdit() {
        CacheSource source = source(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("disk gone");
            }
        });
        assertThrows(IOException.class, () -> source.read(new Buffer(), 10));
        assertEquals(1, aborts);
    }
}
