/*
 * Wraps a response body so that each byte the caller reads is also written into a cache entry. The
 * closed flag is shared by read and close. It makes sure that, at most once, either the cache sink
 * is closed at end of stream or the cache edit is aborted after an I/O failure or an early close.
 */
package app.io;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheInterceptor;
import okhttp3.internal.cache.CacheRequest;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

public class CacheSource implements Source {
    public final BufferedSource delegate;
    public final CacheRequest editor;
    public final BufferedSink cacheSink;
    public boolean closed;

    public CacheSource(CacheInterceptor interceptor, BufferedSource delegate, CacheRequest editor, BufferedSink sink) {
        this.delegate = delegate;
        this.editor = editor;
        this.cacheSink = sink;
    }

    // Reads from the delegate and copies every chunk into the cache sink; a read failure aborts the cache edit.
    @Override
    public long read(Buffer sink, long bytesCount) {
        try {
            long bytesRead;
            try {
                bytesRead = this.delegate.read(sink, bytesCount);
            } catch (Throwable e) {
                // Only IOException aborts the edit, and the closed check keeps a second failure
                // from aborting it again; any other throwable passes through and leaves the edit
                // open.
                if (e instanceof IOException && !this.closed) {
                    this.closed = true;
                    this.editor.abort();
                }
                throw e;
            }
            if (bytesRead == -1L) {
                if (!this.closed) {
                    this.closed = true;
                    this.cacheSink.close();
                }
                return -1L;
            }
            // The delegate appends to the end of sink, so the new bytes begin at size minus
            // bytesRead: with 10 bytes already buffered and 5 read, size is 15 and bytes 10 to 14
            // are copied.
            sink.copyTo(this.cacheSink.buffer(), sink.size() - bytesRead, bytesRead);
            this.cacheSink.emitCompleteSegments();
            return bytesRead;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        // When the stream was not read to the end, discard tries to read the rest through this
        // source within 100 ms, which also feeds the cache. Only if that fails is the edit
        // aborted. The delegate is closed in every case.
        if (!this.closed && !Util.discard(this, 100, TimeUnit.MILLISECONDS)) {
            this.closed = true;
            this.editor.abort();
        }
        this.delegate.close();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
