/*
 * Describes one report column and holds the shared tables that turn integer value IDs into display
 * strings. A value ID keeps a table number in its upper 16 bits and a position in its lower 16
 * bits. The static block fills VALID_VALUES with one string array per table and fills the public
 * int arrays with the matching IDs, so a column's cdValidValue can list its allowed values as IDs.
 * getValue splits an ID back into table and position and returns the string. Descriptors chain
 * through cdNext, which the Packable methods expose, and print and printCols write one descriptor
 * or a whole chain to standard output.
 */
package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.syrerio.itsrm.Db.common.DbCapacityAdjuster;
import com.syrerio.itsrm.Db.common.DbDatabaseAdjuster;
import com.syrerio.itsrm.Db.common.DbSizeAdjuster;
import com.syrerio.itsrm.Db.common.DbSummaryAdjuster;
import com.syrerio.itsrm.Db.common.DbUserSpaceAdjuster;
import com.syrerio.itsrm.Db.common.DbUtil;
import com.syrerio.itsrm.Db.common.InstanceAssetAdjuster;
import com.syrerio.itsrm.Db.common.MonTablesAdjuster;
import com.syrerio.itsrm.Db.common.MostSegmentsAdjuster;
import com.syrerio.itsrm.Db.common.TablespaceAssetAdjuster;
import com.syrerio.itsrm.San.common.LunAdjuster;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;

/**
 * Information about a column in a report.  This is really
 * nothing more than a big collection of static data.
 */
public class ColumnDescriptor implements Serializable, Packable
{
    static final long serialVersionUID = -973376719458617133L;

    public ColumnDescriptor cdNext;//point to the next descriptor, which is needed when unpacking the descriptors;
	public short cdID;        // identify a column
	public short cdDataType;  // column data type
	public String cdReportName; // column name used in report 
	public String cdShortName;  // column name used in web report
	/**
	 * Value IDs in the table/position form decoded by getValue. Being transient, it is not written
	 * by Java serialization, so a deserialized descriptor has null here, which print checks before
	 * looping.
	 */
	public transient int[] cdValidValue;
	public boolean cdIsFrozen;
	public byte cdScale;
	public ColumnDescriptor cdTwin;//for size adjuster type columns

    /**
     * Codes kept in cdDataType.
     */
    public static final short STRING = 1;
    public static final short INTEGER = 2;
    public static final short TIMESTAMP = 3;
    public static final short DURATION = 4;    // remaining time
    public static final short STORAGE = 5;
    public static final short TIMESTAMP_OFFSET = 6;
	public static final short METRIC = 7;
	public static final short METRIC_INTERVAL = 8;

	// Named values
	public static final int YES = 0;
	public static final int NO = 1;
	public static final int FILESYSTEM = 2;
	public static final int COMPUTER = 3;
	public static final int NETWORK_WIDE = 4;
	public static final int ON = 5;
	public static final int OFF = 6;
	public static final int ESS_FIXBLK = 7;
	public static final int ESS_ZSERIES = 8;
	public static final int NA = 9;
	public static final int SS_REP_NONE = 10;
	public static final int SS_REP_SOURCE = 11;
	public static final int SS_REP_TARGET = 12;
	public static final int INSTANCE = 13;
	public static final int DATABASE_TABLESPACE = 14;	
	public static final int DATABASE = 15;	
	public static final int TABLESPACE = 16;	
	public static final int CLUSTER = 17;
	public static final int TABLEX = 18;
	public static final int PARTITIONED = 19;
	public static final int SUBPARTED = 20;
	public static final int PARTITION = 21;
	public static final int UDB_SMS = 22;
	public static final int UDB_DMS = 23;
	public static final int LOG_DATA = 24;
	public static final int OBJ_DATA = 25;
	public static final int MIX_DATA = 26;
	public static final int ONLINE = 27;
	public static final int OFFLINE = 28;
	public static final int RECOVER = 29;
	public static final int UDB_REGULAR = 30;
	public static final int UDB_LONG = 31;
	public static final int UDB_DECLARED_TEMP = 32;
	public static final int UDB_SYSTEM_TEMP = 33;
	public static final int NEVER_PROBED = 34;
	public static final int DROPPED = 35;
	public static final int QUIESCE_NONSHARE = 36;
	public static final int LOAD_PENDING = 37;
	public static final int BACKUP_PENDING = 38; 
	public static final int RESTORE_PENDING = 39; 
	public static final int REORG_IN_PROGRESS = 40;
	public static final int SUSPECT = 41;
	public static final int READ_ONLY = 42;
	public static final int READ_WRITE = 43;
	public static final int DBO_ONLY = 44;
	public static final int SINGLE_USER = 45;
	public static final int ROLLFORWARD_PENDING = 49;
	public static final int NOT_CONSISTENT = 50;
	public static final int UNKNOWN = 51;
	public static final int UP = 52;								// agent status
	public static final int DOWN = 53;							// agent status
	public static final int UNREACHABLE = 54;					// agent status
	public static final int UPGRADE_NEEDED = 55;				// agent status
	public static final int UPGRADING = 56;					// agent status
	public static final int DEFECTED = 57;						// agent status
	public static final int SQUADRON_VBLOCK = 58;

	/**
	 * Length of NAMED_VALUES, so it must stay above the largest named constant (SQUADRON_VBLOCK =
	 * 58) or the static block throws ArrayIndexOutOfBoundsException while the class loads.
	 */
	private static final int MAX_NAMED_VALUE = 59;

	// Valid value types
	private static final int NAMED_VALUES_INDEX = 0;
	private static final int OS_TYPES_INDEX = 1;
	private static final int DISK_STATES_INDEX = 2;
	private static final int PROBE_STATUS_INDEX = 3;
	private static final int FSLV_TYPES_INDEX = 4;
	private static final int DBMS_TYPES_INDEX = 5;
	private static final int DB_LOG_MODES_INDEX = 6;
	private static final int DB_SEGMENT_TYPES_INDEX = 7;
	private static final int VOLGROUP_TYPES_INDEX = 8;
	private static final int EXPORT_PROTOCOLS_INDEX = 9;
	private static final int CPU_ARCHITECTURE_INDEX = 10;
	private static final int VOLGROUP_FORMATS_INDEX = 11;
	private static final int VG_COMP_TYPES_INDEX = 12;
	private static final int PATH_TYPES_INDEX = 13;
	/**
	 * Numbered out of order but still below MAX_INDEX; with it, every slot 0 to 18 of VALID_VALUES
	 * gets an array in the static block.
	 */
	private static final int SSD_INDEX = 18;
	private static final int CIMOM_PROTOCOL_TYPES_INDEX = 14;
	private static final int CIMOM_CONNECTION_STATUS_INDEX = 15;
	private static final int DEVICE_CONSOLIDATED_STATUS_INDEX = 16;
	private static final int DEVICE_CATEGORIES_INDEX = 17;

	/**
	 * Length of VALID_VALUES; every *_INDEX must be smaller. getValueArray returns null for any
	 * table number at or above it.
	 */
	private static final int MAX_INDEX = 19;

	// All valid value types
	public static final String[][] VALID_VALUES = new String[MAX_INDEX][];
	public static final int[] OS_TYPES = new int[Constants.OSTYPES.length - 1];		  // don't include unknown
	public static final int[] OS_TYPES_PLUS_UNKNOWN = new int[Constants.OSTYPES.length];
	public static final int[] SS_TYPES;
	public static final int[] PROBE_STATUS = new int[ComputersAdjuster.probeStatus.length];
	public static final int[] DISK_STATES = new int[Disk.STATES.length];
	public static final int[] FSLV_TYPES = new int[Filesystem.TYPES.length + LogicalDisk.TYPES.length];
	public static final int[] DBMS_TYPES = new int[DbUtil.DBMS_TYPES.length];
	public static final int[] DB_LOG_MODES = new int[DbSizeAdjuster.LOG_MODES.length];
	public static final int[] DB_SEGMENT_TYPES = new int[MostSegmentsAdjuster.SEGMENT_TYPE.length];
	public static final int[] VOLGROUP_TYPES = new int[VolGroup.TYPES.length];
	public static final int[] PATH_TYPES = new int[Filesystem.PATH_TYPES.length];      // path types of mounted file systems
	public static final int[] VG_COMP_TYPES = new int[VolGroup.VG_COMP_TYPES.length];  // types of volume group components
	public static final int[] EXPORT_PROTOCOLS = new int[Export.PROTOCOL.length];

	// Named values
	public static final String[] NAMED_VALUES = new String[MAX_NAMED_VALUE];
	public static final String[] FSLV_VALUES = new String[Filesystem.TYPES.length + LogicalDisk.TYPES.length];
	/**
	 * Fixed length, so initValueIDArray only succeeds if Constants.cpuArchDisplayNames has at most
	 * ten entries.
	 */
	public static final int[] CPU_ARCHITECTURES = new int[10];	
	public static final int[] VOLGROUP_FORMATS = new int[VolGroup.FORMATS.length];
	public static final int[] CIMOM_PROTOCOL_TYPES = new int[DiskConstants.CIMOM_PROTOCOL_CHOICES.length];
	public static final int[] CIMOM_CONNECTION_STATUS  = new int[DiskConstants.getTotalNumberOfCimomStatus()];
	public static final int[] DEVICE_CONSOLIDATED_STATUS  = new int[DiskConstants.getTotalNumberOfConsolidatedStatus()];
    public static final int[] DEVICE_CATEGORIES  = new int[DiskConstants.DEVICE_CATEGORIES_STRING.length];
	public static final int[] SSD = new int[VolGroup.SSD.length];
	
	/**
	 * Runs once when the class loads. It fills each string table and the int array of IDs that
	 * points into it, so getValue can resolve any of these IDs afterwards.
	 */
	static
	{
		NAMED_VALUES[YES] = DiskAdjuster.YES;
   		NAMED_VALUES[NO] = DiskAdjuster.NO;
   		NAMED_VALUES[FILESYSTEM] = UserSpaceAdjuster.FILESYSTEM;
   		NAMED_VALUES[COMPUTER] = UserSpaceAdjuster.COMPUTER;
   		NAMED_VALUES[NETWORK_WIDE] = UserSpaceAdjuster.NETWORK_WIDE;
		NAMED_VALUES[ON] = DiskAdjuster.ON;
		NAMED_VALUES[OFF] = DiskAdjuster.OFF;
		NAMED_VALUES[NA] = LunAdjuster.NA;
   		NAMED_VALUES[ESS_FIXBLK] = LunAdjuster.FIXBLK;
   		NAMED_VALUES[ESS_ZSERIES] = LunAdjuster.ZSERIES;
   		NAMED_VALUES[SS_REP_NONE] = LunAdjuster.NONE;
   		NAMED_VALUES[SS_REP_SOURCE] = LunAdjuster.SOURCE;
   		NAMED_VALUES[SS_REP_TARGET] = LunAdjuster.TARGET;
   		NAMED_VALUES[INSTANCE] = DbUserSpaceAdjuster.INSTANCE;
   		NAMED_VALUES[DATABASE_TABLESPACE] = DbUserSpaceAdjuster.DBTS;
   		NAMED_VALUES[DATABASE] = DbUserSpaceAdjuster.DATABASE;
   		NAMED_VALUES[TABLESPACE] = DbUserSpaceAdjuster.TABLESPACE;
   		NAMED_VALUES[CLUSTER] = MonTablesAdjuster.CLUSTER;
   		NAMED_VALUES[TABLEX] = MonTablesAdjuster.TABLEX;
   		NAMED_VALUES[PARTITIONED] = MonTablesAdjuster.PARTITIONED;
   		NAMED_VALUES[SUBPARTED] = MonTablesAdjuster.SUBPARTED;
   		NAMED_VALUES[PARTITION] = MonTablesAdjuster.PARTITION;
   		NAMED_VALUES[UDB_SMS] = DbCapacityAdjuster.SMS;
   		NAMED_VALUES[UDB_DMS] = DbCapacityAdjuster.DMS;
   		NAMED_VALUES[LOG_DATA] = DbCapacityAdjuster.LOG_DATA;
   		NAMED_VALUES[OBJ_DATA] = DbCapacityAdjuster.OBJ_DATA;
   		NAMED_VALUES[MIX_DATA] = DbCapacityAdjuster.MIX_DATA;
   		NAMED_VALUES[ONLINE] = DbCapacityAdjuster.ONLINE;
   		NAMED_VALUES[OFFLINE] = DbCapacityAdjuster.OFFLINE;
   		NAMED_VALUES[RECOVER] = DbCapacityAdjuster.RECOVER;
   		NAMED_VALUES[UDB_REGULAR] = DbSummaryAdjuster.REGULAR;
   		NAMED_VALUES[UDB_LONG] = DbSummaryAdjuster.LONG;
   		NAMED_VALUES[UDB_DECLARED_TEMP] = DbSummaryAdjuster.DECLARED_TEMP;
   		NAMED_VALUES[UDB_SYSTEM_TEMP] = DbSummaryAdjuster.SYSTEM_TEMP;
   		NAMED_VALUES[NEVER_PROBED] = InstanceAssetAdjuster.NEVER_PROBED;
   		NAMED_VALUES[DROPPED] = TablespaceAssetAdjuster.DROPPED;
   		NAMED_VALUES[QUIESCE_NONSHARE] = TablespaceAssetAdjuster.QUIESCE_NONSHARE;
   		NAMED_VALUES[LOAD_PENDING] = TablespaceAssetAdjuster.LOAD_PENDING;
   		NAMED_VALUES[BACKUP_PENDING] = TablespaceAssetAdjuster.BACKUP_PENDING;
   		NAMED_VALUES[RESTORE_PENDING] = TablespaceAssetAdjuster.RESTORE_PENDING;
   		NAMED_VALUES[REORG_IN_PROGRESS] = TablespaceAssetAdjuster.REORG_IN_PROGRESS;
   		NAMED_VALUES[SUSPECT] = DbDatabaseAdjuster.SUSPECT;
   		NAMED_VALUES[READ_ONLY] = DbDatabaseAdjuster.READ_ONLY;
   		NAMED_VALUES[READ_WRITE] = DbDatabaseAdjuster.READ_WRITE;
   		NAMED_VALUES[DBO_ONLY] = DbDatabaseAdjuster.DBO_ONLY;
		NAMED_VALUES[SINGLE_USER] = DbDatabaseAdjuster.SINGLE_USER;
		NAMED_VALUES[ROLLFORWARD_PENDING] = DbDatabaseAdjuster.ROLLFORWARD_PENDING;
		NAMED_VALUES[NOT_CONSISTENT] = DbDatabaseAdjuster.NOT_CONSISTENT;

		// Uses entry 0 of Constants.OSTYPES, the same entry that OS_TYPES leaves out and
		// OS_TYPES_PLUS_UNKNOWN keeps.
		NAMED_VALUES[UNKNOWN] = MessageLog.getMessageNoID(Constants.OSTYPES[0]);

		NAMED_VALUES[UP] = AgentAdjuster.AGENT_UP;
		NAMED_VALUES[DOWN] = AgentAdjuster.AGENT_DOWN;
		NAMED_VALUES[UNREACHABLE] = AgentAdjuster.AGENT_UNREACHABLE;
		NAMED_VALUES[UPGRADE_NEEDED] = AgentAdjuster.AGENT_UPGRADE_NEEDED;
		NAMED_VALUES[UPGRADING] = AgentAdjuster.AGENT_UPGRADING;
		NAMED_VALUES[DEFECTED] = AgentAdjuster.AGENT_DEFECTED;
		NAMED_VALUES[SQUADRON_VBLOCK] = LunAdjuster.VARBLK;

		// Registers the named-value strings as table 0, the table that the bare named constants
		// decode to.
		VALID_VALUES[NAMED_VALUES_INDEX] = NAMED_VALUES;

		// Initialize OS_TYPES
		String tempArray[] = new String[Constants.OSTYPES.length];

		for (int h = 0; h < Constants.OSTYPES.length; h++)
			tempArray[h] = Util.getString(Constants.OSTYPES[h]);

		// The OS table keeps every entry, including entry 0. This lets an ID's low half equal its
		// position in Constants.OSTYPES.
		VALID_VALUES[OS_TYPES_INDEX] = tempArray;

		// Initialize OS_TYPES_PLUS_UNKNOWN
		int valueID = 0x00010000;

		// 0x00010000 is OS_TYPES_INDEX shifted left 16. The unknown entry gets position 0, and
		// each following type i gets 0x00010000 + i.
		OS_TYPES_PLUS_UNKNOWN[0] = valueID++;

		// Counts disk-array OS types, so that SS_TYPES can be sized before it is filled.
		int ssTypes = 0;

		for (int i = 1; i < Constants.OSTYPES.length; i++)
		{
			// OS_TYPES is shifted down one slot because it skips entry 0: OS type 3 is stored at
			// OS_TYPES[2] with ID 0x00010003.
			OS_TYPES[i - 1] = valueID;
			OS_TYPES_PLUS_UNKNOWN[i] = valueID++;

			if (Constants.isDiskArray((short)i))
			 	ssTypes++;
		}

		// Initialize SS_TYPES
		valueID = 0x00010000;
		// The loop above left valueID past the last OS ID, so it is reset to the table base; the
		// loop below then adds the OS index directly.
		SS_TYPES = new int[ssTypes];

		int index = 0;

		for (int i = 0; i < Constants.OSTYPES.length; i++)
			if (Constants.isDiskArray((short)i))
				SS_TYPES[index++] = valueID + i;

		initValueIDArray(PROBE_STATUS_INDEX, PROBE_STATUS, ComputersAdjuster.probeStatus);
        initValueIDArray(DISK_STATES_INDEX, DISK_STATES, Disk.STATES);

		// Initialize FSLV_TYPES and FSLV_VALUES
		valueID = 0x00040000;

		// Filesystem and logical disk types share table 4 (0x00040000 is 4 << 16). Filesystem
		// types come first, so if Filesystem.TYPES had three entries, the first logical disk type
		// would get ID 0x00040003.
		VALID_VALUES[FSLV_TYPES_INDEX] = FSLV_VALUES;

		index = 0;

		for (int i = 0; i < Filesystem.TYPES.length; i++)
		{
			FSLV_VALUES[index] = Filesystem.TYPES[i];
			// The ID is taken from the running index, not from i, so IDs stay continuous across
			// both loops and match positions in FSLV_VALUES.
			FSLV_TYPES[index] = valueID + index;
			index++;
		}

		for (int i = 0; i < LogicalDisk.TYPES.length; i++)
		{
			FSLV_VALUES[index] = LogicalDisk.TYPES[i];
			FSLV_TYPES[index] = valueID + index;
			index++;
		}
                
        initValueIDArray(DBMS_TYPES_INDEX, DBMS_TYPES, DbUtil.DBMS_TYPES);
        initValueIDArray(DB_LOG_MODES_INDEX, DB_LOG_MODES, DbSizeAdjuster.LOG_MODES);
        initValueIDArray(DB_SEGMENT_TYPES_INDEX, DB_SEGMENT_TYPES, MostSegmentsAdjuster.SEGMENT_TYPE);
        initValueIDArray(VOLGROUP_TYPES_INDEX, VOLGROUP_TYPES, VolGroup.TYPES);
        initValueIDArray(VG_COMP_TYPES_INDEX, VG_COMP_TYPES, VolGroup.VG_COMP_TYPES);
        initValueIDArray(PATH_TYPES_INDEX, PATH_TYPES, Filesystem.PATH_TYPES);

		initValueIDArray(EXPORT_PROTOCOLS_INDEX, EXPORT_PROTOCOLS, Export.PROTOCOL);

		// The display names pass through MessageLog.getMessageNoID before they are registered. The
		// table therefore holds the returned message text, not the raw entries of
		// cpuArchDisplayNames.
		String cpuArchDisplayNames_NoId[] = new String[Constants.cpuArchDisplayNames.length];

		for (int i=0;i<cpuArchDisplayNames_NoId.length;i++) {
			cpuArchDisplayNames_NoId[i] = MessageLog.getMessageNoID(Constants.cpuArchDisplayNames[i]);
		}
 		initValueIDArray(CPU_ARCHITECTURE_INDEX, CPU_ARCHITECTURES, cpuArchDisplayNames_NoId);
		initValueIDArray(VOLGROUP_FORMATS_INDEX, VOLGROUP_FORMATS, VolGroup.FORMATS);
		initValueIDArray(CIMOM_PROTOCOL_TYPES_INDEX, CIMOM_PROTOCOL_TYPES, DiskConstants.CIMOM_PROTOCOL_CHOICES);
        initValueIDArray(CIMOM_CONNECTION_STATUS_INDEX, CIMOM_CONNECTION_STATUS, DiskConstants.getAvailableCimomStatus());
        initValueIDArray(DEVICE_CONSOLIDATED_STATUS_INDEX, DEVICE_CONSOLIDATED_STATUS, DiskConstants.getAvailableConsolidatedStatus());
        initValueIDArray(DEVICE_CATEGORIES_INDEX, DEVICE_CATEGORIES, DiskConstants.DEVICE_CATEGORIES_STRING);

		initValueIDArray(SSD_INDEX, SSD, VolGroup.SSD);
	}

    /**
     * Puts valuesArray into VALID_VALUES at validValuesIndex and writes ID (validValuesIndex <<
     * 16) + i for each string. For DISK_STATES_INDEX = 2, the IDs are 0x00020000, 0x00020001, and
     * so on. valueIDArray must be at least as long as valuesArray.
     */
    private static void initValueIDArray(int validValuesIndex, int[] valueIDArray, String[] valuesArray)
    {
        int valueID = validValuesIndex << 16;

        // Stores the array reference itself, so later changes to the source array show through
        // getValue.
        VALID_VALUES[validValuesIndex] = valuesArray;

        for (int i = 0; i < valuesArray.length; i++)
        {
            valueIDArray[i] = valueID + i;
        }
    }


	/**
	 * Same lookup with columnID and reportType of -1. Any failure is turned into the literal
	 * marker string instead of an exception, so callers that only display values need no try
	 * block.
	 */
	public static String getValue(int valueID)
	{
		try
		{
			return(getValue(valueID, -1, -1));
		}
		catch (GeneralException ge)
		{
			return("***ERROR***");
		}
	}

	/**
	 * Returns the string for a value ID. If the table number has no array or the position is
	 * outside it, it throws GeneralException STS0309E with the report type, column ID and value ID
	 * as string arguments. columnID and reportType are used only in that message.
	 */
	public static String getValue(int valueID, int columnID, int reportType)
		throws GeneralException
	{
		String valueArray[] = getValueArray(valueID);

		if (valueArray != null)
		{
			int index = extractValueIndex(valueID);

			if ((index >= 0) && (index < valueArray.length))
				return(valueArray[index]);
		}

		Object args[] = { Integer.toString(reportType),
                          Integer.toString(columnID), Integer.toString(valueID)};

		throw new GeneralException("STS0309E", args);
	}

	private static String[] getValueArray(int valueID)
	{
		// The unsigned shift makes negative IDs land outside the table: -1 >>> 16 = 65535, which
		// is at least VALID_VALUES.length, so null is returned and getValue throws instead of
		// indexing with a negative number.
		int index = valueID >>> 16;		// example: 0x00010001 => 0x00000001

		return((index < VALID_VALUES.length) ? VALID_VALUES[index] : null);
	}

	private static int extractValueIndex(int valueID)
	{
		// The low 16 bits can never be negative, but they can still exceed the table length, which
		// getValue checks.
		return(valueID & 0xffff);		// example: 0x00010001 => 0x00000001
	}

    /**
     * The Packable link that lets a descriptor chain be walked, packed and unpacked.
     */
    public Packable getNext()
    {
        return cdNext;
    }

    /**
     * The cast means next must be a ColumnDescriptor or null; any other Packable throws
     * ClassCastException.
     */
    public void setNext(Packable next)
    {
        cdNext = (ColumnDescriptor)next;
    }
    
    
	/**
	 * Walks the chain that starts at adj.getColumnDescriptors() through cdNext, printing each
	 * descriptor followed by a blank line. It stops at the first null link.
	 */
	public static void printCols(CustomReportDataAdjuster adj)
           {
                
               for (ColumnDescriptor col = adj.getColumnDescriptors(); col != null; col = col.cdNext)
               {
                   col.print();
                   System.out.println("");
               }
            }
	
    	/**
    	 * Writes the fields to standard output. For a twin, it writes only the twin's ID and
    	 * report name.
    	 */
    	public void print()
        {
		System.out.println("Column...... " + this.cdID );
		System.out.println("  DataType.. " + this.cdDataType );
		System.out.println("  Scale..... " + this.cdScale );
		System.out.println("  ReportName " + this.cdReportName );
		System.out.println("  ShortName. " + this.cdShortName );
		System.out.println("  IsFrozen.. " + this.cdIsFrozen );
		System.out.println("  HasTwin... " + (cdTwin != null ));
		if (cdTwin != null)
		{
		System.out.println("  TwinID.... " + this.cdTwin.cdID );
		System.out.println("  TwinName.. " + this.cdTwin.cdReportName );			
		}
		
		if(this.cdValidValue != null)
		{
	            for(int i=0; i<this.cdValidValue.length; i++)
	            {
	            	try
	                {
	                    int valueID = this.cdValidValue[i];
	                    // Column ID and report type 0 go only into a failure message. A failure is
	                    // printed and the loop moves on to the next ID.
	                    String value = getValue(valueID, 0, 0);
	                    System.out.println("  ValidValue " + value + " (" + valueID + ")" );                    
	                }
	                catch(GeneralException ge)
	                {
	                    System.out.println("Exception " + ge );
	                }
 
	            } 
		}
         }
	 /**
	  * Returns the long report name, not cdShortName.
	  */
	 public String getColumnName()
	 {
		 return this.cdReportName;
	 }
}
