package com.ibm.tpc.ep.model.svc;

import com.ibm.tpc.ep.model.components.DeliveryUnitModelComponent;
import com.ibm.tpc.ep.model.components.ModelComponent;
import com.ibm.tpc.ep.model.components.StorageContainerModelComponent;
import com.ibm.tpc.ep.model.components.StorageUnitModelComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This class represents the aggregate of information associated with an SVC mdiskgrp. 
 */
public class SvcMdiskGroupComponent extends StorageContainerModelComponent {

	/**
	 * The type of SVC component this class represents.
	 */
	private static final SvcModelConstants.SvcComponentType componentType = SvcModelConstants.SvcComponentType.MDISKGROUP;
	
	/**
	 * The tiers read from the probe data of this mdiskgrp.
	 */
	private List<SvcTierComponent> tiers = null;
	
	/**
	 * Default Constructor.
	 * <p>
	 * {@linkplain #SvcMdiskGroupComponent(SvcStorageSystemComponent)}
	 * with a null argument.
	 */
	public SvcMdiskGroupComponent()
	{ this(null); }
	
	/**
	 * Constructor that takes the external data object this SVC mdiskgrp is a part of.
	 * 
	 * @param system The storage system this mdiskgrp is associated with.
	 */
	public SvcMdiskGroupComponent(SvcStorageSystemComponent system)
	{
		// The system is set before initialize, and a null system is allowed; such a pool never
		// registers itself with a parent.
		setSystem(system);
		initialize();
	}
	
	/**
	 * Sets the storage system this mdiskgrp belongs to.
	 * 
	 * @param system The storage system this mdiskgrp is associated with.
	 */
	public void setSystem(SvcStorageSystemComponent system)
	{ topLevelParentModelComponent = system; }
	
	/**
	 * Returns the storage system this mdiskgrp belongs to.
	 * 
	 * @return system The storage system this mdiskgrp is associated with.
	 */
	public SvcStorageSystemComponent getSystem()
	{ return (SvcStorageSystemComponent)topLevelParentModelComponent; }
	
	/**
	 * Initialize the collections and other classes this class needs to function.
	 */
	private void initialize()
	{ 
		// Linked maps keep insertion order, so properties are written back in the order they were
		// loaded.
		modelComponentProperties = new LinkedHashMap<String, String>();
		
		storageUnitsByName = new LinkedHashMap<String, StorageUnitModelComponent>();
		deliveryUnitsByName = new LinkedHashMap<String, DeliveryUnitModelComponent>();
		
		tiers = new ArrayList<SvcTierComponent>();
	}
	
	/**
	 * The type of SVC component this class represents.
	 * 
	 * This is the name as expected in the output file. Not the ToString Name.
	 * 
	 * @return The component type.
	 */
	public static SvcModelConstants.SvcComponentType getComponentType() 
	{ return componentType; }
	
	/**
	 * Sets the unique name, ignoring empty values.
	 */
	public void setUniqueName(String uniqueName)
	{ 
		// An empty name is ignored so an earlier unique name is kept.
		if (!uniqueName.isEmpty())
    	{
			this.uniqueName = uniqueName; 
    	}
	}
	
	/**
	 * Registers this component with its top-level parent, if one is set.
	 */
	private void addSelfToParent()
	{ 
		if (topLevelParentModelComponent != null) 
		{ 
			// Save the storage system this object belongs to.
			((SvcStorageSystemComponent)topLevelParentModelComponent).addComponent(this); 
		}
	} 
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String generateTextForOutputFile(ModelComponent.OutputFileType type) 
	{
		StringBuffer buffer = new StringBuffer();
		
		if (type.equals(ModelComponent.OutputFileType.probe))
		{
			buffer.append(componentType.getSection()).append(SvcModelConstants.NEWLINE);
			// The header line is the CLI text, the "id" property and a fresh timestamp, so output
			// must follow loading the "id" line or the header carries a null id.
			buffer.append(componentType.getCli()).append(this.getModelComponentProperty("id")).append(" ").append(SvcModelConstants.generateTimeStamp()).append(SvcModelConstants.NEWLINE);
			for (Map.Entry<String, String> property : modelComponentProperties.entrySet()) 
			{
				// When tiers were read, the "tier" key is replaced by each tier's own output and
				// the three tier detail keys are dropped, because every tier writes its own
				// details; without tiers, all four keys are written as plain key,value lines.
				if (property.getKey().equalsIgnoreCase("tier") && !tiers.isEmpty())
				{
					for (SvcTierComponent tier: tiers) 
					{
						buffer.append(tier.generateTextForOutputFile(type));
					}
				}
				else if (property.getKey().equalsIgnoreCase("tier_mdisk_count") && !tiers.isEmpty())
				{}
				else if (property.getKey().equalsIgnoreCase("tier_capacity") && !tiers.isEmpty())
				{}
				else if (property.getKey().equalsIgnoreCase("tier_free_capacity") && !tiers.isEmpty())
				{}
				else
				{ buffer.append(property.getKey()).append(",").append(property.getValue()).append(SvcModelConstants.NEWLINE); }
			}
		}
		return buffer.toString();
	}

	/**
	 * The public load function used to process the data pertinent 
	 * to this model of the output file/s generated (type argument).
	 * 
	 * @param data The data to use to populate this model.
	 * @param type The file type that has matching content to use to populate this model.
	 */
	@Override
	public void loadDataFromOutputFile(String data, ModelComponent.OutputFileType type) 
	{
		if (data == null || data.trim().isEmpty())
		{}
		else if (type.equals(ModelComponent.OutputFileType.probe))
		{
			StringTokenizer lines = new StringTokenizer(data, SvcModelConstants.NEWLINE);
			String line = null;
			while (lines.hasMoreTokens())
			{
				line = lines.nextToken();
				// Blank lines and the section and CLI header lines that generateTextForOutputFile
				// writes are skipped, so probe output can be read back in.
				if (line != null && !line.trim().isEmpty() &&
					!line.startsWith(componentType.getSection()) &&
					!line.startsWith(componentType.getCli()))
				{
					// Split at first "," symbol only.
					String[] property = line.split(",", 2);
					this.setModelComponentProperty(property[0], property[1]);
					
					if (property[0].equalsIgnoreCase("id"))
					{
						// The unique name is the component type and id joined by a comma, and the
						// pool registers with its storage system only at this point, once that
						// name exists.
						this.setUniqueName(componentType.getType() + "," + property[1]);
						this.addSelfToParent();
					}
					else if (property[0].equalsIgnoreCase("tier")) 
					{
						SvcTierComponent tier = new SvcTierComponent(property[1]);
						tiers.add(tier);
					}
					else if (property[0].equalsIgnoreCase("tier_mdisk_count") && !tiers.isEmpty()) 
					{
						// Tier detail lines apply to the most recently read tier, so they must
						// follow their "tier" line in the probe data; any that appear before the
						// first tier are stored as plain properties only.
						SvcTierComponent tier = tiers.get(tiers.size()-1);
						tier.setTierMdiskCount(property[1]);
					}
					else if (property[0].equalsIgnoreCase("tier_capacity") && !tiers.isEmpty()) 
					{
						SvcTierComponent tier = tiers.get(tiers.size()-1);
						tier.setTierCapacity(property[1]);
					}
					else if (property[0].equalsIgnoreCase("tier_free_capacity") && !tiers.isEmpty())
					{
						SvcTierComponent tier = tiers.get(tiers.size()-1);
						tier.setTierFreeCapacity(property[1]);
					}
				}
			}
		}
	}
	
	/**
	 * Adds to the internal component collection.
	 * 
	 * @param component A component to add.
	 * 
	 * @return boolean Indicates if the addition was successful or not.
	 */
    protected boolean addComponent(ModelComponent component)
    {
    	// Components without a unique name are rejected because both maps are keyed by it; adding
    	// a second component with the same name replaces the first.
    	if (component == null) return false;
    	
    	String componentName = component.getUniqueName();
    	if (componentName == null || componentName.isEmpty()) return false;
    	
    	if (component instanceof SvcMdiskComponent)
    	{ 
    		storageUnitsByName.put(componentName, (SvcMdiskComponent)component);
    		return true;
    	} else if (component instanceof SvcVdiskComponent) {
    		deliveryUnitsByName.put(componentName, (SvcVdiskComponent)component);
    		return true;    		
    	} else {
    		// Only mdisks and vdisks can be held; any other component is refused.
    		return false;
    	}
    }
    
    /**
     * Adds the specified mdisk componet and adjusts any relevant cumulative properties
     * of this container.
     * 
     * @param mdisk An Mdisk which belongs to this container (should) and should be accounted for.
     */
	public void addMdisk(SvcMdiskComponent mdisk) 
	{ 
		// Add it using the generic function.
		// Then adjust pertinent parent attributes.
		if (!addComponent(mdisk)) { return; }

		// Adjust the mdisk count for this container.
		int numMdisks = 0;
		String mdiskCount = getModelComponentProperty("mdisk_count");
		// A missing count starts from zero, so the first mdisk added yields "1".
		if (mdiskCount != null) { numMdisks = Integer.valueOf(mdiskCount); }
		numMdisks++;
		this.setModelComponentProperty("mdisk_count", Integer.toString(numMdisks));
	}

    /**
     * Adds the specified vdisk componet and adjusts any relevant cumulative properties
     * of this container.
     * 
     * @param vdisk An Vdisk which belongs to this container (should) and should be accounted for.
     */
	public void addVdisk(SvcVdiskComponent vdisk) 
	{ 
		// Add it using the generic function.
		// Then adjust pertinent parent attributes.
		if (!addComponent(vdisk)) { return; }

		// Adjust the vdisk count and capacities for this container.
		boolean hasCompression = vdisk.hasCompressedCopies();
		// The running totals start from the stored properties, which read as zero when unset or
		// empty.
		int numVdisks = getNumberOfVdisks();
		long freeCapacity = getFreeCapacity();
		long virtualCapacity = getVirtualCapacity();
		long usedCapacity = getUsedCapacity();
		long realCapacity = getRealCapacity();
		long compressionVirtualCapacity = getCompressionVirtualCapacity();
		long compressionCompressedCapacity = getCompressionCompressedCapacity();

		// Only copies whose mdisk group matches this pool's name are counted, and each such copy
		// adds one to the vdisk count, so a vdisk mirrored twice within this pool counts twice.
		for (SvcVCopyComponent vcopy : vdisk.getAllVCopies()) 
		{
			// This vcopy must be on the same pool as the calling container.
			if (!vcopy.isOnMdiskGroup(this.getName())) { continue; }

			// Space consumption of a compressed vdisk is estimated at 50% of its capacity.
			
			numVdisks++;
			
			// For a vdisk with compressed copies, free capacity drops by half its capacity per
			// copy on this pool, truncated toward zero by the cast; a 101-unit vdisk with one copy
			// here takes 50 off, while an uncompressed one takes all 101.
			if (hasCompression)
			{ freeCapacity = (long)(freeCapacity - (vdisk.getCapacity() * 0.5)); }
			else
			{ freeCapacity -= vdisk.getCapacity(); }

			virtualCapacity += vdisk.getCapacity();
			usedCapacity += vcopy.getUsedCapacity();
			realCapacity += vcopy.getRealCapacity();
			
			// Compression totals grow only for copies that are themselves compressed, even when
			// the vdisk has other compressed copies; a plain copy of a compressed vdisk still
			// counts toward the ordinary totals above.
			if (hasCompression && vcopy.isCompressedCopy())
			{
				compressionVirtualCapacity += vdisk.getCapacity();
				compressionCompressedCapacity += vcopy.getUsedCapacity();
			}
		}
		
		// The setters clamp negatives to zero, so totals never go below zero even when removals
		// exceed what was added.
		setNumberOfVdisks(numVdisks);
		setFreeCapacity(freeCapacity);
		// This stores the pool's free capacity as the pool's own tier free capacity value.
		setTierFreeCapacity(freeCapacity); // Tier free capacity follows the pool's free capacity.
		setVirtualCapacity(virtualCapacity);
		setUsedCapacity(usedCapacity);
		setRealCapacity(realCapacity);
		// The compression properties are written only when the vdisk has compressed copies, so a
		// pool that never sees one keeps these keys unset rather than holding zero.
		if (hasCompression)
		{
			setCompressionVirtualCapacity(compressionVirtualCapacity);
			setCompressionCompressedCapacity(compressionCompressedCapacity);
		}
	}

	public List<SvcMdiskComponent> getAllMdisks()
	{ 
		List<SvcMdiskComponent> mdisks = new ArrayList<SvcMdiskComponent>();
		
		Iterator<StorageUnitModelComponent> storageUnits = storageUnitsByName.values().iterator();
		while (storageUnits.hasNext())
		{
			StorageUnitModelComponent storageUnit = storageUnits.next(); 
			if (storageUnit instanceof SvcMdiskComponent)
			{ mdisks.add((SvcMdiskComponent) storageUnit); }
		}
		
		return mdisks;
	}

	public List<SvcVdiskComponent> getAllVdisks() 
	{ 
		List<SvcVdiskComponent> vdisks = new ArrayList<SvcVdiskComponent>();
		
		Iterator<DeliveryUnitModelComponent> deliveryUnits = deliveryUnitsByName.values().iterator();
		while (deliveryUnits.hasNext())
		{
			DeliveryUnitModelComponent deliveryUnit = deliveryUnits.next(); 
			if (deliveryUnit instanceof SvcVdiskComponent)
			{ vdisks.add((SvcVdiskComponent) deliveryUnit); }
		}
		
		return vdisks; 
	}

	public SvcMdiskComponent getMdisk(String identifier) 
	{ 
		// Try the obvious/easy way first.
		SvcMdiskComponent mdisk = null;
		// A direct lookup by unique name is tried first; otherwise each mdisk's id and then name
		// are compared without regard to case, and the first match wins.
		StorageUnitModelComponent storageUnit = storageUnitsByName.get(identifier);
		if (storageUnit != null && (storageUnit instanceof SvcMdiskComponent))
		{ mdisk = (SvcMdiskComponent) storageUnit; }
		else
		{
    		// Do it the slow way
    		Iterator<StorageUnitModelComponent> iter = storageUnitsByName.values().iterator();
    		while (iter.hasNext())
    		{
    			storageUnit = iter.next();
    			if (storageUnit instanceof SvcMdiskComponent)
    			{
    				if (storageUnit.getModelComponentProperty("id").equalsIgnoreCase(identifier) ||
    					storageUnit.getModelComponentProperty("name").equalsIgnoreCase(identifier))
    				{
    					mdisk = (SvcMdiskComponent) storageUnit;
    					break;
    				}
    			}
    		}
		}

		// Returns null when nothing matches.
		return mdisk;
	}

	public SvcVdiskComponent getVdisk(String identifier) 
	{ 
		// Try the obvious/easy way first.
		SvcVdiskComponent vdisk = null;
		// Besides id and name, vdisks may also be found by their "vdisk_UID" property, compared
		// without regard to case.
		DeliveryUnitModelComponent deliveryUnit = deliveryUnitsByName.get(identifier);
		if (deliveryUnit != null && (deliveryUnit instanceof SvcVdiskComponent))
		{ vdisk = (SvcVdiskComponent) deliveryUnit; }
		else
		{
    		// Do it the slow way
    		Iterator<DeliveryUnitModelComponent> iter = deliveryUnitsByName.values().iterator();
    		while (iter.hasNext())
    		{
    			deliveryUnit = iter.next();
    			if (deliveryUnit instanceof SvcVdiskComponent)
    			{
    				if (deliveryUnit.getModelComponentProperty("id").equalsIgnoreCase(identifier) ||
    					deliveryUnit.getModelComponentProperty("name").equalsIgnoreCase(identifier) ||
    					deliveryUnit.getModelComponentProperty("vdisk_UID").equalsIgnoreCase(identifier))
    				{
    					vdisk = (SvcVdiskComponent) deliveryUnit;
    					break;
    				}
    			}
    		}
		}
		
		return vdisk; 
	}
	
	@Override
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		
		// Output any attributes that are not properties of this class or the super class.
		buffer.append(componentType.getType()).append(":");
		
		String id = this.getId();
		buffer.append("id").append("=").append(id).append(",");

		String name = this.getName();
		buffer.append("name").append("=").append(name).append(",");

		String mdiskCount = this.getModelComponentProperty("mdisk_count");
		buffer.append("mdisk_count").append("=").append(mdiskCount).append(",");

		String vdiskCount = this.getModelComponentProperty("vdisk_count");
		buffer.append("vdisk_count").append("=").append(vdiskCount).append(",");

		String capacity = this.getModelComponentProperty("capacity");
		buffer.append("capacity").append("=").append(capacity).append(",");

		String freeCapacity = this.getModelComponentProperty("free_capacity");
		buffer.append("free_capacity").append("=").append(freeCapacity);

		// If this object has been assigned to the hierarchical model. Print some
		// details about its top-level parents. ---------
		if (topLevelParentModelComponent != null &&
			topLevelParentModelComponent instanceof SvcStorageSystemComponent)
		{
			buffer.append(",").append("TopLevelParent").append("(");

			// Parent details are printed only when the top-level parent is a storage system.
			buffer.append(SvcStorageSystemComponent.getComponentType().getType()).append(":");

			String systemId = ((SvcStorageSystemComponent)topLevelParentModelComponent).getId();
			buffer.append("id").append("=").append(systemId).append(",");

			String systemName = ((SvcStorageSystemComponent)topLevelParentModelComponent).getName();
			buffer.append("name").append("=").append(systemName);

			buffer.append(")");
		}
		
		return buffer.toString();
	}
	
	public String getId()
	{ return getModelComponentProperty("id"); }
	
	public String getName()
	{ return getModelComponentProperty("name"); }
	
	@Override
	public boolean matchesFilter(String filterRegex)
	{
		// The id and name are checked only when the superclass filter did not match, and a null
		// filter never matches them.
		boolean match = super.matchesFilter(filterRegex);
		
		// Check other important linkages if the parent filter checks have not matched.
		if (!match && this.getId() != null && filterRegex != null)
		{ match = this.getId().matches(filterRegex); }
		
		if (!match && this.getName() != null && filterRegex != null)
		{ match = this.getName().matches(filterRegex); }
		
		// Return the resulting match indicator.
		return match;
	}
	
    protected boolean removeComponent(ModelComponent component) 
    {
    	if (component == null) return false;
    	
    	String componentName = component.getUniqueName();
    	if (componentName == null || componentName.isEmpty()) return false;
    	
    	if (component instanceof SvcMdiskComponent)
    	{ 
    		// Returns true only when a component was actually held under that name, so callers can
    		// skip adjusting totals on a miss.
    		if (storageUnitsByName.remove(componentName) != null)
    		{ return true; }
    	} else if (component instanceof SvcVdiskComponent) {
    		if (deliveryUnitsByName.remove(componentName)  != null)
    		{ return true; }
    	}
    	
		return false;
	}

	public void removeVdisk(SvcVdiskComponent vdisk)
	{
		// Remove it using the generic function.
		// Then adjust pertinent parent attributes.
		if (!removeComponent(vdisk)) { return; }

		// Adjust the vdisk count and capacities for this container.
		boolean hasCompression = vdisk.hasCompressedCopies();
		int numVdisks = getNumberOfVdisks();
		long freeCapacity = getFreeCapacity();
		long virtualCapacity = getVirtualCapacity();
		long usedCapacity = getUsedCapacity();
		long realCapacity = getRealCapacity();
		long compressionVirtualCapacity = getCompressionVirtualCapacity();
		long compressionCompressedCapacity = getCompressionCompressedCapacity();

		for (SvcVCopyComponent vcopy : vdisk.getAllVCopies()) 
		{
			// This vcopy must be on the same pool as the calling container.
			if (!vcopy.isOnMdiskGroup(this.getName())) { continue; }
			
			// Space consumption of a compressed vdisk is estimated at 50% of its capacity.
			
			numVdisks--;
			
			// This mirrors addVdisk so that adding then removing the same vdisk restores free
			// capacity; a 101-unit compressed vdisk with one copy here gives back 50, the same
			// truncated amount it took.
			if (hasCompression)
			{ freeCapacity = (long)(freeCapacity + (vdisk.getCapacity() * 0.5)); }
			else
			{ freeCapacity += vdisk.getCapacity(); }

			virtualCapacity -= vdisk.getCapacity();
			usedCapacity -= vcopy.getUsedCapacity();
			realCapacity -= vcopy.getRealCapacity();
			
			if (hasCompression && vcopy.isCompressedCopy())
			{
				compressionVirtualCapacity -= vdisk.getCapacity();
				compressionCompressedCapacity -= vcopy.getUsedCapacity();
			}
		}

		setNumberOfVdisks(numVdisks);
		setFreeCapacity(freeCapacity);
		setTierFreeCapacity(freeCapacity); // Tier free capacity follows the pool's free capacity.
		setVirtualCapacity(virtualCapacity);
		setUsedCapacity(usedCapacity);
		setRealCapacity(realCapacity);
		if (hasCompression)
		{
			setCompressionVirtualCapacity(compressionVirtualCapacity);
			setCompressionCompressedCapacity(compressionCompressedCapacity);
		}
	}

	public int getNumberOfVdisks() 
	{ 
		int numberOfVdisks = 0;
		String strNumberOfVdisks = this.getModelComponentProperty("vdisk_count");
		// An unset or empty count reads as zero.
		if (strNumberOfVdisks != null && !strNumberOfVdisks.isEmpty()) { numberOfVdisks = Integer.valueOf(strNumberOfVdisks); }
		return numberOfVdisks;
	}

	protected void setNumberOfVdisks(int numberOfVdisks)
	{ 
		// Never store a negative value.
		if (numberOfVdisks < 0) { numberOfVdisks = 0; }
		this.setModelComponentProperty("vdisk_count", Integer.toString(numberOfVdisks));
	}

	public long getFreeCapacity() 
	{ 
		long freeCapacity = 0;
		String strFreeCapacity = this.getModelComponentProperty("free_capacity");
		if (strFreeCapacity != null && !strFreeCapacity.isEmpty()) { freeCapacity = Long.valueOf(strFreeCapacity); }
		return freeCapacity;
	}

	protected void setFreeCapacity(long freeCapacity)
	{ 
		// Never store a negative value.
		if (freeCapacity < 0) { freeCapacity = 0; }
		this.setModelComponentProperty("free_capacity", Long.toString(freeCapacity));
	}

	protected void setTierFreeCapacity(long tierFreeCapacity)
	{ 
		// Never store a negative value.
		if (tierFreeCapacity < 0) { tierFreeCapacity = 0; }
		this.setModelComponentProperty("tier_free_capacity", Long.toString(tierFreeCapacity));
	}

	public long getVirtualCapacity() 
	{ 
		long virtualCapacity = 0;
		String strVirtualCapacity = this.getModelComponentProperty("virtual_capacity");
		if (strVirtualCapacity != null && !strVirtualCapacity.isEmpty()) { virtualCapacity = Long.valueOf(strVirtualCapacity); }
		return virtualCapacity;
	}

	protected void setVirtualCapacity(long virtualCapacity)
	{ 
		// Never store a negative value.
		if (virtualCapacity < 0) { virtualCapacity = 0; }
		this.setModelComponentProperty("virtual_capacity", Long.toString(virtualCapacity));
	}

	public long getUsedCapacity() 
	{ 
		long usedCapacity = 0;
		String strUsedCapacity = this.getModelComponentProperty("used_capacity");
		if (strUsedCapacity != null && !strUsedCapacity.isEmpty()) { usedCapacity = Long.valueOf(strUsedCapacity); }
		return usedCapacity;
	}

	protected void setUsedCapacity(long usedCapacity)
	{ 
		// Never store a negative value.
		if (usedCapacity < 0) { usedCapacity = 0; }
		this.setModelComponentProperty("used_capacity", Long.toString(usedCapacity));
	}

	public long getRealCapacity() 
	{ 
		long realCapacity = 0;
		String strRealCapacity = this.getModelComponentProperty("real_capacity");
		if (strRealCapacity != null && !strRealCapacity.isEmpty()) { realCapacity = Long.valueOf(strRealCapacity); }
		return realCapacity;
	}

	protected void setRealCapacity(long realCapacity)
	{ 
		// Never store a negative value.
		if (realCapacity < 0) { realCapacity = 0; }
		this.setModelComponentProperty("real_capacity", Long.toString(realCapacity));
	}

	public long getCompressionVirtualCapacity() 
	{ 
		long compressionVirtualCapacity = 0;
		String strCompressionVirtualCapacity = this.getModelComponentProperty("compression_virtual_capacity");
		if (strCompressionVirtualCapacity != null && !strCompressionVirtualCapacity.isEmpty()) { compressionVirtualCapacity = Long.valueOf(strCompressionVirtualCapacity); }
		return compressionVirtualCapacity;
	}

	protected void setCompressionVirtualCapacity(long compressionVirtualCapacity)
	{ 
		// Never store a negative value.
		if (compressionVirtualCapacity < 0) { compressionVirtualCapacity = 0; }
		this.setModelComponentProperty("compression_virtual_capacity", Long.toString(compressionVirtualCapacity));
	}

	public long getCompressionCompressedCapacity() 
	{ 
		long compressionCompressedCapacity = 0;
		String strCompressionCompressedCapacity = this.getModelComponentProperty("compression_compressed_capacity");
		if (strCompressionCompressedCapacity != null && !strCompressionCompressedCapacity.isEmpty()) { compressionCompressedCapacity = Long.valueOf(strCompressionCompressedCapacity); }
		return compressionCompressedCapacity;
	}

	protected void setCompressionCompressedCapacity(long compressionCompressedCapacity)
	{ 
		// Never store a negative value.
		if (compressionCompressedCapacity < 0) { compressionCompressedCapacity = 0; }
		this.setModelComponentProperty("compression_compressed_capacity", Long.toString(compressionCompressedCapacity));
	}
}
