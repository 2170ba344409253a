/*
 * Data type with no fields, bound by IconNavigatorDataView.
 */
package net.duohuo.magappx.common.dataview.model;

public class IconNavigatorItem {
}
