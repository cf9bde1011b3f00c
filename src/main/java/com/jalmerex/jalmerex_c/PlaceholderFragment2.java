/*
 * A tab fragment that hosts one child in R.id.child_fragment2. On view creation it opens the app's
 * shared preferences, builds MyData_init when MyData.myObj is null, and calls myRefresh. myRefresh
 * removes children tagged SubFragment3, SubFragmentJohapResult_C or SubFragmentFilter and adds a
 * fresh SubFragment3 in the same transaction, whatever mode is passed. The host activity must
 * implement OnFragmentInteractionListener, and onDestroy removes the same tagged children again.
 */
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

/**
 * A placeholder fragment containing a simple view.
 */
public class PlaceholderFragment2 extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_number";

    SharedPreferences prefs;
    SharedPreferences.Editor ed;
    private OnFragmentInteractionListener mListener;
    /**
     * Section number from the arguments. It stays 0 without them.
     */
    private int mNum;

    public PlaceholderFragment2() {
    }

    /**
     * Stores the section number in the arguments so it survives the fragment being recreated.
     */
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

        // Both are set from the application-wide preferences file named by MyData.ProjectName.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, getActivity().getApplicationContext().MODE_PRIVATE);
        ed = prefs.edit();

        // json decode
        if(MyData.myObj == null) {
            // The instance is discarded, so it is built only for its effects. The check skips it
            // once MyData.myObj is set.
            new MyData_init();
        }

        myRefresh(0);

        return rootView;
    }

    /**
     * Does nothing once onDetach has cleared the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach when the host lacks the interface.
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

    /**
     * The no-argument overload does nothing.
     */
    public void myRefresh() {
    }

    /**
     * mode is not read. Every call ends with exactly one new SubFragment3 after any tagged
     * children are removed.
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

        // This tag is what the next refresh or onDestroy uses to find the child.
        ft.add(R.id.child_fragment2, frag, "SubFragment3");

        // Scheduled, not applied at once, so the removal and the add land together.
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

        // Swallows any exception, such as commit being rejected after the state was saved.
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

    /**
     * Contract the host activity must implement, enforced in onAttach.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
