package com.jalnero.squareplus.model;

/**
 * One option row: its icon (a drawable id, 0 for none), label, selected flag and, for ratio rows,
 * the width-to-height ratio.
 */
public final class MenuItem {
    private final int icon;
    private final String name;
    private boolean selected;
    private final float ratio;

    public MenuItem(int icon, String name, boolean selected) {
        this(icon, name, selected, 0.0f);
    }

    public MenuItem(int icon, String name, boolean selected, float ratio) {
        this.icon = icon;
        this.name = name;
        this.selected = selected;
        this.ratio = ratio;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public float getRatio() {
        return ratio;
    }
}
