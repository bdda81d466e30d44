/*
 * Holds constants for notification management. The nested interface exposes one shared list of
 * package names, filled the first time that interface is initialized by passing each entry through
 * StringDecoder.
 */
package com.lorvaria.cleaner.module.home.appmanager.consts;

import java.util.ArrayList;

import unnamed.StringDecoder;

/**
 * 通知管理常量
 */
public interface INotificationManageConsts {


    /**
     * 通知管理相关的应用包名
     */
    interface PACKAGENAME {
        /**
         * Double-brace initialization: an anonymous ArrayList subclass whose instance block adds
         * 23 decoded names in order. The reference is final but the list is one mutable instance
         * shared by every reader, so any add or remove made elsewhere is seen by all of them.
         */
        ArrayList<String> knownPackageNames =new ArrayList<String>(){
            {

add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
add(StringDecoder.decode(""));
            }
        };
    }

    interface PlaceholderConsts {
    }


}
