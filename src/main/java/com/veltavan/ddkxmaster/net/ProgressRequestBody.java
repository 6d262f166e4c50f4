/*
 * Wraps another request body to report upload progress. Writes pass through a counting sink, which
 * calls the listener after each chunk with the bytes written so far and the total length. The
 * content type and length come from the wrapped body.
 */
package com.veltavan.ddkxmaster.net;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 包装请求body，实现上传进度监听
 */
public class ProgressRequestBody extends RequestBody {

    protected RequestBody requestBody;

    protected CountingSink countingSink;

    protected ProgressListener progressListener;

    public ProgressRequestBody(RequestBody requestBody,
                               ProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public long contentLength() {
        // -1 means unknown length and is also returned when the wrapped body throws.
        long contentLength = -1;
        try {
            contentLength = requestBody.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contentLength;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink)
            throws IOException {

        // A new counting sink is created for each write, so the count restarts at zero if the body
        // is written again.
        countingSink = new CountingSink(sink);

        BufferedSink bufferedSink = Okio
                .buffer(countingSink);

        requestBody.writeTo(bufferedSink);

        // Flushing pushes the last buffered bytes through the counting sink before returning, so
        // the final callback reports the full size.
        bufferedSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {

        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount)
                throws IOException {
            super.write(source, byteCount);

            bytesWritten += byteCount;

            // Runs on whichever thread writes the request, and contentLength is re-read for every
            // chunk. Example: a 1000-byte body written in two 500-byte chunks reports 500/1000,
            // then 1000/1000.
            progressListener.onProgress(bytesWritten, contentLength());
        }

    }

    public interface ProgressListener {

        void onProgress(long bytesWritten, long contentLength);

    }

}
