package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;

/**
 * Interface to indicate that an accessor implements
 * query functionality for the SCHEDULE related objects.
 */
public interface ScheduleQueryable
{
  /**
   * Initialize a query for objects related to a SCHEDULE.
   *
   * @param linkID
   *          The ID to match in the query.
   *
   * @param useRecKeyIndex
   *          Selects which index the query uses.
   *
   * @exception GeneralException
   *  
   */
  void initQueryBySchedule
   (int linkID
    ,boolean useRecKeyIndex
    )
   throws GeneralException;

  /**
   * Fetch the next result of the query into nameList.
   *
   * @param nameList  A NameList instance.
   *
   * @return boolean  True if something was fetched, false if the end of the
   *                  query results set has been reached.
   *
   * @exception GeneralException
   *  
   */
  boolean fetchQueryBySchedule(NameList nameList)
   throws GeneralException;
}
