/*
 * Exercises the older board SubFragment3_old004 and its result screen SubFragment4 under
 * Robolectric. Setup runs AsyncTasks on the calling thread, opens tab 2 and keeps that page's
 * child FragmentManager. oldBoard() then puts the older board in child_fragment2. Each test taps
 * numbers and presses make-all, then idles the main looper and reads SubFragment4 by its tag. Both
 * tests count the tickets, and the first also saves them and checks the stored rows.
 */
package com.jalmerex.jalmerex_c;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The earlier board SubFragment3_old004 in tab 2 opens the earlier result screen
 * SubFragment4.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    /**
     * Child manager of the second page fragment, set in startOnTab2; oldBoard and every lookup by
     * tag go through it.
     */
    private FragmentManager fm;

    private SubFragment3_old004 oldBoard() {
        // commitNow attaches the fragment and builds its views before the cast, and the reused tag
        // "SubFragment3" makes later lookups by that tag find this board.
        fm.beginTransaction().replace(R.id.child_fragment2, new SubFragment3_old004(), "SubFragment3").commitNow();
        return (SubFragment3_old004) fm.findFragmentByTag("SubFragment3");
    }

    @Before
    public void startOnTab2() {
        // Runnable::run makes paused AsyncTasks run on the calling thread, so the combinations are
        // ready once the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(1, false);
        // Idling runs the pager's pending transactions, so tab 2's fragment and its children exist
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 relies on the activity's fragment list holding the page fragments in tab order.
        fm = activity.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager();
    }

    @Test
    public void oldBoardMakeAllListsTheFullCombinationAndSaveStoresIt() {
        SubFragment3_old004 board = oldBoard();

        // 3, 10 고정수 (두 번), 예상수 6개 (한 번): 완전조합 C(6,4) = 15
        for (int n : new int[]{3, 3, 10, 10, 1, 5, 17, 22, 38, 45}) board.lottoButton_iv[n - 1].performClick();
        board.buttonMakeAll.performClick();
        // Lets the transaction that shows SubFragment4 run before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        SubFragment4 result = (SubFragment4) fm.findFragmentByTag("SubFragment4");
        assertEquals("완전조합 (15개)", result.textView4Title.getText().toString());
        ListView list = result.listView4Result;
        assertEquals(15, list.getAdapter().getCount());
        // getChildAt only works because the ListView has laid out its rows; numbering starts at
        // "1.".
        assertEquals("1.", ((TextView) list.getChildAt(0).findViewById(R.id.textView_order_list4)).getText().toString());
        Set<String> tickets = new HashSet<>();
        for (int i = 0; i < 15; i++) {
            // getView with a null convertView builds a fresh row for any position, including rows
            // that are off screen.
            String t = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView_numbers_list4)).getText().toString();
            // Each row must be six zero-padded two-digit numbers joined by commas and include both
            // fixed numbers; the ticket text is the failure message.
            assertEquals(t, true, t.matches("(\\d\\d,){5}\\d\\d") && t.contains("03") && t.contains("10"));
            tickets.add(t);
        }
        // Fifteen distinct strings show that no ticket appears twice.
        assertEquals(15, tickets.size());
        // Fixed 3 and 10 plus expected 1, 5, 17 and 22, in ascending order.
        assertEquals(true, tickets.contains("01,03,05,10,17,22"));
        assertEquals(true, tickets.contains("03,10,17,22,38,45"));

        result.button4Save.performClick();
        assertEquals("15개의 로또번호가 저장 되었습니다.", ShadowToast.getTextOfLatestToast());
        Cursor c = result.database.rawQuery("SELECT count(*), sum(gamecount) FROM " + MyDatabase.TABLE_MYLOTTO);
        c.moveToFirst();
        // Fifteen games saved as three rows whose gamecount sums to 15, which is five games per
        // row.
        assertEquals(3, c.getInt(0));
        assertEquals(15, c.getInt(1));
        c.close();
    }

    @Test
    public void aPositionFilterWithNoNumberIn1To45IsSkipped() {
        // The filter is set from the normal board, which is still in place before oldBoard swaps
        // it out.
        SubFragment3 board = (SubFragment3) fm.findFragmentByTag("SubFragment3");
        board.button_filter_onoff_sf3.performClick();
        board.button_filter_sf3.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SubFragmentFilter filter = (SubFragmentFilter) fm.findFragmentByTag("SubFragmentFilter");
        // FILTER_KEYS.indexOf maps a filter key to the index of its checkbox or edit text.
        filter.checkBox_sff[SubFragmentFilter.FILTER_KEYS.indexOf("filter_position_001")].performClick();
        // 50 is outside 1..45, so the first-position filter is left with no number to test.
        filter.editText_sff[SubFragmentFilter.FILTER_KEYS.indexOf("filter_position_001_str")].setText("50");
        filter.button_ok_sff.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SubFragment3_old004 oldBoard = oldBoard();
        // Seven expected numbers and none fixed give C(7,6) = 7 tickets, so a count of 7 means the
        // empty position filter removed nothing.
        for (int n = 1; n <= 7; n++) oldBoard.lottoButton_iv[n - 1].performClick();
        oldBoard.buttonMakeAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, ((SubFragment4) fm.findFragmentByTag("SubFragment4")).listView4Result.getAdapter().getCount());
    }
}
