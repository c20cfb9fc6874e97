/*
 * Robolectric tests for three image-picking views hosted in a CallerAct. The two single-image
 * views are driven through pick. It opens PictureSelector from the view's own click handler and
 * checks that PictureSelectorActivity was started for a result with code 5555. It then hands a
 * made-up media list back through the host's receiveResult, which reaches the view because each
 * test points act.results at the view's onActivityResult. pickShowAndRemove runs one
 * pick-then-delete round and checks the image, the delete button and the reported URL at each
 * step. pickMany skips the host and feeds a system-chooser ClipData result straight to a
 * SelectIamgeVIew.
 */
package com.android.commonui.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.commonui.CallerAct;
import com.android.commonui.R;
import com.drasario.yinbaocw.TestSupport;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * SingleImageSelectView and SimSingleImageSelectView: pick one image with PictureSelector, show it, remove it.
 * SelectIamgeVIew: images picked through the system chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectViewsTest {

    /**
     * Fresh host activity per test; its content layout takes the view under test.
     */
    private CallerAct act;
    /**
     * Path of a real 40x30 PNG written to the cache directory in setUp, so the views have a file
     * they can decode and draw.
     */
    private String image;

    @Before
    public void setUp() throws Exception {
        act = CallerAct.start();
        File f = new File(act.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        image = f.getPath();
    }

    /**
     * A null cut or compressed path also clears its flag, so null means that stage did not run for
     * this media.
     */
    private static LocalMedia media(String path, String cut, String compressed) {
        LocalMedia m = new LocalMedia();
        m.setPath(path);
        m.setCut(cut != null);
        m.setCutPath(cut);
        m.setCompressed(compressed != null);
        m.setCompressPath(compressed);
        return m;
    }

    /** Starts the picker with openPicker and hands back the picked media as the picker screen would. */
    private List<LocalMedia> pick(Runnable openPicker, LocalMedia picked, int resultCode) {
        // the picker ignores a second start within 800 ms
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        openPicker.run();
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(5555, started.requestCode);
        // Read after the picker starts: this is the list the view gave the picker as preselected.
        // It is returned so a test can check what the picker reopens with.
        List<LocalMedia> preselected = PictureSelectionConfig.getInstance().selectionMedias;
        List<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // The list is delivered for the started intent with whatever result code the caller
        // passes. A RESULT_CANCELED result still carries a list, which lets a test check that the
        // view ignores it.
        shadowOf(act).receiveResult(started.intent, resultCode, PictureSelector.putIntentResult(result));
        return preselected;
    }

    /**
     * openPicker is the view's add handler and urls reads the view's current URL; both are bound
     * per view type by the callers.
     */
    private void pickShowAndRemove(View view, Runnable openPicker, Supplier<String> urls) {
        act.content.addView(view);
        ImageView shown = view.findViewById(R.id.iv_show);
        View delete = view.findViewById(R.id.ll_delete);
        // Before any pick the image view is hidden.
        assertEquals(View.GONE, shown.getVisibility());
        pick(openPicker, media(image, null, null), Activity.RESULT_OK);
        // The URL is set as soon as the result arrives, while the image itself is drawn later (see
        // the polling below).
        assertEquals(image, urls.get());
        assertEquals(View.VISIBLE, delete.getVisibility());
        // The image loads asynchronously, so the looper runs until a BitmapDrawable is actually
        // shown.
        TestSupport.idleUntil(() -> shown.getVisibility() == View.VISIBLE && shown.getDrawable() instanceof BitmapDrawable);
        delete.performClick();
        // Deleting hides the image and resets the URL to null, not to an empty string.
        assertEquals(View.GONE, shown.getVisibility());
        assertNull(urls.get());
    }

    @Test
    public void singleImageViewShowsReportsAndRemovesThePickedImage() {
        SingleImageSelectView v = new SingleImageSelectView(act, null);
        v.initView(act);
        // The view is not an activity, so results the host receives are routed to it here.
        act.results = v::onActivityResult;
        pickShowAndRemove(v, v::onAddPicClick, v::getUrls);
    }

    @Test
    public void simSingleImageViewShowsReportsAndRemovesThePickedImage() {
        SimSingleImageSelectView v = new SimSingleImageSelectView(act, null);
        v.initView(act);
        act.results = v::onActivityResult;
        pickShowAndRemove(v, v::onAddPicClick, v::getUrls);
    }

    @Test
    public void compressedBeatsCroppedBeatsOriginalAndThePickerReopensOnTheCurrentImage() {
        SingleImageSelectView v = new SingleImageSelectView(act, null);
        v.initView(act);
        act.results = v::onActivityResult;
        // An empty URL counts as no image, and getUrls reports null.
        v.setImageURl("");
        assertNull(v.getUrls());
        v.setImageURl("https://img.example/a.png");
        // Trace: with a cut path and no compressed path, the cut path is reported. The picker
        // opened with the previously set URL as its preselected item.
        List<LocalMedia> preselected = pick(v::onAddPicClick, media("/o.png", "/cut.png", null), Activity.RESULT_OK);
        assertEquals("https://img.example/a.png", preselected.get(0).getPath());
        assertEquals("/cut.png", v.getUrls());
        // With original, cut and compressed paths all present, the compressed one wins.
        pick(v::onAddPicClick, media("/o.png", "/cut.png", "/small.png"), Activity.RESULT_OK);
        assertEquals("/small.png", v.getUrls());
        // A cancelled result leaves the last URL in place.
        pick(v::onAddPicClick, media("/o.png", null, null), Activity.RESULT_CANCELED);
        assertEquals("/small.png", v.getUrls());
        // With only an original path, that path is reported.
        pick(v::onAddPicClick, media("/o.png", null, null), Activity.RESULT_OK);
        assertEquals("/o.png", v.getUrls());
    }

    /** A SelectIamgeVIew of at most max images that gets one multiple pick from the chooser, each image holding its text. */
    private SelectIamgeVIew pickMany(int max, String... images) {
        SelectIamgeVIew v = new SelectIamgeVIew(act, null);
        act.content.addView(v);
        // The maximum is set before initView, as in the order used here.
        v.setMaxSelect(max);
        v.initView(act);
        v.setRequsstCode(5544);
        ClipData clip = null;
        for (int i = 0; i < images.length; i++) {
            // Each image gets its own content URI whose stream holds that image's text.
            Uri uri = Uri.parse("content://picked/" + i);
            shadowOf(act.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(images[i].getBytes(StandardCharsets.UTF_8)));
            // The first URI creates the ClipData and later ones are added as items, so three
            // images make one clip of three.
            if (clip == null) clip = ClipData.newRawUri("", uri);
            else clip.addItem(new ClipData.Item(uri));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // Delivered straight to the view with code 188, without going through the host.
        v.onActivityResult(188, Activity.RESULT_OK, data);
        return v;
    }

    @Test
    public void aMultiplePickKeepsNoMoreThanTheMaximum() {
        // Three images with a maximum of two: only the first two are kept. Their paths /0 and /1
        // are the URIs' paths, and the counter reads (2/2).
        SelectIamgeVIew v = pickMany(2, "a", "b", "c");
        assertEquals(Arrays.asList("/0", "/1"), v.getSelectImagePath());
        assertEquals("(2/2)", ((TextView) v.findViewById(R.id.tv_nub)).getText().toString());
    }
}
