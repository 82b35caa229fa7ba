package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/*
 * GraphDatabase
 * 
 * This class models the reference and properties of a Database entity.
 * 
 */
public class GraphDatabase extends GraphEntity
{
  /**
   * False marks this as a plain entity, not an association.
   */
  static public final Type TYPE = new GraphEntity.Type("GraphDatabase", false);

  /**
   * Public constructor. A new entity with a null ID is created when using this constructor.
   */
  public GraphDatabase()
  {
    // The cast picks the String constructor, giving a GraphDatabase.ID with a null id.
    this((String) null);
  }

  /**
   * Creates an entity with the given ID.
   */
  public GraphDatabase(String id)
  {
    this(new GraphDatabase.ID(id));
  }

  /**
   * Constructor for use by the cloning mechanism. Simply passes the entity ID to the
   * superclass.
   * 
   * @param entityID
   */
  public GraphDatabase(GraphEntity.ID entityID)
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
    GraphDatabase o = (GraphDatabase) entity;

    /* Invoke the superclass' implementation of this operation. */
    super.merge(entity);

    /* Copy the TotalSize of the given entity into the V2 field of this one. */
    setTotalSizeV2(o.TotalSize);
    /* Copy the TotalLogSize of the given entity into the V2 field of this one. */
    setTotalLogSizeV2(o.TotalLogSize);
    /* Copy the ContainerCapacity of the given entity into the V2 field of this one. */
    setContainerCapacityV2(o.ContainerCapacity);
    /* Copy the NumOfTableSpaces of the given entity into the V2 field of this one. */
    setNumOfTableSpacesV2(o.NumOfTableSpaces);
    /* Copy the NumOfAbnormalTableSpaces of the given entity into the V2 field of this one. */
    setNumOfAbnormalTableSpacesV2(o.NumOfAbnormalTableSpaces);
  }

  /**
   * Append a String representation of the state of this entity to the given StringBuffer.
   */
  protected void toString_helper(StringBuffer sb)
  {
    /* Invoke the superclass' implementation of this operation. */
    super.toString_helper(sb);

    // Only the primary sizes and counts are printed; the V2 values are left out.
    sb.append("TotalSize=" + TotalSize + ",");
    sb.append("TotalLogSize=" + TotalLogSize + ",");
    sb.append("ContainerCapacity=" + ContainerCapacity + ",");
    sb.append("NumOfTableSpaces=" + NumOfTableSpaces + ",");
    sb.append("NumOfAbnormalTableSpaces=" + NumOfAbnormalTableSpaces + ",");
  }

  /**
   * Creates and returns a copy of this entity.
   * 
   * @return The newly created entity.
   */
  public Object clone()
  {
    // The ID is cloned first so the copy does not share it with this entity.
    GraphDatabase o = new GraphDatabase((GraphDatabase.ID) this.entityID.clone());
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

    GraphDatabase o = (GraphDatabase) entity;
    // The Long and Integer values are copied by reference, which is harmless since neither can
    // change; V2 values are not copied.
    o.setTotalSize(TotalSize);
    o.setTotalLogSize(TotalLogSize);
    o.setContainerCapacity(ContainerCapacity);
    o.setNumOfTableSpaces(NumOfTableSpaces);
    o.setNumOfAbnormalTableSpaces(NumOfAbnormalTableSpaces);
  }

  /* Total size of all the containers. */
  protected Long TotalSize;

  /* Total size of all the containers belonging to the selected perspective. */
  protected Long TotalSizeV2;

  /* Total size of all active logs. */
  protected Long TotalLogSize;

  /* Total size of all active logs belonging to the selected perspective. */
  protected Long TotalLogSizeV2;

  /* Total capacity of all the containers. */
  protected Long ContainerCapacity;

  /* Total capacity of all the containers belonging to the selected perspective. */
  protected Long ContainerCapacityV2;

  /* Total number of table spaces in the database. */
  protected Integer NumOfTableSpaces;

  /* Total number of table spaces belonging to the selected perspective. */
  protected Integer NumOfTableSpacesV2;

  /* Number of abnormal table spaces in the database. */
  protected Integer NumOfAbnormalTableSpaces;

  /* Number of abnormal table spaces belonging to the selected perspective. */
  protected Integer NumOfAbnormalTableSpacesV2;

  /**
   * May return null when the size was never set; callers must not unbox it blindly.
   */
  public Long getTotalSize()
  {
    return TotalSize;
  }

  /*
   * V2 GETTERS
   */
  public Long getTotalSizeV2()
  {
    return TotalSizeV2;
  }

  /*
   * SETTERS
   */
  public void setTotalSize(Long value)
  {
    // A null value is kept as null, meaning no size rather than zero.
    this.TotalSize = value;
  }

  /*
   * V2 SETTERS
   */
  public void setTotalSizeV2(Long value)
  {
    this.TotalSizeV2 = value;
  }

  public Long getTotalLogSize()
  {
    return TotalLogSize;
  }

  /*
   * V2 GETTERS
   */
  public Long getTotalLogSizeV2()
  {
    return TotalLogSizeV2;
  }

  /*
   * SETTERS
   */
  public void setTotalLogSize(Long value)
  {
    this.TotalLogSize = value;
  }

  /*
   * V2 SETTERS
   */
  public void setTotalLogSizeV2(Long value)
  {
    this.TotalLogSizeV2 = value;
  }

  public Long getContainerCapacity()
  {
    return ContainerCapacity;
  }

  /*
   * V2 GETTERS
   */
  public Long getContainerCapacityV2()
  {
    return ContainerCapacityV2;
  }

  /*
   * SETTERS
   */
  public void setContainerCapacity(Long value)
  {
    this.ContainerCapacity = value;
  }

  /*
   * V2 SETTERS
   */
  public void setContainerCapacityV2(Long value)
  {
    this.ContainerCapacityV2 = value;
  }

  /**
   * May return null when never set; unboxing it then throws NullPointerException.
   */
  public Integer getNumOfTableSpaces()
  {
    return NumOfTableSpaces;
  }

  /*
   * V2 GETTERS
   */
  public Integer getNumOfTableSpacesV2()
  {
    return NumOfTableSpacesV2;
  }

  /*
   * SETTERS
   */
  public void setNumOfTableSpaces(Integer value)
  {
    this.NumOfTableSpaces = value;
  }

  /*
   * V2 SETTERS
   */
  public void setNumOfTableSpacesV2(Integer value)
  {
    this.NumOfTableSpacesV2 = value;
  }

  public Integer getNumOfAbnormalTableSpaces()
  {
    return NumOfAbnormalTableSpaces;
  }

  /*
   * V2 GETTERS
   */
  public Integer getNumOfAbnormalTableSpacesV2()
  {
    return NumOfAbnormalTableSpacesV2;
  }

  /*
   * SETTERS
   */
  public void setNumOfAbnormalTableSpaces(Integer value)
  {
    this.NumOfAbnormalTableSpaces = value;
  }

  /*
   * V2 SETTERS
   */
  public void setNumOfAbnormalTableSpacesV2(Integer value)
  {
    this.NumOfAbnormalTableSpacesV2 = value;
  }

  /**
   * This class encapsulates an GraphDatabase entity ID.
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
      // Every public ID of this class carries GraphDatabase.TYPE.
      this(GraphDatabase.TYPE, id);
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
      // The clone always carries GraphDatabase.TYPE.
      return new GraphDatabase.ID((String) this.id);
    }
  }
}
