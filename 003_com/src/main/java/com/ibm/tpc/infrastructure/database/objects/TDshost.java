/*
 * Maps rows of the T_PRF_T_DSHOST table to objects and back, keyed by the three columns TIME_ID,
 * ZONE and ELEMENT_ID. Instance methods build column-to-value hashtables from the object's fields
 * and pass them, with the table name, to DBQueryAssistant to insert, update, delete or select.
 * Fields that still hold their type's MIN_VALUE marker are skipped. setFields copies a fetched row
 * back into the fields. Overloads that take a Hashtable work from column values the caller
 * supplies, and the static variants need no instance. The nested cursor walks a result set and
 * turns its current row into a TDshost.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTDshostTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for one T_PRF_T_DSHOST record; the m_ fields, htColsAndValues, htWhereClause,
 * getColumnInfo, clear and the setters come from the TPrfTDshostTable superclass. Every instance
 * method here clears and refills the shared htColsAndValues or htWhereClause before use, so two
 * calls running at once on the same object would overwrite each other's tables.
 */
public  class TDshost extends TPrfTDshostTable
{
/**
 * Wraps a DBCursor over T_PRF_T_DSHOST and turns the row its result set currently points at into a
 * TDshost; both getters return null when DBrs is null.
 */
public static class TDshostCursor extends DBCursor
{
/**
 * Single reusable instance returned by getAttributes, so each call overwrites the object the
 * previous call returned.
 */
private TDshost element = new TDshost();
/**
 * Kept so each row conversion can pass the same connection on to setFields.
 */
private DBConnection con;
/**
 * Hands the table name, connection, where clause and column list to DBCursor, then keeps the
 * connection for later row conversions.
 */
public TDshostCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException
{super("T_PRF_T_DSHOST",con,htWhereClause,columns);this.con = con;}
/**
 * Builds a fresh TDshost for the current row, so a caller can hold on to each returned object
 * while the cursor moves on.
 */
public TDshost getObject() throws SQLException
{if (this.DBrs != null)
{
TDshost el = null;
el = new TDshost();
el.setFields(this.con,this.DBrs);
return el;}
return null;}
/**
 * Fills the shared element instead of allocating, which saves an object per row; a caller that
 * needs to keep a row must copy it before the next call.
 */
public TDshost getAttributes() throws SQLException
{if (this.DBrs != null)
{
element.setFields(this.con,this.DBrs);
return element;}
return null;}
}
/**
 * Convenience factory for TDshostCursor; the arguments are passed through unchanged.
 */
public static TDshostCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException
{return new TDshostCursor(con,htWhereClause,columns);}
/**
 * clear() puts the fields into their unset state, which the key checks in insert, update, delete
 * and retrieve compare against.
 */
public TDshost()
{clear();}
public TDshost(
    int TimeId,            
    int SnapshotId,            
    int DevId,            
    int ElementId,            
    int IntervalLen,            
    short Zone,            
    short SampleTime,            
    short SampleNum,            
    int RecId,            
    int NumVols,            
    double ReadNrmIo,            
    double WriteNrmIo,            
    double ReadSeqIo,            
    double WriteSeqIo,            
    double ReadNrmHits,            
    double WriteNrmHits,            
    double ReadSeqHits,            
    double WriteSeqHits,            
    double ReadKb,            
    double WriteKb,            
    double ReadTime,            
    double WriteTime,            
    double D2cNrmTrks,            
    double D2cSeqTrks,            
    double C2dTrks,            
    double DfwNrmIo,            
    double DfwSeqIo,            
    double DfwDelayIo,            
    double RmrIo,            
    double RmrHits,            
    double QuickWriteProm,            
    double XrcXfrTrks,            
    double HpfReadIo,            
    double HpfWriteIo
            
)
{
 // Runs first so the state set by clear() is in place before the arguments overwrite every column
 // field.
 clear();
this.m_TimeId = TimeId;
this.m_SnapshotId = SnapshotId;
this.m_DevId = DevId;
this.m_ElementId = ElementId;
this.m_IntervalLen = IntervalLen;
this.m_Zone = Zone;
this.m_SampleTime = SampleTime;
this.m_SampleNum = SampleNum;
this.m_RecId = RecId;
this.m_NumVols = NumVols;
this.m_ReadNrmIo = ReadNrmIo;
this.m_WriteNrmIo = WriteNrmIo;
this.m_ReadSeqIo = ReadSeqIo;
this.m_WriteSeqIo = WriteSeqIo;
this.m_ReadNrmHits = ReadNrmHits;
this.m_WriteNrmHits = WriteNrmHits;
this.m_ReadSeqHits = ReadSeqHits;
this.m_WriteSeqHits = WriteSeqHits;
this.m_ReadKb = ReadKb;
this.m_WriteKb = WriteKb;
this.m_ReadTime = ReadTime;
this.m_WriteTime = WriteTime;
this.m_D2cNrmTrks = D2cNrmTrks;
this.m_D2cSeqTrks = D2cSeqTrks;
this.m_C2dTrks = C2dTrks;
this.m_DfwNrmIo = DfwNrmIo;
this.m_DfwSeqIo = DfwSeqIo;
this.m_DfwDelayIo = DfwDelayIo;
this.m_RmrIo = RmrIo;
this.m_RmrHits = RmrHits;
this.m_QuickWriteProm = QuickWriteProm;
this.m_XrcXfrTrks = XrcXfrTrks;
this.m_HpfReadIo = HpfReadIo;
this.m_HpfWriteIo = HpfWriteIo;}
/**
*Puts every non-key attribute that has been set into the given hashtable
*@param htColsAndValues Hashtable
*/
private void setNonKeyValues(Hashtable htColsAndValues)
{
// Each non-key column goes in only when its field differs from its type's MIN_VALUE marker. For
// example, m_DevId = 7 adds DEV_ID -> "7", while m_DevId = Integer.MIN_VALUE leaves DEV_ID out.
// Because of this, a real value equal to the marker can never be written. Values are stored as
// strings from String.valueOf.
if(m_SnapshotId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
if(m_DevId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
if(m_IntervalLen != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
if(m_SampleTime != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),String.valueOf(m_SampleTime));
if(m_SampleNum != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),String.valueOf(m_SampleNum));
if(m_RecId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("REC_ID"),String.valueOf(m_RecId));
if(m_NumVols != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("NUM_VOLS"),String.valueOf(m_NumVols));
// Double fields are compared with Double.MIN_VALUE, the smallest positive double, so only a field
// holding exactly that value is skipped; zero and negative values are still written.
if(m_ReadNrmIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_NRM_IO"),String.valueOf(m_ReadNrmIo));
if(m_WriteNrmIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_NRM_IO"),String.valueOf(m_WriteNrmIo));
if(m_ReadSeqIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_SEQ_IO"),String.valueOf(m_ReadSeqIo));
if(m_WriteSeqIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_SEQ_IO"),String.valueOf(m_WriteSeqIo));
if(m_ReadNrmHits != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_NRM_HITS"),String.valueOf(m_ReadNrmHits));
if(m_WriteNrmHits != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_NRM_HITS"),String.valueOf(m_WriteNrmHits));
if(m_ReadSeqHits != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_SEQ_HITS"),String.valueOf(m_ReadSeqHits));
if(m_WriteSeqHits != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_SEQ_HITS"),String.valueOf(m_WriteSeqHits));
if(m_ReadKb != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_KB"),String.valueOf(m_ReadKb));
if(m_WriteKb != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_KB"),String.valueOf(m_WriteKb));
if(m_ReadTime != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_TIME"),String.valueOf(m_ReadTime));
if(m_WriteTime != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_TIME"),String.valueOf(m_WriteTime));
if(m_D2cNrmTrks != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("D2C_NRM_TRKS"),String.valueOf(m_D2cNrmTrks));
if(m_D2cSeqTrks != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("D2C_SEQ_TRKS"),String.valueOf(m_D2cSeqTrks));
if(m_C2dTrks != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("C2D_TRKS"),String.valueOf(m_C2dTrks));
if(m_DfwNrmIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("DFW_NRM_IO"),String.valueOf(m_DfwNrmIo));
if(m_DfwSeqIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("DFW_SEQ_IO"),String.valueOf(m_DfwSeqIo));
if(m_DfwDelayIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("DFW_DELAY_IO"),String.valueOf(m_DfwDelayIo));
if(m_RmrIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("RMR_IO"),String.valueOf(m_RmrIo));
if(m_RmrHits != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("RMR_HITS"),String.valueOf(m_RmrHits));
if(m_QuickWriteProm != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("QUICK_WRITE_PROM"),String.valueOf(m_QuickWriteProm));
if(m_XrcXfrTrks != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("XRC_XFR_TRKS"),String.valueOf(m_XrcXfrTrks));
if(m_HpfReadIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("HPF_READ_IO"),String.valueOf(m_HpfReadIo));
if(m_HpfWriteIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("HPF_WRITE_IO"),String.valueOf(m_HpfWriteIo));
}
/**
*Insert a row in the table
*@param con DBConnection
*@exception SQLException
*@return result of the insert
*/
public boolean insert(DBConnection con) throws SQLException
{
// Clearing first drops the columns left over from any earlier insert or update on this object.
htColsAndValues.clear();
// Each key must be set before it is added. For example, TimeId 100, Zone 2 and ElementId 5 put
// "100", "2" and "5" under the three key columns. A Zone of Short.MIN_VALUE counts as unset and
// throws before anything is sent.
if(m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
if(m_Zone == Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
htColsAndValues.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
if(m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
// Non-key columns are added after the key checks, so a missing key aborts before any other work.
setNonKeyValues(htColsAndValues);
return DBQueryAssistant.performInsert("T_PRF_T_DSHOST",con,htColsAndValues);
}
/**
*Insert a row in the table where the hashtable contains only the values for the fields that are to be inserted. The key has to present. 
*@param con DBConnection
*@param htinput Hashtable
*@exception SQLException
*@return result of the insert
*/
public boolean insert(DBConnection con,Hashtable htinput) throws SQLException
{
// Only presence is checked: each key column must map to a non-null value in htinput. The hashtable
// is then passed to the insert as given, so its keys must be the objects getColumnInfo returns.
if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");
if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
if (htinput.get(getColumnInfo("ZONE")) == null) throw new SQLException(" ERROR: key ZONE not found");
if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
return DBQueryAssistant.performInsert("T_PRF_T_DSHOST",con,htinput);
}
/**
*Update a row in the table
*@param con DBConnection
*@exception SQLException
*@return count
*/
public int update(DBConnection con) throws SQLException
{
// Both shared tables are cleared because this call fills the SET values and the WHERE keys.
htColsAndValues.clear();
htWhereClause.clear();
if(m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
// Key columns go only into the WHERE clause; setNonKeyValues leaves them out of the SET values.
htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
if(m_Zone == Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
if(m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
setNonKeyValues(htColsAndValues);
if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
return DBQueryAssistant.performUpdate("T_PRF_T_DSHOST",con,htColsAndValues,htWhereClause);
}
/**
*Update a row in the table where the hashtable contains only the values for the fields that are to be updated. The key has to present. 
*@param con DBConnection
*@param htinput Hashtable
*@exception SQLException
*@return count
*/
public int update(DBConnection con,Hashtable htinput) throws SQLException
{
// Unlike update(con), which uses the object's fields, this overload takes both the SET values and
// the key values from htinput.
if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");
htWhereClause.clear();
if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
// Key values are copied from htinput as they are, without string conversion. htinput itself is
// passed on as the SET values, so the key columns appear in both maps.
htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
if (htinput.get(getColumnInfo("ZONE")) == null) throw new SQLException(" ERROR: key ZONE not found");
htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
return DBQueryAssistant.performUpdate("T_PRF_T_DSHOST",con,htinput,htWhereClause);
}
/**
*Delete a row in the table
*@param con DBConnection
*@exception SQLException
*@return count
*/
public int delete(DBConnection con) throws SQLException
{
// Only the WHERE clause is needed; non-key fields play no part in which row is deleted.
htWhereClause.clear();
if(m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
if(m_Zone == Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
if(m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
return DBQueryAssistant.performDelete("T_PRF_T_DSHOST",con,htWhereClause);
}
/**
*Deletes a row in the table where the hashtable contains only the values required to get uniqueness. The key has to present.
*@param con DBConnection
*@param htinput Hashtable
*@exception SQLException
*@return count
*/
public int delete(DBConnection con,Hashtable htinput) throws SQLException
{
// The row to delete is chosen only by the three key columns; any other entries in htinput are
// ignored.
if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");
htWhereClause.clear();
if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
if (htinput.get(getColumnInfo("ZONE")) == null) throw new SQLException(" ERROR: key ZONE not found");
htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
return DBQueryAssistant.performDelete("T_PRF_T_DSHOST",con,htWhereClause);
}
/**Retrieve is used to fill up the attributes of the object for the row with the given key in the table
*@param con DBConnection
*@exception SQLException
*@return true if found,false if not found
*/
public boolean retrieve(DBConnection con) throws SQLException
{
// Requires the three key fields to be set. When a row matches, every column field is overwritten
// with its values; when none matches, the fields stay as they were and false is returned.
htWhereClause.clear();
if(m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
if(m_Zone == Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
if(m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
DBResultSet DBrs=null;
try
{
// A null column list is passed to the select; only the first row of the result is read.
DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_DSHOST",con,htWhereClause,null);
if (DBrs.next())
{
setFields(con,DBrs);
return true;
}
}
finally
{
// Closes the statement behind the result set whether the row was found, missing, or an exception
// was thrown. It is skipped when performRetrieve itself failed and DBrs stayed null.
if(DBrs != null)
DBrs.getStatement().close();
}
return false;
}
/**
*Retrieves a row in the table where the hashtable contains only the values required to get uniqueness. The key has to be present.
*@param con DBConnection
*@param htinput  Hashtable
*@exception SQLException
*@return TDshost
*/
public static TDshost retrieve(DBConnection con,Hashtable htinput) throws SQLException
{
// Stays null unless a matching row is read, so callers get null for no match.
TDshost el = null;
if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");
// A local where clause is used because a static method has no instance tables.
Hashtable htWhereClause = new Hashtable();
if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
if (htinput.get(getColumnInfo("ZONE")) == null) throw new SQLException(" ERROR: key ZONE not found");
htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
DBResultSet DBrs=null;
try
{
DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_DSHOST",con,htWhereClause,null);
if (DBrs.next())
{
// A new object is built only for the first matching row; it is filled through setFields with the
// same connection.
el = new TDshost();
el.setFields(con,DBrs);
}
}
finally
{if(DBrs != null)DBrs.getStatement().close();}
return el;
}
/**
*Update a row in the table with the same values as in the htinput Hashtable based on the keys in htWhereClause
*@param con DBConnection
*@param htinput Hashtable
*@param htWhereClause Hashtable
*@exception SQLException
*@return count
*/
public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException
{
// No key columns are checked here. Both hashtables are passed to the update unchanged, so the
// caller decides which rows and columns are affected.
if ((con == null) || (htinput == null) || (htWhereClause == null)) throw new SQLException("ERROR invalid input");
return DBQueryAssistant.performUpdate("T_PRF_T_DSHOST",con,htinput,htWhereClause);
}
/**
*Deletes the rows for the keys specified in the Hashtable htWhereClause
*@param con DBConnection
*@param htWhereClause Hashtable
*@exception SQLException
*@return count
*/
public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException 
{
// Like the static update, this checks only for null arguments and can delete every row that
// matches the given columns.
if ((con == null) || (htWhereClause == null)) throw new SQLException("ERROR invalid input");
return DBQueryAssistant.performDelete("T_PRF_T_DSHOST",con,htWhereClause);
}
/**Sets the value to the attributes in the table with the resultset passed in	 
*@param con DBConnection
*@param DBrs DBResultSet
*/protected void setFields(DBConnection con,DBResultSet DBrs)throws SQLException
{
// Reads each column by name from the current row of DBrs and stores it through its setter. ZONE,
// SAMPLE_TIME and SAMPLE_NUM are read as short, and the id and count columns as int.
setTimeId(DBrs.getInt("TIME_ID"));
setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
setDevId(DBrs.getInt("DEV_ID"));
setElementId(DBrs.getInt("ELEMENT_ID"));
setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
setZone(DBrs.getShort("ZONE"));
setSampleTime(DBrs.getShort("SAMPLE_TIME"));
setSampleNum(DBrs.getShort("SAMPLE_NUM"));
setRecId(DBrs.getInt("REC_ID"));
setNumVols(DBrs.getInt("NUM_VOLS"));
// The remaining columns are read as double, in the same order as the constructor's parameters.
setReadNrmIo(DBrs.getDouble("READ_NRM_IO"));
setWriteNrmIo(DBrs.getDouble("WRITE_NRM_IO"));
setReadSeqIo(DBrs.getDouble("READ_SEQ_IO"));
setWriteSeqIo(DBrs.getDouble("WRITE_SEQ_IO"));
setReadNrmHits(DBrs.getDouble("READ_NRM_HITS"));
setWriteNrmHits(DBrs.getDouble("WRITE_NRM_HITS"));
setReadSeqHits(DBrs.getDouble("READ_SEQ_HITS"));
setWriteSeqHits(DBrs.getDouble("WRITE_SEQ_HITS"));
setReadKb(DBrs.getDouble("READ_KB"));
setWriteKb(DBrs.getDouble("WRITE_KB"));
setReadTime(DBrs.getDouble("READ_TIME"));
setWriteTime(DBrs.getDouble("WRITE_TIME"));
setD2cNrmTrks(DBrs.getDouble("D2C_NRM_TRKS"));
setD2cSeqTrks(DBrs.getDouble("D2C_SEQ_TRKS"));
setC2dTrks(DBrs.getDouble("C2D_TRKS"));
setDfwNrmIo(DBrs.getDouble("DFW_NRM_IO"));
setDfwSeqIo(DBrs.getDouble("DFW_SEQ_IO"));
setDfwDelayIo(DBrs.getDouble("DFW_DELAY_IO"));
setRmrIo(DBrs.getDouble("RMR_IO"));
setRmrHits(DBrs.getDouble("RMR_HITS"));
setQuickWriteProm(DBrs.getDouble("QUICK_WRITE_PROM"));
setXrcXfrTrks(DBrs.getDouble("XRC_XFR_TRKS"));
setHpfReadIo(DBrs.getDouble("HPF_READ_IO"));
setHpfWriteIo(DBrs.getDouble("HPF_WRITE_IO"));}
}
