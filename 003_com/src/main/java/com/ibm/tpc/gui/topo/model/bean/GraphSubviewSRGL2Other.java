package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Entity bean of GraphSubviewSRGL2Other
 */
public class GraphSubviewSRGL2Other extends GraphEntity
{

   /**
    * TYPE tags every ID made by the nested ID class, keeping these beans apart from other entity
    * types with the same id string.
    */
   public static final Type TYPE = new Type("GraphSubviewSRGL2Other", false);
   
   
   /** NumOfOthers */
   protected Integer NumOfOthers;
   /** NumOfOthers V2 */
   protected Integer NumOfOthersV2;

   /** NumOfAbnormalOthers */
   protected Integer NumOfAbnormalOthers;
   /** NumOfAbnormalOthers V2 */
   protected Integer NumOfAbnormalOthersV2;
   
   
   public static class ID extends GraphEntity.ID
   {
      public ID()
      {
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
         // The copy is rebuilt through the public constructor, so it keeps this class's TYPE.
         return new ID((String) id);
      }
   }

   /**
    * Default constructor.
    */
   public GraphSubviewSRGL2Other()
   {
      // The cast picks the String overload; a bare null would be ambiguous.
      this((String) null);
   }

   /**
    * Constructor with ID.
    * @param id Bean ID.
    */
   public GraphSubviewSRGL2Other(String id)
   {
      this(new ID(id));
   }

   /**
    * Constructor with ID.
    * @param entityID Bean ID.
    */
   public GraphSubviewSRGL2Other(GraphEntity.ID entityID)
   {
      super(entityID);
   }



   /**
    * Incoming plain values go into the V2 fields, and the current values are kept for comparison.
    */
   protected void merge(GraphEntity entity)
   {
      // A source of any other subclass fails this cast with ClassCastException.
      GraphSubviewSRGL2Other o = (GraphSubviewSRGL2Other) entity;
      super.merge(entity);
      setNumOfOthersV2(o.NumOfOthers);
      setNumOfAbnormalOthersV2(o.NumOfAbnormalOthers);
   }



   /**
    * Add toString info to StringBuffer.
    * @param sb StringBuffer to collect toString info.
    */
   protected void toString_helper(StringBuffer sb)
   {
      // V2 fields are not printed, and each entry ends with a comma.
      super.toString_helper(sb);
      sb.append("NumOfOthers=" + NumOfOthers + ",");
      sb.append("NumOfAbnormalOthers=" + NumOfAbnormalOthers + ",");
   }

   public Object clone()
   {
      // The cast assumes entityID is this class's ID.
      GraphSubviewSRGL2Other o = new GraphSubviewSRGL2Other((ID) entityID.clone());
      clone_helper(o);
      return o;
   }

   /**
    * The clone's V2 fields stay null, since only the plain fields are copied.
    */
   protected void clone_helper(GraphEntity entity)
   {
      super.clone_helper(entity);
      GraphSubviewSRGL2Other o = (GraphSubviewSRGL2Other) entity;
      o.setNumOfOthers(NumOfOthers);
      o.setNumOfAbnormalOthers(NumOfAbnormalOthers);
   } 




   /**
    * Get NumOfOthers.
    * @return NumOfOthers.
    */
   public Integer getNumOfOthers()
   {
      return this.NumOfOthers;
   }

   /**
    * Get NumOfOthers V2.
    * @return NumOfOthers V2.
    */
   public Integer getNumOfOthersV2()
   {
      return this.NumOfOthersV2;
   }

   /**
    * Set NumOfOthers.
    * @param value NumOfOthers.
    */
   public void setNumOfOthers(Integer value)
   {
      this.NumOfOthers = value;
   }

   /**
    * Set NumOfOthers V2.
    * @param value NumOfOthers V2.
    */
   public void setNumOfOthersV2(Integer value)
   {
      this.NumOfOthersV2 = value;
   }


   /**
    * Get NumOfAbnormalOthers.
    * @return NumOfAbnormalOthers.
    */
   public Integer getNumOfAbnormalOthers()
   {
      return this.NumOfAbnormalOthers;
   }

   /**
    * Get NumOfAbnormalOthers V2.
    * @return NumOfAbnormalOthers V2.
    */
   public Integer getNumOfAbnormalOthersV2()
   {
      return this.NumOfAbnormalOthersV2;
   }

   /**
    * Set NumOfAbnormalOthers.
    * @param value NumOfAbnormalOthers.
    */
   public void setNumOfAbnormalOthers(Integer value)
   {
      this.NumOfAbnormalOthers = value;
   }

   /**
    * Set NumOfAbnormalOthers V2.
    * @param value NumOfAbnormalOthers V2.
    */
   public void setNumOfAbnormalOthersV2(Integer value)
   {
      this.NumOfAbnormalOthersV2 = value;
   }
   
}
