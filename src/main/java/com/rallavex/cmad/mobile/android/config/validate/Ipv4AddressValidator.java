package com.rallavex.cmad.mobile.android.config.validate;

import com.rallavex.cmad.mobile.android.config.DataType;

import java.math.BigInteger;

public class Ipv4AddressValidator implements IValidator {

    @Override
    public boolean validate(String value) {
        boolean valid = true;
        if (value.length() == 0) {
            return false;
        }
        // Check if valid IPv4 format
        // check for formatting errors
        int index = 0;
        int octet = 0;
        String str = value + ".";
        while (index < str.length()) {
            // find the end of the current octet
            int pos = str.indexOf('.', index);

            // An empty octet makes the address invalid.
            if (pos <= index) {
                return false;

            }
            // too many octets
            if (octet == 4) {
                return false;
            }
            BigInteger ip;
            // validate digit
            try {
                // BigInteger takes a digit string of any length, so a long octet cannot overflow
                // before the 0 to 255 range check.
                ip = new BigInteger(str.substring(index, pos));
            } catch (NumberFormatException e) {
                return false;
            }
            // validate each octet
            if (ip.compareTo(BigInteger.valueOf(0)) == -1 ||
                ip.compareTo(BigInteger.valueOf(255)) == 1) {
                return false;
            }
            index = pos + 1;
            octet++;
        }
        // Exactly four octets are required. For example, "10.0.1" fails.
        if (octet != 4) {
            valid = false;
        }
        return valid;
    }

    @Override
    public DataType getDataType() {
        return DataType.IPV4;
    }

}
