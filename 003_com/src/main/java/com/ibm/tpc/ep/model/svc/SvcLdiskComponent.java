/*
 * Models one ldisk as a property map that is filled from probe output text and written back to it.
 * loadDataFromOutputFile reads key,value lines. The id line sets the unique name and registers the
 * ldisk with its storage system and node. The node_id and mdisk_id lines look up those components
 * in the storage system and link them. These lookups need a storage system set beforehand and the
 * id line read earlier in the same data. generateTextForOutputFile writes the properties back in
 * insertion order, after a section line and a command line.
 */
package com.ibm.tpc.ep.model.svc;

import com.ibm.tpc.ep.model.components.StorageUnitModelComponent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * <p>Class : SvcLdiskComponent
*/
public class SvcLdiskComponent extends StorageUnitModelComponent {

	/**
	 * Shared type constant; its section and command strings start the header lines written by
	 * generateTextForOutputFile, and loadDataFromOutputFile skips any line that starts with them.
	 */
	private static final SvcModelConstants.SvcComponentType componentType = SvcModelConstants.SvcComponentType.LDISK;

	public SvcLdiskComponent() {
		this(null, null);
	}

	public SvcLdiskComponent(SvcStorageSystemComponent systemComponent) {
		this(systemComponent, null);
	}

	/**
	 * Parents are linked first; initialize then assigns a fresh LinkedHashMap, so properties keep
	 * the order in which they are set.
	 */
	public SvcLdiskComponent(SvcStorageSystemComponent systemComponent, SvcNodeComponent nodeComponent) {
		setSystem(systemComponent);
		setNode(nodeComponent);
		
		initialize();
	}

	public void setSystem(SvcStorageSystemComponent systemComponent) {
		this.topLevelParentModelComponent = systemComponent;
	}

	public SvcStorageSystemComponent getSystem() {
		return (SvcStorageSystemComponent) this.topLevelParentModelComponent;
	}

	/**
	 * The parent is replaced even by null, but only a non-null node is told about this ldisk; an
	 * earlier node is not told of the change.
	 */
	public void setNode(SvcNodeComponent nodeComponent) {
		this.parentModelComponent = nodeComponent;
		
		if (nodeComponent != null) {
			nodeComponent.addComponent(this);
		}
	}

	public SvcNodeComponent getNode() {
		return (SvcNodeComponent) this.parentModelComponent;
	}

	private void initialize() {
		this.modelComponentProperties = new LinkedHashMap<String, String>();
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

	// Registers this ldisk with the storage system and with its node
	private void addSelfToParent() {
		if (this.topLevelParentModelComponent != null) {
			((SvcStorageSystemComponent) this.topLevelParentModelComponent).addComponent(this);
		}
		
		if (this.parentModelComponent != null) {
			((SvcNodeComponent) this.parentModelComponent).addComponent(this);
		}
	}
	
	@Override
	public String generateTextForOutputFile(OutputFileType outputFileType) {
		StringBuffer buffer = new StringBuffer();

		// Only the probe file type produces text; any other type yields an empty string.
		if (outputFileType.equals(OutputFileType.probe)) {
			buffer.append(componentType.getSection()).append(SvcModelConstants.NEWLINE);
			// The command string is followed directly by the id property, then one space and a
			// timestamp generated on each call.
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
		// Null or blank data leaves the ldisk unchanged.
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
		    		// A limit of 2 splits only at the first comma, so the line capacity,1,024
		    		// gives key capacity and value 1,024.
		    		String[] entry = nextLine.split(",", 2);
		    		
		    		// Empty values are not stored, so a line such as name, leaves any earlier name
		    		// property in place.
		    		if ( (entry[1] != null) && !entry[1].isEmpty() ) {
		    			// Add the property
		    			setModelComponentProperty(entry[0], entry[1]);
		    		}

		    		// The id line must come before node_id and mdisk_id, because those lookups
		    		// return early while the unique name is null. For id,5 the unique name becomes
		    		// the type string, a comma and 5.
		    		if (entry[0].equalsIgnoreCase("id")) {
		    			// Set the uniqueName for retrieval by the SvcStorageSystemComponent
		    			setUniqueName(componentType.getType() + "," + entry[1]);
		    			
		    			addSelfToParent();
		    		} else if (entry[0].equalsIgnoreCase("node_id")) {
		    			setNode(entry[1]);
		    		} else if (entry[0].equalsIgnoreCase("mdisk_id")) {
		    			setMdisk(entry[1]);
		    		}
		    	}
			}
		}
	}
	
	// Looks up the node by id in the storage system and attaches this ldisk to it
	private void setNode(String nodeId) {
		// Needs the unique name from the id line and a storage system as top-level parent; the
		// node key is the node type, a comma and the id, the same form as unique names.
		if ( (getUniqueName() == null) || (nodeId == null) || nodeId.isEmpty() ) {
			return;
		}
		
		SvcStorageSystemComponent storageSystem = (SvcStorageSystemComponent) getTopLevelParentModelComponent();
		SvcNodeComponent nodeComponent = storageSystem.getNode(SvcNodeComponent.getComponentType().getType() + "," + nodeId);
		
		if (nodeComponent != null) {
			setNode(nodeComponent);
		}
	}

	// Looks up the mdisk by id in the storage system and registers this ldisk with it
	private void setMdisk(String mdiskId) {
		// Only the mdisk records the link; this ldisk keeps no field for it, and getMdisk finds
		// the mdisk again from the mdisk_id property.
		if ( (getUniqueName() == null) || (mdiskId == null) || mdiskId.isEmpty() ) {
			return;
		}
		
		SvcStorageSystemComponent storageSystem = (SvcStorageSystemComponent) getTopLevelParentModelComponent();
		SvcMdiskComponent mdiskComponent = storageSystem.getMdisk(SvcMdiskComponent.getComponentType().getType() + "," + mdiskId);
		if (mdiskComponent != null) {
			mdiskComponent.addComponent(this);
		}
	}

	/**
	 * Resolves the mdisk on every call from the stored mdisk_id property; it stays null when that
	 * property or the storage system is missing.
	 */
	public SvcMdiskComponent getMdisk() {
		SvcMdiskComponent mdiskComponent = null;
		
		String mdiskId = getModelComponentProperty("mdisk_id");
		if ( (mdiskId != null) && (getTopLevelParentModelComponent() != null) ) {
			SvcStorageSystemComponent storageSystem = (SvcStorageSystemComponent) getTopLevelParentModelComponent();
			mdiskComponent = storageSystem.getMdisk(SvcMdiskComponent.getComponentType().getType() + "," + mdiskId);
		}
		
		return mdiskComponent;
	}
	
	@Override
	public String toString() {
		// Missing values print as null; the Parent section is added only when the parent is a
		// node.
		StringBuffer buffer = new StringBuffer();
    	
		buffer.append(componentType.getType()).append(":");
		
		String id = getId();
		buffer.append("id").append("=").append(id).append(",");
		
		String uid = getUid();
		buffer.append("UID").append("=").append(uid).append(",");
		
		String capacity = getModelComponentProperty("capacity");
		buffer.append("capacity").append("=").append(capacity);
    	
    	// Add top level parent info
    	if (topLevelParentModelComponent != null) {
    		buffer.append(",").append("TopLevelParent").append("(");
    		buffer.append(SvcStorageSystemComponent.getComponentType().getType()).append(":");
    		
    		String parent_id = ((SvcStorageSystemComponent) topLevelParentModelComponent).getId();
    		buffer.append("id").append("=").append(parent_id).append(",");
    		
    		String parent_name = ((SvcStorageSystemComponent) topLevelParentModelComponent).getName();
    		buffer.append("name").append("=").append(parent_name);
    		
    		buffer.append(")");
    	}

    	// Add parent info
    	if ( (parentModelComponent != null) && (parentModelComponent instanceof SvcNodeComponent) ) {
    		buffer.append(",").append("Parent").append("(");
    		buffer.append(SvcNodeComponent.getComponentType().getType()).append(":");
    		
    		String parent_id = ((SvcNodeComponent) parentModelComponent).getId();
    		buffer.append("id").append("=").append(parent_id).append(",");
    		
    		String parent_name = ((SvcNodeComponent) parentModelComponent).getName();
    		buffer.append("name").append("=").append(parent_name).append(",");
    		
    		String parent_wwnn = ((SvcNodeComponent) parentModelComponent).getWwnn();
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
		return  getModelComponentProperty("id");
	}

	public String getUid() {
		return  getModelComponentProperty("UID");
	}

	@Override
	public boolean matchesFilter(String filter) {
		// Filters are regular expressions matched against the whole string. Id is tried after the
		// superclass check fails, and UID after that; with filter 1.* an ldisk with id 12 matches,
		// and a null filter skips both checks.
		boolean found = super.matchesFilter(filter);
		
		if ( !found && (this.getId() != null) && (filter != null) ) {
			found = this.getId().matches(filter);
		}
		
		if ( !found && (this.getUid() != null) && (filter != null) ) {
			found = this.getUid().matches(filter);
		}
		
		return found;
	}

}
