package com.ibm.tpc.common.api.napi;

/**
 * Each constant carries the int code stored in UploadSshKeysInfo and a display text.
 */
public enum UploadSshKeysType
{


	
	DEFAULT_KEYS (1, "Upload default key"), 
	NEW_KEYS (2, "Upload new key"), 
	EXISTING_KEYS (3, "Use existing uploaded key"),
	USE_PASSWORD (4, "Use password");

	private final int value;
	private final String strValue;
	
	UploadSshKeysType(int value, String strValue)
	{
		this.value = value;
		this.strValue= strValue;
	}
	
	public int value()
	{
		return value;
	}
	
	/**
	 * Returns the display text, not the constant name, so valueOf cannot parse this result.
	 */
	public String toString()
	{
		return strValue;
	}
	
	@Deprecated
	public String localize()
	{
		return strValue;
	}
	
	/**
	 * Maps a stored int code back to its constant; returns null for any unknown code, such as 0.
	 */
	public static UploadSshKeysType lookup(int value)
	{
		UploadSshKeysType type = null;
		if (value == DEFAULT_KEYS.value)
			type = DEFAULT_KEYS;
		else if (value == NEW_KEYS.value)
			type = NEW_KEYS;
		else if (value == EXISTING_KEYS.value)
			type = EXISTING_KEYS;
		else if (value == USE_PASSWORD.value)
			type = USE_PASSWORD;
		return type;
	}
}
