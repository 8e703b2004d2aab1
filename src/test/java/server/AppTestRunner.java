package server;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;

/**
 * The host's part for the tests: one replacement server on a loopback port, set as the app's API
 * address before any Application starts. The server's classes stay outside Robolectric's sandbox,
 * so the tests and the runner share it.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public static final ReplacementServer SERVER;

    static {
        try {
            SERVER = new ReplacementServer(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("xrcanteen.api.url", SERVER.url());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server")
                .build();
    }
}
