package com.ibm.tpc.ep.model.svc;

import com.ibm.tpc.ep.model.components.ModelComponent;

/**
 * This holds one tier's values as strings exactly as loaded. The count and capacities are
 * optional, and null fields are left out of the output.
 */
public class SvcTierComponent {

	private String tierType = null;
	private String tierMdiskCount = null;
	private String tierCapacity = null;
	private String tierFreeCapacity = null;

	/**
	 * The class constructor.
	 * @param tierType The tier type.
	 */
	public SvcTierComponent(String tierType){
		
		this.tierType = tierType;
	}
		
	
	/**
	 * Returns the type of this SvcTierComponent.
	 * @return The type of this SvcTierComponent.
	 */
	public String getTierType(){
		
		return this.tierType;
	}

	
	/**
	 * Returns the mdisk count of this SvcTierComponent.
	 * @return The mdisk count of this SvcTierComponent.
	 */
	public String getTierMdiskCount(){
		
		return this.tierMdiskCount;
	}

	
	/**
	 * Returns the capacity of this SvcTierComponent.
	 * @return The capacity of this SvcTierComponent.
	 */
	public String getTierCapacity(){
		
		return this.tierCapacity;
	}

	
	/**
	 * Returns the free capacity of this SvcTierComponent.
	 * @return The free capacity of this SvcTierComponent.
	 */
	public String getTierFreeCapacity(){
		
		return this.tierFreeCapacity;
	}

	
	/**
	 * Sets the mdisk count for this model component.
	 * @param tierMdiskCount The new mdisk count for this model component.
	 */
	public void setTierMdiskCount(String tierMdiskCount){
		
		this.tierMdiskCount = tierMdiskCount;
	}

	
	/**
	 * Sets the capacity for this model component.
	 * @param tierCapacity The new capacity for this model component.
	 */
	public void setTierCapacity(String tierCapacity){
		
		this.tierCapacity = tierCapacity;
	}

	
	/**
	 * Sets the free capacity for this model component.
	 * @param tierFreeCapacity The new free capacity for this model component.
	 */
	public void setTierFreeCapacity(String tierFreeCapacity){
		
		this.tierFreeCapacity = tierFreeCapacity;
	}

	
	/**
	 * This method is used to generate a String containing the formatted text for this model
	 * component that can be written to an output file.
	 * @param type The output file type for the text that should be generated.
	 * @return A String containing the formatted text for this model
	 * component that can be written to an output file.
	 */
	public String generateTextForOutputFile(ModelComponent.OutputFileType type){
		
		StringBuffer buffer = new StringBuffer();
		if(type.equals(ModelComponent.OutputFileType.probe)){
		
			// The tier line is always written, even when the type is null, but the optional lines
			// appear only when they are set. This keeps the tier line first, so each group starts
			// with it.
			buffer.append("tier").append(",").append(getTierType()).append(SvcModelConstants.NEWLINE);
			if(getTierMdiskCount() != null){
				buffer.append("tier_mdisk_count").append(",").append(getTierMdiskCount()).append(SvcModelConstants.NEWLINE);
			}
			if(getTierCapacity() != null){
				buffer.append("tier_capacity").append(",").append(getTierCapacity()).append(SvcModelConstants.NEWLINE);
			}
			if(getTierFreeCapacity() != null){
				buffer.append("tier_free_capacity").append(",").append(getTierFreeCapacity()).append(SvcModelConstants.NEWLINE);
			}
		}
		
		return buffer.toString();
	}
	
	
	/**
	 * Returns a String representing this tier.
	 * @return A String representing this tier.
	 */
	@Override
	public String toString(){
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("tier").append("=").append(getTierType());
		// This uses the same null rules as the file output, but with "=" pairs joined by commas on
		// a single line.
		if(getTierMdiskCount() != null){
			buffer.append(",").append("tier_mdisk_count").append("=").append(getTierMdiskCount());
		}		
		if(getTierCapacity() != null){
			buffer.append(",").append("tier_capacity").append("=").append(getTierCapacity());
		}		
		if(getTierFreeCapacity() != null){
			buffer.append(",").append("tier_free_capacity").append("=").append(getTierFreeCapacity());
		}
		return buffer.toString();
	}
}
