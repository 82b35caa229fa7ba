// Stand-in for IDefinePageSet of the Systems Director web console SDK (advanced discovery wizard), the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.advanceddiscovery;

import java.util.Map;

/** The pages a plug-in adds to the advanced discovery wizard, in order, and its other beans by name. */
public interface IDefinePageSet {

    IDefineDynamicPage[] getPageSet();

    Map<String, Object> getNonPageBeanMap();
}
