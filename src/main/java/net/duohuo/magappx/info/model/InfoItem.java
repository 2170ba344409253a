package net.duohuo.magappx.info.model;

/**
 * 资讯列表的一条(info_item)
 */
public class InfoItem {
}
