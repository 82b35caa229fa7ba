package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.ExistenceChecker;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Saves a NameList to the repository.
 */
public class NameListSaver
{
   private Connection  dbc;
   private Response    response;    // used for error processing
   /**
    * Linked through nlNext by pullFromMap; holds the old elements that have no matching entry in
    * the new lists, and is consumed by the delete loop in save.
    */
   private NameList    toDelete;    // built during diff processing and processed later
   /**
    * Rebuilt from null by each purgeBad run; items are pushed on the front, so it ends up in
    * reverse of the order they were found.
    */
   private NameList    bad;         // built by purgeBad; passed back in the response data
   private boolean     resourceReassigned;

   public NameListSaver(Connection dbc, Response response) {
      if (TraceLogger.enableTrace) TraceLogger.entry(NameListSaver.class.getName(), "NameListSaver", "dbc, response");
      this.dbc = dbc;
      this.response = response;
      if (TraceLogger.enableTrace) TraceLogger.exit(NameListSaver.class.getName(), "NameListSaver");
   }

   /**
    * Same as the full save with onlySingleSelectAllowed false, so entries are always inserted and
    * never reassigned.
    */
   public void save(CreateHeader creat, String objectTypeLabel, short objectType,
      int objectID, NameList[] newAttrs, NameList[] oldAttrs,
      Map existenceCheckTables, boolean alreadyRegistered)
      throws GeneralException
   {
       if (TraceLogger.enableTrace) TraceLogger.entry(NameListSaver.class.getName(), "save", "createHeader, objectTypeLabel, objectType, objectID, newDef, oldDef, existenceCheckTables, rowExists");
       save(creat, objectTypeLabel, objectType, objectID, newAttrs, oldAttrs, existenceCheckTables, alreadyRegistered, false);
       if (TraceLogger.enableTrace) TraceLogger.exit(NameListSaver.class.getName(), "save");
   }

   /**
    * Generalized NameList "saver".
    * Writes the differences between the new and the current lists to the repository.
    * @param objectTypeLabel -- for error messages
    * @param objectType -- the type of the object
    * @param objectID -- the ID of the object
    * @param newAttrs -- the lists to set
    * @param oldAttrs -- the current values
    * @param alreadyRegistered -- not used by this method
    */
   public void save(CreateHeader creat, String objectTypeLabel, short objectType,
      int objectID, NameList[] newAttrs, NameList[] oldAttrs,
      Map existenceCheckTables, boolean alreadyRegistered, boolean onlySingleSelectAllowed)
      throws GeneralException
   {
       if (TraceLogger.enableTrace) TraceLogger.entry(NameListSaver.class.getName(), "save", "createHeader, objectTypeLabel, objectType, objectID, newDef, oldDef, existenceCheckTables, rowExists, enforceSingleMembership");
       // Reset on every call, so wasResourceReassigned only reflects the most recent save.
       resourceReassigned = false;
       // toDelete is built during pullFromMap processing, if there are any.
       Map toAdd = new HashMap();

      // Keys are (ID, type, exclude bit); a duplicate key in the new lists replaces the earlier
      // element, so it is written once.
      for (int i = 0; i < newAttrs.length; ++i) {
         shoveIntoMap(toAdd, newAttrs[i]);
      }
      // Must be cleared before the pull loop, because pullFromMap pushes onto whatever list is
      // already here.
      toDelete = null;
      for (int i = 0; i < oldAttrs.length; ++i) {
         pullFromMap(toAdd, oldAttrs[i]);
      }

      // At this point toAdd contains the items that don't currently exist.
      // Grab a lock here to prevent other writes during the change.
      boolean acquiredLock = (toAdd.size() > 0);
      try {
         if (acquiredLock) {
            LockManager.lock((short) 0, "GLOBAL", "DELETE", (byte) 1, true);

            // Verify the validity of the IDs, while under a lock (to be more synchronous)
            MutableInteger forLookup = new MutableInteger();
            boolean anyBad = false;
            ExistenceChecker ec = new ExistenceChecker(dbc);
            for (Iterator it = toAdd.values().iterator(); it.hasNext();) {
               NameList nl = (NameList) it.next();
               forLookup.value = nl.nlInfo; // tables are looked up by the element's type
               String[] insert = (String[]) existenceCheckTables.get(forLookup);
               // A type with no entry in existenceCheckTables counts as bad, just like an ID that
               // fails the check.
               if (insert == null || !ec.check(insert[0], insert[1], nl.nlID)) {
                  anyBad = true;
                  nl.nlState |= 2;
               }
            }
            // On any bad ID nothing is written: bad items go back in the response with status 76,
            // and the throw skips the commit while finally still releases the lock.
            if (anyBad) {
               // remove the bad elements from the lists
               bad = null;
               // purgeBad's returned list is dropped here; newAttrs[i] still points at its old
               // head, which may itself have moved into bad.
               for (int i = 0; i < newAttrs.length; ++i) {
                  purgeBad(newAttrs[i]);
               }
               response.status = 76;
               Serializable[] disp = new Serializable[2];
               disp[0] = creat;
               disp[1] = bad;
               response.responseData = disp;

               Object[] args = new Object[] {objectTypeLabel, creat.creator, creat.getName()};
               String msg = MessageLog.getMessage("SRV0097E", args);
               if (TraceLogger.enableTrace) TraceLogger.exit(NameListSaver.class.getName(), "save");
               throw new GeneralException(msg);
            }
         }

         TResAttr tra = null;

         if (acquiredLock) {

            tra = new TResAttr(dbc);
            tra.prepInsert(objectID, objectType);

            // With single membership, an existing row is reassigned instead of
            // inserting a new one.
            if (onlySingleSelectAllowed) {
               tra.prepUpdate();
            }

            for (Iterator it = toAdd.values().iterator(); it.hasNext();) {
               NameList nl = (NameList) it.next();
   
               // Bit 1 of nlState is the exclude flag, also used in the map key.
               boolean dontCopy = (nl.nlState & 1) != 0;
            	  int updateResult = 0;
               if(onlySingleSelectAllowed){
               	updateResult = tra.update(nl.nlID, objectID, objectType, dontCopy);
               }
               // A zero result from update means no existing row was reassigned, so a new row is
               // inserted instead.
               if(updateResult == 0){
               	tra.insert(nl.nlID, nl.nlInfo, dontCopy);
               }else{
                  resourceReassigned = true;
               }
            }
            tra.closeInsert();
            if (onlySingleSelectAllowed) {
               tra.closeUpdate();
            }
         }

         if (toDelete != null) {
            if (tra == null) {
               tra = new TResAttr(dbc);
            }
            // Deletes follow inserts and only happen when the existence check passed; closeDelete
            // runs after each row.
            while (toDelete != null) {
               tra.delete(objectID, toDelete.nlID);
               toDelete = toDelete.nlNext;
               tra.closeDelete();
            }
         }

         // commit is called even when nothing changed, so a TResAttr is made just for it.
         if (tra == null) {
            tra = new TResAttr(dbc);
         }
         tra.commit();
      } finally {
         if (acquiredLock) {
            LockManager.unLock((short) 0, "GLOBAL", "DELETE");
         }
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(NameListSaver.class.getName(), "save");
   }

   /**
    * Returns info about whether the resource was reassigned.
    */
   public boolean wasResourceReassigned(){
      if (TraceLogger.enableTrace) TraceLogger.entry(NameListSaver.class.getName(), "wasResourceReassigned", "");
      boolean result = resourceReassigned;
      if (TraceLogger.enableTrace) TraceLogger.exit(NameListSaver.class.getName(), "wasResourceReassigned", result);
      return result;
   }

   /**
    * Places the contents of the list in the map.
    */
   private void shoveIntoMap(Map toMap, NameList fromList) {
      if (TraceLogger.enableTrace) TraceLogger.entry(NameListSaver.class.getName(), "shoveIntoMap", "map, head");
      NameList nl = fromList;
      while (nl != null) {
         nl.nlState &= ~2;
         IDTypeAndExclude key = new IDTypeAndExclude(nl.nlID, nl.nlInfo, ((nl.nlState & 1) != 0));
         toMap.put(key, nl);
         nl = nl.nlNext;
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(NameListSaver.class.getName(), "shoveIntoMap");
   }

   /**
    * Removes each old element that is also in the new lists, leaving only true additions in the
    * map. Unmatched old elements are relinked onto toDelete, which overwrites their nlNext; that
    * is why the next pointer is read before relinking.
    */
   private void pullFromMap(Map fromMap, NameList toList) {
      if (TraceLogger.enableTrace) TraceLogger.entry(NameListSaver.class.getName(), "pullFromMap", "map, head");
      NameList nl = toList;
      NameList prev;
      // A single key is reused for every lookup; this only works because remove does not keep the
      // key.
      IDTypeAndExclude key = new IDTypeAndExclude(0, (short)0, false);
      while (nl != null) {
         prev = nl;
         nl = nl.nlNext;
         key.id = prev.nlID;
         key.type = prev.nlInfo;
         key.exclude = ((prev.nlState & 1) != 0);
         Object used;
         used = fromMap.remove(key);
         if (used == null) {
            // Not in the map -> add to the list of items to remove
            prev.nlNext = toDelete;
            toDelete = prev;
         }
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(NameListSaver.class.getName(), "pullFromMap");
   }

   /**
    * A hashmap key using the metadata from the NameList.
    */
   private static class IDTypeAndExclude
   {
      public int        id;
      public short      type;
      public boolean    exclude;

      public IDTypeAndExclude(int pID, short pType, boolean pExclude) {
         if (TraceLogger.enableTrace) TraceLogger.entry(IDTypeAndExclude.class.getName(), "IDTypeAndExclude", "pID, pType, pExclude");
         this.id = pID;
         this.type = pType;
         this.exclude = pExclude;
         if (TraceLogger.enableTrace) TraceLogger.exit(IDTypeAndExclude.class.getName(), "IDTypeAndExclude");
      }

      public int hashCode() {
         if (TraceLogger.enableTrace) TraceLogger.entry(IDTypeAndExclude.class.getName(), "hashCode", "");
         // The type is masked to 16 bits so a negative short does not sign-extend. Example: type
         // -1 gives 0xFFFF, which is then XORed with id, and exclude flips bit 16.
         int result = type;
         result &= 0xFFFF;
         result ^= id;
         if (exclude) {
            result ^= 0x00010000;
         }
         if (TraceLogger.enableTrace) TraceLogger.exit(IDTypeAndExclude.class.getName(), "hashCode", result);
         return result;
      }

      public boolean equals(Object pOther) {
         if (TraceLogger.enableTrace) TraceLogger.entry(IDTypeAndExclude.class.getName(), "equals", "pOther");
         // Assumes pOther is an IDTypeAndExclude; this key is only compared with others of its own
         // kind within this class's maps.
         IDTypeAndExclude other = (IDTypeAndExclude) pOther;
         boolean result = (id == other.id && type == other.type && exclude == other.exclude);
         if (TraceLogger.enableTrace) TraceLogger.exit(IDTypeAndExclude.class.getName(), "equals", result);
         return result;
      }
   }

   /**
    * Moves the bad items from the list into bad and returns the remaining list.
    * A good item is one that has no bad bit (2) on.
    */
   private NameList purgeBad(NameList nl) {
      if (TraceLogger.enableTrace) TraceLogger.entry(NameListSaver.class.getName(), "purgeBad", "element");
      NameList result = null;
      NameList nlPrev = null;
      NameList nlNext;

      while (nl != null) {
         nlNext = nl.nlNext;
         if ((nl.nlState & 2) != 0) {
            nl.nlState &= ~2;
            nl.nlNext = bad;
            bad = nl;
         } else {
            if (nlPrev == null) {
               result = nl;
            } else {
               nlPrev.nlNext = nl;
            }
            nlPrev = nl;
            nl.nlNext = null;
         }
         nl = nlNext;
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(NameListSaver.class.getName(), "purgeBad", result);
      return result;
   }

   /**
    * Checks to see if every object (as in every instance of resourceType) is selected
    * for an attribute.
    * @param accessor -- accessor for TResAttr
    * @param ID -- ID of attribute
    * @param attributeType -- type of attribute
    * @param resourceType -- resourceType restriction
    * @return true if a matching row was fetched
    */
   static public boolean allObjectsSelected(TResAttr accessor, int ID, short attributeType, short resourceType)
      throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(NameListSaver.class.getName(), "allObjectsSelected", "accessor, ID, attributeType, resourceType");
      ResourceAttribute ra = new ResourceAttribute();
      ra.raAttributeID = ID;
      ra.raAttributeType = attributeType;
      ra.raResourceType = resourceType;

      accessor.prepQueryByAttr();
      accessor.setQueryByAttr(ra);
      boolean result = accessor.fetch(ra);
      accessor.closeSelect();
      if (TraceLogger.enableTrace) TraceLogger.exit(NameListSaver.class.getName(), "allObjectsSelected", result);
      return result;
   }

   static public boolean allObjectsSelected(TResAttr accessor, int ID, short attributeType)
      throws GeneralException
   {
      // 13 is the default resource type, the same one used by the three-argument
      // saveAllObjectsSelected.
      return allObjectsSelected(accessor, ID, attributeType,
                                (short) 13);
   }

   /**
    * Removes the resource from the attribute's selections.
    */
   public void deleteObject(int attributeID, short attributeType,
                            short resourceType, int resourceID)
   {
   	if (TraceLogger.enableTrace) TraceLogger.entry(NameListSaver.class.getName(), "deleteObject", "selected, ID, attributeType, resourceType, resourceID");
   	// Any failure, including a database error, is swallowed, and callers get no signal of it.
   	try{
   		StringBuffer buf = new StringBuffer(100);
   		// The WHERE clause is built only from numeric values, so no quoting is needed.
   		// attributeType plays no part in the filter.
   		buf.append(" WHERE attribute_id = ");
   		buf.append(Integer.toString(attributeID));
   		buf.append(" AND resource_type = ");
   		buf.append(Short.toString(resourceType));
   		buf.append(" AND resource_id = ");
   		buf.append(Integer.toString(resourceID));

   		RepositoryAccess ra = new RepositoryAccess(dbc);
   		ra.delete("t_res_attribute", buf.toString(), false);
   		ra = null;
   		buf = null;
   	}catch(Exception e){}
      if (TraceLogger.enableTrace) TraceLogger.exit(NameListSaver.class.getName(), "deleteObject");
   }

   /**
    * Deletes all rows for the attribute.
    */
   public void deleteObject(int attributeID, short attributeType)
   {
   	if (TraceLogger.enableTrace) TraceLogger.entry(NameListSaver.class.getName(), "deleteObject", "attributeID, attributeType");
   	try{
   		StringBuffer buf = new StringBuffer(100);
   		buf.append(" WHERE attribute_id = ");
   		buf.append(Integer.toString(attributeID));
   		// Unlike the other delete, this one filters on attribute_type and ignores resource type.
   		buf.append(" AND attribute_type = ");
   		buf.append(Short.toString(attributeType));

   		RepositoryAccess ra = new RepositoryAccess(dbc);
   		ra.delete("t_res_attribute", buf.toString(), false);
   		ra = null;
   		buf = null;
   	}catch(Exception e){}
      if (TraceLogger.enableTrace) TraceLogger.exit(NameListSaver.class.getName(), "deleteObject");
   }

   /**
    * Saves a "select all" criterion.
    * <ul>
    * <li>If keepIndividualEntries is false, this delegates to
    *    <code>saveAllObjectsSelected(selected, ID, attributeType, resourceType)</code>.
    * <li>Otherwise the existing rows are kept and, if selected is true, a
    *    record with ID -1 and the given resource type is inserted.
    * </ul>
    */
   public void saveAllObjectsSelected(boolean selected, int ID, short attributeType,
                                      short resourceType, boolean keepIndividualEntries)
      throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(NameListSaver.class.getName(), "saveAllObjectsSelected", "selected, alertID, attributeType, resourceType, keepIndividualEntries");

      if (keepIndividualEntries==false) {
         saveAllObjectsSelected(selected, ID, attributeType, resourceType);
         return;
      }

      // No rows are removed here, so repeated calls can insert more than one -1 row.
      if (selected) {
         TResAttr accessor = new TResAttr(dbc);
         accessor.prepInsert(ID, attributeType);
         // An ID of -1 marks the "all objects of resourceType" row, and allObjectsSelected is how
         // that row is found.
         accessor.insert(-1, resourceType, false);
         accessor.closeInsert();
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(NameListSaver.class.getName(), "saveAllObjectsSelected");
   }
   
   /**
    * Saves a "select all" criterion.
    * <p>The existing rows for the attribute ID and resource type are deleted, and if
    * selected is true a record is created with an ID value of -1 and the given
    * resource type.</p>
    */
   public void saveAllObjectsSelected(boolean selected, int ID, short attributeType, short resourceType)
      throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(NameListSaver.class.getName(), "saveAllObjectsSelected", "selected, ID, attributeType, resourceType");
      StringBuffer buf = new StringBuffer(100);
      buf.append(" WHERE attribute_id = ");
      buf.append(Integer.toString(ID));
      // The filter uses attribute ID and resource type; attribute_type is not part of the delete
      // filter.
      buf.append(" AND resource_type = ");
      buf.append(Short.toString(resourceType));

      RepositoryAccess ra = new RepositoryAccess(dbc);
      ra.delete("t_res_attribute", buf.toString(), false);
      ra = null;
      buf = null;

      if (selected) {
         TResAttr accessor = new TResAttr(dbc);
         accessor.prepInsert(ID, attributeType);
         accessor.insert(-1, resourceType, false);
         accessor.closeInsert();
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(NameListSaver.class.getName(), "saveAllObjectsSelected");
   }

   public void saveAllObjectsSelected(boolean selected, int ID, short attributeType)
      throws GeneralException
   {
      saveAllObjectsSelected(selected, ID, attributeType, (short) 13);
   }
}
