/*
 * Tests DownLoadApkService over a real socket. A local server thread answers the request with a
 * length of 5000 but sends only 4000 bytes, then resets the connection when the test counts down
 * its latch. A Recorder registered on the service's context collects the prepared, progress and
 * fail broadcasts. The test starts the download by broadcast, waits for progress to reach 4000,
 * releases the reset and waits for the failure. It then checks the request line, the order of the
 * broadcasts and the bytes saved.
 */
package com.veltavan.ddkxmaster.net;

import static com.veltavan.ddkxmaster.StandInTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownLoadApkServiceTest {

    /**
     * Keeps every intent it receives in arrival order, so the test can compare their positions.
     */
    static class Recorder extends BroadcastReceiver {
        final List<Intent> intents = new ArrayList<Intent>();

        @Override
        public void onReceive(Context context, Intent intent) {
            intents.add(intent);
        }

        /**
         * Returns the last intent with the given action, or null if none came.
         */
        Intent last(String action) {
            Intent found = null;
            for (Intent intent : intents) {
                if (action.equals(intent.getAction())) {
                    found = intent;
                }
            }
            return found;
        }
    }

    /**
     * Announces 5000 bytes, sends 4000, and resets the connection when told: the download breaks
     * off (a finished one would start the installer and exit the process).
     */
    static class BrokenApkServer extends Thread {
        final ServerSocket listener;
        final byte[] apk;
        /**
         * The server thread waits on this latch, for up to five seconds, before resetting the
         * connection.
         */
        final CountDownLatch reset = new CountDownLatch(1);
        /**
         * Volatile because the server thread writes it and the test thread reads it after join.
         */
        volatile String requestLine;

        BrokenApkServer(byte[] apk) throws Exception {
            this.apk = apk;
            // Port 0 picks a free port, with a backlog of 1, bound to loopback; the test reads the
            // chosen port from listener.
            listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        }

        @Override
        public void run() {
            try (Socket socket = listener.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                requestLine = in.readLine();
                // Skips the headers up to the blank line that ends them; a stream ending first
                // would make readLine return null and throw.
                while (!in.readLine().isEmpty()) {
                }
                OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 5000\r\n\r\n".getBytes("UTF-8"));
                out.write(apk);
                out.flush();
                reset.await(5, TimeUnit.SECONDS);
                // Linger on with a timeout of 0 makes the close in try-with-resources send a reset
                // instead of a normal end, so the client sees an error rather than a short body.
                socket.setSoLinger(true, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Waits until the last broadcast with the action carries a progress of at least the given
     * number; with 0 it waits only for the broadcast.
     */
    private static void idleUntil(Recorder recorder, String action, int progress) throws InterruptedException {
        await(() -> recorder.last(action) != null && recorder.last(action).getIntExtra("progress", 0) >= progress);
    }

    @Test
    public void startBroadcastDownloadsTheFileAndReportsPreparedProgressAndFail() throws Exception {
        byte[] apk = new byte[4000];
        for (int i = 0; i < apk.length; i++) {
            // Bytes count 0..255 and repeat, so the saved file can be compared byte by byte.
            apk[i] = (byte) i;
        }
        BrokenApkServer server = new BrokenApkServer(apk);
        server.start();

        DownLoadApkService service = Robolectric.buildService(DownLoadApkService.class).create().get();
        Recorder recorder = new Recorder();
        IntentFilter filter = new IntentFilter();
        filter.addAction("downloadVersionDataPrepared");
        filter.addAction("downloadVersionDataProgress");
        filter.addAction("downloadVersionDataFail");
        // Registered on the service's context, so the recorder hears what the service broadcasts.
        service.registerReceiver(recorder, filter);

        Intent start = new Intent("downloadVersionDataStart");
        start.putExtra("url", "http://127.0.0.1:" + server.listener.getLocalPort() + "/files/app.apk");
        service.sendBroadcast(start);
        // The reset must wait until all 4000 bytes have been counted, or the last progress could
        // be lower.
        idleUntil(recorder, "downloadVersionDataProgress", 4000);
        server.reset.countDown();
        idleUntil(recorder, "downloadVersionDataFail", 0);
        // Joins the thread before requestLine is read, and closes the listening socket.
        server.join(5000);
        server.listener.close();

        assertEquals("GET /files/app.apk HTTP/1.1", server.requestLine);
        assertEquals(5000, recorder.last("downloadVersionDataPrepared").getIntExtra("totalSize", 0));
        Intent progress = recorder.last("downloadVersionDataProgress");
        assertEquals(5000, progress.getIntExtra("totalSize", 0));
        assertEquals(4000, progress.getIntExtra("progress", 0));
        assertTrue(recorder.intents.indexOf(recorder.last("downloadVersionDataPrepared"))
                < recorder.intents.indexOf(progress));
        assertEquals("下载失败", recorder.last("downloadVersionDataFail").getStringExtra("errorMsg"));
        File file = new File(service.getExternalFilesDir(null), DownLoadApkService.APK_NAME);
        // The 4000 bytes received stay in the file under the service's external files dir even
        // though the download failed.
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }
}
