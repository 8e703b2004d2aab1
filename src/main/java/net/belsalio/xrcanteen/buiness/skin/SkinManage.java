/*
 * Maps a card type id to a drawable resource id for four card visuals: the card background, the
 * disabled background, the detail image and the card-type background. Each method is a switch over
 * ids 1 to 7, and an unknown id falls back to a type-1 resource.
 */
package net.belsalio.xrcanteen.buiness.skin;

import net.belsalio.xrcanteen.R;

@SuppressWarnings("ALL")
public class SkinManage {

    /**
     * 会员卡背景
     *
     * @param typeId 卡类型ID
     */
    public static int getVipcardSkin(int typeId) {
        // Ids 1 to 7 map one to one to vipcard_1 through vipcard_7; for example typeId 0 or 8
        // returns vipcard_1.
        switch (typeId) {
            case 1:
                return R.mipmap.vipcard_1;
            case 2:
                return R.mipmap.vipcard_2;
            case 3:
                return R.mipmap.vipcard_3;
            case 4:
                return R.mipmap.vipcard_4;
            case 5:
                return R.mipmap.vipcard_5;
            case 6:
                return R.mipmap.vipcard_6;
            case 7:
                return R.mipmap.vipcard_7;
            default:
                return R.mipmap.vipcard_1;
        }
    }

    /**
     * 会员卡失效背景
     *
     * @param typeId 卡类型ID
     */
    public static int getVipcardDisableSkin(int typeId) {
        // Only ids 1 and 2 have their own disabled image; ids 3 to 7 all share vipcard_disable_3,
        // and an unknown id returns the ordinary vipcard_1 background.
        switch (typeId) {
            case 1:
                return R.mipmap.vipcard_disable_1;
            case 2:
                return R.mipmap.vipcard_disable_2;
            case 3:
                return R.mipmap.vipcard_disable_3;
            case 4:
                return R.mipmap.vipcard_disable_3;
            case 5:
                return R.mipmap.vipcard_disable_3;
            case 6:
                return R.mipmap.vipcard_disable_3;
            case 7:
                return R.mipmap.vipcard_disable_3;
            default:
                return R.mipmap.vipcard_1;
        }
    }

    /**
     * 会员卡详情图
     *
     * @param typeId 卡类型ID
     */
    public static int getVipcardDetail(int typeId) {
        // Ids 1 to 7 map one to one to the detail images; any other id, such as 0, gets
        // vipcard_detail_1.
        switch (typeId) {
            case 1:
                return R.mipmap.vipcard_detail_1;
            case 2:
                return R.mipmap.vipcard_detail_2;
            case 3:
                return R.mipmap.vipcard_detail_3;
            case 4:
                return R.mipmap.vipcard_detail_4;
            case 5:
                return R.mipmap.vipcard_detail_5;
            case 6:
                return R.mipmap.vipcard_detail_6;
            case 7:
                return R.mipmap.vipcard_detail_7;
            default:
                return R.mipmap.vipcard_detail_1;
        }
    }

    /**
     * 会员卡类型背景
     *
     * @param typeId 卡类型ID
     */
    public static int getCardTypeSkin(int typeId) {
        // Same pattern for card-type backgrounds: ids 1 to 7 get their own image and other ids get
        // cardtype_1.
        switch (typeId) {
            case 1:
                return R.mipmap.cardtype_1;
            case 2:
                return R.mipmap.cardtype_2;
            case 3:
                return R.mipmap.cardtype_3;
            case 4:
                return R.mipmap.cardtype_4;
            case 5:
                return R.mipmap.cardtype_5;
            case 6:
                return R.mipmap.cardtype_6;
            case 7:
                return R.mipmap.cardtype_7;
            default:
                return R.mipmap.cardtype_1;
        }
    }
}
