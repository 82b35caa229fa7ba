package com.ibm.tpc.smac.util;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Offers a way to handle combinations of a list of freely chosen data. Combine to the length of N
 * with a list of M Objects = M^N combinations. This implementation uses the Iterator and
 * Iterable interfaces, so it can be used in for loops like
 * 
 * for (ArrayList l : new SmacCombinatoricsUtil(N, List-Of-M)) { // process l; boolean alpha =
 * l.contains(DATAPOINT); }
 * 
 * Combinations that would contain the same element more than once are returned as null.
 * 
 * This implementation requires a minimum of memory to store the combinatorics.
 * 
 */
public class SmacCombinatoricsUtil<T> implements Iterable<ArrayList<T>> {

  /** Amount of elements in final combination */
  private int mCombinationLength;
  /** Amount of total combinations */
  private int mAmountOfElements;
  /** Input list ist given as ArrayList */
  ArrayList<T> mInput = null;

  
  /**
   * @param pCombinationLength
   *          amount of elements in one combination
   * @param pInput
   *          Arraylist with objects to combine
   */
  public SmacCombinatoricsUtil(int pCombinationLength, ArrayList<T> pInput) {
    // The input is cloned, so later changes to the caller's list do not affect iteration.
    // mAmountOfElements is size^length, for example 3 elements and length 2 give 9 iterations. The
    // int cast caps huge values at Integer.MAX_VALUE.
    mCombinationLength = pCombinationLength;
    mInput = (ArrayList<T>) pInput.clone();
    mAmountOfElements = (int) Math.pow(mInput.size(), mCombinationLength);
  }

  /** 
   * Creates an inner iterator object, which concatenates the actual combination out of the list counting vector. 
   * @see java.lang.Iterable#iterator()
   */
  public Iterator<ArrayList<T>> iterator() {

    return new Iterator<ArrayList<T>>() {
      private int bCurrentElement = 0;
      // Counter vector in base size, most significant digit first; it starts at all zeros.
      private int[] bChoices = new int[mCombinationLength];

      public boolean hasNext() {
        return bCurrentElement < mAmountOfElements;
      }

      // Returns null for any combination that repeats an element (by equals), so callers must skip
      // nulls. For input [a,b] and length 2, the sequence is null, [a,b], [b,a], null.
      public ArrayList<T> next() {
        ArrayList<T> result = new ArrayList<T>(mCombinationLength);
        for (int i = 0; i < mCombinationLength; i++) {
          if (result.contains(mInput.get(bChoices[i]))) {
            result = null;
            break;
          }
          result.add(i, mInput.get(bChoices[i]));
        }
        // The counter advances even for null results, so every index vector is visited exactly
        // once.
        increaseCounter();
        bCurrentElement++;
        return result;
      }

      /** Increase to actual vector combination */
      private void increaseCounter() {
        // Works like an odometer: the last position is incremented, and positions that wrap back
        // to 0 carry into the one before.
        for (int bIndex = bChoices.length - 1; bIndex >= 0; bIndex--) {
          if (bChoices[bIndex] < mInput.size() - 1) {
            bChoices[bIndex]++;
            return;
          } else {
            bChoices[bIndex] = 0;
          }
        }
      }

      // Silently does nothing instead of throwing.
      public void remove() {
        // not supported
      }
    };
  }
}
