/*
 * Holds a Google nearby place's name and vicinity text; only name has a getter.
 */
package net.duohuo.magappx.circle.show.model;

/**
 * Google 附近地点
 */
public class GooglePositionItem {

    public String name;
    public String vicinity;

    public String getName() {
        return name;
    }
}
