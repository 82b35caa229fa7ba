package com.ibm.tpc.common.api.napi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * This class represents an SSH key to be used for authentication to the
 * storage device.
 */
public class SSHKey implements Serializable
{
    /**
     * MAX_FILE_SIZE is 1048576 bytes, which is 1024 × 1024 (1 MiB).
     */
    private static final long serialVersionUID = 4825859138428126252L;

    // ..........Constants

    // This represents max file size in bytes.
    private static int MAX_FILE_SIZE = 1048576;

    // ..........Data Members

    private String cKeyName = null; // A name for the key.
    /**
     * Equality and hash use only the key name, so two keys with the same name and different bytes
     * are equal.
     */
    private byte[] cKey = null; // The byte[] representation of the file.

    // ..........Constructors

    /**
     * Creates an SSHKey object based on an actual file. This is the constructor
     * that should be used by applications that wish to connect using an SSHKey
     * file based locally in the file system.
     * 
     * @param pKeyFile
     *            The key file to open.
     */
    public SSHKey(String pKeyFile) throws IOException
    {
        this(new File(pKeyFile));
    }

    /**
     * Creates an SSHKey object based on an actual file. This is the constructor
     * that should be used by applications that wish to connect using an SSHKey
     * file based locally in the file system.
     * 
     * @param pKeyFile
     *            The key file to open.
     */
    public SSHKey(File pKeyFile) throws IOException
    {
        /* Make sure the file is valid. */
        if ( !pKeyFile.exists() || !pKeyFile.isFile() ) { throw new IOException
                ("Key file " + pKeyFile + " does not exist or is not a valid file."); }

        /* Make sure the file can be read. */
        if ( !pKeyFile.canRead() ) { throw new IOException
                ("Key file can't be read."); }

        /* Make sure it's not empty or too large. */
        if ( (pKeyFile.length() <= 0) || (pKeyFile.length() > MAX_FILE_SIZE) ) { throw new IOException
                ("Invalid key file size."); }

        /* Setup the key. */
        this.cKey = new byte[(int)pKeyFile.length()];

        /* Read the key bytes into the byte array. */
        FileInputStream fileReader = new FileInputStream(pKeyFile);
        // The size checks above keep the length within 1 MiB, so the int cast of the length cannot
        // truncate.
        fileReader.read(this.cKey);
        fileReader.close();

        /* Keep the name of this key (file name). */
        this.cKeyName = pKeyFile.getName();
    }

    /**
     * Creates an SSHKey object from a key name and the key bytes.
     * 
     * @param pKeyName
     *            The key name.
     * @param pKey
     *            The key bytes.
     */
    public SSHKey(String pKeyName, byte[] pKey) throws IOException
    {
        /* Check key name. */
        if ( pKeyName == null || pKeyName.trim().equals("") ) { throw new IOException
                ("Invalid key name."); }

        /* Check key size. */
        if ( pKey.length <= 0 || pKey.length > MAX_FILE_SIZE ) { throw new IOException
                ("Invalid key size."); }

        /* Keep the key name and bytes. */
        this.cKeyName = pKeyName.trim();
        // The caller's array is stored as is. Later changes to it are visible through getKey, and
        // the bounds are not rechecked. A null pKey throws NullPointerException at the size check.
        this.cKey = pKey;
    }

    //
    // ..........Operations
    //

    /**
     * Returns the key name.
     * 
     * @return key name
     */
    public String getKeyName()
    {
        return this.cKeyName;
    }

    /**
     * Set the key name. no validation is done by setter.
     * 
     */
    public void setKeyName(String keyName)
    {
        // This can set a null or blank name, which the constructors reject.
        this.cKeyName = keyName;
    }

    /**
     * Returns the key data.
     * 
     * @return The key data.
     */
    public byte[] getKey()
    {
        // Returns the internal array, not a copy.
        return this.cKey;
    }

    /**
     * Returns the key name.
     * 
     * @return key name
     */
    public String toString()
    {
        return this.cKeyName;
    }

    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((cKeyName == null) ? 0 : cKeyName.hashCode());
        return result;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        SSHKey other = (SSHKey)obj;
        if (cKeyName == null)
        {
            if (other.cKeyName != null)
            {
                return false;
            }
        } else if (!cKeyName.equals(other.cKeyName))
        {
            return false;
        }
        return true;
    }

}
