/*
 * Directory entry bean that Simple XML binds to a DirectoryContact element. It combines
 * gab-prefixed and ldap-prefixed fields with a list of LdapDevice children. Every field is
 * optional and stored as text, including ldapIsGroup, which stays a String rather than a boolean.
 * Accessors just assign and return fields without copying or validating, and a contact built from
 * XML has null for any element it lacked.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
@Default
@Root(name = "DirectoryContact")
public class DirectoryContact {

	/**
	 * Element names come from the field names, which mix casings such as gabipAddr and
	 * ldapGroupID. The XML must use these exact spellings, and renaming a field stops existing
	 * documents from filling it.
	 */
	@Element(required = false)
	private String gabSystemName;

	@Element(required = false)
	private String gabipAddr;

	@Element(required = false)
	private String gabe164Ext;

	@Element(required = false)
	private String ldapUserName;

	@Element(required = false)
	private String ldapTitle;

	@Element(required = false)
	private String ldapLocation;

	@Element(required = false)
	private String ldapPhoneNum;

	@Element(required = false)
	private String ldapEmail;

	@Element(required = false)
	private String ldapAccount;

	@Element(required = false)
	private String ldapDomain;

	@Element(required = false)
	private String ldapFirstName;

	@Element(required = false)
	private String ldapLastName;

	@Element(required = false)
	private String ldapDept;

	@Element(required = false)
	private String ldapGuid;

	@Element(required = false)
	private String ldapXmppJid;

	/**
	 * Kept as a String, so any text the source sends is accepted and the caller decides what it
	 * means.
	 */
	@Element(required = false)
	private String ldapIsGroup;

	@Element(required = false)
	private String ldapGroupName;

	@Element(required = false)
	private String ldapGroupID;

	@Element(required = false)
	private String ldapDeviceURI;

	/**
	 * Unlike the other fields, this list has an explicit entry name, LdapDevice, with a capital L.
	 * Its entries appear inline as repeated LdapDevice elements with no wrapper, and each becomes
	 * one LdapDevice object.
	 */
	@Element(name = "LdapDevice", required = false)
	@ElementList(inline = true, required = false, entry = "LdapDevice")
	private List<LdapDevice> ldapDevice;

	public void setGabSystemName(final String value) {
		this.gabSystemName = value;
	}

	public String getGabSystemName() {
		return this.gabSystemName;
	}

	public void setGabipAddr(final String value) {
		this.gabipAddr = value;
	}

	public String getGabipAddr() {
		return this.gabipAddr;
	}

	public void setGabe164Ext(final String value) {
		this.gabe164Ext = value;
	}

	public String getGabe164Ext() {
		return this.gabe164Ext;
	}

	public void setLdapUserName(final String value) {
		this.ldapUserName = value;
	}

	public String getLdapUserName() {
		return this.ldapUserName;
	}

	public void setLdapTitle(final String value) {
		this.ldapTitle = value;
	}

	public String getLdapTitle() {
		return this.ldapTitle;
	}

	public void setLdapLocation(final String value) {
		this.ldapLocation = value;
	}

	public String getLdapLocation() {
		return this.ldapLocation;
	}

	public void setLdapPhoneNum(final String value) {
		this.ldapPhoneNum = value;
	}

	public String getLdapPhoneNum() {
		return this.ldapPhoneNum;
	}

	public void setLdapEmail(final String value) {
		this.ldapEmail = value;
	}

	public String getLdapEmail() {
		return this.ldapEmail;
	}

	public void setLdapAccount(final String value) {
		this.ldapAccount = value;
	}

	public String getLdapAccount() {
		return this.ldapAccount;
	}

	public void setLdapDomain(final String value) {
		this.ldapDomain = value;
	}

	public String getLdapDomain() {
		return this.ldapDomain;
	}

	public void setLdapFirstName(final String value) {
		this.ldapFirstName = value;
	}

	public String getLdapFirstName() {
		return this.ldapFirstName;
	}

	public void setLdapLastName(final String value) {
		this.ldapLastName = value;
	}

	public String getLdapLastName() {
		return this.ldapLastName;
	}

	public void setLdapDept(final String value) {
		this.ldapDept = value;
	}

	public String getLdapDept() {
		return this.ldapDept;
	}

	public void setLdapGuid(final String value) {
		this.ldapGuid = value;
	}

	public String getLdapGuid() {
		return this.ldapGuid;
	}

	public void setLdapXmppJid(final String value) {
		this.ldapXmppJid = value;
	}

	public String getLdapXmppJid() {
		return this.ldapXmppJid;
	}

	public void setLdapIsGroup(final String value) {
		this.ldapIsGroup = value;
	}

	public String getLdapIsGroup() {
		return this.ldapIsGroup;
	}

	public void setLdapGroupName(final String value) {
		this.ldapGroupName = value;
	}

	public String getLdapGroupName() {
		return this.ldapGroupName;
	}

	public void setLdapGroupID(final String value) {
		this.ldapGroupID = value;
	}

	public String getLdapGroupID() {
		return this.ldapGroupID;
	}

	public void setLdapDeviceURI(final String value) {
		this.ldapDeviceURI = value;
	}

	public String getLdapDeviceURI() {
		return this.ldapDeviceURI;
	}

	/**
	 * Keeps the given list reference, so changes the caller later makes to that list are visible
	 * through getLdapDevice.
	 */
	public void setLdapDevice(final List<LdapDevice> value) {
		this.ldapDevice = value;
	}

	/**
	 * Returns the stored list itself, which may be null when no LdapDevice elements were read;
	 * callers that add to it change this contact.
	 */
	public List<LdapDevice> getLdapDevice() {
		return this.ldapDevice;
	}

}
