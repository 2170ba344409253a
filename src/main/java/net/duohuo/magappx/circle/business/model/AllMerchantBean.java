package net.duohuo.magappx.circle.business.model;

/**
 * 全部商家列表中的商家，字段同商家圈头部的商家
 */
public class AllMerchantBean extends BusinessListHeadItem.BusinessBean {
}
