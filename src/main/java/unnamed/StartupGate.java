package unnamed;

public interface StartupGate {
	boolean started = computeStarted();

	static boolean computeStarted() {
		// Reading the field runs StartupHolder's static initialization.
		StartupHolder instance = StartupHolder.INSTANCE;
		return true;
	}
}
