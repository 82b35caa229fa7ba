package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;

/**
 *   Encapsulates the database SELECT statements required to
 *   put together a list of names for listing for the GUI
 *
 */
public interface NameListQueryable {

  /**
   *   Retrieves a list of name records for the client.
   *
   *   @param guiReq the client's request for a list of database
   *                 objects
   *
   *   @return a NameList of the requested objects
   */
  public NameList selectNames(GuiListReq guiReq)
      throws GeneralException;
	  
} // end interface NameListQueryable
