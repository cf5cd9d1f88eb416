/*
 * Pairs a colour resource id with a weight. CategoriesView resolves the colour and divides the
 * weight, read back as a double, by the sum of all weights.
 */
package com.lanriza.clean.widget;

public class CategoryPortion {
    int color;
    long portion;

    public CategoryPortion(int color) {
        this.color = color;
    }

    public CategoryPortion(int color, long portion) {
        this.color = color;
        this.portion = portion;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public double getPortion() {
        return portion;
    }

    public void setPortion(long portion) {
        this.portion = portion;
    }
}
