/*
 * Runs MyService's background pass against a local HTTP server from DrawResultsServer, after
 * MyData.LottoServerUrl is pointed at a free loopback port. setUp fakes another app in front and a
 * connected Wi-Fi network, and tearDown stops the server and restores the static URL. Tests wait
 * for the worker thread to post its report to the main looper. They then check the stored draws in
 * TABLE_MYHISTORY, the notification, or a log line.
 */
package com.jalmerex.jalmerex_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import lottoserver.DrawResultsServer;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    /**
     * LottoServerUrl is static, so its value is kept here for tearDown to restore.
     */
    private final String defaultUrl = MyData.LottoServerUrl;
    private HttpServer server;
    private int port;

    @Before
    public void setUp() throws Exception {
        // Binding port 0 picks a free port; the socket is closed at once so the server, or in the
        // down test nothing, can use it.
        try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        MyData.LottoServerUrl = "http://127.0.0.1:" + port + "/";
        Application app = RuntimeEnvironment.getApplication();
        // another app in front, Wi-Fi up
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A top activity in another package counts as another app in front.
        task.topActivity = new ComponentName("com.example.other", "com.example.other.Main");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        // server is null in the tests that start none.
        if (server != null) server.stop(0);
        MyData.LottoServerUrl = defaultUrl;
    }

    /** Waits (bounded) until MyHttpThread3 has posted its report to progressHandler. */
    private static void awaitReport() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Drains anything already queued, so that a queued message afterwards can only be the
        // worker's report.
        main.idle();
        // Polls for up to 3000 × 20 ms = 60 s while the main looper has nothing queued; the report
        // is left queued and not run.
        for (int i = 0; i < 3000 && main.isIdle(); i++) Thread.sleep(20);
        assertFalse("MyHttpThread3 reported", main.isIdle());
    }

    private static int count(MyService service, String sql) {
        // Reads the first column of the first row; the cursor is closed by try-with-resources.
        try (Cursor c = service.database.rawQuery(sql)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void firstPassStoresEveryMissingRoundAndNotifiesThePrizesOfTheSavedGames() throws Exception {
        server = DrawResultsServer.start(port);
        MyService service = Robolectric.buildService(MyService.class).create().get();
        awaitReport();

        // Weeks elapsed since that date plus one; every such round must be stored with ascending
        // numbers and a bonus that is not among them.
        int rounds = (int) ChronoUnit.WEEKS.between(LocalDateTime.of(2002, 12, 7, 21, 0), LocalDateTime.now()) + 1;
        assertEquals(rounds, count(service, "SELECT count(*) FROM TABLE_MYHISTORY WHERE no BETWEEN 1 AND " + rounds
                + " AND num1 < num2 AND num2 < num3 AND num3 < num4 AND num4 < num5 AND num5 < num6"
                + " AND num7 NOT IN (num1, num2, num3, num4, num5, num6)"));

        // saved games: round 1 the draw itself (1st) and five of it with the bonus (2nd), round 2
        // only the second kind; the notification shows round 2's own counts
        for (int no = 1; no <= 2; no++) {
            int[] n = new int[7];
            try (Cursor c = service.database.rawQuery("SELECT * FROM TABLE_MYHISTORY WHERE no=" + no)) {
                c.moveToFirst();
                for (int i = 0; i < 7; i++) n[i] = c.getInt(c.getColumnIndex("num" + (i + 1)));
            }
            String first = "", second = "";
            for (int i = 0; i < 6; i++) {
                // first holds the six main numbers zero-padded; second replaces the sixth with the
                // bonus, giving five plus bonus.
                first += String.format("%02d", n[i]);
                second += String.format("%02d", i == 5 ? n[6] : n[i]);
            }
            ContentValues game = new ContentValues();
            game.put("no", no);
            // Round 1 gets two games and round 2 one.
            game.put("gamecount", 3 - no);
            game.put("url", "http://m.dhlottery.co.kr/?v=000" + no + (no == 1 ? "m" + first : "n000000000000") + "q" + second
                    + "n000000000000n000000000000n0000000000000000000000");
            // awaitReport left the report queued, so these rows exist when the idle below runs it.
            service.database.db.insert(MyDatabase.TABLE_MYLOTTO, null, game);
        }

        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The text shows the last round, 2, whose only game is a 2nd prize.
        assertEquals("2회: 1등:0개 / 2등:1개 / 3등:0개 / 4등:0개 / 5등:0개",
                shadowOf(shadowOf(nm).getNotification(MyData.NotificationManagerNumber)).getContentText());
    }

    @Test
    public void withTheServerDownThePassLeavesNoRoundsAndNoNotification() throws Exception {
        // No server is started, so the connection to the chosen port fails.
        MyService service = Robolectric.buildService(MyService.class).create().get();
        awaitReport();
        // Runs the queued report before the database and notification are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, count(service, "SELECT count(*) FROM TABLE_MYHISTORY"));
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(nm).getNotification(MyData.NotificationManagerNumber));
    }

    @Test
    public void withNoTaskOfItsOwnAndNoMobileRadioThePassRunsToItsWait() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No tasks, disconnected Wi-Fi and no mobile network info.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // The service is only created here; the worker runs on its own thread.
        Robolectric.buildService(MyService.class).create();

        // the worker logs this line just before it sleeps
        boolean waited = false;
        // Polls for up to 500 × 20 ms = 10 s for the log line.
        for (int i = 0; i < 500 && !waited; i++) {
            Thread.sleep(20);
            waited = ShadowLog.getLogsForTag(MyService.TAG).stream().anyMatch(l -> l.msg.startsWith("my service called"));
        }
        assertTrue(waited);
    }
}
