/*
 * Generates every six-number combination made of the numbers marked fixed (state 2) plus a choice
 * among those marked expected (state 1), can keep only the enumeration positions listed in
 * MyData.myObj, and drops combinations through filters read from a JSON preference string. Each
 * kept combination is stored as its 1-based lexicographic rank among all 6-of-45 sets, so results
 * are plain int arrays; getOrderNumber and getLottoNumberByOrderNumber convert between ranks and
 * numbers. onCreateView builds state and filters once, refreshLotto starts RefreshLottoTask, and
 * refreshLotto_print shows ranks page by page. Shuffle, save and paging buttons all work on the
 * same shared result arrays.
 */
package com.jalmerex.jalmerex_c;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All run state lives in fields, because onCreateView sets it up only once per instance and later
 * calls reuse it; filter fields are declared further down, next to checkFilter.
 */
public class SubFragment4 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    MyDatabase database;
    SharedPreferences prefs;
    SharedPreferences.Editor ed;
    boolean prefFilterOnOff;
    TextView textView4Title;
    TextView textView4TitleSub;
    TextView textView4TitleSub2;
    Spinner spinner4Order;
    Button button4Save;
    Button button4Back;
    Button button4Shuffle;
    Button button4Normal;
    ListView listView4Result;

    LinearLayout linearLayout_page_sf4;
    TextView textView_page_sf4;
    Button button_previous10_sf4;
    Button button_previous_sf4;
    Button button_next_sf4;
    Button button_next10_sf4;
    Button button_scrollToTop_sf4;
    Button button_scrollToBottom_sf4;
    TextView textView_filter_sf4;
    FancyButton button_filter_onoff_sf4;
    MyList4Adapter myList4Adapter;
    /**
     * Number of 1000-row pages of accepted results; 0 when nothing was accepted.
     */
    int pageNumAll;
    /**
     * 1-based page being shown; the paging buttons clamp it to 1..pageNumAll, and each computing
     * run resets it to 1.
     */
    int pageNumCurrent;
    ProgressDialog mProgress;
    int targetOrderLotto = 0;
    int localOrder = 0;
    String myOrder = "";
    /**
     * State per number 1..45 at index n-1, read from the arguments: 2 fixed, 1 expected, 0 unused;
     * it must hold 45 entries because onCreateView and refreshLotto index it directly.
     */
    int[] myLottoNumState = null;
    /**
     * Fixed numbers in ascending order, fixCount of them; the array has five slots, so at most
     * five numbers may be fixed.
     */
    int[] fixNums;
    /**
     * Expected numbers in ascending order, expectCount of them; every combination takes 6 -
     * fixCount of these.
     */
    int[] expectNums;
    int fixCount;
    int expectCount;

    /**
     * Two result slots indexed by nFlag: 0 for the full combination run, 1 for the makeSome run. A
     * slot holds accepted ranks in generation order, and -1 in element 0 marks a run that accepted
     * nothing or was cancelled; every button checks that mark first.
     */
    int[][] nresultInt_original;
    /**
     * Working copy of the same slot; shuffle reorders it, and Normal or a reused run restores it
     * from nresultInt_original with System.arraycopy.
     */
    int[][] nresultInt;
    int nFlag;
    /**
     * Ascending enumeration indices (values of the loop counter i in doInBackground) that a
     * makeSome run keeps; filled from a JSON array in MyData.myObj.
     */
    List<Integer> numList;
    /**
     * Number of ways to pick the missing 6 - fixCount numbers from the expected ones, i.e. the
     * size of the full combination run.
     */
    int ba_size;
    /**
     * Length of the JSON index list for makeSome; also the result array length in that mode.
     */
    int gu_size;
    String myTargetStr = "";

    /**
     * Equals C(45,6), the count of distinct 6-of-45 sets, so every rank from getOrderNumber lies
     * in 1..MAX_OF_COMPUTE; it sizes the history tables and caps the result arrays.
     */
    int MAX_OF_COMPUTE = 8145060;
    /**
     * Rows per list page, and the same window Save walks.
     */
    int MAX_OF_LIST = 1000;

    /**
     * Count of accepted ranks stored at the front of the current slot; elements past it are unused
     * zeros.
     */
    int filterCount;
    long startTime;
    long endTime;
    /**
     * Set to 1 by onCreateView's setup and cleared by onDestroyView, so each view is set up once.
     */
    int just_run_one_time = 0;
    /**
     * Spinner labels, newest round first; the spinner listener parses the round number back out of
     * the chosen label.
     */
    ArrayList<String> arrayList;

    public SubFragment4() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SubFragment4.
     */
    public static SubFragment4 newInstance(String param1, String param2) {
        SubFragment4 fragment = new SubFragment4();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.d(MyData.TAG, "SubFragment4::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.d(MyData.TAG, "SubFragment4::onCreateView");
        final View view = inflater.inflate(R.layout.fragment_sub_fragment4, container, false);

        // The setup below runs once per view; onDestroyView clears the flag for the next one.
        if (just_run_one_time != 0) {
            return view;
        }
        just_run_one_time = 1;
        // Both arrays get two slots; the int arrays inside are created in doInBackground, and a
        // null slot is what tells RefreshLottoTask it must compute.
        nresultInt_original = new int[2][];
        nresultInt = new int[2][];
        // Only a start value; refreshLotto sets nFlag from myOrder before any run.
        nFlag = 0;
        fixNums = new int[5];
        expectNums = new int[45];
        fixCount = 0;
        expectCount = 0;
        ba_size = 0;
        gu_size = 0;
        numList = new ArrayList<>();
        // The arguments must carry myOrder ("makeSome" selects the guarantee mode),
        // myLottoNumState and myTargetStr; myOrder and myTargetStr are later used with equals and
        // matches, so both must be non-null.
        Bundle args = getArguments();
        if (args != null) {
            myOrder = args.getString("myOrder");
            myLottoNumState = args.getIntArray("myLottoNumState");
            myTargetStr = args.getString("myTargetStr");

        }
        Log.d("My Log", "+++SubFragment4::onCreateView()");
        // Splits the states into ascending fixed and expected lists; e.g. state 2 at index 6 and
        // state 1 at indices 0..7 otherwise gives fixNums {7} and expectNums {1,2,3,4,5,6,8}.
        for (int i = 0; i < 45; i++) {
            if (myLottoNumState[i] == 2) {
                fixNums[fixCount] = i + 1;
                fixCount++;
            } else if (myLottoNumState[i] == 1) {
                expectNums[expectCount] = i + 1;
                expectCount++;
            }
        }

        // Computes C(expectCount, 6 - fixCount) as a falling product over a factorial; e.g.
        // fixCount 2, expectCount 6: 6*5*4*3 / 4*3*2*1 = 360 / 24 = 15. With fixCount 6 the loop
        // is skipped and the count is 1; if expectCount is below 6 - fixCount a zero factor
        // appears and the count is 0. Longs are needed because 45*44*43*42*41*40 exceeds the int
        // range.
        long resultLong01 = 1; //분자조합
        long resultLong02 = 1; //분모조합
        for (int j = 0; j < 6 - fixCount; j++) {
            resultLong01 = resultLong01 * (expectCount - j);
            resultLong02 = resultLong02 * (6 - fixCount - j);
        }
        ba_size = (int) (resultLong01 / resultLong02);

        // Target strings of the form number-number, optionally followed by _fix and one digit,
        // select a guarantee list; the whole string is the key into MyData.myObj.
        if (myTargetStr.matches("^(\\d+)-(\\d+)(_fix(\\d))?")) {//당첨번호 조합
            try {
                JSONObject obj_all = MyData.myObj;
                // Inside that object the key is the total of fixed plus expected numbers, e.g.
                // "10" for 1 fixed and 9 expected. A missing key throws JSONException, which
                // leaves numList empty and gu_size at 0.
                JSONObject obj_local = obj_all.getJSONObject(myTargetStr);
                JSONArray arr = obj_local.getJSONArray(String.valueOf(fixCount + expectCount));

                // gu_size is taken from the array length before any entry is read.
                gu_size = arr.length();
                if (arr != null) {
                    for (int j = 0; j < arr.length(); j++) {
                        numList.add(arr.optInt(j));
                    }
                }
                // Sorted so the list is in the same ascending order as the enumeration counter;
                // doInBackground looks indices up with indexOf.
                Collections.sort(numList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // These preferences hold the filter switch and the JSON filter settings read below.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();

        textView4Title = (TextView) view.findViewById(R.id.textView4Title);
        textView4TitleSub = (TextView) view.findViewById(R.id.textView4TitleSub);
        textView4TitleSub2 = (TextView) view.findViewById(R.id.textView4TitleSub2);
        spinner4Order = (Spinner) view.findViewById(R.id.spinner4Order);
        button4Save = (Button) view.findViewById(R.id.button4Save);
        button4Back = (Button) view.findViewById(R.id.button4Back);
        listView4Result = (ListView) view.findViewById(R.id.listView4Result);
        button4Shuffle = (Button) view.findViewById(R.id.button4Shuffle);
        button4Shuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores generation order before shuffling, so repeated presses always start
                // from the same order. With filters on, only the first filterCount elements were
                // filled, so only they are shuffled; otherwise every element is.
                if (nresultInt_original[nFlag][0] == -1) return;
                System.arraycopy(nresultInt_original[nFlag], 0, nresultInt[nFlag], 0, nresultInt_original[nFlag].length);
                if (prefFilterOnOff) {
                    shuffleArrayLimit(nresultInt[nFlag], filterCount);
                } else {
                    shuffleArray(nresultInt[nFlag]);
                }
                refreshLotto_print();
            }
        });

        button4Normal = (Button) view.findViewById(R.id.button4Normal);
        button4Normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the generation order back over the working slot and redraws the page.
                if (nresultInt_original[nFlag][0] == -1) return;
                System.arraycopy(nresultInt_original[nFlag], 0, nresultInt[nFlag], 0, nresultInt_original[nFlag].length);
                refreshLotto_print();
            }
        });


        // The paging buttons only change pageNumCurrent and redraw; the bar itself is made visible
        // by refreshLotto_print when there is more than one page.
        linearLayout_page_sf4 = (LinearLayout) view.findViewById(R.id.linearLayout_page_sf4);
        textView_page_sf4 = (TextView) view.findViewById(R.id.textView_page_sf4);
        button_previous10_sf4 = (Button) view.findViewById(R.id.button_previous10_sf4);
        button_previous10_sf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps back ten pages, stopping at page 1.
                pageNumCurrent = pageNumCurrent - 10;
                if (pageNumCurrent < 1) {
                    pageNumCurrent = 1;
                }
                refreshLotto_print();
            }
        });
        button_previous_sf4 = (Button) view.findViewById(R.id.button_previous_sf4);
        button_previous_sf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNumCurrent--;
                if (pageNumCurrent < 1) {
                    pageNumCurrent = 1;
                }
                refreshLotto_print();
            }
        });
        button_next_sf4 = (Button) view.findViewById(R.id.button_next_sf4);
        button_next_sf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clamps at pageNumAll; refreshLotto_print then rebuilds the list for the new
                // page.
                pageNumCurrent++;
                if (pageNumAll < pageNumCurrent) {
                    pageNumCurrent = pageNumAll;
                }
                refreshLotto_print();
            }
        });
        button_next10_sf4 = (Button) view.findViewById(R.id.button_next10_sf4);
        button_next10_sf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps forward ten pages, stopping at the last page.
                pageNumCurrent = pageNumCurrent + 10;
                if (pageNumAll < pageNumCurrent) {
                    pageNumCurrent = pageNumAll;
                }
                refreshLotto_print();
            }
        });
        button_scrollToTop_sf4 = (Button) view.findViewById(R.id.button_scrollToTop_sf4);
        button_scrollToTop_sf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listView4Result.setSelection(0);
            }
        });
        button_scrollToBottom_sf4 = (Button) view.findViewById(R.id.button_scrollToBottom_sf4);
        button_scrollToBottom_sf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls to the last row of the page being shown, since the adapter holds one
                // page only.
                listView4Result.setSelection(myList4Adapter.getCount() - 1);
            }
        });
        // Opened here and closed in onDestroyView; Save and prepare_filter_history_array02 both
        // use this connection.
        database = new MyDatabase(getActivity().getApplicationContext());
        if (database.open()) {
            Log.d("MyDatabase", "Database is open.");
        } else {
            Log.d("MyDatabase", "Database is not open.");
        }

        textView_filter_sf4 = (TextView) view.findViewById(R.id.textView_filter_sf4);

        // The click handler below is empty; the button only shows the state of prefFilterOnOff
        // through its colour and text.
        button_filter_onoff_sf4 = (FancyButton) view.findViewById(R.id.button_filter_onoff_sf4);

        button_filter_onoff_sf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // With the switch off none of the filter fields are loaded, which is consistent with
        // doInBackground calling checkFilter only when prefFilterOnOff is true.
        prefFilterOnOff = prefs.getBoolean("prefFilterOnOff", false);
        if (prefFilterOnOff) {
            button_filter_onoff_sf4.setBackgroundColor(Color.parseColor("#73e600"));
            button_filter_onoff_sf4.setFocusBackgroundColor(Color.parseColor("#a6ff4d"));
            button_filter_onoff_sf4.setText("필터 on");

            // All filter settings come as one JSON object; a missing key throws JSONException, and
            // every setting after that key is then left unread.
            String str = prefs.getString("filter_json_string", "");
            Log.d(MyData.TAG, "str= " + str);
            try {
                JSONObject obj = new JSONObject(str);
                Log.d(MyData.TAG, "obj.toString() = " + obj.toString());
                filter_history_win1 = obj.getBoolean("filter_history_win1");
                filter_history_win2 = obj.getBoolean("filter_history_win2");
                filter_history_win3 = obj.getBoolean("filter_history_win3");
                filter_sum = obj.getBoolean("filter_sum");
                filter_ac = obj.getBoolean("filter_ac");
                filter_lastnumsum = obj.getBoolean("filter_lastnumsum");
                filter_sum_str = obj.getString("filter_sum_str");
                filter_ac_str = obj.getString("filter_ac_str");
                filter_lastnumsum_str = obj.getString("filter_lastnumsum_str");
                // Range strings become rows of {exclude flag, low, high}; see rangeStrToArray.
                filter_sum_array = rangeStrToArray(filter_sum_str);
                filter_ac_array = rangeStrToArray(filter_ac_str);
                filter_lastnumsum_array = rangeStrToArray(filter_lastnumsum_str);
                filter_endnumPattern_111111 = obj.getBoolean("filter_endnumPattern_111111");
                filter_endnumPattern_21111 = obj.getBoolean("filter_endnumPattern_21111");
                filter_endnumPattern_2211 = obj.getBoolean("filter_endnumPattern_2211");
                filter_endnumPattern_3111 = obj.getBoolean("filter_endnumPattern_3111");
                filter_endnumPattern_222 = obj.getBoolean("filter_endnumPattern_222");
                filter_endnumPattern_321 = obj.getBoolean("filter_endnumPattern_321");
                filter_endnumPattern_411 = obj.getBoolean("filter_endnumPattern_411");
                filter_endnumPattern_33 = obj.getBoolean("filter_endnumPattern_33");
                filter_endnumPattern_42 = obj.getBoolean("filter_endnumPattern_42");
                filter_endnumPattern_51 = obj.getBoolean("filter_endnumPattern_51");
                filter_continuousNum_0 = obj.getBoolean("filter_continuousNum_0");
                filter_continuousNum_2 = obj.getBoolean("filter_continuousNum_2");
                filter_continuousNum_3 = obj.getBoolean("filter_continuousNum_3");
                filter_continuousNum_4 = obj.getBoolean("filter_continuousNum_4");
                filter_continuousNum_5 = obj.getBoolean("filter_continuousNum_5");
                filter_continuousNum_6 = obj.getBoolean("filter_continuousNum_6");
                filter_continuousNum_22 = obj.getBoolean("filter_continuousNum_22");
                filter_continuousNum_222 = obj.getBoolean("filter_continuousNum_222");
                filter_continuousNum_32 = obj.getBoolean("filter_continuousNum_32");
                filter_continuousNum_33 = obj.getBoolean("filter_continuousNum_33");
                filter_continuousNum_42 = obj.getBoolean("filter_continuousNum_42");
                filter_position_001 = obj.getBoolean("filter_position_001");
                filter_position_002 = obj.getBoolean("filter_position_002");
                filter_position_003 = obj.getBoolean("filter_position_003");
                filter_position_004 = obj.getBoolean("filter_position_004");
                filter_position_005 = obj.getBoolean("filter_position_005");
                filter_position_006 = obj.getBoolean("filter_position_006");
                filter_position_001_str = obj.getString("filter_position_001_str");
                filter_position_002_str = obj.getString("filter_position_002_str");
                filter_position_003_str = obj.getString("filter_position_003_str");
                filter_position_004_str = obj.getString("filter_position_004_str");
                filter_position_005_str = obj.getString("filter_position_005_str");
                filter_position_006_str = obj.getString("filter_position_006_str");
                // Each position string becomes a list of number groups; only the first group is
                // used below.
                filter_position_001_arraylist = lotto45numStrToArrayList(filter_position_001_str);
                filter_position_002_arraylist = lotto45numStrToArrayList(filter_position_002_str);
                filter_position_003_arraylist = lotto45numStrToArrayList(filter_position_003_str);
                filter_position_004_arraylist = lotto45numStrToArrayList(filter_position_004_str);
                filter_position_005_arraylist = lotto45numStrToArrayList(filter_position_005_str);
                filter_position_006_arraylist = lotto45numStrToArrayList(filter_position_006_str);
                // Position filters are flattened for checkFilter: for position p,
                // filter_position_array[p] holds the allowed numbers in its first
                // filter_position_array_len[p] slots and filter_position_bool[p] turns the check
                // on. 45 slots fit every number in 1..45.
                filter_position_bool = new boolean[6];
                filter_position_array = new int[6][45];
                filter_position_array_len = new int[6];
                if (filter_position_001 && filter_position_001_arraylist.size() > 0) {
                    for (int y = 0; y < filter_position_001_arraylist.get(0).size(); y++) {
                        filter_position_array[0][y] = filter_position_001_arraylist.get(0).get(y);
                    }
                    filter_position_bool[0] = filter_position_001;
                    filter_position_array_len[0] = filter_position_001_arraylist.get(0).size();
                }
                if (filter_position_002 && filter_position_002_arraylist.size() > 0) {
                    for (int y = 0; y < filter_position_002_arraylist.get(0).size(); y++) {
                        filter_position_array[1][y] = filter_position_002_arraylist.get(0).get(y);
                    }
                    filter_position_bool[1] = filter_position_002;
                    filter_position_array_len[1] = filter_position_002_arraylist.get(0).size();
                }
                if (filter_position_003 && filter_position_003_arraylist.size() > 0) {
                    for (int y = 0; y < filter_position_003_arraylist.get(0).size(); y++) {
                        filter_position_array[2][y] = filter_position_003_arraylist.get(0).get(y);
                    }
                    filter_position_bool[2] = filter_position_003;
                    filter_position_array_len[2] = filter_position_003_arraylist.get(0).size();
                }
                if (filter_position_004 && filter_position_004_arraylist.size() > 0) {
                    for (int y = 0; y < filter_position_004_arraylist.get(0).size(); y++) {
                        filter_position_array[3][y] = filter_position_004_arraylist.get(0).get(y);
                    }
                    filter_position_bool[3] = filter_position_004;
                    filter_position_array_len[3] = filter_position_004_arraylist.get(0).size();
                }
                if (filter_position_005 && filter_position_005_arraylist.size() > 0) {
                    for (int y = 0; y < filter_position_005_arraylist.get(0).size(); y++) {
                        filter_position_array[4][y] = filter_position_005_arraylist.get(0).get(y);
                    }
                    filter_position_bool[4] = filter_position_005;
                    filter_position_array_len[4] = filter_position_005_arraylist.get(0).size();
                }
                if (filter_position_006 && filter_position_006_arraylist.size() > 0) {
                    for (int y = 0; y < filter_position_006_arraylist.get(0).size(); y++) {
                        filter_position_array[5][y] = filter_position_006_arraylist.get(0).get(y);
                    }
                    filter_position_bool[5] = filter_position_006;
                    filter_position_array_len[5] = filter_position_006_arraylist.get(0).size();
                }
                // Low/high and odd/even flags each exclude one count, from six down to none, of
                // low or odd numbers.
                filter_lowhigh_60_sff = obj.getBoolean("filter_lowhigh_60_sff");
                filter_lowhigh_51_sff = obj.getBoolean("filter_lowhigh_51_sff");
                filter_lowhigh_42_sff = obj.getBoolean("filter_lowhigh_42_sff");
                filter_lowhigh_33_sff = obj.getBoolean("filter_lowhigh_33_sff");
                filter_lowhigh_24_sff = obj.getBoolean("filter_lowhigh_24_sff");
                filter_lowhigh_15_sff = obj.getBoolean("filter_lowhigh_15_sff");
                filter_lowhigh_06_sff = obj.getBoolean("filter_lowhigh_06_sff");

                filter_oddeven_60_sff = obj.getBoolean("filter_oddeven_60_sff");
                filter_oddeven_51_sff = obj.getBoolean("filter_oddeven_51_sff");
                filter_oddeven_42_sff = obj.getBoolean("filter_oddeven_42_sff");
                filter_oddeven_33_sff = obj.getBoolean("filter_oddeven_33_sff");
                filter_oddeven_24_sff = obj.getBoolean("filter_oddeven_24_sff");
                filter_oddeven_15_sff = obj.getBoolean("filter_oddeven_15_sff");
                filter_oddeven_06_sff = obj.getBoolean("filter_oddeven_06_sff");

                filter_45by10_001 = obj.getBoolean("filter_45by10_001");
                filter_45by10_002 = obj.getBoolean("filter_45by10_002");
                filter_45by10_003 = obj.getBoolean("filter_45by10_003");
                filter_45by10_004 = obj.getBoolean("filter_45by10_004");
                filter_45by10_005 = obj.getBoolean("filter_45by10_005");
                filter_45by10_group = obj.getBoolean("filter_45by10_group");
                filter_45by10_001_str = obj.getString("filter_45by10_001_str");
                filter_45by10_002_str = obj.getString("filter_45by10_002_str");
                filter_45by10_003_str = obj.getString("filter_45by10_003_str");
                filter_45by10_004_str = obj.getString("filter_45by10_004_str");
                filter_45by10_005_str = obj.getString("filter_45by10_005_str");
                filter_45by10_group_str = obj.getString("filter_45by10_group_str");
                // Every enabled group filter pairs the user's range string with a fixed number set
                // and is appended to list_filter_main_all in this order, which is the order
                // checkFilter tests them. A single set becomes a rule of size 2; the
                // slash-separated group strings become one rule row per block. Here the blocks are
                // 1-9, the tens 10-19 to 30-39, and 40-45.
                if (filter_45by10_001) addListFilter(list_filter_main_all, filter_45by10_001_str, "1,2,3,4,5,6,7,8,9");
                if (filter_45by10_002) addListFilter(list_filter_main_all, filter_45by10_002_str, "10,11,12,13,14,15,16,17,18,19");
                if (filter_45by10_003) addListFilter(list_filter_main_all, filter_45by10_003_str, "20,21,22,23,24,25,26,27,28,29");
                if (filter_45by10_004) addListFilter(list_filter_main_all, filter_45by10_004_str, "30,31,32,33,34,35,36,37,38,39");
                if (filter_45by10_005) addListFilter(list_filter_main_all, filter_45by10_005_str, "40,41,42,43,44,45");
                if (filter_45by10_group) addListFilter(list_filter_main_all, filter_45by10_group_str, "1,2,3,4,5,6,7,8,9/10,11,12,13,14,15,16,17,18,19/20,21,22,23,24,25,26,27,28,29/30,31,32,33,34,35,36,37,38,39/40,41,42,43,44,45");

                // Blocks of nine numbers: 1-9, 10-18, and so on up to 37-45.
                filter_45by9_001 = obj.getBoolean("filter_45by9_001");
                filter_45by9_002 = obj.getBoolean("filter_45by9_002");
                filter_45by9_003 = obj.getBoolean("filter_45by9_003");
                filter_45by9_004 = obj.getBoolean("filter_45by9_004");
                filter_45by9_005 = obj.getBoolean("filter_45by9_005");
                filter_45by9_group = obj.getBoolean("filter_45by9_group");
                filter_45by9_001_str = obj.getString("filter_45by9_001_str");
                filter_45by9_002_str = obj.getString("filter_45by9_002_str");
                filter_45by9_003_str = obj.getString("filter_45by9_003_str");
                filter_45by9_004_str = obj.getString("filter_45by9_004_str");
                filter_45by9_005_str = obj.getString("filter_45by9_005_str");
                filter_45by9_group_str = obj.getString("filter_45by9_group_str");
                if (filter_45by9_001) addListFilter(list_filter_main_all, filter_45by9_001_str, "1,2,3,4,5,6,7,8,9");
                if (filter_45by9_002) addListFilter(list_filter_main_all, filter_45by9_002_str, "10,11,12,13,14,15,16,17,18");
                if (filter_45by9_003) addListFilter(list_filter_main_all, filter_45by9_003_str, "19,20,21,22,23,24,25,26,27");
                if (filter_45by9_004) addListFilter(list_filter_main_all, filter_45by9_004_str, "28,29,30,31,32,33,34,35,36");
                if (filter_45by9_005) addListFilter(list_filter_main_all, filter_45by9_005_str, "37,38,39,40,41,42,43,44,45");
                if (filter_45by9_group)
                    addListFilter(list_filter_main_all, filter_45by9_group_str, "1,2,3,4,5,6,7,8,9/10,11,12,13,14,15,16,17,18/19,20,21,22,23,24,25,26,27/28,29,30,31,32,33,34,35,36/37,38,39,40,41,42,43,44,45");

                // Blocks of five numbers, nine blocks in all.
                filter_45by5_001 = obj.getBoolean("filter_45by5_001");
                filter_45by5_002 = obj.getBoolean("filter_45by5_002");
                filter_45by5_003 = obj.getBoolean("filter_45by5_003");
                filter_45by5_004 = obj.getBoolean("filter_45by5_004");
                filter_45by5_005 = obj.getBoolean("filter_45by5_005");
                filter_45by5_006 = obj.getBoolean("filter_45by5_006");
                filter_45by5_007 = obj.getBoolean("filter_45by5_007");
                filter_45by5_008 = obj.getBoolean("filter_45by5_008");
                filter_45by5_009 = obj.getBoolean("filter_45by5_009");
                filter_45by5_group = obj.getBoolean("filter_45by5_group");
                filter_45by5_001_str = obj.getString("filter_45by5_001_str");
                filter_45by5_002_str = obj.getString("filter_45by5_002_str");
                filter_45by5_003_str = obj.getString("filter_45by5_003_str");
                filter_45by5_004_str = obj.getString("filter_45by5_004_str");
                filter_45by5_005_str = obj.getString("filter_45by5_005_str");
                filter_45by5_006_str = obj.getString("filter_45by5_006_str");
                filter_45by5_007_str = obj.getString("filter_45by5_007_str");
                filter_45by5_008_str = obj.getString("filter_45by5_008_str");
                filter_45by5_009_str = obj.getString("filter_45by5_009_str");
                filter_45by5_group_str = obj.getString("filter_45by5_group_str");
                if (filter_45by5_001) addListFilter(list_filter_main_all, filter_45by5_001_str, "1,2,3,4,5");
                if (filter_45by5_002) addListFilter(list_filter_main_all, filter_45by5_002_str, "6,7,8,9,10");
                if (filter_45by5_003) addListFilter(list_filter_main_all, filter_45by5_003_str, "11,12,13,14,15");
                if (filter_45by5_004) addListFilter(list_filter_main_all, filter_45by5_004_str, "16,17,18,19,20");
                if (filter_45by5_005) addListFilter(list_filter_main_all, filter_45by5_005_str, "21,22,23,24,25");
                if (filter_45by5_006) addListFilter(list_filter_main_all, filter_45by5_006_str, "26,27,28,29,30");
                if (filter_45by5_007) addListFilter(list_filter_main_all, filter_45by5_007_str, "31,32,33,34,35");
                if (filter_45by5_008) addListFilter(list_filter_main_all, filter_45by5_008_str, "36,37,38,39,40");
                if (filter_45by5_009) addListFilter(list_filter_main_all, filter_45by5_009_str, "41,42,43,44,45");
                if (filter_45by5_group)
                    addListFilter(list_filter_main_all, filter_45by5_group_str, "1,2,3,4,5/6,7,8,9,10/11,12,13,14,15/16,17,18,19,20/21,22,23,24,25/26,27,28,29,30/31,32,33,34,35/36,37,38,39,40/41,42,43,44,45");

                // Consecutive runs of seven, 1-7, 8-14 and so on; the last block holds only 43-45.
                filter_sevenHorizontal_001 = obj.getBoolean("filter_sevenHorizontal_001");
                filter_sevenHorizontal_002 = obj.getBoolean("filter_sevenHorizontal_002");
                filter_sevenHorizontal_003 = obj.getBoolean("filter_sevenHorizontal_003");
                filter_sevenHorizontal_004 = obj.getBoolean("filter_sevenHorizontal_004");
                filter_sevenHorizontal_005 = obj.getBoolean("filter_sevenHorizontal_005");
                filter_sevenHorizontal_006 = obj.getBoolean("filter_sevenHorizontal_006");
                filter_sevenHorizontal_007 = obj.getBoolean("filter_sevenHorizontal_007");
                filter_sevenHorizontal_group = obj.getBoolean("filter_sevenHorizontal_group");
                filter_sevenHorizontal_001_str = obj.getString("filter_sevenHorizontal_001_str");
                filter_sevenHorizontal_002_str = obj.getString("filter_sevenHorizontal_002_str");
                filter_sevenHorizontal_003_str = obj.getString("filter_sevenHorizontal_003_str");
                filter_sevenHorizontal_004_str = obj.getString("filter_sevenHorizontal_004_str");
                filter_sevenHorizontal_005_str = obj.getString("filter_sevenHorizontal_005_str");
                filter_sevenHorizontal_006_str = obj.getString("filter_sevenHorizontal_006_str");
                filter_sevenHorizontal_007_str = obj.getString("filter_sevenHorizontal_007_str");
                filter_sevenHorizontal_group_str = obj.getString("filter_sevenHorizontal_group_str");
                if (filter_sevenHorizontal_001) addListFilter(list_filter_main_all, filter_sevenHorizontal_001_str, "1,2,3,4,5,6,7");
                if (filter_sevenHorizontal_002) addListFilter(list_filter_main_all, filter_sevenHorizontal_002_str, "8,9,10,11,12,13,14");
                if (filter_sevenHorizontal_003) addListFilter(list_filter_main_all, filter_sevenHorizontal_003_str, "15,16,17,18,19,20,21");
                if (filter_sevenHorizontal_004) addListFilter(list_filter_main_all, filter_sevenHorizontal_004_str, "22,23,24,25,26,27,28");
                if (filter_sevenHorizontal_005) addListFilter(list_filter_main_all, filter_sevenHorizontal_005_str, "29,30,31,32,33,34,35");
                if (filter_sevenHorizontal_006) addListFilter(list_filter_main_all, filter_sevenHorizontal_006_str, "36,37,38,39,40,41,42");
                if (filter_sevenHorizontal_007) addListFilter(list_filter_main_all, filter_sevenHorizontal_007_str, "43,44,45");
                if (filter_sevenHorizontal_group)
                    addListFilter(list_filter_main_all, filter_sevenHorizontal_group_str, "1,2,3,4,5,6,7/8,9,10,11,12,13,14/15,16,17,18,19,20,21/22,23,24,25,26,27,28/29,30,31,32,33,34,35/36,37,38,39,40,41,42/43,44,45");

                // Numbers that share the same remainder modulo 7, so the first three sets have
                // seven members and the rest six.
                filter_sevenVertical_001 = obj.getBoolean("filter_sevenVertical_001");
                filter_sevenVertical_002 = obj.getBoolean("filter_sevenVertical_002");
                filter_sevenVertical_003 = obj.getBoolean("filter_sevenVertical_003");
                filter_sevenVertical_004 = obj.getBoolean("filter_sevenVertical_004");
                filter_sevenVertical_005 = obj.getBoolean("filter_sevenVertical_005");
                filter_sevenVertical_006 = obj.getBoolean("filter_sevenVertical_006");
                filter_sevenVertical_007 = obj.getBoolean("filter_sevenVertical_007");
                filter_sevenVertical_group = obj.getBoolean("filter_sevenVertical_group");
                filter_sevenVertical_001_str = obj.getString("filter_sevenVertical_001_str");
                filter_sevenVertical_002_str = obj.getString("filter_sevenVertical_002_str");
                filter_sevenVertical_003_str = obj.getString("filter_sevenVertical_003_str");
                filter_sevenVertical_004_str = obj.getString("filter_sevenVertical_004_str");
                filter_sevenVertical_005_str = obj.getString("filter_sevenVertical_005_str");
                filter_sevenVertical_006_str = obj.getString("filter_sevenVertical_006_str");
                filter_sevenVertical_007_str = obj.getString("filter_sevenVertical_007_str");
                filter_sevenVertical_group_str = obj.getString("filter_sevenVertical_group_str");
                if (filter_sevenVertical_001) addListFilter(list_filter_main_all, filter_sevenVertical_001_str, "1,8,15,22,29,36,43");
                if (filter_sevenVertical_002) addListFilter(list_filter_main_all, filter_sevenVertical_002_str, "2,9,16,23,30,37,44");
                if (filter_sevenVertical_003) addListFilter(list_filter_main_all, filter_sevenVertical_003_str, "3,10,17,24,31,38,45");
                if (filter_sevenVertical_004) addListFilter(list_filter_main_all, filter_sevenVertical_004_str, "4,11,18,25,32,39");
                if (filter_sevenVertical_005) addListFilter(list_filter_main_all, filter_sevenVertical_005_str, "5,12,19,26,33,40");
                if (filter_sevenVertical_006) addListFilter(list_filter_main_all, filter_sevenVertical_006_str, "6,13,20,27,34,41");
                if (filter_sevenVertical_007) addListFilter(list_filter_main_all, filter_sevenVertical_007_str, "7,14,21,28,35,42");
                if (filter_sevenVertical_group)
                    addListFilter(list_filter_main_all, filter_sevenVertical_group_str, "1,8,15,22,29,36,43/2,9,16,23,30,37,44/3,10,17,24,31,38,45/4,11,18,25,32,39/5,12,19,26,33,40/6,13,20,27,34,41/7,14,21,28,35,42");

                // Numbers that share the same last digit; 10, 20, 30 and 40 form the last set.
                filter_endnum10_001 = obj.getBoolean("filter_endnum10_001");
                filter_endnum10_002 = obj.getBoolean("filter_endnum10_002");
                filter_endnum10_003 = obj.getBoolean("filter_endnum10_003");
                filter_endnum10_004 = obj.getBoolean("filter_endnum10_004");
                filter_endnum10_005 = obj.getBoolean("filter_endnum10_005");
                filter_endnum10_006 = obj.getBoolean("filter_endnum10_006");
                filter_endnum10_007 = obj.getBoolean("filter_endnum10_007");
                filter_endnum10_008 = obj.getBoolean("filter_endnum10_008");
                filter_endnum10_009 = obj.getBoolean("filter_endnum10_009");
                filter_endnum10_010 = obj.getBoolean("filter_endnum10_010");
                filter_endnum10_group = obj.getBoolean("filter_endnum10_group");
                filter_endnum10_001_str = obj.getString("filter_endnum10_001_str");
                filter_endnum10_002_str = obj.getString("filter_endnum10_002_str");
                filter_endnum10_003_str = obj.getString("filter_endnum10_003_str");
                filter_endnum10_004_str = obj.getString("filter_endnum10_004_str");
                filter_endnum10_005_str = obj.getString("filter_endnum10_005_str");
                filter_endnum10_006_str = obj.getString("filter_endnum10_006_str");
                filter_endnum10_007_str = obj.getString("filter_endnum10_007_str");
                filter_endnum10_008_str = obj.getString("filter_endnum10_008_str");
                filter_endnum10_009_str = obj.getString("filter_endnum10_009_str");
                filter_endnum10_010_str = obj.getString("filter_endnum10_010_str");
                filter_endnum10_group_str = obj.getString("filter_endnum10_group_str");
                if (filter_endnum10_001) addListFilter(list_filter_main_all, filter_endnum10_001_str, "1,11,21,31,41");
                if (filter_endnum10_002) addListFilter(list_filter_main_all, filter_endnum10_002_str, "2,12,22,32,42");
                if (filter_endnum10_003) addListFilter(list_filter_main_all, filter_endnum10_003_str, "3,13,23,33,43");
                if (filter_endnum10_004) addListFilter(list_filter_main_all, filter_endnum10_004_str, "4,14,24,34,44");
                if (filter_endnum10_005) addListFilter(list_filter_main_all, filter_endnum10_005_str, "5,15,25,35,45");
                if (filter_endnum10_006) addListFilter(list_filter_main_all, filter_endnum10_006_str, "6,16,26,36");
                if (filter_endnum10_007) addListFilter(list_filter_main_all, filter_endnum10_007_str, "7,17,27,37");
                if (filter_endnum10_008) addListFilter(list_filter_main_all, filter_endnum10_008_str, "8,18,28,38");
                if (filter_endnum10_009) addListFilter(list_filter_main_all, filter_endnum10_009_str, "9,19,29,39");
                if (filter_endnum10_010) addListFilter(list_filter_main_all, filter_endnum10_010_str, "10,20,30,40");
                if (filter_endnum10_group)
                    addListFilter(list_filter_main_all, filter_endnum10_group_str, "1,11,21,31,41/2,12,22,32,42/3,13,23,33,43/4,14,24,34,44/5,15,25,35,45/6,16,26,36/7,17,27,37/8,18,28,38/9,19,29,39/10,20,30,40");

                // Numbers that share the same remainder modulo 9, five per set.
                filter_9gung_001 = obj.getBoolean("filter_9gung_001");
                filter_9gung_002 = obj.getBoolean("filter_9gung_002");
                filter_9gung_003 = obj.getBoolean("filter_9gung_003");
                filter_9gung_004 = obj.getBoolean("filter_9gung_004");
                filter_9gung_005 = obj.getBoolean("filter_9gung_005");
                filter_9gung_006 = obj.getBoolean("filter_9gung_006");
                filter_9gung_007 = obj.getBoolean("filter_9gung_007");
                filter_9gung_008 = obj.getBoolean("filter_9gung_008");
                filter_9gung_009 = obj.getBoolean("filter_9gung_009");
                filter_9gung_group = obj.getBoolean("filter_9gung_group");
                filter_9gung_001_str = obj.getString("filter_9gung_001_str");
                filter_9gung_002_str = obj.getString("filter_9gung_002_str");
                filter_9gung_003_str = obj.getString("filter_9gung_003_str");
                filter_9gung_004_str = obj.getString("filter_9gung_004_str");
                filter_9gung_005_str = obj.getString("filter_9gung_005_str");
                filter_9gung_006_str = obj.getString("filter_9gung_006_str");
                filter_9gung_007_str = obj.getString("filter_9gung_007_str");
                filter_9gung_008_str = obj.getString("filter_9gung_008_str");
                filter_9gung_009_str = obj.getString("filter_9gung_009_str");
                filter_9gung_group_str = obj.getString("filter_9gung_group_str");
                if (filter_9gung_001) addListFilter(list_filter_main_all, filter_9gung_001_str, "1,10,19,28,37");
                if (filter_9gung_002) addListFilter(list_filter_main_all, filter_9gung_002_str, "2,11,20,29,38");
                if (filter_9gung_003) addListFilter(list_filter_main_all, filter_9gung_003_str, "3,12,21,30,39");
                if (filter_9gung_004) addListFilter(list_filter_main_all, filter_9gung_004_str, "4,13,22,31,40");
                if (filter_9gung_005) addListFilter(list_filter_main_all, filter_9gung_005_str, "5,14,23,32,41");
                if (filter_9gung_006) addListFilter(list_filter_main_all, filter_9gung_006_str, "6,15,24,33,42");
                if (filter_9gung_007) addListFilter(list_filter_main_all, filter_9gung_007_str, "7,16,25,34,43");
                if (filter_9gung_008) addListFilter(list_filter_main_all, filter_9gung_008_str, "8,17,26,35,44");
                if (filter_9gung_009) addListFilter(list_filter_main_all, filter_9gung_009_str, "9,18,27,36,45");
                if (filter_9gung_group)
                    addListFilter(list_filter_main_all, filter_9gung_group_str, "1,10,19,28,37/2,11,20,29,38/3,12,21,30,39/4,13,22,31,40/5,14,23,32,41/6,15,24,33,42/7,16,25,34,43/8,17,26,35,44/9,18,27,36,45");

                // The three fixed sets split 1..45 into primes other than 3, multiples of 3, and
                // the remaining numbers, so every number falls in exactly one of them.
                filter_prime = obj.getBoolean("filter_prime");
                filter_3times = obj.getBoolean("filter_3times");
                filter_others = obj.getBoolean("filter_others");
                filter_prime_str = obj.getString("filter_prime_str");
                filter_3times_str = obj.getString("filter_3times_str");
                filter_others_str = obj.getString("filter_others_str");
                if (filter_prime) addListFilter(list_filter_main_all, filter_prime_str, "2,5,7,11,13,17,19,23,29,31,37,41,43");
                if (filter_3times) addListFilter(list_filter_main_all, filter_3times_str, "3,6,9,12,15,18,21,24,27,30,33,36,39,42,45");
                if (filter_others) addListFilter(list_filter_main_all, filter_others_str, "1,4,8,10,14,16,20,22,25,26,28,32,34,35,38,40,44");

                filter_twin = obj.getBoolean("filter_twin");
                filter_twin_str = obj.getString("filter_twin_str");
                // Numbers whose two digits are equal.
                if (filter_twin) addListFilter(list_filter_main_all, filter_twin_str, "11,22,33,44");

                // User rules are free text, one rule per line, parsed by
                // addListFilterByStringLines.
                filter_user = obj.getBoolean("filter_user");
                filter_user_str = obj.getString("filter_user_str");
                if (filter_user)
                    addListFilterByStringLines(list_filter_main_all, filter_user_str);


                // Converts list_filter_main_all into zero-padded int arrays in two passes: the
                // first counts rules of size 2 (one number set) and rules larger than 2 (several
                // sets) and finds the largest of the latter, the second copies them. Zero padding
                // marks the end of each ascending number row, which the merge loops in checkFilter
                // rely on.
                filter_main_001 = null;
                filter_main_002 = null;
                filter_main_001_count_x = 0;
                filter_main_002_count_x = 0;
                filter_main_002_count_y = 0;
                if (list_filter_main_all.size() > 0) {
                    Iterator<List<List<Integer>>> it = list_filter_main_all.iterator();
                    while (it.hasNext()) {
                        List<List<Integer>> temp_arraylist = it.next();
                        int temp_max = temp_arraylist.size();
                        if (temp_max == 2) {
                            filter_main_001_count_x++;
                            continue;
                        }
                        if (temp_max > 2) {
                            filter_main_002_count_x++;
                            if (temp_max > filter_main_002_count_y) {
                                filter_main_002_count_y = temp_max;
                            }
                        }
                    }
                }
                // Shapes: filter_main_001[rule][0] holds the range triple and [rule][1] the
                // numbers; filter_main_002 uses row 0 for the range and rows 1 and up for the
                // sets. E.g. one tens-block rule plus the tens group rule give [1][2][45] and
                // [1][6][45].
                if (filter_main_001_count_x > 0) {
                    filter_main_001 = new int[filter_main_001_count_x][2][45];
                }
                if (filter_main_002_count_x > 0 && filter_main_002_count_y > 0) {
                    filter_main_002 = new int[filter_main_002_count_x][filter_main_002_count_y][45];
                }

                if (list_filter_main_all.size() > 0) {
                    int aaa = 0;
                    int bbb = 0;
                    Iterator<List<List<Integer>>> it = list_filter_main_all.iterator();
                    while (it.hasNext()) {
                        List<List<Integer>> temp_arraylist = it.next();
                        int temp_max = temp_arraylist.size();
                        if (temp_max == 2) {
                            // Each row is copied up to its own length; the remaining slots stay 0
                            // and end the row for checkFilter.
                            for (int y = 0; y < temp_arraylist.size(); y++) {
                                for (int x = 0; x < temp_arraylist.get(y).size(); x++) {
                                    filter_main_001[aaa][y][x] = temp_arraylist.get(y).get(x);
                                }
                            }
                            aaa++;
                            continue;
                        }
                        // k follows y, so row 0 is the range triple and later rows are the number
                        // sets.
                        if (temp_max > 2) {
                            int k = 0;
                            for (int y = 0; y < temp_arraylist.size(); y++) {
                                for (int x = 0; x < temp_arraylist.get(y).size(); x++) {
                                    filter_main_002[bbb][k][x] = temp_arraylist.get(y).get(x);
                                }
                                k++;
                            }
                            bbb++;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            button_filter_onoff_sf4.setBackgroundColor(Color.parseColor("#999999"));
            button_filter_onoff_sf4.setFocusBackgroundColor(Color.parseColor("#bfbfbf"));
            button_filter_onoff_sf4.setText("필터 off");
        }


        // The round number is the count of whole weeks since MyData.StartDateStr plus 2; e.g. 10
        // full weeks gives 12. If parsing fails the calendar keeps the current time and the result
        // is 2. The week in milliseconds, 604800000, still fits in an int.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            cal.setTime(dateFormat.parse(MyData.StartDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int nOrder = (int) ((System.currentTimeMillis() - cal.getTimeInMillis()) / (1000 * 60 * 60 * 24 * 7) + 2);
        targetOrderLotto = nOrder;
        localOrder = nOrder;

        arrayList = new ArrayList<>();
        // Labels run from the current round down to 1, each with the suffix 회; the spinner starts
        // at the newest.
        for (int i = targetOrderLotto; i > 0; i--) {
            arrayList.add(String.valueOf(i) + "회");
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.my_spinnertem, arrayList);
        spinner4Order.setAdapter(arrayAdapter);
        spinner4Order.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                        ((TextView) parent.getChildAt(0)).setTextSize(12);
                                                        // Removes every non-digit from the label to get the
                                                        // round number that Save writes; if nothing parses,
                                                        // the current round is used.
                                                        String str_temp = arrayList.get(position).replaceAll("\\D+", "");
                                                        try {
                                                            localOrder = Integer.parseInt(str_temp);
                                                        } catch (NumberFormatException e) {
                                                            localOrder = targetOrderLotto;
                                                        }
                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> parent) {
                                                    }

                                                }
        );

        // The adapter holds only the page being shown; refreshLotto_print refills it.
        myList4Adapter = new MyList4Adapter(getActivity().getApplicationContext());
        listView4Result.setAdapter(myList4Adapter);
        listView4Result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            }
        });
        button4Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the run accepted no combination or was cancelled.
                if (nresultInt_original[nFlag][0] == -1) return;
                // list_url gets one string per five games; list_url_temp holds the game segments
                // of the string being built.
                List<String> list_url = new ArrayList<>();
                List<String> list_url_temp = new ArrayList<>();
                String url_reg_str = MyData.MyRegx;
                int jjj = 0;
                // Walks only the current page, from 1000*(page-1) up to min(filterCount,
                // 1000*page) - 1, in working order, so a shuffled page is saved shuffled. E.g.
                // page 2 with filterCount 1500 covers indices 1000..1499 and builds 100 strings.
                for (int totalCount = (MAX_OF_LIST) * (pageNumCurrent - 1); totalCount < filterCount && totalCount < ((MAX_OF_LIST) * (pageNumCurrent - 1) + MAX_OF_LIST); totalCount++) {
                    int[] resultInt_temp = getLottoNumberByOrderNumber(nresultInt[nFlag][totalCount]);
                    // One game segment is m followed by the six numbers in two digits each; e.g.
                    // 3,8,15,22,30,41 gives m030815223041.
                    list_url_temp.add(String.format("m%02d%02d%02d%02d%02d%02d",
                            resultInt_temp[0],
                            resultInt_temp[1],
                            resultInt_temp[2],
                            resultInt_temp[3],
                            resultInt_temp[4],
                            resultInt_temp[5]
                    ));
                    jjj++;
                    // A string is closed after five games, at the end of the page, or at the last
                    // accepted rank; a short final group is padded with empty n segments up to
                    // five, e.g. two games get three fillers.
                    if (totalCount == (MAX_OF_LIST) * (pageNumCurrent - 1) + MAX_OF_LIST - 1 || totalCount == filterCount - 1 || jjj == 5) {
                        if (list_url_temp.size() > 0) {
                            for (int i = 0; i < 5 - jjj; i++) {
                                list_url_temp.add("n000000000000");
                            }
                            // The round chosen in the spinner is zero-padded to four digits,
                            // followed by the five segments and a fixed tail.
                            list_url.add("http://qr.nlotto.co.kr/?v=" + String.format("%04d", localOrder) + list_url_temp.get(0) + list_url_temp.get(1) + list_url_temp.get(2) + list_url_temp.get(3) + list_url_temp.get(4) + "9999999999");
                        }
                        jjj = 0;
                        list_url_temp.clear();
                    }
                }
                int totalGameCount = 0;
                for (int i = 0; i < list_url.size(); i++) {
                    // Each built string is parsed again with MyData.MyRegx: group 0 is stored as
                    // the url column, group 2 as the round number and groups 3 to 7 as the five
                    // segments.
                    Pattern pattern = Pattern.compile(url_reg_str);
                    Matcher matcher = pattern.matcher(list_url.get(i));
                    while (matcher.find()) {
                        String url_temp = matcher.group(0);
                        String orderNumber = matcher.group(2);
                        int checkCount = 0;
                        for (int j = 3; j <= 7; j++) {
                            // Only the first character of a segment is checked; segments starting
                            // with m, s or q count as games, so the n fillers are not counted.
                            switch (matcher.group(j).substring(0, 1)) {
                                case "m":
                                    checkCount++;
                                    break;
                                case "s":
                                    checkCount++;
                                    break;
                                case "q":
                                    checkCount++;
                                    break;
                            }
                        }
                        // A string with no counted game is not stored; insert or ignore skips rows
                        // that would conflict with the table's constraints.
                        if (checkCount > 0) {
                            database.execSQL("insert or ignore into " + MyDatabase.TABLE_MYLOTTO + " (no, gamecount, url) values " + "(" + orderNumber + "," + String.valueOf(checkCount) + ",'" + url_temp + "');");
                        }
                        totalGameCount = totalGameCount + checkCount;
                    }
                }
                // totalGameCount adds every counted game, whether or not its row was inserted, and the
                // toast shows that total.
                if (totalGameCount > 0) {
                    String temp_str = totalGameCount + "개의 로또번호가 저장 되었습니다.";
                    Toast.makeText(getActivity(), temp_str, Toast.LENGTH_SHORT).show();
                }
            }
        });
        button4Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubFragment4toSubFragment3();
            }
        });

        // Shows an interstitial ad on every adCountRatio-th setup; mListener is already set
        // because onAttach runs before onCreateView.
        if (MyData.adCount % MyData.adCountRatio == 0) {
            mListener.showInterstitialAd();
        }
        MyData.adCount++;

        // Starts generation; the list is filled when RefreshLottoTask finishes.
        refreshLotto();
        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, otherwise attaching
        // throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "SubFragment4::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no callback reaches the activity after detaching.
        mListener = null;
        Log.d(MyData.TAG, "SubFragment4::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "SubFragment4::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "SubFragment4::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "SubFragment4::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "SubFragment4::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "SubFragment4::onDestroyView");
        // Matches the open in onCreateView, which runs its setup again for the next view.
        database.close();
        just_run_one_time = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "SubFragment4::onDestroy");
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        void showInterstitialAd();

    }

    private OnFragmentInteractionListener mListener;

    /**
     * Writes the header, a coloured list of all 45 numbers plus a title with the counts, picks the
     * result slot from myOrder and starts RefreshLottoTask, which either computes that slot or
     * reuses it.
     */
    public void refreshLotto() {
        String temp = "";
        // Expected numbers are black, fixed ones blue and unused ones grey, each followed by a
        // comma.
        for (int i = 0; i < 45; i++) {
            if (myLottoNumState[i] == 1) {
                temp = temp + String.format("<font COLOR='black'>%02d</font>", i + 1);
                temp = temp + ",";
            } else if (myLottoNumState[i] == 2) {
                temp = temp + String.format("<font COLOR='BLUE'>%02d</font>", i + 1);
                temp = temp + ",";
            } else if (myLottoNumState[i] == 0) {
                temp = temp + String.format("<font COLOR='#B0B0B0'>%02d</font>", i + 1);
                temp = temp + ",";
            }
        }
        // Cuts the comma after the last number; the colour tags contain no comma, so the replace
        // greys only the separators.
        temp = temp.substring(0, temp.length() - 1);
        temp = temp.replace(",", "<font COLOR='#B0B0B0'>,</font>");
        textView4TitleSub2.setText(Html.fromHtml(temp));

        if (myOrder.equals("makeSome")) {
            // The two numbers of the target string pick the guaranteed prize tier: first number
            // 3..6 with second 3, 4 or 5 gives 5, 4 or 3; first 7 with second 4, 5 or 6 gives 5, 4
            // or 2; any other pair leaves 0. E.g. "5-4" gives tier 4.
            if (myTargetStr.matches("^(\\d+)-(\\d+)(_fix(\\d))?")) {//당첨번호 조합
                String pattern = "^(\\d+)-(\\d+)(_fix(\\d))?";
                Pattern p = Pattern.compile(pattern);
                Matcher m = p.matcher(myTargetStr);
                while (m.find()) {
                    String aaa = m.group(1);
                    String bbb = m.group(2);
                    int temp_int01 = Integer.parseInt(aaa);
                    int temp_int02 = Integer.parseInt(bbb);
                    int temp_int_guarantee = 0;

                    if (3 <= temp_int01 && temp_int01 <= 6) {
                        switch (temp_int02) {
                            case 3:
                                temp_int_guarantee = 5;
                                break;
                            case 4:
                                temp_int_guarantee = 4;
                                break;
                            case 5:
                                temp_int_guarantee = 3;
                                break;
                        }
                    } else if (temp_int01 == 7) {
                        switch (temp_int02) {
                            case 4:
                                temp_int_guarantee = 5;
                                break;
                            case 5:
                                temp_int_guarantee = 4;
                                break;
                            case 6:
                                temp_int_guarantee = 2;
                                break;
                        }
                    }
                    // The title shows the tier and gu_size; the subtitle repeats the counts and
                    // ba_size.
                    String temp_title = "당첨번호 " + temp_int01 + "개 포함 : " + temp_int_guarantee + "등 보장조합 (" + gu_size + "개)";
                    textView4Title.setText(temp_title);
                    textView4TitleSub.setText("고정수 " + fixCount + "개 + 예상수 " + expectCount + "개 = 총 " + (fixCount + expectCount) + "개 (완전조합 " + ba_size + "개)");
                }
            }
        } else {
            String temp_title = "완전조합 (" + ba_size + "개)";
            textView4Title.setText(temp_title);
            textView4TitleSub.setText("고정수 " + fixCount + "개 + 예상수 " + expectCount + "개 = 총 " + (fixCount + expectCount) + "개 (완전조합 " + ba_size + "개)");
        }

        // makeSome results live in slot 1, full combination results in slot 0.
        if (myOrder.equals("makeSome")) {
            nFlag = 1;
        } else {
            nFlag = 0;
        }
        // A new task per call, since an AsyncTask instance can run only once.
        new RefreshLottoTask().execute();
    }

    /**
     * Rebuilds the list for pageNumCurrent from the working slot, decoding each rank back into six
     * numbers; it does nothing while element 0 of the original slot is -1.
     */
    public void refreshLotto_print() {
        if (nresultInt_original[nFlag][0] == -1) return;
        myList4Adapter.clear();
        // With one page the paging bar keeps its layout default.
        if (pageNumAll > 1) {
            linearLayout_page_sf4.setVisibility(View.VISIBLE);
            textView_page_sf4.setText(pageNumCurrent + " / " + pageNumAll);
        }
        // Same page window as Save: from 1000*(page-1) up to 1000*page - 1 or filterCount - 1,
        // whichever is lower.
        for (int i = (MAX_OF_LIST) * (pageNumCurrent - 1); i < filterCount; i++) {
            if (i >= ((MAX_OF_LIST) * (pageNumCurrent - 1)) + MAX_OF_LIST) {
                break;
            }
            String str = "";
            // Turns the stored rank back into six ascending numbers.
            int[] resultInt_temp = getLottoNumberByOrderNumber(nresultInt[nFlag][i]);
            // Builds a format string rather than the text: each number equal to a fixed one gets a
            // blue font tag around %02d, the others plain %02d, and String.format then fills in
            // the six values. E.g. fixNums {7} and 1,7,12,20,33,45 show 07 in blue.
            for (int j = 0; j < 6; j++) {
                boolean notFixed = true;
                for (int k = 0; k < fixCount; k++) {
                    if (resultInt_temp[j] == fixNums[k]) {
                        str = str + "<font COLOR='BLUE'>%02d</font>,";
                        notFixed = false;
                    }
                }
                if (notFixed) {
                    str = str + "%02d,";
                }
            }
            // Drops the trailing comma from the format string.
            str = str.substring(0, str.length() - 1);
            // The first two fields use the 1-based position among all accepted results, not within
            // the page; e.g. the first row of page 2 is 1001.
            myList4Adapter.addItem(new MyList4Item(String.valueOf(i + 1),
                    String.valueOf((i + 1)) + ".", //순서
                    String.format(str,
                            resultInt_temp[0],
                            resultInt_temp[1],
                            resultInt_temp[2],
                            resultInt_temp[3],
                            resultInt_temp[4],
                            resultInt_temp[5]
                    )));
            // Called after every added row, so a full page triggers 1000 notifications.
            myList4Adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs one generation pass off the UI thread. onPreExecute decides whether the slot must be
     * computed, doInBackground enumerates the index sets, filters them and stores ranks, and
     * onPostExecute or onCancelled closes the dialog.
     */
    private class RefreshLottoTask extends AsyncTask<Void, Integer, Void> {
        boolean needToRun_doInBackground = true;
        int ccc;
        /**
         * Number of items the progress dialog counts to: gu_size in makeSome mode, ba_size
         * otherwise.
         */
        int myLottoTotalInt_01;

        @Override
        protected void onPreExecute() {
            // Computation is needed only for a null slot; a slot that already exists, even one
            // marked -1, is copied to the working array instead.
            if (nresultInt_original[nFlag] == null) {
                needToRun_doInBackground = true;
                mProgress = new ProgressDialog(getActivity());
                mProgress.setCancelable(false);

                // Cancel only requests interruption; the loop checks isCancelled once per
                // combination.
                mProgress.setButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        RefreshLottoTask.this.cancel(true);
                    }
                });
                mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgress.setProgress(0);
                mProgress.setMessage("잠시만 기다려 주세요.");
                mProgress.show();
            } else {
                // Restores generation order when the slot is reused, e.g. after an earlier
                // shuffle.
                needToRun_doInBackground = false;
                System.arraycopy(nresultInt_original[nFlag], 0, nresultInt[nFlag], 0, nresultInt_original[nFlag].length);
            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (needToRun_doInBackground) {
                // startTime and endTime only feed the timing log.
                startTime = System.currentTimeMillis();
                filterCount = 0;
                if (myOrder.equals("makeSome")) {
                    myLottoTotalInt_01 = gu_size;
                } else {
                    myLottoTotalInt_01 = ba_size;
                }
                // Progress values published below are ba_count, on the same scale as this maximum.
                mProgress.setMax(myLottoTotalInt_01);
                // ccc is how many progress steps to publish; see myCalc02.
                ccc = myCalc02(myLottoTotalInt_01);
                // History rank tables are rebuilt on every computing run, before checkFilter can
                // need them.
                prepare_filter_history_array02();
                if (myOrder.equals("makeSome")) {
                    // Result arrays are sized for the most they can receive, and at least one slot
                    // for the -1 mark, so accepted ranks can be written at index filterCount
                    // without growing the array.
                    if (gu_size > MAX_OF_COMPUTE) {
                        nresultInt_original[nFlag] = new int[MAX_OF_COMPUTE];
                        nresultInt[nFlag] = new int[MAX_OF_COMPUTE];
                    } else {
                        nresultInt_original[nFlag] = new int[Math.max(gu_size, 1)];
                        nresultInt[nFlag] = new int[Math.max(gu_size, 1)];
                    }
                } else if (ba_size > MAX_OF_COMPUTE) {
                    nresultInt_original[nFlag] = new int[MAX_OF_COMPUTE];
                    nresultInt[nFlag] = new int[MAX_OF_COMPUTE];
                } else {
                    nresultInt_original[nFlag] = new int[Math.max(ba_size, 1)];
                    nresultInt[nFlag] = new int[Math.max(ba_size, 1)];
                }
                // expectCountArray holds the current choice of 6 - fixCount indices into
                // expectNums, strictly increasing and starting at 0,1,2,...; expectArray holds the
                // matching numbers.
                int[] expectArray = new int[6 - fixCount];
                int[] expectCountArray = new int[6 - fixCount];
                int[] lottoNumArray = new int[6];
                int ba_count = 0;
                int publishProgressCount = 0;
                int temp_int_multiple_ccc = 0;
                int temp_int_multiple_ccc_pre = 0;

                for (int i = 0; i < (6 - fixCount); i++) {
                    expectCountArray[i] = i;
                }
                // Visits exactly ba_size index sets; in makeSome mode i is the enumeration index
                // compared with numList.
                for (int i = 0; i < ba_size; i++) {
                    if (isCancelled()) break; //한개 조합 반복중 백그라운드 작업이 취소될시 진행중인 작업 멈춤
                    for (int k = 0; k < (6 - fixCount); k++) {
                        expectArray[k] = expectNums[expectCountArray[k]];
                    }

                    int lottoArrayCount = 0;
                    // Fixed numbers first, then the chosen expected ones.
                    for (int j = 0; j < fixCount; j++) {
                        lottoNumArray[lottoArrayCount] = fixNums[j];
                        lottoArrayCount++;
                    }
                    for (int j = 0; j < (6 - fixCount); j++) {
                        lottoNumArray[lottoArrayCount] = expectArray[j];
                        lottoArrayCount++;
                    }

                    // Fixed numbers can fall anywhere among the chosen ones, so the six are sorted
                    // into the ascending order getOrderNumber requires.
                    Arrays.sort(lottoNumArray);

                    // The rank is both the stored result and the key for the history lookups in
                    // checkFilter.
                    int temp_getOrderNumber = getOrderNumber(lottoNumArray);

                    if (myOrder.equals("makeSome")) {
                        // Only enumeration positions listed in numList are kept; ba_count counts
                        // the kept positions.
                        if (numList.indexOf(i) >= 0) {
                            ba_count++;
                            if (prefFilterOnOff) {
                                if (checkFilter(lottoNumArray, temp_getOrderNumber)) {
                                    // Accepted ranks go to both arrays at the same index, so
                                    // original and working copies start identical.
                                    nresultInt_original[nFlag][filterCount] = temp_getOrderNumber;
                                    nresultInt[nFlag][filterCount] = temp_getOrderNumber;
                                    filterCount++;
                                }
                            } else {
                                nresultInt_original[nFlag][filterCount] = temp_getOrderNumber;
                                nresultInt[nFlag][filterCount] = temp_getOrderNumber;
                                filterCount++;
                            }
                            // Stops after MAX_OF_COMPUTE kept positions, the most the result
                            // arrays can hold.
                            if (ba_count == MAX_OF_COMPUTE) {
                                break;
                            }
                        }
                    } else {
                        ba_count++;
                        if (prefFilterOnOff) {
                            if (checkFilter(lottoNumArray, temp_getOrderNumber)) {
                                nresultInt_original[nFlag][filterCount] = temp_getOrderNumber;
                                nresultInt[nFlag][filterCount] = temp_getOrderNumber;
                                filterCount++;
                            }
                        } else {
                            nresultInt_original[nFlag][filterCount] = temp_getOrderNumber;
                            nresultInt[nFlag][filterCount] = temp_getOrderNumber;
                            filterCount++;
                        }
                        // Stops after MAX_OF_COMPUTE combinations, the size limit of the result
                        // arrays.
                        if (i == MAX_OF_COMPUTE - 1) {
                            break;
                        }
                    }

                    // Publishes progress only when the step index changes, so the dialog is
                    // updated about ccc times; e.g. with 1000 items ccc is 1000 and every
                    // combination publishes.
                    temp_int_multiple_ccc = (int) Math.floor(((double)ba_count/myLottoTotalInt_01)*ccc);
                    if(temp_int_multiple_ccc_pre != temp_int_multiple_ccc){
                        publishProgress(ba_count);
                        publishProgressCount++;
                        temp_int_multiple_ccc_pre = temp_int_multiple_ccc;
                    }

                    // Advance the index combination to the next one in lexicographic order
                    if (i < ba_size - 1) {
                        // Runs only before the last index set, where every position is at its
                        // maximum. Position x can reach expectCount - (6 - fixCount) + x; the loop
                        // counts the trailing positions already there. E.g. expectCount 6 with
                        // four positions: 0,1,4,5 has two such positions, so position 1 becomes 2
                        // and the tail becomes 3,4, giving 0,2,3,4.
                        int temp_int = 0;
                        int temp_int_jump = 0;
                        for (int x = (6 - fixCount) - 1; x >= 0; x--) {
                            if (expectCountArray[x] >= ((expectCount - 1) - temp_int_jump)) {
                                temp_int++;
                                temp_int_jump++;
                            } else {
                                break;
                            }
                        }
                        // Increments the rightmost position that is not yet at its maximum.
                        expectCountArray[(6 - fixCount) - 1 - temp_int] = expectCountArray[(6 - fixCount) - 1 - temp_int] + 1;

                        int temp_int_jump2 = 0;
                        // Refills the positions to its right with the next consecutive indices,
                        // the smallest values allowed after it.
                        for(int y=(6 - fixCount)-temp_int; y<(6 - fixCount); y++){
                            temp_int_jump2++;
                            expectCountArray[y] = expectCountArray[((6 - fixCount) - 1 - temp_int)]+temp_int_jump2;
                        }
                    }
                }
                Log.d(MyData.TAG, "myLottoTotalInt_01="+myLottoTotalInt_01+" / publishProgress 호출횟수=" + publishProgressCount + "회");
                Log.d(MyData.TAG, "filterCount=" + filterCount);
                // An empty result is marked -1 so the buttons and refreshLotto_print do nothing.
                if (filterCount == 0){
                    nresultInt_original[nFlag][0] = -1;
                }

                // Rounds up; e.g. 2345 accepted ranks give 3 pages, and 0 gives 0 pages and page
                // 0.
                pageNumAll = (int) Math.ceil((double) filterCount / MAX_OF_LIST);
                if (pageNumAll > 0) {
                    pageNumCurrent = 1;
                } else {
                    pageNumCurrent = 0;
                }

                endTime = System.currentTimeMillis();
                Log.d(MyData.TAG, "time=" + (endTime - startTime));
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the UI thread with the ba_count value published from doInBackground.
            mProgress.setProgress(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            // Only a computing run has a dialog; the slot is marked -1 so a partly filled result
            // is not shown.
            if (needToRun_doInBackground) {
                nresultInt_original[nFlag][0] = -1;
                Log.d(MyData.TAG, "nresultInt_original[nFlag][0]==" + nresultInt_original[nFlag][0]);
                if (mProgress != null) {
                    mProgress.dismiss();
                }
            }
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (needToRun_doInBackground) {
                if (mProgress != null) {
                    mProgress.dismiss();
                }
            }
            // Runs in both modes, so a reused slot is shown again in its restored order.
            refreshLotto_print();
            // The filter count label is only updated in filter mode.
            if (prefFilterOnOff) {
                textView_filter_sf4.setText("필터조합(" + filterCount + "개)");
            }
            super.onPostExecute(aVoid);
        }

        /**
         * Chooses how many progress steps to publish for myMax items: myMax itself up to 1000,
         * then 1000 plus a quadratic that rises to 2000 at myMax = 8145060 with zero slope there,
         * and 2000 beyond that. E.g. myMax 4073030 is halfway along (b = max/2): 2000*0.5 -
         * 1000*0.25 + 1000 = 1750.
         */
        private int myCalc02(int myMax) {
            int result = 0;
            double min = 1000;
            double max = 8144060;
            double temp_a = (min * 2) / max;
            double temp_b = myMax - min;
            // temp_b above max means myMax above 8145060.
            if (temp_b > max) {
                result = 2000;
            } else if (temp_b <= 0) {
                result = myMax;
            } else {
                double temp_m = ((min) - (temp_a * max)) * 2 / Math.pow(max, 2);
                // Quadratic through (0, 1000) and (max, 2000): a*b + 0.5*m*b^2 + 1000 with a =
                // 2000/max and m = -2000/max^2.
                result = (int) ((temp_a * temp_b) + (0.5 * temp_m * Math.pow(temp_b, 2))) + 1000;
            }
            Log.d("MyLog", "myMax=" + myMax + " / ccc=" + result);
            return result;
        }

    }

    /**
     * Leaves this screen inside the parent fragment: removes the fragment tagged SubFragment4 and
     * shows the one tagged SubFragment3, or adds a new SubFragment3 into R.id.child_fragment2 when
     * none exists. Nothing happens when no fragment is tagged SubFragment4.
     */
    public void SubFragment4toSubFragment3() {
        Fragment fragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
        Fragment fragment4 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment4");
        FragmentTransaction fragmentTransaction;
        Log.d("My Log", "fragment3=" + fragment3);
        Log.d("My Log", "fragment4=" + fragment4);
        if (fragment4 != null) {
            if (fragment3 == null) {
                SubFragment3 mFragment3 = new SubFragment3();
                fragmentTransaction = this.getParentFragment().getChildFragmentManager().beginTransaction();
                fragmentTransaction.remove(fragment4);
                fragmentTransaction.add(R.id.child_fragment2, mFragment3, "SubFragment3");
                fragmentTransaction.commit();
            } else {
                fragmentTransaction = this.getParentFragment().getChildFragmentManager().beginTransaction();
                fragmentTransaction.remove(fragment4);
                fragmentTransaction.show(fragment3);
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Same as MyLib.shuffleArray.
     */
    public void shuffleArray(int[] ar) {
        MyLib.shuffleArray(ar);
    }

    /**
     * Same as MyLib.shuffleArrayLimit.
     */
    public void shuffleArrayLimit(int[] ar, int limit) {
        MyLib.shuffleArrayLimit(ar, limit);
    }

    /**
     * Same as MyLib.getOrderNumber.
     */
    public int getOrderNumber(int[] arrayInt) {
        return MyLib.getOrderNumber(arrayInt);
    }

    /**
     * Same as MyLib.getLottoNumberByOrderNumber.
     */
    public int[] getLottoNumberByOrderNumber(int orderNumber) {
        return MyLib.getLottoNumberByOrderNumber(orderNumber);
    }


    /**
     * Returns false as soon as any enabled filter rejects the ascending six numbers;
     * orderNumber is their rank, used for the history lookups. Pattern flags each name one
     * shape to exclude, while range rules keep or exclude by their triples, so enabling more
     * filters can only remove more combinations.
     */
    public boolean checkFilter(int[] numArray, int orderNumber) {
        int temp_i;

        if (filter_endnumPattern_111111 || filter_endnumPattern_21111 || filter_endnumPattern_2211 || filter_endnumPattern_3111 || filter_endnumPattern_222 || filter_endnumPattern_321
                || filter_endnumPattern_411 || filter_endnumPattern_33 || filter_endnumPattern_42 || filter_endnumPattern_51) {
            // Counts the numbers per last digit and sorts the ten counts, keeping only the shape;
            // the largest group ends at index 9. E.g. 1,5,8,11,15,21 has last digits 1,5,8,1,5,1,
            // so the top counts are 3,2,1 and the 3-2-1 flag matches.
            int[] endNumArray = new int[10];
            for (int l = 0; l < 6; l++) {
                int endNumTemp = numArray[l] % 10;
                endNumArray[endNumTemp] = endNumArray[endNumTemp] + 1;
            }
            Arrays.sort(endNumArray);
            //1-1-1-1-1-1
            if (filter_endnumPattern_111111) {
                // Largest group 1: all six last digits differ.
                if (endNumArray[9] == 1) {
                    return false;
                }
            }
            //2-1-1-1-1
            if (filter_endnumPattern_21111) {
                // Largest group 2 and next 1: exactly one repeated last digit.
                if (endNumArray[9] == 2 && endNumArray[8] == 1) {
                    return false;
                }
            }
            //2-2-1-1
            if (filter_endnumPattern_2211) {
                // Two pairs and two singles.
                if (endNumArray[9] == 2 && endNumArray[8] == 2 && endNumArray[7] == 1) {
                    return false;
                }
            }
            //3-1-1-1
            if (filter_endnumPattern_3111) {
                if (endNumArray[9] == 3 && endNumArray[8] == 1) {
                    return false;
                }
            }
            //2-2-2
            if (filter_endnumPattern_222) {
                if (endNumArray[9] == 2 && endNumArray[8] == 2 && endNumArray[7] == 2) {
                    return false;
                }
            }
            //3-2-1
            if (filter_endnumPattern_321) {
                if (endNumArray[9] == 3 && endNumArray[8] == 2) {
                    return false;
                }
            }
            //4-1-1
            if (filter_endnumPattern_411) {
                if (endNumArray[9] == 4 && endNumArray[8] == 1) {
                    return false;
                }
            }
            //3-3
            if (filter_endnumPattern_33) {
                if (endNumArray[9] == 3 && endNumArray[8] == 3) {
                    return false;
                }
            }
            //4-2
            if (filter_endnumPattern_42) {
                if (endNumArray[9] == 4 && endNumArray[8] == 2) {
                    return false;
                }
            }
            //5-1
            if (filter_endnumPattern_51) {
                // No last digit occurs on more than five numbers in 1..45, so 5 is the largest
                // possible count.
                if (endNumArray[9] == 5) {
                    return false;
                }
            }
        }


        if (filter_continuousNum_0 || filter_continuousNum_2 || filter_continuousNum_3 || filter_continuousNum_4 || filter_continuousNum_5 ||
                filter_continuousNum_6 || filter_continuousNum_22 || filter_continuousNum_222 || filter_continuousNum_32 || filter_continuousNum_33 || filter_continuousNum_42) {
            int continuousNumCount = 0;
            // Next free slot in continuousNumCountArray2.
            int continuousNumIndex = 0;
            // length (in consecutive pairs) of each run of consecutive numbers
            int[] continuousNumCountArray2 = new int[3];

            // Runs are counted in adjacent pairs: 3,4,5,10,11,20 has runs of 2 and 1, sorted to
            // 0,1,2, which the 32 flag (a three-number and a two-number run) matches. Six numbers
            // form at most three runs, the size of the array.
            for (temp_i = 0; temp_i < 5; temp_i++) {
                if ((numArray[temp_i + 1] - numArray[temp_i]) == 1) {
                    continuousNumCount = continuousNumCount + 1;
                } else {
                    if (continuousNumCount > 0) {
                        continuousNumCountArray2[continuousNumIndex] = continuousNumCount;
                        continuousNumIndex++;
                    }
                    continuousNumCount = 0;
                }
            }
            // A run that reaches the last number has no break after it, so it is stored here.
            if (continuousNumCount > 0) {
                continuousNumCountArray2[continuousNumIndex] = continuousNumCount;
            }

            // Ascending order puts the longest run at index 2 and empty slots first.
            Arrays.sort(continuousNumCountArray2);
            if (filter_continuousNum_0) {
                // No two numbers are adjacent.
                if (continuousNumCountArray2[2] == 0) {
                    return false;
                }
            }
            if (filter_continuousNum_2) {
                if (continuousNumCountArray2[2] == 1 && continuousNumCountArray2[1] == 0) {
                    return false;
                }
            }
            if (filter_continuousNum_3) {
                if (continuousNumCountArray2[2] == 2 && continuousNumCountArray2[1] == 0) {
                    return false;
                }
            }
            if (filter_continuousNum_4) {
                if (continuousNumCountArray2[2] == 3 && continuousNumCountArray2[1] == 0) {
                    return false;
                }
            }
            if (filter_continuousNum_5) {
                if (continuousNumCountArray2[2] == 4 && continuousNumCountArray2[1] == 0) {
                    return false;
                }
            }
            if (filter_continuousNum_6) {
                if (continuousNumCountArray2[2] == 5 && continuousNumCountArray2[1] == 0) {
                    return false;
                }
            }
            if (filter_continuousNum_22) {
                // Exactly two separate adjacent pairs and nothing longer.
                if (continuousNumCountArray2[2] == 1 && continuousNumCountArray2[1] == 1 && continuousNumCountArray2[0] == 0) {
                    return false;
                }
            }
            if (filter_continuousNum_222) {
                // Three separate pairs, e.g. 1,2,5,6,9,10.
                if (continuousNumCountArray2[2] == 1 && continuousNumCountArray2[1] == 1 && continuousNumCountArray2[0] == 1) {
                    return false;
                }
            }
            if (filter_continuousNum_32) {
                if (continuousNumCountArray2[2] == 2 && continuousNumCountArray2[1] == 1) {
                    return false;
                }
            }
            if (filter_continuousNum_33) {
                if (continuousNumCountArray2[2] == 2 && continuousNumCountArray2[1] == 2) {
                    return false;
                }
            }
            if (filter_continuousNum_42) {
                if (continuousNumCountArray2[2] == 3 && continuousNumCountArray2[1] == 1) {
                    return false;
                }
            }
        }

        // For each enabled position the number at that sorted position must be one of its allowed
        // numbers; the search is linear over the first filter_position_array_len entries.
        for (temp_i = 0; temp_i < 6; temp_i++) {
            if (filter_position_bool[temp_i]) {
                boolean temp_bool = false;
                for (int k = 0; k < filter_position_array_len[temp_i]; k++) {
                    if (numArray[temp_i] == filter_position_array[temp_i][k]) {
                        temp_bool = true;
                        break;
                    }
                }
                if (!temp_bool) {
                    return false;
                }
            }
        }

        if (filter_lowhigh_60_sff || filter_lowhigh_51_sff || filter_lowhigh_42_sff || filter_lowhigh_33_sff || filter_lowhigh_24_sff || filter_lowhigh_15_sff || filter_lowhigh_06_sff) {
            int lowCount = 0;
            for (temp_i = 0; temp_i < 6; temp_i++) {
                // Numbers 1..22 count as low and 23..45 as high; each flag excludes one low count.
                if (numArray[temp_i] < 23) {
                    lowCount++;
                }
            }
            if (filter_lowhigh_60_sff) {
                if (lowCount == 6) {
                    return false;
                }
            }
            if (filter_lowhigh_51_sff) {
                if (lowCount == 5) {
                    return false;
                }
            }
            if (filter_lowhigh_42_sff) {
                if (lowCount == 4) {
                    return false;
                }
            }
            if (filter_lowhigh_33_sff) {
                if (lowCount == 3) {
                    return false;
                }
            }
            if (filter_lowhigh_24_sff) {
                if (lowCount == 2) {
                    return false;
                }
            }
            if (filter_lowhigh_15_sff) {
                if (lowCount == 1) {
                    return false;
                }
            }
            if (filter_lowhigh_06_sff) {
                if (lowCount == 0) {
                    return false;
                }
            }
        }


        if (filter_oddeven_60_sff || filter_oddeven_51_sff || filter_oddeven_42_sff || filter_oddeven_33_sff || filter_oddeven_24_sff || filter_oddeven_15_sff || filter_oddeven_06_sff) {
            // Each flag excludes one count of odd numbers, from six odd down to none.
            int oddCount = 0;
            for (temp_i = 0; temp_i < 6; temp_i++) {
                if ((numArray[temp_i] % 2) == 1) {
                    oddCount++;
                }
            }
            if (filter_oddeven_60_sff) {
                if (oddCount == 6) {
                    return false;
                }
            }
            if (filter_oddeven_51_sff) {
                if (oddCount == 5) {
                    return false;
                }
            }
            if (filter_oddeven_42_sff) {
                if (oddCount == 4) {
                    return false;
                }
            }
            if (filter_oddeven_33_sff) {
                if (oddCount == 3) {
                    return false;
                }
            }
            if (filter_oddeven_24_sff) {
                if (oddCount == 2) {
                    return false;
                }
            }
            if (filter_oddeven_15_sff) {
                if (oddCount == 1) {
                    return false;
                }
            }
            if (filter_oddeven_06_sff) {
                if (oddCount == 0) {
                    return false;
                }
            }
        }

        // single number group: count how many of the numbers are in the group
        for (int kkk = 0; kkk < filter_main_001_count_x; kkk++) {
            int j = 0;
            int x = 0;
            int temp_count = 0;
            // Merge walk over two ascending lists; the filter row ends at its first zero or after
            // 45 entries. E.g. the set 1..9 against 3,8,15,22,30,41 gives a count of 2.
            while (j != 45 && x != 6 && filter_main_001[kkk][1][j] != 0) {
                if (filter_main_001[kkk][1][j] == numArray[x]) {
                    temp_count++;
                    j++;
                    x++;
                } else if (filter_main_001[kkk][1][j] > numArray[x]) {
                    x++;
                } else {
                    j++;
                }
            }

            // Range triple {flag, low, high}: flag 0 keeps only counts inside low..high, flag 1
            // rejects counts inside it. E.g. range 1-2 keeps the count 2 above, and !2 rejects it.
            if (filter_main_001[kkk][0][0] == 0) {
                if (filter_main_001[kkk][0][1] > temp_count || temp_count > filter_main_001[kkk][0][2]) {
                    return false;
                }
            }
            if (filter_main_001[kkk][0][0] == 1) {
                if (filter_main_001[kkk][0][1] <= temp_count && temp_count <= filter_main_001[kkk][0][2]) {
                    return false;
                }
            }
        }

        // several number groups: count how many groups contain at least one of the numbers
        for (int kkk = 0; kkk < filter_main_002_count_x; kkk++) {
            int temp_count = 0;
            // Row 0 is the range; rows beyond this rule's own sets are all zero and end their walk
            // at once. The walk stops at the first shared number, so each set adds at most 1; e.g.
            // the five tens blocks against 3,8,15,22,30,41 give 5.
            for (int i = 1; i < filter_main_002_count_y; i++) {
                int j = 0;
                int x = 0;
                while (j != 45 && x != 6 && filter_main_002[kkk][i][j] != 0) {
                    if (filter_main_002[kkk][i][j] == numArray[x]) {
                        temp_count++;
                        break;
                    } else if (filter_main_002[kkk][i][j] > numArray[x]) {
                        x++;
                    } else {
                        j++;
                    }
                }
            }
            // The flag is only ever 0 or 1 from rangeStrToArray, so this else if behaves the same
            // as the two separate ifs used for single sets.
            if (filter_main_002[kkk][0][0] == 0) {
                if (filter_main_002[kkk][0][1] > temp_count || temp_count > filter_main_002[kkk][0][2]) {
                    return false;
                }
            } else if (filter_main_002[kkk][0][0] == 1) {
                if (filter_main_002[kkk][0][1] <= temp_count && temp_count <= filter_main_002[kkk][0][2]) {
                    return false;
                }
            }
        }

        if (filter_sum) {
            // A sum filter switched on with a string that held no term has no effect.
            if (filter_sum_array != null) {
                // Every row must pass, so a sum is kept only when each keep row contains it and no
                // exclude row does.
                int temp_int_02 = numArray[0] + numArray[1] + numArray[2] + numArray[3] + numArray[4] + numArray[5];
                for (int kkk = 0; kkk < filter_sum_array.length; kkk++) {
                    if (filter_sum_array[kkk][0] == 0) {
                        if (filter_sum_array[kkk][1] > temp_int_02 || temp_int_02 > filter_sum_array[kkk][2]) {
                            return false;
                        }
                    } else if (filter_sum_array[kkk][0] == 1) {
                        if (filter_sum_array[kkk][1] <= temp_int_02 && temp_int_02 <= filter_sum_array[kkk][2]) {
                            return false;
                        }
                    }
                }
            }
        }

        if (filter_ac) {
            if (filter_ac_array != null) {
                // Marks each of the 15 pairwise differences, which lie in 1..44; the AC value is
                // the count of distinct differences minus 5. E.g. 1,2,3,4,5,6 has differences
                // 1..5, so AC 0; the largest possible value is 15 - 5 = 10.
                int[] appearNumArray = new int[45];

                for (int j = 0; j < 5; j++) {
                    for (int k = j + 1; k < 6; k++) {
                        appearNumArray[numArray[k] - numArray[j]] = 1;
                    }
                }
                int appearCount = 0;
                for (int aa : appearNumArray) {
                    if (aa > 0) appearCount++;
                }
                int temp_int_02 = appearCount - 5;
                for (int kkk = 0; kkk < filter_ac_array.length; kkk++) {
                    if (filter_ac_array[kkk][0] == 0) {
                        if (filter_ac_array[kkk][1] > temp_int_02 || temp_int_02 > filter_ac_array[kkk][2]) {
                            return false;
                        }
                    } else if (filter_ac_array[kkk][0] == 1) {
                        if (filter_ac_array[kkk][1] <= temp_int_02 && temp_int_02 <= filter_ac_array[kkk][2]) {
                            return false;
                        }
                    }
                }
            }
        }

        if (filter_lastnumsum) {
            if (filter_lastnumsum_array != null) {
                // Sum of last digits; e.g. 3,8,15,22,30,41 gives 3+8+5+2+0+1 = 19.
                int temp_int_02 = (numArray[0] % 10) + (numArray[1] % 10) + (numArray[2] % 10) + (numArray[3] % 10) + (numArray[4] % 10) + (numArray[5] % 10);
                for (int kkk = 0; kkk < filter_lastnumsum_array.length; kkk++) {
                    if (filter_lastnumsum_array[kkk][0] == 0) {
                        if (filter_lastnumsum_array[kkk][1] > temp_int_02 || temp_int_02 > filter_lastnumsum_array[kkk][2]) {
                            return false;
                        }
                    } else if (filter_lastnumsum_array[kkk][0] == 1) {
                        if (filter_lastnumsum_array[kkk][1] <= temp_int_02 && temp_int_02 <= filter_lastnumsum_array[kkk][2]) {
                            return false;
                        }
                    }
                }
            }
        }

        // The three history tables are looked up by rank - 1; they were built by
        // prepare_filter_history_array02 before the loop started.
        if (filter_history_win3) {
            if (filter_history_win3_bool_array[orderNumber - 1]) {
                return false;
            }
        }

        // The win2 table marks past draws with one number replaced by the seventh column.
        if (filter_history_win2) {
            if (filter_history_win2_bool_array[orderNumber - 1]) {
                return false;
            }
        }

        if (filter_history_win1) {
            if (filter_history_win1_bool_array[orderNumber - 1]) {
                return false;
            }
        }


        // Reached only when no enabled filter rejected the set.
        return true;
    }

    /**
     * Indexed by rank - 1, one entry per 6-of-45 set; true marks a set derived from a past draw.
     */
    boolean[] filter_history_win1_bool_array;
    boolean[] filter_history_win2_bool_array;
    boolean[] filter_history_win3_bool_array;

    boolean filter_history_win1;    //역대 1등 당첨번호 필터
    boolean filter_history_win2;    //역대 2등 당첨번호 필터
    boolean filter_history_win3;    //역대 3등(보너스 제외) 당첨번호 필터
    boolean filter_sum;    //합계 필터
    String filter_sum_str;
    boolean filter_ac;  //ac 필터
    String filter_ac_str;
    boolean filter_lastnumsum;  //끝수합 필터
    String filter_lastnumsum_str;

    boolean filter_endnumPattern_111111;
    boolean filter_endnumPattern_21111;
    boolean filter_endnumPattern_2211;
    boolean filter_endnumPattern_3111;
    boolean filter_endnumPattern_222;
    boolean filter_endnumPattern_321;
    boolean filter_endnumPattern_411;
    boolean filter_endnumPattern_33;
    boolean filter_endnumPattern_42;
    boolean filter_endnumPattern_51;

    boolean filter_continuousNum_0;
    boolean filter_continuousNum_2;
    boolean filter_continuousNum_3;
    boolean filter_continuousNum_4;
    boolean filter_continuousNum_5;
    boolean filter_continuousNum_6;
    boolean filter_continuousNum_22;
    boolean filter_continuousNum_222;
    boolean filter_continuousNum_32;
    boolean filter_continuousNum_33;
    boolean filter_continuousNum_42;

    boolean filter_position_001;
    String filter_position_001_str;
    boolean filter_position_002;
    String filter_position_002_str;
    boolean filter_position_003;
    String filter_position_003_str;
    boolean filter_position_004;
    String filter_position_004_str;
    boolean filter_position_005;
    String filter_position_005_str;
    boolean filter_position_006;
    String filter_position_006_str;

    boolean filter_45by10_001;
    String filter_45by10_001_str;
    boolean filter_45by10_002;
    String filter_45by10_002_str;
    boolean filter_45by10_003;
    String filter_45by10_003_str;
    boolean filter_45by10_004;
    String filter_45by10_004_str;
    boolean filter_45by10_005;
    String filter_45by10_005_str;
    boolean filter_45by10_group;
    String filter_45by10_group_str;
    boolean filter_45by5_001;
    String filter_45by5_001_str;
    boolean filter_45by5_002;
    String filter_45by5_002_str;
    boolean filter_45by5_003;
    String filter_45by5_003_str;
    boolean filter_45by5_004;
    String filter_45by5_004_str;
    boolean filter_45by5_005;
    String filter_45by5_005_str;
    boolean filter_45by5_006;
    String filter_45by5_006_str;
    boolean filter_45by5_007;
    String filter_45by5_007_str;
    boolean filter_45by5_008;
    String filter_45by5_008_str;
    boolean filter_45by5_009;
    String filter_45by5_009_str;
    boolean filter_45by5_group;
    String filter_45by5_group_str;
    boolean filter_45by9_001;
    String filter_45by9_001_str;
    boolean filter_45by9_002;
    String filter_45by9_002_str;
    boolean filter_45by9_003;
    String filter_45by9_003_str;
    boolean filter_45by9_004;
    String filter_45by9_004_str;
    boolean filter_45by9_005;
    String filter_45by9_005_str;
    boolean filter_45by9_group;
    String filter_45by9_group_str;

    boolean filter_sevenVertical_001; //1,8,15,22,29,36,43
    String filter_sevenVertical_001_str;
    boolean filter_sevenVertical_002;
    String filter_sevenVertical_002_str;
    boolean filter_sevenVertical_003;
    String filter_sevenVertical_003_str;
    boolean filter_sevenVertical_004;
    String filter_sevenVertical_004_str;
    boolean filter_sevenVertical_005;
    String filter_sevenVertical_005_str;
    boolean filter_sevenVertical_006;
    String filter_sevenVertical_006_str;
    boolean filter_sevenVertical_007;
    String filter_sevenVertical_007_str;
    boolean filter_sevenVertical_group;
    String filter_sevenVertical_group_str;
    boolean filter_sevenHorizontal_001;
    String filter_sevenHorizontal_001_str;
    boolean filter_sevenHorizontal_002;
    String filter_sevenHorizontal_002_str;
    boolean filter_sevenHorizontal_003;
    String filter_sevenHorizontal_003_str;
    boolean filter_sevenHorizontal_004;
    String filter_sevenHorizontal_004_str;
    boolean filter_sevenHorizontal_005;
    String filter_sevenHorizontal_005_str;
    boolean filter_sevenHorizontal_006;
    String filter_sevenHorizontal_006_str;
    boolean filter_sevenHorizontal_007;
    String filter_sevenHorizontal_007_str;
    boolean filter_sevenHorizontal_group;
    String filter_sevenHorizontal_group_str;

    boolean filter_endnum10_001;
    String filter_endnum10_001_str;
    boolean filter_endnum10_002;
    String filter_endnum10_002_str;
    boolean filter_endnum10_003;
    String filter_endnum10_003_str;
    boolean filter_endnum10_004;
    String filter_endnum10_004_str;
    boolean filter_endnum10_005;
    String filter_endnum10_005_str;
    boolean filter_endnum10_006;
    String filter_endnum10_006_str;
    boolean filter_endnum10_007;
    String filter_endnum10_007_str;
    boolean filter_endnum10_008;
    String filter_endnum10_008_str;
    boolean filter_endnum10_009;
    String filter_endnum10_009_str;
    boolean filter_endnum10_010;
    String filter_endnum10_010_str;
    boolean filter_endnum10_group;
    String filter_endnum10_group_str;

    boolean filter_9gung_001;
    String filter_9gung_001_str;
    boolean filter_9gung_002;
    String filter_9gung_002_str;
    boolean filter_9gung_003;
    String filter_9gung_003_str;
    boolean filter_9gung_004;
    String filter_9gung_004_str;
    boolean filter_9gung_005;
    String filter_9gung_005_str;
    boolean filter_9gung_006;
    String filter_9gung_006_str;
    boolean filter_9gung_007;
    String filter_9gung_007_str;
    boolean filter_9gung_008;
    String filter_9gung_008_str;
    boolean filter_9gung_009;
    String filter_9gung_009_str;
    boolean filter_9gung_group;
    String filter_9gung_group_str;

    boolean filter_prime;
    String filter_prime_str;
    boolean filter_3times;
    String filter_3times_str;
    boolean filter_others;
    String filter_others_str;

    boolean filter_twin;
    String filter_twin_str;

    boolean filter_user;
    String filter_user_str;

    boolean filter_lowhigh_60_sff;
    boolean filter_lowhigh_51_sff;
    boolean filter_lowhigh_42_sff;
    boolean filter_lowhigh_33_sff;
    boolean filter_lowhigh_24_sff;
    boolean filter_lowhigh_15_sff;
    boolean filter_lowhigh_06_sff;
    boolean filter_oddeven_60_sff;
    boolean filter_oddeven_51_sff;
    boolean filter_oddeven_42_sff;
    boolean filter_oddeven_33_sff;
    boolean filter_oddeven_24_sff;
    boolean filter_oddeven_15_sff;
    boolean filter_oddeven_06_sff;

    /**
     * Rows of the history table in ascending no order, columns num1..num7; stays null when the
     * table is empty.
     */
    int[][] lottoHistory = null;

    /**
     * Rows {flag, low, high} from rangeStrToArray; null when the string held no term, which
     * checkFilter treats as the filter doing nothing.
     */
    int[][] filter_sum_array = null;
    int[][] filter_ac_array = null;
    int[][] filter_lastnumsum_array = null;

    List<List<Integer>> filter_position_001_arraylist = null;
    List<List<Integer>> filter_position_002_arraylist = null;
    List<List<Integer>> filter_position_003_arraylist = null;
    List<List<Integer>> filter_position_004_arraylist = null;
    List<List<Integer>> filter_position_005_arraylist = null;
    List<List<Integer>> filter_position_006_arraylist = null;

    /**
     * Flattened position filters, filled in onCreateView.
     */
    boolean[] filter_position_bool = null;
    int[][] filter_position_array = null;
    int[] filter_position_array_len = null;

    /**
     * Single-set range rules: rule x {range row, number row} x 45, zero-padded.
     */
    int[][][] filter_main_001;
    int filter_main_001_count_x;

    /**
     * Multi-set range rules: rule x (range row plus sets) x 45; filter_main_002_count_y is the
     * largest row count over all such rules.
     */
    int[][][] filter_main_002;
    int filter_main_002_count_x;
    int filter_main_002_count_y;

    /**
     * Each element is one rule: first a list with the range triple, then one or more ascending
     * number sets. Filled once in onCreateView.
     */
    List<List<List<Integer>>> list_filter_main_all = new ArrayList<>();

    /**
     * Parses a range list into rows {flag, low, high}: a leading ! sets flag 1 (exclude), a lone
     * number n means n to n, and reversed bounds are swapped. E.g. 2-3,!5 gives {0,2,3} and
     * {1,5,5}; returns null when no term is found.
     */
    public int[][] rangeStrToArray(String str) {
        // A # removes itself and the rest of that line; then characters outside the range syntax
        // are dropped and repeated separators collapse to one.
        str = str.replaceAll("#.+", "");
        str = str.replaceAll("[^!\\d-,]", "");
        str = str.replaceAll("!+", "!");
        str = str.replaceAll("-+", "-");
        str = str.replaceAll(",+", ",");
        int arrayLength = 0;
        // A term is an optional !, a number, and an optional hyphen with a second number.
        Pattern p = Pattern.compile("(!?)(\\d+)(?:-(\\d+))?");
        Matcher m = p.matcher(str);
        // Counts matches first to size the array, then resets the matcher and fills it.
        while (m.find()) {
            arrayLength++;
        }
        Log.d(MyData.TAG, "arrayLength=" + arrayLength);
        if (arrayLength > 0) {
            m.reset();
            int[][] array_int = new int[arrayLength][3];
            int i = 0;
            while (m.find()) {
                int temp_int_01 = Integer.parseInt(m.group(2));
                int temp_int_02;
                if (m.group(3) != null) {
                    temp_int_02 = Integer.parseInt(m.group(3));
                } else {
                    temp_int_02 = Integer.parseInt(m.group(2));
                }
                if (temp_int_02 < temp_int_01) {
                    int a = temp_int_02;
                    temp_int_02 = temp_int_01;
                    temp_int_01 = a;
                }
                // Captures are digits only and cannot be negative, so these clamps only floor the
                // values at 0.
                if (temp_int_01 < 0) {
                    temp_int_01 = 0;
                }
                if (temp_int_02 < 0) {
                    temp_int_02 = 0;
                }
                // group(1) holds the ! when present and is empty otherwise.
                if (m.group(1).equals("")) {
                    array_int[i][0] = 0;
                } else {
                    array_int[i][0] = 1;
                }
                array_int[i][1] = temp_int_01;
                array_int[i][2] = temp_int_02;
                i++;
            }
            return array_int;
        } else {
            return null;
        }
    }

    /**
     * Turns text like 1-3,7/10 into ascending number sets, one per slash-separated group:
     * [[1,2,3,7],[10]]. Groups with no valid number are left out, so the result can be empty.
     */
    public List<List<Integer>> lotto45numStrToArrayList(String str) {
        List<List<Integer>> resultArrayList = new ArrayList<>();
        Log.d(MyData.TAG, "resultArrayList.size()=" + resultArrayList.size());
        str = str.replaceAll("#.+", "");
        str = str.replaceAll("[^\\d-,/]", "");
        str = str.replaceAll("-+", "-");
        str = str.replaceAll(",+", ",");
        str = str.replaceAll("/+", "/");
        Log.d(MyData.TAG, "str=" + str);
        // Empty groups yield no valid number and are skipped below.
        String[] str_group = str.split("/");
        for (String str_group_each : str_group) {
            // One marker per number 1..45, so each set comes out ascending and without duplicates
            // whatever the input order.
            int[] appearNumArray = new int[45];
            boolean flag = false;
            String[] str_each_group_str01 = str_group_each.split(",");
            for (String str_each_group_str02 : str_each_group_str01) {
                String pattern = "(\\d+)(?:-(\\d+))?";
                Pattern p = Pattern.compile(pattern);
                Matcher m = p.matcher(str_each_group_str02);
                while (m.find()) {
                    int temp_int_01 = Integer.parseInt(m.group(1));

                    int temp_int_02;
                    if (m.group(2) != null) {
                        temp_int_02 = Integer.parseInt(m.group(2));
                    } else {
                        temp_int_02 = temp_int_01;
                    }

                    if (temp_int_02 < temp_int_01) {
                        int a = temp_int_01;
                        temp_int_01 = temp_int_02;
                        temp_int_02 = a;
                    }
                    // A range is used only when both ends lie in 1..45; e.g. 40-50 adds nothing.
                    if (1 <= temp_int_01 && temp_int_01 <= 45 && 1 <= temp_int_02 && temp_int_02 <= 45) {
                        while (temp_int_01 <= temp_int_02) {
                            appearNumArray[temp_int_01 - 1] = 1;
                            temp_int_01++;
                            flag = true;
                        }
                    }

                }
            }
            if (flag) {
                resultArrayList.add(new ArrayList<Integer>());
                for (int j = 0; j < 45; j++) {
                    if (appearNumArray[j] == 1) {
                        resultArrayList.get(resultArrayList.size() - 1).add((j + 1));
                    }
                }
            }
        }

        Log.d(MyData.TAG, "resultArrayList.size()=" + resultArrayList.size());
        for (int i = 0; i < resultArrayList.size(); i++) {
            Log.d(MyData.TAG, "resultArrayList.get(i).toString()=" + resultArrayList.get(i).toString());
        }

        return resultArrayList;
    }

    /**
     * Each line is one rule: a single range token, whitespace, then number sets. E.g. !0
     * 1,2,3/40,41 rejects a combination that touches neither set. Lines with only one token, or
     * whose first token is not exactly one range term, are ignored.
     */
    public void addListFilterByStringLines(List<List<List<Integer>>> list_filter, String user_str) {
        // Accepts both \n and \r\n line ends.
        String[] lines = user_str.split("\\r?\\n");
        System.out.println("lines.length=" + lines.length);
        for (String s : lines) {
            // Here the # cut stops at the line end, so it only removes the comment of the current
            // line.
            s = s.replaceAll("#.+", "");
            s = s.replaceAll("[^!\\d-,/\\s]", "");
            s = s.replaceAll("!+", "!");
            s = s.replaceAll("-+", "-");
            s = s.replaceAll(",+", ",");
            s = s.replaceAll("/+", "/");
            s = s.replaceAll("\\s+", " ");
            s = s.replaceAll("^\\s+", "");
            s = s.replaceAll("\\s+$", "");
            // Whitespace was collapsed and trimmed above, so split01[0] is the range token; only
            // whether more tokens exist matters, because the number text is taken from the whole
            // line.
            String[] split01 = s.split("\\s");
            if (split01.length > 1) {
                String str_range = split01[0];
                // The rest of the line after the range token keeps only digits, commas and
                // slashes.
                String str_lottoNums = s.replaceAll("^" + str_range, "");
                str_lottoNums = str_lottoNums.replaceAll("[^\\d,/]", "");
                // matches requires the whole token to be one range term, so a list such as 1-2,!4
                // is not accepted here.
                if (Pattern.compile("(!?)(\\d+)(?:-(\\d+))?").matcher(str_range).matches()) {
                    addListFilter(list_filter, str_range, str_lottoNums);
                }
            }
        }
    }

    /**
     * These overloads convert range text with rangeStrToArray and number text with
     * lotto45numStrToArrayList, all ending in the array-and-list form.
     */
    public void addListFilter(List<List<List<Integer>>> list_filter, String rangesStr, String numbersStr) {
        addListFilter(list_filter, rangeStrToArray(rangesStr), lotto45numStrToArrayList(numbersStr));
    }

    public void addListFilter(List<List<List<Integer>>> list_filter, int[][] ranges_array, String numbersStr) {
        addListFilter(list_filter, ranges_array, lotto45numStrToArrayList(numbersStr));
    }

    public void addListFilter(List<List<List<Integer>>> list_filter, String rangesStr, List<List<Integer>> numbers_arrayList) {
        addListFilter(list_filter, rangeStrToArray(rangesStr), numbers_arrayList);
    }

    /**
     * Adds one rule per range row, each pairing that row with the same number sets; e.g. 1-2,!5
     * with one set adds two rules. Nothing is added when the range text held no term or no valid
     * number was found.
     */
    public void addListFilter(List<List<List<Integer>>> list_filter, int[][] ranges_array, List<List<Integer>> numbers_arrayList) {
        if (ranges_array != null) {
            for (int i = 0; i < ranges_array.length; i++) {
                if (numbers_arrayList.size() > 0) {
                    list_filter.add(new ArrayList<List<Integer>>());
                    List<Integer> list = new ArrayList<>();
                    for (int j = 0; j < ranges_array[i].length; j++) {
                        list.add(ranges_array[i][j]);
                    }
                    // The range row of three ints goes first, then the sets; checkFilter reads the
                    // range from row 0.
                    list_filter.get(list_filter.size() - 1).add(list);
                    for (int j = 0; j < numbers_arrayList.size(); j++) {
                        list_filter.get(list_filter.size() - 1).add(numbers_arrayList.get(j));
                    }
                }
            }
        }
    }

    /**
     * Loads all past draws and marks three rank tables: each draw's six numbers (win1), the six
     * sets formed by swapping one of them for the seventh column (win2), and for win3 every set
     * formed by swapping one of the six for any number absent from all seven columns. The tables
     * are allocated at MAX_OF_COMPUTE entries each even when the history filters are off.
     */
    public void prepare_filter_history_array02() {
        String selectQuery = "SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no asc";
        Cursor cursor = database.rawQuery(selectQuery);
        int debugCount_01 = 0;
        int debugCount_02 = 0;
        int debugCount_03 = 0;
        if (cursor.getCount() > 0) {
            // Seven columns: six numbers plus a seventh that the win2 and win3 variants treat
            // separately.
            lottoHistory = new int[cursor.getCount()][7];
            int j = 0;
            while (cursor.moveToNext()) {
                lottoHistory[j][0] = cursor.getInt(cursor.getColumnIndex("num1"));
                lottoHistory[j][1] = cursor.getInt(cursor.getColumnIndex("num2"));
                lottoHistory[j][2] = cursor.getInt(cursor.getColumnIndex("num3"));
                lottoHistory[j][3] = cursor.getInt(cursor.getColumnIndex("num4"));
                lottoHistory[j][4] = cursor.getInt(cursor.getColumnIndex("num5"));
                lottoHistory[j][5] = cursor.getInt(cursor.getColumnIndex("num6"));
                lottoHistory[j][6] = cursor.getInt(cursor.getColumnIndex("num7"));
                j++;
            }
            Log.d(MyData.TAG, "lottoHistory.length=" + lottoHistory.length);

        }
        cursor.close();
        // Fresh tables on every call, so marks from a run with other filter settings never carry
        // over.
        filter_history_win1_bool_array = new boolean[MAX_OF_COMPUTE];
        filter_history_win2_bool_array = new boolean[MAX_OF_COMPUTE];
        filter_history_win3_bool_array = new boolean[MAX_OF_COMPUTE];
        if (filter_history_win1 || filter_history_win2 || filter_history_win3) {
            // With any history filter on, at least one history row must exist, since lottoHistory
            // stays null otherwise.
            for (int i = 0; i < lottoHistory.length; i++) {
                if (filter_history_win1) {
                    // The draw is ranked as stored, so num1..num6 must already be ascending for
                    // the rank to be right.
                    int temp_int = getOrderNumber(new int[]{lottoHistory[i][0], lottoHistory[i][1], lottoHistory[i][2], lottoHistory[i][3], lottoHistory[i][4], lottoHistory[i][5]});
                    filter_history_win1_bool_array[temp_int - 1] = true;
                    debugCount_01++;
                }
                if (filter_history_win2) {
                    // Six variants per draw, one per replaced position.
                    for (int j = 0; j < 6; j++) {
                        int[] temp_int_array = new int[6];
                        temp_int_array[0] = lottoHistory[i][0];
                        temp_int_array[1] = lottoHistory[i][1];
                        temp_int_array[2] = lottoHistory[i][2];
                        temp_int_array[3] = lottoHistory[i][3];
                        temp_int_array[4] = lottoHistory[i][4];
                        temp_int_array[5] = lottoHistory[i][5];
                        // The replacement can break the order, so each variant is sorted before
                        // ranking.
                        temp_int_array[j] = lottoHistory[i][6];
                        Arrays.sort(temp_int_array);
                        int temp_int = getOrderNumber(temp_int_array);
                        filter_history_win2_bool_array[temp_int - 1] = true;
                        debugCount_02++;
                    }
                }
                if (filter_history_win3) {
                    // Holds 45 - 7 = 38 numbers, exactly the numbers outside the draw when its
                    // seven columns are distinct.
                    int[] absentNumArray = new int[45 - 7];
                    int absentNumArrayCount = 0;
                    for (int j = 0; j < 45; j++) {
                        boolean temp_bool = true;
                        for (int k = 0; k < 7; k++) {
                            if ((j + 1) == lottoHistory[i][k]) {
                                temp_bool = false;
                                break;
                            }
                        }
                        if (temp_bool) {
                            absentNumArray[absentNumArrayCount] = j + 1;
                            absentNumArrayCount++;
                        }
                    }
                    // 6 x 38 = 228 variants per draw, each differing from the draw's six numbers
                    // in exactly one place.
                    for (int j = 0; j < 6; j++) {
                        for (int k = 0; k < absentNumArray.length; k++) {
                            int[] temp_int_array = new int[6];
                            temp_int_array[0] = lottoHistory[i][0];
                            temp_int_array[1] = lottoHistory[i][1];
                            temp_int_array[2] = lottoHistory[i][2];
                            temp_int_array[3] = lottoHistory[i][3];
                            temp_int_array[4] = lottoHistory[i][4];
                            temp_int_array[5] = lottoHistory[i][5];
                            temp_int_array[j] = absentNumArray[k];
                            Arrays.sort(temp_int_array);
                            int temp_int = getOrderNumber(temp_int_array);
                            filter_history_win3_bool_array[temp_int - 1] = true;
                            debugCount_03++;
                        }
                    }

                }
            }
        }

        Log.d(MyData.TAG, "debugCount01=" + debugCount_01);
        Log.d(MyData.TAG, "debugCount02=" + debugCount_02);
        Log.d(MyData.TAG, "debugCount03=" + debugCount_03);
    }

}
