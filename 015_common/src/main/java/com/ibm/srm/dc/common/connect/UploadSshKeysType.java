/*
 * Lists the four ways SSH keys can be set up, each paired with a fixed int code from 1 to 4 for
 * storage and a display string that toString and localize return.
 */
package com.ibm.srm.dc.common.connect;

/**
 * Types of SSH key upload, each with an int value and a display string.
 */
public enum UploadSshKeysType
{
	DEFAULT_KEYS(1, "Upload default key"),
	NEW_KEYS(2, "Upload new key"),
	EXISTING_KEYS(3, "Use existing uploaded key"),
	USE_PASSWORD(4, "Use password");

	private final int value;
	private final String strValue;

	UploadSshKeysType(int theValue, String theStrValue)
	{
		this.value = theValue;
		this.strValue = theStrValue;		
	}

	public int value()
	{
		return value;
	}

	public String toString()
	{
		return strValue;
	}

	@SuppressWarnings("javadoc")
	@Deprecated
	public String localize()
	{
		return strValue;
	}

	/**
	 * Maps a stored int code back to its constant by testing each one in turn; any code other than
	 * 1 to 4 gives null.
	 */
	public static UploadSshKeysType lookup(int value)
	{
		UploadSshKeysType type = null;
		if( value == DEFAULT_KEYS.value )
		{
			type = DEFAULT_KEYS;
		}
		else if( value == NEW_KEYS.value )
		{
			type = NEW_KEYS;
		}
		else if( value == EXISTING_KEYS.value )
		{
			type = EXISTING_KEYS;
		}
		else if( value == USE_PASSWORD.value )
		{
			type = USE_PASSWORD;
		}
		return type;
	}
}
