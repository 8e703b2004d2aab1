// Stand-in for the cxy.com.validate form-validation library, which no registry serves:
// the field is skipped when Validate.check is called with shield true.
package cxy.com.validate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Shield {
}
