/*
 * Checks user-entered host names, IP addresses and ports with static string tests, plus one
 * instance method that asks the resolver. isValidHostnameOrIPTPC picks one test by the string's
 * shape: IPv4 rules for a string made only of digits and dots, UtilityIPv6Tool for one with a
 * colon, and the length and character rules of isValidHostname otherwise. Each test that checks
 * characters first rejects anything outside printable ASCII. No state is shared beyond the logger.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc;

import com.ibm.director.tpc.common.UtilityIPv6Tool;
import com.ibm.sysmgmt.utils.Copyright;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ValidatorUtils -  Provides utility routines for supporting the data validation of 
 * user input to the VMControl user interface.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ValidatorUtils
{

	public static Logger logger = Logger
			.getLogger("com.ibm.usmi.console.advanceddiscovery.tpcvmc");
	static String CLASSNAME = ValidatorUtils.class.getSimpleName();

	
	protected static boolean isValidHostnameOrIPTPC(String value, int len,
												 int charLengthMax) 
	{
		int j = 0;

		char[] nodename = value.toCharArray();
		String methodName = "isValidHostnameOrIPTPC";

		while ((j < nodename.length) && ((nodename[j] == '.') || (Character.isDigit(nodename[j]))))
			j++;
		if (j == nodename.length)
			return isLegalIPAddress(value);
		else if (value.indexOf(":") != -1) {
		
			// The guard keeps the IPv6 test from running a second time unless FINEST logging is
			// on.
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, methodName,
							"IPV6 to test: " + value + 
							" UtilityIPv6Tool.isLegalIPV6Address(): " + 
							UtilityIPv6Tool.isLegalIPV6Address(value));
			
			return UtilityIPv6Tool.isLegalIPV6Address(value);
		}

		return (isValidHostname(value, len, charLengthMax));
	}

	protected static boolean isLegalIPAddress(String ip)
	{
		return isLegalIPV4Address(ip);
	}
	protected static boolean isLegalIPV4Address(String ip) {
		String methodName = "isLegalIPV4Address";
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, methodName,
						"ip to test: " + ip);

		boolean retval = true;
		if (!isValidASCII(ip))
			return false;

		// A null or empty string reaches the final return and is rejected.
		if (ip != null && !ip.equalsIgnoreCase("")) {
			int tokenCount = 0;

			// With the dots returned as tokens, a well-formed "a.b.c.d" yields 7 tokens: 4 parts
			// and 3 dots. "1..2.3" yields 6, which catches the empty part that the plain tokenizer
			// below would skip.
			StringTokenizer tokenizerCheck = new StringTokenizer(ip, ".", true);
			if (tokenizerCheck.countTokens() != 7)
				retval = false;

			StringTokenizer tokenizer = new StringTokenizer(ip, ".");
			while (tokenizer.hasMoreTokens()) {
				tokenCount++;
				String str = tokenizer.nextToken().trim();
				try {
					Integer intValue = new Integer(str);
					if (!(intValue.intValue() >= 0 && intValue.intValue() <= 255))
						retval = false;
				} catch (NumberFormatException ex) {
					logger.throwing(CLASSNAME, methodName, ex);
					retval = false;
				}
			}

			// Four parts are still required, so "1.2.3" fails here even though each part is in
			// range.
			if (tokenCount != 4)
				retval = false;

			if (retval == false) {
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, methodName,
								"has problem - returning false");
				return false;
			}

			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, methodName,
							"no problem - returning true");
			return true;
		}

		return false;
	}

	protected static boolean isValidHostname(String name) {

		String methodName = "isValidHostname";

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, methodName,
						"hostname is: " + name);

		boolean lastCharDot = false;

		char[] nodename = name.toCharArray();
		for (int j = 0; j < nodename.length; j++) {

			if (!isValidASCII(nodename[j]))
				return false;

			// A dot directly after another dot fails, so "a..b" is rejected. A leading or trailing
			// dot is allowed.
			if (nodename[j] == '.') {
				if (lastCharDot)
					return false;

				lastCharDot = true;
			} else if (nodename[j] == '-' || nodename[j] == '_'
					|| Character.isLetterOrDigit(nodename[j]))
				lastCharDot = false;
			else
				return false;
		}

		return true;
	}

	protected static boolean isValidASCII(String str) {
		int len = str.length();

		for (int i = 0; i < len; i++) {
			char ch = str.charAt(i);

			// Only codes 32 through 126 (space to '~') pass, so tabs, newlines and accented
			// letters return false.
			if (ch >= 32 && ch <= 126)
				;
			else
				return false;
		}
		return true;
	}

	protected static boolean isValidHostname(String name, int len,
											 int charLengthMax) {
		int strlen = name.length();

		// Both bounds are inclusive. With len 1 and charLengthMax 255, a 255-character name goes
		// on to the character checks, while 256 characters fail at once.
		if (strlen >= len && strlen <= charLengthMax)
			return (isValidHostname(name));
		else
			return false;
	}

	protected static boolean isValidASCII(char ch) {
		if (ch >= 32 && ch <= 126)
			return true;
		return false;
	}

	protected static boolean isValidPort(String port) {
		boolean retval = true;
		if (port == null || port.length() == 0) {
			return false;
		}
		int i = 0;
		if (port != null) {
			// Every character must be a digit, so "8080" passes and "80a" fails. Only characters
			// are checked, so "99999" also passes.
			while (i < port.length()) {
				if (!Character.isDigit(port.charAt(i))) {
					retval = false;
				}
				i++;
			}

		}
		return retval;
	}
	
	/**
	 * Validate that the address provided can be resolved to an IP address - this
	 * does not ensure that the address can be reached
	 * @param address the host name or IP address to check
	 * @return true if the address can be resolved
	 */
	public boolean isValidIPAddress(String address)
	{
		if (logger.isLoggable(Level.FINER)) 
			logger.logp(Level.FINER, CLASSNAME, 
					    "isValidIPAddress", 
					    "enter " + address);
		
		boolean retval = true;
		try {
			// A name needs the resolver here, while a literal address string is parsed directly.
			// Success only means the text resolves, not that the host answers.
			InetAddress.getByName(address);
			} catch  (UnknownHostException  u) {
				if (logger.isLoggable(Level.FINER)) 
					logger.logp(Level.FINER, CLASSNAME, 
							    "isValidIPAddress", 
							    "Convert to InetAddress failed - unknown host exception for: " + address);
				retval = false;
			}
		
		if (logger.isLoggable(Level.FINER)) 
			logger.logp(Level.FINER, CLASSNAME, 
					    "isValidIPAddress", 
					    "exit returning " + retval);
		return retval;
	}
}
