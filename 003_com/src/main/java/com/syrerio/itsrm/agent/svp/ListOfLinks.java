package com.syrerio.itsrm.agent.svp;

import java.util.Iterator;

/**
 * This class is a bona fide doubly-linked list.
 */

public class ListOfLinks {

  /**
   * The head of the chain of links.
   */

  private Link first;

  /**
   * The tail of the chain of links.
   */

  private Link last;

  /**
   * The number of links in the chain.
   */

  public int size;

  /**
   * Construct an empty chain.
   */

  public ListOfLinks () {
    first = null;
    last = null;
    size = 0;
  }

  /**
   * Add an object to the end of the list.
   * @param datum the object to be added (after the last link)
   * @return the new link
   */

  public Link append (Object datum) {
    Link link = new Link();
    link.next = null;
    link.datum = datum;
    // The link is built outside the lock; only the pointer updates and the size count need to be
    // atomic.
    synchronized (this) {
      link.previous = last;
      if (last != null)
        last.next = link;
      else
        first = link;
      last = link;
      ++size;
    }
    return link;
  }

  /**
   * Remove the specified link from the chain.
   * @param link the link to be removed
   */

  public synchronized void unlink (Link link) {
    // Assumes the link is currently in this list; unlinking it twice or unlinking a foreign link
    // corrupts first, last and size.
    if (link.next != null)
      link.next.previous = link.previous;
    else
      last = link.previous;
    if (link.previous != null)
      link.previous.next = link.next;
    else
      first = link.next;
    --size;
    // Only waitUntilEmpty() waits on this monitor, so notify() is enough to wake it.
    if (size <= 0)
      notify();
  }

  /**
   * Wait until the list is empty.
   */

  public synchronized void waitUntilEmpty () {
    // Interrupts are swallowed and the wait repeats, so this returns only once the list is empty.
    while (size > 0)
      try {
        wait();
      } catch (InterruptedException e) {}
  }

  /**
   * An iterator over the list's contents.
   */

  private class LilIterator implements Iterator {

    /* The current link. */

    private Link current;

    /* Prepare to iterate. */

    LilIterator () {
      // The iterator takes no lock; callers must synchronize on the list while iterating, and
      // remove() does not remove anything.
      current = first;
    }

    /* Is there at least one more element in the list? */

    public boolean hasNext () {
      return current != null;
    }

    /* Bump the iterator by one element. */

    public Object next () {
      // Throws NullPointerException, not NoSuchElementException, when called past the end.
      Object result = current.datum;
      current = current.next;
      return result;
    }

    /* Do nothing. */

    public void remove () {}

  }

  /**
   * Return an iterator over the list's contents.
   */

  public Iterator iterator () {
    return new LilIterator();
  }

}
