package com.syrerio.itsrm.server;

import java.util.Iterator;

/**
 * Hash table implementation containing the AgentAddress for each
 * managed computer.
 * Use:  AgentAddressHash aah = new AgentAddressHash(bucket_size)
 */

public class AgentAddressHash
{
    ComputerHashTable computerHashTable = null;

    /**
     * default constructor
     */
    public AgentAddressHash() {
        computerHashTable = new ComputerHashTable();  // use default size
    }  // end default constructor


    /**
     * constructor that specifies the size of the hash table
     * @param hashTableSize
     */
    public AgentAddressHash(int hashTableSize) {
        computerHashTable = new ComputerHashTable(hashTableSize);
    }  // end constructor taking hash table size


    /**
     * Tries to find AgentAddress in the hash table
     * @param computerID
     * @return returns the AgentAddress matching computerID or null if not found
     */
    public AgentManager.AgentAddressWritable get(int computerID) {
    	// use an object cast for downcast since only one inheritance step in type hierarchy
    	AgentManager.AgentAddressWritable result = null;

    	// get the Computer

    	ComputerHashTable.HashedComputer hashedComputer = computerHashTable.get(computerID);

    	// if result not null, cast to right type
    	if(hashedComputer != null) {
    		// This cast holds because add() only accepts AgentAddressWritable, so every stored
    		// entry is one. Entries inserted into computerHashTable by other means would fail
    		// here.
    		result = (AgentManager.AgentAddressWritable)hashedComputer;
    	}
        return result;
    }  // end get() method


    /**
     * Add the Computer to the hash table
     * @param computer
     */
    public void add(AgentManager.AgentAddressWritable computer) {
    	computerHashTable.add(computer);
    }  // end add() method

    /**
     * Remove the computer with the computerID specified from the hash table.
     * @param computerID
     */
    public void delete(int computerID) {
        computerHashTable.delete(computerID);
    } // end delete() method


    /** getIterator() method
     *    Returns an Iterator over the AgentAddress objects in the hash table,
     * delegating to the iterator of the ComputerHashTable.
     */
    public Iterator<AgentManager.AgentAddress> getIterator()  {
    	return new AgentAddressIterator(computerHashTable.getIterator());
    }


    /**
     * Adapts the table iterator to AgentAddress, casting each element the same way as get().
     */
    private class AgentAddressIterator implements Iterator<AgentManager.AgentAddress>  {

    	Iterator<ComputerHashTable.HashedComputer> itrImpl = null;  // the implementation iterator

    	public AgentAddressIterator(Iterator<ComputerHashTable.HashedComputer> itrImpl)  {
    		this.itrImpl = itrImpl;
    	}

    	public boolean hasNext() {
    		return itrImpl.hasNext();
    	}

    	public AgentManager.AgentAddress next() {
        	// use an object cast for downcast since only one inheritance step in type hierarchy
        	AgentManager.AgentAddressWritable result = null;
        	ComputerHashTable.HashedComputer hashedComp = itrImpl.next();

        	// A null entry from the underlying iterator is passed through as null.
        	if(hashedComp != null) {
        		result = (AgentManager.AgentAddressWritable)hashedComp;
        	}

        	return result;
    	}
    	public void remove()  {
    		// Removal is delegated, so it follows the underlying iterator's rules.
    		itrImpl.remove();
    	}
    }
}  // end AgentAddressHash class
