/*
 * Lets the user mark each of the 45 numbers as not chosen, expected or fixed, then shows how many
 * full and guaranteed combinations those choices give, along with hypergeometric hit
 * probabilities. The int array lottoNumState is the shared state: number clicks, the reset button,
 * the load dialog and the saved preferences all write it. After each change refreshLotto redraws
 * the buttons and info images, turns the two make buttons on or off, and saves the state. The make
 * and filter buttons add a new fragment to the parent's child container and hide this one.
 * makeLottoButton must run before refreshLotto because refreshLotto draws into the image views and
 * bitmaps that makeLottoButton creates.
 */
package com.jalmerex.jalmerex_c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Arrays;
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
 * Works as the listener for the save and load dialogs, because they are shown through
 * getChildFragmentManager() and report their results back to this fragment.
 */
public class SubFragment3 extends Fragment implements SubFragment3_Dialog_Save.SubFragment3_Dialog_Save_Listener,
        SubFragment3_Dialog_Load.SubFragment3_Dialog_Load_Listener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    //sub-fragment3 초기화
    Spinner spinnerGoal;
    Button buttonDetail;
    List<String> arrayList;
    List<String> arrayListTag;
    Button buttonMakeAll;
    Button buttonMakeSome;
    Button buttonReset;
    TextView myLottoTotal;

    SharedPreferences prefs;
    SharedPreferences.Editor ed;
    // 번호별 상태 (0: 미선택, 1: 예상수, 2: 고정수)
    int[] lottoNumState = new int[45];
    /**
     * Prebuilt button images, one per number and indexed by number minus one: 01 is the red
     * outline for state 0, 02 has a black fill for state 1, and 03 has a blue fill for state 2.
     */
    Bitmap[] lottoButtonBitmap01;
    Bitmap[] lottoButtonBitmap02;
    Bitmap[] lottoButtonBitmap03;
    /**
     * Info images beside and below the grid, redrawn on every refresh: 01 is four cells wide and
     * shows the counts, 02 is seven cells wide and shows the probabilities.
     */
    Bitmap lottoInfo01;
    Bitmap lottoInfo02;
    ImageView[] lottoButton_iv;
    ImageView lottoInfo01_iv;
    ImageView lottoInfo02_iv;

    Button button_save_sf3;
    Button button_load_sf3;

    FancyButton button_filter_onoff_sf3;
    boolean prefFilterOnOff;
    Button button_filter_sf3;
    /**
     * Spinner position of the "6-5" goal, found while the goal list is built, and used when no
     * goal has been saved yet.
     */
    int defaultSelection = 0;

    public static SubFragment3 newInstance(String param1, String param2) {
        SubFragment3 fragment = new SubFragment3();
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
        Log.d(MyData.TAG, "SubFragment3::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(MyData.TAG, "SubFragment3::onCreateView");

        View view = inflater.inflate(R.layout.subfragment3, container, false);

        buttonMakeAll = (Button)view.findViewById(R.id.buttonMakeAll);
        buttonMakeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This lookup needs the fragment to have been added to the parent's child manager
                // under the tag "SubFragment3", because that same reference is hidden below.
                Fragment fragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
                Fragment mySubFragmentJohapResult_C = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragmentJohapResult_C");
                Log.d(MyData.TAG, "fragment3="+fragment3);
                Log.d("My Log", "mySubFragmentJohapResult_C="+mySubFragmentJohapResult_C);

                Fragment fragmentJohapResult_C = new SubFragmentJohapResult_C();

                // Counts the fixed numbers (state 2) so the goal tag can point at the table
                // variant made for that many fixed numbers.
                int fixN=0;
                for(int i=0;i<45;i++){
                    if(lottoNumState[i] == 2){
                        fixN++;
                    } else {
                        //pass
                    }
                }
                String goalName = spinnerGoal.getSelectedItem().toString();
                String goalTag = arrayListTag.get(spinnerGoal.getSelectedItemPosition());
                // For example, goal "6-5" with 2 fixed numbers gives "6-5_fix2", which is the key
                // refreshLotto checks when it enables this button.
                if(fixN>0){
                    goalTag = goalTag+"_fix"+fixN;
                } else {
                    //pass
                }

                Bundle myBundle = new Bundle();
                myBundle.putString("myData", "It's From SubFragment3");
                myBundle.putString("myOrder", "makeAll");
                // The result fragment receives the whole 0/1/2 state array, so it can tell
                // expected numbers from fixed ones by itself.
                myBundle.putIntArray("myLottoNumState", lottoNumState);
                myBundle.putString("myTargetStr", goalTag);

                fragmentJohapResult_C.setArguments(myBundle);

                // The result fragment is added on top and this one is hidden instead of replaced,
                // so this fragment, its views and its state stay in the manager.
                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.add(R.id.child_fragment2, fragmentJohapResult_C, "SubFragmentJohapResult_C");
                ft.hide(fragment3);
                ft.commit();
            }
        });

        buttonMakeSome = (Button)view.findViewById(R.id.buttonMakeSome);
        buttonMakeSome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
                Fragment mySubFragmentJohapResult_C = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragmentJohapResult_C");
                Log.d(MyData.TAG, "fragment3="+fragment3);
                Log.d("My Log", "mySubFragmentJohapResult_C="+mySubFragmentJohapResult_C);

                Fragment fragmentJohapResult_C = new SubFragmentJohapResult_C();

                int fixN=0;
                for(int i=0;i<45;i++){
                    if(lottoNumState[i] == 2){
                        fixN++;
                    } else {
                        //pass
                    }
                }
                String goalName = spinnerGoal.getSelectedItem().toString();
                String goalTag = arrayListTag.get(spinnerGoal.getSelectedItemPosition());
                if(fixN>0){
                    goalTag = goalTag+"_fix"+fixN;
                } else {
                    //pass
                }

                Bundle myBundle = new Bundle();
                myBundle.putString("myData", "It's From SubFragment3");
                // Same steps as the make-all button; only the "myOrder" value differs, and it
                // tells the result fragment to build guaranteed combinations rather than full
                // ones.
                myBundle.putString("myOrder", "makeSome");
                myBundle.putIntArray("myLottoNumState", lottoNumState);
                myBundle.putString("myTargetStr", goalTag);

                fragmentJohapResult_C.setArguments(myBundle);

                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.add(R.id.child_fragment2, fragmentJohapResult_C, "SubFragmentJohapResult_C");
                ft.hide(fragment3);
                ft.commit();
            }
        });

        buttonReset = (Button)view.findViewById(R.id.buttonReset);
        buttonReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset works as a toggle. If any number is marked it clears them all. If nothing
                // is marked, it either marks a random set or brings back the last non-empty state.
                boolean isAllFalse=true;

                for(int i=0;i<45;i++){
                    if(lottoNumState[i] == 0){
                        //pass
                    } else {
                        isAllFalse = false;
                        break;
                    }
                }

                if(isAllFalse == true){
                    if(prefs.getBoolean("prefAlterReset", false) == true){
                        // When the preference is missing it falls back to 45, which marks every
                        // number as expected.
                        int prefResetAmount = prefs.getInt("prefResetAmount", 45);

                        int[] tempArr = new int[45];
                        for(int i=0;i<45;i++){
                            tempArr[i] = i;
                        }
                        // After the shuffle, the first N entries of tempArr are N distinct random
                        // indices, so marking them picks N different numbers.
                        shuffleArray(tempArr);

                        for(int i=0;i<45;i++){
                            lottoNumState[i] = 0;
                        }

                        // For example, prefResetAmount 10 marks the numbers at tempArr[0..9] as
                        // expected (state 1) and leaves the rest at 0.
                        for(int i=0;i<prefResetAmount;i++){
                            lottoNumState[tempArr[i]] = 1;
                        }

                    } else {
                        // refreshLotto writes this key only when at least one number is marked, so
                        // it holds the last selection that was not empty.
                        String prefNumState = prefs.getString("prefGuaranteeLottoNumStateString_second", "");
                        if(!"".equals(prefNumState)){
                            String[] tempStrSplit = prefNumState.split(",");

                            for(int i=0;i<45;i++){
                                // The stored string is 45 values, each followed by a comma; split
                                // drops the trailing empty piece, which leaves exactly 45 tokens.
                                int tempInt = Integer.parseInt(tempStrSplit[i]);
                                if(0 <= tempInt && tempInt <= 2){
                                    lottoNumState[i] = tempInt;
                                }
                            }
                        }
                    }

                } else {
                    // Any non-zero state counts as a selection, so the whole grid is cleared to 0.
                    for(int i=0;i<45;i++){
                        lottoNumState[i] = 0;
                    }
                }

                refreshLotto();
            }
        });

        spinnerGoal = (Spinner)view.findViewById(R.id.spinnerGoal);
        buttonDetail = (Button)view.findViewById(R.id.buttonDetail);

        // MyData.keyList and MyData.myObj are read below and in refreshLotto, so they are loaded
        // here if that has not happened yet.
        if(MyData.keyList==null){
            new MyData_init();
        }

        arrayList = new ArrayList<String>();
        arrayListTag = new ArrayList<String>();

        boolean isIncludedPattern=false;
        for(int i=0;i<MyData.keyList.size();i++){
            //숫자-숫자 패턴 찾기
            isIncludedPattern=false;
            // Only plain "pick-same" keys such as "6-5" become spinner entries. Variant keys with
            // a "_fix" suffix do not match, so they are reached only by building the tag.
            if(MyData.keyList.get(i).matches("^(\\d+)-(\\d+)$")) {
                isIncludedPattern = true;
            } else {
                //pass
            }

            if(isIncludedPattern==true){
                Pattern p = Pattern.compile("^(\\d+)-(\\d+)$");
                Matcher m = p.matcher(MyData.keyList.get(i));

                while (m.find()) {
                    int pickCnt = Integer.parseInt(m.group(1));
                    int sameCnt = Integer.parseInt(m.group(2));

                    int grade = 0;
                    // Maps the pair to a prize grade. For example, "6-5" gives 3 and "7-6" gives
                    // 2. Pairs not covered by either switch keep grade 0.
                    if(3<=pickCnt && pickCnt<=6){
                        switch (sameCnt){
                            case 3:
                                grade = 5;
                                break;
                            case 4:
                                grade = 4;
                                break;
                            case 5:
                                grade = 3;
                                break;
                            default:
                                break;
                        }
                    } else if(pickCnt==7){
                        switch (sameCnt){
                            case 4:
                                grade = 5;
                                break;
                            case 5:
                                grade = 4;
                                break;
                            case 6:
                                grade = 2;
                                break;
                            default:
                                break;
                        }
                    } else {
                        //pass
                    }

                    // The label reads roughly "N winning numbers included : grade G guaranteed
                    // combination".
                    arrayList.add("당첨번호 " + pickCnt + "개 포함" + " : " + grade + "등 보장조합");
                    // arrayListTag stays index-aligned with arrayList, so a spinner position turns
                    // straight into its goal key.
                    arrayListTag.add(MyData.keyList.get(i));

                    //기본 선택 값
                    if(MyData.keyList.get(i).equals("6-5")){
                        defaultSelection = arrayList.size()-1;
                    }
                }
            } else {
                //pass
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.my_spinnertem2, arrayList);
        spinnerGoal.setAdapter(adapter);
        spinnerGoal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection change is saved right away. refreshLotto then recomputes the
                // availability of guaranteed combinations for the new goal.
                ed.putInt("prefGuaranteeGoal", position);
                ed.commit();

                refreshLotto();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        buttonDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds an HTML message that lists, for each fixed-number variant of the chosen
                // goal, the range of total counts the table supports.
                String goalName = spinnerGoal.getSelectedItem().toString();
                String goalTag = arrayListTag.get(spinnerGoal.getSelectedItemPosition());

                String mMessage="";
                mMessage = "* 입력 범위 *<br>";

                for(int i=0;i<MyData.keyList.size();i++){
                    String testStr = MyData.keyList.get(i);
                    // Matches the base key and all of its "_fix" variants. For example, tag "6-5"
                    // matches both "6-5" and "6-5_fix3".
                    if(testStr.matches("^"+goalTag+".*")){
                        int fixPickCnt=0;
                        String tempStr = testStr.replace(goalTag, "");
                        if(tempStr.length()>0){
                            // Only the last character is parsed, so "6-5_fix3" gives 3. The base
                            // key leaves an empty remainder, and fixPickCnt stays 0.
                            tempStr = tempStr.substring(tempStr.length()-1);
                            Log.d(MyData.TAG, "tempStr: "+tempStr);
                            fixPickCnt = Integer.parseInt(tempStr);
                        } else {
                            //pass
                        }

                        try {
                            // Each goal object maps count strings to arrays. Only keys whose
                            // values are arrays count as supported totals.
                            JSONObject jsonObj = MyData.myObj.getJSONObject(MyData.keyList.get(i));

                            List<Integer> arrKey = new ArrayList<Integer>();
                            Iterator<String> iter = jsonObj.keys();

                            while (iter.hasNext()) {
                                String key = iter.next();

                                if(jsonObj.get(key) instanceof JSONArray) {
                                    arrKey.add(Integer.parseInt(key));
                                }
                            }

                            // After sorting, the first and last entries are the smallest and
                            // largest supported totals, shown as "min~max".
                            Collections.sort(arrKey);

                            if(arrKey.size()>0) {
                                String tempMessage = "고정수 " +fixPickCnt+ "개일 때: 고정수 포함 "
                                        + arrKey.get(0)+"~"+arrKey.get(arrKey.size()-1) +"개<br>";
                                mMessage = mMessage + tempMessage;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //pass
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(Html.fromHtml(mMessage))
                        .setCancelable(true)
                        .setPositiveButton("확인"
                                , new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                    }
                                }
                        );

                AlertDialog alert = builder.create();
                alert.setTitle(goalName);

                alert.show();
            }
        });

        // prefs and ed are set up here, before anything below reads the saved goal and state, and
        // before the first refreshLotto.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();

        //지난번 설정 값
        int prefGuaranteeGoal = prefs.getInt("prefGuaranteeGoal", defaultSelection);
        // Restores the last goal, or the "6-5" default when none is saved. The value is written
        // back so the key exists from now on.
        spinnerGoal.setSelection(prefGuaranteeGoal);
        ed.putInt("prefGuaranteeGoal", prefGuaranteeGoal);
        ed.commit();

        // Restores the grid from the comma-separated string that refreshLotto saves. Values
        // outside 0..2 are skipped and leave that number at 0.
        String prefGuaranteeLottoNumStateString = prefs.getString("prefGuaranteeLottoNumStateString", "");
        if(!"".equals(prefGuaranteeLottoNumStateString)) {
            String[] tempStrSplit = prefGuaranteeLottoNumStateString.split(",");

            for(int i=0;i<45;i++){
                int tempInt = Integer.parseInt(tempStrSplit[i]);
                if(0 <= tempInt && tempInt <= 2){
                    lottoNumState[i] = tempInt;
                }
            }
        }
        // Writes the value just read back under the same key, which stores an empty string when
        // none existed before.
        ed.putString("prefGuaranteeLottoNumStateString", prefGuaranteeLottoNumStateString);
        ed.commit();

        String prefGuaranteeLottoNumStateString_second = prefs.getString("prefGuaranteeLottoNumStateString_second", "");
        ed.putString("prefGuaranteeLottoNumStateString_second", prefGuaranteeLottoNumStateString_second);
        ed.commit();

        button_save_sf3 = (Button)view.findViewById(R.id.button_save_sf3);
        button_save_sf3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection is not saved, so the dialog opens only when at least one
                // number is marked.
                boolean isAllFalse=true;
                for(int i=0;i<45;i++){
                    if(lottoNumState[i] != 0){
                        isAllFalse = false;
                        break;
                    } else {
                        //pass
                    }
                }
                if(isAllFalse==true){
                    return;
                } else {
                    //pass
                }

                // The dialog gets the current state array. Its result arrives in
                // SubFragment3_Dialog_Save_Ok.
                SubFragment3_Dialog_Save dialog = new SubFragment3_Dialog_Save();
                Bundle bundleSave = new Bundle();
                bundleSave.putIntArray("lottoNumState_data", lottoNumState);
                dialog.setArguments(bundleSave);
                dialog.show(getChildFragmentManager(), "SubFragment3_Dialog_Save");
                //getChildFragmentManager() 를 사용하면 서브 프래그먼트에서 부르는것.. SubFragment3에 Dialog_Save_Listener를 implements해야함.
            }
        });

        button_load_sf3 = (Button)view.findViewById(R.id.button_load_sf3);
        button_load_sf3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen entry comes back as a JSON array string through
                // SubFragment3_Dialog_Load_Ok.
                SubFragment3_Dialog_Load dialog = new SubFragment3_Dialog_Load();
                Bundle bundleSave = new Bundle();
                bundleSave.putInt("num", 555);
                dialog.setArguments(bundleSave);
                dialog.show(getChildFragmentManager(), "SubFragment3_Dialog_Load");
            }
        });

        button_filter_onoff_sf3 = (FancyButton)view.findViewById(R.id.button_filter_onoff_sf3);
        button_filter_onoff_sf3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // XOR with true flips the flag. The new value is saved before the button colours
                // are updated to match.
                prefFilterOnOff ^= true;
                ed.putBoolean("prefFilterOnOff", prefFilterOnOff);
                ed.commit();
                setFilterOnOffButton();
            }
        });

        // The saved flag is read after the click listener is attached, and the button colours are
        // set from it once.
        prefFilterOnOff = prefs.getBoolean("prefFilterOnOff", false);
        setFilterOnOffButton();

        button_filter_sf3 = (Button)view.findViewById(R.id.button_filter_sf3);
        button_filter_sf3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filter screen in the same container, using the add-then-hide pattern
                // of the make buttons.
                Fragment fragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
                Fragment mySubFragmentFilter = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragmentFilter");
                Log.d("My Log", "fragment3="+fragment3);
                Log.d("My Log", "fragmentFilter="+mySubFragmentFilter);

                Fragment fragmentFilter = new SubFragmentFilter();

                Bundle myBundle = new Bundle();
                myBundle.putString("myData", "It's From SubFragment3");
                fragmentFilter.setArguments(myBundle);

                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.add(R.id.child_fragment2, fragmentFilter, "SubFragmentFilter");
                ft.hide(fragment3);
                ft.commit();
            }
        });

        LinearLayout temp = (LinearLayout)view.findViewById(R.id.layout_temp);
        // makeLottoButton fills the image arrays that refreshLotto uses, so it must run before the
        // call below.
        temp.addView(makeLottoButton());

        refreshLotto();

        return view;
    }

    /**
     * Shows the filter flag through two background/focus colour pairs, one for on and one for off.
     */
    public void setFilterOnOffButton(){
        if(prefFilterOnOff==true){
            button_filter_onoff_sf3.setBackgroundColor(android.graphics.Color.parseColor("#aa73e600"));
            button_filter_onoff_sf3.setFocusBackgroundColor(android.graphics.Color.parseColor("#aaa6ff4d"));
        } else {
            button_filter_onoff_sf3.setBackgroundColor(android.graphics.Color.parseColor("#aa999999"));
            button_filter_onoff_sf3.setFocusBackgroundColor(android.graphics.Color.parseColor("#aabfbfbf"));
        }
    }

    /**
     * Forwards a Uri to the host activity, but only while attached; mListener is null after
     * onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface fails at once with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        Log.d(MyData.TAG, "SubFragment3::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;

        Log.d(MyData.TAG, "SubFragment3::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.d(MyData.TAG, "SubFragment3::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(MyData.TAG, "SubFragment3::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d(MyData.TAG, "SubFragment3::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.d(MyData.TAG, "SubFragment3::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Frees all button and info bitmaps when the view goes away. The next onCreateView
        // rebuilds them through makeLottoButton.
        for(int i=0;i<45;i++){
            if(lottoButtonBitmap01[i]!=null) {
                lottoButtonBitmap01[i].recycle();
                lottoButtonBitmap01[i]=null;
            }
            if(lottoButtonBitmap02[i]!=null) {
                lottoButtonBitmap02[i].recycle();
                lottoButtonBitmap02[i]=null;
            }
            if(lottoButtonBitmap03[i]!=null) {
                lottoButtonBitmap03[i].recycle();
                lottoButtonBitmap03[i]=null;
            }
        }

        if(lottoInfo01!=null) {
            lottoInfo01.recycle();
            lottoInfo01 = null;
        }
        if(lottoInfo02!=null) {
            lottoInfo02.recycle();
            lottoInfo02 = null;
        }

        System.gc();
        Log.d(MyData.TAG, "SubFragment3::onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(MyData.TAG, "SubFragment3::onDestroy");
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The save result is only logged here; this method does not write to storage.
     */
    @Override
    public void SubFragment3_Dialog_Save_Ok(String saveName, String saveData) {
        Log.d(MyData.TAG, "SubFragment3::SubFragment3_Dialog_Save_Ok - saveName="+saveName);
        Log.d(MyData.TAG, "SubFragment3::SubFragment3_Dialog_Save_Ok - saveData="+saveData);
    }

    @Override
    public void SubFragment3_Dialog_Load_Ok(String loadData) {
        Log.d(MyData.TAG, "SubFragment3::SubFragment3_Dialog_Load_Ok - loadData="+loadData);

        try {
            // Copies the loaded array into lottoNumState position by position, starting at 0. If
            // the JSON cannot be parsed, the state is left as it was, and it is redrawn anyway.
            JSONArray jarray = new JSONArray(loadData);

            for(int i=0;i<jarray.length();i++){
                lottoNumState[i] = jarray.getInt(i);
            }
            Log.d(MyData.TAG, "Arrays.toString(lottoNumState)="+Arrays.toString(lottoNumState));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        refreshLotto();
    }

    /**
     * Draws the three state images for each of the 45 numbers. It then lays out image views in
     * rows of seven, followed by the two info images, and returns the column that holds them.
     */
    public LinearLayout makeLottoButton(){
        lottoButtonBitmap01 = new Bitmap[45];
        lottoButtonBitmap02 = new Bitmap[45];
        lottoButtonBitmap03 = new Bitmap[45];
        lottoButton_iv = new ImageView[45];

        Bitmap bm00 = null;
        Bitmap bm01 = null;
        Bitmap bm02 = null;
        Canvas canvas00 = null;
        Canvas canvas01 = null;
        Canvas canvas02 = null;
        RectF rect = null;
        Paint textPaint = new Paint();

        // The cell size is 100 px scaled by MyLib's zoom factors. Every drawing offset below is a
        // fraction of this size.
        float inWidth_original = 100*MyLib.zoomWidth;
        float inHeight_original = 100*MyLib.zoomHeight;

        float inWidth_adjusted = inWidth_original * 0.55f;
        float inHeight_adjusted = inHeight_original * 0.75f;

        for(int i=0;i<45;i++){
            bm00 = Bitmap.createBitmap((int)inWidth_original, (int)inHeight_original, Bitmap.Config.ARGB_8888);
            canvas00 = new Canvas(bm00);

            bm01 = Bitmap.createBitmap((int)inWidth_original, (int)inHeight_original, Bitmap.Config.ARGB_8888);
            canvas01 = new Canvas(bm01);

            bm02 = Bitmap.createBitmap((int)inWidth_original, (int)inHeight_original, Bitmap.Config.ARGB_8888);
            canvas02 = new Canvas(bm02);

            // The box is centred in the cell at 55% of its width and 75% of its height. At zoom 1
            // that is left 22.5, top 12.5, right 76.5 and bottom 86.5.
            rect = new RectF((inWidth_original-inWidth_adjusted)/2,(inHeight_original-inHeight_adjusted)/2
                    ,(inWidth_original-inWidth_adjusted)/2+inWidth_adjusted-1,(inHeight_original-inHeight_adjusted)/2+inHeight_adjusted-1);

            textPaint.setStrokeCap(Paint.Cap.SQUARE);
            textPaint.setStrokeJoin(Paint.Join.MITER);
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(3f);
            textPaint.setColor(Color.RED);
            // Top and bottom edges are drawn in full. The sides cover only the top and bottom 20%
            // of the box height, which gives a bracket shape.
            canvas00.drawLine(rect.left,rect.top,rect.right-0f,rect.top,textPaint);
            canvas00.drawLine(rect.left,rect.bottom-0f,rect.right-0f,rect.bottom-0f,textPaint);

            int tempH = (int)(rect.height()*0.2);
            int tempH2 = (int)(rect.height()*0.8);
            canvas00.drawLine(rect.left,rect.top,rect.left,rect.top+tempH-0f,textPaint);
            canvas00.drawLine(rect.left,rect.bottom-0f,rect.left,rect.top+tempH2-0f,textPaint);
            canvas00.drawLine(rect.right-0f,rect.top,rect.right-0f,rect.top+tempH-0f,textPaint);
            canvas00.drawLine(rect.right-0f,rect.bottom-0f,rect.right-0f,rect.top+tempH2-0f,textPaint);

            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth(1f);
            // The text size is 32 per 100 px of cell width, so the digits grow and shrink with the
            // zoom.
            textPaint.setTextSize((int)(inWidth_original/100.0*32));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.RED);
            textPaint.setAntiAlias(true);
            Typeface tf = Typeface.create("Helvetica", Typeface.NORMAL);
            textPaint.setTypeface(tf);
            // Subtracting the average of ascent and descent from the cell centre places the
            // digit's visual middle on the centre line.
            canvas00.drawText(
                    String.valueOf(i+1)
                    , inWidth_original/2f, (inHeight_original/2f)-((textPaint.ascent() + textPaint.descent()) / 2f), textPaint);
            // The outline-and-digit image is copied as the state-0 image. It is then drawn over
            // the filled boxes for the other two states.
            lottoButtonBitmap01[i] = Bitmap.createBitmap(bm00);

            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth(1f);
            textPaint.setColor(Color.BLACK);
            // State 1 is the black-filled box with the red outline and digit drawn over it.
            canvas01.drawRect(rect, textPaint);
            canvas01.drawBitmap(bm00, 0 , 0, null);
            lottoButtonBitmap02[i] = Bitmap.createBitmap(bm01);

            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth(1f);
            textPaint.setColor(Color.BLUE);
            // State 2 is the same image with a blue fill.
            canvas02.drawRect(rect, textPaint);
            canvas02.drawBitmap(bm00, 0 , 0, null);
            lottoButtonBitmap03[i] = Bitmap.createBitmap(bm02);

            // The working bitmaps are recycled on every pass, because only the copies in the
            // arrays are kept.
            bm00.recycle();bm00=null;
            bm01.recycle();bm01=null;
            bm02.recycle();bm02=null;
        }

        // Placeholders sized four and seven cells wide. refreshLotto replaces them with drawn
        // content.
        lottoInfo01 = Bitmap.createBitmap((int)(4*inWidth_original), (int)inHeight_original, Bitmap.Config.ARGB_8888);
        lottoInfo02 = Bitmap.createBitmap((int)(7*inWidth_original), (int)inHeight_original, Bitmap.Config.ARGB_8888);

        LinearLayout.LayoutParams param2;
        LinearLayout viewgroup = new LinearLayout(getActivity());
        viewgroup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, 0));
        viewgroup.setOrientation(LinearLayout.VERTICAL);

        LinearLayout tempLayout = null;
        for(int i=0;i<45;i++){
            // A new row starts every seven numbers. Numbers 43 to 45 form the seventh row, and the
            // four-cell info image fills the rest of it.
            if(i%7 == 0) {
                tempLayout = new LinearLayout(getActivity());
                tempLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
                tempLayout.setOrientation(LinearLayout.HORIZONTAL);
                tempLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

            lottoButton_iv[i] = new ImageView(getActivity());
            lottoButton_iv[i].setImageBitmap(lottoButtonBitmap01[i]);
            param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
            lottoButton_iv[i].setLayoutParams(param2);
            tempLayout.addView(lottoButton_iv[i]);

            // The view id is the array index, so the shared click handler can find which number
            // was tapped.
            lottoButton_iv[i].setId(i);
            lottoButton_iv[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cycles the tapped number through its states, then redraws.
                    int index = v.getId();

                    // 미선택 -> 예상수 -> 고정수(최대 5개) -> 미선택
                    if(lottoNumState[index] == 0){
                        // 0 goes to 1 and 2 goes to 0. State 1 goes to 2, unless five numbers are
                        // fixed already, in which case it goes back to 0, so clicks never fix more
                        // than five.
                        lottoNumState[index] = 1;
                    } else if(lottoNumState[index] == 2){
                        lottoNumState[index] = 0;
                    } else {

                        int fixN=0;
                        for(int i=0;i<45;i++){
                            if(lottoNumState[i] == 2){
                                fixN++;
                            } else {
                                //pass
                            }
                        }
                        if(fixN==5){
                            lottoNumState[index] = 0;
                        } else {
                            lottoNumState[index] = 2;
                        }
                    }

                    refreshLotto();
                }
            });

            // After number 45, the four-cell info image goes into the same row, so the row holds
            // seven cells in all.
            if(i == 44){
                lottoInfo01_iv = new ImageView(getActivity());
                lottoInfo01_iv.setImageBitmap(lottoInfo01);
                param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                lottoInfo01_iv.setLayoutParams(param2);
                tempLayout.addView(lottoInfo01_iv);
            } else {
                //pass
            }

            // A row is added to the column when it has seven numbers, or when the last number has
            // been placed.
            if((i+1) % 7 == 0 || i == 44){
                viewgroup.addView(tempLayout);

                if(i == 44){
                    // One more row holds only the seven-cell probability image, under the grid.
                    tempLayout = new LinearLayout(getActivity());
                    tempLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, 0));
                    tempLayout.setOrientation(LinearLayout.HORIZONTAL);
                    tempLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                    lottoInfo02_iv = new ImageView(getActivity());
                    lottoInfo02_iv.setImageBitmap(lottoInfo02);
                    param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                    lottoInfo02_iv.setLayoutParams(param2);
                    tempLayout.addView(lottoInfo02_iv);

                    viewgroup.addView(tempLayout);
                } else {
                    //pass
                }
            } else {
                //pass
            }

        }

        return viewgroup;
    }

    /**
     * Syncs the button images with lottoNumState, redraws both info images, enables or disables
     * the make buttons, and saves the state. Every change to the state ends with a call here.
     */
    public void refreshLotto(){
        float inWidth_original = 100*MyLib.zoomWidth;
        float inHeight_original = 100*MyLib.zoomHeight;

        float inWidth_adjusted = inWidth_original * 0.55f;
        float inHeight_adjusted = inHeight_original * 0.75f;

        for(int i=0;i<45;i++){
            if(lottoNumState[i] == 2){
                lottoButton_iv[i].setImageBitmap(lottoButtonBitmap03[i]);
            } else if(lottoNumState[i] == 1){
                lottoButton_iv[i].setImageBitmap(lottoButtonBitmap02[i]);
            } else {
                lottoButton_iv[i].setImageBitmap(lottoButtonBitmap01[i]);
            }
        }

        // A new bitmap is made on each call and set on the image view, rather than drawing over
        // the old one.
        lottoInfo01 = Bitmap.createBitmap((int)(4*inWidth_original), (int)(inHeight_original), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(lottoInfo01);
        // The text box starts at the same inset as a number cell but spans four cell widths, so
        // the text lines up with the grid.
        RectF rect = new RectF((inWidth_original-inWidth_adjusted)/2,(inHeight_original-inHeight_adjusted)/2
                ,3*inWidth_original+(inWidth_original-inWidth_adjusted)/2+inWidth_adjusted-1,(inHeight_original-inHeight_adjusted)/2+inHeight_adjusted-1);

        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1f);
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1f);
        float textSize = (int)(inWidth_original/100.0*20);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        Typeface tf = Typeface.create("Helvetica", Typeface.NORMAL);
        textPaint.setTypeface(tf);

        // sameNum counts fixed numbers and noSameNum counts expected ones. Both are used for the
        // text and for the table lookup.
        int sameNum=0;
        int noSameNum=0;
        for(int j=0;j<45;j++){
            if(lottoNumState[j] == 2){
                sameNum++;
            } else if(lottoNumState[j] == 1){
                noSameNum++;
            } else {
            }
        }

        String temp01 = "고정수 "+sameNum+"개 + 예상수 "+noSameNum+"개 = 총예상수 "+(sameNum+noSameNum)+"개";
        String temp02;
        // low/high is C(noSameNum, 6 - sameNum), the number of ways to fill the open slots from
        // the expected numbers. With 2 fixed and 8 expected: 8·7·6·5 / 4·3·2·1 = 1680/24 = 70.
        if((sameNum+noSameNum)>=6){

            long low=1;
            long high=1;
            for(int i=0;i<6-sameNum;i++){
                low = low*(noSameNum-i);
                high = high*(6-sameNum-i);
            }

            temp02 = "완전조합 "+(low/high)+"개";
            buttonMakeAll.setEnabled(true);
        } else {
            buttonMakeAll.setEnabled(false);
            temp02 = "완전조합 불가(총예상수 6개 이상 필요)";
        }

        // Builds the same "_fix" key the make buttons send, so the count shown matches the table
        // the result screen will use.
        final String goalName = spinnerGoal.getSelectedItem().toString();
        final String goalTag = arrayListTag.get(spinnerGoal.getSelectedItemPosition());
        String goalTag_final = goalTag;
        if(sameNum>0){
            goalTag_final = goalTag_final+"_fix"+sameNum;
        } else {
            //pass
        }

        String temp03 = "보장조합 불가(자세히 버튼 확인)";
        // If the table has no key for this goal and fixed count, guaranteed combinations are
        // turned off without opening any JSON.
        if(MyData.keyList.indexOf(goalTag_final) == -1){
            buttonMakeSome.setEnabled(false);
        } else {
            try {
                JSONObject jsonObj = MyData.myObj.getJSONObject(goalTag_final);

                List<Integer> arrKey = new ArrayList<Integer>();
                Iterator<String> iter = jsonObj.keys();

                while (iter.hasNext()) {
                    String key = iter.next();

                    if(jsonObj.get(key) instanceof JSONArray) {
                        arrKey.add(Integer.parseInt(key));
                    } else {
                        //pass
                    }
                }

                Collections.sort(arrKey);

                // The total marked count has to be one of the supported totals. The length of the
                // array stored under it is the number of guaranteed combinations.
                if(arrKey.indexOf((sameNum+noSameNum)) != -1){
                    int length = jsonObj.getJSONArray(String.valueOf((sameNum+noSameNum))).length();
                    temp03 = "보장조합 "+length+"개";
                    buttonMakeSome.setEnabled(true);
                } else {
                    buttonMakeSome.setEnabled(false);
                    temp03 = "보장조합 불가(자세히 버튼 확인)";
                }

            } catch (JSONException e) {
                buttonMakeSome.setEnabled(false);
                e.printStackTrace();
                temp03 = "보장조합 불가(자세히 버튼 확인)";
            }
        }

        // The three lines share one centre. Each line is offset by one line height (descent minus
        // ascent), at -1, 0 and +1.
        canvas.drawText(temp01, rect.left, rect.top+(rect.height()/2f) - ((textPaint.ascent() + textPaint.descent()) / 2) + ((textPaint.descent() - textPaint.ascent())*-1), textPaint);
        canvas.drawText(temp02, rect.left, rect.top+(rect.height()/2f) - ((textPaint.ascent() + textPaint.descent()) / 2) + ((textPaint.descent() - textPaint.ascent())*0), textPaint);
        canvas.drawText(temp03, rect.left, rect.top+(rect.height()/2f) - ((textPaint.ascent() + textPaint.descent()) / 2) + ((textPaint.descent() - textPaint.ascent())*1), textPaint);

        lottoInfo01_iv.setImageBitmap(lottoInfo01);

        // The probability image is redrawn with the same paint settings on a seven-cell-wide
        // bitmap.
        lottoInfo02 = Bitmap.createBitmap((int)(7*inWidth_original), (int)(inHeight_original), Bitmap.Config.ARGB_8888);
        Canvas canvas02 = new Canvas(lottoInfo02);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1f);
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1f);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        tf = Typeface.create("Helvetica", Typeface.NORMAL);
        textPaint.setTypeface(tf);

        String line1="";
        String line2="";
        String line3="";

        int fixN=0;
        int expectN=0;
        for(int i=0;i<45;i++){
            if(lottoNumState[i] == 2){
                fixN++;
            } else if(lottoNumState[i] == 1){
                expectN++;
            } else {
                //pass
            }
        }
        // Probabilities for how many winners the fixed numbers hold, when 6 winners are drawn from
        // 45.
        float[] returnArray = chance2(fixN, 6, 45);
        float myChooseRate01=0f;
        // Index fixN is the case where every fixed number is a winning number. With 2 fixed this
        // is C(6,2)/C(45,2) = 15/990, about 1.515%.
        myChooseRate01 = returnArray[fixN];
        // chance2 raises a pick count of 0 to 1, so for no fixed numbers its entry 0 would be the
        // chance of missing with one pick. It is forced to 0 so that line shows dashes.
        if(fixN==0){myChooseRate01=0f;}

        // The remaining 6-fixN winning numbers come from the 45-fixN numbers that are not fixed.
        // The expected numbers can hit at most min(restN, expectN) of them.
        int restN = 6-fixN;
        // tempN is min(restN, expectN), the most winners the expected numbers can still hold.
        int tempN=1;
        if(expectN>=restN){
            tempN=restN;
        } else {
            tempN=expectN;
        }

        float myChooseRate02=0f;
        if(expectN>0){
            // For example, with 2 fixed and 8 expected: restN 4, tempN 4, and chance2(8, 4, 43)[4]
            // = C(39,4)/C(43,8) = 82251/145008513, about 0.0567%.
            myChooseRate02 = chance2(expectN, restN, 45-fixN)[tempN];
        } else {
            //pass
        }

        float myChooseRate03=0f;
        // A part that is zero is left out of the product, so when only one part exists the
        // combined rate equals that part.
        if(myChooseRate01>0 && myChooseRate02==0){
            myChooseRate03 = myChooseRate01;
        } else if(myChooseRate01==0 && myChooseRate02>0){
            myChooseRate03 = myChooseRate02;
        } else if(myChooseRate01>0 && myChooseRate02>0){
            myChooseRate03 = myChooseRate01*myChooseRate02;
        } else {}

        line1="고정수 "+fixN+"개에 당첨번호" +fixN+"수가 포함될 확률: ";
        if(myChooseRate01>0){
            line1=line1+ String.format("%.8f",myChooseRate01*100)+"%";
        } else {
            line1=line1+ "--.--------%";
        }

        line2="예상수 "+expectN+"개에 당첨번호"+tempN+"수가 포함될 확률: ";
        if(myChooseRate02>0){
            line2=line2+ String.format("%.8f",myChooseRate02*100)+"%";
        } else {
            line2=line2+ "--.--------%";
        }

        line3="당첨번호 6수에 대해 고정수+예상수가 모두 적중할 확률: ";
        // The combined rate is shown only when fixed plus expected numbers reach six, the size of
        // a full draw.
        if(myChooseRate03>0 && fixN+expectN>=6){
            line3=line3+ String.format("%.8f",myChooseRate03*100)+"%";
        } else {
            line3=line3+ "--.--------%";
        }

        canvas02.drawText(line1, rect.left, rect.top+(rect.height()/2f) - ((textPaint.ascent() + textPaint.descent()) / 2) + ((textPaint.descent() - textPaint.ascent())*-1), textPaint);
        canvas02.drawText(line2, rect.left, rect.top+(rect.height()/2f) - ((textPaint.ascent() + textPaint.descent()) / 2) + ((textPaint.descent() - textPaint.ascent())*0), textPaint);
        canvas02.drawText(line3, rect.left, rect.top+(rect.height()/2f) - ((textPaint.ascent() + textPaint.descent()) / 2) + ((textPaint.descent() - textPaint.ascent())*1), textPaint);

        lottoInfo02_iv.setImageBitmap(lottoInfo02);

        // Saves the state as 45 values, each followed by a comma, for example "0,1,2,...,0,",
        // which onCreateView and reset parse back.
        String prefGuaranteeLottoNumStateString = "";
        for(int i=0;i<45;i++){
            prefGuaranteeLottoNumStateString = prefGuaranteeLottoNumStateString + lottoNumState[i]+",";
        }
        ed.putString("prefGuaranteeLottoNumStateString", prefGuaranteeLottoNumStateString);

        boolean isAllFalse=true;
        for(int i=0;i<45;i++){
            if(lottoNumState[i] == 0){
                //pass
            } else {
                isAllFalse = false;
                break;
            }
        }

        // The backup key is updated only for a non-empty selection, so clearing the grid keeps the
        // last real selection for reset to bring back.
        if(isAllFalse != true){
            ed.putString("prefGuaranteeLottoNumStateString_second", prefGuaranteeLottoNumStateString);
        } else {
            //pass
        }
        ed.commit();
    }

    // numMax개 중 당첨번호 lottoLength개일 때, 고른 gotIt개에 당첨번호가 i개 포함될 확률 (초기하분포)
    public float[] chance2(int gotIt, int lottoLength, int numMax){
        // Returns a hypergeometric table: entry i is C(L,i)·C(N−L,g−i)/C(N,g), the chance that g
        // picks from N numbers hold exactly i of the L winners.
        float[] result = null;

        // Out-of-range inputs are clamped: N to 45, and L and g to 1. A pick count of 0 therefore
        // gives a table for one pick.
        if(numMax<1 || 45<numMax){numMax=45;}else{}
        if(lottoLength<1 || numMax<lottoLength){lottoLength=1;}else{}
        if(gotIt<1 || numMax<gotIt){gotIt=1;}else{}

        // The table has min(g, L) + 1 entries, since no more than that many winners can be picked.
        if(gotIt<lottoLength){
            result = new float[gotIt+1];
        } else {
            result = new float[lottoLength+1];
        }

        for(int i=0;i<=gotIt;i++){
            if(i>lottoLength)
                continue;

            // Builds C(L,i) step by step as a running product of (L−c)/(i−c), which avoids
            // computing large factorials.
            float t1=1;
            for(int c1=0;c1<i;c1++){
                t1 = (t1 * ((float)lottoLength-c1)) / ((float)i-c1);
            }

            float t0=1;
            // C(N−L, g−i) is the number of ways to fill the other picks from the non-winning
            // numbers.
            for(int c1=0;c1<(gotIt-i);c1++){
                t0 = (t0 * ((float)numMax-lottoLength-c1)) / ((float)(gotIt-i)-c1);
            }

            float tAll=1;
            // C(N,g) counts every possible pick set. It is the same for each i, but it is
            // recomputed on every pass.
            for(int c1=0;c1<gotIt;c1++){
                tAll = (tAll * ((float)numMax-c1)) / ((float)gotIt-c1);
            }

            // For example, g=2, L=6, N=45 gives 741/990, 234/990 and 15/990 for i = 0, 1 and 2,
            // and these add up to 1.
            result[i]=(t1*t0)/(tAll);
        }

        return result;
    }

    /**
     * Shuffles the array in place with a forward Fisher–Yates pass. Each position draws its value
     * uniformly from the positions not yet fixed.
     */
    public void shuffleArray(int[] ar)
    {
        Random rnd = new Random();
        for (int i = 0; i < ar.length; i++)
        {
            // The index is drawn from [i, length), so positions already filled are never swapped
            // again.
            int index = rnd.nextInt(ar.length - i) + i;
            // Simple swap
            int temp = ar[index];
            ar[index] = ar[i];
            ar[i] = temp;
         }
    }

}
