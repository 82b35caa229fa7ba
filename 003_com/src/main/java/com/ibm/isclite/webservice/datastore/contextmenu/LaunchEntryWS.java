package com.ibm.isclite.webservice.datastore.contextmenu;

/**
 * One entry of a context menu as the console's context-menu service returns it: a launchable
 * application (with its URL, launch type and parameters), a separator, or a container of
 * further entries (launchEntries).
 */
public class LaunchEntryWS {
    /**
     * An entry may be a separator, a launchable application or a container. Nothing here enforces
     * that it is only one of these.
     */
    private boolean separator;
    /**
     * An unset ordinal is 0 and an unset separator is false. Object fields stay null.
     */
    private int ordinal;
    private String displayName;
    private String portletAppUid;
    private String portletReuse;
    private String applicationURL;
    private String uniqueName;
    private String description;
    private String portalPageId;
    private String applicationURLAsRegistered;
    private String event;
    private String browserWindowId;
    private String appID;
    private byte[] icon;
    private LaunchedApplicationParameterWS[] launchedApplicationParameters;
    /**
     * Entries nest to any depth, so the menu is a tree to be walked recursively. A leaf may have
     * null here.
     */
    private LaunchEntryWS[] launchEntries;
    private LaunchTypeWS launchType;
    private String[] portletName;

    /**
     * The "is" form makes the bean property "separator".
     */
    public boolean isSeparator() {
        return separator;
    }

    public void setSeparator(boolean separator) {
        this.separator = separator;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPortletAppUid() {
        return portletAppUid;
    }

    public void setPortletAppUid(String portletAppUid) {
        this.portletAppUid = portletAppUid;
    }

    public String getPortletReuse() {
        return portletReuse;
    }

    public void setPortletReuse(String portletReuse) {
        this.portletReuse = portletReuse;
    }

    public String getApplicationURL() {
        return applicationURL;
    }

    public void setApplicationURL(String applicationURL) {
        this.applicationURL = applicationURL;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPortalPageId() {
        return portalPageId;
    }

    public void setPortalPageId(String portalPageId) {
        this.portalPageId = portalPageId;
    }

    public String getApplicationURLAsRegistered() {
        return applicationURLAsRegistered;
    }

    public void setApplicationURLAsRegistered(String applicationURLAsRegistered) {
        this.applicationURLAsRegistered = applicationURLAsRegistered;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getBrowserWindowId() {
        return browserWindowId;
    }

    public void setBrowserWindowId(String browserWindowId) {
        this.browserWindowId = browserWindowId;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public byte[] getIcon() {
        return icon;
    }

    /**
     * The setters keep the caller's array and the getters return it, so a change to the array
     * shows on both sides.
     */
    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public LaunchedApplicationParameterWS[] getLaunchedApplicationParameters() {
        return launchedApplicationParameters;
    }

    public void setLaunchedApplicationParameters(LaunchedApplicationParameterWS[] launchedApplicationParameters) {
        this.launchedApplicationParameters = launchedApplicationParameters;
    }

    public LaunchEntryWS[] getLaunchEntries() {
        return launchEntries;
    }

    /**
     * Nothing prevents an entry from holding itself, which would loop a recursive walk.
     */
    public void setLaunchEntries(LaunchEntryWS[] launchEntries) {
        this.launchEntries = launchEntries;
    }

    public LaunchTypeWS getLaunchType() {
        return launchType;
    }

    public void setLaunchType(LaunchTypeWS launchType) {
        this.launchType = launchType;
    }

    public String[] getPortletName() {
        return portletName;
    }

    public void setPortletName(String[] portletName) {
        this.portletName = portletName;
    }
}
