package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Entity bean of GraphSubviewSRGL2SRG
 */
public class GraphSubviewSRGL2SRG extends GraphEntity
{

   /**
    * TYPE tags every ID made by the nested ID class, keeping these beans apart from other entity
    * types with the same id string.
    */
   public static final Type TYPE = new Type("GraphSubviewSRGL2SRG", false);
   
   
   /** NumOfParentSRGs */
   protected Integer NumOfParentSRGs;
   /** NumOfParentSRGs V2 */
   protected Integer NumOfParentSRGsV2;

   /** NumOfAbnormalParentSRGs */
   protected Integer NumOfAbnormalParentSRGs;
   /** NumOfAbnormalParentSRGs V2 */
   protected Integer NumOfAbnormalParentSRGsV2;

   /** NumOfChildSRGs */
   protected Integer NumOfChildSRGs;
   /** NumOfChildSRGs V2 */
   protected Integer NumOfChildSRGsV2;

   /** NumOfAbnormalChildSRGs */
   protected Integer NumOfAbnormalChildSRGs;
   /** NumOfAbnormalChildSRGs V2 */
   protected Integer NumOfAbnormalChildSRGsV2;
   
   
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
   public GraphSubviewSRGL2SRG()
   {
      // The cast picks the String overload; a bare null would be ambiguous.
      this((String) null);
   }

   /**
    * Constructor with ID.
    * @param id Bean ID.
    */
   public GraphSubviewSRGL2SRG(String id)
   {
      this(new ID(id));
   }

   /**
    * Constructor with ID.
    * @param entityID Bean ID.
    */
   public GraphSubviewSRGL2SRG(GraphEntity.ID entityID)
   {
      super(entityID);
   }



   /**
    * The parent and child counts from the source land in the V2 fields, and the current plain
    * values stay unchanged.
    */
   protected void merge(GraphEntity entity)
   {
      // A source of any other subclass fails this cast with ClassCastException.
      GraphSubviewSRGL2SRG o = (GraphSubviewSRGL2SRG) entity;
      super.merge(entity);
      // The source's own V2 values are not read, and a null in the source clears the matching V2
      // field.
      setNumOfParentSRGsV2(o.NumOfParentSRGs);
      setNumOfAbnormalParentSRGsV2(o.NumOfAbnormalParentSRGs);
      setNumOfChildSRGsV2(o.NumOfChildSRGs);
      setNumOfAbnormalChildSRGsV2(o.NumOfAbnormalChildSRGs);
   }



   /**
    * Add toString info to StringBuffer.
    * @param sb StringBuffer to collect toString info.
    */
   protected void toString_helper(StringBuffer sb)
   {
      // V2 fields are not printed, and each entry ends with a comma.
      super.toString_helper(sb);
      sb.append("NumOfParentSRGs=" + NumOfParentSRGs + ",");
      sb.append("NumOfAbnormalParentSRGs=" + NumOfAbnormalParentSRGs + ",");
      sb.append("NumOfChildSRGs=" + NumOfChildSRGs + ",");
      sb.append("NumOfAbnormalChildSRGs=" + NumOfAbnormalChildSRGs + ",");
   }

   public Object clone()
   {
      // The cast assumes entityID is this class's ID; the clone gets a fresh ID with the same id
      // string.
      GraphSubviewSRGL2SRG o = new GraphSubviewSRGL2SRG((ID) entityID.clone());
      clone_helper(o);
      return o;
   }

   /**
    * Only the plain fields are copied, so the clone's V2 fields start out null.
    */
   protected void clone_helper(GraphEntity entity)
   {
      super.clone_helper(entity);
      GraphSubviewSRGL2SRG o = (GraphSubviewSRGL2SRG) entity;
      o.setNumOfParentSRGs(NumOfParentSRGs);
      o.setNumOfAbnormalParentSRGs(NumOfAbnormalParentSRGs);
      o.setNumOfChildSRGs(NumOfChildSRGs);
      o.setNumOfAbnormalChildSRGs(NumOfAbnormalChildSRGs);
   } 




   /**
    * Get NumOfParentSRGs.
    * @return NumOfParentSRGs.
    */
   public Integer getNumOfParentSRGs()
   {
      return this.NumOfParentSRGs;
   }

   /**
    * Get NumOfParentSRGs V2.
    * @return NumOfParentSRGs V2.
    */
   public Integer getNumOfParentSRGsV2()
   {
      return this.NumOfParentSRGsV2;
   }

   /**
    * Set NumOfParentSRGs.
    * @param value NumOfParentSRGs.
    */
   public void setNumOfParentSRGs(Integer value)
   {
      this.NumOfParentSRGs = value;
   }

   /**
    * Set NumOfParentSRGs V2.
    * @param value NumOfParentSRGs V2.
    */
   public void setNumOfParentSRGsV2(Integer value)
   {
      this.NumOfParentSRGsV2 = value;
   }


   /**
    * Get NumOfAbnormalParentSRGs.
    * @return NumOfAbnormalParentSRGs.
    */
   public Integer getNumOfAbnormalParentSRGs()
   {
      return this.NumOfAbnormalParentSRGs;
   }

   /**
    * Get NumOfAbnormalParentSRGs V2.
    * @return NumOfAbnormalParentSRGs V2.
    */
   public Integer getNumOfAbnormalParentSRGsV2()
   {
      return this.NumOfAbnormalParentSRGsV2;
   }

   /**
    * Set NumOfAbnormalParentSRGs.
    * @param value NumOfAbnormalParentSRGs.
    */
   public void setNumOfAbnormalParentSRGs(Integer value)
   {
      this.NumOfAbnormalParentSRGs = value;
   }

   /**
    * Set NumOfAbnormalParentSRGs V2.
    * @param value NumOfAbnormalParentSRGs V2.
    */
   public void setNumOfAbnormalParentSRGsV2(Integer value)
   {
      this.NumOfAbnormalParentSRGsV2 = value;
   }


   /**
    * Get NumOfChildSRGs.
    * @return NumOfChildSRGs.
    */
   public Integer getNumOfChildSRGs()
   {
      return this.NumOfChildSRGs;
   }

   /**
    * Get NumOfChildSRGs V2.
    * @return NumOfChildSRGs V2.
    */
   public Integer getNumOfChildSRGsV2()
   {
      return this.NumOfChildSRGsV2;
   }

   /**
    * Set NumOfChildSRGs.
    * @param value NumOfChildSRGs.
    */
   public void setNumOfChildSRGs(Integer value)
   {
      this.NumOfChildSRGs = value;
   }

   /**
    * Set NumOfChildSRGs V2.
    * @param value NumOfChildSRGs V2.
    */
   public void setNumOfChildSRGsV2(Integer value)
   {
      this.NumOfChildSRGsV2 = value;
   }


   /**
    * Get NumOfAbnormalChildSRGs.
    * @return NumOfAbnormalChildSRGs.
    */
   public Integer getNumOfAbnormalChildSRGs()
   {
      return this.NumOfAbnormalChildSRGs;
   }

   /**
    * Get NumOfAbnormalChildSRGs V2.
    * @return NumOfAbnormalChildSRGs V2.
    */
   public Integer getNumOfAbnormalChildSRGsV2()
   {
      return this.NumOfAbnormalChildSRGsV2;
   }

   /**
    * Set NumOfAbnormalChildSRGs.
    * @param value NumOfAbnormalChildSRGs.
    */
   public void setNumOfAbnormalChildSRGs(Integer value)
   {
      this.NumOfAbnormalChildSRGs = value;
   }

   /**
    * Set NumOfAbnormalChildSRGs V2.
    * @param value NumOfAbnormalChildSRGs V2.
    */
   public void setNumOfAbnormalChildSRGsV2(Integer value)
   {
      this.NumOfAbnormalChildSRGsV2 = value;
   }
}
