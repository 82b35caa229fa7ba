package com.syrerio.itsrm.common;

import com.syrerio.itsrm.xmsg.LocalizableException;

/**
 * Utility for getting and setting environment variables.
 *
 */
public class EnvUtil
{

	/**
	 * Sentinel value that is distinct from any real variable value.
	 */
	public static final String UNSET = "\uFFFE"; // X'FFFE' (not a legal unicode character)

	// cache the JNI identifiers
	static
	{
		// initIDs runs only when Variables.whoAmI is 2. Otherwise the identifiers are not cached
		// here.
		if (Variables.whoAmI == 2)
		{
			initIDs();
		}
	}

	public static native String getEnv(String name);

	public static native long putEnv(String name, String value, long envBlock) throws LocalizableException;

	public static native long allocEnvBlock();

	public static native void modifyEnvBlock(long envBlock, String variableName, String value);

	public static native void freeEnvBlock(long envBlock);

	/**
	 * Cache class and field identifiers in initIDs.
     * Called from static initialization block above.
	 */
	private static native void initIDs();
}
