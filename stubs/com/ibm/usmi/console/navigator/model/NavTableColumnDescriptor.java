// Stand-in for NavTableColumnDescriptor of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.navigator.model;

import java.nio.charset.StandardCharsets;

/** A column of the navigator table; its stored form is "width:propertyId" in UTF-8. */
public class NavTableColumnDescriptor implements INavTableColumnDescriptor {

    private final String propertyId;
    private final int width;
    private final ClassLoader loader;
    private final String bundleName;

    public NavTableColumnDescriptor(String propertyId, int width, ClassLoader loader, String bundleName) {
        this.propertyId = propertyId;
        this.width = width;
        this.loader = loader;
        this.bundleName = bundleName;
    }

    public NavTableColumnDescriptor(byte[] data, ClassLoader loader, String bundleName) {
        String text = new String(data, StandardCharsets.UTF_8);
        int colon = text.indexOf(':');
        this.width = Integer.parseInt(text.substring(0, colon));
        this.propertyId = text.substring(colon + 1);
        this.loader = loader;
        this.bundleName = bundleName;
    }

    @Override
    public String getPropertyId() {
        return propertyId;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public byte[] toBytes() {
        return (width + ":" + propertyId).getBytes(StandardCharsets.UTF_8);
    }

    public String getTitle(java.util.Locale locale) {
        return java.util.ResourceBundle.getBundle(bundleName, locale, loader).getString(propertyId);
    }
}
