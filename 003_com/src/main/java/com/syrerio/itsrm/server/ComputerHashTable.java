package com.syrerio.itsrm.server;

import com.syrerio.itsrm.logging.TraceLogger;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A hash table of Computers.
 */
public class ComputerHashTable
{
  private int hashTableSize;
  private HashAnchor[] hashTable;
  
  /**
   * Default bucket count; each bucket holds a singly linked chain of computers.
   */
  private static final int DEFAULT_HASH_TABLE_SIZE = 53;
    

  private static class HashAnchor
  {
    private int count; //number of entries in this bucket.
    private HashedComputer head; //the first element in the list.
    private HashedComputer tail; //the last element in the list.
  }
  
  
  public ComputerHashTable()
  {
    this(DEFAULT_HASH_TABLE_SIZE);
  }


  public ComputerHashTable(int hashTableSize)
  {
    this.hashTableSize = hashTableSize;
    hashTable = new HashAnchor[hashTableSize];
    for (int i = hashTableSize-1; i >= 0; i--)
      hashTable[i] = new HashAnchor();
  }
  
  
  /**
   * Returns the HashedComputer object with the specified ID, or null if the
   * computer is not found.
   */
  public HashedComputer get(int computerID)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ComputerHashTable.class.getName(), "get", "computerID");
    
    HashedComputer result = null;
    // Negative IDs, including the Integer.MIN_VALUE left by delete, are never matched. They would
    // also give a negative index in getHashAnchor.
    if (computerID >= 0) //If the computer ID is negative, the computer is not
                         //in the Computer hash table.
    {
      HashAnchor hashAnchor = getHashAnchor(computerID);
      HashedComputer computer = hashAnchor.head;
      // The walk is bounded by count, not by a null link, so it sees only the entries counted when
      // it starts.
      for (int i = hashAnchor.count; i > 0; i--)
      {
        // get is not synchronized, so it can run while add is appending to the same bucket.
        if (computer.computerID == computerID)
        {
          result = computer;
          break;
        }
        computer = computer.nextElement;
      }
    }
    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(ComputerHashTable.class.getName(), "get", result);
    return result;
  }
  
  
  /**
   * add does not check for duplicates; a second computer with the same ID is appended, and get
   * returns the earlier one.
   */
  public synchronized void add(HashedComputer computer)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ComputerHashTable.class.getName(), "add", "computer");

    HashAnchor hashAnchor = getHashAnchor(computer.computerID);
    computer.nextElement = null; //This is the last computer in the list.
    if (hashAnchor.tail == null) //There are not yet any computers in the list.
      hashAnchor.head = computer;
    else
      hashAnchor.tail.nextElement = computer; //Add the computer to the end
                                              //of the list.
    hashAnchor.tail = computer;
    hashAnchor.count++;
    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(ComputerHashTable.class.getName(), "add");
  }
  
  
  /**
   * Removes the computer from the hash table.
   */
  public void delete(int computerID)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ComputerHashTable.class.getName(), "delete",
                        "computerID");
        
    //The computer stays in its bucket list.  Its ID is set to an invalid
    //value so that get() no longer finds it.
    HashedComputer computer = get(computerID);
    if (computer != null)
    {
      synchronized (computer)
      {
        // Deleted entries stay linked and counted, so the iterator still returns them and buckets
        // never shrink.
        computer.computerID = Integer.MIN_VALUE;
      }
    }
    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(ComputerHashTable.class.getName(), "delete");
  }
  
  
  private HashAnchor getHashAnchor(int computerID)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ComputerHashTable.class.getName(), "getHashAnchor", "computerID");
    
    // The ID must be non-negative; a negative remainder would be an invalid array index. Example:
    // ID 110 with 53 buckets goes to bucket 4.
    int index = computerID % hashTableSize;
    HashAnchor result = hashTable[index];
    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(ComputerHashTable.class.getName(), "getHashAnchor", result);
    return result;
  }
  
  
  public Iterator getIterator()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ComputerHashTable.class.getName(), "getIterator", "");

    Iterator result = new ComputerIterator();
    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(ComputerHashTable.class.getName(), "getIterator", result);
    return result;
  }
  
  
  /**
   * Iterates over the computer hash table.
   */
  private class ComputerIterator implements Iterator
  {
    int hashIndex = -1; //The index into the hash table.
    int computerCount = 0; //The count of computers left in the current hash
                           //entry bucket.
    HashedComputer nextComputer = null; //The computer to be returned by next().
    
    
    /**
     * hasNext moves on to the next bucket only when the current one is used up, so calling it
     * again without next does not skip any entries.
     */
    public boolean hasNext()
    {
      //If there are still computers in the current hash entry bucket, there
      //are definitely still computers left.
      if (computerCount > 0)
        return true;
      
      //Find the next non-empty bucket.
      for (;;)
      {
        hashIndex++;
        // The check on the index comes first, which stops the array access from going past the
        // last bucket.
        if (hashIndex >= hashTableSize || hashTable[hashIndex].count > 0)
          break;
      }
      
      //If we found a non-empty bucket, there are still computers left.
      if (hashIndex < hashTableSize)
      {
        computerCount = hashTable[hashIndex].count;
        nextComputer = hashTable[hashIndex].head;
        return true;
      }
      
      //We found no more buckets and so there are no computers left.
      return false;
    }

    
    public Object next() throws NoSuchElementException
    {
      if (!hasNext())
        throw new NoSuchElementException();

      // The count is decremented before the link is followed, so the chain is read only count
      // links deep.
      computerCount--;
      HashedComputer computer = nextComputer;
      nextComputer = computer.nextElement;
      return computer;
    }
    
    
    public void remove()
        throws UnsupportedOperationException, IllegalStateException
    {
      throw new UnsupportedOperationException();
    }
  }
  
  
  /**
   * A super class for all objects which may be put into the computer hash
   * table.
   */
  public static class HashedComputer
  {
    /** The next element in the hash entry bucket. */
    public HashedComputer nextElement;
    
    /** The computer ID. */
    public int computerID;
  }
}
