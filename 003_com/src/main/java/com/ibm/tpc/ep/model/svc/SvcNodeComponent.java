package com.ibm.tpc.ep.model.svc;

import com.ibm.tpc.ep.model.components.DeliveryUnitModelComponent;
import com.ibm.tpc.ep.model.components.ModelComponent;
import com.ibm.tpc.ep.model.components.StorageContainerModelComponent;
import com.ibm.tpc.ep.model.components.StorageUnitModelComponent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * A node sits under an IO group, which in turn sits under the storage system. It owns its FC
 * ports, which are keyed by unique name, and it also keeps ldisks and vdisks in the inherited
 * storage-unit and delivery-unit maps.
 */
public class SvcNodeComponent extends StorageContainerModelComponent {

	private static final SvcModelConstants.SvcComponentType componentType = SvcModelConstants.SvcComponentType.NODE;

	//	The port components
	protected Map<String, SvcFcPortComponent> svcFcPortComponents = null;


	/**
	 * The class constructor.
	 */
	public SvcNodeComponent(){
		this(null, null);
	}


	/**
	 * The class constructor.
	 * @param system The parent IBM SAN Volume Controller component.
	 */
	public SvcNodeComponent(SvcStorageSystemComponent system){
		this(system, null);
	}


	/**
	 * The class constructor.
	 * @param system The parent component's parent component.
	 * @param ioGroup The parent component.
	 */
	public SvcNodeComponent(SvcStorageSystemComponent system, SvcIoGroupComponent ioGroup){
		// The system is set before the IO group, because setIoGroup reads the unique name, and
		// here that name is still unset. So the node is not registered with the IO group until
		// addSelfToParent runs during loading.
		setSystem(system);
		setIoGroup(ioGroup);
		initialize();
	}


	/**
	 * Sets the model component that should be used as the topLevelParentModelComponent
	 * for this model component.
	 * @param system The model component that should be used as the topLevelParentModelComponent
	 * for this model component or null if there is no topLevelParentModelComponent.
	 */
	public void setSystem(SvcStorageSystemComponent system){
		this.topLevelParentModelComponent = system;
	}


	/**
	 * Returns the model component stored as the topLevelParentModelComponent for this model component.
	 * @return The model component stored as the topLevelParentModelComponent for this model component.
	 */
	public SvcStorageSystemComponent getSystem(){
		return (SvcStorageSystemComponent) this.topLevelParentModelComponent;
	}	


	/**
	 * Sets the model component that should be used as the parentModelComponent for this model
	 * component.
	 * @param ioGroup The model component that should be used as the parentModelComponent for this
	 * model component.
	 */
	public void setIoGroup(SvcIoGroupComponent ioGroup){
		this.parentModelComponent = ioGroup;
		// Without a unique name, the IO group's addComponent would reject the node. The parent
		// link is still stored, so addSelfToParent can register the node once an id line arrives.
		if(ioGroup != null && this.getUniqueName() != null){			
			ioGroup.addComponent(this);
		}
	}


	/**
	 * Returns the model component stored as the parentModelComponent for this model component.
	 * @return The model component stored as the parentModelComponent for this model component.
	 */
	public SvcIoGroupComponent getIoGroup(){
		return (SvcIoGroupComponent) this.parentModelComponent;
	}


	/**
	 * Creates the property map and the child component maps.
	 */
	private void initialize(){
		// Every map is a LinkedHashMap, so output and the getAll lists keep insertion order. That
		// order is the order in which lines and children were loaded.
		modelComponentProperties = new LinkedHashMap<String, String>();
		svcFcPortComponents = new LinkedHashMap<String, SvcFcPortComponent>();
		storageUnitsByName = new LinkedHashMap<String, StorageUnitModelComponent>();
		deliveryUnitsByName = new LinkedHashMap<String, DeliveryUnitModelComponent>();		
	}


	/**
	 * Returns the default component type stored for this class.
	 * @return The default component type stored for this class.
	 */
	public static SvcModelConstants.SvcComponentType getComponentType(){
		return componentType;
	}


	/**
	 * Sets the unique name for this model component.
	 * @param uniqueName The unique name for this model component.
	 */
	public void setUniqueName(String uniqueName){
		// An empty name leaves the previous name in place. A null name throws a
		// NullPointerException here.
		if(!uniqueName.isEmpty()){
			this.uniqueName = uniqueName;
		}
	}


	/**
	 * Adds component to topLevelParentModelComponent and parentModelComponent (if not null).
	 */
	private void addSelfToParent(){
		// This is called on every "id" line. Registering again under the same unique name replaces
		// the map entry, so it does not add a duplicate.
		if(topLevelParentModelComponent != null){
			((SvcStorageSystemComponent) topLevelParentModelComponent).addComponent(this);
		}
		if(parentModelComponent != null){
			((SvcIoGroupComponent) parentModelComponent).addComponent(this);
		}
	}


	/**
	 * This method is used to generate a String containing the formatted text for this model
	 * component that can be written to an output file.
	 * @param type The output file type for the text that should be generated.
	 * @return A String containing the formatted text for this model
	 * component that can be written to an output file.
	 */
	@Override
	public String generateTextForOutputFile(ModelComponent.OutputFileType type){

		StringBuffer buffer = new StringBuffer();
		// Only the probe type produces text; any other type returns an empty string.
		if(type.equals(ModelComponent.OutputFileType.probe)){

			buffer.append(componentType.getSection()).append(SvcModelConstants.NEWLINE);
			// The CLI line is the command text followed by this node's id and a fresh timestamp,
			// so the output differs on every call.
			buffer.append(componentType.getCli()).append(getModelComponentProperty("id")).append(" ").append(SvcModelConstants.generateTimeStamp()).append(SvcModelConstants.NEWLINE);

			for(Map.Entry<String, String> property : modelComponentProperties.entrySet()){

				// When FC ports are present, the single stored port_id line is expanded into one
				// port_id/port_status/port_speed triple per port, in map order. The port values
				// are taken from the ports themselves.
				if(property.getKey().equalsIgnoreCase("port_id") && !svcFcPortComponents.isEmpty()){
					
					for(Map.Entry<String, SvcFcPortComponent> fcPort : svcFcPortComponents.entrySet()){						
						buffer.append("port_id").append(",").append(fcPort.getValue().getModelComponentProperty("WWPN")).append(SvcModelConstants.NEWLINE);
						buffer.append("port_status").append(",").append(fcPort.getValue().getModelComponentProperty("status")).append(SvcModelConstants.NEWLINE);
						buffer.append("port_speed").append(",").append(fcPort.getValue().getModelComponentProperty("port_speed")).append(SvcModelConstants.NEWLINE);
					}
				}else if((property.getKey().equalsIgnoreCase("port_status") || property.getKey().equalsIgnoreCase("port_speed")) && !svcFcPortComponents.isEmpty()){
					
					// The stored port_status and port_speed lines are dropped, because the triples
					// above already carry those values. With no ports, all three stored lines are
					// written as they are.
					continue;
				}else {
					
					buffer.append(property.getKey()).append(",").append(property.getValue()).append(SvcModelConstants.NEWLINE);
				}
			}			
		}

		return buffer.toString();
	}


	/**
	 * This method is used to load data into this model component from the formatted
	 * data contained in the String parameter.
	 * @param data A formatted String of data for one or more model components to be loaded.
	 * @param type The output file type from which the data was loaded.
	 */
	@Override
	public void loadDataFromOutputFile(String data, ModelComponent.OutputFileType type){	

		// A null, empty or blank string changes nothing.
		if(data == null || data.trim().isEmpty()){

			//	Empty data String cannot be loaded!
			return;
		}
		if(type.equals(ModelComponent.OutputFileType.probe)){

			//	Process the data line by line
			StringTokenizer lines = new StringTokenizer(data, SvcModelConstants.NEWLINE);
			String line = null;
			while(lines.hasMoreTokens()){			
				line = lines.nextToken();
				if(line == null || line.trim().isEmpty()){
					continue;
				}
				// Any line that starts with the section or CLI prefix is skipped, including a
				// property line that happens to begin with the same text.
				if(line.startsWith(componentType.getSection()) || line.startsWith(componentType.getCli())){

					//	Skip the section header and the CLI command line
					continue;
				}		

				// The limit of 2 keeps any later commas inside the value. For example, "name,a,b"
				// becomes key "name" and value "a,b". A line with no comma has no second element,
				// so the next line throws.
				String[] property = line.split(",", 2);

				setModelComponentProperty(property[0],property[1]);

				if(property[0].equalsIgnoreCase("id")){
					// The unique name is the component type followed by a comma and the id, in the
					// same form the IO group and system lookups build.
					setUniqueName(componentType.getType() + "," + property[1]);
					addSelfToParent();
				}else if(property[0].equalsIgnoreCase("IO_group_id")){
					// An IO_group_id line is resolved only after the id has set the unique name.
					// It also needs the system parent to be set, because the system is read
					// without a null check.
					setIoGroup(property[1]);
				}
			}

		}
	}


	/**
	 * Adds a child model component to this model component. Should be used only when
	 * loading data.
	 * @param component The child model component to be added.
	 * @return true if the child model component was successfully added.
	 */
	protected boolean addComponent(ModelComponent component){

		if(component == null){

			//	The component cannot be null!
			return false;
		}

		String componentName = component.getUniqueName();
		if(componentName == null || componentName.isEmpty()){

			//	Only child model components with valid unique names can be added!
			return false;
		}

		// Adding a child with an existing unique name replaces the earlier child in that map.
		if(component instanceof SvcFcPortComponent){

			//	Only one model component is kept for each unique name!
			svcFcPortComponents.put(componentName, (SvcFcPortComponent) component);
			return true;
		}else if(component instanceof SvcLdiskComponent){

			//	Only one model component is kept for each unique name!
			storageUnitsByName.put(componentName, (SvcLdiskComponent) component);
			return true;
		}else if(component instanceof SvcVdiskComponent){

			//	Only one model component is kept for each unique name!
			deliveryUnitsByName.put(componentName, (SvcVdiskComponent) component);
			return true;
		}else {

			//	This is not a supported ModelComponent type!
			return false;
		}
	}


	/**
	 * Sets and adds this model component to the parent IO group component.
	 * @param ioGroupId id of the parent IO group component.
	 */
	private void setIoGroup(String ioGroupId){

		// This does nothing until the node has a unique name, so an IO_group_id line that comes
		// before the id line is ignored.
		if(this.getUniqueName() == null || ioGroupId == null || ioGroupId.isEmpty()){

			return;
		}
		SvcStorageSystemComponent system = (SvcStorageSystemComponent) getTopLevelParentModelComponent();
		// The IO group key is built the same way as the node's unique name: type, a comma, then
		// the id. If the system has no such IO group, the parent is left unchanged.
		SvcIoGroupComponent ioGroup = system.getIoGroup(SvcIoGroupComponent.getComponentType().getType() + "," + ioGroupId);
		if(ioGroup != null){

			setIoGroup(ioGroup);
		}
	}


	/**
	 * Returns a List containing the SvcFcPortComponent children of this model component.
	 * @return A List containing the SvcFcPortComponent children of this model component.
	 */
	public List<SvcFcPortComponent> getAllFcPorts(){

		List<SvcFcPortComponent> fcPorts = new ArrayList<SvcFcPortComponent>();
		Collection<SvcFcPortComponent> storagePorts = svcFcPortComponents.values();
		// The result is a copy, so changing the returned list does not change the node's port map.
		fcPorts.addAll(0, storagePorts);
		return fcPorts;
	}


	/**
	 * Returns a List containing the SvcLdiskComponent children of this model component.
	 * @return A List containing the SvcLdiskComponent children of this model component.
	 */
	public List<SvcLdiskComponent> getAllLdisks(){

		List<SvcLdiskComponent> ldisks = new ArrayList<SvcLdiskComponent>();
		Iterator<StorageUnitModelComponent> storageUnits = storageUnitsByName.values().iterator();
		StorageUnitModelComponent storageUnit = null;
		while(storageUnits.hasNext()){
			storageUnit = storageUnits.next();
			if(storageUnit instanceof SvcLdiskComponent){
				ldisks.add((SvcLdiskComponent)storageUnit);
			}
		}
		return ldisks;
	}


	/**
	 * Returns a List containing the SvcVdiskComponent children of this model component.
	 * @return A List containing the SvcVdiskComponent children of this model component.
	 */
	public List<SvcVdiskComponent> getAllVdisks(){

		List<SvcVdiskComponent> vdisks = new ArrayList<SvcVdiskComponent>();
		Iterator<DeliveryUnitModelComponent> deliveryUnits = deliveryUnitsByName.values().iterator();
		DeliveryUnitModelComponent deliveryUnit = null;
		while(deliveryUnits.hasNext()){
			deliveryUnit = deliveryUnits.next();
			if(deliveryUnit instanceof SvcVdiskComponent){
				vdisks.add((SvcVdiskComponent)deliveryUnit);
			}
		}
		return vdisks;
	}


	/**
	 * Returns a single SvcFcPortComponent based on the unique name, id OR WWPN that was
	 * passed in as a parameter.
	 * @param identifier The unique name, id, or WWPN of the SvcFcPortComponent being
	 * requested.
	 * @return The SvcFcPortComponent with the specified identifier related to this model
	 * component or null if a match for the identifier was not found.
	 */
	public SvcFcPortComponent getFcPort(String identifier){

		SvcFcPortComponent fcPort = null;		
		//	First, try to get the fcPort using identifier as the key
		fcPort = svcFcPortComponents.get(identifier);
		if(fcPort == null){
			//	If it was not found, iterate through all fc Ports and check id and WWPN
			Iterator<SvcFcPortComponent> fcPorts = svcFcPortComponents.values().iterator();
			while(fcPorts.hasNext()){
				fcPort = fcPorts.next();
				// A port that lacks an id property would throw here, if the getter returns null
				// for a missing property.
				if(fcPort.getModelComponentProperty("id").equalsIgnoreCase(identifier) || fcPort.getModelComponentProperty("WWPN").equalsIgnoreCase(identifier)){
					break;
				}
				// This clears the candidate so that a loop ending without a match returns null and
				// not the last port checked.
				fcPort = null;
			}
		}
		return fcPort;
	}


	/**
	 * Returns a single SvcLdiskComponent based on the unique name, id OR UID that was passed
	 * in as a parameter.
	 * @param identifier The unique name, id or UID of the SvcLdiskComponent being requested.
	 * @return The SvcLdiskComponent with the specified identifier related to this model
	 * component or null if a match for the identifier was not found.
	 */
	public SvcLdiskComponent getLdisk(String identifier){

		SvcLdiskComponent ldisk = null;
		//	First, try to get the ldisk using identifier as the key
		StorageUnitModelComponent storageUnit = storageUnitsByName.get(identifier);
		// A key hit on a non-ldisk entry falls through to the scan, which considers only
		// SvcLdiskComponent entries.
		if(storageUnit != null && storageUnit instanceof SvcLdiskComponent){
			ldisk = (SvcLdiskComponent)storageUnit;
		}else {

			//	If it was not found, iterate through all ldisks and check id and UID
			Iterator<StorageUnitModelComponent> storageUnits = storageUnitsByName.values().iterator();
			while(storageUnits.hasNext()){
				storageUnit = storageUnits.next();
				if(storageUnit instanceof SvcLdiskComponent){
					if(storageUnit.getModelComponentProperty("id").equalsIgnoreCase(identifier) || (storageUnit.getModelComponentProperty("UID") != null && storageUnit.getModelComponentProperty("UID").equalsIgnoreCase(identifier))){
						ldisk = (SvcLdiskComponent)storageUnit;
						break;
					}
				}
			}
		}
		return ldisk;		
	}


	/**
	 * Returns a single SvcVdiskComponent based on the unique name, name, id OR vdisk UID
	 * that was passed in as a parameter.
	 * @param identifier The unique name, name, id or vdisk UID of the SvcVdiskComponent
	 * being requested.
	 * @return The SvcVdiskComponent with the specified identifier related to this model
	 * component or null if a match for the identifier was not found.
	 */
	public SvcVdiskComponent getVdisk(String identifier){

		SvcVdiskComponent vdisk = null;		
		//	First, try to get the vdisk using identifier as the key
		DeliveryUnitModelComponent deliveryUnit = deliveryUnitsByName.get(identifier);
		// The scan below checks name first, then id, then vdisk_UID, and it returns the first
		// vdisk that matches any of them.
		if(deliveryUnit != null && deliveryUnit instanceof SvcVdiskComponent){
			vdisk = (SvcVdiskComponent)deliveryUnit;
		}else {

			//	If it was not found, iterate through all vdisks and check name, id and UID
			Iterator<DeliveryUnitModelComponent> deliveryUnits = deliveryUnitsByName.values().iterator();
			while(deliveryUnits.hasNext()){
				deliveryUnit = deliveryUnits.next();
				if(deliveryUnit instanceof SvcVdiskComponent){
					if(deliveryUnit.getModelComponentProperty("name").equalsIgnoreCase(identifier) || deliveryUnit.getModelComponentProperty("id").equalsIgnoreCase(identifier) || deliveryUnit.getModelComponentProperty("vdisk_UID").equalsIgnoreCase(identifier)){
						vdisk = (SvcVdiskComponent)deliveryUnit;
						break;
					}
				}
			}
		}
		return vdisk;		
	}


	/**
	 * Returns a String representing this model component and its parent components.
	 * @return A String representing this model component and its parent components.
	 */
	@Override
	public String toString(){

		StringBuffer buffer = new StringBuffer();
		buffer.append(componentType.getType()).append(":");
		String id = getId();
		buffer.append("id").append("=").append(id).append(",");
		String name = getName();
		buffer.append("name").append("=").append(name).append(",");
		String wwnn = getWwnn();
		buffer.append("WWNN").append("=").append(wwnn);

		if(topLevelParentModelComponent != null){
			buffer.append(",").append("TopLevelParent").append("(");
			buffer.append(SvcStorageSystemComponent.getComponentType().getType()).append(":");
			String systemId = ((SvcStorageSystemComponent)topLevelParentModelComponent).getId();
			buffer.append("id").append("=").append(systemId).append(",");
			String systemName = ((SvcStorageSystemComponent)topLevelParentModelComponent).getName();
			buffer.append("name").append("=").append(systemName);
			buffer.append(")");
		}

		// The parent is printed only when it is an IO group. Missing properties are printed as
		// whatever their getters return.
		if(parentModelComponent!= null && parentModelComponent instanceof SvcIoGroupComponent){
			buffer.append(",").append("Parent").append("(");
			buffer.append(SvcIoGroupComponent.getComponentType().getType()).append(":");
			String ioGroupId = ((SvcIoGroupComponent)parentModelComponent).getId();
			buffer.append("id").append("=").append(ioGroupId).append(",");
			String ioGroupName = ((SvcIoGroupComponent)parentModelComponent).getName();
			buffer.append("name").append("=").append(ioGroupName);
			buffer.append(")");
		}
		return buffer.toString();
	}


	/**
	 * Returns the id of this model component.
	 * @return The id of this model component.
	 */
	public String getId(){

		return getModelComponentProperty("id");
	}


	/**
	 * Returns the name of this model component.
	 * @return The name of this model component.
	 */
	public String getName(){

		return getModelComponentProperty("name");
	}


	/**
	 * Returns the Wwnn of this model component.
	 * @return The Wwnn of this model component.
	 */
	public String getWwnn(){

		return getModelComponentProperty("WWNN");
	}


	/**
	 * Returns true if this model component matches the filter String.
	 * @param filterRegex The search or filter text used to identify matches.
	 * @return True if this model component matches the filter String.
	 */
	@Override
	public boolean matchesFilter(String filterRegex){

		boolean match = super.matchesFilter(filterRegex);
		// Each field is tried only if earlier ones did not match. The match covers the whole
		// string, as String.matches requires, not a substring.
		if(!match && getId() != null && filterRegex != null){
			match = getId().matches(filterRegex);
		}
		if(!match && getName() != null && filterRegex != null){
			match = getName().matches(filterRegex);
		}
		if(!match && getWwnn() != null && filterRegex != null){
			match = getWwnn().matches(filterRegex);
		}
		return match;
	}


	/**
	 * Removes a child model component from this model component. Should be used only
	 * when loading data.
	 * @param component The child model component to be removed.
	 * @return true if the child model component was successfully removed.
	 */
	protected boolean removeComponent(ModelComponent component){

		if(component == null){

			//	The component cannot be null!
			return false;
		}

		String componentName = component.getUniqueName();
		if(componentName == null || componentName.isEmpty()){

			//	Only child model components with valid unique names can be removed!
			return false;
		}

		// Removal succeeds only when an entry with that unique name exists in the map for the
		// component's type.
		if(component instanceof SvcFcPortComponent){

			if(svcFcPortComponents.remove(componentName) != null){
				return true;
			}
		}else if(component instanceof SvcLdiskComponent){

			if(storageUnitsByName.remove(componentName) != null){
				return true;
			}
		}else if(component instanceof SvcVdiskComponent){

			if(deliveryUnitsByName.remove(componentName) != null){
				return true;
			}
		}
		//	Not removed or not a supported ModelComponent type
		return false;
	}


	/**
	 * Adds the specified SvcVdiskComponent to this model component.
	 * @param vdisk The SvcVdiskComponent that is being added to this model component.
	 */
	public void addVdisk(SvcVdiskComponent vdisk){

		// A vdisk that is rejected, whether null or unnamed, is left untouched, with its preferred
		// node and node link unchanged.
		if(!addComponent(vdisk)){
			//	The vdisk could not be added!
			return;
		}
		// The vdisk records this node's current id as its preferred node. If the id changes later,
		// the vdisk is not updated.
		vdisk.setModelComponentProperty("preferred_node_id", getId());
		vdisk.setNode(this);
	}


	/**
	 * Removes the specified SvcVdiskComponent from this model component.
	 * @param vdisk The SvcVdiskComponent that is being removed from this model component.
	 */
	public void removeVdisk(SvcVdiskComponent vdisk){

		if(!removeComponent(vdisk)){
			//	The vdisk could not be removed!
			return;
		}
		// The preferred node is cleared to an empty string rather than null.
		vdisk.setModelComponentProperty("preferred_node_id", "");
		vdisk.setNode((SvcNodeComponent)null);		
	}
}
