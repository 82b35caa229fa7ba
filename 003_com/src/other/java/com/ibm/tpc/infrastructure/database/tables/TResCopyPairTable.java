/*
 * Holds one row of T_RES_COPY_PAIR: integer identifiers, two String copy IDs, two short flags and
 * an update timestamp. A static map built once at class initialization links each column name to a
 * ColumnInfo carrying its table name and java.sql.Types code. Instance getters and setters move
 * values in and out without checks. clear() resets them to sentinels, and toString lists them one
 * per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResCopyPairTable extends DBTable  {
	protected static final String TABLE_NM = "T_RES_COPY_PAIR";


	/**
	 * Shared by every instance and filled only in the static initializer. Its keys are the values
	 * of the public column constants below.
	 */
	private static Hashtable m_colList = new Hashtable();

	protected int m_CopyPairID;
	protected int m_SourceSVID;
	protected int m_TargetSVID;
	protected String m_SourceCopyID;
	protected String m_TargetCopyID;
	/**
	 * COPY_TYPE and DETECTABLE are short because both columns are registered as SMALLINT, and
	 * clear() resets them to Short.MIN_VALUE (-32768).
	 */
	protected short m_CopyType;
	protected short m_Detectable;
	protected Timestamp m_UpdateTimestamp;

	public final static String COPY_PAIR_ID = "COPY_PAIR_ID";
	public final static String SOURCE_SVID = "SOURCE_SVID";
	public final static String TARGET_SVID = "TARGET_SVID";
	public final static String SOURCE_COPY_ID = "SOURCE_COPY_ID";
	public final static String TARGET_COPY_ID = "TARGET_COPY_ID";
	public final static String COPY_TYPE = "COPY_TYPE";
	public final static String DETECTABLE = "DETECTABLE";
	public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	static {
		// Registers eight columns, one fresh ColumnInfo each, so no two keys share an object whose
		// later edits would leak between them.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_COPY_PAIR" );
		colInfo.setName("COPY_PAIR_ID");
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("COPY_PAIR_ID",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_COPY_PAIR" );
		colInfo.setName("SOURCE_SVID");
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("SOURCE_SVID",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_COPY_PAIR" );
		colInfo.setName("TARGET_SVID");
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("TARGET_SVID",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_COPY_PAIR" );
		colInfo.setName("SOURCE_COPY_ID");
		colInfo.setDataType( java.sql.Types.VARCHAR );
		m_colList.put("SOURCE_COPY_ID",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_COPY_PAIR" );
		colInfo.setName("TARGET_COPY_ID");
		colInfo.setDataType( java.sql.Types.VARCHAR );
		m_colList.put("TARGET_COPY_ID",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_COPY_PAIR" );
		colInfo.setName("COPY_TYPE");
		colInfo.setDataType( java.sql.Types.SMALLINT );
		m_colList.put("COPY_TYPE",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_COPY_PAIR" );
		colInfo.setName("DETECTABLE");
		colInfo.setDataType( java.sql.Types.SMALLINT );
		m_colList.put("DETECTABLE",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_COPY_PAIR" );
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType( java.sql.Types.TIMESTAMP );
		m_colList.put("UPDATE_TIMESTAMP",colInfo); 

	}

	public int getCopyPairID() {
		return m_CopyPairID;
	}


	public int getSourceSVID() {
		return m_SourceSVID;
	}


	public int getTargetSVID() {
		return m_TargetSVID;
	}


	public String getSourceCopyID() {
		return m_SourceCopyID;
	}


	public String getTargetCopyID() {
		return m_TargetCopyID;
	}


	public short getCopyType() {
		return m_CopyType;
	}


	public short getDetectable() {
		return m_Detectable;
	}


	public Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}

	/**
	 * Setters store whatever they get, so a caller that passes Integer.MIN_VALUE produces a value
	 * indistinguishable from a cleared field.
	 */
	public void setCopyPairID( int copyPairID ) {
		m_CopyPairID = copyPairID;
	}


	public void setSourceSVID( int sourceSVID ) {
		m_SourceSVID = sourceSVID;
	}


	public void setTargetSVID( int targetSVID ) {
		m_TargetSVID = targetSVID;
	}


	public void setSourceCopyID( String sourceCopyID ) {
		m_SourceCopyID = sourceCopyID;
	}


	public void setTargetCopyID( String targetCopyID ) {
		m_TargetCopyID = targetCopyID;
	}


	public void setCopyType( short copyType ) {
		m_CopyType = copyType;
	}


	public void setDetectable( short Detectable ) {
		m_Detectable = Detectable;
	}


	public void setUpdateTimestamp( Timestamp UpdateTimestamp ) {
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Output runs "COPY_PAIR_ID:\t\t<value>\n" and so on. Null Strings or timestamps print as
	 * "null" through StringBuffer.append.
	 */
	public String toString(){
		StringBuffer output = new StringBuffer();
		output.append("COPY_PAIR_ID:\t\t");
		output.append(getCopyPairID());
		output.append("\n");

		output.append("SOURCE_SVID:\t\t");
		output.append(getSourceSVID());
		output.append("\n");

		output.append("TARGET_SVID:\t\t");
		output.append(getTargetSVID());
		output.append("\n");

		output.append("SOURCE_COPY_ID:\t\t");
		output.append(getSourceCopyID());
		output.append("\n");

		output.append("TARGET_COPY_ID:\t\t");
		output.append(getTargetCopyID());
		output.append("\n");

		output.append("COPY_TYPE:\t\t");
		output.append(getCopyType());
		output.append("\n");

		// The text prints DETECTABLE last, after UPDATE_TIMESTAMP, so its order differs from the
		// field order; anything parsing this output by position must follow this sequence.
		output.append("UPDATE_TIMESTAMP:\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");

		output.append("DETECTABLE:\t\t");
		output.append(getDetectable());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Until this is called, a new instance holds 0 and null. Afterwards, for example,
	 * getCopyPairID() returns -2147483648 and getSourceCopyID() returns
	 * DBConstants.INVALID_STRING_VALUE.
	 */
	public void clear() {
		m_CopyPairID = Integer.MIN_VALUE ;
		m_SourceSVID = Integer.MIN_VALUE ;
		m_TargetSVID = Integer.MIN_VALUE ;
		m_SourceCopyID = DBConstants.INVALID_STRING_VALUE ;
		m_TargetCopyID = DBConstants.INVALID_STRING_VALUE ;
		m_CopyType = Short.MIN_VALUE ;
		m_Detectable = Short.MIN_VALUE ;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE ;

	}


	public static String getTablename(){
		return TABLE_NM;
	}

	/**
	 * Looks up by exact, case-sensitive key. It returns null when the name is absent, and
	 * Hashtable throws NullPointerException for a null name.
	 */
	public static ColumnInfo getColumnInfo(String colName){
		return (ColumnInfo)m_colList.get( colName );
	}

	/**
	 * Shallow Hashtable copy: changes to its keys stay local, but its ColumnInfo values are the
	 * shared ones.
	 */
	public static Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}

}
