/*
 * Lets the user mark each of the 45 numbers as unmarked, selected or fixed. It then shows how many
 * complete and guaranteed combinations those marks allow, along with hit probabilities, and hands
 * the marks to SubFragment4 to generate combinations. onCreateView fills a goal spinner from the
 * digit-dash-digit keys of MyData.keyList, restores saved marks from SharedPreferences and calls
 * refreshLotto. refreshLotto runs again after every cell tap, reset and spinner change. It
 * rebuilds the whole board, enables or disables the two generate buttons and writes the marks
 * back, so the int array lottoNumState is the state shared by the buttons, the cell clicks and the
 * stored strings. Guarantee counts come from MyData.myObj, whose entries hold JSON arrays under
 * numeric keys.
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
import android.graphics.Paint.Align;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host context must implement OnFragmentInteractionListener, and the fragment must sit in a
 * parent fragment's child manager under the tag SubFragment3, because onAttach and both generate
 * buttons rely on these.
 */
public class SubFragment3_old002 extends Fragment {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	private OnFragmentInteractionListener mListener;
	private String mParam1;
	private String mParam2;
	/**
	 * Holds one mark per number 1 to 45 at index number-1: 0 is unmarked, 1 is selected (filled
	 * black) and 2 is fixed (filled blue). The constructor allocates it, so it exists before any
	 * view is built.
	 */
	int[] lottoNumState;
	Button buttonMakeAll, buttonMakeSome, buttonReset;
	TextView myLottoTotal;
	Spinner spinnerGoal;
	Button buttonDetail;
	/**
	 * Spinner labels, with the keyList key each label came from at the same position in
	 * arrayListTag, so one spinner position indexes both lists.
	 */
	List<String> arrayList;
	List<String> arrayListTag;
	/**
	 * Opened in onCreateView; ed collects the goal position and both mark strings, and is
	 * committed after each change.
	 */
	SharedPreferences prefs;
    SharedPreferences.Editor ed;
	/**
	 * Spinner position of the 6-5 key, used when no goal position is stored yet; stays 0 if that
	 * key is absent.
	 */
	int defaultSelection = 0;
	
	public SubFragment3_old002() {
		// Required empty public constructor
		lottoNumState = new int[45];
	}
	
	/**
	 * Both strings go into the arguments bundle, which onCreate reads back.
	 */
	public static SubFragment3_old002 newInstance(String param1, String param2) {
		SubFragment3_old002 fragment = new SubFragment3_old002();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are absent when the fragment is made with the plain constructor, leaving both
		// params null.
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
		Log.d(MyData.TAG, "SubFragment3::onCreate");
	}
	
	/**
	 * Wires the buttons and spinner, fills the spinner lists, then restores the stored goal and
	 * marks before the first refreshLotto. The lists must be filled first because setSelection and
	 * refreshLotto both read arrayListTag.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,final ViewGroup container, Bundle savedInstanceState) {
		Log.d(MyData.TAG, "SubFragment3::onCreateView");
		
		// Inflate the layout for this fragment
		final View rootView = inflater.inflate(R.layout.subfragment3, container, false);
        
        // Every preference key used here lives in one private file named by MyData.ProjectName.
        prefs = getActivity().getApplicationContext().getSharedPreferences(
                MyData.ProjectName, Context.MODE_PRIVATE);

        ed = prefs.edit();
        
		// 완전조합 번호 생성 버튼 클릭 시
		buttonMakeAll = (Button) rootView.findViewById(R.id.buttonMakeAll);
		// Opens SubFragment4 with order makeAll. The fixed count becomes a suffix of the goal key;
		// for example, goal 6-5 with two fixed numbers gives targetStr 6-5_fix2, and no fixed
		// numbers leaves 6-5.
		buttonMakeAll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// These lookups are only logged, but fragment3 is hidden below, so this fragment
				// must be registered under the tag SubFragment3.
				Fragment fragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
	        	Fragment fragment4 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment4");
		        Log.d("My Log", "fragment3=" + fragment3);
		        Log.d("My Log", "fragment4=" + fragment4);
		        
				
				Fragment fragment = new SubFragment4();
				int fix=0;
				for (int i = 0; i < 45; i++) {
					if (lottoNumState[i] == 2) {
						fix++;
					}
				}
				String selectedStr = spinnerGoal.getSelectedItem().toString();
				String selectedStrTag = arrayListTag.get(spinnerGoal.getSelectedItemPosition());
								
				String targetStr="";
				if(fix>0){
					targetStr = selectedStrTag+"_fix"+fix;
				}else{
					targetStr = selectedStrTag;
				}
				
				Bundle args = new Bundle();
				args.putString("myData", "It's From SubFragment3");
				args.putString("myOrder", "makeAll");
				args.putIntArray("myLottoNumState", lottoNumState);
				args.putString("myTargetStr", targetStr);
				fragment.setArguments(args);
				// SubFragment4 is added into child_fragment2 and this fragment is hidden rather
				// than removed, so its view and marks remain when it is shown again.
				FragmentManager fm = getParentFragment().getChildFragmentManager();
				FragmentTransaction fragmentTransaction = fm
						.beginTransaction();
				fragmentTransaction.add(R.id.child_fragment2, fragment, "SubFragment4");
				fragmentTransaction.hide(fragment3);
				fragmentTransaction.commit(); // save the changes
			}
		});
		
		// 보장조합 번호 생성 (선수 누른번호들 수 포함 보장조합 번호 생성)
		buttonMakeSome = (Button) rootView.findViewById(R.id.buttonMakeSome);
		// Same hand-off as the complete button except for the order string makeSome. refreshLotto
		// enables this button only when the suffixed key holds an array for the current total.
		buttonMakeSome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Fragment fragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
	        	Fragment fragment4 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment4");
		        Log.d("My Log", "fragment3=" + fragment3);
		        Log.d("My Log", "fragment4=" + fragment4);
		        
				
				Fragment fragment = new SubFragment4();
				int fix=0;
				for (int i = 0; i < 45; i++) {
					if (lottoNumState[i] == 2) {
						fix++;
					}
				}
				String selectedStr = spinnerGoal.getSelectedItem().toString();
				String selectedStrTag = arrayListTag.get(spinnerGoal.getSelectedItemPosition());				
				
				String targetStr=selectedStrTag;
				if(fix>0){
					targetStr = selectedStrTag+"_fix"+fix;
				}else{
					targetStr = selectedStrTag;
				}
				
				Bundle args = new Bundle();
				args.putString("myData", "It's From SubFragment3");
				args.putString("myOrder", "makeSome");
				args.putIntArray("myLottoNumState", lottoNumState);
				args.putString("myTargetStr", targetStr);
				fragment.setArguments(args);
				FragmentManager fm = getParentFragment().getChildFragmentManager();
				FragmentTransaction fragmentTransaction = fm
						.beginTransaction();
				fragmentTransaction.add(R.id.child_fragment2, fragment, "SubFragment4");
				fragmentTransaction.hide(fragment3);
				fragmentTransaction.commit(); // save the changes
			}
		});
		
		// 완전 초기화 버튼
		buttonReset = (Button) rootView.findViewById(R.id.buttonReset);
		// Acts as a toggle. If any mark is set, all marks are cleared. If none is set, it either
		// places random selected marks or restores the last non-empty board stored by
		// refreshLotto.
		buttonReset.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
                boolean firstReset = true;
                for(int idx=0;idx<45;idx++){
                    if(lottoNumState[idx]!=0){
                        firstReset = false;
                        break;
                    }
                }
                
                if(firstReset == true){	// 번호선정이 하나도 안된 경우
                    
                    // prefResetAmount defaults to 45, which marks every number as selected.
                    boolean AlterReset = prefs.getBoolean("prefAlterReset", false);
                    
                    if(AlterReset == true){	// 고급설정 선수번호 재설정 개수 선택 설정 시
                        int AlterResetAmount = prefs.getInt("prefResetAmount", 45);
                        
                        // Shuffling 0..44 and taking the first AlterResetAmount entries picks that
                        // many distinct cells; for example, an amount of 10 marks ten different
                        // numbers.
                        int shuffleNum[] = new int[45];
                        
                        for(int idx=0;idx<45;idx++){
                            shuffleNum[idx] = idx;
                        }
                        
                        shuffleArray(shuffleNum);
                        
                        // 모든 번호 번호선정 없음으로 상태변환
                        for(int idx=0;idx<45;idx++){
                            lottoNumState[idx] = 0;
                        }
                        
                        // 선정번호 상태변환(무작위 AlterResetAmount 개수만큼 선수로 설정)
    					for (int idx = 0; idx < AlterResetAmount; idx++) {
    						lottoNumState[shuffleNum[idx]] = 1;
    					}
    					
    				} else {	// 고급설정 선수번호 재설정 개수 선택 설정 안함 : 이전에 저장되었던 번호개수 설정 상태로 초기화

                        // The _second key is written only when at least one mark is nonzero, so
                        // this restores the last non-empty board. A stored value other than 0, 1
                        // or 2 leaves that cell unchanged.
                        String prefLottoNumStateString = prefs.getString("prefGuaranteeLottoNumStateString_second", "");
                        
                        if(prefLottoNumStateString!=""){
                            String[] prefLottoNumStateArray = prefLottoNumStateString.split(",");

        					for (int idx = 0; idx < 45; idx++) {
        						int tempNumState = Integer.parseInt(prefLottoNumStateArray[idx]);
        						if(tempNumState==0||tempNumState==1||tempNumState==2){
            						lottoNumState[idx] = tempNumState;
        						}
        					}
                        }
    				}
    			} else {	// 번호선정이 하나라도 된 경우: 모두 다 취소
                    // 선정번호 상태변환(0)
                    for(int idx=0;idx<45;idx++){
                        lottoNumState[idx] = 0;
                    }
    			}
                
				// Redraws the board and also persists the new marks.
				refreshLotto(rootView);
			}
		});
		
		spinnerGoal = (Spinner) rootView.findViewById(R.id.spinnerGoal);
		buttonDetail = (Button) rootView.findViewById(R.id.buttonDetail);
		
		arrayList = new ArrayList<String>();
		arrayListTag = new ArrayList<String>();
		// Only keys of the form digits-dash-digits become spinner entries. Keys with a _fix suffix
		// are skipped here but looked up later by appending that suffix to the chosen tag.
		for(int idx=0;idx<MyData.keyList.size();idx++){
			if(MyData.keyList.get(idx).matches("^(\\d+)-(\\d+)$")){
				Pattern p = Pattern.compile("^(\\d+)-(\\d+)$");
				Matcher m = p.matcher(MyData.keyList.get(idx));

			    // The pattern is anchored at both ends, so each key yields one match.
			    while(m.find()){
			    	int iChooseNum = Integer.parseInt(m.group(1));
			    	int iGuarantee = Integer.parseInt(m.group(2));
			    	// For example, key 6-5 gives iChooseNum 6 and iGuarantee 5, hence grade 3,
			    	// while key 7-6 gives grade 2.
			    	int grade = 0;
			    	// grade is the rank shown in the spinner label for each pair of
			    	// chosen and guaranteed counts. Any pair not listed shows 0.
			    	if(3<=iChooseNum && iChooseNum<=6){
			    		switch(iGuarantee){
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
								grade = 0;
								break;
			    		}
			    	}else if(iChooseNum==7){
			    		switch(iGuarantee){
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
								grade = 0;
								break;
			    		}
			    	}else{
		    			grade = 0;
			    	}
					
					arrayList.add("당첨번호 "+iChooseNum+"개 포함 : "+grade+"등 보장조합");
					arrayListTag.add(MyData.keyList.get(idx));
					// Records where 6-5 landed so it can serve as the default goal.
					if(MyData.keyList.get(idx).equals("6-5")){
						defaultSelection = arrayList.size()-1;
					}
			    }
			}
		}
		
		// Creating adapter for spinner
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.my_spinnertem2, arrayList);
		
		spinnerGoal.setAdapter(adapter);// attaching data adapter to spinner
		
		spinnerGoal.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				
		        // Child 0 is the view showing the current choice; its text is resized each time an
		        // item is picked.
		        TextView selectedText = (TextView) parent.getChildAt(0);
				selectedText.setTextSize(14);
				
				// The position is stored and the board is redrawn, because the guarantee key and
				// the makeSome button depend on the goal.
				ed.putInt("prefGuaranteeGoal", position);
	            ed.commit();
				refreshLotto(rootView);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
		// Lists, for each key that starts with the selected tag, the range of totals that have
		// combination arrays. The fixed count is the last character left after removing the tag:
		// 6-5_fix2 leaves _fix2 and gives 2, and the bare key gives 0.
		buttonDetail.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				String selectedStr = spinnerGoal.getSelectedItem().toString();
				String selectedStrTag = arrayListTag.get(spinnerGoal.getSelectedItemPosition());
				String tempStr;
				String messageStr="* 입력 범위 *<br>";
				for(int idx=0;idx<MyData.keyList.size();idx++){
					String tempKeyList = MyData.keyList.get(idx);
					if(tempKeyList.matches("^"+selectedStrTag+".*")){
						int fixedNum = 0;
						tempKeyList = tempKeyList.replace(selectedStrTag, "");
						if(tempKeyList.length()>0){
							tempStr = tempKeyList.substring(tempKeyList.length()-1);
							Log.d("My Log", "tempStr: "+tempStr);
							fixedNum = Integer.parseInt(tempStr);
						}
						
						JSONObject obj = null;
						try {
							obj = MyData.myObj.getJSONObject(MyData.keyList.get(idx));

							List<Integer> tempIntegerlist = new ArrayList<Integer>();
							
							// Only keys whose value is a JSONArray count as totals. After sorting,
							// the first and last give the range; for example, keys 6, 7 and 9 show
							// 6~9.
							Iterator<String> iterator = obj.keys();
							while (iterator.hasNext()) {
								tempStr = iterator.next();
								if( obj.get(tempStr) instanceof JSONArray ){
									tempIntegerlist.add(Integer.parseInt(tempStr));
								}
							}
							Collections.sort(tempIntegerlist);
							
							messageStr += "고정수 "+fixedNum+"개일 때: 고정수 포함 "+tempIntegerlist.get(0)+"~"+tempIntegerlist.get(tempIntegerlist.size()-1)+"개<br>";
						} catch (JSONException e) {e.printStackTrace();}
					}
				}
				
				AlertDialog.Builder builder = new AlertDialog.Builder((getActivity()));
				
				// The message uses br tags, so Html.fromHtml turns it into separate lines; the
				// positive button only closes the dialog.
				builder.setMessage(Html.fromHtml(messageStr)).setCancelable(true).setPositiveButton("확인",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});

				AlertDialog alert = builder.create();
				alert.setTitle(selectedStr);

				alert.show();
				
			}
		});
		
		// Read after the spinner is filled, so defaultSelection already points at 6-5 when no
		// position was stored.
		int prefGuaranteeGoal = prefs.getInt("prefGuaranteeGoal", defaultSelection);
		spinnerGoal.setSelection(prefGuaranteeGoal);
		
        // The stored value is the 45 comma-separated states written by refreshLotto; each cell is
        // checked on its own before being applied.
        String prefLottoNumStateString = prefs.getString("prefGuaranteeLottoNumStateString", "");
        if(prefLottoNumStateString!=""){
            String[] prefLottoNumStateArray = prefLottoNumStateString.split(",");
	        
			for (int idx = 0; idx < 45; idx++) {
				int tempNumState = Integer.parseInt(prefLottoNumStateArray[idx]);
				if(tempNumState==0||tempNumState==1||tempNumState==2){
					lottoNumState[idx] = tempNumState;
				}
			}
        }
		
		refreshLotto(rootView);
		
		return rootView;
	}
	
    /**
     * Forwards to the host only while attached, since onDetach clears mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
    
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Fails at attach time when the host does not implement the listener interface.
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()+ " must implement OnFragmentInteractionListener");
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
		Log.d(MyData.TAG, "SubFragment3::onDestroyView");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(MyData.TAG, "SubFragment3::onDestroy");
	}
	
	/**
	 * Rebuilds the board from lottoNumState: 45 cells in rows of seven, a summary image after the
	 * last cell, and a probability row. It then replaces the children of layout_temp and stores
	 * the marks. Every call creates new bitmaps and views, and every cell's click handler calls
	 * back into this method.
	 */
	public void refreshLotto(final View rootView) {
		
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int myScreenWidth = display.getWidth();
        int myScreenHeight = display.getHeight();
        
        // Sizes scale against an 800x1280 reference screen. For example, a 1080-wide display gives
        // calcWidth 1.35, so each cell is 135 px wide.
        float calcWidth = (float)myScreenWidth/800;
        float calcHeight = (float)myScreenHeight/1280;

		ImageView myLottoImageView;
        
    	LinearLayout verticalLayout = new LinearLayout(getActivity());
    	android.widget.LinearLayout.LayoutParams verticalParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 0f);
    	verticalLayout.setLayoutParams(verticalParams);
    	verticalLayout.setOrientation(LinearLayout.VERTICAL);

		// 모든 칸이 같은 Paint 객체를 이어서 사용
		Paint myLottoPaint = new Paint();
		LinearLayout horizontalLayout = null;
        for(int idx=0;idx<45;idx++){
        	// New rows start at indices 0, 7, 14 and so on up to 42; the last row holds only 43 to
        	// 45, leaving space for the summary image.
        	if(idx%7==0){
            	horizontalLayout = new LinearLayout(getActivity());
            	android.widget.LinearLayout.LayoutParams horizontalParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 0f);
            	horizontalLayout.setLayoutParams(horizontalParams);
            	horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
            	horizontalLayout.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        	}
        	
    		// At scale 1.0 the cell is 100 by 100. The box starts at x=(100-55)/2=22 and
    		// y=(100-75)/2=12, and ends at 77 and 87, giving Rect 22,12,76,86.
    		int boardWidth = (int) (100 * calcWidth);
    		int boardHeight = (int) (100 * calcHeight);
    		Bitmap myBitmap = Bitmap.createBitmap(boardWidth, boardHeight, Bitmap.Config.ARGB_8888);
    		Canvas myLottoCanvas = new Canvas(myBitmap);
    		
            int buf_square_x = 0;
            int buf_square_y = 0;
    		int buf_square_x2 = 0;
    		int buf_square_y2 = 0;
            
			buf_square_x = 0 + (boardWidth-(int)(boardWidth*0.55))/2;	// 그릴박스 좌측 x좌표
			buf_square_y = 0 + (boardHeight-(int)(boardHeight*0.75))/2;	// 그릴박스 상단 y좌표
			buf_square_x2 = buf_square_x + (int)(boardWidth*0.55);	// 그릴박스 우측 x좌표
			buf_square_y2 = buf_square_y + (int)(boardHeight*0.75);	// 그릴박스 하단 y좌표
			Rect myLottoRect = new Rect(buf_square_x, buf_square_y, buf_square_x2-1, buf_square_y2-1);
			// Fixed cells are filled blue and selected cells black, while unmarked cells stay
			// transparent; the red outline is drawn over every cell.
			if(lottoNumState[idx]==2){
				myLottoPaint.setStyle(Paint.Style.FILL);
				myLottoPaint.setStrokeWidth(1);
				myLottoPaint.setColor(Color.BLUE);
				myLottoCanvas.drawRect(myLottoRect, myLottoPaint);
			}else if(lottoNumState[idx]==1){
				myLottoPaint.setStyle(Paint.Style.FILL);
				myLottoPaint.setStrokeWidth(1);
				myLottoPaint.setColor(Color.BLACK);
				myLottoCanvas.drawRect(myLottoRect, myLottoPaint);
			}
			
			myLottoPaint.setStrokeCap(Paint.Cap.SQUARE);
			myLottoPaint.setStrokeJoin(Paint.Join.MITER);
			myLottoPaint.setStyle(Paint.Style.STROKE);
    		myLottoPaint.setStrokeWidth(3);
    		myLottoPaint.setColor(Color.RED);
    		// The top and bottom edges are full lines, but each side gets only its top and bottom
    		// fifth, leaving a gap in the middle of both sides.
    		myLottoCanvas.drawLine(myLottoRect.left, myLottoRect.top, myLottoRect.right+0, myLottoRect.top, myLottoPaint);
    		myLottoCanvas.drawLine(myLottoRect.left, myLottoRect.bottom-0, myLottoRect.right-0, myLottoRect.bottom-0, myLottoPaint);
    		myLottoCanvas.drawLine(myLottoRect.left, myLottoRect.top, myLottoRect.left, myLottoRect.top+(int)(myLottoRect.height()*0.2)-0, myLottoPaint);
    		myLottoCanvas.drawLine(myLottoRect.left, myLottoRect.bottom+0, myLottoRect.left, myLottoRect.top+(int)(myLottoRect.height()*0.8)+0, myLottoPaint);
    		myLottoCanvas.drawLine(myLottoRect.right+0, myLottoRect.top, myLottoRect.right+0, myLottoRect.top+(int)(myLottoRect.height()*0.2)+0, myLottoPaint);
    		myLottoCanvas.drawLine(myLottoRect.right+0, myLottoRect.bottom+0, myLottoRect.right+0, myLottoRect.top+(int)(myLottoRect.height()*0.8)+0, myLottoPaint);

			myLottoPaint.setStyle(Paint.Style.FILL);
    		myLottoPaint.setStrokeWidth(1);
    		myLottoPaint.setTextSize((int)(32*((double)boardWidth/100.0)));
    		myLottoPaint.setTextAlign(Align.CENTER);
    		myLottoPaint.setColor(Color.RED);
    		myLottoPaint.setAntiAlias(true);
    		myLottoPaint.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
			
			String tempStr = String.valueOf(idx+1);
    		// Subtracting half of ascent plus descent centres the number vertically, because
    		// ascent is negative.
    		myLottoCanvas.drawText(tempStr, boardWidth/2, boardHeight/2-((myLottoPaint.ascent() + myLottoPaint.descent()) / 2), myLottoPaint);
    		
    	    myLottoImageView = new ImageView(getActivity());
    	    myLottoImageView.setImageBitmap(myBitmap);
    	    myLottoImageView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
    	    horizontalLayout.addView(myLottoImageView);
    	    // The view id is the array index, which the click handler reads back to find its cell.
    	    myLottoImageView.setId(idx);
    	    
    	    myLottoImageView.setOnClickListener(new OnClickListener() {
    	    	public void onClick(View v) {
    	    		
    	    		// Each tap moves 0 to 1, 1 to 2 and 2 to 0. A 1 goes to 0 instead of 2 when
    	    		// exactly five cells are already fixed.
    	    		int idx = v.getId();
    	    		
    	    		if(lottoNumState[idx]==0){
    	    			lottoNumState[idx] = 1;
    	    		}else if(lottoNumState[idx]==2){
    	    			lottoNumState[idx] = 0;
    	    		}else{
    	    			int fix=0;
    	    			for (int i = 0; i < 45; i++) {
    	    				if (lottoNumState[i] == 2) {
    	    					fix++;
    	    				}
    	    			}
    	    			if(fix==5){
        	    			lottoNumState[idx] = 0;
    	    			}else{
        	    			lottoNumState[idx] = 2;
    	    			}
    	    		}
    	    		
    	    		refreshLotto(rootView);
    	    	}
    	    });
    	    
    		// A row is added after its 7th cell, or after index 44 for the short last row. The
    		// summary image added later still appears in that last row, because it
    		// goes into the same row object.
    		if((idx+1)%7==0||idx==44){
            	verticalLayout.addView(horizontalLayout);
        	}
            
            // The summary image follows number 45 in the last row and is four cells wide. Its text
            // box runs from the first cell's margin across three more cell widths plus one box
            // width.
            if(idx==44){
        		boardWidth = (int) (100 * calcWidth);
        		boardHeight = (int) (100 * calcHeight);
        		myBitmap = Bitmap.createBitmap(boardWidth*4, boardHeight, Bitmap.Config.ARGB_8888);
        		myLottoCanvas = new Canvas(myBitmap);

    			buf_square_x = 0 + (boardWidth-(int)(boardWidth*0.55))/2;	// 요약 영역 좌측 x좌표
    			buf_square_y = 0 + (boardHeight-(int)(boardHeight*0.75))/2;	// 요약 영역 상단 y좌표
    			buf_square_x2 = buf_square_x + boardWidth*3 + (int)(boardWidth*0.55);	// 요약 영역 우측 x좌표
    			buf_square_y2 = buf_square_y + (int)(boardHeight*0.75);	// 요약 영역 하단 y좌표
    			myLottoRect = new Rect(buf_square_x, buf_square_y, buf_square_x2-1, buf_square_y2-1);
				myLottoPaint.setStyle(Paint.Style.FILL);
				myLottoPaint.setStrokeWidth(1);
				myLottoPaint.setColor(Color.BLACK);
    		
    			myLottoPaint.setStyle(Paint.Style.FILL);
        		myLottoPaint.setStrokeWidth(1);
        		myLottoPaint.setTextSize((int)(20*((double)boardWidth/100.0)));
        		myLottoPaint.setTextAlign(Align.LEFT);
        		myLottoPaint.setColor(Color.BLACK);
        		myLottoPaint.setAntiAlias(true);
        		myLottoPaint.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
				
    			int cFix=0;
    			int cSel=0;
    			
				for (int i = 0; i < 45; i++) {
					if (lottoNumState[i] == 2) {
						cFix++;
					} else if (lottoNumState[i] == 1) {
						cSel++;
					}
				}
				String countStr = "고정수 "+cFix+"개 + 예상수 "+cSel+"개 = 총예상수 "+(cFix+cSel)+"개";
				String combinationStr;
				// The complete count is C(cSel, 6-cFix), computed as a falling product divided by
				// a factorial. For example, cFix 2 and cSel 8 give 8*7*6*5/24 = 70. With fewer
				// than six marks, makeAll is disabled.
				if(cFix+cSel>=6){
				long c,d;
				d=1;
				c=1;
				for(int i=0;i<6-cFix;i++){
					c*=(cSel-i);
					d*=(6-cFix-i);
				}
				c/=d;
				combinationStr = "완전조합 "+c+"개";
				buttonMakeAll.setEnabled(true);
				
				} else {
					buttonMakeAll.setEnabled(false);
					combinationStr = "완전조합 불가(총예상수 6개 이상 필요)";
				}
				// The guarantee key is the goal tag plus _fix and the fixed count when any number
				// is fixed. For example, goal 6-5 with one fixed and seven selected looks up
				// 6-5_fix1 and then its array under key 8, whose length is shown.
				int selectedCombination = spinnerGoal.getSelectedItemPosition();
				String selectedStrTag = arrayListTag.get(selectedCombination);
				if(cFix>0){ selectedStrTag += "_fix"+cFix; }
				int boolFindKeyList = MyData.keyList.indexOf(selectedStrTag);
				String guaranteeStr = "보장조합 불가(자세히 버튼 확인)";
				if(boolFindKeyList==-1){
					buttonMakeSome.setEnabled(false);
				}else{
					JSONObject obj = null;
					try {
						obj = MyData.myObj.getJSONObject(selectedStrTag);
						List<Integer> tempIntegerlist = new ArrayList<Integer>();
						
						Iterator<String> iterator = obj.keys();
						while (iterator.hasNext()) {
							String strOne = iterator.next();
							if(obj.get(strOne) instanceof JSONArray){
								tempIntegerlist.add(Integer.parseInt(strOne));
							}
						}
						Collections.sort(tempIntegerlist);
						if(tempIntegerlist.indexOf(cFix+cSel)==-1){
							buttonMakeSome.setEnabled(false);
						} else {
							JSONArray Altemp = obj.getJSONArray(String.valueOf(cFix+cSel));
							guaranteeStr = "보장조합 "+Altemp.length()+"개";
							buttonMakeSome.setEnabled(true);
						}
						
					} catch (JSONException e) {
						buttonMakeSome.setEnabled(false);
						e.printStackTrace();
					}
				}
				// The three lines sit one text height above, at, and one text height below the
				// box's vertical centre.
				myLottoCanvas.drawText(countStr, myLottoRect.left, myLottoRect.top+myLottoRect.height()/2-((myLottoPaint.ascent() + myLottoPaint.descent()) / 2)+(myLottoPaint.descent()-myLottoPaint.ascent())*-1, myLottoPaint);
				myLottoCanvas.drawText(combinationStr, myLottoRect.left, myLottoRect.top+myLottoRect.height()/2-((myLottoPaint.ascent() + myLottoPaint.descent()) / 2)+(myLottoPaint.descent()-myLottoPaint.ascent())*0, myLottoPaint);
				myLottoCanvas.drawText(guaranteeStr, myLottoRect.left, myLottoRect.top+myLottoRect.height()/2-((myLottoPaint.ascent() + myLottoPaint.descent()) / 2)+(myLottoPaint.descent()-myLottoPaint.ascent())*1, myLottoPaint);
				
        	    myLottoImageView = new ImageView(getActivity());
        	    myLottoImageView.setImageBitmap(myBitmap);
        	    myLottoImageView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
        	    horizontalLayout.addView(myLottoImageView);
        	    
        	    // 고정수/예상수 적중 확률 표시 행
            	horizontalLayout = new LinearLayout(getActivity());
            	horizontalLayout.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
            	horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
            	horizontalLayout.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        		myBitmap = Bitmap.createBitmap(boardWidth*7, boardHeight, Bitmap.Config.ARGB_8888);
        		myLottoCanvas = new Canvas(myBitmap);
				myLottoPaint.setStyle(Paint.Style.FILL);
				myLottoPaint.setStrokeWidth(1);
				myLottoPaint.setColor(Color.BLACK);
        		myLottoPaint.setTextSize((int)(20*((double)boardWidth/100.0)));
        		myLottoPaint.setTextAlign(Align.LEFT);
        		myLottoPaint.setAntiAlias(true);
        		myLottoPaint.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
        		
        		// This is the chance that all fixed numbers are among the six drawn: one fixed
        		// gives 6/45 = 0.1333 and two give 15/990 = 0.01515. With no fixed numbers,
        		// chance2 clamps drawCount to 1, so the result is replaced with 0.
        		float fixChance = chance2(cFix, 6, 45)[cFix];
        		if(cFix==0){
        			fixChance = 0;
        		}
        		// Only 6-cFix winning numbers remain among the 45-cFix unfixed ones, and selHit
        		// caps the wanted hits at that number. For example, cFix 2 and cSel 3 ask for
        		// exactly 3 of the remaining 4 winning numbers.
        		int remainCount = 6-cFix;
        		int selHit;
        		if(cSel<remainCount){
        			selHit = cSel;
        		}else{
        			selHit = remainCount;
        		}
        		float selChance;
        		if(cSel>0){
        			selChance = chance2(cSel, remainCount, 45-cFix)[selHit];
        		}else{
        			selChance = 0;
        		}
        		// Uses the product when both parts are positive and otherwise whichever part is
        		// positive. The combined figure is printed only when six or more numbers are
        		// marked.
        		float allChance;
        		if(fixChance>0 && selChance==0){
        			allChance = fixChance;
        		}else if(fixChance==0 && selChance>0){
        			allChance = selChance;
        		}else if(fixChance>0 && selChance>0){
        			allChance = fixChance*selChance;
        		}else{
        			allChance = 0;
        		}
        		
        		// Chances print as percentages with eight decimals, and a zero chance prints a
        		// dashed placeholder.
        		String fixChanceStr = "고정수 "+cFix+"개에 당첨번호"+cFix+"수가 포함될 확률: "
        				+(fixChance>0 ? String.format("%.8f", fixChance*100.0f)+"%" : "--.--------%");
        		String selChanceStr = "예상수 "+cSel+"개에 당첨번호"+selHit+"수가 포함될 확률: "
        				+(selChance>0 ? String.format("%.8f", selChance*100.0f)+"%" : "--.--------%");
        		String allChanceStr = "당첨번호 6수에 대해 고정수+예상수가 모두 적중할 확률: "
        				+(allChance>0 && cFix+cSel>=6 ? String.format("%.8f", allChance*100.0f)+"%" : "--.--------%");
        		
				myLottoCanvas.drawText(fixChanceStr, myLottoRect.left, myLottoRect.top+myLottoRect.height()/2-((myLottoPaint.ascent() + myLottoPaint.descent()) / 2)+(myLottoPaint.descent()-myLottoPaint.ascent())*-1, myLottoPaint);
				myLottoCanvas.drawText(selChanceStr, myLottoRect.left, myLottoRect.top+myLottoRect.height()/2-((myLottoPaint.ascent() + myLottoPaint.descent()) / 2)+(myLottoPaint.descent()-myLottoPaint.ascent())*0, myLottoPaint);
				myLottoCanvas.drawText(allChanceStr, myLottoRect.left, myLottoRect.top+myLottoRect.height()/2-((myLottoPaint.ascent() + myLottoPaint.descent()) / 2)+(myLottoPaint.descent()-myLottoPaint.ascent())*1, myLottoPaint);
        		
        	    myLottoImageView = new ImageView(getActivity());
        	    myLottoImageView.setImageBitmap(myBitmap);
        	    myLottoImageView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
        	    horizontalLayout.addView(myLottoImageView);
        	    verticalLayout.addView(horizontalLayout);
            }
        }
		
        // The previous board is dropped before the new one is added, so repeated refreshes do not
        // stack.
        LinearLayout parent = (LinearLayout)rootView.findViewById(R.id.layout_temp);
        parent.removeAllViewsInLayout();
        parent.addView(verticalLayout);
        
        // Produces a string such as 0,1,2,... with a trailing comma; split on load drops the
        // trailing empty entry and yields 45 parts.
        String prefLottoNumStateString = "";
        
		for (int i = 0; i < 45; i++) {
			prefLottoNumStateString += lottoNumState[i];
			prefLottoNumStateString += ",";
		}
		
        // The main key always receives the current board, but the _second key only receives a
        // non-empty one, which is what the reset button restores.
        ed.putString("prefGuaranteeLottoNumStateString", prefLottoNumStateString);
        
        int boolAllNoSelect = 1;
		for (int i = 0; i < 45; i++) {
			if(lottoNumState[i]!=0){
	            boolAllNoSelect=0;
	            break;
			}
		}
		
        if(boolAllNoSelect!=1){
        	ed.putString("prefGuaranteeLottoNumStateString_second", prefLottoNumStateString);
        }
		
        // commit writes synchronously, so the marks are stored before the next interaction.
        ed.commit();
	}
	
	/**
	 * Returns hypergeometric probabilities: oP[i] is the chance that drawing drawCount of
	 * totalCount numbers catches exactly i of the hitCount marked ones, for i up to the smaller of
	 * the two. Out-of-range inputs are clamped, with totalCount becoming 45 and hitCount or
	 * drawCount becoming 1. For example, 6, 6, 45 gives oP[6] = 1/8145060.
	 */
	public float[] chance2(int drawCount, int hitCount, int totalCount){
		
		int minSelect = 1;
		int maxSelect = 45;
		
		if(!(minSelect<=totalCount && totalCount<=maxSelect)){
			totalCount=maxSelect;
		}
		if(!(minSelect<=hitCount && hitCount<=totalCount)){
			hitCount=minSelect;
		}
		if(!(minSelect<=drawCount && drawCount<=totalCount)){
			drawCount=minSelect;
		}
		
		float oP[];
		
		if(drawCount<hitCount){
			oP = new float[drawCount+1];
		} else {
			oP = new float[hitCount+1];
		}
		// Each binomial is built as a running product of ratios in float instead of from
		// factorials.
		float pClass1, pClass2, pClass3;
		int i, j;
		
		// oP[i] : totalCount개 중 drawCount개를 뽑을 때 hitCount개 중 정확히 i개가 포함될 확률
		for (i = 0; i<=hitCount && i<=drawCount; i++) {
			// pClass1 = C(hitCount, i)
			pClass1 = 1;
			for (j = 0; j<i ; j++) {
				pClass1 = pClass1 * (hitCount-j) / (i-j);
			}
			
			// pClass2 = C(totalCount-hitCount, drawCount-i)
			pClass2 = 1;
			for (j = 0; j<drawCount-i ; j++) {
				pClass2 = pClass2 * ((totalCount-hitCount)-j) / ((drawCount-i)-j);
			}
			
			// pClass3 = C(totalCount, drawCount) : 공통분모
			pClass3 = 1;
			for (j = 0; j<drawCount ; j++) {
				pClass3 = pClass3 * (totalCount-j) / (drawCount-j);
			}
			
			oP[i] = pClass1 * pClass2 / pClass3;
		}
    	return oP;
	}
	
	/**
	 * Shuffles in place, Fisher-Yates style: position i swaps with a random index from i to the
	 * end, so every ordering is equally likely.
	 */
	public void shuffleArray(int[] ar) {
		Random rnd = new Random();
		for (int i = 0; i < ar.length; i++) {
			int index = rnd.nextInt(ar.length - i) + i;
			int a = ar[index];
			ar[index] = ar[i];
			ar[i] = a;
		}
	}

	/**
	 * Implemented by the host activity; onAttach requires it, and onButtonPressed forwards a Uri
	 * through it.
	 */
	public interface OnFragmentInteractionListener {
		public void onFragmentInteraction(Uri uri);
	}
}
