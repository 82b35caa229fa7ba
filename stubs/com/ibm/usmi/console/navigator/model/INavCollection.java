// Stand-in for INavCollection of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.navigator.model;

import java.util.List;

/** A table of nodes in the navigator, with its columns and tasks. */
public interface INavCollection {

    String getLabel();

    List<INavNode> getNodes();

    List<INavTableColumnDescriptor> getTableColumnDescriptors();

    void setTableColumnDescriptors(List<INavTableColumnDescriptor> columns, boolean saveToRepository);

    List getGlobalTasks(INavCollectionSelection selection) throws NavException;
}
