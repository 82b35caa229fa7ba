/*
 * Declares the remote context menu operations that ContextMenuProxy implements by forwarding to a
 * stub. They delete the launch entries for a set of portal pages, list launch entries by launch
 * type, or fetch the details of one entry. The two lookup calls take the same filter arrays, and
 * each method can throw RemoteException because the interface extends Remote.
 */
package com.ibm.isclite.webservice.datastore.contextmenu.impl;

import com.ibm.isclite.webservice.datastore.contextmenu.ExcludeApplicationIDWS;
import com.ibm.isclite.webservice.datastore.contextmenu.LaunchEntryWS;
import com.ibm.isclite.webservice.datastore.contextmenu.LaunchTypeWS;
import com.ibm.isclite.webservice.datastore.contextmenu.OptionWS;
import com.ibm.isclite.webservice.datastore.contextmenu.ResourceContextFiltersWS;
import com.ibm.isclite.webservice.datastore.contextmenu.ResourceNamingAttributesWS;
import com.ibm.isclite.webservice.datastore.contextmenu.SubstitutionVariableWS;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ContextMenu extends Remote {
    public void deleteLaunchEntriesForPortalPages(String[] portalPageIDs, OptionWS[] options) throws RemoteException;
    /**
     * Launch types select which entries come back, and the other arrays narrow or shape the
     * result.
     */
    public LaunchEntryWS[] getLaunchEntries(LaunchTypeWS[] launchTypes, ExcludeApplicationIDWS[] excludeApplicationIDs, ResourceContextFiltersWS[] resourceContextFilters, ResourceNamingAttributesWS[] resourceNamingAttributes, SubstitutionVariableWS[] substitutionVariables, OptionWS[] options) throws RemoteException;
    /**
     * Takes a single LaunchEntryWS in place of launch types and returns one entry.
     */
    public LaunchEntryWS getLaunchEntryDetails(LaunchEntryWS launchEntryWS, ExcludeApplicationIDWS[] excludeApplicationIDs, ResourceContextFiltersWS[] resourceContextFilters, ResourceNamingAttributesWS[] resourceNamingAttributes, SubstitutionVariableWS[] substitutionVariables, OptionWS[] options) throws RemoteException;
}
