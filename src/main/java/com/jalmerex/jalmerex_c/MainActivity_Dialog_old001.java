/*
 * A dialog that either ends the app's process or closes, and shows a 300x250 ad each time it
 * appears. onCreate inflates the layout, wires the two text views as buttons and registers a show
 * listener. The listener, not onCreate, builds and loads the AdView, so no ad view exists until
 * the dialog is first shown.
 */
package com.jalmerex.jalmerex_c;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity_Dialog_old001 extends AlertDialog {
    TextView textView_quit_md, textView_cancel_md;
    /**
     * Replaced on every show; the previous instance is destroyed first.
     */
    AdView adView_md;
    LinearLayout linearLayout_adView_md;
    ProgressBar progressBar_adView_md;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivity_dialog_old001);

        textView_quit_md = (TextView) findViewById(R.id.textView_quit_md);
        textView_cancel_md = (TextView) findViewById(R.id.textView_cancel_md);

        textView_quit_md.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole app process at once rather than finishing an activity.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        textView_cancel_md.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the dialog; it can be shown again, which loads a new ad.
                MainActivity_Dialog_old001.this.dismiss();
            }
        });

        linearLayout_adView_md = (LinearLayout) findViewById(R.id.linearLayout_adView_md);
        progressBar_adView_md = (ProgressBar) findViewById(R.id.progressBar_adView_md);

        // The ad is rebuilt on every show: the old one is removed and destroyed and a new AdView
        // sends a new request.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //リクエスト送信　adViewの初期化
                progressBar_adView_md.setVisibility(View.VISIBLE);//progressBarをVISIBLEに
                linearLayout_adView_md.setVisibility(View.GONE);//adViewを隠す
                // The old view is detached before it is destroyed so that the container holds only
                // the new one.
                linearLayout_adView_md.removeAllViews();
                if (adView_md != null) adView_md.destroy();

                adView_md = new AdView(getContext());
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                        .build();
                adView_md.setAdSize(AdSize.MEDIUM_RECTANGLE);
                // The ad unit id comes from a string resource, and MEDIUM_RECTANGLE is 300x250.
                adView_md.setAdUnitId(getContext().getResources().getString(R.string.admob_unit_id_banner_300x250));
                //広告の設置場所
                adView_md.loadAd(adRequest);
                // The container becomes visible again only after the new view has been added.
                linearLayout_adView_md.addView(adView_md);
                linearLayout_adView_md.setVisibility(View.VISIBLE);//linearLayoutを見せる
                progressBar_adView_md.setVisibility(View.GONE);//progressBarを隠す
            }
        });
    }

    /**
     * Only passes the context to AlertDialog; the layout is set in onCreate.
     */
    public MainActivity_Dialog_old001(Context context) {
        super(context);
    }
}
