package com.ibm.tpc.epm.impl;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.ep.base.EPLauncher;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.syrerio.srm.util.SRMCrypto;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * <p>
 * Basic implementation for a Java external process.
 * </p>
 * <p>
 * Adds helpers for handling the subjob credential in encrypted or decrypted
 * form and for comparing version strings.
 * </p>
 * 
 */
public abstract class BasicJavaExternalProcess extends GenericNAPIExternalProcess implements IExternalProcess {

	@Override
	protected abstract void storeSubJobProperties(OutputStream out) throws IOException;

	@Override
	protected abstract void generateSubJobProperties(Properties aProps);
	
	/**
	 * Subjob instance constructor.
	 * 
	 * @param pRequest
	 *            The SRS request.
	 * @param np
	 *            NAPI object.
	 * @param pSubJob
	 *            The subjob owning this reference.
	 * @param launchBaseName
	 *            - the business content section (XML file) name base to use to retrieve the business content.
	 * @param operation
	 *            The disk operation.
	 * 
	 */
	public BasicJavaExternalProcess(Request pRequest, NAPI np, JobInfo pSubJob, String launchBaseName, String operation) {
		super(pRequest, np, pSubJob, launchBaseName, operation);
	}

	/** A process for devices that have no NAPI object; its caller sets ids and credential. */
	protected BasicJavaExternalProcess(String launchBaseName) {
		super(launchBaseName);
	}

	/** A copy of the given process to be run again. */
	protected BasicJavaExternalProcess(BasicJavaExternalProcess that) {
		super(that);
		this.cLauncher = that.cLauncher;
		this.cEncryptedPassphrase = that.cEncryptedPassphrase;
	}

	/**
	 * SVC job constructor
	 * 
	 * @param np
	 * @param launchBaseName
	 * @param inputParams
	 */
	public BasicJavaExternalProcess(NAPI np, String launchBaseName, Properties inputParams) {
		super(np, launchBaseName, inputParams);
	}

	/**
	 * @return the encrypted password
	 */
	public String getEncryptedPassword() {
		return getCredential(); 
	}

	/**
	 * @return the decoded password
	 * @throws IllegalArgumentException
	 */
	public String getDecryptedPassword() throws IllegalArgumentException {
    	String retVal = getCredential();
    	if(retVal != null && retVal.length() > 0)
        	try {
        		 retVal = SRMCrypto.decrypt(retVal);
        	}
        	catch(Exception exc) {
        		throw new IllegalArgumentException("Password decryption error for subjob " +
        											getSubJobId() + " (" + getCredential() + ")", 
        											exc);
        	}
        return retVal;
	}

	/**
	 * @param newPwd the already encrypted password
	 */
	public void setEncryptedPassword(String newPwd) {
		setCredential(newPwd); 
	}

	/**
	 * @param newPwd
	 * @throws IllegalArgumentException
	 */
	public void setDecryptedPassword(String newPwd) throws IllegalArgumentException {
    	String result = null;
    	if(newPwd != null && newPwd.length() > 0)
        	try {
        		 result = SRMCrypto.encrypt(newPwd);
        	}
        	catch(Exception exc) {
        		throw new IllegalArgumentException("Password encryption error for subjob " +
        											getSubJobId(), 
        											exc);
        	}
        setCredential(result);
	}
	
	/** The class that the collector starts for this process. */
	private String cLauncher = EPLauncher.class.getName();

	public String getLauncher() {
		return cLauncher;
	}

	public void setLauncher(String pLauncher) {
		cLauncher = pLauncher;
	}

	/** The trust store passphrase of the device, encrypted, handed to the process as ep_passphrase. */
	private String cEncryptedPassphrase = null;

	public void setDecryptedPassphrase(String pPassphrase) throws IllegalArgumentException {
		try {
			cEncryptedPassphrase = SRMCrypto.encrypt(pPassphrase);
		} catch (Exception exc) {
			throw new IllegalArgumentException("Passphrase encryption error for subjob " + getSubJobId(), exc);
		}
	}

	@Override
	protected void fillBaseProperties(Properties properties) {
		super.fillBaseProperties(properties);
		if (cEncryptedPassphrase != null)
			properties.setProperty("ep_passphrase", cEncryptedPassphrase);
	}

	/**
	 * Compares two version strings. Each version string can contain any number of digit groups separated by
	 * separator characters (. , ; - _ / \ or whitespace). Numbers within each of the version strings are compared
	 * in the order they appear, e.g. 7.10.9 == 7.10.9. Leading non-digit characters are ignored.
	 * 
	 * @param first		The first string to be compared.
	 * @param second	THe second string to be compared.
	 * @return			1 if the first string is greater than the second string,
	 * 					-1 if the first string is less than the second string,
	 *                  or 0 if they are equal.
	 */
	public static int compareLevels(String first, String second) {
		int iRes = 0; // result

		// A null version sorts below any non-null one; when both are null the third branch is
		// skipped because first == second, so the result stays 0.
		if (first == null && second != null) {
			iRes = -1;
		} else if (first != null && second == null) {
			iRes = 1;
		} else if (first != second && !first.equalsIgnoreCase(second)) { // quit if versions equal or null

			// skip non-digits
			int iBeg1, iBeg2;
			// Leading text before the first digit is dropped from both strings, so "v7.1" and
			// "Release 7.1" compare as equal.
			for (iBeg1=0 ; iBeg1 < first.length() && !Character.isDigit(first.charAt(iBeg1)) ; iBeg1++);
			for (iBeg2=0 ; iBeg2 < second.length() && !Character.isDigit(second.charAt(iBeg2)) ; iBeg2++);

			int iEnd1, iEnd2;
			// Each pass compares one digit group from each string. The loop stops at the first
			// difference or when either string runs out, and iBeg1 and iBeg2 then mark the
			// unconsumed tails.
			while (iRes == 0 && iBeg1 < first.length() && iBeg2 < second.length()) { // compare digits
				// The end index starts one past iBeg because the character at iBeg is known to be
				// a digit.
				for (iEnd1=iBeg1+1 ; iEnd1 < first.length() && Character.isDigit(first.charAt(iEnd1)) ; iEnd1++);
				for (iEnd2=iBeg2+1 ; iEnd2 < second.length() && Character.isDigit(second.charAt(iEnd2)) ; iEnd2++);

				try {
					int iNum1 = Integer.parseInt( first.substring(iBeg1, iEnd1) );
					int iNum2 = Integer.parseInt( second.substring(iBeg2, iEnd2) );
					// The difference only needs the right sign, since the return value is
					// normalised to -1, 0 or 1 at the end. For example, "7.10" against "7.9" gives
					// 10 - 9 = 1.
					iRes = iNum1 - iNum2;
				} catch (NumberFormatException nfe) {
					// A group too long for an int is reported to stderr and treated as equal, so
					// the comparison goes on with the next group instead of failing.
					System.err.println("Unable to compare versions \"" + first + "\" and \""
							+ second + "\", substrings \"" + first.substring(iBeg1, iEnd1) + "\" and \""
							+ second.substring(iBeg2, iEnd2) + "\".");
					nfe.printStackTrace();
					// don't raise exception
					iRes = 0;
				}

				if (iRes == 0) { // move to next digit
					// skip any separators
					for (iBeg1 = iEnd1 ; iBeg1 < first.length() && (first.charAt(iBeg1) == '.'
						|| first.charAt(iBeg1) == ',' || first.charAt(iBeg1) == ';'
						|| first.charAt(iBeg1) == '-' || first.charAt(iBeg1) == '_'
						|| first.charAt(iBeg1) == '/' || first.charAt(iBeg1) == '\\'
						|| Character.isWhitespace(first.charAt(iBeg1)) ) ; iBeg1++);
					for (iBeg2 = iEnd2 ; iBeg2 < second.length() && (second.charAt(iBeg2) == '.'
						|| second.charAt(iBeg2) == ',' || second.charAt(iBeg2) == ';'
						|| second.charAt(iBeg2) == '-' || second.charAt(iBeg2) == '_'
						|| second.charAt(iBeg2) == '/' || second.charAt(iBeg2) == '\\'
						|| Character.isWhitespace(second.charAt(iBeg2)) ) ; iBeg2++);

					// After the separators, a digit on one side and text on the other means the
					// digit side has a further numeric level and counts as greater.
					if (iBeg1 < first.length() && iBeg2 < second.length()) {
						if (Character.isDigit(first.charAt(iBeg1)) && !Character.isDigit(second.charAt(iBeg2))) {
							iRes = 1; // first is more specific than second
						} else if (Character.isDigit(second.charAt(iBeg2)) && !Character.isDigit(first.charAt(iBeg1))) {
							iRes = -1; // second is more specific than first
						} else if (!Character.isDigit(first.charAt(iBeg1)) && !Character.isDigit(second.charAt(iBeg2))) {
							// if these are both non-numeric strings (i.e. old patch level), compare and be done
							iRes = first.substring(iBeg1).compareTo( second.substring(iBeg2) );
							// Two text tails are compared lexically and case-sensitively with
							// String.compareTo, and the loop ends. Setting both indexes to the
							// lengths makes the length rule below yield 0 when that comparison is
							// also 0.
							iBeg1 = first.length(); // force out of loop
							iBeg2 = second.length();
						}
					} // otherwise we've got an empty string; what it is has already been compared previously
				}
			}

			if (iRes == 0) { // one could be more specific and therefore newer
				// When all shared groups match, the string with more unconsumed characters wins.
				// For "7.1" against "7.1.2", the tails are 0 and 1 characters long, so the result
				// is -1.
				iRes = (first.length() - iBeg1) - (second.length() - iBeg2);
			}
		}

		// normalize return value to be 1, -1 or 0
		return (iRes < 0) ? -1 : ( (iRes > 0) ? 1 : 0 );
	}

}
