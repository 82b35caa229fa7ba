package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Represents a user or group.
 * 
 */

public class UserOrGroup implements Serializable, Packable, NativeAgentPrintableObject {

	static final long serialVersionUID = -1547588083572806421L;

	private static enum FieldNameValue{f_NotDefined, f_ugID, f_ugGroupID, f_ugName, f_ugDescription,
		f_ugDomainID, f_ugRemoved, f_ugComputerID, f_ugNameBytes, f_ugType, f_ugUserOrGroupType};
		
	private static Map<String, FieldNameValue> s_mapFieldNameValues = new HashMap<String, FieldNameValue>();
	static {
		s_mapFieldNameValues.put("ugID", FieldNameValue.f_ugID);
		s_mapFieldNameValues.put("ugGroupID", FieldNameValue.f_ugGroupID);
		s_mapFieldNameValues.put("ugName", FieldNameValue.f_ugName);
		s_mapFieldNameValues.put("ugDescription", FieldNameValue.f_ugDescription);
		s_mapFieldNameValues.put("ugDomainID", FieldNameValue.f_ugDomainID);
		s_mapFieldNameValues.put("ugRemoved", FieldNameValue.f_ugRemoved);
		s_mapFieldNameValues.put("ugComputerID", FieldNameValue.f_ugComputerID);
		s_mapFieldNameValues.put("ugNameBytes", FieldNameValue.f_ugNameBytes);
		s_mapFieldNameValues.put("ugType", FieldNameValue.f_ugType);
		s_mapFieldNameValues.put("ugUserOrGroupType", FieldNameValue.f_ugUserOrGroupType);
	}
	

	/**
	 * Converts bytes representing a user or group name in Unicode (2-byte wide
	 * characters) to into a String.
	 * 
	 * @param bytes
	 *            bytes representing user or group name
	 * @param len
	 *            number of bytes to convert
	 * @return a String representation of bytes
	 */
	public static native String toUnicode(byte bytes[], int len);

	public int ugID;
	
	public int ugGroupID;
	
	public String ugName; // user or group name, null before fixup
	
	public String ugDescription; // group description
	
	public Domain ugDomain;
	
	public int ugDomainID;
	
	public boolean ugRemoved;
	
	public int ugComputerID;
	
	public transient byte ugNameBytes[]; // encoded user or group name
	
	public short ugType; // user type, see constants below
	
	/** follows object */
	public transient UserOrGroup ugNext;

	/*
	 * Values for ugType.
	 */

	public static final short USER 		 = 1;
	
	public static final short GROUP 		 = 2;
	
	public static final short DOMAIN 		 = 3;
	
	public static final short ALIAS 		 = 4;
	
	public static final short WELL_KNOWN_GROUP = 5;
	
	public static final short DELETED_ACCOUNT  = 6;
	
	public static final short INVALID 		   = 7;
	
	public static final short UNKNOWN 		   = 8;
	
	public static final short COMPUTER 	   	   = 9;
	
	public static final short DB_USER 	   	   = 10;
	
	public static final short DB_PREFIXED_USER	= 11;

	/**
	 * Keep this equal to the highest type constant when adding new ones.
	 */
	public static final short MAX_USED_TYPE = DB_PREFIXED_USER; 

	/**
	 * Corrects data not handled by schema. Currently, this method converts the
	 * byte array to a String.
	 */
	public void fixUp() {
		// A name that is already set, for example one parsed from XML, is kept as it is.
		if (ugName != null)
			return;
		// Drops one trailing zero byte, if present, before decoding. The bytes are decoded with
		// the platform default charset. Throws if both ugName and ugNameBytes are null.
		int len = ugNameBytes.length;
		if (len > 0 && ugNameBytes[len - 1] == 0)
			len--;
		ugName = new String(ugNameBytes, 0, len);
	}

	/**
	 * Returns the fully qualified name of the user or group (i.e. user@domain).
	 */
	public String fullyQualifiedName() {
		String domName = null;
		if (ugDomain != null)
			domName = ugDomain.domName;
		if (domName == null) {
			return ugName;
		} else {
			// A domain without a name yields just the user name, with no '@'.
			return ugName + '@' + domName;
		}
	}

	/**
	 * Gets the next object in a linked list.
	 */
	public Packable getNext() {
		return ugNext;
	}

	/**
	 * Sets the next object in a linked list.
	 * 
	 * @param next
	 *            object to set
	 */
	public void setNext(Packable next) {
		ugNext = (UserOrGroup) next;
	}

	/*
	 * ****************************************************** NativeAgentPrint
	 * methods
	 * ******************************************************
	 */

	/**
	 * Generate the XML header for this component object.
	 * 
	 * @param gp
	 *            Object containing GP
	 */
	public static void printHeader(GenericPrint gp) {
		// This order and count must match dataArray in printData, since headers and values are
		// paired by position.
		String[] nameArray = { "ugID", "ugGroupID", "ugName", "ugDescription",
				"ugDomainID", "ugRemoved", "ugComputerID", "ugNameBytes",
				"ugType" };

		gp.printSRAHeaderNames(nameArray);
	}

	/**
	 * Override for the shared printData to print the correct generic data tags.
	 * 
	 * @param gp
	 *            Object containing GP
	 * @param usrOrGrp
	 *            Indicates if the data is for userList or groupList
	 */
	public void printData(GenericPrint gp, String usrOrGrp) {
		this.printData(gp, true, usrOrGrp);
	}

	/**
	 * Generate the XML for the actual data.
	 * 
	 * @param gp
	 *            Object containing GP
	 * @param printOpenCloseTag
	 *            Indicates if opening/closing objectList tags should be
	 *            included.
	 * @param usrOrGrp
	 *            Indicates if the data is for userList or groupList
	 */
	public void printData(GenericPrint gp, boolean printOpenCloseTag,
			String usrOrGrp) {
		String[] dataArray = { String.valueOf(ugID), String.valueOf(ugGroupID),
				ugName, ugDescription, String.valueOf(ugDomainID),
				String.valueOf(ugRemoved), String.valueOf(ugComputerID),
				String.valueOf(ugNameBytes), String.valueOf(ugType) };

		if (printOpenCloseTag)
			gp.printOpenTag(usrOrGrp);
		gp.printSRADataValues(dataArray);

		// handle nested/complex data
		try {

			if (ugDomain != null) {
				gp.printDataForObject(ugDomain, null);
			}
		} catch (GeneralException e) {
			if(TraceLogger.enableTrace) {
				TraceLogger.traceMessage(3, UserOrGroup.class.getName(), "printData", "Failed to print ugDomain");
				TraceLogger.exception(UserOrGroup.class.getName(), "printData", e);
			}
		}

		if (printOpenCloseTag) {

			gp.printCloseTag(usrOrGrp);
		}

	}

	/*
	 * ***************************************** NativeAgentPrint Parse methods
	 * ****************************************
	 */
	/**
	 * Parse the data from the passed-in parser Entity object.
	 * 
	 * <p>
	 * 
	 * @param parser
	 *            Parser that parsed the incoming XML string
	 * @param passedEntity SRA
	 * entity in passed-in variable or null if need to get next parser SRA entity
	 * 
	 * @throws GeneralException
	 *             if the parser fails
	 */
	public boolean loadUserOrGroup(ParserAPI parser, ParserAPI.Entity passedEntity) throws GeneralException {
		
		ParserAPI.Entity entity;
		
		if (passedEntity == null) {
			// Get the parser's pointer to the next XML element
			entity = parser.findNextEntity(passedEntity);
		} else {
			entity = passedEntity; // Use the passed-in parser entity
		}
		
		// Get the name of the entity EntityName can be a general
		// type (such as userList) that contains several more entities
		// or it could be the actual entity name (Domain)
		String entityName = entity.entityName;

		// Get the attributes of the entity
		String fieldNames[] = parser.getEntityHeader(entityName);

		// Get the data of the entity. The data value could be a
		// list of data sets contained in different vectors. But in
		// this routine we only need the first vector.
		Vector valuesVector = parser.getEntityData(entity);
		// this should be only 1 element
		String[] values = (String[]) valuesVector.firstElement();

		// Load the data values
		if(!loadValues(fieldNames, values)) {
			return false;
		}

		Vector<ParserAPI.Entity> entities = parser.getEntityChildren(entity);

		// Any child other than Domain makes the whole load fail. A failed Domain parse also fails
		// the load, but leaves ugDomain set to the partial object.
		for (int i = 0; i < entities.size(); i++) {
			ParserAPI.Entity subEntity = entities.elementAt(i);
			String subEntityName = subEntity.entityName;
			if ("Domain".equals(subEntityName)) {
				ugDomain = new Domain();
				if(!ugDomain.parseData(parser, subEntity)){
					return false;
				}
				
			} else{
				// unrecognized sub-entity
				return false;
			}// else
		}// for all sub-entities

		return true;
	}

	/**
	 * Load up the member field values from a passed in header and data strings.
	 * Note that the both arrays MUST match or false will be returned.
	 * 
	 * @param headers
	 *            String array of objects member names
	 * @param values
	 *            String array of objects member values
	 * 
	 * @throws NumberFormatException
	 *             if can't convert a number
	 */
	private boolean loadValues(String [] headers, String[] values){
		
		int headerSize = headers.length;
		int valueSize = values.length;
		
		// Headers and values are paired by index, so a length mismatch rejects the whole record
		// before any field is set.
		if (headerSize != valueSize)
			return false;

		// Iterate through all items in array
		for (int i = 0; i < headerSize; i++) {
			
			String header = headers[i];
			String value = values[i];
			
			// Decide which field to put parsed data into
			FieldNameValue field = s_mapFieldNameValues.get(header);
			// Unknown headers fall through to the default case and reject the record. Fields
			// already assigned from earlier headers stay set.
			if (field == null)
				field = FieldNameValue.f_NotDefined;
			switch (field) {

			case f_ugID:
				// A non-numeric value throws NumberFormatException instead of returning false.
				ugID = Integer.parseInt(value);
				break;

			case f_ugGroupID:
				ugGroupID = Integer.parseInt(value);
				break;

			case f_ugName:
				// The literal text "null" stands for a missing value.
				if(value.equals("null")){
					ugName = null;
				}else{
					ugName = value;
				}
				break;

			case f_ugDescription:
				if(value.equals("null")){
					ugDescription = null;
				}else{
					ugDescription = value;
				}
				
				break;

			case f_ugDomainID:
				ugDomainID = Integer.parseInt(value);
				break;
				
			case f_ugRemoved:
				// Only exactly "Y" or "true" means removed. Any other text, including "y", gives false.
				if(value.equals("Y") || value.equals("true")){
					ugRemoved = true;
				}else{
					ugRemoved = false;
				}
				
				break;
				
			case f_ugComputerID:
				ugComputerID = Integer.parseInt(value);
				break;
				
			case f_ugNameBytes:
				// not loaded from parsed data
				break;
				
			case f_ugType:
				ugType = Short.parseShort(value);
				break;

			case f_ugUserOrGroupType:
				ugUserOrGroupType = Short.parseShort(value);
				break;
				
			default:
				return false;
			}
		}
		return true;
	}
	
	public String getHeaderString() {
		return "UserOrGroup";
	}

	
	/**
	 * ugDomain is converted separately as a nested object. The transient fields ugNameBytes and
	 * ugNext are excluded from both field lists.
	 */
	public String[] getNonPrimitiveFields() {
		//This is for converter 
		String[] fields = {"ugDomain"};
		return fields;
	}

	
	public String[] getPrimitiveFields() {
		//This is for converter 
		String[] fields = {"ugID", "ugGroupID", "ugName", "ugDescription",
				"ugDomainID", "ugRemoved", "ugComputerID",
				"ugType"};
		return fields;
	}

	public short ugUserOrGroupType;

}
