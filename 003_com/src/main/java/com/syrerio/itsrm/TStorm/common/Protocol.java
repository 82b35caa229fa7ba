package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

/**
 * The class storing protocol information
 * 
 */

public class Protocol implements Serializable {
    
    /**
     * Class version ID for serialization
     */
    private static final long serialVersionUID = -1170425652245251160L;
    
    /**
     * Protocol type.
     */
    public short prtType;

    /**
     * Options.
     */
    public int prtOptions;
    
    /**
     * Next protocol in the list.
     */
    public Protocol prtNext;
    
    /* ***********
    *   static variables used to define values of instance variables
    *************/
    // Protocol Types.
    /**
     * The protocol being used is NFS.
     */
    public static final short NFS = 0;

    /**
     * The protocol being used is CIFS
     */
    public static final short SMB_DFS = 1;

    /**
     * The protocol being used is NetWare.
     */
    public static final short NETWARE = 2;

    /**
     * The protocol being used is HTTP.
     */
    public static final short HTTP = 3;
    
    /**
     * The protocol being used is FTP
     */
    public static final short FTP = 4;

    /**
     * The protocol being used is SCP
     */
    public static final short SCP = 5;

    // Option indices.

    /**
     * NFS/CIFS/FTP browsing.
     */
    public static final short BROWSEABLE = 1;

    /**
     * NFS/CIFS/FTP read only.
     */
    public static final short READ_ONLY = 2;

    /**
     * NFS sync data before reply to update requests.
     */
    public static final short SYNC = 3;

    /**
     * NFS delay write requests to see if adjacent writes are requested.
     */
    public static final short WDELAY = 4;

    /**
     * NFS subtree check.
     */
    public static final short SUBTREE_CHECK = 5;

    /**
     * NFS require the use of secure ports.
     */
    public static final short SECURE = 6;

    /**
     * NFS secure locking.
     */
    public static final short SECURE_LOCKS = 7;

    /**
     * NFS hide this mount from other users
     */
    public static final short HIDE = 8;

    /**
     * NFS cross hard drive mounts
     */
    public static final short CROSS_MOUNT = 9;

    /**
     * NFS ACLs enabled
     */
    public static final short ACL = 10;

    /**
     * NFS root squash
     */
    public static final short ROOT_SQUASH = 11;

    /**
     * NFS all squash
     */
    public static final short ALL_SQUASH = 12;
}
