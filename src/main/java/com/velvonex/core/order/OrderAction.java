/*
 * Writes orders into the local orders table through the shared DBHelper. addOrder stores a row
 * with status 1 and onPayFail with status 0, and both go through one private save.
 */
package com.velvonex.core.order;

import android.content.ContentValues;
import android.content.Context;

import com.velvonex.base.bean.Order;
import com.velvonex.base.db.DBHelper;

/**
 * 本地订单记录：status 1 为已支付，0 为失败
 */
public class OrderAction {
    private static final OrderAction instance = new OrderAction();

    public static OrderAction getInstance() {
        return instance;
    }

    public void addOrder(Context context, Order order) {
        save(context, order, 1);
    }

    public void onPayFail(Context context, Order order) {
        save(context, order, 0);
    }

    /**
     * Each call inserts a new row, and the table has no key, so saving the same order twice
     * creates two rows.
     */
    private void save(Context context, Order order, int status) {
        ContentValues values = new ContentValues();
        // The server order id; it is null if it was never set on the Order.
        values.put("order_id", order.getVelvonexOrderId());
        values.put("product_id", order.getProductId());
        values.put("product_name", order.getProductName());
        values.put("product_count", order.getProductCount());
        values.put("money", order.getMoney());
        values.put("status", status);
        DBHelper.getInstance(context).getWritableDatabase().insert("orders", null, values);
    }
}
