// Stand-in for the cxy.com.validate form-validation library, which no registry serves: checks
// the text views held in an activity's or fragment's annotated fields, in @Index order, and
// reports the first rule broken (NotNull, RE, MinLength, MaxLength, Password2, in that order
// within a field) or success.
package cxy.com.validate;

import android.view.animation.Animation;
import android.widget.TextView;

import cxy.com.validate.annotation.Index;
import cxy.com.validate.annotation.MaxLength;
import cxy.com.validate.annotation.MinLength;
import cxy.com.validate.annotation.NotNull;
import cxy.com.validate.annotation.Password1;
import cxy.com.validate.annotation.Password2;
import cxy.com.validate.annotation.RE;
import cxy.com.validate.annotation.Shield;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class Validate {
    private static final List<Class<? extends Annotation>> RULES = Arrays.asList(
            Index.class, NotNull.class, RE.class, MinLength.class, MaxLength.class, Password1.class, Password2.class);
    private static final Map<Object, List<Field>> REGISTERED = new HashMap<>();

    private Validate() {
    }

    /** Finds the owner's annotated fields once; pair with unreg when the owner is destroyed. */
    public static void reg(Object owner) {
        REGISTERED.put(owner, fieldsOf(owner));
    }

    public static void unreg(Object owner) {
        REGISTERED.remove(owner);
    }

    public static void check(Object owner, IValidateResult result) {
        check(owner, false, result);
    }

    /** With shield true, the fields marked @Shield are left out. */
    public static void check(Object owner, boolean shield, IValidateResult result) {
        List<Field> fields = REGISTERED.get(owner);
        if (fields == null) {
            fields = fieldsOf(owner);
        }
        String password = null;
        for (Field field : fields) {
            if (field.isAnnotationPresent(Password1.class)) {
                password = textOf(viewOf(field, owner));
            }
        }
        for (Field field : fields) {
            TextView view = viewOf(field, owner);
            if (view == null || (shield && field.isAnnotationPresent(Shield.class))) {
                continue;
            }
            String error = errorOf(field, textOf(view), password);
            if (error != null) {
                Animation animation = result.onValidateErrorAnno();
                if (animation != null) {
                    view.startAnimation(animation);
                }
                result.onValidateError(error, view);
                return;
            }
        }
        result.onValidateSuccess();
    }

    private static String errorOf(Field field, String text, String password) {
        NotNull notNull = field.getAnnotation(NotNull.class);
        if (notNull != null && text.trim().isEmpty()) {
            return notNull.msg();
        }
        RE re = field.getAnnotation(RE.class);
        if (re != null && !Pattern.compile(re.re()).matcher(text).matches()) {
            return re.msg();
        }
        MinLength min = field.getAnnotation(MinLength.class);
        if (min != null && text.length() < min.length()) {
            return min.msg();
        }
        MaxLength max = field.getAnnotation(MaxLength.class);
        if (max != null && text.length() > max.length()) {
            return max.msg();
        }
        Password2 repeat = field.getAnnotation(Password2.class);
        if (repeat != null && !text.equals(password)) {
            return repeat.msg();
        }
        return null;
    }

    private static String textOf(TextView view) {
        return view == null ? null : view.getText().toString();
    }

    private static TextView viewOf(Field field, Object owner) {
        try {
            return (TextView) field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The annotated fields of the owner's class and its own superclasses, sorted by @Index. */
    private static List<Field> fieldsOf(Object owner) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = owner.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                for (Class<? extends Annotation> rule : RULES) {
                    if (field.isAnnotationPresent(rule)) {
                        field.setAccessible(true);
                        fields.add(field);
                        break;
                    }
                }
            }
        }
        Collections.sort(fields, (a, b) -> Integer.compare(indexOf(a), indexOf(b)));
        return fields;
    }

    private static int indexOf(Field field) {
        Index index = field.getAnnotation(Index.class);
        return index == null ? Integer.MAX_VALUE : index.value();
    }
}
