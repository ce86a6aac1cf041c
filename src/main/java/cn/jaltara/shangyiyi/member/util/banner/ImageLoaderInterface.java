/*
 * Contract for pluggable banner image loaders: createImageView builds the view for one item and
 * displayImage fills it from a path.
 */
package cn.jaltara.shangyiyi.member.util.banner;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

//用户传人的imageLoader必须实现这个接口。
public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
