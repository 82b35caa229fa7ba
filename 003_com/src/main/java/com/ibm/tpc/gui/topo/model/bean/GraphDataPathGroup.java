package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/*
 * GraphDataPathGroup
 * 
 * This class models the reference and properties of a Data Path Group entity.
 * 
 */
public class GraphDataPathGroup extends GraphEntity
{
  /**
   * The second argument is false, as for the other plain entities here, unlike the associations.
   */
  static public final Type TYPE = new GraphEntity.Type("GraphDataPathGroup", false);

  /**
   * Public constructor. A new entity with a null ID is created when using this constructor.
   */
  public GraphDataPathGroup()
  {
    // The cast picks the String constructor, giving a GraphDataPathGroup.ID with a null id.
    this((String) null);
  }

  /**
   * Creates an entity with the given ID.
   */
  public GraphDataPathGroup(String id)
  {
    this(new GraphDataPathGroup.ID(id));
  }

  /**
   * Constructor for use by the cloning mechanism. Simply passes the entity ID to the
   * superclass.
   * 
   * @param entityID
   */
  public GraphDataPathGroup(GraphEntity.ID entityID)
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
    GraphDataPathGroup o = (GraphDataPathGroup) entity;

    /* Invoke the superclass' implementation of this operation. */
    super.merge(entity);

    /* Copy the NumOfDataPaths of the given entity into the V2 field of this one. */
    setNumOfDataPathsV2(o.NumOfDataPaths);
    /* Copy the NumOfAbnormalDataPaths of the given entity into the V2 field of this one. */
    setNumOfAbnormalDataPathsV2(o.NumOfAbnormalDataPaths);
  }

  /**
   * Append a String representation of the state of this entity to the given StringBuffer.
   */
  protected void toString_helper(StringBuffer sb)
  {
    /* Invoke the superclass' implementation of this operation. */
    super.toString_helper(sb);

    // Only the primary counts are printed; the V2 counts are left out.
    sb.append("NumOfDataPaths=" + NumOfDataPaths + ",");
    sb.append("NumOfAbnormalDataPaths=" + NumOfAbnormalDataPaths + ",");
  }

  /**
   * Creates and returns a copy of this entity.
   * 
   * @return The newly created entity.
   */
  public Object clone()
  {
    // The ID is cloned first so the copy does not share it with this entity.
    GraphDataPathGroup o = new GraphDataPathGroup((GraphDataPathGroup.ID) this.entityID.clone());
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

    GraphDataPathGroup o = (GraphDataPathGroup) entity;
    // The Integer counts are copied by reference, which is harmless since Integer cannot change;
    // V2 counts are not copied.
    o.setNumOfDataPaths(NumOfDataPaths);
    o.setNumOfAbnormalDataPaths(NumOfAbnormalDataPaths);
  }

  /* Number of data paths. */
  protected Integer NumOfDataPaths;

  /* Number of data paths belonging to the selected perspective. */
  protected Integer NumOfDataPathsV2;

  /* Number of abnormal data paths. */
  protected Integer NumOfAbnormalDataPaths;

  /* Number of abnormal data paths belonging to the selected perspective. */
  protected Integer NumOfAbnormalDataPathsV2;

  public Integer getNumOfDataPaths()
  {
    return NumOfDataPaths;
  }

  /*
   * V2 GETTERS
   */
  public Integer getNumOfDataPathsV2()
  {
    return NumOfDataPathsV2;
  }

  /*
   * SETTERS
   */
  public void setNumOfDataPaths(Integer value)
  {
    // A null value is kept as null, so it can stand for an unknown count rather than zero.
    this.NumOfDataPaths = value;
  }

  /*
   * V2 SETTERS
   */
  public void setNumOfDataPathsV2(Integer value)
  {
    this.NumOfDataPathsV2 = value;
  }

  public Integer getNumOfAbnormalDataPaths()
  {
    return NumOfAbnormalDataPaths;
  }

  /*
   * V2 GETTERS
   */
  public Integer getNumOfAbnormalDataPathsV2()
  {
    return NumOfAbnormalDataPathsV2;
  }

  /*
   * SETTERS
   */
  public void setNumOfAbnormalDataPaths(Integer value)
  {
    this.NumOfAbnormalDataPaths = value;
  }

  /*
   * V2 SETTERS
   */
  public void setNumOfAbnormalDataPathsV2(Integer value)
  {
    this.NumOfAbnormalDataPathsV2 = value;
  }

  /**
   * This class encapsulates an GraphDataPathGroup entity ID.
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
      // Every public ID of this class carries GraphDataPathGroup.TYPE.
      this(GraphDataPathGroup.TYPE, id);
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
      // The clone always carries GraphDataPathGroup.TYPE, whatever type this ID was built with.
      return new GraphDataPathGroup.ID((String) this.id);
    }
  }
}
