package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.common.GeneralException;

/**
 *   Encapsulates a common pattern in other classes
 *   for a function that knows how to retrieve a
 *   database object's name from its ID.
 *
 */
public interface NameFromID {
  
  /**
   *   Retrieves the name of the database object whose ID is
   *   supplied as arg.
   *
   *   @param id the ID of a database object
   *
   *   @return the name of the database object
   */
  public String nameFromID(int id)
      throws GeneralException;
  
}
