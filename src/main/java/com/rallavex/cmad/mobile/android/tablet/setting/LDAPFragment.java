/*
 * LDAP settings screen. It inflates the provisioned or free XML by managed mode, then sets
 * summaries for three text fields and the authentication-type list, all with isCommon false so
 * their keys take "_prov" when provisioning is on.
 */
package com.rallavex.cmad.mobile.android.tablet.setting;

import android.os.Bundle;

import com.rallavex.cmad.mobile.base.R;

@SuppressWarnings("deprecation")
public class LDAPFragment extends BaseFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isManagedMode()) {
			addPreferencesFromResource(R.xml.setting_ldap_prov);
		} else {
			addPreferencesFromResource(R.xml.setting_ldap);
		}
		setLdapSummary();
		
	}
	
	private void setLdapSummary(){
		setEditTextPreferenceSummary(this, "ldap_server", "", "", false);
		setEditTextPreferenceSummary(this, "ldap_base_dn", "", "", false);
		setEditTextPreferenceSummary(this, "ldap_user_name", "", "", false);
		setListPreferenceSummary(this, "ldap_authen_type", "", "", false);
	
	}

}
