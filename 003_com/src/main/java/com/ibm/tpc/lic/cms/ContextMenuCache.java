package com.ibm.tpc.lic.cms;

import com.ibm.isclite.webservice.datastore.contextmenu.LaunchEntryWS;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.lic.model.LICMenuDataNode;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.Server;

import java.sql.Connection;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class to implement the Context Menu Service cache
 */
public class ContextMenuCache {
 
  // Store the single instance of the ContextMenuCache
  private static ContextMenuCache instance = null;
  
  /*
   *  Return the data node stored for the supplied context
   *  Assuming the data node does not change, we can cache the data node
   *  rather than the ContextMenuWS object.
   */
  private static Hashtable menuCache = new Hashtable();
  
  /*
   * Return the context information for the combination of device type and id
   * supplied.
   */
  private static Hashtable deviceContextCache = new Hashtable();

  /*
   * Return the launch entry information for the selected context.
   */
  private static Hashtable launchEntryCache = new Hashtable();
  
  // Store the date and time the cache was last started or cleared.
  private static Calendar startedCachingAt = null;
  
  // When true, cacheContextMenus does nothing.
  private static boolean disableCache = false;
  
  /**
   * Protected constructor to prevent creation of the ContextMenuCache.
   * Users should call the 'getInstance' method instead.
   */
  protected ContextMenuCache() {
    // Do nothing
  } // End of constructor
  
  /**
   * Return the Context Menu Cache.
   * 
   * @return  ContextMenuCache   The context menu cache
   */
  public static ContextMenuCache getInstance(){
    // Have we already created a cache previously?
    if(instance == null){
      // No cache exists yet; create a new instance
      instance = new ContextMenuCache();
    } // End if cache exists
    
    // Return the context menu cache
    return instance;
  } // End of method

  /**
   * Set retrieval date and time for the cache.
   * 
   * @param   startedCachingAt Retrieval date and time
   */
  public static void setStartedCachingAt(Calendar startedCachingAt) {
    ContextMenuCache.startedCachingAt = startedCachingAt;
  } // End of method

  /**
   * Get the retrieval date and time for the cache.
   * 
   * @return Calendar Date and time of the cache
   */
  public static Calendar getStartedCachingAt() {
    return startedCachingAt;
  } // End of method

  /**
   * Set the disableCache. A value of false means that caching is active.
   * 
   * @param disableCache
   *          The disableCache to set
   */
  public static void setDisableCache(boolean disableCache) {
    ContextMenuCache.disableCache = disableCache;
  } // End of method

  /**
   * Get disableCache value.
   * 
   * @return The disableCache and is false if caching is active, true if not
   */
  public static boolean getDisableCache() {
    return ContextMenuCache.disableCache;
  } // End of method
  
  /**
   * Create a String composed of the device id, device type and language for use as a key into 
   * the various lookup tables in the cache.
   * @param deviceId - String representing the device id
   * @param deviceType - String representing the device type
   * @param language - String representing the language
   * @return String - concatenation of the device id, device type and language
   */
  private String generateKey(String deviceId, String deviceType, String language) throws LICNullDeviceTypeException {
    String key = null;
    
    // Every key-based lookup, add and delete goes through here, so a null device type always
    // raises LICNullDeviceTypeException before any table is touched.
    if(deviceType == null) {
      throw new LICNullDeviceTypeException();
    } // End if-null-deviceType
    
    if(deviceId == null) {
      // A null deviceId produces a key with an empty first segment, for example ":switch:en". This
      // is the key under which device-independent context menus are stored, and
      // deleteStaleCacheEntries still finds the device type between the two colons.
      key = new String(":" + deviceType + ":" + language);
    } // End if String constructor using null for deviceId
    else {
      // A null language is concatenated as the text "null", so a null language and the literal
      // string "null" produce the same key.
      key = new String(deviceId + ":" + deviceType + ":" + language);
    } // End if String constructor not using null for deviceId
    
    if (TraceLogger.enableTrace) {
      if(key != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "generateKey", "key is " + key);      
      } // End if-not-null-key
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "generateKey", "key is null");            
      } // End if-null-key
    } // End if-tracing-enabled

    return key;
  } // End of generateKey method
  
  /**
   * Add a new context entry to the cache. If an entry already exists, it
   * will be replaced with the entry supplied.
   * @param deviceId - String representing a unique identifier for the device
   * @param deviceType - String indicating a device type
   * @param language - String indicating the language to be used in the context
   * @param context - Context requested.
   */
  public synchronized void addDeviceToContextMapping(String deviceId, 
                            String deviceType, String language, Context context) 
                                throws NullPointerException, LICNullDeviceTypeException {

    if (TraceLogger.enableTrace) {
      if(deviceId != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "addDeviceToContextMapping", "deviceId is " + deviceId);
      } // End if-device-id-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "addDeviceToContextMapping", "deviceId is null");          
      } // End if-device-id-null
    } // End if-traceLogger-enabled

    if (TraceLogger.enableTrace) {
      if(deviceType != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "addDeviceToContextMapping", "deviceType is " + deviceType);
      } // End if-deviceType-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "addDeviceToContextMapping", "deviceType is null");          
      } // End if-deviceType-null
    } // End if-traceLogger-enabled

    if (TraceLogger.enableTrace) {
      if(context != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "addDeviceToContextMapping", "context is " + context);
      } // End if-context-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "addDeviceToContextMapping", "context is null");          
      } // End if-context-null
    } // End if-traceLogger-enabled

    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
          3,
          this.getClass().getName(),
          "addDeviceToContextMapping", "language is " + language);
    } // End if-tracing-is-enabled

    String key = generateKey(deviceId, deviceType, language);
    // A null context throws NullPointerException from Hashtable.put; the key itself can never be
    // null here.
    deviceContextCache.put(key, context);
  } // End of addDeviceToContextMapping method

  /**
   * Add a new context menu information entry to the cache. If an entry already exists, it
   * will be replaced with the entry supplied.
   * @param context - the Context to which the menu data node corresponds
   * @param value - the LICMenuDataNode information
   * @param launchEntry - an array of LaunchEntryWS with the launch entry information
   */
  public synchronized void addContextToMenuMapping(Context context, LICMenuDataNode value, 
      LaunchEntryWS[] launchEntry) throws NullPointerException {

    if (TraceLogger.enableTrace) {
      if(context != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "addEntry", "context is " + context);
      } // End if-context-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "addEntry", "context is null");          
      } // End if-context-null
    } // End if-traceLogger-enabled
    
    if (TraceLogger.enableTrace) {
      if(value != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "addEntry", "value is " + value);
      } // End if-value-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "addEntry", "value is null");          
      } // End if-value-null
    } // End if-traceLogger-enabled

    if (TraceLogger.enableTrace) {
      if(launchEntry != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "addEntry", "launchEntry is " + launchEntry);
      } // End if-launchEntry-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "addEntry", "launchEntry is null");          
      } // End if-launchEntry-null
    } // End if-traceLogger-enabled

    // Any existing entry for this key is replaced with the one supplied
    menuCache.put(context, value);

    // Any existing entry for this key is replaced with the one supplied
    launchEntryCache.put(context, launchEntry);

  } // End of addContextToMenuMapping method

  /**
   * Delete a context entry from the cache. If an entry does not exist, this method
   * does not return an error.
   * @param deviceId - String representing a unique identifier for the device
   * @param deviceType - String indicating a device type
   * @param language - String indicating the language to be used in the context
   */
  public synchronized void deleteDeviceToContextMapping(String deviceId, 
                  String deviceType, String language) throws NullPointerException, LICNullDeviceTypeException {
    
    if (TraceLogger.enableTrace) {
      if(deviceId != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "deleteDeviceToContextMapping", "deviceId is " + deviceId);
      } // End if-device-id-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "deleteDeviceToContextMapping", "deviceId is null");          
      } // End if-device-id-null
    } // End if-traceLogger-enabled

    if (TraceLogger.enableTrace) {
      if(deviceType != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "deleteDeviceToContextMapping", "deviceType is " + deviceType);
      } // End if-deviceType-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "deleteDeviceToContextMapping", "deviceType is null");          
      } // End if-deviceType-null
    } // End if-traceLogger-enabled

    if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "deleteDeviceToContextMapping", "language is " + language);
    } // End if-traceLogger-enabled

    String key = generateKey(deviceId, deviceType, language);
    deviceContextCache.remove(key);    
  } // End of deleteDeviceToContextMapping method

  /**
   * Delete the menu data node and launch entries stored for a context from the cache.
   * If no entry exists, this method does not return an error.
   * @param context - the Context whose entries are removed
   */
  public synchronized void deleteContextToMenuMapping(Context context) 
                                  throws NullPointerException {

    if (TraceLogger.enableTrace) {
      if(context != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "addEntry", "context is " + context);
      } // End if-context-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "addEntry", "context is null");          
      } // End if-context-null
    } // End if-traceLogger-enabled
    
    // Both tables are keyed by the same Context, so they are cleared together to keep them in
    // step. Lookups depend on Context's equals and hashCode.
    menuCache.remove(context);    
    launchEntryCache.remove(context);    
  } // End of deleteContextToMenuMapping method

  /**
   * Check to see if a context entry currently exists in the cache.
   * Assuming the device and device type combination refer to a unique
   * context, we don't need to synchronize access to this method.
   * @param deviceId - String representing a unique identifier for the device
   * @param deviceType - String indicating a device type
   * @param language - String indicating the language to be used in the context
   * @return boolean indicating whether an entry exists in the cache
   */
  public boolean doesDeviceContextMappingExist(String deviceId, String deviceType, String language) 
          throws NullPointerException, LICNullDeviceTypeException {
    boolean found = false;

    if (TraceLogger.enableTrace) {
      if(deviceId != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "doesDeviceContextMappingExist", "deviceId is " + deviceId);
      } // End if-device-id-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "doesDeviceContextMappingExist", "deviceId is null");          
      } // End if-device-id-null
    } // End if-traceLogger-enabled

    if (TraceLogger.enableTrace) {
      if(deviceType != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "doesDeviceContextMappingExist", "deviceType is " + deviceType);
      } // End if-deviceType-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "doesDeviceContextMappingExist", "deviceType is null");          
      } // End if-deviceType-null
    } // End if-traceLogger-enabled

    if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "doesDeviceContextMappingExist", "language is " + language);
    } // End if-tracing-is-enabled

    String key = generateKey(deviceId, deviceType, language);
    // containsKey is not synchronized here, so the answer can be stale by the time the caller acts
    // on it.
    found = deviceContextCache.containsKey(key);
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
          3,
          this.getClass().getName(),
          "doesDeviceContextMappingExist", "found is "+found);
    } // End if-traceLogger-enabled

    return found;
  } // End of doesDeviceContextMappingExist method
  
  /**
   * Check to see if a menu data node entry for the context currently exists in the cache.
   * @param context - the Context being looked up
   * @return boolean indicating whether an entry exists in the cache
   */
  public boolean doesContextToMenuMappingExist(Context context) 
                                  throws NullPointerException {
    boolean found = false;

    if (TraceLogger.enableTrace) {
      if(context != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "doesContextToMenuMappingExist", "context is " + context);
      } // End if-context-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "doesContextToMenuMappingExist", "context is null");          
      } // End if-context-null
    } // End if-traceLogger-enabled
    
    // This checks only menuCache. An entry in launchEntryCache alone is not reported.
    found = menuCache.containsKey(context);

    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
          3,
          this.getClass().getName(),
          "doesContextToMenuMappingExist", "found is "+found);
    } // End if-traceLogger-enabled

    return found;
  } // End of doesContextToMenuMappingExist method
  
  /**
   * Retrieve a LICMenuDataNode entry from the cache.
   * Assuming the device and device type combination refer to a unique
   * context, we don't need to synchronize access to this method.
   * @param context - the Context to which the menu data node corresponds
   * @return LICMenuDataNode stored for the context, or null if there is none
   */
  public LICMenuDataNode getMenuEntry(Context context) throws NullPointerException {
    LICMenuDataNode node = null;

    if (TraceLogger.enableTrace) {
      if(context != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "doesContextToMenuMappingExist", "context is " + context);
      } // End if-context-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "doesContextToMenuMappingExist", "context is null");          
      } // End if-context-null
    } // End if-traceLogger-enabled
    
    // This returns before the lookup because Hashtable.get would throw on a null key.
    if(context == null) {
      return null;
    } // End if-null-context
    
    node = (LICMenuDataNode)menuCache.get(context);
    
    if (TraceLogger.enableTrace) {
      if(node != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "getMenuEntry", "node is " + node);
      } // End if-menu-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "getMenuEntry", "node is null");          
      } // End if-menu-null
    } // End if-traceLogger-enabled

    return(node);
  } // End of getMenuEntry method
  
  /**
   * Retrieve a Context entry from the cache.
   * Assuming the device and device type combination refer to a unique
   * context, we don't need to synchronize access to this method.
   * @param deviceId - String representing a unique identifier for the device
   * @param deviceType - String indicating a device type
   * @param language - String indicating the language to be used in the context
   * @return Object containing the Context information
   */
  public Context getDeviceContextEntry(String deviceId, String deviceType, String language) 
                    throws NullPointerException, LICNullDeviceTypeException {
    Context context = null;

    if (TraceLogger.enableTrace) {
      if(deviceId != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "getDeviceContextEntry", "deviceId is " + deviceId);
      } // End if-device-id-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "getDeviceContextEntry", "deviceId is null");          
      } // End if-device-id-null
    } // End if-traceLogger-enabled

    if (TraceLogger.enableTrace) {
      if(deviceType != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "getDeviceContextEntry", "deviceType is " + deviceType);
      } // End if-deviceType-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "getDeviceContextEntry", "deviceType is null");          
      } // End if-deviceType-null
    } // End if-traceLogger-enabled

    if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "getDeviceContextEntry", "language is " + language);
    } // End if-tracing-is-enabled

    String key = generateKey(deviceId, deviceType, language);
    context = (Context)deviceContextCache.get(key);
    
    if (TraceLogger.enableTrace) {
      if(context != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "getDeviceContextEntry", "context is " + context);
      } // End if-context-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "getDeviceContextEntry", "context is null");          
      } // End if-context-null
    } // End if-traceLogger-enabled

    return(context);
  } // End of getDeviceContextEntry method
  
  /**
   * Recurse down the launchEntries (each of which may contain LaunchEntries) looking
   * for an entry with the supplied uniqueName. If found return the corresponding 
   * LaunchEntry.
   * @param uniqueId - String with the uniqueName being sought.
   * @param launchEntries - a list of launch entry data
   * @return LaunchEntryWS requested if found. Otherwise null is returned.
   */
  private LaunchEntryWS findLaunchEntry(String uniqueId, LaunchEntryWS[] launchEntries) {
    LaunchEntryWS launchEntry = null;
    int i = 0;  // Loop counter and working index variable
    
    // A null or empty array returns null at once; this check also guards each recursive call.
    if( (launchEntries != null) && (launchEntries.length > 0) ) {
      for (i = 0; i < launchEntries.length; i++) {
        // Have we found a match?
        if(launchEntries[i].getUniqueName().equals(uniqueId)) {
          // Found match
          launchEntry = launchEntries[i];
          // The search is depth-first in array order. When several entries share a unique name,
          // the first one met wins, checking an entry before its children and its children before
          // its later siblings.
          break;
        } // End if-match-found

        // No match yet; Recurse to see if we can find a match else where.
        if( (launchEntries[i].getLaunchEntries() != null) && 
            (launchEntries[i].getLaunchEntries().length > 0) ) {
          // Found additional LaunchEntries; see if we have a match
          launchEntry = findLaunchEntry(uniqueId, launchEntries[i].getLaunchEntries());
          
          if(launchEntry != null) {
            // Received a match
            break;
          } // End if-match-received
        } // End if-additional-entries-found
      } // End for-all-entries
    } // End if-launchEntries-exist

    return(launchEntry);
  } // End of findLaunchEntry method.
  
  /**
   * Retrieve a LaunchEntryWS entry from the cache.
   * Assuming the device and device type combination refer to a unique
   * context, we don't need to synchronize access to this method.
   * @param context - the Context whose launch entries are searched
   * @param uniqueId - String with the uniqueName being sought
   * @return LaunchEntryWS with the supplied uniqueName, or null if not found
   */
  public LaunchEntryWS getLaunchEntry(Context context, String uniqueId)
                                        throws NullPointerException {
        
    LaunchEntryWS[] launchEntries = null;
    LaunchEntryWS launchEntry = null;
    int i = 0;  // Loop counter
    
    if (TraceLogger.enableTrace) {
      if(context != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "getLaunchEntry", "context is " + context);
      } // End if-context-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "getLaunchEntry", "context is null");          
      } // End if-context-null
    } // End if-traceLogger-enabled

    if (TraceLogger.enableTrace) {
      if(uniqueId != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "getLaunchEntry", "uniqueId is " + uniqueId);
      } // End if-uniqueId-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "getLaunchEntry", "uniqueId is null");          
      } // End if-uniqueId-null
    } // End if-traceLogger-enabled

    // Hashtable.get throws NullPointerException for a null context, unlike getMenuEntry, which
    // returns null first. This matches the declared NullPointerException.
    launchEntries = (LaunchEntryWS[])launchEntryCache.get(context);
    
    // A context that was cached with a null or empty launch entry array gives the same null result
    // as a context that is not cached at all.
    if( (launchEntries != null) && (launchEntries.length > 0) ) {      
      // Look for the entry of interest
      launchEntry = findLaunchEntry(uniqueId, launchEntries);      
    } // End if-launchEntries-not-null
    
    if (TraceLogger.enableTrace) {
      if(launchEntry != null) {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "getLaunchEntry", "launchEntry is " + launchEntry);
      } // End if-entry-not-null
      else {
        TraceLogger.traceMessage(
            3,
            this.getClass().getName(),
            "getLaunchEntry", "launchEntry is null");          
      } // End if-entry-null
    } // End if-traceLogger-enabled

    return(launchEntry);
  } // End of getLaunchEntry method
  
  /**
   * Method to clear the entire cache
   */
  public synchronized static void clearCache() {
    // This method is static and synchronized, so it locks the class, not the instance that the
    // instance methods lock. It can therefore run while an add or delete is in progress.
    menuCache.clear();
    deviceContextCache.clear();
    launchEntryCache.clear();

    // The timestamp is reset on every clear, so it records the most recent clear, not the first
    // start.
    startedCachingAt = Calendar.getInstance();
  } // End of clearCache method
  
  /**
   * Return the contents of all cache tables as a String.
   */
  public String toString() {
    return menuCache.toString() + 
      deviceContextCache.toString() + 
      launchEntryCache.toString();
  }
  
  /**
   * Report the number of entries in the cache.
   * @return long   The number of entries in the cache
   */
  public long size() {
    int size = 0;       // Total number of entries in the cache

    // This counts entries across all three tables, not distinct contexts. A context stored by
    // addContextToMenuMapping counts twice, once in menuCache and once in launchEntryCache.
    size = menuCache.size() + deviceContextCache.size() +
                               launchEntryCache.size();
    return size;
  } // End of size method
  
  /**
   * Retrieve the context menus for this device type and place in the cache. This
   * method is used to cache context menu data that is not dependent on a 
   * particular device id. This method does nothing if the cache is disabled.
   * @param deviceType - String representing the device type
   * @param token - token passed on when retrieving the context menus
   * @param language - String representing the language
   */                             
  public void cacheContextMenus(String deviceType, String token, String language) {
    int i = 0;                    // Simple index variable
    String idString = null;       // Used to accumulate information about the IDs
    Connection dbc = null;        // Database connection
    
    try {
      // Do we really want to cache context menus?
      if(!getDisableCache()) {
        // A failure inside getSchemaName is swallowed and yields null, which is then passed on
        // unchanged to the generator calls.
        String schema = getSchemaName();
       
        dbc = Server.getConnection();

        ContextMenuGenerator contextMenuGenerator = new ContextMenuGenerator();
  
        // Get the context that (currently) would be returned to this user
        Context context = contextMenuGenerator.determineContextToUse(null, deviceType, dbc, schema);

        // The Context contains Ids which affect which relationships, etc.., can be obtained in this case.
        Vector ids = context.determineIds();

        // Make entries in the cache only if ids were returned. Otherwise there is no 
        // information really of use.
        if(ids != null) {
          for(i = 0; i < ids.size(); i++) {
            // A non-String element would throw ClassCastException, ending the whole loop through
            // the outer catch and skipping the stale cleanup.
            idString = (String)ids.get(i);

            if(idString != null) {
              // We have the context; Retrieve the topology context menu for the 
              // relationships associated with this id and cache the data.
              contextMenuGenerator.retrieveContextMenus(dbc, schema, idString, deviceType, token, language);
            } // End if-we-have-the-context-id
          } // End for-all-ids

          // Make sure any old entries are removed from the cache
          deleteStaleCacheEntries(deviceType, language, ids);
        } // End if-no-context-ids-returned
      } // End if-no-context-cache
    } // End try-to-cache-context
    catch(Exception e){
      if(TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(),
                          "cacheContextMenus", e);
      } // End if-tracing-enabled
    } // End catch-Exception
    finally {
      // Return the connection to the datasource
      try {
        if (dbc != null) {
          // Any uncommitted work on the shared connection is rolled back before it is returned. A
          // rollback failure is ignored so that the connection is still returned.
          dbc.rollback();
        } // End if
      } catch (Exception ignore){ /*ignore*/}

      if(dbc != null) { 
        // The connection is returned on every path once it has been obtained, including after
        // exceptions.
        Server.returnConnection(dbc); 
      } // End if-dbc-not-null
      dbc = null;
    } // End finally
  } // End cacheContextMenus method

  /**
   * Retrieves the Schema Name
   * 
   * @return - the schema name
   */
  private String getSchemaName()
  {
    DBConnection db = null;
    String schema = null;
    
    try
    {
      db = ServiceUtils.getConnection();
      schema = db.getSchema();
    }
    catch(Exception e)
    {
      // Ignore exceptions
    }
    finally
    {
      try
      {
        if(db != null)
        { 
          // The connection is rolled back and closed even on success, because it is only used to
          // read the schema name.
          db.rollback();
          db.close();
        }
      }
      catch(Exception ignore){ /*ignore*/ }
    }

    return schema;
  } // End getSchemaName method
  
  /**
   * Clean up the device context cache by removing any stale entries. Do 
   * not delete any entries whose ids, device type and language are all
   * still valid.
   * @param deviceType - String representing the device type
   * @param language - String representing the language to be used in the context
   * @param ids - Vector containing ids we want to keep
   */                             
  private void deleteStaleCacheEntries(String deviceType, String language, Vector ids) {
    String tempString = null;
    String currentContext = null;
    boolean stale = true;
    String cachedKey = null;
    int i = 0;
    
    // Hashtable's key Enumeration does not fail fast. Entries can therefore be removed from
    // deviceContextCache inside this loop without stopping the walk. The method is not
    // synchronized, so it can run alongside the synchronized add and delete methods.
    Enumeration e = ContextMenuCache.deviceContextCache.keys();
    while(e.hasMoreElements()) {
      cachedKey = (String)e.nextElement();
      tempString = null;
      currentContext = null;
      try
      {
        // The key has the form deviceId:deviceType:language, so the device type is the text
        // between the first and second colon. For "42:switch:en" the first substring gives
        // "switch:en" and the second gives "switch". A device id that itself contains a colon
        // shifts this split, and the key is then compared against the wrong segment.
        tempString = cachedKey.substring(cachedKey.indexOf(':')+1);
        // If the remainder has no second colon, indexOf returns -1 and substring throws. The catch
        // then leaves currentContext null, so the entry is skipped rather than deleted.
        currentContext = tempString.substring(0,tempString.indexOf(':'));
      }
      catch(Exception ex)
      {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception("ContextMenuCache", "deleteStaleCacheEntries", ex);
        }
      }

      // Only look for entries which correspond to this deviceType
      if((currentContext != null) && currentContext.equals(deviceType)) {
        // The deviceType matches. If there are no ids on the list
        // remove this cached item.
        if(ids == null) {
          try {
            ContextMenuCache.deviceContextCache.remove(cachedKey);
          } catch(Exception ex) {
            if (TraceLogger.enableTrace) {
              TraceLogger.exception("ContextMenuCache", "deleteStaleCacheEntries", ex);
            }
          }
          continue;
        } // End if there are no ids

        // Valid ids exist and the device type matches. Check
        // if the key is the same as any of the new ones. If not, we can delete
        // this one from the cache.
        stale = true;
        for(i = 0; i < ids.size(); i++) {
          try {
            // The keys are rebuilt exactly as generateKey builds them when entries are added. A
            // null element in the Vector yields the ":deviceType:language" form and so protects
            // the device-independent entry. A key is kept only if its language also matches, so
            // entries for the same device type in other languages are removed.
            String key = generateKey((String)ids.get(i), deviceType, language);
            if(cachedKey.equals(key)) {
              // There's a match; this is not a stale 
              // entry and should not be removed from the cache
              stale = false;
              break;
            } // End if-match-found
          } catch(Exception ex) {
            if (TraceLogger.enableTrace) {
              TraceLogger.exception("ContextMenuCache", "deleteStaleCacheEntries", ex);
            }
          }
          
        } // End for-all-ids          
        
        // The cached key matches none of the current keys; delete it.
        if(stale) {
          try {
            ContextMenuCache.deviceContextCache.remove(cachedKey);
          } catch(Exception ex) {
            if (TraceLogger.enableTrace) {
              TraceLogger.exception("ContextMenuCache", "deleteStaleCacheEntries", ex);
            }
          }
        } // End stale
      } // End if-matching-device-type
    } // End while-for-entire-device-cache
  } // End deleteStaleCacheEntries method
} // End of ContextMenuCache class
