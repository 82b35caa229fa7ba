package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 *	This class contains represents an object 
 * 	of the T_RES_OBJECT_MIRROR_SNAPSHOT table.<br>
 */

abstract public class TResObjectMirrorSnapshotTable extends DBTable 
{
	/**
	 * The table name is attached to every ColumnInfo built in the static block and is returned by
	 * getTablename(). Changing it renames the table for all column definitions at once.
	 */
	protected final static String TABLE_NM = "T_RES_OBJECT_MIRROR_SNAPSHOT";

	/**
	 * Holds all column names and their data types to be used when inserting or updating a row in the table
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
	
		/**
	 * 
			 * field for SNAPSHOT_ID 
			 
	 */
	protected int m_SnapshotId;
	
	/**
	 * 
			 * field for SNAPSHOT_TO_ID 
			 
	 */
	protected int m_SnapshotToId;
	
	/**
	 * 
			 * field for OBJECT_MIRROR_ID 
			 
	 */
	protected int m_ObjectMirrorId;
	
	/**
	 * 
			 * field for UNIQUE_ID 
			 
	 */
	protected int m_UniqueId;
	
	/**
	 * 
			 * field for NAME 
			 
	 */
	protected String m_Name;
	
	/**
	 * 
			 * field for DISPLAY_NAME 
			 
	 */
	protected String m_DisplayName;
	
	/**
	 * 
			 * field for DESCRIPTION 
			 
	 */
	protected String m_Description;
	
	/**
	 * 
			 * field for CONSOLIDATED_STATUS 
			 
	 */
	protected short m_ConsolidatedStatus;
	
	/**
	 * 
			 * field for PROPAGATED_STATUS 
			 
	 */
	protected short m_PropagatedStatus;
	
	/**
	 * 
			 * field for ACK_STATUS 
			 
	 */
	protected short m_AckStatus;
	
	/**
	 * 
			 * field for OPERATIONAL_STATUS 
			 
	 */
	protected int m_OperationalStatus;
	
	/**
	 * 
			 * field for READ_THRESHOLD 
			 
	 */
	protected short m_ReadThreshold;
	
	/**
	 * 
			 * field for WRITE_THRESHOLD 
			 
	 */
	protected short m_WriteThreshold;
	
	/**
	 * 
			 * field for SOURCE_VAULT_ID 
			 
	 */
	protected int m_SourceVaultId;
	
	/**
	 * 
			 * field for SOURCE_VAULT_NAME 
			 
	 */
	protected String m_SourceVaultName;
	
	/**
	 * 
			 * field for SOURCE_SITE_ID 
			 
	 */
	protected int m_SourceSiteId;
	
	/**
	 * 
			 * field for SOURCE_SITE_NAME 
			 
	 */
	protected String m_SourceSiteName;
	
	/**
	 * 
			 * field for SOURCE_STORAGE_POOL_ID 
			 
	 */
	protected int m_SourceStoragePoolId;
	
	/**
	 * 
			 * field for SOURCE_STORAGE_POOL_NAME 
			 
	 */
	protected String m_SourceStoragePoolName;
	
	/**
	 * 
			 * field for TARGET_VAULT_ID 
			 
	 */
	protected int m_TargetVaultId;
	
	/**
	 * 
			 * field for TARGET_VAULT_NAME 
			 
	 */
	protected String m_TargetVaultName;
	
	/**
	 * 
			 * field for TARGET_SITE_ID 
			 
	 */
	protected int m_TargetSiteId;
	
	/**
	 * 
			 * field for TARGET_SITE_NAME 
			 
	 */
	protected String m_TargetSiteName;
	
	/**
	 * 
			 * field for TARGET_STORAGE_POOL_ID 
			 
	 */
	protected int m_TargetStoragePoolId;
	
	/**
	 * 
			 * field for TARGET_STORAGE_POOL_NAME 
			 
	 */
	protected String m_TargetStoragePoolName;
	
	/**
	 * 
			 * field for ACCESSER_COUNT 
			 
	 */
	protected short m_AccesserCount;
	
	/**
	 * 
			 * field for ACCESSER_ID 
			 
	 */
	protected int m_AccesserId;
	
	/**
	 * 
			 * field for ACCESSER_NAME 
			 
	 */
	protected String m_AccesserName;
	
	/**
	 * 
			 * field for SUBSYSTEM_ID 
			 
	 */
	protected int m_SubsystemId;
	
	/**
	 * 
			 * field for UPDATE_TIMESTAMP 
			 
	 */
	protected Timestamp m_UpdateTimestamp;
	
	/** Table column name for SNAPSHOT_ID **/
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	
	/** Table column name for SNAPSHOT_TO_ID **/
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	
	/** Table column name for OBJECT_MIRROR_ID **/
	public static final String OBJECT_MIRROR_ID = "OBJECT_MIRROR_ID";
	
	/** Table column name for UNIQUE_ID **/
	public static final String UNIQUE_ID = "UNIQUE_ID";
	
	/** Table column name for NAME **/
	public static final String NAME = "NAME";
	
	/** Table column name for DISPLAY_NAME **/
	public static final String DISPLAY_NAME = "DISPLAY_NAME";
	
	/** Table column name for DESCRIPTION **/
	public static final String DESCRIPTION = "DESCRIPTION";
	
	/** Table column name for CONSOLIDATED_STATUS **/
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	
	/** Table column name for PROPAGATED_STATUS **/
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	
	/** Table column name for ACK_STATUS **/
	public static final String ACK_STATUS = "ACK_STATUS";
	
	/** Table column name for OPERATIONAL_STATUS **/
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	
	/** Table column name for READ_THRESHOLD **/
	public static final String READ_THRESHOLD = "READ_THRESHOLD";
	
	/** Table column name for WRITE_THRESHOLD **/
	public static final String WRITE_THRESHOLD = "WRITE_THRESHOLD";
	
	/** Table column name for SOURCE_VAULT_ID **/
	public static final String SOURCE_VAULT_ID = "SOURCE_VAULT_ID";
	
	/** Table column name for SOURCE_VAULT_NAME **/
	public static final String SOURCE_VAULT_NAME = "SOURCE_VAULT_NAME";
	
	/** Table column name for SOURCE_SITE_ID **/
	public static final String SOURCE_SITE_ID = "SOURCE_SITE_ID";
	
	/** Table column name for SOURCE_SITE_NAME **/
	public static final String SOURCE_SITE_NAME = "SOURCE_SITE_NAME";
	
	/** Table column name for SOURCE_STORAGE_POOL_ID **/
	public static final String SOURCE_STORAGE_POOL_ID = "SOURCE_STORAGE_POOL_ID";
	
	/** Table column name for SOURCE_STORAGE_POOL_NAME **/
	public static final String SOURCE_STORAGE_POOL_NAME = "SOURCE_STORAGE_POOL_NAME";
	
	/** Table column name for TARGET_VAULT_ID **/
	public static final String TARGET_VAULT_ID = "TARGET_VAULT_ID";
	
	/** Table column name for TARGET_VAULT_NAME **/
	public static final String TARGET_VAULT_NAME = "TARGET_VAULT_NAME";
	
	/** Table column name for TARGET_SITE_ID **/
	public static final String TARGET_SITE_ID = "TARGET_SITE_ID";
	
	/** Table column name for TARGET_SITE_NAME **/
	public static final String TARGET_SITE_NAME = "TARGET_SITE_NAME";
	
	/** Table column name for TARGET_STORAGE_POOL_ID **/
	public static final String TARGET_STORAGE_POOL_ID = "TARGET_STORAGE_POOL_ID";
	
	/** Table column name for TARGET_STORAGE_POOL_NAME **/
	public static final String TARGET_STORAGE_POOL_NAME = "TARGET_STORAGE_POOL_NAME";
	
	/** Table column name for ACCESSER_COUNT **/
	public static final String ACCESSER_COUNT = "ACCESSER_COUNT";
	
	/** Table column name for ACCESSER_ID **/
	public static final String ACCESSER_ID = "ACCESSER_ID";
	
	/** Table column name for ACCESSER_NAME **/
	public static final String ACCESSER_NAME = "ACCESSER_NAME";
	
	/** Table column name for SUBSYSTEM_ID **/
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	
	/** Table column name for UPDATE_TIMESTAMP **/
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	
	static
	{
		
		// This block runs once, when the class is loaded, and fills the column map shared by all
		// instances and subclasses. Each map key must equal both the column name given to setName
		// and the matching public String constant above; a mismatch makes getColumnInfo miss that
		// column.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SNAPSHOT_ID");
		// The JDBC type code for each column has to agree with the Java type of its field: INTEGER
		// for int fields, SMALLINT for short fields, VARCHAR for String fields and TIMESTAMP for
		// the Timestamp field. Changing a field's type without changing its code here, or the
		// reverse, leaves the map describing a type the object does not hold.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SNAPSHOT_ID", colInfo);
		// A new ColumnInfo has to be built for each column before the next put. Reusing the
		// previous object would leave several keys pointing at one entry carrying the last name
		// and type.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SNAPSHOT_TO_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SNAPSHOT_TO_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("OBJECT_MIRROR_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("OBJECT_MIRROR_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("UNIQUE_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("UNIQUE_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DISPLAY_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("DISPLAY_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DESCRIPTION");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("DESCRIPTION", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CONSOLIDATED_STATUS");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("CONSOLIDATED_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PROPAGATED_STATUS");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PROPAGATED_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ACK_STATUS");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("ACK_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("OPERATIONAL_STATUS");
		// OPERATIONAL_STATUS is registered as INTEGER, matching its int field, although the other
		// status columns are SMALLINT. It is cleared to Integer.MIN_VALUE, not Short.MIN_VALUE.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("OPERATIONAL_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("READ_THRESHOLD");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("READ_THRESHOLD", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("WRITE_THRESHOLD");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("WRITE_THRESHOLD", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SOURCE_VAULT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SOURCE_VAULT_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SOURCE_VAULT_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("SOURCE_VAULT_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SOURCE_SITE_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SOURCE_SITE_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SOURCE_SITE_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("SOURCE_SITE_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SOURCE_STORAGE_POOL_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SOURCE_STORAGE_POOL_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SOURCE_STORAGE_POOL_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("SOURCE_STORAGE_POOL_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TARGET_VAULT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("TARGET_VAULT_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TARGET_VAULT_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("TARGET_VAULT_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TARGET_SITE_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("TARGET_SITE_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TARGET_SITE_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("TARGET_SITE_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TARGET_STORAGE_POOL_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("TARGET_STORAGE_POOL_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TARGET_STORAGE_POOL_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("TARGET_STORAGE_POOL_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ACCESSER_COUNT");
		// ACCESSER_COUNT is SMALLINT, so with a short field its stored range is -32768 to 32767. A
		// count above 32767 cannot be held here.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("ACCESSER_COUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ACCESSER_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("ACCESSER_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ACCESSER_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("ACCESSER_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SUBSYSTEM_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SUBSYSTEM_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("UPDATE_TIMESTAMP");
		// This is the only TIMESTAMP entry. It pairs with the single Timestamp field and with
		// DBConstants.INVALID_TIMESTAMP_VALUE in clear().
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put("UPDATE_TIMESTAMP", colInfo);
	}
		/**
	 * 
		getSnapshotId is used to access the value for the
	 + field which is represented by the column 
		 SNAPSHOT_ID in the database.<br>
	
	
		@return		- <code>int</code> field containing the value of SnapshotId
	
	*/
	public int getSnapshotId() 
	{		
		// This returns the raw field. After clear() it returns Integer.MIN_VALUE until a value is
		// set or fetched.
		return m_SnapshotId;			
	}	
	
	/**
	 * 
		getSnapshotToId is used to access the value for the
	 + field which is represented by the column 
		 SNAPSHOT_TO_ID in the database.<br>
	
	
		@return		- <code>int</code> field containing the value of SnapshotToId
	
	*/
	public int getSnapshotToId() 
	{		
		return m_SnapshotToId;			
	}	
	
	/**
	 * 
		getObjectMirrorId is used to access the value for the
	 + field which is represented by the column 
		 OBJECT_MIRROR_ID in the database.<br>
	
	
		@return		- <code>int</code> field containing the value of ObjectMirrorId
	
	*/
	public int getObjectMirrorId() 
	{		
		return m_ObjectMirrorId;			
	}	
	
	/**
	 * 
		getUniqueId is used to access the value for the
	 + field which is represented by the column 
		 UNIQUE_ID in the database.<br>
	
	
		@return		- <code>int</code> field containing the value of UniqueId
	
	*/
	public int getUniqueId() 
	{		
		return m_UniqueId;			
	}	
	
	/**
	 * 
		getName is used to access the value for the
	 + field which is represented by the column 
		 NAME in the database.<br>
	
	
		@return		- <code>String</code> field containing the value of Name
	
	*/
	public String getName() 
	{		
		// After clear() this returns DBConstants.INVALID_STRING_VALUE instead of null. Before any
		// clear() it may still be null.
		return m_Name;			
	}	
	
	/**
	 * 
		getDisplayName is used to access the value for the
	 + field which is represented by the column 
		 DISPLAY_NAME in the database.<br>
	
	
		@return		- <code>String</code> field containing the value of DisplayName
	
	*/
	public String getDisplayName() 
	{		
		return m_DisplayName;			
	}	
	
	/**
	 * 
		getDescription is used to access the value for the
	 + field which is represented by the column 
		 DESCRIPTION in the database.<br>
	
	
		@return		- <code>String</code> field containing the value of Description
	
	*/
	public String getDescription() 
	{		
		return m_Description;			
	}	
	
	/**
	 * 
		getConsolidatedStatus is used to access the value for the
	 + field which is represented by the column 
		 CONSOLIDATED_STATUS in the database.<br>
	
	
		@return		- <code>short</code> field containing the value of ConsolidatedStatus
	
	*/
	public short getConsolidatedStatus() 
	{		
		// After clear() this returns Short.MIN_VALUE, not zero.
		return m_ConsolidatedStatus;			
	}	
	
	/**
	 * 
		getPropagatedStatus is used to access the value for the
	 + field which is represented by the column 
		 PROPAGATED_STATUS in the database.<br>
	
	
		@return		- <code>short</code> field containing the value of PropagatedStatus
	
	*/
	public short getPropagatedStatus() 
	{		
		return m_PropagatedStatus;			
	}	
	
	/**
	 * 
		getAckStatus is used to access the value for the
	 + field which is represented by the column 
		 ACK_STATUS in the database.<br>
	
	
		@return		- <code>short</code> field containing the value of AckStatus
	
	*/
	public short getAckStatus() 
	{		
		return m_AckStatus;			
	}	
	
	/**
	 * 
		getOperationalStatus is used to access the value for the
	 + field which is represented by the column 
		 OPERATIONAL_STATUS in the database.<br>
	
	
		@return		- <code>int</code> field containing the value of OperationalStatus
	
	*/
	public int getOperationalStatus() 
	{		
		// This is an int getter, unlike the short status getters around it, and its cleared value
		// is Integer.MIN_VALUE.
		return m_OperationalStatus;			
	}	
	
	/**
	 * 
		getReadThreshold is used to access the value for the
	 + field which is represented by the column 
		 READ_THRESHOLD in the database.<br>
	
	
		@return		- <code>short</code> field containing the value of ReadThreshold
	
	*/
	public short getReadThreshold() 
	{		
		return m_ReadThreshold;			
	}	
	
	/**
	 * 
		getWriteThreshold is used to access the value for the
	 + field which is represented by the column 
		 WRITE_THRESHOLD in the database.<br>
	
	
		@return		- <code>short</code> field containing the value of WriteThreshold
	
	*/
	public short getWriteThreshold() 
	{		
		return m_WriteThreshold;			
	}	
	
	/**
	 * 
		getSourceVaultId is used to access the value for the
	 + field which is represented by the column 
		 SOURCE_VAULT_ID in the database.<br>
	
	
		@return		- <code>int</code> field containing the value of SourceVaultId
	
	*/
	public int getSourceVaultId() 
	{		
		return m_SourceVaultId;			
	}	
	
	/**
	 * 
		getSourceVaultName is used to access the value for the
	 + field which is represented by the column 
		 SOURCE_VAULT_NAME in the database.<br>
	
	
		@return		- <code>String</code> field containing the value of SourceVaultName
	
	*/
	public String getSourceVaultName() 
	{		
		return m_SourceVaultName;			
	}	
	
	/**
	 * 
		getSourceSiteId is used to access the value for the
	 + field which is represented by the column 
		 SOURCE_SITE_ID in the database.<br>
	
	
		@return		- <code>int</code> field containing the value of SourceSiteId
	
	*/
	public int getSourceSiteId() 
	{		
		return m_SourceSiteId;			
	}	
	
	/**
	 * 
		getSourceSiteName is used to access the value for the
	 + field which is represented by the column 
		 SOURCE_SITE_NAME in the database.<br>
	
	
		@return		- <code>String</code> field containing the value of SourceSiteName
	
	*/
	public String getSourceSiteName() 
	{		
		return m_SourceSiteName;			
	}	
	
	/**
	 * 
		getSourceStoragePoolId is used to access the value for the
	 + field which is represented by the column 
		 SOURCE_STORAGE_POOL_ID in the database.<br>
	
	
		@return		- <code>int</code> field containing the value of SourceStoragePoolId
	
	*/
	public int getSourceStoragePoolId() 
	{		
		return m_SourceStoragePoolId;			
	}	
	
	/**
	 * 
		getSourceStoragePoolName is used to access the value for the
	 + field which is represented by the column 
		 SOURCE_STORAGE_POOL_NAME in the database.<br>
	
	
		@return		- <code>String</code> field containing the value of SourceStoragePoolName
	
	*/
	public String getSourceStoragePoolName() 
	{		
		return m_SourceStoragePoolName;			
	}	
	
	/**
	 * 
		getTargetVaultId is used to access the value for the
	 + field which is represented by the column 
		 TARGET_VAULT_ID in the database.<br>
	
	
		@return		- <code>int</code> field containing the value of TargetVaultId
	
	*/
	public int getTargetVaultId() 
	{		
		return m_TargetVaultId;			
	}	
	
	/**
	 * 
		getTargetVaultName is used to access the value for the
	 + field which is represented by the column 
		 TARGET_VAULT_NAME in the database.<br>
	
	
		@return		- <code>String</code> field containing the value of TargetVaultName
	
	*/
	public String getTargetVaultName() 
	{		
		return m_TargetVaultName;			
	}	
	
	/**
	 * 
		getTargetSiteId is used to access the value for the
	 + field which is represented by the column 
		 TARGET_SITE_ID in the database.<br>
	
	
		@return		- <code>int</code> field containing the value of TargetSiteId
	
	*/
	public int getTargetSiteId() 
	{		
		return m_TargetSiteId;			
	}	
	
	/**
	 * 
		getTargetSiteName is used to access the value for the
	 + field which is represented by the column 
		 TARGET_SITE_NAME in the database.<br>
	
	
		@return		- <code>String</code> field containing the value of TargetSiteName
	
	*/
	public String getTargetSiteName() 
	{		
		return m_TargetSiteName;			
	}	
	
	/**
	 * 
		getTargetStoragePoolId is used to access the value for the
	 + field which is represented by the column 
		 TARGET_STORAGE_POOL_ID in the database.<br>
	
	
		@return		- <code>int</code> field containing the value of TargetStoragePoolId
	
	*/
	public int getTargetStoragePoolId() 
	{		
		return m_TargetStoragePoolId;			
	}	
	
	/**
	 * 
		getTargetStoragePoolName is used to access the value for the
	 + field which is represented by the column 
		 TARGET_STORAGE_POOL_NAME in the database.<br>
	
	
		@return		- <code>String</code> field containing the value of TargetStoragePoolName
	
	*/
	public String getTargetStoragePoolName() 
	{		
		return m_TargetStoragePoolName;			
	}	
	
	/**
	 * 
		getAccesserCount is used to access the value for the
	 + field which is represented by the column 
		 ACCESSER_COUNT in the database.<br>
	
	
		@return		- <code>short</code> field containing the value of AccesserCount
	
	*/
	public short getAccesserCount() 
	{		
		// The count comes back as a short. Adding to it in int arithmetic and casting back to
		// short can wrap past 32767.
		return m_AccesserCount;			
	}	
	
	/**
	 * 
		getAccesserId is used to access the value for the
	 + field which is represented by the column 
		 ACCESSER_ID in the database.<br>
	
	
		@return		- <code>int</code> field containing the value of AccesserId
	
	*/
	public int getAccesserId() 
	{		
		return m_AccesserId;			
	}	
	
	/**
	 * 
		getAccesserName is used to access the value for the
	 + field which is represented by the column 
		 ACCESSER_NAME in the database.<br>
	
	
		@return		- <code>String</code> field containing the value of AccesserName
	
	*/
	public String getAccesserName() 
	{		
		return m_AccesserName;			
	}	
	
	/**
	 * 
		getSubsystemId is used to access the value for the
	 + field which is represented by the column 
		 SUBSYSTEM_ID in the database.<br>
	
	
		@return		- <code>int</code> field containing the value of SubsystemId
	
	*/
	public int getSubsystemId() 
	{		
		return m_SubsystemId;			
	}	
	
	/**
	 * 
		getUpdateTimestamp is used to access the value for the
	 + field which is represented by the column 
		 UPDATE_TIMESTAMP in the database.<br>
	
	
		@return		- <code>Timestamp</code> field containing the value of UpdateTimestamp
	
	*/
	public Timestamp getUpdateTimestamp() 
	{		
		// The Timestamp is returned by reference, not copied. Changing it through the returned
		// object changes this row's value without going through setUpdateTimestamp.
		return m_UpdateTimestamp;			
	}	
	
	/**
	 * 
		setSnapshotId is used to set the value for the
	 + field which is represented by the column 
		 SNAPSHOT_ID in the database.<br>
	
	
		@param SnapshotId - <code>int</code> field with the value for the SNAPSHOT_ID column.
	
	*/
	public void setSnapshotId(int SnapshotId) 
	{		
		// Any int is accepted. Passing Integer.MIN_VALUE makes the ID look like a cleared, unset
		// field to code that tests for the sentinel.
		m_SnapshotId = SnapshotId;			
	}	
	
	/**
	 * 
		setSnapshotToId is used to set the value for the
	 + field which is represented by the column 
		 SNAPSHOT_TO_ID in the database.<br>
	
	
		@param SnapshotToId - <code>int</code> field with the value for the SNAPSHOT_TO_ID column.
	
	*/
	public void setSnapshotToId(int SnapshotToId) 
	{		
		// SNAPSHOT_TO_ID is a separate int from SNAPSHOT_ID. No relation between the two is
		// checked here.
		m_SnapshotToId = SnapshotToId;			
	}	
	
	/**
	 * 
		setObjectMirrorId is used to set the value for the
	 + field which is represented by the column 
		 OBJECT_MIRROR_ID in the database.<br>
	
	
		@param ObjectMirrorId - <code>int</code> field with the value for the OBJECT_MIRROR_ID column.
	
	*/
	public void setObjectMirrorId(int ObjectMirrorId) 
	{		
		m_ObjectMirrorId = ObjectMirrorId;			
	}	
	
	/**
	 * 
		setUniqueId is used to set the value for the
	 + field which is represented by the column 
		 UNIQUE_ID in the database.<br>
	
	
		@param UniqueId - <code>int</code> field with the value for the UNIQUE_ID column.
	
	*/
	public void setUniqueId(int UniqueId) 
	{		
		m_UniqueId = UniqueId;			
	}	
	
	/**
	 * 
		setName is used to set the value for the
	 + field which is represented by the column 
		 NAME in the database.<br>
	
	
		@param Name - <code>String</code> field with the value for the NAME column.
	
	*/
	public void setName(String Name) 
	{		
		// No check is made here. A null, an empty string or the invalid marker is stored as given,
		// and any length limit of the VARCHAR column is only enforced when the row is written.
		m_Name = Name;			
	}	
	
	/**
	 * 
		setDisplayName is used to set the value for the
	 + field which is represented by the column 
		 DISPLAY_NAME in the database.<br>
	
	
		@param DisplayName - <code>String</code> field with the value for the DISPLAY_NAME column.
	
	*/
	public void setDisplayName(String DisplayName) 
	{		
		m_DisplayName = DisplayName;			
	}	
	
	/**
	 * 
		setDescription is used to set the value for the
	 + field which is represented by the column 
		 DESCRIPTION in the database.<br>
	
	
		@param Description - <code>String</code> field with the value for the DESCRIPTION column.
	
	*/
	public void setDescription(String Description) 
	{		
		m_Description = Description;			
	}	
	
	/**
	 * 
		setConsolidatedStatus is used to set the value for the
	 + field which is represented by the column 
		 CONSOLIDATED_STATUS in the database.<br>
	
	
		@param ConsolidatedStatus - <code>short</code> field with the value for the CONSOLIDATED_STATUS column.
	
	*/
	public void setConsolidatedStatus(short ConsolidatedStatus) 
	{		
		// The value is stored unchanged. Passing Short.MIN_VALUE makes the field look cleared to
		// code that compares against the sentinel.
		m_ConsolidatedStatus = ConsolidatedStatus;			
	}	
	
	/**
	 * 
		setPropagatedStatus is used to set the value for the
	 + field which is represented by the column 
		 PROPAGATED_STATUS in the database.<br>
	
	
		@param PropagatedStatus - <code>short</code> field with the value for the PROPAGATED_STATUS column.
	
	*/
	public void setPropagatedStatus(short PropagatedStatus) 
	{		
		m_PropagatedStatus = PropagatedStatus;			
	}	
	
	/**
	 * 
		setAckStatus is used to set the value for the
	 + field which is represented by the column 
		 ACK_STATUS in the database.<br>
	
	
		@param AckStatus - <code>short</code> field with the value for the ACK_STATUS column.
	
	*/
	public void setAckStatus(short AckStatus) 
	{		
		m_AckStatus = AckStatus;			
	}	
	
	/**
	 * 
		setOperationalStatus is used to set the value for the
	 + field which is represented by the column 
		 OPERATIONAL_STATUS in the database.<br>
	
	
		@param OperationalStatus - <code>int</code> field with the value for the OPERATIONAL_STATUS column.
	
	*/
	public void setOperationalStatus(int OperationalStatus) 
	{		
		// Unlike the other status setters, this takes an int, matching the INTEGER column type
		// registered for OPERATIONAL_STATUS.
		m_OperationalStatus = OperationalStatus;			
	}	
	
	/**
	 * 
		setReadThreshold is used to set the value for the
	 + field which is represented by the column 
		 READ_THRESHOLD in the database.<br>
	
	
		@param ReadThreshold - <code>short</code> field with the value for the READ_THRESHOLD column.
	
	*/
	public void setReadThreshold(short ReadThreshold) 
	{		
		// Both thresholds are shorts tied to SMALLINT columns. No ordering or range between read
		// and write thresholds is enforced here.
		m_ReadThreshold = ReadThreshold;			
	}	
	
	/**
	 * 
		setWriteThreshold is used to set the value for the
	 + field which is represented by the column 
		 WRITE_THRESHOLD in the database.<br>
	
	
		@param WriteThreshold - <code>short</code> field with the value for the WRITE_THRESHOLD column.
	
	*/
	public void setWriteThreshold(short WriteThreshold) 
	{		
		m_WriteThreshold = WriteThreshold;			
	}	
	
	/**
	 * 
		setSourceVaultId is used to set the value for the
	 + field which is represented by the column 
		 SOURCE_VAULT_ID in the database.<br>
	
	
		@param SourceVaultId - <code>int</code> field with the value for the SOURCE_VAULT_ID column.
	
	*/
	public void setSourceVaultId(int SourceVaultId) 
	{		
		// Source and target vault, site and pool values are independent fields. Nothing here
		// requires the source and target values to differ, or requires an ID to agree with its
		// paired name.
		m_SourceVaultId = SourceVaultId;			
	}	
	
	/**
	 * 
		setSourceVaultName is used to set the value for the
	 + field which is represented by the column 
		 SOURCE_VAULT_NAME in the database.<br>
	
	
		@param SourceVaultName - <code>String</code> field with the value for the SOURCE_VAULT_NAME column.
	
	*/
	public void setSourceVaultName(String SourceVaultName) 
	{		
		// The stored name is not tied to SOURCE_VAULT_ID. Updating one leaves the other as it was.
		m_SourceVaultName = SourceVaultName;			
	}	
	
	/**
	 * 
		setSourceSiteId is used to set the value for the
	 + field which is represented by the column 
		 SOURCE_SITE_ID in the database.<br>
	
	
		@param SourceSiteId - <code>int</code> field with the value for the SOURCE_SITE_ID column.
	
	*/
	public void setSourceSiteId(int SourceSiteId) 
	{		
		m_SourceSiteId = SourceSiteId;			
	}	
	
	/**
	 * 
		setSourceSiteName is used to set the value for the
	 + field which is represented by the column 
		 SOURCE_SITE_NAME in the database.<br>
	
	
		@param SourceSiteName - <code>String</code> field with the value for the SOURCE_SITE_NAME column.
	
	*/
	public void setSourceSiteName(String SourceSiteName) 
	{		
		m_SourceSiteName = SourceSiteName;			
	}	
	
	/**
	 * 
		setSourceStoragePoolId is used to set the value for the
	 + field which is represented by the column 
		 SOURCE_STORAGE_POOL_ID in the database.<br>
	
	
		@param SourceStoragePoolId - <code>int</code> field with the value for the SOURCE_STORAGE_POOL_ID column.
	
	*/
	public void setSourceStoragePoolId(int SourceStoragePoolId) 
	{		
		m_SourceStoragePoolId = SourceStoragePoolId;			
	}	
	
	/**
	 * 
		setSourceStoragePoolName is used to set the value for the
	 + field which is represented by the column 
		 SOURCE_STORAGE_POOL_NAME in the database.<br>
	
	
		@param SourceStoragePoolName - <code>String</code> field with the value for the SOURCE_STORAGE_POOL_NAME column.
	
	*/
	public void setSourceStoragePoolName(String SourceStoragePoolName) 
	{		
		m_SourceStoragePoolName = SourceStoragePoolName;			
	}	
	
	/**
	 * 
		setTargetVaultId is used to set the value for the
	 + field which is represented by the column 
		 TARGET_VAULT_ID in the database.<br>
	
	
		@param TargetVaultId - <code>int</code> field with the value for the TARGET_VAULT_ID column.
	
	*/
	public void setTargetVaultId(int TargetVaultId) 
	{		
		// As on the source side, the target ID and target name are set separately, and nothing
		// here keeps them consistent.
		m_TargetVaultId = TargetVaultId;			
	}	
	
	/**
	 * 
		setTargetVaultName is used to set the value for the
	 + field which is represented by the column 
		 TARGET_VAULT_NAME in the database.<br>
	
	
		@param TargetVaultName - <code>String</code> field with the value for the TARGET_VAULT_NAME column.
	
	*/
	public void setTargetVaultName(String TargetVaultName) 
	{		
		m_TargetVaultName = TargetVaultName;			
	}	
	
	/**
	 * 
		setTargetSiteId is used to set the value for the
	 + field which is represented by the column 
		 TARGET_SITE_ID in the database.<br>
	
	
		@param TargetSiteId - <code>int</code> field with the value for the TARGET_SITE_ID column.
	
	*/
	public void setTargetSiteId(int TargetSiteId) 
	{		
		m_TargetSiteId = TargetSiteId;			
	}	
	
	/**
	 * 
		setTargetSiteName is used to set the value for the
	 + field which is represented by the column 
		 TARGET_SITE_NAME in the database.<br>
	
	
		@param TargetSiteName - <code>String</code> field with the value for the TARGET_SITE_NAME column.
	
	*/
	public void setTargetSiteName(String TargetSiteName) 
	{		
		m_TargetSiteName = TargetSiteName;			
	}	
	
	/**
	 * 
		setTargetStoragePoolId is used to set the value for the
	 + field which is represented by the column 
		 TARGET_STORAGE_POOL_ID in the database.<br>
	
	
		@param TargetStoragePoolId - <code>int</code> field with the value for the TARGET_STORAGE_POOL_ID column.
	
	*/
	public void setTargetStoragePoolId(int TargetStoragePoolId) 
	{		
		m_TargetStoragePoolId = TargetStoragePoolId;			
	}	
	
	/**
	 * 
		setTargetStoragePoolName is used to set the value for the
	 + field which is represented by the column 
		 TARGET_STORAGE_POOL_NAME in the database.<br>
	
	
		@param TargetStoragePoolName - <code>String</code> field with the value for the TARGET_STORAGE_POOL_NAME column.
	
	*/
	public void setTargetStoragePoolName(String TargetStoragePoolName) 
	{		
		m_TargetStoragePoolName = TargetStoragePoolName;			
	}	
	
	/**
	 * 
		setAccesserCount is used to set the value for the
	 + field which is represented by the column 
		 ACCESSER_COUNT in the database.<br>
	
	
		@param AccesserCount - <code>short</code> field with the value for the ACCESSER_COUNT column.
	
	*/
	public void setAccesserCount(short AccesserCount) 
	{		
		// Because the parameter is a short, callers holding an int count must cast it. A cast from
		// a value above 32767 wraps around to a negative number before it reaches this field. For
		// example, (short) 40000 becomes -25536.
		m_AccesserCount = AccesserCount;			
	}	
	
	/**
	 * 
		setAccesserId is used to set the value for the
	 + field which is represented by the column 
		 ACCESSER_ID in the database.<br>
	
	
		@param AccesserId - <code>int</code> field with the value for the ACCESSER_ID column.
	
	*/
	public void setAccesserId(int AccesserId) 
	{		
		// ACCESSER_ID and ACCESSER_COUNT are set on their own. Nothing here ties the count to the
		// ID or to the name.
		m_AccesserId = AccesserId;			
	}	
	
	/**
	 * 
		setAccesserName is used to set the value for the
	 + field which is represented by the column 
		 ACCESSER_NAME in the database.<br>
	
	
		@param AccesserName - <code>String</code> field with the value for the ACCESSER_NAME column.
	
	*/
	public void setAccesserName(String AccesserName) 
	{		
		m_AccesserName = AccesserName;			
	}	
	
	/**
	 * 
		setSubsystemId is used to set the value for the
	 + field which is represented by the column 
		 SUBSYSTEM_ID in the database.<br>
	
	
		@param SubsystemId - <code>int</code> field with the value for the SUBSYSTEM_ID column.
	
	*/
	public void setSubsystemId(int SubsystemId) 
	{		
		m_SubsystemId = SubsystemId;			
	}	
	
	/**
	 * 
		setUpdateTimestamp is used to set the value for the
	 + field which is represented by the column 
		 UPDATE_TIMESTAMP in the database.<br>
	
	
		@param UpdateTimestamp - <code>Timestamp</code> field with the value for the UPDATE_TIMESTAMP column.
	
	*/
	public void setUpdateTimestamp(Timestamp UpdateTimestamp) 
	{		
		// The caller's Timestamp is stored as is, so later changes to that object by the caller
		// show up in this row. Passing null stores null rather than the invalid-timestamp
		// sentinel.
		m_UpdateTimestamp = UpdateTimestamp;			
	}	
	
	/**
	 * 
		Utility method which can be used to print out the all <b>TRESOBJECTMIRRORSNAPSHOT</b> values. <br>
	*/
	@Override
	public String toString()
	{
		// The output lists one "NAME:" line per column, in the same order as the columns are
		// registered in the static block. Numeric fields that were cleared print their sentinels,
		// for example SNAPSHOT_ID shows -2147483648 and ACK_STATUS shows -32768. String fields
		// that are null print the text "null".
		StringBuffer output = new StringBuffer();
		output.append("SNAPSHOT_ID:\t\t");
		output.append(getSnapshotId());
		output.append("\n");
		output.append("SNAPSHOT_TO_ID:\t\t");
		output.append(getSnapshotToId());
		output.append("\n");
		output.append("OBJECT_MIRROR_ID:\t\t");
		output.append(getObjectMirrorId());
		output.append("\n");
		output.append("UNIQUE_ID:\t\t");
		output.append(getUniqueId());
		output.append("\n");
		output.append("NAME:\t\t");
		output.append(getName());
		output.append("\n");
		output.append("DISPLAY_NAME:\t\t");
		output.append(getDisplayName());
		output.append("\n");
		output.append("DESCRIPTION:\t\t");
		output.append(getDescription());
		output.append("\n");
		output.append("CONSOLIDATED_STATUS:\t\t");
		output.append(getConsolidatedStatus());
		output.append("\n");
		output.append("PROPAGATED_STATUS:\t\t");
		output.append(getPropagatedStatus());
		output.append("\n");
		output.append("ACK_STATUS:\t\t");
		output.append(getAckStatus());
		output.append("\n");
		output.append("OPERATIONAL_STATUS:\t\t");
		output.append(getOperationalStatus());
		output.append("\n");
		output.append("READ_THRESHOLD:\t\t");
		output.append(getReadThreshold());
		output.append("\n");
		output.append("WRITE_THRESHOLD:\t\t");
		output.append(getWriteThreshold());
		output.append("\n");
		output.append("SOURCE_VAULT_ID:\t\t");
		output.append(getSourceVaultId());
		output.append("\n");
		output.append("SOURCE_VAULT_NAME:\t\t");
		output.append(getSourceVaultName());
		output.append("\n");
		output.append("SOURCE_SITE_ID:\t\t");
		output.append(getSourceSiteId());
		output.append("\n");
		output.append("SOURCE_SITE_NAME:\t\t");
		output.append(getSourceSiteName());
		output.append("\n");
		output.append("SOURCE_STORAGE_POOL_ID:\t\t");
		output.append(getSourceStoragePoolId());
		output.append("\n");
		output.append("SOURCE_STORAGE_POOL_NAME:\t\t");
		output.append(getSourceStoragePoolName());
		output.append("\n");
		output.append("TARGET_VAULT_ID:\t\t");
		output.append(getTargetVaultId());
		output.append("\n");
		output.append("TARGET_VAULT_NAME:\t\t");
		output.append(getTargetVaultName());
		output.append("\n");
		output.append("TARGET_SITE_ID:\t\t");
		output.append(getTargetSiteId());
		output.append("\n");
		output.append("TARGET_SITE_NAME:\t\t");
		output.append(getTargetSiteName());
		output.append("\n");
		output.append("TARGET_STORAGE_POOL_ID:\t\t");
		output.append(getTargetStoragePoolId());
		output.append("\n");
		output.append("TARGET_STORAGE_POOL_NAME:\t\t");
		output.append(getTargetStoragePoolName());
		output.append("\n");
		output.append("ACCESSER_COUNT:\t\t");
		output.append(getAccesserCount());
		output.append("\n");
		output.append("ACCESSER_ID:\t\t");
		output.append(getAccesserId());
		output.append("\n");
		output.append("ACCESSER_NAME:\t\t");
		output.append(getAccesserName());
		output.append("\n");
		output.append("SUBSYSTEM_ID:\t\t");
		output.append(getSubsystemId());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		// The Timestamp is added through its own toString(). A cleared row therefore prints
		// whatever text the invalid-timestamp constant gives, not an empty value.
		output.append(getUpdateTimestamp());
		output.append("\n");
		// Every line, the last one included, ends with a newline, so joining several rows gives
		// one block per row with no trailing fix-up needed.
		return output.toString();
	}

	
	
	/**
	 * 
		clear is used to set all values back to 
	 their default values.  This is used to clear the
	 data in the class and prepare it to fetch a new record 
	 from the database.<br>
	
	
	*/
	public void clear()
	{
		// Every field is reset to a sentinel rather than to zero or null, so a later reader can
		// tell "not fetched" apart from a real zero or empty value. Integer columns use
		// Integer.MIN_VALUE (-2147483648) and SMALLINT columns use Short.MIN_VALUE (-32768). A row
		// that really stores one of those extremes cannot be told apart from a cleared field.
		// Until clear() is first called, fields hold plain Java defaults (0 for numbers, null for
		// objects), which do not match these sentinels.
		m_SnapshotId = Integer.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_ObjectMirrorId = Integer.MIN_VALUE;
		m_UniqueId = Integer.MIN_VALUE;
		// String columns share the single DBConstants.INVALID_STRING_VALUE marker, so checks for
		// "unset" should compare against that constant, not against null or an empty string.
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_DisplayName = DBConstants.INVALID_STRING_VALUE;
		m_Description = DBConstants.INVALID_STRING_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_PropagatedStatus = Short.MIN_VALUE;
		m_AckStatus = Short.MIN_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_ReadThreshold = Short.MIN_VALUE;
		m_WriteThreshold = Short.MIN_VALUE;
		m_SourceVaultId = Integer.MIN_VALUE;
		m_SourceVaultName = DBConstants.INVALID_STRING_VALUE;
		m_SourceSiteId = Integer.MIN_VALUE;
		m_SourceSiteName = DBConstants.INVALID_STRING_VALUE;
		m_SourceStoragePoolId = Integer.MIN_VALUE;
		m_SourceStoragePoolName = DBConstants.INVALID_STRING_VALUE;
		m_TargetVaultId = Integer.MIN_VALUE;
		m_TargetVaultName = DBConstants.INVALID_STRING_VALUE;
		m_TargetSiteId = Integer.MIN_VALUE;
		m_TargetSiteName = DBConstants.INVALID_STRING_VALUE;
		m_TargetStoragePoolId = Integer.MIN_VALUE;
		m_TargetStoragePoolName = DBConstants.INVALID_STRING_VALUE;
		m_AccesserCount = Short.MIN_VALUE;
		m_AccesserId = Integer.MIN_VALUE;
		m_AccesserName = DBConstants.INVALID_STRING_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		// The timestamp sentinel is a shared constant object. A caller that changes the returned
		// Timestamp in place changes the marker for every cleared row.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}
	/**
	 * Returns the name of the table that this class represents.
	 * @return Table Name
	 */
	public static String getTablename()
	{
		// This is static, so it can be called without an instance. It returns the same constant
		// that tags every ColumnInfo in the map.
		return TABLE_NM;
	}

	/**
	 * Returns a ColumnInfo object that corresponds to the provided column
	 * name. 
	 * @param colName - the name of the desired column
	 * @return ColumnInfo - null if the column name isn't from this table
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Hashtable rejects a null key, so passing null here throws NullPointerException instead
		// of returning null. Lookups are case-sensitive and must use the exact upper-case names
		// used as keys in the static block, such as SNAPSHOT_ID.
		return m_colList.get(colName);
	}

	/**
	 * Returns cloned version of the hashtable that contains the column
	 * definitions for this table.
	 * @return Hashtable[ColumnInfo]
	 */
	public static Hashtable<String,ColumnInfo> getColumns()
	{
		// Hashtable.clone() copies only the table, not its entries, so the returned map holds the
		// same ColumnInfo objects as m_colList. Adding or removing keys in the copy is harmless,
		// but calling setters on a returned ColumnInfo alters the shared definition for every user
		// of this class.
		return (Hashtable<String,ColumnInfo>)m_colList.clone();
	}	

	
}
