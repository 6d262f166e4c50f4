package io.buffer;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A timeout watched by a background thread: between enter() and exit() the watchdog calls
 * timedOut() once the timeout or deadline passes, and exit() tells whether it did.
 */
public class AsyncTimeout extends Timeout {
    private static final int IDLE = 0;
    private static final int ENTERED = 1;
    private static final int TIMED_OUT = 2;

    private static ScheduledExecutorService watchdog;

    private int state = IDLE;
    private ScheduledFuture<?> pending;

    private static synchronized ScheduledExecutorService watchdog() {
        if (watchdog == null) {
            watchdog = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "AsyncTimeout watchdog");
                thread.setDaemon(true);
                return thread;
            });
        }
        return watchdog;
    }

    public final void enter() {
        long timeoutNanos = timeoutNanos();
        boolean hasDeadline = hasDeadline();
        synchronized (this) {
            if (state != IDLE) throw new IllegalStateException("Unbalanced enter/exit");
            if (timeoutNanos == 0 && !hasDeadline) return;
            long delay = timeoutNanos;
            if (hasDeadline) {
                long untilDeadline = deadlineNanoTime() - System.nanoTime();
                delay = timeoutNanos == 0 ? untilDeadline : Math.min(timeoutNanos, untilDeadline);
            }
            state = ENTERED;
            pending = watchdog().schedule(this::fire, Math.max(delay, 0), TimeUnit.NANOSECONDS);
        }
    }

    private void fire() {
        synchronized (this) {
            if (state != ENTERED) return;
            state = TIMED_OUT;
        }
        timedOut();
    }

    /** Returns true if the timeout fired since enter(). A second exit() returns false. */
    public final boolean exit() {
        synchronized (this) {
            boolean timedOut = state == TIMED_OUT;
            state = IDLE;
            if (pending != null) pending.cancel(false);
            pending = null;
            return timedOut;
        }
    }

    /** Called on the watchdog thread when the timeout fires; subclasses break off the wait here. */
    protected void timedOut() {
    }

    /** Exits, throwing the timeout exception when it fired and throwOnTimeout is set. */
    final void exit(boolean throwOnTimeout) throws IOException {
        boolean timedOut = exit();
        if (timedOut && throwOnTimeout) throw newTimeoutException(null);
    }

    /** Exits; returns cause as is, or the timeout exception caused by it when the timeout fired. */
    final IOException exit(IOException cause) {
        if (!exit()) return cause;
        return newTimeoutException(cause);
    }

    protected InterruptedIOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) e.initCause(cause);
        return e;
    }

    /** Returns a sink that writes to sink, each call timed by this. */
    public final Sink sink(Sink sink) {
        return new TimeoutSink(this, sink);
    }

    /** Returns a source that reads from source, each read timed by this. */
    public final Source source(Source source) {
        return new TimeoutSource(this, source);
    }
}
