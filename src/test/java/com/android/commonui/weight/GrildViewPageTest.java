/*
 * Robolectric tests that place a GrildViewPage in a CallerAct host, feed it GrildEntity lists
 * through initView, and then read the ViewPager's fragment pages and the dot row under it. tiles
 * builds numbered entries. showing polls the main looper until a page's RecyclerView holds the
 * expected number of children. tapTile clicks one tile's image. next idles the looper and then
 * takes the application's next started intent, so each tap's outcome is checked before the next
 * tap. setUp starts a fresh host before every test.
 */
package com.android.commonui.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.commonui.CallerAct;
import com.android.commonui.R;
import com.android.commonui.entity.GrildEntity;
import com.android.commonui.ui.WebFontAct;
import com.android.commonui.weight.fragment.GrildAdapter;
import com.drasario.yinbaocw.TestSupport;
import com.drasario.yinbaocw.ui.activit.person.SettingAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** GrildViewPage: pages of eight tiles with a dot each; a tile opens the screen, web page or call dialog it names. */
@RunWith(RobolectricTestRunner.class)
public class GrildViewPageTest {

    /**
     * Host activity, created fresh in setUp; the first test adds the view under test to its
     * content layout.
     */
    private CallerAct act;

    @Before
    public void setUp() {
        act = CallerAct.start();
    }

    /**
     * Builds n entries titled 功能0 to 功能(n-1), with no target class and one shared icon. Tiles
     * nobody overrides therefore open nothing, and tiles(0) gives an empty list.
     */
    private static ArrayList<GrildEntity> tiles(int n) {
        ArrayList<GrildEntity> out = new ArrayList<>();
        for (int i = 0; i < n; i++) out.add(new GrildEntity("功能" + i, null, R.mipmap.icon_kefu));
        return out;
    }

    /**
     * The looper is idled first so that work posted by a click, such as a startActivity, has run.
     * The intent is consumed from the queue; null means the tap started nothing.
     */
    private static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Gives null while the adapter's fragment has no view yet, which lets showing poll it safely
     * before the page exists.
     */
    private static RecyclerView page(ViewPager pager, int i) {
        View v = ((GrildAdapter) pager.getAdapter()).getItem(i).getView();
        return v == null ? null : v.findViewById(R.id.rcv);
    }

    /** Runs the main looper until page i of the pager shows n tiles. */
    private static RecyclerView showing(ViewPager pager, int i, int n) {
        // Both conditions are re-read on every pass, because the grid lays out its children only
        // after the fragment's view is created.
        TestSupport.idleUntil(() -> page(pager, i) != null && page(pager, i).getChildCount() == n);
        return page(pager, i);
    }

    /**
     * The click goes to the iv_show image inside the tile, not to the row itself.
     */
    private static void tapTile(RecyclerView grid, int i) {
        grid.getChildAt(i).findViewById(R.id.iv_show).performClick();
    }

    @Test
    public void tilesOpenTheScreenWebPageOrCallDialogTheyName() {
        // Ten tiles split into two pages: eight on page 0 and two on page 1.
        ArrayList<GrildEntity> items = tiles(10);
        // The trailing 2 must come back as the actType extra of the started intent.
        items.set(0, new GrildEntity("设置", SettingAct.class.getName(), R.mipmap.icon_kefu, 2));
        items.set(1, new GrildEntity("帮助", null, R.mipmap.icon_kefu).setUrl("https://help.example/faq"));
        // Same empty class and URL as 功能3, so the call dialog opens here because of this entry's
        // title, while tapping 功能3 starts nothing.
        items.set(2, new GrildEntity("联系物业", null, R.mipmap.icon_kefu));
        GrildViewPage view = new GrildViewPage(act, null);
        act.content.addView(view);
        view.initView(act, items);
        ViewPager pager = view.findViewById(R.id.viewpage);
        // Page 0 shows the first eight entries in list order, including the three replaced ones.
        RecyclerView grid = showing(pager, 0, 8);
        assertEquals(Arrays.asList("设置", "帮助", "联系物业", "功能3", "功能4", "功能5", "功能6", "功能7"), TestSupport.texts(grid));

        tapTile(grid, 0);
        Intent screen = next();
        assertEquals(SettingAct.class.getName(), screen.getComponent().getClassName());
        assertEquals(2, screen.getIntExtra("actType", -1));
        tapTile(grid, 1);
        // Builds the web screen from the intent the tap started, to check that the title and the
        // URL both reach it.
        WebFontAct web = Robolectric.buildActivity(WebFontAct.class, next()).setup().get();
        assertTrue(TestSupport.texts(web.findViewById(R.id.title)).contains("帮助"));
        assertEquals("https://help.example/faq", shadowOf((WebView) web.findViewById(R.id.wb)).getLastLoadedUrl());
        tapTile(grid, 3);
        assertNull(next());

        // The call dialog is a DialogFragment added through a transaction, so it can only be found
        // by its tag after the looper has idled.
        tapTile(grid, 2);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment call = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("callphone");
        assertTrue(call.getDialog().isShowing());
        call.getDialog().findViewById(R.id.tv_ui_phone).performClick();
        // The dial intent is started from the host activity, so it is read from the activity's
        // shadow rather than the application's.
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        // Turning to page 1 moves the highlight: dot 0 is drawn gray and dot 1 orange.
        pager.setCurrentItem(1);
        assertEquals(Arrays.asList("功能8", "功能9"), TestSupport.texts(showing(pager, 1, 2)));
        LinearLayout dots = view.findViewById(R.id.lin_dot);
        assertEquals(R.drawable.gray_conrners_90, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.orange_conrners_90, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pagesHoldEightTilesEachWithOneDotPerPage() {
        // Each pair is {tile count, expected pages}: 0 gives 0, 8 gives 1, 16 gives 2 and 17 gives
        // 3, that is count/8 rounded up. The number of dots must equal the number of pages.
        int[][] sizeToPages = {{0, 0}, {8, 1}, {16, 2}, {17, 3}};
        for (int[] c : sizeToPages) {
            // Each case uses a new view that is never attached, so nothing carries over from one
            // case to the next.
            GrildViewPage view = new GrildViewPage(act, null);
            view.initView(act, tiles(c[0]));
            assertEquals(c[1], ((ViewPager) view.findViewById(R.id.viewpage)).getAdapter().getCount());
            assertEquals(c[1], ((LinearLayout) view.findViewById(R.id.lin_dot)).getChildCount());
        }
    }
}
