package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class FileAttributes implements Serializable
{
    public static final String COPYRIGHT =
            "Licensed Materials - Property of IBM\n" +
            "5698-SRM\n" +
            "(C)Copyright IBM Corp. 2000, 2004 All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication \n" +
            "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    static final long serialVersionUID = 311028762890868241L;


    public byte faType;
    public Serializable faName;
    public UserOrGroup faOwner;
    public UserOrGroup faGroup;
    public long faCreated;
    public long faModified;
    public long faAccessed;
    public long faBlocks;
    public long faLength;
    public int faAttributes;
    public int faLinkCount;
    public long faInodeNumber;

    private static native String toUnicode(byte[] bytes, int length);

    public static final byte REGULAR     = (byte)1;
    public static final byte LINK        = (byte)2;
    public static final byte DIRECTORY   = (byte)3;
    public static final byte FIFO        = (byte)4;
    public static final byte SOCKET      = (byte)5;
    public static final byte DEVICE      = (byte)6;
    public static final byte MOUNT_POINT = (byte)7;


    /**
     * Win32-compatible bit flags used by faAttributes.
     **/

    public static final int READONLY          = 0x0001;
    public static final int HIDDEN            = 0x0002;
    public static final int SYSTEM            = 0x0004;

    public static final int ARCHIVE           = 0x0020;
    public static final int NORMAL            = 0x0080;
    public static final int TEMPORARY         = 0x0100;
    public static final int SPARSE_FILE       = 0x0200;
    public static final int REPARSE_POINT     = 0x0400;
    public static final int COMPRESSED        = 0x0800;
    public static final int OFFLINE           = 0x1000;
    public static final int NOT_CONTENT_INDEXED = 0x2000;
    public static final int ENCRYPTED         = 0x4000;

    public static final int ORPHANED          = 0x20000;


    /**
     * Non-Win32-compatible bit flags used by faAttributes, placed above 0x10000 so they
     * don't collide with the above bit flags.
     */

    public static final int BLKDEV          = 0x40000;
    public static final int EXECUTABLE      = 0x80000;
    public static final int STICKY          = 0x100000;
    public static final int SETGID          = 0x200000;
    public static final int SETUID          = 0x400000;


    /**
     * True only for a name such as "C:/": the first separator is a ':' in the second-to-last
     * position, followed by a final '/'. Expects length of at least 1; an empty array throws.
     */
    private static boolean windowsStyleRoot(byte[] bytes, int length)
    {
        int i;
        byte b = bytes[0];
        if( (b == '/') || (b == ':') )
            return false; // this is not a Windows-style root

        for(i=1; i < length; i++)
        {
            b = bytes[i];
            if( (b == '/') || (b == ':') )
                break;
        }

        if( (b == ':') && (i == (length-2)) && (bytes[i+1] == '/') )
            return true; // this is a Windows-style root

        return false; // not a valid, recognized Windows-style root
    }


    // base implementation for FileAttributes and FileAttrList
    public void copy(FileAttributes result)
    {
        result.faType          = faType;
        // Owner and group references are shared with the source object, not cloned.
        result.faOwner         = faOwner;
        result.faGroup         = faGroup;
        result.faAttributes    = faAttributes;

        result.faCreated    = faCreated;
        result.faModified   = faModified;
        result.faAccessed   = faAccessed;
        result.faBlocks     = faBlocks;
        result.faLength     = faLength;
        result.faLinkCount  = faLinkCount;
        result.faInodeNumber = faInodeNumber;

        // Byte-buffer names are converted into new Unicode values; any other name is shared by
        // reference.
        if( faName instanceof ByteBuffer )
            result.faName = copyByteBuffer( (ByteBuffer)faName, faType );
        else
            result.faName = faName;
    }


    public static Serializable copyByteBuffer(ByteBuffer bb, byte type)
    {
        int length = bb.length;
        byte[] bytes = bb.data;

        // do not include trailing null in Unicode name
        if ( (length > 0) && (bytes[length-1] == 0) )
            length--;

        // trim trailing '/' in directory names, unless root or Windows-style drive
        else if( (type == DIRECTORY) && (length > 1) && (bytes[length-1] == '/') )
        {
            if( ! windowsStyleRoot(bytes, length) )
                length--;
        }

        Serializable result = toUnicode(bytes, length);
        return result;
    }


    /**
     * Set the value for each Serializable member of this instance
     * based on the value of each matching element in Hashtable htb.
     *
     * @param htb the Hashtable to use as a source of data.
     */
    public void setSerializable(Hashtable htb)
    {
        for (Enumeration e = htb.keys(); e.hasMoreElements();)
        {
            // Get the data from the hashtable
            String key = (String)e.nextElement();

            // populate the Serializable field.
            if (key.equals("faName"))
            {
                // Only the faName key is used; other keys are ignored. A value that is not a
                // String throws ClassCastException.
                this.faName = (String)htb.get(key);
            }
        }
    }

}
