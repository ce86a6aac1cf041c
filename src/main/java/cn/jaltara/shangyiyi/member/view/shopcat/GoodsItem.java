/*
 * Adds a price and an image address to CartItem's fields and extends its Parcel layout: the base
 * fields first, then price and img, read back in the same order by the private Parcel constructor
 * that CREATOR calls.
 */
package cn.jaltara.shangyiyi.member.view.shopcat;

import android.os.Parcel;

/**
 * A restaurant dish in ShoppingCartActivity's menu and cart; price is numeric.
 */
public class GoodsItem extends CartItem {
    public double price;
    public String img;

    public GoodsItem(int id, String name, double price, String img) {
        super(id, name);
        this.price = price;
        this.img = img;
    }

    private GoodsItem(Parcel in) {
        super(in);
        price = in.readDouble();
        img = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(price);
        dest.writeString(img);
    }

    /**
     * Lets a Parcel rebuild GoodsItem objects, such as the cart that settle() puts into a Bundle
     * with putSparseParcelableArray.
     */
    public static final Creator<GoodsItem> CREATOR = new Creator<GoodsItem>() {
        @Override
        public GoodsItem createFromParcel(Parcel in) {
            return new GoodsItem(in);
        }

        @Override
        public GoodsItem[] newArray(int size) {
            return new GoodsItem[size];
        }
    };
}
