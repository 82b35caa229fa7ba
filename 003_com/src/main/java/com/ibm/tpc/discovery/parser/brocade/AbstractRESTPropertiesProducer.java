/*
 * Converts a discovered component's REST properties into a hashtable that a database attribute
 * mapper can consume. Each subclass registers, in the static mapperMap shared by every producer, a
 * multi-valued table from lower-cased REST keys to "column/table" strings, stored under its
 * mapper's class name. setPropertieFromBuilder uses that table to find the matching MapperInfo for
 * each property, renders the typed value as text, and passes it through convertThisProp for
 * mapper-specific translations. The result is keyed by the mapper's own attribute keys. Because
 * the lookup dereferences the registered table directly, setRestPropertyKeys must have run for a
 * mapper class before its properties are converted.
 */
package com.ibm.tpc.discovery.parser.brocade;

import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.impl.ComponentBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperInfo;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.MultiValueMap;

public abstract class AbstractRESTPropertiesProducer {

    /**
     * Only subclasses in this package can construct it; the tracer given here is the one the
     * inherited lookup and conversion methods log through.
     */
    AbstractRESTPropertiesProducer(ITracer tracer) {
        dataProcessorTracer = tracer;
    }

    public abstract Hashtable<Object, Object> prepareProperties(
            ComponentBuilder comp, DBAttributeMapper mapper,
            TopLevelSystem fabricForProbedSwitch);

	/**
	 * Implementations register their REST key table in mapperMap under the mapper's class name,
	 * and must do so before setPropertieFromBuilder runs for that mapper, or its lookup throws
	 * NullPointerException.
	 */
	public abstract void setRestPropertyKeys(DBAttributeMapper mapper);

	// map< mapperKey, MultiMap<rest key, "DB column name" + "/"+ "DB table
	// name"> >
	static Hashtable<String, MultiValueMap> mapperMap = new Hashtable<String, MultiValueMap>();

	String className = AbstractRESTPropertiesProducer.class.getName();
	/**
	 * Mapper created by the subclass constructor; only showMappingForAttrKey reads it through
	 * getMapper, while the conversion methods use the mapper passed to them.
	 */
	DBAttributeMapper mapperInstance;
	ITracer dataProcessorTracer = null;

	/**
	 * Traces, for debugging, which REST key feeds propKey's target column. It reads the column
	 * from the instance mapper's MapperInfo, then scans every "column/table" value registered for
	 * mapperName and keeps the REST key whose column matches, or "NO MATCH". A propKey with no
	 * MapperInfo, or a mapperName with no table, throws NullPointerException.
	 */
	private void showMappingForAttrKey(String propKey,
			Map.Entry<Object, Object> entry, String mapperName) {
		String methodName = "showMappingForAttrKey";
		Hashtable<String, MapperInfo> mi_items = getMapper()
				.getHTAttribToMapperInfo();
		MapperInfo mi = mi_items.get(propKey);
		String dbColName = mi.getTargetColInfo().getName();
		String prtobufKey = "NO MATCH";

		MultiValueMap map = getMapperMap().get(mapperName);
		Iterator<String> it = map.keySet().iterator();
		if (it != null) {
			String theKey;
			while (it.hasNext()) {
				theKey = it.next();
				List<String> o = (List) map.get(theKey);
				for (String s : o) {
					// Registered values have the form "column/table", so val[0] is the column
					// name.
					String[] val = s.split("/");
					if (val[0].toLowerCase().equalsIgnoreCase(dbColName)) {
						prtobufKey = theKey;
						break; // found
					}
				}
			}

			// for debug ...
			dataProcessorTracer.debug(className, methodName, "Converting key: "
					+ propKey + ", protobufKey: " + prtobufKey
					+ ", dbColName: " + dbColName + ", val:"
					+ entry.getValue().toString(), new Object[] {});
		} else {
			String attrKey = "no mapperMap mapping for key";

			// for debug ...
			dataProcessorTracer.debug(className, methodName,
					"key: " + propKey + ", attrKey: " + attrKey, new Object[] {});
		}
	}

	/**
	 * Chooses a translation from the mapper's class name and the REST key, compared ignoring case;
	 * keys with no rule come back unchanged. A null key returns an empty string. Any exception is
	 * logged, and the method then returns whatever value had been assigned so far, often the
	 * initial empty string, which setPropertieFromBuilder takes as a cue to keep the raw value.
	 */
	protected Object convertThisProp(String propKey, Object propValue,
			DBAttributeMapper mapper) {
		String methodName = "convertThisProp";
		Object convertedValue = new String();
		String mapperName = mapper.getClass().getName();
		Short convertedShortValue = 0;
		Long protbufValue;

		if (propKey == null) {
			return convertedValue; // nothing to convert
		}

		try {
			switch (mapperName) {
			case "com.ibm.tpc.infrastructure.mapping.SMISSwitchToDBMapper":
				// The switch's numeric mode becomes a Short database mode code via getMode.
				if (propKey.equalsIgnoreCase("mode")) {
					convertedValue = getMode((String) propValue);
					return convertedValue;
				} else if (propKey.equalsIgnoreCase("Virtual")) {
					// Any value other than "true" (in any case) leaves 0, so "false" and "yes"
					// both store 0.
					if ("true".equalsIgnoreCase((String) propValue)) {
						convertedShortValue = 1;
					}

					// for debug ...
					dataProcessorTracer.debug(className, methodName,
							"Did: " + mapper.getClass().getName() + " : "
									+ propKey + ", " + convertedShortValue,
							new Object[] {});
					return convertedShortValue;
				}
				convertedValue = propValue;

				break;

			case "com.ibm.tpc.infrastructure.mapping.SMISCIM_AdminDomainToDBMapper":
				// "true" gives 1; any other value keeps 0.
				if (propKey.equalsIgnoreCase("is_physical")) {
					if ("true".equalsIgnoreCase((String) propValue)) {
						convertedShortValue = 1;
					}
					if ("false".equalsIgnoreCase((String) propValue)) {
						convertedShortValue = 0;
					}

					// for debug ...
					dataProcessorTracer.debug(className, methodName,
							"Did: " + mapper.getClass().getName() + " : "
									+ propKey + ", " + convertedShortValue,
							new Object[] {});
					return convertedShortValue;
				} else if (propKey.equalsIgnoreCase("Virtual")) {
					if ("false".equalsIgnoreCase((String) propValue)) {
						convertedShortValue = null;
					}
					if ("true".equalsIgnoreCase((String) propValue)) {
						convertedShortValue = 0;
					}

					// for debug ...
					dataProcessorTracer.debug(className, methodName,
							"Did: " + mapper.getClass().getName() + " : "
									+ propKey + ", " + convertedShortValue,
							new Object[] {});
					return convertedShortValue;
				} else if (propKey.equalsIgnoreCase("mode")) {
				}
				convertedValue = propValue;

				break;

			case "com.ibm.tpc.infrastructure.mapping.SMISCIM_FCPortToDBMapper":
				// Port status: "Online/Testing" gives "2", "Offline" gives "1", and anything else
				// gives "0".
				if (propKey.equalsIgnoreCase("status")) {
					convertedValue = "0"; // unknown
					if (((String) propValue)
							.equalsIgnoreCase("Online/Testing")) {
						convertedValue = "2";
					} else if (((String) propValue).equalsIgnoreCase("Offline")) {
						convertedValue = "1";
					}

					// for debug ...
					dataProcessorTracer.debug(className, methodName,
							"Did: " + mapper.getClass().getName() + " : "
									+ propKey + ", " + convertedValue,
							new Object[] {});
					return convertedValue;
				} else if (propKey.equalsIgnoreCase("speed")
						|| propKey.equalsIgnoreCase("sourcePortSpeed")) {
					// The whole number is scaled by 10^9, so "8" becomes "8000000000". A
					// non-numeric value throws NumberFormatException, which is caught below, and
					// the initial empty string is returned.
					protbufValue = Long.valueOf((String) propValue);
					convertedValue = String.valueOf(protbufValue * 1000 * 1000
							* 1000);

					// for debug ...
					dataProcessorTracer.debug(className, methodName,
							"Did: " + mapper.getClass().getName() + " : "
									+ propKey + ", " + convertedValue,
							new Object[] {});
					return convertedValue;
				}
				convertedValue = propValue;

				break;

			case "com.ibm.tpc.infrastructure.mapping.SMISCIM_LogicalModuleToDBMapper":
				// Module status: "enabled" gives "2", "disabled" gives "3", and anything else
				// keeps "1".
				if (propKey.equalsIgnoreCase("status")) {
					convertedValue = "1"; // this should translate to "Unknown"
											// for the status, if nothing else
											// is set
					if (((String) propValue).equalsIgnoreCase("enabled")) {
						convertedValue = "2";
					} else if (((String) propValue).equalsIgnoreCase("disabled")) {
						convertedValue = "3";
					}

					// for debug ...
					dataProcessorTracer.debug(className, methodName,
							"Did: " + mapper.getClass().getName() + " : "
									+ propKey + ", " + convertedValue,
							new Object[] {});
					return convertedValue;
				}
				convertedValue = propValue;

				break;

			case "com.ibm.tpc.infrastructure.mapping.SMISCIM_RedundancySetToTrunkDBMapper":
				// Same 10^9 scaling as the port speed, applied here to a trunk's source port
				// speed.
				if (propKey.equalsIgnoreCase("sourcePortSpeed")) {
					protbufValue = Long.valueOf((String) propValue);
					convertedValue = String.valueOf(protbufValue * 1000 * 1000
							* 1000);

					// for debug ...
					dataProcessorTracer.debug(className, methodName,
							"Did: " + mapper.getClass().getName() + " : "
									+ propKey + ", " + convertedValue,
							new Object[] {});
					return convertedValue;
				}
				convertedValue = propValue;

				break;
			}

			// for debug ...
			dataProcessorTracer.debug(className, methodName,
					"Doing: " + mapper.getClass().getName() + " : " + propKey
							+ ", " + convertedValue, new Object[] {});
		} catch (Exception e) {
			// for debug ...
			dataProcessorTracer.error(className, methodName,
					"Hit exception:", e);
			e.printStackTrace();
		}
		return convertedValue;
	}

	/**
	 * For each REST property, fetches the "column/table" targets registered for this mapper class,
	 * so one REST key can fill several columns. For each target it finds the attribute whose
	 * MapperInfo column and table both match, renders the typed value as a string and converts it.
	 * The result is stored under that attribute's key. Properties with no registered target,
	 * targets with no matching attribute, and unset value cases add nothing.
	 */
	protected Hashtable<Object, Object> setPropertieFromBuilder(
			Map<String, PropertyValue> prop, DBAttributeMapper mapper) {
		String methodName = "setPropertieFromBuilder";
		String mapperName = mapper.getClass().getName();
		PropertyValue property;
		List<String> db2ColumnNameInMapper;
		String convertedPropValue;
		Object convertedValue;
		String htKeyName;

		Hashtable<Object, Object> htForMapper = new Hashtable<Object, Object>();
		for (Map.Entry<String, PropertyValue> entry : prop.entrySet()) {

			// for debug ...
			dataProcessorTracer.debug(className, methodName,
					entry.getKey() + "/" + entry.getValue(), new Object[] {});

			// get list of DB2 columnNames & table names using the mapper Key
			db2ColumnNameInMapper = (List<String>) getMapperMap().get(
					mapperName).get(entry.getKey().toLowerCase());
			// Incoming keys are lower-cased before the lookup, which is why every key table is
			// registered in lower case.
			if ((db2ColumnNameInMapper == null)
					|| db2ColumnNameInMapper.size() == 0) {
				// for debug ...
				dataProcessorTracer
						.debug(className,
								methodName,
								"WARNING: we do not have a DB2 data type mapping, no key match in mapperMap - "
										+ entry.getKey().toLowerCase(),
								new Object[] {});
				continue;
			}

			// for debug ...
			dataProcessorTracer.debug(className, methodName,
					"INFO: FOUND a DB2 data type mapping in mapperMap - "
							+ entry.getKey().toLowerCase(), new Object[] {});

			MapperInfo miForProp;
			for (String db2columnName : db2ColumnNameInMapper) {

				// get the mapper info item using the DB2 columnName
				miForProp = null;
				htKeyName = null;
				// Linear scan over all mapper attributes; the first whose column and table both
				// match ignoring case wins.
				for (Map.Entry<String, MapperInfo> m : mapper
						.getHTAttribToMapperInfo().entrySet()) {
					String[] val = db2columnName.split("/");
					if (val[0].equalsIgnoreCase(m.getValue()
							.getTargetColInfo().getName().toLowerCase())) {
						if (val[1].equalsIgnoreCase(m.getValue()
								.getTargetColInfo().getTableName()
								.toLowerCase())) {
							miForProp = m.getValue();
							// The mapper's attribute key, not the REST key, becomes the output
							// key.
							htKeyName = m.getKey();
							break; // found a match
						}
					}
				}

				if (miForProp == null) {
					// for debug ...
					dataProcessorTracer
							.debug(className,
									methodName,
									"ERROR: the db2columnName from mapperMap is not in m_hTAttribToMapperInfo - "
											+ db2columnName.toLowerCase(),
									new Object[] {});
					continue;
				}

				// for debug ...
				dataProcessorTracer.debug(className, methodName,
						"INFO: FOUND a db2columnName in mapperMap - "
								+ entry.getKey().toLowerCase() + "-"
								+ db2columnName.toLowerCase(), new Object[] {});

				// extract the DB2 data type of the DB column
				property = entry.getValue();
				convertedPropValue = null;
				// Each typed protobuf value is turned into text; an unset or unknown case
				// continues with the next column target of the same property.
				switch (property.getValueCase()) {
				case BOOLEANVALUE:
					convertedPropValue = String.valueOf(property
							.isBooleanValue());
					break;

				case BYTEVALUE:
					convertedPropValue = String.valueOf(property.getByteValue());
					break;

				case DOUBLEVALUE:
					convertedPropValue = String.valueOf(property
							.getDoubleValue());
					break;

				case FLOATVALUE:
					convertedPropValue = String
							.valueOf(property.getFloatValue());
					break;

				case INTVALUE:
					convertedPropValue = String.valueOf(property.getIntValue());
					break;

				case LONGVALUE:
					convertedPropValue = String.valueOf(property.getLongValue());
					break;

				case STRINGVALUE:
					convertedPropValue = property.getStringValue();
					break;
				default:
					convertedPropValue = null;

					// for debug ...
					dataProcessorTracer.debug(className, methodName,
							"ERROR: we do not have a DB2 data type mapping !!  ",
							new Object[] {});
					continue;
				}

				if (convertedPropValue == null) {
					// for debug ...
					dataProcessorTracer
							.debug(className,
									methodName,
									"ERROR: we do not have a DB2 data type mapping, convertedPropValue == null !!  ",
									new Object[] {});
					continue;
				}

				convertedValue = convertThisProp(entry.getKey(),
						convertedPropValue, mapper);
				// Keeps a non-empty String or a Short from the conversion. A null result, such as
				// the admin-domain Virtual rule gives for "false", skips this column. Any other
				// result, such as the empty string after a failed speed parse, falls back to the
				// stringified raw value.
				if (!((convertedValue != null
						&& convertedValue instanceof String && ((String) convertedValue)
							.length() > 0) 
						// for converting to a short
						|| (convertedValue != null && convertedValue instanceof Short))) {
					if (convertedValue == null) {
						continue; // nothing was converted
					}
					// fall back to the unconverted value
					convertedValue = convertedPropValue;
				}

				// finally create the property hashtable for the Mapper
				htForMapper.put(htKeyName, convertedValue);
			}
		}

		return htForMapper;
	}

	/**
	 * Removes every dot and colon, so "20:00.ab" becomes "2000ab"; a null argument throws
	 * NullPointerException.
	 */
	protected String removeSeparatorsFromName(String wwn) {
		wwn = wwn.replaceAll("\\.", "");
		return (wwn.replaceAll("\\:", ""));
	}

	public Hashtable<String, MultiValueMap> getMapperMap() {
		return mapperMap;
	}

	public DBAttributeMapper getMapper() {
		return mapperInstance;
	}

	public void setMapper(DBAttributeMapper mapper) {
		mapperInstance = mapper;
	}

    /**
     * Mode 0 or 1 maps to native and 3 to NPV. Any other number, or text that parseInt rejects
     * (including null, which it rejects with NumberFormatException), maps to unknown.
     */
    private short getMode(String propValue) {
        try {
            int modeFromSwitch = Integer.parseInt(propValue);

            switch (modeFromSwitch) {
                case 0:
                case 1:
                    return DBConstants.SwitchMode.NATIVE_MODE.getModeValue();
                case 3:
                    return DBConstants.SwitchMode.NPV_MODE.getModeValue();
                default:
                    return DBConstants.SwitchMode.UNKNOWN_MODE.getModeValue();
            }
        } catch (NumberFormatException nfe) {
            return DBConstants.SwitchMode.UNKNOWN_MODE.getModeValue();
        }
    }
}
