/*
 * Holds one eagerly created instance, and the private constructor allows no other.
 */
package app.compat;

public final class SharedInstance {
    public static final SharedInstance INSTANCE = new SharedInstance();

    private SharedInstance() {
    }
}
