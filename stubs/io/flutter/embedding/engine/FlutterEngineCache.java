/*
 * Stand-in for io.flutter.embedding.engine.FlutterEngineCache, which the build's registry does
 * not serve (part of the Flutter engine). A plain map of engines by id.
 */
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

public class FlutterEngineCache {

    private static final FlutterEngineCache INSTANCE = new FlutterEngineCache();
    private final Map<String, FlutterEngine> cachedEngines = new HashMap<>();

    public static FlutterEngineCache getInstance() {
        return INSTANCE;
    }

    public void put(String engineId, FlutterEngine engine) {
        if (engine == null) {
            cachedEngines.remove(engineId);
        } else {
            cachedEngines.put(engineId, engine);
        }
    }

    /** The engine cached under engineId, or null. */
    public FlutterEngine get(String engineId) {
        return cachedEngines.get(engineId);
    }
}
