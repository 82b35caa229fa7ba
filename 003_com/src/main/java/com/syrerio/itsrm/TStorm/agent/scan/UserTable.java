package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.UserOrGroup;

/**
 * This class is the parent class of classes that do
 * uid->user lookups and gid->group lookups.  It contains a set of tables that are specific
 * to a particular scan run.
 */
public abstract class UserTable
{
  // ---------------------------------------------------------------------------
  // Fields
  // ---------------------------------------------------------------------------

  protected UberTable uberTable;// The uber table

  // ---------------------------------------------------------------------------
  // Public methods
  // ---------------------------------------------------------------------------

  /**
   * Class constructor: stores the reference to the uber table.
   */
  public UserTable( UberTable pUberTable )
  {
    // Subclasses reach the shared uber table through this field when they stash lookup results.
    uberTable = pUberTable;
  }

  /**
   * This method performs a name lookup and returns the requested
   * user or group.
   *
   * @return  The user or group object.
   */
  public abstract UserOrGroup lookup(
                        long pID,         // raw uid or gid to look up
                        boolean pIsGroup );// True => group lookup, else user

  /**
   * Cleanup after lookups are done.
   */
  public void cleanUp()
  {
    // noop, overriden in Win32UserTable
  }
}
