package com.jalmerex.jalmerex_c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Under Robolectric, as in the app, with the platform's security providers
@RunWith(RobolectricTestRunner.class)
public class FileCryptoClassCustomTest {
    private static final byte[] PLAIN = new byte[1000];

    static {
        new Random(7).nextBytes(PLAIN);
    }

    @Test
    public void base64RoundTripsEveryPaddingCaseAndMatchesTheJdk() {
        for (int n = 1; n <= 5; n++) {
            byte[] in = Arrays.copyOf(PLAIN, n);
            String enc = FileCryptoClassCustom.Base64.encodeBase64(in);
            assertEquals(java.util.Base64.getEncoder().encodeToString(in), enc);
            assertArrayEquals(in, FileCryptoClassCustom.Base64.decodeBase64(enc));
        }
        String enc = FileCryptoClassCustom.Base64.encodeBase64(PLAIN);
        assertArrayEquals(PLAIN, FileCryptoClassCustom.Base64.decodeBase64(enc));
    }

    @Test
    public void rsaAesFileDecryptsWhatItEncryptsInTheAppsLayout() throws Exception {
        FileCryptoClassCustom.RsaAesFile keys = new FileCryptoClassCustom.RsaAesFile();
        String privateKey = FileCryptoClassCustom.Base64.encodeBase64(keys.privateKey);
        FileCryptoClassCustom.RsaAesFile encrypter = new FileCryptoClassCustom.RsaAesFile(null,
                FileCryptoClassCustom.Base64.encodeBase64(keys.publicKey));
        ByteArrayOutputStream cipher = new ByteArrayOutputStream();
        encrypter.encrypt(new ByteArrayInputStream(PLAIN), cipher);

        // 4-byte key length, the key, then the stream: what PlaceholderFragment2 reads back
        byte[] keyBytes = FileCryptoClassCustom.Base64.decodeBase64(privateKey);
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        packed.write(FileCryptoClassCustom.RsaAesFile.int2Bytes(keyBytes.length));
        packed.write(keyBytes);
        packed.write(cipher.toByteArray());
        byte[] in = FileCryptoClassCustom.Base64.decodeBase64(
                FileCryptoClassCustom.Base64.encodeBase64(packed.toByteArray()));
        int keySize = FileCryptoClassCustom.RsaAesFile.byte2Int(Arrays.copyOfRange(in, 0, 4));
        byte[] key = Arrays.copyOfRange(in, 4, keySize + 4);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new FileCryptoClassCustom.RsaAesFile(FileCryptoClassCustom.Base64.encodeBase64(key), null)
                .decrypt(new ByteArrayInputStream(Arrays.copyOfRange(in, keySize + 4, in.length)), out);
        assertArrayEquals(PLAIN, out.toByteArray());
    }

    @Test
    public void rsaFilesAndAesCbcRoundTrip() throws Exception {
        FileCryptoClassCustom.RsaFile rsa = new FileCryptoClassCustom.RsaFile();
        ByteArrayOutputStream enc = new ByteArrayOutputStream();
        rsa.encrypt(new ByteArrayInputStream(PLAIN), enc);
        ByteArrayOutputStream dec = new ByteArrayOutputStream();
        rsa.decrypt(new ByteArrayInputStream(enc.toByteArray()), dec);
        assertArrayEquals(PLAIN, dec.toByteArray());

        FileCryptoClassCustom.RsaOneshotFile oneshot = new FileCryptoClassCustom.RsaOneshotFile();
        enc = new ByteArrayOutputStream();
        oneshot.encrypt(new ByteArrayInputStream(PLAIN), enc);
        dec = new ByteArrayOutputStream();
        oneshot.decrypt(new ByteArrayInputStream(enc.toByteArray()), dec);
        assertArrayEquals(PLAIN, dec.toByteArray());

        FileCryptoClassCustom.BouncyCastleProvider_AES_CBC aes =
                new FileCryptoClassCustom.BouncyCastleProvider_AES_CBC("0123456789abcdef", "iv".getBytes(StandardCharsets.UTF_8));
        aes.InitCiphers();
        enc = new ByteArrayOutputStream();
        aes.CBCEncrypt(new ByteArrayInputStream(PLAIN), enc);
        dec = new ByteArrayOutputStream();
        aes.CBCDecrypt(new ByteArrayInputStream(enc.toByteArray()), dec);
        assertArrayEquals(PLAIN, dec.toByteArray());
    }

    @Test
    public void pemKeysWrappedOverSeveralLinesLoad() throws Exception {
        FileCryptoClassCustom.RsaAesFile keys = new FileCryptoClassCustom.RsaAesFile();
        java.util.Base64.Encoder lines = java.util.Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.UTF_8));
        FileCryptoClassCustom.RsaAesFile loaded = new FileCryptoClassCustom.RsaAesFile(
                "-----BEGIN PRIVATE KEY-----\n" + lines.encodeToString(keys.privateKey) + "\n-----END PRIVATE KEY-----\n",
                "-----BEGIN PUBLIC KEY-----\n" + lines.encodeToString(keys.publicKey) + "\n-----END PUBLIC KEY-----\n");
        assertArrayEquals(keys.privateKey, loaded.privateKey);
        assertArrayEquals(keys.publicKey, loaded.publicKey);
    }

    @Test
    public void oneshotFailsOnInputOverItsCap() throws Exception {
        FileCryptoClassCustom.RsaOneshotFile oneshot = new FileCryptoClassCustom.RsaOneshotFile();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertThrows(IOException.class, () -> oneshot.encrypt(new ByteArrayInputStream(new byte[oneshot.original_file_max + 1]), out));
        assertThrows(IOException.class, () -> oneshot.decrypt(new ByteArrayInputStream(new byte[oneshot.encrypted_file_max + 1]), out));
    }
}
