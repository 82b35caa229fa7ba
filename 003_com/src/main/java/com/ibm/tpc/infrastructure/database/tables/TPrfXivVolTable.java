/*
 * Holds one row of the T_PRF_XIV_VOL table as typed Java fields, and publishes a static
 * description of that table's 75 columns. A static initializer runs once, when the class loads,
 * and builds a map from each column-name constant to a ColumnInfo that carries the table name, the
 * column name and its java.sql.Types code; the static lookup methods read that map. For each
 * instance, callers fill the fields through the setters and read them through the getters. clear
 * resets every field to a sentinel, and toString renders the columns as text in the same fixed
 * order as their declarations.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so only a subclass can be instantiated. No constructor is declared here, so a new
 * instance has every numeric field at Java's default of 0 until clear or a setter runs. Each
 * instance field mirrors one column, and its Java type follows the column's registered SQL type:
 * INTEGER maps to int, SMALLINT to short and BIGINT to long. Keeping the field type, the getter
 * and setter signatures and the Types code in step is what lets a column's value fit its field
 * with no narrowing.
 */
public abstract class TPrfXivVolTable extends DBTable {

    /**
     * Table name stamped into every ColumnInfo that the static initializer builds, and returned by
     * getTablename. Every entry reads this one constant, so changing it renames the table for all
     * 75 columns at once.
     */
    protected static final String TABLE_NM = "T_PRF_XIV_VOL";

    /**
     * Class-wide map from column-name string to that column's ColumnInfo, shared by every instance
     * and every subclass. The JVM runs the static initializer that fills it once, before the class
     * is first used, and no later code in this class writes to it. getColumns hands out a copy
     * rather than this object, so callers of that method cannot add or remove keys here. Because
     * the Hashtable is a raw type, lookups return Object and need a cast.
     */
    private static Hashtable m_colList = new Hashtable();

	/**
	 * TIME_ID, DEV_ID, ELEMENT_ID and INTERVAL_LEN are the only Types.INTEGER columns, so these
	 * four are the only int fields, each limited to the signed 32-bit range.
	 */
	protected int m_TimeId;
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	/**
	 * Held as short because NUM_MODULES is registered as Types.SMALLINT, which gives a range of
	 * -32768 to 32767.
	 */
	protected short m_NumModules;
	/**
	 * READ_IO through WRITE_TIME are BIGINT columns, so they use 64-bit long fields. Together with
	 * m_ReadSsdHits they are the only long fields; every other field is an int or a short.
	 */
	protected long m_ReadIo;
	protected long m_WriteIo;
	protected long m_ReadHits;
	protected long m_WriteHits;
	protected long m_ReadKb;
	protected long m_WriteKb;
	protected long m_ReadTime;
	protected long m_WriteTime;
	/**
	 * A SMALLINT column held as short. Like every short field here, clear resets it to -32768.
	 */
	protected short m_MVolUtil;
	/**
	 * From here to m_TmWrMisHug there are 48 short fields laid out as a grid. Each name is a
	 * prefix IO, KB or TM, then RD or WR, then HIT or MIS, then one of SML, MED, LRG or HUG. The
	 * constants, the static initializer, the getters, the setters, toString and clear all repeat
	 * this order. A column added to the grid therefore has to be added in each of those places to
	 * stay consistent.
	 */
	protected short m_IoRdHitSml;
	protected short m_IoRdHitMed;
	protected short m_IoRdHitLrg;
	protected short m_IoRdHitHug;
	protected short m_IoRdMisSml;
	protected short m_IoRdMisMed;
	protected short m_IoRdMisLrg;
	protected short m_IoRdMisHug;
	protected short m_IoWrHitSml;
	protected short m_IoWrHitMed;
	protected short m_IoWrHitLrg;
	protected short m_IoWrHitHug;
	protected short m_IoWrMisSml;
	protected short m_IoWrMisMed;
	protected short m_IoWrMisLrg;
	protected short m_IoWrMisHug;
	/**
	 * The KB group repeats the RD/WR, HIT/MIS and SML/MED/LRG/HUG pattern of the IO group above,
	 * again as 16 short fields.
	 */
	protected short m_KbRdHitSml;
	protected short m_KbRdHitMed;
	protected short m_KbRdHitLrg;
	protected short m_KbRdHitHug;
	protected short m_KbRdMisSml;
	protected short m_KbRdMisMed;
	protected short m_KbRdMisLrg;
	protected short m_KbRdMisHug;
	protected short m_KbWrHitSml;
	protected short m_KbWrHitMed;
	protected short m_KbWrHitLrg;
	protected short m_KbWrHitHug;
	protected short m_KbWrMisSml;
	protected short m_KbWrMisMed;
	protected short m_KbWrMisLrg;
	protected short m_KbWrMisHug;
	/**
	 * The TM group closes the grid with the same 16-field pattern. These are still short fields,
	 * so any value stored in them must fit between -32768 and 32767.
	 */
	protected short m_TmRdHitSml;
	protected short m_TmRdHitMed;
	protected short m_TmRdHitLrg;
	protected short m_TmRdHitHug;
	protected short m_TmRdMisSml;
	protected short m_TmRdMisMed;
	protected short m_TmRdMisLrg;
	protected short m_TmRdMisHug;
	protected short m_TmWrHitSml;
	protected short m_TmWrHitMed;
	protected short m_TmWrHitLrg;
	protected short m_TmWrHitHug;
	protected short m_TmWrMisSml;
	protected short m_TmWrMisMed;
	protected short m_TmWrMisLrg;
	protected short m_TmWrMisHug;
	/**
	 * READ_SSD_HITS is the one BIGINT column declared after the grid, which is why it is a long
	 * unlike its neighbours.
	 */
	protected long m_ReadSsdHits;
	/**
	 * The SSDHIT fields cover only the RD direction, so each of the IO, KB and TM prefixes has
	 * four bucket fields here, 12 shorts in all, rather than the 16 each prefix has in the main
	 * grid.
	 */
	protected short m_IoRdSsdhitSml;
	protected short m_IoRdSsdhitMed;
	protected short m_IoRdSsdhitLrg;
	protected short m_IoRdSsdhitHug;
	protected short m_KbRdSsdhitSml;
	protected short m_KbRdSsdhitMed;
	protected short m_KbRdSsdhitLrg;
	protected short m_KbRdSsdhitHug;
	protected short m_TmRdSsdhitSml;
	protected short m_TmRdSsdhitMed;
	protected short m_TmRdSsdhitLrg;
	protected short m_TmRdSsdhitHug;

	/**
	 * Public column-name constants. Each string equals its constant's identifier and serves two
	 * roles: the column name stored in ColumnInfo and the key of m_colList. Hashtable matches keys
	 * with String.equals, which is exact and case-sensitive, so "time_id" would not find this
	 * column; passing these constants avoids such mismatches.
	 */
	public static final String TIME_ID = "TIME_ID";
	public static final String DEV_ID = "DEV_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String NUM_MODULES = "NUM_MODULES";
	public static final String READ_IO = "READ_IO";
	public static final String WRITE_IO = "WRITE_IO";
	public static final String READ_HITS = "READ_HITS";
	public static final String WRITE_HITS = "WRITE_HITS";
	public static final String READ_KB = "READ_KB";
	public static final String WRITE_KB = "WRITE_KB";
	public static final String READ_TIME = "READ_TIME";
	public static final String WRITE_TIME = "WRITE_TIME";
	public static final String M_VOL_UTIL = "M_VOL_UTIL";
	/**
	 * The first of the 48 grid names. Their declaration order here is the order toString prints
	 * them in.
	 */
	public static final String IO_RD_HIT_SML = "IO_RD_HIT_SML";
	public static final String IO_RD_HIT_MED = "IO_RD_HIT_MED";
	public static final String IO_RD_HIT_LRG = "IO_RD_HIT_LRG";
	public static final String IO_RD_HIT_HUG = "IO_RD_HIT_HUG";
	public static final String IO_RD_MIS_SML = "IO_RD_MIS_SML";
	public static final String IO_RD_MIS_MED = "IO_RD_MIS_MED";
	public static final String IO_RD_MIS_LRG = "IO_RD_MIS_LRG";
	public static final String IO_RD_MIS_HUG = "IO_RD_MIS_HUG";
	public static final String IO_WR_HIT_SML = "IO_WR_HIT_SML";
	public static final String IO_WR_HIT_MED = "IO_WR_HIT_MED";
	public static final String IO_WR_HIT_LRG = "IO_WR_HIT_LRG";
	public static final String IO_WR_HIT_HUG = "IO_WR_HIT_HUG";
	public static final String IO_WR_MIS_SML = "IO_WR_MIS_SML";
	public static final String IO_WR_MIS_MED = "IO_WR_MIS_MED";
	public static final String IO_WR_MIS_LRG = "IO_WR_MIS_LRG";
	public static final String IO_WR_MIS_HUG = "IO_WR_MIS_HUG";
	public static final String KB_RD_HIT_SML = "KB_RD_HIT_SML";
	public static final String KB_RD_HIT_MED = "KB_RD_HIT_MED";
	public static final String KB_RD_HIT_LRG = "KB_RD_HIT_LRG";
	public static final String KB_RD_HIT_HUG = "KB_RD_HIT_HUG";
	public static final String KB_RD_MIS_SML = "KB_RD_MIS_SML";
	public static final String KB_RD_MIS_MED = "KB_RD_MIS_MED";
	public static final String KB_RD_MIS_LRG = "KB_RD_MIS_LRG";
	public static final String KB_RD_MIS_HUG = "KB_RD_MIS_HUG";
	public static final String KB_WR_HIT_SML = "KB_WR_HIT_SML";
	public static final String KB_WR_HIT_MED = "KB_WR_HIT_MED";
	public static final String KB_WR_HIT_LRG = "KB_WR_HIT_LRG";
	public static final String KB_WR_HIT_HUG = "KB_WR_HIT_HUG";
	public static final String KB_WR_MIS_SML = "KB_WR_MIS_SML";
	public static final String KB_WR_MIS_MED = "KB_WR_MIS_MED";
	public static final String KB_WR_MIS_LRG = "KB_WR_MIS_LRG";
	public static final String KB_WR_MIS_HUG = "KB_WR_MIS_HUG";
	public static final String TM_RD_HIT_SML = "TM_RD_HIT_SML";
	public static final String TM_RD_HIT_MED = "TM_RD_HIT_MED";
	public static final String TM_RD_HIT_LRG = "TM_RD_HIT_LRG";
	public static final String TM_RD_HIT_HUG = "TM_RD_HIT_HUG";
	public static final String TM_RD_MIS_SML = "TM_RD_MIS_SML";
	public static final String TM_RD_MIS_MED = "TM_RD_MIS_MED";
	public static final String TM_RD_MIS_LRG = "TM_RD_MIS_LRG";
	public static final String TM_RD_MIS_HUG = "TM_RD_MIS_HUG";
	public static final String TM_WR_HIT_SML = "TM_WR_HIT_SML";
	public static final String TM_WR_HIT_MED = "TM_WR_HIT_MED";
	public static final String TM_WR_HIT_LRG = "TM_WR_HIT_LRG";
	public static final String TM_WR_HIT_HUG = "TM_WR_HIT_HUG";
	public static final String TM_WR_MIS_SML = "TM_WR_MIS_SML";
	public static final String TM_WR_MIS_MED = "TM_WR_MIS_MED";
	public static final String TM_WR_MIS_LRG = "TM_WR_MIS_LRG";
	public static final String TM_WR_MIS_HUG = "TM_WR_MIS_HUG";
	/**
	 * Like the field it names, this constant sits between the main grid and the SSDHIT group.
	 * Moving it would change where toString prints it only if the toString block moved as well.
	 */
	public static final String READ_SSD_HITS = "READ_SSD_HITS";
	public static final String IO_RD_SSDHIT_SML = "IO_RD_SSDHIT_SML";
	public static final String IO_RD_SSDHIT_MED = "IO_RD_SSDHIT_MED";
	public static final String IO_RD_SSDHIT_LRG = "IO_RD_SSDHIT_LRG";
	public static final String IO_RD_SSDHIT_HUG = "IO_RD_SSDHIT_HUG";
	public static final String KB_RD_SSDHIT_SML = "KB_RD_SSDHIT_SML";
	public static final String KB_RD_SSDHIT_MED = "KB_RD_SSDHIT_MED";
	public static final String KB_RD_SSDHIT_LRG = "KB_RD_SSDHIT_LRG";
	public static final String KB_RD_SSDHIT_HUG = "KB_RD_SSDHIT_HUG";
	public static final String TM_RD_SSDHIT_SML = "TM_RD_SSDHIT_SML";
	public static final String TM_RD_SSDHIT_MED = "TM_RD_SSDHIT_MED";
	public static final String TM_RD_SSDHIT_LRG = "TM_RD_SSDHIT_LRG";
	public static final String TM_RD_SSDHIT_HUG = "TM_RD_SSDHIT_HUG";

	static {
		    // Builds one ColumnInfo per column. The local variable is reassigned to a new object
		    // before each entry. Without the fresh new call, later put calls would store the same
		    // object under several keys, and each later setName and setDataType call would
		    // overwrite the metadata of columns already registered.
		    ColumnInfo colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TIME_ID);
            colInfo.setDataType(Types.INTEGER);
            // The key passed to put is the same constant given to setName, so the map key and the
            // stored column name agree for every entry. A second put with the same key would
            // silently replace the earlier ColumnInfo, so each constant must appear in this block
            // only once.
            m_colList.put(TIME_ID, colInfo);
            
        
            // The same four-step pattern repeats for every column: new object, table name, column
            // name, type code, then put under the column name.
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(DEV_ID);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(DEV_ID, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(ELEMENT_ID);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(ELEMENT_ID, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(INTERVAL_LEN);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(INTERVAL_LEN, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(NUM_MODULES);
            // NUM_MODULES is the first SMALLINT entry. Its type code must match the short field
            // m_NumModules and the short getter and setter.
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(NUM_MODULES, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(READ_IO);
            // READ_IO starts the run of BIGINT entries, which ends at WRITE_TIME and matches the
            // long fields declared in the same order.
            colInfo.setDataType(Types.BIGINT);
            m_colList.put(READ_IO, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(WRITE_IO);
            colInfo.setDataType(Types.BIGINT);
            m_colList.put(WRITE_IO, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(READ_HITS);
            colInfo.setDataType(Types.BIGINT);
            m_colList.put(READ_HITS, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(WRITE_HITS);
            colInfo.setDataType(Types.BIGINT);
            m_colList.put(WRITE_HITS, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(READ_KB);
            colInfo.setDataType(Types.BIGINT);
            m_colList.put(READ_KB, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(WRITE_KB);
            colInfo.setDataType(Types.BIGINT);
            m_colList.put(WRITE_KB, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(READ_TIME);
            colInfo.setDataType(Types.BIGINT);
            m_colList.put(READ_TIME, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(WRITE_TIME);
            colInfo.setDataType(Types.BIGINT);
            m_colList.put(WRITE_TIME, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(M_VOL_UTIL);
            // M_VOL_UTIL is a SMALLINT entry that sits between the BIGINT run and the grid,
            // matching the short field m_MVolUtil.
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(M_VOL_UTIL, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_RD_HIT_SML);
            // The 48 SMALLINT grid entries start here, in the same IO, KB, TM order as the fields.
            // A Hashtable does not keep insertion order, so the order of this block affects only
            // how the code reads, not how getColumns enumerates the entries.
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_RD_HIT_SML, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_RD_HIT_MED);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_RD_HIT_MED, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_RD_HIT_LRG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_RD_HIT_LRG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_RD_HIT_HUG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_RD_HIT_HUG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_RD_MIS_SML);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_RD_MIS_SML, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_RD_MIS_MED);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_RD_MIS_MED, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_RD_MIS_LRG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_RD_MIS_LRG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_RD_MIS_HUG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_RD_MIS_HUG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_WR_HIT_SML);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_WR_HIT_SML, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_WR_HIT_MED);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_WR_HIT_MED, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_WR_HIT_LRG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_WR_HIT_LRG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_WR_HIT_HUG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_WR_HIT_HUG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_WR_MIS_SML);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_WR_MIS_SML, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_WR_MIS_MED);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_WR_MIS_MED, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_WR_MIS_LRG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_WR_MIS_LRG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_WR_MIS_HUG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_WR_MIS_HUG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_RD_HIT_SML);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_RD_HIT_SML, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_RD_HIT_MED);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_RD_HIT_MED, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_RD_HIT_LRG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_RD_HIT_LRG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_RD_HIT_HUG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_RD_HIT_HUG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_RD_MIS_SML);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_RD_MIS_SML, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_RD_MIS_MED);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_RD_MIS_MED, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_RD_MIS_LRG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_RD_MIS_LRG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_RD_MIS_HUG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_RD_MIS_HUG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_WR_HIT_SML);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_WR_HIT_SML, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_WR_HIT_MED);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_WR_HIT_MED, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_WR_HIT_LRG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_WR_HIT_LRG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_WR_HIT_HUG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_WR_HIT_HUG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_WR_MIS_SML);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_WR_MIS_SML, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_WR_MIS_MED);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_WR_MIS_MED, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_WR_MIS_LRG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_WR_MIS_LRG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_WR_MIS_HUG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_WR_MIS_HUG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_RD_HIT_SML);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(TM_RD_HIT_SML, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_RD_HIT_MED);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(TM_RD_HIT_MED, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_RD_HIT_LRG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(TM_RD_HIT_LRG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_RD_HIT_HUG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(TM_RD_HIT_HUG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_RD_MIS_SML);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(TM_RD_MIS_SML, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_RD_MIS_MED);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(TM_RD_MIS_MED, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_RD_MIS_LRG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(TM_RD_MIS_LRG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_RD_MIS_HUG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(TM_RD_MIS_HUG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_WR_HIT_SML);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(TM_WR_HIT_SML, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_WR_HIT_MED);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(TM_WR_HIT_MED, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_WR_HIT_LRG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(TM_WR_HIT_LRG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_WR_HIT_HUG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(TM_WR_HIT_HUG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_WR_MIS_SML);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(TM_WR_MIS_SML, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_WR_MIS_MED);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(TM_WR_MIS_MED, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_WR_MIS_LRG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(TM_WR_MIS_LRG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_WR_MIS_HUG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(TM_WR_MIS_HUG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(READ_SSD_HITS);
            // READ_SSD_HITS is the last BIGINT entry; the twelve SSDHIT entries after it are all
            // SMALLINT.
            colInfo.setDataType(Types.BIGINT);
            m_colList.put(READ_SSD_HITS, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_RD_SSDHIT_SML);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_RD_SSDHIT_SML, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_RD_SSDHIT_MED);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_RD_SSDHIT_MED, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_RD_SSDHIT_LRG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_RD_SSDHIT_LRG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(IO_RD_SSDHIT_HUG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(IO_RD_SSDHIT_HUG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_RD_SSDHIT_SML);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_RD_SSDHIT_SML, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_RD_SSDHIT_MED);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_RD_SSDHIT_MED, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_RD_SSDHIT_LRG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_RD_SSDHIT_LRG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(KB_RD_SSDHIT_HUG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(KB_RD_SSDHIT_HUG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_RD_SSDHIT_SML);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(TM_RD_SSDHIT_SML, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_RD_SSDHIT_MED);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(TM_RD_SSDHIT_MED, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_RD_SSDHIT_LRG);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(TM_RD_SSDHIT_LRG, colInfo);
            
        
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(TM_RD_SSDHIT_HUG);
            colInfo.setDataType(Types.SMALLINT);
            // Final entry. After this block m_colList holds 75 keys, one for each instance field
            // and each column-name constant: 4 INTEGER, 9 BIGINT and 62 SMALLINT.
            m_colList.put(TM_RD_SSDHIT_HUG, colInfo);
            
        
		
	}
	
    
    /**
     * Getters return the raw field with no conversion. After clear they return the type's
     * MIN_VALUE, for example -2147483648 from getTimeId, and callers must treat that as the
     * no-value marker rather than real data.
     */
    public int getTimeId() { return m_TimeId; }
        
    public int getDevId() { return m_DevId; }
        
    public int getElementId() { return m_ElementId; }
        
    public int getIntervalLen() { return m_IntervalLen; }
        
    /**
     * Returns a short. Assigning the result to an int sign-extends it, so the cleared value -32768
     * is still -32768 after widening.
     */
    public short getNumModules() { return m_NumModules; }
        
    /**
     * The long getters return 64-bit values. After clear the value is -9223372036854775808, which
     * adding even 1 would turn into a large negative number rather than 0.
     */
    public long getReadIo() { return m_ReadIo; }
        
    public long getWriteIo() { return m_WriteIo; }
        
    public long getReadHits() { return m_ReadHits; }
        
    public long getWriteHits() { return m_WriteHits; }
        
    public long getReadKb() { return m_ReadKb; }
        
    public long getWriteKb() { return m_WriteKb; }
        
    public long getReadTime() { return m_ReadTime; }
        
    public long getWriteTime() { return m_WriteTime; }
        
    /**
     * Returns the SMALLINT column M_VOL_UTIL as a short, with -32768 after clear.
     */
    public short getMVolUtil() { return m_MVolUtil; }
        
    /**
     * The 48 grid getters follow, in field order. Each returns its short field as it stands.
     */
    public short getIoRdHitSml() { return m_IoRdHitSml; }
        
    public short getIoRdHitMed() { return m_IoRdHitMed; }
        
    public short getIoRdHitLrg() { return m_IoRdHitLrg; }
        
    public short getIoRdHitHug() { return m_IoRdHitHug; }
        
    public short getIoRdMisSml() { return m_IoRdMisSml; }
        
    public short getIoRdMisMed() { return m_IoRdMisMed; }
        
    public short getIoRdMisLrg() { return m_IoRdMisLrg; }
        
    public short getIoRdMisHug() { return m_IoRdMisHug; }
        
    public short getIoWrHitSml() { return m_IoWrHitSml; }
        
    public short getIoWrHitMed() { return m_IoWrHitMed; }
        
    public short getIoWrHitLrg() { return m_IoWrHitLrg; }
        
    public short getIoWrHitHug() { return m_IoWrHitHug; }
        
    public short getIoWrMisSml() { return m_IoWrMisSml; }
        
    public short getIoWrMisMed() { return m_IoWrMisMed; }
        
    public short getIoWrMisLrg() { return m_IoWrMisLrg; }
        
    public short getIoWrMisHug() { return m_IoWrMisHug; }
        
    public short getKbRdHitSml() { return m_KbRdHitSml; }
        
    public short getKbRdHitMed() { return m_KbRdHitMed; }
        
    public short getKbRdHitLrg() { return m_KbRdHitLrg; }
        
    public short getKbRdHitHug() { return m_KbRdHitHug; }
        
    public short getKbRdMisSml() { return m_KbRdMisSml; }
        
    public short getKbRdMisMed() { return m_KbRdMisMed; }
        
    public short getKbRdMisLrg() { return m_KbRdMisLrg; }
        
    public short getKbRdMisHug() { return m_KbRdMisHug; }
        
    public short getKbWrHitSml() { return m_KbWrHitSml; }
        
    public short getKbWrHitMed() { return m_KbWrHitMed; }
        
    public short getKbWrHitLrg() { return m_KbWrHitLrg; }
        
    public short getKbWrHitHug() { return m_KbWrHitHug; }
        
    public short getKbWrMisSml() { return m_KbWrMisSml; }
        
    public short getKbWrMisMed() { return m_KbWrMisMed; }
        
    public short getKbWrMisLrg() { return m_KbWrMisLrg; }
        
    public short getKbWrMisHug() { return m_KbWrMisHug; }
        
    public short getTmRdHitSml() { return m_TmRdHitSml; }
        
    public short getTmRdHitMed() { return m_TmRdHitMed; }
        
    public short getTmRdHitLrg() { return m_TmRdHitLrg; }
        
    public short getTmRdHitHug() { return m_TmRdHitHug; }
        
    public short getTmRdMisSml() { return m_TmRdMisSml; }
        
    public short getTmRdMisMed() { return m_TmRdMisMed; }
        
    public short getTmRdMisLrg() { return m_TmRdMisLrg; }
        
    public short getTmRdMisHug() { return m_TmRdMisHug; }
        
    public short getTmWrHitSml() { return m_TmWrHitSml; }
        
    public short getTmWrHitMed() { return m_TmWrHitMed; }
        
    public short getTmWrHitLrg() { return m_TmWrHitLrg; }
        
    public short getTmWrHitHug() { return m_TmWrHitHug; }
        
    public short getTmWrMisSml() { return m_TmWrMisSml; }
        
    public short getTmWrMisMed() { return m_TmWrMisMed; }
        
    public short getTmWrMisLrg() { return m_TmWrMisLrg; }
        
    public short getTmWrMisHug() { return m_TmWrMisHug; }
        
    /**
     * The only long getter after the grid, matching the BIGINT column READ_SSD_HITS.
     */
    public long getReadSsdHits() { return m_ReadSsdHits; }
        
    public short getIoRdSsdhitSml() { return m_IoRdSsdhitSml; }
        
    public short getIoRdSsdhitMed() { return m_IoRdSsdhitMed; }
        
    public short getIoRdSsdhitLrg() { return m_IoRdSsdhitLrg; }
        
    public short getIoRdSsdhitHug() { return m_IoRdSsdhitHug; }
        
    public short getKbRdSsdhitSml() { return m_KbRdSsdhitSml; }
        
    public short getKbRdSsdhitMed() { return m_KbRdSsdhitMed; }
        
    public short getKbRdSsdhitLrg() { return m_KbRdSsdhitLrg; }
        
    public short getKbRdSsdhitHug() { return m_KbRdSsdhitHug; }
        
    public short getTmRdSsdhitSml() { return m_TmRdSsdhitSml; }
        
    public short getTmRdSsdhitMed() { return m_TmRdSsdhitMed; }
        
    public short getTmRdSsdhitLrg() { return m_TmRdSsdhitLrg; }
        
    public short getTmRdSsdhitHug() { return m_TmRdSsdhitHug; }
        
    /**
     * Setters store the argument unchanged, with no range check, and nothing records that a field
     * was set. The only way to tell an unset field from a set one is to compare it with the
     * sentinel that clear writes, which works only if clear ran first.
     */
    public void setTimeId(int TimeId) { m_TimeId = TimeId; }
        
    public void setDevId(int DevId) { m_DevId = DevId; }
        
    public void setElementId(int ElementId) { m_ElementId = ElementId; }
        
    public void setIntervalLen(int IntervalLen) { m_IntervalLen = IntervalLen; }
        
    /**
     * Takes a short, so the caller must cast an int value. Java narrowing keeps the low 16 bits:
     * (short) 40000 stores -25536, and (short) 32768 stores -32768, which is the same value clear
     * uses as its sentinel.
     */
    public void setNumModules(short NumModules) { m_NumModules = NumModules; }
        
    /**
     * The long setters accept int arguments through implicit widening, so no cast is needed and no
     * value is lost.
     */
    public void setReadIo(long ReadIo) { m_ReadIo = ReadIo; }
        
    public void setWriteIo(long WriteIo) { m_WriteIo = WriteIo; }
        
    public void setReadHits(long ReadHits) { m_ReadHits = ReadHits; }
        
    public void setWriteHits(long WriteHits) { m_WriteHits = WriteHits; }
        
    public void setReadKb(long ReadKb) { m_ReadKb = ReadKb; }
        
    public void setWriteKb(long WriteKb) { m_WriteKb = WriteKb; }
        
    public void setReadTime(long ReadTime) { m_ReadTime = ReadTime; }
        
    public void setWriteTime(long WriteTime) { m_WriteTime = WriteTime; }
        
    /**
     * M_VOL_UTIL is a SMALLINT, so the same short narrowing applies when the caller starts from an
     * int.
     */
    public void setMVolUtil(short MVolUtil) { m_MVolUtil = MVolUtil; }
        
    /**
     * The grid setters all take short. Any counter larger than 32767 must be narrowed by the
     * caller, and that changes its value as shown for setNumModules.
     */
    public void setIoRdHitSml(short IoRdHitSml) { m_IoRdHitSml = IoRdHitSml; }
        
    public void setIoRdHitMed(short IoRdHitMed) { m_IoRdHitMed = IoRdHitMed; }
        
    public void setIoRdHitLrg(short IoRdHitLrg) { m_IoRdHitLrg = IoRdHitLrg; }
        
    public void setIoRdHitHug(short IoRdHitHug) { m_IoRdHitHug = IoRdHitHug; }
        
    public void setIoRdMisSml(short IoRdMisSml) { m_IoRdMisSml = IoRdMisSml; }
        
    public void setIoRdMisMed(short IoRdMisMed) { m_IoRdMisMed = IoRdMisMed; }
        
    public void setIoRdMisLrg(short IoRdMisLrg) { m_IoRdMisLrg = IoRdMisLrg; }
        
    public void setIoRdMisHug(short IoRdMisHug) { m_IoRdMisHug = IoRdMisHug; }
        
    public void setIoWrHitSml(short IoWrHitSml) { m_IoWrHitSml = IoWrHitSml; }
        
    public void setIoWrHitMed(short IoWrHitMed) { m_IoWrHitMed = IoWrHitMed; }
        
    public void setIoWrHitLrg(short IoWrHitLrg) { m_IoWrHitLrg = IoWrHitLrg; }
        
    public void setIoWrHitHug(short IoWrHitHug) { m_IoWrHitHug = IoWrHitHug; }
        
    public void setIoWrMisSml(short IoWrMisSml) { m_IoWrMisSml = IoWrMisSml; }
        
    public void setIoWrMisMed(short IoWrMisMed) { m_IoWrMisMed = IoWrMisMed; }
        
    public void setIoWrMisLrg(short IoWrMisLrg) { m_IoWrMisLrg = IoWrMisLrg; }
        
    public void setIoWrMisHug(short IoWrMisHug) { m_IoWrMisHug = IoWrMisHug; }
        
    public void setKbRdHitSml(short KbRdHitSml) { m_KbRdHitSml = KbRdHitSml; }
        
    public void setKbRdHitMed(short KbRdHitMed) { m_KbRdHitMed = KbRdHitMed; }
        
    public void setKbRdHitLrg(short KbRdHitLrg) { m_KbRdHitLrg = KbRdHitLrg; }
        
    public void setKbRdHitHug(short KbRdHitHug) { m_KbRdHitHug = KbRdHitHug; }
        
    public void setKbRdMisSml(short KbRdMisSml) { m_KbRdMisSml = KbRdMisSml; }
        
    public void setKbRdMisMed(short KbRdMisMed) { m_KbRdMisMed = KbRdMisMed; }
        
    public void setKbRdMisLrg(short KbRdMisLrg) { m_KbRdMisLrg = KbRdMisLrg; }
        
    public void setKbRdMisHug(short KbRdMisHug) { m_KbRdMisHug = KbRdMisHug; }
        
    public void setKbWrHitSml(short KbWrHitSml) { m_KbWrHitSml = KbWrHitSml; }
        
    public void setKbWrHitMed(short KbWrHitMed) { m_KbWrHitMed = KbWrHitMed; }
        
    public void setKbWrHitLrg(short KbWrHitLrg) { m_KbWrHitLrg = KbWrHitLrg; }
        
    public void setKbWrHitHug(short KbWrHitHug) { m_KbWrHitHug = KbWrHitHug; }
        
    public void setKbWrMisSml(short KbWrMisSml) { m_KbWrMisSml = KbWrMisSml; }
        
    public void setKbWrMisMed(short KbWrMisMed) { m_KbWrMisMed = KbWrMisMed; }
        
    public void setKbWrMisLrg(short KbWrMisLrg) { m_KbWrMisLrg = KbWrMisLrg; }
        
    public void setKbWrMisHug(short KbWrMisHug) { m_KbWrMisHug = KbWrMisHug; }
        
    public void setTmRdHitSml(short TmRdHitSml) { m_TmRdHitSml = TmRdHitSml; }
        
    public void setTmRdHitMed(short TmRdHitMed) { m_TmRdHitMed = TmRdHitMed; }
        
    public void setTmRdHitLrg(short TmRdHitLrg) { m_TmRdHitLrg = TmRdHitLrg; }
        
    public void setTmRdHitHug(short TmRdHitHug) { m_TmRdHitHug = TmRdHitHug; }
        
    public void setTmRdMisSml(short TmRdMisSml) { m_TmRdMisSml = TmRdMisSml; }
        
    public void setTmRdMisMed(short TmRdMisMed) { m_TmRdMisMed = TmRdMisMed; }
        
    public void setTmRdMisLrg(short TmRdMisLrg) { m_TmRdMisLrg = TmRdMisLrg; }
        
    public void setTmRdMisHug(short TmRdMisHug) { m_TmRdMisHug = TmRdMisHug; }
        
    public void setTmWrHitSml(short TmWrHitSml) { m_TmWrHitSml = TmWrHitSml; }
        
    public void setTmWrHitMed(short TmWrHitMed) { m_TmWrHitMed = TmWrHitMed; }
        
    public void setTmWrHitLrg(short TmWrHitLrg) { m_TmWrHitLrg = TmWrHitLrg; }
        
    public void setTmWrHitHug(short TmWrHitHug) { m_TmWrHitHug = TmWrHitHug; }
        
    public void setTmWrMisSml(short TmWrMisSml) { m_TmWrMisSml = TmWrMisSml; }
        
    public void setTmWrMisMed(short TmWrMisMed) { m_TmWrMisMed = TmWrMisMed; }
        
    public void setTmWrMisLrg(short TmWrMisLrg) { m_TmWrMisLrg = TmWrMisLrg; }
        
    public void setTmWrMisHug(short TmWrMisHug) { m_TmWrMisHug = TmWrMisHug; }
        
    /**
     * A long setter like those for READ_IO through WRITE_TIME, so int arguments widen without
     * loss.
     */
    public void setReadSsdHits(long ReadSsdHits) { m_ReadSsdHits = ReadSsdHits; }
        
    /**
     * The twelve SSDHIT setters take short, with the same narrowing rule as the grid setters.
     */
    public void setIoRdSsdhitSml(short IoRdSsdhitSml) { m_IoRdSsdhitSml = IoRdSsdhitSml; }
        
    public void setIoRdSsdhitMed(short IoRdSsdhitMed) { m_IoRdSsdhitMed = IoRdSsdhitMed; }
        
    public void setIoRdSsdhitLrg(short IoRdSsdhitLrg) { m_IoRdSsdhitLrg = IoRdSsdhitLrg; }
        
    public void setIoRdSsdhitHug(short IoRdSsdhitHug) { m_IoRdSsdhitHug = IoRdSsdhitHug; }
        
    public void setKbRdSsdhitSml(short KbRdSsdhitSml) { m_KbRdSsdhitSml = KbRdSsdhitSml; }
        
    public void setKbRdSsdhitMed(short KbRdSsdhitMed) { m_KbRdSsdhitMed = KbRdSsdhitMed; }
        
    public void setKbRdSsdhitLrg(short KbRdSsdhitLrg) { m_KbRdSsdhitLrg = KbRdSsdhitLrg; }
        
    public void setKbRdSsdhitHug(short KbRdSsdhitHug) { m_KbRdSsdhitHug = KbRdSsdhitHug; }
        
    public void setTmRdSsdhitSml(short TmRdSsdhitSml) { m_TmRdSsdhitSml = TmRdSsdhitSml; }
        
    public void setTmRdSsdhitMed(short TmRdSsdhitMed) { m_TmRdSsdhitMed = TmRdSsdhitMed; }
        
    public void setTmRdSsdhitLrg(short TmRdSsdhitLrg) { m_TmRdSsdhitLrg = TmRdSsdhitLrg; }
        
    public void setTmRdSsdhitHug(short TmRdSsdhitHug) { m_TmRdSsdhitHug = TmRdSsdhitHug; }
        

	/**
	 * Method to dump contents of this object to string
	 */
	public String toString() {

		// A single buffer collects every line and the method returns its contents once at the end.
		// StringBuffer is synchronized, which changes nothing for a buffer local to this call.
		StringBuffer output = new StringBuffer();

		// Each column becomes one line: name, colon, two tabs, value, newline. With m_TimeId set
		// to 42 this block produces "TIME_ID:\t\t42\n"; after clear it would show -2147483648
		// instead.
		output.append(TIME_ID + ":\t\t");
		// Values are read through the getters rather than the fields, so a subclass that overrides
		// a getter changes what is printed here.
		output.append(getTimeId());
		output.append("\n");

		output.append(DEV_ID + ":\t\t");
		output.append(getDevId());
		output.append("\n");

		output.append(ELEMENT_ID + ":\t\t");
		output.append(getElementId());
		output.append("\n");

		output.append(INTERVAL_LEN + ":\t\t");
		output.append(getIntervalLen());
		output.append("\n");

		output.append(NUM_MODULES + ":\t\t");
		// There is no append(short) overload, so the short is widened to int and printed in
		// decimal; a cleared field prints -32768.
		output.append(getNumModules());
		output.append("\n");

		output.append(READ_IO + ":\t\t");
		// append(long) prints the full 64-bit value, so a cleared long field prints
		// -9223372036854775808.
		output.append(getReadIo());
		output.append("\n");

		output.append(WRITE_IO + ":\t\t");
		output.append(getWriteIo());
		output.append("\n");

		output.append(READ_HITS + ":\t\t");
		output.append(getReadHits());
		output.append("\n");

		output.append(WRITE_HITS + ":\t\t");
		output.append(getWriteHits());
		output.append("\n");

		output.append(READ_KB + ":\t\t");
		output.append(getReadKb());
		output.append("\n");

		output.append(WRITE_KB + ":\t\t");
		output.append(getWriteKb());
		output.append("\n");

		output.append(READ_TIME + ":\t\t");
		output.append(getReadTime());
		output.append("\n");

		output.append(WRITE_TIME + ":\t\t");
		output.append(getWriteTime());
		output.append("\n");

		output.append(M_VOL_UTIL + ":\t\t");
		output.append(getMVolUtil());
		output.append("\n");

		// The grid lines follow in field order: IO, then KB, then TM, each split into RD/WR and
		// HIT/MIS.
		output.append(IO_RD_HIT_SML + ":\t\t");
		output.append(getIoRdHitSml());
		output.append("\n");

		output.append(IO_RD_HIT_MED + ":\t\t");
		output.append(getIoRdHitMed());
		output.append("\n");

		output.append(IO_RD_HIT_LRG + ":\t\t");
		output.append(getIoRdHitLrg());
		output.append("\n");

		output.append(IO_RD_HIT_HUG + ":\t\t");
		output.append(getIoRdHitHug());
		output.append("\n");

		output.append(IO_RD_MIS_SML + ":\t\t");
		output.append(getIoRdMisSml());
		output.append("\n");

		output.append(IO_RD_MIS_MED + ":\t\t");
		output.append(getIoRdMisMed());
		output.append("\n");

		output.append(IO_RD_MIS_LRG + ":\t\t");
		output.append(getIoRdMisLrg());
		output.append("\n");

		output.append(IO_RD_MIS_HUG + ":\t\t");
		output.append(getIoRdMisHug());
		output.append("\n");

		output.append(IO_WR_HIT_SML + ":\t\t");
		output.append(getIoWrHitSml());
		output.append("\n");

		output.append(IO_WR_HIT_MED + ":\t\t");
		output.append(getIoWrHitMed());
		output.append("\n");

		output.append(IO_WR_HIT_LRG + ":\t\t");
		output.append(getIoWrHitLrg());
		output.append("\n");

		output.append(IO_WR_HIT_HUG + ":\t\t");
		output.append(getIoWrHitHug());
		output.append("\n");

		output.append(IO_WR_MIS_SML + ":\t\t");
		output.append(getIoWrMisSml());
		output.append("\n");

		output.append(IO_WR_MIS_MED + ":\t\t");
		output.append(getIoWrMisMed());
		output.append("\n");

		output.append(IO_WR_MIS_LRG + ":\t\t");
		output.append(getIoWrMisLrg());
		output.append("\n");

		output.append(IO_WR_MIS_HUG + ":\t\t");
		output.append(getIoWrMisHug());
		output.append("\n");

		output.append(KB_RD_HIT_SML + ":\t\t");
		output.append(getKbRdHitSml());
		output.append("\n");

		output.append(KB_RD_HIT_MED + ":\t\t");
		output.append(getKbRdHitMed());
		output.append("\n");

		output.append(KB_RD_HIT_LRG + ":\t\t");
		output.append(getKbRdHitLrg());
		output.append("\n");

		output.append(KB_RD_HIT_HUG + ":\t\t");
		output.append(getKbRdHitHug());
		output.append("\n");

		output.append(KB_RD_MIS_SML + ":\t\t");
		output.append(getKbRdMisSml());
		output.append("\n");

		output.append(KB_RD_MIS_MED + ":\t\t");
		output.append(getKbRdMisMed());
		output.append("\n");

		output.append(KB_RD_MIS_LRG + ":\t\t");
		output.append(getKbRdMisLrg());
		output.append("\n");

		output.append(KB_RD_MIS_HUG + ":\t\t");
		output.append(getKbRdMisHug());
		output.append("\n");

		output.append(KB_WR_HIT_SML + ":\t\t");
		output.append(getKbWrHitSml());
		output.append("\n");

		output.append(KB_WR_HIT_MED + ":\t\t");
		output.append(getKbWrHitMed());
		output.append("\n");

		output.append(KB_WR_HIT_LRG + ":\t\t");
		output.append(getKbWrHitLrg());
		output.append("\n");

		output.append(KB_WR_HIT_HUG + ":\t\t");
		output.append(getKbWrHitHug());
		output.append("\n");

		output.append(KB_WR_MIS_SML + ":\t\t");
		output.append(getKbWrMisSml());
		output.append("\n");

		output.append(KB_WR_MIS_MED + ":\t\t");
		output.append(getKbWrMisMed());
		output.append("\n");

		output.append(KB_WR_MIS_LRG + ":\t\t");
		output.append(getKbWrMisLrg());
		output.append("\n");

		output.append(KB_WR_MIS_HUG + ":\t\t");
		output.append(getKbWrMisHug());
		output.append("\n");

		output.append(TM_RD_HIT_SML + ":\t\t");
		output.append(getTmRdHitSml());
		output.append("\n");

		output.append(TM_RD_HIT_MED + ":\t\t");
		output.append(getTmRdHitMed());
		output.append("\n");

		output.append(TM_RD_HIT_LRG + ":\t\t");
		output.append(getTmRdHitLrg());
		output.append("\n");

		output.append(TM_RD_HIT_HUG + ":\t\t");
		output.append(getTmRdHitHug());
		output.append("\n");

		output.append(TM_RD_MIS_SML + ":\t\t");
		output.append(getTmRdMisSml());
		output.append("\n");

		output.append(TM_RD_MIS_MED + ":\t\t");
		output.append(getTmRdMisMed());
		output.append("\n");

		output.append(TM_RD_MIS_LRG + ":\t\t");
		output.append(getTmRdMisLrg());
		output.append("\n");

		output.append(TM_RD_MIS_HUG + ":\t\t");
		output.append(getTmRdMisHug());
		output.append("\n");

		output.append(TM_WR_HIT_SML + ":\t\t");
		output.append(getTmWrHitSml());
		output.append("\n");

		output.append(TM_WR_HIT_MED + ":\t\t");
		output.append(getTmWrHitMed());
		output.append("\n");

		output.append(TM_WR_HIT_LRG + ":\t\t");
		output.append(getTmWrHitLrg());
		output.append("\n");

		output.append(TM_WR_HIT_HUG + ":\t\t");
		output.append(getTmWrHitHug());
		output.append("\n");

		output.append(TM_WR_MIS_SML + ":\t\t");
		output.append(getTmWrMisSml());
		output.append("\n");

		output.append(TM_WR_MIS_MED + ":\t\t");
		output.append(getTmWrMisMed());
		output.append("\n");

		output.append(TM_WR_MIS_LRG + ":\t\t");
		output.append(getTmWrMisLrg());
		output.append("\n");

		output.append(TM_WR_MIS_HUG + ":\t\t");
		output.append(getTmWrMisHug());
		output.append("\n");

		// READ_SSD_HITS is printed between the grid and the SSDHIT group, the same place it has in
		// the field and constant lists.
		output.append(READ_SSD_HITS + ":\t\t");
		output.append(getReadSsdHits());
		output.append("\n");

		// The twelve SSDHIT lines end the dump. They use the same format, so the output has
		// exactly one line per column.
		output.append(IO_RD_SSDHIT_SML + ":\t\t");
		output.append(getIoRdSsdhitSml());
		output.append("\n");

		output.append(IO_RD_SSDHIT_MED + ":\t\t");
		output.append(getIoRdSsdhitMed());
		output.append("\n");

		output.append(IO_RD_SSDHIT_LRG + ":\t\t");
		output.append(getIoRdSsdhitLrg());
		output.append("\n");

		output.append(IO_RD_SSDHIT_HUG + ":\t\t");
		output.append(getIoRdSsdhitHug());
		output.append("\n");

		output.append(KB_RD_SSDHIT_SML + ":\t\t");
		output.append(getKbRdSsdhitSml());
		output.append("\n");

		output.append(KB_RD_SSDHIT_MED + ":\t\t");
		output.append(getKbRdSsdhitMed());
		output.append("\n");

		output.append(KB_RD_SSDHIT_LRG + ":\t\t");
		output.append(getKbRdSsdhitLrg());
		output.append("\n");

		output.append(KB_RD_SSDHIT_HUG + ":\t\t");
		output.append(getKbRdSsdhitHug());
		output.append("\n");

		output.append(TM_RD_SSDHIT_SML + ":\t\t");
		output.append(getTmRdSsdhitSml());
		output.append("\n");

		output.append(TM_RD_SSDHIT_MED + ":\t\t");
		output.append(getTmRdSsdhitMed());
		output.append("\n");

		output.append(TM_RD_SSDHIT_LRG + ":\t\t");
		output.append(getTmRdSsdhitLrg());
		output.append("\n");

		output.append(TM_RD_SSDHIT_HUG + ":\t\t");
		output.append(getTmRdSsdhitHug());
		output.append("\n");

		// The text has no header or type information, and it ends with a newline after the last
		// column, so the dumps of two rows joined together have no separator between them.
		return output.toString();
	}



	/**
	 * Method to clear out/nullify all the data in object
	 */
	public void clear() {
            
        // Every field is set to the smallest value of its own type rather than to 0, so that a
        // real count of zero stays distinct from no data: int fields get -2147483648, short fields
        // -32768, and long fields -9223372036854775808. A genuine value equal to one of these
        // cannot be told apart from a cleared field.
        m_TimeId = java.lang.Integer.MIN_VALUE;
        
            
        m_DevId = java.lang.Integer.MIN_VALUE;
        
            
        m_ElementId = java.lang.Integer.MIN_VALUE;
        
            
        m_IntervalLen = java.lang.Integer.MIN_VALUE;
        
            
        // Short.MIN_VALUE is already a short, so it is assigned with no cast.
        m_NumModules = java.lang.Short.MIN_VALUE;
        
            
        // The long fields take Long.MIN_VALUE, not Integer.MIN_VALUE. This keeps their sentinel at
        // the bottom of the 64-bit range, matching the width of the column.
        m_ReadIo = java.lang.Long.MIN_VALUE;
        
            
        m_WriteIo = java.lang.Long.MIN_VALUE;
        
            
        m_ReadHits = java.lang.Long.MIN_VALUE;
        
            
        m_WriteHits = java.lang.Long.MIN_VALUE;
        
            
        m_ReadKb = java.lang.Long.MIN_VALUE;
        
            
        m_WriteKb = java.lang.Long.MIN_VALUE;
        
            
        m_ReadTime = java.lang.Long.MIN_VALUE;
        
            
        m_WriteTime = java.lang.Long.MIN_VALUE;
        
            
        // m_MVolUtil is reset like the other short fields, with no special case.
        m_MVolUtil = java.lang.Short.MIN_VALUE;
        
            
        // The 48 grid fields are reset in the same order they are declared.
        m_IoRdHitSml = java.lang.Short.MIN_VALUE;
        
            
        m_IoRdHitMed = java.lang.Short.MIN_VALUE;
        
            
        m_IoRdHitLrg = java.lang.Short.MIN_VALUE;
        
            
        m_IoRdHitHug = java.lang.Short.MIN_VALUE;
        
            
        m_IoRdMisSml = java.lang.Short.MIN_VALUE;
        
            
        m_IoRdMisMed = java.lang.Short.MIN_VALUE;
        
            
        m_IoRdMisLrg = java.lang.Short.MIN_VALUE;
        
            
        m_IoRdMisHug = java.lang.Short.MIN_VALUE;
        
            
        m_IoWrHitSml = java.lang.Short.MIN_VALUE;
        
            
        m_IoWrHitMed = java.lang.Short.MIN_VALUE;
        
            
        m_IoWrHitLrg = java.lang.Short.MIN_VALUE;
        
            
        m_IoWrHitHug = java.lang.Short.MIN_VALUE;
        
            
        m_IoWrMisSml = java.lang.Short.MIN_VALUE;
        
            
        m_IoWrMisMed = java.lang.Short.MIN_VALUE;
        
            
        m_IoWrMisLrg = java.lang.Short.MIN_VALUE;
        
            
        m_IoWrMisHug = java.lang.Short.MIN_VALUE;
        
            
        m_KbRdHitSml = java.lang.Short.MIN_VALUE;
        
            
        m_KbRdHitMed = java.lang.Short.MIN_VALUE;
        
            
        m_KbRdHitLrg = java.lang.Short.MIN_VALUE;
        
            
        m_KbRdHitHug = java.lang.Short.MIN_VALUE;
        
            
        m_KbRdMisSml = java.lang.Short.MIN_VALUE;
        
            
        m_KbRdMisMed = java.lang.Short.MIN_VALUE;
        
            
        m_KbRdMisLrg = java.lang.Short.MIN_VALUE;
        
            
        m_KbRdMisHug = java.lang.Short.MIN_VALUE;
        
            
        m_KbWrHitSml = java.lang.Short.MIN_VALUE;
        
            
        m_KbWrHitMed = java.lang.Short.MIN_VALUE;
        
            
        m_KbWrHitLrg = java.lang.Short.MIN_VALUE;
        
            
        m_KbWrHitHug = java.lang.Short.MIN_VALUE;
        
            
        m_KbWrMisSml = java.lang.Short.MIN_VALUE;
        
            
        m_KbWrMisMed = java.lang.Short.MIN_VALUE;
        
            
        m_KbWrMisLrg = java.lang.Short.MIN_VALUE;
        
            
        m_KbWrMisHug = java.lang.Short.MIN_VALUE;
        
            
        m_TmRdHitSml = java.lang.Short.MIN_VALUE;
        
            
        m_TmRdHitMed = java.lang.Short.MIN_VALUE;
        
            
        m_TmRdHitLrg = java.lang.Short.MIN_VALUE;
        
            
        m_TmRdHitHug = java.lang.Short.MIN_VALUE;
        
            
        m_TmRdMisSml = java.lang.Short.MIN_VALUE;
        
            
        m_TmRdMisMed = java.lang.Short.MIN_VALUE;
        
            
        m_TmRdMisLrg = java.lang.Short.MIN_VALUE;
        
            
        m_TmRdMisHug = java.lang.Short.MIN_VALUE;
        
            
        m_TmWrHitSml = java.lang.Short.MIN_VALUE;
        
            
        m_TmWrHitMed = java.lang.Short.MIN_VALUE;
        
            
        m_TmWrHitLrg = java.lang.Short.MIN_VALUE;
        
            
        m_TmWrHitHug = java.lang.Short.MIN_VALUE;
        
            
        m_TmWrMisSml = java.lang.Short.MIN_VALUE;
        
            
        m_TmWrMisMed = java.lang.Short.MIN_VALUE;
        
            
        m_TmWrMisLrg = java.lang.Short.MIN_VALUE;
        
            
        m_TmWrMisHug = java.lang.Short.MIN_VALUE;
        
            
        // m_ReadSsdHits is the last long field to be reset.
        m_ReadSsdHits = java.lang.Long.MIN_VALUE;
        
            
        m_IoRdSsdhitSml = java.lang.Short.MIN_VALUE;
        
            
        m_IoRdSsdhitMed = java.lang.Short.MIN_VALUE;
        
            
        m_IoRdSsdhitLrg = java.lang.Short.MIN_VALUE;
        
            
        m_IoRdSsdhitHug = java.lang.Short.MIN_VALUE;
        
            
        m_KbRdSsdhitSml = java.lang.Short.MIN_VALUE;
        
            
        m_KbRdSsdhitMed = java.lang.Short.MIN_VALUE;
        
            
        m_KbRdSsdhitLrg = java.lang.Short.MIN_VALUE;
        
            
        m_KbRdSsdhitHug = java.lang.Short.MIN_VALUE;
        
            
        m_TmRdSsdhitSml = java.lang.Short.MIN_VALUE;
        
            
        m_TmRdSsdhitMed = java.lang.Short.MIN_VALUE;
        
            
        m_TmRdSsdhitLrg = java.lang.Short.MIN_VALUE;
        
            
        // Last reset. A field added to the class must also be added here, or clear would leave its
        // old value in place while every other column is reset.
        m_TmRdSsdhitHug = java.lang.Short.MIN_VALUE;
        
	}



    /**
     * Static, so it needs no instance. It returns the same string for every subclass, because a
     * static method is hidden rather than overridden.
     */
    public static String getTablename() {
    	return TABLE_NM;
    }


    /**
     * Looks up the shared ColumnInfo for an exact column name. An unknown name returns null, and a
     * null name throws NullPointerException because Hashtable does not accept null keys.
     */
    public static ColumnInfo getColumnInfo(String colName) {
    	// Returns the stored object itself, not a copy, so changing it changes the metadata every
    	// later caller sees for that column.
    	return (ColumnInfo) m_colList.get(colName);
    }
    
    /**
     * Returns a copy of the map, so callers can add or remove entries in it without touching
     * m_colList.
     */
    public static Hashtable getColumns() {
    	// Hashtable.clone copies only the table, so the ColumnInfo values in the copy are the same
    	// objects as in the shared map. clone returns Object, hence the cast. Iterating the copy
    	// follows Hashtable's hashing, not the declaration order that toString uses.
    	return (Hashtable) m_colList.clone();
    }

}
