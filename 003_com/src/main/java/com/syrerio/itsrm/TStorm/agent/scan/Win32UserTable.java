package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.req.ComputerID;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class implements name lookups for users and groups on Windows.
 * It contains a set of tables that are specific
 * to a particular scan run.
 * <p>
 *
 * Domain information is expensive to fetch, so it is kept in a
 * separate table keyed by the domain SID. A lookup first strips the RID
 * off the SID under scrutiny to find the domain, then looks up the RID
 * in that domain's own tables.
 */

public class Win32UserTable extends UserTable
{
  // --------------------------------------------------------------------------------
  // Private classes
  // --------------------------------------------------------------------------------
  /**
   * Class DomainAnchor anchors domains information.
   */
  private static class DomainAnchor
  {
    /**
     * When domain is null, results carry a null ugDomain.
     */
    public Domain domain;       // Domain involved, or null if this is an anchor
                                // for a local computer or an unknown domain.
    public boolean isLocalComputer; // True => users in this domain are really
                                // users of the local computer
    public Map users;
    public Map groups;
    public String controller;

    /**
     * Class constructor: allocates and initialized an anchor for domain stuff.
     */
    public DomainAnchor(
             boolean pIsLocalComputer )
    {
      if (TraceLogger.enableTrace) TraceLogger.entry(DomainAnchor.class.getName(), "DomainAnchor", "pIsLocalComputer");

      isLocalComputer = pIsLocalComputer;

      // Other fields initialized by the caller

      users = new HashMap();
      groups = new HashMap();

      if (TraceLogger.enableTrace) TraceLogger.exit(DomainAnchor.class.getName(), "DomainAnchor");
    }
  }

  // --------------------------------------------------------------------------------
  // Constants
  // --------------------------------------------------------------------------------

  private static final byte DOMAIN_STATE_UNKNOWN    = 0; // This host's domain state is unknown
  /**
   * Only CONTROLLER and UNKNOWN are assigned in this class.
   */
  private static final byte DOMAIN_STATE_WORKGROUP  = 1; // This host is part of a workgroup
  private static final byte DOMAIN_STATE_MEMBER     = 2; // This host is an NT Server or Domain member
  private static final byte DOMAIN_STATE_CONTROLLER = 3; // This host is a domain controller

  // --------------------------------------------------------------------------------
  // Native method declarations and static class initializer
  // --------------------------------------------------------------------------------
  static
  {
    // Native IDs must be bound before the constructor's native calls run.
    initIDs();
  }

  /**
   * Returns the local computer SID.
   */
  private static native long getLocalComputerSID();

  /**
   * Looks up the domain controller of the given domain.
   */
  private native void lookUpOurDC( String pDomain );

  // --------------------------------------------------------------------------------
  // Fields
  // --------------------------------------------------------------------------------
  private String domainController;       // Domain controller for the agent's
                                         // domain
  private MutableInteger subKey;         // Buffer for creating lookup keys (RIDs)
  /**
   * key wraps the native SID passed in; hackOffRid and restoreRid change it in place, so the RID
   * must be restored before key is reused.
   */
  private Sid key;                       // Buffer for creating lookup keys (SIDs)
  private int rid;                       // RID of the last sub authority in a user SID
  /**
   * Keys are Sid copies owned by this table and freed in cleanUp.
   */
  private Map domains;                   // (domain + domain controller info + users + groups anchor table)
                                         // (key is the domain SID)
  private Map users;                     // Known users.
  private Map groups;                    // Known groups.
  private byte[] name;                   // Buffer for the name of the user or group
                                         // (overwritten on each new searching)
  private String domain;                 // Buffer for the name of the user/group's domain
  private short type;                    // Buffer for the type of the user or group found
  private boolean nameIsReal;            // Indicates that name received a real name (not a SID)
  private byte domainState;              // Used to record the state of the host with regards to domain membership

  // --------------------------------------------------------------------------------
  // Protected methods
  // --------------------------------------------------------------------------------

  /**
   * Strips the RID off the SID in key and stores it in rid.
   *
   * @return True if the RID was stripped and the domain path is to be
   *         used, false if the SID is to be looked up whole
   */
  private native boolean hackOffRid();

  /**
   * Restores the RID that was stripped off by hackOffRid().
   */
  private native void restoreRid();

  /**
   * This method performs a name lookup of the SID in key and fills in
   * name, domain, type and nameIsReal.
   * <p>
   *
   * This method is <i>not</i> safe to call with
   * multiple threads in parallel.
   *
   * @param pNewDomain  True when the domain of the SID is not known yet.
   */
  private native void lookupName(
                        boolean pNewDomain
                        );

  /**
   * Obtain the name of the domain controller for the domain
   * last looked up.
   *
   * @return         The domain controller on that domain.
   */
  private native String lookupController();

  /**
   * This method fetches the description of a given user or group and returns it
   * to the Java level.
   */
  private native String lookupDescription( String pController );

  /**
   * Returns the domain controller for the domain last looked up, using the
   * known one for the agent's own domain.  This method is <i>not</i> safe to
   * call with multiple threads in parallel.
   */
  private String wrappedLookupController()
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(Win32UserTable.class.getName(), "wrappedLookupController", "");

    // The controller of the agent's own domain is cached in domainController; any other domain
    // needs a native query.
    if (Util.stringsEqualIgnoreCase( domain, Agent.domain))
    {
      String result = domainController;
      if (TraceLogger.enableTrace) TraceLogger.exit(Win32UserTable.class.getName(), "wrappedLookupController", result);
      return result;
    }
    else
    {
      String result = lookupController();
      if (TraceLogger.enableTrace) TraceLogger.exit(Win32UserTable.class.getName(), "wrappedLookupController", result);
      return result;
    }
  }

  /**
   * Native class initialization.
   */
  private static native void initIDs();

  // --------------------------------------------------------------------------------
  // Public methods
  // --------------------------------------------------------------------------------

  /**
   * Class constructor: 1) looks up the domain controller for the
   * current computer and 2) initializes everything.
   */
  public Win32UserTable(
             UberTable pUberTable )
  {
    super( pUberTable );

    if (TraceLogger.enableTrace) TraceLogger.entry(Win32UserTable.class.getName(), "Win32UserTable", "pUberTable");

    // A domain controller does not look up its own controller; any other host queries it from
    // Agent.domain.
    if (Agent.isDomainController)
    {
      domainState = DOMAIN_STATE_CONTROLLER;
    }
    else
    {
      domainState = DOMAIN_STATE_UNKNOWN;
      lookUpOurDC( Agent.domain );
    }

    subKey = new MutableInteger();
    key = new Sid();
    domains = new HashMap();
    users = new HashMap();
    groups = new HashMap();

    // Now we create the record that anchors the local computer's SIDs

    Sid localComputerSid;
    Sid anchorSid;
    DomainAnchor anchor;

    // Do LocalComputer's User Sid
    localComputerSid = new Sid( getLocalComputerSID() );

    // Copy used as the key of the anchor
    anchorSid = new Sid( localComputerSid );

    // Store anchor record
    if (Agent.isDomainController)
    {
      // On a domain controller the computer SID names the domain, so its accounts are not marked
      // local.
      anchor = new DomainAnchor(false);
      anchor.domain = new Domain();
      anchor.domain.domID = 0;
      anchor.domain.domName = Agent.domain;
    }
    else
    {
      anchor = new DomainAnchor(true);
      anchor.domain = null;
    }
    anchor.controller = null;

    // anchorSid is a separate copy, so the map key can be freed in cleanUp apart from
    // localComputerSid.
    domains.put( anchorSid, anchor );

    if (TraceLogger.enableTrace) TraceLogger.exit(Win32UserTable.class.getName(), "Win32UserTable");
  }

  /**
   * This method performs a name lookup and returns the requested
   * user or group.
   */
  public UserOrGroup lookup(
                        long pSid,        /* Sid to look up. */
                        boolean pIsGroup ) // True => performing a group lookup,
                                           // false => user lookup.
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(Win32UserTable.class.getName(), "lookup", "pSid, isGroup");

    UserOrGroup result;

    // Every native helper below works on the SID placed in key.
    key.pSid = pSid;

    // First, look in the tables
    Map map;
    Sid capSid = null; // Copy of a SID kept as a map key.
    if (hackOffRid())
    {
      subKey.value = rid;
      // The lookup uses the domain SID left after the RID is stripped.
      DomainAnchor anchor = (DomainAnchor)domains.get( key );
      if (anchor == null)
      {
        // Domain not found with the RID stripped: keep a copy of the domain
        // SID and retry with the full SID
        capSid = new Sid( key );
        // If the full SID is itself a known domain key, it gets subKey -1.
        restoreRid();
        anchor = (DomainAnchor)domains.get( key );
      }

      if (anchor != null)
      {
        // Found the domain, see if we've seen the user/group before
        if (capSid != null)
        {
          // The full SID is itself a domain key; the copy is not needed
          capSid.free();
          // -1 marks an entry that stands for the domain SID itself.
          subKey.value = -1;
        }

        if (pIsGroup)
          map = anchor.groups;
        else
          map = anchor.users;

        // The RID must be back before lookupName or the next call reads key.
        if (capSid == null)
          restoreRid();

        result = (UserOrGroup)map.get( subKey );
        if (result != null)
        {
          // Found, just return it
          if (TraceLogger.enableTrace) TraceLogger.exit(Win32UserTable.class.getName(), "lookup", result);
          return result;
        }

        // Known domain, unknown user or group
        lookupName( false );
      }
      else
      {
        // Did not find the domain, do the domain-level lookup to
        // create the domain and user
        lookupName( true );

        // The SID names a domain itself: key the anchor by the full SID
        if (type == 3)
        {
          // A type 3 result names a domain, so it is keyed by the full SID and recorded as -1.
          subKey.value = -1;
          capSid.free();
          capSid.allocNew( pSid );
        }

        // First create a DomainAnchor
        anchor = new DomainAnchor(false);
        // An anchor is always created, even for an unresolved domain, so a later SID from the same
        // domain does not repeat the domain lookup.
        if (domain == null)
          anchor.domain = null;
        else
        {
          anchor.domain = new Domain();
          anchor.domain.domID = 0;
          anchor.domain.domName = domain;
        }
        // This runs right after lookupName, as it needs the domain that call set.
        anchor.controller = wrappedLookupController();

        // And store the new anchor
        domains.put( capSid, anchor );

        if (pIsGroup)
          map = anchor.groups;
        else
          map = anchor.users;
      }

      // Create a new object and populate it.
      result =new UserOrGroup();
      // Windows entries are told apart by SID, not by a numeric id, so ugID stays 0.
      result.ugID = 0;
      result.ugNameBytes = name;
      // Description filled in below.
      result.ugDescription = " ";

      // Descriptions are fetched only for resolved names; unresolved SIDs keep " " and are marked
      // removed.
      if (nameIsReal)
      {
        String desc = lookupDescription( anchor.controller );
         if (desc != null)
          result.ugDescription = desc;
      }
      result.ugRemoved = !nameIsReal;
      result.ugDomain = anchor.domain;
      result.ugDomainID = -1;
      // Only accounts under the local-computer anchor carry this computer's id.
      if (anchor.isLocalComputer)
        result.ugComputerID = ComputerID.cachedCID.computerID;
      else
        result.ugComputerID = -1;
      result.ugType = type;

      // Stash in the uber table, which returns the object to keep
      result = uberTable.stashOnWindows(result,pIsGroup);

      MutableInteger thisSubKey = new MutableInteger();
      thisSubKey.value = subKey.value;
      // Entries are keyed by RID within the domain anchor's map.
      map.put( thisSubKey, result ); // subKey is reused, so store a copy
    }
    else
    {
      // Else, we're about to do a local lookup.
      if (pIsGroup)
        map = groups;
      else
        map = users;

      // Local SIDs are cached by whole SID in the table-wide maps.
      result = (UserOrGroup)map.get( key );
      if (result != null)
      {
        // Done, just return it
        if (TraceLogger.enableTrace) TraceLogger.exit(Win32UserTable.class.getName(), "lookup", result);
        return result;
      }

      lookupName( false );

      // Create a new object and populate it.
      result = new UserOrGroup();
      result.ugID = 0;
      result.ugNameBytes = name;
      // Description filled in below.
      result.ugDescription = " ";

      if (nameIsReal)
      {
        String desc = lookupDescription( null );
         if (desc != null)
          result.ugDescription = desc;
      }

      result.ugRemoved = !nameIsReal;
      result.ugDomain = null;
      result.ugDomainID = -1;
      result.ugComputerID = -1;
      result.ugType = type;

      // Stash in the uber table, which returns the object to keep
      result = uberTable.stashOnWindows(result,pIsGroup);

      // Finally, put it in the map under a copy of the SID
      capSid = new Sid( key );
      // A copy is kept because key's SID belongs to the caller; cleanUp frees it.
      map.put( capSid, result );
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(Win32UserTable.class.getName(), "lookup", result);
    return result;
  }

  /**
   * Cleanup after lookups are done.
   */
  public void cleanUp()
  {
    // Must run once after the last lookup; every map key is a native SID and is freed here, and
    // after that the tables must not be used.
    if (TraceLogger.enableTrace) TraceLogger.entry(Win32UserTable.class.getName(), "cleanUp", "");

    // Free the native SIDs used as map keys

    Map[] tables = new Map[2];
    tables[0] = users;
    tables[1] = groups;

    for (int i = 0; i < 2; i++)
    {
      // Only the top-level maps hold Sid keys; anchor maps hold MutableInteger keys, which need no
      // freeing.
      Collection c = tables[i].keySet();
      Iterator iterator = c.iterator();
      while (iterator.hasNext())
      {
        Sid tid = (Sid)iterator.next();
        tid.free();
      }
    }

    Collection c = domains.keySet();
    Iterator iterator = c.iterator();
    while (iterator.hasNext())
    {
      Sid tid = (Sid)iterator.next();
      tid.free();
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(Win32UserTable.class.getName(), "cleanUp");
  }

}
