package com.syrerio.itsrm.Nas.agent;

import com.syrerio.itsrm.xmsg.LocalizableException;

/**
 * Filled in by the native getInfo; the native side writes results directly into the public fields
 * below.
 */
public class RemoteMountInfo
{
 static
 {
    // Runs once at class load so native code can set up field access before any getInfo call.
    initIDs();
 }

 public short rmFSType;      /* filesystem type */
 public long  rmFreeSpace;   /* # free bytes available */
 public long  rmCapacity;    /* # bytes */
 public int   rmVolID;       /* volume ID */



 // reqFSName: (in) path name for which you want FS info (\\server\share)
 // output values are placed into this class's fields 
 public native void getInfo(String reqFSName, String reqOption)  throws LocalizableException;


 private static native void initIDs();

}
