package unnamed;

import java.util.HashMap;

/**
 * Gives the extra query parameters that {@link UrlParamBuilder} adds to every request.
 */
public interface ExtraParamsProvider {

    /** The extra parameters (name to value); null or empty for none. */
    HashMap<String, String> getExtraParams();
}
