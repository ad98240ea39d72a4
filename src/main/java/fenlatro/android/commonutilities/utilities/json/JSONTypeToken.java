/*
 * Captures the generic type argument of an anonymous subclass when it is constructed, so full
 * types such as lists survive erasure.
 */
package fenlatro.android.commonutilities.utilities.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 通过匿名子类取得泛型 T 的完整类型，供 Gson 解析使用
 */
public abstract class JSONTypeToken<T> {
    private final Type type;

    protected JSONTypeToken() {
        // The cast needs a parameterized superclass, so a raw subclass throws ClassCastException
        // here.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
