/*
 * Creates one EncryptedFileDataSource per createDataSource call. All sources share the key and IV,
 * but each gets its own Cipher of the same algorithm and provider. open seeks both the file and
 * the cipher counter to the requested position. read then decrypts chunk by chunk into the
 * player's buffer, and close releases the file and reports the end of the transfer. Because the
 * file offset and the keystream offset move together in read, the two stay aligned.
 */
package crypto;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads downloaded files that are stored AES/CTR-encrypted and hands the player the plain bytes.
 * CTR lets a read start anywhere: the counter is moved to the block of the start position and the
 * bytes before it inside that block are skipped.
 */
public final class EncryptedSourceFactory implements DataSource.Factory {

    private final Cipher cipher;
    private final SecretKeySpec secretKey;
    private final IvParameterSpec iv;
    @Nullable
    private final TransferListener transferListener;
    public final int kind;

    public EncryptedSourceFactory(Cipher cipher, SecretKeySpec secretKey, IvParameterSpec iv,
            @Nullable TransferListener transferListener, int kind) {
        this.cipher = cipher;
        this.secretKey = secretKey;
        this.iv = iv;
        this.transferListener = transferListener;
        this.kind = kind;
    }

    @Override
    public DataSource createDataSource() {
        Cipher sourceCipher;
        try {
            // A Cipher holds the running counter, so sources reading different positions each need
            // their own. The checked exception is rethrown unchecked because createDataSource
            // cannot declare it.
            sourceCipher = Cipher.getInstance(cipher.getAlgorithm(), cipher.getProvider());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        EncryptedFileDataSource source = new EncryptedFileDataSource(sourceCipher, secretKey, iv);
        // The listener is added before open, so it also receives the initializing and started
        // events.
        if (transferListener != null) {
            source.addTransferListener(transferListener);
        }
        return source;
    }

    /** One open encrypted file. */
    static final class EncryptedFileDataSource extends BaseDataSource {

        private static final int BLOCK = 16;

        private final Cipher cipher;
        private final SecretKeySpec secretKey;
        private final IvParameterSpec iv;
        @Nullable
        private RandomAccessFile file;
        @Nullable
        private Uri uri;
        private long bytesRemaining;
        private byte[] readBuffer = new byte[0];
        private boolean opened;

        EncryptedFileDataSource(Cipher cipher, SecretKeySpec secretKey, IvParameterSpec iv) {
            // false marks the source as not a network source.
            super(false);
            this.cipher = cipher;
            this.secretKey = secretKey;
            this.iv = iv;
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            transferInitializing(dataSpec);
            String path = uri.getPath();
            if (path == null) {
                throw new IOException("No file path in " + uri);
            }
            file = new RandomAccessFile(path, "r");
            long length = file.length();
            // A position equal to the length is allowed; it leaves zero bytes remaining, so the
            // first read returns end of input.
            if (dataSpec.position > length) {
                throw new EOFException();
            }
            file.seek(dataSpec.position);
            seekCipher(dataSpec.position);
            // With no length requested, the rest of the file is served; a 1000-byte file opened at
            // 200 gives 800. A requested length is not cut to the file size; read stops when the
            // file returns -1.
            bytesRemaining = dataSpec.length != C_LENGTH_UNSET ? dataSpec.length : length - dataSpec.position;
            opened = true;
            transferStarted(dataSpec);
            return bytesRemaining;
        }

        private static final long C_LENGTH_UNSET = androidx.media3.common.C.LENGTH_UNSET;

        /** Sets the CTR counter to the block holding position and skips to the byte itself. */
        private void seekCipher(long position) throws IOException {
            try {
                // The IV is read as an unsigned big-endian number and the block index is added to
                // it; position 40 lies in block 2, so the counter becomes IV + 2.
                BigInteger counter = new BigInteger(1, iv.getIV()).add(BigInteger.valueOf(position / BLOCK));
                byte[] counterBytes = counter.toByteArray();
                byte[] block = new byte[BLOCK];
                // toByteArray can return 17 bytes (a leading sign byte) or fewer than 16. The low
                // bytes are copied right-aligned into a 16-byte block, and any carry beyond 128
                // bits is dropped.
                int copy = Math.min(BLOCK, counterBytes.length);
                System.arraycopy(counterBytes, counterBytes.length - copy, block, BLOCK - copy, copy);
                cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(block));
                // Bytes before the position within its block are consumed by encrypting zeros and
                // discarding the output; position 40 skips 8 bytes.
                int skip = (int) (position % BLOCK);
                if (skip > 0) {
                    cipher.update(new byte[skip]);
                }
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (length == 0) {
                return 0;
            }
            if (bytesRemaining == 0) {
                return androidx.media3.common.C.RESULT_END_OF_INPUT;
            }
            // Never reads past the requested range; the cast is sound because the minimum is at
            // most the int length.
            int toRead = (int) Math.min(length, bytesRemaining);
            // The buffer only grows and is reused across reads.
            if (readBuffer.length < toRead) {
                readBuffer = new byte[toRead];
            }
            int read = file.read(readBuffer, 0, toRead);
            if (read == -1) {
                return androidx.media3.common.C.RESULT_END_OF_INPUT;
            }
            try {
                // CTR output is as long as its input, so exactly read decrypted bytes land at
                // offset.
                cipher.update(readBuffer, 0, read, buffer, offset);
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
            bytesRemaining -= read;
            bytesTransferred(read);
            return read;
        }

        @Nullable
        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            // The finally block clears the file and reports transferEnded even if closing throws.
            // The opened flag keeps a source that never opened from reporting an end.
            uri = null;
            try {
                if (file != null) {
                    file.close();
                }
            } finally {
                file = null;
                if (opened) {
                    opened = false;
                    transferEnded();
                }
            }
        }
    }
}
