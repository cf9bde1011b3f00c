/*
 * Shows the stored draws, newest round first. TABLE_MYHISTORY is read once in onCreateView, so the
 * list shows the database as it was when the view was made. The back button returns the parent
 * PlaceholderFragment1 to mode 0, and that cast requires this fragment to be its child.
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
import java.util.List;

/**
 * Tab 1, mode 1: the stored draws, newest round first.
 */
public class SubFragment2 extends Fragment {

    ListView listView_sf2;
    Button button_back_sf2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(MyData.TAG, "SubFragment2::onCreateView");
        View view = inflater.inflate(R.layout.subfragment2, container, false);

        button_back_sf2 = (Button) view.findViewById(R.id.button_back_sf2);
        button_back_sf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PlaceholderFragment1) getParentFragment()).myRefresh(0);
            }
        });

        List<String> list = new ArrayList<String>();
        MyDatabase database = new MyDatabase(getActivity());
        // If the database cannot open, an empty list is shown.
        if (database.open()) {
            Cursor cursor = database.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no desc");
            while (cursor.moveToNext()) {
                int[] n = new int[7];
                for (int i = 0; i < 7; i++) {
                    n[i] = cursor.getInt(cursor.getColumnIndex("num" + (i + 1)));
                }
                // Each line is the round and six zero-padded numbers, with the bonus after the
                // plus. Round 5 with 1,2,3,4,5,6 and bonus 7, for example, reads "5회: 01 02 03 04
                // 05 06 + 07".
                list.add(cursor.getInt(cursor.getColumnIndex("no")) + "회: " + String.format("%02d %02d %02d %02d %02d %02d + %02d",
                        n[0], n[1], n[2], n[3], n[4], n[5], n[6]));
            }
            cursor.close();
            database.close();
        }

        listView_sf2 = (ListView) view.findViewById(R.id.listView_sf2);
        listView_sf2.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, list));

        return view;
    }
}
