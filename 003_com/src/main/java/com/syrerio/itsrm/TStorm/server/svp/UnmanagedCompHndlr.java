package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.FoundComputer;
import com.syrerio.itsrm.TStorm.repository.TFoundComputer;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;

/**
 * Retrieves the unmanaged found computers.
 *
 */
public class UnmanagedCompHndlr
{
  // To perform actions on the repository
  private Connection dbc;

  /**
   * Constructor.
   *
   * @param pDBC
   *     connection to repository
   */
  public UnmanagedCompHndlr(Connection pDBC)
  {
    dbc = pDBC;
  }

  /**
   * Removes entries denoting managed computers from the list of rows retrieved.
   *
   * @param dbc
   *   connection
   * @param fc
   *   linked list of found computers retrieved from the repository
   *   by the accessor.
   * @param windowsAccessor
   *   accessor used for the Windows name matches.  Its select is closed by this method.
   * @return
   *   linked list of found computers not matching managed computers
   * @throws GeneralException
   *   error performing one of the match selects.
   */
  private static FoundComputer removeManaged(Connection dbc, FoundComputer fc, TFoundComputer windowsAccessor)
    throws GeneralException
  {
    // Partitions the list in place: every node is relinked, so the input list is destroyed. Each
    // name is tried by one match first, and only local names get the second match. Matching nodes
    // are dropped; survivors come back in reverse order.
    if (TraceLogger.enableTrace)
      TraceLogger.entry(UnmanagedCompHndlr.class.getName(), "removeManaged", "dbc, fc, windowsAccessor");
    FoundComputer unmangedFC = null;
    TFoundComputer accessor = windowsAccessor;
    // The network accessor is prepared before the try, so a failure here leaves the Windows select
    // unprepared and unclosed.
    TFoundComputer networkAccessor = new TFoundComputer(dbc);
    networkAccessor.prepNetworkMatch();
    try {
        accessor.prepWindowsMatch();
        while (fc != null) {
          // Saved before fcNext is overwritten by prepending to the result list.
          FoundComputer nextFC = fc.fcNext;
  
          if (fc.fcNameIsLocal)
            //
            // Possible NT name, try windows way first
            //
            accessor = windowsAccessor;
          else
            //
            // Definitely not a NT name, try network way first
            //
            accessor = networkAccessor;
  
          if (accessor.selectMatch(fc.fcID)) {
            // Computer matches managed one, ignore
          } else if (fc.fcNameIsLocal) {
            accessor = networkAccessor;
            if (accessor.selectMatch(fc.fcID)) {
              // Computer matches managed one, ignore
            } else {
              // Add computer to unmanaged list
              fc.fcNext = unmangedFC;
              unmangedFC = fc;
            }
  
          } else {
            // Add computer to unmanaged list
            fc.fcNext = unmangedFC;
            unmangedFC = fc;
          }           // No match

          fc = nextFC;
        }
    } catch (GeneralException e) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(UnmanagedCompHndlr.class.getName(), "removeManaged", e);
        try {
          // Closes only the accessor that was not in use when the error hit; close errors are
          // swallowed so the original exception is the one rethrown.
          if (accessor == windowsAccessor)
            networkAccessor.closeSelect();
          else
            windowsAccessor.closeSelect();
        } catch (GeneralException exc) { }
        if (TraceLogger.enableTrace)
          TraceLogger.exit(UnmanagedCompHndlr.class.getName(), "removeManaged");
        throw e;
    }
    // Each close is tried separately so a failure on one still lets the other close.
    try {
      networkAccessor.closeSelect();
    } catch (GeneralException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(UnmanagedCompHndlr.class.getName(), "removeManaged", e);
    }
    try {
      windowsAccessor.closeSelect();
    } catch (GeneralException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(UnmanagedCompHndlr.class.getName(), "removeManaged", e);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(UnmanagedCompHndlr.class.getName(), "removeManaged", unmangedFC);
    return unmangedFC;
  }

  /**
   * Retrieves found computers that is, the list of unmanaged computer records from
   * the repository.
   *
   * @return
   *   array of found computers return to the client
   * @throws GeneralException
   *   repository error
   */
  public FoundComputer[] getUnmanaged() throws GeneralException
  {
    // Returns whatever pack gives for a null list when the repository has no found computers;
    // removeManaged is skipped then.
    if (TraceLogger.enableTrace)
      TraceLogger.entry(UnmanagedCompHndlr.class.getName(), "getUnmanaged", "");
    FoundComputer[] unmanagedList;
    TFoundComputer accessor = new TFoundComputer(dbc);
    FoundComputer unmgdFndComps = accessor.selectAll();
    if (unmgdFndComps != null) {
      unmgdFndComps = removeManaged(dbc, unmgdFndComps, accessor);
    }
    unmanagedList = FoundComputer.pack(unmgdFndComps);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(UnmanagedCompHndlr.class.getName(), "getUnmanaged", unmanagedList);
    return unmanagedList;
  }

}
