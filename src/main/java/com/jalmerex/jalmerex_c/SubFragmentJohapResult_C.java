/*
 * Generates 6-of-45 number combinations and lets the user page through them, shuffle them, filter
 * them and save them. It first reads a 45-slot state array from the arguments, where 2 marks a
 * fixed number and 1 an expected one. It then enumerates every way to fill the non-fixed positions
 * from the expected numbers; in "makeSome" mode it keeps only the enumeration indexes listed in a
 * JSON array from MyData.myObj. When filtering is on, each candidate also goes through
 * checkFilter, whose rules are parsed once from a JSON string in shared preferences.
 * RefreshLottoTask stores the survivors as order numbers in nresultInt_original and nresultInt,
 * refreshLotto_print turns one page of them into list rows, and saveLottoAsyncTask writes checked
 * rows, or all of them, to the database in groups of five games.
 */
package com.jalmerex.jalmerex_c;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import android.widget.CheckBox;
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
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubFragmentJohapResult_C extends Fragment {

    /**
     * Select-all toggle state. Each press of button_selectAll_sfjr flips it, and
     * refreshLotto_print sets it back to false, because a rebuilt page starts with every row
     * unchecked.
     */
    boolean button_selectAll_sfjr_flag = false;
    /**
     * Detail level for list rows, cycling 0, 1, 2. Level 1 adds a bitmap and an info text to each
     * row, and level 2 also adds a cross-check text. The value is stored under
     * "prefShowDetailOnOff3step" and read back in onCreateView.
     */
    int prefShowDetailOnOff3step = 0;

    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    /**
     * Opened in onCreateView and closed in onDestroyView. saveLottoAsyncTask writes through its db
     * handle inside a transaction.
     */
    MyDatabase database;

    /**
     * Spinner dialog that is created and shown only for a save-all, and dismissed in that task's
     * onPostExecute.
     */
    ProgressDialog progressDialogCircle;

    /**
     * pageNumAll is ceil(filterCount / MAX_OF_LIST). pageNumCurrent is 1-based, or 0 when there
     * are no results; the four paging buttons clamp it to the range 1..pageNumAll.
     */
    int pageNumAll, pageNumCurrent;

    /**
     * Number of filled slots at the front of the current result arrays. doInBackground resets it
     * and counts it up; paging, save-all and the filter label read it.
     */
    int filterCount;

    /**
     * Caps the length of each result array and the number of accepted enumeration steps. It also
     * sizes the three history flag arrays, which are indexed by orderNumber - 1.
     */
    int MAX_OF_COMPUTE = 8145060;
    /**
     * Rows per page. onCreateView overwrites it from the "prefListPerPage" preference, with 100 as
     * the default.
     */
    int MAX_OF_LIST = 100;
    /**
     * Upper bound on games written by one save. Both the selected and the save-all paths stop
     * collecting at this count, and the toast warns when a save-all had more results.
     */
    int MAX_OF_SAVE = 50000;

    /**
     * Set to 1 after setup; onDestroyView clears it, so a recreated view is set up again.
     */
    int just_run_one_time = 0;

    /**
     * Host callback, set in onAttach and cleared in onDetach. onCreateView calls it for the
     * interstitial ad, so it must be set before the view is built.
     */
    private OnFragmentInteractionListener mListener;

    public SubFragmentJohapResult_C() {
        // Required empty public constructor
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SubFragmentJohapResult_C.
     */
    public static SubFragmentJohapResult_C newInstance(String param1, String param2) {
        SubFragmentJohapResult_C fragment = new SubFragmentJohapResult_C();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Only param1 and param2 go into the bundle here. onCreateView, however, reads "myOrder",
        // "myLottoNumState" and "myTargetStr" from the same arguments, so a caller must add those
        // keys as well.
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
        Log.d(MyData.TAG, "SubFragmentJohapResult_C::onCreate");

    }

    /**
     * Maps the three-step detail value to a colour pair and a label. Any value other than 1 or 2
     * gets the first-step look.
     */
    public void setshowDetailOnOffButton(){
        if(prefShowDetailOnOff3step==1){
            button_detail_sfjr.setBackgroundColor(Color.parseColor("#aa73e600"));
            button_detail_sfjr.setFocusBackgroundColor(Color.parseColor("#aaa6ff4d"));
            button_detail_sfjr.setText("자세히 2/3");
        }else if(prefShowDetailOnOff3step==2){
            button_detail_sfjr.setBackgroundColor(Color.parseColor("#aaFF1D97"));
            button_detail_sfjr.setFocusBackgroundColor(Color.parseColor("#aaDE057A"));
            button_detail_sfjr.setText("자세히 3/3");
        }else{
            button_detail_sfjr.setBackgroundColor(Color.parseColor("#aa999999"));
            button_detail_sfjr.setFocusBackgroundColor(Color.parseColor("#aabfbfbf"));
            button_detail_sfjr.setText("자세히 1/3");
        }
    }


    /**
     * Builds the view and runs the setup for it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.d(MyData.TAG, "SubFragmentJohapResult_C::onCreateView");

        View view;

        // The view is inflated on every call, even when setup is skipped below because it already
        // ran for this view.
        view= inflater.inflate(R.layout.subfragmentjohapresult_c, container, false);

        // 초기화는 뷰마다 한 번만 한다 (onDestroyView 에서 다시 0)
        if(just_run_one_time!=0) { return view; }

        just_run_one_time = 1;

        ((MainActivity)getActivity()).initMyLib();


        // Two result slots: index 0 for the full-combination mode and index 1 for "makeSome",
        // chosen by nFlag. A null slot means not computed yet, and RefreshLottoTask checks exactly
        // that. Reallocating here means each new view computes again.
        nresultInt_original= new int[2][];
        nresultInt = new int[2][];
        nFlag = 0;

        // fixNums has room for five fixed numbers and expectNums for all 45. The state array must
        // therefore mark at most five numbers with 2, or the loop below overruns fixNums.
        fixNums = new int[5];
        expectNums = new int[45];
        fixCount = 0;
        expectCount = 0;
        ba_size = 0;
        gu_size = 0;
        numList = new ArrayList<>();

        // myOrder, myLottoNumState and myTargetStr are used below without null checks. A missing
        // key or a missing bundle fails at the first use. myLottoNumState needs at least 45
        // entries.
        Bundle bundle = getArguments();
        if(bundle != null) {
            myOrder = bundle.getString("myOrder");
            myLottoNumState = bundle.getIntArray("myLottoNumState");
            myTargetStr = bundle.getString("myTargetStr");
        }

        Log.d(MyData.TAG, "+++SubFragmentJohapResult_C::onCreateView()");

        //고정수, 예상수 결정
        for(int i=0; i<45; i++) {
            if (myLottoNumState[i] == 2) {
                fixNums[fixCount] = i + 1;
                fixCount++;
            } else if (myLottoNumState[i] == 1) {//예상
                expectNums[expectCount] = i + 1;
                expectCount++;
            }
        }

        //나머지 조합수 구함
        long Long_All_sub=1, Long_All_kup=1;
        int lottoNum = 6;

        for(int i=0; i<(lottoNum-fixCount); i++) {
            Long_All_sub = Long_All_sub * (expectCount-i);
            Long_All_kup = Long_All_kup * ((lottoNum-fixCount)-i);
        }

        ba_size = (int) (Long_All_sub/Long_All_kup);


        // The target must look like "a-b" with an optional "_fixN". The same string is the key
        // into MyData.myObj, and inside it the array is chosen by the total fixCount + expectCount
        // as a string. If either key is missing, the JSONException leaves numList empty and
        // gu_size at 0.
        if(myTargetStr.matches("^(\\d+)-(\\d+)(_fix(\\d))?")) {

            try {

                JSONArray fieldJsonArray=MyData.myObj.getJSONObject(myTargetStr).getJSONArray(String.valueOf(fixCount+expectCount));

                gu_size = fieldJsonArray.length();

                if (fieldJsonArray != null) {
                    for (int i=0;i<fieldJsonArray.length();i++) {
                        // Each entry is an enumeration index, compared later with the loop counter
                        // in doInBackground. optInt turns a non-numeric entry into 0.
                        numList.add(fieldJsonArray.optInt(i));
                    }
                }
                // Sorted ascending. doInBackground only asks whether an index is present, so the
                // order does not change the result.
                Collections.sort(numList);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // ed is kept as a field because the detail button commits its step through it later.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();

        // 목록 갯수
        MAX_OF_LIST = prefs.getInt("prefListPerPage", 100);

        textView4Title = (TextView)view.findViewById(R.id.textView4Title);
        textView4TitleSub2 = (TextView)view.findViewById(R.id.textView4TitleSub2);
        spinner4Order = (Spinner) view.findViewById(R.id.spinner4Order);
        button4Save = (Button)view.findViewById(R.id.button4Save);
        button4SaveAll = (Button)view.findViewById(R.id.button4SaveAll);
        button4Back = (Button)view.findViewById(R.id.button4Back);

        listViewWithCheckbox = (ListView)view.findViewById(R.id.listView4Result);

        button4Shuffle = (Button)view.findViewById(R.id.button4Shuffle);
        // Restores the computed order first and then shuffles, so repeated presses never stack
        // shuffles. With the filter on, filterCount is passed to shuffleArrayLimit as the limit;
        // otherwise the whole array goes to shuffleArray.
        button4Shuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A -1 in the first slot is the no-results or cancelled marker set by
                // RefreshLottoTask, so there is nothing to shuffle.
                if(nresultInt_original[nFlag][0]==-1) return;

                System.arraycopy(nresultInt_original[nFlag], 0, nresultInt[nFlag], 0, nresultInt_original[nFlag].length);

                if(prefFilterOnOff){
                    MyLib.shuffleArrayLimit(nresultInt[nFlag], filterCount);
                }else{
                    MyLib.shuffleArray(nresultInt[nFlag]);

                }

                refreshLotto_print();
            }
        });

        // Undoes a shuffle by copying the computed order back into the working array.
        button4Normal = (Button)view.findViewById(R.id.button4Normal);
        button4Normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(nresultInt_original[nFlag][0]==-1) return;

                System.arraycopy(nresultInt_original[nFlag], 0, nresultInt[nFlag], 0, nresultInt_original[nFlag].length);
                refreshLotto_print();
            }
        });
        linearLayout_page_sf4 = (LinearLayout)view.findViewById(R.id.linearLayout_page_sf4);
        textView_page_sf4 = (TextView)view.findViewById(R.id.textView_page_sf4);
        button_previous10_sf4 = (Button)view.findViewById(R.id.button_previous10_sf4);
        // Jumps back ten pages, never below page 1. Example: from page 4 it lands on 1, not on -6.
        button_previous10_sf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNumCurrent = pageNumCurrent-10;
                if(pageNumCurrent<1) { pageNumCurrent = 1; }
                refreshLotto_print();
            }
        });
        button_previous_sf4 = (Button)view.findViewById(R.id.button_previous_sf4);
        button_previous_sf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNumCurrent--;
                if(pageNumCurrent<1) { pageNumCurrent = 1; }
                refreshLotto_print();
            }
        });
        button_next_sf4 = (Button)view.findViewById(R.id.button_next_sf4);
        // Moves forward one page, clamped to pageNumAll. When pageNumAll is 0 this sets 0, and
        // refreshLotto_print then stops at the -1 marker.
        button_next_sf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNumCurrent++;
                if(pageNumAll<pageNumCurrent) { pageNumCurrent = pageNumAll; }
                refreshLotto_print();
            }
        });
        button_next10_sf4 = (Button)view.findViewById(R.id.button_next10_sf4);
        button_next10_sf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNumCurrent = pageNumCurrent+10;
                if(pageNumAll<pageNumCurrent) { pageNumCurrent = pageNumAll; }
                refreshLotto_print();
            }
        });
        button_scrollToTop_sf4 = (Button)view.findViewById(R.id.button_scrollToTop_sf4);
        button_scrollToTop_sf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listViewWithCheckbox.setSelection(0);
            }
        });
        button_scrollToBottom_sf4 = (Button)view.findViewById(R.id.button_scrollToBottom_sf4);
        button_scrollToBottom_sf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls only within the current page, because the adapter holds just that page's
                // rows.
                listViewWithCheckbox.setSelection(listViewDataAdapter.getCount()-1);
            }
        });
        button_selectAll_sfjr = (Button)view.findViewById(R.id.button_selectAll_sfjr);
        // Checks or unchecks every row of the current page. initItemList never holds more than one
        // page, so rows on other pages are not touched.
        button_selectAll_sfjr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(button_selectAll_sfjr_flag==false){
                    button_selectAll_sfjr_flag = true;
                }else{
                    button_selectAll_sfjr_flag = false;
                }

                int listSize = initItemList.size();
                for (int i = 0; i < listSize; i++) {

                    SubFragmentJohapResult_ListViewItemDTO checkItem = initItemList.get(i);

                    if(button_selectAll_sfjr_flag==true){
                        checkItem.setChecked(true);
                    }else{
                        checkItem.setChecked(false);

                    }
                }
                listViewDataAdapter.notifyDataSetChanged();
            }
        });


        button_detail_sfjr = (FancyButton)view.findViewById(R.id.button_detail_sfjr);
        // Steps 0 to 1 to 2 and back to 0, commits synchronously, updates the button, and rebuilds
        // the page so each row gets the bitmaps and texts for the new level.
        button_detail_sfjr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefShowDetailOnOff3step = (prefShowDetailOnOff3step+1)%3;
                ed.putInt("prefShowDetailOnOff3step", prefShowDetailOnOff3step);
                ed.commit();

                setshowDetailOnOffButton();
                refreshLotto_print();

            }
        });


        // The stored step is read before the first page is built, so rows come out at the saved
        // detail level.
        prefShowDetailOnOff3step = prefs.getInt("prefShowDetailOnOff3step", 0);

        setshowDetailOnOffButton();


        // Whether open succeeds is only logged; the save task uses the database regardless.
        database = new MyDatabase(getActivity().getApplicationContext());

        if( database.open() ) {
            Log.d("MyDatabase", "Database is open.");
        } else {
            Log.d("MyDatabase", "Database is not open.");
        }


        textView_filter_sf4 = (TextView)view.findViewById(R.id.textView_filter_sf4);
        button_filter_onoff_sf4 = (FancyButton)view.findViewById(R.id.button_filter_onoff_sf4);
        button_filter_onoff_sf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // The filter switch itself comes only from the "prefFilterOnOff" preference. When it is
        // on, every rule is read from one JSON string. A missing key or malformed text throws
        // JSONException, which is caught at the end of this block; fields read before the failure
        // keep their values, and the compact arrays built at the end stay unbuilt.
        prefFilterOnOff = prefs.getBoolean("prefFilterOnOff", false);
        if(prefFilterOnOff){
            button_filter_onoff_sf4.setBackgroundColor(Color.parseColor("#aa73e600"));
            button_filter_onoff_sf4.setFocusBackgroundColor(Color.parseColor("#aaa6ff4d"));
            button_filter_onoff_sf4.setText("필터 on");

            String str = prefs.getString("filter_json_string", "");
            Log.d(MyData.TAG, "str= " + str);

            JSONObject obj;
            try {
                obj = new JSONObject(str);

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

                // Each range string becomes rows of [mode, start, end], or null when it holds no
                // range. checkFilter skips a rule whose array is null.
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

                // Each position string becomes a list of number groups, but only the first group
                // of each is used below.
                filter_position_001_arraylist = lotto45numStrToArrayList(filter_position_001_str);
                filter_position_002_arraylist = lotto45numStrToArrayList(filter_position_002_str);
                filter_position_003_arraylist = lotto45numStrToArrayList(filter_position_003_str);
                filter_position_004_arraylist = lotto45numStrToArrayList(filter_position_004_str);
                filter_position_005_arraylist = lotto45numStrToArrayList(filter_position_005_str);
                filter_position_006_arraylist = lotto45numStrToArrayList(filter_position_006_str);


                // Row i lists the numbers allowed for the i-th smallest number of a combination,
                // and its length goes in filter_position_array_len. A position is active only when
                // enabled and non-empty. Example: position 1 with "1-3" allows 1, 2 and 3, so a
                // combination whose smallest number is 4 is rejected.
                filter_position_bool = new boolean[6];
                filter_position_array = new int[6][45];
                filter_position_array_len = new int[6];

                if(filter_position_001 && filter_position_001_arraylist.size()>0) {
                    for (int i = 0; i < filter_position_001_arraylist.get(0).size(); i++) {
                        filter_position_array[0][i] = filter_position_001_arraylist.get(0).get(i);
                    }
                    filter_position_bool[0] = filter_position_001;
                    filter_position_array_len[0] = filter_position_001_arraylist.get(0).size();
                }
                if(filter_position_002 && filter_position_002_arraylist.size()>0) {
                    for (int i = 0; i < filter_position_002_arraylist.get(0).size(); i++) {
                        filter_position_array[1][i] = filter_position_002_arraylist.get(0).get(i);
                    }
                    filter_position_bool[1] = filter_position_002;
                    filter_position_array_len[1] = filter_position_002_arraylist.get(0).size();
                }
                if(filter_position_003 && filter_position_003_arraylist.size()>0) {
                    for (int i = 0; i < filter_position_003_arraylist.get(0).size(); i++) {
                        filter_position_array[2][i] = filter_position_003_arraylist.get(0).get(i);
                    }
                    filter_position_bool[2] = filter_position_003;
                    filter_position_array_len[2] = filter_position_003_arraylist.get(0).size();
                }
                if(filter_position_004 && filter_position_004_arraylist.size()>0) {
                    for (int i = 0; i < filter_position_004_arraylist.get(0).size(); i++) {
                        filter_position_array[3][i] = filter_position_004_arraylist.get(0).get(i);
                    }
                    filter_position_bool[3] = filter_position_004;
                    filter_position_array_len[3] = filter_position_004_arraylist.get(0).size();
                }
                if(filter_position_005 && filter_position_005_arraylist.size()>0) {
                    for (int i = 0; i < filter_position_005_arraylist.get(0).size(); i++) {
                        filter_position_array[4][i] = filter_position_005_arraylist.get(0).get(i);
                    }
                    filter_position_bool[4] = filter_position_005;
                    filter_position_array_len[4] = filter_position_005_arraylist.get(0).size();
                }
                if(filter_position_006 && filter_position_006_arraylist.size()>0) {
                    for (int i = 0; i < filter_position_006_arraylist.get(0).size(); i++) {
                        filter_position_array[5][i] = filter_position_006_arraylist.get(0).get(i);
                    }
                    filter_position_bool[5] = filter_position_006;
                    filter_position_array_len[5] = filter_position_006_arraylist.get(0).size();
                }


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


                filter_carryover01 = obj.getBoolean("filter_carryover01");
                filter_carryover02 = obj.getBoolean("filter_carryover02");

                filter_carryover01_str = obj.getString("filter_carryover01_str");
                filter_carryover02_str = obj.getString("filter_carryover02_str");
                // Reads the last row of MyLib.lottoHistory, so the history must hold at least one
                // row here. The first list takes its first six entries and the second list takes
                // all seven. Each list is sorted and becomes a single group.
                int lastIndex = MyLib.lottoHistory.length-1;
                List<List<Integer>> resultArrayList = new ArrayList<List<Integer>>();
                List<Integer> tempArray;
                tempArray = new ArrayList<>();
                tempArray.add(MyLib.lottoHistory[lastIndex][0]);
                tempArray.add(MyLib.lottoHistory[lastIndex][1]);
                tempArray.add(MyLib.lottoHistory[lastIndex][2]);
                tempArray.add(MyLib.lottoHistory[lastIndex][3]);
                tempArray.add(MyLib.lottoHistory[lastIndex][4]);
                tempArray.add(MyLib.lottoHistory[lastIndex][5]);
                Collections.sort(tempArray);
                resultArrayList.add(tempArray);

                List<List<Integer>> resultArrayList02 = new ArrayList<List<Integer>>();
                List<Integer> tempArray02;
                tempArray02 = new ArrayList<>();
                tempArray02.add(MyLib.lottoHistory[lastIndex][0]);
                tempArray02.add(MyLib.lottoHistory[lastIndex][1]);
                tempArray02.add(MyLib.lottoHistory[lastIndex][2]);
                tempArray02.add(MyLib.lottoHistory[lastIndex][3]);
                tempArray02.add(MyLib.lottoHistory[lastIndex][4]);
                tempArray02.add(MyLib.lottoHistory[lastIndex][5]);
                tempArray02.add(MyLib.lottoHistory[lastIndex][6]);
                Collections.sort(tempArray02);
                resultArrayList02.add(tempArray02);

                // A single group goes to filter_main_001 later, so the range is compared with how
                // many of that draw's numbers a combination contains.
                if(filter_carryover01){
                    addListFilter(list_filter_main_all, filter_carryover01_str, resultArrayList);
                }
                if(filter_carryover02){
                    addListFilter(list_filter_main_all, filter_carryover02_str, resultArrayList02);
                }

                filter_45by15_001 = obj.getBoolean("filter_45by15_001");
                filter_45by15_002 = obj.getBoolean("filter_45by15_002");
                filter_45by15_003 = obj.getBoolean("filter_45by15_003");

                filter_45by15_group = obj.getBoolean("filter_45by15_group");

                filter_45by15_001_str = obj.getString("filter_45by15_001_str");
                filter_45by15_002_str = obj.getString("filter_45by15_002_str");
                filter_45by15_003_str = obj.getString("filter_45by15_003_str");
                filter_45by15_group_str = obj.getString("filter_45by15_group_str");

                // A single-group rule keeps a combination only when the count of its numbers
                // inside the group meets the range. Example: range "1-2" on 1..15 rejects
                // 3,7,12,20,33,41, which has three numbers there.
                if(filter_45by15_001)
                    addListFilter(list_filter_main_all, filter_45by15_001_str, "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15");
                if(filter_45by15_002)
                    addListFilter(list_filter_main_all, filter_45by15_002_str, "16,17,18,19,20,21,22,23,24,25,26,27,28,29,30");
                if(filter_45by15_003)
                    addListFilter(list_filter_main_all, filter_45by15_003_str, "31,32,33,34,35,36,37,38,39,40,41,42,43,44,45");
                // A slash-separated rule counts how many groups contain at least one number of the
                // combination. Example: 3,7,12,20,33,41 touches all three groups here, so the
                // range "2" rejects it.
                if(filter_45by15_group)
                    addListFilter(list_filter_main_all, filter_45by15_group_str, "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15/16,17,18,19,20,21,22,23,24,25,26,27,28,29,30/31,32,33,34,35,36,37,38,39,40,41,42,43,44,45");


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

                // The five ranges here are 1-9, then three spans of ten, then 40-45. The first and
                // last groups are therefore smaller than the middle ones.
                if(filter_45by10_001)
                    addListFilter(list_filter_main_all, filter_45by10_001_str, "1,2,3,4,5,6,7,8,9");
                if(filter_45by10_002)
                    addListFilter(list_filter_main_all, filter_45by10_002_str, "10,11,12,13,14,15,16,17,18,19");
                if(filter_45by10_003)
                    addListFilter(list_filter_main_all, filter_45by10_003_str, "20,21,22,23,24,25,26,27,28,29");
                if(filter_45by10_004)
                    addListFilter(list_filter_main_all, filter_45by10_004_str, "30,31,32,33,34,35,36,37,38,39");
                if(filter_45by10_005)
                    addListFilter(list_filter_main_all, filter_45by10_005_str, "40,41,42,43,44,45");
                if(filter_45by10_group)
                    addListFilter(list_filter_main_all, filter_45by10_group_str, "1,2,3,4,5,6,7,8,9/10,11,12,13,14,15,16,17,18,19/20,21,22,23,24,25,26,27,28,29/30,31,32,33,34,35,36,37,38,39/40,41,42,43,44,45");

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

                // Five groups of nine consecutive numbers, which together cover 1 to 45 exactly.
                if(filter_45by9_001)
                    addListFilter(list_filter_main_all, filter_45by9_001_str, "1,2,3,4,5,6,7,8,9");
                if(filter_45by9_002)
                    addListFilter(list_filter_main_all, filter_45by9_002_str, "10,11,12,13,14,15,16,17,18");
                if(filter_45by9_003)
                    addListFilter(list_filter_main_all, filter_45by9_003_str, "19,20,21,22,23,24,25,26,27");
                if(filter_45by9_004)
                    addListFilter(list_filter_main_all, filter_45by9_004_str, "28,29,30,31,32,33,34,35,36");
                if(filter_45by9_005)
                    addListFilter(list_filter_main_all, filter_45by9_005_str, "37,38,39,40,41,42,43,44,45");
                if(filter_45by9_group)
                    addListFilter(list_filter_main_all, filter_45by9_group_str, "1,2,3,4,5,6,7,8,9/10,11,12,13,14,15,16,17,18/19,20,21,22,23,24,25,26,27/28,29,30,31,32,33,34,35,36/37,38,39,40,41,42,43,44,45");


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

                // Nine groups of five consecutive numbers. As with the other families, each
                // enabled member adds its own filter entry.
                if(filter_45by5_001)
                    addListFilter(list_filter_main_all, filter_45by5_001_str, "1,2,3,4,5");
                if(filter_45by5_002)
                    addListFilter(list_filter_main_all, filter_45by5_002_str, "6,7,8,9,10");
                if(filter_45by5_003)
                    addListFilter(list_filter_main_all, filter_45by5_003_str, "11,12,13,14,15");
                if(filter_45by5_004)
                    addListFilter(list_filter_main_all, filter_45by5_004_str, "16,17,18,19,20");
                if(filter_45by5_005)
                    addListFilter(list_filter_main_all, filter_45by5_005_str, "21,22,23,24,25");
                if(filter_45by5_006)
                    addListFilter(list_filter_main_all, filter_45by5_006_str, "26,27,28,29,30");
                if(filter_45by5_007)
                    addListFilter(list_filter_main_all, filter_45by5_007_str, "31,32,33,34,35");
                if(filter_45by5_008)
                    addListFilter(list_filter_main_all, filter_45by5_008_str, "36,37,38,39,40");
                if(filter_45by5_009)
                    addListFilter(list_filter_main_all, filter_45by5_009_str, "41,42,43,44,45");

                if(filter_45by5_group)
                    addListFilter(list_filter_main_all, filter_45by5_group_str, "1,2,3,4,5/6,7,8,9,10/11,12,13,14,15/16,17,18,19,20/21,22,23,24,25/26,27,28,29,30/31,32,33,34,35/36,37,38,39,40/41,42,43,44,45");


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

                // Rows of a seven-wide grid of 1 to 45. The last row holds only 43, 44 and 45.
                if(filter_sevenHorizontal_001)
                    addListFilter(list_filter_main_all, filter_sevenHorizontal_001_str, "1,2,3,4,5,6,7");
                if(filter_sevenHorizontal_002)
                    addListFilter(list_filter_main_all, filter_sevenHorizontal_002_str, "8,9,10,11,12,13,14");
                if(filter_sevenHorizontal_003)
                    addListFilter(list_filter_main_all, filter_sevenHorizontal_003_str, "15,16,17,18,19,20,21");
                if(filter_sevenHorizontal_004)
                    addListFilter(list_filter_main_all, filter_sevenHorizontal_004_str, "22,23,24,25,26,27,28");
                if(filter_sevenHorizontal_005)
                    addListFilter(list_filter_main_all, filter_sevenHorizontal_005_str, "29,30,31,32,33,34,35");
                if(filter_sevenHorizontal_006)
                    addListFilter(list_filter_main_all, filter_sevenHorizontal_006_str, "36,37,38,39,40,41,42");
                if(filter_sevenHorizontal_007)
                    addListFilter(list_filter_main_all, filter_sevenHorizontal_007_str, "43,44,45");

                if(filter_sevenHorizontal_group)
                    addListFilter(list_filter_main_all, filter_sevenHorizontal_group_str, "1,2,3,4,5,6,7/8,9,10,11,12,13,14/15,16,17,18,19,20,21/22,23,24,25,26,27,28/29,30,31,32,33,34,35/36,37,38,39,40,41,42/43,44,45");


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

                // Columns of the same seven-wide grid. Columns 1 to 3 hold seven numbers and
                // columns 4 to 7 hold six.
                if(filter_sevenVertical_001)
                    addListFilter(list_filter_main_all, filter_sevenVertical_001_str, "1,8,15,22,29,36,43");
                if(filter_sevenVertical_002)
                    addListFilter(list_filter_main_all, filter_sevenVertical_002_str, "2,9,16,23,30,37,44");
                if(filter_sevenVertical_003)
                    addListFilter(list_filter_main_all, filter_sevenVertical_003_str, "3,10,17,24,31,38,45");
                if(filter_sevenVertical_004)
                    addListFilter(list_filter_main_all, filter_sevenVertical_004_str, "4,11,18,25,32,39");
                if(filter_sevenVertical_005)
                    addListFilter(list_filter_main_all, filter_sevenVertical_005_str, "5,12,19,26,33,40");
                if(filter_sevenVertical_006)
                    addListFilter(list_filter_main_all, filter_sevenVertical_006_str, "6,13,20,27,34,41");
                if(filter_sevenVertical_007)
                    addListFilter(list_filter_main_all, filter_sevenVertical_007_str, "7,14,21,28,35,42");

                if(filter_sevenVertical_group)
                    addListFilter(list_filter_main_all, filter_sevenVertical_group_str, "1,8,15,22,29,36,43/2,9,16,23,30,37,44/3,10,17,24,31,38,45/4,11,18,25,32,39/5,12,19,26,33,40/6,13,20,27,34,41/7,14,21,28,35,42");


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

                // Groups by last digit. 10, 20, 30 and 40 share the last group, the one with last
                // digit 0.
                if(filter_endnum10_001)
                    addListFilter(list_filter_main_all, filter_endnum10_001_str, "1,11,21,31,41");
                if(filter_endnum10_002)
                    addListFilter(list_filter_main_all, filter_endnum10_002_str, "2,12,22,32,42");
                if(filter_endnum10_003)
                    addListFilter(list_filter_main_all, filter_endnum10_003_str, "3,13,23,33,43");
                if(filter_endnum10_004)
                    addListFilter(list_filter_main_all, filter_endnum10_004_str, "4,14,24,34,44");
                if(filter_endnum10_005)
                    addListFilter(list_filter_main_all, filter_endnum10_005_str, "5,15,25,35,45");
                if(filter_endnum10_006)
                    addListFilter(list_filter_main_all, filter_endnum10_006_str, "6,16,26,36");
                if(filter_endnum10_007)
                    addListFilter(list_filter_main_all, filter_endnum10_007_str, "7,17,27,37");
                if(filter_endnum10_008)
                    addListFilter(list_filter_main_all, filter_endnum10_008_str, "8,18,28,38");
                if(filter_endnum10_009)
                    addListFilter(list_filter_main_all, filter_endnum10_009_str, "9,19,29,39");
                if(filter_endnum10_010)
                    addListFilter(list_filter_main_all, filter_endnum10_010_str, "10,20,30,40");

                if(filter_endnum10_group)
                    addListFilter(list_filter_main_all, filter_endnum10_group_str, "1,11,21,31,41/2,12,22,32,42/3,13,23,33,43/4,14,24,34,44/5,15,25,35,45/6,16,26,36/7,17,27,37/8,18,28,38/9,19,29,39/10,20,30,40");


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

                // Each group holds the numbers that have the same remainder when divided by 9.
                // Example: 1, 10, 19, 28 and 37 all leave remainder 1.
                if(filter_9gung_001)
                    addListFilter(list_filter_main_all, filter_9gung_001_str, "1,10,19,28,37");
                if(filter_9gung_002)
                    addListFilter(list_filter_main_all, filter_9gung_002_str, "2,11,20,29,38");
                if(filter_9gung_003)
                    addListFilter(list_filter_main_all, filter_9gung_003_str, "3,12,21,30,39");
                if(filter_9gung_004)
                    addListFilter(list_filter_main_all, filter_9gung_004_str, "4,13,22,31,40");
                if(filter_9gung_005)
                    addListFilter(list_filter_main_all, filter_9gung_005_str, "5,14,23,32,41");
                if(filter_9gung_006)
                    addListFilter(list_filter_main_all, filter_9gung_006_str, "6,15,24,33,42");
                if(filter_9gung_007)
                    addListFilter(list_filter_main_all, filter_9gung_007_str, "7,16,25,34,43");
                if(filter_9gung_008)
                    addListFilter(list_filter_main_all, filter_9gung_008_str, "8,17,26,35,44");
                if(filter_9gung_009)
                    addListFilter(list_filter_main_all, filter_9gung_009_str, "9,18,27,36,45");

                if(filter_9gung_group)
                    addListFilter(list_filter_main_all, filter_9gung_group_str, "1,10,19,28,37/2,11,20,29,38/3,12,21,30,39/4,13,22,31,40/5,14,23,32,41/6,15,24,33,42/7,16,25,34,43/8,17,26,35,44/9,18,27,36,45");


                filter_prime = obj.getBoolean("filter_prime");
                filter_3times = obj.getBoolean("filter_3times");
                filter_others = obj.getBoolean("filter_others");

                filter_prime_str = obj.getString("filter_prime_str");
                filter_3times_str = obj.getString("filter_3times_str");
                filter_others_str = obj.getString("filter_others_str");


                // These three lists together cover 1 to 45 once each, with 3 counted among the
                // multiples of three rather than the primes. Each rule counts a combination's
                // numbers within its own list.
                if(filter_prime)
                    addListFilter(list_filter_main_all, filter_prime_str, "2,5,7,11,13,17,19,23,29,31,37,41,43");
                if(filter_3times)
                    addListFilter(list_filter_main_all, filter_3times_str, "3,6,9,12,15,18,21,24,27,30,33,36,39,42,45");
                if(filter_others)
                    addListFilter(list_filter_main_all, filter_others_str, "1,4,8,10,14,16,20,22,25,26,28,32,34,35,38,40,44");



                filter_twin = obj.getBoolean("filter_twin");

                filter_twin_str = obj.getString("filter_twin_str");

                if(filter_twin)
                    addListFilter(list_filter_main_all, filter_twin_str, "11,22,33,44");


                filter_user = obj.getBoolean("filter_user");
                filter_user_str = obj.getString("filter_user_str");

                // Free text, one filter per line, where the first token is a range and the rest
                // are number groups. addListFilterByStringLines parses it.
                if(filter_user)
                    addListFilterByStringLines(list_filter_main_all, filter_user_str);

                // The compact arrays and counts are reset before they are rebuilt from
                // list_filter_main_all, which checkFilter cannot read directly.
                filter_main_001 = null;
                filter_main_002 = null;

                filter_main_001_count_x = 0;
                filter_main_002_count_x = 0;
                filter_main_002_count_y = 0;

                // 번호 그룹이 1개인 필터와 여러 개인 필터를 나눠 센다
                for (List<List<Integer>> x : list_filter_main_all) {

                    int listSize = x.size();

                    if(listSize == 2){
                        filter_main_001_count_x++;

                    }else if(listSize > 2){
                        filter_main_002_count_x++;

                        if(listSize > filter_main_002_count_y){
                            filter_main_002_count_y = listSize;
                        }

                    }

                }

                // New int arrays are zero-filled. Valid numbers are 1 to 45, so the first 0 in a
                // group row marks where its numbers end, and checkFilter stops its scans there.
                if(filter_main_001_count_x>0){
                    filter_main_001 = new int[filter_main_001_count_x][2][45];
                }

                if(filter_main_002_count_x>0 && filter_main_002_count_y>0){
                    filter_main_002 = new int[filter_main_002_count_x][filter_main_002_count_y][45];
                }



                // Copies each entry row by row: row 0 gets [mode, start, end] and row 1 onward get
                // the groups. Example: range "!1-2" on group 1..15 becomes filter_main_001[n][0] =
                // {1,1,2,0,...} and [n][1] = {1,...,15,0,...}.
                if(list_filter_main_all.size()>0){
                    int index01 = 0;
                    int index02 = 0;
                    for (List<List<Integer>> x : list_filter_main_all) {
                        int listSize = x.size();
                        if(listSize == 2){
                            for (int i = 0; i < x.size(); i++) {
                                for (int j = 0; j < x.get(i).size(); j++) {
                                    filter_main_001[index01][i][j] = x.get(i).get(j);
                                }
                            }
                            index01++;
                        }else if(listSize > 2){


                            int index03 = 0;
                            for (int i = 0; i < x.size(); i++) {
                                for (int j = 0; j < x.get(i).size(); j++) {
                                    filter_main_002[index02][index03][j] = x.get(i).get(j);
                                }
                                index03++;
                            }
                            index02++;

                        }
                    }
                }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        }else{
            button_filter_onoff_sf4.setBackgroundColor(Color.parseColor("#aa999999"));
            button_filter_onoff_sf4.setFocusBackgroundColor(Color.parseColor("#aabfbfbf"));
            button_filter_onoff_sf4.setText("필터 off");
        }

        // If MyData.StartDateStr fails to parse, Cal keeps the current time, and the formula below
        // gives 2.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar Cal = Calendar.getInstance();
        try {
            Cal.setTime(simpleDateFormat.parse(MyData.StartDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Counts whole weeks since the start date and adds 2. The divisor 1000*60*60*24*7 is
        // 604,800,000, which still fits in int. Example: three weeks and one day after the start
        // gives 3 + 2 = 5.
        targetOrderLotto = (int)((System.currentTimeMillis() - Cal.getTimeInMillis()) / (1000*60*60*24*7) + 2);
        localOrder = targetOrderLotto;

        arrayList = new ArrayList<String>();
        // Newest round first: position 0 of the spinner is targetOrderLotto, and the last position
        // is round 1.
        for(int i=targetOrderLotto; i>0; i--){
            arrayList.add(String.valueOf(i)+"회");
        }

        ArrayAdapter<String> mRoundAdapter = new ArrayAdapter<String>(getActivity().getApplicationContext(),R.layout.my_spinnertem, arrayList);
        spinner4Order.setAdapter(mRoundAdapter);

        spinner4Order.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i,long l) {

                // Strips every non-digit, such as the "회" suffix, before parsing. Example: "1043회"
                // becomes 1043. An unparsable label falls back to targetOrderLotto.
                String orderStr = arrayList.get(i);
                orderStr = orderStr.replaceAll("\\D+","");
                try {
                    localOrder = Integer.parseInt(orderStr);
                } catch (NumberFormatException e) {
                    //このブロックに入った場合、上記の文字列は数値ではない
                    localOrder = targetOrderLotto;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The adapter is given this same list instance, so refreshLotto_print can clear and refill
        // it and then call notifyDataSetChanged.
        initItemList = new ArrayList<SubFragmentJohapResult_ListViewItemDTO>();

        listViewDataAdapter = new SubFragmentJohapResult_ListViewItemCheckboxBaseAdapter(getActivity(), initItemList);

        listViewDataAdapter.notifyDataSetChanged();
        listViewWithCheckbox.setAdapter(listViewDataAdapter);

        listViewWithCheckbox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> l, View view, int position,long id) {

                // Toggles both the visible checkbox and the row's data object, so a save reads the
                // same state the user sees.
                SubFragmentJohapResult_ListViewItemDTO changeItem = (SubFragmentJohapResult_ListViewItemDTO)l.getAdapter().getItem(position);

                CheckBox actualCheckbox = (CheckBox)view.findViewById(R.id.checkBox_001_sfjr);

                if(changeItem.isChecked()){
                    actualCheckbox.setChecked(false);
                    changeItem.setChecked(false);

                }else{
                    actualCheckbox.setChecked(true);
                    changeItem.setChecked(true);

                }
            }
        });


        button4Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves only checked rows of the current page. The task reads initItemList, which
                // holds one page.
                new saveLottoAsyncTask(false).execute();
            }
        });

        button4SaveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // The dialog shows the round picked in the spinner (localOrder) and the
                // MAX_OF_SAVE cap before anything is written.
                builder.setTitle("전체저장").setMessage(localOrder+"회 조합 결과 전체를 저장 하시겠습니까?\n(최대 "+MAX_OF_SAVE+"개 까지 저장 가능)").setCancelable(true).setPositiveButton("확인",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                new saveLottoAsyncTask(true).execute();
                            }
                        }).setNegativeButton("취소",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();


            }
        });

        button4Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubFragmentJohapResult_CtoSubFragment3();
            }
        });



        // The ad is shown when the shared counter is a multiple of MyData.adCountRatio, and the
        // counter is incremented afterwards. Example: with ratio 3, view creations 0, 3, 6 and so
        // on show it. mListener was set in onAttach, which runs before this method.
        if((MyData.adCount % MyData.adCountRatio) == 0){
            mListener.showInterstitialAd();
        }
        MyData.adCount++;

        // Starts the first computation or copy. By now the filters, paging fields and adapter are
        // all set up, and RefreshLottoTask and refreshLotto_print rely on them.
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
        // Attaching to a host that does not implement the callback interface throws immediately,
        // rather than failing later at the ad call.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "SubFragmentJohapResult_C::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG, "SubFragmentJohapResult_C::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "SubFragmentJohapResult_C::onStart");

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "SubFragmentJohapResult_C::onResume");



    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "SubFragmentJohapResult_C::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "SubFragmentJohapResult_C::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "SubFragmentJohapResult_C::onDestroyView");

        Bitmap bitmap;
        // Frees the pixel memory of every row bitmap before the list is cleared. After recycle,
        // these bitmaps must not be drawn again.
        int listSize = initItemList.size();
        for (int i = 0; i < listSize; i++) {
            SubFragmentJohapResult_ListViewItemDTO checkItem = initItemList.get(i);
            bitmap = checkItem.getLottoInfoBitmap();
            if(bitmap!=null) {
                bitmap.recycle();
            }
        }
        System.gc();

        initItemList.clear();

        // Closing here pairs with the open in onCreateView. Resetting just_run_one_time makes the
        // next onCreateView run the full setup again.
        database.close();
        just_run_one_time = 0;


    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        Log.d(MyData.TAG, "SubFragmentJohapResult_C::onDestroy");


    }

    /**
     * Builds the header showing all 45 numbers, and chooses the result slot before starting
     * RefreshLottoTask.
     */
    public void refreshLotto(){

        String colorStr="", colorStr2="";

        // Every number is written as two digits: black for expected, blue for fixed, grey for
        // unused. Example: a fixed 1 becomes <font COLOR='BLUE'>01</font>. Entries are expected to
        // be 0, 1 or 2, so all 45 numbers appear and there is a trailing comma to drop.
        for(int i=0; i<45; i++) {
            if(myLottoNumState[i]==1) {
                colorStr = String.format("<font COLOR='black'>%02d</font>", i + 1);
                colorStr2 = colorStr2 + colorStr + ",";
            }else if(myLottoNumState[i]==2) {
                colorStr = String.format("<font COLOR='BLUE'>%02d</font>", i + 1);
                colorStr2 = colorStr2 + colorStr + ",";

            }else if(myLottoNumState[i]==0) {
                colorStr = String.format("<font COLOR='#B0B0B0'>%02d</font>", i + 1);
                colorStr2 = colorStr2 + colorStr + ",";

            }
        }

        // The last comma is removed first; then every separator comma is replaced with a grey one,
        // so only the commas between numbers are coloured.
        colorStr2 = colorStr2.substring(0,colorStr2.length()-1);
        colorStr2 = colorStr2.replace(",", "<font COLOR='#B0B0B0'>,</font>");
        textView4TitleSub2.setText(Html.fromHtml(colorStr2));



        if(myOrder.equals("makeSome")) {

            if(myTargetStr.matches("^(\\d+)-(\\d+)(_fix(\\d))?")) {
                // The pattern is anchored at the start, so find succeeds at most once and the loop
                // body runs once or not at all.
                Pattern pattern = Pattern.compile("^(\\d+)-(\\d+)(_fix(\\d))?");
                Matcher matcher = pattern.matcher(myTargetStr);
                while(matcher.find()){
                    int result1 = Integer.parseInt(matcher.group(1));  // 설정 결과물 중 어떤 번호라도 포함 갯수
                    int result2 = Integer.parseInt(matcher.group(2));  // 최종선정 갯수
                    int result3 = 0;
                    // Turns the two target numbers into the prize tier shown. Example: "5-4" has
                    // result1 in 3..6 and result2 4, giving 4. "7-6" gives 2. Any pair not listed
                    // leaves 0.
                    if(3<=result1 && result1<=6){
                        if(result2==3){
                            result3 = 5;
                        }else if(result2==4){
                            result3 = 4;
                        }else if(result2==5){
                            result3 = 3;
                        }
                    }else if(result1==7){
                        if(result2==4){
                            result3 = 5;
                        }else if(result2==5){
                            result3 = 4;
                        }else if(result2==6){
                            result3 = 2;
                        }
                    }
                    String tempStr = "당첨번호 "+result1+"개 포함 : "+result3+"등 보장조합 " + gu_size + "개 / ";
                    tempStr = tempStr + "고정 "+fixCount+"수, "+"예상 "+expectCount+"수, "+"완전조합 "+ba_size+"개";

                    textView4Title.setText(tempStr);
                }
            }
        }else{
            String tempStr = "고정 "+fixCount+"수, "+"예상 "+expectCount+"수, "+"완전조합 "+ba_size+"개";
            textView4Title.setText(tempStr);

        }


        // nFlag must be set before RefreshLottoTask runs, because onPreExecute checks the slot it
        // selects.
        if(myOrder.equals("makeSome")){
            nFlag = 1;
        }else{
            nFlag = 0;
        }

        new RefreshLottoTask().execute();


    }

    /**
     * Rebuilds the rows of the current page from nresultInt, so a shuffle or a page change shows
     * up without computing again.
     */
    public void refreshLotto_print(){

        int listSize = initItemList.size();
        for (int i = 0; i < listSize; i++) {
            SubFragmentJohapResult_ListViewItemDTO checkItem = initItemList.get(i);

            // Bitmaps of the outgoing rows are recycled, so a page change or detail change does
            // not leave their memory held.
            Bitmap bitmap = checkItem.getLottoInfoBitmap();
            if(bitmap!=null) {
                bitmap.recycle();
            }
        }
        System.gc();

        initItemList.clear();

        button_selectAll_sfjr_flag = false;

        Log.d(MyData.TAG, "nresultInt_original[nFlag][0]==" + nresultInt_original[nFlag][0]);
        // The list is already cleared, so a -1 marker leaves the page empty and skips the paging
        // bar.
        if(nresultInt_original[nFlag][0]==-1) return;

        if(pageNumAll>1){
            linearLayout_page_sf4.setVisibility(View.VISIBLE);
            textView_page_sf4.setText(pageNumCurrent+" / "+pageNumAll);
        }else{
            linearLayout_page_sf4.setVisibility(View.GONE);
        }


        SubFragmentJohapResult_ListViewItemDTO initItem = null;

        // lottoInfo holds the number of history rows, then the seven entries of the last row. With
        // an empty history it stays all zeros. It is passed to make_LottoInfoText.
        int[] lottoInfo = new int[8];

        int ll = MyLib.lottoHistory.length;
        if(ll>0){
            lottoInfo[0] = ll;
            lottoInfo[1] = MyLib.lottoHistory[ll-1][0];
            lottoInfo[2] = MyLib.lottoHistory[ll-1][1];
            lottoInfo[3] = MyLib.lottoHistory[ll-1][2];
            lottoInfo[4] = MyLib.lottoHistory[ll-1][3];
            lottoInfo[5] = MyLib.lottoHistory[ll-1][4];
            lottoInfo[6] = MyLib.lottoHistory[ll-1][5];
            lottoInfo[7] = MyLib.lottoHistory[ll-1][6];
        }



        String myTemplate, pickedLottoStr;
        int[] pickedLotto;
        boolean notFixed;
        // The window starts at MAX_OF_LIST * (page - 1) and stops after MAX_OF_LIST rows or at
        // filterCount. Example: 100 rows per page, page 3 and 250 results show indexes 200 to 249.
        for(int i=MAX_OF_LIST*(pageNumCurrent-1); i<filterCount; i++){
            if(i>=MAX_OF_LIST*(pageNumCurrent-1) + MAX_OF_LIST ) break;
            // Reads nresultInt, not the original array, so the displayed order follows any
            // shuffle.
            pickedLotto = MyLib.getLottoNumberByOrderNumber(nresultInt[nFlag][i]);

            myTemplate = "";
            // 고정수는 파란색으로 표시
            for(int j=0; j<6; j++){
                notFixed = true;
                for(int k=0; k<fixCount; k++){
                    if(pickedLotto[j]==fixNums[k]){
                        myTemplate = myTemplate + "<font COLOR='BLUE'>%02d</font>,";
                        notFixed = false;
                    }
                }

                if(notFixed){
                    myTemplate = myTemplate + "%02d,";
                }
            }
            // Drops the comma left after the sixth slot.
            myTemplate = myTemplate.substring(0,myTemplate.length()-1);

            initItem = new SubFragmentJohapResult_ListViewItemDTO();
            initItem.setChecked(false);

            // Shows the 1-based position in the whole result list, so numbering continues across
            // pages.
            initItem.setListOrderNumText(String.valueOf(i+1)+".");

            pickedLottoStr = String.format(myTemplate, pickedLotto[0], pickedLotto[1], pickedLotto[2], pickedLotto[3], pickedLotto[4], pickedLotto[5]);


            initItem.setLottoNumText(pickedLottoStr);
            // The order number is stored so a save can turn a checked row back into its six
            // numbers.
            initItem.setOrderNumLotto(nresultInt[nFlag][i]);

            // Level 0 adds neither bitmap nor info text. Level 2 also fills the second info text
            // from make_CrossCheckWin.
            if(prefShowDetailOnOff3step == 1){

                initItem.setShowLottoInfo(true);
                Bitmap bitmap1 = MyLib.make_LottoInfoBitmap(pickedLotto);
                String tempStr = MyLib.make_LottoInfoText(pickedLotto, lottoInfo);
                initItem.setLottoInfoBitmap(bitmap1);
                initItem.setLottoInfoText(tempStr);
                initItem.setShowLottoInfo02(false);

            }else if(prefShowDetailOnOff3step == 2){

                initItem.setShowLottoInfo(true);
                Bitmap bitmap1 = MyLib.make_LottoInfoBitmap(pickedLotto);
                String tempStr = MyLib.make_LottoInfoText(pickedLotto, lottoInfo);
                String tempStr02 = MyLib.make_CrossCheckWin(pickedLotto, 0);
                initItem.setLottoInfoBitmap(bitmap1);
                initItem.setLottoInfoText(tempStr);
                initItem.setShowLottoInfo02(true);
                initItem.setLottoInfoText02(tempStr02);

            }

            initItemList.add(initItem);
        }

        listViewDataAdapter.notifyDataSetChanged();


}

    /**
     * Fills the result slot chosen by nFlag on a background thread. It enumerates combinations in
     * the same order as ba_size counts them, and applies the "makeSome" index list and
     * checkFilter. A slot that already holds results is only copied into the working array.
     */
    private class RefreshLottoTask extends AsyncTask<Void, Integer, Void> {

        long startTime, time_update;
        /**
         * Decided in onPreExecute. When false, doInBackground does nothing, and no progress dialog
         * is created or dismissed.
         */
        boolean needToRun_doInBackground = true;
        /**
         * Progress maximum: gu_size in "makeSome" mode, because only listed indexes advance
         * progress, and ba_size otherwise.
         */
        int myLottoTotalInt_01;


        @Override
        protected void onPreExecute() {

            // Only a slot never computed shows the progress dialog. Its Cancel button calls
            // cancel(true), and the enumeration loop then stops at its isCancelled check.
            if(nresultInt_original[nFlag]==null) {
                needToRun_doInBackground = true;

                mProgress = new ProgressDialog(SubFragmentJohapResult_C.this.getActivity());
                mProgress.setCancelable(false);
                mProgress.setButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        RefreshLottoTask.this.cancel(true);
                    }
                });

                mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgress.setProgress(0);
                mProgress.setMessage("잠시만 기다려 주세요.");
                mProgress.show();

            }else{
                needToRun_doInBackground = false;

                // Copies the stored results back, dropping any earlier shuffle, so switching modes
                // shows the computed order.
                System.arraycopy(nresultInt_original[nFlag], 0, nresultInt[nFlag], 0, nresultInt_original[nFlag].length);

                // nresultInt_original[nFlag][0]==-1인 경우는 null이 아니다
            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            if(needToRun_doInBackground){
                startTime = System.currentTimeMillis();
                time_update = startTime;
                // Reset before counting, because the shuffle and save code read filterCount as the
                // number of valid slots.
                filterCount = 0;

                int lenA = 6;
                // lenB is the number of positions filled from the expected numbers. kup holds
                // indexes into expectNums and starts at 0, 1, ..., lenB - 1, the first combination
                // in lexicographic order.
                int lenB = 6 - fixCount;
                int[] kup = new int[lenB]; //해당 조합번호

                for (int i = 0; i < kup.length; i++) {
                    kup[i] = i; //초기 조합번호 지정
                }

                int j = 0;

                if(myOrder.equals("makeSome")){
                    myLottoTotalInt_01 = gu_size;
                }else{
                    myLottoTotalInt_01 = ba_size;
                }

                mProgress.setMax(myLottoTotalInt_01);

                int orderNumber = 0;

                // Always allocates the three history arrays. When no history rule is enabled it
                // fills nothing, but checkFilter still finds the arrays present.
                prepare_filter_history_array02();

                // Result arrays are capped at MAX_OF_COMPUTE and have at least one slot, for the -1
                // mark. Only the first filterCount slots get values; the rest stay 0.
                if(myOrder.equals("makeSome")){
                    // gu_size
                    if(gu_size>MAX_OF_COMPUTE){
                        nresultInt_original[nFlag] = new int[MAX_OF_COMPUTE];
                        nresultInt[nFlag] = new int[MAX_OF_COMPUTE];
                    }else {
                        nresultInt_original[nFlag] = new int[Math.max(gu_size, 1)];
                        nresultInt[nFlag] = new int[Math.max(gu_size, 1)];
                    }
                }else{
                    // ba_size
                    if(ba_size>MAX_OF_COMPUTE){
                        nresultInt_original[nFlag] = new int[MAX_OF_COMPUTE];
                        nresultInt[nFlag] = new int[MAX_OF_COMPUTE];
                    }else {
                        nresultInt_original[nFlag] = new int[Math.max(ba_size, 1)];
                        nresultInt[nFlag] = new int[Math.max(ba_size, 1)];
                    }
                }


                int cnt = 0, k = 0, complete = 0, progressCount = 0;
                int[] guNumbers = new int[lenB];
                int[] tempArray02 = new int[lenA];
                // loop is the enumeration index, and it is the value compared with numList. The
                // loop ends after ba_size combinations or when the task is cancelled.
                for (int loop = 0; loop < ba_size && !isCancelled(); loop++) {
                    for(j=0; j<lenB;j++){
                        guNumbers[j] = expectNums[kup[j]];
                    }
                    k=0;
                    for(j=0; j<fixCount;j++){
                        tempArray02[k] = fixNums[j];
                        k++;
                    }
                    for(j=0; j<lenB;j++){
                        tempArray02[k] = guNumbers[j];
                        k++;
                    }

                    // Sorted so that checkFilter's position, run and merge scans can rely on
                    // ascending order. getOrderNumber receives the same sorted array.
                    Arrays.sort(tempArray02);

                    orderNumber = MyLib.getOrderNumber(tempArray02);

                    if(myOrder.equals("makeSome")){

                        // 보장조합에 들어가는 조합 순번만 사용
                        if(numList.indexOf(loop)>=0){
                            cnt++;
                            progressCount = cnt;
                            if(prefFilterOnOff==false || checkFilter(tempArray02, orderNumber)){
                                nresultInt_original[nFlag][filterCount] = orderNumber;
                                nresultInt[nFlag][filterCount] = orderNumber;
                                filterCount++;
                            }

                            // Stops once MAX_OF_COMPUTE listed combinations are processed, so
                            // filterCount cannot pass the array length.
                            if(cnt==MAX_OF_COMPUTE){
                                break;
                            }

                        }
                    }else{
                        progressCount = loop + 1;
                        if(prefFilterOnOff==false || checkFilter(tempArray02, orderNumber)){
                            nresultInt_original[nFlag][filterCount] = orderNumber;
                            nresultInt[nFlag][filterCount] = orderNumber;
                            filterCount++;
                        }

                        // Index MAX_OF_COMPUTE - 1 is the last slot of a capped array, so the loop
                        // breaks after filling it.
                        if(loop==MAX_OF_COMPUTE-1){
                            break;
                        }

                    }

                    long tempLong = System.currentTimeMillis();
                    // Publishes progress at most every 50 ms, so the UI thread is not flooded with
                    // updates.
                    if (tempLong - time_update > 50) {
                        time_update = tempLong;
                        publishProgress(progressCount);
                    }

                    // Advances kup to the next combination. Position c may reach at most
                    // expectCount - 1 - (positions to its right). Example: expectCount 5, lenB 3,
                    // kup [0,3,4]: positions 2 and 1 are at their maximum, so position 0 rises to
                    // 1 and the rest follow, giving [1,2,3]. The guard skips the last loop, where
                    // no position could advance.
                    if (loop < ba_size - 1) {
                        //조합을 생성하는 부분
                        complete = lenB - 1;
                        int clt = 0;
                        while (complete >= 0) {
                            if (kup[complete] >= expectCount - 1 - clt) {
                                clt++;
                                complete--;
                            } else { break; }
                        }

                        kup[complete]++;
                        j = 0;
                        for (int i = complete + 1; i < lenB; i++) {
                            j++;
                            kup[i] = kup[complete] + j;
                        }

                    }

                }
                Log.d(MyData.TAG, "filterCount="+filterCount);

                if(filterCount==0){
                    // The slot always has at least one element, so the marker fits even when
                    // ba_size or gu_size is 0. The paging, shuffle and print code look for this
                    // marker.
                    nresultInt_original[nFlag][0] = -1;
                }

                // Example: 250 results at 100 per page gives ceil(2.5) = 3 pages. No results gives
                // 0, and then pageNumCurrent is set to 0.
                pageNumAll = (int) Math.ceil(filterCount/(double)MAX_OF_LIST);

                if(pageNumAll>0){
                    pageNumCurrent = 1;
                }else{
                    pageNumCurrent = 0;
                }
                Log.d(MyData.TAG, "time="+(System.currentTimeMillis() - startTime));
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            mProgress.setProgress(values[0]);

            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            // Only a run that created the dialog can be cancelled. The slot is marked empty,
            // because it now holds a partial count. After a cancel, onPostExecute does not run, so
            // the list is not rebuilt.
            if(needToRun_doInBackground) {
                nresultInt_original[nFlag][0] = -1;
                Log.d(MyData.TAG, "nresultInt_original[nFlag][0]==" + nresultInt_original[nFlag][0]);

                if (mProgress != null) mProgress.dismiss();
            }
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void result) {
            if(needToRun_doInBackground) {
                if (mProgress != null) mProgress.dismiss();
            }

            // Runs both when computing and when only copying, so every refreshLotto ends with the
            // current page rebuilt.
            refreshLotto_print();

            if(prefFilterOnOff){
                // Shows how many combinations passed the filter. The label is changed only when
                // filtering is on.
                String tempStr = "필터조합("+filterCount+"개)";
                textView_filter_sf4.setText(tempStr);
            }

            super.onPostExecute(result);
        }

        /**
         * Maps myMax to an adjusted value. Up to 1000 it is returned unchanged. Above that it
         * returns 1000 plus a quadratic in (myMax - 1000) that rises to 2000, with zero slope, at
         * 8144060. Past that point it returns 2000 flat. Example: myMax 5,073,030 gives 1000 +
         * 1000 - 250 = 1750.
         */
        private int myCalc02(int myMax){

            // y=ax
            double myMax_target = 1000;
            double myMax_standard = 8144060;
            double aaa = (myMax_target*2)/myMax_standard;

            // y=ax2 + bx
            double bbb = (myMax_target-(aaa*myMax_standard))*2/(Math.pow(myMax_standard, 2));

            int orgInt = myMax-(int)myMax_target;
            int ccc = 0;
            if(orgInt>myMax_standard){
                ccc = (int)myMax_target*2;
            }else if(orgInt<=0){  // myMax_target 보다 적은 경우는, 그냥 myMax 반환
                ccc = myMax;
            }else{
                ccc = (int)myMax_target + (int) (aaa*orgInt+0.5*bbb*Math.pow(orgInt,2));
            }

            Log.d("MyLog", "myMax=" + myMax + " / ccc=" + ccc);
            return ccc;
        }
    }


    ListView listViewWithCheckbox;
    SubFragmentJohapResult_ListViewItemCheckboxBaseAdapter listViewDataAdapter;

    /**
     * fixCount and expectCount count the used entries of fixNums and expectNums. Both arrays are
     * filled in ascending order in onCreateView.
     */
    int fixCount;
    int[] fixNums;
    int[] expectNums;
    int expectCount;
    /**
     * ba_size is the number of combinations and the bound of the enumeration loop. gu_size is the
     * length of the JSON index list used in "makeSome" mode.
     */
    int ba_size;
    int gu_size;
    /**
     * Sorted enumeration indexes read from JSON. A combination is used in "makeSome" mode only
     * when its loop index appears here.
     */
    List<Integer> numList;

    TextView textView4Title;
    TextView textView4TitleSub2;

    FancyButton button_detail_sfjr;
    FancyButton button_filter_onoff_sf4;

    TextView textView_filter_sf4;
    TextView textView_page_sf4;
    Button button4Shuffle, button4Normal, button_previous10_sf4, button_previous_sf4, button_next10_sf4, button_next_sf4;
    Button button_scrollToTop_sf4, button_scrollToBottom_sf4;
    LinearLayout linearLayout_page_sf4;
    Spinner spinner4Order;
    Button button4Save, button4SaveAll;
    Button button4Back;

    Button button_selectAll_sfjr;


    /**
     * Rows of the current page only, and the same instance the adapter displays. Its bitmaps are
     * recycled before it is cleared.
     */
    List<SubFragmentJohapResult_ListViewItemDTO> initItemList;

    /**
     * Created in onPreExecute only for a slot not yet computed, and dismissed when that run
     * finishes or is cancelled.
     */
    ProgressDialog mProgress;


    int nFlag;  // makeSome 이면 1, 아니면 0
    /**
     * Per slot: null before computing; a -1 first element means no results; otherwise the first
     * filterCount entries are order numbers. The original array keeps computation order, and
     * nresultInt is the working copy that Shuffle reorders.
     */
    int [][] nresultInt_original, nresultInt;

    int[] myLottoNumState = null;
    String myTargetStr = "";
    String myOrder = "";

    /**
     * localOrder follows the spinner and is written into every saved row. targetOrderLotto is the
     * newest round and the fallback for unparsable labels.
     */
    int localOrder = 0, targetOrderLotto = 0;

    ArrayList<String> arrayList;

    /**
     * Turns order numbers into groups of five games and inserts one database row per group inside
     * a single transaction. The background work runs off the UI thread; onPostExecute then reports
     * how many games were counted.
     */
    private class saveLottoAsyncTask extends AsyncTask<Void, Void, Void> {
        boolean saveAll;
        /**
         * Sum of game slots counted from each saved string. The toast reports it, and it is reset
         * to 0 when the transaction fails.
         */
        int realCount;

        public saveLottoAsyncTask(boolean saveAll) {
            super();
            this.saveAll = saveAll;
            realCount = 0;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(saveAll==true){
                progressDialogCircle = new ProgressDialog(getActivity());
                progressDialogCircle.setCancelable(false);
                progressDialogCircle.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialogCircle.setMessage("잠시만 기다려 주세요.");
                progressDialogCircle.show();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            List<Integer> orderNumList = new ArrayList<>();

            // Collects checked rows of the current page in display order. An empty page returns at
            // once, and onPostExecute then reports 0.
            if(saveAll==false) {
                if(initItemList.size()<1) return null;
                for(int i=0; i < initItemList.size(); i++){
                    if(i>= MAX_OF_SAVE){

                        break;
                    }
                    SubFragmentJohapResult_ListViewItemDTO checkItem = initItemList.get(i);
                    if(checkItem.isChecked()){
                        orderNumList.add(checkItem.getOrderNumLotto());
                    }
                }
            }else{
                // Takes results in nresultInt order. After a shuffle, the first MAX_OF_SAVE of the
                // shuffled order are saved when there are more results than that.
                for(int i=0; i<filterCount; i++){
                    if(i>= MAX_OF_SAVE){
                        break;
                    }
                    orderNumList.add(nresultInt[nFlag][i]);
                }
            }
            if(orderNumList.size()<1) return null;


            ArrayList<String> arrayList1 = new ArrayList<>();
            ArrayList<String> arrayList2 = new ArrayList<>();
            String lottoFormat = MyData.MyRegx;
            int count02 = 0;
            // 5게임씩 묶어서 하나의 url 로 만든다
            for (int i = 0; i < orderNumList.size(); i++) {
                // Each game becomes "m" plus six two-digit numbers. Example: 3,7,12,20,33,41
                // becomes m030712203341. A group is flushed at the last item, at the cap, or when
                // it holds five games.
                if(i>= MAX_OF_SAVE) break;
                int[] pickedLotto11 = MyLib.getLottoNumberByOrderNumber(orderNumList.get(i));
                arrayList2.add(String.format("m%02d%02d%02d%02d%02d%02d", pickedLotto11[0], pickedLotto11[1], pickedLotto11[2], pickedLotto11[3], pickedLotto11[4], pickedLotto11[5]));
                count02++;


                if(i==orderNumList.size()-1 || i==MAX_OF_SAVE-1 || count02==5){
                    if(arrayList2.size()>0){
                        // Short groups are padded with "n" slots so every string carries exactly
                        // five. Example: 12 games make groups of 5, 5 and 2, and the last group
                        // gets three padding slots. The round is written as four digits.
                        for(int o=0; o<5-count02; o++){
                            arrayList2.add("n000000000000");
                        }
                        arrayList1.add("http://m.dhlottery.co.kr/?v="+String.format("%04d", localOrder)+arrayList2.get(0)+arrayList2.get(1)+arrayList2.get(2)+arrayList2.get(3)+arrayList2.get(4)+"9999999999");
                    }
                    arrayList2.clear();
                    count02 = 0;
                }
            }

            // All inserts commit together. On an exception, endTransaction runs without success
            // being set, so the transaction's inserts are rolled back, and realCount drops to 0.
            database.db.beginTransaction();
            try {
                for (int i = 0; i < arrayList1.size(); i++) {
                    Pattern pattern = Pattern.compile(lottoFormat);
                    Matcher matcher = pattern.matcher(arrayList1.get(i));

                    // MyData.MyRegx must give the whole string as group 0, the round as group 2
                    // and the five game slots as groups 3 to 7. Slots starting with s, m or q
                    // count as games; n slots do not. Example: three real games and two padding
                    // slots give 3.
                    while (matcher.find()) {
                        String numUrl = matcher.group(0);
                        String numOrder = matcher.group(2);
                        int numGameCount = 0;
                        for (int j = 3; j <= 7; j++) {
                            switch (matcher.group(j).substring(0, 1)) {
                                case "n":
                                    break;
                                case "s":
                                    numGameCount++;
                                    break;
                                case "m":
                                    numGameCount++;
                                    break;
                                case "q":
                                    numGameCount++;
                                    break;
                                default:
                                    break;
                            }
                        }

                        if(numGameCount>0){
                            // With INSERT OR IGNORE, a row that would break one of the table's
                            // constraints is skipped without raising an error.
                            String querySql = "insert or ignore into "+MyDatabase.TABLE_MYLOTTO+" (no, gamecount, url) values ";
                            querySql += "("+numOrder +"," + numGameCount +",'" + numUrl + "');";

                            database.execSQL(querySql);
                        }
                        realCount = realCount + numGameCount;
                    }
                }

                database.db.setTransactionSuccessful();
            } catch (Exception e) {
                realCount = 0;
                Log.d(MyData.TAG, "Exception in insert", e);
            } finally {
                database.db.endTransaction();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            String msg = realCount + "개의 로또번호가 저장 되었습니다.";


            // The note appears only for a save-all whose result count exceeded MAX_OF_SAVE,
            // because those extra games were left out.
            if(saveAll==true && filterCount>MAX_OF_SAVE){
                msg += "\n(최대 " + MAX_OF_SAVE + "개 까지만 저장 됩니다)";
            }
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

            if(saveAll==true){
                progressDialogCircle.dismiss();
            }

        }



    }

    /**
     * Read from preferences in onCreateView. When false, doInBackground never calls checkFilter
     * and every combination is kept.
     */
    boolean prefFilterOnOff = false;

    /**
     * Returns false at the first enabled rule that rejects the combination, and true when every
     * rule passes. tempArray02 must hold six numbers in ascending order. orderNumber must be at
     * least 1, because the history arrays are read at orderNumber - 1.
     */
    public boolean checkFilter(int[] tempArray02, int orderNumber){
        if(filter_endnumPattern_111111 || filter_endnumPattern_21111 || filter_endnumPattern_2211 || filter_endnumPattern_3111 || filter_endnumPattern_222 || filter_endnumPattern_321 || filter_endnumPattern_411 || filter_endnumPattern_33 || filter_endnumPattern_42 || filter_endnumPattern_51){
            // Counts numbers per last digit and sorts the counts ascending, so finalarr[9] is the
            // largest bucket. Example: 1,11,21,5,15,30 gives buckets 3, 2, 1, so the top counts
            // are 3 and 2, which match the 321 rule.
            int[] finalarr = new int[10];
            for(int j=0; j<6; j++){
                finalarr[tempArray02[j]%10]++;
            }

            Arrays.sort(finalarr);
            if(filter_endnumPattern_111111 && finalarr[9]==1){
                return false;
            }else if(filter_endnumPattern_21111 && finalarr[9]==2 && finalarr[8]==1){
                return false;
            }else if(filter_endnumPattern_2211 && finalarr[9]==2 && finalarr[8]==2 && finalarr[7]==1){
                return false;
            }else if(filter_endnumPattern_3111 && finalarr[9]==3 && finalarr[8]==1){
                return false;
            }else if(filter_endnumPattern_222 && finalarr[9]==2 && finalarr[8]==2 && finalarr[7]==2){
                return false;
            }else if(filter_endnumPattern_321 && finalarr[9]==3 && finalarr[8]==2){
                return false;
            }else if(filter_endnumPattern_411 && finalarr[9]==4 && finalarr[8]==1){
                return false;
            }else if(filter_endnumPattern_33 && finalarr[9]==3 && finalarr[8]==3){
                return false;
            }else if(filter_endnumPattern_42 && finalarr[9]==4 && finalarr[8]==2){
                return false;
            }else if(filter_endnumPattern_51 && finalarr[9]==5){
                return false;
            }
        }

        if(filter_continuousNum_0 || filter_continuousNum_2 || filter_continuousNum_3 || filter_continuousNum_4 || filter_continuousNum_5 || filter_continuousNum_6 || filter_continuousNum_22 || filter_continuousNum_222 || filter_continuousNum_32 || filter_continuousNum_33 || filter_continuousNum_42){
            // finalnum00 counts steps of 1 in the current run. A gap stores it and starts again. A
            // run of k numbers is stored as k - 1. Six numbers allow at most three runs of two or
            // more, so three slots are enough.
            int finalnum00 = 0, finalnum02 = 0;
            int[] finalarr = new int[3];
            // check if there are continuous numbers
            for(int j=0; j<5; j++){
                if((tempArray02[j+1] - tempArray02[j])==1){
                    finalnum00++;
                }else{
                    if(finalnum00>0){
                        finalarr[finalnum02] = finalnum00;
                        finalnum02++;
                        finalnum00 = 0;
                    }
                }
            }
            if(finalnum00>0){
                finalarr[finalnum02] = finalnum00;
            }

            // The numeric suffix in each rule name is the run length in numbers. Example:
            // 4,5,6,10,11,30 stores runs 2 and 1, which sort to [0,1,2] and match the 32 rule.
            Arrays.sort(finalarr);

            if(filter_continuousNum_0 && finalarr[2]==0){
                return false;
            }else if(filter_continuousNum_2 && finalarr[2]==1 && finalarr[1]==0){
                return false;
            }else if(filter_continuousNum_3 && finalarr[2]==2 && finalarr[1]==0){
                return false;
            }else if(filter_continuousNum_4 && finalarr[2]==3 && finalarr[1]==0){
                return false;
            }else if(filter_continuousNum_5 && finalarr[2]==4 && finalarr[1]==0){
                return false;
            }else if(filter_continuousNum_6 && finalarr[2]==5 && finalarr[1]==0){
                return false;
            }else if(filter_continuousNum_22 && finalarr[2]==1 && finalarr[1]==1 && finalarr[0]==0){
                return false;
            }else if(filter_continuousNum_222 && finalarr[2]==1 && finalarr[1]==1 && finalarr[0]==1){
                return false;
            }else if(filter_continuousNum_32 && finalarr[2]==2 && finalarr[1]==1){
                return false;
            }else if(filter_continuousNum_33 && finalarr[2]==2 && finalarr[1]==2){
                return false;
            }else if(filter_continuousNum_42 && finalarr[2]==3 && finalarr[1]==1){
                return false;
            }

        }

        // For each active position i, the i-th smallest number must be in that position's allowed
        // list, or the combination is rejected.
        if(filter_position_bool != null){
            for(int i=0; i<6; i++){
                if(filter_position_bool[i]==true){
                    int g = 0;
                    for(int j=0; j<filter_position_array_len[i]; j++){
                        if(tempArray02[i]==filter_position_array[i][j]){
                            g = 1; break;
                        }
                    }
                    if(g==0){ return false; }
                }
            }
        }

        if(filter_lowhigh_60_sff || filter_lowhigh_51_sff || filter_lowhigh_42_sff || filter_lowhigh_33_sff || filter_lowhigh_24_sff || filter_lowhigh_15_sff || filter_lowhigh_06_sff){
            int finalnum00 = 0;  // 23 미만 번호 개수
            for(int j=0; j<6; j++){
                if(tempArray02[j]<23){
                    finalnum00++;
                }
            }
            // Each enabled split rejects combinations with exactly that many numbers below 23.
            // Example: with the 42 rule on, 3,7,12,20,33,41 has four low numbers and is rejected.
            if(filter_lowhigh_60_sff && finalnum00==6){
                return false;
            }else if(filter_lowhigh_51_sff && finalnum00==5){
                return false;
            }else if(filter_lowhigh_42_sff && finalnum00==4){
                return false;
            }else if(filter_lowhigh_33_sff && finalnum00==3){
                return false;
            }else if(filter_lowhigh_24_sff && finalnum00==2){
                return false;
            }else if(filter_lowhigh_15_sff && finalnum00==1){
                return false;
            }else if(filter_lowhigh_06_sff && finalnum00==0){
                return false;
            }
        }

        if(filter_oddeven_60_sff || filter_oddeven_51_sff || filter_oddeven_42_sff || filter_oddeven_33_sff || filter_oddeven_24_sff || filter_oddeven_15_sff || filter_oddeven_06_sff){
            int finalnum00 = 0;  // 홀수 개수
            for(int j=0; j<6; j++){
                if(tempArray02[j]%2 == 1){
                    finalnum00++;
                }
            }
            // The odd/even rules work the same way, using the odd count just computed. Example:
            // 3,7,12,20,33,41 has four odd numbers, so only the 42 rule rejects it.
            if(filter_oddeven_60_sff && finalnum00==6){
                return false;
            }else if(filter_oddeven_51_sff && finalnum00==5){
                return false;
            }else if(filter_oddeven_42_sff && finalnum00==4){
                return false;
            }else if(filter_oddeven_33_sff && finalnum00==3){
                return false;
            }else if(filter_oddeven_24_sff && finalnum00==2){
                return false;
            }else if(filter_oddeven_15_sff && finalnum00==1){
                return false;
            }else if(filter_oddeven_06_sff && finalnum00==0){
                return false;
            }
        }

        int p, q;
        int matchCount;
        // 번호 그룹 1개: 그룹에 포함된 번호 개수를 범위와 비교
        for(int i=0; i<filter_main_001_count_x; i++) {
            matchCount = 0;
            p = 0; q = 0;
            // Merge walk over two ascending lists. It ends at the group's 0 terminator or when
            // either list runs out, counting the shared numbers. Example: group 1..15 and
            // 3,7,12,20,33,41 give matchCount 3.
            while (true) {
                if (filter_main_001[i][1][p] == 0) { break; }
                if (p == 45) { break; }
                if (q == 6) { break; }

                if (filter_main_001[i][1][p] == tempArray02[q]) {
                    matchCount++;
                    p++;
                    q++;
                } else if (filter_main_001[i][1][p] > tempArray02[q]) {
                    q++;
                } else if (filter_main_001[i][1][p] < tempArray02[q]) {
                    p++;
                }
            }
            // Mode 0 rejects a count outside [start, end], and mode 1 rejects a count inside it.
            // Example: "!1-3" with matchCount 3 rejects.
            if (filter_main_001[i][0][0] == 0 && (filter_main_001[i][0][1] > matchCount || matchCount > filter_main_001[i][0][2])) {
                return false;
            } else if (filter_main_001[i][0][0] == 1 && (filter_main_001[i][0][1] <= matchCount && matchCount <= filter_main_001[i][0][2])) {
                return false;
            }

        }

        // 번호 그룹 여러 개: 번호가 하나라도 포함된 그룹 수를 범위와 비교
        for(int i=0; i<filter_main_002_count_x; i++) {
            int hitGroups = 0;

            // m starts at 1 because row 0 holds the range. Rows past this filter's own group count
            // are all zeros and stop at once, so looping to the shared width adds nothing.
            for (int m = 1; m < filter_main_002_count_y; m++) {
                p = 0;
                q = 0;
                while (true) {
                    if (filter_main_002[i][m][p] == 0) { break; }
                    if (p == 45) { break; }
                    if (q == 6) { break; }

                    if (filter_main_002[i][m][p] == tempArray02[q]) {
                        // Stops at the first match, because each group counts at most once toward
                        // hitGroups. Example: the three 1-15, 16-30 and 31-45 groups against
                        // 3,7,12,20,33,41 give 3.
                        hitGroups++;
                        break;
                    } else if (filter_main_002[i][m][p] > tempArray02[q]) {
                        q++;
                    } else if (filter_main_002[i][m][p] < tempArray02[q]) {
                        p++;
                    }
                }

            }

            if (filter_main_002[i][0][0] == 0 && (filter_main_002[i][0][1] > hitGroups || hitGroups > filter_main_002[i][0][2])) {
                return false;
            } else if (filter_main_002[i][0][0] == 1 && (filter_main_002[i][0][1] <= hitGroups && hitGroups <= filter_main_002[i][0][2])) {
                return false;
            }

        }


        if(filter_sum && this.filter_sum_array!=null){
            // Every range row must pass. Example: rows "100-170" and "!130-135" keep a sum of 126
            // but reject 132.
            int sum = tempArray02[0]+tempArray02[1]+tempArray02[2]+tempArray02[3]+tempArray02[4]+tempArray02[5];
            for(int i=0; i<this.filter_sum_array.length; i++) {
                if(this.filter_sum_array[i][0]==0 && (this.filter_sum_array[i][1] > sum || sum > this.filter_sum_array[i][2])){
                    return false;
                }else if(this.filter_sum_array[i][0]==1 && (this.filter_sum_array[i][1] <= sum && sum <= this.filter_sum_array[i][2])){
                    return false;
                }
            }
        }

        if(filter_ac && this.filter_ac_array!=null){
            // Marks each distinct positive difference between two of the six numbers, then
            // subtracts 5. The largest difference is 44, which fits the array. Example:
            // 1,2,3,4,5,6 has differences 1 to 5, so the value is 5 - 5 = 0.
            int[] arr_bunun = new int[45];
            int count0 = 0;
            for(int i=0; i<5; i++){
                for(int j=i+1; j<6; j++){
                    arr_bunun[tempArray02[j]-tempArray02[i]] = 1;
                }
            }
            for(int i=0; i<45; i++){
                if(arr_bunun[i]>0){
                    count0++;
                }
            }
            count0 = count0-5;
            for(int i=0; i<this.filter_ac_array.length; i++) {
                if(this.filter_ac_array[i][0]==0 && (this.filter_ac_array[i][1] > count0 || count0 > this.filter_ac_array[i][2])){
                    return false;
                }else if(this.filter_ac_array[i][0]==1 && (this.filter_ac_array[i][1] <= count0 && count0 <= this.filter_ac_array[i][2])){
                    return false;
                }
            }
        }

        if(filter_lastnumsum && this.filter_lastnumsum_array!=null){
            // lastnumsum
            int sum = tempArray02[0]%10 + tempArray02[1]%10 + tempArray02[2]%10 + tempArray02[3]%10 + tempArray02[4]%10 + tempArray02[5]%10;
            for(int i=0; i<this.filter_lastnumsum_array.length; i++) {
                if(this.filter_lastnumsum_array[i][0]==0 && (this.filter_lastnumsum_array[i][1] > sum || sum > this.filter_lastnumsum_array[i][2])){
                    return false;
                }else if(this.filter_lastnumsum_array[i][0]==1 && (this.filter_lastnumsum_array[i][1] <= sum && sum <= this.filter_lastnumsum_array[i][2])){
                    return false;
                }
            }
        }

        // Each array marks combinations that prepare_filter_history_array02 derived from past
        // draws. A mark in any enabled array rejects the combination.
        if(filter_history_win3 && filter_history_win3_bool_array[orderNumber-1] == true){
            return false;

        }else if(filter_history_win2 && filter_history_win2_bool_array[orderNumber-1] == true){
            return false;

        }else if(filter_history_win1 && filter_history_win1_bool_array[orderNumber-1] == true){
            return false;

        }

        return true;
    }

    boolean filter_history_win1, filter_history_win2, filter_history_win3;
    /**
     * Sized MAX_OF_COMPUTE and indexed by orderNumber - 1. true means the combination was derived
     * from a past draw by that rule.
     */
    boolean[] filter_history_win1_bool_array, filter_history_win2_bool_array, filter_history_win3_bool_array;
    boolean filter_sum, filter_ac, filter_lastnumsum;

    String filter_sum_str, filter_ac_str, filter_lastnumsum_str;
    /**
     * Rows of [mode, start, end], where mode 0 means keep inside the range and mode 1 means keep
     * outside it. Null when the string held no range.
     */
    int[][] filter_sum_array = null, filter_ac_array = null, filter_lastnumsum_array = null;

    boolean filter_endnumPattern_111111, filter_endnumPattern_21111, filter_endnumPattern_2211, filter_endnumPattern_3111, filter_endnumPattern_222, filter_endnumPattern_321, filter_endnumPattern_411, filter_endnumPattern_33, filter_endnumPattern_42, filter_endnumPattern_51;

    boolean filter_continuousNum_0, filter_continuousNum_2, filter_continuousNum_3, filter_continuousNum_4, filter_continuousNum_5, filter_continuousNum_6, filter_continuousNum_22, filter_continuousNum_222, filter_continuousNum_32, filter_continuousNum_33, filter_continuousNum_42;

    boolean filter_position_001, filter_position_002, filter_position_003, filter_position_004, filter_position_005, filter_position_006;

    String filter_position_001_str, filter_position_002_str, filter_position_003_str, filter_position_004_str, filter_position_005_str, filter_position_006_str;
    List<List<Integer>> filter_position_001_arraylist = null, filter_position_002_arraylist = null, filter_position_003_arraylist = null, filter_position_004_arraylist = null, filter_position_005_arraylist = null, filter_position_006_arraylist = null;
    /**
     * filter_position_bool is null unless filtering is on and the JSON was read up to the position
     * rules. checkFilter then skips the position check.
     */
    boolean[] filter_position_bool = null;
    int[][] filter_position_array = null;
    int[] filter_position_array_len = null;

    boolean filter_lowhigh_60_sff, filter_lowhigh_51_sff, filter_lowhigh_42_sff, filter_lowhigh_33_sff, filter_lowhigh_24_sff, filter_lowhigh_15_sff, filter_lowhigh_06_sff;

    boolean filter_oddeven_60_sff, filter_oddeven_51_sff, filter_oddeven_42_sff, filter_oddeven_33_sff, filter_oddeven_24_sff, filter_oddeven_15_sff, filter_oddeven_06_sff;

    boolean filter_carryover01, filter_carryover02;
    String filter_carryover01_str, filter_carryover02_str;

    boolean filter_45by15_001, filter_45by15_002, filter_45by15_003, filter_45by15_group;
    String filter_45by15_001_str, filter_45by15_002_str, filter_45by15_003_str, filter_45by15_group_str;

    boolean filter_45by10_001, filter_45by10_002, filter_45by10_003, filter_45by10_004, filter_45by10_005, filter_45by10_group;
    String filter_45by10_001_str, filter_45by10_002_str, filter_45by10_003_str, filter_45by10_004_str, filter_45by10_005_str, filter_45by10_group_str;

    boolean filter_45by9_001, filter_45by9_002, filter_45by9_003, filter_45by9_004, filter_45by9_005, filter_45by9_group;
    String filter_45by9_001_str, filter_45by9_002_str, filter_45by9_003_str, filter_45by9_004_str, filter_45by9_005_str, filter_45by9_group_str;

    boolean filter_45by5_001, filter_45by5_002, filter_45by5_003, filter_45by5_004, filter_45by5_005, filter_45by5_006, filter_45by5_007, filter_45by5_008, filter_45by5_009, filter_45by5_group;
    String filter_45by5_001_str, filter_45by5_002_str, filter_45by5_003_str, filter_45by5_004_str, filter_45by5_005_str, filter_45by5_006_str, filter_45by5_007_str, filter_45by5_008_str, filter_45by5_009_str, filter_45by5_group_str;

    boolean filter_sevenHorizontal_001, filter_sevenHorizontal_002, filter_sevenHorizontal_003, filter_sevenHorizontal_004, filter_sevenHorizontal_005, filter_sevenHorizontal_006, filter_sevenHorizontal_007, filter_sevenHorizontal_group;
    String filter_sevenHorizontal_001_str, filter_sevenHorizontal_002_str, filter_sevenHorizontal_003_str, filter_sevenHorizontal_004_str, filter_sevenHorizontal_005_str, filter_sevenHorizontal_006_str, filter_sevenHorizontal_007_str, filter_sevenHorizontal_group_str;

    boolean filter_sevenVertical_001, filter_sevenVertical_002, filter_sevenVertical_003, filter_sevenVertical_004, filter_sevenVertical_005, filter_sevenVertical_006, filter_sevenVertical_007, filter_sevenVertical_group;
    String filter_sevenVertical_001_str, filter_sevenVertical_002_str, filter_sevenVertical_003_str, filter_sevenVertical_004_str, filter_sevenVertical_005_str, filter_sevenVertical_006_str, filter_sevenVertical_007_str, filter_sevenVertical_group_str;

    boolean filter_endnum10_001, filter_endnum10_002, filter_endnum10_003, filter_endnum10_004, filter_endnum10_005, filter_endnum10_006, filter_endnum10_007, filter_endnum10_008, filter_endnum10_009, filter_endnum10_010, filter_endnum10_group;
    String filter_endnum10_001_str, filter_endnum10_002_str, filter_endnum10_003_str, filter_endnum10_004_str, filter_endnum10_005_str, filter_endnum10_006_str, filter_endnum10_007_str, filter_endnum10_008_str, filter_endnum10_009_str, filter_endnum10_010_str, filter_endnum10_group_str;

    boolean filter_9gung_001, filter_9gung_002, filter_9gung_003, filter_9gung_004, filter_9gung_005, filter_9gung_006, filter_9gung_007, filter_9gung_008, filter_9gung_009, filter_9gung_group;
    String filter_9gung_001_str, filter_9gung_002_str, filter_9gung_003_str, filter_9gung_004_str, filter_9gung_005_str, filter_9gung_006_str, filter_9gung_007_str, filter_9gung_008_str, filter_9gung_009_str, filter_9gung_group_str;

    boolean filter_prime, filter_3times, filter_others;
    String filter_prime_str, filter_3times_str, filter_others_str;

    boolean filter_twin; String filter_twin_str;

    boolean filter_user; String filter_user_str;
    /**
     * How many single-group and multi-group filters exist, and the largest row count among the
     * multi-group ones. They drive the loops and array sizes in checkFilter.
     */
    int filter_main_001_count_x, filter_main_002_count_x, filter_main_002_count_y;
    /**
     * Indexed as [filter][row][slot]: row 0 is [mode, start, end] and later rows are groups ending
     * at the first 0. Null when no filter of that kind exists.
     */
    int[][][] filter_main_001, filter_main_002;


    /**
     * Both fragments are looked up by tag in the parent's child manager, so this works only when a
     * parent fragment exists. If this fragment is not found under its tag, nothing happens.
     * Otherwise it is removed and SubFragment3 is shown, or created in child_fragment2 when it
     * does not exist yet.
     */
    public void SubFragmentJohapResult_CtoSubFragment3(){

        Fragment mySubFragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");

        Fragment mySubFragmentJohapResult_C = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragmentJohapResult_C");
        Log.d(MyData.TAG, "mySubFragment3=" + mySubFragment3);
        Log.d(MyData.TAG, "mySubFragmentJohapResult_C=" + mySubFragmentJohapResult_C);

        if(mySubFragmentJohapResult_C!=null) {

            if (mySubFragment3 == null) {

                SubFragment3 nextFg = new SubFragment3();
                FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
                transaction.remove(mySubFragmentJohapResult_C);
                transaction.add(R.id.child_fragment2, nextFg, "SubFragment3");
                transaction.commit();


            } else {

                FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();

                transaction.remove(mySubFragmentJohapResult_C);
                transaction.show(mySubFragment3);
                transaction.commit();
            }

        }

    }


    /**
     * Each entry is [range row, group 1, group 2, ...], built by addListFilter. It lives as long
     * as this fragment instance, and its entries are copied into filter_main_001 and
     * filter_main_002.
     */
    List<List<List<Integer>>> list_filter_main_all = new ArrayList<>();

    /**
     * 범위 String [!0-45,...] 을 [n][3] array 로 전환하기
     * (0: 범위 안이어야 함 / 1: 범위 밖이어야 함, 시작, 끝)
     *
     * @param str
     * @return array[n][3], 범위가 없으면 null
     */
    public int[][] rangeStrToArray(String str){

        // Drops text from the first '#' to the end of the line, keeps only marks, digits, dashes
        // and commas, and collapses repeats. Example: "!10-20,, 5 #note" becomes "!10-20,5", which
        // gives rows [1,10,20] and [0,5,5].
        String str02 = str.replaceAll("#.+", "").replaceAll("[^!\\d-,]","").replaceAll("!+", "!").replaceAll("-+", "-").replaceAll(",+", ",");

        int arrayLength = 0;

        Pattern pattern = Pattern.compile("(!?)(\\d+)(?:-(\\d+))?");
        Matcher matcher = pattern.matcher(str02);
        // The first pass only counts matches so the array can be sized. The matcher is then reset
        // and the second pass fills the rows.
        while(matcher.find()) {
            arrayLength++;
        }
        Log.d(MyData.TAG, "arrayLength="+arrayLength);

        if(arrayLength>0){

            matcher.reset();

            int[][] finalMatrix = new int[arrayLength][3];

            int rowIndex = 0;
            while(matcher.find()) {

                String tempMarker = matcher.group(1);
                int tempStart = Integer.parseInt(matcher.group(2));
                int tempEnd = Integer.parseInt(matcher.group(2));
                if(matcher.group(3)!=null){
                    tempEnd = Integer.parseInt(matcher.group(3));
                }

                // Swaps the bounds by addition. Example: "20-10" gives end 30, start 30 - 20 = 10
                // and end 30 - 10 = 20.
                if(tempEnd<tempStart){
                    tempEnd = tempStart + tempEnd;
                    tempStart = tempEnd - tempStart;
                    tempEnd = tempEnd - tempStart;

                }

                if(tempStart<0) tempStart = 0;
                if(tempEnd<0) tempEnd = 0;

                if(tempMarker.equals("")){
                    finalMatrix[rowIndex][0] = 0;
                }else{
                    finalMatrix[rowIndex][0] = 1;  // filter inverse
                }
                finalMatrix[rowIndex][1] = tempStart;
                finalMatrix[rowIndex][2] = tempEnd;

                rowIndex++;

            }

            return finalMatrix;

        }else{

            return null;

        }

    }

    /**
     * 45개 로또번호 String [1,2-45/...] form 을 array 로 전환하기
     *
     * @param str
     * @return '/' 로 나뉜 그룹마다 번호 목록
     */
    public List<List<Integer>> lotto45numStrToArrayList(String str){
        List<List<Integer>> resultArrayList = new ArrayList<List<Integer>>();
        Log.d(MyData.TAG, "resultArrayList.size()="+resultArrayList.size());

        int chkFlag = 0;

        // Same cleanup as rangeStrToArray, except that '/' is kept as the group separator and '!'
        // is dropped.
        String str02 = str.replaceAll("#.+", "").replaceAll("[^\\d-,/]","").replaceAll("-+", "-").replaceAll(",+", ",").replaceAll("/+", "/");

        Log.d(MyData.TAG, "str="+str02);

        String[] groupStrs = str02.split("/");

        for(String y : groupStrs){

            int[] yy = new int[45];

            String[] subStr = y.split(",");

            chkFlag = 0;

            for(String z : subStr){

                Pattern pattern = Pattern.compile("(\\d+)(?:-(\\d+))?");
                Matcher matcher = pattern.matcher(z);

                while(matcher.find()) {

                    int aa = Integer.parseInt(matcher.group(1));
                    int bb = aa;

                    if(matcher.group(2)!=null){
                        bb = Integer.parseInt(matcher.group(2));
                    }

                    if(bb<aa){
                        // The left side is evaluated before bb is assigned. Example: aa 9 and bb 3
                        // give 12 - 9 = 3 for aa, and bb becomes 9.
                        aa = (aa+bb)-(bb=aa);
                    }

                    // A range with either end outside 1 to 45 is dropped whole. Example: "40-50"
                    // adds nothing, not 40 to 45.
                    if((1<=aa && aa<=45) && (1<=bb && bb<=45)){
                        for(int k=aa; k<=bb; k++){
                            yy[k-1] = 1;

                            chkFlag = 1;
                        }
                    }
                }

            }

            // Groups with no valid number are left out, so the result can hold fewer groups than
            // there are '/' parts. Numbers come out ascending and without duplicates because they
            // are read from the 45 flags, and the merge scans in checkFilter rely on that.
            if(chkFlag==1){
                resultArrayList.add(new ArrayList<Integer>());

                for(int i=0; i<45; i++){
                    if(yy[i]==1){
                        resultArrayList.get(resultArrayList.size()-1).add(i+1);
                    }
                }



            }


        }

        Log.d(MyData.TAG, "resultArrayList.size()="+resultArrayList.size());
        for(int i=0; i<resultArrayList.size(); i++) {
            Log.d(MyData.TAG, "resultArrayList.get(i).toString()=" + resultArrayList.get(i).toString());
        }

        return resultArrayList;
    }

    /**
     * 한 줄에 "범위 번호들" 형태로 적힌 사용자 필터를 읽어서 list_filter 에 add 해준다.
     *
     * @param list_filter
     * @param str
     */
    public void addListFilterByStringLines(List<List<List<Integer>>> list_filter, String str){

        String[] lines = str.split("\\r?\\n");
        System.out.println("lines.length="+lines.length);

        for(String line : lines){
            // Whitespace is kept here because it separates the range token from the numbers, and
            // it is trimmed at both ends.
            String str02 = line.replaceAll("#.+", "").replaceAll("[^!\\d-,/\\s]","").replaceAll("!+", "!").replaceAll("-+", "-").replaceAll(",+", ",").replaceAll("/+", "/").replaceAll("\\s+", " ").replaceAll("^\\s+","").replaceAll("\\s+$","");

            String[] strArray = str02.split("\\s");
            if(strArray.length>1){

                String ranges = strArray[0];
                // Everything after the first token, stripped to digits, commas and slashes.
                // Example: "1-2 1,2,3/4,5" gives range "1-2" and numbers "1,2,3/4,5", which form a
                // two-group filter.
                String numbers = str02.replaceAll("^"+ranges, "").replaceAll("[^\\d,/]","");

                Pattern pattern = Pattern.compile("(!?)(\\d+)(?:-(\\d+))?");
                Matcher matcher = pattern.matcher(ranges);
                // The first token must be exactly one range such as "!2-3". A comma list of ranges
                // fails matches and the line is skipped, as is any line with a single token.
                if(matcher.matches()){
                    addListFilter(list_filter, ranges, numbers);
                }

            }

        }

    }

    /**
     * 범위 String 과 번호 String 을 변환해서 list_filter 에 추가
     */
    public void addListFilter(List<List<List<Integer>>> list_filter, String rangesStr, String numbersStr){

        // Both strings are parsed before delegating, so a string with no range or no valid group
        // adds nothing.
        int[][] ranges_array = rangeStrToArray(rangesStr);
        List<List<Integer>> numbers_arrayList = lotto45numStrToArrayList(numbersStr);

        addListFilter(list_filter, ranges_array, numbers_arrayList);

    }

    public void addListFilter(List<List<List<Integer>>> list_filter, int[][] ranges_array, String numbersStr){

        List<List<Integer>> numbers_arrayList = lotto45numStrToArrayList(numbersStr);

        addListFilter(list_filter, ranges_array, numbers_arrayList);


    }

    public void addListFilter(List<List<List<Integer>>> list_filter, String rangesStr, List<List<Integer>> numbers_arrayList){

        int[][] ranges_array = rangeStrToArray(rangesStr);

        addListFilter(list_filter, ranges_array, numbers_arrayList);


    }

    /**
     * 범위마다 [범위, 번호그룹1, 번호그룹2, ...] 형태로 list_filter 에 추가
     */
    public void addListFilter(List<List<List<Integer>>> list_filter, int[][] ranges_array, List<List<Integer>> numbers_arrayList){

        // Each range row becomes its own entry, so "1-2,!4" adds two filters that must both pass.
        // Each entry reuses the same group list objects rather than copies of them.
        if(ranges_array!=null) {

            for(int i=0; i<ranges_array.length; i++){

                // An empty group list adds nothing. This is why every entry has at least two rows,
                // which is what the size split in onCreateView expects.
                if(numbers_arrayList.size()>0){
                    list_filter.add(new ArrayList<List<Integer>>());

                    List<Integer> tempArray;
                    tempArray = new ArrayList<>();

                    for(int j=0; j<ranges_array[i].length; j++){
                        tempArray.add(ranges_array[i][j]);
                    }

                    list_filter.get(list_filter.size()-1).add(tempArray);

                    for(int j=0; j<numbers_arrayList.size(); j++){
                        list_filter.get(list_filter.size()-1).add(numbers_arrayList.get(j));
                    }

                }


            }

        }

    }

    // filter_history_win1_bool_array, filter_history_win2_bool_array, filter_history_win3_bool_array
    public void prepare_filter_history_array02(){

        // Allocated on every call. The loop below fills them only while at least one history rule
        // is enabled.
        filter_history_win1_bool_array = new boolean[MAX_OF_COMPUTE];
        filter_history_win2_bool_array = new boolean[MAX_OF_COMPUTE];
        filter_history_win3_bool_array = new boolean[MAX_OF_COMPUTE];

        int debugCount01 = 0, debugCount02 = 0, debugCount03 = 0, k;
        k = 0;
        // One pass per history row. Every enabled rule marks its combinations for that row.
        while(k<MyLib.lottoHistory.length){
            if(filter_history_win1==false && filter_history_win2==false && filter_history_win3==false){
                // all false
                break;
            }


            if(filter_history_win1){
                int[] a;
                int orderNumberOfLottoHistory;
                // Marks the row's first six entries as they stand, one mark per row.
                a = new int[] {MyLib.lottoHistory[k][0], MyLib.lottoHistory[k][1], MyLib.lottoHistory[k][2], MyLib.lottoHistory[k][3], MyLib.lottoHistory[k][4], MyLib.lottoHistory[k][5]};
                orderNumberOfLottoHistory = MyLib.getOrderNumber(a);
                filter_history_win1_bool_array[orderNumberOfLottoHistory-1] = true;
                debugCount01++;
            }

            // Replaces each of the six entries in turn with the seventh entry and sorts, which
            // marks six combinations per row.
            if(filter_history_win2){
                for(int j=0; j<6; j++){
                    int[] a;
                    int orderNumberOfLottoHistory;
                    a = new int[] {MyLib.lottoHistory[k][0], MyLib.lottoHistory[k][1], MyLib.lottoHistory[k][2], MyLib.lottoHistory[k][3], MyLib.lottoHistory[k][4], MyLib.lottoHistory[k][5]};
                    a[j] = MyLib.lottoHistory[k][6];

                    Arrays.sort(a);

                    orderNumberOfLottoHistory = MyLib.getOrderNumber(a);
                    filter_history_win2_bool_array[orderNumberOfLottoHistory-1] = true;
                    debugCount02++;
                }
            }

            if(filter_history_win3){
                // Collects the numbers not among the row's seven entries. With seven distinct
                // entries from 1 to 45 there are exactly 38, which fills b.
                int[] b = new int[38];
                int bIndex=0;
                for(int number=0; number<45; number++){
                    boolean flag = false;
                    for(int i=0; i<7; i++){
                        if(number+1==MyLib.lottoHistory[k][i]){
                            flag = true;
                            break;
                        }
                    }

                    if(flag==false) {
                        b[bIndex] = number + 1;
                        bIndex++;
                    }
                }


                // Replaces each of the six entries with each of the 38 other numbers and sorts,
                // which marks 6 * 38 = 228 combinations per row.
                for(int j=0; j<6; j++){
                    for(int b_index=0; b_index<38; b_index++){
                        int[] a;
                        int orderNumberOfLottoHistory;
                        a = new int[] {MyLib.lottoHistory[k][0], MyLib.lottoHistory[k][1], MyLib.lottoHistory[k][2], MyLib.lottoHistory[k][3], MyLib.lottoHistory[k][4], MyLib.lottoHistory[k][5]};
                        a[j] = b[b_index];

                        Arrays.sort(a);

                        orderNumberOfLottoHistory = MyLib.getOrderNumber(a);
                        filter_history_win3_bool_array[orderNumberOfLottoHistory-1] = true;
                        debugCount03++;
                    }
                }

            }


            k++;
        }

        Log.d(MyData.TAG, "debugCount01="+debugCount01);
        Log.d(MyData.TAG, "debugCount02="+debugCount02);
        Log.d(MyData.TAG, "debugCount03="+debugCount03);

    }

    /**
     * Implemented by the host activity: onFragmentInteraction is forwarded from onButtonPressed,
     * and showInterstitialAd is called from onCreateView.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        void showInterstitialAd();
    }


}
