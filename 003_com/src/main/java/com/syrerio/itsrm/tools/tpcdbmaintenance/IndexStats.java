/*
 * Holds one index's statistics, read by column name from a result set row, and writes them out as
 * a delimited row. header and toStringBuffer list the same fields in the same order, so a header
 * line and the data lines under it line up column for column; subclasses add columns by appending
 * to both. Callers populate first, then emit rows with the separator of their choice: comma for
 * the stats log and tab for toString.
 */
package com.syrerio.itsrm.tools.tpcdbmaintenance;

import java.sql.ResultSet;
import java.sql.SQLException;

public class IndexStats {

  String TABLE_SCHEMA = null;
  String TABLE_NAME   = null;
  String INDEX_SCHEMA = null;
  String INDEX_NAME   = null;
  int NLEAF;
  int NUM_EMPTY_LEAFS;
  int NLEVELS;
  int NUMRIDS_DELETED;
  int FULLKEYCARD;
  int F4;
  int F5;
  int F6;
  int F7;
  int F8;
  String REORG;

  
  /**
   * The result set must be positioned on a row and offer every listed column label, or the read
   * throws SQLException.
   */
  public void populate(ResultSet resultSet) throws SQLException{
    TABLE_SCHEMA                 = resultSet.getString("TABLE_SCHEMA");
    TABLE_NAME                   = resultSet.getString("TABLE_NAME");
    INDEX_SCHEMA                 = resultSet.getString("INDEX_SCHEMA");
    INDEX_NAME                   = resultSet.getString("INDEX_NAME");
    // getInt maps SQL NULL to 0, so a missing count reads as zero rather than failing.
    NLEAF                        =  resultSet.getInt("NLEAF");
    NUM_EMPTY_LEAFS              = resultSet.getInt("NUM_EMPTY_LEAFS");
    NLEVELS                      = resultSet.getInt("NLEVELS");
    NUMRIDS_DELETED              = resultSet.getInt("NUMRIDS_DELETED");
    FULLKEYCARD                  = resultSet.getInt("FULLKEYCARD");
    F4                           = resultSet.getInt("F4");
    F5                           = resultSet.getInt("F5");
    F6                           = resultSet.getInt("F6");
    F7                           = resultSet.getInt("F7");
    F8                           = resultSet.getInt("F8");
    REORG                        = resultSet.getString("REORG");
  }
  
  /**
   * Any change here must be mirrored in toStringBuffer to keep each header over the right value.
   */
  public StringBuffer header(String separator){
    StringBuffer sb = new StringBuffer();
    sb.append("TABLE_SCHEMA");
    sb.append(separator);
    sb.append("TABLE_NAME");
    sb.append(separator);
    sb.append("INDEX_SCHEMA");
    sb.append(separator);
    sb.append("INDEX_NAME");
    sb.append(separator);
    sb.append("NLEAF");
    sb.append(separator);
    sb.append("NUM_EMPTY_LEAFS");
    sb.append(separator);
    sb.append("NLEVELS");
    sb.append(separator);
    sb.append("NUMRIDS_DELETED");
    sb.append(separator);
    sb.append("FULLKEYCARD");
    sb.append(separator);
    sb.append("F4");
    sb.append(separator);
    sb.append("F5");
    sb.append(separator);
    sb.append("F6");
    sb.append(separator);
    sb.append("F7");
    sb.append(separator);
    sb.append("F8");
    sb.append(separator);
    sb.append("REORG");
    return sb;
  }
  
  public StringBuffer toStringBuffer(String separator){
    StringBuffer sb = new StringBuffer();
    // A null string column is appended as the text null, so the field count stays fixed.
    sb.append(TABLE_SCHEMA);
    sb.append(separator);
    sb.append(TABLE_NAME);
    sb.append(separator);
    sb.append(INDEX_SCHEMA);
    sb.append(separator);
    sb.append(INDEX_NAME);
    sb.append(separator);
    sb.append(NLEAF);
    sb.append(separator);
    sb.append(NUM_EMPTY_LEAFS);
    sb.append(separator);
    sb.append(NLEVELS);
    sb.append(separator);
    sb.append(NUMRIDS_DELETED);
    sb.append(separator);
    sb.append(FULLKEYCARD);
    sb.append(separator);
    sb.append(F4);
    sb.append(separator);
    sb.append(F5);
    sb.append(separator);
    sb.append(F6);
    sb.append(separator);
    sb.append(F7);
    sb.append(separator);
    sb.append(F8);
    sb.append(separator);
    sb.append(REORG);
    return sb;
  }
  
  /**
   * Tab-separated form for readable logging.
   */
  public String toString(){
    return toStringBuffer("\t").toString();
  }
}
