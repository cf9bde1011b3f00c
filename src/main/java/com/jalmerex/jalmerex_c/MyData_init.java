/*
 * Everything runs once in the constructor. It Base64-decodes MyData.allData and splits it into a
 * length-prefixed key and an encrypted body. The body is decrypted through
 * FileCryptoClassCustom.RsaAesFile, and the JSON text becomes the shared static MyData.myObj. Only
 * after that is MyData.keyList rebuilt, so readers of either field depend on this constructor
 * having run first. The later passes only inspect the tables and log the longest array. A failure
 * stops at the first bad step, and fields already assigned keep their new values.
 */
package com.jalmerex.jalmerex_c;

import android.util.Log;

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
 * Decodes the guarantee tables in MyData.allData into MyData.myObj and the sorted MyData.keyList.
 */
public class MyData_init {

    public MyData_init() {
        Log.d(MyData.TAG, "MyData_init::MyData_init");

        // json decode
        try {
            // The decoded buffer is read as [4-byte key length][key bytes][encrypted body].
            byte[] inBuffer = FileCryptoClassCustom.Base64.decodeBase64(MyData.allData);

            // 앞 4바이트는 키 길이
            int keyBufSize = FileCryptoClassCustom.RsaAesFile.byte2Int(Arrays.copyOfRange(inBuffer, 0, 4));
            // The key spans indexes 4 to keyBufSize + 3. For example, a length of 256 takes bytes
            // 4..259, and the body then starts at 260.
            byte[] keyBuf = Arrays.copyOfRange(inBuffer, 4, keyBufSize + 4);

            byte[] fileBuf = Arrays.copyOfRange(inBuffer, keyBufSize + 4, inBuffer.length);

            InputStream inputFile = new ByteArrayInputStream(fileBuf);
            OutputStream os = new ByteArrayOutputStream();
            // The key goes to RsaAesFile as Base64 text, re-encoded from the raw bytes just split
            // off.
            FileCryptoClassCustom.RsaAesFile myRa = new FileCryptoClassCustom.RsaAesFile(new String(FileCryptoClassCustom.Base64.encodeBase64(keyBuf)), null);
            myRa.decrypt(inputFile, os);

            // toString decodes the bytes with the platform default charset.
            String json = os.toString();

            MyData.myObj = new JSONObject(json);

            // 순서 정리하기
            Iterator<String> iter = MyData.myObj.keys();
            MyData.keyList = new ArrayList<>();
            while (iter.hasNext()) {
                String key = iter.next();
                Object temp = MyData.myObj.get(key);
                if (temp instanceof JSONObject) {
                    // Only object values are listed, so other top-level values never reach
                    // keyList.
                    MyData.keyList.add(key);
                }
            }
            // This is a string sort, comparing character by character, so "10" comes before "9".
            Collections.sort(MyData.keyList);

            // 정렬된 첫 번째 키의 테이블
            JSONObject temp2 = MyData.myObj.getJSONObject(MyData.keyList.get(0));
            // 파싱을 해당 테이블에서 array 의 키만 가져온다.
            List<Integer> guType = new ArrayList<>();
            Iterator<String> iter2 = temp2.keys();
            while (iter2.hasNext()) {
                String key = iter2.next();
                Object temp = temp2.get(key);
                if (temp instanceof JSONArray) {
                    // Array keys must be numeric. A non-numeric key throws NumberFormatException,
                    // which ends the decode through the catch below.
                    int i = Integer.parseInt(key);
                    guType.add(i);
                }
            }
            // This sort is numeric, unlike keyList, so 9 comes before 10.
            Collections.sort(guType);

            // If the first table has no array keys, get(0) throws, which is also caught below.
            JSONArray temp3 = temp2.getJSONArray(guType.get(0).toString());
            // 처음테이블의 어레이데이터 전환
            List<Integer> guNoList = new ArrayList<>();
            if (temp3 != null) {
                for (int i = 0; i < temp3.length(); i++) {
                    // optInt gives 0 for an element that is not a number.
                    guNoList.add(temp3.optInt(i));
                }
            }

            // 최대 구 회차 가져오기
            int guMax = 0;
            Iterator<String> iterMain = MyData.myObj.keys();
            while (iterMain.hasNext()) {
                String key3 = iterMain.next();
                // Unlike the keyList pass, this cast is applied to every top-level value, and the
                // inner cast to every inner value. Any value of another type throws
                // ClassCastException.
                JSONObject temp4 = (JSONObject) MyData.myObj.get(key3);

                Iterator<String> iterSub = temp4.keys();
                while (iterSub.hasNext()) {
                    String key = iterSub.next();
                    JSONArray guSub = (JSONArray) temp4.get(key);
                    // guMax ends as the length of the longest array across all tables. For
                    // example, arrays of 3, 7 and 5 give 7.
                    if (guMax < guSub.length()) guMax = guSub.length();
                }
            }
            Log.d("My Log", "guMax = " + guMax);

        } catch (Exception e) {
            // Failures are only logged. The caller goes on: PlaceholderFragment2 still builds its
            // view by myRefresh.
            Log.d("My Log", "Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
