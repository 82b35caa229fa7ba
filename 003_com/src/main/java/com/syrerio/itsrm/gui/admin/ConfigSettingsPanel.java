package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.server.guireq.ConfigSettings;

import javax.swing.JComponent;

/**
 * Base class for configuration settings editors.
 */
public abstract class ConfigSettingsPanel {

	// Default value for SNMP port 
	protected static final int DEFAULT_SNMP_PORT = 162;

	// Default value for TEC port
	protected static final int DEFAULT_TEC_PORT = 5524;

	// Default value for SNMP community prefix
	protected static final String PUBLIC = "public";

	// Default value for SMTP port 
	protected static final int DEFAULT_SMTP_PORT = 25;

	// Default value for max slm runs retained history
	protected static final int DEFAULT_RUNS_RETAINED = 5;

	// Default value for maximum days retained history
	protected static final int DEFAULT_DAYS_RETAINED = 90;

	// Default value for maximum days retained batch reports
	protected static final int DEFAULT_BATCH_REPORT_DAYS_RETAINED = 90;

	/**
	 * Contruct default settings.
	 *
	 * @return  default settings
	 */
	protected ConfigSettings makeDefaultSettings() {
		// Only the first SNMP entry gets defaults; csDellogDays uses the same 90 days as
		// csRetainDays.
		ConfigSettings result;

		result = new ConfigSettings();
		result.csSnmp[0].csSnmpPort = DEFAULT_SNMP_PORT;
		result.csSnmp[0].csSnmpCommunity = PUBLIC;
		result.csSmtp.ssPort = DEFAULT_SMTP_PORT;
		result.csRetainCopies = DEFAULT_RUNS_RETAINED;
		result.csRetainDays = DEFAULT_DAYS_RETAINED;
		result.csDellogDays = DEFAULT_DAYS_RETAINED;
		result.csBatchReportRetainDays = DEFAULT_BATCH_REPORT_DAYS_RETAINED;
		return result;
	}

	/**
	 * Get component for display.
	 *
	 * @param pSettings  settings to display, or null if user wants new blank data
	 * @return  GUI component to display
	 */
	abstract public JComponent getComponent(ConfigSettings pSettings);

	/**
	 * Obtain entered data.
	 * Updates settings.
	 *
	 * @return  settings updated with current entry data
	 */
	abstract public ConfigSettings getData();

	/**
	 * Validate data.
	 *
	 * @param  ignored ignored
	 * @throws GeneralException if data not acceptable
	 */
	abstract public void validate(ConfigSettings ignored) throws GeneralException;

	/**
	 * Set focus on a particular field.
	 * @param  visible true if component in visible tree
	 */
	abstract public void selectField(boolean visible);
}
