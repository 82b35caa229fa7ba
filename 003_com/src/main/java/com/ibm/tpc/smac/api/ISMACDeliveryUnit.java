package com.ibm.tpc.smac.api;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A SMAC delivery unit (DU) and its properties.
 */
public interface ISMACDeliveryUnit {
  
  /** Reserved prefix for internally created service instance names */
  public static final String RESERVED_SERVICE_INSTANCE_NAME_PREFIX = "_TPC_internal_";
  
  /**
   * @return the DU Id
   */
  public int getDUId();

  /**
   * @param duId the duId to set
   */
  public void setDUId(int duId);

  /**
   * @return used capacity of the volume that is stored within the DU
   */
  public long getDUUsedCapacity();

  public void setDUUsedCapacity(long pUsedCapacity);

  /**
   * @return the DU description property
   */
  public String getDUDescription();
  /** 
   * set DU description property
   * @param duDescription description for the DU
   */                   
  public void setDUDescription(String duDescription);

  /**
   * @return DU Name
   */                       
  public String getDUName();
  /**
   * set DU Name property 
   * @param duName name for the DU
   */                        
  public void setDUName(String duName);

  /**
   * @return DU Total capacity is the total size of the volume
   */
  public long getDUTotalCapacity();
  /**
   * set the DU provisioned capacity
   * @param duTotalCapacity provisioned capacity for the DU
   */                   
  public void setDUTotalCapacity(long duTotalCapacity);

  /**
   * @return DU Requested capacity is the capacity requested by the user
   */
  public long getDURequestedCapacity();
  /**
   * set the DU requested capacity
   * @param duRequestedCapacity user requested capacity for the DU
   */                   
  public void setDURequestedCapacity(long duRequestedCapacity);

  /**
   * @return the id of the CapacityPool that the DU belongs to
   */
  public int getDUCapacityPoolId();

  /**
   * @param pCapacityPoolId the capacity pool Id to set in order to indicate to which the DU belong
   */
  public void setDUCapacityPoolId(int pCapacityPoolId);
  
  /**
   * @param pSnapshotToRevertToId the snapshot to revert to Id to use
   */
  public void setDUSnapshotToRevertToId(int pSnapshotToRevertToId);
  
  /**
   * @return the snapshot to revert to Id to use
   */
  public int getDUSnapshotToRevertToId();

  /**
   * @return the snapshot to clone Id to use
   */
  public int getDUSnapshotToCloneId();
  /**
   * @param pSnapshotToCloneId the snapshot to clone Id to use
   */
  public void setDUSnapshotToCloneId(int pSnapshotToCloneId);

  /**
   * @return the Id of the DU to clone
   */
  public int getDUToCloneId();
  /**
   * @param pToCloneId the id of the DU to clone
   */
  public void setDUToCloneId(int pToCloneId);
  
  /** Retrieve the list of snapshots associated with this DU
   * @return the list of snapshots
   */
  public List<ISMACDUSnapshot> getDUSnapshots();
  
  /** set the list of snapshots associated with this DU
   * @param pDUSnapshots the list to associate with this DU
   */
  public void setDUSnapshots(List<ISMACDUSnapshot> pDUSnapshots);
  
  /**
   * @return the DUType
   * File, Block or Object
   */
  public DUType getDUType();

  /**
   * @param pDUType the DUType to set
   */
  public void setDUType(DUType pDUType);
  
  /**
   * @return the service class name to use to provision the DU
   */
  public String getDUServiceClassName();
  /**
   * @param pServiceClassName the name of the ServiceClass to be associated with this DU
   */
  public void setDUServiceClassName(String pServiceClassName);
  
  /**
   * @return the service instance name to use to provision the DU
   */
  public String getDUServiceInstanceName();
  /**
   * @param pServiceInstanceName the name of the ServiceInstance to be associated with this DU
   */
  public void setDUServiceInstanceName(String pServiceInstanceName);

  /**
   * @return the {@link ISMACDUFileAccess} info associated with this DU
   */
  public ISMACDUFileAccess getDUFileAccessInfo();
  /**
   * @param pDUFileAccessInfo set the {@link ISMACDUFileAccess} to associate with this DU
   */
  public void setDUFileAccessInfo(ISMACDUFileAccess pDUFileAccessInfo);
  
  
  /**
   * @return the {@link ISMACDUBlockAccess} that this DU is associated with
   */
  public ISMACDUBlockAccess getDUBlockAccessInfo();
  /**
   * @param pDUBlockAccessInfo set the {@link ISMACDUBlockAccess} to associate with this DU
   */
  public void setDUBlockAccessInfo(ISMACDUBlockAccess pDUBlockAccessInfo);
  
  /**
   * @return the {@link ISMACDUObjectAccess} that this DU is associated with
   */
  public ISMACDUObjectAccess getDUObjectAccessInfo();
  /**
   * @param pDUObjectAccess set the {@link ISMACDUObjectAccess} to associate with this DU
   */
  public void setDUObjectAccessInfo(ISMACDUObjectAccess pDUObjectAccess);
  
  /**
   * @return the SMACHealthStatus of this DU
   */
  public SMACHealthStatus getDUHealthStatus();

  public void setDUHealthStatus(SMACHealthStatus pDUHealthStatus);
  
  /**
   * @return the compliance of this DU to the storage policy
   */
  public short getDUCompliance();
  
  /**
   * Set the DU compliance
   * @param pDuCompliance the compliance value of this DU
   */
  public void setDUCompliance(short pDuCompliance);
  

  /** The completion status of the duCreation job
   * @return completion status of the DU creation job
   */
  public DUCompletionStatus getDUCompletionStatus();
  
  /** Set the completion status
   * @param pDuCompletionStatus the completion status to set for this DU
   */
  public void setDUCompletionStatus(DUCompletionStatus pDuCompletionStatus);

  
  /** The percentage of a completed job as an integer (ex: 100 equals 100%, 20 equals 20%)
   * @return percentage complete for the currently running job
   */
  public short getPercentageComplete();

  public void setPercentageComplete(short pPercentageComplete);
  
  /** An error message associated with the DU creation error state
   * @return the reason for the DUCreation error
   */
  public String getErrorMessage();

  public void setErrorMessage(String pErrorMessage);

  /**
   * @return the scheduleId associated with this DU
   */
  public int getScheduleId();
  
  /**
   * @param pScheduleId the scheduleId to associate with this DU
   */
 void setScheduleId(int pScheduleId);

 /**
  * 
  * @return true if this is an internal DU object
  */
 boolean isInternalDU();
  

 /**
  * @return the Ticket to be used for a DU operation (such as creating a DU).
  */
 public String getUserTicket();

/**
 * @param pUserTicket Ticket to use for a DU operation (such as creating a DU)
 */
 void setUserTicket(String pUserTicket);
 
 /**
  * @return Owner of a DU 
  */
 public String getOwner();

 /**
  * @param pOwner Owner of a DU  
  */
  void setOwner(String pOwner);
  
  /**
   * Set suppress flag to true if want to suppress warnings from the MultiPathing for a DU
   * @param pSuppressMpForHypervisorWarnings
   */
  void setSuppressMpForHypervisorWarnings(boolean pSuppressMpForHypervisorWarnings);
  
  /**
   * @return suppressing MP for a DU
   */
  public boolean isSuppressMpForHypervisorWarnings();
  
  /**
   * set the cDUResourceID
    * @param pcDUResourceID storage resource ID associated with this DU
   */
  public void setcDUResourceID(int pcDUResourceID);

  /**
   * @return the storage resource ID associated with this DU
   */
  public int getcDUResourceID();
  

  
  /**
   * Each constant carries a display label and a fixed short id. The id, not the ordinal, is what
   * getType(short) resolves.
   */
  public enum DUType {
    /**
     * The ids 0 to 2 must stay distinct because getType(short) resolves through them.
     */
    FILE("File", (short) 0),
    BLOCK("Block", (short) 1),
    OBJECT("Object", (short) 2)
    ;
    
    /**
     * Reverse lookup from the stored id to the constant. Each id must stay unique, or a later
     * constant overwrites an earlier one in the map and the earlier one can no longer be found by
     * id.
     */
    private static final Map<Short, DUType> lookup;
    
    static {
      // The map is filled in the static block, which runs after every constant is constructed, so
      // getId() already returns each constant's final id.
      lookup = new HashMap<Short, DUType>();
      for (final DUType lType : EnumSet.allOf(DUType.class))
        lookup.put(lType.getId(), lType);
    }
    
    /**
     * The id is the persisted short value, not ordinal(). Reordering constants is harmless, but
     * changing an id breaks the mapping of values that are already stored.
     */
    private final short   id;
    private final String label;
    
    /**
     * The label comes first and the id second.
     */
    private DUType(final String pLabel, final short pId) {
      label = pLabel;
      id = pId;
    }
    
    /**
     * toString() returns the display label, for example "Block" rather than "BLOCK". Use name()
     * where the constant name is needed.
     */
    @Override
    public String toString() { return label; }
    
    /**
     * The short key that getType(short) maps back to this constant.
     */
    public short getId() { return id; }
    
    /**
     * Returns null for an id that has no constant, so an unknown stored id does not fail here. The
     * null only shows up later, at the caller.
     */
    public static DUType getType(final short pId) { return lookup.get(pId); }
    
  } // class DUType

/** Enum for the completion status of the SMAC delivery unit creation process
 *
 * 0 = complete;
 * 1 = processing;
 * 2 = Error; 
 * 3 = Planned; 
 * 4 = Scheduled; 
 * 5 = Rejected; 
 * 6 = Execute; 
 * 7 = Change_Planned; 
 * 8 = Change_Scheduled; 
 * 9 = Change_Failed; 
 * 10 = Change_Rejected;
 *
 */
  public enum DUCompletionStatus {
      /**
       * The ids 0 to 10 are the values listed in the enum's doc comment. New constants need a new
       * unique id, and that list should be kept in step.
       */
      COMPLETE("Complete", (short) 0),
      PROCESSING("Processing", (short) 1),
      ERROR("Error", (short) 2),
      PLANNED("Planned", (short) 3),
      SCHEDULED("Scheduled", (short) 4),
      REJECTED("Rejected", (short) 5),
      EXECUTE("Execute", (short) 6),
      CHANGE_PLANNED("Change_Planned", (short) 7),
      CHANGE_SCHEDULED("Change_Scheduled", (short) 8),
      CHANGE_FAILED("Change_Failed", (short) 9),
      CHANGE_REJECTED("Change_Rejected", (short) 10);


      // Reverse-lookup maps for getting a status from its id or label
      private static final Map<Short, DUCompletionStatus> lookupById = new HashMap<>();
      /**
       * Keys are the toString() labels. Labels must stay unique, including when compared without
       * regard to case, because the case-insensitive search stops at its first match.
       */
      private static final Map<String, DUCompletionStatus> lookupByLabel = new HashMap<>();

      static {
          // Both maps are built in a single pass after every constant exists. An id or label
          // shared by two constants keeps only the later one.
          for (final DUCompletionStatus p : EnumSet.allOf(DUCompletionStatus.class)) {
              lookupById.put(p.getId(), p);
        	  lookupByLabel.put(p.toString(), p);
	      }
      }

      private final short   id;
      private final String  label;

      /**
       * The label comes first and the id second, the reverse of the order of the getters below.
       */
      private DUCompletionStatus(final String pLabel, final short pId) { label = pLabel; id = pId; }

      /**
       * Returns the label. getCompletionStatus(String) depends on this, since lookupByLabel is
       * keyed by toString().
       */
      @Override
      public String toString() { return label; }

      /**
       * The numeric code that getCompletionStatus(short) maps back to this constant.
       */
      public short getId() { return id; }

      /**
       * Lookup by id. It returns null rather than throwing when the id has no constant.
       */
      public static DUCompletionStatus getCompletionStatus(final short pId) {
          final DUCompletionStatus lCmpStatus = lookupById.get(pId);
          return lCmpStatus;
      }
      
      /**
       * Resolves a status from its label as returned by toString(), not from the constant name.
       * Underscored labels such as "Change_Planned" must keep their underscore to match.
       */
      public static DUCompletionStatus getCompletionStatus(String pLabel) {
    	  DUCompletionStatus lCmpStatus = null;
    	  if (pLabel == null)
    		  return lCmpStatus;
    	  pLabel = pLabel.trim();
    	  // Returns null for an id with no constant, for example 11 or any negative value. Callers
    	  // must check before they dereference the result.
    	  if (pLabel.length() <= 0)
    		  return lCmpStatus;
    	  
    	  // Trimming happens first, so an exact-case label with surrounding spaces such as " Error
    	  // " still matches on this direct lookup.
    	  lCmpStatus = lookupByLabel.get(pLabel);
    	  
    	  // This is a case-insensitive fallback, so "change_failed" resolves to CHANGE_FAILED. It
    	  // walks every label, which is cheap with eleven constants. Since no two labels differ
    	  // only by case, the match is unique.
    	  if (lCmpStatus == null) {
    		  // try looking a match without case sensitivity 
    		  for (final String lLabelKey : lookupByLabel.keySet())
    			  if (lLabelKey.equalsIgnoreCase(pLabel)) {
    				  lCmpStatus = lookupByLabel.get(lLabelKey);
    				  break;
    			  } // end of if
    	  } // end of if
    	  
    	  // Returns null when no label matches, including null, empty and whitespace-only input.
    	  return lCmpStatus;
      }
 

  } //enum DUCompletionStatus
  
} //interface ISMACDeliveryUnit
