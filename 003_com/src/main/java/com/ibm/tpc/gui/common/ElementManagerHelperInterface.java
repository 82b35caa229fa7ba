package com.ibm.tpc.gui.common;

/**
 * Extracts launch details from a template object for the application launch dialog.
 */
public interface ElementManagerHelperInterface {
    /**
     * Constant keys naming element manager resource kinds.
     */
    public static final String ELEMENT_MANAGER_SUBSYSTEM_ID         = "subsystem"; //$NON-NLS-1$
    public static final String ELEMENT_MANAGER_SWITCH_ID            = "switch"; //$NON-NLS-1$
    public static final String ELEMENT_MANAGER_TAPELIBRARY_ID       = "tapelibrary"; //$NON-NLS-1$

    /**
     * This method accepts a template object and
     * returns the GUID associated with the type of object.
     * 
     * @param templateObj
     * @return String containing a single GUID
     */
    public String extractGUID(Object templateObj);

    /**
     * This method accepts a template object and returns a String indicating
     * the default Element Manager that should be used to launch when
     * the resource is selected in the GUI TreeLabel
     * 
     * @param templateObj
     * @return String containing the name of an Element Manager (template label) or "All"
     */
    public String extractDefaultElementManager(Object templateObj);
    
    /**
     * This method accepts a template object and
     * returns a string suitable for displaying a resource type in the TreeLabel for the Applications
     * Launch Dialog
     * 
     * @param templateObj
     * @return String containing the resource type name
     */    
    public String extractDisplayName(Object templateObj);


}
