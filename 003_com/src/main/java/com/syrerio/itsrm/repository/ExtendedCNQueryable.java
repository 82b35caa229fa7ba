package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.common.NameList;

import java.sql.SQLException;

/**
 *   Common interface for database objects whose identity is in their
 *   creator and name properties but who also require more columns
 *   in their repository tables.
 *
 */
public interface ExtendedCNQueryable extends CreatorNameQueryable {
  
  /**
   *   Names any additional columns to be accessed, beyond the base
   *   creator, name, description and last_modified columns.  The
   *   returned string includes the table columns' names in order
   *   separated by commas.
   *
   *   @return string of columns as used in a SELECT stmt
   */
  public String additionalColumnNames();

  /**
   *   Retrieves any additional columns to be accessed for the instance
   *   of this class, from the current row in the repository table.
   *
   *   @param nl the element to receive the retrieved values
   *
   *   @throws SQLException if an SQLException occurs
   */
  public void retrieveAdditionalColumns(NameList nl)
      throws SQLException;
  
} // end interface ExtendedCNQueryable
