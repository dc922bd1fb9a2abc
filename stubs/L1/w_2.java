// Stand-in for kotlin.jvm.internal.Reflection (R8 name L1.w_2): hands on to the real class.
package L1;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class w_2 {
    private w_2() {
    }

    /** getOrCreateKotlinClass */
    public static KClass a(Class<?> javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
