/*
 * Holds one row of the T_STORM_SETTINGS table as typed fields and publishes a static catalogue of
 * that table's columns with their JDBC types. A static initializer fills a class-wide Hashtable
 * once when the class loads, keyed by column-name constant. getColumnInfo and getColumns read that
 * shared catalogue without needing an instance. Per-instance state is only the field values, which
 * callers move through plain getters and setters. clear() resets every field to a sentinel that
 * marks it as not set, and toString() dumps every column as a name/value line; the class is
 * abstract, so only subclasses are instantiated.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Each short field maps to a SMALLINT column and the int id to an INTEGER column. The String
 * fields map to CHAR or VARCHAR columns, matching the types registered in the static block below.
 */
public abstract class TStormSettingsTable extends DBTable
{
  /**
   * Used as the table name of every registered ColumnInfo and returned by getTablename(). It is
   * protected, so subclasses can read it directly.
   */
  protected final static String TABLE_NM = "T_STORM_SETTINGS";
  /**
   * Class-wide catalogue from column name to ColumnInfo, shared by all instances and filled only
   * in the static initializer. The key of each entry is the same constant passed to setName, so
   * lookups must use the exact upper-case column name. It is a raw Hashtable, so every read casts
   * back to ColumnInfo.
   */
  private static Hashtable m_colList = new Hashtable();

  /**
   * One field per column, declared in the same order as the name constants, the static
   * registrations, toString() and clear(). A new column needs a matching entry in each of those
   * places, or it will be missing from the catalogue, the dump or the reset.
   */
  protected short m_KeepRemovedComp;
  protected short m_KeepRemovedFs;
  protected short m_KeepRemovedDir;
  protected short m_KeepRemovedDev;
  protected short m_DiskDailyHist;
  protected short m_DiskWeeklyHist;
  protected short m_DiskMonthlyHist;
  protected short m_DirDailyHist;
  protected short m_DirWeeklyHist;
  protected short m_DirMonthlyHist;
  protected short m_PingDailyHist;
  protected short m_PingWeeklyHist;
  protected short m_PingMonthlyHist;
  protected short m_CompDailyHist;
  protected short m_CompWeeklyHist;
  protected short m_CompMonthlyHist;
  protected short m_FsDailyHist;
  protected short m_FsWeeklyHist;
  protected short m_FsMonthlyHist;
  /**
   * These String fields and m_NoWkstaDiscovery hold CHAR or VARCHAR columns. Unlike the shorts
   * they can also hold null, which toString() prints as the text null.
   */
  protected String m_DiskAwre;
  protected String m_DiskArre;
  protected String m_DiskNoerrrcvry;
  /**
   * The only field backed by a VARCHAR column; the other String fields are registered as CHAR.
   */
  protected String m_EmailAddrRules;
  protected short m_KeepRemovedDb;
  protected short m_KeepRemovedTs;
  protected short m_KeepRemovedTb;
  protected short m_TsDailyHist;
  protected short m_TsWeeklyHist;
  protected short m_TsMonthlyHist;
  protected short m_TbDailyHist;
  protected short m_TbWeeklyHist;
  protected short m_TbMonthlyHist;
  /**
   * A CHAR column held as a String, registered and cleared like the disk CHAR columns above.
   */
  protected String m_NoWkstaDiscovery;
  protected short m_PmTaskHist;
  protected short m_KeepRemovedFilers;
  protected short m_KeepRemovedSubsystems;
  protected short m_KeepRemovedFabric;
  protected short m_PmHourlyHist;
  protected short m_PmDailyHist;
  protected short m_TvRefreshTimeout;
  protected short m_KeepRemovedTape;
  protected short m_KeepRemovedHv;
  protected short m_KeepRemovedVm;
  protected short m_KeepRemovedTpcserver;
  /**
   * The only int field and the only INTEGER column. clear() resets it to Integer.MIN_VALUE rather
   * than the short sentinel.
   */
  protected int m_TStormSettingsId;
  /**
   * Declared after the id field, yet registered, dumped and cleared like every other SMALLINT
   * column. Its position only affects output order in toString().
   */
  protected short m_SsDailyHist;
  protected short m_SsWeeklyHist;
  protected short m_SsMonthlyHist;

  /**
   * Column-name constants whose values equal their own identifiers. Each one serves as the SQL
   * column name, the key into m_colList and the label in toString(), so changing one changes all
   * three at once.
   */
  public static final String KEEP_REMOVED_COMP    = "KEEP_REMOVED_COMP";
  public static final String KEEP_REMOVED_FS      = "KEEP_REMOVED_FS";
  public static final String KEEP_REMOVED_DIR     = "KEEP_REMOVED_DIR";
  public static final String KEEP_REMOVED_DEV     = "KEEP_REMOVED_DEV";
  public static final String DISK_DAILY_HIST      = "DISK_DAILY_HIST";
  public static final String DISK_WEEKLY_HIST     = "DISK_WEEKLY_HIST";
  public static final String DISK_MONTHLY_HIST    = "DISK_MONTHLY_HIST";
  public static final String DIR_DAILY_HIST       = "DIR_DAILY_HIST";
  public static final String DIR_WEEKLY_HIST      = "DIR_WEEKLY_HIST";
  public static final String DIR_MONTHLY_HIST     = "DIR_MONTHLY_HIST";
  public static final String PING_DAILY_HIST      = "PING_DAILY_HIST";
  public static final String PING_WEEKLY_HIST     = "PING_WEEKLY_HIST";
  public static final String PING_MONTHLY_HIST    = "PING_MONTHLY_HIST";
  public static final String COMP_DAILY_HIST      = "COMP_DAILY_HIST";
  public static final String COMP_WEEKLY_HIST     = "COMP_WEEKLY_HIST";
  public static final String COMP_MONTHLY_HIST    = "COMP_MONTHLY_HIST";
  public static final String FS_DAILY_HIST        = "FS_DAILY_HIST";
  public static final String FS_WEEKLY_HIST       = "FS_WEEKLY_HIST";
  public static final String FS_MONTHLY_HIST      = "FS_MONTHLY_HIST";
  /**
   * Constants for the CHAR and VARCHAR columns. Their fields are Strings, and their cleared value
   * is DBConstants.INVALID_STRING_VALUE.
   */
  public static final String DISK_AWRE            = "DISK_AWRE";
  public static final String DISK_ARRE            = "DISK_ARRE";
  public static final String DISK_NOERRRCVRY      = "DISK_NOERRRCVRY";
  public static final String EMAIL_ADDR_RULES     = "EMAIL_ADDR_RULES";
  public static final String KEEP_REMOVED_DB      = "KEEP_REMOVED_DB";
  public static final String KEEP_REMOVED_TS      = "KEEP_REMOVED_TS";
  public static final String KEEP_REMOVED_TB      = "KEEP_REMOVED_TB";
  public static final String TS_DAILY_HIST        = "TS_DAILY_HIST";
  public static final String TS_WEEKLY_HIST       = "TS_WEEKLY_HIST";
  public static final String TS_MONTHLY_HIST      = "TS_MONTHLY_HIST";
  public static final String TB_DAILY_HIST        = "TB_DAILY_HIST";
  public static final String TB_WEEKLY_HIST       = "TB_WEEKLY_HIST";
  public static final String TB_MONTHLY_HIST      = "TB_MONTHLY_HIST";
  public static final String NO_WKSTA_DISCOVERY   = "NO_WKSTA_DISCOVERY";
  public static final String PM_TASK_HIST         = "PM_TASK_HIST";
  public static final String KEEP_REMOVED_FILERS  = "KEEP_REMOVED_FILERS";
  public static final String KEEP_REMOVED_SUBSYSTEMS  = "KEEP_REMOVED_SUBSYSTEMS";
  public static final String KEEP_REMOVED_FABRIC   = "KEEP_REMOVED_FABRIC";
  public static final String PM_HOURLY_HIST       = "PM_HOURLY_HIST";
  public static final String PM_DAILY_HIST        = "PM_DAILY_HIST";
  public static final String TV_REFRESH_TIMEOUT   = "TV_REFRESH_TIMEOUT";
  public static final String KEEP_REMOVED_TAPE    = "KEEP_REMOVED_TAPE";
  public static final String KEEP_REMOVED_HV      = "KEEP_REMOVED_HV";
  public static final String KEEP_REMOVED_VM      = "KEEP_REMOVED_VM";
  public static final String KEEP_REMOVED_TPCSERVER = "KEEP_REMOVED_TPCSERVER";
  /**
   * Name of the INTEGER column backing m_TStormSettingsId.
   */
  public static final String T_STORM_SETTINGS_ID  = "T_STORM_SETTINGS_ID";
  public static final String SS_DAILY_HIST        = "SS_DAILY_HIST";
  public static final String SS_WEEKLY_HIST       = "SS_WEEKLY_HIST";
  public static final String SS_MONTHLY_HIST      = "SS_MONTHLY_HIST";

  /**
   * Runs once when the class is initialized, before any static method or instance can reach
   * m_colList, so no caller sees a partly filled map. Each registration repeats the same steps:
   * create a ColumnInfo, set table name, column name and JDBC type, then put it under the column
   * name.
   */
  static
  {
    // A scratch reference. Each registration assigns a fresh ColumnInfo before storing it, so no
    // two entries share an object.
    ColumnInfo colInfo;

    // The ColumnInfo carries only table name, column name and a java.sql.Types code; nothing else
    // is set on it here.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KEEP_REMOVED_COMP);
    colInfo.setDataType(Types.SMALLINT);
    // Hashtable.put replaces any entry already stored under the same key. Each constant must
    // therefore be registered once, or a later registration silently overwrites an earlier one.
    m_colList.put(KEEP_REMOVED_COMP, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KEEP_REMOVED_FS);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(KEEP_REMOVED_FS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KEEP_REMOVED_DIR);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(KEEP_REMOVED_DIR, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KEEP_REMOVED_DEV);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(KEEP_REMOVED_DEV, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DISK_DAILY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(DISK_DAILY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DISK_WEEKLY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(DISK_WEEKLY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DISK_MONTHLY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(DISK_MONTHLY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DIR_DAILY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(DIR_DAILY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DIR_WEEKLY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(DIR_WEEKLY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DIR_MONTHLY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(DIR_MONTHLY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PING_DAILY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(PING_DAILY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PING_WEEKLY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(PING_WEEKLY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PING_MONTHLY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(PING_MONTHLY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(COMP_DAILY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(COMP_DAILY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(COMP_WEEKLY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(COMP_WEEKLY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(COMP_MONTHLY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(COMP_MONTHLY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(FS_DAILY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(FS_DAILY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(FS_WEEKLY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(FS_WEEKLY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(FS_MONTHLY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(FS_MONTHLY_HIST, colInfo);

    // DISK_AWRE, DISK_ARRE and DISK_NOERRRCVRY are registered as Types.CHAR, so their fields are
    // Strings rather than shorts.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DISK_AWRE);
    colInfo.setDataType(Types.CHAR);
    m_colList.put(DISK_AWRE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DISK_ARRE);
    colInfo.setDataType(Types.CHAR);
    m_colList.put(DISK_ARRE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DISK_NOERRRCVRY);
    colInfo.setDataType(Types.CHAR);
    m_colList.put(DISK_NOERRRCVRY, colInfo);

    // EMAIL_ADDR_RULES is the one column typed Types.VARCHAR.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(EMAIL_ADDR_RULES);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(EMAIL_ADDR_RULES, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KEEP_REMOVED_DB);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(KEEP_REMOVED_DB, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KEEP_REMOVED_TS);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(KEEP_REMOVED_TS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KEEP_REMOVED_TB);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(KEEP_REMOVED_TB, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TS_DAILY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(TS_DAILY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TS_WEEKLY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(TS_WEEKLY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TS_MONTHLY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(TS_MONTHLY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TB_DAILY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(TB_DAILY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TB_WEEKLY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(TB_WEEKLY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TB_MONTHLY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(TB_MONTHLY_HIST, colInfo);

    // NO_WKSTA_DISCOVERY is CHAR, matching the String field m_NoWkstaDiscovery.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(NO_WKSTA_DISCOVERY);
    colInfo.setDataType(Types.CHAR);
    m_colList.put(NO_WKSTA_DISCOVERY, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PM_TASK_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(PM_TASK_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KEEP_REMOVED_FILERS);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(KEEP_REMOVED_FILERS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KEEP_REMOVED_SUBSYSTEMS);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(KEEP_REMOVED_SUBSYSTEMS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KEEP_REMOVED_FABRIC);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(KEEP_REMOVED_FABRIC, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PM_HOURLY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(PM_HOURLY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PM_DAILY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(PM_DAILY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TV_REFRESH_TIMEOUT);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(TV_REFRESH_TIMEOUT, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KEEP_REMOVED_TAPE);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(KEEP_REMOVED_TAPE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KEEP_REMOVED_HV);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(KEEP_REMOVED_HV, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KEEP_REMOVED_VM);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(KEEP_REMOVED_VM, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(KEEP_REMOVED_TPCSERVER);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(KEEP_REMOVED_TPCSERVER, colInfo);

    // The id column is the one entry typed Types.INTEGER, matching the int field
    // m_TStormSettingsId; every other numeric column here is SMALLINT.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(T_STORM_SETTINGS_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(T_STORM_SETTINGS_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SS_DAILY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(SS_DAILY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SS_WEEKLY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(SS_WEEKLY_HIST, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SS_MONTHLY_HIST);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(SS_MONTHLY_HIST, colInfo);



  }

  /**
   * Getters return the current field value with no conversion. After clear(), a short getter
   * returns -32768 and a String getter returns DBConstants.INVALID_STRING_VALUE. Callers must
   * compare against those sentinels to tell an unset column from a real value.
   */
  public short getKeepRemovedComp()
  {
    return m_KeepRemovedComp;
  }

  public short getKeepRemovedFs()
  {
    return m_KeepRemovedFs;
  }

  public short getKeepRemovedDir()
  {
    return m_KeepRemovedDir;
  }

  public short getKeepRemovedDev()
  {
    return m_KeepRemovedDev;
  }

  public short getDiskDailyHist()
  {
    return m_DiskDailyHist;
  }

  public short getDiskWeeklyHist()
  {
    return m_DiskWeeklyHist;
  }

  public short getDiskMonthlyHist()
  {
    return m_DiskMonthlyHist;
  }

  public short getDirDailyHist()
  {
    return m_DirDailyHist;
  }

  public short getDirWeeklyHist()
  {
    return m_DirWeeklyHist;
  }

  public short getDirMonthlyHist()
  {
    return m_DirMonthlyHist;
  }

  public short getPingDailyHist()
  {
    return m_PingDailyHist;
  }

  public short getPingWeeklyHist()
  {
    return m_PingWeeklyHist;
  }

  public short getPingMonthlyHist()
  {
    return m_PingMonthlyHist;
  }

  public short getCompDailyHist()
  {
    return m_CompDailyHist;
  }

  public short getCompWeeklyHist()
  {
    return m_CompWeeklyHist;
  }

  public short getCompMonthlyHist()
  {
    return m_CompMonthlyHist;
  }

  public short getFsDailyHist()
  {
    return m_FsDailyHist;
  }

  public short getFsWeeklyHist()
  {
    return m_FsWeeklyHist;
  }

  public short getFsMonthlyHist()
  {
    return m_FsMonthlyHist;
  }

  /**
   * String getters can return null as well as the sentinel, since nothing in this class forbids
   * storing null.
   */
  public String getDiskAwre()
  {
    return m_DiskAwre;
  }

  public String getDiskArre()
  {
    return m_DiskArre;
  }

  public String getDiskNoerrrcvry()
  {
    return m_DiskNoerrrcvry;
  }

  /**
   * Returns the VARCHAR value exactly as stored; this class does no parsing of its content.
   */
  public String getEmailAddrRules()
  {
    return m_EmailAddrRules;
  }

  public short getKeepRemovedDb()
  {
    return m_KeepRemovedDb;
  }

  public short getKeepRemovedTs()
  {
    return m_KeepRemovedTs;
  }

  public short getKeepRemovedTb()
  {
    return m_KeepRemovedTb;
  }

  public short getTsDailyHist()
  {
    return m_TsDailyHist;
  }

  public short getTsWeeklyHist()
  {
    return m_TsWeeklyHist;
  }

  public short getTsMonthlyHist()
  {
    return m_TsMonthlyHist;
  }

  public short getTbDailyHist()
  {
    return m_TbDailyHist;
  }

  public short getTbWeeklyHist()
  {
    return m_TbWeeklyHist;
  }

  public short getTbMonthlyHist()
  {
    return m_TbMonthlyHist;
  }

  /**
   * Returns the CHAR value as stored; this class does not interpret the text it holds.
   */
  public String getNoWkstaDiscovery()
  {
    return m_NoWkstaDiscovery;
  }

  public short getPmTaskHist()
  {
    return m_PmTaskHist;
  }

  public short getKeepRemovedFilers()
  {
    return m_KeepRemovedFilers;
  }

  public short getKeepRemovedSubsystems()
  {
    return m_KeepRemovedSubsystems;
  }

  public short getKeepRemovedFabric()
  {
    return m_KeepRemovedFabric;
  }

  public short getPmHourlyHist()
  {
    return m_PmHourlyHist;
  }

  public short getPmDailyHist()
  {
    return m_PmDailyHist;
  }

  public short getTvRefreshTimeout()
  {
    return m_TvRefreshTimeout;
  }

  public short getKeepRemovedTape()
  {
    return m_KeepRemovedTape;
  }

  public short getKeepRemovedHv()
  {
    return m_KeepRemovedHv;
  }

  public short getKeepRemovedVm()
  {
    return m_KeepRemovedVm;
  }

  public short getKeepRemovedTpcserver()
  {
    return m_KeepRemovedTpcserver;
  }

  /**
   * Returns Integer.MIN_VALUE after clear(), not -32768.
   */
  public int getTStormSettingsId()
  {
    return m_TStormSettingsId;
  }

  public short getSsDailyHist()
  {
    return m_SsDailyHist;
  }

  public short getSsWeeklyHist()
  {
    return m_SsWeeklyHist;
  }

  /**
   * Last getter, matching the last column in every list in this class.
   */
  public short getSsMonthlyHist()
  {
    return m_SsMonthlyHist;
  }


  /**
   * Setters store the argument as given, with no range check. The short parameter already limits
   * values to -32768 through 32767. Storing -32768 makes the field indistinguishable from one
   * reset by clear().
   */
  public void setKeepRemovedComp(short KeepRemovedComp)
  {
    m_KeepRemovedComp = KeepRemovedComp;
  }

  public void setKeepRemovedFs(short KeepRemovedFs)
  {
    m_KeepRemovedFs = KeepRemovedFs;
  }

  public void setKeepRemovedDir(short KeepRemovedDir)
  {
    m_KeepRemovedDir = KeepRemovedDir;
  }

  public void setKeepRemovedDev(short KeepRemovedDev)
  {
    m_KeepRemovedDev = KeepRemovedDev;
  }

  public void setDiskDailyHist(short DiskDailyHist)
  {
    m_DiskDailyHist = DiskDailyHist;
  }

  public void setDiskWeeklyHist(short DiskWeeklyHist)
  {
    m_DiskWeeklyHist = DiskWeeklyHist;
  }

  public void setDiskMonthlyHist(short DiskMonthlyHist)
  {
    m_DiskMonthlyHist = DiskMonthlyHist;
  }

  public void setDirDailyHist(short DirDailyHist)
  {
    m_DirDailyHist = DirDailyHist;
  }

  public void setDirWeeklyHist(short DirWeeklyHist)
  {
    m_DirWeeklyHist = DirWeeklyHist;
  }

  public void setDirMonthlyHist(short DirMonthlyHist)
  {
    m_DirMonthlyHist = DirMonthlyHist;
  }

  public void setPingDailyHist(short PingDailyHist)
  {
    m_PingDailyHist = PingDailyHist;
  }

  public void setPingWeeklyHist(short PingWeeklyHist)
  {
    m_PingWeeklyHist = PingWeeklyHist;
  }

  public void setPingMonthlyHist(short PingMonthlyHist)
  {
    m_PingMonthlyHist = PingMonthlyHist;
  }

  public void setCompDailyHist(short CompDailyHist)
  {
    m_CompDailyHist = CompDailyHist;
  }

  public void setCompWeeklyHist(short CompWeeklyHist)
  {
    m_CompWeeklyHist = CompWeeklyHist;
  }

  public void setCompMonthlyHist(short CompMonthlyHist)
  {
    m_CompMonthlyHist = CompMonthlyHist;
  }

  public void setFsDailyHist(short FsDailyHist)
  {
    m_FsDailyHist = FsDailyHist;
  }

  public void setFsWeeklyHist(short FsWeeklyHist)
  {
    m_FsWeeklyHist = FsWeeklyHist;
  }

  public void setFsMonthlyHist(short FsMonthlyHist)
  {
    m_FsMonthlyHist = FsMonthlyHist;
  }

  /**
   * Stores the reference as given, including null. No trimming or length check against the CHAR
   * column is done here.
   */
  public void setDiskAwre(String DiskAwre)
  {
    m_DiskAwre = DiskAwre;
  }

  public void setDiskArre(String DiskArre)
  {
    m_DiskArre = DiskArre;
  }

  public void setDiskNoerrrcvry(String DiskNoerrrcvry)
  {
    m_DiskNoerrrcvry = DiskNoerrrcvry;
  }

  public void setEmailAddrRules(String EmailAddrRules)
  {
    m_EmailAddrRules = EmailAddrRules;
  }

  public void setKeepRemovedDb(short KeepRemovedDb)
  {
    m_KeepRemovedDb = KeepRemovedDb;
  }

  public void setKeepRemovedTs(short KeepRemovedTs)
  {
    m_KeepRemovedTs = KeepRemovedTs;
  }

  public void setKeepRemovedTb(short KeepRemovedTb)
  {
    m_KeepRemovedTb = KeepRemovedTb;
  }

  public void setTsDailyHist(short TsDailyHist)
  {
    m_TsDailyHist = TsDailyHist;
  }

  public void setTsWeeklyHist(short TsWeeklyHist)
  {
    m_TsWeeklyHist = TsWeeklyHist;
  }

  public void setTsMonthlyHist(short TsMonthlyHist)
  {
    m_TsMonthlyHist = TsMonthlyHist;
  }

  public void setTbDailyHist(short TbDailyHist)
  {
    m_TbDailyHist = TbDailyHist;
  }

  public void setTbWeeklyHist(short TbWeeklyHist)
  {
    m_TbWeeklyHist = TbWeeklyHist;
  }

  public void setTbMonthlyHist(short TbMonthlyHist)
  {
    m_TbMonthlyHist = TbMonthlyHist;
  }

  public void setNoWkstaDiscovery(String NoWkstaDiscovery)
  {
    m_NoWkstaDiscovery = NoWkstaDiscovery;
  }

  public void setPmTaskHist(short PmTaskHist)
  {
    m_PmTaskHist = PmTaskHist;
  }

  public void setKeepRemovedFilers(short KeepRemovedFilers)
  {
    m_KeepRemovedFilers = KeepRemovedFilers;
  }

  public void setKeepRemovedSubsystems(short KeepRemovedSubsystems)
  {
    m_KeepRemovedSubsystems = KeepRemovedSubsystems;
  }

  public void setKeepRemovedFabric(short KeepRemovedFabric)
  {
    m_KeepRemovedFabric = KeepRemovedFabric;
  }

  public void setPmHourlyHist(short PmHourlyHist)
  {
    m_PmHourlyHist = PmHourlyHist;
  }

  public void setPmDailyHist(short PmDailyHist)
  {
    m_PmDailyHist = PmDailyHist;
  }

  public void setTvRefreshTimeout(short TvRefreshTimeout)
  {
    m_TvRefreshTimeout = TvRefreshTimeout;
  }

  public void setKeepRemovedTape(short KeepRemovedTape)
  {
    m_KeepRemovedTape = KeepRemovedTape;
  }

  public void setKeepRemovedHv(short KeepRemovedHv)
  {
    m_KeepRemovedHv = KeepRemovedHv;
  }

  public void setKeepRemovedVm(short KeepRemovedVm)
  {
    m_KeepRemovedVm = KeepRemovedVm;
  }

  public void setKeepRemovedTpcserver(short KeepRemovedTpcserver)
  {
    m_KeepRemovedTpcserver = KeepRemovedTpcserver;
  }

  /**
   * Writes the id field only; the catalogue and the other fields are untouched.
   */
  public void setTStormSettingsId(int TStormSettingsId)
  {
    m_TStormSettingsId = TStormSettingsId;
  }

  public void setSsDailyHist(short SsDailyHist)
  {
    m_SsDailyHist = SsDailyHist;
  }

  public void setSsWeeklyHist(short SsWeeklyHist)
  {
    m_SsWeeklyHist = SsWeeklyHist;
  }

  /**
   * Last setter; like the others, it changes only this instance and never the shared catalogue.
   */
  public void setSsMonthlyHist(short SsMonthlyHist)
  {
    m_SsMonthlyHist = SsMonthlyHist;
  }


  /**
   * Builds a multi-line dump with one line per column, in declaration order. Each line is the
   * column constant, a colon, two tabs, the value from its getter and a newline. For example, with
   * m_KeepRemovedComp set to 30, the first line is KEEP_REMOVED_COMP:\t\t30 followed by a newline;
   * after clear() that line reads -32768.
   */
  public String toString()
  {
    // StringBuffer appends a short as its decimal text and a null String as the four characters
    // null, so the dump does not throw on unset text columns.
    StringBuffer output = new StringBuffer();

    // The label constant and its separator are joined with + before each append, so the label and
    // separator always appear together.
    output.append(KEEP_REMOVED_COMP+":\t\t");
    output.append(getKeepRemovedComp());
    output.append("\n");


    output.append(KEEP_REMOVED_FS+":\t\t");
    output.append(getKeepRemovedFs());
    output.append("\n");


    output.append(KEEP_REMOVED_DIR+":\t\t");
    output.append(getKeepRemovedDir());
    output.append("\n");


    output.append(KEEP_REMOVED_DEV+":\t\t");
    output.append(getKeepRemovedDev());
    output.append("\n");


    output.append(DISK_DAILY_HIST+":\t\t");
    output.append(getDiskDailyHist());
    output.append("\n");


    output.append(DISK_WEEKLY_HIST+":\t\t");
    output.append(getDiskWeeklyHist());
    output.append("\n");


    output.append(DISK_MONTHLY_HIST+":\t\t");
    output.append(getDiskMonthlyHist());
    output.append("\n");


    output.append(DIR_DAILY_HIST+":\t\t");
    output.append(getDirDailyHist());
    output.append("\n");


    output.append(DIR_WEEKLY_HIST+":\t\t");
    output.append(getDirWeeklyHist());
    output.append("\n");


    output.append(DIR_MONTHLY_HIST+":\t\t");
    output.append(getDirMonthlyHist());
    output.append("\n");


    output.append(PING_DAILY_HIST+":\t\t");
    output.append(getPingDailyHist());
    output.append("\n");


    output.append(PING_WEEKLY_HIST+":\t\t");
    output.append(getPingWeeklyHist());
    output.append("\n");


    output.append(PING_MONTHLY_HIST+":\t\t");
    output.append(getPingMonthlyHist());
    output.append("\n");


    output.append(COMP_DAILY_HIST+":\t\t");
    output.append(getCompDailyHist());
    output.append("\n");


    output.append(COMP_WEEKLY_HIST+":\t\t");
    output.append(getCompWeeklyHist());
    output.append("\n");


    output.append(COMP_MONTHLY_HIST+":\t\t");
    output.append(getCompMonthlyHist());
    output.append("\n");


    output.append(FS_DAILY_HIST+":\t\t");
    output.append(getFsDailyHist());
    output.append("\n");


    output.append(FS_WEEKLY_HIST+":\t\t");
    output.append(getFsWeeklyHist());
    output.append("\n");


    output.append(FS_MONTHLY_HIST+":\t\t");
    output.append(getFsMonthlyHist());
    output.append("\n");


    output.append(DISK_AWRE+":\t\t");
    output.append(getDiskAwre());
    output.append("\n");


    output.append(DISK_ARRE+":\t\t");
    output.append(getDiskArre());
    output.append("\n");


    output.append(DISK_NOERRRCVRY+":\t\t");
    output.append(getDiskNoerrrcvry());
    output.append("\n");


    // The VARCHAR value is appended as is, so a newline inside it would split that column across
    // more than one output line.
    output.append(EMAIL_ADDR_RULES+":\t\t");
    output.append(getEmailAddrRules());
    output.append("\n");


    output.append(KEEP_REMOVED_DB+":\t\t");
    output.append(getKeepRemovedDb());
    output.append("\n");


    output.append(KEEP_REMOVED_TS+":\t\t");
    output.append(getKeepRemovedTs());
    output.append("\n");


    output.append(KEEP_REMOVED_TB+":\t\t");
    output.append(getKeepRemovedTb());
    output.append("\n");


    output.append(TS_DAILY_HIST+":\t\t");
    output.append(getTsDailyHist());
    output.append("\n");


    output.append(TS_WEEKLY_HIST+":\t\t");
    output.append(getTsWeeklyHist());
    output.append("\n");


    output.append(TS_MONTHLY_HIST+":\t\t");
    output.append(getTsMonthlyHist());
    output.append("\n");


    output.append(TB_DAILY_HIST+":\t\t");
    output.append(getTbDailyHist());
    output.append("\n");


    output.append(TB_WEEKLY_HIST+":\t\t");
    output.append(getTbWeeklyHist());
    output.append("\n");


    output.append(TB_MONTHLY_HIST+":\t\t");
    output.append(getTbMonthlyHist());
    output.append("\n");


    output.append(NO_WKSTA_DISCOVERY+":\t\t");
    output.append(getNoWkstaDiscovery());
    output.append("\n");


    output.append(PM_TASK_HIST+":\t\t");
    output.append(getPmTaskHist());
    output.append("\n");


    output.append(KEEP_REMOVED_FILERS+":\t\t");
    output.append(getKeepRemovedFilers());
    output.append("\n");


    output.append(KEEP_REMOVED_SUBSYSTEMS+":\t\t");
    output.append(getKeepRemovedSubsystems());
    output.append("\n");


    output.append(KEEP_REMOVED_FABRIC+":\t\t");
    output.append(getKeepRemovedFabric());
    output.append("\n");


    output.append(PM_HOURLY_HIST+":\t\t");
    output.append(getPmHourlyHist());
    output.append("\n");


    output.append(PM_DAILY_HIST+":\t\t");
    output.append(getPmDailyHist());
    output.append("\n");


    output.append(TV_REFRESH_TIMEOUT+":\t\t");
    output.append(getTvRefreshTimeout());
    output.append("\n");


    output.append(KEEP_REMOVED_TAPE+":\t\t");
    output.append(getKeepRemovedTape());
    output.append("\n");


    output.append(KEEP_REMOVED_HV+":\t\t");
    output.append(getKeepRemovedHv());
    output.append("\n");


    output.append(KEEP_REMOVED_VM+":\t\t");
    output.append(getKeepRemovedVm());
    output.append("\n");


    output.append(KEEP_REMOVED_TPCSERVER+":\t\t");
    output.append(getKeepRemovedTpcserver());
    output.append("\n");


    // The id prints as a plain int; after clear() it reads -2147483648.
    output.append(T_STORM_SETTINGS_ID+":\t\t");
    output.append(getTStormSettingsId());
    output.append("\n");


    output.append(SS_DAILY_HIST+":\t\t");
    output.append(getSsDailyHist());
    output.append("\n");


    output.append(SS_WEEKLY_HIST+":\t\t");
    output.append(getSsWeeklyHist());
    output.append("\n");


    // Final entry. A column added to the class needs its own three appends here to appear in the
    // dump.
    output.append(SS_MONTHLY_HIST+":\t\t");
    output.append(getSsMonthlyHist());
    output.append("\n");


    // The result ends with a newline after the last column, so concatenated dumps start each on a
    // fresh line.
    return output.toString();
  }

 /**
  * Clear the current value for the table and set to uninitialized.
  */
  public void clear()
  {
    // -32768 is Short.MIN_VALUE, the smallest value a short holds, and serves as the not-set
    // marker for every short column. clear() touches only instance fields, so the static column
    // catalogue is unaffected.
    m_KeepRemovedComp = -32768;
    m_KeepRemovedFs = -32768;
    m_KeepRemovedDir = -32768;
    m_KeepRemovedDev = -32768;
    m_DiskDailyHist = -32768;
    m_DiskWeeklyHist = -32768;
    m_DiskMonthlyHist = -32768;
    m_DirDailyHist = -32768;
    m_DirWeeklyHist = -32768;
    m_DirMonthlyHist = -32768;
    m_PingDailyHist = -32768;
    m_PingWeeklyHist = -32768;
    m_PingMonthlyHist = -32768;
    m_CompDailyHist = -32768;
    m_CompWeeklyHist = -32768;
    m_CompMonthlyHist = -32768;
    m_FsDailyHist = -32768;
    m_FsWeeklyHist = -32768;
    m_FsMonthlyHist = -32768;
    // String columns get DBConstants.INVALID_STRING_VALUE instead of null, so after clear()
    // toString() prints that constant rather than null.
    m_DiskAwre = DBConstants.INVALID_STRING_VALUE;
    m_DiskArre = DBConstants.INVALID_STRING_VALUE;
    m_DiskNoerrrcvry = DBConstants.INVALID_STRING_VALUE;
    m_EmailAddrRules = DBConstants.INVALID_STRING_VALUE;
    m_KeepRemovedDb = -32768;
    m_KeepRemovedTs = -32768;
    m_KeepRemovedTb = -32768;
    m_TsDailyHist = -32768;
    m_TsWeeklyHist = -32768;
    m_TsMonthlyHist = -32768;
    m_TbDailyHist = -32768;
    m_TbWeeklyHist = -32768;
    m_TbMonthlyHist = -32768;
    m_NoWkstaDiscovery = DBConstants.INVALID_STRING_VALUE;
    m_PmTaskHist = -32768;
    m_KeepRemovedFilers = -32768;
    m_KeepRemovedSubsystems = -32768;
    m_KeepRemovedFabric = -32768;
    m_PmHourlyHist = -32768;
    m_PmDailyHist = -32768;
    m_TvRefreshTimeout = -32768;
    m_KeepRemovedTape = -32768;
    m_KeepRemovedHv = -32768;
    m_KeepRemovedVm = -32768;
    m_KeepRemovedTpcserver = -32768;
    // The int id uses Integer.MIN_VALUE, the int counterpart of the short marker. A check for
    // -32768 would not detect a cleared id.
    m_TStormSettingsId = Integer.MIN_VALUE;
    m_SsDailyHist = -32768;
    m_SsWeeklyHist = -32768;
    m_SsMonthlyHist = -32768;

  }

  /**
  * Returns name of table.
  */
  public static String getTablename()
  {
    // Static, so callers can get the name without an instance; it is the same string stored in
    // every registered ColumnInfo.
    return TABLE_NM;
  }

  /**
  * Returns info about column.
  */
  public static ColumnInfo getColumnInfo(String colName)
  {
    // Looks up by exact, case-sensitive column name. An unknown name returns null, and a null name
    // throws NullPointerException because Hashtable rejects null keys. The returned ColumnInfo is
    // the shared catalogue object, so changes made through it are seen by every later caller.
    return (ColumnInfo)m_colList.get(colName);
  }

  /**
  * Returns info about all columns.
  */
  public static Hashtable getColumns()
  {
    // Returns a shallow copy. Adding or removing keys in the result leaves m_colList intact, but
    // the ColumnInfo values are the same objects held in the catalogue. The cast is needed because
    // Hashtable.clone() is declared to return Object.
    return (Hashtable)m_colList.clone();
  }

}
