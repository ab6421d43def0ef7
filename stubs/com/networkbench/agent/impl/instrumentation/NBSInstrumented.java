/* Stand-in for the APM agent (not served): marks a traced class. */
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
