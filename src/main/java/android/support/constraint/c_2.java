/*
 * Abstract callback pair, a and b, each taking two integers.
 */
package android.support.constraint;

public abstract class c_2 {
public abstract void a(int first, int second);
public abstract void b(int first, int second);
}
