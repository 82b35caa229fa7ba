package com.syrerio.srm.guid;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A 16-byte globally unique identifier of a machine. Its text forms are the dotted one, two hex
 * digits per byte separated by dots ("8a.3f.…"), and the one without dots (32 hex digits).
 */
public class GuidO implements Serializable {
    static final long serialVersionUID = 1L;

    public static final int LENGTH = 16;

    private final byte[] bytes;

    public GuidO(byte[] bytes) throws GuidStatusException {
        if (bytes == null || bytes.length != LENGTH) {
            throw new GuidStatusException(GuidStatusException.BAD_FORMAT, "a GUID has 16 bytes");
        }
        // Cloned here, and again in toByteArray, so the caller's array and this GUID never share
        // storage.
        this.bytes = bytes.clone();
    }

    /** Parses the dotted form. */
    public GuidO(String dotted) throws GuidStatusException {
        // All dots are removed wherever they stand. Only the first 32 hex digits count, and any
        // text after them is ignored.
        this(parse(dotted == null ? null : dotted.replace(".", ""), 0));
    }

    /** Parses 32 hex digits without dots, starting at offset. */
    public GuidO(String noDots, int offset) throws GuidStatusException {
        this(parse(noDots, offset));
    }

    private static byte[] parse(String hex, int offset) throws GuidStatusException {
        // At least 32 characters are needed from offset on. An offset past the end makes the
        // difference negative and is rejected.
        if (hex == null || offset < 0 || hex.length() - offset < 2 * LENGTH) {
            throw new GuidStatusException(GuidStatusException.BAD_FORMAT, "not a GUID: " + hex);
        }
        byte[] result = new byte[LENGTH];
        for (int i = 0; i < LENGTH; i++) {
            int hi = Character.digit(hex.charAt(offset + 2 * i), 16);
            int lo = Character.digit(hex.charAt(offset + 2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new GuidStatusException(GuidStatusException.BAD_FORMAT, "not a GUID: " + hex);
            }
            // For example, "8a" gives hi 8 and lo 10, which is 0x8a and stored as byte -118.
            result[i] = (byte) (hi << 4 | lo);
        }
        return result;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    public String toNoDotString() {
        StringBuilder buf = new StringBuilder(2 * LENGTH);
        for (byte b : bytes) {
            // The mask undoes sign extension: 0x8a is -118, >> 4 gives -8, and & 0xf gives 8.
            // Digits come out in lower case.
            buf.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return buf.toString();
    }

    public String toString() {
        // 16 digit pairs with 15 dots make 47 characters.
        StringBuilder buf = new StringBuilder(3 * LENGTH);
        for (int i = 0; i < LENGTH; i++) {
            if (i > 0) {
                buf.append('.');
            }
            buf.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16)).append(Character.forDigit(bytes[i] & 0xf, 16));
        }
        return buf.toString();
    }

    public boolean equals(Object o) {
        return o instanceof GuidO && Arrays.equals(bytes, ((GuidO) o).bytes);
    }

    public int hashCode() {
        // Content-based, to agree with the Arrays.equals in equals.
        return Arrays.hashCode(bytes);
    }
}
