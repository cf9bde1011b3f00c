/*
 * A tab fragment that hosts child fragments in R.id.child_fragment1. Each time its view is created
 * it opens the app's shared preferences and calls myRefresh(0). myRefresh removes any child found
 * under six known tags and, in the same transaction, adds SubFragment1 for mode 0 or SubFragment2
 * for mode 1. The host activity must implement OnFragmentInteractionListener, which onAttach
 * checks. onDestroy removes the same tagged children again.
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
public class PlaceholderFragment1 extends Fragment {
    /**
     * Bundle key under which newInstance stores the section number and onCreate reads it back.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Both are set in onCreateView from the preferences file named by MyData.ProjectName.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor ed;
    private OnFragmentInteractionListener mListener;
    /**
     * Section number from the arguments. It stays 0 when the fragment was created without
     * arguments.
     */
    private int mNum;

    public PlaceholderFragment1() {
    }

    /**
     * Passing the value through arguments, not a field, lets it be restored when the framework
     * recreates the fragment.
     */
    public static PlaceholderFragment1 newInstance(int sectionNumber) {
        PlaceholderFragment1 fragment = new PlaceholderFragment1();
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
        Log.d(MyData.TAG, "PlaceholderFragment1::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(MyData.TAG, "PlaceholderFragment1::onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_placeholder_fragment1, container, false);

        // Uses the application context in private mode, so every fragment calling this shares one
        // preferences file.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, getActivity().getApplicationContext().MODE_PRIVATE);
        ed = prefs.edit();

        // Every view creation resets the child area to SubFragment1.
        myRefresh(0);

        return rootView;
    }

    /**
     * Forwards to the host activity, and does nothing after onDetach has cleared the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface fails right at attach instead of later, at the first
        // callback.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "PlaceholderFragment1::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no callback reaches an activity the fragment has left.
        mListener = null;
        Log.d(MyData.TAG, "PlaceholderFragment1::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "PlaceholderFragment1::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "PlaceholderFragment1::onResume");

    }

    /**
     * The no-argument overload does nothing.
     */
    public void myRefresh() {
    }

    /**
     * Modes: 0 shows SubFragment1, 1 shows SubFragment2, and any other value leaves the container
     * empty after the removals.
     */
    public void myRefresh(final int mode) {
        Fragment subFragment1 = getChildFragmentManager().findFragmentByTag("SubFragment1");
        Fragment subFragment2 = getChildFragmentManager().findFragmentByTag("SubFragment2");
        Fragment subFragment2_detail = getChildFragmentManager().findFragmentByTag("SubFragment2_Detail");
        Fragment subFragment2_2 = getChildFragmentManager().findFragmentByTag("SubFragment2_2");
        Fragment subFragment2_3 = getChildFragmentManager().findFragmentByTag("SubFragment2_3");
        Fragment subFragmentQrcode = getChildFragmentManager().findFragmentByTag("SubFragmentQrcode");

        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // Only children found by tag are removed, so a first call with no children just adds.
        if (subFragment1 != null) ft.remove(subFragment1);
        if (subFragment2 != null) ft.remove(subFragment2);
        if (subFragment2_detail != null) ft.remove(subFragment2_detail);
        if (subFragment2_2 != null) ft.remove(subFragment2_2);
        if (subFragment2_3 != null) ft.remove(subFragment2_3);
        if (subFragmentQrcode != null) ft.remove(subFragmentQrcode);

        if (mode == 0) {
            Fragment frag = new SubFragment1();

            Bundle args = new Bundle();
            args.putString("myData", "It's From PlaceholderFragment1");
            frag.setArguments(args);

            // The tag must match the lookup above, so the next refresh can find and remove this
            // child.
            ft.add(R.id.child_fragment1, frag, "SubFragment1");
        } else if (mode == 1) {
            Fragment frag = new SubFragment2();

            Bundle args = new Bundle();
            args.putString("myData", "It's From PlaceholderFragment1");
            frag.setArguments(args);

            ft.add(R.id.child_fragment1, frag, "SubFragment2");
        }

        // commit schedules the transaction on the main thread, so the removals and the add take
        // effect together, and not at once.
        ft.commit();
    }

    // 프래그먼트가 엑티비티의 시스템 onPause() 콜백 메소드 안에서 호출됨.
    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "PlaceholderFragment1::onPause");

    }

    // 프래그먼트가 엑티비티의 시스템 onStop() 콜백 메소드 안에서 호출됨.
    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "PlaceholderFragment1::onStop");

    }

    // 프래그먼트와 연관된 뷰가 분리되었을 때 호출 됨.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "PlaceholderFragment1::onDestroyView");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "PlaceholderFragment1::onDestroy");

        // Any exception here is swallowed, including the IllegalStateException that commit throws
        // once the state has been saved.
        try {
            Fragment subFragment1 = getChildFragmentManager().findFragmentByTag("SubFragment1");
            Fragment subFragment2 = getChildFragmentManager().findFragmentByTag("SubFragment2");
            Fragment subFragment2_detail = getChildFragmentManager().findFragmentByTag("SubFragment2_Detail");
            Fragment subFragment2_2 = getChildFragmentManager().findFragmentByTag("SubFragment2_2");
            Fragment subFragment2_3 = getChildFragmentManager().findFragmentByTag("SubFragment2_3");
            Fragment subFragmentQrcode = getChildFragmentManager().findFragmentByTag("SubFragmentQrcode");

            final FragmentTransaction ft = getChildFragmentManager().beginTransaction();

            if (subFragment1 != null) ft.remove(subFragment1);
            if (subFragment2 != null) ft.remove(subFragment2);
            if (subFragment2_detail != null) ft.remove(subFragment2_detail);
            if (subFragment2_2 != null) ft.remove(subFragment2_2);
            if (subFragment2_3 != null) ft.remove(subFragment2_3);
            if (subFragmentQrcode != null) ft.remove(subFragmentQrcode);

            ft.commit();
        } catch (Exception e) {
        }
    }

    /**
     * The host activity must implement this, as onAttach checks.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
