/*
 * Splits a list of GrildEntity items into pager pages of at most eight, each shown by a
 * GrildFragment, with one dot indicator per page. initView works out the page count, builds one
 * fragment and one dot for each page, and recolors the dots as pages are selected. The
 * two-argument constructor inflates the layout and finds the pager and the dot container, which
 * initView needs.
 */
package com.android.commonui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.commonui.R;
import com.android.commonui.entity.DataEntity;
import com.android.commonui.entity.GrildEntity;
import com.android.commonui.weight.fragment.GrildAdapter;
import com.android.commonui.weight.fragment.GrildFragment;

import java.util.ArrayList;
import java.util.List;

//一次只能展示8个
public class GrildViewPage extends LinearLayout {
    private ViewPager viewPager;
    private LinearLayout linDot;

    public GrildViewPage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.ui_grildviewpage, this);
        viewPager = view.findViewById(R.id.viewpage);
        linDot = view.findViewById(R.id.lin_dot);
    }

    public void initView(FragmentActivity activity, ArrayList<GrildEntity> dataList) {
        // The page count is the ceiling of size / 8, read from the decimal text of the quotient.
        // 20 items give "2.5", so 2 pages plus 1 for the nonzero fraction makes 3. 16 items give
        // "2.0" and stay at 2. An empty list gives 0 pages and no fragments.
        String[] parts = ("" + dataList.size() / 8.0).split("\\.");
        int pageCount = Integer.parseInt(parts[0]);
        int remainder = Integer.parseInt(parts[1]);
        if (remainder > 0) {
            pageCount += 1;
        }
        List<GrildFragment> grildFragments = new ArrayList<>();
        List<GrildEntity> list;
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(activity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These are raw pixels, not dp, so the dot's size on screen changes with density.
            params.width = 32;
            params.height = 8;
            imageView.setLayoutParams(params);
            // The first page takes min(8, size), so a single-page list ends at its real size;
            // because this branch is checked first, a one-page list never reaches the last-page
            // branch.
            if (i == 0) {
                list = addList(dataList, 0, Math.min(8, dataList.size()));
                // Page 0 is shown first, so its dot starts orange and every other dot starts gray.
                imageView.setImageResource(R.drawable.orange_conrners_90);
            } else if (i == pageCount - 1) {
                list = addList(dataList, i * 8, dataList.size());
                imageView.setImageResource(R.drawable.gray_conrners_90);
            } else {
                list = addList(dataList, i * 8, (i + 1) * 8);
                imageView.setImageResource(R.drawable.gray_conrners_90);
            }
            linDot.addView(imageView);
            GrildFragment fragment = GrildFragment.getInstance(new DataEntity(list));
            grildFragments.add(fragment);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Dot i matches page i because the dots were added in page order; only the
                // selected page's dot turns orange.
                for (int i = 0; i < linDot.getChildCount(); i++) {
                    ImageView childView = (ImageView) linDot.getChildAt(i);
                    if (position == i) {
                        childView.setImageResource(R.drawable.orange_conrners_90);
                    } else {
                        childView.setImageResource(R.drawable.gray_conrners_90);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        GrildAdapter grildAdapter = new GrildAdapter(activity.getSupportFragmentManager(), grildFragments);
        viewPager.setAdapter(grildAdapter);
    }

    /**
     * Copies the half-open range [start, end) into a new list, so each fragment gets its own
     * slice.
     */
    private ArrayList<GrildEntity> addList(List<GrildEntity> dataList, int start, int end) {
        ArrayList<GrildEntity> data = new ArrayList<>();
        for (int i = start; i < end; i++) {
            data.add(dataList.get(i));
        }
        return data;
    }
}
