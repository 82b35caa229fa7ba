// Stand-in for IDiscoveryConsole of the Systems Director web console SDK (advanced discovery), the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.advanceddiscovery;

import java.util.Locale;

/** A plug-in's entry in the console's discovery: its screens, names and the bean of its first page. */
public interface IDiscoveryConsole {

    String getScreen(Locale locale, String id);

    String[] getScreenNames();

    String[] getScreenIds();

    String[] getScreenTitle(Locale locale, String id);

    String getSettings(String moduleName);

    String getStringForKey(String key, Locale locale);

    String[] getSupportedDiscoveryModules();

    String[] getTabTitles(Locale locale);

    String getModuleName();

    /** The discovery module (server side) that runs the profiles made here. */
    String getServerModuleName();

    String getDisplayName();

    String getDisplayName(String moduleName);

    String getBackingBeanName();
}
