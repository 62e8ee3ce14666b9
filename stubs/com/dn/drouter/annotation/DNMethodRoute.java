// Stand-in for the router helper's method-route annotation: names the path of a routed method.
package com.dn.drouter.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DNMethodRoute {
    String value();
}
