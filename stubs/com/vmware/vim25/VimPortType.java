/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the calls of the vim25 service that the code makes, directly or by name. VimService hands out
 * the stand-in port (StandInVCenter.Port).
 */
package com.vmware.vim25;

import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public interface VimPortType {

	ServiceContent retrieveServiceContent(ManagedObjectReference serviceInstance) throws RuntimeFaultFaultMsg;

	void login(ManagedObjectReference sessionManager, String userName, String password, String locale)
			throws InvalidLoginFaultMsg, RuntimeFaultFaultMsg;

	void logout(ManagedObjectReference sessionManager) throws RuntimeFaultFaultMsg;

	XMLGregorianCalendar currentTime(ManagedObjectReference serviceInstance) throws RuntimeFaultFaultMsg;

	List<ObjectContent> retrieveProperties(ManagedObjectReference propertyCollector, List<PropertyFilterSpec> specSet)
			throws InvalidPropertyFaultMsg, RuntimeFaultFaultMsg;

	ManagedObjectReference createCollectorForEvents(ManagedObjectReference eventManager, EventFilterSpec filter)
			throws RuntimeFaultFaultMsg;

	List<Event> readNextEvents(ManagedObjectReference collector, int maxCount) throws RuntimeFaultFaultMsg;

	void destroyCollector(ManagedObjectReference collector) throws RuntimeFaultFaultMsg;

	HostConnectInfo queryHostConnectionInfo(ManagedObjectReference host) throws RuntimeFaultFaultMsg;

	List<HostDiskPartitionInfo> retrieveDiskPartitionInfo(ManagedObjectReference storageSystem, List<String> devicePath)
			throws RuntimeFaultFaultMsg;

	ManagedObjectReference findByUuid(ManagedObjectReference searchIndex, ManagedObjectReference datacenter, String uuid,
			boolean vmSearch, Boolean instanceUuid) throws RuntimeFaultFaultMsg;

	ManagedObjectReference searchDatastoreSubFoldersTask(ManagedObjectReference browser, String datastorePath,
			HostDatastoreBrowserSearchSpec searchSpec) throws RuntimeFaultFaultMsg;

	List<Permission> retrieveEntityPermissions(ManagedObjectReference authorizationManager, ManagedObjectReference entity,
			boolean inherited) throws RuntimeFaultFaultMsg;
}
