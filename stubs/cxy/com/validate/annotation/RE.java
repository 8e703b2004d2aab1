// Stand-in for the cxy.com.validate form-validation library, which no registry serves:
// the field's text must match the regular expression re.
package cxy.com.validate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RE {
    String re();

    String msg();
}
