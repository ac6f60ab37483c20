/*
 * Returns the fixed platform target name "neoforge" to whatever code asks which loader is running.
 */
package architectury_inject_manas_queue_common_1e83a2c3570e4839b008aad0720faf96_36bd9363be195e6ee5b96d18e8fcbc751bd4f70b0d35cda76a17ca0f26044ce0common1000devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
