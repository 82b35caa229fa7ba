package com.ibm.tpc.common.helper;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class IpAddressHelper
{
	/**
	 * This method expects the the following as valid input.
	 * <ul>
	 * <li> An IPv6 address enclosed in brackets, if a port number is to be appended for
	 * example [FEDC:BA98:7654:3210:FEDC:BA98:7654:3210]:80
	 * <li> An unbracketed IPv6 address
	 * <li> An IPv4 address in 4 part dotted notation, for example 192.168.200.12
	 * <b/>
	 * No other address formats are supported including hostnames.
	 * @param addr - the textual form of the address.
	 * @return A byte array that contains the four or 16 IP address bytes in network byte order.  
	 *       This length could be useful to determine the type of address entered. 
	 * Note that Java byte values may be negative. It is the caller's responsibility to do the conversion
	 * to bit values if necessary. For example if the IPv4 byte is -2, its bit representation
	 * can be converted to int by: (((int)-2) & 0xFF)
	 * OR to long by:  (((long)-2) & 0xFF)
	 * The IPv6 byte array can be converted to Java BigInteger by directly passing the byte array in constructor of the BigInteger
	 *  
	 */
	public static byte[] getAddrByteArrayForNumericIP(String addr)
	{
		byte[] rez = null;

		if (addr != null)
		{
			addr = addr.trim();
		}
		// Only text starting with "[", starting with a digit, or containing ":" is passed to
		// getByName. A name such as "localhost" returns null without being looked up.
		if (addr != null && addr.length() > 0
				&& (addr.startsWith("[") || Character.isDigit(addr.charAt(0)) || addr.indexOf(":") >= 0))
		{
			try
			{
				int close = addr.indexOf(']');
				if (addr.startsWith("[") && close > 0)
				{
					// Drop any port that follows the closing bracket.
					addr = addr.substring(0, close + 1);
				}
				InetAddress ia = InetAddress.getByName(addr);
				// Returns 4 bytes for IPv4 and 16 for IPv6, high byte first.
				rez = ia.getAddress();
			}
			catch (UnknownHostException e)
			{
				// unresolvable address, null is returned
			}
		}

		return rez;
	}

	/**
	 * Converts a BigInteger value to the byte array of the specified length in network order. 
	 * 
	 * @param val - positive BigInteger value to convert into byte array.
	 * @param arrayLength - length of the array for the output. Use 4 to convert IPv4 Addresses and 16 to convert IPv6 addresses.
	 * @return
	 * The conversion code handles both ways of representing the same byte array, in which the
	 * first byte is b10000000, and represents the sign bit in BigInteger, and in which the first byte is zero.
	 * However, if the first byte is 1 <= b <= 127 and the number of bytes of Java BigInteger is bigger than the specified lenth,
	 * the code considers it as an error.
	 * 
	 */
	public static byte[] convertPositiveBigIntegerToByteArray(BigInteger val, int arrayLength)
	{
		if (val != null && arrayLength > 0)
		{
			byte[] b = val.toByteArray();
			int n = b.length;

			if (n > arrayLength)
			{
				if (n == (arrayLength + 1) && b[0] == 0)
				{
					//  that's OK, it means we have a zero byte representing the sign byte in BigInteger. 
					// It will be excluded from the returned array
				}
				else
				{
					// the BigInteger value does not fit in the arrayLength bytes
					return null;
				}
			}
			if (n > arrayLength)
			{
				// One sign byte in the BigInteger representation, excluding it from the returned array 
				n = arrayLength;
			}
			byte[] rez = new byte[arrayLength];
			// Short values are padded on the left. The value 1 with length 4 gives {0,0,0,1}.
			for (int i = 0; i < arrayLength - n; i++)
			{
				rez[i] = 0;
			}
			// Copies the last n bytes, which drops the sign byte when present.
			System.arraycopy(b, b.length - n, rez, arrayLength - n, n);
			return rez;
		}
		return null;
	}

	public static int compareBigIntegerWithLong(BigInteger val1, long val2)
	{
		return val1.compareTo(BigInteger.valueOf(val2));
	}

	/**
	 * Returns an address that is one higher than an input.
	 * @param pInetAddress must be a complete IPv4 or IPv6 address.
	 * @return InetAddress that is one higher.
	 */
	public static final InetAddress getNextInetAddress(InetAddress pInetAddress) throws UnknownHostException
	{
		if (pInetAddress == null)
		{
			throw new UnknownHostException();
		}

		byte[] b = pInetAddress.getAddress();

		for (int i = b.length - 1; i >= 0; i--)
		{
			b[i]++;
			if (b[i] != 0)
			{
				break;
			}
		}

		// getByAddress performs no lookup. Its length check accepts only 4 or 16 bytes.
		return InetAddress.getByAddress(b);
	}

	/**
	 *  Compares the two given IP Addresses.
	 *  The IP Addresses have to be homogeneuos meaning
	 *   either they are both IPv4 addresses or they
	 *   both are IPv6 addresses.
	 *      
	 * @param first IP Address
	 * @param second IP Address
	 * 
	 * @return a negative integer, zero, or a positive integer 
	 * corresponding to whether the first IP Address is less than, 
	 * equal to, or greater than the second IP Address.   
	 */
	public static int compareInetAddresses(InetAddress first,
			InetAddress second)
	{
		// Convert the address to a BigInteger
		BigInteger firstBI = new BigInteger(1, first.getAddress());	
		BigInteger secondBI = new BigInteger(1, second.getAddress());	

		return firstBI.compareTo(secondBI);
	}
	
	/**
	 * Determines whether the given range contains the given IP Address.
	 * The IP Addresses have to be homogeneuos meaning
	 *   either they are all IPv4 addresses or they
	 *   all are IPv6 addresses.
	 * @param startIP IP Address	 
	 * @param middleIP IP Address      
	 * @param endIP IP Address
	 *      
	 */
	public static boolean rangeContainsIp(InetAddress startIP,
			InetAddress middleIP, InetAddress endIP)
	{

		// Convert the address to a BigInteger
		BigInteger startBI = new BigInteger(1, startIP.getAddress());	
		// Both ends of the range are inclusive.
		BigInteger endBI = new BigInteger(1, endIP.getAddress());			
		BigInteger middleBI = new BigInteger(1, middleIP.getAddress());	

		// Determine if this IP Address is within the given range
		if (startBI.compareTo(middleBI) <= 0 && 
				middleBI.compareTo(endBI) <= 0)
		{
			return true;
		}
		return false;		
	}
	
	/**
	 * Remove the square brackets from the IPv6 address.   
	 * @param sIPv6Address Input IPv6 address. The Address can be of the form ([FEDC:BA98:7654:3210:FEDC:BA98:7654:3210]:80).
	 * @return Sanitized IPv6 address.
	 */
	public static String sanitizeIPv6Address(String sIPv6Address)
	{
		if (sIPv6Address == null)
		{
			return null;
		}
		
		// Keeps only the text inside the brackets, dropping any port. "[::1]:80" becomes "::1".
		int close = sIPv6Address.indexOf(']');
		String sanitizedIP = (sIPv6Address.startsWith("[") && close > 0)
				? sIPv6Address.substring(1, close)
				: sIPv6Address.replaceAll("[\\[\\]]","");
		return sanitizedIP;
	}
		
	/**
	 * Determines if IP address is version 4. It either is or is not. No null
	 * checking is performed because of the instanceof behavior.
	 * @param InetAddress ia - address to be checked.
	 * @return true if IPv4 or false if not
	 */
	public static boolean isIPv4Address(InetAddress ia)
	{
		return (ia instanceof Inet4Address);
	}
		
	/**
	 * Determines if IP address is version 6. It either is or is not. No null
	 * checking is performed because of the instanceof behavior.
	 * @param InetAddress ia - address to be checked.
	 * @return true if IPv6 or false if not
	 */
	public static boolean isIPv6Address(InetAddress ia)
	{
		return (ia instanceof Inet6Address);
	}
	
	/**
	 * Adds square brackets around a literal IPv6 address. Unchanged if
	 * literal IPv6 not present e.g. IPv4, host. Effectively a no-op if brackets
	 * already present.
	 * @param host address to be enclosed in brackets.
	 * @return The same address but enclosed in square brackets. 
	 */
	public static String addBracketsToHost(String host)
	{
		// Any colon counts as IPv6, so "host:8080" is bracketed too.
		if ( isLiteralIPv6Address(host) && !host.startsWith("[") ) {
			host = "[" + host + "]";
		}
		return host;
	}
	
	/**
	 * Determines whether the local host is IPv6 only
	 * 
	 * @return true if IPv6 only or false if not
	 */
	public static boolean isLocalHostIPv6Only()
	{
		try
		{
			InetAddress.getLocalHost();
			// Resolves every address bound to the local host name. One IPv4 address is enough to
			// return false.
			InetAddress[] ia = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
			for (int i = 0; i < ia.length; i++)
			{
				if ( isIPv4Address(ia[i]) )
				{
					return false;
				}
			}
			return true;
		}
		catch (UnknownHostException ex)
		{
			// A local host that cannot be resolved is reported as IPv6 only.
			return true;
		}
	}
	
	/**
	 * Empirical approach to determine whether a literal address is IPv6.
	 * 
	 * @param addr is a literal address that is passed from some user interface.
	 * Could be IPv6  e.g. [FEDC:BA98:7654:3210:FEDC:BA98:7654:3210]:80 or
	 * IPv4 192.168.0.10, or host localhost etc.
	 * @return true if input string contains a colon.
	 */
	public static boolean isLiteralIPv6Address(String addr)
	{
		if ( addr != null && addr.length() > 0) {
			if ( addr.indexOf(":") >= 0 ) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Remove the Scope-ID from an IPv6 Literal Address
	 * @param scopedIPv6Address is the full IPv6 address including scope %ID suffix, if present.
	 * If %ID is not present the original string is returned.
	 * @return The input argument less scope %ID. 
	 */
	public static String getBasicIPv6Address(String scopedIPv6Address) 
	{
		String ret = scopedIPv6Address;
		// Cuts at the first '%'. "fe80::1%eth0" becomes "fe80::1".
		int idx = scopedIPv6Address.indexOf('%');
		if (idx > -1)
		{
			ret = scopedIPv6Address.substring(0, idx);
		}
		return ret;
	}
	
}
