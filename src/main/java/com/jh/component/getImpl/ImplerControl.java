package com.jh.component.getImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of component implementations, looked up by component name and interface name.
 */
public class ImplerControl {
    private static final ImplerControl INSTANCE = new ImplerControl();
    private final Map<String, Object> impls = new HashMap<>();

    public static ImplerControl getInstance() {
        return INSTANCE;
    }

    public void register(String component, String interfaceName, Object impl) {
        impls.put(component + "/" + interfaceName, impl);
    }

    /**
     * The registered implementation, or null when the component is not present.
     */
    public Object getImpl(String component, String interfaceName, Object param) {
        return impls.get(component + "/" + interfaceName);
    }
}
