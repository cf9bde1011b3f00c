/*
 * Reads the saved boards from the preference prefSavedLottoNumState, one JSON object that maps
 * names to arrays, and lists the names. Tapping a name passes that array's JSON text to the parent
 * fragment. The dialog must be shown as a child of a fragment that implements the listener, or the
 * cast in the click handler fails.
 */
package com.jalmerex.jalmerex_c;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lists the boards SubFragment3_Dialog_Save kept and hands the chosen one to SubFragment3 as a
 * JSON array of 45 ints.
 */
public class SubFragment3_Dialog_Load extends DialogFragment {

    public interface SubFragment3_Dialog_Load_Listener {
        void SubFragment3_Dialog_Load_Ok(String loadData);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SharedPreferences prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        JSONObject saved;
        try {
            // The "{}" default means nothing saved gives an empty object. A malformed value is
            // logged and also treated as empty, so the dialog shows its no-saved message in both
            // cases.
            saved = new JSONObject(prefs.getString("prefSavedLottoNumState", "{}"));
        } catch (JSONException e) {
            Log.d(MyData.TAG, "SubFragment3_Dialog_Load::onCreateDialog " + e);
            saved = new JSONObject();
        }
        final JSONObject savedBoards = saved;

        final List<String> names = new ArrayList<String>();
        Iterator<String> iter = savedBoards.keys();
        while (iter.hasNext()) {
            // The names follow the JSONObject's key order. The click index which points into this
            // same list, so the tapped row maps to the matching name.
            names.add(iter.next());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle("번호 불러오기");
        if (names.size() == 0) {
            builder.setMessage("저장된 번호가 없습니다");
        } else {
            builder.setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The array goes across as JSON text, and turning it back into numbers is left
                    // to the listener.
                    String loadData = savedBoards.optJSONArray(names.get(which)).toString();
                    ((SubFragment3_Dialog_Load_Listener) getParentFragment()).SubFragment3_Dialog_Load_Ok(loadData);
                }
            });
        }
        // Cancel has no listener; it only closes the dialog.
        builder.setNegativeButton("취소", null);
        return builder.create();
    }
}
