/*
 * Calls the result screen's parsers and checkFilter directly on a SubFragmentJohapResult_C that is
 * never attached, setting its filter fields by hand. keeps() passes a ticket with its MyLib rank
 * and returns whether the ticket survives the filters. A flag that is on rejects tickets showing
 * that pattern, and range rows from rangeStrToArray set the limits.
 */
package com.jalmerex.jalmerex_c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The result screen's filter rules, called on the fragment as its onCreateView sets them up. */
@RunWith(RobolectricTestRunner.class)
public class SubFragmentJohapResult_CRulesTest {

    /**
     * JUnit makes a new test object per test, so each test starts with fresh filter fields.
     */
    private final SubFragmentJohapResult_C f = new SubFragmentJohapResult_C();

    private boolean keeps(int... ticket) {
        // checkFilter takes the ticket and its rank among all combinations.
        return f.checkFilter(ticket, MyLib.getOrderNumber(ticket));
    }

    @Test
    public void rangeStrToArraySwapsReversedEndsMarksInverseRowsAndDropsComments() {
        // Each row is {flag, low, high}: "!" sets flag 1 and 20-10 is swapped to 10-20, a lone 30
        // becomes 30-30, and text after "#" is dropped.
        int[][] rows = f.rangeStrToArray("!20-10, 30 #5-9");
        assertArrayEquals(new int[]{1, 10, 20}, rows[0]);
        assertArrayEquals(new int[]{0, 30, 30}, rows[1]);
        assertEquals(2, rows.length);
        // Input holding only a comment gives null, not an empty array.
        assertNull(f.rangeStrToArray("# 1-2"));
    }

    @Test
    public void lotto45numStrToArrayListKeepsGroupsInOrderAndDropsRangesOutside1to45() {
        // Groups are split on "/", 3-1 expands to 1..3, the repeated 5 is kept once, and the 40-50
        // group is dropped for exceeding 45.
        assertEquals("[[1, 2, 3, 5], [7]]", f.lotto45numStrToArrayList("3-1,5,5/40-50/7").toString());
    }

    @Test
    public void tailDigitPatternsRunsAndLowHighSplitPickTheirOwnTickets() {
        f.filter_endnumPattern_2211 = true;
        assertFalse(keeps(1, 2, 11, 12, 23, 34));   // tails 1,2,1,2,3,4: 2211
        assertTrue(keeps(1, 2, 3, 11, 12, 13));     // 222
        f.filter_endnumPattern_2211 = false;

        f.filter_continuousNum_32 = true;
        // 20-21 is a run of two and 30-31-32 a run of three, so the ticket is a 32 and is
        // rejected.
        assertFalse(keeps(10, 20, 21, 30, 31, 32)); // the run closing the ticket counts too
        assertTrue(keeps(1, 2, 3, 10, 11, 12));     // 33
        f.filter_continuousNum_32 = false;

        f.filter_lowhigh_33_sff = true;             // low is 1..22
        // 1, 2 and 22 are low, so the ticket is 3:3 and rejected; the next is 4:2 and kept.
        assertFalse(keeps(1, 2, 22, 23, 30, 40));
        assertTrue(keeps(1, 2, 21, 22, 30, 40));
    }

    @Test
    public void rangeRowsAllMustHoldAndInverseRowsRejectTheirRange() {
        f.filter_sum = true;
        // 140 passes; 155 is inside the "!" row and 21 is below 100, so both are rejected.
        f.filter_sum_array = f.rangeStrToArray("100-200,!150-160");
        assertTrue(keeps(10, 15, 20, 25, 30, 40));  // 140
        assertFalse(keeps(10, 15, 20, 25, 40, 45)); // 155
        assertFalse(keeps(1, 2, 3, 4, 5, 6));       // 21
        f.filter_sum = false;

        f.filter_ac = true;                          // AC: distinct differences less five
        f.filter_ac_array = f.rangeStrToArray("1-10");
        assertFalse(keeps(1, 2, 3, 4, 5, 6));        // AC 0
        assertTrue(keeps(1, 2, 3, 4, 5, 7));         // differences 1..6: AC 1
    }

    @Test
    public void pastDrawFiltersRejectTheDrawAndItsSecondAndThirdPrizeTickets() {
        MyLib.lottoHistory = new int[][]{{3, 11, 20, 28, 35, 44, 7}};
        f.filter_history_win2 = true;
        // Builds the past-draw data after lottoHistory is set, so it must follow that assignment.
        f.prepare_filter_history_array02();
        int[] second = {3, 7, 11, 20, 28, 35};
        // Five main numbers plus bonus 7.
        assertFalse(keeps(second));
        assertTrue(keeps(3, 11, 20, 28, 35, 45));   // third prize: win3 is off
        assertEquals(2, MyLib.checkWin(MyLib.lottoHistory[0], second));
        // Empties the static history so other tests start without draws.
        MyLib.lottoHistory = new int[0][7];
    }
}
