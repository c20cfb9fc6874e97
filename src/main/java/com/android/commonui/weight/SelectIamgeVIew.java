/*
 * Image picker grid. It shows the chosen image Uris in a three-column RecyclerView with a
 * "(count/max)" label and opens the system content chooser to add more. It can turn the selection
 * into path strings or into copies in the cache directory. Call order matters: the two-argument
 * constructor inflates the views, and initView stores the activity and creates the adapter. The
 * host activity must forward its onActivityResult here so that picks made under request code 188
 * get added. mSelectList holds the selection and is handed to the adapter again after each change.
 */
package com.android.commonui.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.commonui.R;
import com.android.commonui.weight.adapter.ImageSelectAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SelectIamgeVIew extends LinearLayout implements ImageSelectAdapter.OnAddPicClickListener {
    RecyclerView rySelectIamge;
    LinearLayout linMessage;
    ImageSelectAdapter mAdapter;
    TextView tvNub;
    /**
     * At -1, results are ignored even for request 188; any other value turns on handling of
     * request 188, and the value itself is not compared with anything.
     */
    private int requsstCode = -1;
    private Activity activity;

    /**
     * The label and the adapter read this in initView, so setMaxSelect should come before that
     * call.
     */
    private int maxSelect = 9;
    private List<Uri> mSelectList = new ArrayList<>();

    public SelectIamgeVIew(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and finds the child views; the other two leave
     * them null.
     */
    public SelectIamgeVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.ui_selectiamge, this);
        rySelectIamge = view.findViewById(R.id.ry_data);
        tvNub = view.findViewById(R.id.tv_nub);
        linMessage = view.findViewById(R.id.lin_message);
    }

    public SelectIamgeVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRequsstCode(int requsstCode) {
        this.requsstCode = requsstCode;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public void setLinerLayoutVisibility(int visibility) {
        linMessage.setVisibility(visibility);
    }

    public void initView(Activity activity) {
        this.activity = activity;
        // With nothing selected and the default max, the label reads "(0/9)".
        tvNub.setText("(" + mSelectList.size() + "/" + maxSelect + ")");
        rySelectIamge.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rySelectIamge.setAdapter(mAdapter = new ImageSelectAdapter(getContext(), this));
        mAdapter.setSelectList(mSelectList);
        mAdapter.setSelectMax(maxSelect);
        mAdapter.setOnItemClickListener(new ImageSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {


            }

            @Override
            public void onDeleteClick() {
                tvNub.setText("(" + mSelectList.size() + "/" + maxSelect + ")");
            }
        });
    }

    public void resetView() {
        mSelectList.clear();
        tvNub.setText("(" + mSelectList.size() + "/" + maxSelect + ")");
        mAdapter.setSelectList(mSelectList);
        mAdapter.notifyDataSetChanged();
    }

    public void setTextView(TextView tvMsg) {
        // Later count updates go to the given TextView instead of the inflated label.
        this.tvNub = tvMsg;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requsstCode == -1) {
                switch (requestCode) {
                    case 188:

                        break;
                }
            } else if (188 == requestCode) {
                // Multiple picks arrive in ClipData and a single pick in getData(); ClipData is
                // checked first.
                if (data.getClipData() != null) {


                    // Picks past maxSelect are dropped.
                    for (int i = 0, count = data.getClipData().getItemCount(); i < count && mSelectList.size() < maxSelect; i++) {
                        Uri imageUri = data.getClipData().getItemAt(i).getUri();
                        mSelectList.add(imageUri);
                    }
                } else if (data.getData() != null) {
                    mSelectList.add(data.getData());
                }
                tvNub.setText("(" + mSelectList.size() + "/" + maxSelect + ")");
                mAdapter.setSelectList(mSelectList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public ArrayList<String> getSelectImagePath() {
        ArrayList<String> paths = new ArrayList<>();
        mSelectList.forEach(path -> {
            // Uri.getPath gives the path part of the Uri, which for a content Uri is not a file
            // system path; entries with an empty path are skipped.
            if (!TextUtils.isEmpty(path.getPath())) {
                paths.add(path.getPath());
            }
        });
        return paths;
    }

    public ArrayList<File> getSelectImageURI() {
        ArrayList<File> paths = new ArrayList<>();
        for (Uri path : mSelectList) {
            // Each Uri is copied into the cache directory. A null result, when no stream could be
            // opened, is still added, so the list can hold nulls. An IOException stops the whole
            // loop as a RuntimeException.
            File file = getFileFromUri(activity, path);
            paths.add(file);
        }
        return paths;
    }

    public static File getFileFromUri(Context context, Uri uri) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            String uuid = UUID.randomUUID().toString();
            // The name is a random UUID, so copies made within the same millisecond don't share
            // a file, and always ends in .png, whatever the real format is.
            File file = new File(context.getCacheDir(), "/" + uuid+".png");
            // The File object already exists at this point, but nothing is written to disk until
            // the FileOutputStream opens it, so a null stream leaves no file behind.
            if (inputStream == null) {
                return null;
            }
            // Both streams are closed on the way out, also when a read or write fails.
            try (OutputStream outputStream = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, which ends the loop.
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
            }
            return file;
        } catch (IOException e) {
            Log.i("TAG", "getFileFromUri: 转换文件失败");
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onAddPicClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), 188);
    }
}
