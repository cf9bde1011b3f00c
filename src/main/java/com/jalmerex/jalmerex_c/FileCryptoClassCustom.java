/*
 * Encrypts and decrypts byte streams with RSA alone, with an RSA-wrapped AES key, or with AES
 * alone, and carries its own Base64 codec for turning PEM text into key bytes. Each RSA class
 * holds a DER-encoded key pair, either newly generated or loaded from PEM strings stripped of
 * header, footer and whitespace, and rebuilds an X.509 public key or PKCS#8 private key from those
 * bytes on every call. RsaOneshotFile gathers all output in one array before writing it. RsaFile
 * writes each OAEP block as it is produced. RsaAesFile writes a header of wrapped-key length,
 * wrapped AES key and IV, followed by CBC ciphertext. The AES-only class needs InitCiphers before
 * either transform, and every transform method closes both streams when it finishes.
 */
package com.jalmerex.jalmerex_c;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves only as a namespace for the static nested classes and has no members of its own.
 */
public class FileCryptoClassCustom {

    /**
     * Standard-alphabet Base64 codec over byte arrays; the private constructor leaves only the
     * static methods usable.
     */
    public static class Base64 {

        private Base64() {
        }

        /**
         * ライブラリ不要で実装
         */
        public static final String encodeBase64(byte[] src) {
            // A null array yields null rather than an exception.
            if (src == null) {
                return null;
            }
            // Output length is four characters per started group of three bytes: for 5 input
            // bytes, floor(7/3) = 2 groups, so 8 characters.
            int enc_size = (int) (4 * Math.floor((src.length + 2) / 3.0));
            byte[] enc_data = new byte[enc_size];
            // Two extra zero bytes let the last group read src_data[i + 1] and src_data[i + 2]
            // past the real data without an index error.
            byte[] src_data = new byte[src.length + 2];

            System.arraycopy(src, 0, src_data, 0, src.length);
            // Each group of three bytes is split into four 6-bit values; the masks drop the sign
            // bits that Java brings in when it widens a negative byte.
            for (int i = 0, j = 0; i < src.length; i += 3, j += 4) {
                enc_data[j] = (byte) ((src_data[i] >>> 2) & 63);
                enc_data[j + 1] = (byte) ((((src_data[i] << 4) & 63)) | ((src_data[i + 1] >>> 4) & 15));
                enc_data[j + 2] = (byte) ((((src_data[i + 1] << 2) & 63)) | ((src_data[i + 2] >>> 6) & 3));
                enc_data[j + 3] = (byte) ((src_data[i + 2]) & 63);
            }
            // Maps 0–25 to 'A'–'Z', 26–51 to 'a'–'z', 52–61 to '0'–'9', 62 to '+' and 63 to '/';
            // for example 30 becomes 30 + ('a' - 26) = 'e'.
            for (int i = 0; i < enc_size; i++) {
                if (enc_data[i] < 26) { // 大文字
                    enc_data[i] += (byte) 'A';
                } else if (enc_data[i] < 52) { // 小文字
                    enc_data[i] += (byte) ('a' - 26);
                } else if (enc_data[i] < 62) { // 数字
                    enc_data[i] += (byte) ('0' - 52);
                }
                else if (enc_data[i] < 63) {
                    enc_data[i] = (byte) '+';
                } else {
                    enc_data[i] = (byte) '/';
                }
            }
            // Overwrites the characters that came only from the zero padding with '='. For 5
            // bytes, 5*4/3 = 6, so only index 7 becomes '='. For 4 bytes, 16/3 = 5, so indexes 7
            // and 6 do. For 3 bytes, none do.
            for (int i = enc_size - 1; i > (src.length * 4 / 3); i--) {
                enc_data[i] = (byte) '=';
            }
            // Every byte is an ASCII letter, digit, '+', '/' or '=', so the default charset maps
            // them one to one.
            return new String(enc_data);
        }

        /**
         * The string is turned into bytes with the platform default charset before encoding.
         */
        public static final String encodeBase64(String src) {
            return encodeBase64(src.getBytes());
        }

        /**
         * Null yields null; otherwise the string's bytes go to the byte-array overload.
         */
        public static final byte[] decodeBase64(String encoded_data) {
            if (encoded_data == null) {
                return null;
            }
            return decodeBase64(encoded_data.getBytes());
        }

        /**
         * Works in place: the caller's array is overwritten with 6-bit values during decoding.
         */
        public static final byte[] decodeBase64(byte[] encoded_data) {
            int cnt, cur;
            int end = encoded_data.length;
            int data_len;

            // end becomes the length without trailing '=' characters.
            while (encoded_data[end - 1] == '=') {
                end--;
            }
            // Output size is the non-padding character count minus one per four-character group: 8
            // characters ending in two '=' give 6 - 2 = 4 bytes, and 4 characters with no '=' give
            // 3.
            data_len = end - encoded_data.length / 4;
            byte[] result = new byte[data_len];
            // Turns each character back into its 6-bit value. '=' becomes 0. Digits gain 4 because
            // '0' is 48 and its value is 52. Lower-case letters lose 71 because 'a' is 97 and its
            // value is 26. Other characters are left unchanged.
            for (int j = 0; j < encoded_data.length; ++j) {
                if (encoded_data[j] == '=') {
                    encoded_data[j] = 0;
                } else if (encoded_data[j] == '/') {
                    encoded_data[j] = 63;
                } else if (encoded_data[j] == '+') {
                    encoded_data[j] = 62;
                } else if ((encoded_data[j] >= '0') && (encoded_data[j] <= '9')) {
                    encoded_data[j] += 4;
                } else if ((encoded_data[j] >= 'a') && (encoded_data[j] <= 'z')) {
                    encoded_data[j] -= 71; // -'a' +26
                } else if ((encoded_data[j] >= 'A') && (encoded_data[j] <= 'Z')) {
                    encoded_data[j] -= 'A';
                }
            }
            // Decodes whole groups of four characters while at least three output bytes remain.
            for (cnt = 0, cur = 0; cnt < data_len - 2; cnt += 3, cur += 4) {
                result[cnt] = (byte) (((encoded_data[cur] << 2) & 255) | (((encoded_data[cur + 1] >>> 4) & 3)));
                result[cnt + 1] = (byte) (((encoded_data[cur + 1] << 4) & 255) | (((encoded_data[cur + 2] >>> 2) & 15)));
                result[cnt + 2] = (byte) (((encoded_data[cur + 2] << 6) & 255) | (((encoded_data[cur + 3]) & 63)));
            }
            // Handles the one or two bytes of a final partial group. With data_len 4, the loop
            // stops at cnt 3, so this writes result[3], and the step below finds 4 < 4 false.
            if (cnt < data_len) {
                result[cnt] = (byte) (((encoded_data[cur] << 2) & 255) | (((encoded_data[cur + 1] >>> 4) & 3)));
            }
            // cnt advances even when the previous check failed; in that case it is already at or
            // past data_len, so the next check also fails.
            cnt++;
            if (cnt < data_len) {
                result[cnt] = (byte) (((encoded_data[cur + 1] << 4) & 255) | (((encoded_data[cur + 2] >>> 2) & 15)));
            }
            return result;
        }
    }


    /**
     * RSA-only transform that holds the whole result in memory and refuses inputs over fixed size
     * limits.
     */
    public static class RsaOneshotFile {
        /**
         * 20480 * 1024 = 20,971,520 bytes of plaintext at most.
         */
        int INPUT_FILE_MAX_SIZE = 20480 * 1024;//20MB
        int original_file_max = INPUT_FILE_MAX_SIZE;
        /**
         * Largest ciphertext for the largest plaintext: ceil(20,971,520 / 214) = 97,998 blocks of
         * 256 bytes, so 25,087,488 bytes.
         */
        int encrypted_file_max = (int) (Math.ceil(original_file_max / (214.0f)) * 256);

        /* 公開鍵 */
        byte[] publicKey;
        /* 秘密鍵 */
        byte[] privateKey;

        int RSA_KEYSIZE = 2048;

        /**
         * 256 - 42 = 214, the largest plaintext one OAEP block with SHA-1 can hold under a
         * 2048-bit key.
         */
        int blockSize = (RSA_KEYSIZE / 8) - 42;

        /**
         * Generates a fresh 2048-bit pair and keeps its encoded forms, which encrypt and decrypt
         * turn back into keys through the X.509 and PKCS#8 specs.
         */
        public RsaOneshotFile() throws
                NoSuchAlgorithmException {

            // 鍵ペア生成
            KeyPairGenerator key_gen = KeyPairGenerator.getInstance("RSA");
            key_gen.initialize(RSA_KEYSIZE);
            KeyPair key_pair = key_gen.genKeyPair();

            publicKey = key_pair.getPublic().getEncoded();
            privateKey = key_pair.getPrivate().getEncoded();
        }

        /**
         * 鍵ペアのロード
         */
        public RsaOneshotFile(String sPrivateKey, String sPublicKey) throws Exception {
            // The PEM header and footer lines and all line breaks are removed. The remaining bytes
            // must decode to PKCS#8 for the private key and X.509 for the public key.
            String private_key_str
                    = sPrivateKey.replaceAll("(-+BEGIN (RSA )?PRIVATE KEY-+\\r?\\n|-+END (RSA )?PRIVATE KEY-+\\r?\\n?|\\s)", "");
            // Same stripping for the public key, accepting either the plain or the "RSA" header
            // form.
            String public_key_str
                    = sPublicKey.replaceAll("(-+BEGIN (RSA )?PUBLIC KEY-+\\r?\\n|-+END (RSA )?PUBLIC KEY-+\\r?\\n?|\\s)", "");

            // Decoded with the nested Base64 class.
            privateKey = Base64.decodeBase64(private_key_str);
            publicKey = Base64.decodeBase64(public_key_str);
        }


        /**
         * 暗号化
         */
        public void encrypt(InputStream inputFileStream, OutputStream outputFileStream) throws Exception {
            // available() is taken as the input size; it drives both the limit check and the size
            // of the output array.
            int fs_len = inputFileStream.available();
            if (fs_len > original_file_max) {
                System.out.println("Error: Original file size is too big. (max:" + original_file_max + ")");
                // Nothing is written and neither stream is closed.
                throw new IOException("Original file size is too big. (max:" + original_file_max + ")");
            }
            // 公開鍵復元
            X509EncodedKeySpec x509key = new X509EncodedKeySpec(publicKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The key is rebuilt from the stored bytes on every call.
            PublicKey key = keyFactory.generatePublic(x509key);

            // 暗号化
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            // OAEP with SHA-1 and MGF1 matches the 214-byte block size above.
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // 暗号化
            byte[] encryptedData = new byte[(int) Math.ceil(fs_len / (double) blockSize) * cipher.getOutputSize(blockSize)];
            // The array above allots getOutputSize(214), 256 bytes for this key, per 214-byte
            // chunk. For example, 500 available bytes give ceil(500/214) = 3 chunks and 768 bytes.
            byte[] buf = new byte[blockSize];
            int cur_encryptedData_len = 0;
            // Each chunk read is sealed with its own doFinal and appended at the running offset,
            // so the output is a run of independent 256-byte blocks.
            for (int len; (len = inputFileStream.read(buf)) != -1; ) {
                cur_encryptedData_len += cipher.doFinal(buf, 0, len, encryptedData, cur_encryptedData_len);
            }
            // Only the bytes actually produced are written, then both streams are closed.
            outputFileStream.write(encryptedData, 0, cur_encryptedData_len);
            outputFileStream.close();
            inputFileStream.close();
        }

        /**
         * 復号化
         */
        public void decrypt(InputStream inputFileStream, OutputStream outputFileStream) throws Exception {
            // Input above the largest ciphertext the encryptor can produce is refused before any
            // key work.
            int fs_len = inputFileStream.available();
            if (fs_len > encrypted_file_max) {
                System.out.println("Error: Encrypted file size is too big. (max:" + encrypted_file_max + ")");
                throw new IOException("Encrypted file size is too big. (max:" + encrypted_file_max + ")");
            }

            PKCS8EncodedKeySpec pkcs8key = new PKCS8EncodedKeySpec(privateKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The private key is rebuilt from the stored PKCS#8 bytes on every call.
            PrivateKey key = keyFactory.generatePrivate(pkcs8key);

            // 復号化
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);

            // Reads one 256-byte ciphertext block at a time, the size each encrypt block produced.
            int buf_size = (RSA_KEYSIZE / 8);
            byte[] buf = new byte[buf_size];
            // Sized by the number of whole 256-byte blocks: 768 bytes give 3 blocks.
            byte[] decryptedData = new byte[fs_len / (RSA_KEYSIZE / 8) * cipher.getOutputSize(buf_size)];

            int cur_decryptedData_len = 0;
            // Each read is decrypted as one OAEP block and appended at the running offset.
            for (int len; (len = inputFileStream.read(buf)) != -1; ) {
                cur_decryptedData_len += cipher.doFinal(buf, 0, len, decryptedData, cur_decryptedData_len);
            }
            outputFileStream.write(decryptedData, 0, cur_decryptedData_len);
            outputFileStream.close();
            inputFileStream.close();
        }
    }

    /**
     * RSA-only transform that streams block by block with no size limit and keeps one block of
     * output in memory.
     */
    public static class RsaFile {

        int RSA_KEYSIZE = 2048;
        /**
         * 214 bytes, the OAEP-with-SHA-1 plaintext limit for a 2048-bit key.
         */
        int blockSize = (RSA_KEYSIZE / 8) - 42;
        /* 公開鍵 */
        byte[] publicKey;
        /* 秘密鍵 */
        byte[] privateKey;

        /**
         * Generates a fresh 2048-bit pair held in encoded form.
         */
        public RsaFile() throws
                NoSuchAlgorithmException {

            // 鍵ペア生成
            KeyPairGenerator key_gen = KeyPairGenerator.getInstance("RSA");
            key_gen.initialize(RSA_KEYSIZE);
            KeyPair key_pair = key_gen.genKeyPair();

            publicKey = key_pair.getPublic().getEncoded();
            privateKey = key_pair.getPrivate().getEncoded();
        }

        /**
         * 鍵ペアのロード
         */
        public RsaFile(String sPrivateKey, String sPublicKey) throws Exception {
            // Removes the PEM header and footer lines and all whitespace before Base64 decoding.
            String private_key_str
                    = sPrivateKey.replaceAll("(-+BEGIN (RSA )?PRIVATE KEY-+\\r?\\n|-+END (RSA )?PRIVATE KEY-+\\r?\\n?|\\s)", "");

            String public_key_str
                    = sPublicKey.replaceAll("(-+BEGIN (RSA )?PUBLIC KEY-+\\r?\\n|-+END (RSA )?PUBLIC KEY-+\\r?\\n?|\\s)", "");

            privateKey = Base64.decodeBase64(private_key_str);
            publicKey = Base64.decodeBase64(public_key_str);
        }


        /**
         * 暗号化
         */
        public void encrypt(InputStream inputFileStream, OutputStream outputFileStream) throws Exception {
            // 公開鍵復元
            X509EncodedKeySpec x509key = new X509EncodedKeySpec(publicKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey key = keyFactory.generatePublic(x509key);

            // 暗号化
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // 暗号化
            byte[] buf = new byte[blockSize];
            // One block's output buffer, reused for every chunk.
            byte[] encryptedData = new byte[cipher.getOutputSize(blockSize)];
            int len;
            // Each chunk of up to 214 bytes becomes one 256-byte block, written at once.
            while ((len = inputFileStream.read(buf)) != -1) {
                outputFileStream.write(encryptedData, 0, cipher.doFinal(buf, 0, len, encryptedData));
            }
            outputFileStream.close();
            inputFileStream.close();
        }

        /**
         * 復号化
         */
        public void decrypt(InputStream inputFileStream, OutputStream outputFileStream) throws Exception {
            PKCS8EncodedKeySpec pkcs8key = new PKCS8EncodedKeySpec(privateKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey key = keyFactory.generatePrivate(pkcs8key);

            // 復号化
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);

            // Reads 256-byte blocks, matching what encrypt writes per chunk.
            byte[] buf = new byte[RSA_KEYSIZE / 8];
            byte[] decryptedData = new byte[cipher.getOutputSize(buf.length)];

            int len;
            // Each block is decrypted alone and its plaintext written straight away.
            while ((len = inputFileStream.read(buf)) != -1) {
                outputFileStream.write(decryptedData, 0, cipher.doFinal(buf, 0, len, decryptedData));
            }
            outputFileStream.close();
            inputFileStream.close();
        }
    }

    /**
     * Hybrid transform: a fresh AES key per encrypt call is wrapped with RSA-OAEP and stored at
     * the head of the output, and the body is AES-CBC.
     */
    public static class RsaAesFile {

        int RSA_KEYSIZE = 2048;
        int AES_KEYSIZE = 128;
        /**
         * 16 bytes, both the AES block size and the IV length.
         */
        int blockSize = (AES_KEYSIZE / 8);
        /* 公開鍵 */
        byte[] publicKey;
        /* 秘密鍵 */
        byte[] privateKey;

        public RsaAesFile() throws NoSuchAlgorithmException {
            // 鍵ペア生成
            KeyPairGenerator key_gen = KeyPairGenerator.getInstance("RSA");
            key_gen.initialize(RSA_KEYSIZE);
            KeyPair key_pair = key_gen.genKeyPair();

            publicKey = key_pair.getPublic().getEncoded();
            privateKey = key_pair.getPrivate().getEncoded();
        }

        /**
         * 鍵ペアのロード
         */
        public RsaAesFile(String sPrivateKey, String sPublicKey) throws Exception {
            // Either key may be null, so an instance given only a public key can encrypt and one
            // given only a private key can decrypt.
            if (sPrivateKey != null) {
                String private_key_str
                        = sPrivateKey.replaceAll("(-+BEGIN (RSA )?PRIVATE KEY-+\\r?\\n|-+END (RSA )?PRIVATE KEY-+\\r?\\n?|\\s)", "");
                privateKey = Base64.decodeBase64(private_key_str);
            }
            if (sPublicKey != null) {
                String public_key_str
                        = sPublicKey.replaceAll("(-+BEGIN (RSA )?PUBLIC KEY-+\\r?\\n|-+END (RSA )?PUBLIC KEY-+\\r?\\n?|\\s)", "");
                publicKey = Base64.decodeBase64(public_key_str);
            }
        }


        /**
         * 暗号化
         */
        public void encrypt(InputStream inputFileStream, OutputStream outputFileStream) throws Exception {
            // 公開鍵復元
            X509EncodedKeySpec x509key = new X509EncodedKeySpec(publicKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey key = keyFactory.generatePublic(x509key);

            // 暗号化
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // AES鍵生成(128Bit)
            KeyGenerator aes_key_gen = KeyGenerator.getInstance("AES");
            aes_key_gen.init(AES_KEYSIZE);
            Key aes_key = aes_key_gen.generateKey();
            // Wraps the new AES key with RSA-OAEP; for a 2048-bit key this gives 256 bytes.
            byte[] encAesKey = cipher.doFinal(aes_key.getEncoded());
            // Writes a 4-byte big-endian length so decrypt knows how much wrapped key to read.
            outputFileStream.write(int2Bytes(encAesKey.length));
            outputFileStream.write(encAesKey);

            // IV設定処理
            SecureRandom secure_rand = new SecureRandom();
            byte[] iv = new byte[blockSize];
            // A random 16-byte IV is drawn per call and written unencrypted after the wrapped key.
            // The header is therefore 4 + 256 + 16 = 276 bytes for a 2048-bit key.
            secure_rand.nextBytes(iv);
            outputFileStream.write(iv);
            IvParameterSpec ivspec = new IvParameterSpec(iv);

            Cipher aescipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aescipher.init(Cipher.ENCRYPT_MODE, aes_key, ivspec);

            byte[] buf = new byte[blockSize];
            // getOutputSize(16), taken before any input, covers a 16-byte update plus a padding
            // block.
            byte[] encryptedAes = new byte[aescipher.getOutputSize(buf.length)];
            int len;
            while ((len = inputFileStream.read(buf)) != -1) {
                // update returns only completed blocks, and only those bytes are written.
                outputFileStream.write(encryptedAes, 0, aescipher.update(buf, 0, len, encryptedAes));
            }
            // doFinal flushes the buffered bytes with PKCS5 padding, so the body is a multiple of
            // 16 bytes; 20 input bytes give 32.
            outputFileStream.write(encryptedAes, 0, aescipher.doFinal(encryptedAes, 0));

            outputFileStream.close();
            inputFileStream.close();
        }

        /**
         * 復号化
         */
        public void decrypt(InputStream inputFileStream, OutputStream outputFileStream) throws Exception {
            PKCS8EncodedKeySpec pkcs8key = new PKCS8EncodedKeySpec(privateKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey key = keyFactory.generatePrivate(pkcs8key);

            // 復号化
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");

            byte[] small_buf;
            byte[] encryptedAesKey;
            // The header is read back in the order encrypt wrote it: length, wrapped key, IV.
            byte[] iv = new byte[blockSize];
            // 先頭: 暗号化AES鍵の長さ(4バイト)、暗号化AES鍵、IV
            small_buf = new byte[4];
            inputFileStream.read(small_buf);
            // The length is rebuilt from four big-endian bytes.
            encryptedAesKey = new byte[byte2Int(small_buf)];
            inputFileStream.read(encryptedAesKey);
            inputFileStream.read(iv);

            cipher.init(Cipher.DECRYPT_MODE, key);

            // Unwraps the AES key that encrypt generated.
            byte[] aes_key_data = cipher.doFinal(encryptedAesKey);

            SecretKeySpec aes_key = new SecretKeySpec(aes_key_data, "AES");
            IvParameterSpec ivspec = new IvParameterSpec(iv);

            Cipher aescipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aescipher.init(Cipher.DECRYPT_MODE, aes_key, ivspec);

            byte[] buf = new byte[blockSize];
            // Twice what getOutputSize(16) reports before any input, as room for the output of
            // update and doFinal.
            byte[] decryptedData = new byte[aescipher.getOutputSize(buf.length) * 2];
            int len;
            while ((len = inputFileStream.read(buf)) != -1) {
                outputFileStream.write(decryptedData, 0, aescipher.update(buf, 0, len, decryptedData));
            }
            // doFinal removes the PKCS5 padding and writes the rest of the plaintext.
            outputFileStream.write(decryptedData, 0, aescipher.doFinal(decryptedData, 0));
            outputFileStream.close();
            inputFileStream.close();
        }

        /**
         * 4 <= *src.length
         */
        public static int byte2Int(final byte[] src) {
            // Big-endian; the & 0xFF masks stop sign extension, so bytes 00 00 01 00 give 256.
            return ((src[0] & 0xFF) << 24)
                    + ((src[1] & 0xFF) << 16)
                    + ((src[2] & 0xFF) << 8)
                    + (((src[3] & 0xFF) << 0));
        }

        public static byte[] int2Bytes(final int i) {
            // Inverse of byte2Int: 256 becomes 00 00 01 00.
            byte[] dst = {
                    (byte) ((0xFF000000 & i) >>> 24),
                    (byte) ((0x00FF0000 & i) >>> 16),
                    (byte) ((0x0000FF00 & i) >>> 8),
                    (byte) ((0x000000FF & i) >>> 0)
            };
            return dst;
        }
    }

    /**
     * AES-128-CBC with PKCS5 padding over one key and IV. Call InitCiphers, then CBCEncrypt or
     * CBCDecrypt; the ciphers come from Cipher.getInstance with no provider named.
     */
    public static class BouncyCastleProvider_AES_CBC {
        int AES_KEYSIZE = 128;
        int blockSize = (AES_KEYSIZE / 8);

        byte[] key;
        byte[] IV;

        /**
         * These stay null until InitCiphers runs, and the transforms use them directly.
         */
        Cipher encryptCipher = null;
        Cipher decryptCipher = null;
        byte[] buf = new byte[blockSize];
        byte[] obuf = new byte[blockSize * 32];

        /**
         * Random 128-bit key and random 16-byte IV.
         */
        public BouncyCastleProvider_AES_CBC() throws NoSuchAlgorithmException {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(AES_KEYSIZE);
            key = keyGenerator.generateKey().getEncoded();
            IV = new byte[blockSize];
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(IV);
        }

        /**
         * The key is the string's bytes in the default charset and must be 16, 24 or 32 bytes
         * long, or InitCiphers fails. An IV shorter than 16 bytes is zero-filled; a longer one
         * makes arraycopy throw.
         */
        public BouncyCastleProvider_AES_CBC(String key, byte[] iv) {
            this.key = key.getBytes();
            this.IV = new byte[blockSize];
            System.arraycopy(iv, 0, IV, 0, iv.length);
        }

        /**
         * Copies the key so that later changes to the caller's array do not reach it.
         */
        public BouncyCastleProvider_AES_CBC(byte[] key, byte[] iv) {
            this.key = new byte[key.length];
            System.arraycopy(key, 0, this.key, 0, key.length);
            this.IV = new byte[blockSize];
            System.arraycopy(iv, 0, IV, 0, iv.length);
        }

        /**
         * Both ciphers share the same key and IV. After doFinal a JCE Cipher returns to its
         * just-initialized state, so repeated transforms need no new InitCiphers call.
         */
        public void InitCiphers() throws NoSuchProviderException,
                NoSuchPaddingException, NoSuchAlgorithmException,
                InvalidAlgorithmParameterException, InvalidKeyException {

            encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keyspec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivspec = new IvParameterSpec(IV);
            encryptCipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);

            decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            decryptCipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
        }

        /**
         * After this call, CBCEncrypt and CBCDecrypt throw NullPointerException until InitCiphers
         * runs again.
         */
        public void ResetCiphers() {
            encryptCipher = null;
            decryptCipher = null;
        }

        /**
         * AESで暗号化する
         *
         * @param fis  nullにはしない
         * @param fos nullにはしない
         */
        public void CBCEncrypt(InputStream fis, OutputStream fos) throws IOException, ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            byte[] buf = new byte[blockSize];
            // Room for one 16-byte update plus the final padding block.
            byte[] encryptedData = new byte[encryptCipher.getOutputSize(buf.length)];

            //  暗号化
            int len;
            while ((len = fis.read(buf)) != -1) {
                // Only the completed blocks that update returns are written.
                fos.write(encryptedData, 0, encryptCipher.update(buf, 0, len, encryptedData));
            }
            // Adds the PKCS5 padding, giving 1 to 16 extra bytes.
            fos.write(encryptedData, 0, encryptCipher.doFinal(encryptedData, 0));

            fos.close();
            fis.close();
        }

        /**
         * AESで復号化する
         *
         * @param fis  nullにはしない
         * @param fos nullにはしない
         */
        public void CBCDecrypt(InputStream fis, OutputStream fos) throws IOException, ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            byte[] buf = new byte[blockSize];
            // Twice the reported size, as headroom for decrypt-mode output.
            byte[] decryptedData = new byte[decryptCipher.getOutputSize(buf.length) * 2];

            //  復号化
            int len;
            while ((len = fis.read(buf)) != -1) {
                fos.write(decryptedData, 0, decryptCipher.update(buf, 0, len, decryptedData));
            }
            // Removes the padding and writes what remains.
            fos.write(decryptedData, 0, decryptCipher.doFinal(decryptedData, 0));

            fos.close();
            fis.close();
        }
    }
}
