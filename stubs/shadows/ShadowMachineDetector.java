/*
 * Stand-in for the CPU feature library's natives in MachineDetector (Robolectric shadow): they describe
 * the device chosen by the device setting (shadows.Device), and lay out that device's files first.
 */
package shadows;

import com.rallavex.cmad.mobile.android.MachineDetector;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MachineDetector.class)
public class ShadowMachineDetector {

	@Implementation
	protected static int getCPUFamily() {
		Device device = Device.current();
		device.layOut(RuntimeEnvironment.getApplication().getPackageName());
		return Device.CPU_FAMILY_ARM;
	}

	@Implementation
	protected static long getCPUFeature() {
		return Device.current().cpuFeatures;
	}

	@Implementation
	protected static int getCPUCount() {
		return Device.current().cpuCount;
	}
}
