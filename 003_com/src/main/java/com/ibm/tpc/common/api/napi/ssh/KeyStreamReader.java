package com.ibm.tpc.common.api.napi.ssh;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigInteger;

/**
 * Reads the fields of an SSH key blob: each one a 32-bit big-endian length followed by that many
 * bytes.
 */
public class KeyStreamReader {

    private final DataInputStream in;

    public KeyStreamReader(byte[] blob) {
        in = new DataInputStream(new ByteArrayInputStream(blob));
    }

    private byte[] readField() throws IOException {
        int length = in.readInt();
        // A negative length, or one longer than the bytes left, means corrupt data. Checking
        // before allocating keeps a bad length from asking for a huge array.
        if (length < 0 || length > in.available()) {
            throw new IOException("Invalid key data.");
        }
        byte[] field = new byte[length];
        in.readFully(field);
        return field;
    }

    /**
     * Skips one field, such as the algorithm name at the start of a public key.
     */
    public void skip() throws IOException {
        readField();
    }

    /**
     * Reads one field as a multiple precision integer (big-endian two's complement).
     */
    public BigInteger readInt() throws IOException {
        // The bytes are two's complement, so a value whose top bit is set needs a leading zero
        // byte to read as positive.
        return new BigInteger(readField());
    }
}
