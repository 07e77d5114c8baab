/*
 * Host stand-in: the test runner for tests that start the app. A phone starts each app run in a new
 * process, so every static singleton of the app starts empty; Robolectric keeps one class loader (and
 * so the app's statics) for all tests of the same configuration. This runner gives each test method
 * its own sandbox (one new "process"), so a test never sees the app state another test left behind.
 * The app reads the device when it is created, before the test method runs: a test (or its class) names
 * another device than the default with @OnDevice (the device setting cmad.device, see shadows.Device).
 */
package host;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

public class FreshProcessRunner extends RobolectricTestRunner {
	private static final AtomicInteger PROCESSES = new AtomicInteger();

	/** The device the test's app runs on: tegra2 (default), tegra2-nocodec or neon-phone. */
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ ElementType.METHOD, ElementType.TYPE })
	public @interface OnDevice {
		String value();
	}

	public FreshProcessRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// A configuration that differs only in a name no class has is a new sandbox key: a new class loader.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquireClass("host.process" + PROCESSES.incrementAndGet())
				// util/Post's HTTP client: the Android jar's 22 old org.apache.http classes would shadow
				// httpclient 4.5's in the sandbox (IncompatibleClassChangeError), so the JVM's loader takes
				// the package, with httpclient before android-all on the class path (pom.xml).
				.doNotAcquirePackage("org.apache.http.").doNotAcquirePackage("org.apache.commons.logging.").build();
	}

	@Override
	protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
		OnDevice d = method.getAnnotation(OnDevice.class);
		if (d == null) {
			d = method.getDeclaringClass().getAnnotation(OnDevice.class);
		}
		if (d != null) {
			System.setProperty("cmad.device", d.value());
		}
		super.beforeTest(sandbox, method, bootstrappedMethod);
	}

	@Override
	protected void finallyAfterTest(FrameworkMethod method) {
		super.finallyAfterTest(method);
		if (method.getAnnotation(OnDevice.class) != null
				|| method.getDeclaringClass().getAnnotation(OnDevice.class) != null) {
			System.clearProperty("cmad.device");
		}
	}
}
