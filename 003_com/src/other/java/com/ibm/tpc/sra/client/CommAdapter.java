/*
 * Wraps one of two remote-access back ends, a DaemonAdapter or an RXAAdapter, behind the
 * CommInterface methods and forwards each call to whichever one init built from the protocol code.
 * Nearly every method tests adapter with instanceof RXAAdapter and otherwise casts it to
 * DaemonAdapter, so after init the field is expected to hold one of those two types.
 * reconnectWithNewAdapter can later swap in a fresh back end of either kind, carrying over the
 * timeout and the loggers kept from init. Besides forwarding, the class holds static helpers that
 * convert between strings and big-endian two-byte text, and between text files and length-prefixed
 * two-byte record files. It also parses four-part version strings, which getDataFile uses to pick
 * a transfer path.
 */
package com.ibm.tpc.sra.client;

import com.ibm.tivoli.remoteaccess.RemoteAccessAuthException;
import com.ibm.tpc.sra.ISecureSocketFactory;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.sanmgmt.logging.ILogger;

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

public class CommAdapter implements CommInterface {

	/**
	 * The single back end every call is routed to. It is null before init runs and stays null when
	 * the protocol code matches no case, and reconnectWithNewAdapter replaces it wholesale.
	 */
	CommInterface adapter = null;
	/**
	 * Both loggers are kept only so reconnectWithNewAdapter can hand the same instances to a
	 * replacement adapter.
	 */
	private ILogger msgLogger = null;
	private ILogger traceLogger = null;

	/**
	 * Leaves adapter null, so a subclass using this constructor has to call init before using any
	 * forwarding method.
	 */
	protected CommAdapter() {
	}

	public CommAdapter(short protocol, String ipAddress, String hostName, int port,
			ISecureSocketFactory secureSocketFactory, String user, String passwd, String cert,
			String passPhrase, int timeout, ILogger msgLogger, ILogger traceLogger) {
		init(protocol, ipAddress, hostName, port, secureSocketFactory, user, passwd, cert,
				passPhrase, timeout, msgLogger, traceLogger);
	}

	protected void init(short protocol, String ipAddress, String hostName, int port,
			ISecureSocketFactory secureSocketFactory, String user, String passwd, String certPath,
			String certPassPhrase, int timeout, ILogger msgLogger, ILogger traceLogger) {
		// The message file is set on the logger before it is stored or passed to a back end, so
		// the adapter created below already logs with it.
		if (msgLogger != null)
			msgLogger.setMessageFile("com.ibm.tpc.sra.resources.SRAMessages");
		this.msgLogger = msgLogger;
		this.traceLogger = traceLogger;
		switch (protocol) {
		// The DaemonAdapter constructor takes no timeout, so it is applied by a separate setter
		// right after construction.
		case 1:
			adapter = new DaemonAdapter(hostName, port, msgLogger, traceLogger, secureSocketFactory);
			((DaemonAdapter) adapter).setTimeout(timeout);
			break;
		// All five codes share one branch, and the code itself is passed on so the RXAAdapter can
		// tell them apart.
		case 2:
		case 4:
		case 8:
		case 16:
		case 32:
			adapter = new RXAAdapter(protocol, ipAddress, hostName, user, passwd, certPath,
					certPassPhrase, timeout, msgLogger, traceLogger);
			break;
		// Any other code leaves adapter untouched, which is null when called from a constructor.
		default:
			break;

		}

	}

	public String getIpAddressForRXAAdapter() {
		// An empty string, not null, is returned when the back end is a DaemonAdapter.
		String retval = "";
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).getIpAddress();
		return retval;
	}

	public short getProtocol() {
		// The -1 is only an initial value, because both branches overwrite it.
		short retval = -1;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).getProtocol();
		else
			retval = ((DaemonAdapter) adapter).getProtocol();
		return retval;

	}

	/**
	 * Only a DaemonAdapter stores a separator; for an RXAAdapter the call does nothing, and
	 * getSeparator asks that adapter's OS info instead.
	 */
	public void setSeparator(char cSeparator) {
		if (adapter instanceof DaemonAdapter)
			((DaemonAdapter) adapter).setSeparator(cSeparator);

	}

	public int connect() {
		int retval = 0;
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter) adapter).connect();
		} else
			retval = ((DaemonAdapter) adapter).connect();
		return retval;
	}

	/**
	 * Ignores its argument and returns 0 without touching adapter.
	 */
	public int specificConnect(short s) {
		return 0;
	}

	public boolean disconnect() {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).disconnect();
		else
			retval = ((DaemonAdapter) adapter).disconnect();
		return retval;

	}

	public ExecResult exec(String cmd, String parms) throws IOException, ConnectException,
			InvalidCommandException, FileNotFoundException, RemoteAccessAuthException,
			InterruptedException {
		ExecResult retval = null;
		if (adapter instanceof RXAAdapter) {
			retval = ((RXAAdapter) adapter).exec(cmd, parms);
		} else
			retval = ((DaemonAdapter) adapter).exec(cmd, parms);
		return retval;
	}

	public ExecResult exec(String cmd, String parms, byte type, byte subtype) throws Exception {
		ExecResult retval = null;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).exec(cmd, parms, type, subtype);
		else
			retval = ((DaemonAdapter) adapter).exec(cmd, parms, type, subtype);
		return retval;
	}

	public boolean putNLSFile(String strInstallLoc, String fileName, String remoteFile)
			throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).putNLSFile(strInstallLoc, fileName, remoteFile);
		else
			retval = ((DaemonAdapter) adapter).putNLSFile(strInstallLoc, fileName, remoteFile);
		return retval;
	}

	public boolean putDataFile(String strInstallLoc, String fileName, String remoteFile)
			throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).putDataFile(strInstallLoc, fileName, remoteFile);
		else
			retval = ((DaemonAdapter) adapter).putDataFile(strInstallLoc, fileName, remoteFile);
		return retval;
	}

	public boolean putZIPFile(String zipFile, String location) throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).putZIPFile(zipFile, location);
		else
			retval = ((DaemonAdapter) adapter).putZIPFile(zipFile, location);
		return retval;
	}

	public boolean putFile(String fileName, String remotePath) throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).putFile(fileName, remotePath);
		else
			retval = ((DaemonAdapter) adapter).putFile(fileName, remotePath);
		return retval;
	}

	public boolean getFile(String strInstallLoc, String filename, String localFile) throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).getFile(strInstallLoc, filename, localFile);
		else
			retval = ((DaemonAdapter) adapter).getFile(strInstallLoc, filename, localFile);
		return retval;
	}

	public boolean getFile(String strInstallLoc, String strRemoteFileName, String strLocalFileName,
			ReadLogResponse readLogResponse, int iFileSeqNo, long lOffset, int iLines,
			short sDirection, boolean bMultiFiles) throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).getFile(strInstallLoc, strRemoteFileName,
					strLocalFileName, readLogResponse, iFileSeqNo, lOffset, iLines, sDirection,
					bMultiFiles);
		else
			retval = ((DaemonAdapter) adapter).getFile(strInstallLoc, strRemoteFileName,
					strLocalFileName, readLogResponse, iFileSeqNo, lOffset, iLines, sDirection,
					bMultiFiles);
		return retval;
	}

	public boolean getNLSFile(String strInstalloc, String filename, String localFile)
			throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).getNLSFile(strInstalloc, filename, localFile);
		else
			retval = ((DaemonAdapter) adapter).getNLSFile(strInstalloc, filename, localFile);
		return retval;
	}

	public boolean getDataFile(String strInstalloc, String filename, String localFile)
			throws Exception {
		boolean retval = false;
		// Asks the remote side for its version first. A null answer skips the check, while a
		// malformed one makes getVersionInArray throw out of this method.
		String strAgentVersion = getVersion(strInstalloc);
		if (strAgentVersion != null) {
			short[] saAgentVersion = getVersionInArray(strAgentVersion);
			// agents of version 4.0 and 4.1 are served by a plain file transfer
			if ((saAgentVersion[3] == (short) 4) && (saAgentVersion[2] < (short) 2)) {
				return getFile(strInstalloc, filename, localFile);
			}
		}
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).getDataFile(strInstalloc, filename, localFile);
		else
			retval = ((DaemonAdapter) adapter).getDataFile(strInstalloc, filename, localFile);
		return retval;
	}

	/**
	 * Reads big-endian two-byte units, high byte first. For example bytes {0x00,0x41} give 'A'. An
	 * odd iLength returns null instead of a string, and only the first iLength bytes of the array
	 * are read.
	 */
	public static String getStringFromUTFString(byte[] byteArray, int iLength) {
		StringBuffer strData = null;
		if (iLength % 2 == 0) {
			strData = new StringBuffer();
			for (int i = 0; i < iLength; i += 2) {
				int iNum1 = byteArray[i + 1];
				// Java bytes are signed, so a byte such as 0xFF arrives as -1 and must be lifted
				// to 255 before it is combined; otherwise the sign would spread into the high
				// bits.
				if (iNum1 < 0)
					iNum1 += 256;
				int iNum2 = byteArray[i];
				if (iNum2 < 0)
					iNum2 += 256;
				// iNum2 is the first byte of the pair and becomes the high half, so 0x12,0x34
				// yields char 0x1234.
				strData.append((char) (iNum1 + (iNum2 << 8)));
			}
		}
		if (strData != null)
			return (strData.toString());
		else
			return null;

	}

	/**
	 * This is the inverse of getStringFromUTFString. Each char becomes two bytes, high byte first,
	 * so "AB" becomes {0x00,0x41,0x00,0x42} and the result is always twice the string length.
	 */
	public static byte[] getUTFStringFromString(String inString) {
		char[] tmpArray = inString.toCharArray();
		byte[] data = new byte[inString.length() * 2];
		for (int j = 0; j < tmpArray.length; j++) {
			int i = tmpArray[j];
			data[(j * 2) + 1] = (byte) i;
			// The unsigned shift moves the high 8 bits down, and the cast to byte drops everything
			// above them.
			data[(j * 2)] = (byte) (i >>> 8);
		}
		return data;
	}

	// Each record in the source is a 4-byte big-endian length followed by that many
	// bytes of big-endian UCS-2 text; every record becomes one line of the output.
	public static boolean convertFileFromUCS(String source, String dest) throws Exception {
		FileInputStream ifs = null;
		BufferedWriter bw = null;
		boolean bRet = false;

		try {
			byte[] nlen = new byte[4];
			byte[] data = new byte[1024];
			File sourceFile = new File(source);
			// The file size is read up front and serves as a ceiling for every record length, so a
			// corrupt header cannot ask for a buffer larger than the whole file.
			long lSourceLength = sourceFile.length();
			ifs = new FileInputStream(sourceFile);
			OutputStream outputStream = new FileOutputStream(dest);
			// The decoded text is written back out as UTF-16BE. Closing bw in the finally block
			// also closes outputStream, which it wraps.
			bw = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-16BE"));
			int len = 0;
			// The loop ends only when read reports end of file (-1) on a header read.
			while (ifs.read(nlen, 0, nlen.length) >= 0) {
				int a = (nlen[0] & 0xff);
				int b = (nlen[1] & 0xff);
				int c = (nlen[2] & 0xff);
				int d = (nlen[3] & 0xff);
				// The four header bytes are joined big-endian. For example 00 00 00 06 gives 6,
				// which is three characters of text.
				len = (a << 24) + (b << 16) + (c << 8) + (d << 0);
				if (len < 0 || len > lSourceLength) {
					throw new IOException("Invalid record length: " + len);
				}
				// The buffer starts at 1024 bytes and is replaced only when a record is bigger.
				// Smaller records reuse it, and only their first len bytes are decoded.
				if (len > data.length) {
					data = new byte[len];
				}
				if (ifs.read(data, 0, len) >= 0) {
					// The record length has to be even. An odd one makes getStringFromUTFString
					// return null, and line.length() then throws, which the catch below rethrows
					// wrapped.
					String line = getStringFromUTFString(data, len);
					bw.write(line, 0, line.length());
					// newLine writes the platform line separator, so what ends up in the file
					// between records depends on the JVM running this.
					bw.newLine();
				}
			}
			bRet = true;
		} catch (Exception e) {
			// Every failure, including the invalid-length IOException, leaves as a plain Exception
			// wrapping the cause. The method therefore either returns true or throws, and never
			// returns false.
			throw new Exception(e);
		} finally {
			if (ifs != null)
				ifs.close();
			if (bw != null)
				bw.close();
		}
		return bRet;
	}

	// Writes each line of the source as a 4-byte big-endian length followed by its
	// big-endian UCS-2 bytes.
	public static boolean convertFileToUCS(String source, String dest) throws Exception {
		BufferedReader br = null;
		FileOutputStream ofs = null;
		boolean bRet = false;

		try {
			byte[] nlen = new byte[4];
			byte[] data = null;
			String line;
			// FileReader decodes with the platform default charset. readLine strips the line
			// terminators, so they never reach the records.
			br = new BufferedReader(new FileReader(source));
			ofs = new FileOutputStream(new File(dest));
			while ((line = br.readLine()) != null) {
				// The length written is the byte count, twice the char count. For example "AB" is
				// written as 00 00 00 04 00 41 00 42, which convertFileFromUCS reads back as the
				// line "AB".
				data = getUTFStringFromString(line);
				int len = data.length;
				nlen[0] = (byte) (len >>> 24 & 0xFF);
				nlen[1] = (byte) (len >>> 16 & 0xFF);
				nlen[2] = (byte) (len >>> 8 & 0xFF);
				nlen[3] = (byte) (len >>> 0 & 0xFF);
				ofs.write(nlen, 0, nlen.length);
				ofs.write(data, 0, data.length);
			}
			bRet = true;
		} catch (Exception e) {
			// As in convertFileFromUCS, failures are rethrown wrapped, so false is never returned.
			throw new Exception(e);
		} finally {
			if (br != null)
				br.close();
			if (ofs != null)
				ofs.close();
		}
		return bRet;
	}

	public boolean deleteFile(String fileName) throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).deleteFile(fileName);
		else
			retval = ((DaemonAdapter) adapter).deleteFile(fileName);
		return retval;
	}

	public boolean createDir(String directory) throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).createDir(directory);
		else
			retval = ((DaemonAdapter) adapter).createDir(directory);
		return retval;
	}

	public boolean deleteDir(String directory) throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).deleteDir(directory);
		else
			retval = ((DaemonAdapter) adapter).deleteDir(directory);
		return retval;
	}

	public boolean chmod(String fileName, String mode) throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).chmod(fileName, mode);
		else
			retval = ((DaemonAdapter) adapter).chmod(fileName, mode);
		return retval;
	}

	public NAOSInfo getNAOsInfo() {
		NAOSInfo retval = null;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).getNAOsInfo();
		else
			retval = ((DaemonAdapter) adapter).getNAOsInfo();
		return retval;

	}

	public String getTimeZone() throws Exception {
		String retval = null;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).getTimeZone();
		else
			retval = ((DaemonAdapter) adapter).getTimeZone();
		return retval;
	}

	public String getUid() {
		String retval = null;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).getUid();
		else
			retval = ((DaemonAdapter) adapter).getUid();
		return retval;
	}

	public String getGid() {
		String retval = null;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).getGid();
		else
			retval = ((DaemonAdapter) adapter).getGid();
		return retval;
	}

	public String getTempDir() throws Exception {
		String retval = null;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).getTempDir();
		else
			retval = ((DaemonAdapter) adapter).getTempDir();
		return retval;
	}

	public String getWindowsProgramDir() throws Exception {
		String retval = null;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).getWindowsProgramDir();
		else
			retval = ((DaemonAdapter) adapter).getWindowsProgramDir();
		return retval;
	}

	public String getSystemDir() throws Exception {
		String retval = null;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).getSystemDir();
		else
			retval = ((DaemonAdapter) adapter).getSystemDir();
		return retval;
	}

	public boolean isAdmin() throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).isAdmin();
		else
			retval = ((DaemonAdapter) adapter).isAdmin();
		return retval;
	}

	public boolean exists(String pathName) throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).exists(pathName);
		else
			retval = ((DaemonAdapter) adapter).exists(pathName);
		return retval;
	}

	public long getFreeSpace(String pathName) throws Exception {
		long retval = -1;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).getFreeSpace(pathName);
		else
			retval = ((DaemonAdapter) adapter).getFreeSpace(pathName);
		return retval;
	}

	public boolean isEmpty(String directory) throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).isEmpty(directory);
		else
			retval = ((DaemonAdapter) adapter).isEmpty(directory);
		return retval;
	}

	/**
	 * The method name stands as declared, but it delegates to the adapters' isWritable.
	 */
	public boolean isWritatble(String strDirName) throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).isWritable(strDirName);
		else
			retval = ((DaemonAdapter) adapter).isWritable(strDirName);
		return retval;
	}

	public char getSeparator() {
		char retval;
		if (adapter instanceof RXAAdapter) {
			try {
				// Any exception while asking the RXAAdapter for its OS info is swallowed, and '/'
				// is returned in its place.
				retval = ((RXAAdapter) adapter).getOs().getSeparator();
			} catch (Exception e) {
				retval = '/';
			}
		} else {
			retval = ((DaemonAdapter) adapter).getSeparator();
		}

		return retval;
	}

	public String getGuid() {
		String retval = null;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).getGuid();
		else
			retval = ((DaemonAdapter) adapter).getGuid();
		return retval;
	}

	public String convertToCygwinPath(String path) {
		String retval = null;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).convertToCygwinPath(path);
		else
			retval = ((DaemonAdapter) adapter).convertToCygwinPath(path);
		return retval;
	}

	public void setGuid(String guid) {
		if (adapter instanceof RXAAdapter)
			((RXAAdapter) adapter).setGuid(guid);
		else
			((DaemonAdapter) adapter).setGuid(guid);
	}

	public String getTivguidLocation() throws Exception {
		String retval = null;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).getTivguidLocation();
		else
			retval = ((DaemonAdapter) adapter).getTivguidLocation();
		return retval;
	}

	public boolean validateWinServiceUser(String installUtilExe, String user, String pass)
			throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).validateWinServiceUser(installUtilExe, user, pass);
		else
			retval = ((DaemonAdapter) adapter).validateWinServiceUser(installUtilExe, user, pass);
		return retval;
	}

	public boolean isTivReDistInstalled() throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).isTivReDistInstalled();
		else
			retval = ((DaemonAdapter) adapter).isTivReDistInstalled();

		return retval;
	}

	public String execTivguid(String tivguid) throws Exception {
		String retval = null;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).execTivguid(tivguid);
		else
			retval = ((DaemonAdapter) adapter).execTivguid(tivguid);
		return retval;

	}

	/**
	 * Only an RXAAdapter performs this. With a DaemonAdapter nothing is called and false is
	 * returned.
	 */
	public boolean installGuid(String guidSoftwareDir, String log) throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).installGuid(guidSoftwareDir, log);
		return retval;
	}

	/**
	 * As with installGuid, a DaemonAdapter back end gets no call and the result is false. Note
	 * that the target method is named installDLL.
	 */
	public boolean installDll(String dllSoftwareDir, String log) throws Exception {
		boolean retval = false;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).installDLL(dllSoftwareDir, log);
		return retval;
	}

	/**
	 * Raw reads exist only on the DaemonAdapter path, and an RXAAdapter back end gets an exception
	 * here.
	 */
	public int readInt() throws Exception {
		if (adapter instanceof RXAAdapter) {
			throw new Exception("Not supported");
		} else
			return ((DaemonAdapter) adapter).readInt();
	}

	public String read(int iLength) throws Exception {
		if (adapter instanceof RXAAdapter) {
			throw new Exception("Not supported");
		} else
			return ((DaemonAdapter) adapter).read(iLength);
	}

	public String getVersion(String strInstallLoc) throws Exception {
		if (adapter instanceof RXAAdapter) {
			return ((RXAAdapter) adapter).getVersion(strInstallLoc);
		} else
			return ((DaemonAdapter) adapter).getVersion(strInstallLoc);
	}

	public String getInstallLoc() throws Exception {
		if (adapter instanceof RXAAdapter) {
			return ((RXAAdapter) adapter).getInstallLoc();
		} else
			return ((DaemonAdapter) adapter).getInstallLoc();
	}

	public boolean start(String strInstallLoc, String startArgs) throws Exception {
		if (adapter instanceof RXAAdapter) {
			return ((RXAAdapter) adapter).start(strInstallLoc, startArgs);
		} else
			return ((DaemonAdapter) adapter).start(strInstallLoc, startArgs);
	}

	public boolean stop(String strInstallLoc) throws Exception {
		if (adapter instanceof RXAAdapter) {
			return ((RXAAdapter) adapter).stop(strInstallLoc);
		} else
			return ((DaemonAdapter) adapter).stop(strInstallLoc);
	}

	public static void main(String[] args) {

	}

	public boolean isConnected() {
		if (adapter instanceof RXAAdapter)
			return ((RXAAdapter) adapter).isConnected();
		else
			return ((DaemonAdapter) adapter).isConnected();
	}

	/**
	 * The DaemonAdapter variant takes no install location, so strInstallLoc is used only on the
	 * RXAAdapter path.
	 */
	public String getTime(String strInstallLoc) throws Exception {
		String retval = null;
		if (adapter instanceof RXAAdapter)
			retval = ((RXAAdapter) adapter).getTime(strInstallLoc);
		else
			retval = ((DaemonAdapter) adapter).getTime();
		return retval;
	}

	/**
	 * Splits a version string of the form "a.b.c.d" into its four parts, with the
	 * most significant part at index 3 and the least significant at index 0.
	 */
	static public short[] getVersionInArray(String strAgentVersion) throws Exception {
		short[] saAgentVersion = new short[4];
		int iLastDotPosition = -1;
		int iCurDotPosition = -1;

		// The first part must be non-empty, so a string starting with '.' or containing no dot
		// fails here.
		iLastDotPosition = strAgentVersion.indexOf('.', 0);
		if (iLastDotPosition > 0) {
			saAgentVersion[3] = Short.parseShort(strAgentVersion.substring(0, iLastDotPosition));
		} else
			throw new Exception("Invalid Version String");
		// Fewer than three dots throws "Invalid Version String". An empty middle part such as
		// "4..1.0" passes the dot checks, but parseShort then throws NumberFormatException on the
		// empty substring.
		iCurDotPosition = strAgentVersion.indexOf('.', iLastDotPosition + 1);
		if (iCurDotPosition >= 0) {
			saAgentVersion[2] = Short.parseShort(strAgentVersion.substring(iLastDotPosition + 1,
					iCurDotPosition));
		} else
			throw new Exception("Invalid Version String");

		iLastDotPosition = iCurDotPosition;
		iCurDotPosition = strAgentVersion.indexOf('.', iLastDotPosition + 1);
		if (iCurDotPosition >= 0) {
			saAgentVersion[1] = Short.parseShort(strAgentVersion.substring(iLastDotPosition + 1,
					iCurDotPosition));
		} else
			throw new Exception("Invalid Version String");

		saAgentVersion[0] = Short.parseShort(strAgentVersion.substring(iCurDotPosition + 1));
		return saAgentVersion;
	}

	public int getTimeout() {
		if (adapter instanceof RXAAdapter)
			return ((RXAAdapter) adapter).getTimeout();
		else
			return ((DaemonAdapter) adapter).getTimeout();

	}

	public String getHostname() {
		if (adapter instanceof RXAAdapter)
			return ((RXAAdapter) adapter).getHostname();
		else
			return ((DaemonAdapter) adapter).getHostname();
	}

	public void setHostname(String hostname) {
		if (adapter instanceof RXAAdapter)
			((RXAAdapter) adapter).setHostname(hostname);
		else
			((DaemonAdapter) adapter).setHostname(hostname);

	}

	public int reconnectWithNewAdapter(short protocol, String ipAddress, String hostname,
			String user, String password, String cert, String passphrase) {
		// The timeout is read from the current back end before it is disconnected and replaced, so
		// the new RXAAdapter keeps it. The old back end can be of either kind.
		int timeout = this.getTimeout();
		disconnect();
		// The loggers stored by init are reused, so a switch of back end keeps logging to the same
		// places.
		adapter = new RXAAdapter(protocol, ipAddress, hostname, user, password, cert, passphrase,
				timeout, msgLogger, traceLogger);

		// The result of the new adapter's connect is returned as is. The old adapter's disconnect
		// result is ignored.
		return adapter.connect();
	}

	public int getPort() {
		// An RXAAdapter has no port here, so 0 is returned for it.
		int port = 0;
		if (adapter instanceof DaemonAdapter)
			port = ((DaemonAdapter) adapter).getPort();

		return port;
	}

	public int reconnectWithNewAdapter(String hostname, int port,
			ISecureSocketFactory secureSocketFactory) {
		int timeout = this.getTimeout();
		disconnect();
		// As in init, the timeout has to be applied after construction, because the DaemonAdapter
		// constructor does not take one.
		adapter = new DaemonAdapter(hostname, port, msgLogger, traceLogger, secureSocketFactory);
		((DaemonAdapter) adapter).setTimeout(timeout);

		return adapter.connect();
	}
}
