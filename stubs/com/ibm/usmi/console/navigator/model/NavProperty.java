// Stand-in for NavProperty of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.navigator.model;

/** A property of a node; its column title is the key id of a bundle. */
public class NavProperty implements INavProperty {

    private final String id;
    private final Object value;
    private final int type;
    private final ClassLoader loader;
    private final String bundleName;

    public NavProperty(String id, Object value, int type, ClassLoader loader, String bundleName) {
        this.id = id;
        this.value = value;
        this.type = type;
        this.loader = loader;
        this.bundleName = bundleName;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Object getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public String getTitle(java.util.Locale locale) {
        return java.util.ResourceBundle.getBundle(bundleName, locale, loader).getString(id);
    }
}
