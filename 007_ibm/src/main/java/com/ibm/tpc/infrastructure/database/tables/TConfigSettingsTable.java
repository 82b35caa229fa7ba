package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * T_CONFIG_SETTINGS 
 *
 */
public abstract class TConfigSettingsTable extends DBTable
{
	// the table name
	protected static final String TABLE_NM = "T_CONFIG_SETTINGS";
		
	/** The list of columns */
	private static Hashtable m_colList = new Hashtable();
	
	/**
	 * Each String field pairs with a name constant below. clear() sets it to
	 * DBConstants.INVALID_STRING_VALUE rather than null.
	 */
	protected String m_SnmpServer;
	/**
	 * Each int field holds Integer.MIN_VALUE after clear(), so 0 stays available as a real stored
	 * value.
	 */
	protected int m_SnmpPort;
	protected String m_SnmpCommunity;
	protected String m_SmtpServer;
	protected int m_SmtpPort;
	protected String m_SmtpReplyTo;
	protected String m_SmtpReturn;
	protected String m_SmtpDfltDomain;
	protected int m_RetainCopies;
	protected int m_RetainDays;
	protected int m_DellogAfterDays;
	protected String m_TecServer;
	protected int m_TecPort;
	protected String m_Snmp2Server;
	protected int m_Snmp2Port;
	protected String m_Snmp2Community;
	protected String m_SmtpUserName;
	protected String m_SmtpPassword;
    protected int m_SmtpEncryption;

	/**
	 * These constants are the database column names. They are also the keys into m_colList, so
	 * getColumnInfo must be called with exactly these strings.
	 */
	public static final String SNMP_SERVER = "SNMP_SERVER";
	public static final String SNMP_PORT = "SNMP_PORT";
	public static final String SNMP_COMMUNITY = "SNMP_COMMUNITY";
	public static final String SMTP_SERVER = "SMTP_SERVER";
	public static final String SMTP_PORT = "SMTP_PORT";
	public static final String SMTP_REPLY_TO = "SMTP_REPLY_TO";
	public static final String SMTP_RETURN = "SMTP_RETURN";
	public static final String SMTP_DFLT_DOMAIN = "SMTP_DFLT_DOMAIN";
	public static final String RETAIN_COPIES = "RETAIN_COPIES";
	public static final String RETAIN_DAYS = "RETAIN_DAYS";
	public static final String DELLOG_AFTER_DAYS = "DELLOG_AFTER_DAYS";
	public static final String TEC_SERVER = "TEC_SERVER";
	public static final String TEC_PORT = "TEC_PORT";
	public static final String SNMP2_SERVER = "SNMP2_SERVER";
	public static final String SNMP2_PORT = "SNMP2_PORT";
	public static final String SNMP2_COMMUNITY = "SNMP2_COMMUNITY";
	public static final String SMTP_USER = "SMTP_USER";
	public static final String SMTP_PASSWORD = "SMTP_PASSWORD";
    public static final String SMTP_ENCRYPTION_TYPE = "SMTP_ENCRYPTION_TYPE";
	
	   // Static which describes the columns and the meta data of each column.
    static
    {
        //SNMP_SERVER
        ColumnInfo colInfo = new ColumnInfo();
        // Every entry points back to TABLE_NM, so a ColumnInfo taken from getColumns() still knows
        // which table it belongs to.
        colInfo.setTableName(TABLE_NM);
        // The key passed to put below must equal this name. Otherwise a lookup by column name
        // returns null.
        colInfo.setName(SNMP_SERVER);
        // The JDBC type recorded here describes the column, not the Java field. The port, count
        // and day columns are INTEGER and match their int fields.
        colInfo.setDataType(Types.VARCHAR);
        // This static block runs after m_colList is initialised only because that field is
        // declared above it. Moving the block above the declaration would make this put throw
        // NullPointerException when the class loads.
        m_colList.put(SNMP_SERVER, colInfo);
        
        //SNMP_PORT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNMP_PORT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNMP_PORT, colInfo);
        
        //SNMP_COMMUNITY
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNMP_COMMUNITY);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SNMP_COMMUNITY, colInfo);
        
        //SMTP_SERVER
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SMTP_SERVER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SMTP_SERVER, colInfo);
        
        //SMTP_PORT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SMTP_PORT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SMTP_PORT, colInfo);
        
        //SMTP_REPLY_TO
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SMTP_REPLY_TO);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SMTP_REPLY_TO, colInfo);
        
        //SMTP_RETURN
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SMTP_RETURN);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SMTP_RETURN, colInfo);
        
        //SMTP_DFLT_DOMAIN
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SMTP_DFLT_DOMAIN);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SMTP_DFLT_DOMAIN, colInfo);
        
        //RETAIN_COPIES
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RETAIN_COPIES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(RETAIN_COPIES, colInfo);
        
        //RETAIN_DAYS
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RETAIN_DAYS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(RETAIN_DAYS, colInfo);
        
        //DELLOG_AFTER_DAYS
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DELLOG_AFTER_DAYS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DELLOG_AFTER_DAYS, colInfo);
        
        //TEC_SERVER
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TEC_SERVER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TEC_SERVER, colInfo);
        
        //TEC_PORT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TEC_PORT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TEC_PORT, colInfo);
        
        //SNMP2_SERVER
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNMP2_SERVER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SNMP2_SERVER, colInfo);
        
        //SNMP2_PORT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNMP2_PORT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNMP2_PORT, colInfo);
        
        //SNMP2_COMMUNITY
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNMP2_COMMUNITY);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SNMP2_COMMUNITY, colInfo);
        
        //SMTP_USER
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SMTP_USER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SMTP_USER, colInfo);
        
        //SMTP_PASSWORD
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SMTP_PASSWORD);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SMTP_PASSWORD, colInfo);
        
        //SMTP_ENCRYPTION_TYPE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SMTP_ENCRYPTION_TYPE);
        colInfo.setDataType(Types.VARCHAR);
        // A new column needs three matching pieces: a field, a name constant and an entry here. It
        // also needs a line in toString() and clear() to keep those complete.
        m_colList.put(SMTP_ENCRYPTION_TYPE, colInfo);
    }

    /**
     * @return  Object to access SnmpServer 
     */
    public String getSnmpServer() { return m_SnmpServer; }
    
    /**
     * @return  Object to access SnmpPort 
     */
    public int getSnmpPort() { return m_SnmpPort; }
    
    /**
     * @return  Object to access SnmpCommunity 
     */
    public String getSnmpCommunity() { return m_SnmpCommunity; }
    
    /**
     * @return  Object to access SmtpServer 
     */
    public String getSmtpServer() { return m_SmtpServer; }
    
    /**
     * @return  Object to access SmtpPort 
     */
    public int getSmtpPort() { return m_SmtpPort; }
    
    /**
     * @return  Object to access SmtpReplyTo 
     */
    public String getSmtpReplyTo() { return m_SmtpReplyTo; }
    
    /**
     * @return  Object to access SmtpReturn 
     */
    public String getSmtpReturn() { return m_SmtpReturn; }
    
    /**
     * @return  Object to access SmtpDfltDomain 
     */
    public String getSmtpDfltDomain() { return m_SmtpDfltDomain; }
    
    /**
     * @return  Object to access RetainCopies 
     */
    public int getRetainCopies() { return m_RetainCopies; }
    
    /**
     * @return  Object to access RetainDays 
     */
    public int getRetainDays() { return m_RetainDays; }
    
    /**
     * @return  Object to access DellogAfterDays 
     */
    public int getDellogAfterDays() { return m_DellogAfterDays; }
    
    /**
     * @return  Object to access TecServer 
     */
    public String getTecServer() { return m_TecServer; }
    
    /**
     * @return  Object to access TecPort 
     */
    public int getTecPort() { return m_TecPort; }
    
    /**
     * @return  Object to access Snmp2Server 
     */
    public String getSnmp2Server() { return m_Snmp2Server; }
    
    /**
     * @return  Object to access Snmp2Port 
     */
    public int getSnmp2Port() { return m_Snmp2Port; }
    
    /**
     * @return  Object to access Snmp2Community 
     */
    public String getSnmp2Community() { return m_Snmp2Community; }
    
    /**
     * @return  Object to access SmtpUserName 
     */
    public String getSmtpUserName() { return m_SmtpUserName; }
    
    /**
     * @return  Object to access SmtpPassword 
     */
    public String getSmtpPassword() { return m_SmtpPassword; }
    
    /**
     * This returns Integer.MIN_VALUE after clear() until a value is set.
     */
    public int getSmtpEncryption() { return m_SmtpEncryption; }
	
    /** 
     * Set method for the SnmpServer
     * @param SnmpServer Insert object for member variable 
     */
    public void setSnmpServer(String SnmpServer) { m_SnmpServer = SnmpServer; }
   
    /** 
     * Set method for the SnmpPort
     * @param SnmpPort Insert object for member variable 
     */
    public void setSnmpPort(int SnmpPort) { m_SnmpPort = SnmpPort; }
   
    /** 
     * Set method for the SnmpCommunity
     * @param SnmpCommunity Insert object for member variable 
     */
    public void setSnmpCommunity(String SnmpCommunity) { m_SnmpCommunity = SnmpCommunity; }
   
    /** 
     * Set method for the SmtpServer
     * @param SmtpServer Insert object for member variable 
     */
    public void setSmtpServer(String SmtpServer) { m_SmtpServer = SmtpServer; }
   
    /** 
     * Set method for the SmtpPort
     * @param SmtpPort Insert object for member variable 
     */
    public void setSmtpPort(int SmtpPort) { m_SmtpPort = SmtpPort; }
   
    /** 
     * Set method for the SmtpReplyTo
     * @param SmtpReplyTo Insert object for member variable 
     */
    public void setSmtpReplyTo(String SmtpReplyTo) { m_SmtpReplyTo = SmtpReplyTo; }
   
    /** 
     * Set method for the SmtpReturn
     * @param SmtpReturn Insert object for member variable 
     */
    public void setSmtpReturn(String SmtpReturn) { m_SmtpReturn = SmtpReturn; }
   
    /** 
     * Set method for the SmtpDfltDomain
     * @param SmtpDfltDomain Insert object for member variable 
     */
    public void setSmtpDfltDomain(String SmtpDfltDomain) { m_SmtpDfltDomain = SmtpDfltDomain; }
   
    /** 
     * Set method for the RetainCopies
     * @param RetainCopies Insert object for member variable 
     */
    public void setRetainCopies(int RetainCopies) { m_RetainCopies = RetainCopies; }
   
    /** 
     * Set method for the RetainDays
     * @param RetainDays Insert object for member variable 
     */
    public void setRetainDays(int RetainDays) { m_RetainDays = RetainDays; }
   
    /** 
     * Set method for the DellogAfterDays
     * @param DellogAfterDays Insert object for member variable 
     */
    public void setDellogAfterDays(int DellogAfterDays) { m_DellogAfterDays = DellogAfterDays; }
   
    /** 
     * Set method for the TecServer
     * @param TecServer Insert object for member variable 
     */
    public void setTecServer(String TecServer) { m_TecServer = TecServer; }
   
    /** 
     * Set method for the TecPort
     * @param TecPort Insert object for member variable 
     */
    public void setTecPort(int TecPort) { m_TecPort = TecPort; }
   
    /** 
     * Set method for the Snmp2Server
     * @param Snmp2Server Insert object for member variable 
     */
    public void setSnmp2Server(String Snmp2Server) { m_Snmp2Server = Snmp2Server; }
   
    /** 
     * Set method for the Snmp2Port
     * @param Snmp2Port Insert object for member variable 
     */
    public void setSnmp2Port(int Snmp2Port) { m_Snmp2Port = Snmp2Port; }
   
    /** 
     * Set method for the Snmp2Community
     * @param Snmp2Community Insert object for member variable 
     */
    public void setSnmp2Community(String Snmp2Community) { m_Snmp2Community = Snmp2Community; }
   
    /** 
     * Set method for the SmtpUserName
     * @param SmtpUserName Insert object for member variable 
     */
    public void setSmtpUserName(String SmtpUserName) { m_SmtpUserName = SmtpUserName; }
   
    /** 
     * Set method for the SmtpPassword
     * @param SmtpPassword Insert object for member variable 
     */
    public void setSmtpPassword(String SmtpPassword) { m_SmtpPassword = SmtpPassword; }
   
    /**
     * This stores the value unchanged; no range check is made on the int.
     */
    public void setSmtpEncryption(int SmtpEncryption) { m_SmtpEncryption = SmtpEncryption; }
	    
    /**
     * OverRide of toString which provide formatted return of all mamber data. 
     * @see java.lang.Object#toString()
     */
    public String toString() 
    {
        // Each line has the form NAME, colon, two tabs, value. After clear(), int columns print as
        // -2147483648 and String columns print whatever DBConstants.INVALID_STRING_VALUE holds.
        StringBuffer output = new StringBuffer();
        output.append(SNMP_SERVER + ":\t\t" + getSnmpServer() + "\n");
        output.append(SNMP_PORT + ":\t\t" + getSnmpPort() + "\n");
        output.append(SNMP_COMMUNITY + ":\t\t" + getSnmpCommunity() + "\n");
        output.append(SMTP_SERVER + ":\t\t" + getSmtpServer() + "\n");
        output.append(SMTP_PORT + ":\t\t" + getSmtpPort() + "\n");
        output.append(SMTP_REPLY_TO + ":\t\t" + getSmtpReplyTo() + "\n");
        output.append(SMTP_RETURN + ":\t\t" + getSmtpReturn() + "\n");
        output.append(SMTP_DFLT_DOMAIN + ":\t\t" + getSmtpDfltDomain() + "\n");
        output.append(RETAIN_COPIES + ":\t\t" + getRetainCopies() + "\n");
        output.append(RETAIN_DAYS + ":\t\t" + getRetainDays() + "\n");
        output.append(DELLOG_AFTER_DAYS + ":\t\t" + getDellogAfterDays() + "\n");
        output.append(TEC_SERVER + ":\t\t" + getTecServer() + "\n");
        output.append(TEC_PORT + ":\t\t" + getTecPort() + "\n");
        output.append(SNMP2_SERVER + ":\t\t" + getSnmp2Server() + "\n");
        output.append(SNMP2_PORT + ":\t\t" + getSnmp2Port() + "\n");
        output.append(SNMP2_COMMUNITY + ":\t\t" + getSnmp2Community() + "\n");
        output.append(SMTP_USER + ":\t\t" + getSmtpUserName() + "\n");
        // The stored SMTP password text is included in the output as it is.
        output.append(SMTP_PASSWORD + ":\t\t" + getSmtpPassword() + "\n");
        output.append(SMTP_ENCRYPTION_TYPE + ":\t\t" + getSmtpEncryption() + "\n");
        return output.toString();
    }
    
    /**
     * Reset the table back to default invalid values
     */
    public void clear()
    {
        // This resets every field to a sentinel rather than to null or zero. Code that reads the
        // object can then tell "never set" apart from a stored 0 or an empty value.
        m_SnmpServer = DBConstants.INVALID_STRING_VALUE;
        // Integer.MIN_VALUE marks an unset int column. A real value of -2147483648 could not be
        // told apart from "unset".
        m_SnmpPort = Integer.MIN_VALUE;
        m_SnmpCommunity = DBConstants.INVALID_STRING_VALUE;
        m_SmtpServer = DBConstants.INVALID_STRING_VALUE;
        m_SmtpPort = Integer.MIN_VALUE;
        m_SmtpReplyTo = DBConstants.INVALID_STRING_VALUE;
        m_SmtpReturn = DBConstants.INVALID_STRING_VALUE;
        m_SmtpDfltDomain = DBConstants.INVALID_STRING_VALUE;
        m_RetainCopies = Integer.MIN_VALUE;
        m_RetainDays = Integer.MIN_VALUE;
        m_DellogAfterDays = Integer.MIN_VALUE;
        m_TecServer = DBConstants.INVALID_STRING_VALUE;
        m_TecPort = Integer.MIN_VALUE;
        m_Snmp2Server = DBConstants.INVALID_STRING_VALUE;
        m_Snmp2Port = Integer.MIN_VALUE;
        m_Snmp2Community = DBConstants.INVALID_STRING_VALUE;
        m_SmtpUserName = DBConstants.INVALID_STRING_VALUE;
        m_SmtpPassword = DBConstants.INVALID_STRING_VALUE;
        m_SmtpEncryption = Integer.MIN_VALUE;
    }

    /**
     * Used to access the name of this table. 
     * @return The name of the table. 
     */
    public static String getTablename()
    {
        // This is static, so the name is available without an instance.
        return TABLE_NM;
    }
    
    /**
     * Get column info for supplied column. 
     * @param colName Name of the column to return 
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // The result is null for a name not registered in the static block. A null colName throws
        // NullPointerException, because Hashtable rejects null keys. The returned ColumnInfo is
        // the shared entry, so changing it changes what every later caller sees.
        return (ColumnInfo) m_colList.get(colName);
    }
    
    /**
     * Get all columns for this table. 
     * @return List of columns for the table. 
     */
    public static Hashtable getColumns()
    {
        // The clone is shallow. Adding or removing keys in the copy leaves the table's own list
        // alone, but the ColumnInfo objects inside are still shared.
        return (Hashtable) m_colList.clone();
    }
    
}
