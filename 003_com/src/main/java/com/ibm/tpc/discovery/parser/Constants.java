/*
 * Holds shared constants for parsing scanner output: XML element and header names, event codes,
 * processor type codes, and static lookup tables. SCANNERS maps a scanner class name to a scanner
 * ID, and PROCESSOR_TYPES and SCANNER_TYPES map that ID to a processor type, so a lookup chains
 * name to ID to type. The two ID tables hold identical entries. All three tables are public,
 * mutable static Hashtables filled in static initializers.
 */
package com.ibm.tpc.discovery.parser;

import java.util.Hashtable;

public class Constants {
    private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM" + "\n" +
      "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92" +"\n" +
      "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved."+ "\n" +
      "US Government Users Restricted Rights - Use, duplication "+ "\n" +
      "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Element and attribute names as they appear in scanner XML; these strings are matched
     * exactly, including case.
     */
    public static final String ATTRIBUTE_XML = "AttributeXml";
    public static final String TOPOLOGY_XML = "TopologyXml";
    public static final String UNIQUEID_XML = "UniqueIdXml";
    public static final String DELTA_XML = "DeltaXml";
    public static final String PARAMETER_XML = "ParameterXml";
    public static final String HEADER_XML = "HeaderXml";
    public static final String NAME_XML = "NameXml";
    public static final String VALUE_XML = "ValueXml";
    /**
     * Header names contain spaces and are plain display strings rather than element names ending
     * in "Xml".
     */
    public static final String HEADER_AGENT_ADDRESS_XML = "Agent Address";
    public static final String HEADER_SCANNER_NAME_XML = "Scanner Name";
    public static final String HEADER_SCANNER_ID_XML = "Scan ID";
    public static final String HEADER_VERSION_XML = "Version";
    public static final String HEADER_OPTION_XML = "Option";
    public static final String FROM_UNIQUEID_XML = "FromUniqueIdXml";
    public static final String TO_UNIQUEID_XML = "ToUniqueIdXml";
    public static final String CONNECTIVITYGROUP_XML = "ConnectivityGroupXml";
    public static final String LOGICALUNITIDRULES_XML = "LogicalUnitIdRulesXml";
    public static final String LOGICALUNITIDRULE_XML = "LogicalUnitIdRuleXml";
    public static final String RULENAME_XML = "RuleNameXml";
    public static final String PARAMETERID_XML = "ParameterIdXml";
    public static final String INQUIRYPAGE_XML = "InquiryPageXml";
    public static final String STARTBYTE_XML = "StartByteXml";
    public static final String LENGTH_XML = "LengthXml";
    public static final String OPERATOR_XML = "OperatorXml";
    public static final String PATTERN_XML = "PatternXml";
    public static final String PRIMARYALGORITHM_XML = "PrimaryAlgorithmXml";
    public static final String ALGORITHM_XML = "AlgorithmXml";

    /* event types */
  public static final int EVENT_DB_INITIALIZED = 1;
  /**
   * Event codes are small distinct integers starting at 1; new codes must not reuse an existing
   * value.
   */
  public static final int EVENT_MODEL_UPDATED = 2;
  public static final int EVENT_HISTORY_CLEARED = 3;

    /* processor types -
     * used to identify which feature will process data returned by the scanner
     */
    public static final int TOPOLOGY_PROCESSOR = 1;
    /**
     * Attribute and PE-attribute data have separate processor codes, so the S1 and S2 IDs are
     * routed to different processors.
     */
    public static final int ATTRIBUTE_PROCESSOR = 2;
    public static final int ATTRIBUTEPE_PROCESSOR = 3;
    public static final int STATISTICS_PROCESSOR = 4;
    
    /* hashtable to map scanner class name to scanner Id */
	public static Hashtable SCANNERS = new Hashtable();
    
    static {
        // Two class names, "InbandAttribute" and "FULLInbandAttribute", share ID S1; for example
        // "OutbandTopologyScanner" gives "S3", which the tables below map to TOPOLOGY_PROCESSOR
        // (1).
        SCANNERS.put("inbandManagementServer","S0");
        SCANNERS.put("InbandAttribute","S1");
        SCANNERS.put("FULLInbandAttribute","S1");
        SCANNERS.put("PEInbandAttribute","S2");
        SCANNERS.put("OutbandTopologyScanner","S3");
        SCANNERS.put("BrocadeApiScanner","S4");
        SCANNERS.put("OutbandStatisticsScanner","S5");
        SCANNERS.put("InbandStatisticsScanner","S6");
        SCANNERS.put("CiscoMDSScanner","S7");
    }
    
	// hashtable to store all valid processor types
    public static Hashtable PROCESSOR_TYPES = new Hashtable();
    
    // hashtable to store all valid scanner types
    public static Hashtable SCANNER_TYPES = new Hashtable();
    
    // load with static values
    static {
        // Processor types
        PROCESSOR_TYPES.put("S0",new Integer(Constants.TOPOLOGY_PROCESSOR));
        // Values are boxed Integers, so callers compare them with equals() or intValue(); an
        // unknown ID yields null from Hashtable.get, and a null key throws NullPointerException.
        PROCESSOR_TYPES.put("S1",new Integer(Constants.ATTRIBUTE_PROCESSOR));
        PROCESSOR_TYPES.put("S2",new Integer(Constants.ATTRIBUTEPE_PROCESSOR));
        PROCESSOR_TYPES.put("S3",new Integer(Constants.TOPOLOGY_PROCESSOR));
        PROCESSOR_TYPES.put("S4",new Integer(Constants.TOPOLOGY_PROCESSOR));
        PROCESSOR_TYPES.put("S5",new Integer(Constants.STATISTICS_PROCESSOR));
        PROCESSOR_TYPES.put("S6",new Integer(Constants.STATISTICS_PROCESSOR));
        PROCESSOR_TYPES.put("S7",new Integer(Constants.TOPOLOGY_PROCESSOR));

        // Scanner Types
        SCANNER_TYPES.put("S0",new Integer(Constants.TOPOLOGY_PROCESSOR));
        SCANNER_TYPES.put("S1",new Integer(Constants.ATTRIBUTE_PROCESSOR));
        SCANNER_TYPES.put("S2",new Integer(Constants.ATTRIBUTEPE_PROCESSOR));
        SCANNER_TYPES.put("S3",new Integer(Constants.TOPOLOGY_PROCESSOR));
        SCANNER_TYPES.put("S4",new Integer(Constants.TOPOLOGY_PROCESSOR));
        SCANNER_TYPES.put("S5",new Integer(Constants.STATISTICS_PROCESSOR));
        SCANNER_TYPES.put("S6",new Integer(Constants.STATISTICS_PROCESSOR));
        SCANNER_TYPES.put("S7",new Integer(Constants.TOPOLOGY_PROCESSOR));
    }
}
