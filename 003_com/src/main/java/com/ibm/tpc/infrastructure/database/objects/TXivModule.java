/*
 * Maps rows of the T_PRF_T_XIV_MODULE table to objects and back. Each instance holds one row's
 * column values in the inherited m_ fields, and its insert, update, delete and retrieve methods
 * write, change, remove or read that row through DBQueryAssistant. Those four instance methods
 * need the key columns TIME_ID, ZONE and ELEMENT_ID set; each throws SQLException at the first key
 * still equal to its MIN_VALUE sentinel. Non-key fields reach the database only when they differ
 * from their sentinel. The Hashtable overloads take column-to-value maps directly, and the nested
 * cursor turns each row of a query into an object through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTXivModuleTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The m_ fields, their setters, getColumnInfo and the htColsAndValues and htWhereClause maps are
 * inherited. The instance methods clear and refill those two maps on every call, so calls on one
 * instance from two threads at once would mix their entries.
 */
public class TXivModule extends TPrfTXivModuleTable {

  /**
   * Walks the rows of a query on the table. DBCursor gets the table name, where map and sort
   * vector, and the two getters below read the current row from the DBrs field it provides.
   */
  public static class TXivModuleCursor extends DBCursor {
    /**
     * The one row object that getAttributes refills on every call. A reference kept from an
     * earlier call changes when getAttributes is called again for another row.
     */
    private TXivModule element = new TXivModule();
    /**
     * Kept so it can be handed to setFields for each row.
     */
    private DBConnection con;

    public TXivModuleCursor(DBConnection con, Hashtable htWhereClause, Vector Sort) throws SQLException {
      // The table name is fixed here, so this cursor only ever reads T_PRF_T_XIV_MODULE.
      super("T_PRF_T_XIV_MODULE", con, htWhereClause, Sort);
      this.con = con;
    }

    /**
     * Builds a fresh TXivModule from the current row on each call, so objects collected across
     * rows stay independent. Returns null when DBrs is null.
     */
    public TXivModule getObject() throws SQLException {
      TXivModule el = null;
      if (DBrs != null) {
        el = new TXivModule();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Works like getObject but refills the shared element instead of allocating a new one. This
     * suits rows that are used and dropped before the next call; use getObject when rows must be
     * kept.
     */
    public TXivModule getAttributes() throws SQLException {
      if (DBrs != null) {
        element.setFields(con, DBrs);
        return element;
      } else {
        return null;
      }
    }
  }

  /**
   * Static entry point for the cursor. htWhereClause maps getColumnInfo keys to values, and Sort
   * is handed unchanged to DBCursor.
   */
  public static TXivModuleCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector Sort) throws SQLException{
    return new TXivModuleCursor(con, htWhereClause, Sort);
  }

  /**
   * Starts from clear(), so any field not set afterwards keeps what clear() assigns. The instance
   * methods treat a key still at its MIN_VALUE as missing.
   */
  public TXivModule() {
    clear();
  }

  /**
   * Sets every column at once, after clear() has reset the object. Passing Integer.MIN_VALUE,
   * Short.MIN_VALUE or Double.MIN_VALUE for a non-key argument keeps that column out of inserts
   * and updates. Passing it for TimeId, Zone or ElementId makes insert, update, delete and
   * retrieve throw.
   */
  public TXivModule(int TimeId, int SnapshotId, int DevId, int ElementId, int IntervalLen, short Zone, short SampleTime, short SampleNum, int RecId, int NumVols, double ReadIo, double WriteIo, double ReadHits, double WriteHits, double ReadKb, double WriteKb, double ReadTime, double WriteTime, short IoRdHitSml, short IoRdHitMed, short IoRdHitLrg, short IoRdHitHug, short IoRdMisSml, short IoRdMisMed, short IoRdMisLrg, short IoRdMisHug, short IoWrHitSml, short IoWrHitMed, short IoWrHitLrg, short IoWrHitHug, short IoWrMisSml, short IoWrMisMed, short IoWrMisLrg, short IoWrMisHug, short KbRdHitSml, short KbRdHitMed, short KbRdHitLrg, short KbRdHitHug, short KbRdMisSml, short KbRdMisMed, short KbRdMisLrg, short KbRdMisHug, short KbWrHitSml, short KbWrHitMed, short KbWrHitLrg, short KbWrHitHug, short KbWrMisSml, short KbWrMisMed, short KbWrMisLrg, short KbWrMisHug, short TmRdHitSml, short TmRdHitMed, short TmRdHitLrg, short TmRdHitHug, short TmRdMisSml, short TmRdMisMed, short TmRdMisLrg, short TmRdMisHug, short TmWrHitSml, short TmWrHitMed, short TmWrHitLrg, short TmWrHitHug, short TmWrMisSml, short TmWrMisMed, short TmWrMisLrg, short TmWrMisHug, double ReadSsdHits, short IoRdSsdhitSml, short IoRdSsdhitMed, short IoRdSsdhitLrg, short IoRdSsdhitHug, short KbRdSsdhitSml, short KbRdSsdhitMed, short KbRdSsdhitLrg, short KbRdSsdhitHug, short TmRdSsdhitSml, short TmRdSsdhitMed, short TmRdSsdhitLrg, short TmRdSsdhitHug, short MCpuUtil) {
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
    this.m_ReadIo = ReadIo;
    this.m_WriteIo = WriteIo;
    this.m_ReadHits = ReadHits;
    this.m_WriteHits = WriteHits;
    this.m_ReadKb = ReadKb;
    this.m_WriteKb = WriteKb;
    this.m_ReadTime = ReadTime;
    this.m_WriteTime = WriteTime;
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
    this.m_MCpuUtil = MCpuUtil;
  }

  /**
   * Adds one entry for each non-key column whose field differs from its type's MIN_VALUE, keyed by
   * getColumnInfo and valued by String.valueOf of the field. For example, m_NumVols = 12 adds
   * "12", m_ReadIo = 2.5 adds "2.5", and m_ReadKb = 1.2E7 adds "1.2E7", because String.valueOf
   * uses exponent form for doubles of 10^7 and above. Skipped columns are left out of the map, so
   * an update does not name them at all.
   */
  private void setNonKeyValues(Hashtable htColsAndValues) {
    // TIME_ID, ZONE and ELEMENT_ID are not handled here. Each caller places them itself: in the
    // value map for insert and in the where map for update.
    if(m_SnapshotId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
    }
    if(m_DevId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
    }
    if(m_IntervalLen != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
    }
    if(m_SampleTime != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
    }
    if(m_SampleNum != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
    }
    if(m_RecId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
    }
    if(m_NumVols != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("NUM_VOLS"), String.valueOf(m_NumVols));
    }
    // Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not the most negative
    // one. So only a field holding exactly that value is skipped here; 0.0 and negative values are
    // still written.
    if(m_ReadIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
    }
    if(m_WriteIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
    }
    if(m_ReadHits != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("READ_HITS"), String.valueOf(m_ReadHits));
    }
    if(m_WriteHits != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("WRITE_HITS"), String.valueOf(m_WriteHits));
    }
    if(m_ReadKb != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf(m_ReadKb));
    }
    if(m_WriteKb != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb));
    }
    if(m_ReadTime != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("READ_TIME"), String.valueOf(m_ReadTime));
    }
    if(m_WriteTime != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("WRITE_TIME"), String.valueOf(m_WriteTime));
    }
    if(m_IoRdHitSml != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_RD_HIT_SML"), String.valueOf(m_IoRdHitSml));
    }
    if(m_IoRdHitMed != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_RD_HIT_MED"), String.valueOf(m_IoRdHitMed));
    }
    if(m_IoRdHitLrg != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_RD_HIT_LRG"), String.valueOf(m_IoRdHitLrg));
    }
    if(m_IoRdHitHug != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_RD_HIT_HUG"), String.valueOf(m_IoRdHitHug));
    }
    if(m_IoRdMisSml != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_RD_MIS_SML"), String.valueOf(m_IoRdMisSml));
    }
    if(m_IoRdMisMed != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_RD_MIS_MED"), String.valueOf(m_IoRdMisMed));
    }
    if(m_IoRdMisLrg != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_RD_MIS_LRG"), String.valueOf(m_IoRdMisLrg));
    }
    if(m_IoRdMisHug != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_RD_MIS_HUG"), String.valueOf(m_IoRdMisHug));
    }
    if(m_IoWrHitSml != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_WR_HIT_SML"), String.valueOf(m_IoWrHitSml));
    }
    if(m_IoWrHitMed != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_WR_HIT_MED"), String.valueOf(m_IoWrHitMed));
    }
    if(m_IoWrHitLrg != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_WR_HIT_LRG"), String.valueOf(m_IoWrHitLrg));
    }
    if(m_IoWrHitHug != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_WR_HIT_HUG"), String.valueOf(m_IoWrHitHug));
    }
    if(m_IoWrMisSml != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_WR_MIS_SML"), String.valueOf(m_IoWrMisSml));
    }
    if(m_IoWrMisMed != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_WR_MIS_MED"), String.valueOf(m_IoWrMisMed));
    }
    if(m_IoWrMisLrg != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_WR_MIS_LRG"), String.valueOf(m_IoWrMisLrg));
    }
    if(m_IoWrMisHug != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_WR_MIS_HUG"), String.valueOf(m_IoWrMisHug));
    }
    if(m_KbRdHitSml != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_RD_HIT_SML"), String.valueOf(m_KbRdHitSml));
    }
    if(m_KbRdHitMed != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_RD_HIT_MED"), String.valueOf(m_KbRdHitMed));
    }
    if(m_KbRdHitLrg != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_RD_HIT_LRG"), String.valueOf(m_KbRdHitLrg));
    }
    if(m_KbRdHitHug != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_RD_HIT_HUG"), String.valueOf(m_KbRdHitHug));
    }
    if(m_KbRdMisSml != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_RD_MIS_SML"), String.valueOf(m_KbRdMisSml));
    }
    if(m_KbRdMisMed != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_RD_MIS_MED"), String.valueOf(m_KbRdMisMed));
    }
    if(m_KbRdMisLrg != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_RD_MIS_LRG"), String.valueOf(m_KbRdMisLrg));
    }
    if(m_KbRdMisHug != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_RD_MIS_HUG"), String.valueOf(m_KbRdMisHug));
    }
    if(m_KbWrHitSml != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_WR_HIT_SML"), String.valueOf(m_KbWrHitSml));
    }
    if(m_KbWrHitMed != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_WR_HIT_MED"), String.valueOf(m_KbWrHitMed));
    }
    if(m_KbWrHitLrg != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_WR_HIT_LRG"), String.valueOf(m_KbWrHitLrg));
    }
    if(m_KbWrHitHug != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_WR_HIT_HUG"), String.valueOf(m_KbWrHitHug));
    }
    if(m_KbWrMisSml != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_WR_MIS_SML"), String.valueOf(m_KbWrMisSml));
    }
    if(m_KbWrMisMed != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_WR_MIS_MED"), String.valueOf(m_KbWrMisMed));
    }
    if(m_KbWrMisLrg != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_WR_MIS_LRG"), String.valueOf(m_KbWrMisLrg));
    }
    if(m_KbWrMisHug != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_WR_MIS_HUG"), String.valueOf(m_KbWrMisHug));
    }
    if(m_TmRdHitSml != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_RD_HIT_SML"), String.valueOf(m_TmRdHitSml));
    }
    if(m_TmRdHitMed != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_RD_HIT_MED"), String.valueOf(m_TmRdHitMed));
    }
    if(m_TmRdHitLrg != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_RD_HIT_LRG"), String.valueOf(m_TmRdHitLrg));
    }
    if(m_TmRdHitHug != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_RD_HIT_HUG"), String.valueOf(m_TmRdHitHug));
    }
    if(m_TmRdMisSml != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_RD_MIS_SML"), String.valueOf(m_TmRdMisSml));
    }
    if(m_TmRdMisMed != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_RD_MIS_MED"), String.valueOf(m_TmRdMisMed));
    }
    if(m_TmRdMisLrg != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_RD_MIS_LRG"), String.valueOf(m_TmRdMisLrg));
    }
    if(m_TmRdMisHug != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_RD_MIS_HUG"), String.valueOf(m_TmRdMisHug));
    }
    if(m_TmWrHitSml != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_WR_HIT_SML"), String.valueOf(m_TmWrHitSml));
    }
    if(m_TmWrHitMed != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_WR_HIT_MED"), String.valueOf(m_TmWrHitMed));
    }
    if(m_TmWrHitLrg != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_WR_HIT_LRG"), String.valueOf(m_TmWrHitLrg));
    }
    if(m_TmWrHitHug != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_WR_HIT_HUG"), String.valueOf(m_TmWrHitHug));
    }
    if(m_TmWrMisSml != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_WR_MIS_SML"), String.valueOf(m_TmWrMisSml));
    }
    if(m_TmWrMisMed != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_WR_MIS_MED"), String.valueOf(m_TmWrMisMed));
    }
    if(m_TmWrMisLrg != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_WR_MIS_LRG"), String.valueOf(m_TmWrMisLrg));
    }
    if(m_TmWrMisHug != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_WR_MIS_HUG"), String.valueOf(m_TmWrMisHug));
    }
    if(m_ReadSsdHits != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("READ_SSD_HITS"), String.valueOf(m_ReadSsdHits));
    }
    if(m_IoRdSsdhitSml != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_SML"), String.valueOf(m_IoRdSsdhitSml));
    }
    if(m_IoRdSsdhitMed != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_MED"), String.valueOf(m_IoRdSsdhitMed));
    }
    if(m_IoRdSsdhitLrg != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_LRG"), String.valueOf(m_IoRdSsdhitLrg));
    }
    if(m_IoRdSsdhitHug != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_HUG"), String.valueOf(m_IoRdSsdhitHug));
    }
    if(m_KbRdSsdhitSml != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_SML"), String.valueOf(m_KbRdSsdhitSml));
    }
    if(m_KbRdSsdhitMed != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_MED"), String.valueOf(m_KbRdSsdhitMed));
    }
    if(m_KbRdSsdhitLrg != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_LRG"), String.valueOf(m_KbRdSsdhitLrg));
    }
    if(m_KbRdSsdhitHug != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_HUG"), String.valueOf(m_KbRdSsdhitHug));
    }
    if(m_TmRdSsdhitSml != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_SML"), String.valueOf(m_TmRdSsdhitSml));
    }
    if(m_TmRdSsdhitMed != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_MED"), String.valueOf(m_TmRdSsdhitMed));
    }
    if(m_TmRdSsdhitLrg != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_LRG"), String.valueOf(m_TmRdSsdhitLrg));
    }
    if(m_TmRdSsdhitHug != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_HUG"), String.valueOf(m_TmRdSsdhitHug));
    }
    if(m_MCpuUtil != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("M_CPU_UTIL"), String.valueOf(m_MCpuUtil));
    }
  }

  /**
   * Writes this object as a new row in one performInsert call, with the three keys first and then
   * every non-key field that is set, all as strings. Returns performInsert's result.
   */
  public boolean insert(DBConnection con) throws SQLException {
    // The map is an inherited field reused by every call. Clearing it drops entries left from an
    // earlier insert or update, which would otherwise be written again.
    htColsAndValues.clear();

    // Keys are checked in the order TIME_ID, ZONE, ELEMENT_ID, and the first unset one throws
    // before anything reaches the database. Example: TimeId 40 with Zone unset puts TIME_ID "40"
    // in the map, then throws "key ZONE not found". The TIME_ID entry stays in the map until the
    // next clear.
    if (m_TimeId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    } else {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    if (m_Zone != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
    } else {
      throw new SQLException("ERROR: key ZONE not found");
    }
    if (m_ElementId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    } else {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    // Runs only after all three key checks pass, so a missing key throws before any non-key column
    // is converted.
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_PRF_T_XIV_MODULE", con, htColsAndValues);
  }

  /**
   * Inserts a caller-built column-to-value map without changing it. The map must be keyed by the
   * objects getColumnInfo returns, and only the three keys are checked for a non-null value. The
   * instance fields and the inherited maps play no part.
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
    // A null connection or map raises SQLException "invalid input" before any lookup is tried.
    if (con != null && htinput != null) {
      if(htinput.get(getColumnInfo("TIME_ID")) == null) {
        throw new SQLException(" ERROR: key TIME_ID not found");
      }
      if(htinput.get(getColumnInfo("ZONE")) == null) {
        throw new SQLException(" ERROR: key ZONE not found");
      }
      if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
        throw new SQLException(" ERROR: key ELEMENT_ID not found");
      }
      // performInsert receives the caller's own map, not a copy made here.
      return DBQueryAssistant.performInsert("T_PRF_T_XIV_MODULE", con, htinput);
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Updates the row matched by this object's three keys, setting each non-key column that is not
   * at its sentinel. The keys go only into the where map, so this method never changes a row's key
   * values. Returns performUpdate's int result.
   */
  public int update(DBConnection con) throws SQLException {
    htColsAndValues.clear();
    // Both inherited maps are cleared because both are refilled below. Stale where entries from an
    // earlier call would change which rows match.
    htWhereClause.clear();

    if (m_TimeId != Integer.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    } else {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    if (m_Zone != Short.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
    } else {
      throw new SQLException("ERROR: key ZONE not found");
    }
    if (m_ElementId != Integer.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    } else {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    // If every non-key field is at its sentinel, htColsAndValues stays empty and is still passed
    // to performUpdate.
    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performUpdate("T_PRF_T_XIV_MODULE", con, htColsAndValues, htWhereClause);
  }

  /**
   * Takes the values to set from htinput and builds the where map from its three key entries.
   * htinput must therefore carry all three keys, and they are also passed as values to set,
   * unchanged. Any other entries in htinput become columns to set.
   */
  public int update(DBConnection con, Hashtable htinput) throws SQLException {
    if (con != null && htinput != null) {
      // Only the where map is reused here. htColsAndValues is not touched, because htinput itself
      // serves as the value map.
      htWhereClause.clear();
      if(htinput.get(getColumnInfo("TIME_ID")) != null) {
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
      } else {
        throw new SQLException(" ERROR: key TIME_ID not found");
      }
      if(htinput.get(getColumnInfo("ZONE")) != null) {
        htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
      } else {
        throw new SQLException(" ERROR: key ZONE not found");
      }
      if(htinput.get(getColumnInfo("ELEMENT_ID")) != null) {
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
      } else {
        throw new SQLException(" ERROR: key ELEMENT_ID not found");
      }
      if (htWhereClause.size() == 0) {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      // htinput goes in as the value map with its key entries included.
      return DBQueryAssistant.performUpdate("T_PRF_T_XIV_MODULE", con, htinput, htWhereClause);
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Deletes the row matched by this object's three keys; non-key fields are ignored. Returns
   * performDelete's int result.
   */
  public int delete(DBConnection con) throws SQLException {
    htWhereClause.clear();
    if (m_TimeId != Integer.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    } else {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    if (m_Zone != Short.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
    } else {
      throw new SQLException("ERROR: key ZONE not found");
    }
    if (m_ElementId != Integer.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    } else {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performDelete("T_PRF_T_XIV_MODULE", con, htWhereClause);
  }

  /**
   * Works like the instance delete but reads the keys from htinput. Entries other than the three
   * keys are ignored, so extra columns in htinput do not change which rows match.
   */
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {
    if (con != null && htinput != null) {
      htWhereClause.clear();
      if(htinput.get(getColumnInfo("TIME_ID")) != null) {
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
      } else {
        throw new SQLException(" ERROR: key TIME_ID not found");
      }
      if(htinput.get(getColumnInfo("ZONE")) != null) {
        htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
      } else {
        throw new SQLException(" ERROR: key ZONE not found");
      }
      if(htinput.get(getColumnInfo("ELEMENT_ID")) != null) {
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
      } else {
        throw new SQLException(" ERROR: key ELEMENT_ID not found");
      }
      if (htWhereClause.size() == 0) {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      // Only the copied key entries reach performDelete, never htinput itself.
      return DBQueryAssistant.performDelete("T_PRF_T_XIV_MODULE", con, htWhereClause);
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Loads the row matched by this object's keys into this object and returns true. When no row
   * matches, it returns false and leaves the fields as they were.
   */
  public boolean retrieve(DBConnection con) throws SQLException {
    htWhereClause.clear();

    if (m_TimeId != Integer.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    } else {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    if (m_Zone != Short.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
    } else {
      throw new SQLException("ERROR: key ZONE not found");
    }
    if (m_ElementId != Integer.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    } else {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    // Declared outside the try so the finally block can close its statement. If performRetrieve
    // throws, it stays null and nothing is closed here.
    DBResultSet DBrs = null;
    boolean res = false;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_XIV_MODULE", con, htWhereClause, null);
      // Only the first row is read; any further rows in the result are not looked at.
      if (DBrs.next()) {
        setFields(con, DBrs);
        res = true;
      }
    } finally {
      if (DBrs != null) {
        // Closes the statement behind the result set on both the normal and the exception path, so
        // no statement stays open after a call.
        DBrs.getStatement().close();
      }
    }
    return res;
  }

  /**
   * Static form that returns a new TXivModule for the row whose keys are in htinput, or null when
   * none matches. It needs no existing instance and leaves no instance state behind.
   */
  public static TXivModule retrieve(DBConnection con, Hashtable htinput) throws SQLException {
    if (con != null && htinput != null) {
      // A local map is used because a static method has no instance where map, so calls to this
      // method share no map state.
      Hashtable htWhereClause = new Hashtable();

      TXivModule el = null;
      if(htinput.get(getColumnInfo("TIME_ID")) != null) {
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
      } else {
        throw new SQLException(" ERROR: key TIME_ID not found");
      }
      if(htinput.get(getColumnInfo("ZONE")) != null) {
        htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
      } else {
        throw new SQLException(" ERROR: key ZONE not found");
      }
      if(htinput.get(getColumnInfo("ELEMENT_ID")) != null) {
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
      } else {
        throw new SQLException(" ERROR: key ELEMENT_ID not found");
      }
      if (htWhereClause.size() == 0) {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      DBResultSet DBrs = null;
      try {
        DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_XIV_MODULE", con, htWhereClause, null);
        if (DBrs.next()) {
          el = new TXivModule();
          el.setFields(con, DBrs);
        }
      } finally {
        if (DBrs != null) {
          DBrs.getStatement().close();
        }
      }
      // Null here means the query ran and found no row. Bad input throws instead of returning
      // null.
      return el;
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Passes both maps straight to performUpdate after only null checks. Unlike the instance update,
   * no key is required, so the caller's htWhereClause alone decides which rows are matched.
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
    if (con != null && htinput != null && htWhereClause != null) {
      return DBQueryAssistant.performUpdate("T_PRF_T_XIV_MODULE", con, htinput, htWhereClause);
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Static delete that takes any where map, after only null checks. Matching is left entirely to
   * the map passed in; no key column is required.
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
    if (con != null && htWhereClause != null) {
      return DBQueryAssistant.performDelete("T_PRF_T_XIV_MODULE", con, htWhereClause);
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Copies every column of the current row into this object through its setters, reading each
   * column by name, so the column order of the query does not matter. Both retrieve methods and
   * both cursor getters rely on it. The ids, intervals and counts use getInt; zone, samples, the
   * size buckets and M_CPU_UTIL use getShort; the totals use getDouble.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
      this.setTimeId(DBrs.getInt("TIME_ID"));
      this.setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
      this.setDevId(DBrs.getInt("DEV_ID"));
      this.setElementId(DBrs.getInt("ELEMENT_ID"));
      this.setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
      this.setZone(DBrs.getShort("ZONE"));
      this.setSampleTime(DBrs.getShort("SAMPLE_TIME"));
      this.setSampleNum(DBrs.getShort("SAMPLE_NUM"));
      this.setRecId(DBrs.getInt("REC_ID"));
      this.setNumVols(DBrs.getInt("NUM_VOLS"));
      this.setReadIo(DBrs.getDouble("READ_IO"));
      this.setWriteIo(DBrs.getDouble("WRITE_IO"));
      this.setReadHits(DBrs.getDouble("READ_HITS"));
      this.setWriteHits(DBrs.getDouble("WRITE_HITS"));
      this.setReadKb(DBrs.getDouble("READ_KB"));
      this.setWriteKb(DBrs.getDouble("WRITE_KB"));
      this.setReadTime(DBrs.getDouble("READ_TIME"));
      this.setWriteTime(DBrs.getDouble("WRITE_TIME"));
      this.setIoRdHitSml(DBrs.getShort("IO_RD_HIT_SML"));
      this.setIoRdHitMed(DBrs.getShort("IO_RD_HIT_MED"));
      this.setIoRdHitLrg(DBrs.getShort("IO_RD_HIT_LRG"));
      this.setIoRdHitHug(DBrs.getShort("IO_RD_HIT_HUG"));
      this.setIoRdMisSml(DBrs.getShort("IO_RD_MIS_SML"));
      this.setIoRdMisMed(DBrs.getShort("IO_RD_MIS_MED"));
      this.setIoRdMisLrg(DBrs.getShort("IO_RD_MIS_LRG"));
      this.setIoRdMisHug(DBrs.getShort("IO_RD_MIS_HUG"));
      this.setIoWrHitSml(DBrs.getShort("IO_WR_HIT_SML"));
      this.setIoWrHitMed(DBrs.getShort("IO_WR_HIT_MED"));
      this.setIoWrHitLrg(DBrs.getShort("IO_WR_HIT_LRG"));
      this.setIoWrHitHug(DBrs.getShort("IO_WR_HIT_HUG"));
      this.setIoWrMisSml(DBrs.getShort("IO_WR_MIS_SML"));
      this.setIoWrMisMed(DBrs.getShort("IO_WR_MIS_MED"));
      this.setIoWrMisLrg(DBrs.getShort("IO_WR_MIS_LRG"));
      this.setIoWrMisHug(DBrs.getShort("IO_WR_MIS_HUG"));
      this.setKbRdHitSml(DBrs.getShort("KB_RD_HIT_SML"));
      this.setKbRdHitMed(DBrs.getShort("KB_RD_HIT_MED"));
      this.setKbRdHitLrg(DBrs.getShort("KB_RD_HIT_LRG"));
      this.setKbRdHitHug(DBrs.getShort("KB_RD_HIT_HUG"));
      this.setKbRdMisSml(DBrs.getShort("KB_RD_MIS_SML"));
      this.setKbRdMisMed(DBrs.getShort("KB_RD_MIS_MED"));
      this.setKbRdMisLrg(DBrs.getShort("KB_RD_MIS_LRG"));
      this.setKbRdMisHug(DBrs.getShort("KB_RD_MIS_HUG"));
      this.setKbWrHitSml(DBrs.getShort("KB_WR_HIT_SML"));
      this.setKbWrHitMed(DBrs.getShort("KB_WR_HIT_MED"));
      this.setKbWrHitLrg(DBrs.getShort("KB_WR_HIT_LRG"));
      this.setKbWrHitHug(DBrs.getShort("KB_WR_HIT_HUG"));
      this.setKbWrMisSml(DBrs.getShort("KB_WR_MIS_SML"));
      this.setKbWrMisMed(DBrs.getShort("KB_WR_MIS_MED"));
      this.setKbWrMisLrg(DBrs.getShort("KB_WR_MIS_LRG"));
      this.setKbWrMisHug(DBrs.getShort("KB_WR_MIS_HUG"));
      this.setTmRdHitSml(DBrs.getShort("TM_RD_HIT_SML"));
      this.setTmRdHitMed(DBrs.getShort("TM_RD_HIT_MED"));
      this.setTmRdHitLrg(DBrs.getShort("TM_RD_HIT_LRG"));
      this.setTmRdHitHug(DBrs.getShort("TM_RD_HIT_HUG"));
      this.setTmRdMisSml(DBrs.getShort("TM_RD_MIS_SML"));
      this.setTmRdMisMed(DBrs.getShort("TM_RD_MIS_MED"));
      this.setTmRdMisLrg(DBrs.getShort("TM_RD_MIS_LRG"));
      this.setTmRdMisHug(DBrs.getShort("TM_RD_MIS_HUG"));
      this.setTmWrHitSml(DBrs.getShort("TM_WR_HIT_SML"));
      this.setTmWrHitMed(DBrs.getShort("TM_WR_HIT_MED"));
      this.setTmWrHitLrg(DBrs.getShort("TM_WR_HIT_LRG"));
      this.setTmWrHitHug(DBrs.getShort("TM_WR_HIT_HUG"));
      this.setTmWrMisSml(DBrs.getShort("TM_WR_MIS_SML"));
      this.setTmWrMisMed(DBrs.getShort("TM_WR_MIS_MED"));
      this.setTmWrMisLrg(DBrs.getShort("TM_WR_MIS_LRG"));
      this.setTmWrMisHug(DBrs.getShort("TM_WR_MIS_HUG"));
      this.setReadSsdHits(DBrs.getDouble("READ_SSD_HITS"));
      this.setIoRdSsdhitSml(DBrs.getShort("IO_RD_SSDHIT_SML"));
      this.setIoRdSsdhitMed(DBrs.getShort("IO_RD_SSDHIT_MED"));
      this.setIoRdSsdhitLrg(DBrs.getShort("IO_RD_SSDHIT_LRG"));
      this.setIoRdSsdhitHug(DBrs.getShort("IO_RD_SSDHIT_HUG"));
      this.setKbRdSsdhitSml(DBrs.getShort("KB_RD_SSDHIT_SML"));
      this.setKbRdSsdhitMed(DBrs.getShort("KB_RD_SSDHIT_MED"));
      this.setKbRdSsdhitLrg(DBrs.getShort("KB_RD_SSDHIT_LRG"));
      this.setKbRdSsdhitHug(DBrs.getShort("KB_RD_SSDHIT_HUG"));
      this.setTmRdSsdhitSml(DBrs.getShort("TM_RD_SSDHIT_SML"));
      this.setTmRdSsdhitMed(DBrs.getShort("TM_RD_SSDHIT_MED"));
      this.setTmRdSsdhitLrg(DBrs.getShort("TM_RD_SSDHIT_LRG"));
      this.setTmRdSsdhitHug(DBrs.getShort("TM_RD_SSDHIT_HUG"));
      // A column added to the table needs a line here, in setNonKeyValues and in the full
      // constructor before it passes both ways between row and object.
      this.setMCpuUtil(DBrs.getShort("M_CPU_UTIL"));
  }
}
