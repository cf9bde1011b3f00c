/*
 * onCreateDialog builds a plain AlertDialog around an EditText. onStart then attaches the real
 * save handler to the positive button, so a blank name keeps the dialog open. For a non-blank
 * name, the int array argument becomes a JSONArray and is merged into the stored JSON object under
 * that name. The result is written back with commit. The parent fragment is then cast to the
 * listener, so this dialog must be shown through a child fragment manager whose owner implements
 * SubFragment3_Dialog_Save_Listener.
 */
package com.jalmerex.jalmerex_c;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Names the board in argument "lottoNumState_data" and keeps it in the preference
 * "prefSavedLottoNumState" (a JSON object: name -> the 45 states), then tells SubFragment3.
 */
public class SubFragment3_Dialog_Save extends DialogFragment {

    public interface SubFragment3_Dialog_Save_Listener {
        /**
         * saveData is the states as JSON array text. It is "" only when the array itself could not
         * be built.
         */
        void SubFragment3_Dialog_Save_Ok(String saveName, String saveData);
    }

    EditText editText_name_sfds;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        editText_name_sfds = new EditText(getActivity());
        editText_name_sfds.setHint("저장할 이름");
        editText_name_sfds.setSingleLine();

        // A listener given to the builder would close the dialog after every click, so the
        // positive button gets its handler in onStart instead.
        return new AlertDialog.Builder(getActivity())
                .setTitle("번호 저장")
                .setView(editText_name_sfds)
                .setPositiveButton("저장", null)
                .setNegativeButton("취소", null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 이름이 비어 있으면 창을 닫지 않는다
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String saveName = editText_name_sfds.getText().toString().trim();
                // The name is trimmed first, so a name of only spaces counts as blank.
                if ("".equals(saveName)) {
                    Toast.makeText(getActivity(), "이름을 입력하세요", Toast.LENGTH_SHORT).show();
                    return;
                }

                String saveData = "";
                try {
                    JSONArray data = new JSONArray(getArguments().getIntArray("lottoNumState_data"));
                    saveData = data.toString();

                    SharedPreferences prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
                    // put overwrites an entry with the same name. A stored value that is not valid
                    // JSON throws here, which skips the save while the listener below still runs.
                    JSONObject saved = new JSONObject(prefs.getString("prefSavedLottoNumState", "{}"));
                    saved.put(saveName, data);
                    // commit writes synchronously, so the preference is stored before the listener
                    // is told.
                    prefs.edit().putString("prefSavedLottoNumState", saved.toString()).commit();
                } catch (JSONException e) {
                    Log.d(MyData.TAG, "SubFragment3_Dialog_Save::onClick " + e);
                }

                ((SubFragment3_Dialog_Save_Listener) getParentFragment()).SubFragment3_Dialog_Save_Ok(saveName, saveData);
                Toast.makeText(getActivity(), "저장되었습니다", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
    }
}
