/*
 * Models one host of a storage system and converts it to and from the probe text layout of
 * `key,value` rows. Loading stores each row in an ordered property map, registers the host with
 * its parent system once the `id` row arrives, and turns each WWPN row plus the
 * `node_logged_in_count` and `state` rows after it into a path object. Writing replays the
 * properties in stored order and emits all paths where the WWPN property sits. Attached vdisks are
 * kept by unique name, and removing one also updates the system's DATAPATH lists and the vdisk
 * itself.
 */
package com.ibm.tpc.ep.model.svc;

import com.ibm.tpc.ep.model.components.DeliveryUnitModelComponent;
import com.ibm.tpc.ep.model.components.ModelComponent;
import com.ibm.tpc.ep.model.components.StorageConsumerModelComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * SVC host
 */
public class SvcHostComponent extends StorageConsumerModelComponent {

	/**
	 * Fixed type that supplies the section header, the CLI prefix and the type label used to build
	 * the unique name `type,id`.
	 */
	private static final SvcModelConstants.SvcComponentType componentType = SvcModelConstants.SvcComponentType.HOST;
	
	// Host paths built from the WWPN, node_logged_in_count and state rows of this host.
	// They are kept locally instead of in the model component collections.
	private List<SvcHostPathComponent> paths = null;
	
	
	
	/*
	 * Constructors
	 */
	public SvcHostComponent() {
		// With a null system, nothing is registered when the `id` row is loaded, because
		// addSelfToParent checks for null.
		this(null);		
	}
	
	public SvcHostComponent(SvcStorageSystemComponent system) {
		setSystem(system);
		// Load, write and lookup methods all dereference the collections created here, so this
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
		// LinkedHashMap keeps insertion order, so properties are written back in the order they
		// were read.
		deliveryUnitsByName = new LinkedHashMap<String, DeliveryUnitModelComponent>();
		modelComponentProperties = new LinkedHashMap<String, String>();
		paths = new ArrayList<SvcHostPathComponent>();
	}
	
	
	// Static queries
	public static SvcModelConstants.SvcComponentType getComponentType() {
		return componentType;
	}
	
	
	// Name
	public void setUniqueName(String uniqueName) {
		// An empty name is ignored and the previous unique name is kept.
		if (!uniqueName.isEmpty()) {
			this.uniqueName = uniqueName;
		}
	}
	
	/**
	 * Called only after the unique name is set, because the parent keys its components by that
	 * name.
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
		
		// Only the probe type produces text; any other type yields an empty string.
		if (type.equals(OutputFileType.probe)) {
			// Generate section header
			buffer.append(componentType.getSection()).append(SvcModelConstants.NEWLINE);
			// Generate informational row
			buffer.append(componentType.getCli()).append(getModelComponentProperty("id")).append(" ").append(SvcModelConstants.generateTimeStamp()).append(SvcModelConstants.NEWLINE);
			// Generate properties
			for (Map.Entry<String, String> property : modelComponentProperties.entrySet()) {
				// Example: loading `WWPN,A`, `node_logged_in_count,2`, `state,active`, `WWPN,B`
				// leaves the map with one WWPN entry (value B) but two paths. Re-putting a key
				// keeps its first position in a LinkedHashMap, so both paths, each with its own
				// count and state, are written where the first WWPN was read.
				if (property.getKey().equalsIgnoreCase("WWPN") && !paths.isEmpty()) {
					// All host paths are written in place of the WWPN property
					for (SvcHostPathComponent path : paths) {
						buffer.append(path.generateTextForOutputFile(type));
					}
				}
				else if ((property.getKey().equalsIgnoreCase("node_logged_in_count") || property.getKey().equalsIgnoreCase("state")) && !paths.isEmpty()) {
					// properties will have already been written out next to wwpns by processing host paths
					continue;
				}
				else {
					// Reached for every other key, and for WWPN, count and state when no paths
					// exist.
					buffer.append(property.getKey()).append(",").append(property.getValue()).append(SvcModelConstants.NEWLINE);
				}
			}
		}
		
		return buffer.toString();
	}
	
	
	// Reading text
	@Override
	// OutputFileType is given to allow specification of different output types
	public void loadDataFromOutputFile(String data, OutputFileType type) {
		// Null or blank input leaves the component unchanged.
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
				
				// Header and CLI rows are skipped because generateTextForOutputFile regenerates
				// them.
				if (line == null || line.trim().isEmpty() || line.startsWith(componentType.getSection()) || line.startsWith(componentType.getCli())) {
					continue;
				}
				
				// A limit of 2 splits only at the first comma, so `name,a,b` gives key `name` and
				// value `a,b`.
				String[] property = line.split(",", 2);
				setModelComponentProperty(property[0], property[1]);
				
				if (property[0].equalsIgnoreCase("id")) {
					// For example, `id,5` yields the unique name `<type label>,5`. The host is
					// then added to the parent under that name, once for each `id` row.
					setUniqueName(componentType.getType() + "," + property[1]);
					addSelfToParent();
				}
				else if (property[0].equalsIgnoreCase("WWPN")) {
					// Each WWPN row opens a new path, and the count and state rows that follow
					// attach to the most recent one.
					SvcHostPathComponent path = new SvcHostPathComponent(property[1]);
					paths.add(path);
				}
				else if (property[0].equalsIgnoreCase("node_logged_in_count") && !paths.isEmpty()) {
					// A count or state row that comes before any WWPN row is kept only as a plain
					// property.
					SvcHostPathComponent path = paths.get(paths.size() - 1);
					path.setNodeLogCount(property[1]);
				}
				else if (property[0].equalsIgnoreCase("state") && !paths.isEmpty()) {
					SvcHostPathComponent path = paths.get(paths.size() - 1);
					path.setState(property[1]);
				}
			}
		}
	}
	
	
	// String
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(componentType.getType()).append(":");
		
		// id
		String id = getId();
		// A missing id or name is appended as the text `null` by StringBuffer.
		buffer.append("id").append("=").append(id).append(",");
		// name
		String name = getName();
		buffer.append("name").append("=").append(name);
		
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

	
	// Component relationship
	protected boolean addComponent(ModelComponent component) {
		// Only vdisks with a non-empty unique name are accepted; the same name replaces the
		// earlier entry.
		if (component == null) {
			return false;
		}
		
		String componentName = component.getUniqueName();
		if (componentName == null || componentName.isEmpty()) {
			return false;
		}
		
		if (component instanceof SvcVdiskComponent) {
			deliveryUnitsByName.put(componentName, (SvcVdiskComponent)component);
			return true;
		}
		
		return false;
	}

	public List<SvcVdiskComponent> getAllVdisks() {
		List<SvcVdiskComponent> vdisks = new ArrayList<SvcVdiskComponent>();
		// The map is typed to the general delivery-unit type, so entries are filtered by class.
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

	public SvcVdiskComponent getVdisk(String identifier) {
		SvcVdiskComponent vdisk = null;
		
		// Check for unique name
		DeliveryUnitModelComponent deliveryUnit = deliveryUnitsByName.get(identifier);
		// Tries an exact unique-name key first. Otherwise it scans in insertion order and returns
		// the first vdisk whose name, id or vdisk_UID equals the identifier ignoring case, or null
		// if none does.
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
		// The superclass result wins; then id and then name are tested with String.matches, which
		// must match the whole string.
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
		
		if (component instanceof SvcVdiskComponent) {
			// Returns true only when an entry with that name was actually present.
			if (deliveryUnitsByName.remove(componentName) != null) {
				return true;
			}
		}
		
		return false;
	}
	
	public void removeVdisk(SvcVdiskComponent vdisk) {
		// A vdisk that is not attached here causes no further changes.
		if (!removeComponent(vdisk)) {
			return;
		}
		
		// After the local removal, the vdisk is also dropped from the system's DATAPATH property
		// lists. It is then told to remove this host, so both sides stop referring to each other.
		// This requires a non-null system.
		List<SvcPropertyListOutput> propLists = getSystem().getPropertyListOutput(SvcModelConstants.SvcPropertyListType.DATAPATH);
		for (SvcPropertyListOutput propList : propLists) {
			propList.removeVdisk(vdisk);
		}

		vdisk.removeComponent(this);
	}
	
	
	/*
	 * Helper Classes
	 */
	public class SvcHostPathComponent {
		
		/**
		 * Count and state stay null until their rows follow this WWPN.
		 */
		String wwpn = null;
		String nodeLogCount = null;
		String state = null;
		
		public SvcHostPathComponent(String wwpn) {
			this.wwpn = wwpn;
		}
		
		
		public String getWwpn() {
			return wwpn;
		}
		
		public String getNodeLogCount() {
			return nodeLogCount;
		}
		
		public String getState() {
			return state;
		}
		
		public void setNodeLogCount(String nodeLogCount) {
			this.nodeLogCount = nodeLogCount;
		}
		
		public void setState(String state) {
			this.state = state;
		}
		
		
		public String generateTextForOutputFile(OutputFileType type) {
			StringBuffer buffer = new StringBuffer();
			
			if (type.equals(OutputFileType.probe)) {
				buffer.append("WWPN").append(",").append(getWwpn()).append(SvcModelConstants.NEWLINE);
				
				// Null fields are omitted, so only the rows that were read are written back.
				if (getNodeLogCount() != null) {
					buffer.append("node_logged_in_count").append(",").append(getNodeLogCount()).append(SvcModelConstants.NEWLINE);
				}
				
				if (getState() != null) {
					buffer.append("state").append(",").append(getState()).append(SvcModelConstants.NEWLINE);
				}
			}
			
			return buffer.toString();
		}
		
		
		@Override
		public String toString() {
			StringBuffer buffer = new StringBuffer();
	
			// wwpn
			buffer.append("WWPN").append("=").append(getWwpn());
			// node log count
			if (getNodeLogCount() != null) {
				buffer.append(",").append("node_logged_in_count").append("=").append(getNodeLogCount());
			}
			// state
			if (getState() != null) {
				buffer.append(",").append("state").append("=").append(getState());
			}
			
			return buffer.toString();
		}
	}
}
