/*
 * Tests for Buffer's InputStream view and for the Source and Sink wrappers that AsyncTimeout puts
 * around a delegate. Watched is an AsyncTimeout that opens a latch when its watchdog fires.
 * Delegate can be made to wait for that latch, which keeps a wrapped call running until the
 * timeout has passed. It can also throw a set IOException. The tests check that calls finishing in
 * time leave no watchdog running, that a fired timeout turns each kind of call into
 * InterruptedIOException("timeout"), and that a plain failure passes through unchanged.
 */
package io.buffer;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class TimeoutWrappersTest {

    /**
     * The deadline is set in the constructor. timedOut only opens the latch, so tests can tell
     * whether the watchdog fired.
     */
    static class Watched extends AsyncTimeout {
        final CountDownLatch fired = new CountDownLatch(1);

        Watched(long millis) {
            timeout(millis, MILLISECONDS);
        }

        @Override protected void timedOut() {
            fired.countDown();
        }
    }

    /** Source and sink over a buffer; each call may first wait for a timeout to fire, then fail. */
    static class Delegate implements Source, Sink {
        final Buffer bytes = new Buffer();
        Watched waitFor;
        IOException failure;

        /**
         * Waits up to 5 s for the watched timeout to fire, so the wrapped call is still running
         * when its deadline passes. After that it throws the set failure, if there is one.
         */
        void act() throws IOException {
            try {
                if (waitFor != null) assertTrue(waitFor.fired.await(5, SECONDS));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            if (failure != null) throw failure;
        }

        @Override public long read(Buffer sink, long byteCount) throws IOException {
            act();
            return bytes.read(sink, byteCount);
        }

        @Override public void write(Buffer source, long byteCount) throws IOException {
            act();
            bytes.write(source, byteCount);
        }

        @Override public void flush() throws IOException {
            act();
        }

        @Override public void close() throws IOException {
            act();
        }

        /**
         * Timeout.NONE means the delegate adds no deadline of its own, so only the wrapping
         * AsyncTimeout can fire.
         */
        @Override public Timeout timeout() {
            return Timeout.NONE;
        }
    }

    @Test public void bufferStreamReadsUnsignedBytesThenEnds() throws IOException {
        // Three bytes are written: 0xff, then 'a' and 'b'.
        InputStream in = new Buffer().writeByte(0xff).writeUtf8("ab").inputStream();
        assertEquals(3, in.available());
        // The byte 0xff reads as 255, not -1, so the stream returns unsigned values.
        assertEquals(255, in.read());
        byte[] into = new byte[5];
        // Up to 4 bytes are asked for at offset 1, but only 2 remain, so 2 come back, with 'a' at
        // index 1 and 'b' at index 2.
        assertEquals(2, in.read(into, 1, 4));
        assertEquals('b', into[2]);
        // Once the buffer is drained, both read forms report end of stream with -1.
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(into, 0, 5));
    }

    @Test public void callsWithinTimeoutPassAndLeaveNoWatchdogBehind() throws Exception {
        Watched timeout = new Watched(800);
        Delegate delegate = new Delegate();
        delegate.bytes.writeUtf8("hello");
        Buffer moved = new Buffer();
        // Only 5 bytes are available, so a read of up to 10 returns 5.
        assertEquals(5, timeout.source(delegate).read(moved, 10));
        Sink sink = timeout.sink(delegate);
        sink.write(moved, 5);
        sink.flush();
        sink.close();
        timeout.source(delegate).close();
        assertEquals(5, delegate.bytes.size());
        // Waiting 1200 ms, longer than the 800 ms deadline, shows that each call ended its watch
        // on returning. A leftover watchdog would open the latch.
        assertFalse(timeout.fired.await(1200, MILLISECONDS));
    }

    @Test public void timeoutFiringDuringEachCallThrows() throws IOException {
        // Each pass uses a fresh 30 ms timeout and tries one of five calls: read, write, flush,
        // sink close and source close. The delegate holds each call until the timeout fires.
        for (int call = 0; call < 5; call++) {
            Watched timeout = new Watched(30);
            Delegate delegate = new Delegate();
            delegate.waitFor = timeout;
            Buffer bytes = new Buffer().writeUtf8("xy");
            try {
                if (call == 0) timeout.source(delegate).read(new Buffer(), 2);
                if (call == 1) timeout.sink(delegate).write(bytes, 2);
                if (call == 2) timeout.sink(delegate).flush();
                if (call == 3) timeout.sink(delegate).close();
                if (call == 4) timeout.source(delegate).close();
                // Reached only if the call returned without throwing.
                fail("call " + call);
            } catch (InterruptedIOException e) {
                assertEquals("timeout", e.getMessage());
                assertNull(e.getCause());
            }
        }
    }

    @Test public void failureKeepsItsExceptionUnlessTimedOutAndTimeoutIsReusable() throws IOException {
        IOException disk = new IOException("disk");
        Watched timeout = new Watched(5000);
        Delegate delegate = new Delegate();
        delegate.failure = disk;
        Source source = timeout.source(delegate);
        Sink sink = timeout.sink(delegate);
        try {
            source.read(new Buffer(), 1);
            fail();
        } catch (IOException e) {
            // No timeout fired, so the delegate's own exception comes back as the same instance,
            // not wrapped.
            assertSame(disk, e);
        }
        try {
            sink.write(new Buffer().writeByte(1), 1);
            fail();
        } catch (IOException e) {
            assertSame(disk, e);
        }
        delegate.failure = null;
        // After the failures, the same wrapped sink still writes normally, so the timeout can be
        // reused.
        sink.write(new Buffer().writeByte(7), 1);
        assertEquals(7, delegate.bytes.readByte());

        Watched quick = new Watched(30);
        delegate.waitFor = quick;
        delegate.failure = disk;
        try {
            quick.sink(delegate).write(new Buffer().writeByte(1), 1);
            fail();
        } catch (InterruptedIOException e) {
            // When the deadline passes and the call also fails, the failure becomes the cause of
            // the InterruptedIOException.
            assertSame(disk, e.getCause());
        }
    }
}
