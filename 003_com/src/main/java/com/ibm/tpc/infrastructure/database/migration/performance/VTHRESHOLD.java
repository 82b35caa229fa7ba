/*
 * Describes the VTHRESHOLD source table: eight columns and a Tuple bean that copies one row by
 * position, trimming each of its five text values. createTupleBean supplies the bean, and load
 * fills it from the ResultSet's current row.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class VTHRESHOLD  extends ATable {

	
	private static final String sourceTableName = "VTHRESHOLD";
	/**
	 * Column order must match load: METRIC is read as column 1 and SUPPRESSINTERVAL as column 8.
	 */
	private static final String[] sourceColNames = {
		"METRIC",
    	"SCOPE",
    	"TYPE",
    	"CVALUE",
		"WVALUE",
		"CHECKING",
		"TOALERT",
		"SUPPRESSINTERVAL"};
	
	
	public VTHRESHOLD(Logger log, Tracer trace) {
		super(log, trace);
	}
	
	public String[] getSourceColumnNames() {
		return sourceColNames;
	}
	
	
	public String getSourceTableName() {
		return sourceTableName;
	}
	
	
	public TupleBean createTupleBean() {
		return new Tuple();
	}
	
	
	public static class Tuple implements TupleBean {	
		/**
		 * No initializers, so before load the strings are null and CVALUE, WVALUE and
		 * SUPPRESSINTERVAL are 0, unlike the -1 defaults in the other Tuple classes.
		 */
		private String METRIC;
    	private String SCOPE;
    	private String TYPE;
    	private float CVALUE;
		private float WVALUE;
		private String CHECKING;
		private String TOALERT;
		private int SUPPRESSINTERVAL;
		
		public Tuple() {
			super();
		}

		public void load(ResultSet rs) throws SQLException {
			
			int i = 1;
			// Trims before storing, so "  X " becomes "X". An SQL NULL in METRIC, SCOPE, TYPE,
			// CHECKING or TOALERT makes trim throw NullPointerException, stopping load with the
			// earlier fields already set.
			setMETRIC(rs.getString(i++).trim());
			setSCOPE(rs.getString(i++).trim());
			setTYPE(rs.getString(i++).trim());
			// getFloat returns 0 for SQL NULL, so a NULL CVALUE or WVALUE looks the same as a
			// stored 0.
			setCVALUE(rs.getFloat(i++));
			setWVALUE(rs.getFloat(i++));
			setCHECKING(rs.getString(i++).trim());
			setTOALERT(rs.getString(i++).trim());
			setSUPPRESSINTERVAL(rs.getInt(i++));
		}


		public void store(PreparedStatement ps) throws SQLException {
		}

		
		public String getCHECKING() {
			return CHECKING;
		}

		public void setCHECKING(String checking) {
			CHECKING = checking;
		}

		public float getCVALUE() {
			return CVALUE;
		}

		public void setCVALUE(float cvalue) {
			CVALUE = cvalue;
		}

		public String getMETRIC() {
			return METRIC;
		}

		public void setMETRIC(String metric) {
			METRIC = metric;
		}

		public String getSCOPE() {
			return SCOPE;
		}

		public void setSCOPE(String scope) {
			SCOPE = scope;
		}

		public int getSUPPRESSINTERVAL() {
			return SUPPRESSINTERVAL;
		}

		public void setSUPPRESSINTERVAL(int suppressinterval) {
			SUPPRESSINTERVAL = suppressinterval;
		}

		public String getTOALERT() {
			return TOALERT;
		}

		public void setTOALERT(String toalert) {
			TOALERT = toalert;
		}

		public String getTYPE() {
			return TYPE;
		}

		public void setTYPE(String type) {
			TYPE = type;
		}

		public float getWVALUE() {
			return WVALUE;
		}

		public void setWVALUE(float wvalue) {
			WVALUE = wvalue;
		}
	}
}
