package com.jalmerex.jalmerex_c;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Shared lotto helpers: screen zoom, the stored draws, the rank of a six-number set, prize checks
 * and the ticket detail views.
 */
public class MyLib {
    public static float zoomWidth = 1f;
    public static float zoomHeight = 1f;
    // 저장된 당첨번호, 오래된 회차부터 (num1..num6, num7 보너스)
    public static int[][] lottoHistory = new int[0][7];

    /**
     * Fisher-Yates shuffle of the whole array: position i swaps with a random position from i to
     * the end, so with a uniform Random every order is equally likely.
     */
    public static void shuffleArray(int[] ar) {
        Random rnd = new Random();
        for (int i = 0; i < ar.length; i++) {
            int index = rnd.nextInt(ar.length - i) + i;
            // Simple swap
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    /**
     * The same shuffle limited to the first limit elements, which hold the accepted ranks when
     * filtering leaves unused slots; limit is clamped to the array length.
     */
    public static void shuffleArrayLimit(int[] ar, int limit) {
        if (limit > ar.length) limit = ar.length;
        Random rnd = new Random();
        for (int i = 0; i < limit; i++) {
            // Both indices stay below limit, so elements past the filled part never move.
            int index = rnd.nextInt(limit - i) + i;
            // Simple swap
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    /**
     * Returns the 1-based lexicographic rank of an ascending six-number set among all 6-of-45 sets
     * by adding, per position, the sets that share the earlier numbers but have a smaller value
     * there: C(45 - v, 5) for each skipped first value v, then C(45 - v, 4), C(45 - v, 3), C(45 -
     * v, 2), 45 - v and 1. E.g. 1,2,3,4,5,6 gives 1; 1,2,3,4,5,7 gives 2; 2,3,4,5,6,7 gives
     * C(44,5) + 1 = 1086009. Unsorted input gives a wrong rank.
     */
    public static int getOrderNumber(int[] arrayInt) {

        int result = 0;
        int count = 1;
        int first = arrayInt[0];
        int second = arrayInt[1];
        int third = arrayInt[2];
        int fourth = arrayInt[3];
        int fifth = arrayInt[4];
        int sixth = arrayInt[5];

        // The product of five consecutive values over 120 is C(45 - count, 5); the largest term,
        // 44*43*42*41*40, still fits in an int.
        for (; count < first; count++) {
            int temp_i = 45 - count;
            result = result + ((temp_i - 1) * temp_i * (temp_i - 2) * (temp_i - 3) * (temp_i - 4) / (2 * 3 * 4 * 5));
        }

        // After each loop count equals the previous number, so count + 1 is the smallest value the
        // next position can take.
        for (count = count+1; count < second; count++) {
            int temp_i = 45 - count;
            result = result + ((temp_i - 1) * temp_i * (temp_i - 2) * (temp_i - 3) / (2 * 3 * 4));
        }

        for (count = count+1; count < third; count++) {
            int temp_i = 45 - count;
            result = result + ((temp_i - 1) * temp_i * (temp_i - 2) / (2 * 3));
        }

        for (count = count+1; count < fourth; count++) {
            int temp_i = 45 - count;
            result = result + (temp_i * (temp_i - 1) / (2));
        }

        for (count = count+1; count < fifth; count++) {
            int temp_i = 45 - count;
            result = result + (temp_i / (1));
        }

        // Last position: each skipped value is one set.
        for (count = count+1; count < sixth; count++) {
            result = result + (1);
        }

        // Adding 1 turns the count of smaller sets into a 1-based rank, matching the rank - 1
        // indexing of the history tables.
        return (result + 1);
    }

    /**
     * Inverse of getOrderNumber: for each position it walks upward, adding the size of each
     * value's block of sets, and stops at the first value whose running total reaches orderNumber;
     * temp_sum keeps the count of sets ranked before the current prefix. E.g. rank 2: positions
     * one to five stop at their first values 1,2,3,4,5, and the last loop needs two steps, giving
     * 7.
     */
    public static int[] getLottoNumberByOrderNumber(int orderNumber) {
        int[] result = new int[6];
        int temp_sum = 0;

        int first = 1;
        // Upper bounds 40 to 45 leave room for the numbers that must follow each position.
        for (; first <= 40; first++) {
            int i = 45 - first;
            int temp_01 = temp_sum + (((i - 1) * i * (i - 2) * (i - 3) * (i - 4)) / (2 * 3 * 4 * 5));
            if (temp_01 >= orderNumber) {
                break;
            }
            temp_sum = temp_01;
        }

        // Each search starts just above the number found before it.
        int second = first + 1;
        for (; second <= 41; second++) {
            int i = 45 - second;
            int temp_02 = temp_sum + (((i - 1) * i * (i - 2) * (i - 3)) / (2 * 3 * 4));
            if (temp_02 >= orderNumber) {
                break;
            }
            temp_sum = temp_02;
        }

        int third = second + 1;
        for (; third <= 42; third++) {
            int i = 45 - third;
            int temp_03 = temp_sum + (((i - 1) * i * (i - 2)) / (2 * 3));
            if (temp_03 >= orderNumber) {
                break;
            }
            temp_sum = temp_03;
        }

        int fourth = third + 1;
        for (; fourth <= 43; fourth++) {
            int i = 45 - fourth;
            int temp_04 = temp_sum + ((i * (i - 1)) / (2));
            if (temp_04 >= orderNumber) {
                break;
            }
            temp_sum = temp_04;
        }

        int fifth = fourth + 1;
        for (; fifth <= 44; fifth++) {
            int i = 45 - fifth;
            int temp_05 = temp_sum + ((i) / (1));
            if (temp_05 >= orderNumber) {
                break;
            }
            temp_sum = temp_05;
        }

        // For the last position each value adds one set, and the loop stops when the total reaches
        // orderNumber.
        int sixth = fifth + 1;
        for (; sixth <= 45; sixth++) {
            temp_sum = temp_sum + (1);
            if (temp_sum >= orderNumber) {
                break;
            }
        }

        // The result is ascending by construction.
        result[0] = first;
        result[1] = second;
        result[2] = third;
        result[3] = fourth;
        result[4] = fifth;
        result[5] = sixth;
        return result;
    }

    /**
     * Prize rank of a ticket against a draw (num1..num6, num7 the bonus): 1 for six hits, 2 for
     * five and the bonus, 3 for five, 4 for four, 5 for three, 0 for none.
     */
    public static int checkWin(int[] winNumbers, int[] myNumbers) {
        int hit = 0;
        boolean bonus = false;
        for (int n : myNumbers) {
            for (int i = 0; i < 6; i++) {
                if (winNumbers[i] == n) hit++;
            }
            if (winNumbers[6] == n) bonus = true;
        }
        if (hit == 6) return 1;
        if (hit == 5) return bonus ? 2 : 3;
        if (hit == 4) return 4;
        if (hit == 3) return 5;
        return 0;
    }

    /**
     * The 45-number slip as a 7-column grid, the six numbers in red and the rest in light grey.
     */
    public static Bitmap make_LottoInfoBitmap(int[] lotto) {
        int cell = Math.max(4, (int) (12 * zoomWidth));
        Bitmap bitmap = Bitmap.createBitmap(cell * 7, cell * 7, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        for (int n = 1; n <= 45; n++) {
            paint.setColor(Color.LTGRAY);
            for (int v : lotto) {
                if (v == n) paint.setColor(Color.RED);
            }
            int x = (n - 1) % 7 * cell, y = (n - 1) / 7 * cell;
            canvas.drawRect(x + 1, y + 1, x + cell - 1, y + cell - 1, paint);
        }
        return bitmap;
    }

    /**
     * One line: sum, odd:even, low:high (low is below 23), AC value (distinct pairwise differences
     * minus 5, as checkFilter) and, when a draw is stored, the numbers shared with the latest draw.
     */
    public static String make_LottoInfoText(int[] lotto, int[] lottoInfo) {
        int sum = 0, odd = 0, low = 0, same = 0, ac = -5;
        int[] diff = new int[45];
        for (int i = 0; i < 6; i++) {
            sum += lotto[i];
            if (lotto[i] % 2 == 1) odd++;
            if (lotto[i] < 23) low++;
            for (int j = i + 1; j < 6; j++) diff[Math.abs(lotto[j] - lotto[i])] = 1;
            for (int k = 1; k <= 6; k++) {
                if (lottoInfo[0] > 0 && lottoInfo[k] == lotto[i]) same++;
            }
        }
        for (int d : diff) ac += d;
        String str = "합계 " + sum + " / 홀짝 " + odd + ":" + (6 - odd) + " / 저고 " + low + ":" + (6 - low) + " / AC " + ac;
        if (lottoInfo[0] > 0) str += " / 지난회차 " + same + "개";
        return str;
    }

    /**
     * The ranks the ticket would have won in lottoHistory from index from on, counted by rank.
     */
    public static String make_CrossCheckWin(int[] lotto, int from) {
        int[] winCount = new int[5];
        for (int k = from; k < lottoHistory.length; k++) {
            int rank = checkWin(lottoHistory[k], lotto);
            if (rank > 0) winCount[rank - 1]++;
        }
        String str = "역대 " + (lottoHistory.length - from) + "회";
        for (int j = 0; j < 5; j++) str += " / " + (j + 1) + "등:" + winCount[j] + "개";
        return str;
    }
}
