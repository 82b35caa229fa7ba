package com.ibm.tpc.infrastructure.mapping;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;

/**
 * This class implements a "last in - first out" way to store
 * objects comparable to java.util.Stack.
 * The difference being that this class uses a ArrayList to avoid the
 * overhead of the old java.util.vector class which is syncronized.
 */

public final class UStack
implements Cloneable
{

  // Attributes

  public static final String COPYRIGHT = 
                    "\n    Licensed Materials - Property of Example Corp\n" +
                    "    5608-TPC\n" +
                    "    (c) Copyright Example Corp. 2005  All Rights Reserved.\n" +
                    "    US Government Users Restricted Rights - " +
                    "Use, duplication or\n" +
                    "    disclosure restricted by GSA ADP Schedule " +
                    "Contract with\n" +
                    "    Example Corp.\n";

  /**
   * The top of the stack is the end of the list, so push and pop work at the tail without shifting
   * elements.
   */
  private ArrayList cContainer;

  // Constructor

  public UStack()
  {
    cContainer = new ArrayList();
  }

  /**
   * Creates a copy of the UStack. The copy has a clone if the list of the
   * internal ArrayList but the objects references are still the same. 
   * 
   * @param pOther the stack to copy
   */
  public UStack(UStack pOther)
  {
    // Copies the element references into a new list; later pushes and pops on either stack do not
    // affect the other.
    cContainer = new ArrayList(pOther.cContainer);
  }
  
  // Methods

  /**
   * Pushes the given object on this stack.
   * 
   * @param  pObject the object to put on the stack, can be null
   */
  public void push(Object pObject)
  {
    // Null is accepted, so a null from peek or pop does not mean the stack is empty; use empty()
    // for that.
    cContainer.add(pObject);
  }

  /**
   * Pops the last object from the stack.
   * 
   * @return the top of the stack
   */
  public Object pop()
  {
    // Checked here so an empty stack throws EmptyStackException, as java.util.Stack does, instead
    // of the list's index exception.
    if(cContainer.size()==0) {
      throw new EmptyStackException();
    }
    return cContainer.remove(cContainer.size()-1);
  }

  /**
   * Returns the topmost object of this stack without removing it.
   * @return the top of this stack
   */
  public Object peek()
  {
    if(cContainer.size()==0) {
      throw new EmptyStackException();
    }
    return cContainer.get(cContainer.size()-1);
  }

  /**
   * Returns true if this stack is empty.
   * @return true if stack is empty false else
   */
  public boolean empty()
  {
    return cContainer.size()==0;
  }

  /**
   * Clears the stack.
   */
  public void clear()
  {
    cContainer.clear();
  }

  /**
   * Creates a copy of the UStack. The copy has a clone if the list of the
   * internal ArrayList but the objects references are still the same. 
   * 
   * @return a copy of this stack
   */
  public Object clone()
  {
    // Builds a new UStack rather than using Object.clone, which would leave both stacks sharing
    // one ArrayList.
    UStack result = new UStack();
    result.cContainer.addAll(cContainer);
    return result;
  }

  /**
   * Returns all the entries this UStack in beginning to top order as a
   * List.
   * 
   * @return the list representation of this stack with the last entry being
   * the one on the top of the stack
   */
  public List toList()
  {
    return (List)cContainer.clone();
  }

  /**
   * Returns as array.
   * @param pArray the array to use to return
   * @return the array representation of this stack
   */
  public Object[] toArray(Object[] pArray)
  {
    // Elements come bottom first. As with ArrayList.toArray, a large enough pArray is filled and
    // returned; otherwise a new array is made.
    return cContainer.toArray(pArray);
  }
  
  /**
   * Checks if the stack is equals to the given one.
   * @param pObj the object to compare
   * @return true if the object is also a UStack and the stack content is 
   * equal, else false.
   */
  public boolean equals(Object pObj)
  {
    if(pObj instanceof UStack) {
      return cContainer.equals(((UStack)pObj).cContainer);
    }
    return false;
  }
  
  /**
   * Returns a hash code that includes all elements on the stack.
   * @return the hash code
   */
  public int hashCode()
  {
    return cContainer.hashCode();
  }
  
  /**
   * Returns the string representation of this stack by returning all the 
   * elements of the stack in the pushed order as a string.
   * @return the representation
   */
  public String toString()
  {
    return cContainer.toString();
  }
}
