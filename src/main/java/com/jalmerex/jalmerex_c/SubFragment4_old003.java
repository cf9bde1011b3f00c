/*
 * Builds and lists lotto combinations from a 45-entry state array in which 2 marks a fixed number
 * and 1 an expected number. Every fixed number is combined with each choice of the remaining slots
 * from the expected numbers. In the makeSome mode, only the combination indexes listed in a JSON
 * array from MyData.myObj are kept. A background task turns each six-number set into its 1-based
 * rank among all 6-of-45 sets and caches the ranks per mode. The list view, the shuffle and
 * restore buttons and the save button all decode those ranks back into numbers. Saving packs the
 * games five per QR URL, parses them with MyData.MyRegx and inserts them into MyDatabase.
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
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class SubFragment4_old003 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Fixed numbers in ascending order, taken from state value 2; there is room for five.
     */
    int fixNums[];
    /**
     * Expected numbers in ascending order, taken from state value 1; the combination pointers
     * index into this array.
     */
    int expectNums[];
    int fixCount;
    int expectCount;
    /**
     * ba_size is the full-combination count C(expectCount, 6-fixCount); gu_size is the length of
     * the JSON index list used by makeSome.
     */
    int ba_size, gu_size;
    /**
     * Sorted indexes of full combinations, counted from 0 in generation order, that makeSome
     * keeps.
     */
    List<Integer> numList;

    Spinner spinner4Order;
    TextView textView4Title;
    TextView textView4TitleSub;
    TextView textView4TitleSub2;
    Button button4Save;
    Button button4Shuffle;
    Button button4Normal;
    Button button4Back;
    MyList4Adapter myList4Adapter;
    ListView listView4Result;
    ArrayList<String> arrayList;
    /**
     * Round number computed from the weeks elapsed since MyData.StartDateStr; the spinner lists
     * this round down to 1.
     */
    int targetOrderLotto = 0;
    /**
     * Round picked in the spinner; it is written as four digits into every saved QR URL.
     */
    int localOrder = 0;
    String myOrder = "";
    /**
     * 45 entries, one per number 1..45: 2 is fixed, 1 is expected, 0 is unused. It is read without
     * a null check, so the arguments must supply it.
     */
    int myLottoNumState[] = null;
    String myTargetStr= "";
    /**
     * Also selects the row of nresultInt_original and nresultInt in use, so each mode caches its
     * own results.
     */
    int nFlag;		// 0: full combination, 1: makeSome
    /**
     * Ranks in generation order; this row is never reordered and is the source for restoring
     * nresultInt.
     */
    int nresultInt_original[][];		// Lotto sort Number
    /**
     * Working copy of the ranks that the shuffle button reorders and the list and save code read.
     */
    int nresultInt[][];
    /**
     * Equals C(45,6), the number of distinct six-number sets, so the result arrays are capped at
     * that size.
     */
    int MAX_OF_COMPUTE = 8145060;
    int MAX_OF_LIST = 2000;
    int MAX_OF_SAVE = 2000;
    /**
     * Instance flag that lets refreshLotto run only on the first onCreateView of this fragment
     * object.
     */
    int just_run_one_time = 0;

    MyDatabase database;

    public SubFragment4_old003() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of this fragment.
     */
    public static SubFragment4_old003 newInstance(String param1, String param2) {
        // Stores the two strings in the arguments Bundle; onCreateView later reads myOrder,
        // myLottoNumState and myTargetStr from that same Bundle.
        SubFragment4_old003 fragment = new SubFragment4_old003();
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
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_sub_fragment4, container, false);
        // Both rows start as null, and onPreExecute treats a null row as not yet computed for that
        // mode.
        nresultInt_original = new int[2][];
        nresultInt = new int[2][];
        nFlag = 0;
        fixNums = new int[5];
        expectNums = new int[45];
        fixCount = 0;
        expectCount = 0;
        ba_size = gu_size = 0;
        numList = new ArrayList<Integer>();

        Bundle bundle = getArguments();
        if(bundle != null) {
            myOrder = bundle.getString("myOrder");
            myLottoNumState = bundle.getIntArray("myLottoNumState");
            myTargetStr = bundle.getString("myTargetStr");
        }
        Log.d("My Log", "+++SubFragment4::onCreateView()");


        // Ascending scan, so fixNums and expectNums both come out sorted; numbers in any other
        // state are ignored.
        for(int i=0; i<45; i++)
        {
            if(myLottoNumState[i] == 2)
            {
                fixNums[fixCount++] = i+1;
            }
            else if(myLottoNumState[i] == 1)
            {
                expectNums[expectCount++] = i+1;
            }
        }

        // Computes the product of the top factors over the product of the bottom factors. For
        // example, fixCount 2 and expectCount 6 give 6*5*4*3 = 360 over 4*3*2*1 = 24, so ba_size
        // is 15. A long keeps the product of up to six factors from overflowing.
        long a = 1, b = 1;
        for(int i =0; i<6-fixCount; i++)
        {
            a *= (expectCount-i);
            b *= (6-fixCount-i);
        }
        ba_size =  (int)(a/b);

        // Accepts target strings such as "4-3" or "4-3_fix2". The index list is found under that
        // key, then under the total count of chosen numbers.
        if(myTargetStr.matches("^(\\d+)-(\\d+)(_fix(\\d))?")){
            // 값 얻기
            try{
                JSONArray jArray = MyData.myObj.getJSONObject(myTargetStr).getJSONArray(String.valueOf(fixCount+expectCount));

                gu_size = jArray.length();

                if (jArray != null) {
                    for (int i=0;i<jArray.length();i++){
                        numList.add(jArray.optInt(i));
                    }
                }
                // Sorted ascending into the order of the generated combinations; the task only
                // checks membership with indexOf.
                Collections.sort(numList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        textView4Title = (TextView) v.findViewById(R.id.textView4Title);
        textView4TitleSub = (TextView) v.findViewById(R.id.textView4TitleSub);
        textView4TitleSub2 = (TextView) v.findViewById(R.id.textView4TitleSub2);

        spinner4Order =(Spinner) v.findViewById(R.id.spinner4Order);

        button4Save = (Button) v.findViewById(R.id.button4Save);
        button4Back = (Button) v.findViewById(R.id.button4Back);
        listView4Result = (ListView) v.findViewById(R.id.listView4Result);

        button4Shuffle = (Button) v.findViewById(R.id.button4Shuffle);
        // Restores from the cached originals before shuffling, so the result never depends on an
        // earlier shuffle.
        button4Shuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 원본 복원 후 섞기
                System.arraycopy(nresultInt_original[nFlag], 0, nresultInt[nFlag], 0, nresultInt_original[nFlag].length);
                shuffleArray(nresultInt[nFlag]);
                refreshLotto_print();
            }
        });

        button4Normal = (Button) v.findViewById(R.id.button4Normal);
        button4Normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 원본 복원
                System.arraycopy(nresultInt_original[nFlag], 0, nresultInt[nFlag], 0, nresultInt_original[nFlag].length);
                refreshLotto_print();
            }
        });

        // The connection stays open for the life of the view and is closed in onDestroyView.
        database = new MyDatabase(getActivity().getApplicationContext());
        if(database.open()){
            Log.d("MyDatabase", "Database is open.");
        }else{
            Log.d("MyDatabase", "Database is not open.");
        }

        // If the start date fails to parse, cal keeps the current time, so the round comes out as
        // 0 weeks + 2.
        SimpleDateFormat formatter = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss" );
        Calendar cal = Calendar.getInstance();
        long day = 24 * 60 * 60 * 1000;
        try {
            cal.setTime(formatter.parse(MyData.StartDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time = cal.getTimeInMillis(); // 기준일 시간을 가져옴
        // 메소드 실행 시점의 시간을 가져옴
        long now = System.currentTimeMillis();
        // 기준일로부터 지난 주 수 + 2 (회차)
        long diff = ((now - time) / (7 * day)) + 2;
        // Integer division drops partial weeks. For example, 10 weeks and 3 days after the start
        // date gives round 12.
        targetOrderLotto = (int)diff;
        localOrder = targetOrderLotto;
        arrayList = new ArrayList<String>();
        // Position 0 is the newest round. The "회" suffix added here is stripped again when an item
        // is selected.
        for(int i=targetOrderLotto; i>0; i--) {
            arrayList.add(String.valueOf(i)+"회");
        }

        ArrayAdapter adapter = new ArrayAdapter(getActivity().getApplicationContext(),  R.layout.my_spinnertem, arrayList);
        spinner4Order.setAdapter(adapter);

        spinner4Order.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String locItem = arrayList.get(position);
                // Keeps only the digits, so "12회" becomes 12. If no digits remain, parseInt fails
                // and the current round is used.
                locItem = locItem.replaceAll("\\D+","");
                try{
                    localOrder = Integer.parseInt(locItem);
                }catch (NumberFormatException e) {
                    localOrder = targetOrderLotto;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        myList4Adapter = new MyList4Adapter(getActivity().getApplicationContext());
        listView4Result.setAdapter(myList4Adapter);
        listView4Result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
            }

        });

        // Saves at most MAX_OF_SAVE games in the current displayed order, five games per QR URL,
        // then stores each URL as one database row.
        button4Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urlList = new ArrayList<String>();
                ArrayList<String> urlListItem = new ArrayList<String>();
                int locPO = 0;
                String regex = MyData.MyRegx;
                int gameCount = 0, totalGameCount = 0;

                // QR 주소 생성
                for(int i=0; i<MAX_OF_SAVE && i<nresultInt[nFlag].length; i++){
                    // Each game becomes "m" followed by six two-digit numbers, for example
                    // m010203040507.
                    int m[] = getLottoNumberByOrderNumber(nresultInt[nFlag][i]);
                    String sixNum = String.format("m%02d%02d%02d%02d%02d%02d", m[0], m[1], m[2], m[3], m[4], m[5]);
                    urlListItem.add(sixNum);
                    locPO++;
                    // Flushes after every fifth game or at the last game to be saved. For example,
                    // 7 results give one URL with 5 games and one with 2 games plus 3 filler
                    // slots.
                    if(i==MAX_OF_SAVE-1 || i==nresultInt[nFlag].length-1 || locPO==5) {
                        if(urlListItem.size() > 0){
                            int r = 5-locPO;
                            for(int k=0; k<r; k++)
                                urlListItem.add("n000000000000");

                            // The URL is the fixed prefix, the round as four digits (12 gives
                            // "0012"), the five 13-character slots and a fixed trailer.
                            urlList.add("http://qr.nlotto.co.kr/?v="+String.format("%04d",localOrder)+urlListItem.get(0)+urlListItem.get(1)+urlListItem.get(2)+urlListItem.get(3)+urlListItem.get(4)+"9999999999");
                        }
                        urlListItem.clear();
                        locPO=0;
                    }
                }

                // QR 주소 해석 후 저장
                for(int j=0; j<urlList.size(); j++){
                    // The code uses group 0 as the stored URL, group 2 as the round and groups 3
                    // to 7 as the five game slots.
                    Pattern urlPattern = Pattern.compile(regex);
                    String url = urlList.get(j);
                    Matcher urlPatternMatcher = urlPattern.matcher(url);
                    while (urlPatternMatcher.find()) {
                        String urlFull = urlPatternMatcher.group(0);
                        String order = urlPatternMatcher.group(2);
                        gameCount = 0;
                        // "m", "s", "q" 로 시작하는 게임만 센다
                        for(int k=3; k<=7; k++)
                        {
                            // Only the first character is checked. The "n" filler slots are not
                            // counted, so a URL holding only filler would not be inserted.
                            String a = urlPatternMatcher.group(k);
                            a = a.substring(0, 1);
                            switch (a){
                                case "m":
                                case "s":
                                case "q":
                                    gameCount++;
                                    break;
                                default:
                                    break;
                            }
                        }
                        if(gameCount > 0){
                            // The round and the count are inserted as numbers and the URL as a
                            // quoted literal. "insert or ignore" makes SQLite skip a row that
                            // breaks a table constraint instead of raising an error.
                            database.execSQL("insert or ignore into " + MyDatabase.TABLE_MYLOTTO + " (no, gamecount, url) values " + "(" + order + ","+ String.valueOf(gameCount) + "," + "'" + urlFull + "'" + ");");
                        }
                        totalGameCount += gameCount;
                    }
                }

                // 메시지 출력
                if(totalGameCount > 0){
                    // The total counts only games found in matched URLs. The cap note appears when
                    // the result count reaches MAX_OF_SAVE.
                    String msg = totalGameCount + "개의 로또번호가 저장 되었습니다.";
                    if(nresultInt[nFlag].length >= MAX_OF_SAVE){
                        msg +=  "\n(최대 " + MAX_OF_SAVE + "개 까지만 저장 됩니다)";
                    }
                    Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });

        button4Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubFragment4toSubFragment3();
            }
        });

        // On the first view creation this renders the header and starts the task that fills the
        // cached rank arrays.
        if(just_run_one_time == 0){
            just_run_one_time = 1;
            refreshLotto();
        }
        return v;
    }

    /**
     * Forwards the Uri to the host activity only while the fragment is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other context makes attachment fail
        // at once.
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
        // Closes the database that onCreateView opened for this view.
        database.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "SubFragment4::onDestroy");

    }

    /**
     * Renders the number header and the titles for the current mode, sets nFlag, and then starts
     * RefreshLottoTask. That task either computes the ranks or reuses the cached ones.
     */
    public void refreshLotto(){
        String htmlString, newString;
        htmlString = "";

        // Expected numbers appear in black, fixed numbers in blue and unused numbers in grey, each
        // followed by a comma.
        for(int i=0; i<45; i++)
        {
            if(myLottoNumState[i] == 1)
            {
                newString = String.format("<font COLOR='black'>%02d</font>", i + 1);
                htmlString += newString;
                htmlString += ",";
            }
            else if(myLottoNumState[i] == 2)
            {
                newString = String.format("<font COLOR='BLUE'>%02d</font>", i + 1);
                htmlString += newString;
                htmlString += ",";
            }
            else if(myLottoNumState[i] == 0){
                newString = String.format("<font COLOR='#B0B0B0'>%02d</font>", i + 1);
                htmlString += newString;
                htmlString += ",";
            }
        }

        // Drops the trailing comma. If none of the 45 entries holds 0, 1 or 2, the string is empty
        // and substring throws.
        htmlString = htmlString.substring(
                0, htmlString.length() - 1);

        // Greys every separator comma after the trailing one is gone.
        htmlString = htmlString.replace(
                ",", "<font COLOR='#B0B0B0'>,</font>");

        // 텍스트 설정
        textView4TitleSub2.setText(Html.fromHtml(htmlString));

        // In makeSome mode, the titles are set only when myTargetStr matches the pattern;
        // otherwise they keep the text from the layout.
        if(myOrder.equals("makeSome")){
            if(myTargetStr.matches("^(\\d+)-(\\d+)(_fix(\\d))?")){
                Pattern mPattern = Pattern.compile("^(\\d+)-(\\d+)(_fix(\\d))?");

                Matcher targetMatcher = mPattern.matcher(myTargetStr);
                int ba_numOfContain=0, ba_numOfGuarantee=0;
                while (targetMatcher.find()) {
                    ba_numOfContain = Integer.parseInt(targetMatcher.group(1));
                    ba_numOfGuarantee = Integer.parseInt(targetMatcher.group(2));
                }

                int ba_realMaxGuarantee = 0;
                // Maps the two numbers from the target string to the value shown in the title. For
                // example, "4-3" gives 5 and "7-6" gives 2. Pairs outside the table show 0.
                if(3 <= ba_numOfContain && ba_numOfContain <= 6){
                    switch(ba_numOfGuarantee){
                        case 3:
                            ba_realMaxGuarantee = 5;
                            break;
                        case 4:
                            ba_realMaxGuarantee = 4;
                            break;
                        case 5:
                            ba_realMaxGuarantee = 3;
                            break;
                        default:
                            break;
                    }
                }
                else if(ba_numOfContain == 7){
                    switch(ba_numOfGuarantee){
                        case 4:
                            ba_realMaxGuarantee = 5;
                            break;
                        case 5:
                            ba_realMaxGuarantee = 4;
                            break;
                        case 6:
                            ba_realMaxGuarantee = 2;
                            break;
                        default:
                            break;
                    }
                }

                String title;
                title = "당첨번호 " + ba_numOfContain + "개 포함 : " + ba_realMaxGuarantee + "등 보장조합 (" + gu_size + "개)";
                // The title notes the list cap when more entries exist than MAX_OF_LIST.
                if(gu_size > MAX_OF_LIST){
                    title += " / (" + MAX_OF_LIST + "개 까지만 출력됨)";
                }
                textView4Title.setText(title);

                textView4TitleSub.setText("고정수 " + fixCount+ "개 + 예상수 " + expectCount + "개 = 총 " + (fixCount + expectCount) + "개 (완전조합 " + ba_size + "개)");
            }
        }
        else{
            String title;
            title = "완전조합 (" + ba_size + "개)";
            if(ba_size > MAX_OF_LIST){
                title += " / (" + MAX_OF_LIST + "개 까지만 출력됨)";
            }
            textView4Title.setText(title);

            textView4TitleSub.setText("고정수 " + fixCount + "개 + 예상수 " + expectCount + "개 = 총 " + (fixCount + expectCount) + "개 (완전조합 " + ba_size + "개)");
        }

        // nFlag has to be set before the task runs, because onPreExecute and doInBackground select
        // their row with it.
        if(myOrder.equals("makeSome")){
            nFlag = 1;
        }
        else{
            nFlag = 0;
        }

        RefreshLottoTask refreshLottoTask = new RefreshLottoTask();
        refreshLottoTask.execute();
    }

    /**
     * Rebuilds the list from the working rank array, decoding each rank back to six numbers. It
     * shows at most MAX_OF_LIST rows, numbered from 1.
     */
    public void refreshLotto_print(){
        String htmlString;
        int[] locNums;

        myList4Adapter.clear();
        int result = 0;

        for(int i=0; i<nresultInt[nFlag].length; i++){
            if(i>=MAX_OF_LIST)
                break;

            locNums = getLottoNumberByOrderNumber(nresultInt[nFlag][i]);
            result = i+1;

            boolean notFixed;
            htmlString = "";
            // Builds a format template with one slot per number; slots whose number is in fixNums
            // are wrapped in blue font tags. The numbers are filled in afterwards by
            // String.format.
            for(int j=0; j<6; j++){
                notFixed = true;
                for(int k=0; k<fixCount; k++){
                    if(locNums[j] == fixNums[k]){
                        htmlString += "<font COLOR='BLUE'>%02d</font>,";
                        notFixed = false;
                    }
                }
                if(notFixed){
                    htmlString += "%02d,";
                }
            }
            // Removes the trailing comma before the six numbers are formatted into the template.
            htmlString = htmlString.substring(0, htmlString.length()-1);
            myList4Adapter.addItem(new MyList4Item(String.valueOf(result), String.valueOf(result)+".", String.format(htmlString, locNums[0], locNums[1], locNums[2], locNums[3], locNums[4], locNums[5])));
            myList4Adapter.notifyDataSetChanged();
        }

    }


    /**
     * Looks up both fragments by tag in the parent's child manager. It removes SubFragment4, then
     * shows the existing SubFragment3 or adds a new one into child_fragment2. If no fragment is
     * tagged SubFragment4, nothing happens.
     */
    public void SubFragment4toSubFragment3(){
        Fragment subFragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
        Fragment subFragment4 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment4");

        Log.d("My Log", "fragment3=" + subFragment3);
        Log.d("My Log", "fragment4=" + subFragment4);

        if (subFragment4 != null) {
            if(subFragment3 == null){
                subFragment3 = new SubFragment3();
                FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
                transaction.remove(subFragment4);
                transaction.add(R.id.child_fragment2, subFragment3, "SubFragment3");
                transaction.commit();
            }
            else{
                FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
                transaction.remove(subFragment4);
                transaction.show(subFragment3);
                transaction.commit();
            }
        }
    }

    /**
     * Fisher-Yates shuffle in place. Step i swaps ar[i] with a random element from i to the end,
     * so every ordering is equally likely.
     */
    public void shuffleArray(int[] ar)
    {
        Random rnd = new Random();
        for (int i = 0; i < ar.length; i++)
        {
            int index = rnd.nextInt(ar.length - i) + i;
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    /**
     * Computes the rank arrays off the UI thread while a horizontal progress dialog is shown. When
     * the row for nFlag is already cached, it only restores the working copy and prints.
     */
    private class RefreshLottoTask extends AsyncTask<Void, Void, Void>{

        /**
         * The dialog is created when the task object is built, so getActivity must not be null at
         * that point.
         */
        ProgressDialog asyncDialog = new ProgressDialog(getActivity());
        boolean needToRun_doInBackground = true;

        @Override
        protected void onPreExecute() {

            // A null row means this mode has not been computed yet. A cached row is copied back
            // over the working copy, which undoes any shuffle.
            if(nresultInt_original[nFlag] == null){ // 최초 실행
                needToRun_doInBackground = true;

                asyncDialog.setCanceledOnTouchOutside(false);
                asyncDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                asyncDialog.setMax(1);
                asyncDialog.setProgress(0);
                asyncDialog.setMessage("잠시만 기다려 주세요.");
                asyncDialog.show();
            }
            else{
                needToRun_doInBackground = false;
                System.arraycopy(nresultInt_original[nFlag], 0, nresultInt[nFlag], 0, nresultInt_original[nFlag].length);
            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            if(needToRun_doInBackground)
            {
                if(myOrder.equals("makeSome")){
                    asyncDialog.setMax(gu_size);
                }
                else{
                    asyncDialog.setMax(ba_size);
                }

                // Sizes both rows to the number of results this mode can produce, capped at
                // MAX_OF_COMPUTE.
                if(myOrder.equals("makeSome")){
                    if(gu_size > MAX_OF_COMPUTE){
                        nresultInt_original[nFlag] = new int[MAX_OF_COMPUTE];
                        nresultInt[nFlag] = new int[MAX_OF_COMPUTE];
                    }
                    else{
                        nresultInt_original[nFlag] = new int[gu_size];
                        nresultInt[nFlag] = new int[gu_size];
                    }
                }
                else{
                    if(ba_size > MAX_OF_COMPUTE){
                        nresultInt_original[nFlag] = new int[MAX_OF_COMPUTE];
                        nresultInt[nFlag] = new int[MAX_OF_COMPUTE];
                    }
                    else{
                        nresultInt_original[nFlag] = new int[ba_size];
                        nresultInt[nFlag] = new int[ba_size];
                    }
                }

                // nr is the number of slots left for expected numbers. pointer holds nr strictly
                // increasing indexes into expectNums and starts at 0,1,...,nr-1.
                int nr = 6-fixCount;
                int p[] = new int[nr];
                int pointer[] = new int[nr];
                int nr2;


                for(int i=0; i<nr; i++){
                    pointer[i] = i;
                }

                nr2 = 0;
                // Walks all ba_size combinations in lexicographic order of pointer. Each one is
                // merged with the fixed numbers into a sorted set of six and stored as its rank.
                for (int q = 0; q < ba_size; q++) {
                    for (int r = 0; r < nr; r++) {
                        p[r] = expectNums[pointer[r]];
                    }
                    int[] locSixTmp = new int[6];
                    int k=0;
                    for(int i=0; i<fixCount; i++){
                        locSixTmp[k] = fixNums[i];
                        k++;
                    }

                    for(int i=0; i<nr; i++){
                        locSixTmp[k] = p[i];
                        k++;
                    }

                    // Sorting is required because getOrderNumber and the decoder both assume
                    // ascending numbers.
                    Arrays.sort(locSixTmp);
                    int answer = getOrderNumber(locSixTmp);

                    if(myOrder.equals("makeSome")){
                        // Keeps combination q only if its index is in numList. nr2 counts the kept
                        // entries, and the loop stops once MAX_OF_COMPUTE entries are stored.
                        if(numList.indexOf(q) >= 0){
                            asyncDialog.setProgress(nr2);
                            nresultInt_original[nFlag][nr2] = answer;
                            nresultInt[nFlag][nr2] = answer;
                            if(nr2 == MAX_OF_COMPUTE-1)
                                break;

                            nr2++;

                        }
                    }
                    else{
                        asyncDialog.setProgress(q);
                        nresultInt_original[nFlag][q] = answer;
                        nresultInt[nFlag][q] = answer;
                        if(q == MAX_OF_COMPUTE-1)
                            break;

                    }

                    // 다음 조합으로 포인터 이동
                    if(q < ba_size-1){
                        // Finds the rightmost pointer that is not at its maximum, expectCount-1-l,
                        // where l is its distance from the right end. It increments that pointer
                        // and resets the ones after it to consecutive values. For example, with
                        // expectCount 6 and nr 4, {0,1,4,5} becomes {0,2,3,4}. The q < ba_size-1
                        // guard skips this after the last combination, where m would become -1.
                        int pos = nr-1;
                        int l = 0, m = nr-1;

                        while (pos >= 0) {
                            if (pointer[pos] >= expectCount - 1 - l) {
                                l++;
                                m--;
                            } else {
                                break;
                            }
                            pos--;
                        }

                        pointer[m]++;
                        l=0;
                        for(int i=m+1; i<nr; i++){

                            pointer[i] = pointer[m]+(++l);
                        }
                    }

                }

                // Sets the bar to its maximum once generation ends, including when the loop
                // stopped early at the cap.
                if(myOrder.equals("makeSome")){
                    asyncDialog.setProgress(gu_size);
                }
                else{
                    asyncDialog.setProgress(ba_size);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if(needToRun_doInBackground){
                asyncDialog.dismiss();
            }
            refreshLotto_print();

            super.onPostExecute(aVoid);
        }
    }

    /**
     * Returns the 1-based lexicographic rank of an ascending six-number set among all 6-of-45
     * sets. For each position, it adds the count of sets that share the earlier numbers but have a
     * smaller number at this position. For example, {1,2,3,4,5,6} gives 1 and {1,2,3,4,5,7} gives
     * 2.
     */
    public int getOrderNumber(int six[]){
        int tmpOrder = 0;
        for(int i=1; i<six[0]; i++){
            // C(45-i,5) is the number of sets whose first number is i.
            tmpOrder += (45-i-1)*(45-i)*(45-i-2)*(45-i-3)*(45-i-4)/120;
        }
        for(int i=six[0]+1; i<six[1]; i++){
            // C(45-i,4) sets have first number six[0] and second number i; the loops below use
            // C(45-i,3), C(45-i,2), 45-i and 1 in the same way.
            tmpOrder += (45-i-1)*(45-i)*(45-i-2)*(45-i-3)/24;
        }
        for(int i=six[1]+1; i<six[2]; i++){
            tmpOrder += (45-i-1)*(45-i)*(45-i-2)/6;
        }
        for(int i=six[2]+1; i<six[3]; i++){
            tmpOrder += (45-i)*(45-i-1)/2;
        }
        for(int i=six[3]+1; i<six[4]; i++){
            tmpOrder += (45-i)/1;
        }
        for(int i=six[4]+1; i<six[5]; i++){
            tmpOrder += 1;
        }
        // Converts the count of preceding sets into a 1-based rank.
        tmpOrder++;
        return tmpOrder;
    }

    /**
     * Inverse of getOrderNumber. For each position it adds block sizes until the running total
     * reaches order, then subtracts the last block and fixes that number. For example, order 2
     * gives first number 1, since 0+C(44,5) is at least 2, and so on through 5. The last position
     * then passes 6 (total 1) and stops at 7 (total 2), giving {1,2,3,4,5,7}.
     */
    public int[] getLottoNumberByOrderNumber(int order){
        int[] six = new int[6];

        int i=0, tmpOrder_Loop=0, tmpOrder;

        i=1;
        while(i<=40){
            // The loop bound 40 is the largest possible first number, since five larger numbers
            // must still follow it.
            tmpOrder = (45-i-1)*(45-i)*(45-i-2)*(45-i-3)*(45-i-4)/120;
            tmpOrder_Loop += tmpOrder;
            if(tmpOrder_Loop >= order){
                tmpOrder_Loop -= tmpOrder;
                break;
            }
            i++;

        }

        six[0] = i;

        // Each later position starts one above the previous number, which keeps the decoded set
        // strictly increasing.
        i++;
        while(i<=41){
            tmpOrder = (45-i-1)*(45-i)*(45-i-2)*(45-i-3)/24;
            tmpOrder_Loop += tmpOrder;
            if(tmpOrder_Loop >= order){
                tmpOrder_Loop -= tmpOrder;
                break;
            }
            i++;

        }

        six[1] = i;

        i++;
        while(i<=42){
            tmpOrder = (45-i-1)*(45-i)*(45-i-2)/6;
            tmpOrder_Loop += tmpOrder;
            if(tmpOrder_Loop >= order){
                tmpOrder_Loop -= tmpOrder;
                break;
            }
            i++;

        }

        six[2] = i;

        i++;
        while(i<=43){
            tmpOrder = (45-i)*(45-i-1)/2;
            tmpOrder_Loop += tmpOrder;
            if(tmpOrder_Loop >= order){
                tmpOrder_Loop -= tmpOrder;
                break;
            }
            i++;

        }

        six[3] = i;

        i++;
        while(i<=44){
            tmpOrder = (45-i)/1;
            tmpOrder_Loop += tmpOrder;
            if(tmpOrder_Loop >= order){
                tmpOrder_Loop -= tmpOrder;
                break;
            }
            i++;

        }

        six[4] = i;

        i++;
        while(i<=45){
            tmpOrder = 1;
            tmpOrder_Loop += tmpOrder;
            if(tmpOrder_Loop >= order){
                tmpOrder_Loop -= tmpOrder;
                break;
            }
            i++;

        }
        six[5] = i;

        return six;
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
