package com.syrerio.itsrm.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * General linked list for holding FormattedNames, formatted storage subsystem names,
 * storage server names, etc.
 * 
 */
public class NameList implements Serializable, Cloneable, HasID, Comparable, NativeAgentPrintableObject {
    /**
     * Fixed stream version; changing the field set without updating it breaks reading of
     * previously serialized NameList objects.
     */
    static final long serialVersionUID = 8902880704585869433L;
    private static String className = NameList.class.getName();

    /**
     * Link to the next entry; a null value ends the list, and every static helper here walks the
     * chain until it meets null.
     */
    public NameList nlNext;
    public String nlName;
    public int nlID; // typically, StorageServer id
    public int nlID2; // typically, Storage Subsystem id
    public int nlID3;
    public byte nlState;
    public short nlInfo;
    public int nlClusterID;
    public String nlClusterUID;

    public int nlCtlrID; // typically, Subsystem controller ID

    public String nlClusterName;

    public String nlClusterDomain;

    public String nlHostName;

    public String nlName2;
    public String nlName3;
    /**
     * Defaults to 1, so an entry built with either constructor counts as detectable unless
     * loadData or a caller sets it.
     */
    public int nlDetectable = 1;
    public String nlTimeZoneID;

    /**
     * Additional name field.
     */
    public String nlName4;
    /**
     * If this is set to a non null String it is the "user friendly" name used
     * by toString() instead of nlName.
     */
    public String displayString = null;
    
    /**
     * In some cases a NameList list is used as a general array list for something much different 
     * than NameList's.  The variable allows a free form place to put some object associated with NameList.
     */
    public Object ra = null;

    /**
     * You can attach some random object to the NameList.
     */
    public Object obj = null;

    /**
     * State flag: Indicates that the resource was excluded from the managed resources.
     */
    public static final byte EXCLUDED = 0x01;
    /**
     * State flag: Indicates that the resource was selected from the eligible resources.
     */
    public static final byte SELECTED = 0x02;
    
    /**
     * Possible time stamp to use with name entry.
     * 
     */
    public long nlTimeStamp;
    
    /**
     * Possible time stamp to use with name entry.
     * 
     */
    public long nlTimeStamp1;
    /**
     * short for possible internal work
     */
    public short nlInfo1;
    
    /**
     * Container for all the primitive fields of this object.
     */
     private static final String[] nameListPrimitiveFields = {"nlName", "nlID", "nlID2", "nlID3", "nlState", "nlInfo",
     "nlClusterID", "nlClusterUID", "nlCtlrID", "nlClusterName", "nlClusterDomain",
     "nlHostName","nlName2","nlDetectable","displayString", "nlTimeStamp", "nlTimeStamp1","nlInfo1","nlName3","nlTimeZoneID"};
     
    /**
     * Container for all the non primitive fields of this object.
     */
    private static final String[] nameListNonPrimitiveFields = {"nlNext"};
    
    /**
     * For Serialization/Deserialization of xml.
     */
    private static final String nameListHeaderName = "NameList";
    
    /**
     * Enum to hold primitive field names
     */
    private static enum PrimitiveFields {
         /**
          * Each constant mirrors one name in nameListPrimitiveFields; a field added to one list
          * must also be added here and in primitiveMap, or loadData rejects its header.
          */
         f_nlName,
         f_nlID,f_nlID2,f_nlID3,f_nlState,f_nlInfo,
         f_nlClusterID,f_nlClusterUID,f_nlCtlrID,f_nlClusterName,f_nlClusterDomain,
         f_nlHostName,f_nlName2,f_nlDetectable,f_displayString,f_nlTimeStamp,f_nlTimeStamp1,f_nlInfo1,f_nlName3,f_nlTimeZoneID
    };

    /**
     * Reusable Map to hold primitive field names
     */
     private static Map<String, PrimitiveFields> primitiveMap = new HashMap<String, PrimitiveFields>( );
     
     static {
             // Keys must match the XML header names exactly, because loadData looks them up
             // case-sensitively and fails on any header it cannot find.
             primitiveMap.put("nlName", PrimitiveFields.f_nlName);
             primitiveMap.put("nlID", PrimitiveFields.f_nlID);
             primitiveMap.put("nlID2", PrimitiveFields.f_nlID2);
             primitiveMap.put("nlID3", PrimitiveFields.f_nlID3);
             primitiveMap.put("nlState", PrimitiveFields.f_nlState);
             primitiveMap.put("nlInfo", PrimitiveFields.f_nlInfo);
             primitiveMap.put("nlClusterID", PrimitiveFields.f_nlClusterID);
             primitiveMap.put("nlClusterUID", PrimitiveFields.f_nlClusterUID);
             primitiveMap.put("nlCtlrID", PrimitiveFields.f_nlCtlrID);
             primitiveMap.put("nlClusterName", PrimitiveFields.f_nlClusterName);
             primitiveMap.put("nlClusterDomain", PrimitiveFields.f_nlClusterDomain);
             primitiveMap.put("nlHostName", PrimitiveFields.f_nlHostName);
             primitiveMap.put("nlName2", PrimitiveFields.f_nlName2);
             primitiveMap.put("nlDetectable", PrimitiveFields.f_nlDetectable);             
             primitiveMap.put("displayString", PrimitiveFields.f_displayString);
             primitiveMap.put("nlTimeStamp", PrimitiveFields.f_nlTimeStamp);
             primitiveMap.put("nlTimeStamp1", PrimitiveFields.f_nlTimeStamp1);
             primitiveMap.put("nlInfo1", PrimitiveFields.f_nlInfo1);
             primitiveMap.put("nlName3", PrimitiveFields.f_nlName3);
             primitiveMap.put("nlTimeZoneID", PrimitiveFields.f_nlTimeZoneID);
             
     }
     
    /**
     * Creates a new NameList with default values.
     * Use property setting methods.
     */
    public NameList() {
    }

    /**
     * Creates a new NameList object and sets contents as indicated.
     */
    public NameList(int nlID, int nlID2, short nlInfo, String nlName, Object obj) {
        this.nlID = nlID;
        this.nlID2 = nlID2;
        this.nlInfo = nlInfo;
        this.nlName = nlName;
        this.obj = obj;
    }

    /**
     * Will return the display string if non null. Otherwise the name is returned.
     */
    public String toString() {
        if (displayString != null) {
            return displayString;
        } else {
            // Only nlName passes through Util.getTranslatedName; displayString is returned exactly
            // as stored.
            return Util.getTranslatedName(nlName);
        }
    }

    /**
     * Creates and returns a copy of this object.
     */
    public Object clone() {
        Object result = null;
        try {
            // NameList implements Cloneable, so this should not throw. The copy is shallow:
            // nlNext, ra and obj stay shared with the source.
            result = super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException();
        }
        return result;
    }

    /**
     * See if two NameList lists are equal. Ignores nlNext in the comparison.
     */
    public static boolean nameListsEqual(NameList list1, NameList list2) {
        // Matching is by key and not by object, so order does not matter. Duplicate keys in list1
        // collapse into one map entry, so {A,A} compared with {A} counts as equal, while {A}
        // compared with {A,A} does not. Two null lists count as equal.
        Map map = new HashMap();
        NameList p1 = list1;
        boolean result = true;
        while (p1 != null) {
            // Only the EXCLUDED bit of nlState is part of the key, so entries that differ only in
            // SELECTED still match. For example, nlID 5, nlID2 7 and excluded give the key
            // "5+7+1".
            String key = p1.nlID + "+" + p1.nlID2 + "+" + (p1.nlState & EXCLUDED);
            map.put(key, p1);
            p1 = p1.nlNext;
        }

        // now look for the second list
        p1 = list2;
        String key = new String();
        while (result && (p1 != null)) {
            key = p1.nlID + "+" + p1.nlID2 + "+" + (p1.nlState & EXCLUDED);
            NameList found = (NameList) map.remove(key);
            result = found != null;
            p1 = p1.nlNext;
        }
        // Any key left in the map is an entry from list1 that list2 never had, so the lists
        // differ.
        result = result && (map.size() == 0);
        return result;
    }

    /**
     * See if two NameList lists are equal. Ignores nlNext in the comparison.
     */
    public static boolean nameListsNameEqual(NameList list1, NameList list2) {
        Map map = new HashMap();
        NameList p1 = list1;
        boolean result = true;
        while (p1 != null) {
            // Key is nlID plus name; a null nlName becomes the text "null", so a null name and the
            // literal name "null" match each other.
            String key = p1.nlID + "+" + p1.nlName;
            map.put(key, p1);
            p1 = p1.nlNext;
        }

        // now look for the second list
        p1 = list2;
        String key = new String();
        while (result && (p1 != null)) {
            key = p1.nlID + "+" + p1.nlName;
            NameList found = (NameList) map.remove(key);
            result = found != null;
            p1 = p1.nlNext;
        }
        result = result && (map.size() == 0);
        return result;
    }

    /**
     * See if two NameList lists are equal. Ignores nlNext in the comparison.
     */
    public static boolean nameMasksListsEqual(NameList list1, NameList list2) {
        Map map = new HashMap();
        NameList p1 = list1;
        boolean result = true;
        while (p1 != null) {
            // Key is name plus nlID2 and ignores nlID. The same duplicate and order rules apply as
            // in nameListsEqual.
            String key = p1.nlName + "+" + p1.nlID2;
            map.put(key, p1);
            p1 = p1.nlNext;
        }

        // now look for the second list
        p1 = list2;
        String key = new String();
        while (result && (p1 != null)) {
            key = p1.nlName + "+" + p1.nlID2;
            NameList found = (NameList) map.remove(key);
            result = found != null;
            p1 = p1.nlNext;
        }
        result = result && (map.size() == 0);
        return result;
    }

    /**
     * Make a new copy (clone) of a NameList list.
     */
    public static NameList cloneNameList(NameList list) {
        NameList top = null;
        NameList last = null;
        NameList p = list;

        // now clone
        while (p != null) {
            // Each copy must have its link cleared and be re-linked, otherwise the new chain would
            // point back into the source list.
            NameList newEntry = (NameList) p.clone();
            newEntry.nlNext = null;

            if (last == null) {
                top = newEntry;
            } else {
                last.nlNext = newEntry;
            }

            last = newEntry;
            p = p.nlNext;
        }
        return top;
    }

    /**
     * Packs the given List into an array of NameList entries.
     */
    public static NameList[] packList(NameList list) {
        // find number of elements
        int count = 0;
        // First pass counts the entries so the array can be sized exactly.
        NameList p = list;
        while (p != null) {
            count++;
            p = p.nlNext;
        }

        // create array
        NameList[] tab = new NameList[count];

        // fill array, clear next pointers
        count = 0;
        p = list;
        while (p != null) {
            NameList next = p.nlNext;
            // Links are cut here, so the input list is taken apart. Callers must use the array
            // afterwards, or rebuild the list with unpackList.
            p.nlNext = null;
            tab[count] = p;
            p = next;
            count++;
        }
        return tab;
    }

    /**
     * Unpacks the given array of NameList entries to make a linked list.
     */
    public static NameList unpackList(NameList[] tab) {
        int len = (tab != null) ? tab.length : 0;
        // A null or empty array gives a null list.
        if (len == 0)
            return null;
        NameList first = tab[0];
        NameList p = first;
        for (int i = 1; i < len; i++) {
            // Overwrites each entry's link in place, so the elements of the array become the list
            // nodes and are not copied. The link of the last element is left as it was.
            p.nlNext = tab[i];
            p = p.nlNext;
        }
        return first;
    }

    /**
     * Chain to the next element. Part of the Packable interface.
     */
    public Packable getNext() {
        return nlNext;
    }

    /**
     * Set the next element on the chain. Part of the Packable interface.
     */
    public void setNext(Packable p) {
        // Throws ClassCastException when given a Packable that is not a NameList.
        nlNext = (NameList) p;
    }

    /**
     * Get our ID. Part of the HasID interface.
     */
    public int getID() {
        return nlID;
    }
    
    
	 /**
	     * Comparator interface implementation for the sorting Comparables
	     */
		public int compareTo( Object in )
		{
			NameList	obj = (NameList)in;
			int result = 0;
			// The operands are swapped (obj compared with this), so the order is descending by
			// display text. Ties fall back to nlID, then nlID2, then nlID3, each also descending.
			if ( (result = obj.toString().compareTo( this.toString()))  == 0) {				
				if (obj.nlID == this.nlID) {
					if (obj.nlID2 == this.nlID2 ) {
						if (obj.nlID3 == this.nlID3 ) {
							result = 0;
						} else {
							result = obj.nlID3 > this.nlID3 ? 1 : -1;
						}	
					} else {
						result = obj.nlID2 > this.nlID2 ? 1 : -1;
					}
				} else {
					result =  obj.nlID > this.nlID ? 1 : -1;
			    }
			}
			return( result );
		}
		
        /**
         * Is part of interface that has method individual fields used 
         * to build the toXML String. 
         * @return fields
         */
		public String getHeaderString() {
			return nameListHeaderName;
		}

        /**
         * Is part of interface that all Objects will have to implement with names 
         * of any internal fields that are objects of types other then Strings or primitive data types. 
         * @return fields
         */
		public String[] getNonPrimitiveFields() {
			return nameListNonPrimitiveFields;
		}

        /**
         * Is part of interface that all Objects will have to implement with names 
         * of any fields that are Strings or primitive data types. For example ints, bytes, booleans 
         * @return fields
         */
		public String[] getPrimitiveFields() {
			return nameListPrimitiveFields;
		}
        
        /**
         * Required by Interface used to sequentially parse the set of headers and data values. 
         * Data driven by entity values.
         * @param parser
         * @param passedEntity
         * @return true if successful, false otherwise.
         * @throws GeneralException
         */
        public boolean parseData(ParserAPI parser, ParserAPI.Entity passedEntity) throws GeneralException {

            final String methodName = "parseData()";
            boolean result = false;

            if(TraceLogger.enableTrace) {
                TraceLogger.entry(NameList.className, methodName, 
                        "parser, passedEntity");
            }

            ParserAPI.Entity anEntity = null;
            
            // With no entity passed in, the parser supplies the next one. A null result would fail
            // on the next line.
            if(passedEntity == null) {
                // Go and find the next entity.
                anEntity = parser.findNextEntity(passedEntity);
            } else {
                anEntity = passedEntity;
            }

            String dataType = anEntity.entityName;
            String[] headers = parser.getEntityHeader(dataType);
            Vector<String[]> dataValues = parser.getEntityData(anEntity);
            Vector<ParserAPI.Entity> children = parser.getEntityChildren(anEntity);
            
            // Only the first data row is loaded. The list is then extended from child entities
            // named NameList, matched without regard to case.
            if(this.loadData(headers, dataValues.firstElement())) {
                for (int i=0; i<children.size(); i++ ){
                    ParserAPI.Entity newEntity = children.elementAt(i);
                    String entityName = newEntity.entityName;
                    if(entityName.compareToIgnoreCase(nameListHeaderName) == 0){
                        // Each child is parsed recursively, and its own children can extend its
                        // chain. Later children are therefore added after the tail of that whole
                        // sub-chain.
                        if(nlNext == null){
                            nlNext = new NameList();
                            if(!nlNext.parseData(parser, newEntity)){
                                if(TraceLogger.enableTrace) {
                                    TraceLogger.traceMessage(3, className, methodName, 
                                            "Error parsing NameList (nlNext).");
                                    TraceLogger.exit(className, methodName, result);
                                }
                                // Returns false, but the entry that failed to parse stays linked
                                // in nlNext.
                                return result;
                            }
                        } else {                            
                            // didn't call add(), so need to find the tail of the list now.
                            NameList nn = nlNext;
                            while (nn.nlNext != null) {
                                nn = nn.nlNext;
                            }
                            NameList tmpNameList = new NameList();
                            if(!tmpNameList.parseData(parser, newEntity)){
                                if(TraceLogger.enableTrace) {
                                    TraceLogger.traceMessage(3, className, methodName, 
                                            "Error parsing NameList (mnCommunities).");
                                    TraceLogger.exit(className, methodName, result);
                                }
                                return result;
                            }
                            
                            nn.nlNext = tmpNameList;
                        }
                    }
                }
                result = true;
            } else {
                if(TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(3, className, methodName, 
                            "Error parsing NameList.");
                    TraceLogger.exit(className, methodName, result);
                }
                return result;
            }
            
            if(TraceLogger.enableTrace) {
                TraceLogger.exit(className, methodName, result);
            }
            
            return result;

        }
        
        /**
         * Uses the fields array to tie to the Header list and pairs the Header names with the given 
         * string values, setting the matching fields of this object.
         * @param headerFields
         * @param values
         * @return true if succesful, false otherwise
         */
        private boolean loadData(String[] headerFields, String[] values){

            final String methodName = "loadData()";
            boolean result = false;

            if(TraceLogger.enableTrace) {
                TraceLogger.entry(className, methodName, 
                        "headers, values");
            }
            
            int lenHeaders       = headerFields.length;
            int lenValues        = values.length;
            // Headers and values pair by position, so the counts must match before anything is
            // assigned.
            if(lenHeaders != lenValues){
                // The number of entries should always match.
                if(TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(3, className, methodName, 
                    "The number of headers and values do not match.");
                    TraceLogger.exit(className, methodName, result);
                }
                return result;
            }
            
            for (int i=0; i<lenHeaders;i++) {
                final String headerField = headerFields[i];
                final String value = values[i];
                final PrimitiveFields field = NameList.primitiveMap.get(headerField);
                if (field == null) {
                    // headerField not defined
                    if(TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(3, className, methodName, 
                        "Undefined header: " + headerField + " found.");
                        TraceLogger.exit(className, methodName, result);
                    }
                    // Stops at the first unknown header. Fields assigned before it keep their new
                    // values, so the object can be left partly loaded.
                    return result;
                }
                switch(field) {
                case f_nlName:    
                    // Both an empty value and the text "null" (any case) map to a Java null, so a
                    // real name "null" cannot be stored.
                    if((value.length() != 0) && (value.compareToIgnoreCase("null") != 0)){
                        nlName = value;
                    } else {
                        nlName = null;
                    }
                    break;
                case f_nlID:
                    // A value that is not numeric throws NumberFormatException and does not return
                    // false.
                    nlID = Integer.valueOf(value);
                    break;
                case f_nlID2:
                    nlID2 = Integer.valueOf(value);
                    break;
                case f_nlID3:
                    nlID3 = Integer.valueOf(value);
                    break;
                case f_nlState:
                    // The value must be a decimal byte, -128 to 127; a larger value throws instead
                    // of wrapping around.
                    nlState = Byte.valueOf(value);
                    break;
                case f_nlInfo:
                    nlInfo = Short.valueOf(value);
                    break;
                case f_nlClusterID:
                    nlClusterID = Integer.valueOf(value);
                    break;
                case f_nlClusterUID:
                    if((value.length() != 0) && (value.compareToIgnoreCase("null") != 0)){
                        nlClusterUID = value;
                    } else {
                        nlClusterUID = null;
                    }
                    break;
                case f_nlCtlrID:
                    nlCtlrID = Integer.valueOf(value);
                    break;
                case f_nlClusterName:
                    if((value.length() != 0) && (value.compareToIgnoreCase("null") != 0)){
                        nlClusterName = value;
                    } else {
                        nlClusterName = null;
                    }
                    break;
                case f_nlClusterDomain:
                    if((value.length() != 0) && (value.compareToIgnoreCase("null") != 0)){
                        nlClusterDomain = value;
                    } else {
                        nlClusterDomain = null;
                    }
                    break;
                case f_nlHostName:
                    if((value.length() != 0) && (value.compareToIgnoreCase("null") != 0)){
                        nlHostName = value;
                    } else {
                        nlHostName = null;
                    }
                    break;
                case f_nlName2:
                    if((value.length() != 0) && (value.compareToIgnoreCase("null") != 0)){
                        nlName2 = value;
                    } else {
                        nlName2 = null;
                    }                                      
                    break;
                case f_nlDetectable:
                    nlDetectable = Integer.valueOf(value);
                    break;                    
                case f_displayString:
                    if((value.length() != 0) && (value.compareToIgnoreCase("null") != 0)){
                        displayString = value;
                    } else {
                        displayString = null;
                    }
                    break;                    
                case f_nlTimeStamp:
                    nlTimeStamp = Long.valueOf(value);
                    break;
                case f_nlTimeStamp1:
                    nlTimeStamp1 = Long.valueOf(value);
                    break; 
                case f_nlInfo1:
                    nlInfo1 = Short.valueOf(value);
                    break;
                case f_nlName3:
                    if((value.length() != 0) && (value.compareToIgnoreCase("null") != 0)){
                        nlName3 = value;
                    } else {
                        nlName3 = null;
                    }                                      
                    break;
                case f_nlTimeZoneID:
                    if((value.length() != 0) && (value.compareToIgnoreCase("null") != 0)){
                        nlTimeZoneID = value;
                    } else {
                        nlTimeZoneID = null;
                    }                                      
                    break;
                default:
                    // Huh, headerField not defined!
                    if(TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(3, className, methodName, 
                        "Undefined header: " + headerField + " found.");
                        TraceLogger.exit(className, methodName, result);
                    }
                    return result;
                }
                
                
            }
            
            result = true;
            
            if(TraceLogger.enableTrace) {
                TraceLogger.exit(className, methodName, result);
            }

            return result;
            
        }
}
