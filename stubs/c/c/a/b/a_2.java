/* Stand-in for the in-house database library's column annotation (obfuscated c.c.a.b.a, kept apart as
 * a_2; the library, which library.database stands in for, no registry serves): marks a field stored in
 * its entity's table (the stand-in maps fields to columns by name). */
package c.c.a.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a_2 {
}
