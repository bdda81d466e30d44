// Stand-in for the quick-app (instant app) router SDK's Instant class (com.nearme.instant.router).
package com.nearme.instant.router;

public class Instant {

    /**
     * Builds the "from" parameter of a quick-app launch: key-value pairs, the scene and the trace id, as text.
     */
    public abstract static class FromBuilder {

        public abstract String build();

        public abstract FromBuilder set(String key, String value);

        public abstract FromBuilder setScene(String scene);

        public abstract FromBuilder setTraceId(String traceId);
    }
}
