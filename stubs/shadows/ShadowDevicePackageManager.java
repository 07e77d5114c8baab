/*
 * Device stand-in (Robolectric shadow): the package manager as the tablet's Android 4 answers it. The app asks
 * getPackageInfo with all flag bits set (-1); Android 4 knew only the GET_* bits, while SDK 35 reads the
 * later bits (MATCH_SYSTEM_ONLY and others) and finds no such package. Bits the device did not have are dropped.
 */
package shadows;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowDevicePackageManager extends ShadowApplicationPackageManager {
	/** GET_ACTIVITIES (0x1) up to GET_CONFIGURATIONS (0x4000): the flags of Android 4.3. */
	private static final int DEVICE_FLAGS = 0x7fff;

	@Override
	@Implementation
	protected PackageInfo getPackageInfo(String packageName, int flags) throws NameNotFoundException {
		return super.getPackageInfo(packageName, flags & DEVICE_FLAGS);
	}
}
