package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

import java.util.Vector;

/*
 * GraphDataPath
 * 
 * This class models the reference and properties of a Data Path entity.
 */
public class GraphDataPath extends GraphEntity
{
  /**
   * The second argument is false here, while the association types in this package pass true.
   */
  static public final Type TYPE = new GraphEntity.Type("GraphDataPath", false);

  /**
   * Public constructor. A new entity with a null ID is created when using this constructor.
   */
  public GraphDataPath()
  {
    // The cast picks the String constructor, so the entity gets a GraphDataPath.ID wrapping a null
    // id.
    this((String) null);
  }

  /**
   * Creates an entity with the given ID.
   */
  public GraphDataPath(String id)
  {
    // Wrapping the string in this class's ID ties the entity to GraphDataPath.TYPE.
    this(new GraphDataPath.ID(id));
  }

  /**
   * Constructor for use by the cloning mechanism. Simply passes the entity ID to the
   * superclass.
   * 
   * @param entityID
   */
  public GraphDataPath(GraphEntity.ID entityID)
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
    GraphDataPath o = (GraphDataPath) entity;

    /* Invoke the superclass' implementation of this operation. */
    super.merge(entity);

    /* Copy the DataPathHopIDs of the given entity into the V2 field of this one. */
    setDataPathHopIDsV2(o.DataPathHopIDs);
  }

  /**
   * Append a String representation of the state of this entity to the given StringBuffer.
   */
  protected void toString_helper(StringBuffer sb)
  {
    /* Invoke the superclass' implementation of this operation. */
    super.toString_helper(sb);

    // Only the primary fields are printed; none of the V2 fields appear in the output.
    sb.append("DataPathHopIDs=" + DataPathHopIDs + ",");
    sb.append("InitiatorParentID=" + InitiatorParentID + ",");
    sb.append("InitiatorDiskID=" + InitiatorDiskID + ",");
    sb.append("InitiatorFCPortID=" + InitiatorFCPortID + ",");
    sb.append("TargetParentID=" + TargetParentID + ",");
    sb.append("TargetVolumeID=" + TargetVolumeID + ",");
    sb.append("TargetFCPortID=" + TargetFCPortID + ",");
  }

  /**
   * Creates and returns a copy of this entity.
   * 
   * @return The newly created entity.
   */
  public Object clone()
  {
    // The ID is cloned first so the copy never shares the ID object with this entity.
    GraphDataPath o = new GraphDataPath((GraphDataPath.ID) this.entityID.clone());
    // Copying is left to clone_helper so subclasses can add their own fields in one place.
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

    GraphDataPath o = (GraphDataPath) entity;
    // The Vector reference itself is handed over, so the clone and this entity share one list of
    // hop IDs.
    o.setDataPathHopIDs(DataPathHopIDs);
    // The initiator and target IDs are copied as references; V2 fields are not copied and stay
    // null in the clone.
    o.setInitiatorParentID(InitiatorParentID);
    o.setInitiatorDiskID(InitiatorDiskID);
    o.setInitiatorFCPortID(InitiatorFCPortID);
    o.setTargetParentID(TargetParentID);
    o.setTargetVolumeID(TargetVolumeID);
    o.setTargetFCPortID(TargetFCPortID);
  }

  /* The ID(s) of all DataPathHop entities along this path. */
  protected Vector DataPathHopIDs;

  /* The ID(s) of all DataPathHop entities along this path belonging to the selected perspective. */
  protected Vector DataPathHopIDsV2;

  /**
   * Returns the live Vector, so callers that change it change this entity.
   */
  public Vector getDataPathHopIDs()
  {
    return DataPathHopIDs;
  }

  /*
   * V2 GETTERS
   */
  public Vector getDataPathHopIDsV2()
  {
    return DataPathHopIDsV2;
  }

  /*
   * SETTERS
   */
  public void setDataPathHopIDs(Vector value)
  {
    this.DataPathHopIDs = value;
  }

  /*
   * V2 SETTERS
   */
  public void setDataPathHopIDsV2(Vector value)
  {
    this.DataPathHopIDsV2 = value;
  }

  /* The Parent entity of the initiator. */
  protected GraphEntity.ID InitiatorParentID;

  /* The Parent entity of the initiator. */
  protected GraphEntity.ID InitiatorParentIDV2;

  /* The IDs of the disk at the out of the data path. */
  protected GraphDisk.ID InitiatorDiskID;

  /* The IDs of the disk at the out of the data path belonging to the selected perspective. */
  protected GraphDisk.ID InitiatorDiskIDV2;

  /* The IDs of the FC Port at the out of the data path. */
  protected GraphFCPort.ID InitiatorFCPortID;

  /* The IDs of the FC Port at the out of the data path belonging to the selected perspective. */
  protected GraphFCPort.ID InitiatorFCPortIDV2;

  public GraphEntity.ID getInitiatorParentID()
  {
    return InitiatorParentID;
  }

  /*
   * SETTERS
   */
  public void setInitiatorParentID(GraphEntity.ID value)
  {
    this.InitiatorParentID = value;
  }

  /*
   * CONVENIENCE SETTERS
   */
  public void setInitiatorParentID(GraphEntity value)
  {
    // Throws NullPointerException when value is null; only its entity ID is kept.
    this.InitiatorParentID = value.getEntityID();
  }

  public GraphDisk.ID getInitiatorDiskID()
  {
    return InitiatorDiskID;
  }

  /*
   * SETTERS
   */
  public void setInitiatorDiskID(GraphDisk.ID value)
  {
    this.InitiatorDiskID = value;
  }

  /*
   * CONVENIENCE SETTERS
   */
  public void setInitiatorDiskID(GraphDisk value)
  {
    // The cast fails with ClassCastException if the entity's ID is not a GraphDisk.ID.
    this.InitiatorDiskID = (GraphDisk.ID) value.getEntityID();
  }

  public GraphFCPort.ID getInitiatorFCPortID()
  {
    return InitiatorFCPortID;
  }

  /*
   * SETTERS
   */
  public void setInitiatorFCPortID(GraphFCPort.ID value)
  {
    this.InitiatorFCPortID = value;
  }

  /*
   * CONVENIENCE SETTERS
   */
  public void setInitiatorFCPortID(GraphFCPort value)
  {
    // The cast fails with ClassCastException if the entity's ID is not a GraphFCPort.ID.
    this.InitiatorFCPortID = (GraphFCPort.ID) value.getEntityID();
  }

  /* The Parent entity of the target. */
  protected GraphEntity.ID TargetParentID;

  /* The Parent entity of the target. */
  protected GraphEntity.ID TargetParentIDV2;

  /* The IDs of the volumes at the origin of the data path. */
  protected GraphVolume.ID TargetVolumeID;

  /* The IDs of the volumes at the origin of the data path belonging to the selected perspective. */
  protected GraphVolume.ID TargetVolumeIDV2;

  /* The IDs of the ports at the origin of the data path. */
  protected GraphFCPort.ID TargetFCPortID;

  /* The IDs of the ports at the origin of the data path belonging to the selected perspective. */
  protected GraphFCPort.ID TargetFCPortIDV2;

  public GraphEntity.ID getTargetParentID()
  {
    return TargetParentID;
  }

  /*
   * SETTERS
   */
  public void setTargetParentID(GraphEntity.ID value)
  {
    this.TargetParentID = value;
  }

  /*
   * CONVENIENCE SETTERS
   */
  public void setTargetParentID(GraphEntity value)
  {
    this.TargetParentID = value.getEntityID();
  }

  public GraphVolume.ID getTargetVolumeID()
  {
    return TargetVolumeID;
  }

  /*
   * SETTERS
   */
  public void setTargetVolumeID(GraphVolume.ID value)
  {
    this.TargetVolumeID = value;
  }

  /*
   * CONVENIENCE SETTERS
   */
  public void setTargetVolumeID(GraphVolume value)
  {
    // The cast fails with ClassCastException if the entity's ID is not a GraphVolume.ID.
    this.TargetVolumeID = (GraphVolume.ID) value.getEntityID();
  }

  public GraphFCPort.ID getTargetFCPortID()
  {
    return TargetFCPortID;
  }

  /*
   * SETTERS
   */
  public void setTargetFCPortID(GraphFCPort.ID value)
  {
    this.TargetFCPortID = value;
  }

  /*
   * CONVENIENCE SETTERS
   */
  public void setTargetFCPortID(GraphFCPort value)
  {
    // The cast fails with ClassCastException if the entity's ID is not a GraphFCPort.ID.
    this.TargetFCPortID = (GraphFCPort.ID) value.getEntityID();
  }

  /**
   * This class encapsulates an GraphDataPath entity ID.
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
      // Every public ID of this class carries GraphDataPath.TYPE; only subclasses can pass another
      // type.
      this(GraphDataPath.TYPE, id);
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
      // The clone is always typed GraphDataPath.TYPE, even if this ID was built with another type.
      return new GraphDataPath.ID((String) this.id);
    }
  }
}
