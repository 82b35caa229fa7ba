package com.ibm.tpc.server.guireq.topology.request.handler;

import com.ibm.tpc.gui.topo.model.GraphModel;

import java.util.Iterator;
import java.util.Vector;

/**
 * Helper class for handling of cached {@link GraphModel}.
 */
public class ViewerCache
{
  /**
   * Static list containing all information relevant to know data/open/closed state of loaded data
   */
  public static Vector cache = new Vector();

  /**
   * Searches for a datacache entry in the cache and moves it to the top of the cache.<br>
   * If not found, a null is returned.
   * 
   * @param focusId The focus can be either the topology, or a element (Switch, Host, Storage)
   * @param onlyClosed If true, a Datacache entry is only returned if it's closed. Else it is returned regardless of its state.
   * @return the GraphModel object from the datacache, or null.
   */
  public static synchronized GraphModel getFromCache(GraphModel.ID focusId, boolean onlyClosed)
  {
    // Built only as a search key; matching uses focusId alone.
    GraphHolder holder = new GraphHolder(focusId);
    
    int len = cache.size();
    for (int i = 0; i < len; i++)
    {
      // Most recently used entries sit at index 0. A hit is moved there even when onlyClosed then
      // returns null.
      if (cache.elementAt(i).equals(holder))
      {
        // force LRU
        GraphHolder graphModelHolder =  (GraphHolder) cache.remove(i); // get reference and forget what was stored here
        cache.insertElementAt(graphModelHolder, 0); // insert this reference at the top for LRU concept
        
        if (onlyClosed)
        {
          if (graphModelHolder.isClosed()) // GraphModel found, check close state
          {
            return graphModelHolder.getModel();
          }
          else
          {
            // An open entry counts as not found for onlyClosed callers.
            return null;
          }
        }
        else // no closed check
        {
          return graphModelHolder.getModel();
        }
      }
    }
    
    return null;
  }

  
  /**
   * Returns all elements from the ViewerCache
   * @return a Vector with all elememnts.
   */
  public static Vector getAllElementsFromCache(){
    // This is the live shared Vector, not a copy, so changes through it bypass the synchronized
    // methods.
    return cache; 
  }
  

  /**
   * Updates the cache residing at caller level requesting this request. This information is used to associate the
   * view open/close info to the latest updated data.
   * 
   * @param status The returned status from requestor.
   * @param focusId The focus can be either the topology, or a element (Switch, Host, Storage)
   * @param model The generated GraphModel from requestor.
   */
  public static synchronized void updateCache(int status, GraphModel.ID focusId, GraphModel model)
  {
    GraphHolder holder = new GraphHolder(focusId, model);
    
    // a status other than 0 removes the entry
    if (0 != status)
    {
      // A nonzero status drops the entry for this focus, if there is one.
      cache.remove(holder);
    }
    else if (model != null)
    {
      
      // GraphHolder to be used is already in cache -- > update
      int i = cache.indexOf(holder);
      // An existing entry is replaced by one holding the new model, and is reopened.
      if (i > -1) 
      {
        holder.open();
        cache.setElementAt(holder, i);
      }
      else
      {
        // New entries go to the front. A null model with status 0 changes nothing.
        cache.add(0, holder); // add on top of FIFO queue (LRU cache decided on access)
      }
    }
  }
  
  
  /**
   * Use this method to mark an entry as closed.
   * 
   * @param focusId The focus can be either the topology, or a element (Switch, Host, Storage)
   */
  public static synchronized void markAsClosed(GraphModel.ID focusId)
  {
    GraphHolder holder = new GraphHolder(focusId);
    int i = cache.indexOf(holder);
    if (i > -1) // there is an entry in the cache, mark it
    {
      ((GraphHolder) cache.elementAt(i)).close();
    }
  }
  
  
  /** 
   * Use this method to remove all datacache entries which are marked as closed, so that their GraphModel
   * instances can be garbage collected.
   */
  public static synchronized void removeClosedTabs()
  {
    int len = cache.size();
    
    for (Iterator iter = cache.iterator(); iter.hasNext();)
    {
      GraphHolder holder = (GraphHolder) iter.next();
      if (holder.isClosed())
      {
        // The iterator's remove keeps the iteration valid while entries are dropped.
        iter.remove();
      }
    }
  }
  
  public static void clearCache(){
    cache.removeAllElements();
  }
}
