// Stand-in for INavTableColumnDescriptor of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.navigator.model;

/** A column of the navigator table: the property it shows and its width. */
public interface INavTableColumnDescriptor {

    String getPropertyId();

    int getWidth();
}
