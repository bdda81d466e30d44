// Stand-in for the necer calendar's page type.
package com.necer.enumeration;

public enum CalendarType {
    MONTH,
    WEEK
}
