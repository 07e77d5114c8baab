/*
 * Builds command and value string pairs for room control: fixed requests are shared static
 * instances, and the create methods put a caller's argument in the value slot. Callers read the
 * pair back through getCommand and getValue, and no method here changes it after construction.
 */
package com.rallavex.cmad.call.data;

public final class RoomControlCommand {
    /**
     * Command keys; several presets share one key and differ only by value, such as mute with get,
     * on or off.
     */
    private static final String _DISCONNTECT = "disconnect";
    private static final String _CONNTECT_AUTO = "connectAuto";
    private static final String _CONNTECT_MANUAL = "connectManual";
    private static final String _INCOMING_CALL = "incomingCall";
    private static final String _OUTGOING_CALL = "outgoingCall";
    private static final String _HANGUP = "hangup";
    private static final String _CALL_INFO = "callinfo";

    private static final String _MUTE = "mute";
    private static final String _DEVICE_NAME = "deviceName";
    private static final String _AUTO_ANSWER = "autoanswer";
    private static final String _VOLUME = "volume";
    private static final String _PASSWORD = "password";
    private static final String _DTMF = "DTMF";

    /**
     * Presets that take no argument carry an empty value rather than null.
     */
    public static final RoomControlCommand DISCONNECT = new RoomControlCommand(_DISCONNTECT, "");

    public static final RoomControlCommand ANSWER_INCOMING_CALL = new RoomControlCommand(
            _INCOMING_CALL, "answer");
    public static final RoomControlCommand REJECT_INCOMING_CALL = new RoomControlCommand(
            _INCOMING_CALL, "reject");
    public static final RoomControlCommand HANGUP = new RoomControlCommand(_HANGUP, "");

    public static final RoomControlCommand GET_MUTE = new RoomControlCommand(_MUTE, "get");
    public static final RoomControlCommand MUTE_ON = new RoomControlCommand(_MUTE, "on");
    public static final RoomControlCommand MUTE_OFF = new RoomControlCommand(_MUTE, "off");

    public static final RoomControlCommand GET_DEVICE_NAME = new RoomControlCommand(_DEVICE_NAME, "");
    public static final RoomControlCommand GET_CALL_INFO = new RoomControlCommand(_CALL_INFO, "all");
    public static final RoomControlCommand GET_AUTOANSWER = new RoomControlCommand(_AUTO_ANSWER, "get");

    /**
     * The address is passed through as the value without any check, so a null ip yields a null
     * value.
     */
    public static final RoomControlCommand createAutoConnect(String ip) {
        return new RoomControlCommand(_CONNTECT_AUTO, ip);
    }

    public static final RoomControlCommand createManualConnect(String ip) {
        return new RoomControlCommand(_CONNTECT_MANUAL, ip);
    }

    public static final RoomControlCommand createOutgoingCall(String dialAddress) {
        return new RoomControlCommand(_OUTGOING_CALL, dialAddress);
    }

    /**
     * The int becomes its decimal text with no range check, so 75 gives value "75" and -1 gives
     * "-1".
     */
    public static final RoomControlCommand createVolume(int volume) {
        return new RoomControlCommand(_VOLUME, String.valueOf(volume));
    }

    public static final RoomControlCommand createNewPassword(String newPassword) {
        return new RoomControlCommand(_PASSWORD, newPassword);
    }

    public static final RoomControlCommand createDtmfCommand(String singal) {
        return new RoomControlCommand(_DTMF, singal);
    }

    private String command;
    private String value;

    /**
     * equals is not overridden, so two commands built from the same pair are distinct objects, and
     * only the shared presets can be compared by reference.
     */
    public RoomControlCommand(String command, String value) {
        this.command = command;
        this.value = value;
    }

    public String getCommand() {
        return command;
    }

    public String getValue() {
        return value;
    }

    /**
     * MUTE_ON renders as RoomControlCommand:{command: mute, value: on}; a null value prints as
     * null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName()).append(":{command: ");
        sb.append(command).append(", value: ").append(value).append("}");
        return sb.toString();
    }

}
