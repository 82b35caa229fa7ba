package com.ibm.tpc.common.clientalert;

import com.ibm.tpc.common.api.clientalert.ClientAlert;
import com.ibm.tpc.common.api.clientalert.ITPCAlertListenerCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.StringTokenizer;

/*
 * Concrete implementation of ConnectionHandler
 * This class reads the HTTP header byte by byte from the input stream in order to distinguish
 * between the end of the header and the start of the body.
 * After reading exact the number of bytes from the body that is given in the header, nothing more is
 * read from the socket.
 * This class therefore also assumes that the sender will only send a single message over the socket.
  */
class HttpConnectionHandler extends ConnectionHandler
{

    /*
     * Creates a handler for a message received via the given socket.
     */
    HttpConnectionHandler(Socket pSocket, ITPCAlertListenerCallback pListenerCallback,
            SocketListener pListener, String pTransport)
    {
        super(pSocket, pListenerCallback, pListener, pTransport);

        // Set as deamon. Thus the JVM terminates even if this thread is still active.
        setDaemon(true);
    }

    /**
     * Handles a received message from the serverside.
     *
     * @param pSocket
     *            The socket on which the message has been received.
     * @return True if the connection should be kept alive for further communication.
     * @throws IOException
     *             If sending an error message back to the serverside is not possible.
     */
    @Override
    protected boolean handleMessage(Socket pSocket) throws IOException
    {
        boolean mKeepConnection = false;

        InputStream mInputStream = new BufferedInputStream(pSocket.getInputStream());
        OutputStream mOutputStream = new BufferedOutputStream(pSocket.getOutputStream());

        // Use UTF-8 in order to guarantee the same default encoding on all platforms
        OutputStreamWriter mWriter = new OutputStreamWriter(mOutputStream, "UTF-8");

        int mBodyLength = 0;

        try
        {
            // Read the header from the input stream:
            HttpHeader mHeader = new HttpHeader();
            mHeader.readHeader(mInputStream);

            mBodyLength = mHeader.getContentLength();
            String mHost = mHeader.getHost();
            if (mHost == null)
            {
                throw new IOException("Missing host in header");
            }

            // Read the message body from the socket:
            ByteArrayOutputStream mBodyStream = new ByteArrayOutputStream();
            // Chunks are capped by the remaining count, so no byte past Content-Length is read.
            // Any further data on the socket stays unread.
            byte[] mChunk = new byte[8192];
            int mRemaining = mBodyLength;
            while (mRemaining > 0)
            {
                // The body is read from the same buffered stream as the header, because that
                // buffer may already hold the first body bytes.
                int bRead = mInputStream.read(mChunk, 0, Math.min(mChunk.length, mRemaining));
                if (bRead == -1)
                {
                    break;
                }
                mBodyStream.write(mChunk, 0, bRead);
                mRemaining -= bRead;
            }
            // A stream that ends early leaves mRemaining above zero. A Content-Length of 0 skips
            // the loop and yields an empty body.
            if (mRemaining != 0)
                throw new IOException("Message Body size does not match with Content-Length");
            byte[] mByteArray = mBodyStream.toByteArray();
            mBodyStream = null;

            // Send alert to all scripting objects
            ByteArrayInputStream mBis = new ByteArrayInputStream(mByteArray);
            ClientAlert mClientAlert = createAlertInstance(mBis);
            mBis.close();
            mByteArray = null;

            // The alert URL is cURL followed by the Host header value as sent.
            String mURL = new StringBuilder(cURL).append(mHost).toString();

            // The alert is delivered whatever cProblemCode says; only the status written back
            // differs.
            sendAlert(mURL, mClientAlert);

            // cProblemCode is set by SocketListener before the thread starts: 0 means OK, 1 means
            // the thread limit was hit but cleared in time, 2 means the wait ran out and all
            // handlers are being flushed.
            if (cProblemCode == 0)
            {
                // return no problems
                StringBuilder mErrorMsg =
                        new StringBuilder("HTTP/1.1 200 OK\r\nDate: ").append(DateFormat
                                .getDateTimeInstance()
                                .format(Calendar.getInstance().getTime())).append("\r\n\r\n");
                mWriter.write(mErrorMsg.toString());
                mWriter.flush();
            } else
            {
                String responseHeader = "";
                // Only codes 1 and 2 get a status line here.
                if (cProblemCode == 1)
                {
                    responseHeader = "HTTP/1.1 404 ERROR1\r\nDate: ";
                } else if (cProblemCode == 2)
                {
                    responseHeader = "HTTP/1.1 404 ERROR2\r\nDate: ";
                }
                StringBuilder mErrorMsg =
                        new StringBuilder(responseHeader).append(Calendar.getInstance().toString())
                                .append("\r\n\r\n");
                // If we can't talk to the other side, it doesn't make sense to throw an exception
                // to the main thread. The other side is responsible for handling
                // alert not being processed (see cProblemCode).
                // So in this case it is best to do nothing even though we should
                // both log a message and return false to indicate that we did run into a problem.
                try
                {
                    mWriter.write(mErrorMsg.toString());
                    mWriter.flush();
                } catch (IOException bEx)
                { // do not take any further action
                }
            }
        } catch (Exception bEx)
        {
            // Parse errors (including a non-numeric Content-Length from Integer.parseInt), a
            // missing Host and a short body all end up here and get a 404 EXCEPTION reply.
            StringBuilder mErrorMsg =
                    new StringBuilder("HTTP/1.1 404 EXCEPTION\r\nDate: ").append(Calendar
                            .getInstance().toString()).append("\r\n\r\n");
            // If we can't talk to the other side, it doesn't make sense to throw an exception
            // to the main thread. The other side is responsible for handling
            // alert not being processed (see cProblemCode).
            // So in this case it is best to do nothing even though we should
            // both log a message and return false to indicate that we did run into a problem.
            try
            {
                mWriter.write(mErrorMsg.toString());
                mWriter.flush();
            } catch (IOException bEx2)
            { // do not take any further action
            }
            // Do not keep the connection
            mKeepConnection = false;
        }

        // No path sets this to true, so each connection carries a single message.
        return mKeepConnection;

    }

    /**
     * Reads an HTTP Header from an input stream. 
     */
    class HttpHeader
    {
        protected int cContentLength = 0;
        protected String cHost = null;

        /**
         * Reads an HTTP header from the given reader.
         *
         * @param pReader
         *            The reader.
         * @throws Exception
         *             If header parsing failed.
         */
        public void readHeader(InputStream pReader) throws Exception
        {
            boolean mAbort = false;
            ByteArrayOutputStream mBos = new ByteArrayOutputStream();
            // Starts as true, so a '\n' as the very first byte ends the header at once.
            boolean bEmptyLine = true;
            int bByte;
            do
            {
                // At end of stream read() returns -1, and that value is still written before the
                // loop exits.
                bByte = pReader.read();
                mBos.write(bByte);
                if (bByte == '\n') // end of a line

                {
                    // '\r' never clears bEmptyLine, so both "\n\n" and "\r\n\r\n" end the header.
                    if (bEmptyLine) // 2 '\n's in a row at the end of a line means end of header
                    {
                        break;
                    }
                    bEmptyLine = true; // else check for a 2nd '\n' with no other characters in the
                                       // middle of it
                } else if (bByte != '\r' && bByte != '\n') // skip \n and \r
                {
                    bEmptyLine = false; // not an empty line if anything other than:
                } // skip additional '\r' and '\n' characters
            } while (bByte != -1); // or the end of the stream

            mBos.close();
            // The header bytes are decoded with the platform default charset, unlike the UTF-8
            // response writer.
            LineNumberReader mReader =
                    new LineNumberReader(new InputStreamReader(new ByteArrayInputStream(mBos
                            .toByteArray())));
            try
            {

                // Read all lines:
                do
                {
                    String mLine = mReader.readLine();

                    if (mLine != null)
                    {
                        String mHeader = null;
                        StringTokenizer mTokenizer = new StringTokenizer(mLine);

                        if (mTokenizer.hasMoreTokens())
                        {
                            mHeader = mTokenizer.nextToken();
                        }

                        if (mHeader != null)
                        {
                            // Is this the HTTP header?
                            // Make sure we don't mistakenly treat message body as http header.
                            if ((mReader.getLineNumber() == 1) && (mHeader.compareTo("POST") != 0))
                            {
                                throw new IOException("Unknown header.");
                            }
                            // Names are matched case-sensitively with the colon attached, so
                            // "content-length:" or "Content-Length :" are ignored.
                            if (mHeader.compareTo("Content-Length:") == 0)
                            {
                                String mLengthString = null;

                                if (mTokenizer.hasMoreTokens())
                                {
                                    mLengthString = mTokenizer.nextToken();
                                    // Only the first token after the name is parsed. A duplicate
                                    // header overwrites the earlier value.
                                    cContentLength = Integer.parseInt(mLengthString);
                                    if (cContentLength < 0)
                                    {
                                        throw new IOException("Invalid Content-Length");
                                    }
                                } else
                                {
                                    throw new IOException("Invalid Content-Length");
                                }
                            } else if (mHeader.compareTo("Host:") == 0)
                            {
                                if (mTokenizer.hasMoreTokens())
                                    cHost = mTokenizer.nextToken();
                                else
                                {
                                    throw new IOException("Missing Host");
                                }
                            }
                        } else
                        {
                            // A line with no tokens is the blank line that ends the header;
                            // parsing stops there.
                            mAbort = true;
                        }
                    } else
                    {
                        // The stream ended before a blank line was seen.
                        throw new IOException("Header is too short.");
                    }

                    if (mAbort)
                    {
                        break;
                    }
                } while (true);

            } finally
            {
                mReader.close();
            }
        }

        /**
         * Returns the Content-Length found in the header.
         *
         * @return The Content-Length, or 0 if the HTTP header did not contain a Content-Length
         *         field.
         */
        public int getContentLength()
        {
            return cContentLength;
        }

        /**
         * Returns the Host found in the header.
         * 
         * @return The Host, or null if the HTTP header did not contain a Host field.
         */
        public String getHost()
        {
            return cHost;
        }
    }
}
