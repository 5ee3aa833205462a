/*
 * Stand-in for Matisse's picker screen: a grid of the device's images of the chosen types (newest
 * first); tapping images selects them, and when the most allowed are selected their paths are
 * returned in extra_result_selection_path.
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final List<String> paths = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectionCreator spec = SelectionCreator.current;
        String[] types = spec.mimeTypeNames();
        String selection = MediaStore.Images.Media.MIME_TYPE + " IN ("
                + TextUtils.join(",", Collections.nCopies(types.length, "?")) + ")";
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, types,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setAlpha(selected.contains(paths.get(position)) ? 0.5f : 1f);
                spec.imageEngine.loadThumbnail(getContext(), size, null, view, Uri.fromFile(new File(paths.get(position))));
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (!selected.remove(paths.get(position))) {
                selected.add(paths.get(position));
            }
            view.setAlpha(selected.contains(paths.get(position)) ? 0.5f : 1f);
            // Returns as soon as maxSelectable images are chosen. Unlike Matisse, there is no
            // apply button, so fewer than the maximum can't be returned.
            if (selected.size() >= spec.maxSelectable) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selected));
                finish();
            }
        });
        setContentView(grid);
    }
}
