package com.rallavex.cmad.mobile.android.room;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rallavex.cmad.mobile.base.R;

/**
 * DTMF keypad shown over the room controller while the room system is in a call: each key is
 * echoed in dtmf_info and reported to the listener ("0"-"9", "*", "#").
 */
public class DtmfFragment extends Fragment {
	/** Tag of the fragment in the fragment manager. */
	public static final String NAME = "dtmf";

	private static final String[] KEYS = { "1", "2", "3", "4", "5", "6", "7",
			"8", "9", "*", "0", "#" };

	public interface OnDtmfClickListener {
		void onClickDtmf(String key);
	}

	private OnDtmfClickListener listener;
	private TextView info;

	public DtmfFragment() {
	}

	public void setListener(OnDtmfClickListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dtmf_dialer2, container, false);
		info = (TextView) v.findViewById(R.id.dtmf_info);
		ViewGroup keys = (ViewGroup) v.findViewById(R.id.dtmf_keys);
		View.OnClickListener keyListener = new View.OnClickListener() {
			@Override
			public void onClick(View key) {
				String text = ((Button) key).getText().toString();
				info.append(text);
				if (listener != null) {
					listener.onClickDtmf(text);
				}
			}
		};
		for (String text : KEYS) {
			Button key = (Button) inflater.inflate(R.layout.dtmf_key, keys, false);
			key.setText(text);
			key.setOnClickListener(keyListener);
			keys.addView(key);
		}
		return v;
	}
}
