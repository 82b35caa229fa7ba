package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds the process IDs of subprocesses initiated by this agent.
 */

public class SubprocessRegistry {

  /**
   * A list to hold the handles.
   */
  private static List list = new LinkedList();

  /**
   * A structure for searching and updating the list.
   */
  private static MutableLong key = new MutableLong();

  /**
   * Registers the handle of a subprocess.
   */
  public static void register(long handle) {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(SubprocessRegistry.class.getName(),
                   "register", "handle");

    // A fresh holder is added for each call, so registering the same handle twice leaves two
    // entries.
    MutableLong obj = new MutableLong(handle);
    synchronized(list) {
      list.add(obj);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(SubprocessRegistry.class.getName(), "register");
  }

  /**
   * Unregisters the handle of a subprocess.
   */
  public static void unregister(long handle) {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(SubprocessRegistry.class.getName(),
                   "unregister", "handle");

    synchronized(list) {
      // The shared key object is reused for the lookup, so it must only be changed while holding
      // the list lock. Removal relies on MutableLong equality by value and drops only the first
      // match.
      key.value = handle;
      list.remove(key);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(SubprocessRegistry.class.getName(), "unregister");
  }

  /**
   * Kills any subprocesses whose handles appear in the list.
   * This method calls a native method for each handle.
   */
  public static void killAll() {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(SubprocessRegistry.class.getName(), "killAll", "");

    // The handles are killed and the list is cleared under one lock. No handle can be registered
    // between the two steps and then lost.
    synchronized (list) {
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
        MutableLong obj = (MutableLong)iterator.next();
        // A handle registered twice is killed twice.
        kill(obj.value);
      }
      list.clear();
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(SubprocessRegistry.class.getName(), "killAll");
  }

  /**
   * Native method for killing a process.
   *
   * @param handle the handle of the process that the kill applies to.
   */
  private static native void kill(long handle);

} // end class SubprocessRegistry
