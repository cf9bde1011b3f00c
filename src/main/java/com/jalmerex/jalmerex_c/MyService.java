/*
 * Runs a background thread that, while the app is not in the foreground, works out which draw
 * numbers are missing from the local history table and, if a network is up, starts a MyHttpThread3
 * for them. Each draw number counts as one week after MyData.StartDateStr. The worker thread fills
 * strList and hands it, together with progressHandler, to that thread. The handler then either
 * deletes those draws from the history table or scores the user's stored combinations against each
 * draw and posts one notification. The loop sleeps between passes, waking more often around
 * Saturday 21:00, until onDestroy clears the running flag.
 */
package com.jalmerex.jalmerex_c;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyService extends Service implements Runnable{
    public static final String TAG = "MyLog";
    /**
     * Draw numbers, as strings, that the last pass found missing from the history table. The
     * worker thread rebuilds it and progressHandler reads it, so both sides must agree on what it
     * holds when a message arrives.
     */
    ArrayList<String> strList;
    MyDatabase database;
    /**
     * Volatile so the worker thread sees the false written by onDestroy on the main thread.
     */
    private volatile boolean isRunning01 = false;

    public MyService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the thread starts so the first loop check in run passes.
        isRunning01 = true;

        // 데이터베이스 오픈
        database = new MyDatabase(this);
        boolean isOpen = database.open();
        if (isOpen) {
            Log.d("MyDatabase", "Database is open.");
        } else { Log.d("MyDatabase", "Database is not open."); }

        strList = new ArrayList<String>();
        // The service itself is the Runnable, so run executes on this new thread and the main
        // thread is never blocked by the sleeps.
        Thread t1 = new Thread(this);
        t1.start();

    }

    @Override
    public void onDestroy() {
        Log.d(TAG ,"MyService::onDestroy()");
        // The thread is not interrupted, so it stops only after its current sleep ends and the
        // flag is checked again.
        isRunning01 = false;
        super.onDestroy();
    }

    @Override
    public void run() {
        long sleepTime;
        Calendar toDayCal  = Calendar.getInstance();
        while (isRunning01) {

            // 현재 포그라운드 형태가 아닐때만 수행, 즉 다른 앱을 사용할 때만 수행
            if (!isForeground(this.getPackageName())) {

                // 토요일 기준으로 몇 회차까지 ...
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar cal2 = Calendar.getInstance();

                try {
                    // If parsing fails, cal2 keeps the current time, so cTime is roughly now and
                    // maxNo comes out as 2.
                    cal2.setTime(df.parse(MyData.StartDateStr));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                long currentTime = System.currentTimeMillis();
                long cTime = cal2.getTimeInMillis();
                // Whole weeks since the start date plus 2. For example, 10 full weeks elapsed
                // gives 10 + 2 = 12, so draws 1 to 11 are expected. The week length in ms
                // (604,800,000) still fits in an int.
                int maxNo = (int)((currentTime-cTime) / (1000 * 60 * 60 * 24 * 7) + 2);

                // 네트워크 연결 여부
                boolean isOpen = false;

                // 네트워크가 정상 연결 되었는지 체크하는 부분
                ConnectivityManager manager =
                        (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo mobileNetwork = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetwork = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Wi-Fi is checked first. Either Wi-Fi or mobile being connected is enough; a
                // device without one of them has no info for it.
                if (wifiNetwork != null && wifiNetwork.isAvailable() && wifiNetwork.isConnected()) isOpen = true;
                else if (mobileNetwork != null && mobileNetwork.isAvailable() && mobileNetwork.isConnected()) isOpen = true;


                // DB 쿼리해서 커서 생성
                String sql = "SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no desc";
                // All history rows, newest first. Only the row count and the "no" column are used
                // below.
                Cursor cursor = database.rawQuery(sql);
                boolean isNeedConnection = false;
                // A fetch is needed when the table holds fewer rows than the maxNo - 1 expected
                // draws. For example, with maxNo 12 and 9 rows, 11 > 9, so it is needed.
                if ((maxNo - 1) > cursor.getCount()) {
                    isNeedConnection = true;
                } else { isNeedConnection = false; }
                // Cleared on every pass, even when no fetch follows, so the list never carries
                // stale draws into the next fetch.
                strList.clear();

                // 네트워크가 오픈되어 있다면 다음 회차 구하고 데이터를 갱신한다.
                if (isOpen && isNeedConnection) {

                    // Start with every expected draw, 1 to maxNo - 1, then drop the ones already
                    // stored.
                    for (int i = 1; i < maxNo; i++) {
                        strList.add(String.valueOf(i));
                    }

                    while (cursor.moveToNext()) {
                        int index
                                = cursor.getColumnIndex("no");
                        // The argument is a String, so remove(Object) is used, not remove(int). It
                        // drops the first equal entry and does nothing when the value is absent.
                        strList.remove(cursor.getString(index));
                    }
                    // The thread receives the same strList instance and progressHandler, which
                    // reads strList later.
                    MyHttpThread3 mht =new MyHttpThread3(this, progressHandler, strList);
                    mht.start();
                }
                // Closed in both branches, since the cursor is opened before the fetch decision.
                cursor.close();
            }

            // while루프에 쓰레드 대기, 인터럽트 처리는 예외처리를 해줌
            try {
                Log.d(TAG,"my service called #" + System.currentTimeMillis() + " // isForeground=" + isForeground(this.getPackageName()) + " // isRunningProcess=" + isRunningProcess(this.getPackageName()));
                // 토요일 21시 이후에 업데이트되도록 대기 시간 설정
                sleepTime = 1000*60*60*1;
                // Builds Saturday 21:00:00 of the current calendar week, which may lie in the past
                // or the future.
                toDayCal = Calendar.getInstance();
                toDayCal.setTimeInMillis(System.currentTimeMillis());
                toDayCal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                toDayCal.set(Calendar.HOUR_OF_DAY, 21);
                toDayCal.set(Calendar.MINUTE, 0);
                toDayCal.set(Calendar.SECOND, 0);
                sleepTime = toDayCal.getTimeInMillis() - System.currentTimeMillis();
                // Three bands by time to that target. If 10 to 70 minutes remain, sleep exactly
                // until it (e.g. 20:30 gives 30 min). If less than 10 minutes remain, or the
                // target passed under 50 minutes ago (e.g. 21:20), poll every 10 minutes.
                // Otherwise sleep one hour.
                if (sleepTime <= 1000 * 60 * 60 * 1 + 1000 * 60 * 10 && sleepTime >= 1000 * 60 * 10) {
                } else if (sleepTime <= 1000 * 60 * 10 && sleepTime > -1000 * 60 * 10 * 5) {
                    sleepTime = 1000 * 60 * 10;
                } else {
                    sleepTime = 1000 * 60 * 60 * 1;
                }
                // An InterruptedException lands in the catch below, and the loop then goes on
                // while the flag is still set.
                Thread.sleep(sleepTime);
            } catch (Exception e) {
                Log.d(TAG, e.toString());
            }
        }// end of while
    }

    /**
     * True when the top activity of the first task returned belongs to myPackage; false when no
     * task is returned, as when all of the app's activities are closed.
     */
    public boolean isForeground(String myPackage) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List< ActivityManager.RunningTaskInfo > runningTaskInfo = manager.getRunningTasks(1);
        if (runningTaskInfo.isEmpty()) { return false; }
        ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
        if (componentInfo.getPackageName().equals(myPackage)) { return true; }
        return false;
    }
    /**
     * True when any running process name equals packageName. Here it is only used in the log line
     * in run.
     */
    public boolean isRunningProcess(String packageName) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo info : list) {
            if(info.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the service. what 0 does nothing. what 1 expects obj to be a boolean[] whose
     * first element picks delete versus notify.
     */
    final Handler progressHandler = new Handler() {
        public void handleMessage(Message message) {
            Cursor cursor2;

            switch(message.what) {
                case 0:
                    break;
                case 1:

                    String sql = "SELECT * FROM " + MyDatabase.TABLE_MYHISTORY + " where no=";
                    Cursor cursor;

                    boolean[] incomingMessage = (boolean[])message.obj;
                    // When the flag is set, every draw in strList is deleted from the history
                    // table.
                    if(incomingMessage[0]) { // boolean 체크하기
                        final String sql2 = "DELETE FROM " + MyDatabase.TABLE_MYHISTORY + " where no=";
                        for (String tempStr : strList) {
                            database.execSQL(sql2 + "'" + tempStr + "';");
                        }
                    } else {

                        // notification ...
                        String strTemp1= "";
                        ArrayList<String> strTemp2 = new ArrayList<String>();
                        // The first line lists all updated draws, e.g. "…: 11,12". Per-draw
                        // summary lines are appended after it.
                        strTemp2.add("당첨번호 업데이트: " + TextUtils.join(",", strList));
                        // Slot r-1 counts rank r for r = 1..5, reset for each draw number, so
                        // each summary line carries that round's counts.
                        int[] myWinCount = {0,0,0,0,0};
                        for (String tempStr : strList) {
                            Arrays.fill(myWinCount, 0);
                            // num1..num7 for this draw. Stays all zero when no history row
                            // matches, and the myWinNum[0] != 0 check below relies on that. If
                            // several rows match, the last one wins.
                            int[] myWinNum = {0, 0, 0, 0, 0, 0, 0};

                            // 쿼리(특정회차용)
                            cursor2 = database.rawQuery(sql + tempStr);
                            while(cursor2.moveToNext() ) {
                                int index
                                        = cursor2.getColumnIndex("num1");
                                myWinNum[0] = cursor2.getInt(index);

                                index = cursor2.getColumnIndex("num2");
                                myWinNum[1] = cursor2.getInt(index);

                                index = cursor2.getColumnIndex("num3");
                                myWinNum[2] = cursor2.getInt(index);

                                index = cursor2.getColumnIndex("num4");
                                myWinNum[3] = cursor2.getInt(index);

                                index = cursor2.getColumnIndex("num5");
                                myWinNum[4] = cursor2.getInt(index);

                                index = cursor2.getColumnIndex("num6");
                                myWinNum[5] = cursor2.getInt(index);

                                index = cursor2.getColumnIndex("num7");
                                myWinNum[6] = cursor2.getInt(index);
                            }
                            cursor2.close();

                            // 내 조합 가져와서 당첨내역을 구하자
                            cursor = database.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYLOTTO + " where no=" + tempStr);
                            String myRegex = MyData.MyRegx;
                            while(cursor.moveToNext() ) {
                                String inputStr = cursor.getString(cursor.getColumnIndex("url"));
                                Pattern p1 = Pattern.compile(myRegex);
                                Matcher m1 = p1.matcher(inputStr);
                                int tempMyWinNo = -1;
                                char tempChar;
                                // Every match of the pattern is scored, and groups 3 to 7 of each
                                // match are read as separate candidate combinations.
                                while (m1.find()) {
                                    for(int i =3; i < 8; i++) {
                                        // Only groups starting with 'm', 's' or 'q' are scored.
                                        // For any other letter, continue skips to the next group,
                                        // because inside a switch continue applies to the
                                        // enclosing for loop.
                                        tempChar = m1.group(i).substring(0, 1).charAt(0);
                                        switch (tempChar){
                                            case 'm':
                                            case 's':
                                            case 'q':
                                                break;
                                            default:
                                                continue;
                                        }
                                        // Characters 1-2, 3-4, 5-6, 7-8, 9-10 and 11-12 of the
                                        // group are parsed as six two-digit numbers.
                                        int[] tempNumbers = {
                                                Integer.parseInt(m1.group(i).substring(1,3)),
                                                Integer.parseInt(m1.group(i).substring(3,5)),
                                                Integer.parseInt(m1.group(i).substring(5,7)),
                                                Integer.parseInt(m1.group(i).substring(7,9)),
                                                Integer.parseInt(m1.group(i).substring(9,11)),
                                                Integer.parseInt(m1.group(i).substring(11,13))
                                        };
                                        // Sorted ascending before being passed to MyLib.checkWin.
                                        Arrays.sort(tempNumbers);

                                        // 잘 만들어진 배열인지 체크 전체가 0이면 안됨
                                        if(myWinNum[0] != 0) {
                                            tempMyWinNo = MyLib.checkWin(myWinNum, tempNumbers);
                                            if (tempMyWinNo > 0) {
                                                // A result r above 0 adds one to slot r - 1. Results
                                                // of 0 or below leave all counts unchanged.
                                                myWinCount[tempMyWinNo - 1] = myWinCount[tempMyWinNo - 1] + 1;
                                            }
                                        }
                                    }
                                }
                            }

                            // 당첨내역 수 만들기
                            if(cursor.getCount() > 0){
                                for(int j = 0; j < myWinCount.length; j++) {
                                    strTemp1 += (j+1) + "등:" + myWinCount[j] + "개";
                                    if(j < (myWinCount.length-1)) strTemp1 += " / ";
                                }
                                strTemp2.add(tempStr + "회: " + strTemp1);
                            }
                            strTemp1= "";
                            cursor.close();
                        }// end of for each

                        // notification message
                        if(strTemp2.size() > 0) {
                            String ns = Context.NOTIFICATION_SERVICE;
                            NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

                            // 통지시작 인텐트 작성
                            Intent intent2 = new Intent(MyService.this, MainActivity.class);
                            // Tapping the notification opens MainActivity. Request code and flags
                            // are both 0.
                            PendingIntent pendingIntent = PendingIntent.getActivity(MyService.this, 0, intent2, 0);
                            long[] vibrate = new long[]{500,500,500,500,500};
                            // After the loop, myWinCount holds the counts of the last draw in
                            // strList only.
                            if(myWinCount[0] >= 1){
                                vibrate = new long[]{500,500,500,500,500};
                            }
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setTicker("로또 당첨 번호 업데이트")
                                    .setContentTitle("로또 당첨 번호 업데이트 및 당첨 결과")
                                    .setContentText(strTemp2.get(strTemp2.size()-1))
                                    .setWhen(System.currentTimeMillis())
                                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                    .setVibrate(vibrate);
                            builder.setContentIntent(pendingIntent);
                            // A fixed id, so each new notification replaces the previous one
                            // instead of stacking.
                            mNotificationManager.notify(MyData.NotificationManagerNumber, builder.build());

                            // 소리와 진동으로 사용자에게 알려줌
                        }
                    }
                    break;
            }
        }
    };
}
