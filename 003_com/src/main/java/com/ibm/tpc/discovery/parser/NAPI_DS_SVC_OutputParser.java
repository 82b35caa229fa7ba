package com.ibm.tpc.discovery.parser;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class NAPI_DS_SVC_OutputParser {

  private final String className = NAPI_DS_SVC_OutputParser.class.getName();

  public static boolean DEBUG = false;

  public static final String  SECTION_NAME_KEY      = "Section Name";
  public static final String  META_SECTION         = "Meta_Data";
  protected static String     PROPERTIES_SECTION     = "Properties";
  protected static String     PROPERTYLIST_SECTION   = "PropertyList";
  protected static String     SHOWPROPERTY_SECTION   = "ShowProperties";
  protected static int        PROPERTIES_SECTION_TYPE = 1;
  protected static int        PROPERTYLIST_SECTION_TYPE = 2;
  protected static int        SHOWPROPERTY_SECTION_TYPE = 3;
  protected static long       KB_MULTIPLIER    = 1024l;
  protected static long       MB_MULTIPLIER    = KB_MULTIPLIER * 1024;
  public static long        GB_MULTIPLIER    = MB_MULTIPLIER * 1024;
  protected static long       TB_MULTIPLIER    = GB_MULTIPLIER * 1024;
  protected static long       PB_MULTIPLIER    = TB_MULTIPLIER * 1024;
  protected static long       TENTH_GB_MULTIPLIER = GB_MULTIPLIER / 10; // tenth of a GB
  protected static final long       GiB_MULTIPLIER    = 1000000000; // 1000-based GB
  protected static final String     NODE_SECTION     = "node";
  protected static final String     CLUSTER_SECTION  = "cluster";
  //The port_id key starts a repeated port subsection in the node section.
  protected static final String     FIRST_NODE_PORT_KEY = "port_id" ;
  protected static final String     LAST_NODE_PORT_KEY = "port_speed" ;
  protected static final String        EXPORT_SECTION = "export protocol";
  protected static final String CLUSTER_PROPERTY = "clustername";
  protected static final String QUOTA_SECTION = "quota";
  protected static final String     FILESET_SECTION  = "fileset";
  protected static final String     FILESYSTEM_SECTION  = "filesystem";
  protected static final String     MDISKGROUP_SECTION   = "mdiskgroup";
  protected static final String       VDISK_SECTION   = "storagevolume";
  protected static final String       MDISK_SECTION  = "storageextent";
  protected static final String VDISK2MDISK_SECTION  = "mdiskextent";
  protected static final String IOGROUP_SECTION = "io_grp";
  protected static final String WCACHESOURCE_SECTION = "wcachesource";
  protected static final String WCACHE_SECTION = "wcache";
  protected static final String GPFSNODE_SECTION="gpfsnode";
  protected static final String ELASTICNODE_SECTION="elasticnode";
  protected static final String BECTRL_SECTION = "backend_controller";
  protected static final String FIRST_BECTRL_KEY = "WWPN";
  protected static final String LAST_BECTRL_KEY = "max_path_count";
  protected static final String MASKINGINFO_SECTION = "masking_info";
  protected static final String FIRST_MASKINGINFO_KEY = "WWPN";
  protected static final String LAST_MASKINGINFO_KEY = "state";


      private String delimiter = null;
      public static final String DS8K_DELIM = "%";

    public NAPI_DS_SVC_OutputParser(String deviceModel) {

        if (deviceModel !=null && deviceModel.compareToIgnoreCase("NAPI_SVC") == 0)
        {
            delimiter = ",";
        }
        else if (deviceModel !=null && deviceModel.compareToIgnoreCase("NAPI_DS8K") == 0)
        {
            delimiter = DS8K_DELIM;
        }

        else if (  (deviceModel !=null && deviceModel.compareToIgnoreCase("NAPI_SONAS") == 0)  ||
                   (deviceModel !=null && deviceModel.compareToIgnoreCase("NAPI_ELASTIC") == 0) )
        {
            delimiter = ",";
        }

        else
        {
            throw new RuntimeException("The device model to be used for parsing is null or unequal to NAPI_SVC or NAPI_DS8K");
        }

    }


    /**
     * Returns the next section read from the stream, or null when the input ends before any
     * section or meta-data starts. Element 0 of the result is the section's header table, and
     * PropertyList rows follow it. The stream is left just before the next section header, so
     * repeated calls walk through the output one section at a time.
     */
    public Vector getNextSection(BufferedReader in) throws IOException
   {

    Vector data = null;
    Hashtable<String, Object> props = null;

    String line = null;

    boolean sectionFound = false;
    boolean done = false;
    int sectionType = 0;
    String sectionName = null;

    Vector propList = null;
    boolean readPropList = false;


    while (!done)
    {
        // Each line is marked before it is read so that a header for the next section can be
        // pushed back. BufferedReader.reset only works while no more than 128 characters have been
        // read since the mark.
        in.mark(128);
        line = in.readLine();

        if (line == null)
        {
            // When input ends inside a section, the section gathered so far is still returned.
            done = true;
        }
        else if (line.startsWith("Total time taken"))
        {
            //"Total time taken" marks the end of the output.
            done=true;
            // This check runs before trim, so the marker counts only when it starts at column 0.
            break;
        }

        else
        {
            line = line.trim();
            if (line.length() > 0)
          {
                // If section is not found, then look for meta-data
                if(!sectionFound && (line.startsWith("##") ) ) {

                      // A "##" block is returned on its own as a Meta_Data section. parseMetaData
                      // returns true here because at least one "##" line was read.
                      done = parseMetaData( props = new Hashtable(), line , in);

                        data = new Vector(); /*Vector of section hashtables i.e. Vector of (Vector of Hashtables) or (Vector of Vectors)*/
                        data.add(props);

                }
              else if(line.startsWith("#")) {
                  //ignore: comment details
              }
                else if(line.startsWith(PROPERTIES_SECTION))
              {              // look for the Properties section
              // A header seen while a section is open ends that section. The header is un-read so
              // the next call begins with it.
              if (!sectionFound)
              {

                  sectionType = PROPERTIES_SECTION_TYPE;

                  sectionFound = true;
                  data = new Vector(); /*Vector of section hashtables i.e. Vector of (Vector of Hashtables) or (Vector of Vectors)*/
                  props = new Hashtable();
                  data.add(props);

                  // The text after the first delimiter becomes the section name, stored under
                  // "section name". A header with no delimiter, or with the delimiter in column 0,
                  // stores nothing and throws below.
                  processAttribute(line, props, SECTION_NAME_KEY);

                  sectionName = (String) props.get(SECTION_NAME_KEY.toLowerCase());
                  if (sectionName == null)
                  {
                      throw new IOException("Section name does not exist in line: " + line);
                  }
              }
              else
              {
                in.reset();
              done = true;
              }
              }
          else if(line.startsWith(SHOWPROPERTY_SECTION))
          {              // look for the Show Properties section
              if (!sectionFound)
              {

                  sectionType = SHOWPROPERTY_SECTION_TYPE;

                  sectionFound = true;
                  props = new Hashtable();
                  data = new Vector(); /*Vector of section hashtables i.e. Vector of (Vector of Hashtables) or (Vector of Vectors)*/
                  data.add(props);
                  processAttribute(line, props, SECTION_NAME_KEY);

                  sectionName = (String) props.get(SECTION_NAME_KEY.toLowerCase());
                  if (sectionName == null)
                  {
                      throw new IOException("Section name does not exist in line: " + line);
                  }
              }
              else
              {
                  in.reset();
                  done = true;
              }
          }
              else if(line.startsWith(PROPERTYLIST_SECTION))
          {

              if (!sectionFound)
              {
                  // Unlike the other section types, the PropertyList header table is never added
                  // to data. Here each data row gets its section name from addAttributeList
                  // instead.
                  sectionType = PROPERTYLIST_SECTION_TYPE;
                  sectionFound = true;
                  data = new Vector(); /*Vector of section hashtables i.e. Vector of (Vector of Hashtables) or (Vector of Vectors)*/
                  props = new Hashtable();
                  processAttribute(line, props, SECTION_NAME_KEY);

                  sectionName = (String) props.get(SECTION_NAME_KEY.toLowerCase());
                  if (sectionName == null)
                  {
                      throw new IOException("Section name does not exist in line: " + line);
                  }
              }
              else
              {
                  in.reset();
                  done = true;
              }
          }
              else if (sectionFound && sectionType == PROPERTIES_SECTION_TYPE)
              {
              // A line containing CMUC00234I reports an error for an unknown storage category.

              if (line.indexOf("CMUC00234I") != -1 ) {
                // The result still holds the header table, so the caller gets a section with no
                // attributes rather than null.
                props=null;
                  done = true;
              } else {
                processPropertiesAttribute(line, sectionName, props, in);
              }
          }
              else if (sectionFound && sectionType == PROPERTYLIST_SECTION_TYPE)
              {
              // A line containing CMUC00234I reports an error for an unknown storage category.

              if (line.indexOf("CMUC00234I") != -1) {
                props=null;
                  done = true;
              } else {

                // The first line after a PropertyList header holds the column names, in lower
                // case. Every later line is one row of values.
                if (!readPropList)
                {
                    readPropList = true;
                    propList = getListFromLine(line, true);
                    if ((propList == null || propList.size() == 0))
                    {
                        throw new IOException("Property list not found in line: " + line);
                    }
                }
                else
                {
                    Vector valueList = getListFromLine(line, false);

                    props = new Hashtable();
                    data.add(props);

                    // The row table is added to data before it is filled. If the value count
                    // differs from the column count, an empty table stays in the result.
                    addAttributeList(props, sectionName, propList, valueList);
                }

            }
          }

              else if (sectionFound && sectionType == SHOWPROPERTY_SECTION_TYPE)
          {
              // A line containing CMUC00234I reports an error for an unknown property category.

              if (line.indexOf("CMUC00234I") != -1) {
                  props=null;
                  done = true;
              } else {
                  processShowAttribute(line, props);
              }
          }
            }
        }
    }

    return data;
        }

    /**
     * Reads consecutive "##key<delim>value" lines into props. Keys are lower-cased, and a line
     * without the delimiter is skipped. The first line that does not start with "##" is un-read
     * through reset, so getNextSection sees it next.
     */
    private boolean parseMetaData( Hashtable<String, Object> props, String line , BufferedReader in )
    throws IOException
    {

            boolean hadMetaData=false;

            while (line != null && line.startsWith("##"))
            {

                hadMetaData = true;

                line = line.substring(2).trim();

                int pos = line.indexOf(delimiter);
                if (pos != -1)
                {
                    String key = line.substring(0, pos);
                    String value = line.substring(pos + 1);

                    props.put(key.toLowerCase(), value);
                }

                in.mark(128);
                line = in.readLine();

            }

            if(hadMetaData)
            {
                    // The caller's own read left the mark unset at this point. Only lines read in
                    // this loop moved it, and at least one was read whenever hadMetaData is true.
                    in.reset();
                    props.put(SECTION_NAME_KEY.toLowerCase(), META_SECTION);
            }

            return hadMetaData;

    }

  /**
   * Scales the capacity by the adjustment multiplier and parses it with the given units.
   *
   * @param capacity
   * @param units
   * @param blockSize
   * @param type
   * @param adjustmentMultiplier
   */
  public static Object parseCapacity(String capacity, String units, int blockSize, int type,
      double adjustmentMultiplier) {
    Object value = null;
    try {
      double d = Double.parseDouble(capacity);
      // The value is floored after scaling and before units are applied. For example, "10.7" with
      // a multiplier of 1 becomes 10.0 units.
      d = Math.floor(d * adjustmentMultiplier);
      value = parseCapacity(Double.toString(d) + " " + units, blockSize, type);
    }
    catch (NumberFormatException e) {
      e.printStackTrace();
      value = null;
    }
    return value;
  }

  /**
   * Converts text such as "2.5 GB" into the unit count for blockSize, boxed as the java.sql.Types
   * class given in type. An unknown type yields null.
   */
  public static Object parseCapacity(String capacity, int blockSize, int type)
  {

    if (capacity == null || capacity.equals(""))
    {
      return null;
    }

    Object value = null;
    long multiplier = 1l;
    String cap = capacity.toLowerCase().trim();

    int i = 0;
    // The unit must follow at least one character (index > 0). If no unit matches, i ends as -1
    // and the whole text is parsed as a plain number.
    if ( (i = cap.indexOf("gb")) > 0 )
    {
      multiplier = GB_MULTIPLIER;
    } else if ( (i = cap.indexOf("mb")) > 0 )
    {
      multiplier = MB_MULTIPLIER;
    } else if ( (i = cap.indexOf("gib")) > 0 )
    {
      multiplier = GiB_MULTIPLIER;
    } else if ( (i = cap.indexOf("kb")) > 0 )
    {
      multiplier = KB_MULTIPLIER;
    } else if ( (i = cap.indexOf("tb")) > 0 )
    {
      multiplier = TB_MULTIPLIER;
    } else if ( (i = cap.indexOf("pb")) > 0 )
    {
      multiplier = PB_MULTIPLIER;
    } else
    if ( (i = cap.indexOf("gt")) > 0 ) {
         // "gt" stands for tenths of a GB, using the integer GB/10 = 107374182. For example, "15
         // gt" gives 15 * 107374182 = 1610612730 bytes.
         multiplier = TENTH_GB_MULTIPLIER;
    }
    if (i != -1) {
      cap = cap.substring(0, i).trim();
    }

    try {
      // Example: "2.5 gb" with blockSize 512 gives 2.5 * 1073741824 / 512 = 5242880. The fraction
      // is cut off by the cast to long, so even the Float, Double and BigDecimal results are whole
      // numbers.
      double d = Double.parseDouble(cap);
      d *= multiplier;
      d /= blockSize;
      cap = Long.toString( (long) d);

      switch (type)
      {
       case java.sql.Types. SMALLINT:
        value = new Short(cap);
        break;
       case java.sql.Types. INTEGER:
        value = new Integer(cap);
        break;
       case java.sql.Types. BIGINT:
        value = new Long(cap);
        break;
       case java.sql.Types. FLOAT:
       case java.sql.Types. REAL:
        value = new Float(cap);
        break;
       case java.sql.Types. DOUBLE:
        value = new Double(cap);
        break;
       case java.sql.Types. DECIMAL:     // same as BigDecimal
        value = new BigDecimal(cap);
        break;
       default:
        break;
      }
      return value;
    }
    catch (NumberFormatException e)
    {
      e.printStackTrace();
    }
    return null;
  }


  /**
   * Stores "key<delim>value" with a lower-cased key, or with replaceKeyWith in place of the key.
   * Lines whose delimiter is missing or in column 0 are ignored.
   */
  protected void processAttribute(String line, Hashtable data, String replaceKeyWith)
  {
    String key = null;
    String value = null;

    int i = 0;

    if ( (i = line.indexOf(delimiter)) > 0)
    {
      if (line.length() > i)
      {
        if (replaceKeyWith == null)
        {
          key = line.substring(0, i).trim();
        }
        else
        {
          key = replaceKeyWith;
        }

        value = line.substring(i + 1).trim();

        data.put(key.toLowerCase(), value);
      }
    }
  }

  protected void processShowAttribute(String line, Hashtable data) {
      String key = null;
      String value = null;

      // A tab takes precedence over the delimiter as the separator. The separator itself is
      // skipped, so the value starts with the first non-blank character after it.
      String localLine = line.trim();
      int firstTab = localLine.indexOf('\t');


      if (firstTab == -1)  {
          firstTab = localLine.indexOf(delimiter);
      }

      if (firstTab != -1) {
          key = localLine.substring(0, firstTab).trim();
          value = localLine.substring(firstTab + 1).trim();
      }

      if (key != null && value != null)
      {
          data.put(key.toLowerCase(), value);
      }


  }

  /**
   * Here the delimiter takes precedence over a tab. A key seen more than once is collected into a
   * Vector in arrival order. Some keys start sub-sections, which read further lines from in.
   */
  protected void processPropertiesAttribute(final String line, final String section, final Hashtable<String, Object> data, final BufferedReader in )
  {

      String key = null;
      Object value = null;

      String localLine = line.trim();
      int firstEquals = localLine.indexOf(delimiter);
      if (firstEquals == -1) {
          firstEquals = localLine.indexOf('\t');
      }

      if (firstEquals != -1 && firstEquals < localLine.length())
      {
          key = localLine.substring(0, firstEquals).trim();
          value = localLine.substring(firstEquals + 1).trim();

          // Each copy_id opens a sub-table that collects the lines up to the next copy_id. All
          // copies are kept in an ArrayList under "copy_id".
          if (section.equalsIgnoreCase(VDISK_SECTION) && key.equalsIgnoreCase("copy_id") )
		  {
			  // storage volumes contain copy_id sub-sections
			  value = handleSV_CopyID_SubSection((String) value,in);
              // have we already found any copyID values for this section ?
              ArrayList currentValue = (ArrayList) data.get(key);
              if (currentValue==null)
              {
                  // no, so store this as an array list of size 1
                  ArrayList newValue = new ArrayList();
                  newValue.add(value);
                  data.put (key.toLowerCase(), newValue);
              }
              else
              {
                  // yes, get the current array and add the latest one to it
                  currentValue.add(value);
                  data.put (key.toLowerCase(), currentValue);
              }
		  }
          else if (section.equalsIgnoreCase(NODE_SECTION) && key.equalsIgnoreCase(FIRST_NODE_PORT_KEY))
		  {
              //The node section contains port sub sections; the other node parameters stay in the section itself.
              handleRepeatedSubSection((String)value,in,key,"port_",data,null);
		  }
          else if((section.equalsIgnoreCase(BECTRL_SECTION) && key.equalsIgnoreCase(FIRST_BECTRL_KEY)) ||
                  (section.equalsIgnoreCase(MASKINGINFO_SECTION) && key.equalsIgnoreCase(FIRST_MASKINGINFO_KEY)))
          {
              // For backend controllers and masking info, the sub-sections repeat on WWPN. A line
              // starting with iscsi_name ends them, and that line is un-read so it is handled
              // next.
              handleRepeatedSubSection((String)value,in,key,null,data,"iscsi_name");
          }
          else if(section.equalsIgnoreCase(MASKINGINFO_SECTION) && key.equalsIgnoreCase("iscsi_name"))
          {
              handleRepeatedSubSection((String)value,in,key,null,data,"wwpn");
          }
		  else
		  {
			  // first check to see if there's an entry for this, in case that's being overwritten
			  Object currentValue = data.get(key.toLowerCase());
			  if( currentValue==null)
			  {
				  // nothing there, add it
				  data.put(key.toLowerCase(), value);
			  }
			  else
			  {
				  // entry already there, convert it to a Vector if not already, then add the value
				  if(currentValue instanceof Vector)
				  {
					  ( (Vector)currentValue ).add(value);
				  }
				  else
				  {
					  // The second occurrence of a key turns its single value into a Vector
					  // holding both values.
					  Vector v = new Vector();
					  v.add(currentValue);
					  v.add(value);
					  data.put(key.toLowerCase(),v);
				  }
			  }

		  }
      }
}

	  // Reads the properties of one copy_id sub-section.
	  private Hashtable handleSV_CopyID_SubSection( String value,BufferedReader in)
	  {

		   Hashtable copyIDSubSection = new Hashtable();
		   // store the copy_id value itself
		   copyIDSubSection.put( "copy_id",value);

		   try {
			   in.mark(128);
			   String line = in.readLine();
			   if(line!=null)
			   {
				   line = line.trim();
			   }
			   // The sub-section ends at a blank line, at end of input, or at the next copy_id.
			   // That last line is un-read in finally, so the caller handles it and starts the
			   // next copy.
			   while (line != null && line.length() > 0 && ! line.startsWith("copy_id"))
			   {
					  // The "fake" section name means no sub-section rule can match, so nested
					  // lines are stored as plain key/value pairs.
					  processPropertiesAttribute(line, "fake", copyIDSubSection, in );
					  in.mark(128);
					  line = in.readLine();
					  if(line!=null)
					  {
						  line = line.trim();
					  }
			   }
		   }
		   catch (Exception e)
		   {
			   // Read errors end the sub-section quietly, and whatever was collected is still
			   // returned.
			   ;
		   } finally {
		       try {
		           in.reset();
               }
               catch (Exception e)
               {
                   ;
               }
		   }

		   return copyIDSubSection;

	   }
    /**
     * Common process to handle repeated sub sections. Each subsection is stored as a Hashtable
     * in an arraylist, which is put into pData under "svc_repeated_" followed by the lower case
     * subsectionStart key.
     * A line starting with subsectionStart begins a new subsection.
     * If pPrefix is given, lines not starting with it are stored in pData instead of the subsection.
     * A line starting with breakPrefix, an empty line or the end of input ends the subsections.
     * @param value
     * @param in
     * @param subsectionStart
     * @param pPrefix
     * @param pData
     * @param breakPrefix
     */
    private void handleRepeatedSubSection( String value,BufferedReader in,String subsectionStart,String pPrefix,
    		Hashtable pData,String breakPrefix)
	  {
		  //The sub section information will be stored in this array list
		  ArrayList subsectionList = new ArrayList();
		  String methodName = "handleRepeatedSubSection";
		  Hashtable repeatedProperties = new Hashtable();
		   //Add current information.
		  repeatedProperties.put(subsectionStart.toLowerCase(), value);
		  subsectionList.add(repeatedProperties);
		  // True only for node ports ("port_id" starts with "port_"). Node lines without the
		  // "port_" prefix then go to the node table instead of the current port table.
		  boolean mNode = pPrefix != null && subsectionStart.startsWith(pPrefix);

		   try {
			   in.mark(128);
			   String line = in.readLine();
			   if(line!=null)
			   {
				   line = line.trim();
			   }
			   while (line != null && line.length() > 0 )
			   {
				   // A repeat of the start key opens a new table before the line itself is stored.
				   // The line then becomes the first entry of that new table.
				   if(line.startsWith(subsectionStart)){
					   repeatedProperties = new Hashtable();
                       subsectionList.add(repeatedProperties);
				   }
				  //This will break the loop if there is any information is present beyond subsections.
				  if(breakPrefix !=null && line.startsWith(breakPrefix))
				  {
					  // The break line has already been read, and the reset in finally pushes it
					  // back.
					  break;
				  }
				  if (mNode && !line.startsWith(pPrefix))
				  {
					  processPropertiesAttribute( line, "fake", pData, in );
				  }
				  else
				  {
					  processPropertiesAttribute( line, "fake", repeatedProperties, in );
				  }

				  in.mark(128);
				  line = in.readLine();
				  if(line!=null)
				  {
					  line = line.trim();
				  }
			   }
		   }
		   catch (Exception pEx)
		   {
			   TraceLogger.exception(className, methodName, pEx);
		   }
		   finally {
		       try {
		           in.reset();
               }
               catch (Exception e)
               {
                   ;
               }
		   }

		   // The first sub-section is also stored in pData under its plain key, through the
		   // caller's usual handling. This list holds every sub-section, starting with that one.
		   pData.put("svc_repeated_"+subsectionStart.toLowerCase(),subsectionList);

	   }

  protected void addAttributeList(final Hashtable<String, Object> props, final String section, final Vector keys, final Vector values)
  {
    // Rows whose value count differs from the column count are skipped, leaving props empty.
    if (props == null || section == null || keys == null || values == null || keys.size() != values.size())
    {
      return;
    }

    props.put(SECTION_NAME_KEY.toLowerCase(), section);

    for (int i = 0; i < keys.size(); i++)
    {
        String key = (String) keys.get(i);
        String value = (String) values.get(i);

        props.put(key.toLowerCase(), value);
    }
  }

  protected Vector<String> getListFromLine(String line, boolean toLowerCase)
  {

      Vector<String> list = new Vector<String>();

      if (toLowerCase)
      {
          line = line.toLowerCase();
      }

	   // The limit -1 keeps trailing empty fields, so a row ending in a delimiter still has one
	   // value per column. The delimiter is used as a regular expression, where "," and "%" both
	   // match literally.
	   String [] values = line.split(delimiter,-1);

       for(String value : values){
            //empty values are stored as N/A
            if(value.length()  == 0)
            {
                value = "N/A";
            }
            list.add(value);
       }

       return list;
       }

}
