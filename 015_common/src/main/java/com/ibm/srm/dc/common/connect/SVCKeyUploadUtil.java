package com.ibm.srm.dc.common.connect;

import com.ibm.srm.utils.runtime.Crypto;
import com.ibm.srm.utils.runtime.Environment;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SVCKeyUploadUtil
{
	/**
	 * Config variables
	 */
	public static final String DEVICE_SERVER_CONF_DIR = "${device.conf}";
	/**
	 * These constants keep the unresolved ${device.conf} token; resolvePath replaces it with the
	 * real directory.
	 */
	public static final String DEFAULT_SVC_PUBLIC_KEY_LOC = DEVICE_SERVER_CONF_DIR+File.separatorChar+"tpc_svc.pub";
	public static final String DEFAULT_SVC_PRIVATE_KEY_LOC = DEVICE_SERVER_CONF_DIR+File.separatorChar+"tpc_svc.pem";
	public static final String kDefaultPrivateKeyFile = "tpc_svc.pem";
	public static final String kDefaultPublicKeyFile = "tpc_svc.pub";
	public static final String kCRLF = System.getProperty("line.separator");
	public static final char kComma = ',';
	
	public static final String kConfDir = "conf";
	public static final String kDeviceDir = "device";
	public static final String kParentDir = "..";
	
	
	 /**
     * Returns a fully qualified path to the default private key location on
     * svc.
     */
	public static String getDefaultPrivateKeyFileLocation()
	{
		String path = new StringBuilder(getDeviceConfDir()).append(File.separatorChar)
				.append(kDefaultPrivateKeyFile).toString();
		return new File(path).getAbsolutePath();
	}

	/**
	 * Returns a fully qualified path to the default public key location on svc.
	 */
	public static String getDefaultPublicKeyFileLocation()
	{
		String path = new StringBuilder(getDeviceConfDir()).append(File.separatorChar)
				.append(kDefaultPublicKeyFile).toString();
		return new File(path).getAbsolutePath();
	}
	
	/**
	 * Compute the location of the device/conf directory. It is assumed that the
	 * device directory is a sibling of the home directory.
	 */
	static String getDeviceConfDir()
	{
		// Resolves to <home>/../device/conf, made absolute but with the ".." left in.
		String tsnmDir = Environment.getHomeDirectory();
		String path = new StringBuilder(tsnmDir).append(File.separatorChar).append(kParentDir).append(
				File.separatorChar).append(kDeviceDir).append(File.separatorChar).append(kConfDir).toString();
		return new File(path).getAbsolutePath();
	}
	
	/**
	 * Safely decrypt the passed string.
	 */
	public static String safeDecrypt(String encrSecret) {
		// Null and empty input are returned unchanged.
		if (encrSecret == null || "".equals(encrSecret))
			return encrSecret;
        String secret = encrSecret;
        try
        {
        	// On any failure the input is returned unchanged, so callers cannot tell plaintext
        	// from a failed decrypt.
        	secret = Crypto.decrypt(encrSecret);
        }
        catch (Exception e)
        {
            // ignore.
        }
        return secret;
	}

	/**
	 * Safely encrypt the passed string. If the string is already
	 * encrypted, it won't do so.
	 */
	public static String safeEncrypt(String secret)
	{
		if (secret == null || "".equals(secret))
			return secret;
		String encrSecret = secret;
		try
		{
			// safeDecrypt never throws and returns its input on failure, so an unchanged result is
			// taken to mean not yet encrypted.
			String decrypted = safeDecrypt(encrSecret);

			// an empty or unchanged decryption result means the string is not encrypted yet
			if ((decrypted == null) || (decrypted.length() == 0) || (decrypted.compareTo(secret) == 0))
				encrSecret = Crypto.encrypt(secret);
			// else is good to use
		}
		catch (Exception ex)
		{
			// If encryption throws, the original plaintext is returned.
			ex.printStackTrace();
		}
		return encrSecret;
	}

	public static String getKeyName()
	{
		String prefix = "TPC-";
		// The whole name is capped at 30 characters, so the variable part may use 26.
		int maxNamePartLength = 30 - prefix.length();

		String namePart = null;
		try
		{
			InetAddress localhost = InetAddress.getLocalHost();
			if (!localhost.isLoopbackAddress())
			{
				String ipAddress = localhost.getHostAddress();
				namePart = ipAddress.replaceAll("[.:]+", "_");
				if (namePart.length() > maxNamePartLength) {
                    namePart = "" + localhost.hashCode();
                }
			}
		}
		catch (UnknownHostException e)
		{
		}
		if (null == namePart)
		{
			// Timestamp fallback, used when the host is loopback or unresolvable; it is 10
			// characters and so fits the limit.
			namePart = new SimpleDateFormat("yyMMddHHmm").format(new Date());
		}

		assert (null != namePart && namePart.length() <= maxNamePartLength) : "namePart " + namePart
				+ " exceeded max length of " + maxNamePartLength;

		return prefix + namePart;
	}

	public static String resolvePath(String aPath) {
		String resolved = aPath;
		// Only paths containing the token are rewritten; all others, including null, come back
		// unchanged.
		if ((aPath != null) && (aPath.indexOf(DEVICE_SERVER_CONF_DIR) >= 0)) {
			// Both slash kinds become the platform separator before the token is replaced.
			resolved = resolved.replace('/', File.separatorChar);
			resolved = resolved.replace('\\', File.separatorChar);
			resolved = resolved.replace(DEVICE_SERVER_CONF_DIR, getDeviceConfDir());
		}
		return resolved;
	}
}
