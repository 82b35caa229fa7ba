package com.syrerio.itsrm.xmsg;

import java.util.ListResourceBundle;

/**
 * DmcGuiResources
 *
 * Static string resources for the perspective names and toolbar buttons.
 */
public class DmcGuiResources extends ListResourceBundle
{
    // Perspective names
    public static final String DMC_PERSPECTIVE_TPC = "DMC_PERSPECTIVE_TPC";

    /**
     * These constants serve as both the field name and the lookup key, so renaming a value breaks
     * existing lookups by string.
     */
    public static final String DMC_PERSPECTIVE_DS_ELEMGR =
        "DMC_PERSPECTIVE_DS_ELEMGR";

    // Toolbar buttons
    public static final String DMC_TOOLBAR_REFRESH = "DMC_TOOLBAR_REFRESH";

    /**
     * The text ends with an ellipsis, which marks it as a prompt rather than an action label.
     */
    public static final String DMC_TOOLBAR_SELECT_VIEW =
        "DMC_TOOLBAR_SELECT_VIEW";

    /**
     * Every key declared above must have an entry in messageList, or getString throws
     * MissingResourceException for it.
     */
    public static final String DMC_TOOLBAR_EM_CONFIG = "DMC_TOOLBAR_EM_CONFIG";

    /**
     * Static string resource list.  Each is defined as a key,
     * value pair in the Object[][] constant below.
     */
    private static final Object[][] messageList =
    {
        { DMC_PERSPECTIVE_TPC, "Tivoli Storage Productivity Center" },
        { DMC_PERSPECTIVE_DS_ELEMGR, "DS8000 Element Manager" },
        { DMC_TOOLBAR_REFRESH, "Refresh" },
        { DMC_TOOLBAR_SELECT_VIEW, "Select a view ..." },
        { DMC_TOOLBAR_EM_CONFIG, "Element Manager Configuration" }
    };

    /**
     * getContents()
     *
     * This routine returns the messageList field
     */
    public Object[][] getContents()
    {
        // Returns the static table itself, and ListResourceBundle builds its lookup map from it
        // once.
        return messageList;
    }
}
