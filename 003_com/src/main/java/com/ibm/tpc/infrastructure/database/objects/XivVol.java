package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXivVolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class: XivVol
 */
public class XivVol extends TPrfXivVolTable {

    /**
     * Class that provides the ability to iterate through XivVol objects
     *
     */
    public static class XivVolCursor extends DBCursor {
        /**
         * One instance is reused by getAttributes for every row, so a reference kept from an
         * earlier call is overwritten when the cursor moves. Use getObject when rows must be kept.
         */
        private XivVol element = new XivVol();
        private DBConnection con;

        /**
         * Constructor for XivVolCursor
         *
         *
         * @param con
         * @param htWhereClause
         * @param columns
         *
         * @exception SQLException
         */
        public XivVolCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            // The table name passed here must match the table used by the static and instance
            // query methods below, or the cursor would read rows of a different table.
            super("T_PRF_XIV_VOL", con, htWhereClause, columns);
            // The connection is kept so setFields can be given the same connection the cursor was
            // opened on.
            this.con = con;
        }

        /**
         * getObject method for XivVolCursor
         * @return the XivVol object the cursor is positioned at
         */
        public XivVol getObject() throws SQLException {
            // Returns null when the cursor has no current result set, so callers must check for
            // null before use.
            XivVol el = null;
            if (DBrs != null) {
                // A new object is built for each call, so results stay independent of later cursor
                // movement, unlike getAttributes.
                el = new XivVol();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * getAttributes method for XivVolCursor
         * This method returns an XivVol object repopulated with the
         * data record the cursor is positioned at.
         * @return the XivVol object the cursor is positioned at
         */
        public XivVol getAttributes() throws SQLException {
            // When there is no result set this returns null, and the shared element keeps whatever
            // values it held from the last row.
            if (DBrs != null) {
                // Every column is read again from the current row, so no value from the previous
                // row survives in the returned object.
                element.setFields(con, DBrs);
                return element;
            } else
                return null;
        }

    }

    /**
     * Static getCursor method for the table XivVol
     *
     * @param  con
     * @param  htWhereClause
     * @param  columns
     * @return A XivVolCursor object that can be used to iterate through the returned
     * XivVol objects.
     */
    static public XivVolCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws SQLException {
        // The where-clause and column arguments are passed through unchanged. Their meaning is
        // defined by DBCursor.
        return new XivVolCursor(con, htWhereClause, columns);
    }

    /**
     * Class constructor for the table XivVol
     */
    public XivVol() {
        // clear() sets the object's starting state. The MIN_VALUE checks in the write methods
        // treat a field still holding its type's MIN_VALUE as not set.
        clear();
    }

    /**
     * Class constructor for the table XivVol
     *
     */
    public XivVol(
        int TimeId,
        int DevId,
        int ElementId,
        int IntervalLen,
        short NumModules,
        long ReadIo,
        long WriteIo,
        long ReadHits,
        long WriteHits,
        long ReadKb,
        long WriteKb,
        long ReadTime,
        long WriteTime,
        short MVolUtil,
        short IoRdHitSml,
        short IoRdHitMed,
        short IoRdHitLrg,
        short IoRdHitHug,
        short IoRdMisSml,
        short IoRdMisMed,
        short IoRdMisLrg,
        short IoRdMisHug,
        short IoWrHitSml,
        short IoWrHitMed,
        short IoWrHitLrg,
        short IoWrHitHug,
        short IoWrMisSml,
        short IoWrMisMed,
        short IoWrMisLrg,
        short IoWrMisHug,
        short KbRdHitSml,
        short KbRdHitMed,
        short KbRdHitLrg,
        short KbRdHitHug,
        short KbRdMisSml,
        short KbRdMisMed,
        short KbRdMisLrg,
        short KbRdMisHug,
        short KbWrHitSml,
        short KbWrHitMed,
        short KbWrHitLrg,
        short KbWrHitHug,
        short KbWrMisSml,
        short KbWrMisMed,
        short KbWrMisLrg,
        short KbWrMisHug,
        short TmRdHitSml,
        short TmRdHitMed,
        short TmRdHitLrg,
        short TmRdHitHug,
        short TmRdMisSml,
        short TmRdMisMed,
        short TmRdMisLrg,
        short TmRdMisHug,
        short TmWrHitSml,
        short TmWrHitMed,
        short TmWrHitLrg,
        short TmWrHitHug,
        short TmWrMisSml,
        short TmWrMisMed,
        short TmWrMisLrg,
        short TmWrMisHug,
        long ReadSsdHits,
        short IoRdSsdhitSml,
        short IoRdSsdhitMed,
        short IoRdSsdhitLrg,
        short IoRdSsdhitHug,
        short KbRdSsdhitSml,
        short KbRdSsdhitMed,
        short KbRdSsdhitLrg,
        short KbRdSsdhitHug,
        short TmRdSsdhitSml,
        short TmRdSsdhitMed,
        short TmRdSsdhitLrg,
        short TmRdSsdhitHug) {
        // clear() runs first so that any state not covered by the parameter list starts out the
        // same as in the no-argument constructor.
        clear();
        // A caller may pass MIN_VALUE for any field here. That field is then treated as not set,
        // so it is left out of insert and update.
        m_TimeId = TimeId;
        m_DevId = DevId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_NumModules = NumModules;
        m_ReadIo = ReadIo;
        m_WriteIo = WriteIo;
        m_ReadHits = ReadHits;
        m_WriteHits = WriteHits;
        m_ReadKb = ReadKb;
        m_WriteKb = WriteKb;
        m_ReadTime = ReadTime;
        m_WriteTime = WriteTime;
        m_MVolUtil = MVolUtil;
        m_IoRdHitSml = IoRdHitSml;
        m_IoRdHitMed = IoRdHitMed;
        m_IoRdHitLrg = IoRdHitLrg;
        m_IoRdHitHug = IoRdHitHug;
        m_IoRdMisSml = IoRdMisSml;
        m_IoRdMisMed = IoRdMisMed;
        m_IoRdMisLrg = IoRdMisLrg;
        m_IoRdMisHug = IoRdMisHug;
        m_IoWrHitSml = IoWrHitSml;
        m_IoWrHitMed = IoWrHitMed;
        m_IoWrHitLrg = IoWrHitLrg;
        m_IoWrHitHug = IoWrHitHug;
        m_IoWrMisSml = IoWrMisSml;
        m_IoWrMisMed = IoWrMisMed;
        m_IoWrMisLrg = IoWrMisLrg;
        m_IoWrMisHug = IoWrMisHug;
        m_KbRdHitSml = KbRdHitSml;
        m_KbRdHitMed = KbRdHitMed;
        m_KbRdHitLrg = KbRdHitLrg;
        m_KbRdHitHug = KbRdHitHug;
        m_KbRdMisSml = KbRdMisSml;
        m_KbRdMisMed = KbRdMisMed;
        m_KbRdMisLrg = KbRdMisLrg;
        m_KbRdMisHug = KbRdMisHug;
        m_KbWrHitSml = KbWrHitSml;
        m_KbWrHitMed = KbWrHitMed;
        m_KbWrHitLrg = KbWrHitLrg;
        m_KbWrHitHug = KbWrHitHug;
        m_KbWrMisSml = KbWrMisSml;
        m_KbWrMisMed = KbWrMisMed;
        m_KbWrMisLrg = KbWrMisLrg;
        m_KbWrMisHug = KbWrMisHug;
        m_TmRdHitSml = TmRdHitSml;
        m_TmRdHitMed = TmRdHitMed;
        m_TmRdHitLrg = TmRdHitLrg;
        m_TmRdHitHug = TmRdHitHug;
        m_TmRdMisSml = TmRdMisSml;
        m_TmRdMisMed = TmRdMisMed;
        m_TmRdMisLrg = TmRdMisLrg;
        m_TmRdMisHug = TmRdMisHug;
        m_TmWrHitSml = TmWrHitSml;
        m_TmWrHitMed = TmWrHitMed;
        m_TmWrHitLrg = TmWrHitLrg;
        m_TmWrHitHug = TmWrHitHug;
        m_TmWrMisSml = TmWrMisSml;
        m_TmWrMisMed = TmWrMisMed;
        m_TmWrMisLrg = TmWrMisLrg;
        m_TmWrMisHug = TmWrMisHug;
        m_ReadSsdHits = ReadSsdHits;
        m_IoRdSsdhitSml = IoRdSsdhitSml;
        m_IoRdSsdhitMed = IoRdSsdhitMed;
        m_IoRdSsdhitLrg = IoRdSsdhitLrg;
        m_IoRdSsdhitHug = IoRdSsdhitHug;
        m_KbRdSsdhitSml = KbRdSsdhitSml;
        m_KbRdSsdhitMed = KbRdSsdhitMed;
        m_KbRdSsdhitLrg = KbRdSsdhitLrg;
        m_KbRdSsdhitHug = KbRdSsdhitHug;
        m_TmRdSsdhitSml = TmRdSsdhitSml;
        m_TmRdSsdhitMed = TmRdSsdhitMed;
        m_TmRdSsdhitLrg = TmRdSsdhitLrg;
        m_TmRdSsdhitHug = TmRdSsdhitHug;
    }

    /**
     * Used internally by the object to set the non-key values
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // The guards below drop any field equal to its type's MIN_VALUE. A counter whose real
        // value is Long.MIN_VALUE or Short.MIN_VALUE therefore cannot be written through this
        // path. Values are sent as decimal strings, so m_ReadIo = 1500 becomes "1500".
        if (m_DevId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        if (m_IntervalLen != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        // Short fields compare against Short.MIN_VALUE (-32768), not Integer.MIN_VALUE. A short
        // column's sentinel must use its own type's minimum, or unset values would be written as
        // data.
        if (m_NumModules != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("NUM_MODULES"), String.valueOf(m_NumModules));
        if (m_ReadIo != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
        if (m_WriteIo != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
        if (m_ReadHits != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_HITS"), String.valueOf(m_ReadHits));
        if (m_WriteHits != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WRITE_HITS"), String.valueOf(m_WriteHits));
        if (m_ReadKb != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf(m_ReadKb));
        if (m_WriteKb != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb));
        if (m_ReadTime != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_TIME"), String.valueOf(m_ReadTime));
        if (m_WriteTime != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WRITE_TIME"), String.valueOf(m_WriteTime));
        if (m_MVolUtil != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("M_VOL_UTIL"), String.valueOf(m_MVolUtil));
        if (m_IoRdHitSml != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_RD_HIT_SML"), String.valueOf(m_IoRdHitSml));
        if (m_IoRdHitMed != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_RD_HIT_MED"), String.valueOf(m_IoRdHitMed));
        if (m_IoRdHitLrg != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_RD_HIT_LRG"), String.valueOf(m_IoRdHitLrg));
        if (m_IoRdHitHug != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_RD_HIT_HUG"), String.valueOf(m_IoRdHitHug));
        if (m_IoRdMisSml != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_RD_MIS_SML"), String.valueOf(m_IoRdMisSml));
        if (m_IoRdMisMed != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_RD_MIS_MED"), String.valueOf(m_IoRdMisMed));
        if (m_IoRdMisLrg != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_RD_MIS_LRG"), String.valueOf(m_IoRdMisLrg));
        if (m_IoRdMisHug != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_RD_MIS_HUG"), String.valueOf(m_IoRdMisHug));
        if (m_IoWrHitSml != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_WR_HIT_SML"), String.valueOf(m_IoWrHitSml));
        if (m_IoWrHitMed != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_WR_HIT_MED"), String.valueOf(m_IoWrHitMed));
        if (m_IoWrHitLrg != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_WR_HIT_LRG"), String.valueOf(m_IoWrHitLrg));
        if (m_IoWrHitHug != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_WR_HIT_HUG"), String.valueOf(m_IoWrHitHug));
        if (m_IoWrMisSml != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_WR_MIS_SML"), String.valueOf(m_IoWrMisSml));
        if (m_IoWrMisMed != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_WR_MIS_MED"), String.valueOf(m_IoWrMisMed));
        if (m_IoWrMisLrg != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_WR_MIS_LRG"), String.valueOf(m_IoWrMisLrg));
        if (m_IoWrMisHug != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_WR_MIS_HUG"), String.valueOf(m_IoWrMisHug));
        if (m_KbRdHitSml != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_RD_HIT_SML"), String.valueOf(m_KbRdHitSml));
        if (m_KbRdHitMed != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_RD_HIT_MED"), String.valueOf(m_KbRdHitMed));
        if (m_KbRdHitLrg != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_RD_HIT_LRG"), String.valueOf(m_KbRdHitLrg));
        if (m_KbRdHitHug != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_RD_HIT_HUG"), String.valueOf(m_KbRdHitHug));
        if (m_KbRdMisSml != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_RD_MIS_SML"), String.valueOf(m_KbRdMisSml));
        if (m_KbRdMisMed != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_RD_MIS_MED"), String.valueOf(m_KbRdMisMed));
        if (m_KbRdMisLrg != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_RD_MIS_LRG"), String.valueOf(m_KbRdMisLrg));
        if (m_KbRdMisHug != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_RD_MIS_HUG"), String.valueOf(m_KbRdMisHug));
        if (m_KbWrHitSml != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_WR_HIT_SML"), String.valueOf(m_KbWrHitSml));
        if (m_KbWrHitMed != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_WR_HIT_MED"), String.valueOf(m_KbWrHitMed));
        if (m_KbWrHitLrg != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_WR_HIT_LRG"), String.valueOf(m_KbWrHitLrg));
        if (m_KbWrHitHug != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_WR_HIT_HUG"), String.valueOf(m_KbWrHitHug));
        if (m_KbWrMisSml != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_WR_MIS_SML"), String.valueOf(m_KbWrMisSml));
        if (m_KbWrMisMed != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_WR_MIS_MED"), String.valueOf(m_KbWrMisMed));
        if (m_KbWrMisLrg != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_WR_MIS_LRG"), String.valueOf(m_KbWrMisLrg));
        if (m_KbWrMisHug != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_WR_MIS_HUG"), String.valueOf(m_KbWrMisHug));
        if (m_TmRdHitSml != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_RD_HIT_SML"), String.valueOf(m_TmRdHitSml));
        if (m_TmRdHitMed != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_RD_HIT_MED"), String.valueOf(m_TmRdHitMed));
        if (m_TmRdHitLrg != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_RD_HIT_LRG"), String.valueOf(m_TmRdHitLrg));
        if (m_TmRdHitHug != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_RD_HIT_HUG"), String.valueOf(m_TmRdHitHug));
        if (m_TmRdMisSml != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_RD_MIS_SML"), String.valueOf(m_TmRdMisSml));
        if (m_TmRdMisMed != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_RD_MIS_MED"), String.valueOf(m_TmRdMisMed));
        if (m_TmRdMisLrg != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_RD_MIS_LRG"), String.valueOf(m_TmRdMisLrg));
        if (m_TmRdMisHug != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_RD_MIS_HUG"), String.valueOf(m_TmRdMisHug));
        if (m_TmWrHitSml != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_WR_HIT_SML"), String.valueOf(m_TmWrHitSml));
        if (m_TmWrHitMed != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_WR_HIT_MED"), String.valueOf(m_TmWrHitMed));
        if (m_TmWrHitLrg != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_WR_HIT_LRG"), String.valueOf(m_TmWrHitLrg));
        if (m_TmWrHitHug != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_WR_HIT_HUG"), String.valueOf(m_TmWrHitHug));
        if (m_TmWrMisSml != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_WR_MIS_SML"), String.valueOf(m_TmWrMisSml));
        if (m_TmWrMisMed != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_WR_MIS_MED"), String.valueOf(m_TmWrMisMed));
        if (m_TmWrMisLrg != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_WR_MIS_LRG"), String.valueOf(m_TmWrMisLrg));
        if (m_TmWrMisHug != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_WR_MIS_HUG"), String.valueOf(m_TmWrMisHug));
        // The SSD hit columns follow the same sentinel rule as the other counters. Each new column
        // needs its own guard here as well as an entry in setFields, or it is silently never
        // written.
        if (m_ReadSsdHits != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_SSD_HITS"), String.valueOf(m_ReadSsdHits));
        if (m_IoRdSsdhitSml != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_SML"), String.valueOf(m_IoRdSsdhitSml));
        if (m_IoRdSsdhitMed != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_MED"), String.valueOf(m_IoRdSsdhitMed));
        if (m_IoRdSsdhitLrg != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_LRG"), String.valueOf(m_IoRdSsdhitLrg));
        if (m_IoRdSsdhitHug != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_HUG"), String.valueOf(m_IoRdSsdhitHug));
        if (m_KbRdSsdhitSml != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_SML"), String.valueOf(m_KbRdSsdhitSml));
        if (m_KbRdSsdhitMed != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_MED"), String.valueOf(m_KbRdSsdhitMed));
        if (m_KbRdSsdhitLrg != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_LRG"), String.valueOf(m_KbRdSsdhitLrg));
        if (m_KbRdSsdhitHug != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_HUG"), String.valueOf(m_KbRdSsdhitHug));
        if (m_TmRdSsdhitSml != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_SML"), String.valueOf(m_TmRdSsdhitSml));
        if (m_TmRdSsdhitMed != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_MED"), String.valueOf(m_TmRdSsdhitMed));
        if (m_TmRdSsdhitLrg != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_LRG"), String.valueOf(m_TmRdSsdhitLrg));
        if (m_TmRdSsdhitHug != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_HUG"), String.valueOf(m_TmRdSsdhitHug));
    }

    /**
     * Inserts a XivVol using a specified DBConnection; If a primary key is
     * missing then an Exception is thrown. This method differs
     * from the other insert method in that the object uses its current values
     * to insert the object into the database
     *
     * @param  con DBConnection on which the method should operate
     *
     * @return boolean true if the insert succeeded without error
     *
     * @see    XivVol
     * @exception  java.sql.SQLException ERROR invalid key
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {

        // htColsAndValues is an instance field shared by insert and update. It is cleared first so
        // entries from an earlier call on this object are not sent again. Because of this sharing,
        // one object should not run these methods concurrently.
        htColsAndValues.clear();

        // Both key columns must be set before any database work. A missing key throws here and
        // leaves the table untouched.
        if (m_TimeId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
            throw new SQLException("ERROR: key " + "TIME_ID" + " not found");

        // ELEMENT_ID is checked after TIME_ID. When both are missing, the error names TIME_ID, and
        // the map keeps the TIME_ID entry until the next clear.
        if (m_ElementId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        else
            throw new SQLException("ERROR: key " + "ELEMENT_ID" + " not found");

        // Non-key values are added only after both keys pass, so a failed key check never reaches
        // setNonKeyValues.
        setNonKeyValues(htColsAndValues);

        // Only columns holding non-sentinel values are named in the insert. Any column left out
        // gets whatever the database assigns it.
        return DBQueryAssistant.performInsert("T_PRF_XIV_VOL", con, htColsAndValues);
    }

    /**
     * Inserts a XivVol using a specified DBConnection; If a primary key is
     * missing then an Exception is thrown
     *
     * @param  con DBConnection on which the method should operate
     * @param  htinput Hashtable of key value pairs to be inserted
     *
     * @return boolean true if the insert succeeded without error
     *
     * @see    XivVol
     * @exception  java.sql.SQLException ERROR invalid input
     * @exception  java.sql.SQLException ERROR invalid key
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        // The map passed in is used as given. Only the presence of the two key columns is checked,
        // and any other entries are passed on to the insert.
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        // A key counts as missing only when its lookup returns null. Its value is not checked for
        // type or range.
        if (htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key " + "TIME_ID" + " not found");

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key " + "ELEMENT_ID" + " not found");

        return DBQueryAssistant.performInsert("T_PRF_XIV_VOL", con, htinput);
    }

    /**
     * Updates a XivVol using a specified DBConnection; If a primary key is
     * missing then an Exception is thrown. This method differs
     * from the static update method in that the object uses its current values
     * to update the database
     *
     * @param  con DBConnection on which the method should operate
     *
     * @return int Number of table rows updated by method
     *
     * @see    XivVol
     * @exception  java.sql.SQLException ERROR invalid key
     */
    @Override
    public int update(DBConnection con) throws SQLException {

        // Both shared maps are cleared so a where clause or column set left by an earlier update,
        // delete or retrieve on this object cannot widen or alter this update.
        htColsAndValues.clear();
        htWhereClause.clear();

        // Keys go only into the where clause, never into the set columns, so this method cannot
        // change a row's TIME_ID or ELEMENT_ID.
        if (m_TimeId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
            throw new SQLException("ERROR: key " + "TIME_ID" + " not found");

        if (m_ElementId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        else
            throw new SQLException("ERROR: key " + "ELEMENT_ID" + " not found");

        // Only non-sentinel fields are updated. A field still at MIN_VALUE keeps its stored value
        // rather than being cleared.
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0)
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");

        // The return value is the number of rows matched by both key values.
        return DBQueryAssistant.performUpdate("T_PRF_XIV_VOL", con, htColsAndValues, htWhereClause);
    }

    /**
     * Updates a XivVol using a specified DBConnection; If a primary key is
     * missing then an Exception is thrown
     *
     * @param  con DBConnection on which the method should operate
     * @param  htinput Hashtable of key value pairs to be updated
     *
     * @return int Number of table rows updated by method
     *
     * @see    XivVol
     * @exception  java.sql.SQLException ERROR invalid input
     * @exception  java.sql.SQLException ERROR invalid key
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        // Only the where clause is rebuilt here. htinput itself is sent as the set columns, so its
        // key entries are also written back with the same values.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key " + "TIME_ID" + " not found");
        // The key value object is copied from htinput as is, without conversion to a string. This
        // differs from the instance update, which builds keys from the fields.
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key " + "ELEMENT_ID" + " not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htWhereClause.size() == 0) {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }

        // Columns other than the keys come from htinput alone. This object's fields are neither
        // read nor changed.
        return DBQueryAssistant.performUpdate("T_PRF_XIV_VOL", con, htinput, htWhereClause);
    }

    /**
     * Deletes a XivVol using a specified DBConnection; If a primary key is
     * missing then an Exception is thrown. This method differs
     * from the static delete method in that the object uses its current values
     * to delete the object from the database
     *
     * @param  con DBConnection on which the method should operate
     *
     * @return int Number of table rows deleted by method
     *
     * @see    XivVol
     * @exception  java.sql.SQLException ERROR invalid key
     */
    @Override
    public int delete(DBConnection con) throws SQLException {

        // Only the where clause is used by delete. It is cleared so keys from an earlier call are
        // not carried over.
        htWhereClause.clear();

        // A delete with a missing key throws instead of running, so this method cannot act on rows
        // beyond the one matching both keys.
        if (m_TimeId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
            throw new SQLException("ERROR: key " + "TIME_ID" + " not found");

        if (m_ElementId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        else
            throw new SQLException("ERROR: key " + "ELEMENT_ID" + " not found");

        if (htWhereClause.size() == 0)
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");

        // The non-key fields of this object play no part in choosing the rows to delete.
        return DBQueryAssistant.performDelete("T_PRF_XIV_VOL", con, htWhereClause);
    }

    /**
     * Deletes a XivVol using a specified DBConnection; If a primary key is
     * missing then an Exception is thrown
     *
     * @param  con DBConnection on which the method should operate
     * @param  htinput Hashtable of key value pairs use when deleting an object
     *
     * @return int Number of table rows deleted by method
     *
     * @see    XivVol
     * @exception  java.sql.SQLException ERROR invalid input
     * @exception  java.sql.SQLException ERROR invalid key
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        // Only the two key entries are taken from htinput. Any other entries are ignored when
        // choosing rows, unlike the static deletes method.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key " + "TIME_ID" + " not found");
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key " + "ELEMENT_ID" + " not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htWhereClause.size() == 0) {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }

        // The return value is the number of rows removed.
        return DBQueryAssistant.performDelete("T_PRF_XIV_VOL", con, htWhereClause);
    }

    /**
     * Object oriented retrieve method that uses the current objects values to retrieve an
     * XivVol from the database.  This method is used
     * to retrieve just one XivVol object from the database.
     *
     * @param  con  DBConnection to be used
     *
     * @return boolean true if the object was successfully set
     *
     * @see    com.ibm.tpc.infrastructure.database.objects.XivVol
     * @exception  java.sql.SQLException Invalid Key was supplied or no Key was supplied
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // The shared where clause is cleared so that only this object's current keys select the
        // row.
        htWhereClause.clear();

        if (m_TimeId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
            throw new SQLException("ERROR: key " + "TIME_ID" + " not found");

        if (m_ElementId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        else
            throw new SQLException("ERROR: key " + "ELEMENT_ID" + " not found");

        if (htWhereClause.size() == 0) {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }

        // DBrs stays null if performRetrieve throws, which lets the finally block skip the close.
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            // A null column list is passed, and setFields below reads every column by name. The
            // query must therefore return all of them, or setFields fails.
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_XIV_VOL", con, htWhereClause, null);
            // Only the first matching row is used. When no row matches, the method returns false
            // and this object's fields are left as they were.
            if (DBrs.next()) {
                // On success, every field, including both keys, is overwritten from the row.
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) {
                // The statement is closed even when reading the row throws, so a failed retrieve
                // does not leave an open statement on the connection.
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * static retrieve method that retrieves a XivVol from the database.
     * This method is used to retrieve just one XivVol object from the database.
     *
     * @param  con  DBConnection to be used
     * @param  htinput Hashtable of key value pairs used when retrieving objects
     *
     * @return XivVol the object with the specified key values from the database
     *
     * @see    XivVol
     * @exception  java.sql.SQLException ERROR invalid input
     * @exception  java.sql.SQLException Invalid Key was supplied or no Key was supplied
     */

    public static XivVol retrieve(
        DBConnection con,
        Hashtable htinput)
        throws SQLException {

        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        // A local where clause is used because a static method has no instance maps. This also
        // means concurrent static calls share no state here.
        Hashtable htWhereClause = new Hashtable();

        XivVol el = null;

        if (htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key " + "TIME_ID" + " not found");
        // The key value objects from htinput are passed to the query unchanged.
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key " + "ELEMENT_ID" + " not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htWhereClause.size() == 0) {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        try {
            // The same rules apply as in the instance retrieve: all columns, first row only, and
            // the statement is closed in finally.
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_XIV_VOL", con, htWhereClause, null);
            // Returns null when no row matches, so callers must tell "not found" apart from a
            // thrown SQLException.
            if (DBrs.next()) {
                el = new XivVol();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return el;
    }

    /**
     * static update method that updates XivVol fields in the database.
     * This method is used to update a XivVol object in the database.  The htinput Hashtable
     * provides the set of fields that should be updated, and the htWhereClause Hashtable specifies
     * what XivVol objects should have the specified fields updated.
     *
     * @param  con DBConnection to be used
     * @param  htinput Hashtable of key value pairs to be set in the specified table
     * @param  htWhereClause Hashtable of key value pairs use to identify which objects should be updated
     *
     * @return int Number of table rows changed by method
     *
     * @see    XivVol
     * @exception  java.sql.SQLException ERROR invalid input
     */
    public static int update(
        DBConnection con,
        Hashtable htinput,
        Hashtable htWhereClause) throws SQLException {

        // No key columns are required here. The rows changed are decided only by the contents of
        // htWhereClause as handled by performUpdate.
        if (con == null || htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performUpdate("T_PRF_XIV_VOL", con, htinput, htWhereClause);
    }

    /**
     * static delete method that removes XivVol fields in the database.
     * This method is used to delete a XivVol object in the database.
     *
     * @param  con DBConnection to be used
     * @param  htWhereClause Hashtable of key value pairs used to delete XivVol objects from the database
     *
     * @return int Number of table rows deleted by method
     *
     * @see    XivVol
     * @exception  java.sql.SQLException ERROR invalid input
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // Unlike the instance delete, no key check is made. The rows removed depend only on what
        // the caller puts in htWhereClause.
        if (con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performDelete("T_PRF_XIV_VOL", con, htWhereClause);
    }

    /**
     * Used internally in the XivVol object to transfer data from
     * the database into the Java Object
     *
     * @param  con DBConnection to be used
     * @param  DBrs DBResultSet used as the source of the data
     *
     * @see    XivVol
     * @exception  java.sql.SQLException invalid column name
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // Columns are read by name, so their order in the result set does not matter. Each name
        // must exist in the result, or an SQLException is thrown partway through, leaving the
        // object partly updated.
        setTimeId(DBrs.getInt("TIME_ID"));
        setDevId(DBrs.getInt("DEV_ID"));
        setElementId(DBrs.getInt("ELEMENT_ID"));
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        // Short columns are read with getShort to match the short fields. Any stored value must
        // therefore fit in -32768 to 32767.
        setNumModules(DBrs.getShort("NUM_MODULES"));
        setReadIo(DBrs.getLong("READ_IO"));
        setWriteIo(DBrs.getLong("WRITE_IO"));
        setReadHits(DBrs.getLong("READ_HITS"));
        setWriteHits(DBrs.getLong("WRITE_HITS"));
        setReadKb(DBrs.getLong("READ_KB"));
        setWriteKb(DBrs.getLong("WRITE_KB"));
        setReadTime(DBrs.getLong("READ_TIME"));
        setWriteTime(DBrs.getLong("WRITE_TIME"));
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
        // READ_SSD_HITS is a long column, read with getLong, while the SSD breakdown columns after
        // it are shorts.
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
        setTmRdSsdhitHug(DBrs.getShort("TM_RD_SSDHIT_HUG"));
    } //end setFields method

} //end Class
