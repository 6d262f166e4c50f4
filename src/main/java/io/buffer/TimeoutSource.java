/*
 * Wraps a Source so that read and close each run between enter and exit on the shared
 * AsyncTimeout, the same way as TimeoutSink. An IOException is passed to exit(e), and the result
 * is thrown.
 */
package io.buffer;

import java.io.IOException;

/**
 * A timeout interceptor for {@link Source}.
 */
class TimeoutSource implements Source {
    final AsyncTimeout timeout;
    final Source source;
    TimeoutSource(AsyncTimeout timeout, Source source) {
        this.timeout = timeout;
        this.source = source;
    }
    @Override public long read(Buffer sink, long byteCount)
            throws IOException {
        boolean throwOnTimeout = false;
        timeout.enter();
        try {
            long result = source.read(sink, byteCount);
            // The result is returned only after the finally block calls exit(true). If that call
            // throws, the exception replaces the successful read result.
            throwOnTimeout = true;
            return result;
        } catch (IOException e) {
            throw timeout.exit(e);
        } finally {
            timeout.exit(throwOnTimeout);
        }
    }
    @Override public void close() throws IOException {
        boolean throwOnTimeout = false;
        timeout.enter();
        try {
            source.close();
            throwOnTimeout = true;
        } catch (IOException e) {
            throw timeout.exit(e);
        } finally {
            timeout.exit(throwOnTimeout);
        }
    }

    @Override public Timeout timeout() {
        return timeout;
    }

    @Override public String toString() {
        return "AsyncTimeout.source(" + source + ")";
    }
}
