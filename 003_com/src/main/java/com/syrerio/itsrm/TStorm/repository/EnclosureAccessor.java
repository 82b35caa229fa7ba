package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableBoolean;

/**
 * Contract for storing a Computer record and reading its statistics, with liveness returned
 * through a MutableBoolean; every call may throw GeneralException.
 */
public
interface EnclosureAccessor
{
      void
      insert
      (Computer FNC_host)
      throws GeneralException;

      boolean
      update
      (Computer FNC_host)
      throws GeneralException;

      boolean
      getComputerStats
      (Computer        FNC_host,
       MutableBoolean  FNC_isAlive)
      throws GeneralException;

}
