package com.ibm.tpc.util;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;

/**
 * Very similar to @java.util.Stack but implemented on top on
 * ArrayList and all methods are NOT synchronized.
 */

public final class UStack implements Cloneable {

    public static final String COPYRIGHT =
        "\n"
            + "    Licensed Materials - Property of IBM\n"
            + "    5608-TPC\n"
            + "    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n"
            + "    US Government Users Restricted Rights - Use, duplication or\n"
            + "    disclosure restricted by GSA ADP Schedule Contract with\n"
            + "    IBM Corp.\n";

    /**
     * INSTANCE VARIABLES:
     */
    private ArrayList cContainer; // The stored objects

    /* -------------------------------------------------------------------- */
    /* -- C O N S T R U C T O R S --------------------------------------- */
    /* -------------------------------------------------------------------- */

    /**
     * The default constructor
     * Creates an empty stack.
     */
    public UStack() {
        cContainer = new ArrayList();
    }

    /**
     * Another stack to copy from.
     * @param pOther A stack to copy from.
     */
    public UStack(UStack pOther) {
        // The copy gets its own list, so pushing or popping on either stack leaves the other
        // unchanged; the stored objects themselves are shared.
        cContainer = new ArrayList(pOther.cContainer);
    }

    /* -------------------------------------------------------------------- */
    /* -- P U B L I C --------------------------------------------------- */
    /* -------------------------------------------------------------------- */

    /**
     * Adds an object at the top of the stack.
     * @param pObject The object to push onto the stack.
     */
    public void push(Object pObject) {
        cContainer.add(pObject);
    }

    /**
     * Removes the top object and returns it.
     * @return The removed top object of the stack.
     */
    public Object pop() {
        // An empty stack throws EmptyStackException rather than returning null, the same as
        // java.util.Stack.
        if (cContainer.size() == 0) {
            throw new EmptyStackException();
        } else {
            // The top of the stack is the end of the list, so push and pop do not shift other
            // elements.
            return cContainer.remove(cContainer.size() - 1);
        }
    }

    /**
     * Returns the top object - without removing from it.
     * @return The top object in the stack.
     */
    public Object peek() {
        if (cContainer.size() == 0) {
            throw new EmptyStackException();
        } else {
            return cContainer.get(cContainer.size() - 1);
        }
    }

    /**
     * Returns whether the stack is empty or not.
     * @return Whether the stack is empty or not.
     */
    public boolean empty() {
        return cContainer.size() == 0;
    }

    /**
     * Removes all of the stored objects.
     */
    public void clear() {
        cContainer.clear();
    }

    /**
     * Shallow clone.
     * @return A copy of the stack.
     */
    public Object clone() {
        // Building a new UStack instead of calling super.clone() gives the copy its own list;
        // without it both stacks would share one container.
        UStack result = new UStack();
        result.cContainer.addAll(cContainer);
        return result;
    }

    /**
     * Creates a list of stored objects.
     * @return The list of stored objects.
     */
    public List toList() {
        // A copy is returned, so changes to the list do not reach the stack. The bottom of the
        // stack is at index 0.
        return (List)cContainer.clone();
    }

    /**
     * Copies the stored objects to a pre-existing array.
     * @param pArray The array to be populated.
     * @return The array containing the stored objects.
     */
    public Object[] toArray(Object[] pArray) {
        return cContainer.toArray(pArray);
    }

    /**
     * Returns whether the stacks contain the same objects in the same order.
     * @return Whether the stacks contain the same objects in the same order.
     */
    public boolean equals(Object pObj) {
        // Equality and hashCode both come from the list, so equal stacks have equal hash codes.
        if (pObj instanceof UStack) {
            return cContainer.equals(((UStack)pObj).cContainer);
        } else {
            return false;
        }
    }

    /**
     * The hash code of the stacks.
     * @return The hash code of the stacks.
     */
    public int hashCode() {
        return cContainer.hashCode();
    }

    /**
     * The string representation of the stacks.
     * @return The string representation of the stacks.
     */
    public String toString() {
        return cContainer.toString();
    }
}
