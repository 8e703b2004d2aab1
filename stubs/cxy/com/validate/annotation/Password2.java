// Stand-in for the cxy.com.validate form-validation library, which no registry serves:
// the field's text must equal that of the @Password1 field.
package cxy.com.validate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Password2 {
    String msg();
}
