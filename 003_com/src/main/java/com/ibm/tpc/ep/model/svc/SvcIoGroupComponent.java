/*
 * Models one io_group of a storage system and converts it to and from probe text rows of
 * `key,value`. Loading fills an ordered property map and registers the group with its parent
 * system when the `id` row is seen. Nodes are held by unique name in the container map and vdisks
 * in the delivery-unit map. addNode and addVdisk keep the `node_count` and `vdisk_count`
 * properties in step with successful additions, and vdisks are stamped with this group's id and
 * name. removeVdisk reverses both the count and the stamp.
 */
package com.ibm.tpc.ep.model.svc;

import com.ibm.tpc.ep.model.components.DeliveryUnitModelComponent;
import com.ibm.tpc.ep.model.components.ModelComponent;
import com.ibm.tpc.ep.model.components.StorageContainerModelComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * SVC io_groups
 */
public class SvcIoGroupComponent extends StorageContainerModelComponent {

	/**
	 * Supplies the section header, CLI prefix and type label used for output and for unique names
	 * of the form `type,id`.
	 */
	private static final SvcModelConstants.SvcComponentType componentType = SvcModelConstants.SvcComponentType.IOGROUP;
	
	
	
	/*
	 * Constructors
	 */
	public SvcIoGroupComponent() {
		// With a null system, loading never registers this group with a parent.
		this(null);		
	}
	
	public SvcIoGroupComponent(SvcStorageSystemComponent system) {
		setSystem(system);
		// The collections created here are dereferenced by every load, add and lookup, so this
		// must run during construction.
		initialize();
	}
	
	
	
	/*
	 * Methods
	 */
	
	// Parent
	public void setSystem(SvcStorageSystemComponent system) {
		topLevelParentModelComponent = system;
	}
	
	public SvcStorageSystemComponent getSystem() {
		SvcStorageSystemComponent system = (SvcStorageSystemComponent)topLevelParentModelComponent;
		return system;
	}
	
	
	// Initialization
	private void initialize() {
		// Insertion-ordered maps keep written properties in read order and give lookups a stable
		// scan order.
		modelComponentProperties = new LinkedHashMap<String, String>();
		storageContainersByName = new LinkedHashMap<String, StorageContainerModelComponent>();
		deliveryUnitsByName = new LinkedHashMap<String, DeliveryUnitModelComponent>();
	}
	
	
	// Static queries
	public static SvcModelConstants.SvcComponentType getComponentType() {
		return componentType;
	}
	
	
	// Name
	public void setUniqueName(String uniqueName) {
		// An empty name is ignored and the previous one is kept.
		if (!uniqueName.isEmpty()) {
			this.uniqueName = uniqueName;
		}
	}
	
	/**
	 * Runs only once the unique name is set, since the parent keys components by it.
	 */
	private void addSelfToParent() {
		if (topLevelParentModelComponent != null) {
			((SvcStorageSystemComponent)topLevelParentModelComponent).addComponent(this);
		}
	}
	
	
	// Writing text
	@Override
	public String generateTextForOutputFile(OutputFileType type) {
		StringBuffer buffer = new StringBuffer();
		
		// Any type other than probe produces an empty string.
		if (type.equals(OutputFileType.probe)) {
			// Generate section header
			buffer.append(componentType.getSection()).append(SvcModelConstants.NEWLINE);
			// Generate informational row
			buffer.append(componentType.getCli()).append(getModelComponentProperty("id")).append(" ").append(SvcModelConstants.generateTimeStamp()).append(SvcModelConstants.NEWLINE);
			// Generate properties
			for (Map.Entry<String, String> property : modelComponentProperties.entrySet()) {
				// Every stored property is written, including the counts maintained by addNode and
				// addVdisk.
				buffer.append(property.getKey()).append(",").append(property.getValue()).append(SvcModelConstants.NEWLINE);
			}
		}
		
		return buffer.toString();
	}
	
	
	// Reading text
	@Override
	// OutputFileType is given to allow specification of different output types
	public void loadDataFromOutputFile(String data, OutputFileType type) {
		// Null or blank input changes nothing.
		if (data == null || data.trim().isEmpty()) {
			return;
		}
		
		if (type.equals(OutputFileType.probe)) {
			// Tokenize data by rows
			StringTokenizer lines = new StringTokenizer(data, SvcModelConstants.NEWLINE);
			String line = null;
			
			// Go through rows, splitting them at the comma (first and only) and
			// interpreting first token as key, second as value
			while(lines.hasMoreTokens()) {
				line = lines.nextToken();
				
				// Header and CLI rows are regenerated on write, so they are skipped here.
				if (line == null || line.trim().isEmpty() || line.startsWith(componentType.getSection()) || line.startsWith(componentType.getCli())) {
					continue;
				}
				
				// Splits at the first comma only, so values containing commas stay whole.
				String[] property = line.split(",", 2);
				setModelComponentProperty(property[0], property[1]);
				
				if (property[0].equalsIgnoreCase("id")) {
					// For example, `id,0` yields `<type label>,0` and registers the group with its
					// parent, once for each `id` row.
					setUniqueName(componentType.getType() + "," + property[1]);
					addSelfToParent();
				}
			}
		}
	}
	
	
	// Component relationship
	protected boolean addComponent(ModelComponent component) {
		// Rejects null components and those without a unique name; a repeated name replaces the
		// earlier entry and still returns true.
		if (component == null) {
			return false;
		}
		
		String componentName = component.getUniqueName();
		if (componentName == null || componentName.isEmpty()) {
			return false;
		}
		
		if (component instanceof SvcNodeComponent) {
			storageContainersByName.put(componentName, (SvcNodeComponent)component);
			return true;
		}
		if (component instanceof SvcVdiskComponent) {
			deliveryUnitsByName.put(componentName, (SvcVdiskComponent)component);
			return true;
		}
		
		return false;
	}
	
	public void addNode(SvcNodeComponent node) {
		// The count only moves when the map accepted the node. Example: no `node_count` gives 0+1,
		// stored as "1"; "2" becomes "3". A re-added name still increments the count.
		if (addComponent(node)) {
			int numNodes = 0;
			
			String nodeCount = getModelComponentProperty("node_count");
			if (nodeCount != null) {
				numNodes = Integer.valueOf(nodeCount);
			}
			
			numNodes++;
			
			setModelComponentProperty("node_count", Integer.toString(numNodes));
		}
	}
	
	public void addVdisk(SvcVdiskComponent vdisk) {
		if (!addComponent(vdisk)) {
			return;
		}
		
		// Same pattern as addNode, through the vdisk_count helpers.
		int numVdisks = getNumberOfVdisks();
		numVdisks++;
		setNumberOfVdisks(numVdisks);
		
		// Stamps the vdisk so its own properties name this group; removeVdisk clears these again.
		vdisk.setModelComponentProperty("IO_group_id", getId());
		vdisk.setModelComponentProperty("IO_group_name", getName());
	}

	public List<SvcNodeComponent> getAllNodes() {
		List<SvcNodeComponent> nodes = new ArrayList<SvcNodeComponent>();
		// Entries are filtered by class because the map is typed to the general container type.
		Iterator<StorageContainerModelComponent> storageContainers = storageContainersByName.values().iterator();
		StorageContainerModelComponent storageContainer;
		
		while (storageContainers.hasNext()) {
			storageContainer = storageContainers.next();
			
			if (storageContainer instanceof SvcNodeComponent) {
				nodes.add((SvcNodeComponent)storageContainer);
			}
		}
		
		return nodes;
	}

	public List<SvcVdiskComponent> getAllVdisks() {
		List<SvcVdiskComponent> vdisks = new ArrayList<SvcVdiskComponent>();
		Iterator<DeliveryUnitModelComponent> deliveryUnits = deliveryUnitsByName.values().iterator();
		DeliveryUnitModelComponent deliveryUnit;
		
		while (deliveryUnits.hasNext()) {
			deliveryUnit = deliveryUnits.next();
			
			if (deliveryUnit instanceof SvcVdiskComponent) {
				vdisks.add((SvcVdiskComponent)deliveryUnit);
			}
		}
		
		return vdisks;
	}

	public SvcNodeComponent getNode(String identifier) {
		SvcNodeComponent node = null;
		
		// Check for unique name
		StorageContainerModelComponent storageContainer = storageContainersByName.get(identifier);
		// Exact unique-name key first, then a scan in insertion order matching id, name or WWNN
		// ignoring case; null if nothing matches.
		if (storageContainer != null && storageContainer instanceof SvcNodeComponent) {
			node = (SvcNodeComponent)storageContainer;
			return node;
		}
		
		// Check for attributes of nodes
		Iterator<StorageContainerModelComponent> storageContainers = storageContainersByName.values().iterator();
		while (storageContainers.hasNext()) {
			storageContainer = storageContainers.next();
			
			if (storageContainer instanceof SvcNodeComponent) {
				if (storageContainer.getModelComponentProperty("id").equalsIgnoreCase(identifier) ||
					storageContainer.getModelComponentProperty("name").equalsIgnoreCase(identifier) ||
					storageContainer.getModelComponentProperty("WWNN").equalsIgnoreCase(identifier)) {
					node = (SvcNodeComponent)storageContainer;
					break;
				}
			}
		}
		
		return node;
	}
	
	public SvcVdiskComponent getVdisk(String identifier) {
		SvcVdiskComponent vdisk = null;
		
		// Check for unique name
		DeliveryUnitModelComponent deliveryUnit = deliveryUnitsByName.get(identifier);
		if (deliveryUnit != null && deliveryUnit instanceof SvcVdiskComponent) {
			vdisk = (SvcVdiskComponent)deliveryUnit;
			return vdisk;
		}
		
		// Check for attributes of vdisks
		Iterator<DeliveryUnitModelComponent> deliveryUnits = deliveryUnitsByName.values().iterator();
		while (deliveryUnits.hasNext()) {
			deliveryUnit = deliveryUnits.next();
			
			if (deliveryUnit instanceof SvcVdiskComponent) {
				if (deliveryUnit.getModelComponentProperty("name").equalsIgnoreCase(identifier) ||
					deliveryUnit.getModelComponentProperty("id").equalsIgnoreCase(identifier) ||
					deliveryUnit.getModelComponentProperty("vdisk_UID").equalsIgnoreCase(identifier)) {
					vdisk = (SvcVdiskComponent)deliveryUnit;
					break;
				}
			}
		}
		
		return vdisk;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(componentType.getType()).append(":");
		
		// id
		String id = getId();
		buffer.append("id").append("=").append(id).append(",");
		// name
		String name = getName();
		buffer.append("name").append("=").append(name).append(",");
		// node_count
		String nodeCount = getModelComponentProperty("node_count");
		// An absent count prints as `null`.
		buffer.append("node_count").append("=").append(nodeCount).append(",");
		// vdisk_count
		String vdiskCount = getModelComponentProperty("vdisk_count");
		buffer.append("vdisk_count").append("=").append(vdiskCount);

		// TopLevelParent
		if (topLevelParentModelComponent != null) {
			buffer.append(",").append("TopLevelParent").append("(");
			buffer.append(SvcStorageSystemComponent.getComponentType().getType()).append(":");
			// id
			String systemId = ((SvcStorageSystemComponent)topLevelParentModelComponent).getId();
			buffer.append("id").append("=").append(systemId).append(",");
			// name
			String systemName = ((SvcStorageSystemComponent)topLevelParentModelComponent).getName();
			buffer.append("name").append("=").append(systemName);
			buffer.append(")");
		}
		
		return buffer.toString();
	}
	
	
	// Properties
	public String getId() {
		return getModelComponentProperty("id");
	}
	
	public String getName() {
		return getModelComponentProperty("name");
	}

	// Determines if component matches the given filter string
	@Override
	public boolean matchesFilter(String filterRegex) {
		// The superclass match takes precedence; then id and name must match the whole regex.
		boolean match = super.matchesFilter(filterRegex);
		
		// First check ID
		if (!match && getId() != null && filterRegex != null) {
			match = getId().matches(filterRegex);
		}
		
		// Then check Name
		if (!match && getName() != null && filterRegex != null) {
			match = getName().matches(filterRegex);
		}

		return match;
	}
	
	
	// Cleanup
	protected boolean removeComponent(ModelComponent component) {
		if (component == null) {
			return false;
		}
		
		String componentName = component.getUniqueName();
		if (componentName == null || componentName.isEmpty()) {
			return false;
		}
		
		// Node and vdisk removal each return true only if the name was present.
		if (component instanceof SvcNodeComponent) {
			if (storageContainersByName.remove(componentName) != null) {
				return true;
			}
		}
		else if (component instanceof SvcVdiskComponent) {
			if (deliveryUnitsByName.remove(componentName) != null) {
				return true;
			}	
		}
		
		return false;
	}
	
	public void removeVdisk(SvcVdiskComponent vdisk) {
		// Counts and stamps are left untouched when the vdisk was not attached.
		if (!removeComponent(vdisk)) {
			return;
		}
		
		// Example: a count of "3" becomes "2"; from "0", setNumberOfVdisks clamps -1 back to 0.
		int numVdisks = getNumberOfVdisks();
		numVdisks--;
		setNumberOfVdisks(numVdisks);
		
		// The fields are set to empty strings rather than removed, so the keys stay present on the
		// vdisk.
		vdisk.setModelComponentProperty("IO_group_id", "");
		vdisk.setModelComponentProperty("IO_group_name", "");
	}
	
	
	// Vdisk count
	public int getNumberOfVdisks() {
		// A missing or empty `vdisk_count` counts as 0.
		int numberOfVdisks = 0;
		
		String strNumberOfVdisks = getModelComponentProperty("vdisk_count");
		if (strNumberOfVdisks != null && !strNumberOfVdisks.isEmpty()) {
			numberOfVdisks = Integer.valueOf(strNumberOfVdisks);
		}
		
		return numberOfVdisks;
	}

	
	protected void setNumberOfVdisks(int numberOfVdisks) {
		// Negative values are clamped to 0 so the stored count never drops below zero.
		if (numberOfVdisks < 0) {
			numberOfVdisks = 0;
		}
		setModelComponentProperty("vdisk_count", Integer.toString(numberOfVdisks));
	}
	
}
