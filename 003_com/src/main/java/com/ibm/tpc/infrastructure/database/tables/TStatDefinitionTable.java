/*
 * Holds one row of the T_STAT_DEFINITION table in memory and describes that table's columns. When
 * the class loads, a static initializer builds one shared map from each column name to a
 * ColumnInfo that records the table name, the column name and a java.sql.Types code. Each instance
 * keeps one row's values in protected fields that the getters and setters read and write directly,
 * with no checks. clear() puts every field back to a sentinel value, and toString() prints every
 * column as a name and value pair. Static lookups expose the table name and the column map without
 * needing an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Being abstract, this class is only instantiated through a subclass, which inherits the row
 * fields, the accessors and the shared column metadata.
 */
public abstract class TStatDefinitionTable extends DBTable
{
	/**
	 * getTablename() returns this name, but the static initializer writes the same literal again
	 * for each column, so renaming the table means changing both places.
	 */
	protected static final String TABLE_NM = "T_STAT_DEFINITION";
        /**
         * Shared by every instance and filled exactly once by the static initializer; keys are
         * column names spelled exactly like the constants below, and values are ColumnInfo
         * objects; getColumns() hands out a shallow clone rather than this map itself.
         */
        private static Hashtable m_colList = new Hashtable();
	
       
		/* Column structure and fields */
		protected int m_StatisticId;
		protected String m_Creator;
		protected String m_Name;
		protected String m_Description;
		/**
		 * Holds the DECIMAL column LAST_MODIFIED in a double, so a decimal value with more
		 * significant digits than a double carries (about 15 to 17) is rounded when it is stored
		 * here.
		 */
		protected double m_LastModified;
		protected String m_LastModUser;
		/**
		 * STAT_TYPE is registered as a CHAR column but is held as a String, so any padding or
		 * length rule is left to whatever code fills or writes this field.
		 */
		protected String m_StatType;
		protected int m_AlertId;
		/**
		 * SMALLINT columns are held as Java shorts, which range from -32768 to 32767; a setter
		 * given a larger int value must cast it first, and the cast wraps the value (40000 becomes
		 * -25536).
		 */
		protected short m_LargestFiles;
		protected short m_LargestDirs;
		protected short m_LeastAccessed;
		protected short m_OldestBackup;
		protected short m_LargestOrphans;
		protected short m_OldestOrphans;
		protected String m_Summary;
		protected String m_SizeDistribution;
		protected String m_GroupByOwner;
		protected String m_GroupByGroup;
		protected String m_GroupByAccess;
		protected String m_GroupByMod;
		protected String m_GroupByCreation;
		protected String m_GroupByBackup;
		protected short m_DailyRetention;
		protected short m_WeeklyRetention;
		protected short m_MonthlyRetention;
		/**
		 * The LONGVARBINARY column TEXT is held as a raw byte array, not as a String, so any
		 * character encoding is decided outside this class.
		 */
		protected byte[] m_Text;
		protected short m_LargestFileTypes;
		protected String m_WinOnlyFileType;
		protected String m_HasBackupAction;
	
	
    /**
     * Column name constants
     */
    public static final String STATISTIC_ID = "STATISTIC_ID";
    public static final String CREATOR = "CREATOR";
    public static final String NAME = "NAME";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String LAST_MODIFIED = "LAST_MODIFIED";
    public static final String LAST_MOD_USER = "LAST_MOD_USER";
    public static final String STAT_TYPE = "STAT_TYPE";
    public static final String ALERT_ID = "ALERT_ID";
    public static final String LARGEST_FILES = "LARGEST_FILES";
    public static final String LARGEST_DIRS = "LARGEST_DIRS";
    public static final String LEAST_ACCESSED = "LEAST_ACCESSED";
    public static final String OLDEST_BACKUP = "OLDEST_BACKUP";
    public static final String LARGEST_ORPHANS = "LARGEST_ORPHANS";
    public static final String OLDEST_ORPHANS = "OLDEST_ORPHANS";
    public static final String SUMMARY = "SUMMARY";
    public static final String SIZE_DISTRIBUTION = "SIZE_DISTRIBUTION";
    public static final String GROUP_BY_OWNER = "GROUP_BY_OWNER";
    public static final String GROUP_BY_GROUP = "GROUP_BY_GROUP";
    public static final String GROUP_BY_ACCESS = "GROUP_BY_ACCESS";
    public static final String GROUP_BY_MOD = "GROUP_BY_MOD";
    public static final String GROUP_BY_CREATION = "GROUP_BY_CREATION";
    public static final String GROUP_BY_BACKUP = "GROUP_BY_BACKUP";
    public static final String DAILY_RETENTION = "DAILY_RETENTION";
    public static final String WEEKLY_RETENTION = "WEEKLY_RETENTION";
    public static final String MONTHLY_RETENTION = "MONTHLY_RETENTION";
    public static final String TEXT = "TEXT";
    public static final String LARGEST_FILE_TYPES = "LARGEST_FILE_TYPES";
    public static final String WIN_ONLY_FILE_TYPE = "WIN_ONLY_FILE_TYPE";
    public static final String HAS_BACKUP_ACTION = "HAS_BACKUP_ACTION";

    /**
     * Runs once when the class is loaded, before any static method or constructor can run, so
     * getColumnInfo() and getColumns() always see all 29 entries; putting a name a second time
     * would silently replace the earlier entry.
     */
    static 
    {	
       	
            // Each column gets a fresh ColumnInfo, so changing one entry's settings cannot affect
            // another; the variable is reused only as a handle to the object just built.
            ColumnInfo colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "STATISTIC_ID");
            colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put("STATISTIC_ID", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "CREATOR");
            colInfo.setDataType(java.sql.Types.VARCHAR);
	m_colList.put("CREATOR", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "NAME");
            colInfo.setDataType(java.sql.Types.VARCHAR);
	m_colList.put("NAME", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "DESCRIPTION");
            colInfo.setDataType(java.sql.Types.VARCHAR);
	m_colList.put("DESCRIPTION", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "LAST_MODIFIED");
            // Registered as DECIMAL although the matching field is a double; code that binds this
            // column by its type code sees DECIMAL, not DOUBLE.
            colInfo.setDataType(java.sql.Types.DECIMAL);
	m_colList.put("LAST_MODIFIED", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "LAST_MOD_USER");
            colInfo.setDataType(java.sql.Types.VARCHAR);
	m_colList.put("LAST_MOD_USER", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "STAT_TYPE");
            // STAT_TYPE and the flag-like columns below (SUMMARY, the GROUP_BY_ columns,
            // WIN_ONLY_FILE_TYPE, HAS_BACKUP_ACTION) are all recorded as CHAR.
            colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put("STAT_TYPE", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "ALERT_ID");
            colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put("ALERT_ID", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "LARGEST_FILES");
            colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put("LARGEST_FILES", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "LARGEST_DIRS");
            colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put("LARGEST_DIRS", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "LEAST_ACCESSED");
            colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put("LEAST_ACCESSED", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "OLDEST_BACKUP");
            colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put("OLDEST_BACKUP", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "LARGEST_ORPHANS");
            colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put("LARGEST_ORPHANS", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "OLDEST_ORPHANS");
            colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put("OLDEST_ORPHANS", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "SUMMARY");
            colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put("SUMMARY", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "SIZE_DISTRIBUTION");
            colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put("SIZE_DISTRIBUTION", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "GROUP_BY_OWNER");
            colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put("GROUP_BY_OWNER", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "GROUP_BY_GROUP");
            colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put("GROUP_BY_GROUP", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "GROUP_BY_ACCESS");
            colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put("GROUP_BY_ACCESS", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "GROUP_BY_MOD");
            colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put("GROUP_BY_MOD", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "GROUP_BY_CREATION");
            colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put("GROUP_BY_CREATION", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "GROUP_BY_BACKUP");
            colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put("GROUP_BY_BACKUP", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "DAILY_RETENTION");
            colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put("DAILY_RETENTION", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "WEEKLY_RETENTION");
            colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put("WEEKLY_RETENTION", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "MONTHLY_RETENTION");
            colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put("MONTHLY_RETENTION", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "TEXT");
            // The only binary column, registered as LONGVARBINARY to match the byte[] field
            // m_Text.
            colInfo.setDataType(java.sql.Types.LONGVARBINARY);
	m_colList.put("TEXT", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "LARGEST_FILE_TYPES");
            colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put("LARGEST_FILE_TYPES", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "WIN_ONLY_FILE_TYPE");
            colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put("WIN_ONLY_FILE_TYPE", colInfo);
            colInfo = new ColumnInfo();
            colInfo.setTableName("T_STAT_DEFINITION");
            colInfo.setName( "HAS_BACKUP_ACTION");
            colInfo.setDataType(java.sql.Types.CHAR);
	// Last of the 29 entries; its order in the source has no effect, because Hashtable does not
	// keep insertion order.
	m_colList.put("HAS_BACKUP_ACTION", colInfo);
	
    }

		/**
		  * Table Column Accessors
		  */
		public int getStatisticId(){return m_StatisticId;}
		public String getCreator(){return m_Creator;}
		public String getName(){return m_Name;}
		public String getDescription(){return m_Description;}
		public double getLastModified(){return m_LastModified;}
		public String getLastModUser(){return m_LastModUser;}
		public String getStatType(){return m_StatType;}
		public int getAlertId(){return m_AlertId;}
		public short getLargestFiles(){return m_LargestFiles;}
		public short getLargestDirs(){return m_LargestDirs;}
		public short getLeastAccessed(){return m_LeastAccessed;}
		public short getOldestBackup(){return m_OldestBackup;}
		public short getLargestOrphans(){return m_LargestOrphans;}
		public short getOldestOrphans(){return m_OldestOrphans;}
		public String getSummary(){return m_Summary;}
		public String getSizeDistribution(){return m_SizeDistribution;}
		public String getGroupByOwner(){return m_GroupByOwner;}
		public String getGroupByGroup(){return m_GroupByGroup;}
		public String getGroupByAccess(){return m_GroupByAccess;}
		public String getGroupByMod(){return m_GroupByMod;}
		public String getGroupByCreation(){return m_GroupByCreation;}
		public String getGroupByBackup(){return m_GroupByBackup;}
		public short getDailyRetention(){return m_DailyRetention;}
		public short getWeeklyRetention(){return m_WeeklyRetention;}
		public short getMonthlyRetention(){return m_MonthlyRetention;}
		/**
		 * Returns the stored array reference itself, so a caller that changes its bytes changes
		 * this row's TEXT value as well.
		 */
		public byte[] getText(){return m_Text;}
		public short getLargestFileTypes(){return m_LargestFileTypes;}
		public String getWinOnlyFileType(){return m_WinOnlyFileType;}
		public String getHasBackupAction(){return m_HasBackupAction;}

    
		/**
		  * Table Column Mutators
		  */
		public void setStatisticId( int StatisticId ) { m_StatisticId=StatisticId; }
		public void setCreator( String Creator ) { m_Creator=Creator; }
		public void setName( String Name ) { m_Name=Name; }
		public void setDescription( String Description ) { m_Description=Description; }
		public void setLastModified( double LastModified ) { m_LastModified=LastModified; }
		public void setLastModUser( String LastModUser ) { m_LastModUser=LastModUser; }
		public void setStatType( String StatType ) { m_StatType=StatType; }
		public void setAlertId( int AlertId ) { m_AlertId=AlertId; }
		public void setLargestFiles( short LargestFiles ) { m_LargestFiles=LargestFiles; }
		public void setLargestDirs( short LargestDirs ) { m_LargestDirs=LargestDirs; }
		public void setLeastAccessed( short LeastAccessed ) { m_LeastAccessed=LeastAccessed; }
		public void setOldestBackup( short OldestBackup ) { m_OldestBackup=OldestBackup; }
		public void setLargestOrphans( short LargestOrphans ) { m_LargestOrphans=LargestOrphans; }
		public void setOldestOrphans( short OldestOrphans ) { m_OldestOrphans=OldestOrphans; }
		public void setSummary( String Summary ) { m_Summary=Summary; }
		public void setSizeDistribution( String SizeDistribution ) { m_SizeDistribution=SizeDistribution; }
		public void setGroupByOwner( String GroupByOwner ) { m_GroupByOwner=GroupByOwner; }
		public void setGroupByGroup( String GroupByGroup ) { m_GroupByGroup=GroupByGroup; }
		public void setGroupByAccess( String GroupByAccess ) { m_GroupByAccess=GroupByAccess; }
		public void setGroupByMod( String GroupByMod ) { m_GroupByMod=GroupByMod; }
		public void setGroupByCreation( String GroupByCreation ) { m_GroupByCreation=GroupByCreation; }
		public void setGroupByBackup( String GroupByBackup ) { m_GroupByBackup=GroupByBackup; }
		public void setDailyRetention( short DailyRetention ) { m_DailyRetention=DailyRetention; }
		public void setWeeklyRetention( short WeeklyRetention ) { m_WeeklyRetention=WeeklyRetention; }
		public void setMonthlyRetention( short MonthlyRetention ) { m_MonthlyRetention=MonthlyRetention; }
		/**
		 * Stores the caller's array reference without copying it, so later changes the caller
		 * makes to that array show up in this row.
		 */
		public void setText( byte[] Text ) { m_Text=Text; }
		public void setLargestFileTypes( short LargestFileTypes ) { m_LargestFileTypes=LargestFileTypes; }
		public void setWinOnlyFileType( String WinOnlyFileType ) { m_WinOnlyFileType=WinOnlyFileType; }
		public void setHasBackupAction( String HasBackupAction ) { m_HasBackupAction=HasBackupAction; }

         
	    /**
		  * Lists each column name with its current value, one per line.
		  */
		@Override
		public String toString()
		{
		    // Builds one line per column in the form name, a colon, two tabs, the value and a
		    // newline, in the same order as the field declarations.
		    StringBuffer output = new StringBuffer();
		
				output.append(STATISTIC_ID);
				output.append(":\t\t");
				// An int is appended in decimal, so a cleared row prints STATISTIC_ID as
				// -2147483648.
				output.append(getStatisticId());
				output.append("\n");
				
				output.append(CREATOR);
				output.append(":\t\t");
				// A null String is appended as the four characters "null", so a String field set
				// to null never throws here.
				output.append(getCreator());
				output.append("\n");
				
				output.append(NAME);
				output.append(":\t\t");
				output.append(getName());
				output.append("\n");
				
				output.append(DESCRIPTION);
				output.append(":\t\t");
				output.append(getDescription());
				output.append("\n");
				
				output.append(LAST_MODIFIED);
				output.append(":\t\t");
				// A double is appended as Double.toString gives it, so a cleared LAST_MODIFIED
				// prints as 4.9E-324.
				output.append(getLastModified());
				output.append("\n");
				
				output.append(LAST_MOD_USER);
				output.append(":\t\t");
				output.append(getLastModUser());
				output.append("\n");
				
				output.append(STAT_TYPE);
				output.append(":\t\t");
				output.append(getStatType());
				output.append("\n");
				
				output.append(ALERT_ID);
				output.append(":\t\t");
				output.append(getAlertId());
				output.append("\n");
				
				output.append(LARGEST_FILES);
				output.append(":\t\t");
				// A short is appended as a plain number, so a cleared LARGEST_FILES prints as
				// -32768.
				output.append(getLargestFiles());
				output.append("\n");
				
				output.append(LARGEST_DIRS);
				output.append(":\t\t");
				output.append(getLargestDirs());
				output.append("\n");
				
				output.append(LEAST_ACCESSED);
				output.append(":\t\t");
				output.append(getLeastAccessed());
				output.append("\n");
				
				output.append(OLDEST_BACKUP);
				output.append(":\t\t");
				output.append(getOldestBackup());
				output.append("\n");
				
				output.append(LARGEST_ORPHANS);
				output.append(":\t\t");
				output.append(getLargestOrphans());
				output.append("\n");
				
				output.append(OLDEST_ORPHANS);
				output.append(":\t\t");
				output.append(getOldestOrphans());
				output.append("\n");
				
				output.append(SUMMARY);
				output.append(":\t\t");
				output.append(getSummary());
				output.append("\n");
				
				output.append(SIZE_DISTRIBUTION);
				output.append(":\t\t");
				output.append(getSizeDistribution());
				output.append("\n");
				
				output.append(GROUP_BY_OWNER);
				output.append(":\t\t");
				output.append(getGroupByOwner());
				output.append("\n");
				
				output.append(GROUP_BY_GROUP);
				output.append(":\t\t");
				output.append(getGroupByGroup());
				output.append("\n");
				
				output.append(GROUP_BY_ACCESS);
				output.append(":\t\t");
				output.append(getGroupByAccess());
				output.append("\n");
				
				output.append(GROUP_BY_MOD);
				output.append(":\t\t");
				output.append(getGroupByMod());
				output.append("\n");
				
				output.append(GROUP_BY_CREATION);
				output.append(":\t\t");
				output.append(getGroupByCreation());
				output.append("\n");
				
				output.append(GROUP_BY_BACKUP);
				output.append(":\t\t");
				output.append(getGroupByBackup());
				output.append("\n");
				
				output.append(DAILY_RETENTION);
				output.append(":\t\t");
				output.append(getDailyRetention());
				output.append("\n");
				
				output.append(WEEKLY_RETENTION);
				output.append(":\t\t");
				output.append(getWeeklyRetention());
				output.append("\n");
				
				output.append(MONTHLY_RETENTION);
				output.append(":\t\t");
				output.append(getMonthlyRetention());
				output.append("\n");
				
				output.append(TEXT);
				output.append(":\t\t");
				// A byte array is appended as an object, so this line shows the array's type and
				// identity hash (like "[B@" followed by hex digits), not the bytes it holds.
				output.append(getText());
				output.append("\n");
				
				output.append(LARGEST_FILE_TYPES);
				output.append(":\t\t");
				output.append(getLargestFileTypes());
				output.append("\n");
				
				output.append(WIN_ONLY_FILE_TYPE);
				output.append(":\t\t");
				output.append(getWinOnlyFileType());
				output.append("\n");
				
				output.append(HAS_BACKUP_ACTION);
				output.append(":\t\t");
				output.append(getHasBackupAction());
				output.append("\n");
				
				// Each of the 29 columns ends with a newline, so the returned text ends with a
				// newline too.
				return output.toString();
		}


	/**
	 * Puts every column field back to a per-type sentinel: Integer.MIN_VALUE for ints,
	 * Double.MIN_VALUE for the double, Short.MIN_VALUE for shorts, and DBConstants values for
	 * Strings and the byte array; code that reads fields after clear() must compare against these
	 * same sentinels.
	 */
	public void clear()
	{
		// Integer.MIN_VALUE is -2147483648, the lowest int value.
		m_StatisticId =  Integer.MIN_VALUE;
		m_Creator = DBConstants.INVALID_STRING_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_Description = DBConstants.INVALID_STRING_VALUE;
		// Double.MIN_VALUE is the smallest positive double (4.9E-324), not the most negative one,
		// so a cleared LAST_MODIFIED compares greater than 0.0.
		m_LastModified =  Double.MIN_VALUE;
		m_LastModUser = DBConstants.INVALID_STRING_VALUE;
		m_StatType = DBConstants.INVALID_STRING_VALUE;
		m_AlertId =  Integer.MIN_VALUE;
		// Short.MIN_VALUE is -32768; every SMALLINT field gets this same sentinel.
		m_LargestFiles = Short.MIN_VALUE;
		m_LargestDirs = Short.MIN_VALUE;
		m_LeastAccessed = Short.MIN_VALUE;
		m_OldestBackup = Short.MIN_VALUE;
		m_LargestOrphans = Short.MIN_VALUE;
		m_OldestOrphans = Short.MIN_VALUE;
		m_Summary = DBConstants.INVALID_STRING_VALUE;
		m_SizeDistribution = DBConstants.INVALID_STRING_VALUE;
		m_GroupByOwner = DBConstants.INVALID_STRING_VALUE;
		m_GroupByGroup = DBConstants.INVALID_STRING_VALUE;
		m_GroupByAccess = DBConstants.INVALID_STRING_VALUE;
		m_GroupByMod = DBConstants.INVALID_STRING_VALUE;
		m_GroupByCreation = DBConstants.INVALID_STRING_VALUE;
		m_GroupByBackup = DBConstants.INVALID_STRING_VALUE;
		m_DailyRetention = Short.MIN_VALUE;
		m_WeeklyRetention = Short.MIN_VALUE;
		m_MonthlyRetention = Short.MIN_VALUE;
		// Assigns the constant's reference, so every cleared row points to the same object that
		// DBConstants.INVALID_BYTE_ARRAY_VALUE holds.
		m_Text = DBConstants.INVALID_BYTE_ARRAY_VALUE;
		m_LargestFileTypes = Short.MIN_VALUE;
		m_WinOnlyFileType = DBConstants.INVALID_STRING_VALUE;
		m_HasBackupAction = DBConstants.INVALID_STRING_VALUE;
	}

	    /**
	     * Static, so callers can get the table name without a row instance; it returns the same
	     * TABLE_NM constant every time.
	     */
	    public static String getTablename()
    {
	return TABLE_NM;
    }
	
    /**
     * Looks the name up in the shared map with an exact, case-sensitive match: "NAME" finds its
     * entry, while "name" or any unknown column returns null, and a null argument makes
     * Hashtable.get throw NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
            	// Returns the shared ColumnInfo object itself, so changes made through it are seen
            	// by every later lookup of that column.
            	return (ColumnInfo)m_colList.get(colName);
            }
		
    /**
     * Hashtable.clone() makes a shallow copy, so callers can add or remove keys in the result
     * without touching m_colList, but the ColumnInfo values inside it are the same shared objects.
     */
    public static Hashtable getColumns()
    {
	return (Hashtable) m_colList.clone();
    }	
}
