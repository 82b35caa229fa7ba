package com.syrerio.itsrm.Nas.agent.netapp.quota;

import com.syrerio.itsrm.common.MutableInteger;

/**
 * Greedily picks rows of a bit matrix so that the number of bits common to all chosen rows, weighted by the
 * number of chosen rows, is as large as possible. The chosen rows are marked in rowsChosen and the bits they
 * share are left in winningBits.
 */
public class OverlapFinder {
    /* Instance data. */

    private static final byte NOT_TRIED = 0;
    private static final byte MADE_IT   = 1;
    private static final byte PENDING   = 2;

    public byte[]  rowsChosen;

    public int[]   winningBits;
    private final int[][] array;
    private int    rowLength;
    private int    nRows;
    private int[]  anded;


    /**
     * Returns the number of bits set in x.
     *
     * @param     x
     *
     * @return    The population count of x.
     */
    public static int countWordBits(int x) {
        // Parallel bit count: adjacent bit pairs, then nibbles, bytes, halves and finally the
        // whole word are summed; for example 0xF0 gives 4.
        x = ((x & 0xAAAAAAAA) >>> 1) + (x & 0x55555555);
        x = ((x & 0xCCCCCCCC) >>> 2) + (x & 0x33333333);
        x = ((x & 0xF0F0F0F0) >>> 4) + (x & 0x0F0F0F0F);
        x = ((x & 0xFF00FF00) >>> 8) + (x & 0x00FF00FF);
        x = ((x & 0xFFFF0000) >>> 16) + (x & 0x0000FFFF);

        return x;
    }                             //...............................countWordBits method


    /**
     * Returns the occupancy count for array left anded with array right, which is left as the result in array dest. <br>
     */
    private static int andAndCount(int[] left, int[] right, int[] dest) {
        int result = 0;
        final int length = left.length;

        for (int i = 0; i < length; i += 1) {
            int x = left[i] & right[i];

            result += countWordBits(x);
            dest[i] = x;
        }

        return result;
    }


    /**
     * Row length is taken from row 0, so all rows are assumed to be that long; anded starts as all
     * ones so the first AND keeps a row's own bits.
     */
    public OverlapFinder(int[][] pArray) {
        this.array = pArray;
        this.nRows = array.length;
        this.rowsChosen = new byte[nRows];

        int[] first;

        if (array.length > 0) {
            first = array[0];
        }
        else {
            first = null;
        }

        if (first != null) {
            this.rowLength = first.length;
        }
        else {
            this.rowLength = 0;
        }

        this.winningBits = new int[rowLength];
        this.anded = new int[rowLength];

        for (int i = 0; i < rowLength; i += 1) {
            anded[i] = 0xFFFFFFFF;
        }
    }                             //.........................OverlapFinder constructor


    /**
     * Each pass ANDs the rows not yet tried with the running intersection and takes the one
     * keeping the most bits. The score is bits times rows chosen: for example 10 bits over 3 rows
     * gives 30.
     */
    public int find(MutableInteger nRowsChosen) {
        int index = 0;
        int winningBitCount = 0;
        int[] localArray = new int[rowLength];
        int[] bestBitsThisPass = new int[rowLength];
        int onBits = -1;
        int i = 0;

        // The loop stops when no row adds any bits or every row has been taken.
        while (onBits != 0 && i < nRows) {
            onBits = 0;

            for (int j = 0; j < nRows; j += 1) {
                if (rowsChosen[j] == NOT_TRIED) {
                    int x = andAndCount(array[j], anded, localArray);

                    if (x > onBits) {
                        onBits = x;
                        int[] temp = bestBitsThisPass;

                        bestBitsThisPass = localArray;

                        localArray = temp;
                        index = j;
                    }
                }
            }

            if (onBits == 0) {
                continue;         // Implied loop exit on the next pass.
            }

            i += 1;

            int x = onBits * i;

            if (x > winningBitCount) {
                winningBitCount = x;
                // A new best score commits this row and all pending rows before it, and saves the
                // shared bits.
                rowsChosen[index] = 1;

                for (index = 0; index < nRows; index += 1) {
                    if (rowsChosen[index] == PENDING) {
                        rowsChosen[index] = MADE_IT;
                    }
                }

                System.arraycopy(bestBitsThisPass, 0, winningBits, 0, rowLength);
            }
            else if ((onBits * nRows) <= winningBitCount) {
                onBits = 0;
                continue;
            }
            else {
                // The row is kept only tentatively; a later better score commits it.
                rowsChosen[index] = PENDING;
            }

            int[] temp = bestBitsThisPass;

            // The chosen row's intersection becomes the running one for the next pass, whether or
            // not it scored best.
            bestBitsThisPass = anded;
            anded = temp;
        }                         //...........................while (onBits != 0 && i < nRows)

        nRowsChosen.value = 0;

        for (index = 0; index < nRows; index += 1) {
            switch (rowsChosen[index]) {
                case MADE_IT:
                    nRowsChosen.value += 1;
                    continue;

                case PENDING:
                    // Pending rows that were never committed go back to not tried, and the switch
                    // then falls through.
                    rowsChosen[index] = NOT_TRIED;

                default:
            }                     //............................switch (rowsChosen[index])
        }

        return winningBitCount;
    }                             //..................................find method
}                                 //......................OverlapFinder class
