/* Stand-in for the in-house database library's table annotation (obfuscated c.c.a.b.g; the library,
 * which library.database stands in for, no registry serves): names the table an entity is stored in. */
package c.c.a.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface g {
    String value();
}
