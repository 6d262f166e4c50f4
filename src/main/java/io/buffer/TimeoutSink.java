/*
 * Wraps a Sink so that write, flush and close each run between enter and exit on the shared
 * AsyncTimeout. An IOException from the wrapped sink is passed to exit(e), and whatever that
 * returns is thrown. timeout() exposes the same AsyncTimeout.
 */
package io.buffer;

import java.io.IOException;

/**
 * Runs each call on {@code sink} inside {@code timeout}.
 */
class TimeoutSink implements Sink {
    final AsyncTimeout timeout;
    final Sink sink;
    TimeoutSink(AsyncTimeout timeout, Sink sink) {
        this.timeout = timeout;
        this.sink = sink;
    }
    @Override public void write(Buffer source, long byteCount)
            throws IOException {
        // Set to true only after the wrapped call returns normally. The finally block passes true
        // after success and false after any exception, including unchecked ones that skip the
        // catch.
        boolean throwOnTimeout = false;
        timeout.enter();
        try {
            sink.write(source, byteCount);
            throwOnTimeout = true;
        } catch (IOException e) {
            // On failure, exit(e) builds the exception that is thrown. The finally block still
            // calls exit(false) afterwards.
            throw timeout.exit(e);
        } finally {
            timeout.exit(throwOnTimeout);
        }
    }
    @Override public void flush() throws IOException {
        boolean throwOnTimeout = false;
        timeout.enter();
        try {
            sink.flush();
            throwOnTimeout = true;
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
            sink.close();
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
        return "AsyncTimeout.sink(" + sink + ")";
    }
}
