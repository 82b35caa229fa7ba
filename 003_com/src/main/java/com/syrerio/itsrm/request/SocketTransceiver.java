/*
 * Carries serialized Request and Response objects over one socket, each stream starting with a
 * small binary header: the marker bytes 1 and 2, a short protocol version, an int session ID and a
 * short encryption type. On the receiving side, receiveRequest reads the header, finds the session
 * key or runs an authentication exchange through the Authenticator, and wraps the streams before
 * reading the object; transmitResponse writes the reply. On the sending side, transmitRequest
 * writes the header, authenticates when no session exists, wraps both streams and runs one or two
 * phases through doPhase. The streams, object streams, encryption type, session ID and
 * authenticationInProgress are per-instance state that these methods share. Every rewrap of a raw
 * stream therefore has to drop the matching object stream. Instances are pooled and reset by
 * clear(), and a status 96 or a stream failure on a cipher connection leads to a single retry on a
 * fresh socket.
 */
package com.syrerio.itsrm.request;

import TrelliSoft.agent.a.a;
import TrelliSoft.request.c;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.agent.req.AgentRequestData;
import com.syrerio.itsrm.common.AuthenticationException;
import com.syrerio.itsrm.common.AuthenticationFailedException;
import com.syrerio.itsrm.common.AuthenticationRequiredException;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.CryptableOutputStream;
import com.syrerio.itsrm.common.InvalidAuthenticatorException;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.NoSuchPaddingException;
import com.syrerio.itsrm.common.ReadLogRequest;
import com.syrerio.itsrm.common.ReadObjectException;
import com.syrerio.itsrm.common.ReadObjectSocketException;
import com.syrerio.itsrm.common.ReadObjectStreamCorruptedException;
import com.syrerio.itsrm.common.ResettableSocket;
import com.syrerio.itsrm.common.TempTraceLogger;
import com.syrerio.itsrm.common.Variables;
import com.syrerio.itsrm.common.WriteObjectException;
import com.syrerio.itsrm.common.WriteObjectIOException;
import com.syrerio.itsrm.logging.LogConfigRequest;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

/**
 * One instance serves one socket at a time and keeps its streams between calls, so a request and
 * its reply must go through the same instance. It is not written for use by several threads at
 * once, because every method reads and replaces the shared stream fields without any locking.
 */
public class SocketTransceiver extends Transceiver
{
    /**
     * The name of this class, for use by the trace logger.
     */
    private static String className = SocketTransceiver.class.getName();

    /**
     * Number of seconds to give up if a sending times out.
     */
    protected static final int SENDER_TIMEOUT = 180;

    /**
     * Number of seconds to give up if receivng times out.
     */
    protected static final int RECEIVER_TIMEOUT = 180;

    /**
     * Maximum number of Transceivers to keep in the pool.
     */
    private static final int POOLSIZE = 10;

    /**
     * The pool of idle Transceivers.
     */
    private static ReusableObjectPool pool = new ReusableObjectPool(POOLSIZE);

    /**
     * The name of the remote host, used for logging.
     */
    private String hostName;

    /**
     * The socket for this transceiver.  Possibly a Socket or possibly a ResettableSocket.
     */
    private Socket socket;

    /**
     * The number of seconds for timeouts.
     */
    private int timeoutInSeconds;

    /**
     * Constant for encryption:  None.
     */
    public static final int ENC_NONE = 0;

    /**
     * Constant for encryption:  Just encrypt data being sent if wrapped with CryptableOutputStream.
     */
    public static final int ENC_CRYPTABLE = 1;

    /**
     * Constant for encryption:  Encrypt data with a cipher.
     */
    public static final int ENC_CIPHER = 2;

    /**
     * The stream from which data is received.
     */
    private InputStream inputStream = null;

    /**
     * The object input stream from which data is received.
     */
    private ObjectInputStream objectInputStream;

    /**
     * The encryption type read from the received stream header.
     */
    public int recEncryptType = ENC_NONE;

    /**
     * An indication that a request was received from which it was determined
     * a stop is requested.
     */
    private boolean stopRequest = false;

    /**
     * The stream out of which data is sent.
     */
    private OutputStream outputStream = null;

    /**
     * The object output stream out of which data is sent.
     */
    private ObjectOutputStream objectOutputStream;

    /**
     * An indication that the stream should be CryptableOutputStream
     * (for single shot operations).
     */
    private boolean initForceCryptableStream = false;

    /**
     * An indication that the stream should not be encrypted.
     */
    private boolean initForceUnencrypted;

    /**
     * The default encryption for all SocketTransceivers.
     */
    private static int initEncType = ENC_CIPHER;

    /**
     * The protocol stream version written in stream headers.
     */
    public final static short STREAM_VERSION = 2;

    public final static int STREAM_V1_DATA = 6;

    /**
     * The protocol version received.
     */
    private int version = 0;

    /**
     * An indication that an authentication is in progress, so the current
     * protocol stream is used for authentication.
     */
    private boolean authenticationInProgress = false;

    /**
     * An indication that each request should be authenticated.
     */
    private boolean alwaysAuthenticate = false;

    /**
     * The computer ID of the Computer to which we're sending requests.
     */
    private int targetCID = -1;

    /**
     * The session ID for the current operation.
     */
    private int sessionID = -4;

    /**
     * Indicates whether or not a request is being transmitted as a result of a
     * 96 status code response (a retry).  This avoids infinite looping since the
     * transmitRequest() method would reauthenticate and resend after any number of
     * 96 status responses from the server.
     */
    public boolean retryInProgress = false;

    /**
     * The Authenticator for this Transceiver.
     */
    private Authenticator auth = new Authenticator();

    /**
     * The name of the host from which we're sending requests, defaulted to
     * avoid delays.
     */
    private static String requestMachineName;

    /*
     * Figure out our machine name and don't ask again.
     */
    static
    {
        // Resolved once when the class loads. If the local host cannot be resolved, the literal
        // "unknown" is used, so class initialisation never fails on UnknownHostException;
        // transmitRequest stamps this name on outgoing requests that carry none.
        try
        {
            requestMachineName = InetAddress.getLocalHost().getHostName();
        }
        catch (java.net.UnknownHostException exc)
        {
            requestMachineName = "unknown";
        }
    }

    // Mogrifiers are used to transform (pack/unpack) objects that need to
    // be transmitted in a platform neutral format without consuming a lot
    // of space.  This is especially important for NameList and CreateHeader
    // fields.
    private static Mogrifier nameListPacker;
    private static Mogrifier nameListUnpacker;
    /**
     * Both mogrifiers are created once and shared by every instance. packSerializable uses only
     * the packer and unpackSerializable only the unpacker, so the two must stay inverse to each
     * other for a payload to survive the round trip.
     */
    static
    {
        nameListPacker = new NameListPacker();
        nameListUnpacker = new NameListUnpacker();
    }

    /**
     * A null argument fails both instanceof tests, so null payloads are never packed or unpacked;
     * only CreateHeader and Pack objects are rewritten before sending and after receiving.
     */
    private static boolean shouldTransform(Object obj)
    {
        return obj instanceof CreateHeader || obj instanceof Pack;
    }

    /**
     * getFields returns only public fields, including inherited public ones, so non-public fields
     * are never transformed. Each accepted value is written back into the same object, which means
     * the caller's object is changed in place rather than copied.
     */
    private static void transformSerializable(Object obj, Mogrifier mogrifier)
    {
        Field serializables[] = obj.getClass().getFields();

        for (int i = 0; i < serializables.length; i++)
        {
            // check for anything but static
            if ((serializables[i].getModifiers() & Modifier.STATIC) == 0)
            {
                // A failure on one field, whether from reflection or from the mogrifier, is
                // swallowed and the loop moves on to the next field. The object can therefore end
                // up partly transformed, and the caller gets no signal that this happened.
                try
                {
                    // get the object
                    Object temp = serializables[i].get(obj);

                    if (mogrifier.transformable(temp))
                    {
                        // if not null transform the namelist,
                        // put it back
                        temp = mogrifier.transform(temp);

                        // The set call is needed because transform may return a different object
                        // than it was given; without it, the transformed value would be lost.
                        serializables[i].set(obj, temp);
                    }
                }
                catch (Exception exc)
                {
                    // silently ignore fields that cannot be transformed
                }
            }
        }
    }

    /**
     * An object that is both a CreateHeader and a Pack gets both treatments: its fields are packed
     * first, then pack() is called. unpackSerializable uses the same order, with field unpacking
     * first and then unpack().
     */
    private static void packSerializable(Object obj)
    {
        if (obj instanceof CreateHeader)
        {
            transformSerializable(obj, nameListPacker);
        }

        if (obj instanceof Pack)
        {
            ((Pack) obj).pack();
        }
    }

    private static void unpackSerializable(Object obj)
    {
        if (obj instanceof CreateHeader)
        {
            transformSerializable(obj, nameListUnpacker);
        }

        if (obj instanceof Pack)
        {
            ((Pack) obj).unpack();
        }
    }

    /**
     * Indicates whether or not the socket is a plain java.net.Socket or a
     * ResettableSocket.  Any other subclass of Socket fails this test.
     * 
     * @param toTest - The socket to test.
     * @return - Whether or not the instance is exactly a Socket or ResettableSocket
     */
    private static boolean justASocket(Socket toTest)
    {
        boolean result;

        if (toTest == null)
        {
            result = false;
        }
        else
        {
            // This compares the exact class rather than using instanceof, so any subclass of
            // Socket returns false, SSLSocket for example. For such sockets receiveRequest refuses
            // encrypted headers, getInitEncryptionSetting picks ENC_NONE, and obtainOutputStream
            // does not add LimitedWaitOutputStream.
            result = toTest.getClass() == Socket.class || toTest.getClass() == ResettableSocket.class;
        }

        return result;
    }

    /**
     * A convenience method for getting the name of the remote machine.
     * 
     * @return A String containing the host name or IP address of the remote machine.
     */
    private String getPeerHostName()
    {
        // Prefers the stored hostName and falls back to the socket's numeric address. The result
        // is null when both hostName and socket are null, as they are right after clear().
        String peer = hostName;

        if (peer == null && socket != null)
        {
            peer = socket.getInetAddress().getHostAddress();
        }

        return peer;
    }

    /**
     * A convenience method for logging an error given a message ID.
     *
     * @param messageID The message ID of the error to be logged.
     */
    private void logError(String messageID)
    {
        MessageLog.logMessage(messageID, getPeerHostName());
    }

    /**
     * A convenience method for logging an error given a message ID and a Throwable.
     *
     * @param messageID The message ID of the error to be logged.
     * @param throwable The Throwable related to the error to be logged.
     */
    private void logError(String messageID, Throwable throwable)
    {
        logError(messageID);

        // A LocalizableException prints itself through its own print(). Any other Throwable adds
        // only its message, on an extra line indented to sit under the logged message.
        if (!(throwable instanceof LocalizableException))
        {
            MessageLog.getThreadLog().println("                                     " + throwable.getMessage());
        }
        else
        {
            LocalizableException loc = (LocalizableException) throwable;

            loc.print();
        }
    }

    /**
     * A convenience method for logging an error given a message ID
     * and additional message.
     *
     * @param messageID The message ID of the error to be logged.
     * @param additionalMessage Additional information about the error.
     */
    private void logError(String messageID, String additionalMessage)
    {
        logError(messageID);

        MessageLog.getThreadLog().println("                                     " + additionalMessage);
    }

    /**
     * Standard constructor for obtaining a SocketTransceiver.  It is important to
     * note that if there is an outstanding SocketTransceiver with references to the
     * same Socket weird behavior could ensue, i.e., sending a request then calling
     * the same SocketTransceiver to receive a request that is not intended to be a
     * response (this is not type checked yet).  Only do this if you really know what
     * you are doing.  Prefer getSocketTransceiver(...), which reuses pooled instances.
     *
     * @param pSocket The socket with which to construct the transceiver.  This
     * may be a ResettableSocket.
     * @param pHostName The host name with which to construct the transceiver.  (The
     * hostName field is used only for logging purposes and the like.  You can
     * get away with passing null here.)
     * @param timeoutInSeconds The number of seconds of network timeout to allow.
     */
    public SocketTransceiver(Socket pSocket, String pHostName, int timeoutInSeconds)
    {
        // Pooled callers should use getSocketTransceiver; both paths end in init, so an instance
        // built here and one taken from the pool start in the same way.
        init(pSocket, pHostName, timeoutInSeconds);
    }

    /**
     * @see #SocketTransceiver(Socket,String,int)
     */
    public SocketTransceiver(Socket pSocket, String pHostName)
    {
        // Uses a 180-second timeout, the same value as SENDER_TIMEOUT and RECEIVER_TIMEOUT.
        init(pSocket, pHostName, 180);
    }

    /*
     * @see #SocketTransceiver(Socket,String,int)
     */
    public SocketTransceiver(Socket pSocket)
    {
        init(pSocket, null, 180);
    }

    /**
     * Shared by the constructors and by getSocketTransceiver. It sets only the socket, host name
     * and timeout; every other field keeps its current value, so a reused instance depends on
     * clear() having reset the streams, flags and session ID first.
     */
    protected void init(Socket pSocket, String pHostName, int pTimeoutInSeconds)
    {
        socket = pSocket;
        hostName = pHostName;
        timeoutInSeconds = pTimeoutInSeconds;

        // A zero or negative timeout leaves the socket's SO_TIMEOUT as it was. Otherwise seconds
        // become milliseconds, so 180 becomes 180000. Only SocketException is caught, so pSocket
        // must be non-null whenever the timeout is positive.
        if (timeoutInSeconds > 0)
        {
            try
            {
                socket.setSoTimeout(timeoutInSeconds * 1000);
            }
            catch (java.net.SocketException exc)
            {
                // just log for this one, and try to continue
                logError("GEN0033W", exc);
            }
        }
    }

    /**
     * This method gets a <code>SocketTransceiver</code> from the pool if there is one available.
     * Otherwise it creates a new one and returns it.
     *
     * @param pSocket The socket with which to construct the transceiver.  This
     * may be a ResettableSocket.
     * @param pHostName The host name with which to construct the transceiver.  (The
     * hostName field is used only for logging purposes and the like.  You can
     * get away with passing null here.)
     * @param timeoutInSeconds The number of seconds of network timeout to allow.
     */
    public static SocketTransceiver getSocketTransceiver(Socket pSocket, String pHostName, int timeoutInSeconds)
    {
        // getObject returns null when the pool is empty, and a new instance is built. Otherwise
        // the pooled instance is re-initialised for the new socket.
        SocketTransceiver transceiver = (SocketTransceiver) pool.getObject();

        if (transceiver == null)
        {
            return new SocketTransceiver(pSocket, pHostName, timeoutInSeconds);
        }

        transceiver.init(pSocket, pHostName, timeoutInSeconds);

        return transceiver;
    }

    /**
     * This is a factory method that does not take a socket timeout value. The default is 180
     * seconds.
     *
     * @see <code>getSocketTransceiver(Socket pSocket, String pHostName, int timeoutInSeconds)</code>
     */
    public static SocketTransceiver getSocketTransceiver(Socket pSocket, String pHostName)
    {
        return getSocketTransceiver(pSocket, pHostName, 180);
    }

    /**
     * This is a factory method that does not take a socket timeout value. The default is 180
     * seconds.
     *
     * @see <code>getSocketTransceiver(Socket pSocket, String pHostName, int timeoutInSeconds)</code>
     */
    public static SocketTransceiver getSocketTransceiver(Socket pSocket)
    {
        return getSocketTransceiver(pSocket, null, 180);
    }

    /*
     * Sets the socket timeout.
     */
    public boolean setSocketTimeout(int pSeconds)
    {
        // Any failure, including a null socket or a negative value, returns false instead of
        // throwing. Unlike init, this passes 0 through, and for a Socket an SO_TIMEOUT of 0 means
        // reads wait forever.
        boolean result = true;

        try
        {
            socket.setSoTimeout(pSeconds * 1000);
        }
        catch (Exception e)
        {
            result = false;
        }

        return result;
    }

    /**
     * Sets an indication that the protocol should not even try to encrypt.
     */
    public void setForceUnencrypted()
    {
        // getInitEncryptionSetting checks this only when initEncType is ENC_CIPHER; a cryptable
        // default is not affected by it.
        initForceUnencrypted = true;
    }

    /**
     * Returns this SocketTransceiver to the pool.
     */
    public void returnTransceiver()
    {
        // getSocketTransceiver may hand the instance out again and re-initialise it for another
        // socket, so the caller must stop using it after this call.
        pool.returnObject(this);
    }

    /**
     * Clears out the internals of the SocketTransceiver, so that when it is returned to
     * the object pool it contains no unnecessary references to old objects.
     */
    protected void clear()
    {
        // The values match the field initialisers: session ID -4, target CID -1, no encryption and
        // all flags false, so a pooled instance behaves like a new one. timeoutInSeconds becomes
        // -1 until init overwrites it, and the Authenticator instance is kept.
        socket = null;
        hostName = null;
        objectInputStream = null;
        objectOutputStream = null;
        timeoutInSeconds = -1;

        initForceUnencrypted = false;
        authenticationInProgress = false;
        retryInProgress = false;
        initForceCryptableStream = false;
        stopRequest = false;
        alwaysAuthenticate = false;
        outputStream = null;
        inputStream = null;
        recEncryptType = ENC_NONE;
        alwaysAuthenticate = false;
        targetCID = -1;
        sessionID = -4;
    }

    /**
     * This points to the SocketTransceiver's socket internetAddress.
     *
     * @return returns an internet address from the socket.
     */
    public InetAddress getInetAddress()
    {
        // Throws NullPointerException after clear() or close(), because the socket is null then.
        return socket.getInetAddress();
    }

    /**
     * Initializes the inputStream by getting a buffered input stream from the
     * socket.
     */
    public void obtainInputStream()
    {
        TempTraceLogger.simpleEntryTrace("obtainInputStream", this);

        // Calling this again does nothing. That matters because inputStream may by now be a
        // decrypting wrapper, and building a new one from the raw socket stream would bypass the
        // decryption.
        if (inputStream != null)
        {
            return; // already obtained
        }

        try
        {
            // get an input stream to the socket
            inputStream = new BufferedInputStream(socket.getInputStream());
        }
        catch (IOException ioExc)
        {
            logError("GEN0005E", ioExc);
        }

        TempTraceLogger.simpleExitTrace("obtainInputStream", this);
    }

    /**
     * Reads the stream header: a stop marker, or the protocol version followed
     * (for ordinary streams) by the session ID and encryption type.
     */
    private void readHeader(InputStream in) throws IOException
    {
        TempTraceLogger.simpleEntryTrace("readHeader", this, in);

        in.mark(2);

        // The first two bytes choose the case. The pair 1,1 is a stop header; 1,2 means a
        // versioned header follows; any other pair, including end of stream (-1), ends in an
        // IOException.
        int historical1 = in.read();
        int historical2 = in.read();

        if ((historical1 == 1) && (historical2 == 1))
        {
            // A stop header has no further fields. receiveRequest then reads a single object and
            // keeps it only if isStopRequest accepts it.
            stopRequest = true;
            return;
        }
        else if (historical1 == 1)
        {
            if (historical2 == 2)
            {
                // The version is kept in the field, and receiveRequest checks it. Versions 3 and 4
                // carry no session ID or encryption type, so reading stops here for them.
                version = readShort(in);

				// raw socket request, handled by the caller
				if (version == 3)
				{
					return;
				}

				if (version == 4)
				{
					return;
				}
				
                // Any other version carries a 4-byte session ID and then a 2-byte encryption type.
                // For example, the bytes 01 02 00 02 00 00 00 07 00 02 give version 2, session 7
                // and ENC_CIPHER.
                sessionID = readInt(in);
                recEncryptType = readShort(in);

                TempTraceLogger.simpleExitTrace("readHeader", this, sessionID);

                return;
            }
        }

        TraceLogger.traceMessage(1, className, "readHeader", "Unexpected stream header: " + historical1 + ":" + historical2);

        throw new IOException("Unexpected stream header: " + historical1 + ":"
				+ historical2);
    }

    /**
     * Always writes STREAM_VERSION, which is 2, so a peer reading this header never takes the
     * version 3 or 4 paths. The layout matches readHeader: the bytes 1 and 2, a short version, an
     * int session ID and a short encryption type, 10 bytes in all.
     */
    private void writeHeader(OutputStream out, int sessionID, int encryption) throws IOException
    {
        TempTraceLogger.simpleEntryTrace("writeHeader", this);

        out.write(1);
        out.write(2);
        out.flush();

        writeShort(out, (int) STREAM_VERSION);
        out.flush();

        writeInt(out, sessionID);
        writeShort(out, encryption);

        // The final flush sends the whole header before any cipher wrapper or object stream is
        // placed on top of outputStream, so those header bytes always go out unwrapped.
        out.flush();

        TempTraceLogger.simpleExitTrace("writeHeader", this);
    }

    /**
     * This method obtains the object input stream from the input stream by
     * wrapping the input stream with an ObjectInputStream.
     *
     * @param in The data stream from which reads data.
     */
    private void obtainObjectInputStream(InputStream in) throws ObjectStreamException, IOException
    {
        TempTraceLogger.simpleEntryTrace("obtainObjectInputStream", this, in);

        // ObjectInputStream reads the peer's stream header when it is built, so one instance has
        // to be reused for all objects on the same byte stream. Callers set objectInputStream to
        // null whenever inputStream is replaced, so that the next read builds a new one.
        if (objectInputStream == null)
        {
            // get the object input stream, wrapping the input stream
            objectInputStream = new ObjectInputStream(in);
        }

        TempTraceLogger.simpleExitTrace("obtainObjectInputStream", this);
    }

    /**
     * This method obtains the output stream from the socket.
     */
    public void obtainOutputStream()
    {
        TempTraceLogger.simpleEntryTrace("obtainOutputStream", this);

        if (outputStream != null)
        {
            TempTraceLogger.simpleTrace("In obtainOutputStream, the outputStream variable was already set. ", this);

            return; // already obtained
        }

        try
        {
            // write data to the socket via an unbuffered output stream
            outputStream = socket.getOutputStream();

            // The LimitedWaitOutputStream wrapper is added only for an exact Socket or
            // ResettableSocket with a positive timeout; other socket classes, or a timeout of 0 or
            // less, use the raw socket stream. SO_TIMEOUT itself limits reads only, not writes.
            if (timeoutInSeconds > 0 && justASocket(socket))
            {
                outputStream = new LimitedWaitOutputStream(outputStream, timeoutInSeconds);
            }
        }
        catch (IOException ioExc)
        {
            logError("GEN0006E", ioExc);
        }

        TempTraceLogger.simpleExitTrace("obtainOutputStream", this);
    }

    /**
     * This method obtains an ObjectOutputStream by wrapping the OutputStream in an
     * ObjectOutputStream.
     */
    private void obtainObjectOutputStream(OutputStream out) throws IOException
    {
        TempTraceLogger.simpleEntryTrace("obtainObjectOutputStream", this, out);

        // ObjectOutputStream writes its own stream header when it is built, so one instance is
        // kept per output stream. A null out leaves objectOutputStream null, and writeObject then
        // raises an IOException.
        if (objectOutputStream == null && out != null)
        {
            objectOutputStream = new ObjectOutputStream(out);
        }

        TempTraceLogger.simpleExitTrace("obtainObjectOutputStream", this);
    }

    /**
     * Reads the next object from the stream, mapping failures to ReadObjectExceptions.
     */
    private Object readObject(Request origReq) throws ReadObjectException
    {
        TempTraceLogger.simpleEntryTrace("readObject", this, origReq);

        Object object = null;

        // The streams are obtained on demand here, so receiveData and doPhase work even if nothing
        // has set them up yet. The origReq argument is used only in traces.
        if (inputStream == null)
        {
            obtainInputStream();
        }

        // read in an object from the object input stream
        try
        {
            if (objectInputStream == null)
            {
                obtainObjectInputStream(inputStream);
            }

            // The order of the catches matters. StreamCorruptedException is a subclass of
            // ObjectStreamException, and EOFException and SocketException are subclasses of
            // IOException, so each specific type has to be caught before its parent to keep its
            // own message ID.
            object = objectInputStream.readObject();
        }
        catch (StreamCorruptedException exc)
        {
            throw new ReadObjectStreamCorruptedException("GEN0321E", null, exc.toString());
        }
        catch (SocketException sockExc)
        {
            // we can get SocketException, ObjectStreamException and
            // Exception so note the order.
            throw new ReadObjectSocketException("GEN0322E", null, sockExc.toString());
        }
        catch (java.lang.ClassNotFoundException clExc)
        {
            Object[] parms =
            { getPeerHostName() };

            throw new ReadObjectException("GEN0015E", parms, clExc.toString());
        }
        catch (java.lang.NoClassDefFoundError ncErr)
        {
            // NoClassDefFoundError is an Error, not an Exception, and is caught here so that a
            // class missing on this side is reported like ClassNotFoundException, under GEN0015E.
            Object[] parms =
            { getPeerHostName() };

            throw new ReadObjectException("GEN0015E", parms, ncErr.toString());
        }
        catch (ObjectStreamException soExc)
        {
            Object[] parms =
            { getPeerHostName() };

            throw new ReadObjectException("GEN0008E", parms, soExc.toString());
        }
        catch (EOFException eoFExc)
        {
            Object[] parms =
            { getPeerHostName() };

            throw new ReadObjectException("GEN0012E", parms, eoFExc.toString());
        }
        catch (IOException ioExc)
        {
            Object[] parms =
            { getPeerHostName() };

            throw new ReadObjectException("GEN0008E", parms, ioExc.toString());
        }
        catch (Exception exc)
        {
            Object[] parms =
            { getPeerHostName() };

            // Any other exception, such as a RuntimeException thrown from a class's own
            // readObject, also prints a stack trace to standard error before it is wrapped.
            exc.printStackTrace();

            throw new ReadObjectException("GEN0008E", parms, exc.toString());
        }

        TempTraceLogger.simpleExitTrace("readObject", this, object);

        return object;
    }

    /**
     * Reads the stream header, authenticates and sets up encryption if needed,
     * then reads the next request.
     */
    public Request receiveRequest()
    {
        TempTraceLogger.simpleEntryTrace("receiveRequest", this);

        Request request = null;
        Key session = null;

        // Both streams are obtained before anything is read, because an authentication exchange or
        // a rejection response may have to write before any request object arrives.
        obtainInputStream();
        obtainOutputStream();

        // When authenticationInProgress is already set, the header step is skipped and the next
        // object is read directly from the current streams.
        if (!authenticationInProgress)
        {
            try
            {
                // read the next stream header to determine what type of data is coming
                readHeader(inputStream);

                if (!stopRequest)
                {
					// For version 3, the rest of the stream goes to receiveRawSocketRequest, which
					// reads a fixed binary layout instead of serialized objects. For version 4,
					// null is returned and nothing beyond the header is read.
					if (version == 3)
					{
						return receiveRawSocketRequest(inputStream);
					}

					if (version == 4)
					{
						return null;
					}

                    boolean sessionInvalid = true;

                    // A socket that is not an exact Socket or ResettableSocket has no sessions. It
                    // must announce ENC_NONE, or a StorageException with GEN0334E is thrown, and
                    // its request is then read unencrypted.
                    if (!justASocket(socket))
                    {
                        // Other socket types do not support encrypted streams.
                        if (recEncryptType != ENC_NONE)
                        {
                            throw new StorageException("GEN0334E", null);
                        }

                        sessionInvalid = false;
                    }
                    else
                    {
                        // A null key means the Authenticator does not know this session ID, and an
                        // authentication exchange then runs on this connection before the request
                        // is read.
                        session = auth.getRecSessionKey(sessionID);
                        sessionInvalid = (session == null);
                    }

                    if (!sessionInvalid)
                    {
                        // With a known session, the input is decrypted with the session key. The
                        // reply direction is encrypted as well only when the peer's version is at
                        // least STREAM_VERSION, so a version 1 peer gets unencrypted responses.
                        if (recEncryptType > ENC_NONE)
                        {
                            decryptInputStream(recEncryptType, session);

                            if (version >= STREAM_VERSION)
                            {
                                encryptOutputStream(recEncryptType, session);
                            }
                        }
                    }
                    else
                    {
                        TempTraceLogger.simpleTrace("Session invalid", this);

                        // A version 1 peer that asks for cipher encryption without a session is
                        // not authenticated here. The exception is caught below, and the client is
                        // sent a status 96 response instead.
                        if (recEncryptType == ENC_CIPHER && version == 1)
                        {
                            // forces an authentication
                            // but old version no cypher
                            throw new AuthenticationRequiredException("GEN0320E", null);
                        }

                        // A version 1 cryptable stream is decrypted with a null key before
                        // authentication, so the authentication objects themselves are read
                        // through the cryptable wrapper.
                        if (recEncryptType == ENC_CRYPTABLE && version == 1)
                        {
                            decryptInputStream(recEncryptType, session);
                        }

                        authenticationInProgress = true;

                        // receiveAuthentication runs the exchange over this transceiver's streams.
                        // The session ID it returns replaces the one from the header and is used
                        // for the key lookup that follows.
                        sessionID = auth.receiveAuthentication(this);

                        if (recEncryptType > ENC_NONE)
                        {
                            // After authentication, the input switches to the new session key.
                            // This happens for any encryption type when the version is 2 or
                            // higher, but only for ENC_CIPHER when the version is 1.
                            if (version >= STREAM_VERSION || recEncryptType == ENC_CIPHER)
                            {
                                session = auth.getRecSessionKey(sessionID);
                                decryptInputStream(recEncryptType, session);
                            }

                            // For version 2 and up, both object streams are dropped because they
                            // were built over the streams used before authentication. New ones
                            // will be built over the wrappers, with their stream headers passing
                            // through the encryption.
                            if (version >= STREAM_VERSION)
                            {
                                encryptOutputStream(recEncryptType, session);

                                objectInputStream = null;
                                objectOutputStream = null;
                            }
                        }

                        authenticationInProgress = false;
                    }
                }
            }
            catch (IOException ioExc)
            {
                logError("GEN0304E", ioExc);
                return null;
            }
            catch (AuthenticationRequiredException reqExc)
            {
                // Every failure tied to authentication ends the same way. requestAuthentication
                // drains the input and sends a status 96 response, then null is returned; the
                // sending side reacts to 96 by reauthenticating on a new connection.
                requestAuthentication();
                return null;
            }
            catch (AuthenticationException authExc)
            {
                // authenticationInProgress is cleared so that the next receiveRequest on this
                // instance reads a header again instead of going straight to the object read.
                authenticationInProgress = false;
                requestAuthentication();
                return null;
            }
            catch (InvalidKeyException keyExc)
            {
                // InvalidKeyException is a subclass of GeneralSecurityException, so it has to be
                // caught first to get the status 96 reply instead of only being logged.
                authenticationInProgress = false;
                requestAuthentication();
                return null;
            }
            catch (GeneralSecurityException genExc)
            {
                // Other security failures, such as a missing algorithm or padding, are only
                // logged. The client is sent no response at all.
                MessageLog.logException("GEN0305E", genExc);
                return null;
            }
            catch (AuthenticationFailedException efExc)
            {
                MessageLog.logException(efExc);
                return null;
            }
            catch (StorageException sE)
            {
                MessageLog.logException(sE);
                return null;
            }
        }

        Object object = null;

    try
        {
            // read a new data object
            object = readObject(null);
        }
        catch (ReadObjectSocketException sockExc)
        {
            // The connection may be out of sync; ask for authentication again.
            if (recEncryptType > ENC_NONE)
            {
                // After a socket failure or a corrupted stream on an encrypted connection, the
                // client is asked to reauthenticate with status 96. On an unencrypted connection,
                // these failures only lead to the null return below.
                requestAuthentication();
            }
        }
        catch (ReadObjectStreamCorruptedException strExc)
        {
            // The connection may be out of sync; ask for authentication again.
            if (recEncryptType > ENC_NONE)
            {
                requestAuthentication();
            }
        }
        catch (ReadObjectException roExc)
        {
            // Any other read failure is logged, and the method returns null without replying to
            // the client.
            MessageLog.logException(roExc);
        }

        if (object == null)
        {
            // no object received, log a trace of the abnormal condition
            TempTraceLogger.simpleTrace("readObject returned null", this);

            TempTraceLogger.simpleExitTrace("receiveRequest", this);

            return null; // nothing to return

        }
        else
        {
            request = null;
            try
            {   // cast object to a Request
                // An object that is not a Request causes ClassCastException. This is logged and
                // leaves request null, which returns null below.
                request = (Request) object;
            }
            catch (ClassCastException exc)
            {
                logError("GEN0013E", exc);
            }

            if (request == null)
            {
                // request not created correctly
                TempTraceLogger.simpleTrace("Request is null", this);
                TempTraceLogger.simpleExitTrace("receiveRequest", this);

                return null;
            }
        }

        if (TempTraceLogger.debugFlag)
        {
            TempTraceLogger.simpleTrace("ST REC===========================", this);
            TempTraceLogger.simpleTrace("ST typeCode  :" + request.typeCode, this);
            TempTraceLogger.simpleTrace("ST subType   :" + request.subType, this);
            TempTraceLogger.simpleTrace("ST socket    :" + socket.getInetAddress().getHostAddress(), this);
            TempTraceLogger.simpleTrace("ST port      :" + new Integer(socket.getPort()), this);
            TempTraceLogger.simpleTrace("ST REC ==========================", this);
        }

        // The machineName the peer reports about itself replaces hostName, so later log messages
        // name the requester. If it is null, getPeerHostName falls back to the socket address.
        hostName = request.machineName;

        if (shouldTransform(request.requestData))
        {
            unpackSerializable(request.requestData);
        }

        // A stop header is honoured only for type and subtype 1/1 or 2/1. Any other request
        // arriving after a stop header gets a status 12 response and is turned into null, so the
        // caller never handles it.
        if (stopRequest && request != null && !isStopRequest(request))
        {
            MessageLog.logMessage("GEN0307E", new Integer(request.typeCode), new Integer(request.subType));

            Response res = new Response((short) 12, null);

            try
            {
                // Failures while sending the rejection are ignored, because the request is
                // discarded either way.
                writeObject(res, request);
            }
            catch (Throwable t)
            {
                // ignore any error while rejecting the request
            }

            // a stop header without a stop request is rejected
            request = null;
        }

        TempTraceLogger.simpleExitTrace("receiveRequest", this);

        return request;
    }

    /**
     * Reads, after the version 3 header, one byte for subType and one for typeCode, then an int
     * length followed by that many GUID bytes, and another int length followed by the install
     * location bytes. A final short goes into sCommType. A length of 0 or less, or an empty read,
     * returns the request as filled so far.
     */
    public Request receiveRawSocketRequest(InputStream in1)
    {
	CheckedRequest ckReq = new CheckedRequest();
	// A nonzero sCommType makes transmitResponse reply with three raw bytes instead of a
	// serialized Response. The value 2 stays in place if the trailing short is never reached.
	ckReq.sCommType = 2;
	int        iDataLength;
	int        iDataRead;
	byte[]     byteBuffer = new byte[1024];

	try
	{
	    // End of stream is not detected for these two bytes. read returns -1, which is stored as
	    // -1 in subType or typeCode.
	    ckReq.subType = (short)in1.read();	
	}
	catch (IOException ioe)
	{
	    System.out.println(ioe);
	    return null;
	}

	try
	{
	    ckReq.typeCode = (short)in1.read();	
	}
	catch (IOException ioe)
	{
	    System.out.println(ioe);
	    return null;
	}

	// Only typeCode 4 and 3 are mapped to a service name; other codes leave serviceName as
	// CheckedRequest set it.
	if (ckReq.typeCode == 4)
	    ckReq.serviceName = "Agent";
	else if (ckReq.typeCode == 3)
	    ckReq.serviceName = "Scheduler";

  // getCanonicalHostName does a reverse name lookup, so this line can block while the lookup
  // resolves.
  ckReq.machineName = socket.getInetAddress().getCanonicalHostName();

	try
	{
	    iDataLength = readInt(in1);
	    if (iDataLength <= 0)
		return ckReq;

      // The buffer holds 1024 bytes, so each length field must be at most 1024. One read may
      // return fewer bytes than the length asks for, and only the bytes actually read become the
      // string, decoded with the platform default charset.
      iDataRead = in1.read(byteBuffer, 0, iDataLength);
      if (iDataRead <= 0)
		  return ckReq;

	    ckReq.strGUID = new String(byteBuffer, 0, iDataRead);

   	    iDataLength = readInt(in1);
	    // A zero install location length gets past this check, but the zero-byte read that follows
	    // returns 0, so the method returns before setting strInstallLoc.
	    if (iDataLength < 0)
		return ckReq;

      iDataRead = in1.read(byteBuffer, 0, iDataLength);
      if (iDataRead <= 0)
		  return ckReq;

			ckReq.strInstallLoc = new String(byteBuffer, 0, iDataRead);

  	    ckReq.sCommType = readShort(in1);	
	}
	catch (IOException ioe)
	{
      // An IOException at any point after the two type bytes is printed to standard output, and
      // the partly filled request is still returned.
      System.out.println(ioe);
	}

	return ckReq;
    }

	// Returns the zero-terminated string starting at iOffset.
	String getNextString(byte[] byteBuffer, int iOffset, int iDataLength)
	{
		// Scans from iOffset up to, but not including, iDataLength for a zero byte. Without one,
		// the string runs to iDataLength. For example, the bytes a, b, 0, c with offset 0 and
		// length 4 stop at index 2 and give "ab".
		int i;
		
		for (i = iOffset; i < iDataLength; i++)
	  {
	     if (byteBuffer[i] == '\0') break; 
		}

		return new String(byteBuffer, iOffset, i-iOffset);
	}
	
    /**
     * This method receives any data associated with a completed request.
     *
     * @return an object which may be null that was associated with the request
     */
    public Object receiveData(Request request)
    {
        TempTraceLogger.simpleEntryTrace("receiveData", this, request);

        Object dataObject = null; // assume nothing to return

        try
        {
            // checkTwoPhase comes from the superclass. A LocalizableException from it ends the
            // call before anything is read, through the GEN0024I branch below.
            checkTwoPhase(request);
            dataObject = readObject(request);
        }
        catch (ReadObjectException roExc)
        {
            // Read failures are logged wrapped in a StorageException, and the method goes on with
            // null, which also logs GEN0020I below.
            String parms[] = new String[1];
            parms[0] = getPeerHostName();

            StorageException xmsExc = new StorageException("GEN0323E", parms);
            xmsExc.addException(roExc);

            MessageLog.logException(xmsExc);
        }
        catch (LocalizableException xmExc)
        {
            // log this and give up
            logError("GEN0024I", xmExc);

            // A failed validation returns at once, so GEN0020I is not logged for it.
            return null;
        }
        catch (Error throw_er)
        {
            // request must be non-null here and at GEN0020I, because its class and codes are
            // logged. The Error is rethrown after logging.
            MessageLog.logMessage("GEN0173E", request.getClass());
            TempTraceLogger.simpleTrace(throw_er.toString(), this);
            logRequestInfo(request);

            throw throw_er;
        }

        if (dataObject == null)
        {
            MessageLog.logMessage("GEN0020I", new Integer(request.typeCode), new Integer(request.subType));
        }
        else
        {
            if (shouldTransform(dataObject))
            {
                unpackSerializable(dataObject);
            }
        }

        TempTraceLogger.simpleExitTrace("receiveData", this);

        return dataObject;
    }

    /*
     * This method writes an object to the output stream after obtaining a session
     * and authenticating.
     */
    public boolean writeObject(Object out, int targetCID)
    {
        TempTraceLogger.simpleEntryTrace("writeObject", this);

        boolean success = false;
        // The local sessionID hides the field of the same name, so this method never changes the
        // stored session ID.
        int sessionID = auth.getInitSessionID(targetCID);

        MutableBoolean pSessionExists = new MutableBoolean();

        // Returns the encryption to announce in the header, and reports through the MutableBoolean
        // whether a usable session already exists. The flag is copied out at once and only the
        // copy is used.
        int type = getInitEncryptionSetting(sessionID, pSessionExists);

        boolean sessionExists = pSessionExists.value;
        pSessionExists = null;

        try
        {
            obtainOutputStream();
            writeHeader(outputStream, sessionID, type);

            // Without a session, the Authenticator runs the exchange right after the header on
            // this connection. The encryption type is then replaced by the static default,
            // initEncType.
            if (!sessionExists)
            {
                authenticationInProgress = true;
                auth.sendAuthentication(this, targetCID, type, alwaysAuthenticate);
                type = initEncType;
            }

            if (type > ENC_NONE)
            {
                Key session = auth.getInitSessionKey(targetCID);

                encryptOutputStream(type, session);

                // An objectOutputStream built during authentication sits on the stream from before
                // encryption. Dropping it makes the write below build a new one over the encrypted
                // wrapper.
                if (authenticationInProgress)
                {
                    objectOutputStream = null;
                }
            }

            // The flag is cleared before the payload write. Every failure below is only logged,
            // and the method returns false.
            authenticationInProgress = false;
            success = writeObject(out, null);
        }
        catch (WriteObjectException throw_er)
        {
            Object parms[] =
            { getPeerHostName() };

            StorageException xmsExc = new StorageException("GEN0325E", parms);
            xmsExc.addException(throw_er);

            MessageLog.logException(xmsExc);
        }
        catch (AuthenticationException authExc)
        {
            MessageLog.logException(authExc);
        }
        catch (IOException ioExc)
        {
            MessageLog.logException("GEN0308E", ioExc);
        }
        catch (GeneralSecurityException genExc)
        {
            MessageLog.logException("GEN0310E", genExc);
        }
        catch (InvalidAuthenticatorException authExc)
        {
            MessageLog.logException("GEN0310E", authExc);
        }

        TempTraceLogger.simpleExitTrace("writeObject", this);

        return success;
    }

    /**
     * This method writes an object to the object output stream that it obtained from
     * the output stream.
     *
     * @param serializedObj the object to write to the stream
     */
    public boolean writeObject(Object serializedObj, Request origReq) throws WriteObjectException
    {
        TempTraceLogger.simpleEntryTrace("writeObject", this, serializedObj, origReq);

        boolean success = false;

        try
        {
            // check for bad data
            if (socket.isClosed())
            {
                TempTraceLogger.simpleTrace("ERROR: writeObject is about to attempt a write to a closed socket.", this);
            }
            else if (socket.isOutputShutdown())
            {
                TempTraceLogger.simpleTrace("ERROR: writeObject is about to attempt a write to a socket with output shutdown.",
                        this);
            }

            obtainOutputStream();
            obtainObjectOutputStream(outputStream);

            // A null object stream here means obtainOutputStream could not get the socket's output
            // stream.
            if (objectOutputStream == null)
            {
                String host = getPeerHostName();

                throw new IOException("Cannot get output stream to host " + host);
            }

            // write the object to the output stream
            objectOutputStream.writeObject(serializedObj);
            // ObjectOutputStream buffers block data, so without the flush the object could stay in
            // memory and the peer's read would wait until it timed out.
            objectOutputStream.flush();
            success = true; // success at this point
        }
        catch (ObjectStreamException ioExc)
        {
            Object[] parms =
            { getPeerHostName() };

            TempTraceLogger.simpleTrace("writeObject got an exception: " + ioExc.getMessage() + "\n"
                    + ioExc.getStackTrace(), this);

            // ObjectStreamException, for example NotSerializableException, is caught before the
            // wider IOException and maps to GEN0009E. Other I/O errors become
            // WriteObjectIOException, and on a cipher connection transmitRequest answers that by
            // reauthenticating and retrying.
            throw new WriteObjectException("GEN0009E", parms, null, ioExc);
        }
        catch (IOException ioExc)
        {
            Object[] parms =
            { getPeerHostName() };

            TempTraceLogger.simpleTrace("writeObject got an exception: " + ioExc.getMessage() + "\n"
                    + ioExc.getStackTrace(), this);

            throw new WriteObjectIOException("GEN0010E", parms, null, ioExc);
        }
        catch (Error throw_er)
        {
            // Errors such as OutOfMemoryError are logged with the request type, the object's class
            // and, for a Response, its data class. They are then rethrown.
            MessageLog.logMessage("GEN0177E", throw_er.getClass());
            TempTraceLogger.simpleTrace("writeObject got an exception: " + throw_er.getMessage() + "\n"
                    + throw_er.getStackTrace(), this);
            if (serializedObj instanceof Request)
            {
                logRequestInfo((Request) serializedObj);
            }
            TempTraceLogger.simpleTrace(throw_er.toString(), this);
            MessageLog.logMessage("GEN0175E", serializedObj.getClass());
            if (serializedObj instanceof Response)
            {
                Object ro = ((Response) serializedObj).responseData;
                if (ro != null)
                {
                    MessageLog.logMessage("GEN0176E", ro.getClass());
                }
            }

            throw throw_er;
        }

        TempTraceLogger.simpleExitTrace("writeObject", this, success);

        return success;
    }

    private void logTransmitExplanation(Request origReq, int phase)
    {
        // Phase 0 is a single-phase request and gets GEN0016I. Phases 1 and 2 get GEN0017I with
        // the phase number.
        if (phase == 0)
        {
            MessageLog.logMessage("GEN0016I", new Integer(origReq.typeCode), new Integer(origReq.subType));
        }
        else
        {
            MessageLog.logMessage("GEN0017I", new Integer(origReq.typeCode), new Integer(origReq.subType), new Integer(phase));
        }
    }

    /**
     * Writes one object and then reads one reply on the same streams; the phase number is used
     * only for logging and for checkReceivedResponse.
     */
    private Response doPhase(Request origReq, Object phaseObject, int phase) throws StorageException
    {
        TempTraceLogger.simpleEntryTrace("doPhase", this, origReq, phaseObject, phase);

        // will be serialized as a Request or Response object
        Object object = null;

        try
        {
            writeObject(phaseObject, origReq);
        }
        catch (StorageException sE)
        {
            // After a failed write, one reply is still read and thrown away, with any read error
            // ignored, and then the original write failure is rethrown to the caller.
            try
            {
                object = readObject(origReq);
            }
            catch (StorageException sE2)
            {
                // ignore, already have one to throw.
            }

            throw sE;
        }

        // A null reply, from read failure or a null object, is logged with the phase explanation
        // and returns null.
        object = readObject(origReq);

        if (object == null)
        {
            logTransmitExplanation(origReq, phase);

            return null;
        }

        // cast object to a Response
        Response response = null;
        try
        {
            // A reply that is not a Response is logged, and null is returned.
            response = (Response) object;
        }
        catch (ClassCastException exc)
        {
            logError("GEN0014E", exc);
            logTransmitExplanation(origReq, phase);
        }

        if (response == null)
        {
            return response;
        }

        // the response and its contents
        if (response.status != 0 && response.status != 96 && response.status != -4)
        {
            logError("GEN0018I");
            logReceivedResponse(response);
            logTransmitExplanation(origReq, phase);
        }

        // check the received response for both code and data integrity
        if (response.status <= 4)
        {
            try
            {
                checkReceivedResponse(origReq, phase, response);

                // looks OK, go on
                if (shouldTransform(response.responseData))
                {
                    unpackSerializable(response.responseData);
                }
            }
            catch (LocalizableException xmExc)
            {
                // log it and mark the response as failed
                logError("GEN0024I", xmExc);

                response.status = 12;
            }
        }

        TempTraceLogger.simpleExitTrace("doPhase", this, response);

        return response;
    }

    /**
     * Sends a request, and any two-phase data, and returns the response.
     */
    public Response transmitRequest(Request origReq, Object twoPhaseData)
    {
        TempTraceLogger.simpleEntryTrace("transmitRequest", this, origReq, twoPhaseData);

        String methodName = "transmitRequest";
        String msgID = null;

        //--------------------------------------------------------------------
        // Get an authentication if necessary
        //--------------------------------------------------------------------
        int sessionID = auth.getInitSessionID(targetCID);

        MutableBoolean pSessionExists = new MutableBoolean();

        int encType = getInitEncryptionSetting(sessionID, pSessionExists);

        boolean sessionExists = pSessionExists.value;
        pSessionExists = null;

        obtainOutputStream();
        obtainInputStream();

        // Forced cryptable mode wraps the output stream in CryptableOutputStream and sends no
        // header and no authentication. Each call wraps again whatever outputStream already is.
        if (initForceCryptableStream)
        {
            outputStream = new CryptableOutputStream(outputStream);
        }
        else if (!authenticationInProgress)
        {
            try
            {
                writeHeader(outputStream, sessionID, encType);

                if (!sessionExists)
                {
                    //--------------------------------------------------------------------
                    // Authenticate the logged on user so that we'll get a
                    // session and an encryption for this request.
                    //--------------------------------------------------------------------
                    authenticationInProgress = true;
                    // The exchange runs right after the header on the same connection. encType
                    // then becomes the static default initEncType, whatever the header announced.
                    auth.sendAuthentication(this, targetCID, encType, alwaysAuthenticate);
                    encType = initEncType;
                }

                if (encType > ENC_NONE)
                {
                    Key session = auth.getInitSessionKey(targetCID);

                    // Both directions are wrapped with the same session key. The object streams
                    // are dropped only after an authentication, because they were built over the
                    // unwrapped streams.
                    encryptOutputStream(encType, session);
                    decryptInputStream(encType, session);

                    if (authenticationInProgress)
                    {
                        objectInputStream = null;
                        objectOutputStream = null;
                    }
                }

                authenticationInProgress = false;
            }
            catch (AuthenticationException authExc)
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exception(className, methodName, authExc);
                }

                MessageLog.logException(authExc);

                // An authentication failure is returned as a status 12 Response with the exception
                // attached, instead of being thrown to the caller.
                Response response = new Response((short) 12, null);

                response.setException(authExc);

                return response;
            }
            catch (Throwable throw_er)
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exception(className, methodName, throw_er);
                }

                // The message ID depends on the failure type: GEN0308E for I/O errors, GEN0310E
                // for security, authenticator and storage errors, and GEN0311E for anything else.
                // The ID's text becomes the response's errorMessage.
                if (throw_er instanceof IOException)
                {
                    msgID = "GEN0308E";
                    logError(msgID, throw_er);
                }
                else if (throw_er instanceof GeneralSecurityException || throw_er instanceof InvalidAuthenticatorException
                        || throw_er instanceof StorageException)
                {
                    msgID = "GEN0310E";
                    MessageLog.logThrowableWithStack(msgID, throw_er);
                }
                else
                {
                    msgID = "GEN0311E";
                    MessageLog.logThrowableWithStack(msgID, throw_er);
                }

                Response response = new Response((short) 12, null);

                // Agent, log read and log config requests report status 36 instead of 12. The
                // transfer failure handlers below use the same mapping.
                if (origReq.requestData instanceof AgentRequestData || origReq.requestData instanceof ReadLogRequest
                        || origReq.requestData instanceof LogConfigRequest)
                {
                    response.status = 36;
                }

                response.errorMessage = MessageLog.getMessage(msgID);

                return response;
            }
        }

        if (TempTraceLogger.debugFlag)
        {
            TempTraceLogger.simpleTrace("ST SEND========================", this);
            TempTraceLogger.simpleTrace("ST targetCID :" + targetCID, this);
            TempTraceLogger.simpleTrace("ST typeCode  :" + origReq.typeCode, this);
            TempTraceLogger.simpleTrace("ST subType   :" + origReq.subType, this);
            TempTraceLogger.simpleTrace("ST sessionID :" + sessionID, this);
            TempTraceLogger.simpleTrace("ST encryption:" + encType, this);
            TempTraceLogger.simpleTrace("ST SEND========================", this);
        }

        // A request without a machine name gets this host's name, which the receiving side copies
        // into its hostName for logging.
        if (origReq.machineName == null)
        {
            origReq.machineName = requestMachineName;
        }

        //--------------------------------------------------------------------
        // Each phase is sent separately: phase 0 for a single-phase request,
        // phases 1 and 2 when there is two-phase data.
        //--------------------------------------------------------------------
        int phase;
        Object requestData;

        // Phase 0 is a single-phase request. With two-phase data the phases are 1 and 2, and the
        // object that gets packed is the two-phase data instead of origReq.requestData.
        if (twoPhaseData == null)
        {
            phase = 0;
            requestData = origReq.requestData;
        }
        else
        {
            phase = 1;
            requestData = twoPhaseData;
        }

        // Packing is skipped during a retry, because the outer transmitRequest has already packed
        // the same object and unpacks it once after reauthenticateAndRetry returns.
        boolean needXform = (retryInProgress == false) && shouldTransform(requestData);

        if (needXform)
        {
            packSerializable(requestData);
        }

        Response response = null;

    try
        {
            // do the first phase, if no two phase data, this is the only phase
            response = doPhase(origReq, origReq, phase);

            // if we are doing two phase response is not 96,
            // and response is not greater than 4
            if ((twoPhaseData != null) && (response != null) && (response.status != 96) && (response.status <= 4))
            {
                // do the next phase
                phase = 2;
                response = doPhase(origReq, twoPhaseData, phase);
            }
        }
        catch (StorageException sE)
        {
            // A write IO failure or a corrupted stream with a cipher may mean the
            // session is no longer valid, so reauthenticate and retry.
            if (encType == ENC_CIPHER
                    && ((sE instanceof WriteObjectIOException) || (sE instanceof ReadObjectStreamCorruptedException)))
            {
                TempTraceLogger.simpleTrace("REAUTHENTICATE AND RETRY 1", this);
                response = reauthenticateAndRetry(origReq, twoPhaseData);
            }
            else
            {
                String host = getPeerHostName();
                Integer type = new Integer(origReq.typeCode);
                Integer subType = new Integer(origReq.subType);

                Object[] parms =
                { type, subType, host };

                MessageLog.logMessage("GEN0324E", parms);
                MessageLog.logException(sE);
                // If phase 1 succeeded and phase 2 failed, the phase 1 response object is reused
                // and its status and error message are overwritten.
                if (response == null)
                {
                    response = new Response((short) 12, null);
                }

                if (origReq.requestData instanceof AgentRequestData || origReq.requestData instanceof ReadLogRequest
                        || origReq.requestData instanceof LogConfigRequest)
                {
                    response.status = 36;
                }
                response.errorMessage = MessageLog.getMessage("GEN0324E", parms);
                response.setException(sE);
            }
        }
        catch (Error throw_er)
        {
            // Unlike transmitRequestV1, an Error is not rethrown here. It is turned into a status
            // 12 or 36 response with GEN0173E text.
            MessageLog.logMessage("GEN0173E", origReq.getClass());
            TempTraceLogger.simpleTrace(throw_er.toString(), this);
            logRequestInfo(origReq);
            if (response == null)
            {
                response = new Response((short) 12, null);
            }
            if (origReq.requestData instanceof AgentRequestData || origReq.requestData instanceof ReadLogRequest
                    || origReq.requestData instanceof LogConfigRequest)
            {
                response.status = 36;
            }
            response.errorMessage = MessageLog.getMessage("GEN0173E", origReq.getClass());
        }
        // A status 96 triggers a retry on a new connection. Inside the retried copy,
        // retryInProgress is true, so a second 96 gives status 12 with GEN0309E instead of another
        // retry.
        if (response != null && response.status == 96)
        {
            TempTraceLogger.simpleTrace("REAUTHENTICATE AND RETRY 2", this);
            response = reauthenticateAndRetry(origReq, twoPhaseData);
        }

        if (needXform)
        {
            // Unpacking gives the caller its object back in unpacked form, on both the success
            // path and the failure paths.
            unpackSerializable(requestData);
        }

        TempTraceLogger.simpleExitTrace("transmitRequest", this, response);

        return response;
    }

    /**
     * Sends a response to the peer.
     */
    public boolean transmitResponse(Request origReq, Response response)
    {
        TempTraceLogger.simpleEntryTrace("transmitResponse", this);

        // Every status other than 0 or -4 is logged, and 96 replies from requestAuthentication are
        // included.
        if (response.status != 0 && response.status != -4)
        {
            logResponse(origReq, response);
        }

        // check the response first
        if (origReq.sCommType == 0)
        {
            try
            {
                checkResponseToSend(origReq, response);
            }
            catch (LocalizableException xmExc)
            {
                // log it and fail
                logError("GEN0024I", xmExc);

                return false;
            }
        }

        // A NameList reply is first turned into its packed form with NameList.packList. If the
        // result is a Pack or CreateHeader, it is then packed again by packSerializable.
        if (response.responseData instanceof NameList)
        {
            // turn it into a NameList Pack to save space
            response.responseData = NameList.packList((NameList) response.responseData);
        }

        if (shouldTransform(response.responseData))
        {
            packSerializable(response.responseData);
        }

    Object responseObject = response;

        boolean success = false;

        try
        {
            // write and object to the stream
        if (origReq.sCommType == 0)
        {
        success = writeObject(responseObject, origReq);
        }
        else
        {
            // Raw peers get exactly three bytes, the low bytes of typeCode, subType and status.
            // For example, type 4, subtype 1 and status 0 give 04 01 00, while a status of 300
            // would go out as 44. outputStream must already have been obtained, as receiveRequest
            // does.
            outputStream.write(new Short(origReq.typeCode).byteValue());
            outputStream.write(new Short(origReq.subType).byteValue());
            outputStream.write(new Short(response.status).byteValue());
            success = true;
        }
        }
        catch (WriteObjectException xmExc)
        {
            MessageLog.logException(xmExc);
        }
        catch (Error throw_er)
        {
            MessageLog.logMessage("GEN0177E", throw_er.getClass());
            logRequestInfo(origReq);
            TempTraceLogger.simpleTrace(throw_er.toString(), this);
            MessageLog.logMessage("GEN0175E", origReq.getClass());

            throw throw_er;
        }
    catch (IOException e)
    {
      // A raw write failure is logged, success stays false, and GEN0019I follows.
      MessageLog.logMessage("GEN0166E", e);
    }

        if (!success)
        {
            MessageLog.logMessage("GEN0019I", new Integer(origReq.typeCode), new Integer(origReq.subType));
        }

        TempTraceLogger.simpleExitTrace("transmitResponse", this);

    return success;
    }

  /**
   * Converts this Response into the obfuscated response form.
   */
  private Object makeObfuscatedResponse(Response realResponse)
  {

    c mw_response = null;
    a mw_secData = null;
    if (realResponse.responseData != null)
    {
      AgentRequestData secData = (AgentRequestData)realResponse.responseData;

      mw_secData = new a();

      mw_secData.a = secData.serverToken;

      mw_secData.b = secData.serverPort;

      mw_secData.c = secData.computerID;

      mw_secData.d = secData.productState;
    }

    mw_response = new c(realResponse.status, mw_secData, realResponse.flags);

    mw_response.f = realResponse.errorMessage;


    return (Object)mw_response;
  }

    /**
     * This method returns the input stream associated with this transceiver.
     *
     * @return the input stream associated with the socket of this transceiver
     */
    public InputStream getInputStream()
    {
        return inputStream;
    }

    /**
     * This method returns the output stream associated with this transceiver.
     *
     * @return the output stream associated with the socket of this transceiver.
     */
    public OutputStream getOutputStream()
    {
        return outputStream;
    }

    /**
     * Closes the object output stream and the socket, then clears this transceiver.
     */
    public boolean close()
    {
        IOException exc = null;

        // Closing the object stream first flushes its buffered data through any wrapper below it.
        // The socket is then closed directly when Variables.whoAmI is 1, and through
        // SocketRegistry otherwise.
        if (objectOutputStream != null)
        {
            try
            {
                objectOutputStream.close();
            }
            catch (IOException ioExc)
            {
                exc = ioExc;
            }
        }

        if (socket != null)
        {
            try
            {
                if (Variables.whoAmI != 1)
                {
                    SocketRegistry.close(socket);
                }
                else
                {
                    socket.close();
                }
            }
            catch (IOException ioExc)
            {
                // If both closes fail, the first exception is kept; only whether one happened
                // decides the result.
                if (exc == null)
                {
                    exc = ioExc;
                }
            }
        }

        boolean success = (exc == null);

        // log as an error if we couldn't close it
        if (!success)
        {
            logError("GEN0021E", MessageLog.getMessageNoID("AGT0017E"));
        }

        // clear() runs even when closing failed, so the instance can go back to the pool without
        // old references.
        clear();

        return success;
    }

    private void logRequestInfo(Request origReq)
    {
        // A null request logs nothing. GuiReportReq and GuiListReq data add their report or list
        // codes to the log.
        if (origReq == null)
        {
            return;
        }

        MessageLog.logMessage("GEN0172E", new Integer(origReq.typeCode), new Integer(origReq.subType));

        if (origReq.requestData == null)
        {
            return;
        }

        MessageLog.logMessage("GEN0174E", origReq.requestData.getClass());

        if (origReq.requestData instanceof GuiReportReq)
        {
            GuiReportReq grr = (GuiReportReq) origReq.requestData;

            MessageLog.logMessage("GEN0178E", Integer.toString(grr.reportType), Integer.toString(grr.reportSubtype));
        }
        else if (origReq.requestData instanceof GuiListReq)
        {
            GuiListReq glr = (GuiListReq) origReq.requestData;

            MessageLog.logMessage("GEN0179E", Integer.toString(glr.listRequested));
        }
    }

    private void decryptInputStream(int type, Key session) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, InvalidAlgorithmParameterException, StorageException
    {
        TempTraceLogger.simpleEntryTrace("decryptInputStream", this, session);

        // Replaces inputStream with the Authenticator's wrapper. An existing objectInputStream
        // keeps reading the previous stream until it is set to null.
        inputStream = auth.decryptInputStream(inputStream, type, session);

        TempTraceLogger.simpleExitTrace("decryptInputStream", this, inputStream);
    }

    private void encryptOutputStream(int type, Key session) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchPaddingException, NoSuchAlgorithmException, InvalidAuthenticatorException
    {
        TempTraceLogger.simpleEntryTrace("encryptOutputStream", this, session);

        // Replaces outputStream with the Authenticator's wrapper. An existing objectOutputStream
        // keeps writing to the previous stream until it is set to null.
        outputStream = auth.encryptOutputStream(outputStream, type, session);

        TempTraceLogger.simpleExitTrace("encryptOutputStream", this, outputStream);
    }

    private boolean isStopRequest(Request req)
    {
        // These are the only two type and subtype pairs that receiveRequest accepts after a stop
        // header.
        boolean stopReq = (req.typeCode == 1 && req.subType == 1);
        boolean quitReq = (req.typeCode == 2 && req.subType == 1);

        return stopReq || quitReq;
    }

    /**
     * This method forces cryptablestreams to be used when set to true.
     */
    public void forceCryptableStream(boolean trueFalse)
    {
        // transmitRequest checks this first, so while it is set no header, authentication or
        // session encryption is used.
        initForceCryptableStream = trueFalse;
    }

    /**
     * This method forces an authentication for each request, so that no
     * session is reused.
     */
    public void noSessionPersistance(boolean trueFalse)
    {
        // With this set, getInitEncryptionSetting always reports that no session exists, so each
        // transmitRequest authenticates, and the flag is passed on to sendAuthentication.
        alwaysAuthenticate = trueFalse;
    }

    /**
     * Sets the computer ID of the computer to which requests are sent.
     */
    public void setTargetComputerID(int CID)
    {
        // Selects the Authenticator's send-side session and key. The default, and the value
        // clear() restores, is -1.
        targetCID = CID;
    }

    /**
     * Reads a big-endian short, throwing EOFException at end of stream.
     */
    public static short readShort(InputStream in) throws IOException
    {
        int result1 = in.read();
        int result2 = in.read();

        if ((result1 < 0) || (result2 < 0))
        {
            throw new EOFException();
        }

        // For example, the bytes 01 2C give 300. The bytes FF FE give 65534 as an int, which
        // becomes -2 after the cast to short.
        return (short) ((result1 << 8) + (result2 << 0));
    }

    /**
     * Reads a big-endian int, throwing EOFException at end of stream.
     */
    public static int readInt(InputStream in) throws IOException
    {
        int result1 = in.read();
        int result2 = in.read();
        int result3 = in.read();
        int result4 = in.read();

        if ((result1 < 0) || (result2 < 0) || (result3 < 0) || (result4 < 0))
        {
            throw new EOFException();
        }

        // The first byte's shift can set the sign bit, so FF FF FF FF gives -1, while 00 00 01 00
        // gives 256.
        return (result1 << 24) + (result2 << 16) + (result3 << 8) + (result4 << 0);
    }

    /**
     * Reads a big-endian long, throwing EOFException at end of stream.
     */
    public static long readLong(InputStream in) throws IOException
    {
        // The bytes are held as longs so that shifts of 32 and above do not wrap around as int
        // shifts would. For example, seven zero bytes followed by 05 give 5.
        long result1 = in.read();
        long result2 = in.read();
        long result3 = in.read();
        long result4 = in.read();
        long result5 = in.read();
        long result6 = in.read();
        long result7 = in.read();
        long result8 = in.read();

        if ((result1 < 0) || (result2 < 0) || (result3 < 0) || (result4 < 0) || (result5 < 0) || (result6 < 0) || (result7 < 0)
                || (result8 < 0))
        {
            throw new EOFException();
        }

        return (result1 << 56) + (result2 << 48) + (result3 << 40) + (result4 << 32) + (result5 << 24) + (result6 << 16)
                + (result7 << 8) + (result8 << 0);
    }

    /**
     * Reads a one-byte boolean, throwing EOFException at end of stream.
     */
    public static boolean readBoolean(InputStream in) throws IOException
    {
        int result = in.read();

        if (result < 0)
        {
            throw new EOFException();
        }

        // Any nonzero byte reads as true, not just 1.
        return (result != 0);
    }

    /**
     * Writes the low two bytes of an int, big-endian.
     */
    public static void writeShort(OutputStream out, int toWrite) throws IOException
    {
        // Only the low 16 bits are written. For example, 70000 (0x11170) writes 11 70, which
        // readShort returns as 4464.
        out.write((toWrite >>> 8) & 0xFF);
        out.write((toWrite >>> 0) & 0xFF);
    }

    /**
     * Writes a boolean as one byte.
     */
    public static void writeBoolean(OutputStream out, boolean toWrite) throws IOException
    {
        // Writes 1 for true and 0 for false, and readBoolean accepts any nonzero byte as true.
        out.write(toWrite ? 1 : 0);
    }

    /**
     * Writes an int, big-endian.
     */
    public static void writeInt(OutputStream out, int toWrite) throws IOException
    {
        // Uses the unsigned shift and masks each byte, so -1 writes FF FF FF FF and readInt gives
        // back -1.
        out.write((toWrite >>> 24) & 0xFF);
        out.write((toWrite >>> 16) & 0xFF);
        out.write((toWrite >>> 8) & 0xFF);
        out.write((toWrite >>> 0) & 0xFF);
    }

    /**
     * Writes a long, big-endian.
     */
    public static void writeLong(OutputStream out, long toWrite) throws IOException
    {
        // The cast to int is applied before the mask, and since only the low 8 bits are kept, each
        // byte comes out right for negative values too.
        out.write((int) (toWrite >>> 56) & 0xFF);
        out.write((int) (toWrite >>> 48) & 0xFF);
        out.write((int) (toWrite >>> 40) & 0xFF);
        out.write((int) (toWrite >>> 32) & 0xFF);
        out.write((int) (toWrite >>> 24) & 0xFF);
        out.write((int) (toWrite >>> 16) & 0xFF);
        out.write((int) (toWrite >>> 8) & 0xFF);
        out.write((int) (toWrite >>> 0) & 0xFF);
    }

    /**
     * Tells the client that it needs to authenticate.
     */
    private void requestAuthentication()
    {
        TempTraceLogger.simpleEntryTrace("requestAuthentication", this);

        try
        {
            // Clean out the stream
            socket.setSoTimeout(1000);

            byte[] listener = new byte[100];

            // read returns -1 at end of stream, which ends the loop. A timeout throws
            // SocketTimeoutException, an IOException, which is caught below.
            while (inputStream.read(listener) > 0)
            {
            }
        }
        catch (IOException iE)
        {
            // assume that this is a socket timeout, continue
        }

        // Drop the unencrypted state and the object stream so the next
        // request starts over.
        recEncryptType = ENC_NONE;

        // The next read builds a new object stream over the current inputStream, which may still
        // be a decrypting wrapper.
        objectInputStream = null;

        // A placeholder request is used only to send the response to the client.
        Response pleaseAuthReq = Response.getResponse((short) 96, null);

        // The placeholder request exists only so transmitResponse has a type code to check the 96
        // response against and to log.
        Request request = new Request();
        request.typeCode = RequestCode.AUTH;

        transmitResponse(request, pleaseAuthReq);

        TempTraceLogger.simpleExitTrace("requestAuthentication", this);
    }

    /**
     * This method reauthenticates and retries the original request on a new
     * connection to the same host and port.
     *
     * It is called after a 96 status response or a stream failure while
     * transmitting.  It resubmits this single failing request.  Recursion is
     * blocked while retryInProgress is true.
     */
    private Response reauthenticateAndRetry(Request origReq, Object twoPhaseData)
    {
        TempTraceLogger.simpleEntryTrace("reauthenticateAndRetry", this);

        SocketTransceiver trans = null;
        Response temp_result = null;

        try
        {
            // Clean out the stream from possible 96 responses.
            socket.setSoTimeout(1000);

            byte[] listener = new byte[100];

            while (inputStream.read(listener) > 0)
            {
            }
        }
        catch (IOException iE)
        {
            // assume that this is a socket timeout, continue
        }

        // dispose of the object output stream before reconnecting

        try
        {
            // Closing the object stream also closes the streams beneath it. The field is set to
            // null in finally, so this transceiver never writes through a closed object stream.
            if (objectOutputStream != null)
            {
                objectOutputStream.close();
            }
        }
        catch (IOException ex)
        {
        }
        finally
        {
            objectOutputStream = null;
        }

        // The retry runs only on the first failure. The copy's retryInProgress is true, so a
        // failure inside the copy reaches the else branch and gives status 12 with GEN0309E.
        if (!retryInProgress)
        {
            TempTraceLogger.simpleEntryTrace("Retry already in progress", this);

            InetAddress addr = socket.getInetAddress();
            int lp = socket.getPort();

            try
            {
                StringBuffer stringbuff = new StringBuffer();
                stringbuff.append("making a new connection to host: ");
                stringbuff.append(addr);
                stringbuff.append(" on port: ");
                stringbuff.append(lp);
                TempTraceLogger.simpleTrace(stringbuff.toString(), this);

                // A new plain Socket to the same address and port. copy() runs init on it, so it
                // gets the same timeout as the current connection.
                Socket newSocket = new Socket(addr, lp);

                trans = copy(newSocket);

                // make sure to set this
                auth.resetInitSession(targetCID);

                trans.retryInProgress = true;
                temp_result = trans.transmitRequest(origReq, twoPhaseData);
                trans.retryInProgress = false;

                // if we were able to re-connect, then take over the new socket
                // and its streams.
                socket = newSocket;
                inputStream = trans.inputStream;
                outputStream = trans.outputStream;
                objectInputStream = trans.objectInputStream;
                objectOutputStream = trans.objectOutputStream;
            }
            catch (IOException exc)
            {
                // couldn't make the connection??
                temp_result = new Response((short) 12, null);
                temp_result.errorMessage = MessageLog.getMessageWithException("GEN0332E", exc, addr.getHostName(), String
                        .valueOf(lp));
            }
        }
        else
        {
            temp_result = new Response((short) 12, null);
            temp_result.errorMessage = MessageLog.getMessage("GEN0309E");
        }
        TempTraceLogger.simpleExitTrace("reauthenticateAndRetry", this);

        return temp_result;
    }

    /**
     * This method sets the authentication method for this.
     *
     * @param authMeth indicating which authentication method is to be used.
     */
    public static void setInitAuthenticationMethod(int authMeth)
    {
        // Methods 1 and 3 select the cryptable default, and every other value selects cipher. The
        // default is static, so it changes encryption for every SocketTransceiver, including ones
        // already in use.
        if (authMeth == 1 || authMeth == 3)
        {
            initEncType = ENC_CRYPTABLE;
        }
        else
        {
            initEncType = ENC_CIPHER;
        }

        Authenticator.setInitAuthenticatorType(authMeth);
    }

    /**
     * This method sets the userInformation for basic authentication.
     *
     * @param userName is the user login name.
     * @param pw is the password of the user.
     */
    public static void setUserInformation(String userName, String pw)
    {
        // Stored through Authenticator's static setter, so it applies to every transceiver.
        Authenticator.setUserInformation(userName, pw);
    }

    /**
     * This method sets the userInformation for single signon basic
     * authentication.
     *
     * @param userName is the name used to login to the appserver.
     * It is also used to create an SSO login token.
     * @param pw is the password of the user. It is also used
     * to create an SSO login token.
     */
    public static void setSingleSignonUserInformation(String userName, String pw)
    {
        // Passed to SingleSignonAuthenticator's static state and shared by all transceivers.
        SingleSignonAuthenticator.setUserInformation(userName, pw);
    }

    /**
     * This method sets the userInformation for single signon basic
     * authentication.
     *
     * @param token is the login token used to authenticate to the appserver.
     */
    public static void setSingleSignonUserInformation(String token)
    {
        // Passed to SingleSignonAuthenticator's static state in the same way as the name and
        // password form.
        SingleSignonAuthenticator.setUserInformation(token);
    }

    /**
     * Returns the encryption type to use when sending, and sets whether an
     * existing session can be reused.
     */
    private int getInitEncryptionSetting(int sessionID, MutableBoolean pSessionExists)
    {
        // Sockets that are not an exact Socket or ResettableSocket report a session and get
        // ENC_NONE, so transmitRequest neither authenticates nor encrypts for them. For example,
        // with initEncType ENC_CIPHER, initForceUnencrypted set and session 12, the session exists
        // and ENC_NONE is returned.
        int result = ENC_NONE;

        // Cryptable streams have no encryption setting.
        if (!justASocket(socket))
        {
            // Cryptable streams don't support session IDs.
            pSessionExists.value = true;
        }
        else
        {
            // A session counts as existing unless alwaysAuthenticate is set or the ID is -4 or -1,
            // the values that clear() and copy() use for none.
            pSessionExists.value = (!alwaysAuthenticate && sessionID != -4
                    && sessionID != -1);

            if (initEncType == ENC_CIPHER)
            {
                if (!initForceUnencrypted)
                {
                    result = ENC_CIPHER;
                }
            }
            else if (initEncType == ENC_CRYPTABLE)
            {
                result = ENC_CRYPTABLE;
            }
        }

        return result;
    }

    /**
     * Creates a transceiver on a new socket with this transceiver's settings
     * and no streams.
     */
    private SocketTransceiver copy(Socket newSocket)
    {
        // Copies the settings but no streams. The copy's session ID is -4 and
        // authenticationInProgress is false, and it builds its own new Authenticator in its field
        // initialiser.
        SocketTransceiver cp = new SocketTransceiver(newSocket, hostName, timeoutInSeconds);

        cp.timeoutInSeconds = timeoutInSeconds;
        cp.inputStream = null;
        cp.objectInputStream = null;
        cp.recEncryptType = recEncryptType;
        cp.stopRequest = stopRequest;
        cp.outputStream = null;
        cp.objectOutputStream = null;
        cp.initForceCryptableStream = initForceCryptableStream;
        cp.initForceUnencrypted = initForceUnencrypted;
        cp.authenticationInProgress = false;
        cp.alwaysAuthenticate = alwaysAuthenticate;
        cp.targetCID = targetCID;
        cp.sessionID = -4;
        cp.retryInProgress = retryInProgress;

        return cp;
    }

    /**
     * Follows transmitRequest, but it never wraps the input stream, returns null on I/O or
     * security failures, returns null instead of a status 12 response on transfer failures, and
     * rethrows Errors.
     */
    public Response transmitRequestV1(Request origReq, Object twoPhaseData)
    {
        TempTraceLogger.simpleEntryTrace("transmitRequest", this, origReq, twoPhaseData);

        // Authenticate the logged on user so that we'll get a
        // session and an encryption for this request.
        int sessionID = auth.getInitSessionID(targetCID);
        MutableBoolean pSessionExists = new MutableBoolean();
        int encType = ENC_NONE;
        // pSessionExists is never filled in here, so sessionExists is whatever MutableBoolean
        // starts with.
        boolean sessionExists = pSessionExists.value;
        pSessionExists = null;
        if (TempTraceLogger.debugFlag)
        {
            TempTraceLogger.simpleTrace("ST SEND========================", this);
            TempTraceLogger.simpleTrace("ST targetCID :" + targetCID, this);
            TempTraceLogger.simpleTrace("ST typeCode  :" + origReq.typeCode, this);
            TempTraceLogger.simpleTrace("ST subType   :" + origReq.subType, this);
            TempTraceLogger.simpleTrace("ST sessionID :" + sessionID, this);
            TempTraceLogger.simpleTrace("ST encryption:" + encType, this);
            TempTraceLogger.simpleTrace("ST SEND========================", this);
        }
        obtainOutputStream();
        if (!authenticationInProgress)
        {
            try
            {
                writeHeader(outputStream, sessionID, encType);
                if (encType == ENC_CRYPTABLE)
                {
                    encryptOutputStream(encType, null);
                }
                if (!sessionExists)
                {
                    authenticationInProgress = true;
                    auth.sendAuthentication(this, targetCID, encType, alwaysAuthenticate);
                    authenticationInProgress = false;
                }
                if (encType == ENC_CIPHER)
                {
                    Key session = auth.getInitSessionKey(targetCID);
                    encryptOutputStream(encType, session);
                }
            }
            catch (AuthenticationException authExc)
            {
                MessageLog.logException(authExc);
                Response response = new Response((short) 12, null);
                response.setException(authExc);
                return response;
            }
            catch (IOException ioExc)
            {
                logError("GEN0308E", ioExc);
                return null;
            }
            catch (GeneralSecurityException genExc)
            {
                MessageLog.logException("GEN0310E", genExc);
                return null;
            }
            catch (InvalidAuthenticatorException authExc)
            {
                MessageLog.logException("GEN0310E", authExc);
            }
        }
        if (origReq.machineName == null)
        {
            origReq.machineName = requestMachineName;
        }
        int phase;
        Object requestData;
        if (twoPhaseData == null)
        {
            phase = 0;
            requestData = origReq.requestData;
        }
        else
        {
            phase = 1;
            requestData = twoPhaseData;
        }
        boolean needXform = (retryInProgress == false) && shouldTransform(requestData);
        if (needXform)
        {
            packSerializable(requestData);
        }
        Response response = null;
        try
        {
            response = doPhase(origReq, origReq, phase);
            if ((twoPhaseData != null) && (response != null) && (response.status != 96) && (response.status <= 4))
            {
                phase = 2;
                response = doPhase(origReq, twoPhaseData, phase);
            }
        }
        catch (StorageException sE)
        {
            if (encType == 2 && sE instanceof WriteObjectIOException)
            {
                TempTraceLogger.simpleTrace("REAUTHENTICATE AND RETRY 1", this);
                response = reauthenticateAndRetry(origReq, twoPhaseData);
            }
            else
            {
                String host = getPeerHostName();
                Integer type = new Integer(origReq.typeCode);
                Integer subType = new Integer(origReq.subType);
                Object[] parms =
                { type, subType, host };
                MessageLog.logMessage("GEN0324E", parms);
                MessageLog.logException(sE);
                // A transfer failure that is not retried is logged, and null is returned instead
                // of an error response.
                response = null;
            }
        }
        catch (Error throw_er)
        {
            MessageLog.logMessage("GEN0173E", origReq.getClass());
            TempTraceLogger.simpleTrace(throw_er.toString(), this);
            logRequestInfo(origReq);
            // Errors are logged with the request details and then rethrown to the caller.
            throw throw_er;
        }
        // A status 96 here triggers the same single retry through reauthenticateAndRetry, which
        // calls the regular transmitRequest on the copy.
        if (response != null && response.status == 96)
        {
            TempTraceLogger.simpleTrace("REAUTHENTICATE AND RETRY 2", this);
            response = reauthenticateAndRetry(origReq, twoPhaseData);
        }
        if (needXform)
        {
            unpackSerializable(requestData);
        }
        TempTraceLogger.simpleExitTrace("transmitRequest", this, response);
        return response;
    }
}
