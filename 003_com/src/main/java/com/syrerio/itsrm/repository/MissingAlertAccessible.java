package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.HasID;

/**
 *   Used instead of ScheduleQueryable for those classes of objects
 *   that report missing proxy alerts instead of the old style
 *   worksheet alerts.
 *
 */
public interface MissingAlertAccessible extends ScheduleQueryable {
  
  /**
   *   Prepares to query the database for an element by its ID.
   */
  public void prepFetchByID()
      throws GeneralException;

  /**
   *   Fetches the data for the supplied element by its ID.
   *
   *   @return true if a row was fetched
   */
  public boolean fetchByID(Share elem)
  throws GeneralException;
  
   /**
   *   Starts a query by attribute type for the given element.
   *   @param attrType the attribute type
   *   @param elem the element to query for
   */
public void initQueryByAttrType(short attrType, HasID elem) throws GeneralException;
}
