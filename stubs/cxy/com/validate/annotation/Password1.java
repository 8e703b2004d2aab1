// Stand-in for the cxy.com.validate form-validation library, which no registry serves:
// marks the password field that a @Password2 field must repeat.
package cxy.com.validate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Password1 {
}
