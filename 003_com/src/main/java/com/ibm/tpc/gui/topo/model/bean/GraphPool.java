/*
 * Holds a storage pool's capacity, disk, encryption and tier attributes, most of them as a primary
 * field paired with a V2 field, plus a single isMixPool field. merge copies another pool's primary
 * values into this pool's V2 fields. The exception is isMixPool, which merge writes into the
 * primary field because it has no V2 counterpart. clone creates a pool around a cloned ID and
 * clone_helper copies every primary field, isMixPool included, but no V2 field. toString_helper
 * reports the primary fields only.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphPool extends GraphEntity
{
	/**
	 * If pools are written with Java serialization, changing this value makes streams written
	 * under the old value fail to deserialize.
	 */
	static final long serialVersionUID = -8549437187462059603L;
	/**
	 * The false flag matches the other non-link types in this package, while both link types pass
	 * true.
	 */
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphPool", false); //$NON-NLS-1$
    /**
     * new Integer creates distinct objects, so an Integer holding 0 obtained elsewhere compares
     * unequal to NON_SOLID_STATE with ==; compare with equals or intValue. The three constants
     * hold 0, 1 and 2.
     */
    public final static Integer NON_SOLID_STATE = new Integer(0);
    public final static Integer SOLID_STATE = new Integer(1);
    public final static Integer MIXED = new Integer(2);

	public GraphPool()
	{
		this((String)null);
	}
	
	public GraphPool(String id)
	{
		this(new ID(id));
	}
	
	public GraphPool(GraphEntity.ID entityID)
	{
        super(entityID);
	}
	
	protected void merge(GraphEntity entity)
	{
    	// The cast makes a merge with a non-pool entity throw ClassCastException before the
    	// superclass merge or any field copy.
    	GraphPool o = (GraphPool)entity;
        super.merge(entity);
        
        // copy the other entity's values into the V2 fields
        setTotalManagedSpaceV2(o.TotalManagedSpace);
        setRemainingManagedSpaceV2(o.RemainingManagedSpace);
        setPrimodialV2(o.Primodial);        
        setRAIDLevelV2(o.RAIDLevel);
        setNumOfVolumesV2(o.NumOfVolumes);
        setNumOfDisksV2(o.NumOfDisks);
        setFreeSpaceV2(o.FreeSpace);
        setConfiguredSpaceV2(o.ConfiguredSpace);
        setIsSePoolV2(o.IsSePool);
        setSolidStateV2(o.SolidState);
        setIsEncryptedV2(o.IsEncrypted);
        setIsEncryptableV2(o.IsEncryptable);
        setEasyTierV2(o.EasyTier);
        setEasyTierStatusV2(o.EasyTierStatus);
        setTiersV2(o.Tiers);
        setTierDiskCountsV2(o.TierDiskCounts);
        setTierCapacitiesV2(o.TierCapacities);
        setTierFreeCapacitiesV2(o.TierFreeCapacities);
        // With no V2 field for isMixPool, the other pool's value overwrites this pool's own
        // isMixPool, and a null there clears it, unlike every attribute above, whose primary field
        // this method leaves alone.
        setIsMixPool(o.isMixPool);
        
	}

	protected void toString_helper(StringBuffer sb)
	{
	    super.toString_helper(sb);
	    // Values go in by string concatenation, so null fields print as "null" and the output
	    // always ends with a comma, e.g. "...TierFreeCapacities=null,isMixPool=2,".
	    sb.append("TotalManagedSpace="+TotalManagedSpace+",");
	    sb.append("RemainingManagedSpace="+RemainingManagedSpace+",");
	    sb.append("Primodial="+Primodial+",");
	    sb.append("RAIDLevel="+RAIDLevel+",");
	    sb.append("NumOfVolumes="+NumOfVolumes+",");
	    sb.append("NumOfDisks="+NumOfDisks+",");
	    sb.append("FreeSpace="+FreeSpace+",");
	    sb.append("ConfiguredSpace="+ConfiguredSpace+",");
	    sb.append("IsSePool="+IsSePool+",");
	    sb.append("SolidState="+SolidState+",");
	    sb.append("IsEncrypted="+IsEncrypted+",");
	    sb.append("IsEncryptable="+IsEncryptable+",");
	    sb.append("EasyTier="+EasyTier+",");
	    sb.append("EasyTierStatus="+EasyTierStatus+",");
	    sb.append("Tiers="+Tiers+",");
	    sb.append("TierDiskCounts="+TierDiskCounts+",");
	    sb.append("TierCapacities="+TierCapacities+",");
	    sb.append("TierFreeCapacities="+TierFreeCapacities+",");
	    sb.append("isMixPool="+isMixPool+",");
	}

	/**
	 * Clone this instance.
	 */
	public Object clone()
	{
        // The ID is cloned rather than shared, so the copy gets its own ID object under
        // GraphPool.TYPE.
        GraphPool o = new GraphPool((ID)entityID.clone());
        clone_helper(o);
        return o;
	}
	
	protected void clone_helper(GraphEntity entity)
	{
	    super.clone_helper(entity);
	    GraphPool o = (GraphPool)entity;
	    
	    // Primary fields are copied by reference; Long, Integer, Boolean and String are immutable,
	    // so neither pool can change the other's values through them. No V2 field is copied.
	    o.setTotalManagedSpace(TotalManagedSpace);
	    o.setRemainingManagedSpace(RemainingManagedSpace);
	    o.setPrimodial(Primodial);
	    o.setRAIDLevel(RAIDLevel);
	    o.setNumOfVolumes(NumOfVolumes);
	    o.setNumOfDisks(NumOfDisks);
	    o.setFreeSpace(FreeSpace);
	    o.setConfiguredSpace(ConfiguredSpace);
	    o.setIsSePool(IsSePool);
	    o.setSolidState(SolidState);
	    o.setIsEncrypted(IsEncrypted);
	    o.setIsEncryptable(IsEncryptable);
	    o.setEasyTier(EasyTier);
	    o.setEasyTierStatus(EasyTierStatus);
	    o.setTiers(Tiers);
        o.setTierDiskCounts(TierDiskCounts);
        o.setTierCapacities(TierCapacities);
        o.setTierFreeCapacities(TierFreeCapacities);
        o.setIsMixPool(isMixPool);
	}

    /**
     * Each attribute from here to TierFreeCapacities pairs a primary field with a V2 field:
     * clone_helper and toString_helper use only the primary one, merge writes only the V2 one, and
     * each setter stores its value without checking it.
     */
    protected Long TotalManagedSpace;
    protected Long TotalManagedSpaceV2;
    public Long getTotalManagedSpace() { return TotalManagedSpace;}
    public Long getTotalManagedSpaceV2() { return TotalManagedSpaceV2; }
    public void setTotalManagedSpace(Long value) { TotalManagedSpace = value; }
    public void setTotalManagedSpaceV2(Long value) { TotalManagedSpaceV2 = value; }
    
    protected Long RemainingManagedSpace;
    protected Long RemainingManagedSpaceV2;
    public Long getRemainingManagedSpace() { return RemainingManagedSpace;}
    public Long getRemainingManagedSpaceV2() { return RemainingManagedSpaceV2; }
    public void setRemainingManagedSpace(Long value) { RemainingManagedSpace = value; }
    public void setRemainingManagedSpaceV2(Long value) { RemainingManagedSpaceV2 = value; }
    
    protected Boolean Primodial;
    protected Boolean PrimodialV2;
    public Boolean getPrimodial() { return Primodial;}
    public Boolean getPrimodialV2() { return PrimodialV2; }
    public void setPrimodial(Boolean value) { Primodial = value; }
    public void setPrimodialV2(Boolean value) { PrimodialV2 = value; }
    
    protected String RAIDLevel;
    protected String RAIDLevelV2;
    public String getRAIDLevel() { return RAIDLevel;}
    public String getRAIDLevelV2() { return RAIDLevelV2; }
    public void setRAIDLevel(String value) { RAIDLevel = value; }
    public void setRAIDLevelV2(String value) { RAIDLevelV2 = value; }
		    
    protected Integer NumOfVolumes;
    protected Integer NumOfVolumesV2;
    public Integer getNumOfVolumes() { return NumOfVolumes;}
    public Integer getNumOfVolumesV2() { return NumOfVolumesV2; }
    public void setNumOfVolumes(Integer value) { NumOfVolumes = value; }
    public void setNumOfVolumesV2(Integer value) { NumOfVolumesV2 = value; }
		    
    protected Integer NumOfDisks;
    protected Integer NumOfDisksV2;
    public Integer getNumOfDisks() { return NumOfDisks;}
    public Integer getNumOfDisksV2() { return NumOfDisksV2; }
    public void setNumOfDisks(Integer value) { NumOfDisks = value; }
    public void setNumOfDisksV2(Integer value) { NumOfDisksV2 = value; }
    
    protected Long FreeSpace;
    protected Long FreeSpaceV2;
    public Long getFreeSpace() { return FreeSpace;}
    public Long getFreeSpaceV2() { return FreeSpaceV2; }
    public void setFreeSpace(Long value) { FreeSpace = value; }
    public void setFreeSpaceV2(Long value) { FreeSpaceV2 = value; }
    
    protected Long ConfiguredSpace;
    protected Long ConfiguredSpaceV2;
    public Long getConfiguredSpace() { return ConfiguredSpace;}
    public Long getConfiguredSpaceV2() { return ConfiguredSpaceV2; }
    public void setConfiguredSpace(Long value) { ConfiguredSpace = value; }
    public void setConfiguredSpaceV2(Long value) { ConfiguredSpaceV2 = value; }
    
    /**
     * IsSePool and SolidState are Integer rather than Boolean, and nothing in this class limits
     * them to particular values.
     */
    protected Integer IsSePool;
    protected Integer IsSePoolV2;
    public Integer getIsSePool() { return IsSePool;}
    public Integer getIsSePoolV2() { return IsSePoolV2; }
    public void setIsSePool(Integer value) { IsSePool = value; }
    public void setIsSePoolV2(Integer value) { IsSePoolV2 = value; }
    
    protected Integer SolidState;
    protected Integer SolidStateV2;
    public Integer getSolidState() { return SolidState;}
    public Integer getSolidStateV2() { return SolidStateV2; }
    public void setSolidState(Integer value) { SolidState = value; }
    public void setSolidStateV2(Integer value) { SolidStateV2 = value; }
    
    protected Boolean IsEncrypted;
    protected Boolean IsEncryptedV2;
    public Boolean getIsEncrypted() { return IsEncrypted;}
    public Boolean getIsEncryptedV2() { return IsEncryptedV2; }
    public void setIsEncrypted(Boolean value) { IsEncrypted = value; }
    public void setIsEncryptedV2(Boolean value) { IsEncryptedV2 = value; }
    
    protected Boolean IsEncryptable;
    protected Boolean IsEncryptableV2;
    public Boolean getIsEncryptable() { return IsEncryptable;}
    public Boolean getIsEncryptableV2() { return IsEncryptableV2; }
    public void setIsEncryptable(Boolean value) { IsEncryptable = value; }
    public void setIsEncryptableV2(Boolean value) { IsEncryptableV2 = value; }
    
    protected String EasyTier;
    protected String EasyTierV2;
    public String getEasyTier() { return EasyTier;}
    public String getEasyTierV2() { return EasyTierV2; }
    public void setEasyTier(String value) { EasyTier = value; }
    public void setEasyTierV2(String value) { EasyTierV2 = value; }
    
    protected String EasyTierStatus;
    protected String EasyTierStatusV2;
    public String getEasyTierStatus() { return EasyTierStatus;}
    public String getEasyTierStatusV2() { return EasyTierStatusV2; }
    public void setEasyTierStatus(String value) { EasyTierStatus = value; }
    public void setEasyTierStatusV2(String value) { EasyTierStatusV2 = value; }
	
    /**
     * The tier fields are single Strings that this class stores, copies and prints as given
     * without parsing, so their format is set by whoever calls the setters.
     */
    protected String Tiers;
    protected String TiersV2;
    public String getTiers() { return Tiers;}
    public String getTiersV2() { return TiersV2; }
    public void setTiers(String value) { Tiers = value; }
    public void setTiersV2(String value) { TiersV2 = value; }
		    
    protected String TierDiskCounts;
    protected String TierDiskCountsV2;
    public String getTierDiskCounts() { return TierDiskCounts;}
    public String getTierDiskCountsV2() { return TierDiskCountsV2; }
    public void setTierDiskCounts(String value) { TierDiskCounts = value; }
    public void setTierDiskCountsV2(String value) { TierDiskCountsV2 = value; }
    
    protected String TierCapacities;
    protected String TierCapacitiesV2;
    public String getTierCapacities() { return TierCapacities;}
    public String getTierCapacitiesV2() { return TierCapacitiesV2; }
    public void setTierCapacities(String value) { TierCapacities = value; }
    public void setTierCapacitiesV2(String value) { TierCapacitiesV2 = value; }
    
    protected String TierFreeCapacities;
    protected String TierFreeCapacitiesV2;
    public String getTierFreeCapacities() { return TierFreeCapacities;}
    public String getTierFreeCapacitiesV2() { return TierFreeCapacitiesV2; }
    public void setTierFreeCapacities(String value) { TierFreeCapacities = value; }
    public void setTierFreeCapacitiesV2(String value) { TierFreeCapacitiesV2 = value; }
              
    static public class ID extends GraphEntity.ID
    {
    	public ID()
    	{
    		this((String)null);
    	}
    	
    	public ID(String id) 
    	{
    		// Tags the ID with GraphPool.TYPE, so every public construction path yields a
    		// pool-typed ID.
    		this(GraphPool.TYPE, id);
    	}
    	
        protected ID(GraphEntity.Type entityType, String id)
        {
        	super(entityType, id);
        }
        
        public Object clone()
        {
        	// Rebuilds from the id value under GraphPool.TYPE, so a type given through the
        	// protected constructor is not kept.
        	return new ID((String)id);
        }
    }

    /**
     * This is the only attribute with no V2 partner, which is why merge writes straight into it
     * and clone_helper copies it like the primary fields.
     */
    protected Integer isMixPool;

    public Integer getIsMixPool() {
        return isMixPool;
    }

	/**
	 * The parameter name differs from the field, so the plain assignment needs no this qualifier;
	 * null is accepted and stored.
	 */
	public void setIsMixPool(Integer isMixtPool) {
		isMixPool = isMixtPool;
	}
}
