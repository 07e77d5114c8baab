package com.rallavex.cmad.call.data;

import java.io.Serializable;

/**
 * App-side room device (smart pairing target): a row of the room-device provider
 * (_id, ip, name, password) or a device found by discovery (name, ip, snr). Passed between
 * activities as a Serializable intent extra.
 */
public class RoomDevice implements Serializable {

    private static final long serialVersionUID = 4411592468215378117L;
    private String id;
    private String ip;
    private String name;
    private String password;
    /** Signal quality of a discovered device (below 30 weak, above 70 strong). */
    private int snr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getSnr() {
        return snr;
    }

    public void setSnr(int snr) {
        this.snr = snr;
    }

    /**
     * The name for titles and list rows; the IP when the device has no name.
     */
    public String getNameOrIp() {
        return name == null || name.length() == 0 ? ip : name;
    }

    @Override
    public String toString() {
        return "RoomDevice[id=" + id + ", ip=" + ip + ", name=" + name + ", snr=" + snr + "]";
    }
}
