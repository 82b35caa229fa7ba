// Stand-in for NavNodeStyle of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.navigator.model;

/** The icons and type text (a key of a bundle) of a kind of node. */
public class NavNodeStyle implements INavNodeStyle {

    private final String nodeType;
    private final String[] iconIds;
    private final String descriptionKey;
    private final ClassLoader loader;
    private final String bundleName;

    public NavNodeStyle(String nodeType, String[] iconIds, String descriptionKey, ClassLoader loader,
            String bundleName) {
        this.nodeType = nodeType;
        this.iconIds = iconIds;
        this.descriptionKey = descriptionKey;
        this.loader = loader;
        this.bundleName = bundleName;
    }

    @Override
    public String getNodeType() {
        return nodeType;
    }

    public String[] getIconIds() {
        return iconIds;
    }

    public String getDescription(java.util.Locale locale) {
        return java.util.ResourceBundle.getBundle(bundleName, locale, loader).getString(descriptionKey);
    }
}
