package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.xmsg.LocalizableException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class provides a simple interface to the unnamed pipe capability
 * of the Agent's native code library.  It simply creates a linked pair of
 * unnamed pipes (readable in one direction only) - with the underlying
 * data structures allocated within native code in a non-garbage collectible
 * heap space.
 * <p>
 * Two interfaces are provided:  the creator interface, which hides many
 * of the native primitives prevalent within the Pipe implementation,
 * and the users interface which provides for more standard Java behavior.
 *
 */
public class Pipe {

    /* Here are the pointers to our native data structures */
    private long reader;
    /**
     * A value below zero marks a side as closed. The close methods rely on this test, so a valid
     * native handle is assumed never to be negative.
     */
    private long writer;

    /**
     * Native method to create the pipe; all it has to do is populate the
     * reader/writer fields above.
     */
    private native void create() throws LocalizableException;

    /**
     * Native method to close one side of the pipe.  In practice, it will be
     * called first for one side, then the other, but we don't require such.
     *
     * @param data Pointer to the native data structure identifying the pipe.
     */
    private native void close(long data) throws LocalizableException;

    /**
     * Native method for reading data from a pipe.  It should return the
     * number of bytes read (but never more than count), or zero to indicate
     * that the write side is closed.
     *
     * @param data Pointer to the native data structure identifying the pipe.
     * @param bytes Buffer in which to place bytes of data
     * @param offset offset within buffer in which to place data
     * @param count number of bytes to attempt to read
     * @return     integer value indicating the nunber of bytes read, or
     *             zero to signify end of file.
     */
    private native int readBytes(long data, byte[] bytes, int offset, int count) throws LocalizableException;

    /**
     * Native method to determine how many bytes of data are in the buffer
     * for reading at some particular point in time.
     *
     * @param data Pointer to the native data structure identifying the pipe.
     * @return     Number of bytes of data that are immediately available
     */
    private native int bytesAvailable(long data) throws LocalizableException;

    /**
     * Native method for writing to a pipe.  It should return the number of
     * bytes written, which may be less than count.  Higher level code must
     * assure that all of the data is written eventually.
     *
     * @param data Pointer to the native data structure identifying the pipe.
     * @param bytes Buffer holding the bytes of data to write
     * @param offset offset within buffer of the data to write
     * @param count number of bytes to attempt to write
     * @return     integer value indicating the nunber of bytes written.
     */
    private native int writeBytes(long data, byte[] bytes, int offset, int count) throws LocalizableException;

    /**
     * Obtain the pointer to the native data structure associated with the
     * reader side of the pipe.  Generally, this pointer would be transmitted
     * to a native task running in another process, to which data is to be
     * streamed.
     * @return pointer to native data structure
     */
    public long getReadHandle() {
        return reader;
    }

    /**
     * Obtain the pointer to the native data structure associated with the
     * writer side of the pipe.  Generally, this pointer would be used in
     * conjunction with useful data transfer operations.
     * @return pointer to native data structure
     */
    public long getWriteHandle() {
        return writer;
    }

    /**
     * Close the reader associated with this pipe.  It is either closed
     * or not closed.
     *
     * @throws IOException if the native close fails
     */
    private void closeReader() throws IOException {
        if (reader < 0)
            return;
        // The field is cleared before the native close, so a failing or repeated close never
        // releases the same native structure twice.
        long x = reader;
        reader = -1;
        close(x);
    }

    /**
     * Close the writer associated with this pipe.  It is either closed
     * or not closed.
     *
     * @throws IOException if the native close fails
     */
    private void closeWriter() throws IOException {
        if (writer < 0)
            return;
        long x = writer;
        writer = -1;
        close(x);
    }

    /**
     * Close one or the other - the order is irrelevant when using this method,
     * and no exceptions are ever thrown.
     */
    public void close() {
        // Each side is closed in its own try block, so a failure on the reader still lets the
        // writer be closed. Each side is closed at most once, because a closed side is marked -1.
        try {
            closeReader();
        } catch (IOException ex) { }
        try {
            closeWriter();
        } catch (IOException ex) { }
    }

    /* Our input stream implementation */
    private class IStream extends InputStream {

        private boolean atEOF = false;

        public IStream() { }

        private int readNoCheck(byte[] where, int offset, int length) throws IOException {

            int result = -1;
            if (atEOF)
                return result;

            // The native read returns 0 only when the write side is closed. That value is turned
            // into -1, the InputStream end-of-stream value, and stays latched.
            result = readBytes(reader, where, offset, length);
            if (result == 0) {
                atEOF = true;
                result = -1;
            }

            return result;
        }

        private int readNoCheck(byte[] where) throws IOException {
            return readNoCheck(where, 0, where.length);
        }

        public int read(byte[] where, int offset, int length) throws IOException {
            if (where == null)
                throw new NullPointerException();
            if ((offset < 0) || (length < 0) || ((offset + length) > where.length))
                throw new IndexOutOfBoundsException();
            if (length == 0)
                return 0;

            return readNoCheck(where, offset, length);
        }

        public int read(byte[] where) throws IOException {
            if (where == null)
                throw new NullPointerException();
            return readNoCheck(where);
        }

        /**
         * A read of zero bytes cannot return 0 here, because a native 0 is already turned into -1
         * at end of stream.
         */
        public int read() throws IOException {
            byte[] array = new byte[1];
            int count = readNoCheck(array);
            if (count <= 0)
                return count;
            return array[0] & 0xff;
        }

        public int available() throws IOException {
            // At end of stream this returns -1 rather than 0, which goes beyond the usual
            // InputStream contract.
            if (atEOF)
                return -1;
            return bytesAvailable(reader);
        }

        public void close() throws IOException {
            closeReader();
        }

        public void mark(int readlimit) { }

        /**
         * Mark is not supported, so reset always fails.
         */
        public void reset() throws IOException {
            throw new IOException();
        }

        public boolean markSupported() {
            return false;
        }

    }

    /* Now our output stream */
    private class OStream extends OutputStream {

        private void writeNoCheck(byte[] what, int offset, int length) throws IOException {
            // Native writes may be short, so the loop repeats until every byte is written. It
            // relies on each native write making progress, since a return of 0 would loop forever.
            while (length > 0) {
                int w = writeBytes(writer, what, offset, length);
                offset += w;
                length -= w;
            }
        }

        private void writeNoCheck(byte[] what) throws IOException {
            writeNoCheck(what, 0, what.length);
        }

        public void write(byte[] what, int offset, int length) throws IOException {
            if (what == null)
                throw new NullPointerException();
            if ((offset < 0) || (length < 0) || ((offset + length) > what.length))
                throw new IndexOutOfBoundsException();
            if (length == 0)
                return;

            writeNoCheck(what, offset, length);
        }

        public void write(byte[] what) throws IOException {
            if (what == null)
                throw new NullPointerException();
            writeNoCheck(what);
        }

        public void write(int what) throws IOException {
            byte[] array = new byte[1];
            // Only the low 8 bits of the int are written, as OutputStream requires.
            array[0] = (byte) what;
            writeNoCheck(array);
        }

        public void flush() throws IOException {
            /* Intentionally a no-op */
        }

        public void close() throws IOException {
            closeWriter();
        }

    }

    /* Our internal data structures */
    private IStream iStream = null;
    private OStream oStream = null;

    /**
     * Constructor - just invokes the native create method.
     */
    public Pipe() throws LocalizableException {
        // The native create fills in reader and writer. A failure throws, and no Pipe is
        // constructed.
        create();
    }

    /**
     * Obtain our InputStream
     */
    public InputStream getInputStream() {
        // The stream is created lazily and the same instance is returned on every call. This is
        // not synchronized.
        if (iStream == null)
            iStream = new IStream();
        return iStream;
    }

    /**
     * Obtain our OutputStream
     */
    public OutputStream getOutputStream() {
        if (oStream == null)
            oStream = new OStream();
        return oStream;
    }

}
