/*
 * Serializes a SMACPlanInvoker into a byte array when constructed and exposes those bytes through
 * the read-only parts of the JDBC Blob interface. The byte array backs length and getBytes. One
 * ByteArrayInputStream over the same bytes is shared by readObject and getBinaryStream. If
 * serialization fails, both stay null. Any field of the invoker whose runtime object is not
 * serializable makes writeObject fail, which leads to that empty state.
 */
package com.ibm.tpc.smac.common;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TPlanInputs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

public class SMACInputBLOB implements Blob {

    private byte[] buffer;
    /**
     * Shared by readObject and getBinaryStream with a single read position, so bytes consumed
     * through one are gone for the other.
     */
    ByteArrayInputStream bais = null;

    public SMACInputBLOB(SMACPlanInvoker plannerData) {

        // Write plannerData as an object to a byte array

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject((Object) plannerData);
            oos.flush();
            oos.close();
            // Taken only after flush and close, so the array holds the complete stream header and
            // object.
            buffer = baos.toByteArray();
            bais = new ByteArrayInputStream(buffer);

        } catch (IOException ioe) {
            // On failure buffer and bais stay null: length and getBytes then throw SQLException,
            // and readObject returns null.
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TPlanInputs.class.getName(),
                        "getByID", ioe);
            ioe.printStackTrace();
        }
    }

    public Object readObject() {
        // Open a stream on the byte array and convert it

        try {

            // Reads from the shared stream's current position. A second call, after the first
            // consumed every byte, hits end of stream and returns null.
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object o = ois.readObject();
            return o;

        } catch (Exception e) {
            // Any failure, including a missing class or a null stream, becomes null rather than an
            // exception.
            return null;
        }
    }

    public InputStream getBinaryStream() throws SQLException {
        // Returns the same shared instance on every call, not a fresh stream positioned at the
        // start.
        return bais;
    }

    public long length() throws SQLException {

        if (buffer != null)
            return buffer.length;
        else
            throw new SQLException("No BLOB(NULL DATA) No Length");

    }

    /**
     * Returns null instead of throwing when the range does not fit. pos is one-based, as in JDBC:
     * pos 1 and length 10 on a 10-byte buffer gives all 10 bytes.
     */
    public byte[] getBytes(long pos, int length) throws SQLException {

        byte[] ret = null;

        if (buffer != null) {
            // Example on a 10-byte buffer: pos 3, length 4 copies buffer[2] to buffer[5]. Pos 8,
            // length 4 gives 7 + 4 = 11 > 10, so null. Length 0 or negative also yields null.
            if (pos >= 1)
                if (pos - 1 + length <= buffer.length)
                    if (length > 0) {
                        ret = new byte[length];
                        for (int i = 0; i < length; i++) {
                            // Shifts the one-based pos to a zero-based index.
                            ret[i] = buffer[(int) pos - 1 + i];
                        }
                    }
        } else
            throw new SQLException("No BLOB(NULL DATA) No Length");

        return ret;
    }

    public long position(Blob pattern, long start) throws SQLException {
        return 0;
    }

    public long position(byte[] pattern, long start) throws SQLException {
        return 0;
    }

    public OutputStream setBinaryStream(long pos) throws SQLException {
        return null;
    }

    public void truncate(long len) throws SQLException {

    }

    public int setBytes(long pos, byte[] bytes) throws SQLException {
        return -1;
    }

    public int setBytes(long pos, byte[] bytes, int offset, int len)
            throws SQLException {
        return -1;
    }

    public void free() throws SQLException {

    }

    public InputStream getBinaryStream(long pos, long length)
            throws SQLException {
        return null;
    }

}
