// Stand-in for INavTableColumnConstructor of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.navigator.model;

/** Makes a column descriptor back from its stored form. */
public interface INavTableColumnConstructor {

    INavTableColumnDescriptor newTableColumnDescriptor(byte[] data);
}
