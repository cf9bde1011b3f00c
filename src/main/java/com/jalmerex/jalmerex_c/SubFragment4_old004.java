/*
 * Builds and lists 6-of-45 number combinations from the per-number states passed in the arguments,
 * where state 2 marks a fixed number placed in every combination and state 1 an expected number
 * that combinations are drawn from. onCreateView splits the states into fixNums and expectNums,
 * computes the full-combination count, loads an index list for the makeSome order from
 * MyData.myObj, wires the buttons and starts refreshLotto on the first view creation. refreshLotto
 * sets the headings, selects slot nFlag (0 full, 1 makeSome) and runs RefreshLottoTask, which
 * enumerates combinations in the background and stores each as its lexicographic rank among all
 * C(45,6) sets in both nresultInt_original and nresultInt. refreshLotto_print decodes ranks back
 * to numbers for the list, the shuffle and normal buttons reorder the working copy, and the save
 * button packs games five per URL and inserts them into the database for the round picked in the
 * spinner.
 */
package com.jalmerex.jalmerex_c;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class SubFragment4_old004 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host activity, cast in onAttach and cleared in onDetach; onCreateView uses it to show an
     * interstitial ad.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Created in RefreshLottoTask.onPreExecute only when a computation runs, so it stays null
     * until then; onCancelled and onPostExecute check it before dismissing.
     */
    ProgressDialog mProgress;

    MyDatabase database;
    TextView textView4Title;
    TextView textView4TitleSub;
    TextView textView4TitleSub2;
    Spinner spinner4Order;
    Button button4Save;
    Button button4Back;
    ListView listView4Result;
    Button button4Shuffle;
    Button button4Normal;

    MyList4Adapter myList4Adapter;
    /**
     * Spinner labels such as "12회", newest round first, so a spinner position maps straight to its
     * label.
     */
    ArrayList<String> arrayList;

    /**
     * targetOrderLotto is the round derived from elapsed weeks; localOrder starts equal to it,
     * follows the spinner selection and is the round written into saved URLs.
     */
    int targetOrderLotto=0;
    int localOrder = 0;

    /**
     * Both arrays have two slots indexed by nFlag, each holding combination ranks between 1 and
     * 8,145,060; a slot stays null until computed, and -1 in its first entry marks a cancelled
     * run.
     */
    int[][] nresultInt_original;
    int[][] nresultInt;  //원본자료와 섞기자료를 따로 저장, 혹시 결과출력 중간에 다른 객체를 선택해도 원래 데이터값은 그대로 남아있게(refresh를 안하고도 다시 돌아왔을 때도 값을 출력할 수 있게)
    int nFlag; //자료 구분 플래그. 0이면 완전조합, 1이면 보장조합(makeSome)
    String myOrder="";
    /**
     * 45 entries where index i stands for number i+1: 2 fixed, 1 expected, 0 neither; it must be
     * supplied in the arguments because onCreateView and refreshLotto read it directly.
     */
    int[] myLottoNumState = null;
    /**
     * fixCount and expectCount are the used lengths of fixNums and expectNums, which come out
     * ascending because they are filled by scanning 1 to 45.
     */
    int fixCount;
    int expectCount;
    int[] fixNums;
    int[] expectNums;
    String myTargetStr="";
    /**
     * ba_size is C(expectCount, 6 - fixCount), the number of full combinations; gu_size is the
     * length of the loaded makeSome index list, 0 when none was read.
     */
    int ba_size;
    int gu_size;

    int MAX_OF_COMPUTE = 8145060; //연산하는 배열의 최대 크기
    int MAX_OF_LIST = 10000; //리스트로 출력하는 최대 갯수
    int MAX_OF_SAVE = 10000; //저장하는 최대 갯수
    int just_run_one_time=0; //즉, 화면전환이 되고 해당 fragment가 drawing될 때 refreshLotto를 처리하는 부분을 onCreateView에서 하는데, 화면전환 후 다시 재방문하면 자동실행을 안되게 처리하는 flg값

    /**
     * These bracket the background computation and are used only for the timing log.
     */
    long startTime;
    long endTime;

    /**
     * Zero-based positions in the full-combination enumeration order that the makeSome order
     * keeps, sorted ascending once loaded.
     */
    List<Integer> numList ;
    public SubFragment4_old004() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SubFragment4_old004.
     */
    public static SubFragment4_old004 newInstance(String param1, String param2) {
        SubFragment4_old004 fragment = new SubFragment4_old004();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.d(MyData.TAG, "SubFragment4::onCreateView");
        View v = inflater.inflate(R.layout.fragment_sub_fragment4, container, false);

        // Slots start null so RefreshLottoTask knows a computation is needed; they are recreated
        // on every view creation.
        nresultInt_original = new int[2][];
        nresultInt = new int[2][];
        nFlag = 0;

        // fixNums has room for five numbers, so at most five states may be 2; expectNums can hold
        // all 45.
        fixNums = new int[5];
        expectNums = new int[45];
        fixCount = 0;
        expectCount = 0;
        ba_size = 0;
        gu_size = 0;
        numList = new ArrayList<Integer>();

        //전달받은 인자(주문 종류, 번호별 상태, 대상 문자열)를 읽는다.
        Bundle bundle = getArguments();
        if(bundle != null) {
            myOrder = bundle.getString("myOrder");
            myLottoNumState = bundle.getIntArray("myLottoNumState");
            myTargetStr = bundle.getString("myTargetStr");
        }
        Log.d("My Log", "+++SubFragment4::onCreateView()");

        // Scanning upward keeps both arrays ascending, e.g. state 2 at index 4 and state 1 at
        // indices 0 and 9 give fixNums {5} and expectNums {1, 10}.
        for(int i=0; i<45; i++){
            //fix 배열과 expect 배열을 생성한다.
            if(myLottoNumState[i]==2){ //fix 자료를 채운다.
                fixNums[fixCount]= i+1;
                fixCount++;
            }else if(myLottoNumState[i]==1){ //expect 자료를 채운다.
                expectNums[expectCount]= i+1;
                expectCount++;
            }
        }

        //보장조합에 해당하는 조합 순번 목록을 읽는다.
        if(myTargetStr.matches("^(\\d+)-(\\d+)(_fix(\\d))?")){
            try {
                // Looks up the object keyed by the whole target string, then its array keyed by
                // the total count as text, e.g. target "7-5" with 2 fixed and 8 expected reads key
                // "10"; a missing key throws and leaves numList empty.
                JSONArray obj = MyData.myObj.getJSONObject(myTargetStr).getJSONArray(String.valueOf(fixCount + expectCount));
                gu_size = obj.length();
                if (obj != null) {
                    for (int i = 0; i < obj.length(); i++){
                        numList.add(obj.optInt(i));
                    }
                }
                // Ascending order is kept here; the background loop only tests membership with
                // indexOf.
                Collections.sort(numList); //오름차순 정렬
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        //완전조합 갯수 = C(expectCount, 6-fixCount)
        long iii=1;
        // iii accumulates the falling product expectCount*(expectCount-1)*... and iii2 the
        // factorial of the open slot count, both in long.
        long iii2=1;
        for(int j=0; j<6-fixCount; j++){
            iii = iii*(expectCount-j);
            iii2 = iii2*(6-fixCount-j);
        }
        // Example: 2 fixed and 10 expected give 10*9*8*7 / 4*3*2*1 = 5040/24 = 210; with fewer
        // expected numbers than open slots a zero factor makes the count 0, and with six fixed
        // numbers the loop does not run and the count is 1.
        ba_size = (int)(iii/iii2);


        textView4Title = v.findViewById(R.id.textView4Title);
        textView4TitleSub = v.findViewById(R.id.textView4TitleSub);
        textView4TitleSub2 = v.findViewById(R.id.textView4TitleSub2);
        spinner4Order = v.findViewById(R.id.spinner4Order);
        button4Save = v.findViewById(R.id.button4Save);
        button4Back = v.findViewById(R.id.button4Back);
        listView4Result = v.findViewById(R.id.listView4Result);
        button4Shuffle = v.findViewById(R.id.button4Shuffle);
        // Each press reshuffles starting from the computed order of the current slot and leaves
        // nresultInt_original untouched.
        button4Shuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //nFlag 위치에 있는 원본값 데이터를 새로운 배열에 복사 붙여넣기
                System.arraycopy(nresultInt_original[nFlag], 0, nresultInt[nFlag], 0, nresultInt_original[nFlag].length);

                //새로운 배열 데이터를 랜덤으로 섞는다.
                shuffleArray(nresultInt[nFlag]);

                //리스트출력
                refreshLotto_print();
            }
        });
        button4Normal = v.findViewById(R.id.button4Normal);
        // Restores the working slot to the computed order by copying the original back, then
        // reprints.
        button4Normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //nFlag 위치에 있는 원본값 데이터를 새로운 배열에 복사 붙여넣기
                System.arraycopy(nresultInt_original[nFlag], 0, nresultInt[nFlag], 0, nresultInt_original[nFlag].length);

                //리스트출력
                refreshLotto_print();
            }
        });

        // A new MyDatabase is opened here and closed in onDestroyView; the open result is only
        // logged.
        database = new MyDatabase(getActivity().getApplicationContext());
        if (database.open()) {
            Log.d("MyDatabase","Database is open.");
        } else {
            Log.d("MyDatabase","Database is not open.");
        }


        //주차계산해서 spinner 데이터 입력
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If the start date fails to parse, the calendar keeps the current time, so the week count
        // below becomes 0.
        Calendar first = Calendar.getInstance();
        try {
            first.setTime(sdf.parse(MyData.StartDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diff = System.currentTimeMillis() - first.getTimeInMillis();
        // One week is 604,800,000 ms, within int range; integer division drops the partial week,
        // e.g. 10.5 weeks elapsed gives 10 and a newest round of 12.
        int diffWeekInt = (int) (diff / (24*60*60*1000*7));
        localOrder = targetOrderLotto = diffWeekInt+2;
        arrayList = new ArrayList<>();
        for(int i=targetOrderLotto; i>0; i--){
            arrayList.add(String.valueOf(i)+"회");
        }


        final ArrayAdapter adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.my_spinnertem, arrayList);
        spinner4Order.setAdapter(adapter);
        spinner4Order.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Strips every non-digit, e.g. "12회" becomes "12"; a failed parse falls back to
                // the computed round.
                String s = arrayList.get(position).replaceAll("\\D+","");
                try{
                    localOrder = Integer.parseInt(s);
                }catch(NumberFormatException e) {
                    //변환과정에서 오류가 발생해 예외 발생시 처리코드 작성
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
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {

            }
        });


        // Saving reads the working slot in its current order, so after a shuffle a different
        // selection of games is saved than in the computed order.
        button4Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //nresultInt 의 조합 순번으로 번호를 구해서 5개씩 묶어 QR URL 리스트에 담기
                List<String> mList = new ArrayList<String>();
                List<String> tmpList = new ArrayList<String>();
                String regex = MyData.MyRegx;
                int cc=0;
                // At most MAX_OF_SAVE ranks are converted back to numbers here.
                for(int i=0; i<MAX_OF_SAVE && i<nresultInt[nFlag].length; i++){
                    int[] arrTemp = getLottoNumberByOrderNumber(nresultInt[nFlag][i]);
                    // Each game is "m" followed by six two-digit numbers, e.g. {1,2,3,4,6,7}
                    // becomes m010203040607.
                    tmpList.add(String.format("m%02d%02d%02d%02d%02d%02d",arrTemp[0],arrTemp[1],arrTemp[2],arrTemp[3],arrTemp[4],arrTemp[5]));
                    cc++;
                    // A group is flushed when it holds five games, at the last rank, or at the
                    // save limit; e.g. 12 ranks make groups of 5, 5 and 2.
                    if(i==MAX_OF_SAVE-1 || i==nresultInt[nFlag].length-1 || cc==5){
                        if(tmpList.size()>0){
                            // A short final group is padded with placeholder slots up to five, so
                            // a 2-game group receives three "n" entries.
                            for(int j=0; j<5-cc; j++){
                                tmpList.add("n000000000000");
                            }
                            // The round is written with four digits, e.g. 12 becomes 0012,
                            // followed by the five slots and a fixed suffix.
                            mList.add("http://qr.nlotto.co.kr/?v="+String.format("%04d",localOrder)+tmpList.get(0)+tmpList.get(1)+tmpList.get(2)+tmpList.get(3)+tmpList.get(4)+"9999999999");
                        }
                        tmpList.clear();
                        cc=0;
                    }
                }

                //각 URL을 정규식으로 분해해서 게임 수를 세고 데이터베이스에 저장한다.
                int tempInt=0;
                for(int i=0; i<mList.size();i++){
                    // Each URL is matched against MyData.MyRegx; the code reads group 2 as the
                    // round and groups 3 to 7 as the five slots.
                    final Matcher matcher = Pattern.compile(regex).matcher(mList.get(i));
                    while (matcher.find()) {
                        String myURL = matcher.group(0);
                        String order = matcher.group(2);
                        int cnt=0;
                        for(int j=3; j<8;j++){
                            String g = matcher.group(j);
                            // Only slots starting with m, s or q count as games, so padding slots
                            // are skipped; a URL with two real games is stored with gamecount 2.
                            if(g.substring(0,1).equals("m") || g.substring(0,1).equals("s") || g.substring(0,1).equals("q")){
                                cnt++;
                            }
                        }
                        if(cnt>0){
                            // SQLite's insert or ignore skips a row that conflicts with a unique
                            // or primary key constraint instead of failing.
                            String sql = "insert or ignore into " + MyDatabase.TABLE_MYLOTTO + " (no, gamecount, url) values ";
                            sql = sql+"("+order+","+String.valueOf(cnt)+",'"+myURL+"');";
                            database.execSQL(sql);
                        }
                        // Counts every parsed game for the toast, whether or not the insert added
                        // a row.
                        tempInt += cnt;
                    }
                }
                if(tempInt>0){
                    String mySaveAlertStr = tempInt+"개의 로또번호가 저장 되었습니다.";
                    // The limit note appears when the slot held at least MAX_OF_SAVE ranks, i.e.
                    // when later ranks may have been left out.
                    if(nresultInt[nFlag].length >= MAX_OF_SAVE){
                        mySaveAlertStr += "\n(최대 " + MAX_OF_SAVE + "개 까지만 저장 됩니다)";
                    }
                    Toast.makeText(getActivity(), mySaveAlertStr, Toast.LENGTH_SHORT).show();
                }
            }
        });

        button4Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubFragment4toSubFragment3();
            }
        });

        // onAttach runs before onCreateView and throws unless the host implements the listener, so
        // mListener is set here; the ad shows when the shared counter is a multiple of
        // MyData.adCountRatio, and the counter advances on every view creation.
        if(MyData.adCount%MyData.adCountRatio==0) {
            mListener.showInterstitialAd();
        }
        MyData.adCount++;

        // The flag lives on the fragment instance, so a later view creation of the same instance
        // does not start refreshLotto again.
        if(just_run_one_time==0){
            just_run_one_time=1;
            refreshLotto();
        }

        return v;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other context throws immediately.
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
        // Closes the database opened in onCreateView; a recreated view opens a fresh one.
        database.close();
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

    /**
     * Needs onCreateView to have split the states and found the views; it sets the colored header
     * and titles, picks nFlag and starts RefreshLottoTask.
     */
    public void refreshLotto(){
        String convertHtml="";
        // Numbers whose state is not 0, 1 or 2 are left out of the header.
        for(int i=0; i<45; i++){
            if(myLottoNumState[i]==1){
                convertHtml += String.format("<font COLOR='black'>%02d</font>", i+1);
                convertHtml += ",";
            }else if(myLottoNumState[i]==2){
                convertHtml += String.format("<font COLOR='BLUE'>%02d</font>", i+1);
                convertHtml += ",";
            }else if(myLottoNumState[i]==0){
                convertHtml += String.format("<font COLOR='#B0B0B0'>%02d</font>", i+1);
                convertHtml += ",";
            }
        }
        // Drops the trailing comma, then wraps each remaining comma in gray; at least one number
        // must have been appended.
        convertHtml = convertHtml.substring(0,convertHtml.length()-1);
        convertHtml = convertHtml.replace(",","<font COLOR='#B0B0B0'>,</font>");
        textView4TitleSub2.setText(Html.fromHtml(convertHtml));

        if(myOrder.equals("makeSome")){

            if(myTargetStr.matches("^(\\d+)-(\\d+)(_fix(\\d))?")){
                Pattern aaa = Pattern.compile("^(\\d+)-(\\d+)(_fix(\\d))?");
                final Matcher matcher = aaa.matcher(myTargetStr);
                // matches() already required the whole string to fit, so find() succeeds once;
                // group 1 is aa, group 2 is ba, and the optional _fix group is not read, e.g.
                // "7-6_fix1" gives aa 7, ba 6 and rank 2.
                while (matcher.find()) {
                    int aa = Integer.parseInt(matcher.group(1));
                    int ba = Integer.parseInt(matcher.group(2));
                    int myResult = 0;
                    // Maps winning numbers contained (aa) and guaranteed matches (ba) to the
                    // guaranteed rank. Any pair not listed leaves rank 0.
                    if(3<= aa && aa<=6){
                        if(ba==3){
                            myResult=5;
                        }else if(ba==4){
                            myResult=4;
                        }else if(ba==5){
                            myResult=3;
                        }
                    }else if(aa==7){
                        if(ba==4){
                            myResult=5;
                        }else if(ba==5){
                            myResult=4;
                        }else if(ba==6){
                            myResult=2;
                        }
                    }
                    // The count shown is gu_size, the number of loaded positions, with a note when
                    // it exceeds the list limit.
                    String dabjae="당첨번호 "+aa+"개 포함 : "+myResult+"등 보장조합";
                    dabjae +=" ("+gu_size+"개)";
                    if(gu_size>MAX_OF_LIST){
                        dabjae +=" / ("+MAX_OF_LIST+"개 까지만 출력됨)";
                    }
                    textView4Title.setText(dabjae);
                    textView4TitleSub.setText("고정수 "+fixCount+"개 + 예상수 "+expectCount+"개 = 총 "+(fixCount+expectCount)+"개 (완전조합 "+ba_size+"개)");
                }
            }
        }else{
            String dabjae="완전조합";
            dabjae +=" ("+ba_size+"개)";
            if(ba_size>MAX_OF_LIST){
                dabjae +=" / ("+MAX_OF_LIST+"개 까지만 출력됨)";
            }
            textView4Title.setText(dabjae);
            textView4TitleSub.setText("고정수 "+fixCount+"개 + 예상수 "+expectCount+"개 = 총 "+(fixCount+expectCount)+"개 (완전조합 "+ba_size+"개)");
        }

        // nFlag selects the slot used by the task, the print and the buttons, so full and makeSome
        // results are kept apart.
        if(myOrder.equals("makeSome")){
            nFlag = 1;
        }else{
            nFlag = 0;
        }

        new RefreshLottoTask().execute();

    }

    /**
     * Prints up to MAX_OF_LIST rows from the working slot of nFlag, decoding each rank to six
     * numbers.
     */
    public void refreshLotto_print() {
        // A cancelled computation leaves -1 in the first rank, so nothing is printed.
        if(nresultInt_original[nFlag][0]==-1){  //취소 대상이므로 여기서 중지
            return;
        }
        // The list is rebuilt from scratch on every call.
        myList4Adapter.clear();

        //nresultInt 배열에서 추출한 숫자를 사용
        for (int i = 0; i < nresultInt[nFlag].length && i<MAX_OF_LIST; i++) {
            int[] myTempIntTemp = getLottoNumberByOrderNumber(nresultInt[nFlag][i]);
            //로또번호를 담을 String 변수 선언
            String convertHtmlInt = "";
            boolean bb = true;
            // Each of the six numbers is wrapped in blue when it appears in fixNums and left plain
            // otherwise, all joined by commas; e.g. with fixed 5, {1,5,9,...} gives 01, a blue 05,
            // 09 and so on.
            for (int b = 0; b < 6; b++) {
                bb = true;
                for (int a = 0; a < fixCount; a++) {
                    //fixCount (fixNums)에 해당되는 값인지 루프를 돌면서 검사한다.
                    if (myTempIntTemp[b] == fixNums[a]) {
                        //고정수 값(색 변경)
                        convertHtmlInt += String.format("<font COLOR='BLUE'>%02d</font>",myTempIntTemp[b]);
                        convertHtmlInt += ",";
                        bb = false;
                    }
                }
                //고정수 목록에 해당되지 않으면 보통의 글자 값
                if (bb == true) {
                    convertHtmlInt += String.format("%02d",myTempIntTemp[b]);
                    convertHtmlInt += ",";
                }
            }
            convertHtmlInt = convertHtmlInt.substring(0, convertHtmlInt.length() - 1);

            // Row i is labeled i+1; the string already holds its formatted numbers and no format
            // specifiers, so String.format returns it unchanged and ignores the six extra
            // arguments.
            myList4Adapter.addItem(new MyList4Item(String.valueOf(i+1), String.valueOf(i+1)+".", String.format(convertHtmlInt, myTempIntTemp[0], myTempIntTemp[1], myTempIntTemp[2], myTempIntTemp[3], myTempIntTemp[4], myTempIntTemp[5])));
            myList4Adapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps this view for SubFragment3 inside the parent fragment's child fragment manager.
     */
    public void SubFragment4toSubFragment3() {
        Fragment fragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
        Fragment fragment4 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment4");
        Log.d("My Log", "fragment3="+fragment3);
        Log.d("My Log", "fragment4="+fragment4);


        // Acts only when this view is registered under the tag SubFragment4; otherwise nothing
        // changes.
        if (fragment4 != null) {
            // Without an existing SubFragment3, one transaction removes this view and adds a new
            // SubFragment3 into R.id.child_fragment2.
            if(fragment3 == null) {
                //SubFragment3가 없으니 만들자.
                Fragment newFragment = new SubFragment3();
                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                // SubFragment4를 제거하고 새 SubFragment3를 추가
                ft.remove(fragment4);
                ft.add(R.id.child_fragment2, newFragment, "SubFragment3");
                ft.commit();
            }else{
                // SubFragment4를 제거하고 기존 SubFragment3를 표시
                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.remove(fragment4);
                // An existing SubFragment3 is shown again instead of being recreated, keeping its
                // state.
                ft.show(fragment3);
                ft.commit();
            }
        }
    }

    /**
     * Fisher–Yates shuffle in place: position i swaps with a random index from i to the end, so
     * each permutation is equally likely given the generator; empty and one-element arrays stay as
     * they are.
     */
    public void shuffleArray(int[] array) {
        // i -> array 인덱스
        // j -> 랜덤한 인덱스가 담김
        int i = 0, j = 0, temp = 0;
        Random rand = new Random();
        // array 사이즈만큼 루프
        for (i = 0; i < array.length; i++) {
            // 위의 랜덤객체로 랜덤한 인덱스 추출 (i~array.length-1)
            j = rand.nextInt(array.length - i) + i;
            // array[i]와 [j]를 swap
            temp = array[j];
            array[j] = array[i];
            array[i] = temp;
        }
    }

    // 정렬된 6개 번호의 45C6 조합 내 순번(1부터)을 구한다.
    public int getOrderNumber(int[] arr){
        // Counts the sets that precede a sorted ascending 6-number set in lexicographic order of
        // all C(45,6) = 8,145,060 sets: for each position, every smaller candidate adds the number
        // of ways to fill the remaining positions from numbers above it.
        int aa=0;
        int bb=0;
        int cc=0;
        int ee=0;


        aa=1;
        // Every first number below arr[0] adds C(45-aa, 5) sets that start with it;
        // bb*(bb-1)*...*(bb-4)/120 is C(bb, 5), and its largest product, for bb 44, is
        // 130,320,960, within int.
        while(aa<arr[0]) {
            bb=45-aa;
            cc = bb*(bb-1)*(bb-2)*(bb-3)*(bb-4)/120;
            ee+=cc;
            aa++;
        }
        // Each later stage starts one past the previous number because the set is strictly
        // increasing, and fills one fewer remaining slot: C(bb,4), C(bb,3), C(bb,2), bb, then 1.
        aa++;
        while(aa<arr[1]){
            bb=45-aa;
            cc = bb*(bb-1)*(bb-2)*(bb-3)/24;
            ee+=cc;
            aa++;
        }
        aa++;
        while(aa<arr[2]){
            bb=45-aa;
            cc = bb*(bb-1)*(bb-2)/6;
            ee+=cc;
            aa++;
        }
        aa++;
        while(aa<arr[3]){
            bb=45-aa;
            cc = bb*(bb-1)/2;
            ee+=cc;
            aa++;
        }
        aa++;
        while(aa<arr[4]){
            bb=45-aa;
            cc = bb;
            ee+=cc;
            aa++;
        }
        aa++;
        while(aa<arr[5]){
            cc = 1;
            ee+=cc;
            aa++;
        }
        // Example: {1,2,3,4,5,6} adds nothing and ranks 1; {1,2,3,4,6,7} adds 40 at the fifth
        // stage (bb 40 for aa 5) and ranks 41.
        return ee+1;
    }

    // 조합 순번으로부터 6개 번호를 구한다 (getOrderNumber 의 역연산).
    public int[] getLottoNumberByOrderNumber(int targetNum){
        // Inverse of getOrderNumber: turns a rank back into an ascending 6-number set.
        int aa=0;
        int bb=0;
        int cc=0;
        int ee=0;
        int ff=0;
        int[] a = new int[6];

        aa=1;
        // Each stage walks candidates for one position, adding the count of sets that start with
        // them until the running total ff reaches targetNum, while ee keeps the count before the
        // chosen candidate; the bounds 40 to 45 are the largest value each position can hold.
        while(aa<=40) {
            bb=45-aa;
            cc = bb*(bb-1)*(bb-2)*(bb-3)*(bb-4)/120;
            ff = ee+cc;
            if(ff >= targetNum) {
                break;
            }else{
                ee=ff;
            }
            aa++;
        }
        // Example for rank 41: the first four stages stop at once on 1, 2, 3, 4; the fifth passes
        // 5 (ee becomes 40) and stops at 6; the last stops at 7 because 40+1 reaches 41, giving
        // {1,2,3,4,6,7}. A rank of 0 or less decodes as {1,2,3,4,5,6}.
        a[0] = aa;

        aa++;
        while(aa<=41){
            bb=45-aa;
            cc = bb*(bb-1)*(bb-2)*(bb-3)/24;
            ff = ee+cc;
            if(ff >= targetNum) {
                break;
            }else{
                ee=ff;
            }
            aa++;
        }
        a[1] = aa;

        aa++;
        while(aa<=42){
            bb=45-aa;
            cc = bb*(bb-1)*(bb-2)/6;
            ff = ee+cc;
            if(ff >= targetNum) {
                break;
            }else{
                ee=ff;
            }
            aa++;
        }
        a[2] = aa;

        aa++;
        while(aa<=43){
            bb=45-aa;
            cc = bb*(bb-1)/2;
            ff = ee+cc;
            if(ff >= targetNum) {
                break;
            }else{
                ee=ff;
            }
            aa++;
        }
        a[3] = aa;

        aa++;
        while(aa<=44){
            bb=45-aa;
            cc = bb;
            ff = ee+cc;
            if(ff >= targetNum) {
                break;
            }else{
                ee=ff;
            }
            aa++;
        }
        a[4] = aa;

        aa++;
        while(aa<=45){
            cc = 1;
            ff = ee+cc;
            if(ff >= targetNum) {
                break;
            }else{
                ee=ff;
            }
            aa++;
        }
        a[5] = aa;
        return a;
    }

    /**
     * Fills the nFlag slot on a worker thread behind a progress dialog, or reuses an existing
     * slot, then prints the list.
     */
    private class RefreshLottoTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Set in onPreExecute and read by doInBackground, onCancelled and onPostExecute, so only a
         * run that actually computed touches the dialog or marks a cancel.
         */
        boolean needToRun_doInBackground = true;
        /**
         * ccc is the number of progress steps; myLottoTotalInt_01 is the expected result count
         * used as the progress maximum.
         */
        int ccc;
        int myLottoTotalInt_01;
        @Override
        protected void onPreExecute() {
            // Computes only when the slot has no array yet; otherwise the working copy is reset to
            // the computed order, so returning after a shuffle shows the original order.
            if(nresultInt_original[nFlag]==null){
                needToRun_doInBackground = true; //백그라운드 단계가 동작해야 함을 처리
                mProgress = new ProgressDialog(getActivity());  //progressbar 인스턴스 생성하기.
                mProgress.setCancelable(false);
                // The dialog cannot be dismissed by back or outside touch; its button cancels the
                // task, and doInBackground stops at its next isCancelled() check.
                mProgress.setButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancel Button을 눌렀을 시 동작할 부분
                        RefreshLottoTask.this.cancel(true);
                    }
                });
                mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//progressbar 스타일 설정. 막대로 변경.
                mProgress.setProgress(0);   //진행률표시 위치를 맨 처음으로 가져간다.
                mProgress.setMessage("잠시만 기다려 주세요.");
                mProgress.show();
            }else{
                needToRun_doInBackground = false; //백그라운드 단계가 실행되면 안됨을 처리
                System.arraycopy(nresultInt_original[nFlag], 0, nresultInt[nFlag], 0, nresultInt_original[nFlag].length);
            }

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            if(needToRun_doInBackground){

                startTime = System.currentTimeMillis();

                //로또전체조합과 gu번호별 약간의 시간차가 발생한다, 표시되는 루프횟수를 진짜 루프돌리는 횟수보다 작게 표현하자
                if(myOrder.equals("makeSome")){
                    myLottoTotalInt_01 = gu_size;
                }else{
                    myLottoTotalInt_01 = ba_size;
                }
                mProgress.setMax(myLottoTotalInt_01);
                // Progress steps come from myCalc02, so huge totals do not post one update per
                // combination.
                ccc = myCalc02(myLottoTotalInt_01);

                // Arrays are sized to the expected result count, capped at MAX_OF_COMPUTE; for
                // makeSome that is gu_size, the number of listed positions.
                if(myOrder.equals("makeSome")){
                    //보장조합의 2차원 배열사이즈가 최대사이즈보다 큰 경우
                    if(gu_size> MAX_OF_COMPUTE){
                        nresultInt_original[nFlag]=new int[MAX_OF_COMPUTE];
                        nresultInt[nFlag]=new int[MAX_OF_COMPUTE];
                    }else{
                        nresultInt_original[nFlag]=new int[gu_size];
                        nresultInt[nFlag]=new int[gu_size];
                    }
                }else{
                    if(ba_size>MAX_OF_COMPUTE){
                        nresultInt_original[nFlag]=new int[MAX_OF_COMPUTE];
                        nresultInt[nFlag]=new int[MAX_OF_COMPUTE];
                    }else{
                        nresultInt_original[nFlag]=new int[ba_size];
                        nresultInt[nFlag]=new int[ba_size];
                    }
                }


                // arrTempIndex holds ascending indices into expectNums, starting at 0,1,...,k-1
                // for k = 6 - fixCount open slots, and is advanced to the next combination at the
                // end of each iteration.
                int[] arrTemp = new int[6-fixCount];
                int[] arrTempIndex = new int[6-fixCount]; //fix 번호 떼고 조합의 대상이 되는 번호의 expectNums 인덱스 값


                for(int c=0; c<6-fixCount; c++){
                    arrTempIndex[c]=c;
                }


                int tempInt=0;
                int tempInt2=0;
                int loopCount=0;
                int publishCount=0;
                // Every full combination is enumerated even for makeSome, because the positions in
                // numList refer to this enumeration order; the loop stops early on cancel.
                for(int a=0; a<ba_size && !isCancelled(); a++){    //a.nba 기본 조합 시작
                    for(int v=0; v<6-fixCount; v++){
                        arrTemp[v] = expectNums[arrTempIndex[v]];
                    }
                    // Fixed and chosen numbers are merged and sorted because getOrderNumber needs
                    // an ascending set.
                    int[] arrTemp3 = new int[6];
                    int x=0;
                    for(int i=0; i<fixCount; i++){
                        arrTemp3[x]=fixNums[i];
                        x++;
                    }
                    for(int j=0; j<6-fixCount; j++){
                        arrTemp3[x]=arrTemp[j];
                        x++;
                    }
                    Arrays.sort(arrTemp3);

                    tempInt = getOrderNumber(arrTemp3);
                    // makeSome keeps combination a only when its zero-based position is in
                    // numList, packing kept ranks from index 0, with tempInt2 counting them.
                    if(myOrder.equals("makeSome")){
                        if(numList.indexOf(a) >= 0) {
                            tempInt2++;
                            nresultInt_original[nFlag][tempInt2-1] = tempInt;
                            nresultInt [nFlag][tempInt2-1] = tempInt;
                            if(tempInt2==MAX_OF_COMPUTE){
                                break;
                            }
                        }
                    }else{
                        // The full order stores every rank at position a and stops once the cap is
                        // reached.
                        tempInt2 = a+1;
                        nresultInt_original[nFlag][a] = tempInt;
                        nresultInt[nFlag][a] = tempInt;
                        if(a==MAX_OF_COMPUTE-1){
                            break;
                        }

                    }

                    //진행률 표시 단계가 바뀔 때만 진행률을 갱신한다.
                    int lastTempInt2 = (int)Math.floor(tempInt2/(double)myLottoTotalInt_01*ccc);
                    // Progress is posted only when floor(done/total*ccc) changes, so about ccc
                    // updates are posted; e.g. a total of 4000 with ccc 1000 posts roughly every
                    // fourth combination.
                    if(loopCount!=lastTempInt2){
                        publishProgress(new Integer[]{tempInt2});
                        publishCount++;
                        loopCount=lastTempInt2;
                    }
                    // The last combination has no successor; searching for one would move
                    // limitCount below 0.
                    if(a<ba_size-1){
                        //그 다음 조합을 처리하기 위한 코드 : 뒤에서부터 최대값에 도달한 자리를 건너뛰고 증가시킬 자리를 찾는다.
                        int limitCount=6-fixCount-1;
                        int bcount=0;
                        // From the right, position b is at its maximum when its index equals
                        // expectCount-1-bcount (the last slot can reach expectCount-1, the one
                        // before expectCount-2, and so on); limitCount ends at the rightmost
                        // position that can still grow.
                        for(int b=6-fixCount-1; b>=0 && arrTempIndex[b] >= expectCount-1-bcount; b--){
                            bcount++;
                            limitCount--;
                        }
                        //찾은 자리를 1 증가시키고, 그 뒤 자리들은 연속된 값으로 채운다.
                        arrTempIndex[limitCount]++;
                        int aa2=0;
                        // Example with expectCount 7 and three slots: {0,1,6} skips the last slot,
                        // raises position 1 to 2 and resets the tail to 3, giving {0,2,3}.
                        for(int e=limitCount+1; e<6-fixCount; e++){
                            aa2++;
                            arrTempIndex[e] = arrTempIndex[limitCount]+aa2;
                        }
                    }
                }
                Log.d(MyData.TAG,"myLottoTotalInt_01="+myLottoTotalInt_01+" / publishProgress 호출횟수="+publishCount+"회");
                endTime = System.currentTimeMillis();
                Log.d(MyData.TAG,"time="+(endTime-startTime));
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the UI thread and moves the bar to the number of results produced so far.
            mProgress.setProgress(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            // Only a run that computed marks its slot; because the slot is no longer null, a later
            // refreshLotto copies it instead of recomputing, and the -1 keeps refreshLotto_print
            // from listing it.
            if(needToRun_doInBackground) {
                nresultInt_original[nFlag][0] = -1;
                Log.d(MyData.TAG,"nresultInt_original[nFlag][0]=="+nresultInt_original[nFlag][0]);

                if(mProgress!=null) {
                    mProgress.dismiss();
                }
            }
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs for both the computing and the reuse path, so the list is always printed
            // afterwards.
            if(needToRun_doInBackground) {
                if(mProgress!=null) {
                    mProgress.dismiss();
                }
            }
            //작업이 끝났으니 리스트로 출력 처리를 한다
            refreshLotto_print(); //데이터 출력
            super.onPostExecute(result);
        }

        //진행률 갱신 단계 수: 1000 이하는 그대로, 그 이상은 최대 2000 단계까지 점점 완만하게 늘어난다.
        private int myCalc02(int myMax){
            // Steps equal myMax up to 1000; above that they grow along a decelerating curve that
            // reaches 2000.
            double baseStep = 1000;
            double maxTrial = 8144060;
            // one_per_trial is 2000/8,144,060, the starting slope in steps per item above 1000.
            double one_per_trial = baseStep * 2.0 / maxTrial;
            int overBase = myMax-1000;
            int myResultInt=0;
            // Totals more than maxTrial above 1000 are capped at 2000 steps; totals up to 1000 use
            // one step per item, so 500 gives 500 and 0 gives 0.
            if(overBase > maxTrial){
                myResultInt = 2000;
            }else{
                if(overBase<=0){
                    myResultInt = myMax;
                }else{
                    // This acceleration is negative, -2000/8,144,060 squared, which makes the
                    // slope fall linearly to 0 at maxTrial; at that point the two terms give 2000
                    // - 1000, ending the curve at 2000.
                    double accelation_per_trial = (baseStep - one_per_trial * maxTrial) * 2.0 / Math.pow(maxTrial, 2.0);
                    double trial = overBase;
                    // Example: myMax 8,145,060 gives overBase equal to maxTrial and a value near
                    // 2000 after truncation; myMax 4000 gives about 1000.7, truncated to 1000.
                    myResultInt = 1000 + (int)(one_per_trial * trial + accelation_per_trial * 0.5 * Math.pow(trial, 2.0));
                }
            }
            Log.d("MyLog", "myMax="+myMax+" / ccc="+myResultInt);
            return myResultInt;

        }
    }

}
