/*
 * Builds property tables for zone members and alias members, which share one default set from
 * prepareProperties and one mapper installed by the constructor. Both create methods derive the
 * member id from the getWwpn value, or from getDomainPortIndex when that is null, strip every
 * colon, and add an active flag as a string. The two methods differ only in the member type they
 * read.
 */
package com.ibm.tpc.discovery.parser.brocade;

import com.ibm.srm.utils.api.datamodel.AliasMember;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.ZoneMember;
import com.ibm.srm.utils.api.datamodel.impl.ComponentBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.SMISCIM_ZoneMembershipSettingDataToDBMapper;

import java.util.Hashtable;

public class ZoneMemberPropertiesProducer extends AbstractRESTPropertiesProducer {
    String className = ZonePropertiesProducer.class.getName();
    ITracer dataProcessorTracer = null;    

	public ZoneMemberPropertiesProducer(ITracer tracer) {
		super(tracer);
		dataProcessorTracer = tracer;
        this.mapperInstance = new SMISCIM_ZoneMembershipSettingDataToDBMapper();
	}
	
	public Hashtable<Object, Object> createZoneMemberHashTable(ZoneMember currentZoneMember, boolean isActive, DBAttributeMapper mapper) {
		Hashtable <Object, Object> htForMapper = new Hashtable<Object,Object>();
		Hashtable <Object, Object> htForZoneMember = this.prepareProperties(null, mapper, null);
		htForMapper.putAll(htForZoneMember);
		String currentZoneMemberWWPN = currentZoneMember.getWwpn();
		String currentoneMemberDPI = currentZoneMember.getDomainPortIndex();
		// Example: a getWwpn value of "aa:bb:cc" becomes "aabbcc"; a null value falls back to
		// getDomainPortIndex. A value of "" is kept rather than replaced, and the empty result
		// leaves connectivitymemberid out of the table.
		String zoneMemberName = (currentZoneMemberWWPN == null ? currentoneMemberDPI : currentZoneMemberWWPN).replace(":", "");
		if (zoneMemberName != null && !zoneMemberName.equals("")){
			htForMapper.put("connectivitymemberid", zoneMemberName);
		}
		// Stored as the string "true" or "false" rather than a Boolean.
		htForMapper.put("active", isActive ? "true" : "false");
		return htForMapper;
	}

	public Hashtable<Object, Object> createZoneAliasMemberHashTable(AliasMember currentAliasMember, boolean isActive, DBAttributeMapper mapper) {
		Hashtable <Object, Object> htForMapper = new Hashtable<Object,Object>();
		Hashtable <Object, Object> htForZoneMember = this.prepareProperties(null, mapper, null);
		htForMapper.putAll(htForZoneMember);
		String currentAliasMemberWWPN = currentAliasMember.getWwpn();
		String currentAliasMemberDPI = currentAliasMember.getDomainPortIndex();
		// Same derivation as for zone members, applied to the alias member's values.
		String zoneMemberAliasName = (currentAliasMemberWWPN == null ? currentAliasMemberDPI : currentAliasMemberWWPN).replace(":", "");
		if (zoneMemberAliasName != null && !zoneMemberAliasName.equals("")){
			htForMapper.put("connectivitymemberid", zoneMemberAliasName);
		}
		htForMapper.put("active", isActive ? "true" : "false");
		return htForMapper;
	}
	
	@Override
	public Hashtable<Object, Object> prepareProperties(ComponentBuilder comp,
			DBAttributeMapper mapper, TopLevelSystem fabricForProbedSwitch) {
		// Every member table starts with these four keys; the type and vendor codes are fixed
		// strings for all members.
		Hashtable <Object, Object> htForMapper = new Hashtable<Object,Object>();
		htForMapper.put("zone_member_id", "");
		htForMapper.put("connectivitymembertype", "2");
		htForMapper.put("vendortype", "10");
		htForMapper.put("description", "");
		return htForMapper;
	}

	@Override
	public void setRestPropertyKeys(DBAttributeMapper mapper) {
	}
}
