/*
 * Lists the device's images, newest first, marks those already chosen by file path, and returns
 * the chosen list under "selected" with RESULT_OK. In single mode the first tap answers at once;
 * otherwise taps toggle a capped selection and the send button answers. A result for request 63
 * replaces the selection and may answer at once.
 */
package com.quanorel.service.sdk.ui.module.picture;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quanorel.service.sdk.model.out.PictureContent;
import com.quanorel.service.sdk.ui.R;
import com.quanorel.service.sdk.ui.adapter.ImagesAdapter;
import com.quanorel.service.sdk.ui.utils.ToastUtil;
import com.quanorel.service.sdk.ui.utils.multiLan.MultiLanStringUtil;

import java.util.ArrayList;

/**
 * The album: the device's pictures, newest first, to pick up to nine (or one) and send; a tap on a
 * picture previews it. Answers with "selected".
 */
public class ImagesActivity extends AppCompatActivity {
    /**
     * ChatFunctionFragment matches its results against this request code.
     */
    public static final int REQUEST = 65;
    public ArrayList<PictureContent> selectedPictures = new ArrayList<>();
    private final ArrayList<PictureContent> pictures = new ArrayList<>();
    private ImagesAdapter adapter;
    private TextView send;

    public static void goToChoosePictures(Fragment fragment, Context context, ArrayList<PictureContent> selected, boolean isSingleSelect, boolean showTitle) {
        Intent intent = new Intent(context, ImagesActivity.class).putExtra("selected", selected)
                .putExtra("single", isSingleSelect).putExtra("show_title", showTitle);
        // The activity is started from the fragment so the result reaches the fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, REQUEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xsy_activity_images);
        ArrayList<PictureContent> selected = getIntent().getParcelableArrayListExtra("selected");
        if (selected != null) selectedPictures.addAll(selected);
        // load runs after the preselection is copied, because it marks pictures by comparing
        // against it.
        load();
        adapter = new ImagesAdapter(this, 9, pictures, (v, position, selectedImage) -> toggle(position));
        adapter.isSingleSelect = getIntent().getBooleanExtra("single", false);
        ((GridView) findViewById(R.id.images_grid)).setAdapter(adapter);
        send = findViewById(R.id.images_send);
        send.setOnClickListener(v -> answer());
        findViewById(R.id.back).setOnClickListener(v -> finish());
        showCount();
    }

    private void load() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves the list empty.
            while (c != null && c.moveToNext()) {
                PictureContent p = new PictureContent();
                p.id = c.getLong(0);
                p.path = c.getString(1);
                // Paths are compared rather than objects, because the preselected items are
                // separate objects read from the intent.
                for (PictureContent s : selectedPictures) p.selected |= s.path.equals(p.path);
                pictures.add(p);
            }
        }
    }

    private void toggle(int position) {
        PictureContent p = pictures.get(position);
        // In single mode the tapped picture becomes the whole selection and is returned at once.
        if (adapter.isSingleSelect) {
            selectedPictures.clear();
            selectedPictures.add(p);
            answer();
            return;
        }
        // The cap only blocks adding. Once the adapter's MAX_LIMIT is reached, tapping an
        // unselected picture shows a toast, while tapping a selected one still deselects it.
        if (!p.selected && selectedPictures.size() >= adapter.MAX_LIMIT) {
            ToastUtil.showShort(MultiLanStringUtil.getString(R.string.xsycscsdk_picture_limit));
            return;
        }
        p.selected = !p.selected;
        if (p.selected) selectedPictures.add(p);
        else selectedPictures.removeIf(s -> s.path.equals(p.path));
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        // For example, three selected pictures give the send label followed by (3). With none
        // selected there is no count and the button is disabled.
        send.setText(MultiLanStringUtil.getString(R.string.xsycscsdk_send) + (selectedPictures.isEmpty() ? "" : "(" + selectedPictures.size() + ")"));
        send.setEnabled(!selectedPictures.isEmpty());
    }

    private void answer() {
        setResult(RESULT_OK, new Intent().putExtra("selected", selectedPictures));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 63 || resultCode != RESULT_OK || data == null) return;
        ArrayList<PictureContent> chosen = data.getParcelableArrayListExtra("selected");
        if (chosen == null) return;
        // The returned list replaces the selection, and every picture's mark is recomputed by path
        // against it.
        selectedPictures = chosen;
        for (PictureContent p : pictures) {
            p.selected = false;
            for (PictureContent s : chosen) p.selected |= s.path.equals(p.path);
        }
        adapter.notifyDataSetChanged();
        showCount();
        // finish_activity defaults to true, so the pictures are returned unless the result says
        // otherwise.
        if (data.getBooleanExtra("finish_activity", true)) answer();
    }
}
