/*
 * Copies navigation arguments into a JunkCleanActivity. inject casts the target, then reads an
 * int, a boolean and a string extra from its launching intent, and each field keeps its current
 * value when its key is absent.
 */
package com.lorvaria.cleaner.module.home.junkclean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouteNavigator;
import unnamed.StringDecoder;

public class JunkCleanActivity$$ARouter$$Autowired
implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = RouteNavigator.getInstance().getService(SerializationService.class);
        JunkCleanActivity substitute = (JunkCleanActivity)target;
        substitute.operationAfterCompletion = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.operationAfterCompletion);
        substitute.autoHandle = substitute.getIntent().getBooleanExtra(StringDecoder.decode(""), substitute.autoHandle);
        // The string is read through getExtras(), so a null bundle is checked first and leaves
        // source unchanged. The int and boolean getters read the intent directly and return the
        // given default themselves.
        substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.source);
    }
}
