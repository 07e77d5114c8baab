package com.rallavex.cmad.mobile.android.activity;

import android.database.Cursor;

import com.rallavex.cmad.call.data.CallRecord;
import com.rallavex.cmad.mobile.android.config.validate.Ipv4AddressValidator;
import com.rallavex.cmad.mobile.android.provider.RealPresenseMobileProviderMetaData.LocalContactsTableMetadata;
import com.rallavex.cmad.mobile.android.util.StringUtils;

/**
 * One row of the local-contacts table (RealPresenseMobileProvider), as the contact list, detail
 * and edit panes use it. An id of 0 means a contact not yet stored.
 */
public class LocalContact {

    /** The blank contact the edit pane starts from when a new contact is added. */
    public static final LocalContact EMPTY_CONTACT = new LocalContact();

    public long id;
    public String displayName;
    public String title;
    public String phone;
    public String email;
    public String location;
    public String deviceName;
    public String ipAddress;
    public String h323Extension;
    public String h323Name;
    public String h323Url;
    public String sipUrl;
    public String commonUniqueId;

    public LocalContact() {
    }

    /** A new contact holding the addresses of a call-log entry. */
    public LocalContact(CallRecord record) {
        displayName = record.getDisplayName();
        ipAddress = record.getIpAddress();
        h323Extension = record.getH323Extension();
        h323Name = record.getH323Name();
        h323Url = record.getH323URL();
        sipUrl = record.getSipURL();
    }

    /** Reads the row the cursor stands on. */
    public static LocalContact parse(Cursor cursor) {
        LocalContact c = new LocalContact();
        c.id = cursor.getLong(cursor.getColumnIndexOrThrow(LocalContactsTableMetadata._ID));
        c.displayName = getString(cursor, LocalContactsTableMetadata.DISPLAY_NAME);
        c.title = getString(cursor, LocalContactsTableMetadata.TITLE);
        c.phone = getString(cursor, LocalContactsTableMetadata.PHONE);
        c.email = getString(cursor, LocalContactsTableMetadata.EMAIL);
        c.location = getString(cursor, LocalContactsTableMetadata.LOCATION);
        c.deviceName = getString(cursor, LocalContactsTableMetadata.DEVICE_NAME);
        c.commonUniqueId = getString(cursor, LocalContactsTableMetadata.COMMON_UNIQUE_ID);
        c.ipAddress = getString(cursor, LocalContactsTableMetadata.IP_ADDRESS);
        c.h323Extension = getString(cursor, LocalContactsTableMetadata.H_323_EXTENSION);
        c.h323Name = getString(cursor, LocalContactsTableMetadata.H_323_NAME);
        c.h323Url = getString(cursor, LocalContactsTableMetadata.H_323_URL);
        c.sipUrl = getString(cursor, LocalContactsTableMetadata.SIP_URL);
        return c;
    }

    private static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /** True when the text is an H.323 extension (E.164 number). */
    public static boolean isH323Extension(String extension) {
        return StringUtils.isE164(extension);
    }

    /** True when the text is an IPv4 address. */
    public static boolean isIpv4Address(String address) {
        return address != null && new Ipv4AddressValidator().validate(address);
    }

    public long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getTitle() {
        return title;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getLocation() {
        return location;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getH323Extension() {
        return h323Extension;
    }

    public String getH323Name() {
        return h323Name;
    }

    public String getSipUrl() {
        return sipUrl;
    }

    public String getCommonUniqueId() {
        return commonUniqueId;
    }
}
