/*
 * Probes the device's CPU and platform to pick a DecoderType, and keeps the results in a shared
 * instance. initCPUFeatures gets the CPU family, feature bits and core count from native code and
 * reads /proc/cpuinfo through cat. It then runs countDecoderType, which also reads a system
 * property through getprop and the build manufacturer. Until initCPUFeatures has run, decoderType
 * stays NOT_DEFINED. setDecoderType can override the detected type.
 */
package com.rallavex.cmad.mobile.android;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.logging.Logger;

public class MachineDetector{

    private static final Logger LOGGER = Logger.getLogger(MachineDetector.class.getName());
    private static final String LIB_FORMAT = "/data/data/%s/lib/libpolycomutils_%s.so";
    public boolean isSuportedNeon = false;
    public static String SUPPORTED_CHIPSETS_TEGRA = "tegra";
    public static String SYSTEM_PROP_RO_BORAD_PLATFORM = "ro.board.platform";
    public static int ANDROID_CPU_ARM_FEATURE_NEON = 4;
    public static String CPU_INFO_PROCESSOR = "Processor";
    public static String MANUFACTURER_MOTO = "motorola";
    public static String T1_PROCESSOR_FEATURE = "armv7 processor rev 2";

    public int androidCpuCount;

    public int androidCpuFamily;
    public boolean isMotoT1 = false;
    public long androidCpuFeature;
    public boolean isTegraChipset = false;
    private String androidCpuInfo;

    private String processor;
    private static volatile MachineDetector INSTANCE = null;
    public DecoderType decoderType = DecoderType.NOT_DEFINED;

    /**
     * Creates the instance when none exists yet and otherwise returns the stored one; the public
     * constructor still allows separate instances.
     */
    public static MachineDetector getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MachineDetector();
        }
        return INSTANCE;
    }

    public MachineDetector() {
    }

    
    /**
     * Order matters here: androidCpuFeature, androidCpuCount and androidCpuInfo must be set before
     * countDecoderType reads them.
     */
    public void initCPUFeatures() {
        androidCpuFamily = MachineDetector.getCPUFamily();
        androidCpuFeature = MachineDetector.getCPUFeature();
        androidCpuCount = MachineDetector.getCPUCount();
        androidCpuInfo = getCPUInfo();
        LOGGER.info("androidCpuInfo:" + androidCpuInfo);
        countDecoderType();
    }

    public static native int getCPUFamily();

    public static native long getCPUFeature();

    public static native int getCPUCount();
    
    /**
     * Returns the text between the first and second colon of the first line whose part before the
     * first colon starts with itemName. The result is not trimmed. Example: "Processor\t: ARMv7
     * Processor rev 2" yields " ARMv7 Processor rev 2", keeping its leading space. Returns "" when
     * the info is missing or no line matches.
     */
    public String getCpuSpecificInfo(String itemName){
        if (androidCpuInfo == null || androidCpuInfo.equals("")) {
            // Maybe something wrong
            return "";
        } else {
            StringTokenizer st = new StringTokenizer(androidCpuInfo, "\n");
    		while (st.hasMoreTokens()) {
                String strLine = st.nextToken();
                if (strLine.indexOf(":") > 0) {
                    String[] keyValueMaps = strLine.split(":");
                    if (keyValueMaps.length >= 2 && keyValueMaps[0].startsWith(itemName)) {
                        // Parse Out
                        return keyValueMaps[1];
                    }
                }
    		}
    		// Not found
    		return "";
        }
    }

    /**
     * Returns only the first line of getprop's output, with stderr merged in. It returns "" when
     * there is no output or an IOException occurs. A started process is destroyed in the finally
     * block.
     */
    public String getSystemPropByName(String itemName){
        String propValue;
        Process process = null;
        try {
        	process = new ProcessBuilder().command("/system/bin/getprop", itemName).redirectErrorStream(true)
                .start();
        	InputStream in = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader br = new BufferedReader(isr);
            String temp = br.readLine();
            if (temp != null) {
                propValue = temp;
            } else {
                propValue = "";
            }
            return propValue;
        } catch (IOException ex) {
            LOGGER.info("Exception when check chipset itemName: [" + itemName + "] with Exception:" + ex);
            return "";
        } finally {
        	if (process != null)
                process.destroy();
        }
    }
        
    /**
     * Ends each line with "\n" so that getCpuSpecificInfo can split on it, and returns "" on
     * IOException.
     */
    public String getCPUInfo(){
        String propValue;
        Process process = null;
        try {
        	process = new ProcessBuilder().command("/system/bin/cat", "/proc/cpuinfo").redirectErrorStream(true)
                .start();
        	StringBuffer lineResult = new StringBuffer("");
        	try{
            InputStream in = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader br = new BufferedReader(isr);
            String temp;
            while( ( temp = br.readLine())!= null ){
            	lineResult.append(temp).append("\n");
            }         
            propValue = lineResult.toString();
            return propValue;
        	}finally{
        		if(process!=null){
        			process.destroy();
        		}
        	}
        } catch (IOException ex) {
            LOGGER.info("Fail to get all cpu information with Exception:" + ex);
            return "";
        }
    }

    /**
     * The rules are tried in order and the first match wins. Neon with two or more cores gives
     * SOFTWARE. Otherwise, a matching manufacturer whose processor line contains
     * T1_PROCESSOR_FEATURE sets isMotoT1 and gives SOFTWARE. Otherwise, a board platform starting
     * with SUPPORTED_CHIPSETS_TEGRA sets isTegraChipset and gives HARDWARE only when
     * isAppLibsExists; if the libraries are absent, decoderType is left as it was. Anything else
     * gives AUDIO_ONLY.
     */
    private void countDecoderType() {
        processor = getCpuSpecificInfo(CPU_INFO_PROCESSOR);
        String manufacturer = Build.MANUFACTURER;
        String boradPlatform = getSystemPropByName(SYSTEM_PROP_RO_BORAD_PLATFORM);
        LOGGER.info("boradPlatform=" + boradPlatform);
        LOGGER.info("manufacturer=" + manufacturer);
        LOGGER.info("processor=" + processor);

        // ANDROID_CPU_ARM_FEATURE_NEON is tested as a bit mask against the native feature word.
        if ((androidCpuFeature & ANDROID_CPU_ARM_FEATURE_NEON) != 0) {
            LOGGER.info("Neon is supported!");

            // With Neon and at least two cores the software decoder is used
            isSuportedNeon = true;
        }

        if (isSuportedNeon && androidCpuCount >= 2) {
            decoderType = DecoderType.SOFTWARE;
        } else if (manufacturer.toLowerCase().equals(MANUFACTURER_MOTO)
                && processor.toLowerCase().indexOf(T1_PROCESSOR_FEATURE) >= 0) {
            isMotoT1 = true;
            decoderType = DecoderType.SOFTWARE;
        } else if (boradPlatform.toLowerCase().startsWith(SUPPORTED_CHIPSETS_TEGRA)) {
            isTegraChipset = true;
            if (isAppLibsExists()) {
                decoderType = DecoderType.HARDWARE;
            }
        } else {
            decoderType = DecoderType.AUDIO_ONLY;
        }
    }

    public boolean isAppLibsExists() {
        // The path is built from the package name and Build.VERSION.SDK, so the expected file name
        // differs per API level.
        String fPath = String.format(LIB_FORMAT, BaseApplication.getInstance().getPackageName(), Build.VERSION.SDK);
        File file = new File(fPath);
        return file.exists();
    }

    public DecoderType getDecoderType() {
        return decoderType;
    }

    public boolean isHardwareDecoder() {
        // Compares the toString forms, so the result is true only for HARDWARE.
        return decoderType.toString().equals(DecoderType.HARDWARE.toString());
    }

    public void setDecoderType(DecoderType decoderType) {
        this.decoderType = decoderType;
    }

    public int getAndroidCpuCount() {
        return androidCpuCount;
    }

    public String getProcessor() {
        return processor;
    }

    public boolean isSuportedNeon() {
        return isSuportedNeon;
    }
}
