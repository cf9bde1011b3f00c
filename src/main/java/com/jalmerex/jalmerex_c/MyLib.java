package com.jalmerex.jalmerex_c;

import android.graphics.Bitmap;

/**
 * Shared lotto helpers: screen zoom, the stored draws, the rank of a six-number set, prize checks
 * and the ticket detail views.
 */
public class MyLib {
    public static float zoomWidth = 1f;
    public static float zoomHeight = 1f;
    // 저장된 당첨번호, 오래된 회차부터 (num1..num6, num7 보너스)
    public static int[][] lottoHistory = new int[0][7];

    // TODO(data core): filled in by the data-core step.
    public static void shuffleArray(int[] ar) {
    }

    public static void shuffleArrayLimit(int[] ar, int limit) {
    }

    public static int getOrderNumber(int[] arrayInt) {
        return 0;
    }

    public static int[] getLottoNumberByOrderNumber(int orderNumber) {
        return new int[6];
    }

    public static int checkWin(int[] winNumbers, int[] myNumbers) {
        return 0;
    }

    public static Bitmap make_LottoInfoBitmap(int[] lotto) {
        return null;
    }

    public static String make_LottoInfoText(int[] lotto, int[] lottoInfo) {
        return "";
    }

    public static String make_CrossCheckWin(int[] lotto, int from) {
        return "";
    }
}
