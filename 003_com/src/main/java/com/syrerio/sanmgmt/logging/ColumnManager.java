package com.syrerio.sanmgmt.logging;

/**
 * About this Class ...see BlockFormatter
 *
 *   The manager is a singleton pool of Column objects, so that
 * BlockFormatter can reuse columns instead of allocating new ones.
 * The pool grows when no free column is left.
 *
 */
public class ColumnManager {
    private static final boolean DEBUG              = false;
    /**
     * Created lazily under the class lock in getManager; after that every method synchronizes on
     * this one instance.
     */
    private static ColumnManager cm;
    private static final int INITIAL_CAPACITY       = 8;
    private static final int CAPACITY_INCREMENT     = 4;
    Column[] columns;
    boolean[] inUse;
    /**
     * Count of columns handed out, not the capacity; getCapacity reports the array length.
     */
    int size = 0;

    //  Only used through getManager(), this class is a singleton.
    private ColumnManager(int initSize) 
    {
        columns = new Column[initSize];
        inUse = new boolean[initSize];
        for (int i = 0; i  < initSize; i++) 
	{
            columns[i] = new Column();   // put allocations here
            inUse[i] = false;
        }
    }

    // returns the shared instance
    public static synchronized ColumnManager getManager()
    {
        if (cm == null)
        {
            cm = new ColumnManager(INITIAL_CAPACITY);
        }

        return cm;
    }


    // return a column for a client
    public synchronized Column getColumn()  
    {
        Column[] old_c;
        boolean[] old_b;

        // Gives out the first free slot, so freed columns are reused before the pool grows.
        for (int i=0; i<inUse.length; i++) 
	{
            if (inUse[i]) 
	    {
                continue;
            } 
	    else 
	    {
                inUse[i] = true;
                size++;
                return columns[i];
                }
        }

        // no free column left, grow the pool
        old_c = columns;
        old_b = inUse;
        // Grows by 4 each time it runs out: 8 becomes 12, then 16. The pool never shrinks.
        columns = new Column[old_c.length + CAPACITY_INCREMENT];
        inUse = new boolean[old_b.length + CAPACITY_INCREMENT];
        System.arraycopy(old_c, 0, columns, 0, old_c.length);
        System.arraycopy(old_b, 0, inUse, 0, old_b.length);

        // allocation does occur here
        for (int i=old_c.length; i<columns.length; i++) 
	{
            columns[i] = new Column();
            inUse[i] = false;
          }
        // The first new slot goes straight to the caller and the other three are left free.
        inUse[old_c.length]=true;
        size++;
        return columns[old_c.length];

    }

    public synchronized void returnColumn(Column c) 
    {
        // Matches by identity. A column not from this pool changes nothing, but one returned twice
        // lowers size a second time.
        for (int i=0; i<columns.length; i++) 
	{
            if (columns[i] == c) 
	    {
                inUse[i] = false;
                size--;
                columns[i].resetColumn();
            }
        }
    }

    
    public int getSize() 
    {
	return size;
    }


    public int getCapacity()
    {
        return columns.length;
    }

}
