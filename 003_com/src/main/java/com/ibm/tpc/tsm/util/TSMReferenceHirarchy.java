/*
 * Holds a fixed child-to-parent map of TSM table names, built once in the constructor and passed
 * by TSMReferenceCache to its base class. The server table sits at the top, with the database,
 * device class, license, log and node tables pointing to it. Volume tables point to their database
 * or log, storage pools to device classes, file spaces to nodes, and occupancy to both file spaces
 * and storage pools. The admin tool link table has two parents, the server and the admin tool.
 */
package com.ibm.tpc.tsm.util;

import com.ibm.tpc.infrastructure.database.objects.TsmAdminTool;
import com.ibm.tpc.infrastructure.database.objects.TsmAdminTool2tsmServer;
import com.ibm.tpc.infrastructure.database.objects.TsmDb;
import com.ibm.tpc.infrastructure.database.objects.TsmDbvolumes;
import com.ibm.tpc.infrastructure.database.objects.TsmDevclass;
import com.ibm.tpc.infrastructure.database.objects.TsmFilespace;
import com.ibm.tpc.infrastructure.database.objects.TsmLicense;
import com.ibm.tpc.infrastructure.database.objects.TsmLog;
import com.ibm.tpc.infrastructure.database.objects.TsmLogvolumes;
import com.ibm.tpc.infrastructure.database.objects.TsmNode;
import com.ibm.tpc.infrastructure.database.objects.TsmOccupancy;
import com.ibm.tpc.infrastructure.database.objects.TsmServer;
import com.ibm.tpc.infrastructure.database.objects.TsmStgpool;
import com.ibm.tpc.util.IReferenceHirarchy;

import java.util.ArrayList;
import java.util.Hashtable;

public class TSMReferenceHirarchy implements IReferenceHirarchy {
	
	// maps child entity name to parent entity names
	private Hashtable mChild2Parent = new Hashtable();

	/**
	 * Constructor
	 */
	public TSMReferenceHirarchy ( ) {
		
		// This one list object is stored for all five tables below, so they share a single parent
		// list instance.
		ArrayList tmpParents = new ArrayList();
		tmpParents.add(TsmServer.getTablename());
		mChild2Parent.put(TsmDb.getTablename(), tmpParents);
		mChild2Parent.put(TsmDevclass.getTablename(), tmpParents);
		mChild2Parent.put(TsmLicense.getTablename(), tmpParents);
		mChild2Parent.put(TsmLog.getTablename(), tmpParents);
		mChild2Parent.put(TsmNode.getTablename(),tmpParents);
		
		tmpParents = new ArrayList();
		tmpParents.add(TsmServer.getTablename());
		tmpParents.add(TsmAdminTool.getTablename());
		mChild2Parent.put(TsmAdminTool2tsmServer.getTablename(), tmpParents);
		
		tmpParents = new ArrayList();
		tmpParents.add(TsmDb.getTablename());
		mChild2Parent.put(TsmDbvolumes.getTablename(), tmpParents);
		
		tmpParents = new ArrayList();
		tmpParents.add(TsmLog.getTablename());
		mChild2Parent.put(TsmLogvolumes.getTablename(), tmpParents);
		
		tmpParents = new ArrayList();
		tmpParents.add(TsmDevclass.getTablename());
		mChild2Parent.put(TsmStgpool.getTablename(), tmpParents);
		
		tmpParents = new ArrayList();
		tmpParents.add(TsmFilespace.getTablename());
		tmpParents.add(TsmStgpool.getTablename());
		mChild2Parent.put(TsmOccupancy.getTablename(), tmpParents);
		
		tmpParents = new ArrayList();
		tmpParents.add(TsmNode.getTablename());
		mChild2Parent.put(TsmFilespace.getTablename(), tmpParents);
		
	}
		
	/**
	 * Returns the stored list itself for a known table and a new empty list for any other name.
	 * For example, the occupancy table yields two names, file space then storage pool, while the
	 * server table yields an empty list.
	 */
	public ArrayList getParentEntityNames(String pEntityName) {
		
		return (ArrayList) ((mChild2Parent.get(pEntityName) == null) ? 
				new ArrayList()
				: (ArrayList) mChild2Parent.get(pEntityName));
	}
	
}
