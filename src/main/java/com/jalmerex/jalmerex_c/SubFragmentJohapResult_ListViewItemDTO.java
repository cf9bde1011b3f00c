/*
 * A plain holder with a getter and setter per field. Nothing is computed here, and no setter
 * checks its input. The defaults are empty strings, false flags, a null bitmap and rank 0. A new
 * item therefore binds as an unchecked row with both detail parts hidden.
 */
package com.jalmerex.jalmerex_c;

import android.graphics.Bitmap;

/**
 * One row of SubFragmentJohapResult_C's list: its check state, rank label, Html numbers, the
 * ticket's rank (orderNumLotto) and the detail picture and texts with their show flags.
 */
public class SubFragmentJohapResult_ListViewItemDTO {

    private boolean checked = false;
    private String listOrderNumText = "";
    private String lottoNumText = "";
    /**
     * Stays 0 until set. A rank from MyLib.getOrderNumber is never below 1, so 0 means no rank was
     * assigned.
     */
    private int orderNumLotto = 0;

    private boolean showLottoInfo = false;
    /**
     * Stays null until set. The adapter reads it only while showLottoInfo is true.
     */
    private Bitmap lottoInfoBitmap = null;
    private String lottoInfoText = "";

    /**
     * Controls the second detail text independently of showLottoInfo, so either part can show
     * alone.
     */
    private boolean showLottoInfo02 = false;
    private String lottoInfoText02 = "";

    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }

    public String getListOrderNumText() { return listOrderNumText; }
    public void setListOrderNumText(String listOrderNumText) { this.listOrderNumText = listOrderNumText; }

    public String getLottoNumText() { return lottoNumText; }
    public void setLottoNumText(String lottoNumText) { this.lottoNumText = lottoNumText; }

    public int getOrderNumLotto() { return orderNumLotto; }
    public void setOrderNumLotto(int orderNumLotto) { this.orderNumLotto = orderNumLotto; }

    public boolean isShowLottoInfo() { return showLottoInfo; }
    public void setShowLottoInfo(boolean showLottoInfo) { this.showLottoInfo = showLottoInfo; }

    public Bitmap getLottoInfoBitmap() { return lottoInfoBitmap; }
    public void setLottoInfoBitmap(Bitmap lottoInfoBitmap) { this.lottoInfoBitmap = lottoInfoBitmap; }

    public String getLottoInfoText() { return lottoInfoText; }
    public void setLottoInfoText(String lottoInfoText) { this.lottoInfoText = lottoInfoText; }

    public boolean isShowLottoInfo02() { return showLottoInfo02; }
    public void setShowLottoInfo02(boolean showLottoInfo02) { this.showLottoInfo02 = showLottoInfo02; }

    public String getLottoInfoText02() { return lottoInfoText02; }
    public void setLottoInfoText02(String lottoInfoText02) { this.lottoInfoText02 = lottoInfoText02; }
}
