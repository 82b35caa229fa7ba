package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract row holder for T_PRF_DSDEV_ADAPTER. It keeps one field per column, and a static map
 * from each column-name constant to that column's metadata. Subclasses supply the persistence
 * behaviour that DBTable requires.
 */
public abstract class TPrfDsdevAdapterTable extends DBTable
{
  /**
   * <p>The Table Name constant.</p>
   */
  protected static final String TABLE_NM = "T_PRF_DSDEV_ADAPTER";

  //~ Static fields/initializers -----------------------------------------------

  private static Hashtable m_colList = new Hashtable();

//~ Instance fields ----------------------------------------------------------

  /**
   * <p>"TIME_ID" from database is instance variable "TimeId".</p>
   */
  protected int m_TimeId;

  /**
   * <p>"ELEMENT_ID" from database is instance variable "ElementId".</p>
   */
  protected int m_ElementId;

  /**
   * <p>"INTERVAL_LEN" from database is instance variable "IntervalLen".</p>
   */
  protected int m_IntervalLen;

  /**
   * <p>"NUM_ARRAYS" from database is instance variable "NumArrays".</p>
   */
  protected short m_NumArrays;

  /**
   * <p>"NUM_VOLS" from database is instance variable "NumVols".</p>
   */
  protected int m_NumVols;

  /**
   * <p>"BACK_READ_IO" from database is instance variable "BackReadIo".</p>
   */
  protected long m_BackReadIo;

  /**
   * <p>"BACK_WRITE_IO" from database is instance variable "BackWriteIo".</p>
   */
  protected long m_BackWriteIo;

  /**
   * <p>"BACK_READ_KB" from database is instance variable "BackReadKb".</p>
   */
  protected long m_BackReadKb;

  /**
   * <p>"BACK_WRITE_KB" from database is instance variable "BackWriteKb".</p>
   */
  protected long m_BackWriteKb;

  /**
   * <p>"BACK_READ_TIME" from database is instance variable "BackReadTime".</p>
   */
  protected long m_BackReadTime;

  /**
   * <p>"BACK_WRITE_TIME" from database is instance variable "BackWriteTime".</p>
   */
  protected long m_BackWriteTime;

  /**
   * <p>"FRNT_READ_NRM_IO" from database is instance variable "FrntReadNrmIo".</p>
   */
  protected long m_FrntReadNrmIo;

  /**
   * <p>"FRNT_WRITE_NRM_IO" from database is instance variable "FrntWriteNrmIo".</p>
   */
  protected long m_FrntWriteNrmIo;

  /**
   * <p>"FRNT_READ_SEQ_IO" from database is instance variable "FrntReadSeqIo".</p>
   */
  protected long m_FrntReadSeqIo;

  /**
   * <p>"FRNT_WRITE_SEQ_IO" from database is instance variable "FrntWriteSeqIo".</p>
   */
  protected long m_FrntWriteSeqIo;

  /**
   * <p>"FRNT_READ_NRM_HITS" from database is instance variable "FrntReadNrmHits".</p>
   */
  protected long m_FrntReadNrmHits;

  /**
   * <p>"FRNT_WRITE_NRM_HITS" from database is instance variable "FrntWriteNrmHits".</p>
   */
  protected long m_FrntWriteNrmHits;

  /**
   * <p>"FRNT_READ_SEQ_HITS" from database is instance variable "FrntReadSeqHits".</p>
   */
  protected long m_FrntReadSeqHits;

  /**
   * <p>"FRNT_WRITE_SEQ_HITS" from database is instance variable "FrntWriteSeqHits".</p>
   */
  protected long m_FrntWriteSeqHits;

  /**
   * <p>"FRNT_READ_KB" from database is instance variable "FrntReadKb".</p>
   */
  protected long m_FrntReadKb;

  /**
   * <p>"FRNT_WRITE_KB" from database is instance variable "FrntWriteKb".</p>
   */
  protected long m_FrntWriteKb;

  /**
   * <p>"FRNT_READ_TIME" from database is instance variable "FrntReadTime".</p>
   */
  protected long m_FrntReadTime;

  /**
   * <p>"FRNT_WRITE_TIME" from database is instance variable "FrntWriteTime".</p>
   */
  protected long m_FrntWriteTime;

  /**
   * <p>"FRNT_D2C_NRM" from database is instance variable "FrntD2cNrm".</p>
   */
  protected long m_FrntD2cNrm;

  /**
   * <p>"FRNT_D2C_SEQ" from database is instance variable "FrntD2cSeq".</p>
   */
  protected long m_FrntD2cSeq;

  /**
   * <p>"FRNT_C2D" from database is instance variable "FrntC2d".</p>
   */
  protected long m_FrntC2d;

  /**
   * <p>"FRNT_DFW_NRM_IO" from database is instance variable "FrntDfwNrmIo".</p>
   */
  protected long m_FrntDfwNrmIo;

  /**
   * <p>"FRNT_DFW_SEQ_IO" from database is instance variable "FrntDfwSeqIo".</p>
   */
  protected long m_FrntDfwSeqIo;

  /**
   * <p>"FRNT_DELAY_IO" from database is instance variable "FrntDelayIo".</p>
   */
  protected long m_FrntDelayIo;

  /**
   * <p>"FRNT_RMR" from database is instance variable "FrntRmr".</p>
   */
  protected long m_FrntRmr;

  /**
   * <p>"FRNT_RMR_HITS" from database is instance variable "FrntRmrHits".</p>
   */
  protected long m_FrntRmrHits;

  /**
   * <p>"FRNT_QWP" from database is instance variable "FrntQwp".</p>
   */
  protected long m_FrntQwp;

  /**
   * <p>"M_UTIL_PERC" from database is instance variable "MUtilPerc".</p>
   */
  protected short m_MUtilPerc;

  /**
   * <p>"FRNT_XRC_XFR_TRKS" from database is instance variable "FrntXrcXfrTrks".</p>
   */
  protected long m_FrntXrcXfrTrks;

  /**
   * <p>"FRNT_HPF_READ_IO" from database is instance variable "FrntHpfReadIo".</p>
   */
  protected long m_FrntHpfReadIo;

  /**
   * <p>"FRNT_HPF_WRITE_IO" from database is instance variable "FrntHpfWriteIo".</p>
   */
  protected long m_FrntHpfWriteIo;

  /**
   * <p>"DEV_ID" from database is instance variable "DevId".</p>
   */
  protected int m_DevId;

  /**
   * <p>"TIME_ID" Column Name.</p>
   */
  public static final String TIME_ID = "TIME_ID";

  /**
   * <p>"ELEMENT_ID" Column Name.</p>
   */
  public static final String ELEMENT_ID = "ELEMENT_ID";

  /**
   * <p>"INTERVAL_LEN" Column Name.</p>
   */
  public static final String INTERVAL_LEN = "INTERVAL_LEN";

  /**
   * <p>"NUM_ARRAYS" Column Name.</p>
   */
  public static final String NUM_ARRAYS = "NUM_ARRAYS";

  /**
   * <p>"NUM_VOLS" Column Name.</p>
   */
  public static final String NUM_VOLS = "NUM_VOLS";

  /**
   * <p>"BACK_READ_IO" Column Name.</p>
   */
  public static final String BACK_READ_IO = "BACK_READ_IO";

  /**
   * <p>"BACK_WRITE_IO" Column Name.</p>
   */
  public static final String BACK_WRITE_IO = "BACK_WRITE_IO";

  /**
   * <p>"BACK_READ_KB" Column Name.</p>
   */
  public static final String BACK_READ_KB = "BACK_READ_KB";

  /**
   * <p>"BACK_WRITE_KB" Column Name.</p>
   */
  public static final String BACK_WRITE_KB = "BACK_WRITE_KB";

  /**
   * <p>"BACK_READ_TIME" Column Name.</p>
   */
  public static final String BACK_READ_TIME = "BACK_READ_TIME";

  /**
   * <p>"BACK_WRITE_TIME" Column Name.</p>
   */
  public static final String BACK_WRITE_TIME = "BACK_WRITE_TIME";

  /**
   * <p>"FRNT_READ_NRM_IO" Column Name.</p>
   */
  public static final String FRNT_READ_NRM_IO = "FRNT_READ_NRM_IO";

  /**
   * <p>"FRNT_WRITE_NRM_IO" Column Name.</p>
   */
  public static final String FRNT_WRITE_NRM_IO = "FRNT_WRITE_NRM_IO";

  /**
   * <p>"FRNT_READ_SEQ_IO" Column Name.</p>
   */
  public static final String FRNT_READ_SEQ_IO = "FRNT_READ_SEQ_IO";

  /**
   * <p>"FRNT_WRITE_SEQ_IO" Column Name.</p>
   */
  public static final String FRNT_WRITE_SEQ_IO = "FRNT_WRITE_SEQ_IO";

  /**
   * <p>"FRNT_READ_NRM_HITS" Column Name.</p>
   */
  public static final String FRNT_READ_NRM_HITS = "FRNT_READ_NRM_HITS";

  /**
   * <p>"FRNT_WRITE_NRM_HITS" Column Name.</p>
   */
  public static final String FRNT_WRITE_NRM_HITS = "FRNT_WRITE_NRM_HITS";

  /**
   * <p>"FRNT_READ_SEQ_HITS" Column Name.</p>
   */
  public static final String FRNT_READ_SEQ_HITS = "FRNT_READ_SEQ_HITS";

  /**
   * <p>"FRNT_WRITE_SEQ_HITS" Column Name.</p>
   */
  public static final String FRNT_WRITE_SEQ_HITS = "FRNT_WRITE_SEQ_HITS";

  /**
   * <p>"FRNT_READ_KB" Column Name.</p>
   */
  public static final String FRNT_READ_KB = "FRNT_READ_KB";

  /**
   * <p>"FRNT_WRITE_KB" Column Name.</p>
   */
  public static final String FRNT_WRITE_KB = "FRNT_WRITE_KB";

  /**
   * <p>"FRNT_READ_TIME" Column Name.</p>
   */
  public static final String FRNT_READ_TIME = "FRNT_READ_TIME";

  /**
   * <p>"FRNT_WRITE_TIME" Column Name.</p>
   */
  public static final String FRNT_WRITE_TIME = "FRNT_WRITE_TIME";

  /**
   * <p>"FRNT_D2C_NRM" Column Name.</p>
   */
  public static final String FRNT_D2C_NRM = "FRNT_D2C_NRM";

  /**
   * <p>"FRNT_D2C_SEQ" Column Name.</p>
   */
  public static final String FRNT_D2C_SEQ = "FRNT_D2C_SEQ";

  /**
   * <p>"FRNT_C2D" Column Name.</p>
   */
  public static final String FRNT_C2D = "FRNT_C2D";

  /**
   * <p>"FRNT_DFW_NRM_IO" Column Name.</p>
   */
  public static final String FRNT_DFW_NRM_IO = "FRNT_DFW_NRM_IO";

  /**
   * <p>"FRNT_DFW_SEQ_IO" Column Name.</p>
   */
  public static final String FRNT_DFW_SEQ_IO = "FRNT_DFW_SEQ_IO";

  /**
   * <p>"FRNT_DELAY_IO" Column Name.</p>
   */
  public static final String FRNT_DELAY_IO = "FRNT_DELAY_IO";

  /**
   * <p>"FRNT_RMR" Column Name.</p>
   */
  public static final String FRNT_RMR = "FRNT_RMR";

  /**
   * <p>"FRNT_RMR_HITS" Column Name.</p>
   */
  public static final String FRNT_RMR_HITS = "FRNT_RMR_HITS";

  /**
   * <p>"FRNT_QWP" Column Name.</p>
   */
  public static final String FRNT_QWP = "FRNT_QWP";

  /**
   * <p>"M_UTIL_PERC" Column Name.</p>
   */
  public static final String M_UTIL_PERC = "M_UTIL_PERC";

  /**
   * <p>"FRNT_XRC_XFR_TRKS" Column Name.</p>
   */
  public static final String FRNT_XRC_XFR_TRKS = "FRNT_XRC_XFR_TRKS";

  /**
   * <p>"FRNT_HPF_READ_IO" Column Name.</p>
   */
  public static final String FRNT_HPF_READ_IO = "FRNT_HPF_READ_IO";

  /**
   * <p>"FRNT_HPF_WRITE_IO" Column Name.</p>
   */
  public static final String FRNT_HPF_WRITE_IO = "FRNT_HPF_WRITE_IO";

  /**
   * <p>"DEV_ID" Column Name.</p>
   */
  public static final String DEV_ID = "DEV_ID";

  // Column metadata (table, name, SQL type) for every column of the table
  static
  {
    // Runs once, when the class is loaded, and fills m_colList before any static lookup can use
    // it. The SQL type of each entry must match its Java field: INTEGER goes with int, SMALLINT
    // with short and BIGINT with long. A mismatch would describe the column differently from the
    // value the field can hold.
    ColumnInfo colInfo;

    colInfo = new ColumnInfo();
    // This table name is a literal, not TABLE_NM, so the two must be kept equal by hand if the
    // table is renamed.
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(TIME_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    // Each column constant is both the key and the name stored in the entry. Putting the same key
    // twice would silently replace the earlier entry.
    m_colList.put(TIME_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(ELEMENT_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(ELEMENT_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(INTERVAL_LEN);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(INTERVAL_LEN, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(NUM_ARRAYS);
    // NUM_ARRAYS is the first SMALLINT column and pairs with the short field m_NumArrays. Its
    // values must fit in -32768..32767.
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(NUM_ARRAYS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(NUM_VOLS);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(NUM_VOLS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(BACK_READ_IO);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(BACK_READ_IO, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(BACK_WRITE_IO);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(BACK_WRITE_IO, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(BACK_READ_KB);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(BACK_READ_KB, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(BACK_WRITE_KB);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(BACK_WRITE_KB, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(BACK_READ_TIME);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(BACK_READ_TIME, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(BACK_WRITE_TIME);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(BACK_WRITE_TIME, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_READ_NRM_IO);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_READ_NRM_IO, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_WRITE_NRM_IO);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_WRITE_NRM_IO, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_READ_SEQ_IO);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_READ_SEQ_IO, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_WRITE_SEQ_IO);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_WRITE_SEQ_IO, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_READ_NRM_HITS);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_READ_NRM_HITS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_WRITE_NRM_HITS);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_WRITE_NRM_HITS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_READ_SEQ_HITS);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_READ_SEQ_HITS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_WRITE_SEQ_HITS);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_WRITE_SEQ_HITS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_READ_KB);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_READ_KB, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_WRITE_KB);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_WRITE_KB, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_READ_TIME);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_READ_TIME, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_WRITE_TIME);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_WRITE_TIME, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_D2C_NRM);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_D2C_NRM, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_D2C_SEQ);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_D2C_SEQ, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_C2D);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_C2D, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_DFW_NRM_IO);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_DFW_NRM_IO, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_DFW_SEQ_IO);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_DFW_SEQ_IO, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_DELAY_IO);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_DELAY_IO, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_RMR);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_RMR, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_RMR_HITS);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_RMR_HITS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_QWP);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_QWP, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(M_UTIL_PERC);
    // M_UTIL_PERC is the second SMALLINT column and pairs with the short field m_MUtilPerc.
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(M_UTIL_PERC, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_XRC_XFR_TRKS);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_XRC_XFR_TRKS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_HPF_READ_IO);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_HPF_READ_IO, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(FRNT_HPF_WRITE_IO);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(FRNT_HPF_WRITE_IO, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_DSDEV_ADAPTER");
    colInfo.setName(DEV_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    // DEV_ID is registered last but is an INTEGER column, like the id columns at the top of this
    // block.
    m_colList.put(DEV_ID, colInfo);
  }

  //~ Methods ------------------------------------------------------------------

  // ************************************************************************
  // ACCESSOR FUNCTIONS
  // ************************************************************************

  /**
   * <p>This method returns the value of TIME_ID.
   * @return int</p>
   */
  public int getTimeId()
  {
    return m_TimeId;
  }

  /**
   * <p>This method returns the value of ELEMENT_ID.
   * @return int</p>
   */
  public int getElementId()
  {
    return m_ElementId;
  }

  /**
   * <p>This method returns the value of INTERVAL_LEN.
   * @return int</p>
   */
  public int getIntervalLen()
  {
    return m_IntervalLen;
  }

  /**
   * <p>This method returns the value of NUM_ARRAYS.
   * @return short</p>
   */
  public short getNumArrays()
  {
    return m_NumArrays;
  }

  /**
   * <p>This method returns the value of NUM_VOLS.
   * @return int</p>
   */
  public int getNumVols()
  {
    return m_NumVols;
  }

  /**
   * <p>This method returns the value of BACK_READ_IO.
   * @return long</p>
   */
  public long getBackReadIo()
  {
    return m_BackReadIo;
  }

  /**
   * <p>This method returns the value of BACK_WRITE_IO.
   * @return long</p>
   */
  public long getBackWriteIo()
  {
    return m_BackWriteIo;
  }

  /**
   * <p>This method returns the value of BACK_READ_KB.
   * @return long</p>
   */
  public long getBackReadKb()
  {
    return m_BackReadKb;
  }

  /**
   * <p>This method returns the value of BACK_WRITE_KB.
   * @return long</p>
   */
  public long getBackWriteKb()
  {
    return m_BackWriteKb;
  }

  /**
   * <p>This method returns the value of BACK_READ_TIME.
   * @return long</p>
   */
  public long getBackReadTime()
  {
    return m_BackReadTime;
  }

  /**
   * <p>This method returns the value of BACK_WRITE_TIME.
   * @return long</p>
   */
  public long getBackWriteTime()
  {
    return m_BackWriteTime;
  }

  /**
   * <p>This method returns the value of FRNT_READ_NRM_IO.
   * @return long</p>
   */
  public long getFrntReadNrmIo()
  {
    return m_FrntReadNrmIo;
  }

  /**
   * <p>This method returns the value of FRNT_WRITE_NRM_IO.
   * @return long</p>
   */
  public long getFrntWriteNrmIo()
  {
    return m_FrntWriteNrmIo;
  }

  /**
   * <p>This method returns the value of FRNT_READ_SEQ_IO.
   * @return long</p>
   */
  public long getFrntReadSeqIo()
  {
    return m_FrntReadSeqIo;
  }

  /**
   * <p>This method returns the value of FRNT_WRITE_SEQ_IO.
   * @return long</p>
   */
  public long getFrntWriteSeqIo()
  {
    return m_FrntWriteSeqIo;
  }

  /**
   * <p>This method returns the value of FRNT_READ_NRM_HITS.
   * @return long</p>
   */
  public long getFrntReadNrmHits()
  {
    return m_FrntReadNrmHits;
  }

  /**
   * <p>This method returns the value of FRNT_WRITE_NRM_HITS.
   * @return long</p>
   */
  public long getFrntWriteNrmHits()
  {
    return m_FrntWriteNrmHits;
  }

  /**
   * <p>This method returns the value of FRNT_READ_SEQ_HITS.
   * @return long</p>
   */
  public long getFrntReadSeqHits()
  {
    return m_FrntReadSeqHits;
  }

  /**
   * <p>This method returns the value of FRNT_WRITE_SEQ_HITS.
   * @return long</p>
   */
  public long getFrntWriteSeqHits()
  {
    return m_FrntWriteSeqHits;
  }

  /**
   * <p>This method returns the value of FRNT_READ_KB.
   * @return long</p>
   */
  public long getFrntReadKb()
  {
    return m_FrntReadKb;
  }

  /**
   * <p>This method returns the value of FRNT_WRITE_KB.
   * @return long</p>
   */
  public long getFrntWriteKb()
  {
    return m_FrntWriteKb;
  }

  /**
   * <p>This method returns the value of FRNT_READ_TIME.
   * @return long</p>
   */
  public long getFrntReadTime()
  {
    return m_FrntReadTime;
  }

  /**
   * <p>This method returns the value of FRNT_WRITE_TIME.
   * @return long</p>
   */
  public long getFrntWriteTime()
  {
    return m_FrntWriteTime;
  }

  /**
   * <p>This method returns the value of FRNT_D2C_NRM.
   * @return long</p>
   */
  public long getFrntD2cNrm()
  {
    return m_FrntD2cNrm;
  }

  /**
   * <p>This method returns the value of FRNT_D2C_SEQ.
   * @return long</p>
   */
  public long getFrntD2cSeq()
  {
    return m_FrntD2cSeq;
  }

  /**
   * <p>This method returns the value of FRNT_C2D.
   * @return long</p>
   */
  public long getFrntC2d()
  {
    return m_FrntC2d;
  }

  /**
   * <p>This method returns the value of FRNT_DFW_NRM_IO.
   * @return long</p>
   */
  public long getFrntDfwNrmIo()
  {
    return m_FrntDfwNrmIo;
  }

  /**
   * <p>This method returns the value of FRNT_DFW_SEQ_IO.
   * @return long</p>
   */
  public long getFrntDfwSeqIo()
  {
    return m_FrntDfwSeqIo;
  }

  /**
   * <p>This method returns the value of FRNT_DELAY_IO.
   * @return long</p>
   */
  public long getFrntDelayIo()
  {
    return m_FrntDelayIo;
  }

  /**
   * <p>This method returns the value of FRNT_RMR.
   * @return long</p>
   */
  public long getFrntRmr()
  {
    return m_FrntRmr;
  }

  /**
   * <p>This method returns the value of FRNT_RMR_HITS.
   * @return long</p>
   */
  public long getFrntRmrHits()
  {
    return m_FrntRmrHits;
  }

  /**
   * <p>This method returns the value of FRNT_QWP.
   * @return long</p>
   */
  public long getFrntQwp()
  {
    return m_FrntQwp;
  }

  /**
   * <p>This method returns the value of M_UTIL_PERC.
   * @return short</p>
   */
  public short getMUtilPerc()
  {
    return m_MUtilPerc;
  }

  /**
   * <p>This method returns the value of FRNT_XRC_XFR_TRKS.
   * @return long</p>
   */
  public long getFrntXrcXfrTrks()
  {
    return m_FrntXrcXfrTrks;
  }

  /**
   * <p>This method returns the value of FRNT_HPF_READ_IO.
   * @return long</p>
   */
  public long getFrntHpfReadIo()
  {
    return m_FrntHpfReadIo;
  }

  /**
   * <p>This method returns the value of FRNT_HPF_WRITE_IO.
   * @return long</p>
   */
  public long getFrntHpfWriteIo()
  {
    return m_FrntHpfWriteIo;
  }

  /**
   * <p>This method returns the value of DEV_ID.
   * @return int</p>
   */
  public int getDevId()
  {
    return m_DevId;
  }

  // ************************************************************************
  // end ACCESSOR FUNCTIONS
  // ************************************************************************
  // ************************************************************************
  // MUTATOR FUNCTIONS
  // ************************************************************************

  /**
   * <p>This method sets the value of TIME_ID.</p>
   * @param TimeId int of TIME_ID column</p>
   */
  public void setTimeId(int TimeId)
  {
    m_TimeId = TimeId;
  }

  /**
   * <p>This method sets the value of ELEMENT_ID.</p>
   * @param ElementId int of ELEMENT_ID column</p>
   */
  public void setElementId(int ElementId)
  {
    m_ElementId = ElementId;
  }

  /**
   * <p>This method sets the value of INTERVAL_LEN.</p>
   * @param IntervalLen int of INTERVAL_LEN column</p>
   */
  public void setIntervalLen(int IntervalLen)
  {
    m_IntervalLen = IntervalLen;
  }

  /**
   * <p>This method sets the value of NUM_ARRAYS.</p>
   * @param NumArrays short of NUM_ARRAYS column</p>
   */
  public void setNumArrays(short NumArrays)
  {
    m_NumArrays = NumArrays;
  }

  /**
   * <p>This method sets the value of NUM_VOLS.</p>
   * @param NumVols int of NUM_VOLS column</p>
   */
  public void setNumVols(int NumVols)
  {
    m_NumVols = NumVols;
  }

  /**
   * <p>This method sets the value of BACK_READ_IO.</p>
   * @param BackReadIo long of BACK_READ_IO column</p>
   */
  public void setBackReadIo(long BackReadIo)
  {
    m_BackReadIo = BackReadIo;
  }

  /**
   * <p>This method sets the value of BACK_WRITE_IO.</p>
   * @param BackWriteIo long of BACK_WRITE_IO column</p>
   */
  public void setBackWriteIo(long BackWriteIo)
  {
    m_BackWriteIo = BackWriteIo;
  }

  /**
   * <p>This method sets the value of BACK_READ_KB.</p>
   * @param BackReadKb long of BACK_READ_KB column</p>
   */
  public void setBackReadKb(long BackReadKb)
  {
    m_BackReadKb = BackReadKb;
  }

  /**
   * <p>This method sets the value of BACK_WRITE_KB.</p>
   * @param BackWriteKb long of BACK_WRITE_KB column</p>
   */
  public void setBackWriteKb(long BackWriteKb)
  {
    m_BackWriteKb = BackWriteKb;
  }

  /**
   * <p>This method sets the value of BACK_READ_TIME.</p>
   * @param BackReadTime long of BACK_READ_TIME column</p>
   */
  public void setBackReadTime(long BackReadTime)
  {
    m_BackReadTime = BackReadTime;
  }

  /**
   * <p>This method sets the value of BACK_WRITE_TIME.</p>
   * @param BackWriteTime long of BACK_WRITE_TIME column</p>
   */
  public void setBackWriteTime(long BackWriteTime)
  {
    m_BackWriteTime = BackWriteTime;
  }

  /**
   * <p>This method sets the value of FRNT_READ_NRM_IO.</p>
   * @param FrntReadNrmIo long of FRNT_READ_NRM_IO column</p>
   */
  public void setFrntReadNrmIo(long FrntReadNrmIo)
  {
    m_FrntReadNrmIo = FrntReadNrmIo;
  }

  /**
   * <p>This method sets the value of FRNT_WRITE_NRM_IO.</p>
   * @param FrntWriteNrmIo long of FRNT_WRITE_NRM_IO column</p>
   */
  public void setFrntWriteNrmIo(long FrntWriteNrmIo)
  {
    m_FrntWriteNrmIo = FrntWriteNrmIo;
  }

  /**
   * <p>This method sets the value of FRNT_READ_SEQ_IO.</p>
   * @param FrntReadSeqIo long of FRNT_READ_SEQ_IO column</p>
   */
  public void setFrntReadSeqIo(long FrntReadSeqIo)
  {
    m_FrntReadSeqIo = FrntReadSeqIo;
  }

  /**
   * <p>This method sets the value of FRNT_WRITE_SEQ_IO.</p>
   * @param FrntWriteSeqIo long of FRNT_WRITE_SEQ_IO column</p>
   */
  public void setFrntWriteSeqIo(long FrntWriteSeqIo)
  {
    m_FrntWriteSeqIo = FrntWriteSeqIo;
  }

  /**
   * <p>This method sets the value of FRNT_READ_NRM_HITS.</p>
   * @param FrntReadNrmHits long of FRNT_READ_NRM_HITS column</p>
   */
  public void setFrntReadNrmHits(long FrntReadNrmHits)
  {
    m_FrntReadNrmHits = FrntReadNrmHits;
  }

  /**
   * <p>This method sets the value of FRNT_WRITE_NRM_HITS.</p>
   * @param FrntWriteNrmHits long of FRNT_WRITE_NRM_HITS column</p>
   */
  public void setFrntWriteNrmHits(long FrntWriteNrmHits)
  {
    m_FrntWriteNrmHits = FrntWriteNrmHits;
  }

  /**
   * <p>This method sets the value of FRNT_READ_SEQ_HITS.</p>
   * @param FrntReadSeqHits long of FRNT_READ_SEQ_HITS column</p>
   */
  public void setFrntReadSeqHits(long FrntReadSeqHits)
  {
    m_FrntReadSeqHits = FrntReadSeqHits;
  }

  /**
   * <p>This method sets the value of FRNT_WRITE_SEQ_HITS.</p>
   * @param FrntWriteSeqHits long of FRNT_WRITE_SEQ_HITS column</p>
   */
  public void setFrntWriteSeqHits(long FrntWriteSeqHits)
  {
    m_FrntWriteSeqHits = FrntWriteSeqHits;
  }

  /**
   * <p>This method sets the value of FRNT_READ_KB.</p>
   * @param FrntReadKb long of FRNT_READ_KB column</p>
   */
  public void setFrntReadKb(long FrntReadKb)
  {
    m_FrntReadKb = FrntReadKb;
  }

  /**
   * <p>This method sets the value of FRNT_WRITE_KB.</p>
   * @param FrntWriteKb long of FRNT_WRITE_KB column</p>
   */
  public void setFrntWriteKb(long FrntWriteKb)
  {
    m_FrntWriteKb = FrntWriteKb;
  }

  /**
   * <p>This method sets the value of FRNT_READ_TIME.</p>
   * @param FrntReadTime long of FRNT_READ_TIME column</p>
   */
  public void setFrntReadTime(long FrntReadTime)
  {
    m_FrntReadTime = FrntReadTime;
  }

  /**
   * <p>This method sets the value of FRNT_WRITE_TIME.</p>
   * @param FrntWriteTime long of FRNT_WRITE_TIME column</p>
   */
  public void setFrntWriteTime(long FrntWriteTime)
  {
    m_FrntWriteTime = FrntWriteTime;
  }

  /**
   * <p>This method sets the value of FRNT_D2C_NRM.</p>
   * @param FrntD2cNrm long of FRNT_D2C_NRM column</p>
   */
  public void setFrntD2cNrm(long FrntD2cNrm)
  {
    m_FrntD2cNrm = FrntD2cNrm;
  }

  /**
   * <p>This method sets the value of FRNT_D2C_SEQ.</p>
   * @param FrntD2cSeq long of FRNT_D2C_SEQ column</p>
   */
  public void setFrntD2cSeq(long FrntD2cSeq)
  {
    m_FrntD2cSeq = FrntD2cSeq;
  }

  /**
   * <p>This method sets the value of FRNT_C2D.</p>
   * @param FrntC2d long of FRNT_C2D column</p>
   */
  public void setFrntC2d(long FrntC2d)
  {
    m_FrntC2d = FrntC2d;
  }

  /**
   * <p>This method sets the value of FRNT_DFW_NRM_IO.</p>
   * @param FrntDfwNrmIo long of FRNT_DFW_NRM_IO column</p>
   */
  public void setFrntDfwNrmIo(long FrntDfwNrmIo)
  {
    m_FrntDfwNrmIo = FrntDfwNrmIo;
  }

  /**
   * <p>This method sets the value of FRNT_DFW_SEQ_IO.</p>
   * @param FrntDfwSeqIo long of FRNT_DFW_SEQ_IO column</p>
   */
  public void setFrntDfwSeqIo(long FrntDfwSeqIo)
  {
    m_FrntDfwSeqIo = FrntDfwSeqIo;
  }

  /**
   * <p>This method sets the value of FRNT_DELAY_IO.</p>
   * @param FrntDelayIo long of FRNT_DELAY_IO column</p>
   */
  public void setFrntDelayIo(long FrntDelayIo)
  {
    m_FrntDelayIo = FrntDelayIo;
  }

  /**
   * <p>This method sets the value of FRNT_RMR.</p>
   * @param FrntRmr long of FRNT_RMR column</p>
   */
  public void setFrntRmr(long FrntRmr)
  {
    m_FrntRmr = FrntRmr;
  }

  /**
   * <p>This method sets the value of FRNT_RMR_HITS.</p>
   * @param FrntRmrHits long of FRNT_RMR_HITS column</p>
   */
  public void setFrntRmrHits(long FrntRmrHits)
  {
    m_FrntRmrHits = FrntRmrHits;
  }

  /**
   * <p>This method sets the value of FRNT_QWP.</p>
   * @param FrntQwp long of FRNT_QWP column</p>
   */
  public void setFrntQwp(long FrntQwp)
  {
    m_FrntQwp = FrntQwp;
  }

  /**
   * <p>This method sets the value of M_UTIL_PERC.</p>
   * @param MUtilPerc short of M_UTIL_PERC column</p>
   */
  public void setMUtilPerc(short MUtilPerc)
  {
    m_MUtilPerc = MUtilPerc;
  }

  /**
   * <p>This method sets the value of FRNT_XRC_XFR_TRKS.</p>
   * @param FrntXrcXfrTrks long of FRNT_XRC_XFR_TRKS column</p>
   */
  public void setFrntXrcXfrTrks(long FrntXrcXfrTrks)
  {
    m_FrntXrcXfrTrks = FrntXrcXfrTrks;
  }

  /**
   * <p>This method sets the value of FRNT_HPF_READ_IO.</p>
   * @param FrntHpfReadIo long of FRNT_HPF_READ_IO column</p>
   */
  public void setFrntHpfReadIo(long FrntHpfReadIo)
  {
    m_FrntHpfReadIo = FrntHpfReadIo;
  }

  /**
   * <p>This method sets the value of FRNT_HPF_WRITE_IO.</p>
   * @param FrntHpfWriteIo long of FRNT_HPF_WRITE_IO column</p>
   */
  public void setFrntHpfWriteIo(long FrntHpfWriteIo)
  {
    m_FrntHpfWriteIo = FrntHpfWriteIo;
  }

  /**
   * <p>This method sets the value of DEV_ID.</p>
   * @param DevId int of DEV_ID column</p>
   */
  public void setDevId(int DevId)
  {
    m_DevId = DevId;
  }

  // ************************************************************************
  // end MUTATOR FUNCTIONS
  // ************************************************************************
  // ************************************************************************
  // MISC functions
  // ************************************************************************
  public String toString()
  {
    // Writes one "COLUMN:<tab><tab>value" line per column, in the same order as the fields. A
    // cleared field prints its sentinel, for example -2147483648 for an int column or
    // -9223372036854775808 for a long column.
    StringBuffer output = new StringBuffer();

    output.append("TIME_ID:\t\t");
    output.append(getTimeId());
    output.append("\n");

    output.append("ELEMENT_ID:\t\t");
    output.append(getElementId());
    output.append("\n");

    output.append("INTERVAL_LEN:\t\t");
    output.append(getIntervalLen());
    output.append("\n");

    output.append("NUM_ARRAYS:\t\t");
    output.append(getNumArrays());
    output.append("\n");

    output.append("NUM_VOLS:\t\t");
    output.append(getNumVols());
    output.append("\n");

    output.append("BACK_READ_IO:\t\t");
    output.append(getBackReadIo());
    output.append("\n");

    output.append("BACK_WRITE_IO:\t\t");
    output.append(getBackWriteIo());
    output.append("\n");

    output.append("BACK_READ_KB:\t\t");
    output.append(getBackReadKb());
    output.append("\n");

    output.append("BACK_WRITE_KB:\t\t");
    output.append(getBackWriteKb());
    output.append("\n");

    output.append("BACK_READ_TIME:\t\t");
    output.append(getBackReadTime());
    output.append("\n");

    output.append("BACK_WRITE_TIME:\t\t");
    output.append(getBackWriteTime());
    output.append("\n");

    output.append("FRNT_READ_NRM_IO:\t\t");
    output.append(getFrntReadNrmIo());
    output.append("\n");

    output.append("FRNT_WRITE_NRM_IO:\t\t");
    output.append(getFrntWriteNrmIo());
    output.append("\n");

    output.append("FRNT_READ_SEQ_IO:\t\t");
    output.append(getFrntReadSeqIo());
    output.append("\n");

    output.append("FRNT_WRITE_SEQ_IO:\t\t");
    output.append(getFrntWriteSeqIo());
    output.append("\n");

    output.append("FRNT_READ_NRM_HITS:\t\t");
    output.append(getFrntReadNrmHits());
    output.append("\n");

    output.append("FRNT_WRITE_NRM_HITS:\t\t");
    output.append(getFrntWriteNrmHits());
    output.append("\n");

    output.append("FRNT_READ_SEQ_HITS:\t\t");
    output.append(getFrntReadSeqHits());
    output.append("\n");

    output.append("FRNT_WRITE_SEQ_HITS:\t\t");
    output.append(getFrntWriteSeqHits());
    output.append("\n");

    output.append("FRNT_READ_KB:\t\t");
    output.append(getFrntReadKb());
    output.append("\n");

    output.append("FRNT_WRITE_KB:\t\t");
    output.append(getFrntWriteKb());
    output.append("\n");

    output.append("FRNT_READ_TIME:\t\t");
    output.append(getFrntReadTime());
    output.append("\n");

    output.append("FRNT_WRITE_TIME:\t\t");
    output.append(getFrntWriteTime());
    output.append("\n");

    output.append("FRNT_D2C_NRM:\t\t");
    output.append(getFrntD2cNrm());
    output.append("\n");

    output.append("FRNT_D2C_SEQ:\t\t");
    output.append(getFrntD2cSeq());
    output.append("\n");

    output.append("FRNT_C2D:\t\t");
    output.append(getFrntC2d());
    output.append("\n");

    output.append("FRNT_DFW_NRM_IO:\t\t");
    output.append(getFrntDfwNrmIo());
    output.append("\n");

    output.append("FRNT_DFW_SEQ_IO:\t\t");
    output.append(getFrntDfwSeqIo());
    output.append("\n");

    output.append("FRNT_DELAY_IO:\t\t");
    output.append(getFrntDelayIo());
    output.append("\n");

    output.append("FRNT_RMR:\t\t");
    output.append(getFrntRmr());
    output.append("\n");

    output.append("FRNT_RMR_HITS:\t\t");
    output.append(getFrntRmrHits());
    output.append("\n");

    output.append("FRNT_QWP:\t\t");
    output.append(getFrntQwp());
    output.append("\n");

    output.append("M_UTIL_PERC:\t\t");
    output.append(getMUtilPerc());
    output.append("\n");

    output.append("FRNT_XRC_XFR_TRKS:\t\t");
    output.append(getFrntXrcXfrTrks());
    output.append("\n");

    output.append("FRNT_HPF_READ_IO:\t\t");
    output.append(getFrntHpfReadIo());
    output.append("\n");

    output.append("FRNT_HPF_WRITE_IO:\t\t");
    output.append(getFrntHpfWriteIo());
    output.append("\n");

    output.append("DEV_ID:\t\t");
    output.append(getDevId());
    output.append("\n");

    return output.toString();
  }

  // ************************************************************************
  // end MISC functions
  // ************************************************************************

  public void clear()
  {
    // Integers and shorts
    m_TimeId = Integer.MIN_VALUE;
    // Each field is reset to the smallest value of its own type rather than to 0. That keeps a
    // cleared field apart from a real zero count. Code that reads these fields must test for the
    // matching MIN_VALUE: Integer for int fields, Short for short fields and Long for long fields.
    m_ElementId = Integer.MIN_VALUE;
    m_IntervalLen = Integer.MIN_VALUE;
    m_NumVols = Integer.MIN_VALUE;
    m_DevId = Integer.MIN_VALUE;
    // NUM_ARRAYS and M_UTIL_PERC are short fields, so their sentinel is Short.MIN_VALUE (-32768),
    // not Integer.MIN_VALUE.
    m_NumArrays = Short.MIN_VALUE;
    m_MUtilPerc = Short.MIN_VALUE;

    //Longs
    m_BackReadIo = Long.MIN_VALUE;
    // Any field added to the class must also be reset here. Otherwise clear() leaves a stale value
    // from the previous row.
    m_BackWriteIo = Long.MIN_VALUE;
    m_BackReadKb = Long.MIN_VALUE;
    m_BackWriteKb = Long.MIN_VALUE;
    m_BackReadTime = Long.MIN_VALUE;
    m_BackWriteTime = Long.MIN_VALUE;
    m_FrntReadNrmIo = Long.MIN_VALUE;
    m_FrntWriteNrmIo = Long.MIN_VALUE;
    m_FrntReadSeqIo = Long.MIN_VALUE;
    m_FrntWriteSeqIo = Long.MIN_VALUE;
    m_FrntReadNrmHits = Long.MIN_VALUE;
    m_FrntWriteNrmHits = Long.MIN_VALUE;
    m_FrntReadSeqHits = Long.MIN_VALUE;
    m_FrntWriteSeqHits = Long.MIN_VALUE;
    m_FrntReadKb = Long.MIN_VALUE;
    m_FrntWriteKb = Long.MIN_VALUE;
    m_FrntReadTime = Long.MIN_VALUE;
    m_FrntWriteTime = Long.MIN_VALUE;
    m_FrntD2cNrm = Long.MIN_VALUE;
    m_FrntD2cSeq = Long.MIN_VALUE;
    m_FrntC2d = Long.MIN_VALUE;
    m_FrntDfwNrmIo = Long.MIN_VALUE;
    m_FrntDfwSeqIo = Long.MIN_VALUE;
    m_FrntDelayIo = Long.MIN_VALUE;
    m_FrntRmr = Long.MIN_VALUE;
    m_FrntRmrHits = Long.MIN_VALUE;
    m_FrntQwp = Long.MIN_VALUE;
    m_FrntXrcXfrTrks = Long.MIN_VALUE;
    m_FrntHpfReadIo = Long.MIN_VALUE;
    m_FrntHpfWriteIo = Long.MIN_VALUE;
  }

  /**
   * @return Returns the table name.
   */
  public static String getTablename()
  {
    // Returns the constant TABLE_NM. The metadata entries carry their own literal copy of this
    // name.
    return TABLE_NM;
  }

  /**
   * Returns the shared ColumnInfo itself, not a copy, so a change made by the caller is seen by
   * every later lookup. A name that was never registered, such as a lowercase spelling, yields
   * null. A null name throws NullPointerException, because Hashtable rejects null keys.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    return (ColumnInfo) m_colList.get(colName);
  }

  public static Hashtable getColumns()
  {
    // Returns a shallow copy of the map. Callers can add or remove entries without touching the
    // class-wide map, but the ColumnInfo values are still the shared instances.
    return (Hashtable) m_colList.clone();
  }
}
