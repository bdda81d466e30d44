/*
 * Groups the constants for the speed-up feature: a shared list of package names, a decoded title,
 * four numbered states, memory thresholds, decoded texts and numeric scene codes. Fields declared
 * in interfaces are implicitly public static final, so each decoded string is computed once, when
 * its nested interface initializes. The list reference is final, but its contents can still be
 * changed.
 */
package com.lorvaria.cleaner.module.home.boost.consts;

import java.util.ArrayList;

import unnamed.StringDecoder;

/**
 * 极速加速的常量类
 */
public interface IBoostConsts {

    /**
     * 加速相关的应用包名集合
     */
    ArrayList<String> boostPackageNames = new ArrayList<String>(){
        {
            // The only entry, added by the anonymous subclass's instance block when IBoostConsts
            // initializes.
            add(StringDecoder.decode(""));
        }
    };


    interface BoostTitleConsts {
        String boostTitle = StringDecoder.decode("");
    }


    /**
     * 加速的4种状态
     */
    interface BoostStateConsts {
        //   状态1
        public int stateOne = 1;
        //   状态2
        public int stateTwo = 2;
        //   状态3
        public int stateThree = 3;
        //   状态4
        public int stateFour = 4;

    }

    /**
     * 加速内存判断的常量
     */
    interface  BoostLimitConsts{
        /**
         * limitOne/limitTwo, stepOne/stepTwo and levelOne/levelTwo are plain 1 and 2 markers. The
         * doubles hold the actual thresholds: 40 and 60 for the usage range, and byte counts for
         * the sizes.
         */
        public int limitOne = 1;
        public int limitTwo = 2;
        //内存占用率的范围大小
        public double  limitSizeA=40;
        //内存占用率的范围大小
        public double  limitSizeB=60;
        /**
         * The byte thresholds below are computed in int arithmetic and then widened to double.
         * 100*1024*1024 = 104,857,600 and 300*1024*1024 = 314,572,800, both below
         * Integer.MAX_VALUE, so neither product overflows.
         */
        public int stepOne = 1;
        public int stepTwo = 2;
        //内存大小阈值（字节）
        public double  memoryLimitA=100*1024*1024;;
        //内存大小阈值（字节）
        public double  memoryLimitB=300*1024*1024;;
        public int  levelOne=1;
        public int  levelTwo=2;
    }

    /**
     * 各场景对应的文案
     */
    interface BoostTextConsts {
        String textOne = StringDecoder.decode("");
        String textTwo = StringDecoder.decode("");
        String textThree = StringDecoder.decode("");;
        String textFour = StringDecoder.decode("");
        String textFive = StringDecoder.decode("");
        String textSix = StringDecoder.decode("");;
        String textSeven = StringDecoder.decode("");;
    }


    /**
     * 各个场景的状态码
     */
    interface BoostCodeConsts {
        /**
         * The codes are grouped by hundreds: 301xx, 302xx, 303xx, 304xx, 305xx, 306xx and 307xx.
         * Within a group the last two digits count up by one. The 305xx group runs from 04 to 07.
         */
        int codeOne = 30100;
        int codeTwo = 30101;
        int codeThree = 30102;
        int codeFour = 30200;
        int codeFive = 30201;
        int codeSix = 30202;
        int codeSeven = 30300;
        int codeEight = 30301;
        int codeNine = 30400;
        int codeTen = 30401;
        int codeEleven = 30402;
        int codeTwelve = 30403;
        int codeThirteen = 30504;
        int codeFourteen = 30505;
        int codeFifteen = 30506;
        int codeSixteen = 30507;
        int codeSeventeen= 30600;
        int codeEighteen = 30700;
        int codeNineteen =30701;
    }


}
