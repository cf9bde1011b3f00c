/*
 * Tests MyLib's static helpers on a plain JVM. These are the rank of a sorted six-number ticket
 * among all C(45,6) combinations and its inverse, the prize rank of a ticket against a draw, and
 * the prize counts over a stored draw history.
 */
package com.jalmerex.jalmerex_c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MyLibTest {
    @Test
    public void orderNumberAndNumbersInvertEachOtherAtFirstMiddleAndLastRank() {
        int[][] sets = {{1, 2, 3, 4, 5, 6}, {2, 3, 4, 5, 6, 7}, {40, 41, 42, 43, 44, 45}};
        // {2..7} is the first set without 1; the C(44,5) = 1086008 sets containing 1 come before
        // it, so its rank is 1086009, and {40..45} is last at C(45,6) = 8145060.
        int[] ranks = {1, 1086009, 8145060};
        for (int i = 0; i < 3; i++) {
            assertEquals(ranks[i], MyLib.getOrderNumber(sets[i]));
            assertArrayEquals(sets[i], MyLib.getLottoNumberByOrderNumber(ranks[i]));
        }
        // A rank in the middle must also survive the round trip.
        int[] middle = MyLib.getLottoNumberByOrderNumber(4072530);
        assertEquals(4072530, MyLib.getOrderNumber(middle));
    }

    @Test
    public void checkWinGivesEachRankAndNone() {
        int[] draw = {1, 2, 3, 4, 5, 6, 7};
        // Six matches give 1st, five plus bonus 7 give 2nd, five 3rd, four 4th, three 5th; two
        // matches plus the bonus give 0.
        int[][] tickets = {{1, 2, 3, 4, 5, 6}, {1, 2, 3, 4, 5, 7}, {1, 2, 3, 4, 5, 8},
                {1, 2, 3, 4, 8, 9}, {1, 2, 3, 8, 9, 10}, {1, 2, 7, 8, 9, 10}};
        int[] ranks = new int[6];
        for (int i = 0; i < 6; i++) ranks[i] = MyLib.checkWin(draw, tickets[i]);
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 0}, ranks);
    }

    @Test
    public void crossCheckWinCountsRanksFromTheGivenDraw() {
        MyLib.lottoHistory = new int[][]{{1, 2, 3, 4, 5, 6, 7}, {1, 2, 3, 4, 5, 6, 7},
                {1, 2, 3, 4, 5, 9, 6}, {1, 2, 3, 10, 11, 12, 13}};
        // Start index 1 skips the first draw: the second gives 1st, the third five plus bonus 6
        // (2nd) and the fourth three matches (5th), whereas index 0 would count two 1st prizes.
        String text = MyLib.make_CrossCheckWin(new int[]{1, 2, 3, 4, 5, 6}, 1);
        // lottoHistory is static, so it is emptied again before the assertion can fail.
        MyLib.lottoHistory = new int[0][7];
        assertTrue(text, text.endsWith("1등:1개 / 2등:1개 / 3등:0개 / 4등:0개 / 5등:1개"));
    }
}
