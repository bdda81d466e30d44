// Stand-in for the calendar module's time picker: TimePickerBuilder.build() makes one from the builder's options,
// which is all the tree asks of it (nothing shows it).
package com.clean.calendar.view;

import unnamed.TimePickerOptions;

public class TimePickerView {

    public TimePickerView(TimePickerOptions options) {
    }
}
