package app;

public final class SneakyThrow {

	public static void sneakyThrow(Throwable t) {
		// T is inferred as RuntimeException, so checked throwables pass without a throws clause.
		SneakyThrow.<RuntimeException>rethrow(t);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void rethrow(Throwable t) throws T {
		throw (T) t;
	}
}
