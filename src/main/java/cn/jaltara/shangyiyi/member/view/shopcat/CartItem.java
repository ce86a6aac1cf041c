package cn.jaltara.shangyiyi.member.view.shopcat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What ShopsItem and GoodsItem share: the goods id (also the cart key), its name and the count
 * in the cart, written to and read from a Parcel in that order.
 */
public abstract class CartItem implements Parcelable {
    public int id;
    public String name;
    public int count;

    protected CartItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    protected CartItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
