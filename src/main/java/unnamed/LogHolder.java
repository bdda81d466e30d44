package unnamed;

import java.util.logging.Logger;

/**
 * The logger that {@link ResourceCloser} reports suppressed close failures to.
 */
final class LogHolder {

    static final Logger logger = Logger.getLogger(ResourceCloser.class.getName());

    private LogHolder() {
    }
}
