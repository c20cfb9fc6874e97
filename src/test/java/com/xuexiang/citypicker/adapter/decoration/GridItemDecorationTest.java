/*
 * Lays out six tiles in a three-column grid with a GridItemDecoration of 3 columns and spacing 30
 * inside a started CallerAct, and waits until all six children are attached. It then checks each
 * tile's left, right and top insets, that all tiles have equal widths, and the gap between two
 * neighbouring tiles.
 */
package com.xuexiang.citypicker.adapter.decoration;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.commonui.CallerAct;
import com.android.commonui.R;
import com.android.commonui.entity.GrildEntity;
import com.android.commonui.weight.adapter.GrildItemAdapter;
import com.drasario.yinbaocw.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** GridItemDecoration spaces a grid: equal columns, gaps only between them and between rows. */
@RunWith(RobolectricTestRunner.class)
public class GridItemDecorationTest {

    @Test
    public void gapsGoBetweenColumnsAndRowsButNotAtTheEdges() {
        CallerAct act = CallerAct.start();
        List<GrildEntity> tiles = new ArrayList<>();
        for (int i = 0; i < 6; i++) tiles.add(new GrildEntity("功能" + i, null, R.mipmap.icon_kefu));
        RecyclerView grid = new RecyclerView(act);
        GridLayoutManager lm = new GridLayoutManager(act, 3);
        grid.setLayoutManager(lm);
        grid.addItemDecoration(new GridItemDecoration(3, 30));
        grid.setAdapter(new GrildItemAdapter(act, tiles));
        act.content.addView(grid);
        TestSupport.idleUntil(() -> grid.getChildCount() == 6);

        // Each column gets 30*(3-1)/3 = 20 of side insets in total: column 0 gets 0 left and 20
        // right, column 1 gets 10 and 10, column 2 gets 20 and 0, so a right inset plus the next
        // left inset always makes 30; only the second row gets a top inset, of 30.
        int[][] leftRightTop = {{0, 20, 0}, {10, 10, 0}, {20, 0, 0}, {0, 20, 30}, {10, 10, 30}, {20, 0, 30}};
        for (int i = 0; i < 6; i++) {
            View tile = grid.getChildAt(i);
            assertEquals(leftRightTop[i][0], lm.getLeftDecorationWidth(tile));
            assertEquals(leftRightTop[i][1], lm.getRightDecorationWidth(tile));
            assertEquals(leftRightTop[i][2], lm.getTopDecorationHeight(tile));
            assertEquals(grid.getChildAt(0).getWidth(), tile.getWidth(), 1); // the spans split the width to a pixel
        }
        // Tile 0's right inset of 20 plus tile 1's left inset of 10 make the 30 gap.
        assertEquals(30, grid.getChildAt(1).getLeft() - grid.getChildAt(0).getRight());
    }
}
