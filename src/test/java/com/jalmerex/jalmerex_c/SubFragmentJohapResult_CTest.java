/*
 * Drives SubFragmentJohapResult_C the way a user reaches it, through MainActivity's tab 2. start()
 * finds the PlaceholderFragment2 child manager, tap() clicks board numbers and open() presses a
 * board button and returns the result screen by tag. Rows are read back through the adapter's DTO
 * items, and saved games through a fresh MyDatabase. AsyncTasks run inline, so idle() is enough to
 * finish generation and transactions.
 */
package com.jalmerex.jalmerex_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The result screen reached as a person does: tab 2, numbers tapped on SubFragment3's board,
 * then the full-combination or guarantee button.
 */
@RunWith(RobolectricTestRunner.class)
public class SubFragmentJohapResult_CTest {

    private MainActivity activity;
    private FragmentManager tab2;

    @Before
    public void runTasksInline() {
        // Paused AsyncTasks run inline on the calling thread, so results exist after idle().
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(1);
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Tab 2 is found by its fragment type, not its index.
            if (f instanceof PlaceholderFragment2) tab2 = f.getChildFragmentManager();
        }
    }

    private SubFragment3 board() {
        return (SubFragment3) tab2.findFragmentByTag("SubFragment3");
    }

    /** One tap: expected; two taps: fixed. */
    private void tap(int times, int... numbers) {
        for (int n : numbers) {
            // Assumes the number starts unselected; more taps would keep cycling its state.
            for (int i = 0; i < times; i++) board().lottoButton_iv[n - 1].performClick();
        }
    }

    private SubFragmentJohapResult_C open(int buttonId) {
        // Clicking the board's own view runs its listener, as a user would.
        board().getView().findViewById(buttonId).performClick();
        idle();
        return (SubFragmentJohapResult_C) tab2.findFragmentByTag("SubFragmentJohapResult_C");
    }

    private void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        idle();
    }

    private ListView list(Fragment f) {
        return f.getView().findViewById(R.id.listView4Result);
    }

    /** The listed tickets of the page as the rows show them, e.g. "01,02,03,04,10,20". */
    private List<String> tickets(Fragment f) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list(f).getAdapter().getCount(); i++) {
            // The row text is HTML; fromHtml and toString strip the markup, leaving e.g.
            // "01,02,03,04,10,20".
            SubFragmentJohapResult_ListViewItemDTO item = (SubFragmentJohapResult_ListViewItemDTO) list(f).getAdapter().getItem(i);
            out.add(Html.fromHtml(item.getLottoNumText()).toString());
        }
        return out;
    }

    private String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private int[] savedGames() {
        MyDatabase database = new MyDatabase(activity);
        database.open();
        // Row count, total games and highest round number.
        Cursor c = database.rawQuery("select count(*), sum(gamecount), max(no) from " + MyDatabase.TABLE_MYLOTTO);
        c.moveToFirst();
        int[] out = {c.getInt(0), c.getInt(1), c.getInt(2)};
        c.close();
        database.close();
        return out;
    }

    @Test
    public void makeAllListsEveryTicketAndSavesTheCheckedOnesThenAllOfThem() {
        start();
        tap(2, 10, 20);
        tap(1, 1, 2, 3, 4, 5, 6);
        SubFragmentJohapResult_C result = open(R.id.buttonMakeAll);

        List<String> t = tickets(result);
        assertEquals(15, t.size());                                   // C(6,4)
        assertEquals(15, new HashSet<>(t).size());
        // First ticket is the four smallest expected numbers with the fixed ones; the last uses
        // the four largest.
        assertEquals("01,02,03,04,10,20", t.get(0));
        assertEquals("03,04,05,06,10,20", t.get(14));
        assertTrue(text(result, R.id.textView4Title).contains("고정 2수, 예상 6수, 완전조합 15개"));

        // 지난 회차를 고르고 두 줄을 눌러 선택저장
        Spinner rounds = result.getView().findViewById(R.id.spinner4Order);
        // Keeps only the digits of the second spinner item to get its round number.
        int round = Integer.parseInt(rounds.getItemAtPosition(1).toString().replaceAll("\\D", ""));
        rounds.setSelection(1);
        idle();
        ListView lv = list(result);
        // Clicking rows 0 and 2 checks them, so the save stores two games.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        lv.performItemClick(lv.getChildAt(2), 2, 2);
        click(result, R.id.button4Save);
        assertEquals(1, savedGames()[0]);
        assertEquals(2, savedGames()[1]);
        // The checked games are saved under the round chosen in the spinner.
        assertEquals(round, savedGames()[2]);
        assertEquals("2개의 로또번호가 저장 되었습니다.", ShadowToast.getTextOfLatestToast());

        click(result, R.id.button4SaveAll);
        // Save-all asks first; the positive button confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1 + 3, savedGames()[0]);                          // five games a row
        assertEquals(2 + 15, savedGames()[1]);
    }

    @Test
    public void makeSomeListsTheTablesTicketsAndEachWinningSetKeepsItsGuarantee() throws Exception {
        start();
        tap(2, 10, 20);
        tap(1, 1, 2, 3, 4, 5, 6);
        SubFragmentJohapResult_C result = open(R.id.buttonMakeSome);   // 기본 목표 6-5, 고정 2개

        List<String> all = new ArrayList<>();                           // makeAll's order
        // Rebuilds the make-all order: four of 1..6 in ascending lexicographic order, followed by
        // 10 and 20.
        for (int a = 1; a <= 6; a++) for (int b = a + 1; b <= 6; b++) for (int c = b + 1; c <= 6; c++)
            for (int d = c + 1; d <= 6; d++) all.add(String.format("%02d,%02d,%02d,%02d,10,20", a, b, c, d));
        // Entry "8" of table "6-5_fix2" lists positions in that order.
        JSONArray positions = MyData.myObj.getJSONObject("6-5_fix2").getJSONArray("8");
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < positions.length(); i++) listed.add(all.get(positions.getInt(i)));
        // Sorted to match the listed order.
        Collections.sort(listed);
        assertEquals(listed, tickets(result));
        assertTrue(listed.size() < all.size());

        // 당첨번호 6개가 모두 번호 안에 있으면 5개 이상 맞는 표가 있다 (3등 보장)
        for (String win : all) {
            int best = 0;
            for (String ticket : listed) {
                // Tokens are zero-padded, so "01" and "10" never match each other.
                List<String> same = new ArrayList<>(Arrays.asList(ticket.split(",")));
                same.retainAll(Arrays.asList(win.split(",")));
                best = Math.max(best, same.size());
            }
            assertTrue(win, best >= 5);
        }
    }

    /** One stored draw (1, 2, 3, 10, 20, 30 + 40), then 10 and 20 fixed and 1..6 expected. */
    private void startWithOneDrawAndTheBoard() {
        MyDatabase database = new MyDatabase(RuntimeEnvironment.getApplication());
        database.open();
        // Round 1 is drawn as 1, 2, 3, 10, 20, 30 with bonus 40.
        database.execSQL("insert into " + MyDatabase.TABLE_MYHISTORY + " values (1, 1, 2, 3, 10, 20, 30, 40)");
        database.close();
        start();
        tap(2, 10, 20);
        tap(1, 1, 2, 3, 4, 5, 6);
    }

    @Test
    public void orderSelectAllDetailAndBackWork() {
        startWithOneDrawAndTheBoard();
        SubFragmentJohapResult_C result = open(R.id.buttonMakeAll);
        List<String> normal = tickets(result);

        click(result, R.id.button4Shuffle);
        List<String> shuffled = tickets(result);
        assertNotEquals(normal, shuffled);
        // Shuffle changes only the order, never the set, and normal puts the first order back.
        assertEquals(new HashSet<>(normal), new HashSet<>(shuffled));
        click(result, R.id.button4Normal);
        assertEquals(normal, tickets(result));

        click(result, R.id.button_selectAll_sfjr);
        // All 15 tickets fit on one page, so every item can be checked.
        for (int i = 0; i < 15; i++) {
            assertTrue(((SubFragmentJohapResult_ListViewItemDTO) list(result).getAdapter().getItem(i)).isChecked());
        }

        // 자세히 1/3 -> 2/3: 번호 그림과 정보, 3/3: 역대 당첨, 다시 1/3
        int[] first = {1, 2, 3, 4, 10, 20};
        // Each detail press moves to the next of three views and the third press returns to the
        // plain rows.
        click(result, R.id.button_detail_sfjr);
        View row = list(result).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageView_lottoInfo_sfjr).getVisibility());
        assertNotNull(((ImageView) row.findViewById(R.id.imageView_lottoInfo_sfjr)).getDrawable());
        // The expected text passes the stored row as its round number followed by the seven drawn
        // numbers.
        assertEquals(MyLib.make_LottoInfoText(first, new int[]{1, 1, 2, 3, 10, 20, 30, 40}),
                ((TextView) row.findViewById(R.id.textView_lottoInfo_sfjr)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.textView_lottoInfo02_sfjr).getVisibility());
        click(result, R.id.button_detail_sfjr);
        row = list(result).getChildAt(0);
        // The second view shows the cross-check counted from the first stored draw.
        assertEquals(MyLib.make_CrossCheckWin(first, 0),
                ((TextView) row.findViewById(R.id.textView_lottoInfo02_sfjr)).getText().toString());
        click(result, R.id.button_detail_sfjr);
        assertEquals(View.GONE, list(result).getChildAt(0).findViewById(R.id.imageView_lottoInfo_sfjr).getVisibility());

        // Back removes the result screen and shows the board again.
        click(result, R.id.button4Back);
        assertNull(tab2.findFragmentByTag("SubFragmentJohapResult_C"));
        assertTrue(tab2.findFragmentByTag("SubFragment3").isVisible());
    }

    @Test
    public void pagesHoldAHundredTickets() {
        start();
        tap(2, 45);
        tap(1, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        // 126 tickets at 100 per page give a first page of 100 and a second of 26.
        SubFragmentJohapResult_C result = open(R.id.buttonMakeAll);  // C(9,5) = 126
        assertEquals("1 / 2", text(result, R.id.textView_page_sf4));
        assertEquals(100, tickets(result).size());

        click(result, R.id.button_next_sf4);
        assertEquals("2 / 2", text(result, R.id.textView_page_sf4));
        assertEquals(26, tickets(result).size());
        // Numbering continues across pages.
        assertEquals("101.", ((SubFragmentJohapResult_ListViewItemDTO) list(result).getAdapter().getItem(0)).getListOrderNumText());
        // next10 past the last page stays on page 2 and previous10 goes back to page 1.
        click(result, R.id.button_next10_sf4);
        assertEquals("2 / 2", text(result, R.id.textView_page_sf4));
        click(result, R.id.button_previous10_sf4);
        assertEquals("1 / 2", text(result, R.id.textView_page_sf4));
    }

    @Test
    public void theFilterScreensFilterCutsTheList() {
        startWithOneDrawAndTheBoard();
        SubFragment3 board = board();
        board.button_filter_onoff_sf3.performClick();
        board.button_filter_sf3.performClick();
        idle();
        SubFragmentFilter filter = (SubFragmentFilter) tab2.findFragmentByTag("SubFragmentFilter");
        filter.checkBox_sff[SubFragmentFilter.FILTER_KEYS.indexOf("filter_user")].performClick();
        // {1,2,3} 중 0~1개, 그룹 {1,2} {3,4} {5,6,20} 중 정확히 2개
        filter.editText_sff[SubFragmentFilter.FILTER_KEYS.indexOf("filter_user_str")].setText("0-1 1,2,3\n2-2 1,2/3,4/5,6,20");
        filter.button_ok_sff.performClick();
        idle();
        SubFragmentJohapResult_C result = open(R.id.buttonMakeAll);

        // 03,04,05,06,10,20 has one of {1,2,3} and hits {3,4} and {5,6,20} but not {1,2}; every
        // other ticket fails one rule, e.g. 01,03,04,05 has two of {1,2,3}.
        assertEquals("[03,04,05,06,10,20]", tickets(result).toString());
        // The filter label shows one surviving ticket.
        assertEquals("필터조합(1개)", text(result, R.id.textView_filter_sf4));
    }

    @Test
    public void everyAdCountRatioResultScreensShowTheInterstitialOnce() {
        start();
        final int[] shows = {0};
        // The subclass counts show calls and still runs the real show.
        activity.mInterstitialAd = new InterstitialAd(activity) {
            @Override
            public void show() {
                shows[0]++;
                super.show();
            }
        };
        // Loads an ad so show has something to display.
        activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        tap(1, 1, 2, 3, 4, 5, 6);
        // Opening a result screen and going back adCountRatio times must show the interstitial
        // exactly once.
        for (int i = 0; i < MyData.adCountRatio; i++) {
            click(open(R.id.buttonMakeAll), R.id.button4Back);
        }
        assertEquals(1, shows[0]);
    }

    // all but the pattern ones also have a "_str" key.
    private static final String FILTER_BOOLEAN_KEYS = "history_win1 history_win2 history_win3 sum ac lastnumsum endnumPattern_111111 "
            + "endnumPattern_21111 endnumPattern_2211 endnumPattern_3111 endnumPattern_222 "
            + "endnumPattern_321 endnumPattern_411 endnumPattern_33 endnumPattern_42 "
            + "endnumPattern_51 continuousNum_0 continuousNum_2 continuousNum_3 continuousNum_4 "
            + "continuousNum_5 continuousNum_6 continuousNum_22 continuousNum_222 continuousNum_32 "
            + "continuousNum_33 continuousNum_42 position_001 position_002 position_003 "
            + "position_004 position_005 position_006 lowhigh_60_sff lowhigh_51_sff lowhigh_42_sff "
            + "lowhigh_33_sff lowhigh_24_sff lowhigh_15_sff lowhigh_06_sff oddeven_60_sff "
            + "oddeven_51_sff oddeven_42_sff oddeven_33_sff oddeven_24_sff oddeven_15_sff "
            + "oddeven_06_sff carryover01 carryover02 45by15_001 45by15_002 45by15_003 "
            + "45by15_group 45by10_001 45by10_002 45by10_003 45by10_004 45by10_005 45by10_group "
            + "45by9_001 45by9_002 45by9_003 45by9_004 45by9_005 45by9_group 45by5_001 45by5_002 "
            + "45by5_003 45by5_004 45by5_005 45by5_006 45by5_007 45by5_008 45by5_009 45by5_group "
            + "sevenHorizontal_001 sevenHorizontal_002 sevenHorizontal_003 sevenHorizontal_004 "
            + "sevenHorizontal_005 sevenHorizontal_006 sevenHorizontal_007 sevenHorizontal_group "
            + "sevenVertical_001 sevenVertical_002 sevenVertical_003 sevenVertical_004 "
            + "sevenVertical_005 sevenVertical_006 sevenVertical_007 sevenVertical_group "
            + "endnum10_001 endnum10_002 endnum10_003 endnum10_004 endnum10_005 endnum10_006 "
            + "endnum10_007 endnum10_008 endnum10_009 endnum10_010 endnum10_group 9gung_001 "
            + "9gung_002 9gung_003 9gung_004 9gung_005 9gung_006 9gung_007 9gung_008 9gung_009 "
            + "9gung_group prime 3times others twin user";
}
