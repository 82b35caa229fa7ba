/*
 * Declares one method listing parent entity names for an entity.
 */
package com.ibm.tpc.util;

import java.util.ArrayList;

public interface IReferenceHirarchy {
	
	public ArrayList getParentEntityNames  (final String entityName);

}
