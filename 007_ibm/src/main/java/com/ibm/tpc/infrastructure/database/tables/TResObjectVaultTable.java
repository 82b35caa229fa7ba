/*
 * Keeps one row of the T_RES_OBJECT_VAULT table in typed fields, next to a catalogue of that
 * table's columns that all instances share. The static initializer runs once when the class loads.
 * It fills a map from each column-name constant to a ColumnInfo holding the table name, the column
 * name and a java.sql.Types code. The static accessors return the table name, one catalogue entry,
 * or a shallow copy of the whole map. On the instance side, plain getters and setters carry the
 * row, clear() fills every field with a "not set" marker, and toString() prints each column as a
 * labelled line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * The class has no declared constructor, so a new instance starts with 0 in its numeric fields and
 * null in its references until clear() or the setters change them. On a fresh object, 0 therefore
 * cannot be told apart from a value that was never set.
 */
public abstract class TResObjectVaultTable extends DBTable {
	/**
	 * This name is written into every ColumnInfo built below and is returned by getTablename(), so
	 * both always agree.
	 */
	protected static final String TABLE_NM="T_RES_OBJECT_VAULT";

    /**
     * There is one map for the whole class, filled only by the static block below. Keys are
     * matched exactly, case included, against the column-name constants. Hashtable synchronizes
     * each single call, but a get followed by a put is not atomic.
     */
    private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	/**
	 * Each Java field type follows the SQL type registered for its column: INTEGER to int,
	 * SMALLINT to short, BIGINT to long, VARCHAR to String, TIMESTAMP to Timestamp. Primitive
	 * fields cannot hold SQL NULL, which is why clear() uses MIN_VALUE markers instead.
	 */
	protected int			m_ObjectVaultId;
	protected int			m_UniqueId;
	protected String	m_Name;
	protected String	m_Description;
	protected short			m_ConsolidatedStatus;
	protected short			m_PropagatedStatus;
	protected short			m_AckStatus;
	protected int			m_OperationalStatus;
	protected int			m_SitesCount;
	protected int			m_AccessPoolsCount;
	/**
	 * Capacities and quotas are long to match their BIGINT columns, so values above 2,147,483,647
	 * fit without overflow.
	 */
	protected long			m_AllocatedCapacity;
	protected long			m_TotalCapacity;
	protected long			m_SoftQuota;
	protected long			m_HardQuota;
	protected short			m_AlertLimit;
	protected int			m_MirrorId;
	protected Timestamp	m_CreationDate;
	protected int			m_ObjectIdaId;
	protected short			m_StorageRisk;
	protected short			m_StorageRiskStatus;
	protected short			m_AccessRisk;
	protected short			m_AccessRiskStatus;
	protected int			m_SubsystemId;
	protected Timestamp	m_UpdateTimestamp;
	protected int			m_ObjectStoragePoolId;
	protected String	m_MirrorName;
	
	/**
	 * Each constant is used three ways: as the map key, as the ColumnInfo name, and as the label
	 * in toString(). Editing one string changes all three together.
	 */
	public static final String OBJECT_VAULT_ID="OBJECT_VAULT_ID";
	public static final String UNIQUE_ID="UNIQUE_ID";
	public static final String NAME="NAME";
	public static final String DESCRIPTION="DESCRIPTION";
	public static final String CONSOLIDATED_STATUS="CONSOLIDATED_STATUS";
	public static final String PROPAGATED_STATUS="PROPAGATED_STATUS";
	public static final String ACK_STATUS="ACK_STATUS";
	public static final String OPERATIONAL_STATUS="OPERATIONAL_STATUS";
	public static final String SITES_COUNT="SITES_COUNT";
	public static final String ACCESS_POOLS_COUNT="ACCESS_POOLS_COUNT";
	public static final String ALLOCATED_CAPACITY="ALLOCATED_CAPACITY";
	public static final String TOTAL_CAPACITY="TOTAL_CAPACITY";
	public static final String SOFT_QUOTA="SOFT_QUOTA";
	public static final String HARD_QUOTA="HARD_QUOTA";
	public static final String ALERT_LIMIT="ALERT_LIMIT";
	public static final String MIRROR_ID="MIRROR_ID";
	public static final String CREATION_DATE="CREATION_DATE";
	public static final String OBJECT_IDA_ID="OBJECT_IDA_ID";
	public static final String STORAGE_RISK="STORAGE_RISK";
	public static final String STORAGE_RISK_STATUS="STORAGE_RISK_STATUS";
	public static final String ACCESS_RISK="ACCESS_RISK";
	public static final String ACCESS_RISK_STATUS="ACCESS_RISK_STATUS";
	public static final String SUBSYSTEM_ID="SUBSYSTEM_ID";
	public static final String UPDATE_TIMESTAMP="UPDATE_TIMESTAMP";
	public static final String OBJECT_STORAGE_POOL_ID="OBJECT_STORAGE_POOL_ID";
	public static final String MIRROR_NAME="MIRROR_NAME";
	
	static {
		// Each column gets a fresh ColumnInfo object before its put. If one object were reused
		// across puts, several keys would point at the same entry and the last setName/setDataType
		// would win for all of them. To add a column, add a field, a constant, a block here, a
		// getter and setter, a toString() line and a clear() line, all of them consistent.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OBJECT_VAULT_ID);
		// This is the java.sql.Types code that callers read back through getColumnInfo. It must
		// match the Java type of the matching field, here int for INTEGER.
		colInfo.setDataType(java.sql.Types.INTEGER);
		
		m_colList.put(OBJECT_VAULT_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNIQUE_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		
		m_colList.put(UNIQUE_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		
		m_colList.put(NAME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESCRIPTION);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		
		m_colList.put(DESCRIPTION, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		
		m_colList.put(CONSOLIDATED_STATUS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		
		m_colList.put(PROPAGATED_STATUS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		
		m_colList.put(ACK_STATUS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		
		m_colList.put(OPERATIONAL_STATUS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SITES_COUNT);
		colInfo.setDataType(java.sql.Types.INTEGER);
		
		m_colList.put(SITES_COUNT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACCESS_POOLS_COUNT);
		colInfo.setDataType(java.sql.Types.INTEGER);
		
		m_colList.put(ACCESS_POOLS_COUNT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ALLOCATED_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		
		// BIGINT here pairs with the long field m_AllocatedCapacity; the same holds for the next
		// three capacity and quota columns.
		m_colList.put(ALLOCATED_CAPACITY, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		
		m_colList.put(TOTAL_CAPACITY, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SOFT_QUOTA);
		colInfo.setDataType(java.sql.Types.BIGINT);
		
		m_colList.put(SOFT_QUOTA, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HARD_QUOTA);
		colInfo.setDataType(java.sql.Types.BIGINT);
		
		m_colList.put(HARD_QUOTA, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ALERT_LIMIT);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		
		m_colList.put(ALERT_LIMIT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MIRROR_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		
		m_colList.put(MIRROR_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CREATION_DATE);
		// TIMESTAMP columns pair with java.sql.Timestamp fields, whose "not set" value is
		// DBConstants.INVALID_TIMESTAMP_VALUE rather than a number.
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		
		m_colList.put(CREATION_DATE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OBJECT_IDA_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		
		m_colList.put(OBJECT_IDA_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_RISK);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		
		m_colList.put(STORAGE_RISK, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_RISK_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		
		m_colList.put(STORAGE_RISK_STATUS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACCESS_RISK);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		
		m_colList.put(ACCESS_RISK, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACCESS_RISK_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		
		m_colList.put(ACCESS_RISK_STATUS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		
		m_colList.put(SUBSYSTEM_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OBJECT_STORAGE_POOL_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		
		m_colList.put(OBJECT_STORAGE_POOL_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MIRROR_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		
		m_colList.put(MIRROR_NAME, colInfo);
		
	}
	
	/**
	 * Getters return the field exactly as stored, including the MIN_VALUE or DBConstants markers
	 * left by clear(). Callers must compare against those markers to tell "not set" from a real
	 * value.
	 */
	public int getObjectVaultId()			{ return m_ObjectVaultId;		}
	public int getUniqueId()				{ return m_UniqueId;			}	
	public String getName()		{ return m_Name;		}
	public String getDescription()		{ return m_Description;		}
	public short getConsolidatedStatus()			{ return m_ConsolidatedStatus;  }
	public short getPropagatedStatus()			{ return m_PropagatedStatus;  }
	public short getAckStatus()						{ return m_AckStatus;							}
	public int getOperationalStatus()			{ return m_OperationalStatus;      }
	public int getSitesCount()							{ return m_SitesCount;							}
	public int getAccessPoolsCount()				{ return m_AccessPoolsCount;			}
	public long getAllocatedCapacity()						{ return m_AllocatedCapacity;					}
	public long getTotalCapacity()							{ return m_TotalCapacity;						}
	public long getSoftQuota()									{ return m_SoftQuota;									}
	public long getHardQuota()									{ return m_HardQuota;									}
	public short getAlertLimit()								{ return m_AlertLimit;								}
	public int getMirrorId()								{ return m_MirrorId;								}
	/**
	 * This returns the same Timestamp reference the object holds, so changing the returned object
	 * with its setters also changes this row's value.
	 */
	public Timestamp getCreationDate()						{ return m_CreationDate;						}
	public int getObjectIdaId() {return m_ObjectIdaId;}
	public short getStorageRisk()								{ return m_StorageRisk;								}
	public short getStorageRiskStatus()											{ return m_StorageRiskStatus;								}
	public short getAccessRisk()								{ return m_AccessRisk;								}
	public short getAccessRiskStatus()								{ return m_AccessRiskStatus;								}
	public int getSubsystemId()								{ return m_SubsystemId;								}
	public Timestamp getUpdateTimestamp()						{ return m_UpdateTimestamp;								}
	public int getObjectStoragePoolId()								{ return m_ObjectStoragePoolId;								}
	public String getMirrorName()		{ return m_MirrorName;		}

												
	/**
	 * Setters store the argument with no range or null check. Converting an int to short for the
	 * SMALLINT fields is left to the caller, and out-of-range values wrap silently on the cast.
	 */
	public void setObjectVaultId(int ObjectVaultId)			{ m_ObjectVaultId= ObjectVaultId;			}
	public void setUniqueId(int UniqueId)			{ m_UniqueId = UniqueId;			}
	public void setName(String Name)			{ m_Name = Name;			}
	public void setDescription(String Description)			{ m_Description = Description;		}
	public void setConsolidatedStatus(short ConsolidatedStatus)	{ m_ConsolidatedStatus = ConsolidatedStatus;		}
	public void setPropagatedStatus(short PropagatedStatus)	{ m_PropagatedStatus = PropagatedStatus;		}
	public void setAckStatus(short AckStatus)						{ m_AckStatus = AckStatus;									}
	public void setOperationalStatus(int OperationalStatus)		{ m_OperationalStatus = OperationalStatus;      }
	public void setSitesCount(int SitesCount)						{ m_SitesCount =SitesCount; 								}
	public void setAccessPoolsCount(int AccessPoolsCount)			{ m_AccessPoolsCount =AccessPoolsCount; 			   }
	public void setAllocatedCapacity(long AllocatedCapacity)		{ m_AllocatedCapacity=AllocatedCapacity;						}
	public void setTotalCapacity(long TotalCapacity)				{ m_TotalCapacity =TotalCapacity;								}
	public void setSoftQuota(long SoftQuota)						{ m_SoftQuota = SoftQuota;										}
	public void setHardQuota(long HardQuota)						{ m_HardQuota = HardQuota;										}
	public void setAlertLimit(short AlertLimit)					{ m_AlertLimit = AlertLimit;									}
	public void setMirrorId(int MirrorId)						{ m_MirrorId = MirrorId;									}
	public void setCreationDate(Timestamp CreationDate)							{ m_CreationDate = CreationDate;								}
	public void setObjectIdaId(int ObjectIdaId){ m_ObjectIdaId=ObjectIdaId;}
	public void setStorageRisk(short StorageRisk)					{ m_StorageRisk = StorageRisk;									}
	public void setStorageRiskStatus(short StorageRiskStatus)					{ 	m_StorageRiskStatus=StorageRiskStatus;							}
	public void setAccessRisk(short AccessRisk)					{ m_AccessRisk = AccessRisk;									}
	public void setAccessRiskStatus(short AccessRiskStatus)					{ m_AccessRiskStatus = AccessRiskStatus;									}
	public void setSubsystemId(int SubsystemId)					{ m_SubsystemId = SubsystemId;									}
	public void setUpdateTimestamp(Timestamp UpdateTimestamp)						{ m_UpdateTimestamp = UpdateTimestamp;								}
	public void setObjectStoragePoolId(int ObjectStoragePoolId)						{ m_ObjectStoragePoolId = ObjectStoragePoolId;								}
	public void setMirrorName(String MirrorName)		{ 	m_MirrorName=MirrorName;		}

	
	/**
	 * Builds one line per column, in the same order as the static block, in the form label, colon,
	 * two tabs, value, newline. For example, an id of 42 gives "OBJECT_VAULT_ID:\t\t42\n". After
	 * clear() the same line shows -2147483648. A null String or Timestamp prints as "null", and a
	 * Timestamp otherwise prints through its own toString().
	 */
	public String toString() {
		// StringBuffer synchronizes every append, which is harmless here because the buffer never
		// leaves this method.
		StringBuffer output = new StringBuffer();
		output.append(OBJECT_VAULT_ID +":\t\t");
		output.append(getObjectVaultId());
		output.append("\n");
		output.append(UNIQUE_ID +":\t\t");
		output.append(getUniqueId());
		output.append("\n");
		output.append(NAME +":\t\t");
		output.append(getName());
		output.append("\n");
		output.append(DESCRIPTION +":\t\t");
		output.append(getDescription());
		output.append("\n");
		output.append(CONSOLIDATED_STATUS +":\t\t");
		output.append(getConsolidatedStatus());
		output.append("\n");
		output.append(PROPAGATED_STATUS +":\t\t");
		output.append(getPropagatedStatus());
		output.append("\n");
		output.append(ACK_STATUS +":\t\t");
		output.append(getAckStatus());
		output.append("\n");
		output.append(OPERATIONAL_STATUS +":\t\t");
		output.append(getOperationalStatus());
		output.append("\n");
		output.append(SITES_COUNT +":\t\t");
		output.append(getSitesCount());
		output.append("\n");
		output.append(ACCESS_POOLS_COUNT +":\t\t");
		output.append(getAccessPoolsCount());
		output.append("\n");
		output.append(ALLOCATED_CAPACITY +":\t\t");
		output.append(getAllocatedCapacity());
		output.append("\n");
		output.append(TOTAL_CAPACITY +":\t\t");
		output.append(getTotalCapacity());
		output.append("\n");
		output.append(SOFT_QUOTA+":\t\t");
		output.append(getSoftQuota());
		output.append("\n");
		output.append(HARD_QUOTA +":\t\t");
		output.append(getHardQuota());
		output.append("\n");
		output.append(ALERT_LIMIT +":\t\t");
		output.append(getAlertLimit());
		output.append("\n");
		output.append(MIRROR_ID +":\t\t");
		output.append(getMirrorId());
		output.append("\n");
		output.append(CREATION_DATE +":\t\t");
		output.append(getCreationDate());
		output.append("\n");
		output.append(OBJECT_IDA_ID +":\t\t");
		output.append(getObjectIdaId());
		output.append("\n");
		output.append(STORAGE_RISK +":\t\t");
		output.append(getStorageRisk());
		output.append("\n");
		output.append(STORAGE_RISK_STATUS +":\t\t");
		output.append(getStorageRiskStatus());
		output.append("\n");
		output.append(ACCESS_RISK +":\t\t");
		output.append(getAccessRisk());
		output.append("\n");
		output.append(ACCESS_RISK_STATUS +":\t\t");
		output.append(getAccessRiskStatus());
		output.append("\n");
		output.append(SUBSYSTEM_ID +":\t\t");
		output.append(getSubsystemId());
		output.append("\n");
		output.append(UPDATE_TIMESTAMP +":\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append(OBJECT_STORAGE_POOL_ID +":\t\t");
		output.append(getObjectStoragePoolId());
		output.append("\n");
		output.append(MIRROR_NAME+":\t\t");
		output.append(getMirrorName());
		output.append("\n");
		return output.toString();
	}
	
	
	/**
	 * Resets every field to a "not set" marker: the MIN_VALUE of its primitive type, or
	 * DBConstants' invalid String or Timestamp value for reference fields. These markers are
	 * distinct from 0, so a real count of zero stays distinguishable from an unset one. For
	 * example, after clear() getSitesCount() returns -2147483648 and getAlertLimit() returns
	 * -32768.
	 */
	public void clear() { 


		m_ObjectVaultId=Integer.MIN_VALUE;
		m_UniqueId=Integer.MIN_VALUE;
		m_Name=DBConstants.INVALID_STRING_VALUE;
		m_Description=DBConstants.INVALID_STRING_VALUE;
		m_ConsolidatedStatus=Short.MIN_VALUE;
		m_PropagatedStatus=Short.MIN_VALUE;
		m_AckStatus=Short.MIN_VALUE;
		m_OperationalStatus=Integer.MIN_VALUE;
		m_SitesCount=Integer.MIN_VALUE;
		m_AccessPoolsCount=Integer.MIN_VALUE;
		// The four capacity and quota fields use Long.MIN_VALUE because they are long. Any
		// arithmetic on them, such as a difference, must skip the marker first, or it can
		// overflow.
		m_AllocatedCapacity=Long.MIN_VALUE;
		m_TotalCapacity=Long.MIN_VALUE;
		m_SoftQuota=Long.MIN_VALUE;
		m_HardQuota=Long.MIN_VALUE;
		m_AlertLimit=Short.MIN_VALUE;
		m_MirrorId=Integer.MIN_VALUE;
		// For Timestamp fields the marker is a shared constant reference, not a new object.
		// Changing it through this field's Timestamp setters would alter that constant for every
		// user.
		m_CreationDate=DBConstants.INVALID_TIMESTAMP_VALUE;
		m_ObjectIdaId=Integer.MIN_VALUE;
		m_StorageRisk=Short.MIN_VALUE;
		m_StorageRiskStatus=Short.MIN_VALUE;
		m_AccessRisk=Short.MIN_VALUE;
		m_AccessRiskStatus=Short.MIN_VALUE;
		m_SubsystemId=Integer.MIN_VALUE;
		m_UpdateTimestamp=DBConstants.INVALID_TIMESTAMP_VALUE;
		m_ObjectStoragePoolId=Integer.MIN_VALUE;
		m_MirrorName=DBConstants.INVALID_STRING_VALUE;

	}

	/**
	 * Static, so the table name is available without creating an instance.
	 */
	public static String getTablename() { 
		return TABLE_NM; 
	}
	
	/**
	 * Returns null when the name is not a key, including a wrong-case spelling. A null colName
	 * throws NullPointerException, because Hashtable does not accept null keys. The entry returned
	 * is the shared one, so calling its setters changes the catalogue for all callers.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
	    return m_colList.get(colName);
	}
	/**
	 * clone() is declared to return Object, so the cast to the generic type cannot be checked and
	 * its warning is suppressed.
	 */
	@SuppressWarnings("unchecked")
    public static Hashtable<String,ColumnInfo> getColumns() {
	    // The copy is shallow. Callers can add or remove entries without touching m_colList, but
	    // the ColumnInfo values are the same objects, so changing one still changes the shared
	    // catalogue.
	    return (Hashtable<String,ColumnInfo>) m_colList.clone();
	}

}
