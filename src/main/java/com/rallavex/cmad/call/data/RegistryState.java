/*
 * Six registration states. valueOfRegState converts each one to the config RegState constant of
 * the same name. A null argument throws NullPointerException at the switch.
 */
package com.rallavex.cmad.call.data;

import com.rallavex.cmad.config.data.RegState;

public enum RegistryState {
	REGISTERING, REGISTERFAILED, REGISTERED, UNREGISTERING, UNREGISTERFAILED, UNREGISTERED;

	public static RegState valueOfRegState(RegistryState regState) {
		RegState result;
		switch (regState) {
		case REGISTERING:
			result = RegState.REGISTERING;
			break;
		case REGISTERFAILED:
			result = RegState.REGISTERFAILED;
			break;
		case REGISTERED:
			result = RegState.REGISTERED;
			break;
		case UNREGISTERING:
			result = RegState.UNREGISTERING;
			break;
		case UNREGISTERFAILED:
			result = RegState.UNREGISTERFAILED;
			break;
		// No break here, so this case falls into default; both give UNREGISTERED.
		case UNREGISTERED:
			result = RegState.UNREGISTERED;
		default:
			result = RegState.UNREGISTERED;
		}
		return result;
	}
	
}
