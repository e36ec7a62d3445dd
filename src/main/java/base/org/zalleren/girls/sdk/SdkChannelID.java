/*
 * Groups channel identifier strings as constants for other code to compare against. The class has
 * no methods or state, and every field is a public static final String, so each is a compile-time
 * constant inlined wherever it is used.
 */
package base.org.zalleren.girls.sdk;

/**
 * Most values equal their field name, but CP holds dev and QIHU holds a numeric string, so for
 * those two a lookup by field name differs from one by value.
 */
public class SdkChannelID {
    //调试
    public static final String CP = "dev";
    //正式
    public static final String OFFICIAL = "OFFICIAL";
    //华为
    public static final String HUAWEI = "HUAWEI";

    //OPPO
    public static final String OPPO = "OPPO";

    //VIVO
    public static final String VIVO = "VIVO";

    //AIBEI
    public static final String AIBEI = "AIBEI";

    //FB
    public static final String FB = "FB";

    //MEITU
    public static final String MEITU = "MEITU";

    //YYB
    public static final String YYB = "YYB";

    //BILIBILI
    public static final String BILIBILI = "BILIBILI";

    //IQIYI
    public static final String IQIYI = "IQIYI";

    //KUAIKAN
    public static final String KUAIKAN = "KUAIKAN";

    //UC
    public static final String UC = "UC";

    //LENOVO
    public static final String LENOVO = "LENOVO";

    //MEIZU
    public static final String MEIZU = "MEIZU";

    //XM
    public static final String XM = "XM";

    //M_4399
    public static final String M_4399 = "M_4399";

    //JINLI
    public static final String JINLI = "JINLI";

    //QIHU
    public static final String QIHU = "360";

    //QIYU
    public static final String QIYU = "QIYU";

    //YIJIE
    public static final String YIJIE = "YIJIE";

    //HARDTIME
    public static final String HARDTIME = "HARDTIME";

    //TAPTAP
    public static final String TAPTAP = "TAPTAP";

    //MI
    public static final String MI = "MI";

    //KUPAI
    public static final String KUPAI = "KUPAI";
}
