/*
 * Holds string constants in nested groups, plus six integer codes. Interface fields are implicitly
 * public, static and final, and every string is produced by StringDecoder.decode when its
 * interface is initialized. Each nested interface is initialized on its own the first time one of
 * its string fields is read, which runs all of that group's decode calls at once. The integer
 * codes are compile-time constants and are copied into the code that reads them.
 */
package unnamed;

public interface StringConstants2 {

    /**
     * The only string declared directly on the outer interface; reading it initializes the outer
     * interface but none of the nested groups.
     */
    String text1 = StringDecoder.decode("");

    /**
     * Eight strings. If a decode call throws here, the first read of any GroupB field fails with
     * ExceptionInInitializerError, and every later read fails with NoClassDefFoundError.
     */
    interface GroupB {

        String text1 = StringDecoder.decode("");
        String text2 = StringDecoder.decode("");
        String text3 = StringDecoder.decode("");
        String text4 = StringDecoder.decode("");
        String text5 = StringDecoder.decode("");
        String text6 = StringDecoder.decode("");
        String text7 = StringDecoder.decode("");
        String text8 = StringDecoder.decode("");

    }

    /**
     * Three strings, decoded together when GroupG is first used.
     */
    interface GroupG {

        String text1 = StringDecoder.decode("");
        String text2 = StringDecoder.decode("");
        String text3 = StringDecoder.decode("");

    }

    /**
     * Five strings; the field names repeat the outer text1 pattern, so code must qualify each one
     * with its group to avoid reading the outer field instead.
     */
    interface GroupE {

        String text1 = StringDecoder.decode("");
        String text2 = StringDecoder.decode("");
        String text3 = StringDecoder.decode("");
        String text4 = StringDecoder.decode("");
        String text5 = StringDecoder.decode("");

    }

    /**
     * Four strings, initialized independently of every other group.
     */
    interface GroupF {

        String text1 = StringDecoder.decode("");
        String text2 = StringDecoder.decode("");
        String text3 = StringDecoder.decode("");
        String text4 = StringDecoder.decode("");

    }

    /**
     * Codes run from 0 to 5 in declaration order, one apart. Because they are constant
     * expressions, changing a value requires recompiling every class that reads it, and reading
     * them never initializes any string group.
     */
    interface IntConstants {

        int code1 = 0;
        int code2 = 1;
        int code3 = 2;
        int code4 = 3;
        int code5 = 4;
        int code6 = 5;

    }

    /**
     * Sixteen strings, decoded in declaration order when GroupI is initialized.
     */
    interface GroupI {

        String text1 = StringDecoder.decode("");
        String text2 = StringDecoder.decode("");
        String text3 = StringDecoder.decode("");
        String text4 = StringDecoder.decode("");
        String text5 = StringDecoder.decode("");
        String text6 = StringDecoder.decode("");
        String text7 = StringDecoder.decode("");
        String text8 = StringDecoder.decode("");
        String text9 = StringDecoder.decode("");
        String text10 = StringDecoder.decode("");
        String text11 = StringDecoder.decode("");
        String text12 = StringDecoder.decode("");
        String text13 = StringDecoder.decode("");
        String text14 = StringDecoder.decode("");
        String text15 = StringDecoder.decode("");
        String text16 = StringDecoder.decode("");

    }

    /**
     * The largest group, with seventy-five strings, all decoded together on the first access to
     * any one of them, so its initialization cost grows with every entry added.
     */
    interface GroupH {

        String text1 = StringDecoder.decode("");
        String text2 = StringDecoder.decode("");
        String text3 = StringDecoder.decode("");
        String text4 = StringDecoder.decode("");
        String text5 = StringDecoder.decode("");
        String text6 = StringDecoder.decode("");
        String text7 = StringDecoder.decode("");
        String text8 = StringDecoder.decode("");
        String text9 = StringDecoder.decode("");
        String text10 = StringDecoder.decode("");
        String text11 = StringDecoder.decode("");
        String text12 = StringDecoder.decode("");
        String text13 = StringDecoder.decode("");
        String text14 = StringDecoder.decode("");
        String text15 = StringDecoder.decode("");
        String text16 = StringDecoder.decode("");
        String text17 = StringDecoder.decode("");
        String text18 = StringDecoder.decode("");
        String text19 = StringDecoder.decode("");
        String text20 = StringDecoder.decode("");
        String text21 = StringDecoder.decode("");
        String text22 = StringDecoder.decode("");
        String text23 = StringDecoder.decode("");
        String text24 = StringDecoder.decode("");
        String text25 = StringDecoder.decode("");
        String text26 = StringDecoder.decode("");
        String text27 = StringDecoder.decode("");
        String text28 = StringDecoder.decode("");
        String text29 = StringDecoder.decode("");
        String text30 = StringDecoder.decode("");
        String text31 = StringDecoder.decode("");
        String text32 = StringDecoder.decode("");
        String text33 = StringDecoder.decode("");
        String text34 = StringDecoder.decode("");
        String text35 = StringDecoder.decode("");
        String text36 = StringDecoder.decode("");
        String text37 = StringDecoder.decode("");
        String text38 = StringDecoder.decode("");
        String text39 = StringDecoder.decode("");
        String text40 = StringDecoder.decode("");
        String text41 = StringDecoder.decode("");
        String text42 = StringDecoder.decode("");
        String text43 = StringDecoder.decode("");
        String text44 = StringDecoder.decode("");
        String text45 = StringDecoder.decode("");
        String text46 = StringDecoder.decode("");
        String text47 = StringDecoder.decode("");
        String text48 = StringDecoder.decode("");
        String text49 = StringDecoder.decode("");
        String text50 = StringDecoder.decode("");
        String text51 = StringDecoder.decode("");
        String text52 = StringDecoder.decode("");
        String text53 = StringDecoder.decode("");
        String text54 = StringDecoder.decode("");
        String text55 = StringDecoder.decode("");
        String text56 = StringDecoder.decode("");
        String text57 = StringDecoder.decode("");
        String text58 = StringDecoder.decode("");
        String text59 = StringDecoder.decode("");
        String text60 = StringDecoder.decode("");
        String text61 = StringDecoder.decode("");
        String text62 = StringDecoder.decode("");
        String text63 = StringDecoder.decode("");
        String text64 = StringDecoder.decode("");
        String text65 = StringDecoder.decode("");
        String text66 = StringDecoder.decode("");
        String text67 = StringDecoder.decode("");
        String text68 = StringDecoder.decode("");
        String text69 = StringDecoder.decode("");
        String text70 = StringDecoder.decode("");
        String text71 = StringDecoder.decode("");
        String text72 = StringDecoder.decode("");
        String text73 = StringDecoder.decode("");
        String text74 = StringDecoder.decode("");
        String text75 = StringDecoder.decode("");

    }

    /**
     * Seventeen strings; as in every group, numbering restarts at text1, so the same field name in
     * two groups names two separate constants.
     */
    interface GroupD {

        String text1 = StringDecoder.decode("");
        String text2 = StringDecoder.decode("");
        String text3 = StringDecoder.decode("");
        String text4 = StringDecoder.decode("");
        String text5 = StringDecoder.decode("");
        String text6 = StringDecoder.decode("");
        String text7 = StringDecoder.decode("");
        String text8 = StringDecoder.decode("");
        String text9 = StringDecoder.decode("");
        String text10 = StringDecoder.decode("");
        String text11 = StringDecoder.decode("");
        String text12 = StringDecoder.decode("");
        String text13 = StringDecoder.decode("");
        String text14 = StringDecoder.decode("");
        String text15 = StringDecoder.decode("");
        String text16 = StringDecoder.decode("");
        String text17 = StringDecoder.decode("");

    }

    /**
     * Twenty-seven strings; a field is referred to as GroupC.textN, because an unqualified text1
     * resolves to the outer interface's field within StringConstants2 and its implementors.
     */
    interface GroupC {

        String text1 = StringDecoder.decode("");
        String text2 = StringDecoder.decode("");
        String text3 = StringDecoder.decode("");
        String text4 = StringDecoder.decode("");
        String text5 = StringDecoder.decode("");
        String text6 = StringDecoder.decode("");
        String text7 = StringDecoder.decode("");
        String text8 = StringDecoder.decode("");
        String text9 = StringDecoder.decode("");
        String text10 = StringDecoder.decode("");
        String text11 = StringDecoder.decode("");
        String text12 = StringDecoder.decode("");
        String text13 = StringDecoder.decode("");
        String text14 = StringDecoder.decode("");
        String text15 = StringDecoder.decode("");
        String text16 = StringDecoder.decode("");
        String text17 = StringDecoder.decode("");
        String text18 = StringDecoder.decode("");
        String text19 = StringDecoder.decode("");
        String text20 = StringDecoder.decode("");
        String text21 = StringDecoder.decode("");
        String text22 = StringDecoder.decode("");
        String text23 = StringDecoder.decode("");
        String text24 = StringDecoder.decode("");
        String text25 = StringDecoder.decode("");
        String text26 = StringDecoder.decode("");
        String text27 = StringDecoder.decode("");

    }
}
