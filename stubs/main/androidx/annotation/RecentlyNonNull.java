// Stand-in for androidx.annotation.RecentlyNonNull, the nullness marker that ships only inside the
// Android SDK's android.jar (no registry serves it, and android-all leaves it out).
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface RecentlyNonNull {
}
