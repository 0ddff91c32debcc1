package app.testing;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Waits for work of the app's own background threads, running what they post to the main thread. */
public final class Background {
    private Background() {
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Installs a Debian package when its command is missing (tests run as root, as CI does). */
    public static void requireCommand(String command, String debianPackage) throws Exception {
        String install = "command -v " + command + " >/dev/null || { apt-get update -qq && "
                + "DEBIAN_FRONTEND=noninteractive apt-get install -y -qq " + debianPackage + " >/dev/null; }";
        assertTrue(debianPackage, new ProcessBuilder("sh", "-c", install).inheritIO().start().waitFor() == 0);
    }
}
