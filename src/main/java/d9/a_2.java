package d9;

import java.util.Map;

/** SLF4J's MDC adapter (the diagnostic context map of a logger). */
public interface a_2 {
    void put(String key, String value);

    String get(String key);

    void remove(String key);

    void clear();

    Map<String, String> getCopyOfContextMap();

    void setContextMap(Map<String, String> contextMap);
}
