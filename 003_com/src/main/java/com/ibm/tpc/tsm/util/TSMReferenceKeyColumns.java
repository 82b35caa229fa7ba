/*
 * Builds cache keys for TSM table rows from the table name plus the values of that table's
 * identifying columns, which are looked up under lower-case attribute names.
 */
package com.ibm.tpc.tsm.util;

import com.ibm.tpc.infrastructure.database.objects.TsmDb;
import com.ibm.tpc.infrastructure.database.objects.TsmDevclass;
import com.ibm.tpc.infrastructure.database.objects.TsmFilespace;
import com.ibm.tpc.infrastructure.database.objects.TsmLog;
import com.ibm.tpc.infrastructure.database.objects.TsmNode;
import com.ibm.tpc.infrastructure.database.objects.TsmOccupancy;
import com.ibm.tpc.infrastructure.database.objects.TsmServer;
import com.ibm.tpc.infrastructure.database.objects.TsmStgpool;
import com.ibm.tpc.util.IReferenceKeyColums;

import java.util.Hashtable;

public class TSMReferenceKeyColumns implements IReferenceKeyColums {

	/**
	 * A key is the table name, then a plus sign, then the key values joined with no separator; for
	 * example, a node name of n1 and a file space name of fs give the file space table name
	 * followed by +n1fs.
	 */
	public String generateCacheKey(String pEntityName, Hashtable pEntityAttributes) {
		// create a unique key from the table name and its key columns
		
		StringBuffer s = new StringBuffer(pEntityName);
		
		// The database, log and server tables, like any table not listed here, get only the table
		// name as their key, so all rows of such a table share one key.
		if (pEntityName.equals(TsmDb.getTablename())) {
		}
		else if (pEntityName.equals(TsmDevclass.getTablename())) {
			s.append("+");
			// A missing attribute makes Hashtable.get return null, which StringBuffer appends as
			// the text null.
			s.append(pEntityAttributes.get("DEVCLASS_NAME".toLowerCase()));
		}
		else if (pEntityName.equals(TsmFilespace.getTablename())) {
			s.append("+");
			s.append(pEntityAttributes.get("NODE_NAME".toLowerCase()));
			s.append(pEntityAttributes.get("filespace_name"));
		}
		else if (pEntityName.equals(TsmLog.getTablename())) {
		}
		else if (pEntityName.equals(TsmNode.getTablename())) {
			s.append("+");
			s.append(pEntityAttributes.get("NODE_NAME".toLowerCase()));
		}
		else if (pEntityName.equals(TsmOccupancy.getTablename())) {
			s.append("+");
			s.append(pEntityAttributes.get("NODE_NAME".toLowerCase()));
			s.append(pEntityAttributes.get("filespace_name"));
			s.append(pEntityAttributes.get("stgpool_name"));
		}
		else if (pEntityName.equals(TsmServer.getTablename())) {
		}
		else if (pEntityName.equals(TsmStgpool.getTablename())) {
			s.append("+");
			s.append(pEntityAttributes.get("STGPOOL_NAME".toLowerCase()));
		}

		return s.toString();
	}
}
