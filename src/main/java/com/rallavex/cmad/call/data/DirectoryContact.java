package com.rallavex.cmad.call.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * All fields are final and assigned once in the constructor. The device list is held as passed and
 * may be null, as in the first two test entries.
 */
public class DirectoryContact implements Serializable {

	private static final long serialVersionUID = 3962420266402438442L;

	/**
	 * used as a unique identifier of the contact, can be used to compare if two
	 * contact are the same. It is usually the name in a directory service
	 */
	public final String userName;
	/**
	 * title of the contact entry, if any
	 */
	public final String title;
	/**
	 * location of the contact
	 */
	public final String location;
	/**
	 * contact phone number
	 */
	public final String phoneNum;
	/**
	 * contact email address
	 */
	public final String email;
	/**
	 * account
	 */
	public final String account;
	/**
	 * domain
	 */
	public final String domain;
	/**
	 * first name
	 */
	public final String firstName;
	/**
	 * last name
	 */
	public final String lastName;
	/**
	 * department
	 */
	public final String dept;
	/**
	 * resource id
	 */
	public final String guid;
	/**
	 * jabber id
	 */
	public final String xmppJid;
	
	/**
	 * whether the entry is a folder
	 */
	public final String isGroup;
	
    public final String groupName;
    
    /**
     * Unique id for the folder containing this entry.
     */
    public final String groupID;
    
    public final String deviceURI;
	
	/**
	 * list of terminals associate with the contact
	 */
	public final List<DirectoryContactDevice> directoryContactDevices;
	
	
	/**
	 * A mutable public list of 52 entries: TEST_FIRST, TEST_SECOND, then "tt0" to "tt49".
	 */
	public static final List<DirectoryContact> TEST_LIST;
	
	/**
	 * These must stay above the static block. Initializers run in textual order, so moving them
	 * below would add nulls to TEST_LIST.
	 */
	public static final DirectoryContact TEST_FIRST = new DirectoryContact("t1", "title", "location",
			"phone", "email", "", "", "", "", "", "", "", "", "", "", "",null);
	public static final DirectoryContact TEST_SECOND = new DirectoryContact("t2", "title", "", "", "", "", "", "", "", "","", "","", "", "", "", null);

	static{
		TEST_LIST = new ArrayList<DirectoryContact>();
		TEST_LIST.add(TEST_FIRST);
		TEST_LIST.add(TEST_SECOND);
		String resourceName = "resourceName";
		String commonUniqueId = "commonUniqueId";
		String ipAddr = "ipAddr";
		String e164Ext = "e164Ext";
		String h323Alias = "h323Alias";
		String h323URL = "h323URL";
		String sipURL = "sipURL";
		
		// Entries where i % 3 == 0 (17 of the 50) get one device. The rest get an empty list, not
		// null.
		for(int i=0 ; i<50; i++){
			List<DirectoryContactDevice> dcd = new ArrayList<DirectoryContactDevice>();
			if(i%3==0){
				dcd.add(new DirectoryContactDevice(resourceName, commonUniqueId,
					ipAddr, e164Ext, h323Alias, h323URL, sipURL));
			}
			TEST_LIST.add(new DirectoryContact("tt" + i, "title", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",dcd));
		}
	}

	/**
	 * Sixteen positional strings make misordering easy. jid is stored as xmppJid, and nothing is
	 * null-checked.
	 */
	public DirectoryContact(String userName, String title, String location,
			String phoneNum, String email, String account, String domain,
			String firstName, String lastName, String dept, String guid,
			String jid, String isGroup, String groupName, String groupID, String deviceURI,
			List<DirectoryContactDevice> directoryContactDevices) {
		this.userName = userName;
		this.title = title;
		this.location = location;
		this.phoneNum = phoneNum;
		this.email = email;
		this.account = account;
		this.domain = domain;
		this.firstName = firstName;
		this.lastName = lastName;
		this.dept = dept;
		this.guid = guid;
		this.xmppJid = jid;
		
		this.isGroup = isGroup;
		this.groupName = groupName;
		this.groupID = groupID;
		this.deviceURI = deviceURI;
		this.directoryContactDevices = directoryContactDevices;
	}

}
