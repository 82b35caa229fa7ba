// Stand-in for NavModelExtensionAdapter of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.navigator.model;

/** Base of a plug-in's extension of the navigator model: the collections it adds, by id. */
public abstract class NavModelExtensionAdapter {

    public abstract String[] getCollectionIds();

    public abstract INavCollection getCollection(String collectionId, String[] parameters) throws NavException;
}
