/*
 * Lists a second set of channel identifier strings, separate from SdkChannelID, as constants for
 * other code to match. There are no methods or state, and every field is a compile-time String
 * constant. Many names appear in both classes, such as XM, AIBEI, HUAWEI and MI, but they hold
 * different values, so same-named fields of the two classes are not interchangeable.
 */
package base.org.zalleren.girls.sdk;

/**
 * Values are not unique: GOUN, QIYU_YPHF and QIYU_MHJX all hold rr_ylqd_a_2. A match on the value
 * cannot tell them apart, and a string switch listing two of them as cases would not compile.
 */
public class SubSdkChannelID {
    //调试
    public static final String DEV = "dev";

    //台湾
    public static final String TW = "renren_tw_a";

    //日本
    public static final String JP = "renren_jp_a";

    /**
     * Holds a renren_-prefixed value, while SdkChannelID.XM is the bare name, so the two must not
     * be compared with each other.
     */
    public static final String XM = "renren_xm_a";

    //AIBEI
    public static final String AIBEI = "renren_cn_a";

    //台湾MyCard
    public static final String MYCARD = "renren_tw_m";

    public static final String GOUN = "rr_ylqd_a_2";

    public static final String GUGE = "rr_ylqd_a_3";

    public static final String XS = "rr_ylqd_a_6";

    public static final String ZH = "rr_ylqd_a_8";

    //美柚
    public static final String MEIYOU = "rr_ylqd_a_9";

    public static final String QIYU_YPHF = "rr_ylqd_a_2";

    public static final String QIYU_MHJX = "rr_ylqd_a_2";

    public static final String UCTT = "rr_uctt_a";

    //官服
    public static final String OFFICIAL_1 = "huoyu_cn_a_1";
    /**
     * OFFICIAL_1 through OFFICIAL_30 all follow one pattern, the shared prefix plus the index, so
     * OFFICIAL_7 is huoyu_cn_a_7. Nothing builds these values at run time, so each new index needs
     * its own field.
     */
    public static final String OFFICIAL_2 = "huoyu_cn_a_2";
    public static final String OFFICIAL_3 = "huoyu_cn_a_3";
    public static final String OFFICIAL_4 = "huoyu_cn_a_4";
    public static final String OFFICIAL_5 = "huoyu_cn_a_5";
    public static final String OFFICIAL_6 = "huoyu_cn_a_6";
    public static final String OFFICIAL_7 = "huoyu_cn_a_7";
    public static final String OFFICIAL_8 = "huoyu_cn_a_8";
    public static final String OFFICIAL_9 = "huoyu_cn_a_9";
    public static final String OFFICIAL_10 = "huoyu_cn_a_10";
    public static final String OFFICIAL_11 = "huoyu_cn_a_11";
    public static final String OFFICIAL_12 = "huoyu_cn_a_12";
    public static final String OFFICIAL_13 = "huoyu_cn_a_13";
    public static final String OFFICIAL_14 = "huoyu_cn_a_14";
    public static final String OFFICIAL_15 = "huoyu_cn_a_15";
    public static final String OFFICIAL_16 = "huoyu_cn_a_16";
    public static final String OFFICIAL_17 = "huoyu_cn_a_17";
    public static final String OFFICIAL_18 = "huoyu_cn_a_18";
    public static final String OFFICIAL_19 = "huoyu_cn_a_19";
    public static final String OFFICIAL_20 = "huoyu_cn_a_20";
    public static final String OFFICIAL_21 = "huoyu_cn_a_21";
    public static final String OFFICIAL_22 = "huoyu_cn_a_22";
    public static final String OFFICIAL_23 = "huoyu_cn_a_23";
    public static final String OFFICIAL_24 = "huoyu_cn_a_24";
    public static final String OFFICIAL_25 = "huoyu_cn_a_25";
    public static final String OFFICIAL_26 = "huoyu_cn_a_26";
    public static final String OFFICIAL_27 = "huoyu_cn_a_27";
    public static final String OFFICIAL_28 = "huoyu_cn_a_28";
    public static final String OFFICIAL_29 = "huoyu_cn_a_29";
    public static final String OFFICIAL_30 = "huoyu_cn_a_30";

    //华为
    public static final String HUAWEI = "huoyu_cn_hw";

    //OPPO
    public static final String OPPO = "huoyu_cn_oppo";

    //VIVO
    public static final String VIVO = "huoyu_cn_vivo";

    //TAPTAP
    public static final String TAPTAP = "huoyu_cn_a_tap";

    //MEITU
    public static final String MEITU = "huoyu_cn_meitu";

    //YYB
    public static final String YYB = "huoyu_cn_yyb";

    //BILIBILI
    public static final String BILIBILI = "huoyu_cn_bili";

    //IQIYI
    public static final String IQIYI = "huoyu_cn_iqiyi";

    //KUAIKAN
    public static final String KUAIKAN = "huoyu_cn_kk";

    //UC
    public static final String UC = "huoyu_cn_uc";

    //LENOVO
    public static final String LENOVO = "huoyu_cn_lx";

    //MEIZU
    public static final String MEIZU = "huoyu_cn_mz";

    //MI
    public static final String MI = "huoyu_cn_mi";

    //M_4399
    public static final String M_4399 = "huoyu_cn_4399";

    //JINLI
    public static final String JINLI = "huoyu_cn_jl";

    //QIHU
    public static final String QIHU = "huoyu_cn_360";

    //HARDTIME
    public static final String HARDTIME = "huoyu_cn_hd";

    //KUPAI
    public static final String KUPAI = "huoyu_cn_kp";


    /**
     * The numbered rr_ylqd_a_ values are spread across the class out of order. The indices used
     * are 2, 3, 5, 6, 8, 9, 11, 12 and 15, so check the existing ones before choosing a new index.
     */
    public static final String XLFY = "rr_ylqd_a_5";

    //快手
    public static final String KUAISHOU = "rr_ylqd_a_15";

    //优酷
    public static final String YOUKU = "rr_ylqd_a_12";

    /**
     * BDXXL, JRTT and FST each use their own rr_..._a form rather than a numbered rr_ylqd_a_
     * value.
     */
    public static final String BDXXL = "rr_bdxxl_a";

    //今日头条
    public static final String JRTT = "rr_jrtt_a";

    public static final String FST = "rr_fst_a";

    /**
     * BBS is the only field holding index 11 of the numbered series.
     */
    public static final String BBS = "rr_ylqd_a_11";
}
