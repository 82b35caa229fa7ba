package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Graph entity holding tape drive, fibre channel port and switch counts, each with a V2 companion
 * that only merge fills from another instance of this class.
 */
public class GraphSubviewTapeLibraryL2Connectivity extends GraphEntity
{

// STATIC DATA ================================================================

   public static class ID extends GraphEntity.ID
   {
      //-----------------------------------------------------------------------
      public ID()
      {
         // Delegates with a null id, so the entity type is always TYPE; the id stays unset.
         this(null);
      }

      //-----------------------------------------------------------------------
      public ID(String id)
      {
         this(TYPE, id);
      }

      //-----------------------------------------------------------------------
      protected ID(Type entityType, String id)
      {
         // Lets subclasses pass their own Type while reusing this ID class.
         super(entityType, id);
      }

      //-----------------------------------------------------------------------
      public Object clone() { return new ID((String)id); }
   }

   /**
    * The name string passed here is the entity type name carried by every ID built through the
    * public constructors.
    */
   public static final Type TYPE = new Type("GraphSubviewTapeLibraryL2Connectivity", false);

// MEMBERS ====================================================================

   // device attributes

   /** The number of tape drives in the device. */
   protected Integer NumOfTapeDrives;
   /**
    * V2 fields are written by merge from the other entity's primary value; clone_helper and
    * toString_helper leave them out, so a clone starts with them null.
    */
   protected Integer NumOfTapeDrivesV2;

   /** The number of abnormal tape drives in the device. */
   protected Integer NumOfAbnormalTapeDrives;
   protected Integer NumOfAbnormalTapeDrivesV2;

   /** The number of fibre channel ports in the device. */
   protected Integer NumOfFCPorts;
   protected Integer NumOfFCPortsV2;

   /** The number of abnormal fibre channel ports in the device. */
   protected Integer NumOfAbnormalFCPorts;
   protected Integer NumOfAbnormalFCPortsV2;

   /** The number of switches in the device. */
   protected Integer NumOfSwitches;
   protected Integer NumOfSwitchesV2;

   /** The number of abnormal switches in the device. */
   protected Integer NumOfAbnormalSwitches;
   protected Integer NumOfAbnormalSwitchesV2;

// CONSTRUCTORS ===============================================================

   public GraphSubviewTapeLibraryL2Connectivity()
   {
      // The cast picks the String overload; a bare null would be ambiguous against the
      // GraphEntity.ID constructor.
      this((String)null);
   }

   public GraphSubviewTapeLibraryL2Connectivity(String id)
   {
      this(new ID(id));
   }

   public GraphSubviewTapeLibraryL2Connectivity(GraphEntity.ID entityID)
   {
      super(entityID);
   }

// PUBLIC =====================================================================

   protected void merge(GraphEntity entity)
   {
      // Cast comes before super.merge, so an entity of another class fails with ClassCastException
      // before any base state changes.
      GraphSubviewTapeLibraryL2Connectivity o = (GraphSubviewTapeLibraryL2Connectivity)entity;
      super.merge(entity);
      // The other entity's primary counts go into this entity's V2 fields; this entity's primary
      // counts are left as they were, so both values stay side by side.
      setNumOfTapeDrivesV2(o.NumOfTapeDrives);
      setNumOfAbnormalTapeDrivesV2(o.NumOfAbnormalTapeDrives);
      setNumOfFCPortsV2(o.NumOfFCPorts);
      setNumOfAbnormalFCPortsV2(o.NumOfAbnormalFCPorts);
      setNumOfSwitchesV2(o.NumOfSwitches);
      setNumOfAbnormalSwitchesV2(o.NumOfAbnormalSwitches);
   }

   /**
    * Appends only the primary counts, each followed by a comma, after the base class text; V2
    * values never show up here.
    */
   protected void toString_helper(StringBuffer sb)
   {
      super.toString_helper(sb);
      sb.append("NumOfTapeDrives=" + NumOfTapeDrives + ",");
      sb.append("NumOfAbnormalTapeDrives=" + NumOfAbnormalTapeDrives + ",");
      sb.append("NumOfFCPorts=" + NumOfFCPorts + ",");
      sb.append("NumOfAbnormalFCPorts=" + NumOfAbnormalFCPorts + ",");
      sb.append("NumOfSwitches=" + NumOfSwitches + ",");
      sb.append("NumOfAbnormalSwitches=" + NumOfAbnormalSwitches + ",");
   }

   public Object clone()
   {
      // Cloning the ID as well keeps the copy from sharing the ID object with this entity.
      GraphSubviewTapeLibraryL2Connectivity o = new GraphSubviewTapeLibraryL2Connectivity((GraphSubviewTapeLibraryL2Connectivity.ID)entityID.clone());
      clone_helper(o);
      return o;
   }

   protected void clone_helper(GraphEntity entity)
   {
      super.clone_helper(entity);
      GraphSubviewTapeLibraryL2Connectivity o = (GraphSubviewTapeLibraryL2Connectivity)entity;
      // Integer values are immutable, so copying the references is enough; V2 fields are not
      // copied.
      o.setNumOfTapeDrives(NumOfTapeDrives);
      o.setNumOfAbnormalTapeDrives(NumOfAbnormalTapeDrives);
      o.setNumOfFCPorts(NumOfFCPorts);
      o.setNumOfAbnormalFCPorts(NumOfAbnormalFCPorts);
      o.setNumOfSwitches(NumOfSwitches);
      o.setNumOfAbnormalSwitches(NumOfAbnormalSwitches);
   }

   /** Get the number of tape drives in the device. */
   public Integer getNumOfTapeDrives()
   {
      return NumOfTapeDrives;
   }

   public Integer getNumOfTapeDrivesV2()
   {
      return NumOfTapeDrivesV2;
   }

   /** Set the number of tape drives in the device. */
   public void setNumOfTapeDrives(Integer value)
   {
      NumOfTapeDrives = value;
   }

   public void setNumOfTapeDrivesV2(Integer value)
   {
      NumOfTapeDrivesV2 = value;
   }

   /** Get the number of abnormal tape drives in the device. */
   public Integer getNumOfAbnormalTapeDrives()
   {
      return NumOfAbnormalTapeDrives;
   }

   public Integer getNumOfAbnormalTapeDrivesV2()
   {
      return NumOfAbnormalTapeDrivesV2;
   }

   /** Set the number of abnormal tape drives in the device. */
   public void setNumOfAbnormalTapeDrives(Integer value)
   {
      NumOfAbnormalTapeDrives = value;
   }

   public void setNumOfAbnormalTapeDrivesV2(Integer value)
   {
      NumOfAbnormalTapeDrivesV2 = value;
   }

   /** Get the number of fibre channel ports in the device. */
   public Integer getNumOfFCPorts()
   {
      return NumOfFCPorts;
   }

   public Integer getNumOfFCPortsV2()
   {
      return NumOfFCPortsV2;
   }

   /** Set the number of fibre channel ports in the device. */
   public void setNumOfFCPorts(Integer value)
   {
      NumOfFCPorts = value;
   }

   public void setNumOfFCPortsV2(Integer value)
   {
      NumOfFCPortsV2 = value;
   }

   /** Get the number of abnormal fibre channel ports in the device. */
   public Integer getNumOfAbnormalFCPorts()
   {
      return NumOfAbnormalFCPorts;
   }

   public Integer getNumOfAbnormalFCPortsV2()
   {
      return NumOfAbnormalFCPortsV2;
   }

   /** Set the number of abnormal fibre channel ports in the device. */
   public void setNumOfAbnormalFCPorts(Integer value)
   {
      NumOfAbnormalFCPorts = value;
   }

   public void setNumOfAbnormalFCPortsV2(Integer value)
   {
      NumOfAbnormalFCPortsV2 = value;
   }

   /** Get the number of switches in the device. */
   public Integer getNumOfSwitches()
   {
      return NumOfSwitches;
   }

   public Integer getNumOfSwitchesV2()
   {
      return NumOfSwitchesV2;
   }

   /** Set the number of switches in the device. */
   public void setNumOfSwitches(Integer value)
   {
      NumOfSwitches = value;
   }

   public void setNumOfSwitchesV2(Integer value)
   {
      NumOfSwitchesV2 = value;
   }

   /** Get the number of abnormal switches in the device. */
   public Integer getNumOfAbnormalSwitches()
   {
      return NumOfAbnormalSwitches;
   }

   public Integer getNumOfAbnormalSwitchesV2()
   {
      return NumOfAbnormalSwitchesV2;
   }

   /** Set the number of abnormal switches in the device. */
   public void setNumOfAbnormalSwitches(Integer value)
   {
      NumOfAbnormalSwitches = value;
   }

   public void setNumOfAbnormalSwitchesV2(Integer value)
   {
      NumOfAbnormalSwitchesV2 = value;
   }
}
