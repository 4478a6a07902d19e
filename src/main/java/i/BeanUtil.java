/*
 * Walks the public methods of the bean's class and keeps instance methods that take no arguments.
 * getFoo and isFoo become the key foo, and each method is invoked to fill a new map. The two flags
 * drop read-only and null-valued properties.
 */
package i;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads an object's bean properties (getX/isX) into a map for the REST layer.
 */
public final class BeanUtil {

    private BeanUtil() {
    }

    /**
     * @param includeReadonly also properties that have a getter but no setter
     * @param includeNulls    also properties whose value is null
     */
    public static Map<String, Object> getProperties(Object bean, boolean includeReadonly, boolean includeNulls) {
        Map<String, Object> properties = new HashMap<>();
        // A null bean gives an empty map.
        if (bean == null) {
            return properties;
        }
        for (Method method : bean.getClass().getMethods()) {
            // Object's own methods are skipped, so getClass never becomes a "class" property.
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                    || method.getDeclaringClass() == Object.class) {
                continue;
            }
            String name = method.getName();
            String property;
            // A method named just "get" is skipped; getName gives Name.
            if (name.startsWith("get") && name.length() > 3) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2
                    && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                // The "is" prefix counts only for boolean or Boolean results, so isEmpty returning
                // int is ignored.
                property = name.substring(2);
            } else {
                continue;
            }
            // The setter must take exactly the getter's type: getCount returning int needs
            // setCount(int), and setCount(Integer) does not match.
            if (!includeReadonly && !hasSetter(bean.getClass(), property, method.getReturnType())) {
                continue;
            }
            // A getter that throws is left out of the map without an error.
            try {
                Object value = method.invoke(bean);
                if (value != null || includeNulls) {
                    // Only the first letter is lowered, so getURL gives "uRL".
                    properties.put(Character.toLowerCase(property.charAt(0)) + property.substring(1), value);
                }
            } catch (Exception ignore) {
            }
        }
        return properties;
    }

    private static boolean hasSetter(Class<?> type, String property, Class<?> valueType) {
        try {
            type.getMethod("set" + property, valueType);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
