/*
 * Public-field record of one issued card, with its business name and icon, card picture and link.
 */
package net.duohuo.magappx.main.user.model;

/**
 * 商家发卡记录; type "2" 为会员卡
 */
public class CardRecordItem {
    public String name;
    public String businessName;
    public String businessIconUrl;
    public String type;
    public String cardPicUrl;
    public String link;
}
