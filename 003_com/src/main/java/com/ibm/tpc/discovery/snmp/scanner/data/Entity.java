package com.ibm.tpc.discovery.snmp.scanner.data;

import com.ibm.log.PDLogger;
import com.ibm.tpc.discovery.tsanm.OutbandScanner;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Entity represents a generic SAN component  
 * 
*/

public class Entity {

	static ILogger msgLogger = OutbandScanner.msgLogger;
	static ILogger traceLogger = OutbandScanner.traceLogger;
	static final String className = Entity.class.getName();

	private String TOPOLOGY = "Topology";  
	private String STATISTICS = "StatisticsScanner";  
	private String CISCOMDS   = "CiscoMDS";  

	/**
	 * The name of the entity
	 */
	private String name = null;
	
	/**
	 * The type name of the entity
	 */
	private String type = null;
	
	/**
	 * The unique identifier for the entity
	 */
	private String uniqueId = null;
	
	/**
	 * List of attribute parameters for the entity
	 */
	private Vector paramList = new Vector();
	
	/**
	 * Cross references of the entity.  
	 * Table contains xrefs for several entities:  
	 * Key type  = entity name
	 * Val type  = entity unique id vector
	 * 
	 */
	private Hashtable xrefs = new Hashtable();

	private Parameter iParameter;

	
/**
* Constructs an empty Entity
*/
	public Entity() {
	}

	/**
	 * Construct the entity with provided parameters
	 * 
	 * @param aType entity name
	 * @param aID entity unique identifier
	 */
	public Entity(String aType, String aID) {
		this.name = aType;
		this.uniqueId = aID;
		this.type = "UNAVAILABLE";
	}

	/**
	 * Construct the entity with provided parameters, as the external process's scanners do. The
	 * entity traces through the scanner's loggers, so the given ones are not kept.
	 * 
	 * @param aType entity name
	 * @param aID entity unique identifier
	 */
	public Entity(String aType, String aID, PDLogger msgLogger, PDLogger traceLogger) {
		this(aType, aID);
	}
	
	/** 
	 * Gets the entity unique identifier
	 * 
	 * @return The entity unique identifier
	 */
	public String getUniqueId() {
		return uniqueId;
	}
	
	/**
	 *  Sets the entity unique identifier
	 * 
	 * @param newid  The entity unique identifier to set
	 */
	public void setUniqueId( String newid ) {
		uniqueId = newid;
		return;
	}


	/**
	 * Adds a name/value parameter to the entity
	 * 
	 * @param name attribute name
	 * @param value attribute value
	 */
	public void addParameter(String name, String value) {
		boolean parmSet = false;
		int int_val;
		StringBuffer tempString = new StringBuffer();
		// A null value throws NullPointerException here; the value is trimmed before filtering, so
		// inner control characters are dropped but inner spaces stay.
		String newValue = value.trim();

		// keep only printable ASCII characters
		char[] strChar = newValue.toCharArray();
		// Only characters 32..126 are kept; tabs, newlines and anything non-ASCII are removed, so
		// "a\tb" becomes "ab".
		for (int i=0; i < strChar.length; i++) {
			int_val = ((int) strChar[i]);
			if ((int_val >= 32) && (int_val <= 126))
				tempString.append(strChar[i]);
		}

		String parserValue = tempString.toString();
		
		// Are there any parms w/the same name
		for (int i=0; i < paramList.size(); i++) {
			//a parameter with the same name and an empty "actualValue"
			//just gets the value; otherwise a new one is created
			//(for multiple values)
			if (getParamNameAt(i).equals(name) && getParamActualValueAt(i).equals("")) {
				// Placeholder check and write both go through index i, and setParamValueAt scans
				// the whole list to reach that same index.
				setParamValueAt(i, parserValue);
				parmSet = true;
			}
		}
		 
		if (!parmSet) {
			this.paramList.add(new Parameter(name, parserValue));
		}
	}

	/**
	 * Sets the value of the first parameter of that name, or adds the parameter if there is none.
	 * 
	 * @param name attribute name
	 * @param value attribute value
	 */
	public void addOrUpdateParameter(String name, String value) {
		for (int i=0; i < paramList.size(); i++) {
			if (getParamNameAt(i).equals(name)) {
				setParamValueAt(i, value.trim());
				return;
			}
		}
		addParameter(name, value);
	}

	/**
	 * Gets the name of the entity.
	 * 
	 * @return The entity name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Sets the entity name
	 * 
	 * @param entityName The entity name to set
	 */
	public void setName( String entityName ) {
		this.name = entityName;
		return;
	}
	
	/**
	 * Gets the type name of the entity
	 * 
	 * @return The entity type
	 */
	public String getType() {
		return type;
	}
	
	/**
	 * Sets the type name of the entity
	 * 
	 * @param entityType The entity type to set
	 */
	public void setType( String entityType ) {
		this.type = entityType;
		return;
	}
	

	/**
	 * Gets the list of name value parameters.
	 * 
	 * @return The entity name value parameter list
	 */
	public Vector getParameterList() {
		return paramList;
	}
	
	public String getParamNameAt(int i) {
		iParameter = (Parameter)paramList.elementAt(i);
		return iParameter.getName();
	}

	public String getParamValueAt(int i) {
		if (paramList.size() > i) {
			iParameter = (Parameter)paramList.elementAt(i);
			return iParameter.getValue();
		}
		else
			return null;
	}
	
	public String getParamActualValueAt(int i) {
		if (paramList.size() > i) {
			iParameter = (Parameter)paramList.elementAt(i);
			return iParameter.getActualValue();
		} else
			return null;
	}
 
	public void setParamValueAt(int num, String value) {
		for (int i=0; i < paramList.size(); i++) {
			if (i == num)
				((Parameter)paramList.elementAt(i)).setValue(value);
		}
	}

	/**
	 * Adds a vector of xrefs to the entity
	 * 
	 * @param aType the xreference name
	 * @param id vector of unique identifiers for xref
	 * @throws Exception if an input parameter is missing
	 */
	public void addXrefs(String aType, Vector id) throws Exception {
		final String methodName = "addXrefs";
		if ((traceLogger != null) && traceLogger.isLogging()) 
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, "Input Parameter=" + aType + " and " + id);

		// A null aType throws NullPointerException rather than the missing-parameter Exception; an
		// empty aType or null vector throws that Exception.
		if ( aType.length() != 0 && id != null ) {
			// For this overload the stored list holds the given Vector as a single element, so the
			// list becomes a Vector of Vectors; toIdXml(Entity) reads it that way only for Blade
			// and PortChannel entities.
			Vector idlist = (Vector) this.xrefs.get( aType );
			if ( idlist == null ) {
				idlist = new Vector();
				idlist.add( id );
				this.xrefs.put(aType, idlist);
			}
			else {
				// A second vector for an existing key is not merged; only a trace message records
				// that it was dropped.
				if ((traceLogger != null) && traceLogger.isLogging()) {
					String msg = new String();
					msg = "A Xref for " + aType + " already exists.";
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);	
				}
			}

		} else
			throw new Exception("Error: Entity.addXRefs - missing input parameter");

		if ((traceLogger != null) && traceLogger.isLogging()) 
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

	}
	
	/**
	 * Adds a xref to the entity
	 * 
	 * @param aType the xreference name
	 * @param id unique identifier for xref
	 * @throws Exception if an input parameter is missing
	 */
	public void addXrefs(String aType, String id) throws Exception {
		final String methodName = "addXrefs";
		if ((traceLogger != null) && traceLogger.isLogging()) 
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, "Input Parameter=" + aType + " and " + id);

		// Either argument being null throws NullPointerException; empty strings throw the
		// missing-parameter Exception.
		if ( aType.length() != 0 && id.length() != 0 ) {
			Vector idlist = (Vector) this.xrefs.get( aType );
			if ( idlist == null ) {
				idlist = new Vector();
				idlist.add( id );
				this.xrefs.put(aType, idlist);
			}
			else if (!isUniqueId(aType, id)) {
				idlist.add( id );

			}
		} else
			throw new Exception("Error: Entity.addXRefs - missing input parameter");

		if ((traceLogger != null) && traceLogger.isLogging()) 
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

	}
	
	/**
	 * Gets the list of xrefs for the entity
	 * 
	 * @return The entity xref list
	 */
	public Hashtable getXrefs() {
		return xrefs;
	}
	
	/**
	 * Caller must ensure the key exists; a missing key makes v null and the loop throws
	 * NullPointerException. Returns true when id is already stored, despite the name.
	 */
	private boolean isUniqueId(String aType, String id) {
		Vector v = (Vector) this.xrefs.get( aType );
		for (int i=0; i < v.size(); i++) {
			if (((String)v.elementAt(i)).equals(id)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Convert an entity name and its attribute properties to xml format.
	 * 
	 * @return A string with entity and its attributes in xml format
	 */ 
	public String toXml() {
		final String methodName = "toXml";
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		
		String str  = new String();
		String param = new String();
		String tmp  = new String();
		// Opens the element with the entity name plus "Xml" and leaves it open; endEntityXml must
		// be appended after any id references. For name "FcPort", uniqueId "p1" this gives
		// <FcPortXml> with <UniqueIdXml>FcPortXml:p1</UniqueIdXml>.
		str =  ("  <" + this.name + "Xml>\n");
		tmp  = ("    <UniqueIdXml>" + this.name + "Xml:" + this.uniqueId + "</UniqueIdXml>\n");
		str  = str.concat(tmp);

		// Parameters appear in insertion order, which is the order the DTDs expect inside each
		// entity element.
		for (int i=0; i < paramList.size(); i++) {
			param = ((Parameter) paramList.get(i)).toXML();
			str = str.concat( param );
		}

		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return str;
	}

	/**
	 * Convert an entity and its attribute properties to xml format.
	 * 
	 * @param v vector of attribute properties  
	 * @param name entity name 
	 * @return A string with entity and its attributes in xml format
	 */
	public String toIdXml( Vector v, String name ) throws NoSuchElementException {
		final String methodName = "toIdXml";
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, "Input Parameter=" + v);
		}
		String tmp  = new String();
		String str  = new String();
		for (int i=0; i < v.size(); i++) {
			// Each id becomes a reference such as <FcPortIdXml>FcPortXml:p1</FcPortIdXml> for name
			// "FcPort"; the closing tag of this entity is appended afterwards, so toXml output
			// must come first.
			tmp  = "  <" + name + "IdXml>" +  name + "Xml:" + v.elementAt(i) + "</" + name + "IdXml>\n";
			str = str.concat( tmp );
		}

		str = str.concat( endEntityXml() );
		
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return str;
	}

	/**
	 * Convert an entity and its attribute properties to xml format.
	 * 
	 * @param v array of vectors of attribute properties  
	 * @return A string with entity and its attributes in xml format
	 */
	public String toIdXml( Vector[] v ) throws NoSuchElementException {
		final String methodName = "toIdXml";
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, "Input Parameter=" + v);
		}

		String tmp  = new String();
		String str  = new String();
		for (int f = 0; f < v.length; f++) {
			for (int i=0; i < v[f].size(); i++) {
				// Every element of each vector must be an Entity, otherwise a ClassCastException
				// is thrown.
				tmp  = "  <" + ((Entity)v[f].elementAt(i)).getName() + "IdXml>" +  ((Entity)v[f].elementAt(i)).getName() + "Xml:" + ((Entity)v[f].elementAt(i)).getUniqueId() + "</" + ((Entity)v[f].elementAt(i)).getName() + "IdXml>\n";
				str = str.concat( tmp );
			}
		}

		str = str.concat( endEntityXml() );
		
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return str;
	}
	
	/**
	 * Convert an entity and its xref properties to xml format.
	 * 
	 * @param en entity whose name selects the xref element type
	 * @return A string with entity and its xrefs in xml format
	 */
	public String toIdXml( Entity en ) throws NoSuchElementException {
		final String methodName = "toIdXml";
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, "Input Parameter=" + en);
		}

		String str  = new String();
		String entype = new String();
		String tmp = null;
		
		String enName = en.getName();
		// The reference element type is chosen from the entity's own name, not from the xref keys:
		// San refers to InterconnectElement, FcPort to AttachedFcPort, Blade and Cluster to
		// FcNode, all others to FcPort. Every key in the table is written with that one type.
		if (enName.equals("San") ) 
			entype = "InterconnectElement";
		else if (enName.equals("FcPort"))
			entype = "AttachedFcPort";
		else if (enName.equals("Blade") || enName.equals("Cluster"))
			entype = "FcNode";
		else
			entype = "FcPort";
		
		// Hashtable key order is unspecified, so references from different keys may come out in
		// any order.
		Enumeration e = this.xrefs.keys();
		while (e.hasMoreElements()) {
			String atype = (String) e.nextElement();
			Vector vec = (Vector) this.xrefs.get( atype );
			
			for (int i=0; i < vec.size(); i++) {
				if (entype.equals("AttachedFcPort"))
					tmp = "  <" + entype + "IdXml>" +  "FcPortXml:" + vec.elementAt(i) + "</" + entype + "IdXml>\n";
				else if (enName.equals("Blade") || enName.equals("PortChannel")) {
					// xrefs of these entities are stored as vectors of ids
					for (int j=0; j < ((Vector)vec.elementAt(i)).size(); j++) {
						tmp = "  <" + entype + "IdXml>" +  entype + "Xml:" + ((Vector)vec.elementAt(i)).elementAt(j) + "</" + entype + "IdXml>\n";
						str = str.concat( tmp );					
					}
					// Each inner id was already appended, so the outer append is skipped.
					continue;
				}
				else
					tmp  = "  <" + entype + "IdXml>" +  entype + "Xml:" + vec.elementAt(i) + "</" + entype + "IdXml>\n";
				str = str.concat( tmp );
			}
		}

		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return str;
	}

	/**
	 * Compose Xml to represent the entire topology, and return as a string
	 * @param componentList
	 * @return complete topology Xml in a string
	 */
	public String composeXml( Vector[] componentList ) {
		final String methodName = "composeXml";
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, "Input Parameter=" + componentList);
		}

		Vector entityList = null;
		Entity iEntity = null;
		String result = new String();
		
		// Each entity is emitted as opening tag, parameters, id references and closing tag; the
		// entity is passed to its own toIdXml so its name picks the reference type. A null
		// component vector throws NullPointerException.
		for ( int c=0; c < componentList.length; c++ ) {
			entityList = componentList[c];
			for ( int i=0; i < entityList.size(); i++ ) {
				iEntity = (Entity)entityList.elementAt( i );
				result  = result.concat(iEntity.toXml());
				result  = result.concat(iEntity.toIdXml((Entity)entityList.elementAt( i )));
				result = result.concat(iEntity.endEntityXml());
			}
		}
		
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return result;
	}
	
	/**
	 * Mark the end of an entity in a xml stream
	 * 
	 * @return closing xml string
	 */
	public String endEntityXml() {
		String str  = new String();
		str  = "  </" + this.name + "Xml>\n";
		return str;
	}

	/**
	 * Mark the end of the xml result in a xml stream.
	 * Type is the name of the result scanner.
	 * @param dtdType - an id to represent the scan policy
	 * @return a closing xml string to terminate the xml document.
	 */
	public String endResultXml(String dtdType) {
		// Closes the root element opened by setDocType; dtdType must be the same string for the
		// document to be well formed.
		String s =  "</" + dtdType + "Xml>";
		return s;
	}

	/**
     * Set the xml tag in a dtd type stream, TOPOLOGY, STATISTICS,
     * CISCOMDS
     * @param dtdType - tag to the desired DTD xml stream 
     * @return a xml string containing formatted dtd tag
     */
	public String setDocType( String dtdType ) {      
		String str = new String();
		
		str = str.concat( "<?xml version=\"1.0\"?>\n" );
		// The string comparisons are case sensitive; any value other than the three known types
		// gets the simple topology DTD with the given name as root.
		if ( dtdType.equals( TOPOLOGY) ) {
			str = str.concat( "<!DOCTYPE " + dtdType + "Xml " + getTopologyDtd() );
		} else if ( dtdType.equals( CISCOMDS) )
		    str = str.concat( "<!DOCTYPE " + dtdType + "Xml " + getCiscoMDSDtd()); 
		else if ( dtdType.equals( STATISTICS) )
			str = str.concat( "<!DOCTYPE " + dtdType + "Xml " + getStatisticsDtd()); 
		else
			str = str.concat( "<!DOCTYPE " + dtdType + "Xml " + getSimpleTopologyDtd()); 
		
		// The root element is opened here and left open until endResultXml; header and entities go
		// between them.
		str = str.concat( "<" + dtdType + "Xml>\n" );
      
		return str;
	}

	/**
	 * Creates and returns the Scanner header
	 * @param address - target agent IP address
	 * @param name - target agent name 
	 * @param uniqueId - unique identifier of the scanner properties
	 * @param version - version of the scanner 
	 * @return a header xml string
	 */
	public String setXmlHeader( String address, String name, String uniqueId, String version ) {
		// Values are inserted without escaping, so characters such as < or & in any argument yield
		// malformed XML.
		String str = new String();
		
		str = str.concat("  <HeaderXml>\n");
		str = str.concat("    <ParameterXml>\n");
		str = str.concat("      <NameXml>Version</NameXml>\n");
		str = str.concat("      <ValueXml>" + version + "</ValueXml>\n");
		str = str.concat("    </ParameterXml>\n");
		str = str.concat("    <ParameterXml>\n");
		str = str.concat("      <NameXml>Agent Address</NameXml>\n");
		str = str.concat("      <ValueXml>" + address + "</ValueXml>\n");
		str = str.concat("    </ParameterXml>\n");
		str = str.concat("    <ParameterXml>\n");
		str = str.concat("      <NameXml>Scanner Name</NameXml>\n");
		str = str.concat("      <ValueXml>" + name + "</ValueXml>\n");
		str = str.concat("    </ParameterXml>\n");
		str = str.concat("    <ParameterXml>\n");
		str = str.concat("      <NameXml>Scan ID</NameXml>\n");
		str = str.concat("      <ValueXml>" + uniqueId + "</ValueXml>\n");
		str = str.concat("    </ParameterXml>\n");
		str = str.concat("  </HeaderXml>\n");
		
		return str;
	}

	private String getStatisticsDtd() {
		String dtdfile = new String();
        
		dtdfile = dtdfile.concat( "[<!-- Statistics Scanner DTD -->\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT StatisticsScannerXml (HeaderXml, SwitchParamXml*, PortParamXml*)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT HeaderXml (ParameterXml*)>\n");
	    dtdfile = dtdfile.concat( "<!ELEMENT SwitchParamXml (UniqueIdXml, ParameterXml*)>\n" );
         dtdfile = dtdfile.concat( "<!ELEMENT PortParamXml (UniqueIdXml, ParameterXml*)>\n" );
         dtdfile = dtdfile.concat( "<!ELEMENT UniqueIdXml (#PCDATA)>\n" );
         dtdfile = dtdfile.concat( "<!ELEMENT ParameterXml (NameXml, ValueXml)>\n" );
         dtdfile = dtdfile.concat( "<!ELEMENT NameXml (#PCDATA)>\n" );
	   dtdfile = dtdfile.concat( "<!ELEMENT ValueXml (#PCDATA)>]> <!-- END Statistics Scanner DTD -->\n" ); 
	   
	    return dtdfile;
	}

    private String getSimpleTopologyDtd() {
    	String dtdfile = new String();
        
      dtdfile = dtdfile.concat( "[<!-- Simple Topology Discover DTD -->\n" );
      dtdfile = dtdfile.concat( "<!ELEMENT SimpleTopologyXml (HeaderXml, SanXml*, InterconnectElementXml*, FcPortXml*)>\n" );
      dtdfile = dtdfile.concat( "<!ELEMENT HeaderXml (ParameterXml*)>\n");
      dtdfile = dtdfile.concat( "<!ELEMENT SanXml (UniqueIdXml, ParameterXml*, InterconnectElementIdXml*, FcPortIdXml*)>\n" );
      // This line has no trailing newline, so the next declaration follows on the same line; the
      // DTD text remains valid.
      dtdfile = dtdfile.concat( "<!ELEMENT InterconnectElementXml (UniqueIdXml, ParameterXml*, FcPortIdXml*)>" );
      dtdfile = dtdfile.concat( "<!ELEMENT FcPortXml (UniqueIdXml, ParameterXml*)>\n" );
      dtdfile = dtdfile.concat( "<!ELEMENT UniqueIdXml (#PCDATA)>\n" );
      dtdfile = dtdfile.concat( "<!ELEMENT ParameterXml (NameXml, ValueXml)>\n" );
      dtdfile = dtdfile.concat( "<!ELEMENT InterconnectElementIdXml (#PCDATA)>\n" );
      dtdfile = dtdfile.concat( "<!ELEMENT FcPortIdXml (#PCDATA)>\n" );
      dtdfile = dtdfile.concat( "<!ELEMENT NameXml (#PCDATA)>\n" );
      dtdfile = dtdfile.concat( "<!ELEMENT ValueXml (#PCDATA)>]> <!-- END Simple Topology Discover DTD -->\n" ); 

	      return dtdfile;
      }

	private String getCiscoMDSDtd() {
		String dtdfile = new String();
        
		dtdfile = dtdfile.concat( "[<!-- Topology Discover DTD -->\n" );
	    // Same root name TopologyXml as the plain topology DTD but also allows Blade, Cluster and
	    // PortChannel elements and their id references; setDocType builds the DOCTYPE from
	    // dtdType, so the declared root name may differ from this element name.
	    dtdfile = dtdfile.concat( "<!ELEMENT TopologyXml (HeaderXml, SanXml*, InterconnectElementXml*, ZoneXml*, PlatformXml*, SystemXml*, ControllerXml*, FcPortXml*, FcNodeXml*, ZoneSetXml*, ZoneMemberXml*, BladeXml*, ClusterXml*, PortChannelXml*)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT HeaderXml (ParameterXml*)>\n");
	    dtdfile = dtdfile.concat( "<!ELEMENT SanXml (UniqueIdXml, ParameterXml*, InterconnectElementIdXml*, FcPortIdXml*, ZoneSetIdXml*, SanIdXml*)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT InterconnectElementXml (UniqueIdXml, ParameterXml*, FcPortIdXml*, InterconnectElementIdXml*, BladeIdXml*, PortChannelIdXml*)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT ZoneSetXml (UniqueIdXml, ParameterXml*, ZoneIdXml*)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT ZoneXml (UniqueIdXml, ParameterXml*, FcPortIdXml*)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT ZoneMemberXml (UniqueIdXml, ParameterXml*)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT PlatformXml (UniqueIdXml, ParameterXml*, FcNodeIdXml*)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT SystemXml (UniqueIdXml, ParameterXml*, ControllerIdXml*)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT ControllerXml (UniqueIdXml, ParameterXml*, FcNodeIdXml*)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT FcPortXml (UniqueIdXml, ParameterXml*, AttachedFcPortIdXml*)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT PortChannelXml (UniqueIdXml, ParameterXml*)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT FcNodeXml (UniqueIdXml, ParameterXml*, FcPortIdXml*)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT BladeXml (UniqueIdXml, ParameterXml*, FcNodeIdXml*)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT ClusterXml (UniqueIdXml, ParameterXml*, FcNodeIdXml*)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT ParameterXml (NameXml, ValueXml)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT UniqueIdXml (#PCDATA)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT FcPortIdXml (#PCDATA)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT InterconnectElementIdXml (#PCDATA)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT ZoneSetIdXml (#PCDATA)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT ZoneIdXml (#PCDATA)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT FcNodeIdXml (#PCDATA)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT AttachedFcPortIdXml (#PCDATA)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT ControllerIdXml (#PCDATA)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT PortChannelIdXml (#PCDATA)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT BladeIdXml (#PCDATA)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT ClusterIdXml (#PCDATA)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT SanIdXml (#PCDATA)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT NameXml (#PCDATA)>\n" );
	    dtdfile = dtdfile.concat( "<!ELEMENT ValueXml (#PCDATA)>]> <!-- END Topology Discover DTD -->\n" ); 
	    
	    return dtdfile;
	}
	
	private String getTopologyDtd( ) {
		String dtdfile = new String();
      
		dtdfile = dtdfile.concat( "[<!-- Topology Discover DTD -->\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT TopologyXml (HeaderXml, SanXml*, InterconnectElementXml*, ZoneXml*, PlatformXml*, SystemXml*, ControllerXml*, FcPortXml*, FcNodeXml*, ZoneSetXml*, ZoneMemberXml*)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT HeaderXml (ParameterXml*)>\n");
		dtdfile = dtdfile.concat( "<!ELEMENT SanXml (UniqueIdXml, ParameterXml*, SanIdXml*, InterconnectElementIdXml*, FcPortIdXml*, ZoneSetIdXml*)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT InterconnectElementXml (UniqueIdXml, ParameterXml*, FcPortIdXml*, InterconnectElementIdXml*)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT ZoneSetXml (UniqueIdXml, ParameterXml*, ZoneIdXml*)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT ZoneXml (UniqueIdXml, ParameterXml*, FcPortIdXml*)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT ZoneMemberXml (UniqueIdXml, ParameterXml*)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT PlatformXml (UniqueIdXml, ParameterXml*, FcNodeIdXml*)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT SystemXml (UniqueIdXml, ParameterXml*, ControllerIdXml*)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT ControllerXml (UniqueIdXml, ParameterXml*, FcNodeIdXml*)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT FcPortXml (UniqueIdXml, ParameterXml*, AttachedFcPortIdXml*)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT FcNodeXml (UniqueIdXml, ParameterXml*, FcPortIdXml*)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT ParameterXml (NameXml, ValueXml)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT UniqueIdXml (#PCDATA)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT FcPortIdXml (#PCDATA)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT InterconnectElementIdXml (#PCDATA)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT ZoneSetIdXml (#PCDATA)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT ZoneIdXml (#PCDATA)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT FcNodeIdXml (#PCDATA)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT AttachedFcPortIdXml (#PCDATA)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT ControllerIdXml (#PCDATA)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT SanIdXml (#PCDATA)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT NameXml (#PCDATA)>\n" );
		dtdfile = dtdfile.concat( "<!ELEMENT ValueXml (#PCDATA)>]> <!-- END Topology Discover DTD -->\n" ); 
      
		return dtdfile;
	}

	@Override
	public String toString() {

		String str = new String();
		str = str.concat("\nEntity\n");
		str = str.concat("  Type     = " + getType() + "\n");  
		str = str.concat("  UniqueId = " + getUniqueId() + "\n");
		str = str.concat("  Parameters\n");
		
		for (int i=0; i < getParameterList().size(); i++) {
			Parameter param = (Parameter)getParameterList().elementAt(i);
			// Prints the actual value, which may differ from getValue.
			str = str.concat("    " + param.getName() + " = " + param.getActualValue() + "\n");
		}
		return str;
	}

	public void initTopologyParms() {}
	
	public void initSwitchStatsParms() {
		// Empty values create named placeholders that addParameter later fills in place, fixing
		// the parameter order in the XML output.
		addParameter("State", "");
		addParameter("Status", "");
	}

	public void initPortStatsParms() {
		addParameter("WWN", "");
		addParameter("State", "");
		addParameter("Class3Discards", "");
		addParameter("RxLinkResets", "");
		addParameter("TxLinkResets", "");
		addParameter("RxOfflineSequences", "");
		addParameter("TxOfflineSequences", "");
		addParameter("LinkFailures", "");
		addParameter("InvalidCRC", "");
		addParameter("InvalidTxWords", "");
		addParameter("PrimitiveSequenceProtocolErrors", "");
		addParameter("LossOfSignal", "");
		addParameter("LossOfSynchronization", "");
		addParameter("InvalidOrderedSets", "");
		addParameter("FramesTooLong", "");
		addParameter("FramesTruncated", "");
		addParameter("AddressErrors", "");
		addParameter("DelimiterErrors", "");
		addParameter("EncodingDisparityErrors", "");
	}
	
	public void initSensorStatsParms() {
		addParameter("ConnUnitWWN", "");
		addParameter("Index", "");
		addParameter("Name", "");
		addParameter("Status", "");
		addParameter("Info", "");
		addParameter("Message", "");
		addParameter("Type", "");
		addParameter("Characteristic", "");
	}
	
	public void initEventStatsParms() {
		addParameter("ConnUnitWWN", "");
		addParameter("Index", "");
		addParameter("RealTime", "");
		addParameter("Uptime", "");
		addParameter("Severity", "");
		addParameter("Type", "");
		addParameter("ObjectID", "");
		addParameter("Description", "");
	}
	
	public void initCiscoParms() {}

	@Override
	public boolean equals(Object o) {
		// Equality uses only the unique id; a null id on this entity throws NullPointerException
		// when compared. hashCode is not overridden, so equal entities may hash differently in
		// hashed collections.
		return o instanceof Entity && ((Entity) o).getUniqueId().equals(getUniqueId());
	} 
	
}
