package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Holds one row of T_RES_ZONE_DATASOURCE, with column metadata in a static map shared by all
 * instances.
 */
public abstract class TResZoneDatasourceTable extends DBTable {

	/**
	  * The TABLE_NM variable holds the name of the T_RES_ZONE_DATASOURCE
	  * table.
	 */
        protected static final String  TABLE_NM = "T_RES_ZONE_DATASOURCE";
        /**
         * Filled only by the static block below; the put keys must match the public column name
         * constants.
         */
        private static Hashtable m_colList = new Hashtable();

   /**
	* FABRIC_WWN
    */
	protected String    m_FabricWwn;
   /**
	* NAMESPACE_ID
    */
	protected int    m_NamespaceId;
   /**
	* DATA_SOURCE_ID
    */
	protected int    m_DataSourceId;
   /**
	* DATA_SOURCE_TYPE
    */
	protected int    m_DataSourceType;

	static {
		 ColumnInfo colInfo = new ColumnInfo();
		 colInfo.setTableName(TABLE_NM);
		 colInfo.setName("FABRIC_WWN");
		 // FABRIC_WWN is registered as fixed length CHAR, so values read back may carry trailing
		 // padding.
		 colInfo.setDataType(Types.CHAR);
		 m_colList.put("FABRIC_WWN",colInfo);
		 colInfo = new ColumnInfo();
		 colInfo.setTableName(TABLE_NM);
		 colInfo.setName("NAMESPACE_ID");
		 colInfo.setDataType(Types.INTEGER);
		 m_colList.put("NAMESPACE_ID",colInfo);
		 colInfo = new ColumnInfo();
		 colInfo.setTableName(TABLE_NM);
		 colInfo.setName("DATA_SOURCE_ID");
		 colInfo.setDataType(Types.INTEGER);
		 m_colList.put("DATA_SOURCE_ID",colInfo);
		 colInfo = new ColumnInfo();
		 colInfo.setTableName(TABLE_NM);
		 colInfo.setName("DATA_SOURCE_TYPE");
		 colInfo.setDataType(Types.INTEGER);
		 m_colList.put("DATA_SOURCE_TYPE",colInfo);
	}
	/**
	 * These constants repeat the keys used in the static block; renaming one without the other
	 * breaks getColumnInfo lookups.
	 */
	public static final String FABRIC_WWN="FABRIC_WWN";
	public static final String NAMESPACE_ID="NAMESPACE_ID";
	public static final String DATA_SOURCE_ID="DATA_SOURCE_ID";
	public static final String DATA_SOURCE_TYPE="DATA_SOURCE_TYPE";
	/**
	 * Get the column value.
	 *@return FABRIC_WWN
	 */
	public String getFabricWwn() {
		return m_FabricWwn;
	}
	/**
	 * Get the column value.
	 *@return NAMESPACE_ID
	 */
	public int getNamespaceId() {
		return m_NamespaceId;
	}
	/**
	 * Get the column value.
	 *@return DATA_SOURCE_ID
	 */
	public int getDataSourceId() {
		return m_DataSourceId;
	}
	/**
	 * Get the column value.
	 *@return DATA_SOURCE_TYPE
	 */
	public int getDataSourceType() {
		return m_DataSourceType;
	}
	/**
	 * Set the column value.
	 * @param FabricWwn FABRIC_WWN
	 */
	public void setFabricWwn(String FabricWwn) {
		m_FabricWwn= FabricWwn;
	}
	/**
	 * Set the column value.
	 * @param NamespaceId NAMESPACE_ID
	 */
	public void setNamespaceId(int NamespaceId) {
		m_NamespaceId= NamespaceId;
	}
	/**
	 * Set the column value.
	 * @param DataSourceId DATA_SOURCE_ID
	 */
	public void setDataSourceId(int DataSourceId) {
		m_DataSourceId= DataSourceId;
	}
	/**
	 * Set the column value.
	 * @param DataSourceType DATA_SOURCE_TYPE
	 */
	public void setDataSourceType(int DataSourceType) {
		m_DataSourceType= DataSourceType;
	}

   /**
     * @return String is the formated output
     */
	public String toString() {
	   StringBuffer output = new StringBuffer();
	   output.append("FABRIC_WWN:\t\t");
	   // A null FABRIC_WWN prints as the text "null".
	   output.append(getFabricWwn());
	   output.append("\n");
	   output.append("NAMESPACE_ID:\t\t");
	   output.append(getNamespaceId());
	   output.append("\n");
	   output.append("DATA_SOURCE_ID:\t\t");
	   output.append(getDataSourceId());
	   output.append("\n");
	   output.append("DATA_SOURCE_TYPE:\t\t");
	   output.append(getDataSourceType());
	   output.append("\n");
		return output.toString();
	}

   /**
     * Resets every column to its invalid marker value.
     */
	public void clear() {
		// Strings are reset to the shared DBConstants marker rather than null, while numeric
		// columns use their type's MIN_VALUE.
		m_FabricWwn=DBConstants.INVALID_STRING_VALUE;
		m_NamespaceId=Integer.MIN_VALUE;
		m_DataSourceId=Integer.MIN_VALUE;
		m_DataSourceType=Integer.MIN_VALUE;
   }
	public static String getTablename(){
		return TABLE_NM;
	}
	public static ColumnInfo getColumnInfo(String colName){
		// Unknown column names give null, not an exception.
		return ((ColumnInfo)m_colList.get(colName));
	}
	public static Hashtable getColumns(){
		// Shallow copy: callers may add or remove keys freely, but changes to a ColumnInfo entry
		// are seen by the class.
		return((Hashtable)m_colList.clone());
	}
}
