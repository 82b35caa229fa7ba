package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * This class implements name lookups for users and groups on Unix.
 * It contains a set of tables that are specific
 * to a particular scan run.
 */
public class UnixUserTable extends UserTable
{
  // ---------------------------------------------------------------------------
  // Static class initializer
  // ---------------------------------------------------------------------------
  static
  {
    // Native field and method IDs must be bound before any instance can call lookupName.
    initIDs();
  }

  // ---------------------------------------------------------------------------
  // Fields
  // ---------------------------------------------------------------------------
  private UserOrGroup template;   /* Template with buffers for performing a
                                   * lookup (user or group). */
  private MutableInteger key;     /* Buffer for creating lookup keys. */

  /**
   * Keys are MutableInteger copies of the id; each map holds one UserOrGroup per id, reused for
   * the rest of the scan.
   */
  private Map users;              // Known users.
  private Map groups;             // Known groups.

  // ---------------------------------------------------------------------------
  // Private methods
  // ---------------------------------------------------------------------------

  /**
   * This method fills in the fields of the object pointed-to
   * by template with the name of the user or group whose id is found in
   * template.ugID.
   *
   * @param pIsGroup  True => performing a group lookup, false => user lookup.
   */
  private native void lookupName(boolean pIsGroup);

  /**
   * Native class initialization.
   */
  private static native void initIDs();

  // ---------------------------------------------------------------------------
  // Public methods
  // ---------------------------------------------------------------------------

  /**
   * Class constructor: initializes everything.
   */
  public UnixUserTable(
           UberTable pUberTable )
  {
    // The uber table given here receives every new user or group through stashOnUnix.
    super( pUberTable );

    if (TraceLogger.enableTrace) TraceLogger.entry(UnixUserTable.class.getName(), "UnixUserTable", "pUberTable");

    template = new UserOrGroup();
    key = new MutableInteger();
    users = new HashMap();
    groups = new HashMap();

    if (TraceLogger.enableTrace) TraceLogger.exit(UnixUserTable.class.getName(), "UnixUserTable");
  }

  /**
   * This method performs a name lookup and returns the requested
   * user or group.
   */
  public UserOrGroup lookup(
                        long pID,        // Raw uid or gid to look up.
                        boolean pIsGroup ) // True => performing a group lookup,
                                           // false => user lookup.
  {
    // Ids are cached per kind, so uid 100 and gid 100 are looked up and stored separately.
    if (TraceLogger.enableTrace) TraceLogger.entry(UnixUserTable.class.getName(), "lookup", "pID, isGroup");

    UserOrGroup result;

    // First, look in the map
    key.value = (int)pID;

    // The shared key buffer is truncated to int, so two long ids that agree in their low 32 bits
    // share one map entry.
    Map map;
    if (pIsGroup)
      map = groups;
    else
      map = users;

    result = (UserOrGroup)map.get(key);
    if (result == null)
    {
      // Not known yet: do the native lookup

      template.ugID = key.value;
      // The native call fills template's fields from template.ugID; template is shared, so this
      // method is not reentrant.
      lookupName(pIsGroup);

      // Put in the map (first we need to dup the key, it is re-used!)
      MutableInteger newKey = new MutableInteger(key.value);

      // Create a new object and populate it.
      result = new UserOrGroup();
      // The name bytes and description are taken by reference from template, not copied.
      result.ugID = template.ugID;
      result.ugNameBytes = template.ugNameBytes;
      result.ugDescription = template.ugDescription;
      result.ugRemoved = template.ugRemoved;
      // Unix entries carry no domain or computer id, so both are set to -1.
      result.ugDomainID = -1;
      result.ugComputerID = -1;
      if (pIsGroup)
        result.ugType = 2;
      else
        result.ugType = 1;

      // Stash in the uber table, which returns the object to keep
      result = uberTable.stashOnUnix( result, pIsGroup );

      // The key is stored as a fresh copy because key is overwritten on the next lookup and would
      // otherwise change this entry's hash.
      map.put( newKey, result );
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(UnixUserTable.class.getName(), "lookup", result);

    return result;
  }
}
