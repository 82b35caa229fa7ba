/*
 * Maps rows of the T_PRF_XIV_MOD_VOL table to objects and back, adding insert, update, delete and
 * retrieve operations to the field storage inherited from TPrfXivModVolTable. Each row is
 * addressed by three key columns, TIME_ID, ELEMENT_ID and VOL_ID. Instance operations read these
 * keys from the object's own fields and throw when any of them still holds Integer.MIN_VALUE,
 * while the Hashtable variants require the same three keys in the caller's map. Non-key fields
 * that hold their type's MIN_VALUE are left out of inserts and updates, so MIN_VALUE serves as the
 * "not set" marker throughout. Reads arrive through DBQueryAssistant or the nested cursor and
 * reach the object through setFields. Writes leave through the inherited htColsAndValues and
 * htWhereClause maps, and each instance method that fills one of these maps clears it first.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXivModVolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * XIV Module Volume Performance Table<br><br> The XIV Module Volume Table
 * contains performance metrics for each module volume.
 *
 *
 * This class specifies the T_PRF_XIV_MOD_VOL schema
 *
 * @see DBCursor
 * @see DBConnection
 */
public class XivModVol extends TPrfXivModVolTable {


  /**
   * This class creates a XivModVol cursor.
   */
  public static class XivModVolCursor extends DBCursor
{

    /**
     * One instance that getAttributes reuses for every row, so each call overwrites it and returns
     * the same reference. A caller that keeps the object from an earlier row will see its values
     * change on the next call; a caller that needs one object per row should use getObject.
     */
    private XivModVol element = new XivModVol();

    /**
     * The connection is kept so that both getters can hand the same connection the cursor was
     * opened with to setFields.
     */
    private DBConnection con;


    /**
     * T_PRF_XIV_MOD_VOL Cursor constructor
     */
    public XivModVolCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
{

        // The table name, connection, where clause and column list all go to DBCursor. DBCursor
        // holds the result set in DBrs, which getObject and getAttributes both read from.
        super("T_PRF_XIV_MOD_VOL", con, htWhereClause, columns);
        this.con = con;

    }

    /**
     * returns a XivModVol object
     * @return an XivModVol object
     */
    public XivModVol getObject() throws SQLException
{

        // Stays null when the cursor has no result set, so callers receive null instead of an
        // exception.
        XivModVol el = null;

        if (DBrs != null) {

            // A fresh object on every call, unlike getAttributes, so rows read one after another
            // never overwrite each other.
            el = new XivModVol();

            // This method never advances the result set, so it copies whichever row DBrs currently
            // points at. Two calls without moving the cursor return two distinct objects holding
            // the same values.
            el.setFields(con, DBrs);

		}


        return el;

    }

    /**
     * Copies the attribute values from the ResultSet into an XivModVol object.
     * The object returned is the same instance as the instance returned
     * in previous calls to this method.
     */
    public XivModVol getAttributes() throws SQLException
{

        // Follows the same null rule as getObject: with no result set this returns null and leaves
        // the shared element untouched, keeping whatever values it held from the last row.
        if (DBrs != null) {

            // setFields assigns every column field, so no value from a previously read row
            // survives in the shared element after this call.
            element.setFields(con, DBrs);

            // Returns the shared instance, not a copy; callers that store it must copy the values
            // they need before the next call.
            return element;

		}
        return null;

    }
}

    /**
     * This method returns a XivModVolCursor
     *
     * @param con this is a DBConnection object
     * @param htWhereClause this is a Hashtable with the field names as RDBMS keys 
	 *                      ie. RDBMS table field names not attribute names,
     *                      the values of which will be put in the where clause
     * @param columns an optional Vector to specify the columns
     *
     * @return an object of the XivModVolCursor class
     */
    public static XivModVolCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
{
        // Plain factory with no checks of its own. Null arguments and query failures are left to
        // the cursor constructor, and any SQLException it throws reaches the caller unchanged.
        return new XivModVolCursor(con, htWhereClause, columns);
    }

    /**
     * Construct a XivModVol
     */
    public XivModVol() {

        // clear() comes from the table superclass. Key checks and the setNonKeyValues filter treat
        // a field holding its type's MIN_VALUE as unset, so an object built here must have its
        // keys set before insert, update, delete or retrieve will run.
        clear();

    }

    /**
     * Construct a XivModVol
     */
    public XivModVol(int TimeId, int DevId, int ElementId, int VolId, int IntervalLen, long ReadIo, long WriteIo, long ReadHits, long WriteHits, long ReadKb, long WriteKb, long ReadTime, long WriteTime, short MVolUtil, short IoRdHitSml, short IoRdHitMed, short IoRdHitLrg, short IoRdHitHug, short IoRdMisSml, short IoRdMisMed, short IoRdMisLrg, short IoRdMisHug, short IoWrHitSml, short IoWrHitMed, short IoWrHitLrg, short IoWrHitHug, short IoWrMisSml, short IoWrMisMed, short IoWrMisLrg, short IoWrMisHug, short KbRdHitSml, short KbRdHitMed, short KbRdHitLrg, short KbRdHitHug, short KbRdMisSml, short KbRdMisMed, short KbRdMisLrg, short KbRdMisHug, short KbWrHitSml, short KbWrHitMed, short KbWrHitLrg, short KbWrHitHug, short KbWrMisSml, short KbWrMisMed, short KbWrMisLrg, short KbWrMisHug, short TmRdHitSml, short TmRdHitMed, short TmRdHitLrg, short TmRdHitHug, short TmRdMisSml, short TmRdMisMed, short TmRdMisLrg, short TmRdMisHug, short TmWrHitSml, short TmWrHitMed, short TmWrHitLrg, short TmWrHitHug, short TmWrMisSml, short TmWrMisMed, short TmWrMisLrg, short TmWrMisHug, long ReadSsdHits, short IoRdSsdhitSml, short IoRdSsdhitMed, short IoRdSsdhitLrg, short IoRdSsdhitHug, short KbRdSsdhitSml, short KbRdSsdhitMed, short KbRdSsdhitLrg, short KbRdSsdhitHug, short TmRdSsdhitSml, short TmRdSsdhitMed, short TmRdSsdhitLrg, short TmRdSsdhitHug) {

        // clear() runs first so the superclass resets its state before the arguments are assigned.
        // Passing Integer.MIN_VALUE for a key still yields an object, but later write and retrieve
        // calls on it throw. Passing a MIN_VALUE for a non-key field keeps that column out of
        // inserts and updates.
        clear();

        // TIME_ID, ELEMENT_ID and VOL_ID are the key columns for every instance method. DEV_ID,
        // assigned next, is handled like any other value column.
        this.m_TimeId = TimeId;
        this.m_DevId = DevId;
        this.m_ElementId = ElementId;
        this.m_VolId = VolId;
        this.m_IntervalLen = IntervalLen;
        // The I/O counters, kilobyte totals and times are longs, so their unset marker is
        // Long.MIN_VALUE rather than the int marker used by the ids.
        this.m_ReadIo = ReadIo;
        this.m_WriteIo = WriteIo;
        this.m_ReadHits = ReadHits;
        this.m_WriteHits = WriteHits;
        this.m_ReadKb = ReadKb;
        this.m_WriteKb = WriteKb;
        this.m_ReadTime = ReadTime;
        this.m_WriteTime = WriteTime;
        // From here on most fields are shorts, which limits each value to -32768 through 32767.
        // Since -32768 is Short.MIN_VALUE, that one value cannot be written as real data.
        this.m_MVolUtil = MVolUtil;
        this.m_IoRdHitSml = IoRdHitSml;
        this.m_IoRdHitMed = IoRdHitMed;
        this.m_IoRdHitLrg = IoRdHitLrg;
        this.m_IoRdHitHug = IoRdHitHug;
        this.m_IoRdMisSml = IoRdMisSml;
        this.m_IoRdMisMed = IoRdMisMed;
        this.m_IoRdMisLrg = IoRdMisLrg;
        this.m_IoRdMisHug = IoRdMisHug;
        this.m_IoWrHitSml = IoWrHitSml;
        this.m_IoWrHitMed = IoWrHitMed;
        this.m_IoWrHitLrg = IoWrHitLrg;
        this.m_IoWrHitHug = IoWrHitHug;
        this.m_IoWrMisSml = IoWrMisSml;
        this.m_IoWrMisMed = IoWrMisMed;
        this.m_IoWrMisLrg = IoWrMisLrg;
        this.m_IoWrMisHug = IoWrMisHug;
        this.m_KbRdHitSml = KbRdHitSml;
        this.m_KbRdHitMed = KbRdHitMed;
        this.m_KbRdHitLrg = KbRdHitLrg;
        this.m_KbRdHitHug = KbRdHitHug;
        this.m_KbRdMisSml = KbRdMisSml;
        this.m_KbRdMisMed = KbRdMisMed;
        this.m_KbRdMisLrg = KbRdMisLrg;
        this.m_KbRdMisHug = KbRdMisHug;
        this.m_KbWrHitSml = KbWrHitSml;
        this.m_KbWrHitMed = KbWrHitMed;
        this.m_KbWrHitLrg = KbWrHitLrg;
        this.m_KbWrHitHug = KbWrHitHug;
        this.m_KbWrMisSml = KbWrMisSml;
        this.m_KbWrMisMed = KbWrMisMed;
        this.m_KbWrMisLrg = KbWrMisLrg;
        this.m_KbWrMisHug = KbWrMisHug;
        this.m_TmRdHitSml = TmRdHitSml;
        this.m_TmRdHitMed = TmRdHitMed;
        this.m_TmRdHitLrg = TmRdHitLrg;
        this.m_TmRdHitHug = TmRdHitHug;
        this.m_TmRdMisSml = TmRdMisSml;
        this.m_TmRdMisMed = TmRdMisMed;
        this.m_TmRdMisLrg = TmRdMisLrg;
        this.m_TmRdMisHug = TmRdMisHug;
        this.m_TmWrHitSml = TmWrHitSml;
        this.m_TmWrHitMed = TmWrHitMed;
        this.m_TmWrHitLrg = TmWrHitLrg;
        this.m_TmWrHitHug = TmWrHitHug;
        this.m_TmWrMisSml = TmWrMisSml;
        this.m_TmWrMisMed = TmWrMisMed;
        this.m_TmWrMisLrg = TmWrMisLrg;
        this.m_TmWrMisHug = TmWrMisHug;
        // ReadSsdHits is a long among the short bucket fields, so its unset check in
        // setNonKeyValues compares against Long.MIN_VALUE.
        this.m_ReadSsdHits = ReadSsdHits;
        this.m_IoRdSsdhitSml = IoRdSsdhitSml;
        this.m_IoRdSsdhitMed = IoRdSsdhitMed;
        this.m_IoRdSsdhitLrg = IoRdSsdhitLrg;
        this.m_IoRdSsdhitHug = IoRdSsdhitHug;
        this.m_KbRdSsdhitSml = KbRdSsdhitSml;
        this.m_KbRdSsdhitMed = KbRdSsdhitMed;
        this.m_KbRdSsdhitLrg = KbRdSsdhitLrg;
        this.m_KbRdSsdhitHug = KbRdSsdhitHug;
        this.m_TmRdSsdhitSml = TmRdSsdhitSml;
        this.m_TmRdSsdhitMed = TmRdSsdhitMed;
        this.m_TmRdSsdhitLrg = TmRdSsdhitLrg;
        this.m_TmRdSsdhitHug = TmRdSsdhitHug;

    }


    /**
     * Adds one entry per non-key column whose field is not at its type's MIN_VALUE. The entry is
     * keyed by getColumnInfo for that column and holds the field's decimal string. For example,
     * m_ReadIo = 1200 adds "1200" under READ_IO, while m_MVolUtil = -32768 adds nothing. As a
     * result, insert omits that column and update leaves its stored value alone. Key columns are
     * never added here; the callers place them themselves.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {


        // DEV_ID is written as an ordinary value. Because it is not a key in this class, update
        // and delete never use it to select rows.
        if (m_DevId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        }
        if (m_IntervalLen != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        }
        // Long fields such as READ_IO are checked against Long.MIN_VALUE. A real counter of 0 is
        // therefore written as "0" and is not treated as unset.
        if (m_ReadIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
        }
        if (m_WriteIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
        }
        if (m_ReadHits != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_HITS"), String.valueOf(m_ReadHits));
        }
        if (m_WriteHits != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_HITS"), String.valueOf(m_WriteHits));
        }
        if (m_ReadKb != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf(m_ReadKb));
        }
        if (m_WriteKb != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb));
        }
        if (m_ReadTime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_TIME"), String.valueOf(m_ReadTime));
        }
        if (m_WriteTime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_TIME"), String.valueOf(m_WriteTime));
        }
        // Short fields are checked against Short.MIN_VALUE, so a bucket value of 0 is written, and
        // only -32768 is skipped.
        if (m_MVolUtil != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("M_VOL_UTIL"), String.valueOf(m_MVolUtil));
        }
        if (m_IoRdHitSml != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_RD_HIT_SML"), String.valueOf(m_IoRdHitSml));
        }
        if (m_IoRdHitMed != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_RD_HIT_MED"), String.valueOf(m_IoRdHitMed));
        }
        if (m_IoRdHitLrg != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_RD_HIT_LRG"), String.valueOf(m_IoRdHitLrg));
        }
        if (m_IoRdHitHug != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_RD_HIT_HUG"), String.valueOf(m_IoRdHitHug));
        }
        if (m_IoRdMisSml != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_RD_MIS_SML"), String.valueOf(m_IoRdMisSml));
        }
        if (m_IoRdMisMed != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_RD_MIS_MED"), String.valueOf(m_IoRdMisMed));
        }
        if (m_IoRdMisLrg != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_RD_MIS_LRG"), String.valueOf(m_IoRdMisLrg));
        }
        if (m_IoRdMisHug != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_RD_MIS_HUG"), String.valueOf(m_IoRdMisHug));
        }
        if (m_IoWrHitSml != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_WR_HIT_SML"), String.valueOf(m_IoWrHitSml));
        }
        if (m_IoWrHitMed != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_WR_HIT_MED"), String.valueOf(m_IoWrHitMed));
        }
        if (m_IoWrHitLrg != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_WR_HIT_LRG"), String.valueOf(m_IoWrHitLrg));
        }
        if (m_IoWrHitHug != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_WR_HIT_HUG"), String.valueOf(m_IoWrHitHug));
        }
        if (m_IoWrMisSml != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_WR_MIS_SML"), String.valueOf(m_IoWrMisSml));
        }
        if (m_IoWrMisMed != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_WR_MIS_MED"), String.valueOf(m_IoWrMisMed));
        }
        if (m_IoWrMisLrg != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_WR_MIS_LRG"), String.valueOf(m_IoWrMisLrg));
        }
        if (m_IoWrMisHug != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_WR_MIS_HUG"), String.valueOf(m_IoWrMisHug));
        }
        if (m_KbRdHitSml != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_RD_HIT_SML"), String.valueOf(m_KbRdHitSml));
        }
        if (m_KbRdHitMed != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_RD_HIT_MED"), String.valueOf(m_KbRdHitMed));
        }
        if (m_KbRdHitLrg != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_RD_HIT_LRG"), String.valueOf(m_KbRdHitLrg));
        }
        if (m_KbRdHitHug != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_RD_HIT_HUG"), String.valueOf(m_KbRdHitHug));
        }
        if (m_KbRdMisSml != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_RD_MIS_SML"), String.valueOf(m_KbRdMisSml));
        }
        if (m_KbRdMisMed != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_RD_MIS_MED"), String.valueOf(m_KbRdMisMed));
        }
        if (m_KbRdMisLrg != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_RD_MIS_LRG"), String.valueOf(m_KbRdMisLrg));
        }
        if (m_KbRdMisHug != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_RD_MIS_HUG"), String.valueOf(m_KbRdMisHug));
        }
        if (m_KbWrHitSml != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_WR_HIT_SML"), String.valueOf(m_KbWrHitSml));
        }
        if (m_KbWrHitMed != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_WR_HIT_MED"), String.valueOf(m_KbWrHitMed));
        }
        if (m_KbWrHitLrg != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_WR_HIT_LRG"), String.valueOf(m_KbWrHitLrg));
        }
        if (m_KbWrHitHug != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_WR_HIT_HUG"), String.valueOf(m_KbWrHitHug));
        }
        if (m_KbWrMisSml != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_WR_MIS_SML"), String.valueOf(m_KbWrMisSml));
        }
        if (m_KbWrMisMed != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_WR_MIS_MED"), String.valueOf(m_KbWrMisMed));
        }
        if (m_KbWrMisLrg != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_WR_MIS_LRG"), String.valueOf(m_KbWrMisLrg));
        }
        if (m_KbWrMisHug != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_WR_MIS_HUG"), String.valueOf(m_KbWrMisHug));
        }
        if (m_TmRdHitSml != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TM_RD_HIT_SML"), String.valueOf(m_TmRdHitSml));
        }
        if (m_TmRdHitMed != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TM_RD_HIT_MED"), String.valueOf(m_TmRdHitMed));
        }
        if (m_TmRdHitLrg != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TM_RD_HIT_LRG"), String.valueOf(m_TmRdHitLrg));
        }
        if (m_TmRdHitHug != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TM_RD_HIT_HUG"), String.valueOf(m_TmRdHitHug));
        }
        if (m_TmRdMisSml != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TM_RD_MIS_SML"), String.valueOf(m_TmRdMisSml));
        }
        if (m_TmRdMisMed != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TM_RD_MIS_MED"), String.valueOf(m_TmRdMisMed));
        }
        if (m_TmRdMisLrg != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TM_RD_MIS_LRG"), String.valueOf(m_TmRdMisLrg));
        }
        if (m_TmRdMisHug != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TM_RD_MIS_HUG"), String.valueOf(m_TmRdMisHug));
        }
        if (m_TmWrHitSml != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TM_WR_HIT_SML"), String.valueOf(m_TmWrHitSml));
        }
        if (m_TmWrHitMed != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TM_WR_HIT_MED"), String.valueOf(m_TmWrHitMed));
        }
        if (m_TmWrHitLrg != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TM_WR_HIT_LRG"), String.valueOf(m_TmWrHitLrg));
        }
        if (m_TmWrHitHug != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TM_WR_HIT_HUG"), String.valueOf(m_TmWrHitHug));
        }
        if (m_TmWrMisSml != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TM_WR_MIS_SML"), String.valueOf(m_TmWrMisSml));
        }
        if (m_TmWrMisMed != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TM_WR_MIS_MED"), String.valueOf(m_TmWrMisMed));
        }
        if (m_TmWrMisLrg != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TM_WR_MIS_LRG"), String.valueOf(m_TmWrMisLrg));
        }
        if (m_TmWrMisHug != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TM_WR_MIS_HUG"), String.valueOf(m_TmWrMisHug));
        }
        // READ_SSD_HITS is the single long in this trailing block of SSD columns; the twelve short
        // SSD bucket checks below follow the same Short.MIN_VALUE rule.
        if (m_ReadSsdHits != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_SSD_HITS"), String.valueOf(m_ReadSsdHits));
        }
        if (m_IoRdSsdhitSml != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_SML"), String.valueOf(m_IoRdSsdhitSml));
        }
        if (m_IoRdSsdhitMed != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_MED"), String.valueOf(m_IoRdSsdhitMed));
        }
        if (m_IoRdSsdhitLrg != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_LRG"), String.valueOf(m_IoRdSsdhitLrg));
        }
        if (m_IoRdSsdhitHug != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_HUG"), String.valueOf(m_IoRdSsdhitHug));
        }
        if (m_KbRdSsdhitSml != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_SML"), String.valueOf(m_KbRdSsdhitSml));
        }
        if (m_KbRdSsdhitMed != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_MED"), String.valueOf(m_KbRdSsdhitMed));
        }
        if (m_KbRdSsdhitLrg != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_LRG"), String.valueOf(m_KbRdSsdhitLrg));
        }
        if (m_KbRdSsdhitHug != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_HUG"), String.valueOf(m_KbRdSsdhitHug));
        }
        if (m_TmRdSsdhitSml != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_SML"), String.valueOf(m_TmRdSsdhitSml));
        }
        if (m_TmRdSsdhitMed != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_MED"), String.valueOf(m_TmRdSsdhitMed));
        }
        if (m_TmRdSsdhitLrg != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_LRG"), String.valueOf(m_TmRdSsdhitLrg));
        }
        if (m_TmRdSsdhitHug != Short.MIN_VALUE) {
            // This is the last non-key column. A column added to the table is never written by
            // insert or update unless a matching check is added to this method.
            htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_HUG"), String.valueOf(m_TmRdSsdhitHug));
        }

    }

    /**
     * Non-static Insert (all fields included)
     *
     * @param con this is a DBConnection object
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException{

        // htColsAndValues is an instance map reused across calls. Clearing it first keeps columns
        // from an earlier insert or update on this object out of this insert.
        htColsAndValues.clear();

        // The keys are checked one at a time, so the exception names only the first missing key in
        // the order TIME_ID, ELEMENT_ID, VOL_ID. Entries added before a throw stay in the map
        // until the next clear.
        if (m_TimeId == Integer.MIN_VALUE) {

            throw new SQLException("ERROR: key TIME_ID not found");
        }
        htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE) {

            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (m_VolId == Integer.MIN_VALUE) {

            throw new SQLException("ERROR: key VOL_ID not found");
        }
        htColsAndValues.put(getColumnInfo("VOL_ID"), String.valueOf(m_VolId));
        // Non-key columns are added only after all three keys pass. An object with nothing but its
        // keys set therefore inserts a row carrying just those three columns.
        setNonKeyValues(htColsAndValues);
        // Returns the boolean that performInsert reports for the collected columns.
        return DBQueryAssistant.performInsert("T_PRF_XIV_MOD_VOL", con, htColsAndValues);
    }	

    /**
     * Insert method
     * @param htinput contains field names as keys and values as the
	 *                corresponding field values.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

        // Uses only the caller's map and ignores this object's fields and its shared maps. The key
        // check only requires a non-null entry under each key column; it does not examine the
        // value.
        if (con != null && htinput != null) {

            if (htinput.get(getColumnInfo("TIME_ID")) == null) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            }
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }
            if (htinput.get(getColumnInfo("VOL_ID")) == null) {
                throw new SQLException(" ERROR: key VOL_ID not found");
            }

            // The map is passed as it stands, so every entry in it, keys and any other columns
            // alike, goes into the insert.
            return DBQueryAssistant.performInsert("T_PRF_XIV_MOD_VOL", con, htinput);

        } else {

            // A null connection or a null map both end here with the same message, before any key
            // is examined.
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Non-static Update (all fields included)
     * @param con this is a DBConnection object
     */
    @Override
    public int update(DBConnection con) throws SQLException{

        // Both shared maps are cleared because this update fills both. Without the clear, keys
        // left in htWhereClause by an earlier retrieve or delete, or values left by an earlier
        // write, would carry into this statement.
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_TimeId == Integer.MIN_VALUE) {

            throw new SQLException("ERROR: key TIME_ID not found");
        }
        // Key values go only into the where clause, so this method can never change a row's keys.
        // It changes only the set non-key columns of the row those keys select.
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE) {

            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (m_VolId == Integer.MIN_VALUE) {

            throw new SQLException("ERROR: key VOL_ID not found");
        }
        htWhereClause.put(getColumnInfo("VOL_ID"), String.valueOf(m_VolId));
        // Only non-key fields not at MIN_VALUE are sent, so fields left unset keep their stored
        // values. To change DEV_ID or any other column, set it on the object before calling.
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // Returns the int that performUpdate reports for this table, values and where clause.
        return DBQueryAssistant.performUpdate("T_PRF_XIV_MOD_VOL", con, htColsAndValues, htWhereClause);
    }	

    /**
     * Update method. To be used when the field values have to be updated partially
     * @param con the DBConnection object
     * @param htinput contains field names as keys and values as the
	 *                corresponding field values
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {

        // Partial update driven entirely by the caller's map; this object's field values play no
        // part. Only htWhereClause is cleared and refilled, because the values come straight from
        // htinput.
        if (con != null && htinput != null) {

            htWhereClause.clear();

            if (htinput.get(getColumnInfo("TIME_ID")) == null) {

                throw new SQLException(" ERROR: key TIME_ID not found");
            }

            // Each key's value is copied from htinput, so one map both selects the row and
            // supplies the new column values.
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {

                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }

            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htinput.get(getColumnInfo("VOL_ID")) == null) {

                throw new SQLException(" ERROR: key VOL_ID not found");
            }

            htWhereClause.put(getColumnInfo("VOL_ID"), htinput.get(getColumnInfo("VOL_ID")));
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }

            // htinput is passed whole as the column values, key entries included. Because the
            // where clause matches on those same key values, any key written back equals the one
            // it was matched on.
            return DBQueryAssistant.performUpdate("T_PRF_XIV_MOD_VOL", con, htinput, htWhereClause);

        } else {

            throw new SQLException("ERROR invalid input");
        }
    }	

    /**
     * Non-static delete method.
     * @param con the DBConnection object
     */
    @Override
    public int delete(DBConnection con) throws SQLException{

        // Only the where clause is needed for a delete, so htColsAndValues is neither cleared nor
        // read here.
        htWhereClause.clear();

        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }

        // The three keys together select the row. A missing key throws before any statement is
        // built, so a partly keyed object never reaches performDelete.
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }

        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (m_VolId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key VOL_ID not found");
        }

        htWhereClause.put(getColumnInfo("VOL_ID"), String.valueOf(m_VolId));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // Returns the int that performDelete reports for the three-key where clause.
        return DBQueryAssistant.performDelete("T_PRF_XIV_MOD_VOL", con, htWhereClause);
    }	

    /**
     * Delete method using key values from the input table.
     * @param con the DBConnection object
     * @param htinput contains field values as key value pairs
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {

        // Only the three key entries of htinput are copied into the where clause. Any other
        // entries in the map are ignored by this delete.
        if (con != null && htinput != null) {

            htWhereClause.clear();

            if (htinput.get(getColumnInfo("TIME_ID")) == null) {

                throw new SQLException(" ERROR: key TIME_ID not found");
            }

            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {

                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }

            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htinput.get(getColumnInfo("VOL_ID")) == null) {

                throw new SQLException(" ERROR: key VOL_ID not found");
            }

            htWhereClause.put(getColumnInfo("VOL_ID"), htinput.get(getColumnInfo("VOL_ID")));
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            // The where clause holds exactly the three keys taken from htinput, so the delete is
            // limited to rows matching all of them.
            return DBQueryAssistant.performDelete("T_PRF_XIV_MOD_VOL", con, htWhereClause);

        } else {

            throw new SQLException("ERROR invalid input");
        }
    }	

    /**
     * Non-static retrieve method.
     * @param con the DBConnection object
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException{

        // Loads this object from the database using its own key fields. On success every column
        // field is overwritten; when no row matches, the fields are left exactly as they were.
        htWhereClause.clear();

        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (m_VolId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key VOL_ID not found");
        }

        htWhereClause.put(getColumnInfo("VOL_ID"), String.valueOf(m_VolId));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // res stays false unless a row is read, so a missing row is reported by the return value
        // rather than by an exception.
        DBResultSet DBrs = null;
        boolean res = false;

        try{

            // If performRetrieve throws, DBrs is still null and the finally block has nothing to
            // close.
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_XIV_MOD_VOL", con, htWhereClause, null);

            // Only the first row returned is read. Any further rows are not examined before the
            // statement is closed.
            if (DBrs.next()) {

                setFields(con, DBrs);
                res = true;

            }

        }

        finally {
            if (DBrs != null) {

                // The statement behind the result set is closed on both the success and the
                // exception paths, including when setFields throws partway through.
                DBrs.getStatement().close();
            }
        }
        return res;
    }	

    /**
     * Static retrieve method.
     * @param con the DBConnection object
     * @param htinput contains field values as key value pairs
     * @return XivModVol object
     */
    public static XivModVol retrieve(DBConnection con, Hashtable htinput) throws SQLException {

        // Static form that builds its own where-clause map instead of using the instance maps, so
        // it needs no existing object. It returns a new XivModVol for the first matching row, or
        // null when no row matches.
        if (con != null && htinput != null) {

            Hashtable htWhereClause = new Hashtable();
            XivModVol el = null;

            if (htinput.get(getColumnInfo("TIME_ID")) == null) {

                throw new SQLException(" ERROR: key TIME_ID not found");
            }

            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {

                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }

            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htinput.get(getColumnInfo("VOL_ID")) == null) {

                throw new SQLException(" ERROR: key VOL_ID not found");
            }

            // As in the other Hashtable methods, only the three key entries of htinput reach the
            // query; other entries have no effect on which row is found.
            htWhereClause.put(getColumnInfo("VOL_ID"), htinput.get(getColumnInfo("VOL_ID")));
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            DBResultSet DBrs = null;

            try {

                DBrs = DBQueryAssistant.performRetrieve("T_PRF_XIV_MOD_VOL", con, htWhereClause, null);

                // el is created only when a row exists, so the null return is the caller's sign
                // that no row matches the keys.
                if (DBrs.next()) {

                    el = new XivModVol();
                    el.setFields(con, DBrs);
				}
            } finally {

                if (DBrs != null) {

                    // The statement is closed in finally before el is returned, so the returned
                    // object holds copied values and no open database resources.
                    DBrs.getStatement().close();

                }
            }
            return el;

        } else {

            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Static update method.
     * @param con the DBConnection object
     * @param htinput contains field values as key value pairs
     * @param htWhereClause contains the where clause values
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

        // No key columns are required here. The caller's where clause alone selects the rows, so
        // one call can change any number of rows that match it.
        if (con != null && htinput != null && htWhereClause != null) {

            return DBQueryAssistant.performUpdate("T_PRF_XIV_MOD_VOL", con, htinput, htWhereClause);

        } else {
            throw new SQLException("ERROR invalid input");
        }
    }	

    /**
     * Static delete method.
     * @param con the DBConnection object
     * @param htWhereClause contains the where clause values
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

        // Like the static update, this skips all key checks and deletes every row matching the
        // caller's where clause, which may be more than one.
        if (con != null && htWhereClause != null) {

            return DBQueryAssistant.performDelete("T_PRF_XIV_MOD_VOL", con, htWhereClause);

        } else {
            throw new SQLException("ERROR invalid input");
        }
    }	

    /**
     * Copies one result-set row into this object through the inherited setters, reading each
     * column by name with the getter that matches the field's type. getInt reads the four ids and
     * INTERVAL_LEN, getLong reads the counters, kilobytes, times and READ_SSD_HITS, and getShort
     * reads the rest. Both retrieve methods and both cursor getters rely on this method.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

        // The key columns and DEV_ID are read as ints, matching the Integer.MIN_VALUE checks used
        // for them in the write methods.
        setTimeId(DBrs.getInt("TIME_ID"));
        setDevId(DBrs.getInt("DEV_ID"));
        setElementId(DBrs.getInt("ELEMENT_ID"));
        setVolId(DBrs.getInt("VOL_ID"));
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        setReadIo(DBrs.getLong("READ_IO"));
        setWriteIo(DBrs.getLong("WRITE_IO"));
        setReadHits(DBrs.getLong("READ_HITS"));
        setWriteHits(DBrs.getLong("WRITE_HITS"));
        setReadKb(DBrs.getLong("READ_KB"));
        setWriteKb(DBrs.getLong("WRITE_KB"));
        setReadTime(DBrs.getLong("READ_TIME"));
        setWriteTime(DBrs.getLong("WRITE_TIME"));
        // From here on the columns are read as shorts, apart from READ_SSD_HITS further down,
        // matching the short fields that setNonKeyValues checks against Short.MIN_VALUE.
        setMVolUtil(DBrs.getShort("M_VOL_UTIL"));
        setIoRdHitSml(DBrs.getShort("IO_RD_HIT_SML"));
        setIoRdHitMed(DBrs.getShort("IO_RD_HIT_MED"));
        setIoRdHitLrg(DBrs.getShort("IO_RD_HIT_LRG"));
        setIoRdHitHug(DBrs.getShort("IO_RD_HIT_HUG"));
        setIoRdMisSml(DBrs.getShort("IO_RD_MIS_SML"));
        setIoRdMisMed(DBrs.getShort("IO_RD_MIS_MED"));
        setIoRdMisLrg(DBrs.getShort("IO_RD_MIS_LRG"));
        setIoRdMisHug(DBrs.getShort("IO_RD_MIS_HUG"));
        setIoWrHitSml(DBrs.getShort("IO_WR_HIT_SML"));
        setIoWrHitMed(DBrs.getShort("IO_WR_HIT_MED"));
        setIoWrHitLrg(DBrs.getShort("IO_WR_HIT_LRG"));
        setIoWrHitHug(DBrs.getShort("IO_WR_HIT_HUG"));
        setIoWrMisSml(DBrs.getShort("IO_WR_MIS_SML"));
        setIoWrMisMed(DBrs.getShort("IO_WR_MIS_MED"));
        setIoWrMisLrg(DBrs.getShort("IO_WR_MIS_LRG"));
        setIoWrMisHug(DBrs.getShort("IO_WR_MIS_HUG"));
        setKbRdHitSml(DBrs.getShort("KB_RD_HIT_SML"));
        setKbRdHitMed(DBrs.getShort("KB_RD_HIT_MED"));
        setKbRdHitLrg(DBrs.getShort("KB_RD_HIT_LRG"));
        setKbRdHitHug(DBrs.getShort("KB_RD_HIT_HUG"));
        setKbRdMisSml(DBrs.getShort("KB_RD_MIS_SML"));
        setKbRdMisMed(DBrs.getShort("KB_RD_MIS_MED"));
        setKbRdMisLrg(DBrs.getShort("KB_RD_MIS_LRG"));
        setKbRdMisHug(DBrs.getShort("KB_RD_MIS_HUG"));
        setKbWrHitSml(DBrs.getShort("KB_WR_HIT_SML"));
        setKbWrHitMed(DBrs.getShort("KB_WR_HIT_MED"));
        setKbWrHitLrg(DBrs.getShort("KB_WR_HIT_LRG"));
        setKbWrHitHug(DBrs.getShort("KB_WR_HIT_HUG"));
        setKbWrMisSml(DBrs.getShort("KB_WR_MIS_SML"));
        setKbWrMisMed(DBrs.getShort("KB_WR_MIS_MED"));
        setKbWrMisLrg(DBrs.getShort("KB_WR_MIS_LRG"));
        setKbWrMisHug(DBrs.getShort("KB_WR_MIS_HUG"));
        setTmRdHitSml(DBrs.getShort("TM_RD_HIT_SML"));
        setTmRdHitMed(DBrs.getShort("TM_RD_HIT_MED"));
        setTmRdHitLrg(DBrs.getShort("TM_RD_HIT_LRG"));
        setTmRdHitHug(DBrs.getShort("TM_RD_HIT_HUG"));
        setTmRdMisSml(DBrs.getShort("TM_RD_MIS_SML"));
        setTmRdMisMed(DBrs.getShort("TM_RD_MIS_MED"));
        setTmRdMisLrg(DBrs.getShort("TM_RD_MIS_LRG"));
        setTmRdMisHug(DBrs.getShort("TM_RD_MIS_HUG"));
        setTmWrHitSml(DBrs.getShort("TM_WR_HIT_SML"));
        setTmWrHitMed(DBrs.getShort("TM_WR_HIT_MED"));
        setTmWrHitLrg(DBrs.getShort("TM_WR_HIT_LRG"));
        setTmWrHitHug(DBrs.getShort("TM_WR_HIT_HUG"));
        setTmWrMisSml(DBrs.getShort("TM_WR_MIS_SML"));
        setTmWrMisMed(DBrs.getShort("TM_WR_MIS_MED"));
        setTmWrMisLrg(DBrs.getShort("TM_WR_MIS_LRG"));
        setTmWrMisHug(DBrs.getShort("TM_WR_MIS_HUG"));
        // READ_SSD_HITS is read with getLong because its field is a long, unlike the short SSD
        // bucket columns around it.
        setReadSsdHits(DBrs.getLong("READ_SSD_HITS"));
        setIoRdSsdhitSml(DBrs.getShort("IO_RD_SSDHIT_SML"));
        setIoRdSsdhitMed(DBrs.getShort("IO_RD_SSDHIT_MED"));
        setIoRdSsdhitLrg(DBrs.getShort("IO_RD_SSDHIT_LRG"));
        setIoRdSsdhitHug(DBrs.getShort("IO_RD_SSDHIT_HUG"));
        setKbRdSsdhitSml(DBrs.getShort("KB_RD_SSDHIT_SML"));
        setKbRdSsdhitMed(DBrs.getShort("KB_RD_SSDHIT_MED"));
        setKbRdSsdhitLrg(DBrs.getShort("KB_RD_SSDHIT_LRG"));
        setKbRdSsdhitHug(DBrs.getShort("KB_RD_SSDHIT_HUG"));
        setTmRdSsdhitSml(DBrs.getShort("TM_RD_SSDHIT_SML"));
        setTmRdSsdhitMed(DBrs.getShort("TM_RD_SSDHIT_MED"));
        setTmRdSsdhitLrg(DBrs.getShort("TM_RD_SSDHIT_LRG"));
        // This is the last column read. A column added to the table stays unset on retrieved
        // objects unless it is read in this method.
        setTmRdSsdhitHug(DBrs.getShort("TM_RD_SSDHIT_HUG"));

    }
}
