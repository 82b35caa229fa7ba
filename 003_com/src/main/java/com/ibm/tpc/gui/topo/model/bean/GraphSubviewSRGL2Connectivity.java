package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Entity bean of GraphSubviewSRGL2Connectivity
 */
public class GraphSubviewSRGL2Connectivity extends GraphEntity
{

   /**
    * TYPE tags every ID made by the nested ID class, keeping these beans apart from other
    * GraphEntity types with the same id string.
    */
   public static final Type TYPE = new Type("GraphSubviewSRGL2Connectivity", false);
   
   
   /** NumOfFabrics */
   protected Integer NumOfFabrics;
   /** NumOfFabrics V2 */
   protected Integer NumOfFabricsV2;

   /** NumOfAbnormalFabrics */
   protected Integer NumOfAbnormalFabrics;
   /** NumOfAbnormalFabrics V2 */
   protected Integer NumOfAbnormalFabricsV2;

   /** NumOfSwitches */
   protected Integer NumOfSwitches;
   /** NumOfSwitches V2 */
   protected Integer NumOfSwitchesV2;

   /** NumOfAbnormalSwitches */
   protected Integer NumOfAbnormalSwitches;
   /** NumOfAbnormalSwitches V2 */
   protected Integer NumOfAbnormalSwitchesV2;
   
   
   public static class ID extends GraphEntity.ID
   {
      public ID()
      {
         // A null id is allowed; the bean's default constructor relies on it.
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



      public Object clone()
      {
         // The copy is rebuilt through the public constructor, so it always carries this class's
         // TYPE.
         return new ID((String) id);
      }
   }

   /**
    * Default constructor.
    */
   public GraphSubviewSRGL2Connectivity()
   {
      // The cast picks the String overload; a bare null would be ambiguous with the GraphEntity.ID
      // constructor.
      this((String) null);
   }

   /**
    * Constructor with ID.
    * @param id Bean ID.
    */
   public GraphSubviewSRGL2Connectivity(String id)
   {
      this(new ID(id));
   }

   /**
    * Constructor with ID.
    * @param entityID Bean ID.
    */
   public GraphSubviewSRGL2Connectivity(GraphEntity.ID entityID)
   {
      super(entityID);
   }



   /**
    * Incoming plain values are copied into the V2 fields and the current plain values are left as
    * they are, so old and new can be compared.
    */
   protected void merge(GraphEntity entity)
   {
      // A source of any other GraphEntity subclass fails this cast with ClassCastException.
      GraphSubviewSRGL2Connectivity o = (GraphSubviewSRGL2Connectivity) entity;
      super.merge(entity);
      // The source's V2 fields are ignored, and a null in the source clears the matching V2 field.
      setNumOfFabricsV2(o.NumOfFabrics);
      setNumOfAbnormalFabricsV2(o.NumOfAbnormalFabrics);
      setNumOfSwitchesV2(o.NumOfSwitches);
      setNumOfAbnormalSwitchesV2(o.NumOfAbnormalSwitches);
   }



   /**
    * Add toString info to StringBuffer.
    * @param sb StringBuffer to collect toString info.
    */
   protected void toString_helper(StringBuffer sb)
   {
      // V2 fields are left out of the text, and every entry, the last one too, ends with a comma.
      super.toString_helper(sb);
      sb.append("NumOfFabrics=" + NumOfFabrics + ",");
      sb.append("NumOfAbnormalFabrics=" + NumOfAbnormalFabrics + ",");
      sb.append("NumOfSwitches=" + NumOfSwitches + ",");
      sb.append("NumOfAbnormalSwitches=" + NumOfAbnormalSwitches + ",");
   }

   public Object clone()
   {
      // The cast assumes entityID is this class's ID; the clone gets a fresh ID with the same id
      // string.
      GraphSubviewSRGL2Connectivity o = new GraphSubviewSRGL2Connectivity((ID) entityID.clone());
      clone_helper(o);
      return o;
   }

   /**
    * Only the plain fields are copied; the clone's V2 fields stay null.
    */
   protected void clone_helper(GraphEntity entity)
   {
      super.clone_helper(entity);
      GraphSubviewSRGL2Connectivity o = (GraphSubviewSRGL2Connectivity) entity;
      o.setNumOfFabrics(NumOfFabrics);
      o.setNumOfAbnormalFabrics(NumOfAbnormalFabrics);
      o.setNumOfSwitches(NumOfSwitches);
      o.setNumOfAbnormalSwitches(NumOfAbnormalSwitches);
   } 




   /**
    * Get NumOfFabrics.
    * @return NumOfFabrics.
    */
   public Integer getNumOfFabrics()
   {
      return this.NumOfFabrics;
   }

   /**
    * Get NumOfFabrics V2.
    * @return NumOfFabrics V2.
    */
   public Integer getNumOfFabricsV2()
   {
      return this.NumOfFabricsV2;
   }

   /**
    * Set NumOfFabrics.
    * @param value NumOfFabrics.
    */
   public void setNumOfFabrics(Integer value)
   {
      this.NumOfFabrics = value;
   }

   /**
    * Set NumOfFabrics V2.
    * @param value NumOfFabrics V2.
    */
   public void setNumOfFabricsV2(Integer value)
   {
      this.NumOfFabricsV2 = value;
   }


   /**
    * Get NumOfAbnormalFabrics.
    * @return NumOfAbnormalFabrics.
    */
   public Integer getNumOfAbnormalFabrics()
   {
      return this.NumOfAbnormalFabrics;
   }

   /**
    * Get NumOfAbnormalFabrics V2.
    * @return NumOfAbnormalFabrics V2.
    */
   public Integer getNumOfAbnormalFabricsV2()
   {
      return this.NumOfAbnormalFabricsV2;
   }

   /**
    * Set NumOfAbnormalFabrics.
    * @param value NumOfAbnormalFabrics.
    */
   public void setNumOfAbnormalFabrics(Integer value)
   {
      this.NumOfAbnormalFabrics = value;
   }

   /**
    * Set NumOfAbnormalFabrics V2.
    * @param value NumOfAbnormalFabrics V2.
    */
   public void setNumOfAbnormalFabricsV2(Integer value)
   {
      this.NumOfAbnormalFabricsV2 = value;
   }


   /**
    * Get NumOfSwitches.
    * @return NumOfSwitches.
    */
   public Integer getNumOfSwitches()
   {
      return this.NumOfSwitches;
   }

   /**
    * Get NumOfSwitches V2.
    * @return NumOfSwitches V2.
    */
   public Integer getNumOfSwitchesV2()
   {
      return this.NumOfSwitchesV2;
   }

   /**
    * Set NumOfSwitches.
    * @param value NumOfSwitches.
    */
   public void setNumOfSwitches(Integer value)
   {
      this.NumOfSwitches = value;
   }

   /**
    * Set NumOfSwitches V2.
    * @param value NumOfSwitches V2.
    */
   public void setNumOfSwitchesV2(Integer value)
   {
      this.NumOfSwitchesV2 = value;
   }


   /**
    * Get NumOfAbnormalSwitches.
    * @return NumOfAbnormalSwitches.
    */
   public Integer getNumOfAbnormalSwitches()
   {
      return this.NumOfAbnormalSwitches;
   }

   /**
    * Get NumOfAbnormalSwitches V2.
    * @return NumOfAbnormalSwitches V2.
    */
   public Integer getNumOfAbnormalSwitchesV2()
   {
      return this.NumOfAbnormalSwitchesV2;
   }

   /**
    * Set NumOfAbnormalSwitches.
    * @param value NumOfAbnormalSwitches.
    */
   public void setNumOfAbnormalSwitches(Integer value)
   {
      this.NumOfAbnormalSwitches = value;
   }

   /**
    * Set NumOfAbnormalSwitches V2.
    * @param value NumOfAbnormalSwitches V2.
    */
   public void setNumOfAbnormalSwitchesV2(Integer value)
   {
      this.NumOfAbnormalSwitchesV2 = value;
   }
   
   
}
