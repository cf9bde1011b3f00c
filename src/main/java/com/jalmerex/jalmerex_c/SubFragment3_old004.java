/*
 * Lets the user mark each of 45 numbers as normal, chosen or fixed on a grid of pre-drawn bitmaps,
 * then shows counts, a full-combination count, a guarantee-set size and draw probabilities, and
 * hands the marks to SubFragment4 to generate sets. onCreateView builds the goal spinner from
 * MyData.keyList, restores saved marks and the saved goal from SharedPreferences, builds the grid
 * with makeLottoButton and then calls refreshLotto. Taps, reset, spinner changes and loaded data
 * all update the shared lottoNumState array and end in refreshLotto, which swaps images, redraws
 * both info bitmaps, enables or disables the two make buttons and writes the marks back to
 * preferences. makeLottoButton must run before refreshLotto, because refreshLotto sets images on
 * the views it creates.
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
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubFragment3_old004 extends Fragment
        implements
        SubFragment3_Dialog_Save.SubFragment3_Dialog_Save_Listener,
        SubFragment3_Dialog_Load.SubFragment3_Dialog_Load_Listener
            {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    
    
    /**
     * Spinner entries come from arrayList; arrayListTag holds the MyData.keyList key at the same
     * index, so a selected position maps straight to its key.
     */
    Spinner spinnerGoal;
    Button buttonDetail;
    List<String> arrayList;
    List<String> arrayListTag;
    
    /**
     * Index i holds the mark for number i+1, as drawn by makeLottoButton.
     */
    int lottoNumState[] = new int[45];    // 0: 일반 상태, 1: 반전 상태, 2: 고정 상태;
    
    /**
     * One bitmap per number for each mark (normal, chosen, fixed); refreshLotto picks among them
     * by lottoNumState.
     */
    Bitmap[] lottoButtonBitmap01;
    Bitmap[] lottoButtonBitmap02; 
    Bitmap[] lottoButtonBitmap03; 
    ImageView[] lottoButton_iv;
    /**
     * lottoInfo01 is the four-cell-wide summary image and lottoInfo02 the seven-cell-wide
     * probability image; refreshLotto replaces both on each call.
     */
    Bitmap lottoInfo01;
    ImageView lottoInfo01_iv;
    Bitmap lottoInfo02;
    ImageView lottoInfo02_iv;
    
    Button buttonMakeAll, buttonMakeSome, buttonReset;
    
    Button button_save_sf3;
    Button button_load_sf3;
    
    
    
    TextView myLottoTotal;


    /**
     * Set in onCreateView before the first refreshLotto, which writes through ed on every call.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor ed;
    
    /**
     * Spinner index of key "6-5", used when no goal has been saved yet.
     */
    int defaultSelection = 0; 
    


    /**
     * Only logs; the save dialog already received the marks array in its arguments when it was
     * shown.
     */
    @Override
    public void SubFragment3_Dialog_Save_Ok(String saveName, String saveData) {
        Log.d(MyData.TAG, "SubFragment3::SubFragment3_Dialog_Save_Ok - saveName=" + saveName);
        Log.d(MyData.TAG, "SubFragment3::SubFragment3_Dialog_Save_Ok - saveData=" + saveData);
        
    }
    
    

    
    /**
     * Copies a JSON integer array into lottoNumState in order; on a JSONException, entries copied
     * before the failure stay, and refreshLotto still runs to redraw and persist whatever state
     * results.
     */
    @Override
    public void SubFragment3_Dialog_Load_Ok(String loadData) {
        Log.d(MyData.TAG, "SubFragment3::SubFragment3_Dialog_Load_Ok - loadData=" + loadData);
        
        try {
            JSONArray jsonArray = new JSONArray(loadData);
            for (int i=0; i<jsonArray.length(); i++) {
                lottoNumState[i] = jsonArray.getInt(i);
            }
            Log.d(MyData.TAG, "Arrays.toString(lottoNumState)=" + Arrays.toString(lottoNumState));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        
        refreshLotto();
        
    }
        
    

    public SubFragment3_old004() {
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
    public static SubFragment3_old004 newInstance(String param1, String param2) {
        SubFragment3_old004 fragment = new SubFragment3_old004();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the two factory arguments into fields when arguments were supplied.
     */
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(MyData.TAG, "SubFragment3::onCreateView");
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.subfragment3, container, false);
        
        
        // Counts fixed numbers and builds the target key, for example goal "6-5" with 2 fixed
        // gives "6-5_fix2", then passes the order, the marks array and that key to a new
        // SubFragment4.
        buttonMakeAll = (Button) rootView.findViewById(R.id.buttonMakeAll);
        buttonMakeAll.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Fragment fragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
                Fragment fragment4 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment4");
                Log.d(MyData.TAG, "fragment3=" + fragment3);
                Log.d(MyData.TAG, "fragment4=" + fragment4);
                
                Fragment newFrag = new SubFragment4();
                
                int temp0 = 0;
                for (int i=0; i<45; i++) {
                    if (lottoNumState[i] == 2) { temp0++; }
                    else if (lottoNumState[i] == 1) {  }
                }
                
                String goalStr = spinnerGoal.getSelectedItem().toString();
                String goalTagStr = arrayListTag.get(spinnerGoal.getSelectedItemPosition());
                String goalTagStrTarget;
                if (temp0 > 0) {
                    goalTagStrTarget = goalTagStr + "_fix" + String.valueOf(temp0);
                } else {
                    goalTagStrTarget = goalTagStr;
                }
                
                
                Bundle MyBundle = new Bundle();
                MyBundle.putString("myData", "It's From SubFragment3");
                MyBundle.putString("myOrder", "makeAll");
                MyBundle.putIntArray("myLottoNumState", lottoNumState);
                MyBundle.putString("myTargetStr", goalTagStrTarget);
                newFrag.setArguments(MyBundle);

                // Uses the parent's child manager so SubFragment4 is added to child_fragment2
                // while this fragment, found by its "SubFragment3" tag, is hidden rather than
                // removed and keeps its state.
                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.add(R.id.child_fragment2, newFrag, "SubFragment4");
                ft.hide(fragment3);
                
                ft.commit();

            }
         });
        
        // Same flow as buttonMakeAll except that the order sent to SubFragment4 is "makeSome";
        // refreshLotto enables this button only when a guarantee set exists for the target key.
        buttonMakeSome = (Button) rootView.findViewById(R.id.buttonMakeSome);
        buttonMakeSome.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Fragment fragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
                Fragment fragment4 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment4");
                Log.d(MyData.TAG, "fragment3=" + fragment3);
                Log.d(MyData.TAG, "fragment4=" + fragment4);
                
                Fragment newFrag = new SubFragment4();
                
                int temp0 = 0;
                for (int i=0; i<45; i++) {
                    if (lottoNumState[i] == 2) { temp0++; }
                    else if (lottoNumState[i] == 1) {  }
                }
                
                String goalStr = spinnerGoal.getSelectedItem().toString();
                String goalTagStr = arrayListTag.get(spinnerGoal.getSelectedItemPosition());
                String goalTagStrTarget;
                if (temp0 > 0) {
                    goalTagStrTarget = goalTagStr + "_fix" + String.valueOf(temp0);
                } else {
                    goalTagStrTarget = goalTagStr;
                }
                
                
                Bundle MyBundle = new Bundle();
                MyBundle.putString("myData", "It's From SubFragment3");
                MyBundle.putString("myOrder", "makeSome");
                MyBundle.putIntArray("myLottoNumState", lottoNumState);
                MyBundle.putString("myTargetStr", goalTagStrTarget);
                newFrag.setArguments(MyBundle);

                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.add(R.id.child_fragment2, newFrag, "SubFragment4");
                ft.hide(fragment3);
                
                ft.commit();

            }
         });
        
        // Works as a toggle: if any number is marked, all marks are cleared; if none is, marks are
        // restored either as a random chosen set or from the last non-empty state saved by
        // refreshLotto.
        buttonReset = (Button) rootView.findViewById(R.id.buttonReset);
        buttonReset.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                
                boolean resetYes = true;                                // 하나라도 선택돼 있으면 false 값이 된다. 
                for (int i=0; i<45; i++) {
                    if (lottoNumState[i] != 0) {
                        resetYes = false;
                        break;
                    }
                }
                if (resetYes == true) {
                    // Shuffles the indices 0..44 and marks the first prefResetAmount of them as
                    // chosen, so for an amount of 10 exactly 10 distinct numbers become chosen and
                    // none are fixed.
                    if (prefs.getBoolean("prefAlterReset", false) == true) {
                        int randomCount = prefs.getInt("prefResetAmount", 45);
                        int arr[] = new int[45]; 
                        for (int i=0; i<arr.length; i++) { arr[i] = i; }
                        shuffleArray(arr);
                        for (int i=0; i<45; i++) {
                            lottoNumState[i] = 0;
                        }
                        for (int i=0; i<randomCount; i++) {
                            lottoNumState[arr[i]] = 1;
                        }
                    } else {
                        // This key is written by refreshLotto only while some mark is set, so
                        // after a clear it still holds the previous selection; parsed values
                        // outside 0..2 are skipped and leave that entry at 0.
                        String tempPrefs = prefs.getString("prefGuaranteeLottoNumStateString_second", "");
                        if (!tempPrefs.isEmpty()) { 
                            String[] temp = tempPrefs.split(",");
                            int temp_int;
                            for (int i=0; i<45; i++) {
                                temp_int = Integer.parseInt(temp[i]);
                                if (temp_int == 0 || temp_int == 1 || temp_int == 2) {
                                    lottoNumState[i] = temp_int;
                                }
                            }
                        }
                        
                    }
                } else {
                    for (int i=0; i<45; i++) {
                        lottoNumState[i] = 0;
                    }
                }
                // Redraws the grid and summaries and persists the new marks.
                refreshLotto();

            }
         });
        
        
        spinnerGoal = (Spinner) rootView.findViewById(R.id.spinnerGoal);
        buttonDetail = (Button) rootView.findViewById(R.id.buttonDetail);
        
        
        // Builds spinner labels only from keys of the form digits-digits, so "_fixN" keys never
        // appear in the list. For "6-5" the first number is 6 and the second is 5; first values
        // 3..6 map second 3, 4, 5 to ranks 5, 4, 3, and first value 7 maps second 4, 5, 6 to ranks
        // 5, 4, 2, giving rank 3 for "6-5". Any other pair gives rank 0.
        arrayList = new ArrayList<String>();
        arrayListTag = new ArrayList<String>();
        int tempInt00, tempInt01, tempInt02;
        String tempStr00;
        for (int i=0; i<MyData.keyList.size(); i++) {
            tempStr00 = MyData.keyList.get(i);
            if (tempStr00.matches("^(\\d+)-(\\d+)$")) {
                Pattern p = Pattern.compile("^(\\d+)-(\\d+)$");
                Matcher m = p.matcher(tempStr00);
                // The pattern is anchored at both ends, so this loop body runs once per matching
                // key.
                while (m.find()) {
                    tempInt01 = Integer.parseInt(m.group(1));
                    tempInt02 = Integer.parseInt(m.group(2));
                    
                    tempInt00 = 0;
                    if (3<=tempInt01 && tempInt01<=6) {
                        if (tempInt02 == 3) {
                            tempInt00 = 5;
                        } else if (tempInt02 == 4) {
                            tempInt00 = 4;
                        } else if (tempInt02 == 5) {
                            tempInt00 = 3;
                        } else {
                            tempInt00 = 0;
                        }
                    } else if (tempInt01 == 7) {
                        if (tempInt02 == 4) {
                            tempInt00 = 5;
                        } else if (tempInt02 == 5) {
                            tempInt00 = 4;
                        } else if (tempInt02 == 6) {
                            tempInt00 = 2;
                        } else {
                            tempInt00 = 0;
                        }

                    } else {
                        tempInt00 = 0;
                    }
                    
                    arrayList.add("당첨번호 " + tempInt01 + "개 포함 : " + tempInt00 + "등 보장조합");
                    arrayListTag.add(MyData.keyList.get(i));
                    
                    // Remembers where "6-5" landed so it can be the default selection.
                    if (MyData.keyList.get(i).equals("6-5"))  { defaultSelection = (arrayList.size() - 1); }
                    
                }
                
                
            }
        }
        
        
        
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.my_spinnertem2, arrayList);
        spinnerGoal.setAdapter(adapter);
        // Each new selection is saved under prefGuaranteeGoal and triggers refreshLotto, because
        // the guarantee lookup depends on the chosen key.
        spinnerGoal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int arg2,
                    long arg3) {
                ((TextView) parent.getChildAt(0)).setTextSize(14);
                
                ed.putInt("prefGuaranteeGoal", arg2);
                ed.commit();
                
                refreshLotto();

            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });    
        
        
        // Lists the allowed total counts for each fix count under the selected goal. Keys starting
        // with the goal tag are scanned, for example "6-5" and "6-5_fix2"; only the last character
        // after the tag is parsed, so the fix count is read as one digit and the bare tag means 0.
        // For each key the numeric sub-keys of MyData.myObj that hold arrays are sorted, and their
        // minimum and maximum are shown as a range.
        buttonDetail.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                String goalStr = spinnerGoal.getSelectedItem().toString();
                String goalTagStr = arrayListTag.get(spinnerGoal.getSelectedItemPosition());
                String msgStr = "* 입력 범위 *" + "<br>";
                for (int i=0; i<MyData.keyList.size(); i++) {
                    String currentTag = MyData.keyList.get(i);
                    if (currentTag.matches("^" + goalTagStr + ".*")) {
                        int tempInt00 = 0;
                        String ttemp = currentTag.replace(goalTagStr, "");
                        if (ttemp.length() > 0) {
                            String tempStr = ttemp.substring(ttemp.length() - 1);
                            Log.d(MyData.TAG, "tempStr: " + tempStr);
                            tempInt00 = Integer.parseInt(tempStr);
                        } else {
                            tempInt00 = 0;
                        }
                        
                        try {
                            JSONObject keyAllObj = MyData.myObj.getJSONObject(MyData.keyList.get(i));
                            List<Integer> myKeyList = new ArrayList<Integer>();
                            Iterator<?> keys = keyAllObj.keys();
                            while(keys.hasNext()) {
                                String tempKey = (String) keys.next();
                                if (keyAllObj.get(tempKey) instanceof JSONArray) {
                                    myKeyList.add(Integer.parseInt(tempKey));
                                }
                            }
                            Collections.sort(myKeyList);
                            if (myKeyList.size() > 0) {
                                msgStr = msgStr + "고정수 " + tempInt00 + "개일 때: 고정수 포함 " + (myKeyList.get(0)) + "~" + (myKeyList.get(myKeyList.size() - 1)) + "개" + "<br>";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        
                    }
                }
                

                // The message uses br tags, so it goes through Html.fromHtml to render the line
                // breaks.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(Html.fromHtml(msgStr))
                 .setCancelable(true)
                 .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                     public void onClick(final DialogInterface dialog, final int id) {
                     }
                 });
                AlertDialog alert = builder.create();
                alert.setTitle(goalStr);
                alert.show();

            }
         });
        
        
        
        
        // Preferences live in a private file named by MyData.ProjectName; ed is the one editor
        // shared by the listeners and refreshLotto.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, android.content.Context.MODE_PRIVATE);
        ed = prefs.edit();
        
        // Restores the saved goal, falling back to the "6-5" index, and writes it back so the key
        // exists from now on.
        int tempValue = prefs.getInt("prefGuaranteeGoal", defaultSelection);
        spinnerGoal.setSelection(tempValue);
        ed.putInt("prefGuaranteeGoal", tempValue);
        ed.commit();
        
        
        
        // The stored string is 45 comma-separated marks ending with a comma, as written by
        // refreshLotto; split drops the trailing empty piece, and values outside 0..2 leave that
        // entry unchanged.
        String tempPrefs = prefs.getString("prefGuaranteeLottoNumStateString", "");
        if (!tempPrefs.isEmpty()) { 
            String[] temp = tempPrefs.split(",");
            int temp_int;
            for (int i=0; i<45; i++) {
                temp_int = Integer.parseInt(temp[i]);
                if (temp_int == 0 || temp_int == 1 || temp_int == 2) {
                    lottoNumState[i] = temp_int;
                }
            }
        }
        ed.putString("prefGuaranteeLottoNumStateString", tempPrefs);
        ed.commit();
        
        
        // Reads the saved non-empty selection and writes it back unchanged.
        tempPrefs = prefs.getString("prefGuaranteeLottoNumStateString_second", "");
        ed.putString("prefGuaranteeLottoNumStateString_second", tempPrefs);
        ed.commit();
        

        
        // Does nothing when no number is marked; otherwise shows the save dialog with the marks
        // array, and its result comes back through SubFragment3_Dialog_Save_Ok.
        button_save_sf3 = (Button) rootView.findViewById(R.id.button_save_sf3);
        button_save_sf3.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                boolean resetYes = true;                                // 하나라도 선택돼 있으면 false 값이 된다. 
                for (int i=0; i<45; i++) {
                    if (lottoNumState[i] != 0) {
                        resetYes = false;
                        break;
                    }
                }
                if (resetYes == true) { return; }
                
                SubFragment3_Dialog_Save newFrag = new SubFragment3_Dialog_Save();
                Bundle tempBundle = new Bundle();
                tempBundle.putIntArray("lottoNumState_data", lottoNumState);
                newFrag.setArguments(tempBundle);
                newFrag.show(getChildFragmentManager(), "SubFragment3_Dialog_Save");

            }
         });
        
        
        // Shows the load dialog as a child of this fragment; the chosen data comes back through
        // SubFragment3_Dialog_Load_Ok.
        button_load_sf3 = (Button) rootView.findViewById(R.id.button_load_sf3);
        button_load_sf3.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                SubFragment3_Dialog_Load newFrag = new SubFragment3_Dialog_Load();
                Bundle tempBundle = new Bundle();
                tempBundle.putInt("num", 555);
                newFrag.setArguments(tempBundle);
                newFrag.show(getChildFragmentManager(), "SubFragment3_Dialog_Load");

            }
         });
        
        
        
        // The grid has to exist before refreshLotto, which sets images on lottoButton_iv and both
        // info views.
        LinearLayout layout_temp = (LinearLayout)rootView.findViewById(R.id.layout_temp);
        layout_temp.addView(makeLottoButton());
        
        
        refreshLotto();
        
        
        return rootView;
    }

    /**
     * Forwards the uri to the host activity if one is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The host activity must implement OnFragmentInteractionListener, otherwise attaching throws a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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



    /**
     * The remaining lifecycle callbacks only log, apart from onDestroyView.
     */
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
    /**
     * Recycles the normal-state bitmaps and both info bitmaps and nulls their references, so
     * makeLottoButton must run again before refreshLotto; onCreateView does this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        for (int i=0; i<45 ; i++) {
            if (lottoButtonBitmap01[i] != null) {
                lottoButtonBitmap01[i].recycle();
                lottoButtonBitmap01[i]=null;
            }
        }
        
        
        if (lottoInfo01 != null) { lottoInfo01.recycle(); lottoInfo01=null; }
        if (lottoInfo02 != null) { lottoInfo02.recycle(); lottoInfo02=null; }
        
        System.gc();
        Log.d(MyData.TAG, "SubFragment3::onDestroyView");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "SubFragment3::onDestroy");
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
    
    
    /**
     * Renders three bitmaps for each of the 45 numbers and lays out image views in rows of seven,
     * with the summary image filling the last row and the probability image on an extra row below.
     * Cell size scales a 100x100 cell from an 800x1280 reference screen; on a 1080x1920 display a
     * cell is 1080/800*100 = 135 wide and 1920/1280*100 = 150 high.
     */
    public LinearLayout makeLottoButton() {
        int tempInt00;
        
        lottoButtonBitmap01 = new Bitmap[45];
        lottoButtonBitmap02 = new Bitmap[45];
        lottoButtonBitmap03 = new Bitmap[45];
        lottoButton_iv = new ImageView[45];
        Paint myPaint = new Paint();
        
        Display display = ((WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
        int dspWidth = display.getWidth();
        int dspHeight = display.getHeight();
        float tempFloat00;
        int bitmapBaseWidth = 800;
        int bitmapBaseHeight = 1280;

        int bitmapTotalWidth = 100;
        int bitmapTotalHeight = 100;
        tempFloat00 = (float)dspWidth / (float)bitmapBaseWidth * (float)bitmapTotalWidth;
        bitmapTotalWidth = (int)tempFloat00;
        tempFloat00 = (float)dspHeight / (float)bitmapBaseHeight * (float)bitmapTotalHeight;
        bitmapTotalHeight = (int)tempFloat00;
        
        // The outline box is 55% of the cell width and 75% of its height, so 74x112 for the
        // 135x150 example.
        int bitmapBorderLineWidth = (int)(bitmapTotalWidth * 0.55);
        int bitmapBorderLineHeight = (int)(bitmapTotalHeight * 0.75);
        
        Bitmap tempBitmap, tempBitmap1, tempBitmap2;
        Canvas tempCanvas, tempCanvas1, tempCanvas2;
        
        for (int i=0; i<45; i++) {
            // 일반 상태
            tempBitmap = Bitmap.createBitmap(bitmapTotalWidth, bitmapTotalHeight, Bitmap.Config.ARGB_8888);
            tempCanvas = new Canvas(tempBitmap);
            tempBitmap1 = Bitmap.createBitmap(bitmapTotalWidth, bitmapTotalHeight, Bitmap.Config.ARGB_8888);
            tempCanvas1 = new Canvas(tempBitmap1);
            tempBitmap2 = Bitmap.createBitmap(bitmapTotalWidth, bitmapTotalHeight, Bitmap.Config.ARGB_8888);
            tempCanvas2 = new Canvas(tempBitmap2);
            
            // Centres the box in the cell: in the example left = (135-74)/2 = 30 and right =
            // 30+74-1 = 103.
            Rect tempRect00 = new Rect(((bitmapTotalWidth - bitmapBorderLineWidth) / 2), ((bitmapTotalHeight - bitmapBorderLineHeight) / 2), (((bitmapTotalWidth - bitmapBorderLineWidth) / 2) + bitmapBorderLineWidth - 1), (((bitmapTotalHeight - bitmapBorderLineHeight) / 2) + bitmapBorderLineHeight - 1));
            
            myPaint.setStrokeCap(Paint.Cap.SQUARE);
            myPaint.setStrokeJoin(Paint.Join.MITER);
            myPaint.setStyle(Paint.Style.STROKE);
            myPaint.setStrokeWidth(3f);

            tempInt00 = 0;
            myPaint.setColor(Color.RED);
            // Draws full top and bottom edges, but only the top and bottom 20% of each side, which
            // leaves the vertical edges open in the middle; tempInt00 is 0, so its offsets have no
            // effect.
            tempCanvas.drawLine(tempRect00.left, tempRect00.top, (tempRect00.right + tempInt00), tempRect00.top, myPaint);
            tempCanvas.drawLine(tempRect00.left, (tempRect00.bottom - tempInt00), (tempRect00.right - tempInt00), (tempRect00.bottom - tempInt00), myPaint);
            tempCanvas.drawLine(tempRect00.left, tempRect00.top, tempRect00.left, (tempRect00.top + (int)(tempRect00.height() * 0.2) - tempInt00), myPaint);
            tempCanvas.drawLine(tempRect00.left, (tempRect00.bottom + tempInt00), tempRect00.left, (tempRect00.top + (int)(tempRect00.height() * 0.8) + tempInt00), myPaint);
            tempCanvas.drawLine((tempRect00.right + tempInt00), tempRect00.top, (tempRect00.right + tempInt00), (tempRect00.top + (int)(tempRect00.height() * 0.2) + tempInt00), myPaint);
            tempCanvas.drawLine((tempRect00.right + tempInt00), (tempRect00.bottom + tempInt00), (tempRect00.right + tempInt00), (tempRect00.top + (int)(tempRect00.height() * 0.8) + tempInt00), myPaint);

            // 숫자 표시
            myPaint.setStyle(Paint.Style.FILL);
            myPaint.setStrokeWidth(1f);
            myPaint.setTextSize((int)((double)bitmapTotalWidth / 100 * 32));
            myPaint.setTextAlign(Paint.Align.CENTER);
            myPaint.setColor(Color.RED);
            myPaint.setAntiAlias(true); 
            myPaint.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
            // Since ascent is negative, subtracting half of ascent+descent moves the baseline so
            // the digits sit centred on the cell's middle.
            tempCanvas.drawText(String.valueOf(i+1), (bitmapTotalWidth / 2), (bitmapTotalHeight / 2) - (myPaint.ascent() + myPaint.descent()) / 2, myPaint);
            
            // Copies the bitmap so the temporary one can be recycled at the end of the loop.
            lottoButtonBitmap01[i] = Bitmap.createBitmap(tempBitmap);
            
            
            // 반전 상태
            myPaint.setStyle(Paint.Style.FILL);
            myPaint.setStrokeWidth(1f);
            myPaint.setColor(Color.BLACK);
            // The chosen look is a black filled box under the normal drawing, and the fixed look
            // below uses a blue box; the normal bitmap is drawn on top, so the outline and digits
            // stay visible.
            tempCanvas1.drawRect(tempRect00, myPaint);        // 바탕 그리기 
            tempCanvas1.drawBitmap(tempBitmap, 0, 0, null);
            
            lottoButtonBitmap02[i] = Bitmap.createBitmap(tempBitmap1);
            
            // 고정 상태
            myPaint.setStyle(Paint.Style.FILL);
            myPaint.setStrokeWidth(1f);
            myPaint.setColor(Color.BLUE);
            tempCanvas2.drawRect(tempRect00, myPaint);        // 바탕 그리기 
            tempCanvas2.drawBitmap(tempBitmap, 0, 0, null);
            
            lottoButtonBitmap03[i] = Bitmap.createBitmap(tempBitmap2);
            
            
            tempBitmap.recycle();
            tempBitmap1.recycle();
            tempBitmap2.recycle();
            
       }
        
        
        // Blank placeholders so both info views have a bitmap before the first refreshLotto
        // replaces them.
        lottoInfo01 = Bitmap.createBitmap(bitmapTotalWidth * 4, bitmapTotalHeight, Bitmap.Config.ARGB_8888);
        lottoInfo02 = Bitmap.createBitmap(bitmapTotalWidth * 7, bitmapTotalHeight, Bitmap.Config.ARGB_8888);
        
        
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////  
        LinearLayout layout00 = new LinearLayout(getActivity());
        layout00.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0));
        layout00.setOrientation(LinearLayout.VERTICAL);
        
        
        LinearLayout layout01 = null;
        LinearLayout.LayoutParams layoutParams00;
        
        
        for (int i=0; i<45; i++) {    
            // Starts a new row at indices 0, 7, 14 and so on; 45 numbers give six full rows and a
            // seventh with three numbers.
            if (i%7==0) {
                layout01 = new LinearLayout(getActivity());
                layout01.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        0));
                layout01.setOrientation(LinearLayout.HORIZONTAL);
                layout01.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            }
                
            lottoButton_iv[i] = new ImageView(getActivity());
            lottoButton_iv[i].setImageBitmap(lottoButtonBitmap01[i]);
            layoutParams00 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0);
            
        
            lottoButton_iv[i].setLayoutParams(layoutParams00);
            layout01.addView(lottoButton_iv[i]);
            // The id equals the index, so the one listener body can find which number was tapped.
            lottoButton_iv[i].setId(i);
            lottoButton_iv[i].setOnClickListener( new View.OnClickListener() {
                public void onClick(View v) {
                    int vID = v.getId();
                    // Tapping cycles normal to chosen to fixed to normal; a chosen number goes
                    // back to normal instead of fixed when five numbers are already fixed, so taps
                    // never create more than five fixed numbers.
                    if (lottoNumState[vID] == 0) {
                        lottoNumState[vID] = 1;
                    } else if (lottoNumState[vID] == 2) {
                        lottoNumState[vID] = 0;
                    } else {
                        
                        int temp00 = 0;
                        for (int i=0; i<45; i++) {
                            if (lottoNumState[i] == 2) {
                                temp00++;
                            }
                        }
                        if (temp00 == 5) {
                            lottoNumState[vID] = 0;
                        } else  {
                            lottoNumState[vID] = 2;
                        }
                    }
                    
                    
                    refreshLotto();
                    
                }
             });
            
            
            
            // After number 45 the four-cell summary image fills the last row, giving 3 + 4 = 7
            // cells like the full rows.
            if (i==44) {
                lottoInfo01_iv = new ImageView(getActivity());
                lottoInfo01_iv.setImageBitmap(lottoInfo01);
                
                layoutParams00 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    0);

                lottoInfo01_iv.setLayoutParams(layoutParams00);
                layout01.addView(lottoInfo01_iv);
            }
            
            
            if ((i+1)%7==0 || i==44) {
                layout00.addView(layout01);
                
                // Adds one more row holding only the seven-cell probability image.
                if (i+1==45) {
                    layout01 = new LinearLayout(getActivity());
                    layout01.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            0));
                    layout01.setOrientation(LinearLayout.HORIZONTAL);
                    layout01.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    
                    lottoInfo02_iv = new ImageView(getActivity());
                    lottoInfo02_iv.setImageBitmap(lottoInfo02);
                    
                    layoutParams00 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        0);
                    
                    lottoInfo02_iv.setLayoutParams(layoutParams00);
                    layout01.addView(lottoInfo02_iv);
                    layout00.addView(layout01);                
                }
            }
            
        }

        
        return layout00;
    }
    
    
    
    
    /**
     * Repeats makeLottoButton's cell sizing, then swaps the number images, redraws both info
     * bitmaps and saves the marks. It reads the spinner selection and arrayListTag, so the spinner
     * must already have an adapter and a selection.
     */
    public void refreshLotto() {
        Display display = ((WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
        int dspWidth = display.getWidth();
        int dspHeight = display.getHeight();
        float tempFloat00;
        int bitmapBaseWidth = 800;
        int bitmapBaseHeight = 1280;

        int bitmapTotalWidth = 100;
        int bitmapTotalHeight = 100;
        tempFloat00 = (float)dspWidth / (float)bitmapBaseWidth * (float)bitmapTotalWidth;
        bitmapTotalWidth = (int)tempFloat00;
        tempFloat00 = (float)dspHeight / (float)bitmapBaseHeight * (float)bitmapTotalHeight;
        bitmapTotalHeight = (int)tempFloat00;
        
        int bitmapBorderLineWidth = (int)(bitmapTotalWidth * 0.55);
        int bitmapBorderLineHeight = (int)(bitmapTotalHeight * 0.75);
        
        Paint myPaint = new Paint();
        
        Canvas tempCanvas;
        for (int i=0; i<45; i++) {
            if (lottoNumState[i] == 2) {
                lottoButton_iv[i].setImageBitmap(lottoButtonBitmap03[i]);
            } else if (lottoNumState[i] == 1) {
                lottoButton_iv[i].setImageBitmap(lottoButtonBitmap02[i]);
            } else {
                lottoButton_iv[i].setImageBitmap(lottoButtonBitmap01[i]);
            }
        }
        
        
        // 1번 그림
        lottoInfo01 = Bitmap.createBitmap(bitmapTotalWidth * 4, bitmapTotalHeight, Bitmap.Config.ARGB_8888);
        tempCanvas = new Canvas(lottoInfo01);
        
        // The text box starts at the first cell's outline box and extends three more cells to the
        // right; its height is the outline height.
        Rect tempRect00 = new Rect((((bitmapTotalWidth) - bitmapBorderLineWidth) / 2), (((bitmapTotalHeight) - bitmapBorderLineHeight) / 2), (((bitmapTotalWidth) - bitmapBorderLineWidth) / 2) + bitmapBorderLineWidth + (bitmapTotalWidth * 3) - 1, bitmapBorderLineHeight + ((bitmapTotalHeight - bitmapBorderLineHeight) / 2) - 1);
        
        myPaint.setStyle(Paint.Style.FILL);
        myPaint.setStrokeWidth(1f);
        myPaint.setColor(Color.BLACK);

        
        // 텍스트 표시
        myPaint.setStyle(Paint.Style.FILL);
        myPaint.setStrokeWidth(1f);
        tempFloat00 = (int)((double)bitmapTotalWidth / 100 * 20);
        myPaint.setTextSize(tempFloat00);
        myPaint.setTextAlign(Paint.Align.LEFT);
        myPaint.setColor(Color.BLACK);
        myPaint.setAntiAlias(true); 
        myPaint.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
        
        
        int temp0 = 0;
        int temp1 = 0;
        for (int i=0; i<45; i++) {
            if (lottoNumState[i] == 2) { temp0++; }
            else if (lottoNumState[i] == 1) { temp1++; }
        }
        String lottoInfoStr = "고정수 " + temp0 + "개 + 예상수 " + temp1 + "개 = 총예상수 " + (temp0 + temp1) + "개";
        
        String lottoInfoStr01;
        // Full combinations are C(chosen, 6 - fixed), computed as a falling product over a
        // factorial; with 2 fixed and 6 chosen, need = 4 and the result is 6*5*4*3 / 4*3*2*1 = 15.
        // With six or more fixed the loop does not run and the count is 1.
        if ((temp0 + temp1) >= 6) {
            long lottoChance0 = 1;
            long lottoChance1 = 1;

            for (int i=0; i<(6-temp0); i++) {
                lottoChance0 = lottoChance0 * (temp1-i);
                lottoChance1 = lottoChance1 * ((6-temp0)-i);
            }
            lottoChance0 = lottoChance0 / lottoChance1;
            
            lottoInfoStr01 = "완전조합 " + lottoChance0 + "개";
            
            buttonMakeAll.setEnabled(true);
        } else {
            buttonMakeAll.setEnabled(false);
            lottoInfoStr01 = "완전조합 불가(총예상수 6개 이상 필요)";
        }
        
        String lottoInfoStr02;
        String goalStr = spinnerGoal.getSelectedItem().toString();
        String goalTagStr = arrayListTag.get(spinnerGoal.getSelectedItemPosition());
        // Builds the same target key as the make buttons; if keyList lacks it, no guarantee set is
        // offered.
        if (temp0 > 0) { goalTagStr = goalTagStr + "_fix" + String.valueOf(temp0); }
        int tempInt00 = MyData.keyList.indexOf(goalTagStr);
        if (tempInt00 == -1) {
            lottoInfoStr02 = "보장조합 불가(자세히 버튼 확인)";
            buttonMakeSome.setEnabled(false);
        } else {
            
            // The lookup key is the total count of marked numbers; for "6-5_fix2" with 12 marked,
            // the array under "12" gives the number of sets shown. A missing size or a JSON error
            // disables buttonMakeSome.
            int currentGuaranteeId = (temp0 + temp1);
            try {
                JSONObject keyAllObj = MyData.myObj.getJSONObject(goalTagStr);
                List<Integer> myKeyList = new ArrayList<Integer>();
                Iterator<?> keys = keyAllObj.keys();
                while(keys.hasNext()) {
                    String tempKey = (String) keys.next();
                        if (keyAllObj.get(tempKey) instanceof JSONArray) {
                            myKeyList.add(Integer.parseInt(tempKey));
                        }
                }
                Collections.sort(myKeyList);
                if (myKeyList.indexOf(currentGuaranteeId) != -1) {
                    JSONArray innerArray = keyAllObj.getJSONArray(String.valueOf(currentGuaranteeId));
                    lottoInfoStr02 = "보장조합 " + innerArray.length() + "개";
                    buttonMakeSome.setEnabled(true);
                } else {
                    lottoInfoStr02 = "보장조합 불가(자세히 버튼 확인)";
                    buttonMakeSome.setEnabled(false);
                }
            } catch (JSONException e) {
                lottoInfoStr02 = "보장조합 불가(자세히 버튼 확인)";
                buttonMakeSome.setEnabled(false);
                e.printStackTrace();
            }
        }
        
        
        // Three lines are stacked around the vertical centre of the box, shifted by one text
        // height (descent minus ascent) up, not at all, and down.
        tempCanvas.drawText(lottoInfoStr, tempRect00.left, (tempRect00.top + (tempRect00.height() / 2)) - ((myPaint.ascent() + myPaint.descent()) / 2) + ((myPaint.descent() - myPaint.ascent())*-1), myPaint);
        tempCanvas.drawText(lottoInfoStr01, tempRect00.left, (tempRect00.top + (tempRect00.height() / 2)) - ((myPaint.ascent() + myPaint.descent()) / 2) + ((myPaint.descent() - myPaint.ascent())*0), myPaint);
        tempCanvas.drawText(lottoInfoStr02, tempRect00.left, (tempRect00.top + (tempRect00.height() / 2)) - ((myPaint.ascent() + myPaint.descent()) / 2) + ((myPaint.descent() - myPaint.ascent())*1), myPaint);
        
        
        lottoInfo01_iv.setImageBitmap(lottoInfo01);
        
        
        
        
        // 2번 그림
        lottoInfo02 = Bitmap.createBitmap(bitmapTotalWidth * 7, bitmapTotalHeight, Bitmap.Config.ARGB_8888);
        tempCanvas = new Canvas(lottoInfo02);
        
        tempRect00 = new Rect((((bitmapTotalWidth) - bitmapBorderLineWidth) / 2), (((bitmapTotalHeight) - bitmapBorderLineHeight) / 2), (((bitmapTotalWidth) - bitmapBorderLineWidth) / 2) + bitmapBorderLineWidth + (bitmapTotalWidth * 3) - 1, bitmapBorderLineHeight + ((bitmapTotalHeight - bitmapBorderLineHeight) / 2) - 1);
        
        myPaint.setStyle(Paint.Style.FILL);
        myPaint.setStrokeWidth(1f);
        myPaint.setColor(Color.BLACK);
        
        // 텍스트 표시
        myPaint.setStyle(Paint.Style.FILL);
        myPaint.setStrokeWidth(1f);
        myPaint.setTextSize(tempFloat00);
        myPaint.setTextAlign(Paint.Align.LEFT);
        myPaint.setColor(Color.BLACK);
        myPaint.setAntiAlias(true); 
        myPaint.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
        
        
        // Recounts fixed and chosen numbers for the probability texts.
        temp0 = 0;
        temp1 = 0;
        for (int i=0; i<45; i++) {
            if (lottoNumState[i] == 2) { temp0++; }
            else if (lottoNumState[i] == 1) { temp1++; }
        }
        
        String lottoInfoStr11, lottoInfoStr12, lottoInfoStr13;
        // The last entry of chance2(fixed, 6, 45) is the chance that every fixed number is among
        // the 6 drawn; for 1 fixed that is 6/45, about 0.1333. With no fixed numbers it is forced
        // to 0 and later shown as dashes.
        float ttemp00 = chance2(temp0, 6, 45)[temp0];
        if (temp0 == 0) { ttemp00 = 0; }
        // Only 6 - fixed winners remain among the 45 - fixed other numbers, and at most
        // min(chosen, remaining) of them can land in the chosen set; ttemp01 is the chance of
        // exactly that many. For 0 fixed and 6 chosen it is chance2(6, 6, 45)[6] = 1/8145060.
        int tempInt01 = 6-temp0;
        int tempInt02;
        if (temp1 < tempInt01) { tempInt02 = temp1; } else { tempInt02 = tempInt01; }
        float ttemp01;
        if (temp1 > 0) {
            ttemp01 = chance2(temp1, tempInt01, 45-temp0)[tempInt02];
        } else {
            ttemp01 = 0;
        }
        float ttemp02;
        // The two chances are multiplied when both are positive; otherwise whichever is positive
        // is used alone, or 0.
        if (ttemp00 > 0 && ttemp01 == 0) {
            ttemp02 = ttemp00;
        } else if (ttemp00 == 0 && ttemp01 > 0) {
            ttemp02 = ttemp01;
        } else if (ttemp00 > 0 && ttemp01 > 0) {
            ttemp02 = ttemp00 * ttemp01;
        } else {
            ttemp02 = 0;
        }
        lottoInfoStr11 = "고정수 " + temp0 + "개에 당첨번호" + temp0 + "수가 포함될 확률: ";
        if (ttemp00 > 0) {
            lottoInfoStr11 = lottoInfoStr11 + String.format("%.8f", (ttemp00*100)) + "%";
        } else {
            lottoInfoStr11 = lottoInfoStr11 + "--.--------%";
        }
        lottoInfoStr12 = "예상수 " + temp1 + "개에 당첨번호" + tempInt02 + "수가 포함될 확률: ";
        if (ttemp01 > 0) {
            lottoInfoStr12 = lottoInfoStr12 + String.format("%.8f", (ttemp01*100)) + "%";
        } else {
            lottoInfoStr12 = lottoInfoStr12 + "--.--------%";
        }
        lottoInfoStr13 = "당첨번호 6수에 대해 고정수+예상수가 모두 적중할 확률: ";
        // The combined chance is shown only when at least six numbers are marked in total.
        if (ttemp02 > 0 && (temp0 + temp1) >= 6) {
            lottoInfoStr13 = lottoInfoStr13 + String.format("%.8f", (ttemp02*100)) + "%";
        } else {
            lottoInfoStr13 = lottoInfoStr13 + "--.--------%";
        }
        
        
        tempCanvas.drawText(lottoInfoStr11, tempRect00.left, (tempRect00.top + (tempRect00.height() / 2)) - ((myPaint.ascent() + myPaint.descent()) / 2) + ((myPaint.descent() - myPaint.ascent())*-1), myPaint);
        tempCanvas.drawText(lottoInfoStr12, tempRect00.left, (tempRect00.top + (tempRect00.height() / 2)) - ((myPaint.ascent() + myPaint.descent()) / 2) + ((myPaint.descent() - myPaint.ascent())*0), myPaint);
        tempCanvas.drawText(lottoInfoStr13, tempRect00.left, (tempRect00.top + (tempRect00.height() / 2)) - ((myPaint.ascent() + myPaint.descent()) / 2) + ((myPaint.descent() - myPaint.ascent())*1), myPaint);
        
        
        
        lottoInfo02_iv.setImageBitmap(lottoInfo02);
        
        
        
        // Writes the marks as "m0,m1,...,m44," with a trailing comma, the format onCreateView and
        // reset parse.
        StringBuilder tempStringBuilder = new StringBuilder();
        for (int i=0; i<45; i++) {
            tempStringBuilder.append(lottoNumState[i]);
            tempStringBuilder.append(",");
        }
        ed.putString("prefGuaranteeLottoNumStateString", tempStringBuilder.toString());
        temp0 = 0;
        for (int i=0; i<45; i++) {
            if (lottoNumState[i] != 0) {
                temp0 = 1;
                break;
            }
        }
        // The second key is updated only while some mark is set, so clearing everything keeps the
        // last real selection for reset to restore.
        if (temp0 == 1)  { ed.putString("prefGuaranteeLottoNumStateString_second", tempStringBuilder.toString());}
        
        
        
        ed.commit();
        
    }
    
    
    
    // 초기하분포: cNum개 중 당첨 cVal개일 때 sVal개를 골라 i개가 맞을 확률을 result[i]에 담는다.
    public float[] chance2(int sVal, int cVal, int cNum) {
        float[] result;
        
        // Out-of-range inputs are clamped, so a population outside 1..45 becomes 45 and a winner
        // or pick count outside 1..population becomes 1; a pick count of 0 is therefore computed
        // as 1.
        int X0 = sVal; int Y0 = cVal; int Z0 = cNum;
        if (!(1 <= Z0 && Z0 <= 45)) { Z0 = 45; }
        if (!(1 <= Y0 && Y0 <= Z0)) { Y0 = 1; }
        if (!(1 <= X0 && X0 <= Z0)) { X0 = 1; }
        
        // One entry for each possible hit count, from 0 to min(picks, winners).
        if (X0 < Y0) { result = new float[X0+1];} else { result = new float[Y0+1]; }
        
        for (int lottoChance01=0; (lottoChance01<=(Y0) && lottoChance01<=X0); lottoChance01++) {
        
            // Each entry is C(winners, k) * C(population - winners, picks - k) / C(population,
            // picks). Multiplies and divides alternate in float so partial products stay small.
            // For picks 1, winners 6, population 45 and k = 1 this is 6 * 1 / 45, about 0.1333.
            float lottoChance0 = 1f;
            for (int lottoChance00=0; lottoChance00<(lottoChance01); lottoChance00++) {
                lottoChance0 = lottoChance0 * ((float)Y0-(float)lottoChance00);
                lottoChance0 = lottoChance0 / ((float)(lottoChance01)-(float)lottoChance00);
            }
            
            float lottoChance10 = 1f;
            for (int lottoChance11=0; lottoChance11<(X0-lottoChance01); lottoChance11++) {
                lottoChance10 = lottoChance10 * ((float)(Z0-Y0)-(float)lottoChance11);
                lottoChance10 = lottoChance10 / ((float)(X0-lottoChance01)-(float)lottoChance11);
            }
            
            
            float lottoChance20 = 1f;
            for (int lottoChance21=0; lottoChance21<X0; lottoChance21++) {
                lottoChance20 = lottoChance20 * ((float)(Z0)-(float)lottoChance21);
                lottoChance20 = lottoChance20 / ((float)(X0)-(float)lottoChance21);
            }
        
        
            result[lottoChance01] = (lottoChance0 * lottoChance10 / lottoChance20);
        }
        
        return result;
        
    }
    
    /**
     * Forward Fisher–Yates shuffle: position i is swapped with a random index in [i, length-1], so
     * each permutation is equally likely and the array is shuffled in place.
     */
    public void shuffleArray(int[] ar)
    {
      Random rnd = new Random();
      for (int i = 0; i < ar.length; i++)
      {
        int index = rnd.nextInt(ar.length-i)+i;
        int a = ar[i];
        ar[i] = ar[index];
        ar[index] = a;
      }
    }
    
           

}
