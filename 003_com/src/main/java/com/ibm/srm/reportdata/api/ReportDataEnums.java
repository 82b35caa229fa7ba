package com.ibm.srm.reportdata.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The enumerations of the e-mail reports: their types, the configuration values they hold
 * (stored by metric id in T_REP_CFG_VALUES and T_REP_BY_TIERS_CFG_VALUES), the consumers a report
 * is about and how often a report is sent.
 */
public final class ReportDataEnums {

	private ReportDataEnums() {
	}

	/** The type of a report, stored as REPORT_TYPE in T_EMAIL_REPORT. */
	public enum ReportType {
		/**
		 * The ids are the stored REPORT_TYPE values, so renumbering one changes the meaning of
		 * existing rows.
		 */
		CHARGEBACK((short) 1), CONSUMER((short) 2), STORAGE_OVERVIEW((short) 3), SITUATIONAL((short) 4);

		private final short typeId;

		ReportType(short typeId) {
			this.typeId = typeId;
		}

		public short getTypeId() {
			return typeId;
		}

		/** The type with the given id; null if there is none. */
		public static ReportType getReportType(short typeId) {
			for (ReportType type : values()) {
				if (type.typeId == typeId) {
					return type;
				}
			}
			// An unknown id gives null here, whereas getMetricsEnum gives UNDEFINED.
			return null;
		}
	}

	/** The kind of consumer of storage that a report is about. */
	public enum ConsumerType {
		APPLICATIONS, DEPARTMENTS, SERVERS, HYPERVISORS
	}

	/** How often a report is sent. */
	public enum ReportFrequencyType {
		NOW, DAILY, WEEKLY, MONTHLY
	}

	/**
	 * A configuration value of a report, with its id in the configuration tables and the form of
	 * its value there (a string).
	 */
	public enum MetricsEnum {
		UNDEFINED(0), CONSUMER_TYPE(1), CONSUMER_ID(2);

		/**
		 * Filled by the static block once all constants exist; with a duplicate id, the later
		 * constant would win.
		 */
		private static final Map<Integer, MetricsEnum> byId = new HashMap<Integer, MetricsEnum>();

		static {
			for (MetricsEnum metric : values()) {
				byId.put(metric.metricId, metric);
			}
		}

		private final int metricId;

		MetricsEnum(int metricId) {
			this.metricId = metricId;
		}

		public int getMetricId() {
			return metricId;
		}

		/** The metric with the given id; UNDEFINED if there is none. */
		public static MetricsEnum getMetricsEnum(int metricId) {
			MetricsEnum metric = byId.get(metricId);
			return metric != null ? metric : UNDEFINED;
		}

		/** The value of this metric from its stored form. */
		public Object parseValue(String value) {
			if (value == null) {
				return null;
			}
			// Only CONSUMER_TYPE is parsed, by constant name, and valueOf throws
			// IllegalArgumentException for an unknown name; other values stay strings.
			return this == CONSUMER_TYPE ? ConsumerType.valueOf(value) : value;
		}

		/** The stored form of a value of this metric. */
		public String convertToString(Object value) {
			if (value == null) {
				return null;
			}
			// Enums are stored by name(), the inverse of valueOf in parseValue; for example,
			// SERVERS is stored as "SERVERS".
			return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
		}
	}
}
