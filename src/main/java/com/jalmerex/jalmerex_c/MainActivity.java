/*
 * Sets up the app's main screen. onCreate first fills MyLib's shared zoom factors and draw
 * history, then builds the two-tab pager, starts loading an interstitial ad and starts MyService.
 * The activity is the listener for the tab fragments and their sub-screens: it logs their
 * interactions and shows the ad when one of them asks. Pressing back opens a dialog instead of
 * finishing the activity.
 */
package com.jalmerex.jalmerex_c;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Two tabs: PlaceholderFragment1 (saved games and draws) and PlaceholderFragment2 (number board).
 */
public class MainActivity extends AppCompatActivity implements PlaceholderFragment1.OnFragmentInteractionListener,
        PlaceholderFragment2.OnFragmentInteractionListener, SubFragment3.OnFragmentInteractionListener,
        SubFragmentJohapResult_C.OnFragmentInteractionListener, SubFragment3_old002.OnFragmentInteractionListener,
        SubFragment3_old004.OnFragmentInteractionListener, SubFragment4.OnFragmentInteractionListener,
        SubFragment4_old001.OnFragmentInteractionListener, SubFragment4_old002.OnFragmentInteractionListener,
        SubFragment4_old003.OnFragmentInteractionListener, SubFragment4_old004.OnFragmentInteractionListener {

    ViewPager mViewPager;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.d(MyData.TAG, "MainActivity::onCreate");

        // Runs before the pager adapter is set, so the MyLib statics hold values by the time the
        // pager creates any tab fragment.
        initMyLib();

        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));

        mInterstitialAd = new InterstitialAd(this);
        // The first ad starts loading here so it can be ready the first time showInterstitialAd is
        // called.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        startService(new Intent(this, MyService.class));
    }

    /**
     * Screen zoom against an 800x1280 screen, and the stored draws oldest first.
     */
    public void initMyLib() {
        // The factors scale layouts drawn for 800x1280; a 1080x1920 display, for example, gives
        // zoomWidth 1.35 and zoomHeight 1.5.
        Display display = getWindowManager().getDefaultDisplay();
        MyLib.zoomWidth = (float) display.getWidth() / 800;
        MyLib.zoomHeight = (float) display.getHeight() / 1280;

        MyDatabase database = new MyDatabase(this);
        if (database.open()) {
            Cursor cursor = database.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no asc");
            // Rows arrive in ascending round order and fill the array by count. Index k is the
            // k-th oldest stored draw, not round k + 1. If open fails, lottoHistory keeps its
            // previous value, which starts as an empty array, so the log line below still works.
            int[][] history = new int[cursor.getCount()][7];
            int j = 0;
            while (cursor.moveToNext()) {
                for (int i = 0; i < 7; i++) {
                    // Columns num1..num7 go to indexes 0..6, and index 6 is the bonus that
                    // checkWin reads.
                    history[j][i] = cursor.getInt(cursor.getColumnIndex("num" + (i + 1)));
                }
                j++;
            }
            cursor.close();
            MyLib.lottoHistory = history;
            database.close();
        }
        Log.d(MyData.TAG, "MainActivity::initMyLib zoom=" + MyLib.zoomWidth + "x" + MyLib.zoomHeight + " history=" + MyLib.lottoHistory.length);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        Log.d(MyData.TAG, "MainActivity::onFragmentInteraction " + uri);
    }

    @Override
    public void showInterstitialAd() {
        // Nothing is shown if the ad has not finished loading. In either case a new request starts
        // so a fresh ad can be ready next time.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        new MainActivity_Dialog_old001(this).show();
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            // With this behavior only the current tab's fragment reaches the resumed state, so
            // resume work runs only when a tab becomes visible.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the board tab; getCount limits positions to 0 and 1.
            if (position == 0) {
                return PlaceholderFragment1.newInstance(1);
            }
            return PlaceholderFragment2.newInstance(2);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "내 번호";
            }
            return "번호 조합";
        }
    }
}
