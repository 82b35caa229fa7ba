/*
 * Models one copy of an SVC volume as an ordered string property map plus a list of tier
 * components, hung under a vdisk and a storage system. A copy is either built with default values
 * by createVCopy or filled from "key,value" probe lines by loadDataFromOutputFile, which also
 * names it, registers it with its vdisk and collects tier/tier_capacity pairs.
 * generateTextForOutputFile writes the map back in insertion order, putting the tier components
 * where the "tier" key sits. The other accessors read or set the same string properties, parsing
 * numbers where needed, and getMdiskGroup resolves the pool through the storage system.
 */
package com.ibm.tpc.ep.model.svc;

import com.ibm.tpc.ep.model.components.DeliveryUnitModelComponent;
import com.ibm.tpc.ep.model.components.ModelComponent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * SVC volume copy model component. Each Svc vcopy model component holds the
 * SVC component properties of a single copy of an SVC volume:
 * 1. copy_id 
 * 2. status 
 * 3. sync 
 * 4. auto_delete 
 * 5. primary 
 * 6. mdisk_grp_id 
 * 7. mdisk_grp_name 
 * 8. type 
 * 9. mdisk_id 
 * 10. mdisk_name
 * 11. fast_write_state 
 * 12. used_capacity 
 * 13. real_capacity 
 * 14. free_capacity 
 * 15. overallocation 
 * 16. autoexpand 
 * 17. warning
 * 18. grainsize
 * 19. se_copy 
 * 20. easy_tier 
 * 21. easy_tier_status 
 * 22. compressed_copy 
 * 23. uncompressed_used_capacity 
 * 24. parent_mdisk_grp_id 
 * 25. parent_mdisk_grp_name 
 * 26. encrypt 
 */
public class SvcVCopyComponent extends DeliveryUnitModelComponent {

	/**
	 * Shared type whose string form prefixes the unique name and the toString text of every copy.
	 */
	private static final SvcModelConstants.SvcComponentType componentType = SvcModelConstants.SvcComponentType.VCOPY;
	/**
	 * Tier components of this copy, read from the tier lines of the probe
	 * data or built by generateTierComponents().
	 */
	private List<SvcTierComponent> tiers = null;
	
	
	/**
	 * Creates a copy belonging to the given vdisk and its storage system.
	 **/
	public SvcVCopyComponent(SvcVdiskComponent vdisk){
		// The system is set before initialize(), which only creates a new property map and tier
		// list, so the parent links are kept.
		this.setSystem(vdisk.getSystem());
		this.parentModelComponent = vdisk;
		this.initialize();
	}

	/**
	 * Properties are put in the order of the class comment, and the LinkedHashMap keeps that order
	 * for the output file. Pool and capacity fields start empty and are filled by
	 * setContainingStoragePool and setCapacityValues; this method neither sets a unique name nor
	 * adds the copy to its vdisk.
	 */
	public static SvcVCopyComponent createVCopy(SvcVdiskComponent vdisk, int copy_id) {
		SvcVCopyComponent vcopy = new SvcVCopyComponent(vdisk) ;		
		vcopy.modelComponentProperties.put("copy_id", Integer.toString(copy_id));
		vcopy.modelComponentProperties.put("status","online");
		vcopy.modelComponentProperties.put("sync","yes");
		vcopy.modelComponentProperties.put("auto_delete","no");
		vcopy.modelComponentProperties.put("primary","yes");
		vcopy.modelComponentProperties.put("mdisk_grp_id","");
		vcopy.modelComponentProperties.put("mdisk_grp_name","");
		vcopy.modelComponentProperties.put("type","striped");
		vcopy.modelComponentProperties.put("mdisk_id","");
		vcopy.modelComponentProperties.put("mdisk_name","");
		vcopy.modelComponentProperties.put("fast_write_state","empty");
		vcopy.modelComponentProperties.put("used_capacity","");
		vcopy.modelComponentProperties.put("real_capacity","");
		vcopy.modelComponentProperties.put("free_capacity","");
		vcopy.modelComponentProperties.put("overallocation","100");
		vcopy.modelComponentProperties.put("autoexpand","");
		vcopy.modelComponentProperties.put("warning","");
		vcopy.modelComponentProperties.put("grainsize","");
		vcopy.modelComponentProperties.put("se_copy","no");
		vcopy.modelComponentProperties.put("easy_tier","on");
		vcopy.modelComponentProperties.put("easy_tier_status","balanced");
		vcopy.modelComponentProperties.put("compressed_copy","no");
		vcopy.modelComponentProperties.put("uncompressed_used_capacity","");
		vcopy.modelComponentProperties.put("parent_mdisk_grp_id","");
		vcopy.modelComponentProperties.put("parent_mdisk_grp_name","");
		vcopy.modelComponentProperties.put("encrypt","no");
		return vcopy;
	}

	public void setSystem(SvcStorageSystemComponent system) {
		this.topLevelParentModelComponent = system;
	}
	
	public SvcStorageSystemComponent getSystem(){
		return (SvcStorageSystemComponent) this.topLevelParentModelComponent;
	}
	public SvcVdiskComponent getVdisk(){
		return (SvcVdiskComponent) this.parentModelComponent;
	}
	
	private void initialize(){
		this.modelComponentProperties = new LinkedHashMap<String, String>();
		tiers = new ArrayList<SvcTierComponent>();
	}
	
	/**
	 * Replaces the tier list with exactly three tiers in the order ssd, enterprise, nearline. If
	 * "tier" was not yet a key it is appended at the end of the map, so after createVCopy the tier
	 * lines are written after "encrypt".
	 */
	public void generateTierComponents (long ssdCapacity, long enterpriseCapacity, long nearlineCapacity) {
		SvcTierComponent tier = new SvcTierComponent("ssd");
		tier.setTierCapacity(Long.toString(ssdCapacity));
		SvcTierComponent tier2 = new SvcTierComponent("enterprise");
		tier2.setTierCapacity(Long.toString(enterpriseCapacity));
		SvcTierComponent tier3 = new SvcTierComponent("nearline");
		tier3.setTierCapacity(Long.toString(nearlineCapacity));
		// Clearing before the adds keeps repeated calls from piling up tiers.
		tiers.clear();
		if (!this.modelComponentProperties.containsKey("tier")) {
			this.modelComponentProperties.put("tier", "");
		}
		tiers.add(tier);
		tiers.add(tier2);
		tiers.add(tier3);
	}
	
	public static SvcModelConstants.SvcComponentType getComponentType(){
		return componentType;
	}
	
	/**
	 * An empty name is ignored and the current unique name stays.
	 */
	public void setUniqueName(String uniqueName) {
		if(!uniqueName.isEmpty()) {
			this.uniqueName = uniqueName;
		}
	}
	
	/**
	 * Only registers when a parent vdisk is set.
	 */
	private void addSelfToParent(){
		if(this.parentModelComponent!=null) {
			((SvcVdiskComponent)this.parentModelComponent).addComponent(this);
		}
	}


	/**
	 * Writes the properties of this copy as "key,value" lines for a probe output file.
	 * The tier properties are replaced by the output of the tier components.
	 */
	@Override
	public String generateTextForOutputFile(ModelComponent.OutputFileType type) {
		StringBuffer buffer = new StringBuffer();
		
		
		// Any output type other than probe yields an empty string.
		if(type.equals(ModelComponent.OutputFileType.probe)) {
			for(Map.Entry<String, String> property : this.modelComponentProperties.entrySet()){
				// The "tier" key is only a marker: with tiers present, its stored value is dropped
				// and every tier writes its own lines; with no tiers it is written as a plain
				// line.
				if (property.getKey().equalsIgnoreCase("tier") && !this.tiers.isEmpty()) {
					for (SvcTierComponent tier :tiers){
						buffer.append(tier.generateTextForOutputFile(type));
					}
				} else if (property.getKey().equalsIgnoreCase("tier_capacity") && !this.tiers.isEmpty()) {
					// already written by the tier components
				} else {
					buffer.append(property.getKey()).append(",").
					append(property.getValue()).append(SvcModelConstants.NEWLINE);
				}
			}
		} 
		return buffer.toString();
	}
	
	
	
	/**
	 * Reads the "key,value" lines of a probe output file into the properties of this copy,
	 * registers the copy with its vdisk and builds its tier components.
	 */
	@Override
	public void loadDataFromOutputFile(String data, ModelComponent.OutputFileType type) {
		// Null or blank input leaves the copy unchanged.
		if (null == data || data.trim().isEmpty()) {
			return;
		}
		if(type.equals(ModelComponent.OutputFileType.probe)) {
			// StringTokenizer skips empty tokens, and each character of NEWLINE counts as a
			// delimiter.
			StringTokenizer lines = new StringTokenizer(data, SvcModelConstants.NEWLINE);
			while(lines.hasMoreTokens()){
				String line = lines.nextToken();
				if(null==line||line.trim().isEmpty()){
					continue;
				}
				// The limit of 2 keeps commas inside the value, e.g. "name,a,b" gives key "name"
				// and value "a,b".
				String[] property = line.split(",",2);
				this.setModelComponentProperty(property[0],property[1]);
				// The unique name is the vdisk's unique name, a space, the type, a comma and the
				// copy id, e.g. vdisk "X" and copy_id "1" give "X <type>,1"; the copy is added to
				// the vdisk at this point.
				if(property[0].equalsIgnoreCase("copy_id")){
					setUniqueName(this.parentModelComponent.getUniqueName() + " " + componentType.getType() +
							","+ property[1]);
					addSelfToParent();
				} else if (property[0].equalsIgnoreCase("tier")) {
					SvcTierComponent tier = new SvcTierComponent(property[1]);
					// Reads ahead one line for the capacity. If it is another key, the tier gets
					// capacity "0" and that line is stored as a plain property without the copy_id
					// or tier handling; if "tier" is the last line, the tier gets no capacity set.
					if(lines.hasMoreTokens()){
						line = lines.nextToken();
						property = line.split(",",2);
						// The tier_capacity value goes only to the tier component, not into the
						// map.
						if(property[0].equalsIgnoreCase("tier_capacity"))
							tier.setTierCapacity(property[1]);
						else {
							tier.setTierCapacity("0");
						    this.setModelComponentProperty(property[0],property[1]);
						}
					}
					tiers.add(tier);
				}
			}
		} 
	}

	
	@Override
	public String toString() {
		// Gives e.g. "<type>:copy_id=0,free_capacity=..,used_capacity=..,real_capacity=..",
		// followed by ",(<pool type>:id=..,name=..)" only when the pool is found.
		StringBuffer buffer = new StringBuffer();
		buffer.append(componentType.getType()).append(":");
		String copyId = this.getId();
		buffer.append("copy_id").append("=").append(copyId).append(",");
		String freeCapacity = this.getModelComponentProperty("free_capacity");
		buffer.append("free_capacity").append("=").append(freeCapacity).append(",");
		String usedCapacity = this.getModelComponentProperty("used_capacity");
		buffer.append("used_capacity").append("=").append(usedCapacity).append(",");
		String realCapacity = this.getModelComponentProperty("real_capacity");
		buffer.append("real_capacity").append("=").append(realCapacity);
		SvcMdiskGroupComponent mdiskGroup = this.getMdiskGroup();
		if(null!=mdiskGroup){
			buffer.append(",").append("(");
			buffer.append(SvcMdiskGroupComponent.getComponentType().getType()).append(":");
			String mdiskGroupId = mdiskGroup.getId();
			buffer.append("id").append("=").append(mdiskGroupId).append(",");
			String mdiskGroupName = mdiskGroup.getName();
			buffer.append("name").append("=").append(mdiskGroupName);
			buffer.append(")");
		}

		return buffer.toString();
	}
	
	/**
	 * Convenience method to get the MDisk Group for this model component.
	 * 
	 * @return the MDisk Group, or null if no mdisk_grp_id is set.
	 */
	public SvcMdiskGroupComponent getMdiskGroup(){
		SvcMdiskGroupComponent mdiskgroup = null;
		// The lookup key is the pool type string, a comma and mdisk_grp_id; with an empty or
		// missing id no lookup is made and null is returned.
		String mdiskgroupKey = this.getModelComponentProperty("mdisk_grp_id");
		if(null!=mdiskgroupKey && !mdiskgroupKey.isEmpty()){
			SvcStorageSystemComponent system = (SvcStorageSystemComponent) this.getTopLevelParentModelComponent();
			mdiskgroup = system
					.getMdiskGroup(SvcMdiskGroupComponent.getComponentType().getType()+","+mdiskgroupKey);
		}
		return mdiskgroup;
	}
	
	/**
	 * Convenience method to get the copy_id property of this copy.
	 * 
	 * @return the copy id.
	 */
	public String getId(){
		return this.getModelComponentProperty("copy_id");
	}
	/**
	 * Convenience method to determine if this is a thin provisioned copy or not..
	 * 
	 * @return true if a thin provisioned copy, false if not a thin provisioned copy.
	 */
	public boolean isThinProvisioned(){
		// Only the exact lowercase value "yes" counts as thin provisioned.
		String secopy = this.getModelComponentProperty("se_copy");
		if(null==secopy || secopy.isEmpty())
			return false;
		else 
			return "yes".equals(secopy);
	}
	
	/**
	 * Matches on the pool name, not its id, and is case sensitive.
	 */
	public boolean isOnMdiskGroup(String mdiskGroup) {
		String onMdiskGroup = this.getModelComponentProperty("mdisk_grp_name");
		return onMdiskGroup != null && onMdiskGroup.equals(mdiskGroup);
	}
	
	/**
	 * Both the direct pool fields and the parent pool fields are set to the same pool.
	 */
	public void setContainingStoragePool(SvcMdiskGroupComponent pool) {
		String poolName = pool.getName();
		String poolID = pool.getId();
		this.setModelComponentProperty("mdisk_grp_name",poolName);
		this.setModelComponentProperty("mdisk_grp_id", poolID);
		this.setModelComponentProperty("parent_mdisk_grp_name",poolName);
		this.setModelComponentProperty("parent_mdisk_grp_id", poolID);
	}
	
	public boolean isCompressedCopy() {
		String compressedCopy = this.getModelComponentProperty("compressed_copy");
		return compressedCopy != null && compressedCopy.equals("yes");
	}
	
	/**
	 * A missing or empty value gives 0; a non-numeric value makes Long.valueOf throw
	 * NumberFormatException.
	 */
	public long getUsedCapacity(){
		long usedCapacity = 0 ;
		String strUsedCapacity = this.getModelComponentProperty("used_capacity");
		if (null != strUsedCapacity && !strUsedCapacity.isEmpty())
			usedCapacity = Long.valueOf(strUsedCapacity);
		return usedCapacity;
	}
	
	/**
	 * Same parsing rules as getUsedCapacity.
	 */
	public long getRealCapacity(){
		long realCapacity = 0 ;
		String strRealCapacity = this.getModelComponentProperty("real_capacity");
		if (null != strRealCapacity && !strRealCapacity.isEmpty())
			realCapacity = Long.valueOf(strRealCapacity);
		return realCapacity;
	}
	
	/**
	 * Marks the copy as fully allocated: real, used and uncompressed used all equal the capacity
	 * and free is 0, e.g. 1073741824 gives those three fields "1073741824" and free_capacity "0".
	 */
	public void setCapacityValues(long capacity) {
		String capString = Long.toString(capacity);
		this.setModelComponentProperty("real_capacity", capString);
		this.setModelComponentProperty("used_capacity", capString);
		this.setModelComponentProperty("uncompressed_used_capacity", capString);
		this.setModelComponentProperty("free_capacity", "0");
	}

}
