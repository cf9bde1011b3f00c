package com.jalmerex.jalmerex_c;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GenericFileProviderTest {
    @Test
    public void theManifestsProviderSharesAnAppFile() {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "games.txt");
        Uri uri = GenericFileProvider.getUriForFile(context, "com.jalmerex.jalmerex_c.provider", file);
        assertEquals("content://com.jalmerex.jalmerex_c.provider/files/games.txt", uri.toString());
    }
}
