/*
 * Tests MainActivity end to end under Robolectric. Each test builds the activity, moves the
 * ViewPager and idles the main looper so fragment transactions and dialogs run. It then finds
 * fragments by tag in a page's child FragmentManager. Between them the tests cover the number
 * board's tap states, reset, save and load, the filter screen and the JSON it stores, tab 1's game
 * and draw lists, and the quit dialog. prefs() and the helpers read the shared field activity, so
 * they work only after openTab2 or a test has set it.
 */
package com.jalmerex.jalmerex_c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set by openTab2 or by the test itself; prefs() reads through it.
     */
    MainActivity activity;

    /**
     * Runs every task queued on the main looper, which includes pending fragment transactions and
     * dialog work.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    SharedPreferences prefs() {
        // The preferences file named by MyData.ProjectName, which holds the board state and the
        // filter JSON these tests check.
        return activity.getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
    }

    /** Starts the app and swipes to tab 2; returns its child manager (SubFragment3 and friends). */
    FragmentManager openTab2() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(1, false);
        idle();
        return activity.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager();
    }

    SubFragment3 openBoard() {
        return (SubFragment3) openTab2().findFragmentByTag("SubFragment3");
    }

    static void tap(SubFragment3 board, int... numbers) {
        // Numbers are 1-based, so number n is button n-1, and each click moves that number one
        // step through its states.
        for (int n : numbers) board.lottoButton_iv[n - 1].performClick();
    }

    static int[] states(int... first) {
        // Pads the given leading states with zeros to 45 entries; states(1, 2) gives 1, 2 and then
        // 43 zeros.
        return Arrays.copyOf(first, 45);
    }

    @Test
    public void tapsCycleTheStatesAndASixthFixedNumberFallsBackToUnselected() {
        SubFragment3 board = openBoard();
        tap(board, 1);
        // One tap gives state 1, a second gives 2 and a third returns to 0.
        assertEquals(1, board.lottoNumState[0]);
        tap(board, 1);
        assertEquals(2, board.lottoNumState[0]);
        tap(board, 1);
        assertEquals(0, board.lottoNumState[0]);

        // Two taps per number make 1..5 fixed; the second tap on 6 would be a sixth fixed number,
        // so 6 falls back to 0.
        tap(board, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6);
        assertArrayEquals(states(2, 2, 2, 2, 2, 0), board.lottoNumState);
        // Five fixed numbers and no expected number leave make-all disabled, and one expected
        // number (7) enables it.
        assertFalse(board.buttonMakeAll.isEnabled());
        tap(board, 7);
        assertTrue(board.buttonMakeAll.isEnabled());
        // The 45 states are written to preferences as a comma-separated string on each tap.
        assertTrue(prefs().getString("prefGuaranteeLottoNumStateString", "").startsWith("2,2,2,2,2,0,1,0,"));
    }

    @Test
    public void detailListsTheAcceptedTotalsOfEachFixedCount() {
        SubFragment3 board = openBoard();
        // The dialog title must equal the goal chosen in the spinner.
        String label = board.spinnerGoal.getSelectedItem().toString();
        board.buttonDetail.performClick();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(label, shadowOf(alert).getTitle().toString());
        String message = shadowOf(alert).getMessage().toString();
        // Splitting on the phrase and subtracting one counts the lines, one per fixed count.
        int lines = message.split("개일 때").length - 1;
        int tables = 0;
        // One line is expected for each table key in MyData.keyList that starts with "6-5".
        for (String key : MyData.keyList) if (key.startsWith("6-5")) tables++;
        assertEquals(message, tables, lines);
        assertTrue(message, message.contains("고정수 0개일 때: 고정수 포함 "));
    }

    @Test
    public void resetClearsThenRestoresOrMarksRandomNumbers() {
        SubFragment3 board = openBoard();
        // Number 1 is tapped once (state 1), 2 twice (state 2) and 45 once (state 1).
        tap(board, 1, 2, 2, 45);
        board.buttonReset.performClick();
        assertArrayEquals(new int[45], board.lottoNumState);
        // A second reset press with the board empty restores the states cleared by the first.
        board.buttonReset.performClick();
        int[] restored = states(1, 2);
        restored[44] = 1;
        assertArrayEquals(restored, board.lottoNumState);

        // commit writes synchronously; with prefAlterReset on, the second press marks
        // prefResetAmount random numbers with state 1 instead of restoring.
        prefs().edit().putBoolean("prefAlterReset", true).putInt("prefResetAmount", 7).commit();
        board.buttonReset.performClick();
        board.buttonReset.performClick();
        int expected = 0;
        for (int s : board.lottoNumState) if (s == 1) expected++;
        assertEquals(7, expected);
    }

    @Test
    public void saveThenLoadGivesTheBoardBackAndAnEmptyNameIsRefused() {
        SubFragment3 board = openBoard();
        // Gives 3 state 1 and 9 state 2, which is what the load must bring back.
        tap(board, 3, 9, 9);
        board.button_save_sf3.performClick();
        idle();
        SubFragment3_Dialog_Save save = (SubFragment3_Dialog_Save) board.getChildFragmentManager().findFragmentByTag("SubFragment3_Dialog_Save");
        AlertDialog dialog = (AlertDialog) save.getDialog();
        // Positive with an empty name keeps the dialog open and shows a toast.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("이름을 입력하세요", ShadowToast.getTextOfLatestToast());

        save.editText_name_sfds.setText("내 번호");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the save and the dismiss run before the dialog is checked.
        idle();
        assertFalse(dialog.isShowing());

        board.buttonReset.performClick();
        assertArrayEquals(new int[45], board.lottoNumState);
        board.button_load_sf3.performClick();
        idle();
        AlertDialog load = ShadowAlertDialog.getLatestAlertDialog();
        // The saved name is the first item of the load list.
        assertEquals("내 번호", shadowOf(load).getItems()[0].toString());
        shadowOf(load).clickOnItem(0);
        assertArrayEquals(states(0, 0, 1, 0, 0, 0, 0, 0, 2), board.lottoNumState);
    }

    @Test
    public void filterSwitchesOnAndItsScreenWritesEveryKeyTheResultScreensReadAndReturns() throws Exception {
        FragmentManager fm = openTab2();
        SubFragment3 board = (SubFragment3) fm.findFragmentByTag("SubFragment3");
        // The switch is written to prefFilterOnOff as soon as it is clicked.
        board.button_filter_onoff_sf3.performClick();
        assertTrue(prefs().getBoolean("prefFilterOnOff", false));
        board.button_filter_sf3.performClick();
        idle();
        // The board is hidden, not removed, while the filter screen is shown.
        assertTrue(board.isHidden());
        SubFragmentFilter filter = (SubFragmentFilter) fm.findFragmentByTag("SubFragmentFilter");
        int sum = SubFragmentFilter.FILTER_KEYS.indexOf("filter_sum");
        filter.checkBox_sff[sum].performClick();
        filter.editText_sff[SubFragmentFilter.FILTER_KEYS.indexOf("filter_sum_str")].setText("100-170");
        // OK stores filter_json_string, removes the filter screen and shows the board again.
        filter.button_ok_sff.performClick();
        idle();

        assertNull(fm.findFragmentByTag("SubFragmentFilter"));
        assertFalse(board.isHidden());
        JSONObject obj = new JSONObject(prefs().getString("filter_json_string", ""));
        assertTrue(obj.getBoolean("filter_sum"));
        assertEquals("100-170", obj.getString("filter_sum_str"));
        assertFalse(obj.getBoolean("filter_ac"));
        // every key the readers take, with its type
        Pattern p = Pattern.compile("obj\\.get(Boolean|String)\\(\"(\\w+)\"\\)");
        for (String reader : new String[]{"SubFragmentJohapResult_C", "SubFragment4"}) {
            // The path is relative, so the test must run with the module directory as its working
            // directory.
            Matcher m = p.matcher(new String(Files.readAllBytes(Paths.get("src/main/java/com/jalmerex/jalmerex_c/" + reader + ".java")), "UTF-8"));
            while (m.find()) {
                Object value = obj.get(m.group(2));
                assertEquals(m.group(2), m.group(1), value instanceof Boolean ? "Boolean" : "String");
            }
        }
    }

    @Test
    public void tab1ShowsSavedGamesWithTheirRankAndTheStoredDraws() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyDatabase database = new MyDatabase(activity);
        database.open();
        // Round 1000 is drawn as 1..6 with bonus 7.
        database.execSQL("insert into TABLE_MYHISTORY values (1000, 1, 2, 3, 4, 5, 6, 7)");
        database.execSQL("insert into TABLE_MYLOTTO (no, gamecount, url) values (1000, 2, "
                + "'http://m.dhlottery.co.kr/?v=1000m121110030201m070504030201n000000000000n000000000000n0000000000009999999999')");
        database.execSQL("insert into TABLE_MYLOTTO (no, gamecount, url) values (1001, 1, "
                + "'http://qr.nlotto.co.kr/?v=1001q010203040506n000000000000n000000000000n000000000000n0000000000009999999999')");
        database.close();
        // games saved while tab 2 is in front show when tab 1 comes back
        ViewPager pager = activity.findViewById(R.id.container);
        // Moving to tab 2 and back makes tab 1 show the rows inserted here.
        pager.setCurrentItem(1, false);
        idle();
        pager.setCurrentItem(0, false);
        idle();

        FragmentManager fm = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        SubFragment1 games = (SubFragment1) fm.findFragmentByTag("SubFragment1");
        ListView list = games.listView_sf1;
        // Two games come from the round 1000 row and one from round 1001, which is listed first.
        assertEquals(3, list.getCount());
        assertEquals("1001회 A: 01 02 03 04 05 06 - 미추첨", list.getItemAtPosition(0));
        // Against the 1..6 + 7 draw, A matches three numbers (5th prize) and B matches five plus
        // the bonus (2nd); round 1001 has no stored draw.
        assertEquals("1000회 A: 01 02 03 10 11 12 - 5등", list.getItemAtPosition(1));
        assertEquals("1000회 B: 01 02 03 04 05 07 - 2등", list.getItemAtPosition(2));

        // The history button replaces SubFragment1 with the draws screen SubFragment2.
        games.button_history_sf1.performClick();
        idle();
        SubFragment2 draws = (SubFragment2) fm.findFragmentByTag("SubFragment2");
        assertNull(fm.findFragmentByTag("SubFragment1"));
        assertEquals("1000회: 01 02 03 04 05 06 + 07", draws.listView_sf2.getItemAtPosition(0));
        draws.button_back_sf2.performClick();
        idle();
        assertTrue(fm.findFragmentByTag("SubFragment1") != null);
    }

    @Test
    public void backShowsTheQuitDialogWhoseCancelClosesItAndQuitEndsTheProcess() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A down and an up key event make one back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MainActivity_Dialog_old001);
        assertTrue(dialog.isShowing());
        assertTrue(((android.view.ViewGroup) dialog.findViewById(R.id.linearLayout_adView_md)).getChildAt(0) instanceof AdView);
        // 광고 아래 두 버튼이 창 안에 제 높이로 보인다
        int windowHeight = dialog.getWindow().getDecorView().getHeight();
        for (int id : new int[] {R.id.textView_cancel_md, R.id.textView_quit_md}) {
            TextView word = dialog.findViewById(id);
            int[] at = new int[2];
            word.getLocationInWindow(at);
            assertTrue(word.getHeight() >= word.getLineHeight() + word.getPaddingTop() + word.getPaddingBottom());
            assertTrue(at[1] >= 0 && at[1] + word.getHeight() <= windowHeight);
        }
        // Cancel only dismisses the dialog; the activity does not start finishing.
        dialog.findViewById(R.id.textView_cancel_md).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_quit_md).performClick();
        // Quit kills the app's own process, which ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
