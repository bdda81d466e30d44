/*
 * Callback that takes a single Joda-Time LocalDate and returns nothing.
 */
package unnamed;

import org.joda.time.LocalDate;

public interface DateConsumer {
    void accept(LocalDate date);
}
