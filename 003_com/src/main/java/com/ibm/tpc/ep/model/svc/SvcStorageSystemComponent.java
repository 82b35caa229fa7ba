package com.ibm.tpc.ep.model.svc;

import com.ibm.tpc.ep.model.components.DeliveryUnitModelComponent;
import com.ibm.tpc.ep.model.components.ModelComponent;
import com.ibm.tpc.ep.model.components.StorageConsumerModelComponent;
import com.ibm.tpc.ep.model.components.StorageContainerModelComponent;
import com.ibm.tpc.ep.model.components.StoragePortModelComponent;
import com.ibm.tpc.ep.model.components.StorageSystemModelComponent;
import com.ibm.tpc.ep.model.components.StorageUnitModelComponent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * SVC cluster: the top-level component of an SVC model. It holds the cluster's properties and
 * every component of the system by unique name (type, a comma and the id): IO groups, nodes, mdisk
 * groups and controllers as storage containers, FC ports, mdisks and ldisks as storage units,
 * vdisks as delivery units and hosts as storage consumers; and the lsportip and PropertyList
 * outputs of the probe file. Written back, it gives the probe file in the order the model factory
 * reads it.
 */
public class SvcStorageSystemComponent extends StorageSystemModelComponent {

	private static final SvcModelConstants.SvcComponentType componentType = SvcModelConstants.SvcComponentType.CLUSTER;

	private List<SvcPortIpOutput> portIpOutputs = new ArrayList<SvcPortIpOutput>();
	private List<SvcPropertyListOutput> propertyListOutputs = new ArrayList<SvcPropertyListOutput>();


	/*
	 * Constructors
	 */
	public SvcStorageSystemComponent() {
		// Linked maps keep insertion order, so components are written back in the order they were
		// loaded or added.
		modelComponentProperties = new LinkedHashMap<String, String>();
		storagePortModelComponents = new LinkedHashMap<String, StoragePortModelComponent>();
		storageContainerModelComponents = new LinkedHashMap<String, StorageContainerModelComponent>();
		storageUnitModelComponents = new LinkedHashMap<String, StorageUnitModelComponent>();
		deliveryUnitModelComponents = new LinkedHashMap<String, DeliveryUnitModelComponent>();
		storageConsumerModelComponents = new LinkedHashMap<String, StorageConsumerModelComponent>();
	}


	// Static queries
	public static SvcModelConstants.SvcComponentType getComponentType() {
		return componentType;
	}


	// Properties
	public String getId() {
		return getModelComponentProperty("id");
	}

	public String getName() {
		return getModelComponentProperty("name");
	}


	// Writing text
	@Override
	public String generateTextForOutputFile(OutputFileType type) {
		StringBuffer buffer = new StringBuffer();

		// A discovery file gets only the header and the cluster section.
		if (type.equals(OutputFileType.probe) || type.equals(OutputFileType.discovery)) {
			buffer.append(SvcModelConstants.META[0]).append(SvcModelConstants.NEWLINE);
			buffer.append(SvcModelConstants.META[1]).append(SvcModelConstants.generateTimeStamp()).append(SvcModelConstants.NEWLINE);
			buffer.append(SvcModelConstants.META[2]).append(SvcModelConstants.NEWLINE);
			// The cluster section
			buffer.append(SvcModelConstants.NEWLINE).append(componentType.getSection()).append(SvcModelConstants.NEWLINE);
			buffer.append(componentType.getCli()).append(getId()).append(" ").append(SvcModelConstants.generateTimeStamp()).append(SvcModelConstants.NEWLINE);
			for (Map.Entry<String, String> property : modelComponentProperties.entrySet()) {
				buffer.append(property.getKey()).append(",").append(property.getValue()).append(SvcModelConstants.NEWLINE);
			}
		}

		// The sections of the components follow in a probe file only.
		if (type.equals(OutputFileType.probe)) {
			// Keep the section order below: it is the order the model factory reads, and moving a
			// section changes the file it has to parse.
			appendSections(buffer, getAll(storageContainerModelComponents, SvcIoGroupComponent.class), type);
			appendSections(buffer, getAll(storageContainerModelComponents, SvcNodeComponent.class), type);
			appendSections(buffer, getAll(storagePortModelComponents, SvcFcPortComponent.class), type);
			// The lsportip outputs sit between the FC ports and the controllers.
			for (SvcPortIpOutput portIpOutput : portIpOutputs) {
				buffer.append(SvcModelConstants.NEWLINE).append(portIpOutput.generateTextForOutputFile(type));
			}
			appendSections(buffer, getAll(storageContainerModelComponents, SvcControllerComponent.class), type);
			appendSections(buffer, getAll(storageContainerModelComponents, SvcMdiskGroupComponent.class), type);
			appendSections(buffer, getAll(storageUnitModelComponents, SvcMdiskComponent.class), type);
			appendSections(buffer, getAll(storageUnitModelComponents, SvcLdiskComponent.class), type);
			appendSections(buffer, getAllVdisks(), type);
			appendSections(buffer, getAll(storageConsumerModelComponents, SvcHostComponent.class), type);
			// The PropertyList outputs always come last.
			for (SvcPropertyListOutput propertyList : propertyListOutputs) {
				buffer.append(SvcModelConstants.NEWLINE).append(propertyList.generateTextForOutputFile(type));
			}
		}

		return buffer.toString();
	}

	/**
	 * Each section is preceded by an empty line.
	 */
	private static void appendSections(StringBuffer buffer, List<? extends ModelComponent> components, OutputFileType type) {
		for (ModelComponent component : components) {
			buffer.append(SvcModelConstants.NEWLINE).append(component.generateTextForOutputFile(type));
		}
	}


	// Reading text: the rows of the cluster section
	@Override
	public void loadDataFromOutputFile(String data, OutputFileType type) {
		if (data == null || data.trim().isEmpty()) {
			return;
		}

		// StringTokenizer splits on each character of NEWLINE and skips empty tokens, so blank
		// lines yield no rows.
		StringTokenizer lines = new StringTokenizer(data, SvcModelConstants.NEWLINE);
		while (lines.hasMoreTokens()) {
			String line = lines.nextToken();

			// The header, the CLI row and the "##" comments carry no property.
			if (line.trim().isEmpty() || line.startsWith(componentType.getSection()) || line.startsWith("#")) {
				continue;
			}

			// Splitting at the first comma only keeps a value that itself contains commas whole. A
			// row without any comma is skipped.
			String[] property = line.split(",", 2);
			if (property.length < 2) {
				continue;
			}
			setModelComponentProperty(property[0], property[1]);

			// The unique name follows the id row: the cluster type, a comma and the id, with the
			// key matched ignoring case. Example: the row "id,5" gives the cluster type followed
			// by ",5".
			if (property[0].equalsIgnoreCase("id")) {
				uniqueName = componentType.getType() + "," + property[1];
			}
		}
	}


	// Component relationship
	protected boolean addComponent(ModelComponent component) {
		// Components without a unique name are refused, since the unique name is the map key.
		if (component == null || component.getUniqueName() == null || component.getUniqueName().isEmpty()) {
			return false;
		}

		String componentName = component.getUniqueName();
		// The first matching kind wins, and an existing entry with the same unique name is
		// replaced.
		if (component instanceof StorageContainerModelComponent) {
			storageContainerModelComponents.put(componentName, (StorageContainerModelComponent)component);
		} else if (component instanceof StoragePortModelComponent) {
			storagePortModelComponents.put(componentName, (StoragePortModelComponent)component);
		} else if (component instanceof StorageUnitModelComponent) {
			storageUnitModelComponents.put(componentName, (StorageUnitModelComponent)component);
		} else if (component instanceof DeliveryUnitModelComponent) {
			deliveryUnitModelComponents.put(componentName, (DeliveryUnitModelComponent)component);
		} else if (component instanceof StorageConsumerModelComponent) {
			storageConsumerModelComponents.put(componentName, (StorageConsumerModelComponent)component);
		} else {
			return false;
		}
		return true;
	}

	public void addVdisk(SvcVdiskComponent vdisk) {
		// The result is dropped, so a vdisk without a unique name is silently not added.
		addComponent(vdisk);
	}

	public void removeVdisk(SvcVdiskComponent vdisk) {
		if (vdisk != null && vdisk.getUniqueName() != null) {
			// Removes by unique name, whatever object is stored under that name.
			deliveryUnitModelComponents.remove(vdisk.getUniqueName());
		}
	}

	public void addPortIpOutput(SvcPortIpOutput portIpOutput) {
		portIpOutputs.add(portIpOutput);
	}

	public void addPropertyListOutput(SvcPropertyListOutput propertyListOutput) {
		propertyListOutputs.add(propertyListOutput);
	}

	/**
	 * The PropertyList outputs of the given type. The type of a list is known once it is loaded, so
	 * it is read at each call.
	 */
	public List<SvcPropertyListOutput> getPropertyListOutput(SvcModelConstants.SvcPropertyListType listType) {
		// A new list is built on each call, but the outputs in it are the stored ones.
		List<SvcPropertyListOutput> lists = new ArrayList<SvcPropertyListOutput>();
		for (SvcPropertyListOutput propertyList : propertyListOutputs) {
			if (listType.equals(propertyList.getListType())) {
				lists.add(propertyList);
			}
		}
		return lists;
	}

	/**
	 * The id for a new component of the kind of <code>component</code>: one more than the highest
	 * numeric id of that kind in the system, 0 for the first.
	 */
	public int getNextComponentId(ModelComponent component) {
		int nextId = 0;
		List<ModelComponent> all = new ArrayList<ModelComponent>();
		all.addAll(storagePortModelComponents.values());
		all.addAll(storageContainerModelComponents.values());
		all.addAll(storageUnitModelComponents.values());
		all.addAll(deliveryUnitModelComponents.values());
		all.addAll(storageConsumerModelComponents.values());
		for (ModelComponent other : all) {
			// Only the exact class counts, not subclasses, so each kind is numbered on its own.
			// Example: ids 0, 1 and 5 give 6.
			if (other.getClass() == component.getClass()) {
				try {
					// Integer.parseInt also throws NumberFormatException on a null id, so
					// components without an id are skipped too.
					nextId = Math.max(nextId, Integer.parseInt(other.getModelComponentProperty("id")) + 1);
				} catch (NumberFormatException e) {
					// not a numeric id
				}
			}
		}
		return nextId;
	}


	// Queries
	public List<SvcIoGroupComponent> getAllIoGroups() {
		return getAll(storageContainerModelComponents, SvcIoGroupComponent.class);
	}

	public List<SvcMdiskGroupComponent> getAllMdiskGroups() {
		return getAll(storageContainerModelComponents, SvcMdiskGroupComponent.class);
	}

	public List<SvcVdiskComponent> getAllVdisks() {
		return getAll(deliveryUnitModelComponents, SvcVdiskComponent.class);
	}

	public SvcIoGroupComponent getIoGroup(String identifier) {
		return find(storageContainerModelComponents, SvcIoGroupComponent.class, identifier, "id", "name");
	}

	public SvcNodeComponent getNode(String identifier) {
		return find(storageContainerModelComponents, SvcNodeComponent.class, identifier, "id", "name", "WWNN");
	}

	public SvcMdiskGroupComponent getMdiskGroup(String identifier) {
		return find(storageContainerModelComponents, SvcMdiskGroupComponent.class, identifier, "id", "name");
	}

	public SvcControllerComponent getController(String identifier) {
		return find(storageContainerModelComponents, SvcControllerComponent.class, identifier, "id", "controller_name");
	}

	public SvcFcPortComponent getFcPort(String identifier) {
		return find(storagePortModelComponents, SvcFcPortComponent.class, identifier, "id", "WWPN");
	}

	public SvcMdiskComponent getMdisk(String identifier) {
		return find(storageUnitModelComponents, SvcMdiskComponent.class, identifier, "id", "name", "UID");
	}

	public SvcVdiskComponent getVdisk(String identifier) {
		return find(deliveryUnitModelComponents, SvcVdiskComponent.class, identifier, "id", "name", "vdisk_UID");
	}

	public SvcHostComponent getHost(String identifier) {
		return find(storageConsumerModelComponents, SvcHostComponent.class, identifier, "id", "name");
	}

	/**
	 * Returns a new list, in insertion order, holding only the instances of cls.
	 */
	private static <T> List<T> getAll(Map<String, ? extends ModelComponent> components, Class<T> cls) {
		List<T> all = new ArrayList<T>();
		for (ModelComponent component : components.values()) {
			if (cls.isInstance(component)) {
				all.add(cls.cast(component));
			}
		}
		return all;
	}

	/**
	 * The component of the given class whose unique name is <code>identifier</code>, else the first
	 * whose value of one of the given properties equals it (ignoring case), else null.
	 */
	private static <T extends ModelComponent> T find(Map<String, ? extends ModelComponent> components, Class<T> cls,
			String identifier, String... properties) {
		// A direct hit needs the full unique name (type, comma, id); a bare id falls through to
		// the property search.
		ModelComponent component = components.get(identifier);
		if (cls.isInstance(component)) {
			return cls.cast(component);
		}
		// Candidates are tried in insertion order, and for each one the properties in the order
		// given; the first match wins.
		for (ModelComponent candidate : components.values()) {
			if (cls.isInstance(candidate)) {
				for (String property : properties) {
					String value = candidate.getModelComponentProperty(property);
					if (value != null && value.equalsIgnoreCase(identifier)) {
						return cls.cast(candidate);
					}
				}
			}
		}
		return null;
	}


	// Determines if component matches the given filter string
	@Override
	public boolean matchesFilter(String filterRegex) {
		// String.matches tests the whole id or name against the pattern, not just a part of it.
		boolean match = super.matchesFilter(filterRegex);

		if (!match && getId() != null && filterRegex != null) {
			match = getId().matches(filterRegex);
		}
		if (!match && getName() != null && filterRegex != null) {
			match = getName().matches(filterRegex);
		}

		return match;
	}

	@Override
	public String toString() {
		return componentType.getType() + ":id=" + getId() + ",name=" + getName();
	}
}
