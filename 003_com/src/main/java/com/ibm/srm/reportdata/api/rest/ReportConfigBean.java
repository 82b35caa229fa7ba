package com.ibm.srm.reportdata.api.rest;

import com.ibm.srm.reportdata.api.ReportDataEnums.MetricsEnum;
import com.ibm.srm.reportdata.api.ReportDataEnums.ReportType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The configuration of an e-mail report: its id, type, name, the subject and recipients of its
 * mail, its configuration values (general and by storage tier), the storage tiers that exist and
 * its schedule.
 */
public class ReportConfigBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String reportId;
	private ReportType reportType;
	private String name;
	private String subject;
	/** The mail addresses, separated by commas or semicolons. */
	private String recipients;
	private Map<Integer, String> existingTiers;
	private Map<MetricsEnum, Object> generalConfig;
	private Map<Integer, Map<MetricsEnum, Object>> byTierConfig;
	private ReportScheduleConfigBean scheduleBean;

	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public ReportType getReportType() {
		return reportType;
	}

	public void setReportType(ReportType reportType) {
		this.reportType = reportType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getRecipients() {
		return recipients;
	}

	public void setRecipients(String recipients) {
		this.recipients = recipients;
	}

	/** The recipients one by one; null if there are none set. */
	public List<String> getRecipientsAsList() {
		// An unset value stays null, so callers can tell it from a set but empty list.
		if (recipients == null) {
			return null;
		}
		List<String> list = new ArrayList<String>();
		for (String recipient : recipients.split("[,;]")) {
			if (recipient.trim().length() > 0) {
				list.add(recipient.trim());
			}
		}
		return list;
	}

	public Map<Integer, String> getExistingTiers() {
		return existingTiers;
	}

	public void setExistingTiers(Map<Integer, String> existingTiers) {
		this.existingTiers = existingTiers;
	}

	public Map<MetricsEnum, Object> getGeneralConfig() {
		return generalConfig;
	}

	/**
	 * The maps are stored and returned as given, not copied, so changes a caller makes later show
	 * in the bean.
	 */
	public void setGeneralConfig(Map<MetricsEnum, Object> generalConfig) {
		this.generalConfig = generalConfig;
	}

	public Map<Integer, Map<MetricsEnum, Object>> getByTierConfig() {
		return byTierConfig;
	}

	public void setByTierConfig(Map<Integer, Map<MetricsEnum, Object>> byTierConfig) {
		this.byTierConfig = byTierConfig;
	}

	public ReportScheduleConfigBean getScheduleBean() {
		return scheduleBean;
	}

	public void setScheduleBean(ReportScheduleConfigBean scheduleBean) {
		this.scheduleBean = scheduleBean;
	}
}
