package com.lanriza.kit.bean;

/**
 * A subscription plan offered on the VIP screen. tagType 1 marks it "HOT", 0 shows its discount.
 */
public class Vip {
    private final String productId;
    private final String name;
    private final String description;
    private final float price;
    private final float originalPrice;
    private final int tagType;

    public Vip(String productId, String name, String description, float price, float originalPrice, int tagType) {
        this.productId = productId;
        this.name = name;
        this.description = description;
        this.price = price;
        this.originalPrice = originalPrice;
        this.tagType = tagType;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public float getPrice() {
        return price;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public int getTagType() {
        return tagType;
    }

    /**
     * Percent saved against the original price, e.g. 1.49 instead of 1.89 gives 21.16.
     */
    public float getDiscount() {
        if (originalPrice <= 0) {
            return 0;
        }
        return (originalPrice - price) * 100f / originalPrice;
    }
}
