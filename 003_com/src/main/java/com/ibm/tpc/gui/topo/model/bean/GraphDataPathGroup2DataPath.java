package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/*
 * GraphDataPathGroup2DataPath
 * 
 * This class models the reference and properties of an GraphDataPathGroup to GraphDataPath
 * association.
 * 
 * 
 */
public class GraphDataPathGroup2DataPath extends GraphAssociation
{
  /**
   * True here, as for the other association types, unlike the plain entities.
   */
  static public final Type TYPE = new GraphEntity.Type("GraphDataPathGroup2DataPath", true);

  /**
   * Public constructor. A new entity with a null ID is created when using this constructor.
   */
  public GraphDataPathGroup2DataPath()
  {
    this((String) null);
  }

  /**
   * Creates an entity with the given ID.
   */
  public GraphDataPathGroup2DataPath(String id)
  {
    this(new GraphDataPathGroup2DataPath.ID(id));
  }

  /**
   * Constructor for use by the cloning mechanism. Simply passes the entity ID to the
   * superclass.
   * 
   * @param entityID
   */
  public GraphDataPathGroup2DataPath(GraphEntity.ID entityID)
  {
    // FromID and ToID start out unset; the setters below must fill them.
    super(entityID);
  }

  /**
   * Copy state from another entity of the same type.
   * 
   * @param entity
   */
  protected void merge(GraphEntity entity)
  {
    /* Type cast the incoming entity parameter. */
    GraphDataPathGroup2DataPath g2a = (GraphDataPathGroup2DataPath) entity;

    /* Invoke the superclass' implementation of this operation. */
    super.merge(entity);
  }

  /**
   * Append a String representation of the state of this entity to the given StringBuffer.
   */
  protected void toString_helper(StringBuffer sb)
  {
    /* Invoke the superclass' implementation of this operation. */
    super.toString_helper(sb);

    // The casts add nothing to the text but fail with ClassCastException if the ends hold IDs of
    // another type.
    sb.append("DataPathGroupID=" + (GraphDataPathGroup.ID) FromID + ",");
    sb.append("DataPathID=" + (GraphDataPath.ID) ToID + ",");
  }

  /**
   * Creates and returns a copy of this entity.
   * 
   * @return The newly created entity.
   */
  public Object clone()
  {
    GraphDataPathGroup2DataPath o = new GraphDataPathGroup2DataPath(
        (GraphDataPathGroup2DataPath.ID) this.entityID.clone());
    clone_helper(o);
    return o;
  }

  /**
   * Helps in the cloning deep copy request of an instance
   */
  protected void clone_helper(GraphEntity entity)
  {
    // The ends are copied again after the superclass call, through the typed setters.
    super.clone_helper(entity);

    GraphDataPathGroup2DataPath o = (GraphDataPathGroup2DataPath) entity;
    o.setDataPathGroupID(this.getDataPathGroupID());
    o.setDataPathID(this.getDataPathID());
  }

  public GraphDataPathGroup.ID getDataPathGroupID()
  {
    // FromID holds the group end; the cast fails if it was set to another ID type.
    return (GraphDataPathGroup.ID) FromID;
  }

  /*
   * SETTERS
   */
  public void setDataPathGroupID(GraphDataPathGroup.ID value)
  {
    FromID = value;
  }

  /*
   * CONVENIENCE SETTERS
   */
  public void setDataPathGroupID(GraphDataPathGroup value)
  {
    // Throws NullPointerException on a null group; only the group's ID is stored.
    FromID = value.getEntityID();
  }

  public GraphDataPath.ID getDataPathID()
  {
    // ToID holds the data path end; the cast fails if it holds another ID type.
    return (GraphDataPath.ID) ToID;
  }

  /*
   * SETTERS
   */
  public void setDataPathID(GraphDataPath.ID value)
  {
    ToID = value;
  }

  /*
   * CONVENIENCE SETTERS
   */
  public void setDataPathID(GraphDataPath value)
  {
    // Throws NullPointerException on a null path; only the path's ID is stored.
    ToID = value.getEntityID();
  }

  /**
   * This class encapsulates an GraphDataPathGroup2DataPath association entity ID.
   */
  static public class ID extends GraphEntity.ID
  {
    /**
     * Creates a ID with no entity ID (i.e. null).
     */
    public ID()
    {
      this(null);
    }

    /**
     * Creates a ID encapsulating the given entity ID.
     * 
     * @param id The entity ID.
     */
    public ID(String id)
    {
      this(GraphDataPathGroup2DataPath.TYPE, id);
    }

    /**
     * Creates a ID encapsulating the given entity Type and entity ID.
     * 
     * @param entityType The entity Type.
     * @param id The entity ID.
     */
    protected ID(GraphEntity.Type entityType, String id)
    {
      super(entityType, id);
    }

    /**
     * Clones this ID.
     * 
     * @return A clone of this ID.
     */
    public Object clone()
    {
      // The clone always carries the association TYPE, whatever type this ID was built with.
      return new GraphDataPathGroup2DataPath.ID((String) this.id);
    }
  }
}
