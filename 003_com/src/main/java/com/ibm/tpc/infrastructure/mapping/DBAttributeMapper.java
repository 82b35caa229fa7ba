package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.util.StringMapsHelper;
import com.syrerio.sanmgmt.logging.ILogger;

import java.io.InvalidClassException;
import java.lang.reflect.Method;
import java.net.URL;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * DBAttributeMapper.java
 * 
 * <p>
 * DBAttributeMapper is an abstract class to be extended into factory-produced mapping classes.
 * It serves as a skeletal mapping class to populate database entries with values holding device attributes.
 * 
 * <p>
 * The classes of the mapper instances access the data provided by the classes being handled, to map class access functions to database columns.
 * For example, if a class A offers function "getXyz()", and table T has a column "XYZ", then class MapperA will call function getXyz()
 * to put the result value into the table T's column.
 * 
 * <p>
 * Each subclass must properly define and implement a static {@code getRegistrationData()} returning
 * {@link DBAttributeMapper.RegistrationData} entries, which are used to retrieve the best match for the data provided by a device.
 * The best scoring mapper from those registered is then used.
 * The UStack object of the Registration, which identifies the registration, starts with the CIM class name,
 * followed by the object version, device type, instrumentation version and dedicated code.
 * 
 * @see com.ibm.tpc.infrastructure.mapping.AbstractDBAttributeMapper
 * @see com.ibm.tpc.infrastructure.mapping.DBTableMapper
 * @see com.ibm.tpc.infrastructure.database.ColumnInfo
 * 
 */
public abstract class DBAttributeMapper extends AbstractDBAttributeMapper {
	
	/**
	 * Inner class to help manage mapper registrations.
	 */
	public static class CIMOMCapabilityHandler extends CapabilityHandler {
        /**
         * These keys are read from the parameter map in findBestMatch. Each one supplies one level
         * of the lookup key.
         */
        public static final String DEDICATED					= "DEDICATED";
        public static final String INSTRUMENTATIONVERSION		= "INSTRUMENTATIONVERSION";
        public static final String DEVICETYPE					= "DEVICETYPE";
        public static final String SMISVERSION				= "SMISVERSION";
		
		private Map cMapperMap = new HashMap();
		
		public boolean registerMapper(Class pMapperClass) throws InvalidClassException, IllegalArgumentException {
			// Sanity checks
			Class mSuperclass = pMapperClass;
			// This walks up the superclass chain until it reaches DBAttributeMapper. A class whose
			// chain ends at Object, where getSuperclass returns null, is rejected. The check
			// starts at the superclass, so DBAttributeMapper itself is also rejected.
			do {
				if ( null == (mSuperclass = mSuperclass.getSuperclass()) ) {
					throw new InvalidClassException(pMapperClass.getName(), "Class doesn't extend "+DBAttributeMapper.class.getName());
				}
			} while( ! mSuperclass.equals(DBAttributeMapper.class) );
			
            RegistrationData[] mRegistration;
			try {
				// The method is found by reflection because it is static and cannot be declared
				// abstract here. invoke with a null target works only for a static method. Any
				// failure, such as a missing, non-public or instance method or a wrong return
				// type, becomes an InvalidClassException.
				Method mGetRegistrationData = pMapperClass.getMethod("getRegistrationData",null);
				mRegistration = (RegistrationData[]) mGetRegistrationData.invoke(null,null);
			} catch (Exception e) {
				throw new InvalidClassException(pMapperClass.getName(), "Class doesn't implement getRegistrationData() properly.");
			}
			// Each registration becomes a five-level key: class name, object version, device type,
			// instrumentation version, dedicated code. findBestMatch must push its values in this
			// same order. Null fields are pushed unchanged. An empty array registers nothing but
			// still returns true.
			for (int i = 0; i < mRegistration.length; i++) {
				// Generate key string
				com.ibm.tpc.util.UStack bStack = new com.ibm.tpc.util.UStack();
				bStack.push(mRegistration[i].getCIMClassName());
				bStack.push(mRegistration[i].getObjectVersion());
				bStack.push(mRegistration[i].getDeviceType());
				bStack.push(mRegistration[i].getInstrumentationVersion());
				bStack.push(mRegistration[i].getDedicated());
				
				//Add to mapping structure
				synchronized(cMapperMap) {
					StringMapsHelper.addClassToMap(cMapperMap, bStack, pMapperClass);
				}
			}
			return true;
		}
		
		public Class<? extends AbstractDBAttributeMapper> findBestMatch(String pMapperName, Map pParameters) {
			// The key is built in the same order as in registerMapper. The SMISVERSION parameter
			// is matched against the registered object version. Parameters missing from the map
			// are pushed as null.
			com.ibm.tpc.util.UStack mData = new com.ibm.tpc.util.UStack();
			mData.push(pMapperName);
			mData.push(pParameters.get(SMISVERSION));
			mData.push(pParameters.get(DEVICETYPE));
			mData.push(pParameters.get(INSTRUMENTATIONVERSION));
			mData.push(pParameters.get(DEDICATED));
			
			Class<? extends AbstractDBAttributeMapper> mMapperClass = null;
			
			//Find the best mapping
			synchronized(cMapperMap) {
				mMapperClass = (Class<? extends AbstractDBAttributeMapper>) StringMapsHelper.findBestMatchWithGauge(cMapperMap, mData, new StringMapsHelper.MatchGauge());
			}
			
			return mMapperClass;
		}
	}
	
	/**
	 * Inner class to help create storage Mapper Registration tables
	 */
	public static class RegistrationData extends AbstractRegistrationData {
		/**
		 * This handler is static, so every RegistrationData shares one handler and all mappers
		 * registered through it go into one map.
		 */
		protected static CIMOMCapabilityHandler mCapabilityHandler = new CIMOMCapabilityHandler();
		private String sourceVersion;
		private String mDeviceType;
		private String mInstrumentationVersion;
		private String mDedicated;
		
		/**
		 * @param objClassName the name of this registration's CIM Class (nonversioned, can only support one registration)
		 * @param objSourceVersion full CIM Class final version number for this
		 * @param pDeviceType a string representing the device of which this is a mapping
		 * @param pInstrumentationVersion for which instrumentation version are mappings
		 * @param pDedicated the dedicated code of the device that this mapper handles
		 * @throws NullPointerException if "objClassName" (CIM Class Name) is null or whitespace only
		 */
		public RegistrationData(String objClassName, String objSourceVersion, String pDeviceType, String pInstrumentationVersion, String pDedicated) {
			// A whitespace-only name is rejected the same way as null. Both cases throw
			// NullPointerException rather than IllegalArgumentException.
			if ((objClassName==null)||(objClassName.trim().length()==0)) {
				throw new NullPointerException("Name must be neither null nor whitespace only.");
			}
			mName		          = objClassName;
			sourceVersion         = objSourceVersion;
			mDeviceType           = pDeviceType;
			mInstrumentationVersion = pInstrumentationVersion;
			mDedicated            = pDedicated;
		}
		
		/**
		 * @param objClassName the name of this registration's CIM Class (nonversioned, can only support one registration)
		 * @param objSourceVersion full CIM Class final version number for this
		 * @param pDeviceType a string representing the device of which this is a mapping
		 * @param pInstrumentationVersion for which instrumentation version are mappings
		 * @throws NullPointerException if "objClassName" (CIM Class Name) is null or whitespace only
		 */
		public RegistrationData(String objClassName, String objSourceVersion, String pDeviceType, String pInstrumentationVersion) {
			this(objClassName, objSourceVersion, pDeviceType, pInstrumentationVersion, null);
		}
		
		/**
		 * Registration without device type, instrumentation version or dedicated code.
		 * The family name is only validated, not stored.
		 */
		public RegistrationData(String objClassName, String familyName, String objSourceVersion) {
			// Both names must contain non-whitespace text. familyName is checked but not kept, and
			// the three remaining fields are left null.
			if ((objClassName==null)||(objClassName.trim().length()==0)) {
				throw new NullPointerException("objClassName must be neither null nor whitespace only.");
			}
			if ((familyName==null)||(familyName.trim().length()==0)) {
				throw new NullPointerException("familyName must be neither null nor whitespace only.");
			}
			mName		  = objClassName;
			sourceVersion  = objSourceVersion;
			mDeviceType    = null;
			mInstrumentationVersion = null;
			mDedicated     = null;
		}
		
		/**
		 * Basic string equal.  All parts need to match for the equal to return true.
		 */
		public boolean equals(Object aObj) {
			if (aObj instanceof RegistrationData) {
				RegistrationData rhs = (RegistrationData)aObj;
				return mName.equals(rhs.mName)
						&& sameValue(sourceVersion, rhs.sourceVersion)
						&& sameValue(mDeviceType, rhs.mDeviceType)
						&& sameValue(mInstrumentationVersion, rhs.mInstrumentationVersion)
						&& sameValue(mDedicated, rhs.mDedicated);
			} else {
				return false;
			}
		}
		
		private static boolean sameValue(Object a, Object b) {
			return a == null ? b == null : a.equals(b);
		}
		
		/**
		 * Return the CIM Class name, i.e. the base of this registration type
		 */
		public String getCIMClassName() {
			return mName;
		}
		
		/**
		 * Return the string representing the device of which this is a mapping.
		 */
		public String getDeviceType() {
			return mDeviceType;
		}
		
		public String getInstrumentationVersion() {
			return mInstrumentationVersion;
		}
		
		public String getObjectVersion() {
			return sourceVersion;
		}
		
		public String getDedicated() {
			return mDedicated;
		}

		public CapabilityHandler getCapabilityHandler() {
			return mCapabilityHandler;
		}
	}
	
    /**
     * Keys are lower case because the conversion lowercases its input before the lookup. Several
     * statuses share one value. "dormant" is put twice, and the later put replaces the earlier one
     * with the same value.
     */
    protected static Hashtable opStatXMLToSMIS = new Hashtable();
    static {
        opStatXMLToSMIS.put( new String("up"), new Integer(2));
        opStatXMLToSMIS.put( new String("down"), new Integer(10));
        opStatXMLToSMIS.put( new String("testing"), new Integer(11));
        opStatXMLToSMIS.put( new String("unknown"), new Integer(0));
        opStatXMLToSMIS.put( new String("dormant"), new Integer(10));
        opStatXMLToSMIS.put( new String("notpresent"), new Integer(6));
        opStatXMLToSMIS.put( new String("lowerlayerdown"), new Integer(6));
        opStatXMLToSMIS.put( new String("online"), new Integer(2));
        opStatXMLToSMIS.put( new String("offline"), new Integer(10));
        opStatXMLToSMIS.put( new String("faulty"), new Integer(6));
        opStatXMLToSMIS.put( new String("failed"), new Integer(6));
        opStatXMLToSMIS.put( new String("bypassed"), new Integer(10));
        opStatXMLToSMIS.put( new String("reserved"), new Integer(10));
        opStatXMLToSMIS.put( new String("diagnostics"), new Integer(10));
        opStatXMLToSMIS.put( new String("portoperdown"), new Integer(10));
        opStatXMLToSMIS.put( new String("ok"),                 new Integer(2));
        opStatXMLToSMIS.put( new String("disabled"),           new Integer(10));
        opStatXMLToSMIS.put( new String("okbutdiagfailed"),    new Integer(3));
        opStatXMLToSMIS.put( new String("boot"),               new Integer(8));
        opStatXMLToSMIS.put( new String("selftest"),           new Integer(11));
        opStatXMLToSMIS.put( new String("missing"),            new Integer(13));
        opStatXMLToSMIS.put( new String("mismatchwithparent"), new Integer(6));
        opStatXMLToSMIS.put( new String("mismatchconfig"),     new Integer(6));
        opStatXMLToSMIS.put( new String("diagfailed"),         new Integer(6));
        opStatXMLToSMIS.put( new String("dormant"),            new Integer(10));
        opStatXMLToSMIS.put( new String("outofserviceadmin"),  new Integer(1));
        opStatXMLToSMIS.put( new String("outofserviceenvtemp"),new Integer(11));
        opStatXMLToSMIS.put( new String("powereddown"),        new Integer(10));
        opStatXMLToSMIS.put( new String("poweredup"),          new Integer(8));
        opStatXMLToSMIS.put( new String("powerdenied"),        new Integer(6));
        opStatXMLToSMIS.put( new String("powercycled"),        new Integer(8));
    }
    
    /**
     * Each thread gets its own Hashtable, so cached entries are never shared between threads.
     * Entries stay until that thread calls clearThreadLocalCache.
     */
    private static ThreadLocal threadLocalCache;
    
    static {
        threadLocalCache = new ThreadLocal() {
            protected synchronized Object initialValue() {
                Hashtable cache = new Hashtable();
                return cache;
            }
        };
    }
	
	/** 
	 * Create an attribute mapper.
	 */
	public DBAttributeMapper() {
        super.init();
    }
    
    public static Hashtable getThreadLocalCache() {
        return (Hashtable)threadLocalCache.get();
    }
    /**
     * This empties only the calling thread's cache. Other threads keep their entries.
     */
    public static void clearThreadLocalCache() {
        ((Hashtable)threadLocalCache.get()).clear();
    }

    /**
     * The job log of the discovery request, or null when the request is not known.
     */
    protected ILogger getJobLogger(String requestId) {
        Request request = Router.getRouter().getRequest(requestId);
        return request == null ? null : request.getJobLogger();
    }

    /** The size of a block, in bytes, in which capacities are stored. */
    private static final long BLOCK_SIZE = 512L;

    /**
     * A whole number from a Number or its text; -1 when the value is missing or not a number.
     */
    protected Long getLongValue(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value != null) {
            try {
                return new java.math.BigDecimal(value.toString().trim()).longValue();
            } catch (NumberFormatException e) {
                // not a number
            }
        }
        return -1L;
    }

    /**
     * A number from a Number or its text; null when the value is missing or not a number.
     */
    protected Double getDoubleValue(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value != null) {
            try {
                return Double.valueOf(value.toString().trim());
            } catch (NumberFormatException e) {
                // not a number
            }
        }
        return null;
    }

    /**
     * True for Boolean.TRUE, "true" or "yes" in any case, and any number other than 0.
     */
    protected boolean getBooleanValue(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue() != 0;
        }
        if (value != null) {
            String text = value.toString().trim();
            return text.equalsIgnoreCase("true") || text.equalsIgnoreCase("yes") || getLongValue(text) > 0;
        }
        return false;
    }

    /**
     * Puts the byte count under bytesKey, in GiB, under gibKey and returns it; nothing is put, and
     * -1 returned, when the byte count is missing or not a number.
     */
    protected double bytesToGiB(Map properties, String bytesKey, String gibKey) {
        long bytes = getLongValue(properties.get(bytesKey));
        if (bytes < 0) {
            return -1;
        }
        double gib = bytes / (double) (1L << 30);
        properties.put(gibKey, gib);
        return gib;
    }

    /**
     * The byte count under bytesKey in blocks; -1 when it is missing or not a number.
     */
    protected long bytesToBlocks(Map properties, String bytesKey) {
        long bytes = getLongValue(properties.get(bytesKey));
        return bytes < 0 ? -1L : bytes / BLOCK_SIZE;
    }

    /**
     * Puts the byte count under bytesKey, in blocks, under each of the block keys and returns it;
     * nothing is put when the byte count is missing or not a number.
     */
    protected long bytesToBlocks(Map properties, String bytesKey, String... blockKeys) {
        long blocks = bytesToBlocks(properties, bytesKey);
        if (blocks >= 0) {
            for (String blockKey : blockKeys) {
                properties.put(blockKey, blocks);
            }
        }
        return blocks;
    }
    
    
	/**
	 * Converts a SNIA operational status using the default conversion table.
	 */
	protected String[] convertSNIAOPStatToBitArrValue(String sniaOpStat)
	{
		// This uses the shared static table, so the rules of the two-argument overload apply.
		return convertSNIAOPStatToBitArrValue( sniaOpStat, opStatXMLToSMIS ); 
	} // end convertSNIAOPStatToBitArrValue(String)
	
	/**
	 * Converts a SNIA operational status into its SMI-S value and the matching bit array value.
	 * Missing or unknown input is reported as "unknown".
	 */
	protected String[] convertSNIAOPStatToBitArrValue( String sniaOpStat, Hashtable conversion )
	{
		// The input is embedded in the method name used for logging. A null input appears as
		// "null".
		final String thisMethod = "convertSNIAOPStatToBitArrValue("+sniaOpStat+")";
		final String[] retArr;		                         // [0] = Bit Array, [1] = converted value
		String lcSniaOpStat = null;
		Integer iSMISOpStat = null;
		int valSMISOpStat;
		// 2^23 = 8388608 is below 10^7, the point where Double.toString switches to exponent
		// notation. Every bit value therefore still contains a "." for the substring step to cut
		// at.
		int bitlength = 23;                                      // highest value that gets a bit
		double operationalBitValue = 0;

		logEntry( myClassname, thisMethod, new Object[] {sniaOpStat} );
		retArr = new String[2] ;
		
		if (null == sniaOpStat || sniaOpStat.isEmpty())
		{
			logWarning( myClassname, thisMethod, "No operational status available, returning unknown = 0" );
			// Any conversion table passed in must contain "unknown". Its value must also be at
			// most 23 here, since this branch skips the range check. For example, 0 gives 2^0 =
			// 1.0, which becomes "1".
			valSMISOpStat = ((Integer)conversion.get("unknown")).intValue();
			retArr[0] = String.valueOf(Math.pow(2,valSMISOpStat));
			// Math.pow returns a double, and String.valueOf gives for example "1.0"; cutting at
			// the dot leaves "1".
			retArr[0] = retArr[0].substring( 0, retArr[0].indexOf( "." ) ); // drop the fractional part
			retArr[1] = String.valueOf(valSMISOpStat);
			return retArr;
		} // end if (null == sniaOpStat || sniaOpStat.isEmpty())
		
		// Matching ignores case, so "OK" and "Ok" both find "ok".
		lcSniaOpStat = sniaOpStat.toLowerCase();
		iSMISOpStat = (Integer)conversion.get( lcSniaOpStat );
		if ( null == iSMISOpStat )
		{
			logWarning( myClassname, thisMethod, "Unknown SNIA operational status input, returning unknown = 0" );
			valSMISOpStat = ((Integer)conversion.get("unknown")).intValue();
			retArr[0] = String.valueOf(Math.pow(2,valSMISOpStat));
			retArr[0] = retArr[0].substring( 0, retArr[0].indexOf( "." ) ); // drop the fractional part
			retArr[1] = String.valueOf(valSMISOpStat);
			return retArr;
		}
		valSMISOpStat = iSMISOpStat.intValue();
		// Values outside 0..23 leave the bit value at 0. In that case retArr[0] is "0" while
		// retArr[1] still carries the value. For example, 13 gives 2^13 = 8192, so the result is
		// {"8192", "13"}.
		if ( (valSMISOpStat >= 0) && (valSMISOpStat <= bitlength) )
		{
			operationalBitValue = Math.pow(2,valSMISOpStat);
		} 
		String returnValue = String.valueOf(operationalBitValue);
		retArr[0] = returnValue.substring( 0, returnValue.indexOf( "." ) ); // drop the fractional part
		retArr[1] = String.valueOf(valSMISOpStat);
		logExit( myClassname, thisMethod, retArr[0]+ ", "+ retArr[1] );
		return retArr;
	} // end convertSNIAOPStatToBitArrValue(String, Hashtable)
	
	/**
	 * Splits a bracketed, comma-separated value list into its trimmed elements.
	 * Returns null if the value cannot be parsed.
	 */
    protected static Vector<String> processArrayvalues (String value){
    	Vector<String> result = new Vector<String>();
    	try{
            //first strip of any leading and trailing characters
            int lastBracket = value.indexOf("]");
            if (lastBracket==-1) lastBracket=value.length();
            value = value.substring(value.indexOf("[")+1,lastBracket);
            //now split into the single values
             StringTokenizer tokens = new StringTokenizer(value, ",");
            while (tokens.hasMoreTokens()){
                result.add(tokens.nextToken().trim());
            }
            return result;
        } catch (Exception e){
            return null;
        }
    }
	/**
	 * Sets the parameter from the value stored for the column in the given Hashtable.
	 */
    protected static void setPreparedStatementParameter (DBPreparedStatement stmt, ColumnInfo colInfo, int paramNum, Hashtable htValues)	
    	throws SQLException
    {
    	// The value is looked up with the ColumnInfo itself as the key. If the key is absent, null
    	// is passed on.
    	setPreparedStatementParameter( stmt, colInfo, paramNum, htValues.get( colInfo ) );
    } // end setPreparedStatementParameter (DBPreparedStatement, ColumnInfo, int, Hashtable)

	/**
	 * Sets the parameter to the value in the column's SQL type; numbers may be given as numbers
	 * or text, and null sets SQL NULL.
	 */
    protected static void setPreparedStatementParameter (DBPreparedStatement stmt, ColumnInfo colInfo, int paramNum, Object value)
    	throws SQLException
    {
    	Hashtable htValue = new Hashtable();
    	htValue.put( colInfo, value == null ? new Null() : value instanceof Number ? value.toString() : value );
    	DBQueryAssistant.setPreparedStatementParameter( stmt, colInfo, paramNum, htValue );
    }
    
	/**
	 * Attempt to fix the URL attribute of the passed in parameter to move it into a format that appears to make a valid URL.
	 * Specifically, prepends a "http://" to URLs without protocol if requested and adds "[]" around IPv6 addresses.
	 * If the URL given in the parameter is not well-formed and my fixing efforts don't help, then it is not replaced and remains as it was.
	 * 
	 * @param htValues the Hashtable containing the parameter values
	 * @param paramName the key of the parameter to be checked for proper URL format
	 * @param prependHttp if true, will prepend "http://" if the URL begins without a protocol specifier
	 */
	protected void fixMgmtUrlAddr(Hashtable htValues, String paramName, boolean prependHttp) {
		final String methodName = "fixMgmtUrlAddr(Hashtable, String, boolean)";
		
		// The value must be a String or null. If it is null, nothing is changed.
		String mgmtUrl = (String)htValues.get(paramName);
		
		if (mgmtUrl != null) {
			String modifiedUrl = mgmtUrl;
			boolean httpPrepended = false;
			String protocol = "";
			int indexOfHost = 0; // place where host name begins
			int index;
			
			// protocol keeps the "://" so the host, port and file can be appended to it directly
			// later.
			if ((index = mgmtUrl.indexOf("://")) >= 0) { // we have a protocol specification, e.g., http://
				indexOfHost = index+3;
				protocol = mgmtUrl.substring(0, indexOfHost);
			}
			else { // we do not have a protocol
				if (prependHttp) {
					protocol = "http://";
					modifiedUrl = protocol + mgmtUrl;
					httpPrepended = true;
				}
			}
			
			// check to see if it is well-formed now
			try { // see if the mgmtUrlAddress is a well-formed URL as-is
				new URL(modifiedUrl);
				
				if (httpPrepended) {
					htValues.put(paramName, modifiedUrl);
					logInfo(myClassname, methodName, "For parameter \""+paramName+"\", replaced the URL value \""+mgmtUrl+"\" with \""+modifiedUrl+"\"");
				}
			}
			catch (Exception e1) {
				// see if there is a file-location and separate it out
				int indexOfFile;
				if ((indexOfFile = mgmtUrl.indexOf("/", indexOfHost)) < 0)
					indexOfFile = mgmtUrl.length();
				
				String host = mgmtUrl.substring(indexOfHost, indexOfFile);
				String file = mgmtUrl.substring(indexOfFile);
				String port = "";
				    
			    // account for IPv6 addresses missing brackets (at least 2 colons in host section)
				if (!host.startsWith("[") && ((index = host.indexOf(':')) >= 0) && host.indexOf(':', index+1) > 0) {
					/*
					 * To handle a port after the IPv6 address, if the host has no "::":
					 * - count all colons and remember the last one
					 * - with more than 7 colons, the part from the last colon on is taken as the port
					 * - add the brackets around the remaining host part and append the port (if there is one)
					 */
					int nr;
					// With 8 separate colons, as in "1:2:3:4:5:6:7:8:443", the text from the last
					// colon on becomes the port: "[1:2:3:4:5:6:7:8]:443". A host containing "::"
					// is never split, so "fe80::1" becomes "[fe80::1]".
					if (host.indexOf("::") < 0) {
						nr = 0;
						int next;
						// When the loop ends, index holds the position of the last colon.
						for (index = -1; (next = host.indexOf(':', index+1)) >= 0; index = next)
							nr++;
						if (nr > 7) { // more than 7 single colons, assume we have a port number => split off at last occurrence, which is set in index
							// port keeps its leading colon, so it can be appended right after the
							// closing bracket.
							port = host.substring(index);
							host = host.substring(0, index);
						}
					    // else fall through
					}

					host = '[' + host + ']'; // this should not fail
					modifiedUrl = protocol + host + port + file;	
						    
				    // verify validity
					try {
						new URL(modifiedUrl);
						// The bracketed form is stored only if it parses as a URL. Otherwise the
						// original value stays.
						htValues.put(paramName, modifiedUrl);
						logInfo(myClassname, methodName, "Successfully replaced, for parameter \""+paramName+"\", the malformed URL value \""+mgmtUrl+"\" with \""+modifiedUrl+"\"");
					}
					catch (Exception e2) {
						logWarning(myClassname, methodName, "Failed to replace, for parameter \""+paramName+"\", the malformed URL value \""+mgmtUrl+"\" with a valid one");
					}
				} // end if (!host.startsWith('[') && ((index = host.indexOf(':')) >= 0) && host.indexOf(':', index+1) > 0)
				else {
					// Hosts that are already bracketed or have fewer than two colons are not
					// rewritten.
					logWarning(myClassname, methodName, "Failed to replace, for parameter \""+paramName+"\", the malformed URL value \""+mgmtUrl+"\" with a valid one");
				}
			} // end try-catch
		} // end if (mgmtUrl != null)
	} // end fixMgmtUrlAddr(Hashtable, String, boolean)

	/**
	 * Persists the values and commits them; a deadlock rolls the work back and tries again, up to
	 * three times, then the SQLException goes to the caller.
	 */
	public MapperResult persistCommitAndHandleDeadlock(DBConnection conn, Hashtable htValues, String scanID)
			throws SQLException {
		for (int tries = 1; ; tries++) {
			try {
				MapperResult result = persist(conn, htValues, scanID);
				conn.commit();
				return result;
			} catch (SQLException e) {
				if (tries >= 3 || !com.ibm.tpc.infrastructure.database.SQLExceptionHelper.isDeadlock(e))
					throw e;
				conn.rollback();
			}
		}
	}

	/** The mapping of this mapper's attribute names to their columns. */
	@SuppressWarnings("unchecked")
	public Hashtable<String, MapperInfo> getHTAttribToMapperInfo() {
		return m_htAttribToMapperInfo;
	}
}
