/*
 * Holds the probe schedule, an optional ping schedule, a prefix and the chosen template for
 * auto-configuration, and fills the schedules from fixed presets picked by template type. The
 * four-argument setter presets the ping, then hands off to the three-argument setter, which stores
 * probe, prefix and template and presets the probe. Both setters first write scheduleType 3 on
 * their schedule, then repeat and interval fields by type. The twelve shared template constants
 * are numbered 0 to 11 in subsystem, fabric, computer and tape groups, each in advanced, standard,
 * basic order, and the case labels follow those numbers.
 */
package com.ibm.tpc.gui.autoconfig;

import com.syrerio.itsrm.TStorm.common.ProbePing;

import java.io.Serializable;

public class TemplateData implements Serializable {
	private static final long serialVersionUID = -5177596741300402362L;
	/**
	 * Set only through setTemplateData and changed in place there, so the caller's ProbePing
	 * object carries the preset afterwards.
	 */
	public ProbePing probe = null;
	/**
	 * Only the four-argument setter assigns this, and no getter returns it.
	 */
	public ProbePing ping = null;
	public String prefix = null;
	public Template template = null;
	
	/**
	 * Shared preset instances; the number passed to each is the value the setters switch on.
	 */
	public static final Template ADV_SS = new Template(0);
	public static final Template STD_SS = new Template(1);
	public static final Template BASIC_SS = new Template(2);
	public static final Template ADV_FAB = new Template(3);
	public static final Template STD_FAB = new Template(4);
	public static final Template BASIC_FAB = new Template(5);
	public static final Template ADV_COMP = new Template(6);
	public static final Template STD_COMP = new Template(7);
	public static final Template BASIC_COMP = new Template(8);
	public static final Template ADV_TAPE = new Template(9);
	public static final Template STD_TAPE = new Template(10);
	public static final Template BASIC_TAPE = new Template(11);
	
	/**
	 * Presets the ping first and then delegates, so after this returns both schedules and the
	 * template field are set.
	 */
	public void setTemplateData(ProbePing probe, ProbePing ping, String prefix, Template template) {
		this.ping = ping;
		// Written before the switch, so any template type leaves the ping with scheduleType 3 even
		// when no case matches.
		this.ping.scheduleType = 3;
		// only the computer templates configure a ping
		switch (template.getType()) {
			case 6: // advanced computer
				this.ping.setDescription("SQL_DESC_ADV_TEMP_PING");
				this.ping.repeatType=1;
				this.ping.intervalType=1;
				this.ping.intervalNumber=30;
				this.ping.arguments="7 0";
				break;
			case 7: // standard computer
				this.ping.setDescription("SQL_DESC_STD_TEMP_PING");
				this.ping.repeatType=1;
				this.ping.intervalType=1;
				this.ping.intervalNumber=60;
				this.ping.arguments="5 0";
				break;
			case 8: // basic computer
				this.ping.setDescription("SQL_DESC_BASIC_TEMP_PING");
				this.ping.repeatType=1;
				this.ping.intervalType=2;
				this.ping.intervalNumber=3;
				this.ping.arguments="1 0";
				break;
				
		}
		// The template field is stored only by this delegated call, not by the ping preset above.
		setTemplateData(probe, prefix, template);

	}
	
	public void setTemplateData(ProbePing probe, String prefix, Template template) {
		this.probe = probe;
		this.prefix = prefix;
		this.template = template;
		// Every type gets scheduleType 3; a type with no case below changes nothing else on the
		// probe.
		this.probe.scheduleType = 3;
		// Presets with repeatType 1 set no day flags, so the runMonday to runSunday values the
		// caller passed in stay as they were.
		switch (template.getType()) {
		
		// Same probe preset as advanced fabric: repeatType 1, intervalType 2, intervalNumber 12.
		case 6: // advanced computer
			this.probe.setDescription("SQL_DESC_ADV_TEMP_PROBE");
			this.probe.repeatType=1;
			this.probe.intervalType=2;
			this.probe.intervalNumber=12;
			break;
			
		case 7: // standard computer
			this.probe.setDescription("SQL_DESC_STD_TEMP_PROBE");
			this.probe.repeatType=1;
			this.probe.intervalType=3;
			this.probe.intervalNumber=1;
			break;
			
		case 8: // basic computer
			this.probe.setDescription("SQL_DESC_BASIC_TEMP_PROBE");
			// repeatType 2 presets also set all seven day flags; here Monday and Wednesday get 2
			// and the other days 1, the same pattern as standard subsystem and basic fabric.
			this.probe.repeatType=2;
			this.probe.intervalType=3;
			this.probe.intervalNumber=1;
			this.probe.runMonday = 2;
			this.probe.runTuesday = 1;
			this.probe.runWednesday = 2;
			this.probe.runThursday = 1;
			this.probe.runFriday = 1;
			this.probe.runSaturday = 1;
			this.probe.runSunday = 1;
			break;
			
		case 0: // advanced subsystem
			// Same interval values as standard computer and standard fabric, but with the advanced
			// description.
			this.probe.setDescription("SQL_DESC_ADV_TEMP_PROBE");
			this.probe.repeatType=1;
			this.probe.intervalType=3;
			this.probe.intervalNumber=1;
			break;
			
		case 1: // standard subsystem
			this.probe.setDescription("SQL_DESC_STD_TEMP_PROBE");
			this.probe.repeatType=2;
			this.probe.intervalType=3;
			this.probe.intervalNumber=1;
			this.probe.runMonday = 2;
			this.probe.runTuesday = 1;
			this.probe.runWednesday = 2;
			this.probe.runThursday = 1;
			this.probe.runFriday = 1;
			this.probe.runSaturday = 1;
			this.probe.runSunday = 1;
			break;
			
		case 2: // basic subsystem
			this.probe.setDescription("SQL_DESC_BASIC_TEMP_PROBE");
			this.probe.repeatType=2;
			this.probe.intervalType=3;
			this.probe.intervalNumber=1;
			// Unlike the other day-based presets, only Tuesday gets 2 here.
			this.probe.runMonday = 1;
			this.probe.runTuesday = 2;
			this.probe.runWednesday = 1;
			this.probe.runThursday = 1;
			this.probe.runFriday = 1;
			this.probe.runSaturday = 1;
			this.probe.runSunday = 1;
			break;
		case 3: // advanced fabric
			this.probe.setDescription("SQL_DESC_ADV_TEMP_PROBE");
			this.probe.repeatType=1;
			this.probe.intervalType=2;
			this.probe.intervalNumber=12;
			break;
			
		case 4: // standard fabric
			this.probe.setDescription("SQL_DESC_STD_TEMP_PROBE");
			this.probe.repeatType=1;
			this.probe.intervalType=3;
			this.probe.intervalNumber=1;
			break;
			
		case 5: // basic fabric
			this.probe.setDescription("SQL_DESC_BASIC_TEMP_PROBE");	
			this.probe.repeatType=2;
			this.probe.intervalType=3;
			this.probe.intervalNumber=1;		
			this.probe.runMonday = 2;
			this.probe.runTuesday = 1;
			this.probe.runWednesday = 2;
			this.probe.runThursday = 1;
			this.probe.runFriday = 1;
			this.probe.runSaturday = 1;
			this.probe.runSunday = 1;
			break;	
	
	
		case 9: // advanced tape
			this.probe.setDescription("SQL_DESC_ADV_TEMP_PROBE");
			this.probe.repeatType=1;
			this.probe.intervalType=3;
			this.probe.intervalNumber=1;
			break;
			
		case 10: // standard tape
			this.probe.setDescription("SQL_DESC_STD_TEMP_PROBE");
			this.probe.repeatType=2;
			this.probe.intervalType=3;
			this.probe.intervalNumber=1;
			// Wednesday and Sunday get 2; every other day gets 1.
			this.probe.runMonday = 1;
			this.probe.runTuesday = 1;
			this.probe.runWednesday = 2;
			this.probe.runThursday = 1;
			this.probe.runFriday = 1;
			this.probe.runSaturday = 1;
			this.probe.runSunday = 2;
			break;
			
		case 11: // basic tape
			this.probe.setDescription("SQL_DESC_BASIC_TEMP_PROBE");	
			this.probe.repeatType=2;
			this.probe.intervalType=3;
			this.probe.intervalNumber=1;		
			// Only Sunday gets 2 in this preset.
			this.probe.runMonday = 1;
			this.probe.runTuesday = 1;
			this.probe.runWednesday = 1;
			this.probe.runThursday = 1;
			this.probe.runFriday = 1;
			this.probe.runSaturday = 1;
			this.probe.runSunday = 2;
			break;	
		}
		
	
	}
	

	public String getPrefix() {
		return prefix;
	}
	
	public ProbePing getProbe() {
		return probe;
	}
	
	public Template getTemplate () {
		return template;
	}

}
