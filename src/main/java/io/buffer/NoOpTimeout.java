/*
 * A Timeout that ignores the timeout and deadline it is given and never throws. Its setters return
 * this, so chained calls still work.
 */
package io.buffer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

final class NoOpTimeout extends Timeout {
    @Override public Timeout timeout(long timeout, TimeUnit unit) {
        return this;
    }

    @Override public Timeout deadlineNanoTime(long deadlineNanoTime) {
        return this;
    }

    @Override public void throwIfReached() throws IOException {
    }
}
