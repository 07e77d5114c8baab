/*
 * Network settings screen. It inflates setting_network, swaps the Wi-Fi and 3G call-rate choices
 * to suit the decoder and SDK level, and sets their summaries. The swap must come first, because
 * setListPreferenceSummary builds its value-to-label map from the entries present when it runs.
 */
package com.rallavex.cmad.mobile.android.tablet.setting;

import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;

import com.rallavex.cmad.mobile.android.DecoderType;
import com.rallavex.cmad.mobile.android.MachineDetector;
import com.rallavex.cmad.mobile.base.R;

public class NetworkFragment extends BaseFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting_network);
		
		setNetworkCallRate();
		setNetworkSummary();
	}
	
	private void setNetworkCallRate() {
		// A software decoder gets the soft-codec arrays. Otherwise, SDK levels above 15 get the
		// embedded-codec arrays, and older levels keep the arrays from the XML.
		if(MachineDetector.getInstance().decoderType
				== DecoderType.SOFTWARE){
			ListPreference listPref = (ListPreference)findPreference("network_wifi");
			listPref.setEntries(R.array.network_soft_codec_sel);
			listPref.setEntryValues(R.array.network_soft_codec_values_sel);
			ListPreference listPref1 = (ListPreference)findPreference("network_3g");
			listPref1.setEntries(R.array.network_soft_codec_sel);
			listPref1.setEntryValues(R.array.network_soft_codec_values_sel);			
		} else if (Build.VERSION.SDK_INT > 15) {
			ListPreference listPref = (ListPreference)findPreference("network_wifi");
			listPref.setEntries(R.array.network_embedcodec_wifi_sel);
			listPref.setEntryValues(R.array.network_embedcodec_3g_values_sel);
			ListPreference listPref1 = (ListPreference)findPreference("network_3g");
			listPref1.setEntries(R.array.network_embedcodec_3g_sel);
			listPref1.setEntryValues(R.array.network_embedcodec_3g_values_sel);
		}
	}
	
	private void setNetworkSummary() {
		// The four-argument overload passes isCommon true, so these keys never take the "_prov"
		// suffix.
		setListPreferenceSummary(this, "network_wifi", "", "");
		setListPreferenceSummary(this, "network_3g", "", "");
	}
}
