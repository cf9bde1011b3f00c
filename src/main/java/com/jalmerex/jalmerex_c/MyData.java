package com.jalmerex.jalmerex_c;

import org.json.JSONObject;

import java.util.List;

/**
 * Values shared by every screen: the log tag, the preferences file, the first draw's date, the
 * saved-game address pattern, the ad counter, the decoded guarantee tables and the address of the
 * draw-results server.
 */
public class MyData {
    public static final String TAG = "MyLog";
    public static final String ProjectName = "jalmerex_c";
    // 1회 추첨: 2002-12-07 토요일 21시
    public static final String StartDateStr = "2002-12-07 21:00:00";
    // 구매 게임 주소: 그룹 2 는 회차, 그룹 3~7 은 게임, 그룹 8 은 끝자리
    public static final String MyRegx = "(http://m\\.dhlottery\\.co\\.kr/\\?v=|http://qr\\.nlotto\\.co\\.kr/\\?v=)(\\d{4})([mnqs]\\d{12})([mnqs]\\d{12})([mnqs]\\d{12})([mnqs]\\d{12})([mnqs]\\d{12})(\\d{10})";
    public static int adCount = 0;
    public static int adCountRatio = 3;
    public static final int NotificationManagerNumber = 1001;
    // 당첨번호 서버 주소
    public static String LottoServerUrl = "https://www.dhlottery.co.kr/";

    public static JSONObject myObj = null;
    public static List<String> keyList = null;

    public static String allData = "";
}
