package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.NameList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Manages object change listeners and the signaling of change events.
 * 
 *
 */
public class ChangeManager {
	/**
	 * Keyed by object type; each list is copy-on-write, so signalChange can iterate while
	 * listeners are added or removed without ConcurrentModificationException.
	 */
	private static final ConcurrentHashMap<Short, List<ObjectChangeListener>> listeners = new ConcurrentHashMap<Short, List<ObjectChangeListener>>();

	/**
	 * Removes an object change listener.
	 *
	 * @param listener
	 *            the previously registered listener object
	 */
	public static void removeListener(ObjectChangeListener listener) {
		// The type is unknown, so every type's list is searched and the listener is removed from
		// all of them.
		Collection<List<ObjectChangeListener>> c = listeners.values();

		Iterator<List<ObjectChangeListener>> ix = c.iterator();

		while (ix.hasNext()) {
			List<ObjectChangeListener> l = ix.next();

			Iterator<ObjectChangeListener> iy = l.iterator();

			// Removing during this loop is allowed because a CopyOnWriteArrayList iterator walks a
			// snapshot.
			while (iy.hasNext()) {
				ObjectChangeListener li = iy.next();
				// Matches by identity, not equals().
				if (listener == li)
					l.remove(li);
			}
		}
	}

	/**
	 * Adds an object change listener.
	 *
	 * @param listener
	 *            the listener object
	 * @param type
	 *            the object type the listener is registered for
	 */
	public static void addListener(ObjectChangeListener listener, short type) {
		List<ObjectChangeListener> l = new CopyOnWriteArrayList<ObjectChangeListener>();

		// putIfAbsent keeps an existing list; the new list is dropped if another thread registered
		// the type first.
		listeners.putIfAbsent(type, l);

		// Reread so the add below goes to whichever list is actually in the map.
		l = listeners.get(type);

		// Adding the same listener twice for a type makes it get each event twice.
		l.add(listener);
	}

	/**
	 * Signals that an object has been created, deleted, or updated at the server.
	 *
	 * @param changeType
	 *            the type of change event which occurred at the server
	 * @param nl
	 *            the object affected by the change event
	 */
	public static void signalChange(int changeType, NameList nl) {
		// Looks up by the object's nlInfo type; types with no listeners are ignored. A null nl
		// throws NullPointerException.
		List<ObjectChangeListener> ll = listeners.get(nl.nlInfo);

		if (ll != null) {
			Iterator<ObjectChangeListener> iy = ll.iterator();

			while (iy.hasNext()) {
				ObjectChangeListener l = iy.next();
				// Runs on the caller's thread, and an exception from one listener stops the
				// remaining ones.
				l.changeOccurred(changeType, nl);
			}
		}
	}
}
