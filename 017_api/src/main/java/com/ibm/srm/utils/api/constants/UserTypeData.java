/*
 * Groups column names into fixed, ordered lists, one per enum constant, each reached through
 * getDataFields. Every string listed matches a value declared in UserTypeConstants, so
 * UserTypeMetadatainfo.getCassandraColumnType resolves each one to a CQL type rather than null.
 */
package com.ibm.srm.utils.api.constants;

public enum UserTypeData {

	ALERT_RESOURCE_COLUMNS(new String[] {"resource_type" , "comp_type" , "constraints"}),
	ALERT_CONSTRAINT_COLUMNS(new String[] {"name" , "operator" , "property_value" , "metric_value" , "unit" , "constraint_type","metricunit"}),
	TIME_WINDOW_COLUMNS(new String[] {"tw_unit" , "tw_value"}),
	WARRANTY_COLUMNS(new String[] {"warranty_id" , "warranty_type" , "warranty_expiration" , "warranty_period"}),
	SERVICE_AGREEMENT_COLUMNS(new String[] {"service_name" , "service_type" , "start_date" , "end_date" , "contract_number" , "agreement_type"}),
	/**
	 * Repeats the four WARRANTY_COLUMNS names in a different order, with coverage and
	 * response_time inserted; each array keeps the order written.
	 */
	ENCLOSURE_WARRANTY_COLUMNS(new String[] {"warranty_id" ,"coverage" , "warranty_type" , "response_time", "warranty_expiration" , "warranty_period"}),
	HARDWARE_SERVICE_AGREEMENT_COLUMNS(new String[] {"service_type" , "service_model" , "service_name" , "service_start_date" , "service_end_date" , "service_level_code" , "service_level_description" , "expert_care" , "agreement_start_date" , "agreement_end_date" , "term_end_date" , "billing_frequency" ,
	                                                 "contract_number" , "auto_renewal" , "company_name" , "lms_cty" , "iso" , "customer"  , "source"}),
	SOFTWARE_SERVICE_AGREEMENT_COLUMNS(new String[] {"type" , "model" , "serial" , "contact_no" , "start_date"  , "expiry_date" , "title"});
		
	private String[] dataFields;
	
	UserTypeData(String[] dataFields){
		this.dataFields = dataFields;
	}

	/**
	 * Returns the constant's own array, shared by every caller, so writing into it alters the list
	 * for all.
	 */
	public String[] getDataFields() {
		return dataFields;
	} 
	
}
