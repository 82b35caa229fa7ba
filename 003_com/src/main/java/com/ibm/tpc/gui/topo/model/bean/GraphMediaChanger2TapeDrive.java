/*
 * Represents a link from a media changer to a tape drive, kept in the inherited FromID and ToID
 * fields. Typed getters cast those fields to GraphMediaChanger.ID and GraphTapeDrive.ID, and both
 * setter overloads write them. The class adds no data fields of its own, so merge only checks the
 * class and defers to the parent.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphMediaChanger2TapeDrive
   extends GraphAssociation
{
  public static final Type TYPE = new Type("GraphMediaChanger2TapeDrive", true);

  public GraphMediaChanger2TapeDrive()
  {
    this((String) null);
  }

  public GraphMediaChanger2TapeDrive(String id)
  {
    this(new ID(id));
  }

  public GraphMediaChanger2TapeDrive(GraphEntity.ID entityID)
  {
    super(entityID);
  }

  protected void merge(GraphEntity entity)
  {
    // The cast is the only check: any other class throws ClassCastException.
    GraphMediaChanger2TapeDrive o = (GraphMediaChanger2TapeDrive) entity;
    super.merge(entity);
  }

  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    // If FromID or ToID holds another ID class, these casts throw ClassCastException. A null end
    // prints as MediaChangerID=null,.
    sb.append("MediaChangerID=" + (GraphMediaChanger.ID) FromID + ",");
    sb.append("TapeDriveID=" + (GraphTapeDrive.ID) ToID + ",");
  }

  public Object clone()
  {
    GraphMediaChanger2TapeDrive o = new GraphMediaChanger2TapeDrive((ID) entityID.clone());
    clone_helper(o);

    return o;
  }

  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphMediaChanger2TapeDrive o = (GraphMediaChanger2TapeDrive) entity;
    // The endpoint ID objects are handed to the copy as they are, without cloning, so the original
    // and the copy share them.
    o.setMediaChangerID(getMediaChangerID());
    o.setTapeDriveID(getTapeDriveID());
  }

  public GraphMediaChanger.ID getMediaChangerID()
  {
    return (GraphMediaChanger.ID) FromID;
  }

  public void setMediaChangerID(GraphMediaChanger.ID value)
  {
    FromID = value;
  }

  public void setMediaChangerID(GraphMediaChanger value)
  {
    // Stores whatever getEntityID returns. A null entity throws NullPointerException here, while
    // the ID overload accepts null.
    FromID = value.getEntityID();
  }

  public GraphTapeDrive.ID getTapeDriveID()
  {
    return (GraphTapeDrive.ID) ToID;
  }

  public void setTapeDriveID(GraphTapeDrive.ID value)
  {
    ToID = value;
  }

  public void setTapeDriveID(GraphTapeDrive value)
  {
    ToID = value.getEntityID();
  }


  public static class ID 
     extends GraphEntity.ID
  {
    public ID()
    {
      this((String) null);
    }

    public ID(String id)
    {
      this(TYPE, id);
    }

    protected ID(GraphEntity.Type entityType, String id)
    {
      super(entityType, id);
    }

    public Object clone()
    {
      return new ID((String) id);
    }
  }
}
