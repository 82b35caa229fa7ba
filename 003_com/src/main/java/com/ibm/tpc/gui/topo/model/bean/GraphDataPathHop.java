package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/*
 * GraphDataPathHop
 * 
 * This class models the reference and properties of a Data Path Hop entity.
 * 
 * 
 */
public class GraphDataPathHop extends GraphEntity
{
  /**
   * False marks this as a plain entity, not an association.
   */
  static public final Type TYPE = new GraphEntity.Type("GraphDataPathHop", false);

  /**
   * Public constructor. A new entity with a null ID is created when using this constructor.
   */
  public GraphDataPathHop()
  {
    // The cast picks the String constructor, giving a GraphDataPathHop.ID with a null id.
    this((String) null);
  }

  /**
   * Creates an entity with the given ID.
   */
  public GraphDataPathHop(String id)
  {
    this(new GraphDataPathHop.ID(id));
  }

  /**
   * Constructor for use by the cloning mechanism. Simply passes the entity ID to the
   * superclass.
   * 
   * @param entityID
   */
  public GraphDataPathHop(GraphEntity.ID entityID)
  {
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
    GraphDataPathHop o = (GraphDataPathHop) entity;

    /* Invoke the superclass' implementation of this operation. */
    super.merge(entity);

    FromParentIDV2 = o.FromParentID;
    FromEntityIDV2 = o.FromEntityID;
    LinkIDV2 = o.LinkID;
    ToParentIDV2 = o.ToParentID;
    ToEntityIDV2 = o.ToEntityID;
  }

  /**
   * Append a String representation of the state of this entity to the given StringBuffer.
   */
  protected void toString_helper(StringBuffer sb)
  {
    /* Invoke the superclass' implementation of this operation. */
    super.toString_helper(sb);

    // Only the primary ends and link are printed; the V2 fields are left out.
    sb.append("FromParentID=" + FromParentID + ",");
    sb.append("FromEntityID=" + FromEntityID + ",");
    sb.append("LinkID=" + LinkID + ",");
    sb.append("ToParentID=" + ToParentID + ",");
    sb.append("ToEntityID=" + ToEntityID + ",");
  }

  /**
   * Creates and returns a copy of this entity.
   * 
   * @return The newly created entity.
   */
  public Object clone()
  {
    // The ID is cloned first so the copy does not share it with this entity.
    GraphDataPathHop o = new GraphDataPathHop((GraphDataPathHop.ID) this.entityID.clone());
    clone_helper(o);
    return o;
  }

  /**
   * Helps in the cloning deep copy request of an instance
   */
  protected void clone_helper(GraphEntity entity)
  {
    /* Invoke the superclass' implementation of this operation. */
    super.clone_helper(entity);

    GraphDataPathHop o = (GraphDataPathHop) entity;
    // The ID references are shared with the clone; the V2 fields stay null in the copy.
    o.setFromParentID(FromParentID);
    o.setFromEntityID(FromEntityID);
    o.setLinkID(LinkID);
    o.setToParentID(ToParentID);
    o.setToEntityID(ToEntityID);
  }

  /* The parent entity of the origin. */
  protected GraphEntity.ID FromParentID;

  /* The V2 parent entity of the origin. */
  protected GraphEntity.ID FromParentIDV2;

  /* The entity at the origin of the data path. */
  protected GraphEntity.ID FromEntityID;

  /* The entity at the origin of the data path belonging to the selected perspective. */
  protected GraphEntity.ID FromEntityIDV2;

  /* The link attached the hop. */
  protected GraphEntity.ID LinkID;

  /* The link attached the hop belonging to the selected perspective. */
  protected GraphEntity.ID LinkIDV2;

  /* The parent entity of the destination. */
  protected GraphEntity.ID ToParentID;

  /* The V2 parent entity of the destination. */
  protected GraphEntity.ID ToParentIDV2;

  /* The entity at the destination of the data path. */
  protected GraphEntity.ID ToEntityID;

  /* The entity at the destination of the data path belonging to the selected perspective. */
  protected GraphEntity.ID ToEntityIDV2;

  public GraphEntity.ID getFromParentID()
  {
    return FromParentID;
  }

  /*
   * SETTERS
   */
  public void setFromParentID(GraphEntity.ID value)
  {
    // Any ID type is accepted, so the origin may be any kind of entity.
    this.FromParentID = value;
  }

  /*
   * CONVENIENCE SETTERS
   */
  public void setFromParentID(GraphEntity value)
  {
    // Throws NullPointerException when value is null.
    this.FromParentID = value.getEntityID();
  }

  public GraphEntity.ID getFromEntityID()
  {
    return FromEntityID;
  }

  /*
   * SETTERS
   */
  public void setFromEntityID(GraphEntity.ID value)
  {
    this.FromEntityID = value;
  }

  /*
   * CONVENIENCE SETTERS
   */
  public void setFromEntityID(GraphEntity value)
  {
    this.FromEntityID = value.getEntityID();
  }

  public GraphEntity.ID getLinkID()
  {
    return LinkID;
  }

  /*
   * SETTERS
   */
  public void setLinkID(GraphEntity.ID value)
  {
    this.LinkID = value;
  }

  /*
   * CONVENIENCE SETTERS
   */
  public void setLinkID(GraphEntity value)
  {
    // Throws NullPointerException when value is null; the link is kept only by its ID.
    this.LinkID = value.getEntityID();
  }

  public GraphEntity.ID getToParentID()
  {
    return ToParentID;
  }

  /*
   * SETTERS
   */
  public void setToParentID(GraphEntity.ID value)
  {
    this.ToParentID = value;
  }

  /*
   * CONVENIENCE SETTERS
   */
  public void setToParentID(GraphEntity value)
  {
    this.ToParentID = value.getEntityID();
  }

  public GraphEntity.ID getToEntityID()
  {
    return ToEntityID;
  }

  /*
   * SETTERS
   */
  public void setToEntityID(GraphEntity.ID value)
  {
    this.ToEntityID = value;
  }

  /*
   * CONVENIENCE SETTERS
   */
  public void setToEntityID(GraphEntity value)
  {
    // Throws NullPointerException when value is null.
    this.ToEntityID = value.getEntityID();
  }

  /**
   * This class encapsulates an GraphDataPathHop entity ID.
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
      // Every public ID of this class carries GraphDataPathHop.TYPE.
      this(GraphDataPathHop.TYPE, id);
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
      // The clone always carries GraphDataPathHop.TYPE.
      return new GraphDataPathHop.ID((String) this.id);
    }
  }
}
