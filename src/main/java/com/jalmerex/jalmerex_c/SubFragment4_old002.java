/*
 * Builds six-number lotto lines from a 45-entry state array, then lists, shuffles and saves them.
 * Each line joins every fixed number (state 2) with a choice from the expected numbers (state 1)
 * and is kept as its 1-based rank among all 6-of-45 combinations. onCreateView reads the arguments
 * and wires the controls, then calls refreshLotto. refreshLotto sets the titles and slot nFlag and
 * starts RefreshLottoTask, which fills that slot's rank arrays on a worker thread and then calls
 * refreshLotto_print. "makeAll" keeps every combination; "makeSome" keeps only positions listed in
 * a JSON array. Saving packs the shown ranks, five per group, into QR addresses stored in the
 * database.
 */
package com.jalmerex.jalmerex_c;

import android.app.ProgressDialog;
import android.content.Context;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubFragment4_old002 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host activity, set in onAttach and cleared in onDetach; onCreateView calls
     * showInterstitialAd on it, so the fragment must be attached before its view is built.
     */
    private OnFragmentInteractionListener mListener;

    TextView textView4Title, textView4TitleSub, textView4TitleSub2;
    Spinner spinner4Order;
    Button button4Save, button4Back, button4MakeAll, button4MakeSome, button4Shuffle;

    MyList4Adapter myList4Adapter;
    ListView listView4Result;

    /**
     * targetOrderLotto is the newest round offered in the spinner, derived from the weeks since
     * MyData.StartDateStr. localOrder is the round picked there and is written into every saved QR
     * address.
     */
    int targetOrderLotto = 0, localOrder = 0;
    String myOrder = "";
    /**
     * Indexed 0..44 for the numbers 1..45; it must hold at least 45 entries because onCreateView
     * and refreshLotto read every index.
     */
    int[] myLottoNumState = null;   //2 = 고정수, 1 = 예상수, 0 = 미선택
    /**
     * Key into MyData.myObj in the form digits-digits with an optional _fix suffix and digit, such
     * as "5-3" or "5-3_fix1"; refreshLotto turns its first two numbers into the makeSome title.
     */
    String myTargetStr = "";
    /**
     * ba_size is C(expectCount, 6 - fixCount), the number of all combinations. gu_size is the
     * length of the JSON position list used by makeSome, and stays 0 when no list was found.
     */
    int ba_size, gu_size;
    /**
     * Sorted 0-based positions, counted in the makeAll enumeration order, that makeSome keeps.
     */
    List<Integer> numList;

    MyDatabase database;

    ArrayList<String> arrayList;

    /**
     * Two slots indexed by nFlag: 0 for makeAll and 1 for makeSome. Each slot is null until
     * RefreshLottoTask computes it. nresultInt_original keeps the generated order so a shuffle or
     * a later refresh can restore it, while nresultInt is the working copy that is shuffled,
     * printed and saved.
     */
    int[][] nresultInt_original;
    int[][] nresultInt;
    int nFlag;
    /**
     * fixNums holds the fixed numbers in ascending order in its first fixCount cells and has room
     * for five, so the state array may mark at most five numbers as fixed. expectNums holds the
     * expected numbers in ascending order in its first expectCount cells.
     */
    int fixNums[];
    int fixCount;
    int expectNums[];
    int expectCount;

    /**
     * This is also the largest rank getOrderNumber can return, so every rank fits in an int. Both
     * result arrays are capped at this length.
     */
    int MAX_OF_COMPUTE = 8145060;   //45개 중 6개 조합의 전체 개수
    int MAX_OF_LIST = 2000;         //리스트에 최대 2000개까지만 출력
    int MAX_OF_SAVE = 2000;         //저장은 2000개까지만

    public SubFragment4_old002() {
        // Required empty public constructor
    }

    /**
     * Only param1 and param2 are stored here. The caller must also put myOrder, myLottoNumState
     * and myTargetStr into the arguments bundle, because onCreateView reads them from it and uses
     * them directly.
     */
    public static SubFragment4_old002 newInstance(String param1, String param2) {
        SubFragment4_old002 fragment = new SubFragment4_old002();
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
        Log.d(MyData.TAG, "SubFragment4::onCreateView");

        View view = inflater.inflate(R.layout.fragment_sub_fragment4, container, false);

        // The result slots are reset on every view creation, so a recreated view recomputes its
        // combinations instead of reusing old ones.
        nresultInt_original = new int[2][];
        nresultInt = new int[2][];
        nFlag = 0;

        fixNums = new int[5];
        expectNums = new int[45];
        fixCount = 0;
        expectCount = 0;

        ba_size = 0;
        gu_size = 0;
        numList = new ArrayList<>();

        Bundle extras = getArguments();
        if(extras != null){
            myOrder = extras.getString("myOrder");
            myLottoNumState = extras.getIntArray("myLottoNumState");
            myTargetStr = extras.getString("myTargetStr");
        }

        Log.d("My Log", "+++SubFragment4::onCreateView()");

        // Splits the numbers by state; scanning 0..44 in order leaves both arrays ascending. E.g.
        // state 2 at index 6 and state 1 at indices 0 and 9 give fixNums {7} and expectNums {1,
        // 10}.
        for(int i = 0; i < 45; i++)
        {
            if(myLottoNumState[i] == 2){
                fixNums[fixCount++] = i + 1;
            }else if(myLottoNumState[i] == 1){
                expectNums[expectCount++] = i + 1;
            }
        }

        // Computes C(expectCount, 6 - fixCount) as a falling product divided by a factorial. E.g.
        // fixCount 1 and expectCount 7 give 7*6*5*4*3 = 2520 over 5*4*3*2*1 = 120, which is 21.
        // With six fixed numbers the loop never runs and the result is 1. With too few expected
        // numbers a zero factor enters the product and the result is 0.
        long estimate_ba = 1, estimate_gu = 1;
        int divideParam;
        for(divideParam = 0; divideParam < 6 - fixCount; divideParam++){
            estimate_ba *= expectCount - divideParam;
            estimate_gu *= 6 - fixCount - divideParam;
        }
        ba_size = (int)(estimate_ba / estimate_gu);

        // The JSON array is picked by the total of fixed and expected numbers as a string key,
        // e.g. "10" for 2 fixed plus 8 expected. On a missing key the JSONException is only
        // printed, which leaves gu_size 0 and numList empty.
        if(myTargetStr.matches("^(\\d+)-(\\d+)(_fix(\\d))?")) {
            try {
                JSONArray jArray = MyData.myObj.getJSONObject(myTargetStr).getJSONArray(String.valueOf(fixCount + expectCount));
                gu_size = jArray.length();

                // JSONArray형태를 List<Integer>형태로 바꿈
                if (jArray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        numList.add(jArray.optInt(i));
                    }
                }
                Collections.sort(numList);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        textView4Title = (TextView)view.findViewById(R.id.textView4Title);
        textView4TitleSub = (TextView)view.findViewById(R.id.textView4TitleSub);
        textView4TitleSub2 = (TextView)view.findViewById(R.id.textView4TitleSub2);
        spinner4Order = (Spinner)view.findViewById(R.id.spinner4Order);
        button4Save = (Button)view.findViewById(R.id.button4Save);
        button4Back = (Button)view.findViewById(R.id.button4Back);
        listView4Result = (ListView)view.findViewById(R.id.listView4Result);

        button4Shuffle = (Button)view.findViewById(R.id.button4Shuffle);
        button4Shuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the working copy from the generated order before shuffling, so the
                // original order stays intact for later refreshes. This depends on
                // RefreshLottoTask having filled the current slot.
                System.arraycopy(nresultInt_original[nFlag], 0, nresultInt[nFlag], 0, nresultInt_original[nFlag].length);
                shuffleArray(nresultInt[nFlag]);
                refreshLotto_print();
            }
        });

        button4MakeAll = (Button) view.findViewById(R.id.button4MakeAll);
        button4MakeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switches the mode. refreshLotto derives nFlag from myOrder and reuses that
                // slot's results if they were already computed.
                myOrder = "makeAll";
                refreshLotto();
            }
        });
        button4MakeSome = (Button) view.findViewById(R.id.button4MakeSome);
        button4MakeSome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOrder = "makeSome";
                refreshLotto();
            }
        });

        // Opened here and closed in onDestroyView; the save button writes through this connection.
        database = new MyDatabase(getActivity().getApplicationContext());
        if ( database.open() ) {
            Log.d("MyDatabase", "Database is open.");
        } else {
            Log.d("MyDatabase", "Database is not open.");
        }

        // The newest round is the number of whole weeks since MyData.StartDateStr plus 2, e.g. 10
        // weeks and 3 days after the start gives 12. oneWeek is 604,800,000 ms, which fits an int.
        // If the date fails to parse, calStart keeps the current time, the difference is about 0
        // and the result is 2.
        String TimestampStart = MyData.StartDateStr;
        SimpleDateFormat sdfStart = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Calendar calStart = Calendar.getInstance();
        try {
            calStart.setTime(sdfStart.parse(TimestampStart));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long difference = System.currentTimeMillis() - calStart.getTimeInMillis();
        int oneWeek = 1000 * 60 * 60 * 24 * 7;
        targetOrderLotto = (int)(difference / oneWeek + 2);
        localOrder = targetOrderLotto;

        arrayList = new ArrayList<>();
        // Lists the rounds newest first, so spinner position 0 is targetOrderLotto.
        for(int i = targetOrderLotto; i > 0; i--){
            arrayList.add(String.valueOf(i) + "회");
        }
        ArrayAdapter<String> exampleList = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.my_spinnertem, arrayList);
        spinner4Order.setAdapter(exampleList);
        spinner4Order.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // Strips every non-digit from the label, e.g. "12회" becomes "12". If nothing
                // parses, the newest round is used.
                String which_order_str = arrayList.get(position).replaceAll("\\D+","");
                try{
                    localOrder = Integer.parseInt(which_order_str);
                }catch (NumberFormatException nfe){
                    localOrder = targetOrderLotto;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        myList4Adapter = new MyList4Adapter(getActivity().getApplicationContext());
        listView4Result.setAdapter(myList4Adapter);
        listView4Result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        button4Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int countQR = 0;
                int realResult = 0;
                ArrayList<String> myQRaddrArr = new ArrayList<String>();
                ArrayList<String> myQRNumStrArr = new ArrayList<String>();
                String pattern = MyData.MyRegx;

                // Walks at most MAX_OF_SAVE ranks in the current, possibly shuffled, order of
                // nresultInt[nFlag]. Each rank becomes "m" plus six two-digit numbers. A group is
                // flushed after five games, at the last result, or at the save cap. E.g. 12
                // results make groups of 5, 5 and 2, and the last group is padded with three
                // "n000000000000" placeholders so every address carries exactly five games.
                for(int i = 0; i < MAX_OF_SAVE && i < nresultInt[nFlag].length; i++){

                    int[] arrayNumber = getLottoNumberByOrderNumber(nresultInt[nFlag][i]);
                    myQRNumStrArr.add(String.format("m%02d%02d%02d%02d%02d%02d",
                            arrayNumber[0], arrayNumber[1], arrayNumber[2], arrayNumber[3], arrayNumber[4], arrayNumber[5]));

                    countQR++;
                    if(i == MAX_OF_SAVE - 1 || i == (nresultInt[nFlag].length) - 1 || countQR == 5){
                        if(myQRNumStrArr.size() > 0){
                            for(int j = 0; j < (5 - countQR); j++){
                                myQRNumStrArr.add("n000000000000");
                            }

                            // The round number is padded to four digits (e.g. 7 becomes 0007),
                            // then the five games follow, and a fixed digit suffix closes the
                            // address.
                            String url = "http://qr.nlotto.co.kr/?v=" + String.format("%04d", localOrder) +
                                    myQRNumStrArr.get(0) + myQRNumStrArr.get(1) + myQRNumStrArr.get(2)
                                    + myQRNumStrArr.get(3) + myQRNumStrArr.get(4) + "9999999999";
                            myQRaddrArr.add(url);
                        }

                        myQRNumStrArr.clear();
                        countQR = 0;
                    }
                }


                // Each built address is parsed again with MyData.MyRegx. Group 2 is read as the
                // round and groups 3 to 7 as the five games, so that pattern must supply those
                // groups.
                for(int i = 0; i < myQRaddrArr.size(); i++){

                    Pattern myPattern = Pattern.compile(pattern);
                    Matcher myMatcher = myPattern.matcher(myQRaddrArr.get(i));

                    while(myMatcher.find()){
                        String url = myMatcher.group(0);
                        String order = myMatcher.group(2);
                        int countNums = 0;
                        for(int ii = 3; ii <= 7; ii++){
                            // m, q, s로 시작하는 게임만 센다 (n은 빈 게임)
                            String valOrNot = myMatcher.group(ii).substring(0, 1);
                            switch (valOrNot) {
                                case "m":
                                case "q":
                                case "s":
                                    countNums++;
                                    break;
                            }
                        }

                        // Groups made only of placeholders are not stored. "insert or ignore"
                        // makes SQLite skip a row that conflicts with a constraint, but realResult
                        // still counts that row's games.
                        if(countNums > 0) {
                            String sqlAdd = "insert or ignore into " + MyDatabase.TABLE_MYLOTTO + " (no, gamecount, url) values ";
                            sqlAdd += "(" + order + "," + String.valueOf(countNums) + ",'" + url + "');";
                            database.execSQL(sqlAdd);
                        }

                        realResult += countNums;
                    }
                }

                // No toast is shown when nothing was saved. The cap note is added when the slot
                // held MAX_OF_SAVE or more results.
                if(realResult > 0) {
                    String re_msg = realResult + "개의 로또번호가 저장 되었습니다.";
                    if((nresultInt[nFlag].length) >= MAX_OF_SAVE){
                        re_msg += "\n(최대 " + MAX_OF_SAVE + "개 까지만 저장 됩니다)";
                    }
                    Toast.makeText(getActivity(), re_msg, Toast.LENGTH_SHORT).show();
                }

            }

        });

        button4Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubFragment4toSubFragment3();
            }
        });

        // Asks the host for an interstitial ad on every adCountRatio-th creation, counting from 0;
        // e.g. with a ratio of 3, creations 0, 3 and 6 show one.
        if(MyData.adCount % MyData.adCountRatio == 0){
            mListener.showInterstitialAd();
        }
        MyData.adCount++;

        // Starts the first computation for the myOrder given in the arguments.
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

        // A host that lacks the listener interface fails at attach time rather than later, when
        // the ad call is made.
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

        // Pairs with the open in onCreateView, so every view creation opens a fresh connection.
        database.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "SubFragment4::onDestroy");
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        void showInterstitialAd();
    }


    /**
     * Updates the number strip, the makeSome button, both titles and nFlag, then starts
     * RefreshLottoTask. It must run on the main thread because it touches views and calls
     * AsyncTask.execute.
     */
    public void refreshLotto(){

        String formatNum = "";
        // Colours each number from 1 to 45 by its state: expected in black, fixed in blue,
        // unselected in grey. Any state other than 0, 1 or 2 is left out.
        for(int i = 0; i < 45; i++)
        {
            if(myLottoNumState[i] == 1)
            {
                formatNum += String.format("<font COLOR='black'>%02d</font>", i+1);
                formatNum += ",";
            }else if(myLottoNumState[i] == 2){
                formatNum += String.format("<font COLOR='BLUE'>%02d</font>", i+1);
                formatNum += ",";
            }else if(myLottoNumState[i] == 0){
                formatNum += String.format("<font COLOR='#B0B0B0'>%02d</font>", i+1);
                formatNum += ",";
            }
        }

        // Drops the trailing comma, then greys the separators. The font tags contain no commas, so
        // only the separators are replaced.
        formatNum = formatNum.substring(0, formatNum.length() - 1);
        formatNum = formatNum.replace(",", "<font COLOR='#B0B0B0'>,</font>");

        textView4TitleSub2.setText(Html.fromHtml(formatNum));

        // makeSome stays enabled only when myTargetStr is in MyData.keyList and its JSON object
        // holds an array under the total count as key. A JSON error also disables it.
        if(MyData.keyList.indexOf(myTargetStr) == -1){
            button4MakeSome.setEnabled(false);
        }else {
            try {
                JSONObject jo = MyData.myObj.getJSONObject(myTargetStr);
                List<Integer> al = new ArrayList<>();
                Iterator<String> keys = jo.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (jo.get(key) instanceof JSONArray) {
                         al.add(Integer.parseInt(key));
                    }
                }
                Collections.sort(al);

                if (al.indexOf(fixCount + expectCount) == -1) {
                    button4MakeSome.setEnabled(false);
                } else {
                    JSONArray jArray = jo.getJSONArray(String.valueOf(fixCount + expectCount));
                    button4MakeSome.setEnabled(true);
                }

            } catch (JSONException e) {
                button4MakeSome.setEnabled(false);
                e.printStackTrace();
            }
        }



        if(myOrder.equals("makeSome")){

            if(myTargetStr.matches("^(\\d+)-(\\d+)(_fix(\\d))?")) {
                String pattern1 = "^(\\d+)-(\\d+)(_fix(\\d))?";
                Pattern myPattern1 = Pattern.compile(pattern1);
                Matcher myMatcher1 = myPattern1.matcher(myTargetStr);

                // The pattern is anchored at the start, so find succeeds at most once and the
                // title is set once.
                while (myMatcher1.find()) {
                    int numOfContain = Integer.parseInt(myMatcher1.group(1));
                    int numOfGuarantee = Integer.parseInt(myMatcher1.group(2));
                    int guaranteedRank = 0;
                    String formatTitle;

                    // Maps the two numbers to a rank for the title. With 3 to 6 contained,
                    // guarantees of 3, 4 and 5 give ranks 5, 4 and 3. With 7 contained, guarantees
                    // of 4, 5 and 6 give ranks 5, 4 and 2. Anything else gives 0, e.g. "5-4" gives
                    // rank 4.
                    if(numOfContain < 3 || numOfContain > 7){
                        guaranteedRank = 0;
                    }else if(3 <= numOfContain && numOfContain <= 6){
                        switch(numOfGuarantee){
                            case 3:
                                guaranteedRank = 5;
                                break;
                            case 4:
                                guaranteedRank = 4;
                                break;
                            case 5:
                                guaranteedRank = 3;
                                break;
                            default:
                                guaranteedRank = 0;
                                break;
                        }
                    }else if(numOfContain == 7) {
                        switch (numOfGuarantee) {
                            case 4:
                                guaranteedRank = 5;
                                break;
                            case 5:
                                guaranteedRank = 4;
                                break;
                            case 6:
                                guaranteedRank = 2;
                                break;
                            default:
                                guaranteedRank = 0;
                                break;
                        }
                    }else{
                        guaranteedRank = 0;
                    }

                    formatTitle = "당첨번호 " + numOfContain + "개 포함 : " + guaranteedRank + "등 보장조합 (" + gu_size + "개)";
                    if(gu_size > MAX_OF_LIST){
                        formatTitle += " / (" + MAX_OF_LIST + "개 까지만 출력됨)";
                    }
                    textView4Title.setText(formatTitle);
                    textView4TitleSub.setText("고정수 " + fixCount + "개 + 예상수 " + expectCount + "개 = 총 " + (fixCount + expectCount) + "개 (완전조합 " + ba_size + "개)");
                }
            }

        }else{
            String formatTitle = "완전조합 (" + ba_size + "개)";
            if(ba_size > MAX_OF_LIST){
                formatTitle += " / (" + MAX_OF_LIST + "개 까지만 출력됨)";
            }
            textView4Title.setText(formatTitle);
            textView4TitleSub.setText("고정수 " + fixCount + "개 + 예상수 " + expectCount + "개 = 총 " + (fixCount + expectCount) + "개 (완전조합 " + ba_size + "개)");
        }

        // Slot choice must match the mode, because RefreshLottoTask and the print, shuffle and
        // save paths all index by nFlag.
        if(myOrder.equals("makeSome")){
            nFlag = 1;
        }else{
            nFlag = 0;
        }

        // A new task is created on every call, since an AsyncTask instance can be executed only
        // once.
        new RefreshLottoTask().execute();
    }

    /**
     * Rebuilds the list from nresultInt[nFlag], at most MAX_OF_LIST rows; the slot must already be
     * filled.
     */
    public void refreshLotto_print(){

        myList4Adapter.clear();

        for(int i = 0; i < nresultInt[nFlag].length && i < MAX_OF_LIST; i++){

            int[] arrayNumber = getLottoNumberByOrderNumber(nresultInt[nFlag][i]);

            String formatNumber1 = "";
            for(int j = 0; j < 6; j++){
                boolean order_is_not_fixed = true;
                for(int k = 0; k < fixCount; k++){
                    if(arrayNumber[j] == fixNums[k]){
                        formatNumber1 += "<font COLOR='BLUE'>%02d</font>";
                        formatNumber1 += ",";
                        order_is_not_fixed = false;
                    }
                }
                if(order_is_not_fixed){
                    formatNumber1 += "%02d";
                    formatNumber1 += ",";
                }
            }
            formatNumber1 = formatNumber1.substring(0, formatNumber1.length() - 1);

            // The row id and label are the 1-based position in the current order, not the rank.
            myList4Adapter.addItem(new MyList4Item(String.valueOf(i+1), String.valueOf(i+1) + ".",
                    String.format(formatNumber1,
                            arrayNumber[0], arrayNumber[1], arrayNumber[2], arrayNumber[3], arrayNumber[4], arrayNumber[5])));
            myList4Adapter.notifyDataSetChanged();
        }
    }

    public void SubFragment4toSubFragment3(){

        Fragment fragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
        Fragment fragment4 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment4");
        Log.d("My Log", "fragment3=" + fragment3);
        Log.d("My Log", "fragment4=" + fragment4);

        // Acts only when this fragment is found under the tag "SubFragment4". It shows an existing
        // SubFragment3 if there is one, otherwise adds a new one into R.id.child_fragment2, and it
        // removes this fragment in both cases.
        if(fragment4 != null){
            if(fragment3 == null){
                SubFragment3 newFragment3 = new SubFragment3();
                FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
                transaction.remove(fragment4);
                transaction.add(R.id.child_fragment2, newFragment3, "SubFragment3");
                transaction.commit();
            }else{
                FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
                transaction.remove(fragment4);
                transaction.show(fragment3);
                transaction.commit();
            }
        }
    }

    /**
     * Fills both arrays of slot nFlag once per slot and shows a progress dialog only while
     * computing. The dialog is built together with the task, so getActivity() must be non-null
     * when refreshLotto runs.
     */
    private class RefreshLottoTask extends AsyncTask<Void,Void,Void> {

        ProgressDialog asyncDialog = new ProgressDialog(getActivity());
        boolean needToRun_doInBackground = true;

        @Override
        protected void onPreExecute() {

            // A filled slot is reused: the working copy is reset from the original, which undoes
            // any shuffle, and doInBackground does nothing.
            if(nresultInt_original[nFlag] == null)
            {
                needToRun_doInBackground = true;

                asyncDialog.setCanceledOnTouchOutside(false);
                asyncDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                asyncDialog.setMax(1);
                asyncDialog.setProgress(0);

                asyncDialog.setMessage("잠시만 기다려 주세요.");

                // 프로그래스바를 보여줍니다.
                asyncDialog.show();
            }else{

                needToRun_doInBackground = false;
                System.arraycopy(nresultInt_original[nFlag], 0, nresultInt[nFlag], 0, nresultInt_original[nFlag].length);
            }

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            if( needToRun_doInBackground )
            {
                if(myOrder.equals("makeSome")){
                    asyncDialog.setMax(gu_size);
                }else{
                    asyncDialog.setMax(ba_size);
                }

                // Arrays are sized to the expected result count, capped at MAX_OF_COMPUTE. In
                // makeSome a cell is filled each time the enumeration reaches a position listed in
                // numList.
                if(myOrder.equals("makeSome")){
                    if(gu_size > MAX_OF_COMPUTE){
                        nresultInt_original[nFlag] = new int[MAX_OF_COMPUTE];
                        nresultInt[nFlag] = new int[MAX_OF_COMPUTE];
                    }else {
                        nresultInt_original[nFlag] = new int[gu_size];
                        nresultInt[nFlag] = new int[gu_size];
                    }
                }else{
                    if(ba_size > MAX_OF_COMPUTE){
                        nresultInt_original[nFlag] = new int[MAX_OF_COMPUTE];
                        nresultInt[nFlag] = new int[MAX_OF_COMPUTE];
                    }else {
                        nresultInt_original[nFlag] = new int[ba_size];
                        nresultInt[nFlag] = new int[ba_size];
                    }
                }

                // indices holds positions into expectNums and starts at 0, 1, 2 and so on. The
                // positions stay strictly increasing, so every step picks a different subset, in
                // lexicographic order.
                int expectToChooseCount = 6 - fixCount;

                int[] nums = new int[expectToChooseCount];
                int[] indices = new int[expectToChooseCount];
                for (int i = 0; i < expectToChooseCount; i++) {
                    indices[i] = i;
                }

                int id = 0;
                int which_loop = 0;     //makeSome일 때 결과 배열에 채운 개수
                // id counts combinations in enumeration order, from 0 to ba_size - 1, and is the
                // position that numList refers to.
                while (id < ba_size) {
                    for (int i = 0; i < expectToChooseCount; i++) {
                        nums[i] = expectNums[indices[i]];
                    }

                    int[] arrayNumber = new int[6];
                    int i_arrayNumber = 0;
                    for(int i = 0; i < fixCount; i++){
                        arrayNumber[i_arrayNumber] = fixNums[i];
                        i_arrayNumber++;
                    }
                    for(int i = 0; i < expectToChooseCount; i++){
                        arrayNumber[i_arrayNumber] = nums[i];
                        i_arrayNumber++;
                    }

                    // Fixed and chosen numbers are merged and then sorted, because getOrderNumber
                    // needs ascending input.
                    Arrays.sort(arrayNumber);
                    int tempOrderNumber = getOrderNumber(arrayNumber);

                    if(myOrder.equals("makeSome")){
                        // which_loop is the next free cell, so the kept ranks stay in enumeration
                        // order without gaps.
                        if(numList.indexOf(id) >= 0){
                            asyncDialog.setProgress(which_loop);
                            nresultInt_original[nFlag][which_loop] = tempOrderNumber;
                            nresultInt[nFlag][which_loop] = tempOrderNumber;

                            if(which_loop == MAX_OF_COMPUTE - 1){
                                //최대 연산수 MAX_OF_COMPUTE개에 도달하면 계산 중단
                                break;
                            }

                            which_loop++;
                        }
                    }else{
                        asyncDialog.setProgress(id);
                        nresultInt_original[nFlag][id] = tempOrderNumber;
                        nresultInt[nFlag][id] = tempOrderNumber;

                        // Stops once the capped array is full, so the write index never goes past
                        // its length.
                        if(id == MAX_OF_COMPUTE - 1){
                            //최대 연산수 MAX_OF_COMPUTE개에 도달하면 계산 중단
                            break;
                        }
                    }

                    // 다음 조합의 인덱스를 만든다
                    if (id < ba_size - 1) {
                        // Finds the rightmost index that can still grow; the index count places
                        // from the end may reach at most expectCount - 1 - count. That index is
                        // incremented and every later index is set to follow it consecutively.
                        // E.g. with expectCount 5 and 3 to choose, [0,3,4] becomes [1,2,3]. The
                        // guard above skips this after the last combination, where no index could
                        // grow.
                        int i = expectToChooseCount - 1;
                        int count = 0;
                        while ((i >= 0) && (indices[i] >= expectCount - 1 - count)) {
                            count++;
                            i--;
                        }
                        indices[i]++;
                        int j = 0;
                        while (i < expectToChooseCount - 1) {
                            j++;
                            i++;
                            indices[i] = indices[i - j] + j;
                        }
                    }

                    id++;
                }

                // Marks the dialog as complete before onPostExecute dismisses it.
                if(myOrder.equals("makeSome")){
                    asyncDialog.setProgress(gu_size);
                }else{
                    asyncDialog.setProgress(ba_size);
                }


            }


            return null;
        }

        /**
         * Runs on the main thread after the work, so the list is printed from the filled slot
         * whether or not computation ran.
         */
        protected void onPostExecute(Void result) {

            if(needToRun_doInBackground == true){
                // 프로그래스바를 종료합니다.
                asyncDialog.dismiss();
            }


            refreshLotto_print();


            super.onPostExecute(result);
        }

    }

    //배열의 값을 무작위로 셔플한다.
    public void shuffleArray(int[] ar) {

        // Fisher–Yates: each position i swaps with a random index from i to the end, so every
        // order is equally likely. Empty and one-element arrays are left unchanged.
        Random rnd = new Random();
        for (int i = 0; i < ar.length; i++) {
            int index = i + rnd.nextInt(ar.length - i);
            int randomValue = ar[index];
            ar[index] = ar[i];
            ar[i] = randomValue;
        }
    }

    // 정렬된 6개 번호의 조합 순번 (1부터 시작)
    public int getOrderNumber(int[] arraySelectedCase){
        // Counts how many sorted combinations come before the given one in lexicographic order.
        // Each loop walks the values skipped at one position and adds the number of ways to fill
        // the remaining positions with larger numbers.
        int result_count = 0;

        int k = 1;
        for(; k < arraySelectedCase[0]; k++){
            // A first value k below a[0] skips C(45 - k, 5) combinations; e.g. k = 1 skips
            // 44*43*42*41*40/120 = 1,086,008. The largest product, 130,320,960 at k = 1, stays
            // within int range.
            result_count += (45 - k - 1) * (45 - k) * (45 - k - 2) * (45 - k - 3) * (45 - k - 4) / 120;
        }
        // Steps past the value just placed, so the next loop starts counting from a[0] + 1.
        k++;
        for(; k < arraySelectedCase[1]; k++){
            result_count += (45 - k - 1) * (45 - k) * (45 - k - 2) * (45 - k - 3) / 24;
        }
        k++;
        for(; k < arraySelectedCase[2]; k++){
            result_count += (45 - k - 1) * (45 - k) * (45 - k - 2) / 6;
        }
        k++;
        for(; k < arraySelectedCase[3]; k++){
            result_count += (45 - k) * (45 - k - 1) / 2;
        }
        k++;
        for(; k < arraySelectedCase[4]; k++){
            result_count += (45 - k) / 1;
        }
        k++;
        for(; k < arraySelectedCase[5]; k++){
            result_count++;
        }

        // The result is 1-based: {1,2,3,4,5,6} gives 1, {1,2,3,4,5,7} gives 2, and {2,3,4,5,6,7}
        // gives 1,086,009.
        return result_count + 1;
    }

    // 조합 순번으로부터 정렬된 6개 번호를 구한다
    public int[] getLottoNumberByOrderNumber(int orderNumber){

        // Reverses getOrderNumber by adding up block sizes at each position until the running
        // total reaches orderNumber. The value where that happens is the number at that position,
        // and the total before it carries over to the next position.
        int result[] = new int[6];
        int result_order = 0;
        int result_order_2;

        int k1 = 1;
        // The loop limits 40 to 45 are the largest values each position can hold, since five, four
        // and so on larger numbers must still follow.
        for(; k1 <= 40; k1++){
            result_order_2 = result_order + (45 - k1 - 1) * (45 - k1) * (45 - k1 - 2) * (45 - k1 - 3) * (45 - k1 - 4) / 120;
            if(result_order_2 >= orderNumber){
                break;
            }
            result_order = result_order_2;
        }
        int k2 = k1 + 1;
        for(; k2 <= 41; k2++){
            result_order_2 = result_order + (45 - k2 - 1) * (45 - k2) * (45 - k2 - 2) * (45 - k2 - 3) / 24;
            if(result_order_2 >= orderNumber){
                break;
            }
            result_order = result_order_2;
        }
        int k3 = k2 + 1;
        for(; k3 <= 42; k3++){
            result_order_2 = result_order + (45 - k3 - 1) * (45 - k3) * (45 - k3 - 2) / 6;
            if(result_order_2 >= orderNumber){
                break;
            }
            result_order = result_order_2;
        }
        int k4 = k3 + 1;
        for(; k4 <= 43; k4++){
            result_order_2 = result_order + (45 - k4) * (45 - k4 - 1) / 2;
            if(result_order_2 >= orderNumber){
                break;
            }
            result_order = result_order_2;
        }
        int k5 = k4 + 1;
        for(; k5 <= 44; k5++){
            result_order_2 = result_order + (45 - k5) / 1;
            if(result_order_2 >= orderNumber){
                break;
            }
            result_order = result_order_2;
        }
        int k6 = k5 + 1;
        // The last position adds 1 per value. E.g. orderNumber 2 stops every earlier loop at its
        // first value (1, 2, 3, 4, 5), and this loop reaches 2 at k6 = 7, which gives
        // {1,2,3,4,5,7}.
        for(; k6 <= 45; k6++){
            result_order++;
            if(result_order >= orderNumber){
                break;
            }
        }

        result[0] = k1;
        result[1] = k2;
        result[2] = k3;
        result[3] = k4;
        result[4] = k5;
        result[5] = k6;

        return result;
    }
}
