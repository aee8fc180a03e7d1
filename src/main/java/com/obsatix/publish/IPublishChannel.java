/*
 * Defines how a build reports its distribution channel, and the string ids for the known channels.
 * An implementation returns one id from getPublishChannel. Callers compare that id with these
 * constants, as XinGeSdkLoader does when it checks for PUBLISH_ArmyMenStrike_HUAWEI.
 */
package com.obsatix.publish;

public interface IPublishChannel {
    /**
     * Callers match the result with String.equals against the constants below, so it must equal
     * one of them exactly, including case.
     */
    String getPublishChannel();

    /**
     * Fields in an interface are implicitly public static final, so every id here is a
     * compile-time constant and can be used as a switch case label.
     */
    String PUBLISH_AMS_Android_CN = "ams_android_cn";

    String PUBLISH_AMS_GP_NEW = "hg_ams_gp_new";
    String PUBLISH_GLOBAL_HG_BW = "hg_bw_gp";
    String PUBLISH_GLOBAL_HG_MW = "hg_mw_gp";
    String PUBLISH_GLOBAL_STAR = "star_google";
    String PUBLISH_AMS_GP_PTR = "hg_ams_ptr";
    String PUBLISH_AMS_YOULONG = "hg_ams_youlong"; // YouLong渠道
    String PUBLISH_AMS_YOULONG_GP = "hg_ams_youlong_gp";
    String PUBLISH_AMS_YOULONG_TEST = "hg_ams_youlong_test"; // YouLong-test
    String PUBLISH_AMS_GP_RU = "hg_ams_gp_ru"; // ams-gp-俄罗斯
    String PUBLISH_AMS_GP_BETA = "hg_ams_beta"; // GP发行-内测
    String PUBLISH_AMS_GP = "hg_ams_gp"; // GP发行
    String PUBLISH_AMS_GLOABL_LANDPAGE = "ams_global_landpage"; // 全球landpage
    String PUBLISH_AMS_RUSTORE = "hg_ams_rustore"; // RU Store
    /**
     * Constants with similar names hold different values, for example PUBLISH_MI is "cn_mi",
     * PUBLISH_AMS_GlOBAL_XIAOMI is "hg_ams_xiaomi" and PUBLISH_ArmyMenStrike_XiaoMi is
     * "ams_cn_mi", so pick the exact constant and never match on the name alone.
     */
    String PUBLISH_AMS_GlOBAL_XIAOMI = "hg_ams_xiaomi"; // xiaomi
    String PUBLISH_AMS_GlOBAL_HUAWEI = "hg_ams_huawei"; // huawei
    String PUBLISH_AMS_SAMSUNG = "hg_ams_samsung";// 三星
    String PUBLISH_AMS_CATAPPULT = "hg_ams_catappult";// 发行商catappult
    String PUBLISH_AMS_DeveloperTest = "hg_eoe_gp";
    String PUBLISH_TENCENT = "tencent";// 腾讯
    String PUBLISH_TSTORE = "tstore";// tstore
    String PUBLISH_MIHY = "cn_mihy";
    String PUBLISH_UC = "cn_uc";
    String PUBLISH_BAIDU = "cn_baidu";// baidu
    String PUBLISH_MI = "cn_mi";// 小米
    String PUBLISH_360 = "cn_360"; // 360
    String PUBLISH_GASH = "gash";// gash
    String PUBLISH_AMAZON = "amazon";

    String PUBLISH_GLOBAL = "market_global";// 国际版

    // ====================army men strike start ================================
    String PUBLISH_ArmyMenStrike_CN = "ams_cn";// 国内
    /**
     * Most ids in this group start with "ams_cn", but JP, HONOR and 37GAME use "hg_ams_" and
     * 37GAME_PLATFORM uses "ams_37game", so a prefix test cannot pick out the whole group.
     */
    String PUBLISH_ArmyMenStrike_XiaoMi = "ams_cn_mi";// xiaomi
    String PUBLISH_ArmyMenStrike_360 = "ams_cn_360"; // 360
    String PUBLISH_ArmyMenStrike_TENCENT = "ams_cn_tencent";// 腾讯
    String PUBLISH_ArmyMenStrike_DY = "ams_cn_dy";
    String PUBLISH_ArmyMenStrike_BILIBILI = "ams_cn_bili";
    String PUBLISH_ArmyMenStrike_BAIDU = "ams_cn_baidu";
    String PUBLISH_ArmyMenStrike_HUAWEI = "ams_cn_huawei";// 华为
    String PUBLISH_ArmyMenStrike_OPPO = "ams_cn_oppo";// OPPO
    String PUBLISH_ArmyMenStrike_VIVO = "ams_cn_vivo";// VIVO
    String PUBLISH_ArmyMenStrike_UC = "ams_cn_uc";// UC
    String PUBLISH_ArmyMenStrike_LENOVO = "ams_cn_lenovo"; // LENOVO
    String PUBLISH_ArmyMenStrike_57K = "ams_cn_57k"; // 57k
    String PUBLISH_ArmyMenStrike_TT = "ams_cn_tt"; // TT语音
    String PUBLISH_ArmyMenStrike_MEIZU = "ams_cn_meizu"; // 魅族
    String PUBLISH_ArmyMenStrike_4399 = "ams_cn_4399";// 4399
    String PUBLISH_ArmyMenStrike_JP = "hg_ams_jp"; // JP
    String PUBLISH_ArmyMenStrike_COOLPAD = "ams_cn_coolpad"; // 酷派
    String PUBLISH_ArmyMenStrike_SHARK = "ams_cn_shark";
    String PUBLISH_ArmyMenStrike_GIONEE = "ams_cn_gionee";// 金立
    String PUBLISH_ArmyMenStrike_HONOR = "hg_ams_honor";// 荣耀
    String PUBLISH_ArmyMenStrike_37GAME = "hg_ams_37game";
    String PUBLISH_ArmyMenStrike_GUOPAN = "ams_cn_guo_pan";
    String PUBLISH_ArmyMenStrike_37GAME_PLATFORM = "ams_37game_platform";
    // ====================army men strike end ================================

}
