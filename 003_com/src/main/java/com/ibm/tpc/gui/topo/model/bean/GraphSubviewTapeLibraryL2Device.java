/*
 * Holds the media changer counts of one graph entity, keyed by an ID bound to this class's TYPE.
 * Each count has a primary field and a V2 field. merge copies another entity's primary counts into
 * this entity's V2 fields and leaves the primary fields alone. clone builds a new entity from a
 * cloned ID and copies only the primary counts; toString_helper appends the primary counts after
 * the superclass's text.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSubviewTapeLibraryL2Device extends GraphEntity
{

// STATIC DATA ================================================================

   public static class ID extends GraphEntity.ID
   {
      //-----------------------------------------------------------------------
      public ID()
      {
         // A null id is passed on to ID(String), which pairs it with TYPE.
         this(null);
      }

      //-----------------------------------------------------------------------
      public ID(String id)
      {
         // Every ID made through the public constructors gets this class's TYPE; only the
         // protected constructor accepts another type.
         this(TYPE, id);
      }

      //-----------------------------------------------------------------------
      protected ID(Type entityType, String id)
      {
         super(entityType, id);
      }

      //-----------------------------------------------------------------------
      public Object clone() { return new ID((String)id); }
   }

   public static final Type TYPE = new Type("GraphSubviewTapeLibraryL2Device", false);

// MEMBERS ====================================================================

   // device attributes

   /** The number of media changers in the device. */
   protected Integer NumOfMediaChangers;
   protected Integer NumOfMediaChangersV2;

   /** The number of abnormal media changers in the device. */
   protected Integer NumOfAbnormalMediaChangers;
   protected Integer NumOfAbnormalMediaChangersV2;

// CONSTRUCTORS ===============================================================

   public GraphSubviewTapeLibraryL2Device()
   {
      // The cast is needed because a bare null would match both the String and the GraphEntity.ID
      // constructors.
      this((String)null);
   }

   public GraphSubviewTapeLibraryL2Device(String id)
   {
      this(new ID(id));
   }

   public GraphSubviewTapeLibraryL2Device(GraphEntity.ID entityID)
   {
      super(entityID);
   }

// PUBLIC =====================================================================

   protected void merge(GraphEntity entity)
   {
      // The cast comes before super.merge, so an entity of another class throws ClassCastException
      // before the superclass merge runs.
      GraphSubviewTapeLibraryL2Device o = (GraphSubviewTapeLibraryL2Device)entity;
      super.merge(entity);
      // Example: if this holds 3 media changers and o holds 4, afterwards NumOfMediaChangers is
      // still 3 and NumOfMediaChangersV2 is 4. A null in o clears the V2 value.
      setNumOfMediaChangersV2(o.NumOfMediaChangers);
      setNumOfAbnormalMediaChangersV2(o.NumOfAbnormalMediaChangers);
   }

   protected void toString_helper(StringBuffer sb)
   {
      super.toString_helper(sb);
      // Every entry ends with a comma, including the last.
      sb.append("NumOfMediaChangers=" + NumOfMediaChangers + ",");
      sb.append("NumOfAbnormalMediaChangers=" + NumOfAbnormalMediaChangers + ",");
   }

   public Object clone()
   {
      // The cast requires entityID.clone() to return this class's ID, as it does when the entity
      // was built through the no-argument or String constructor.
      GraphSubviewTapeLibraryL2Device o = new GraphSubviewTapeLibraryL2Device((GraphSubviewTapeLibraryL2Device.ID)entityID.clone());
      clone_helper(o);
      return o;
   }

   protected void clone_helper(GraphEntity entity)
   {
      super.clone_helper(entity);
      GraphSubviewTapeLibraryL2Device o = (GraphSubviewTapeLibraryL2Device)entity;
      // The V2 fields are not copied, so a clone starts with them null.
      o.setNumOfMediaChangers(NumOfMediaChangers);
      o.setNumOfAbnormalMediaChangers(NumOfAbnormalMediaChangers);
   }

   /** Get the number of media changers in the device. */
   public Integer getNumOfMediaChangers()
   {
      return NumOfMediaChangers;
   }

   public Integer getNumOfMediaChangersV2()
   {
      return NumOfMediaChangersV2;
   }

   /** Set the number of media changers in the device. */
   public void setNumOfMediaChangers(Integer value)
   {
      NumOfMediaChangers = value;
   }

   public void setNumOfMediaChangersV2(Integer value)
   {
      NumOfMediaChangersV2 = value;
   }

   /** Get the number of abnormal media changers in the device. */
   public Integer getNumOfAbnormalMediaChangers()
   {
      return NumOfAbnormalMediaChangers;
   }

   public Integer getNumOfAbnormalMediaChangersV2()
   {
      return NumOfAbnormalMediaChangersV2;
   }

   /** Set the number of abnormal media changers in the device. */
   public void setNumOfAbnormalMediaChangers(Integer value)
   {
      NumOfAbnormalMediaChangers = value;
   }

   public void setNumOfAbnormalMediaChangersV2(Integer value)
   {
      NumOfAbnormalMediaChangersV2 = value;
   }
}
