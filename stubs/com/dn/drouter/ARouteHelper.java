// Stand-in for the router helper: binds objects by name, and calls a method on the service that
// ARouter gives for a path, when there is one.
package com.dn.drouter;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ARouteHelper {
    private static final Map<String, Object> BOUND = new HashMap<>();

    public static void bind(String name, Object object) {
        BOUND.put(name, object);
    }

    public static void bind(Object object) {
        bind(object.getClass().getName(), object);
    }

    public static void unBind(String name) {
        BOUND.remove(name);
    }

    public static Object routeAccessServiceForResult(String path, String method, Object[] args) {
        Object service = ARouter.getInstance().build(path).navigation();
        if (service == null) {
            return null;
        }
        for (Method m : service.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                try {
                    return m.invoke(service, args);
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
