/*
 * Carries one goods entry between screens as a Parcelable, adding shop, image, price, sales and
 * unit texts to CartItem's fields. The parcel constructor must read in exactly the order
 * writeToParcel writes: the parent's fields first, then shopId, img, price, sales and unit.
 * Reordering either side shifts every later string into the wrong field.
 */
package cn.jaltara.shangyiyi.member.view.shopcat;

import android.os.Parcel;

/**
 * An express shop's goods in the grid and the cart; price stays text as the server sends it.
 */
public class ShopsItem extends CartItem {
    public String shopId;
    public String img;
    public String price;
    public String sales;
    public String unit;

    public ShopsItem(int id, String shopId, String name, String img, String price, String sales, String unit) {
        super(id, name);
        this.shopId = shopId;
        this.img = img;
        this.price = price;
        this.sales = sales;
        this.unit = unit;
    }

    private ShopsItem(Parcel in) {
        super(in);
        shopId = in.readString();
        img = in.readString();
        price = in.readString();
        sales = in.readString();
        unit = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(shopId);
        dest.writeString(img);
        dest.writeString(price);
        dest.writeString(sales);
        dest.writeString(unit);
    }

    /**
     * Lets Android rebuild a parcel as a ShopsItem with these extra fields instead of a bare
     * CartItem.
     */
    public static final Creator<ShopsItem> CREATOR = new Creator<ShopsItem>() {
        @Override
        public ShopsItem createFromParcel(Parcel in) {
            return new ShopsItem(in);
        }

        @Override
        public ShopsItem[] newArray(int size) {
            return new ShopsItem[size];
        }
    };
}
