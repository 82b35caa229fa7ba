/*
 * Holds one group's identity and display fields, and chains groups into a singly linked list
 * through grpNext. It also collects the schedules linked to the group, along with each schedule's
 * next runtime keyed by schedule ID. addSchedule and addAllSchedules fill the list and the map
 * together. extractStartDateFromSchedule later reads the map when buildGroupDescription turns each
 * schedule into localized text. Equality and hashing depend only on grpGroupID, so two groups with
 * the same ID are interchangeable as map keys whatever their other fields hold.
 */
package com.syrerio.itsrm.common;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.scheduler.ScheduleBuild;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class Group implements Serializable {
	static final long serialVersionUID = 2178883527144546482L;
	/**
	 * Next group in the chain; clone copies every group after this one by recursing through this
	 * field.
	 */
	public Group      grpNext;
	
	public int    grpGroupID;
	public String grpCreator;
	private String grpName;
	private String grpDescription;
	public byte   grpShareMode;
	public short  grpType;
	public int    grpFlags;
	public Integer grpPropagatedStatus;
	
	//user attribute fields
	public String grpUserAttrib1;
	public String grpUserAttrib2;
	public String grpUserAttrib3;
	
	public String grpLabel;
	public String grpSubLabel;
	
	public short grpIcon=-1;
	
	/**
	 * Created lazily by addSchedule or getAllSchedules, so it stays null until one of them runs.
	 */
	private ArrayList<ScheduleHeader> alSchedules = null;
	
	/**
	 * Keyed by schedule ID, so a second schedule with the same ID replaces the stored runtime,
	 * while the list keeps both headers.
	 */
	private HashMap<Integer,Long> alSchedulesNextRuntime = null;
							
							//contains the first nextruntime values given by ScheduleBuild.getScheduleNextRuntime
							// those doesn't change during runtime, even if the Scheduler executes the schedules
		
	public Group() {
	}

	/**
	 * Passes the stored name through Util.getTranslatedName; getName returns the stored value as
	 * set.
	 */
	public String getGrpName() {
		return  Util.getTranslatedName(grpName);		
	}

	public void setGrpName(String pGrpName) {
		this.grpName = pGrpName;
	}

	public String getGrpDescription() {
		return Util.getTranslatedName(grpDescription);		
	}

	public void setGrpDescription(String pGrpDescription) {
		this.grpDescription = pGrpDescription;
	}

	// untranslated description and name
	public String getDescription(){
		return grpDescription;
	}
	public String getName(){
		return grpName;
	}
	

	/**
	 * The copy gets its own chain of groups and its own collections, but both collections are
	 * shallow copies, so ScheduleHeader objects are shared with this group.
	 */
	public Object clone() {
		Group that;

		that = new Group();

		if (this.grpNext != null)
			that.grpNext = (Group)this.grpNext.clone();
		that.grpGroupID = this.grpGroupID;
		that.grpCreator = this.grpCreator;
		that.grpName = this.grpName;
		that.grpDescription = this.grpDescription;
		that.grpShareMode = this.grpShareMode;
		that.grpType = this.grpType;
		that.grpFlags = this.grpFlags;
		that.grpPropagatedStatus = this.grpPropagatedStatus;
		that.grpUserAttrib1 = this.grpUserAttrib1;
		that.grpUserAttrib2 = this.grpUserAttrib2;
		that.grpUserAttrib3 = this.grpUserAttrib3;
		that.grpIcon = this.grpIcon;  
		if ( this.alSchedules != null)
			that.alSchedules = (ArrayList<ScheduleHeader> )this.alSchedules.clone();
		if ( this.alSchedulesNextRuntime != null)
			that.alSchedulesNextRuntime = (HashMap<Integer,Long>)this.alSchedulesNextRuntime.clone();
				
		return that;
	}
	// adds a linked schedule and remembers its next runtime
	public void addSchedule(ScheduleHeader schHeader){
		// Both collections are created here together, so after any addSchedule the map is non-null
		// whenever the list is.
		if (alSchedules == null){
			alSchedules = new ArrayList<ScheduleHeader>();
		}
		if (alSchedulesNextRuntime == null){
			alSchedulesNextRuntime= new HashMap <Integer,Long> ();
		}
		alSchedules.add(schHeader);
		// The runtime is looked up once, when the schedule is added, and the map keeps that first
		// value from then on.
		alSchedulesNextRuntime.put(new Integer( schHeader.ID), new Long(ScheduleBuild.getScheduleNextRuntime(schHeader.ID,true)));
	}
	
	// adds all linked schedules
	public void addAllSchedules(ArrayList<ScheduleHeader> scheduleHeaders){
		// A null argument adds nothing; an empty list also adds nothing and leaves both
		// collections as they were.
		if ( scheduleHeaders == null )
			return;
		for (ScheduleHeader schHeader : scheduleHeaders){
			addSchedule(schHeader);
		}
	}
	
	

	/**
	 * Never returns null; it stores the empty list it creates, so callers that add to the result
	 * change this group's list, though no map entry is made for those additions.
	 */
	public ArrayList<ScheduleHeader> getAllSchedules() {
		if (alSchedules == null){
			this.alSchedules = new ArrayList<ScheduleHeader>();
		}
		return alSchedules;
	}
	@Override
	public int hashCode() {
		// Uses only grpGroupID, matching equals; for ID 5 the hash is 31 * 1 + 5 = 36.
		final int prime = 31;
		int result = 1;
		result = prime * result + grpGroupID;
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes, so an instance of a subclass never equals a plain Group, even
		// with the same ID.
		if (getClass() != obj.getClass())
			return false;
		Group other = (Group) obj;
		if (grpGroupID != other.grpGroupID)
			return false;
		return true;
	}
	
	public String buildGroupDescription(){
		
		// The header is followed by a blank line, then each schedule block is followed by one;
		// with no schedules only the header and blank line remain.
		ArrayList<ScheduleHeader> schedules = this.getAllSchedules();

		StringBuffer sb = new StringBuffer();

		sb.append(GuiUtil.getString("GUI8421L")+"\n\n");
		
		for(ScheduleHeader schHeader : schedules){
			sb.append(this.buildScheduleDescription(schHeader)+"\n\n");
		}

		return sb.toString();
	}
	
	private String buildScheduleDescription(ScheduleHeader schHeader){
		StringBuffer sb = new StringBuffer();
		// Each block starts with creator and name, then a line whose text depends on scheduleType;
		// a type other than 1, 2 or 3 leaves only this prefix.
		sb.append(schHeader.creator +"."+schHeader.getName()+":\n    - ");
		if(schHeader.scheduleType==1){
			
			sb.append(GuiUtil.getString("JSG0195L"));
		}
		else if (schHeader.scheduleType==2){ 
			sb.append(GuiUtil.getString("GUI8220L")+" "+this.extractStartDateFromSchedule(schHeader));
		}
		else if (schHeader.scheduleType==3){ 
			sb.append(GuiUtil.getString("JSG0169L")+" "+this.extractStartDateFromSchedule(schHeader)+"\n    - ");
			
			// The interval line reads label, count, then unit; for intervalNumber 2 and
			// intervalType 4 it is the GUI5048L text, then "2", then the STG3070L text, and an
			// intervalType outside 1 to 5 leaves the unit empty.
			if (schHeader.repeatType==1){
				sb.append(GuiUtil.getString("GUI5048L")+" "+ schHeader.intervalNumber+" ");
				if (schHeader.intervalType==3){
					sb.append(GuiUtil.getString("STG3058T"));
				}else if (schHeader.intervalType==4){
					sb.append(GuiUtil.getString("STG3070L"));
				}else if (schHeader.intervalType==5){
					sb.append(GuiUtil.getString("STG9424L"));
				}else if (schHeader.intervalType==2){
					sb.append(GuiUtil.getString("STG3071L"));
				}else if (schHeader.intervalType==1){
					sb.append(GuiUtil.getString("STG3072L"));
				}
			}
			else {
				// Days whose flag equals 2 are listed in Sunday-to-Saturday order, with
				// alreadyAppended adding ", " before every day but the first; Monday and Friday
				// give the two names joined by a comma and daycount 2.
				StringBuffer sbdays = new StringBuffer();
				int daycount = 0;
				boolean alreadyAppended = false;
				if (schHeader.runSunday==2){
					sbdays.append(GuiUtil.getString("GUI5050L")); //"Sunday";
					alreadyAppended = true;
					daycount++;
				}
				if (schHeader.runMonday==2){
					sbdays.append((alreadyAppended?", ":"")+GuiUtil.getString("GUI5051L")); //"Monday";
					alreadyAppended = true;
					daycount++;
				}
				if (schHeader.runTuesday==2){
					sbdays.append((alreadyAppended?", ":"")+GuiUtil.getString("GUI5052L")); //"Tuesday";
					alreadyAppended = true;
					daycount++;
				}
				if (schHeader.runWednesday==2){
					sbdays.append((alreadyAppended?", ":"")+GuiUtil.getString("GUI5053L")); //"Wednesday";
					alreadyAppended = true;
					daycount++;
				}
				if (schHeader.runThursday==2){
					sbdays.append((alreadyAppended?", ":"")+GuiUtil.getString("GUI5054L")); //"Thursday";
					alreadyAppended = true;
					daycount++;
				}
				if (schHeader.runFriday==2){
					sbdays.append((alreadyAppended?", ":"")+GuiUtil.getString("GUI5055L")); //"Friday";
					alreadyAppended = true;
					daycount++;
				}
				if (schHeader.runSaturday==2){
					sbdays.append((alreadyAppended?", ":"")+GuiUtil.getString("GUI5056L")); //"Saturday";
					alreadyAppended = true;
					daycount++;
				}
				
				// Exactly one day selects GUI5120L; any other count, zero included, selects
				// GUI5049L, and with zero days no names follow.
				if (daycount==1){
					sb.append(GuiUtil.getString("GUI5120L")+" ");
				} else {
					sb.append(GuiUtil.getString("GUI5049L")+" ");
				}
				sb.append(sbdays);
			}	
		}
		return sb.toString();
	}
	
	/**
	 * Reads the runtime cached by addSchedule. A missing map or map entry uses the fallback, which
	 * builds a date from the start fields, where startMonth is 1-based and Calendar months are
	 * 0-based.
	 */
	private  String extractStartDateFromSchedule(ScheduleHeader schHeader){
		String ret="";
		// The map is null when no schedule came in through addSchedule, for example when headers
		// were added straight to the list from getAllSchedules.
		Long nextRuntime = this.alSchedulesNextRuntime == null ? null : this.alSchedulesNextRuntime.get( new Integer( schHeader.ID));
		// Only type 3 uses the cached runtime, and only when it is positive; type 2 always formats
		// its start fields.
		if(schHeader.scheduleType == 3 && nextRuntime != null && nextRuntime > 0){
			 ret = DateFormat.getDateTimeInstance().format( new Date(nextRuntime));
		}
		else{
    		// The Calendar starts at the current time, and set clears seconds but keeps its
    		// milliseconds, which the default date-time format does not show.
    		Calendar startDate = Calendar.getInstance();
    	    startDate.set(schHeader.startYear,schHeader.startMonth-1,schHeader.startDay,schHeader.startHour,schHeader.startMinute,0);
    	     ret =  DateFormat.getDateTimeInstance().format( startDate.getTime());
		}
		
		return ret;
	}
	
}
