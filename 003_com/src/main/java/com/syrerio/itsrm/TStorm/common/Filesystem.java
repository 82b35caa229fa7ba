/*
 * Holds one filesystem's identifiers, type code, sizes, inode and file counts and scan state, and
 * moves it in and out of text through a GenericPrint writer and a ParserAPI reader. Records can be
 * chained through fsNext, which getNext and setNext expose as a Packable list. printFilesystem
 * writes the record as named child nodes, while printHeader followed by printData writes it as a
 * table row whose columns line up by position. parseData takes an entity's header and its first
 * data row and hands them to loadData, which looks each header up in primitiveMap and converts the
 * text into the matching field.
 */
package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.HasID;
import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class Filesystem implements Serializable, Packable, HasID, NativeAgentPrintableObject
{
	static final long serialVersionUID = -555478448335762196L;
    private static String className = Filesystem.class.getName();


    public Filesystem fsNext;
    public LogicalDisk fsLogicalDisk;
    public NasFiler fsNasFiler;
    public int fsID;
    public int fsLogicalDiskID;
    public int fsComputerID;
    public int fsScanningCompID;
    public int fsGroupID;
    /**
     * These three counts start at -1 and keep that value when loadData gets no column for them, so
     * printData then writes -1 for them.
     */
    public long fsMaxFiles = -1L;
    public int fsUsedInodes = -1;
    public int fsFreeInodes = -1;
    public String fsMountPoint;
    public long fsPhysicalSize;
    public long fsCapacity;
    public long fsUsedSpace;
    public long fsFreeSpace;
    public long fsScanTime;
    public short fsType;
    public short fsUseCount;
    // Has this filesystem been scanned?
    public boolean fsScanned;
    public long fsDiscoveredTime;
    public int fsFileCount;
    public int fsDirectoryCount;
    public String fsExportName;

	/**
	 * Being transient, this flag is not written by Java serialization and reads back as false on a
	 * deserialized copy.
	 */
	public transient boolean fsNewFilesystem;
	/* Flag indicating the fs's capacity changed since the last rescan.
	 */
	public transient boolean fsCapacityChanged;

	/* Logical disk object belonging to this filesystem, and its id.
	 */
	public LogicalDisk fsLogDisk;
	public int fsLogDiskID;

	/* Used when the agent sends dynamic data for a filesystem.
	 */
	public transient int fsClusterSize;
	public transient int fsMFTEntrySize;

	// Concatenated list of mount points to which the host NAS device exports,
	// e.g.  /volumes/vol0/home /volumes/vol1/home 
	public String fsHostNasMountPoints;

	// Filesystem types
	public static final short UNKNOWN = -1;
	public static final short FAT = 0;
	public static final short FAT32 = 1;
	public static final short NTFS4 = 2;
	public static final short NTFS5 = 3;
	public static final short EXT2 = 4;
	public static final short EXT3 = 5;
	public static final short AIX_JFS = 6;
	public static final short HP_HFS = 7;
	public static final short VXFS = 8;
	public static final short UFS = 9;
	public static final short TMPFS = 10;
	public static final short AIX_OLD = 11;
	public static final short NETWARE_FAT = 12;
	public static final short NETWARE_NSS = 13;
	public static final short NFS = 14;
	public static final short WAFL = 15;
	public static final short FAKE = 16;	// aggregate for a bunch of filesystems
	public static final short AIX_JFS2 = 17;
	public static final short SANFS_ROOT_FILESET = 18;
	public static final short SANFS_NESTED_FILESET = 19;
	public static final short REISERFS = 20;
	public static final short GPFS = 21;
	public static final short VMFS = 22;
	public static final short EXT4 = 23;

	/**
	 * Indexed by type code plus one, since UNKNOWN is -1: NTFS5 = 3 gives TYPES[4] = "NTFS5" and
	 * EXT4 = 23 gives TYPES[24] = "EXT4". Codes 18 and 19 both give "SANFS".
	 */
	public static final String[] TYPES = {
		MessageLog.getMessageNoID("STG1020L"),
		"FAT",
		"FAT32",
		"NTFS4",
		"NTFS5",
		"EXT2",
		"EXT3",
		"AIX_JFS",
		"HP_HFS",
		"VXFS",
		"UFS",
		"TMPFS",
		"AIX_OLD",
		"NW_FAT",
		"NW_NSS",
		"NFS",
		"WAFL",
		"FAKE",
		"AIX_JFS2",
		"SANFS",
		"SANFS", 
		"REISERFS", 
		"GPFS", 
		"VMFS",
		"EXT4"
		};

	// Filesystem path type names
	public static final String[] PATH_TYPES = {
		MessageLog.getMessageNoID("STG1215T"),
		MessageLog.getMessageNoID("STG1216T")
	};

	

	// Return true if the type is a SANFS fileset
	public static boolean isSANFSFileset( short fsType )	{
		// Only the two fileset codes 18 and 19 count. Any other value, UNKNOWN included, returns
		// false.
		return fsType == Filesystem.SANFS_ROOT_FILESET || fsType == Filesystem.SANFS_NESTED_FILESET;
	}



	/** ==================================
	 * 
	 * Packable
	 */

	public Packable getNext()
	{
		return fsNext;
	}

	public void setNext( Packable next )
	{
		// The cast throws ClassCastException if another Packable type is linked in, so a chain can
		// hold Filesystem records only.
		fsNext = (Filesystem)next;
	}



	/** ==================================
	 * 
	 * HasID
	 */

	public int getID()
	{
		return fsID;
	}



	// ========================================================================
	//
	// Methods
	//
	// ========================================================================

	public void printFilesystem( GenericPrint gp )
	{
		// Writes a nested element that carries version 1. The two disk name nodes are left out
		// when their disk is null. fsExportName goes through String.valueOf, so a null export name
		// is written as the text "null", which loadData reads back as null.
		gp.printOpenTag( "Filesystem" );

		gp.setAttribute( "version", String.valueOf(1) );

		if(fsLogicalDisk != null) gp.printChildNode( "fsLogicalDisk", fsLogicalDisk.ldName  );
		gp.printChildNode( "fsMaxFiles", String.valueOf( fsMaxFiles ) );
		gp.printChildNode( "fsUsedInodes", String.valueOf( fsUsedInodes ) );
		gp.printChildNode( "fsFreeInodes", String.valueOf( fsFreeInodes ) );
		gp.printChildNode( "fsMountPoint", fsMountPoint );
		gp.printChildNode( "fsPhysicalSize", String.valueOf( fsPhysicalSize ) );
		gp.printChildNode( "fsCapacity", String.valueOf( fsCapacity ) );
		gp.printChildNode( "fsUsedSpace", String.valueOf( fsUsedSpace ) );
		gp.printChildNode( "fsFreeSpace", String.valueOf( fsFreeSpace ) );
		gp.printChildNode( "fsType", String.valueOf(fsType) );
		gp.printChildNode( "fsDiscoveredTime", String.valueOf(fsDiscoveredTime) );
		gp.printChildNode( "fsExportName", String.valueOf(fsExportName) );
		if(fsLogDisk != null) gp.printChildNode( "fsLogDisk", fsLogDisk.ldName  );
		
		gp.printCloseTag( "Filesystem" );
	}

	public static void printHeader( GenericPrint gp )
	{
		// printData must build its values in this same order and count (23 entries), because
		// columns are matched by position. Every name written here is a key in primitiveMap, so
		// loadData accepts a row written this way.
		String[] nameArray = new String[] {
				"fsID",
				"fsComputerID",
				"fsScanningCompID",
				"fsGroupID",
				"fsLogDiskID",
				"fsLogicalDiskID",
				"fsMaxFiles",
				"fsUsedInodes",
				"fsFreeInodes",
				"fsPhysicalSize",
				"fsCapacity",
				"fsUsedSpace",
				"fsFreeSpace",
				"fsFileCount",
				"fsDirectoryCount",
				"fsScanTime",
				"fsType",
				"fsUseCount",
				"fsMountPoint",
				"fsDiscoveredTime",
				"fsScanningCompID",
				"fsExportName",
				"fsScanned"
				};
		gp.printHeaderNames( nameArray );
	}

	public void printData( GenericPrint gp )
	{
		// Each value sits at the same index as its name in printHeader. A null mount point or
		// export name becomes "null", and fsScanned becomes "Y" or "N". loadData turns both back
		// into null and a boolean.
		String[] dataArray = new String[] { 
				String.valueOf(fsID),
				String.valueOf(fsComputerID),
				String.valueOf(fsScanningCompID),
				String.valueOf(fsGroupID),
				String.valueOf(fsLogDiskID),
				String.valueOf(fsLogicalDiskID),
				String.valueOf(fsMaxFiles),
				String.valueOf(fsUsedInodes),
				String.valueOf(fsFreeInodes),
				String.valueOf(fsPhysicalSize),
				String.valueOf(fsCapacity),
				String.valueOf(fsUsedSpace),
				String.valueOf(fsFreeSpace),
				String.valueOf(fsFileCount),
				String.valueOf(fsDirectoryCount),
				String.valueOf(fsScanTime),
				String.valueOf(fsType),
				String.valueOf(fsUseCount),
				String.valueOf(fsMountPoint),
				String.valueOf(fsDiscoveredTime),
				String.valueOf(fsScanningCompID),
				String.valueOf(fsExportName),
				fsScanned?"Y":"N"
				};

		gp.printOpenTag("Filesystem");
		gp.printDataValues( dataArray );

		// The attached NAS filer, if any, is written inside the same Filesystem element, after
		// this record's own values.
		if(fsNasFiler != null) fsNasFiler.printData( gp );
		
		gp.printCloseTag("Filesystem");
	}


	public String getHeaderString()
	{
		return "Filesystem";
	}

	public String[] getNonPrimitiveFields()
	{
		// Returns null rather than an empty array, so a caller must check for null before it
		// loops.
		return null;
	}

	public String[] getPrimitiveFields()
	{
		// The names of the columns that carry this record's primitive data. Each one is spelled as
		// the field it names.
		String[] fields = new String[] {
				"fsID",
				"fsComputerID",
				"fsGroupID",
				"fsLogDiskID",
				"fsLogicalDiskID",
				"fsMaxFiles",
				"fsUsedInodes",
				"fsFreeInodes",
				"fsPhysicalSize",
				"fsCapacity",
				"fsUsedSpace",
				"fsFreeSpace",
				"fsFileCount",
				"fsDirectoryCount",
				"fsScanTime",
				"fsLogicalDiskID",
				"fsType",
				"fsUseCount",
				"fsMountPoint",
				"fsDiscoveredTime",
				"fsScanningCompID",
				"fsLogicalDiskID",
				"fsExportName",
				"fsScanned",
				"fsHostNasMountPoints",
				};
		return fields;
	}



	// ************************************************************************

	public boolean parseData(ParserAPI parser, ParserAPI.Entity passedEntity)
	throws GeneralException
	{
		String methodName = "parseData()"; 
		boolean traceResult = false;
		if ( TraceLogger.enableTrace ) TraceLogger.entry(className, methodName, "parser, passedEntity");

		ParserAPI.Entity entity;

		// With no entity supplied, the parser is asked for the next entity, starting from null.
		if ( passedEntity == null ) {
			entity = parser.findNextEntity(passedEntity);
		}
		else {
			entity = passedEntity;
		}

		  	String entityName = entity.entityName;
		    String[] fieldNames = parser.getEntityHeader(entityName);
		    // Only the first data row is loaded below. The children are fetched but not walked, so
		    // a NAS filer written by printData is not rebuilt here.
		    Vector< String[] > fieldValues = parser.getEntityData(entity);
		    parser.getEntityChildren(entity);

		// A false result from loadData is passed straight up, and fields set before the failing
		// column keep their new values.
		if(loadData(fieldNames,fieldValues.firstElement()) == false) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.traceMessage(3, className, methodName, "Error parsing Domain.");
				/* trace method exit */
				TraceLogger.exit(className, methodName, traceResult);
			}
			return traceResult;
		}

		traceResult = true;
		if ( TraceLogger.enableTrace ) {
			/* trace method exit */
			TraceLogger.exit(className, methodName, traceResult);
		}

		return traceResult;

	}
	// *******************
	private static enum PrimitiveFields {
		f_fsID,
		f_fsComputerID,
		f_fsGroupID,
		f_fsLogDiskID,
		f_fsLogicalDiskID,
		f_fsMaxFiles,
		f_fsUsedInodes,
		f_fsFreeInodes,
		f_fsPhysicalSize,
		f_fsCapacity,
		f_fsUsedSpace,
		f_fsFreeSpace,
		f_fsFileCount,
		f_fsDirectoryCount,
		f_fsScanTime,
		f_fsType,
		f_fsUseCount,
		f_fsMountPoint,
		f_fsDiscoveredTime,
		f_fsScanningCompID,
		f_fsExportName,
		f_fsScanned,
		f_fsHostNasMountPoints
	}
	
	/**
	 * Walks headers and values in step: header i names the field, and value i is converted into
	 * that field's type. It returns true only when every column is known. The first unknown header
	 * stops the loop and returns false, and any fields already assigned stay assigned.
	 */
	private boolean loadData( String headers[], String values[] )
	{
		String methodName = "loadData()"; 
		boolean traceResult = false;
		if ( TraceLogger.enableTrace ) TraceLogger.entry(className, methodName, "headers, values");

		int headerSize = headers.length;
		int valueSize = values.length;
		
		// A length mismatch is refused before any field is touched, so the object is left
		// unchanged.
		if ( headerSize != valueSize ) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.traceMessage(3, className, methodName, "The number of headers and values do not match.");
				/* trace method exit */
				TraceLogger.exit(className, methodName, traceResult);
			}
			return traceResult;
		}
		
		for ( int i=0; i < headerSize; i++ )
		{
			String header = headers[i];
			String value = values[i];
			
			PrimitiveFields field = primitiveMap.get(header);
			if ( field == null ) {
				/* header not known in the map */
				if ( TraceLogger.enableTrace ) {
					TraceLogger.traceMessage(3, className, methodName, "Undefined header: " + header + " found.");
					TraceLogger.exit(className, methodName, traceResult);
				}
				return traceResult;
			}

			switch(field)
			{
			case f_fsID:
				// Integer.valueOf, like the Long and Short conversions below, throws
				// NumberFormatException on text such as "" or "abc". That unchecked exception
				// passes out of loadData and parseData instead of producing a false result.
				fsID = Integer.valueOf(value);
				break;
			case f_fsComputerID:
				fsComputerID = Integer.valueOf(value);
				break;
			case f_fsGroupID:
				fsGroupID = Integer.valueOf(value);
				break;
			case f_fsLogDiskID:
				fsLogDiskID = Integer.valueOf(value);;
				break;
			case f_fsLogicalDiskID:
				fsLogicalDiskID = Integer.valueOf(value);;
				break;
			case f_fsMaxFiles:
				fsMaxFiles = Long.valueOf(value);;
				break;
			case f_fsUsedInodes:
				fsUsedInodes = Integer.valueOf(value);;
				break;
			case f_fsFreeInodes:
				fsFreeInodes = Integer.valueOf(value);;
				break;
			case f_fsPhysicalSize:
				fsPhysicalSize = Long.valueOf(value);;
				break;
			case f_fsCapacity:
				fsCapacity = Long.valueOf(value);;
				break;
			case f_fsUsedSpace:
				fsUsedSpace = Long.valueOf(value);;
				break;
			case f_fsFreeSpace:
				fsFreeSpace = Long.valueOf(value);;
				break;
			case f_fsFileCount:
				fsFileCount = Integer.valueOf(value);;
				break;
			case f_fsDirectoryCount:
				fsDirectoryCount = Integer.valueOf(value);;
				break;
			case f_fsScanTime:
				fsScanTime = Long.valueOf(value);;
				break;
			case f_fsType:
				fsType = Short.valueOf(value);;
				break;
			case f_fsUseCount:
				fsUseCount = Short.valueOf(value);;
				break;
			case f_fsMountPoint:
				// An empty value, or "null" in any case such as "NULL", clears the field to null.
				// This undoes the "null" that printData writes for a missing mount point.
				if ( value.length() == 0 || value.compareToIgnoreCase("null") == 0 ) {
					fsMountPoint = null;
				}
				else {
					fsMountPoint = value;
				}
				break;
			case f_fsDiscoveredTime:
				fsDiscoveredTime = Long.valueOf(value);;
				break;
			case f_fsScanningCompID:
				fsScanningCompID = Integer.valueOf(value);;
				break;
			case f_fsExportName:
				if ( value.length() == 0 || value.compareToIgnoreCase("null") == 0 ) {
					fsExportName = null;
				}
				else {
					fsExportName = value;
				}
				break;
			case f_fsScanned:
				// The "Y"/"N" written by printData is read back, and "true" ignoring case is
				// also taken as true.
				fsScanned = value.equalsIgnoreCase("Y") || Boolean.valueOf(value);
				break;
			case f_fsHostNasMountPoints:
				if ( value.length() == 0 || value.compareToIgnoreCase("null") == 0 ) {
					fsHostNasMountPoints = null;
				}
				else {
					fsHostNasMountPoints = value;
				}
				break;
				// Each enum constant has its own case above, so this branch runs only if a
				// constant is added without a case.
				default:
					/* something wrong it shouldn't come to here */
					if ( TraceLogger.enableTrace ) {
						TraceLogger.traceMessage(3, className, methodName, "Undefined header: " + header + " found.");
						/* trace method exit */
						TraceLogger.exit(className, methodName, traceResult);
					}
					return traceResult;
			}
		}
		
		traceResult = true;
		if ( TraceLogger.enableTrace ) {
			/* trace method exit */
			TraceLogger.exit(className, methodName, traceResult);
		}
		
		return traceResult;	
		
	}
	
	/**
	 * Maps a header name to its enum constant. HashMap lookup is exact and case-sensitive, so
	 * "fsid" would be treated as an undefined header.
	 */
	private static Map<String, PrimitiveFields> primitiveMap =
			new HashMap<String, PrimitiveFields>();
	
	static {
		primitiveMap.put("fsID", PrimitiveFields.f_fsID );
		primitiveMap.put("fsComputerID", PrimitiveFields.f_fsComputerID );
		primitiveMap.put("fsGroupID", PrimitiveFields.f_fsGroupID );
		primitiveMap.put("fsLogDiskID", PrimitiveFields.f_fsLogDiskID );
		primitiveMap.put("fsLogicalDiskID", PrimitiveFields.f_fsLogicalDiskID );
		primitiveMap.put("fsMaxFiles", PrimitiveFields.f_fsMaxFiles );
		primitiveMap.put("fsUsedInodes", PrimitiveFields.f_fsUsedInodes );
		primitiveMap.put("fsFreeInodes", PrimitiveFields.f_fsFreeInodes );
		primitiveMap.put("fsPhysicalSize", PrimitiveFields.f_fsPhysicalSize );
		primitiveMap.put("fsCapacity", PrimitiveFields.f_fsCapacity );
		primitiveMap.put("fsUsedSpace", PrimitiveFields.f_fsUsedSpace );
		primitiveMap.put("fsFreeSpace", PrimitiveFields.f_fsFreeSpace );
		primitiveMap.put("fsFileCount", PrimitiveFields.f_fsFileCount );
		primitiveMap.put("fsDirectoryCount", PrimitiveFields.f_fsDirectoryCount );
		primitiveMap.put("fsScanTime", PrimitiveFields.f_fsScanTime );
		primitiveMap.put("fsType", PrimitiveFields.f_fsType );
		primitiveMap.put("fsUseCount", PrimitiveFields.f_fsUseCount );
		primitiveMap.put("fsMountPoint", PrimitiveFields.f_fsMountPoint );
		primitiveMap.put("fsDiscoveredTime", PrimitiveFields.f_fsDiscoveredTime );
		primitiveMap.put("fsScanningCompID", PrimitiveFields.f_fsScanningCompID );
		primitiveMap.put("fsExportName", PrimitiveFields.f_fsExportName );
		primitiveMap.put("fsScanned", PrimitiveFields.f_fsScanned );
		primitiveMap.put("hostNasMountPoint", PrimitiveFields.f_fsHostNasMountPoints );
	}	
}
