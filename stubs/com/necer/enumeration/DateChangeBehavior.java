// Stand-in for the necer calendar's cause of a date change.
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE,
    CLICK,
    PAGE
}
