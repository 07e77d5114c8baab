package com.rallavex.cmad.mobile.android.service.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.rallavex.cmad.call.data.DialTerminalFailReason;
import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.mobile.android.UserSteps;
import com.rallavex.cmad.mobile.android.xml.schema.Call;
import com.rallavex.cmad.mobile.android.xml.schema.DisconnectCause;
import com.rallavex.cmad.mobile.android.xml.schema.TerminalInfo;
import com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus;
import com.rallavex.cmad.util.TypeConvertorX2L;

import host.FreshProcessRunner;
import host.PhoneHost;

/**
 * The rules the call jobs rest on: which terminal status changes reach the screens (from IDLE,
 * RINGBACK, OFFERING and CONNECTED), and the messages shown for disconnect causes and dial failures.
 */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class CallRulesTest extends UserSteps {
	@Test
	public void terminalStatusChangesForwardedPerCall() throws Exception {
		// DISCONNECTED closes the call window and ends the call on the engine: it must be up.
		host = agreed();
		final List<String> events = new ArrayList<>();
		CallNotificationImpl n = new CallNotificationImpl() {
			@Override
			protected void sendEvent(int eventId, CMADEvent event) {
				events.add(event.getMessage());
			}
		};
		Call call = new Call();
		call.setCallId("c1");
		call.setTerminalId(new ArrayList<>(Arrays.asList("t1")));
		TerminalInfo t = new TerminalInfo();
		t.setTerminalId("t1");
		// outgoing: ring-back (repeated), connected; later ring-backs and connects are dropped
		for (TerminalStatus s : new TerminalStatus[] { TerminalStatus.RINGBACK, TerminalStatus.RINGBACK,
				TerminalStatus.PROCEEDING, TerminalStatus.CONNECTED, TerminalStatus.RINGBACK,
				TerminalStatus.CONNECTED, TerminalStatus.DISCONNECTED,
				// the next call starts from IDLE again
				TerminalStatus.CONNECTED, TerminalStatus.DISCONNECTED,
				// incoming: a repeated offer and a ring-back are dropped
				TerminalStatus.OFFERING, TerminalStatus.OFFERING, TerminalStatus.RINGBACK,
				TerminalStatus.DISCONNECTED,
				// refused before ring-back, then a new call rings
				TerminalStatus.DISCONNECTED, TerminalStatus.RINGBACK }) {
			n.TerminalStatusChanged(call, t, s, DisconnectCause.HANGUP);
		}
		assertEquals(Arrays.asList("RingBack", "RingBack", "Connected", "Disconnected", "Connected",
				"Disconnected", "Offering", "Disconnected", "Disconnected", "RingBack"), events);
	}

	private static String shown(int resId) {
		return RuntimeEnvironment.getApplication().getString(resId);
	}

	@Test
	public void disconnectCausesShowTheirMessage() {
		TypeConvertorX2L c = TypeConvertorX2L.getInstance();
		assertEquals("The far end hung up", shown(c.decodeDisconnectCause(DisconnectCause.HANGUP).getResID()));
		assertEquals("The call was ended", shown(c.decodeDisconnectCause(DisconnectCause.ABORTED).getResID()));
		assertEquals("The far end is busy", shown(c.decodeDisconnectCause(DisconnectCause.BUSY).getResID()));
		assertEquals("No answer", shown(c.decodeDisconnectCause(DisconnectCause.NOANSWER).getResID()));
		assertEquals("The far end cannot be reached",
				shown(c.decodeDisconnectCause(DisconnectCause.UNREACHABLE).getResID()));
		// no cause, a cause without a message of its own, and one the app does not list
		String unknown = shown(c.decodeDisconnectCause(DisconnectCause.UNKNOWN).getResID());
		assertEquals(unknown, shown(c.decodeDisconnectCause(null).getResID()));
		assertEquals(unknown, shown(c.decodeDisconnectCause(DisconnectCause.DEFLECTION).getResID()));
		assertEquals(unknown, shown(c.decodeDisconnectCause(DisconnectCause.ICECHECKFAIL).getResID()));
	}

	@Test
	public void dialFailureCodesMapToReasons() {
		assertEquals(DialTerminalFailReason.INVALID_FORMAT,
				DialTerminalFailReason.getDialTerminalErrorMsg("exception_InvalidFormat"));
		assertEquals("Unknown host", shown(DialTerminalFailReason.getDialTerminalErrorMsg(
				"exception_HostUnknown").getResId()));
		assertEquals(DialTerminalFailReason.IN_A_CALL,
				DialTerminalFailReason.getDialTerminalErrorMsg("exception_InACall"));
		assertEquals(DialTerminalFailReason.STACK_INITIALIZE_ERROR,
				DialTerminalFailReason.getDialTerminalErrorMsg("exception_STACKINITIALIZATIONFAIL"));
		// the bare word and an unlisted code are unknown errors; a terminal id is no failure
		assertEquals(DialTerminalFailReason.UNKOWN_ERROR, DialTerminalFailReason.getDialTerminalErrorMsg("exception"));
		assertEquals(DialTerminalFailReason.UNKOWN_ERROR,
				DialTerminalFailReason.getDialTerminalErrorMsg("exception_Whatever"));
		assertNull(DialTerminalFailReason.getDialTerminalErrorMsg("term5"));
		assertNull(DialTerminalFailReason.getDialTerminalErrorMsg(null));
	}
}
