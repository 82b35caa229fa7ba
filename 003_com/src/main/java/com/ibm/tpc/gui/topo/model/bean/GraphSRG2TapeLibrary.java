/*
 * Links one GraphSRG to one GraphTapeLibrary, storing the GraphSRG ID in the inherited FromID and
 * the GraphTapeLibrary ID in ToID. The typed getters and setters simply cast or assign these
 * fields, so a FromID or ToID of another ID type throws ClassCastException when read through them,
 * in clone_helper or in toString_helper. merge contributes only a type check, and clone shares the
 * endpoint IDs while cloning the association's own ID.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSRG2TapeLibrary extends GraphAssociation
{
  static final long serialVersionUID = 5101692638680223759L;

  public static final Type TYPE = new Type("GraphSRG2TapeLibrary", true);


  public GraphSRG2TapeLibrary()
  {
    this((String)null);
  }

  public GraphSRG2TapeLibrary(String id)
  {
    this(new ID(id));
  }

  public GraphSRG2TapeLibrary(GraphEntity.ID entityID)
  {
    super(entityID);
  }
  

  /**
   * Any entity that is not a GraphSRG2TapeLibrary fails the cast with ClassCastException before
   * the superclass merge runs.
   */
  protected void merge(GraphEntity entity)
  {
    GraphSRG2TapeLibrary o = (GraphSRG2TapeLibrary) entity;
    super.merge(entity);
  }

  protected void toString_helper(StringBuffer sb)
  {
    super.toString_helper(sb);

    sb.append("SRGID=" + ((GraphSRG.ID) this.FromID) + ",");
    sb.append("TapeLibraryID=" + ((GraphTapeLibrary.ID) this.ToID) + ",");
  }

  public Object clone()
  {
    GraphSRG2TapeLibrary o = new GraphSRG2TapeLibrary((ID) this.entityID.clone());
    this.clone_helper(o);
    return o;
  }

  /**
   * The endpoint IDs move to the copy by reference, so both associations point at the same ID
   * objects.
   */
  protected void clone_helper(GraphEntity entity)
  {
    super.clone_helper(entity);

    GraphSRG2TapeLibrary o = (GraphSRG2TapeLibrary) entity;

    o.setSRGID(this.getSRGID());
    o.setTapeLibraryID(this.getTapeLibraryID());
  }

  public GraphSRG.ID getSRGID()
  {
    return (GraphSRG.ID) this.FromID;
  }

  public void setSRGID(GraphSRG.ID value)
  {
    this.FromID = value;
  }

  public void setSRGID(GraphSRG value)
  {
    this.FromID = value.getEntityID();
  }

  public GraphTapeLibrary.ID getTapeLibraryID()
  {
    return (GraphTapeLibrary.ID) this.ToID;
  }

  public void setTapeLibraryID(GraphTapeLibrary.ID value)
  {
    this.ToID = value;
  }

  /**
   * Saves only the entity's ID from getEntityID; a null argument throws NullPointerException.
   */
  public void setTapeLibraryID(GraphTapeLibrary value)
  {
    this.ToID = value.getEntityID();
  }
  
  public static class ID extends GraphEntity.ID
  {
    public ID()
    {
      this((String)null);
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
      return new ID((String) this.id);
    }
  }
}
