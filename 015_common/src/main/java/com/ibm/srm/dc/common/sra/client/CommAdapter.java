/*
 * Wraps one concrete remote-access connection behind the CommInterface contract and forwards each
 * operation to it. init builds either a DaemonAdapter or an RXAAdapter from a numeric protocol
 * code. Almost every instance method then checks whether the held adapter is an RXAAdapter and
 * otherwise casts it to DaemonAdapter, so the held object must be one of those two types. The two
 * reconnectWithNewAdapter overloads swap in a fresh adapter of either kind, keeping the old
 * timeout. Static helpers convert text files to and from a length-prefixed UTF-16 big-endian
 * record format and split a dotted agent version into numbers.
 */
package com.ibm.srm.dc.common.sra.client;

import com.ibm.srm.dc.common.exception.InvalidCommandException;
import com.ibm.srm.dc.common.sra.ISecureSocketFactory;
import com.ibm.srm.dc.common.sra.ReadLogResponse;
import com.ibm.srm.utils.logging.ILogger;
import com.ibm.tivoli.remoteaccess.RemoteAccessAuthException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;

public class CommAdapter implements CommInterface
{
	/**
	 * The single delegate every forwarding method uses. It is set by init and replaced by
	 * reconnectWithNewAdapter. Until one of those runs it is null.
	 */
	CommInterface adapter = null;
	/**
	 * Stored so that reconnectWithNewAdapter(String, int, ISecureSocketFactory) can build a new
	 * DaemonAdapter with the same loggers. RXAAdapter construction never receives them.
	 */
	private ILogger msgLogger = null;
    private ILogger traceLogger = null;
	/**
	 * Leaves adapter null, so a subclass using this constructor must call init before any
	 * forwarding method is used.
	 */
	protected CommAdapter()
	{
	}

	/**
	 * Builds the delegate at once through init. Which of the host, port, credential and
	 * certificate arguments matter depends on the protocol value.
	 */
	public CommAdapter(short protocol, String ipAddress, String hostName, int port,
			ISecureSocketFactory secureSocketFactory, String user, String passwd, String cert, String passPhrase,
	        int timeout, ILogger msgLogger, ILogger traceLogger)
	{
		init(protocol, ipAddress, hostName, port, secureSocketFactory, user, passwd, cert, passPhrase, timeout,
                msgLogger, traceLogger);
	}

	/**
	 * Chooses the delegate type from protocol and stores the loggers. Calling init again replaces
	 * adapter without disconnecting the previous one.
	 */
	protected void init(short protocol, String ipAddress, String hostName, int port,
	        ISecureSocketFactory secureSocketFactory, String user, String passwd, String certPath,
	        String certPassPhrase, int timeout, ILogger msgLogger, ILogger traceLogger)
	{
		// kept for reconnecting with a new daemon adapter
		this.msgLogger = msgLogger;
		this.traceLogger = traceLogger;
		switch (protocol) {
			// protocol 1 uses the daemon adapter
			case 1:
				// DaemonAdapter takes the timeout through a setter after construction rather than
				// as a constructor argument.
				adapter = new DaemonAdapter(hostName, port, msgLogger, traceLogger, secureSocketFactory);
				((DaemonAdapter)adapter).setTimeout(timeout);
				break;
			// the remaining supported protocols go through RXA
			case 2:
			case 4:
			case 8:
			case 16:
			case 32:
				// The RXA path uses address, host, credentials, certificate path and passphrase,
				// and passes the timeout in the constructor. Port, socket factory and loggers are
				// not handed over.
				adapter = new RXAAdapter(protocol, ipAddress, hostName, user, passwd, certPath, certPassPhrase, timeout, null);
				break;
			// Any other protocol value leaves adapter null. Later forwarding calls then take the
			// DaemonAdapter branch with a null reference and throw NullPointerException.
			default:
				break;
		}

	}
	/**
	 * Returns the empty string, not null, when the delegate is a DaemonAdapter, so callers can
	 * test with isEmpty.
	 */
	public String getIpAddressForRXAAdapter()
	{
		String retval ="";
		
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).getIpAddress();
		}
		return retval;
		
	}
	/**
	 * @see CommInterface#getProtocol()
	 */
	public short getProtocol()
	{
		// The -1 starting value is always overwritten by one of the two branches.
		short retval = -1;
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).getProtocol();
		} else {
			retval = ((DaemonAdapter)adapter).getProtocol();
		}
		return retval;
	}

	//for TCP IP where separator is needed.
	public void setSeparator(char cSeparator)
	{
		// Has no effect for RXA connections. Their separator comes from the remote OS in
		// getSeparator.
		if (adapter instanceof DaemonAdapter) {
			((DaemonAdapter)adapter).setSeparator(cSeparator);
		} 
	}


	/**
	 * @see CommInterface#connect()
	 */
	public int connect()
	{
		int retval = 0;
		// Returns the delegate's connect result unchanged. The meaning of the int code is defined
		// by each adapter.
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).connect();
		} else {
			retval = ((DaemonAdapter)adapter).connect();
		}
		return retval;
	}

	public int specificConnect(short protocol) {
		return 0;
	}
	/**
	 * @see CommInterface#disconnect()
	 */
	public boolean disconnect()
	{
		boolean retval = false;
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).disconnect();
		} else {
			retval = ((DaemonAdapter)adapter).disconnect();
		}
		return retval;
	}

	/**
	 * @throws RemoteAccessAuthException 
	 * @throws FileNotFoundException 
	 * @throws InterruptedException 
	 * @see CommInterface#exec(String, String)
	 */
	public ExecResult exec(String cmd, String parms)
	  throws IOException, ConnectException, InvalidCommandException, FileNotFoundException, InterruptedException, RemoteAccessAuthException
	{
		ExecResult retval = null;

		// Checked exceptions from either adapter propagate unchanged. Nothing is caught or wrapped
		// here.
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).exec(cmd, parms);
		} else {
			retval = ((DaemonAdapter)adapter).exec(cmd, parms);
		}
		return retval;
	}

	/**
	 * @see CommInterface#exec(String, String, byte, byte)
	 */
	public ExecResult exec(String strcmd, String strParms, byte type,
			byte subType) throws Exception {
		ExecResult retval = null;

		// Passes the type and subtype bytes through unchanged to whichever adapter is held.
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).exec(strcmd, strParms, type, subType);
		} else {
			retval = ((DaemonAdapter)adapter).exec(strcmd, strParms, type, subType);
		}
		return retval;
	}

	/**
     * @see CommInterface#putNLSFile(String, String, String)
     */
    public boolean putNLSFile(String strInstallLoc, String fileName, String remote)
      throws Exception
    {
        boolean retval = false;
        if (adapter instanceof RXAAdapter) {
            retval = ((RXAAdapter)adapter).putNLSFile(strInstallLoc, fileName, remote);
        } else {
            retval = ((DaemonAdapter)adapter).putNLSFile(strInstallLoc, fileName, remote);
        }
        return retval;
    }
    
	/**
     * @see CommInterface#putDataFile(String, String, String)
     */	
	public boolean putDataFile(String strInstallLoc, String fileName,
			String remote) throws Exception {
		 boolean retval = false;
	        if (adapter instanceof RXAAdapter) {
	            retval = ((RXAAdapter)adapter).putDataFile(strInstallLoc, fileName, remote);
	        } else {
	            retval = ((DaemonAdapter)adapter).putDataFile(strInstallLoc, fileName, remote);
	        }
	        return retval;
	}
	
	/**
	 * @see CommInterface#putZIPFile(String, String)
	 */
	public boolean putZIPFile(String zipFile, String destinationDir) throws Exception
	{
		boolean retval = false;
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).putZIPFile(zipFile, destinationDir);
		} else {
			retval = ((DaemonAdapter)adapter).putZIPFile(zipFile, destinationDir);
		}
		return retval;
	}
	/**
	 * @see CommInterface#putFile(String, String)
	 */
	public boolean putFile(String fileName, String remote) throws Exception
	{
		boolean retval = false;
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).putFile(fileName, remote);
		} else {
			retval = ((DaemonAdapter)adapter).putFile(fileName, remote);
		}
		return retval;
	}

	/**
	 * @see CommInterface#getFile(String, String, String)
	 */
	public boolean getFile(String strInstallLoc, String filename, String localFile) throws Exception
	{
		boolean retval = false;
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).getFile(strInstallLoc, filename, localFile);
		} else {
			retval = ((DaemonAdapter)adapter).getFile(strInstallLoc, filename, localFile);
		}
		return retval;
	}

	public boolean getFile(String strRlogLoc, String strRemoteFileName,
			String strLocalFileName, ReadLogResponse readLogResponse,
			int iFileSeqNo, long lOffset, int iLines, short sDirection, boolean bMultiFiles) throws Exception {
			boolean retval = false;
			// Forwards the log location, file sequence number, offset, line count, direction and
			// multi-file flag unchanged. Any filling of readLogResponse happens inside the
			// delegate.
			if (adapter instanceof RXAAdapter) {
				retval = ((RXAAdapter)adapter).getFile(strRlogLoc, strRemoteFileName, strLocalFileName, readLogResponse, iFileSeqNo,
						lOffset, iLines, sDirection, bMultiFiles);
			} else {
				retval = ((DaemonAdapter)adapter).getFile(strRlogLoc, strRemoteFileName, strLocalFileName, readLogResponse, iFileSeqNo,
						lOffset, iLines, sDirection, bMultiFiles);
			}

			return retval;
	}

    /**
     * @see CommInterface#getNLSFile(String, String, String)
     */
    public boolean getNLSFile(String strInstalloc, String filename, String localFile) throws Exception
    {
        boolean retval = false;
        if (adapter instanceof RXAAdapter) {
            retval = ((RXAAdapter)adapter).getNLSFile(strInstalloc, filename, localFile);
        } else {
            retval = ((DaemonAdapter)adapter).getNLSFile(strInstalloc, filename, localFile);
        }
        
        return retval;
    } 

    /**
     * @see CommInterface#getDataFile(String, String, String)
     */	
	public boolean getDataFile(String strInstalloc, String filename,String localFile) throws Exception {
		boolean retval = false;
		// Asks the agent for its version first. A null version skips the check and uses the normal
		// data-file transfer.
		String strAgentVersion = getVersion(strInstalloc);
		if (strAgentVersion != null) {
			short[] saAgentVersion = getVersionInArray(strAgentVersion);
			if (saAgentVersion[3] == 4 && saAgentVersion[2] < 2) {
				return getFile(strInstalloc, filename, localFile);
			}
		}
        if (adapter instanceof RXAAdapter) {
            retval = ((RXAAdapter)adapter).getDataFile(strInstalloc, filename, localFile);
        } else {
            retval = ((DaemonAdapter)adapter).getDataFile(strInstalloc, filename, localFile);
        }
        return retval;
	}

    /**
     * Decodes big-endian two-byte units into chars: byte i is the high byte and byte i+1 the low
     * byte. Only the first iLength bytes are read, so the array may be larger. An odd iLength
     * returns null; zero returns the empty string.
     */
    public static String getStringFromUTFString(byte[] byteArray, int iLength)
    {
        StringBuffer strData = null;
        if(iLength%2 == 0) {
            strData = new StringBuffer();

            for(int i=0 ; i<iLength ; i+=2) {
                // Java bytes are signed, so values from 0x80 to 0xFF arrive as -128 to -1. Adding
                // 256 restores 0 to 255 before combining.
                int iNum1 = (int)byteArray[i+1];
                if(iNum1 < 0) {
                    iNum1 += 256;
                }

                int iNum2 = (int)byteArray[i];
                if(iNum2 < 0) {
                    iNum2 += 256;
                }
                // Example: bytes 0x00,0x41 give 0x41 + (0x00<<8) = 'A'. Bytes 0x20,0xAC give 0xAC
                // + (0x20<<8) = 0x20AC.
                strData.append((char)(iNum1 + (iNum2<<8)));
            }
        }
        if(strData != null) {
            return strData.toString();
        }
        return null;
    }
    
    /**
     * Inverse of getStringFromUTFString: each char becomes two bytes, high byte first, so the
     * result is always twice the string length. A null input throws NullPointerException.
     */
    public static byte[] getUTFStringFromString(String inString)
    {
        char[]   tmpArray = inString.toCharArray();        // convert to char array
        byte[]   data = new byte[inString.length() * 2];   // split two bytes per char
        
        for(int j = 0; j < tmpArray.length; j++)
        {
            int ch = (int)tmpArray[j];
            // The cast to byte keeps only the low 8 bits. For 'A' (0x0041) this stores 0x41 at the
            // odd index and 0x00 at the even index.
            data[(j * 2) + 1] = (byte) ch;
            data[j * 2] = (byte) (ch >>> 8);
        }
        return data;
    }
    
    /**
     * Reads records written by convertFileToUCS, each a 4-byte big-endian byte count followed by
     * that many UTF-16BE bytes. Every decoded record is written to dest as one line of a UTF-16BE
     * text file. Returns true when no exception occurs.
     */
    public static boolean convertFileFromUCS(String source, String dest) throws Exception
    {
        byte[] nlen = null;
        byte[] data = null;

        FileInputStream ifs = null;
        BufferedWriter bw = null;
        
        try {
            String line;
            int byte0;
            int byte1;
            int byte2;
            int byte3;
            nlen = new byte[4];
            data = new byte[1024];
    
            ifs = new FileInputStream(new File(source));
            OutputStream outputStream = new FileOutputStream(dest);
            bw = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-16BE"));
            
            int len = 0;
            // The loop stops only when read reports end of stream. Each pass expects the four
            // length bytes to be the next bytes in the file.
            while (ifs.read (nlen, 0, nlen.length) >= 0)  {
                byte0 = nlen[0] & 0xFF; byte1 = nlen[1] & 0xFF;
                byte2 = nlen[2] & 0xFF; byte3 = nlen[3] & 0xFF;
                // Example: bytes 00 00 00 04 give len = 4, meaning one record of two chars.
                len = (byte0 << 24) + (byte1 << 16) + (byte2 << 8) + (byte3 << 0);
                // The buffer only grows. Shorter records reuse the larger array, which works
                // because only len bytes are decoded.
                if (len > data.length) {
                    data = new byte [len];
                }
                if (ifs.read (data, 0, len) >= 0) {
                    // Decodes exactly len bytes from the start of the buffer, whatever remains
                    // from earlier records beyond that point.
                    line = CommAdapter.getStringFromUTFString(data, len);
                    bw.write(line, 0, line.length());
                    // The line separator is the platform's, written in the UTF-16BE encoding of
                    // the writer.
                    bw.newLine();
                }
            }
        }
        catch(Exception e) {
            // Any failure, including I/O and decoding errors, is rethrown wrapped in a plain
            // Exception with the original as cause.
            throw new Exception(e);
        }
        finally {
            // Closing bw also closes the FileOutputStream it wraps. That stream has no separate
            // reference, so this is its only close.
            if (ifs!=null) {
                ifs.close();
            }
            if (bw!=null) {
                bw.close();
            }
        }
        return true;
    }

    /**
     * Writes each text line of source to dest as a 4-byte big-endian byte count followed by the
     * line in UTF-16BE, the format convertFileFromUCS reads. Line terminators are dropped, and an
     * empty source file yields an empty dest file.
     */
    public static boolean convertFileToUCS(String source, String dest) throws Exception
    {
        int len;
        BufferedReader br = null;
        FileOutputStream ofs = null;
        byte[] nlen = null;
        byte[] data = null;
        
        try 
        {
            String line;
            nlen = new byte[4];
            data = null;
    
            // FileReader decodes with the platform default charset, so the same source bytes can
            // yield different chars on different systems.
            br = new BufferedReader(new FileReader(source));
            ofs = new FileOutputStream(new File(dest));
            
            while((line = br.readLine()) != null) {
                data = CommAdapter.getUTFStringFromString(line);
                // The length counts bytes, not chars. A line "AB" gives len 4 and is written as 00
                // 00 00 04 00 41 00 42.
                len = data.length;
                nlen[0] = (byte) ((len >>> 24) & 0xFF);
                nlen[1] = (byte) ((len >>> 16) & 0xFF);
                nlen[2] = (byte) ((len >>>  8) & 0xFF);
                nlen[3] = (byte) ((len >>>  0) & 0xFF);
                ofs.write (nlen, 0, nlen.length);
                ofs.write (data, 0, data.length);
            }
        }
        catch(Exception e) {
            // Failures are wrapped in a plain Exception, as in convertFileFromUCS.
            throw new Exception(e);
        }
        finally {
            if (br != null) {
                br.close();
            }
            if (ofs != null) {
                ofs.close();
            }
        }
        return true;
    }

	public boolean deleteFile(String fileName) throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).deleteFile(fileName);
		} else {
			retval = ((DaemonAdapter)adapter).deleteFile(fileName);
		}
		return retval;
	}
    /**
     * @see CommInterface#createDir(String)
     */
	public boolean createDir(String directory) throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).createDir(directory);
		} else {
			retval = ((DaemonAdapter)adapter).createDir(directory);
		}
		return retval;
	}

	public boolean deleteDir(String directory) throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).deleteDir(directory);
		} else {
			retval = ((DaemonAdapter)adapter).deleteDir(directory);
		}
		return retval;
	}

	/**
	 * @see CommInterface#chmod(String, String)
	 */
	public boolean chmod(String filename, String mode) throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).chmod(filename, mode);
		} else {
			retval = ((DaemonAdapter)adapter).chmod(filename, mode);
		}
		return retval;		
	}

	/**
	 * @see CommInterface#getNAOsInfo()
	 */
	public NAOSInfo getNAOsInfo() {
		// Returns whatever OS information object the delegate holds or builds. No caching happens
		// at this level.
		NAOSInfo retval = null;
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).getNAOsInfo();
		} else {
			retval = ((DaemonAdapter)adapter).getNAOsInfo();
		}
		return retval;
	}

	/**
	 * @throws Exception */
	public String getTimeZone() throws Exception
	{
		String retval = null;

		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).getTimeZone();
		} else {
			retval = ((DaemonAdapter)adapter).getTimeZone();
 		}
		return retval;
	}

	/** CommInterface method */
	public String getUid()
	{
		String retval = null;
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).getUid();
		} else {
			retval = ((DaemonAdapter)adapter).getUid();
		}

		return retval;
	}

	/** CommInterface method */
	public String getGid()
	{
		String retval = null;

		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).getGid();
		} else {
			retval = ((DaemonAdapter)adapter).getGid();
		}

		return retval;
	}

	/** CommInterface method 
	 * @throws Exception */
	public String getTempDir() throws Exception
	{
		String retval = null;
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).getTempDir();
		} else {
			retval = ((DaemonAdapter)adapter).getTempDir();
		}

		return retval;
	}

	/** CommInterface method
	 * @throws Exception */
	public String getWindowsProgramDir() throws Exception
	{
        String retval = null;
        if (adapter instanceof RXAAdapter) {
           retval = ((RXAAdapter)adapter).getWindowsProgramDir();
        } else {
            retval = ((DaemonAdapter)adapter).getWindowsProgramDir();
        }

        return retval;
	}

	/** CommInterface method
	 * @throws Exception */
	public String getSystemDir() throws Exception
	{
		String retval = null;
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).getSystemDir();
		} else {
			retval = ((DaemonAdapter)adapter).getSystemDir();
		}

		return retval;

	}

	/** CommInterface method */
	public boolean isAdmin() throws Exception
	{
		boolean retval = false;
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter)adapter).isAdmin();
		} else {
			retval = ((DaemonAdapter)adapter).isAdmin();
		}
		return retval;
	}

	/** CommInterface method */
	public boolean exists(String pathName) throws Exception 
	{
		boolean retVal = false;
		if (adapter instanceof RXAAdapter) {
			retVal = ((RXAAdapter)adapter).exists(pathName);
		} else {
			retVal = ((DaemonAdapter)adapter).exists(pathName);
		}

		return retVal;
	}

	/** CommInterface method 
	 * @throws Exception */
	public long getFreeSpace(String pathName) throws Exception
	{
		// The -1 starting value is always replaced by the delegate's result.
		long retVal = -1;
		if (adapter instanceof RXAAdapter) {
			retVal = ((RXAAdapter)adapter).getFreeSpace(pathName);
		} else {
			retVal = ((DaemonAdapter)adapter).getFreeSpace(pathName);
		}

		return retVal;	}

	/** CommInterface method
	 * @throws Exception */
	public boolean isEmpty(String directory) throws Exception
	{
		boolean retVal = false;
		if (adapter instanceof RXAAdapter) {
			retVal = ((RXAAdapter)adapter).isEmpty(directory);
		} else {
			retVal = ((DaemonAdapter)adapter).isEmpty(directory);
		}

		return retVal;
	}

	/**
	 * @throws Exception */
	public boolean isWritatble(String strDirName) throws Exception
	{
		boolean retVal = false;
		// Forwards to the adapters' isWritable. The public name here is spelled isWritatble, and
		// callers must use that name.
		if (adapter instanceof RXAAdapter) {
			retVal = ((RXAAdapter)adapter).isWritable(strDirName);
		} else {
			retVal = ((DaemonAdapter)adapter).isWritable(strDirName);
		}

		return retVal;
	}

	/** CommInterface method */
	public char getSeparator()
	{
		char retVal;

		if (adapter instanceof RXAAdapter) {

			try {
				// The OS object is queried from the RXA connection each call. Any failure there,
				// including an unknown OS, falls back to '/'.
				retVal = ((RXAAdapter)adapter).getOs().getSeparator();
			} catch (Exception e) {
				retVal = '/';
			}

		} else {
			retVal = ((DaemonAdapter)adapter).getSeparator();
		}

		return retVal;
	}

	public String getGuid(){
		String retVal = null;

		if (adapter instanceof RXAAdapter) 
		{
			retVal = ((RXAAdapter)adapter).getGuid();
		} else {
			retVal = ((DaemonAdapter)adapter).getGuid();
		}

		return retVal;

	}

	public String convertToCygwinPath(String path){
		String retVal = null;

		if (adapter instanceof RXAAdapter) 
		{
			retVal = ((RXAAdapter)adapter).convertToCygwinPath(path);
		} else {
			retVal = ((DaemonAdapter)adapter).convertToCygwinPath(path);
		}

		return retVal;
	}

	/**
	 * Stores the GUID on the current delegate only. After reconnectWithNewAdapter the new adapter
	 * does not carry it over.
	 */
	public void setGuid(String guid){
		if (adapter instanceof RXAAdapter) 
		{
			((RXAAdapter)adapter).setGuid(guid);
		} else {
			((DaemonAdapter)adapter).setGuid(guid);
		}
	}


	public String getTivguidLocation() throws Exception {
		String retVal = null;
		if (adapter instanceof RXAAdapter) 
		{
			retVal = ((RXAAdapter)adapter).getTivguidLocation();
		} else {
			retVal = ((DaemonAdapter)adapter).getTivguidLocation();
		}
		
		return retVal;
	}
	   /**
	    * Forwards the installer executable path and the service credentials unchanged to the
	    * delegate, which decides how validation happens.
	    */
	   public boolean validateWinServiceUser(String installUtilExe, String user, String pass) throws Exception
	   {
	       boolean retVal = false;
	       if (adapter instanceof RXAAdapter) 
	       {
	           retVal = ((RXAAdapter)adapter).validateWinServiceUser(installUtilExe, user, pass);
	       } else {
	           retVal = ((DaemonAdapter)adapter).validateWinServiceUser(installUtilExe, user, pass);
	       }
	       
	       return retVal;
	   }
	   
	   public boolean isVCDistInstalled() throws Exception
	   {
	       boolean retVal = false;
	       if (adapter instanceof RXAAdapter) 
	       {
	           // Maps this class's isVCDistInstalled onto the adapters' isVCReDistInstalled.
	           retVal = ((RXAAdapter)adapter).isVCReDistInstalled();
	       } else {
	           retVal = ((DaemonAdapter)adapter).isVCReDistInstalled();
	       }
	       
	       return retVal;
	   }
	public String execTivguid(String tivguid) throws Exception{
		String retVal = null;

		if (adapter instanceof RXAAdapter) 
		{
			retVal = ((RXAAdapter)adapter).execTivguid(tivguid);
		} else {
			retVal = ((DaemonAdapter)adapter).execTivguid(tivguid);
		}

		return retVal;

	}

	/* (non-Javadoc)
	 * @see com.ibm.srm.dc.common.sra.client.CommInterface#installGuid(java.lang.String, java.lang.String)
	 */
	public boolean installGuid(String guidSoftwareDir, String log)
	throws Exception {
		boolean retVal = false;

		if (adapter instanceof RXAAdapter) 
		{
			// Marks tivguid.exe executable before installing. The path is built with a backslash
			// separator regardless of the remote OS.
			retVal = ((RXAAdapter)adapter).chmod(guidSoftwareDir + "\\tivguid.exe", "755");
			// Overwrites the chmod result, so only the install outcome is returned. A chmod that
			// throws stops the method before install.
			retVal = ((RXAAdapter)adapter).installGuid(guidSoftwareDir, log);
		} else {
			// Daemon connections never install the GUID software. They report false without
			// contacting the remote side.
			retVal = false;
		}

		return retVal;
	}
   public boolean installDll(String dllBinary, String log)
    throws Exception {
        boolean retVal = false;

        if (adapter instanceof RXAAdapter) 
        {
            // Same pattern as installGuid: chmod then install, with only the install result
            // returned. Daemon connections get false.
            retVal = ((RXAAdapter)adapter).chmod(dllBinary, "755");
            retVal = ((RXAAdapter)adapter).installDLL(dllBinary, log);
        } else {
            retVal = false;
        }

        return retVal;
    }

	/**
	 * @return int
	 * @throws Exception
	 */
	public int readInt() throws Exception {
		// Raw reads exist only on the daemon connection. RXA connections throw at once.
		if (adapter instanceof RXAAdapter) 
		{
			throw new Exception ("Not supported");
		}

		return ((DaemonAdapter)adapter).readInt();
	}

	/**
	 * Reads iLength units from the daemon connection. How they are interpreted is left to
	 * DaemonAdapter.
	 */
	public String read(int iLength) throws Exception{
			
		if (adapter instanceof RXAAdapter) 
		{
			throw new Exception ("Not supported");
		}

		return ((DaemonAdapter)adapter).read(iLength);
	}	
	
	/**
     * Gets the Agent version.
     * @param  strInstallLoc install location of Agent         
     * @return version of Agent
     * @throws Exception
     */
    public String getVersion(String strInstallLoc) throws Exception {
        // Used by getDataFile to choose the transfer method. May return null, which getDataFile
        // treats as unknown version.
        if (adapter instanceof RXAAdapter) 
        {
            return ((RXAAdapter)adapter).getVersion(strInstallLoc);
        }

        return ((DaemonAdapter)adapter).getVersion(strInstallLoc);

    }
    
    /**
     * Retuns Agent installed location.
     * @return Install location of Agent.
     * @throws Exception
     */
    public String getInstallLoc() throws Exception {
        if (adapter instanceof RXAAdapter) 
        {
            return ((RXAAdapter)adapter).getInstallLoc();
        }

        return ((DaemonAdapter)adapter).getInstallLoc();

    }   
    
    /**
     * Starts agent on Agent server.
     * @param startArgs arguments needs to passed.
     * @throws Exception
     */
    public boolean start(String strInstallLoc, String startArgs) throws Exception {
        if (adapter instanceof RXAAdapter) 
        {
            return ((RXAAdapter)adapter).start(strInstallLoc, startArgs);
        }
        return ((DaemonAdapter)adapter).start(strInstallLoc, startArgs);
    }
    
    /**
     * Stops the running agent.
     * @return true if successfully stops agent else false
     * @throws Exception
     */
    public boolean stop(String strInstallLoc) throws Exception  {
        if (adapter instanceof RXAAdapter) 
        {
            return ((RXAAdapter)adapter).stop(strInstallLoc);
        }
        return ((DaemonAdapter)adapter).stop(strInstallLoc);
    }

	public static void main(String[] args) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.srm.dc.common.sra.client.CommInterface#isConnected()
	 */
	public boolean isConnected() {
		// With a null delegate this throws NullPointerException rather than returning false.
		if (adapter instanceof RXAAdapter) {
			return ((RXAAdapter)adapter).isConnected();
		}
		return ((DaemonAdapter)adapter).isConnected();
	}

    public String getTime(String strInstallLoc) throws Exception  {
        String retval = null;

        if (adapter instanceof RXAAdapter) {
            // Only the RXA path uses the install location. The daemon's getTime takes no argument,
            // so strInstallLoc is ignored there.
            retval = ((RXAAdapter)adapter).getTime(strInstallLoc);
        } else {
            retval = ((DaemonAdapter)adapter).getTime();
        }
        return retval;
    }
    
    public static short[] getVersionInArray(String strAgentVersion) throws Exception {
		
		short[] saAgentVersion = new short[4]; //we are expecting <major>.<minor>.<fix>.<misc> so allocating 4 positions
		int iLastDotPosition = -1;
		int iCurDotPosition = -1;

		iLastDotPosition = strAgentVersion.indexOf('.', 0);
		// A leading dot (position 0) or no dot at all is rejected. Fewer than three dots also
		// throws below.
		if(iLastDotPosition <= 0) {
			throw new Exception("Invalid Version String");
		}
		// Short.parseShort throws NumberFormatException for non-numeric parts or values outside
		// -32768 to 32767.
		saAgentVersion[3] = Short.parseShort(strAgentVersion.substring(0, iLastDotPosition));
		
		iCurDotPosition = strAgentVersion.indexOf('.', iLastDotPosition + 1);
		if(iCurDotPosition < 0) {
			throw new Exception("Invalid Version String");
		}
		saAgentVersion[2] = Short.parseShort(strAgentVersion.substring(iLastDotPosition + 1, iCurDotPosition));

		iLastDotPosition = iCurDotPosition;
		iCurDotPosition = strAgentVersion.indexOf('.', iLastDotPosition + 1);
		if(iCurDotPosition < 0) {
			throw new Exception("Invalid Version String");
		}
		saAgentVersion[1] = Short.parseShort(strAgentVersion.substring(iLastDotPosition + 1, iCurDotPosition));
		// Everything after the third dot is parsed as one number, so "1.2.3.4.5" fails here on
		// "4.5".
		saAgentVersion[0] = Short.parseShort(strAgentVersion.substring(iCurDotPosition + 1));
		
    	return saAgentVersion;
    }

	/**
     * @return the timeout
     */
    public int getTimeout() {
    	// Read by both reconnect overloads so the replacement adapter keeps the same timeout.
    	if (adapter instanceof RXAAdapter) {
			return ((RXAAdapter)adapter).getTimeout();
		}
    	
        return ((DaemonAdapter)adapter).getTimeout();
    }

	/**
	 * @return the host
	 */
	public String getHostname() {
		if (adapter instanceof RXAAdapter) {
			return ((RXAAdapter)adapter).getHostname();
		}
		
		return ((DaemonAdapter)adapter).getHostname();
	}

	/**
	 * @param hostname the host to set
	 */
	public void setHostname(String hostname) {
		// Changes the host on the current delegate only. It is not stored here, so a later
		// reconnect uses the hostname passed to it.
		if (adapter instanceof RXAAdapter) {
			((RXAAdapter)adapter).setHostname(hostname);
		}else {
			((DaemonAdapter)adapter).setHostname(hostname);
		}
	}

    /**
     * Replaces the delegate with a new RXAAdapter whatever the previous kind was. Returns the new
     * adapter's connect code.
     */
    public int reconnectWithNewAdapter(short protocol, String ipAddress, String hostname,
            String user, String password, String cert, String passphrase) {
        // Must be read before disconnect and before adapter is replaced, since it comes from the
        // old delegate.
        int timeout = getTimeout();
        // The disconnect result is not checked; the new adapter is created and connected either
        // way.
        disconnect();
        adapter = new RXAAdapter(protocol, ipAddress, hostname, user, password, cert, passphrase, timeout, null);
        return adapter.connect();

    }

    /**
     * Returns 0 for RXA connections, which carry no port at this level.
     */
    public int getPort() {
        int port = 0;
        if (adapter instanceof DaemonAdapter) {
            port = ((DaemonAdapter)adapter).getPort();
        }
        return port;
    }

	/**
	 * @param hostname Name or IP address of the server 
	 * @param port Port number to connect. 
	 * @param secureSocketFactory factory for the secure socket
	 * @return result of the connect
	 */
    public int reconnectWithNewAdapter(String hostname, int port, ISecureSocketFactory secureSocketFactory) {
        // Replaces the delegate with a DaemonAdapter, reusing the loggers saved by init and the
        // old adapter's timeout. Returns the new adapter's connect code.
        int timeout = getTimeout();
        disconnect();
        adapter = new DaemonAdapter(hostname, port, msgLogger, traceLogger, secureSocketFactory);
        ((DaemonAdapter)adapter).setTimeout(timeout);
        return adapter.connect();
    }

}
