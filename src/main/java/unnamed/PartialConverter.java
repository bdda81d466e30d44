/*
 * Declares a Joda-Time Converter that extracts ReadablePartial field values from an object,
 * optionally through a parser, and resolves the Chronology from a given chronology or zone.
 */
package unnamed;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadablePartial;
import org.joda.time.convert.Converter;
import org.joda.time.format.DateTimeFormatter;

public interface PartialConverter extends Converter {
    int[] getPartialValues(ReadablePartial partial, Object object, Chronology chronology);

    int[] getPartialValuesWithParser(ReadablePartial partial, Object object, Chronology chronology, DateTimeFormatter parser);

    Chronology getChronology(Object object, Chronology chronology);

    Chronology getChronologyInZone(Object object, DateTimeZone zone);
}
