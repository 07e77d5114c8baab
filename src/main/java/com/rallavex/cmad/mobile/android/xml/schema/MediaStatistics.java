/*
 * Maps the MediaStatistics XML element to a bean of twenty-eight optional string fields through
 * Simple XML, each element named after its field. Every value, including counts, rates, jitter and
 * times, is kept as text. Callers must therefore parse numbers themselves and handle null for any
 * element that was absent. The accessors store and return the strings unchanged, with no parsing,
 * units or validation.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.vendor.example/cmad/xml/schema")
@Root(name = "MediaStatistics")
public class MediaStatistics {

    /**
     * This is null when the channelName element is absent. Nothing here ties a channel name to
     * which of the audio or video fields below are filled.
     */
    @Element(required = false)
    private String channelName;

    /**
     * The str prefix is part of the element name, so the XML must use strParticipantName, strSSRC
     * and strCSRC exactly.
     */
    @Element(required = false)
    private String strParticipantName;

    /**
     * The value is stored as raw text with no conversion on read, so any element content is
     * accepted.
     */
    @Element(required = false)
    private String strSSRC;

    @Element(required = false)
    private String strCSRC;

    @Element(required = false)
    private String remoteSystemId;

    /**
     * A value such as "512" stays the string "512". Comparing rates as strings would put "1024"
     * before "512", so parse them before comparing.
     */
    @Element(required = false)
    private String callRate;

    /**
     * packetsLost and packetLoss are separate elements that differ by one letter, so check which
     * element name a producer writes. A value in one says nothing about the other.
     */
    @Element(required = false)
    private String packetsLost;

    @Element(required = false)
    private String packetLoss;

    @Element(required = false)
    private String videoProtocol;

    /**
     * videoRate and videoRateUsed are independent strings, and nothing here checks that the used
     * rate stays within videoRate.
     */
    @Element(required = false)
    private String videoRate;

    @Element(required = false)
    private String videoRateUsed;

    @Element(required = false)
    private String videoFrameRate;

    /**
     * This class does not sum the per-media loss counters, videoPacketsLost and audioPacketsLost,
     * into packetsLost. Each one is just stored as read.
     */
    @Element(required = false)
    private String videoPacketsLost;

    /**
     * Jitter text is stored verbatim, so a unit suffix in the source, or the lack of one, reaches
     * callers unchanged.
     */
    @Element(required = false)
    private String videoJitter;

    @Element(required = false)
    private String videoFormat;

    @Element(required = false)
    private String errorConcealment;

    @Element(required = false)
    private String audioProtocol;

    @Element(required = false)
    private String audioRate;

    @Element(required = false)
    private String audioPacketsLost;

    @Element(required = false)
    private String audioJitter;

    /**
     * This is free-form text with no structure imposed here.
     */
    @Element(required = false)
    private String options;

    /**
     * The three encryption fields are strings, not booleans, so callers see the producer's exact
     * wording and must compare against it.
     */
    @Element(required = false)
    private String audioEncrypt;

    @Element(required = false)
    private String videoEncrypt;

    @Element(required = false)
    private String feccEncrypt;

    /**
     * This is null when absent, so a parsed count of 0 and a missing element are different cases
     * that callers must handle separately.
     */
    @Element(required = false)
    private String audioReceivedPacket;

    /**
     * There is no unit conversion: a value like "40" is returned as "40", and its unit depends on
     * the producer.
     */
    @Element(required = false)
    private String roundTripTime;

    /**
     * fullIntraFrameRequest and intraFrameSent are separate counters stored as text, and nothing
     * links them.
     */
    @Element(required = false)
    private String fullIntraFrameRequest;

    @Element(required = false)
    private String intraFrameSent;

    public void setChannelName(String value) {
        this.channelName = value;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public void setStrParticipantName(String value) {
        this.strParticipantName = value;
    }

    public String getStrParticipantName() {
        return this.strParticipantName;
    }

    public void setStrSSRC(String value) {
        this.strSSRC = value;
    }

    public String getStrSSRC() {
        return this.strSSRC;
    }

    public void setStrCSRC(String value) {
        this.strCSRC = value;
    }

    public String getStrCSRC() {
        return this.strCSRC;
    }

    public void setRemoteSystemId(String value) {
        this.remoteSystemId = value;
    }

    public String getRemoteSystemId() {
        return this.remoteSystemId;
    }

    public void setCallRate(String value) {
        this.callRate = value;
    }

    /**
     * Returns the stored reference, which is null when the element was missing. Check for null and
     * empty before parsing, because Integer.parseInt throws NumberFormatException on null or "".
     */
    public String getCallRate() {
        return this.callRate;
    }

    public void setPacketsLost(String value) {
        this.packetsLost = value;
    }

    public String getPacketsLost() {
        return this.packetsLost;
    }

    public void setPacketLoss(String value) {
        this.packetLoss = value;
    }

    public String getPacketLoss() {
        return this.packetLoss;
    }

    public void setVideoProtocol(String value) {
        this.videoProtocol = value;
    }

    public String getVideoProtocol() {
        return this.videoProtocol;
    }

    public void setVideoRate(String value) {
        this.videoRate = value;
    }

    public String getVideoRate() {
        return this.videoRate;
    }

    public void setVideoRateUsed(String value) {
        this.videoRateUsed = value;
    }

    public String getVideoRateUsed() {
        return this.videoRateUsed;
    }

    public void setVideoFrameRate(String value) {
        this.videoFrameRate = value;
    }

    public String getVideoFrameRate() {
        return this.videoFrameRate;
    }

    public void setVideoPacketsLost(String value) {
        this.videoPacketsLost = value;
    }

    public String getVideoPacketsLost() {
        return this.videoPacketsLost;
    }

    public void setVideoJitter(String value) {
        this.videoJitter = value;
    }

    public String getVideoJitter() {
        return this.videoJitter;
    }

    public void setVideoFormat(String value) {
        this.videoFormat = value;
    }

    public String getVideoFormat() {
        return this.videoFormat;
    }

    public void setErrorConcealment(String value) {
        this.errorConcealment = value;
    }

    public String getErrorConcealment() {
        return this.errorConcealment;
    }

    public void setAudioProtocol(String value) {
        this.audioProtocol = value;
    }

    public String getAudioProtocol() {
        return this.audioProtocol;
    }

    public void setAudioRate(String value) {
        this.audioRate = value;
    }

    public String getAudioRate() {
        return this.audioRate;
    }

    public void setAudioPacketsLost(String value) {
        this.audioPacketsLost = value;
    }

    public String getAudioPacketsLost() {
        return this.audioPacketsLost;
    }

    public void setAudioJitter(String value) {
        this.audioJitter = value;
    }

    public String getAudioJitter() {
        return this.audioJitter;
    }

    public void setOptions(String value) {
        this.options = value;
    }

    public String getOptions() {
        return this.options;
    }

    public void setAudioEncrypt(String value) {
        this.audioEncrypt = value;
    }

    public String getAudioEncrypt() {
        return this.audioEncrypt;
    }

    public void setVideoEncrypt(String value) {
        this.videoEncrypt = value;
    }

    public String getVideoEncrypt() {
        return this.videoEncrypt;
    }

    public void setFeccEncrypt(String value) {
        this.feccEncrypt = value;
    }

    public String getFeccEncrypt() {
        return this.feccEncrypt;
    }

    public void setAudioReceivedPacket(String value) {
        this.audioReceivedPacket = value;
    }

    public String getAudioReceivedPacket() {
        return this.audioReceivedPacket;
    }

    public void setRoundTripTime(String value) {
        this.roundTripTime = value;
    }

    public String getRoundTripTime() {
        return this.roundTripTime;
    }

    public void setFullIntraFrameRequest(String value) {
        this.fullIntraFrameRequest = value;
    }

    public String getFullIntraFrameRequest() {
        return this.fullIntraFrameRequest;
    }

    public void setIntraFrameSent(String value) {
        this.intraFrameSent = value;
    }

    public String getIntraFrameSent() {
        return this.intraFrameSent;
    }

}
