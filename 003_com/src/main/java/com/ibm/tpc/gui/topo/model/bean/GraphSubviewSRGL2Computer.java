package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Entity bean of GraphSubviewSRGL2Computer
 */
public class GraphSubviewSRGL2Computer extends GraphEntity
{

   /**
    * TYPE tags every ID made by the nested ID class, so beans of this class are keyed apart from
    * other GraphEntity types even when the id string is the same.
    */
   public static final Type TYPE = new Type("GraphSubviewSRGL2Computer", false);
   
   
   /** NumOfComputers */
   protected Integer NumOfComputers;
   /** NumOfComputers V2 */
   protected Integer NumOfComputersV2;

   /** NumOfAbnormalComputers */
   protected Integer NumOfAbnormalComputers;
   /** NumOfAbnormalComputers V2 */
   protected Integer NumOfAbnormalComputersV2;

   /** NumOfHypervisors */
   protected Integer NumOfHypervisors;
   /** NumOfHypervisors V2 */
   protected Integer NumOfHypervisorsV2;

   /** NumOfAbnormalHypervisors */
   protected Integer NumOfAbnormalHypervisors;
   /** NumOfAbnormalHypervisors V2 */
   protected Integer NumOfAbnormalHypervisorsV2;

   /** NumOfVMs */
   protected Integer NumOfVMs;
   /** NumOfVMs V2 */
   protected Integer NumOfVMsV2;

   /** NumOfAbnormalVMs */
   protected Integer NumOfAbnormalVMs;
   /** NumOfAbnormalVMs V2 */
   protected Integer NumOfAbnormalVMsV2;

   /** NumOfDisks */
   protected Integer NumOfDisks;
   /** NumOfDisks V2 */
   protected Integer NumOfDisksV2;

   /** NumOfAbnormalDisks */
   protected Integer NumOfAbnormalDisks;
   /** NumOfAbnormalDisks V2 */
   protected Integer NumOfAbnormalDisksV2;

   /** NumOfVMDisks */
   protected Integer NumOfVMDisks;
   /** NumOfVMDisks V2 */
   protected Integer NumOfVMDisksV2;

   /** NumOfAbnormalVMDisks */
   protected Integer NumOfAbnormalVMDisks;
   /** NumOfAbnormalVMDisks V2 */
   protected Integer NumOfAbnormalVMDisksV2;

   /** IsVirtual */
   protected Boolean IsVirtual;
   /** IsVirtual V2 */
   protected Boolean IsVirtualV2;

   /** IsHypervisor */
   protected Boolean IsHypervisor;
   /** IsHypervisor V2 */
   protected Boolean IsHypervisorV2;   
   
   
   /**
    * ID pins the entity type to this class's TYPE, so callers pass only the id string.
    */
   public static class ID extends GraphEntity.ID
   {
      public ID()
      {
         // A null id is allowed; the no-argument bean constructor relies on it.
         this(null);
      }

      public ID(String id)
      {
         this(TYPE, id);
      }

      protected ID(Type entityType, String id)
      {
         super(entityType, id);
      }



      /**
       * The copy is rebuilt through the public constructor, so it always carries this class's
       * TYPE.
       */
      public Object clone()
      {
         return new ID((String) id);
      }
   }

   /**
    * Default constructor.
    */
   public GraphSubviewSRGL2Computer()
   {
      // The cast picks the String overload; a bare null would be ambiguous between the String and
      // GraphEntity.ID constructors.
      this((String) null);
   }

   /**
    * Constructor with ID.
    * @param id Bean ID.
    */
   public GraphSubviewSRGL2Computer(String id)
   {
      this(new ID(id));
   }

   /**
    * Constructor with ID.
    * @param entityID Bean ID.
    */
   public GraphSubviewSRGL2Computer(GraphEntity.ID entityID)
   {
      // The given ID is passed up unchanged, and its type is not checked against TYPE here.
      super(entityID);
   }



   /**
    * Merging never overwrites the current values; it copies the incoming bean's plain fields into
    * the V2 fields, so a caller can compare old and new side by side.
    */
   protected void merge(GraphEntity entity)
   {
      // The cast throws ClassCastException if the entity passed in is any other GraphEntity
      // subclass, so only beans of this class may be merged here.
      GraphSubviewSRGL2Computer o = (GraphSubviewSRGL2Computer) entity;
      // The base merge runs first, and the twelve V2 copies follow it, so base state is settled
      // before these fields change.
      super.merge(entity);
      // The source's V2 fields are not read, so merging twice keeps only the latest source's plain
      // values in V2.
      setNumOfComputersV2(o.NumOfComputers);
      setNumOfAbnormalComputersV2(o.NumOfAbnormalComputers);
      setNumOfHypervisorsV2(o.NumOfHypervisors);
      setNumOfAbnormalHypervisorsV2(o.NumOfAbnormalHypervisors);
      setNumOfVMsV2(o.NumOfVMs);
      setNumOfAbnormalVMsV2(o.NumOfAbnormalVMs);
      setNumOfDisksV2(o.NumOfDisks);
      setNumOfAbnormalDisksV2(o.NumOfAbnormalDisks);
      setNumOfVMDisksV2(o.NumOfVMDisks);
      setNumOfAbnormalVMDisksV2(o.NumOfAbnormalVMDisks);
      // The Boolean flags follow the same rule as the counts, and a null in the source clears the
      // matching V2 value.
      setIsVirtualV2(o.IsVirtual);
      setIsHypervisorV2(o.IsHypervisor);
   }



   /**
    * Add toString info to StringBuffer.
    * @param sb StringBuffer to collect toString info.
    */
   protected void toString_helper(StringBuffer sb)
   {
      // Only the plain fields are printed; the V2 fields are left out, so two beans that differ
      // only in V2 values give the same text.
      super.toString_helper(sb);
      // Null values print as "null", and every entry, the last one too, ends with a comma.
      sb.append("NumOfComputers=" + NumOfComputers + ",");
      sb.append("NumOfAbnormalComputers=" + NumOfAbnormalComputers + ",");
      sb.append("NumOfHypervisors=" + NumOfHypervisors + ",");
      sb.append("NumOfAbnormalHypervisors=" + NumOfAbnormalHypervisors + ",");
      sb.append("NumOfVMs=" + NumOfVMs + ",");
      sb.append("NumOfAbnormalVMs=" + NumOfAbnormalVMs + ",");
      sb.append("NumOfDisks=" + NumOfDisks + ",");
      sb.append("NumOfAbnormalDisks=" + NumOfAbnormalDisks + ",");
      sb.append("NumOfVMDisks=" + NumOfVMDisks + ",");
      sb.append("NumOfAbnormalVMDisks=" + NumOfAbnormalVMDisks + ",");
      sb.append("IsVirtual=" + IsVirtual + ",");
      sb.append("IsHypervisor=" + IsHypervisor + ",");
   }

   /**
    * The clone gets a fresh ID built from the same id string, so changing the copy's ID leaves
    * this bean's ID alone.
    */
   public Object clone()
   {
      // The cast assumes entityID is this class's ID; a bean built from some other GraphEntity.ID
      // fails here with ClassCastException.
      GraphSubviewSRGL2Computer o = new GraphSubviewSRGL2Computer((ID) entityID.clone());
      clone_helper(o);
      return o;
   }

   /**
    * Only the plain fields are copied; the V2 fields stay null in the clone until a later merge
    * sets them.
    */
   protected void clone_helper(GraphEntity entity)
   {
      super.clone_helper(entity);
      GraphSubviewSRGL2Computer o = (GraphSubviewSRGL2Computer) entity;
      // Integer and Boolean values are immutable, so sharing the references between original and
      // clone is enough.
      o.setNumOfComputers(NumOfComputers);
      o.setNumOfAbnormalComputers(NumOfAbnormalComputers);
      o.setNumOfHypervisors(NumOfHypervisors);
      o.setNumOfAbnormalHypervisors(NumOfAbnormalHypervisors);
      o.setNumOfVMs(NumOfVMs);
      o.setNumOfAbnormalVMs(NumOfAbnormalVMs);
      o.setNumOfDisks(NumOfDisks);
      o.setNumOfAbnormalDisks(NumOfAbnormalDisks);
      o.setNumOfVMDisks(NumOfVMDisks);
      o.setNumOfAbnormalVMDisks(NumOfAbnormalVMDisks);
      o.setIsVirtual(IsVirtual);
      o.setIsHypervisor(IsHypervisor);
   } 




   /**
    * Get NumOfComputers.
    * @return NumOfComputers.
    */
   public Integer getNumOfComputers()
   {
      return this.NumOfComputers;
   }

   /**
    * Get NumOfComputers V2.
    * @return NumOfComputers V2.
    */
   public Integer getNumOfComputersV2()
   {
      return this.NumOfComputersV2;
   }

   /**
    * Set NumOfComputers.
    * @param value NumOfComputers.
    */
   public void setNumOfComputers(Integer value)
   {
      this.NumOfComputers = value;
   }

   /**
    * Set NumOfComputers V2.
    * @param value NumOfComputers V2.
    */
   public void setNumOfComputersV2(Integer value)
   {
      this.NumOfComputersV2 = value;
   }


   /**
    * Get NumOfAbnormalComputers.
    * @return NumOfAbnormalComputers.
    */
   public Integer getNumOfAbnormalComputers()
   {
      return this.NumOfAbnormalComputers;
   }

   /**
    * Get NumOfAbnormalComputers V2.
    * @return NumOfAbnormalComputers V2.
    */
   public Integer getNumOfAbnormalComputersV2()
   {
      return this.NumOfAbnormalComputersV2;
   }

   /**
    * Set NumOfAbnormalComputers.
    * @param value NumOfAbnormalComputers.
    */
   public void setNumOfAbnormalComputers(Integer value)
   {
      this.NumOfAbnormalComputers = value;
   }

   /**
    * Set NumOfAbnormalComputers V2.
    * @param value NumOfAbnormalComputers V2.
    */
   public void setNumOfAbnormalComputersV2(Integer value)
   {
      this.NumOfAbnormalComputersV2 = value;
   }


   /**
    * Get NumOfHypervisors.
    * @return NumOfHypervisors.
    */
   public Integer getNumOfHypervisors()
   {
      return this.NumOfHypervisors;
   }

   /**
    * Get NumOfHypervisors V2.
    * @return NumOfHypervisors V2.
    */
   public Integer getNumOfHypervisorsV2()
   {
      return this.NumOfHypervisorsV2;
   }

   /**
    * Set NumOfHypervisors.
    * @param value NumOfHypervisors.
    */
   public void setNumOfHypervisors(Integer value)
   {
      this.NumOfHypervisors = value;
   }

   /**
    * Set NumOfHypervisors V2.
    * @param value NumOfHypervisors V2.
    */
   public void setNumOfHypervisorsV2(Integer value)
   {
      this.NumOfHypervisorsV2 = value;
   }


   /**
    * Get NumOfAbnormalHypervisors.
    * @return NumOfAbnormalHypervisors.
    */
   public Integer getNumOfAbnormalHypervisors()
   {
      return this.NumOfAbnormalHypervisors;
   }

   /**
    * Get NumOfAbnormalHypervisors V2.
    * @return NumOfAbnormalHypervisors V2.
    */
   public Integer getNumOfAbnormalHypervisorsV2()
   {
      return this.NumOfAbnormalHypervisorsV2;
   }

   /**
    * Set NumOfAbnormalHypervisors.
    * @param value NumOfAbnormalHypervisors.
    */
   public void setNumOfAbnormalHypervisors(Integer value)
   {
      this.NumOfAbnormalHypervisors = value;
   }

   /**
    * Set NumOfAbnormalHypervisors V2.
    * @param value NumOfAbnormalHypervisors V2.
    */
   public void setNumOfAbnormalHypervisorsV2(Integer value)
   {
      this.NumOfAbnormalHypervisorsV2 = value;
   }


   /**
    * Get NumOfVMs.
    * @return NumOfVMs.
    */
   public Integer getNumOfVMs()
   {
      return this.NumOfVMs;
   }

   /**
    * Get NumOfVMs V2.
    * @return NumOfVMs V2.
    */
   public Integer getNumOfVMsV2()
   {
      return this.NumOfVMsV2;
   }

   /**
    * Set NumOfVMs.
    * @param value NumOfVMs.
    */
   public void setNumOfVMs(Integer value)
   {
      this.NumOfVMs = value;
   }

   /**
    * Set NumOfVMs V2.
    * @param value NumOfVMs V2.
    */
   public void setNumOfVMsV2(Integer value)
   {
      this.NumOfVMsV2 = value;
   }


   /**
    * Get NumOfAbnormalVMs.
    * @return NumOfAbnormalVMs.
    */
   public Integer getNumOfAbnormalVMs()
   {
      return this.NumOfAbnormalVMs;
   }

   /**
    * Get NumOfAbnormalVMs V2.
    * @return NumOfAbnormalVMs V2.
    */
   public Integer getNumOfAbnormalVMsV2()
   {
      return this.NumOfAbnormalVMsV2;
   }

   /**
    * Set NumOfAbnormalVMs.
    * @param value NumOfAbnormalVMs.
    */
   public void setNumOfAbnormalVMs(Integer value)
   {
      this.NumOfAbnormalVMs = value;
   }

   /**
    * Set NumOfAbnormalVMs V2.
    * @param value NumOfAbnormalVMs V2.
    */
   public void setNumOfAbnormalVMsV2(Integer value)
   {
      this.NumOfAbnormalVMsV2 = value;
   }


   /**
    * Get NumOfDisks.
    * @return NumOfDisks.
    */
   public Integer getNumOfDisks()
   {
      return this.NumOfDisks;
   }

   /**
    * Get NumOfDisks V2.
    * @return NumOfDisks V2.
    */
   public Integer getNumOfDisksV2()
   {
      return this.NumOfDisksV2;
   }

   /**
    * Set NumOfDisks.
    * @param value NumOfDisks.
    */
   public void setNumOfDisks(Integer value)
   {
      this.NumOfDisks = value;
   }

   /**
    * Set NumOfDisks V2.
    * @param value NumOfDisks V2.
    */
   public void setNumOfDisksV2(Integer value)
   {
      this.NumOfDisksV2 = value;
   }


   /**
    * Get NumOfAbnormalDisks.
    * @return NumOfAbnormalDisks.
    */
   public Integer getNumOfAbnormalDisks()
   {
      return this.NumOfAbnormalDisks;
   }

   /**
    * Get NumOfAbnormalDisks V2.
    * @return NumOfAbnormalDisks V2.
    */
   public Integer getNumOfAbnormalDisksV2()
   {
      return this.NumOfAbnormalDisksV2;
   }

   /**
    * Set NumOfAbnormalDisks.
    * @param value NumOfAbnormalDisks.
    */
   public void setNumOfAbnormalDisks(Integer value)
   {
      this.NumOfAbnormalDisks = value;
   }

   /**
    * Set NumOfAbnormalDisks V2.
    * @param value NumOfAbnormalDisks V2.
    */
   public void setNumOfAbnormalDisksV2(Integer value)
   {
      this.NumOfAbnormalDisksV2 = value;
   }


   /**
    * Get NumOfVMDisks.
    * @return NumOfVMDisks.
    */
   public Integer getNumOfVMDisks()
   {
      return this.NumOfVMDisks;
   }

   /**
    * Get NumOfVMDisks V2.
    * @return NumOfVMDisks V2.
    */
   public Integer getNumOfVMDisksV2()
   {
      return this.NumOfVMDisksV2;
   }

   /**
    * Set NumOfVMDisks.
    * @param value NumOfVMDisks.
    */
   public void setNumOfVMDisks(Integer value)
   {
      this.NumOfVMDisks = value;
   }

   /**
    * Set NumOfVMDisks V2.
    * @param value NumOfVMDisks V2.
    */
   public void setNumOfVMDisksV2(Integer value)
   {
      this.NumOfVMDisksV2 = value;
   }


   /**
    * Get NumOfAbnormalVMDisks.
    * @return NumOfAbnormalVMDisks.
    */
   public Integer getNumOfAbnormalVMDisks()
   {
      return this.NumOfAbnormalVMDisks;
   }

   /**
    * Get NumOfAbnormalVMDisks V2.
    * @return NumOfAbnormalVMDisks V2.
    */
   public Integer getNumOfAbnormalVMDisksV2()
   {
      return this.NumOfAbnormalVMDisksV2;
   }

   /**
    * Set NumOfAbnormalVMDisks.
    * @param value NumOfAbnormalVMDisks.
    */
   public void setNumOfAbnormalVMDisks(Integer value)
   {
      this.NumOfAbnormalVMDisks = value;
   }

   /**
    * Set NumOfAbnormalVMDisks V2.
    * @param value NumOfAbnormalVMDisks V2.
    */
   public void setNumOfAbnormalVMDisksV2(Integer value)
   {
      this.NumOfAbnormalVMDisksV2 = value;
   }


   /**
    * Get IsVirtual.
    * @return IsVirtual.
    */
   public Boolean getIsVirtual()
   {
      return this.IsVirtual;
   }

   /**
    * Get IsVirtual V2.
    * @return IsVirtual V2.
    */
   public Boolean getIsVirtualV2()
   {
      return this.IsVirtualV2;
   }

   /**
    * Set IsVirtual.
    * @param value IsVirtual.
    */
   public void setIsVirtual(Boolean value)
   {
      this.IsVirtual = value;
   }

   /**
    * Set IsVirtual V2.
    * @param value IsVirtual V2.
    */
   public void setIsVirtualV2(Boolean value)
   {
      this.IsVirtualV2 = value;
   }


   /**
    * Get IsHypervisor.
    * @return IsHypervisor.
    */
   public Boolean getIsHypervisor()
   {
      return this.IsHypervisor;
   }

   /**
    * Get IsHypervisor V2.
    * @return IsHypervisor V2.
    */
   public Boolean getIsHypervisorV2()
   {
      return this.IsHypervisorV2;
   }

   /**
    * Set IsHypervisor.
    * @param value IsHypervisor.
    */
   public void setIsHypervisor(Boolean value)
   {
      this.IsHypervisor = value;
   }

   /**
    * Set IsHypervisor V2.
    * @param value IsHypervisor V2.
    */
   public void setIsHypervisorV2(Boolean value)
   {
      this.IsHypervisorV2 = value;
   }
   
}
