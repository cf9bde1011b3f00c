package com.jalmerex.jalmerex_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuaranteeTablesTest {

    /** Every r-subset of {0..n-1} as a bit mask, in the lexicographic order RefreshLottoTask walks. */
    private static List<Integer> lexSubsets(int n, int r) {
        List<Integer> out = new ArrayList<>();
        int[] kup = new int[r];
        for (int i = 0; i < r; i++) kup[i] = i;
        while (true) {
            int mask = 0;
            for (int i : kup) mask |= 1 << i;
            out.add(mask);
            int p = r - 1;
            while (p >= 0 && kup[p] == n - r + p) p--;
            if (p < 0) return out;
            kup[p]++;
            for (int i = p + 1; i < r; i++) kup[i] = kup[i - 1] + 1;
        }
    }

    @Test
    public void tablesDecodeAndKeepTheirGuaranteeUpToTenNumbers() throws Exception {
        MyData.myObj = null;
        MyData.keyList = null;
        new MyData_init();

        assertEquals(Arrays.asList("3-3", "4-3", "4-4", "5-4", "5-5", "6-3", "6-4", "6-4_fix1",
                "6-4_fix2", "6-5", "6-5_fix1", "6-5_fix2", "7-5", "7-6"), MyData.keyList);

        Pattern p = Pattern.compile("^(\\d+)-(\\d+)(_fix(\\d))?");
        for (String key : MyData.keyList) {
            Matcher m = p.matcher(key);
            assertTrue(key, m.matches());
            int a = Integer.parseInt(m.group(1));
            int b = Integer.parseInt(m.group(2));
            int fix = m.group(4) == null ? 0 : Integer.parseInt(m.group(4));
            JSONObject table = MyData.myObj.getJSONObject(key);
            assertTrue(key, table.has("7"));
            for (Iterator<String> it = table.keys(); it.hasNext(); ) {
                String nStr = it.next();
                int n = Integer.parseInt(nStr);
                if (n > 10) continue;
                // Tickets are (6-fix)-sets of the n-fix expected numbers; the winning ones among
                // the expected are a-fix of them, and some ticket must hold b-fix.
                List<Integer> tickets = lexSubsets(n - fix, 6 - fix);
                JSONArray positions = table.getJSONArray(nStr);
                assertTrue(key + "/" + n, positions.length() > 0);
                for (int win : lexSubsets(n - fix, a - fix)) {
                    boolean hit = false;
                    for (int i = 0; i < positions.length() && !hit; i++) {
                        hit = Integer.bitCount(tickets.get(positions.getInt(i)) & win) >= b - fix;
                    }
                    assertTrue(key + "/" + n + " misses " + Integer.toBinaryString(win), hit);
                }
            }
        }
    }
}
