package com.syrerio.itsrm.common;

import java.lang.reflect.Array;

/**
 * Perform (un)packing of NameList and other lists.
 * 
 */
public class Packer {
    static final long serialVersionUID = 8902880704585869433L;

    /**
     * Packs the given List into an array of its entries. Generic--works for any Packable list.
     */
    public static Object pack(Packable list) {
        // find number of elements
        int count = 0;
        Packable p = list;
        while (p != null) {
            count++;
            p = p.getNext();
        }

        // An empty list gives null, not an empty array.
        if (count == 0)
            return null;

        // build the array
        Object tab = Array.newInstance(list.getClass(), count);

        // fill array, clear next pointers
        count = 0;
        Packable next;
        while (list != null) {
            next = list.getNext();
            // Links are cleared as the array is filled, so the original list no longer exists
            // afterward.
            list.setNext(null);
            Array.set(tab, count++, list);
            list = next;
        }
        return tab;
    }

    /**
     * Unpacks the given array entries to make a linked list.
     */
    public static Packable unpack(Packable[] tab) {
        if (tab == null)
            return null;

        Packable head = null;
        int i = tab.length;
        // Walks backward so each node can be linked to the head already built, keeping the array
        // order. A null element throws NullPointerException.
        while (i > 0) {
            --i;
            Packable p = tab[i];
            p.setNext(head);
            head = p;
        }
        return head;
    }
}
