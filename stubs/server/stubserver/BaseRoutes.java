package stubserver;

/** The stand-in server's paths of the app's base services (users, areas, upgrade, ...). */
final class BaseRoutes {
	private BaseRoutes() {
	}

	static void register(StubServer server) {
	}
}
