package com.ibm.srm.dc.common.util;

import com.ibm.srm.dc.common.connect.TPCSecureSession;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;

public class SVCNAPIUtilities {

	/**
	 * Returns the trimmed error text when it counts as an acceptable warning, or null when it does
	 * not, and also returns null for null input.
	 */
	public static String getAcceptableWarningFromCmdErrString(final String completeCmd, final String stdErrString)
	{

		String trimStdErrString = stdErrString;
		String[] acceptableWarningKeys = new String[] {"CMMVC7081W", "CMMVC7237W", "CMMVC7080W"};

		if (trimStdErrString != null) {
			trimStdErrString = trimStdErrString.trim();
			if (trimStdErrString.length() > 0) {
				for (String key : acceptableWarningKeys) {
					// A match requires the warning key at the very start of the trimmed text; a
					// key later in the text does not count.
					if (trimStdErrString.startsWith(key)) {
						return trimStdErrString;
					}
				}
			}
		}
		if (trimStdErrString == null) {
			return null;
		}
		
		// SVC returning error if some commands does not match return null, sed command error if some pattern not found.
		// check if all error lines contain "sed: command not found" then returning error string
		// if there is any pattern not exists before this error message then return null
		// E.g: sorry - 'yum.log' is not a binary file; grep 255. /proc/version |sed "s/^[^0-9.]*\([0-9.]*\).*/\1/";
		boolean containNotFound = false;
		boolean isAllTillNotFoundEmpty = true;
		// Splits on the platform line separator, so text using another line ending stays one line
		// and is judged as a whole.
		for (String s : trimStdErrString.split(System.lineSeparator()))
		{
			if (s.contains("sed: command not found"))
			{
				containNotFound = true;
			}
			else if (s.trim().length() != 0)
			{
				isAllTillNotFoundEmpty = false;
				// The first non-blank line without the sed message ends the scan and makes the
				// text unacceptable, even if sed messages follow.
				break;
			}
		}
		if (containNotFound && isAllTillNotFoundEmpty)
		{
			return trimStdErrString;
		}
		return null;
	}

	/**
	 * Empty or whitespace-only error text is ignored; any other text goes to the session's check
	 * first and then always ends in CommandFailedException.
	 */
	public static void processCmdErrString(final String completeCmd, final String stdErrString) throws CommandFailedException, NAPIConnectionException, NAPIConnectionException
	{
		String trimStdErrString = stdErrString;
		if (trimStdErrString != null) {
			trimStdErrString = trimStdErrString.trim();
			if (trimStdErrString.length() > 0) {
				// Runs before the throw so the session can raise its own connection exception for
				// this text first.
				TPCSecureSession.processCmdErrString(trimStdErrString);
				throw new CommandFailedException(trimStdErrString);
			}
		}
	}
}
