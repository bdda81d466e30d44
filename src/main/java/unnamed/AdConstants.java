/*
 * Groups the integer codes the ad code compares against into three nested interfaces: status
 * values, ad error codes and source types. Nested interface fields are implicitly public, static
 * and final, so each is a compile-time constant.
 */
package unnamed;

public interface AdConstants {
    interface StatusCodes {
        int STATUS_0 = 0;
        int STATUS_1 = 1;
    }

    interface AdErrorCodes {
        int CODE_20100 = 20100;
        int CODE_20101 = 20101;
        int CODE_20110 = 20110;
        int CODE_20111 = 20111;
        int CODE_20200 = 20200;
        int CODE_20201 = 20201;
        int CODE_20202 = 20202;
        int CODE_20300 = 20300;
        int CODE_20301 = 20301;
        int CODE_20302 = 20302;
        int CODE_20303 = 20303;
        int CODE_20400 = 20400;
        int CODE_20401 = 20401;
        int CODE_20402 = 20402;
        /**
         * The three _ALT constants repeat the values of CODE_20400, CODE_20401 and CODE_20402, so
         * a switch cannot use both names of a pair as case labels without a duplicate-label
         * compile error.
         */
        int CODE_20400_ALT = 20400;
        int CODE_20401_ALT = 20401;
        int CODE_20402_ALT = 20402;
        int CODE_20405 = 20405;
        int CODE_20410 = 20410;
        int CODE_20500 = 20500;
        int CODE_20501 = 20501;
        int CODE_20600 = 20600;
        int CODE_20601 = 20601;
        int CODE_20700 = 20700;
        int CODE_20701 = 20701;
        int CODE_20800 = 20800;
        int CODE_20801 = 20801;
    }

    interface SourceType {
        int TYPE_0 = 0;
        int TYPE_1 = 1;
    }
}
