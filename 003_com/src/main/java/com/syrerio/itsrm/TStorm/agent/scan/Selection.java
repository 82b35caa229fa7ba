package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;
import java.text.DecimalFormat;

/** 
 *  This class represents a compiled rule selection tree.
 */

public class Selection {
 
	/** 
	 *  Pointer to the compiled form.
	 */
	
	public long tree;
 
	/** 
	 *  The serialized bytes that are passed to native code for building the tree.
	 */
	
	public byte[] serialized;
 
	/** 
	 *  Bytes that contain any error information returned if the tree could not be built.
	 */
	
	public byte[] exceptions;

	/** 
	 *  Codes below this value identify the operator that caused an error; this value and higher ones map to
	 *  message ids.
	 */
	
	private static final int FIRST_ERROR = 64;
	
	/** 
	 *  This error code forces the logging of the text strings supplied for compiling the rule expression.
	 */
	
	private static final int REGCOMP_FAILED = 66;
 
	/** 
	 *  This is a list of texts used in error messages to identify which operator caused an error.
	 */
	
	private static final String[] ops = {
							"& <-",
							"& ->",
							"| <-",
							"| ->",
							"!",
							"= PERMS",
							"& PERMS",
							"MATCH USER/GROUP",
							"COMPARE USER/GROUP",
							"MATCH PATH",
							"= TYPE",
							"COMPARE TIMESTAMP",
							"COMPARE SIZE",
							"IN",
							"BETWEEN",
							"=",
							"COMPARE"
							};

	static
	{
		initIDs();
	}
	
	/*------------------------------------------------------------------------------------------------------*/
	
	/** 
	 *  This native routine compiles the serialized tree for scanning.
	 */
	
	private native long buildTree(byte bytes[], int level);
	
	/*------------------------------------------------------------------------------------------------------*/
	
	private final void appendHexDigit(StringBuffer b, int i)
	{
		if (TraceLogger.enableTrace){
			TraceLogger.entry(Selection.class.getName(), "appendHexDigit", "buf, x");
		}
		// Converts a value from 0 to 15 into one uppercase hex digit; for 11 the char '0'+11 is
		// ';', which is past '9', so it is shifted by 'A'-'0'-10 to give 'B'.
		char c = (char) (i + '0');
		if (c > '9') c += ('A' - ('0' + 10));
		b.append(c);
		if (TraceLogger.enableTrace){
			TraceLogger.exit(Selection.class.getName(), "appendHexDigit");
		}
	}
	
	/*------------------------------------------------------------------------------------------------------*/
	
	private void makeHex(StringBuffer b, int i, int n)
	{
		if (TraceLogger.enableTrace){
			TraceLogger.entry(Selection.class.getName(), "makeHex", "buf, pos, n");
		}
		for (; n > 0; --n)
		{
			// Masking with 0xff keeps negative bytes from sign-extending, so byte -1 prints as
			// "FF" and not as a longer value.
			int x = serialized[i] & 0xff;
			appendHexDigit(b, x >> 4);
			appendHexDigit(b, x & 0xf);
			// A space follows every odd offset, so the dump groups bytes in pairs: "0102 0304
			// ...".
			if ((i & 1) != 0) b.append(' ');
			++i;
		}
		if (TraceLogger.enableTrace){
			TraceLogger.exit(Selection.class.getName(), "makeHex");
		}

	}
	
	/*------------------------------------------------------------------------------------------------------*/
	
	private void make7Bit(StringBuffer b, int i, int n)
	{
		if (TraceLogger.enableTrace){
			TraceLogger.entry(Selection.class.getName(), "make7Bit", "buf, pos, n");
		}
		for (; n > 0; --n)
		{
			byte x = serialized[i];
			char c;
			// Java bytes are signed, so values 0x80 and above are negative and fail the first
			// test; both they and control characters print as '.'.
			if (x < 0x20 || x > 0x7e)
				c = '.';
			else
				c = (char) x;
			b.append(c);
			++i;
		}
		if (TraceLogger.enableTrace){
			TraceLogger.exit(Selection.class.getName(), "make7Bit");
		}
	}
	
	/*------------------------------------------------------------------------------------------------------*/
	
	public boolean build(String name, int level)
	{
		boolean result;
		
		if (TraceLogger.enableTrace){
			TraceLogger.entry(Selection.class.getName(), "build", "name, rootLevel");
		}
		// A zero handle means the native build failed; only in that case is the serialized input
		// dumped and the exceptions array decoded.
		tree = buildTree(serialized, level);
		if (tree != 0)
			result = true;
		else
		{
			MessageLog.logMessage("STA0002E", name);
			PrintWriter w = MessageLog.getThreadLog();
			StringBuffer msg = new StringBuffer(80);
			int lineCount;
			int i;
			int pos;
			int n;
			
			msg.append("               ");				// offset of extra data on same line
			// Each full dump line covers 16 bytes; a 40-byte buffer gives 2 full lines, and the
			// last 8 bytes are printed below as a partial line.
			lineCount = serialized.length >> 4;			// number of lines in the hex dump
			for (i = 0; i < lineCount; ++i)
			{
				makeHex(msg, i << 4, 16);
				msg.append("  ");
				make7Bit(msg, i << 4, 16);
				w.println(msg.toString());
				// Cutting back to 15 keeps the leading indent for the next line and drops the text
				// of the previous one.
				msg.setLength(15);
			}
			pos = lineCount << 4;
			if (pos < serialized.length)
			{
				n = serialized.length - pos;
				makeHex(msg, pos, n);
				// A full line is 15 indent characters, 16 bytes at 2 hex digits each, 8 spaces and
				// 2 separator spaces, which makes 57. Padding to 57 lines up the character column
				// of the partial line with the full lines above it.
				for (i = msg.length(); i < 57; ++i) msg.append(' ');
				make7Bit(msg, pos, n);
				w.println(msg.toString());
			}
			
			msg.setLength(0);
			DecimalFormat formatter = new DecimalFormat("STA0000'E'");
			// Exception records are read from the end of the array in 3-byte groups: a
			// little-endian 16-bit position, printed high byte first, followed by a code byte.
			for (lineCount = exceptions.length - 3; lineCount >= 0; lineCount -= 3)
			{
				appendHexDigit(msg, (exceptions[lineCount + 1] >> 4) & 0xf);
				appendHexDigit(msg, (exceptions[lineCount + 1]) & 0xf);
				appendHexDigit(msg, (exceptions[lineCount] >> 4) & 0xf);
				appendHexDigit(msg, (exceptions[lineCount]) & 0xf);
				n = exceptions[lineCount + 2] & 0xff;
				// A code below FIRST_ERROR indexes ops starting at 1, so code 1 gives "& <-".
				// Other codes become message ids: code 64 gives "STA0004E" and 66 gives
				// "STA0006E".
				if (n < FIRST_ERROR)
				{
					MessageLog.logMessage("STA0003I", ops[n - 1], msg.toString());
				}
				else
				{
					String s = formatter.format(n - FIRST_ERROR + 4);
					MessageLog.logMessage(s, msg.toString());
				}
				msg.setLength(0);
				if (n == REGCOMP_FAILED)
				{
					// A REGCOMP_FAILED record is preceded by two strings, each stored as its bytes
					// followed by a little-endian 16-bit length, so both the length and the text
					// are read moving backwards.
					for (n = 0; n < 2; ++n)
					{
						lineCount -= 2;
						i = ((exceptions[lineCount + 1] & 0xff) << 8) | (exceptions[lineCount] & 0xff);
						lineCount -= i;
						String s = new String(exceptions, lineCount, i);
						w.println("                                     " + s);
					}
				}
			}
			
			result = false;
		}
		if (TraceLogger.enableTrace){
			TraceLogger.exit(Selection.class.getName(), "build", result);
		}
		return result;
	}
	
	/*------------------------------------------------------------------------------------------------------*/

	/** 
	 *  This native routine frees the compiled form.
	 */
	
	public static native void dismantle(long tree);
	
	/*------------------------------------------------------------------------------------------------------*/

	/** 
	 *  This native routine caches various things.
	 */
	
	private static native void initIDs();
}
