/*
 * Extends the index statistics with five more columns, read after the base ones, and appends them
 * to both the header and the data row so the two stay aligned. The result set given to populate
 * must supply the base columns and these five.
 */
package com.syrerio.itsrm.tools.tpcdbmaintenance;

import java.sql.ResultSet;
import java.sql.SQLException;

public class IndexStatsv9 extends IndexStats {
  int INDCARD;
  int LEAF_RECSIZE;
  int NONLEAF_RECSIZE;
  int LEAF_PAGE_OVERHEAD;
  int NONLEAF_PAGE_OVERHEAD;
  
  public void populate(ResultSet resultSet) throws SQLException{
    super.populate(resultSet);
    INDCARD             = resultSet.getInt("INDCARD");
    LEAF_RECSIZE        = resultSet.getInt("LEAF_RECSIZE");
    NONLEAF_RECSIZE     = resultSet.getInt("NONLEAF_RECSIZE");
    LEAF_PAGE_OVERHEAD     = resultSet.getInt("LEAF_PAGE_OVERHEAD");
    NONLEAF_PAGE_OVERHEAD  = resultSet.getInt("NONLEAF_PAGE_OVERHEAD");
  }
  
  public StringBuffer header(String separator){
    // Starting from the base header and adding a leading separator keeps the new names after
    // REORG, matching the order toStringBuffer uses for values.
    StringBuffer sb = super.header(separator);
    sb.append(separator);
    sb.append("INDCARD");
    sb.append(separator);
    sb.append("LEAF_RECSIZE");
    sb.append(separator);
    sb.append("NONLEAF_RECSIZE");
    sb.append(separator);
    sb.append("LEAF_PAGE_OVERHEAD");
    sb.append(separator);
    sb.append("NONLEAF_PAGE_OVERHEAD");
    return sb;
  }
  
  public StringBuffer toStringBuffer(String separator){
    StringBuffer sb = super.toStringBuffer(separator);
    sb.append(separator);
    sb.append(INDCARD);
    sb.append(separator);
    sb.append(LEAF_RECSIZE);
    sb.append(separator);
    sb.append(NONLEAF_RECSIZE);
    sb.append(separator);
    sb.append(LEAF_PAGE_OVERHEAD);
    sb.append(separator);
    sb.append(NONLEAF_PAGE_OVERHEAD);
    return sb;
  }
  public String toString(){
    return toStringBuffer("\t").toString();
  }
}
