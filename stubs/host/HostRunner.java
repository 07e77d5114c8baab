/*
 * Host stand-in (not the product's code): Robolectric's runner with the Apache HTTP client left to the
 * JVM's own class loader. The Android jar holds 22 old org.apache.http classes that would otherwise shadow
 * httpclient 4.5's (util/Post's registration POST then fails with IncompatibleClassChangeError), so
 * httpclient must also come before android-all on the class path.
 */
package host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class HostRunner extends RobolectricTestRunner {
	public HostRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.").doNotAcquirePackage("org.apache.commons.logging.").build();
	}
}
