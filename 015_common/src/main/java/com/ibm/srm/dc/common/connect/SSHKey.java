package com.ibm.srm.dc.common.connect;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * Holds a named SSH key's raw bytes; equality and hash use only the key name, so two keys with the
 * same name but different bytes compare equal.
 */
public class SSHKey implements Serializable {
	private static final long serialVersionUID = 4825859138428126252L;
	private static int MAX_FILE_SIZE = 1048576; // 1 MB
	
	private String cKeyName = null;
	private byte[] cKey = null;	
	
    /**
     * Create a new instance of SSHKey from file content.
     *
     * @param    pKeyFile         An absolute path name of String type.
     *
     * @exception    IOException
     */
    public SSHKey(String pKeyFile) throws IOException
    {
    	this(new File(pKeyFile));
    }
    
    /**
     * Create a new instance of SSHKey from file content.
     *
     * @param    pKeyFile         File object
     *
     * @exception    IOException
     */
    public SSHKey(File pKeyFile) throws IOException
    {
    	if (pKeyFile.exists() && pKeyFile.isFile())
    	{
        	if (!pKeyFile.canRead())
        	{
        		throw new IOException("Key file can't be read.");
        	}
        	// Bounds the read to 1 to MAX_FILE_SIZE bytes, which also makes the int cast below
        	// lossless.
        	if (pKeyFile.length() <= 0 || pKeyFile.length() > MAX_FILE_SIZE)
        	{
        		throw new IOException("Invalid key file size.");
        	}
        	cKey = new byte[(int)pKeyFile.length()];
        	FileInputStream fileReader = new FileInputStream(pKeyFile);
        	// A single read call fills the buffer; the number of bytes actually read is not
        	// checked.
        	fileReader.read(cKey);
        	fileReader.close();	
        	// Only the file name, not the path, becomes the key name.
        	cKeyName = pKeyFile.getName();
    	}
    	else
    	{
    		throw new IOException("Key file " + pKeyFile + " does not exist or is not a valid file.");
    	}
    }
    
    /**
     * Create a new instance of SSHKey from key name and byte array.
     *
     * @param    pKeyName           String type key name
     * @param    pKey               byte array of key
     *
     * @exception    IOException
     */
    public SSHKey(String pKeyName, byte[] pKey) throws IOException
    {
    	if (pKeyName == null || pKeyName.trim().equals(""))
    	{
    		throw new IOException("Invalid key name.");
    	}
       	// A null pKey raises NullPointerException here rather than IOException.
       	if (pKey.length <= 0 || pKey.length > MAX_FILE_SIZE)
    	{
    		throw new IOException("Invalid key size.");
    	}
    	// The name is stored trimmed, so names differing only by surrounding spaces compare equal.
    	cKeyName = pKeyName.trim();
    	// The caller's array is kept as is, not copied.
    	cKey = pKey;
    }

	public String getKeyName() {
		return cKeyName;
	}

	public void setKeyName(String keyName) {
		cKeyName = keyName;
	}

	public byte[] getKey() {
		return cKey;
	}
	
	public String toString()
	{
		return cKeyName;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((cKeyName == null) ? 0 : cKeyName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SSHKey other = (SSHKey) obj;
		if (cKeyName == null) {
			if (other.cKeyName != null)
				return false;
		} else if (!cKeyName.equals(other.cKeyName))
			return false;
		return true;
	}
}
