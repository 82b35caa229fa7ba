package com.ibm.srm.dc.common.sra.client;

import com.ibm.srm.dc.common.sra.ISecureSocketFactory;
import com.ibm.srm.dc.common.sra.ReadLogResponse;
import com.ibm.srm.utils.logging.ILogger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;

/**
 * The DaemonAdapter provides the client side interface to the SSL server side daemon.
 */

public class DaemonAdapter implements CommInterface
{
    public static final String CLASSNAME = "DaemonAdapter";

    // ===========================================================
    // == Local Variables
    // ===========================================================
    private static final ResourceBundle resourceBundle = ResourceBundle.getBundle("com.ibm.tpc.discovery.resources.JobLoggingTMS");
    private String hostname = null;
    private int port = -1;
    private short protocol = 1;
    private String guid = null;
    private int timeout;

    private char cSeparator = '/';
    private ILogger msgLogger = null;
    private ILogger traceLogger = null;

    // secure socket factory. This is set and then used to create a new socket
    // whenever a command is sent to sra.
    ISecureSocketFactory secureSocketFactory = null;

    // socket used for all communication with the daemon; it is recreated for every command.
    private SSLSocket connection = null;
    // both streams are set up whenever the daemonAdapter is connected to the daemon.
    private OutputStream outStream = null;
    private InputStream inStream = null;

    private class Acknowledge
    {
        int type;
        int subtype;
        int status;

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer(); 
            sb.append("type: "); sb.append(type);
            sb.append(" subtype: "); sb.append(subtype);
            sb.append(" status: "); sb.append(status);            
            return sb.toString();
        }
    }

    public DaemonAdapter(String hostName, int port, ILogger msgLogger, ILogger traceLogger, ISecureSocketFactory secureSocketFactory)
    {
        String method = "DaemonAdapter";

        this.msgLogger = msgLogger;
        this.traceLogger = traceLogger;
        this.hostname = hostName;
        this.port = port;
        this.secureSocketFactory = secureSocketFactory;
    }

    @Override
    public boolean isConnected()
    {
        boolean result = false;

        if (connection != null)
        {
            result = (connection.isConnected() && !connection.isClosed());
        }

        return result;
    }

    /**
     * getProtocol - Returns the protocol that is used in the daemon adapter.
     */
    @Override
    public short getProtocol()
    {
        return this.protocol;
    }

    /**
     * Set the separator character for the remote side.
     * @param cSeparator the file separator character
     */
    public void setSeparator(char cSeparator)
    {
        this.cSeparator = cSeparator;
    }

    /**
     * Creates a new socket to the daemon and performs the SSL handshake.
     * @return 0 on success, -16 on a connection error, -26 to -30 on SSL errors.
     */
    @Override
    public int connect()
    {
        String method = "connect";

        int result = -16;

        try
        {
            connection = secureSocketFactory.createSocket(hostname, port, timeout);
            connection.startHandshake();

            int secondsTimeout = timeout / 1000;

            if (secondsTimeout > 0)
            {
                try
                {
                    connection.setSoTimeout(secondsTimeout * 1000); // secondsTimeout*1000 --> convert to milliseconds
                }
                catch (SocketException e)
                {
                    String s = "Hostname: " + hostname + " port: " + port + " timeout: " + timeout;
                }
            }

            if (connection.isConnected())
            {
                try
                {
                    outStream = connection.getOutputStream();
                    inStream = connection.getInputStream();
                    result = 0;
                }
                catch (IOException e)
                {
                    result = -16;
                }
            }
        }
        catch (Exception e)
        {
            // SSL errors are mapped by their own type or their direct cause: handshake -27, key
            // -28, peer unverified -29, protocol -30, any other SSL error -26. All other failures
            // give -16.
            if (e instanceof SSLException)
            {
                if ((e instanceof SSLHandshakeException) || (e.getCause() != null && (e.getCause() instanceof SSLHandshakeException)))
                    result = -27;
                else if ((e instanceof SSLKeyException) || (e.getCause() != null && (e.getCause() instanceof SSLKeyException)))
                    result = -28;
                else if ((e instanceof SSLPeerUnverifiedException) || (e.getCause() != null && (e.getCause() instanceof SSLPeerUnverifiedException)))
                    result = -29;
                else if ((e instanceof SSLProtocolException) || (e.getCause() != null && (e.getCause() instanceof SSLProtocolException)))
                    result = -30;
                else
                    result = -26;
            }
            else
                result = -16;
        }
        return result;
    }

    /**
     * connects to the SRA server asking for a specific agent.
     */
    @Override
    public int specificConnect(short s)
    {
        return 0;
    }

    /**
     * Closing outStream also closes the socket. Afterward connection is reset to null, so
     * isConnected returns false until the next connect. If close throws, the result stays false
     * and connection is not cleared.
     */
    @Override
    public boolean disconnect()
    {
        String method = "disconnect";

        boolean result = false;

        try
        {
            if (outStream != null)
            {
                outStream.close();
            }
            if (connection != null && !connection.isClosed())
            {
                connection.close();
            }

            result = true;

            connection = null;
        }
        catch (IOException e)
        {
            // result should already be set to false
        }

        return result;
    }

    /**
     * puts a file on the remote system specified by the path. Note that the clients local file-system is used by the local parameter.
     */
    @Override
    public boolean putFile(String strLocalFileName, String strRemotePath) throws Exception
    {
        final String method = "DaemonAdapter::putFile";
        String strRemoteFileName = strRemotePath + getSeparator() + new File(strLocalFileName).getName();
        String strCmdArgs = " -copyFile \"" + strRemoteFileName + "\" -debug MIN";

        ExecResult execResult = exec(null, strCmdArgs, (byte) 1, (byte) 7);

        if (execResult.sReturnValue != 0)
        {
            getMessageText("NAD0171E", new Object[] { strRemoteFileName, hostname });

            return false;
        }

        // Stream the local file into the remote file.
        try
        {
            // strRemoteFileName is built by concatenation, so it is never null here.
            if (strRemoteFileName == null || strRemoteFileName.trim().length() == 0)
            {
                throw new Exception(getMessageText("NAD0019E", new Object[] { strRemoteFileName, method }));
            }

            streamFileToSra(strLocalFileName, outStream, traceLogger);
        }
        catch (Exception e)
        {
            // handle file write errors
            throw new Exception("Disk Full");
        }

        // get the final acknowledge of the write to make sure it was successful.
        Acknowledge a = receiveAcknowledge();

        boolean retValue = a.status == 0;

        if (a.status == 168)
        {
        }

        return retValue;
    }

    /**
     * streams a file TO the sra server (put file). This method is not intended for use by the AgentProxy.
     */
    public static void streamFileToSra(String strLocalFileName, OutputStream out, ILogger traceLogger) throws Exception
    {
        String method = "streamFileToSra";

        if (strLocalFileName == null || strLocalFileName.trim().length() == 0)
            throw new Exception(getMessageText("NAD0019E", new Object[] { strLocalFileName, method }));

        byte byteArray[] = new byte[1024];
        FileInputStream fileInputStream = null;

        File fileLocalFileName = new File(strLocalFileName);
        long lFileLength = fileLocalFileName.length();

        try
        {
            fileInputStream = new FileInputStream(fileLocalFileName);

            writeLong(out, lFileLength);

            int iLengthRead = 0;
            int lLengthWrote = 0;

            while (iLengthRead >= 0)
            {
                iLengthRead = fileInputStream.read(byteArray);

                if (iLengthRead > 0)
                {
                    out.write(byteArray, 0, iLengthRead);
                    lLengthWrote += iLengthRead;
                }
            }
        }
        finally
        {
            if (fileInputStream != null)
                fileInputStream.close();
        }
    }

    /*
     * To get the log file getFile is called with multiFiles set to true
     */
    public boolean getFile(String strInstallLoc, String strRemoteFileName, String strLocalFileName, ReadLogResponse readLogResponse, int iFileSeqNo, long lOffset, int iLines, short sDirection, boolean bMultiFiles)
        throws Exception
        {

        final String method = "getFile";
        boolean bSuccess = false;
        boolean bFileExist = false;

        final short FILE_EXIST = -1;
        if (strRemoteFileName == null || strRemoteFileName.trim().length() == 0)
            return bSuccess;

        DataOutputStream dataOutputStream = null;

        byte[] byteArray = new byte[2048];

        try
        {
            short sMultiFiles = 0;
            if (bMultiFiles == true)
            {
                sMultiFiles = 1;
            }
            // The arguments are passed comma separated in this order: name, offset, lines,
            // direction, file sequence number, multi-file flag (1 or 0).
            String strArgs = "-getFile \"" + strRemoteFileName + "\"," + String.valueOf(lOffset) + "," + String.valueOf(iLines) + "," + String.valueOf(sDirection) + "," + String.valueOf(iFileSeqNo) + "," + String.valueOf(sMultiFiles);
            ExecResult execResult = exec(null, strArgs, (byte) 1, (byte) 6);

            if (execResult.sReturnValue == 0)
            {
                int iLength = 0;

                Vector vctString = new Vector();

                iLength = this.readInt(inStream);

                if (strLocalFileName != null && iLength >= FILE_EXIST)
                    dataOutputStream = new DataOutputStream(new FileOutputStream(new File(strLocalFileName)));

                if (iLength >= FILE_EXIST)
                    bFileExist = true;

                int index = 0;

                if (iLength > 0)
                {

                    do
                    {
                        //To prevent lager size buffer from memory
                        StringBuffer strBuffer = new StringBuffer(byteArray.length);

                        int iBytesStillToRead = iLength;

                        // One chunk can be larger than the buffer, so it is read in slices of at
                        // most 2048 bytes, and each slice is decoded on its own.
                        while (iBytesStillToRead > 0)
                        {
                            int iBytesToReadNow = Math.min(byteArray.length, iBytesStillToRead);
                            int iOffSet = 0;
                            int iLengthRead = 0;

                            // read until all bytes have been read
                            while (iBytesToReadNow > 0)
                            {
                                iLengthRead = inStream.read(byteArray, iOffSet, iBytesToReadNow);
                                if (iLengthRead < 0)
                                    throw new EOFException();
                                iOffSet += iLengthRead;
                                iBytesToReadNow -= iLengthRead;
                            }

                            strBuffer.append(CommAdapter.getStringFromUTFString(byteArray, iOffSet));
                            iBytesStillToRead -= iOffSet;
                        }

                        String strData = strBuffer.toString();
                        if (strData != null)
                        {
                            // Each received chunk is written as one line ending in the local
                            // platform's line separator, \n on '/' systems and \r\n otherwise.
                            if (File.separatorChar == '/') // UNIX
                                strData = strData + "\n";
                            else
                                strData = strData + "\r\n";

                            if (readLogResponse != null)
                                vctString.add(index++, strData);

                            // dataOutputStream exists here only when the first length was -1 or
                            // more; in this loop that length is always positive.
                            if (strLocalFileName != null)
                                dataOutputStream.write(strData.getBytes());
                        }

                    }
                    while ((iLength = this.readInt(inStream)) >= 0);
                }

                int iStartOffset = this.readInt(inStream);

                int iEndOffset = this.readInt(inStream);

                int iStartFileSeqNo = this.readInt(inStream);

                int iEndFileSeqNo = this.readInt(inStream);

                if (readLogResponse != null)
                {
                    readLogResponse.start.offset = iStartOffset;
                    readLogResponse.end.offset = iEndOffset;
                    readLogResponse.start.fileSeqNo = iStartFileSeqNo;
                    readLogResponse.end.fileSeqNo = iEndFileSeqNo;
                    readLogResponse.status = 0;

                    readLogResponse.lineArray = new String[vctString.size()];

                    for (int i = 0; i < vctString.size(); i++)
                    {
                        readLogResponse.lineArray[i] = (String)vctString.elementAt(i);
                    }
                }

                if (dataOutputStream != null)
                {
                    dataOutputStream.close();
                }
                if (bFileExist == true)
                    bSuccess = true;
            }

        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            // The stream is closed both on the normal path and here, so it is also released on a
            // timeout or any other exception.
            if (dataOutputStream != null) /* Close on timeout or any other exception */
                dataOutputStream.close();
        }

        return bSuccess;

        }

    /**
     * Gets a Binary file from remote to local system..
     */
    @Override
    public boolean getFile(String strInstallLoc, String strRemoteFileName, String strLocalFileName) throws Exception
    {
        final String method = "getFile";
        boolean bSuccess = false;
        if (strRemoteFileName == null || strRemoteFileName.trim().length() == 0)
            return bSuccess;
        if (strLocalFileName == null || strLocalFileName.trim().length() == 0)
            return bSuccess;

        String strArgs = "-getBinaryFile \"" + strRemoteFileName + "\"";
        ExecResult execResult = exec(null, strArgs, (byte) 1, (byte) 19);

        if (execResult.sReturnValue == 0)
        {
            try
            {
                bSuccess = streamFileFromSra(inStream, getOutputStream(strLocalFileName));
            }
            catch (Exception e)
            {
                throw new Exception(e);
            }
        }
        return bSuccess;
    }

    /**
     * Gets a File from data directory, On the remote machine to the local directory convert the file into local encoding.
     */
    @Override
    public boolean getDataFile(String strInstalloc, String filename, String localFile) throws Exception
    {
        final String method = "getDataFile";
        boolean retval = false;
        retval = getNLSFile(strInstalloc, filename, localFile);
        return retval;
    }

    /**
     * Gets a File from data directory, Convert it into Local encoding.
     */
    @Override
    public boolean getNLSFile(String strInstalloc, String filename, String localFile) throws Exception
    {
        final String method = "getNLSFile";
        boolean retval = false;
        String tmpRemoteFile = filename;
        tmpRemoteFile = tmpRemoteFile + ".u";
        String tmpLocalFile = localFile;
        tmpLocalFile = tmpLocalFile + ".u";
        try
        {
            //Get the file in UCS format
            String args = "-getNLSFile \"" + filename + "\"";
            ExecResult execResult = exec(null, args, (byte) 1, (byte) 29);
            if (execResult.sReturnValue == 0)
                retval = true;

            if (retval)
            {
                retval = getFile(null, tmpRemoteFile, tmpLocalFile);
                if (retval)
                    retval = CommAdapter.convertFileFromUCS(tmpLocalFile, localFile);
            }
        }
        finally
        {
            deleteFile(tmpRemoteFile);
            File file = new File(tmpLocalFile);
            if (file.exists())
                file.delete();
        }
        return retval;
    }

    /**
     * gets the outputStream used for the the getFile or streamFromSra(util) methods that returns the OutputStream.
     * This allows the user much more flexibility when dealing with the stream than the file based read method.
     *
     * */
    public OutputStream getOutputStream(String filePath) throws IOException
    {
        final String method = "getOutputStream";
        DataOutputStream dataOutputStream = null;
        dataOutputStream = new DataOutputStream(new FileOutputStream(new File(filePath)));
        return dataOutputStream;
    }

    /**
     * streams a file FROM the sra file server (get file). This method is not intended for use by the AgentProxy.
     */
    public static boolean streamFileFromSra(InputStream inStream, OutputStream out) throws IOException
    {
        final int kBufSz = 4096;
        final short FILE_EXIST = -1;
        byte[] byteArray = new byte[kBufSz];
        //Check if file exists & is readable

        boolean bFileExist = false;
        boolean bSuccess = false;

        int iLength = 0;
        int iLengthRead = 0;

        try
        {
            iLength = readInt(inStream);

            if (iLength >= FILE_EXIST)
                bFileExist = true;

            if (iLength > 0)
            {
                do
                {
                    // read until all bytes of the chunk have been read
                    copyChunk(inStream, out, byteArray, iLength);
                }
                while ((iLength = readInt(inStream)) >= 0);
            }

            if (bFileExist == true)
                bSuccess = true;
        }
        finally
        {
            if (out != null)
                out.close();
        }

        return bSuccess;
    }

    /**
     * Copies exactly length bytes from in to out in reads of at most buffer.length bytes, looping
     * because a single read may return fewer bytes than asked. Throws EOFException if the stream
     * ends first; a length of zero or less copies nothing.
     */
    private static void copyChunk(InputStream in, OutputStream out, byte[] buffer, int length) throws IOException
    {
        int remaining = length;
        while (remaining > 0)
        {
            int n = in.read(buffer, 0, Math.min(buffer.length, remaining));
            if (n < 0)
                throw new EOFException();
            out.write(buffer, 0, n);
            remaining -= n;
        }
    }

    /**
     * Delete a file or a directory and its contents.
     */
    @Override
    public boolean deleteFile(String strRemoteFileName) throws Exception
    {
        final String method = "deleteFile";
        boolean result = false;
        String strCmdArgs = " -deleteFile \"" + strRemoteFileName + "\"";
        ExecResult execResult = exec(null, strCmdArgs, (byte) 1, (byte) 8);

        if (execResult.sReturnValue == 0)
            result = true;
        return result;
    }

    /**
     * creates a directory on the remote system.
     */
    @Override
    public boolean createDir(String strRemoteDirName) throws Exception
    {
        final String method = "createDir";
        boolean result = false;
        String strCmdArgs = " -mkdir \"" + strRemoteDirName + "\" -debug MAX";
        ExecResult execResult = exec(null, strCmdArgs, (byte) 1, (byte) 17);
        if (execResult.sReturnValue == 0)
            result = true;
        return result;
    }

    /**
     * deletes the directory on the remote system.
     */
    @Override
    public boolean deleteDir(String strRemoteDirName) throws Exception
    {
        final String method = "deleteDir";
        boolean result = false;
        String strCmdArgs = " -rmdir \"" + strRemoteDirName + "\" -debug MAX";
        ExecResult execResult = exec(null, strCmdArgs, (byte) 1, (byte) 18);
        if (execResult.sReturnValue == 0)
            result = true;
        return result;
    }

    /**
     * Sends the DaemonAdapter client handshake to the SSL daemon on the server side. This is the first thing that is sent after the SSL connection is established.
     * @param out the OutputStream to write the handshake too.
     * @return 0 if the handshake was sucessfully sent, -11 if the handshake failed to send correctly.
     */
    private int doHandShake(OutputStream out)
    {
        final String method = "doHandShake";
        int result = -11;

        try
        {
            out.write(1);
            out.write(2);
            writeShort(out, 3);
            result = 0;
        }
        catch (Exception e)
        {
        }
        return result;
    }

    /**
     * Sends the request object to the Server-Side SSL daemon. i.e. what kind of action with secure util must be performed.
     * @param out OutputStream to write the request too.
     * @param type message type
     * @param subtype message subtype within the type, provides a rough description of what will happen.
     * @return 0 if the message was written correctly, -11 if not.
     */
    private int sendRequest(OutputStream out, byte type, byte subtype)
    {
        final String method = "sendRequest";
        int result = -11;

        try
        {
            out.write(type);
            out.write(subtype);
            result = 0;
        }
        catch (Exception e)
        {
        }

        return result;
    }

    /**
     * Sends the byte length of args as a 4-byte int and then those bytes in the platform default
     * charset. cmd is not sent here; it is only used by the first exec, which builds it into args.
     */
    private int sendCommand(OutputStream out, String cmd, String args)
    {
        final String method = "sendCommand";
        int result = -11;

        int len = args.getBytes().length;

        try
        {
            writeInt(out, len);
            out.write(args.getBytes());
            result = 0;
        }
        catch (Exception e)
        {
        }
        return 0;
    }

    public int readInt() throws Exception
    {
        final String method = "readInt";
        int iNumber = -1;

        try
        {
            iNumber = readInt(inStream);
        }
        catch (Exception e)
        {
            throw e;
        }

        return iNumber;
    }

    /**
     * Reads exactly iLength bytes and decodes them with the platform default charset.
     */
    public String read(int iLength) throws Exception
    {
        final String method = "read";

        byte[] byteArray = new byte[1024];
        ByteArrayOutputStream dataStream = new ByteArrayOutputStream();

        try
        {
            // read until iLength bytes have arrived
            copyChunk(inStream, dataStream, byteArray, iLength);
        }
        catch (Exception e)
        {
            throw e;
        }

        String strData = new String(dataStream.toByteArray());

        return strData;
    }

    /**
     * rececieve the last confirmation data from the daemon that the last operation completed successfuly.
     * @return an acknowledge object containing the daemon/client message type, the subtype and the command status. If the message could not fully be read, the status will be set
     * to -16
     */
    private Acknowledge receiveAcknowledge()
    {
        final String method = "receiveAcknowledge";
        Acknowledge a = new Acknowledge();

        try
        {
            // read the type, subtype and status bytes sent back by the daemon
            a.type = inStream.read();
            a.subtype = inStream.read();
            a.status = inStream.read();
        }
        catch (Exception e)
        {
            // the last message from the daemon could not be received
            a.status = -16;
        }

        return a;
    }

    /**
     * Sends a command to the daemon on the sra client and receives the parsed response. This method allows for a wrapped commandLine to be supplied by the user.
     * This is the most flexible method for sending a command and will do the work of rearranging the passed command into command-args format.
     * @param cmd the command that will be run on the sra client. If this param is null, the command will be taken from the args param
     * @param args the arguments of the command being sent to sra. If the cmd param is null, this VARIABLE must also contain the command and its args.
     * @return the ExecResult object containing the result of hte request and the output.
     */
    @Override
    public ExecResult exec(String cmd, String args) throws IOException
    {
        final String method = "exec";
        ExecResult result = null;

        // simple state machine
        StringBuffer execArgs = null;

        if (cmd == null)
        {
            execArgs = new StringBuffer();
        }
        else
        {
            execArgs = new StringBuffer(cmd);
        }

        int argPos = 0;
        boolean inQuotedVal = false;
        boolean lastChar = false;
        args = args.trim();

        for (int i = 0; i < args.length(); i++)
        {
            char c = args.charAt(i);

            // if quotes are found, then break on whitespace
            // else if not in quotes, then break on whitespace

            // each quote toggles the quoted state
            if (c == '\"')
            {
                if (inQuotedVal)
                {
                    inQuotedVal = false;
                }
                else
                {
                    inQuotedVal = true;
                }
            }

            // The last character always closes the current piece, even when it is not whitespace,
            // so the final argument is not lost.
            if ((i + 1) == args.length())
            {
                lastChar = true;
            }

            // A piece ends only at whitespace or the end of input, and only outside quotes, so
            // whitespace inside quotes stays part of the argument.
            if ((Character.isWhitespace(c) || lastChar) && !inQuotedVal)
            {
                // only add comma separator starting with second pair of args passed
                if (execArgs.length() != 0)
                    execArgs.append(",");

                if (lastChar)
                    execArgs.append(args.substring(argPos));
                else
                    execArgs.append(args.substring(argPos, i));
            }

            // Skips the rest of a whitespace run so that the next piece starts at the first
            // non-whitespace character and no empty pieces appear.
            if (Character.isWhitespace(c) && !inQuotedVal)
            {
                // process white spaces for arguments, walk through all white space chars
                // till the next is found
                while (((i + 1) < args.length()) && Character.isWhitespace(args.charAt(i + 1)))
                {
                    i++;
                }
                argPos = i + 1;
            }
        }

        try
        {
            String strCmdArgs = " -exec " + execArgs.toString() + " -debug MAX";

            // set up socket and connection, handshake and send the command
            result = exec(cmd, strCmdArgs, (byte) 1, (byte) 20);

            // receives return value
            if (result.sReturnValue == 0)
            {
                int iLength = 0;
                int iLengthRead = 0;
                byte byteArray[] = new byte[4096];

                // After a zero acknowledge the daemon sends the command's own return value, which
                // replaces the transport status and is narrowed to a short.
                result.sReturnValue = (short)readInt(inStream);

                ByteArrayOutputStream stdoutByteStream = new ByteArrayOutputStream();

                // receives stdout
                iLength = readInt(inStream);

                if (iLength > 0)
                {
                    do
                    {
                        // read until all bytes have been read
                        copyChunk(inStream, stdoutByteStream, byteArray, iLength);
                    }
                    while ((iLength = readInt(inStream)) >= 0);
                }

                if (stdoutByteStream.size() != 0)
                {
                    result.byteStdout = stdoutByteStream.toByteArray();
                    result.strStdout = new StringBuffer(new String(result.byteStdout));
                }

                // receives stderr
                stdoutByteStream.reset();
                iLength = readInt(inStream);

                if (iLength > 0)
                {
                    do
                    {
                        // read until all bytes have been read
                        copyChunk(inStream, stdoutByteStream, byteArray, iLength);
                    }
                    while ((iLength = readInt(inStream)) >= 0);
                }

                if (stdoutByteStream.size() != 0)
                {
                    result.byteStderr = stdoutByteStream.toByteArray();
                    result.strStderr = new StringBuffer(new String(result.byteStderr));
                }
            }

        }
        catch (IOException e)
        {
            throw e;
        }

        return result;
    }

    /**
     * Runs one request on a fresh connection in the order disconnect, connect, handshake, request
     * type/subtype, command, then acknowledge. The order is the wire protocol, so no step may be
     * moved. Each step's nonzero result is returned at once in sReturnValue; otherwise
     * sReturnValue is the acknowledge status. After a zero status the reply data still waits on
     * inStream for the caller to read.
     */
    @Override
    public ExecResult exec(String cmd, String args, byte type, byte subtype)
    {
        final String method = "exec";
        ExecResult execResult = new ExecResult();

        // Every command gets a new socket, so any unread data left from the previous request
        // cannot be mistaken for this reply.
        disconnect(); // we don't want to use a previously created socket for any file transfer!

        // if connect failed, it's most likely the connection to the DaemonAdapter that failed!
        execResult.sReturnValue = (short)connect();
        if (execResult.sReturnValue != 0)
            return execResult;

        // do a handshake now.
        execResult.sReturnValue = (short)doHandShake(outStream);
        if (execResult.sReturnValue != 0)
            return execResult;

        // send the request to the server.
        execResult.sReturnValue = (short)sendRequest(outStream, type, subtype);
        if (execResult.sReturnValue != 0)
            return execResult;

        // send the command string to the server along with its param length
        execResult.sReturnValue = (short)sendCommand(outStream, cmd, args);
        if (execResult.sReturnValue != 0)
            return execResult;

        // finally read the acknowledge message
        Acknowledge a = receiveAcknowledge();
        // receiveAcknowledge reads single bytes, so a status is 0 to 255, -1 when the stream
        // ended, or -16 when reading failed.
        execResult.sReturnValue = (short)a.status;

        return execResult;
    }

    /**
     * Get Install Location of Agent
     */
    public String getInstallLoc() throws Exception
    {
        final String method = "getInstallLoc";
        String strLoc = null;
        String strCmdArgs = " -getinstallloc ";

        ExecResult execResult = exec(null,
                                     strCmdArgs,
                                     (byte) 1,
                                     (byte) 33);

        if (execResult != null)
        {
            if (execResult.sReturnValue != 0)
                return null;
        }

        try
        {
            // The reply to -getinstallloc is a 4-byte length followed by that many bytes. The same
            // format is used for -version and -getTime.
            int iDataLength = readInt();
            strLoc = read(iDataLength);
            strLoc = CommAdapter.getStringFromUTFString(strLoc.getBytes(), strLoc.length());
        }
        catch (Exception e)
        {
            throw e;
        }

        return strLoc;
    }

    /**
     * get Agent Version/Release No
     */
    public String getVersion(String strInstallLoc) throws Exception
    {
        final String method = "getVersion";
        String strVersion = null;
        String strCmdArgs = " -version ";

        ExecResult execResult = exec(null,
                                     strCmdArgs,
                                     (byte) 1,
                                     (byte) 14);

        if (execResult != null)
        {
            if (execResult.sReturnValue != 0)
                return null;
        }

        try
        {
            int iDataLength = readInt();
            strVersion = read(iDataLength);
            strVersion = CommAdapter.getStringFromUTFString(strVersion.getBytes(), strVersion.length());
        }
        catch (Exception e)
        {
            throw e;
        }

        return strVersion;
    }

    /**
     * Stop Agent/Daemon
     */
    public boolean stop(String strInstallLoc) throws Exception
    {
        final String method = "stop";
        boolean bSuccess = false;
        try
        {
            String strArgs = "-stop";
            ExecResult execResult = exec(null,
                                         strArgs,
                                         (byte) 1,
                                         (byte) 2);

            if (execResult.sReturnValue == 0)
                bSuccess = true;
        }
        catch (Exception e)
        {
            throw new Exception(e);
        }

        return bSuccess;
    }

    /**
     * determines if the file exists on the remote system.
     */
    @Override
    public boolean exists(String strRemoteFileName) throws Exception
    {
        final String method = "exists";
        boolean result = false;
        String strCmdArgs = " -testFile \"" + strRemoteFileName + "\"";

        ExecResult execResult = exec(null, strCmdArgs, (byte) 1, (byte) 15);

        if (execResult.sReturnValue == 0)
            result = true;

        return result;
    }

    public short readShort(InputStream in) throws IOException
    {
        int a = in.read();
        int b = in.read();

        if (a < 0 || b < 0)
        {
            throw new EOFException();
        }

        return (short)((a << 8) + (b << 0));
    }

    /**
     * Reads a 4-byte big-endian int; throws EOFException if the stream ends before all four bytes
     * arrive. Example: bytes 0x00 0x00 0x01 0x02 give 258, and 0xFF 0xFF 0xFF 0xFF give -1, which
     * the chunked readers treat as the end marker.
     */
    public static int readInt(InputStream in) throws IOException
    {
        int a = in.read();
        int b = in.read();
        int c = in.read();
        int d = in.read();

        if (a < 0 || b < 0 || c < 0 || d < 0)
        {
            throw new EOFException();
        }

        return ((a << 24) + (b << 16) + (c << 8) + (d << 0));
    }

    /**
     * Reads an 8-byte big-endian long; throws EOFException if the stream ends early.
     */
    public long readLong(InputStream in) throws IOException
    {
        long a = in.read();
        long b = in.read();
        long c = in.read();
        long d = in.read();
        long e = in.read();
        long f = in.read();
        long g = in.read();
        long h = in.read();

        if (a < 0 || b < 0 || c < 0 || d < 0 || e < 0 || f < 0 || g < 0 || h < 0)
        {
            throw new EOFException();
        }

        return ((a << 56) + (b << 48) + (c << 40) + (d << 32) + (e << 24) + (f << 16) + (g << 8) + (h << 0));
    }

    /**
     * Writes the low 16 bits of i in big-endian order; any higher bits are dropped.
     */
    public void writeShort(OutputStream out, int i) throws IOException
    {
        out.write((i >>> 8) & 0xFF);
        out.write((i >>> 0) & 0xFF);
    }

    public void writeInt(OutputStream out, int i) throws IOException
    {
        out.write((i >>> 24) & 0xFF);
        out.write((i >>> 16) & 0xFF);
        out.write((i >>> 8) & 0xFF);
        out.write((i >>> 0) & 0xFF);
    }

    public static void writeLong(OutputStream out, long l) throws IOException
    {
        out.write((int)(l >>> 56) & 0xFF);
        out.write((int)(l >>> 48) & 0xFF);
        out.write((int)(l >>> 40) & 0xFF);
        out.write((int)(l >>> 32) & 0xFF);
        out.write((int)(l >>> 24) & 0xFF);
        out.write((int)(l >>> 16) & 0xFF);
        out.write((int)(l >>> 8) & 0xFF);
        out.write((int)(l >>> 0) & 0xFF);
    }

    private static String getMessageText(String key, Object[] args)
    {
        String result = resourceBundle.getString("NAD0019E");
        result = MessageFormat.format(result, args);
        return result;
    }

    @Override
    public boolean chmod(String fileName, String mode) throws Exception
    {
        boolean ret = false;
        final String args = "chmod " + mode + " \"" + fileName + "\"";
        ExecResult result = exec(null, args);
        ret = result.sReturnValue == 0;
        return ret;
    }

    @Override
    public NAOSInfo getNAOsInfo()
    {
        return null;
    }

    public String getTimeZone() throws Exception
    {
        return null;
    }

    @Override
    public String getUid()
    {
        return null;
    }

    @Override
    public String getGid()
    {
        return null;
    }

    @Override
    public String getWindowsProgramDir() throws Exception
    {
        return null;
    }

    public boolean validateWinServiceUser(String installUtilExe, String user, String pass) throws Exception
    {
        return false;
    }

    @Override
    public String getSystemDir() throws Exception
    {
        return null;
    }

    @Override
    public boolean isAdmin() throws Exception
    {
        return false;
    }

    @Override
    public long getFreeSpace(String pathName) throws Exception
    {
        return 0;
    }

    @Override
    public boolean isEmpty(String directory) throws Exception
    {
        return false;
    }

    public boolean isWritable(String strDirName) throws Exception
    {
        return false;
    }

    @Override
    public char getSeparator()
    {
        return this.cSeparator;
    }

    @Override
    public String convertToCygwinPath(String path)
    {
        return null;
    }

    /**
     * Uploads the zip, unzips it into location (subtype 9), and deletes the uploaded zip only when
     * the unzip succeeds.
     */
    @Override
    public boolean putZIPFile(String zipFile, String location) throws Exception
    {
        final String method = "putZIPFile";

        boolean result = false;

        result = putFile(zipFile, location);
        if (result)
        {
            result = false;

            String strRemoteFileName = location + getSeparator() + new File(zipFile).getName();
            String strCmdArgs = " -unzip -name \"" + strRemoteFileName + "\"" + " -targetdir " + "\"" + location + "\"";
            ExecResult execResult = exec(null, strCmdArgs, (byte) 1, (byte) 9);

            if (execResult.sReturnValue != 0)
            {
                getMessageText("NAD0172E", new Object[] { strRemoteFileName });
            }
            else
            {
                result = true;
            }
            if (result == true)
            {
                deleteFile(strRemoteFileName);
            }
        }

        return result;
    }

    @Override
    public boolean putDataFile(String strInstalLoc, String localFile, String remotePath) throws Exception
    {
        final String method = "putDataFile";
        boolean retval = false;
        retval = putNLSFile(strInstalLoc, localFile, remotePath);
        return retval;
    }

    /**
     * Put file on remote data directory where strInstallLoc is Not Used.
     */
    @Override
    public boolean putNLSFile(String strInstalloc, String localFile, String remotePath) throws Exception
    {
        final String method = "putNLSFile";
        boolean retval = false;
        String tmpLocalFile = localFile;
        tmpLocalFile = tmpLocalFile + ".u";
        File file = new File(tmpLocalFile);
        String tmpRemoteFile = remotePath;
        tmpRemoteFile += getSeparator();
        tmpRemoteFile += file. getName();
        try
        {
            retval = CommAdapter.convertFileToUCS(localFile, tmpLocalFile);
            if (retval)
            {
                retval = putFile(tmpLocalFile, remotePath);
                if (retval)
                {
                    //We have copied it in UCS format in a remote temp directory
                    //Lets ask the daemon to install it as an NLS file
                    String args = "-putNLSFile " + "\"" + tmpRemoteFile + "\"";
                    ExecResult execResult = exec(null, args, (byte) 1, (byte) 30);
                    retval = execResult.sReturnValue == 0;
                }
            }
        }
        finally
        {
            if (file.exists())
            {               //Delete the file which gets created
                file.delete();
            }
            // delete the temp file that was copied to the remote computer
            deleteFile(tmpRemoteFile);
        }
        return retval;
    }

    /**
     * Get Time of Day.
     */
    public String getTime() throws Exception
    {
        final String method = "getTime";
        String result = null;
        String strCmdArgs = " -getTime ";

        ExecResult execResult = exec(null,
                                     strCmdArgs,
                                     (byte) 1,
                                     (byte) 31);

        if (execResult == null)
            return result;

        if (execResult.sReturnValue == 0)
        {

            try
            {
                int iDataLength = readInt();
                result = read(iDataLength);
                result = CommAdapter.getStringFromUTFString(result.getBytes(), result.length());
            }
            catch (Exception e)
            {
                throw e;
            }
        }

        return result;
    }

    /**
     * get the timeout for this communication adapter
     * @return the current timeout value, in milliseconds
     */
    @Override
    public int getTimeout()
    {
        return timeout;
    }

    public void setGid(String gid)
    {
    }

    public String getHostname()
    {
        return hostname;
    }

    public void setHostname(String hostname)
    {
        this.hostname = hostname;
    }

    public int getPort()
    {
        return port;
    }

    /**
     * Install Utility Funtion
     */
    @Override
    public boolean installGuid(String guidSoftwareDir, String log) throws Exception
    {
        return false;
    }

    public boolean installDLL(String guidSoftwareDir, String log) throws Exception
    {
        return false;
    }

    public boolean start(String strInstallLoc, String startArgs) throws Exception
    {
        return false;
    }

// Guid Related
    @Override
    public void setGuid(String guid)
    {
        this.guid = guid;
    }

    @Override
    public String getGuid()
    {
        return guid;
    }

    public void setTimeout(int timeout)
    {
        this.timeout = timeout;
    }

    @Override
    public String getTivguidLocation() throws Exception
    {
        return null;
    }

    public boolean isVCReDistInstalled() throws Exception
    {
        return false;
    }

    @Override
    public String execTivguid(String tivguid) throws Exception
    {
        return null;
    }

    @Override
    public String getTempDir()
    {
        return null;
    }

}
