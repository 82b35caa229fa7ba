/*
 * Builds links into the storage web GUI and decides which resources the GUI can show. Every URL
 * starts with getPageURL, which yields scheme, host, port, PAGE_PATH and a '#'. The page
 * parameters are then appended after that '#' from one of the prototypes. The TopLevelPanels enum
 * answers whether a type, or a child type under a parent type, is displayable. Its per-panel child
 * maps are filled only by this class's static block, so that check can see a child only once
 * WebGuiHelper has been initialized.
 */
package com.ibm.tpc.webgui;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.Formatter;
import java.util.HashMap;

public class WebGuiHelper
{
	public static String HOST_URL_PROTOTYPE = "https://%s:%d/"; // hostname, port
	public static String CONTEXT_ROOT = "srm";
	/**
	 * Evaluates to "srm/gui", with no leading slash, because HOST_URL_PROTOTYPE already ends in
	 * '/'.
	 */
	public static String PAGE_PATH = CONTEXT_ROOT + "/gui";
	public static String ALERT_PARAMETERS_PROTOTYPE = "alerts?id=%d"; // alert id
	public static String RESOURCE_PARAMETERS_HEAD = "resources";
	public static String RESOURCE_PARAMETERS_PROTOTYPE = RESOURCE_PARAMETERS_HEAD+"?type=%s&id=%d"; // resource type, resource id
	public static String INTERNAL_RESOURCE_PARAMETERS_PROTOTYPE = RESOURCE_PARAMETERS_HEAD+"?parent.type=%s&parent.id=%d&type=%s&id=%d"; // parent type, parent id, resource type, resource id
	/**
	 * Used only when the parent type is 1 and the resource type is 10. Unlike the other prototypes
	 * it takes just two numeric arguments and no type names.
	 */
	public static String INTERNAL_RESOURCE_SERVER_DISKS_PNB = "serverDetail?l3=%d&childResource=%d&childResourceType=serverDisks&childParamSpecificDevType=servers&link=serverDisks"; // host id, server disk id
	
	private static final String CLASSNAME = WebGuiHelper.class.getName( );

    static {
        // Only put accessible children of TopLevelPanels here
        TopLevelPanels.storageDetail.childMap.put (new Integer (210), true);
        TopLevelPanels.storageDetail.childMap.put (new Integer (209), true);
        TopLevelPanels.storageDetail.childMap.put (new Integer (217), true);
        TopLevelPanels.storageDetail.childMap.put (new Integer (10), true);
        TopLevelPanels.storageDetail.childMap.put (new Integer (234), true);
        TopLevelPanels.storageDetail.childMap.put (new Integer (208), true);
        TopLevelPanels.storageDetail.childMap.put (new Integer (215), true);
        TopLevelPanels.storageDetail.childMap.put (new Integer (221), true);
        TopLevelPanels.storageDetail.childMap.put (new Integer (233), true);
        TopLevelPanels.storageDetail.childMap.put (new Integer (218), true);
        // Each panel has its own map, so 218 can be registered under storageDetail, serverDetail
        // and hypervisorDetail at once.
        TopLevelPanels.serverDetail.childMap.put (new Integer (218), true);
        TopLevelPanels.serverDetail.childMap.put (new Integer (229), true);
        TopLevelPanels.serverDetail.childMap.put (new Integer (3), true);
        TopLevelPanels.serverDetail.childMap.put (new Integer (231), true);
        TopLevelPanels.serverDetail.childMap.put (new Integer (12), true);
        TopLevelPanels.serverDetail.childMap.put (new Integer (5), true);
        TopLevelPanels.serverDetail.childMap.put (new Integer (10), true);
        TopLevelPanels.hypervisorDetail.childMap.put (new Integer (172), true);
        TopLevelPanels.hypervisorDetail.childMap.put (new Integer (218), true);
        TopLevelPanels.hypervisorDetail.childMap.put (new Integer (229), true);
        TopLevelPanels.hypervisorDetail.childMap.put (new Integer (3), true);
        TopLevelPanels.switchDetail.childMap.put (new Integer (208), true);
        TopLevelPanels.switchDetail.childMap.put (new Integer (114), true);
        TopLevelPanels.fabricDetail.childMap.put (new Integer (208), true);
        TopLevelPanels.fabricDetail.childMap.put (new Integer (126), true);
        TopLevelPanels.fabricDetail.childMap.put (new Integer (121), true);
        TopLevelPanels.fabricDetail.childMap.put (new Integer (138), true);
    }

    /**
     * Each constant's value is a top-level type code. Its childMap lists the resource types that
     * may be shown nested inside that panel.
     */
    public static enum TopLevelPanels {
        storageDetail(78), serverDetail(1), hypervisorDetail(163), switchDetail(121), fabricDetail(114);

        public int value;

        /**
         * Only whether a key is present is ever checked; the Boolean is not read.
         */
        public HashMap<Integer, Boolean> childMap = new HashMap<Integer, Boolean> ();

        /**
         * Maps a top-level type code back to its constant. A code with no entry means the type has
         * no GUI panel.
         */
        private static HashMap<Integer, TopLevelPanels> detailPanelMap = new HashMap<Integer, TopLevelPanels> ();

        TopLevelPanels (int value)
        {
            this.value = value;
        }

        public static boolean displayableInGUI (int topLevelType)
        {
            return detailPanelMap.get (topLevelType) != null;
        }

        /**
         * The resource type must be present in the childMap of the panel found for topLevelType.
         * For example, (1, 10) is true through serverDetail, while (1, 210) is false and (999, 10)
         * is false.
         */
        public static boolean displayableInGUI (int topLevelType, int resourceType)
        {
            TopLevelPanels tlp = detailPanelMap.get (topLevelType);
            if (tlp != null) {
                return tlp.childMap.get (resourceType) != null;
            } else {
                return false;
            }
        }

        static {
            // Enum constants are constructed before this block runs, so values() is complete here.
            // The five codes are distinct, so no entry overwrites another.
            for (TopLevelPanels type : TopLevelPanels.values ()) {
                detailPanelMap.put (type.value, type);
            }
        }
    }

	
	/**
	 * Entry and exit are traced only when TraceLogger.enableTrace is set, but exception() always
	 * logs.
	 */
	private final static void enter (String methodName, String params) {if (TraceLogger.enableTrace) TraceLogger.entry(CLASSNAME, methodName, params);}
	private final static void enter (String methodName) {enter (methodName, "");}
	private final static void exit (String methodName, Object rc) {if (TraceLogger.enableTrace) TraceLogger.exit(CLASSNAME, methodName, rc);}
	private final static void exception (String methodName, Throwable exception) {TraceLogger.exception(CLASSNAME, methodName, exception);}
	
    /**
     * Builds the web GUI URL for a resource, optionally nested under a parent resource.
     * Returns null if the resource cannot be displayed in the GUI.
     */
    public static String getResourceURL (String hostname, int port, int parentType, int parentId,
                                         int resourceType, int resourceId)
    {
        enter ("getResourceURL", "PT: " + parentType + " CT: " + resourceType);
        Formatter formatter;
        String retVal = null;
        try {
            // The Formatter writes into the StringBuilder from getPageURL, so format() appends the
            // parameters after the '#' and toString() returns the full URL.
            formatter = new Formatter (getPageURL (hostname, port));
            // A parent of -1, or one equal to the resource type, means the resource is addressed
            // on its own. Any other parent nests it under that parent's panel.
            if (-1 == parentType || resourceType == parentType) {
                if (TopLevelPanels.displayableInGUI (resourceType)) {
                    retVal = formatter.format (RESOURCE_PARAMETERS_PROTOTYPE,
                                               TPCEvent.AlertTopLevelType.getAlertTopLevelType (new Short ((short)resourceType)).toString (),
                                               resourceId).
                                       toString ();
                }
            } else {
                if (TopLevelPanels.displayableInGUI (parentType, resourceType)) {
                    // For example, parent 1, parent id 4 and resource 10 with id 7 give
                    // "...#serverDetail?l3=4&childResource=7&...".
                    if (1 == parentType && resourceType == 10) { // handle pnb servers special here...
                        retVal = formatter.format (INTERNAL_RESOURCE_SERVER_DISKS_PNB,
                                                   parentId, resourceId).toString ();
                    } else {
                        retVal = formatter.format (INTERNAL_RESOURCE_PARAMETERS_PROTOTYPE,
                                                   TPCEvent.AlertTopLevelType.getAlertTopLevelType (new Short ((short)parentType)).toString (),
                                                   parentId,
                                                   TPCEvent.AlertResourceType.getAlertResourceType (new Short ((short)resourceType)).toString (),
                                                   resourceId).
                                           toString ();
                    }
                }
            }
        }
        catch (Exception e) {
            // Any failure, including a type lookup error, is logged, and the method returns null
            // just as it does for a type that cannot be displayed.
            exception ("getResourceURL", e);
        }
        exit ("getResourceURL", retVal);
        return retVal;
    }	
	
	public static String getAlertURL (String hostname, int port, int alertId)
	{
		enter ("getAlertURL");
		Formatter formatter = new Formatter (getPageURL (hostname, port));
		formatter.format (ALERT_PARAMETERS_PROTOTYPE, alertId);
		exit ("getAlertURL", formatter);
		return formatter.toString ();
	}
	
	private static StringBuilder getPageURL (String hostname, int port)
	{
		StringBuilder sb = new StringBuilder ();
		Formatter formatter = new Formatter (sb);
		formatter.format (HOST_URL_PROTOTYPE, hostname, port);
		// The '#' places everything that callers append into the URL fragment.
		return sb.append (PAGE_PATH).append ('#');
	}
}
