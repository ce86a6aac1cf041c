/*
 * Contract for card adapters: each exposes a base elevation, the CardView at a position and an
 * item count.
 */
package cn.jaltara.shangyiyi.member.adapter;

import android.support.v7.widget.CardView;

/**
 * 用于定义[CardView]的适配器接口.
 */

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8; //最大海拔系数

    float getBaseElevation(); //获取基本海拔

    CardView getCardViewAt(int position); //获取指定位置的卡片

    int getCount(); //获取条目数
}
