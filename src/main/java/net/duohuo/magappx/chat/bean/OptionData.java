package net.duohuo.magappx.chat.bean;

/**
 * 通讯录搜索头部的选项
 */
public class OptionData {
}
