/*
 * Builds the context-menu tree for one device and caches it. retrieveContextMenus is the entry
 * point: it picks and builds a Context for the device type, applies the marker-file cache
 * controls, and returns a cached LICMenuDataNode tree when the cached context still matches.
 * Otherwise it calls getMenu, which reads the TIP server and port, fetches launch entries from
 * CMS, and converts them into a tree. The context and launchEntries fields carry state between
 * calls. getLaunchEntry only finds something after getMenu has stored entries, and the cache
 * receives the entries from the same request.
 */
package com.ibm.tpc.lic.cms;

import com.ibm.isclite.webservice.datastore.contextmenu.LaunchEntryWS;
import com.ibm.tpc.lic.contextmenuclient.CMSDataforMenuException;
import com.ibm.tpc.lic.contextmenuclient.CMSWSAuthException;
import com.ibm.tpc.lic.contextmenuclient.CMSWrapper;
import com.ibm.tpc.lic.contextmenuclient.NoMenuFoundException;
import com.ibm.tpc.lic.model.LICEntity;
import com.ibm.tpc.lic.model.LICMenuData;
import com.ibm.tpc.lic.model.LICMenuDataNode;
import com.ibm.tpc.lic.urlformatter.URLFormatterCache;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.File;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;

public class ContextMenuGenerator { 

	/**
	 * Set by determineContextToUse and again by retrieveContextMenus, so getContext returns the
	 * context built for the most recent request.
	 */
	private Context context;
	/**
	 * Top-level entries from the last getMenu call whose CMS request returned normally. Null until
	 * then. getLaunchEntry searches this tree, and retrieveContextMenus passes it to the cache
	 * with the menu tree.
	 */
	private LaunchEntryWS[] launchEntries = null;

	/**
	 * Marker file in the process working directory. While it exists, both caches are cleared on
	 * the next check and the file is then deleted.
	 */
	public static final String cacheFlushFilename = "flushliccache";
	/**
	 * Marker file in the working directory. Caching stays off on every check for as long as this
	 * file exists.
	 */
	public static final String disableCacheFilename = "disableliccache";

	public Context getContext() {
		return context;
	}

	/**
	 * Checks the disable marker first, then the flush marker, on every call, so removing the
	 * disable file re-enables caching at the next request. It is static synchronized, so
	 * concurrent requests apply these checks one at a time. Any exception is traced and swallowed.
	 * The disable flag then keeps whatever value was last set, and the request continues.
	 */
	public static synchronized void flushOrDisableCacheIfNeeded() {
		File file = null;
		String flushCacheIndicatorFileName = null;
		String disableCacheIndicatorFileName = null;

		try {			
			disableCacheIndicatorFileName = System.getProperty("user.dir") + 
			File.separator + disableCacheFilename;

			file = new File(disableCacheIndicatorFileName);

			if (file.exists()) {

				if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, "ContextMenuGenerator", 
				"flushOrDisableCacheIfNeeded", "cache will be disabled");

				ContextMenuCache.setDisableCache(true);
			} else {
				// Resetting the flag here, rather than only setting it when the file exists, is
				// what lets caching resume after the marker is removed.
				ContextMenuCache.setDisableCache(false);

				if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, "ContextMenuGenerator", 
				"flushOrDisableCacheIfNeeded", "cache will not be disabled");
			}

			flushCacheIndicatorFileName = System.getProperty("user.dir") + 
			File.separator + cacheFlushFilename;

			file = new File(flushCacheIndicatorFileName);

			if (file.exists()) {
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, "ContextMenuGenerator",
				"flushOrDisableCacheIfNeeded", "cache will be flushed");

				// The URL formatter cache is cleared together with the menu cache, so a flush
				// drops both kinds of cached data.
				ContextMenuCache.clearCache();                
				URLFormatterCache.clearCache();

				// Deleting the marker makes the flush one-shot. If deletion fails, the file
				// remains and both caches are flushed again at every later check.
				boolean fileDeleted = file.delete();

				if (TraceLogger.enableTrace) {                          
					if (fileDeleted == false) {
						TraceLogger.traceMessage(1, "ContextMenuGenerator", 
						"flushOrDisableCacheIfNeeded", "flush cache control file could not be deleted");
					}
				}                
			} else {
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, "ContextMenuGenerator", 
				"flushOrDisableCacheIfNeeded", "cache will not be flushed");
			}
		} catch (Exception e) {
			if (TraceLogger.enableTrace) TraceLogger.exception("ContextMenuGenerator", "flushOrDisableCacheIfNeeded", e);
		}

		return;
	}
    
    /**
     * Depth-first, pre-order search that returns the first entry whose unique name equals
     * uniqueId, or null. At each entry it tests the name first, then searches that entry's
     * children before moving to the next sibling. For example, with [A(children B, C), D] and
     * uniqueId C: A fails, the search recurses into [B, C], finds C, and never examines D. A null
     * uniqueId matches nothing because equals(null) is false.
     */
    private LaunchEntryWS findLaunchEntry(String uniqueId, LaunchEntryWS[] launchEntries) {
        LaunchEntryWS launchEntry = null;
        int i = 0;
        
        if (launchEntries != null && launchEntries.length > 0) {
            for (i = 0; i < launchEntries.length; i++) {
                if (launchEntries[i].getUniqueName().equals(uniqueId)) {
                    launchEntry = launchEntries[i];
                    break;
                } else {
                    if (launchEntries[i].getLaunchEntries() != null && launchEntries[i].getLaunchEntries().length > 0) {
                        launchEntry = findLaunchEntry(uniqueId, launchEntries[i].getLaunchEntries());
                        
                        if (launchEntry != null) {
                            break;
                        }
                    }
                }
            }
        }
        
        return launchEntry;
    }
    
    /**
     * Searches only the launchEntries tree stored by the last getMenu call. It returns null when
     * no entries are stored yet, the stored array is empty, or no unique name matches. The context
     * and uniqueId arguments are only traced before the lookup.
     */
    public LaunchEntryWS getLaunchEntry(Context context, String uniqueId) throws NullPointerException {
        LaunchEntryWS launchEntry = null;
        int i = 0;
        
        if (TraceLogger.enableTrace) {
            if (context != null) {
                TraceLogger.traceMessage(3, this.getClass().getName(), 
                    "getLaunchEntry", "context is " + context);
            } else {
                TraceLogger.traceMessage(3, this.getClass().getName(), 
                    "getLaunchEntry", "context is null");
        	}
        }
        
        if (TraceLogger.enableTrace) {
            if (uniqueId != null) {
                TraceLogger.traceMessage(3, this.getClass().getName(), 
                    "getLaunchEntry", "uniqueId is " + uniqueId);
            } else {
                TraceLogger.traceMessage(3, this.getClass().getName(), 
                    "getLaunchEntry", "uniqueId is null");
        	}
        }
        
        if (launchEntries != null && launchEntries.length > 0) {
            launchEntry = findLaunchEntry(uniqueId, launchEntries);
        }
        
        if (TraceLogger.enableTrace) {
            if (launchEntry != null) {
                TraceLogger.traceMessage(3, this.getClass().getName(), 
                    "getLaunchEntry", "launchEntry is " + launchEntry);
            } else {
                TraceLogger.traceMessage(3, this.getClass().getName(), 
                    "getLaunchEntry", "launchEntry is null");
        	}
        }
        
        return launchEntry;
    }

	/**
	 * Recursively mirrors the launch-entry tree under root. Each entry becomes a child at the same
	 * index as in the array, so menu order follows CMS order. Only leaf entries, with null or
	 * empty children, trigger a CMS getURL call to obtain a description; group entries get a null
	 * description. The launchEntries array must be non-null, since its length is read at once.
	 * Each recursion level builds its own CMSWrapper from the server info already loaded into
	 * ServerInfoVault.
	 */
	private void convertLaunchEntriesToMenuData (LICMenuDataNode root, LaunchEntryWS[] launchEntries, String token, 
	Locale locale, Hashtable contextParameters) {
		int launchEntriesCounter = 0;
		Hashtable substitutionAttributes = null;
		Hashtable rna = null;
		Hashtable urlInfoFromCMS = null;
		String description = null;
		        
		if(TraceLogger.enableTrace)  TraceLogger.traceMessage(3, getClass().getName(), 
		"convertLaunchEntriesToMenuData", "launchEntries.length is " + launchEntries.length);
		
		CMSWrapper cmsWrapper = new CMSWrapper(ServerInfoVault.getInstance().getTipServer(),
						                                             ServerInfoVault.getInstance().getTipPort(),locale);

		for (launchEntriesCounter = 0; launchEntriesCounter < launchEntries.length; launchEntriesCounter++) {

			if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, getClass().getName(), 
			"convertLaunchEntriesToMenuData", "inserting child node for " + launchEntriesCounter);
			
			try {
				// Reset for each entry so a description from an earlier leaf is not carried over
				// to a group node or to a leaf whose lookup failed.
				description = null;
			    // True when the entry has no children, so it is a leaf.
			    if  (launchEntries[launchEntriesCounter].getLaunchEntries() == null || 
			        (launchEntries[launchEntriesCounter].getLaunchEntries() != null &&
				    (launchEntries[launchEntriesCounter].getLaunchEntries()).length == 0))
			    {
                    // rna and substitutionAttributes are still null here and are passed through as
                    // such. The result map is read only for its description key.
                    urlInfoFromCMS = cmsWrapper.getURL( launchEntries[launchEntriesCounter], contextParameters, 
					                               rna, substitutionAttributes, token);
					description = (String)urlInfoFromCMS.get("description");  
			    }
			 
	   		} catch (Exception e) {
				// A failed URL lookup is traced only. The node is still inserted below with a null
				// description, so one bad entry does not drop the menu.
				if (TraceLogger.enableTrace) TraceLogger.exception(getClass().getName(), "convertLaunchEntriesToMenuData", e);
			}

			LICMenuDataNode childToInsert = new LICMenuDataNode(new LICMenuData(launchEntries[launchEntriesCounter].getUniqueName(),
			                                                               launchEntries[launchEntriesCounter].getDisplayName(), null ,
			                                                               description));
			// Index launchEntriesCounter keeps sibling order. Within one call each index is used
			// once, from 0 up.
			root.insert(childToInsert, launchEntriesCounter);
			
			if(TraceLogger.enableTrace) {						
				if (launchEntries[launchEntriesCounter].getUniqueName() != null) {
					TraceLogger.traceMessage(3, getClass().getName(), 
					"convertLaunchEntriesToMenuData", "launchEntries[" + launchEntriesCounter + "].getUniqueName() is " + launchEntries[launchEntriesCounter].getUniqueName());
				} else {
					TraceLogger.traceMessage(3, getClass().getName(), 
					"convertLaunchEntriesToMenuData", "launchEntries[" + launchEntriesCounter + "].getUniqueName() is null");									
				}
			}

			if(TraceLogger.enableTrace) {						
				if (launchEntries[launchEntriesCounter].getDisplayName() != null) {
					TraceLogger.traceMessage(3, getClass().getName(), 
					"convertLaunchEntriesToMenuData", "launchEntries[" + launchEntriesCounter + "].getDisplayName() is " + launchEntries[launchEntriesCounter].getDisplayName());
				} else {
					TraceLogger.traceMessage(3, getClass().getName(), 
					"convertLaunchEntriesToMenuData", "launchEntries[" + launchEntriesCounter + "].getDisplayName() is null");														
				}
			}
			
			if(TraceLogger.enableTrace) {						
				if (description != null) {
					TraceLogger.traceMessage(3, getClass().getName(), 
					"convertLaunchEntriesToMenuData", "launchEntries[" + launchEntriesCounter + "].getDescription() is " + description);
				} else {
					TraceLogger.traceMessage(3, getClass().getName(), 
					"convertLaunchEntriesToMenuData", "launchEntries[" + launchEntriesCounter + "].getDescription() is null");														
				}
			}

			// Recurses with the same token, locale and context parameters, using the new child as
			// the root for this entry's children.
			if (launchEntries[launchEntriesCounter].getLaunchEntries() != null
				&& launchEntries[launchEntriesCounter].getLaunchEntries().length > 0) {

				if(TraceLogger.enableTrace) {						
					TraceLogger.traceMessage(3, getClass().getName(), 
					"convertLaunchEntriesToMenuData", "launchEntries[" + launchEntriesCounter + "].length() is " + launchEntries[launchEntriesCounter].getLaunchEntries().length);
				}

				convertLaunchEntriesToMenuData(childToInsert, launchEntries[launchEntriesCounter].getLaunchEntries(), 
				token, locale, contextParameters);
			}
		}

		return;
	}


	/**
	 * Loads the TIP server and port into ServerInfoVault from the database. Any failure, or a
	 * missing server or port, becomes UnableToRetrieveTIPInfoException. It then asks CMS for the
	 * menu using the device parameters and stores the result in launchEntries. It returns null
	 * when CMS returns null or throws NoMenuFoundException. In that second case launchEntries
	 * keeps its previous value, because the assignment never happens. Other CMS exceptions
	 * propagate to the caller.
	 */
	public LICMenuDataNode getMenu (Connection dbc, String schema, LICEntity deviceContext, String token, Locale locale) 
		throws CMSWSAuthException, UnableToRetrieveTIPInfoException, RemoteException, NoMenuFoundException, CMSDataforMenuException {
		LICMenuDataNode root = null;

		if(TraceLogger.enableTrace)  TraceLogger.entry(getClass().getName(), "getMenu");
		
		try {
			ServerInfoVault.getInstance().retrieveTIPInfo(dbc, schema);
		} catch (Exception e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(getClass().getName(), "getMenu", e);
			throw new UnableToRetrieveTIPInfoException();
		}

		// Checked separately because retrieval can complete without throwing and still leave
		// either value unset.
		if (ServerInfoVault.getInstance().getTipServer() == null || ServerInfoVault.getInstance().getTipPort() == null) {
			throw new UnableToRetrieveTIPInfoException();
		}

		try {			
			if(TraceLogger.enableTrace)  {
				TraceLogger.traceMessage(3, getClass().getName(), 
					"getMenu",  "TIPServer is " + ServerInfoVault.getInstance().getTipServer());
				TraceLogger.traceMessage(3, getClass().getName(), 
					"getMenu",  "TIPPort is " + ServerInfoVault.getInstance().getTipPort());
			}
			
			CMSWrapper cmsWrapper = new CMSWrapper(ServerInfoVault.getInstance().getTipServer(),
						                                             ServerInfoVault.getInstance().getTipPort(),locale);

			// The launchEntries field is assigned here, before conversion. retrieveContextMenus
			// later caches this same array with the tree.
			launchEntries = cmsWrapper.getMenu(deviceContext.getParameters(), null, null, token);

			if (launchEntries != null) {
				root = new LICMenuDataNode();
				convertLaunchEntriesToMenuData(root, launchEntries, token, locale, deviceContext.getParameters());
			} else {
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, "ContextMenuGenerator", 
				"getMenu", "No launch points for specified context");
			}
		} catch (NoMenuFoundException e) {
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, "ContextMenuGenerator", 
			"getMenu", "No launch points for specified context");
		}
		
		if(TraceLogger.enableTrace)  TraceLogger.exit(getClass().getName(), "getMenu");
		return root;
	}


	/**
	 * Request flow: trace the inputs, choose and build a fresh Context, apply the marker files,
	 * then try the two cache layers. The first layer maps device, type and language to a Context,
	 * and the second maps a Context to a menu tree. If neither yields a tree, the menu is fetched
	 * from CMS and stored in both layers unless caching is disabled. A null deviceType surfaces as
	 * LICNullDeviceTypeException from determineContextToUse.
	 */
	public LICMenuDataNode retrieveContextMenus (Connection dbc, String schema, String deviceId, String deviceType, 
	String token, String language) throws SQLException, CMSWSAuthException, UnableToRetrieveTIPInfoException, 
	LICNullDeviceTypeException, LICNullDeviceIdException, LICNullContextException, 
	LICInvalidDeviceTypeException, RemoteException, NoMenuFoundException, CMSDataforMenuException {
		LICMenuDataNode licMenuDataNode = null;
		boolean useCachedContextMenus = false;
		ContextMenuCache contextMenuCache = null;
		Context cachedContext = null;

		if(TraceLogger.enableTrace) TraceLogger.entry(getClass().getName(), "retrieveContextMenus");

		if(TraceLogger.enableTrace)  {			
			if (deviceId != null) {
				TraceLogger.traceMessage(3, getClass().getName(), "retrieveContextMenus", "deviceId is " + deviceId);
			} else {
				TraceLogger.traceMessage(3, getClass().getName(), 
				"retrieveContextMenus", "deviceId is null");
			}			
		}			

		if(TraceLogger.enableTrace)  {			
			if (deviceType != null) {
				TraceLogger.traceMessage(3, getClass().getName(), "retrieveContextMenus", "deviceType is " + deviceType);
			} else {
				TraceLogger.traceMessage(3, getClass().getName(), 
				"retrieveContextMenus", "deviceType is null");
			}			
		}			

		if(TraceLogger.enableTrace) TraceLogger.traceMessage(3, getClass().getName(), "retrieveContextMenus", "language is " + language);

		contextMenuCache = ContextMenuCache.getInstance();

		context = determineContextToUse(deviceId, deviceType, dbc, schema);

		// The context is built before the cache check so that the comparison with the cached
		// context, and the later getDeviceContext call, work on this device's current data.
		context.buildContext(deviceId);

		if(TraceLogger.enableTrace) TraceLogger.traceMessage(3, getClass().getName(), "retrieveContextMenus", "context is " + context);

		// Runs before the cache lookups, so creating or removing a marker file affects this very
		// request.
		flushOrDisableCacheIfNeeded();

		if (ContextMenuCache.getDisableCache() == false && contextMenuCache.doesDeviceContextMappingExist(deviceId, deviceType, language)) {
			cachedContext = contextMenuCache.getDeviceContextEntry(deviceId, deviceType, language);

			if(TraceLogger.enableTrace) {
				if (cachedContext != null) {
					if (cachedContext.getDeviceContext() != null) {
						TraceLogger.traceMessage(3, getClass().getName(), 
						"retrieveContextMenus", "cachedContext is " + cachedContext);
					}
				}
			}

			// A cached mapping is used only if the cached context equals the freshly built one.
			// Otherwise the device's mapping is treated as stale and removed, and the menu is
			// fetched again.
			if (cachedContext != null && cachedContext.getDeviceContext() != null && context != null && context.equals(cachedContext)) {
				if (contextMenuCache.doesContextToMenuMappingExist(cachedContext)) {
					licMenuDataNode = contextMenuCache.getMenuEntry(cachedContext);

					if (licMenuDataNode != null) {
						if(TraceLogger.enableTrace) TraceLogger.traceMessage(3, getClass().getName(), 
						"retrieveContextMenus", "useCachedContextMenus is set to true");

						useCachedContextMenus = true;
					} else {
						useCachedContextMenus = false;

						if(TraceLogger.enableTrace) TraceLogger.traceMessage(3, getClass().getName(), 
						"retrieveContextMenus", "licMenuDataNode is null, will set useCachedContextMenus to false");
					}
				} else {
					useCachedContextMenus = false;

					if(TraceLogger.enableTrace) TraceLogger.traceMessage(3, 
							getClass().getName(), 
							"retrieveContextMenus", "context for specific device does not have a menu mapping in cache");
				}

			} else {
				if(TraceLogger.enableTrace) TraceLogger.traceMessage(3, 
					getClass().getName(), "retrieveContextMenus", 
						"context for device in cache is stale, will delete cache entry");

				useCachedContextMenus = false;

				// Failures while removing the stale mapping are ignored. The request still falls
				// through to a CMS fetch, because useCachedContextMenus is false.
				try {
					if (contextMenuCache.doesDeviceContextMappingExist(deviceId, deviceType, language)) {

						if(TraceLogger.enableTrace) TraceLogger.traceMessage(3, 
							getClass().getName(), "retrieveContextMenus", "cache entry is stale or invalid will delete it");

						contextMenuCache.deleteDeviceToContextMapping(deviceId, deviceType, language);
					}
				} catch (Exception e) { }
			}

		} else {
			// No mapping exists for this device, but another device whose built context is equal
			// may already have a cached menu. In that case the menu is reused and this device's
			// mapping is added, so both devices share one tree.
			if (ContextMenuCache.getDisableCache() == false && context != null && context.getDeviceContext() != null) {
				if (contextMenuCache.doesContextToMenuMappingExist(context)) {
					licMenuDataNode = contextMenuCache.getMenuEntry(context);

					if (licMenuDataNode != null) {
						if(TraceLogger.enableTrace) TraceLogger.traceMessage(3, getClass().getName(), 
						"retrieveContextMenus", "although device to context mapping entry is missing, context to menu mapping exists and useCachedContextMenus is set to true");

						useCachedContextMenus = true;

						contextMenuCache.addDeviceToContextMapping(deviceId, deviceType, language, context);
					} else {
						useCachedContextMenus = false;

						if(TraceLogger.enableTrace) TraceLogger.traceMessage(3, getClass().getName(), 
						"retrieveContextMenus", "licMenuDataNode is null, will set useCachedContextMenus to false");
					}

				} else {
					useCachedContextMenus = false;

					if(TraceLogger.enableTrace) TraceLogger.traceMessage(3, getClass().getName(), 
					"retrieveContextMenus", "device to context mapping entry is missing, context for specific device does not have a menu mapping in cache");
				}

			}
		}

		if (useCachedContextMenus) {
			if(TraceLogger.enableTrace) TraceLogger.traceMessage(3, getClass().getName(), 
			"retrieveContextMenus", "reurning menus from cache");

			if(TraceLogger.enableTrace) {
				if (licMenuDataNode == null) {
					TraceLogger.traceMessage(3, getClass().getName(), 
							"retrieveContextMenus", "licMenuDataNode is null");
				} else {
					TraceLogger.traceMessage(3, getClass().getName(), 
							"retrieveContextMenus", "licMenuDataNode is " + licMenuDataNode);
				}
			}

			if(TraceLogger.enableTrace) TraceLogger.exit(getClass().getName(), "retrieveContextMenus");

			return licMenuDataNode;
		} else {
			if(TraceLogger.enableTrace) TraceLogger.traceMessage(3, getClass().getName(), 
			"retrieveContextMenus", "will gather menus from CMS");

			// Only a language code is used to form the locale. A null language makes this
			// constructor throw NullPointerException.
			Locale locale = new Locale(language);

			// getMenu also refreshes the launchEntries field, which the cache store below relies
			// on, so the two calls must stay in this order.
			licMenuDataNode = getMenu(dbc, schema, context.getDeviceContext(), token, locale);

			// With caching disabled, the fresh tree is returned but nothing is stored. A null tree
			// is never cached, so the next request asks CMS again.
			if (ContextMenuCache.getDisableCache() == false) {
				if (licMenuDataNode != null) {
					if(TraceLogger.enableTrace) TraceLogger.traceMessage(3, getClass().getName(), 
					"retrieveContextMenus", "storing entry in cache for future use");

					contextMenuCache.addContextToMenuMapping(context, licMenuDataNode, launchEntries);
					// The device mapping is added after the context-to-menu mapping, so a device
					// mapping always points to a context whose menu was just stored.
					contextMenuCache.addDeviceToContextMapping(deviceId, deviceType, language, context);
				} else {
					if(TraceLogger.enableTrace) TraceLogger.traceMessage(3, getClass().getName(), 
					"retrieveContextMenus", "licMenuDataNode is null");

				}
			}

			if(TraceLogger.enableTrace) TraceLogger.exit(getClass().getName(), "retrieveContextMenus");

			return licMenuDataNode;
		}		

	}

	/**
	 * Maps deviceType, by exact case-sensitive match, to a Context subclass built with dbc and
	 * schema. It stores the result in the context field and returns it. An unmatched type throws
	 * LICInvalidDeviceTypeException. A null deviceType makes equals throw NullPointerException,
	 * which is reported as LICNullDeviceTypeException. The catch also covers the constructors, so
	 * a NullPointerException raised inside one is reported the same way. On any exception the
	 * field keeps its previous value.
	 */
	public Context determineContextToUse (String deviceId, String deviceType, Connection dbc, 
	String schema) throws LICNullDeviceTypeException, LICInvalidDeviceTypeException {

		if(TraceLogger.enableTrace) TraceLogger.entry(getClass().getName(), "determineContextToUse");
		try {
			if(TraceLogger.enableTrace) {
				if (deviceType != null) {
					TraceLogger.traceMessage(3, getClass().getName(), 
					"determineContextToUse", "deviceType is " + deviceType);
				} else {
					TraceLogger.traceMessage(3, getClass().getName(), 
					"determineContextToUse", "deviceType is null");
				}
			}

			if (deviceType.equals("Subsystem")) {
				context = new SubsystemContext(dbc, schema);
			} else if (deviceType.equals("SubsystemVolume")) {
				context = new SubsystemVolumeContext(dbc, schema);
			} else if (deviceType.equals("SubsystemPool")) {
				context = new SubsystemPoolContext(dbc, schema);
			} else if (deviceType.equals("SubsystemDisk")) { 
				context = new SubsystemDiskContext(dbc, schema);
			} else if (deviceType.equals("SubsystemPort")) {
				context = new SubsystemPortContext(dbc, schema);                
			} else if (deviceType.equals("Fabric")) {
				context = new FabricContext(dbc, schema); 
			} else if (deviceType.equals("Switch")) {
				context = new SwitchContext(dbc, schema);
			} else if (deviceType.equals("SwitchPort")) {
				context = new SwitchPortContext(dbc, schema);                	
			} else if (deviceType.equals("Host")) {
				context = new HostContext(dbc, schema); 
			} else if (deviceType.equals("TapeLibrary")) {
				context = new TapeLibraryContext(dbc, schema);
			} else if (deviceType.equals("TapeLibraryDrive")) {
				context = new TapeLibraryDriveContext(dbc, schema);
			} else if (deviceType.equals("TPCRAlert")) {
				context = new TPCRAlertContext(dbc, schema);
			} else if (deviceType.equals("AlertStorageSubsystem")) {
				context = new AlertStorageSubsystemContext(dbc, schema);
			} else if (deviceType.equals("AlertHost")) {
				context = new AlertHostContext(dbc, schema);
			} else if (deviceType.equals("AlertFabric")) {
				context = new AlertFabricContext(dbc, schema);
			} else if (deviceType.equals("AlertSwitch")) {
				context = new AlertSwitchContext(dbc, schema);
			} else if (deviceType.equals("AlertTapeLibrary")) {
				context = new AlertTapeLibraryContext(dbc, schema);
			} else if (deviceType.equals("TPCR")) {
				context = new TPCRContext(dbc, schema);
			} else {
				throw new LICInvalidDeviceTypeException();
			}
		} catch (NullPointerException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(getClass().getName(), 
			"determineContextToUse", e);
			throw new LICNullDeviceTypeException();
		}

		if(TraceLogger.enableTrace) TraceLogger.exit(getClass().getName(), "determineContextToUse");
		return context;
	}

}
