/*
 * Carries one row of the T_RES_CLUSTER table in eight typed fields and keeps a static map of
 * ColumnInfo entries for those columns, filled once at class load. Each entry pairs the table name
 * and a column-name constant with the java.sql.Types code that fits the field's Java type,
 * including TIMESTAMP for the java.sql.Timestamp field. Setters and getters move values in and out
 * of an instance. clear resets every field to a marker value, and toString renders the fields as
 * labelled text. Static methods expose the table name and the column metadata to code that has no
 * row object.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;

import java.sql.Timestamp;
import java.util.Hashtable;

//@formatter:off
public abstract class TResClusterTable extends com.ibm.tpc.infrastructure.database.DBTable
{
	protected static final String TABLE_NM = "T_RES_CLUSTER";
	/**
	 * Class-level map keyed by column name; every instance sees the same entries, and it must be
	 * declared before the static block that populates it.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	protected int m_ClusterId;
	protected String m_ClusterName;
	protected String m_DomainName;
	protected String m_IpAddress;
	protected int m_DomainId;
	protected short m_ClusterType;
	/**
	 * java.sql.Timestamp object, so unlike the primitive fields it can be null until set; its
	 * column is registered as TIMESTAMP below.
	 */
	protected Timestamp m_DiscoveredTime;
	protected String m_ClusterUID;

	public final static String CLUSTER_ID = "CLUSTER_ID";
	public final static String CLUSTER_NAME = "CLUSTER_NAME";
	public final static String DOMAIN_NAME = "DOMAIN_NAME";
	public final static String IP_ADDRESS = "IP_ADDRESS";
	public final static String DOMAIN_ID = "DOMAIN_ID";
	public final static String CLUSTER_TYPE = "CLUSTER_TYPE";
	public final static String DISCOVERED_TIME = "DISCOVERED_TIME";
	public final static String CLUSTER_UID = "CLUSTER_UID";

	static {
		ColumnInfo colInfo;
		// Every column gets its own new ColumnInfo, since the map holds references and a shared
		// object would be overwritten by each later column.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CLUSTER_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(CLUSTER_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CLUSTER_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(CLUSTER_NAME,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DOMAIN_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(DOMAIN_NAME,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IP_ADDRESS);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(IP_ADDRESS,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DOMAIN_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(DOMAIN_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CLUSTER_TYPE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CLUSTER_TYPE,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISCOVERED_TIME);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(DISCOVERED_TIME,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CLUSTER_UID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(CLUSTER_UID,colInfo);

	}

	/* Getter Methods */
	public int getClusterId() { return m_ClusterId; }
	public String getClusterName() { return m_ClusterName; }
	public String getDomainName() { return m_DomainName; }
	public String getIpAddress() { return m_IpAddress; }
	public int getDomainId() { return m_DomainId; }
	public short getClusterType() { return m_ClusterType; }
	public Timestamp getDiscoveredTime() { return m_DiscoveredTime; }
	public String getClusterUID() { return m_ClusterUID; }

	/* Setter Methods */
	public void setClusterId(int ClusterId) { m_ClusterId = ClusterId; }
	public void setClusterName(String ClusterName) { m_ClusterName = ClusterName; }
	public void setDomainName(String DomainName) { m_DomainName = DomainName; }
	public void setIpAddress(String IpAddress) { m_IpAddress = IpAddress; }
	public void setDomainId(int DomainId) { m_DomainId = DomainId; }
	public void setClusterType(short ClusterType) { m_ClusterType = ClusterType; }
	public void setDiscoveredTime(Timestamp DiscoveredTime) { m_DiscoveredTime = DiscoveredTime; }
	public void setClusterUID(String ClusterUID) { m_ClusterUID = ClusterUID; }

	
	/**
	 * Each field is labelled with its column constant's text and two tabs; the Timestamp is
	 * printed through its own toString, and a null field prints as null.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append("CLUSTER_ID:\t\t");
		output.append(getClusterId());
		output.append("\n");
		output.append("CLUSTER_NAME:\t\t");
		output.append(getClusterName());
		output.append("\n");
		output.append("DOMAIN_NAME:\t\t");
		output.append(getDomainName());
		output.append("\n");
		output.append("IP_ADDRESS:\t\t");
		output.append(getIpAddress());
		output.append("\n");
		output.append("DOMAIN_ID:\t\t");
		output.append(getDomainId());
		output.append("\n");
		output.append("CLUSTER_TYPE:\t\t");
		output.append(getClusterType());
		output.append("\n");
		output.append("DISCOVERED_TIME:\t\t");
		output.append(getDiscoveredTime());
		output.append("\n");
		output.append("\n");
		output.append("CLUSTER_UID:\t\t");
		output.append(getClusterUID());
		output.append("\n");
		return output.toString();
	}
	
	/**
	 * Numbers fall to their type's minimum, e.g. getDomainId gives -2147483648 and getClusterType
	 * gives -32768, while the text and time fields take the DBConstants invalid values, so a
	 * cleared row differs from one holding zero or null.
	 */
	public void clear()	{
		m_ClusterId = Integer.MIN_VALUE;
		m_ClusterName = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_DomainName = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_IpAddress = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_DomainId = Integer.MIN_VALUE;
		m_ClusterType = Short.MIN_VALUE;
		m_DiscoveredTime = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE;
		m_ClusterUID = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
	}

	public static String getTablename() { return TABLE_NM; }
	/**
	 * Hashtable lookup: an unknown column name yields null, and a null argument throws
	 * NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName) { return (ColumnInfo)m_colList.get(colName); }
	/**
	 * The returned table is a shallow clone; changing its entries leaves this class's map intact,
	 * but its ColumnInfo values are shared.
	 */
	public static Hashtable getColumns() { return (Hashtable)m_colList.clone(); }

}
