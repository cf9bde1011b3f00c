/*
 * Shows every six-number lotto line that can be built from 45 marked numbers, lists them, and
 * saves them to a local database as grouped game strings. onCreateView reads the marked numbers,
 * walks each combination of the "expected" numbers, and fills in the "fixed" ones. It keeps each
 * line as its 1-based rank among all 6-of-45 sets (getOrderNumber), stores the ranks in resultInt,
 * and turns them back into numbers (getLottoNumberByOrderNumber) for the list and for the save
 * button. The database is opened in onCreateView and closed in onDestroy.
 */
package com.jalmerex.jalmerex_c;

import android.content.Context;
import android.net.Uri;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubFragment4_old001 extends Fragment
{
    /**
     * Bundle keys written by newInstance; onCreateView instead reads "myLottoNumState" and
     * "myTargetStr" from the same arguments bundle, and newInstance does not put those keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    TextView textView4Title, textView4TitleSub, textView4TitleSub2 ;
    Spinner spinner4Order ;
    Button button4Save, button4Back ;
    ListView listView4Result ;

    MyList4Adapter myList4Adapter ;

    ArrayList<String> arrayList ;

    /**
     * targetOrderLotto is the newest round computed from the start date; localOrder is the round
     * picked in the spinner and is written into every saved game group.
     */
    int targetOrderLotto= 0, localOrder = 0; // 목표회차 번호

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    MyDatabase database ;

    /**
     * Caps on how many ranks are kept in resultInt, how many rows are listed, and how many games
     * the save button writes.
     */
    int     MAX_OF_COMPUTE = 2000, // 계산해서 담아두는 조합의 최대 개수
            MAX_OF_LIST = 2000, // 화면에 보여지는 번호 개수
            MAX_OF_SAVE = 2000 ; // 한번에 저장할 수 있는 로또번호 최대 개수

    public SubFragment4_old001()
    {
    }

    /**
     * Stores the two strings as fragment arguments so they survive re-creation and are restored in
     * onCreate.
     */
    public static SubFragment4_old001 newInstance(String param1, String param2)
    {
        SubFragment4_old001 fragment = new SubFragment4_old001();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.d(MyData.TAG,"SubFragment4::onCreate") ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log.d(MyData.TAG,"SubFragment4::onCreateView") ;

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sub_fragment4, container, false);

        textView4Title = view.findViewById(R.id.textView4Title) ;
        textView4TitleSub = view.findViewById(R.id.textView4TitleSub) ;
        textView4TitleSub2 = view.findViewById(R.id.textView4TitleSub2) ;

        spinner4Order = view.findViewById(R.id.spinner4Order) ;
        button4Save = view.findViewById(R.id.button4Save) ;
        button4Back = view.findViewById(R.id.button4Back) ;

        listView4Result = view.findViewById(R.id.listView4Result) ;

        // 데이터 베이스 시작
        database = new MyDatabase(getActivity().getApplicationContext()) ;
        if(database.open())
        {
            Log.d("MyDatabase","Database is open.") ;
        }
        else
        {
            Log.d("MyDatabase","Database is not open.") ;
        }

        // Counts whole weeks since MyData.StartDateStr. If parsing fails, the calendar keeps the
        // current time, so zero weeks elapse and the round becomes 2.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;
        Calendar today = Calendar.getInstance() ;
        try
        {
            today.setTime(formatter.parse(MyData.StartDateStr)) ;
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        // The week length in milliseconds is 604,800,000, which fits in an int. For example, 10
        // weeks and 3 days after the start date gives 10 + 2 = round 12.
        targetOrderLotto = localOrder = (int)((System.currentTimeMillis() - today.getTimeInMillis()) / (1000*86400*7)) + 2 ;


        arrayList = new ArrayList<String>() ;

        // Spinner entries run from the newest round down to 1, so position 0 is the newest.
        for(int i = targetOrderLotto ; i > 0; i--)
        {
            arrayList.add(String.valueOf(i) +"회") ;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.my_spinnertem,arrayList) ;

        spinner4Order.setAdapter(adapter);

        spinner4Order.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Removes the "회" suffix and keeps only the digits, e.g. "12회" becomes "12". If no
                // number can be parsed, the computed newest round is used.
                String str = arrayList.get(position).replaceAll("\\D+","") ;

                try {
                    localOrder = Integer.parseInt(str) ;
                }
                catch (NumberFormatException e)
                {
                    localOrder = targetOrderLotto ;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        int myLottoNumState[] = null ;
        String targetStr = "" ;

        Bundle bundle = getArguments() ;
        if(bundle!=null)
        {
            // The state array must have 45 entries, one per number 1..45: 2 means fixed, 1 means
            // expected, 0 means not chosen.
            myLottoNumState = bundle.getIntArray("myLottoNumState") ;
            targetStr = bundle.getString("myTargetStr") ;
        }

        String str ;
        Log.d("My Log","+++SubFragment4::onCreateView()") ;

        // At most 5 fixed numbers fit here. ii counts the fixed numbers and jj counts the expected
        // ones, each kept in ascending order.
        int myLottoNum[] = new int[5] ; // 고정수를 저장
        int targetNum[] = new int[45] ; // 예상수를 저장

        int ii = 0, jj = 0 ;
        for(int i = 0; i < 45; i++)
        {
            if(myLottoNumState[i] == 2) // 고정수
            {
                myLottoNum[ii] = i + 1 ;
                ii++ ;
            }
            else if(myLottoNumState[i] == 1) // 예상수
            {
                targetNum[jj] = i + 1 ;
                jj++ ;
            }
        }

        // 예상수 중에서 (6 - 고정수)개를 고르는 완전조합의 수 (nCr)
        long numerator = 1 ;
        long denominator = 1 ;

        for (int i = 0; i< 6 - ii;i++)
        {
            numerator *= (jj-i) ;
            denominator *= (6-ii-i) ;
        }
        int targetCount = (int)(numerator / denominator) ;

        List checkGameCount = new ArrayList();
        int corCount = 0 ;

        // A condition string like "7-6" or "4-3_fix2" picks a stored subset of the full
        // combination list instead of the whole list.
        if(targetStr.matches("^(\\d+)-(\\d+)(_fix(\\d))?"))
        {
            corCount = 0 ;

            // 1. 이미 계산된 결과값을 읽어들임 [[고정수 + 보기수 5개] = gameCount ] 의 갯수를 읽어들임
            try
            {
                // MyData.myObj maps the condition string, then the total count ii+jj, to the
                // enumeration positions (ll values) of the combinations to keep. It is sorted
                // before use in the enumeration loop.
                JSONObject jsonCompute = MyData.myObj.getJSONObject(targetStr) ;

                JSONArray jsonCompute1 = jsonCompute.getJSONArray(String.valueOf(ii+jj)) ;

                corCount = jsonCompute1.length() ;
                if (jsonCompute1 != null) {
                    for (int i=0;i<jsonCompute1.length();i++){
                        checkGameCount.add(jsonCompute1.optInt(i));
                    }
                }

                Collections.sort(checkGameCount) ; // 정렬
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            // 조건 문자열에서 당첨번호 포함 개수와 일치 개수 얻기 - ^(\\d+)-(\\d+)(_fix(\\d))?
            Pattern pattern = Pattern.compile("^(\\d+)-(\\d+)(_fix(\\d))?") ;

            Matcher matcher = pattern.matcher(targetStr) ;

            while ( matcher.find() )
            {
                // r1 is how many winning numbers the chosen set is assumed to contain and r2 is
                // the guaranteed match count. For r1 from 3 to 6, r2 = 3, 4 or 5 maps to rank 5, 4
                // or 3. For r1 = 7, r2 = 4, 5 or 6 maps to rank 5, 4 or 2. Any other pair leaves
                // the rank at 0.
                int r1 = Integer.parseInt(matcher.group(1)) ;
                int r2 = Integer.parseInt(matcher.group(2)) ;

                int myRank = 0 ;

                if(3 <= r1 && r1 <= 6)
                {
                    switch (r2)
                    {
                        case 3 : myRank = 5 ; break;
                        case 4 : myRank = 4 ; break;
                        case 5 : myRank = 3 ; break;
                    }
                }
                else if(r1 == 7)
                {
                    switch (r2)
                    {
                        case 4 : myRank = 5 ; break;
                        case 5 : myRank = 4 ; break;
                        case 6 : myRank = 2 ; break;
                    }
                }

                textView4Title.setText("당첨번호 "+r1+"개 포함 : "+myRank+"등 보장조합 ("+corCount+"개)") ;
                textView4TitleSub.setText("고정수 "+String.valueOf(ii)+"개 + 예상수 "+String.valueOf(jj)+"개 (완전조합 ("+String.valueOf(targetCount)+"개))") ;
            }
        }
        else
        {
            // With no condition, the full combination count is shown, plus a note when the list
            // will be cut at MAX_OF_LIST.
            String subTitle = "완전조합 ("+String.valueOf(targetCount)+"개)" ;

            if(targetCount > MAX_OF_LIST)
            {
                subTitle = subTitle+ " / ("+ String.valueOf(MAX_OF_LIST)+"개 까지만 출력됨)" ;
            }

            textView4Title.setText(subTitle) ;
            textView4TitleSub.setText("고정수 "+String.valueOf(ii)+"개 + 예상수 "+String.valueOf(jj)+"개 = 총예상수 "+String.valueOf((ii+jj))+"개") ;
            corCount = 0 ;
        }

        str="" ;

        // Builds an HTML line of all 45 numbers: black for expected, blue for fixed, grey for the
        // rest. The trailing comma is dropped and each comma is then greyed.
        for(int i = 0 ; i < 45; i++)
        {
            if(myLottoNumState[i] == 1)
            {
                str = str + String.format("<font COLOR='black'>%02d</font>",i+1) ;
                str = str + "," ;
            }
            else if(myLottoNumState[i] == 2)
            {
                str = str + String.format("<font COLOR='BLUE'>%02d</font>",i+1) ;
                str = str + "," ;
            }
            else if(myLottoNumState[i] == 0)
            {
                str = str + String.format("<font COLOR='#B0B0B0'>%02d</font>",i+1) ;
                str = str + "," ;
            }
        }

        str = str.substring(0,str.length()-1) ;
        str=str.replace(",","<font COLOR='#B0B0B0'>,</font>") ;

        textView4TitleSub2.setText(Html.fromHtml(str)) ;

        //** 목록 관련 부분 **///////////////////////////////////////////////////////////////////////////////////////////

        myList4Adapter = new MyList4Adapter(getActivity().getApplicationContext()) ;
        listView4Result.setAdapter(myList4Adapter) ;
        listView4Result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3)
            {

            }
        });

        myList4Adapter.clear();
        myList4Adapter.notifyDataSetChanged() ;

//** END 목록 관련 부분 **///////////////////////////////////////////////////////////////////////////////////////////

//** 조합을 시작 **////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

if(corCount > 0)
{
    //ResultArray 값을 셋팅
    resultInt = new int[ (((corCount > MAX_OF_COMPUTE)) ? MAX_OF_COMPUTE : corCount ) ] ;
}
else
{
    //ResultArray 값을 셋팅
    resultInt = new int[ (((targetCount > MAX_OF_COMPUTE)) ? MAX_OF_COMPUTE : targetCount) ] ;
}

// Holds positions into targetNum for the current (6-ii)-element combination, starting from 0,1,2,…
// so that combinations are visited in lexicographic order.
int myTargetNumIndex[] = new int[6-ii] ;

// 조합 알고리즘 시작
for (int i = 0; i < 6-ii ;i++)
{
    myTargetNumIndex[i] =  i ;
}

int intNum = 0 ;

// ll is the enumeration position of the combination. The stored JSON positions are matched against
// this value, so the visiting order must stay the same.
for(int ll = 0; ll < targetCount; ll++)
{
    int tmpLotto[] = new int[6]; // 이번 조합의 로또번호 (고정수+예상수 6개)

    for (int k=0;k < 6-ii;k++)
    {
        // Expected numbers fill the first 6-ii slots and fixed numbers fill the rest. Sorting
        // afterwards is required because getOrderNumber expects ascending input.
        tmpLotto[k] = targetNum[myTargetNumIndex[k]]  ;
    }
    // 고정수 셋팅
    for (int k = 0; k < ii ;k++)
        tmpLotto[6-ii+k] = myLottoNum[k];

    Arrays.sort(tmpLotto); // 정렬 (오름차순)

    // Each line is stored as a single int rank (1 to 8,145,060) rather than as six numbers.
    int tmpNumber = getOrderNumber(tmpLotto);

    // In filtered mode only the listed positions are copied, packed from slot 0 via intNum.
    // Otherwise slot ll is filled directly. Both stop once MAX_OF_COMPUTE slots are filled, so
    // they never write past resultInt.
    if(corCount > 0)
    {
        // 선택한 조건에 해당하는 조합번호만 담음
        if(checkGameCount.indexOf(ll) >= 0)
        {
            resultInt[intNum] =  tmpNumber ;

            if (intNum == MAX_OF_COMPUTE -1)
            {
                break ;
            }
            intNum++ ;
        }
    }
    else// 정상적인 조합
    {
        resultInt[ll] =  tmpNumber ;

        if (ll == MAX_OF_COMPUTE -1)
        {
            break ;
        }
    }

    // 다음 조합의 인덱스로 이동
    if(ll < targetCount -1 )
    {
        int cc = (6-ii) -1;
        int zz=0 ;

        // Finds the rightmost slot still below its maximum. Slot cc may reach at most jj-1-zz,
        // where zz counts the slots to its right. For jj=7 and indices [0,1,2,3,6], slot 4 is at
        // its maximum of 6, so slot 3 (3 < 5) is the one that moves.
        while ( cc >=0 && myTargetNumIndex[cc] >= jj - 1 - zz) {zz++; cc--;}

        // Bumps that slot and resets every slot to its right to consecutive values. The example
        // becomes [0,1,2,4,5].
        myTargetNumIndex[cc]++ ;

        for (int ff =0; ff < 6-ii - cc - 1; ff++)
            myTargetNumIndex[ff + cc + 1] = myTargetNumIndex[cc] + ff + 1;
    }

}

// 2000 (최대 MAX_OF_LIST 값) 이하의 로또번호(조합번호) 갯수 만큼만 출력 대기목록 보여주기
int listCount ;

// Rows shown are limited by MAX_OF_LIST and by the number of kept combinations.
if(corCount > 0)
{
    listCount = ( (corCount > MAX_OF_LIST) ? MAX_OF_LIST : corCount) ;
}
else
{
    listCount = (targetCount > MAX_OF_LIST) ? MAX_OF_LIST : targetCount ;
}

for(int i = 0; i < listCount; i++)
{
    // Decodes the stored rank back to six ascending numbers for display.
    int resultNums[] =  getLottoNumberByOrderNumber(resultInt[i]) ;
    String resultStr2 = "" ;
    boolean notFixed = true ;

    for(int k = 0; k < 6; k++)
    {
        // Builds a format string with one %02d per number, wrapped in a blue font tag when the
        // number is one of the fixed numbers. The six numbers are then filled in by String.format.
        notFixed = true ;
        for(int j = 0; j < ii ; j++)
        {
            if(resultNums[k] == myLottoNum[j]) // 해당 개별번호가 고정수
            {
                resultStr2 = resultStr2 + "<font COLOR='BLUE'>%02d</font>,";
                notFixed = false ;
            }
        }

        if(notFixed)
            resultStr2 = resultStr2 + "%02d," ;
    }
    resultStr2 = resultStr2.substring(0,resultStr2.length()-1) ;

    // Each row gets its 1-based index as id, a numbered label, and the HTML number line.
    myList4Adapter.addItem(new MyList4Item(String.valueOf(i+1),String.valueOf(i+1)+".", String.format(resultStr2,resultNums[0],resultNums[1],resultNums[2],resultNums[3],resultNums[4],resultNums[5]))) ;
    myList4Adapter.notifyDataSetChanged() ;
}

//** END 조합을 끝 **////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
button4Save.setOnClickListener(new View.OnClickListener()
{
    @Override
    public void onClick(View v)
    {
        // urlList holds one string per group of up to five games. matchQrlStr collects the games
        // of the group being built.
        ArrayList<String> urlList = new ArrayList<String>() ;  // qr코드 정보 저장하고 데이터베이스의 필드에 저장할 임시 테이블

        ArrayList<String> matchQrlStr = new ArrayList<String>() ;  // qr코드 URL 각 게임단위로 저장하고 urlList 리스트에 저장할 임시 테이블


        String regex_qr = MyData.MyRegx;

        int max_game_per_qr = 5 ; // qr코드 1개 당 최대 5게임을 포함
        int count = 0 ;

        // Walks resultInt up to MAX_OF_SAVE entries and encodes each game as "m" followed by six
        // two-digit numbers.
        for(int i = 0; i < MAX_OF_SAVE ; i++)
        {
            if(i  >= resultInt.length)break ;

            int resultNums[] =  getLottoNumberByOrderNumber(resultInt[i]) ;

            String gameStr = "m"+String.format("%02d",resultNums[0])+String.format("%02d",resultNums[1]) +
                    String.format("%02d",resultNums[2]) + String.format("%02d",resultNums[3]) +
                    String.format("%02d",resultNums[4]) + String.format("%02d",resultNums[5]) ;

            matchQrlStr.add(gameStr) ;

            count = count + 1 ;

            // A group is closed when it holds five games or when the last game to be saved is
            // reached.
            if( i == MAX_OF_SAVE -1 || i == resultInt.length-1 || count == max_game_per_qr )
            {
                if(matchQrlStr.size() > 0 )
                {
                    // Pads a short group with empty "n" entries so that exactly five game fields
                    // are joined. For example, 7 games give one full group and one group of 2 real
                    // games plus 3 padding entries.
                    int less = max_game_per_qr - count ;

                    for(int ss = 0 ; ss < less ; ss++)
                    {
                        matchQrlStr.add("n" + String.format("%06d",0) + String.format("%06d",0)) ;
                    }

                    // The round number is written as four digits ahead of the five game fields,
                    // and a fixed terminator follows them.
                    urlList.add("http://qr.nlotto.co.kr/?v=" + String.format("%04d",localOrder) +
                            matchQrlStr.get(0)+matchQrlStr.get(1)+matchQrlStr.get(2)+matchQrlStr.get(3)+matchQrlStr.get(4)+ "9999999999") ;
                }

                count = 0 ;
                matchQrlStr.clear();
            }
        }

        int inputCount = 0 ;
        int foundQrStrLength ;

        // Each built string is parsed again with MyData.MyRegx. Group 2 becomes the "no" column
        // and groups 3 to 7 are the five game fields.
        Pattern pattern = Pattern.compile(regex_qr);

        for(int y = 0; y < urlList.size() ; y++ )
        {
            Matcher matcher ;
            matcher = pattern.matcher(urlList.get(y)) ;

            while ( matcher.find() )
            {
                foundQrStrLength = 0 ;
                String url = "" ;
                String r2 = "" ;

                url = matcher.group(0) ;
                r2 = matcher.group(2) ;

                // Games starting with m, s or q count as real; "n" padding counts as zero.
                for(int i = 3; i <=7 ; i++ )
                {
                    String selection = matcher.group(i).substring(0,1);

                    switch(selection)
                    {
                        case "m":
                        case "s":
                        case "q":
                            foundQrStrLength = foundQrStrLength + 1 ;
                            break;
                        case "n":
                            foundQrStrLength = foundQrStrLength + 0 ;
                            break;
                    }
                }

                // Groups with no real games are not written. "insert or ignore" skips rows that
                // collide with an existing key.
                if( foundQrStrLength > 0 ) // 발견된 조합게임번호가 있을때만 실행되도록...
                {
                    String inserQuery = "insert or ignore into " + database.TABLE_MYLOTTO + " (no, gamecount, url) values "+
                            "("+ r2 + "," + String.valueOf(foundQrStrLength) +",'" + url + "');" ;
                    database.execSQL(inserQuery) ;
                }

                // inputCount sums real games over all groups and drives the confirmation toast.
                inputCount = inputCount + foundQrStrLength ;
            }
        }

        if(inputCount > 0)
        {
            String sCount = inputCount + "개의 로또번호가 저장 되었습니다.";

            // The extra line appears when resultInt holds at least MAX_OF_SAVE entries, which is
            // when saving may have been cut short.
            if(resultInt.length >= MAX_OF_SAVE)
            {
                sCount = sCount + "\n(최대 " + String.valueOf(MAX_OF_SAVE)+"개 까지만 저장 됩니다)";
            }

            Toast.makeText(getActivity(), sCount, Toast.LENGTH_SHORT).show();
        }
    }
});

button4Back.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        SubFragment4toSubFragment3();
    }
});
        // Every adCountRatio-th view creation asks the host activity for an interstitial. The
        // counter starts that cycle, and mListener must already be set by onAttach.
        if(MyData.adCount % MyData.adCountRatio == 0)
        {
            mListener.showInterstitialAd();
        }
        MyData.adCount =  MyData.adCount + 1 ;

        return view;
    }

    /**
     * Shared between onCreateView, which fills it with combination ranks, and the save listener,
     * which reads them back.
     */
    int[] resultInt ;

    public void onButtonPressed(Uri uri)
    {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The host activity must implement OnFragmentInteractionListener; otherwise attaching fails at
     * once with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener)
        {
            mListener = (OnFragmentInteractionListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG,"SubFragment4::onAttach") ;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG,"SubFragment4::onDetach") ;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG,"SubFragment4::onStart") ;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG,"SubFragment4::onResume") ;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG,"SubFragment4::onPause") ;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG,"SubFragment4::onStop") ;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG,"SubFragment4::onDestroyView") ;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.d(MyData.TAG,"SubFragment4::onDestroy") ;
        // Closes the database opened in onCreateView.
        database.close() ;
    }

    public interface OnFragmentInteractionListener
    {
        void onFragmentInteraction(Uri uri);
        void showInterstitialAd();
    }

    /**
     * Works in the parent fragment's child manager. If the "SubFragment4" tag is found, it is
     * removed, and SubFragment3 is either shown again or created in child_fragment2 when absent.
     * Requires a parent fragment.
     */
    public void SubFragment4toSubFragment3()
    {
        Fragment fragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
        Fragment fragment4 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment4");

        Log.d("My Log","fragment3="+fragment3) ;
        Log.d("My Log","fragment4="+fragment4) ;

        if(fragment4!=null)
        {
            if(fragment3 == null)
            {
                fragment3 = new SubFragment3() ;

                FragmentManager fragmentManager = getParentFragment().getChildFragmentManager() ;
                FragmentTransaction transaction = fragmentManager.beginTransaction() ;
                transaction.remove(fragment4) ;
                transaction.add(R.id.child_fragment2, fragment3, "SubFragment3") ;
                transaction.commit();
            }
            else
            {
                FragmentManager fragmentManager = getParentFragment().getChildFragmentManager() ;
                FragmentTransaction transaction = fragmentManager.beginTransaction() ;

                transaction.remove(fragment4) ;
                transaction.show(fragment3) ;

                transaction.commit();
            }
        }
    }

    /**
     * Returns the 1-based lexicographic rank of an ascending 6-of-45 set. For each position it
     * adds the number of sets that share the earlier numbers but have a smaller value there. Each
     * loop continues from where the previous one stopped. {1,2,3,4,5,6} gives 1 and {1,2,3,4,5,7}
     * gives 2. The largest product, 44·43·42·41·40, still fits in an int.
     */
    public int getOrderNumber(int[] l)
    {
        int order=0;
        int nCr;
        int a, b, c, d, e;

        for (a=1;a<l[0];a++) {
            int n=45-a;
            nCr=n*(n-1)*(n-2)*(n-3)*(n-4)/120;
            order+=nCr;
        }
        for (b=a+1;b<l[1];b++) {
            int n=45-b;
            nCr=n*(n-1)*(n-2)*(n-3)/24;
            order+=nCr;
        }
        for (c=b+1;c<l[2];c++) {
            int n=45-c;
            nCr=n*(n-1)*(n-2)/6;
            order+=nCr;
        }
        for (d=c+1;d<l[3];d++) {
            int n=45-d;
            nCr=n*(n-1)/2;
            order+=nCr;
        }
        for (e=d+1;e<l[4];e++) {
            int n=45-e;
            nCr=n/1;
            order+=nCr;
        }
        for (int f=e+1;f<l[5];f++) {
            order+=1;
        }
        order+=1;
        return order;
    }

    /**
     * Inverse of getOrderNumber for fl from 1 to C(45,6). At each position it skips whole blocks
     * of sets while total plus the block size stays below fl. The last number is found one step at
     * a time. For fl=2, every block from the first five positions is too large to skip, so a
     * through e become 1 to 5 and f steps from 6 to 7, giving {1,2,3,4,5,7}.
     */
    public int[] getLottoNumberByOrderNumber(int fl)
    {
        int[] l=new int[6];
        int a,b,c,d,e,f;
        int nCr=0;
        int total=0;
        a=1;

        // The upper bounds keep room for the remaining larger numbers. The first number can be at
        // most 40, the second at most 41, and so on up to 45 for the last.
        while (a<=45-5)
        {
            int n=45-a;
            nCr=n*(n-1)*(n-2)*(n-3)*(n-4)/120;
            if(total+nCr < fl)
            {
                total+=nCr;
                a++;
            }
            else break;
        }

        b=a+1;
        while (b<=45-4)
        {
            int n=45-b;
            nCr=n*(n-1)*(n-2)*(n-3)/24;
            if(total+nCr < fl)
            {
                total+=nCr;
                b++;
            }
            else break;
        }
        c=b+1;
        while (c<=45-3)
        {
            int n=45-c;
            nCr=n*(n-1)*(n-2)/6;

            if(total+nCr < fl)
            {
                total+=nCr;
                c++;
            }
            else break;
        }
        d=c+1;
        while (d<=45-2)
        {
            int n=45-d;
            nCr=n*(n-1)/2;
            if(total+nCr < fl)
            {
                total+=nCr;
                d++;
            }
            else break;
        }
        e=d+1;
        while (e<=45-1)
        {
            int n=45-e;
            nCr=n/1;
            if(total+nCr< fl)
            {
                total+=nCr;
                e++;
            }
            else break;
        }
        f=e+1;
        while (f<=45)
        {
            total+=1;
            if(total<fl){
                f++;
            }
            else break;
        }
        l[0]=a;
        l[1]=b;
        l[2]=c;
        l[3]=d;
        l[4]=e;
        l[5]=f;

        return l;
    }
}
