package com.syrerio.itsrm.Nas.agent.netapp.quota;

/**
 * Wraps an int array so it can act as a key compared by contents. The hash XORs all elements, and
 * equality compares elements one by one.
 */
public class IntArray {
    /* Instance data.*/

    public int[]  array;


    public int hashCode() {
        int result = 0;
        int i;

        for (i = 0; i < array.length; i++) {
            // XOR ignores order and cancels equal pairs, so {1,2} and {2,1} both hash to 3 and
            // {5,5} hashes to 0.
            result ^= array[i];
        }

        return result;
    }                             //................................hashCode method


    public boolean equals(Object pRight) {
        IntArray right = (IntArray)pRight;
        int i;
        int[] thatArray = right.array;
        boolean equal;

        // Stops at the first mismatch: for {1,2} against {1,3} the loop ends at index 1 and
        // returns false.
        for (i = 0, equal = true; i < array.length && equal; ) {
            if (array[i] == thatArray[i]) {
                i += 1;
            }
            else {
                equal = false;
            }
        }

        return equal;
    }                             //............................equals method
}                                 //.................................IntArray class
