package com.ibm.tpc.sra.client;

import com.ibm.log.Level;
import com.ibm.tpc.sra.ISecureSocketFactory;
import com.ibm.tpc.sra.LoggingUtil;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.sanmgmt.logging.ILogger;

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
  The <b>DaemonAdapter</b> uses a sequence of string commands sent over an SSL
  connection to communicate with the SRA.

  Operations offered through the interface <b>CommInterface</b>:
  <ul>
  		<li>Version:</li> To get the version of the SRA component running on the host.
		<li>Install Location:</li> To get the install location of the SRA running on the host.
		<li>Get Time:</li> To get the host system's current time.
  		<li>Stop: </li> To stop the SRA component running on the host.
		<li>Put File: </li> Used to transfer a local file to the host.
		<li>Put ZIP File: </li> Used to transfer a zip file to the host and unpack it there.
		<li>Put NLS Data File: </li> Converts a local file to UCS format, transfers it
		to the host with putFile() and then runs a command on the host to store it.
		<li>Get NLS Data File: </li> Runs a command on the host to produce a UCS copy of
		a file, transfers it with getFile() and converts it to the current locale.
		<li>Get File: </li> Used to transfer a file from the host.
	</ul>
*/
public class DaemonAdapter implements CommInterface {
   	public static final String CLASSNAME ="DaemonAdapter";
	private static final ResourceBundle resourceBundle =
		ResourceBundle.getBundle("com.ibm.tpc.sra.resources.SRAMessages");
    private String hostname = null;
    private int port = -1;
    private short protocol = 1;
    private String guid = null;
    private int timeout ;
    private char cSeparator = '/';
    private ILogger msgLogger = null;
    private ILogger traceLogger = null;

    ISecureSocketFactory secureSocketFactory = null;
    private SSLSocket connection = null;
    private OutputStream outStream = null;
    private InputStream inStream = null;

	/********************************************************************
	 * Constructor for creating DaemonAdapter objects
	 *
	 * *****************************************************************/
	public DaemonAdapter (String hostName, int port, ILogger msgLogger,
	    ILogger traceLogger, ISecureSocketFactory secureSocketFactory) {
		String method = "DaemonAdapter";

		this.msgLogger = msgLogger;
		this.traceLogger = traceLogger;

		LoggingUtil.entry( traceLogger, CLASSNAME, method,
			new String[]{ hostName, Integer.toString( port ) } );

		this.hostname = hostName;
		this.port = port;
		this.secureSocketFactory = secureSocketFactory;

		LoggingUtil.exit( traceLogger, CLASSNAME, method );
	}


	/********************************************************************
	 * Determines wether or not the socket connection with the host is
	 * still maintained or not.
	 *
	 * @return <code>true</code> if the connection to the SRA is still
	 * 		alive, <code>false</code> if the connection to the SRA is
	 * 		       not alive.
	 **********************************************************************/
	public boolean isConnected() {

		boolean result = false;

		if( connection != null ) {
			result = connection.isConnected() && ! connection.isClosed();
		}

		return result;
	}



	/********************************************************************
	 * Method to get the protocol variable.
	 *
	 * @return	short value <code>protocol</code>.
	 *********************************************************************/
	public short getProtocol() {
		return protocol;
	}

	public void setSeparator(char cSeparator){
		this.cSeparator = cSeparator;
	}

   	/********************************************************************
	 * Connects to the daemon using the hostname and port specified
	 * in the class constructor.
	 *
	 * @return 0 if the connection is established, -16 if no connection
	 * 		could be established, or one of -26 to -30 if there was an
	 * 		error establishing the SSL connection
	 *********************************************************************/
	public int connect() {
		String method = "connect";
		int result = -16;

		LoggingUtil.entry( traceLogger, CLASSNAME, method );
		try {
			LoggingUtil.text( traceLogger, CLASSNAME, method,
				Level.DEBUG_MAX, "Connecting to host:  " + this.hostname +
				", port: " + this.port + ", timeout: " + this.timeout );

			// create the socket
			this.connection = secureSocketFactory.createSocket(
		    	this.hostname, this.port, this.timeout );

			// start the SSL handshake
			this.connection.startHandshake( );

			// the read timeout is applied in whole seconds only
			int secondsTimeout = this.timeout / 1000;
			if( secondsTimeout > 0 ) {
				try{
                    connection.setSoTimeout( secondsTimeout * 1000 );
				}
				catch(SocketException e){
					String text = "Hostname: " + this.hostname + " port: "
						+ this.port + " timeout: " + this.timeout;

					LoggingUtil.exception( traceLogger, CLASSNAME, method, e,
						text );

					LoggingUtil.exit( traceLogger, CLASSNAME, method );
				}
			}

			LoggingUtil.text( traceLogger, CLASSNAME, method,
				Level.DEBUG_MAX, "Socket timeout is:  " +
				connection.getSoTimeout());


			// The streams are cached only on success. Every later read and write uses this
			// socket's streams until the next exec() reconnects.
			if( connection.isConnected() ){
				try{
					this.outStream = connection.getOutputStream();
					this.inStream = connection.getInputStream();
					result = 0;
				}
				catch(IOException e){
					LoggingUtil.exception( traceLogger, CLASSNAME, method, e );
            		result = -16;
				}
			}
			else{
				LoggingUtil.text( traceLogger, CLASSNAME, method,
					Level.DEBUG_MIN, "The socket is not connected" );
			}
		}
		catch(Exception e){
			LoggingUtil.exception( traceLogger, CLASSNAME, method, e,
		    	"Failed to connect to " + hostname + ":" + port );

			// Try to find out if this is a SSL problem and report to the
		    // caller.
			if( e instanceof SSLException ){
				if(  e instanceof SSLHandshakeException ||
			    	( e.getCause() != null &&
			        e.getCause() instanceof SSLHandshakeException ) ) {
					result = -27;
					LoggingUtil.message( msgLogger, CLASSNAME, method,
						Level.ERROR, "NAD0276E", hostname + ":" + port );
				}
				else if(  e instanceof SSLKeyException ||
					( e.getCause() != null &&
				    e.getCause() instanceof SSLKeyException ) ){
					result = -28;
					LoggingUtil.message( msgLogger, CLASSNAME, method,
						Level.ERROR, "NAD0277E", hostname + ":" + port );
				}
				else if(  e instanceof SSLPeerUnverifiedException ||
					( e.getCause() != null &&
				    e.getCause() instanceof SSLPeerUnverifiedException ) ){
					result = -29;
					LoggingUtil.message( msgLogger, CLASSNAME, method,
						Level.ERROR, "NAD0278E", hostname + ":" + port );
				}
				else if(  e instanceof SSLProtocolException ||
					( e.getCause() != null &&
				    e.getCause() instanceof SSLProtocolException  ) ){
					result = -30;
					LoggingUtil.message( msgLogger, CLASSNAME, method,
						Level.ERROR, "NAD0279E", hostname + ":" + port );
				}
				else{
					result = -26;
					LoggingUtil.message( msgLogger, CLASSNAME, method,
						Level.ERROR, "NAD0275E", hostname + ":" + port );
				}
			}
			else{
		        LoggingUtil.message( msgLogger, CLASSNAME, method, Level.ERROR,
		        	"NAD0055E", hostname + ":" + port);
		        result = -16;
			}
		}

		LoggingUtil.exit( traceLogger, CLASSNAME, method, result );
		return result;
	}

	/*****************************************************************************
   	 * Connects to the host using the protocol passed in.
   	 *
   	 * This is just a stub which is a no-op in this class.
   	 *
   	 * @param protocol <code>short</code> code for the protocol
   	 * 		that this caller wants to use.
   	 *
   	 * @return <code>int</code> always 0.
   	 ********************************************************************************/
	public int specificConnect( short protocol){
		return 0;
	}

	/*********************************************************************
	 * Disconnects from the host by closing both the output stream and
	 * the socket.
	 *
	 * @return	 true if disconnect was successful
	 * 			 false if disconnect was not successful
	 **********************************************************************/
	public boolean disconnect() {
		String method = "disconnect";
		boolean result = false;

		LoggingUtil.entry( traceLogger, CLASSNAME, method );

		// Only the output stream is closed here. Closing the socket closes its input stream as
		// well.
		try {
			if( outStream != null ) {
		        outStream.close();
			}

			if( connection != null && !connection.isClosed()) {
				connection.close();
			}

			result = true;
			// The connection is set to null only when close succeeded. After an IOException, the
			// old socket stays referenced and isConnected() may still report true.
			connection = null;
		}
		catch(IOException e) {
		    LoggingUtil.exception( traceLogger, CLASSNAME, method, e );
		}

		LoggingUtil.exit( traceLogger, CLASSNAME, method, result );
		return result;
	}


     /**************************************************************************
      * Puts a local file to the host.
      *
      * @param strLocalFileName name of the local file
      * @param strRemotePath name of the host directory where the file
      * 	should be put.
	  *
      * @return <code>true</code> file put was successful, <code>false</code>
      * 		file put was unsuccessful.
      * @throws Exception if there was an error putting the file to the host.
      */
     public boolean putFile( String strLocalFileName, String strRemotePath )
     	throws Exception{

     	String method = "DaemonAdapter::putFile";
     	LoggingUtil.entry( traceLogger, CLASSNAME, method,
     		new Object[]{ strLocalFileName, strRemotePath } );

    	// The remote name is the remote directory, the separator and the base name of the local
    	// file. For example, "/tmp" + '/' + "a.txt" gives "/tmp/a.txt".
    	String strRemoteFileName = strRemotePath + getSeparator() +
    		( new File( strLocalFileName ) ).getName();

     	String strCmdArgs = new StringBuilder( ).append( " -copyFile \""
		    ).append( strRemoteFileName ).append( "\""
		    ).append( " -debug MIN" ).toString( );

     	LoggingUtil.text( traceLogger, CLASSNAME, method,
		    Level.DEBUG_MAX, "Executing command: " + strCmdArgs );

     	// This request only tells the host where to store the file. The file bytes go on the same
     	// connection after the acknowledge.
     	ExecResult execResult = exec( null, strCmdArgs,
		(byte)1,
		(byte)7 );

		if( execResult.sReturnValue != 0 ){

			LoggingUtil.text( traceLogger, CLASSNAME, method,
				Level.DEBUG_MAX, "copyFile command failed with code: " +
				execResult.sReturnValue + ", output: " + execResult.strStdout +
				" error: " + execResult.strStderr );

			String message = getMessageText( "NAD0171E",
				new Object[]{ strRemoteFileName, hostname } );

			LoggingUtil.message( msgLogger, CLASSNAME, method, Level.ERROR,
				message, hostname );

        	LoggingUtil.exit( traceLogger, CLASSNAME, method, false );
        	return false;
     	}

    	LoggingUtil.text( traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
		    "copyFile command completed." );

    	// now stream the file
    	try{
    		// This can never be true, because the name always contains the separator. The check
    		// only guards against later changes.
    		if( strRemoteFileName == null ||
    			strRemoteFileName.trim( ).length( ) == 0 ) {
                throw( new Exception( getMessageText(
    				"NAD0019E", new Object[]{ strRemoteFileName, method } ) ) );
    		}

    		streamFileToSra( strLocalFileName, outStream, traceLogger );
    	}
    	catch(Exception e){
    		LoggingUtil.exception( traceLogger, CLASSNAME, method, e );
    		LoggingUtil.exit( traceLogger, CLASSNAME, method, false );
            throw( new Exception( "Disk Full" ) );
    	}
    	// This acknowledge refers to the data just streamed, not to the copyFile request, which
    	// already had its own acknowledge.
    	Acknowledge a = receiveAcknowledge( );
    	boolean retValue = ( a.status == 0 );

    	// 168: no space left in the target directory
    	if( a.status == 168 ){
        	LoggingUtil.message( msgLogger, CLASSNAME, method, Level.ERROR,
			    "NAD0255E", new String[]{
			    strLocalFileName, this.hostname, strRemotePath } );
       	}

    	LoggingUtil.exit( traceLogger, CLASSNAME, method, retValue );
    	return retValue;
    }


    /**************************************************************************
     * Writes the length of the local file followed by its contents to the
     * given output stream.
	 *
     * @param strLocalFileName <code>String</code> name of the local file to send.
     * @param out <code>OutputStream</code> to which the file is written.
     * @param traceLogger <code>ILogger</code> used for tracing.
     * @throws Exception if the file name is null or empty or the transfer fails.
     ****************************************************************************/
    public static void streamFileToSra( String strLocalFileName,
    	OutputStream out, ILogger traceLogger ) throws Exception {

    	String method = "streamFileToSra";
    	// The name check runs before any bytes are written, so an invalid name leaves the stream
    	// untouched.
    	if( strLocalFileName == null ||
			strLocalFileName.trim( ).length( ) == 0 ){
    		throw( new Exception( getMessageText( "NAD0019E",
    			new Object[]{ strLocalFileName, method } ) ) );
    	}

    	byte[] byteArray = new byte[1024];
    	FileInputStream fileInputStream = null;
    	File fileLocalFileName = new File( strLocalFileName );
    	// The length is taken before the file is opened. If the file changes in between, the byte
    	// count sent may not match the 8-byte length header.
    	long lFileLength = fileLocalFileName.length( );

    	try{
         fileInputStream = new FileInputStream( fileLocalFileName );

			// Frame: an 8-byte big-endian length, then the raw bytes with no terminator. For
			// example, a 5-byte file is sent as 13 bytes in all.
			writeLong( out, lFileLength );
    		LoggingUtil.text( traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
    			"Wrote file length to outputStream" );

    		int iLengthRead = 0;
    		int lLengthWrote = 0;

    		// The loop ends when read() returns -1. A read of 0 bytes is skipped and the loop
    		// continues.
    		while( iLengthRead >= 0 ){
    			iLengthRead = fileInputStream.read( byteArray );
                  if( iLengthRead > 0 ){
           			out.write( byteArray, 0, iLengthRead );
         			lLengthWrote = lLengthWrote + iLengthRead;
                  }
    		}
    	}
    	finally{
    		if( fileInputStream != null ) {
    			fileInputStream.close( );
    		}
    	}
    }

     /**************************************************************************
      * Reads the file specified by strRemoteFileName from the SRA line by line,
      * stores the contents to the local file strLocalFileName (if given) and
      * fills readLogResponse (if given).
	  *
      * @param strInstallLoc <code>String</code> Unused in this class.
      * @param strRemoteFileName <code>String</code> Filename on the remote
      * 		system that the caller wants to get data for
      * @param strLocalFileName <code>String</code> Filename on the local
      * 		machine that will recieve and store the data from the host.
      * @param readLogResponse <code>ReadLogResponse</code> receives the lines
      * 		and the start and end offsets and file sequence numbers.
      * @param iFileSeqNo <code>int</code> log file sequence number
      * @param lOffset <code>long</code> offset to start reading at
      * @param iLines <code>int</code> number of lines to read
      * @param sDirection <code>short</code> direction of reading
      * @param bMultiFiles <code>boolean</code> whether multiple log files
      * 		may be read.
      *
      * @return <code>boolean</code> true if the transfer operation succeeded,
      * 		false if the opearation failed.
      * @throws Exception If the transfer operation throws an exception.
  	  ****************************************************************************/
     public boolean getFile( String strInstallLoc, String strRemoteFileName,
		 String strLocalFileName, ReadLogResponse readLogResponse,
		 int iFileSeqNo, long lOffset, int iLines, short sDirection,
		 boolean bMultiFiles )
     	throws Exception{

     	String method = "getFile";
     	LoggingUtil.entry( traceLogger, CLASSNAME, method,
     		new Object[]{
     			strInstallLoc, strRemoteFileName, strLocalFileName,
     			"", "", "", "", "", Boolean.valueOf(bMultiFiles) } );

    	boolean bSuccess = false;
     	boolean bFileExist = false;
     	// FILE_EXIST is never read. The test against -1 below is written out directly.
     	short FILE_EXIST = -1;

     	if( strRemoteFileName != null &&
			strRemoteFileName.trim().length() != 0 ){
         	DataOutputStream dataOutputStream = null;
         	byte[] byteArray = new byte[2048];

         	try{
             	short sMultiFiles = 0;
          		if( bMultiFiles ){
             		sMultiFiles = 1;
             	}

                // The getFile arguments are comma-joined: name, offset, lines, direction, sequence
                // number, multi-file flag. The flag is 1 or 0, for example -getFile
                // "x.log",0,100,1,0,1.
                String strArgs = "-getFile \"" + strRemoteFileName + "\"," +
                	String.valueOf( lOffset ) + "," +
                	String.valueOf( iLines ) + "," +
                	String.valueOf( sDirection ) + "," +
                	String.valueOf( iFileSeqNo ) + "," +
					String.valueOf( sMultiFiles );

          		LoggingUtil.text( traceLogger, CLASSNAME, method,
          			Level.DEBUG_MAX, "Executing command: " + strArgs );

             	ExecResult execResult = exec( null, strArgs,
					(byte)1,
    	   			(byte)6 );

         		if( execResult.sReturnValue == 0 ){
   					LoggingUtil.text( traceLogger, CLASSNAME, method,
                		Level.DEBUG_MAX, "getFile command completed." );

         			int iLength = 0;
             		Vector vctString = new Vector( );
         			// Reply framing: a sequence of int lengths, each positive one followed by that
         			// many bytes. The sequence ends at the first negative length. A first length
         			// of -1 or more means the file exists, and anything below -1 means it does
         			// not.
         			iLength = readInt( inStream );

             		// The local file is created, or truncated, as soon as the host reports that
             		// the file exists, even when no lines follow.
             		if( strLocalFileName != null &&  iLength >= -1 ){
             			dataOutputStream = new DataOutputStream(
            				new FileOutputStream( new File( strLocalFileName ) ) );

					LoggingUtil.text( traceLogger, CLASSNAME, method,
               	   		Level.DEBUG_MAX, "Data output stream created." );
             		}

             		// a length of -1 or more means the file exists
         			if( iLength >= -1 ){
             			bFileExist = true;
         			}
         			int index = 0;

                    // A first length of 0 skips the loop but still counts as an existing, empty
                    // file. The four trailer ints are read next without any further length.
                    if( iLength > 0 ){  // if iLength > 0, this means there's real log
                        // data to be read
           				do{
                    		int iOffSet;
           					StringBuffer strBuffer =
               					new StringBuffer(byteArray.length);
   		     	         	// A record longer than the buffer is read in chunks of up to 2048
   		     	         	// bytes. For example, 5000 bytes is read as 2048 + 2048 + 904, and
   		     	         	// each chunk is decoded on its own.
   		     	         	for( int iBytesStillToRead = iLength;
                        		iBytesStillToRead > 0;
								iBytesStillToRead -= iOffSet ){
            					iOffSet = 0;
                        		int iBytesToReadNow = Math.min(
									byteArray.length, iBytesStillToRead);
                        		int iLengthRead = 0;

                        		// read() may return fewer bytes than asked, so this loop fills the
                        		// chunk. EOF inside a record raises EOFException, because partial
                        		// data would break the framing.
                        		while ( iBytesToReadNow > 0 ){
   	              					iLengthRead = inStream.read(
					   					byteArray, iOffSet, iBytesToReadNow);
                        			if( iLengthRead < 0 ){
                        				throw new EOFException();
                        			}
                	    			iOffSet += iLengthRead;
                        			iBytesToReadNow -= iLengthRead;
                    			}

   	                    		// Each chunk is decoded separately, so a multibyte character that
   	                    		// spans a chunk boundary may decode incorrectly.
   	                    		strBuffer.append( CommAdapter.
									getStringFromUTFString( byteArray, iOffSet ) );
	            	         	}

   		     	         	String strData = null;
   		                 	strData = strBuffer.toString();

	           	     	    if( strData != null ){

								// terminate each line with the local platform's
								// line separator
								if( File.separatorChar == '/' ){
	           	     				strData = strData + '\n' ;
								}
								else{
							    	strData = strData + "\r\n";
								}

             					if( readLogResponse != null ) {
                       				vctString.add(index++, strData);
             					}

             					if( strLocalFileName != null ) {
                		      		dataOutputStream.write( strData.getBytes() );
             					}
                   		  	}        // end if (strData != null)
                      		else{
                        		LoggingUtil.text( traceLogger, CLASSNAME,
			                        method, Level.DEBUG_MAX,
			                        "Invalid UTF string passed in: " +
			                        byteArray.toString() );
                      		}   // end else invalid UTF string
                    	} while ( ( iLength = readInt( inStream ) ) >= 0 );
                	}   // end if (iLength > 0)

         			// read last 4 integers
         			int iStartOffset = readInt(inStream );
			        int iEndOffset = readInt( inStream );
         			int iStartFileSeqNo = readInt(inStream );
         			int iEndFileSeqNo = readInt(inStream );

             		if( readLogResponse != null ){
                   		readLogResponse.start.offset = iStartOffset;
                  		readLogResponse.end.offset = iEndOffset;
                  		readLogResponse.start.fileSeqNo = iStartFileSeqNo;
                  		readLogResponse.end.fileSeqNo = iEndFileSeqNo;
                  		readLogResponse.status = 0;

             			// store the lines that we got from the SRA
                  		readLogResponse.lineArray = new String[vctString.size()];
                  		for( int i = 0; i < vctString.size(); i++ ){
                    		readLogResponse.lineArray[i] = (String)vctString.elementAt(i);
                  		}
             		}  // end if( readLogResponse != null )

             		if( dataOutputStream != null ){
                   		// The stream is closed here and again in finally. The second close acts on
                   		// an already-closed stream.
                   		dataOutputStream.close();
             		}

             		if (bFileExist){
            			bSuccess = true;
             		}
        		}
         		else{
              		LoggingUtil.text( traceLogger, CLASSNAME, method,
				    	Level.DEBUG_MAX, "getFile command failed with code: " +
                      	execResult.sReturnValue + ", output: " +
				      	execResult.strStdout + " error: " + execResult.strStderr );
         		}
        	}
         	catch(Exception e){
       			LoggingUtil.message( msgLogger, CLASSNAME, method,
				   	Level.ERROR, "NAD0006E", new Object[]{ method, e.toString() } );
             	throw e;
         	}
         	finally{
             	if( dataOutputStream != null ){
              		dataOutputStream.close();
         		}
         	}

     		LoggingUtil.exit( traceLogger, CLASSNAME, method, bSuccess );
     		return bSuccess;
    	}

     	// A null or blank remote name returns false without sending anything to the host.
     	return bSuccess;
	}

     /**
  	  * This utility method is used for getting a binary file from the host.
  	  * The local file is closed after the data has been written to it.  If
  	  * strLocalFileName does not exist then it will be created.
  	  *
  	  * @param strInstallLoc <code>String</code> Unused in this class.
  	  * @param strRemoteFileName <code>String</code> equal to the remote file
  	  * 	name of the file on the host.
  	  * @param strLocalFileName <code>String</code> containing the local file
  	  * 	name of the file to which the remote file information is to be read.
  	  *
  	  * @return <code>boolean</code> true if the transfer succeeded.
  	  * @throws <code>Exception</code> if the transfer fails
  	  ****************************************************************************/
	 public boolean getFile( String strInstallLoc, String strRemoteFileName,
		 String strLocalFileName ) throws Exception {
	 	String method = "getFile";
	 	LoggingUtil.entry( traceLogger, CLASSNAME, method,
			new Object[]{ strInstallLoc, strRemoteFileName, strLocalFileName } );

	 	boolean bSuccess = false;
		 if( strRemoteFileName != null &&
		 	strRemoteFileName.trim( ).length( ) != 0 ){

			 // A null or blank local name also returns false without contacting the host.
			 if( strLocalFileName != null &&
			 	strLocalFileName.trim( ).length( ) != 0 ){

		         String strArgs = "-getBinaryFile \"" + strRemoteFileName + "\"";

       			LoggingUtil.text( traceLogger, CLASSNAME, method,
				 	Level.DEBUG_MAX, "Executing command: " + strArgs );

      			ExecResult execResult = exec( null, strArgs,
				 	(byte)1,
				 	(byte)19);

		         if( execResult.sReturnValue == 0 ){

         			LoggingUtil.text( traceLogger, CLASSNAME, method,
				       Level.DEBUG_MAX, "getBinaryFile command completed." );

			   		try{
	   		    		// The helper closes the local output stream whatever the outcome.
	   		    		bSuccess = streamFileFromSra( inStream,
								getOutputStream( strLocalFileName ) );
		    		}
					catch(Exception e){
           				LoggingUtil.message( msgLogger, CLASSNAME, method,
					   		Level.ERROR, "NAD0006E", new Object[]{ method, e.toString() } );
	             		throw new Exception( e );
			    	}
		         }
		         else{
		            LoggingUtil.text( traceLogger, CLASSNAME, method,
			   			Level.ERROR, "getBinaryFile command failed with code: " +
						execResult.sReturnValue + ", output: " +
						execResult.strStdout + " error: " + execResult.strStderr );
       			}

   				LoggingUtil.exit( traceLogger, CLASSNAME, method, bSuccess );
   				return bSuccess;
   			}
   			return bSuccess;
   		}

   		return bSuccess;
	 }

	/**
	 * Method to transfer the ITSRM messages and context files from the
	 * instance to the local machine.
	 *
	 * @param strInstalloc <code>String</code> instance installation directory
	 * @param filename <code>String</code> Filename on the remote
     * 		system that the caller wants to get data for
	 * @param localFile name of the file on the local machine.
     * @return <code>boolean</code> true if the transfer operation succeeded,
     * 		false if the opearation failed.
     * @throws Exception If the transfer operation throws an exception
	 **/
	public boolean getDataFile( String strInstalloc, String filename,
		String localFile )	throws Exception {

	 	 String method = "getDataFile";
	     boolean retval = false;

	     LoggingUtil.entry( traceLogger, CLASSNAME, method,
			new Object[]{ filename, localFile  } );


		 retval = getNLSFile ( strInstalloc, filename, localFile );
		 LoggingUtil.exit( traceLogger, method, CLASSNAME,retval  );
		 return retval;
	}

	/**
	 * Method is used to transfer a file from the instance to the local machine.
	 *
	 * @param strInstalloc <code>String</code> Unused in this class.
     * @param filename <code>String</code> Filename on the remote
     * 		system that the caller wants to get data for
     * @param localFile <code>String</code> Filename on the local
     * 		machine that will recieve and store the data from the host.
     * @return <code>boolean</code> true if the transfer operation succeeded,
     * 		false if the opearation failed.
     * @throws Exception If the transfer operation throws an exception
	 * **/

	public boolean getNLSFile(String strInstalloc, String filename,
		String localFile)throws Exception {

 	    String method = "getNLSFile";
        boolean retval = false;

        LoggingUtil.entry( traceLogger, CLASSNAME, method,
		   new Object[]{ filename, localFile } );

        String tmpRemoteFile = filename+".u";
        String tmpLocalFile    = localFile+".u";

		try{
			String args = "-getNLSFile \"" + filename + "\"";
			// The host writes a UCS copy named filename + ".u". That copy is then fetched and
			// deleted in finally.
			ExecResult execResult = exec( null, args,(byte)1, (byte)29);
			// have the agent create the UCS copy of the file
       		if( execResult.sReturnValue != 0 ){
       		     LoggingUtil.text( traceLogger, CLASSNAME, method,Level.ERROR, "getNLSFile command on agent failed with code: " +
				  execResult.sReturnValue );

       		}
       		else{
       			retval = true;
       		}

       		if( retval ){
       			retval = getFile( null, tmpRemoteFile, tmpLocalFile ); // get the file from the instance to the local machine.
				if( retval ){
              		retval = CommAdapter.convertFileFromUCS(tmpLocalFile, localFile);
				}

       			if( !retval ){
       				LoggingUtil.text( traceLogger, CLASSNAME, method,
						Level.DEBUG_MID, "Unable get and convert file to current locale  "
						+ tmpLocalFile );
       			}
       		}
       	} finally{
			// The remote temporary copy is deleted even when the command failed. The delete opens
			// its own connection, and its result is ignored.
			deleteFile( tmpRemoteFile );
			File file = new File( tmpLocalFile );
			if ( file.exists() ) file.delete();
		}

        LoggingUtil.exit( traceLogger, method, CLASSNAME, retval );
	    return retval;
	}


    /**
  	 * This utility method is used for getting an output stream for a local
  	 * file.  If the file does not exist then it will be created.
  	 *
  	 * @param filePath <code>String</code> containing the local file
  	 * 	name of the file to which the remote file information is to be read.
  	 *
  	 * @throws <code>IOException</code> if the file cannot be opened.
  	 ****************************************************************************/
    public OutputStream getOutputStream( String filePath ) throws IOException {
    	String method = "getOutputStream";
    	DataOutputStream dataOutputStream = null;

    	dataOutputStream = new DataOutputStream( new FileOutputStream( new File(filePath) ) );
		LoggingUtil.text( traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
			"Data output stream created." );

    	return dataOutputStream;
    }

    /**************************************************************************
     * Utility function to read data from an input stream and stream it to
     * the <code>OutputStream</code> parameter called out.  The output stream
     * is closed afterwards.
	 *
     * @param inStream <code>InputStream</code> from which the data is read.
     * @param out <code>OutputStream</code> to which the input stream from the
     * 		SRA should be read to.
     *
     * @return <code>boolean</code> true if the host reported the file as existing.
     * @throws IOException  If the <code>InputStream</code> or
     * 		<code>OutputStream</code> throws an IOException.
     **************************************************************************/
    public static boolean streamFileFromSra( InputStream inStream,
    	OutputStream out ) throws IOException {
    	byte[] byteArray = new byte[4096];
		boolean bFileExist = false;
		boolean bSuccess = false;
		short FILE_EXIST = -1;
		int iLength = 0;
		int iLengthRead = 0;

    	try{
        	// Same framing as the text getFile: positive lengths carry data, any negative length
        	// ends the data, and a first value below -1 means the file does not exist.
        	iLength = readInt( inStream );
    		if( iLength >= -1 ){
         		bFileExist = true;
    		}
    		if( iLength > 0 ){
            	do{
               		copyChunk( inStream, out, byteArray, iLength );
            	} while( ( iLength = readInt(inStream) ) >= 0 );
        	}

    		if( bFileExist ){
            	bSuccess = true;
    		}
     	}
     	finally{
            // The stream passed in is always closed here, including after an EOFException.
            if( out != null ) {
          		out.close( );
            }
     	}

		return bSuccess;
    }

    /**
     * Copies <code>length</code> bytes from <code>in</code> to <code>out</code>
     * using <code>buf</code> as the transfer buffer.
     */
    private static void copyChunk( InputStream in, OutputStream out,
    	byte[] buf, int length ) throws IOException {
    	// A length of 0 or less copies nothing. A short read loops until exactly length bytes are
    	// copied, or EOF throws.
    	int remaining = length;
    	while( remaining > 0 ){
    		int n = in.read( buf, 0, Math.min( buf.length, remaining ) );
    		if( n < 0 ){
    			throw new EOFException();
    		}
    		out.write( buf, 0, n );
    		remaining -= n;
    	}
    }

	/********************************************************************
	 * Deletes a file on the host.
	 *
	 * @param strRemoteFileName name of the file that is to be deleted
  	 * @throws Exception if there is a communications error when deleting
  	 * 		the file.
	 **************************************************************************/
	 public boolean deleteFile( String strRemoteFileName ) throws Exception {
	 	String method = "deleteFile";
	 	boolean result = false;

	 	LoggingUtil.entry( traceLogger, CLASSNAME, method, strRemoteFileName );

     	String strCmdArgs = " -deleteFile \"" + strRemoteFileName + "\"";

     	LoggingUtil.text( traceLogger, CLASSNAME, method,
		   Level.DEBUG_MAX, "Executing command: " + strCmdArgs );

     	ExecResult execResult = exec( null, strCmdArgs,
		   (byte)1,
		   (byte)8 );

     	if( execResult.sReturnValue != 0 ){
    		LoggingUtil.text( traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
		    	"deleteFile command failed with code: " +
		    	execResult.sReturnValue + ", output: " +
		    	execResult.strStdout + " error: " + execResult.strStderr );
    	}
    	else{
        	result = true;
    	}

    	LoggingUtil.exit( traceLogger, CLASSNAME, method, result );
    	return result;
 	}


	/**
	 * Creates a remote directory on the host.
	 *
     * @param strRemoteDirName <code>String</code> representing the directory
     * 		that the caller wants to create.

	 * @return <code>boolean</code> True if the directory was created,
	 * 		false if something failed.
	 ****************************************************************************/
    public boolean createDir( String strRemoteDirName ) throws Exception{
    	String method = "createDir";
    	LoggingUtil.entry( traceLogger, CLASSNAME, method, strRemoteDirName );

    	boolean result = false;
     	String strCmdArgs = " -mkdir \"" + strRemoteDirName + "\" -debug MAX";

    	LoggingUtil.text( traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
		    "Executing command: " + strCmdArgs );

    	ExecResult execResult = exec( null, strCmdArgs,
		   (byte)1,
    	   (byte)17 );

    	if( execResult.sReturnValue != 0 ){
    		LoggingUtil.text( traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
		    	"mkdir command failed with code: " + execResult.sReturnValue +
				", output: " + execResult.strStdout + " error: " +
				execResult.strStderr );
    	}
    	else{
        	result = true;
    	}

    	LoggingUtil.exit( traceLogger, CLASSNAME, method, result );
    	return result;
	}

	/**
	 * Deletes a remote directory on the host.
	 *
     * @param strRemoteDirName <code>String</code> representing the directory
     * 		that the caller wants to delete.

	 * @return <code>boolean</code> True if the dir was deleted, false otherwise.
	 ****************************************************************************/
	 public boolean deleteDir( String strRemoteDirName ) throws Exception{
    	String method = "deleteDir";
    	boolean result = false;

    	LoggingUtil.entry( traceLogger, CLASSNAME, method, strRemoteDirName );

    	String strCmdArgs = " -rmdir \"" + strRemoteDirName + "\" -debug MAX";
    	LoggingUtil.text( traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
		    "Executing command: " + strCmdArgs );

    	ExecResult execResult = exec( null, strCmdArgs,
		   (byte)1,
		   (byte)18 );

    	if( execResult.sReturnValue != 0 ){
    		LoggingUtil.text( traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
		    	"rmdir command failed with code: " + execResult.sReturnValue +
				", output: " + execResult.strStdout + " error: " +
				execResult.strStderr );
    	}
    	else{
        	result = true;
    	}

    	LoggingUtil.exit( traceLogger, CLASSNAME, method, result );
    	return result;
	}



	/**
	 *  Private utility method that sends a handshake request to the host.
	 *
  	 * @param out <code>OutputStream</code> created from the <code>Socket</code>
  	 * 	object connected to the host.
  	 *
  	 * @return <code>int</code> 0 if request succeeded, -11 otherwise.
  	 */
	private int doHandShake( OutputStream out ){
		String method = "doHandShake";
		int result = -11;

		LoggingUtil.entry( traceLogger, CLASSNAME, method, out );

		try{
			// Handshake frame: type byte 1, subtype byte 2, then the 2-byte big-endian value 3.
			// This is 4 bytes in all, and it must come before sendRequest() on each new
			// connection.
			out.write( 1 );  // request type
			out.write( (char)2 );  // subtype
			writeShort( out, 3 );  //data
			result = 0;
		}
		catch(Exception e){
			LoggingUtil.exception( traceLogger, CLASSNAME, method, e );
		}

		LoggingUtil.exit( traceLogger, CLASSNAME, method, result );
		return result;
	}

   	/**
	 *  Private utility method that sends a request type and subtype to the host.
	 *
  	 * @param out <code>OutputStream</code> created from the <code>Socket</code>
  	 * 	object connected to the host.  This is the socket where the request
  	 *  should be sent.
  	 * @param type <code>byte</code> request type
  	 * @param subtype <code>byte</code> request subtype
  	 *
  	 * @return <code>int</code> 0 if request succeeded, -11 otherwise.
  	 */
	private int sendRequest( OutputStream out, byte type, byte subtype ){
		String method = "sendRequest";
		int result = -11;

		LoggingUtil.entry( traceLogger, CLASSNAME, method,
			new Object[]{ out, Byte.toString(type), Byte.toString(subtype) } );

		try{
			// write(int) sends only the low 8 bits, so the char cast has no effect on the byte
			// sent.
			out.write((char)type);  //request type
			out.write((char)subtype);  //subtype
			result = 0;
		}
		catch(Exception e){
			LoggingUtil.exception( traceLogger, CLASSNAME, method, e );
		}

		LoggingUtil.exit( traceLogger, CLASSNAME, method, result );
		return result;
	}

	/**
	 *  Private utility method that sends the command arguments to the host.
	 * This method does not do any parsing but writes the length of
	 * String.getBytes() followed by the bytes to the <code>OutputStream</code>.
	 *
	 * @pre <code>out</code> must have the request type and subtype written
	 *	to it before this call can succeed.
  	 *
  	 * @param out <code>OutputStream</code> object.
  	 * @param cmd <code>String</code> command name, only traced.
  	 * @param args <code>String</code> containing the command arguments for
  	 * 	the command.
  	 *
  	 * @return <code>int</code> always 0; write errors are only traced.
  	 ***************************************************************************/

  	private int sendCommand(OutputStream out, String cmd, String args ){
      	String method = "sendCommand";
      	int result = -11;

      	LoggingUtil.entry( traceLogger, CLASSNAME, method, cmd );

      	// The length written is the number of bytes from getBytes() in the default charset, not
      	// the number of characters. For example, "é" can be 2 bytes, so the host must read exactly
      	// this many bytes.
      	int len = args.getBytes().length;

      	try {
	    	writeInt( out, len );
            out.write( args.getBytes() );
        	result = 0;
      	}
      	catch(Exception e){
	    	LoggingUtil.exception( traceLogger, CLASSNAME, method, e );
      	}

      	LoggingUtil.exit( traceLogger, CLASSNAME, method, result );
      	// This returns 0 even when the write failed, so exec() carries on and waits for an
      	// acknowledge.
      	return 0;
  	}

 	/**
 	 * Reads an integer value from the host.  Used to find the length of the answer to come.
 	 *
 	 * @return <code>int</code> value read from the input stream.
 	 * @throws Exception if reading from the stream fails.
 	 */
 	public int readInt( ) throws Exception {
 		String method = "readInt";
 		int iNumber = -1;

 		LoggingUtil.entry( traceLogger, CLASSNAME, method );

		try{
         	LoggingUtil.text(traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
		     "STARTED reading int from stream");

         	// This reads from the cached inStream, so it must follow an exec() on the current
         	// connection.
         	iNumber = readInt(inStream);
         	LoggingUtil.text(traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
		     "FINISHED reading int from the stream: "+iNumber);
      	}
      	catch(Exception e){
         	LoggingUtil.exception(traceLogger, CLASSNAME, method, e);
         	throw e;
      	}

      	LoggingUtil.exit( traceLogger, CLASSNAME, method, iNumber );
      	return iNumber;
   	}

   	/**
   	 * Reads a string from the inputStream variable whose length has already
   	 * been established by an earlier call to readInt().
   	 *
   	 * @param iLength <code>int</code> length of the string to be read.
     * @return <code>String</code> which has the string that was read from the input stream.
   	 *
   	 * @throws <code>Exception</code> if there was a communications error when
   	 * 		reading from the <code>InputStream</code>.
   	 */
 	public String read( int iLength ) throws Exception {
 		String method = "read";
 		LoggingUtil.entry( traceLogger, CLASSNAME, method,
		 	Integer.toString( iLength ) );

      	// This stream has already been set when connect() was called
      	LoggingUtil.text( traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
		 	"STARTED getting input stream" );
      	LoggingUtil.text( traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
		 	"FINISHED getting input stream" );

      	String strData = "";

      	byte[] byteArray = new byte[1024];
      	int iLengthRead = 0;

      	try{
         	// The reply is limited to 1024 bytes. A larger length, or a negative one, throws
         	// before any bytes are consumed.
         	if( iLength < 0 || iLength > byteArray.length ){
         		throw new IOException( "Invalid data length: " + iLength );
         	}
         	while( iLengthRead < iLength ){
            	int n = this.inStream.read(
			   		byteArray, iLengthRead, iLength - iLengthRead );
            	if( n < 0 ){
            		throw new EOFException();
            	}
            	iLengthRead = iLengthRead + n;
         	}
      	}
      	catch(Exception e ){
         	LoggingUtil.exception( traceLogger, CLASSNAME, method, e );
         	throw e;
      	}

      	// The bytes are decoded in the default charset. The callers then pass the result to
      	// getStringFromUTFString.
      	strData = new String(byteArray, 0, iLength);

      	LoggingUtil.exit( traceLogger, CLASSNAME, method );
      	return strData;
	}

  	/**
   	 * This structure represents the response to a request that was sent to
   	 * the SRA.
   	 */
   	private class Acknowledge {
      	int type;
      	int subtype;
      	int status;

      	@Override
      	public String toString() {
         	StringBuffer sb = new StringBuffer();
         	sb.append("type: ");
         	sb.append(type);
         	sb.append(" subtype: ");
         	sb.append(subtype);
         	sb.append(" status: ");
         	sb.append(status);

         	return sb.toString();
      	}
   	}

     /**
   	 *  Private utility method that reads the acknowledgement to a previous request.
   	 *
   	 * @return <code>Acknowledge</code> object containing the data that was read
   	 * 		from the <code>InputStream</code>; status is -16 on a read error.
   	 */

   	private Acknowledge receiveAcknowledge( ) {
     	String method = "receiveAcknowledge";
     	LoggingUtil.entry( traceLogger, CLASSNAME, method );

     	Acknowledge a = new Acknowledge( );

     	try{
    		// Each read() returns an unsigned byte or -1 at end of stream. A closed stream
    		// therefore gives -1 values, not an exception.
    		a.type = inStream.read( );
    		a.subtype = inStream.read( );
    		a.status = inStream.read( );
     	}
     	catch(Exception e){
    		LoggingUtil.message( msgLogger, CLASSNAME, method, Level.ERROR, "NAD0006E",
			new Object[]{ method, e.toString() } );

    		// Only an exception sets -16. A byte read as -1 at end of stream is passed on as it
    		// is.
    		a.status = -16;
     	}

     	LoggingUtil.exit( traceLogger, CLASSNAME, method, a );
     	return a;
   	}

	 /**
	 * Executes the arguments passed in which resemble a command line call on the
	 * host.  The whitespace separated arguments are joined with commas before
	 * they are sent.
	 *
	 *@param cmd <code>String</code> name of the command that should be executed
	 *@param args <code>String</code> arguments to the command that should be executed passed
	 *		in as a single string where spaces delimit parameters.  If a
	 *		parameter has a space in it, surround it with a double quote.
	 *
	 * @throws <code>IOException</code> if there is a read error when reading the
	 * 		output of this command operation from the input stream
		*/
    public ExecResult exec( String cmd, String args ) throws IOException {
        String method = "exec";
        ExecResult result = null;
        StringBuffer execArgs = null;

        LoggingUtil.entry( traceLogger, CLASSNAME, method, cmd, args );

        if( cmd == null ){
            execArgs = new StringBuffer( );
        }
        else{
            execArgs = new StringBuffer( cmd );
        }

        // argPos marks where the current argument starts. Each whitespace gap outside quotes ends
        // one argument and becomes a comma. For example, a "b c" d becomes a,"b c",d, and the
        // quotes are kept.
        int argPos = 0;
        boolean inQuotedVal = false;
        boolean lastChar = false;

		args = args.trim( );
		for( int i = 0 ; i < args.length( ); i++ ){

		    char c = args.charAt(i);

		    if( c == '"' ){
				if( inQuotedVal ){
		    		inQuotedVal = false;
				}
				else{
		    		inQuotedVal = true;
				}
		    }

		    // The last character always closes the final argument, even when it is a quote.
		    if( i + 1 == args.length( ) ){
				lastChar = true;
		    }

		    // Whitespace inside quotes is kept. If the string ends inside an open quote, the final
		    // argument is never appended.
		    if( Character.isWhitespace(c) || lastChar ){
				if( inQuotedVal ){
		    		continue;
				}

				if( execArgs.length( ) != 0 ){
            		execArgs.append(",");
				}

				if( lastChar ){
		    		execArgs.append( args.substring( argPos ) );
				}
				else{
		    		execArgs.append( args.substring( argPos, i ) );
				}
		    }

		    if( Character.isWhitespace(c) ){
				if( inQuotedVal ){
		    		continue;
				}

				// Runs of whitespace count as a single separator.
				for( ; i + 1 < args.length()
		    		&& Character.isWhitespace(args.charAt(i+1)) ; i++ ) {
				}
				argPos = i+1;
		    }
		}

		try{
       		String strCmdArgs = " -exec " + execArgs.toString( ) + " -debug MAX";

       		// The outer status is the acknowledge. If it is 0, the command's own exit code follows
       		// as an int and replaces sReturnValue.
       		result = exec( cmd, strCmdArgs,
				(byte)1,
				(byte)20 );

       		if( result.sReturnValue == 0 ){
         		LoggingUtil.text( traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
					"exec command completed." );

         		int iLength = 0;
         		int iLengthRead = 0;
         		byte[] byteArray = new byte[4096];

         		// The int is truncated to a short, so exit codes outside the short range wrap.
         		result.sReturnValue = (short)readInt( inStream );
         		ByteArrayOutputStream stdoutByteStream = new ByteArrayOutputStream( );

         		iLength = readInt( inStream );
         		if( iLength > 0 ){
         			do{
                  		copyChunk( inStream, stdoutByteStream, byteArray, iLength );
               		} while ((iLength = readInt(inStream)) >= 0 );
             	}

         		if( stdoutByteStream.size() != 0){
            		result.byteStdout = stdoutByteStream.toByteArray();
		            result.strStdout = new StringBuffer(new String(result.byteStdout));
         		}

				// A final stdout length below -1 means the host could not capture stdout. This is
				// only traced, and stderr is still read.
				if( iLength < -1 ){
                	LoggingUtil.text( traceLogger, CLASSNAME, method, Level.WARN,
				   		"-exec command failed, unable to retrieve stdout" );
				}
         		// The same buffer is reused for stderr, so it must be emptied first.
         		stdoutByteStream.reset();

         		iLength = readInt(inStream);
         		if (iLength > 0) {
          			do{
                 		copyChunk( inStream, stdoutByteStream, byteArray, iLength );
				   	} while( ( iLength = readInt( inStream ) ) >= 0 );
                }

         		if( stdoutByteStream.size() != 0 ){
               		result.byteStderr = stdoutByteStream.toByteArray();
           			result.strStderr = new StringBuffer(new String(result.byteStderr));
         		}

         		if( iLength < -1 ){
             		LoggingUtil.text(traceLogger, CLASSNAME, method, Level.WARN,
					 	"-exec command unable to retrieve stderr");
         		}
        	}
		}
		catch(IOException e){
	    	LoggingUtil.message( msgLogger, CLASSNAME, method, Level.ERROR, "NAD0006E",
			new Object[]{method,e.toString()});
	    	throw e;
		}

		LoggingUtil.exit( traceLogger, CLASSNAME, method, result );
		return result;
    }

	/*****************************************************************************
	 *  Sends a command request to the host over a fresh connection.
	 *
  	 * @param cmd <code>String</code> name of the command on the host that should
  	 * 		be executed.  Not really used here.
  	 * @param args <code>String</code> command arguments.
  	 * @param type <code>byte</code> request type
  	 * @param subtype <code>byte</code> request subtype
  	 * @return <code>ExecResult</code> object containing the return status.
  	 ***********************************************************************************/
  	public ExecResult exec( String cmd, String args, byte type, byte subtype ){
    	String method = "exec";
    	LoggingUtil.entry( traceLogger, CLASSNAME, method,
			new Object[]{ cmd, args, Byte.toString( type ),
			Byte.toString(subtype) } );

    	ExecResult execResult = new ExecResult( );

    	// Make sure we don't already have a connection before trying to connect
    	// again
    	disconnect( );

    	// The connect() codes (-16, or -26 to -30 for SSL failures) go to the caller in
    	// sReturnValue unchanged. A nonzero value here therefore means the request was never sent.
    	execResult.sReturnValue = (short)connect( );
     	if( execResult.sReturnValue != 0 ){
        	LoggingUtil.exit( traceLogger, CLASSNAME, method, execResult );
     		return execResult;
     	}

     	execResult.sReturnValue =
			(short)doHandShake( outStream );  //protocol handshake
     	if( execResult.sReturnValue != 0 ){
    		LoggingUtil.exit( traceLogger, CLASSNAME, method, execResult );
    		return execResult;
    	}

    	execResult.sReturnValue =
			(short)sendRequest( outStream, type, subtype );
 		if( execResult.sReturnValue != 0 ){
		 	LoggingUtil.exit( traceLogger, CLASSNAME, method, execResult );
		 	return execResult;
        }

     	// sendCommand() always returns 0, so this check never stops the request. A failed write
     	// shows up only later, as a bad acknowledge.
     	execResult.sReturnValue = (short)sendCommand( outStream, cmd, args );
     	if( execResult.sReturnValue != 0 ){
    		LoggingUtil.exit( traceLogger, CLASSNAME, method, execResult );
    		return execResult;
     	}

     	Acknowledge a = receiveAcknowledge( );
     	// The status is one unsigned byte (0 to 255) sent by the host, or -16 if the read failed.
     	// A status of -1 means the stream ended before the status byte arrived.
     	execResult.sReturnValue = (short)a.status;

     	LoggingUtil.exit( traceLogger, CLASSNAME, method, execResult );
     	return execResult;
  	}

	/**
	 * Utility method used to get the install directory where the SRA instance
	 * exists on the remote host.
	 *
	 * @return <code>java.lang.String</code> representing the location where the
	 * 		SRA instance exists on the host.
	 ***************************************************************************/
   	public String getInstallLoc( ) throws Exception {
        String method = "getInstallLoc";
        LoggingUtil.entry( traceLogger, CLASSNAME, method );

		String strLoc = null;
		String strCmdArgs = " -getinstallloc ";

      	LoggingUtil.text( traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
		  	"Executing command: " + strCmdArgs );

      	ExecResult execResult = exec( null, strCmdArgs,
			(byte)1,
		    (byte)33);

      	// The null check can never succeed, because exec() always returns an object.
      	if( execResult != null && execResult.sReturnValue != 0 ){
         	if( LoggingUtil.isLoggable( traceLogger, Level.DEBUG_MAX ) ){
		    	LoggingUtil.text( traceLogger, CLASSNAME, method, Level.ERROR,
				"version command failed with code: " + execResult +
				", output: " + execResult.strStdout + " error: " +
				execResult.strStderr );
         	}
         	LoggingUtil.exit(traceLogger, CLASSNAME, method);
         	return null;
      	}

       	try{
         	int iDataLength = readInt();
         	strLoc = read(iDataLength);
           	// length() is the character count, not the byte count. The two differ only if the text
           	// held multibyte characters.
           	strLoc = CommAdapter.getStringFromUTFString( strLoc.getBytes(), strLoc.length());
       	}
       	catch(Exception e){
         	LoggingUtil.exception( traceLogger, CLASSNAME, method, e );
         	LoggingUtil.message( msgLogger, CLASSNAME, method, Level.ERROR,
			  	"NAD0006E", new Object[]{ method, e.toString() } );

          	throw e;
       	}

		LoggingUtil.exit( traceLogger, CLASSNAME, method, strLoc );
		return strLoc;
	}


   	/**
	 * Utility method used to get the version data from the remote host.
	 *
	 * @param strInstallLoc <code>String</code> only traced.
	 *
	 * @return <code>java.lang.String</code> representing the version data on the
	 * 		host.
	 ***************************************************************************/
   	public String getVersion( String strInstallLoc ) throws Exception {
        String method = "getVersion";
        LoggingUtil.entry( traceLogger, CLASSNAME, method, strInstallLoc );
		String strVersion = null;
		String strCmdArgs = " -version ";

      	LoggingUtil.text( traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
		  "Executing command: " + strCmdArgs );

      	ExecResult execResult = exec(null, strCmdArgs,
			(byte)1,
			(byte)14);

      	if( execResult != null && execResult.sReturnValue != 0 ){
         	if( LoggingUtil.isLoggable( traceLogger, Level.DEBUG_MAX ) ){
		    	LoggingUtil.text( traceLogger, CLASSNAME, method, Level.ERROR,
					"version command failed with code: " +
					execResult + ", output: " + execResult.strStdout +
					" error: " + execResult.strStderr );
         	}
         	LoggingUtil.exit( traceLogger, CLASSNAME, method);
         	return null;
      	}

       	try{
         	int iDataLength = readInt();
         	strVersion = read(iDataLength);
           	strVersion = CommAdapter.getStringFromUTFString(
			   strVersion.getBytes(), strVersion.length() );
       	}
       	catch(Exception e){
         	LoggingUtil.exception( traceLogger, CLASSNAME, method, e );
         	LoggingUtil.message( msgLogger, CLASSNAME, method, Level.ERROR,
			"NAD0006E", new Object[]{method, e.toString()});
         	throw e;
       	}

		LoggingUtil.exit( traceLogger, CLASSNAME, method, strVersion );
		return strVersion;
   	}

	/**
	 * Utility method used to stop the SRA instance on the host.
	 *
	 * @param strInstallLoc <code>String</code> only traced.
	 *
	 * @return <code>boolean</code> true if the agent on the host was stopped,
	 * 		false if there was an error stopping it.
	 *
   	 * @throws <code>Exception</code> if there is an error stopping the
   	 * 		agent.
	 ****************************************************************************/
	public boolean stop( String strInstallLoc ) throws Exception {
        String method = "stop";
        LoggingUtil.entry( traceLogger, CLASSNAME, method, strInstallLoc );

        boolean bSuccess = false;

  		try{
         	String strArgs = "-stop";

     	  	if( LoggingUtil.isLoggable( traceLogger, Level.DEBUG_MAX ) ){
		     	LoggingUtil.text( traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
		          	"Executing command: " + strArgs );
         	}

            ExecResult execResult = exec( null, strArgs,
			(byte)1,
			(byte)2 );

         	if( execResult.sReturnValue == 0 ){
          		bSuccess = true;
         	}
         	else{
          		if( LoggingUtil.isLoggable( traceLogger, Level.DEBUG_MAX ) ){
            		LoggingUtil.text( traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
			   	  		"stop command failed with code: " + execResult.sReturnValue +
			   			", output: " + execResult.strStdout + " error: " +
						execResult.strStderr );
          		}
         	}
      	}
      	catch(Exception e){
     	  	LoggingUtil.exception( traceLogger, CLASSNAME, method, e );
       		LoggingUtil.message( msgLogger, CLASSNAME, method, Level.ERROR,
			  "NAD0006E", new Object[]{ method, e } );

       		throw new Exception( e );
      	}

      	LoggingUtil.exit( traceLogger, CLASSNAME, method, bSuccess );
      	return bSuccess;
	}

   	/**
	 * Utility method used to see whether or not a file exists on the remote
	 * host.
	 *
	 * @param strRemoteFileName <code>String</code> representing the filename
	 * 		that we are testing to see whether or not this file exists on the
	 * 		remote host.
	 *
	 * @return <code>boolean</code> true if the file exists on the host, false
	 * 		if the file DOES NOT exist on the host.
   	 * @throws Exception if there was an error determining if the file exists
   	 * 		on the remote host.
	 ****************************************************************************/
	public boolean exists( String strRemoteFileName ) throws Exception {
        String method = "exists";
        boolean result = false;

        LoggingUtil.entry( traceLogger, CLASSNAME, method, strRemoteFileName );

		String strCmdArgs = " -testFile \"" + strRemoteFileName + "\"";

       	LoggingUtil.text( traceLogger, CLASSNAME, method,
		 	Level.DEBUG_MAX, "Executing command: " + strCmdArgs );

       	ExecResult execResult =	exec( null, strCmdArgs,
			(byte)1,
			(byte)15 );

       	if( execResult.sReturnValue != 0 ){
		 	LoggingUtil.text( traceLogger, CLASSNAME, method,
		 		Level.DEBUG_MAX,
			  "testFile command failed with code: " +
			  execResult.sReturnValue + ", output: " + execResult.strStdout +
			  " error: " + execResult.strStderr );
       	}
       	else{
        	result = true;
       	}

    	LoggingUtil.exit( traceLogger, CLASSNAME, method, result );
    	return result;
	}


	/**
	 * Reads a short from the input stream.
	 *
	 * @param in <code>InputStream</code> from which the short is read.
	 *
	 * @return <code>short</code> value read from the socket
	 *
	 * @throws IOException If any of the 'in.read()' calls retruns a value
	 * 	less than zero.
	 **************************************************************************/
	public short readShort( InputStream in ) throws IOException {
	    int a = in.read();
	    int b = in.read();

	    if( a < 0 || b < 0 ) throw new EOFException();

		// Big-endian: bytes 0x01 and 0x02 give 258. Values above 0x7FFF wrap to negative.
		return (short) ((a<<8) + (b<<0));
	}


	/**
	 * Reads an integer value from the input stream.
	 *
	 * @param in <code>InputStream</code> from which the int is read.
	 *
	 * @return <code>int</code> value read from the socket
	 *
	 * @throws IOException If any of the 'in.read()' calls retruns a value
	 * 	less than zero.
  	 ***************************************************************************/
  	public static int readInt( InputStream in ) throws IOException {
      	int a = in.read();
      	int b = in.read();
      	int c = in.read();
      	int d = in.read();
      	if(  a < 0
          	|| b < 0
          	|| c < 0
          	|| d < 0 ) throw new EOFException();

    	// Big-endian: the bytes FF FF FF FF give -1, the value that marks the end of the framed
    	// data.
    	return( a<<24 ) + ( b<<16 ) + ( c<<8 ) + ( d<<0 );
   	}

  	/****************************************************************************
	 * Reads a long value from the input stream.
	 *
	 * @param in <code>InputStream</code> from which the long is read.
	 *
	 * @return <code>long</code> value read from the socket
	 *
	 * @throws IOException If any of the 'in.read()' calls retruns a value
	 * 	less than zero.
  	 ***************************************************************************/
	public  long readLong(InputStream in ) throws IOException {
       	long a = in.read();
       	long b = in.read();
       	long c = in.read();
       	long d = in.read();
       	long e = in.read();
       	long f = in.read();
       	long g = in.read();
       	long h = in.read();

    	if( a < 0 ||
    		b < 0 ||
    		c < 0 ||
    		d < 0 ||
    		e < 0 ||
    		f < 0 ||
    		g < 0 ||
    		h < 0  ){
    		throw new EOFException();
    	}

    	return((a << 56) + (b << 48) + (c << 40) + (d << 32) +
    	       (e << 24) + (f << 16) + (g <<  8) + (h <<  0));

      }


	/****************************************************************************
	 * This method is used to write the value <code>i</code> as a short (2 bytes)
	 * to the <code>OutputStream</code> <code>out</code>
	 *
	 * @param out <code>OutputStream</code> to which the short should be written.
	 * @param i <code>int</code> containing the value that should be written as
	 * 		a value to the sockets output stream.
	 *
	 * @throws <code>IOException</code> if there was an error writing to the
	 * 		socket.
	 **************************************************************************/
	public void writeShort( OutputStream out, int i )
		throws IOException {
	    // Only the low 16 bits of i are sent. For example, 3 is sent as 00 03.
	    out.write( (i >>> 8) & 0xFF);
	    out.write( (i >>> 0) & 0xFF);
    }

  	/**
	 * This method is used to write the value <code>i</code> as an int (4 bytes)
	 * to the <code>OutputStream</code> <code>out</code>
	 *
	 * @param out <code>OutputStream</code> to which the int should be written.
	 * @param i <code>int</code> containing the value that should be written as
	 * 		a value to the sockets output stream.
	 *
	 * @throws <code>IOException</code> if there was an error writing to the
	 * 		socket.
  	 ***************************************************************************/
  	public void writeInt(OutputStream out, int i) throws IOException {
     	out.write( (i >>> 24) & 0xFF);
     	out.write( (i >>> 16) & 0xFF);
     	out.write( (i >>>  8) & 0xFF);
     	out.write( (i >>>  0) & 0xFF);
  	}

  	/****************************************************************************
	 * This method is used to write the value <code>l</code> as a long (8 bytes)
	 * to the <code>OutputStream</code> <code>out</code>
	 *
	 * @param out <code>OutputStream</code> to which the long should be written.
	 *
	 * @param l <code>long</code> containing the value that should be written as
	 * 		a value to the sockets output stream.
	 *
	 * @throws <code>IOException</code> if there was an error writing to the
	 * 		socket.
  	 ***************************************************************************/
      public static void writeLong(OutputStream out, long l) throws IOException {
		out.write( (int) (l >>> 56) & 0xFF);
		out.write( (int) (l >>> 48) & 0xFF);
		out.write( (int) (l >>> 40) & 0xFF);
		out.write( (int) (l >>> 32) & 0xFF);
		out.write( (int) (l >>> 24) & 0xFF);
		out.write( (int) (l >>> 16) & 0xFF);
		out.write( (int) (l >>>  8) & 0xFF);
		out.write( (int) (l >>>  0) & 0xFF);
      }


	/**
	 * This method is used to translate a message key to the actual message
	 * text.  The message is obtained from the keyed resources
	 * in <code>resourceBundle</code>.  If the message is not found then a
	 * MissingResourceException will be thrown.
	 *
	 * @param key <code>String</code> containing the message key used to look
	 * 		up the message in the NLS files.
	 * @param args <code>Object[]</code> array of argument that will be used
	 * 		in the Java message formatter
	 *
	 * @return <code>String</code> formatted message text.
	 ***************************************************************************/
	private static String getMessageText( String key, Object[] args ){
		String result = resourceBundle.getString( key );
		result = MessageFormat.format( result, args );
		return result;
	}

	/**
	 * Changes the mode for the file name passed in.
	 *
	 * @param fileName <code>java.lang.String</code> containing the name of the file
	 * 		whose mode we want to change.  The caller must know whether or not it
	 * 		exists before trying this command.
	 *
	 * @param mode <code>java.lang.String</code> containing the mode that should be
	 * 		applied to the file name passed in.
	 *
	 * @return <code>boolean</code> true if the change mode command succeeded, false
	 * 		otherwise.
	 *
	 * @throws Exception if there is an error executing the command
	 ***************************************************************************/
	public boolean chmod( String fileName, String mode ) throws Exception {
		LoggingUtil.entry( traceLogger, CLASSNAME, "chmod",
			new String[]{ fileName, mode } );

		// chmod goes through the general exec path, so the arguments are comma-split. The mode and
		// the quoted name are passed as separate arguments.
		String args = "chmod " + mode + " \"" + fileName + "\"";
      	LoggingUtil.text( traceLogger, CLASSNAME, "chmod", Level.DEBUG_MAX,
			"Executing command: "+args);

      	ExecResult result = exec( null, args );
      	// This is the command's own exit code when the request was acknowledged with 0, and
      	// otherwise the acknowledge or connect status.
      	boolean ret = ( result.sReturnValue == 0 );

      	LoggingUtil.exit( traceLogger, CLASSNAME, "chmod", ret );

	  	return ret;
	}

    public NAOSInfo getNAOsInfo(){
        return null;
    }

	public String getTimeZone() throws Exception{
		return null;
	}

	public String getUid(){
		return null;
	}
	public String getGid(){
		return null;
	}

	/**********************************************************************
	* Not supported by this adapter.
	*
	* @return <code>null</code> always.
	***********************************************************************/
	public String getWindowsProgramDir() throws Exception{
		return null;
	}

	/************************************************************************
	* Not supported by this adapter.
	*
	* @param installUtilExe <code>String</code> path to the install utility
	* @param user <code>String</code> containing the user name to validate
	* @param pass <code>String</code> containing the password of <code>user</code>
	*
	* @return <code>false</code> always.
	***********************************************************************/
	public boolean validateWinServiceUser( String installUtilExe,
		String user, String pass ) throws Exception{
		return false;
	}


	/**********************************************************************
	* Not supported by this adapter.
	*
	* @return <code>null</code> always.
	***********************************************************************/
	public String getSystemDir() throws Exception {
		return null;
	}

	/**
	 * Not supported by this adapter.
	 *
	 * @return <code>false</code> always.
	 */
	public boolean isAdmin() throws Exception {
		return false;
	}

	/************************************************************************
	* Not supported by this adapter.
	*
	* @param pathName <code>String</code> directory path on the host.
	*
	* @return <code>0</code> always.
	*********************************************************************/
	public long getFreeSpace( String pathName ) throws Exception{
		return 0;
	}


	public boolean isEmpty(String directory) throws Exception {
		return false;
	}

	public boolean isWritable (String strDirName) throws Exception{
		return false;
	}

	public char getSeparator(){
		return cSeparator;
	}

	public String convertToCygwinPath( String path ) {
		return null;
	}

	public boolean installGuid(String guidSoftwareDir, String log ) throws Exception {
		return false;
	}

	public boolean installDLL(String guidSoftwareDir, String log ) throws Exception {
		return false;
	}

	public boolean start( String strInstallLoc, String startArgs) throws Exception {
		return false;
	}

	public String getGuid(){
		return this.guid;
	}

	public void setGuid( String guid ){
		this.guid = guid;
	}

	public String getTivguidLocation() throws Exception{
		return null;
	}

	public boolean isTivReDistInstalled() throws Exception{
		return false;
	}

	public String execTivguid( String tivguid ) throws Exception{
		return null;
	}

	/**
	* Not supported by this adapter.
	*
	* @return <code>null</code> always.
	***/
	public String getTempDir(){
		return null;
	}

	public void setTimeout(int timeout){
		this.timeout = timeout;
	}

	public void setGid(String gid) {
		// Unused at this time
	}

	public boolean putZIPFile( String zipFile, String location )
		throws Exception{

		String method = "putZIPFile";
	    boolean result = false;

	    LoggingUtil.entry( traceLogger, CLASSNAME, method, zipFile, location );

	    // The zip is first sent with putFile, so it lands under location with its local base name.
	    // The unzip command refers to that same path.
	    result = putFile(zipFile, location);
        if( result ){
    		result = false;
     		String strRemoteFileName = location + this.getSeparator() +
    			( new File( zipFile ) ).getName();

     		String strCmdArgs = new StringBuilder().append( " -unzip -name \""
				).append( strRemoteFileName ).append( "\""
				).append( " -targetdir \"" ).append(location).append( "\"" ).toString( );

     	    LoggingUtil.text( traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
			   "Executing command: " + strCmdArgs );

     		ExecResult execResult = exec(null, strCmdArgs,
					(byte)1,
				    (byte)9 );

    	    if( execResult.sReturnValue != 0 ){
				LoggingUtil.text( traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
					"putZIPFile command failed with code: " + execResult.sReturnValue );

				String message = getMessageText( "NAD0172E",
			 		new Object[]{ strRemoteFileName } );

				LoggingUtil.message( msgLogger, CLASSNAME, method, Level.ERROR, message, hostname );
		 	}
			else{
		 		result = true;
		 	}
          	// The uploaded zip is deleted only when the unzip succeeded. After a failed unzip it
          	// is left on the host.
          	if( result ){
        	    deleteFile(strRemoteFileName);
			}
		}

		LoggingUtil.exit( traceLogger, CLASSNAME, method, result );
		return result;
	}


	/**
	 * Method to transfer the ITSRM messages and context files from the local
	 * machine to the instance.
	 *
	 * @param strInstalLoc <code>String</code> instance installation directory
	 * @param localFile name of the file located on the local machine.
	 * @param remotePath directory on the host to put the file to.
     * @return <code>boolean</code> true if the operation was succesfull,
     * 		<code>false</code> if the operation failed
     * @throws Exception If the operation throws an exception
	 **/
  	public boolean putDataFile( String strInstalLoc, String localFile,
		String remotePath )	throws Exception {

	 	String method = "putDataFile";
	    boolean retval = false;

	    LoggingUtil.entry( traceLogger, CLASSNAME, method,
			new Object[]{ localFile, remotePath } );
	    retval = putNLSFile( strInstalLoc, localFile, remotePath );
	    LoggingUtil.exit(  traceLogger, method, CLASSNAME,retval );
	    return retval;
	}

	/**
	 * Method is used to transfer a file from the local machine to the instance.
	 *
	 * @param strInstalloc <code>String</code> Unused in this class.
	 * @param localFile <code>String</code> Filename on the local machine
	 *        whose data should be stored on the instance.
	 * @param remotePath <code>String</code> directory on the remote
	 *        system where the caller wants to put localFile data.
	 *
	 * @return <code>boolean</code> true if the transfer operation succeeded,
	 *      false if the opearation failed.
	 * @throws Exception If the transfer operation throws an exception
	 * **/

	public boolean putNLSFile(String strInstalloc, String localFile,String remotePath)
		throws Exception {

  	    String method = "putNLSFile";
        LoggingUtil.entry( traceLogger, CLASSNAME, method,
			new Object[]{ localFile, remotePath } );

    	boolean retval = false;
    	// The UCS copy is named localFile + ".u" on both sides. The remote name must match the one
    	// putFile builds from the file's base name.
    	String  tmpLocalFile = localFile + ".u";
    	File file = new File( tmpLocalFile);
        String  tmpRemoteFile = remotePath + this.getSeparator() + file.getName();

       	try{
      		retval = CommAdapter.convertFileToUCS( localFile, tmpLocalFile);
     		if( !retval ){
		       LoggingUtil.text(traceLogger, CLASSNAME, method,Level.ERROR,
		       "Unable to convert file " + localFile + " to UCS format");
     		}

		 	if(retval){
         		retval = putFile( tmpLocalFile, remotePath );
			 	if(retval){
              		String args = "-putNLSFile \"" + tmpRemoteFile + "\"";
              		ExecResult execResult = exec( null, args,
              		(byte)1,
              		(byte)30 );

              		// A failed putNLSFile command is traced and the method reports failure.
              		if( execResult.sReturnValue != 0 ){
    				   LoggingUtil.text( traceLogger, CLASSNAME, method,Level.ERROR, "putNLSFile command on agent failed with code: " +
					   execResult.sReturnValue );
    				   retval = false;

              		}

         		}
      		}
     	}
     	finally{
       		// Both temporary copies are removed whatever the result. The remote delete runs even
       		// when nothing was uploaded.
       		if( file.exists() ) {
     			file.delete();
			}
			deleteFile(tmpRemoteFile);
     	}

	 	LoggingUtil.exit( traceLogger, method, CLASSNAME, retval );
		return retval;
	}

	/**
	 * Utility method used to get the current time on the host
	 *
	 * @return <code>java.lang.String</code> representing the current time on the host.
	 ***************************************************************************/
	public String getTime( ) throws Exception {
   		String method = "getTime";
   		LoggingUtil.entry( traceLogger, CLASSNAME, method );

		String result = null;
		String strCmdArgs = " -getTime ";

        LoggingUtil.text( traceLogger, CLASSNAME, method, Level.DEBUG_MAX,
			"Executing command: " + strCmdArgs );

        ExecResult execResult =	exec( null, strCmdArgs,
			(byte)1,
			(byte)31 );

        // This can never be true, because exec() always returns an object.
        if( execResult == null ){
		 	LoggingUtil.text( traceLogger, CLASSNAME, method,
		 		Level.DEBUG_MAX, "getTime failed." );
         	return result;
        }

       	if( execResult.sReturnValue != 0 ){
		 	LoggingUtil.text( traceLogger, CLASSNAME, method,
		 		Level.DEBUG_MAX, "getTime failed with code: " +
			  	execResult.sReturnValue + ", output: " + execResult.strStdout +
			  	" error: " + execResult.strStderr );
       	}
       	else{
       		try{
		        int iDataLength = readInt();
		        result = read(iDataLength);
		        result = CommAdapter.getStringFromUTFString(
					result.getBytes(), result.length() );
           	}
           	catch(Exception e){
             	LoggingUtil.exception(traceLogger, CLASSNAME, method, e);
			 	LoggingUtil.message( msgLogger, CLASSNAME, method, Level.ERROR, "NAD0006E",
					new Object[]{ method, e.toString() } );

              	throw e;
           	}
        }

    	LoggingUtil.exit( traceLogger, CLASSNAME, method, result );
    	return result;
	}

    public int getTimeout(){
    	return this.timeout;
   	}

    public String getHostname() {
    	return hostname;
    }

   	public void setHostname(String hostname) {
    	this.hostname = hostname;
  	}

	public int getPort() {
    	return port;
 	}
}//end class DaemonAdapter
