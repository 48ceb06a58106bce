/*
 * Mutable order value. The caller fills in the amount and product fields, the server order id is
 * set later, and OrderAction copies the fields into the local orders table.
 */
package com.velvonex.base.bean;

/**
 * 订单：金额(分)、商品，和服务器下单后的订单号、回调地址
 */
public class Order {
    /**
     * HttpHelperUtils.initOrder sends this int as money, and OrderAction stores it in the money
     * column.
     */
    private int money;
    private String productId;
    private String productName;
    private int productCount;
    private String notifyUrl;
    /**
     * OrderAction writes this to the order_id column; it stays null until it is set.
     */
    private String velvonexOrderId;

    public int getMoney() { return money; }
    public void setMoney(int money) { this.money = money; }

    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }

    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }

    public int getProductCount() { return productCount; }
    public void setProductCount(int productCount) { this.productCount = productCount; }

    public String getNotifyUrl() { return notifyUrl; }
    public void setNotifyUrl(String notifyUrl) { this.notifyUrl = notifyUrl; }

    public String getVelvonexOrderId() { return velvonexOrderId; }
    public void setVelvonexOrderId(String velvonexOrderId) { this.velvonexOrderId = velvonexOrderId; }

    /**
     * Lists every field for logging; a null field prints as the text null.
     */
    @Override
    public String toString() {
        return "Order{money=" + money + ", productId=" + productId + ", productName=" + productName
                + ", productCount=" + productCount + ", notifyUrl=" + notifyUrl + ", velvonexOrderId=" + velvonexOrderId + "}";
    }
}
