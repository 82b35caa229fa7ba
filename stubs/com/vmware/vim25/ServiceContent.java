/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the service's managers.
 */
package com.vmware.vim25;

import java.io.Serializable;

/**
 * Holds nine managers; the vim25 class has more, such as viewManager, perfManager and
 * licenseManager.
 */
public class ServiceContent implements Serializable {

	private AboutInfo about;
	private ManagedObjectReference rootFolder;
	private ManagedObjectReference propertyCollector;
	private ManagedObjectReference sessionManager;
	private ManagedObjectReference searchIndex;
	private ManagedObjectReference taskManager;
	private ManagedObjectReference authorizationManager;
	private ManagedObjectReference userDirectory;
	private ManagedObjectReference eventManager;

	public AboutInfo getAbout() {
		return about;
	}

	public void setAbout(AboutInfo about) {
		this.about = about;
	}

	public ManagedObjectReference getRootFolder() {
		return rootFolder;
	}

	public void setRootFolder(ManagedObjectReference rootFolder) {
		this.rootFolder = rootFolder;
	}

	public ManagedObjectReference getPropertyCollector() {
		return propertyCollector;
	}

	public void setPropertyCollector(ManagedObjectReference propertyCollector) {
		this.propertyCollector = propertyCollector;
	}

	public ManagedObjectReference getSessionManager() {
		return sessionManager;
	}

	public void setSessionManager(ManagedObjectReference sessionManager) {
		this.sessionManager = sessionManager;
	}

	public ManagedObjectReference getSearchIndex() {
		return searchIndex;
	}

	public void setSearchIndex(ManagedObjectReference searchIndex) {
		this.searchIndex = searchIndex;
	}

	public ManagedObjectReference getTaskManager() {
		return taskManager;
	}

	public void setTaskManager(ManagedObjectReference taskManager) {
		this.taskManager = taskManager;
	}

	public ManagedObjectReference getAuthorizationManager() {
		return authorizationManager;
	}

	public void setAuthorizationManager(ManagedObjectReference authorizationManager) {
		this.authorizationManager = authorizationManager;
	}

	public ManagedObjectReference getUserDirectory() {
		return userDirectory;
	}

	public void setUserDirectory(ManagedObjectReference userDirectory) {
		this.userDirectory = userDirectory;
	}

	public ManagedObjectReference getEventManager() {
		return eventManager;
	}

	public void setEventManager(ManagedObjectReference eventManager) {
		this.eventManager = eventManager;
	}
}
