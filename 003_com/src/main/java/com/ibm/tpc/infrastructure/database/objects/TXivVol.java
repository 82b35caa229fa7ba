/*
 * Maps one row of the T_PRF_T_XIV_VOL table onto the m_ fields inherited from TPrfTXivVolTable and
 * runs insert, update, delete and retrieve for that row through DBQueryAssistant. The instance
 * methods read the three key columns TIME_ID, ZONE and ELEMENT_ID from the object's own fields and
 * throw if a key still holds its unset marker. The Hashtable overloads read the keys from a caller
 * map whose keys are the getColumnInfo results. The instance paths refill the inherited
 * htColsAndValues and htWhereClause maps on every call, so two calls on one object must not
 * overlap. Rows read back are copied into fields by setFields, which both retrieve and the nested
 * cursor use.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTXivVolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Every query here names the T_PRF_T_XIV_VOL table directly, and every column lookup goes through
 * the inherited getColumnInfo. Renaming a column therefore means changing its string in
 * setNonKeyValues, setFields and the key checks together.
 */
public class TXivVol extends TPrfTXivVolTable {

    /**
     * Wraps a DBCursor opened on T_PRF_T_XIV_VOL and turns the current row of the inherited DBrs
     * into TXivVol objects, either freshly allocated or reused.
     */
    public static class TXivVolCursor extends DBCursor {
        /**
         * Allocated once per cursor and refilled by every getAttributes call, so each call returns
         * this same instance with the latest row's values.
         */
        private TXivVol element = new TXivVol();
        /**
         * Kept because setFields takes the connection alongside the result set, and the superclass
         * constructor does not expose it here.
         */
        private DBConnection con;

        /**
         * The where map and column list go unchanged to DBCursor, which builds and runs the query;
         * this constructor only adds the table name and keeps the connection.
         */
        public TXivVolCursor(DBConnection con, Hashtable htWhereClause,
                             Vector columns) throws SQLException {
            super("T_PRF_T_XIV_VOL", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a new object for the current row on each call, so results can be stored in a list
         * without being overwritten by later rows. The cost is one allocation per row.
         */
        public TXivVol getObject() throws SQLException {
            TXivVol el = null;
            // A null DBrs gives null rather than an exception, so callers must check the return
            // value before using it.
            if (DBrs != null) {
                el = new TXivVol();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Cheaper than getObject because it reuses the single cached element. A caller holding the
         * returned reference sees it change on the next call. Returns null when DBrs is null.
         */
        public TXivVol getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Static factory so callers can open a cursor without building a TXivVol first; the where map
     * and columns pass straight through to the cursor constructor.
     */
    public static TXivVolCursor getCursor(DBConnection con,
                                          Hashtable htWhereClause, Vector columns) throws SQLException {
        return (new TXivVolCursor(con, htWhereClause, columns));
    }

    /**
     * Starts from the inherited clear(), so a new object holds whatever clear() sets until
     * setters, setFields or retrieve fill it.
     */
    public TXivVol() {
        clear();
    }

    /**
     * Takes one argument per column in the same order setFields reads them. Arguments of the same
     * type sit side by side in long runs of shorts, so swapping two of them compiles without error
     * and silently writes into the wrong columns.
     */
    public TXivVol(int TimeId, int SnapshotId, int DevId, int ElementId,
                   int IntervalLen, short Zone, short SampleTime, short SampleNum, int RecId,
                   double ReadIo, double WriteIo, double ReadHits, double WriteHits,
                   double ReadKb, double WriteKb, double ReadTime, double WriteTime,
                   short MVolUtil, short IoRdHitSml, short IoRdHitMed, short IoRdHitLrg,
                   short IoRdHitHug, short IoRdMisSml, short IoRdMisMed, short IoRdMisLrg,
                   short IoRdMisHug, short IoWrHitSml, short IoWrHitMed, short IoWrHitLrg,
                   short IoWrHitHug, short IoWrMisSml, short IoWrMisMed, short IoWrMisLrg,
                   short IoWrMisHug, short KbRdHitSml, short KbRdHitMed, short KbRdHitLrg,
                   short KbRdHitHug, short KbRdMisSml, short KbRdMisMed, short KbRdMisLrg,
                   short KbRdMisHug, short KbWrHitSml, short KbWrHitMed, short KbWrHitLrg,
                   short KbWrHitHug, short KbWrMisSml, short KbWrMisMed, short KbWrMisLrg,
                   short KbWrMisHug, short TmRdHitSml, short TmRdHitMed, short TmRdHitLrg,
                   short TmRdHitHug, short TmRdMisSml, short TmRdMisMed, short TmRdMisLrg,
                   short TmRdMisHug, short TmWrHitSml, short TmWrHitMed, short TmWrHitLrg,
                   short TmWrHitHug, short TmWrMisSml, short TmWrMisMed, short TmWrMisLrg,
                   short TmWrMisHug, double ReadSsdHits, short IoRdSsdhitSml,
                   short IoRdSsdhitMed, short IoRdSsdhitLrg, short IoRdSsdhitHug,
                   short KbRdSsdhitSml, short KbRdSsdhitMed, short KbRdSsdhitLrg,
                   short KbRdSsdhitHug, short TmRdSsdhitSml, short TmRdSsdhitMed,
                   short TmRdSsdhitLrg, short TmRdSsdhitHug) {
        // clear() runs before the assignments, and each parameter then overwrites its own field.
        // Any field a caller wants left unset must therefore be passed its unset marker
        // explicitly.
        clear();
        m_TimeId = TimeId;
        m_SnapshotId = SnapshotId;
        m_DevId = DevId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_Zone = Zone;
        m_SampleTime = SampleTime;
        m_SampleNum = SampleNum;
        m_RecId = RecId;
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

    // Adds every non-key column whose value is not the "unset" sentinel
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // Integer columns use Integer.MIN_VALUE as the unset marker. For example, an m_SnapshotId
        // of 0 is written as "0", while Integer.MIN_VALUE leaves SNAPSHOT_ID out of the map
        // entirely.
        if (m_SnapshotId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),
                    String.valueOf(m_SnapshotId));
        if (m_DevId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DEV_ID"),
                    String.valueOf(m_DevId));
        if (m_IntervalLen != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),
                    String.valueOf(m_IntervalLen));
        // Short columns compare against -32768, which equals Short.MIN_VALUE. A real reading of
        // -32768 cannot be stored through this method.
        if (m_SampleTime != -32768)
            htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),
                    String.valueOf(m_SampleTime));
        if (m_SampleNum != -32768)
            htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),
                    String.valueOf(m_SampleNum));
        if (m_RecId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("REC_ID"),
                    String.valueOf(m_RecId));
        // Double columns compare against Double.MIN_VALUE, the smallest positive double, not the
        // most negative one. A field equal to that exact value is skipped, while 0.0 and negative
        // values are written.
        if (m_ReadIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_IO"),
                    String.valueOf(m_ReadIo));
        if (m_WriteIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WRITE_IO"),
                    String.valueOf(m_WriteIo));
        if (m_ReadHits != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_HITS"),
                    String.valueOf(m_ReadHits));
        if (m_WriteHits != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WRITE_HITS"),
                    String.valueOf(m_WriteHits));
        if (m_ReadKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_KB"),
                    String.valueOf(m_ReadKb));
        if (m_WriteKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WRITE_KB"),
                    String.valueOf(m_WriteKb));
        if (m_ReadTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_TIME"),
                    String.valueOf(m_ReadTime));
        if (m_WriteTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WRITE_TIME"),
                    String.valueOf(m_WriteTime));
        // All values are stored as String.valueOf text. A short of 5 becomes "5" and a double of
        // 12.5 becomes "12.5", so DBQueryAssistant receives text, not typed values.
        if (m_MVolUtil != -32768)
            htColsAndValues.put(getColumnInfo("M_VOL_UTIL"),
                    String.valueOf(m_MVolUtil));
        if (m_IoRdHitSml != -32768)
            htColsAndValues.put(getColumnInfo("IO_RD_HIT_SML"),
                    String.valueOf(m_IoRdHitSml));
        if (m_IoRdHitMed != -32768)
            htColsAndValues.put(getColumnInfo("IO_RD_HIT_MED"),
                    String.valueOf(m_IoRdHitMed));
        if (m_IoRdHitLrg != -32768)
            htColsAndValues.put(getColumnInfo("IO_RD_HIT_LRG"),
                    String.valueOf(m_IoRdHitLrg));
        if (m_IoRdHitHug != -32768)
            htColsAndValues.put(getColumnInfo("IO_RD_HIT_HUG"),
                    String.valueOf(m_IoRdHitHug));
        if (m_IoRdMisSml != -32768)
            htColsAndValues.put(getColumnInfo("IO_RD_MIS_SML"),
                    String.valueOf(m_IoRdMisSml));
        if (m_IoRdMisMed != -32768)
            htColsAndValues.put(getColumnInfo("IO_RD_MIS_MED"),
                    String.valueOf(m_IoRdMisMed));
        if (m_IoRdMisLrg != -32768)
            htColsAndValues.put(getColumnInfo("IO_RD_MIS_LRG"),
                    String.valueOf(m_IoRdMisLrg));
        if (m_IoRdMisHug != -32768)
            htColsAndValues.put(getColumnInfo("IO_RD_MIS_HUG"),
                    String.valueOf(m_IoRdMisHug));
        if (m_IoWrHitSml != -32768)
            htColsAndValues.put(getColumnInfo("IO_WR_HIT_SML"),
                    String.valueOf(m_IoWrHitSml));
        if (m_IoWrHitMed != -32768)
            htColsAndValues.put(getColumnInfo("IO_WR_HIT_MED"),
                    String.valueOf(m_IoWrHitMed));
        if (m_IoWrHitLrg != -32768)
            htColsAndValues.put(getColumnInfo("IO_WR_HIT_LRG"),
                    String.valueOf(m_IoWrHitLrg));
        if (m_IoWrHitHug != -32768)
            htColsAndValues.put(getColumnInfo("IO_WR_HIT_HUG"),
                    String.valueOf(m_IoWrHitHug));
        if (m_IoWrMisSml != -32768)
            htColsAndValues.put(getColumnInfo("IO_WR_MIS_SML"),
                    String.valueOf(m_IoWrMisSml));
        if (m_IoWrMisMed != -32768)
            htColsAndValues.put(getColumnInfo("IO_WR_MIS_MED"),
                    String.valueOf(m_IoWrMisMed));
        if (m_IoWrMisLrg != -32768)
            htColsAndValues.put(getColumnInfo("IO_WR_MIS_LRG"),
                    String.valueOf(m_IoWrMisLrg));
        if (m_IoWrMisHug != -32768)
            htColsAndValues.put(getColumnInfo("IO_WR_MIS_HUG"),
                    String.valueOf(m_IoWrMisHug));
        if (m_KbRdHitSml != -32768)
            htColsAndValues.put(getColumnInfo("KB_RD_HIT_SML"),
                    String.valueOf(m_KbRdHitSml));
        if (m_KbRdHitMed != -32768)
            htColsAndValues.put(getColumnInfo("KB_RD_HIT_MED"),
                    String.valueOf(m_KbRdHitMed));
        if (m_KbRdHitLrg != -32768)
            htColsAndValues.put(getColumnInfo("KB_RD_HIT_LRG"),
                    String.valueOf(m_KbRdHitLrg));
        if (m_KbRdHitHug != -32768)
            htColsAndValues.put(getColumnInfo("KB_RD_HIT_HUG"),
                    String.valueOf(m_KbRdHitHug));
        if (m_KbRdMisSml != -32768)
            htColsAndValues.put(getColumnInfo("KB_RD_MIS_SML"),
                    String.valueOf(m_KbRdMisSml));
        if (m_KbRdMisMed != -32768)
            htColsAndValues.put(getColumnInfo("KB_RD_MIS_MED"),
                    String.valueOf(m_KbRdMisMed));
        if (m_KbRdMisLrg != -32768)
            htColsAndValues.put(getColumnInfo("KB_RD_MIS_LRG"),
                    String.valueOf(m_KbRdMisLrg));
        if (m_KbRdMisHug != -32768)
            htColsAndValues.put(getColumnInfo("KB_RD_MIS_HUG"),
                    String.valueOf(m_KbRdMisHug));
        if (m_KbWrHitSml != -32768)
            htColsAndValues.put(getColumnInfo("KB_WR_HIT_SML"),
                    String.valueOf(m_KbWrHitSml));
        if (m_KbWrHitMed != -32768)
            htColsAndValues.put(getColumnInfo("KB_WR_HIT_MED"),
                    String.valueOf(m_KbWrHitMed));
        if (m_KbWrHitLrg != -32768)
            htColsAndValues.put(getColumnInfo("KB_WR_HIT_LRG"),
                    String.valueOf(m_KbWrHitLrg));
        if (m_KbWrHitHug != -32768)
            htColsAndValues.put(getColumnInfo("KB_WR_HIT_HUG"),
                    String.valueOf(m_KbWrHitHug));
        if (m_KbWrMisSml != -32768)
            htColsAndValues.put(getColumnInfo("KB_WR_MIS_SML"),
                    String.valueOf(m_KbWrMisSml));
        if (m_KbWrMisMed != -32768)
            htColsAndValues.put(getColumnInfo("KB_WR_MIS_MED"),
                    String.valueOf(m_KbWrMisMed));
        if (m_KbWrMisLrg != -32768)
            htColsAndValues.put(getColumnInfo("KB_WR_MIS_LRG"),
                    String.valueOf(m_KbWrMisLrg));
        if (m_KbWrMisHug != -32768)
            htColsAndValues.put(getColumnInfo("KB_WR_MIS_HUG"),
                    String.valueOf(m_KbWrMisHug));
        if (m_TmRdHitSml != -32768)
            htColsAndValues.put(getColumnInfo("TM_RD_HIT_SML"),
                    String.valueOf(m_TmRdHitSml));
        if (m_TmRdHitMed != -32768)
            htColsAndValues.put(getColumnInfo("TM_RD_HIT_MED"),
                    String.valueOf(m_TmRdHitMed));
        if (m_TmRdHitLrg != -32768)
            htColsAndValues.put(getColumnInfo("TM_RD_HIT_LRG"),
                    String.valueOf(m_TmRdHitLrg));
        if (m_TmRdHitHug != -32768)
            htColsAndValues.put(getColumnInfo("TM_RD_HIT_HUG"),
                    String.valueOf(m_TmRdHitHug));
        if (m_TmRdMisSml != -32768)
            htColsAndValues.put(getColumnInfo("TM_RD_MIS_SML"),
                    String.valueOf(m_TmRdMisSml));
        if (m_TmRdMisMed != -32768)
            htColsAndValues.put(getColumnInfo("TM_RD_MIS_MED"),
                    String.valueOf(m_TmRdMisMed));
        if (m_TmRdMisLrg != -32768)
            htColsAndValues.put(getColumnInfo("TM_RD_MIS_LRG"),
                    String.valueOf(m_TmRdMisLrg));
        if (m_TmRdMisHug != -32768)
            htColsAndValues.put(getColumnInfo("TM_RD_MIS_HUG"),
                    String.valueOf(m_TmRdMisHug));
        if (m_TmWrHitSml != -32768)
            htColsAndValues.put(getColumnInfo("TM_WR_HIT_SML"),
                    String.valueOf(m_TmWrHitSml));
        if (m_TmWrHitMed != -32768)
            htColsAndValues.put(getColumnInfo("TM_WR_HIT_MED"),
                    String.valueOf(m_TmWrHitMed));
        if (m_TmWrHitLrg != -32768)
            htColsAndValues.put(getColumnInfo("TM_WR_HIT_LRG"),
                    String.valueOf(m_TmWrHitLrg));
        if (m_TmWrHitHug != -32768)
            htColsAndValues.put(getColumnInfo("TM_WR_HIT_HUG"),
                    String.valueOf(m_TmWrHitHug));
        if (m_TmWrMisSml != -32768)
            htColsAndValues.put(getColumnInfo("TM_WR_MIS_SML"),
                    String.valueOf(m_TmWrMisSml));
        if (m_TmWrMisMed != -32768)
            htColsAndValues.put(getColumnInfo("TM_WR_MIS_MED"),
                    String.valueOf(m_TmWrMisMed));
        if (m_TmWrMisLrg != -32768)
            htColsAndValues.put(getColumnInfo("TM_WR_MIS_LRG"),
                    String.valueOf(m_TmWrMisLrg));
        if (m_TmWrMisHug != -32768)
            htColsAndValues.put(getColumnInfo("TM_WR_MIS_HUG"),
                    String.valueOf(m_TmWrMisHug));
        // The SSD columns use the same sentinel rules as the columns above: Double.MIN_VALUE for
        // READ_SSD_HITS and -32768 for each short bucket.
        if (m_ReadSsdHits != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("READ_SSD_HITS"),
                    String.valueOf(m_ReadSsdHits));
        if (m_IoRdSsdhitSml != -32768)
            htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_SML"),
                    String.valueOf(m_IoRdSsdhitSml));
        if (m_IoRdSsdhitMed != -32768)
            htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_MED"),
                    String.valueOf(m_IoRdSsdhitMed));
        if (m_IoRdSsdhitLrg != -32768)
            htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_LRG"),
                    String.valueOf(m_IoRdSsdhitLrg));
        if (m_IoRdSsdhitHug != -32768)
            htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_HUG"),
                    String.valueOf(m_IoRdSsdhitHug));
        if (m_KbRdSsdhitSml != -32768)
            htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_SML"),
                    String.valueOf(m_KbRdSsdhitSml));
        if (m_KbRdSsdhitMed != -32768)
            htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_MED"),
                    String.valueOf(m_KbRdSsdhitMed));
        if (m_KbRdSsdhitLrg != -32768)
            htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_LRG"),
                    String.valueOf(m_KbRdSsdhitLrg));
        if (m_KbRdSsdhitHug != -32768)
            htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_HUG"),
                    String.valueOf(m_KbRdSsdhitHug));
        if (m_TmRdSsdhitSml != -32768)
            htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_SML"),
                    String.valueOf(m_TmRdSsdhitSml));
        if (m_TmRdSsdhitMed != -32768)
            htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_MED"),
                    String.valueOf(m_TmRdSsdhitMed));
        if (m_TmRdSsdhitLrg != -32768)
            htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_LRG"),
                    String.valueOf(m_TmRdSsdhitLrg));
        if (m_TmRdSsdhitHug != -32768)
            htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_HUG"),
                    String.valueOf(m_TmRdSsdhitHug));
    }

    /**
     * Builds the column map from this object's fields and inserts one row. It throws SQLException
     * before any database call if a key field is unset, and returns whatever performInsert
     * reports.
     */
    public boolean insert(DBConnection con) throws SQLException {
        // The map is shared per instance and kept between calls, so it is emptied first to keep
        // values from an earlier insert or update from leaking into this row.
        htColsAndValues.clear();
        // Keys are checked in the order TIME_ID, ZONE, ELEMENT_ID, and the first unset one throws.
        // The map may hold earlier keys at that point; the next call's clear discards them.
        if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");

        htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_Zone == -32768)
            throw new SQLException("ERROR: key ZONE not found");

        htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");

        htColsAndValues.put(getColumnInfo("ELEMENT_ID"),
                String.valueOf(m_ElementId));
        // Non-key columns are added after the keys. With TimeId 42, Zone 3, ElementId 7, ReadIo
        // 12.5 and all else unset, the map becomes TIME_ID "42", ZONE "3", ELEMENT_ID "7", READ_IO
        // "12.5".
        setNonKeyValues(htColsAndValues);

        // The insert receives only the columns present in the map, so any column left out of
        // setNonKeyValues is absent from the statement.
        return (DBQueryAssistant.performInsert("T_PRF_T_XIV_VOL", con,
                htColsAndValues));
    }

    /**
     * Inserts the caller's map as given, after checking that all three key columns are present.
     * This object's fields and its own htColsAndValues map are neither read nor changed.
     */
    public boolean insert(DBConnection con, Hashtable htinput)
            throws SQLException {
        // A null connection or map throws before any key check, so a caller cannot tell which
        // input was missing from the message alone.
        if (con != null && htinput != null) {
            if (htinput.get(getColumnInfo("TIME_ID")) == null)
                throw new SQLException(" ERROR: key TIME_ID not found");

            if (htinput.get(getColumnInfo("ZONE")) == null)
                throw new SQLException(" ERROR: key ZONE not found");

            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
                throw new SQLException(" ERROR: key ELEMENT_ID not found");

            // Values in htinput are passed untouched, so their types and text are the caller's
            // responsibility. Extra columns in the map go to performInsert as well.
            return (DBQueryAssistant.performInsert("T_PRF_T_XIV_VOL", con,
                    htinput));
        } else
            throw new SQLException("ERROR invalid input");
    }

    /**
     * Updates the row identified by this object's three key fields, setting every non-key column
     * that is not at its unset marker. Returns the count that performUpdate gives back.
     */
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");

        // Keys go only into the where map, never into the set values. An update therefore cannot
        // change TIME_ID, ZONE or ELEMENT_ID.
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_Zone == -32768)
            throw new SQLException("ERROR: key ZONE not found");

        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");

        htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                String.valueOf(m_ElementId));
        // A field left at its sentinel is omitted from the SET list, so the stored column keeps
        // its current value instead of being overwritten.
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0)
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");

        // The where map holds exactly the three keys, so at most the one row with that key
        // combination is targeted.
        return (DBQueryAssistant.performUpdate("T_PRF_T_XIV_VOL", con,
                htColsAndValues, htWhereClause));
    }

    /**
     * Updates from a caller map. The three keys are checked and copied into the instance's
     * htWhereClause, and the whole of htinput becomes the set values.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if (con != null && htinput != null) {
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("TIME_ID")) == null)
                throw new SQLException(" ERROR: key TIME_ID not found");

            // The key value is copied as stored in htinput, not converted to text, so the where
            // clause gets the same object the caller supplied.
            htWhereClause.put(getColumnInfo("TIME_ID"),
                    htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ZONE")) == null)
                throw new SQLException(" ERROR: key ZONE not found");

            htWhereClause.put(getColumnInfo("ZONE"),
                    htinput.get(getColumnInfo("ZONE")));
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
                throw new SQLException(" ERROR: key ELEMENT_ID not found");

            htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                    htinput.get(getColumnInfo("ELEMENT_ID")));

            if (htWhereClause.size() == 0)
                throw new SQLException(
                        "Method does not work as no primary keys are specified for this table");

            // htinput still contains the key columns, so they also appear among the set values;
            // they are assigned the same values the where clause matches on.
            return (DBQueryAssistant.performUpdate("T_PRF_T_XIV_VOL", con,
                    htinput, htWhereClause));
        } else
            throw new SQLException("ERROR invalid input");
    }

    /**
     * Deletes the single row whose three key fields match this object. Only htWhereClause is
     * rebuilt; htColsAndValues is left as it was.
     */
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");

        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_Zone == -32768)
            throw new SQLException("ERROR: key ZONE not found");

        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");

        htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                String.valueOf(m_ElementId));
        if (htWhereClause.size() == 0)
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");

        // Returns performDelete's count, presumably 0 when no row had those keys and 1 when the
        // row existed.
        return DBQueryAssistant.performDelete("T_PRF_T_XIV_VOL", con,
                htWhereClause);
    }

    /**
     * Same key checks and copies as update(con, htinput), but only the three keys from htinput are
     * used. Any other columns in the map are ignored.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if (con != null && htinput != null) {
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("TIME_ID")) == null)
                throw new SQLException(" ERROR: key TIME_ID not found");

            htWhereClause.put(getColumnInfo("TIME_ID"),
                    htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ZONE")) == null)
                throw new SQLException(" ERROR: key ZONE not found");

            htWhereClause.put(getColumnInfo("ZONE"),
                    htinput.get(getColumnInfo("ZONE")));
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
                throw new SQLException(" ERROR: key ELEMENT_ID not found");

            htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                    htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htWhereClause.size() == 0)
                throw new SQLException(
                        "Method does not work as no primary keys are specified for this table");

            return DBQueryAssistant.performDelete("T_PRF_T_XIV_VOL", con,
                    htWhereClause);
        } else
            throw new SQLException("ERROR invalid input");
    }

    /**
     * Loads the row matching this object's three keys into its own fields. Returns true if a row
     * was found, or false with the fields left unchanged.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");

        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_Zone == -32768)
            throw new SQLException("ERROR: key ZONE not found");

        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");

        htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                String.valueOf(m_ElementId));
        if (htWhereClause.size() == 0)
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");

        // Declared outside the try so the finally block can reach it. It stays null if
        // performRetrieve throws, which the null check relies on.
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_XIV_VOL", con,
                    htWhereClause, null);
            // Only the first row is read; with all three keys in the where map, any further rows
            // are not looked at.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Closing the statement in finally releases it whether the row was read, missing, or
            // setFields threw part way, in which case the fields may be partly overwritten.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Looks up one row by the keys in htinput and returns a new TXivVol for it, or null when no
     * row matches. It throws if the connection, the map or any key is missing.
     */
    public static TXivVol retrieve(DBConnection con, Hashtable htinput)
            throws SQLException {
        if (con != null && htinput != null) {
            // A local map is used because a static method cannot reach the instance htWhereClause;
            // it also means concurrent calls share no state here.
            Hashtable htWhereClause = new Hashtable();
            TXivVol el = null;
            if (htinput.get(getColumnInfo("TIME_ID")) == null)
                throw new SQLException(" ERROR: key TIME_ID not found");

            htWhereClause.put(getColumnInfo("TIME_ID"),
                    htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ZONE")) == null)
                throw new SQLException(" ERROR: key ZONE not found");

            htWhereClause.put(getColumnInfo("ZONE"),
                    htinput.get(getColumnInfo("ZONE")));
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
                throw new SQLException(" ERROR: key ELEMENT_ID not found");

            htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                    htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htWhereClause.size() == 0)
                throw new SQLException(
                        "Method does not work as no primary keys are specified for this table");

            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_XIV_VOL", con,
                        htWhereClause, null);
                // The object is created only after next() succeeds, so el stays null for an empty
                // result and the caller gets null, not an empty object.
                if (DBrs.next()) {
                    el = new TXivVol();
                    el.setFields(con, DBrs);
                }
            } finally {
                if (DBrs != null)
                    DBrs.getStatement().close();
            }

            // Reached after the finally has closed the statement; el is either the filled row or
            // null.
            return el;
        } else
            throw new SQLException("ERROR invalid input");
    }

    /**
     * Passes both maps straight to performUpdate with only null checks. There is no key check, so
     * the where map alone decides how many rows change.
     */
    public static int update(DBConnection con, Hashtable htinput,
                             Hashtable htWhereClause) throws SQLException {
        if (con != null && htinput != null && htWhereClause != null) {
            return DBQueryAssistant.performUpdate("T_PRF_T_XIV_VOL", con,
                    htinput, htWhereClause);
        } else
            throw new SQLException("ERROR invalid input");
    }

    /**
     * Bulk delete with only null checks. Every row matching htWhereClause is removed, and the
     * count comes from performDelete.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)
            throws SQLException {
        if (con != null && htWhereClause != null) {
            return DBQueryAssistant
                    .performDelete("T_PRF_T_XIV_VOL", con, htWhereClause);
        } else
            throw new SQLException("ERROR invalid input");
    }

    /**
     * Copies every column of the current row into fields through the setters, reading each by name
     * with the getter matching its field type. Used by both retrieve methods and both cursor
     * accessors.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs)
            throws SQLException {
        // Reads go by column name, not position, so the column order of the query or cursor does
        // not matter. The cursor's column list must still include each name read here.
        setTimeId(DBrs.getInt("TIME_ID"));
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setDevId(DBrs.getInt("DEV_ID"));
        setElementId(DBrs.getInt("ELEMENT_ID"));
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        setZone(DBrs.getShort("ZONE"));
        setSampleTime(DBrs.getShort("SAMPLE_TIME"));
        setSampleNum(DBrs.getShort("SAMPLE_NUM"));
        setRecId(DBrs.getInt("REC_ID"));
        setReadIo(DBrs.getDouble("READ_IO"));
        setWriteIo(DBrs.getDouble("WRITE_IO"));
        setReadHits(DBrs.getDouble("READ_HITS"));
        setWriteHits(DBrs.getDouble("WRITE_HITS"));
        setReadKb(DBrs.getDouble("READ_KB"));
        setWriteKb(DBrs.getDouble("WRITE_KB"));
        setReadTime(DBrs.getDouble("READ_TIME"));
        setWriteTime(DBrs.getDouble("WRITE_TIME"));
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
        // READ_SSD_HITS is read as a double like the other totals, and the SSD buckets that follow
        // are read as shorts like the other size buckets.
        setReadSsdHits(DBrs.getDouble("READ_SSD_HITS"));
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
    }
}
