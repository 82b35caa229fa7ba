/*
 * Represents a link from a media changer group to one media changer, kept in the inherited FromID
 * and ToID fields. The getters cast those fields to the group's and the changer's ID classes. The
 * class has no data fields, so merge only checks the class, and clone_helper moves both ends to
 * the copy.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphMediaChangerGroup2MediaChanger
   extends GraphAssociation
{
  /**
   * Passes true, like the other association class, unlike the entity classes.
   */
  public static final Type TYPE = new Type("GraphMediaChangerGroup2MediaChanger", true);

  public GraphMediaChangerGroup2MediaChanger()
  {
    this((String) null);
  }

  public GraphMediaChangerGroup2MediaChanger(String id)
  {
    this(new ID(id));
  }

  public GraphMediaChangerGroup2MediaChanger(GraphEntity.ID entityID)
  {
    super(entityID);
  }

  protected void merge(GraphEntity entity)
  {
    // A different entity class fails here with ClassCastException.
    GraphMediaChangerGroup2MediaChanger o = (GraphMediaChangerGroup2MediaChanger) entity;
    super.merge(entity);
  }

  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);
    // Group end first, then changer end. A mismatched ID class in either field throws
    // ClassCastException.
    sb.append("MediaChangerGroupID=" + (GraphMediaChangerGroup.ID) FromID + ",");
    sb.append("MediaChangerID=" + (GraphMediaChanger.ID) ToID + ",");
  }

  public Object clone()
  {
    GraphMediaChangerGroup2MediaChanger o = new GraphMediaChangerGroup2MediaChanger((ID) entityID.clone());
    clone_helper(o);

    return o;
  }

  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);
    GraphMediaChangerGroup2MediaChanger o = (GraphMediaChangerGroup2MediaChanger) entity;
    // Both ends are passed as the same ID objects, not clones.
    o.setMediaChangerGroupID(getMediaChangerGroupID());
    o.setMediaChangerID(getMediaChangerID());
  }

  public GraphMediaChangerGroup.ID getMediaChangerGroupID()
  {
    return (GraphMediaChangerGroup.ID) FromID;
  }

  public void setMediaChangerGroupID(GraphMediaChangerGroup.ID value)
  {
    FromID = value;
  }

  public void setMediaChangerGroupID(GraphMediaChangerGroup value)
  {
    // Takes the group's own entity ID. A null group throws NullPointerException.
    FromID = value.getEntityID();
  }

  public GraphMediaChanger.ID getMediaChangerID()
  {
    // Throws ClassCastException if ToID was set to an ID of another class through a parent setter.
    return (GraphMediaChanger.ID) ToID;
  }

  public void setMediaChangerID(GraphMediaChanger.ID value)
  {
    ToID = value;
  }

  public void setMediaChangerID(GraphMediaChanger value)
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
