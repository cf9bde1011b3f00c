package com.jalmerex.jalmerex_c;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A placeholder fragment containing a simple view.
 */
public class PlaceholderFragment2 extends Fragment {
    /**
     * Key under which newInstance stores the section number. onCreate copies it into mNum.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    SharedPreferences prefs;
    SharedPreferences.Editor ed;
    private OnFragmentInteractionListener mListener;
    private int mNum;

    public PlaceholderFragment2() {
    }

    public static PlaceholderFragment2 newInstance(int sectionNumber) {
        PlaceholderFragment2 fragment = new PlaceholderFragment2();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mNum = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        Log.d(MyData.TAG, "PlaceholderFragment2::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(MyData.TAG, "PlaceholderFragment2::onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_placeholder_fragment2, container, false);

        // Same preferences file as PlaceholderFragment1.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, getActivity().getApplicationContext().MODE_PRIVATE);
        ed = prefs.edit();

        // json decode
        if(MyData.myObj == null) {
            try {
                byte[] inBuffer = FileCryptoClassCustom.Base64.decodeBase64(MyData.allData);

                // 앞 4바이트는 키 길이
                int keyBufSize = FileCryptoClassCustom.RsaAesFile.byte2Int(Arrays.copyOfRange(inBuffer, 0, 4));
                byte[] keyBuf = Arrays.copyOfRange(inBuffer, 4, keyBufSize + 4);

                byte[] fileBuf = Arrays.copyOfRange(inBuffer, keyBufSize + 4, inBuffer.length);

                InputStream inputFile = new ByteArrayInputStream(fileBuf);
                OutputStream os = new ByteArrayOutputStream();
                // The key bytes are re-encoded to Base64 text because the constructor takes a
                // string.
                FileCryptoClassCustom.RsaAesFile myRa = new FileCryptoClassCustom.RsaAesFile(new String(FileCryptoClassCustom.Base64.encodeBase64(keyBuf)), null);
                myRa.decrypt(inputFile, os);

                // Converts the bytes with the platform default charset, which is UTF-8 on Android.
                String json = os.toString();

                MyData.myObj = new JSONObject(json);

                // 순서 정리하기
                Iterator<String> iter = MyData.myObj.keys();
                MyData.keyList = new ArrayList<>();
                while (iter.hasNext()) {
                    String key = iter.next();
                    Object temp = MyData.myObj.get(key);
                    if (temp instanceof JSONObject) {
                        MyData.keyList.add(key);
                    }
                }
                Collections.sort(MyData.keyList);

                // 정렬된 첫 번째 키의 테이블
                JSONObject temp2 = MyData.myObj.getJSONObject(MyData.keyList.get(0));
                // 파싱을 해당 테이블에서 array 의 키만 가져온다.
                List<Integer> guType = new ArrayList<>();
                Iterator<String> iter2 = temp2.keys();
                while (iter2.hasNext()) {
                    String key = iter2.next();
                    Object temp = temp2.get(key);
                    // Keys with array values must parse as integers, or NumberFormatException ends
                    // the decode here. guType is then sorted numerically.
                    if (temp instanceof JSONArray) {
                        int i = Integer.parseInt(key);
                        guType.add(i);
                    }
                }
                Collections.sort(guType);

                JSONArray temp3 = temp2.getJSONArray(guType.get(0).toString());
                // 처음테이블의 어레이데이터 전환
                List<Integer> guNoList = new ArrayList<>();
                if (temp3 != null) {
                    for (int i = 0; i < temp3.length(); i++) {
                        // optInt yields 0 for an entry that is not a number.
                        guNoList.add(temp3.optInt(i));
                    }
                }

                // 최대 구 회차 가져오기
                int guMax = 0;
                Iterator<String> iterMain = MyData.myObj.keys();
                while (iterMain.hasNext()) {
                    String key3 = iterMain.next();
                    // Every top-level value must be an object and every inner value an array.
                    // Otherwise the casts throw and the catch ends the scan.
                    JSONObject temp4 = (JSONObject) MyData.myObj.get(key3);

                    Iterator<String> iterSub = temp4.keys();
                    while (iterSub.hasNext()) {
                        String key = iterSub.next();
                        JSONArray guSub = (JSONArray) temp4.get(key);
                        // guMax is the length of the longest array across all tables.
                        if (guMax < guSub.length()) guMax = guSub.length();
                    }
                }
                Log.d("My Log", "guMax = " + guMax);

            } catch (Exception e) {
                // Failures are only logged. The view is still built by myRefresh below.
                Log.d("My Log", "Exception: " + e.getMessage());
                e.printStackTrace();
            }
        }

        myRefresh(0);

        return rootView;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "PlaceholderFragment2::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG, "PlaceholderFragment2::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "PlaceholderFragment2::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "PlaceholderFragment2::onResume");
    }

    public void myRefresh() {
    }

    /**
     * mode is not read. SubFragment3 is always the one shown after the three known tags are
     * removed.
     */
    public void myRefresh(final int mode) {
        Fragment subFragment3 = getChildFragmentManager().findFragmentByTag("SubFragment3");
        Fragment subFragmentJohapResult = getChildFragmentManager().findFragmentByTag("SubFragmentJohapResult_C");
        Fragment subFragmentFilter = getChildFragmentManager().findFragmentByTag("SubFragmentFilter");

        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        if (subFragment3 != null) ft.remove(subFragment3);
        if (subFragmentJohapResult != null) ft.remove(subFragmentJohapResult);
        if (subFragmentFilter != null) ft.remove(subFragmentFilter);

        Fragment frag = new SubFragment3();
        Bundle args = new Bundle();
        args.putString("myData", "It's From PlaceholderFragment2");
        frag.setArguments(args);

        ft.add(R.id.child_fragment2, frag, "SubFragment3");

        ft.commit();
    }

    // 프래그먼트가 엑티비티의 시스템 onPause() 콜백 메소드 안에서 호출됨.
    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "PlaceholderFragment2::onPause");
    }

    // 프래그먼트가 엑티비티의 시스템 onStop() 콜백 메소드 안에서 호출됨.
    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "PlaceholderFragment2::onStop");
    }

    // 프래그먼트와 연관된 뷰가 분리되었을 때 호출 됨.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "PlaceholderFragment2::onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "PlaceholderFragment2::onDestroy");

        // Same removal as myRefresh. Any exception is ignored so teardown completes.
        try {
            Fragment subFragment3 = getChildFragmentManager().findFragmentByTag("SubFragment3");
            Fragment subFragmentJohapResult = getChildFragmentManager().findFragmentByTag("SubFragmentJohapResult_C");
            Fragment subFragmentFilter = getChildFragmentManager().findFragmentByTag("SubFragmentFilter");

            final FragmentTransaction ft = getChildFragmentManager().beginTransaction();

            if (subFragment3 != null) ft.remove(subFragment3);
            if (subFragmentJohapResult != null) ft.remove(subFragmentJohapResult);
            if (subFragmentFilter != null) ft.remove(subFragmentFilter);

            ft.commit();
        } catch (Exception e) {
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
