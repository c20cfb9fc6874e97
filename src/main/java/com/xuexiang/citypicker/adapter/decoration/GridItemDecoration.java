/*
 * Gives a grid with mSpanCount columns equal gaps of mSpace between items and between rows, with
 * no top offset on the first row.
 */
package com.xuexiang.citypicker.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;  //列数
    private int mSpace;

    public GridItemDecoration(int spanCount, int space){
        mSpanCount = spanCount;
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);//position+1为item的位置
        int column = position%mSpanCount; //获取列

        // Example with 3 columns and a space of 30: the columns get left/right offsets of 0/20,
        // 10/10 and 20/0, so each item loses 20 and every inner gap is 30.
        outRect.left = column*mSpace/mSpanCount; //item的左边距
        outRect.right = mSpace-(column+1)*mSpace/mSpanCount;  //item的右边距
        if(position>=mSpanCount) { //第一行不需要设置距上边距
            outRect.top = mSpace; //item的上边距
        }
    }
}
