/*
 * Runs off the main thread. For each listed round it reads one JSON reply over HTTP, checks
 * returnValue, and stores the six drawn numbers in ascending order plus the bonus in the service's
 * database. The service's database must already be open when the thread starts and stay open until
 * the handler message arrives. The result goes back through the handler, so the service reacts on
 * the handler's thread.
 */
package com.jalmerex.jalmerex_c;

import android.content.ContentValues;
import android.os.Handler;
import android.util.Log;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fetches the listed rounds from the draw-results server (MyData.LottoServerUrl) into
 * TABLE_MYHISTORY, then sends the handler what 1 with a boolean[] whose [0] is true when any
 * round failed. Stops at the first failure, since the service then drops the whole list.
 */
public class MyHttpThread3 extends Thread {
    private final MyService service;
    private final Handler handler;
    private final ArrayList<String> strList;

    public MyHttpThread3(MyService service, Handler handler, ArrayList<String> strList) {
        this.service = service;
        this.handler = handler;
        this.strList = strList;
    }

    @Override
    public void run() {
        // Kept in a one-element array so it can travel as the message object.
        boolean[] isFail = {false};
        for (String no : strList) {
            try {
                // A reply that is not a JSON object, or that has no returnValue, throws; the catch
                // then treats it as a failed round.
                JSONObject json = new JSONObject(getString(MyData.LottoServerUrl + "common.do?method=getLottoNumber&drwNo=" + no));
                if (!"success".equals(json.getString("returnValue"))) {
                    Log.d(MyData.TAG, "MyHttpThread3::run " + no + " fail");
                    isFail[0] = true;
                    break;
                }
                int[] num = new int[6];
                for (int i = 0; i < 6; i++) num[i] = json.getInt("drwtNo" + (i + 1));
                // num1..num6 are stored ascending, the order getOrderNumber needs; the bonus is
                // kept apart in num7.
                Arrays.sort(num);
                ContentValues values = new ContentValues();
                values.put("no", json.getInt("drwNo"));
                for (int i = 0; i < 6; i++) values.put("num" + (i + 1), num[i]);
                values.put("num7", json.getInt("bnusNo"));
                // Throws on a constraint failure, such as a round already stored, and that ends
                // the loop as a failure. Rounds inserted before the failure stay in the table.
                service.database.db.insertOrThrow(MyDatabase.TABLE_MYHISTORY, null, values);
            } catch (Exception e) {
                Log.d(MyData.TAG, "MyHttpThread3::run " + no + " " + e);
                isFail[0] = true;
                break;
            }
        }
        // Sent exactly once, after the loop. An empty list sends false.
        handler.sendMessage(handler.obtainMessage(1, isFail));
    }

    private String getString(String urlStr) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
        // Each limit is 10 seconds, so a stalled server makes the round fail with an exception
        // instead of holding the thread.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        StringBuilder sb = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = br.readLine()) != null) sb.append(line);
        }
        return sb.toString();
    }
}
