package com.ibm.tpc.server.guireq.topology.request.handler;

import com.ibm.tpc.gui.topo.model.GraphModel;

/**
 * Purpose of this class is to keep GraphModel objects cached in {@link ViewerCache}.
 */
class GraphHolder
{

  /**
   * Focus of this GraphModel object.
   */
  private GraphModel.ID focusId;
  
  /**
   * GraphModel object.
   */
  private GraphModel model;
  
  /**
   * Determines open or closed state of the GraphModel.
   */
  private boolean closed = false;
  
  /**
   * Constructor.
   * 
   * @param focusId The focus can be either the topology, or a element (Switch, Host, Storage)
   */
  public GraphHolder(GraphModel.ID focusId)
  {
    // The model stays null here, so a holder built this way serves only as a lookup key in
    // ViewerCache.
    this.focusId = focusId;
  
  }
  
  /**
   * Constructor.
   * 
   * @param focusId The focus can be either the topology, or a element (Switch, Host, Storage)
   * @param model The graph model
   */
  public GraphHolder(GraphModel.ID focusId, GraphModel model)
  {
    this.focusId = focusId;
    this.model = model;
  }

  /**
   * Returns the GraphModel object.
   * @return the GraphModel object.
   */
  public GraphModel getModel()
  {
    return model;
  }

  /**
   * Returns the object equality.
   * @return the object equality.
   */
  public boolean equals(Object o)
  {
    if (!(o instanceof GraphHolder))
    {
      return false;
    }
    GraphHolder that = (GraphHolder) o;
    
    // Equality and hashCode use focusId alone, so a key holder matches the cached holder whatever
    // its model or closed state. focusId must not be null.
    return focusId.equals(that.focusId);
  }
  
  public int hashCode()
  {
    return focusId.hashCode();
  }
  
  /**
   * Determines whether datacache is closed or not.
   * @return true if it's closed, false otherwise.
   */
  public boolean isClosed()
  {
    return closed;
  }

  /**
   * Marks the datacache as closed.
   */
  public void close()
  {
    closed = true;
  }
  
  /**
   * Marks the datacache as open.
   */
  public void open()
  {
    closed = false;
  }  
}
