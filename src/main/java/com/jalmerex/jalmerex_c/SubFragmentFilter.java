/*
 * The stored filter JSON is read once in onCreateView, and the rows are built in code rather than
 * from the layout. When the button is pressed, a new JSON object is written back. The two view
 * arrays share their index with FILTER_KEYS, and that shared index is how the save loop tells a
 * check box slot from a text field slot. After saving, control returns to SubFragment3 through the
 * parent fragment's child fragment manager, so this fragment must be hosted in that manager.
 */
package com.jalmerex.jalmerex_c;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * The filter screen: one row per filter of "filter_json_string", a CheckBox for each on/off key
 * and a text field for its "_str" key. Saving writes every key, then shows SubFragment3 again.
 */
public class SubFragmentFilter extends Fragment {

    // SubFragmentJohapResult_C 와 SubFragment4 가 읽는 키 (하나라도 빠지면 필터를 못 읽음)
    public static final List<String> FILTER_KEYS = Arrays.asList(
            "filter_history_win1", "filter_history_win2", "filter_history_win3", "filter_sum",
            "filter_ac", "filter_lastnumsum", "filter_sum_str", "filter_ac_str",
            "filter_lastnumsum_str", "filter_endnumPattern_111111", "filter_endnumPattern_21111",
            "filter_endnumPattern_2211", "filter_endnumPattern_3111", "filter_endnumPattern_222",
            "filter_endnumPattern_321", "filter_endnumPattern_411", "filter_endnumPattern_33",
            "filter_endnumPattern_42", "filter_endnumPattern_51", "filter_continuousNum_0",
            "filter_continuousNum_2", "filter_continuousNum_3", "filter_continuousNum_4",
            "filter_continuousNum_5", "filter_continuousNum_6", "filter_continuousNum_22",
            "filter_continuousNum_222", "filter_continuousNum_32", "filter_continuousNum_33",
            "filter_continuousNum_42", "filter_position_001", "filter_position_002",
            "filter_position_003", "filter_position_004", "filter_position_005",
            "filter_position_006", "filter_position_001_str", "filter_position_002_str",
            "filter_position_003_str", "filter_position_004_str", "filter_position_005_str",
            "filter_position_006_str", "filter_lowhigh_60_sff", "filter_lowhigh_51_sff",
            "filter_lowhigh_42_sff", "filter_lowhigh_33_sff", "filter_lowhigh_24_sff",
            "filter_lowhigh_15_sff", "filter_lowhigh_06_sff", "filter_oddeven_60_sff",
            "filter_oddeven_51_sff", "filter_oddeven_42_sff", "filter_oddeven_33_sff",
            "filter_oddeven_24_sff", "filter_oddeven_15_sff", "filter_oddeven_06_sff",
            "filter_carryover01", "filter_carryover02", "filter_carryover01_str",
            "filter_carryover02_str", "filter_45by15_001", "filter_45by15_002",
            "filter_45by15_003", "filter_45by15_group", "filter_45by15_001_str",
            "filter_45by15_002_str", "filter_45by15_003_str", "filter_45by15_group_str",
            "filter_45by10_001", "filter_45by10_002", "filter_45by10_003", "filter_45by10_004",
            "filter_45by10_005", "filter_45by10_group", "filter_45by10_001_str",
            "filter_45by10_002_str", "filter_45by10_003_str", "filter_45by10_004_str",
            "filter_45by10_005_str", "filter_45by10_group_str", "filter_45by9_001",
            "filter_45by9_002", "filter_45by9_003", "filter_45by9_004", "filter_45by9_005",
            "filter_45by9_group", "filter_45by9_001_str", "filter_45by9_002_str",
            "filter_45by9_003_str", "filter_45by9_004_str", "filter_45by9_005_str",
            "filter_45by9_group_str", "filter_45by5_001", "filter_45by5_002", "filter_45by5_003",
            "filter_45by5_004", "filter_45by5_005", "filter_45by5_006", "filter_45by5_007",
            "filter_45by5_008", "filter_45by5_009", "filter_45by5_group", "filter_45by5_001_str",
            "filter_45by5_002_str", "filter_45by5_003_str", "filter_45by5_004_str",
            "filter_45by5_005_str", "filter_45by5_006_str", "filter_45by5_007_str",
            "filter_45by5_008_str", "filter_45by5_009_str", "filter_45by5_group_str",
            "filter_sevenHorizontal_001", "filter_sevenHorizontal_002",
            "filter_sevenHorizontal_003", "filter_sevenHorizontal_004",
            "filter_sevenHorizontal_005", "filter_sevenHorizontal_006",
            "filter_sevenHorizontal_007", "filter_sevenHorizontal_group",
            "filter_sevenHorizontal_001_str", "filter_sevenHorizontal_002_str",
            "filter_sevenHorizontal_003_str", "filter_sevenHorizontal_004_str",
            "filter_sevenHorizontal_005_str", "filter_sevenHorizontal_006_str",
            "filter_sevenHorizontal_007_str", "filter_sevenHorizontal_group_str",
            "filter_sevenVertical_001", "filter_sevenVertical_002", "filter_sevenVertical_003",
            "filter_sevenVertical_004", "filter_sevenVertical_005", "filter_sevenVertical_006",
            "filter_sevenVertical_007", "filter_sevenVertical_group",
            "filter_sevenVertical_001_str", "filter_sevenVertical_002_str",
            "filter_sevenVertical_003_str", "filter_sevenVertical_004_str",
            "filter_sevenVertical_005_str", "filter_sevenVertical_006_str",
            "filter_sevenVertical_007_str", "filter_sevenVertical_group_str",
            "filter_endnum10_001", "filter_endnum10_002", "filter_endnum10_003",
            "filter_endnum10_004", "filter_endnum10_005", "filter_endnum10_006",
            "filter_endnum10_007", "filter_endnum10_008", "filter_endnum10_009",
            "filter_endnum10_010", "filter_endnum10_group", "filter_endnum10_001_str",
            "filter_endnum10_002_str", "filter_endnum10_003_str", "filter_endnum10_004_str",
            "filter_endnum10_005_str", "filter_endnum10_006_str", "filter_endnum10_007_str",
            "filter_endnum10_008_str", "filter_endnum10_009_str", "filter_endnum10_010_str",
            "filter_endnum10_group_str", "filter_9gung_001", "filter_9gung_002",
            "filter_9gung_003", "filter_9gung_004", "filter_9gung_005", "filter_9gung_006",
            "filter_9gung_007", "filter_9gung_008", "filter_9gung_009", "filter_9gung_group",
            "filter_9gung_001_str", "filter_9gung_002_str", "filter_9gung_003_str",
            "filter_9gung_004_str", "filter_9gung_005_str", "filter_9gung_006_str",
            "filter_9gung_007_str", "filter_9gung_008_str", "filter_9gung_009_str",
            "filter_9gung_group_str", "filter_prime", "filter_3times", "filter_others",
            "filter_prime_str", "filter_3times_str", "filter_others_str", "filter_twin",
            "filter_twin_str", "filter_user", "filter_user_str"
    );

    /**
     * Opened under MyData.ProjectName, the same store that SubFragment3_Dialog_Save writes to.
     */
    SharedPreferences prefs;
    /**
     * Rows are appended here in the order of the non-"_str" keys in FILTER_KEYS.
     */
    LinearLayout layout_filter_sff;
    Button button_ok_sff;
    /**
     * Holds a CheckBox at the index of each key without "_str" and null elsewhere.
     */
    CheckBox[] checkBox_sff;
    /**
     * Holds an EditText at the index of each "_str" key and null elsewhere.
     */
    EditText[] editText_sff;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(MyData.TAG, "SubFragmentFilter::onCreateView");
        View view = inflater.inflate(R.layout.subfragmentfilter, container, false);

        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        JSONObject obj;
        try {
            // A missing preference gives "{}", and unparsable text falls back to an empty object.
            // In both cases every box starts unchecked and every field starts empty.
            obj = new JSONObject(prefs.getString("filter_json_string", "{}"));
        } catch (JSONException e) {
            obj = new JSONObject();
        }

        // 키 목록 순서대로 한 줄씩: 체크박스 (+ "_str" 키가 있으면 입력칸)
        checkBox_sff = new CheckBox[FILTER_KEYS.size()];
        // Both arrays have one slot per key, so a slot's index always names its key in
        // FILTER_KEYS.
        editText_sff = new EditText[FILTER_KEYS.size()];
        layout_filter_sff = (LinearLayout) view.findViewById(R.id.layout_filter_sff);
        for (int i = 0; i < FILTER_KEYS.size(); i++) {
            String key = FILTER_KEYS.get(i);
            // A "_str" key gets no row of its own. Its field is added to the row of its base key
            // below.
            if (key.endsWith("_str")) {
                continue;
            }
            LinearLayout row = new LinearLayout(getActivity());
            row.setOrientation(LinearLayout.HORIZONTAL);

            checkBox_sff[i] = new CheckBox(getActivity());
            // The label is the key with "filter_" removed. For example, "filter_45by9_group" shows
            // "45by9_group".
            checkBox_sff[i].setText(key.replace("filter_", ""));
            // A key absent from the stored object reads as unchecked.
            checkBox_sff[i].setChecked(obj.optBoolean(key, false));
            row.addView(checkBox_sff[i]);

            // indexOf finds the field's slot wherever the "_str" key sits in the list. For
            // example, "filter_sum" at index 3 finds "filter_sum_str" at index 6.
            int j = FILTER_KEYS.indexOf(key + "_str");
            if (j != -1) {
                editText_sff[j] = new EditText(getActivity());
                editText_sff[j].setSingleLine();
                editText_sff[j].setText(obj.optString(key + "_str", ""));
                // Width 0 with weight 1 lets the field take the row's remaining width beside the
                // CheckBox.
                row.addView(editText_sff[j], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            layout_filter_sff.addView(row);
        }

        button_ok_sff = (Button) view.findViewById(R.id.button_ok_sff);
        button_ok_sff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh object is built on each save, so the stored JSON holds exactly the
                // listed keys. Values from earlier saves under keys not in the list are dropped.
                JSONObject obj = new JSONObject();
                try {
                    for (int i = 0; i < FILTER_KEYS.size(); i++) {
                        // A null CheckBox marks a "_str" slot. This relies on every "_str" key
                        // having its base key in the list, since only then was editText_sff[i]
                        // created.
                        if (checkBox_sff[i] != null) {
                            // Flags are stored as JSON booleans and texts as strings, the types
                            // that optBoolean and optString read back in onCreateView.
                            obj.put(FILTER_KEYS.get(i), checkBox_sff[i].isChecked());
                        } else {
                            obj.put(FILTER_KEYS.get(i), editText_sff[i].getText().toString());
                        }
                    }
                } catch (JSONException e) {
                    // An exception stops the loop, but the keys put so far are still saved below.
                    Log.d(MyData.TAG, "SubFragmentFilter::onClick " + e);
                }
                // commit writes synchronously, so the filters are stored before the switch back to
                // SubFragment3.
                prefs.edit().putString("filter_json_string", obj.toString()).commit();

                SubFragmentFiltertoSubFragment3();
            }
        });

        return view;
    }

    /**
     * Removes this fragment and shows SubFragment3 again (or adds one), as
     * SubFragmentJohapResult_C.SubFragmentJohapResult_CtoSubFragment3 does.
     */
    public void SubFragmentFiltertoSubFragment3() {
        // The lookup uses the parent's child manager, the same manager that holds this fragment
        // and is asked to remove it.
        Fragment mySubFragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");

        FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
        transaction.remove(this);
        // If SubFragment3 was removed rather than hidden, a new one is added under the same tag,
        // so later lookups find it.
        if (mySubFragment3 == null) {
            transaction.add(R.id.child_fragment2, new SubFragment3(), "SubFragment3");
        } else {
            transaction.show(mySubFragment3);
        }
        // commit only schedules the transaction, so the switch happens on a later pass of the main
        // thread.
        transaction.commit();
    }
}
