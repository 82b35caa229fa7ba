/*
 * Maps one row of the T_PLAN_GUIDANCE_POLICY table onto an abstract bean built on DBTable. When
 * the class loads, a static block fills a shared map from column name to ColumnInfo, recording
 * each column's table and SQL type. getColumnInfo reads that map, and getColumns hands out copies
 * of it. Each instance holds one row's eight values behind getters and setters, clear resets them
 * all to marker values, and toString lists them one per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * The TPlanGuidancePolicyTable class represents the base class for the T_PLAN_GUIDANCE_POLICY
 * database table columns. 
 */
public abstract class TPlanGuidancePolicyTable extends DBTable {

	/**
	 * Every ColumnInfo built in the static block is stamped with this name, and getTablename
	 * returns it.
	 */
	protected static final String          TABLE_NM      = "T_PLAN_GUIDANCE_POLICY";

    // Table column list
    private static Hashtable m_colList = new Hashtable();	    
    /**
     * Each of these eight fields matches one column constant below, and its Java type matches the
     * SQL type registered for that column.
     */
    protected int                          m_PolicyId;
    protected short                        m_PolicyType;
    protected String                       m_PolicyName;
    protected int                          m_TemplateId;
    protected String                       m_Creator;
    protected java.sql.Timestamp           m_ModifiedDate;
    protected String                       m_ModifiedBy;
    protected String                       m_Description;
    
	/**
     * POLICY_ID
     */
    public static final String POLICY_ID           = "POLICY_ID";
    /**
     * POLICY_TYPE
     */
    public static final String POLICY_TYPE         = "POLICY_TYPE";
    /**
     * POLICY_NAME
     */
    public static final String POLICY_NAME         = "POLICY_NAME";
    /**
     * TEMPLATE_ID
     */
    public static final String TEMPLATE_ID         = "TEMPLATE_ID";
    /**
     * CREATOR
     */
    public static final String CREATOR             = "CREATOR";
    /**
     * MODIFIED_DATE
     */
    public static final String MODIFIED_DATE       = "MODIFIED_DATE";
    /**
     * MODIFIED_BY
     */
    public static final String MODIFIED_BY         = "MODIFIED_BY";
    /**
     * DESCRIPTION
     */
    public static final String DESCRIPTION         = "DESCRIPTION";
    
    static {
        // This runs after the map field above is initialised, because static initialisers run in
        // textual order. A new ColumnInfo is made for each column because put stores the
        // reference: reusing one object would leave every entry holding the last column's
        // settings.
        ColumnInfo colInfo = new ColumnInfo();

        // POLICY_ID
        colInfo.setTableName(TABLE_NM); 
        colInfo.setName(POLICY_ID);
        // INTEGER matches the int field m_PolicyId, and TEMPLATE_ID below is registered the same
        // way.
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(POLICY_ID,colInfo);

        // POLICY_TYPE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM); 
        colInfo.setName(POLICY_TYPE);
        // SMALLINT matches the short field m_PolicyType.
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(POLICY_TYPE,colInfo);

        // POLICY_NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM); 
        colInfo.setName(POLICY_NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);  //12
        m_colList.put(POLICY_NAME,colInfo);

        // TEMPLATE_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM); 
        colInfo.setName(TEMPLATE_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TEMPLATE_ID,colInfo);

        // CREATOR
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM); 
        colInfo.setName(CREATOR);
        colInfo.setDataType(java.sql.Types.VARCHAR);  //12
        m_colList.put(CREATOR,colInfo);

        // MODIFIED_DATE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM); 
        colInfo.setName(MODIFIED_DATE);
        // TIMESTAMP matches the java.sql.Timestamp field m_ModifiedDate.
        colInfo.setDataType(java.sql.Types.TIMESTAMP);  //93
        m_colList.put(MODIFIED_DATE,colInfo);

        // MODIFIED_BY
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM); 
        colInfo.setName(MODIFIED_BY);
        colInfo.setDataType(java.sql.Types.VARCHAR);  //12
        m_colList.put(MODIFIED_BY,colInfo);

        // DESCRIPTION
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM); 
        colInfo.setName(DESCRIPTION);
        colInfo.setDataType(java.sql.Types.VARCHAR);  //12
        // After this put the map holds eight entries, one per column constant.
        m_colList.put(DESCRIPTION,colInfo);
    }  
    
	/**
     * POLICY_ID
     */
    public int getPolicyId()           { return m_PolicyId;        }
	/**
     * POLICY_TYPE
     */
    public short getPolicyType()       { return m_PolicyType;      }
	/**
     * POLICY_NAME
     */
    public String getPolicyName()      { return m_PolicyName;      }
	/**
     * TEMPLATE_ID
     */
    public int getTemplateId()         { return m_TemplateId;      }
	/**
     * CREATOR
     */
    public String getCreator()         { return m_Creator;         }
	/**
     * MODIFIED_DATE
     */
    public java.sql.Timestamp getModifiedDate() { return m_ModifiedDate;    }
	/**
     * MODIFIED_BY
     */
    public String getModifiedBy()      { return m_ModifiedBy;      }
	/**
     * DESCRIPTION
     */
    public String getDescription()     { return m_Description;     }
  
    /**
     * POLICY_ID
     */
    public void setPolicyId( int PolicyId) {
        this.m_PolicyId = PolicyId;
    }
    /**
     * POLICY_TYPE
     */
    public void setPolicyType( short PolicyType)  {
        this.m_PolicyType = PolicyType;
    }
    /**
     * POLICY_NAME
     */
    public void setPolicyName( String PolicyName ) {
        this.m_PolicyName = PolicyName;
    }
    /**
     * TEMPLATE_ID
     */
    public void setTemplateId( int TemplateId )  {
        this.m_TemplateId = TemplateId;
    }
    /**
     * CREATOR
     */
    public void setCreator( String Creator ) {
        this.m_Creator = Creator;
    }
    /**
     * MODIFIED_DATE
     */
    public void setModifiedDate( java.sql.Timestamp ModifiedDate )  {
        this.m_ModifiedDate = ModifiedDate;
    }
    /**
     * MODIFIED_BY
     */
    public void setModifiedBy( String ModifiedBy )  {
        this.m_ModifiedBy = ModifiedBy;
    }
    /**
     * DESCRIPTION
     */
    public void setDescription( String Description )  {
        this.m_Description = Description;
    }
          
    /**
     * Returns a string that contains the content of the bean
     */
    public String toString() {
        // Each column becomes a line of the form name, colon, two tabs, value, newline, for
        // example "POLICY_ID:\t\t5\n". A null string or timestamp field is written as the text
        // null.
        StringBuffer output = new StringBuffer();
        output.append( POLICY_ID+":\t\t" );
        output.append( getPolicyId() );
        output.append( "\n" );
        output.append( POLICY_TYPE+":\t\t" );
        output.append( getPolicyType() );
        output.append( "\n" );
        output.append( POLICY_NAME+":\t\t" );
        output.append( getPolicyName() );
        output.append( "\n" );
        output.append( TEMPLATE_ID+":\t\t" );
        output.append( getTemplateId() );
        output.append( "\n" );
        output.append( CREATOR+":\t\t" );
        output.append( getCreator() );
        output.append( "\n" );
        output.append( MODIFIED_DATE+":\t\t" );
        // The Timestamp is written through its own toString, so the date format comes from
        // java.sql.Timestamp.
        output.append( getModifiedDate() );
        output.append( "\n" );
        output.append( MODIFIED_BY+":\t\t" );
        output.append( getModifiedBy() );
        output.append( "\n" );
        output.append( DESCRIPTION+":\t\t" );
        output.append( getDescription() );
        output.append( "\n" );        
        return output.toString();
    }

    public void clear() {
        // A cleared int prints as -2147483648, which keeps it apart from a stored policy id of 0.
        m_PolicyId = Integer.MIN_VALUE;
        m_PolicyType = Short.MIN_VALUE;
        // The string and timestamp fields take their marker values from DBConstants rather than
        // being set to null.
        m_PolicyName = DBConstants.INVALID_STRING_VALUE;
        m_TemplateId = Integer.MIN_VALUE;
        m_Creator = DBConstants.INVALID_STRING_VALUE;
        m_ModifiedDate = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_ModifiedBy = DBConstants.INVALID_STRING_VALUE;
        m_Description = DBConstants.INVALID_STRING_VALUE;
    }

	/**
	 * Returns the table name.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

    /**
     * Returns a ColumnInfo class that contains the information for 
     * the requested column.
     */
    public static ColumnInfo getColumnInfo( String colName ) {
        // Hashtable.get returns null for an unknown column name and throws NullPointerException
        // for a null name, so callers must check the result.
        return (ColumnInfo)m_colList.get( colName );
    }

    /**
     * Returns the Hashtable of column info for the table
     */
    public static Hashtable getColumns() {
        // Hashtable.clone is shallow, so callers can add or remove entries on the copy without
        // touching the shared map. The ColumnInfo objects themselves are still shared, so changing
        // one changes it for every caller.
        return (Hashtable)m_colList.clone();
    } 

}
