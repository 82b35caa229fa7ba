/*
 * Declares column names as public static String constants, each tagged with a ColumnMetadata that
 * gives its Cassandra CQL type. UserTypeMetadatainfo.init reads them by reflection and keys its
 * type map by each constant's string value. A constant is mapped only if it stays public, static
 * and String-typed and carries the annotation. UserTypeData repeats these strings as literals
 * rather than referencing the constants, so changing a value here means editing those arrays too.
 */
package com.ibm.srm.utils.api.constants;

public class UserTypeConstants {

	/*
	 * COLUMNS
	 */
	@ColumnMetadata(cassandraType = "tinyint")
	public static final String RESOURCE_TYPE = "resource_type";
	/**
	 * CQL tinyint is a signed 8-bit integer, so values stored here and in the other tinyint
	 * columns must lie between -128 and 127.
	 */
	@ColumnMetadata(cassandraType = "tinyint")
	public static final String COMP_TYPE = "comp_type";
	/**
	 * A CQL list of a frozen user-defined type, so each element is written as a whole value; init
	 * copies this type string into the type map as it stands.
	 */
	@ColumnMetadata(cassandraType = "list<frozen<alert_constraint>>")
	public static final String CONSTRAINTS = "constraints";
	/**
	 * Only NAME sets snapshot = true; init reads cassandraType alone, so the flag never reaches
	 * the type map.
	 */
	@ColumnMetadata(cassandraType = "text", snapshot = true)
	public static final String NAME = "name";
	@ColumnMetadata(cassandraType = "text")
	public static final String OPERATOR = "operator";
	@ColumnMetadata(cassandraType = "text")
	public static final String PROPERTY_VALUE = "property_value";
	@ColumnMetadata(cassandraType = "double")
	public static final String METRIC_VALUE = "metric_value";
	@ColumnMetadata(cassandraType = "tinyint")
	public static final String UNIT = "unit";
	@ColumnMetadata(cassandraType = "tinyint")
	public static final String METRIC_UNIT = "metricunit";
	@ColumnMetadata(cassandraType = "tinyint")
	public static final String CONSTRAINT_TYPE = "constraint_type";
	@ColumnMetadata(cassandraType = "tinyint")
	public static final String TIME_WINDOW_UNIT = "tw_unit";
	@ColumnMetadata(cassandraType = "tinyint")
	public static final String TIME_WINDOW_VALUE = "tw_value";
	@ColumnMetadata(cassandraType = "text")
	public static final String WARRANTY_ID = "warranty_id";
	@ColumnMetadata(cassandraType = "text")
	public static final String COVERAGE = "coverage";
	@ColumnMetadata(cassandraType = "text")
	public static final String RESPONSE_TIME = "response_time";
	@ColumnMetadata(cassandraType = "text")
	public static final String WARRANTY_TYPE = "warranty_type";
	/**
	 * CQL timestamp columns, like this one and the other date fields, hold an instant as
	 * milliseconds since the epoch.
	 */
	@ColumnMetadata(cassandraType = "timestamp")
	public static final String WARRANTY_EXPIRATION = "warranty_expiration";
	/**
	 * A CQL int, a signed 32-bit value, unlike the tinyint columns.
	 */
	@ColumnMetadata(cassandraType = "int")
	public static final String WARRANTY_PERIOD = "warranty_period";
	@ColumnMetadata(cassandraType = "text")
	public static final String SERVICE_NAME = "service_name";
	@ColumnMetadata(cassandraType = "text")
	public static final String SERVICE_TYPE = "service_type";
	@ColumnMetadata(cassandraType = "timestamp")
	public static final String START_DATE = "start_date";
	@ColumnMetadata(cassandraType = "timestamp")
	public static final String END_DATE = "end_date";
	@ColumnMetadata(cassandraType = "text")
	public static final String CONTRACT_NUMBER = "contract_number";
	@ColumnMetadata(cassandraType = "text")
	public static final String AGREEMENT_TYPE = "agreement_type";
	@ColumnMetadata(cassandraType = "text")
	public static final String SERVICE_MODEL = "service_model";
	@ColumnMetadata(cassandraType = "timestamp")
	public static final String SERVICE_START_DATE = "service_start_date";
	@ColumnMetadata(cassandraType = "timestamp")
	public static final String SERVICE_END_DATE = "service_end_date";
	@ColumnMetadata(cassandraType = "text")
	public static final String SERVICE_LEVEL_CODE = "service_level_code";
	@ColumnMetadata(cassandraType = "text")
	public static final String SERVICE_LEVEL_DESCRIPTION = "service_level_description";
	@ColumnMetadata(cassandraType = "text")
	public static final String EXPERT_CARE = "expert_care";
	@ColumnMetadata(cassandraType = "timestamp")
	public static final String AGREEMENT_START_DATE = "agreement_start_date";
	@ColumnMetadata(cassandraType = "timestamp")
	public static final String AGREEMENT_END_DATE = "agreement_end_date";
	@ColumnMetadata(cassandraType = "timestamp")
	public static final String TERM_END_DATE = "term_end_date";
	@ColumnMetadata(cassandraType = "text")
	public static final String BILLING_FREQUENCY = "billing_frequency";
	@ColumnMetadata(cassandraType = "text")
	public static final String AUTO_RENEWAL = "auto_renewal";
	@ColumnMetadata(cassandraType = "text")
	public static final String COMPANY_NAME = "company_name";
	@ColumnMetadata(cassandraType = "text")	
	public static final String LMS_CTY = "lms_cty";
	@ColumnMetadata(cassandraType = "text")	
	public static final String ISO = "iso";
	@ColumnMetadata(cassandraType = "text")
	public static final String CUSTOMER = "customer";
	@ColumnMetadata(cassandraType = "text")
	public static final String SOURCE = "source";
	@ColumnMetadata(cassandraType = "text")
	public static final String TYPE = "type";
	@ColumnMetadata(cassandraType = "text")	
	public static final String MODEL = "model";
	@ColumnMetadata(cassandraType = "text")	
	public static final String SERIAL = "serial";
	/**
	 * The column string is contact_no, which is the key init stores and the literal that
	 * SOFTWARE_SERVICE_AGREEMENT_COLUMNS lists; lookups must use that string, not the constant's
	 * name.
	 */
	@ColumnMetadata(cassandraType = "text")
	public static final String CONTRACT_NO = "contact_no";
	@ColumnMetadata(cassandraType = "timestamp")
	public static final String EXPIRY_DATE = "expiry_date";
	@ColumnMetadata(cassandraType = "text")
	public static final String  TITLE = "title";
	
	/**
	 * Keeps the class from being instantiated; init passes null to Field.get, which works because
	 * every constant is static.
	 */
	private UserTypeConstants() {

	}

}
