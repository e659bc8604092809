package stubserver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The replacement for the app's server (it stands in for the app's HTTP server, which cannot be
 * had here), with a small admin surface for tests. One server per JVM: every call goes to the
 * stubserver.Server of the system class loader, so tests in different Robolectric sandboxes share
 * it. The app reaches it by its own host names, mapped to 127.0.0.1 with
 * -Djdk.net.hosts.file=src/test/resources/hosts.
 *
 * Standalone: java -cp target/classes stubserver.StubServer (from the project folder, after a
 * build; -Dstubserver.assets=DIR if the assets are not in src/main/assets).
 */
public final class StubServer {

	private StubServer() {
	}

	public static void main(String[] args) throws Exception {
		start();
		Thread.currentThread().join();
	}

	/** Starts the server on port 80 of all local addresses; a second call does nothing. */
	public static void start() {
		call("start");
	}

	/** Makes (or updates) a user with this password, as if registered; returns the user id. */
	public static String createUser(String telephone, String password, String realName) {
		return (String) call("createUser", telephone, password, realName);
	}

	/** The last SMS code sent to this phone and not yet used, or null. */
	public static String lastSmsCode(String telephone) {
		return (String) call("lastSmsCode", telephone);
	}

	/** Ends the review of a car source: it goes on sale now. */
	public static boolean approveCarSource(String id) {
		return (Boolean) call("setCarStatus", id, "ONSALE");
	}

	/** Ends the review of a car source: it fails (AUTHENTICATE_FAIL). */
	public static boolean rejectCarSource(String id) {
		return (Boolean) call("setCarStatus", id, "AUTHENTICATE_FAIL");
	}

	/** Publishes a promo pop-up, which /api/popShow/getPopShow then answers. */
	public static void addPopShow(String txt, String picUrl) {
		call("addPopShow", txt, picUrl);
	}

	private static Object call(String name, Object... args) {
		try {
			Class<?> server = Class.forName("stubserver.Server", true, ClassLoader.getSystemClassLoader());
			for (Method method : server.getMethods()) {
				if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
					return method.invoke(null, args);
				}
			}
			throw new NoSuchMethodException(name);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
