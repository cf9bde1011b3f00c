package com.jalmerex.jalmerex_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app, opens tab 2 and saves the window to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void launchShowsBothTabsAndTheBoard() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.container);
        assertEquals("내 번호", pager.getAdapter().getPageTitle(0));
        assertEquals("번호 조합", pager.getAdapter().getPageTitle(1));

        // 탭 줄의 오른쪽을 누르면 다음 탭
        PagerTabStrip strip = activity.findViewById(R.id.pagerTabStrip);
        long t = SystemClock.uptimeMillis();
        float x = strip.getWidth() - 5, y = strip.getHeight() / 2f;
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());

        // 보장 목표: "A-B" 표마다 한 줄, 기본은 6-5
        Spinner spinner = activity.findViewById(R.id.spinnerGoal);
        int targets = 0;
        for (String key : MyData.keyList) if (key.matches("\\d+-\\d+")) targets++;
        assertTrue(targets > 0);
        assertEquals(targets, spinner.getCount());
        assertEquals("당첨번호 6개 포함 : 3등 보장조합", spinner.getSelectedItem().toString());

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/screenshot.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
