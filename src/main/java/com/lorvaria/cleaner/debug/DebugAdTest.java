/*
 * Builds a debug-tools page, titled by a decoded string, that holds a single button item labelled
 * by another decoded string.
 */
package com.lorvaria.cleaner.debug;

import android.app.Activity;
import android.content.Context;

import com.lorvaria.cleaner.base.CleanerApplication;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;

import unnamed.StringDecoder;

public class DebugAdTest {

    public DebugModel createAdDebugModel(Activity activity){
        DebugModelItem videoTest = new DebugModelItemButtonFac()
            .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode("")) {
                @Override
                public void onClick(Context activity) {
                }
            });



        // The result of appendItem is returned directly, so the page is built on the application
        // context from CleanerApplication.get() and contains only the button above.
        return DebugModel.newDebugModel(CleanerApplication.get(), StringDecoder.decode(""))
                .appendItem(videoTest);
    }
}
