package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/*
 * GraphDatabase2TableSpace
 * 
 * This class models the reference and properties of an GraphDatabase to GraphTableSpace
 * association.
 * 
 * 
 */
public class GraphDatabase2TableSpace extends GraphAssociation
{
  /**
   * True marks this type as an association, like the other association types.
   */
  static public final Type TYPE = new GraphEntity.Type("GraphDatabase2TableSpace", true);

  /**
   * Public constructor. A new entity with a null ID is created when using this constructor.
   */
  public GraphDatabase2TableSpace()
  {
    this((String) null);
  }

  /**
   * Creates an entity with the given ID.
   */
  public GraphDatabase2TableSpace(String id)
  {
    this(new GraphDatabase2TableSpace.ID(id));
  }

  /**
   * Constructor for use by the cloning mechanism. Simply passes the entity ID to the
   * superclass.
   * 
   * @param entityID
   */
  public GraphDatabase2TableSpace(GraphEntity.ID entityID)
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
    GraphDatabase2TableSpace g2v = (GraphDatabase2TableSpace) entity;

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
    sb.append("DatabaseID=" + (GraphDatabase.ID) FromID + ",");
    sb.append("TableSpaceID=" + (GraphTableSpace.ID) ToID + ",");
  }

  /**
   * Creates and returns a copy of this entity.
   * 
   * @return The newly created entity.
   */
  public Object clone()
  {
    GraphDatabase2TableSpace o = new GraphDatabase2TableSpace(
        (GraphDatabase2TableSpace.ID) this.entityID.clone());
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

    GraphDatabase2TableSpace o = (GraphDatabase2TableSpace) entity;
    o.setDatabaseID(this.getDatabaseID());
    o.setTableSpaceID(this.getTableSpaceID());
  }

  public GraphDatabase.ID getDatabaseID()
  {
    // FromID holds the database end; the cast fails if it holds another ID type.
    return (GraphDatabase.ID) FromID;
  }

  /*
   * SETTERS
   */
  public void setDatabaseID(GraphDatabase.ID value)
  {
    FromID = value;
  }

  /*
   * CONVENIENCE SETTERS
   */
  public void setDatabaseID(GraphDatabase value)
  {
    // Throws NullPointerException on a null database; only its ID is stored.
    FromID = value.getEntityID();
  }

  public GraphTableSpace.ID getTableSpaceID()
  {
    // ToID holds the table space end; the cast fails if it holds another ID type.
    return (GraphTableSpace.ID) ToID;
  }

  /*
   * SETTERS
   */
  public void setTableSpaceID(GraphTableSpace.ID value)
  {
    ToID = value;
  }

  /*
   * CONVENIENCE SETTERS
   */
  public void setTableSpaceID(GraphTableSpace value)
  {
    // Throws NullPointerException on a null table space; only its ID is stored.
    ToID = value.getEntityID();
  }

  /**
   * This class encapsulates an GraphDatabase2TableSpace association entity ID.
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
     * @param id
     *          The entity ID.
     */
    public ID(String id)
    {
      this(GraphDatabase2TableSpace.TYPE, id);
    }

    /**
     * Creates a ID encapsulating the given entity Type and entity ID.
     * 
     * @param entityType
     *          The entity Type.
     * @param id
     *          The entity ID.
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
      return new GraphDatabase2TableSpace.ID((String) this.id);
    }
  }
}
