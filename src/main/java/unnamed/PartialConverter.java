package unnamed;

import org.joda.time.DateTimeZone;

public interface PartialConverter extends ConverterBase {
    int[] getPartialValues(ReadablePartial partial, Object object, Chronology chronology);

    int[] getPartialValuesWithParser(ReadablePartial partial, Object object, Chronology chronology, ValueParser parser);

    Chronology getChronology(Object object, Chronology chronology);

    Chronology getChronologyInZone(Object object, DateTimeZone zone);
}
