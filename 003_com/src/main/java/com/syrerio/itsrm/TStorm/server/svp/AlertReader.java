/*
 * Looks up alert definitions by alert ID or by owning resource, and can keep them in memory. The
 * constructor prepares two repository accessors: one lists a resource's attribute rows, each
 * naming an alert ID, and the other loads an alert definition by ID. getAlerts queries the
 * resource first and falls back to its group, caching group results by group ID. Every alert
 * passes through fetchAlertByID, which caches single definitions. Any query failure closes both
 * accessors and rethrows as a GeneralException carrying message STS0053W.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Provide cached access to alert definitions.
 *
 * <p>This class is not safe for multi-threaded access: the alertKey
 * instance is reused as the lookup key for every cache access.
 */ 

public class AlertReader {

  /**
   * Named values for the cacheAlerts constructor argument.
   */
  public static final boolean CACHE_ON = true;
  public static final boolean CACHE_OFF = false;

  private Connection dbc;
  private TResAttr attrAccessor;
  private TAlertDefinition alertAccessor;
  /**
   * Reused query template: getAlerts overwrites its fields before each query, and each fetch loads
   * a row into it.
   */
  private ResourceAttribute attr = new ResourceAttribute();
  private boolean cacheAlerts;
  /**
   * Keyed and valued by the same AlertDefinition and searched with alertKey by alert ID; it stays
   * null when caching is off.
   */
  private HashMap alertMap;
  /**
   * Maps an Integer group ID to the alert array found for that group.
   */
  private HashMap groupMap;
  private AlertDefinition alertKey = new AlertDefinition();
  /**
   * An empty typed array, so toArray returns AlertDefinition[] rather than Object[].
   */
  private static final AlertDefinition[] ARRAY_TYPE = new AlertDefinition[0];

  /**
   * Create an alert reader.
   *
   * @param dbc: Database connection.
   * @param cacheAlerts: true means the alert list will be kept in memory.
   */
  public AlertReader(Connection dbc, boolean cacheAlerts) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(AlertReader.class.getName(), "AlertReader",
                           new String[] {"dbc", "cacheAlerts"},
                           new Object[] {dbc, new Boolean(cacheAlerts)});
    this.dbc = dbc;
    attrAccessor = new TResAttr(dbc);
    alertAccessor = new TAlertDefinition(dbc);
    this.cacheAlerts = cacheAlerts;
    // Both caches exist only when caching is on, and later code reaches them only under the same
    // flag.
    if (cacheAlerts) {
      alertMap = new HashMap();
      groupMap = new HashMap();
    }
    try {
      // Both statements are prepared once here and reused by every later lookup.
      attrAccessor.prepQueryByRes();
      alertAccessor.prepSelectByID(false, true);
    } catch (GeneralException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(AlertReader.class.getName(), "AlertReader", e);
      // Closing here releases whatever was already prepared before the failure is rethrown.
      close();
      String s = MessageLog.getMessageWithException("STS0053W", e, null);
      if (TraceLogger.enableTrace) TraceLogger.exit(AlertReader.class.getName(), "AlertReader");
      throw new GeneralException(s);
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(AlertReader.class.getName(), "AlertReader");
  }

  /**
   * Get the alert for the specified alert ID.
   */
  public AlertDefinition getAlert(int alertID) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(AlertReader.class.getName(), "getAlert",
                           new String[] {"alertID"},
                           new Object[] {new Integer(alertID)});
    AlertDefinition alert;
    try {
      // Goes through the alert cache when caching is on.
      alert = fetchAlertByID(alertID);
    } catch (GeneralException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(AlertReader.class.getName(), "getAlert", e);
      // Closes both accessors before rethrowing; getAlerts does the same on failure.
      close();
      String s = MessageLog.getMessageWithException("STS0053W", e, null);
      if (TraceLogger.enableTrace) TraceLogger.exit(AlertReader.class.getName(), "getAlert");
      throw new GeneralException(s);
    }
    AlertDefinition traceResult = alert;
    if (TraceLogger.enableTrace) TraceLogger.exit(AlertReader.class.getName(), "getAlert", traceResult);
    return traceResult;
  }

  /**
   * Get alerts associated with a resource, or with its group if the resource has none.
   */
  public AlertDefinition[] getAlerts(short resourceType, int resourceID,
                                     short groupType, int groupID) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(AlertReader.class.getName(), "getAlerts",
                           new String[] {"resourceType", "resourceID",
                                         "groupType", "groupID"},
                           new Object[] {new Short(resourceType),
                                         new Integer(resourceID),
                                         new Short(groupType),
                                         new Integer(groupID)});
    AlertDefinition[] alertArray = null;
    Integer groupKey = null;
    try {
      attr.raResourceType = resourceType;
      attr.raResourceID = resourceID;
      // The attribute type is fixed at 26 for every query this reader makes.
      attr.raAttributeType = 26;
      alertArray = fetchAlertsByResource(attr);
      // Null means the resource has no matching alerts, since an empty array is never returned,
      // and it starts the group fallback.
      if (alertArray == null) {
        if (cacheAlerts) {
          // groupKey stays null when caching is off, which does no harm because the put below
          // checks the same flag.
          groupKey = new Integer(groupID);
          alertArray = (AlertDefinition[]) groupMap.get(groupKey);
        }
        if (alertArray == null) {
          attr.raResourceType = groupType;
          attr.raResourceID = groupID;
          alertArray = fetchAlertsByResource(attr);
          // Only non-null group results are cached, so a group with no alerts is queried again on
          // each call. If group 9 has alerts, the first call queries and caches them, and a later
          // resource in group 9 with no alerts of its own reuses that array.
          if ((alertArray != null) && cacheAlerts) {
            groupMap.put(groupKey, alertArray);
          }
        }
      }
    } catch (GeneralException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(AlertReader.class.getName(), "getAlerts", e);
      close();
      String s = MessageLog.getMessageWithException("STS0053W", e, null);
      if (TraceLogger.enableTrace) TraceLogger.exit(AlertReader.class.getName(), "getAlerts");
      throw new GeneralException(s);
    }
    AlertDefinition[] traceResult = alertArray;
    if (TraceLogger.enableTrace) TraceLogger.exit(AlertReader.class.getName(), "getAlerts", traceResult);
    return traceResult;
  }

  /**
   * Fetch ResourceAttribute table info for the given attribute,
   * returning the corresponding AlertDefinition info in an array.
   */
  private AlertDefinition[] fetchAlertsByResource(ResourceAttribute attr) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(AlertReader.class.getName(), "fetchAlertsByResource",
                           new String[] {"attr"},
                           new Object[] {attr});
    AlertDefinition[] alerts = null;
    ArrayList alertArray = new ArrayList();
    // attr serves as both the query parameters and the fetch target, so each row overwrites its
    // fields, including raAttributeID, which is read next as the alert ID.
    attrAccessor.setQueryByRes(attr);
    while (attrAccessor.fetch(attr)) {
      AlertDefinition alert = fetchAlertByID(attr.raAttributeID);
      // Attribute rows whose alert ID does not resolve to a definition are skipped.
      if (alert != null) {
        alertArray.add(alert);
      }
    }
    // An empty list yields null rather than an empty array, and getAlerts relies on this.
    if (!alertArray.isEmpty()) {
      alerts = (AlertDefinition[]) alertArray.toArray(ARRAY_TYPE);
    }
    AlertDefinition[] traceResult = alerts;
    if (TraceLogger.enableTrace) TraceLogger.exit(AlertReader.class.getName(), "fetchAlertsByResource", traceResult);
    return traceResult;
  }

  /**
   * Fetch and/or cache AlertDefinition information.
   */
  private AlertDefinition fetchAlertByID(int alertID) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(AlertReader.class.getName(), "fetchAlertByID",
                           new String[] {"alertID"},
                           new Object[] {new Integer(alertID)});
    AlertDefinition alert = null;
    if (cacheAlerts) {
      // The lookup relies on the map matching a stored AlertDefinition whose aldAlertID equals the
      // one set on alertKey.
      alertKey.aldAlertID = alertID;
      alert = (AlertDefinition) alertMap.get(alertKey);
    }
    if (alert == null) {
      alert = alertAccessor.getByID(alertID);
      // Missing alerts are not cached, so a lookup for an absent ID reaches the database every
      // time.
      if ((alert != null) && cacheAlerts) {
        alertMap.put(alert, alert);
      }
    }
    AlertDefinition traceResult = alert;
    if (TraceLogger.enableTrace) TraceLogger.exit(AlertReader.class.getName(), "fetchAlertByID", traceResult);
    return traceResult;
  }

  /**
   * Cleanup for an alert reader: closes the prepared queries of both accessors.
   */
  public void close() {
    if (TraceLogger.enableTrace) TraceLogger.entry(AlertReader.class.getName(), "close", "");
    if (attrAccessor != null) dbCleanup(attrAccessor);
    if (alertAccessor != null) dbCleanup(alertAccessor);
    if (TraceLogger.enableTrace) TraceLogger.exit(AlertReader.class.getName(), "close");
  }

  private void dbCleanup(RepositoryAccessor ra) {
    if (TraceLogger.enableTrace) TraceLogger.entry(AlertReader.class.getName(), "dbCleanup",
                           new String[] {"ra"},
                           new Object[] {ra}); 
    try {
      // Errors are traced and swallowed so that a failure closing one accessor does not stop the
      // other from being closed.
      ra.closeSelect();
    } catch (GeneralException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(AlertReader.class.getName(), "dbCleanup", e);
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(AlertReader.class.getName(), "dbCleanup");
  }

} // class
