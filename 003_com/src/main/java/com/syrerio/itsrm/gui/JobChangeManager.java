package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.NameList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Used to register interest in job type events.
 * <p>
 * Clients register themselves with the manager and then they
 * are notified via a callback method, <code>jobChangeOccurred</code> when
 * such an event occurs.
 */
public class JobChangeManager {

  // One listener list per resource type.
  private static List[] listeners = new List[274];

  /**
   * Remove a client from listening to changes.
   * Removes the client from tracking all resource types.
   */
  public static void removeListener(JobChangeListener listener) {
    // The same listener may be registered under several types, so every list is scanned.
    for (int i=0;i<listeners.length;i++) {
      List list = listeners[i];
	  
      if (list != null) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
          JobChangeListener x = (JobChangeListener)iterator.next();
          if (x == listener) {
            iterator.remove();
          }
        }
      }
    }
  }

  /**
   * Add a client to track changes for a certain resource type.
   */
  public static void addListener(JobChangeListener listener, short type) {
    // The type must be within 0..273, and negative values throw; duplicates are added again and
    // are notified twice.
    List list = listeners[type];
    if (list == null) {
      list = new LinkedList();
      listeners[type] = list;
    }
    list.add(listener);
  }

  /**
   * Used to send the event to the clients.
   */
  public static void signalChange(int changeType, NameList object) {
	  
    // The list is picked by the object's nlInfo, so a negative nlInfo throws here.
    List list = listeners[object.nlInfo];

    if (list == null) {
      return;
	}
    Iterator iterator = list.iterator();

    while (iterator.hasNext()) {
      JobChangeListener listener = (JobChangeListener)iterator.next();
      // Listeners are called synchronously, in the order they registered.
      listener.jobChangeOccurred( changeType , object );
    }
  }
}
