package com.syrerio.itsrm.TStorm.server.guireq;

import java.io.Serializable;

/**
 * GuiSelectionReq class is used to contain the data for selection lists
 * Selection list generation is used by the UI to create top level lists
 * that can be browsed to generating reporting requests.
 *
  */
public class GuiSelectionReq implements Serializable {

    public static final String COPYRIGHT =
            "Licensed Materials - Property of IBM\n5608-VC3\n" +
            "(C)Copyright IBM Corp. 2000, 2002, 2008 All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication \n" +
            "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Fixed serial version; changing fields without keeping this compatible breaks deserialization
     * between client and server.
     */
    static final long serialVersionUID = -8309590477624772490L;

    /**
     * Elements of the selection list
     */
    public int objectType;              // what type of object is being selected
    /**
     * The int fields below marked as 4-byte booleans should hold 0 or 1.
     */
    public int reportType;              // determines what combo boxes to fill
    public int quotaType;               // quota or non-quota member
    public boolean excludeDetector;		// do not include QWatch detectors
    public byte productCode;            // defines the agent
    public byte dbmsType;				// defines the DB type (Oracle, DB2, etc)
    public short quotaMembers;			// applies to directories and constraints


    // the following results apply to filesystems
    public int numberColumns;			// substitutes for a 4-byte boolean
    public int computerColumn;			// substitutes for a 4-byte boolean
    public int appendUserComputerColumn;	// substitutes for a 4-byte boolean

    // this applies to all lists
    public int sortColumns;				// substitutes for a 4-byte boolean

    // the arrays are used by the selection list to inform the raw_display
    public String[] nameArray;          // defines the components
    /**
     * Parallel to nameArray; entry i gives the type of the component named at index i, so both
     * arrays must be the same length.
     */
    public byte[] typeArray;            // defines the component type
    public RespSelectionObject[] objectHdr; // for object identification

    // public constant declarations
    public static final short DIRECTORY = 1;
    /**
     * Object type codes are distinct shorts; new values must not reuse an existing code, since
     * lists are identified by them.
     */
    public static final short DIRECTORY_GROUP = 2;
    public static final short FILESYSTEM = 3;
    public static final short FILESYSTEM_GROUP = 4;
    public static final short COMPUTER = 5;
    public static final short COMPUTER_GROUP = 6;
    public static final short DOMAIN = 7;
    public static final short USER = 8;			// not used at this point
    public static final short OSGROUP = 9;
    public static final short QUOTA = 10;
    public static final short DISK = 11;
    public static final short CONSTRAINT = 12;
    public static final short DB_DATAFILE = 13;
    public static final short DB_TABLESPACE = 14;
    public static final short DB_TABLESPACE_GROUP = 15;
    public static final short DB_DATABASE = 16;
    public static final short DB_INSTANCE = 17;
    public static final short DB_TABLE = 18;
    public static final short DB_TABLE_GROUP = 19;
    public static final short DB_USER = 20;
    public static final short NON_NAS_COMPUTER = 21;
    public static final short DB_DEVICE = 22;
    public static final short DB_RDBMS_TYPE = 23;
    public static final short DISK_ARRAY = 24;
    public static final short LUN = 25;
    public static final short DISK_ARRAY_DISK = 26;
    public static final short FILESYSTEM_LOGICAL_VOL = 27;
    public static final short CLUSTER_GROUP = 28;
    public static final short NON_VS_COMPUTER = 29;
    public static final short FILE_TYPE = 30;
    public static final short VIRTUAL_VOLUMES = 31;
    public static final short TAPE_LIBRARY = 32;

    // applies to storage resource management
    public static final short S_SUBSYSTEM_GROUP = 42;

    // applies to reporting and usage
    public static final short RU_DISK_ARRAY = 43;
    /**
     * The reporting and usage codes run from 43 to 71 without gaps; 33 to 41 are unused here.
     */
    public static final short RU_TPCSERVER = 44;
    public static final short RU_COMPUTER = 45;
    public static final short RU_DB_INSTANCE = 46;
	public static final short RU_DB_DATABASE_ORACLE = 47;
	public static final short RU_DB_DATABASE_SQLSERVER = 48;
	public static final short RU_DB_DATABASE_SYBASE = 49;
	public static final short RU_DB_DATABASE_UDB = 50;
    public static final short RU_DB_COMPUTER_ALL = 51;
	public static final short RU_DB_COMPUTER_ORACLE = 52;
	public static final short RU_DB_COMPUTER_SQLSERVER = 53;
	public static final short RU_DB_COMPUTER_SYBASE = 54;
	public static final short RU_DB_COMPUTER_UDB = 55;
    public static final short RU_DB_COMPUTER_GROUP_ALL = 56;
	public static final short RU_DB_COMPUTER_GROUP_ORACLE = 57;
	public static final short RU_DB_COMPUTER_GROUP_SQLSERVER = 58;
	public static final short RU_DB_COMPUTER_GROUP_SYBASE = 59;
	public static final short RU_DB_COMPUTER_GROUP_UDB = 60;
    public static final short RU_DB_TPCSERVER_ALL = 61;
    public static final short RU_DB_TPCSERVER_ORACLE = 62;
    public static final short RU_DB_TPCSERVER_SQLSERVER = 63;
    public static final short RU_DB_TPCSERVER_SYBASE = 64;
    public static final short RU_DB_TPCSERVER_UDB = 65;
    public static final short RU_CAPACITY_BY_COMPUTER = 66;
	public static final short RU_CAPACITY_BY_COMPUTER_GROUP = 67;
	public static final short RU_CAPACITY_BY_CLUSTER = 68;
    public static final short RU_CAPACITY_BY_TPCSERVER = 69;
    public static final short RU_CAPACITY_BY_SS_GROUP = 70;
    public static final short RU_TPCSERVER_SUBSYSTEMS = 71;
    public static final short DISK_VOLUME_GROUP = 72;

    // for CIMOM agent support
    public static final short BY_CIMOM_AGENT = 73;
    public static final short BY_CIMOM_MANAGED_DEVICE = 74;

    /**
     * 75 to 77 follow the CIMOM codes; the IFS block starts at 76.
     */
    public static final short NON_SONAS_CLUSTER = 75;
    // For IFS
    public static final short NON_SONAS_FS = 76;
    public static final short NON_SONAS_VG = 77;

    // quota selections
    public static final short ALL_QUOTAS = 0;
    /**
     * Quota selection codes reuse the small values 0 to 8 and belong to a separate field from the
     * object type codes above.
     */
    public static final short NETWORK_QUOTAS = 1;
    public static final short COMPUTER_QUOTAS = 2;
    public static final short FILESYSTEM_QUOTAS = 3;
    public static final short OS_QUOTAS = 4;
    public static final short DB_QUOTAS = 5;
    public static final short DB_NETWORK_QUOTAS = 6;
    public static final short DB_INSTANCE_QUOTAS = 7;
    public static final short DB_TABLESPACE_QUOTAS = 8;

    // user and group selections
    public static final short BOTH = 0;
    /**
     * BOTH is 0, so a default zero value selects both users and groups.
     */
    public static final short USERS = 1;
    public static final short GROUPS = 2;

}
