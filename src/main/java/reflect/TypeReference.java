/*
 * Holds a full generic Type, canonicalized with Gson's internal type helpers. The type comes
 * either from an anonymous subclass's type argument or from a Class or Type passed in. The raw
 * class and the hash are computed once in the constructor. Equality compares canonical types, so a
 * reference captured from a subclass equals one built with of() for the same type.
 */
package reflect;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeReference<T> {
    private final Type type;
    private final Class rawType;
    /**
     * Cached because the type is immutable, so hashCode never rebuilds the type's hash.
     */
    private final int hash;

    public static TypeReference of(Class cls) {
        return new TypeReference(cls);
    }

    /**
     * Meant for anonymous direct subclasses such as new TypeReference<List<String>>() {}, whose
     * generic superclass carries the type argument.
     */
    protected TypeReference() {
        Type capturedType = captureSuperType();
        this.type = capturedType;
        this.rawType = $Gson$Types.getRawType(capturedType);
        this.hash = this.type.hashCode();
    }

    public static TypeReference of(Type type) {
        return new TypeReference(type);
    }

    private Type captureSuperType() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
            // Only a direct parameterized subclass passes. A subclass of a subclass has another
            // class as its raw supertype and reaches the final throw.
            if (parameterizedType.getRawType() == TypeReference.class) {
                return $Gson$Types.canonicalize(parameterizedType.getActualTypeArguments()[0]);
            }
        } else if (genericSuperclass == TypeReference.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }
        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    private TypeReference(Type type) {
        // A null type fails here with NullPointerException before any canonicalization.
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public final Class getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TypeReference) && $Gson$Types.equals(this.type, ((TypeReference) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
