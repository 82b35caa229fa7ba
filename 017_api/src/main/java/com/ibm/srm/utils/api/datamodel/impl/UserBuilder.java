/*
 * Acts as a mutable User that is also its own builder. Each setter writes the inherited field and
 * returns this for chaining, and build returns the same object, not a copy. Values arrive either
 * through the setters or through mergeJsonObject, which reads a Gson object key by key and sends
 * each present value through the matching setter. Because build hands back this, later setter
 * calls still change a User that has already been returned.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Role;
import com.ibm.srm.utils.api.datamodel.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class UserBuilder extends User implements User.Builder
{
	
	@Override
	public Builder setUserId(String userId)
	{
		this.userId = userId;
		return this;
	}
	
	@Override
	public Builder setEmailAddress(String emailAddress)
	{
		this.emailAddress = emailAddress;
		return this;
	}
	
	@Override
	public Builder setUserName(String userName)
	{
		this.userName = userName;
		return this;
	}
	
	@Override
	public Builder setFullName(String fullName)
	{
		this.fullName = fullName;
		return this;
	}
	
	@Override
	public Builder setDisplayName(String displayName)
	{
		this.displayName = displayName;
		return this;
	}
	
	@Override
	public Builder setRoles(List<Role> roles)
	{
		// Stores the caller's list reference itself, so later add and remove calls modify that
		// list, and passing null clears the roles.
		this.roles = roles;
		return this;
	}
	
	@Override
	public Builder addRoles(Role roles)
	{
		// A null role is ignored instead of being stored.
		if ( roles == null )
			return this;
		
		// The list is created lazily on the first add, so roles stays null until something is
		// added.
		if ( this.roles == null )
			this.roles = new ArrayList<>();
		
		this.roles.add(roles);
		return this;
	}
	
	@Override
	public Builder addAllRoles(Collection<Role> roles)
	{
		// Only the collection itself is checked for null, not its elements.
		if ( roles == null )
			return this;
		
		if ( this.roles == null )
			this.roles = new ArrayList<>();
		
		this.roles.addAll(roles);
		return this;
	}
	
	@Override
	public Builder removeRoles(Role roles)
	{
		// Removes at most the first equal role; a null argument or a null or empty list leaves the
		// state untouched.
		if ( roles == null || this.roles == null || this.roles.size() == 0 )
			return this;
		
		this.roles.remove(roles);
		return this;
	}
	
	@Override
	public Builder setTenantId(String tenantId)
	{
		this.tenantId = tenantId;
		return this;
	}
	
	@Override
	public Builder setDomainId(String domainId)
	{
		this.domainId = domainId;
		return this;
	}
	
	@Override
	public Builder setCountry(String country)
	{
		this.country = country;
		return this;
	}
	
	@Override
	public Builder setDaysSinceFirstLogin(int daysSinceFirstLogin)
	{
		this.daysSinceFirstLogin = daysSinceFirstLogin;
		return this;
	}
	
	@Override
	public Builder setTenantName(String tenantName)
	{
		this.tenantName = tenantName;
		return this;
	}
	
	@Override
	public Builder setFirstName(String firstName)
	{
		this.firstName = firstName;
		return this;
	}
	
	@Override
	public Builder setLastName(String lastName)
	{
		this.lastName = lastName;
		return this;
	}
	
	@Override
	public Builder setApiKey(String apiKey)
	{
		this.apiKey = apiKey;
		return this;
	}
	
	@Override
	public Builder setApiKeyCreationTime(long apiKeyCreationTime)
	{
		this.apiKeyCreationTime = apiKeyCreationTime;
		return this;
	}
	
	@Override
	public Builder setApiKeyExpirationTime(long apiKeyExpirationTime)
	{
		this.apiKeyExpirationTime = apiKeyExpirationTime;
		return this;
	}
	
	@Override
	public Builder setApiKeyExpired(String apiKeyExpired)
	{
		this.apiKeyExpired = apiKeyExpired;
		return this;
	}
	
	@Override
	public Builder setDuration(String duration)
	{
		this.duration = duration;
		return this;
	}
	
	@Override
	public Builder setApiKeyLastAccessTime(long apiKeyLastAccessTime)
	{
		this.apiKeyLastAccessTime = apiKeyLastAccessTime;
		return this;
	}
	
	@Override
	public User build()
	{
		return this;
	}
	
	@Override
	public Builder clear()
	{
		// Resets every field to its Java default: null for references and 0 for the int and long
		// fields.
		userId = null;
		emailAddress = null;
		userName = null;
		fullName = null;
		displayName = null;
		roles = null;
		tenantId = null;
		domainId = null;
		country = null;
		daysSinceFirstLogin = 0;
		tenantName = null;
		firstName = null;
		lastName = null;
		apiKey = null;
		apiKeyCreationTime = 0;
		apiKeyExpirationTime = 0;
		apiKeyExpired = null;
		duration = null;
		apiKeyLastAccessTime = 0;
		return this;
	}
	
	@Override
	public Builder mergeJsonObject(JsonObject obj) throws IOException
	{
		// A null object is a no-op. Keys that are missing or hold JSON null leave the current
		// value unchanged, so a merge only overwrites what the JSON supplies.
		if ( obj == null )
			return this;
		
		try
		{
			JsonElement elem;
			
			elem = obj.get("userId");
			if ( elem != null && !elem.isJsonNull() ) setUserId(elem.getAsString());
			
			elem = obj.get("emailAddress");
			if ( elem != null && !elem.isJsonNull() ) setEmailAddress(elem.getAsString());
			
			elem = obj.get("userName");
			if ( elem != null && !elem.isJsonNull() ) setUserName(elem.getAsString());
			
			elem = obj.get("fullName");
			if ( elem != null && !elem.isJsonNull() ) setFullName(elem.getAsString());
			
			elem = obj.get("displayName");
			if ( elem != null && !elem.isJsonNull() ) setDisplayName(elem.getAsString());
			
			elem = obj.get("roles");
			// Roles are appended to any existing list instead of replacing it, so an existing [A]
			// merged with ["B","C"] gives [A, B, C], and an empty array changes nothing. Each
			// element is read as a string and converted with Role.forName.
			if ( elem != null && !elem.isJsonNull() )
			{
				JsonArray elems = elem.getAsJsonArray();
				if ( elems.size() > 0 )
				{
					if ( roles == null )
						roles = new ArrayList<Role>();
					for (JsonElement tElem : elems)
					{
						roles.add(Role.forName(tElem.getAsString()));
					}
				}
			}
			
			elem = obj.get("tenantId");
			if ( elem != null && !elem.isJsonNull() ) setTenantId(elem.getAsString());
			
			elem = obj.get("domainId");
			if ( elem != null && !elem.isJsonNull() ) setDomainId(elem.getAsString());
			
			elem = obj.get("country");
			if ( elem != null && !elem.isJsonNull() ) setCountry(elem.getAsString());
			
			elem = obj.get("daysSinceFirstLogin");
			// getAsInt fails if the value cannot be read as a number; that failure is wrapped by
			// the catch below.
			if ( elem != null && !elem.isJsonNull() ) setDaysSinceFirstLogin(elem.getAsInt());
			
			elem = obj.get("tenantName");
			if ( elem != null && !elem.isJsonNull() ) setTenantName(elem.getAsString());
			
			elem = obj.get("firstName");
			if ( elem != null && !elem.isJsonNull() ) setFirstName(elem.getAsString());
			
			elem = obj.get("lastName");
			if ( elem != null && !elem.isJsonNull() ) setLastName(elem.getAsString());
			
			elem = obj.get("apiKey");
			if ( elem != null && !elem.isJsonNull() ) setApiKey(elem.getAsString());
			
			elem = obj.get("apiKeyCreationTime");
			// The three time fields are read as longs, so values beyond the int range are kept
			// whole.
			if ( elem != null && !elem.isJsonNull() ) setApiKeyCreationTime(elem.getAsLong());
			
			elem = obj.get("apiKeyExpirationTime");
			if ( elem != null && !elem.isJsonNull() ) setApiKeyExpirationTime(elem.getAsLong());
			
			elem = obj.get("apiKeyExpired");
			if ( elem != null && !elem.isJsonNull() ) setApiKeyExpired(elem.getAsString());
			
			elem = obj.get("duration");
			if ( elem != null && !elem.isJsonNull() ) setDuration(elem.getAsString());
			
			elem = obj.get("apiKeyLastAccessTime");
			if ( elem != null && !elem.isJsonNull() ) setApiKeyLastAccessTime(elem.getAsLong());
			
			return this;
		}
		catch ( Throwable t )
		{
			// Any failure during the merge, such as a value of the wrong JSON type, is rethrown as
			// an IOException with the original as its cause; fields set before the failure stay
			// set.
			throw new IOException(t);
		}
	}
}
