/*
 * Builds the saved-game list by joining two tables. Each TABLE_MYLOTTO row, newest round first, is
 * matched with that round's draw in TABLE_MYHISTORY, and the game codes in its url are parsed with
 * MyData.MyRegx. Each game code that is read becomes one line: round, game letter, six numbers,
 * and the rank, no win or not drawn. The history button switches the parent PlaceholderFragment1
 * to mode 1.
 */
package com.jalmerex.jalmerex_c;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tab 1, mode 0: the saved games, newest round first, each with its result against that round's
 * stored draw. The list is read again each time the screen comes to the front.
 */
public class SubFragment1 extends Fragment {

    ListView listView_sf1;
    Button button_history_sf1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(MyData.TAG, "SubFragment1::onCreateView");
        View view = inflater.inflate(R.layout.subfragment1, container, false);

        button_history_sf1 = (Button) view.findViewById(R.id.button_history_sf1);
        button_history_sf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PlaceholderFragment1) getParentFragment()).myRefresh(1);
            }
        });

        listView_sf1 = (ListView) view.findViewById(R.id.listView_sf1);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 탭 2 에서 저장한 게임도 보이도록 보일 때마다 다시 읽는다
        listView_sf1.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, makeList()));
    }

    public List<String> makeList() {
        List<String> list = new ArrayList<String>();
        MyDatabase database = new MyDatabase(getActivity());
        if (!database.open()) {
            // If the database cannot open, the list is simply empty.
            return list;
        }

        Pattern p = Pattern.compile(MyData.MyRegx);
        // _id desc breaks ties, so among games of the same round the most recently saved row comes
        // first.
        Cursor cursor = database.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYLOTTO + " order by no desc, _id desc");
        while (cursor.moveToNext()) {
            int no = cursor.getInt(cursor.getColumnIndex("no"));

            // 해당 회차 당첨번호 (없으면 미추첨)
            int[] winNumbers = null;
            // The round number is bound as a parameter. If no draw is stored for it, winNumbers
            // stays null and every game of that round is shown as not drawn.
            Cursor cursor2 = database.db.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYHISTORY + " where no=?", new String[]{String.valueOf(no)});
            if (cursor2.moveToNext()) {
                winNumbers = new int[7];
                for (int i = 0; i < 7; i++) {
                    winNumbers[i] = cursor2.getInt(cursor2.getColumnIndex("num" + (i + 1)));
                }
            }
            cursor2.close();

            Matcher m = p.matcher(cursor.getString(cursor.getColumnIndex("url")));
            while (m.find()) {
                // Groups 3 to 7 are the five game slots, lettered from i - 3; group 5, for
                // example, gives C.
                for (int i = 3; i < 8; i++) {
                    // n 으로 시작하는 게임은 빈칸
                    char tempChar = m.group(i).charAt(0);
                    // Only codes that start with m, s or q are read; any other code is skipped.
                    if (tempChar != 'm' && tempChar != 's' && tempChar != 'q') {
                        continue;
                    }
                    int[] myNumbers = new int[6];
                    for (int k = 0; k < 6; k++) {
                        // After the leading letter each number takes two digits, number k being
                        // chars 1 + 2k to 3 + 2k. In an invented code m010203040506, k = 0 reads
                        // 01 and k = 5 reads 06. A code that is too short or not numeric throws,
                        // and nothing here catches it.
                        myNumbers[k] = Integer.parseInt(m.group(i).substring(1 + k * 2, 3 + k * 2));
                    }
                    Arrays.sort(myNumbers);

                    String result;
                    if (winNumbers == null) {
                        result = "미추첨";
                    } else {
                        int rank = MyLib.checkWin(winNumbers, myNumbers);
                        // checkWin returns 0 for fewer than three hits, and that is shown as no
                        // win.
                        result = rank > 0 ? rank + "등" : "낙첨";
                    }
                    list.add(no + "회 " + (char) ('A' + i - 3) + ": " + String.format("%02d %02d %02d %02d %02d %02d",
                            myNumbers[0], myNumbers[1], myNumbers[2], myNumbers[3], myNumbers[4], myNumbers[5]) + " - " + result);
                }
            }
        }
        cursor.close();
        database.close();
        return list;
    }
}
