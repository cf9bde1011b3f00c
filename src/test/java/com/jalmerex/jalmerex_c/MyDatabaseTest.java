/*
 * Checks that each of two address forms of the same games is stored as one row of TABLE_MYLOTTO,
 * even though each is inserted twice with "insert or ignore". The round number and the whole
 * address come from matching MyData.MyRegx, and the test expects exactly two rows for round 1000.
 */
package com.jalmerex.jalmerex_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {
    @Test
    public void gameAddressSavedTwiceIsStoredOnceForBothAddressForms() {
        MyDatabase database = new MyDatabase(RuntimeEnvironment.getApplication());
        assertTrue(database.open());
        String games = "1000m010203040506m070809101112n000000000000n000000000000n0000000000009999999999";
        for (String url : new String[]{"http://m.dhlottery.co.kr/?v=" + games, "http://qr.nlotto.co.kr/?v=" + games}) {
            // In MyData.MyRegx, group 2 is the round number, group 4 the second game chunk and
            // group 0 the whole matched address.
            Matcher m = Pattern.compile(MyData.MyRegx).matcher(url);
            assertTrue(m.find());
            assertEquals("1000", m.group(2));
            assertEquals("m070809101112", m.group(4));
            for (int i = 0; i < 2; i++) {
                // The second of the two identical inserts must be ignored.
                database.execSQL("insert or ignore into " + MyDatabase.TABLE_MYLOTTO + " (no, gamecount, url) values " + "(" + m.group(2) + ",2,'" + m.group(0) + "');");
            }
        }
        Cursor cursor = database.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYLOTTO + " where no=1000");
        // One row per address form.
        assertEquals(2, cursor.getCount());
        cursor.close();
        database.close();
    }
}
