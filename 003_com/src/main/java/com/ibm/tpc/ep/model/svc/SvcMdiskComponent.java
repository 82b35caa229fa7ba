/*
 * Models one mdisk as a property map loaded from and written to probe output, and holds the ldisks
 * registered with it, keyed by unique name. While loading, the id line sets the unique name and
 * registers the mdisk with its storage system and mdisk group. The mdisk_grp_id and controller_id
 * lines look those components up in the storage system and link them. One parent field holds
 * either an mdisk group or a controller: a found group replaces a controller, but a controller
 * never replaces a group. getLdisk and getAllLdisks read the map that addComponent fills.
 */
package com.ibm.tpc.ep.model.svc;

import com.ibm.tpc.ep.model.components.ModelComponent;
import com.ibm.tpc.ep.model.components.StorageUnitModelComponent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * <p>Class : SvcMdiskComponent
 */
public class SvcMdiskComponent extends StorageUnitModelComponent {

	private static final SvcModelConstants.SvcComponentType componentType = SvcModelConstants.SvcComponentType.MDISK;
	/**
	 * Ldisks added through addComponent, keyed by unique name; the LinkedHashMap created in
	 * initialize keeps them in registration order for getAllLdisks.
	 */
	protected Map<String, SvcLdiskComponent> svcLdiskComponents = null;

	public SvcMdiskComponent() {
		this(null, null);
	}

	public SvcMdiskComponent(SvcStorageSystemComponent systemComponent) {
		this(systemComponent, null);
	}

	public SvcMdiskComponent(SvcStorageSystemComponent systemComponent, SvcMdiskGroupComponent mdiskGroupComponent) {
		setSystem(systemComponent);
		setMdiskGroup(mdiskGroupComponent);
		
		// Runs after the parents are linked and creates both the property map and the ldisk map.
		initialize();
	}

	public void setSystem(SvcStorageSystemComponent systemComponent) {
		this.topLevelParentModelComponent = systemComponent;
	}

	public SvcStorageSystemComponent getSystem() {
		return (SvcStorageSystemComponent) this.topLevelParentModelComponent;
	}

	/**
	 * The parent changes only when it is empty or a controller. For example, with parent
	 * controller C, a call with group G makes G the parent; a later group H is told about this
	 * mdisk but does not become the parent.
	 */
	public void setMdiskGroup(SvcMdiskGroupComponent mdiskGroupComponent) {
		if ( (this.parentModelComponent == null) || (this.parentModelComponent instanceof SvcControllerComponent) ) {
			this.parentModelComponent = mdiskGroupComponent;
		}
		
		if (mdiskGroupComponent != null) {
			mdiskGroupComponent.addComponent(this);
		}
	}

	public SvcMdiskGroupComponent getMdiskGroup() {
		// A controller in the parent slot means no group is known, so null is returned.
		if ( (this.parentModelComponent != null) && !(this.parentModelComponent instanceof SvcControllerComponent) ) {
			return (SvcMdiskGroupComponent) this.parentModelComponent;
		} else {
			return null;
		}
	}

	public SvcControllerComponent getController() {
		SvcControllerComponent controllerComponent = null;
		
		if ( (this.parentModelComponent != null) && (this.parentModelComponent instanceof SvcControllerComponent) ) {
			// Directly planted during loadDataFromOutputFile
			controllerComponent = (SvcControllerComponent) this.parentModelComponent;
		} else {
			// Possibly get controller using property 'controller_id'
			String controllerId = getModelComponentProperty("controller_id");
			// Without a controller parent, the controller is looked up by key: controller type, a
			// comma and the controller_id property. This covers the case where a group holds the
			// parent slot.
			if ( (controllerId != null) && (this.topLevelParentModelComponent != null) ) {
				SvcStorageSystemComponent storageSystem = (SvcStorageSystemComponent) this.topLevelParentModelComponent;
				controllerComponent = storageSystem.getController(SvcControllerComponent.getComponentType().getType() + "," + controllerId);
			}
		}
		
		return controllerComponent;
	}
	
	private void initialize() {
		this.modelComponentProperties = new LinkedHashMap<String, String>();
		this.svcLdiskComponents = new LinkedHashMap<String, SvcLdiskComponent>();
	}
	
	/*
	 * ========================================
	 * ModelComponent Methods
	 * ======================================== 
	 */
	public static SvcModelConstants.SvcComponentType getComponentType() {
		return componentType;
	}

	/**
	 * The name must not be null; an empty name is ignored and keeps the previous unique name.
	 */
	public void setUniqueName(String name) {
		if (!name.isEmpty()) {
			this.uniqueName = name;
		}
	}

	// Registers this mdisk with the storage system and with its mdisk group
	private void addSelfToParent() {
		if (this.topLevelParentModelComponent != null) {
			((SvcStorageSystemComponent) this.topLevelParentModelComponent).addComponent(this);
		}
		
		// Only a group parent is told here; a controller is told in setController instead.
		if ( (this.parentModelComponent != null) && (this.parentModelComponent instanceof SvcMdiskGroupComponent) ) {
			((SvcMdiskGroupComponent) this.parentModelComponent).addComponent(this);
		}
	}
	
	@Override
	public String generateTextForOutputFile(OutputFileType outputFileType) {
		StringBuffer buffer = new StringBuffer();

		// Only the probe file type produces text; any other type yields an empty string.
		if (outputFileType.equals(OutputFileType.probe)) {
			buffer.append(componentType.getSection()).append(SvcModelConstants.NEWLINE);
			// Both header lines start with strings that the loader skips, so reloading this text
			// restores only the property lines.
			buffer.append(componentType.getCli()).append(this.getModelComponentProperty("id")).append(" ").append(SvcModelConstants.generateTimeStamp()).append(SvcModelConstants.NEWLINE);
			
			// Properties are written in the order of the entrySet
			for (Map.Entry<String, String> entry : modelComponentProperties.entrySet()) {
				buffer.append(entry.getKey()).append(",").append(entry.getValue()).append(SvcModelConstants.NEWLINE);
			}
		}
		
		return buffer.toString();
	}

	@Override
	public void loadDataFromOutputFile(String data, OutputFileType outputFileType) {
		// Null or blank data leaves the mdisk unchanged.
		if ( (data == null) || data.trim().isEmpty()) {
			return;
		}

		if (outputFileType.equals(OutputFileType.probe)) {
			StringTokenizer tokenizer = new StringTokenizer(data, SvcModelConstants.NEWLINE);
			String nextLine = null;
			
			while (tokenizer.hasMoreTokens()) {
				nextLine = tokenizer.nextToken();
				
				if ( (nextLine == null) ||  nextLine.trim().isEmpty() ) {
		    		// Do nothing
		    	} else if ( nextLine.startsWith(componentType.getSection()) || nextLine.startsWith(componentType.getCli()) ) {
		    		// Do nothing
		    	} else {
		    		// Unlike the ldisk loader, every value is stored even when it is empty, so the
		    		// line name, sets name to an empty string.
		    		String[] entry = nextLine.split(",", 2);
		    		
		    		// Add the property
		    		setModelComponentProperty(entry[0], entry[1]);

		    		// The id line must come before mdisk_grp_id and controller_id, because those
		    		// lookups return early while the unique name is null.
		    		if (entry[0].equalsIgnoreCase("id")) {
		    			setUniqueName(componentType.getType() + "," + entry[1]);
		    			addSelfToParent();
		    		} else if (entry[0].equalsIgnoreCase("mdisk_grp_id")) {
		    			setMdiskGroup(entry[1]);
		    		} else if (entry[0].equalsIgnoreCase("controller_id")) {
		    			setController(entry[1]);
		    		}
		    	}
			}
		}
	}
	
	// Only ldisks are kept as children of an mdisk
	protected boolean addComponent(ModelComponent childComponent) {
		// Returns false for null, for a child without a unique name and for any child that is not
		// an ldisk. A second ldisk with the same unique name replaces the first, and true is still
		// returned.
		if (childComponent == null) {
			return false;
		}

		String componentName = childComponent.getUniqueName();
		if ( (componentName == null) || componentName.isEmpty() ) {
			return false;
		}
		
		if (childComponent instanceof SvcLdiskComponent) {
			svcLdiskComponents.put(componentName, (SvcLdiskComponent) childComponent);
		} else {
			return false;
		}

		return true;
	}
	
	// Looks up the mdisk group by id in the storage system and attaches this mdisk to it
	private void setMdiskGroup(String mdiskGroupId) {
		// Needs the id line read first and a storage system as top-level parent; mdisk_grp_id,3
		// gives the key made of the group type, a comma and 3.
		if ( (getUniqueName() == null) || (mdiskGroupId == null) || mdiskGroupId.isEmpty() ) {
			return;
		}

		SvcStorageSystemComponent storageSystem = (SvcStorageSystemComponent) getTopLevelParentModelComponent();
		SvcMdiskGroupComponent mdiskGroup = storageSystem.getMdiskGroup(SvcMdiskGroupComponent.getComponentType().getType() + "," + mdiskGroupId);
		if (mdiskGroup != null) {
			setMdiskGroup(mdiskGroup);
		}
	}

	// Looks up the controller by id; it becomes the parent unless an mdisk group already is
    private void setController(String controllerId) {
		if ( (getUniqueName() == null) || (controllerId == null) || controllerId.isEmpty() ) {
			return;
		}
		
		SvcStorageSystemComponent storageSystem = (SvcStorageSystemComponent) getTopLevelParentModelComponent();
		SvcControllerComponent controller = storageSystem.getController(SvcControllerComponent.getComponentType().getType() + "," + controllerId);
		if (controller != null) {
			// The controller takes the parent slot only if no group holds it. Whenever it is
			// found, it is told about this mdisk, so getController can return it directly or find
			// it again by lookup.
			if ( (this.parentModelComponent == null) || !(this.parentModelComponent instanceof SvcMdiskGroupComponent) ) {
				this.parentModelComponent = controller;
			}
			
			controller.addComponent(this);
		}
	}

	/**
	 * Returns a new list in registration order, so changing it leaves the map untouched; inserting
	 * at index 0 of the empty list is the same as a plain append.
	 */
	public List<SvcLdiskComponent> getAllLdisks() {
		List<SvcLdiskComponent> ldiskComponents = new ArrayList<SvcLdiskComponent>();
		
		Collection<SvcLdiskComponent> childComponentsCollection = svcLdiskComponents.values();
		ldiskComponents.addAll(0, childComponentsCollection);
		
		return ldiskComponents;
	}

	/**
	 * Tries the argument as a unique-name key first, then scans for an ldisk whose id or UID
	 * equals it, ignoring case. For example, 7 is not a key, but an ldisk with id 7 is returned;
	 * null comes back when nothing matches.
	 */
	public SvcLdiskComponent getLdisk(String nameOrId) {
		SvcLdiskComponent ldiskComponent = null;
		
		// From uniqueName
		ldiskComponent = svcLdiskComponents.get(nameOrId);
		if (ldiskComponent == null) {
			// From properties (id, UID)
			Iterator<SvcLdiskComponent> iterator = svcLdiskComponents.values().iterator();
			while (iterator.hasNext()) {
				ldiskComponent = iterator.next();

				// Each scanned ldisk is expected to hold an id property, since equalsIgnoreCase is
				// called on it directly; UID is checked for null first.
				if ( ldiskComponent.getModelComponentProperty("id").equalsIgnoreCase(nameOrId) ||
						( (ldiskComponent.getModelComponentProperty("UID") != null) &&
								ldiskComponent.getModelComponentProperty("UID").equalsIgnoreCase(nameOrId) ) ) {
					return ldiskComponent;
				} else {
					// Reset LDisk to null and continue searching
					ldiskComponent = null;
				}
			}
		}
		
		return ldiskComponent;
	}

	@Override
	public String toString() {
		// Missing values print as null; the Parent section depends on which kind of component
		// holds the parent slot.
		StringBuffer buffer = new StringBuffer();
    	
		buffer.append(componentType.getType()).append(":");
		
		String id = getId();
		buffer.append("id").append("=").append(id).append(",");
		
		String name = getName();
		buffer.append("name").append("=").append(name).append(",");
		
		String uid = getUid();
		buffer.append("UID").append("=").append(uid).append(",");
		
		String capacity = getModelComponentProperty("capacity");
		buffer.append("capacity").append("=").append(capacity);
    	
    	// Add top level parent info
    	if ( (topLevelParentModelComponent != null) && (topLevelParentModelComponent instanceof SvcStorageSystemComponent) ) {
    		buffer.append(",").append("TopLevelParent").append("(");
    		buffer.append(SvcStorageSystemComponent.getComponentType().getType()).append(":");
    		
    		String parent_id = ((SvcStorageSystemComponent) topLevelParentModelComponent).getId();
    		buffer.append("id").append("=").append(parent_id).append(",");
    		
    		String parent_name = ((SvcStorageSystemComponent) topLevelParentModelComponent).getName();
    		buffer.append("name").append("=").append(parent_name);
    		
    		buffer.append(")");
    	}

    	// Add parent info
    	if ( (parentModelComponent != null) && (parentModelComponent instanceof SvcMdiskGroupComponent) ) {
    		// A group parent prints its id and name.
    		buffer.append(",").append("Parent").append("(");
    		buffer.append(SvcMdiskGroupComponent.getComponentType().getType()).append(":");
    		
    		String parent_id = ((SvcMdiskGroupComponent) parentModelComponent).getId();
    		buffer.append("id").append("=").append(parent_id).append(",");
    		
    		String parent_name = ((SvcMdiskGroupComponent) parentModelComponent).getName();
    		buffer.append("name").append("=").append(parent_name);
    		
    		buffer.append(")");
    	}
    	else if ( (parentModelComponent != null) && (parentModelComponent instanceof SvcControllerComponent) ) {
    		// A controller parent prints its name under controller_name, then its WWNN.
    		buffer.append(",").append("Parent").append("(");
    		buffer.append(SvcControllerComponent.getComponentType().getType()).append(":");
    		
    		String parent_id = ((SvcControllerComponent) parentModelComponent).getId();
    		buffer.append("id").append("=").append(parent_id).append(",");
    		
    		String parent_name = ((SvcControllerComponent) parentModelComponent).getName();
    		buffer.append("controller_name").append("=").append(parent_name).append(",");
    		
    		String parent_wwnn = ((SvcControllerComponent) parentModelComponent).getWwnn();
    		buffer.append("WWNN").append("=").append(parent_wwnn);
    		
    		buffer.append(")");
    	}
    	
		return buffer.toString();
	}

	/*
	 * ======================================== 
	 * Getters and Setters except Model Component Methods
	 * ======================================== 
	 */
	public String getId() {
		return getModelComponentProperty("id");
	}
	
	public String getName() {
		return getModelComponentProperty("name");
	}

	public String getUid() {
		return getModelComponentProperty("UID");
	}
	
	@Override
	public boolean matchesFilter(String filter) {
		// Tries id, then name, then UID as whole-string regular expressions, stopping at the first
		// match; a null filter skips all three, leaving only the superclass result.
		boolean found = super.matchesFilter(filter);
		
		if ( !found && (this.getId() != null) && (filter != null) ) {
			found = this.getId().matches(filter);
		}
		
		if ( !found && (this.getName() != null) && (filter != null) ) {
			found = this.getName().matches(filter);
		}

		if ( !found && (this.getUid() != null) && (filter != null) ) {
			found = this.getUid().matches(filter);
		}
		
		return found;
	}

}
